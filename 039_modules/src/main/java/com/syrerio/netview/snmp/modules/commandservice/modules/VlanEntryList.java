/*
 * Builds the list of operational VLAN entries for a switch by walking the name and state columns
 * of the VTP VLAN table with SNMP get-next requests. The constructor decides whether to walk at
 * all: a set system property or a caller flag suppresses it, and only the CISCO_CATALYST vendor
 * code starts the walk. Each reply's varbinds are merged into VlanEntry objects keyed by the last
 * OID component, then filtered by status and an ignore list and sorted. A single get on a
 * community of the form community@first-entry-number then probes the agent, and a timeout empties
 * the list.
 */
package com.syrerio.netview.snmp.modules.commandservice.modules;

import com.syrerio.netview.snmp.modules.commandservice.Utils;

import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.snmp.SnmpPDU;
import ibm.nways.jdm.snmp.SnmpSession;
import ibm.nways.jdm.snmp.SnmpVarBind;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.apache.log4j.Category;

final class VlanEntryList
{
   /**
    * Static, so it is shared by every instance; each constructor overwrites it, and the
    * one-argument constructor falls back to whatever value the last construction left.
    */
   private static boolean dontDoVlans_ = false;
   /**
    * VLAN numbers in this list are dropped by isKeeper_ even when they are operational.
    */
   private static final int[] ignoredPorts_ = { 1002,1003,1004,1005 };
   /**
    * Never reassigned here, so isCsiPortsOnly reports true whenever the list is non-empty.
    */
   private static boolean isCsiPortsOnly_  = true;
   private static String noVlansEnv_ = "com.syrerio.netview.novlans";
   private static final String cisco_ = "1.3.6.1.4.1.9";
   /**
    * The state and name columns are this prefix plus column 2 and column 4; the last component of
    * each returned instance OID is taken as the VLAN (port) number.
    */
   private static final String vtpVlanTable_ = cisco_ +
                                               ".9.46.1.3.1.1";
   private static final String vtpVlanState_ = vtpVlanTable_ + ".2";
   private static final String vtpVlanName_ = vtpVlanTable_ + ".4";
   static final int CISCO_CATALYST = 1;
   /**
    * Used as the probe session's timeout in isCsiTimeout instead of the session's own timeout.
    */
   private int csiTestTimeout_ = 2000;   
   private boolean isDebug_ = false;
   private ArrayList vlanEntryList_ = new ArrayList();
   static final Category log =
         Category.getInstance(VlanEntryList.class.getName());
   VlanEntryList(SnmpSession session, int vendor)
   {
      // The property check runs first, so when it is set the walk is skipped regardless of the
      // previous shared flag.
      this(session, vendor,
           (noVlanSetInEnv_() ? true : dontDoVlans_));
   }
   VlanEntryList(SnmpSession session, int vendor, boolean noVlans)
   {
      
      // Writes the shared static flag, which affects later one-argument constructions.
      dontDoVlans_ = noVlans;
      isDebug_ = log.isDebugEnabled();
      if (dontDoVlans_)
      {
         log.debug("Not looking up vlans");
      }
      else if (CISCO_CATALYST == vendor)
      {
         if (isDebug_)
         {
            log.debug(Utils.LOGINTRO + "Session: " + session);
         }
         vlanEntryList_ = buildVlanEntryList_(session);
         // The probe needs the built list because its community is formed from the first entry; on
         // timeout the list is cleared, so getVlanEntryList returns empty and isCsiPortsOnly
         // returns false.
         if (isCsiTimeout(vlanEntryList_, session))
         {
            VlanUtils.reportCsiTimeout(session.getIpAddress());
            vlanEntryList_.clear();
         }
      }
      else
      {
         log.info(Utils.LOGINTRO +
                  "Can look up VLAN state for Cisco Catalyst switch ONLY");
      }
   }
   /**
    * Returns the held list itself, so callers see and cause later changes to it.
    */
   ArrayList getVlanEntryList()
   {
      return vlanEntryList_;
   }
   /**
    * Returns true only when the probe reply has timeout status; a null or empty list returns false
    * without contacting the agent, and other error statuses or exceptions are logged and also give
    * false.
    */
   boolean isCsiTimeout(ArrayList entryList, SnmpSession session)
   {
      log.debug("Checking support for community string indexing");
      VlanEntry firstEntry = null;
      boolean isTimeout = false;
      if (null == entryList || 0 == entryList.size())
      {
         return isTimeout;
      }
      firstEntry = (VlanEntry)entryList.get(0);
      SnmpSession csiSession = null;
      String ip = session.getIpAddress();
      String commName = session.getCommName();
      // Only whether a reply arrives matters here, not the value read.
      String oid = "1.3.6.1.2.1.1.3.0";
      // Null address or community become empty strings so the new community never starts with
      // "null".
      ip = (ip == null ? "" : ip);
      commName = (commName == null ? "" : commName);
      // For community "public" and a first entry with port 10 this gives "public@10".
      String newCommunity = commName + "@" + firstEntry.getPortNumber();
      try
      {
         csiSession = SnmpSession.open(ip, newCommunity, "",
                              session.getRetries(),
                              csiTestTimeout_,
                              session.getRemotePort());
         SnmpPDU pdu = csiSession.makePDU();
         pdu.operation = 0;   // get request
         pdu.addVarBind(oid);
         SnmpPDU reply = csiSession.send(pdu);
         switch (reply.errorStatus)
         {
            case 0:   // no error
               break;
            case SnmpPDU.TIMEOUT: // timeout
               log.info(Utils.LOGINTRO +
                        "Timeout checking community string indexing for " + ip);
               isTimeout = true;
               break;
            default:
               log.info(Utils.LOGINTRO +
                        "Failed to check community string indexing for " + ip +
                        Utils.CRLF + reply.getErrorString(reply.errorStatus));
         }//end switch
      }
      catch(Exception e)
      {
         log.info("Failed to checking community string indexing for " + ip +
                  Utils.CRLF + e);
      }
      finally
      {
         if (null != csiSession)
         {
            // Closing in finally releases the probe session even when open or send throws.
            csiSession.close();
         }
      }
      if (isDebug_)
      {
         log.debug("Test of community string indexing for " + ip +
                   " timeout = " + isTimeout);
      }
      return isTimeout;
   }
   boolean isCsiPortsOnly()
   {
      boolean isCsiPorts = isCsiPortsOnly_;
      if (null == vlanEntryList_ || 0 == vlanEntryList_.size())
      {
         isCsiPorts = false;
      }
      return isCsiPorts;
   }
   /**
    * Only the presence of the property is tested, so any value, even empty, disables the walk; an
    * exception while reading it is logged and treated as unset.
    */
   private static boolean noVlanSetInEnv_()
   {
      String propertyVal = null;
      try
      {
         propertyVal = System.getProperty(noVlansEnv_, null);
         if (null != propertyVal)
         {
            log.info("Not looking up VLAN ports, per environment setting");
         }
      }
      catch (Exception e)
      {
         log.debug("Exception getting property " + noVlansEnv_ + Utils.CRLF + e);
      }
      return (null != propertyVal);
   }
   private ArrayList buildVlanEntryList_(SnmpSession session)
   {
      boolean isFinished = false;
      ArrayList vlanList = new ArrayList(10);
      //walk the name and state columns of the VTP VLAN table with get-next
      SnmpPDU pdu = session.makePDU();
      pdu.operation = 1;   // get-next request
      OID oid = new OID(vtpVlanName_);
      pdu.addVarBind(oid);
      pdu.addVarBind(vtpVlanState_);
      SnmpPDU reply;
      while (!isFinished)
      {
         reply = session.send(pdu);
         if (reply.errorStatus == 0) 
         {
            OID replyoid = reply.varBindAt(0).getOID();
            if (isDebug_)
            {
               log.debug(Utils.LOGINTRO + "Received oid " +
                         replyoid + Utils.LOGINTRO +  "Request oid " + oid);
            }
            // A name OID outside the column means get-next has run past the last row.
            if (replyoid.startsWith(oid))
            {
               loadEntryFromPDU_(vlanList, reply);
               // The reply's varbinds hold the last instance OIDs, so sending it again asks for
               // the next row; the operation must be set back to get-next before reuse.
               pdu = reply;
               pdu.operation = 1;
            } 
            else
            {
               isFinished = true;
            }
         }
         else
         {
            // An error, including a timeout, ends the walk and keeps whatever rows were gathered
            // so far.
            isFinished = true;
         }
      }//end while not finished
      ArrayList finalList = validateAndSort_(vlanList);
      if (isDebug_)
      {
         if (finalList.size() > 0)
         {
            log.debug(Utils.LOGINTRO + "returning: " +
                      Utils.listToString(finalList));
         }
         else
         {
            log.debug(Utils.LOGINTRO + "No VLAN values for OIDs " +
                      vtpVlanState_ + " and " + vtpVlanName_ + " found in mib.");
         }
      }
      return finalList;
   }
   /**
    * Keeps entries that pass isKeeper_ and sorts them by VlanEntry's natural ordering, returning a
    * new list.
    */
   private ArrayList validateAndSort_(ArrayList vlanEntryList)
   {
      ArrayList fixedList = new ArrayList(vlanEntryList.size());
      VlanEntry entry = null;
      Iterator iter = vlanEntryList.iterator();
      while (iter.hasNext())
      {
         entry = (VlanEntry)iter.next();
         if (isKeeper_(entry))
         {
            fixedList.add(entry);
         }
         entry = null;
      }//end while more entries
      entry = null;
      iter = null;
      if (isDebug_)
      {
         log.debug(Utils.LOGINTRO + "list before sort: " +
                   Utils.listToString(fixedList));
      }
      Collections.sort(fixedList);
      return fixedList;
   }
   /**
    * Null entries are logged and rejected; an entry is kept only if it is operational and its
    * number is not in ignoredPorts_.
    */
   private boolean isKeeper_(VlanEntry entry)
   {
      boolean isKeeper = false;
      boolean isIgnored = false;
      if (null == entry)
      {
         log.info("Null VlanEntry received");
      }
      else
      {
         int port = entry.getPortNumber();
         isIgnored = isIgnoredPort_(port);
         if (entry.isOperational() && !isIgnored)
         {
            isKeeper = true;
         }
         else if (isDebug_)
         {
            log.debug(Utils.LOGINTRO + "Rejecting the following VLAN entry:" +
                      Utils.CRLF + entry.toString());
            if (isIgnored)
            {
               log.debug(Utils.LOGINTRO + "This VLAN port (" + port +
                         ") is ignored");
            }
         }
      }
      return isKeeper;
   }
   /**
    * Linear scan of ignoredPorts_ that stops at the first match.
    */
   private boolean isIgnoredPort_(int port)
   {
      boolean isIgnored = false;
      int i = 0;
      int len = ignoredPorts_.length;
      while (i < len && !isIgnored)
      {
         if (port == ignoredPorts_[i])
         {
            isIgnored = true;
         }
         i++;
      }//end while i < len and not ignored
      return isIgnored;
   }
   private void loadEntryFromPDU_(ArrayList vlanEntryList,
                                  SnmpPDU reply)
   {
      SnmpVarBind vb = null;
      Serializable var = null;
      OID replyoid = null;
      int port = 0;
      int index = 0;
      if (reply.errorStatus == 0)
      {
         // Each varbind updates the entry for the number in its last OID component, so the name
         // and state of one row land on the same entry.
         for (int i=0; i < reply.varBindListSize(); i++)
         {
            vb = reply.varBindAt(i);
            replyoid = vb.getOID();
            var = vb.getVar();
            // For a reply OID ending in .5 the index points at the last component and port becomes
            // 5.
            index = replyoid.value.length - 1;
            port = replyoid.value[index];
            createAndAddEntry_(vlanEntryList,
                               replyoid.toString(),
                               port,
                               var);
         }//end for each vb
      }
      else
      {
         switch (reply.errorStatus)
         {
            case SnmpPDU.TIMEOUT: // timeout
               log.info(Utils.LOGINTRO + "Timeout getting VLAN list. " +
                        reply.getErrorString(reply.errorStatus));
               break;
            default:
               log.info(Utils.LOGINTRO + "Failed to get VLAN list. " +
                        reply.getErrorString(reply.errorStatus));
         }//end switch
      }//end if error status not ok
   }
   /**
    * Looks up the entry for this port, creating one with status 0 if none exists, and applies the
    * value by column: an OctetString name or an Integer state.
    */
   private VlanEntry createAndAddEntry_(ArrayList vlanEntryList, String oid,
                                        int port, Serializable var)
   {
      VlanEntry newEntry = findByPort_(vlanEntryList, port);
      boolean isNew = (null == newEntry);
      boolean isGetError = false;
      if (isNew)
      {
         newEntry = new VlanEntry(port, 0);
      }
      try
      {
         // The column is told apart by OID prefix because both columns arrive in the same reply.
         if (oid.startsWith(vtpVlanName_))
         {
            String vlanName = ((OctetString)var).toDisplayString();
            if (null != vlanName)
            {
               newEntry.setVlanName(vlanName);
            }
            if (isDebug_)
            {
               log.debug("port " + port + " name = " + vlanName);
            }
         }//end if is vlanName
         else if (oid.startsWith(vtpVlanState_))
         {
            Integer vlanState = (Integer)var;
            newEntry.setStatus(vlanState);
            if (isDebug_)
            {
               log.debug("port " + port + " status = " + vlanState);
            }
         }//end else if is vlanState
         else
         {
            isGetError = true;
            log.info(Utils.LOGINTRO + "Unexpected oid: " +
                     oid + ". Expected " + vtpVlanName_ + " or " +
                     vtpVlanState_);
         }
      }
      catch (ClassCastException cce)
      {
         // A name that is not an OctetString or a state that is not an Integer lands here instead
         // of stopping the walk.
         isGetError = true;
         log.info(Utils.LOGINTRO + "Exception getting value of oid " +
                  oid + ". Expected " + vtpVlanName_ +
                  " as OctetString " + "or " + vtpVlanState_ + 
                  " as Integer" + Utils.CRLF + cce);
      }
      if (isGetError)
      {
         // A bad type or unexpected OID resets the entry's status to 0.
         newEntry.setStatus(0);
      }
      if (isNew)
      {
         // A new entry is added only after its value is applied, so each number appears once even
         // though both columns report it.
         vlanEntryList.add(newEntry);
      }
      return newEntry;
   }
   /**
    * Returns the first entry with this port number or null; in debug mode it keeps scanning to log
    * extra matches, so three entries for port 5 log counts 2 and 3.
    */
   private VlanEntry findByPort_(ArrayList vlanEntryList, int port)
   {
      VlanEntry entry = null;
      VlanEntry found = null;
      Iterator iter = vlanEntryList.iterator();
      while (null == found && iter.hasNext())
      {
         entry = (VlanEntry)iter.next();
         if (entry.getPortNumber() == port)
         {
            found = entry;
         }
      }//end while still cannot find
      if (null != found && isDebug_)
      {
         int count = 1;
         while (iter.hasNext())
         {
            entry = (VlanEntry)iter.next();
            if (entry.getPortNumber() == port)
            {
               count++;
               log.debug(Utils.LOGINTRO + "!!!!!   " + count +
                         " matches for port " + port);
            }
         }//end for any more matches
      }
      return found;
   }
}
