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
 * Runs gateway commands through one stored procedure and pages through its results. The
 * connection, statement and response are held in fields that are overwritten per call, so one
 * instance must not run two commands at once.
 */
public class Procs {

	///////////////////////
	// private variables //
	///////////////////////
	private VMSConfig			m_VMSConfig	= null;
	private FileLog				m_FileDebug	= null;
	private FileLog				m_FileError	= null;
	private SysDebug			m_SysDebug	= null;

	private DBConnection		dbConnection		= null;
	private Connection			m_Connection		= null;
	private CallableStatement	m_Cstmt	= null;
	private ResultSet			m_Rs			= null;
	private String				m_Sql			= null;

	private String				p_Command		= null;
	private RespInfo			resp			= null;
	private String				trxInfo			= null;
	
	private TextLib textLib = null;
	private FontLib fontLib = null;
	
	////////////////////
	// public methods //
	////////////////////
	
	// constructor
	public Procs() {

		textLib = new TextLib();
		fontLib = new FontLib();
		
	}

	/////////////////////////
	// fundamental methods //
	/////////////////////////
	// this method is used to create required object for the later use.
	public int create( VMSConfig i_VMSConfig ) {
		m_VMSConfig	= i_VMSConfig;
		m_SysDebug	= new SysDebug();
		
		return 0;

	} // end of create ( VMSConfig i_VMSConfig )

	public void setFileDebug( FileLog fileDebug ) {
		m_FileDebug	= fileDebug;
	}
	
	public void setFileError( FileLog fileError ) {
		m_FileError = fileError;
		
	}
	
	public void setDBConnection() {
		dbConnection = new DBConnection(m_SysDebug, m_FileError);
	}
	
	public RespInfo transaction( String p_Command ) {

		resp		= execute_command( p_Command );
		return resp;

	} // end of transaction ( String p_Command )

	/**
	 * Needs create, setDBConnection, setFileDebug and setFileError to have been called first,
	 * because each object they set is dereferenced here.
	 */
	public RespInfo execute_command( String p_Command ) {

		String			result		= "";// return result.
		String			dataResult	= "";// return data.
		int 			row         = 0;// the data row in a run.
		int				p_Return_Row= 0;// the total data row (to get the sum value of row).

		String 			v_Command   = null;// the virtual command.
		resp = new RespInfo();

		// step 2 : append other return rows.
		v_Command = p_Command + "|ROWS=" + m_VMSConfig.DB_VMS_ROW + ";";
		// The first call sends the command with a page size added. Example: "X" with DB_VMS_ROW 50
		// becomes "X|ROWS=50;". The whole string is then converted by UtoD.
		v_Command = fontLib.UtoD(v_Command);
		
		
		try {

			// step 3 : create JDBC connection.
			m_Connection = dbConnection.getConnection( m_VMSConfig.DB_VMS_DS );
			if ( m_Connection == null ) {
				resp.setResult( m_VMSConfig.STANDARD_FALSE );
				resp.setError( VMSException.DB_CONNECT_ERROR );// Can't create the database connection.
				
				return resp;
			} // end of if ( m_Connection == null )

			// step 4 : prepare stored procedure string and declare output
			// parameters.
			m_Sql		= "{ ? = call " + m_VMSConfig.DB_VMS_SP + "(?,?,?) }";
			m_Cstmt	= m_Connection.prepareCall( m_Sql );
			// Parameter 1 is the status, where 0 means success. Parameter 2 is the command sent
			// in. Parameter 3 holds the page data or the error text. Parameter 4 is the row count
			// of this page.
			m_Cstmt.registerOutParameter( 1, java.sql.Types.NUMERIC );
			m_Cstmt.registerOutParameter( 3, java.sql.Types.LONGVARCHAR );
			m_Cstmt.registerOutParameter( 4, java.sql.Types.NUMERIC );

			// loop until end of return
			do {
				// step 5 : execute command
				m_Cstmt.setString( 2, v_Command );
				// Runs once per page and keeps fetching only while a page succeeded and came back
				// full. Example with 50 rows per page: pages of 50, 50 and 12 make three calls and
				// 112 rows.
				m_Cstmt.execute();
				
				// step 6 : check the command result.
				if ( m_Cstmt == null ) {

					result		= m_VMSConfig.STANDARD_FALSE;
					trxInfo		= "<" + "result=" + m_VMSConfig.STANDARD_FALSE + "|" + "exception=" + "SQLException";

				// if is a correct return.
				} else if ( m_Cstmt.getInt( 1 ) == 0 ) {
					// step 7 : assign return parameters
					result = m_VMSConfig.STANDARD_TRUE;// assign the result
					// return string.
					dataResult	= dataResult + fontLib.DtoU( textLib.toString(m_Cstmt.getString( 3 )) );
					// append return string by return newlime symbol (\r).
					dataResult	= dataResult + "\r";
					
					trxInfo = "<" + "result=0>";

					// A null row count counts as 0, which ends the loop unless DB_VMS_ROW is 0.
					row = ( m_Cstmt.getString( 4 ) == null ? 0 : m_Cstmt.getInt( 4 ) );

					// sum all of row.
					p_Return_Row = p_Return_Row + row;

				} else {

					// if execute failed
					// step 8 : assign return parameters
					result		= m_VMSConfig.STANDARD_FALSE;
					trxInfo		= "<" + "result=" + textLib.toString(m_Cstmt.getString( 1 )) + "|" + "exception="
							+ ( m_Cstmt.getString( 3 ) == null ? "OTHER" : m_Cstmt.getString( 3 ) ) + ">";
					// Data from earlier successful pages stays in dataResult and is still returned
					// with the false result.
					resp.setError( m_Cstmt.getInt( 1 ) );

					m_FileError.write2File( p_Command + trxInfo );
				} // end of if ( m_Cstmt == null ) ... else if ( m_Cstmt.getInt(1) == 0 ) ... else

				// step 9 : replace original command by "NEXT;"
				v_Command = "NEXT;";

			} while ( row == m_VMSConfig.DB_VMS_ROW  && result.equals( m_VMSConfig.STANDARD_TRUE ) );

			// step 10 : assign return parameters
			resp.setResult(result);// the return result
			resp.setDataResult( convert_data( dataResult ) );// the return data
			// The message holds the failure details when resp reports an error, and the raw data
			// otherwise.
			resp.setErrorMessage( resp.isError() ? trxInfo : dataResult );
			
			// step 11 : return information for APLog
			trxInfo		= p_Command + trxInfo + "<" + "rows="	+ Integer.toString( p_Return_Row ) + ">";

			m_SysDebug.write( trxInfo, m_VMSConfig.DEBUG_MONITOR );

			if ( m_VMSConfig.DEBUG_DATA ) {// if true return source data
				// information for
				// APLog
				trxInfo += "<" + "data="
						+ ( dataResult == null ? "NULL" : dataResult ) + ">";
			}

			m_FileDebug.write2File( trxInfo );

		} catch ( Exception e ) {// if fail to execute by the unknown exception

			// step 12 : parse transaction information for APLog
			trxInfo = p_Command + "<" + "ERROR = " + e.toString() + ">";

			// step 13 : monitor and log error
			m_FileError.write2File( trxInfo );// error log.

			m_SysDebug.write( trxInfo, m_VMSConfig.ERROR_MONITOR );// monitor log.

			resp.setResult( m_VMSConfig.STANDARD_FALSE );
			// -2 marks an exception raised here, as distinct from a status returned by the
			// procedure.
			resp.setError( -2 );
			resp.setErrorMessage(e.toString());
			
		} finally {
			// This runs on every path, including the early return when no connection was obtained.
			dbConnection.removeStatement( m_Cstmt );
			dbConnection.putConnection( m_Connection );// recycle old
			// database
			// connection and
			// objects.
		}
		return resp;

	} // end of execute_command ( String p_Command )
	

	///////////////////////
	// subprocedure part //
	///////////////////////
	public Collection convert_data( String dataResult ) {
		
		// convert variables
		String	newline 	= "\r";// defined k-data-newline.
		String 	newfield  	= "\t";// 定義分項字段分隔字串.
		
		Collection c_ret = new ArrayList();// define return object.
		
		// prefix each field separator with a space so empty fields are kept
		String result = new TextLib().replaceAll(dataResult, newfield, " " + newfield);
		
		// Records are split on \r and fields on \t. StringTokenizer skips empty tokens, so each
		// tab was first given a leading space. Example: "a\t\tb" becomes "a \t \tb" and yields
		// three fields instead of two. A trailing empty field, as in "a\t", is still lost, and so
		// are empty records.
		StringTokenizer st  = new StringTokenizer( result, newline );
		StringTokenizer subst;
		ArrayList curRecord;
		
		while ( st.hasMoreTokens() ) {
			subst = new StringTokenizer( st.nextToken(), newfield );
			curRecord = new ArrayList();
			
			while ( subst.hasMoreTokens() ) {
				curRecord.add( textLib.toString(subst.nextToken()) );
			}
			
			c_ret.add( curRecord );
		}
		
		return c_ret;

	}
		

} // end of class Procs
