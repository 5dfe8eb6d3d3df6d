/*
 * A named group of members kept in a Vector, where two sets count as equal when their names are
 * equal.
 */
package com.syrerio.netview.nvcollector;

import java.io.Serializable;
import java.util.Vector;

public class PollingSmartSet implements Serializable {

	static final String COPYRIGHT = "Licensed Materials-Property of Sample Vendor, 5698-NVW\n\n"
			+ "(C)Copyright Sample Vendor 2006\n"
			+ "(C)Copyright Sample Vendor 2006\n\n"
			+ "All rights reserved\n\n"
			+ "US Government Users Restricted Rights:\n"
			+ "	Use, duplication, or disclosure restricted\n"
			+ "	by GSA ADP Schedule Contract with Sample Vendor";

	String ssName;

	Vector ssMembers = new Vector();

	public PollingSmartSet(String inStr) {
		ssName = inStr;
	}

	/**
	 * The Vector is stored by reference, so later changes by the caller show up in this set.
	 */
	public PollingSmartSet(String inStr, Vector inVec) {
		ssName = inStr;
		ssMembers = inVec;
	}

	public void setName(String inName) {
		ssName = inName;
	}

	public String getName() {
		return ssName;
	}

	public void setMembers(Vector inVec) {
		ssMembers = inVec;
	}

	/**
	 * Only the names are compared; the member lists play no part.
	 */
	public boolean equals(Object inob) {

		if (!(inob instanceof PollingSmartSet))
			return false;

		PollingSmartSet pss = (PollingSmartSet) inob;
		if (pss.getName().equals(ssName))
			return true;
		else
			return false;
	}

	public Vector getMembers() {
		return (ssMembers);
	}

}
