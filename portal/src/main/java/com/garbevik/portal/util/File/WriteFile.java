/*
 * Appends text to a daily log file named from the given path prefix, the current date as yyyyMMdd
 * and ".log". One method writes the message unchanged, and the other puts a timestamp and a comma
 * in front of it. Both methods are synchronized on the instance, which also serialises use of the
 * two shared SimpleDateFormat fields, since those objects are not thread-safe on their own.
 */
package com.garbevik.portal.util.File;

import java.io.FileWriter;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WriteFile implements Serializable
{

  /**
   * Chooses the file name, so each calendar day gets its own log file. "D:/test" becomes D:/test
   * followed by eight digits and ".log", not a file inside a test folder.
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
  private SimpleDateFormat
      dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

  /**
   * @param msg
   * @param szLogPath
   */
  public synchronized void writeToLog(String msg, String szLogPath)
  {
    try
    {
      // The file is opened in append mode on every call and closed right after writing. Errors are
      // printed to standard output and not thrown.
      String date = dateFormat.format(new Date());
      FileWriter fw =
          new FileWriter(szLogPath + date + ".log", true); // Open in
                                                           // append mode
      try { fw.write(msg);
      fw.flush();
      } finally { fw.close(); }
    } catch (Exception e)
    {
      System.out.println("Exception in WriteToLog[" + e.getMessage() + "]");
    }
  }

  /**
   * Same as writeToLog, but the text written starts with a timestamp in yyyy/MM/dd HH:mm:ss form
   * and a comma; no newline is added.
   */
  public synchronized void writeToLogWithDate(String msg, String szLogPath)
  {
    try
    {
      String date = dateFormat.format(new Date());
      FileWriter fw =
        new FileWriter(szLogPath + date + ".log", true); // Open in
                                                         // append mode
      try { fw.write(dateTimeFormat.format(new Date()) + "," + msg);

      fw.flush();
      } finally { fw.close(); }
    } catch (Exception e)
    {
      System.out.println("Exception in WriteToLog[" + e.getMessage() + "]");
    }
  }

  public static void main(String[] args)
  {
    try
    {
      WriteFile writeFile = new WriteFile();

      for (int i = 1000; i < 2000; i++)
      {
        // The caller supplies the line ending, because msg is written exactly as given; this loop
        // writes 1000 CRLF-terminated lines.
        writeFile.writeToLog("A2345678" + i + "," + "ABCDEFGH" + i + "\r\n",
          "D:/test");
      }
    } catch (Exception e)
    {
      e.printStackTrace();
    }
  }

}
