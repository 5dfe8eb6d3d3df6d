/*
 * Runs a single-instance daemon that reads a pipe-delimited service configuration file, builds
 * discovery and status service objects with their monitors, ties them to SmartSets, and hands node
 * work to a pool of worker threads. main parses the command-line switches, configures log4j,
 * creates the singleton and calls init, and calls startTheMachine only when init returns SUCCESS.
 * init opens the ovwdb, nvcold and trapd connections, loads stored attribute times, reads the
 * polling options and config file, registers and links SmartSets, then creates and starts the
 * workers; each step runs only while every earlier one has succeeded. Shutdown, whether from the
 * hook, a panic or a direct call, stops the event handler, monitors, queue and workers, stores the
 * attribute properties and closes trapd before ending the JVM. The service-polling file can be
 * reread at run time, which restarts the monitors with the new discovery interval.
 */
package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.PropertyConfigurator;

public class Servmon implements IServmonConstants
{
	// class variables
	private Ovwdb ovwdbAPI;
	/**
	 * Daemon connections created in init; a failed init closes whichever of the ovwdb, nvcold and
	 * trapd connections it had opened, and shutdown closes trapd.
	 */
	private Nvcold nvcoldAPI;
	private Trapd trapdAPI;

	private NodeManager nodeManager;
	private SmartSetManager smartSetManager;
	/**
	 * Filled by processConfigFile with one DiscoverServiceMonitor per accepted entry, plus a
	 * StatusServiceMonitor when the entry has a status test; starting, stopping, dumping and
	 * linking all walk this list in insertion order.
	 */
	private ArrayList serviceMonitors;		// ServiceMonitor objects
	/**
	 * Every NvService built from the config file, status and discovery alike; configEntryIsUnique
	 * and getNvServiceByServiceSmartSetName search it front to back.
	 */
	private ArrayList services;				// NvService objects
	private WorkerThreadQueue workerThreadQueue;
	/**
	 * Sized to requestedNumThreads in init; shutdown clears each slot and then drops the whole
	 * array.
	 */
	private WorkerThread [] workerThreads;
	private ThreadGroup workerThreadGroup;
	private EventHandler eventHandler;

	/**
	 * Built in init from nvDrive plus a fixed path under the servmon databases directory; each
	 * save deletes and rewrites this file.
	 */
	private String attributePropertiesFilename;
	/**
	 * Loaded from the file in init and written back on shutdown; removeNodeEntriesFromProperties
	 * and saveAttributesPropertiesFile both lock this object, so a store never runs while keys are
	 * being removed.
	 */
	private Properties attributeProperties;
	/**
	 * Opened afresh by each save and closed at the end of that save; it stays null when the open
	 * failed.
	 */
	private FileOutputStream attributePropertiesFile;

	/**
	 * Polling options as last applied by retrieveServicePollingOptions; they start as false and 0,
	 * so with the built-in defaults the first read always reports a change.
	 */
	private boolean 	discoverSwitch;
	/**
	 * Stored as 0 when the discovery switch is off; this is the value passed to every
	 * DiscoverServiceMonitor as its refresh frequency.
	 */
	private int 		discoverIntervalInSecs;
	private int 		deletionIntervalInSecs;

	// parameter data
	private boolean retrieveSecondaryIpAddrs = false;
	/**
	 * Null unless main's -c switch set it; processConfigFile then stores the default path under
	 * nvDrive here.
	 */
	private String  configFilename;
	/**
	 * main keeps this within 1..MAX_THREADS; init creates exactly this many worker threads.
	 */
	private int     requestedNumThreads;
	/**
	 * Set by the -o switch and read only through overrideCriticalStatus.
	 */
	private boolean overrideCritical;
	/**
	 * Time limit in seconds, kept by main within 1..MAX_TIMEOUT and exposed as getTimeout.
	 */
	private int     numSecondsToComplete;

	// ovdb ints
	private String nvDrive = "";
	/**
	 * Object database field ids, resolved by name in initDatabaseFields; they stay 0 until then,
	 * and init fails if OvwIsIdNull rejects any of them.
	 */
	private int isIP_fieldId = 0;
	private int isNode_fieldId = 0;
	private int selName_fieldId = 0;
	private int ipStatus_fieldId = 0;
	private int serviceStatus_fieldId = 0;
	private int downTime_fieldId = 0;
	private int topmNodeId_fieldId = 0;
	private int isSnmp_fieldId = 0;

	// trapd
	private int trapdFd = -1;

	// NvTrace / Logger
	static Class servmonClass;
	/**
	 * Built during class initialization, when servmonClass is still null, so loadClass resolves
	 * the class by name and the result is cached in servmonClass.
	 */
	static final NvLogger LOG = 
		new NvLogger ((servmonClass == null ?
			(servmonClass = loadClass ("com.syrerio.netview.servmon.Servmon")) : servmonClass));

	// header written at the top of the attribute properties file
	private static String SERVMON_PROPERTIES_FILE_HEADER = "----------------------------------------------------------------------\n# This is a machine-generated file that stores the discovery times of  \n# service attributes for nodes that are not status-checked by servmon. \n#----------------------------------------------------------------------\n";


	//----------------------------------------------
	// Accessor methods
	//----------------------------------------------

	public String getNvDrive()         { return nvDrive; }
	public String getConfigFilename()  { return configFilename; }
	public boolean overrideCriticalStatus(){ return overrideCritical; }
	public int getRequestedNumThreads(){ return requestedNumThreads; }
	public int getTimeout()            { return numSecondsToComplete; }
	public NodeManager getNodeManager(){ return nodeManager; }
	public SmartSetManager getSmartSetManager(){ return smartSetManager; }
	public WorkerThreadQueue getWorkerThreadQueue(){ return workerThreadQueue; }
	/**
	 * Returns the live list rather than a copy, so anything added to it, as processConfigFile
	 * does, is what start, stop and dump later iterate.
	 */
	public ArrayList getServiceMonitors(){   return serviceMonitors; }
	public EventHandler getEventHandler(){ return eventHandler; }
	public ArrayList getServices()     { return services; }

	public Ovwdb getOvwdbApi()  { return ovwdbAPI; }
	public Nvcold getNvcoldApi(){ return nvcoldAPI; }
	public Trapd getTrapdApi()  { return trapdAPI; }

	/**
	 * Ids cached by initDatabaseFields; each reads 0 before init has run.
	 */
	public int getIpStatusFid()        { return ipStatus_fieldId; }
	public int getServiceStatusFid()   { return serviceStatus_fieldId; }
	public int getDownTimeFid()        { return downTime_fieldId; }
	public int getTopmNodeIdFid()      { return topmNodeId_fieldId; }
	public int getIsSnmpFid()          { return isSnmp_fieldId; }

	/**
	 * Values as last applied by retrieveServicePollingOptions; a polling-file change trap can
	 * replace them while the daemon runs.
	 */
	public boolean getDiscoverSwitch() { return discoverSwitch; }
	public int getDiscoverIntervalInSecs() { return discoverIntervalInSecs; }
	public int getDeletionIntervalInSecs() { return deletionIntervalInSecs; }
	/**
	 * Returns the shared Properties object; the methods in this class that iterate or store it
	 * hold its lock while doing so.
	 */
	public Properties getAttributeProperties() { return attributeProperties; }
	public boolean getRetrieveSecondaryIpAddrs() {return retrieveSecondaryIpAddrs;}

	//----------------------------------------------
	// Constructors
	//----------------------------------------------
	private Servmon(String configFilename, int requestedNumThreads,
					int numSecondsToComplete, boolean overrideCritical)   {
		// Only records the parameters; the connections, managers, lists and threads are all built
		// later by init.
		Object [] trcParms = {configFilename, new Integer(requestedNumThreads),
							  new Integer(numSecondsToComplete), new Boolean(overrideCritical)};
		NvTrace trc = new NvTrace("Servmon",trcParms);
		LOG.entry(trc);
		this.configFilename = configFilename;
		this.requestedNumThreads = requestedNumThreads;
		this.numSecondsToComplete = numSecondsToComplete;
		this.overrideCritical = overrideCritical;
		LOG.exit(trc);
	}

	//----------------------------------------------
	// Construction/destruction
	//----------------------------------------------
	private static Servmon instance = null;

	/**
	 * Builds the singleton on the first call; later calls return the same instance and ignore
	 * their arguments until destroyInstance clears it.
	 */
	public static Servmon createInstance(String configFilename, int requestedNumThreads,
			int numSecondsToComplete, boolean overrideCritical) {
		Object [] trcParms = {configFilename, new Integer(requestedNumThreads),
				new Integer(numSecondsToComplete), new Boolean(overrideCritical)};
		NvTrace trc = new NvTrace("createInstance", trcParms);
		LOG.entry(trc);

		if (null == instance) {
			instance = new Servmon(configFilename, requestedNumThreads,
				numSecondsToComplete, overrideCritical);
		}

		LOG.exit(trc,instance);
		return instance;
	}

    /**
     * Only drops the static reference so the next createInstance builds a new object; nothing is
     * stopped or closed here.
     */
    public static void destroyInstance () {
		NvTrace trc = new NvTrace ("destroyInstance");
		LOG.entry (trc);
		instance = null;
		LOG.exit (trc);
    }

    /**
     * Null before createInstance and after destroyInstance.
     */
    public static Servmon getInstance() {
		return instance;
    }

	//----------------------------------------------
	// Runtime functions
	//----------------------------------------------
	
	// utility to cleanup the 'storage' file
	public void removeNodeEntriesFromProperties (String nodeName)  {
		// Deletes every attribute key that begins with nodeName, whatever characters follow it,
		// holding the properties lock so a concurrent save never writes a partly pruned set.
		Object [] trcParms = { nodeName };
		NvTrace trc = new NvTrace ("removeNodeEntriesFromProperties", trcParms);
		LOG.entry (trc);
		// A null name is only logged, because startsWith(null) would throw a NullPointerException.
		if (null == nodeName) {
			LOG.trace (trc, "Ignoring request to remove NULL nodeName entries from attributeProperties.");
		} else {
			synchronized (getAttributeProperties()) {
			    // allow for concurrent modification being detected
				try {
					// Keys are deleted through the iterator, which is the way to remove from the
					// key set during the walk without a ConcurrentModificationException; removing
					// through the key-set view also removes the mapping from the Properties
					// object.
					for (Iterator it = getAttributeProperties().keySet().iterator(); it.hasNext(); ) {
						if (((String) it.next()).startsWith (nodeName)) {
							try {
								it.remove();
							}	catch (UnsupportedOperationException uoe) {
										LOG.trace (trc, new StringBuffer().append (
												"Caught 'UnsupportedOperationException' while removing node '")
												.append(nodeName).append( 
												"' attributes from servmon attribute properties object").toString());
							}
									catch (IllegalStateException ise) {
										LOG.trace (trc, new StringBuffer().append (
												"Caught 'IllegalStateException' while removing node '")
												.append(nodeName).append(
												 "' attributes from servmon attribute properties object").toString());
							}
						}
					}
				}
				catch (ConcurrentModificationException cme) {
					// Reached only if the map is changed by some other path during the walk; the
					// loop stops there and the remaining matching keys stay in place.
					LOG.trace (trc, new StringBuffer().append (
							"Caught 'ConcurrentModificationException' while removing node '")
							.append(nodeName).append(
							 "' attributes from servmon attribute properties object (shouldn't have!)").toString());
				}
		
			}
		}

		LOG.exit (trc);
		return;
	}

	// Synchronizes on the attribute properties so that they are not stored
	// while they are being updated.
	public int saveAttributesPropertiesFile () {
		// Deletes and recreates the storage file, then writes every property under the fixed
		// header, returning SUCCESS or FAILURE. A failed delete is only logged, since a
		// FileOutputStream opened with append false truncates an existing file anyway.
		NvTrace trc = new NvTrace ("saveAttributesPropertiesFile");
		LOG.entry (trc);

		int result = SUCCESS; // success
		// recreate the file for storing the attribute properties
		File propFile = new File(attributePropertiesFilename);

		// File.delete reports failure by returning false, which is not looked at; only a
		// SecurityException is caught here.
		try { propFile.delete(); }
		catch (SecurityException se) {
			LOG.trace (trc, new StringBuffer().append (
				"The servmon attribute properties file '")
				.append(attributePropertiesFilename).append(
				"'cannot be accessed for deleting; check for proper file ownership and mode.").toString());
		}

		// Reset before the open, so a stream left from an earlier save is never written to or
		// closed again when this open fails.
		attributePropertiesFile = null;											  
		try { attributePropertiesFile = new FileOutputStream
			  (attributePropertiesFilename, false); }
		catch (FileNotFoundException fnfe) {
			LOG.trace (trc, new StringBuffer().append (
				"The servmon attribute properties file '")
				.append(attributePropertiesFilename).append(
				"' cannot be (re)created for storing properties.").toString());
			result = FAILURE;	
		}
		catch (SecurityException se) {
			LOG.trace (trc, new StringBuffer().append (
				"The servmon attribute properties file '")
				.append(attributePropertiesFilename).append(
				"'cannot be accessed for storing; check for proper file ownership and mode.").toString());
			result = FAILURE;	
		}

		// Writes only when the open succeeded; the lock on attributeProperties keeps
		// removeNodeEntriesFromProperties from changing the map while store walks it.
		if ((null != attributePropertiesFile) && (SUCCESS == result) ) {
			synchronized (getAttributeProperties()) {
				try { attributeProperties.store (attributePropertiesFile,
												 SERVMON_PROPERTIES_FILE_HEADER); }
				catch (IOException ioe) {
					LOG.trace (trc, new StringBuffer().append (
						"Unable to store servmon attribute properties file ")
						.append(attributePropertiesFilename).toString());
					result = FAILURE;
				}
			}
			// The stream is closed even after a failed store; a close error is only logged and
			// leaves the result as it was.
			try { attributePropertiesFile.close(); }
			catch (IOException ioe1) {
				LOG.trace (trc, new StringBuffer().append (
					"WARN -- Unable to properly close servmon attribute properties file: ")
					.append(attributePropertiesFilename).toString());
			}
		}

		LOG.exit (trc,result);
		return result;
	}

	// Create and fill a hashmap of predefined SmartSet objects to determine if
	// SmartSets need to be created; at the same time, connect the monitors
	// to their respective SmartSets.
	private int init()  {
		// Runs the start-up steps in a fixed order, each guarded by SUCCESS == result, so the
		// first failure skips everything after it: stored attributes, the ovwdb, nvcold and trapd
		// connections, field ids, polling options and event listening, nodes and services,
		// SmartSets and their links, then the workers. On failure it closes whichever daemon
		// connections were opened and returns FAILURE. It must finish successfully before
		// startTheMachine, which needs the queue and monitor list created here.
		NvTrace trc = new NvTrace ("init");
		LOG.entry (trc);

        int result = SUCCESS;
        // Held locally only long enough to hand to the event handler further down.
        int nvcoldFd = -1;

        // if we are running on Windows, register the NV_DRIVE location,
        // and set this to be the default drive letter for use in constructing
        // paths to required files for this daemon
    	if (isWindows()){
        	// A missing NV_DRIVE property leaves the prefix empty, so every path built from
        	// nvDrive starts at the root.
        	nvDrive = System.getProperty("NV_DRIVE");
        	if (nvDrive == null) nvDrive = "";
    	}

		// Created before any read, so an empty map exists even when no stored file is found.
		attributeProperties = new Properties();
		FileInputStream fis = null;

		// If a previous 'properties' file exists containing service attributes,
		// then load its contents into the attributeProperties object
		attributePropertiesFilename = new StringBuffer().append (nvDrive).append(
			"/usr/OV/databases/servmon/service_attributes.properties").toString();


		// result is still SUCCESS here; the guard keeps this step in the same form as the others.
		if (SUCCESS == result) {
			// A missing file is normal on a first run and is only logged; init fails here only
			// when an opened file cannot be read.
			try {fis = new FileInputStream (attributePropertiesFilename);}
			catch (FileNotFoundException fnfe) {
				LOG.trace (trc, new StringBuffer().append (
					"The servmon attribute properties file ")
					.append(attributePropertiesFilename).append(
					" does not yet exist.").toString());
			}
			catch (SecurityException se) {
				LOG.trace (trc, new StringBuffer().append (
					"The servmon attribute properties file ")
					.append(attributePropertiesFilename).append(
					" cannot be accessed; check for proper file ownership and mode.").toString());
			}

			if (null != fis) {
				try { attributeProperties.load (fis); }
				catch (IOException ioe0) {
					LOG.trace (trc, new StringBuffer().append (
						"ERROR -- Unable to read servmon attribute properties file '")
						.append(attributePropertiesFilename).append(
						"'; initialization failed.").toString());
					result = FAILURE;
				}
				// Closed whether or not load succeeded.
				try { fis.close(); }
				catch (IOException ioe1) {
					LOG.trace (trc, new StringBuffer().append (
						"Unable to properly close servmon attribute properties file: ")
						.append(attributePropertiesFilename).toString());
				}
			}
		}

		if (SUCCESS == result) {
			// open connection to ovwdb
			ovwdbAPI = Ovwdb.createInstance();
		    // A return of -1 from OvwdbInit is the only failure signal checked for this
		    // connection.
		    if (-1 == ovwdbAPI.OvwdbInit()) {
				LOG.trace (trc, "ERROR -- Unable to connect to object database; the ovwdb daemon must be running.");
				result = FAILURE;
			}
		}

		if (SUCCESS == result) {
			// open connection to nvcold
			nvcoldAPI = Nvcold.createInstance();
			// The descriptor returned here is passed to prepareForReceivingEvents later, so this
			// step has to come before the event handler is set up.
			nvcoldFd = nvcoldAPI.nvCollectionOpen();
			if (-1 == nvcoldFd) {
				LOG.trace (trc, "ERROR -- Unable to connect to the nvcold daemon for accessing SmartSet data.");
				result = FAILURE;
			}
		}

		if (SUCCESS == result) {
			// open connection to trapd for sending and receiving events
			trapdAPI = Trapd.createInstance();
			// The descriptor is kept in trapdFd, while shutdown closes the connection through
			// trapdAPI.CloseEvent.
			trapdFd = trapdAPI.OpenEvent();
			if (-1 == trapdFd ) {
				LOG.trace (trc, "ERROR -- Unable to connect to the trapd daemon for sending and receiving events.");
				result = FAILURE;
			}
		}    

		if (SUCCESS == result) {
			// Runs after the ovwdb connection above, whose API object performs the lookups.
			if (FAILURE == initDatabaseFields()) result = FAILURE;
		}

		// Polling options are read before the config file so that discoverIntervalInSecs already
		// holds the configured value when processConfigFile passes it to each
		// DiscoverServiceMonitor; the change flag returned is not needed at start-up.
		if (SUCCESS == result) {
			// Retrieve service poller polling options
			retrieveServicePollingOptions();

			// The event handler's result becomes init's result, so a failure here skips every
			// later step.
			eventHandler = EventHandler.createInstance();
			result = eventHandler.prepareForReceivingEvents (nvcoldFd);
		}

		if (SUCCESS == result) {
			// create node manager object
			nodeManager = NodeManager.createInstance();
			// The node manager is filled before the config file is read, because processConfigFile
			// hands this instance to discovery monitors whose selection criteria is '*'.
			nodeManager.populate();

			// create smartSet manager object
			smartSetManager = SmartSetManager.createInstance();

			// create ArrayLists for holding monitor and service instances for later processing
			serviceMonitors = new ArrayList();
			services = new ArrayList();
			// Names gathered while reading the config file: service SmartSet names from entries
			// that get a status monitor, and user SmartSet names from discovery selection criteria
			// other than '*'; a HashSet keeps each name once however many entries use it.
			HashSet serviceSmartSets = new HashSet();
			HashSet userSmartSets = new HashSet();

			// Read the configuration file and create all the service objects (eg NvService, etc.)
			// Note: this routine also determines whether the configuration entries for a service are valid.
			result = processConfigFile(serviceSmartSets, userSmartSets);

			// processConfigFile returns FAILURE only when the file cannot be opened, holds no
			// lines besides blanks and comments, or a read error occurs; a single invalid entry is
			// skipped without failing.
			if (SUCCESS == result) {
				// if (1) a configuration file exists, or (2) service objects were created OK,
				// then create the SmartSets defined within the configuration file
				result = createSmartSetInstances (serviceSmartSets, userSmartSets);
			} else {
				// display this message if we have no services to [ discover | monitor ]
				LOG.trace (trc, "INFO -- No service to discover or monitor. Servmon is shutting down.");
			}

		// Remove List References from Memory
		serviceSmartSets = null;
		userSmartSets = null;
		}

		// Linking needs both the monitors from processConfigFile and the SmartSets registered by
		// createSmartSetInstances, so it comes after both.
		if (SUCCESS == result) {
			// link SmartSets to their respective DiscoverServiceMonitors and StatusServiceMonitors
			result = linkServiceMonitorsAndSmartSets();
		}

		if (SUCCESS == result) {
			// Create the singleton WorkerThreadQueue instance
			workerThreadQueue = WorkerThreadQueue.createInstance();

			// Create threads to dequeue the queue and run TCP port testing per node
			workerThreadGroup = new ThreadGroup("workerThreads");
			// One slot per requested worker; main keeps the count within 1..MAX_THREADS.
			workerThreads = new WorkerThread[requestedNumThreads];

			int i = 0;

			for(i=0; i<requestedNumThreads; i++) {
				workerThreads[i] = new WorkerThread();
				if(workerThreads[i] == null) {
		        	LOG.trace(trc, "Unable to create all worker threads.");
					result = FAILURE;
					break;
				}
			}
		}

		// Threads start only after all of them were created and linking succeeded, so no worker or
		// event handler thread runs after a failed start-up.
		if (SUCCESS == result) {			
			// Start each worker thread and the event handler.
			for(int i=0; i<requestedNumThreads; i++){
				workerThreads[i].start();
			}

			// Starts the handler prepared earlier by prepareForReceivingEvents.
			eventHandler.start();

			// register a shutdown hook on UNIX-based systems only, not on Windows
			// The hook is added only after every init step has succeeded, so a failed init never
			// registers it.
			if (!isWindows()) {
				// ServmonShutdown calls gracefulShutdownHandler when the JVM begins shutting down,
				// so a normal exit or termination signal still stores the attribute properties and
				// closes trapd.
				Runtime.getRuntime().addShutdownHook(new ServmonShutdown(this));
				LOG.debug (trc, "Added shutdown hook for servmon.");
			}
		}
		
		// return success, or proper handling of failures.
		if (SUCCESS != result) {
			// Reached only on a failing path, on which no thread was started; only the connections
			// whose API objects were created are closed.
			if (null != ovwdbAPI) ovwdbAPI.OvwDone();
			if (null != nvcoldAPI)nvcoldAPI.nvCollectionDone();
			if (null != trapdAPI) trapdAPI.CloseEvent();
		} 

		LOG.exit (trc,result);
		return result;
	}

	public void startTheMachine() {
		// Starts the worker queue first, then each monitor in list order. It needs a successful
		// init, since workerThreadQueue and serviceMonitors are null before it, and it is also
		// called to restart the monitors after a polling-file change.
		NvTrace trc = new NvTrace ("startTheMachine");
		LOG.entry (trc);

		workerThreadQueue.startQ();

		// Now start the probing by all of the ServiceMonitors.
		for (Iterator it = serviceMonitors.iterator(); it.hasNext(); ) {
			((ServiceMonitor) it.next()).startWorking();
		} 

		LOG.exit (trc);
		return;
	}

	public void stopTheMachine()
	{
		// Stops every monitor, then stops and flushes the queue, leaving the worker threads and
		// event handler running, so processServicePollingFileChangedTrap can pair it with
		// startTheMachine for a restart. The queue is null-checked but the monitor list is not, so
		// init must have built the list.
		NvTrace trc = new NvTrace ("stopTheMachine");
		LOG.entry (trc);

		// Stop the probing by all of the ServiceMonitors.
		LOG.debug(trc, "stopping service monitors and worker thread Q...");
		if(!serviceMonitors.isEmpty()){
			for (Iterator it = serviceMonitors.iterator(); it.hasNext(); ) {
				((ServiceMonitor) it.next()).stopWorking();
			}
		}
		else {
			LOG.debug(trc, "no service monitor to close.");
		}

		if(workerThreadQueue != null){
			workerThreadQueue.stopQ();
			workerThreadQueue.flushQ();
		}

		LOG.exit (trc);
		return;
	}

	public void panicShutdownHandler(String errorString) {
		// Logs the reason and runs the full graceful shutdown, which ends the JVM, so the exit
		// trace below is never written.
		Object [] trcParms = { errorString };
		NvTrace trc = new NvTrace ("panicShutdownHandler",trcParms);
		LOG.entry (trc);

		LOG.trace (trc, new StringBuffer().append (
			"ERROR -- Shutting down the servmon daemon due to:\t\n").append(
			errorString).toString());

		gracefulShutdownHandler();

		LOG.exit (trc);
		return;
	}

	public synchronized void gracefulShutdownHandler()  {
		// Tears down in order: event handler, monitors and queue, worker threads, then saves the
		// attribute properties, closes trapd and ends the process. Outside Windows this method
		// also runs inside the shutdown hook, where System.exit would block, so the process is
		// ended with Runtime.halt there, which skips any other hooks.
		NvTrace trc = new NvTrace ("gracefulShutdownHandler");
		LOG.entry(trc);

		LOG.trace(trc, "INFO -- Starting graceful shutdown of servmon daemon...");

		// stop the event handler thread
		LOG.debug(trc, "stopping eventHandler...");
		// The handler is stopped and its singleton dropped before the monitors and workers are
		// taken down.
		eventHandler.stop();
		EventHandler.destroyInstance();

		// stop service monitor threads and worker thread queue
		stopTheMachine();

		// stop all worker threads
		LOG.debug(trc, "stopping the worker threads...");
		// The group is created only when init reached worker creation, so a null group means no
		// worker threads exist.
		if(workerThreadGroup != null) {
			// Interrupting the workers wakes threads blocked in the queue. The loop then polls once
			// a second until no worker is alive, interrupting again a worker whose test cleared it.
			while(workerThreadsAlive()) {
				for(int i=0; i<requestedNumThreads; i++) {
					// The current thread is skipped so a worker that started the shutdown never
					// interrupts or stops itself and waits only on the others.
					if (workerThreads[i] != null && workerThreads[i] != Thread.currentThread()) {
						workerThreads[i].interrupt();
					}
				}
				LOG.debug(trc, "waiting for worker threads to finish...");
				try {
					// A one-second pause between checks; an interrupt only ends the pause early
					// and the loop checks again.
					Thread.sleep(1000);
				}
				catch (InterruptedException ie) {}
			}

			// manually stop any residual threads that did not terminate properly
			for(int i=0; i<requestedNumThreads; i++) {
				if (workerThreads[i] != null && workerThreads[i] != Thread.currentThread()) {
					// Each slot other than the current thread is cleared after the stop call, so
					// no reference to a finished worker remains.
					workerThreads[i].stop();
					workerThreads[i] = null;
				}
			}
		}
		else {
		LOG.debug(trc, new StringBuffer().append("no worker threads...").append(requestedNumThreads).toString());
		}
		workerThreads = null; //prevent possible attempts to use this data later

		LOG.debug(trc, "storing servmon attributes properties file");
		// Saved after the workers have ended; a failed save is only logged inside
		// saveAttributesPropertiesFile and shutdown carries on.
		saveAttributesPropertiesFile();

		// close connection to trapd
		trapdAPI.CloseEvent();	

		LOG.trace(trc, "INFO -- ...servmon daemon shutdown complete.");
		LOG.exit(trc);

		// Last step: the process ends here, so nothing returns to the caller.
		if (isWindows()) {
			System.exit(0);
		} else {
			Runtime.getRuntime().halt(0);
		} // if-else
	}

	// true while any worker thread other than the current one is still alive
	private boolean workerThreadsAlive() {
		// Reads workerThreads.length, so it may run only while the array still exists, which is
		// before gracefulShutdownHandler drops it.
		for (int i=0; i<workerThreads.length; i++) {
			if (workerThreads[i] != null && workerThreads[i] != Thread.currentThread()
				&& workerThreads[i].isAlive()) {
				return true;
			}
		}
		return false;
	}

	public void processServmonActionTrap (int opCode) {
		// Maps an action opcode to a diagnostic dump: 10 to 12 dump node lists, 20 the SmartSets,
		// 30 each monitor, 40 the worker queue; any other value is logged and ignored. It uses
		// managers built by init, so it assumes a successful start.
		Object [] trcParms = { new Integer (opCode) };
		NvTrace trc = new NvTrace ("processServmonActionTrap", trcParms);
		LOG.entry (trc);

		switch (opCode) {

			// NODES:
		    case 10:
		    	LOG.trace (trc, new StringBuffer().append (
					"Dispatching action #"). append(
					Integer.toString(opCode)).append(
					" (dump all nodes)").toString());
				nodeManager.dump(SERVMON_OPCODE_DUMP_ALL_NODES);
				break;
			case 11:
		    	LOG.trace (trc, new StringBuffer().append (
					"Dispatching action #"). append(
					Integer.toString(opCode)).append(
					" (dump managed node OIDs)").toString());
				nodeManager.dump(SERVMON_OPCODE_DUMP_MANAGED_NODE_OIDS);
				break;
			case 12:
		    	LOG.trace (trc, new StringBuffer().append (
					"Dispatching action #"). append(
					Integer.toString(opCode)).append(
					" (dump unmanaged node OIDs)").toString());
				nodeManager.dump(SERVMON_OPCODE_DUMP_UNMANAGED_NODE_OIDS);
				break;

			// SMARTSETS:
		    case 20:
		    	LOG.trace (trc, new StringBuffer().append (
					"Dispatching action #"). append(
					Integer.toString(opCode)).append(
					" (dump all SmartSets)").toString());
				smartSetManager.dump();
				break;

			// SERVICEMONITORS:
		    case 30:
		    	LOG.trace (trc, new StringBuffer().append (
					"Dispatching action #"). append(
					Integer.toString(opCode)).append(
					" (dump all ServiceMonitors)").toString());
				// Dumps the monitors in the order processConfigFile added them.
				for (Iterator it = getServiceMonitors().iterator(); it.hasNext(); ) {
					((ServiceMonitor) it.next()).dump();
				}
				break;
	
			// WORKER THREAD Q:
		    case 40:
		    	LOG.trace (trc, new StringBuffer().append (
					"Dispatching action #").append( 
					Integer.toString(opCode)).append(
					" (dump node OIDs in WorkerThreadQueue)").toString());
				workerThreadQueue.dump();
				break;

		    default:
		    	LOG.trace (trc, new StringBuffer().append (
					"Ignoring action #").append( 
					Integer.toString(opCode)).append(
					" (unknown opCode).").toString());
		}
		LOG.exit (trc);
		return;
	}

	public void processServicePollingFileChangedTrap()
	{
		// Rereads the polling file and, only when a value changed, stops the monitors and queue,
		// pushes the new discovery interval to every DiscoverServiceMonitor and starts them again.
		// Status monitors keep the intervals taken from the config file, and the worker threads
		// and event handler keep running through the restart.
		NvTrace trc = new NvTrace ("processServicePollingFileChangedTrap");
		LOG.entry (trc);

		// Retrieve current polling options
		if (true == retrieveServicePollingOptions()) {	
			stopTheMachine();
			
			// Reconfigure the refreshQueueFrequencies in all DiscoverServiceMonitors
			for (Iterator it = serviceMonitors.iterator(); it.hasNext(); ) {
				ServiceMonitor sm = (ServiceMonitor) it.next();
				// Only discovery monitors take the polling interval; with the switch off they
				// receive 0.
				if (sm instanceof DiscoverServiceMonitor) {
					((DiscoverServiceMonitor)sm).setRefreshQueueFrequency(discoverIntervalInSecs);
				}
			}

			startTheMachine();
		}

		LOG.exit (trc);
		return;
	}

	private static void usage() {
		// Writes the help text through the logger rather than to System.err; when main calls it
		// while parsing switches, PropertyConfigurator.configure has not run yet.
		NvTrace trc = new NvTrace ("usage");
		LOG.entry (trc);
		
		LOG.trace (trc, new StringBuffer().append 
			("INFO -- Tivoli NetView Service Discovery and Monitoring Daemon\n")
			.append("  Usage: servmon [-c configFile] [-l loggingPropertiesFile] [-n numThreads] [-o] [-t timeout] [-h|?]\n")
			.append("  Details:\n")
			.append("    -c configFile : Optionally specify a configuration file other than the default file\n")
			.append("                    located at /usr/OV/conf/servmon.conf\n")
			.append("    -h or -?      : Displays this usage information, then exits the daemon.\n")
			.append("    -l loggingPropertiesFile : Optionally specify a logging properties file to specify log settings\n")
			.append("                    The default logging properties file is /usr/OV/conf/servmon-log4j.properties\n")
			.append("    -n numThreads : Optionally override the maximum number of worker threads to be activated.\n")
			.append("                    The valid range is 1..").append(Integer.toString(MAX_THREADS))
			.append(", inclusive. The default is 15.\n")
			.append("    -o            : Include nodes that have an IP Status of Critical.\n")
			.append("    -t timeout    : Optionally override the time to allow a custom plug-in test to complete (in seconds).\n")
			.append("                    The default is 10 seconds. The range is 1..")
			.append(Integer.toString(MAX_TIMEOUT)).append(" seconds.\n\n").toString());

		LOG.exit (trc);
		return;
	}

	// a way to tell if we are running on a Windows OS
	public static boolean isWindows() {
		// A missing os.name property gives false; otherwise any name beginning with Windows
		// counts.
		String osName = System.getProperty("os.name");
		boolean retVal = false;

		if ( (null != osName) && osName.startsWith("Windows")) retVal = true;

		return retVal;
	}

	public boolean retrieveServicePollingOptions()
	{
		// Reads the polling file line by line, each line a keyword followed by a number and an
		// optional unit, into local copies that start at the defaults. Only after the whole file
		// is read are the copies compared with the fields; if any differs the fields are replaced
		// and true is returned, otherwise false. A missing or unreadable file leaves the defaults
		// in the copies, so it can reset the options to them, and a later line for the same
		// keyword overrides an earlier one.
		NvTrace trc = new NvTrace ("retrieveServicePollingOptions");
		LOG.entry (trc);

		// Open service polling options file
		BufferedReader in = null;

		// Default values for the poller options
		boolean tempDiscoverSwitch = true;
		// Defaults of 43200 seconds (12 hours) between discovery polls and 604800 seconds (7 days)
		// for deletion; they apply to any keyword the file leaves out.
		int tempDiscoverIntervalInSecs = 43200;
		int tempDeletionIntervalInSecs = 604800;

		int linenum = 0;

		boolean retVal = false;

		// Set up the local variables for the poller options
		String servicePollingFilename = new StringBuffer().append (nvDrive)
			.append("/usr/OV/conf/service_polling.conf").toString();

		try { in = new BufferedReader(new InputStreamReader(
			new FileInputStream(servicePollingFilename))); }
		catch (IOException ioe) {
			LOG.trace (trc, new StringBuffer().append (
				"WARN -- Unable to open file: ")
				.append(servicePollingFilename).append( "; caught exception: ")
				.append(ioe.toString()).toString());
		}


		if (null != in) {
			// Reused by all three keywords; each branch assigns it before reading it.
			int boolInt = 0;
			try {
				while(true)
				{
					String lineString;

					if ((lineString = in.readLine()) == null)
						break;
	
					// Break apart line of text
					StringTokenizer lineTokens = new StringTokenizer(lineString);

					// skip blank lines
					if (!lineTokens.hasMoreTokens())
						continue;
	
					// Retrieve token which contains first keyword
					String keywordString = lineTokens.nextToken();

					// The keyword is the first whitespace-separated token and must match exactly,
					// including case.
					if (keywordString.equals("Discovery_Polling_Switch"))
					{
						// set tempDiscoverSwitch to TRUE if Discovery_Polling_Switch
						// is greater than 0
						String sw = lineTokens.hasMoreTokens() ? lineTokens.nextToken() : "";
						// A missing value becomes the empty string, which parseInt rejects, so the
						// switch falls to off; any number above 0 turns it on, while 0 or a
						// negative number turns it off.
						try { boolInt = Integer.parseInt(sw); } 
						catch(NumberFormatException nfe) {
							LOG.trace(trc, new StringBuffer().append( 
								"WARN -- Invalid value detected in 'Discovery_Polling_Switch' entry of file ")
								.append(servicePollingFilename).append(
								 "; caught exception. Defaulting to a value of '0' (false)").toString());
							boolInt = 0;
						}
						if (boolInt > 0) { tempDiscoverSwitch = true; } 
						else { tempDiscoverSwitch = false; }
					}
					else if (keywordString.equals("Discovery_Polling_Interval"))
					{
						// Retrieve time interval for Discovery polling cycle
						String time = lineTokens.hasMoreTokens() ? lineTokens.nextToken() : "";
						// The interval is changed only for a number above 0; 0, a negative or a
						// bad number keeps the current copy, either the default or an earlier
						// line's value.
						try { boolInt = Integer.parseInt(time); } 
						catch(NumberFormatException nfe) {
							LOG.trace(trc, new StringBuffer().append(
								"WARN -- Invalid value detected in 'Discovery_Polling_Interval' entry of file ")
								.append(servicePollingFilename).append(
								 "; caught exception. Defaulting to a value of '0'").toString());
							boolInt = 0;
						}
						if (boolInt > 0) {
							// Example: 'Discovery_Polling_Interval 6 h' gives 6 × 3600 = 21600
							// seconds; with no unit token the empty scale is treated as minutes,
							// so '6' alone gives 360.
							tempDiscoverIntervalInSecs = interpretIntervalIntoSeconds(boolInt, lineTokens.hasMoreTokens() ? lineTokens.nextToken() : "");
						}
					}
					else if (keywordString.equals("Deletion_Interval"))
					{
						// Retrieve time interval for deleting Discovery nodes
						String time = lineTokens.hasMoreTokens() ? lineTokens.nextToken() : "";
						try { boolInt = Integer.parseInt(time); } 
						catch(NumberFormatException nfe) {
							LOG.trace(trc, new StringBuffer().append(
								"WARN -- Invalid value detected in 'Deletion_Interval' entry of file ")
								.append(servicePollingFilename).append( 
								"; caught exception. Defaulting to a value of '0'").toString());
							boolInt = 0;
						}
						if (boolInt > 0){
							// Same rule for deletion: 'Deletion_Interval 2 w' gives 2 × 604800 =
							// 1209600 seconds.
							tempDeletionIntervalInSecs = interpretIntervalIntoSeconds(boolInt,lineTokens.hasMoreTokens() ? lineTokens.nextToken() : "");
						}
					}
					else
					{
						LOG.trace(trc, new StringBuffer().append( 
							"Skipping unknown tag '").append(keywordString).append(
							"' in file ").append(servicePollingFilename).toString());
					}
				}
			}
			catch (EOFException eofe)
			{
				// EOFException is a subtype of IOException, so it has to be caught before the
				// broader handler to get its own message; readLine itself signals end of file by
				// returning null.
				LOG.trace(trc, new StringBuffer().append(
					"Error reading servmon polling options file (reached EOF prematurely): ")
					.append(eofe.toString()).toString());
			}
			catch (IOException ed)
			{
				LOG.trace(trc, new StringBuffer().append( 
					"Error reading servmon polling options file; got: ")
					.append(ed.toString()).toString());
			}
		}

		// close the file descriptor
		if (null != in) {
			try {
				in.close();
			} catch (IOException ioe) {
				LOG.trace (trc, new StringBuffer().append(
					"Close of polling file may not have completed, got: ")
					.append(ioe.toString()).toString());
			}
		}

		// A change in any one of the three values triggers the update and the true result.
		if (  (discoverSwitch != tempDiscoverSwitch) ||
			  (discoverIntervalInSecs != tempDiscoverIntervalInSecs) ||
			  (deletionIntervalInSecs != tempDeletionIntervalInSecs) )
		{
			discoverSwitch = tempDiscoverSwitch;

			// With the switch off the stored interval is 0 whatever the file said, and that 0 is
			// what the discovery monitors receive.
			if(false == discoverSwitch)
			{
				discoverIntervalInSecs = 0; // effectively turn off
			}
			else
			{
				discoverIntervalInSecs = tempDiscoverIntervalInSecs;
			}

			deletionIntervalInSecs = tempDeletionIntervalInSecs;

			retVal = true;

			LOG.debug(trc, new StringBuffer().append(
				"detected changes:\n       discoverSwitch=")
				.append(discoverSwitch).append( 
				"\n       discoverIntervalInSecs=")
				.append(Integer.toString(discoverIntervalInSecs)).append(
				"\n       deletionIntervalInSecs=")
				.append(Integer.toString(deletionIntervalInSecs)).toString());
		}

 	LOG.exit (trc,retVal);
	return retVal;
	}

	// Method to interpret time interval given in config file
	public int interpretIntervalIntoSeconds(int time,String scale)
	{
		// Converts a count and a one-letter unit to seconds: m is 60, h 3600, d 86400 and w
		// 604800. The unit must be exactly one lower-case letter; anything else, including an
		// empty string or 'H', is logged and treated as minutes.
		Object [] trcParms = { new Integer(time), scale };
		NvTrace trc = new NvTrace ("interpretIntervalIntoSeconds", trcParms);
		LOG.entry (trc);
		
		int scaleFactor;
	
		if(scale.equals("m"))
			scaleFactor = 60;	// min * 60s 
		else if(scale.equals("h"))
			scaleFactor = 3600;	// hr * 60min * 60s
		else if(scale.equals("d"))
			scaleFactor = 86400;	 // 24hr * 60min * 60s
		else if(scale.equals("w"))
			scaleFactor = 604800; // 7 * 24hr * 60min * 60s
		else
		{
			scaleFactor = 60;
			LOG.trace(trc, new StringBuffer().append(
				"WARN -- Invalid scale '").append(scale).append(
				"' detected in service polling file for value '")
				.append(Integer.toString(time)).append(
				"'; assuming a scale factor of minutes ('m').").toString());
	    }

		// Example: time 3 with scale d gives 3 × 86400 = 259200. The product is plain int
		// arithmetic with no range check, so 4000 with w (2,419,200,000) wraps to -1,875,767,296.
		int retVal = time * scaleFactor;

		LOG.exit(trc,retVal);
		return retVal;
	}

	private int countFieldsInConfigFileEntry(String entry)
	{
		// Counts delimiter characters, a '|' or any CR or LF, rather than fields: an entry of
		// eight fields joined by seven bars yields 7, the smallest count
		// extractFieldsFromConfigFileEntry accepts. Null or empty input yields 0.
		Object [] trcParms = {entry};
		NvTrace trc = new NvTrace ("countFieldsInConfigFileEntry", trcParms);
		LOG.entry (trc);

		char delimiters[] = { '|', '\n', '\r' }; 
		int delimiterCount = 3;
		int fieldCount = 0;
		char [] entryChars;
		
		if ((null != entry) && (0 < entry.length())) {
			// count the number of delimited fields in this entry
			entryChars = new char [entry.length()];
			entry.getChars (0,entry.length(),entryChars, 0);
	
			for (int i=0; i<entry.length(); i++) {
				for (int j=0; j<delimiterCount; j++) {
					if (entryChars[i] == delimiters[j]) {
						fieldCount++;
						break;
					}
				}
			}
		}
		LOG.exit (trc,fieldCount);
		return fieldCount;
	}

	private int getNextConfigFileFieldEntryLength(String entry, int charsSeen)
	{
		char delimiters[] = { '|', '\n', '\r' }; 
		int delimiterCount = 3;
		int retLength = 0;
		boolean foundEnd = false;
		char [] entryChars;
		
		if ((null != entry) && (0 < entry.length()) && (charsSeen != entry.length())) {
			// scan the characters of the entry, skipping those already seen
			entryChars = new char [entry.length()];
			entry.getChars (0,entry.length(),entryChars, 0);

			// Starts as the rest of the string, so a last field with no trailing delimiter is
			// still measured.
			retLength = entry.length() - charsSeen; // allow for no trailing delimiter
			for (int i=charsSeen; (i<entry.length()) && !foundEnd; i++) {
				for (int j=0; j<delimiterCount; j++) {
					if (entryChars[i] == delimiters[j]) {
						foundEnd = true;
						retLength = i - charsSeen;
						break;
					}
				}
			}
		}
		return retLength;
	}

	private int extractFieldsFromConfigFileEntry(StringBuffer nodeFieldName,
												 StringBuffer portType,
												 StringBuffer ports,
												 StringBuffer serviceSmartSetName,
												 StringBuffer serviceLabelName,
												 StringBuffer discoverTest,
												 StringBuffer statusTest,
												 StringBuffer discoverSelCriteria,
												 StringBuffer statusInterval,
												 String entry)
	{
        // Splits one config line into its eight '|'-separated fields in order (node field, ports
        // or arguments, service SmartSet, service label, discover test, status test, discovery
        // selection criteria, status interval) and appends each trimmed value to the matching
        // buffer. Each step runs only while the entry is still valid and starts at totalLength,
        // just past the previous field and its delimiter. On FAILURE earlier buffers may already
        // hold values, which processConfigFile does not use; text after the eighth field is
        // ignored.
        Object [] trcParms = {nodeFieldName,
							portType,  
							ports,
							serviceSmartSetName,
							serviceLabelName,
							discoverTest,
							statusTest,
							discoverSelCriteria,
							statusInterval,
							entry };

		NvTrace trc = new NvTrace ("extractFieldsFromConfigFileEntry", trcParms);
	    LOG.entry (trc);

		// Lines are copied into this buffer, so an entry longer than 1024 characters cannot be
		// parsed here.
		char [] lineChars = new char [1024];

		String lineString = new String (entry);

		int     fieldLength = 0;
		boolean good = true;
		int     totalLength = 0;

		// Fewer than seven delimiters means fewer than eight fields, and the entry is rejected
		// before any field is read.
		if (countFieldsInConfigFileEntry(lineString) < 7) {
			LOG.trace (trc,new StringBuffer().append (
				"WARN -- Invalid entry in configuration file; wrong number of fields in entry:\n   ")
				.append(lineString).toString());
			good = false;
		}

		if (true == good) {
			// Change any double or single quotation marks to spaces
			LOG.debug(trc, new StringBuffer().append (
				"lineString BEFORE removing quotation marks:\t").append(
				lineString).toString());
			// Quotes become spaces rather than being removed, so the string keeps its length and
			// every offset computed below still lines up with the copy in lineChars. Trimming each field
			// then drops the former quotes, e.g. "\"isHttp\"" yields isHttp.
			lineString = lineString.replace('"',' ').replace('\'',' ');
			LOG.debug(trc, new StringBuffer().append (
				"lineString AFTER removing quotation marks:\t").append(
				lineString).toString());

			// get the first field (nodeFieldName)
			lineString.getChars (0,lineString.length(),lineChars,0);
			// totalLength is 0 here; each later step adds fieldLength + 1 to skip the field just
			// read and its '|'.
			fieldLength = getNextConfigFileFieldEntryLength(lineString,totalLength);
	
			if (0 == fieldLength) {
				LOG.trace (trc,new StringBuffer().append (
					"WARN -- Invalid entry in configuration file; the 'Node field' field is required:\n   ")
					.append(lineString).toString());
				good = false;
			} else {
				String field = new String (lineChars, totalLength, fieldLength).trim();

				if (0 == field.length()) {
					LOG.trace (trc,new StringBuffer().append (
						"WARN -- Invalid entry in configuration file; the 'Node field' field is required:\n   ")
						.append(lineString).toString());
					good = false;
				} else if (-1 != field.indexOf(' ')) {
					LOG.trace (trc,new StringBuffer().append (
						"WARN -- Invalid entry in configuration file; the 'Node field' field cannot contain spaces:\n   ")
						.append(lineString).toString());
					good = false;
				} else {
					nodeFieldName.append(field);
					LOG.debug(trc, new StringBuffer().append (
						"nodeFieldName is: ").append(nodeFieldName.toString()).toString());
	
					// A name not starting with 'is' is only logged and the entry stays valid.
					if (false == field.startsWith("is")) {
						LOG.trace (trc,new StringBuffer().append (
							"The 'Node field' field should start with 'is' in configuration file entry:\n   ")
							.append(lineString).toString());
					}
				}
			}

		}

		if (true == good) {
			// Get the TCP raw port numbers or optional arguments for custom test. Note: optional null
			totalLength += fieldLength + 1;
			fieldLength = getNextConfigFileFieldEntryLength(lineString,totalLength);
			if (0 == fieldLength) {
				LOG.debug(trc,"no TCP/UDP ports/args specified");
			} else {
				// An empty second field is allowed: ports and portType both stay empty, which
				// later leaves raw-port tests without ports.
				String field = new String(lineChars, totalLength, fieldLength).trim();
				boolean fieldNumeric;
				LOG.debug(trc, new StringBuffer().append (
						"Second field : "). append(field).toString());
				// Check whether the field is a port number followed by a port type suffix
				if ( (field.endsWith("t") || field.endsWith("T") ||
					 field.endsWith("u") || field.endsWith("U") ) ){
					fieldNumeric = false;
					char [] c = null;
					if (null != field) {
						c = field.toCharArray(); 
					}
					for ( int i=0; i < c.length-1; i++){
						if ((c[i] >= '0'  && c[i] <= '9')) {
							fieldNumeric = true;
						} else {
							fieldNumeric = false;
							break;
						}
					}
	
					LOG.debug (trc, new StringBuffer().append (
						"FieldNumeric ").append(fieldNumeric).toString());

					if (fieldNumeric) {
						if (field.endsWith("u") || field.endsWith("U")) {
							portType.append("UDP");
						} else {
							portType.append("TCP");
		         		}
					// The suffix is stripped only in the all-digits case.
					field = field.substring(0,field.length()-1);		
					LOG.debug (trc, new StringBuffer().append (
						"Port #: ").append(field).append( 
						" Port type:").append(portType).toString());
					}					
				}
				LOG.debug(trc,new StringBuffer().append (
					"portType :").append(portType).toString());
				// Empty only when the field held nothing but spaces or former quotes.
				if (0 == field.length()) {
					LOG.debug(trc,"no TCP/UDP ports/args specified");
				} else {
					ports.append(field);
					LOG.debug(trc,new StringBuffer().append ( 
						"TCP/UDP ports/args=").append(ports.toString()).toString());
				}
			}
		}

		if (true == good) {
			// get the serviceSmartSetName from the third field (can be null if custom test does not have SmartSet)
			totalLength += fieldLength + 1;
			fieldLength = getNextConfigFileFieldEntryLength(lineString,totalLength);
			if (0 == fieldLength) {
				LOG.debug (trc,"no serviceSmartSetName specified");
			} else {
				String field = new String(lineChars, totalLength, fieldLength).trim();
				if (0 == field.length()) {
					LOG.debug (trc,"no serviceSmartSetName specified");
				} else if (-1 != field.indexOf(' ')) {
					LOG.trace (trc,new StringBuffer().append (
						"WARN -- Invalid entry in configuration file; the 'Service SmartSet' field cannot contain spaces:\n   ")
						.append(lineString).toString());
					good = false;
				} else {
					serviceSmartSetName.append(field);
					LOG.debug (trc, new StringBuffer().append (
						"serviceSmartSetName is:").append(
						serviceSmartSetName.toString()).toString());
				}
			}
		}

		if (true == good) {
			// get the serviceLabel name from the fourth field
			totalLength += fieldLength + 1;
			fieldLength = getNextConfigFileFieldEntryLength(lineString,totalLength);
			if (0 == fieldLength) {
				LOG.debug (trc,"no serviceLabel specified");
			} else {
				String field = new String(lineChars, totalLength, fieldLength).trim();
				if (0 == field.length()) {
					LOG.debug (trc,"no serviceLabel specified");
				} else {
					serviceLabelName.append(field);
					LOG.debug (trc, new StringBuffer().append (
						"serviceLabel is: ").append(
						serviceLabelName.toString()).toString());
				}
			}

			// Service SmartSet and label must be given together: either one without the other
			// rejects the entry, while both empty is allowed and leaves the entry without a status
			// monitor.
			if (0 == serviceLabelName.length()) {
				if (0 != serviceSmartSetName.length()) {
					LOG.trace (trc,new StringBuffer().append (
						"WARN -- Invalid entry in configuration file; the 'Service Label Name' field is required:\n   ")
						.append(lineString).toString());
					good = false;
				}
			} else {
				if (0 == serviceSmartSetName.length()) {
					LOG.trace (trc,new StringBuffer().append (
						"WARN -- Invalid entry in configuration file; the 'Service SmartSet Name' was not specified:\n   ")
						.append(lineString).toString());
					good = false;
				}
			}
		}

		if (true == good) {
			// get the discoverTest from the fifth field
			totalLength += fieldLength + 1;
			fieldLength = getNextConfigFileFieldEntryLength(lineString,totalLength);
			// An empty discover test is allowed; determineServiceTestType then chooses a raw port
			// test when ports were given.
			if (0 == fieldLength) {
				LOG.debug (trc,"no discoverTest specified");
				} else {
					String field = new String(lineChars, totalLength, fieldLength).trim();
					if (0 == field.length()) {
						LOG.debug (trc,"no discoverTest specified");
					} else {
						discoverTest.append(field);
						LOG.debug (trc, new StringBuffer().append (
							"discoverTest is: ").append(
							discoverTest.toString()).toString());
					}
				}
		}

		if (true == good)
		{  
			// get the statusTest from the sixth field (can be null, in which case this
			// service will only be discovered, and will not be monitored
			totalLength += fieldLength + 1;
			fieldLength = getNextConfigFileFieldEntryLength(lineString,totalLength);
			if (0 == fieldLength) {
				LOG.debug (trc,"no statusTest specified");
				} else {
					String field = new String(lineChars, totalLength, fieldLength).trim();
					if (0 == field.length()) {
						LOG.debug (trc,"no statusTest specified");
					} else {
						statusTest.append(field);
						LOG.debug (trc, new StringBuffer().append ( 
							"statusTest is '").append(
							statusTest.toString()).toString());
					}
				}
		}

		if (true == good) {
			// get the discoverSelCriteria from the seventh field
			totalLength += fieldLength + 1;
			fieldLength = getNextConfigFileFieldEntryLength(lineString,totalLength);
	
			LOG.debug (trc,new StringBuffer().append (
				"seventh field's length is ").append(
				Integer.toString(fieldLength)).toString());

			// The '0 >=' test also covers an empty seventh field, since the scan returns 0 when a
			// delimiter sits at the start.
			if (0 >= fieldLength) {
				LOG.trace (trc,new StringBuffer().append (
					"WARN -- Invalid entry in configuration file; the 'Discover Node Selection Criteria' field is required:\n   ")
					.append(lineString).toString());
				good = false;
			} else {
				String field = new String(lineChars, totalLength, fieldLength).trim();
	
				if (0 == field.length()) {
					LOG.trace (trc,new StringBuffer().append (
						"WARN -- Invalid entry in configuration file; the 'Discover Node Selection Criteria' field is required:\n   ")
						.append(lineString).toString());
					good = false;
				} else if (field.equals(serviceSmartSetName.toString())) {
					LOG.trace (trc,new StringBuffer().append (
						"WARN -- Invalid entry in configuration file; the 'Discover Node Selection Criteria' field cannot be the same as the 'Service SmartSet'field:\n   ")
						.append(lineString).toString());
					good = false;
				} else if (-1 != field.indexOf(' ')) {
					LOG.trace (trc,new StringBuffer().append (
						"WARN -- Invalid entry in configuration file; the 'Discover Node Selection Criteria' field cannot contain spaces:\n   ")
						.append(lineString).toString());
					good = false;
				} else {
					discoverSelCriteria.append(field);
					LOG.debug (trc, new StringBuffer().append ( 
						"nodeDiscSelCriteria is: ").append(
						discoverSelCriteria.toString()).toString());
				}
			}
		}

		if (true == good)
		{
			// get the statusInterval from the eighth and last field
			totalLength += fieldLength + 1;
			fieldLength = getNextConfigFileFieldEntryLength(lineString,totalLength);

			LOG.debug (trc,new StringBuffer().append (
				"eighth field's length is ").append(
				Integer.toString(fieldLength)).toString());

			// The same checks as the seventh field: an empty or all-blank interval rejects the
			// entry.
			if (0 >= fieldLength) {
				LOG.trace (trc,new StringBuffer().append (
					"WARN -- Invalid entry in configuration file; the 'Status Interval' field is required:\n   ")
					.append(lineString).toString());
				good = false;
			} else {
				String field = new String(lineChars, totalLength, fieldLength).trim();

				if (0 == field.length()) {
					LOG.trace (trc,new StringBuffer().append (
						"WARN -- Invalid entry in configuration file; the 'Status Interval' field is required:\n   ")
						.append(lineString).toString());
					good = false;
				} else {
					// Kept as text here; processConfigFile parses it as minutes and applies the
					// range rules.
					statusInterval.append(field);
					LOG.debug (trc, new StringBuffer().append (
						"statusInterval is: ").append(
						statusInterval.toString()).toString());
				}
			}
		}

	LOG.exit(trc,good?SUCCESS:FAILURE);
	return good?SUCCESS:FAILURE;	// return SUCCESS:FAILURE
	}

	public int createDatabaseField(String fieldName) {
		// Returns the id of a boolean object-database field, creating it with the capability and
		// locate flags when the lookup gives 0. A result of 0 after the create means the field is
		// unavailable, which is only logged and returned, so callers have to test for 0.
		Object [] trcParms = { fieldName };
		NvTrace trc = new NvTrace ("createDatabaseField",trcParms);
		LOG.entry (trc);

		int fieldId = ovwdbAPI.OvwdbFieldNameToFieldId (fieldName);
		// Zero from the lookup means no such field yet; only then is the field created.
		if (0 == fieldId) {
			fieldId = ovwdbAPI.OvwdbCreateField(fieldName,ovwBooleanField,ovwCapabilityField | ovwLocateField);
		}
		if (0 == fieldId) {
			LOG.trace (trc,new StringBuffer().append (
				"WARN -- Unable to create field '")
				.append(fieldName).append(
				"' in database; no tests will be done for this service.").toString());
		}

		LOG.exit (trc,fieldId);
		return fieldId;
	}

	private int initDatabaseFields() {
		// Resolves eight field ids by name in a fixed order and stops at the first one OvwIsIdNull
		// rejects, leaving the later ids at 0. Any missing field fails init, since none of them is
		// created here.
		NvTrace trc = new NvTrace ("initDatabaseFields");
		LOG.entry (trc);

		int result = SUCCESS;

		// Get field id's using field names
		isIP_fieldId = ovwdbAPI.OvwdbFieldNameToFieldId ("isIP");
		if (ovwdbAPI.OvwIsIdNull(isIP_fieldId)) result = FAILURE;

		if (SUCCESS == result) {
			selName_fieldId = ovwdbAPI.OvwdbFieldNameToFieldId ("Selection Name");
			if (ovwdbAPI.OvwIsIdNull(selName_fieldId)) result = FAILURE;
		}

		if (SUCCESS == result) {
			isNode_fieldId = ovwdbAPI.OvwdbFieldNameToFieldId ("isNode");
			if (ovwdbAPI.OvwIsIdNull(isNode_fieldId)) result = FAILURE;
		}

		if (SUCCESS == result) {
			ipStatus_fieldId = ovwdbAPI.OvwdbFieldNameToFieldId ("IP Status");
			if (ovwdbAPI.OvwIsIdNull(ipStatus_fieldId)) result = FAILURE;
		}

		if (SUCCESS == result) {
			serviceStatus_fieldId = ovwdbAPI.OvwdbFieldNameToFieldId ("Service Status");
			if (ovwdbAPI.OvwIsIdNull(serviceStatus_fieldId)) result = FAILURE;
		}

		if (SUCCESS == result) {
			downTime_fieldId = ovwdbAPI.OvwdbFieldNameToFieldId ("Down Time");
			if (ovwdbAPI.OvwIsIdNull(downTime_fieldId)) result = FAILURE;
		}
		// Get TopM Node Id Field ID
		if (SUCCESS == result) {
			topmNodeId_fieldId = ovwdbAPI.OvwdbFieldNameToFieldId ("TopM Node ID");
			if (ovwdbAPI.OvwIsIdNull(topmNodeId_fieldId)) result = FAILURE;
		}

		// Get IsSNMPSupported Field ID
		if (SUCCESS == result) {
			isSnmp_fieldId = ovwdbAPI.OvwdbFieldNameToFieldId ("isSNMPSupported");
			if (ovwdbAPI.OvwIsIdNull(isSnmp_fieldId)) result = FAILURE;
		}

		if (SUCCESS != result){
			LOG.trace (trc, "ERROR -- Unable to obtain one or more required field ID's from the object database.");
		}

		LOG.exit (trc, result);
		return result;
	}

	private int setupServiceSmartSetInDatabase( String serviceSmartSetName,
												String nodeFieldName, 
												String serviceLabel)    {
		Object [] trcParms = { serviceSmartSetName, nodeFieldName, serviceLabel };
		// Makes sure nvcold holds a SmartSet of this name whose rule selects nodes with
		// nodeFieldName set to TRUE. If nvCollectionGetInfo finds one whose rule matches (and, on
		// Windows, whose attribute and label names also match) nothing changes; otherwise it is
		// deleted and created again. Returns FAILURE when that delete or the create fails.
		NvTrace trc = new NvTrace ("setupServiceSmartSetInDatabase", trcParms);
		LOG.entry (trc);

		// prefix of the description given to a created SmartSet
		String serviceSmartSetDescPrefix = "All nodes that are ";

		String rule = null;
		String description = null;
		String snmpAttrName = null;

		boolean recreateSmartSet = true;
		int collectionType = 1;
		int result = SUCCESS;
		
		String listOfNodeFieldsRule = null;

		// field names must be surrounded by doublequotes in rule
		listOfNodeFieldsRule = new StringBuffer().append("(\"").append(nodeFieldName).append(
		 "\" = \"TRUE\")").toString();
		// Example: nodeFieldName isHttp gives the rule ("isHttp" = "TRUE"), with the field name in
		// double quotes as the rule syntax needs.
		rule = listOfNodeFieldsRule;

		LOG.debug(trc, new StringBuffer().append (
			"serviceSmartSetName=").append(serviceSmartSetName).toString());

		description = serviceSmartSetName;

		// Check if a SmartSet already exists, and if so, is identical in its structure (and
		// if so, can ignore creating it) but also is it pointing to the correct snmp attribute
		ServiceSmartSet serviceSmartSet = new ServiceSmartSet(serviceSmartSetName, true);
		boolean isValid = true;
		// A zero return is taken to mean the SmartSet exists, after which its rule and names are
		// read from serviceSmartSet; any other return leaves recreateSmartSet true, so it is
		// created below.
		if( nvcoldAPI.nvCollectionGetInfo( serviceSmartSet, serviceSmartSetName ) == 0 ) {
			isValid = true;
			String ruleSS = serviceSmartSet.getRule();

			if ((ruleSS != null) &&
				(ruleSS.equals(rule) == true)) {
				// WINDOWS ONLY: if it exists, then trash it if destination is different
				if( isWindows() ) {
					// On Windows the stored attribute and label names must match too; elsewhere a
					// matching rule is enough.
					if ((!serviceSmartSet.getSvcAttributeName().equals(nodeFieldName)) ||
					(!serviceSmartSet.getSvcLabelName().equals(serviceLabel))) {
						isValid = false;
					}
				}
			} else {
				isValid = false;
			}
			
			// This object only served the comparison; the ServiceSmartSet registered with the
			// manager is created separately in createSmartSetInstances.
			serviceSmartSet = null;

			if( isValid == false ) {
				recreateSmartSet = true;
				LOG.trace(trc, new StringBuffer().append(
					"INFO -- SmartSet '")
					.append(serviceSmartSetName).append(
					"' already exists but is different; deleting and recreating it.").toString());

				// A failed delete also clears recreateSmartSet, so no create is tried over the old
				// SmartSet.
				if( nvcoldAPI.nvCollectionDelete( serviceSmartSetName,  collectionType) != 0) {
					LOG.trace(trc, new StringBuffer().append( 
						"WARN -- Unable to delete SmartSet '")
						.append(serviceSmartSetName).append(
						"'; no tests for service '").append(nodeFieldName).append(
						"' will be done.").toString());
					result = FAILURE;	
					recreateSmartSet = false;
				} else {
					result = SUCCESS;
				}
			} else {
				recreateSmartSet = false;
			}
		}

		// If SmartSet does not exist, or needs to be recreated, do so now
		if ((SUCCESS == result) && (true == recreateSmartSet)) {
			// Example: name Web_Servers gives the description 'All nodes that are Web Servers'.
			String displaySetName = serviceSmartSetName.replace('_',' ');
			description = new String(new StringBuffer().append(
						  serviceSmartSetDescPrefix).append(displaySetName).toString());

			LOG.debug(trc, new StringBuffer().append( 
				"creating SmartSet with rule: "). append(
				rule).append( "; desc: ").append(description).toString());

			int addResult = nvcoldAPI.nvCollectionAdd( serviceSmartSetName,
													   description,
													   rule,
													   collectionType,
													   nodeFieldName,
													   serviceLabel);
			if( addResult != 0) {
				LOG.trace (trc,new StringBuffer().append (
					"WARN -- The nvcold daemon failed to create SmartSet '")
					.append(serviceSmartSetName).append(
					"'; tests for '").append(nodeFieldName).append(
					"' will not be done.").toString());
				result = FAILURE;	
				serviceSmartSet = null;
			} else {
				result = SUCCESS;
				LOG.trace(trc, new StringBuffer().append( 
					"INFO -- Created SmartSet ").append(serviceSmartSetName).toString());
			}
		}

		LOG.exit (trc, result);
		return result;
	}

	private int createSmartSetInstances(HashSet serviceSmartSets, HashSet userSmartSets) {
		// Registers SmartSet objects with the manager: first the user SmartSets, after dropping
		// names that are also service SmartSets so each name is registered as one kind only, then
		// the service SmartSets, each also checked or created in nvcold. A service whose SmartSet
		// cannot be set up is marked invalid and FAILURE is returned, which stops init.
		Object [] trcParms = { serviceSmartSets, userSmartSets };
		NvTrace trc = new NvTrace ("createSmartSetInstances", trcParms);
		LOG.entry (trc);

		int result = SUCCESS;

		// Register the user SmartSets (those that are not also service SmartSets)
		// and the service SmartSets with the SmartSet manager
		userSmartSets.removeAll(serviceSmartSets);

		UserSmartSet userSmartSet;
		// Iterates the names left after removeAll, which changed the caller's set: with user names
		// {Routers, Web} and service names {Web}, only Routers is registered here.
		for( Iterator it = userSmartSets.iterator(); it.hasNext(); ) {
			String name = (String) it.next();
			userSmartSet = new UserSmartSet(name);
			getSmartSetManager().addUserSmartSet(name, userSmartSet);
			LOG.debug(trc, new StringBuffer().append( 
				"added '").append(name).append(
				"' to userSmartSets").toString());
		}

		ServiceSmartSet serviceSmartSet;
		for( Iterator it = serviceSmartSets.iterator(); it.hasNext(); ) {
			String name=(String)it.next();
			serviceSmartSet = new ServiceSmartSet(name);
			getSmartSetManager().addServiceSmartSet(name, serviceSmartSet);
			LOG.debug(trc, new StringBuffer().append(
				"added '").append(name).append(
				"' to serviceSmartSets").toString());

			// and make sure the SmartSet exists in the database
			NvService nvService = getNvServiceByServiceSmartSetName(name);
			// The match is the first service in the list with this SmartSet name, which is the
			// status service, added before its discovery twin; with no match no database setup is
			// done for the name.
			if (null != nvService) {
				if (setupServiceSmartSetInDatabase (name,nvService.getNodeFieldName(),nvService.getServiceLabelName()) == FAILURE) {
					nvService.setTestValidity(false);
					result = FAILURE;	
				}
			}
		}

		LOG.exit (trc,result);
		return result;
	}
	

	//---------------------------------------------------------
	// Link all DiscoverServiceMonitors and StatusServiceMonitor
	// created by method processConfigFile to SmartSets
	//---------------------------------------------------------
	private int linkServiceMonitorsAndSmartSets() {
		// Matches each monitor's service node selection criteria to SmartSet names. User SmartSets
		// take only discovery monitors, while service SmartSets take the matching discovery
		// monitors and, for any other monitor, a status monitor. It then fails if a monitor was
		// left without criteria, a user SmartSet has no discovery monitor, or a service SmartSet
		// has no status monitor.
		NvTrace trc = new NvTrace ("linkServiceMonitorsAndSmartSets");
		LOG.entry (trc);

		// link all monitors to SmartSets
		UserSmartSet userSmartSet;
		ServiceSmartSet serviceSmartSet;
		ServiceMonitor serviceMonitor;

		int result = SUCCESS;

		Map uss = smartSetManager.getUserSmartSets();
		for( Iterator it = uss.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entries = (Map.Entry) it.next();
			userSmartSet = (UserSmartSet) entries.getValue();
			for( Iterator it1 = getServiceMonitors().iterator(); it1.hasNext(); ) {
				serviceMonitor = (ServiceMonitor) it1.next();
				// Compared with equals, so names must match exactly, including case.
				if( serviceMonitor.getService().getNodeSelectionCriteria().equals(userSmartSet.getName()) ) {
					if( serviceMonitor instanceof DiscoverServiceMonitor ) {
						userSmartSet.addDiscoverServiceMonitor( (DiscoverServiceMonitor) serviceMonitor );
						serviceMonitor.setNodeSelectionCriteria( userSmartSet );
					}
				}
			}
		}

		Map sss = smartSetManager.getServiceSmartSets();
		// Link the discover and status monitors to their Smartsets
		for( Iterator it = sss.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entries = (Map.Entry) it.next();
			serviceSmartSet = (ServiceSmartSet) entries.getValue();
			for( Iterator it1 = serviceMonitors.iterator(); it1.hasNext(); ) {
				serviceMonitor = (ServiceMonitor) it1.next();
				// configEntryIsUnique rejects a second entry with the same service SmartSet name,
				// so at most one status monitor carries a given name.
				if( serviceMonitor.getService().getNodeSelectionCriteria().equals(serviceSmartSet.getName()) ) {
					if ( serviceMonitor instanceof DiscoverServiceMonitor ) {
						serviceSmartSet.addDiscoverServiceMonitor( (DiscoverServiceMonitor)serviceMonitor );
						serviceMonitor.setNodeSelectionCriteria(serviceSmartSet);
					}
		//otherwise it is a status monitor, so link it with the Smartset
					else {
						serviceSmartSet.setStatusServiceMonitor( (StatusServiceMonitor)serviceMonitor );
						serviceMonitor.setNodeSelectionCriteria(serviceSmartSet);
					}
				}
			}
		}


		// Internal Node Selection Criteria check
		for( Iterator it = getServiceMonitors().iterator(); it.hasNext(); ) {
			serviceMonitor = (ServiceMonitor) it.next();
			// All three checks run to the end and log every problem before returning, rather than
			// stopping at the first.
			if( serviceMonitor.getNodeSelectionCriteria() == null ) {
				LOG.trace(trc, new StringBuffer().append(
					"Unable to link a proper node selection criteria to monitor: ")
					.append(serviceMonitor.getName()).toString());
				result = FAILURE;
			}
		}		

		// check that every SmartSet has been linked to a monitor
		for( Iterator it = uss.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entries = (Map.Entry) it.next();
			userSmartSet = (UserSmartSet) entries.getValue();
		 	if( userSmartSet.getDiscoverServiceMonitors().size() == 0 ) {
				LOG.trace( trc, new StringBuffer().append( 
					"Unable to link SmartSet '").append(userSmartSet.getName())
					.append(" to a Discovery monitor" ).toString());
				result = FAILURE;
			}
		}
		
		for ( Iterator it = sss.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entries = (Map.Entry) it.next();
			serviceSmartSet = (ServiceSmartSet) entries.getValue();
			if(serviceSmartSet.getStatusServiceMonitor()==null) {
				LOG.trace( trc, new StringBuffer().append( 
					"Unable to link SmartSet '").append( serviceSmartSet.getName())
					.append(" to a Status monitor").toString());
				result = FAILURE;
			}
		}

		LOG.exit (trc,result);
	return result;
	}

	// retrieving the NvService entry for a given SmartSet name;
	// a ServiceMonitor object can have zero or more NvService entries
	public NvService getNvServiceByServiceSmartSetName( String smartSetName) {
		// Linear search returning the first service whose SmartSet name equals the argument, or
		// null; only the debug line is traced, with no entry or exit trace.
		Object [] trcParms = { smartSetName };
		NvTrace trc = new NvTrace ("getNvServiceByServiceSmartSetName", trcParms);

		NvService nvService = null;
		String ssName;

		// find the NvService entry for this name
	    for (Iterator it=getServices().iterator(); it.hasNext(); ) {
			NvService service = (NvService) it.next();
			ssName = service.getServiceSmartSetName();
			if( (ssName != null) && (ssName.equals(smartSetName))) {
				nvService = service;
				break;
			}
		}

		LOG.debug( trc, new StringBuffer().append(
			"got ").append(nvService).append( 
			"\n\tfor serviceSmartSet: ").append(smartSetName).toString());
		return nvService;
	}

	// examine the service element's parameters and determine which type of test it has:
	// 0 = invalid, 1 = raw port test, 2 = custom test, 3 = Java class test
	private int determineServiceTestType( String test, String portString ) {
		// Chooses by the test string: with none, a raw port test if ports were given and invalid
		// otherwise; a string containing '@' means a Java class test, and any other string a
		// custom test. Example: test null with ports '80' gives a raw port test, and test
		// 'check.sh' a custom test.
		Object [] trcParms = {test, portString};
		NvTrace trc = new NvTrace ("determineServiceTestType", trcParms);
		LOG.entry (trc);
		int result = SERVICE_TYPE_INVALID;

		// if no custom test is defined, use NvRawPortTest class
		if (null == test) {
        	if (portString != null) {
				LOG.debug(trc, "Service type is RAW_PORT_TEST");
	            result = SERVICE_TYPE_RAW_PORT_TEST;
			} else {
				LOG.debug(trc, "Service type is INVALID");
				result = SERVICE_TYPE_INVALID;
			}
    	} else if( test.indexOf("@") != -1 ) {
        	LOG.debug (trc, "Service type is JAVA_CLASS");
            result = SERVICE_TYPE_JAVA_CLASS;
    	} else {
        	LOG.debug (trc, "Service type is CUSTOM_TEST");
        	result = SERVICE_TYPE_CUSTOM_TEST;
    	}

		LOG.exit (trc,result);
		return result;
	}

	// Read the configuration file and determine the elements within each configuration file entry;
	// each entry within the file is assumed to represent a service element definition.
	// During this processing, two list of SmartSet names are constructed -- one for the user-defined
	// SmartSets and one for the service SmartSets. If any configuration entry is invalid, then this
	// entry is ignored and processing continues with the next entry.
	private int processConfigFile( HashSet serviceSmartSets, HashSet userSmartSets)  {
		Object [] trcParms = { serviceSmartSets, userSmartSets };
		// Reads the config file, skipping blank lines and lines beginning with '#' or '//', and
		// turns each valid entry into services and monitors: a status NvService and
		// StatusServiceMonitor when the entry has a service SmartSet, a positive interval and a
		// usable status test, then a discovery NvService and DiscoverServiceMonitor that holds
		// that status monitor. An entry repeating a node field, SmartSet or label name is skipped.
		// SmartSet names found on the way go into the two sets for createSmartSetInstances.
		NvTrace trc = new NvTrace ("processConfigFile", trcParms);
		LOG.entry(trc);

		NvService discoverService = null;
		NvService statusService = null;
		DiscoverServiceMonitor discoverServiceMonitor;
		// This local shadows the field of the same name and is set per entry to the node manager
		// or null.
		NodeManager nodeManager;

		int serviceCount = 0;
		BufferedReader in = null;
		int result = SUCCESS;

		// The default path is stored in the field, so getConfigFilename reports it in later
		// messages.
		if (null == configFilename) {
			configFilename = new StringBuffer().append(nvDrive).append(
			 "/usr/OV/conf/servmon.conf").toString();
		}
		
		// Any exception while opening counts as failure, not only a missing file.
		try { in = new BufferedReader(new InputStreamReader(new FileInputStream(configFilename))); }
		catch (Exception fnfe) {
			LOG.trace (trc, new StringBuffer().append (
				"ERROR -- Unable to open configuration file: ")
				.append(getConfigFilename()).toString());
			result = FAILURE;
		}

		if( result == SUCCESS ) {
			try {
				// Stays FAILURE until a line other than a blank or comment is seen, so an empty or
				// comment-only file fails init.
				result = FAILURE;
				while (true) {
					String rawLineString;
                
					if( (rawLineString = in.readLine()) == null ) {
						LOG.debug(trc, new StringBuffer().append(
							"File ").append(getConfigFilename()).append( 
							" reached EOF").toString());
						break;
					}

					// check for blank lines and comments
					String lineString = rawLineString.trim();
					// Tests the trimmed line, so indented comments and blank-looking lines are
					// skipped too.
					if( lineString.startsWith("#") || lineString.startsWith("//") || lineString.length() == 0 )
						continue;

					// Process the non-blank lines with 1 or more entries.
					result = SUCCESS;
					LOG.debug(trc, new StringBuffer().append(
						"processing entry: ").append(lineString).toString());
                
					// enables retrieving secondary IP addresses for nodes
					if (lineString.startsWith("SECONDARY_IPADDRS")) {                       
						LOG.trace(trc, new StringBuffer().append(
							"INFO --  Enable retrieving secondary IP addresses for nodes (")
							.append(lineString).append(")").toString()); 
						retrieveSecondaryIpAddrs = true;
						continue;
					}

					// Initialize the temporary strings that will hold the field information from the config file
					StringBuffer nodeFieldName = new StringBuffer();
                	StringBuffer portType = new StringBuffer();
					StringBuffer ports = new StringBuffer();
					StringBuffer serviceSmartSetName = new StringBuffer();
					StringBuffer serviceLabelName = new StringBuffer();
					StringBuffer discoverTest = new StringBuffer();
					StringBuffer statusTest = new StringBuffer();
					StringBuffer discoverSelCriteria = new StringBuffer();
					StringBuffer statusInterval = new StringBuffer();
                
					String nodeFieldNameString = null;
					String portTypeString = null;
					String portsString = null;
					String serviceSmartSetNameString = null;
					String serviceLabelNameString = null;
					String discoverTestString = null;
					String statusTestString = null;
					String discoverSelCriteriaString = null;
					int statusMinutes = 0;

					// Extract the field values from the configuration file entry; this routine
					// will log an informational message to the error log if the entry is invalid

					if (SUCCESS == extractFieldsFromConfigFileEntry(nodeFieldName,
                                portType,
								ports,
								serviceSmartSetName,
								serviceLabelName,
								discoverTest,
								statusTest,
								discoverSelCriteria,
								statusInterval,
								lineString)) {

						LOG.trace (trc,new StringBuffer().append ("Return port type ").append(portType).toString());

						nodeFieldNameString = new String(nodeFieldName.toString());

						// type of port
		   				portTypeString = new String(portType.toString());
						LOG.trace (trc, new StringBuffer().append ( "port type ").append(portTypeString).toString());

						// Empty buffers become null strings, which is what
						// determineServiceTestType and configEntryIsUnique test for.
						if (0 < ports.length()) {
							portsString = new String(ports.toString());
						}

						if (0 < serviceSmartSetName.length()) {
							serviceSmartSetNameString = new String(serviceSmartSetName.toString());
						}

						if (0 < serviceLabelName.length()) {
							serviceLabelNameString = new String(serviceLabelName.toString());
						}

						if (0 < discoverTest.length()) {
							discoverTestString = new String(discoverTest.toString());
						}

						if (0 < statusTest.length()) {
							statusTestString = new String(statusTest.toString());
						}
	
						discoverSelCriteriaString = new String(discoverSelCriteria.toString());

						// get int value (in minutes) for statusInterval field; if invalid, use default of 20 minutes
						try {
							statusMinutes = Integer.parseInt(statusInterval.toString()); 
						} catch(NumberFormatException nfe) {
							statusMinutes = 99999; // anything higher than currently allowed 31 days
						}

						// 44640 minutes is 31 days; a larger or unparsable value falls back to 20
						// minutes. A value of 0 or below passes this check but then gets no status
						// monitor, since that branch needs statusMinutes above 0.
						if (statusMinutes > 44640) {
							LOG.trace (trc, new StringBuffer().append (
								"WARN -- Invalid value specified for 'Status Interval' field:\n   ")
								.append(statusInterval.toString()).append( 
								"; using default value of 20 minutes.").toString());

							statusMinutes = 20;
						}

						// see if we have already seen this nodeField, or serviceName for this entry in
						// the configuration file; if so, the entry is ignored. Each entry in the file
						// must have a unique nodeField, serviceName, etc.
						if (configEntryIsUnique(nodeFieldNameString, serviceSmartSetNameString, serviceLabelNameString, lineString)) {
	
        	            	// Both tests use the same ports, so an entry with ports and no status
        	            	// test still gets a raw-port status test.
        	            	int discoverTestType = determineServiceTestType(discoverTestString, portsString);
							int statusTestType = determineServiceTestType(statusTestString, portsString);
	
							// With neither a discover test nor ports the entry is dropped, even if
							// it has a status test.
							if (SERVICE_TYPE_INVALID == discoverTestType) {
								LOG.trace(trc,"WARN -- One or more TCP/UDP port numbers must be specified in the configuration file entry, each separated with a comma.");
								LOG.trace (trc,new StringBuffer().append (
									"WARN -- Invalid entry in configuration file; examine previous error(s):\n   ")
									.append(rawLineString).toString());
								continue;
							}

							if (SERVICE_TYPE_INVALID == statusTestType) {
								LOG.trace (trc,new StringBuffer().append (
									"INFO -- No status test specified in configuration file entry:\n   ")	
									.append(rawLineString).toString());
							}
	
							// we can have both a discover and status test for the same node field
							// Create the status service and statusServiceMonitor (which is specific to this entry)
							// but only if we have a status test
							StatusServiceMonitor statusServiceMonitor = null;
							// The status side needs all three: a service SmartSet name, a positive
							// interval and a valid status test type.
							if( (null != serviceSmartSetNameString) && (0 < statusMinutes) && 
								(SERVICE_TYPE_INVALID != statusTestType) ) {
								if (statusTestType == SERVICE_TYPE_RAW_PORT_TEST) {
									// A status service is given its own SmartSet name in the
									// argument where a discovery service gets its selection
									// criteria.
									statusService = new NvRawPortTest(nodeFieldNameString, 
										portTypeString,
										portsString,
										serviceSmartSetNameString,
										serviceLabelNameString, 
										statusTestString,
										serviceSmartSetNameString, 
										SERVICE_MODE_STATUS);
								} else if (statusTestType == SERVICE_TYPE_CUSTOM_TEST) {
									statusService = new NvCustomTest(nodeFieldNameString,
										portTypeString,
										portsString,
										serviceSmartSetNameString,
										serviceLabelNameString, 
										statusTestString,
										serviceSmartSetNameString, 
										SERVICE_MODE_STATUS);
								} else if (statusTestType == SERVICE_TYPE_JAVA_CLASS) {
									statusService = new NvCustomJavaTest(nodeFieldNameString,
										portTypeString,
										portsString,
										serviceSmartSetNameString,
										serviceLabelNameString, 
										statusTestString,
										serviceSmartSetNameString, 
										SERVICE_MODE_STATUS);
								} 
								// Added before the discovery service, so lookups by SmartSet name
								// find this status service first.
								getServices().add(statusService);

								// create unique entry for this status smartset
								if( !serviceSmartSets.contains( serviceSmartSetNameString ) ) {
									serviceSmartSets.add(serviceSmartSetNameString);
								}

								// create the status ServiceMonitor for the new NvService class (interval in seconds)
								statusServiceMonitor = new StatusServiceMonitor( statusService,
									null, statusMinutes * 60 );
								// The interval is converted to seconds: a status interval of 20
								// gives 20 × 60 = 1200.
								getServiceMonitors().add(statusServiceMonitor);
							}
    
							// and create the discovery service and discoverServiceMonitor (which is specific to this entry)
							if ( discoverTestType == SERVICE_TYPE_RAW_PORT_TEST ) {
								// The discovery service carries the entry's selection criteria,
								// which decides below whether the monitor gets the node manager or
								// a user SmartSet.
								discoverService = new NvRawPortTest(nodeFieldNameString, 
									portTypeString,
									portsString,
									serviceSmartSetNameString,
									serviceLabelNameString, 
									discoverTestString,
									discoverSelCriteriaString,
									SERVICE_MODE_DISCOVER);
							} else if ( discoverTestType == SERVICE_TYPE_CUSTOM_TEST ) {
								discoverService = new NvCustomTest(nodeFieldNameString, 
									portTypeString, 
									portsString,
									serviceSmartSetNameString,
									serviceLabelNameString, 
									discoverTestString,
									discoverSelCriteriaString,
									SERVICE_MODE_DISCOVER);
							} else if ( discoverTestType == SERVICE_TYPE_JAVA_CLASS ) {
								discoverService = new NvCustomJavaTest(nodeFieldNameString, 
									portTypeString, 
									portsString,
									serviceSmartSetNameString,
									serviceLabelNameString, 
									discoverTestString,
									discoverSelCriteriaString,
									SERVICE_MODE_DISCOVER);
							}
                	
							if (null != discoverService) {
								// NvCustomTest or NvRawPortTest or NvCustomJavaTest
								getServices().add(discoverService);

								// create unique entry for this discovery node selection smartset
								if( discoverSelCriteriaString.equals("*") ) {
									// '*' hands the monitor the node manager instead of adding a
									// user SmartSet name; any other value is collected so a user
									// SmartSet is created and linked later.
									nodeManager = getNodeManager();
								} else {
									if( !userSmartSets.contains(discoverSelCriteriaString) ) {
										userSmartSets.add(discoverSelCriteriaString);
									}
									nodeManager = null;
								}

					        	// Create discover service monitor object for every new service (nvCustomTest or nvRawPortTest)
            	    			discoverServiceMonitor = new DiscoverServiceMonitor(discoverService,
															        		    	nodeManager,
																		   	    	discoverIntervalInSecs,
																		       	    statusServiceMonitor);
	                			// Each discovery monitor takes the current discoverIntervalInSecs
	                			// and the status monitor built for the same entry, which is null
	                			// when the entry has none.
	                			getServiceMonitors().add(discoverServiceMonitor);

							} else {
								LOG.trace (trc, new StringBuffer().append (
									"Unable to create a discover service element for configuration file entry:\n   ")
									.append(rawLineString).toString());
								continue;
							}
						} // configEntryIsUnique

					} // fields extracted
				} // while true
			}
			catch (IOException ioe) {
				LOG.trace (trc,new StringBuffer().append (
					"Configuration file '").append(getConfigFilename()).append(
					"' has record(s) that cannot be parsed; check format of file.").toString());
				result = FAILURE;
			}

			// The reader is closed once after the loop, whether it ended at end of file or on an
			// IOException.
			try { in.close(); 
				  LOG.debug (trc, new StringBuffer().append( "configuration file ").append(
					configFilename).append( " closed OK" ).toString()); 
			}
			catch (IOException ioe1) {
				LOG.trace(trc,new StringBuffer().append (
					"Configuration file ").append(configFilename).append(
					" may not have been closed properly.").toString());
			}
		}

	LOG.exit(trc,result);
	return result;
	}

	// all fields used for constructing a configuration file entry should be unique
	private boolean configEntryIsUnique( String nodeFieldName, 
					   					 String serviceSmartSetName, 
					   					 String serviceLabelName, 
					   					 String configFileEntry)  {
		// Compares the new entry with every service already created: the same node field, or the
		// same non-null service SmartSet or label name, marks it a duplicate and the later entry
		// is ignored. Example: a second line using node field isHttp is dropped even if all its
		// other fields differ.
		Object [] trcParms = { nodeFieldName, serviceSmartSetName, serviceLabelName, configFileEntry };
		NvTrace trc = new NvTrace ("configEntryIsUnique", trcParms);
		LOG.entry(trc);

		boolean result = true;
		NvService nvS;
	
		// check all field values against those in previous entries for  duplicates
	    for(Iterator it = getServices().iterator(); it.hasNext(); ) {
			nvS = (NvService) it.next();

			// nodeFieldName cannot be null here, since extractFieldsFromConfigFileEntry requires
			// the field.
			if( nodeFieldName.equals(nvS.getNodeFieldName()) ) {
				result = false;
			} else if( (serviceSmartSetName!= null) && (nvS.getServiceSmartSetName()!= null) &&
			 			serviceSmartSetName.equals(nvS.getServiceSmartSetName()) ) {
				result = false;
			} else if( (serviceLabelName != null) && (nvS.getServiceLabelName() != null) &&
			 			serviceLabelName.equals(nvS.getServiceLabelName()) ) {
				result = false;
			}

			if( false == result ) {
				LOG.trace(trc, new StringBuffer().append( 
					"WARN -- Ignoring configuration entry with one or more duplicate SmartSet fields:\n   ")
					.append(configFileEntry).toString());
				break; // quit processing this entry in the file
			}
		}

		LOG.exit(trc,result);
		return result;
	}

	//----------------------------------------------
	// Main method where servmon will be running
	//----------------------------------------------
	public static void main(String[] args)  {
		Object [] trcParms = { args };
		// Parses the switches, configures log4j, creates the singleton and runs init; on success
		// it starts the queue and monitors and returns, and on failure it exits with status 1.
		NvTrace trc = new NvTrace ("main", trcParms);
		
		// Defaults of 15 worker threads and a 10-second time limit, the same values the usage text
		// gives.
		int requestedNumThreads = 15;
		int numSecondsToComplete = 10;
		boolean overrideCritical = false;
		String configFilename = null;
		String logPropertiesFile = null;
		// Still empty while the switches are parsed, so an -l path is used as given; the Windows
		// prefix is applied only to the default log file.
		String nvDrive = "";
		File f = null;
		Servmon servmon;
		boolean file_exists = false;

		int i = 0;

		// Process command-line switches
 		while ((args != null) && (i < args.length)) {
			if (args[i].equals("-l")) {          
				i++;                                
				if ((i < args.length) && ((args[i].startsWith("-")) == false)){                        
					logPropertiesFile = new String(new StringBuffer().append(nvDrive).toString().concat(args[i++]));
				}
				else  System.err.println("-l is missing parameter; ignoring.");
			}
			else if (args[i].equals("-c")) {
				i++;
				if ((i < args.length) && (!args[i].startsWith("-"))) {
					configFilename = args[i++];

					f = new File(configFilename);

					// canRead is false for a missing or unreadable file; the name is still kept
					// and only usage is printed, so init then fails when it cannot open the file.
					try {file_exists = f.canRead();} 
					catch (SecurityException se)
					{
						System.err.println( new StringBuffer().append( 
							"-c parameter: ").append(configFilename).append( 
							" has insufficient permissions").toString());
						usage();
					}

					if( !file_exists ) {
						System.err.println( new StringBuffer().append( "-c parameter: ").append(
							configFilename).append( " is an invalid filename").toString() );
						usage();
					}
				} else {
					System.err.println("-c is missing parameter; ignoring.");
				}
			}
			else if (args[i].equals("-?") || args[i].equals("-h")) {
				// Prints the help and exits at once, even when other switches follow.
				usage();
				System.exit(0);
			}
			else if (args[i].equals("-n")) {
				i++;
				if ((i < args.length) && (!args[i].startsWith("-"))) {
					// A non-number becomes 0, which fails the range check and resets the count to
					// 15.
					try { requestedNumThreads = Integer.parseInt(args[i++]); } 
					catch (NumberFormatException nfe) { requestedNumThreads = 0; }

					if ((requestedNumThreads < 1) || (requestedNumThreads > MAX_THREADS)) {
						System.err.println("Invalid value specified for -n option; using default of 15.");
						requestedNumThreads = 15;
					}
				} else {
					System.err.println("-n is missing parameter; ignoring.");
				}
			}
			else if (args[i].equals("-o")) {
				// -o takes no value, so only the switch itself is skipped.
				i++;
				overrideCritical = true;
			}
			else if (args[i].equals("-t")) {
				i++;
				if ((i < args.length) && (!args[i].startsWith("-"))) {
					try { numSecondsToComplete = Integer.parseInt(args[i++]); } 
					catch (NumberFormatException nfe) { numSecondsToComplete = 0; }

					// A value outside 1..MAX_TIMEOUT, or a non-number turned into 0, resets the
					// limit to 10 seconds.
					if (numSecondsToComplete < 1 || numSecondsToComplete > MAX_TIMEOUT) {
						System.err.println("Invalid value specified for -t option; using default of 10.");
						numSecondsToComplete = 10;
					}
				} else {
					System.err.println("-t is missing parameter; ignoring.");
				}
			} else {
				System.err.println( new StringBuffer().append(
					"Unknown command switch: ").append(args[i]).append( "; ignoring.").toString());
				i++;
			}
		}

		// if we are running on Windows, register the NV_DRIVE location,
		// and set this to be the default drive letter for use in constructing
		// paths to required files for this daemon
		if (isWindows()) {
			nvDrive = System.getProperty("NV_DRIVE");
			if (nvDrive == null) nvDrive = "";
		}

		// If user did not specify which logging properties file to retrieve, then
		// use the default logging properties file
		if (null == logPropertiesFile)  {
			logPropertiesFile = new StringBuffer().append(nvDrive).append(
				"/usr/OV/conf/servmon-log4j.properties").toString();
		}


		// configure the log4j logging routines
		PropertyConfigurator.configure(logPropertiesFile);

		// Logging is configured just before this, so the main trace uses the chosen settings; any
		// usage text printed during parsing went out before that.
		LOG.entry (trc);

		LOG.debug (trc, new StringBuffer().append(
			"Value of NV_DRIVE is: ").append(nvDrive).toString());
		// configFilename may still be null here; processConfigFile fills in the default path then.
		servmon = Servmon.createInstance(configFilename,
										 requestedNumThreads,
										 numSecondsToComplete,
										 overrideCritical);

		if (SUCCESS == servmon.init()) {
			// init() has finished initializing all the services,	
			// SmartSets, and pairings of these and the dbid Service
			// Monitor.  All validation that the can be done is during
			// the init().  Now lets get work done.	
			servmon.startTheMachine();
		
		} else {
			System.err.println("Unable to initialize; exiting." );
            // Exit status 1 marks a failed start; init has already closed the connections it
            // opened.
            System.exit(1);
		}
		LOG.exit (trc);
	}

	static Class loadClass (String className) {
		// Turns a missing class into NoClassDefFoundError, an unchecked error, so the static LOG
		// initializer can call this without a try block.
		try { return Class.forName(className); }
		catch ( ClassNotFoundException ex ) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	// Shutdown thread so that servmon can be shutdown gracefully
 	static class ServmonShutdown extends Thread {
		final NvTrace nvt;
		private final Servmon owner;
    
	 	/**
	 	 * Holds the Servmon it will shut down; init creates it only after every start-up step
	 	 * succeeded and only outside Windows.
	 	 */
	 	public ServmonShutdown(Servmon owner) {
			this.owner = owner;
			nvt = new NvTrace ("ServmonShutdown");
			LOG.trace (nvt, "INFO -- Instantiating runtime shutdown thread for Servmon.");
    	}
    
    	/**
    	 * Runs when the JVM begins shutting down. gracefulShutdownHandler ends by halting the JVM;
    	 * the finally block closes trapd and halts only if that method threw first, so the hook
    	 * never returns.
    	 */
    	public void run() {
			LOG.trace(nvt, "INFO -- Shutting down servmon at the request of ovspmd");
			// shutdown the package and halt the runtime
			try { owner.gracefulShutdownHandler();}
			catch (Throwable thrown) {
				LOG.debug (nvt, new StringBuffer().append( 
					"Error shutting down Servmon: ").append(thrown).toString());
			}
			finally {
				owner.trapdAPI.CloseEvent();
				Runtime.getRuntime().halt(0);
	 		}
		}
	 }

}
