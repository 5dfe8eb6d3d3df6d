package com.syrerio.netview.nvcollector;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A PollingIntervals object lists all the target-expression combinations
 * which have the same interval.
 */
public class PollingIntervals extends ConfigMemberNode {
    
    static final String COPYRIGHT = "Licensed Materials-Property of Acme Vendor, 5698-NVW"
				+ "\n\n(C)Copyright Acme Vendor Inc 2006"
				+ "\n(C)Copyright Acme Vendor Incorporated 2006"
				+ "\n\nAll rights reserved"
				+ "\n\nUS Government Users Restricted Rights:"
				+ "\n\tUse, duplication, or disclosure restricted"
				+ "\n\tby GSA ADP Schedule Contract with Acme Vendor Inc";
    
	/**
     * The interval, in seconds
     */
    public int interval;
    
    /**
     * The vector containing all the target-threshold(expression) combinations
     */
    public Vector targExpCombos = new Vector();
    
    /**
     * Constructor - note that the interval is in seconds
     * 
     * @param inConfig - Reference to the main config object
     * @param inInt - The literal interval, in seconds
     */
    public PollingIntervals(PollingConfiguration inConfig, int inInt) {
        // The label is the interval in decimal text; generateXML parses it back, so it must stay
        // numeric.
        super(inConfig,new String((new Integer(inInt)).toString()));
        interval = inInt;
    }

    /**
     * Common method for all config objects to retrieve a child
     * Please see complete notes on ConfigMemberNode.getChildren
     */
    public Object[] getChildren(int childType) {
        Object [] retObs = new Object[0];
        Vector workvec = new Vector();
        
        switch (childType) {
        
        // target-expression combinations of this interval
        case 1:
            Enumeration j = targExpCombos.elements();
            while (j.hasMoreElements()) {
				PollingTargExpCombo ptec = (PollingTargExpCombo) j.nextElement();
				workvec.add(ptec);
			}
            if (!workvec.isEmpty()) retObs = workvec.toArray();
            return retObs;
        
        // This returns the same combos as type 1.
        case 3:
            Enumeration f = targExpCombos.elements();
            while (f.hasMoreElements()) {
                PollingTargExpCombo ptec = (PollingTargExpCombo) f.nextElement();
                workvec.add(ptec);
            }
            if (!workvec.isEmpty()) retObs = workvec.toArray();
            return retObs;    
        
        default:
            return retObs;
        }
    }
    
	/**
	 * Retrieves the integer value of the interval for a given object
	 */
    public int getInterval() {
        return interval;
    }
    
	/**
	 * Two interval objects are equal when their intervals match,
	 * so the indexOf search can be done on a vector of them.
	 */
    public boolean equals(Object inOb) {
        // Only the interval value is compared, which lets addCombo find an existing bucket by
        // indexOf with a new probe object.
        if (!(inOb instanceof PollingIntervals)) return false;
        PollingIntervals inVec = (PollingIntervals) inOb;
        int testInt = inVec.getInterval();
        if (testInt == interval) return true;
        return false;
    }
    
    /**
	 * Accepts a new target-expression to be tied to this interval.
	 */
    public void add(PollingTargExpCombo inCombo) {
        // Duplicates, as judged by the combo's equals, are ignored.
        if (!targExpCombos.contains(inCombo)) targExpCombos.add(inCombo);
    }
    
    /**
	 * Retrieves a list of all active target-expression combinations that
	 * use the given interval
	 */
    public Vector getCombos() {
        // This is the live vector; removeCombo removes from it directly.
        return targExpCombos;
    }
    
    public PollingIntervals copy(PollingConfiguration pc) {
    	// Only the rate is copied. Combos and parent are not, so the copy starts empty.
    	return new PollingIntervals(pc,interval);
    }

    /**
     * generateXML is used to generate the XML Interval element for this interval,
     * with the rate capped at one day and an empty element for each day of the week.
     */
    public String generateXML() {
    	String retStr = new String("");
		int secs = Integer.parseInt(labelName);
		// The rate is capped at one day, so hours never exceed 24 and always fit two digits. 90000
		// becomes "24:00:00".
		if (secs > 86400) secs = 86400;
		int hours = secs / 3600;
		String hstr = String.valueOf(hours);
		if (hstr.length() == 1) hstr = "0" + hstr;
		int leftovers = secs % 3600;
		int minutes = leftovers / 60;
		String mstr = String.valueOf(minutes);
		if (mstr.length() == 1) mstr = "0" + mstr;
		int tsecs = leftovers % 60;
		String sstr = String.valueOf(tsecs);
		if (sstr.length() == 1) sstr = "0" + sstr;
		
		// For example, 3725 seconds gives "01:02:05".
		String tstring = hstr + ":" + mstr + ":" + sstr;
		retStr = retStr.concat("<Interval Rate=\"" + tstring + "\" " 
				+ "BeginTime=\"00:00:00\" " + "EndTime=\"23:59:59\" "  
				+ "name=\"requiredfiller\">\n");
		retStr = retStr.concat("<Mon></Mon>\n");
		retStr = retStr.concat("<Tue></Tue>\n");
		retStr = retStr.concat("<Wed></Wed>\n");
		retStr = retStr.concat("<Thu></Thu>\n");
		retStr = retStr.concat("<Fri></Fri>\n");
		retStr = retStr.concat("<Sat></Sat>\n");
		retStr = retStr.concat("<Sun></Sun>\n");
		retStr = retStr.concat("</Interval>\n");
		return retStr;
    }
    
 }
