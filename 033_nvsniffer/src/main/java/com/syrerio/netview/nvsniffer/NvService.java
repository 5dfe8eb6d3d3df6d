package com.syrerio.netview.nvsniffer;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.Date;

/**
 * The abstract class NvService is the mother class
 * representing a service to be sniffed
 * All Subclasses shall regard a constructor which calls
 * this classes constructor
 */

public abstract class NvService implements NvSnifferConstants {

    private String nodeFieldName;
    private String serviceSmartSetName;
    private String serviceLabelName;
    private String nodeDiscSelCriteria;
    private String args;
    private String discoverTest;
    private String statusTest;
    private int fieldId;
    private boolean testIsValid;
    private NvSnifferListElement list;
    private NvSniffer sniffer;
    public static boolean debug;
    public TraceOutput logger;



    /**
     * Creates a service description and registers its node field in the database.

     * @param nodeFieldName Name of the node field (node attribute) in Netview Database
     * @param args String with arguments for the nodediscoverytest Command
     * @param serviceSmartSetName The Smartset to hold the collection of serviceobjects
     * @param serviceLabelName Label that will be the name of the service object
     * @param discoverTest The test to be executed against the newly sniffed node for discovery
     * @param statusTest The test to be executed to update the status of the node
     * @param nodeDiscCriteria The criteria for node sniffing in String form
     * @param sniffer The sniffer owning this service
     * @param listhdr The header of the list this service belongs to
     */

    public NvService(String nodeFieldName, String args,
                     String serviceSmartSetName,
                     String serviceLabelName,
                     String discoverTest,
                     String statusTest,
                     String nodeDiscCriteria,
                     NvSniffer sniffer,
                     NvSnifferListHdr listhdr) {

        // nodeFieldName and nodeDiscCriteria must not be null, or copying them throws
        // NullPointerException. The other strings may be null and then stay null.
        this.nodeFieldName = new String(nodeFieldName);
        this.nodeDiscSelCriteria = new String(nodeDiscCriteria);
        // Commas in the argument string become spaces, so "80,/index.html" gives "80 /index.html".
        if (args != null)
            this.args = args.replace(',', ' ');
        if (debug)
            System.out.println("args after replacing commas is: " + this.args);
        if (serviceSmartSetName != null)
            this.serviceSmartSetName = new String(serviceSmartSetName);
        if (serviceLabelName != null)
            this.serviceLabelName = new String(serviceLabelName);
        if (discoverTest != null)
            this.discoverTest = new String(discoverTest);
        if (statusTest != null)
            this.statusTest = new String(statusTest);
        testIsValid = true;
        this.sniffer = sniffer;
        // sniffer must not be null; logger and debug are taken from it.
        logger = sniffer.getLogger();
        debug = this.sniffer.getDebug();

        // A field id of 0 marks failure. The service is still constructed, but isValid() returns
        // false.
        fieldId = this.sniffer.createField(this.nodeFieldName);
        if (fieldId == 0) {
            logger.write("WARNING: unable to create field '" + this.nodeFieldName +
                         "' in database; no tests will be done for this service.\n");
            testIsValid = false;
        }
        // The list element is only created here; linking it into a list is done by addToList.
        list = new NvSnifferListElement(listhdr);
    }


    /**
     * Add an Element to the list of NvServices
     * @param hdr The list header defining the beginning
     *
     */
    public void addToList(NvSnifferListHdr hdr) {

        // Nothing checks whether this element is already linked. Each call appends it again and
        // bumps the count.
        list.setHdr(hdr);
        if (hdr.getCount() == 0) {

            // element goes up the top of an empty list
            // is both first and last of course
            hdr.setFirst(this);
            hdr.setLast(this);

        } else {

            // list is not empty, plug behind last element
            ((NvService) hdr.getLast()).setNextService(this);
            hdr.setLast(this);

        }
        // The new element is always the tail, so its next link is cleared and getNextService
        // returns null for it.
        list.setNext(null);     // set nextService of this element
        hdr.bumpCount();

    }

    /*
     * Generate an 'smar', 'sup' or 'sdwn' trap as a StatusChange event.
     *
     * @param oldStatus The service object status prior to this new status.
     *
     * @param nodeName The node name whose service status changed.
     * @param svcObjectId The service object whose status changed.
     * @param nodeObjectId The (parent) node whose service changed.
     * @param status The service object status of the changed status.
     */
    public void generateStatusChangeEvent(int oldStatus, String nodeName, int svcObjectId,
                                          int nodeObjectId, int status) {

        StringBuffer data = new StringBuffer();
        StringBuffer descr= new StringBuffer();

        // Trap data is "svcId nodeId label old new" separated by spaces. For example, service 12
        // on node 7 labelled http gives "12 7 http " followed by the two status integers. A label
        // containing spaces adds fields, and a null label is written as "null".
        data.append(Integer.toString(svcObjectId) + " " + Integer.toString(nodeObjectId) + " " +
                    getServiceLabelName() + " " + Integer.toString(oldStatus) + " " + Integer.toString(status));

        descr.append("Service ");
        descr.append(getServiceLabelName());


        // Only a change produces an event: SMAR for Marginal, SUP for Normal, SDWN for Critical. A
        // repeated status, a new status other than these three, or an old status not listed here
        // sends nothing.
        switch(oldStatus) {

        // 0 is rejected as a prior status with a warning and no event. Since case labels must
        // differ, MARGINAL, NORMAL and CRITICAL are none of 0, 1 or 5.
        case 0:
            logger.write("WARNING: encountered service object " + Integer.toString(svcObjectId) +
                         " with invalid Service Status of " + Integer.toString(oldStatus) + "\n");
            break;
        case 1:
        // A prior status of 1 or 5 fires an event for any of the three new statuses.
        case 5:
            if (status == MARGINAL) {
                descr.append(" Marginal");
                if (debug) {
                    System.out.println("DEBUG: Preparing to generate trap with data: '" +
                                       data.toString() + "' and descr: '" + descr.toString() + "'");
                }
                Trapd._SendEvent("SMAR_EV", nodeName, descr.toString(), data.toString());
            } else if (status == NORMAL) {
                descr.append(" Normal");
                if (debug) {
                    System.out.println("DEBUG: Preparing to generate trap with data: '" +
                                       data.toString() + "' and descr: '" + descr.toString() + "'");
                }
                Trapd._SendEvent("SUP_EV", nodeName, descr.toString(), data.toString());
            } else if (status == CRITICAL) {
                descr.append(" Critical");
                if (debug) {
                    System.out.println("DEBUG: Preparing to generate trap with data: '" +
                                       data.toString() + "' and descr: '" + descr.toString() + "'");
                }
                Trapd._SendEvent("SDWN_EV", nodeName, descr.toString(), data.toString());
            }
            break;
        case MARGINAL:
            if (status == NORMAL) {
                descr.append(" Normal");
                if (debug) {
                    System.out.println("DEBUG: Preparing to generate trap with data: '" +
                                       data.toString() + "' and descr: '" + descr.toString() + "'");
                }
                Trapd._SendEvent("SUP_EV", nodeName, descr.toString(), data.toString());
            } else if (status == CRITICAL) {
                descr.append(" Critical");
                if (debug) {
                    System.out.println("DEBUG: Preparing to generate trap with data: '" +
                                       data.toString() + "' and descr: '" + descr.toString() + "'");
                }
                Trapd._SendEvent("SDWN_EV", nodeName, descr.toString(), data.toString());
            }
            break;
        case NORMAL:
            if (status == MARGINAL) {
                descr.append(" Marginal");
                if (debug) {
                    System.out.println("DEBUG: Preparing to generate trap with data: '" +
                                       data.toString() + "' and descr: '" + descr.toString() + "'");
                }
                Trapd._SendEvent("SMAR_EV", nodeName, descr.toString(), data.toString());
            } else if (status == CRITICAL) {
                descr.append(" Critical");
                if (debug) {
                    System.out.println("DEBUG: Preparing to generate trap with data: '" +
                                       data.toString() + "' and descr: '" + descr.toString() + "'");
                }
                Trapd._SendEvent("SDWN_EV", nodeName, descr.toString(), data.toString());
            }
            break;
        case CRITICAL:
            if (status == NORMAL) {
                descr.append(" Normal");
                if (debug) {
                    System.out.println("DEBUG: Preparing to generate trap with data: '" +
                                       data.toString() + "' and descr: '" + descr.toString() + "'");
                }
                Trapd._SendEvent("SUP_EV", nodeName, descr.toString(), data.toString());
            } else if (status == MARGINAL) {
                descr.append(" Marginal");
                if (debug) {
                    System.out.println("DEBUG: Preparing to generate trap with data: '" +
                                       data.toString() + "' and descr: '" + descr.toString() + "'");
                }
                Trapd._SendEvent("SMAR_EV", nodeName, descr.toString(), data.toString());
            }
            break;

        default:
            // no status change.
        }

    } // end generateStatusChangeEvent


    public String getArgs() {
        return args;
    }

    public String getDiscoverTest() {
        return discoverTest;
    }

    public int getFieldId() {
        return fieldId;
    }

    public NvService getNextService() {
        return (NvService) list.getNext();
    }

    public String getNodeDiscSelCriteria() {
        return nodeDiscSelCriteria;
    }

    public String getNodeFieldName() {
        return nodeFieldName;
    }

    public String getServiceLabelName() {
        return serviceLabelName;
    }

    public String getServiceSmartSetName() {
        return serviceSmartSetName;
    }

    public NvSniffer getSnifferParent() {
        return sniffer;
    }

    public String getStatusTest() {
        return statusTest;
    }

    public boolean isValid() {
        return testIsValid;
    }

    /**
     * Exec the event Utility to generate a trap
     */

    public void old_sendEvent(String evName, String evHostName, String evDescr, String evData) {

        String exe_name = "/usr/OV/bin/event";
        Process child_nvsniffer = null;

        if (debug) {
            System.out.println("DEBUG: Preparing to send trap '" + evName + "' for node " + evHostName +
                               " with '" + evDescr + "' AND '" + evData + "'");
        }
        // On Windows the path is prefixed with the NV_DRIVE system property, which is a JVM
        // property and not an environment variable. When it is unset, nothing is prefixed.
        if (RunNvSniffer.isWindows()) {
            String drive = System.getProperty("NV_DRIVE");
            if (drive == null) {
                drive = "";
            }
            exe_name = drive + exe_name;
        }
        // Passing an argument array keeps descriptions and data containing spaces as single
        // arguments to the event command.
        String[] args = {exe_name, "-e", evName, "-h", evHostName, "-d", evDescr, "-a", evData, "-b", "openview"};
        try {

            child_nvsniffer = Runtime.getRuntime().exec(args);

            if (debug) {
                System.out.println("DEBUG: Launched: " + exe_name + " with:\n\t -e " + evName + " -h " +
                                   evHostName + " -d " + evDescr + " -a " + evData);
            }
            BufferedReader output = new BufferedReader(
                new InputStreamReader(child_nvsniffer.getInputStream()));

            BufferedReader error = new BufferedReader(
                new InputStreamReader(child_nvsniffer.getErrorStream()));

            String line = null;

            // Absorb any results from 'event' performed by sniffer
            while ((line = output.readLine()) != null) {
            }
            if (debug) {
                System.out.println("DEBUG: reading 'input' object from launched event");
            }
            while ((line = error.readLine()) != null) {
            }
            if (debug) {
                System.out.println("DEBUG: reading 'error' object from launched event");
            }
            // The exit status is not examined; only a failure to launch or read is logged.
            child_nvsniffer.waitFor();
        } catch (SecurityException se) {
            logger.write("WARNING: insufficient privileges to launch event utility; no Service trap was generated.\n");
            return;
        } catch (Exception e) {
            logger.write("WARNING: unable to launch event utility; no Service trap was generated.\n");
            return;
        } finally {
            if (child_nvsniffer != null) {
                closeQuietly(child_nvsniffer.getInputStream());
                closeQuietly(child_nvsniffer.getErrorStream());
                closeQuietly(child_nvsniffer.getOutputStream());
            }
        }
    } // old_sendEvent()

    private static void closeQuietly(Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
        }
    }


    /**
     * Set an OVwDb field on an object with a given boolean value.
     *
     * @param objectId The Object Id (handle) of the object being set.
     * @param fieldId The field within the object.
     * @param value The boolean value to store in the object's field.
     */
    public void setFieldBooleanValue(int objectId, int fieldId, boolean value) {

        // A negative return means the write failed. The parameter fieldId hides the field of the
        // same name.
        if (OVwDb._OVwDbSetFieldBooleanValue(objectId, fieldId, value) < 0) {
            logger.write("WARNING: unable to set OVwBoolean field for objectId " +
                         Integer.toString(objectId) + "\n");
        } else if (debug) {
            System.out.println("DEBUG: successfully set OVwBoolean field " + Integer.toString(fieldId) +
                               " for node objectId " + Integer.toString(objectId) + " to " + value);
        }
    }

    public void setNextService(NvService next) {
        list.setNext(next);
    }

    public void setTestValidity(boolean testValidity) {
        testIsValid = testValidity;
    }

    /**
     * Abstract Method
     * The abstract method testService which does the service test
     * This is called with nodename and InetAddress
     * This must be implemented in all classes derived from NvService
     */

    abstract int testService(String name, InetAddress address);

    /**
     * Prepare a String for printout
     */
    public String toString() {

        return new String("nodeFieldName: " + this.nodeFieldName +
                          "\n\tServiceSmartSetName: " + this.serviceSmartSetName +
                          "\n\tService Label Name: " + this.serviceLabelName +
                          "\n\tnodeDiscSelCriteria: " + this.nodeDiscSelCriteria +
                          "\n\targs: " + this.args +
                          " \n\tDiscover Test: " + this.discoverTest +
                          "\n\tStatus Test: " + this.statusTest +
                          "\n\tTestIsValid: " + this.testIsValid);
    };


    /**
     * @param nodeFields A StringBuffer to hold the collection of nodes to update with the service attribute
     * @param nodeObjectId The object id (handle) of the node object to test.
     * @param nodeName Name (Hostname) of the node to update
     * @param status The newly tested status of the service
     */
    public void updateStatus(StringBuffer nodeFields, int nodeObjectId,
                             String nodeName, int status) {

        int svcObjectId = 0;
        int currentStatus = 0;
        int downTime = 0;
        int result = 0;
        String objectSelectionName = null;
        StringBuffer newSvcEventDescr = null;
        StringBuffer newSvcEventData = null;
        int svcAdded = 0;

        // With nodeName hostA and smart set Web this looks up "hostA:Web.CF". Without a smart set
        // the id stays 0 and objectSelectionName stays null.
        if (serviceSmartSetName != null) {
            objectSelectionName = nodeName + ":" +
                                  serviceSmartSetName + ".CF";
            svcObjectId = OVwDb._OVwDbSelectionNameToObjectId(objectSelectionName);
        } else {
            svcObjectId = 0;		// no service lookup allowed
        }

        // An unmanaged service object stops all processing: no field writes, no node attribute and
        // no events for this test.
        if (svcObjectId != 0) {		// existing service object: leave it alone if unmanaged
            if (OVwDb._OVwDbGetFieldEnumByValue(svcObjectId, sniffer.getServiceStatusFid()) == UNMANAGED) {
                logger.write("Service object '" +
                             objectSelectionName + "' is unmanaged.\n", true);
                return;
            }
        }

        // From here on status is one of NORMAL, MARGINAL or CRITICAL, the only new values that
        // generateStatusChangeEvent turns into events.
        if ((status != NORMAL) && (status != MARGINAL)) {

            status = CRITICAL;		// any other status counts as a failed service

            if (OVwDb._OVwIsIdNull(svcObjectId)) {
                if (sniffer.getSniffMode() == NVSNIFFER_MODE_DISCOVER) {        // do not create new Svc Obj
                    return;		// NOTE: return and lose the state change.
                }
                if (getServiceLabelName() == null) {
                    return;		// no label name to give to new service object.
                }
                svcObjectId = OVwDb._OVwDbCreateObjectBySelectionName(objectSelectionName);
                if (OVwDb._OVwIsIdNull(svcObjectId)) {
                    logger.write("WARNING: unable to create service object '" + objectSelectionName +
                                 "' in database.\n");
                    return;		// no Id to work with - can't set fields on it.
                }
                // set the 'TopM Node ID' field in the object to point to this sniffed node.
                if (OVwDb._OVwDbSetFieldIntegerValue(svcObjectId, sniffer.getTopmNodeIdFid(),
                                                     nodeObjectId) != 0) {
                    logger.write("WARNING: unable to set 'TopM Node ID' (" +
                                 Integer.toString(nodeObjectId) + ") in service object '" + objectSelectionName +
                                 "' (" + Integer.toString(svcObjectId) + ") in database.\n");
                }
                newSvcEventDescr = new StringBuffer();
                newSvcEventDescr.append("Service ");
                newSvcEventDescr.append(getServiceLabelName());
                newSvcEventDescr.append(" Added");
                newSvcEventData = new StringBuffer();
                newSvcEventData.append(Integer.toString(svcObjectId) + " " + Integer.toString(nodeObjectId));
                svcAdded = 1;
                // A new object is treated as previously Normal with no down time. The code below
                // then stamps now as the outage start, and the Added event is followed by a
                // Normal-to-Critical SDWN event.
                currentStatus = NORMAL;
                downTime = 0;
            } else {		// previously defined service
                // -1 is the failure value of the enum read. downTime is read only when the status
                // read succeeded, and -1 is its failure value too.
                currentStatus = OVwDb._OVwDbGetFieldEnumByValue(svcObjectId, sniffer.getServiceStatusFid());
                if (currentStatus != -1) {
                    downTime = OVwDb._OVwDbGetFieldIntegerValue(svcObjectId, sniffer.getDownTimeFid());
                    if (debug) {
                        System.out.println("DEBUG: got downTime value of: " + Integer.toString(downTime) +
                                           " on service object " + Integer.toString(svcObjectId));
                    }
                }
                if ( (currentStatus == -1) || (downTime == -1) ) {
                    if (debug) {
                        System.out.println("DEBUG: got oldStatus of: " +
                                           Integer.toString(currentStatus) +
                                           " on service object " + Integer.toString(svcObjectId));
                    }
                    logger.write("WARNING: unable to query service object '" + objectSelectionName +
                                 "' (" + Integer.toString(svcObjectId) + ") in database; assuming Normal" +
                                 " status and zero downTime.\n", true);
                    currentStatus = NORMAL;
                    downTime = 0;
                }
            }
            // Seconds since the epoch, truncated to int, the same unit stored in the downTime
            // field.
            int now = (int) ((new Date()).getTime() / 1000L);
            if (debug) {
                System.out.println("DEBUG: 'now' time is: " + Integer.toString(now));
            }
            //// HERE is where we detect the LastAdd downTime timestamp for deletion of Svc object.
            if (downTime > 0) {
                // Down-time expiry. downTime holds the epoch second of the first failed test, so
                // with downTime 1000, now 1700 and a maximum of 600 the elapsed 700 is past the
                // limit. Only the node's attribute field is unset and an SDEL event sent; the
                // service object keeps its old status fields and no status-change event follows.
                if ((now - downTime) >= sniffer.getMaxServiceDownTime()) {
                    // Service object is past the Max Service Down Time: un-set the
                    // attribute field in the Node Object and report the deletion.
                    //
                    result =
                        OVwDb._OVwDbUnsetFieldValue(nodeObjectId, getFieldId());
                    if (debug) {
                        System.out.println("DEBUG: UNset field Id " + getFieldId() +
                                           " for node object " + nodeObjectId);
                    }
                    // The unset call counts as failed when it returns 0. This is the reverse of
                    // the setters below, where 0 means success.
                    if (result == 0) {
                        logger.write("WARNING: unable to UNset service attribute field Id " +
                                     Integer.toString(getFieldId()) + " in node object " +
                                     Integer.toString(nodeObjectId) + "\n");
                    }
                    // Generate an "SDEL" event for Service Deletion.
                    StringBuffer data = new StringBuffer();
                    StringBuffer descr= new StringBuffer();

                    descr.append("Service ");
                    descr.append(getServiceLabelName());
                    descr.append(" Deleted");

                    data.append(Integer.toString(svcObjectId) + " " +
                                Integer.toString(nodeObjectId));

                    Trapd._SendEvent("SDEL_EV", nodeName, descr.toString(), data.toString());


                    return;
                }
            } else if (downTime == 0) {
                result = OVwDb._OVwDbSetFieldIntegerValue(svcObjectId, sniffer.getDownTimeFid(), now);
                if (debug) {
                    System.out.println("DEBUG: reset downTime field in svc Object " +
                                       Integer.toString(svcObjectId) + " to now: " + Integer.toString(now) +
                                       " yielded: " + Integer.toString(result));
                }
            }

            // Still attached to Node: update Object Fields

            if (result == 0) {
                result = OVwDb._OVwDbSetFieldEnumByValue(svcObjectId, sniffer.getServiceStatusFid(), status);
                if (debug) {
                    System.out.println("DEBUG: reset status field in svc Object " +
                                       Integer.toString(svcObjectId) + " to: " + Integer.toString(status) +
                                       " yielded: " + Integer.toString(result));
                }
            }
            if (result == 0) {
                result = OVwDb._OVwDbSetFieldIntegerValue(svcObjectId, sniffer.getTopmNodeIdFid(), nodeObjectId);
                if (debug) {
                    System.out.println("DEBUG: reset Topm Node Id field in svc object " +
                                       Integer.toString(svcObjectId) + " to " +
                                       Integer.toString(nodeObjectId) + " yielded: " + Integer.toString(result));
                }
            }
            if (result != 0) {
                logger.write("WARNING: unable to update service object '" + objectSelectionName +
                             "' (" + Integer.toString(svcObjectId) + ") in database.\n");
            } else {
                if (debug) {
                    System.out.println("DEBUG: update service object '" + objectSelectionName +
                                       "' (" + Integer.toString(svcObjectId) + ") in database OK.");
                }
            }
        } else { // Status is NORMAL or MARGINAL: the service is available on the node

            // The field name is appended with a leading space before any object work, so it is
            // collected even when creating the service object fails below. For example, field
            // isHTTP adds " isHTTP".
            nodeFields.append(" " + getNodeFieldName());  // collect this field for the caller.
            if ((OVwDb._OVwIsIdNull(svcObjectId)) && (getServiceLabelName() != null)) {
                svcObjectId = OVwDb._OVwDbCreateObjectBySelectionName(objectSelectionName);
                if (OVwDb._OVwIsIdNull(svcObjectId)) {
                    logger.write("WARNING: unable to create service object '" + objectSelectionName +
                                 "' in database.\n");
                    return;		// no Id to work with - can't set fields on it.
                }
                // set the 'TopM Node ID' field in the object to point to this sniffed node.
                if (OVwDb._OVwDbSetFieldIntegerValue(svcObjectId, sniffer.getTopmNodeIdFid(), nodeObjectId) != 0) {
                    logger.write("WARNING: Unable to set 'TopM Node ID' (" + nodeObjectId +
                                 ") in service object '" + objectSelectionName + "' (" + svcObjectId +
                                 ") in database.\n");
                }
                newSvcEventDescr = new StringBuffer();
                newSvcEventDescr.append("Service ");
                newSvcEventDescr.append(getServiceLabelName());
                newSvcEventDescr.append(" Added");
                newSvcEventData = new StringBuffer();
                newSvcEventData.append(Integer.toString(svcObjectId) + " " + Integer.toString(nodeObjectId));
                svcAdded = 1;
                // Because the prior status counts as Normal, a new object reported Normal produces
                // only the Added event. Reported Marginal, it also produces SMAR.
                currentStatus = NORMAL;
            } else if (OVwDb._OVwIsIdNull(svcObjectId)) {
                setFieldBooleanValue(nodeObjectId, getFieldId(), true);
                return;
            } else {	// service object already defined
                currentStatus = OVwDb._OVwDbGetFieldEnumByValue(svcObjectId, sniffer.getServiceStatusFid());
                // When the stored status cannot be read, this branch assumes Critical and the
                // failed-test branch assumes Normal. Either way the assumed prior status differs
                // from the new one, so a status-change event is still generated.
                if (currentStatus == -1) {
                    logger.write("WARNING: Unable to query service object '" +
                                 objectSelectionName + "' (" + svcObjectId +
                                 ") in database; assuming Critical status.\n", true);
                    currentStatus = CRITICAL;
                }
            }
            result = OVwDb._OVwDbSetFieldEnumByValue(svcObjectId, sniffer.getServiceStatusFid(), status);
            if (result == 0)
                result = OVwDb._OVwDbSetFieldIntegerValue(svcObjectId, sniffer.getDownTimeFid(), 0);
            if (result == 0) {
                result = OVwDb._OVwDbSetFieldIntegerValue(svcObjectId, sniffer.getTopmNodeIdFid(), nodeObjectId);
            }
            if (result != 0) {
                logger.write("WARNING: unable to update service object '" + objectSelectionName + "' (" +
                             Integer.toString(svcObjectId) + ") in database.\n", true);
            }
        }

        // Only an available service sets the node's boolean attribute here. The failed path leaves
        // it as it was until the down time expires and it is unset.
        if ((status == NORMAL) || (status == MARGINAL)) {
            setFieldBooleanValue(nodeObjectId, getFieldId(), true);
        }

        // The Added event goes out before the status-change event. Both are sent even if the field
        // updates above failed.
        if (svcAdded > 0) {
            Trapd._SendEvent("SADD_EV", nodeName, newSvcEventDescr.toString(), newSvcEventData.toString());
        }

        // currentStatus is either the stored status or the one assumed above. Equal old and new
        // statuses generate no event.
        generateStatusChangeEvent(currentStatus, nodeName, svcObjectId, nodeObjectId, status);
    }

} // Class NvService
