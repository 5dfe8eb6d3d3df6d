/*
 * Pairs one polling target with one polling expression and holds the settings for that pair: an
 * interval with its type string, a unit value, do-not-store, display and query flags, an instance
 * string, and a list of thresholds. PollingTarget.addCombo groups pairs by getInt() into
 * PollingIntervals and records the group with setTarIntParent. PollingTarget.removeCombo reads
 * that group back to detach the pair.
 */
package com.syrerio.netview.nvcollector;

import java.util.Enumeration;
import java.util.Vector;

public class PollingTargExpCombo extends ConfigMemberNode {
	static final String COPYRIGHT = "Licensed Materials-Property of Example Vendor, 5698-NVW\n\n(C)Copyright Example Vendor 2006\n" + //$NON-NLS-1$
      "(C)Copyright Example Vendor 2006\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n" + //$NON-NLS-1$
      "\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Vendor"; //$NON-NLS-1$
	PollingTarget pollTarg;
	PollingExpression pollExp;	
	/**
	 * Public and returned as-is by getThresholds, so adding to it directly skips the duplicate
	 * check and parent setting that addThresh does.
	 */
	public Vector<PollingThreshold> threshHolds = new Vector<PollingThreshold>();
	int interval;
	int unitInt;
	String intType;
	boolean doNotStore = false;
	String instance = "";
	ConfigMemberNode expIntParent;
	/**
	 * Must be set before PollingTarget.removeCombo, which casts it to PollingIntervals and calls
	 * it without a null check.
	 */
	ConfigMemberNode tarIntParent;
	boolean displayData=false;
	boolean queryData = false;
	
	public PollingTargExpCombo (PollingConfiguration pc, String inName) {
		super(pc, inName);
	}
	
	public PollingTarget getTarget() {
		return pollTarg;
	}

	public PollingExpression getExpression() {
		return pollExp;
	}

	public void setTarget(PollingTarget pt) {
		pollTarg = pt;
	}

	public void setExpression(PollingExpression pe) {
		pollExp = pe;
	}
	
	public ConfigMemberNode getExpIntParent() {
		return expIntParent;
	}
	
	public void setExpIntParent(ConfigMemberNode cmn) {
		expIntParent = cmn;
	}

	public ConfigMemberNode getTarIntParent() {
		return tarIntParent;
	}
	
	public void setTarIntParent(ConfigMemberNode cmn) {
		tarIntParent = cmn;
	}
	
	public void setInt(int inInt, String inType) {
		interval = inInt;
		intType = inType;
	}
	
	public int getInt() {
		return interval;
	}
	
	public void setInstance(String inInstance) {
		instance = inInstance;
	}
	
	public String getInstance() {
		return instance;
	}
	
	public String getIntType() {
		return intType;
	}	
	
	public void setStore(boolean inS) {
		doNotStore = inS;
	}
	
	public boolean getStore() {
		return doNotStore;
	}
	
	public boolean getDisplayData() {
		return displayData;
	}

	public void setDisplayData(boolean inDisplay) {
		displayData = inDisplay;
	}
	
	public int getUnitInt() {
		return unitInt;
	}

	public void setUnitInt(int inUnit) {
		unitInt = inUnit;
	}
	
	public boolean getQueryData() {
		return queryData;
	}

	public void setQueryData(boolean inQuery) {
		queryData = inQuery;
	}
	
	/**
	 * Only childType 5 yields children, the thresholds in list order; any other type, or no
	 * thresholds, gives an empty array rather than null.
	 */
	public Object[] getChildren(int childType) {
		Object retObs[] = new Object[0];
		Vector workvec = new Vector();
		
		switch (childType) {
			case 5: Enumeration k = threshHolds.elements();
						while (k.hasMoreElements()) {
							PollingThreshold pt = (PollingThreshold) k.nextElement();
							workvec.add(pt);
						}
						if (!workvec.isEmpty())
							return workvec.toArray();
						break;
			default: break;
		}
		return retObs;
	}
	
	/**
	 * Duplicates are judged by PollingThreshold.equals, which ignores the generated id, so a
	 * threshold with identical settings is dropped and keeps its old parent.
	 */
	public void addThresh(PollingThreshold pt) {
		if (!threshHolds.contains(pt)) {
			threshHolds.add(pt);
			pt.setParent(this);
		}
	}
	
	public Vector<PollingThreshold> getThresholds() {
		return threshHolds;
	}
	
	/**
	 * Matches on configuration, target and expression only; interval, flags and thresholds are not
	 * compared, and target equality goes by label.
	 */
	public boolean equals(Object inob) {
		if (!(inob instanceof PollingTargExpCombo))
			return false;
		PollingTargExpCombo ptec = (PollingTargExpCombo) inob;
		// target expression combo has a config name 
	    if (!ptec.getConfig().equals(config))
			return false;
		if (!ptec.getTarget().equals(pollTarg))
			return false;
		if (!ptec.getExpression().equals(pollExp))
			return false;
		else 
			return true;
	}
	
	/**
	 * Target, expression and both interval parents are not carried over and stay null on the copy;
	 * each threshold is deep-copied and reparented to the copy. intType and instance must be
	 * non-null, or the String copies throw.
	 */
	public PollingTargExpCombo copy(PollingConfiguration pc){
		PollingTargExpCombo ptec = new PollingTargExpCombo(pc,new String(labelName));
		ptec.setInt(interval,new String(intType));
		ptec.setUnitInt(unitInt);
		ptec.setStore(doNotStore);
		ptec.setInstance(new String(instance));
		ptec.setDisplayData(displayData);
		ptec.setQueryData(queryData);
		
		Enumeration e = threshHolds.elements();
		while (e.hasMoreElements()) {
			PollingThreshold pt = (PollingThreshold) e.nextElement();
			PollingThreshold copyPt = pt.copy(pc);
			copyPt.setParent(ptec);
			ptec.getThresholds().add(copyPt);
		}		
		return ptec;
	}

}
