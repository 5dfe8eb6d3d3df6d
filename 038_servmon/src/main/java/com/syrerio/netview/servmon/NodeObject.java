package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Cached OVW values for one node: OID, status, host name, one primary address and a set of
 * secondary addresses kept as strings. The primary is held both as a string and as a resolved
 * InetAddress; the InetAddress is null when the string is absent or did not resolve.
 */
class NodeObject
  implements IServmonConstants
  {
  private int nodeOid;
  private int ovwStatus;
  private InetAddress primaryIpAddr;
  private String primaryIpAddrStr;
  private HashSet secondaryIpAddrs;
  private String hostName;
  
  static Class nodeObjectClass;
  /**
   * nodeObjectClass is still null here, so classForName runs once during class initialisation.
   */
  static final NvLogger LOG =
    new NvLogger(nodeObjectClass == null
                 ? (nodeObjectClass =
                      classForName("com.syrerio.netview.servmon.NodeObject"))
                 : nodeObjectClass);
  
  
  /**
   * Constructor.
   * @param nodeOid The node OID.
   * @param retrieveSecondaryIpAddrs Indicates whether we want to
   * retrieve secondary (alias) IP addresses for the current node
   * object.
   */
  public NodeObject(int nodeOid,
		    boolean retrieveSecondaryIpAddrs)
    {
      NvTrace trace = new NvTrace("NodeObject",new Object[]{new Integer(nodeOid)});
      
      LOG.entry(trace);

      // Defaults are set before this object is handed to the OVW database reader, so any field it
      // leaves alone keeps them: status 1, no addresses, null host name.
      this.nodeOid = nodeOid;
      this.ovwStatus = ovwUnknownStatus;
      this.primaryIpAddr = null;
      this.primaryIpAddrStr = null;
      this.secondaryIpAddrs = new HashSet();
      this.hostName = null;

      Ovwdb.getInstance().OvwdbGetNodeObjectValues(this,
	                                  nodeOid,
			                  retrieveSecondaryIpAddrs);

      LOG.exit(trace);
    } /*</init>*/
  
  
  /**
   * getNodeId method.
   * 
   * @return The node OID.
   */
  public int getNodeId()
    {
      return this.nodeOid;
    } /*</method>*/
  
  
  /**
   * setNodeId method.
   * 
   * @param nodeOid The node OID for the node object.
   */
  public void setNodeId(int nodeOid)
    {
      this.nodeOid = nodeOid;
    } /*</method>*/
  
  
  /**
   * getOvwStatus method.
   * 
   * @return The OVW status for the node.
   */
  public int getOvwStatus()
    {
      return this.ovwStatus;
    } /*</method>*/
  
  
  /**
   * setOvwStatus method.
   * 
   * @param ovwStatus The OVW status for the node.
   */
  public void setOvwStatus(int ovwStatus)
    {
      this.ovwStatus = ovwStatus;
    } /*</method>*/
  
  
  /**
   * <code>getPrimaryIpAddrStr</code> is an accessor that returns the
   * String representation of the primary IP address.
   * 
   * @return The primary IP address, in String form
   */
  public String getPrimaryIpAddrStr()
    {
      return this.primaryIpAddrStr;
    } /*</method>*/
  
  
  /**
   * getPrimaryIpAddr method.
   * 
   * @return The primary IP address.
   */
  public InetAddress getPrimaryIpAddr()
    {
      return this.primaryIpAddr;
    } /*</method>*/
  
  
  /**
   * getAllIpAddrs method.
   * 
   * @return The primary IP address and the secondary IP addresses.
   */
  public String[] getAllIpAddrs()
    {
      NvTrace trace = new NvTrace("getAllIpAddrs");
      
      LOG.entry(trace);

      String[] allIpAddrs = null;
      int nextSlot = 0;
      
      // The primary goes first, then the secondaries in HashSet order, which is not fixed. A
      // primary with 2 secondaries gives 3 slots. With no addresses at all, null is returned
      // rather than an empty array.
      if (null != getPrimaryIpAddrStr())
	{
	  allIpAddrs = new String[1 + secondaryIpAddrs.size()];
	  allIpAddrs[nextSlot] = getPrimaryIpAddrStr();

	  nextSlot++;

	  LOG.debug(trace,"placed Primary IP address '" +
                    getPrimaryIpAddrStr() +
                    "' into first Strings[] array slot");
	} /*/if*/
      else if (secondaryIpAddrs.size() > 0)
	{
	  // Without a primary, the array holds only the secondaries, starting at slot 0.
	  allIpAddrs = new String[secondaryIpAddrs.size()];
	} /*</else>*/
      
      Iterator iter = secondaryIpAddrs.iterator();
      
      while (iter.hasNext())
	{
	  String ia = (String)iter.next();
      
	  allIpAddrs[nextSlot] = ia;
	  
	  nextSlot++;

	  LOG.debug(trace,"placed IP address '" +
                    ia +
                    "' into next Strings[] array slot");
	} /*</loop>*/
      
      LOG.exit(trace,allIpAddrs);
      
      return allIpAddrs;
    } /*</method>*/
  
  
  /**
   * setPrimaryIpAddr method.
   * 
   * @param primaryIpAddrStr The String representation of the IP address
   * to be set as the primary.
   */
  public void setPrimaryIpAddr(String primaryIpAddrStr)
    {
      NvTrace trace = new NvTrace("setPrimaryIpAddr",new Object[]{primaryIpAddrStr});
      
      LOG.entry(trace);

      boolean changed = false;
      InetAddress ia;
      
      if (null == primaryIpAddrStr)
	{
	  // Can't take NULL for an answer...
	  LOG.trace(trace,"Ignoring attempted addition of NULL " +
                    "Primary (SNMP) IP address for node " +
                    Integer.toString(this.getNodeId()));
	} /*/if*/
      else if (null == this.primaryIpAddrStr)
	{
	  // For the first primary, the address is taken out of the secondaries so it is not listed
	  // twice.
	  this.primaryIpAddrStr = primaryIpAddrStr;
	
	  secondaryIpAddrs.remove(this.primaryIpAddrStr);
	
	  changed = true;
	} /*</elseif>*/
      else if (!this.primaryIpAddrStr.equals(primaryIpAddrStr))
	{
	  // Changing the primary demotes the old one to a secondary instead of dropping it.
	  secondaryIpAddrs.add(this.primaryIpAddrStr);
	  secondaryIpAddrs.remove(primaryIpAddrStr);
	
	  this.primaryIpAddrStr = primaryIpAddrStr;
	
	  changed = true;
	} /*</elseif>*/
      
      // Setting the same address again changes nothing and does not resolve it again.
      if (changed == true)
	{
	  try
	    {
	      // getByName looks up host names through the name service; a literal IP string is parsed
	      // without a lookup.
	      ia = InetAddress.getByName(primaryIpAddrStr);
	    }
	  catch (UnknownHostException uhe)
	    {
	      LOG.trace(trace,"WARN -- Node object " +
		    nodeOid +
		    " has unresolvable IP address (" +
		    this.primaryIpAddrStr +
		    "); node will not be tested.");

	      // The string stays set while the InetAddress is null, so checkNodeStatus skips the node
	      // until a resolvable primary is set.
	      ia = null;
	    } /*</catch>*/

	  this.primaryIpAddr = ia;
	  ia = null;
	} /*/if*/
      
      LOG.exit(trace);
    } /*</method>*/
  
  
  /**
   * addSecondaryIpAddr method.
   * 
   * @param ipAddr The IP address to be added as a secondary address.
   */
  public void addSecondaryIpAddr(String ipAddr)
    {
      NvTrace trace = new NvTrace("addSecondaryIpAddr",new Object[]{ipAddr});
      
      LOG.entry(trace);

      if (null == ipAddr)
	{
	  // Can't take NULL for an answer...
	  LOG.trace(trace,"Ignoring attempted addition of NULL " +
		"Secondary IP address for node object " +
		Integer.toString(this.nodeOid));
	} /*/if*/
      else if (null == this.primaryIpAddrStr)
	{
	  // A node without a primary takes its first reported address as the primary.
	  this.setPrimaryIpAddr(ipAddr);
	} /*</elseif>*/
      else if (!this.primaryIpAddrStr.equals(ipAddr))
	{
	  // Duplicates collapse in the set; an address equal to the primary is never added.
	  this.secondaryIpAddrs.add(ipAddr);
	  LOG.debug(trace,"DEBUG -- Added secondary IP address '" +
		ipAddr +
		"' to node object " +
		Integer.toString(this.nodeOid));
	} /*</elseif>*/
      
      LOG.exit(trace);
    } /*</method>*/
  
  
  /**
   * removeIpAddr method.
   * 
   * @param ipAddr The IP address to be removed.
   */
  public void removeIpAddr(String ipAddr)
    {
      NvTrace trace = new NvTrace("removeIpAddr",new Object[]{ipAddr});
      
      LOG.entry(trace);

      // While the node has no primary, nothing is removed, not even a secondary.
      if ((null != ipAddr) &&
	  (null != this.primaryIpAddrStr))
	{
	  if (this.secondaryIpAddrs.contains(ipAddr))
	    {
	      this.secondaryIpAddrs.remove(ipAddr);
	    } /*/if*/
	  else if (this.primaryIpAddrStr.equals(ipAddr))
	    {
	      // The primary is cleared before promoting, so setPrimaryIpAddr takes its first-primary
	      // branch and the removed address is not demoted into the secondaries.
	      this.primaryIpAddrStr = null;
	      this.primaryIpAddr = null;
	      
	      if (this.secondaryIpAddrs.size() > 0)
		{
		  // The replacement is whichever secondary the HashSet iterator yields first.
		  Iterator iter = this.secondaryIpAddrs.iterator();

		  String newPrimaryIpAddr = null;

		  if (iter.hasNext())
		    {
		      newPrimaryIpAddr = (String)iter.next();
		    } /*/if*/

		  if (null != newPrimaryIpAddr)
		    {
		      this.secondaryIpAddrs.remove(newPrimaryIpAddr);
		      this.setPrimaryIpAddr(newPrimaryIpAddr);
		      
		      LOG.trace(trace,"INFO -- Replacing primary IP address on node object " +
                                Integer.toString(this.nodeOid) +
                                " with secondary IP address " +
			        newPrimaryIpAddr);
		    } /*/if*/
		  else
		    {
		      LOG.trace(trace,"INFO -- Removed primary IP address on node object " +
                                Integer.toString(this.nodeOid) +
                                "; there are no secondary IP addresses to replace the primary; " +
			        "node has no interfaces now.");
		    } /*</else>*/
		} /*/if*/
	      else
		{
		  LOG.trace(trace,"INFO -- Removed primary IP address on node object " +
                            Integer.toString(this.nodeOid) +
                            "; there are no secondary IP addresses to replace the primary; " +
			    "node has no interfaces now.");
		} /*</else>*/
	    } /*/elseif*/
	} /*/if*/
      else
	{
	  LOG.trace(trace,"Ignoring attempted removal of NULL " +
                    "IP address for node object " +
                    Integer.toString(this.nodeOid));
	} /*</else>*/
      
      LOG.exit(trace);
    } /*</method>*/
  
  
  /**
   * getHostName method.
   * 
   * @return The hostname for the node.
   */
  public String getHostName()
    {
      return this.hostName;
    } /*</method>*/
  
  
  /**
   * setHostName method.
   * 
   * @param hostName The hostname learned from the OVW Database for
   * this node.
   */
  public void setHostName(String hostName)
    {
      NvTrace trace = new NvTrace("setHostName",new Object[]{hostName});
      
      LOG.entry(trace);

      if (null != hostName)
	{
	  this.hostName = hostName;
	} /*</if>*/
      else
	{
	  // A null is stored as an empty string, so hostName is null only while setHostName has not
	  // been called.
	  this.hostName = "";
	  LOG.trace(trace,"Got NULL (empty) hostname for node " +
                    Integer.toString(this.nodeOid));
	} /*</else>*/

      LOG.exit(trace);
    } /*</method>*/
  
  
  /**
   * checkNodeStatus method.
   * 
   * @param retryCritical Indicates whether we should retry connecting
   * to a node that we have detected to be in a critical status previously.
   * @return true: Node is fit to be tested for application clients;
   * false: Node should not yet be tested for application clients.
   */
  public boolean checkNodeStatus(boolean retryCritical)
    {
      NvTrace trace = new NvTrace("checkNodeStatus",new Object[]{new Boolean(retryCritical)});
      
      LOG.entry(trace);

      boolean status = true;
      
      // The checks run in this order and the first failure decides: no resolved address, then no
      // host name, then status. Status 5 always fails, status 4 fails unless retryCritical is
      // true, and every other status passes.
      if (null == this.primaryIpAddr)
	{
	  //
	  // Node lacks an IP address or the IP address specified is invalid; 
	  // so, we cannot do any testing against it...
	  //

	  LOG.trace(trace,"WARN -- Node object " +
                    nodeOid +
                    " has unresolvable IP Hostname (" +
                    this.hostName +
                    "); node will not be tested.");

	  status = false;
	} /*/if*/
      else if (this.hostName == null)
	{
	  // Node lacks a hostname
	  LOG.trace(trace,"WARN -- Unable to obtain one or more database fields " +
                    "for node object " +
                    this.nodeOid +
                    "; node will not be tested.");

	  status = false;
	} /*/elseif*/
      else if ((ovwUnmanagedStatus == this.ovwStatus) ||
	       ((ovwCriticalStatus == this.ovwStatus) &&
		(false == retryCritical)))
	{
	  //
	  // Node is either Unmanaged (5) or Critical (4) and we're not yet
	  // ready to retry  Critical nodes...
	  //
	 LOG.debug(trace,"Node object " +
                   this.nodeOid +
                   " has a status of " +
                   Integer.toString(this.ovwStatus) +
                   "; node will not be tested just now.");

	 status = false;
	} /*/elseif*/

      LOG.exit(trace);
      
      return status;
    } /*</method>*/
  
  /**
   * Must have a means to call Class.forName(String)...
   * @param className the caller-specified class name.
   * @return A Class object representing a class or interface with the
   * specified name.
   */
  static Class classForName(String className)
    {
      Class c;

      try
	{
	  c = Class.forName(className);
	}
      catch (ClassNotFoundException cnfe)
	{
	  throw new NoClassDefFoundError(cnfe.getMessage());
	} /*</catch>*/

      return c;
    } /*</method>*/
} /*</class>*/
