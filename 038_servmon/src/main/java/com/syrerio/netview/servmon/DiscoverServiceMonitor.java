package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

//*************************************************************************
// Class
//*************************************************************************
class DiscoverServiceMonitor extends ServiceMonitor
{  
	//*************************************************************************
	// Data Members
	//*************************************************************************
	/**
	 * NvLogger.
	 */
	static final NvLogger LOG
		= new NvLogger( DiscoverServiceMonitor.discoverServiceMonitorClass == null
				? ( DiscoverServiceMonitor.discoverServiceMonitorClass = classForName("com.syrerio.netview.servmon.DiscoverServiceMonitor") )
				: DiscoverServiceMonitor.discoverServiceMonitorClass);

	/**
	 * Cached class object used to create the logger.
	 */
	static Class discoverServiceMonitorClass;

	/**
     * Peer status monitor for this discover monitor.
     */
    private StatusServiceMonitor statusServiceMonitor;
	
	//*************************************************************************
	// Constructors
	//*************************************************************************  
	/**
	 * Constructs a <code>DiscoverServiceMonitor</code> object
	 * @param serviceType <code>NvService</code>
	 * @param nodeSelectionCriteria <code>INodeSelectionCriteria</code>
	 * @param refreshQueueFrequency <code>int</code>
	 * @param statusServiceMonitor <code>StatusServiceMonitor</code> peer status monitor
	 */
	public DiscoverServiceMonitor( NvService serviceType,
			INodeSelectionCriteria nodeSelectionCriteria,
			int refreshQueueFrequency,
			StatusServiceMonitor statusServiceMonitor )
	{
		// The superclass must be set up first: the name below is built from getService(), which is
		// inherited.
		super( serviceType, nodeSelectionCriteria, refreshQueueFrequency );
		
	    NvTrace t = new NvTrace("DiscoverServiceMonitor",
	        new Object[] {serviceType, nodeSelectionCriteria, new Integer(refreshQueueFrequency), statusServiceMonitor});
  	    LOG.entry(t);

		// Set this monitor object's name.
		name = new String("Discover_" + getService().getNodeFieldName());
        
        // Set Status peer monitor.
        this.statusServiceMonitor = statusServiceMonitor;
		
  	    LOG.debug(t, "created monitor: " + name + "; refreshing every " + Integer.toString(refreshQueueFrequency)
  	         + " seconds.");
	    
		LOG.exit(t);
	    
	} // ctor
	
	//*************************************************************************
	// Accessors
	//*************************************************************************
	public StatusServiceMonitor getStatusServiceMonitor()
    {
        return statusServiceMonitor;
    }
	
	//*************************************************************************
	// Mutators
	//*************************************************************************
	/**
	 * 	
	 * Constructs a list of managed OIDs (per <code>NodeSelectionCriteria</code>), from
	 * which <code>nodeOidQueue</code> is refreshed.  <code>nodeOidQueue</code> is the work
	 * queue that the timer task runs against to do the IP service discovery.  Nodes
	 * that are members of the peer status monitor are left out.  The refresh timer
	 * is rescheduled afterwards unless refreshing is turned off.
	 */
	public void updateMembers() 
	{
	  NvTrace t = new NvTrace("updateMembers");
	  LOG.entry(t);

	  // Local copy that decides whether to refill and when to reschedule. Zero or negative means
	  // refreshing is off: the queue is left as it is and no new task is scheduled.
	  int intv = getRefreshQueueFrequency();
	  
		// Synchronize on the queue while it is inspected and rebuilt.
		synchronized ( nodeOidQueue )
		{
			// The queue is expected to be empty here; if it is not, log it.
			if (!nodeOidQueue.isEmpty() && intv > 0)
			{
			  // Any positive value keeps rescheduling on. Because the queue is not empty, the
			  // refill branch below is skipped and the remaining entries stay queued for the next
			  // cycle.
			  intv = 60;
			  LOG.trace(t, "monitor '"+getName()+"' is NOT empty but should be; resetting refreshQFreq to 1 minute.");
			}
			
			if ( nodeOidQueue.isEmpty() && intv > 0 )
			{
			  // The queue is empty and we're expected to have nodes in it.  
			  
			  // Make a bag.
				HashSet oidSetBag = getNodeSelectionCriteria().getManagedNodes();
			  LOG.debug(t, "monitor '"+getName()+"' has "+Integer.toString(oidSetBag.size())+" managed nodes.");

				if (statusServiceMonitor != null)
				{
				  // Remove nodes from peer status monitor that will be in status queue.
				  HashSet peerSet = statusServiceMonitor.getNodeSelectionCriteria().getAllNodes();
				  // removeAll changes the set returned by getManagedNodes. Every node of the
				  // peer's criteria is subtracted, managed or not, so no node is both discovered
				  // here and status-checked by the peer. Example: 100 managed, and 30 peer nodes
				  // of which 20 are managed, leaves 80.
				  oidSetBag.removeAll(peerSet);
				  LOG.debug(t, "monitor '"+getName()+"' subtracting "+Integer.toString(peerSet.size())+" member nodes in peer Status monitor.");
				}
				
				// Refill a container to contain identifiers of all managed nodes 
				// which are selected for service discovery.
				nodeOidQueue = new ArrayList(oidSetBag);
			  // The queue is now a new list in HashSet iteration order, so the discovery order can
			  // differ between refreshes.
			  LOG.debug(t, "monitor '"+getName()+"' ends up with "+Integer.toString(oidSetBag.size())+" managed nodes.");
		
				// Recalculate the interval between concurrent IP service criteria
				// discoveries.
				calcDequeueNextElementFrequency();
			
			  LOG.debug(t, "timer popped for monitor '"+getName()+"'; refreshed queue size is "+Integer.toString(nodeOidQueue.size()));
			}
			else
			{
				// calcDequeueNextElementFrequency is also called when the queue
				// is not refilled.
				calcDequeueNextElementFrequency();
				LOG.debug(t, "timer popped or monitor just started for monitor '"+getName()+"'; refreshed queue size is "+Integer.toString(nodeOidQueue.size()));
			}
		} // synchronized...
		
		// Reschedule the timer task to update nodeOidQueue with an updated list 
		// of managed nodes.
	    if ( intv > 0 ) {

  	      // Reschedule this timer so that it awakens after refreshQueueFrequency.
  	      try {       
			// A new RefreshQueueTask is needed every time because a TimerTask can be scheduled
			// only once. The frequency is in seconds and Timer expects milliseconds: 300 s gives
			// 300000 ms. Above 2147483 s the int product overflows to a negative delay, which
			// Timer rejects with IllegalArgumentException.
			refreshQueueTimer.schedule(
				new RefreshQueueTask(this, intv * 1000),
				intv * 1000);  
          
  	        // The timestamp is only set after a successful schedule, in whole seconds since the
  	        // epoch.
  	        LOG.debug(t, "rescheduled timer for monitor '"+getName()+"' for "+Integer.toString(intv)+" seconds.");
          
  	        // Record the rescheduling time of the timer.
  	        timestampOfLastQueueRefresh = (int)(new Date().getTime() / 1000);
  	      }
		  catch (IllegalArgumentException iae)
		  {
		    // Both failures are only logged and no task is scheduled, so the refresh cycle stops
		    // until the daemon restarts.
		    LOG.trace(t, "Illegal timer argument detected during DiscoverServiceMonitor membership update for monitor '"+getName()+"'; refreshQueueTimer failed to re-schedule; stop and restart daemon to recover.");
		  }
		  catch (IllegalStateException ise)
		  {
		    LOG.trace(t, "Illegal attempt to re-use a cancelled refreshQueueFrequency timer for monitor '"+getName()+"', refreshQueueTimer failed to re-schedule; stop and restart daemon to recover.");
		  }
  	    } 
	    else
	    {
	      LOG.debug(t, "NOT rescheduling timer for monitor '"+getName()+"'; refreshQFreq off.");
	    }  
	  LOG.exit(t);
	} // updateMembers
	
	/**
	 * Adds the node with <code>nodeOid</code> to this monitor's queue, unless
	 * the monitor is stopped (refresh frequency off), in which case the request
	 * is ignored.
	 * 
	 * @param nodeOid <code>int</code> OID of the node to add.
	 */
	public void addNode(int nodeOid)
	{
	  NvTrace t = new NvTrace("addNode", new Object[] {new Integer(nodeOid)});
	  LOG.entry(t);

	  // A zero or negative frequency marks the monitor as stopped.
	  if (getRefreshQueueFrequency() > 0)
		{
			// Add node to the refresh queue.
			addNodeToQueue( nodeOid );
			LOG.debug(t, "adding nodeOid "+Integer.toString(nodeOid));
		}
		else
		{
      LOG.debug(t, "Ignoring addNode() request for nodeOid "+Integer.toString(nodeOid)+" since monitor '"+getName()+"' is stopped.");
		}
		LOG.exit(t);
	    
	} // addNode

	/**
	 * Remove the node from its managing duties.
	 * 
	 * @param nodeOid <code>int</code> OID of the node to remove.
	 */
	public void removeNode(int nodeOid)
	{
	  // Unlike addNode, removal happens whether or not the monitor is stopped.
	  NvTrace t = new NvTrace("removeNode", new Object[] {new Integer(nodeOid)});
	  LOG.entry(t);

	  // Remove node from the refresh queue.
	  removeNodeFromQueue( nodeOid );
	  LOG.debug(t, "removing nodeOid "+Integer.toString(nodeOid));

	  LOG.exit(t);
  
	} // removeNode	
    
    /**
     * Returns a <code>Class</code> object for the name of the class passed in.
     * @param str <code>String</code>
     * @return <code>Class</code>
     */
    static Class classForName(String str)
    {
        try {
            // When LOG is initialized, discoverServiceMonitorClass is still null, because static
            // fields initialize in textual order and it is declared after LOG. The forName branch
            // therefore always runs.
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            // This throws an unchecked error instead of ClassNotFoundException because the caller
            // is a static initializer, which cannot throw checked exceptions. The class then fails
            // to initialize.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

} // class DiscoverServiceMonitor
