package com.syrerio.netview.maptree.client.symboltree;

import com.syrerio.netview.maptree.ConnectionCreatedEvent;
import com.syrerio.netview.maptree.NodeCreatedEvent;
import com.syrerio.netview.maptree.SubmapCreatedEvent;
import com.syrerio.netview.maptree.SymbolDeletedEvent;
import com.syrerio.netview.maptree.SymbolNormalizeChangeEvent;
import com.syrerio.netview.maptree.SymbolStatusChangeEvent;
import com.syrerio.netview.maptree.client.EventDispatcher;
import com.syrerio.netview.maptree.client.IPropertyTable;
import com.syrerio.netview.maptree.client.ISymbolTree;
import com.syrerio.netview.maptree.client.MapConnectionSymbol;
import com.syrerio.netview.maptree.client.MapSymbol;
import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.netview.maptree.client.MapTreeSymbol;
import com.syrerio.netview.maptree.client.OvwdbObject;
import com.syrerio.netview.maptree.client.SubmapEventAdapter;
import com.syrerio.netview.maptree.client.SubmapInfo;
import com.syrerio.netview.maptree.client.SymbolEventAdapter;
import com.syrerio.netview.maptree.client.propertytable.SubmapViewerResourceBundle;

import java.text.Collator;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Category;

/**
 * The sub class of JTree that we will use to display the map tree.
 *
 */
public class SymbolTree extends JTree implements ISymbolTree
{
	/**
	 * The same radius is passed to the root symbol and to the cell renderer.
	 */
	private static final int                 DEFAULT_SYMBOL_RADIUS = 5; // the default symbol radius for ObjectBar
	SymbolTreeNode                           rootNode;
	private MapTreeSymbol                    rootSymbol;
 	MapTreeClient                            mapTreeClient;
	private IPropertyTable                   propertyTable;
	
	static final Category LOG = Category.getInstance(SymbolTree.class.getName());
	
	/**
	 * The constructor for the class
	 * 
	 * @param mapTreeClient The MapTreeClient instance that owns this SymbolTree
	 */
	public SymbolTree(MapTreeClient mapTreeClient)
	{
		super();
		if(LOG.isDebugEnabled())LOG.debug("Entering SymbolTree(\n mapTreeClient: " + mapTreeClient + ")");
		// rootNode and the event listeners are not set up until activate() is called.
		this.mapTreeClient = mapTreeClient;
		
		// Set JTree specific properties
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		setShowsRootHandles(true);
		// The row height follows the font, but never drops below 15 pixels.
		setRowHeight(Math.max(getFontMetrics(getFont()).getHeight(), 15));
		
		// register for tree expansion events
		addTreeExpansionListener(new TreeExpansionHandler());
		
		// register for tree selection events
		addTreeSelectionListener(new TreeSelectionHandler());
	} // end of constructor
	
	/**
	 * Method to activate this SymbolTree.  Needs to be called by MapTreeClient when both
	 * the SymbolTree and the PropertyTable are visible.
	 */
	public void activate()
	{
		if(LOG.isDebugEnabled())LOG.debug("Entering activate()");
		// create the "Root of Maps" node
		String nodeLabel = SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.root"); //$NON-NLS-1$
		// The root symbol is built locally from a localized label rather than read from the
		// database.
		rootSymbol = new MapTreeSymbol(mapTreeClient, nodeLabel, "Network", "Generic", DEFAULT_SYMBOL_RADIUS, 0, 0, 1);
		rootNode = new SymbolTreeNode(rootSymbol, mapTreeClient, this);
		// The root is populated before the model is built, so the first display already shows its
		// children without a structure-change event.
		rootNode.populateChildren();
	  setModel(new DefaultTreeModel(rootNode));
	  
	  // assign the custom cell renderer so that we can change the icons
	  setCellRenderer(new MyTreeCellRenderer(getCellRenderer(), DEFAULT_SYMBOL_RADIUS));

	  // now set a listener on the MapTreeClient that will handle snmp trap events
	  EventDispatcher eventDispatcher = mapTreeClient.getEventDispatcher();
		// The listeners are registered only after the model exists. The handlers cast getModel()
		// to DefaultTreeModel, so events must not arrive before activate() has run.
		eventDispatcher.addSubmapEventListener(new SubmapEventListener());
		eventDispatcher.addSymbolEventListener(new SymbolEventListener());
	} // end of activate() method
	
	/**
	 * Method to expand the path to an object given the array that describes its path.
	 * 
	 * @param symbolPathArray  array containing the path as found in the OVwDb instance 
	 * that this set of maps represents.  Integers in the array are symbol ids starting
	 * in the root submap; each symbol is looked up in the child submap of the one before it.
	 * The symbol path ends with the symbol id of the node itself. 
	 */
	final SymbolTreeNode expandSymbolPath(Integer[] symbolPathArray)
	{
		if(LOG.isDebugEnabled())
		{
			StringBuffer buf = new StringBuffer();
			for(int i = 0; i < symbolPathArray.length; i++)
				buf.append("\n [" + i + "] " + symbolPathArray[i]);
			if(LOG.isDebugEnabled())LOG.debug("expandSymbolPath: " + buf.toString());
		}
		SymbolTreeNode symbolTreeNode = null;
		// Submap id 1 is the root submap, where the first id in the path is looked up.
		int submapId = 1; // start in the root submap
		for (int i = 0; i < symbolPathArray.length; i++)
		{
			// An uncached symbol leaves submapId unchanged, so the next id is looked up in the
			// same submap as this one.
			MapSymbol mapSymbol = mapTreeClient.getCachedMapSymbol(symbolPathArray[i], submapId);
			if (null != mapSymbol)
			{
				submapId = mapSymbol.getChildSubmapId();
				// A symbol with child submap id 0 has no tree node. The next id in the path is
				// then looked up in submap 0.
				if(0 != submapId)
				{
					// A null result here replaces any node found on an earlier pass, so the method
					// can return null even when a shallower node exists.
					symbolTreeNode = SymbolTreeNode.getSymbolTreeNode(mapSymbol);
					// Only intermediate nodes are populated. The last symbol in the path is the
					// target itself and does not need its children loaded.
					if (null != symbolTreeNode && i != symbolPathArray.length-1)
					{
						symbolTreeNode.populateChildren();
					}
				} // end if symbol has a child submap id
			} // end if symbol is cached
		} // end for loop through symbols in the path

		// return the most deeply nested tree node in the path
		return symbolTreeNode;
	} // end of expandSymbolPath() method

	/**
	 * Method to select a node in the symbol tree and also expand the path to the root node.
	 * This method will select the parent symbol tree node and then highlight
	 * mapTreeSymbolToHighlight in the property table.
	 * 
	 * @param parentSymbolTreeNode The symbol tree node at the parent level
	 * @param mapTreeSymbolToHighlight A symbol with the same submap id and symbol id as the node
	 * that we want to select in the tree
	 */
	final void selectSymbolAndParentPath(SymbolTreeNode parentSymbolTreeNode, MapTreeSymbol mapTreeSymbolToHighlight)
	{
		if(LOG.isDebugEnabled())LOG.debug("Entering selectSymbolAndParentPath(\n parentSymbolTreeNode: "
				+ parentSymbolTreeNode.getMapTreeSymbol().getLabel() + "\n symbolToHighlight: " + 
				(mapTreeSymbolToHighlight == null ? "null" : mapTreeSymbolToHighlight.getLabel()) + ")");
		if(null != parentSymbolTreeNode)
		{
			TreePath treePath = new TreePath(parentSymbolTreeNode.getPath());
			// Listeners are notified explicitly because expandPath only fires an event when the
			// path was collapsed. This way TreeExpansionHandler gets to populate the node even if
			// it is already expanded.
			fireTreeExpanded( treePath );
			expandPath(treePath);
			scrollPathToVisible( treePath );
			parentSymbolTreeNode.select();
			// This also fires TreeSelectionHandler, which calls select() on the same node when the
			// path is newly added.
			setSelectionPath(treePath);
		} // end if null != parentSymbolTreeNode

		if(null != propertyTable && null != mapTreeSymbolToHighlight)
			propertyTable.highlightSymbol(mapTreeSymbolToHighlight);		
	} // end of selectSymbolAndParentPath() method

	/**
	 * Method to find the node with the specified IP address or host name, expand the path to it,
	 * and select it.
	 * 
	 * @param hostnameOrIPAddress  The hostname or IP address of the symbol that we want to expand to 
	 */
	public void expandPathToHostnameOrIPAddress(final String hostnameOrIPAddress)
	{
		if(LOG.isDebugEnabled())LOG.debug("Entering expandPathToHostnameOrIPAddress(\n hostnameOrIPAddress: "
				+ hostnameOrIPAddress + ")");
		// show the wait cursor and spawn a new thread
		mapTreeClient.showWaitCursor();
		// The parent path is fetched on a worker thread so the UI stays responsive. All tree
		// changes are handed back to the event thread with invokeLater. The wait cursor is hidden
		// on both the success and the failure branch.
		new Thread()
		{
			public void run()
			{
				// go to the underlying ovService and get the parent path for this host name
				// or IP address 
				final Integer[] nodeParentPath = mapTreeClient.getNodeParentPath(hostnameOrIPAddress);
				
				// populate the appropriate MapSymbolExtensions with path
				if (null != nodeParentPath && mapTreeClient.cacheParentPathSubmaps(nodeParentPath))
				{
					SwingUtilities.invokeLater(
						new Runnable()
						{
							public void run()
							{
								SymbolTreeNode symbolTreeNode = expandSymbolPath(nodeParentPath);
								// The returned node is the deepest one with a child submap. Its
								// parent is selected and the node itself is highlighted in the
								// property table. When nothing was resolved, the root is selected
								// instead.
								if(null != symbolTreeNode)
									selectSymbolAndParentPath((SymbolTreeNode)symbolTreeNode.getParent(), symbolTreeNode.getMapTreeSymbol());
								else
									rootNode.select(); // go ahead and call select on rootNode
								mapTreeClient.hideWaitCursor();
							}
						}
					);
				} // end if parent path and caching of submaps sucessful
				else
				{
					// Reached when no path was found or its submaps could not be cached. Nothing
					// is expanded and only the cursor is restored.
					mapTreeClient.hideWaitCursorInSwing();
				}
			} // end run() method
		}.start();
	} // end of expandPathToHostnameOrIPAddress() method
	
	/**
	 * Method to expand the path to the specified symbol.
	 * 
	 * @param symbolId  The id of the symbol that we want to expand to 
	 * @param parentSubmapId  The id of the parent submap of the symbol that we are expanding to
	 */
	public void expandPathToSymbol(final int symbolId, final int parentSubmapId)
	{
		if(LOG.isDebugEnabled())LOG.debug("Entering expandPathToSymbol(\n symbolId: " + symbolId 
				+ "\n submapId: " + parentSubmapId + ")");
		// show the wait cursor and spawn a new thread
		mapTreeClient.showWaitCursor();
		new Thread()
		{
			public void run()
			{
				// go to the underlying ovService and get the parent path for this node
				final Integer[] symbolParentPath = mapTreeClient.getSymbolParentPath(symbolId, parentSubmapId);
				
				// populate the appropriate MapSymbolExtensions with path
				if (null != symbolParentPath && mapTreeClient.cacheParentPathSubmaps(symbolParentPath))
				{
					SwingUtilities.invokeLater(
						new Runnable()
						{
							public void run()
							{
								SymbolTreeNode symbolTreeNode = expandSymbolPath(symbolParentPath);
								// If no node was resolved, nothing is selected, but the wait
								// cursor is still hidden.
								if(null != symbolTreeNode)
								{
									MapTreeSymbol mapTreeSymbol = symbolTreeNode.getMapTreeSymbol();
									// If the deepest node is the target itself, which happens when
									// the target has a child submap, its parent is selected and
									// the target is highlighted. Otherwise the target has no tree
									// node of its own, so the deepest node is selected and the
									// cached target symbol is highlighted in the property table.
									if(mapTreeSymbol.getSymbolId() == symbolId)
										selectSymbolAndParentPath((SymbolTreeNode)symbolTreeNode.getParent(), mapTreeSymbol);
									else
									{
										MapTreeSymbol mapTreeSymbolToHighlight = mapTreeClient.getCachedMapTreeSymbol(symbolId, parentSubmapId);
										selectSymbolAndParentPath(symbolTreeNode, mapTreeSymbolToHighlight);
									}
								}
								mapTreeClient.hideWaitCursor();
							}
						}
					);
				} // end if parent path and caching of submaps sucessful
				else
				{
					mapTreeClient.hideWaitCursorInSwing();
				}
			} // end run() method
		}.start();
	} // end of expandPathToSymbol() method

	/**
	 * Method to insert a new symbol tree node into the symbol tree at the correct position.
	 * 
	 * @param parent The parent of the new symbol tree node
	 * @param newChild the new child symbol tree node
	 */
	private void addNewChild(SymbolTreeNode parent, SymbolTreeNode newChild)
	{
		/***************************************************************************
		 *  Figure out where to insert the new node.  The child form of the tree    *
		 *  passed to this method represents the nodes in the tree below the child  *				
		 *  submap (the one that the user expanded last).  The parent form of the   *
		 *  tree passed to this method represents the tree nodes below the parent   *
		 *  submap.  We want to update the parent form of the tree when a selected  *
		 *  symbol's parent submap is the same as the child submap.  So now the     *
		 *  question is which parent/child pair goes first.  We determined that     *
		 *  the parent node in the tree is true to the OVwDb database if and only   *
		 *  if its children are.  Since the tree starts at the root of the submaps  *
		 *  and we always expand trees from the root node on we are guaranteed that *
		 *  either the parent (after populating it from the data base directly) or  *
		 *  all of its children have complete trees.  Therefore either the parent   *
		 *  has a complete tree or its children do, but not both.                   *
		 ***************************************************************************/		
		Enumeration childEnum = parent.children();
		String nodeLabel = newChild.getMapTreeSymbol().getLabel();
		// The default-locale collator is used, so the sibling order follows the user's locale
		// rather than raw character codes.
		Collator nativeCollator = Collator.getInstance();

		int pos = 0;
		// Counts the children whose label sorts at or before the new label and stops at the first
		// one that sorts after it. This keeps the children in collator order, provided they were
		// already in that order. Equal labels go after the existing ones. For example, with
		// children "A" and "C", a new "B" gives pos 1. An empty parent gives pos 0.
		while  (childEnum.hasMoreElements()  &&  (nativeCollator.compare(nodeLabel, ((SymbolTreeNode)childEnum.nextElement()).getMapTreeSymbol().getLabel()) >= 0) )
			pos++;
		((DefaultTreeModel)getModel()).insertNodeInto(newChild, parent, pos);
	}  // end of addNewChild() method


	/**
	 * Method to handle symbol deleted events.
	 * 
	 * @param snmpTrapEvent
	 * @param submapContainingSymbol
	 * @param mapSymbol
	 */
	private void handleSymbolDeletedEvent(SymbolDeletedEvent snmpTrapEvent, final SubmapInfo submapContainingSymbol, final MapSymbol mapSymbol)
	{
		// The node is looked up on the event-source thread, but it is removed on the event thread.
		// By the time the removal runs, the node may already have been detached.
		final SymbolTreeNode symbolTreeNode = SymbolTreeNode.getSymbolTreeNode(mapSymbol);
		
		if (null != symbolTreeNode)
		{
			SwingUtilities.invokeLater(
				new Runnable() 
				{
					public void run()
					{
						// this node might already have been removed from the tree
						if (null != symbolTreeNode.getParent())
						{
							((DefaultTreeModel)getModel()).removeNodeFromParent(symbolTreeNode);
						}
						// The symbol's nodes under the other tree nodes of its submap go too.
						Enumeration treeNodeRefs = submapContainingSymbol.getTreeNodeReferences();
						while (treeNodeRefs.hasMoreElements())
						{
							SymbolTreeNode parentTreeNode = (SymbolTreeNode)treeNodeRefs.nextElement();
							for (int i = parentTreeNode.getChildCount() - 1; i >= 0; i--)
							{
								SymbolTreeNode child = (SymbolTreeNode)parentTreeNode.getChildAt(i);
								MapTreeSymbol childSymbol = child.getMapTreeSymbol();
								if (childSymbol == mapSymbol || (childSymbol instanceof MetaConnSymbol && ((MetaConnSymbol)childSymbol).getMapConnectionSymbol() == mapSymbol))
									((DefaultTreeModel)getModel()).removeNodeFromParent(child);
							}
						}
					} // end run() method
				} // end anonymous Runnable inner class
			);			
		} // end if the symbol tree node is not null
	} // end of handleSymbolDeletedEvent() method

	/**
	 * Method to handle node or connection created events.
	 * 
	 * @param submapContainingSymbol
	 * @param mapSymbol
	 */
	private void handleNodeOrConnectionCreatedEvent(final SubmapInfo submapContainingSymbol, final MapSymbol mapSymbol)
	{
		SymbolTreeNode.getSymbolTreeNode(mapSymbol);

		// we are only interested in nodes that have a child submap
		int childSubmapId = mapSymbol.getChildSubmapId();
		// Only symbols that have a child submap are shown as tree nodes. Any other created symbol
		// is ignored here.
		if (0 != childSubmapId)
		{
			SwingUtilities.invokeLater(
				new Runnable()
				{
					public void run()
					{
						SymbolTreeNode symbolTreeNode;
						// find the new parent in the tree
						Enumeration treeNodeRefs = submapContainingSymbol.getTreeNodeReferences();
						// A submap can appear at several places in the tree. Every tree node that
						// references the containing submap gets a new child of its own.
						while (treeNodeRefs.hasMoreElements())
						{
							SymbolTreeNode parentTreeNode = (SymbolTreeNode)treeNodeRefs.nextElement();
							// A symbol with a child submap that is not a MapTreeSymbol is handled as a
							// MapConnectionSymbol.
							if(mapSymbol instanceof MapTreeSymbol)
								symbolTreeNode = new SymbolTreeNode((MapTreeSymbol)mapSymbol, mapTreeClient, SymbolTree.this);
							else // must be a symbol with a child submap id but not a MapTreeSymbol
								symbolTreeNode = new SymbolTreeNode((MapConnectionSymbol)mapSymbol, mapTreeClient, SymbolTree.this);
							// insert the new node into the tree at its position in the label sort order
							addNewChild(parentTreeNode, symbolTreeNode);
						}
					} // end run() method
				} // end anonymous Runnable inner class
			);
		} // end if a child submap exists
	} // end of handleNodeOrConnectionCreatedEvent() method

	private void handleSymbolStatusChangeEvent(SymbolStatusChangeEvent snmpTrapEvent, final SubmapInfo submapContainingSymbol, final MapSymbol mapSymbol, int newSymbolStatus)
	{
		if(LOG.isDebugEnabled())LOG.debug("Entering handleSymbolStatusChangeEvent(\n event: " + snmpTrapEvent
				+ "\n submapInfo: " + submapContainingSymbol + "\n mapSymbol: " + mapSymbol + ")");
		// Nothing is stored here. nodeChanged only makes the renderer reread the state that the
		// node's symbol already caches.
		final SymbolTreeNode symbolTreeNode = SymbolTreeNode.getSymbolTreeNode(mapSymbol);
		if(null != symbolTreeNode)
		{
			/***************************************************************************
			 *  Since we do not know how the state of all descendents of the symbols we *
			 * are changing status for should be updated in the tree, we are           *
			 * going to just mark the node changed.  Then the rendering process for    *
			 * each node we expand will determine if it should be updated based on the  *
			 * symbol state cached for that node and the state now cached by the       *
			 * SymbolTreeNode we are firing the nodeChanged event on.                   *
			 ***************************************************************************/		
			SwingUtilities.invokeLater(
				new Runnable()
				{
					public void run()
					{
						((DefaultTreeModel)getModel()).nodeChanged( symbolTreeNode );
					}
				}
			);
		} // end if we found a SymbolTreeNode that matches the specified symbol
	} // end of handleSymbolStatusChangeEvent() method

	private void handleSymbolNormalizeChangeEvent(SymbolNormalizeChangeEvent snmpTrapEvent, final SubmapInfo submapContainingSymbol, final MapTreeSymbol mapTreeSymbol)
	{
		if(LOG.isDebugEnabled())LOG.debug("Entering handleSymbolNormalizeChangeEvent(\n event: " + snmpTrapEvent
				+ "\n submapInfo: " + submapContainingSymbol + "\n mapTreeSymbol: " + mapTreeSymbol + ")");
		final SymbolTreeNode symbolTreeNode = SymbolTreeNode.getSymbolTreeNode(mapTreeSymbol);
		/***************************************************************************
		 *  Since we do not know how the normalize color of all descendents of the   *
		 * symbol we are changing normalize status for should be updated in the     *
		 * tree, we are going to just mark the node changed.  Then the rendering    *
		 * process for each node we expand will determine if it should be updated   *
		 * based on the symbol state cached for that node and the state now cached  *
		 * by the SymbolTreeNode we are firing the nodeChanged event on.            *
		 ***************************************************************************/		
		SwingUtilities.invokeLater(
			new Runnable()
			{
				public void run()
				{
					LOG.debug("calling nodeChanged for node: " + symbolTreeNode);
					((DefaultTreeModel)getModel()).nodeChanged( symbolTreeNode );
				}
			}
		);
	}

	private void handleSubmapCreatedEvent(SubmapCreatedEvent snmpTrapEvent, final OvwdbObject ovwdbObject)
	{
		// the ovwdbObject passed in here is either a DefaultSubmap or a DefaultStruct (a network)
		// Because of my parent lookup interface, I can potentially add this submap/network object
		// to the tree at many different points.  We must find those that match the snmp trap event
		// object and add them all.
		SwingUtilities.invokeLater(
			new Runnable()
			{
				public void run()
				{
					// The enumeration and all the insertions run on the event thread, so they
					// cannot interleave with other model updates.
					Enumeration symbolEnum = ovwdbObject.getMapTreeSymbolReferences();
					while ( symbolEnum.hasMoreElements() )
					{
						MapTreeSymbol mapTreeSymbol = (MapTreeSymbol)symbolEnum.nextElement();
						// Each symbol that references the new submap or network is inserted under
						// every tree node of its own containing submap.
						Enumeration parents = mapTreeSymbol.getSubmapInfo().getTreeNodeReferences();
						while ( parents.hasMoreElements() )
						{
							SymbolTreeNode parent = (SymbolTreeNode)parents.nextElement();
							addNewChild( parent, new SymbolTreeNode(mapTreeSymbol, mapTreeClient, SymbolTree.this) );
						} // end while more parent links exist
					} // end while more symbol tree node links exist
				} // end run() method
			} // end anonymous Runnable inner class
		); // end call to invokeLater()		
	} // end of handleSubmapCreatedEvent() method

	
	/**
	 * Implementation of interface method to return the parent node of a symbol tree node
	 */
	public Object getParent(Object mapTreeSymbol)
	{
		SymbolTreeNode symbolTreeNode = null;
		if(null != mapTreeSymbol)
		{
			DefaultMutableTreeNode defaultMutableTreeNode = SymbolTreeNode.getSymbolTreeNode((MapTreeSymbol)mapTreeSymbol);
			// A MetaConnSymbol with no node of its own is looked up through the connection symbol
			// it wraps.
			if(null == defaultMutableTreeNode && mapTreeSymbol instanceof MetaConnSymbol)
			{
				defaultMutableTreeNode = SymbolTreeNode.getSymbolTreeNode(((MetaConnSymbol)mapTreeSymbol).getMapConnectionSymbol());
			}
			
			// A symbol with no tree node, and the root node, which has no parent, yield null.
			if(null != defaultMutableTreeNode)
				symbolTreeNode = (SymbolTreeNode)defaultMutableTreeNode.getParent();
		}
		return null == symbolTreeNode ? null : symbolTreeNode.getMapTreeSymbol();
	} // end of getParent() method
	
	/**
	 * Implementation of interface method to set the selected symbol tree node to the given symbol tree node
	 * if the parent symbol tree node is expanded.
	 */
	public void setSelection(Object mapTreeSymbol, Object parentMapTreeSymbol)
	{
		if(LOG.isDebugEnabled())LOG.debug("Entering setSelection(\n mapTreeSymbol: " + mapTreeSymbol
				+ "\n parentMapTreeSymbol: " + parentMapTreeSymbol + ")");
		setSelection((MapTreeSymbol)mapTreeSymbol, (MapTreeSymbol)parentMapTreeSymbol);
	}
	
	public void setSelection(MapTreeSymbol mapTreeSymbol, MapTreeSymbol parentMapTreeSymbol)
	{
		if(LOG.isDebugEnabled())LOG.debug("Entering setSelection(\n mapTreeSymbol: " + mapTreeSymbol
				+ "\n parentMapTreeSymbol: " + parentMapTreeSymbol + ")");
		SymbolTreeNode parentTreeNode = null;
		if(null != parentMapTreeSymbol)
		{
			parentTreeNode = SymbolTreeNode.getSymbolTreeNode(parentMapTreeSymbol);
			// A parent symbol with no tree node is not expanded. Expanding the path also triggers
			// the background population in TreeExpansionHandler.
			if(null != parentTreeNode)
			{
				TreePath treePath = new TreePath(parentTreeNode.getPath());
				expandPath(treePath);
				scrollPathToVisible( treePath );
			}
		}
		if(null != mapTreeSymbol)
		{
			DefaultMutableTreeNode symbolTreeNode = SymbolTreeNode.getSymbolTreeNode(mapTreeSymbol);
			if(null == symbolTreeNode && null != parentTreeNode)
			{
				// the child is not in the tree yet, so populate the parent and look again
				if(parentTreeNode.populateChildren())
					((DefaultTreeModel)getModel()).nodeStructureChanged( parentTreeNode );
				symbolTreeNode = SymbolTreeNode.getSymbolTreeNode(mapTreeSymbol);
			}
			// A child still not found, directly or after the parent was populated, is not selected.
			if(null != symbolTreeNode)
			{
				TreePath treePath = new TreePath(symbolTreeNode.getPath());
				scrollPathToVisible( treePath );
				setSelectionPath(treePath);
			}
		}
	} // end of setSelection() method
	
	/**
	 * Implementation of interface "property table" method to return the property table that's
	 * associated with this symbol tree.
	 */
	public IPropertyTable getPropertyTable()
	{
		return propertyTable;
	}
	
	/**
	 * Implementation of interface "property table" method to associate the property table
	 * with this symbol tree instance.
	 */
	public void setPropertyTable( IPropertyTable propertyTable )
	{
		if(LOG.isDebugEnabled())LOG.debug("Entering setPropertyTable(\n propertyTable: " + propertyTable + ")");
		this.propertyTable = propertyTable;
	}

	/**
	 * Implementation of "property table" interface method to get the 'MetaConnSymbol' which is a
	 * MapTreeSymbol that wraps a MapConnectionSymbol for inclusion in a MapTreeSymbol's childSymbolMap
	 * property.
	 */
	public MapTreeSymbol getMetaConnSymbol( MapConnectionSymbol mapConnectionSymbol, MapTreeSymbol parentMapTreeSymbol)
	{
		MapTreeSymbol metaConnSymbol = null;
		SymbolTreeNode symbolTreeNode = SymbolTreeNode.getSymbolTreeNode( mapConnectionSymbol );
		
		// if we don't find the symbol try to populate the parent and search again
		if(null == symbolTreeNode)
		{
			// The parent symbol must have a tree node.
			SymbolTreeNode parentTreeNode = SymbolTreeNode.getSymbolTreeNode(parentMapTreeSymbol);
			// An already populated parent is not reloaded. In that case a missing connection
			// yields null.
			if(!parentTreeNode.isPopulated())
			{
				parentTreeNode.populateChildren();
				symbolTreeNode = SymbolTreeNode.getSymbolTreeNode( mapConnectionSymbol );
			}
		}
		
		if(null != symbolTreeNode)
			metaConnSymbol = symbolTreeNode.getMapTreeSymbol();
		return metaConnSymbol;		
	} // end of getMetaConnSymbol() method

	/**
	 * Inner class to handle tree expansion events
	 * 
	 */
	protected class TreeExpansionHandler implements TreeExpansionListener 
	{
	  public void treeExpanded( TreeExpansionEvent event )
	  {
	    final TreePath path = event.getPath();
	    final JTree source = (JTree)event.getSource();
	    final SymbolTreeNode lastPathComponent = (SymbolTreeNode)path.getLastPathComponent();

			// if it has been populated before, contains cached submap information already, or
	    // we aren't busy then go ahead and populate it
	    if(lastPathComponent.isPopulated() || lastPathComponent.containsCachedSubmap() || !mapTreeClient.isBusy()) 
	    {
	    	// change the cursor and spawn a new thread to populate the node
	      mapTreeClient.showWaitCursor();
	      new Thread()
	      {
	        public void run()
	        {
						// The child submap is fetched on this worker thread. populateChildren then
						// builds the children from the cached submap on the event thread, and a true
						// result means the children changed, so the model is told about it.
						int childSubmapId = lastPathComponent.getMapTreeSymbol().getChildSubmapId();
						if (0 == childSubmapId || null != mapTreeClient.getSubmapInfo(childSubmapId))
						{
							SwingUtilities.invokeLater(
									new Runnable() 
									{
										public void run()
										{
											if (lastPathComponent.populateChildren())
												((DefaultTreeModel)source.getModel()).nodeStructureChanged( lastPathComponent );
											mapTreeClient.hideWaitCursor();
										}
							}); // end invokeLater() call
	          } // end if no child submap or the child submap is cached
	          else
	          {
	          	// This runs off the event thread, hence the Swing-safe variant. The other branch
	          	// hides the cursor from inside the event-thread runnable.
	          	mapTreeClient.hideWaitCursorInSwing();
	          }
	        } // end run() method
	      }.start();
	    } // end if populated, cached or not busy
	  } // end of treeExpanded method

	  /**
	   * Required by TreeExpansionListener; nothing needs to be done on collapse.
	   */
	  public void treeCollapsed(TreeExpansionEvent tee) 
	  {
	  } // end of method treeCollapsed
	 }; // end of class TreeExpansionHandler

	/**
	 * Inner class for handling tree selection events.
	 */
	protected class TreeSelectionHandler implements TreeSelectionListener
	{
		public void valueChanged(TreeSelectionEvent e)
		{
			TreePath path = e.getPath();
			// Deselections are ignored. Only a newly added path selects a node.
			if(e.isAddedPath())
			{
				Object[] pathElements = path.getPath();
				// The last path element is the node the user picked.
				if(null != pathElements && pathElements.length > 0)
				{
					final SymbolTreeNode symbolTreeNode = (SymbolTreeNode)pathElements[pathElements.length-1];
					symbolTreeNode.select();
				}
			}
		} // end of valueChanged() method
	} // end of class TreeSelectionHandler

	/**
	 * Inner class to implement symbol event handling
	 */
	private class SymbolEventListener extends SymbolEventAdapter
	{
		public void handleSymbolStatusChangeEvent(
			SymbolStatusChangeEvent snmpTrapEvent, SubmapInfo submapContainingSymbol,
			MapSymbol mapSymbol, int newSymbolStatus)
		{
			SymbolTree.this.handleSymbolStatusChangeEvent(snmpTrapEvent, submapContainingSymbol,
					mapSymbol, newSymbolStatus);
		}

		public void handleSymbolNormalizeChangeEvent(
			SymbolNormalizeChangeEvent snmpTrapEvent, SubmapInfo submapContainingSymbol,
			MapTreeSymbol mapTreeSymbol)
		{
			SymbolTree.this.handleSymbolNormalizeChangeEvent(snmpTrapEvent, submapContainingSymbol, mapTreeSymbol);
		}

		public void handleSymbolDeletedEvent(
			SymbolDeletedEvent snmpTrapEvent, SubmapInfo submapContainingSymbol,
			MapSymbol mapSymbol)
		{
			SymbolTree.this.handleSymbolDeletedEvent(snmpTrapEvent, submapContainingSymbol, mapSymbol);
		}

		public void handleNodeCreatedEvent(
			NodeCreatedEvent snmpTrapEvent, SubmapInfo submapContainingSymbol,
			MapTreeSymbol mapTreeSymbol)
		{
			SymbolTree.this.handleNodeOrConnectionCreatedEvent(submapContainingSymbol, mapTreeSymbol);
		}

		public void handleConnectionCreatedEvent(
			ConnectionCreatedEvent snmpTrapEvent, SubmapInfo submapContainingSymbol,
			MapConnectionSymbol mapConnectionSymbol)
		{
			SymbolTree.this.handleNodeOrConnectionCreatedEvent(submapContainingSymbol, mapConnectionSymbol);
		}
	} // end of class SymbolEventListener
	
	/**
	 * Inner class to implement submap event handling
	 */
	private class SubmapEventListener extends SubmapEventAdapter
	{
		public void handleSubmapCreatedEvent(
			SubmapCreatedEvent snmpTrapEvent, OvwdbObject parentOvwdbObject)
		{
			SymbolTree.this.handleSubmapCreatedEvent(snmpTrapEvent, parentOvwdbObject);
		}
	} // end of class SubmapEventListener
} // end of SymbolTree class
