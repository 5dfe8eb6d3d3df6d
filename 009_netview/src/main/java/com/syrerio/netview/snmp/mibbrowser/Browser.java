/*
 * Builds and drives the client side of a MIB browser: a root tree node holding the ccitt, iso and
 * joint top folders fetched from a remote MIB metadata service, plus the SNMP session used against
 * a target node. The owner constructs it, injects the tree model and JTree, then calls init, which
 * waits for the MIB service to leave its initializing state before initUI adds the top folders. As
 * a tree listener it fetches folder children lazily through expand on background workers.
 * resetSessionIfNeeded keeps the remote session in step with the node, community and version
 * fields of the NodeAndCommunityEntry, closing and reopening it when any of them differ. Progress
 * and errors go to the BrowserConsole and the BrowserClient.
 */
package com.syrerio.netview.snmp.mibbrowser;

import com.syrerio.eui.console.ActiveNode;
import com.syrerio.netview.snmp.modules.common.AuthorizationFailureException;
import com.syrerio.netview.snmp.modules.common.HTTPProxyException;
import com.syrerio.netview.snmp.modules.mibservice.client.MibServiceHTTPProxy;
import com.syrerio.netview.snmp.modules.snmpservice.client.SnmpServiceHTTPProxy;
import com.syrerio.netview.snmp.server.ServerModuleStatus;
import com.syrerio.netview.util.ResourceBundleHelper;

import ibm.nways.jdm.mib.MibOITreeNode;
import ibm.nways.jdm.snmp.RemoteSession;

import java.awt.Cursor;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Category;

/**
* Browser.java -  Driving force behind mib tree and related items.
* @see BrowserClient
* @see NodeAndCommunityEntry
* @see BrowserFolder
* @see JTree
* @see DefaultTreeModel
* @see DefaultMutableTreeNode
* @see MibOITreeNode
* @see MibServiceHTTPProxy
* @see SnmpServiceHTTPProxy
* @see RemoteSession
*/
public class Browser extends DefaultMutableTreeNode
	implements TreeExpansionListener, TreeSelectionListener, BrowserClientResourceBundle.Keys
{
  static Category	log = Category.getInstance(Browser.class.getName());
	protected static final String OBJECTNAME   = "object.browser.jdm.nways.ibm";
	protected static final String BROWSERNAME  = "browser.browser.jdm.nways.ibm";
	protected static final String DOUBLE_NEW_LINE = "\n\n";
	protected static final String SINGLE_NEW_LINE = "\n";
	/**
	 * Short error shown on the console status line when the server returns no node for a child
	 * identifier; built once, at class load, from the localized bundle.
	 */
	protected static final String DISPLAY_MIBTREE_ERROR = new StringBuffer(
			BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.no_such_object")).append(" ").append(
			BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.stoprestart_mibbrowser"))
			.toString();
	/**
	 * Longer form written to the log, adding the sentence that the server MIB tree was updated
	 * between the two used in the console text.
	 */
	protected static final String LOG_MIBTREE_ERROR = new StringBuffer(
			BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.no_such_object")).append(" ").append(
			BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.server_mibtree_updated")).append(" ").append(
			BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.stoprestart_mibbrowser")).toString();
	/**
	 * Same three sentences as the log form, separated by line breaks for the error popup.
	 */
	protected static final String POPUP_MIBTREE_ERROR = new StringBuffer(
			BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.no_such_object")).append(DOUBLE_NEW_LINE).append(
			BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.server_mibtree_updated")).append(SINGLE_NEW_LINE).append(
			BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.stoprestart_mibbrowser")).toString();
  private static boolean debug = false;

  /**
   * Top-level folders created by initUI from identifiers 0, 1 and 2; isoFolder is the starting
   * point for expandToMib2.
   */
  protected BrowserFolder 	isoFolder;
  protected BrowserFolder 	ccittFolder;
  protected BrowserFolder 	jointFolder;
  /**
   * Folder at the end of the latest selection, or null when the selection is not a folder; its
   * pending work is cancelled when the selection moves or cancel is called.
   */
  protected BrowserFolder 	currentFolder;


  /**
   * Server of the last successful init, shared by every Browser in the process; init compares
   * against it to decide whether the server is new.
   */
  static String lastServer = "";

  /**
   * HTTP proxies to the MIB metadata and SNMP services, rebuilt by initService and resetService
   * from protocol, server and port.
   */
  protected  MibServiceHTTPProxy		service;
  protected  SnmpServiceHTTPProxy		snmp;
  NodeAndCommunityEntry	nodeAndCommunityEntry;

  BrowserClient		root;

  /**
  * Caches the last path seen by the expansion and selection listeners
  */
  static TreePath	lastPath = null;
  protected String				server;
  protected int					port;
  protected String				protocol = "http:";
  protected String				target;
  protected String				readCommunity;
  protected String				writeCommunity;
	/**
	 * User's preferred SNMP version, copied from the entry; 0 means no preference, in which case
	 * snmpVersion decides.
	 */
	protected int					userPrefSnmpVersion = 0;
	protected int					oldUserPrefSnmpVersion = 0;
  /**
   * Version to use for the next session; starts at 1 and is put back to 1 when the target changes.
   */
  protected int					snmpVersion = 1;
  /**
   * Version the open session was made with; 0 means none is recorded, so the first comparison in
   * resetSessionIfNeeded normally reports a version change.
   */
  protected int					currentSnmpVersion = 0;
  /**
   * Remote SNMP session; null when none is open, which resetSessionIfNeeded treats as a reason to
   * open one.
   */
  protected RemoteSession	session;
  protected boolean				readOnly = false;
  protected BrowserConsole	console = null;
  protected DefaultTreeModel	model = null;
  /**
   * Latest background worker started by expandToMib2 or treeExpanded; cancel interrupts only this
   * one.
   */
  protected BrowserSwingWorker	worker;
	protected JTree	tree;

  public void setUserPrefSnmpVersion(int snmpVersion) {
		this.userPrefSnmpVersion = snmpVersion;
	}

  public void setModel(DefaultTreeModel m) {
    model = m;
  }

	public void setJTree(JTree t) {
		tree = t;
	}
  /**
   * Sets the version for the next session; resetSessionIfNeeded may replace it with the user
   * preference or reset it to 1 on a target change.
   */
  public void setVersion(int version) {
    if (log.isDebugEnabled()) {
      log.debug("setVersion() version =" + version);
    }
    snmpVersion = version;
  }

  /**
   * Stores the new target both here and in the entry field before reconciling, so
   * resetSessionIfNeeded reads the same value from both places.
   */
  public void resetTargetNode(String target){
    if (log.isDebugEnabled()){
      log.debug("browser::resetTargetNode()");
    }
    this.target = target;
    nodeAndCommunityEntry.setNodeEntry(target);
    resetSessionIfNeeded();
  }

  public void resetTargetNodeAndCommunity(String target, String rc, String wc) {
    if (log.isDebugEnabled()){
      log.debug("enter resetTargetNodeAndCommunity");
    }
    // the arguments are not used; the current entry values are read instead
    resetSessionIfNeeded();

    if (log.isDebugEnabled()){
      log.debug("exit resetTargetNodeAndCommunity");
    }
  }

  /**
   * Interrupts the latest worker (the expandToMib2 worker checks the interrupt flag between steps)
   * and cancels any activity of the selected folder.
   */
  public void cancel() {
    if (worker != null) {
      worker.interrupt();
    }
    if (currentFolder != null) {
      currentFolder.cancel();
    }
  }
  /**
   * Only records settings; no proxy or session exists until init and resetSessionIfNeeded run.
   * Communities start empty, so a blank entry is not seen as a change.
   */
  public Browser(String name, String ip, NodeAndCommunityEntry nce, String protocol,
		 String server, int port, BrowserConsole console, BrowserClient root)
  {
    super(name);

    this.server	= server;
    this.port	= port;
    this.protocol = protocol;
    this.target	= ip;
    this.readCommunity = "";
    this.writeCommunity = "";
    this.console = console;
    this.nodeAndCommunityEntry = nce;
    this.root = root;

  }

  /**
   * Connects to the services and waits for the MIB service before building the top folders.
   * Returns true only after initUI has run; returns false when the service is down, still
   * initializing after the retries, or rejects authorization, in which last case the client app is
   * closed.
   */
  public boolean init() throws HTTPProxyException, Exception {
    if (log.isDebugEnabled()) {
      log.debug("enter init()");
    }
    boolean rt = false;
    boolean newServer = true;
    // Compared with the static lastServer, which is updated only after a successful init.
    if (server.equals(lastServer)) {
      newServer = false;
    }
    initService(newServer);
    int sst = -1;
    String msg = null;
    String ep = null;
    ServerModuleStatus status = null;
    try {

      // check to see if server mibtree is up...
      sst = service.getServerStatus();
      // status 2: the MIB service is still initializing
      if (sst == ServerModuleStatus.INIT) {
        if (log.isDebugEnabled()) {
          log.debug("init: MibService initializing, retrying to give it more time");
        }
        msg = new ServerModuleStatus(sst).toDisplayString();
        ep = BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.wait");
        log.info(msg + ". " + ep);
        BrowserErrorPopup.showMessageDialog(root, msg+"."+DOUBLE_NEW_LINE+ep, null, JOptionPane.INFORMATION_MESSAGE);
        console.startProgress();
        console.displayMsg(msg + ". " + ep);
        // Polls up to 10 more times with 6 seconds between calls, so the wait is bounded at about
        // 60 seconds; the loop ends early once the status leaves INIT.
        int i=0;
        while (sst == ServerModuleStatus.INIT && i < 10) {
          if (log.isDebugEnabled()) {
            log.debug("init: MibService initializing, i="+i);
          }
          try {
            Thread.sleep(6000);
          } catch (Exception ex) {
            log.error(ex,ex);
          }
          sst = service.getServerStatus();
          i++;
        }
        console.stopProgress();
        console.displayMsgIfAllDone(BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.done"));
      }

      status = new ServerModuleStatus(sst);
      msg = status.toDisplayString();
      if (log.isDebugEnabled()) {
        log.debug("MibService status check =" + msg);
      }
      // A service still in INIT after the retries is handled like DOWN, with an added hint to
      // restart the browser; the error is reported and init returns false.
      if (sst == ServerModuleStatus.DOWN || sst == ServerModuleStatus.INIT) {
        if (sst == ServerModuleStatus.INIT) {
          msg = msg+"."+SINGLE_NEW_LINE+BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.restart_mibbrowser");
        }
        ep = "com.syrerio.netview.snmp.mibbrowser.mibservice_snmpserver_error_exit";
        // Formats the localized error with the status text as its only argument.
        ep = ResourceBundleHelper.format("com.syrerio.netview.snmp.mibbrowser.BrowserClientResourceBundle", ep, new String[]{msg});
        root.reportMiscErrorMsgIfNotClosed(ep);
        return rt;

      }
    } catch (AuthorizationFailureException afe) {
      // An authorization failure closes the whole client instead of reporting an error.
      root.closeApp();
      return rt;
    }
    // Top folders are added only after the status check passes; lastServer is set after that, so a
    // failed init leaves the previous value.
    initUI();
    rt = true;
    lastServer = server;
    if (log.isDebugEnabled()) {
      log.debug("Exit init");
    }
    return rt;
  }

  public TreePath getLastPath() {
    return lastPath;
  }

  public void initService(boolean newServer) {

    service = new MibServiceHTTPProxy(protocol+"://"+server+":"+port+"/netview/mibservice/");
    snmp = new SnmpServiceHTTPProxy(protocol+"://"+server+":"+port+"/netview/snmpservice/");
    if (log.isDebugEnabled()) {
      log.debug("making connections to "+protocol+"://"+server+":"+port+"/netview/snmpservice/");
    }

    if (log.isDebugEnabled()) {
      log.debug("SNMP/MIB connections established.");
    }

  }

  /**
   * Recreates both proxies like initService and also drops the session reference, so the next
   * resetSessionIfNeeded sees session as null and opens a new one.
   */
  public void resetService() {
    if (log.isDebugEnabled()) {
      log.debug("resetService()");
    }
    service = null;
    snmp = null;
    session = null;

    service = new MibServiceHTTPProxy(protocol+"://"+server+":"+port+"/netview/mibservice/");
    snmp = new SnmpServiceHTTPProxy(protocol+"://"+server+":"+port+"/netview/snmpservice/");
    if (log.isDebugEnabled()) {
      log.debug("making connections to "+protocol+"://"+server+":"+port+"/netview/snmpservice/");
      log.debug("SNMP/MIB connections established.");
    }

  }

  /**
   * Accessors used elsewhere to reach the shared proxies and the open session; getSnmpSession
   * returns null whenever no session is open.
   */
  public MibServiceHTTPProxy getMetadataService() {
    return service;
  }

  public SnmpServiceHTTPProxy getSnmpService() {
    return snmp;
  }

  public RemoteSession getSnmpSession() {
    return session;
  }

  /**
   * Returns false in every case, whatever the readOnly field holds.
   */
  public boolean getReadOnly() {
    return false;
  }


  /**
   * Fetches the top-level MIB nodes for identifiers 0, 1 and 2 and adds them as child folders in
   * that order, giving ccitt, iso and joint. Does nothing when no service proxy exists; a proxy
   * failure propagates to init's caller, and folders added before it stay in place.
   */
  public void initUI() throws HTTPProxyException {
		if (service != null) {
			if (log.isDebugEnabled()) {
				log.debug("MIB Metadata Service located ...");
			}
			if (log.isDebugEnabled()) {
				log.debug("Adding top level folders corresponding to OIs");
			}

			try {
				if (log.isDebugEnabled()) {
					log.debug("Adding ccitt folder");
				}
				ccittFolder = new BrowserFolder(service.getOITreeNode("0"));
				add(ccittFolder);
				if (log.isDebugEnabled()) {
					log.debug("Adding iso folder");
				}
				isoFolder = new BrowserFolder(service.getOITreeNode("1"));
				add(isoFolder);
				if (log.isDebugEnabled()) {
					log.debug("Adding joint folder");
				}
				jointFolder = new BrowserFolder(service.getOITreeNode("2"));
				add(jointFolder);
			} catch (HTTPProxyException hpe) {
				throw hpe;
			}
			if (log.isDebugEnabled()) {
				log.debug("Top level folders created");
			}
		}
  }

  /**
   * Searches the built subtree under root, root included, for the first folder whose trimmed OI
   * name equals n exactly, expands it so its children exist for the next search, and returns it.
   * Returns null when either argument is null or nothing matches; folders not yet fetched are not
   * searched, so root must have been expanded first.
   */
  final BrowserFolder expandTo(BrowserFolder root, String n) {
    BrowserFolder f = null;
    if (root == null || n == null)
      return null;
    // The depth-first enumeration is postorder, so deeper built folders are compared before their
    // parents and root is compared last.
    Enumeration e = root.depthFirstEnumeration();
    while (e.hasMoreElements()) {
      f = (BrowserFolder) e.nextElement();
      String m = ((MibOITreeNode) f.getUserObject()).getOI().name.trim();
      if (m.compareTo(n) == 0) {
	expand(f);
	return f;
      }
      // Cleared so a search that runs off the end returns null rather than the last folder
      // visited.
      f = null;
    }
    return f;
  }

  /**
  * expandToMib2() - Expands the mib tree down to the MIB-II folder.  This is used by the default view.
  **/
  public void expandToMib2() {
    console.startProgress();
    // construct walks iso, org, dod, internet, mgmt and mib-2, each expandTo fetching the found
    // folder's children from the server; finished then updates the model, cursor and refresh
    // control. Between steps construct returns early when the worker has been interrupted, for
    // example by cancel.
    worker = new BrowserSwingWorker(console, true) {
      BrowserFolder mib2;
      // Path to mgmt, saved before mib-2 is searched so finished can reveal it even when mib-2 is
      // missing.
      TreePath savepath = null;
      public Object construct() {
	BrowserFolder f=isoFolder;
	f = isoFolder;
	if (isoFolder == null)
	  return null;
	// iso must be expanded first because expandTo only searches folders that already exist.
	expand(isoFolder);
	if (Thread.currentThread().isInterrupted())
	  return null;
	f = expandTo(isoFolder, "org");
	if (f == null) {
	  log.warn(" Couldn't find org");
	  return null;
	}
	if (Thread.currentThread().isInterrupted())
	  return null;
	f = expandTo(f, "dod");
	if (f == null) {
	  log.warn(" Couldn't find dod");
	  return null;
	}
	if (Thread.currentThread().isInterrupted())
	  return null;
	f = expandTo(f, "internet");
	if (f == null) {
	  log.warn(" Couldn't find internet");
	  return null;
	}
	if (Thread.currentThread().isInterrupted())
	  return null;
	f = expandTo(f, "mgmt");
	if (f == null) {
	  log.warn(" Couldn't find mgmt");
	  return null;
	}

	TreeNode[] nodes = f.getPath();
	savepath = new TreePath(nodes);
	if (Thread.currentThread().isInterrupted())
	  return null;
	mib2 = expandTo(f, "mib-2");
	if (mib2 == null) {
	  log.warn(" Couldn't find mib-2");
	  return null;
	}

	// The return value carries nothing; mib2 and savepath pass the outcome to finished.
	return null;
      }
      // The model is told the mib-2 subtree changed only when mib-2 was found, while the cursor
      // reset, refresh enabling and path reveal happen in every case, including after an
      // exception.
      public void finished() {
        try {
          if (log.isDebugEnabled()) {
            log.debug("expandToMib2() finished");
          }
          if (mib2 == null) {
          }
          else {
            TreeNode[] nodes = mib2.getPath();
            TreePath activePath = new TreePath(nodes);
            // An empty node field is filled with localhost once the default view is shown.
            if ((nodeAndCommunityEntry.getNodeEntry()).equals(""))
              nodeAndCommunityEntry.setNodeEntry("localhost");
            model.nodeStructureChanged(mib2);
            if (log.isDebugEnabled()) {
              log.debug("end of finished: SelectionPath="+tree.getSelectionPath()+"\nlastPath="+lastPath);
            }
          }
        } catch(Throwable t) {
          // After the client has closed, errors here are logged only when debug is enabled.
          if (root.isAlreadyClosed()){
            if (log.isDebugEnabled()){
              log.error("Exception caught in expandToMib2():" + t, t);
            }
          }
          else {
            log.error("Exception caught in expandToMib2():" + t, t);
          }
        }
        stopProgress();
        root.getRootPane().getContentPane().setCursor(Cursor.getDefaultCursor());
        nodeAndCommunityEntry.enableRefresh(true);
        if (savepath != null)
          tree.makeVisible(savepath);
      }
    };
    worker.start();
  }

  /**
   * Looks up a localized string, falling back to the key itself when the lookup throws, so a
   * missing entry shows the key instead of failing the expansion.
   */
  private String getNLSString(String key) {
    try {
      return BrowserClientResourceBundle.getLocalizedString(key);
    } catch (Exception nle) {
      return key;
    }
  }
  /**
  * Displays a message on the console located on the interior of the
  * BrowserClient window.
  * @param s Message to be displayed
  * @see BrowserConsole
  * @see BrowserClient
 */

  public void displayMsg(String s) {
    // Ignored when no console was given.
    if (console != null)
      console.displayMsgIfNotInterrupted(s);
  }

  /**
  * finalize() - called at garbage collection time
  */
  public void finalize(){
    if (log.isDebugEnabled()) {
      log.debug("Browser finalize: Entry");
    }
    try {
      // Closes the remote session, if one is open, when the browser is collected; failures are
      // only logged.
      if (snmp != null && session != null) {
        if (log.isDebugEnabled()) {
          log.debug("Browser finalize about to close session");
        }
	snmp.closeSession(session);
      }
    } catch (HTTPProxyException hpe) {
      log.warn("Browser finalize, error closing session: "+hpe+" - "+hpe.toDisplayString()+", return code="+hpe.getReturnCode(),hpe);
      session = null;
    } catch (Exception e) {
      log.warn("Browser finalize, error closing session: "+e);
    }
    if (log.isDebugEnabled()) {
      log.debug("Browser finalize: Exit");
    }
  }

  /**
   * Reconciles the remote session with the node, community and version fields of the entry. Closes
   * any session when the entry reports inconsistent settings; otherwise opens a new one when none
   * exists or when target, communities or version differ from those the current one was made with.
   */
  public void resetSessionIfNeeded() {
    String target_nodeEntry = "";
    String target_readCommunityEntry = "";
    String target_writeCommunityEntry = "";
    int target_userPrefSnmpVersion = nodeAndCommunityEntry.getSnmpVersion();
    boolean settings_consistent = false;
    // Reads all four fields and the consistency check under the entry's lock so they form one
    // snapshot.
    synchronized (nodeAndCommunityEntry) {
      target_nodeEntry = nodeAndCommunityEntry.getNodeEntry();
      target_readCommunityEntry = nodeAndCommunityEntry.getReadCommunityEntry();
      target_writeCommunityEntry = nodeAndCommunityEntry.getWriteCommunityEntry();
			target_userPrefSnmpVersion = nodeAndCommunityEntry.getSnmpVersion();
      settings_consistent = isSessionSettingsConsistent();
    }
    if (!settings_consistent) {
      closeSessionIfNeeded();
      return;
    }
		userPrefSnmpVersion = target_userPrefSnmpVersion;
		// A preference that has gone back to 0 from a non-zero value returns the version to the
		// default 1.
		if (userPrefSnmpVersion == 0 && oldUserPrefSnmpVersion != 0)
			snmpVersion = 1;
    boolean target_changed = false;
    boolean readCommunityChanged = false;
    boolean writeCommunityChanged = false;
    boolean versionChanged = false;

    // A blank node field never counts as a target change.
    if (target_nodeEntry != null && target_nodeEntry.length() > 0) {
      if (!target.equals(target_nodeEntry))
        target_changed = true;
    }
    // Two blank communities, null or whitespace, count as equal; otherwise the stored value is
    // compared exactly, e.g. stored "public" against entry "private" marks a change.
    if ((target_readCommunityEntry == null || target_readCommunityEntry.trim().length() == 0) &&
        (readCommunity == null || readCommunity.trim().length() == 0)) {
      readCommunityChanged = false;
    }
    else if (!readCommunity.equals(target_readCommunityEntry)) {
      readCommunityChanged = true;
    }

    if ((target_writeCommunityEntry == null || target_writeCommunityEntry.trim().length() == 0) &&
        (writeCommunity == null || writeCommunity.trim().length() == 0)) {
      writeCommunityChanged = false;
    }
    else if (!writeCommunity.equals(target_writeCommunityEntry)) {
      writeCommunityChanged = true;
    }
		// With no preference the session version is compared with snmpVersion, otherwise with the
		// preference; e.g. preference 2 with a session made as 1 marks a change, and snmpVersion
		// becomes 2 just below.
		if ( (userPrefSnmpVersion == 0 && currentSnmpVersion != snmpVersion) || (userPrefSnmpVersion != 0 && userPrefSnmpVersion != currentSnmpVersion) )
			versionChanged = true;

		if (userPrefSnmpVersion != 0)
			snmpVersion = userPrefSnmpVersion;
    // A new target starts at version 1 with no recorded session version; this runs after the
    // preference is applied, so it takes precedence.
    if (target_changed) {
      currentSnmpVersion = 0;
      snmpVersion = 1;
    }
    console.displayMsg("");

    // Progress started here is stopped on every way out of this block.
    if (session == null || target_changed || readCommunityChanged || writeCommunityChanged || versionChanged) {
      console.startProgress();
      // The old session is closed first; on failure the error is reported and the method returns
      // without opening a new one, and finally clears session on every path.
      if (session != null) {
        try {
          if (snmp == null || session == null) {
          }
          else {
            snmp.closeSession(session);
          }
        } catch (HTTPProxyException hpex) {
          session = null;
          console.stopProgress();
          root.reportHTTPErrorIfNotClosed(hpex, true);
          return;
        } catch (Exception ex) {
          session = null;
          console.stopProgress();
          root.reportMiscErrorIfNotClosed(ex);
          return;
        } finally {
          session = null;
        }
      }
      // Settings are stored before makeSession so later comparisons use them; if the attempt
      // fails, session stays null and the next call tries again.
      target = target_nodeEntry;
      readCommunity = target_readCommunityEntry;
      writeCommunity = target_writeCommunityEntry;
      currentSnmpVersion = snmpVersion;
      if (log.isDebugEnabled()) {
        log.debug("target="+target);
      }
      try {
	// Only version 1 with both communities empty uses the one-argument call; whitespace-only
	// communities are not empty by this test, so they take the other branch and are then passed as
	// null.
	if (snmpVersion == 1 &&
	    ((readCommunity == null  || readCommunity.length() == 0) &&
	     (writeCommunity == null || writeCommunity.length() == 0)))
	{
	  // Default version and no communities given.
	  session = snmp.makeSession(target);
          if (log.isDebugEnabled()) {
            log.debug("called 1 arg");
          }
          // An error session is discarded: its message goes to the console and a popup, focus
          // returns to the target field, and the method returns after stopping progress.
          if (session.isError()) {
            if (log.isDebugEnabled()) {
              log.debug("Session came back with an error");
            }
            displayMsg(session.getErrorMsg());
            String text = ResourceBundleHelper.format("com.syrerio.netview.snmp.mibbrowser.BrowserClientResourceBundle", "com.syrerio.netview.snmp.mibbrowser.session_error", new String[]{target, session.getErrorMsg()});
            String title = null;
            BrowserErrorPopup.showMessageDialog(console, text, title, JOptionPane.ERROR_MESSAGE);
            session = null;
            nodeAndCommunityEntry.setFocusTargetField();
            console.stopProgress();
            return;
          }
	}
	else
	{
	  // User-specified communities or version.
	  if (target_readCommunityEntry.trim().length() == 0) {
	    target_readCommunityEntry = null;
          }
	  if (target_writeCommunityEntry.trim().length() == 0) {
	    target_writeCommunityEntry = null;
          }
	  session = snmp.makeSession(target, -1, target_readCommunityEntry, target_writeCommunityEntry, snmpVersion);

          if (session.isError()) {
            if (log.isDebugEnabled()) {
              log.debug("Session came back with an error");
            }
            displayMsg(session.getErrorMsg());
            String text = ResourceBundleHelper.format("com.syrerio.netview.snmp.mibbrowser.BrowserClientResourceBundle", "com.syrerio.netview.snmp.mibbrowser.session_error", new String[]{target, session.getErrorMsg()});
            String title = null;
            BrowserErrorPopup.showMessageDialog(console, text, title, JOptionPane.ERROR_MESSAGE);
            session = null;
            nodeAndCommunityEntry.setFocusTargetField();
            console.stopProgress();
            return;
          }
          else {
            if (log.isDebugEnabled()) {
              log.debug("called multi arg makeSession");
            }
          }
        }
        if (log.isDebugEnabled()) {
          log.debug("session.getComm="+session.getReadCommunityName()+" community="+readCommunity);
          log.debug("session.getComm="+session.getWriteCommunityName()+" community="+writeCommunity);
        }
        // The node field is written back only when the target changed.
        if (target_changed) {
          nodeAndCommunityEntry.setNodeEntry(target_nodeEntry);
        }
      } catch (HTTPProxyException hpex) {
        // Popups appear only while the client is open; the two scope codes get their own messages
        // and refocus the target field, while other HTTP errors go to the client's reporter.
        if (!root.isAlreadyClosed()) {
          // 0: unknown object scope
          if (hpex.getReturnCode() == HTTPProxyException.UNKNOWN_OBJECT) {
            if (log.isDebugEnabled()) {
              log.debug("resetSessionIfNeeded(), Unknown object scope returned for hostname=" + target);
            }
            session = null;
            // report error to user with popup
            String text = ResourceBundleHelper.format("com.syrerio.netview.snmp.mibbrowser.BrowserClientResourceBundle", "com.syrerio.netview.snmp.mibbrowser.target_not_found", new String[]{target});
            String title = BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.scope_message");
            BrowserErrorPopup.showMessageDialog(console, text, title, JOptionPane.ERROR_MESSAGE);
            nodeAndCommunityEntry.setFocusTargetField();
          }
          // 1: target out of scope
          else if (hpex.getReturnCode() == HTTPProxyException.OUT_OF_SCOPE) {
            if (log.isDebugEnabled()) {
              log.debug("resetSessionIfNeeded(), Out of Scope returned for hostname=" + target);
            }
            session = null;
            // report error to user with popup
            String text = ResourceBundleHelper.format("com.syrerio.netview.snmp.mibbrowser.BrowserClientResourceBundle", "com.syrerio.netview.snmp.mibbrowser.not_in_scope", new String[]{target});
            String title = BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.scope_message");
            BrowserErrorPopup.showMessageDialog(console, text, title, JOptionPane.ERROR_MESSAGE);
            nodeAndCommunityEntry.setFocusTargetField();
          }
          else {
            session = null;
            root.reportHTTPErrorIfNotClosed(hpex, true);
          }
        }
        else {
          session = null;
          if (log.isDebugEnabled()) {
            log.error("resetSessionIfNeeded(),Exception caught trying to make new session:"+hpex, hpex);
          }
        }
      }
      catch (Exception ex) {
        session = null;
        root.reportMiscErrorIfNotClosed(ex);
      }
      // Reached after success and after each caught error, so progress stops and the done message
      // shows either way.
      console.stopProgress();
      console.displayMsgIfAllDone(BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.done"));
    } // end of If Session Update Needed
  } // end of resetSessionIfNeeded

  /**
* treeExpanded - Traverses down by one level the clicked node if it is of type "BrowserFolder"
* @param event expansion event
*/

  public void treeExpanded(TreeExpansionEvent event)  {
    if (log.isDebugEnabled()) {
      log.debug("Enter treeExpanded() e event = "+event.getPath().toString());
    }
    // Recorded before the type check, so expansions, collapses and selections all update the
    // shared lastPath.
    lastPath = event.getPath();
    Object obj = lastPath.getLastPathComponent();
    if (obj instanceof BrowserFolder) {
      final TreePath path = event.getPath();
      final DefaultMutableTreeNode lastPathComponent = (DefaultMutableTreeNode) path.getLastPathComponent();
      console.startProgress();
        displayMsg(BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.folderAdditionStart"));

        // Children are fetched in construct, which names its thread after the folder's OI so logs
        // and thread dumps show which folder is loading; finished then reloads that node in the
        // model.
        worker = new BrowserSwingWorker(console, true) {
          public Object construct() {
            Thread.currentThread().setName(((MibOITreeNode)((BrowserFolder) lastPathComponent).getUserObject()).getOI().toString());
            expand((BrowserFolder) lastPathComponent);
            return null;
          }

        // DefaultTreeModel.reload collapses the node's descendants in the JTree, so the path is
        // expanded again and scrolled into view afterwards.
        public void finished() {
          model.reload(lastPathComponent);
          boolean visible = tree.isVisible(path);
          boolean expanded = tree.isExpanded(path);
          if (log.isDebugEnabled()) {
            log.debug("treeExpanded::finished() path="+ path+" visible="+visible+" expanded="+expanded);
          }
          tree.expandPath(path);
          tree.scrollPathToVisible(path);
          stopProgress();
        }
      };
      worker.start();

    }
  }

  /**
* treeCollapsed() - records the collapsed path
* @param e collapse event
*/

  public void treeCollapsed(TreeExpansionEvent e) {
    // Only updates the shared lastPath; nothing is removed from the tree.
    lastPath = e.getPath();
  }

  /**
* valueChanged() - Called when the selection of a tree has changed for any reason, such as point and click, keyboard entry, etc.
* @param newSelection TreeSelectionEvent - New active node
* @see TreeSelectionModel
* @see TreeSelectionEvent
*/

  public void valueChanged(TreeSelectionEvent newSelection) {
    if (log.isDebugEnabled()) {
      log.debug("enter valueChanged. path="+newSelection.getPath());
    }
    // Work of the previously selected folder is cancelled before the selection moves on.
    if (currentFolder != null) {
      currentFolder.cancel();
    }
    TreePath p = newSelection.getPath();
    lastPath = p;
    Object obj = p.getLastPathComponent();
    // The last path component becomes the current folder only when it is a BrowserFolder.
    currentFolder = (obj instanceof BrowserFolder) ? (BrowserFolder) obj : null;
    // The cast assumes any ActiveNode in this tree is a BrowserFolder; activateIfNeeded is given
    // the console and this browser.
    if (obj instanceof ActiveNode) {
      BrowserFolder n = (BrowserFolder) obj;
      n.activateIfNeeded(console, this);
    }

  }

  /**
   * refresh()
   * re-activates the node at the end of the given path
   */
   public void refresh(TreePath p) {
       if (log.isDebugEnabled()){
           log.debug("Browser::refresh()");
        }
        // Same activation rule as valueChanged, but for any path and without changing
        // currentFolder or lastPath.
        Object obj = p.getLastPathComponent();
        if (obj instanceof ActiveNode) {
          BrowserFolder n = (BrowserFolder) obj;
          n.activateIfNeeded(console, this);
        }
     }

  /**
  * expand() - Retrieves all the children of the current node provided that the node does not already have children and that the node has children defined for it at the sever level
  * @param current BrowserFolder - The current node
  * @see BrowserFolder
  * @see HTTPProxyException
  * @see Exception
  */

  public void expand(BrowserFolder current) {
    if (log.isDebugEnabled()) {
      log.debug("Enter Expand() target="+((MibOITreeNode)current.getUserObject()).getOI().toString());
    }

    // A missing proxy is created on demand; if it is still null nothing is fetched.
    if (service == null) {
      initService(false);
    }
    if (service == null) {
      return;
    }

    // The constructed flag is set only after the loop finishes, so returning early on a null node
    // or an HTTP error leaves it unset and the next call fetches again.
    if (!current.getIsConstructed()) { // Means has not yet been initialized
      if (log.isDebugEnabled()) {
        log.debug("In not already constructed block ");
      }
      displayMsg(BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.startResetMsg"));
      MibOITreeNode node = (MibOITreeNode) current.getUserObject();
      if (log.isDebugEnabled()) {
        log.debug("getUserObject= " + node);
      }
      if (node != null) {
        // Each child OI string is the parent's OI string, a dot, then the element, and is fetched
        // from the service one at a time.
        Vector children = node.getChildren();
        if (children != null) {
          int i = 0;
          int j = children.size();
          if (log.isDebugEnabled()) {
            log.debug("Constructing array of children");
          }
          MibOITreeNode myChildren[] = new MibOITreeNode[j];

          Enumeration e = children.elements();

          while (e.hasMoreElements()) {
            Object[] objs = new Object[1];
            // Progress counts down the remaining children, e.g. 3, 2, 1 for three children.
            objs[0] = new Integer(j-i);
            displayMsg(MessageFormat.format(getNLSString("com.syrerio.netview.snmp.mibbrowser.metadataStart"), objs));
            StringBuffer buf = new StringBuffer(node.getOI().toString());
            buf.append(".");
            buf.append(e.nextElement());
            try {
              if (log.isDebugEnabled()) {
                log.debug("Attempting to get child for component " + buf);
              }
              myChildren[i] = service.getOITreeNode(buf.toString());
              if (log.isDebugEnabled()) {
                log.debug("child is " + myChildren[i]+", childoi="+buf.toString());
              }
              // A null node means the server no longer has this child; the expansion stops with
              // the folder left unconstructed.
              if (myChildren[i] == null) {
                displayMsg(DISPLAY_MIBTREE_ERROR);
                String text = new StringBuffer("Expansion failed for tree node, ").append(
                    ((MibOITreeNode) current.getUserObject()).getOI().toString()).append(
                    " because no tree node was returned for child ").append(buf.toString()).append (". ").append(LOG_MIBTREE_ERROR).toString();
                log.error(text);
                text = POPUP_MIBTREE_ERROR;
                BrowserErrorPopup.showMessageDialog(console, text, null, JOptionPane.ERROR_MESSAGE);
                return;
              }
	    } catch (HTTPProxyException hpex) {
	      root.reportHTTPErrorIfNotClosed(hpex, true);
	      return;
            } catch (Exception ex) {
              root.reportMiscErrorIfNotClosed(ex);
            }

            i++;
          }

          if (log.isDebugEnabled()) {
            log.debug("Children retrieved");
          }
          displayMsg(BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.metadataEnd"));
          if (log.isDebugEnabled()) {
            log.debug("Beginning sort");
          }

          // At this point, need to sort the list ...
          displayMsg(BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.sortStart"));
          // Sorted in place over indexes 0 to j-1 before folders are added, so children appear in
          // sorted order.
          BrowserFolder.QuickSort(myChildren, 0, j-1);
          displayMsg(BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.sortEnd"));
          if (log.isDebugEnabled()) {
            log.debug("Sort complete");
          }
          if (log.isDebugEnabled()) {
            log.debug("Adding child folders:numChildren=" + j);
          }
          displayMsg(getNLSString("com.syrerio.netview.snmp.mibbrowser.folderAdditionStart"));
          for (i = 0; i < j; i++) {
            if (myChildren[i] != null) {
              if (log.isDebugEnabled()) {
                log.debug("myChildren[i]!=null");
              }
              if (log.isDebugEnabled()) {
                log.debug("about to add target for " + myChildren[i]);
              }
              current.add(new BrowserFolder(myChildren[i]));
            }
          }

          displayMsg(getNLSString("com.syrerio.netview.snmp.mibbrowser.folderAdditionEnd"));
          current.setIsConstructed(true);
        }
        else if (log.isDebugEnabled()) {
          log.debug("Folder node has no children");
        }
      }
      else if (log.isDebugEnabled()) {
        log.debug("Folder node is null");
      }
    }
  }
  
/**
 * Closes and forgets any open session; finally clears session, stops progress and shows the done
 * message even when closing fails and a catch returns.
 */
public void closeSessionIfNeeded() {
    if (log.isDebugEnabled()) {
      log.debug("closeSessionIfNeeded entry");
    }
    if (session != null) {
      console.startProgress();
      try {
        if (snmp == null || session == null) {
        }
        else {
          snmp.closeSession(session);
        }
      } catch (HTTPProxyException hpex) {
          session = null;
        root.reportHTTPErrorIfNotClosed(hpex, true);
        return;
      } catch (Exception ex) {
          session = null;
        root.reportMiscErrorIfNotClosed(ex);
        return;
      } finally {
        session = null;
        console.stopProgress();
        console.displayMsgIfAllDone(BrowserClientResourceBundle.getLocalizedString("com.syrerio.netview.snmp.mibbrowser.done"));
      }
    }
  }

  /**
* isSessionSettingsConsistent
* @returns boolean to indicate whether the node, community entries, and snmp version
*        entries are consistent.
*/

  public boolean isSessionSettingsConsistent() {
    // Delegates to the entry; resetSessionIfNeeded calls it while holding the entry's lock.
    return nodeAndCommunityEntry.isConsistentSettings();
  }


}
