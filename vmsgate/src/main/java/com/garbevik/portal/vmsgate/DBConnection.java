/*
 * Hands out database connections found by data-source name through JNDI, and closes connections
 * and callable statements afterwards, reporting failures to the error file and the debug writer
 * instead of throwing them. A caller gets a connection, runs its statement, then passes the
 * statement to removeStatement and the connection to putConnection. A null connection from
 * getConnection means the lookup or the open failed.
 */
package com.garbevik.portal.vmsgate;

import com.garbevik.portal.vmsgate.debug.FileLog;
import com.garbevik.portal.vmsgate.debug.SysDebug;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.sql.DataSource;

public class DBConnection {

    InitialContext initContext = null;
    DataSource ds = null;
    SysDebug sysDebug;
    boolean sysMonitor = false;
    FileLog fileError;

    public DBConnection(SysDebug sysDebug, FileLog fileError) {
        this.sysDebug = sysDebug;
        this.sysMonitor = sysMonitor;
        this.fileError = fileError;
    }

    public Connection getConnection(String i_Datasource) {
        Connection o_Connection = null;

        try {
            initContext = new InitialContext();
            // Each call builds a fresh InitialContext and overwrites the shared initContext and ds
            // fields. The name gets the "java:/" prefix, so "VmsDS" is looked up as "java:/VmsDS".
            ds = (DataSource) initContext.lookup("java:/" + i_Datasource);
            o_Connection = ds.getConnection();
        } catch (Exception e) {
            fileError.write2File("[DB] <ERROR=" + e.toString() + ">");
            sysDebug.write("[DB] <ERROR=" + e.toString() + ">");
            // Callers must check for null, as Procs and VMSUtility do.
            o_Connection = null;
        }

        return (o_Connection);
    }

    public boolean putConnection(Connection i_Connection) {
        // A null connection counts as success, so false comes back only when close throws.
        boolean result = true;

        try {
            if (i_Connection != null) {
                i_Connection.close();
            }
        } catch (SQLException e) {
            result = false;
            fileError.write2File("[DB] <ERROR=" + e.toString() + ">");
            sysDebug.write("[DB] <ERROR=" + e.toString() + ">", sysMonitor);
        }

        return (result);
    }

    public void removeStatement(CallableStatement cstmt) {

        try {
            if (cstmt != null) {
                cstmt.close();
            }
        } catch (SQLException e) {
            // Close failures here go only to the debug writer, not to the error file.
            sysDebug.write("[DB] <ERROR=" + e.toString() + ">", sysMonitor);
        }
    }
}
