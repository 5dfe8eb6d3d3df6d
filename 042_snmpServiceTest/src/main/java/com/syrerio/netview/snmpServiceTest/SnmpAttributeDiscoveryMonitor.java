package com.syrerio.netview.snmpServiceTest;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;
import com.syrerio.netview.pollingparameters.PollingParameters;
import com.syrerio.netview.pollingparameters.client.PollingParametersClient;

import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.snmp.SnmpPDU;
import ibm.nways.jdm.snmp.SnmpSession;
import ibm.nways.jdm.snmp.SnmpV1API;

import org.apache.log4j.PropertyConfigurator;

/**
 * A service test that queries an SNMPv1 agent for the OID given as its configuration attribute.
 * <br>
 * The class tests a service as follows:
 * <ol>
 * <li>On the first call the configured OID is parsed and the SNMP API is initialized.</li>
 * <li>snmpQueryTest(String, String) is called, which:
 * <ol>
 * <li>Gets the read community name for the address from the polling parameters client.
 * <li>Makes a SNMP GET query for the configured OID.
 * <li>Returns SERVMON_CRITICAL_STATUS for a failed test and SERVMON_NORMAL_STATUS for a
 * successful test.
 * </ol>
 * </ol>
 */
public class SnmpAttributeDiscoveryMonitor  {

	 /**
	  * The NvLogger object used by this class.
	  */
	 static final NvLogger LOG =
	     new NvLogger(SnmpAttributeDiscoveryMonitor.class);

  /**
   * Service status values returned by the tests.
   */
  private static final int SERVMON_NORMAL_STATUS = 2;
  private static final int SERVMON_CRITICAL_STATUS = 4;
  /**
   * The flag that indicates that we have completed initialization or not.
   */
  private boolean initialized;
  /**
	  * Whether initialization has already been attempted.
	  */
	 private boolean doneInit;
	 
	 /**
	  * Lock guarding initialization.
	  */
	 private Boolean sync;

  /**
   * The OID that a response OID must start with for the test to succeed.
   */
  private OID requestOID;
  /**
   * Client used to look up the read community for a device.
   */
  private static PollingParametersClient pollingParamsClient = new PollingParametersClient(true);

  
  
  /**
   * Construct the service test object. Initialization happens on the first test call.
   */
  public SnmpAttributeDiscoveryMonitor() {
	  super();
	    NvTrace trace = new NvTrace("SnmpAttributeDiscoveryMonitor()");
	    LOG.entry(trace);
	    sync = new Boolean(true);
	    doneInit = false;
	    initialized = false;
	    LOG.exit(trace);
  }
  /**
   * Initialization method. The initialization work is only done on the first call; later calls
   * return the stored result.
   * 
   * @param oid the OID attribute from the configuration file.
   * @return True if the object has been initialized properly, false if it has not.
   */
  private boolean init(String oid) {
    NvTrace trace = new NvTrace("init", new Object[] {oid});
    LOG.entry(trace);
    
    // The lock object is created per instance, so this only serializes initialization within one
    // monitor object, not across instances.
    synchronized (sync) {
        	if (!doneInit) {
        		// The flag is set before any work, so initialization runs at most once. A null OID
        		// or a thrown exception leaves the test permanently failing for this object, and
        		// the OID from the first call stays in use even if later calls pass another.
        		doneInit = true;
        		initialized = false;


        		// A missing OID is logged and leaves initialized false; every later test then
        		// returns SERVMON_CRITICAL_STATUS without querying.
        		if (oid == null) {
					LOG.trace(trace, "Expecting a SNMP OID attribute in the " + "configuration file."
	    					+ " This service test will fail.");        				
        		} else {
            try {
              SnmpV1API.initialize(88000);
              requestOID = new OID(oid);
              initialized = true;
            } catch (Exception ex) {
				LOG.trace(trace, "Caught unexpected exception:" + ex);
			}
        		}
        	}

    }
    LOG.exit(trace);
    return initialized;
  }

  /**
   * Send out a snmp query using the OID passed.
   * 
   * @param address The address of the device to query.
   * @param oid The OID of the object to query for.
   * @return the service status (<CODE>SERVMON_NORMAL_STATUS</CODE> if the
   *         query was successful,<CODE>SERVMON_CRITICAL_STATUS</CODE> if the
   *         query was not successful)
   */
  private int snmpQueryTest(String address, String oid) {
    NvTrace trace = new NvTrace("snmpQueryTest", new Object[] {address});
    LOG.entry(trace);
    // set the status to the most severe, if we succeed set it normal.
    int status = SERVMON_CRITICAL_STATUS;
    SnmpSession activeSession = null;

    try {
      // A null result leaves the read community null, and that null is passed on to the session.
      PollingParameters parms = pollingParamsClient.getParameters(address, " ");
      // Look up the read community for the address
      String readCommunity = null;
      if (parms != null) {
        readCommunity = parms.getReadCommName();
      }

      LOG.trace(trace, "readcommname=" + readCommunity);

      SnmpSession session = SnmpSession.open(address, readCommunity);
      activeSession = session;
      SnmpPDU requestPDU = session.makePDU();
      requestPDU.operation = 1;
      requestPDU.addVarBind(oid);
      // send the request PDU
      SnmpPDU responsePDU = session.send(requestPDU);
      session.close();
      activeSession = null;
      
      // if the query was successful return SERVMON_NORMAL_STATUS
      if (responsePDU.errorStatus == 0) {
    	  // Success is judged against requestOID fixed at initialization, not against the oid
    	  // argument. For example, with requestOID 1.3.6.1.2.1.1 a returned 1.3.6.1.2.1.1.5.0
    	  // passes.
    	  OID oidReturned = responsePDU.varBindAt(0).getOID();
		if (oidReturned.startsWith(requestOID)) {
			LOG.trace(trace, "Match responseOID=" + oidReturned); 
			status = SERVMON_NORMAL_STATUS;
		} else {
			LOG.trace(trace, "Response OID doesn't match request. return OID=" + oidReturned); 
		}
	  } else {
    	  LOG.trace(trace, " SNMP response had an error");
      }

    } catch (Exception ex) {
			// Any exception, including a failed lookup, open or send, leaves the status critical
			// instead of propagating.
			LOG.trace(trace, " Caught unexpected exception:" + ex); 
    	} finally {
    	  if (activeSession != null) {
    	    try {
    	      activeSession.close();
    	    } catch (Exception closeEx) {
    	      LOG.trace(trace, " Caught exception closing session:" + closeEx);
    	    }
    	  }
    	}
	  LOG.exit(trace);
	  return status;
  }

  /**
   * Checks the service status. This performs the same test as nvDiscoverService.
   * 
   * @param address The address of the device to query.
   * @param oid The OID to query for.
   * @param attribValues attribute values; not used by this test.
   * @return SERVMON_NORMAL_STATUS if the test succeeded, <br>
   *         SERVMON_CRITICAL_STATUS otherwise.<br>
   */
  public int nvCheckServiceStatus(String address, String oid, String attribValues[]) {
    NvTrace trace = new NvTrace("nvCheckServiceStatus", new Object[] {address, oid, attribValues});
    LOG.entry(trace);

    // The exit trace is written before the discovery call runs; the result comes entirely from
    // nvDiscoverService.
    LOG.exit(trace);
    return nvDiscoverService(address, oid, attribValues);
  }

  /**
   * Determines if the device's SNMP agent answers a GET for the expected OID.
   * 
   * @param address The address of the device to query.
   * @param name The OID to query for.
   * @param attribValues attribute values; not used by this test.
   * @return SERVMON_NORMAL_STATUS if this device has the SNMP object that this test is
   *         looking for, <br>
   *         SERVMON_CRITICAL_STATUS otherwise.<br>
   */
  public int nvDiscoverService(String address, String name, String attribValues[]) {

    NvTrace trace = new NvTrace("nvDiscoverService", new Object[] {address, name, attribValues});
    LOG.entry(trace);

    // set the status to the most severe, if we succeed set it normal.
    int status = SERVMON_CRITICAL_STATUS;
    // The status stays critical unless initialization succeeded.
    if (init(name)) {
    	
      status = snmpQueryTest(address, name);
    }
    LOG.exit(trace);
    
    return status;
  }
  
  public static void main(String args[]) {
	  // Logging is configured from args[0] before any trace is written. args[1] is the address and
	  // args[2] the OID; fewer than three arguments throws ArrayIndexOutOfBoundsException.
	  PropertyConfigurator.configure(args[0]);
	    NvTrace trace = new NvTrace("main", new Object[] {args});
	    LOG.entry(trace);
	    SnmpAttributeDiscoveryMonitor monitor = new SnmpAttributeDiscoveryMonitor();
	    LOG.trace(trace, "Test=" + monitor.nvDiscoverService(args[1], args[2], null));
	    LOG.exit(trace);	  
  }
}
