/*
 * Command-line entry point that turns switches into local settings, then sets up and runs one
 * sniffer pass. After parsing, it replaces the console logger with the final TraceOutput and
 * connects in a fixed order: the object database, then nvcold, then trapd. If a connection fails,
 * it closes the ones already opened and exits with status 1. It may then schedule a later run with
 * an equivalent switch string. Unless -R was given, it builds an NvSnifferDiscover or
 * NvSnifferStatus, calls getToWork, and closes the connections before exiting with 0.
 */
package com.syrerio.netview.nvsniffer;

/**
 * <tt>RunNvSniffer</tt>
 * 
 */
public class RunNvSniffer implements NvSnifferConstants
{

   /**
    * Returns false when the os.name property is absent. Its only use is deciding whether to read
    * the NV_DRIVE prefix for the default config path.
    */
   public static boolean isWindows() {
      boolean isWindows = false;

      String os = System.getProperty("os.name");
      if ((os != null) && (os.startsWith("Windows"))) {
         isWindows = true;
      }
      return isWindows;
   }

   
   /**
    * <code>main()</code>: application main driver routine. Parses arguments, then:
    * <ul>
    * <li>With no arguments specified, use default config file, etc.
    * <li>If <code>-f|-c <file_name></code> specified, uses that config file.
    * <li>If <code>-l <file_name></code> specified, opens file in append mode.
    * <li>If <code>-n <node_name></code> specified, tests only that node.
    * <li>If <code>-r <minutes></code> specified, assigns value (falls back to
    *     60 if it's not an integer between 5 and 44640).
    * <li>If <code>-t <max_threads></code> specified, assigns value (falls back
    *     to 15 if it's not an integer between 1 and 50).
    * <li>If <code>-v</code> specified, test results are also displayed on stdout.
    * </ul>
    *     
    * Main software flow:
    * <ol>
    * <li>Parse arguments.
    * <li>Open logger.
    * <li>Open ovwdb interface.
    * <li>Open nvcold interface.
    * <li>Open trapd interface.
    * <li>Re-schedule nvsniffer if need be.
    * <li>Establish NvSniffer object of appropriate type (Discover or Status).
    * <li>Run it through to completion.
    * <li>Do cleanup.
    * </ol>
    *     
    * @param argv command line arguments
    */
   public static void main(String argv[]) {
      TraceOutput OLOut = null;
      NvSniffer sniffer = null;
      String configFileName = null;  //-c argument
      String nodeName = null;        //-n argument
      String logFileName = null;     //-l argument
      // The -t default of 15 is also the fallback for out-of-range values, and usage() prints the
      // same default and limit.
      int numThreadsToCreate = 15;   //-t argument, default 15
      int numSecondsToComplete = 10; //-T argument, default 10
      int nvsnifferMode = 1;         //1 = discover mode, 2 = status mode (-s)
      // A value of 0 means no self-rescheduling. Once -r has been parsed, this can no longer be 0,
      // because invalid input is replaced with 60.
      int rescheduleMinutes = 0;     //-r argument, interval for self-reschedules (range 5..44640 minutes)
      // Parsed only so it can be passed on in the rescheduled command line. It is not otherwise
      // used or range-checked here.
      int phyMemSpecified = 0;       //physical memory to allocate to this JVM (specified as megabytes)
      boolean overrideCritical = false;
      boolean verboseFlag = false;
      boolean diagnosing = false;
      boolean debugging = false;
      int forceFlag = 0;
      OVwDb ovwMethods = null;
      Nvcold nvcoldMethods = null;
      Trapd trapdMethods = null;
      // -R skips running this instance. Scheduling still happens if -r was given, and without -r
      // the program just connects, disconnects and exits.
      int exitAfterScheduling = 0;
      String drive = "";
      
      // Created before parsing because the cleanup calls after a failed connection go through
      // these instances, while the open calls are static.
      ovwMethods = new OVwDb();
      nvcoldMethods = new Nvcold();
      
      // Console-only logger with verbose on, so parse errors and fallback warnings print before
      // the real logger exists. It is replaced after parsing.
      OLOut = new TraceOutput(true);
      if (isWindows()) {
         // Read as a Java system property, not an environment variable. It is prefixed to the
         // default config path: "C:" yields "C:/usr/OV/conf/nvsniffer.conf". On other platforms
         // the prefix stays empty.
         drive = System.getProperty("NV_DRIVE");
         if (drive == null) {
            drive = "";
         }
      }
          
      int ndx = 0;
      // Each branch advances ndx past its switch and any value, so the loop always ends. A
      // repeated switch simply overwrites the earlier value.
      while ((argv != null) && (ndx < argv.length)) {
         
         if ((argv[ndx].equals("-c")) || (argv[ndx].equals("-f"))) {   //specify config file (default if none specified)
            ndx++;
            // Any following token that starts with "-" counts as a missing value. So "-r -5" exits
            // with an error instead of falling back to a default.
            if ((ndx >= argv.length) || (argv[ndx].startsWith("-"))) {
               OLOut.write("ERROR: -c (or -f) is missing parameter.\n");
               System.exit(1);
            } else {
               configFileName = argv[ndx++];
            }
         } else if (argv[ndx].equals("-d")) {   //diagnostics
            ndx++;
            diagnosing = true;
         } else if (argv[ndx].equals("-h") || argv[ndx].equals("-?")) {  //show usage info
            usage();
            System.exit(0);
         } else if (argv[ndx].equals("-l")) {  //optional logging
            ndx++;
            if ((ndx >= argv.length) || (argv[ndx].startsWith("-"))) {
               OLOut.write("ERROR: -l is missing parameter.\n");
               System.exit(1);
            } else {
               logFileName = argv[ndx++];
            }
         } else if (argv[ndx].equals("-m")) {
            ndx++;
            forceFlag = 1;
         } else if (argv[ndx].equals("-n")) {  //specify node name to test
            ndx++;
            if ((ndx >= argv.length) || (argv[ndx].startsWith("-"))) {
               OLOut.write("ERROR: -n is missing parameter.\n");
               System.exit(1);
            } else {
               nodeName = argv[ndx++];
            }
         } else if (argv[ndx].equals("-o")) { //override Critical down nodes
            ndx++;
            overrideCritical = true;
         } else if (argv[ndx].equals("-p")) {  //physical memory (in megabytes) to allocate to this JVM   
            ndx++;
            if ((ndx >= argv.length) || (argv[ndx].startsWith("-"))) {
               OLOut.write("ERROR: -p has missing or invalid value.\n");
               System.exit(1);
            } else {
               try {
                  // A non-numeric value becomes 0, which leaves -p out of the rescheduled command
                  // line.
                  phyMemSpecified = Integer.parseInt(argv[ndx++]);
               } catch (NumberFormatException nfe) {
                  phyMemSpecified = 0;
               }
            }
         } else if (argv[ndx].equals("-r")) {  //reschedule-interval specified
            ndx++;
            if ((ndx >= argv.length) || (argv[ndx].startsWith("-"))) {
               OLOut.write("ERROR: -r is missing parameter.\n");
               System.exit(1);
            } else {
               try {
                  rescheduleMinutes = Integer.parseInt(argv[ndx++]);
               } catch (NumberFormatException nfe) {
                  // A non-numeric value becomes 0 here, and the range check below then replaces it
                  // with 60. For example, "-r abc" and "-r 2" both give 60 and print the warning.
                  rescheduleMinutes = 0;
               }

               // The upper limit of 44640 minutes equals 31 days, as stated in usage().
               if ((rescheduleMinutes < 5) || (rescheduleMinutes > 44640)) {
                  rescheduleMinutes = 60;
                  OLOut.write("Invalid value specified for -r option; using default of 60 minutes.\n");
               }
            }
         } else if (argv[ndx].equals("-R")) {  //force exit after rescheduling (i.e., don't run the current instance) 
            ndx++;
            exitAfterScheduling = 1;
         } else if (argv[ndx].equals("-s")) {  //run in status mode
            ndx++;
            nvsnifferMode = 2;
         } else if (argv[ndx].equals("-t")) {  //max number of threads to activate
            ndx++;
            if ((ndx >= argv.length) || (argv[ndx].startsWith("-"))) {
               OLOut.write("ERROR: -t is missing parameter.\n");
               System.exit(1);
            } else {
               try {
                  numThreadsToCreate = Integer.parseInt(argv[ndx++]);
               } catch (NumberFormatException nfe) {
                  // Forcing 0 on a parse failure routes non-numeric input through the same 1..50
                  // check, so "-t x" becomes 15.
                  numThreadsToCreate = 0;
               }

               if ((numThreadsToCreate < 1) || (numThreadsToCreate > 50)) {
                  numThreadsToCreate = 15;
                  OLOut.write("Invalid value specified for -t option; using default of 15.\n");
               }
            }
         } else if (argv[ndx].equals("-T")) {  //time to allow a test to complete (in seconds)
            ndx++;
            if ((ndx >= argv.length) || (argv[ndx].startsWith("-"))) {
               OLOut.write("ERROR: -T is missing parameter.\n");
               System.exit(1);
            } else {
               try {
                  numSecondsToComplete = Integer.parseInt(argv[ndx++]);
               } catch (NumberFormatException nfe) {
                  // The same pattern applies here: a non-numeric value becomes 0, which fails the
                  // 1..120 check and gives 10.
                  numSecondsToComplete = 0;
               }

               if ((numSecondsToComplete < 1) || (numSecondsToComplete > 120)) {
                  numSecondsToComplete = 10;
                  OLOut.write("Invalid value specified for -T option; using default of 10.\n");
               }
            }
         } else if (argv[ndx].equals("-v")) {  //verbose logging
            ndx++;
            verboseFlag = true;
         } else if (argv[ndx].equals("-x")) {  //debugging logging
            ndx++;
            debugging = true;
         } else {
            // Any token not matched above, including a stray value after a flag that takes none,
            // stops the program with status 1.
            OLOut.write("ERROR: unknown command switch: "+argv[ndx]+"\n");
            System.exit(1);
         }
      }
      
      if (logFileName != null) {
         // The file is opened in append mode. A failure is reported on System.err and exits before
         // any daemon connection is made, so nothing needs closing.
         OLOut = new TraceOutput(logFileName, verboseFlag);
         if ((OLOut == null) || (!OLOut.isOperational())) {
            System.err.println("ERROR: unable to open or access log file: "+logFileName);
            System.exit(1);
         }
      } else {
         // With no -l, output goes only to stdout, and the second write() overload prints only
         // when -v was given.
         OLOut = new TraceOutput(verboseFlag);
         if (OLOut == null) {
            System.err.println("ERROR: unable to open channel to stdout; exiting.");
            System.exit(1);
         }
      }

      if (configFileName == null) {  //if no config file was specified...
         // Applied after parsing so that -c or -f takes precedence. On non-Windows hosts the drive
         // prefix is empty.
         configFileName = drive+"/usr/OV/conf/nvsniffer.conf";  //...then use default for platform
      }
      
      try {
         // This is the first connection, so a failure here exits with nothing else to close.
         OVwDb._OVwDbInit();
      } catch (RuntimeException re) {
         OLOut.write("ERROR: unable to connect to object database; the ovwdb daemon must be running.\n");
         System.exit(1);
      }
      
      try {
         Nvcold._nvCollectionOpen();
      } catch (RuntimeException re) {
         OLOut.write("ERROR: unable to connect to the nvcold daemon for accessing SmartSet data.\n");
         // The object database is already open at this point, so it is closed before exiting.
         ovwMethods._OVwDone();
         System.exit(1);
      }
      
      // The constructor stores the logger in a static field that _SendEvent uses for its warnings,
      // and it resets the connection flag. It must therefore run before _OpenEvent.
      trapdMethods = new Trapd(OLOut);
      try {
         Trapd._OpenEvent();
      } catch (RuntimeException re) {
         OLOut.write("ERROR: unable to connect to the trapd daemon for sending events.\n");
         // Both earlier connections are released before exiting, because trapd failed last.
         ovwMethods._OVwDone();
         nvcoldMethods._nvCollectionDone();
         System.exit(1);
      }

      //If we're supposed to re-schedule ourself to run again in X minutes...then do it,
      //passing along the current settings and options.
      if (rescheduleMinutes > 0) {
         // Rebuilt from the resolved values, so defaults appear explicitly. On a non-Windows host,
         // "-r 30" alone yields "nvsniffer -c /usr/OV/conf/nvsniffer.conf -t 15 -r 30 -T 10".
         // Because -R and -x are never appended, the scheduled run performs the sniff without
         // debug output.
         StringBuffer cmdBuff = new StringBuffer("nvsniffer -c ");
         cmdBuff.append(configFileName+" -t "+Integer.toString(numThreadsToCreate)+" -r "+Integer.toString(rescheduleMinutes)+
                        " -T "+Integer.toString(numSecondsToComplete));
         if (logFileName != null)
            cmdBuff.append(" -l "+logFileName);
         if (nodeName != null)
            cmdBuff.append(" -n "+nodeName);
         if (verboseFlag)
            cmdBuff.append(" -v");
         if (diagnosing)
            cmdBuff.append(" -d");
         if (forceFlag == 1)
            cmdBuff.append(" -m");
         if (phyMemSpecified != 0)
            cmdBuff.append(" -p "+phyMemSpecified);
         // -s and -o are mutually exclusive in the rebuilt command: -o is carried over only for
         // discover mode.
         if (nvsnifferMode == 2)
            cmdBuff.append(" -s");
         else if (overrideCritical == true)
            cmdBuff.append(" -o");
         
         // A return of 1 counts as success. Any other status only logs a warning, and the current
         // run continues.
         int scheduleStatus = OVwDb._ScheduleNewInstance(rescheduleMinutes, cmdBuff.toString());
         if (scheduleStatus != 1)   //expected return code
            OLOut.write("WARNING: unable to schedule a new instance of this nvsniffer command.\n");
         else
            OLOut.write("Scheduled a new instance of this nvsniffer command to occur in "+rescheduleMinutes+" minutes.\n");
      } //end of rescheduling instruction

      if (exitAfterScheduling == 1)
         OLOut.write("Exiting this instance of nvsniffer.\n");
      else {
         // Mode 1 is the default and -s sets mode 2. Both sniffer types receive the same argument
         // list, so only the chosen class differs.
         if (nvsnifferMode == 1) {
            if (debugging) {
               System.out.println("DEBUG: about to launch an NvSnifferDiscover mode with:\n  configFileName = "+configFileName+"\n"+
                                  "  nodeName = "+nodeName+"\n"+
                                  "  logFileName = "+logFileName+"\n"+
                                  "  numThreadsToCreate = "+Integer.toString(numThreadsToCreate)+"\n"+
                                  "  overrideCritical = "+overrideCritical+"\n"+
                                  "  numSecondsToComplete = "+Integer.toString(numSecondsToComplete)+"\n"+
                                  "  verboseFlag = "+verboseFlag+"\n"+
                                  "  diagnosing = "+diagnosing+"\n"+
                                  "  debugging = "+debugging);
            }
            sniffer = new NvSnifferDiscover(configFileName, OLOut, nodeName, numThreadsToCreate, ovwMethods, nvcoldMethods, trapdMethods,
                                            overrideCritical, numSecondsToComplete, verboseFlag, diagnosing, debugging);
         } else {
            if (debugging) {
               System.out.println("DEBUG: about to launch an NvSnifferStatus mode with:\n  configFileName = "+configFileName+"\n"+
                                  "  nodeName = "+nodeName+"\n"+
                                  "  logFileName = "+logFileName+"\n"+
                                  "  numThreadsToCreate = "+Integer.toString(numThreadsToCreate)+"\n"+
                                  "  overrideCritical = "+overrideCritical+"\n"+
                                  "  numSecondsToComplete = "+Integer.toString(numSecondsToComplete)+"\n"+
                                  "  verboseFlag = "+verboseFlag+"\n"+
                                  "  diagnosing = "+diagnosing+"\n"+
                                  "  debugging = "+debugging);
            }
            
            sniffer = new NvSnifferStatus(configFileName, OLOut, nodeName, numThreadsToCreate, ovwMethods, nvcoldMethods, trapdMethods,
                                          overrideCritical, numSecondsToComplete, verboseFlag, diagnosing, debugging);
         }
         // Cleanup below runs only after getToWork returns. With -R, control skips straight to
         // cleanup.
         sniffer.getToWork();
      }
      
      // Teardown order is trapd, nvcold, the log file, then the object database. Log writes after
      // OLOut.close() would reach stdout only.
      trapdMethods._CloseEvent();
      nvcoldMethods._nvCollectionDone();
      OLOut.close();
      ovwMethods._OVwDone();
      // A normal run always ends the JVM here with status 0, including the -R path.
      System.exit(0);
   }
   
   /**
    * <code>usage()</code>: display an informational message with a usage statement.
    */
   public static void usage() {
      // Everything goes to stdout. The -t and -T upper limits printed below must match the range
      // checks in main for the help text to stay accurate.
      System.out.print("Tivoli NetView Service Discovery Utility\n\n"+
                       "Usage: nvsniffer [-c|f configFile] [-d] [-l logFile] [-m] [-n nodeName] [-o] [-p physmem]\n"+
                       "                 [-r minutes] [-s] [-t numThreads] [-T timeout] [-v] [-h|?]\n\n"+
                       "Details:\n"+
                       "   -c configFile : Optionally specify a configuration file other than the\n"+
                       "                   default file located at /usr/OV/conf/nvsniffer.conf\n"+
                       "                   (-f can be substituted for -c).\n"+
                       "   -d            : Optionally log to stdout each node/service test as they are\n"+
                       "                   performed; use this for determining which nodes are slow to respond.\n"+
                       "   -h or -?      : Displays this usage information.\n"+
                       "   -l logFile    : Optionally specify a log file to store the progress of nvsniffer.\n"+
                       "   -m            : Optionally force nvsniffer to execute even if another instance of\n"+
                       "                   nvsniffer is already active. Use this option sparingly since each\n"+
                       "                   instance of nvsniffer can consume significant memory resources.\n"+
                       "   -n nodeName   : Optionally specify a single node's Selection Name to test\n"+
                       "                   (specify it exactly as it appears in the object database).\n"+
                       "   -o            : If specified, nodes that have an IP Status of Critical\n"+
                       "                   will be tested (normally Critical nodes are skipped).\n"+
                       "   -p physmem    : Optionally specify the maximum amount of virtual memory (in megabytes)\n"+
                       "                   the Java Virtual Machine (JVM) running the nvsniffer command should occupy.\n"+
                       "                   The value specified for this option is not validated by nvsniffer; it is\n"+
                       "                   passed directly to the JVM that will execute the nvsniffer application.\n"+
                       "   -r minutes    : Use this option to reschedule nvsniffer with the current\n"+
                       "                   settings and options every 'minutes' minutes. Valid range\n"+
                       "                   is 5..44640 minutes (up to 31 days maximum).\n"+
                       "   -s            : Use this option to have nvsniffer run in Status Mode.\n"+
                       "   -t numThreads : Optionally override the maximum number of threads to be\n"+
                       "                   activated when nvsniffer is invoked. The valid range is 1..");
      System.out.print(Integer.toString(50)+",\n"+
                       "                   inclusive. The default is 15.\n");
      System.out.print("   -T timeout    : Optionally override the time to allow a test to complete\n"+
                       "                   (in seconds). The default is 10 seconds. The range is 1..");
      System.out.print(Integer.toString(120)+" seconds.\n");
      System.out.print("   -v            : Optionally display all nvsniffer test results to stdout. If\n"+
                       "                   '-l' is specified the test results will be logged there also.\n\n");
   }
            
} //end of class RunNvSniffer
