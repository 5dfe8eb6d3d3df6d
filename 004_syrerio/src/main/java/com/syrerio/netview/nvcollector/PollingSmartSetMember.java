/*
 * A serializable record of one member's name, address string and owning set, with public fields
 * and read accessors.
 */
package com.syrerio.netview.nvcollector;

import java.io.Serializable;

public class PollingSmartSetMember implements Serializable {

	static final String COPYRIGHT = "Licensed Materials-Property of Sample Vendor, 5698-NVW\n\n"
			+ "(C)Copyright Sample Vendor 2006\n"
			+ "(C)Copyright Sample Vendor 2006\n\n"
			+ "All rights reserved\n\n"
			+ "US Government Users Restricted Rights:\n"
			+ "	Use, duplication, or disclosure restricted\n"
			+ "	by GSA ADP Schedule Contract with Sample Vendor";

	public String memName;

	/**
	 * Only this reference ties the member to a set; nothing here adds the member to that set's
	 * list.
	 */
	public PollingSmartSet parent;

	public String ipAddr;

	/**
	 * Leaves every field null until assigned directly.
	 */
	public PollingSmartSetMember() {

	}

	public PollingSmartSetMember(String inname, String inAddr,
			PollingSmartSet inparent) {
		memName = inname;
		parent = inparent;
		ipAddr = inAddr;

	}

	public String getMemName() {

		return (memName);
	}

	public String getIPAddress() {

		return (ipAddr);
	}

}
