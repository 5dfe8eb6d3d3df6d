/*
 * Runs as one of a pool of consumer threads. Each loop takes a node and monitor element from the
 * shared WorkerThreadQueue and looks the node up in the NodeManager. If the node is accessible and
 * the monitor's service is valid, it tests the service and records the result. It loops until
 * interrupted: runtime exceptions from one test are logged and skipped, while errors end the
 * thread.
 */
package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

class WorkerThread extends Thread implements IServmonConstants {
    /**
     * Shared by all instances; each constructor increments it, so the first thread is named
     * WorkerThread_1 and the third WorkerThread_3.
     */
    private static int workerThreadNum = 0;
    static final NvLogger LOG = new NvLogger(WorkerThread.workerThreadClass == null ? WorkerThread.workerThreadClass = loadClassByName("com.syrerio.netview.servmon.WorkerThread") : WorkerThread.workerThreadClass);
    static Class workerThreadClass;

/**
 * Constructor.
 */
public WorkerThread() {
    NvTrace _nvt_ = new NvTrace("WorkerThread");
    LOG.entry(_nvt_);
    workerThreadNum++;
    this.setName(new String("WorkerThread_" + Integer.toString(workerThreadNum)));
    LOG.exit(_nvt_);
}

/**
 * Run method.
 */
public void run() {
    NvTrace _nvt_ = new NvTrace("run");
    LOG.entry(_nvt_);
    boolean firstTimeThrough = true;
    NodeObject nodeObject = null;
    int returnStatus = 0;
    NvService service = null;
    Servmon servMon = Servmon.getInstance();
    NodeManager nodeManager = servMon.getNodeManager();
    // getInstance does not create the queue, so WorkerThreadQueue.createInstance must have run
    // before this thread starts.
    WorkerThreadQueue workerQueue = WorkerThreadQueue.getInstance();
    // Loop until this thread is interrupted.
    while (false == this.isInterrupted()) {
        try {
            // Cleared on each pass so the catch block never reports the node or service of an
            // earlier iteration.
            nodeObject = null;
            service = null;
            // Blocks while the queue is empty and returns null when the queue is stopped or the
            // wait was interrupted; after an interrupt the thread's interrupt flag stays set, so
            // the loop ends.
            WorkerThreadQueue.Element element = workerQueue.dequeue();
            if (null != element) {
                int nodeOid = element.getNodeOid();
                nodeObject = nodeManager.getNodeObject(nodeOid);
                if (null != nodeObject) {
                    LOG.debug(_nvt_, "About to test nodeOid " + Integer.toString(nodeOid) + " in " + this.getName());
                    service = element.getServiceMonitor().getService();
                    boolean nodeIsAccessible = true;
                    // The test runs only if the node passes checkNodeStatus with the server's
                    // override-critical setting and the service reports itself valid.
                    nodeIsAccessible = nodeObject.checkNodeStatus(servMon.overrideCriticalStatus());
                    if (true == nodeIsAccessible && true == service.isValid()) {
                        returnStatus = service.testService(nodeObject);
                        service.updateStatus(nodeObject.getNodeId(), nodeObject.getHostName(), returnStatus);
                    }
                    Thread.yield();
                }
            }
        } catch (RuntimeException e) {
            if (null != service && null != nodeObject) {
                LOG.trace(_nvt_, "Caught exception while testing service '" + service.getNodeFieldName() + "' on node '" + nodeObject.getHostName() + "'; ignoring test.", e);
            } else {
                LOG.trace(_nvt_, "Caught exception in " + this.getName() + "; got: " + e, e);
            }
        } catch (Error e) {
            // ThreadDeath is logged and rethrown so the thread ends; any other Error is rethrown.
            if (e instanceof ThreadDeath) {
                LOG.debug(_nvt_, this.getName() + " terminated;");
                throw(e);
            } else {
                LOG.trace(_nvt_, "Caught and rethrew error " + e, e);
                throw(e);
            }
        }
    }  // end while(!this.isInterrupted()) loop
    LOG.debug(_nvt_, this.getName() + " about to exit; must have been interrupted (gracefully)");
    LOG.exit(_nvt_);
    return;
}


static Class loadClassByName(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}
}
