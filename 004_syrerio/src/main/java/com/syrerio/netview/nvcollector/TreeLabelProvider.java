package com.syrerio.netview.nvcollector;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Put labels onto the TreeItems in a PollingConfig dynamic tree viewer.
 */

public class TreeLabelProvider extends LabelProvider {
	static final String COPYRIGHT = 
		"Licensed Materials-Property of Example Systems, 5698-NVW\n\n(C)Copyright Example Systems Ltd 2006\n(C)Copyright Example Systems Limited 2006\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Systems Ltd"; 
	
	// ordering for children of tree levels
	int[] treeStructure;
	
	// flag for displaying in IP notation (to be flipped by user action)
	// default is to show names
	boolean showIPAddress = false;
	
    /**
     * Return a string containing the appropriate label for the element.
     * This is the label of the target, without any accompanying identifying
     * information, if it's a target; if it's a combination, the expression or
     * the target, whichever is on top in the tree; otherwise, its label.
     * @return the label to display in the tree
     */
    public String getText(Object element) {
    	if (element instanceof PollingTarget) {
    		PollingTarget pt = (PollingTarget) element;
    		// A smart set is shown in braces and never with an IP address, whatever showIPAddress
    		// is set to.
    		if (pt.getIsSmartSet()) {
    			return "{" + pt.getLabel() + "}"; //$NON-NLS-1$ //$NON-NLS-2$
    		} else if (showIPAddress) {
    			if (pt.getIPaddr() != null && pt.getIPaddr().length() > 0) {
    				return pt.getLabel() +  " (" + pt.getIPaddr() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    			} else {
    				return pt.getLabel() + " (<address not available>)"; //$NON-NLS-1$  

    			}
    		} else {
    			return pt.getLabel();
    		}
    	} else if (element instanceof PollingTargExpCombo) {
    			// the one with an expression tree has an expression on top, and the label is the expression
    			PollingTargExpCombo ptec = (PollingTargExpCombo) element;
    			// setStructure must be called before any combination is labelled, or treeStructure
    			// is null and this line throws.
    			if (treeStructure[1] == 1) { // the expression is above the target
    				return ptec.getExpression().getLabel();
    			} else { // the target should be on top
    	    		// This repeats the PollingTarget branch above, so the two must be kept alike.
    	    		PollingTarget pt = ptec.getTarget();
    	    		if (pt.getIsSmartSet()) {
    	    			return "{" + pt.getLabel() + "}"; //$NON-NLS-1$ //$NON-NLS-2$
    	    		} else if (showIPAddress) {
    	    			if (pt.getIPaddr() != null && pt.getIPaddr().length() > 0) {
    	    				return pt.getLabel() +  " (" + pt.getIPaddr() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    	    			} else {
    	    				return pt.getLabel() + " (<address not available>)"; //$NON-NLS-1$  

    	    			}
    	    		} else {
    	    			return pt.getLabel();
    	    		}
    			}
    	} else if (element instanceof PollingIntervals) {
    			// Intervals get the localized seconds suffix after the label.
    			return ((ConfigMemberNode) element).getLabel() + " " + //$NON-NLS-1$
    			    PollerManager.getManager().getBun().getString("SECS");  //$NON-NLS-1$
    	} else {
	    	// Any other element must be a ConfigMemberNode, or a ClassCastException is thrown.
	    	return ((ConfigMemberNode) element).getLabel();
	    }
    }
    
    /**
     * Records the appropriate tree structure for this provider.
     * This decides whether a combination is labelled by its expression or its target.
     * @param  structure  an int array describing the tree, with depth, type, position
     */
    public void setStructure(int[] structure) {
    	treeStructure = structure;
    }
    /**
     * Sets the flag indicating whether IP addresses will accompany the target
     * names in the tree.
     * @param show: true for IP address display, false otherwise
     */
    public void setShowIPAddress (boolean show) {
    	showIPAddress = show;
    }
    /**
     * Returns the flag indicating whether IP addresses will accompany the target
     * names in the tree.
     * @return true for IP address display, false otherwise
     */
    public boolean getShowIPAddress () {
    	return showIPAddress;
    }
}
