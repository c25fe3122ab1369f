/*
 * Gets a JDBC connection from a container DataSource found through JNDI and offers a plain and a
 * prepared statement on it for callers to run SQL. Callers call setConnection or createConnection
 * first, then use stmt or build pstmt with setPrepareStatement, and end with removeConnection.
 */
package com.garbevik.portal;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class DBConnection {
    public Statement stmt = null;
    public PreparedStatement pstmt = null;
    private Connection conn = null;

    // connection from the DataSource named by VMSConfig (DB_VMS_ENV + DB_VMS_DS); true when connected
    public boolean setConnection() {
        try {
            VMSConfig cfg = new VMSConfig();
            // The environment context is looked up first, and the DataSource name is then resolved
            // relative to it.
            Context env = (Context) new InitialContext().lookup(cfg.DB_VMS_ENV);
            DataSource ds = (DataSource) env.lookup(cfg.DB_VMS_DS);
            conn = ds.getConnection();
            stmt = conn.createStatement();
            return true;
        } catch (Exception e) {
            System.out.println("Error:[com.garbevik.portal.DBConnection][setConnection]: " + e);
            return false;
        }
    }

    public boolean createConnection() {
        return setConnection();
    }

    /**
     * Needs a successful setConnection first, because conn is null before it and after
     * removeConnection.
     */
    public void setPrepareStatement(String sql) throws SQLException {
        pstmt = conn.prepareStatement(sql);
    }

    public void removeConnection() {
        try {
            if (conn != null) conn.close();
        } catch (SQLException e) {
            System.out.println("Error:[com.garbevik.portal.DBConnection][removeConnection]: " + e);
        }
        // Set to null even when close fails.
        conn = null;
    }
}
