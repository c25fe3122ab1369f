package com.garbevik.portal.vmsgate.debug;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Rolling text log. The file name carries the formatted date and an index. A new date string
 * starts again at index 0, and a full file moves on to the next index, wrapping after stopIndex.
 */
public class Log {
	private boolean active;
	private Date filedate;
	// set default date format. Can be changed after creating LogFile object.
	// Note that this must also be usable as a filename, so any slashes, etc.
	// have to be
	// avoided!
	private String filedateFormat;
	/**
	 * The index runs from startIndex to stopIndex and then wraps. One date period therefore holds
	 * at most 1000 files before the first is begun anew.
	 */
	private String startIndex = "0";
	private String stopIndex = "999";
	/**
	 * Size limit in bytes, checked before each write. A file can exceed it by the last message
	 * written.
	 */
	private long filesize;
	private String fileExtension;
	private String endLine;
	private String fileName;
	private String fileDir;
	private String currentFileIndex;
	private String separator = "_"; /*
									 * Character to separate the filename from
									 * the date. Should be usable as a part of a
									 * filename.
									 */
	private File logFile;
	private BufferedWriter fileOut;

	public static void main(String[] args) {
		System.out.println(System.getProperty("file.separator"));
	}

	public Log() {
		// approximately 1M - default filesize per file
		active = true;
		filedate = new Date();
		filedateFormat = "yyyy.MM";
		filesize = 1024000;
		fileExtension = "";
		endLine = "\r\n";
		fileName = "";
		fileDir = "";
		currentFileIndex = "0";
		// Lines end with the platform separator, or with nothing if the property is absent.
		endLine = System.getProperty("line.separator", "");
	}

	public Log(String dir, String name) {
		// default date format, 1M filesize, system line separator,
		// set file current to incremental file 0
		active = true;
		filedate = new Date();
		filedateFormat = "yyyy.MM";
		filesize = 1024000;
		fileExtension = "";
		endLine = "\r\n";
		fileName = "";
		fileDir = "";
		currentFileIndex = "0";
		endLine = System.getProperty("line.separator", "");
		setCurrentFileIndex("0");
		setFileDir(dir);

		// A non-empty name needs at least four characters, because the last four are taken as the
		// extension. For example, "srv.log" gives name "srv" and extension ".log". An empty name
		// deactivates the log and opens nothing.
		if (!"".equals(name)) {
			// open file, set extension so that filename = `filename`_[date]`
			// extension`
			setFileName(name.substring(0, name.length() - 4));
			setFileExtension(name.substring(name.length() - 4, name.length()));
			openFile(getFullName());
		} else {
			deactivate();
		}

	}

	public Log(String dir, String name, String format) {
		// given date format, 1M filesize, system line separator,
		// set file current to incremental file 0
		active = true;
		filedate = new Date();
		filedateFormat = format;
		filesize = 1024000;
		fileExtension = "";
		endLine = "\r\n";
		fileName = "";
		fileDir = "";
		currentFileIndex = "0";
		endLine = System.getProperty("line.separator", "");
		setCurrentFileIndex("0");
		setFileDir(dir);

		// Same split as the two-argument constructor. The given format also decides how often the
		// file rolls over.
		if (!"".equals(name)) {
			// open file, set extension so that filename = `filename`_[date]`
			// extension`
			setFileName(name.substring(0, name.length() - 4));
			setFileExtension(name.substring(name.length() - 4, name.length()));
			openFile(getFullName());
		} else {
			deactivate();
		}

	}

	public void finalize() {
		// try to close things here, but no guarantee will happen
		try {
			fileOut.flush();
			fileOut.close();
		} catch (IOException ioexception) {
		}
	}

	/**
	 * The index is kept as a decimal string and parsed in changeFile(long), so it must stay
	 * numeric.
	 */
	protected void setCurrentFileIndex(String c) {
		currentFileIndex = c;
	}

	// sets the directory where logs are stored. It is prepended to the
	// filename as is, so it should end with the path separator.
	protected void setFileDir(String fd) {
		fileDir = fd;
	}

	// sets the filename of the current logfile (not the extension or the
	// directory)
	protected void setFileName(String fnr) {
		fileName = fnr;
	}

	// sets the Date of the current logfile
	public void setFileDate(Date date) {
		filedate = date;
	}

	// sets the SimpleDateFormat for the filename of the current logfile
	// usage: see Java Docs for SimpleDateFormat
	public void setFileDateFormat(String format) {
		filedateFormat = format;
	}

	// sets the size (in bytes) of the current logfile
	public void setFileSize(int size) {
		filesize = size;
	}

	// sets the file extension of the actual logfile
	protected void setFileExtension(String extension) {
		fileExtension = extension;
	}

	// returns the current file index
	protected String getCurrentFileIndex() {
		return currentFileIndex;
	}

	// returns the directory of the current logfile
	protected String getFileDir() {
		return fileDir;
	}

	// returns the filename of the current logfile
	protected String getFileName() {
		return fileName;
	}

	// returns the java Date of the current logfile
	public Date getFileDate() {
		return filedate;
	}

	// returns the SimpleDateFormat of the current logfile
	public String getFileDateFormat() {
		return filedateFormat;
	}

	/**
	 * Builds a new SimpleDateFormat on each call, since that class is not thread-safe and is not
	 * shared here.
	 */
	public String getFileDateString(Date date) {
		return new SimpleDateFormat(this.getFileDateFormat()).format(date);
	}

	// returns the extension of the current logfile
	protected String getFileExtension() {
		return fileExtension;
	}

	// returns the full path and name of current file, fileDir + fileName +
	// separator + date + fileExtension + file index, e.g.
	// /usr/local/logs/filename_2003.08.log0
	// fileDir is used as is, no separator is added
	protected String getFullName() {
		// Example: dir "logs/", name "srv.log", format "yyyy.MM" and index 0 give "logs/srv_" +
		// year + "." + month + ".log0".
		return this.getFileDir() + this.getFileName() + separator
				+ this.getFileDateString(filedate) + this.getFileExtension()
				+ this.getCurrentFileIndex();
	}

	// File activation/de-activation section
	public void activate() { // indicates Log can be used
		active = true;
	}

	public void deactivate() { // indicates Log cannnot be used
		active = false;
	}

	public boolean isActive() { // returns state
		return active;
	}

	// opens file in append mode
	protected void openFile(String filename) {
		try {
			logFile = new File(filename);
			// Opens in append mode, so a restart within the same period continues the existing
			// file. Failure is only printed to standard error.
			fileOut = new BufferedWriter(new FileWriter(filename, true));
		} catch (Exception e) {
			System.err.println("The file stream could not be opened in openFile() " + e);
		}
	}

	// sets fileOut to proper file
	private synchronized void changeFile(Date date) {
		// The index goes back to 0 and the file is opened in append mode, so returning to a
		// period's existing file adds to it.
		try {
			filedate = date;

			fileOut.close();
			this.setCurrentFileIndex("0");
			fileOut = new BufferedWriter(new FileWriter(this.getFullName(),
					true));
		}

		catch (Exception e) {
			System.err.println("Error setting fileOut to next file in changeFile(Date) " + e);
		}
		// logFile follows the new name so the next size check measures the file now being written.
		logFile = new File(getFullName());
	}

	private synchronized void changeFile(long size) {
		// Steps to the next index, e.g. "4" becomes "5". After "999" it wraps to startIndex.
		if (Integer.parseInt(this.getCurrentFileIndex()) < Integer
				.parseInt(stopIndex)) {
			this.setCurrentFileIndex(Integer.toString(Integer
					.parseInt(this.getCurrentFileIndex()) + 1));
		} else {
			this.setCurrentFileIndex(startIndex);
		}

		try {
			fileOut.close();
			// the next file in the ring is begun anew, so a full one is not appended to
			fileOut = new BufferedWriter(new FileWriter(this.getFullName(),
					false));

		} catch (Exception e) {
			System.err.println("Error setting fileOut to next file in changeFile() " + e);
		}

		logFile = new File(getFullName());

	}

	/**
	 * The date is checked before the size, and the size is read from disk before this write.
	 * Synchronized so that rollover and write happen as one step across threads.
	 */
	public synchronized void genericWrite(String msg) {
		if (active == false) {
			return;
		}

		Date date = new Date();
		long size = logFile.length();
		try {

			// if the date part of the file name changed, create new file
			if (!this.getFileDateString(date).equals(
					this.getFileDateString(filedate))) {
				this.changeFile(date);
			}

			// if the size limit is reached, create new file with incremental
			// # extension
			if (size >= filesize) {
				this.changeFile(size);
			}

		
			fileOut.write(msg + endLine);
		

			// Flushing each message keeps logFile.length() in step with what was written, and the
			// size check depends on that.
			fileOut.flush();

		} catch (Exception e) {
			// The error is printed and the message dropped; callers never see an exception.
			System.err.println("Event log failure in genericWrite() " + e);
		}
	}

	/**
	 * Writes msg to the writeStream, with a timestamp prepended if requested.
	 */
	public synchronized void genericWrite(String msg, boolean timestamp) {
		// Same rollover rules as genericWrite(String). With timestamp true the line starts with
		// getLineTimeStamp() and a space.
		if (active == false) {
			return;
		}

		Date date = new Date();
		long size = logFile.length();
		try {

			// if the date part of the file name changed, create new file
			if (!this.getFileDateString(date).equals(
					this.getFileDateString(filedate))) {
				this.changeFile(date);
			}

			// if the size limit is reached, create new file with incremental
			// # extension
			if (size >= filesize) {
				this.changeFile(size);
			}

			String tmStamp = "";
			if (timestamp) {
				tmStamp = getLineTimeStamp() + " ";
			}
			fileOut.write(tmStamp + msg + endLine);

			fileOut.flush();

		} catch (Exception e) {
			System.err.println("Event log failure in genericWrite() " + e);
		}

	}

	/**
	 * Returns a String representation of the date / time in a fixed width.
	 * 
	 * @return String
	 */
	public static String getLineTimeStamp() {
		// The month abbreviation follows the default locale.
		DateFormat df = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
		Date date = new Date();
		String ts = df.format(date);
		return ts;
	}

	// prepends "0" to length of char's toPad
	protected static String zeroPad(int length, String toPad) {
		// Example: zeroPad(3, "7") gives "007". A string already at or above length comes back
		// unchanged.
		int numberOfZeroes = length - toPad.length();

		for (int counter = 0; counter < numberOfZeroes; counter++) {
			toPad = "0" + toPad;
		}
		return toPad;
	}

	// writes endLine to start a blank line if the current file is not full
	protected synchronized void blankLine() {
		try {
			// No rollover here, and a file at or over the limit gets no blank line.
			if (logFile.length() < filesize) {
				fileOut.write(endLine);

				fileOut.flush();

			}
		} catch (Exception e) {
			System.err.println("Event log failure in blankLine() " + e);
		}
	}
}
