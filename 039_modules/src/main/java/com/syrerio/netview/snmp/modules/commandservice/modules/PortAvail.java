package com.syrerio.netview.snmp.modules.commandservice.modules;

import com.syrerio.netview.pollingparameters.PollingParameters;
import com.syrerio.netview.pollingparameters.client.PollingParametersClient;
import com.syrerio.netview.snmp.modules.commandservice.DataProviderInterface;
import com.syrerio.netview.snmp.modules.commandservice.RemoteCallBack;
import com.syrerio.netview.snmp.modules.commandservice.Utils;
import com.syrerio.netview.snmp.server.SnmpServer;
import com.syrerio.netview.util.TableData;

import ibm.nways.jdm.snmp.OneShotPollingAction;
import ibm.nways.jdm.snmp.PollingInterval;
import ibm.nways.jdm.snmp.SnmpSession;
import ibm.nways.jdm.snmp.SnmpSocketException;
import ibm.nways.jdm.snmp.SnmpUnknownHostException;
import ibm.nways.jdm.snmp.TableOneShotPoller;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Vector;

import org.apache.log4j.Category;

/******************************************************************************
 *
 *  Class: PortAvail
 *
 *  Desc: The port availability data provider
 *
 ******************************************************************************
 */

public class PortAvail implements DataProviderInterface
{
  static final Category log = Category.getInstance(PortAvail.class.getName());

  /**
   * The starting timeout for every create call. Each instance keeps its own adjusted value.
   */
  private static int timeout = 3000;
  private int sessionTimeout = timeout;
  private static int retries = 1;
  private static int defPort = 161;

  /**
   * Only the initial capacity of each per-session vector, not a limit.
   */
  private int defNMibs = 4;

  // Error policy
  private VlanErrorPolicy errorPolicy = new VlanErrorPolicy();
  // Lists for vlanlist, sessions, pollers, and data
  private ArrayList vlanList;
  private boolean isCsiPortsOnly;
  private SnmpSession masterSession;
  /**
   * Number of usable session sets. Both go and buildTable loop over exactly this many indexes.
   */
  private int nPollerSets = 1;
  private RemoteCallBack callback;
  protected String hostName;
  private Vector oids;
  private PollingInterval interval;

  // Poller parameters - for community name
  private PollingParameters  pollparams;
  private PollingParametersClient pollParamsClient = SnmpServer.getPollingParametersClient();
  private String commName;

  /**
   * These vectors run in parallel: element i of each one belongs to session i. All must be added
   * to together, in the same order.
   */
  private Vector sessions;
  private Vector ifTablePollers;
  private Vector dotStpPollers;
  private Vector dotBasePollers;
  private Vector ifTables;
  private Vector dotStpTables;
  private Vector dotBaseTables;
  private AbstractAction baseAction;

/******************************************************************************
 *
 *  Function: create
 *
 *  Parms: hostname,callback,dataprovider specific object extra
 *
 *  Desc: Create the pollers, and get the table data
 *
 ******************************************************************************
 */
  public void create(String hostName,
                     RemoteCallBack callback,
                     Object extra)
    throws SnmpUnknownHostException,
    SnmpSocketException
  {
    // Check arguments
    if (hostName == null || callback == null)
    {
      log.error("hostname or callback=null");
      throw new NullPointerException("hostname or callback equals to null");
    }

    // Prepare things for building...
    init();
    // Save callback
    this.callback = callback; 
    // Save hostname
    this.hostName = hostName;

    // Get community name from poller parameters
    if (pollParamsClient != null)
    {
      // The read community comes from the polling parameters when a client exists; otherwise
      // "public" is used.
      pollparams = pollParamsClient.getParameters(hostName, "");
      commName = pollparams.getReadCommName();
    }
    else
    {
      commName = "public";
    }

    // Open communications
    try
    {
      if (log.isDebugEnabled())
      {
        log.debug(Utils.CRLF +
                  "  Opening session to host " +
                  this.hostName + " with timeout " + timeout);
      }
      // The master session is opened first, before any vlan session. On failure the exception is
      // logged and rethrown from create.
      masterSession = SnmpSession.open(this.hostName, commName, "", retries, timeout, defPort);
    }
    catch (SnmpUnknownHostException e)
    {
      log.error("Exception caught: " + e.toString());
      throw e;
    }
    catch (SnmpSocketException e)
    {
      log.error("Exception caught: " + e.toString());
      throw e;
    } 

    // Fill in vlan list
    log.debug("Getting vlan list");
    VlanEntryList vl = new VlanEntryList(masterSession, 1);
    vlanList = vl.getVlanEntryList();
    isCsiPortsOnly = vl.isCsiPortsOnly();
    // The error policy gets the vlan list now, and its sessions only after definePollers has
    // opened them.
    errorPolicy.setVlanEntryList(vlanList);

    if (log.isDebugEnabled())
    {
      log.debug("Got vlist " + Utils.listToString(vlanList));
    }

    // Adjust timeout
    sessionTimeout = VlanUtils.setNewTimeout(vlanList,
                                      timeout,
                                      masterSession);

    // Three columns. The header row is row 0, and the error path in buildTable resends only that
    // row.
    TableData tData = new TableData(0,3);
    // set the column headers
    Vector vh = new Vector();
    vh.add(CommandServiceModulesResourceBundle.getLocalizedString("com.syrerio.netview.pv_port_number"));
    vh.add(CommandServiceModulesResourceBundle.getLocalizedString("com.syrerio.netview.pv_port_ip_status"));
    vh.add(CommandServiceModulesResourceBundle.getLocalizedString("com.syrerio.netview.pv_port_st_status"));
    tData.add(vh);

    // Create "base" action with this table data and callback
    baseAction = new PortAvailAction(tData, callback);
    // Must exist before definePollers, because every per-session action is built on this object
    // and registers with it.
    baseAction.setErrorPolicy(errorPolicy);

    // Define pollers
    definePollers(masterSession, vlanList);
    // Pass sessions into error policy
    errorPolicy.setSessions(sessions, masterSession);

  } // create()

/******************************************************************************
 *
 *  Function: init
 *
 *  Parms:  none
 *
 *  Desc: Initialize data members
 *
 ******************************************************************************
 */
  private void init()
  {
    // Fresh vectors so that calling create again does not add to the previous run's sets.
    nPollerSets = 1;
    vlanList = new ArrayList();
    sessions = new Vector(defNMibs);
    ifTablePollers = new Vector(defNMibs);
    dotStpPollers = new Vector(defNMibs);
    dotBasePollers = new Vector(defNMibs);
    ifTables = new Vector(defNMibs);
    dotStpTables = new Vector(defNMibs);
    dotBaseTables = new Vector(defNMibs);
  } // init()

/******************************************************************************
 *
 *  Function: definePollers
 *
 *  Parms:  sess - the network session
 *          vlist - the VlanEntry ArrayList
 *
 *  Desc: Define the pollers for preparation to start
 *
 ******************************************************************************
 */
  private void definePollers(SnmpSession sess,
                             ArrayList vlist)
  {
    // Default to an empty list
    if (null == vlist)
    {
      vlist = new ArrayList();
    }

    // initialize OIDs for this module
    // ifIndex, ifDescr, ifAdminStatus, ifOperStatus, ifPhysAddress
    final String[] ifTableOids =
    {
      "1.3.6.1.2.1.2.2.1.1", "1.3.6.1.2.1.2.2.1.2", "1.3.6.1.2.1.2.2.1.7",
      "1.3.6.1.2.1.2.2.1.8", "1.3.6.1.2.1.2.2.1.6"
    };

    // dot1dStpPortState, dot1dStpPortEnable
    final String[] dotStpOids =
    {
      "1.3.6.1.2.1.17.2.15.1.3", "1.3.6.1.2.1.17.2.15.1.4"
    };

    // dot1dBasePortIfIndex
    final String[] dotBaseOids =
    {
      "1.3.6.1.2.1.17.1.4.1.2"
    };


/* ---------------------------------------------------------------------------
 *  One set of tables, actions and pollers is set up per session: a vlan
 *  session for each vlan entry, and the master session where the
 *  calculated vlan entry index is negative.
--------------------------------------------------------------------------- */

    // go for master session to start
    final String nullGroupName = "";
    SnmpSession currSession = null;

    SnmpSession aSession = sess;
    HashMap anIfTable = null;
    HashMap aDotStpTable = null;
    LinkedList aDotBaseTable = null;
    OneShotPollingAction anIfTableAction = null;
    OneShotPollingAction aDotStpAction = null;
    OneShotPollingAction aDotBaseAction = null;

    // One pass per vlan entry, plus one master pass unless only CSI ports were found. An empty
    // list still gives one master pass. Example: 3 vlans, not CSI-only, gives 4 passes; CSI-only
    // gives 3.
    int itr = vlanList.size();

    if (0 == itr)
    {
      ++itr;
    }
    else if (itr > 0 && !isCsiPortsOnly)
    {
      ++itr;
    }

    for(int vl = 0; vl < itr; ++vl)
    {
      // A negative index marks the master-session pass.
      int vEntryNum = VlanUtils.calculateVlanEntryIndex(isCsiPortsOnly,vl);

      if (vEntryNum >= 0)
      {
        aSession = VlanUtils.openVlanSession(vlanList,
                                             vEntryNum,
                                             hostName,
                                             commName,
                                             retries,
                                             sessionTimeout,
                                             defPort);

        // Sets already defined are kept. Later vlans get no pollers, so the table covers fewer
        // vlans.
        if (aSession == null)
        {
          log.info(
            Utils.LOGINTRO +
            "Failed to open connection for a VLAN port." +
                   " Data will be incomplete."); 

          // Stop defining further poller sets
          break;
        }
      } // if vlan entries
      else
      {
        // No VlanEntry: use the master session
        aSession = sess;
      }

      // New tables per session keep each session's results apart. buildTable pairs them by the
      // same index i.
      anIfTable = new HashMap();
      aDotStpTable = new HashMap();
      aDotBaseTable = new LinkedList();

      // Each constructor registers with baseAction, so every set adds three listeners.
      anIfTableAction = new IfTableAction(baseAction, anIfTable);
        aDotStpAction = new DotStpAction(baseAction, aDotStpTable);
        aDotBaseAction = new DotBaseAction(baseAction, aDotBaseTable);

      // Add it all to the lists for processing
      sessions.addElement(aSession);
      ifTables.addElement(anIfTable);
      dotStpTables.addElement(aDotStpTable);
      dotBaseTables.addElement(aDotBaseTable);

      ifTablePollers.addElement(
        new TableOneShotPoller(
          aSession, anIfTableAction, ifTableOids));

      dotStpPollers.addElement(
        new TableOneShotPoller(
          aSession, aDotStpAction, dotStpOids));

      dotBasePollers.addElement(
        new TableOneShotPoller(
          aSession, aDotBaseAction, dotBaseOids));
    } // for vlist

    // Go through vector to find the minimum pollers
    nPollerSets = VlanUtils.getMinimumListSize(ifTablePollers,
                                                 dotStpPollers,
                                                 null,
                                                 dotBasePollers,
                                                 sessions);
    // Without a single complete set, any opened sessions are closed and create fails with this
    // exception.
    if (nPollerSets < 1)
    {
      log.info("No table pollers");
      closeSession(); // Close any vlan sessions we might have opened
      throw new IllegalArgumentException("No table pollers.");
    }

    if (log.isDebugEnabled())
      log.debug(nPollerSets + " poller set(s)");


  } // definePollers()

/******************************************************************************
 *
 *  Function: go
 *
 *  Parms:  none
 *
 *  Desc: start the NM pollers
 *
 ******************************************************************************
 */
  public void go()
  {
    if (log.isDebugEnabled())
      log.debug("Opening session(s) with " + nPollerSets + " poller(s)");

    // All three pollers of set i run on session i, and their results land in the tables of set i.
    for (int setnum = 0; setnum < nPollerSets; ++setnum)
    {
      final SnmpSession s = (SnmpSession)sessions.elementAt(setnum);
      s.addOneShotPoller((TableOneShotPoller)ifTablePollers.elementAt(setnum));
      s.addOneShotPoller((TableOneShotPoller)dotStpPollers.elementAt(setnum));
      s.addOneShotPoller((TableOneShotPoller)dotBasePollers.elementAt(setnum));
    }
  } // go()

/******************************************************************************
 *
 *  Function: stop
 *
 *  Parms:  none
 *
 *  Desc: stop providing data - does nothing
 *
 ******************************************************************************
 */
  public void stop()
  {
  } // stop()

/******************************************************************************
 *
 *  Function: closeSession
 *
 *  Parms:  none
 *
 *  Desc: close the master and all vlan sessions - this is called to close
 *  the master session as well as close all vlan sessions we may have opened
 *
 ******************************************************************************
 */
  public void closeSession()
  {
    VlanUtils.closeSessions(sessions, masterSession);
  }// closeSession()

  /**
   * Runs once all registered actions have reported. It joins the three tables of each set into
   * rows for the callback.
   */
  class PortAvailAction extends AbstractAction
  {
    final Category log = Category.getInstance(PortAvailAction.class.getName());

    public PortAvailAction(TableData tableData,
                           RemoteCallBack callback)
    {
      super(tableData, callback);
    }

    /**
     * Either a built table or a header-only table is sent, and then all sessions are closed.
     */
    protected void buildTable()
    {
      // Step 1: Collect info in tables.
      // Step 2: Populate actual data
      // Step 3: Send it off

      try
      {
        // Method-specific logger
        final Category logd = Category.getInstance(PortAvailAction.class.getName() + ".buildTable");

        // stp strings
        final String stpStatusName[] =
        {
          " ",
          CommandServiceModulesResourceBundle.getLocalizedString("com.syrerio.netview.stp_disabled"),
          CommandServiceModulesResourceBundle.getLocalizedString("com.syrerio.netview.stp_blocking"),
          CommandServiceModulesResourceBundle.getLocalizedString("com.syrerio.netview.stp_listening"),
          CommandServiceModulesResourceBundle.getLocalizedString("com.syrerio.netview.stp_learning"),
          CommandServiceModulesResourceBundle.getLocalizedString("com.syrerio.netview.stp_forwarding"),
          CommandServiceModulesResourceBundle.getLocalizedString("com.syrerio.netview.stp_broken")
        };

        if (logd.isDebugEnabled())
        {
          logd.debug("Entering buildTable!");
          logd.debug("Looping for " + nPollerSets);
        }

        for (int i = 0; i < nPollerSets; ++i)
        {
          HashMap sect_ifTable = null;
          HashMap sect_stpTable = null;
          LinkedList sect_baseTable = null;

          try
          {
            sect_ifTable = (HashMap)ifTables.elementAt(i);
            sect_stpTable = (HashMap)dotStpTables.elementAt(i);
            sect_baseTable = (LinkedList)dotBaseTables.elementAt(i);
          }
          catch(IndexOutOfBoundsException e)
          {
            // A missing index ends the loop over all remaining sets, not just this one.
            logd.debug("Index " + i + " out of bounds" + Utils.CRLF + e);
            break;
          }

          if (logd.isDebugEnabled())
          {
            logd.debug("\tifTable[" + i + "]=" + sect_ifTable + 
                     "\n\tdotStpTable[" + i + "]=" + sect_stpTable + 
                     "\n\tdotBaseTable[" + i + "]=" + sect_baseTable);
          }
          /* walk through dotbase List, grabbing data from the other two */
          int entryNum = 0;

          // The dot1dBase rows drive the output. A port with no base row never appears, even if it
          // has ifTable or stp data.
          for (ListIterator li = sect_baseTable.listIterator(0);
               li.hasNext(); ++entryNum)
          {
            if (logd.isDebugEnabled())
            {
              logd.debug("Top of PortAvail buildTable loop.");
            }

            DotBaseAction.BaseEntry bEntry = (DotBaseAction.BaseEntry)li.next();

            IfTableAction.IfEntry ifEntry = null;
            DotStpAction.StpEntry stpEntry = null;

            Vector rowData = new Vector();

            // The join uses two keys: ifIndex into the ifTable map, and the bridge port number
            // into the stp map.
            ifEntry = (IfTableAction.IfEntry)
              sect_ifTable.get(new Integer(bEntry.ifIndex));

            if (ifEntry != null)
            {

              if (logd.isDebugEnabled())
                logd.debug("ifTable entry exists for port #" +
                           bEntry.portNum + ", ifIndex " + bEntry.ifIndex +
                           ", ipStatus=" + ifEntry.ipStatus);

              // The vlan name is looked up from this set's index i, using the same mapping that
              // definePollers used.
              rowData.add(VlanUtils.appendVlanName(ifEntry.ifDescr,
                VlanUtils.calculateVlanEntryIndex(isCsiPortsOnly,i), vlanList));
              rowData.add(ifEntry.ipStatus);
            }
            else
            {
              if (logd.isDebugEnabled())
                logd.debug("No ifTable entry for port #" +
                           bEntry.portNum + ", ifIndex " + bEntry.ifIndex);
              // Blank placeholders keep the stp status in column 2. A row with blanks never
              // matches ip_down, so it is never added.
              rowData.add(new String(" "));
              rowData.add(new String(" "));
            }

            stpEntry = (DotStpAction.StpEntry)
              sect_stpTable.get(new Integer(bEntry.portNum));

            if (stpEntry != null)
            {
              // The state value indexes stpStatusName, where index 0 is a blank filler. A value
              // above 6 throws, and the outer catch then sends only the header. A row is kept only
              // when column 1 is the localized ip_down text and the state is 2, the blocking
              // entry.
              int stpStat = stpEntry.portStatus;
              rowData.add(stpStatusName[stpStat]);

              // only add ports whose ipStatus is down and stpStatus is blocking
              if  (((String)rowData.elementAt(1)).equals(
                CommandServiceModulesResourceBundle.getLocalizedString("com.syrerio.netview.ip_down"))
                && stpStat == 2)
              {
                tableData.add(rowData);
              }

              continue;
            }
            else
            {
              // no stp entry for this port
              if (logd.isDebugEnabled())
                logd.debug("No dotStpTable entry for port #" +
                           bEntry.portNum + ", ifIndex " + bEntry.ifIndex);

              continue;
            }

          }
        } // section for loop

        if (logd.isDebugEnabled())
        {
          logd.debug("tableData send=\n" + tableData);
        }
        // The count is reset before sending, so a failed callback still leaves it cleared.
        clearCount();

        try
        {
          callback.dataCallBack(tableData);
          if (logd.isDebugEnabled())
            logd.debug("Right after good dataCallBack!");
        }
        catch(RemoteException e)
        {
          logd.error("Exception sending back data:" + e, e);
        }
      } // end try
      catch (Exception e)
      {
        log.error("Exception building table: " + e, e); 

        // Return only the header row if the table build was unsuccessful

        try
        {
          // Same column count as the header, holding only row 0.
          TableData badTableData = new TableData(0,tableData.colSize());
          badTableData.add(tableData.rowAt(0));

          if (log.isDebugEnabled())
          {
            log.debug("Bad tabledata= " + badTableData);
          }

          callback.dataCallBack(badTableData);
        }
        catch(RemoteException ex)
        {
          log.error("Exception sending back bad data: " + ex, ex);

        } // inner try - bad data send 
      } // catch
      // Runs after both the normal path and the error path, since the pollers are one-shot.
      PortAvail.this.closeSession();
    } // buildTable()
  } // subclass PortAvailAction

} // PortAvail class
