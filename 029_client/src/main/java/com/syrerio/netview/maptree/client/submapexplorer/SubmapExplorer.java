/*
 * Builds and runs the map-tree explorer panel: a locate pane above a split of symbol tree and
 * property table, with toolbars and a status bar, hosted either in a JInternalFrame or in its own
 * frame when launched from main. Host, port and map settings arrive through setters or as property
 * changes from the property table. setHostNameAndPort or activate then schedules connect, which
 * opens the MapTreeClient on a worker thread and returns to the event thread either to wire the
 * components together or to report failure. Closing, whether from the menu, a frame close
 * notification or a server map-closed event, shuts the client connection and then closes the
 * internal frame or exits the JVM.
 */
package com.syrerio.netview.maptree.client.submapexplorer;

import com.syrerio.netview.auth.client.LoginPane;
import com.syrerio.netview.client.ClosableFrame;
import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.client.global.NetView;
import com.syrerio.netview.client.global.NetViewBase;
import com.syrerio.netview.eventchannel.server.EventServer;
import com.syrerio.netview.fu.INetViewFU;
import com.syrerio.netview.maptree.MapClosedEvent;
import com.syrerio.netview.maptree.MapInfo;
import com.syrerio.netview.maptree.client.MapEventListener;
import com.syrerio.netview.maptree.client.MapSymbol;
import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.netview.maptree.client.PopupMenuHelper;
import com.syrerio.netview.maptree.client.propertytable.PropertyTable;
import com.syrerio.netview.maptree.client.propertytable.SubmapViewerResourceBundle;
import com.syrerio.netview.maptree.client.symboltable.Locate;
import com.syrerio.netview.maptree.client.symboltree.SymbolTree;
import com.syrerio.netview.maptree.client.toolbar.MainToolBar;
import com.syrerio.netview.maptree.client.toolbar.StatusBar;
import com.syrerio.netview.maptree.client.toolbar.StatusFilterToolBar;
import com.syrerio.netview.ovwdb2.OVwSelectList;
import com.syrerio.netview.ovwdb2.client.OVwdbConnection;
import com.syrerio.netview.util.ServerHostInfo;
import com.syrerio.netview.util.UtilInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.net.InetAddress;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.PropertyConfigurator;
import org.place.pj.Commandline;

/**
 * This JPanel contains all of the components required for the client side of
 * the maptree functionality.  These are:
 *     1. MenuBar
 *     2. MapTreeClient (connection)
 *     3. SymbolTree
 *     4. PropertyTable
 *     5. StatusFilter toolbar
 *     6. MainToolBar (navigation etc.)
 *     7. StatusBar
 *     8. Find split pane (holds the locate pane)
 *     9. PopupMenuHelper
 * Furthermore, if this is in JInternalFrame container, then this class
 * is responsible for managing the JInternalFrame's behavior when it is
 * closed, to properly unhook listener data.
 */
public class SubmapExplorer extends JPanel implements PropertyChangeListener, MapEventListener, VetoableChangeListener {

    /**
     * Find pane shown above the tree/table split; it is created in addComponents and also handed
     * to the property table.
     */
    private Locate locate = null;

    static final String DEFAULT_HOST = "localhost";

    static final String VERSION = "0.0.0-alpha0";

    static final String HELP_FLAG = "h";

    static final String HELP_LONG_FLAG = "help";

    static final String DEVICEVIEW_LONG_FLAG = "deviceview";

    static final String VERSION_LONG_FLAG = "version";

    static final String VERBOSE_LONG_FLAG = "verbose";

    static final String TRACE_LONG_FLAG = "trace"; 

    static final String HOST_LONG_OPTION = "host";

    static final String PORT_LONG_OPTION = "port";

    static final String NODE_LONG_OPTION = "node";

    static final String LOG_CONFIG_LONG_OPTION = "logconfig";

    /**
     * Only -h is a short flag and there are no short options; everything else is long-form and
     * taken from LONG_FLAGS and LONG_OPTIONS.
     */
    static final String FLAGS = HELP_FLAG; // short flags

    static final String OPTIONS = "";  // short options

    static final String[] LONG_FLAGS = {
        HELP_LONG_FLAG, DEVICEVIEW_LONG_FLAG,
        VERSION_LONG_FLAG, VERBOSE_LONG_FLAG, 
	TRACE_LONG_FLAG
    };

    static final String[] LONG_OPTIONS = {
        HOST_LONG_OPTION, PORT_LONG_OPTION,
	NODE_LONG_OPTION, LOG_CONFIG_LONG_OPTION
    };

    static final Category LOG = Category.getInstance(SubmapExplorer.class.getName());

    /**
     * Assembled from the flag and option constants, so the help text lists the same names the
     * parser is given; main prints it for -h or --help and then exits with status 0.
     */
    static final String USAGE = 
        "Usage: java " + SubmapExplorer.class.getName() + '\n' +
        ' ' + '[' + '-' + HELP_FLAG + " | --" + HELP_LONG_FLAG + "]" + '\n' +
        ' ' + '[' + "--" + HOST_LONG_OPTION + " <host>]" + '\n' +
        ' ' + '[' + "--" + PORT_LONG_OPTION + " <port>]" + '\n' +
        ' ' + '[' + "--" + NODE_LONG_OPTION + " <nodeOrIPAddr>]" + '\n' +
	' ' + '[' + "--" + LOG_CONFIG_LONG_OPTION + " <log4jConfigFile>]" + '\n' +
	' ' + '[' + "--" + TRACE_LONG_FLAG + ']' + '\n' + '\n' +
        "Where:" + '\n' +
        "  --" + VERSION_LONG_FLAG + "       display version information and exit" + '\n' +
        "  -" + HELP_FLAG + ", --" + HELP_LONG_FLAG + "      display this help and exit" + '\n' +
        "      --" + HOST_LONG_OPTION + "      name of host, default is `" + DEFAULT_HOST + "'" + '\n' +
        "      --" + PORT_LONG_OPTION + "      port number for map server on host" + '\n' +
	"      --" + NODE_LONG_OPTION + "      name of node to initially select on startup" + '\n' +
	"      --" + LOG_CONFIG_LONG_OPTION + " log4j configuration filename" + '\n' +
        "      --" + TRACE_LONG_FLAG + "     turn on tracing (this flag is ignored when the '" + LOG_CONFIG_LONG_OPTION + "' option is specified)";

    private JFrame frame = null;

    private JInternalFrame internalFrame = null;

    private JSplitPane splitPane = null;

    private JSplitPane findSplitPane = null;

    /**
     * Static because main sets it from --deviceview before the explorer is constructed; when true,
     * addComponents leaves out both toolbars, connectSucceeded skips installing the menu bar, and
     * displayInitialSubmap leaves the tree/table split empty.
     */
    private static boolean doUseDeviceView = false;

    MapTreeClient mapTreeClient = null;

    JMenuBar menuBar = null;

    private String host = null;

    private String protocol = "http";

    private String hostnameOrIPAddress = null;

    /**
     * Server port used by connect; it stays -1 until set, and any value not above zero makes
     * connect report failure without calling open.
     */
    int port = -1;

    private String mapName = null;

    private int mapPort = -1;

    private SymbolTree symbolTree = null;

    PropertyTable propertyTable = null;

    /**
     * Set by activate; it lets setTargetNode expand the tree at once instead of leaving the node
     * for displayInitialSubmap.
     */
    private boolean isActivated = false;

    /**
     * Set by handleMapClosedEvent before closing, so the close notification that follows tells
     * mapTreeClient.close not to report the close back to the server.
     */
    private boolean mapClosedEventReceived = false;

    /**
     * Shared by every instance: the resize listener records the last size here, and initialize
     * gives each new explorer that size instead of the 650x350 default.
     */
    static Dimension preferredSize = null;

    private StatusFilterToolBar statusFilterToolBar = null;

    private MainToolBar mainToolBar = null;

    private StatusBar statusBar = null;

    private INetViewFU iNetViewFU = null;

    // Bean property (events)
    //
    public final static String SUBMAP_VIEW_PROPERTY = "submapView";

    /**
     * Fires SUBMAP_VIEW_PROPERTY to outside listeners; the property table's own change events
     * arrive in propertyChange and are forwarded from there.
     */
    private PropertyChangeSupport propertyChangeSupport = null;

    public SubmapExplorer() {
        initialize();
    }

    public SubmapExplorer(INetViewFU iNetViewFU) {
        this.iNetViewFU = iNetViewFU;
        initialize();
    }

    /**
     * Both constructors end here; mapTreeClient must exist before addComponents because the symbol
     * tree, locate pane and property table are all built around it.
     */
    public void initialize() {
        mapTreeClient = new MapTreeClient();
        propertyChangeSupport = new PropertyChangeSupport(this);
        addComponents();
        if (preferredSize != null) {
            setPreferredSize(preferredSize);
        } else {
            setPreferredSize(new Dimension(650, 350));
        }
        addComponentListener(new ComponentAdapter() {

	    // Captured once, from the first resize after the menu bar has a nonzero height, and reused
	    // afterwards.
	    private int menuBarHeight = 0;

            public void componentResized(ComponentEvent e) {
		if (menuBarHeight == 0 && menuBar != null) {
		    menuBarHeight = menuBar.getHeight();
		}
		// The stored height includes the menu bar, which sits in the root pane outside this panel;
		// for example, a 650x330 panel with a 20-pixel menu bar records 650x350. Nothing is
		// recorded while no menu bar height is known, including when no menu bar was created.
		if (menuBarHeight > 0) {
		    if (preferredSize == null) {
			preferredSize = new Dimension();
		    }
		    preferredSize.width = getWidth();
		    preferredSize.height = getHeight() + menuBarHeight;
		}
	    }
        });
    }

    public INetViewFU getINetViewFU() {
        return iNetViewFU;
    }

    /**
     * Called from initialize; the menu bar is built only outside the FU GUI, and in the FU GUI the
     * PropertyTable receives a null menu bar.
     */
    protected void addComponents() {
        mainToolBar = new MainToolBar();
        statusFilterToolBar = new StatusFilterToolBar();
        if (!NetViewBase.isFUGUI()) {
            menuBar = new JMenuBar();
            addFileMenuBarEntry(menuBar);
        }

        setLayout(new BorderLayout());

        // create submap tree (left) and propertyTable (right) split pane
        //

        splitPane = new JSplitPane();
        splitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        // Empty placeholders until displayInitialSubmap swaps in the tree and property table after
        // a successful connection.
        splitPane.setLeftComponent(new JPanel());
        splitPane.setRightComponent(new JPanel());
        splitPane.setOneTouchExpandable(true);
        add(splitPane, BorderLayout.CENTER);
        
        if (! doUseDeviceView) {
            add(statusFilterToolBar, BorderLayout.EAST);
            add(mainToolBar, BorderLayout.NORTH);
        }
        


        symbolTree = new SymbolTree(mapTreeClient);

        locate = new Locate(mapTreeClient, symbolTree, null);

        // Passing splitPane here moves it into findSplitPane, and the add that follows puts
        // findSplitPane in the centre slot, so the centre of the panel shows the locate pane above
        // the tree/table split.
        findSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                                      locate,
                                      splitPane);
        add(findSplitPane, BorderLayout.CENTER);
        locate.setSplitPane(findSplitPane);

        statusBar = new StatusBar();
        add(statusBar, BorderLayout.SOUTH);

        propertyTable = new PropertyTable(menuBar,
                                          symbolTree,
                                          mapTreeClient,
                                          mainToolBar,
                                          statusFilterToolBar,
                                          statusBar,
					  locate,
                                          doUseDeviceView,
                                          iNetViewFU);
        // Host, port and submap-view changes raised by the property table come back through
        // propertyChange.
        propertyTable.addPropertyChangeListener(this);
    }

    public void propertyChange(PropertyChangeEvent evt) {
	// HostName and Port only store their values, HostNameAndPort also schedules a new connection,
	// and a submap-view change is re-fired to this panel's own listeners; other property names are
	// ignored.
	if (evt.getPropertyName().equals("HostName")) {
	    setHostName((String)evt.getNewValue());
	} else if (evt.getPropertyName().equals("Port")) {
		setPort((Integer)evt.getNewValue());
	    } else if (evt.getPropertyName().equals("HostNameAndPort")) {
		setHostNameAndPort((ServerHostInfo)evt.getNewValue());
	    } else if (evt.getPropertyName().equals(SUBMAP_VIEW_PROPERTY)) {
		setSubmapView((String)evt.getOldValue(), (String)evt.getNewValue());
	    }
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
	propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
	propertyChangeSupport.removePropertyChangeListener(l);
    }

    private void setSubmapView(String oldView, String newView) {
	propertyChangeSupport.firePropertyChange(SUBMAP_VIEW_PROPERTY, oldView, newView);
    }
		
    public String getSubmapView() {
	return propertyTable.getSubmapView();
    }

    public boolean isTopologyView(String mapName) {
	return propertyTable.isTopologyView(mapName);
    }

    /**
     * Notification that we are about to be closed.  If the 'closed'
     * property change event indicates that we are being closed, then
     * close all maps/submaps.
     */
    public void vetoableChange(PropertyChangeEvent e)
			       throws PropertyVetoException {
        // Only a change of the internal frame's closed property to true has any effect; this
        // listener raises no veto itself, so the close goes ahead.
        if (e.getPropertyName().equals("closed")) {
	    if ((Boolean)e.getNewValue()) {
		if (null != internalFrame) {
		    /*
		     * When a closed event is received from the MapTreeServer,
		     * we don't want to turn around and send one back.  Hence
		     * the parameter is the opposite of the event received flag.
		     */
		    mapTreeClient.close(!mapClosedEventReceived);
		    // Clear the selection list once the connection is closed
		    try {
			// A NullPointerException from getInstance or clear is logged and swallowed so that
			// closing can finish.
			OVwSelectList.getInstance().clear();
		    } catch (NullPointerException npe) {
			LOG.warn("ignoring NullPointerException thrown by OVwSelectList.getInstance()");
		    }
		} else {
		    doExit(true);
		}
	    }
        }
    }

    void setFrame(JFrame frame) {
        this.frame = frame;
    }

    JFrame getFrame() {
        return this.frame;
    }

    void setPropertyTable(PropertyTable propertyTable) {
        this.propertyTable = propertyTable;
    }

    public PropertyTable getPropertyTable() {
        return propertyTable;
    }

    void setInternalFrame(JInternalFrame internalFrame) {
        this.internalFrame = internalFrame;
        // Removing first keeps this panel registered only once, even when connect calls this again
        // with the same frame.
        this.internalFrame.removeVetoableChangeListener(this);
        this.internalFrame.addVetoableChangeListener(this);
    }

    JInternalFrame getInternalFrame() {
        return this.internalFrame;
    }

    private void setHostnameOrIPAddress(String hostnameOrIPAddress) {
        this.hostnameOrIPAddress = hostnameOrIPAddress;
    }

    public void setHostName(String host) {
        this.host = host;
    }

    public String getHostName() {
        return this.host;
    }

    public void setMapName(String mapName) {
	this.mapName = mapName;
    }

    public String getMapName() {
	return this.mapName;
    }

    public void setMapPort(int port) {
	this.mapPort = port;
    }

    public int getMapPort() {
	return this.mapPort;
    }

    public void setPort(int port) {
	this.port = port;
    }

    public int getPort() {
	return this.port;
    }

    public void setProtocol(String protocol) {
	this.protocol = protocol;
    }

    public String getProtocol() {
	return this.protocol;
    }

    public void setHostNameAndPort(ServerHostInfo serverInfo) {
	// Copies all three values and then defers connect to the event queue, so each call starts a
	// new connection attempt.
	this.protocol = serverInfo.getProtocol();
	this.host = serverInfo.getHostname();
	this.port = serverInfo.getPort();
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		connect();
	    }
	});
    }

    /**
     * connect runs on a later pass of the event queue, while isActivated becomes true as soon as
     * this method returns.
     */
    public void activate() {
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		connect();
	    }
	});
	isActivated = true;
    }

    /**
     * The node is always stored for displayInitialSubmap, but it is expanded immediately only once
     * activate has been called; main connects through setHostNameAndPort and never calls activate.
     */
    public void setTargetNode(String nodeName) {
	setHostnameOrIPAddress(nodeName);
	if (isActivated) {
	    symbolTree.expandPathToHostnameOrIPAddress(nodeName);
	}
    }

    /*
     * Close the map connection, dispose of the frame and exit the
     * application.
     */
    private void doExit(boolean userInitiated) {
	// Exits with status 0 however it was triggered; the flag is only passed on to
	// mapTreeClient.close. frame must already be set, as it is for a standalone run through
	// setFrame.
	mapTreeClient.close(userInitiated);
	frame.setVisible(false);
	frame.dispose();
	System.exit(0);
    }

    /**
     * Setting closed on the internal frame fires vetoableChange, which closes the client
     * connection; a veto is ignored, and nothing happens when there is no internal frame.
     */
    private void doClose(boolean userInitiated) {
	if (internalFrame != null) {
	    try {
		internalFrame.setClosed(true);
	    } catch (PropertyVetoException pve) {
	    }
	}
    }

    /**
     * Add 'Close'/'Exit' entry to JMenuBar.
     *
     */
    private void addFileMenuBarEntry(JMenuBar menuBar) {
	JMenuItem exitOrCloseMenuItem = null;

        JMenu fileMenu =
            new JMenu(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.file"));
        menuBar.add(fileMenu);
        UIResourceBundle.setMnemonicFor(fileMenu, "com.syrerio.netview.client.menu.file");

	// A NetView client closes the internal frame, otherwise the application exits
	if (NetViewBase.isNetViewClient()) {
	    exitOrCloseMenuItem = new JMenuItem(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.file.close"));
	    UIResourceBundle.setMnemonicFor(exitOrCloseMenuItem, "com.syrerio.netview.client.menu.file.close");
	    UIResourceBundle.setShortcutFor(exitOrCloseMenuItem, "com.syrerio.netview.client.menu.file.close");
	    // Close goes through the internal frame's closed property, so it runs the same teardown as
	    // the frame's own close control.
	    exitOrCloseMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    doClose(true);
                }
            });
	} else {
	    exitOrCloseMenuItem = new JMenuItem(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.file.exit"));
	    UIResourceBundle.setMnemonicFor(exitOrCloseMenuItem, "com.syrerio.netview.client.menu.file.exit");
	    exitOrCloseMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
		    doExit(true);
                }
            });
	}
	fileMenu.add(exitOrCloseMenuItem);
    }

    /**
     * The message key depends on how the panel was launched: one text when it is hosted in an
     * internal frame, another for a standalone console launch with no parent window.
     */
    private void displayConnectionError() {
	if (internalFrame != null) {
	    JOptionPane.showMessageDialog(internalFrame,
					  SubmapExplorerResourceBundle.getLocalizedString("com.syrerio.netview.noconnectionwebclientlaunch"),
					  UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error"),
					  JOptionPane.INFORMATION_MESSAGE);
	} else {
	    JOptionPane.showMessageDialog(null,
					  SubmapExplorerResourceBundle.getLocalizedString("com.syrerio.netview.noconnectionconsolelaunch"),
					  UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error"),
					  JOptionPane.INFORMATION_MESSAGE);
	}
    }

    /**
     * Display error dialog regarding connection refused.
     * If this is being used as an internal frame JBean, close internal
     * frame.
     */
    final void connectFailed() {
	// The dialog comes first, then teardown: an internal frame is closed, a standalone run exits,
	// and in the FU GUI without an internal frame only the dialog is shown.
	displayConnectionError();
	if (internalFrame != null) {
	    doClose(false);
	} else if (! NetViewBase.isFUGUI()) {
	    doExit(false);
	}
    }

    /**
     * Runs on the event thread once open has succeeded; a standalone frame is made visible only
     * here, so it never appears after a failed connection.
     */
    final void connectSucceeded() {
	if (frame != null) {
	    frame.setVisible(true);
	}
	// Because map events are registered here, handleMapClosedEvent can only be called after a
	// successful open.
	mapTreeClient.getEventDispatcher().addMapEventListener(this);
	symbolTree.activate();
	propertyTable.activate();

	if (! NetViewBase.isFUGUI() && ! doUseDeviceView) {
	    // The menu bar goes on the root pane of whichever frame holds this panel, not into the
	    // panel itself.
	    getRootPane().setJMenuBar(menuBar);
	    revalidate();
	}

    	// When MapSymbol returns no popup menu, the property table gets a null helper.
    	JPopupMenu retPopupMenu = MapSymbol.getPopupMenu(mapTreeClient, SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.showin"), iNetViewFU, host);
    	PopupMenuHelper popupMenuHelper;
    	if (null != retPopupMenu) {
	    popupMenuHelper = new PopupMenuHelper(retPopupMenu,
						  mapTreeClient,
						  symbolTree,
						  propertyTable,
               					  OVwSelectList.getInstance());
    	} else {
	    popupMenuHelper = null;
    	}
    	propertyTable.setFrame(frame);
    	propertyTable.setPopupMenuHelper(popupMenuHelper);
    	// Each toolbar and the tree then get the same property table, with its frame and popup
    	// helper already set.
    	setPropertyTable(propertyTable);

	statusFilterToolBar.setPropertyTable(propertyTable);

	mainToolBar.setPropertyTable(propertyTable);

	symbolTree.setPropertyTable(propertyTable);

	// Refresh the title whenever the internal frame is activated
	if (internalFrame != null) {
	    internalFrame.addInternalFrameListener(new InternalFrameAdapter() {
	    	public void internalFrameActivated(InternalFrameEvent e) {
	                propertyTable.displayTitle();
	        }
	    });

	}

	// If the node name was supplied, then expand the
	// SymbolTree to that node
	//
	displayInitialSubmap();
    }


    /**
     * Connect to the specified mapTreeServer.  If an internal frame
     * is supplied, then connectSuceeded or connectFailed will invoke
     * internal frame methods.
     */
    private void connect() {

	// If called from JBean, we need to find a JInternalFrame
	if (getFrame() == null) {
	    // Only when no standalone frame was set: walks up the parent chain to the nearest
	    // JInternalFrame, if there is one, and registers for its close events.
	    Component comp = this.getParent();
	    while (comp != null && !(comp instanceof JInternalFrame)) {
		comp = comp.getParent();
	    }
	    if (comp != null) {
		setInternalFrame((JInternalFrame)comp);
	    }
	}
        // The glass pane of whichever frame hosts the panel, or null when neither is known, is
        // handed to the client.
        Component glassPane = null;
        if (null != frame) {
            glassPane = frame.getGlassPane();
        } else {
	    if (null != internalFrame) {
	        glassPane = internalFrame.getGlassPane();
	    }
	}

	// All connection settings are copied into the client at this point, so later setter calls take
	// effect only on the next connect.
	mapTreeClient.setHostName(host);
	mapTreeClient.setPort(port);
	mapTreeClient.setProtocol(protocol);
	mapTreeClient.setMapName(mapName);
	mapTreeClient.setMapPort(mapPort);
        mapTreeClient.setGlassPane(glassPane);

        // open blocks, so it runs off the event thread; its result comes back through invokeLater,
        // so success and failure handling touch Swing only on the event thread.
        Thread t = new Thread() {
	    public void run() {
	        final boolean connectionEstablished;
		// A port of 0 or -1, for example when main found no server port, counts as a failed
		// connection and no open is attempted.
		if (port > 0) {
		    connectionEstablished = mapTreeClient.open();
		} else {
		    connectionEstablished = false;
		}
	        SwingUtilities.invokeLater(new Runnable() {
		    public void run() {
			if (connectionEstablished) {
			    connectSucceeded();
			} else {
			    connectFailed();
			}
	            }
	        });
            }
        };
        t.start();
    }

    /**
     * Called only from connectSucceeded, so the tree and table are placed into the split only
     * after a connection exists.
     */
    private void displayInitialSubmap() {
	boolean displaySubmapOneFlag = true;
	int expandRestoreSplitPaneDefaultPosition = -1;
	int expandRestoreSplitPaneContractedPosition = 0;

	if (! doUseDeviceView) {
	    expandRestoreSplitPaneContractedPosition = 1;
	} else {
	    expandRestoreSplitPaneDefaultPosition = 1;
	}

	if (! doUseDeviceView) {
	    // The tree sits in a scroll pane on the left and the property table on the right, with the
	    // divider at a quarter of the width.
	    splitPane.setLeftComponent(new JScrollPane(symbolTree));
	    splitPane.setRightComponent(propertyTable);
	    splitPane.setDividerLocation(.25);

	    // A node from --node or setTargetNode takes priority; otherwise the property table opens
	    // its starting submap through openSubmap(1, true, -1).
	    if (hostnameOrIPAddress != null) {
	        symbolTree.expandPathToHostnameOrIPAddress(hostnameOrIPAddress);
	    } else {
		propertyTable.openSubmap(1, true, -1);
	    }
	}
    }

    /*
     * Tell the user that the connection to the console was lost, then
     * close the internal frame or exit.
     */
    public void handleMapClosedEvent(MapClosedEvent event) {
       	// Called through the client's event dispatcher after connectSucceeded registered this
       	// panel; the dialog is modal, so teardown waits until the user dismisses it.
       	JOptionPane.showMessageDialog(this,
                SubmapExplorerResourceBundle.getLocalizedString("com.syrerio.netview.lostconnectiontoconsole"),
                UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error"),
                JOptionPane.INFORMATION_MESSAGE);
        // Must be set before doClose, because closing the internal frame runs vetoableChange,
        // which reads this flag.
        mapClosedEventReceived = true;
	if (internalFrame != null) {
    	    doClose(false);
	} else if (! NetViewBase.isFUGUI()) {
	    doExit(false);
	}
    }

    /**
     * Parses the command line, configures logging, signs on and starts the event server, then
     * builds the explorer in a ClosableFrame and schedules the connection; the frame becomes
     * visible only in connectSucceeded.
     */
    public static void main(String[] av) {
	String host = null;
	String protocol = "http";
	String node = null;
	int port=0;

	try {
            Commandline cmdline = new Commandline(av, FLAGS, OPTIONS, LONG_FLAGS, LONG_OPTIONS);
	    // A log4j configuration file overrides --trace entirely; without one, the basic
	    // configuration logs at ALL with --trace and at WARN otherwise.
	    if (cmdline.hasOption(LOG_CONFIG_LONG_OPTION)) {
		PropertyConfigurator.configure(cmdline.getOption(LOG_CONFIG_LONG_OPTION));
	    } else {
		if (cmdline.hasOption(TRACE_LONG_FLAG)) {
		    Category.getDefaultHierarchy().setThreshold(Level.ALL);
	 	} else {
		    Category.getDefaultHierarchy().setThreshold(Level.WARN);
		}
		BasicConfigurator.configure();
	    }
	    // Help is checked before version, so giving both flags prints the usage text.
	    if (cmdline.hasOption(HELP_FLAG) ||
		cmdline.hasOption(HELP_LONG_FLAG)) {
		exit(0, USAGE);
	    }
	    if (cmdline.hasOption(DEVICEVIEW_LONG_FLAG)) {
		doUseDeviceView = true;
	    }
	    if (cmdline.hasOption(VERSION_LONG_FLAG)) {
		exit(0, VERSION);
	    }

	    // Host is given by the --host option, otherwise the local
	    // host name is used
	    //
	    if (cmdline.hasOption(HOST_LONG_OPTION)) {
		host = cmdline.getOption(HOST_LONG_OPTION);
	    } else {
		// Without --host, the host name of the local machine is looked up.
		host = InetAddress.getLocalHost().getHostName();
	    }

	    // Port can be specified on the command-line, or obtained
	    // programatically.
	    //
	    if (cmdline.hasOption(PORT_LONG_OPTION)) {
		// A non-numeric --port throws NumberFormatException, which the catch below turns into an
		// exit with status 1.
		port = Integer.parseInt(cmdline.getOption(PORT_LONG_OPTION));
	    } else {
    		UtilInterface.open();
    		// The port is looked up by the parent process id; -1 becomes 0, which connect treats
    		// as having no server and reports as a failed connection.
    		int _port = MapInfo.getServerPort(UtilInterface.getParentPid());
    		if (_port == -1) {
		    port = 0;
		} else {
		    port = _port;
	  	}
	    }

	    if (cmdline.hasOption(NODE_LONG_OPTION)) {
		node = cmdline.getOption(NODE_LONG_OPTION);
	    }

	} catch (Exception e) {
	    // Any failure while reading options, including the local host lookup, prints its message
	    // and exits with status 1.
	    exit(1, e.getMessage());
	}


	try {
	    // A look-and-feel failure is only logged, and startup continues with the default look and
	    // feel.
	    UIManager.setLookAndFeel (UIManager.getSystemLookAndFeelClassName ());
	} catch (Exception e) {
	    LOG.error("main", e);
	}
	ClosableFrame mainFrame = new ClosableFrame();
	// Marks the run as standalone, so addComponents builds the menu bar and a failed connection
	// exits the JVM.
	NetViewBase.setFUGUI(false);
	// Signs on to the web server and hears of the map's events on its event channel, as the console
	// does.
	try {
	    // A cancelled or failed login exits with status 1 and an empty message, and an IOException
	    // from sign-on or event-server setup also exits with status 1.
	    if (!new LoginPane(protocol, host, String.valueOf(port)).showDialog(null)) {
		exit(1, "");
	    }
	    OVwdbConnection.createInstance().setHostNameAndPort(NetView.getServerHostInfo());
	    EventServer eventServer = new EventServer(protocol, host, port);
	    NetView.setEventServer(eventServer);
	    eventServer.start();
	} catch (IOException e) {
	    exit(1, e.getMessage());
	}

	SubmapExplorer explorer = new SubmapExplorer();
	// Stored before connecting, so displayInitialSubmap expands the tree to this node.
	if (node != null) {
	    explorer.setTargetNode(node);
	}
	explorer.setFrame(mainFrame);
	mainFrame.getContentPane().add(explorer);
	mainFrame.setSize(new Dimension(800, 500));
	// pack resizes the frame to the explorer's preferred size, replacing the 800x500 set just
	// before.
	mainFrame.pack();
	// Schedules connect on the event queue; main then returns, and the event thread and the
	// threads started here keep the program running.
	explorer.setHostNameAndPort(new ServerHostInfo(protocol, host, port));

    }

    /**
     * Prints to standard output even for errors, then ends the JVM with the given status.
     */
    private static void exit(int status, String message) {
        System.out.println(message);
        System.exit(status);
    }
}
