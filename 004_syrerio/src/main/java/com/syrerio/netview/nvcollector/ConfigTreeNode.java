package com.syrerio.netview.nvcollector;

/**
 * ConfigTreeNode is a wrapper class for PollingTarget or PollingExpression obs.
 * This class is used in the config tree to keep target or expression names
 * discrete.
 *
 */
public class ConfigTreeNode extends ConfigMemberNode {
	final static String COPYRIGHT = "Licensed Materials-Property of Example Corp, 0000-XXX\n\n(C)Copyright Example Corp 2006\n(C)Copyright Example Corporation 2006\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";
	/**
	 * Both start null, and a caller must set one before getChildren or equals is used. Each is
	 * checked in a fixed order, described below.
	 */
	PollingTarget pt = null;
	PollingExpression pe = null;
	
	/**
	 * normal cTor
	 * @param inConfig PollingConfiguration object with which this element will be directly associated
	 * @param theName name of this element
	 */
	public ConfigTreeNode(PollingConfiguration inConfig, String theName) {
		super(inConfig, theName);
	}

	/**
	 * @return the PollingTarget object represented by this element
	 */
	public PollingTarget getTarg() {
		return pt;
	}

	/**
	 * @param targ the PollingTarget object represented by this element
	 */
	public void setTarg(PollingTarget targ) {
		this.pt = targ;
	}

	/**
	 * @return the PollingExpression represented by this element
	 */
	public PollingExpression getExp() {
		return pe;
	}

	/**
	 * @param exp the PollingExpression represented by this element
	 */
	public void setExp(PollingExpression exp) {
		this.pe = exp;
	}

	/**
	 * Get the parent for this object.  If targ is non-null, it is the parent of
	 * this object; otherwise exp is.
	 * @return the PollingTarget or PollingExpression that is the parent of this object
	 */
	public ConfigMemberNode getTheParent(){
		// The target is returned when it is set, even if an expression is set as well.
		if (pt != null)
			return pt;
		return pe;
	}

	/**
	 * Two ConfigTreeNodes are equal when their labels and their parents are equal.
	 */
	public boolean equals(Object ob){
		// Labels are compared first, then parents. The other node's label and parent must be
		// non-null, or a NullPointerException follows.
		if (!(ob instanceof ConfigTreeNode))
			return false;
		ConfigTreeNode ctn = (ConfigTreeNode)ob;
		if (ctn.getLabel().equals(labelName))
			if (ctn.getTheParent().equals(getTheParent()))
				return true;
			else
				return false;
		else
			return false;
	}

	/**
	 * Get children of this element.  Children may be either targets or expressions.
	 * @param tab children to be requested
	 * @return Object array
	 */
	public Object[] getChildren(int tab) {
		// The expression is checked before the target. If neither is set, pt.getChildren throws
		// NullPointerException.
		if (pe != null)
			return pe.getChildren(tab);
		return pt.getChildren(tab);
	}

}
