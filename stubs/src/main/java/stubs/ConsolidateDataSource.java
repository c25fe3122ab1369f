package stubs;

import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

/*
 * Stand-in for the gateway's DataSource to Consolidate (see consolidate.sql): connections to MariaDB that
 * turn the function call { ? = call SP(?,?,?) } into { call SP(?,?,?,?) }, since MariaDB's driver has no
 * OUT parameter on a function call; the parameter indexes stay the same.
 */
public class ConsolidateDataSource implements DataSource {
    private static final Pattern FUNCTION_CALL = Pattern.compile("\\{\\s*\\?\\s*=\\s*call\\s+([\\w.]+)\\s*\\((.*)\\)\\s*\\}");
    private final String url;

    public ConsolidateDataSource(String url) {
        this.url = url;
    }

    static String procedureCall(String sql) {
        Matcher m = FUNCTION_CALL.matcher(sql.trim());
        return m.matches() ? "{ call " + m.group(1) + "(?," + m.group(2) + ") }" : sql;
    }

    public Connection getConnection() throws SQLException {
        Connection conn = DriverManager.getConnection(url);
        return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[] {Connection.class},
            (proxy, method, args) -> {
                if (method.getName().equals("prepareCall")) {
                    args[0] = procedureCall((String) args[0]);
                }
                try {
                    return method.invoke(conn, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            });
    }

    /**
     * The user and password are ignored and the credentials in the URL are used, whereas the
     * DataSource contract opens the connection as the given user.
     */
    public Connection getConnection(String user, String password) throws SQLException {
        return getConnection();
    }

    public PrintWriter getLogWriter() {
        return null;
    }

    public void setLogWriter(PrintWriter out) {
    }

    public void setLoginTimeout(int seconds) {
    }

    public int getLoginTimeout() {
        return 0;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new SQLException("not a wrapper");
    }

    public boolean isWrapperFor(Class<?> iface) {
        return false;
    }
}
