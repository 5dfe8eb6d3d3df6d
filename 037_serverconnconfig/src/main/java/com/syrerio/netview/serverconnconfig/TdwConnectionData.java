package com.syrerio.netview.serverconnconfig;

import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The warehouse (TDW) DB2 database, kept in tdw_db.conf. Verifying connects to the database; a
 * database that does not exist yet passes, with the DB2 message saying so, for the pane to offer
 * to create it.
 */
public class TdwConnectionData extends FileConnectionData {

  /** SQLSTATE of "database not found" (SQL1013N). */
  static final String DATABASE_NOT_FOUND = "42705";

  public TdwConnectionData() {
    super("tdw_db.conf");
  }

  public boolean verify(Entry entry, StringBuffer errMsgBuf) {
    String url = "jdbc:db2://" + (entry.getHostname() == null ? "localhost" : entry.getHostname()) + ":" +
                 (entry.getPort() == 0 ? 50000 : entry.getPort()) + "/" + entry.getDBName();
    try {
      Class.forName("com.ibm.db2.jcc.DB2Driver");
      DriverManager.getConnection(url, entry.getUser(), entry.getPassword()).close();
      return true;
    } catch (SQLException e) {
      errMsgBuf.append(e.getMessage());
      return DATABASE_NOT_FOUND.equals(e.getSQLState());
    } catch (ClassNotFoundException e) {
      errMsgBuf.append(e.toString());
      return false;
    }
  }
}
