/*
 * Tracks the members of a named node collection for service monitoring and passes each membership
 * or management change on to the monitors attached to it. Construction goes through SmartSet,
 * which loads the current members into its managed and unmanaged sets. The constructor then clears
 * the four text attributes and asks the Nvcold API to fill them for the same name. Each change
 * handler first checks membership through isMember and updates the shared managed/unmanaged sets
 * where the change calls for it. It then notifies the single StatusServiceMonitor, if one is set,
 * followed by every DiscoverServiceMonitor in the inherited list, in list order. Re-adding a
 * member, removing a non-member, or re-managing a node that is already managed sends no
 * notifications.
 */
package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.util.Iterator;

// Holds the config of a group of nodes

class ServiceSmartSet extends SmartSet {

    /**
     * Descriptive attributes of the collection; all four start null and hold whatever the
     * nvCollectionGetInfo lookup or the setters below store.
     */
    private String desc;
    private String rule;
    private String svcAttributeName;
    private String svcLabelName;

    /**
     * At most one status monitor per set: once it is non-null, setStatusServiceMonitor leaves it
     * unchanged, and every change handler skips it while it is null.
     */
    private StatusServiceMonitor statusServiceMonitor = null;

    /**
     * Built during static initialization, when serviceSmartSetClass is still null, so the
     * conditional resolves the class by name and caches it in that field; a failed lookup surfaces
     * as NoClassDefFoundError from classForName.
     */
    static final NvLogger LOG = 
        new NvLogger(ServiceSmartSet.serviceSmartSetClass != null ? ServiceSmartSet.serviceSmartSetClass
                : (ServiceSmartSet.serviceSmartSetClass = classForName("com.syrerio.netview.servmon.ServiceSmartSet")));
    static Class serviceSmartSetClass;

    ServiceSmartSet(String name)
    {
        // SmartSet's constructor runs first and fills the managed and unmanaged sets from the
        // collection before any of the lines below.
        super(name);
        NvTrace trace = new NvTrace("ServiceSmartSet", new Object[] { name });
        LOG.entry(trace);

        // Reset after the super call so the attributes reflect only what the following lookup
        // stores for this name.
        desc = null;
        rule = null;
        svcAttributeName = null;
        svcLabelName = null;

        // populate the underlying attributes
        nvcoldApi.nvCollectionGetInfo(this, name);

        // Reports the attributes as the lookup left them; any still unset print as "null".
        LOG.debug(trace, "created ServiceSmartSet '" + super.name + "'; " +
                         "desc=" + desc + "; " +
                         "rule=" + rule + "; " +
                         "svcAttributeName=" + svcAttributeName + "; " +
                         "svcLabelName=" + svcLabelName);
                             
        LOG.exit(trace);
    }

    ServiceSmartSet(String smartSetName, boolean temp)
    {
        // The temporary SmartSet constructor loads no members, and the managed, unmanaged and
        // monitor collections stay null. The membership handlers below dereference them through
        // isMember, so they need an instance from the other constructor. Only the text attributes
        // are fetched here.
        super(smartSetName, temp);
        NvTrace trace = new NvTrace(
                        "ServiceSmartSet", 
                        new Object[] { smartSetName, temp? Boolean.TRUE: Boolean.FALSE });
        LOG.entry(trace);

        desc = null;
        rule = null;
        svcAttributeName = null;
        svcLabelName = null;

        // populate the underlying attributes
        nvcoldApi.nvCollectionGetInfo(this, smartSetName);

        LOG.debug(trace, "created TEMP ServiceSmartSet '" + super.name + "'; " +
                         "desc=" + desc + "; " +
                         "rule=" + rule + "; " +
                         "svcAttributeName=" + svcAttributeName + "; " +
                         "svcLabelName=" + svcLabelName);
                                          
        LOG.exit(trace);
    }

    public String getDesc()
    {
        return desc;
    }

    public String getRule()
    {
        return rule;
    }

    public String getSvcAttributeName()
    {
        return svcAttributeName;
    }

    public String getSvcLabelName()
    {
        return svcLabelName;
    }

    /**
     * Each setter logs the new value at debug level and stores it; null is accepted and stored as
     * is.
     */
    public void setDesc(String descriptionText)
    {
        NvTrace trace = new NvTrace("setDesc", new Object[] { descriptionText } );
        LOG.debug(trace, "setting description to '" + descriptionText + "' in ServiceSmartSet: " + super.name);
        desc  = descriptionText;
    }

    public void setRule(String rule)
    {
        NvTrace trace = new NvTrace("setRule", new Object[] { rule } );
        LOG.debug(trace, "setting rule to '" + rule + " in ServiceSmartSet: " + super.name);
        this.rule = rule;
    }

    public void setSvcAttributeName(String svcMonitorName)
    {
        NvTrace trace = new NvTrace("setSvcAttributeName", new Object[] { svcMonitorName } );
        LOG.debug(trace, "setting SvcAttributeName to '" + svcMonitorName + "' in ServiceSmartSet: " + super.name);
        svcAttributeName  = svcMonitorName;
    }

    public void setSvcLabelName(String svcLabelName)
    {
        NvTrace trace = new NvTrace("setSvcLabelName", new Object[] { svcLabelName } );
        LOG.debug(trace, "setting serviceLabel name to '" + svcLabelName + "' in ServiceSmartSet: " + super.name);
        this.svcLabelName  = svcLabelName;
    }

    /**
     * Builds a one-line summary of the name and the four attributes, logs it at debug level on
     * every call and returns it.
     */
    public String toString()
    {
        NvTrace trace = new NvTrace("toString");
        String str =
                "Name='" + super.name + "'; " + 
                "Desc='" + desc + "'; " + 
                "rule='" + rule + "'; " +
                "svcAttrName='" + svcAttributeName + "'; " +
                "svcLabel='" + svcLabelName + "'.";
        LOG.debug(trace, str);
    
        return str;
    }

    public StatusServiceMonitor getStatusServiceMonitor()
    {
        return statusServiceMonitor;
    }

    /**
     * The first assignment wins: a later call leaves the current monitor in place and only traces
     * the ignored one. Both branches call getName on the argument, so it must not be null.
     */
    public void setStatusServiceMonitor(StatusServiceMonitor serviceMonitor)
    {
        NvTrace trace = new NvTrace("setStatusServiceMonitor", new Object[] { serviceMonitor });
        if (null == statusServiceMonitor)
        {
            statusServiceMonitor = serviceMonitor;
            LOG.debug(trace, "set status monitor '" + serviceMonitor.getName() + "' in ServiceSmartSet: " + super.name);
        }
        else
        {
            LOG.trace(trace, "Ignoring attempted addition of more than one Status Service " +
                             "Monitor (" + serviceMonitor.getName() + ") to ServiceSmartSet: " + super.name);
        }

    }


    //////////////////////////////////////////////////////////////////////////////
    // INodeSelectionCriteria interface impl
    //////////////////////////////////////////////////////////////////////////////

    // user has added a node to the underlying collection

    public void addNode(int nodeOid)
    {
        NvTrace trace = new NvTrace("addNode", new Object[] { new Integer(nodeOid) } );
        LOG.entry(trace);

        Integer nodeIDInteger = new Integer(nodeOid);

        // check to see that the node wasn't already a member
        if  (!isMember(nodeOid))
        {
            // A newly added node is always recorded as managed, whatever its status; a later
            // unmanageNode call moves it. Re-adding an existing member, managed or unmanaged,
            // skips this whole block, so monitors are told once per real addition.
            managedNodeOids.add(nodeIDInteger);
            LOG.debug(trace, "added nodeOid " + Integer.toString(nodeOid) + " to ServiceSmartSet: " + 
                        super.name + "; informing serviceMonitors");            
    
            // inform the service monitors of this change in membership
            
            if (null != statusServiceMonitor)
            {
                // When present, the status monitor is always notified before the discovery
                // monitors.
                statusServiceMonitor.addNode( nodeOid ); // let the watcher know about the change so it can get the service data
            }

            // Walks the inherited list in insertion order and calls the same handler on each
            // entry; the cast assumes every element is a DiscoverServiceMonitor.
            for (Iterator itor=super.discoverServiceMonitors.iterator(); itor.hasNext(); )
            { 
                DiscoverServiceMonitor discoverServiceMonitor = (DiscoverServiceMonitor)itor.next();
                discoverServiceMonitor.addNode(nodeOid);
            }
        }

        LOG.exit(trace);

    } // addNode

    
    // user has removed a node from the underlying collection

    public void removeNode(int nodeOid)
    {
        NvTrace trace = new NvTrace("removeNode", new Object[] { new Integer(nodeOid) } );
        LOG.entry(trace);

        // Set only when the node was found in one of the two sets, so removing a non-member
        // notifies no monitor.
        boolean namesChanged = false;
        Integer nodeIDInteger = new Integer(nodeOid);
        // A node is held in at most one set, so checking the managed set first and the unmanaged
        // set only on a miss removes it completely.
        if (managedNodeOids.contains(nodeIDInteger))
        {   
            // the changed node was managed
            managedNodeOids.remove(nodeIDInteger);
            namesChanged = true;
        }
        else if (unmanagedNodeOids.contains(nodeIDInteger))
        {
            // the node was unmanaged
            unmanagedNodeOids.remove(nodeIDInteger);
            namesChanged = true;
        }

        // let the service monitor know about the change
        if (namesChanged)
        {
            LOG.debug(trace, "removed nodeOid " + Integer.toString(nodeOid) + " from ServiceSmartSet: " + 
                 super.name + "; informing serviceMonitors.");

            if (null != statusServiceMonitor)
            {
                statusServiceMonitor.removeNode( nodeOid ); // let the watcher know about the change so it can stop getting the service data
            }

            for (Iterator itor=super.discoverServiceMonitors.iterator(); itor.hasNext(); )
            { 
                DiscoverServiceMonitor discoverServiceMonitor = (DiscoverServiceMonitor)itor.next();
                discoverServiceMonitor.removeNode(nodeOid);
            }
        }

        LOG.exit(trace);

    } // removeNode

    // user has managed a node in the underlying collection

    public void manageNode(int nodeOid)
    {
        NvTrace trace = new NvTrace("manageNode", new Object[] { new Integer(nodeOid) } );
        LOG.entry(trace);

        // check to see that the changed node wasn't already managed
        Integer nodeIDInteger = new Integer(nodeOid);

        // Acts only when the node is a member and currently unmanaged; a non-member or an already
        // managed node is a no-op with no notifications.
        if  (isMember(nodeOid))
        {
            if (unmanagedNodeOids.contains(nodeIDInteger))
            {   // in the unmanaged list? remove it
                // Removing before adding keeps the node in exactly one set. Both sets are updated
                // before any monitor is notified, so a membership query made during notification
                // already sees the node as managed.
                unmanagedNodeOids.remove(nodeIDInteger);
                managedNodeOids.add(nodeIDInteger);
                     
                LOG.debug(trace, "managing nodeOid " + Integer.toString(nodeOid) + " in ServiceSmartSet: " + 
                     super.name + "; informing serviceMonitors.");

                // let the service monitor know la situacion
                if (null != statusServiceMonitor)
                {
                    statusServiceMonitor.manageNode(nodeOid);
                }

                for (Iterator itor=super.discoverServiceMonitors.iterator(); itor.hasNext(); )
                { 
                    DiscoverServiceMonitor discoverServiceMonitor = (DiscoverServiceMonitor)itor.next();
                    discoverServiceMonitor.manageNode(nodeOid);
                }
            }
        }

        LOG.exit(trace);

    } // manageNode

    // user has unmanaged a node in the underlying collection

    public void unmanageNode(int nodeOid)
    {
        NvTrace trace = new NvTrace("unmanageNode", new Object[] { new Integer(nodeOid) } );
        LOG.entry(trace);

        // check to see that the changed node wasn't already unmanaged
        Integer nodeIDInteger = new Integer(nodeOid);

        // Mirror of manageNode: acts only on a member that is currently managed, and ignores
        // non-members and nodes that are already unmanaged.
        if  (isMember(nodeOid))
        {
            if (managedNodeOids.contains(nodeIDInteger))
            {   // in the managed list? remove it
                // The node moves between the sets before the monitors hear of it, keeping it in
                // exactly one set throughout.
                managedNodeOids.remove(nodeIDInteger);
                unmanagedNodeOids.add(nodeIDInteger);
                     
                LOG.debug(trace, "unmanaging nodeOid " + Integer.toString(nodeOid) + " in ServiceSmartSet: " + 
                     super.name + "; informing serviceMonitors.");

                if (null != statusServiceMonitor)
                {
                    statusServiceMonitor.unmanageNode(nodeOid);
                }

                // let the service monitors know la situacion
                for (Iterator itor=super.discoverServiceMonitors.iterator(); itor.hasNext(); )
                { 
                    DiscoverServiceMonitor discoverServiceMonitor = (DiscoverServiceMonitor)itor.next();
                    discoverServiceMonitor.unmanageNode(nodeOid);
                }
            }
        }

        LOG.exit(trace);

    } // unmanageNode
                                                                

    // this service is now being managed
    public void manageService(int nodeOid)
    {
        NvTrace trace = new NvTrace("manageService", new Object[] { new Integer(nodeOid) } );
        LOG.entry(trace);

        // Only membership is checked and neither set changes, so the call is forwarded for
        // unmanaged members as well as managed ones.
        if (isMember(nodeOid))
        {

            LOG.debug(trace, "managing service for nodeOid " + Integer.toString(nodeOid) + 
                            " in ServiceSmartSet: " + super.name + "; informing serviceMonitors.");

            // notify the watcher that it may want to start polling

            if (null != statusServiceMonitor)
            {
                statusServiceMonitor.manageService(nodeOid);
            }
                

            // let the service monitors know la situacion
            for (Iterator itor=super.discoverServiceMonitors.iterator(); itor.hasNext(); )
            { 
                DiscoverServiceMonitor discoverServiceMonitor = (DiscoverServiceMonitor)itor.next();
                discoverServiceMonitor.manageService(nodeOid);
            }
                

        }

        LOG.exit(trace);

    } // manageService
    
    // this service is no longer being managed
    public void unmanageService(int nodeOid)
    {
        NvTrace trace = new NvTrace("unmanageService", new Object[] { new Integer(nodeOid) } );
        LOG.entry(trace);

        // Same rule as manageService: any member, managed or not, is forwarded, and a non-member
        // is ignored without notification.
        if (isMember(nodeOid))
        {    

            LOG.debug(trace, "unmanaging service for nodeOid " + Integer.toString(nodeOid) + 
                            " in ServiceSmartSet: " + super.name + "; informing serviceMonitors.");

            // notify the watcher that it may want to stop polling

            if (null != statusServiceMonitor)
            {
                statusServiceMonitor.unmanageService(nodeOid);
            }

            // let the service monitors know la situacion
            for (Iterator itor=super.discoverServiceMonitors.iterator(); itor.hasNext(); )
            { 
                DiscoverServiceMonitor discoverServiceMonitor = (DiscoverServiceMonitor)itor.next();
                discoverServiceMonitor.unmanageService(nodeOid);
            }
        }

        LOG.exit(trace);

    } // unmanageService
    
    // force a poll of a node under the influence of this monitor
    public void forcedPoll(int nodeOid)
    {
        NvTrace trace = new NvTrace("forcedPoll", new Object[] { new Integer(nodeOid) } );
        LOG.entry(trace);

        Integer nodeIDInteger = new Integer(nodeOid);

        // There are three outcomes: a non-member is dropped silently, an unmanaged member is
        // skipped with a trace message, and a managed member is forwarded.
        if (isMember(nodeOid))
        {
            // demand polls are only processed for managed nodes
            if (managedNodeOids.contains(nodeIDInteger))
            {
                LOG.trace(trace, "INFO -- Demand Polling nodeOid " + Integer.toString(nodeOid) + " in ServiceSmartSet: " + super.name + "; informing serviceMonitors.");
                if (null != statusServiceMonitor)
                {
                    // The poll is delivered as a manageNode call to the status monitor and to each
                    // discovery monitor; no set changes.
                    statusServiceMonitor.manageNode(nodeOid);
                }

                // let the service monitors know la situacion
                for (Iterator itor=super.discoverServiceMonitors.iterator(); itor.hasNext(); )
                { 
                    DiscoverServiceMonitor discoverServiceMonitor = (DiscoverServiceMonitor)itor.next();
                    discoverServiceMonitor.manageNode(nodeOid);
                }
            }
            else
            {
                LOG.trace(trace, "INFO -- Skipping Demand Poll on unmanaged nodeOid " + Integer.toString(nodeOid) + " in ServiceSmartSet " + super.name);
            }
        }

        LOG.exit(trace);

    } // forcedPoll
    
    /**
     * Resolves a class by name and rethrows ClassNotFoundException as NoClassDefFoundError, an
     * unchecked Error, so it can be called from the static LOG initializer.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}


// end of File
