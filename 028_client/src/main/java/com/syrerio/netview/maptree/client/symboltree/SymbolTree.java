package com.syrerio.netview.maptree.client.symboltree;

import com.syrerio.netview.maptree.NodeCreatedEvent;
import com.syrerio.netview.maptree.SubmapCreatedEvent;
import com.syrerio.netview.maptree.SymbolDeletedEvent;
import com.syrerio.netview.maptree.SymbolNormalizeChangeEvent;
import com.syrerio.netview.maptree.SymbolStatusChangeEvent;
import com.syrerio.netview.maptree.client.EventDispatcher;
import com.syrerio.netview.maptree.client.IPropertyTable;
import com.syrerio.netview.maptree.client.ISymbolTree;
import com.syrerio.netview.maptree.client.MapSymbol;
import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.netview.maptree.client.MapTreeSymbol;
import com.syrerio.netview.maptree.client.OvwdbObject;
import com.syrerio.netview.maptree.client.SubmapEventAdapter;
import com.syrerio.netview.maptree.client.SubmapInfo;
import com.syrerio.netview.maptree.client.SymbolEventAdapter;
import com.syrerio.netview.maptree.client.propertytable.SubmapViewerResourceBundle;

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
 * This class implements the tree of symbols.
 * <p>
 * We don't really do any navigating other than descending from the root.  This will
 * probably have to change as we add more functions to this tree.
 * 
 * @see SymbolTree#TreeExpansionHandler
 */
public class SymbolTree extends JTree implements ISymbolTree
{
    /**
     * Used for the root symbol in activate() and passed to the cell renderer, which applies it to
     * every symbol drawn.
     */
    private static final int DEFAULT_SYMBOL_RADIUS = 5;
    
    /** The root node of the symbol tree */
    SymbolTreeNode rootNode;

    /** The symbol we represent in the tree */
    private MapTreeSymbol rootSymbol;

    /** Our MapTreeClient */
    MapTreeClient mapTreeClient;

    /** The property table.  Highlighting operates over both the tree and the table */
    private IPropertyTable propertyTable;

    /**
     * During class initialisation this field is still null, so loadClass always runs here and
     * stores the result. The logger category takes this class's full name.
     */
    static Class symbolTreeClass;
    static final Category LOG = Category.getInstance((symbolTreeClass == null
    	? symbolTreeClass = loadClass("com.syrerio.netview.maptree.client.symboltree.SymbolTree")
    	: symbolTreeClass).getName());

    //
    // Methods 
    //
    
    /** 
     * Constructor.
     * 
     * @param mapTreeClient The MapTreeClient associated with this SymbolTree.
     */
    public SymbolTree(MapTreeClient mapTreeClient)
    {
        super(); // construct a new, empty JTree.

        if (LOG.isDebugEnabled())
        {
            LOG.debug(
                "Entering SymbolTree(\n mapTreeClient: "
                    + mapTreeClient
                    + ")");
        }

        // Save our MapTreeClient
        this.mapTreeClient = mapTreeClient;

        // We are in single selection mode.  Only single nodes in the tree can be selected
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        // By convention, root nodes are always rendered with handles (icons that show state)
        setShowsRootHandles(true);

        // Set the row height from the font height
        setRowHeight(Math.max(getFontMetrics(getFont()).getHeight(), 15/* pixels (min) */));

        // Register event handlers
        addTreeExpansionListener(new TreeExpansionHandler());
        // Listeners are attached before activate() installs the real model. The selection handler
        // casts path elements to SymbolTreeNode, so any model set later must hold only those
        // nodes.
        addTreeSelectionListener(new TreeSelectionHandler());
    }

    /**
     * Sets up the tree with a root node and populates its children.
     */
    public void activate()
    {
    	// activate() is the only place that sets rootNode and the symbol model. The path loaders
    	// and selectors rely on both, so it must run before any expand or selection call.
    	if (LOG.isDebugEnabled())
        {
    		LOG.debug("Entering activate()");
        }

        // Children are populated before the model is created, so the first display already shows
        // them without a structure-change notice. The renderer wraps whatever renderer the tree
        // holds at that point.
        String name = SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.root");
        // All symbol trees are identified with the OpenView root submap
        rootSymbol = new MapTreeSymbol(mapTreeClient, name, "Network", "Generic", DEFAULT_SYMBOL_RADIUS, 0, 0, 1);

        // Construct the root node and make it a child of the tree
        rootNode = new SymbolTreeNode(rootSymbol, mapTreeClient, this);
        // Initially show the children of this root
        rootNode.populateChildren();

        // Create a new tree model with the root node
        setModel(new DefaultTreeModel(rootNode));

        // Override the default cell renderer for this tree
        // so we can handle icons and fonts at the cell level.
        setCellRenderer(
            new MyTreeCellRenderer(getCellRenderer(), DEFAULT_SYMBOL_RADIUS));

        // Register event listeners with the Event Dispatcher
        EventDispatcher ed = mapTreeClient.getEventDispatcher();
        // Event listeners are registered last, once the model they update through getModel() is in
        // place.
        ed.addSubmapEventListener(new SubmapEventListener());
        ed.addSymbolEventListener(new SymbolEventListener());
    }

    /** 
     * Walks the parent symbol path, expanding the tree along the way.
     * If we don't have complete information in the cache, we
     * return null.  Any submaps we encounter along the way must have
     * been previously cached by the expandPathToHostname logic.
     * <p>
     * We must also ensure that all children for a particular
     * submap are populated for all but the leaf node.
     * The node that represents the submap we're interested in
     * is a child of the submap that represents the leaf 
     * and may not yet have its children populated (if the leaf
     * has no children).
     *
     * @param parentSymbolIds The parent symbol path to expand along
     * @return The SymbolTreeNode of the final element of the parentSymbolIds path.
     */
    final SymbolTreeNode expandSymbolPath(Integer[] parentSymbolIds)
    {
    	// Builds one line per path element, and only when debug is on, because it walks the whole
    	// array.
    	if (LOG.isDebugEnabled())
        {
            StringBuffer temp = new StringBuffer();

            for (int i = 0; i < parentSymbolIds.length; i++)
            {
            	temp.append("\n [" + i + "] " + parentSymbolIds[i]);
            }
            LOG.debug("expandSymbolPath: " + temp.toString());
        }

        // The starting submapId is always 1
        int submapId = 1; // OpenView root submap
        // The walk starts at submap 1. Each later id is looked up on the child submap of the
        // symbol found just before it.
        MapSymbol mapSymbol = null;
        // Holds the node of the latest path element that had both a child submap and a tree node.
        // It stays null, and null is returned, if no element had both.
        SymbolTreeNode symbolTreeNode = null;

        // For ids {7, 12, 30}: 7 is looked up on submap 1, 12 on the child submap of 7, and 30 on
        // the child submap of 12. The nodes for 7 and 12 get their children populated; the node
        // for 30, the last element, does not.
        for (int i = 0; i < parentSymbolIds.length; i++)
        {
            // Get the symbol with this symbol-id on this submap from the MapTreeClient cache
            mapSymbol = mapTreeClient.getCachedMapSymbol(parentSymbolIds[i], submapId);

            // Did we find one?
            if (mapSymbol != null)
            {
                // Is this node the end of the line?
                submapId = mapSymbol.getChildSubmapId();

                // A child submap id of 0 marks a symbol with nothing below it. Such a symbol never
                // yields a tree node here.
                if (0 != submapId)
                {
                    // Nope.  Do we have this symbol's children cached?
                    symbolTreeNode =
                        SymbolTreeNode.getSymbolTreeNode((MapTreeSymbol) mapSymbol);
                    
                    // symbolTreeNode could be null if all these symbols
                    // get filtered out.
                    if ((null != symbolTreeNode) 
                        && (i != parentSymbolIds.length - 1))
                    {
                        // Nope. Populate the children of this symbol's tree node
                        symbolTreeNode.populateChildren();
                    }
                }
            }
        }

        // This may be a node from earlier in the path rather than the last element's. That happens
        // when later elements were not cached or had no child submap.
        return symbolTreeNode;
    }

    /**
     * Expands the tree to show the parent path of the symbol and selects the
     * parent node in the symbol tree and then highlights the actual
     * symbol.
     * It also tells the property table to highlight the 
     * symbol we're interested in.
     *
     * @param parentSymbolTreeNode The SymbolTreeNode of the parent of the symbol we're interested in.
     * @param symbolToHighlight The MapTreeSymbol for the symbol we're interested in.
     */
    final void selectSymbolAndParentPath(
        SymbolTreeNode parentSymbolTreeNode,
        MapTreeSymbol symbolToHighlight)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug(
                "Entering selectSymbolAndParentPath(\n parentSymbolTreeNode: "
                    + (parentSymbolTreeNode == null ? "null" : parentSymbolTreeNode.getMapTreeSymbol().getLabel())
                    + "\n symbolToHighlight: "
                    + (symbolToHighlight == null ? "null" : symbolToHighlight.getLabel())
                    + ")");
        }

        // Did we find the path?
        if (null != parentSymbolTreeNode)
        {
            // Yup.  Now highlight it
            TreePath treePath = new TreePath(parentSymbolTreeNode.getPath());
            // Fired directly so TreeExpansionHandler runs and loads children even when the path is
            // already expanded; expandPath fires nothing in that case.
            fireTreeExpanded(treePath);
            expandPath(treePath);
            // Scrolls after expanding, so the rows of the path exist when the view moves to them.
            scrollPathToVisible(treePath);

            // Make the children of parentSymbolTreeNode visible
            parentSymbolTreeNode.select();

            // Select parentSymbolTreeNode
            setSelectionPath(treePath);
        }

        // Did we find the symbol?
        if (null != propertyTable)
        {
            // The table highlight does not depend on whether the parent node was found; it needs
            // only a table and a symbol.
            if (symbolToHighlight != null)
            {
                // Yup.  Now highlight it
                propertyTable.highlightSymbol(symbolToHighlight);
            }
        }
    }

    /**
     * Expand the path to the node where the hostname is
     * either the hostname or ip-address passed in.
     * <p>
     * This method does all the work on another thread to avoid
     * blocking the UI which shows the wait cursor until it is done.
     * All the actual selection and expansion stuff is done back on the UI thread.
     * 
     * @param hostnameOrIPAddress The hostname or ip-address we want to expand the tree to.
     */
    public void expandPathToHostnameOrIPAddress(String hostnameOrIPAddress)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug(
                "Entering expandPathToHostnameOrIPAddress(\n hostnameOrIPAddress: "
                    + hostnameOrIPAddress
                    + ")");
        }

        // Show the wait cursor until the symbol(s) are fully selected
        mapTreeClient.showWaitCursor();

        // Kick off another thread to go do all the select-expand stuff
        // We'll get back to the UI thread when all that is available for display/selection
        new HostnamePathLoader(this, hostnameOrIPAddress).start();
    }

    /**
     * Expand the path to the node indicated by the MapTreeClient-cache symbol-id and submap-id.
     * <p>
     * If this symbolId does not exist in the cache, we get a null path.  Otherwise the list of parent symbol-ids
     * in the path is returned.
     *
     * @param symbolId The MapTreeClient-index id of the symbol we want to expand the tree to.
     * @param submapId The MapTreeClient-index id of the submap the symbol represented by symbolId lives on.
     * The combination of symbolId and submapId form a unique identifier from the cache.
     */
    public void expandPathToSymbol(int symbolId, int submapId)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug(
                "Entering expandPathToSymbol(\n symbolId: "
                    + symbolId
                    + "\n submapId: "
                    + submapId
                    + ")");
        }

        // Show the wait cursor until the symbol is fully selected
        mapTreeClient.showWaitCursor();

        // Kick off another thread to go do all the select-expand stuff
        // We'll get back to the UI thread when all that is available for display/selection
        new SymbolPathLoader(this, symbolId, submapId).start();
    }

    /**
     * Handler for the MapSymbol Deleted Event.
     *
     * @param e The MapSymbol Deleted Event which triggered this call.
     */
    private void handleSymbolDeletedEvent(
        SymbolDeletedEvent e,
        SubmapInfo submapInfo,
        MapSymbol mapSymbol)
    {
        // Only MapTreeSymbols have tree nodes. Other symbols, and symbols with no node, leave the
        // tree unchanged.
        if (mapSymbol instanceof MapTreeSymbol)
        {
            final SymbolTreeNode symbolTreeNode =
                SymbolTreeNode.getSymbolTreeNode((MapTreeSymbol) mapSymbol);

            if (symbolTreeNode != null)
            {
                // Remove this tree node from the SymbolTree.  This code executes on the UI thread via the runnable()
                SwingUtilities.invokeLater(new Runnable()
                {
                    // The model is changed only on the Swing event thread, whatever thread
                    // delivered the event. removeNodeFromParent also notifies the tree so it
                    // redraws.
                    public void run()
                    {
                        ((DefaultTreeModel) getModel()).removeNodeFromParent(
                            symbolTreeNode);
                    }
                });
            }
        }
    }

    /**
     * Handler for the Node Created Event.
     *
     * @param e The Node Created Event which triggered this call.
     */
    private void handleNodeCreatedEvent(
        NodeCreatedEvent e,
        final SubmapInfo submapInfo,
        final MapTreeSymbol mapTreeSymbol)
    {
        SymbolTreeNode.getSymbolTreeNode(mapTreeSymbol);

        // Is this a submap symbol?
        if (0 != mapTreeSymbol.getChildSubmapId())
        {
            // Yup.  Create a tree node for this symbol and insert it into all
            // existing parent symbols that are in the tree.
            SwingUtilities.invokeLater(new Runnable()
            {
                // Runs on the Swing thread, so the node is built and inserted together with the
                // model change.
                public void run()
                {
                    SymbolTreeNode stn;

                    // Get the list of parent tree nodes for this symbol and
                    // add a new node to each one
                    Enumeration etnr = submapInfo.getTreeNodeReferences();
                    SymbolTreeNode parentStn;
                    // Each insert goes after the parent's current children. insertNodeInto
                    // notifies the model's listeners.
                    while (etnr.hasMoreElements())
                    {
                        parentStn = (SymbolTreeNode) etnr.nextElement();
                        parentStn.getMapTreeSymbol();

                        stn =
                            new SymbolTreeNode(
                                mapTreeSymbol,
                                mapTreeClient,
                                SymbolTree.this);

                        ((DefaultTreeModel) getModel()).insertNodeInto(
                            stn,
                            parentStn,
                            parentStn.getChildCount());
                    }
                }
            });
        }
    }

    /**
     * Handler for the Symbol Status Change Event.
     *
     * @param sce The Symbol Status Change Event which triggered this call.
     */
    private void handleSymbolStatusChangeEvent(
        SymbolStatusChangeEvent sce,
        SubmapInfo submapInfo,
        MapSymbol mapSymbol,
        int statusType)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug(
                "Entering handleSymbolStatusChangeEvent(\n event: "
                    + sce
                    + "\n submapInfo: "
                    + submapInfo
                    + "\n mapSymbol: "
                    + mapSymbol
                    + ")");
        }

        // At the moment, we only care about symbol status changes for 
        // MapTreeSymbols
        if (mapSymbol instanceof MapTreeSymbol)
        {
            // find the tree node associate with this map symbol
            final SymbolTreeNode stn =
                SymbolTreeNode.getSymbolTreeNode((MapTreeSymbol) mapSymbol);

            // nodeChanged repaints the row, so the renderer draws the symbol with its new status.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    ((DefaultTreeModel) getModel()).nodeChanged(stn);
                }
            });
        }
    }

    /**
     * Handler for the Symbol Normalize Change Event.
     *
     * @param event The Symbol Normalize Change Event which triggered this call.
     */
    private void handleSymbolNormalizeChangeEvent(
        SymbolNormalizeChangeEvent event,
        SubmapInfo submapInfo,
        MapTreeSymbol mapTreeSymbol)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug(
                "Entering handleSymbolNormalizeChangeEvent(\n event: "
                    + event
                    + "\n submapInfo: "
                    + submapInfo
                    + "\n mapTreeSymbol: "
                    + mapTreeSymbol
                    + ")");
        }

        // Since this symbol resides in the tree itself, we've got to find the corresponding tree node
        // and reinitialize it.
        final SymbolTreeNode stn = SymbolTreeNode.getSymbolTreeNode(mapTreeSymbol);

        // Repaint only; the node's children and position are left as they are.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                LOG.debug("calling nodeChanged for node: " + stn);
                ((DefaultTreeModel) getModel()).nodeChanged(stn);
            }
        });
    }

    /**
     * Handler for the Submap Created Event.
     *
     * @param e The Submap Created Event which triggered this call.
     */
    private void handleSubmapCreatedEvent(SubmapCreatedEvent e, final OvwdbObject parentObject)
    {
        // The whole walk runs on the Swing thread, because it reads tree node references and
        // changes the model in the same pass.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // Does this parent object have any associated mapTreeSymbols?
                Enumeration parentMapTreeSymbolEnum = parentObject.getMapTreeSymbolReferences();

                // Iterate through all of the parent mapTreeSymbols 
                // and add this new sub submap
                while (parentMapTreeSymbolEnum.hasMoreElements())
                {
                    // One parent object may be shown by several symbols. Each of them can have its
                    // own tree nodes to insert under.
                    MapTreeSymbol parentMapTreeSymbol = (MapTreeSymbol)parentMapTreeSymbolEnum.nextElement();

                    // Does this parent symbol have any associated tree nodes?
                    Enumeration parentSubmapInfoTreeNodeReferences = parentMapTreeSymbol.getSubmapInfo().getTreeNodeReferences();

                    // Create a tree node for this submap in each of the
                    // existing parent tree nodes.
                    SymbolTreeNode newStn;

                    // Get the list of parent tree nodes for this symbol and
                    // add a new submap node to each one
                    SymbolTreeNode parentStn;
                    while (parentSubmapInfoTreeNodeReferences.hasMoreElements())
                    {
                        // Each new node is added after the parent's current children.
                        parentStn = (SymbolTreeNode)parentSubmapInfoTreeNodeReferences.nextElement();
                        newStn = new SymbolTreeNode(parentMapTreeSymbol, mapTreeClient, SymbolTree.this);

                        // and add this new tree node to its parent
                        ((DefaultTreeModel)getModel()).insertNodeInto(newStn, parentStn, parentStn.getChildCount());
                    }
                }
            }
        });
    }

    // Implement ISymbolTree

    /*
     * Returns the parent of the symbol 
     *
     * @return The parent of the symbol
     */
    public Object getParent(Object s)
    {
        // Stays null when s is null, when the symbol has no node, or when the node has no parent, as with the root.
        SymbolTreeNode stn = null;

        if (s != null)
        {
            MapTreeSymbol ms = (MapTreeSymbol) s;
            SymbolTreeNode node = SymbolTreeNode.getSymbolTreeNode(ms);
            stn = node == null ? null : (SymbolTreeNode) node.getParent();
        }

        return null == stn ? null : stn.getMapTreeSymbol();
    }

    /*
     * Expands the tree to show the specified symbol.
     * If the symbol does not exist in the tree, the parent is expanded.
     *
     * @param ms The symbol to select.
     * @param parent The parent of ms.
     */
    public void setSelection(Object ms, Object parent)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug(
                "Entering setSelection(\n mapTreeSymbol: "
                    + ms
                    + "\n parentMapTreeSymbol: "
                    + parent
                    + ")");
        }

        // Both arguments must be MapTreeSymbol or null; anything else throws ClassCastException.
        setSelection((MapTreeSymbol) ms, (MapTreeSymbol) parent);
    }

    /**
     * Typed implementation of setSelection(Object, Object).
     */
    public void setSelection(MapTreeSymbol ms, MapTreeSymbol parent)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug(
                "Entering setSelection(\n mapTreeSymbol: "
                    + ms
                    + "\n parentMapTreeSymbol: "
                    + parent
                    + ")");
        }

        // Try to select the indicated parent
        SymbolTreeNode parentStn = null;

        // The parent is expanded first, so a child found or populated below can be scrolled into
        // view.
        if (parent != null)
        {			
            parentStn = SymbolTreeNode.getSymbolTreeNode(parent);
            if (parentStn != null)
            {
                TreePath treePath = new TreePath(parentStn.getPath());
                expandPath(treePath);
                scrollPathToVisible(treePath);
            }
        }

        if (ms != null)
        {
            // Then select the node itself.  The node should be in the tree because it's the child
            DefaultMutableTreeNode stn = SymbolTreeNode.getSymbolTreeNode(ms);

            // Normally, it will be already in the tree.  If it has no tree node yet,
            // populate the children of the parent and look it up again.
            if ((stn == null) && (parentStn != null))
            {
                // Only when populateChildren reports a change is the model told the parent's
                // structure changed; then the lookup is tried again.
                if (parentStn.populateChildren())
                {
                    ((DefaultTreeModel) getModel()).nodeStructureChanged(parentStn);
                }
                stn = SymbolTreeNode.getSymbolTreeNode(ms);
            }
            
            if (stn != null)
            {
                TreePath treePath = new TreePath(stn.getPath());
                scrollPathToVisible(treePath);
                // Selecting fires TreeSelectionHandler, which calls select() on the node.
                setSelectionPath(treePath);
            }
        }
    }

    /**
     * Returns the property table for this tree.
     *
     * @return The IPropertyTable for this tree
     */
    public IPropertyTable getPropertyTable()
    {
        return propertyTable;
    }

    /** Set the property table for this object.
     * 
     * @param pt The property table to use.
     */
    public void setPropertyTable(IPropertyTable pt)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering setPropertyTable(\n propertyTable: " + pt + ")");
        }

        // May be null; highlighting in selectSymbolAndParentPath is then skipped.
        propertyTable = pt;
    }

    /**
     * The handler class for when tree selections occur.
     */
    protected class TreeSelectionHandler implements TreeSelectionListener
    {
        /** valueChanged()
         * 
         * @param e The TreeSelectionEvent that triggered the call.
         */
        public void valueChanged(TreeSelectionEvent e)
        {
            // getPath gives the first path of the event; with single selection mode that is the
            // one changed path.
            TreePath tp = (TreePath) e.getPath();

            // If it's a newly selected tree path, open up its children
            boolean expanded = e.isAddedPath();

            // A path that was removed means a deselection, which needs no action.
            if (expanded)
            {
                // The last element is the node just selected; its ancestors were handled when they
                // were expanded.
                Object[] path = tp.getPath();

                // path.length is the number of objects in the path.
                // We only want to expand the leaf.  The leaf will always be at the end.
                // Everything else has already been handled during icon expansion event.
                // So make sure the path makes sense
                if ((path != null) && (path.length > 0))
                {
                    // Handle the expansion
                    ((SymbolTreeNode) path[path.length - 1]).select();
                }
            }
        }
    }

    /**
     * The handler class for when tree expansions occur.
     */
    protected class TreeExpansionHandler implements TreeExpansionListener
    {
        /** treeExpanded()
         * 
         * @param e The TreeExpansionEvent that triggered the call.
         */
        public void treeExpanded(TreeExpansionEvent e)
        {
            TreePath tp = (TreePath) e.getPath();
            JTree t = (JTree) e.getSource();

            // Children are loaded only when the node is already populated, its submap is cached,
            // or the client is idle. Otherwise the node opens with whatever children it has and no
            // load starts.
            SymbolTreeNode stn = (SymbolTreeNode) tp.getLastPathComponent();

            // Only load when the node is populated, its submap is cached or the client is idle
            if (stn.isPopulated()
                || stn.containsCachedSubmap()
                || !mapTreeClient.isBusy())
            {
                // Set the wait cursor until we're done.
                // Only the UI thread should set and unset the wait cursor.  All other 
                // show-hide needs to happen in the UI thread.
                // In order to do that, do all of the work in another thread and 
                // when getting back to the UI thread, we can unset the wait cursor.
                mapTreeClient.showWaitCursor();
                // The loader runs populateChildren off the Swing thread. Either
                // NodeStructureUpdater or hideWaitCursorInSwing clears the cursor shown above, so
                // it is cleared on both outcomes.
                new NodeChildrenLoader(SymbolTree.this, stn, t).start();
            }
        }

        /** treeCollapsed()
         * 
         * @param e The TreeExpansionEvent that triggered the call.
         */
        public void treeCollapsed(TreeExpansionEvent e)
        {
            // nothing to do yet
        }
    }

    /**
     * The handler class for symbol events.
     * This class handles all of the symbol events we are interested and calls the
     * associated handler.
     */
    private class SymbolEventListener extends SymbolEventAdapter
    {
        /**
         * Handler for the Symbol Status Change Event.
         *
         */
        public void handleSymbolStatusChangeEvent(
            SymbolStatusChangeEvent e,
            SubmapInfo submapInfo,
            MapSymbol mapSymbol,
            int statusType)
        {
            SymbolTree.this.handleSymbolStatusChangeEvent(
                e,
                submapInfo,
                mapSymbol,
                statusType);
        }

        public void handleSymbolNormalizeChangeEvent(
            SymbolNormalizeChangeEvent e,
            SubmapInfo submapInfo,
            MapTreeSymbol mapTreeSymbol)
        {
            SymbolTree.this.handleSymbolNormalizeChangeEvent(
                e,
                submapInfo,
                mapTreeSymbol);
        }

        /*
         * Handler for the Symbol Deleted Event.
         */
        public void handleSymbolDeletedEvent(
            SymbolDeletedEvent e,
            SubmapInfo submapInfo,
            MapSymbol mapSymbol)
        {
            SymbolTree.this.handleSymbolDeletedEvent(e, submapInfo, mapSymbol);
        }


        /*
         * Handler for the Node Created Event.
         */
        public void handleNodeCreatedEvent(
            NodeCreatedEvent e,
            SubmapInfo submapInfo,
            MapTreeSymbol mapTreeSymbol)
        {
            SymbolTree.this.handleNodeCreatedEvent(e, submapInfo, mapTreeSymbol);
        }
    }

    /**
     * The handler class for submap events. This class handles all of the events we are interested
     * in and calls the associated handler. 
     */
    private class SubmapEventListener extends SubmapEventAdapter
    {
        public void handleSubmapCreatedEvent(SubmapCreatedEvent e, OvwdbObject parentObject)
        {
            SymbolTree.this.handleSubmapCreatedEvent(e, parentObject);
        }

    } // end SubmapEventListener

    /**
     * Static helper method for class load exception.
     *
     * @param className Name of the class to load
     * @return Class 
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            // Turned into an unchecked error so loadClass can be used in the static initializer
            // without a checked exception.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
