/*
 * Starts the collector's configuration and graph windows, loads logging, property files and the
 * saved polling configuration, and talks to the local collector daemon over a socket. The
 * constructor must run first: it fills the shared fields (loggers, properties, XML parsers, master
 * configuration) that every other instance method reads, and it publishes itself through a static
 * reference for other classes. Requests to the daemon go through requestStatus, which parses the
 * XML reply into either a list of configuration names or a status code with a message. Help pages
 * open in a browser, with the Unix browser found on first use and then kept. A background thread
 * loads a native library whose return triggers application shutdown.
 */
package com.syrerio.netview.nvcollector;

import com.ibm.log.BasicLogger;
import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;
import com.ibm.log.mgr.LogManager;
import com.ibm.log.mgr.PropertyFileDataStore;
import com.syrerio.netview.util.InetService;
import com.syrerio.ui.UIUtilities;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class PollerManager implements Serializable {
	static final String COPYRIGHT = "Licensed Materials-Property of IBM, 5698-NVW\n\n" +
	"(C)Copyright IBM Corp 2006\n" +
	"(C)Copyright IBM Corporation 2006\n\n" +
	"All rights reserved\n\n" +
	"US Government Users Restricted Rights:\n" +
	"\tUse, duplication, or disclosure restricted\n" +
	"\tby GSA ADP Schedule Contract with IBM Corp";
	/**
	 * File names below are resolved under ovPath plus "conf", so they are bare names rather than
	 * paths.
	 */
	public static final String logprops = "nvcollector-jlog.properties";
	public static final String propLoc = "nvcollector.properties";
	public static final String bunClass = PollerResources.class.getName();
	public static final String mibFile = "snmpv2mib.bin";
	static final String Nvcollector_DAEMON = "nvcollectord";
	static final String defPortNum = "8892";
	public static final String secPropsLoc = "pollsec.properties";
	/**
	 * Command lines written to the daemon socket by sendConfig, requestStatus() and other callers
	 * of requestStatus(String).
	 */
	public static final String configString = Nvcollector_DAEMON+" newConfiguration 0";
	public static final String requestString = Nvcollector_DAEMON+" requestStatus 30";
	public static final String initialStatus = Nvcollector_DAEMON+" requestStatus 5";
	/**
	 * Shown to the user in the error message when no browser is found; it names the same programs
	 * probed in showHelp.
	 */
	public static final String knownBrowsers = "netscape, mozilla, firefox, konqueror, opera, epiphany";

	private String clsName = this.getClass().getName();
	private PollingMasterConfiguration masterConfig;
	/**
	 * Assigned by every constructor call, so it points to the most recently built manager;
	 * getManager returns it.
	 */
	public static PollerManager managerObject;

	public Properties pollerProps;
    public LogManager jlogMgr;
    public CorporateLevelLogger log = null;
    public BasicLogger exceptionDumper = null;

    private Socket nvintfSocket;
    public int lclPortNumber;
    /**
     * An Integer object rather than an int, so it can also serve as a shared object reference.
     */
    public Integer portOK = new Integer(0);
	public Integer dataReceived = new Integer(0);
	public int nvintfPortNumber;
	/**
	 * Unix help browser command, read from nvcollector.properties; if empty, showHelp fills it
	 * with the first browser found, and that value is kept only in memory.
	 */
	String BROWSER_PROG;

	PollerGUIUtilities pgu;
	SocketAddress socketAddress;
	/**
	 * Holds milliseconds after the constructor multiplies the configured seconds; used as both the
	 * connect and the read timeout.
	 */
	int socketTimerValue;
	ResourceBundle resBun;
	static TreeNode parsedOids = null;
	public Properties secProps;
	/**
	 * True when the daemon port should come from the system service table rather than only from
	 * pollsec.properties.
	 */
	boolean portFromInet;
	Document theDoc;
	/**
	 * Validating builder, used for configuration import; its error handler turns errors into parse
	 * failures.
	 */
	DocumentBuilder docBuild;
	/**
	 * Non-validating builder, used to parse daemon replies and handed out by getParser.
	 */
	DocumentBuilder friendlyBuild;
	DocumentBuilderFactory friendlyFac;
	DocumentBuilderFactory harshFac;
	static String fsep;  // file separator
	static String ovPath;
	ConfigImportExport cie;
	/**
	 * Only the first character is read here: '1' changes the directory marker used to locate
	 * ovPath.
	 */
	public static String debugScaffold = "00000000";

	// --- static things ---
	
	private static String os = System.getProperty("os.name");
	public static boolean isWindows = (null != os && os.startsWith("Windows"));
	static {
		// The install root is taken from the working directory. For example, on Unix "/usr/OV/bin"
		// becomes "/USR/OV/BIN", the marker "USR/OV" is found at position 1, and ovPath becomes
		// "/usr/OV/" with the original letter case kept, because the substring is taken from
		// theDir. If the marker is missing, "/usr/OV/" is used.
		String theDir = System.getProperty("user.dir"); // get current directory
		String theDir1 = theDir.toUpperCase();
		String srchStr;
		fsep = System.getProperty("file.separator");
		debugScaffold = System.getProperty("debugScaffold","00000000");
		if (debugScaffold.charAt(0) == '1')
			srchStr = "WSAPPDEV51";
		else
			srchStr = "USR"+fsep+"OV";
		// Matching against the upper-cased copy makes the search case-insensitive.
		int pos = theDir1.indexOf(srchStr);
		if (pos < 0) {
			ovPath = "/usr/OV/";
		}
		else {
			ovPath = theDir.substring(0,pos+srchStr.length());
			ovPath = ovPath.concat(fsep);
		}
	}
	public int leg = 0;
	public PollerConfigurationsPanel w = null;
	public DataSelection d = null;
	
	public Display display = null;
	public boolean migratedConfig = false;

	/**
	 * With no argument or "Configurations", opens the configuration panel; with "Graph", opens the
	 * data selection dialog. With any other argument, no window opens and main returns.
	 */
	public static void main(String args[]) {
		Display def = null;
		Shell sh = null;
		Display.getDefault();
		// On Windows sh stays null, so the dialogs open without a parent shell.
		if (!isWindows) {
			def = Display.getDefault();
			sh = new Shell(def, SWT.SHELL_TRIM);
		}
		PollerManager pm = new PollerManager();
		// Defaults to true, so unless -DhookToConsole=false is given, initi starts the native
		// callback thread, whose return ends the process.
		String consProp = System.getProperty("hookToConsole","true");
		Boolean consoleTie = new Boolean(consProp);
		if (consoleTie.booleanValue())
			pm.initi();
		PollingMasterConfiguration mstrConfig = pm.getMasterConfig();
		if (args.length == 0 || args[0].equalsIgnoreCase("Configurations")) {
			pm.w = new PollerConfigurationsPanel(mstrConfig,sh);
			// open blocks until the window closes, after which the display is disposed and the
			// process exits.
			pm.w.setBlockOnOpen(true);
			pm.w.open();
			Display.getCurrent().dispose();
			pm.pgu.cleanup();
			System.exit(-1);
		}
		else if (args.length > 0 && args[0].equalsIgnoreCase("Graph")) {
			// The empty Vector gives the dialog no preselected items.
			pm.d = new DataSelection(sh,mstrConfig.getAllConfigs(), new Vector());
			pm.d.setBlockOnOpen(true);
			pm.d.open();
			Display.getCurrent().dispose();
			pm.pgu.cleanup();
			System.exit(-1);
		}
	}
	
	/**
	 * The order matters: the loggers must exist before pgu.setLogs and before any error logging,
	 * pollerProps must be loaded before BROWSER_PROG and the timeout are read, and the validating
	 * builder must exist before ConfigImportExport is built on it. Any exception reaching the
	 * outer catch ends the process with status 1.
	 */
	public PollerManager() {
		managerObject = this;
		resBun = ResourceBundle.getBundle(bunClass);
		try {
	        String location = ovPath+"conf"+fsep+logprops;
	        PropertyFileDataStore pfds = new PropertyFileDataStore(location);
	        pfds.substitute("LOGPATH", ovPath+"log"+fsep);
	        jlogMgr = LogManager.getManager(pfds);
		    log = (CorporateLevelLogger) jlogMgr.getLogger("logger.level.corp");
		    exceptionDumper  = (BasicLogger) jlogMgr.getLogger("logger.basic");
		    pgu = new PollerGUIUtilities();
		    pgu.setLogs(log);
			pollerProps = getProperties();
			BROWSER_PROG = pollerProps.getProperty("NVCOLLECTOR.UNIX_BROWSER_COMMAND");
			// This parse sits outside any inner try, so a non-numeric SOCKETTIMEOUT reaches the
			// outer catch and stops startup. The default of 300 seconds becomes 300000 ms.
			socketTimerValue = Integer.parseInt(pollerProps.getProperty("NVCOLLECTORD.SOCKETTIMEOUT","300"));
			socketTimerValue = socketTimerValue * 1000;  // ms = sec * 1000
			secProps = getProperties(ovPath+"conf"+fsep+secPropsLoc);
			// A missing port.number gives 8892; a missing frominet setting counts as "Y".
			nvintfPortNumber = Integer.parseInt(secProps.getProperty("nvcollector.port.number",defPortNum));
			String tempV = secProps.getProperty("nvcollector.port.frominet","Y");
			if (tempV.equalsIgnoreCase("Y") || tempV.equalsIgnoreCase("YES"))
				portFromInet = true;
			else
				portFromInet = false;
			if (portFromInet) {
				try {
					int portno = InetService.getServicePort(Nvcollector_DAEMON);
					// A lookup result of 0 means no entry was found, so the port from the
					// properties file stays in effect.
					if (portno != 0)
						nvintfPortNumber = portno;
				}
				catch (Exception e) {
	        		log.exception(Level.ERROR, clsName, "constructor", e, "Could not get port number from inet services. Using port.number property");
				}
			}
			
			harshFac = DocumentBuilderFactory.newInstance();
			harshFac.setValidating(true);
			docBuild = harshFac.newDocumentBuilder();
			// The handler rethrows errors and fatal errors, so documents that fail validation are
			// rejected instead of parsed.
			docBuild.setErrorHandler(new parserMsgs());

			// make friendlier (non-validating) parser
			friendlyFac = DocumentBuilderFactory.newInstance();
			friendlyFac.setValidating(false);
			// do not resolve external entities in parsed documents
			try {
				friendlyFac.setFeature("http://xml.org/sax/features/external-general-entities", false);
				friendlyFac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch (Exception fe) {
				log.exception(Level.ERROR, clsName, "constructor", fe);
			}
			friendlyBuild = friendlyFac.newDocumentBuilder();
			friendlyBuild.setErrorHandler(new parserMsgs());

			cie = new ConfigImportExport(docBuild);
			
			File initCfgFile = new File(ovPath+"conf"+fsep+"initial_config.xml");
			File saveCfgFile = new File(ovPath+"conf"+fsep+"default_save.xml");
			PollingMasterConfiguration rpmc;
			
			// Migration path: the initial file is imported, saved as nvcollector.cfg, and then
			// renamed to default_save.xml. Because it no longer exists under its first name, later
			// starts restore from nvcollector.cfg instead.
			if (initCfgFile.exists() == true) {
				// config file exists.  Need to perform a migration
				rpmc = cie.importConfig(initCfgFile,true);
				migratedConfig = true;
				PollerGUIUtilities.getUtilities().saveConfig(rpmc,PollerGUIUtilities.getUtilities().getOVpath()+"conf"+System.getProperty("file.separator")+"nvcollector.cfg");
				// Removes the old default_save.xml so that the rename target name is free.
				if (saveCfgFile.exists())
					saveCfgFile.delete();
				initCfgFile.renameTo(new File(ovPath+"conf"+fsep+"default_save.xml"));
			}
			else
				rpmc = pgu.restoreConfig(ovPath+"conf"+fsep+"nvcollector.cfg");
			

			// When there is no saved or migrated configuration, it starts from an empty master
			// configuration.
			if (rpmc == null) {
				log.text(Level.INFO, this.getClass().getName(), "PollerManager", resBun.getString("009I"));
				rpmc = new PollingMasterConfiguration();
			}
			setMasterConfig(rpmc);
				
			// set global parameters set by user
			PollingGUIParameters pp = new PollingGUIParameters();
			pp.setOptType(1);
			pp.setCommName(secProps.getProperty("nvcollector.snmp.communityname",PollingMasterConfiguration.snmpcomdef));
			int workInt;
			try {
				workInt = Integer.parseInt(secProps.getProperty("nvcollector.snmp.portnumber",String.valueOf(PollingMasterConfiguration.snmpportdef)));
			}
			catch (Exception e) {
				workInt = PollingMasterConfiguration.snmpportdef;
			}
			pp.setPort(workInt);
			try {
				workInt = Integer.parseInt(secProps.getProperty("nvcollector.snmp.timeout",String.valueOf(PollingMasterConfiguration.snmptimeoutdef)));
			}
			catch (Exception e) {
				workInt = PollingMasterConfiguration.snmptimeoutdef;
			}
			pp.setTimeout(workInt);
			try {
				workInt = Integer.parseInt(secProps.getProperty("nvcollector.snmp.retries",String.valueOf(PollingMasterConfiguration.snmpretriesdef)));
			}
			catch (Exception e) {
				workInt = PollingMasterConfiguration.snmpretriesdef;
			}
			pp.setRetries(workInt);
			rpmc.setParms(pp);
			
			
		} catch (Exception e) {
			e.printStackTrace();
			// The logger fields are set early, so a non-null exceptionDumper shows that logging
			// was set up before the failure.
			if (exceptionDumper != null) {
				log.text(Level.FATAL, this.getClass().getName(), "constructor", resBun.getString("010E"));
				log.exception(Level.ERROR, getClass().getName(), "constructor", e);
			}
			System.exit(1);
		}
		
	}
	
	public static PollerManager getManager() {
		return managerObject;
	}
	
	public ConfigImportExport getImporterExport() {
		return cie;
	}
	
	public DocumentBuilder getParser() {
		return friendlyBuild;
	}
	
	public CorporateLevelLogger getLogOb() {
		return log;
	}
	
	public BasicLogger getDumper() {
		return exceptionDumper;
	}
	
	/**
	 * Reads the MIB tree from snmpv2mib.bin on first call and returns the cached tree on every
	 * later call. A null read result is not cached, so the next call reads the file again.
	 */
	public static TreeNode getOids() {
		if (parsedOids == null)
			parsedOids = TreeNode.readFromFile(ovPath+"conf"+fsep+mibFile);
		return parsedOids;
	}
	
	public ResourceBundle getBun() {
		return resBun;
	}
	
	/**
	 * The target file is chosen by object identity: only the exact pollerProps instance is written
	 * to nvcollector.properties, and every other Properties object goes to pollsec.properties.
	 * Failures are logged, not thrown.
	 */
	public void saveProps(Properties inprops) {
		String location = "";
		if (inprops == pollerProps)
			location =  ovPath+"conf"+fsep+propLoc;
		else
			location = ovPath+"conf"+fsep+secPropsLoc;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(location);
			inprops.store(fos,null);
		}
		catch (Exception e) {
			log.exception(Level.ERROR, this.getClass().getName(), "saveProps", e, "Couldn't save properties file.");
		}
		finally {
			if (fos != null) {
				try {
					fos.close();
				}
				catch (IOException ce) {
					log.exception(Level.ERROR, this.getClass().getName(), "saveProps", ce, "Couldn't save properties file.");
				}
			}
		}
	}
	
	public int getDaemonPort() {
		return nvintfPortNumber;
	}
	
	/**
	 * A missing file throws from the FileInputStream constructor, before the try; once the file is
	 * open, the stream is closed even when load fails.
	 */
	public Properties getProperties(String inLoc) throws Exception {
		Properties newProps = new Properties();
		FileInputStream fis = new FileInputStream(inLoc);
		try {
			newProps.load(fis);
		}
		finally {
			fis.close();
		}
		return newProps;
	}
	
	public Properties getProperties() throws Exception {
		return getProperties(ovPath+"conf"+fsep+propLoc);
	}

	/**
	 * 
	 * @param instr help file
	 */
	public void showHelp(String instr) {
		Shell curs = null;
		Display ds = Display.getCurrent();
		if (ds != null) {
			curs = ds.getActiveShell();
		}
	try {
		Locale lcale = Locale.getDefault();
		String lng = lcale.getLanguage();
		// Only the language is compared, so any Chinese locale uses the "zh_CN" help directory;
		// others use the bare language code, such as "en".
		if (lcale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage()))
			lng = "zh_CN";

		String tstr = "file://"+ovPath+"help"+fsep+"nvcollector"+fsep+lng+fsep+instr;
		
		if (UIUtilities.isWindows) {
			UIUtilities.showDocument(tstr);
		}
		else {
			boolean unix_browser_unknown = false;
			// Probing happens only while no browser command is known. Each name goes through
			// "which" in list order, and the first one whose exit code is 0 and whose stderr and
			// stdout do not contain "no <name>" is chosen.
			if (BROWSER_PROG == null || BROWSER_PROG.equals("")) {
				// unix first time
				final String[] browsers = {"netscape", "mozilla", "firefox", "konqueror", "opera", "epiphany"};
				String browser = null;
				for (int count = 0; count < browsers.length && browser == null; count++) {
					Process wp = Runtime.getRuntime().exec(new String[] {"which", browsers[count]});
					if (wp.waitFor() == 0) {
						BufferedReader erdr = new BufferedReader(new InputStreamReader(wp.getErrorStream()));
						BufferedReader irdr = new BufferedReader(new InputStreamReader(wp.getInputStream()));
						StringBuffer buf = new StringBuffer();
						String tmp = erdr.readLine();
						while (tmp != null) {
							buf.append(tmp);
							buf.append("\n");
							tmp = erdr.readLine();
						}
						erdr.close();
						String ws = buf.toString();
						if (ws.indexOf("no "+browsers[count]) < 0) {
							tmp = irdr.readLine();
							buf = new StringBuffer();
							while (tmp != null) {
								buf.append(tmp);
								buf.append("\n");
								tmp = irdr.readLine();
							}
							irdr.close();
							ws = buf.toString();
							if (ws.indexOf("no "+browsers[count]) < 0) {
								browser = browsers[count];
							}
						}
					}
					// The process streams are closed on every pass so no handles stay open for
					// probes that failed.
					wp.getInputStream().close();
					wp.getErrorStream().close();
					wp.getOutputStream().close();
				}
				if (browser == null) {
					unix_browser_unknown = true;
				}
				else {
					BROWSER_PROG = browser;
				}
			}
			if (unix_browser_unknown) {
				if (curs != null) {
					// Without an active shell there is nowhere to show a dialog, so the message is
					// only logged.
					openError(curs,resBun.getString("SETTINGSERR"),MessageFormat.format(resBun.getString("012E"),knownBrowsers));
				}
				else {
					log.text(Level.ERROR, this.getClass().getName(), "showHelp", resBun.getString("012E"));
				}
			}
			else {
				String cmd = BROWSER_PROG+" "+tstr;
				// The command is one string split on spaces by exec, so a configured browser
				// command may carry its own arguments.
				final Process p = Runtime.getRuntime().exec(cmd);
				final BufferedReader erdr = new BufferedReader(new InputStreamReader(p.getErrorStream()));
				final BufferedReader irdr = new BufferedReader(new InputStreamReader(p.getInputStream()));
				final StringBuffer buf = new StringBuffer();
				final StringBuffer buf1 = new StringBuffer();
				final Shell fcurs = curs;
				final String errMsg = MessageFormat.format(resBun.getString("011E"),instr);
				// The browser output is read on a separate thread so the caller, usually the UI
				// thread, does not block while the browser runs. Any output at all, from stderr
				// first and otherwise stdout, is treated as a failure.
				Thread thread = new Thread(new Runnable() {
					public void run() {
			        	try {
			    		    String tmp;
			        		tmp = erdr.readLine();
			    			if (tmp != null)
			    				buf.append(resBun.getString("017E"));
			        		while (tmp != null) {
			        			buf.append(tmp);
			        			buf.append("\n");
			        			tmp = erdr.readLine();
			        		}
			        		erdr.close();
						
			        		if (buf.length() == 0) {
			        			tmp = irdr.readLine();
			        			if (tmp != null)
			        				buf1.append(resBun.getString("017E"));
			        			while (tmp != null) {
			        				buf1.append(tmp);
			        				buf1.append("\n");
			        				tmp = irdr.readLine();
			        			}
			        		}
			        		irdr.close();
			        		final String errText = (buf.length() > 0) ? buf.toString() : buf1.toString();
			        		if (errText.length() > 0) {
			        			if (fcurs != null && !fcurs.isDisposed()) {
			        				// The error dialog is queued with asyncExec because SWT
			        				// widgets may only be touched on the display thread; the
			        				// disposed check is repeated because the shell can close
			        				// before the runnable runs.
			        				fcurs.getDisplay().asyncExec(new Runnable() {
			        					public void run() {
			        						if (!fcurs.isDisposed())
			        							openError(fcurs,resBun.getString("OPERR"),errMsg);
			        					}
			        				});
			        			}
			        			log.text(Level.ERROR, PollerManager.this.getClass().getName(), "showHelp", errText);
			        		}
			        	}
			        	catch (Exception e) {
			        		log.exception(Level.ERROR, this.getClass().getName(), "showHelp", e);
			        	}
					}
				});
				thread.start();
			}
		}
	}
	catch (Exception e) {
		// Failures from exec or the probe loop end here; a dialog is shown only if a shell was
		// active when showHelp was called.
		if (curs != null) {
			openError(curs,resBun.getString("OPERR"),MessageFormat.format(resBun.getString("011E"),instr));
		}
		log.exception(Level.ERROR, this.getClass().getName(), "showHelp", e);
	}

	}

	public Vector sendConfig() {
		return requestStatus(configString);
	}
		
	public Vector requestStatus() {
		return requestStatus(requestString);
	}
	
	/**
	 * Synchronized so only one request uses the shared socket field at a time. When the daemon's
	 * status is OK, the returned vector holds only configuration names as Strings. Otherwise it
	 * holds exactly two elements: an Integer status (-1 for no reply, unusable reply or exception)
	 * and a message String. Callers tell the two cases apart by the type of the first element.
	 */
	public synchronized Vector requestStatus(String inreq) {
		Vector outVec = new Vector();
		String resp = new String("");
		int timeout = socketTimerValue;
		int stat = 0;
		try {
			log.text(Level.DEBUG_MIN, this.getClass().getName(), "requestStatus",
								"Attempting to send request to poller daemon.  Internal string is "+inreq);
			nvintfSocket = new Socket();
			// The daemon is always reached on the local host, at the port chosen in the
			// constructor.
			socketAddress = new InetSocketAddress(InetAddress.getLocalHost(),getDaemonPort());
			nvintfSocket.connect(socketAddress,timeout);
			nvintfSocket.setSoTimeout(timeout);
			PrintWriter outWrtr  = new PrintWriter(nvintfSocket.getOutputStream(),true);
			BufferedReader inRdr = new BufferedReader(new InputStreamReader(nvintfSocket.getInputStream()));
			// println adds its own line ending, so the request is followed by an empty line.
			outWrtr.println(inreq+System.getProperty("line.separator"));
			String xmlresp = "";
			// The whole reply is read until the daemon closes the connection; a read timeout
			// throws and lands in the catch. Lines are joined with no separator, and lines equal
			// to "null" are dropped.
			while((resp = inRdr.readLine()) != null) {
				log.text(Level.DEBUG_MIN, this.getClass().getName(), "requestStatus", MessageFormat.format(resBun.getString("013I"),resp));
				if (resp != null && !resp.equals("null"))
					xmlresp = xmlresp.concat(resp);
			}
			outWrtr.close();
			inRdr.close();
			nvintfSocket.close();
			
			if (xmlresp.length() == 0) {
				outVec.add(new Integer(-1));
				outVec.add(MessageFormat.format(resBun.getString("063W"),Nvcollector_DAEMON+".log,nvpollerd.trace,nvpollerd.log"));
				return outVec;
			}
			
			Document respDoc = friendlyBuild.parse(new ByteArrayInputStream(xmlresp.getBytes()));
			NodeList acfg = respDoc.getElementsByTagName("ActiveConfigurations");
			if (acfg == null) {
				log.text(Level.ERROR, this.getClass().getName(), "requestStatus", "Invalid response \""+xmlresp+"\" received");
				outVec.add(new Integer(-1));
				outVec.add(MessageFormat.format(resBun.getString("063W"),Nvcollector_DAEMON+".log,nvpollerd.trace,nvpollerd.log"));
				return outVec;
			}
			Node acfnd = acfg.item(0);
			NamedNodeMap acfgmap = acfnd.getAttributes();
			Node status = acfgmap.getNamedItem("status");
			// A missing or empty status attribute, and any status text not listed, counts as OK.
			if (status == null) {
				stat = CollectConstants.OK;  // normal
			}
			else {
				String statstr = status.getNodeValue();
				if (statstr == null || statstr.length() == 0)
					stat = CollectConstants.OK;   // normal
				else if (statstr.equalsIgnoreCase("NOT INITIALIZED"))
					stat = CollectConstants.NOTINITIALIZED;
				else if (statstr.equalsIgnoreCase("INITIALIZING"))
					stat = CollectConstants.INITIALIZING;
				else if (statstr.equalsIgnoreCase("NO CONFIGURATION"))
					stat = CollectConstants.NOCONFIGURATION;
				else if (statstr.equalsIgnoreCase("PROCESSING XML"))
					stat = CollectConstants.PROCESSINGXML;
				else if (statstr.equalsIgnoreCase("SOCKET ERROR"))
					stat = CollectConstants.SOCKETERROR;
				else
					stat = CollectConstants.OK;
			}

			if (stat == CollectConstants.OK) {
				NodeList nl = respDoc.getElementsByTagName("Configuration");
				Node itm;
				if (nl != null) {
					// Configuration elements without a Name attribute are skipped, so the vector
					// can hold fewer names than there are elements.
					for (int i=0; i<nl.getLength(); i++) {
						Node nd = nl.item(i);
						NamedNodeMap nnm = nd.getAttributes();
						itm = nnm.getNamedItem("Name");
						if (itm != null)
							outVec.add(itm.getNodeValue());
					}
				}
			}
			else if (stat == CollectConstants.PROCESSINGXML) {  // processing XML
				outVec.add(new Integer(stat));
				outVec.add(resBun.getString("085I"));
			}
			else {
				outVec.add(new Integer(stat));
				outVec.add(MessageFormat.format(resBun.getString("063W"),Nvcollector_DAEMON+".log,nvpollerd.trace,nvpollerd.log"));
			}
		}
		catch (Exception e) {  // for now catch all
			// The socket can still be open when the failure came after connect, so it is closed
			// here.
			String excMsg = MessageFormat.format(resBun.getString("063W"),"nvcollector.log,nvcollectord.log");
    		log.text(Level.ERROR, this.getClass().getName(), "requestStatus", excMsg);
    		log.exception(Level.ERROR, this.getClass().getName(), "requestStatus", e);
			outVec.add(new Integer(-1));
			outVec.add(excMsg);
			try {
				if (!nvintfSocket.isClosed()) {
					nvintfSocket.close();
				}
			}
			catch (Exception ce) {
				log.exception(Level.ERROR, this.getClass().getName(), "requestStatus", ce);
			}
		}
		return outVec;
	}
	
	/**
	 * Gives the size of a field that fits numchars average characters; for example, with an
	 * average width of 7 pixels and 20 characters, the result is 140 pixels wide by one line high.
	 * The GC is disposed because it holds a native resource.
	 */
	public static Point textWidth(Control incon, int numchars) {
		GC gc = new GC(incon);
		FontMetrics fm = gc.getFontMetrics();
		int width = fm.getAverageCharWidth()*numchars;
		int height = fm.getHeight();
		gc.dispose();
		return new Point(width,height);
	}
	
	public static Point getExtent(Control incon, String instr) {
		GC gc = new GC(incon);
		Point pt;
		pt = gc.textExtent(instr);
		gc.dispose();
		return pt;
	}
	
	public Socket getSock() {
		return nvintfSocket;
	}

	/**
	 * Adds two menu items labelled from the resource bundle and sets the menu on the control. No
	 * selection listeners are attached here, so the caller must hook actions to the returned
	 * menu's items.
	 */
	public static Menu getPopup(Control inpar) {
		Menu selMenu = new Menu(inpar);
		
		MenuItem selall = new MenuItem(selMenu,SWT.PUSH);
		selall.setText(getManager().getBun().getString("SELECTALL"));
		MenuItem delall = new MenuItem(selMenu,SWT.PUSH);
		delall.setText(getManager().getBun().getString("DESELECTALL"));
		
		inpar.setMenu(selMenu);
		
		return selMenu;
		
	}
	
    /**
     * MessageDialog.openError blocks until the user closes the dialog, so the message is logged
     * after it is dismissed.
     */
    public void openError(Shell ishell, String titlestr, String msgStr) {
		MessageDialog.openError(ishell,titlestr,msgStr);
		log.text(Level.ERROR, this.getClass().getName(), "openError", msgStr);
	}

    public void openInformation(Shell ishell, String titlestr, String msgStr) {
		MessageDialog.openInformation(ishell,titlestr,msgStr);
		log.text(Level.ERROR, this.getClass().getName(), "openInformation", msgStr);
	}

	
	/**
	 * Logs every problem; rethrowing on error and fatalError makes parse fail, while warnings let
	 * parsing continue.
	 */
	private class parserMsgs implements ErrorHandler {
		public void fatalError(SAXParseException exception) throws SAXException {
			log.exception(Level.ERROR, this.getClass().getName(), "fatalError", exception);
			throw exception;
		}
		public void error(SAXParseException exception) throws SAXException {
			log.exception(Level.ERROR, this.getClass().getName(), "error", exception);
			throw exception;
		}
		public void warning(SAXParseException exception) throws SAXException {
			log.exception(Level.ERROR, this.getClass().getName(), "warning", exception);
		}
	}


	/**
	 * Set the master config obj in this DM.
	 *
	 * @param mc master config obj
	 */
	public void setMasterConfig(PollingMasterConfiguration mc) {
		masterConfig = mc;
	}

	/**
	 * Get the master config obj for this DM.
	 *
	 * @return the master config obj
	 */
	public PollingMasterConfiguration getMasterConfig() {
		return masterConfig;
	}

	/** Save the state of the DM. */
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
	} 

	/**
	 * Starts the callback listener on its own thread. When that thread finishes initialization, by
	 * returning or by failing, it shuts the application down.
	 */
	public void initi()
	{
		AppCallbackListener listener = new AppCallbackListener();
		
	    Thread t = new Thread(listener);
    	t.start();      
	}

	/**
	 * run treats the end of initialize as the signal to quit. If a window has been opened and
	 * display has been set, the close is queued on the display thread before exit; otherwise it
	 * cleans up and exits at once.
	 */
	class AppCallbackListener implements java.lang.Runnable
	{
		private boolean isInitialized;
	    private final String libraryName = "utiljni";
	    private boolean isShutdown = false;

	    AppCallbackListener()
	    {
	        super();
	        isInitialized = false;
	    }

		public void run()
	    {
			try {
			    initialize();
			}
			catch (Exception e) {
		        log.text(Level.ERROR, this.getClass().getName(), "run",
		        	"Caught exception trying to initalize JNI for application callbacks", e);				
			}
			// Widgets must be closed on the display thread, so shutdown is handed to
			// display.asyncExec when a window may still be open.
			if ((w != null || d != null) && display != null)
			{
		        log.text(Level.ERROR, this.getClass().getName(), "run",
		        	"Trying to queue message to shut down");				
				display.asyncExec(new Runnable() {
					public void run() {
		    	        log.text(Level.ERROR, this.getClass().getName(), "run",
		    	        		"Driving runnable.  w is null is "+(w == null));				
						// The panel takes priority; the data selection dialog is closed only when
						// no panel exists.
						if (w != null)
							w.close();
						else
							d.close();
						pgu.cleanup();
						System.exit(0);
					}
				});
			}
			else
			{
				pgu.cleanup();
				System.exit(0);
			}
	    }

	    private void initialize()
	    {
	        log.text(Level.DEBUG_MIN, this.getClass().getName(), "initialize",
	        	"Callback listener initializing.");

	        // Returns early if already initialized, so the library load and the native init call
	        // happen at most once per listener.
	        if (isInitialized) return;
	        try
	        {
	        	System.loadLibrary(libraryName);	        	
	        	log.text(Level.DEBUG_MID, this.getClass().getName(), "initialize", "Made it past library load.");
	        }
	        catch (Exception e) {
	            log.text(Level.ERROR, this.getClass().getName(), "initialize", "Caught Exception trying to load JNI", e);
	        }
	        try
	        {
	            // The listener is passed to the native side, which can hold it for callbacks; init
	            // returning ends initialize and leads run into shutdown.
	            PollerManager.init(this);
	            log.text(Level.DEBUG_MID, this.getClass().getName(), "initialize", "Made it past init call.");
	        }catch (Exception ee) {
	            log.text(Level.ERROR, this.getClass().getName(), "initialize", "Caught Exception on init call", ee);
	        }
	    }

	}
	/**
	 * Implemented in the utiljni native library, which must be loaded before the first call.
	 */
	public static native void init(AppCallbackListener listener);
	
}
