package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.util.ArrayList;
import java.util.Date;

/**
 * A StatusServiceMonitor monitors the managed nodes returned by its node
 * selection criteria, periodically refilling its queue of node Oids from
 * that criteria.  Nodes are not added individually; they are only removed
 * from the queue.
 */
class StatusServiceMonitor extends ServiceMonitor
{
  /**
   * These following entries are to set up tracing and debug functionality.
   */
  static Class statusServiceMonitorClass;
  /**
   * statusServiceMonitorClass is still null here, so the class is always looked up by name.
   */
  static final NvLogger LOG = new NvLogger(statusServiceMonitorClass == null ? statusServiceMonitorClass = loadClass("com.syrerio.netview.servmon.StatusServiceMonitor") : statusServiceMonitorClass);
  
  /**
   * There exists exactly one way to construct a StatusServiceMonitor.
   *
   * @param serviceObject is the service monitored by this StatusServiceMonitor.
   * @param criteria is a criteria interface specifying which nodes 
   *   are to be included in the scope of this StatusServiceMonitor.
   * @param refreshQueueFrequency is the number of seconds between refreshes
   *   of the node queue, or 0 for off.
   */
  public StatusServiceMonitor(NvService serviceObject, INodeSelectionCriteria criteria, 
                                   int refreshQueueFrequency)
  {
    // The superclass must be initialised first; the monitor name below depends on getService(),
    // which the superclass provides.
    super(serviceObject, criteria, refreshQueueFrequency);

    Object[] paramList = 
      new Object[] { serviceObject, 
                     criteria, 
                     new Integer(refreshQueueFrequency)
                   };
    NvTrace trace = new NvTrace("StatusServiceMonitor", paramList);
    LOG.entry(trace);
   
    // set the name of the monitor
    name = new String("Status_" + getService().getNodeFieldName());

    LOG.debug(trace, "created monitor: " + name + "; refreshing every " +
      Integer.toString(refreshQueueFrequency) + " seconds.");

    LOG.exit(trace);
  }
    
  /**
   * This method will perform the following actions:
   *  - call back to retrieve the updated set of nodes that need to be monitored
   *  - determine the frequency at which to remove an item from the queue
   *  - reschedule the queue refresh timer, unless refreshing is off
   * 
   */
   public void updateMembers()
   {
     NvTrace trace = new NvTrace("updateMembers");
     LOG.entry(trace);
  
     // if service monitor is OFF, the following statements in this block 
     // should never be interpreted.
     int refreshQFreq = getRefreshQueueFrequency();
  
     // The emptiness checks and the refill happen while holding the lock of the queue object
     // present on entry.
     synchronized(nodeOidQueue)
     {
       // if we are here then we may need to rescan because the queue is empty
       if (!nodeOidQueue.isEmpty() && refreshQFreq > 0)
       {
         // if we find the queue is not empty, then reset the frequency to 1 minute
         refreshQFreq = 60;
         LOG.debug(trace, "monitor " + getName() + " is NOT empty but should be; resetting refreshQFreq to 1 minute.");
       }
  
       if (nodeOidQueue.isEmpty() && refreshQFreq > 0)
       {
         // refill the queue with the currently managed nodes
         nodeOidQueue = new ArrayList(getNodeSelectionCriteria().getManagedNodes());
         // The queue is only refilled when it is empty and refreshing is on. It gets the currently
         // managed nodes from the criteria, and the dequeue rate is recomputed for the new size.
         calcDequeueNextElementFrequency();
         LOG.debug(trace, "timer popped for monitor '" + getName() + "'; refreshed queue has size " + 
           Integer.toString(nodeOidQueue.size()));
       }
       else
       {
         // Otherwise the existing queue is kept, and only the dequeue rate is recomputed.
         calcDequeueNextElementFrequency();
         LOG.debug(trace, "timer popped or monitor just started for monitor '" + getName() + 
           "'; refreshed queue size is " + Integer.toString(nodeOidQueue.size()));
       }
     }

     // now we fall through to rescheduling the next call to refreshQueue, 
     // if there is a need to do so
     if (refreshQFreq > 0)
     {
       try
       {
         // The frequency is in seconds and the timer takes milliseconds, so 300 becomes 300000. A
         // RefreshQueueTask is scheduled only when refreshing is on, so a frequency of 0 stops the
         // cycle here.
         refreshQueueTimer.schedule(new RefreshQueueTask(this, refreshQFreq * 1000), 
                                                   refreshQFreq * 1000);
         // This stores the time of this rescheduling in whole seconds, truncated from
         // milliseconds: 1,700,000,000,123 ms becomes 1,700,000,000.
         timestampOfLastQueueRefresh = (int)(new Date().getTime()/1000);
         LOG.debug(trace, "rescheduled timer for monitor '" + getName() + "' for " + 
           Integer.toString(refreshQFreq) + " seconds.");
       }
       catch (IllegalArgumentException e)
       {
         // If scheduling fails, nothing retries it; the monitor stops refreshing until restarted.
         LOG.trace(trace, "Illegal timer argument detected during StatusServiceMonitor membership update for monitor '" + 
           getName() + "'; refreshQueueTimer failed to re-schedule; stop and restart daemon to recover.");
       }
       catch (IllegalStateException e)
       {
         LOG.trace(trace, "Illegal attempt to re-use a cancelled refreshQueueFrequency timer for monitor '" + 
           getName() + "', refreshQueueTimer failed to re-schedule; stop and restart daemon to recover.");
       }       
     }
     else
     {
       // IMPORTANT: let's not forget to note that our status service monitor is OFF
       LOG.debug(trace, "NOT rescheduling timer for monitor '" + 
         getName() + "'; refreshQFreq is off.");
     }
    
     LOG.exit(trace);
   }

  /**
   * Since service alert monitors operate on a predefined set of values, and not a dynamic set
   * this method should do nothing
   * 
   * @param nodeOid the Oid to add
   */
  public void addNode(int nodeOid)
  {
    // Membership comes only from the criteria refill, so individual adds are deliberately ignored.
    Object[] paramList = 
      new Object[] { new Integer(nodeOid)};
    NvTrace trace = new NvTrace("addNode", paramList);
    LOG.entry(trace);
    
    // Ingore this request--do nothing with it
    LOG.debug(trace, "ignoring add for nodeOid " + Integer.toString(nodeOid));

    LOG.exit(trace);
  }
  
  /**
   * Remove the given node from the queue of nodes to be monitored.
   * 
   * @param nodeOid the Oid to remove
   */
  public void removeNode(int nodeOid)
  {
    Object[] paramList = 
      new Object[] { new Integer(nodeOid)};
    NvTrace trace = new NvTrace("removeNode", paramList);
    LOG.entry(trace);
    
    // remove the nodeOid from the queue
    removeNodeFromQueue(nodeOid);
    LOG.debug(trace, "removing nodeOid " + Integer.toString(nodeOid));

    LOG.exit(trace);
  }

  /**
   * Used by the static LOG initializer; it turns ClassNotFoundException into NoClassDefFoundError.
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

} // end of StatusServiceMonitor class definition
