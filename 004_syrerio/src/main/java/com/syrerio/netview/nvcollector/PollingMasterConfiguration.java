/*
 * Keeps every polling configuration, a master list of global expressions and the default SNMP
 * parameters, and renders the active configurations as one XML document. A global expression is
 * held in globalExpressions and also spread into each configuration already in allConfigs at call
 * time. Adding gives every configuration its own copy, removing deletes it from each, and
 * replacing updates global copies in place or adds a copy where none exists. generateXML stamps
 * the document with the local host name and the current time, and includes only configurations
 * whose status is Started or Starting.
 */
package com.syrerio.netview.nvcollector;

import java.io.Serializable;
import java.net.InetAddress;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Vector;

public class PollingMasterConfiguration implements Serializable {

	static final String COPYRIGHT = "Licensed Materials-Property of Sample Vendor, 5698-NVW\n\n"
			+ "(C)Copyright Sample Vendor 2006\n"
			+ "(C)Copyright Sample Vendor 2006\n\n"
			+ "All rights reserved\n\n"
			+ "US Government Users Restricted Rights:\n"
			+ "	Use, duplication, or disclosure restricted\n"
			+ "	by GSA ADP Schedule Contract with Sample Vendor";

	// default values
	public static int snmpportdef = 161;

	public static int snmptimeoutdef = 30;

	public static int snmpretriesdef = 3;

	public static int snmpversiondef = 1;

	public static String snmpcomdef = "public";

	/**
	 * Insertion order here is the order configurations appear in the generated XML; replaceConfig
	 * moves a replaced entry to the end.
	 */
	Vector allConfigs = new Vector();

	Vector smartSets = new Vector();

	Vector globalExpressions = new Vector();

	/**
	 * Taken from snmpportdef when the object is built; getPort returns it.
	 */
	int defPort = snmpportdef;

	PollingGUIParameters defParms = new PollingGUIParameters();

	public int expID = 0;

	public final static String defConfigName = "nvcollector.cfg";

	public Vector errMsgs;

	public PollingMasterConfiguration() {

		// Replaces the field initializer's fresh object with one holding the default community,
		// retries, version, timeout and option type.
		defParms = setDefaults();
	}

	public void addConfig(PollingConfiguration pc) {

		allConfigs.add(pc);
	}

	public Vector getAllConfigs() {
		return allConfigs;
	}

	public void setParms(PollingGUIParameters inParms) {
		defParms = inParms;
	}

	public PollingGUIParameters getParms() {
		return defParms;
	}

	public Vector getSmartSets() {
		return (smartSets);
	}

	/**
	 * Not a plain getter: each call increments first, so the first call returns 1, the next 2, and
	 * so on.
	 */
	public int getExpID() {

		expID++;
		return expID;
	}

	public int getPort() {
		return defPort;
	}

	public Vector getGlobalExpressions() {
		return (globalExpressions);
	}

	public void setGlobalExpressions(Vector invec) {
		globalExpressions = invec;
	}

	/**
	 * Vector.remove drops only the first element equal to pe from the master list; each
	 * configuration then removes its own matching expression.
	 */
	public void removeGlobalExpression(PollingExpression pe) {
		// remove the global expression from the master list
		globalExpressions.remove(pe);

		// find all "copies" of this expression and remove them.
		for (Enumeration e = allConfigs.elements(); e.hasMoreElements();) {
			PollingConfiguration pc = (PollingConfiguration) e.nextElement();
			pc.removeExpression(pe);
		}
		return;
	}

	public void addGlobalExpression(PollingExpression pe) {

		// add the new expression to the list of global expressions.
		if (!globalExpressions.contains(pe)) {
			globalExpressions.add(pe);
		}
		// add this new global expression to all of the configs
		for (Enumeration e = allConfigs.elements(); e.hasMoreElements();) {
			PollingConfiguration pc = (PollingConfiguration) e.nextElement();
			// Each configuration receives a copy built for it, not the shared pe instance.
			PollingExpression copype = pe.copy(pc);
			pc.addExpression(copype);
		}

		return;
	}

	public void replaceGlobalExpression(PollingExpression oldpe,
			PollingExpression newpe) {

		// if the old exists, replace members
		// if old does not exist, add new version

		// find all "copies" of this expression and replace them.
		for (Iterator pi = allConfigs.iterator(); pi.hasNext();) {
			PollingConfiguration pc = (PollingConfiguration) pi.next();
			Vector exprs = pc.getExpressions();
			int idx = exprs.indexOf(oldpe);
			if ((idx >= 0)
					&& (((PollingExpression) exprs.elementAt(idx)).getGlbl())) {

				PollingExpression currpe = (PollingExpression) exprs
						.elementAt(idx);
				currpe.setDefaultInstance(newpe.getDefaultInstance());
				currpe.setDescription(newpe.getDescription());
				// The label changes only through the configuration's renameExpression, and only
				// when the labels actually differ.
				if (!(currpe.getLabel()).equals(newpe.getLabel()))
					pc.renameExpression(currpe.getLabel(), newpe.getLabel());
			} else {
				if (idx < 0) {
					// add if this is a new one from the newpe.
					PollingExpression copype = newpe.copy(pc);
					pc.addExpression(copype);
				}
			}
		}

		return;
	}

	public void replaceConfig(PollingConfiguration oldconfig,
			PollingConfiguration newConfig) {

		// A null oldconfig makes this a plain add.
		if (oldconfig != null) {
			// remove the old one.
			removeConfig(oldconfig);
		}
		addConfig(newConfig);
		return;
	}

	public boolean containsConfigName(String innam) {
		boolean retval = false;

		for (Enumeration e = allConfigs.elements(); e.hasMoreElements();) {
			PollingConfiguration pc = (PollingConfiguration) e.nextElement();
			// Both sides are trimmed, so " core " matches a configuration named "core"; the loop
			// stops at the first match.
			if ((pc.getName().trim()).equals(innam.trim())) {
				retval = true;
				break;
			}
		}
		return retval;
	}

	/**
	 * Returns each configuration's own target that equals inTarget, not inTarget itself. That
	 * gives at most one entry per configuration, in configuration order, and an empty Vector when
	 * none match.
	 */
	public Vector getAllTargets(PollingTarget inTarget) {
		Vector outVec = new Vector();

		for (Enumeration e = allConfigs.elements(); e.hasMoreElements();) {
			PollingConfiguration pc = (PollingConfiguration) e.nextElement();
			int indx = pc.getTargets().indexOf(inTarget);
			if (indx >= 0) {
				outVec.add(pc.getTargets().elementAt(indx));
			}
		}

		return outVec;
	}

	public void removeConfig(PollingConfiguration inConf) {
		allConfigs.remove(inConf);
	}

	/**
	 * Sets option type 1 and leaves the port unset; the parameters panel writes option type 2 when
	 * the user confirms.
	 */
	private PollingGUIParameters setDefaults() {

		PollingGUIParameters pp = new PollingGUIParameters();
		pp.setCommName("public");
		pp.setRetries(3);
		pp.setVersion(1);
		pp.setTimeout(30);
		pp.setOptType(1);
		return pp;
	}

	public String generateXML() {

		return (generateXML(null));

	}

	public String generateXML(Vector errvec) {

		String retStr;
		// Holds the caller's vector only for the length of this call; it is cleared again before
		// returning.
		errMsgs = errvec;

		// *************************************
		// Generate the create date string
		// *************************************
		int secs = TimeZone.getDefault().getRawOffset() / 1000;

		String sign = "+";
		if (secs < 0) {
			sign = "-";
			secs = -secs;
		}

		// Get the current date & time
		Date dt = new Date();

		// Set up the hours/mins/secs string
		int hours = secs / 3600;
		String hstr = String.valueOf(hours);
		if (hstr.length() == 1) {
			hstr = "0" + hstr;
		}
		int leftovers = secs % 3600;
		int minutes = leftovers / 60;
		String mstr = String.valueOf(minutes);
		if (mstr.length() == 1) {
			mstr = "0" + mstr;
		}

		int tsecs = leftovers % 60;
		String sstr = String.valueOf(tsecs);
		if (sstr.length() == 1) {
			sstr = "0" + sstr;
		}

		// Format the date
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		// Local wall-clock time followed by the zone offset as ±HH:MM.
		String tstring = df.format(dt) + sign + hstr + ":" + mstr;

		// *************************************
		// Generate the XML for the overall configuration
		// *************************************

		// Build XML document
		String[] dinfo = PollerGUIUtilities.getUtilities().getdinfo();
		String pw = dinfo[0];
		String dbuser = dinfo[1];

		retStr = new String("<?xml version=\"1.0\"?>");
		retStr = retStr.concat("<PollerConfigurationDocument>\n");

		String pollerName = "";
		// If the host name cannot be resolved the exception is swallowed and PollerName is written
		// as an empty string.
		try {
			pollerName = InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
		}
		retStr = retStr.concat("<PollerConfiguration PollerName=\""
				+ pollerName
				+ "\" DateGenerated=\"" + tstring + "\">\n");

		for (Enumeration e = allConfigs.elements(); e.hasMoreElements();) {
			PollingConfiguration pc = (PollingConfiguration) e.nextElement();
			// Configurations in any other status are left out of the document entirely.
			if (pc.getStatus().equals("Started")
					|| pc.getStatus().equals("Starting")) {
				retStr = retStr.concat(pc.generateXML());
			}
		}

		retStr = retStr.concat("</PollerConfiguration>\n");
		retStr = retStr.concat("</PollerConfigurationDocument>");

		errMsgs = null;
		return (retStr);
	}

}
