package com.garbevik.portal.vmsgate;

import com.garbevik.portal.vmsgate.debug.FileLog;
import com.garbevik.portal.vmsgate.debug.SysDebug;
import com.garbevik.portal.vmsgate.library.FontLib;
import com.garbevik.portal.vmsgate.library.TextLib;
import com.garbevik.portal.vmsgate.object.RespInfo;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;

/**
 * Sends one text command to the stored procedure named in VMSConfig and gathers the reply block by
 * block until a block comes back short. Per-call state lives in fields, so one instance handles
 * one call at a time.
 */
public class Procs {
	private VMSConfig m_VMSConfig	 	= null;
	private FileLog m_FileDebug		= null;   // สำหรับบันทึก tracing ของ technical
	private FileLog m_FileError		= null;   // สำหรับบันทึกข้อผิดพลาดด้าน technical
	private	SysDebug m_SysDebug			= null;

	private DBConnection dbConnection 	= null;
	private	Connection m_Connection		= null;
	private CallableStatement m_Cstmt 	= null;
	private ResultSet m_Rs 				= null;
	private String m_Sql 				= null;

	private String p_Command 			= null; 	//command ที่ได้จากเครื่่องต้นทาง (request)
	private RespInfo resp				= null;
	private String trxInfo 				= null; 	//ข้อมถลที่ใช้ในการแสดงข้อมูลใน monitor

	private TextLib textLib 			= null;
	private FontLib fontLib 			= null;


	// Constructor
	public Procs() {
		textLib = new TextLib();
		fontLib = new FontLib();
	}

	/**
	 * Only stores the config and makes the SysDebug; it always returns 0.
	 */
	public int create(VMSConfig i_VMSConfig) {
		int result = 0;

		m_VMSConfig = i_VMSConfig;
		m_SysDebug = new SysDebug();

		return(result);
	}

	public void setFileDebug(FileLog i_FileDebug) {
		this.m_FileDebug = i_FileDebug;
	}

	public void setFileError(FileLog i_FileError) {
		this.m_FileError = i_FileError;
	}

	public void setDBConnection() {
		this.dbConnection = new DBConnection(m_SysDebug, m_FileError);

	}


	/**
	 * The response is also kept in the resp field until the next call replaces it.
	 */
	public RespInfo transaction(String i_Command) {
		this.resp = execute_command(i_Command);
		return resp;
	}

	/*
	 * Function		: execute_command()
	 * Description	: Generate result of command
	 * Parameter	: i_Command - command that we want to execute
	 * Return		: Call respInfo setting result, result code and result error
	 */
	public RespInfo execute_command(String i_Command) {
		int rows = 0;
		int sumRows = 0;
		String result_code = "";
		String result = "";
		String resultData = "";

		String spParam   	= "";
		String spRowsPoint 	= "NEXT;";
		// The page size rides on the command: with DB_VMS_ROW = 50, "CMD" becomes "CMD|ROWS=50;".
		// Only this first request goes through UtoD.
		String reqData 		= i_Command + "|ROWS=" + m_VMSConfig.DB_VMS_ROW + ";";

		// Convert command for DB
		reqData = fontLib.UtoD(reqData);

		//create respInfo
		resp = new RespInfo();

		try {
			// Get Database Connection
			m_Connection = dbConnection.getConnection(m_VMSConfig.DB_VMS_DS);

			// Check connection
			if (m_Connection == null) {
				resp.setResult(m_VMSConfig.STANDARD_FALSE);
				resp.setError(VMSException.DB_CONNECT_ERROR);
				return resp;
			}

			// Set stored procedure SQL statement
			m_Sql = "{ ? = call " + m_VMSConfig.DB_VMS_SP + "(?,?,?) }";

			// Create a callable statement
			m_Cstmt = m_Connection.prepareCall(m_Sql);
			// Parameter slots: 1 return code (0 means success), 2 request text, 3 data block, 4
			// number of rows in that block.
			m_Cstmt.registerOutParameter(1, java.sql.Types.NUMERIC); // return value
			m_Cstmt.registerOutParameter(3, java.sql.Types.LONGVARCHAR); // output data
			m_Cstmt.registerOutParameter(4, java.sql.Types.NUMERIC); // number of rows returned


			// Loop for get all data
			do {
				// Set Input parameter
				spParam = reqData;

				// Set input parameter value and run stored procedure
				m_Cstmt.setString(2, spParam);
				m_Cstmt.execute();

				// Verify whether call was successful
				if (m_Cstmt == null) {
					result = m_VMSConfig.STANDARD_FALSE;
					trxInfo = "<result=" + m_VMSConfig.STANDARD_FALSE + "|exception="
							+ "SQLException";
				} else if (m_Cstmt.getInt(1) == 0) {
					result = m_VMSConfig.STANDARD_TRUE;
					result_code = fontLib.DtoU(textLib.toString(m_Cstmt.getString(3)));

					// For DISACNT|MSISDN commands, carriage returns inside a block are dropped, so
					// the whole block becomes a single row in convert_data.
					if (spParam.startsWith("DISACNT|MSISDN"))
					{
						resultData = resultData
								+ result_code.replaceAll("\r", "");
					} else {
						resultData = resultData + result_code;
					}

					// Each block ends with "\r", the row separator that convert_data splits on.
					resultData = resultData + "\r";

					trxInfo = "<result=0>";
					// A null row count is taken as zero, which ends the paging loop.
					if (m_Cstmt.getString(4) == null) {
						rows = 0;
					} else {
						rows = m_Cstmt.getInt(4);
					}
					sumRows += rows;
				} else {
					// Any nonzero return code ends the loop and writes the request and the error
					// text to the error file.
					result = m_VMSConfig.STANDARD_FALSE;
					trxInfo = "<result="
							+ textLib.toString(m_Cstmt.getString(1)) + "|exception="
							+ ((m_Cstmt.getString(3) == null) ? "OTHER" : m_Cstmt.getString(3)) + ">";
					resp.setError(m_Cstmt.getInt(1));

					m_FileError.write2File(i_Command + trxInfo);
				}

				// Request the next block of rows
				reqData = spRowsPoint;
			} while ((rows == m_VMSConfig.DB_VMS_ROW) && result.equals(m_VMSConfig.STANDARD_TRUE));

			// Set result from DB
			resp.setResult(result);
			resp.setDataResult(convert_data(resultData));
			// On error the message is the trxInfo text; on success it is the joined data.
			resp.setErrorMessage(resp.isError() ? trxInfo : resultData);

			trxInfo = i_Command + trxInfo + "<rows=" + Integer.toString(sumRows) + ">";

			m_SysDebug.write(trxInfo, m_VMSConfig.DEBUG_MONITOR);

			// Data is added only to the debug file line, never to the monitor line written above.
			if (m_VMSConfig.DEBUG_DATA) {
				trxInfo = trxInfo + "<data="
						+ ((resultData == null) ? "NULL" : resultData) + ">";
			}

			// Write tracing to FileLog
			m_FileDebug.write2File(trxInfo);

		} catch (Exception pE) {
			trxInfo = i_Command + "<ERROR = " + pE.toString() + ">";

			// Write error to FileLog
			m_FileError.write2File(trxInfo);
			m_SysDebug.write(trxInfo, m_VMSConfig.ERROR_MONITOR);

			resp.setResult(m_VMSConfig.STANDARD_FALSE);
			resp.setError(VMSException.OPERATION_ERROR);
			resp.setErrorMessage(pE.toString());

			return resp;
		} finally {
			// Remove Statement
			dbConnection.removeStatement(m_Cstmt);

			// Also runs on the early return for a null connection and after an exception, so the
			// statement and connection are always handed back.
			dbConnection.putConnection(m_Connection);
		}
		return resp;
	}

	/*
	 * Function		: convert_data()
	 * Description	: Convert string data to Collection of rows, each row a list of tab separated fields
	 * Parameter	: i_Result - data returned by the stored procedure
	 * Return		: Collection of ArrayList
	 */
	public Collection convert_data(String i_Result) {
		StringTokenizer tokenizer;
		ArrayList token;

		// Character for separation
		String c_EOF = "\r";
		String c_TAB = "\t";

		Collection objects = new ArrayList();

		// StringTokenizer skips empty tokens, so each tab first gets a leading space to keep empty
		// fields: "a\t\tb" becomes "a \t \tb" and yields "a ", " ", "b". An empty field after the
		// last tab is still lost.
		i_Result = new TextLib().replaceAll(i_Result, c_TAB, " " + c_TAB);

		// Empty rows from consecutive "\r" are skipped; an empty string gives an empty collection.
		tokenizer = new StringTokenizer(i_Result, c_EOF);
		while (tokenizer.hasMoreTokens()) {

			StringTokenizer token1 = new StringTokenizer(tokenizer.nextToken(),
					c_TAB);

			token = new ArrayList();

			while (token1.hasMoreTokens()) {
				token.add(textLib.toString(token1.nextToken()));
			}
			objects.add(token);
		}

		return objects;
	}
}
