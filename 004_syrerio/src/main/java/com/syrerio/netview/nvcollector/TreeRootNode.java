/*
 * Serves as the root of the configuration tree, holding a list of polling configurations and an
 * array that orders node types by depth. getChildren walks every configuration and gathers either
 * its targets or its expressions, dropping those with no intervals when suppression is on. When
 * more than one configuration is held, members with the same label are grouped into a table keyed
 * by label, and only the first of each group is returned. That table is rebuilt on each
 * getChildren call and read back through get2ndLevelNodes.
 */
package com.syrerio.netview.nvcollector;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

			/**
			 * 
			 * Represents Tree Root Node for the configuration Tree VE
			 */

public class TreeRootNode extends ConfigMemberNode {
	static final String COPYRIGHT = 
		"Licensed Materials-Property of IBM, 5698-NVW\n\n" +
		"(C)Copyright IBM Corp 2006\n" +
		"(C)Copyright IBM Corporation 2006\n\n" +
		"All rights reserved\n\n" +
		"US Government Users Restricted Rights:\n" +
		"\tUse, duplication, or disclosure restricted\n" +
		"\tby GSA ADP Schedule Contract with IBM Corp";

	Vector theConfigs;
	Hashtable ht = new Hashtable();
	Hashtable cfgNodeTab = new Hashtable();
	/**
	 * Node type codes in order of tree depth; the constructor replaces this default with the
	 * caller's array.
	 */
	int[] treeStructure = new int[6];

	boolean multiConfigs = false;
	boolean suppressEmptyBranches = false; // hide targets and expressions
	// that have no intervals

	TreeRootNode node1 = null;
	TreeRootNode parent = null;

	/**
	 * Creates a TreeRootNode.
	 */
	public TreeRootNode(int[] inStruc, Vector inConfigs) {

		treeStructure = inStruc;
		theConfigs = inConfigs;

		if (inConfigs.size() > 1) {
			multiConfigs = true;

			// The caller's array needs at least three entries. Trace: {0,1,2,3} becomes
			// {0,1,4,2,3}, with type 4 inserted at index 2 and the later entries shifted one place
			// down.
			if (treeStructure[2] != 4) { // set the 3rd level to CFN
				int[] workStruc = new int[treeStructure.length + 1];

				for (int i = treeStructure.length; i > 1; i--) {
					workStruc[i] = treeStructure[i - 1];
				}
				workStruc[2] = 4;
				workStruc[1] = treeStructure[1];
				workStruc[0] = treeStructure[0];
				treeStructure = workStruc;
			}
		}

	}

	public ConfigMemberNode getParent() {
		return null;
	}

	public Object[] getChildren(int childType) {

		Object[] retObs = new Object[0];
		Vector outChildren = new Vector();

		Enumeration e = theConfigs.elements();
		// The table is replaced on every call, so the grouping reflects only the most recent child
		// type requested.
		ht = new Hashtable();

		while (e.hasMoreElements()) {
			PollingConfiguration pc = (PollingConfiguration) e.nextElement();
			Enumeration j;
			ConfigMemberNode cn;

			// Type 1 selects targets; any other value selects expressions.
			if (childType == 1)
				j = pc.getTargets().elements();
			else
				j = pc.getExpressions().elements();

			while (j.hasMoreElements()) {
				cn = (ConfigMemberNode) j.nextElement();

				String label = cn.getLabel();
				boolean addElement = false;

				if (cn instanceof PollingTarget) {
					PollingTarget pt = (PollingTarget) cn;
					if (pt.getIntervals().size() == 0
							&& suppressEmptyBranches == true) {
						addElement = false;
					} else {
						addElement = true;
					}
				} else if (cn instanceof PollingExpression) {
					PollingExpression pe = (PollingExpression) cn;
					if (pe.getIntervals().size() == 0
							&& suppressEmptyBranches == true) {
						addElement = false;
					} else {
						addElement = true;
					}
				} else
					addElement = true;

				if (addElement) {

					// The first member seen for a label is returned and also starts its group;
					// later members with that label are only added to the group. For example, two
					// configurations that both have target "a" yield one "a" child and a group of
					// two.
					if (multiConfigs) {
						Vector workVec = (Vector) ht.get(label);

						if (workVec == null) {
							Vector vec2 = new Vector();
							vec2.add(cn);
							ht.put(label, vec2);
							outChildren.add(cn);
						} else {
							workVec.add(cn);
						}
					} else {
						outChildren.add(cn);
					}
				}

			}

		}

		// Returns an empty array, never null, when nothing qualifies.
		if (!outChildren.isEmpty()) {
			retObs = outChildren.toArray();
		}

		return retObs;
	}

	public Hashtable get2ndLevelNodes() {
		return ht;
	}

	public Hashtable getcfgNodes() {
		return cfgNodeTab;
	}

	public int[] getStructure() {
		return treeStructure;
	}

	public void setStructure(int[] instf) {
		treeStructure = instf;
	}

	public boolean getSuppressEmptyBranches() {
		return suppressEmptyBranches;
	}

	public void setSuppressEmptyBranches(boolean inval) {
		suppressEmptyBranches = inval;
	}

	public void setConfigs(Vector inVec) {
		theConfigs = inVec;
	}
}
