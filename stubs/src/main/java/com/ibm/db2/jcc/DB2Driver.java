/* Stand-in for the DB2 JDBC driver: hands jdbc:db2: URLs on to an H2 database in DB2 mode. */
package com.ibm.db2.jcc;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * jdbc:db2://host:port/NAME opens the H2 database NAME (upper case) in /usr/OV/db2; a new
 * database is first filled from NAME.sql there. Several processes may have it open, as with a
 * server. SQL passes through with a few DB2 forms H2 lacks rewritten: CHAR(timestamp), INT(x),
 * DECIMAL(x,p,s) and "alter table T activate not logged initially with empty table".
 */
public class DB2Driver implements Driver {
    static {
        try {
            DriverManager.registerDriver(new DB2Driver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith("jdbc:db2:");
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url))
            return null;
        String name = url.substring(url.lastIndexOf('/') + 1).split("[:;]")[0].toUpperCase();
        String dir = "/usr/OV/db2";
        File schema = new File(dir, name + ".sql");
        boolean fresh = !new File(dir, name + ".mv.db").exists();
        if (fresh && !schema.exists())
            throw new SQLException("SQL1013N The database alias name or database name \"" + name + "\" could not be found.", "42705");
        Connection con = DriverManager.getConnection("jdbc:h2:" + dir + "/" + name + ";MODE=DB2;AUTO_SERVER=TRUE", "db2", "");
        if (fresh) {
            Statement st = con.createStatement();
            st.execute("RUNSCRIPT FROM '" + schema.getPath() + "'");
            st.close();
        }
        return (Connection) wrap(con, Connection.class);
    }

    /** DB2 SQL in the form H2 reads. */
    static String toH2(String sql) {
        return sql.replaceAll("(?i)\\bCHAR\\s*\\(([^(),]+)\\)", "FORMATDATETIME($1,'yyyy-MM-dd-HH.mm.ss.SSSSSS')")
            .replaceAll("(?i)\\bINT\\s*\\(([^(),]+)\\)", "CAST($1 AS INT)")
            .replaceAll("(?i)\\bDECIMAL\\s*\\(([^(),]+),\\s*(\\d+)\\s*,\\s*(\\d+)\\s*\\)", "CAST($1 AS DECIMAL($2,$3))")
            .replaceAll("(?i)^\\s*alter\\s+table\\s+(\\S+)\\s+activate\\s+not\\s+logged\\s+initially\\s+with\\s+empty\\s+table\\s*$", "TRUNCATE TABLE $1");
    }

    /** Wraps a connection or statement so that every SQL string handed to it is translated. */
    static Object wrap(final Object target, Class type) {
        return Proxy.newProxyInstance(DB2Driver.class.getClassLoader(), new Class[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                if (args != null && args.length > 0 && args[0] instanceof String)
                    args[0] = toH2((String) args[0]);
                try {
                    Object r = m.invoke(target, args);
                    return r instanceof Statement && m.getReturnType().isInterface() ? wrap(r, m.getReturnType()) : r;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        });
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() {
        return Logger.getLogger("com.ibm.db2.jcc");
    }
}
