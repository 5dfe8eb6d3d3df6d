/*
 * Runs an SNMP walk below the MIB tree node held by a browser folder and fills a scrollable panel
 * with one name/value row per returned instance. The methods rely on a call order: initService
 * fetches the metadata service, SNMP service and session from the browser root (or marks the panel
 * canceled), initialize creates the walk and stop buttons and lays out the panel, and refresh
 * clears the panel and then calls walk. walk sends repeated getNext requests, feeding each
 * response back as the next request. It stops on the stop flag, on thread interruption, on an
 * error value, or at the first OID outside the starting subtree. For each row it builds a symbolic
 * name with findOIName and picks an input widget from the object's MIB type, handing every Swing
 * change to the event dispatch thread.
 */
package com.syrerio.netview.snmp.mibbrowser;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.snmp.modules.common.HTTPProxyException;
import com.syrerio.netview.snmp.modules.mibservice.client.MibServiceHTTPProxy;
import com.syrerio.netview.snmp.modules.snmpservice.client.SnmpServiceHTTPProxy;
import com.syrerio.pfdk.uil.util.UilButtonPanel;
import com.syrerio.pfdk.uil.util.UilTitledPanel;

import ibm.nways.jdm.common.NoSuchInstance;
import ibm.nways.jdm.common.NoSuchObject;
import ibm.nways.jdm.common.NotSupported;
import ibm.nways.jdm.common.Null;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.SendError;
import ibm.nways.jdm.common.SessionClosed;
import ibm.nways.jdm.common.Timeout;
import ibm.nways.jdm.eui.Correspondence;
import ibm.nways.jdm.eui.JDMChoice;
import ibm.nways.jdm.eui.JDMInput;
import ibm.nways.jdm.eui.StringInputRO;
import ibm.nways.jdm.eui.TwoColumnLayout;
import ibm.nways.jdm.mib.MibOITreeNode;
import ibm.nways.jdm.mib.MibObject;
import ibm.nways.jdm.mib.MibValueSubtype;
import ibm.nways.jdm.snmp.RemoteSession;
import ibm.nways.jdm.snmp.SnmpVarBind;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Point;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.apache.log4j.Category;

/**
 * Panel that performs an SNMP walk of the subtree below a browser folder
 * and lists each returned instance with its value.
 */
public class BrowserWalkPanel extends JPanel
                              implements BrowserClientResourceBundle.Keys {

    /**
     * log4j category for this class; every log.debug call below is wrapped in isDebugEnabled, so
     * its message string is only built when debug logging is on.
     */
    static final Category log = Category.getInstance(BrowserWalkPanel.class.getName());

    private static boolean debug  = false;
    /**
     * Metadata proxy, used both to turn dotted OIDs into symbolic names and to look up MIB tree
     * nodes and objects for each returned instance.
     */
    private MibServiceHTTPProxy service = null;
    /**
     * Proxy that carries out the getNext requests; every request passes the session field along
     * with it.
     */
    private SnmpServiceHTTPProxy snmp = null;
    /**
     * Re-read from the root after resetSessionIfNeeded in both initService and walk, so it holds
     * whatever session the root has after a reset.
     */
    private RemoteSession session = null;
    /**
     * Browser root; besides the services it gives access to root.root, through which errors are
     * reported and popups are parented.
     */
    private Browser root = null;

    private JScrollPane displayPane = null;
    /**
     * Outer area: the scroll pane sits in the center and the button row at the bottom; this is the
     * component handed to the console.
     */
    private JPanel displayArea = new JPanel();
    /**
     * Receives the result rows, two components per row (name label, then value widget or message
     * label).
     */
    private UilTitledPanel displayPanel = new UilTitledPanel();
    private UilButtonPanel displayButtons = new UilButtonPanel();
    private JButton displayWalkButton;
    private JButton displayStopButton;
    private MibOITreeNode node;
    private MibObject itemobj;

    private MibOITreeNode entryNode;
    private MibObject entryItemobj;

    BrowserFolder folder = null;
    CardLayout manager = null;
    private BrowserConsole console = null;

    /**
     * Widget class chosen for the current row, found by reflection from the object's MIB type.
     */
    Class widgetClass;
    /**
     * Widget for the current row; written on the walk thread and read inside the event-thread
     * runnable, which is only safe because invokeAndWait blocks the walk thread until that row has
     * been added.
     */
    JDMInput valueValue;
    private String name;
    /**
     * Value of the current row, shared with the event-thread runnable in the same way as
     * valueValue.
     */
    private Object value;
    /**
     * Symbolic name of the walk's start OID; findOIName stops prefixing ancestor names when it
     * reaches the node with this name.
     */
    private String startSym;
    /**
     * Stop request polled at the top of each walk iteration; the Boolean is replaced on every set,
     * so the separate final stopWalkLock guards it.
     */
    private Boolean stopWalk = new Boolean(false);
    private final Object stopWalkLock = new Object();
    /**
     * Set by initService when the root can give no SNMP session.
     */
    private boolean canceled = false;

    // synchronized accessor
    public void setStopWalk(boolean stop) {
        // Setting true ends walk's loop at its next check, before another getNext is sent; walk
        // itself resets the flag to false when it starts and again in its finally block.
        synchronized(stopWalkLock) { stopWalk = new Boolean(stop); }
    }

    // synchronized accessor
    public boolean getStopWalk() {
        synchronized(stopWalkLock) { return stopWalk.booleanValue(); }
    }

    /**
     * BrowserWalkPanel constructor.
     */
    public BrowserWalkPanel(BrowserFolder folder, BrowserConsole console) {
        // The panel is laid out with a CardLayout, kept in the manager field.
        manager = new CardLayout();
        setLayout(manager);
        this.folder = folder;
        // The folder's user object is the MIB tree node that the walk starts from.
        this.entryNode = (MibOITreeNode)folder.getUserObject();
        this.console = console;
    }

    public void setCanceled() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Obtains the metadata service, the SNMP service and the SNMP session
     * from the browser root. Marks the panel canceled if no session is available.
     */
    protected void initService() {

        // All services and the session come from the browser root that owns the folder.
        root = folder.getBrowserRoot();

        service = root.getMetadataService();
        snmp = root.getSnmpService();
        session = root.getSnmpSession();
        // The session read just above is replaced by this second read, so the field holds the
        // session that exists after any reset.
        root.resetSessionIfNeeded();
        session = root.getSnmpSession();
        // Callers can test isCanceled to learn that no walk can be run.
        if(session == null) {  // no session available
            setCanceled();
            return;
        }
    }

    // Creates the walk and stop buttons and builds the walk panel.
    protected void initialize() {

        // Expects initService to have run; service, snmp and session are only set there.
        if (log.isDebugEnabled())
            log.debug("SNMP Session = " + session);
        if (log.isDebugEnabled())
            log.debug("SNMP Service = " + snmp);
        // node is assigned only on this branch, and buildWalkPanel reads node.oi.name for the
        // title, so a non-null service is needed before the panel is built.
        if (service != null) {
            this.node = (MibOITreeNode)folder.getUserObject();
            String name = node.oi.name;
            String moduleName = node.oi.getModuleName();
        }

        // Both buttons share the folder as their action listener, which tells them apart by the
        // action commands "walk" and "stop".
        displayWalkButton = new JButton(getNLSString ("com.syrerio.netview.snmp.mibbrowser.walkButton"));
        displayWalkButton.setActionCommand("walk");
        displayWalkButton.addActionListener(folder);
        BrowserClientResourceBundle.setMnemonicFor(displayWalkButton,"com.syrerio.netview.snmp.mibbrowser.walkButton");
        displayStopButton = new JButton(getNLSString ("com.syrerio.netview.snmp.mibbrowser.stopButton"));
        displayStopButton.setActionCommand("stop");
        displayStopButton.addActionListener(folder);
        BrowserClientResourceBundle.setMnemonicFor(displayStopButton,"com.syrerio.netview.snmp.mibbrowser.stopButton");

        buildWalkPanel();

    }

    /**
     * Builds the area that shows the walk results together with the
     * walk and stop buttons, and adds it to the console.
     */
    private void buildWalkPanel() {

        // Set up a TitledPanel
        displayPanel.setOpaque(true);
        // BorderLayout lets the scroll pane take the center and keeps the buttons at the bottom
        // edge.
        displayArea.setLayout(new BorderLayout());
        displayPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        // Rows are added as name/value pairs, matching this two-column layout.
        displayPanel.setLayout(new TwoColumnLayout());
        displayButtons.add(displayWalkButton);
        displayButtons.add(displayStopButton);

        // Create the title of the node and display it for the user
        displayPanel.setTitle(node.oi.name);

        //Create a scrolled pane to display the results
        displayPane = new JScrollPane(displayPanel);
        // Wrapping displayPanel in a scroll pane lets walk scroll to the newest row through its
        // viewport.
        displayArea.add(displayPane, BorderLayout.CENTER );
        displayArea.add(displayButtons, BorderLayout.SOUTH);
        displayPanel.validate();
        displayArea.validate();
        // The finished area is shown by handing it to the console.
        console.addContents(displayArea);
        // Leaves the row panel empty so the first walk starts with no rows.
        displayPanel.removeAll();
        // The initial state assumes a walk is about to run: walk is disabled and stop enabled
        // until walk's finally block swaps them back.
        displayWalkButton.setEnabled(false);
        displayStopButton.setEnabled(true);
        displayButtons.validate();
    }

    /**
     * SNMP Walk the subtree at the specified OID
     * When entering this method, assume the panel is empty.
     * Enumerate the subtree, putting each OI and its value in the panel.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void walk() {
        // Expects the panel to be empty; refresh clears it before calling this method.
        if (log.isDebugEnabled()) log.debug("WalkPanel walk enter");

        // try to shorten takedown time
        if (Thread.interrupted()) return;

        // Progress text is shown through the console, which skips it when the thread is
        // interrupted.
        displayMsg(getNLSString ("com.syrerio.netview.snmp.mibbrowser.walkingSnmpTree"));

        // re-establish the session if needed
        root.resetSessionIfNeeded();
        // A missing session ends the walk before anything is added to the panel; the stop flag is
        // cleared and the buttons are restored on the event thread.
        session = root.getSnmpSession();
        if( session == null ) {
            setStopWalk(false);

            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    displayWalkButton.setEnabled(true);
                    displayStopButton.setEnabled(false);
                }
            });

            if (log.isDebugEnabled()) log.debug("WalkPanel walk exit, no session");
            return;
        }

        folder.getBrowserRoot();
        // Becomes true once any row or error row has been shown; if it stays false, a "no values
        // returned" row is added after the loop.
        boolean gotResults = false;

        try {
            // Dotted-decimal OID of the folder's node, used both as the first request and as the
            // subtree prefix.
            String startOid = ((MibOITreeNode)folder.getUserObject()).getOI().getValue();
            // A null symbolic name means the metadata service does not know the start OID; the
            // walk then shows an error and returns, and the finally block still restores the
            // buttons.
            startSym = service.OIDottedDecimalToSymbolic( startOid );

            if (log.isDebugEnabled()) log.debug("startOi="+startOid+" startSym="+startSym);

            if( startSym == null ) {

                // try to shorten takedown time
                if (Thread.interrupted()) return;

                displayMsg(Browser.DISPLAY_MIBTREE_ERROR);

                log.error("Walk failed. No object identifier for " +
                                   startOid + ". " + Browser.LOG_MIBTREE_ERROR);
                BrowserErrorPopup.showMessageDialog(root.root, Browser.POPUP_MIBTREE_ERROR, null, JOptionPane.ERROR_MESSAGE);

                return;
            }

            // Do the walk
            String oi = startOid;

            // The request holds a single varbind; after each step it is replaced by the response
            // vector, so the next getNext continues from the last OID returned.
            Vector<SnmpVarBind> request = new Vector<SnmpVarBind>();
            request.addElement(new SnmpVarBind(new OID(oi)));
            setStopWalk(false);

            // Thread.interrupted both tests and clears the interrupt flag, so an interrupt seen
            // here ends the loop without being seen by later checks.
            while( getStopWalk() == false && !Thread.interrupted() ) {

                if (log.isDebugEnabled())
                    log.debug("walk request="+request );

                Vector result = null;

                try {
                    // Any failure here ends the walk: when the thread is interrupted it only goes
                    // to the debug log, otherwise it is reported through the root.
                    result = snmp.getNext( session, request );
                }
                catch( HTTPProxyException httpException ) {

                    // try to shorten takedown time
                    if (Thread.interrupted()) {
                        if(log.isDebugEnabled())
                            log.error("Caught error while thread interrupted: "+httpException+
                                                   " - "+httpException.toDisplayString()+", return code="+
                                                   httpException.getReturnCode(), httpException);
                        return;
                    }
                    root.root.reportHTTPErrorIfNotClosed(httpException, true);
                    return;
                }
                catch( Exception e ) {

                    // try to shorten takedown time
                    if (Thread.interrupted()) {
                        if(log.isDebugEnabled()) log.error("Caught error while thread interrupted: "+e, e);
                        return;
                    }
                    root.root.reportMiscErrorIfNotClosed(e);
                    return;
                }
                // A null response is treated as the end of the data; with no rows shown yet, the
                // "no values returned" row follows.
                if (result == null) {
                    if (log.isDebugEnabled()) log.debug("getNext returned null");
                    name = getNLSString ("com.syrerio.netview.snmp.mibbrowser.endOfQuery");
                    break;
                }

                if (log.isDebugEnabled()) log.debug("walk result="+result);

                // Only the first varbind is read, matching the single-varbind request.
                SnmpVarBind newVarBind = (SnmpVarBind) result.get( 0 );
                String newOi = newVarBind.getOID().toString();

                // check once more before launching into potentially very long search
                if (Thread.interrupted()) {
                    if (log.isDebugEnabled())
                        log.debug("WalkPanel interrupted before looking for end of listing");
                    return;
                }

                if (newOi.equals(startOid) || newOi.startsWith(startOid + ".")) {
                    gotResults = true;

                    Object myValue = newVarBind.get_value();
                    value = myValue;
                    if (log.isDebugEnabled())
                        log.debug("walk, value= "+value);

                    // Display name built from the metadata, e.g. "ent.col.7"; findOIName falls
                    // back to the dotted OID if it cannot build one.
                    final String finNameWithDot = new String(findOIName(newOi, service));
                    name = finNameWithDot;

                    if (log.isDebugEnabled())
                        log.debug("findOIName returned="+finNameWithDot);

                    // Looks for metadata by dropping trailing components: "1.2.3.1.2.7", then
                    // "1.2.3.1.2", and so on; myMTNode stays null if no prefix down to a single
                    // component is known.
                    MibOITreeNode myMTNode = null;
                    String searchOid = newOi;
                    while (myMTNode == null) {
                        try {

                            // try to shorten takedown time
                            if (Thread.interrupted()) {
                                if(log.isDebugEnabled())
                                    log.debug("WalkPanel interrupted while looking for MIB metadata");

                                return;
                            }

                            myMTNode = service.getOITreeNode(searchOid);

                            if (myMTNode == null) {
                                int lastDot = searchOid.lastIndexOf('.');
                                if (lastDot != -1)
                                    searchOid = searchOid.substring(0, lastDot);
                                else break;
                            }
                        }
                        catch( HTTPProxyException httpException ) {

                            // try to shorten takedown time
                            if (Thread.interrupted()) {
                                if(log.isDebugEnabled())
                                    log.error("Caught error while thread interrupted: "+httpException+
                                                           " - "+httpException.toDisplayString()+", return code="+
                                                           httpException.getReturnCode(), httpException);
                                return;
                            }
                            root.root.reportHTTPErrorIfNotClosed(httpException, true);
                            return;
                        }
                        catch( Exception e ) {

                            // try to shorten takedown time
                            if (Thread.interrupted()) {
                                if(log.isDebugEnabled())
                                    log.error("Caught error while thread interrupted: "+e, e);
                                return;
                            }
                            root.root.reportMiscErrorIfNotClosed(e);
                            return;
                        }
                    }

                    MibObject myObject = null;
                    // The module and name of the matched node identify the MibObject whose type
                    // decides the value widget.
                    if (myMTNode != null) {
                        String subName = myMTNode.oi.name;
                        String subModuleName = myMTNode.oi.getModuleName();
                        try {
                            myObject = service.getObject(subModuleName, subName);
                        }
                        catch( HTTPProxyException httpException ) {

                            // try to shorten takedown time
                            if (Thread.interrupted()) {
                                if(log.isDebugEnabled())
                                    log.error("Caught error while thread interrupted: "+httpException+
                                                           " - "+httpException.toDisplayString()+", return code="+
                                                           httpException.getReturnCode(), httpException);
                                return;
                            }
                            root.root.reportHTTPErrorIfNotClosed(httpException, true);
                            return;
                        }
                        catch( Exception e ) {

                            // try to shorten takedown time
                            if (Thread.interrupted()) {
                                if(log.isDebugEnabled())
                                    log.error("Caught error while thread interrupted: "+e, e);
                                return;
                            }
                            root.root.reportMiscErrorIfNotClosed(e);
                            return;
                        }
                    }
                    else {
                        if (log.isDebugEnabled())
                            log.debug("walk, no MIB Metadata for OID= "+newOi);
                    }

                    // A response OID equal to the request OID means the agent made no progress;
                    // the flag is set so this row is still shown and the loop then ends at its
                    // next check.
                    OID requestOID = request.elementAt(0).getOID();
                    OID resultOID = ((SnmpVarBind) result.elementAt(0)).getOID();
                    if (resultOID.compareTo( requestOID ) == 0)  {

                        if (log.isDebugEnabled())
                            log.debug("walk, response OID matches request OID= "+resultOID);
                        setStopWalk(true);  // out of data for this subtree
                    }

                    // The response vector becomes the next request.
                    request = result;

                    // done massaging return value, now go show results
                    if( !(myValue instanceof NotSupported) &&
                        !(myValue instanceof Timeout) &&
                        !(myValue instanceof SessionClosed) &&
                        !(myValue instanceof Null) &&
                        !(myValue instanceof SendError) &&
                        !(myValue instanceof NoSuchObject) &&
                        !(myValue instanceof NoSuchInstance)
                      ) {

                        // Widget class name is "ibm.nways.jdm.eui." plus the name Correspondence
                        // gives for the object's type; it is created by reflection and any failure
                        // ends the walk.
                        if( myObject != null ) {
                            try {
                                widgetClass =
                                    Class.forName("ibm.nways.jdm.eui."+
                                                   Correspondence.euiClass(myObject.type, 2));
                                valueValue = (JDMInput) widgetClass.newInstance();

                                // Choice widgets get the label and integer value pairs of the
                                // type's value subtype, in enumeration order; i keeps the two
                                // arrays parallel.
                                if (valueValue instanceof JDMChoice) {
                                    MibValueSubtype myValueSubtype = myObject.type.getValueSubtype();
                                    if (myValueSubtype != null) {
                                        String[] choices = new String[myValueSubtype.size()];
                                        int[] values = new int[myValueSubtype.size()];
                                        Enumeration choiceEnum = myValueSubtype.keys();
                                        int i = 0;
                                        while (choiceEnum.hasMoreElements()) {
                                            String choice = (String) choiceEnum.nextElement();
                                            choices[i] = choice;
                                            int val = ((Integer) myValueSubtype.getValue(choice)).intValue();
                                            values[i++] = val;
                                        }
                                        ((JDMChoice) valueValue).initJDMChoices(choices, values, null);
                                    }
                                }
                            } catch (Exception e) {

                                // try to shorten takedown time
                                if (Thread.interrupted()) {
                                    if(log.isDebugEnabled())
                                        log.error("Caught error while thread interrupted: "+e, e);
                                    return;
                                }
                                root.root.reportMiscErrorIfNotClosed(e);
                                return;
                            }
                        } else {
                            if (log.isDebugEnabled())
                                log.debug("walk, itemobj is null for "+this.name);

                            // With no MIB object to describe the value, a read-only string widget
                            // is used.
                            valueValue = new StringInputRO();
                        }

                        try {
                            // Rows are added on the event dispatch thread; waiting here keeps the
                            // shared value and valueValue fields from being overwritten by the
                            // next row before this one is drawn.
                            SwingUtilities.invokeAndWait(new Runnable() {
                                public void run() {
                                    // Name label first, then the value or message component, so
                                    // each row fills both layout columns.
                                    displayPanel.add(new JLabel(new String(finNameWithDot)));

                                    // A null value or widget is shown as the "no values" label,
                                    // keeping the pair complete.
                                    if(value != null && valueValue != null) {
                                        if (log.isDebugEnabled()) {
                                            if (value instanceof OctetString) {
                                                log.debug("walk run, value= "+
                                                                 ((OctetString)value).toDisplayString());
                                            }
                                            else {
                                                log.debug("walk run, value= "+value);
                                            }
                                        }
                                        // Printable octet strings are passed to the widget as
                                        // text; other octet strings and all other types are passed
                                        // as the raw value object.
                                        if (value instanceof OctetString) {
                                            if (((OctetString)value).isDisplayString()) {
                                                valueValue.setValue(((OctetString)value).toDisplayString());
                                            }
                                            else {
                                                valueValue.setValue(value);
                                            }
                                        }
                                        else {
                                            valueValue.setValue(value);
                                        }
                                        displayPanel.add((Component)valueValue);
                                    }
                                    else {
                                        JLabel label = new JLabel(getNLSString ("com.syrerio.netview.snmp.mibbrowser.noValues"));
                                        displayPanel.add(label);
                                    }

                                    // Scrolls so the newest rows are visible: y = max(panel y,
                                    // panel height − viewport height); e.g. a 800-pixel panel in a
                                    // 300-pixel viewport gives 500, and a panel shorter than the
                                    // viewport gives a negative difference, so the panel's own y
                                    // is used.
                                    JViewport port = displayPane.getViewport();
                                    port.setViewPosition(new Point(displayPanel.getX(),
                                                                   Math.max(displayPanel.getY(),
                                                                            displayPanel.getHeight()-port.getHeight())));

                                    displayPanel.validate();
                                    displayArea.validate();
                                }
                            });
                        }
                        catch (InterruptedException e) {
                            if(log.isDebugEnabled()) log.warn(e);

                            return;
                        }
                        catch (java.lang.reflect.InvocationTargetException e) {

                            // try to shorten takedown time
                            if (Thread.interrupted()) {
                                if(log.isDebugEnabled())
                                    log.error("Caught error while thread interrupted: "+e, e);
                                return;
                            }
                            root.root.reportMiscErrorIfNotClosed(e);
                            return;
                        }

                        // Returns to the loop condition, where a stop flag set at the OID match
                        // takes effect.
                        continue;
                    }

                    // Reached only when the value is one of the error markers NotSupported,
                    // Timeout, SessionClosed, Null, SendError, NoSuchObject or NoSuchInstance.
                    String errName = finNameWithDot;

                    String errMsg = null;
                    
                    // Each marker maps to its own localized message; Null uses the generic client
                    // error string.
                    if (myValue instanceof NotSupported)
                        errMsg = BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.not_supported");
                    else if (myValue instanceof Timeout)
                        errMsg = BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.timeout");
                    else if(  myValue instanceof SessionClosed )
                        errMsg = BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.session_closed");
                    else if( myValue instanceof SendError )
                        errMsg = BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.send_error");
                    else if( myValue instanceof NoSuchObject )
                        errMsg = BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.no_such_object");
                    else if( myValue instanceof NoSuchInstance )
                        errMsg = BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.no_such_instance");
                    else if( myValue instanceof Null )
                        errMsg = UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error");

                    // try to shorten takedown time
                    if (Thread.interrupted()) {
                        if (log.isDebugEnabled())
                            log.error("walk() noticed thread interrupted during error: "+errMsg);

                        return;
                    }

                    // Final copy for the anonymous runnable, because errMsg is reassigned below
                    // for the popup.
                    final String errMsgFin = errMsg;
                    // The error row is queued with invokeLater, so the walk thread does not wait
                    // for it before the popup.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            displayPanel.add(new JLabel(new String(errName)));
                            displayPanel.add(new JLabel(errMsgFin));
                            displayPanel.validate();
                            displayArea.validate();
                        }
                    });

                    // Only the popup gets the longer timeout text; the panel row keeps the short
                    // message already captured in errMsgFin.
                    if (myValue instanceof Timeout)
                        errMsg = new StringBuffer().
                                    append(BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.timeout")).
                                    append("\n\n").
                                    append(BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.timeout_clarify")).
                                    toString();

                    // After the popup the walk stops; gotResults is set so the "no values
                    // returned" row is not added as well.
                    BrowserErrorPopup.showMessageDialog(this,errMsg,
                                                  null,JOptionPane.WARNING_MESSAGE);
                    gotResults = true;
                    setStopWalk(true);
                    break;
                }
                // Reached when the response OID lies outside the starting subtree, the normal end
                // of a walk.
                if (log.isDebugEnabled())
                    log.debug("getNext returned oid after requested newOI="+
                                         newOi);
                name = getNLSString ("com.syrerio.netview.snmp.mibbrowser.endOfQuery");
                break;
            }
            // No rows were shown: a message plus an empty label keeps the two-components-per-row
            // pattern.
            if(!gotResults) {

                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        displayPanel.add(new JLabel(BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.no_values_returned")));
                        displayPanel.add(new JLabel(""));
                        displayPanel.validate();
                        displayArea.validate();
                    }
                });

                if (log.isDebugEnabled()) log.debug("exit !gotResults");
            }

        } catch (HTTPProxyException httpException) {

            // try to shorten takedown time
            if (Thread.interrupted()) {
                if(log.isDebugEnabled())
                    log.error("Walk caught HTTP exception while thread interrupted: "+httpException+
                                           " - "+httpException.toDisplayString()+", return code="+
                                           httpException.getReturnCode(), httpException);
                return;
            }
            root.root.reportHTTPErrorIfNotClosed(httpException, true);
            return;

        } catch (Throwable e) {

            // try to shorten takedown time
            if (Thread.interrupted()) {
                if(log.isDebugEnabled())
                    log.error("Walk caught exception while thread interrupted: "+e, e);
                return;
            }
            root.root.reportMiscErrorIfNotClosed(e);
            return;
        }
        finally {
            // Runs on every exit, including the early returns, so the stop flag is cleared and the
            // buttons always return to walk-enabled, stop-disabled.
            setStopWalk(false);

            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    displayWalkButton.setEnabled(true);
                    displayStopButton.setEnabled(false);
                }
            });

            if (log.isDebugEnabled()) log.debug("WalkPanel walk exit");
        }
    }

    /**
     * Builds a symbolic name for the given OID by prefixing the names of its
     * ancestors, up to the object the walk started from. Returns the OID
     * unchanged if no name can be built.
     */
    String findOIName(String oi, MibServiceHTTPProxy service) {
        MibOITreeNode mtNode = null;
        StringBuffer longAnswer = null;
        String name = "";
        String originalOi = oi;
        int len = oi.length();
        // Walks up the OID from longest to shortest, one trailing component at a time, prefixing
        // each known node's name until it reaches the start symbol.
        while (true) {
           try {
                if (log.isDebugEnabled()) log.debug("oi="+oi);
                // An unknown prefix just drops its last component and tries again; running out of
                // dots ends the search.
                mtNode = service.getOITreeNode(oi);
                if (mtNode == null) {
                    int index = oi.lastIndexOf('.');
                    if (index == -1)
                        break;
                    oi = oi.substring(0, index);
                    continue;
                }
           }
            catch( HTTPProxyException httpException ) {
                // isInterrupted leaves the interrupt flag set, so walk's own Thread.interrupted
                // checks still see it; on any failure the plain dotted OID is returned.
                if( Thread.currentThread().isInterrupted() ) {
                    if(log.isDebugEnabled())
                        log.error("Caught error while thread interrupted: "+httpException+
                                               " - "+httpException.toDisplayString()+", return code="+
                                               httpException.getReturnCode(), httpException);
                    return originalOi;
                }
                root.root.reportHTTPErrorIfNotClosed(httpException, true);
                return originalOi;
            }
            catch( Exception e ) {
                if( Thread.currentThread().isInterrupted() ) {
                    if(log.isDebugEnabled())
                        log.error("Caught error while thread interrupted: "+e, e);
                    return originalOi;
                }
                root.root.reportMiscErrorIfNotClosed(e);
                return originalOi;
            }
           
            if (mtNode != null) {
                // len is the length of the prefix that matched, used to cut the unmatched numeric
                // suffix from the full OID.
                name = mtNode.oi.name;
                len = oi.length();
                if (log.isDebugEnabled())
                    log.debug("name="+name+" len="+
                                       len+" start="+originalOi+" startLen="+
                                       originalOi.length()+" len+1="+(len+1));
                // Once a name has been built, reaching the start symbol returns it without the
                // start node's own name.
                if (longAnswer != null && name.equals(startSym))
                    return longAnswer.toString();
                if (longAnswer == null) {
                    // First match: example "1.2.3.1.2" (len 9) named "col" for original
                    // "1.2.3.1.2.7" (length 11) gives "col." + substring(10) = "col.7"; a match on
                    // the whole OID gives just the name.
                    if (len + 1 >= originalOi.length())
                        longAnswer = new StringBuffer(name);
                    else
                        longAnswer = new StringBuffer(
                                                      name.concat(".").concat(
                                                                              originalOi.substring(len + 1)));
                    if (log.isDebugEnabled())
                        log.debug("null case: longAnswer = "+
                                           longAnswer.toString());
                    if (name.equals(startSym)) {
                        return longAnswer.toString();
                    }
                    int index = oi.lastIndexOf('.');
                    if (index == -1)
                        break;
                    oi = oi.substring(0, index);
                } else {
                    String str = longAnswer.toString();
                    longAnswer = new StringBuffer(name.concat(".").concat(str));
                    if (log.isDebugEnabled())
                        log.debug("non-null case: longAnswer ="+
                                           longAnswer.toString());
                    int index = oi.lastIndexOf('.');
                    if (index == -1)
                        break;
                    oi = oi.substring(0, index);
                }
            } else {
                int index = oi.lastIndexOf('.');
                if (log.isDebugEnabled()) log.debug("index="+index);
                if (index != -1) {
                    oi = oi.substring(0, index);
                    if (log.isDebugEnabled()) log.debug("oi="+oi);
                } else
                    break;
            }
        }
        // The start symbol was never reached, so the dotted OID is returned unchanged.
        return originalOi;
    }

    public void refresh() {
        if(log.isDebugEnabled()) log.debug("WalkPanel refresh entry");

        // Shown through the console before the panel is cleared.
        displayMsg(getNLSString ("com.syrerio.netview.snmp.mibbrowser.startResetMsg"));

        // must do swing interaction from swing thread
        try {
            // The panel is cleared on the event thread and waited for, so walk starts with no
            // rows; invokeAndWait throws an Error when called on the event dispatch thread, so
            // refresh must run on another thread.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {

                    // Clear the previous results
                    displayPanel.removeAll();
                    displayPanel.invalidate();
                    // Same button state as a new panel: stop is usable while the walk runs, and
                    // walk's finally block swaps them back.
                    displayWalkButton.setEnabled(false);
                    displayStopButton.setEnabled(true);
                    displayButtons.validate();
                    displayPanel.validate();
                    displayArea.validate();
                }
            });
        } catch (InterruptedException e) {
            if(log.isDebugEnabled()) log.warn(e);
            // An interrupt while clearing skips the walk but still posts the done message.
            displayMsgIfAllDone(getNLSString ("com.syrerio.netview.snmp.mibbrowser.done"));
            return;
        } catch (java.lang.reflect.InvocationTargetException e) {

            // try to shorten takedown time
            if (Thread.interrupted()) {
                if(log.isDebugEnabled())
                    log.error("Caught error while thread interrupted: "+e, e);

                return;
            }
            root.root.reportMiscErrorIfNotClosed(e);
            return;
        }
        // The walk runs on the calling thread and returns only after it has ended, so the done
        // message follows the last row.
        walk();

        displayMsgIfAllDone(getNLSString ("com.syrerio.netview.snmp.mibbrowser.done"));

        if(log.isDebugEnabled()) log.debug("WalkPanel refresh exit");
    }

    /**
     * Returns the localized string for the given key, or the key itself
     * if it cannot be looked up.
     *
     * @param propertyName
     * @return String
     */
    private String getNLSString(String propertyName)
    {

      // Any exception from the lookup makes the key itself the displayed text.
      try {
        return BrowserClientResourceBundle.getLocalizedString(propertyName);
      }
      catch (Exception resex) {
        return  propertyName;
      }
    }

    protected void displayMsg(String msg) {
      // With no console the message is dropped.
      if(console != null) console.displayMsgIfNotInterrupted(msg);
    }

    protected void displayMsgIfAllDone(String msg) {
      if(console != null) console.displayMsgIfAllDone(msg);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
     * callers need no handler.
     */
    static
    Class classForName(String className) {
        Class result;
        try {
          result = Class.forName(className);
        }
        catch(ClassNotFoundException cnex) {
          throw new NoClassDefFoundError(cnex.getMessage());
        }
        return result;
    }
}
