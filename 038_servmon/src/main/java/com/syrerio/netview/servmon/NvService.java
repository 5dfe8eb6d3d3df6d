package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.util.Date;

/**
 * The NvService class represents a single service entry.  This class is intended
 * to provide all common service-oriented methods; subclasses provide
 * protocol-specific implementations of specific methods.
 *
 * Status values used here: 2 - Normal, 3 - Marginal, 4 - Critical, 5 - Unmanaged.
 */
abstract class NvService implements IServmonConstants {

	// The Servmon singleton
	protected Servmon servmon;

	// The Ovwdb instance providing the object database APIs
	protected Ovwdb ovwdbApi;

	// The Trapd instance used to send events
	protected Trapd trapdApi;

	// The identifier of this service
	protected String nodeFieldName;

	// The name of the service object's SmartSet
	// in which this service should be placed.
	// A null smartsetName is assumed to designate an attribute service
	protected String serviceSmartSetName;

	// The label to be used when naming a service object and when representing
	// the service in an event.
	protected String serviceLabelName;

	// The smartSet name on which this service depends.
	// This is a smartset identifier, NOT a field name.
	protected String nodeSelCriteria;

	// The arguments to the testing routine, separated by spaces.
	protected String args;

	// The OID of a custom-test trap definition.
	protected String customTest;

	// Stores the field identifier associated with this service.
	protected int fieldId;

	// Flag to indicate whether information about the test
	// is sufficient to produce tests of this service.  If the flag
	// is false, then this service object should not be used
	// for testing.
	protected boolean testIsValid;

	// Indicates the types of tests to be performed.  Can be one of the following:
	//    0 - No tests
	//    1 - Selection Services discovery
	//    2 - Monitor all (Selection + Repository Services discovery)
	protected int mode;

	// Stores the specific protocol to be passed to the testing routines.
	protected String portType;

	/**
	 * Returns the field name for a service.
	 */
	public String getNodeFieldName() {
		return nodeFieldName;
	}

	/**
	 * Returns the name of the smartset in which the service object
	 * should be placed.  This may be null for an attribute service.
	 */
	public String getServiceSmartSetName() {
		return serviceSmartSetName;
	}

	/**
	 * Returns the name of the label to use when representing the
	 * service in an event.
	 */
	public String getServiceLabelName() {
		return serviceLabelName;
	}

	/**
	 * Returns the smartset name designating the criteria with which a
	 * node must comply to be monitored for this service.
	 */
	public String getNodeSelectionCriteria() {
		return nodeSelCriteria;
	}

	/**
	 * Returns the specific string to pass to the testing routine for this service.
	 */
	public String getPortType() {
		return portType;
	}

	/**
	 * Returns the arguments to be passed to the testing routine, separated by spaces.
	 */
	public String getArgs() {
		return args;
	}

	/**
	 * Returns the OID portion of a user-defined trap definition to use
	 * when doing a custom object test.
	 */
	public String getCustomTest() {
		return customTest;
	}

	/**
	 * Returns the field identifier associated with this service.
	 */
	public int getFieldId() {
		return fieldId;
	}

	/**
	 * Set the value of the flag indicating whether or not this service object
	 * is valid for testing; if the flag is set false, the service is not used
	 * for testing.
	 */
	public void setTestValidity(boolean isValid) {
		testIsValid = isValid;
	}

	/**
	 * Returns the monitoring mode for this service.   This will have one of the
	 * following values:
	 *    0 - No tests
	 *    1 - Selection Services discovery
	 *    2 - Monitor all (Selection + Repository Services discovery)
	 */
	public int getMode() {
	    return mode;
	}

	/**
	 * Subclasses provide the specific test.
	 */
	public abstract int testService(NodeObject node);

	public boolean isValid() {
		NvTrace trace = new NvTrace("isValid");
		LOG.entry(trace);
		LOG.exit(trace, testIsValid);
		return testIsValid;
	}
  public String toString(){
    return new String("nodeFieldName: " + nodeFieldName + "\n\t" +
                      "ServiceSmartSetName: " + serviceSmartSetName + "\n\t" +
                      "Service Label Name: " + serviceLabelName + "\n\t" +
                      "nodeSelCriteria: " + nodeSelCriteria + "\n\t" +
                      "args: " + args + "\n\t" +
                      "Custom Test: " + customTest + "\n\t" +
                      "testIsValid: " + testIsValid + "\n");
  }
	/**
	 * Constructor for the Service class.
	 */
	public NvService(String nodeFieldName, String portType, String args,
	                 String serviceSmartSetName, String serviceLabelName, String customTest,
	                 String nodeSelCriteria, int mode) {

		Object[] params = { nodeFieldName, portType, args, serviceSmartSetName,
		          serviceLabelName, customTest, nodeSelCriteria, new Integer(mode) };
		NvTrace trace = new NvTrace("NvService", params);
		LOG.entry(trace);

		// The singletons are fetched first because createDatabaseField below needs servmon.
		servmon = Servmon.getInstance();
		ovwdbApi = Ovwdb.getInstance();
		trapdApi = Trapd.getInstance();

		this.nodeFieldName = nodeFieldName;
		this.portType = portType;
		this.nodeSelCriteria = nodeSelCriteria;
		this.serviceSmartSetName = serviceSmartSetName;
		this.serviceLabelName = serviceLabelName;
		this.customTest = customTest;
		this.testIsValid = true;
		this.mode = mode;

		// Convert the comma-separated arguments to space-separated ones
		if (args != null) {
			// Only commas are replaced. If args is null, this.args stays null.
			this.args = args.replace(',',' ');
		}
		LOG.debug(trace, "args after replacing commas is: "+this.args + " for service=" + this.nodeFieldName);

		// Create the database field for this service
		this.fieldId = servmon.createDatabaseField(nodeFieldName);
		if (this.fieldId == 0) {
			LOG.trace(trace, "WARN -- Unable to create field '"+nodeFieldName +
			                 "' in database; no tests will be done for this service.");
			this.testIsValid = false;
		}

		LOG.exit(trace);
	}

	/**
	 * This function deletes a service object.  It unsets the service object's
	 * fields and deletes the actual service object.
	 */
	public synchronized void deleteServiceObject(int nodeObjectId, boolean genFault) {

		Object[] params = { new Integer(nodeObjectId), new Boolean(genFault) };
		NvTrace trace = new NvTrace("deleteServiceObject", params);
		LOG.entry(trace);

		// Look up the node object for the nodeObjectId
		NodeObject node = servmon.getNodeManager().getNodeObject(nodeObjectId);

		// Attribute services have no service object, so the method returns before the node is
		// used.
		if (getServiceSmartSetName() == null) {
			LOG.exit(trace);
			return;
		}

		if (node == null) {
			LOG.exit(trace);
			return;
		}

		// Lookup the corresponding service object id
		Ovwdb ovwdbApi = servmon.getOvwdbApi();
		String objectNamePrefix = null;
		// This name must match the one built in processServiceStatus, "<host>:<smartset>.CF", or
		// the object will not be found.
		objectNamePrefix = node.getHostName() + ":" + getServiceSmartSetName()
		                   + ".CF";
		int serviceOid = ovwdbApi.OvwdbSelectionNameToObjectId(objectNamePrefix);
		// A value of zero or below means no object with that name exists, so there is nothing to
		// delete.
		if (serviceOid <= 0) {
			LOG.exit(trace);
			return;
		}

		// Unset all the fields in the service object
		ovwdbApi.OvwdbUnsetFieldValue(serviceOid, servmon.getServiceStatusFid());
		ovwdbApi.OvwdbUnsetFieldValue(serviceOid, servmon.getDownTimeFid());
		ovwdbApi.OvwdbUnsetFieldValue(serviceOid, servmon.getTopmNodeIdFid());

		// Delete the service object.
		int returnCode = servmon.getOvwdbApi().OvwdbDeleteObject(serviceOid);
		if (returnCode != 0) {
			LOG.trace(trace, "WARN -- Unable to delete service object " + objectNamePrefix
			                 + ", oid = " + serviceOid + ", error = " + returnCode);
		} else {
			LOG.trace(trace, "INFO -- Successfully deleted service object " + objectNamePrefix
			                 + ", oid = " + serviceOid + ".");
		}

		// The deletion event is sent whether or not the delete returned 0.
		if (genFault) {
			String servLabel = getServiceLabelName();
			generateServiceDeletedEvent(node.getHostName(), nodeObjectId, servLabel,
			                            serviceOid);
		}

		LOG.exit(trace);
	}

	// This function sets the boolean value for the field for the specified object database entry.
	public void setFieldBooleanValue(int oid, int fid, boolean setValue) {

		Object[] params = { new Integer(oid), new Integer(fid), new Boolean(setValue) };
		NvTrace trace = new NvTrace("setFieldBooleanValue", params);

		// Only a negative return counts as failure here.
		if (ovwdbApi.OvwdbSetFieldBooleanValue(oid, fid, setValue) < 0)
			LOG.trace(trace, "WARN -- Unable to set boolean field for node object " + Integer.toString(
					          oid));
		else
			LOG.debug(trace, "successfully set OvwBoolean field " + Integer.toString(
					          fid) + " for node objectId " + Integer.toString(oid) + " to " + setValue);
	}

	/**
	 * Updates the status of this service.  If this service does not have a service
	 * SmartSet assigned to it, it is processed as an attribute service using the
	 * servmon's attribute properties; otherwise the status of its service object is
	 * updated and events are generated for status changes.
	 */
	public void updateStatus(int nodeObjectId, String nodeName, int newStatus) {

		Object[] params = { new Integer(nodeObjectId), nodeName, new Integer(newStatus) };
		NvTrace trace = new NvTrace("updateStatus", params);
		LOG.entry(trace);

		// A null SmartSet name marks an attribute service, which is stored as a boolean field on
		// the node rather than as its own object.
		if (serviceSmartSetName == null) {
			processAttributeStatus(nodeObjectId, nodeName, newStatus);
		} else {
			processServiceStatus(nodeObjectId, nodeName, newStatus);
		}

		LOG.exit(trace);
	}

	/*
	 * This function processes the status of an attribute service.  Attribute services
	 * are assigned as boolean fields in the node object.
	 *
	 * If the nodeName/fieldName key exists in the attribute properties, then this
	 * service was already known.  Otherwise, it has either been removed or never
	 * existed.
	 *
	 */
	public void processAttributeStatus(int nodeObjectId, String nodeName, int newStatus) {

		Object[] params = { new Integer(nodeObjectId), nodeName, new Integer(newStatus) };
		NvTrace trace = new NvTrace("processAttributeStatus", params);
		LOG.entry(trace);

		int currentTime = 0;
		int discoveredTime = 0;
		int downTime = 0;
		int name = 0;
		Object description = null;
		Object data = null;
		// The key takes the form "<node>/<field>", and the same key is used to read, refresh and
		// remove the entry.
		String hashtableKey = nodeName + "/" + getNodeFieldName();

		String discoveredTimeStr = servmon.getAttributeProperties().getProperty(
		                           hashtableKey);

		LOG.debug(trace, "invoked with status " + Integer.toString(
				          newStatus) + " for node/attribute=" + hashtableKey + "; got property value=" + discoveredTimeStr);

		// Get the current time in seconds
		currentTime = (int) (new Date().getTime() / 1000);

		// Any status other than Normal (2) or Marginal (3) means the service is down.
		if ((newStatus != SERVICE_STATUS_NORMAL) && (newStatus != SERVICE_STATUS_MARGINAL)) {
			// If there's no timestamp, then this service was never discovered,
			// so we can skip any processing.
			if (null != discoveredTimeStr) {
				try {
					discoveredTime = Integer.parseInt(discoveredTimeStr);
				} catch (NumberFormatException e) {
					LOG.trace(trace, "The retrieved discovery time for node/attribute '"
					          + hashtableKey + "' has an invalid discovery timestamp; assuming "
					          + "service has been down for the maximum allowable time.");
					// Make the maximum allowable downtime effectively exceeded.
					discoveredTime = currentTime
					                 - (servmon.getDeletionIntervalInSecs() + 1);
				}
				// The stored value is refreshed on every Normal or Marginal result, so this
				// measures the time since the last good test, not since discovery.
				downTime = currentTime - discoveredTime;

				// Requiring a positive value means a stored time equal to or later than now never
				// deletes, even when the interval is zero.
				if ((downTime > 0)
				    && (downTime >= servmon.getDeletionIntervalInSecs())) {
					// Delete the service from the node if it has been down for the
					// maximum specified allowable downtime.
					int unsetRet = ovwdbApi.OvwdbUnsetFieldValue(nodeObjectId, getFieldId());
					LOG.debug(trace, "Unset field Id " + getFieldId() + " for node object "
					          + nodeObjectId + " since service has been down for "
					          + "maximum allowable interval");
					// For this unset call, a return of 0 is what gets logged as a failure.
					if (0 == unsetRet) {
						LOG.trace(trace, "WARN -- Unable to unset service attribute field Id "
						          + Integer.toString(getFieldId()) + " in node object "
						          + Integer.toString(nodeObjectId));
					}
					// The property entry is removed whether or not the unset succeeded. The lock
					// is the same one taken when the entry is written.
					synchronized (servmon.getAttributeProperties()) {
						servmon.getAttributeProperties().remove(hashtableKey);
					}
					// Generate a NetView event since the attribute service was removed.
					description = new StringBuffer();
					((StringBuffer)description).append("Service Attribute '"
					                                   + getNodeFieldName() + "' Removed");
					data = new StringBuffer();
					((StringBuffer)data).append(Integer.toString(nodeObjectId));
					trapdApi.SendEvent("ATDEL_EV", nodeName,
					                   ((StringBuffer)description).toString(),
					                   ((StringBuffer)data).toString());
				}
			}
		} else {
			// The severity is either good (Normal) or borderline (Marginal)

			// Update the attribute properties to prevent the attribute service
			// from being deleted.
			synchronized (servmon.getAttributeProperties()) {
				// discoveredTimeStr was read before this write, so the null test below still
				// reflects whether the entry existed before this result.
				servmon.getAttributeProperties().setProperty(hashtableKey,
				        Integer.toString(currentTime));
			}

			// If the entry did not previously exist, then it
			// wasn't known yet, so set the boolean field.
			if (null == discoveredTimeStr) {
				setFieldBooleanValue(nodeObjectId, getFieldId(), true);

				// Generate a NetView event since the attribute service was just
				// added.
				description = new StringBuffer();
				((StringBuffer)description).append("Service Attribute '"
				                                   + getNodeFieldName() + "' Added");
				data = new StringBuffer();
				((StringBuffer)data).append(Integer.toString(nodeObjectId));
				trapdApi.SendEvent("ATADD_EV", nodeName,
				                   ((StringBuffer)description).toString(),
				                   "" + ((StringBuffer)data).toString());
			}
		}
		LOG.exit(trace);
	}

	/*
	 * This function processes the status of a service that has a service SmartSet.
	 * A status of 0 is treated as critical.  Depending on the mode, a missing service
	 * object is created; an existing one gets its status and down time updated, and
	 * is deleted once it has been critical for the deletion interval.
	 *
	 */
	private void processServiceStatus(int nodeObjectId, String nodeName,
	                                  int newStatus) {

		Object[] params = { new Integer(nodeObjectId), nodeName, new Integer(newStatus) };
		NvTrace trace = new NvTrace("processServiceStatus", params);
		LOG.entry(trace);

		int currentTime = 0;
		int downTime = 0;
		Object description = null;
		Object data = null;
		Object newValue = null;
		int currentValue = 0;

		// Determine whether the node object still exists
		if (ovwdbApi.OvwdbObjectIdToSelectionName(nodeObjectId) == null) {
			LOG.trace(trace, "WARN -- Unable to process service status for '" + nodeName
			          + "' (" + Integer.toString(
				          nodeObjectId) + "); The node object does not exist in the object database.");
			LOG.exit(trace);
			return;
		}

		// A status of 0 is treated as critical
		if (SERVICE_STATUS_FAILED == newStatus) {
			// The status is mapped before any comparison below, so a 0 from a test never reaches
			// the status-change event and is always handled as Critical.
			newStatus = SERVICE_STATUS_CRITICAL;
		}

		// Determine if the service object exists and if it does not exist, determine
		// whether it should be added.
		String serviceName = nodeName + ":" + serviceSmartSetName + ".CF";
		// Zero means no service object with this name exists.
		int existingObjectId = ovwdbApi.OvwdbSelectionNameToObjectId(serviceName);
		String objectName = nodeName + ":" + serviceSmartSetName + ".CF";
		if (existingObjectId != 0) {
			// Only mode 1 leaves an existing object untouched. Any other mode, including 0, still
			// updates an existing object, while creating a missing one depends on the mode below.
			if (SERVICE_MODE_DISCOVER == getMode()) {
				// In selection mode the existing service object is left as it is
				LOG.debug(trace, "service object '" + objectName + "' exists.");
			} else {
				currentValue = ovwdbApi.OvwdbGetFieldEnumByValue(existingObjectId,
				               servmon.getServiceStatusFid());
				// -1 is the failure result of the query, so the test result is dropped and no
				// event is sent.
				if (currentValue == -1) {
					LOG.trace(trace,
					          "WARN -- Unable to query service object '" + objectName
					          + "' (" + existingObjectId +
					          ") in database; ignoring test result.");
				} else if ((currentValue == newStatus) && (SERVICE_STATUS_CRITICAL != newStatus)) {
					LOG.debug(trace, "no status change in " + objectName);
				} else if (SERVICE_STATUS_UNMANAGED == currentValue) {
					LOG.trace(trace, "Service object '" + objectName
					          + "' is unmanaged; ignoring test result.");
				} else if (SERVICE_STATUS_CRITICAL == newStatus) {
					currentTime = (int) (new Date().getTime() / 1000);
					// Only a service that was already Critical has a stored Down Time worth
					// reading.
					if (SERVICE_STATUS_CRITICAL == currentValue) {
						// The service remains critical, so retrieve the time it went down
						downTime = ovwdbApi.OvwdbGetFieldIntegerValue(existingObjectId,
						           servmon.getDownTimeFid());
						LOG.debug(trace, "got downTime value of: " + Integer.toString(downTime)
						          + " on service object " + Integer.toString(
						              existingObjectId));
						if (downTime == -1) {
							LOG.trace(trace, "WARN -- Unable to query 'Down Time' field in service object '"
							          + objectName + "' (" + Integer.toString(
							              existingObjectId) + "); assuming Down Time value of zero.");
							// Falling back to zero sends this result down the "just went critical"
							// path, which stamps the current time and so restarts the deletion
							// clock.
							downTime = 0; // Default to no down time
						}
					} else {
						downTime = 0;
						LOG.debug(trace, "service object '" + objectName
						          + "' just went Critical");
					}
					// The Down Time field holds the epoch second at which the service went
					// Critical, not a duration, so zero means "no recorded outage". For example,
					// Critical at 1000 with a 600-second deletion interval means the object is
					// deleted on the first Critical result at 1600 or later.
					if (downTime > 0) {
						// delete the service object once it has been down
						// for the deletion interval
						if (currentTime - downTime >= servmon.getDeletionIntervalInSecs()) {
							LOG.debug(trace, "Unset field Id " + getFieldId() + " for node object "
							          + nodeObjectId + " that has been down for the maxTime");
							int unsetRet = ovwdbApi.OvwdbUnsetFieldValue(nodeObjectId, getFieldId());
							if (0 == unsetRet) {
								LOG.trace(trace, "WARN -- Unable to unset service attribute field Id "
								          + Integer.toString(getFieldId()) +
								          " in node object " + Integer.toString(nodeObjectId));
							}

							// The object is looked up again by the node manager's host name rather
							// than by existingObjectId, and a deletion event is sent.
							deleteServiceObject(nodeObjectId, true);
						}
					} else {
						LOG.debug(trace, "service object '" + objectName
						          + "' just went critical; updating status and downTime");
						int setFieldUpRet = ovwdbApi.OvwdbSetFieldEnumByValue(
						                      existingObjectId, servmon.getServiceStatusFid(), newStatus);
						// The second write runs only if the first succeeded, so a nonzero code
						// from either write reaches the check below.
						if (0 == setFieldUpRet) {
							// Set the downTime field
							setFieldUpRet = ovwdbApi.OvwdbSetFieldIntegerValue(
							                  existingObjectId, servmon.getDownTimeFid(), currentTime);
						}
						// On failure the half-updated object is deleted directly and no deletion
						// event is raised.
						if (0 != setFieldUpRet) {
							LOG.trace(trace, "WARN -- Unable to set one or more fields in existing"
							          + " service object '" + objectName + "' (" + Integer.toString(
								          existingObjectId) + "'; deleting service object,"
							          + " unsetting node boolean value, and ignoring test result.");

							// Delete the service object
							ovwdbApi.OvwdbDeleteObject(existingObjectId);
							// Unset the boolean field in the node object
							ovwdbApi.OvwdbUnsetFieldValue(nodeObjectId, getFieldId());
						} else {
							generateServiceObjectStatusChangeEvent(currentValue, nodeName,
							                                       existingObjectId, nodeObjectId, newStatus);
						}
					}
				} else {
					LOG.debug(trace, "service object '" + objectName
					          + "' just went Normal/Marginal; updating status, clearing downTime");
					int setFieldRet = ovwdbApi.OvwdbSetFieldEnumByValue(
					                    existingObjectId, servmon.getServiceStatusFid(), newStatus);
					// The Down Time is cleared only when leaving Critical. A change between Normal
					// and Marginal leaves it as it is, which is expected to be zero already.
					if (0 == setFieldRet && SERVICE_STATUS_CRITICAL == currentValue) {
						// Clear the downTime field
						setFieldRet = ovwdbApi.OvwdbSetFieldIntegerValue(
						                existingObjectId, servmon.getDownTimeFid(), 0);
					}
					if (0 != setFieldRet) {
						LOG.trace(trace, "WARN -- Unable to update one or more fields in service object '"
						          + objectName + "' (" + Integer.toString(existingObjectId)
						          + "; 'Service Status' or 'Down Time' fields may be inconsistent.");
					}
					generateServiceObjectStatusChangeEvent(currentValue, nodeName,
					                                       existingObjectId, nodeObjectId, newStatus);
				}
			}
		} else {
			// A service object is created when it doesn't exist and either
			// 1) the mode is selection discovery and the new status is not Critical, or
			// 2) the mode is monitor all.
			if (((SERVICE_STATUS_CRITICAL != newStatus) && (SERVICE_MODE_DISCOVER == getMode())) ||
					(SERVICE_MODE_STATUS == getMode())) {
				// Treat the previous status as Normal for the status change event
				currentValue = SERVICE_STATUS_NORMAL;
				LOG.debug(trace, "creating new service object " + objectName);
				int newObjectId = ovwdbApi.OvwdbCreateObjectBySelectionName(objectName);
				// When the returned id is null, nothing was created, so no fields are set and no
				// event is sent.
				if (ovwdbApi.OvwIsIdNull(newObjectId)) {
					LOG.trace(trace, "WARN -- Unable to create new service object '" + objectName +
					          "; ignoring test result.");
				} else {
					// The three writes are chained, so each one runs only if every earlier one
					// returned 0.
					int setFieldRet =
					  ovwdbApi.OvwdbSetFieldIntegerValue(newObjectId,
					                                     servmon.getTopmNodeIdFid(), nodeObjectId);

					// Set the NEW object to whatever the new status is.
					if (0 == setFieldRet) {
						setFieldRet =
						  ovwdbApi.OvwdbSetFieldEnumByValue(newObjectId,
						                                    servmon.getServiceStatusFid(), newStatus);
					}
					if (0 == setFieldRet) {
						// A new object that starts Critical gets the current time as its Down
						// Time, which starts its deletion clock. Otherwise it gets 0.
						if (SERVICE_STATUS_CRITICAL == newStatus) {
							currentTime = (int) (new Date().getTime() / 1000);
							downTime = currentTime;
						} else {
							downTime = 0;
						}
						setFieldRet = ovwdbApi.OvwdbSetFieldIntegerValue(newObjectId,
						                                                 servmon.getDownTimeFid(), downTime);
					}

					if (0 == setFieldRet) {
						// Set the boolean field in the node object
						setFieldBooleanValue(nodeObjectId, getFieldId(), true);
						LOG.trace(trace, "INFO -- Successfully added new service object "
						          + objectName + ", oid = " + newObjectId);
						// Service was successfully added, so generate a NetView
						// event to indicate that the service was added.
						String serviceLabel = getServiceLabelName();
						generateServiceAddedEvent(nodeName, nodeObjectId, serviceLabel, newObjectId);
						// Generate the event to show the new status after the event
						// for the service being created.
						generateServiceObjectStatusChangeEvent(currentValue, nodeName,
						                                       newObjectId, nodeObjectId, newStatus);
					} else {
						LOG.trace(trace, "WARN -- Unable to set one or more fields in new"
						          + " service object '" + objectName + "' (" + Integer.toString(
							          newObjectId) + "); deleting service object and ignoring test result.");

						// Delete the service object without generating a deletion event
						deleteServiceObject(nodeObjectId, false);
					}
				}
			}
		}
		LOG.exit(trace);
	}

	/**
	 * This generates a trap for creation of a new service object or
	 * status of change of an existing object.
	 */
	public void generateServiceObjectStatusChangeEvent(int oldStatus, String nodeName,
	        int serviceObjectId, int serviceNodeObjectId, int newStatus) {

		Object[] params = { new Integer(oldStatus), nodeName, new Integer(
		                    serviceObjectId), new Integer(serviceNodeObjectId),
		                    new Integer(newStatus)
		                  };

		NvTrace trace =
		  new NvTrace("generateServiceObjectStatusChangeEvent", params);
		LOG.entry(trace);

		// Don't generate events under any of the following conditions:
		//	(a) The status hasn't changed
		//	(b) The old status is Unmanaged (5)
		//	(c) The new status is 0
		if ((oldStatus != newStatus) && (SERVICE_STATUS_UNMANAGED != oldStatus)
		    && (SERVICE_STATUS_FAILED != newStatus)) {
			String trapStr = " ";
			StringBuffer description = new StringBuffer();
			StringBuffer data = new StringBuffer();
			// The data takes the form "<service oid> <node oid> <label> <old> <new>", for example
			// "812 640 HTTP 2 4".
			data.append(Integer.toString(serviceObjectId) + " "
			            + Integer.toString(serviceNodeObjectId) + " "
			            + getServiceLabelName() + " " + oldStatus + " " + newStatus);
			String servLabel = getServiceLabelName();
			description.append("Service " + servLabel);
			if (newStatus == SERVICE_STATUS_NORMAL) {
				description.append(" Normal");
				trapStr = "SUP_EV";
			} else if (newStatus == SERVICE_STATUS_MARGINAL) {
				description.append(" Marginal");
				trapStr = "SMAR_EV";
			} else if (newStatus == SERVICE_STATUS_CRITICAL) {
				description.append(" Critical");
				trapStr = "SDWN_EV";
			}
			LOG.debug(trace, "preparing to generate trap with data: '"
			          + data.toString() + "' and descr: '" + description
			          .toString());

			trapdApi.SendEvent(trapStr, nodeName, description.toString(), data
			                   .toString());
		}
		LOG.exit(trace);
	}

	/**
	 * This generates a trap for a deleted service.
	 */
	public void generateServiceDeletedEvent(String nodeName, int nodeObjectId, String
	                                        serviceLabel, int serviceObjectId) {

		Object[] params = { nodeName, new Integer(nodeObjectId), serviceLabel,
		                    new Integer(serviceObjectId)
		                  };

		NvTrace trace = new NvTrace("generateServiceDeletedEvent", params);
		LOG.entry(trace);

		StringBuffer description = new StringBuffer();
		StringBuffer data = new StringBuffer();
		description.append("Service ");
		description.append(serviceLabel);
		description.append(" Deleted");
		// The data takes the form "<service oid> <node oid>", matching the added event.
		data.append(serviceObjectId);
		data.append(" ");
		data.append(nodeObjectId);

		servmon.getTrapdApi().SendEvent("SDEL_EV", nodeName, description.toString(),
		                                data.toString());

		LOG.exit(trace);
	}

	// This generates a trap for a added service.
	public void generateServiceAddedEvent(String nodeName, int nodeObjectId, String
	                                      serviceLabel, int serviceObjectId) {

		Object[] params = { nodeName, new Integer(nodeObjectId), serviceLabel,
		                    new Integer(serviceObjectId)
		                  };

		NvTrace trace = new NvTrace("generateServiceAddedEvent", params);
		LOG.entry(trace);

		StringBuffer description = new StringBuffer();
		StringBuffer data = new StringBuffer();
		description.append("Service ");
		description.append(serviceLabel);
		description.append(" Added");
		// The data takes the form "<service oid> <node oid>", matching the deleted event.
		data.append(serviceObjectId);
		data.append(" ");
		data.append(nodeObjectId);

		servmon.getTrapdApi().SendEvent("SADD_EV", nodeName, description.toString(),
		                                data.toString());

		LOG.exit(trace);
	}

	/**
	 * Logger for this class
	 */
	static final NvLogger LOG = new NvLogger(NvService.class);

} // NVService
