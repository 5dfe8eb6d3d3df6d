package com.syrerio.netview.snmp.modules.commandservice.modules;

import com.syrerio.netview.snmp.modules.commandservice.Utils;
import com.syrerio.netview.util.TableData;

import ibm.nways.jdm.snmp.SnmpSession;
import ibm.nways.jdm.snmp.SnmpSocketException;
import ibm.nways.jdm.snmp.SnmpUnknownHostException;

import java.text.Collator;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Category;

class
VlanUtils
{
  final static Category log =
    Category.getInstance(VlanUtils.class.getName());

  // Number of milliseconds by which to increase the session timeout
  // for each VLAN port that is being polled.
  private final static int vlanTimeoutMultiple_ = 0;

  private final static boolean sortTableData_ = true;

  // Opens a session for a VLAN port.
  // The VLAN port is appended to the community as "community@port".
  // Returns null if the entry is not operational or the session cannot
  // be opened.
  static SnmpSession
  openVlanSession(AbstractList vlanEntriesAL, int vlanIndex, String host,
                   String url, int timeout, int retry,
                   int initVersion)
  {
    SnmpSession sess = null;
    SnmpSession exception = null;
    String exceptionMsg = "";
    String connectStr;
    int vlanPort = 0;

    try {
      // An index outside the list throws IndexOutOfBoundsException, which is not caught here and
      // reaches the caller. A null entry returns null and logs port 0.
      VlanEntry vlanEntry = (VlanEntry)(vlanEntriesAL.get(vlanIndex));

      if (vlanEntry != null) {
        vlanPort = vlanEntry.getPortNumber();
        if (!vlanEntry.isOperational()) {
          log.info("VLAN port " + vlanPort + " status is " +
                    vlanEntry.getStatusString());
        } else {
          connectStr = url + "@" + vlanPort; // Add VLAN port to the community.
          if (log.isDebugEnabled()) {
            log.debug(Utils.LOGINTRO + "Opening session for VLAN port " +
                       vlanPort + ", host " + host + ", " + connectStr);
          }
          sess = SnmpSession.open(host, connectStr, "", timeout, retry,
                                  initVersion);
        }
      }
    } catch (ibm.nways.jdm.snmp.SnmpUnknownHostException he) {
      exceptionMsg = he.toString();
    } catch(SnmpSocketException se) {
      exceptionMsg = se.toString();
    }

    if (sess == null) {
      log.info("Failed to open session for VLAN port " + vlanPort +
               Utils.CRLF + "Ignoring port.");
      log.info(exceptionMsg);
    }

    return sess;
  }

  // Closes all sessions in vlanSessionsAL, and the master session too if
  // it is not in the list. Returns the number of sessions closed.
  static int
  closeSessions(AbstractList vlanSessionsAL, Object masterSession)
  {
    int count = 0;
    boolean masterSessionClosed = false;
    int i = 0;
    boolean closed;

    if (vlanSessionsAL == null) {
      // A null list closes nothing, not even the master session, and returns 0.
      return count;
    }

    Iterator iter = vlanSessionsAL.iterator();
    Object session;
    while (iter.hasNext()) {
      session = iter.next();

      // Compared by identity, so a master session that is also in the list is closed once, here,
      // and not again below.
      if (session == masterSession) {
        masterSessionClosed = true;
        log.debug("Master session found in session list");
      }

      closed = closeOneSession(session);

      if (closed) {
        count++;
        if (log.isDebugEnabled()) {
          log.debug("Closed session " + i);
        }
      } else {
        log.debug("Failed to close session " + i);
      }

      i++;
    }

    if (!masterSessionClosed) {
      if (masterSession != null) {
        // Counted only if its close succeeds.
        if (closeOneSession(masterSession)) {
          count++;
        }
        log.debug("Master session closed. Not found in session list");
      }
    }

    return count;
  }

  // Returns true if the SnmpSession could be closed.
  // False if unable to close it for any reason.
  static boolean
  closeOneSession(Object openSession)
  {
    boolean closed = false;

    try {
      // An object that is not an SnmpSession throws ClassCastException, which is caught below and
      // reported as not closed.
      if (openSession != null) {
        ((SnmpSession)openSession).close();
        closed = true;
      }
    } catch (Exception e) {
      log.debug("Failed to close SnmpSession" + Utils.CRLF + e);
    }

    return closed;
  }

  static int
  calculateVlanEntryIndex(boolean oid_zeroBased, int vlanIndex)
  {
    // OID indexes that start at 1 are shifted to the 0-based list position, e.g. index 3 gives
    // entry 2; zero-based indexes are used as they are.
    int vlanEntryIndex = (oid_zeroBased) ? vlanIndex : (vlanIndex - 1);

    if (log.isDebugEnabled()) {
      log.debug("calculated VlanEntryIndex to be " + vlanEntryIndex);
    }
    return vlanEntryIndex;
  }

  // Appends the port's VLAN name, if it exists, to the Port Description.
  // The format is "Port Description (vlanName)"
  // If anything goes wrong, just returns the Port Description without
  // appending the VLAN name.
  static String
  appendVlanName(String portDescr, int vlanIndex, AbstractList vlanEntriesAL)
  {
    VlanEntry vlanEntry;
    String vlanName;
    boolean debug = log.isDebugEnabled();

    try {
      if (vlanIndex >= 0) {
        // A negative index is rejected above; an index past the end throws and is caught below,
        // returning portDescr unchanged.
        vlanEntry = (VlanEntry)vlanEntriesAL.get(vlanIndex);
        if (vlanEntry != null) {
          vlanName = vlanEntry.getVlanName();
          if ((vlanName != null) && (vlanName.length() > 0) ) {
            portDescr = formatVlanName_( portDescr, vlanName );
          } else {
            if (debug) { log.debug("Vlan name empty at index " + vlanIndex); }
          }
        } else {
          if (debug) { log.debug("Vlan entry null at index " + vlanIndex); }
        }
      } else {
        log.debug( "Index < 0. Ignoring" );
      }
    } catch (Exception ee) {
      // If any VLAN data is missing, ignore it -- just return the port
      // description by itself, without the VlanName.
      log.debug( "Exception in appendVlanName" + Utils.CRLF + ee + Utils.CRLF +
                 "  Vlan name not appended" );
    }

    if (debug) { log.debug(Utils.LOGINTRO + "Returning portDescr " +
                           portDescr); }

    return portDescr;
  } // appendVlanName

  // Returns portDescr with vlanName appended.
  private static String
  formatVlanName_( String portDescr, String vlanName )
  {
    String vlan = CommandServiceModulesResourceBundle.
      getLocalizedString("com.syrerio.netview.vlan");

    if (log.isDebugEnabled()) {
      log.debug("VLAN string is " + vlan);
      if (vlan.equals("?")) { log.debug("Using default"); }
    }

    // Hack: Check for "?" value instead of null, which is what is returned
    // if the property is missing from the resource bundle.
    if (vlan.equals("?")) {
      vlan = "VLAN";
    }

    if (vlan != null && vlan.length() > 0) {
      // The name is uppercased before the search and the localized text is searched as it is. With
      // "VLAN", name "Sales" gives "Port 3 (VLAN Sales)" and "VLAN20" gives "Port 3 (VLAN20)".
      if (vlanName.toUpperCase().indexOf(vlan) < 0) {
        vlanName = vlan + " " + vlanName;
      }
    }

    StringBuffer sb = new StringBuffer(50);
    sb.append(portDescr).append(" (").append(vlanName).append(")");

    return sb.toString();
  } // formatVlanName_

  static void
  reportCsiTimeout(String vlanPortNum)
  {
    String timeout = CommandServiceModulesResourceBundle.
      getLocalizedString("com.syrerio.netview.vlan_timeout");

    String csiTimeout = CommandServiceModulesResourceBundle.
      getLocalizedString("com.syrerio.netview.vlan_csi_timeout");

    StringBuffer sb = new StringBuffer(200);
    // Output is two line breaks, the timeout text with " (port)" when a port is given, a line
    // break, the CSI text, then two line breaks.
    sb.append(Utils.CRLF).append(Utils.CRLF).append(timeout);
    if ( (vlanPortNum != null) && (vlanPortNum.length() > 0) ) {
      sb.append(" (").append(vlanPortNum).append(")");
    }
    sb.append(Utils.CRLF).append(csiTimeout).append(Utils.CRLF)
      .append(Utils.CRLF);

    log.info(sb.toString());
  } // reportCsiTimeout

  // Returns the smallest size among the non-null lists.
  // Any of the lists may be null.
  static int
  getMinimumListSize(AbstractList sessionList, AbstractList vlanEntries,
                     AbstractList pollerListsCopy, AbstractList pollers,
                     AbstractList polledPorts)
  {
    int size = 0;
    final int initialSize;

    if (sessionList != null) {
      size = sessionList.size();
    } else if (vlanEntries != null) {
      size = vlanEntries.size();
    } else if (pollerListsCopy != null) {
      size = pollerListsCopy.size();
    } else if (pollers != null) {
      size = pollers.size();
    } else if (polledPorts != null) {
      size = polledPorts.size();
    }

    // initialSize comes from the first non-null list, so that list needs no separate comparison
    // below.
    initialSize = size; // Remember size of first non-null list.

    if (vlanEntries != null) {
      if (size > vlanEntries.size()) { size = vlanEntries.size(); }
    }

    if (pollerListsCopy != null) {
      if (size > pollerListsCopy.size()) { size = pollerListsCopy.size(); }
    }

    if (pollers != null) {
      if (size > pollers.size()) { size = pollers.size(); }
    }

    if (polledPorts != null) {
      if (size > polledPorts.size()) { size = polledPorts.size(); }
    }

    // For example, sizes 4, 3, null, 4, 4 give 3 and log a range from 3 to at least 4. When every
    // list is null the result is 0.
    if (size != initialSize) {
      log.info("All poller and session lists expected to be the same size, " +
               "but they range from " + size + " to at least" + initialSize);
    } else if (size == 0) {
      log.info("All session and polling lists are empty");
    }

    return size;
  } // getMinimumListSize

  // Checks vlanTimeoutMultiple_ and sets a new timeout. The timeout is
  // increased by 'numVlans * vlanTimeoutMultiple_'.
  // The timeout is set using 'session.changeTimeout'.
  // Returns the new timeout. This will be greater than the original timeout
  // if the increment is > 0.
  // Otherwise the timeout is left unchanged and equals the original timeout.
  //
  // Returns the new timeout's value. The time returned is in milliseconds.
  static int setNewTimeout(AbstractList vlanEntries, int currentTimeout,
                           SnmpSession session)
  {
    int newTimeout = currentTimeout;
    int numVlans = 0;

    if (vlanEntries != null) {
      numVlans = vlanEntries.size();
    }

    // With vlanTimeoutMultiple_ at 0 the increment is always 0, so the timeout is never changed
    // and changeTimeout is not called.
    int timeoutIncrement = numVlans * vlanTimeoutMultiple_;
    if (timeoutIncrement > 0) {
      newTimeout = currentTimeout + timeoutIncrement;
      log.info("For " + numVlans + " VLANs, changing timeout from " +
               currentTimeout + " to " + newTimeout + " milliseconds");
      session.changeTimeout(newTimeout);
    } else {
      log.debug("Not adjusting VLAN timeout");
    }

    return newTimeout;
  }

  /*
   * Sort tableData by String at column. Exceptions are "Timeout" and
   * "Not Supported", which are placed at the end in that order.
   * The original TableData object is not modified.
   * Returns a new, sorted TableData object if the column contains Strings,
   * and there are at least 2 rows.
   * Otherwise, returns the original TableData object.
   * Arguments:
   *   tableData - TableData object to be sorted
   *   column - column index, starting with 0. Contents should be Strings
   */
  static TableData
  sortTableDataByString(TableData tableData, int column)
  {
    final boolean debug = log.isDebugEnabled();
    final int rowTotal = tableData != null ? tableData.rowSize() : 0;
    final int columnTotal = tableData != null ? tableData.colSize() : 0;
    final String skipValue = "@&+"; // Marks rows that were already matched

    String sortItem;
    ArrayList itemsToSort;
    Vector tempRow; // Used for the sorted Vectors in sortedTableData
    Vector nextRow; // Used for any subsequent rows that are not sorted
    String nextString = "";
    int nextIndex;

    if (tableData == null) {
      log.debug("Null TableData");
      return tableData;
    }

    if (rowTotal < 2) {
      log.debug("Fewer than 2 rows. Not sorting");
      return tableData;
    }

    if (column >= columnTotal || column < 0) {
      log.info("Column " + column + " is out of range. Not sorting.");
      return tableData;
    }

    try {
      // Only row 1 is checked for type; a non-String value there returns the input unsorted.
      sortItem = (String)tableData.get(1, column);
    } catch (ClassCastException e) {
      log.info("Object at column " + column +
               " is not a String. Not sorting.");
      log.debug(e);
      return tableData;
    }

    // sortedByTimeout will contain names with "Timeout" and "Not Supported"
    String [] sortedByTimeout =
      { CommandServiceModulesResourceBundle.
          getLocalizedString("com.syrerio.netview.timeout"),
        CommandServiceModulesResourceBundle.
          getLocalizedString("com.syrerio.netview.not_supported") };

    Collator collator = Collator.getInstance();

    // sortedTableData will contain the sorted TableData object
    TableData sortedTableData = new TableData(0, columnTotal);
    // Row 0 is taken as the header and always stays first.
    sortedTableData.add(tableData.rowAt(0)); // Always the header row

    // Get all the entries that need to be sorted into an ArrayList
    itemsToSort = new ArrayList(rowTotal);
    // Rows with a null or empty value, and those equal under the collator to the Timeout or Not
    // Supported text, are left out of itemsToSort.
    for (int i = 1; i < rowTotal; i++) { // Skip headers
      sortItem = getIndexedString_(tableData.rowAt(i), column);
      if (sortItem != null && sortItem.length() > 0) {
        boolean sortItemIsTimeoutOrNotSupported = false;
        for (int j = 0; j < sortedByTimeout.length; j++) {
          if (collator.compare(sortItem, sortedByTimeout[j]) == 0) {
            sortItemIsTimeoutOrNotSupported = true;
          }
        }
        if (!sortItemIsTimeoutOrNotSupported) {
          itemsToSort.add(sortItem);
        }
      }
    }

    // Sort the itemsToSort ArrayList
    Collections.sort(itemsToSort);

    // Clone tableData into tableDataCopy. Do this because we
    // can't modify tableData's individual Vectors representing
    // the rows, if we want the original object to remain unmodified.
    TableData tableDataCopy = new TableData(0, columnTotal);

    for (int i = 0; i < rowTotal; i++) {
      // Each row Vector is cloned so the marking below changes only the copy; the rows added to
      // sortedTableData come from tableData and keep their names.
      tableDataCopy.add( (Vector)tableData.rowAt(i).clone() );
    }

    // Add the sorted rows, then the unsorted rows until the next sorted row
    // Look for the index instead of the row Vector, because the
    // itemsToSort String might need to be matched more than once.
    // If that happens, you don't want to keep finding the one index.
    Iterator iter = itemsToSort.iterator();
    while (iter.hasNext()) {
      sortItem = (String)(iter.next());
      int index = findTableRowByString_(tableDataCopy, sortItem, 1, column);
      if (index >= 0) {
        tempRow = tableDataCopy.rowAt(index);
        if (debug) {
          log.debug("Adding sorted row" + Utils.CRLF + tempRow);
        }
        // Use tableData here, not tableDataCopy.
        // tableDataCopy's Vectors have been modified and don't match the
        // original tableData Vectors.
        sortedTableData.add(tableData.rowAt(index));
        // Marks this row in the copy so a later equal name in itemsToSort matches the next row
        // with that name instead of this one again.
        tempRow.set(column, skipValue); // Prevent multiple matches
        // Check next row. If it is not sorted, then add it to
        // sortedTableData. Add all such unsorted rows.
        nextString = "";
        // Rows whose column holds an empty string are not sorted; they stay attached to the sorted
        // row above them, in their original order, up to the first row with a non-empty value.
        for (nextIndex = index + 1;
          nextIndex < rowTotal && (nextString == null || nextString.length() == 0); nextIndex++) {
          nextRow = tableData.rowAt(nextIndex);
          nextString = getIndexedString_(nextRow, column);
          if (nextString != null) {
            if (nextString.length() == 0) {
              sortedTableData.add(nextRow);
              if (debug) {
                log.debug("Adding sorted row" + Utils.CRLF + nextRow);
              }
            }
          }
        } // while copying unsorted rows after the current sorted row
      }
    } // while copying sorted rows

    // Add the ones in sortedByTimeout in order at the end
    for (int i = 0; i < sortedByTimeout.length; i++) {
      // Every row matching each text is appended, after all sorted rows, Timeout before
      // Not Supported.
      int j = findTableRowByString_(tableData, sortedByTimeout[i], 1, column);
      while (j >= 0) {
        sortedTableData.add(tableData.rowAt(j));
        j = findTableRowByString_(tableData, sortedByTimeout[i], j + 1, column);
      }
    }

    if (debug) {
      log.debug(Utils.CRLF + "Input data " + tableData.rowSize() + " rows " +
                Utils.CRLF + tableData);
      log.debug("Sorted list of names " + Utils.listToString(itemsToSort));
      log.debug(Utils.CRLF + "Sorted data " + sortedTableData.rowSize() +
                " rows " + Utils.CRLF + sortedTableData);
    }

    return sortedTableData;
  } // sortTableDataByString

  // Returns the String at index 'index' within the List.
  // Returns null if the list is null, the index is out of range, or the
  // element is not a String.
  private static String
  getIndexedString_(AbstractList list, int index)
  {
    String indexedString = null;

    // A negative index passes this check; the get then throws, which is logged and yields null.
    if (list != null && index < list.size()) {
      try {
        indexedString = (String)list.get(index);
      } catch (Exception e) {
        log.info("Exception getting String from list. " + Utils.CRLF + e);
      }
    }

    return indexedString;
  } // getIndexedString_

  // Returns the row within TableData at column with an exact match to
  // matchString. Returns -1 if not found.
  private static int
  findTableRowByString_(TableData tableData, String matchString,
                        int startIndex, int column)
  {
    int rowFound = -1;

    if (tableData != null && matchString != null) {
      String checkString = "";
      Collator collator = Collator.getInstance();
      final int rowTotal = tableData.rowSize(); // Avoid repeated calls to rowSize

      // Rows whose column is not a String or lies past the row's end are skipped.
      for (int i = startIndex; rowFound < 0 && i < rowTotal; i++) {
        checkString = getIndexedString_(tableData.rowAt(i), column);
        if ( checkString != null && collator.compare(checkString, matchString) == 0) {
          rowFound = i;
        }
      }
    }

    return rowFound;
  } // findTableRowByString_

  // Loads a class by name, rethrowing ClassNotFoundException
  // as NoClassDefFoundError.
  static Class
  classForName(String name)
  {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException nc) {
      // Turns the checked exception into an Error so callers need not declare or catch it.
      throw new NoClassDefFoundError( nc.getMessage() );
    }
  }
}
