package com.syrerio.netview.diagnostics.client;

import com.syrerio.netview.auth.client.NetViewAuthenticator;
import com.syrerio.netview.client.ClosableFrame;
import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.client.global.NetView;
import com.syrerio.netview.diagnostics.DiagnosticsConstants;
import com.syrerio.netview.util.ObjectNameEntry;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.netview.util.ServerHostInfo;
import com.syrerio.netview.warf2.PropertySheet;
import com.syrerio.netview.warf2.TreePropertiesPanel;
import com.syrerio.netview.warf2.WARFException;
import com.syrerio.netview.warf2.WARFUtil;
import com.syrerio.pfdk.uil.propsheet.UilPropertiesPanel;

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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetAddress;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import org.apache.log4j.Category;
import org.place.pj.Commandline;

/**
 * The Diagnostics class provides the facility for
 * specifying and running api tests against a NetView Management
 * server.  The name or IP address of the managed node to test
 * must be specified in the UpperPanel entry field.  Once the name
 * or address has been entered, contextually meaningful tests can be
 * performed on it.
 */
public class Diagnostics extends JPanel
                         implements InternalFrameListener,
                                    MouseListener,
                                    PropertyChangeListener,
                                    UilPropertiesPanel.SelectionChangeListener
{
    /**
     * Vertical spacing between border and control(s)
     */
    private static final int VERTICAL_MARGIN = 5;
    /**
     * Horizontal spacing between border and control(s)
     */
    private static final int HORIZONTAL_MARGIN = 5;
    /**
     * The main command entry panel
     */
    private UpperPanel upperPanel;
    /**
     * The tree panel showing the available tests
     */
    private TreePropertiesPanel treePropertiesPanel;
    /**
     * The protocol for Warf2 to use
     */
    private String protocol = "http";
    /**
     * The hostname of the server running the NetView applications
     */
    private String host = null;
    /**
     * The port number of the server running the NetView applications
     */
    private Integer port = new Integer(DEFAULT_PORT);
    /**
     * The name of the general option to test with if the entry is
     * from the command-line
     */
    private String generalOption = "";
    /**
     * The name of the specific option to test with if the entry is
     * from the command-line
     */
    private String specificOption = "";
    /**
     * If an error occurs during initialization, this is set to the respective message
     */
    private String errorMessage;
    /**
     * Set to true once creation of the tree has been requested
     */
    private boolean activated = false;
    /**
     * The size of this Panel
     */
    static Dimension preferredSize;


    /**
     * Set to 2 after a tree is built and to 0 after a failed build. setTreeStatus can set any
     * other value.
     */
    private int treeStatus = 0;

    /**
     * createTree starts the background build only while this is true, and clears it before
     * starting the thread. Later calls to createTree start no new build unless
     * setFirstCreateTreePanel(true) is called first.
     */
    private boolean firstCreateTreePanel = true;

    /**
     * This is a slot for the Category.
     * Tracing information will be logged
     * under this class name.
     */
    static final Category LOG = Category.getInstance(Diagnostics.class.getName());

    /**
     * Web Server port
     */
    static       final int    DEFAULT_PORT         = 8080;
    /**
     * The default host for the test Panel
     */
    static       final String DEFAULT_HOST         = "localhost";
    /**
     * The Version (of this) application
     */
    static       final String VERSION              = "0.0.0-alpha0";
    static       final String HELP_FLAG            = "h";
    static       final String HELP_LONG_FLAG       = "help";
    static       final String VERSION_LONG_FLAG    = "version";
    static       final String TRACE_LONG_FLAG      = "trace";
    static       final String HOST_LONG_OPTION     = "host";
    static       final String PORT_LONG_OPTION     = "port";
    /**
     * Command-line option for specifing a specific test.
     */
    static       final String SPECIFIC_LONG_OPTION = "specific";
    /**
     * Command-line option for specifing a general test.
     */
    static       final String GENERAL_LONG_OPTION  = "general";
    /**
     * Command-line option for specifing the node of interest.
     */
    static       final String NODE_LONG_OPTION     = "node";
    /**
     * Command-line option for specifing the target node of interest
     * for routing tests.
     */
    static       final String TO_NODE_LONG_OPTION = "toNode";
    /**
     * Command-line option for specifing the log4j configuration file
     */
    static       final String LOG_CONFIG_LONG_OPTION = "logconfig";
    /**
     * A list of all the single character flags that can specified on the command-line.
     */
    static       final String FLAGS                = HELP_FLAG;
    /**
     * A list of all the single character opitons which require a value
     * that can specified on the command-line.
     */
    static       final String OPTIONS              = GENERAL_LONG_OPTION.substring(0, 1) +
                                                     SPECIFIC_LONG_OPTION.substring(0, 1) +
                                                     NODE_LONG_OPTION.substring(0, 1) +
                                                     HOST_LONG_OPTION.substring(0, 1) +
                                                     TRACE_LONG_FLAG.substring(0, 1);
    /**
     * A list of all the long (more than single character) flags that can specified on the command-line.
     */
    static       final String[] LONG_FLAGS          = { HELP_LONG_FLAG, VERSION_LONG_FLAG, TRACE_LONG_FLAG };
    /**
     * A list of all the long (more than single character) opitons which require a value
     * that can specified on the command-line.
     */
    static       final String[] LONG_OPTIONS        = { HOST_LONG_OPTION, PORT_LONG_OPTION,
                                                        SPECIFIC_LONG_OPTION, GENERAL_LONG_OPTION, NODE_LONG_OPTION,
                                                        TO_NODE_LONG_OPTION, LOG_CONFIG_LONG_OPTION };
    /**
     * The string used to display help, when requested via the usage method.
     */
    static       final String USAGE = "Usage: java com.syrerio.netview.maptree.client.Diagnostics\n"+
                                      " [-h | --help]\n"+
                                      " [--host <hostnameOfWebServer>]\n"+
                                      " [--port <portNumberOnWebServer>]\n"+
                                      " [--general <generalTest>]\n"+
                                      " [--specific <specificTest>]\n"+
                                      " [--node <nodeOrIPAddr>]\n"+
                                      " [--toNode <nodeOrIPAddr>]\n"+
                                      " [--logconfig <log4jConfigFile>]\n"+
                                      " [--trace]\n\n"+
                                      "  -h, --help      display this help and exit\n"+
                                      "      --host      name of host, default is `localhost'\n"+
                                      "      --port      port number for web service on host, default is '8080'\n"+
                                      "      --node      name of node to perform tests on\n"+
                                      "      --general   name of the general option to use\n"+
                                      "      --specific  name of the specific option to use\n"+
                                      "      --toNode    name of the \"to\" node when performing a \"Test\" -> \"Locate Route\"\n"+
                                      "      --logconfig log4j configuration filename\n"+
                                      "      --trace     turn on tracing (this flag is ignored when the 'logconfig' option is specified)";

    /**
     * Construct a Diagnostics()
     */
    public Diagnostics()
    {
        // Spacing between outer frame border and control(s)
        setBorder(BorderFactory.createEmptyBorder(VERTICAL_MARGIN, HORIZONTAL_MARGIN, VERTICAL_MARGIN, HORIZONTAL_MARGIN));

        // Add control(s)
        addControls(DiagnosticsResourceBundle.getLocalizedString("com.syrerio.netview.displayName"));

        // preferredSize is static, so a new Diagnostics opens at the size the last resized
        // instance had. Before any resize it starts at 525x380.
        if (preferredSize != null) {
            setPreferredSize(preferredSize);
        } else {
            setPreferredSize(new Dimension(525, 380));
        }

        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                LOG.debug("enter componentResized");
                // Created lazily on the first resize. From then on it is shared by all instances.
                if (preferredSize == null) {
                    preferredSize = new Dimension();
                }
                preferredSize.width = getWidth();
                preferredSize.height = getHeight();
                LOG.debug("exit componentResized");
            }

            public void componentShown(ComponentEvent e) {
                LOG.debug("enter componentShown");
                // Puts focus in the node entry whenever the panel is shown.
                getObjectNameEntry().getComboBox().requestFocus();
                validate();
                LOG.debug("exit componentShown");
            }
        });
    }


    /**
     * A method for adding controls to this class.
     * @param title - the title string
     */
    public void addControls(String title)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("\naddControls ( " + title + ")");
        }
        // Remember to call addSelectionChangeListener() once tree construction is done.
        upperPanel           = new UpperPanel(this);
        // An empty panel holds the center slot until createTreePropertiesPanel replaces it.
        treePropertiesPanel  = new TreePropertiesPanel();

        setLayout(new BorderLayout(0, 7));
        add(upperPanel, BorderLayout.NORTH);
        add(treePropertiesPanel, BorderLayout.CENTER);
    }

    public void createTreePropertiesPanel()
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("\ncreateTreePropertiesPanel ");
        }

        try {
            // This runs on the thread started in createTree, off the event dispatch thread. Every
            // Swing change below is therefore posted with invokeLater.
            treePropertiesPanel = (TreePropertiesPanel)WARFUtil.getWidget(getProtocol(), getHostName(),
                                            getPort(), "Diagnostics", "PropertySheetTree", this, getNameOrIPAddress());
            if(treePropertiesPanel == null){
                errorMessage = DiagnosticsResourceBundle.getLocalizedString("com.syrerio.netview.unspecifiedfailure");
            }
        } catch (WARFException e){
            // A 404 reports that the object was not found for the node. A 204 also names the
            // current user. Any other code shows the exception text as it is.
            if (e.getErrorCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                // The requested SC object was not available for some reason.
                errorMessage = ResourceBundleHelper.format("com.syrerio.netview.client.UIResourceBundle", "com.syrerio.netview.client.scnotfound", new String [] {getNameOrIPAddress()});
            }
            else if (e.getErrorCode() == HttpURLConnection.HTTP_NO_CONTENT) {
                // The requested node was not available for some reason.
                errorMessage = ResourceBundleHelper.format("com.syrerio.netview.client.UIResourceBundle", "com.syrerio.netview.client.scnocontent", new String [] {getNameOrIPAddress(), NetView.getUserName()});
            }
            else {
                errorMessage = e.toString();
            }
            // Forces the failure branch below, so an empty panel and the error dialog replace the
            // tree.
            treePropertiesPanel = null;
        }

        if (treePropertiesPanel != null){
            treeStatus = 2;
            treePropertiesPanel.addSelectionChangeListener(this);
            treePropertiesPanel.getTree().addMouseListener(this);

            /*
             * Added the tree Panel to the main UI Panel
             */
            SwingUtilities.invokeLater(new Runnable(){
                public void run()
                {
                    // This runs on the event dispatch thread. It is queued from the background
                    // thread that built the tree.
                    upperPanel.saveNameOrIPAddress();
                    add(treePropertiesPanel, BorderLayout.CENTER);
                    LOG.debug("======add tree panel");
                    validate();

                    // The selected sheet is cast to PropertySheet. Refresh is enabled only for
                    // exactly two options with a non-empty second one: {"a","b"} enables it, while
                    // {"a",""} and {"a"} do not.
                    String[] options = ((PropertySheet)treePropertiesPanel.getSelectedPropertySheet()).getOptions();
                    if(options != null && options.length == 2 && options[1].length() > 0) {
                        upperPanel.enableRefreshButton(true);
                    }
                    else {
                        upperPanel.enableRefreshButton(false);
                    }
                    // Re-enables the entry that createTree disabled.
                    upperPanel.enableNameOrIPAddressEntry(true);

                    /*
                     * This is the case : the API test was run from command line
                     */
                    if ((generalOption.length() != 0) && (specificOption.length() != 0)) {
                        // Command-line options are applied only when both are non-empty. They are
                        // then cleared so that a later rebuilt tree does not select the same test
                        // again.
                        String[] generalAndSpecific = {generalOption, specificOption};
                        treePropertiesPanel.setTestToPerform(generalAndSpecific);
                        // Set the general and specific to empty string
                        resetOptionValues();
                    }
                  
                    // Restores the cursor that createTree set to wait.
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            });
        }
        else {
            LOG.debug("\nfail to create TreePropertiesPanel");
            treeStatus = 0;
            // An empty placeholder keeps treePropertiesPanel non-null for the later calls that
            // dereference it without a check, such as setStatus and setTreeEnabled.
            treePropertiesPanel = new TreePropertiesPanel();

            /*
             * Added an empty tree Panel to the main UI Panel
             */
            SwingUtilities.invokeLater(new Runnable(){
                public void run()
                {
                    LOG.debug("===add an empty panel");
                    add(treePropertiesPanel, BorderLayout.CENTER);
                    validate();

                    upperPanel.enableRefreshButton(false);
                    upperPanel.enableNameOrIPAddressEntry(true);
                    upperPanel.nameOrIPAddressEntry.getComboBox().requestFocus();

                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

                    /*
                     * Displays a modal dialog to inform the user of new errors
                     */
                    String title = UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error");
                    // errorMessage was set on the background thread before this task was queued,
                    // so the dialog shows this build's failure text.
                    JOptionPane.showMessageDialog(Diagnostics.this, errorMessage, title, JOptionPane.ERROR_MESSAGE);
                }
            });
        }

    }

    public void createTree()
    {
        /*
         * Remove the tree panel if it's already shown
         */
        if ( treePropertiesPanel != null ) {
            // The old panel is removed before the field is cleared, so no stale tree stays in the
            // layout while the new one is built.
            remove(treePropertiesPanel);
        }

        treePropertiesPanel = null;

        // Input stays disabled and the wait cursor shows until the build task enables them again
        // and restores the default cursor.
        upperPanel.enableRefreshButton(false);
        upperPanel.enableNameOrIPAddressEntry(false);
        upperPanel.setTestToPerform(null, null);

        /*
         * Set the cursor to wait cursor
         */
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        activated = true;
        if (isFirstCreateTreePanel()) {
            /*
             * Set flag to false so next time we don't attempt this again
             */
            setFirstCreateTreePanel(false);

            /*
             * Build the tree panel for the selected node in the background
             */
            new Thread (new Runnable()
            {
                public void run()
                {
                    // The server request runs on its own thread so the event dispatch thread is
                    // not blocked while the tree is built.
                    createTreePropertiesPanel();
                }
            }).start();
        }
    }

    public boolean isFirstCreateTreePanel()
    {
        return firstCreateTreePanel;
    }

    public void setFirstCreateTreePanel(boolean firstCreateTreePanel)
    {
        this.firstCreateTreePanel = firstCreateTreePanel;
    }

    public void newNodeHasBeenSelected2()
    {
        if (LOG.isDebugEnabled()) {
            LOG.debug("\nnewNodeHasBeenSelected ");
        }
        createTree();
    }

    public void performTest(String generalOption, String specificOption, String nameOrIPAddress)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("\nperformTest( generalOption: " + generalOption + " specificOption: " + specificOption + ") " + nameOrIPAddress);
        }
        // A trailing "AD" is cut off before the name is used: "node1AD" becomes "node1". Only a
        // two-character suffix at the very end is removed.
        if (nameOrIPAddress.endsWith("AD")) {
            nameOrIPAddress = nameOrIPAddress.substring(0, nameOrIPAddress.length()-2);
        }
        // These are read later, when a tree build succeeds, to preselect the test. They are then
        // reset to empty.
        this.generalOption  = generalOption;
        this.specificOption = specificOption;
        upperPanel.setNameOrIPAddress(nameOrIPAddress);
        // saveNameOrIPAddress must run on the event dispatch thread. It is called directly when
        // already there, and queued otherwise.
        if (SwingUtilities.isEventDispatchThread()) {
            upperPanel.saveNameOrIPAddress();
        } 
        else {
            SwingUtilities.invokeLater(new Runnable () {
                public void run()
                {
                    upperPanel.saveNameOrIPAddress();
                }
            });
        }

    }

    public void performTest(PropertySheet propertySheet)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("\nperformTest ( propertySheet: " + propertySheet + ")");
        }

        if ( propertySheet != null )
        {
            String[] options  = propertySheet.getOptions();
            // Without options no pane is created and the status is left unchanged.
            if (options == null)
            {
                return;
            }
            // Each call attaches a new PropertyPane and marks the sheet busy. setStatus with false
            // is what clears busy and re-enables the buttons.
            PropertyPane propertyPane = new PropertyPane(propertySheet, this);
            propertySheet.addPropertyPane(propertyPane);
            setStatus(propertySheet, true);

            upperPanel.enableRefreshButton(false);
            upperPanel.enableToNameOrIPAddressEntry(false);

            // The test runs only with at least two options. A single option only gets a pane.
            if ( options.length > 1 )
            {
                propertyPane.performTest();
            }
        }
    }

    /**
     * Delegates to <code>UpperPanel.validateInput()</code> of the
     * <code>upperPanel</code> instance.
     *
     * @param doShowUserErrors A flag used to indicate if the user is to be shown an error
     *        dialog box explaining the cause of the invalid input field(s).
     * @return A true value if all the input are valid and a false value if the any or
     *         all the input is invalid.
     */
    public boolean isValidTest(boolean doShowUserErrors)
    {
        boolean validInput = upperPanel.validateInput(doShowUserErrors);

        if (LOG.isDebugEnabled())
        {
            LOG.debug("\nisValidTest ( doShowUserErrors: " + doShowUserErrors
                                                   + "\nreturns: " + validInput + ")");
        }

        return validInput;
    }


    /**
     * Performs a test on the visible node, if the test will be a valid one.
     */
    public void performSelectedTestIfPossible(boolean doShowUserErrors)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("\nperformSelectedTestIfPossible ( dowShowUserErrors: " + doShowUserErrors + ")");
        }

        // A sheet must be selected: its options are read without a null check.
        PropertySheet ps = (PropertySheet)treePropertiesPanel.getSelectedPropertySheet();
        // Get the general and specific options from the property sheet
        String[] generalAndSpecific = updateOptionValues(ps.getOptions());
        String generalOption  = generalAndSpecific[0].trim();
        String specificOption = generalAndSpecific[1].trim();

        if (isValidTest(doShowUserErrors))
        {
            // Both options must be non-empty after trimming, or nothing runs even when the input
            // is valid.
            if ( generalOption.length() > 0 && specificOption.length() > 0 )
            {
                performTest(ps);
            }
        }
    }


    /**
     * Called to indicate the start/end of a test on the specified node.
     *
     * @param propertySheet - the node as listed in tree panel
     * @param isBusy - true if test is is progress; false otherwise
     */
    public void setStatus(PropertySheet propertySheet, boolean isBusy)
    {
        // Buttons are re-enabled only when a test ends on the sheet that is still selected (same
        // object). A test that ends on another sheet only clears that sheet's busy flag.
        if (!isBusy && treePropertiesPanel.getSelectedPropertySheet() == propertySheet)
        {
            upperPanel.enableRefreshButton(true);
            upperPanel.enableToNameOrIPAddressEntry(true);
        }
        propertySheet.setBusy(isBusy);
        // Notifies the tree that the sheet changed, so its busy state is redrawn.
        treePropertiesPanel.nodeHasChanged(propertySheet);
    }

    public void setTreeEnabled(boolean isEnabled)
    {
        treePropertiesPanel.getTree().setEnabled(isEnabled);
        // Only the selected sheet's contents are enabled or disabled, along with the tree. A
        // missing selection skips that step.
        PropertySheet ps = (PropertySheet)treePropertiesPanel.getSelectedPropertySheet();
        if (ps != null) {
            enableContainer(ps.getContentPane(), isEnabled);
        }
    }

    public void setTreeStatus(int status)
    {
        treeStatus = status;
    }

    public int getTreeStatus()
    {
        return treeStatus;
    }

    /**
     * Recurses into every nested container, so a whole property sheet is enabled or disabled at
     * once. Tables are also greyed out, and their columns can be reordered only while enabled.
     */
    public void enableContainer(Container container, boolean isEnabled)
    {
        if ( container != null )
        {
            Component[] components = container.getComponents();
            for ( int i = 0; i < components.length; i++ )
            {
                components[i].setEnabled(isEnabled);
                if ( components[i] instanceof Container )
                {
                    enableContainer((Container)components[i], isEnabled);
                }
                if ( components[ i ] instanceof JTable)
                {
                  JTable jTable = (JTable)components[i];
                  jTable.setForeground(isEnabled ? Color.black : Color.gray);
                  jTable.getTableHeader().setReorderingAllowed(isEnabled);
                }
            }
        }
    }

    public ObjectNameEntry getObjectNameEntry()
    {
        return upperPanel.nameOrIPAddressEntry;
    }

    /**
     * Writes the specified message via <code>LOG.info</code>
     * and exits with the specified <code>exitCode</code>.
     * @param exitCode the integer exit code to be used in the call to <code>System.exit()</code>
     * @param message  the message to be logged at info level
     */
    private static void exit(int exitCode, String message)
    {
        // The message is written only when info logging is enabled. With info logging off, the
        // usage text is never shown, but the exit still happens.
        if ( LOG.isInfoEnabled() )
        {
            LOG.info(message);
        }
        System.exit(exitCode);
    }

    public String getNameOrIPAddress()
    {
        return upperPanel.getNameOrIPAddress();
    }


    public String getToNameOrIPAddress()
    {
        return upperPanel.getToNameOrIPAddress();
    }

    public String getProtocol()
    {
        return protocol;
    }

    public void setProtocol(String protocol)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("\nsetProtocol ( protocol:" + protocol + ")");
        }
        this.protocol = protocol;
    }

    public String getHostName()
    {
        return host;
    }

    public void setHostName(String host)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("\nsetHostName ( host:" + host + ")");
        }
        this.host = host;
    }

    public Integer getPort()
    {
        return port;
    }

    public void setPort(Integer port)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("\nsetPort ( port: " + port + ")");
        }
        this.port = port;
    }

    public void setPort(int port)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("\nsetPort ( port: " + port + ")");
        }
        this.port = new Integer(port);
    }

    public void setHostNameAndPort(ServerHostInfo serverHostInfo)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("\nsetHostNameAndPort" + serverHostInfo.getHostname());
        }
        // The protocol is taken from serverHostInfo as well, so this replaces the default "http".
        host = serverHostInfo.getHostname();
        port = new Integer(serverHostInfo.getPort());
        protocol = serverHostInfo.getProtocol();
    }

    public void toNameOrIPAddressEntryRequestFocus()
    {
        upperPanel.toNameOrIPAddressEntry.requestFocus();
    }

    //------------------------------------------------------------------------
    // InternalFrameListener methods
    //------------------------------------------------------------------------

    public void internalFrameActivated(InternalFrameEvent e)
    {
        LOG.debug("enter internalFrameActivated");
        // Activating the frame returns focus to the node entry.
        getObjectNameEntry().getComboBox().requestFocus();
        validate();
        LOG.debug("exit internalFrameActivated");
    }

    public void internalFrameClosed(InternalFrameEvent e)
    {
    }

    public void internalFrameClosing(InternalFrameEvent e)
    {
    }

    public void internalFrameDeactivated(InternalFrameEvent e)
    {
    }

    public void internalFrameDeiconified(InternalFrameEvent e)
    {
    }

    public void internalFrameIconified(InternalFrameEvent e)
    {
    }

    public void internalFrameOpened(InternalFrameEvent e)
    {
    }

    //------------------------------------------------------------------------
    // PropertyChangeListener methods
    //------------------------------------------------------------------------

    public void propertyChange(PropertyChangeEvent e)
    {
        // Property names are matched exactly. The new value must be a String for "HostName", an
        // Integer for "Port" and a ServerHostInfo for "HostNameAndPort", or the cast fails. Other
        // names are ignored.
        if (e.getPropertyName().equals("HostName"))
        {
            setHostName((String)e.getNewValue());
        }
        else if (e.getPropertyName().equals("Port"))
        {
            setPort((Integer)e.getNewValue());
        }
        else if (e.getPropertyName().equals("HostNameAndPort"))
        {
            setHostNameAndPort((ServerHostInfo)e.getNewValue());
        }
    }

    //------------------------------------------------------------------------
    // MouseListener methods
    //------------------------------------------------------------------------

    public void mouseClicked(MouseEvent e) {

        // Only a double click runs the test. Single clicks leave running to the selection handler.
        if ( e.getClickCount() == 2 )
        {
            PropertySheet ps = (PropertySheet)treePropertiesPanel.getSelectedPropertySheet();

            if (LOG.isDebugEnabled())
            {
                LOG.debug("\nmouseDoubleClicked ( selectedKey: "
                                                 + ((ps == null) ? null : ps.getKey()) + ")");
            }
            if ( ps != null )
            {
                // Get the general and specific options from the property sheet
                String[] generalAndSpecific = updateOptionValues(ps.getOptions());
                String generalOption  = generalAndSpecific[0].trim();
                String specificOption = generalAndSpecific[1].trim();
                
                upperPanel.setTestToPerform(generalOption, specificOption);
                if (isValidTest(true))
                {
                    if ( generalOption.length() > 0 && specificOption.length() > 0 )
                    {
                        performTest(ps);
                    }
                }
            }
        }
    }

    public void mouseEntered(MouseEvent e) {}

    public void mouseExited(MouseEvent e) {}

    public void mousePressed(MouseEvent e) {}

    public void mouseReleased(MouseEvent e) {}

    //------------------------------------------------------------------------
    // SelectionChangeListener methods
    //------------------------------------------------------------------------

    public void selectionChangeRequested(UilPropertiesPanel.SelectionEvent e)
        throws UilPropertiesPanel.SelectionVetoException
    {
    }


    private void resetOptionValues()
    {
        generalOption  = "";
        specificOption = "";
    }

    private String[] updateOptionValues(String[] options)
    {
        String[] generalAndSpecific = new String [2];

        // Exactly one or two options are kept. None, null or more than two give {"",""}. {"Ping"}
        // gives {"Ping",""}. The result always has two non-null slots.
        if (options == null || options.length == 0 || options.length > 2)
        {
            generalAndSpecific[0] = "";
            generalAndSpecific[1] = "";
        }
        else
        {
            if (options.length == 1)
            {
                generalAndSpecific[0] = options[0];
                generalAndSpecific[1] = "";
            }
            else
            {
                generalAndSpecific[0] = options[0];
                generalAndSpecific[1] = options[1];
            }
        }
        return generalAndSpecific;
    }

    public void selectionChanged(UilPropertiesPanel.SelectionEvent e)
    {
        String selectedKey = (String)e.getTo();

        if (LOG.isDebugEnabled())
        {
            LOG.debug("\nselectionChanged ( selectedKey: " + selectedKey + ")");
        }

        PropertySheet ps = (PropertySheet)treePropertiesPanel.getPropertySheet(selectedKey);

        if ( ps != null )
        {
            boolean enable;
            // Get the general and specific options from the property sheet
            String[] generalAndSpecific = updateOptionValues(ps.getOptions());
            String generalOption  = generalAndSpecific[0].trim();
            String specificOption = generalAndSpecific[1].trim();
            
            upperPanel.setTestToPerform(generalOption, specificOption);
            // The test runs automatically only on the first visit to a sheet, and validation runs
            // without error dialogs. A double click validates with dialogs and runs again on every
            // double click.
            if (!ps.isPreviouslyVisited() && isValidTest(false))
            {
                if ( generalOption.length() > 0 && specificOption.length() > 0 )
                {
                    performTest(ps);
                }
            }
            // Update the split pane of an existing property pane
            if ( ps.getPropertyPane() != null )
            {
                ((PropertyPane)ps.getPropertyPane()).updateSplitPane();
            }
            // For this test, disable the Refresh Button and move the focus
            // to the "to" entry while the input is invalid
            if (generalOption != null &&
                generalOption.equals(DiagnosticsConstants.GENERAL_OPTIONS[0]) &&
                specificOption != null &&
                specificOption.equals(DiagnosticsConstants.SPECIFIC_OPTIONS[0][5]) &&
                !upperPanel.validateInput(false)) {
                upperPanel.enableRefreshButton(false);
                upperPanel.toNameOrIPAddressEntry.getComboBox().requestFocus();
            }
            else {
              // Refresh is offered only when the sheet is idle and has a specific option.
              enable = !ps.isBusy() && specificOption.length() > 0;
              upperPanel.enableRefreshButton(enable);
            }
        }
    }


    /**
     * Provides a method to run the test panel tool as a standalone
     * Java application.
     *
     * @param args the standard set of string-based command-line arguments
     *             passed via a command line utility
     */
    public static void main (String args[])
    {
        try
        {
            // Set look and feel
            UIManager.setLookAndFeel("com.syrerio.pfdk.uil.plaf.UilTivoliLookAndFeel");
        }
        catch(Exception e)
        {
            // A look and feel that cannot be loaded is only logged, and startup continues with the
            // current one.
            Diagnostics.LOG.error("main", e);
        }
        String     host        = null;
        int        port        = 0;
        String     node        = "";
        String     generalOpt  = "";
        String     specificOpt = "";
        String     toNode      = null;
        Commandline commandline;

        /**
         * Extract values from the command-line using a third-party
         * command line parser.
         */
        try{
            // FLAGS is "h" and OPTIONS is built from the first letters of general, specific, node,
            // host and trace, giving "gsnht".
            commandline = new Commandline(args, FLAGS, OPTIONS, LONG_FLAGS, LONG_OPTIONS);

            if ( commandline.hasOption(HOST_LONG_OPTION) )
            {
                host = commandline.getOption(HOST_LONG_OPTION);
            }
            else
            {
                // Without --host, the name of the local machine is used, not DEFAULT_HOST.
                host = InetAddress.getLocalHost().getHostName();
            }

            if ( commandline.hasOption(PORT_LONG_OPTION) )
            {
                // A non-numeric port throws NumberFormatException, which the catch below turns
                // into exit status 1.
                port = Integer.parseInt(commandline.getOption(PORT_LONG_OPTION));
            }
            else
            {
                port = DEFAULT_PORT;
            }

            if (commandline.hasOption(GENERAL_LONG_OPTION))
            {
               generalOpt = commandline.getOption(GENERAL_LONG_OPTION);
            }

            if (commandline.hasOption(SPECIFIC_LONG_OPTION))
            {
               specificOpt = commandline.getOption(SPECIFIC_LONG_OPTION);

               // --specific without a value prints the usage and exits with status 0.
               if (specificOpt == null)
               {
                   exit(0, USAGE);
               }
            }

            if (commandline.hasOption(NODE_LONG_OPTION))
            {
               node = commandline.getOption(NODE_LONG_OPTION);
            }

            if (commandline.hasOption(TO_NODE_LONG_OPTION))
            {
               toNode = commandline.getOption(TO_NODE_LONG_OPTION);
            }
        }
        catch(Exception e)
        {
             // Any failure while parsing arguments ends the program with status 1 and the
             // exception message.
             exit(1, e.getMessage());
        }

        // Start the instance
        Diagnostics testPanel = new Diagnostics();
        // Host and port must be set before any tree is built, because createTreePropertiesPanel
        // reads them for the request.
        testPanel.setHostName(host);
        testPanel.setPort(new Integer(port));
        ClosableFrame testPanelFrame = new ClosableFrame(
                DiagnosticsResourceBundle.getLocalizedString("com.syrerio.netview.displayName"));
        testPanelFrame.getContentPane().add(testPanel, BorderLayout.CENTER);
        testPanelFrame.setSize(525, 400);
        testPanelFrame.setVisible(true);
        // Installed as the process-wide default, so java.net prompts for credentials through a
        // dialog owned by this frame.
        Authenticator authenticator = new NetViewAuthenticator(testPanelFrame);
        Authenticator.setDefault(authenticator);
        // The "to" node is set before the tree is built, so a preselected Locate Route runs to it.
        if (toNode != null) {
          testPanel.upperPanel.setToNameOrIPAddress(toNode);
        }
        // A test is requested from the command line only when --node is given. The general and
        // specific options may still be empty.
        if(node.length() > 0) {
          testPanel.performTest(generalOpt, specificOpt, node);
        }
    }

}
