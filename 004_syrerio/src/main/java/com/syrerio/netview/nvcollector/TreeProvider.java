package com.syrerio.netview.nvcollector;

import com.ibm.log.CorporateLevelLogger;

import java.util.Arrays;
import java.util.Vector;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

	/**
	 * Implements lightweight tree provider for Configuration Tree VE
	 */

public class TreeProvider implements ITreeContentProvider {

	static final String COPYRIGHT = 
		"Licensed Materials-Property of IBM, 5698-NVW\n\n" +
		"(C)Copyright IBM Corp 2006\n" +
		"(C)Copyright IBM Corporation 2006\n\n" +
		"All rights reserved\n\n" +
		"US Government Users Restricted Rights:\n" +
		"\tUse, duplication, or disclosure restricted\n" +
		"\tby GSA ADP Schedule Contract with IBM Corp";

	/**
	 * treeStructure lists the node type at each level, root first. Codes come from currNode: 0
	 * root, 1 target, 2 intervals, 3 expression, 4 configuration node, 5 threshold. 6 means no
	 * such level.
	 */
	TreeRootNode tn;
	int[] treeStructure;
	TreeLabelProvider lp;

	CorporateLevelLogger log;

	/*
	 * Constructor to build tree from Tree Root node argument
	 */

	public TreeProvider(TreeRootNode inRoot) {
		tn = inRoot;
		treeStructure = tn.getStructure();
		log = PollerManager.getManager().getLogOb();
	}

	/**
	 * Gets all the children of a given tree node.
	 * 
	 * @param parentElement
	 *            parent node
	 * @return children objects of provided parent node
	 */
	public Object[] getChildren(Object parentElement) {

		ConfigMemberNode ctn = (ConfigMemberNode) parentElement;
		int curNode = currNode(ctn);
		int childType = childLevel(curNode);
		int grandChildType = childLevel(childType);

		// A configuration-node level needs the label groups collected by the root and the type of
		// the level below it.
		if (childType == 4) {
			return ctn.getChildren(tn.get2ndLevelNodes(), tn.getcfgNodes(),
					grandChildType);
		}

		return ctn.getChildren(childType);
	}

	/**
	 * Get the parent of the given tree node.
	 * 
	 * @param element
	 *            tree node for which parent is required.
	 * @return parent node
	 */
	public Object getParent(Object element) {

		if (element == null)
			return null;

		int nodeType = currNode((ConfigMemberNode) element);
		int curLev = currentLevel(nodeType);
		int parType = parentLevel(nodeType);
		String workStr = null;
		ConfigMemberNode workNode = null;

		// Level 0 is the root, or a type absent from the structure; neither has a parent.
		if (curLev == 0)
			return null;

		if (curLev == 1)
			return tn;

		switch (nodeType) {

		case 1:
			break;

		case 2: {
			workNode = (ConfigMemberNode) element;

			// Under a configuration-node level, the parent is found in cfgNodes under
			// "configName.parentLabel". The direct parent is used when no entry exists.
			if (parType != 4)
				return workNode.getParent();

			workStr = workNode.getConfig().getName();
			workStr = workStr.concat("."
					+ workNode.getParent().getLabel());

			Object retOb = tn.getcfgNodes().get(workStr);

			if (retOb == null)
				return workNode.getParent();

			return retOb;
		}

		case 3:
			switch (parType) {

			case 1:
				return ((PollingTargExpCombo) element).getTarget();
			case 2:
				return ((PollingTargExpCombo) element).getTarIntParent();
			case 4: {
				PollingTargExpCombo ptecNode = (PollingTargExpCombo) element;
				workStr = ptecNode.getConfig().getName();

				workStr = workStr.concat("."
						+ ptecNode.getTarget().getLabel());

				Object retOb = tn.getcfgNodes().get(workStr);

				if (retOb == null)
					return ((PollingTargExpCombo) element).getTarget();

				return retOb;
			}

			default:
				break;
			}
			break;

		case 4: {

			ConfigTreeNode ctn = (ConfigTreeNode) element;

			if (ctn.getExp() == null) {
				workStr = ctn.getTarg().getLabel();
			} else {
				workStr = ctn.getExp().getLabel();
			}
			// A configuration node hangs under the first of the same-labelled second-level nodes.
			// It gets no parent if that label has no group.
			Vector wvec = (Vector) tn.get2ndLevelNodes().get(workStr);

			if (wvec == null)
				return null;

			return wvec.firstElement();
		}

		default:

			workNode = (ConfigMemberNode) element;
			return workNode.getTreeParent();
		}

		// Targets, and combos whose parent was not resolved above, go through the expression side
		switch (parType) {

		case 2:
			return ((PollingTargExpCombo) element).getExpIntParent();
		case 3:
			return ((PollingTargExpCombo) element).getExpression();
		case 4: {
			PollingTargExpCombo ptecNode = (PollingTargExpCombo) element;
			workStr = ptecNode.getConfig().getName();

			workStr = workStr.concat("."
					+ ptecNode.getExpression().getLabel());

			Object retOb = tn.getcfgNodes().get(workStr);

			if (retOb == null)
				return ((PollingTargExpCombo) element).getExpression();

			return retOb;
		}
		default:

			return null;

		}

	}

	/**
	 * Tests whether a node in the tree has a child node or not
	 * 
	 * @param element
	 *            the node for which child is required
	 * @return true if child is present. False otherwise.
	 */
	public boolean hasChildren(Object element) {
		// Builds the full child array just to test whether it is empty.
		return (getChildren(element).length > 0);
	}

	/**
	 * 
	 * Collects every node below the tree root
	 * 
	 * @return all nodes of the tree, depth first
	 */

	public Object[] getAllNodes() {
		Vector workstuff = new Vector();
		Object[] firstLevel = getChildren(tn);
		// getKids adds a whole level before descending, then each node's descendants in turn.
		workstuff = getKids(firstLevel);

		return workstuff.toArray();
	}

	public Object[] getElements(Object ob) {
		return getChildren(tn);
	}

	private Vector getKids(Object[] inLvl) {
		Vector outVec = new Vector();

		if (inLvl.length == 0)
			return outVec;
		else
			outVec.addAll(Arrays.asList(inLvl));

		for (int i = 0; i < inLvl.length; i++) {
			Object[] kids = getChildren(inLvl[i]);

			outVec.addAll(getKids(kids));
		}

		return outVec;
	}

	public void dispose() {

	}

	/**
	 * 
	 * Refresh the tree with the new input tree root
	 * 
	 * @param viewer
	 *            tree viewer to be refreshed
	 * @param oldInput
	 *            to be replaced
	 * @param newInput
	 *            new tree root
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		if (newInput != null) {
			treeStructure = ((TreeRootNode) newInput).getStructure();
			tn = (TreeRootNode) newInput;
			// lp is used here, so setLabelProvider must be called before the viewer sets input.
			lp.setStructure(treeStructure);
		}
	}

	/**
	 * Finds the child node type
	 * 
	 * @param nodeType
	 *            current node type.
	 * @return child node type
	 */
	public int childLevel(int nodeType) {

		boolean found = false;
		int childType;
		int i = 0;
		// childLevel, parentLevel and currentLevel all use the first occurrence of the type in the
		// structure.
		while (!found && i < treeStructure.length) {
			if (treeStructure[i] == nodeType)
				found = true;
			else
				i++;
		}

		// Example: for {0,1,2,3}, childLevel(1) is 2 and childLevel(3) is 6.
		if (found && i < treeStructure.length - 1)
			childType = treeStructure[i + 1];
		else
			childType = 6;

		return childType;
	}

	/**
	 * Finds the parent node type
	 * 
	 * @param nodeType
	 *            type current node
	 * @return parent node type
	 */
	public int parentLevel(int nodeType) {

		boolean found = false;
		int parType;
		int i = 0;
		while (!found && i < treeStructure.length) {
			if (treeStructure[i] == nodeType)
				found = true;
			else
				i++;
		}

		// The first level, or a missing type, gives 6.
		if (found && i > 0)
			parType = treeStructure[i - 1];
		else
			parType = 6;

		return parType;
	}

	/**
	 * Get the current node level
	 * 
	 * @param nodeType
	 *            type current node
	 * @return level
	 */
	public int currentLevel(int nodeType) {

		boolean found = false;
		int treeLevel;
		int i = 0;
		while (!found && i < treeStructure.length) {
			if (treeStructure[i] == nodeType)
				found = true;
			else
				i++;
		}

		if (found)
			treeLevel = i;
		else
			treeLevel = 0;

		return treeLevel;
	}

	/**
	 * 
	 * Return the type code of the given node
	 */
	public int currNode(ConfigMemberNode cn) {

		int nodeType = 0;

		if (cn instanceof PollingTarget) {
			nodeType = 1;
		} else if (cn instanceof TreeRootNode) {
			nodeType = 0;
		} else if (cn instanceof PollingExpression) {
			nodeType = 3;
		} else if (cn instanceof ConfigTreeNode) {
			nodeType = 4;
		} else if (cn instanceof PollingThreshold) {
			nodeType = 5;
		} else if (cn instanceof PollingIntervals) {
			nodeType = 2;
		} else if (cn instanceof PollingTargExpCombo) {
			// A combo takes the type that is not on the first level. If targets come first it
			// counts as an expression (3), otherwise as a target (1).
			if (treeStructure[1] == 1)
				nodeType = 3;
			else
				nodeType = 1;
		}

		return nodeType;
	}

	/**
	 * Set the label provider for the tree
	 * 
	 * @param inp
	 *            label provider to be set
	 */
	public void setLabelProvider(TreeLabelProvider inp) {
		lp = inp;
	}

	/**
	 * Get label provider for the tree
	 * 
	 * @return the label provider
	 */
	public TreeLabelProvider getLabelProvider() {
		return lp;
	}

	/**
	 * 
	 * Get the structure of the tree
	 * 
	 * @return tree structure
	 */

	public int[] getStructure() {
		return treeStructure;
	}
}
