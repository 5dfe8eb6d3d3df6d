package com.syrerio.netview.serverconnconfig;

/**
 * One server connection: database and node name (DB2 only), host, port, user and password. The
 * lists show an entry by its host name.
 */
public class Entry {

  private String dbName;
  private String nodeName;
  private String hostname;
  private int port;
  private String user;
  private String password;

  public String getDBName() { return dbName; }
  public void setDBName(String dbName) { this.dbName = dbName; }
  public String getNodeName() { return nodeName; }
  public void setNodeName(String nodeName) { this.nodeName = nodeName; }
  public String getHostname() { return hostname; }
  public void setHostname(String hostname) { this.hostname = hostname; }
  public int getPort() { return port; }
  public void setPort(int port) { this.port = port; }
  public String getUser() { return user; }
  public void setUser(String user) { this.user = user; }
  public String getPassword() { return password; }
  public void setPassword(String password) { this.password = password; }

  public String toString() {
    return hostname;
  }
}
