package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.util.ArrayList;

/**
 * FIFO singleton of node/monitor elements shared by the worker threads. Every instance method
 * synchronizes on this object, which is also the monitor used by wait and notifyAll.
 */
class WorkerThreadQueue {
  private static WorkerThreadQueue instance = null;
  private boolean initialized = false;
  private ArrayList queue;
  /**
   * A new queue starts stopped. Enqueue still accepts elements, but dequeue returns null until
   * startQ is called.
   */
  private boolean isStopped = true;
  static final NvLogger LOG = new NvLogger(WorkerThreadQueue.workerThreadQueueClass == null ? WorkerThreadQueue.workerThreadQueueClass = loadClassByName("com.syrerio.netview.servmon.WorkerThreadQueue") : WorkerThreadQueue.workerThreadQueueClass);
  static Class workerThreadQueueClass;
  static Class elementClass;

/**
 * Private constructor.
 */
private WorkerThreadQueue() {
    NvTrace _nvt_ = new NvTrace("WorkerThreadQueue");
    LOG.entry(_nvt_);
    this.initialized = false;
    this.queue = new ArrayList();
    LOG.exit(_nvt_);
}

/**
 * Get a reference to this singleton.  If the instance has not yet been created,
 * then it is created first.
 */
static public WorkerThreadQueue createInstance() {
    NvTrace _nvt_ = new NvTrace("createInstance");
    LOG.entry(_nvt_);
    // Repeated calls return the same instance until destroyInstance clears it.
    if (null == WorkerThreadQueue.instance) {
        WorkerThreadQueue.instance = new WorkerThreadQueue();
    }
    LOG.exit(_nvt_, WorkerThreadQueue.instance);
    return WorkerThreadQueue.instance;
}

static public void destroyInstance() {
    NvTrace _nvt_ = new NvTrace("destroyInstance");
    LOG.entry(_nvt_);
    // Only the static reference is dropped. Threads holding the old queue keep using it, and the
    // next createInstance builds an empty, stopped queue.
    WorkerThreadQueue.instance = null;
    LOG.exit(_nvt_);
}

/**
 * Get a reference to this singleton, or null if it has not been created.
 */
static public WorkerThreadQueue getInstance() {
    return WorkerThreadQueue.instance;
}

/**
 * Stop this queue - dequeue operations return null.
 */
public synchronized void stopQ() {
    NvTrace _nvt_ = new NvTrace("stopQ");
    LOG.entry(_nvt_);
    this.isStopped = true;
    LOG.debug(_nvt_, "stopped queue");
    LOG.exit(_nvt_);
}

/**
 * Unlike stopQ, this also discards pending elements. startQ is still needed afterwards.
 */
public synchronized void flushQ() {
    NvTrace _nvt_ = new NvTrace("flushQ");
    LOG.entry(_nvt_);
    this.isStopped = true;
    this.queue.clear();
    LOG.debug(_nvt_, "stopped and flushed queue");
    LOG.exit(_nvt_);
}



public synchronized int getQueueLength() {
    NvTrace _nvt_ = new NvTrace("getQueueLength");
    int size = this.queue.size();
    LOG.debug(_nvt_, "returning size " + Integer.toString(size));
    return size;
}

/**
 * Start (or restart) this queue - dequeue operations are enabled.
 */
public synchronized void startQ() {
    NvTrace _nvt_ = new NvTrace("startQ");
    LOG.entry(_nvt_);
    this.isStopped = false;
    LOG.debug(_nvt_, "started queue");
    LOG.exit(_nvt_);
}

/**
 * Duplicate node/monitor pairs are all kept. notifyAll wakes every waiting dequeue; those that
 * find the queue empty again go back to waiting.
 */
public synchronized void enqueue(int nodeOid, ServiceMonitor monitor) {
    Object _params_[] = {new Integer(nodeOid), monitor };
    NvTrace _nvt_ = new NvTrace("enqueue", _params_);
    LOG.entry(_nvt_);
    this.queue.add(new Element(nodeOid, monitor));
    LOG.debug(_nvt_, "added monitor '" + monitor.getName() + "' for nodeOid " + Integer.toString(nodeOid) + "; element count is " + Integer.toString(this.queue.size()) + "; notifying worker threads...");
    this.notifyAll();
    LOG.exit(_nvt_);
}

/**
 * Get the first element from the queue.  Dequeue the first element, if there is one.  If the
 * queue is empty, then wait for an element to appear.  If the queue has been 
 * stopped, then return null.
 */
public synchronized Element dequeue() {
    NvTrace _nvt_ = new NvTrace("dequeue");
    LOG.entry(_nvt_);
    boolean methodInterrupted = false;
    Element element = null;
    // Emptiness is re-checked after every wake, which covers spurious wakeups and losing the
    // element to another consumer. An interrupt ends the wait, keeps the thread's interrupt
    // status set, and makes this call return null.
    while (true == this.queue.isEmpty()) {
        try {
            LOG.debug(_nvt_, "queue is empty; invoking wait() for this thread...");
            this.wait();
        } catch (InterruptedException e) {
            LOG.trace(_nvt_, "Caught 'Interrupted' exception while waiting...");
            methodInterrupted = true;
            Thread.currentThread().interrupt();
            break;
        } catch (IllegalMonitorStateException e) {
            LOG.trace(_nvt_, "Caught 'IllegalMonitorStateException' exception while waiting...");
            methodInterrupted = true;
        }
    }
    // If this method got interrupted, or the queue has been stopped, don't feed out the Elements.
    if (true == methodInterrupted) {
        LOG.debug(_nvt_, "ignoring dequeue; dequeue operation was interrupted; returning null element.");
    } else if (true == this.isStopped) {
        LOG.debug(_nvt_, "ignoring dequeue; queue is stopped; returning null element.");  

    } else if (true == this.queue.isEmpty()) {
        // Signal was given, but no elements are there...
        LOG.debug(_nvt_, "ignoring dequeue; queue is empty; returning null element.");

    } else {
        // Taking index 0 keeps FIFO order.
        element = (Element)this.queue.remove(0);
        LOG.debug(_nvt_, "removed monitor=" + element.getServiceMonitor().getName() + "/nodeOid=" + Integer.toString(element.getNodeOid()) + "; " + Integer.toString(this.queue.size()) + " elements remaining");
    }
    LOG.exit(_nvt_, element);
    return element;
}

/**
 * Remove the first element belonging to a ServiceMonitor on a particular nodeOid.
 * 
 * @param nodeOid
 */
public synchronized void removeFromQueue(int nodeOid) {
    Object _params_[] = {new Integer(nodeOid) };
    NvTrace _nvt_ = new NvTrace("removeFromQueue", _params_);
    LOG.entry(_nvt_);
    // If the queue is empty, we will just ignore this request.
    if (false == this.queue.isEmpty()) {
        int elementIndex = -1;
        for (int i = 0; i < this.queue.size(); i++) {
            if (((Element)this.queue.get(i)).getNodeOid() == nodeOid) {
                elementIndex = i;
                break;
            }
        }
        if (-1 != elementIndex) {
            this.queue.remove(elementIndex);
            LOG.debug(_nvt_, "removed element with nodeOid " + Integer.toString(nodeOid) + " from queue");
        }
    }
    LOG.exit(_nvt_);
}

/**
 * Display the queue
 */
public synchronized void dump() {
    NvTrace _nvt_ = new NvTrace("dump");
    LOG.entry(_nvt_);
    if (true != this.isStopped) { // Nothing to dump if thread queue stopped
        int elementCount = this.queue.size();
        LOG.trace(_nvt_, "WORKER_THREAD_QUEUE element count: " + Integer.toString(elementCount));
        Element element = null;
        for (int i = 0; i < elementCount; i++) {
            element = (Element)this.queue.get(i);
            try {
                LOG.trace(_nvt_, "    " + Integer.toString(element.getNodeOid()) + " for ServiceMonitor " + element.getServiceMonitor().getName());
            } catch (IndexOutOfBoundsException e) {
                break;
            }
        }
    } else {
        LOG.trace(_nvt_, "WORKER_THREAD_QUEUE is stopped (and empty).");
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

/**
 * Nested class that holds elements on queue.  Provides straight forward accessor methods.
 */
static public class Element {
    private int nodeOid;
    private ServiceMonitor serviceMonitor;
    static final NvLogger LOG = new NvLogger(WorkerThreadQueue.elementClass == null ? WorkerThreadQueue.elementClass = loadClassByName("com.syrerio.netview.servmon.WorkerThreadQueue$Element") : WorkerThreadQueue.elementClass);

    /**
     * Constructor.
     */
    Element(int nodeOid, ServiceMonitor serviceMonitor) {
        Object _params_[] = {new Integer(nodeOid), serviceMonitor };
        NvTrace _nvt_ = new NvTrace("Element", _params_);
        LOG.entry(_nvt_);
        this.nodeOid = nodeOid;
        this.serviceMonitor = serviceMonitor;
        LOG.exit(_nvt_);
    }

    /**
     * Get the nodeOid.
     */
    public int getNodeOid() {return this.nodeOid;}

    /**
     * Get the serviceMonitor.
     */
    public ServiceMonitor getServiceMonitor() {return this.serviceMonitor;}
}
}
