/*
 * Parses MIB files against the set listed in a server definition file, and can commit additions or
 * removals back to that list and ask a remote server over RMI to refresh. load(), unload(),
 * commitLoad() and commitUnload() each run a worker Runnable on a new thread that writes progress
 * into a pipe. Meanwhile the calling thread passes the connected reader to the output handler
 * until the worker closes it. Workers and processFile leave results in shared fields such as
 * errors, allResolved, skippedFilesList and metadata, so a commit must follow its load or unload
 * on the same instance. mib2Trap() parses on the calling thread and writes an addtrap script.
 */
package com.syrerio.netview.snmp.modules.mibservice.client;

import com.syrerio.netview.snmp.server.SnmpServerRemoteInterface;
import com.syrerio.netview.util.FilePermission;
import com.syrerio.netview.util.InetService;
import com.syrerio.netview.util.ResourceBundleHelper;

import ibm.nways.jdm.mib.DuplicateMibException;
import ibm.nways.jdm.mib.EBCDICorASCII_CharStream;
import ibm.nways.jdm.mib.MibMetadata;
import ibm.nways.jdm.mib.MibModule;
import ibm.nways.jdm.mib.MibObject;
import ibm.nways.jdm.mib.MibParser;
import ibm.nways.jdm.mib.MibTrap;
import ibm.nways.jdm.mib.ParseException;
import ibm.nways.jdm.mib.TokenMgrError;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.URL;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.PropertyConfigurator;
import org.place.pj.Commandline;

/**
 * Extends the MIB parser so that processFile can call the inherited parseFile and parseURL and
 * share its metadata, out, err, hideErrors and silentDupMibs fields. It also implements the
 * output-handler interface itself, so by default the piped worker output and the per-file error
 * callbacks go to standard output.
 */
public class MibLoader extends MibParser
    implements MibLoaderOutputHandlerInterface {

    /**
     * Logger named after this class's fully qualified name. The Class object is looked up once
     * through classForName and cached in mibLoaderClass, so a missing class surfaces as
     * NoClassDefFoundError while the class initialises.
     */
    static final Category log = Category.getInstance(
            ((MibLoader.mibLoaderClass == null)
            ? (mibLoaderClass
                = classForName("com.syrerio.netview.snmp.modules.mibservice.client.MibLoader"))
            : MibLoader.mibLoaderClass).getName());
	
    /**
     * Base name for the generated trap script when none is given; mib2Trap appends ".bat" on
     * Windows and ".sh" elsewhere, and USAGE embeds this same value in its help text.
     */
    static String defaultMib2TrapFile = "loadTraps";
    /**
     * Text that main prints for -h or --help, after a command-line parsing failure, and when none
     * of the command options is present; in each case main exits right after printing it.
     */
    static final String USAGE =
        "Usage:\n mibloader.[sh|bat] [ <options> ...] <filename> \n\n "
        + "mibloader.[sh|bat] --showLoadedMibs [--trace | --logconfig log4j.properties] <filename>\n "
        + "mibloader.[sh|bat] --load MIBfile.mib [--commit] [--skipDuplicates] [--trace | --logconfig log4j.properties] <filename>\n "
        + "mibloader.[sh|bat] --unload MIBfile.mib [--unload] [--trace | --logconfig log4j.properties] <filename>\n "
        + "mibloader.[sh|bat] --mib2Trap MIBfile.mib --mib2TrapOut Outputfile.[bat|sh] [--trace | --logconfig log4j.properties] <filename>\n\n"
        + " MIB files must end in .mib or .my. Files ending in .def are taken to be a list of .mib or .my files.\n\n"
        + "Options:\n"
        + "    -h --help                              - show this list\n"
        + "    --showLoadedMibs                    - display the loaded MIB list\n"
        + "    --load <MIB file>                   - load the mib files specified\n"
        + "    --unload <MIB file>                 - unload the mib files specified\n"
        + "                                             For unload, just the file name without the path will work.\n"
        + "    --commit                            - commit the changes\n"
        + "                                             Without this option the changes aren't permanent\n"
        + "                                             As long as the commit is successful, any warning messages can be ignored.\n"
        + "    --mib2Trap <MIB file>               - creates addTrap scripts from specified MIBs\n"
        + "    --mib2TrapOut <script file>         - file name to write addTrap scripts to. Defaults to "
        + defaultMib2TrapFile
        + "\n"
        + "    --skipDuplicates                    - skip duplicate MIBs when committing a load\n"
        + "\n"
        + "    --trace                             - turns on detailed debugging\n"
        + "    --logconfig <logconfigfile>         - use specified logconfigfile for logging options\n"
        + "    --verbose                           - display warning messages\n"
        + "\n"
        + "Note: When run on Windows, all file paths must be absolute paths (except for unload).";
    static final String HELP_FLAG = "h";
    static final String HELP_FLAG_L = "help";
    static final String TRACE_FLAG_L = "trace";
    static final String LOG_CONFIG_FLAG_L = "logconfig";
    static final String SHOW_MIBS_FLAG_L = "showLoadedMibs";
    static final String LOAD_OPTIONS_L = "load";
    static final String UNLOAD_OPTIONS_L = "unload";
    static final String COMMIT_FLAG_L = "commit";
    static final String MIB2TRAP_OPTION_L = "mib2Trap";
    static final String MIB2TRAP_FILE_OPTION_L = "mib2TrapOut";
    static final String VERBOSE_FLAG_L = "verbose";
    static final String SKIP_DUPS_FLAG_L = "skipDuplicates";
    /**
     * Only "h" is a short flag and no short option takes a value, so every other switch has to be
     * spelled in its long form.
     */
    static final String FLAGS = HELP_FLAG;
    static final String OPTIONS = "";
    /**
     * Long switches that main tests only with hasOption, so their presence alone turns the
     * behaviour on.
     */
    static final String[] LONG_FLAGS =
        {
            TRACE_FLAG_L,
            HELP_FLAG_L,
            SHOW_MIBS_FLAG_L,
            COMMIT_FLAG_L,
            VERBOSE_FLAG_L,
            SKIP_DUPS_FLAG_L };
    /**
     * Long switches whose value main reads with getOption: the log configuration path, the
     * whitespace-separated file lists for load, unload and mib2Trap, and the script output name.
     */
    static final String[] LONG_OPTIONS =
        {
            LOG_CONFIG_FLAG_L,
            LOAD_OPTIONS_L,
            UNLOAD_OPTIONS_L,
            MIB2TRAP_OPTION_L,
            MIB2TRAP_FILE_OPTION_L };
    /**
     * Set by processFile when a file fails to parse or tokenise, or is a duplicate while
     * duplicates are not ignored. Only reset() clears it, so a second run on the same instance
     * without reset keeps an earlier failure, and both commit workers then refuse.
     */
    protected boolean errors = false;
    /**
     * Copied from metadata.allResolved after a worker resolves imports; the commit workers refuse
     * to write unless it is true. It keeps its previous value when the load worker stops early on
     * errors or on stop().
     */
    protected boolean allResolved = false;
    /**
     * Set when a worker's list of files to load or unload ends up empty; summary() and the commit
     * workers then report that there is nothing to commit instead of reporting unresolved imports.
     */
    protected boolean noFilesToCommit = false;
    /**
     * Number of parse failures counted by processFile in this run; summary() puts it into the
     * errors and stopped messages.
     */
    protected int errorCount;
    protected boolean commitLoad = false;
    /**
     * When true, processFile prints a "processing" line before each file it handles and a blank
     * line after it.
     */
    protected boolean recordFiles = false;
    protected Vector newFiles = null;
    /**
     * Definition file listing one installed MIB path per line, with '#' comments and blank lines
     * allowed. The constructor probes access to it and reads it using this initial value;
     * loadProperties may later replace it from ServerMibDefFile, and the new path is then what
     * commits and reset() use.
     */
    protected String defaultDefFile = "/usr/OV/www/mibs/mibserver.def";
    /**
     * Directory prefix: commitLoad copies each new file here under its base name,
     * displayServerMibList strips it for display, and ThreadedUnloader prepends it so that a bare
     * name such as "x.mib" can match an installed entry.
     */
    protected String defaultMibLocation = "/usr/OV/www/mibs/";
    /**
     * Classpath resource read by loadProperties when JAVA_OPTIONS names no properties file; a
     * relative resource name like this one is resolved against this class's package.
     */
    protected String defaultPrpFile = "MibLoader.properties";
    /**
     * Host and port for the RMI lookup of "SnmpServer" after a commit. The port may first be
     * replaced from the services entry in the constructor and then again from ServerPort in the
     * properties file.
     */
    protected String serverHostname = "localhost";
    protected int serverPort = 10010;
    /**
     * Entries of the definition file in file order, trimmed, without comments or blank lines. The
     * workers parse each of these before the requested files, so imports from installed MIBs can
     * resolve.
     */
    protected ArrayList serverMibList;
    /**
     * Files to load. The load worker edits this list in place, dropping missing entries and
     * replacing top-level .def files with their lines, and the commit worker later removes
     * duplicates and already-installed entries from it.
     */
    protected ArrayList addMibsList;
    /**
     * Files to unload. ThreadedUnloader rewrites bare names to their full installed paths and
     * drops names that are not installed, so ThreadedCommitUnloader can match the remaining
     * entries against serverMibList by File equality.
     */
    protected ArrayList removeMibsList;
    /**
     * Names processFile could not load: not found, skipped extension, unknown extension or a name
     * too short. processFile needs this list non-null; reset(), mib2Trap() and the worker runs
     * create a fresh one before parsing. The commit workers leave these names out of any rewritten
     * definition file.
     */
    protected ArrayList skippedFilesList;
    /**
     * True when any installed entry was skipped during a worker's pass over the installed files;
     * commitLoad then rewrites the whole definition file without those entries instead of
     * appending to it.
     */
    protected boolean skippedServerMibs = false;
    /**
     * Files named for trap script generation or for dumpTraps; filled by mib2Trap(String) and read
     * by mib2Trap() and dumpTraps().
     */
    protected ArrayList trapMibsList;
    /**
     * Script output path; null means the default base name plus an extension chosen from the
     * operating system name.
     */
    protected String mib2trapFile = null;
    protected boolean optionLoad = false, optionUnload = false, optionCommit =
        false;
    protected boolean optionDumpTraps = false, optionMib2Trap = false;
    /**
     * verbose shows parser errors and per-file lines during the workers' and mib2Trap's passes;
     * showDotsForFiles makes the workers print one dot for each installed file they parse.
     */
    protected boolean verbose = false, showDotsForFiles = false;
    /**
     * Set by setSilentWarnings. When true, the load worker hides parser errors during its pass
     * over the installed files even with verbose on, and mib2Trap without verbose prints per-file
     * lines but still hides errors.
     */
    protected boolean warnings = false;
    /**
     * When true, processFile records the file behind a DuplicateMibException in duplicateList
     * instead of counting an error. It comes from --skipDuplicates and is forced on or off inside
     * mib2Trap.
     */
    protected boolean ignoreDuplicates;
    /**
     * Results of the constructor's open probes on the definition file; main needs read access to
     * run at all and read-write access before it attempts a commit.
     */
    protected boolean readAccess = false;
    protected boolean readWriteAccess = false;
    /**
     * Names of files that raised DuplicateMibException while duplicates were ignored; commitLoad
     * drops the matching entries from addMibsList before it copies anything.
     */
    protected java.util.LinkedList duplicateList;
    /**
     * When true, processFile prints no message for a file that cannot be found, though it still
     * lists it as skipped; mib2Trap sets it for its first, silent pass.
     */
    protected boolean hideFNFs = false;
    /**
     * Receives the piped reader from each worker and the per-file and error callbacks from
     * processFile; setOutputHandler falls back to this object, so it is never null.
     */
    protected MibLoaderOutputHandlerInterface outputHandler;
    public boolean traceDebug = false;
    public String logConfigFile;
    /**
     * Stop flag polled by the workers through isStopped() before each file; stop() and resume()
     * replace the Boolean object instead of changing it.
     */
    private Boolean stopRun = new Boolean(false);
    private String newline;
    /**
     * Name of the file being parsed, set through the processingFile callback and quoted by
     * errorEncountered.
     */
    private String currentMibFile;
    /**
     * Holder for the Class object that names the logger; filled on first use by the log
     * initialiser.
     */
    static Class mibLoaderClass;

    /**
     * Builds the loader, probes read and write access to the definition file, takes the server
     * port from the services database and, when read access was found, reads the installed list.
     */
    public MibLoader() {
        // The parser's constructor needs a character stream; standard input serves here, and each
        // real file is handed to the parser later through parseFile or parseURL.
        super(new EBCDICorASCII_CharStream(System.in, 0, 0));

        // Options on the inherited parser, set here so they hold for every file any later pass
        // parses.
        super.allowUppercaseValues = true;
        super.allowLowercaseTypes = true;
        super.allowNumericNamedNumbers = true;
        outputHandler = this;
        errorCount = 0;
        stopRun = new Boolean(false);

        // Trimmed so that whitespace around the path does not make the probes and reads below open
        // a different name.
        defaultDefFile = defaultDefFile.trim();
        serverMibList = new ArrayList();
        duplicateList = new LinkedList();
        FileInputStream tmpInStream = null;

        // check for read access
        try {
            // Read probe: access is granted through FilePermission, the file is opened and closed
            // at once, and a FileNotFoundException counts as denied read access. The finally block
            // clears the grant whichever way the probe ends.
            FilePermission.setRead(defaultDefFile, 1);
            // throws FileNotFoundException if caller is denied read access.
            tmpInStream = new FileInputStream(defaultDefFile);
            tmpInStream.close();
            readAccess = true;
        } catch (FileNotFoundException fnfe) {
            log.debug(
                "Read access denied " + "to " + defaultDefFile + " Continuing.");
            readAccess = false;
        } catch (Exception e) {
            // Any other failure during the read probe clears both access flags.
            log.error("Caught e:" + e);
            readAccess = false;
            readWriteAccess = false;
        } finally {
            FilePermission.clearRead(defaultDefFile, 1);
        }

        // Check for write access

        try {
            // The write probe opens in append mode so that merely testing write access does not
            // truncate the definition file.
            FilePermission.setWrite(defaultDefFile, 1);
            // throws FileNotFoundException if caller is denied write access.
            FileOutputStream fos =
                new FileOutputStream(defaultDefFile, true /*append*/
            );
            fos.close();
            readWriteAccess = true;
        } catch (FileNotFoundException fnfe) {
            log.debug(
                "Write access denied to file " + defaultDefFile);
            readWriteAccess = false;
        } catch (Exception e) {
            // Any other failure here clears both flags, including a read access found by the first
            // probe.
            log.error("Caught:" + e);
            readAccess = false;
            readWriteAccess = false;
        } finally {
            FilePermission.clearWrite(defaultDefFile, 1);
        }

        // determine server port from services file
        int tmpPort = InetService.getServicePort("snmpserver");
        // A result of 0 keeps the default port 10010; any other value replaces it, and
        // loadProperties can still override it from ServerPort.
        if (tmpPort != 0) {
            serverPort = tmpPort;
        }
        if (log.isDebugEnabled()) {
            log.debug("Server port=" + serverPort + "(port=" + tmpPort + ")");
        }

        // load the server list
        newline = System.getProperty("line.separator");
        // Without read access serverMibList stays empty and metadata is not taken here; main exits
        // in that case before running any command.
        if (hasAccess()) {
            loadServerList();
        }
    }

    public boolean hasAccess() {
        return readAccess;
    }

    public boolean hasReadWriteAccess() {
        return readWriteAccess;
    }

    /**
     * Appends each non-blank, non-comment line of the definition file, trimmed, to serverMibList,
     * then takes the parser's metadata. It appends rather than replaces, so reset() creates a new
     * list first. For the lines "  a.mib ", "# note" and "" only "a.mib" is added. Any exception
     * is logged and leaves the list as far as it was read.
     */
    public void loadServerList() {
        try {
            // load the starting defaultDefFile
            BufferedReader fileReader =
                new BufferedReader(new FileReader(defaultDefFile));
            String filename = null;
            while ((filename = fileReader.readLine()) != null) {
                filename = filename.trim();
                if (filename.startsWith("#") || filename.length() == 0) {
                    continue;
                }
                if (log.isDebugEnabled()) {
                    log.debug(
                        "loadServerList() adding "
                            + filename
                            + " to serverMibList");
                }
                serverMibList.add(filename);

            }
            fileReader.close();
            // The inherited getMetadata() result becomes the parser's current metadata, which the
            // later parse and resolveImports calls in this class work on.
            super.metadata = getMetadata();

        } catch (Exception e) {
            log.error("Caught exception in constructor:" + e);
        }
    }

    public boolean isLoad() {
        return optionLoad;
    }

    public boolean isCommit() {
        return optionCommit;
    }

    public boolean isUnload() {
        return optionUnload;
    }

    public boolean isDumpTraps() {
        return optionDumpTraps;
    }

    public boolean isMib2Trap() {
        return optionMib2Trap;
    }

    public boolean isErrors() {
        return errors;
    }

    public boolean isAllResolved() {
        return allResolved;
    }

    public void setCommit() {
        optionCommit = true;
    }

    /**
     * setLoad and setUnload keep the two modes opposite: setLoad(false) turns unload on, and
     * setUnload(true) turns load off.
     */
    public void setLoad(boolean load) {
        optionLoad = load;
        optionUnload = !load;
    }

    public void setUnload(boolean unload) {
        optionUnload = unload;
        optionLoad = !unload;
    }

    public void setDotsForFiles(boolean showDots) {
        showDotsForFiles = showDots;
    }

    public boolean isShowDotsForFiles() {
        return showDotsForFiles;
    }

    /**
     * Keeps the caller's list itself, not a copy; the load and commit workers remove and insert
     * entries in it, so the caller sees those edits.
     */
    public void setLoadList(ArrayList mibFiles) {
        addMibsList = mibFiles;
    }

    public void setUnloadList(ArrayList mibFiles) {
        removeMibsList = mibFiles;
    }

    public void setMib2Trap() {
        optionMib2Trap = true;
    }

    public void setMib2TrapFile(String fileName) {
        mib2trapFile = fileName;
    }

    public String getMib2TrapFile() {
        return mib2trapFile;
    }

    public ArrayList getServerMibList() {
        return serverMibList;
    }

    /**
     * Lists installed files one per line with the MIB directory prefix removed where present:
     * defaultMibLocation + "a.mib" prints as "a.mib", while an entry in another directory keeps
     * its full path. serverMibList itself is not changed.
     */
    public String displayServerMibList() {
        ListIterator list = serverMibList.listIterator();
        String tmp;
        StringBuffer ret = new StringBuffer();

        while (list.hasNext()) {
            tmp = (String) list.next();
            if (tmp.startsWith(defaultMibLocation)) {
                tmp = tmp.substring(defaultMibLocation.length());
            }
            ret.append(tmp + "\n");
        }
        if (log.isDebugEnabled()) {
            log.debug("ret=" + ret.toString());
        }
        return ret.toString();
    }

    /**
     * A null handler restores this object as the handler, so each worker's reader always has
     * somewhere to go.
     */
    public void setOutputHandler(MibLoaderOutputHandlerInterface handler) {
        if (handler == null) {
            outputHandler = this;
        } else {
            outputHandler = handler;
        }
    }

    public void setVerbose(boolean on) {
        verbose = on;
    }
    public boolean isVerbose() {
        return verbose;
    }

    /**
     * Stores into warnings; that field's comment says how the parse passes use it.
     */
    public void setSilentWarnings(boolean silent) {
        warnings = silent;
    }
    public boolean isSilentWarnings() {
        return warnings;
    }
    public void setIgnoreDuplicates(boolean ignore) {
        ignoreDuplicates = ignore;
    }
    public boolean isIgnoreDuplicates() {
        return ignoreDuplicates;
    }

    /**
     * Clears the per-run results, starts a fresh metadata, duplicate list and skipped list, and
     * rereads the definition file, so the same instance can load or unload again. Option flags,
     * addMibsList, removeMibsList, trapMibsList and the stop flag keep their values.
     */
    public void reset() {
        if (log.isDebugEnabled()) {
            log.debug("reset: Entering reset()");
        }
        errors = false;
        errorCount = 0;
        allResolved = false;
        noFilesToCommit = false;
        super.metadata = new MibMetadata();
        duplicateList = new LinkedList();
        serverMibList=new ArrayList();
        skippedFilesList=new ArrayList();
        loadServerList();
    }
    
    /**
     * Sets the flag the workers poll before each file. It stays set until resume(), so a later run
     * on this instance also ends at its first stop check unless resume() is called in between.
     */
    public void stop() {
        synchronized(stopRun) {
            stopRun=new Boolean(true);
        }
    }

    public void resume() {
        synchronized(stopRun) {
            stopRun=new Boolean(false);
        }
    }

    /**
     * Reads the flag under the same lock stop() and resume() use.
     */
    public boolean isStopped() {
        boolean ret=false;

        synchronized(stopRun) {
            ret=stopRun.booleanValue(); 
        }
        return ret;
    }

    /**
     * Picks the closing message in a fixed precedence: stopped, then parse errors, then nothing to
     * commit, then unresolved imports, and only otherwise success. With errors true and errorCount
     * 2 the errors message shows "2" even if imports also failed. The workers print this as their
     * last line.
     */
    public String summary() {
        String ret=null;

        if (isStopped()) {
            ret = ResourceBundleHelper.format(
                "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                "com.syrerio.netview.snmp.modules.mibservice.client.parse_int",
                new String[] { String.valueOf(errorCount)});
        }
        else if (errors == true) {
            ret =
                ResourceBundleHelper.format(
                        "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                        "com.syrerio.netview.snmp.modules.mibservice.client.parse_errors_complete",
                        new String[] { String.valueOf(errorCount)});
        } else if (noFilesToCommit == true) {
            ret =
                MibLoadResourceBundle.getLocalizedString(
                        "com.syrerio.netview.snmp.modules.mibservice.client.no_files_nocommit");
        } else if (isAllResolved() == false) {
            ret =
                MibLoadResourceBundle.getLocalizedString(
                        "com.syrerio.netview.snmp.modules.mibservice.client.imports_failed_nocommit");
        } else  {
            ret =
                MibLoadResourceBundle.getLocalizedString(
                        "com.syrerio.netview.snmp.modules.mibservice.client.complete_no_errors");
        } 

        return ret;
    }

	/**
	 * Default handler: copies characters from the worker's pipe to standard output until read()
	 * returns -1, which happens once the worker closes its side. It runs on the calling thread, so
	 * load(), unload() and the commits block here for the whole worker run.
	 */
	public void outputHandler(BufferedReader reader){
        int c;
        try { 
            while ((c = reader.read()) != -1) {
                System.out.print((char) c);
            }
        } catch (EOFException e) {
            log.warn("Caught EOF returning...");
            return;
        } catch (IOException e) {
            log.error("Caught exception reading from pipe:" + e,e);
            return;
        }
	}

	/**
	 * Callback from processFile just before a .mib or .my file is parsed; it remembers the name
	 * for the next error message.
	 */
	public void processingFile(String filename){
		currentMibFile = filename;
	}
	/**
	 * Callback for each counted parse failure; the message names the file last reported through
	 * processingFile.
	 */
	public void  errorEncountered(String message){
        System.out.println(
            "There was a problem parsing the MIB file "
                + currentMibFile
                + ". "
                + message);
	}

	public void doneProcessing(){
        System.out.println("Done.");
	}

    /**
     * Splits the argument on whitespace into a new addMibsList and runs load(); "a.mib b.def"
     * gives two entries, so a path containing a space cannot be passed this way.
     */
    public void load(String mibs) {
        if (log.isDebugEnabled()) {
            log.debug("enter load");
        }
        addMibsList = new ArrayList();
        StringTokenizer st = new StringTokenizer(mibs);
        while (st.hasMoreTokens()) {
            addMibsList.add(st.nextToken());
        }
        load();
        if (log.isDebugEnabled()) {
            log.debug("exit debug");
        }
    }

    /**
     * Runs ThreadedLoader on a new thread and streams its output to the handler. The pipe is
     * connected before start(), so the worker never writes into an unconnected pipe; the method
     * returns once the handler reaches end of stream, after the worker closes its side.
     */
    public void load() {
        PipedInputStream pipe_in = new PipedInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(pipe_in));
        // The ThreadedLoader constructor also points the parser's out and err at its pipe, so
        // parser messages during the run arrive through the same reader.
        ThreadedLoader tc = new ThreadedLoader();
        Thread t=new Thread(tc);

        try {
            pipe_in.connect(tc.pipe_out);
        } catch (IOException e) {
            log.error("Error joining the pipes:" + e,e);
            return;
        }
        t.start();

        try {
        // A failing handler is only logged; the reader is still closed below.
        outputHandler.outputHandler(reader);
        } catch (Exception e) {
            log.error("Caught error callng outputHandler:" +e ,e); 
        }
        try {
            reader.close();
        } catch (Exception e) {
            log.warn(
                "Caught Exception trying to close pipe:" + e,
                e);
        }
    }

    /**
     * Splits the argument on whitespace into a new removeMibsList, replacing any earlier one, and
     * runs unload().
     */
    public void unload(String mibs) {
        removeMibsList = new ArrayList();
        StringTokenizer st = new StringTokenizer(mibs);
        while (st.hasMoreTokens()) {
            removeMibsList.add(st.nextToken());
        }
        unload();
    }

    /**
     * Same pipe arrangement as load(), with ThreadedUnloader, whose constructor likewise redirects
     * parser output into its pipe.
     */
    public void unload() {
        PipedInputStream pipe_in = new PipedInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(pipe_in));
        ThreadedUnloader tc = new ThreadedUnloader();
        Thread t=new Thread(tc);

        try {
            pipe_in.connect(tc.pipe_out);
        } catch (IOException e) {
            log.error("Error joining the pipes:" + e,e);
            return;
        }
        t.start();

        try {
        outputHandler.outputHandler(reader);
        } catch (Exception e) {
            log.error("Caught error callng outputHandler:" +e ,e); 
        }
        try {
            reader.close();
        } catch (Exception e) {
            log.warn(
                "Caught Exception trying to close pipe:" + e,
                e);
        }
    }


    /**
     * Splits the argument on whitespace into a new trapMibsList and runs mib2Trap() on the calling
     * thread.
     */
    public void mib2Trap(String mibs)
        throws ParseException, IOException {
        trapMibsList = new ArrayList();
        StringTokenizer st = new StringTokenizer(mibs);
        while (st.hasMoreTokens()) {
            trapMibsList.add(st.nextToken());
        }
        mib2Trap();
    }

    /**
     * Builds an addtrap script for the traps defined in the named files. A silent first parse of
     * just those files collects the names of the modules they define. The metadata is then
     * replaced and rebuilt from every installed file followed by the named files, so their imports
     * can resolve. Only traps in the collected modules are written, one command per trap.
     */
    public void mib2Trap() throws ParseException, IOException {
        // Default streams for the parser if none were set; out is cleared again just below for the
        // silent first pass.
        if (super.out == null) {
            super.out = System.out;
        }
        if (super.err == null) {
            super.err = System.err;
        }
        String tmpString = null;
        MibTrap tmpTrap = null;
        MibModule tmpModule = null;

        System.out.println("Parsing MIBs");
        ListIterator list = null;

        // temporarily turn off file reporting
        super.out = null;
        skippedFilesList = new ArrayList();
        hideFNFs = true;
        recordFiles = false;
        super.hideErrors = true;
        super.silentDupMibs = true;
        setIgnoreDuplicates(true);

        // load the traps/CGMs specified
        list = trapMibsList.listIterator();
        while (list.hasNext()) {
            Thread.yield();
            tmpString = (String) list.next();
            if (tmpString != null) {
                processFile(tmpString, System.out);
            }
            // A parse error stops at the failing file, and the method then ends before any script
            // file is created.
            if (errors == true)
                break;
        }
        if (errors == true) {
            System.out.println("Errors Encountered. Exiting.");
            return;
        }

        // we only need the trap/CGMs
        Enumeration enumer = metadata.getModuleNames();
        LinkedList modList = new LinkedList();
        while (enumer.hasMoreElements()) {
            tmpString = (String) enumer.nextElement();
            modList.add(tmpString);
        }

        // create a new metadata structure
        metadata = new MibMetadata();

        hideFNFs = false;
        super.out = System.out;
        // Settings for the second pass: verbose shows files, errors and duplicate messages and
        // counts a duplicate as an error; warnings alone shows files but hides errors; otherwise
        // output stays quiet and duplicates are ignored.
        if (verbose == true) {
            recordFiles = true;
            super.hideErrors = false;
            super.silentDupMibs = false;
            setIgnoreDuplicates(false);
        } else if (warnings==true) {
            super.hideErrors = true;
            recordFiles = true;
            super.silentDupMibs = true;
            setIgnoreDuplicates(true);
        } else {
            recordFiles = false;
            super.hideErrors = true;
            super.silentDupMibs = true;
            setIgnoreDuplicates(true);
        }

        // now reload the appropriate files
        list = serverMibList.listIterator();
        while (list.hasNext()) {
            Thread.yield();
            tmpString = (String) list.next();
            processFile(tmpString, System.out);
            System.out.print(".");
        }
        System.out.println();
        tmpTrap = null;

        // process those modules which we want
        list = trapMibsList.listIterator();
        // The named files again on top of the installed set; a counted error ends the method here
        // as in the first pass.
        while (list.hasNext()) {
            Thread.yield();
            tmpString = (String) list.next();
            if (tmpString != null) {
                processFile(tmpString, System.out);
            }
            if (errors == true)
                break;
        }
        if (errors == true) {
            System.out.println("Errors Encountered. Exiting.");
            return;
        }
        System.out.println();
        metadata.resolveImports();

        System.out.println("Beginning mib2trap script generation.");
        PrintStream tmpPS = null;
        boolean windows = false;
        String osName = null;
        try {
            // os.name picks batch or shell syntax; a missing property fails in startsWith, lands
            // in the catch and ends the method before any file is opened.
            osName = System.getProperty("os.name");
            if (osName.startsWith("Windows")) {
                windows = true;
            }
            if (log.isDebugEnabled()) {
                log.debug("osName=" + osName);
            }
        } catch (Exception e) {
            log.warn(
                "Caught Exception trying to determine OS name:" + e);
            System.out.println("Unable to deterine OS. Exiting");
            return;
        }

        String tmpFileName = null;
        // Without an output name the default is used, for example "loadTraps.bat" on Windows and
        // "loadTraps.sh" elsewhere.
        if (mib2trapFile == null) {
            if (windows == true) {
                tmpFileName = defaultMib2TrapFile + ".bat";
            } else {
                tmpFileName = defaultMib2TrapFile + ".sh";
            }
            System.out.println(
                "No output file specified. Using default: "
                    + tmpFileName);
        } else {
            tmpFileName = mib2trapFile;
        }
        try {
            // Opening replaces any existing file of that name; if it fails, the method ends before
            // anything is written.
            tmpPS = new PrintStream(new FileOutputStream(tmpFileName));
        } catch (Exception e) {
            log.error(
                "Error creating mib2trap file. Exiting :" + e);
            System.out.println("Error creating file. Exiting");
            return;
        }
        // The script is marked executable through FilePermission before the commands are written.
        FilePermission.setExec(tmpFileName, 6);
        // enter main mib2trap loop
        // for each module, for each trap in the module, write an addtrap command
        enumer = null;
        enumer = metadata.getModules();
        list = modList.listIterator();
        if (log.isDebugEnabled()) {
            log.debug("modules=" + enumer);
        }
        // Walks the collected module names rather than every module, so traps from installed MIBs
        // parsed only for import resolution are left out; a name missing from the new metadata is
        // skipped.
        while (list.hasNext()) {
            tmpString = (String) list.next();
            tmpModule = (MibModule) metadata.getModule(tmpString);
            if (tmpModule == null) {
                continue;
            }
            // process the traps
            Enumeration trapEnumer = tmpModule.getTraps();
            if (log.isDebugEnabled()) {
                log.debug("traps=" + trapEnumer);
            }
            while (trapEnumer.hasMoreElements()) {
                String trap = (String) trapEnumer.nextElement();
                tmpTrap = tmpModule.getTrap(trap);
                if (tmpTrap == null) {
                    continue;
                }
                if (log.isDebugEnabled()) {
                    log.debug("trap=" + tmpTrap);
                }

                // One writer per platform; any exception closes the script and returns, leaving
                // the commands written so far in the file.
                try {
                    if (windows == true) {
                        mib2TrapWin(tmpPS, tmpTrap, trap, tmpModule.name);
                    } else {
                        mib2TrapUnix(tmpPS, tmpTrap, trap, tmpModule.name);
                    }
                } catch (Exception e) {
                    log.error(
                        "Error writing mib2trap script. Exiting :"
                            + e,
                        e);
                    try {
                        tmpPS.close();
                    } catch (Exception e1) {
                        log.info(e1);
                    }
                    return;
                }
                tmpString = null;
                tmpTrap = null;
            }
            tmpModule = null;
        }
        try {
            tmpPS.close();
        } catch (Exception e) {
            log.info(
                "Caught Error closing mib2trap file:" + e);
        }
        System.out.println("Mib2trap script generation complete.");
    }
    /**
     * Writes one Windows addtrap command on a single line after checking the trap. A null
     * enterprise OID or name, a generic id above 6, or generic id 6 with a negative specific id is
     * reported and the trap skipped; null enterprise OID with generic 7 lists " EnterpriseOid
     * Generic OID". The local errors hides the field, so a skipped trap never sets the loader-wide
     * errors flag.
     */
    private void mib2TrapWin(PrintStream ps, MibTrap tmpTrap, String trap, String moduleName)
        throws IOException {
        // don't want to create non-compliant traps.
        // check if generic and specific is correct.
        String errorMessages= new String();
        boolean errors = false;
        String enterpriseOid = tmpTrap.getEnterpriseOid();
        if (enterpriseOid == null) {
            errorMessages+=" EnterpriseOid";
            errors = true;
        }
        String name = tmpTrap.getName();
        if (name == null) {
            errorMessages+=" Name";
            errors = true;
        }
        int generic = tmpTrap.getGenericId();
        if ((generic > 6)) {
            errorMessages+=" Generic OID";
            errors = true;
        }
        int specific = tmpTrap.getSpecificId();
        if ((specific < 0) && (generic == 6)) {
            if (log.isDebugEnabled()) {
                log.debug(
                    "specifc error="
                        + specific
                        + " gen="
                        + generic);
            }
            errorMessages+=" Specific OID";
            errors = true;
        }
        if (errors) {
            System.out.println(
                " Error in Trap "
                    + trap
                    + " in module "
                    + moduleName
                    + ". "
                    + errorMessages
                    + " not specified correctly. Skipping Trap.");
            return;
        }
        // Fixed options follow the identifying ones; unlike the Unix form, no description is
        // written and names are written as they are, without escaping.
        ps.print("%NV_DRIVE%\\usr\\ov\\bin\\addtrap.exe" + " -n " + tmpTrap.getEnterpriseName());
        ps.print(" -l " + tmpTrap.getName());
        ps.print(" -i " + tmpTrap.getEnterpriseOid());
        ps.print(" -g " + tmpTrap.getGenericId());
        ps.print(" -s " + tmpTrap.getSpecificId());
        ps.print(" -o A");
        ps.print(" -S 1");
        ps.print(" -t 1");
        ps.print(" -c \"Application Alert Events\"");
        ps.print(" -f -");
        java.util.Vector trapVector = tmpTrap.getVariableList();
        Object tmpObject;
        MibObject tmpMibObject;
        // Varbinds are numbered from 1 in list order: MIB objects "a" and "b" give -F " a=$1
        // b=$2"; entries that are not MibObject use toString(). With no varbinds, or a null list,
        // the format is "$*".
        int ii=1;
        if ((trapVector == null) || (trapVector.isEmpty())) {
            ps.println(" -F \"$*\"");
        } else {
            StringBuffer tmpBuffer=new StringBuffer();
            Enumeration list = trapVector.elements();
            tmpObject = null;
            while (list.hasMoreElements()) {
                tmpObject = list.nextElement();
                if (tmpObject instanceof MibObject) {
                    tmpMibObject = (MibObject) tmpObject;
                    tmpBuffer.append(" " + tmpMibObject.name + "=$" + ii);
                    ii++;
                } else {
                    tmpBuffer.append(" " + tmpObject.toString() + "=$" + ii);
                    ii++;
                }
            }
            ps.println(" -F \"" + tmpBuffer.toString() + "\"");
        }
        return;
    }
    /**
     * Same checks and skip message as mib2TrapWin, but writes a multi-line shell command whose
     * lines end in a backslash so the shell reads them as one command, and adds the escaped
     * description with -D.
     */
    private void mib2TrapUnix(PrintStream ps, MibTrap tmpTrap, String trap, String moduleName)
        throws IOException {
        String errorMessages=new String();

        // don't want to create non-compliant traps.
        // check if generic and specific is correct.
        boolean errors = false;
        String enterpriseOid = tmpTrap.getEnterpriseOid();
        if (enterpriseOid == null) {
            errorMessages+=" EnterpriseOid";
            errors = true;
        }
        String name = tmpTrap.getName();
        if (name == null) {
            errorMessages+=" Name";
            errors = true;
        }
        int generic = tmpTrap.getGenericId();
        if ((generic > 6)) {
            errorMessages+=" Generic OID";
            errors = true;
        }
        int specific = tmpTrap.getSpecificId();
        if ((specific < 0) && (generic == 6)) {
            if (log.isDebugEnabled()) {
                log.debug(
                    "error with specific oid="
                        + specific
                        + "general="
                        + generic);
            }
            errorMessages+=" Specific OID";
            errors = true;
        }
        if (errors) {
            System.out.println(
                " Error in Trap "
                    + trap
                    + " in module "
                    + moduleName
                    + ". "
                    + errorMessages
                    + " not specified correctly. Skipping Trap.");
            return;
        }
        ps.println("/usr/OV/bin/addtrap" + " -n " + tmpTrap.getEnterpriseName() + "\\");
        ps.println("\t -l " + tmpTrap.getName() + "\\");
        ps.println("\t -i " + tmpTrap.getEnterpriseOid() + "\\");
        ps.println("\t -g " + tmpTrap.getGenericId() + "\\");
        ps.println("\t -s " + tmpTrap.getSpecificId() + "\\");
        ps.println("\t -o A" + "\\");
        ps.println("\t -S 1" + "\\");
        ps.println("\t -t 1" + "\\");
        // The description goes through escapeForDoubleQuotes, so quotes, dollars and backticks in
        // MIB text cannot end the quoted argument early; a null description becomes the text
        // "null".
        ps.println("\t -D \"" + escapeForDoubleQuotes(tmpTrap.getDescription()) + "\"" + "\\");
        ps.println("\t -c \"Application Alert Events\"" + "\\");

        java.util.Vector trapVector = tmpTrap.getVariableList();
        Object tmpObject;
        MibObject tmpMibObject;
        int ii=1;
        // Inside double quotes the shell would expand $1, so each position is written as \$1 and
        // reaches addtrap as a literal $1; for names "a" and "b" the line is -F " a=\$1 b=\$2".
        // With no varbinds the format is a literal $*.
        if ((trapVector == null) || (trapVector.isEmpty())) {
            ps.println("\t -F \"\\$*\"");
        } else {
            Enumeration list = trapVector.elements();
            tmpObject = null;
            StringBuffer tmpBuffer=new StringBuffer();
            while (list.hasMoreElements()) {
                tmpObject = list.nextElement();
                if (tmpObject instanceof MibObject) {
                    tmpMibObject = (MibObject) tmpObject;
                    tmpBuffer.append(" " + escapeForDoubleQuotes(tmpMibObject.name) + "=\\$" + ii);
                    ii++;
                } else {
                    tmpBuffer.append(" " + escapeForDoubleQuotes(tmpObject.toString()) + "=\\$" + ii);
                    ii++;
                }
            }
            ps.println("\t -F \"" + tmpBuffer.toString() + "\"");
        }
        return;
    }

    /**
     * Puts a backslash before each backslash, double quote, dollar and backtick so the value keeps
     * its text inside a double-quoted shell string: a"b$c becomes a\"b\$c. A null value becomes
     * "null" through String.valueOf.
     */
    private static String escapeForDoubleQuotes(String value) {
        String str = String.valueOf(value);
        StringBuffer buf = new StringBuffer(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '\\' || c == '"' || c == '$' || c == '`') {
                buf.append('\\');
            }
            buf.append(c);
        }
        return buf.toString();
    }

    /**
     * Parses trapMibsList with per-file lines shown, resolves imports and prints every trap of
     * every module in the metadata, not only the named files' modules as mib2Trap does. It needs
     * trapMibsList and skippedFilesList set beforehand and does not start a new metadata first.
     */
    public void dumpTraps() throws ParseException {

        recordFiles = true;
        // load the traps/CGMs specified
        ListIterator list = trapMibsList.listIterator();
        while (list.hasNext()) {

            Thread.yield();
            String tmpString = (String) list.next();
            // A null stream makes processFile print to standard output.
            processFile(tmpString, null);
        }

        metadata.resolveImports();
        System.out.println("Beginning trap dump");
        Enumeration modules = metadata.getModules();
        String tmpString = null;
        MibModule tmpModule = null;
        MibTrap tmpTrap = null;
        Object tmpObject = null;

        if (log.isDebugEnabled()) {
            log.debug("modules=" + modules);
        }
        while (modules.hasMoreElements()) {
            tmpModule = (MibModule) modules.nextElement();

            // process the traps
            Enumeration trapEnumer = tmpModule.getTraps();
            if (log.isDebugEnabled()) {
                log.debug("traps=" + trapEnumer);
            }
            while (trapEnumer.hasMoreElements()) {
                tmpString = (String) trapEnumer.nextElement();
                tmpTrap = tmpModule.getTrap(tmpString);
                if (tmpTrap == null) {
                    continue;
                }
                if (log.isDebugEnabled()) {
                    log.debug("trap=" + tmpTrap);
                }

                System.out.println(
                    "New Trap:\n\t Enterprise Name=" + tmpTrap.getEnterpriseName());
                System.out.println("\t Name=" + tmpTrap.getName());
                System.out.println("\t Enterprise OID=" + tmpTrap.getEnterpriseOid());
                System.out.println("\t Generic ID=" + tmpTrap.getGenericId());
                System.out.println("\t Specific ID=" + tmpTrap.getSpecificId());
                System.out.println("\t Description=" + tmpTrap.getDescription());
                java.util.Vector trapVector = tmpTrap.getVariableList();
                // A null varbind list prints "No varbinds", while an empty list prints only the
                // "varbinds:" header with nothing under it.
                if (trapVector == null) {
                    System.out.println("\t No varbinds");
                } else {
                    System.out.println("\t varbinds:");
                    Enumeration varList = trapVector.elements();
                    tmpObject = null;
                    while (varList.hasMoreElements()) {
                        tmpObject = varList.nextElement();
                        if (tmpObject instanceof MibObject) {
                            MibObject tmpMibObject = (MibObject) tmpObject;
                            // MIB objects print with their id value in parentheses; other entries
                            // print through toString().
                            System.out.println(
                                "\t" + tmpMibObject.name + "(" + tmpMibObject.id.getValue() + ")");
                        } else {
                            System.out.println("\t" + tmpObject.toString());
                        }
                    }
                }
                tmpString = null;
                tmpTrap = null;
            }
            tmpModule = null;
        }
        System.out.println("End trap dump");

    }

    /**
     * Runs ThreadedCommitUnloader with the same pipe arrangement as unload() and, once the handler
     * reaches end of stream, returns the worker's _errors flag: true when the commit was refused
     * or failed, false when the definition file was rewritten. The worker sets the flag before
     * closing its pipe.
     */
    public boolean commitUnload() {
        PipedInputStream pipe_in = new PipedInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(pipe_in));
        ThreadedCommitUnloader tc = new ThreadedCommitUnloader();
        Thread t = new Thread(tc);
        try {
            pipe_in.connect(tc.pipe_out);
        } catch (IOException e) {
            log.error("Error joining the pipes:" + e, e);
            return false; 
        }
        t.start();
        try {
            outputHandler.outputHandler(reader);
        } catch (Exception e) {
            log.error("Caught error calling outputHandler:" + e,e);
        }
        try {
            reader.close();
        } catch (Exception e) {
            log.warn(
                "Caught Exception trying to close pipe:" + e,
                e);
        }
        return tc._errors;
    }

    /**
     * Same arrangement for ThreadedCommitLoader; main calls it only after load() and only with
     * read-write access. A false result also covers the case where nothing was left to copy.
     */
    public boolean commitLoad(){
        PipedInputStream pipe_in = new PipedInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(pipe_in));
        ThreadedCommitLoader tc = new ThreadedCommitLoader();
        Thread t=new Thread(tc);

        try {
            pipe_in.connect(tc.pipe_out);
        } catch (IOException e) {
            log.error("Error joining the pipes:" + e,e);
            return false; 
        }

        t.start();
        try {
            outputHandler.outputHandler(reader);
        } catch (Exception e) {
            log.error("Caught error callng outputHandler:" +e ,e); 
        }
        try {
            reader.close();
        } catch (Exception e) {
            log.warn(
                "Caught Exception trying to close pipe:" + e,
                e);
        }
        return tc._errors;
    }

    /**
     * Reads server settings. A properties file may be named in the JAVA_OPTIONS system property as
     * ';'-separated key=value pairs with key "propertiesfile" in any case:
     * "x=1;PropertiesFile=/tmp/m.prp" selects /tmp/m.prp. Otherwise the classpath resource
     * defaultPrpFile is used. If neither can be read the method returns with all defaults kept.
     */
    public void loadProperties() {
        String propFile = null;

        try {
            String propertiesString = System.getProperty("JAVA_OPTIONS");

            if (propertiesString != null) {
                StringTokenizer st = new StringTokenizer(propertiesString, ";");
                String tmpString = null;
                while (st.hasMoreElements()) {
                    tmpString = (String) st.nextElement();
                    StringTokenizer st1 = new StringTokenizer(tmpString, "=");
                    // A pair must split into exactly two tokens on '=', so "k" and "k=v=w" are
                    // ignored, while "k==v" still counts because empty tokens are dropped.
                    if (st1.countTokens() != 2) {
                        continue;
                    }
                    String key = (String) st1.nextElement();
                    String value = (String) st1.nextElement();
                    if (log.isDebugEnabled()) {
                        log.debug(
                            "key=" + key + " value=" + value);
                    }
                    if (key.equalsIgnoreCase("propertiesfile")) {
                        propFile = value;
                    }
                }
            }

        } catch (Throwable t) {
            log.warn(
                "Caught Exception checking LOGGIN_OPTION system property. Ignoring. :"
                    + t);
        }

        // read the properties file for server settings
        Properties sprp = new Properties();
        try {
            if (propFile != null) {
                FileInputStream os = new FileInputStream(propFile);
                sprp.load(os);
                os.close();
            } else {
                // A missing resource gives null, Properties.load then throws NullPointerException,
                // and the catch below keeps the defaults.
                InputStream is = getClass().getResourceAsStream(defaultPrpFile);
                sprp.load(is);
                is.close();
            }
        } catch (Exception e) {
            log.error("Error reading server prp file:" + e);
            return;
        }
        String tmpString = sprp.getProperty("ServerMibDefFile");
        if (tmpString != null) {
            defaultDefFile = tmpString;
        }

        defaultDefFile = defaultDefFile.trim();
        if (log.isDebugEnabled()) {
            log.debug(
                "DefaultDefFile=" + defaultDefFile);
        }

        tmpString = sprp.getProperty("ServerHostName");
        if (tmpString != null) {
            serverHostname = tmpString;
        }
        if (log.isDebugEnabled()) {
            log.debug(
                "serverHostname=" + serverHostname);
        }

        tmpString = sprp.getProperty("ServerPort");
        if (tmpString != null) {
            // A non-numeric ServerPort throws NumberFormatException to the caller; in main that
            // ends the run with exit code -1.
            int tmpInt = Integer.parseInt(tmpString);
            serverPort = tmpInt;
        }
        if (log.isDebugEnabled()) {
            log.debug("serverPort=" + serverPort);
        }
    }

    /**
     * Copies srcFile to dstFile line by line, trimming each line and ending it with the platform
     * line separator, so the copy differs from the source where lines carry surrounding
     * whitespace. The same absolute path on both sides is a no-op; an existing destination is
     * deleted first. Errors are logged and rethrown so callers can restore or report.
     */
    private void copyFile(String srcFile, String dstFile)
        throws Exception {
        BufferedReader src = null;
        PrintWriter dst = null;
        File infile = new File(srcFile);
        File outfile = new File(dstFile);

        // make sure they aren't the same file
        if ((infile.getAbsoluteFile().compareTo(outfile.getAbsoluteFile()))
            == 0) {
            return;
        }

        // if outfile exists, delete it
        if (outfile.exists() == true) {
            outfile.delete();
        }
        try {
            src = new BufferedReader(new FileReader(infile));
            dst =
                new PrintWriter(
                    new BufferedWriter(new FileWriter(outfile)));
            String line = null;
            while ((line = src.readLine()) != null) {
                dst.println(line.trim());
            }
            src.close();
            dst.close();
        } catch (Exception e) {
            log.error("copyFile() threw exception:" + e);
            throw e;
        } finally {
            src.close();
            dst.close();
        }
    }

    /**
     * Handles one name from a list or definition file. '#' lines are ignored, names of three
     * characters or fewer are invalid, .eui and .mod are skipped, .mib and .my are parsed from a
     * local path or http(s) URL, and .def files are read with each line passed back here, so
     * definition files may nest. Anything else is reported as not loaded.
     */
    public void processFile(String input_filename, PrintStream out) {
        String extension = null;
        StringTokenizer st=null;
        // A null stream falls back to standard output, and the parser's err stream is defaulted as
        // well.
        if (out == null) {
            out = System.out;
        }
        if (super.err == null) {
            super.err = System.err;
        }
        input_filename.trim();
        int len = input_filename.length();
        // The name is stored in the inherited input_filename field before any parse starts.
        super.input_filename = input_filename;

        
        // ignore comments in a def file
        if (super.input_filename.trim().startsWith("#") == true) {
            return;
        }
        // Only names longer than three characters are examined; a blank name is dropped silently
        // below, while "a.b" is reported as invalid.
        if (len > 3) {
            if (super.input_filename.startsWith("#") == false) {
                // parse the filename to get the extension
                st = null;
                // The extension is the text after the last '.': "dir.v2/x.mib" splits into three
                // tokens, the first two are skipped and ".mib" remains. A name without a dot
                // becomes its own extension, so "abcd" gives ".abcd" and reaches the
                // unknown-extension branch; only a name made of dots alone gets an empty
                // extension.
                st = new StringTokenizer(input_filename, ".", false);
                int tmpInt = st.countTokens();
                if (tmpInt > 0) {
                    for (int ii = 1; ii < tmpInt; ii++) {
                        st.nextToken();
                    }
                    extension = "." + st.nextToken();
                } else {
                    extension = new String("");
                }

                if (recordFiles == true) {
                    out.println(
                        ResourceBundleHelper.format(
                            "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                            "com.syrerio.netview.snmp.modules.mibservice.client.processingFile",
                            new String[] { input_filename }));
                    out.flush();
                }

                // check for non-mib files. currently only those which end in .def will
                // process (recursively)
                if (extension.equals(".eui") == true) {
                    if (log.isDebugEnabled()) {
                        log.debug(
                            input_filename
                                + " has file extension of .eui. It will be skipped. Continuing.");
                    }
                    skippedFilesList.add(input_filename);
                } else if (extension.equals(".mod") == true) {
                    if (log.isDebugEnabled()) {
                        log.debug(
                            input_filename
                                + " has file extension of .mod. It will be skipped. Continuing.");
                    }
                    skippedFilesList.add(input_filename);
                } else if (input_filename.endsWith(".mib") == true
                    || input_filename.endsWith(".my") == true) {
                    try {
                        // The handler learns the name before parsing, so errorEncountered can name
                        // the file that failed.
                        outputHandler.processingFile(input_filename);
                        if( input_filename.startsWith("http://") ) {
                            parseURL(input_filename);
                        }
                        else if( input_filename.startsWith("https://") ) {
                            parseURL(input_filename);
                        }
                        else {
                            File file = new File(input_filename);
                            String fullPath=file.getAbsolutePath();

                            // throws FileNotFoundException if the file is missing
                            FileInputStream probe = new FileInputStream(fullPath);
                            try {
                                probe.close();
                            } catch (IOException e) {
                                log.warn("Caught exception closing " + fullPath + ":" + e);
                            }
                           parseFile(fullPath);
                        }
                    } catch (FileNotFoundException fnf) {
                        // A missing file prints a message unless hideFNFs is on, and is always
                        // added to skippedFilesList so the commit workers leave it out of the
                        // definition file.
                        if (hideFNFs == false) {
                            out.println(
                                ResourceBundleHelper.format(
                                    "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                                    "com.syrerio.netview.snmp.modules.mibservice.client.fnf",
                                    new String[] { input_filename }));
                            out.flush();
                        }
                        skippedFilesList.add(input_filename);
                    } catch (DuplicateMibException dme) {
                        // With duplicates ignored the name only goes to duplicateList and no error
                        // is counted; otherwise the duplicate counts as a parse error and the
                        // handler reports it.
                        if (isIgnoreDuplicates() == true) {
                            if (log.isDebugEnabled()) {
                                log.debug(
                                    "encountered duplicate mib and isIgnoreDuplicates() is true");
                            }
                            duplicateList.add(input_filename);
                        } else {
                            if (log.isDebugEnabled()) {
                                log.debug(
                                    "encountered duplicate mib and isIgnoreDuplicates() is false");
                            }
                            errors = true;
                            errorCount++;
                            outputHandler.errorEncountered(dme.getMessage());
                        }
                    } catch (ParseException pe) {
                        if (log.isDebugEnabled()) {
                            log.debug("PE errors=true");
                        }
                        // ParseException and TokenMgrError, the latter thrown as an Error by the
                        // tokenizer, each count one error and are passed to the handler.
                        errors = true;
                        errorCount++;
                        outputHandler.errorEncountered(pe.getMessage());
                    } catch (TokenMgrError tme) {
                        if (log.isDebugEnabled()) {
                            log.debug("TME errors=true");
                        }
                        errors = true;
                        errorCount++;
                        outputHandler.errorEncountered(tme.getMessage());
                    }
                }

                else if (input_filename.endsWith(".def")) {
                    if (log.isDebugEnabled()) {
                        log.debug("filename.endsWith(\".def\")");
                    }
                    BufferedReader mibfileReader = null;
                    String tmpFileName = null;

                    try {
                        // A definition file can itself be a URL; each line is trimmed and passed
                        // back to this method, so comments and blank lines in it are filtered by
                        // the checks at the top.
                        if( input_filename.startsWith("http://")
                            || input_filename.startsWith("https://") ) {
                            URL url=new URL(input_filename);
                            mibfileReader =
                                new BufferedReader(new InputStreamReader(url.openStream()));
                        }
                        else {
                            mibfileReader =
                                new BufferedReader(new FileReader(input_filename));
                        }
                        while ((tmpFileName = mibfileReader.readLine()) != null) {
                            Thread.yield();
                            processFile(tmpFileName.trim(), out);
                            if (recordFiles == true) {
                                if (log.isDebugEnabled()) {
                                    log.debug(
                                        "adding to newFiles:" + tmpFileName);
                                }
                            }
                        }
                    } catch (FileNotFoundException e) {
                        // A missing definition file is reported unless hideFNFs is on and is added
                        // to skippedFilesList like a missing MIB.
                        if (hideFNFs == false) {
                            out.println(
                                ResourceBundleHelper.format(
                                    "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                                    "com.syrerio.netview.snmp.modules.mibservice.client.fnf",
                                    new String[] { input_filename }));
                        }
                        out.flush();
                        skippedFilesList.add(input_filename);
                    } catch (Exception e) {
                        // Any other failure while reading the list is only logged; it does not set
                        // errors, so the run can still reach a commit.
                        log.error(
                            "mibloader threw :" + e,e);
                    } finally {
                        if (mibfileReader != null) {
                            try {
                                mibfileReader.close();
                            } catch (IOException e) {
                                log.warn("Caught exception closing " + input_filename + ":" + e);
                            }
                        }
                    }
                } else {

                    // Unknown extensions are recorded as skipped, logged with the extension and
                    // reported as not loaded.
                    skippedFilesList.add(input_filename);
                    // unsupported file extension
                    log.warn(
                        ResourceBundleHelper.format(
                            "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                            "com.syrerio.netview.snmp.modules.mibservice.client.unknown_file_ext",
                            new String[] { input_filename, extension }));
                    out.println(
                        ResourceBundleHelper.format(
                            "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                            "com.syrerio.netview.snmp.modules.mibservice.client.file_not_loaded",
                            new String[] { input_filename }));
                    out.flush();
                }
            }
        }

        // not enough characters for it to be a valid file
        else {
            // Short names are recorded and reported only when they are not blank.
            if (!(input_filename.trim().equals(""))) {
                skippedFilesList.add(input_filename);
                log.warn(
                    ResourceBundleHelper.format(
                        "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                        "com.syrerio.netview.snmp.modules.mibservice.client.invalid_file",
                        new String[] { input_filename }));
                out.println(
                    ResourceBundleHelper.format(
                        "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                        "com.syrerio.netview.snmp.modules.mibservice.client.file_not_loaded",
                        new String[] { input_filename }));
                out.flush();
            }
        }
        // A blank separator line after each file when per-file lines are on.
        if (recordFiles == true) {
            out.println();
            out.flush();
        }
    }

    /**
     * Command-line entry: configures logging, builds the loader, applies properties and switches,
     * then runs one of --showLoadedMibs, --load, --unload or --mib2Trap, in that order of
     * precedence, with an optional commit after load or unload. Exit code 0 means done, 1 a usage
     * or access problem and -1 an exception during the run.
     */
    public static void main(String args[]) {
        Commandline cmdLine = null;

        try {
            cmdLine = new Commandline(args, FLAGS, OPTIONS, LONG_FLAGS, LONG_OPTIONS);
            if (cmdLine.hasOption(HELP_FLAG)
                || cmdLine.hasOption(HELP_FLAG_L)) {
                System.out.println(USAGE);
                System.exit(0);
            }
            // --logconfig takes precedence over --trace. Without it the root threshold is ALL with
            // --trace and WARN otherwise, and BasicConfigurator adds a console appender to the
            // root logger.
            if (cmdLine.hasOption(LOG_CONFIG_FLAG_L)) {
                PropertyConfigurator.configure(
                    cmdLine.getOption(LOG_CONFIG_FLAG_L));
            } else {
                if (cmdLine.hasOption(TRACE_FLAG_L)) {
                    Category.getDefaultHierarchy().setThreshold(Level.ALL);
                } else {
                    Category.getDefaultHierarchy().setThreshold(Level.WARN);
                }
                BasicConfigurator.configure();
            }

        } catch (Exception e) {
            // Unrecognised switches and other parsing failures land here: the exception and the
            // usage text are printed and the process exits with 1.
            System.out.println(e);
            System.out.println(USAGE);
            System.exit(1);
        }

        try {
            String tmpBuffer=null;

            MibLoader loader = new MibLoader();
            // loadProperties runs after the constructor has already probed access and read the
            // installed list using the built-in definition path; the properties then govern later
            // commits, reset() and the server lookup.
            loader.loadProperties();

            // show progress
            loader.setDotsForFiles(true);

            // ensure that the user has permissions
            if (!loader.hasAccess()) {
                // Read access is needed for every command, including just showing the installed
                // list.
                log.error("\nYou do not have the neccessary access to run this command. Exiting.");
                System.exit(1);
            }

            // commit, verbose and skipDuplicates are recorded before any command runs; commit only
            // takes effect after load or unload.
            if (cmdLine.hasOption(COMMIT_FLAG_L)) {
                loader.setCommit();
            }
            if (cmdLine.hasOption(VERBOSE_FLAG_L)) {
                loader.setVerbose(true);
            }
            if (cmdLine.hasOption(SKIP_DUPS_FLAG_L)) {
                loader.setIgnoreDuplicates(true);
            }

            if (cmdLine.hasOption(SHOW_MIBS_FLAG_L)) {
                System.out.println(loader.displayServerMibList());
                System.exit(0);
            }
            if (cmdLine.hasOption(LOAD_OPTIONS_L)) {
                tmpBuffer = cmdLine.getOption(LOAD_OPTIONS_L);
                if (tmpBuffer == null) {
                    System.out.println("No files specified. Exiting");
                    System.exit(1);
                }
                // Load mode is set before parsing; the commit runs only with --commit and
                // read-write access, otherwise a message explains the skip.
                loader.setLoad(true);
                loader.load(tmpBuffer);
                if(loader.isCommit() ) {
                    if (loader.hasReadWriteAccess()) {
                        loader.commitLoad();
                    }else {
                        System.out.println(
                            "You do not have the neccessary file permissions to perform the commit. Skipping."
                        );
                    }
                }
            } else if (cmdLine.hasOption(UNLOAD_OPTIONS_L)) {
                tmpBuffer = cmdLine.getOption(UNLOAD_OPTIONS_L);
                if (tmpBuffer == null) {
                    System.out.println("No files specified. Exiting");
                    System.exit(1);
                }
                // Same sequence for unload: parse check first, then an optional commit that needs
                // read-write access.
                loader.setUnload(true);
                loader.unload(tmpBuffer);
                if(loader.isCommit() ) {
                    if (loader.hasReadWriteAccess()) {
                        loader.commitUnload();
                    }else {
                        System.out.println(
                            "You do not have the neccessary file permissions to perform the commit. Skipping."
                        );
                    }
                }
            } else if (cmdLine.hasOption(MIB2TRAP_OPTION_L)) {
                tmpBuffer = cmdLine.getOption(MIB2TRAP_OPTION_L);
                if (tmpBuffer == null) {
                    System.out.println("No files specified. Exiting");
                    System.exit(1);
                }
                // --mib2TrapOut without a value keeps the default script name.
                if (cmdLine.hasOption(MIB2TRAP_FILE_OPTION_L)) {
                    String outFile = cmdLine.getOption(MIB2TRAP_FILE_OPTION_L);
                    if (outFile == null) {
                        System.out.println(
                            "No mib2Trap output file specified. Using default "
                                + defaultMib2TrapFile);
                    } else {
                        loader.setMib2TrapFile(outFile);
                    }
                }
                loader.setMib2Trap();
                loader.mib2Trap(tmpBuffer);
            }

            // no command given, display usage
            else {
                // With no command switch the usage text is printed and the process exits with 0.
                System.out.println(USAGE);
                System.exit(0);
            }

        } catch (Exception e) {
            System.out.println(
                "Error encountered: " + e + "\nExiting.");
            System.exit(-1);
        }
        System.exit(0);
    }

    /**
     * Resolves a class by name for the logger initialiser, turning a ClassNotFoundException into
     * NoClassDefFoundError.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Writes a completed load into the definition file on a worker thread, reporting progress into
     * its pipe. It refuses unless the load pass left errors false and allResolved true, backs the
     * file up to ".bak", copies each new file into the MIB directory and appends or rewrites the
     * list, restoring the backup if that step fails, then asks the server to refresh.
     */
    private class ThreadedCommitLoader implements Runnable {
        PipedOutputStream pipe_out= new PipedOutputStream();
        PrintStream out= new PrintStream(pipe_out);
        /**
         * Read by commitLoad() after the pipe closes: true when the commit was refused or failed.
         */
        boolean _errors = false;
        public void run() {
            ListIterator addIter = null;
            if (errors == true) {
                out.println(
                    MibLoadResourceBundle.getLocalizedString(
                        "com.syrerio.netview.snmp.modules.mibservice.client.errors_encountered_nocommit"));
                out.flush();
                _errors = true;
                close();
                return;
            }

            // Both cases refuse the commit; noFilesToCommit only chooses between the "no files"
            // and "imports failed" messages.
            if (allResolved == false) {
                if (noFilesToCommit == false) {
                    out.println(
                        MibLoadResourceBundle.getLocalizedString(
                            "com.syrerio.netview.snmp.modules.mibservice.client.imports_failed_nocommit"));
                } else {
                    out.println(
                        MibLoadResourceBundle.getLocalizedString(
                            "com.syrerio.netview.snmp.modules.mibservice.client.no_files_nocommit"));
                }
                out.flush();
                _errors = true;
                close();
                return;
            }
            out.println(
                MibLoadResourceBundle.getLocalizedString(
                    "com.syrerio.netview.snmp.modules.mibservice.client.copying_files"));
            out.flush();
    
            if (log.isDebugEnabled()) {
                log.debug("In commitLoad()");
            }
            if (log.isDebugEnabled()) {
                log.debug("About to backup def file");
            }
            // The backup sits next to the definition file with ".bak" appended; if the backup copy
            // fails, the commit ends before the definition file is touched.
            String bakFile = new String(defaultDefFile + ".bak");
            if (log.isDebugEnabled()) {
                log.debug("bakfile=" + bakFile);
            }
    
            boolean success = false;
    
            // A failed write grant is only logged; the copy below decides whether the commit goes
            // on.
            success = FilePermission.setWrite(bakFile, 1);
            if (success == false) {
                if (log.isDebugEnabled()) {
                    log.debug(
                        "commitLoad() unable to set defaultDefFile.bak("
                            + bakFile
                            + ") rw");
                }
            }
            try {
                copyFile(defaultDefFile, bakFile);
            } catch (Exception e) {
                log.error(
                    "Error backing up "
                        + defaultDefFile
                        + " file. MibServer not updated. Exiting.");
                out.println(
                    ResourceBundleHelper.format(
                        "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                        "com.syrerio.netview.snmp.modules.mibservice.client.error_backingup",
                        new String[] { defaultDefFile }));
                out.flush();
                FilePermission.clearWrite(bakFile, 1);
                _errors = true;
                close();
                return;
            }
            success = FilePermission.setWrite(defaultDefFile, 1);
            if (success == false) {
                if (log.isDebugEnabled()) {
                    log.debug(
                        "commitLoad() unable to set defaultDefFile("
                            + defaultDefFile
                            + ") rw");
                }
            }
    
            // Check for duplicates here
            if (isIgnoreDuplicates()==true ) {
                // Duplicates are matched with File.equals, which compares pathnames as written
                // without resolving them, so a relative and an absolute name for the same file do
                // not match.
                ListIterator dupIter = duplicateList.listIterator(0);
    
                File dup = null;
                File add = null;
    
                String dupFile = null;
                String addFile = null;
    
                while (dupIter.hasNext()) {
                    dupFile = (String) dupIter.next();
                    addIter = addMibsList.listIterator();
                    while (addIter.hasNext()) {
                        addFile = (String) addIter.next();
                        dup = new File(dupFile);
                        add = new File(addFile);
                        if (dup.equals(add) == true) {
                            if (log.isDebugEnabled()) {
                                log.debug(
                                    "Removing duplicate " + dupFile);
                            }
                            out.println(
                                MibLoadResourceBundle.getLocalizedString(
                                    "com.syrerio.netview.snmp.modules.mibservice.client.dup")
                                    + addFile);
                            out.flush();
                            addIter.remove();
                        }
                    }
                }
            }
    
            // If every file was dropped, the commit ends as a success without touching the
            // definition file, and both write grants are taken back.
            if (addMibsList.size() == 0) {
                out.println(
                    MibLoadResourceBundle.getLocalizedString(
                        "com.syrerio.netview.snmp.modules.mibservice.client.no_files_tocopy"));
                out.flush();
                FilePermission.clearWrite(defaultDefFile, 1);
                FilePermission.clearWrite(bakFile, 1);
                _errors=false;
                close();
                return;
            }
    
            ListIterator defIter = null;
            PrintWriter defWriter = null;
            String fileName = null;
            HashMap currentHash = new HashMap();
            if (log.isDebugEnabled()) {
                log.debug("about to add new entries to def file");
            }
            StringTokenizer st = null;
            String tmpString = null;
    
            // Installed entries not skipped in the load pass, keyed as File objects, so a
            // requested file that is already listed can be recognised.
            defIter = serverMibList.listIterator();
            while (defIter.hasNext()) {
                fileName = (String) defIter.next();
                if (skippedFilesList.contains(fileName)) {
                    if (log.isDebugEnabled()) {
                        log.debug(
                            "commitLoad(), skipping " + fileName);
                    }
                } else {
                    currentHash.put(new File(fileName.trim()), null);
                }
            }
    
            // the case that there _are_ files in the loadMibList and the serverMibList
            // add the install mibs first, then the new ones and all should be good
    
            try {
                // If an installed file was skipped during the load pass, the definition file is
                // rewritten from serverMibList without the skipped names; otherwise it is opened
                // for append and its contents stay.
                if (skippedServerMibs) {
                    defWriter =
                        new PrintWriter(
                            new BufferedWriter(
                                new FileWriter(defaultDefFile, false /*append*/
                )));
                    defIter = serverMibList.listIterator();
                    while (defIter.hasNext()) {
                        fileName = (String) defIter.next();
                        if (skippedFilesList.contains(fileName)) {
                            if (log.isDebugEnabled()) {
                                log.debug(
                                    "commitLoad(), skipping " + fileName);
                            }
                        } else {
                            defWriter.println(fileName);
                        }
                    }
                } else {
                    defWriter =
                        new PrintWriter(
                            new BufferedWriter(
                                new FileWriter(defaultDefFile, true /*append*/
                )));
                }
    
                // add the load mibs to the def file if the currentHash doesn't already contain one
                addIter = addMibsList.listIterator();
                File tmp = null;
                // For each remaining file: comments and skipped names are passed over, a name
                // already installed is dropped from addMibsList, and any other file is copied into
                // the MIB directory and its new path appended.
                while (addIter.hasNext()) {
                    fileName = (String) addIter.next();
                    // skip comments
                    if (fileName.trim().startsWith("#") == true) {
                        continue;
                    } else if (skippedFilesList.contains(fileName)) {
                        if (log.isDebugEnabled()) {
                            log.debug(
                                "commitLoad(), skipping " + fileName);
                        }
                        continue;
                    } else {
                        // get the filename minus the path info
                        tmpString = null;
                        // The base name is the last token after splitting on '/', '\\' and ':':
                        // "C:\\mibs\\x.mib" gives "C", "mibs", "x.mib", so the copy goes to
                        // defaultMibLocation + "x.mib".
                        st = new StringTokenizer(fileName, "/\\:");
                        while (st.hasMoreTokens()) {
                            tmpString = st.nextToken();
                        }
                        if (log.isDebugEnabled()) {
                            log.debug(
                                "fileName=" + tmpString);
                        }
    
                        // check if file is already in defaultDefFile
                        if (currentHash.containsKey(new File(fileName)) == true) {
                            if (log.isDebugEnabled()) {
                                log.debug(
                                    tmpString
                                        + " already in "
                                        + defaultDefFile
                                        + " skipping");
                            }
                            addIter.remove();
                            continue;
                        } else {
                            String newFile =
                                new String(
                                            defaultMibLocation +
                                            tmpString);
                            if (log.isDebugEnabled()) {
                                log.debug(
                                    "newName=" + newFile);
                            }
                            // The copy comes before the line is written; a copy failure throws to
                            // the catch below, which restores the backup.
                            copyFile(fileName, newFile);
                            defWriter.println(newFile);
                            if (log.isDebugEnabled()) {
                                log.debug(
                                    "adding " + newFile);
                            }
                        }
                    }
                }
                defWriter.close();
            } catch (Exception e) {
                // On failure the backup is copied back over the definition file and the commit
                // counts as failed either way; files already copied into the MIB directory remain
                // there.
                log.error(
                    "Error adding files to "
                        + defaultDefFile
                        + " "
                        + defaultDefFile
                        + ".bak will be restored. Exiting.");
                out.println(
                    ResourceBundleHelper.format(
                        "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                        "com.syrerio.netview.snmp.modules.mibservice.client.error_restoring",
                        new String[] { defaultDefFile }));
                out.flush();
                // restore
                try {
                    copyFile(bakFile, defaultDefFile);
                } catch (Exception f) {
                    log.error(
                        "Error restoring "
                            + defaultDefFile
                            + ".bak. Exiting()");
    
                    out.println(
                        ResourceBundleHelper.format(
                            "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                            "com.syrerio.netview.snmp.modules.mibservice.client.error_restoring",
                            new String[] { defaultDefFile }));
                    out.flush();
                    _errors = true;
                    close();
                    return;
                }
                _errors = true;
    
                close();
                return;
            } finally {
                // Closes the writer on the error paths as well; on the normal path it was already
                // closed above.
                if (defWriter != null) {
                    defWriter.close();
                }
            }
            out.println(
                MibLoadResourceBundle.getLocalizedString(
                    "com.syrerio.netview.snmp.modules.mibservice.client.copy_complete"));
            out.flush();
    
    
            // find out if the server is running and ask it to refresh
            if (log.isDebugEnabled()) {
                log.debug("About to lookup the server status interface");
            }
    
            SnmpServerRemoteInterface server = null;
            try {
                server =
                    (SnmpServerRemoteInterface) Naming.lookup(
                        "rmi://"
                            + serverHostname
                            + ":"
                            + serverPort
                            + "/SnmpServer");
    
                if (log.isDebugEnabled()) {
                    log.debug("About to refresh the server");
                }
                server.refreshService("MibServer");
            } catch (RemoteException e) {
                out.println(
                    MibLoadResourceBundle.getLocalizedString(
                        "com.syrerio.netview.snmp.modules.mibservice.client.unable_to_contact_server"));
                out.flush();
            } catch (Exception e) {
                log.error(
                    "looking up the server interface threw:" + e);
                out.println(
                    ResourceBundleHelper.format(
                        "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                        "com.syrerio.netview.snmp.modules.mibservice.client.looking_up",
                        new String[] { e.toString()}));
                out.flush();
                _errors = true;
                close();
                return;
            }
    
            // take back the write access set above
            success = false;
            // Takes back both write grants; the restart message appears only when clearing the
            // backup's grant worked, because success holds that last result.
            success = FilePermission.clearWrite(defaultDefFile, 1);
            if (!success) {
                log.warn(
                    "Unable to set "
                        + defaultDefFile
                        + " readonly");
            }
            success = FilePermission.clearWrite(bakFile, 1);
            if (!success) {
                log.warn(
                    "Unable to set " + bakFile + " readonly");
            }
    
            if (success) {
                out.println(
                    MibLoadResourceBundle.getLocalizedString(
                        "com.syrerio.netview.snmp.modules.mibservice.client.restart_mibbrowsers"));
            }
            out.println(
                MibLoadResourceBundle.getLocalizedString(
                    "com.syrerio.netview.snmp.modules.mibservice.client.comit_complete"));
            out.flush();
    
            try {
                // The pipe is closed two seconds after the final message, so commitLoad() returns
                // at least that much later.
                Thread.sleep(2000);
            } catch (Exception fe) {
                    log.error(fe,fe);
            }
            _errors=false;
            close();
        }
        /**
         * Closing the PrintStream closes the pipe, which ends the handler's read loop and lets the
         * commit method return.
         */
        private void close() {
            try {
                out.close();
            } catch (Exception e) {
                log.warn(
                    "Caught Exception trying to close pipe:" + e,
                    e);
            }
        }
    }

    /**
     * Writes a checked unload into the definition file on a worker thread with the same refusal
     * rules, backup, restore and server refresh as ThreadedCommitLoader. The file is rewritten
     * keeping only installed entries that are neither being removed nor were skipped during the
     * unload pass; no MIB files are copied or deleted.
     */
    private class ThreadedCommitUnloader implements Runnable {
        PipedOutputStream pipe_out = new PipedOutputStream();
        PrintStream out = new PrintStream(pipe_out);
        boolean _errors = false;

        public void run() {
            if (errors == true) {
                out.println(
                    MibLoadResourceBundle.getLocalizedString(
                        "com.syrerio.netview.snmp.modules.mibservice.client.errors_encountered_nocommit"));
                out.flush();
                _errors = true;
                close();
                return;
            }
            if (allResolved == false) {
                if (noFilesToCommit == false) {
                    out.println(
                        MibLoadResourceBundle.getLocalizedString(
                            "com.syrerio.netview.snmp.modules.mibservice.client.imports_failed_nocommit"));
                } else {
                    out.println(
                        MibLoadResourceBundle.getLocalizedString(
                            "com.syrerio.netview.snmp.modules.mibservice.client.no_files_nocommit"));
                }

                out.flush();
                _errors = true;
                close();
                return;
            }
            out.println(MibLoadResourceBundle.getLocalizedString("com.syrerio.netview.snmp.modules.mibservice.client.copying_files"));
            out.flush();

            if (log.isDebugEnabled()) {
                log.debug("About to backup def file");
            }
            String bakFile = new String(defaultDefFile + ".bak");
            if (log.isDebugEnabled()) {
                log.debug("bakfile=" + bakFile);
            }

            boolean success = false;

            success = FilePermission.setWrite(bakFile, 1);
            if (success == false) {
                if (log.isDebugEnabled()) {
                    log.debug(
                        "commitUnload() unable to set defaultDefFile.bak("
                            + bakFile
                            + ") rw");
                }
            }
            try {
                copyFile(defaultDefFile, bakFile);
            } catch (Exception e) {
                log.error(
                    "Error backing up "
                        + defaultDefFile
                        + " file. MibServer not updated. Exiting.");
                out.println(
                    ResourceBundleHelper.format(
                        "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                        "com.syrerio.netview.snmp.modules.mibservice.client.error_backingup",
                        new String[] { defaultDefFile }));
                out.flush();
                FilePermission.clearWrite(bakFile, 1);
                _errors = true;
                close();
                return;
            }

            // Create the hash for searching for matches
            ListIterator unloadIter = null;

            // Keyed by the File of each entry left by ThreadedUnloader, which has already
            // rewritten bare names to their installed spelling, so File.equals can match entries
            // of serverMibList.
            HashMap mibHash = new HashMap();
            unloadIter = removeMibsList.listIterator();
            String tmpString = null;

            File tmpFile = null;


            while (unloadIter.hasNext() == true) {
                tmpString = (String) unloadIter.next();
                tmpFile = null;
                if (log.isDebugEnabled()) {
                    log.debug(
                        "in commit unload. Adding "
                        + tmpString
                        + " to map.");
                }
                mibHash.put(new File(tmpString), null);
            }

            success = FilePermission.setWrite(defaultDefFile, 1);
            if (success == false) {
                if (log.isDebugEnabled()) {
                    log.debug(
                        "commitUnload() unable to set defaultDefFile("
                            + defaultDefFile
                            + ") rw");
                }
            }

            PrintWriter defWriter = null;

            try {
                // The definition file is truncated and written again from serverMibList.
                defWriter =
                    new PrintWriter(
                        new BufferedWriter(
                            new FileWriter(defaultDefFile, false /*append*/
            )));
                ListIterator defIter = null;
                String fileName = null;

                defIter = serverMibList.listIterator();
                while (defIter.hasNext()) {
                    fileName = (String) defIter.next();
                    // An entry stays only if it is neither being removed nor was skipped: with
                    // installed a, b and c, a request to remove b, and c missing during the pass,
                    // the file keeps only a.
                    if ((mibHash.containsKey(new File(fileName)) == false)
                        && (skippedFilesList.contains(fileName) == false)) {
                        // if any of the files were skipped while parsing, ignore them
                        defWriter.println(fileName);
                    } else {
                        if (log.isDebugEnabled()) {
                            log.debug(
                                "commitUnload(), skipping " + fileName);
                        }
                    }
                }
                defWriter.close();
            } catch (Exception e) {
                // On failure the backup is copied back and the commit counts as failed whether or
                // not the restore works.
                log.error(
                    "Error adding files to "
                        + defaultDefFile
                        + ". "
                        + defaultDefFile
                        + ".bak will be restored. Exiting commit.");
                out.println(
                    ResourceBundleHelper.format(
                        "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                        "com.syrerio.netview.snmp.modules.mibservice.client.restoring",
                        new String[] { defaultDefFile, defaultDefFile }));
                out.flush();

                // restore
                try {
                    copyFile(bakFile, defaultDefFile);
                } catch (Exception f) {
                    log.error(
                        "Error restoring "
                            + defaultDefFile
                            + ".bak. Exiting()");
                    out.println(
                        ResourceBundleHelper.format(
                            "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                            "com.syrerio.netview.snmp.modules.mibservice.client.error_restoring",
                            new String[] { defaultDefFile }));
                    out.flush();
                    _errors = true;
                    close();
                    return;
                }
                _errors = true;

                close();
                return;
            } finally {
                if (defWriter != null) {
                    defWriter.close();
                }
            }
            out.println(
                MibLoadResourceBundle.getLocalizedString(
                    "com.syrerio.netview.snmp.modules.mibservice.client.copy_complete"));
            out.flush();

            // find out if the server is running and ask it to refresh
            if (log.isDebugEnabled()) {
                log.debug("About to lookup the server status interface");
            }
            SnmpServerRemoteInterface server = null;
            // Same refresh rules as the load commit: a RemoteException only prints a message, any
            // other exception marks the commit failed.
            try {
                server =
                    (SnmpServerRemoteInterface) Naming.lookup(
                        "rmi://"
                            + serverHostname
                            + ":"
                            + serverPort
                            + "/SnmpServer");

                if (log.isDebugEnabled()) {
                    log.debug("About to refresh the server");
                }
                server.refreshService("MibServer");
            } catch (RemoteException re) {
                out.println(
                    MibLoadResourceBundle.getLocalizedString(
                        "com.syrerio.netview.snmp.modules.mibservice.client.unable_to_contact_server"));
                out.flush();
            } catch (Exception e) {
                log.error(
                    "looking up the server interface threw:" + e);
                out.println(
                    ResourceBundleHelper.format(
                        "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                        "com.syrerio.netview.snmp.modules.mibservice.client.looking_up",
                        new String[] { e.toString()}));
                out.flush();
                _errors = true;
                close();
                return;
            }

            // take back the write access set above
            success = false;
            // Takes back both write grants; the restart message depends on the second one only.
            success = FilePermission.clearWrite(defaultDefFile, 1);
            if (!success) {
                log.warn(
                    "Unable to set "
                        + defaultDefFile
                        + " readonly");
            }
            success = FilePermission.clearWrite(bakFile, 1);
            if (!success) {
                log.warn(
                    "Unable to set " + bakFile + " readonly");
            }

            if (success) {
                out.println(
                    MibLoadResourceBundle.getLocalizedString(
                        "com.syrerio.netview.snmp.modules.mibservice.client.restart_mibbrowsers"));
            }
            out.println(
                MibLoadResourceBundle.getLocalizedString(
                    "com.syrerio.netview.snmp.modules.mibservice.client.comit_complete"));
            out.flush();
            try {
                Thread.sleep(2000);
            } catch (Exception f) {log.error(f,f);}
            _errors = false;
            close();
        }
        private void close() {
            try {
                out.close();
            } catch (Exception e) {
                log.warn(
                    "Caught Exception trying to close pipe:" + e,
                    e);
            } 
        }
    }
    /**
     * Checks an unload request on a worker thread. It normalises removeMibsList against the
     * installed list, then reparses every installed file except those being removed and resolves
     * imports, so allResolved shows whether the remaining MIBs still find everything they import.
     * Its constructor points the parser's out and err at this worker's pipe.
     */
    private class ThreadedUnloader implements Runnable {
        PipedOutputStream pipe_out;
        PrintStream out;
        public ThreadedUnloader() {
            pipe_out= new PipedOutputStream();
            out= new PrintStream(pipe_out);
            setOut(out);
            setErr(out);
        }
        public void run() {
            boolean found = false;
            ListIterator unloadIter = null;
            ListIterator serverIter = null;
            String serverFile = null, unloadFile = null, tmpString = null;
            // First loop: expands .def entries, maps each name to its installed entry, and drops
            // names that are not installed.
            unloadIter = removeMibsList.listIterator();
            while (unloadIter.hasNext() == true) {
                found = false;
                unloadFile = (String) unloadIter.next();
                serverIter = serverMibList.listIterator();

                // allow for the user to specify wether the path is specified with
                // the installed mib file
                tmpString = null;
                // Candidate full path for a bare name, e.g. defaultMibLocation + "x.mib".
                tmpString =
                    new String(
                        defaultMibLocation +
                        unloadFile);
                unloadFile.trim();
                // A .def entry is removed from the list whether or not it opens. Its lines are
                // inserted as read through the iterator, behind the cursor, so this loop does not
                // revisit them and they are not checked against the installed list.
                if (unloadFile.endsWith(".def") == true) {
                    BufferedReader mibFile = null;
                    try {
                        mibFile = new BufferedReader(new FileReader(unloadFile));
                    } catch (IOException e) {
                        log.error(
                            "Error opening file "
                                + unloadFile
                                + ":"
                                + e);
                        continue;
                    } finally {
                        // take it off the list
                        unloadIter.remove();
                    }

                    try {
                        String newFile = null;
                        while ((newFile = mibFile.readLine()) != null) {
                            newFile.trim();
                            unloadIter.add(newFile);
                        }
                    } catch (IOException e) {
                        log.error(
                            "Error reading file "
                                + unloadFile
                                + " skipping");
                        continue;
                    } finally {
                        try {
                            mibFile.close();
                        } catch (IOException e) {
                            log.warn(
                                "Caught exception closing "
                                    + unloadFile
                                    + ":"
                                    + e);
                        }
                    }
                } else {
                    // The prefixed path is tried first and, on a match, replaces the entry with
                    // the full installed path so the commit worker can find it; otherwise the name
                    // as given must equal an installed entry.
                    while (serverIter.hasNext() == true) {
                        serverFile = (String) serverIter.next();
                        File tmpFile1 = new File(tmpString);
                        File tmpFile2 = new File(serverFile);
                        File tmpFile3 = new File(unloadFile);

                        if (tmpFile1.equals(tmpFile2) == true) {
                            // the server file exists in the mibserver.def file
                            // swap them
                            found = true;
                            unloadIter.set(tmpString);
                            break;
                        }
                        if (tmpFile3.equals(tmpFile2) == true) {
                            // the unload file exists in the mibserver.def file
                            found = true;
                            break;
                        }
                    }
                    // A name matching no installed entry is reported as not loaded and removed
                    // from the list.
                    if (found == false) {
                        // the unloadFile is not in the server's list
                        out.println(
                            ResourceBundleHelper.format(
                                "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                                "com.syrerio.netview.snmp.modules.mibservice.client.file_not_loaded",
                                new String[] { unloadFile }));
                        out.flush();
                        unloadIter.remove();
                    }
                }
            }
            // With nothing left to unload, noFilesToCommit is set and the pipe closed; allResolved
            // keeps its earlier value, so a commit after a fresh instance or reset() refuses.
            if (removeMibsList.size() == 0) {
                noFilesToCommit = true;
                out.println(MibLoadResourceBundle.getLocalizedString("com.syrerio.netview.snmp.modules.mibservice.client.no_files_unload"));
                out.flush();
                try {
                    out.close();
                } catch (Exception e) {
                    log.warn(
                        "Caught Exception trying to close pipe:" + e);
                }
                return;
            }
            // verbose shows per-file lines and parser errors while the remaining installed files
            // are reparsed; otherwise both stay hidden.
            if (verbose == true) {
                recordFiles = true;
                MibLoader.this.hideErrors = false;
            } else {
                recordFiles = false;
                MibLoader.this.hideErrors = true;
            }
            out.println(
                MibLoadResourceBundle.getLocalizedString(
                    "com.syrerio.netview.snmp.modules.mibservice.client.resolving_imports_unload"));
            out.flush();
            if (log.isDebugEnabled()) {
                log.debug(
                    "removeMibsList.size()=" + removeMibsList.size());
            }
            // Skip tracking is reset before the pass, so skippedServerMibs and skippedFilesList
            // describe only this run.
            skippedServerMibs = false;

            skippedFilesList = new ArrayList();
            serverIter = serverMibList.listIterator();
            File unloadFileFile = null;
            tmpString = null;
            // Each installed entry is compared with every remaining removal; a match sets
            // tmpString to null so that file is not parsed. A stop request closes the pipe before
            // the next file.
            while (serverIter.hasNext() == true) {
                if(isStopped()) {
                    out.println( MibLoadResourceBundle.
                                getLocalizedString("com.syrerio.netview.snmp.modules.mibservice.client.stopped"));
                    out.flush();
                    try {
                        out.close();
                    } catch (Exception e) {
                        log.warn(
                            "Caught Exception trying to close pipe:"
                                + e);
                    }
                    return;
                }
                tmpString = (String) serverIter.next();
                if (log.isDebugEnabled()) {
                    log.debug(
                        "unload() file=" + tmpString);
                }

                unloadIter = removeMibsList.listIterator();
                while (unloadIter.hasNext() == true) {
                    unloadFile = (String) unloadIter.next();
                    if (log.isDebugEnabled()) {
                        log.debug(
                            "unloadFile=" + unloadFile);
                    }

                    unloadFileFile = new File(unloadFile);
                    File tmpFile2 = new File(tmpString);
                    if (unloadFileFile.equals(tmpFile2) == true) {
                        if (log.isDebugEnabled()) {
                            log.debug(
                                "unloadFile="
                                    + unloadFile
                                    + "= file="
                                    + tmpString
                                    + "  removing from server list");
                        }
                        // the file exists in the server's list. Remove it.
                        tmpString=null;
                        break;
                    }
                }
                
                Thread.yield();
                // One dot per parsed file when dots are on; removed files print no dot.
                if (tmpString != null) {
                    if (isShowDotsForFiles() == true) {
                        out.print(".");
                        out.flush();
                    }
                    processFile(tmpString,out);
                }
            }
            if (isShowDotsForFiles() == true) {
                out.println(newline);
                out.flush();
            }

            if (log.isDebugEnabled()) {
                log.debug(
                    "skippedFilesList.size() = "
                        + skippedFilesList.size()
                        + ", skippedFilesList = "
                        + skippedFilesList);
            }
            if (skippedFilesList.size() > 0) {
                skippedServerMibs = true;
            }
            // Import resolution writes its findings into the pipe; its result becomes allResolved,
            // which ThreadedCommitUnloader requires before rewriting the file.
            metadata.resolveImports(out);
            allResolved = metadata.allResolved;
            out.println(summary());
            try {
                out.close();
            } catch (Exception e) {
                log.warn(
                    "Caught Exception trying to close pipe:" + e,
                    e);
            }
        }
    }
    /**
     * Checks a load request on a worker thread. It validates and expands addMibsList, parses every
     * installed file, then parses the new files on top and resolves imports. It leaves errors,
     * allResolved, skippedFilesList and duplicateList for ThreadedCommitLoader; its constructor
     * redirects the parser's out and err into this worker's pipe.
     */
    private class ThreadedLoader implements Runnable {
        PipedOutputStream pipe_out= new PipedOutputStream();
        PrintStream out= new PrintStream(pipe_out);
        public ThreadedLoader() {
            setOut(out);
            setErr(out);
        }
        public void run() {
            if (log.isDebugEnabled()) {
                log.debug("enter load run()");
            }
            String tmpString = null;
            ListIterator addIter = addMibsList.listIterator();
            while (addIter.hasNext() == true) {
                boolean exists = false;
                tmpString = (String) addIter.next();

                // Entries that do not exist as local paths, or are blank, are reported and
                // removed; exists() sees the name as given, so a URL entry is reported as not
                // existing here.
                if ((!new File(tmpString).exists())
                    || (tmpString.trim().length() == 0)) {
                    out.println(
                        ResourceBundleHelper.format(
                            "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                            "com.syrerio.netview.snmp.modules.mibservice.client.file_notexist",
                            new String[] { tmpString }));
                    out.flush();
                    addIter.remove();
                    continue;
                }
                tmpString.trim();
                // A top-level .def entry is removed and replaced by its lines: blank and '#' lines
                // are dropped, missing files reported, and existing ones inserted behind the
                // cursor, so this loop does not revisit them. A nested .def therefore stays in the
                // list and processFile expands it during parsing.
                if (tmpString.endsWith(".def") == true) {
                    BufferedReader mibFile = null;
                    File def = null;
                    try {
                        def = new File(tmpString);
                        mibFile = new BufferedReader(new FileReader(def));
                    } catch (IOException e) {
                        log.error(
                            "Error opening file "
                                + tmpString
                                + ":"
                                + e);
                        out.println(
                            ResourceBundleHelper.format(
                                "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                                "com.syrerio.netview.snmp.modules.mibservice.client.error_fileopening",
                                new String[] { tmpString }));
                        out.flush();
                        // An unopenable definition file is reported and, through the finally
                        // block, removed before the loop moves on.
                        continue;
                    } finally {
                        // take it off the list
                        addIter.remove();
                    }
                    try {
                        String newFile = null;
                        File newFileFile = null;
                        while ((newFile = mibFile.readLine()) != null) {
                            newFile.trim();
                            if ((newFile.trim().length() != 0)
                                && (newFile.startsWith("#") == false)) {
                                newFileFile = new File(newFile);
                                if (newFileFile.exists() == false) {
                                    out.println(
                                        ResourceBundleHelper.format(
                                            "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle",
                                            "com.syrerio.netview.snmp.modules.mibservice.client.file_notexist",
                                            new String[] { newFile }));
                                    out.flush();
                                } else {
                                    addIter.add(newFile);
                                }
                            }
                        }
                    } catch (IOException e) {
                        log.error(
                            "Error reading file "
                                + tmpString
                                + " skipping");
                        continue;
                    } finally {
                        try {
                            mibFile.close();
                        } catch (IOException e) {
                            log.warn(
                                "Caught exception closing "
                                    + tmpString
                                    + ":"
                                    + e);
                        }
                    }
                }
            }
            // With no valid file left, noFilesToCommit is set, a message printed and the pipe
            // closed without parsing anything.
            if (addMibsList.size() == 0) {
                noFilesToCommit = true;
                out.println(
                    MibLoadResourceBundle.getLocalizedString(
                        "com.syrerio.netview.snmp.modules.mibservice.client.no_valid_files_load"));
                out.flush();
                try {
                    out.close();
                } catch (Exception e) {
                    log.warn(
                        "Caught Exception trying to close pipe:" + e,
                        e);
                }
                return;
            }
            ListIterator serverIter = null;
            String serverFile = null;
            // Settings for the pass over installed files: verbose shows per-file lines and
            // duplicate messages; otherwise the pass stays quiet apart from a "loading" message.
            if(verbose) {
                recordFiles = true;
                silentDupMibs = false;
            }
            else {
                recordFiles = false;
                silentDupMibs = true;
                hideErrors = true;
                out.print(MibLoadResourceBundle.getLocalizedString("com.syrerio.netview.snmp.modules.mibservice.client.loading_files"));
                out.flush();
            }
            // warnings keeps parser errors hidden in this pass even with verbose on.
            if (warnings == true) {
                hideErrors = true;
            }
            // load server's files into metadata
            skippedServerMibs = false;
            skippedFilesList = new ArrayList();
            serverIter = serverMibList.listIterator();
            // Installed files are parsed first so the new files' imports resolve against them; a
            // stop request closes the pipe before the next file.
            while (serverIter.hasNext() == true) {
                if(isStopped()) {
                    out.println( MibLoadResourceBundle.
                                getLocalizedString("com.syrerio.netview.snmp.modules.mibservice.client.stopped"));
                    out.flush();
                    try {
                        out.close();
                    } catch (Exception e) {
                        log.warn(
                            "Caught Exception trying to close pipe:" + e,
                            e);
                    }
                    return;
                }
                Thread.yield();
                if (isShowDotsForFiles() == true) {
                    out.print(".");
                    out.flush();
                }
                serverFile = (String) serverIter.next();

                processFile(serverFile,out);
            }
            if (isShowDotsForFiles() == true) {
                out.println(newline);
                out.flush();
            }
            out.println(MibLoadResourceBundle.getLocalizedString("com.syrerio.netview.snmp.modules.mibservice.client.parsing_load"));
            out.flush();
            // Any installed file that was skipped makes the commit rewrite the definition file
            // instead of appending.
            if (skippedFilesList.size() > 0) {
                skippedServerMibs = true;
            }
            // For the new files per-file lines are always shown and duplicate messages enabled,
            // while parser errors show only with verbose.
            recordFiles = true;
            if (verbose == true) {
                hideErrors = false;
            } else {
                hideErrors = true;
            }
            silentDupMibs = false;
            addIter = addMibsList.listIterator();
            // Each requested file is parsed on top of the installed set, with the same stop check
            // before each file.
            while (addIter.hasNext() == true) {
                if(isStopped()) {
                    out.println( MibLoadResourceBundle.
                                getLocalizedString("com.syrerio.netview.snmp.modules.mibservice.client.stopped"));
                    out.flush();
                    try {
                        out.close();
                    } catch (Exception e) {
                        log.warn(
                            "Caught Exception trying to close pipe:" + e,
                            e);
                    }
                    return;
                }
                Thread.yield();
                String addFile = (String) addIter.next();
                processFile(addFile,out);

            }
            // allResolved keeps its earlier value and no summary is printed on this path;
            // ThreadedCommitLoader still refuses because errors is true.
            if (errors==true) {
                // skip import resolution when parsing failed;
                // processFile sets errors=true on parse failures.
                try {
                    out.close();
                } catch (Exception e) {
                    log.warn(
                        "Caught Exception trying to close pipe:" + e,
                        e);
                }
                return;
            }
            if (log.isDebugEnabled()) {
                log.debug(
                    "skippedFilesList.size() = "
                        + skippedFilesList.size()
                        + ", skippedFilesList = "
                        + skippedFilesList);
            }
            out.println(MibLoadResourceBundle.getLocalizedString("com.syrerio.netview.snmp.modules.mibservice.client.resolving_imports"));
            out.flush();
            // Import resolution writes its findings into the pipe and its result becomes
            // allResolved, which the commit worker requires; the summary then goes out as the last
            // line before the pipe closes.
            metadata.resolveImports(out);
            allResolved = metadata.allResolved;
            out.println(summary());
            try {
                out.close();
            } catch (Exception e) {
                log.warn(
                    "Caught Exception trying to close pipe:" + e,
                    e);
            }
        }
    }

}
