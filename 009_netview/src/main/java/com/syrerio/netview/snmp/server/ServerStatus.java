/*
 * Command-line client that connects over RMI to the SnmpServer entry in a registry on localhost
 * and runs one list, status, stop, start or refresh request per run. main parses the options, sets
 * up log4j, creates an instance and calls init, which sets the remote stub that every other
 * instance method uses. Each wrapper catches any exception, logs it and returns null or false,
 * which main prints as "Operation failed" and, for stop, start and refresh, turns into exit status
 * 1.
 */
package com.syrerio.netview.snmp.server;

import com.syrerio.netview.util.InetService;

import java.rmi.Naming;
import java.util.Vector;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.PropertyConfigurator;
import org.place.pj.Commandline;

/**
 A client side command-line based tool for controlling the snmpserver.

*/
public class ServerStatus {

    /**
     * logging category
     */
    static final Category log = Category.getInstance(ServerStatus.class.getName());

    /**
     * Printed for -h or --help, after any exception while parsing options or setting up logging,
     * and when no action option is given.
     */
    static final String USAGE          =   "Usage:\n"+
                                            " java -jar snmpserverstatus.jar [ <options> ...]\n"+
                                            "Options:\n"+
                                            "    -h                          - show this list\n"+
                                            "    --help                      - show this list\n"+
                                            "    --listServices              - display the loaded services\n"+
                                            "    --status <serviceName>      - display the status of the specified service\n" +
                                            "    --stop <serviceName>        - stop the specified service\n" +
                                            "    --start <serviceName>       - start the specified service\n"+
                                            "    --refresh <serviceName>     - refresh the specified service\n"+
                                            "    --trace                     - turns on detailed debugging\n"+
                                            "    --logconfig <logconfigfile> - use specified logconfigfile for logging options\n"
                                            ;

    static final String HELP_FLAG       = "h";
    static final String HELP_FLAG_L     = "help";
    static final String TRACE_FLAG_L    = "trace";
    static final String LOG_CONFIG_FLAG_L = "logconfig";
    static final String LIST_FLAG_L     = "listServices";
    static final String STATUS_OPTION_L = "status";
    static final String STOP_OPTION_L   = "stop";
    static final String START_OPTION_L  = "start";
    static final String REFRESH_OPTION_L  = "refresh";

    /**
     * Only -h exists as a short flag, so the short options string is empty; the long options
     * listed below are the ones the usage text shows taking an argument, read back with getOption.
     */
    static final String FLAGS = HELP_FLAG;
    static final String OPTIONS = "";
    static final String[] LONG_FLAGS  = {
        TRACE_FLAG_L,
        HELP_FLAG_L,
        LIST_FLAG_L,
    };
    static final String[] LONG_OPTIONS = {
        LOG_CONFIG_FLAG_L,
        STATUS_OPTION_L,
        STOP_OPTION_L,
        START_OPTION_L,
        REFRESH_OPTION_L,
    };
    /**
     * the snmpserver stub
     */
    private SnmpServerRemoteInterface ssri;

    /**
     * what port is the server listening on
     */
    private int serverPort;

    /**
     * public constructor. 
     */
    public ServerStatus() {

        // Default port, kept when the service lookup in init returns 0.
        this.serverPort = 10010;

        ssri = null;
    }

    /**
     * initialize the remote client interface.
     * @return true if successful
     */
    public boolean init() {
        int port = 0;
        
        // find default name server port
        port = InetService.getServicePort("snmpserver");

        if (port != 0) {
            this.serverPort = port;
        } 
        
        if (log.isDebugEnabled()) {
            log.debug("Server port="+this.serverPort +"(port="+port+")");
        }
        boolean rc=true;
        try {
            String url = new String("rmi://localhost:"+this.serverPort +"/SnmpServer");
            if (log.isDebugEnabled()) log.debug("url="+url);
            // Any failure here is caught and logged, leaves ssri null and makes init return false:
            // no registry on the port, no object bound under SnmpServer, or a bound object that
            // fails the cast.
            ssri = (SnmpServerRemoteInterface) Naming.lookup(url);
        } catch (Exception ex) {
            log.error("Caught " + ex);
            rc=false;
        } 
        return rc;
    }

    /**
     * get the status of a given service. use --listServices for the complete list.
     * @param moduleName the name of the module to query
     * @return the displayable status, or null if the operation failed
     */
    public String getStatus(String moduleName) {
        String status= null;
        try {
            // If init failed, ssri is null and the NullPointerException is caught as well, so the
            // caller still sees null rather than an exception.
            status = ssri.getStatus(moduleName).toDisplayString();
        } catch (Exception ex) {
            log.error("Caught " + ex);
        } 
        return status;
    }

    /**
     * stop a given service. use --listServices for the complete list.
     * @param moduleName the name of the module to stop. Mandatory
     * @return true if operation successful
     */
    public boolean stopService(String moduleName) {
        boolean rc=true;
        // A null name is rejected before any remote call; an empty string is passed on to the
        // server unchanged.
        if (moduleName==null) return false;	
        try {
            ssri.stopService(moduleName);
        } catch (Exception ex) {
            log.error("Caught " + ex);
            rc=false;
        } 
        return rc;
    }

    /**
     * start a given service. use --listServices for the complete list.
     * @param moduleName the name of the module to start. Mandatory
     * @return true if operation successful
     */
    public boolean startService(String moduleName) {
        boolean rc=true;
        if (moduleName==null) return false;
        try {
            ssri.startService(moduleName);
        } catch (Exception ex) {
            log.error("Caught " + ex);
            rc=false;
        } 
        return rc;
    }

    /**
     * refresh a given service. use --listServices for the complete list.
     * @param moduleName the name of the module to refresh. Mandatory
     * @return true if operation successful
     */
    public boolean refreshService(String moduleName) {
        boolean rc=true;
        if (moduleName==null) return false;
        // Same contract as stopService and startService: false for a null name or for any
        // exception from the remote call.
        try {
            ssri.refreshService(moduleName);
        } catch (Exception ex) {
            log.error("Caught " + ex);
            rc=false;
        } 
        return rc;
    }

    /**
     * list all loaded services.
     * @return vector containing all service names
     */
    public Vector listServices() {
        // null marks a failed call, which main keeps apart from an empty vector; an empty vector
        // prints only the header line.
        Vector rc= null;
        try {
            rc = ssri.listServices();
        } catch (Exception ex) {
            log.error("Caught " + ex);
        } 
        return rc;
    }

    /**
     * main entry point. Parse the command line options and take action.
     * If unable to parse, show usage and exit(1). if an error occures, exit(1).
     * if everything is sucessful exit(0).
     */
    public static void main(String[] args) {
        Commandline cmdline = null;
        try {
            // Any exception from parsing or from logging setup reaches the catch below, which
            // prints the exception and usage and exits with 1.
            cmdline = new Commandline(args,FLAGS,OPTIONS,LONG_FLAGS,LONG_OPTIONS);
            if (cmdline.hasOption(HELP_FLAG) || cmdline.hasOption(HELP_FLAG_L)) {
                System.out.println(USAGE);
                System.exit(0);
            }
            // A log config file takes precedence, so --trace has no effect when --logconfig is
            // given. Without one, the threshold is ALL with --trace and WARN otherwise, so the
            // debug lines in init show only with --trace.
            if (cmdline.hasOption(LOG_CONFIG_FLAG_L)) {
                PropertyConfigurator.configure(cmdline.getOption(LOG_CONFIG_FLAG_L));
            } else {
                if (cmdline.hasOption(TRACE_FLAG_L)) Category.getDefaultHierarchy().setThreshold(Level.ALL);
                else Category.getDefaultHierarchy().setThreshold(Level.WARN);
                BasicConfigurator.configure();
            }
        } catch (Exception ex) {
            System.out.println(ex);
            System.out.println(USAGE);
            System.exit(1);
        }

        ServerStatus ss = new ServerStatus();
        // The return value is ignored. After a failed lookup every later call hits the null stub
        // and reports "Operation failed".
        ss.init();

        // Only the first action found runs, checked in this order: list, status, stop, start,
        // refresh. For example, --stop a --start b stops a and never starts b.
        if (cmdline.hasOption(LIST_FLAG_L)) {
            Vector v = ss.listServices();

            if (v==null) {
                System.out.println("Operation failed");
            } else {
                System.out.println("Loaded Services:");
                // Each element is cast to String, so the server must return service names as
                // strings.
                for (int i=0;i<v.size();i++) System.out.println("\t"+(String) v.elementAt(i));
            }
        } else if (cmdline.hasOption(STATUS_OPTION_L)) {
            String moduleName = cmdline.getOption(STATUS_OPTION_L);
            if (moduleName != null) {
                String status = ss.getStatus(moduleName);

                if (status == null) {
                    System.out.println("Operation failed");
                } else {
                    System.out.println("Module "+moduleName+" : " +status);
                }
            } else {
                // With no module name, the status of every listed service is fetched, one remote
                // getStatus call per name.
                Vector v = ss.listServices();

                if (v==null) {
                    System.out.println("Operation failed");
                } else {
                    System.out.println("Status:");
                    for (int i=0;i<v.size();i++) {
                        String name =(String) v.elementAt(i);
                        String status = ss.getStatus(name);
                        // A failed query for one module prints "Operation failed" and the loop
                        // goes on with the next name.
                        if (status == null) {
                            System.out.println("Operation failed");
                        } else {
                            System.out.println("Module "+name+": "  +status);
                        }
                    }
                }
            }
        } else if (cmdline.hasOption(STOP_OPTION_L)) {
            String moduleName = cmdline.getOption(STOP_OPTION_L);
            if (moduleName == null) {
                log.error("No module specified. Exiting");
                System.exit(1);
            } else if (ss.stopService(moduleName)) {
                System.out.println("Operation successful.");
                // Status is read again after the change. Whatever that query returns is printed as
                // is, null included, and exit stays 0.
                String status = ss.getStatus(moduleName);
                System.out.println("New Status: " + status);
                System.exit(0);
            } else {
                System.out.println("Operation failed");
                System.exit(1);
            }
        } else if (cmdline.hasOption(START_OPTION_L)) {
            String moduleName = cmdline.getOption(START_OPTION_L);
            if (moduleName == null) {
                log.error("No module specified. Exiting");
                System.exit(1);
            } else if (ss.startService(moduleName)) {
                System.out.println("Operation successful.");
                String status = ss.getStatus(moduleName);
                System.out.println("New Status: " + status);
                System.exit(0);
            } else {
                System.out.println("Operation failed");
                System.exit(1);
            }
        } else if (cmdline.hasOption(REFRESH_OPTION_L)) {
            String moduleName = cmdline.getOption(REFRESH_OPTION_L);
            if (moduleName == null) {
                log.error("No module specified. Exiting");
                System.exit(1);
            } else if (ss.refreshService(moduleName)) {
                System.out.println("Operation successful.");
                String status = ss.getStatus(moduleName);
                System.out.println("New Status: " + status);
                System.exit(0);
            } else {
                System.out.println("Operation failed");
                System.exit(1);
            }
        } else {
            // No action option given: usage is printed and exit is 0, unlike a parse error, which
            // exits with 1.
            System.out.println(USAGE);
            System.exit(0);
        }
    }

}
