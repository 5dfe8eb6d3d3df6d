package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is used to maintain the business logic involved in matching nodes
 * to SmartSets of various types.  Because there are two distinct types of 
 * SmartSet implementations, there are also two distinct SmartSet map types
 * (one being a map of "ServiceSmartSets", or SmartSets managed by the NetView
 * Service Monitor, and one being a map of "UserSmartSets", or SmartSets whose
 * membership is managed via the Graphical User Interface.
 * 
 * There is a single instance of this class, created through createInstance()
 * and obtained through getInstance().
 */
class SmartSetManager implements IServmonConstants
{
  /**
   * A Map of ServiceSmartSets which are managed by the NetView Service Monitor.
   */
	private Map serviceSmartSetMap = Collections.synchronizedMap(new HashMap());
  
	/** 
	 * A Map of UserSmartSets which are managed by administrative GUI operations
	 * on nodes and objects. 
	 */
  private Map userSmartSetMap    = Collections.synchronizedMap(new HashMap());

  /**
   * Set by createInstance and cleared by destroyInstance; getInstance returns whatever is here,
   * including null before creation or after destruction.
   */
  private static SmartSetManager instance = null;

  /**
   * These following entries are to set up tracing and debug functionality.
   */
	static Class smartSetManagerClass;
	/**
	 * smartSetManagerClass is still null when this initializer runs, so the class is always looked
	 * up by name. loadClass turns a failed lookup into NoClassDefFoundError, so the static
	 * initializer needs no checked-exception handling.
	 */
	static final NvLogger LOG = new NvLogger(smartSetManagerClass == null ? smartSetManagerClass = loadClass("com.syrerio.netview.servmon.SmartSetManager") : smartSetManagerClass);

	/**
	 * Private constructor
	 */
  private SmartSetManager()
  {
  }

  /**
   * Create and return the singleton instance of this class.
   * 
   * @return the singleton instance of this class.
   */
  public static SmartSetManager createInstance()
  {
    NvTrace trace = new NvTrace("createInstance");
    LOG.entry(trace);
    // Repeated calls return the same object. A call after destroyInstance builds a new instance
    // whose maps start empty.
    if (null == instance) 
    {
      instance = new SmartSetManager();
    }
    LOG.exit(trace, instance);
    return(instance);
  }
  
  /**
   * Destroy the singleton instance of this Class.
   */
  public static void destroyInstance()
  {
    NvTrace trace = new NvTrace("destroyInstance");
    LOG.entry(trace);
    // Only the static reference is dropped. Callers that already hold the old instance keep using
    // it and its maps.
    instance = null;
    LOG.exit(trace);
  }
  
  /**
	 * Returns the singleton instance of this class.
	 * 
	 * @return the singleton instance of this class
	 */
	public static SmartSetManager getInstance()
	{
		// Returns null until createInstance has run, so callers must be prepared for null.
		return instance;
	}

  /**
   * Add a new ServiceSmartSet to the SmartSet Map
   *
   * @param name - the name of the SmartSet to be added
   * @param smartSet - the SmartSet object to be added
   */
  public void addServiceSmartSet(String name, ServiceSmartSet smartSet)
  {
    Object[] paramList = new Object[] {name, smartSet};
    NvTrace trace = new NvTrace("addServiceSmartSet", paramList);
    LOG.entry(trace);
    // put replaces any set already stored under this name. The two maps are independent, so the
    // same name can exist in both.
    serviceSmartSetMap.put(name, smartSet);
    LOG.debug(trace, "ServiceSmartSet map added: " + name);
    LOG.exit(trace);
  }

  /**
   * Add a new UserSmartSet to the SmartSet Map
   *
   * @param name - the name of the SmartSet to be added
   * @param smartSet - the SmartSet object to be mapped
   */
  public void addUserSmartSet(String name, UserSmartSet smartSet)
  {
    Object[] paramList = new Object[] {name, smartSet};
    NvTrace trace = new NvTrace("addUserSmartSet", paramList);
    LOG.entry(trace);
    userSmartSetMap.put(name, smartSet);
    LOG.debug(trace, "UserSmartSetMap added: " + name);
    LOG.exit(trace);
  }

  /**
   * Return the SmartSet object with the given name
   *
   * @param name - the name of the SmartSet to return
   * @return the SmartSet object with the given name, or null if there is none
   */
  public SmartSet getSmartSet(String name)
  {
    // The service map is checked before the user map, so if a name exists in both, the
    // ServiceSmartSet is returned. A null or unknown name yields null.
    SmartSet resultSet = null;

    if(null == name)
    {
      // do nothing; return a null SmartSet object
      resultSet = null; 
    }
    else if (serviceSmartSetMap.containsKey(name))
    {
      resultSet = (SmartSet)serviceSmartSetMap.get(name);
    }
    else if (userSmartSetMap.containsKey(name))
    {
      resultSet = (SmartSet)userSmartSetMap.get(name);
    }
    return(resultSet);
  }

  /**
   * Return all SmartSets in the system (both user and service).
   *
   * @return a copy of the map of all SmartSets, keyed by name
   */
  public HashMap getAllSmartSets()
  {
    // User sets are copied in last, so where a name is in both maps the copy holds the
    // UserSmartSet, the opposite of getSmartSet. Callers iterate this copy, so adding or removing
    // sets during their loop does not disturb it.
    HashMap resultMap = new HashMap(serviceSmartSetMap);
      
    resultMap.putAll(userSmartSetMap);
      
    return resultMap;
  }

  /**
   * Return all UserSmartSets.
   *
   * @return a copy of the map of UserSmartSets, keyed by name
   */
  public HashMap getUserSmartSets()
  {
    // A fresh copy on every call; changes to the returned map never reach the manager.
    return new HashMap(userSmartSetMap);
  }

  /**
   * Return all ServiceSmartSets.
   *
   * @return a copy of the map of ServiceSmartSets, keyed by name
   */
  public HashMap getServiceSmartSets()
  {
    NvTrace trace = new NvTrace("getServiceSmartSets");

    HashMap returnMap = new HashMap(serviceSmartSetMap);

    return(returnMap);
  }

  /**
   * There are many occasions when we need the node Oid associated
   * to a node name.  Most of these have to go through the SmartSet object,
   * but we don't control that code.  So, we provide and interface to resolve
   * node names to Oid's no matter where we are.
   * 
   * @param nodeName
   * @return int nodeOid - will be 0 if there was a problem
   */
  public int getNodeOid(String nodeName)
  {
    Object[] paramList = 
      new Object[] { nodeName };
    NvTrace trace = new NvTrace("getNodeOid", paramList);
    LOG.entry(trace);
    // 0 is returned when NodeManager has no instance; otherwise the value comes straight from
    // NodeManager.
    int nodeOid = 0;
    NodeManager nodeMgr = NodeManager.getInstance();
    
    if (null != nodeMgr)
    {
      nodeOid = nodeMgr.getNodeOid(nodeName);
    }
    
    LOG.exit(trace, nodeOid);
    return(nodeOid);
  }

  /**
   * A Service Object was just managed in Ovw.  This object could be an object
   * from the NetView Service Monitor, or could be one from another Service
   * Management Component (such as SNA Services).
   *
   * @param serviceObjectOid 
   * @param nodeOid
   *
   */
  public void serviceObjectManaged(int serviceObjectOid, int nodeOid)
  {
    Object[] paramList = 
      new Object[] {new Integer(serviceObjectOid), 
                    new Integer(nodeOid) };
    NvTrace trace = new NvTrace("serviceObjectManaged", paramList);
    LOG.entry(trace);
    String smartSetName = null;
    String objectDescription = Ovwdb.getInstance().OvwdbObjectIdToSelectionName(serviceObjectOid);

    if (null != objectDescription && objectDescription.indexOf(".CF") >= 0)
    {
      // the SmartSet name lies between the first ':' and ".CF"
      smartSetName = 
        objectDescription.substring(objectDescription.indexOf(':')+1, 
                                    objectDescription.indexOf(".CF"));
      LOG.debug(trace, "Extracted ServiceSmartSet name '" + smartSetName + 
        "' from service object #" + Integer.toString(serviceObjectOid));
    }

    // Only a positive node Oid is acted on; 0, which getNodeOid returns on a problem, is skipped.
    // A name with no matching set is ignored.
    if (null != smartSetName && nodeOid > 0)
    {
      ServiceSmartSet smartSet = (ServiceSmartSet)serviceSmartSetMap.get(smartSetName);
      if(null != smartSet)
      {
        smartSet.manageService(nodeOid);
        LOG.debug(trace, "managing node " + Integer.toString(nodeOid) +
          "/Service SmartSet: " + smartSetName);
      }
    }
    LOG.exit(trace);
  }

  /**
   * A Service Object was just unmanaged in Ovw.  This object could be an object
   * from the NetView Service Monitor, or could be one from another Service
   * Management Component (such as SNA Services).
   *
   * @param serviceObjectOid 
   * @param nodeOid
   *
   */
  public void serviceObjectUnmanaged(int serviceObjectOid, int nodeOid)
  {
    Object[] paramList = 
      new Object[] {new Integer(serviceObjectOid), 
                    new Integer(nodeOid) };
    NvTrace trace = new NvTrace("serviceObjectUnmanaged", paramList);
    LOG.entry(trace);
    String smartSetName = null;
    String objectDescription = Ovwdb.getInstance().OvwdbObjectIdToSelectionName(serviceObjectOid);

    if (null != objectDescription && objectDescription.indexOf(".CF") >= 0)
    {
      // the SmartSet name lies between the first ':' and ".CF"
      smartSetName = objectDescription.
        substring(objectDescription.indexOf(':')+1, 
                  objectDescription.indexOf(".CF"));
      LOG.debug(trace, "Extracted ServiceSmartSet name '" + smartSetName + 
        "' from service object #" + Integer.toString(serviceObjectOid));
    }
    if (null != smartSetName && nodeOid > 0)
    {
      ServiceSmartSet smartSet = (ServiceSmartSet)serviceSmartSetMap.get(smartSetName);
      if(null != smartSet)
      {
        smartSet.unmanageService(nodeOid);
        LOG.debug(trace, "unmanaging node " + Integer.toString(nodeOid) +
          "/Service SmartSet: " + smartSetName);
      }
    }
    LOG.exit(trace);
  }

  /**
   * A Service Object was just deleted in Ovw.  This object could be an object
   * from the NetView Service Monitor, or could be one from another Service
   * Management Component (such as SNA Services).
   *
   * @param serviceObjectOid 
   * @param nodeOid
   *
   */
  public void serviceObjectDeleted(int serviceObjectOid, int nodeOid)
  {
    Object[] paramList = 
      new Object[] {new Integer(serviceObjectOid), 
                    new Integer(nodeOid) };
    NvTrace trace = new NvTrace("serviceObjectDeleted", paramList);
    LOG.entry(trace);
    // Deletion is only traced; no SmartSet membership changes here.
    LOG.debug(trace, "service object deleted from node " + Integer.toString(nodeOid) +
      "/Service SmartSet: " + Integer.toString(serviceObjectOid));
    LOG.exit(trace);
  }

  /**
   * Add a node to the named SmartSet.
   *
   * @param nodeOid - oid of node to add
   * @param smartSetName - name of the SmartSet
   */
  public void objectAdded(int nodeOid, String smartSetName)
  {
    Object[] paramList = 
      new Object[] {new Integer(nodeOid), smartSetName};
    NvTrace trace = new NvTrace("objectAdded", paramList);
    LOG.entry(trace);
    // A null or unknown name yields no set, so the request is silently dropped.
    SmartSet smartSet = (SmartSet)getSmartSet(smartSetName);
    if(null != smartSet)
    {
      LOG.debug(trace, "adding node " + Integer.toString(nodeOid) +
        " to SmartSet: " + smartSetName + "; informing SmartSet.");
      smartSet.addNode(nodeOid);
    }
    LOG.exit(trace);
  }

  /**
   * Remove a node from the named SmartSet.
   *
   * @param nodeOid - oid of node to remove
   * @param smartSetName - name of the SmartSet
   */
  public void objectRemoved(int nodeOid, String smartSetName)
  {
    Object[] paramList = 
      new Object[] {new Integer(nodeOid), smartSetName};
    NvTrace trace = new NvTrace("objectRemoved", paramList);
    LOG.entry(trace);
    SmartSet smartSet = (SmartSet)getSmartSet(smartSetName);
    if(null != smartSet)
    {
      LOG.debug(trace, "removing node " + Integer.toString(nodeOid) +
        " from SmartSet " + smartSetName + "; informing SmartSet.");
      smartSet.removeNode(nodeOid);
    }
    LOG.exit(trace);
  }

  /**
   * Manage this node in any SmartSet of which it is a member.
   * It is assumed that the given node is already flagged as managed
   * by ovw.  We are simply trying to make sure that this same status
   * is synchronized with any SmartSet(s) to which it belongs.
   * 
   * @param nodeOid
   */
  public void manageNodeInMemberSmartSets(int nodeOid)
  {
    Object[] paramList = 
      new Object[] {new Integer(nodeOid)};
    NvTrace trace = new NvTrace("manageNodeInMemberSmartSets", paramList);
    LOG.entry(trace);

    SmartSet currentSmartSet;

    // The loop runs over a copy of both maps, so each set the node belongs to is informed exactly
    // once per entry. A set stored under one name in both maps appears only once in the copy.
    HashMap allSmartSets = getAllSmartSets();
    for (Iterator i = allSmartSets.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry entry = (Map.Entry)i.next();
      currentSmartSet = (SmartSet)entry.getValue();
      if (currentSmartSet.isMember(nodeOid))
      {
        // We're a member, therefore inform the SmartSet callback that the 
        // given node has entered into managed state. 
        LOG.debug(trace, "managing node " + Integer.toString(nodeOid) +
          " in SmartSet: " + currentSmartSet.getName());
        currentSmartSet.manageNode(nodeOid);
      }
    }
    LOG.exit(trace);
  }


  /**
   * Perform a forcedPoll of this node in any SmartSet of which it is a member.
   * While it would be slightly more efficient to access the correct SmartSet
   * and call its forcedPoll method directly (with an Oid) we lose the ability
   * to have clean, generic access to SmartSet functions.
   *
   * @param nodeName
   */
  public void forcedPollInMemberSmartSets(String nodeName)
  {
    Object[] paramList = 
      new Object[] {nodeName};
    NvTrace trace = new NvTrace("forcedPollInMemberSmartSets", paramList);
    LOG.entry(trace);

    SmartSet currentSmartSet;

    // The name is resolved once, and that Oid is then checked against every set.
    int nodeOid = getNodeOid(nodeName);

    HashMap allSmartSets = getAllSmartSets();
    for (Iterator i = allSmartSets.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry entry = (Map.Entry)i.next();
      currentSmartSet = (SmartSet)entry.getValue();
      if (currentSmartSet.isMember(nodeOid))
      {
        // We're a member, therefore call the appropriate SmartSet forcedPoll method 
        LOG.trace(trace, "INFO -- Attempting Demand Poll on node " + 
          Integer.toString(nodeOid) + "in SmartSet " + currentSmartSet.getName());
        currentSmartSet.forcedPoll(nodeOid);
      }
    }
    LOG.exit(trace);
  }

  /**
   * Unanage this node in any SmartSet of which it is a member.
   * 
   * @param nodeOid
   */
  public void unmanageNodeInMemberSmartSets(int nodeOid)
  {
    Object[] paramList = 
      new Object[] {new Integer(nodeOid)};
    NvTrace trace = new NvTrace("unmanageNodeInMemberSmartSets", paramList);
    LOG.entry(trace);

    SmartSet currentSmartSet;

    HashMap allSmartSets = getAllSmartSets();
    for (Iterator i = allSmartSets.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry entry = (Map.Entry)i.next();
      currentSmartSet = (SmartSet)entry.getValue();
      if (currentSmartSet.isMember(nodeOid))
      {
        // We're a member, therefore inform the SmartSet callback that the 
        // given node has entered into "unmanaged" state. 
        LOG.debug(trace, "unmanaging node " + Integer.toString(nodeOid) +
          " in SmartSet: " + currentSmartSet.getName());
        currentSmartSet.unmanageNode(nodeOid);
      }
    }
    LOG.exit(trace);
  }

  /**
   * Delete this node from any SmartSet of which it is a member.
   * 
   * @param nodeOid
   */
  public void deleteNodeFromMemberSmartSets(int nodeOid)
  {
    Object[] paramList = 
      new Object[] {new Integer(nodeOid)};
    NvTrace trace = new NvTrace("deleteNodeFromMemberSmartSets", paramList);
    LOG.entry(trace);

    SmartSet currentSmartSet;

    HashMap allSmartSets = getAllSmartSets();
    for (Iterator i = allSmartSets.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry entry = (Map.Entry)i.next();
      currentSmartSet = (SmartSet)entry.getValue();
      if (currentSmartSet.isMember(nodeOid))
      {
        // We're a member, therefore inform the SmartSet callback that the 
        // given node has been deleted. 
        LOG.debug(trace, "Removing (deleting) node " + Integer.toString(nodeOid) +
          " from SmartSet: " + currentSmartSet.getName());
        // Deleting a node uses the same removeNode call as objectRemoved, applied to every set
        // that has the node as a member.
        currentSmartSet.removeNode(nodeOid);
      }
    }

    LOG.exit(trace);
  }

  /**
   * A SmartSet has been deleted from the system; flush the membership of the
   * named SmartSet if it is known.
   *
   * @param smartSetName
   */
  public void smartSetDeleted(String smartSetName)
  {
    Object[] paramList = 
      new Object[] {smartSetName};
    NvTrace trace = new NvTrace("smartSetDeleted", paramList);
    LOG.entry(trace);
    SmartSet smartSet = this.getSmartSet(smartSetName);
    if (null != smartSet)
    {
      // The set stays registered in its map under the same name; only its membership is flushed.
      smartSet.flushMembership();
    }
    LOG.exit(trace);
  }

  /**
   * A SmartSet has been added to the system; nothing is done beyond tracing.
   *
   * @param smartSetName
   *
   */
  public void smartSetAdded(String smartSetName)
  {
    Object[] paramList = 
      new Object[] {smartSetName};
    NvTrace trace = new NvTrace("smartSetAdded", paramList);
    LOG.entry(trace);
    LOG.exit(trace);
  }

  /**
   * Dump all SmartSets and their managed and unmanaged nodes to the trace log.
   * 
   */
  public void dump()
  {
    SmartSet currentSmartSet;

    NvTrace trace = new NvTrace("dump");
    LOG.entry(trace);

    HashMap allSmartSets = getAllSmartSets();
    for (Iterator i = allSmartSets.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry entry = (Map.Entry)i.next();
      currentSmartSet = (SmartSet)entry.getValue();

      // For each set, managed nodes are traced first and unmanaged nodes second, each preceded by
      // a count.
      HashSet managedNodes = currentSmartSet.getManagedNodes();
      LOG.trace(trace, "SMARTSET: " + currentSmartSet.getName() + 
        "\n    ManagedNodeOids count: " + Integer.toString(managedNodes.size()));
      for(Iterator j = managedNodes.iterator(); j.hasNext();)
      {
        Integer nodeOid = (Integer)j.next();
        LOG.trace(trace, "        "+nodeOid);
      }

      HashSet unmanagedNodes = currentSmartSet.getUnmanagedNodes();
      LOG.trace(trace, "\n    UnmanagedNodeOids count: " + Integer.toString(unmanagedNodes.size()));
      for(Iterator j = unmanagedNodes.iterator(); j.hasNext();)
      {
        Integer nodeOid = (Integer)j.next();
        LOG.trace(trace, "        "+nodeOid);
      }
    }
    LOG.exit(trace);
  }

  /**
   * Shared by the static LOG initializer. It converts the checked ClassNotFoundException into an
   * Error.
   */
  static Class loadClass(String className) 
  {
    Class rc = null;
    try {
      rc = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    return rc;
  }
}
