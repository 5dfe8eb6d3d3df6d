package com.syrerio.netview.nvcollector;

/**
 * 
 * Contains help pages and constants used by the GUI classes.
 * 
 */
public class CollectConstants {

	static final String COPYRIGHT = "Licensed Materials-Property of Sample Vendor, "
		+ "5698-NVW\n\n(C)Copyright Sample Vendor Corp 2006\n(C)Copyright Sample Vendor Corporation 2006\n\n"
		+ "All rights reserved\n\nUS Government Users Restricted Rights:\n"
		+ "\tUse, duplication, or disclosure restricted\n"
		+ "\tby GSA ADP Schedule Contract with Sample Vendor Corp";

	/**
	 * Level numbers 0 to 6 name the levels of the navigation tree.
	 */
	public static final int rootLevel = 0;
	public static final int targetLevel = 1;
	public static final int intervalLevel = 2;
	public static final int expressionLevel = 3;
	public static final int configLevel = 4;
	public static final int threshLevel = 5;
	public static final int emptyLevel = 6;

	// This integer array is used to describe the navigation tree
	// by defining the order the navigation tree levels will be
	// displayed.

	public static final int [] TEtree={rootLevel,targetLevel,expressionLevel};
	public static final int [] ETtree={rootLevel,expressionLevel,targetLevel};
	public static final int [] TIEtree={rootLevel,targetLevel,intervalLevel,expressionLevel};
	public static final int [] EITtree={rootLevel,expressionLevel,intervalLevel,targetLevel};
	public static final int [] ETTHtree={rootLevel,expressionLevel,targetLevel,threshLevel};
	public static final int [] TETHtree={rootLevel,targetLevel,expressionLevel,threshLevel};
	public static final int [] TIETHtree={rootLevel,targetLevel,intervalLevel,expressionLevel,threshLevel};
	public static final int [] EITTHtree={rootLevel,expressionLevel,intervalLevel,targetLevel,threshLevel};

	public static final String SNMPV1 = "Version 1";
	public static final String SNMPV2 = "Version 2";
	public static final String SNMPV3 = "Version 3";

	//help files other than wizard pages
	public static final String   helpHome        = "";


	/**
	 * Status codes reported by the collector manager. 0 means success.
	 */
	public static final int  OK = 0;                  // processing has been successful
	public static final int  INITIALIZING = 1;        // this thread is initializing SNMP
	public static final int  NOTINITIALIZED = 2;      // the SNMP CollectorManager has not been started
	public static final int  NOCONFIGURATION = 3;     // no collector configuration exists
	public static final int  PROCESSINGXML = 4;       // processing XML
	public static final int  SOCKETERROR = 5;         // unable to send command to collector



	/**
	 * Texts of the time units.
	 */
	public static final String SECS = "seconds";
	public static final String MINS = "minutes";
	public static final String HRS = "hours";
	public static final String DYS = "days";
	public static final String WKS = "weeks";


}
