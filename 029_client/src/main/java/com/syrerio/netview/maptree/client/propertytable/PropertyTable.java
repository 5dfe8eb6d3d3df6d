/*
 * Shows one submap at a time, either as a topology drawing or as a sortable table for one property
 * set, and switches between the two with a card layout. Opening a submap goes through openSubmap,
 * which takes the client's busy flag and reads the cached submap info or fetches it on a
 * background thread. It then calls refreshView on the Swing thread, which sets the title, the tree
 * selection, the visible card and the active listener. Submap and symbol events from the event
 * dispatcher are filtered by the current submap id and passed to submapViewListener, which is
 * either the topology view or the current table model. activate() must run after construction,
 * because only it registers the event listeners. In table view, selection is kept in line across
 * the table rows, each symbol's selected flag and, for NetView clients or the FU GUI, the shared
 * OVwSelectList.
 */
package com.syrerio.netview.maptree.client.propertytable;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.client.global.NetViewBase;
import com.syrerio.netview.fu.INetViewFU;
import com.syrerio.netview.mapconnector.client.MapConnectorResourceBundle;
import com.syrerio.netview.maptree.ConnectionCreatedEvent;
import com.syrerio.netview.maptree.NodeCreatedEvent;
import com.syrerio.netview.maptree.SubmapAutoLayoutChangeEvent;
import com.syrerio.netview.maptree.SymbolDeletedEvent;
import com.syrerio.netview.maptree.SymbolMovedEvent;
import com.syrerio.netview.maptree.SymbolNormalizeChangeEvent;
import com.syrerio.netview.maptree.SymbolStatusChangeEvent;
import com.syrerio.netview.maptree.client.EventDispatcher;
import com.syrerio.netview.maptree.client.IMainToolBar;
import com.syrerio.netview.maptree.client.IPopupMenuHelper;
import com.syrerio.netview.maptree.client.IPropertyTable;
import com.syrerio.netview.maptree.client.IStatusFilterToolBar;
import com.syrerio.netview.maptree.client.ISubmapPanel;
import com.syrerio.netview.maptree.client.ISubmapViewListener;
import com.syrerio.netview.maptree.client.ISymbolTree;
import com.syrerio.netview.maptree.client.InnerShape;
import com.syrerio.netview.maptree.client.InnerShapeEventListener;
import com.syrerio.netview.maptree.client.MapConnectionSymbol;
import com.syrerio.netview.maptree.client.MapSymbol;
import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.netview.maptree.client.MapTreeSymbol;
import com.syrerio.netview.maptree.client.PopupMenuHelper;
import com.syrerio.netview.maptree.client.RowChangeListener;
import com.syrerio.netview.maptree.client.SubmapEventAdapter;
import com.syrerio.netview.maptree.client.SubmapInfo;
import com.syrerio.netview.maptree.client.SymbolEventAdapter;
import com.syrerio.netview.maptree.client.submapexplorer.SubmapExplorerResourceBundle;
import com.syrerio.netview.maptree.client.symboltable.Locate;
import com.syrerio.netview.maptree.client.toolbar.StatusBar;
import com.syrerio.netview.maptree.client.topology.ISymbolMouseListener;
import com.syrerio.netview.maptree.client.topology.TopologyView;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.OVwSelectList;
import com.syrerio.pfdk.uil.sftable.UilDefaultSFTableModel;
import com.syrerio.pfdk.uil.sftable.UilSFTable;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.List;
import java.util.Stack;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import org.apache.log4j.Category;

/**
 * Panel whose card layout holds the topology view under "topology" and a scroll pane for property
 * tables under "tables". It implements the tree, toolbar, topology-mouse, popup and list-selection
 * callback interfaces, so each of those sources calls straight back into this panel.
 */
public class PropertyTable extends JPanel implements InnerShapeEventListener, 
	RowChangeListener, IPropertyTable, ISymbolMouseListener, ListSelectionListener, IPopupMenuHelper, ISubmapPanel
	{
	/**
	 * Big icons draw symbols with radius 10 on rows of at least 24 pixels. Small icons use radius
	 * 6 on rows of at least 16. The real row height is the larger of this minimum and the table
	 * font's height.
	 */
	private static final int    BIG_SYMBOL_RADIUS = 10;           
	private static final int    BIG_ROW_HEIGHT = 24;
	private static final int	SMALL_SYMBOL_RADIUS = 6;
	private static final int	SMALL_ROW_HEIGHT = 16;
	/**
	 * View index 0 is the topology view and property sets are numbered from 1. Property set n is
	 * therefore view index n + 1, and getPropertySetViewIndex subtracts the 1 again.
	 */
	public static final int     TOPOLOGY_VIEW_INDEX = 0;
    /**
     * Starts at -1, so the first real submap id always counts as a different submap. openSubmap
     * only loads ids greater than zero.
     */
    private int                 submapId;
    private int                 submapViewIndex;
    MapTreeClient       mapTreeClient;
    private CardLayout          cardLayout;
    private TopologyView        topologyView;
    /**
     * Table of the property set now shown, taken from that set's PropertySetTableInfo by
     * switchToTable. It is null until the first table view is shown and is reached through JTable
     * and UilSFTable casts.
     */
    MySelectionTable            table;
	private SubmapViewManager   submapViewManager;
	private JScrollPane 		tableScrollPane;
    private MouseAdapter        mouseDoubleClickAdapter;
    private MouseAdapter        mousePopupMenuAdapter;
    /**
     * Model behind the current table. It is stored in submapInfo per property-set index, so going
     * back to a set can reuse it instead of refetching rows.
     */
    AbstractPropertyTableModel  tableModel = null;
	private Stack        submapStack;
	private JFrame              frame;
	private ISymbolTree			symbolTree;
	/**
	 * Submap now on screen. It is replaced just before refreshView runs, either directly or on the
	 * Swing thread after a background fetch.
	 */
	SubmapInfo                  submapInfo;
	/**
	 * Symbol whose child submap is shown. It is passed to the tree for selection and used by
	 * navigateToParent and connection double-clicks, and it becomes null when a submap is opened
	 * without a symbol or when this symbol is deleted elsewhere.
	 */
	private MapTreeSymbol       parentMapTreeSymbol;
    private MyTableCellRenderer cellRenderer;
    private IMainToolBar        mainToolBar;
    private IStatusFilterToolBar statusFilterToolBar;
    private StatusBar			statusBar;
	private Locate              locate;
	/**
	 * Persists across table switches. switchToTable reapplies big or small icons to every table it
	 * shows.
	 */
	private boolean             doUseBigIcons = false;
	private boolean             doUseMagnifier = false;
	private boolean             doShowFind = false;
	/**
	 * Receiver of the forwarded submap and symbol events. refreshView points it at topologyView or
	 * at the current tableModel, so events always reach the visible view.
	 */
	private ISubmapViewListener submapViewListener;
	/**
	 * Kept false while showTable rebuilds a table, so the selection changes made during setup are
	 * not pushed back into symbols or the shared selection list.
	 */
	private boolean			    doListenForValueChanged;
	/**
	 * When either of these two flags is set, selection changes made here are mirrored into the
	 * shared OVwSelectList.
	 */
	private boolean				isNetViewClient;
	private boolean				isFUGUI;
	private MenuBarEntries      menuBarEntries;		
	private OVwSelectList		selection;
	private PropertyChangeSupport 		propertyChangeSupport; // for tracking submapView name changes
    public static final String      SUBMAP_VIEW_PROPERTY = "submapView";

	private String              submapView = null;   // current submap view name or topology

	// logging	
	static final Category       LOG = Category.getInstance(PropertyTable.class.getName());
	
	/**
	 * Builds both cards and the double-click adapter but subscribes to no events. Menu bar entries
	 * are created before the submap view manager, and that order matches the constructor's own
	 * comment.
	 */
	public PropertyTable( JMenuBar menuBar, ISymbolTree parentTree, MapTreeClient client, IMainToolBar mainToolBar, IStatusFilterToolBar statusFilterToolBar, StatusBar statusBar, Locate locate, boolean updateChildEnumSymbols, INetViewFU outlineRoutines )
		{
		mapTreeClient = client;
		symbolTree = parentTree;
		// No submap is open yet. The -1 also keeps event handlers from matching any real submap
		// id.
		this.submapId = -1;
		isNetViewClient = NetViewBase.isNetViewClient();
		isFUGUI = NetViewBase.isFUGUI();
		selection = OVwSelectList.getInstance();					
		this.mainToolBar = mainToolBar;
		this.statusFilterToolBar = statusFilterToolBar;
		this.statusBar = statusBar;
		this.locate = locate;
		tableScrollPane = new JScrollPane();
		propertyChangeSupport = new PropertyChangeSupport(this);
		if(null != menuBar)
			addMenuBarEntries(menuBar); // generate entries 'early' in constructor
		setBackground(Color.white);
		submapStack = new Stack();
		submapViewManager = new SubmapViewManager(client, this);
		topologyView = new TopologyView(client, parentTree, outlineRoutines);
		topologyView.addSymbolMouseListener(this);
		// Topology is the first listener, which matches the default view index of 0.
		submapViewListener = topologyView;
		cardLayout = new CardLayout();
		setLayout(cardLayout);
		// setViewToTopology shows the first card and setViewToTables the last, so these two add
		// calls must stay in this order.
		add(topologyView, "topology");
		add(tableScrollPane, "tables");
		mouseDoubleClickAdapter = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					Point p = e.getPoint();
					// rowAtPoint returns -1 for a click below the last row, and the check below
					// skips such clicks.
					int y = ((JTable)table).rowAtPoint(p);
					if (y >= 0) {
						// The row index is a displayed row. The model maps it to the symbol shown
						// there, even after sorting.
						MapTreeSymbol symbol = tableModel.getMapTreeSymbol(y);
						nodeDoubleClicked(symbol);
						}
					}
				}
			};
		}

	/**
	 * Each call creates and registers new listener objects with InnerShape and the dispatcher. The
	 * view manager is activated first so its tabs exist before any event arrives.
	 */
	public void activate()
		{
		submapViewManager.activate();	// set up tabs
		InnerShape.addListener(this); 	// listen for InnerShape's calling us back	
		EventDispatcher ed = mapTreeClient.getEventDispatcher();
		ed.addSubmapEventListener(new SubmapEventListener());
		ed.addSymbolEventListener(new SymbolEventListener());
		}

	/**
	 * The popup adapter is stored only for tables that createNewTable builds later. A null helper
	 * clears it, and tables already built keep the adapter they were given.
	 */
	public void setPopupMenuHelper( PopupMenuHelper pmHelper )
		{
		if ( null != topologyView )										// set helper for topology view
			topologyView.setPopupMenuHelper( pmHelper );	
		mousePopupMenuAdapter = null == pmHelper?null:pmHelper.getPopupMenuMouseAdapter( this );					      
		}

	public void addPropertyChangeListener( PropertyChangeListener listener )
		{
		propertyChangeSupport.addPropertyChangeListener(listener);
		}

	public void removePropertyChangeListener( PropertyChangeListener listener )
		{
		propertyChangeSupport.removePropertyChangeListener(listener);
		}
		
	/**
	 * Converts the mouse point to a displayed row and resolves it through the model, which
	 * accounts for the table's sort order.
	 */
	public MapSymbol getClickedMapSymbol( MouseEvent e )
		{
		Point p = e.getPoint();
		int y = ((JTable)table).rowAtPoint(p);
		MapSymbol symbol = tableModel.getMapTreeSymbol(y); // logical row y is not necessarily actual row y in displayed table
		return symbol;
		}							

	/**
	 * Reads column 0 of the underlying model, which holds the symbol itself, using the model's own
	 * row order rather than the displayed order.
	 */
	public MapTreeSymbol getMapTreeSymbolAtOriginalRow( int row )
		{
		return (MapTreeSymbol)tableModel.getValueAt( row, 0 );											
		}

	public MapTreeSymbol getMapTreeSymbolAtDisplayedRow( int row )
		{
		return tableModel.getMapTreeSymbol( row );														
		}
		
	public List getSubmapViewNames() // create a collection of views for the current submap
		{
		return this.submapViewManager.getSubmapViewNames();
		}
		
	private void addMenuBarEntries( JMenuBar menuBar )
		{
		menuBarEntries = new MenuBarEntries(mapTreeClient, this, menuBar); // get the bar, generate sub menu, entries, etc., for submap views
		}

	public ISymbolTree getSymbolTree() 
		{
		return symbolTree;
		}

	/**
	 * Reads the header name from the current table's PropertyTableColumnModel, so a table must
	 * already have been shown.
	 */
	public String getColumnName(int columnIndex)
		{
		return ((PropertyTableColumnModel)((JTable)table).getColumnModel()).getColumnName(columnIndex);
		}

	public JFrame getFrame()
		{
		return frame;
		}

	public void setFrame(JFrame frame)
		{
		this.frame = frame;
		}
			
	void logProgress(String str)
		{
		LOG.debug("logProgress str : " + str );
		}						

	//
	//	Private handlers for the symbol and submap events
	//

	private void handleSubmapAutoLayoutChangeEvent(SubmapAutoLayoutChangeEvent event, SubmapInfo submapInfo)
		{
	    // Each handler below compares the event's submap id with the one shown and passes on only
	    // events for the current submap.
	    if (this.submapId == submapInfo.getId())
	        submapViewListener.submapAutoLayoutHasChanged(submapInfo);
		}
	
	private void handleSymbolStatusChangeEvent(SymbolStatusChangeEvent event, SubmapInfo submapInfo, MapSymbol symbol, int oldStat)
		{
		// A status change in the shown submap goes to the active view. A change to the network
		// symbol that owns the shown submap is reported as a reachability change instead.
		if (this.submapId == submapInfo.getId())
			submapViewListener.symbolStatusHasChanged(symbol);
		else if (symbol == this.submapInfo.getParentNetworkSymbol())
			{
			int newStat = symbol.getStatus();
			boolean oldHadReachability;

			oldHadReachability = (oldStat == 9 || newStat == 9);
			submapViewListener.submapReachabilityHasChanged();
			}
		}
	
	private void handleSymbolMovedEvent(SymbolMovedEvent event, SubmapInfo submapInfo, MapTreeSymbol symbol)
		{
		if (this.submapId == submapInfo.getId())
			submapViewListener.symbolHasMoved(symbol);
		}
	
	public void handleSymbolDeletedEvent(SymbolDeletedEvent event, SubmapInfo submapInfo, MapSymbol symbol)
		{
		// When the deleted symbol in another submap is the one that opened this submap, the stored
		// reference is dropped so that tree selection and navigateToParent no longer use it.
		if (this.submapId == submapInfo.getId())
			submapViewListener.symbolHasBeenDeleted(symbol);
		else if (this.parentMapTreeSymbol == symbol)
			this.parentMapTreeSymbol = null;
		}
	
	private void handleNodeCreatedEvent(NodeCreatedEvent event, SubmapInfo submapInfo, final MapTreeSymbol mapTreeSymbol)
		{
		if (this.submapId == submapInfo.getId())
			{
			// With big icons on, the work is posted to the Swing thread. setIconsBig(true)
			// rebuilds inner shapes at the big radius, which covers the new symbol, before the
			// view is told about it. If the client is busy, that call only beeps, but the view is
			// still notified.
			if (this.doUseBigIcons)
				{
				SwingUtilities.invokeLater(new Runnable()
					{
					public void run()
						{
						setIconsBig(true);
						submapViewListener.symbolHasBeenCreated(mapTreeSymbol);
						}
					});
				}
			else
				{
				this.submapViewListener.symbolHasBeenCreated(mapTreeSymbol);
				}
			}
		}
	
	private void handleConnectionCreatedEvent(ConnectionCreatedEvent event, SubmapInfo submapInfo, MapConnectionSymbol connectionSymbol)
		{ 
		if (this.submapId == submapInfo.getId())
			submapViewListener.symbolHasBeenCreated(connectionSymbol);
		}
	
	private void handleSymbolNormalizeChangeEvent(SymbolNormalizeChangeEvent event, SubmapInfo submapInfo, MapTreeSymbol symbol)
		{
		if (this.submapId == submapInfo.getId())
			submapViewListener.symbolNormalizeStateHasChanged(symbol);
		}

	/**
	 * Called back by InnerShape once inner shapes are filled in. The callback goes to whichever
	 * view is active.
	 */
	public void handleInnerShapeEvent()
		{
		if (null != submapViewListener)
			submapViewListener.innerShapesHaveBeenFilledIn(); // update the inner shapes in topology view
		}


	public int getSubmapId() { return submapId; }

	public SubmapInfo getSubmapInfo() { return submapInfo; }

	/**
	 * Every resize passes the new width and the current table, which may still be null, to the
	 * view manager so it can fit the columns.
	 */
	public void setBounds(int x, int y, int width, int height)
		{
		super.setBounds(x, y, width, height);
		submapViewManager.tableWidthHasChanged(width, this.table);
		}

	/**
	 * Used by the symbol tree. It keeps the current view index and passes calledBySymbolTree as
	 * true, so a busy client does not beep here and the tree selection is not set back.
	 */
	public void openSymbol(MapTreeSymbol symbol)
		{
		openSubmap(symbol.getChildSubmapId(), this.submapViewIndex, symbol, true);
		}

	/**
	 * Clears both the submap's selection flags and the visible selection, then marks only this
	 * symbol. In table view the displayed rows are scanned for the same symbol object, which is
	 * selected and scrolled into view. The table's focus row is saved and restored around this.
	 */
	public void highlightSymbol(MapTreeSymbol symbol) 
		{
		this.submapInfo.deselectAll();
		deselectAll();
		symbol.setSelected(true);
		if (!viewIsSetToTopology())
			{
			int focus = table.getFocus();
			// Only rows now displayed are scanned, so a hidden or filtered-out symbol gets its
			// flag set but no row selection.
			final int n = ((UilSFTable)table).getCurrentlyDisplayedRows();
			for (int i = 0; i < n; i++)
				{
				if (tableModel.getMapTreeSymbol(i) == symbol)
					{
					((JTable)table).addRowSelectionInterval(i, i);
					((JComponent)table).scrollRectToVisible(((JTable)table).getCellRect(i, 0, true));
	                }
				}
			table.setFocus(focus);
			}
		else  // topology view active
			{
			topologyView.highlightSymbol(symbol);
			}
		}

	public void updateRowData(MapTreeSymbol mapTreeSymbol, Object[] rowData)
		{
		tableModel.updateRowData(mapTreeSymbol, rowData);
		}

	/**
	 * In table view only the selected rows that are visible have their symbol flags cleared. The
	 * shared selection list is emptied completely, in the two client modes that use it.
	 */
	public void clearAllSelections()
		{
		if (viewIsSetToTopology())
			{
			topologyView.clearAllSelections();
			}
		else 
			{
			int[] visibleSelections = ((UilSFTable)table).getSelectedRows();
			if (null != visibleSelections)
				{
				if (this.isNetViewClient || this.isFUGUI)
					selection.clear();
				for (int i = 0; i < visibleSelections.length; i++)
					tableModel.getMapTreeSymbol(visibleSelections[i]).setSelected(false);
				}
			table.deselectAll();
			}
		}

	// opens a submap in the topology view or in the given property set view
	public void openSubmap(final int submapId, boolean viewIsTopology, int propSetIndex)
		{
		// The card is switched at once, before any data loads. For example, propSetIndex 2 becomes
		// view index 3.
		if (viewIsTopology) 
			{
			setViewToTopology();
			this.submapViewIndex = TOPOLOGY_VIEW_INDEX;
			}
	    else
	    	{
	        setViewToTables();
		    this.submapViewIndex = propSetIndex + 1;
		    }
		openSubmap(submapId, submapViewIndex, null, false);
		}

	/**
	 * The view-name property change fires first, even when nothing is reloaded. A reload happens
	 * only when the submap id or view index changes and the id is positive. For example, going
	 * from submap 5 in view 0 to submap 5 in view 2 reloads, while id 0 never loads.
	 */
	private void openSubmap(final int newSubmapId, int newSubmapViewIndex, final MapTreeSymbol mapTreeSymbol, boolean calledBySymbolTree)
		{
		if (LOG.isDebugEnabled())
			{
			LOG.debug(
				"Entering openSubmap(\n" +
			    " submapId: " + newSubmapId + "\n" +
			    " submapViewIndex: " + newSubmapViewIndex + "\n" +
			    " mapTreeSymbol: " + mapTreeSymbol + "\n" +
			    " calledBySymbolTree: " + calledBySymbolTree + ')');
			}
        setSubmapView(submapViewManager.getSubmapViewNameAt(newSubmapViewIndex));

		if ((this.submapId != newSubmapId || this.submapViewIndex != newSubmapViewIndex) && newSubmapId > 0)
			{
			// If another operation holds the busy flag, nothing is opened. Calls from the tree do
			// not beep, because the tree beeps itself.
			if (!mapTreeClient.grabBusyFlag(SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.fetchingdata")))
				{
				if (!calledBySymbolTree)	// if called by the symbol tree and application is busy,
					Toolkit.getDefaultToolkit().beep(); // the tree will beep
				}
			else
				{
				mapTreeClient.showWaitCursor();
	            // The toolbar is disabled only for table views. It is re-enabled by
	            // refreshTopology, by switchToTable when it reuses a model, by closeRowUpdates, or
	            // by the failed-fetch branch below.
	            if (newSubmapViewIndex != 0)
	                mainToolBar.setEnabled(false); // disable the mainToolBar while processing
				SubmapInfo newSubmapInfo = mapTreeClient.getCachedSubmapInfo(newSubmapId);
	            // Computed before refreshView changes submapId, and captured as final so the
	            // background thread's Runnable sees the value from the time of the request.
	            final boolean visitingDifferentSubmap = this.submapId != newSubmapId;
				if (visitingDifferentSubmap && null == newSubmapInfo)
					{
					if (LOG.isDebugEnabled())
						{
					    LOG.debug("spinning thread to cache submap and refresh the view");
						}
					// A submap that is not cached is fetched on its own thread, so the Swing
					// thread is not blocked. The view is then refreshed through invokeLater.
					new Thread()
						{
						public void run()
							{
							final SubmapInfo submapInfo = mapTreeClient.getSubmapInfo(newSubmapId);
							if (null != submapInfo)
								{
								// The parent network symbol is linked before the view is built, so
								// the reachability check in handleSymbolStatusChangeEvent can
								// match it.
								mapTreeClient.setParentNetworkSymbolIfNeeded(submapInfo, mapTreeSymbol);
								SwingUtilities.invokeLater(new Runnable() 
									{
									public void run() 
										{
										// submapInfo is assigned on the Swing thread just before
										// refreshView, which reads it for the title and for the
										// view.
										PropertyTable.this.submapInfo = submapInfo;
										refreshView(mapTreeSymbol, newSubmapId, newSubmapViewIndex, calledBySymbolTree, visitingDifferentSubmap);
										mapTreeClient.hideWaitCursor();
										}
									}
								);
								}
							else
								{
								// If the fetch returns nothing, the busy flag and wait cursor are
								// released here and the toolbar is re-enabled, and the current
								// view stays as it was.
								mapTreeClient.releaseBusyFlag();
								mapTreeClient.hideWaitCursorInSwing();
								SwingUtilities.invokeLater(new Runnable()
									{
									public void run()
										{
										mainToolBar.setEnabled(true); // enable the mainToolBar in case it was disabled
										}
									});
								}
							}
						}
					.start();
					}
				else
					{
					this.submapInfo = newSubmapInfo;
					refreshView(mapTreeSymbol, newSubmapId, newSubmapViewIndex, calledBySymbolTree, visitingDifferentSubmap);
					mapTreeClient.hideWaitCursor();
					}
				}
			}
		if (LOG.isDebugEnabled())
			LOG.debug("Exiting openSubmap");
		}

	/**
	 * Order matters here. The title uses the new submapInfo, the ids are stored before the card
	 * check, and the listener is swapped only after the view is rebuilt.
	 */
	final void refreshView(MapTreeSymbol mapTreeSymbol, int newSubmapId, int newSubmapViewIndex, boolean calledBySymbolTree, boolean visitingDifferentSubmap)
		{
		if (LOG.isDebugEnabled())
			{
			LOG.debug(
				"Entering refreshView(\n" +
			    " mapTreeSymbol: " + mapTreeSymbol + "\n" +
			    " submapViewIndex: " + newSubmapViewIndex + "\n" +
			    " calledBySymbolTree: " + calledBySymbolTree + "\n" +
				" visitingDifferentSubmap: " + visitingDifferentSubmap + ')');
			}
        displayTitle();
		// The tree is updated only when the request did not come from the tree, so the tree's own
		// selection is not sent back to it.
		if (null != mapTreeSymbol && !calledBySymbolTree)
			symbolTree.setSelection(mapTreeSymbol, this.parentMapTreeSymbol);
		this.submapId = newSubmapId;
		int oldSubmapViewIndex = this.submapViewIndex;
		this.submapViewIndex = newSubmapViewIndex;
		// The card is switched only when moving into or out of index 0. For example, going from 2
		// to 0 shows the topology card, while going from 1 to 3 stays on the tables card.
		if (oldSubmapViewIndex != -1 && (this.submapViewIndex == TOPOLOGY_VIEW_INDEX || oldSubmapViewIndex == TOPOLOGY_VIEW_INDEX)
			&& this.submapViewIndex != oldSubmapViewIndex)
			{
			// Transition into or out of the topology view
			if (this.submapViewIndex == TOPOLOGY_VIEW_INDEX)
				{
				// Transition to the topology view
				setViewToTopology();
				}
			else
			    {
				setViewToTables();
				}
			}
					
		this.parentMapTreeSymbol = mapTreeSymbol;
				
		if (viewIsSetToTopology())
			{
			refreshTopology(visitingDifferentSubmap);
			this.submapViewListener = topologyView;
			}
		else
			{
			// Passes false to showTable, so a model cached for this property set is reused and
			// synchronized rather than rebuilt.
			showTable(false);
			this.submapViewListener = tableModel;
			}
		// The status filter toolbar is told only about a change of submap, not about a change of
		// view within the same submap.
		if (visitingDifferentSubmap && null != this.statusFilterToolBar)
			statusFilterToolBar.submapHasChanged(submapInfo);
		}
		
	/**
	 * Builds "display name - map name - [submap name]", and in read-only mode adds the bracketed
	 * read-only label after the map name.
	 */
	public void displayTitle()
		{
		String appWindowTitle = null;
       	if (mapTreeClient.isReadOnly())
			appWindowTitle = MessageFormat.format(
				"{0} - {1} [{2}] - [{3}]",
				new Object[] { SubmapExplorerResourceBundle.getLocalizedString("com.syrerio.netview.displayName"), mapTreeClient.getMapName(), MapConnectorResourceBundle.getLocalizedString("readonly"), submapInfo.getName() } );
		else
		    appWindowTitle = MessageFormat.format(
            	"{0} - {1} - [{2}]",
            	new Object[] { SubmapExplorerResourceBundle.getLocalizedString("com.syrerio.netview.displayName"), mapTreeClient.getMapName(), submapInfo.getName() } );
		// Without a frame, an applet running in a browser shows the title in its status area; in
		// any other container no title is shown.
		if(null != frame)
			frame.setTitle(appWindowTitle);
		else
			{
			final Container container = getTopLevelAncestor();
			if (container instanceof JApplet && ((JApplet)container).isActive())
				((JApplet)container).showStatus(appWindowTitle);
			}
		}

	public boolean viewIsSetToTopology() { return this.submapViewIndex == TOPOLOGY_VIEW_INDEX; }
	
	/**
	 * Focus is checked before setSubmap so it can be given back to the topology view afterwards.
	 * This path also releases the busy flag that openSubmap took and re-enables the toolbar.
	 */
	private void refreshTopology(boolean visitingDifferentSubmap)
		{
		boolean hasFocus = hasFocus();
		topologyView.setSubmap(this.submapInfo, visitingDifferentSubmap);
		if (hasFocus)
			topologyView.requestFocus();
        statusBar.clearTimestamp();										
		mainToolBar.setEnabled(true); // enable the mainToolBar in case it was disabled
		mapTreeClient.releaseBusyFlag();
		}
        
 	/**
 	 * Tables are created lazily, one per property set. Auto-resize is off so columns keep their
 	 * own widths and the scroll pane scrolls sideways.
 	 */
 	private MySelectionTable createNewTable(PropertyTableColumnModel columnModel)
		{
		MySelectionTable newTable = new MySelectionTable(this, this.tableScrollPane);
		((UilSFTable)newTable).setModel(new MyNVSFTableModel(this));
		((JTable)newTable).setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		((UilSFTable)newTable).setColumnModel(columnModel);
		((JTable)newTable).setShowGrid(false);
		((JTable)newTable).setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		((Component)newTable).addMouseListener(this.mouseDoubleClickAdapter);
		if(null != mousePopupMenuAdapter)
			((Component)newTable).addMouseListener(mousePopupMenuAdapter);
		return newTable;
		}

	/**
	 * Focus is moved away before the scroll pane's view is replaced and given to the new table at
	 * the end. The table and column model come from the property set's info, and a new table is
	 * stored back there for reuse.
	 */
	private void switchToTable(PropertySetTableInfo propSetTableInfo, boolean discardTableModel)
		{
		boolean hasFocus = hasFocus();
		if (hasFocus)
			transferFocus();
		table = propSetTableInfo.getTable();
		PropertyTableColumnModel columnModel = propSetTableInfo.getPropertyTableColumnModel();
		if (null == table)
			{
			table = createNewTable(columnModel);
			propSetTableInfo.setTable(table);
			}
		else
			{
			((UilSFTable)table).setColumnModel(columnModel);
			}

		// Set the new table within the the scroll pane
		tableScrollPane.setViewportView((Component)table);

		MyNVSFTableModel sfTableModel = (MyNVSFTableModel)((JTable)table).getModel();		
		boolean tableModelCreated = false;
		// Discarding removes the cached model from submapInfo, so the model is rebuilt below and
		// its rows are fetched again.
		if (discardTableModel)
			{
			submapInfo.removePropertyTableModel(getPropertySetViewIndex());
			tableModel = null;
			}
		else
			{
			tableModel = submapInfo.getPropertyTableModel(getPropertySetViewIndex());
			// If we get back an existing table model, then synchronize
			// with the current submap info state
			if (null != tableModel)
				tableModel.synchronizeWithSubmap(submapInfo);
			}
		// A new model is registered with submapInfo under this property-set index. Its cell values
		// are then requested through addVisibleRowCellValues, which is given the fetching-data
		// message.
		if (null == tableModel)
			{
			tableModel = new AbstractPropertyTableModel(
				this.submapInfo,
				getPropertySetViewIndex(),
			    columnModel.getColumnCount(),
			    sfTableModel,
			    this);
			submapInfo.addPropertyTableModel(tableModel);
			tableModelCreated = true;
			}
		((UilDefaultSFTableModel)sfTableModel).setModel(tableModel);
		cellRenderer = new MyTableCellRenderer(tableModel);
			
		Enumeration columns = columnModel.getColumns();
		while (columns.hasMoreElements())
			((TableColumn)columns.nextElement()).setCellRenderer(cellRenderer);
		((JTable)table).getSelectionModel().removeListSelectionListener(this);
		((JTable)table).getSelectionModel().addListSelectionListener(this);
		
		if (tableModelCreated)
			{
			mapTreeClient.addVisibleRowCellValues(
				this,
				getPropertySetViewIndex(),
				columnModel.getColumnCount(),
				submapInfo,
			    SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.fetchingdata"));
			}
		else
			{
			((UilSFTable)table).sortByColumn(((UilSFTable)table).getColumnCurrentlySorted(), ((UilSFTable)table).getCurrentlySortedAscending());
			// For a reused model the table is sorted again by its stored column and direction, and
			// the model's timestamp is shown. The busy flag is released here, since no fetch is
			// needed.
			statusBar.displayTimestamp(this.tableModel.getTimestamp());
			mapTreeClient.releaseBusyFlag();
			mainToolBar.setEnabled(true); // enable the mainToolBar in case it was disabled
			}
			
		// The false argument skips the busy check, because the busy flag may still be held during
		// this switch.
		if (this.doUseBigIcons)
			setIconsBig(false);
		else
			setIconsSmall();
		columnModel.removeMinMaxForHeaderCellWidths();
		// Give the focus back to the new table
		if (hasFocus)
			((JComponent)this.table).requestFocus();
		// Row selection is rebuilt from each symbol's selected flag. This runs while
		// doListenForValueChanged is false, so valueChanged ignores these changes. The focus row
		// is saved and restored around it.
		int focus = table.getFocus();
		final int n = ((UilSFTable)table).getCurrentlyDisplayedRows();
		((JTable)table).clearSelection();
		for (int i = 0; i < n; i++) {
			if (tableModel.getMapTreeSymbol(i).isSelected())
				((JTable)table).addRowSelectionInterval(i, i);
		}
		
		table.setFocus(focus);

		}

	private void showTable(boolean discardTableModel)
		{
		this.doListenForValueChanged = false;
		if (this.doUseBigIcons)												// Must generate the inner shapes for proper image
			submapInfo.ensureAllInnerShapesExist( BIG_SYMBOL_RADIUS );
		switchToTable(submapViewManager.getPropertySetTableInfo(this.submapViewIndex), discardTableModel);
		this.doListenForValueChanged = true;
		}
		
	/**
	 * A busy client only beeps. Otherwise the table is rebuilt with a freshly created model.
	 */
	public void refreshTable()
		{
		mainToolBar.setEnabled(false);
		if (mapTreeClient.isBusy())
			Toolkit.getDefaultToolkit().beep();
		else
			showTable(true);
		}

	/**
	 * With doPriorStateCheck set, a busy client only beeps. For example, a font height of 15 gives
	 * rows of 24 pixels, and a font height of 30 gives rows of 30.
	 */
	private void setIconsBig(boolean doPriorStateCheck)
		{
		if (doPriorStateCheck && mapTreeClient.isBusy())// if priorStateCheck: we're making the call at the request of a user
			Toolkit.getDefaultToolkit().beep(); // just beep
		else
			{
			this.doUseBigIcons = true;
			cellRenderer.setRadius(BIG_SYMBOL_RADIUS);
			submapInfo.ensureAllInnerShapesExist(BIG_SYMBOL_RADIUS);
			final FontMetrics fm = ((Component)this.table).getFontMetrics(((Component)this.table).getFont());
			int rowHeight = Math.max(fm.getHeight(), BIG_ROW_HEIGHT );
			((JTable)table).setRowHeight(rowHeight);
			mainToolBar.setIconSize(this.doUseBigIcons);
			}
		}

	public void setIconsBig() { setIconsBig(true); }

	/**
	 * There is no busy check here. For example, a font height of 13 gives rows of 16 pixels.
	 */
	public void setIconsSmall()
		{
		this.doUseBigIcons = false;
		cellRenderer.setRadius(SMALL_SYMBOL_RADIUS);
		final FontMetrics fm = ((Component)this.table).getFontMetrics(((Component)this.table).getFont());
		int rowHeight = Math.max(fm.getHeight(), SMALL_ROW_HEIGHT );
		((JTable)table).setRowHeight(rowHeight);
		mainToolBar.setIconSize(this.doUseBigIcons);
		}

	public boolean usingLargeIcons() { return this.doUseBigIcons; }


	private void setViewToTopology()
		{ cardLayout.first(this); }

	private void setViewToTables()
		{ cardLayout.last(this);  }
		
	/**
	 * Only the topology view is redrawn for a new sort index, and it is redrawn for the same
	 * submap.
	 */
	public void submapSortIndexHasChanged()
		{
		if (viewIsSetToTopology())
			{
			mapTreeClient.showWaitCursor();
			refreshTopology(false);
			mapTreeClient.hideWaitCursor();
			}
		}
		
	/**
	 * Called when another view is chosen. It reopens the same submap in the new view and keeps the
	 * current parent symbol.
	 */
	public void submapViewIndexHasChanged(int newSubmapViewIndex)
		{
		openSubmap(getSubmapId(), newSubmapViewIndex, parentMapTreeSymbol, false);
		requestFocus();
		}

    public void setSubmapView(String submapViewName) {
        String oldSubmapView = this.submapView;
        this.submapView = submapViewName;
        // PropertyChangeSupport does not notify listeners when the old and new names are equal and
        // not null.
        propertyChangeSupport.firePropertyChange(SUBMAP_VIEW_PROPERTY, oldSubmapView, submapViewName );
        }
		
    public String getSubmapView( ) { return this.submapView; }
    /**
     * Compares the name with the localized topology view name. A null argument throws
     * NullPointerException.
     */
    public boolean isTopologyView( String submapViewName ) {
    	return submapViewName.equals( SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.topologyview") );
    	}
		
	/**
	 * Returns -1 while the topology view is shown.
	 */
	public int getPropertySetViewIndex() { return this.submapViewIndex - 1; }

	//
	//	Handles mouse double clicks on a node symbol
	//
	public void nodeDoubleClicked(MapTreeSymbol symbol)
		{
		// A child submap id of 0 means the symbol has no submap, and a dialog says so instead.
		int submapId = symbol.getChildSubmapId();
		if (submapId != 0)
			{
			clearAllSelections();
			openSubmap(submapId, this.submapViewIndex, symbol, false);
			}
		else
			{
			String errMsg = SubmapViewerResourceBundle.format("com.syrerio.netview.nosubmap", new Object[] { symbol.getLabel() });
			JOptionPane.showMessageDialog(getFrame(), errMsg, UIResourceBundle.getLocalizedString("com.syrerio.netview.client.warning"), JOptionPane.INFORMATION_MESSAGE);
			}			
		}
	
	//
	//	ISymbolMouseListener
	//
	public void connectionDoubleClicked(MapConnectionSymbol connectionSymbol)
		{
		int submapId = connectionSymbol.getChildSubmapId();
		if (submapId != 0)
			{
			clearAllSelections();
			// The connection is opened through the meta-connection symbol that the tree returns.
			// If that symbol is null, nothing opens, although the selections have already been
			// cleared.
			MapTreeSymbol symbol = symbolTree.getMetaConnSymbol(connectionSymbol, parentMapTreeSymbol);
			if (null != symbol)
            	openSubmap(submapId, this.submapViewIndex, symbol, false);
			}
		else
			{
			String errMsg = SubmapViewerResourceBundle.format("com.syrerio.netview.nosubmap", new Object[] { connectionSymbol.getLabel() });
			JOptionPane.showMessageDialog(getFrame(), errMsg, UIResourceBundle.getLocalizedString("com.syrerio.netview.client.warning"), JOptionPane.INFORMATION_MESSAGE);
			}
		}

	public void filterSymbolStatus(int statusType, boolean filterIt)
		{
		// The visibility is stored on submapInfo so the filter still holds after a view switch.
		// The active view is then told to re-filter.
		submapInfo.setStatusTypeVisibility(statusType, filterIt);
		submapViewListener.symbolVisiblityFilterHasChanged();
		}

	public void setToolTipType(String toolTipOption)
		{
        if (viewIsSetToTopology() && null != topologyView) // check the specialized view from which the tooltip is requested
		    topologyView.setToolTipType(toolTipOption);
		}
		
	public void showMagnifier(boolean showMagnifier)
		{
		// In table view the request is ignored and the stored state stays as it was.
		if (viewIsSetToTopology())
			{
			this.doUseMagnifier = showMagnifier;
			topologyView.showMagnifier(this.doUseMagnifier);
			mainToolBar.setMagnifier(this.doUseMagnifier);
			}
		}
	public boolean usingMagnifier() { return this.doUseMagnifier; }

	public void showFind(boolean showFind)
		{
		// Without a Locate component, the find state and the toolbar stay unchanged.
		if (null != this.locate)
			{
			this.locate.showFind(showFind);
			this.doShowFind = showFind;
			this.mainToolBar.setFind(showFind);
			}
		}	
	public boolean showingFind() { return this.doShowFind; }


	/**
	 * Reports the focus of the active card's component. In table view it is false while no table
	 * exists.
	 */
	public boolean hasFocus()
		{
		boolean hasFocus = false;
		if (viewIsSetToTopology())
			hasFocus = topologyView.hasFocus();
		else if (null != table)
			hasFocus = ((JComponent)this.table).hasFocus();
		return hasFocus;
		}
		
	public void requestFocus()
		{
		if (viewIsSetToTopology())
			topologyView.requestFocus();
		else if (null != table)
			((JComponent)this.table).requestFocus();				
		}

	public MapTreeSymbol getFocused()
		{
		MapTreeSymbol mapTreeSymbol = null;
        if (viewIsSetToTopology())
			{
			mapTreeSymbol = topologyView.getFocused();
			}
		else
		    {
			// A focus row below zero means no row has focus, and null is returned.
			int focus = table.getFocus();
			if( focus >= 0 )
				mapTreeSymbol = tableModel.getMapTreeSymbol( focus );
            }
		return mapTreeSymbol;
		}

	public void openFocused()
		{
		MapTreeSymbol mapTreeSymbol = getFocused();
		if (mapTreeSymbol != null)
			nodeDoubleClicked(mapTreeSymbol);
		}

	public void hideSelected()
		{
		mapTreeClient.showWaitCursor();
		if (viewIsSetToTopology())
			{
			topologyView.hideSelected();
			}
		else
			{
			// Each selected symbol is hidden, deselected and removed from the model's rows. In the
			// client modes that use the shared list, it is also removed from that list.
			int[] visibleSelections = ((UilSFTable)table).getSelectedRows();
			if (null != visibleSelections)
				{
				for (int i = 0; i < visibleSelections.length; i++)
					{
					MapSymbol mapSymbol = tableModel.getMapTreeSymbol(visibleSelections[i]);
					mapSymbol.setHidden(true);
					mapSymbol.setSelected(false); // just in case
					tableModel.symbolHasBeenDeleted(mapSymbol); // only send a resort. trash the hidden symbol.
					if (this.isNetViewClient || this.isFUGUI)
                   		selection.removeElement(OVwObjectId.createInstance(mapSymbol.getObjectId())); //now actually remove the object from the netview selection
					}
				}
			}
		mapTreeClient.hideWaitCursor();
		}

	public void hideUnselected()
		{
		mapTreeClient.showWaitCursor();
		if (!viewIsSetToTopology())
			{
			// Only unselected rows are hidden here, so the shared selection list needs no change.
			final int n = ((UilSFTable)table).getCurrentlyDisplayedRows();
			for (int i = 0; i < n; i++)
				{
				if (!((JTable)table).isRowSelected(i))
					{
					MapSymbol mapSymbol = tableModel.getMapTreeSymbol(i);
					mapSymbol.setHidden(true);
					tableModel.symbolHasBeenDeleted(mapSymbol); // only send a resort. trash the hidden symbol.
					}
				}
			}
		else
			{			
			topologyView.hideUnselected();
			}
		mapTreeClient.hideWaitCursor();
		}
	
	public void invertSelection()
		{
		mapTreeClient.showWaitCursor();
		if (!viewIsSetToTopology())
			{
			// Adding and removing row intervals fires valueChanged, which mirrors the new
			// selection into the shared list where that applies. The focus row is restored
			// afterwards.
			int focus = table.getFocus();
			final int n = ((UilSFTable)table).getCurrentlyDisplayedRows();
			for (int i = 0; i < n; i++)
				{
				MapSymbol mapSymbol = tableModel.getMapTreeSymbol(i);
				if (((JTable)table).isRowSelected(i))
					{
					mapSymbol.setSelected(false);
					((JTable)table).removeRowSelectionInterval(i, i);
					}
				else
					{
					mapSymbol.setSelected(true);
					((JTable)table).addRowSelectionInterval(i, i);
					}
				}
			table.setFocus(focus);
			}
		else
			{						
			topologyView.invertSelection();
			}
		mapTreeClient.hideWaitCursor();
		}

	public void unhideAll()
		{
		mapTreeClient.showWaitCursor();
		if (viewIsSetToTopology())
			{
			topologyView.unhideAll();
			}
		else
			{
			// After all hidden symbols are cleared, the table is rebuilt with a new model so the
			// rows come back.
			submapInfo.unhideAllHiddenSymbols();
			refreshTable();
			}
		mapTreeClient.hideWaitCursor();
		}

	public void selectAll()
		{
		if (viewIsSetToTopology())
			{
			topologyView.selectAll();
			}
		else
			{
			// The table rows and the submap's symbol flags are both updated, because in table view
			// the flags are not always set through valueChanged.
			table.selectAll();
			submapInfo.selectAll();
			}
		}

	public void deselectAll()
		{
		if (viewIsSetToTopology())
			{
			topologyView.deselectAll();
			}
		else
			{
			table.deselectAll();
			submapInfo.deselectAll();
			}
		}

	public void navigateToParent()
		{
		// Selects the parent of the current symbol in the tree and passes that symbol's own parent
		// as context.
		Object symbol = symbolTree.getParent(parentMapTreeSymbol);
		if (null != symbol)
			{
			Object parentSymbol = symbolTree.getParent(symbol);
			symbolTree.setSelection(symbol, parentSymbol);
			}
		}

	public boolean transactionInProgress() { return mapTreeClient.isBusy(); }

	/**
	 * Nothing to do when row updates start. All work happens in closeRowUpdates.
	 */
	public void openRowUpdates()
		{
		}

	public boolean atLeastOneSymbolIsSelected()
		{
		return submapInfo.atLeastOneSymbolIsSelected();
		}
    
	public void closeRowUpdates()
		{							
		// Stores and shows the new update timestamp, and re-enables the toolbar that openSubmap or
		// refreshTable disabled.
		statusBar.displayTimestamp(this.tableModel.updateTimestamp());
		mainToolBar.setEnabled(true); // enable the mainToolBar in case it was disabled
		}

	//
	//	ListSelection event handler
	//
	public void valueChanged(ListSelectionEvent evt)
		{
		// Ignored in topology view, during a table rebuild, and while the selection is still
		// changing.
		if (viewIsSetToTopology() || !doListenForValueChanged)
			return;
		if (evt.getValueIsAdjusting())
			return;
		// This is the span of rows that changed, not the number selected. For example, first index
		// 3 and last index 20 give 18, which brings up the wait cursor.
		int numSelected = evt.getLastIndex() - evt.getFirstIndex() + 1;
		if (numSelected > 10)
			mapTreeClient.showWaitCursor();
		int k = ((UilSFTable)table).getCurrentlyDisplayedRows();
		for (int i = 0; i < k; i++)
			{						
			MapSymbol sym = tableModel.getMapTreeSymbol(i);
			boolean selected = ((JTable)table).isRowSelected(i);
			// Symbol flags and the shared list change only in the NetView client or FU GUI modes.
			// A symbol is compared with its old flag, so only real changes add to or remove from
			// the list.
			if (this.isNetViewClient || this.isFUGUI)
				{
				if (selected && !sym.isSelected())
       	        	selection.add(OVwObjectId.createInstance(sym.getObjectId()));
				if (!selected && sym.isSelected())
	       	        selection.removeElement(OVwObjectId.createInstance(sym.getObjectId()));
				sym.setSelected(selected);
				}
			}
		if (numSelected > 10)
			mapTreeClient.hideWaitCursor();
		}

	//
	//	Internal classes that listen for various symbol and submap events
	//
	private class SubmapEventListener extends SubmapEventAdapter
		{
		public void handleSubmapAutoLayoutChangeEvent(SubmapAutoLayoutChangeEvent event, SubmapInfo submapInfo)
			{
			PropertyTable.this.handleSubmapAutoLayoutChangeEvent(event, submapInfo);
			}
		}

	/**
	 * Each override passes its event to the matching private handler of the outer panel. Those
	 * handlers do the submap filtering.
	 */
	private class SymbolEventListener extends SymbolEventAdapter
		{
		public void handleSymbolStatusChangeEvent(SymbolStatusChangeEvent event, SubmapInfo submapInfo, MapSymbol symbol, int oldStat)
			{
			PropertyTable.this.handleSymbolStatusChangeEvent(event, submapInfo, symbol, oldStat);
			}
		
		public void handleSymbolMovedEvent(SymbolMovedEvent event, SubmapInfo submapInfo, MapTreeSymbol symbol)
			{
			PropertyTable.this.handleSymbolMovedEvent(event, submapInfo, symbol);
			}

		public void handleSymbolDeletedEvent(SymbolDeletedEvent event, SubmapInfo submapInfo, MapSymbol symbol)
			{
			PropertyTable.this.handleSymbolDeletedEvent(event, submapInfo, symbol);
			}

		public void handleNodeCreatedEvent(NodeCreatedEvent event, SubmapInfo submapInfo, MapTreeSymbol mapTreeSymbol)
			{
			PropertyTable.this.handleNodeCreatedEvent(event, submapInfo, mapTreeSymbol);
			}

		public void handleConnectionCreatedEvent(ConnectionCreatedEvent event, SubmapInfo submapInfo, MapConnectionSymbol connectionSymbol)
			{
			PropertyTable.this.handleConnectionCreatedEvent(event, submapInfo, connectionSymbol);
			}

		public void handleSymbolNormalizeChangeEvent(SymbolNormalizeChangeEvent event, SubmapInfo submapInfo, MapTreeSymbol mapTreeSymbol)
			{
			PropertyTable.this.handleSymbolNormalizeChangeEvent(event, submapInfo, mapTreeSymbol);
			}
		}

}
