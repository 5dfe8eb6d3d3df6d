package com.syrerio.netview.nvcollector;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * ConfigMemberNode - Base element for the config tree.  This class contains the actual
 * target or expression name, depending on the object used.  It also specifies method
 * stubs that subclass objects may use to return appropriate objects.
 * 
 *
 */
public class ConfigMemberNode implements Serializable {
	/**
	 * The tree is built from these nodes: each holds a label, its configuration and an optional
	 * parent.
	 */
	final static String COPYRIGHT = "Licensed Materials-Property of Example Corp, 0000-XXX\n\n(C)Copyright Example Corp 2006\n(C)Copyright Example Corporation 2006\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";
	String labelName;
	PollingConfiguration config;
	ConfigMemberNode parent;
	
	/**
	 * Standard cTor for this class.
	 * @param inConfig PollingConfiguration to be associated with this object
	 * @param inLabel name of node.
	 */
	public ConfigMemberNode(PollingConfiguration inConfig, String inLabel){
		super();
		labelName = inLabel;
		config = inConfig;
	}
	
	/**
	 * Empty cTor.
	 *
	 */
	public ConfigMemberNode(){
		
	}

	public String getLabel() {
		return labelName;
	}

	public void setLabel(String labelName) {
		this.labelName = labelName;
	}

	public PollingConfiguration getConfig() {
		return config;
	}

	public void setConfig(PollingConfiguration config) {
		this.config = config;
	}
	
	/**
	 * Stub method that returns children of this class.  
	 * @param tab int indicating if children are to be target names or expression names
	 * @return Object array containing appropriate children
	 */
	public Object[] getChildren(int tab){
		return new Object[0];
	}

	/**
	 * Get children of this element.  This method handles the special case of
	 * multiple occurrences of this element in the children list.  If no duplicates
	 * exist, the children of the type given by kidTab are returned.
	 * @param ht Hashtable of Vectors of ConfigMemberNode elements, keyed by label
	 * @param cfgT Hashtable that receives the created ConfigTreeNode elements
	 * @param kidTab int indicating what type of children are sought for this element
	 * @return Object array containing appropriate children.
	 */
	public Object[] getChildren(final Hashtable ht, Hashtable cfgT, int kidTab) {
		Vector outVec = new Vector();
		// The table holds, for each label, every node that carries it. A label that is not in the
		// table gives no children.
		Vector workVec = (Vector)ht.get(labelName);
		if (workVec == null)
			return new Object[0];
		// Wrapper nodes are built only when two or more nodes share this label. Otherwise the
		// children come from getChildren(int), which returns an empty array in this class.
		if (workVec.size() > 1){
			Enumeration myEnum = workVec.elements();
			while (myEnum.hasMoreElements()) {
				ConfigMemberNode cn = (ConfigMemberNode)myEnum.nextElement();
				// Each wrapper is labelled with its configuration's name, so every node in the
				// list must have a non-null configuration.
				ConfigTreeNode ctn = new ConfigTreeNode(cn.getConfig(),
						cn.getConfig().getName());
				// Any node that is not a PollingTarget is cast to PollingExpression, so another
				// type here throws ClassCastException.
				if (cn instanceof PollingTarget)
					ctn.setTarg((PollingTarget)cn);
				else
					ctn.setExp((PollingExpression)cn);
				// The key is the configuration name, a dot, then the member label, e.g. "cfgA" and
				// "host1" give "cfgA.host1". A repeated key replaces the earlier entry in cfgT.
				String workStr = ctn.getLabel().concat("." + cn.getLabel());
				cfgT.put(workStr, ctn);
				outVec.add(ctn);
			}
			if (!outVec.isEmpty())
				return outVec.toArray();
			else
				return new Object[0];
		}
		else
			return (getChildren(kidTab));
	}
	
	public ConfigMemberNode getParent(){
		return parent;
	}
	
	/**
	 * This returns the same parent as getParent().
	 */
	public Object getTreeParent(){
		return parent;
	}
	
	public void setParent(ConfigMemberNode inPar){
		parent = inPar;
	}
}
