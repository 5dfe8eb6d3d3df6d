package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//
// ServiceMonitor is an abstract class defining the service monitor model.
//
// Instances of ServiceMonitor hold a queue of nodes to be tested/polled on a round-robin
// schedule.  Each instance runs a timer (dequeueNextElementTimer); when that timer
// "ticks", the next nodeOid is entered into the WorkerThreadQueue so that it will be
// processed by a worker thread.  The timer is then re-scheduled using a timer interval
// calculated as "the time remaining until the queue refresh" divided by "the number of
// items in the nodeOidQueue", less a 20% fudge factor.
//
// Subclasses keep the membership of the nodeOidQueue up to date in updateMembers().
//
abstract class ServiceMonitor implements IServmonConstants
{
	protected String name;

        protected List nodeOidQueue;

        protected Timer refreshQueueTimer;
        protected int   refreshQueueFrequencyInSecs;
        protected Timer dequeueNextElementTimer;
        protected int   dequeueNextElementFrequencyInSecs;

        protected NvService          service;
        protected INodeSelectionCriteria nodeSelectionCriteria;
        protected Servmon            servmon;
        /**
         * Whole seconds since the epoch. The interval calculation measures the remaining refresh
         * window from here.
         */
        protected int                timestampOfLastQueueRefresh = 0;


//
// CONSTRUCTOR
//
        public ServiceMonitor(NvService S, INodeSelectionCriteria C, int Q)
        {
                Object[] parms = {S, C, new Integer(Q)};
                NvTrace t = new NvTrace("ServiceMonitor", parms);
                LOG.entry(t);

                servmon = Servmon.getInstance();

                service = S;
                setNodeSelectionCriteria(C);
                // Single calls on this list are synchronized by the wrapper. Compound steps like
                // size-then-remove or contains-then-indexOf still lock on the list itself, which
                // is the wrapper's own monitor.
                nodeOidQueue = Collections.synchronizedList(new ArrayList());
                setRefreshQueueFrequency(Q);
                dequeueNextElementTimer = new Timer();
                refreshQueueTimer = new Timer();

                LOG.exit(t);
		return;
        }

//
// retrieve the Service that this monitor is polling for
//
        public NvService getService()
        {
		return service;
	}


//
// START WORKING
//
        public void startWorking()
        {
                NvTrace t = new NvTrace("startWorking");
                LOG.entry(t);

                // Do NOT start this ServiceMonitor if
                // - there is currently no node selection criteria, OR
                // - the service frequency has been set to the magic "0 (zero)" value
                if ((null == getNodeSelectionCriteria()) || (0 >= getRefreshQueueFrequency()))
                {
                        // A refresh frequency of zero or less marks the monitor as stopped.
                        // manageNode applies the same test.
                        LOG.trace(t, "INFO -- not starting monitor '" + getName() + "'");
                        LOG.exit(t);
			return;
                }

                refreshQueueTimer = new Timer();  // added because Timer can't be re-used if it has been cancelled
                dequeueNextElementTimer = new Timer();  // added because Timer can't be re-used if it has been cancelled

                // remember when we started the queue refresh clock...
                timestampOfLastQueueRefresh = (int)(new Date().getTime()/1000);

                // "prime the pump" and then start the dequeue timer...
                LOG.debug(t, "starting monitor: " + getName());
                updateMembers();  // ensure that the nodeOidQueue is valid
                // This both dispatches the first node and schedules the first dequeue tick.
                // Without it the dequeue timer never starts. It must follow updateMembers so the
                // first dispatch and interval use the fresh membership.
                moveElementToWorkerThreadQueue();  // start working the queue
                LOG.trace(t, "INFO -- started monitor '" + getName() + "'");

		LOG.exit(t);
		return;
        }


//
// STOP WORKING
//
        public void stopWorking()
        {
                NvTrace t = new NvTrace("stopWorking");
                LOG.entry(t);

                // The stop time is read before cancelling, and it becomes the new refresh
                // timestamp.
                int stopTime = (int)(new Date().getTime()/1000);

                // "pull the plug" on this ServiceMonitor...
                refreshQueueTimer.cancel();
                dequeueNextElementTimer.cancel();
                synchronized(nodeOidQueue)
                {
                        // Clearing under the list lock keeps it from interleaving with a dequeue
                        // or membership change in progress.
                        nodeOidQueue.clear();
                }

                timestampOfLastQueueRefresh = stopTime;
                LOG.debug(t, "stopping monitor: " + getName());

                LOG.exit(t);
		return;
        }


//
// get the name of this monitor
//
	public String getName()
	{
		return name;
	}


//
// getRefreshQueueFrequency
//
	public int getRefreshQueueFrequency()
	{
		return refreshQueueFrequencyInSecs;
	}


//
// getDequeueNextElementFrequency
//
	public int getDequeueNextElementFrequency()
	{
		return dequeueNextElementFrequencyInSecs;
	}


//
// setRefreshQueueFrequency
//
        public void setRefreshQueueFrequency(int Q)
        {
                Object[] parms = {new Integer(Q)};
                NvTrace t = new NvTrace("setRefreshQueueFrequency", parms);

                refreshQueueFrequencyInSecs = Q;
                LOG.debug(t, "setting queue refresh frequency for monitor '" + getName() +
											"' to " + Integer.toString(refreshQueueFrequencyInSecs) + " seconds.");

		return;
	}


//
// getNodeSelectionCriteria
//
        public INodeSelectionCriteria getNodeSelectionCriteria()
        {
		return nodeSelectionCriteria;
	}


//
// setNodeSelectionCriteria
//
        public void setNodeSelectionCriteria(INodeSelectionCriteria C)
        {
		nodeSelectionCriteria = C;
		return;
	}


//
// calcDequeueNextElementFrequency
// (note: this "regroups" the nodeOidQueue calculation timeout)
//
        public void calcDequeueNextElementFrequency()
        {
                NvTrace t = new NvTrace("calcDequeueNextElementFrequency");
                LOG.entry(t);

                // Callers already hold this lock when they call in; the monitor is reentrant, so
                // nesting is allowed.
                synchronized(nodeOidQueue)
		{
                        int pollCount = nodeOidQueue.size();
                        if (0 < pollCount)
                        {
                                int now = (int)(new Date().getTime()/1000);
                                int diff = (timestampOfLastQueueRefresh + refreshQueueFrequencyInSecs) - now;
                                // The next interval is 80% of the seconds left in the refresh
                                // window, spread over the queued nodes and truncated to whole
                                // seconds. For example, with a 300 s refresh started 100 s ago,
                                // diff is 200; with 50 nodes that gives 0.8 * 201 / 50 = 3.2, so 3
                                // seconds. Once the window has passed, diff is negative and the
                                // result falls below 1.
                                dequeueNextElementFrequencyInSecs = (int)((0.8) * (diff+1) / pollCount);
                                // The clamp keeps the interval at 1 second or more whenever the
                                // queue is non-empty, so the delay passed to Timer.schedule is
                                // never negative.
                                if (1 > dequeueNextElementFrequencyInSecs)
				{
					LOG.debug(t, "setting DQfreq to 1 second (calculated value was < 1).");
                                        dequeueNextElementFrequencyInSecs = 1;
				}
				else if ((10 < dequeueNextElementFrequencyInSecs) &&
						 (60 > (WorkerThreadQueue.getInstance().getQueueLength())))
				{
					// A calculated interval above 10 seconds is replaced by 2 seconds while the
					// WorkerThreadQueue holds fewer than 60 items. The queue then drains faster
					// than the refresh window alone would allow.
					LOG.debug(t, "setting DQfreq to 2 (calculated value was > 60, but WorkerThreadQueue is not busy).");
					dequeueNextElementFrequencyInSecs = 2;
				}

				LOG.debug(t, "setting DQfreq to " + Integer.toString(dequeueNextElementFrequencyInSecs) +
						" seconds for monitor '" + getName() +
						"'; nodeOidQueue has " + Integer.toString(nodeOidQueue.size()) +
						" elements and " + Integer.toString(diff) + " seconds remaining before Q refreshes.");
                        }
                        else
                        {
                                // An empty queue still gets a 60 second interval, because
                                // moveElementToWorkerThreadQueue reschedules on every tick. The
                                // chain keeps running and picks up nodes added later.
                                dequeueNextElementFrequencyInSecs = 60;
				LOG.debug(t, "setting DQfreq to 60 seconds for monitor '" + getName() + "'; nodeOidQueue is currently empty.");
			}
		}

		LOG.exit(t);
		return;
	}


//
// testCompleted - a test has completed
//
	public synchronized void testCompleted(int OID, boolean passed, int percentTime)
	{
		Object[] parms = {new Integer(OID), new Boolean(passed), new Integer(percentTime)};
		NvTrace t = new NvTrace("testCompleted", parms);
		LOG.entry(t);

		LOG.exit(t);
		return;
	}


//
// moveElementToWorkerThreadQueue - places the next element in the nodeOidQueue into the
// WorkerThreadQueue for processing by this monitor.
// (note: this "regroups" the nodeOidQueue calculation timeout)
//
	protected void moveElementToWorkerThreadQueue()
	{
		NvTrace t = new NvTrace("moveElementToWorkerThreadQueue");
		LOG.entry(t);

                synchronized(nodeOidQueue)
		{
                        // pull the OID and enqueue it for a worker thread
			if (0 >= nodeOidQueue.size())
			{
				LOG.debug(t, "nodeOidQueue is empty for monitor: " + getName());
			}
			else
			{
                                // Elements are always Integer node OIDs, and dispatch always takes
                                // the head of the list.
                                int oid = ((Integer)nodeOidQueue.remove(0)).intValue();
				WorkerThreadQueue.getInstance().enqueue(oid, this);
				LOG.debug(t, "moved nodeOid " + Integer.toString(oid) + "/monitor " + getName());

                                // re-compute the time-out for the next enqueue
				calcDequeueNextElementFrequency();
			}
		}

                // set the clock for the next enqueue
                try
                {
                        // Each task fires once, and the chain continues only because every tick
                        // schedules the next one here. If schedule throws, no further task exists
                        // and this monitor stops dequeuing. The IllegalStateException case arises
                        // when stopWorking has cancelled this timer before the reschedule. The
                        // delay is in milliseconds, and the same value is given to the task only
                        // for its log message.
                        dequeueNextElementTimer.schedule(new DequeueNextElementTask(this, getDequeueNextElementFrequency()*1000), getDequeueNextElementFrequency()*1000);
                }
		catch (IllegalArgumentException ex)
		{
			LOG.trace(t, "Illegal timer argument detected during enqueue to WorkerThreadQueue for monitor '" + getName() +
					"'; dequeueNextElementTimer failed to re-schedule. Stop and restart daemon to recover.");
		}
		catch (IllegalStateException ex)
		{
			LOG.trace(t, "Illegal attempt to re-use cancelled dequeueNextElementTimer for monitor '" + getName() +
					"'. Re-schedule failed. Stop and restart daemon to recover.");
		}

		LOG.exit(t);
		return;
	}


//
// removeNodeFromQueue
//

	public void removeNodeFromQueue(int X)
	{
		Object[] parms = {new Integer(X)};
		NvTrace t = new NvTrace("removeNodeFromQueue", parms);
		LOG.entry(t);

		Integer nodeOid = new Integer(X);
		int deletedElem;

		synchronized(nodeOidQueue)
		{
			if (nodeOidQueue.contains(nodeOid))
			{
				deletedElem = nodeOidQueue.indexOf(nodeOid);

				// deletedElem is an int, so this calls remove by index, not remove by Integer
				// value. The contains/indexOf check and this remove sit under one lock so the
				// index stays valid.
				nodeOidQueue.remove(deletedElem);

				LOG.debug(t, "removing nodeOid " + Integer.toString(X) + "from monitor: " + getName());

				calcDequeueNextElementFrequency();
			}
		}

		LOG.exit(t);
		return;
	}


//
// addNodeToQueue
//
	public void addNodeToQueue(int X)
	{
		Object[] parms = {new Integer(X)};
		NvTrace t = new NvTrace("addNodeToQueue", parms);
		LOG.entry(t);

		Integer nodeOid = new Integer(X);
		int deletedElem;

		synchronized(nodeOidQueue)
		{
			if (!nodeOidQueue.contains(nodeOid))
			{
				// Inserting at index 0 makes this node the next one dequeued. The list never holds
				// a node twice. An existing entry is moved to the front instead, and the interval
				// is not recalculated because the size is unchanged.
				nodeOidQueue.add(0, nodeOid);
				calcDequeueNextElementFrequency();
			}
			else
			{
				deletedElem = nodeOidQueue.indexOf(nodeOid);

				nodeOidQueue.remove(deletedElem);

				nodeOidQueue.add(0, nodeOid);
			}

			LOG.debug(t, "placed nodeOid " + Integer.toString(X) + " to be next element DQ's from monitor: " + getName());
		}

		LOG.exit(t);
		return;
	}


//
// addNode
//
        public abstract void addNode(int X);


//
// removeNode
//
	public abstract void removeNode(int X);


//
// manageNode
//
	public void manageNode(int X)
	{
		Object[] parms = {new Integer(X)};
		NvTrace t = new NvTrace("manageNode", parms);
		LOG.entry(t);

		// Do NOT service this manageNode request if freq=0 (the magic marker)
		if (0 >= getRefreshQueueFrequency())
		{
       		LOG.debug(t, "Ignoring manageNode() request for nodeOid " + Integer.toString(X) + " since monitor '" + getName() + "' is stopped.");
			LOG.exit(t);
			return;
		}

		addNodeToQueue(X);
		LOG.debug(t, "managed nodeOid " + Integer.toString(X) + "for monitor: " + getName());

		// must have something in queue to manage, so run timer immediately
		synchronized(nodeOidQueue)
		{
		dequeueNextElementTimer.cancel();
		// A cancelled Timer rejects new tasks, so a fresh one is needed here.
		dequeueNextElementTimer = new Timer();
		try
		{
			// 500 ms gives a near-immediate first dequeue of the node just placed at the head. The
			// chain then reverts to the calculated interval.
			dequeueNextElementTimer.schedule(new DequeueNextElementTask(this, 500), 500);
		}
		catch (IllegalArgumentException ex)
		{
			LOG.trace(t, "Illegal timer argument detected while re-setting dequeueNextElementTime in monitor '" + getName() +
					"'; dequeueNextElementTimer failed to re-schedule. Stop and restart daemon to recover.");
		}
		catch (IllegalStateException ex)
		{
			LOG.trace(t, "Illegal attempt to re-use cancelled dequeueNextElementTimer for monitor '" + getName() +
					"'. Re-schedule failed. Stop and restart daemon to recover.");
		}
		}

		LOG.exit(t);
		return;
	}


//
// unmanageNode
//
        public void unmanageNode(int X)
        {
                Object[] parms = {new Integer(X)};
                NvTrace t = new NvTrace("unmanageNode", parms);
                LOG.entry(t);

		removeNodeFromQueue(X);
                LOG.debug(t, "unmanaged nodeOid " + Integer.toString(X) + "for monitor: " + getName());

                LOG.exit(t);
		return;
        }


//
// manageService
//
        public void manageService(int X)
        {
                Object[] parms = {new Integer(X)};
                NvTrace t = new NvTrace("manageService", parms);
                LOG.entry(t);

                addNodeToQueue(X);
                LOG.debug(t, "managed service for nodeOid " + Integer.toString(X) + "for monitor: " + getName());

                // must have something in queue to manage, so run timer immediately
                synchronized(nodeOidQueue)
                {
                dequeueNextElementTimer.cancel();
                dequeueNextElementTimer = new Timer();
		try
		{
			dequeueNextElementTimer.schedule(new DequeueNextElementTask(this, 500), 500);
		}
		catch (IllegalArgumentException ex)
		{
			LOG.trace(t, "Illegal timer argument detected while re-setting dequeueNextElementTime in monitor '" + getName() +
					"'; dequeueNextElementTimer failed to re-schedule. Stop and restart daemon to recover.");
		}
		catch (IllegalStateException ex)
		{
			LOG.trace(t, "Illegal attempt to re-use cancelled dequeueNextElementTimer for monitor '" + getName() +
					"'. Re-schedule failed. Stop and restart daemon to recover.");
		}
                }

                LOG.exit(t);
		return;
        }


//
// unmanageService
//
        public void unmanageService(int X)
        {
                Object[] parms = {new Integer(X)};
                NvTrace t = new NvTrace("unmanageService", parms);
                LOG.entry(t);

		removeNodeFromQueue(X);
                LOG.debug(t, "unmanaged service for nodeOid " + Integer.toString(X) + "for monitor: " + getName());

                LOG.exit(t);
		return;
        }


//
// updateMembers
//
        public abstract void updateMembers();



//
// DEBUGGING SUPPORT
//


//
// dump - write the contents of the nodeOidQueue for debugging purposes.
//
        public void dump()
        {
                NvTrace t = new NvTrace("dump");
                LOG.entry(t);

                synchronized(nodeOidQueue)
                {
                        int cnt = nodeOidQueue.size();
                        LOG.trace(t, "SERVICE MONITOR: " + getName() + "; nodeOidQueue count: " + Integer.toString(cnt));
                        for (int i=0; i < cnt; i++)
                        {
                                try
                                {
                                        LOG.trace(t, "   " + nodeOidQueue.get(i));
                                }
                                catch (IndexOutOfBoundsException ex)
                                {
                                        break;  // the queue has fewer elements than counted; end the listing
                                }
                        }
                }

                LOG.exit(t);
		return;
        }


//
// REFRESH QUEUE TASK
//
        static class RefreshQueueTask extends TimerTask
        {
                /**
                 * When run, this rebuilds the parent's queue membership through updateMembers.
                 */
                ServiceMonitor serviceMonitorParent;
                int            timeoutValue;    // use this for debugging the rate of firings

		static final NvLogger LOG = new NvLogger(RefreshQueueTask.class);

                public RefreshQueueTask(ServiceMonitor X, int T)
                {
                        Object[] parms = {X, new Integer(T)};
                        NvTrace t = new NvTrace("RefreshQueueTask", parms);
                        LOG.entry(t);

                        serviceMonitorParent = X; // note the binding with the parent
                        timeoutValue = T;

                        LOG.exit(t);
		}


                public void run()
                {
                        NvTrace t = new NvTrace("run");
                        LOG.entry(t);

                        LOG.debug(t, "timer expired for monitor: " + serviceMonitorParent.getName() + " (" + Integer.toString(timeoutValue) + " milliseconds); invoking updateMembers()...");
                        serviceMonitorParent.updateMembers();

                        LOG.exit(t);
                }
	}  // end inner class RefreshQueueTask


//
// DEQUEUE NEXT ELEMENT TASK
//
        static class DequeueNextElementTask extends TimerTask
        {
                /**
                 * Each run dispatches one node and schedules the next task on the parent's current
                 * dequeue timer.
                 */
                ServiceMonitor serviceMonitorParent;
                int            timeoutValue;    // use this for debugging the rate of firings

		Timer          ownerTimer;      // the parent's dequeue timer when this task was made

		static final NvLogger LOG = new NvLogger(DequeueNextElementTask.class);

		public DequeueNextElementTask(ServiceMonitor X, int T)
		{
                        Object[] parms = {X, new Integer(T)};
                        NvTrace t = new NvTrace("DequeueNextElementTask", parms);
                        LOG.entry(t);

			serviceMonitorParent = X; // note the binding with the parent
			timeoutValue = T;
			ownerTimer = X.dequeueNextElementTimer;

			LOG.exit(t);
                }

                public void run()
                {
                        NvTrace t = new NvTrace("run");
                        LOG.entry(t);

                        LOG.debug(t, "timer expired for monitor: " + serviceMonitorParent.getName() + " (" + Integer.toString(timeoutValue) + " milliseconds); invoking moveElementToWorkerThreadQueue()...");
                        synchronized(serviceMonitorParent.nodeOidQueue)
                        {
                                // a task from a replaced timer ends here; the current timer carries the chain
                                if (serviceMonitorParent.dequeueNextElementTimer == ownerTimer)
                                        serviceMonitorParent.moveElementToWorkerThreadQueue();
                        }

                        LOG.exit(t);
                }
        }  // end inner class DequeueNextElementTask


        static final NvLogger LOG = new NvLogger(ServiceMonitor.class);

}  // end class ServiceMonitor
