/*
 * Shows the properties of a network object as a Swing panel. An upper entry panel for the object
 * name sits above a property-sheet tree, which is fetched as a widget from a web service at the
 * configured protocol, host and port. Choosing a node records a symbol for it and rebuilds the
 * tree: createTree clears the old tree on the event thread, a worker thread fetches the widget,
 * and the fetched tree, or an empty panel plus an error dialog, is installed back on the event
 * thread. Once installed, this panel listens to the tree, so selecting an unvisited sheet or
 * double-clicking one creates its property pane and runs its test. The static staticOption and
 * preferredSize are shared by every instance, and main runs the panel stand-alone in a frame.
 */
package com.syrerio.netview.objectproperties.client;

import com.syrerio.netview.auth.client.NetViewAuthenticator;
import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.client.global.NetViewBase;
import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.netview.maptree.client.MapTreeSymbol;
import com.syrerio.netview.objectproperties.ObjectPropertiesConstants;
import com.syrerio.netview.util.ObjectNameEntry;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.netview.warf2.PropertySheet;
import com.syrerio.netview.warf2.TreePropertiesPanel;
import com.syrerio.pfdk.uil.propsheet.UilPropertiesPanel;
import com.syrerio.pfdk.uil.propsheet.UilPropertySheet;
import com.syrerio.pfdk.uil.propsheet.UilTreePropertiesPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetAddress;

import javax.swing.JPanel;
import javax.swing.JTable;

import org.apache.log4j.Category;
import org.place.pj.Commandline;

/** ObjectProperties
 * 
 *
 *   This bean requires a NetView web server and web service that is running
 *   the ObjectProperties warfs service.  The host, port and protocol used to
 *   contact the web service can be changed via bean properties.
*/
public class ObjectProperties extends JPanel implements UilPropertiesPanel.SelectionChangeListener, 
                                                        MouseListener, 
														PropertyChangeListener,
														ObjectPropertiesConstants {
														
														
	/**
	 * Created in addControls; it holds the object name entry and supplies getObjectName, and its
	 * refresh button and entry are enabled or disabled as trees are fetched.
	 */
	private UpperPanel upperPanel;
	private String node;
	private boolean activated = false;
	private final static int
		VERTICAL_MARGIN		= 5,
		HORIZONTAL_MARGIN	= 5,
		VERTICAL_GAP		= 7;
	/**
	 * Size of the most recently resized instance, shared by all instances so a new panel opens at
	 * that size; it stays null until the first resize.
	 */
	static Dimension preferredSize;
	private String host = null;
	private String protocol = "http";
	/**
	 * Port of the web service; it is replaced by the setPort overloads, by setHostNameAndPort or
	 * by a Port property change.
	 */
	private Integer port = new Integer(8080);
	/**
	 * Static, so shared across instances: it holds the option given to performTest(String, String)
	 * or the key of the last selected sheet, and a non-empty value is passed to the next tree
	 * built by createTreePropertiesPanel as the test to perform.
	 */
	private static String staticOption = "";
	
	private MapTreeClient mapTreeClient = new MapTreeClient();
	private MapTreeSymbol mapSymbol = null;
	private TreePropertiesPanel treePropertiesPanel = null;
	
	/**
	 * Set to 2 when a tree widget is installed and 0 when the fetch fails; setTreeStatus can also
	 * set it directly.
	 */
	private int treeStatus =  0;
	
	Object[] values;
	/**
	 * Built by createTreePropertiesPanel on the worker thread and shown in the error dialog when
	 * the fetch yields no widget.
	 */
	private String errorMessage = null;
	
	static final Category LOG = Category.getInstance(
	ObjectProperties.class.getName());
	

//	Constants

	static final int DEFAULT_PORT = 8080;

	/**
	 * Command-line names that main reads through Commandline; FLAGS holds the only short flag, -h,
	 * and OPTIONS is empty, so every option is a long one.
	 */
	static final String
		DEFAULT_HOST = "localhost",
		VERSION = "0.0.0-alpha0",
		HELP_FLAG = "h",
		HELP_LONG_FLAG = "help",
		VERSION_LONG_FLAG = "version",
		TRACE_LONG_FLAG = "trace",
		HOST_LONG_OPTION = "host",
		PORT_LONG_OPTION = "port",
		NODE_LONG_OPTION = "node",
		OPTION_LONG_OPTION = "option",
		LOG_CONFIG_LONG_OPTION = "logconfig",
		FLAGS = HELP_FLAG,
		OPTIONS = "",
		LONG_FLAGS[] = {
			HELP_LONG_FLAG,
			VERSION_LONG_FLAG,
			TRACE_LONG_FLAG
		},
		LONG_OPTIONS[] = {
			HOST_LONG_OPTION,
			PORT_LONG_OPTION,
			NODE_LONG_OPTION,
			OPTION_LONG_OPTION,
			LOG_CONFIG_LONG_OPTION
		},
		USAGE = "Usage: java com.syrerio.netview.objectproperties.client.ObjectProperties\n [-h | --help]\n [--host <hostnameOfWebServer>]\n [--port <portNumberOnWebServer>]\n [--node <hostnameOfTarget>]\n [--logconfig <log4jConfigFile>]\n [--trace]\n\nWhere:\n  -h, --help      display this help and exit\n      --host      name of host, default is `localhost'\n      --port      port number for web service on host, default is '8080'\n      --node      name of node to perform tests on\n      --option    option\n      --logconfig log4j configuration filename\n      --trace     turn on tracing (this flag is ignored when the 'logconfig' option is specified)";

	/**
	 * Builds the layout first, then sizes the panel from the shared preferredSize, falling back to
	 * 500 by 420 when no instance has been resized yet.
	 */
	public ObjectProperties() {
		super();
		setBorder(javax.swing.BorderFactory.createEmptyBorder(
												VERTICAL_MARGIN,
												HORIZONTAL_MARGIN,			
												VERTICAL_MARGIN,
												HORIZONTAL_MARGIN)
		);
		addControls();
		if (preferredSize != null ) {
			setPreferredSize(preferredSize);
		}
		else {
			setPreferredSize(
				new java.awt.Dimension(500,420));
		}
		// Each resize records this panel's current size in the static preferredSize: after one
		// panel is resized to 640 by 480, the next ObjectProperties is created with a preferred
		// size of 640 by 480.
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent theEvent) {
				if (preferredSize == null) {
					preferredSize = new Dimension();
				}
				preferredSize.width = getWidth();
				preferredSize.height = getHeight();
			}
		});
	}
	/**
	 * Starts with an empty TreePropertiesPanel in the centre, so the layout is complete before any
	 * widget is fetched; createTree later removes it, and the fetched or fallback panel takes its
	 * place.
	 */
	public void addControls() {
		this.upperPanel = new UpperPanel(this);
		treePropertiesPanel = new TreePropertiesPanel();
		this.setLayout(new BorderLayout(0,VERTICAL_GAP));
		this.add(this.upperPanel, BorderLayout.NORTH);
		this.add(this.treePropertiesPanel, BorderLayout.CENTER);
	}

	/**
	 * Runs on the worker thread started by createTree and makes the blocking widget request; here
	 * only the outcome is recorded, and every change to the component tree is posted to the event
	 * thread.
	 */
	public void createTreePropertiesPanel() {
		if (LOG.isDebugEnabled()) {
			LOG.debug("\ncreateTreePropertiesPanel " + this.getObjectName());
		}
		try {
			treePropertiesPanel = (TreePropertiesPanel)com.syrerio.netview.warf2.WARFUtil.getWidget(this.getProtocol(),
										getHostName(),
										getPort(),
										"ObjectProperties",
										"PropertySheetTree",
										this,
										this.getObjectName());
			// A fetch that returns null counts as a failure with a generic localized message and
			// falls into the error branch below.
			if (treePropertiesPanel == null) {
				errorMessage = ObjectPropertiesResourceBundle.getLocalizedString
								("com.syrerio.netview.unspecifiedfailure");
	    	}
		}
		catch (com.syrerio.netview.warf2.WARFException  we) {
			// HTTP 404 and 204 get localized messages naming the object, and the 204 message also
			// names the current user; any other error code shows the exception text.
			if (we.getErrorCode() == HttpURLConnection.HTTP_NOT_FOUND) {
					errorMessage = 	ResourceBundleHelper.format(
						"com.syrerio.netview.client.UIResourceBundle",
        				"com.syrerio.netview.client.scnotfound",
	 					new String[]{getObjectName()});
			}
			else if (we.getErrorCode() == HttpURLConnection.HTTP_NO_CONTENT) {
                errorMessage = ResourceBundleHelper.format(
                    "com.syrerio.netview.client.UIResourceBundle",
                    "com.syrerio.netview.client.scnocontent",
                    new String[]{getObjectName(),NetViewBase.getUserName()});
			}
			else {
				errorMessage = we.toString();
			}
			treePropertiesPanel = null;
		}
		catch (Exception e) {
			errorMessage = e.toString();
			treePropertiesPanel = null;
		}
		// On success, treeStatus becomes 2 and this panel starts listening for sheet selections
		// and double-clicks on the tree before the panel is shown.
		if (treePropertiesPanel != null) {
			this.treeStatus = 2;
			treePropertiesPanel.addSelectionChangeListener(this);
			treePropertiesPanel.getTree().addMouseListener(this);
			javax.swing.SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						upperPanel.saveObjectName();
						LOG.debug("===add treePanel"+treePropertiesPanel.getTree().getVisibleRowCount());
						add(treePropertiesPanel,BorderLayout.CENTER);
						validate();
						upperPanel.enableRefreshButton(true);
						upperPanel.enableObjectNameEntry(true);
						// Passes the stored option, such as a key selected in the previous tree,
						// to the new tree as the test to perform.
						if ( staticOption.length() !=0) {
							String[] argv = new String[] {staticOption};
							treePropertiesPanel.setTestToPerform(argv);
						}
						// The first sheet was selected while the tree was built, before this panel
						// listened to it: its test runs here unless selecting the option ran it.
						PropertySheet propertySheet = (PropertySheet)treePropertiesPanel.getSelectedPropertySheet();
						if (propertySheet != null && !propertySheet.isPreviouslyVisited()) {
							performTest(propertySheet);
						}
						setCursor(Cursor.getPredefinedCursor(
						Cursor.DEFAULT_CURSOR));
					}				
				}
			);

		}
		else {
			// On failure, an empty TreePropertiesPanel fills the centre so later calls on the tree
			// find a panel. The refresh button stays off, the name entry is re-enabled and focused
			// for another attempt, and the error appears in a modal dialog.
			treeStatus = 0;
			LOG.debug("\nfail to create TreePropertiesPanel");
			
			javax.swing.SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					treePropertiesPanel = new TreePropertiesPanel();
					LOG.debug("===add an empty panel"+
										treePropertiesPanel.getTree().getVisibleRowCount());

					add(treePropertiesPanel,BorderLayout.CENTER);
					validate();
					upperPanel.enableRefreshButton(false);
					upperPanel.enableObjectNameEntry(true);
					upperPanel.objectNameEntry.getComboBox().requestFocus();
					setCursor(Cursor.getPredefinedCursor(
					Cursor.DEFAULT_CURSOR));
					String title = UIResourceBundle.getLocalizedString(
						"com.syrerio.netview.client.error");
					javax.swing.JOptionPane.showMessageDialog(ObjectProperties.this,
															errorMessage,
															title,
															javax.swing.JOptionPane.ERROR_MESSAGE);
				}
			});
		}
	}
	/**
	 * Called when a new object name is chosen: records a generic computer symbol for that name
	 * with zero numeric fields, then rebuilds the tree for it.
	 */
	public void newNodeHasBeenSelected() {		if (LOG.isDebugEnabled()) {
			LOG.debug("\nnewNodeHasBeenSelected ");
		}
		setMapSymbol(new MapTreeSymbol(null,this.getObjectName(),
									   "Computer",
									   "Generic",
									   0, 0, 0, 0));
		createTree();
	}

	/**
	 * Clears the old tree and locks the controls on the event thread, then fetches the new widget
	 * on a separate thread so the network call does not block the UI. Off the event thread, the
	 * worker is started by the clearing runnable, so the fetch begins only after the clearing has
	 * run.
	 */
	private void createTree() {
		// On the event thread the clearing runs at once, and the worker started at the end of the
		// method follows it.
		if (javax.swing.SwingUtilities.isEventDispatchThread()) {
			if (treePropertiesPanel != null) {
				this.remove(treePropertiesPanel);
			}
			treePropertiesPanel = null;
			upperPanel.enableRefreshButton(false);
			upperPanel.enableObjectNameEntry(false);
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		else {
			javax.swing.SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (treePropertiesPanel != null) {
						remove(treePropertiesPanel);
					}
					treePropertiesPanel = null;
					upperPanel.enableRefreshButton(false);
					upperPanel.enableObjectNameEntry(false);
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					new Thread(new Runnable() {
						public void run() {
							createTreePropertiesPanel();
						}
					}).start();
				}
			});
			// Returns here so the worker is not started a second time, because the runnable above
			// starts it.
			return;
		}
		new Thread(new Runnable() {
				public void run() {
					createTreePropertiesPanel();
				}
		 }).start(); 
	}


	/**
	 * Stores the option in the shared staticOption before switching the target node, so the next
	 * tree built passes it on as the test to perform.
	 */
	public void performTest(String option, String node) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("\nperformTest (option: " + option + ", node: " + node + ")");
		}
		staticOption = option;
		resetTargetNode(node);
	}

	/**
	 * Builds a fresh property pane for the sheet's key, gives a general pane the sheet's
	 * additional value, attaches the pane to the sheet and runs its test; a null sheet does
	 * nothing.
	 */
	public void performTest(PropertySheet propertySheet) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("\nperformTest ( propertySheet key: "
				+ (propertySheet == null ? null : propertySheet.getKey()) + ")");
		}
		if (propertySheet != null) {		
			ObjPropPanel propertyPane = ObjPropPanel.createPropertyPane(
			                            propertySheet.getKey(), this);
			if (propertyPane instanceof ObjPropGeneral) {
				((ObjPropGeneral)propertyPane).setValues(
				propertySheet.getAdditionalValue());}
			propertySheet.addPropertyPane(propertyPane);
			propertyPane.performTest();
		}	
	}

	/**
	 * Runs the test of the sheet selected in the tree, then enables refresh only if that sheet is
	 * not busy; with no selection nothing runs and the button is left as it is.
	 */
	public void performSelectedTestIfPossible(boolean option) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("\nperformSelectedTestIfPossible ");
		}
		PropertySheet propertySheet = (PropertySheet)((UilTreePropertiesPanel)treePropertiesPanel).getSelectedPropertySheet();
		this.performTest(propertySheet);
		if (propertySheet != null) {
			this.upperPanel.enableRefreshButton(!propertySheet.isBusy());
		}
	}

	/**
	 * Points the panel at a node: stores it, puts the name in the entry, saves the name on the
	 * event thread and records a generic computer symbol for it.
	 */
	public void resetTargetNode(String targetNode) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("\nresetTargetNode ( node: " + targetNode + ")");
		}
		setTargetNode(targetNode);
		upperPanel.setObjectName(targetNode);
                
		// saveObjectName works on Swing components, so off the event thread it is posted there
		// instead of being run directly.
		if (javax.swing.SwingUtilities.isEventDispatchThread()) {
			upperPanel.saveObjectName();
		}
		else {
			javax.swing.SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					upperPanel.saveObjectName();
				}	
			});
		}
		setMapSymbol(new MapTreeSymbol(null,targetNode,
									   "Computer",
									   "Generic",
									   0, 0, 0, 0));
	}

	/**
	 * Reports a sheet's running state: enabled true means idle, so the refresh button is enabled
	 * and the sheet is marked not busy; the tree node for the key is then told that it changed.
	 */
	public void setStatus(String key, boolean enabled) {
		this.upperPanel.enableRefreshButton(enabled);
		((PropertySheet)((UilTreePropertiesPanel)treePropertiesPanel).getPropertySheet(key)).setBusy(!enabled);
		this.treePropertiesPanel.nodeHasChanged(key);
	}


	public void setMapSymbol(MapTreeSymbol symbol) {
		mapSymbol = symbol;
	}

	public MapTreeSymbol getMapSymbol() {
		return mapSymbol;
	}
	public String getObjectName() {
		return this.upperPanel.getObjectName();
	}
	public ObjectNameEntry getObjectNameEntry() {
		return upperPanel.objectNameEntry;
	}

	public MapTreeClient getMapTreeClient() {
		return mapTreeClient;
	}

	/**
	 * Enables or disables the tree and, recursively, every component in the selected sheet's
	 * content pane.
	 */
	public void setTreeEnabled(boolean option) {
			LOG.debug("setTreeEnabled: "+option);
		((UilTreePropertiesPanel)treePropertiesPanel).getTree().setEnabled(option);
		
		UilPropertySheet selectedPropertySheet = (PropertySheet)((UilTreePropertiesPanel)treePropertiesPanel).getSelectedPropertySheet();
		if (selectedPropertySheet != null) {	
			enableContainer(selectedPropertySheet.getContentPane(),
							option);
		}	
	}

	public void setTreeStatus(int option) {
		LOG.debug("setTreeStatus: "+option);
		treeStatus = option;
	}

	public int getTreeStatus() {
		return treeStatus;
	}


	/**
	 * Walks the container depth first, setting each component's enabled state; when disabled,
	 * tables also turn gray and lose column reordering, and when enabled they turn black and
	 * regain it. A null container is ignored.
	 */
	public void enableContainer(Container ct, boolean option) {
		if (ct != null) {
			Component[] comps = ct.getComponents();
			for ( int ii=0; ii< comps.length; ii++ ) {
				comps[ii].setEnabled(option);
				if (comps[ii] instanceof Container) {
					enableContainer((Container)comps[ii],
										option);
				}
				if (comps[ii] instanceof JTable) {
					JTable tb = ((JTable)comps[ii]);
					tb.setForeground((option) ? Color.black: Color.gray);
					tb.getTableHeader().setReorderingAllowed(option);
				}
			}
		}
	}

	/**
	 * Prints the message and terminates the VM with the given status.
	 */
	private static void exit(int status, String message) {
		System.out.println(message);
		System.exit(status);
	}
    
    public String getProtocol() {
		return this.protocol;
	}

	public void setProtocol(String protocol) {
		
		if (LOG.isDebugEnabled()) {
			LOG.debug("\nsetProtocol ( protocol: " + protocol + ")");
		}
        
		this.protocol = protocol;
	}

	public String getHostName() {
		return this.host;
	}

	public void setHostName(String host) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("\nsetHostName ( host: " + host + ")");
		}
		this.host = host;
	}

	public Integer getPort() {
		return this.port;
	}
	/**
	 * Both the Integer and int overloads store the same field; the Integer form stores null as
	 * given.
	 */
	public void setPort(Integer newPort) {
		if (LOG.isDebugEnabled()) {
				LOG.debug("\nsetPort ( port: " + newPort + ")");
		}
		this.port = newPort;
	}
   	public void setPort(int newPort) {
        
		if (LOG.isDebugEnabled()) {
			LOG.debug("\nsetPort ( port: " + newPort + ")");
		}
		this.port = new Integer(newPort);
	}

	/**
	 *	Sets the protocol, host name and port of the web service
	 *	from the given server info.
	*/
	public void setHostNameAndPort(com.syrerio.netview.util.ServerHostInfo newTargetInfo) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("\nsetHostNameAndPort");
		}
        
		// All three values are replaced together, from one server info object.
		this.protocol = newTargetInfo.getProtocol();
		this.host = newTargetInfo.getHostname();
		this.port = new Integer(newTargetInfo.getPort());
	}
	/**
	 *	Specifies the node name to perform property tests against.
	*/
	public void setTargetNode(String targetNode) {
		this.node = targetNode;
	}

	/**
	 * Applies HostName, Port and HostNameAndPort property changes.
	*/
	public void propertyChange(java.beans.PropertyChangeEvent evt) {
		// Only these three property names are handled and any other name is ignored; a new value
		// of the wrong type fails its cast with a ClassCastException.
		if (evt.getPropertyName().equals("HostName")) {
			this.setHostName((java.lang.String)evt.getNewValue());
		}
		else if (evt.getPropertyName().equals("Port")) {
			this.setPort((java.lang.Integer)evt.getNewValue());
		}
		else if (evt.getPropertyName().equals("HostNameAndPort")) {
			this.setHostNameAndPort((com.syrerio.netview.util.ServerHostInfo)evt.getNewValue());
		}
	}
		
	public void mouseClicked(MouseEvent e) {
		// Only a double-click acts: unlike a selection change, it reruns the selected sheet's test
		// even if the sheet was visited before.
		if(e.getClickCount() == 2) {
			PropertySheet propertySheet = (PropertySheet)((UilTreePropertiesPanel)treePropertiesPanel).getSelectedPropertySheet();
			if (LOG.isDebugEnabled()) {
				LOG.debug(
				"\nmouseDoubleClicked ( selectedKey: "
				+ (propertySheet == null ? null : propertySheet.getKey()) + ")");
			}
			if (propertySheet != null) {			
				performTest(propertySheet);

				this.upperPanel.enableRefreshButton(!propertySheet.isBusy());
			}
		}
	}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
		
	/**
	 * Accepts every requested selection change, because it never throws the veto exception.
	 */
	public void selectionChangeRequested(UilPropertiesPanel.SelectionEvent e) 
		throws UilPropertiesPanel.SelectionVetoException  {
	}
	/**
	 *	Runs the test of the newly selected sheet unless it was visited before.
	 */
	public void selectionChanged(UilPropertiesPanel.SelectionEvent e) {
		// Keeps the new key in staticOption so a rebuilt tree starts from the same test.
		String selectedKey = (String)e.getTo();
		staticOption = selectedKey;
		if (LOG.isDebugEnabled()) {
			LOG.debug("\nselectionChanged ( selectedKey: " + selectedKey + ")");
		}
		PropertySheet propertySheet = (PropertySheet)((UilTreePropertiesPanel)treePropertiesPanel).getPropertySheet(selectedKey);
		if (propertySheet != null) {
			// A sheet visited before is not retested, but the refresh button still follows its
			// busy state.
			if (!propertySheet.isPreviouslyVisited()) {
				performTest(propertySheet);		
			}
			this.upperPanel.enableRefreshButton(!propertySheet.isBusy());
		}
	}

	/**
	* Invoke to run a stand-alone test of a web service panel.
	* The web service host, port and node are taken from the command line.
	*/
	public static void main(String[] args) {

		// The port is always overwritten below, by the option or by DEFAULT_PORT, unless parsing
		// fails and the VM exits.
		String 	host = null, node = null;
		int 	port = 0;
        String option = "";

		try {

			
			// If the look and feel cannot be set, the failure is logged and the default look and
			// feel is kept.
			javax.swing.UIManager.setLookAndFeel("com.syrerio.pfdk.uil.plaf.UilTivoliLookAndFeel");
		}
		catch(Exception e) { LOG.error("main", e);	}


		/*
		 * Get command-line arguments.
		 */
		try {
			Commandline cmdLine = new Commandline(args, FLAGS, OPTIONS, LONG_FLAGS, LONG_OPTIONS);
            // A log4j configuration file takes precedence; without one, --trace selects all levels
            // and otherwise only warnings and above are logged, with a basic console setup in both
            // cases.
            if (cmdLine.hasOption(LOG_CONFIG_LONG_OPTION)) {
				org.apache.log4j.PropertyConfigurator.configure(
					cmdLine.getOption(LOG_CONFIG_LONG_OPTION));
			}
            else {
                if (cmdLine.hasOption(TRACE_LONG_FLAG)) {
                     org.apache.log4j.Category.getDefaultHierarchy().setThreshold(org.apache.log4j.Level.ALL);
                }  else {
                    org.apache.log4j.Category.getDefaultHierarchy().setThreshold(org.apache.log4j.Level.WARN);
                }
                org.apache.log4j.BasicConfigurator.configure();
			}
			if (cmdLine.hasOption(HELP_FLAG) || cmdLine.hasOption(HELP_LONG_FLAG)) {
                exit(0, USAGE);
			}
			if (cmdLine.hasOption(VERSION_LONG_FLAG)) {
                exit(0, VERSION);
			}
			if (cmdLine.hasOption(HOST_LONG_OPTION)) {
                host = cmdLine.getOption(HOST_LONG_OPTION);
			}
			else {
				// Without --host the local machine's host name is used, not DEFAULT_HOST.
				host = InetAddress.getLocalHost().getHostName();
			}
			if (cmdLine.hasOption(PORT_LONG_OPTION)) {
                // A non-numeric port throws NumberFormatException, which the catch below turns
                // into an exit with status 1 and the exception message.
                port = Integer.parseInt(cmdLine.getOption(PORT_LONG_OPTION));
			}
			else {
				port = DEFAULT_PORT;
			}
			if (cmdLine.hasOption(NODE_LONG_OPTION)) {
                node = cmdLine.getOption(NODE_LONG_OPTION);
			}
			if (cmdLine.hasOption(OPTION_LONG_OPTION)) {
                option = cmdLine.getOption(OPTION_LONG_OPTION);
			}
		}
		catch (Exception e){
             exit(1, e.getMessage());
		}

		ObjectProperties standalone = new ObjectProperties();
		standalone.setHostName(host);
		standalone.setPort(new Integer(port));
		com.syrerio.netview.client.ClosableFrame frame = new com.syrerio.netview.client.ClosableFrame(
                                        ObjectPropertiesResourceBundle.getLocalizedString(
		                                "com.syrerio.netview.displayName"));
     
		frame.getContentPane().add(standalone, BorderLayout.CENTER);
		frame.setSize(500, 420);
		// Installs a NetViewAuthenticator owned by the frame as the process-wide default, so
		// java.net connections that need credentials are answered through it.
		Authenticator.setDefault (new NetViewAuthenticator(frame));
		// Shown before the node is set: the name goes into the entry on the event thread, which
		// would deadlock with the frame's first layout on this thread.
		frame.setVisible(true);
		// With both a node and an option, the option's test is requested; with a node alone, only
		// the target is set.
		if ((node != null)&&(option.length() > 0)) {
			standalone.performTest(option,
			                       node);
		}
		if ((node != null)&&(option.length() == 0)) {
			standalone.resetTargetNode(node);
		}	
	}
}
