/*
 * Base class for named node collections. It keeps the collection's nodes split into a managed and
 * an unmanaged set, plus a list of DiscoverServiceMonitors to be told about changes. The normal
 * constructor resolves the collection through the Nvcold singleton and sorts each node by the
 * status its NodeManager object reports; the temporary constructor sets only the name and the API
 * handle. Subclasses implement the seven change handlers on top of isMember and the shared sets.
 * flushMembership empties the sets by routing each node through the subclass's removeNode.
 */
package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

// abstract base class for one of a # of users who implement INodeSelectionCriteria
abstract class SmartSet implements INodeSelectionCriteria, IServmonConstants {

    protected String name;
    protected Nvcold nvcoldApi;

    /**
     * Synchronized sets of Integer node ids; a node appears in at most one of them, and both are
     * null for temporary instances.
     */
    protected Set managedNodeOids;
    protected Set unmanagedNodeOids;

    protected ArrayList discoverServiceMonitors;

    static final NvLogger LOG = 
        new NvLogger(SmartSet.smartSetClass != null ? SmartSet.smartSetClass
                : (SmartSet.smartSetClass = classForName("com.syrerio.netview.servmon.SmartSet")));
    static Class smartSetClass;

    // works with any subset name we are provided with
    
    public SmartSet(String smartSetName)
    {
        NvTrace trace = new NvTrace("SmartSet", new Object[] { smartSetName } );
        LOG.entry(trace);
    
        name = smartSetName;
        managedNodeOids = Collections.synchronizedSet(new HashSet());
        unmanagedNodeOids = Collections.synchronizedSet(new HashSet());

        discoverServiceMonitors = new ArrayList();
        Collections.synchronizedList(discoverServiceMonitors);

        nvcoldApi = Nvcold.getInstance();

        LOG.debug(trace, "created SmartSet: " + smartSetName);
        
        // Runs before any subclass constructor body; populate uses only the name, the API handle
        // and the two sets created just above.
        populate();
    
        LOG.exit(trace);
    }

    // Temp ctor
    public SmartSet(String smartSetName, boolean temp)
    {
        NvTrace trace = new NvTrace("SmartSet", new Object[] { smartSetName, temp? Boolean.TRUE: Boolean.FALSE});
        LOG.entry(trace);

        name = smartSetName;
        managedNodeOids = null;
        unmanagedNodeOids = null;
        discoverServiceMonitors = null;

        nvcoldApi = Nvcold.getInstance();

        LOG.debug(trace, "Temporary SmartSet() created named: " + smartSetName);
        
        LOG.exit(trace);
    }


    // fills the managed and unmanaged nodelists with the current underlying collection members
    private void populate()
    {
        NvTrace trace = new NvTrace("populate");
        LOG.entry(trace);

        // True only for instances from the normal constructor; the temporary one leaves both sets
        // null.
        if (null != managedNodeOids && null != unmanagedNodeOids)
        {
            ObjectIdList subset = nvcoldApi.nvCollectionResolve(name);
            LOG.debug(trace, "populating SmartSet '" + name + "' with " + subset.getCount() + " nodes");
            NodeManager nodeManager = NodeManager.getInstance();
    
            for (int index = 0; index < subset.getCount(); index++)
            {
                int nodeOid = subset.getSpecificObjectId(index);
                Integer nodeIDInteger = new Integer(nodeOid);
    
                // Oids with no NodeObject go into neither set, so membership can be smaller than
                // getCount(). For example, ids with statuses 5 and 2 plus one unknown id yield one
                // unmanaged node, one managed node and one dropped id.
                NodeObject node = nodeManager.getNodeObject(nodeOid);
                if (null != node)
                {   // did we actually get a node object?
                    // is the node unmanaged? (ovw status 5)
                    if (5 == node.getOvwStatus())
                    {
                        unmanagedNodeOids.add(nodeIDInteger);
                        LOG.debug(trace, "added node "+ node.getHostName() + " to unmanagedNodeOids for SmartSet: " + name);
                    }
                    else
                    {
                        managedNodeOids.add(nodeIDInteger);
                        LOG.debug(trace, "added node "+ node.getHostName() + " to managedNodeOids for SmartSet: " + name);
                    }
                }
            }        
    
            subset = null;
        }

        LOG.exit(trace);
        
    }  // private void populate()
    

    public String getName()
    {
        return name;
    }

    public void addDiscoverServiceMonitor(DiscoverServiceMonitor discoveryServiceMonitor)
    {
        NvTrace trace = new NvTrace("addDiscoverServiceMonitor", new Object[] { discoveryServiceMonitor });
        LOG.entry(trace);

        // Adds are serialized on the list object itself, and duplicates are not checked, so a
        // monitor added twice is called twice for each change.
        synchronized (discoverServiceMonitors)
        {
            discoverServiceMonitors.add(discoveryServiceMonitor);
        }
        LOG.debug(trace, "added monitor '" + discoveryServiceMonitor.getName() + "' monitor to SmartSet: " + name);

        LOG.exit(trace);
    }

    public ArrayList getDiscoverServiceMonitors()
    {
        // Returns the live list rather than a copy, so changes made by a caller affect which
        // monitors are notified.
        return discoverServiceMonitors;
    }

    public HashSet getManagedNodes()
    {
        // Snapshot copy: later membership changes don't show in it, and changes made to it don't
        // affect the set.
        return new HashSet(managedNodeOids);
    }

    public HashSet getUnmanagedNodes()
    {
        return new HashSet(unmanagedNodeOids);
    }

    public HashSet getAllNodes()
    {
        // Union of both sets in a fresh HashSet; because a node is in at most one set, its size
        // equals the member count.
        HashSet copySet = new HashSet(managedNodeOids);
        copySet.addAll(unmanagedNodeOids);
        return copySet;
    }

    public boolean isMember(int nodeOid)
    {
        NvTrace trace = new NvTrace("isMember", new Object[] { new Integer(nodeOid) } );
        LOG.entry(trace);

        // The managed set is checked first, and the unmanaged set is searched only on a miss.
        boolean isMember = false;
        Integer nodeIDInteger = new Integer(nodeOid);

        // is this an Integer in the set
        if (managedNodeOids.contains(nodeIDInteger))
        {   
            // yes - in the managed set
            isMember = true;
        }
        else
        {
            if (unmanagedNodeOids.contains(nodeIDInteger))
            {   
                // in the unmanaged set
                isMember = true;
            }
        }

        LOG.debug(trace, "nodeOid " + Integer.toString(nodeOid) + "'s membership in SmartSet '" + 
                            name + "' is: " + isMember);

        LOG.exit(trace, isMember);

        return isMember;
    }

    public void flushMembership()
    {
        NvTrace trace = new NvTrace("flushMembership");
        LOG.entry(trace);

        if (null != managedNodeOids && null != unmanagedNodeOids)
        {
            // Iterates a copy because removeNode modifies the live sets; each removal goes through
            // the subclass handler and so notifies that subclass's monitors.
            HashSet allNodes = getAllNodes();
            for (Iterator itor=allNodes.iterator(); itor.hasNext(); )
            {
                removeNode(((Integer)(itor.next())));
            }
    
            // Clears whatever is left after the per-node removals, ending with both sets empty.
            managedNodeOids.clear();
            unmanagedNodeOids.clear();
        }

        LOG.exit(trace);
        
    } // flushMembership

    /**
     * Change handlers for the underlying collection; each subclass decides how the membership sets
     * change and which monitors are told.
     */
    abstract public void addNode(int nodeOid);
    abstract public void removeNode(int nodeOid);
    abstract public void manageNode(int nodeOid);
    abstract public void unmanageNode(int nodeOid);
    abstract public void manageService(int nodeOid);
    abstract public void unmanageService(int nodeOid);
    abstract public void forcedPoll(int nodeOid);

    
    /**
     * Same helper as in the subclass: it turns a failed class lookup into NoClassDefFoundError for
     * use in the static LOG initializer.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

} // end of base SmartSet class
