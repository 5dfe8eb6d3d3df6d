/*
 * Holds one threshold on a polled value: a trip operator and value, a rearm operator and value, a
 * trap id, a send-trap flag, and whether the rearm value is absolute. The setters store operators
 * as symbols such as > or <=, translating word forms. getTripOpAsXML and getRearmOpAsXML turn them
 * back into words. Each instance starts with a UID string as id, which copy keeps and equals
 * ignores.
 */
package com.syrerio.netview.nvcollector;

import java.rmi.server.UID;

public class PollingThreshold extends ConfigMemberNode {
	static final String COPYRIGHT = "Licensed Materials-Property of Example Vendor, 5698-NVW\n\n(C)Copyright Example Vendor 2006\n" + //$NON-NLS-1$
      "(C)Copyright Example Vendor 2006\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n" + //$NON-NLS-1$
      "\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Vendor"; //$NON-NLS-1$
	boolean sendTrap;
	String trapId, rearmOp, rearmVal, tripOp, tripVal;
	boolean rearmAbs;
	/**
	 * java.rmi.server.UID is unique on the generating host, so new thresholds get distinct ids
	 * until setID or copy overwrites them.
	 */
	String id = new UID().toString();

	public PollingThreshold(PollingConfiguration pc, String inName) {
		super(pc,inName);
		}

	public PollingThreshold(PollingConfiguration pc, String inName, String tID, String rOp, String rVal, String tOp, String tVal, boolean rAbs) {
		super(pc,inName);
		setThresh(tID, rOp,rVal, tOp, tVal, rAbs);
	}

	/**
 * this method puts the 'relevant' bits of threshold description into some fields in this class
 * the threshold condition looks like this: var tripOp tripVal ; (condition to turn on)
 *							var rearmOP rearmVal (condition to turn off and rearm)
 *
 * trapID needed to send traps
 *
 * rearmAbs --> t/f for rearmVal.
 *				false means that the rearm condition is relative to the tripVal
 *
 * @param tID - the trap id
 * @param rOp - the rearm operator
 * @param rVal - the rearm value
 * @param tOp - the trip operator
 * @param tVal - the trip value
 * @param rAbs - specify absolute resolution value (boolean)
 */
		public void setThresh(String tID, String rOp, String rVal, String tOp, String tVal, boolean rAbs) {
		 trapId = tID;
		 setRearmOp(rOp);
		 rearmVal = rVal;
		 setTripOp(tOp);
		 tripVal = tVal;
		 rearmAbs = rAbs;
	}

		/**
		 * Built from the fields, not the stored label name, with % marking a relative rearm value.
		 * For example, trip > 90, trap id 5, rearm < 10 and rearmAbs false give trip>90;trap id:
		 * 5;rearm <10%.
		 */
		public String getLabel() {
		String outStr = "trip" + tripOp + tripVal +
						 ";trap id: " + trapId + ";rearm " + rearmOp + rearmVal;
			if (!rearmAbs)
		 		outStr = outStr.concat("%");
		return outStr;
	}

		public String getTrapId() {
		return trapId;
	}

    public void setTrapId(String inId) {
		trapId = inId;
	}

    public String getRearmOp() {
		return rearmOp;
	}

    public void setRearmVal(String inVal) {
		rearmVal = inVal;
	}

     public String getID() {
     	return id;
     }

     public void setID(String inid) {
     	id = inid;
     }

    /**
     * Word forms are compared after trimming, but other text is stored untrimmed: ' gt ' becomes
     * >, while ' > ' keeps its spaces. A mapped symbol matches no later word, so at most one
     * mapping applies. A null operator throws at trim.
     */
    public void setRearmOp(String inOp) {
		String opIns1 = inOp;
            	        if (opIns1.trim().equals("gt")) {
                        	opIns1=">";
                		}
    			if (opIns1.trim().equals("lt")) {
                        	opIns1="<";
                		}
                	if (opIns1.trim().equals("eq")) {
                        	opIns1="=";
                		}
                	if (opIns1.trim().equals("lteq")) {
                        	opIns1="<=";
                		}
                	if (opIns1.trim().equals("gteq")) {
                        	opIns1=">=";
                		}
                	if (opIns1.trim().equals("ne")) {
                        	opIns1="!=";
                		}
		rearmOp = opIns1;
	}

    public String getRearmVal() {
    	return rearmVal;
    }

    public String getTripOp() {
    	return tripOp;
    }

    public String getTripOpAsXML() {
    	return mapValToSafeXML(tripOp);
    }

    public String getRearmOpAsXML() {
    	return mapValToSafeXML(rearmOp);
    }

    /**
     * Reverses the setters so the operator needs no escaping in XML, where < and > are special.
     * Exact matching keeps < from catching <=. Localized text under resource keys CHANGED and SAME
     * is checked before the English CHANGED and NOT CHANGED, case-insensitively. Unmatched text
     * comes back unchanged.
     */
    private String mapValToSafeXML(String instr) {
		String opIns = new String(instr);
        if (opIns.trim().equals(">")) {
        	opIns="gt";
    	} else if (opIns.trim().equals("<")) {
       		opIns="lt";
    	} else if (opIns.trim().equals("=")) {
        	opIns="eq";
    	} else if (opIns.trim().equals("<=")) {
        	opIns="lteq";
    	} else if (opIns.trim().equals(">=")) {
        	opIns="gteq";
    	} else if (opIns.trim().equals("!=")) {
        	opIns="ne";
    	} else if (opIns.trim().equalsIgnoreCase(PollerGUIUtilities.getUtilities().resBun.getString("CHANGED"))) {
        	opIns="changed";
    	} else if (opIns.trim().equalsIgnoreCase(PollerGUIUtilities.getUtilities().resBun.getString("SAME"))) {
        	opIns="not changed";
    	} else if (opIns.trim().equalsIgnoreCase("CHANGED")){
    		opIns="changed";
    	} else if (opIns.trim().equalsIgnoreCase("NOT CHANGED")) {
        	opIns="not changed";
    	}

    	return opIns;
    }

    /**
     * Applies the same word-to-symbol mapping as setRearmOp.
     */
    public void setTripOp(String inOp) {
		String opIns1 = inOp;
            	        if (opIns1.trim().equals("gt")) {
                        	opIns1=">";
                		}
    			if (opIns1.trim().equals("lt")) {
                        	opIns1="<";
                		}
                	if (opIns1.trim().equals("eq")) {
                        	opIns1="=";
                		}
                	if (opIns1.trim().equals("lteq")) {
                        	opIns1="<=";
                		}
                	if (opIns1.trim().equals("gteq")) {
                        	opIns1=">=";
                		}
                	if (opIns1.trim().equals("ne")) {
                        	opIns1="!=";
                		}
		tripOp = opIns1;
	}

    public String getTripVal() {
    	return tripVal;
   	}

    public void setTripVal(String inVal) {
		tripVal = inVal;
	}

    public boolean getSendTrap() {
		return sendTrap;
	}

    public void setSendTrap(boolean inT) {
		sendTrap = inT;
	}


    public boolean getRearmAbs() {
		return rearmAbs;
	}

    public void setRearmAbs(boolean inT) {
		rearmAbs = inT;
	}

	/**
	 * Keeps the same id as the source and leaves the parent unset; PollingTargExpCombo.copy sets
	 * it. A null string field makes the String copy throw.
	 */
	public PollingThreshold copy(PollingConfiguration pc){
		PollingThreshold pt = new PollingThreshold(pc,new String(labelName));
		pt.setSendTrap(sendTrap);
		pt.setRearmAbs(rearmAbs);
		pt.setTrapId(new String(trapId));
		pt.setRearmOp(new String (rearmOp));
		pt.setRearmVal(new String(rearmVal));
		pt.setTripOp(new String(tripOp));
		pt.setTripVal(new String(tripVal));
		pt.setID(new String(id));
		return pt;
	}

	/**
	 * Two separately created thresholds with the same settings are equal, which is what lets
	 * addThresh drop duplicates.
	 */
	public boolean equals(Object inOb) {
		if (!(inOb instanceof PollingThreshold))
			return false;
		PollingThreshold pt = (PollingThreshold) inOb;
		if (!pt.getTripOp().equals(tripOp))
			return false;
		if (!pt.getTripVal().equals(tripVal))
			return false;
		if (!pt.getRearmOp().equals(rearmOp))
			return false;
		if (!pt.getRearmVal().equals(rearmVal))
			return false;
		if (!pt.getTrapId().equals(trapId))
			return false;
		if (pt.getRearmAbs() != rearmAbs)
			return false;
		if (pt.getSendTrap() != sendTrap)
			return false;

		return true;
	}
}
