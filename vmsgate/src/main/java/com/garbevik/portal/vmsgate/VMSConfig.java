/*
 * Holds the gateway's settings as public mutable fields, with defaults for paging and logging and
 * null for names and paths. VMSUtility.checkConfig rejects the fields it needs when they are
 * missing, and Procs reads the data source, procedure name, row block size, result strings and
 * debug flags on every command.
 */
package com.garbevik.portal.vmsgate;

public class VMSConfig {
    // DATABASE
    public String DB_VMS_DS = null;
    /**
     * checkConfig rejects a null value or one holding only whitespace. The stored-procedure call
     * itself never reads it.
     */
    public String DB_VMS_SCHEMA = null;
    /**
     * Procs calls it as "{ ? = call NAME(?,?,?) }" with a numeric return code, the request text
     * in, the result text out and the row count out.
     */
    public String DB_VMS_SP = null;

    /**
     * Procs appends "|ROWS=20;" to the first request and keeps asking with "NEXT;" while a block
     * returns exactly this many rows. A block of 20 then one of 7 gives two calls.
     */
    public int DB_VMS_ROW = 20;
    // DIRECTORY
    public String DIR_OF_HOME = null;
    /**
     * checkConfig returns DIR_IS_NULL when this, DIR_OF_HOME or DIR_OF_LOG is null.
     */
    public String DIR_OF_DATA = null;
    public String DIR_OF_LOG = null;
    // SYSTEM OUTPUT
    public boolean SERVER = true;
    public String SERVER_PERIOD_FORMAT = "yyyy.MM";
    public boolean SERVER_MONITOR = false;
    public String SERVER_FILE = null;
    // SYSTEM OUTPUT : DEBUG
    public boolean DEBUG = false;
    public String DEBUG_PERIOD_FORMAT = "yyyy.MM";
    /**
     * Passed to SysDebug.write with the trace line Procs builds after each command.
     */
    public boolean DEBUG_MONITOR = false;
    /**
     * When true, Procs appends the collected row text to the trace line as <data=...>.
     */
    public boolean DEBUG_DATA = false;
    /**
     * Required by checkConfig only when DEBUG is true.
     */
    public String DEBUG_FILE = null;
    // SYSTEM OUTPUT : ERROR
    public boolean ERROR = false;
    public String ERROR_PERIOD_FORMAT = "yyyy.MM";
    /**
     * Passed to SysDebug.write with the exception trace when a command fails.
     */
    public boolean ERROR_MONITOR = false;
    public boolean ERROR_DATA = false;
    /**
     * Required by checkConfig only when ERROR is true.
     */
    public String ERROR_FILE = null;
    // VMS ACTION
    public String ACT_OF_CHKSMS = null;
    public String ACT_OF_CREACNT = null;
    public String ACT_OF_DISACNT = null;
    public String ACT_OF_MODACNT = null;
    public String ACT_OF_REMACNT = null;
    public String ACT_OF_DISDETAIL = null;
    public String ACT_OF_DISCR = null;
    public String ACT_OF_DISCR1 = null;
    public String ACT_OF_DISDEBIT = null;
    public String ACT_OF_DISDEBITDTL = null;
    public String ACT_OF_DISPAYMENT = null;
    public String ACT_OF_CHNSERVICE = null;
    public String ACT_OF_DISSUBCH = null;

    public String ACT_OF_DISPAREA = null;
    public String ACT_OF_DISHIS = null;
    public String ACT_OF_MODPORTALINFO = null;
    public String ACT_OF_MODEMAIL = null;
    public String ACT_OF_MODREL = null;
    public String ACT_OF_REGLOYALTY = null;
    public String ACT_OF_DISLOYMRK = null;

    public String ACT_OF_MCACREACNT = null;
    public String ACT_OF_MCADELACNT = null;
    public String ACT_OF_MCACREBL = null;
    public String ACT_OF_MCADELBL = null;
    public String ACT_OF_MCADISBL = null;
    public String ACT_OF_MCADISMCHIS = null;
    public String ACT_OF_MCADISACNT = null;

    // ACT_OF_DISSERVICE ,ACT_OF_DISLOYDTL
    public String ACT_OF_DISSERVICE = null;
    public String ACT_OF_DISLOYDTL = null;
    public String ACT_OF_DISLOYACNT = null;
    public String ACT_OF_DISLOYRANK = null;
    public String ACT_OF_DISLOYRWD = null;

    public String REGMCLOYALTY = null;
    public String DISSUBISDN = null;
    public String GPRSSUBSTATUS = null;

    // STANDARD
    public String STANDARD_TRUE = null;
    /**
     * Procs stores one of these as the response result, and it keeps paging only while the result
     * equals STANDARD_TRUE.
     */
    public String STANDARD_FALSE = null;
    public String STANDARD_SLASH = null;
    public String SEPARATOR_DIRECTORY = null;
    public String JAVA_DATE_FORMAT_SHORT = null;
    public String JAVA_DATE_FORMAT_LONG = null;

}
