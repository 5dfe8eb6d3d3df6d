package com.syrerio.netview.nvcollector;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This object is the primary basis for polling. It is a logical expression
 * evaluated against returns from polled targets.  See ExpressionStack, PollingTargExpCombo,
 * and PollingIntervals for further details on the various objects that handle
 * the functions here.
 */
public class PollingExpression extends ConfigMemberNode {

    static final String COPYRIGHT = "Licensed Materials-Property of Acme Vendor, 5698-NVW"
				+ "\n\n(C)Copyright Acme Vendor Inc 2006"
				+ "\n(C)Copyright Acme Vendor Incorporated 2006"
				+ "\n\nAll rights reserved"
				+ "\n\nUS Government Users Restricted Rights:"
				+ "\n\tUse, duplication, or disclosure restricted"
				+ "\n\tby GSA ADP Schedule Contract with Acme Vendor Inc";
    
    ExpressionStack expStack;
    
    String description = new String();
    
    Vector intervals = new Vector();
    
    String defaultInstance = "0";
    
    String workInstance = "";
    
    String id;
    
    String formula;
    
    boolean isGlbl;
        
    private static Pattern digits = Pattern.compile("[\\d]+");
    
    private static Pattern numdashnum = Pattern.compile("[\\d]+\\Q-\\E[\\d]+");
    
    /**
     * Public constructor for this object
     * @param inConfig - reference to the main config object
     * @param inName - the literal textual label for the res expression
	 */
    
    public PollingExpression(PollingConfiguration inConfig, String inName) {
        // The stack exists from construction, so getParseDefInstance and generateXML can be called
        // before any setStack.
        super(inConfig, inName);
        expStack = new ExpressionStack();
    }
    
    /**
     * Common method for all config objects to retrieve a child
     * Please see complete notes on ConfigMemberNode.getChildren
     */
    public Object[] getChildren(int childType) {
		// An empty array, never null, comes back when there are no children or the type is not
		// handled.
		Object [] retObs = new Object[0];
		Vector workvec = new Vector();
		switch (childType) {
		
		// target-expression combinations of all intervals
		case 1:
			// Combos come out grouped by interval, in the order the intervals were added.
			Enumeration e = intervals.elements();
			while (e.hasMoreElements()) {
				PollingIntervals workInt = (PollingIntervals) e.nextElement();
				Enumeration j = workInt.targExpCombos.elements();
				while (j.hasMoreElements()) {
					PollingTargExpCombo ptec = (PollingTargExpCombo) j.nextElement();
					workvec.add(ptec);
				}
			}
			if (!workvec.isEmpty())
				retObs = workvec.toArray();
			return retObs;
			
		// the intervals themselves
		case 2:
			Enumeration f = intervals.elements();
			while (f.hasMoreElements()) {
				PollingIntervals workInt = (PollingIntervals) f.nextElement();
				workvec.add(workInt);
			}
			if (!workvec.isEmpty())
				retObs = workvec.toArray();
			return retObs;
			
		// thresholds of all target-expression combinations
		case 5:
			Enumeration g = intervals.elements();
			while (g.hasMoreElements()) {
				PollingIntervals workInt = (PollingIntervals) g.nextElement();
				Enumeration j = workInt.targExpCombos.elements();
				while (j.hasMoreElements()) {
					PollingTargExpCombo ptec = (PollingTargExpCombo) j.nextElement();
					Enumeration k = ptec.threshHolds.elements();
					while (k.hasMoreElements()) {
						PollingThreshold pt = (PollingThreshold) k.nextElement();
						workvec.add(pt);
					}
				}
			}
			if (!workvec.isEmpty())
				retObs = workvec.toArray();
			return retObs;
		default:
			return retObs;	
		}
	}   
    
	/**
	 * Returns true if the input is an expression with the same label, false if not
	 */
    public boolean equals(Object inOb) {
        // Equality is by label only; stack, intervals and ID are ignored.
        if (!(inOb instanceof PollingExpression)) return false;
        PollingExpression pe = (PollingExpression) inOb;
        String compName = pe.getLabel();
        if (compName.equals(labelName)) return true;
        return false;
    }
    
	/**
	 * Allows a PollingIntervals object to be added directly
	 * @param iv - The interval object to be added
	 */
    public void addInterval(PollingIntervals iv) {
        intervals.add(iv);
    }
    
    /**
	 * Retrieves the vector of PollingIntervals directly
	 */
    public Vector getIntervals() {
        // This is the live vector, so changes made through it change this expression.
        return intervals;
    }
    
    /**
	 * Allows an ExpressionStack to be added directly
	 */
    public void setStack(ExpressionStack inES) {
        expStack = inES;
    }
    
    /**
	 * Retrieves the ExpressionStack directly
	 */
    public ExpressionStack getStack() {
        return expStack;
    }
    
    /**
	 * Allows the database ID of the expression to be added directly
	 */
    public void setID(String inid) {
        id = inid;
    }
    
    /**
	 * Retrieves the ID of the expression directly
	 */
    public String getID() {
        return id;
    }
    
    /**
	 * Allows the literal description of the expression to be added directly
	 */
    public void setDescription(String indes) {
        description = indes;
    }
    
    /**
	 * Retrieves the literal description of the expression directly
	 */
    public String getDescription() {
        return description;
    }
    
    public void setFormula(String inf) {
    	formula = inf;
    }
    
    public String getFormula() {
    	// A null formula is reported as an empty string.
    	if ((formula == null) || (formula.length() == 0)) return "";
    	return formula;
    }
    
    /**
	 * Retrieves the default instance
	 */
    public String getDefaultInstance() {
        return defaultInstance;
    }
    /**
	 * Records the input default instance
	 */
    public void setDefaultInstance(String indes) {
        defaultInstance = indes;
    }
    /**
	 * Retrieves the work instance
	 */
    public String getWorkInstance() {
        return workInstance;
    }
    /**
	 * Sets the work instance
	 */
    public void setWorkInstance(String indes) {
        workInstance = indes;
    }
    
    /**
	 * Retrieves the instance as recorded in the ExpressionStack
	 */
    public String getParseDefInstance() {
        return expStack.getParseDefInstance();
    }
    
    /**
	 * Allows a user to add a PollingTargExpCombo directly
	 * @param inCombo - the target-expression combination to be added
	 */
    public void addCombo(PollingTargExpCombo inCombo) {
        // PollingIntervals.equals compares only the interval value, so this throwaway probe finds
        // the existing bucket for the same rate. That keeps one bucket per rate for combos added
        // here; addInterval does no such check.
        int occurNum = 
        	intervals.indexOf(new PollingIntervals(config, inCombo.getInt()));
        if (occurNum >= 0) {
            PollingIntervals iv = (PollingIntervals) intervals.elementAt(occurNum);
            inCombo.setExpIntParent(iv);
            iv.add(inCombo);
        }
        else {
            // Only a new bucket needs its parent set; an existing one already belongs here.
            PollingIntervals nv = new PollingIntervals(config, inCombo.getInt());
            inCombo.setExpIntParent(nv);
            nv.setParent(this);
            nv.add(inCombo);
            intervals.add(nv);
        }
    }
    
    /**
	 * Allows a user to delete a PollingTargExpCombo directly
	 * Note that the interval is removed if no target combinations remain in it
	 */
    public void removeCombo(PollingTargExpCombo inCombo) {
        // The combo must have been placed by addCombo, which sets this parent.
        PollingIntervals pi = (PollingIntervals) inCombo.getExpIntParent();
        pi.getCombos().remove(inCombo);
        // A bucket with no combos left is dropped so that no empty Interval is generated.
        if (pi.getCombos().size() == 0) intervals.remove(pi);
    }
    
    public boolean getGlbl() {
		return isGlbl;
	}
	
	public void setGlbl(boolean inv) {
		isGlbl = inv;
	}
    
    
    public PollingExpression copy(PollingConfiguration pc) {
        // id, description and defaultInstance must be non-null here, because new String throws on
        // null. workInstance is not copied and starts empty.
        PollingExpression retOb = new PollingExpression(pc,new String(labelName));
        retOb.setStack(expStack.copy());
        retOb.setDescription(new String(description));
        retOb.setDefaultInstance(new String(defaultInstance));
        retOb.setGlbl(isGlbl);
        retOb.setFormula(formula);
        retOb.setID(new String(id));
        Enumeration e = intervals.elements();
        while (e.hasMoreElements()) {
            PollingIntervals iv = (PollingIntervals) e.nextElement();
            // Each copied interval keeps only its rate; its combos are not carried over.
            retOb.getIntervals().add(iv.copy(pc));
        }
        return retOb;
    }
    
    public String generateXML(String instance, Vector threshlds, boolean storeval) {
    	PollerGUIUtilities pgu = PollerGUIUtilities.getUtilities();
		String retStr = new String("");
		// Store is written as the inverse of storeval.
		retStr = retStr.concat("<SNMPExpression Name=\"" + pgu.repXMLChars(labelName) + "\" "
				+ "Store=\"" + !storeval + "\" " + "DB_ExprID=\"" + id + "\" Description=\"" + 
						pgu.repXMLChars(description) + "\" " +
						"DataType=\"java.math.BigDecimal\">\n");
		retStr = retStr.concat(expStack.generateXML(instance));
		
		Enumeration e = threshlds.elements();
		
		while (e.hasMoreElements()) {
			PollingThreshold pt = (PollingThreshold) e.nextElement();
			// The threshold ID joins trap ID and expression ID, for example "12-345".
			String DB_ThresholdID = pt.getTrapId() + "-" + id;
			retStr = retStr.concat("<Threshold EventID=\"" + pt.getTrapId() 
					+ "\" DB_ThresholdID=\"" + DB_ThresholdID + "\">\n");
			String opIns = pt.getTripOpAsXML();
			retStr = retStr.concat("<" + opIns + "/> ");
			// Change operators compare against the previous sample, so no trip or rearm value is
			// written for them.
			if (!(pt.getTripOp().equals("changed") || pt.getTripOp().equals("notchanged"))) {
				retStr = retStr.concat("<Value DataType=\"java.math.BigDecimal\" ");
				retStr = retStr.concat("RearmValue=\"");
				
				
				// a non-absolute rearm value is a percentage of the trip value
				// and is converted to an absolute value here
				
				BigDecimal tVal = new BigDecimal(pt.getTripVal());
				// Trip and rearm text must be numeric, or the BigDecimal constructor throws
				// NumberFormatException.
				BigDecimal wRval = new BigDecimal(pt.getRearmVal());
				tVal.setScale(4);
				wRval.setScale(4);
				
				String actRval;
				if (!pt.getRearmAbs()) {
					wRval = wRval.multiply(tVal);
					if (wRval.scale() < 4) wRval = wRval.setScale(4);
					BigDecimal hund = new BigDecimal(100.0);
					hund.setScale(4);
					// With a trip of 200 and a rearm of 75 percent, the result is 75 * 200 / 100 =
					// 150. The quotient keeps the scale of the product, at least four places,
					// rounded half-even.
					wRval = wRval.divide(hund,BigDecimal.ROUND_HALF_EVEN);
					actRval = wRval.toString();
				}
				else actRval = wRval.toString();
				
				retStr = retStr.concat(actRval + "\"  ");
				
				
				retStr = retStr.concat("ThresholdValue=\"");
				retStr = retStr.concat(tVal.toString() + "\" />\n");
			}
			retStr = retStr.concat("</Threshold>\n");
		}
		retStr = retStr.concat("</SNMPExpression>\n");
		return retStr;
    }
    
    public static boolean validInstanceField(String inField) {
		// The limit of -1 keeps trailing empty tokens, so "1,2," yields an empty last token and is
		// rejected.
		String [] toks = inField.split(",",-1);
		int numtoks = toks.length;
		HashSet rangehs = new HashSet();
		HashSet digiths = new HashSet();
		for (int i = 0; i < numtoks; i++) {
			String ws = toks[i];
			// Length is checked before trimming, so a blank token such as " " passes here and is
			// then rejected by both patterns.
			if ((ws == null) || (ws.length() == 0)) return false;	
			ws = ws.trim();
			// "0" and "*" are valid only as the whole field; "1,0" is rejected.
			if (ws.equals("0") || ws.equals("*")) {
				if (numtoks > 1) return false;
				return true;
			}
			Matcher numdashmat = numdashnum.matcher(ws);
			Matcher digmat = digits.matcher(ws);
			if (digmat.matches()) {
				// Digit strings too long for an int are rejected.
				Integer wi;
				try {
					wi = new Integer(Integer.parseInt(ws));
				} catch (NumberFormatException nfe) {
					return false;
				}
				// A single value may not repeat, nor fall inside a range given earlier.
				if (rangehs.contains(wi)) return false;
				if (digiths.contains(wi)) return false;
				digiths.add(wi);
			}
			else {
				if (!numdashmat.matches()) return false;
				String [] rangetoks = ws.split("-");
				int num1, num2;
				try {
					num1 = Integer.parseInt(rangetoks[0]);
					num2 = Integer.parseInt(rangetoks[1]);
				} catch (NumberFormatException nfe) {
					return false;
				}
				// A range must ascend strictly, so "5-5" and "6-2" are rejected.
				if (num1 >= num2) return false;
				
				// Every value in the range is recorded, so a later single or range that overlaps
				// is caught. "3,2-4" fails here, while "1,3-5" passes. A wide range loops over
				// each of its values.
				for (int j = num1; j <= num2; j++) {
					Integer wi = new Integer(j);
					if (rangehs.contains(wi)) return false;
					if (digiths.contains(wi)) return false;
					
					rangehs.add(wi);
				}
			}
		}
		return true;
    	
    }
}
