package com.syrerio.netview.servmon;

import java.util.HashSet;

//*************************************************************************
// Interface
//*************************************************************************
interface INodeSelectionCriteria
{  
	/**
	 * Method which returns a HashSet containing the OIDs of all nodes that
	 * match a NodeSelectionCriteria.
	 * 
	 * @return a HashSet containing OIDs of all managed criteria-satisfying nodes.
	 */
	public HashSet getManagedNodes();

	/**
	 * Method which returns a HashSet containing the OIDs of all nodes that
	 * match a NodeSelectionCriteria.
	 * 
	 * @return a HashSet containing OIDs of all non-managed criteria-satisfying nodes.
	 */
	public HashSet getUnmanagedNodes();
	
	/**
	 * Method which returns a HashSet containing the OIDs of all nodes that
	 * match a NodeSelectionCriteria.
	 * 
	 * @return a HashSet containing OIDs of all criteria-satisfying nodes.
	 */
	public HashSet getAllNodes();

} // class INodeSelectionCriteria
