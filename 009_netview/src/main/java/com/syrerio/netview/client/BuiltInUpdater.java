package com.syrerio.netview.client;

import com.syrerio.io.FilenameExtensionFilter;
import com.syrerio.netview.auth.client.LoginPane;
import com.syrerio.netview.client.global.NetViewBase;
import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.util.BuiltInUpdaterStruct;
import com.syrerio.netview.util.BuiltInUpdaterXMLHandler;
import com.syrerio.netview.util.XMLReaderFactory;
import com.syrerio.netview.xml.sax.helpers.ErrorHandlerImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.log4j.Category;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Checks the server for update packages and shows a dialog offering those not yet installed, plus,
 * outside startup, the installed packages that can be rolled back.
 */
public class BuiltInUpdater implements UIResourceBundle.Keys, BuiltInUpdaterConstants {
    /** A reference to the logger for this class */
    private static final Category LOG =
        Category.getInstance((BuiltInUpdater.clientClass == null ? (BuiltInUpdater.clientClass = BuiltInUpdater.loadClass("com.syrerio.netview.client.BuiltInUpdater")) : BuiltInUpdater.clientClass).getName());

    /** The components from the BuiltInUpdaterPanel which will be needed by some other methods */
    private BuiltInUpdaterPanel updatePanel = null;

    /** Cached class reference used to name the logger */
    static Class clientClass;

    public BuiltInUpdater() {
	// Non-startup mode: rollback packages are listed too, and the dialog opens even when no update
	// is pending.
	this(false);
    }

    public BuiltInUpdater(boolean startup) {
	if (LOG.isDebugEnabled())
	    LOG.debug("enter BuiltInUpdater()"); //$NON-NLS-1$

	createStartupBuiltInUpdater(startup);

	if (LOG.isDebugEnabled())
	    LOG.debug("exit BuiltInUpdater()"); //$NON-NLS-1$
    }

    /**
     * Shows the startup Built-In Updater with all the packages available for
     * install or rollback.
     */
    private void createStartupBuiltInUpdater(boolean startup) {
	if (LOG.isDebugEnabled())
            LOG.debug("enter createStartupBuiltInUpdater()"); //$NON-NLS-1$

        BuiltInUpdaterStruct builtInUpdaterStruct = null;
        // Get update packages from server
        HashMap updatePackages = getUpdatePackagesFromServer();

	// We really need at least some update packages from the server.
	// Otherwise there is no reason to create the updater.
	if (updatePackages == null) {
	    LOG.info("There was no update package returned by the server"); //$NON-NLS-1$
	    return;
	}

        // Determine which packages have not been installed
        Set values = updatePackages.keySet();
        // The keys are copied to an array first because entries are removed from the map inside
        // the loop, which would break an iterator over the live key set.
        String[] keys = (String[])values.toArray(new String[values.size()]);
        for (int ix = 0; ix < keys.length; ix++) {
            builtInUpdaterStruct = (BuiltInUpdaterStruct)updatePackages.get(keys[ix]);
            String backoutDir = UpdateAndRollbackHandler.getBackoutDir(builtInUpdaterStruct.getRelease(), builtInUpdaterStruct.getName());
            File installed = new File(backoutDir, INSTALLED_XML);
            Date updatePackageDate = builtInUpdaterStruct.getDateAsDate(builtInUpdaterStruct.getDate());
            SimpleDateFormat dateFormat = null;
            Date clientDate = null;
            try {
                // The date format string is needed to format the date in this manner: Tue Mar 13 11:50:57 2001
                dateFormat = new SimpleDateFormat("EEE MMM d HH:mm:ss yyyy");
                // If the client version does not parse, clientDate stays null and only the
                // installed.xml check filters packages. The parse does not depend on the loop, so
                // it fails or succeeds the same way for every package.
                clientDate = dateFormat.parse(LoginPane.clientVersion);
            } catch (ParseException e) {
                LOG.error("The attribute date must be defined as EEE MMM d HH:mm:ss yyyy");
            }
            // Remove packages that are already installed or older than the client.
            if (installed.exists() || (clientDate != null && updatePackageDate.before(clientDate))) {
                updatePackages.remove(keys[ix]);
            }
        }

	// Stays null in startup mode, so createDialog receives null rather than an empty map there.
	HashMap rollbackPackages = null;

	// Get backout packages
	if (!startup)
	    rollbackPackages = getRollbackPackages();
	else if (updatePackages.isEmpty()) {
            // There is no update package available. Log message and return.
            LOG.info("There is no update package available!"); //$NON-NLS-1$
            // On startup, nothing to install means no dialog, and updatePanel stays null.
            return;
	}

	// Create the built-in updater dialog.
	JFrame dialog =
	    new JFrame(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.updater"));

	// Kept in a field so lockUntilExitPanel can poll it. Every early return above leaves it null.
	updatePanel = new BuiltInUpdaterPanel( dialog );
	dialog.getContentPane().add( updatePanel );
	updatePanel.createDialog(updatePackages, rollbackPackages);

       
        dialog.pack();
        // setVisible does not block, so the constructor returns while the frame is still open.
        // Callers wait with lockUntilExitPanel.
        dialog.setVisible(true);
	
	if (LOG.isDebugEnabled())
            LOG.debug("exit createStartupBuiltInUpdater()"); //$NON-NLS-1$
    }

    /** Returns a map of BuiltInUpdaterStruct objects
     * for all installed packages that can be rolled back
     * on this computer.
     *
     * @returns a HashMap of BuiltInUpdaterStruct objects
     *
     */
    private HashMap getRollbackPackages() {
	if (LOG.isDebugEnabled())
            LOG.debug("enter getRollbackPackages()"); //$NON-NLS-1$

        HashMap rollbackPackages = new HashMap();

        try {
            // Set up filter for files with an extension of .xml
            FilenameExtensionFilter filter = new FilenameExtensionFilter("xml"); //$NON-NLS-1$

            // Scans ROOT_DIR/service/<release>/<service dir>/ for xml files. The resulting map is
            // keyed by package name, so a name found in two directories keeps whichever listFiles
            // returned last.
            File rollbackDirectory = null, serviceDirectory = null, releaseDirectory = null;
            File[] releaseDirectories = null, serviceDirectories = null, installedFiles = null;
            String rollbackDir = ROOT_DIR + "service"; //$NON-NLS-1$
            rollbackDirectory = new File(rollbackDir);
            releaseDirectories = rollbackDirectory.listFiles();
            int xmlCount = 0;

	    if( null == releaseDirectories )
		releaseDirectories = new File[0]; // To avoid a NullPointerException

            for (int ix = 0; ix < releaseDirectories.length; ix++) {
                releaseDirectory = releaseDirectories[ix];
                if (releaseDirectory.isDirectory()) {
                    serviceDirectories = releaseDirectory.listFiles();
                    for (int jx = 0; jx < serviceDirectories.length; jx++) {
                        serviceDirectory = serviceDirectories[jx];
                        // Start in the service directory. Find all xml files.
                        installedFiles = serviceDirectory.listFiles(filter);
                        xmlCount = 0;
                        // listFiles returns null if this is not a readable directory.
                        if (installedFiles != null) {
                            xmlCount = installedFiles.length;
                        }
                        // Now search in the service_directory for an installed.xml file.
                        for (int kx = 0; kx < xmlCount; kx++) {
                            String pathname = installedFiles[kx].getAbsolutePath();
                            // Roll back can only be performed on a package that has
                            // already been installed - as indicated by the installed.xml
                            // file. Add these packages to the hash map of rollback packages.
                            if (pathname.endsWith(INSTALLED_XML)) {
                                BuiltInUpdaterStruct struct = null;
                                BuiltInUpdaterXMLHandler handler = new BuiltInUpdaterXMLHandler();
                                XMLReader reader = com.syrerio.netview.util.XMLReaderFactory.createXMLReader();
                                reader.setContentHandler(handler);
                                reader.setErrorHandler(new ErrorHandlerImpl());
                                // Parse the file, and extract the information
                                // in the struct.
                                File installedXML = new File(pathname);
                                FileInputStream dataStream = new FileInputStream(installedXML);
                                try {
                                    // "UTF8" is the Java charset name for UTF-8.
                                    reader.parse(new InputSource(new InputStreamReader(dataStream, "UTF8")));
                                } finally {
                                    dataStream.close();
                                }
                                struct = handler.getBuiltInUpdaterStruct();
                                rollbackPackages.put(struct.getName(), struct);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
	    LOG.error("Error processing rollback installed.xml file" + e); //$NON-NLS-1$
	}

	if (LOG.isDebugEnabled())
	    LOG.debug("exit getRollbackPackages()"); //$NON-NLS-1$

        return rollbackPackages;
    }

    /** Returns a list of BuiltInUpdaterStruct objects containing all updater packages
     * currently residing on the server.  These updates can
     * then be compared with the updates that have already been
     * installed on this workstation.
     *
     * @returns a HashMap of BuiltInUpdaterStruct objects
     */
    private HashMap getUpdatePackagesFromServer() {
	if (LOG.isDebugEnabled())
            LOG.debug("enter getUpdatePackagesFromServer()"); //$NON-NLS-1$

        HashMap packages = null;

        // Create a URI pointing to the updater servlet
        String hostName = NetViewBase.getHostName();
        String protocol = NetViewBase.getProtocol();
        // Runs before the try, so a non-numeric port throws out of the constructor instead of
        // showing the error dialog.
        int port = Integer.parseInt(NetViewBase.getPort());

        String contextPath = "/netview/BuiltInUpdater";
        // Starts at 200 and every failure path sets it to -1, so the single check below shows
        // exactly one error dialog.
        int responseCode = HttpURLConnection.HTTP_OK;
        try {
            HTTPHelper helper = new HTTPHelper(protocol, hostName, port, contextPath);
            responseCode = helper.doPost();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream in = helper.getInputStream();
                try {
                    InputSource source = new InputSource(new InputStreamReader(in, "UTF8"));
                    XMLReader reader = XMLReaderFactory.createXMLReader();
                    BuiltInUpdaterXMLHandler handler = new BuiltInUpdaterXMLHandler();
                    reader.setContentHandler(handler);
                    reader.setErrorHandler(new ErrorHandlerImpl());
                    reader.parse(source);
                    // A SAX parse error is not an IOException. It falls through to the outer catch
                    // and is logged as an authentication error.
                    packages = handler.getPackages();
                } catch (IOException e) {
                    LOG.error("failed to read servlet response -- " + e); //$NON-NLS-1$
                    responseCode = -1;
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        LOG.error("failed to close servlet response -- " + e); //$NON-NLS-1$
                    }
                }

            } else {
                LOG.error("bad HTTP response code `" + responseCode + "'"); //$NON-NLS-1$ //$NON-NLS-2$
                responseCode = -1;
            }

        } catch (UnknownHostException e) {
            LOG.error("authentication error -- " + e); //$NON-NLS-1$
            responseCode = -1;
        } catch (Exception e) {
            LOG.error("authentication error -- " + e); //$NON-NLS-1$
            responseCode = -1;
        }

        if (responseCode != HttpURLConnection.HTTP_OK) {
            JOptionPane.showMessageDialog(new JPanel(),
                    UIResourceBundle.getLocalizedString("com.syrerio.netview.client.updatercannotretrieveemsg"),
                    UIResourceBundle.getLocalizedString("com.syrerio.netview.client.updater"),
                    javax.swing.JOptionPane.ERROR_MESSAGE);
        }

	if (LOG.isDebugEnabled())
	    LOG.debug("exit getUpdatePackagesFromServer()"); //$NON-NLS-1$

        // Null after any failure, and the caller then shows no updater.
        return packages;
    }

    /** Blocks until the updater panel is no longer showing, so that the user
     * can read all completion messages in the dialog or cancel out of it.
     * This method should be called after all other methods are called that
     * do something on the BuiltInUpdater panel.
     */
    public void lockUntilExitPanel() {
	if (LOG.isDebugEnabled())
	    LOG.debug("enter lockUntilExitPanel()"); //$NON-NLS-1$
	// Null when no dialog was created, so there is nothing to wait for.
	if (updatePanel == null)
	    return;

	// Forces the BuiltInUpdater not to exit until the user has either
	// allowed all necessary completion messages to appear in the dialog or
	// canceled the dialog. We really should be implementing a wait/notify structure here,
	// but this is not a critical function.
	while (updatePanel.isShowing()) {
	    try {
		// Polls once a second. Interrupts are swallowed, so the loop ends only when the panel
		// stops showing.
		Thread.sleep(1000);
	    }
	    catch (Exception e) {}
	}
	if (LOG.isDebugEnabled())
	    LOG.debug("exit lockUntilExitPanel()"); //$NON-NLS-1$
    }

    /**
     * Turns a missing class into an Error, since it runs while the logger field is initialised.
     */
    static Class loadClass( String name )
    {
	try
	{
	    return Class.forName( name );
	}
	catch( ClassNotFoundException e )
	{
	    throw new NoClassDefFoundError( e.getMessage() );
	}
    }
}
