package com.syrerio.netview.serverconnconfig;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The WebSphere server that NetView exports data to, kept in was_server.conf. Verifying checks
 * that the host name resolves.
 */
public class WasConnectionData extends FileConnectionData {

  public WasConnectionData() {
    super("was_server.conf");
  }

  public boolean verify(Entry entry, StringBuffer errMsgBuf) {
    try {
      InetAddress.getByName(entry.getHostname());
      return true;
    } catch (UnknownHostException e) {
      errMsgBuf.append(e.getMessage());
      return false;
    }
  }
}
