package com.syrerio.netview.nvsniffer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.Timer;
import java.util.TimerTask;

/**
 * NvCustomTest provides a mechanism for testing services that are not available
 * by use of the NvSniffer API.  An NvCustomTest object will attempt to
 * run a custom executable you provide. The full syntax of the constructor
 * is: NvCustomTest(String, String, String, String, String, String, NvSniffer)
 * <br>
 * where the first String argument is the <i>name</i> of the test,
 * the second String argument is the <i>label</i>,
 * the third String argument is the <i>group</i>,
 * the fourth String argument is the <i>kind</i>,
 * the fifth String argument is the name of the <i>executable file</i> to test with,
 * the sixth String argument is the list of arguments to pass to your custom executable,
 * and the last argument is the parent NvSniffer object.
 * <br>
 * Your custom executable must exist on your file system and be a Windows *.exe,
 * a *.bat batch file, or some other executable that your host OS recognizes.
 * <br><br>
 * Your custom executable is launched with the command line:
 * executableName nodeName otherArgs
 * <br><br>
 * The exit status of the executable must be 0, 2, 3 or 4; any other value
 * is treated as a failure (0). A task still running when the parent's
 * timeout expires is terminated.
 */
public final class NvCustomTest extends NvService
{
    /**
     * This holds the executable path only. The arguments are read from getArgs() on each run.
     */
    private String customTestName;

    /**
     * Class for use by NvCustomTest to handle timing out 'slow' processes
     */
    static class ProcessWatcher extends TimerTask
    {
        Process processToWatch;
        int timeoutValue;
        String processName;
        private final NvCustomTest owner;

        public ProcessWatcher(NvCustomTest theOwner, Process process,
                              String cmdString, int timeout)
        {
            owner = theOwner;  // 'owner' object
            processToWatch = process;
            processName = cmdString;
            timeoutValue = timeout;
        }

        /**
         * This runs only if the timer fires before testService cancels it. Ending the process lets
         * the stream reads reach EOF and lets waitFor return.
         */
        public void run()
        {
            owner.logger.write("WARNING: timer expired (" +
                    Integer.toString(timeoutValue) +
                    " seconds); terminating process: '" +
                    processName + "'\n", true);
            processToWatch.destroy();
        }
    }

    public NvCustomTest(String name, String lab,
                        String group, String kindName,
                        String testExecutable,
                        String testArgs,
                        NvSniffer parent)
    {
        /* Create a generic service to inherit from;
           give it the correct name/label/kindName;
           the executable is passed twice and the last argument is null.
        */
        super(name, lab, group, kindName,
              testExecutable, testExecutable, testArgs, parent, null);

        // Let the launcher know what to run.
        customTestName = new String(testExecutable);
    }

    /**
     * Returns the exit code when it is 0, 2, 3 or 4, and 0 otherwise. A launch that throws also
     * returns 0 and marks the test invalid.
     */
    public int testService(String nodeName, InetAddress adapterAddr)
    {
        int rc;
        int timeout;
        Runtime r;
        Process p;
        String args;

        // Get the timeout value from the parent sniffer.
        timeout = getSnifferParent().getTimeout();

        // Runtime.exec(String) splits the command on whitespace. An empty args value therefore
        // adds no token, and a path or argument containing spaces becomes several tokens.
        if (getArgs() != null)
           args = getArgs();
           else
           args = "";

        // Build the command line
        String task = new String(customTestName + " " + nodeName + " " + args);

        // Try to run an executable
        try
        {
            if (NvService.debug)
                System.out.println("DEBUG: About to launch:\n\t" + task);

            r = Runtime.getRuntime();
            p = r.exec(task);

            // Both output streams are read to EOF so that the child cannot stall on a full pipe
            // before it exits.
            BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
            BufferedReader error = new BufferedReader(new InputStreamReader(p.getErrorStream()));

            // Arrange to give the test time to run.
            Timer timer = new Timer();
            // The delay is in milliseconds, so a timeout of 30 gives 30000. The timer starts after
            // exec, so it bounds the stream reads and waitFor below.
            timer.schedule(new ProcessWatcher(this, p, task, timeout),
                           (timeout * 1000));

            // Read the input and error streams off of the Process

            while (input.readLine() != null) { } //read till EOF!

            if (NvService.debug)
                System.out.println("DEBUG: reading 'input' object from launched task.");

            while (error.readLine()!=null) { } //read till EOF!

            if (NvService.debug)
                System.out.println("DEBUG: reading 'error' object from launched task.");

            try
            {
                if (NvService.debug)
                    System.out.println("DEBUG: waiting for launched task to complete...");
                rc = p.waitFor(); // get the exit status (return code) of the app.
                // Cancelling here stops the watcher for a process that finished within the
                // timeout.
                timer.cancel();
            }
            catch (Exception l)
            {
                // 1 is outside the accepted range, so the check below turns it into 0.
                rc = 1;
                logger.write("WARNING: exception occurred while launching task '" +
                        task + "'; got: " + l + "\n");
            }

            input.close();
            error.close();
            p.getOutputStream().close();

            if (NvService.debug)
                System.out.println("DEBUG: Got return status of " +
                                   Integer.toString(rc) +
                                   " from launched task.");

            // Check and enforce reported RC.
            if ((rc > 4)                        ||
                ((rc != 0) && (rc < 2)))
            {
                // The accepted codes are 0, 2, 3 and 4. A code of 1, a negative code, or any code
                // above 4 is logged and replaced by 0.
                logger.write("WARNING: launched task '" +
                             customTestName + "' on node '" +
                             nodeName + "' returned value (" +
                             Integer.toString(rc) +
                             ") out of range; " +
                             "assuming FAILURE.\n");
                rc = 0;
            }
        } // End Try
        catch (IOException iox)
        {
            logger.write("WARNING: caught I/O exception trying to launch task '" +
                         customTestName + "' on node '" +
                         nodeName + "'.\n");
            // Any launch failure both invalidates the test and reports 0.
            setTestValidity(false);
            rc = 0;
        }
        catch (SecurityException x)
        {
            logger.write("WARNING: insufficient privileges to launch task '" +
                         customTestName + "' on node '" +
                         nodeName + "'.\n");
            setTestValidity(false);
            rc = 0;
        }
        catch (Exception x)
        {
            logger.write("WARNING: caught exception while trying to launch task '" +
                         customTestName + "' on node '" +
                         nodeName + "'.\n");
            setTestValidity(false);
            rc = 0;
        }// End-Try

        return rc;
    }
}
