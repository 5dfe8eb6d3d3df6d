/*
 * Reads one enumeration entry, an int value and a length-prefixed label, from a binary
 * DataInputStream and prints it as "value = label".
 */
package com.syrerio.netview.nvcollector;

import java.io.DataInputStream;

public class NodeEnum {

    static final String COPYRIGHT = "Licensed Materials-Property of IBM, 5698-NVW\n\n"+
		 "(C)Copyright IBM Corp 2006\n"+
		 "(C)Copyright IBM Corporation 2006\n\n"+
		 "All rights reserved\n\n"+
		 "US Government Users Restricted Rights:\n"+
		 "	Use, duplication, or disclosure restricted\n"+
		 "	by GSA ADP Schedule Contract with IBM Corp";
  
  /**
   * If readInt fails, value stays 0; label stays null unless the label bytes were read.
   */
  int value = 0;
  String label = null;

  NodeEnum(DataInputStream in) {
    int length = 0;
    byte[] buffer = new byte[4096];
    try {
      this.value = in.readInt();
      length = in.readInt();
      if (length > 0) {
        // Labels longer than the 4096-byte default get a buffer of exactly their length.
        if (length > buffer.length) buffer = new byte[length];
        in.readFully(buffer, 0, length);
        label = new String(buffer, 0, length);
        // labels are padded to a 4-byte boundary
        in.skipBytes((4 - length%4)%4);
      }
    }
    catch (Exception e) { }
  }

  public String toString() {
    // A null label prints as "null", because StringBuffer.append writes that for a null String.
    return new StringBuffer("").append(value).append(" = ").append(label).
        append("\n").toString();
  }
}
