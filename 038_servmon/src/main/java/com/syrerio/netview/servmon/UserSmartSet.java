package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.util.Iterator;

/**
 * Smart set whose nodes are added and removed one at a time. Every effective change is forwarded
 * to each DiscoverServiceMonitor in discoverServiceMonitors.
 */
class UserSmartSet extends SmartSet {
    static final NvLogger LOG = new NvLogger(UserSmartSet.userSmartSetClass == null ? UserSmartSet.userSmartSetClass = loadClassByName("com.syrerio.netview.servmon.UserSmartSet") : UserSmartSet.userSmartSetClass);
    static Class userSmartSetClass;

/**
 * Constructor.
 */
UserSmartSet(String name) {
    super(name);
    Object _params_[] = {name};
    NvTrace _nvt_ = new NvTrace("UserSmartSet", _params_);
    LOG.entry(_nvt_);
    LOG.exit(_nvt_);
}

/**
 * This method will add the node oid to the manage node set if it is not
 * already in the unmanaged node set or the managed node set.
 * 
 * @param nodeOid nodeOid to try adding.
 */
public void addNode(int nodeOid) {
    Object _params_[] = {new Integer(nodeOid) };
    NvTrace _nvt_ = new NvTrace("addNode", _params_);
    LOG.entry(_nvt_);
    Integer oidObj = new Integer(nodeOid);
    // Only an oid for which isMember is false is added. Adding a known oid again changes nothing
    // and sends no notices.
    boolean oidIsNew = !isMember(nodeOid);
    if (true == oidIsNew) {
        // Found the nodeOid was not in either list, so add it to managed node list.
        managedNodeOids.add(oidObj);
        LOG.debug(_nvt_, "adding nodeOid " + Integer.toString(nodeOid) + " to UserSmartSet: " + name + "; informing serviceMonitors.");

        Iterator monitorIter = discoverServiceMonitors.iterator();
        while (monitorIter.hasNext()) {
            DiscoverServiceMonitor monitor = (DiscoverServiceMonitor)monitorIter.next();
            monitor.addNode(nodeOid);
        }
    }
    LOG.exit(_nvt_);
}

/**
 * remove a node from a smartset
 * 
 */
public void removeNode(int nodeOid){
	  Object _params_[] = {new Integer(nodeOid) };
	    NvTrace _nvt_ = new NvTrace("removeNode", _params_);
	    LOG.entry(_nvt_);
	    boolean nodeRemoved = false;
	    
		Integer oidObj = new Integer(nodeOid);
		// The managed list is checked first, then the unmanaged one. Monitors are told only when
		// something was actually removed, so removing an unknown oid is silent.
		if (managedNodeOids.contains(oidObj)) {
			managedNodeOids.remove(oidObj);
		     nodeRemoved = true; 
		} else if (unmanagedNodeOids.contains(oidObj)) {
			unmanagedNodeOids.remove(oidObj);
		     nodeRemoved = true; 
		}
		if(nodeRemoved){
		      LOG.debug(_nvt_, "removing nodeOid " + Integer.toString(nodeOid) + " from UserSmartSet: " + name + "; informing serviceMonitors.");
		      Iterator monitorIter = discoverServiceMonitors.iterator();
		      while (monitorIter.hasNext()) {
		          DiscoverServiceMonitor monitor = (DiscoverServiceMonitor)monitorIter.next();
		          monitor.removeNode(nodeOid);
		      }
		}
		LOG.exit(_nvt_);
}

/**
 * This method will mark a node as managed so that it is being tested by all the
 * ServiceMonitors in the set.
 * 
 * @param nodeOid
 */
public void manageNode(int nodeOid) {
    Object _params_[] = {new Integer(nodeOid) };
    NvTrace _nvt_ = new NvTrace("manageNode", _params_);
    LOG.entry(_nvt_);
    Integer oidObj = new Integer(nodeOid);
    // Only a member currently in the unmanaged list moves. Managing a node that is already
    // managed, or unknown, is a no-op with no notices.
    if (true == isMember(nodeOid) && true == unmanagedNodeOids.contains(oidObj)) {
        unmanagedNodeOids.remove(oidObj);
        managedNodeOids.add(oidObj);
        LOG.debug(_nvt_, "managing nodeOid " + Integer.toString(nodeOid) + " in UserSmartSet: " + name + "; informing serviceMonitors.");
        Iterator monitorIter = discoverServiceMonitors.iterator();
        while (monitorIter.hasNext()) {
            DiscoverServiceMonitor monitor = (DiscoverServiceMonitor)monitorIter.next();
            monitor.manageNode(nodeOid);
        }
    }
    LOG.exit(_nvt_);
}

/**
 * This method will mark a node as unmanaged so that it is not being tested by all the
 * ServiceMonitors in the set.
 * 
 * @param nodeOid
 */
public void unmanageNode(int nodeOid) {
    Object _params_[] = {new Integer(nodeOid) };
    NvTrace _nvt_ = new NvTrace("unmanageNode", _params_);
    LOG.entry(_nvt_);
    Integer oidObj = new Integer(nodeOid);
    // Mirror of manageNode: only a member currently in the managed list moves, and other calls
    // send nothing.
    if (true == isMember(nodeOid) && true == managedNodeOids.contains(oidObj)) {
        managedNodeOids.remove(oidObj);
        unmanagedNodeOids.add(oidObj);
        LOG.debug(_nvt_, "unmanaging nodeOid " + Integer.toString(nodeOid) + " in UserSmartSet: " + name + "; informing serviceMonitors.");
        Iterator monitorIter = discoverServiceMonitors.iterator();
        while (monitorIter.hasNext()) {
            DiscoverServiceMonitor monitor = (DiscoverServiceMonitor)monitorIter.next();
            monitor.unmanageNode(nodeOid);
        }
    }
    LOG.exit(_nvt_);
}

/**
 * Informs all the ServiceMonitors in the set that the service on this node is managed.
 *
 */
public void manageService(int nodeOid) {
    Object _params_[] = {new Integer(nodeOid) };
    NvTrace _nvt_ = new NvTrace("manageService", _params_);
    LOG.entry(_nvt_);
    // The lists are left alone. Any member, managed or unmanaged, is forwarded to the monitors.
    if (true == isMember(nodeOid)) {
        LOG.debug(_nvt_, "managing service for nodeOid " + Integer.toString(nodeOid) + " in UserSmartSet: " + name + "; informing serviceMonitors.");
        Iterator monitorIter = discoverServiceMonitors.iterator();
        while (monitorIter.hasNext()) {
            DiscoverServiceMonitor monitor = (DiscoverServiceMonitor)monitorIter.next();
            monitor.manageService(nodeOid);
        }
    }
    LOG.exit(_nvt_);
}

/**
 * Informs all the ServiceMonitors in the set that the service on this node is unmanaged.
 *
 */
public void unmanageService(int nodeOid) {
    Object _params_[] = {new Integer(nodeOid) };
    NvTrace _nvt_ = new NvTrace("unmanageService", _params_);
    LOG.entry(_nvt_);
    if (true == isMember(nodeOid)) {
        LOG.debug(_nvt_, "unmanaging service for nodeOid " + Integer.toString(nodeOid) + " in UserSmartSet: " + name + "; informing serviceMonitors.");
        Iterator monitorIter = discoverServiceMonitors.iterator();
        while (monitorIter.hasNext()) {
            DiscoverServiceMonitor monitor = (DiscoverServiceMonitor)monitorIter.next();
            monitor.unmanageService(nodeOid);
        }
    }
    LOG.exit(_nvt_);
}

/**
 * A demand poll reaches the monitors through manageNode; there is no separate poll call. Unmanaged
 * members are skipped and non-members ignored.
 */
public void forcedPoll(int nodeOid) {
    Object _params_[] = {new Integer(nodeOid) };
    NvTrace _nvt_ = new NvTrace("forcedPoll", _params_);
    LOG.entry(_nvt_);
    Integer oidObj = new Integer(nodeOid);
    if (true == isMember(nodeOid)) {
        if (true == managedNodeOids.contains(oidObj)) {
            LOG.trace(_nvt_, "INFO -- Demand Polling nodeOid " + Integer.toString(nodeOid) + " in ServiceSmartSet: " + name + "; informing serviceMonitors.");
            Iterator monitorIter = discoverServiceMonitors.iterator();
            while (monitorIter.hasNext()) {
                DiscoverServiceMonitor monitor = (DiscoverServiceMonitor)monitorIter.next();
                monitor.manageNode(nodeOid);
            }
        } else {
            LOG.trace(_nvt_, "INFO -- Skipping Demand Poll on unmanaged nodeOid " + Integer.toString(nodeOid) + " in ServiceSmartSet " + name);
        }
    }
    LOG.exit(_nvt_);
}


static Class loadClassByName(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}
}
