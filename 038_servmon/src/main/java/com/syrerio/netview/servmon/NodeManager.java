package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Singleton cache of the nodes the service monitor engine watches, keyed by node OID. Every cached
 * OID is in nodesMap and in exactly one of managedNodeOids and unmanagedNodeOids; addNode,
 * manageNode, unmanageNode and deleteNode keep that split. Events for OIDs that are not cached are
 * ignored.
 */
class NodeManager
  implements INodeSelectionCriteria,
             IServmonConstants
  {
  /**
   * <code>servmon</code> is the instance of the IBM Tivoli Service
   * Monitor engine to which this object belongs, used by this object to
   * be able to manipulate Service Monitor related object attributes.
   */
  private Servmon servmon;
  /**
   * <code>managedNodeOids</code> is a collection of the nodeOids of the
   * objects read from the OVW Database, of which we want to manage
   * Service Monitoring functions.
   */
  private Set managedNodeOids;
  /**
   * <code>unmanagedNodeOids</code> is a collection of the nodeOids of
   * the objects read from the OVW Database, of which we do not want to
   * manage Service Monitoring functions.
   */
  private Set unmanagedNodeOids;
  /**
   * <code>nodesMap</code> is a collection of all of the Service
   * Monitor-ready <code>NodeObject</code>s.
   */
  private Map nodesMap;
  
  /**
   * Set by createInstance and cleared by destroyInstance; getInstance returns null outside that
   * window.
   */
  private static NodeManager instance = null;
  
  static Class nodeManagerClass;
  /**
   * nodeManagerClass has no initializer and is declared before LOG, so it is still null here and
   * classForName runs once during class initialisation.
   */
  static final NvLogger LOG =
    new NvLogger(nodeManagerClass == null
                 ? (nodeManagerClass =
                      classForName("com.syrerio.netview.servmon.NodeManager"))
                 : nodeManagerClass);
  
  
  /**
   * Private constructor.
   */
  private NodeManager()
    {
      servmon = Servmon.getInstance();
      // Each collection is wrapped on its own, so single calls are synchronized, but moving an OID
      // from one set to the other is two separate calls.
      managedNodeOids = Collections.synchronizedSet(new HashSet());
      unmanagedNodeOids = Collections.synchronizedSet(new HashSet());
      nodesMap = Collections.synchronizedMap(new HashMap());
    } /*</init>*/
  
  
  /**
   * Creates the singleton instance if it does not exist yet.
   * 
   * @return The singleton instance of this object.
   */
  public static NodeManager createInstance()
    {
      NvTrace trace = new NvTrace("createInstance");
      
      LOG.entry(trace);

      // Repeated calls return the same object until destroyInstance clears it; the next call then
      // builds a new, empty cache.
      if (null == instance)
	{
	  instance = new NodeManager();
	} /*/if*/

      LOG.exit(trace,instance);
    
      return instance;
    } /*</method>*/
  
  
  /**
   * destroy instance method.
   */
  public static void destroyInstance()
    {
      NvTrace trace = new NvTrace("destroyInstance");
      
      LOG.entry(trace);
      
      // Only the static reference is dropped; callers that kept the old instance still see its
      // cache.
      instance = null;
      
      LOG.exit(trace);
    } /*</method>*/
  
  
  /**
   * getInstance method.
   * 
   * @return The singleton instance of this object.
   */
  public static NodeManager getInstance()
    {
      return instance;
    } /*</method>*/
  
  
  /**
   * populate method.  Caches all the managed and unmanaged nodes'
   * attributes that are of interest to the service monitor engine.
   */
  public void populate()
    {
      NvTrace trace = new NvTrace("populate");
      
      LOG.entry(trace);
      
      //
      // Read all of the node IDs from the OVW Database...
      //
      ObjectIdList nl = Ovwdb.getInstance().OvwdbListIpNodes();
      
      // A null or empty list from the database leaves the cache as it is.
      if ((null != nl) &&
	  (nl.getCount() > 0))
	{
	  //
	  // ... and "cache" each node's managed status
	  //
	  int[] a = nl.getNodesArray();
	  
	  for (int i = 0; i < nl.getCount(); i++)
	    {
	      // The private overload caches the node without asking any DiscoverServiceMonitor to
	      // discover it. OIDs that are already cached are skipped, so calling populate again adds
	      // only new nodes.
	      addNode(a[i],true); // true == we're initially populating the node

	      LOG.debug(trace,
                        "added nodeOid " +
                        Integer.toString(a[i]));
	    } /*</loop>*/
	  
	  a = null;
	} /*/if*/
      
      LOG.exit(trace);
    } /*</method>*/
  
  
  /**
   * getManagedNodes method.  Returns the collection of nodes for which
   * we want to monitor services.
   * 
   * @return A collection of nodes for which we want to monitor services.
   */
  public HashSet getManagedNodes()
    {
      // Callers get a copy; changing it does not touch the cache, and later cache changes do not
      // show in it.
      return new HashSet(managedNodeOids);
    } /*</method>*/
  
  
  /**
   * <code>getUnmanagedNodes</code> is an accessor that provides
   * clients with the collection of unmanaged nodes (for which we do not
   * want to monitor services).
   * 
   * @return A collection of nodes for which we do not want to monitor services.
   */
  public HashSet getUnmanagedNodes()
    {
      return new HashSet(unmanagedNodeOids);
    } /*</method>*/
  
  
  /**
   * <code>getAllNodes</code> is an accessor that provides the caller
   * with the union of the managed and unmanaged nodes.
   * 
   * @return A collection of the union of managed and unmanaged nodes.
   */
  public HashSet getAllNodes()
    {
      // Because each OID is in only one of the two sets, the union has one entry per cached node.
      HashSet tmpSet = new HashSet(managedNodeOids);
      
      tmpSet.addAll(unmanagedNodeOids);
      
      return tmpSet;
    } /*</method>*/
  
  
  /**
   * <code>getNodeObject</code> provides the caller with access to a
   * cached node object.  Note that it does <em>not</em> cause a new
   * node object to be created.
   * 
   * @param nodeOid The caller-specified node OID.
   * @return The node object corresponding to the caller-specified node OID.
   */
  public NodeObject getNodeObject(int nodeOid)
    {
      // Lookup only; returns null for an OID that was never added or has been deleted.
      Integer nodeOidI = new Integer(nodeOid);
      
      return (NodeObject)nodesMap.get(nodeOidI);
    } /*</method>*/
  
  
  /**
   * getNodeOid method.
   * 
   * @param hostName The caller-specified hostname.
   * @return The node OID corresponding to the caller-specified
   * hostname; 0 if non-existent.
   */
  public int getNodeOid(String hostName)
    {
      NvTrace trace = new NvTrace("getNodeOid",new Object[]{hostName});
      
      LOG.entry(trace);

      // 0 is the not-found result. With a null hostName the loop never runs and 0 is returned.
      int i = 0;
      
      synchronized (nodesMap)
      {
      Iterator iter = nodesMap.entrySet().iterator();
      
      while ((null != hostName) &&
	     iter.hasNext())
	{
	  Map.Entry me = (Map.Entry)iter.next();
	  
	  Integer k = (Integer)me.getKey();
	  NodeObject v = (NodeObject)me.getValue();
	  
	  // Linear scan; the first node whose host name matches exactly, case included, wins.
	  if (hostName.equals(v.getHostName()))
	    {
	      i = v.getNodeId();

	      LOG.debug(trace,"Found node; " +
                        "Key=" + k + "; " +
			"nodeOid=" + v.getNodeId() + "; " +
			"ovwStatus=" + v.getOvwStatus() + "; " +
			"IP address=" + v.getPrimaryIpAddr() + "; " +
			"hostName=" + v.getHostName());
	      
	      break;
	    } /*/if*/
	} /*</loop>*/
      } /*</synchronized>*/
      
      LOG.exit(trace,i);
      
      return i;
    } /*</method>*/
  
  
  /**
   * nodeAddressChanged method.
   * 
   * @param nodeOid The caller-specified node OID.
   * @param ipAddr The correct IP address
   */
  public void nodeAddressChanged(int nodeOid,
			         String ipAddr)
    {
      NvTrace trace =
        new NvTrace("nodeAddressChanged",new Object[]{new Integer(nodeOid),
                                                      ipAddr});
      
      LOG.entry(trace);
      
      NodeObject no = getNodeObject(nodeOid);
      
      if (null != no)
	{
	  // NodeObject keeps the previous primary address as a secondary when the primary changes.
	  no.setPrimaryIpAddr(ipAddr);
	
	  LOG.debug(trace,"changed node " +
                    Integer.toString(nodeOid) +
                    "'s IP (SNMP) address to " +
                    ipAddr);
	} /*/if*/
      
      LOG.exit(trace);
    } /*</method>*/
  
  
  /**
   * nodeUp method.
   * 
   * @param nodeOid The caller-specified node OID.
   */
  public void nodeUp(int nodeOid)
    {
      NvTrace trace = new NvTrace("nodeUp",new Object[]{new Integer(nodeOid)});
      
      LOG.entry(trace);
      
      NodeObject no = getNodeObject(nodeOid);
      
      if (null != no)
	{
	  // 5 == unmanaged status; 2 == normal status
	  if (5 != no.getOvwStatus())
	    {
	      // An unmanaged node (5) keeps its status whatever the event; only manageNode takes it
	      // out of that state. nodeMarginal and nodeDown follow the same rule.
	      no.setOvwStatus(2);
	    
	      LOG.debug(trace,"changed node " +
                        Integer.toString(nodeOid) +
                        "'s status to Normal");
	    } /*/if*/
	} /*/if*/
      
      LOG.exit(trace);
    } /*</method>*/
  
  
  /**
   * nodeMarginal method.
   * 
   * @param nodeOid The caller-specified node OID.
   */
  public void nodeMarginal(int nodeOid)
    {
      NvTrace trace =
        new NvTrace("nodeMarginal",new Object[]{new Integer(nodeOid)});
      
      LOG.entry(trace);
      
      NodeObject no = getNodeObject(nodeOid);
      
      if (null != no)
	{
	  // 5 == unmanaged status; 3 == marginal status
	  if (5 != no.getOvwStatus())
	    {
	      no.setOvwStatus(3);
	    
	      LOG.debug(trace,"changed node " +
                        Integer.toString(nodeOid) +
                        "'s status to Marginal");
	    } /*/if*/
	} /*/if*/
      
      LOG.exit(trace);
    } /*</method>*/
  
  
  /**
   * nodeDown method.
   * 
   * @param nodeOid The caller-specified node OID.
   */
  public void nodeDown(int nodeOid)
    {
      NvTrace trace =
        new NvTrace("nodeDown",new Object[]{new Integer(nodeOid)});
      
      LOG.entry(trace);
      
      NodeObject no = getNodeObject(nodeOid);
      
      if (null != no)
	{
	  // 5 == unmanaged status; 4 == critical status
	  if (5 != no.getOvwStatus())
	    {
	      no.setOvwStatus(4);
	    
	      LOG.debug(trace,"changed node " +
                        Integer.toString(nodeOid) +
                        "'s status to Critical");
	    } /*/if*/
	} /*/if*/
      
      LOG.exit(trace);
    } /*</method>*/
  
  
  /**
   * addNode method.  This method is only called when initially
   * populating the node map.  This allows us to "skip" the service
   * discovery phase on these node initially.  They will undergo Service
   * Discovery only if their Management Status is changed to Managed.
   * 
   * @param nodeOid The caller-specified node OID.
   * @param populating Indicates whether we are initially populating the
   * node map.
   */
  private void addNode(int nodeOid,
		       boolean populating)
    {
      NvTrace trace =
        new NvTrace("addNode",new Object[]{new Integer(nodeOid),
                                           new Boolean(populating)});
      
      LOG.entry(trace);
      
      // An OID that is already cached is left untouched, and its NodeObject is not rebuilt from
      // the database.
      if (null == getNodeObject(nodeOid))
	{
	  // Building the NodeObject reads the node's values from the OVW database, so its status is
	  // known before the set is chosen.
	  NodeObject no = new NodeObject(nodeOid,
		                         servmon.getRetrieveSecondaryIpAddrs());
	
	  Integer nodeOidI = new Integer(nodeOid);
	  
	  // 5 == unmanaged status
	  if (5 == no.getOvwStatus())
	    {
	      unmanagedNodeOids.add(nodeOidI);
		
	      LOG.debug(trace,"added node " +
                        nodeOidI.toString() +
                        " to UNmanagedNodeOids");
	    } /*/if*/
	  else
	    {
	      managedNodeOids.add(nodeOidI);
		
	      LOG.debug(trace,"added node " +
                        nodeOidI.toString() +
                        " to managedNodeOids");
	    } /*/else*/
      	  
	  nodesMap.put(nodeOidI,no);
	} /*/if*/
      
      LOG.exit(trace);
    } /*</method>*/
  
  
  /**
   * addNode method.  Adds a node to the node map and starts service
   * discovery on it.
   * 
   * @param nodeOid The caller-specified node OID.
   */
  public void addNode(int nodeOid)
    {
      NvTrace trace = new NvTrace("addNode",new Object[]{new Integer(nodeOid)});
      
      LOG.entry(trace);
      
      // Adding an OID that is already cached does nothing, including the discovery request below.
      if (null == getNodeObject(nodeOid))
	{
	  NodeObject no = new NodeObject(nodeOid,
		                         servmon.getRetrieveSecondaryIpAddrs());
	
	  Integer nodeOidI = new Integer(nodeOid);
	  
	  // 5 == unmanaged status
	  if (5 == no.getOvwStatus())
	    {
	      unmanagedNodeOids.add(nodeOidI);
		
	      LOG.debug(trace,"added node " +
                        nodeOidI.toString() +
                        " to UNmanagedNodeOids");
	    } /*/if*/
	  else
	    {
	      managedNodeOids.add(nodeOidI);
		
	      LOG.debug(trace,"added node " +
                        nodeOidI.toString() +
                        " to managedNodeOids");
	    } /*/else*/
      	  
	  nodesMap.put(nodeOidI,no);
	  
	  // Discovery is requested only from DiscoverServiceMonitors whose selection criteria is this
	  // manager; other monitors are left alone.
	  Iterator iter = servmon.getServiceMonitors().iterator();
	  
	  while (iter.hasNext())
	    {
	      ServiceMonitor sm = (ServiceMonitor)iter.next();
	    
	      if (this == sm.getNodeSelectionCriteria())
		{
		  if (sm instanceof DiscoverServiceMonitor)
		    {
		      ((DiscoverServiceMonitor) sm).manageNode(nodeOid);
		    } /*/if*/
		} /*/if*/
	    } /*</loop>*/
	} /*/if*/
      
      LOG.exit(trace);
    } /*</method>*/
  
  
  /**
   * deleteNode method.
   * 
   * @param nodeOid The caller-specified node OID.
   */
  public void deleteNode(int nodeOid)
    {
      NvTrace trace =
        new NvTrace("deleteNode",new Object[]{new Integer(nodeOid)});
      
      LOG.entry(trace);
      
      NodeObject no = getNodeObject(nodeOid);
      
      // An unknown OID does nothing. For a known one, properties, queue and service cleanup all
      // run before the node leaves the cache.
      if (null != no)
	{
	  //
	  // Remove any property entries from the properties file...
	  //
	  servmon.removeNodeEntriesFromProperties(no.getHostName());
	  
	  //
	  // Remove any queue entries for the node...
	  //
	  servmon.getWorkerThreadQueue().removeFromQueue(nodeOid);
	  
	  //
	  // Delete the node object from all of the services...
	  //
	  
	  Iterator iter = servmon.getServices().iterator();
	  
	  while (iter.hasNext())
	    {
	      ((NvService) iter.next()).deleteServiceObject(no.getNodeId(),
			                                    true);
	    } /*</loop>*/
	  
	  Integer nodeOidI = new Integer(nodeOid);
	  
	  if (nodesMap.containsKey(nodeOidI))
	    {
	      nodesMap.remove(nodeOidI);
		
	      LOG.debug(trace,"deleted node " +
                        nodeOidI.toString() +
                        " from nodesMap");
	    } /*/if*/
	  
	  // The else-if relies on an OID being in only one of the two sets.
	  if (managedNodeOids.contains(nodeOidI))
	    {
	      managedNodeOids.remove(nodeOidI);
		
	      LOG.debug(trace,"deleted node " +
                        nodeOidI.toString() +
                        " from managedNodeOids");
	    } /*/if*/
	  else if (unmanagedNodeOids.contains(nodeOidI))
	    {
	      unmanagedNodeOids.remove(nodeOidI);
		
	      LOG.debug(trace,"deleted node " +
                        nodeOidI.toString() +
                        " from unmanagedNodeOids");
	    } /*/if*/
	} /*/if*/
      
      LOG.exit(trace);
    } /*</method>*/
  
  
  /**
   * manageNode method.
   * 
   * @param nodeOid The caller-specified node OID.
   */
  public void manageNode(int nodeOid)
    {
      NvTrace trace = new NvTrace("manageNode",new Object[]{new Integer(nodeOid)});
      
      LOG.entry(trace);
      
      NodeObject no = getNodeObject(nodeOid);
      
      if (null != no)
	{
	  Integer nodeOidI = new Integer(nodeOid);
	  
	  // Only a node that is currently unmanaged is switched. Managing an already managed node
	  // changes nothing and starts no discovery.
	  if (unmanagedNodeOids.contains(nodeOidI))
	    {
	      //
	      // Remove the node from the unmanagedNodeOids collection
	      // and add it to the managedNodeOids collection...
	      //
	      unmanagedNodeOids.remove(nodeOidI);
	      managedNodeOids.add(nodeOidI);
	      
	      //
	      // and update the cached managed node object status...
	      //
	      no.setOvwStatus(1);

	      LOG.debug(trace,"managed node " + nodeOidI.toString());
	      
	      //
	      // Do node management function...
	      //
	      Iterator iter = servmon.getServiceMonitors().iterator();
	      
	      while (iter.hasNext())
		{
		  ServiceMonitor sm =
		    (ServiceMonitor)iter.next();
		
		  if (this == sm.getNodeSelectionCriteria())
		    {
		      if (sm instanceof DiscoverServiceMonitor)
			{
			  DiscoverServiceMonitor dsm = (DiscoverServiceMonitor)sm;
			
			  StatusServiceMonitor ssm = dsm.getStatusServiceMonitor();
			
			  // Discovery is skipped when the DiscoverServiceMonitor has no status monitor, or
			  // when that monitor's SmartSet already contains the node. The cast requires the
			  // status monitor's selection criteria to be a SmartSet; anything else throws
			  // ClassCastException.
			  if ((null != ssm) &&
			      !((SmartSet) ssm.getNodeSelectionCriteria()).isMember(nodeOid))
			    {
			      dsm.manageNode(nodeOid);
			    } /*/if*/
			} /*/if*/
		    } /*/if*/
		} /*</loop>*/
	    } /*/if*/
	} /*/if*/
      
      LOG.exit(trace);
    } /*</method>*/
  
  
  /**
   * unmanageNode method.
   * 
   * @param nodeOid The caller-specified node OID.
   */
  public void unmanageNode(int nodeOid)
    {
      NvTrace trace = new NvTrace("unmanageNode",new Object[]{new Integer(nodeOid)});
      
      LOG.entry(trace);
      
      NodeObject no = getNodeObject(nodeOid);
      
      if (null != no)
	{
	  Integer nodeOidI = new Integer(nodeOid);
	  
	  // Only a managed node is switched; for an unmanaged node nothing changes. Only the cached
	  // sets and status are updated here.
	  if (managedNodeOids.contains(nodeOidI))
	    {
	      //
	      // Remove the node from the managedNodeOids collection
	      // and add it to the unmanagedNodeOids collection...
	      //
	      managedNodeOids.remove(nodeOidI);
	      unmanagedNodeOids.add(nodeOidI);
	      
	      //
	      // and update the cached managed node object status
	      // (5 == unmanaged status)...
	      //
	      no.setOvwStatus(5);

	      LOG.debug(trace,"unmanaged node " +
                        nodeOidI.toString());
	    } /*/if*/
	} /*/if*/
      
      LOG.exit(trace);
    } /*</method>*/
  
  
  /**
   * forcedPoll method.
   * 
   * @param hostName The caller-specified hostname.
   */
  public void forcedPoll(String hostName)
    {
      NvTrace trace = new NvTrace("forcedPoll",new Object[]{hostName});
      
      LOG.entry(trace);
      
      // An unknown or null host name yields OID 0, so the poll goes ahead only if a node is cached
      // under OID 0.
      int nodeOid = getNodeOid(hostName);
      
      NodeObject no = getNodeObject(nodeOid);
      
      if (null != no)
	{
	  Integer nodeOidI = new Integer(nodeOid);
	  
	  // Unmanaged nodes are never polled on demand; the request is only logged.
	  if (managedNodeOids.contains(nodeOidI))
	    {
	      LOG.trace(trace,"INFO -- Attempting Demand Poll on node object " +
                        nodeOidI.toString());
	
	      Iterator iter = servmon.getServiceMonitors().iterator();
	      
	      while (iter.hasNext())
		{
		  ServiceMonitor sm = (ServiceMonitor)iter.next();
		
		  if (this == sm.getNodeSelectionCriteria())
		    {
		      if (sm instanceof DiscoverServiceMonitor)
			{
			  DiscoverServiceMonitor dsm = (DiscoverServiceMonitor) sm;
			
			  StatusServiceMonitor ssm = dsm.getStatusServiceMonitor();
			
			  // Same filter as manageNode: the request goes only through a status monitor whose
			  // SmartSet does not yet contain the node.
			  if ((null != ssm) &&
			      !((SmartSet) ssm.getNodeSelectionCriteria()).isMember(nodeOid))
			    {
			      dsm.manageNode(nodeOid);
			    } /*/if*/
			} /*/if*/
		    } /*/if*/
		} /*</loop>*/
	    } /*/if*/
	  else
	    {
	      LOG.trace(trace,"INFO -- Skipping Demand Poll on unmanaged node " +
                        hostName);
	    } /*</else>*/
	} /*/if*/
      
      LOG.exit(trace);
    } /*</method>*/
  
  
  /**
   * interfaceAdded method.
   * 
   * @param nodeOid The caller-specified node OID.
   * @param ipAddr The IP address.
   */
  void interfaceAdded(int nodeOid,
		      String ipAddr)
    {
      NvTrace trace = new NvTrace("interfaceAdded",new Object[]{new Integer(nodeOid),
                                                                ipAddr});
      
      LOG.entry(trace);
      
      NodeObject no = getNodeObject(nodeOid);
      
      if (null != no)
	{
	  // If the node has no primary address yet, NodeObject makes this address the primary instead
	  // of a secondary.
	  no.addSecondaryIpAddr(ipAddr);
	} /*/if*/
      
      LOG.exit(trace);
    } /*</method>*/
  
  
  /**
   * interfaceDeleted method.
   * 
   * @param nodeOid The caller-specified node OID.
   * @param ipAddr The IP address.
   */
  void interfaceDeleted(int nodeOid,
		        String ipAddr)
    {
      NvTrace trace = new NvTrace("interfaceDeleted",new Object[]{new Integer(nodeOid),
                                                                  ipAddr});
      
      LOG.entry(trace);
      
      NodeObject no = getNodeObject(nodeOid);
      
      if (null != no)
	{
	  // If this was the primary, NodeObject promotes one of the secondary addresses, if there is
	  // one.
	  no.removeIpAddr(ipAddr);
	  
	  LOG.trace(trace,"INFO -- Removed IP address '" +
                    ipAddr +
                    "' from node object " +
                    Integer.toString(nodeOid));
	} /*/if*/
      
      LOG.exit(trace);
    } /*</method>*/
  
  
  /**
   * dump method.
   * 
   * @param dumpType The criteria for the data to be dumped
   * (102: managed nodes; 103: unmanaged nodes; 101: all nodes).
   */
  public void dump(int dumpType)
    {
      NvTrace trace = new NvTrace("dump",new Object[]{new Integer(dumpType)});
      
      LOG.entry(trace);
      
      // Any other dumpType logs nothing beyond entry and exit.
      if (SERVMON_OPCODE_DUMP_MANAGED_NODE_OIDS == dumpType)
	{
	  LOG.trace(trace,"MANAGED_NODE_OIDS: " +
                    managedNodeOids.size() +
                    " elements:");
	  
	  Iterator iter = managedNodeOids.iterator();
	  
	  while (iter.hasNext())
	    {
	      LOG.trace(trace,"   " + iter.next());
	    } /*/while*/
	} /*/if*/
      else if (SERVMON_OPCODE_DUMP_UNMANAGED_NODE_OIDS == dumpType)
	{
	  LOG.trace(trace,"UNMANAGED_NODE_OIDS: " +
                    unmanagedNodeOids.size() +
                    " elements:");
	  
	  Iterator iter = unmanagedNodeOids.iterator();
	  
	  while (iter.hasNext())
	    {
	      LOG.trace(trace,"   " + iter.next());
	    } /*/while*/
	} /*/if*/
      else if (101 == dumpType)
	{
	  LOG.trace(trace,"ALL_NODES: " +
                    nodesMap.size() +
                    " elements:");
	  
	  // 101 walks nodesMap, which holds managed and unmanaged nodes alike.
	  Iterator iter = nodesMap.entrySet().iterator();
	  
	  while (iter.hasNext())
	    {
	      Map.Entry me = (Map.Entry)iter.next();
	    
	      Integer k = (Integer)me.getKey();
	      NodeObject v = (NodeObject)me.getValue();
	    
	      LOG.trace(trace,"   " + "Key=" + k + "; " +
                        "nodeOid=" + v.getNodeId() + "; " +
                        "ovwStatus=" + v.getOvwStatus() + "; " +
                        "hostName=" + v.getHostName());
	    } /*/while*/
	} /*/if*/
      
      LOG.exit(trace);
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
	  // The checked ClassNotFoundException becomes an Error so that this method can be called from
	  // a static field initializer, which may not throw checked exceptions.
	  throw new NoClassDefFoundError(cnfe.getMessage());
	} /*</catch>*/

      return c;
    } /*</method>*/
  } /*</class>*/
