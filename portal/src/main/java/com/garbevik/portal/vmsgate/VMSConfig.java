/*
 * Holds the gateway settings as public fields with defaults, filled in by XMLReader.readConfig and
 * then read by Procs. Any section missing from the XML leaves its fields at these defaults. Procs
 * uses the data source, procedure name, row count, the true and false result strings and the debug
 * and error flags.
 */
package com.garbevik.portal.vmsgate;

public class VMSConfig {

	///////////////////////////////////
	// database resource for VM calls //
	///////////////////////////////////
	public String DB_VMS_DS		= null;// JDBC data source
	public String DB_VMS_SCHEMA	= null;
	public String DB_VMS_SP		= null;// stored procedure name
	/**
	 * Procs adds this as "|ROWS=20;" to each command and keeps sending "NEXT;" while a call
	 * returns exactly this many rows, so it acts as the page size.
	 */
	public int    DB_VMS_ROW	= 20;
	
	////////////////////////////
	// directory of code home //
	////////////////////////////
	public String DIR_OF_HOME	= null;
	public String DIR_OF_DATA	= null;
	public String DIR_OF_LOG	= null;
	
	////////////////////////////////
	// monitor and logging system //
	////////////////////////////////
	
	// information of access and I/O
	public boolean SERVER				= true;
	public String  SERVER_PERIOD_FORMAT	= "yyyy.MM";
	public boolean SERVER_MONITOR		= false;
	public String  SERVER_FILE			= null;
	
	public boolean DEBUG				= false;
	public String  DEBUG_PERIOD_FORMAT	= "yyyy.MM";
	public boolean DEBUG_MONITOR		= false;
	/**
	 * When true, Procs adds the raw returned data to each debug log line as "<data=...>".
	 */
	public boolean DEBUG_DATA			= false;
	public String  DEBUG_FILE			= null;
	
	public boolean ERROR				= false;
	public String  ERROR_PERIOD_FORMAT	= "yyyy.MM";
	public boolean ERROR_MONITOR		= false;
	public boolean ERROR_DATA			= false;
	public String  ERROR_FILE			= null;
	
	///////////////////////////////////
	// global parameters and actions //
	///////////////////////////////////
	
	// actions
	public String ACT_OF_CHKSMS			= null;
	public String ACT_OF_CREACNT		= null;
	public String ACT_OF_DISACNT		= null;
	public String ACT_OF_MODACNT		= null;
	public String ACT_OF_REMACNT		= null;
	public String ACT_OF_DISDETAIL		= null;
	public String ACT_OF_DISCR			= null;
	public String ACT_OF_DISCR1			= null;
	public String ACT_OF_DISDEBIT		= null;
	public String ACT_OF_DISDEBITDTL	= null;
	public String ACT_OF_DISPAYMENT		= null;
	public String ACT_OF_CHNSERVICE		= null;
	public String ACT_OF_DISSUBCH		= null;
	public String ACT_OF_DISPAREA		= null;
	public String ACT_OF_DISHIS			= null;
	public String ACT_OF_MODPORTALINFO	= null;
	public String ACT_OF_MODEMAIL		= null;
	public String ACT_OF_MODREL			= null;
	
	public String ACT_OF_REGLOYALTY		= null;
	public String ACT_OF_DISLOYMRK		= null;
	public String ACT_OF_MCACREACNT		= null;
	public String ACT_OF_MCADELACNT		= null;
	public String ACT_OF_MCACREBL		= null;
	public String ACT_OF_MCADELBL		= null;
	public String ACT_OF_MCADISBL		= null;
	public String ACT_OF_MCADISMCHIS	= null;
	public String ACT_OF_MCADISACNT		= null;
	public String ACT_OF_DISSERVICE		= null;

	// standards
	public String STANDARD_TRUE					= null;
	/**
	 * Procs stores one of these two strings as the call result and compares against STANDARD_TRUE
	 * to decide whether to keep paging, so both must be set from the standards section.
	 */
	public String STANDARD_FALSE				= null;
	public String STANDARD_SLASH				= null;
	public String SEPARATOR_DIRECTORY			= null;
	public String JAVA_DATE_FORMAT_SHORT		= null;
	public String JAVA_DATE_FORMAT_LONG			= null;
	
	
}
