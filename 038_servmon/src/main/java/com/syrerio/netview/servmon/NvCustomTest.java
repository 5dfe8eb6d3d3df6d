/*
 * Runs an external command as a service test and uses its exit code as the status. testService
 * builds the command from the test name, the node's hostname and the optional args, split on
 * whitespace, and starts it with Runtime.exec. It schedules a ProcessWatcher on a Timer to destroy
 * the process once the servmon timeout passes. It drains stdout on the calling thread and stderr
 * on a second thread, then waits for the exit code and replaces any out-of-range code with
 * SERVICE_STATUS_FAILED. Failures to launch also mark the test invalid, and the finally block
 * closes all three process streams.
 */
package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.util.Timer;
import java.util.TimerTask;

class NvCustomTest extends NvService {

    static final NvLogger LOG = new NvLogger(NvCustomTest.class);

    //members private
    private String customTestName;

    //constructors
    public NvCustomTest(String nodeFieldName, String displayName, String category, String panelCounterField, String propertiesPanelText, String testName, String args, int mode) {
        super(nodeFieldName, displayName, category, panelCounterField, propertiesPanelText, testName, args, mode);

        NvTrace enterTrace = new NvTrace("NvCustomTest", new Object[] { nodeFieldName, displayName, category, panelCounterField, propertiesPanelText, testName, args, new Integer(mode)});
        LOG.entry(enterTrace);

        // The whole testName is kept because it is split into tokens later, so it may carry its
        // own arguments after the program path.
        this.customTestName = testName;
        LOG.debug(enterTrace, "created for service: " + this.nodeFieldName);

        LOG.exit(enterTrace);
    }

    //public methods
    public int testService(NodeObject node) {
        NvTrace enterTrace = new NvTrace("testService", new Object[] { node });
        LOG.entry(enterTrace);

        Timer launchTimer = null;
        Process proc = null;

        //get the timeout
        int timeout = servmon.getTimeout();

        // Starting at FAILED means any path that never reaches waitFor returns failure.
        int result = SERVICE_STATUS_FAILED;
        String name = node.getHostName();

        // A null value becomes empty, so addTokens gets a non-null string to split.
        String args = "";
        if (null != this.getArgs()) {
            args = this.getArgs();
        }

        // This string is used only for logging and as the watcher's label. The process is started
        // from cmdArray.
        String cmdString = customTestName + " " + name + " " + args;

        java.util.List cmdList = new java.util.ArrayList();
        // Tokens are split on whitespace with no quoting. For example, "/bin/check -v", host "h1"
        // and args "80 x" give the array ["/bin/check", "-v", "h1", "80", "x"].
        addTokens(cmdList, customTestName);
        cmdList.add(String.valueOf(name));
        addTokens(cmdList, args);
        String[] cmdArray = (String[]) cmdList.toArray(new String[cmdList.size()]);

        try {

            LOG.debug(enterTrace, "about to launch:\t" + cmdString);
            //create the process
            proc = Runtime.getRuntime().exec(cmdArray);

            //capture streams
            java.io.BufferedReader input =
                new java.io.BufferedReader(
                    new java.io.InputStreamReader(proc.getInputStream()));

            final java.io.BufferedReader error =
                new java.io.BufferedReader(
                    new java.io.InputStreamReader(proc.getErrorStream()));

            //create the timertask that will forceably shutdown the process if it is still running after timeout seconds
            launchTimer = new Timer();
            ProcessWatcher watcher = new ProcessWatcher(proc, cmdString, timeout);
            // The timeout is given in seconds and the Timer expects milliseconds, so 30 becomes
            // 30000. A delay of 0 runs the watcher at once, and a negative delay makes schedule
            // throw IllegalArgumentException, which the outer catch turns into an invalid test.
            launchTimer.schedule(watcher, timeout * 1000);

            //clean out the streams before we wait for the forked process to return

            // read the error on its own thread while stdout is read
            Thread errorReader = new Thread() {
                public void run() {
                    try {
                        // Reads and discards stderr lines until end of stream. An IOException just
                        // ends the drain.
                        while (null != error.readLine()) {
                        }
                    } catch (java.io.IOException ignored) {
                    }
                }
            };
            // The output of both streams is thrown away. Only the exit code decides the result.
            errorReader.start();

            // read the input
            while (null != input.readLine()) {
            }

            // stdout and stderr are read at the same time, and both are drained before waitFor so
            // the child is not left blocked on a full pipe.
            LOG.debug(enterTrace, "reading 'input' object from launched task...");

            // wait for the error to be read
            errorReader.join();

            LOG.debug(enterTrace, "reading 'error' object from launched task...");

            // wait for the process to complete
            try {
                LOG.debug(enterTrace, "waiting for launched task to complete...");
                // The exit code becomes the result directly. If the watcher destroyed the process,
                // whatever code the platform reports for it still goes through the range check
                // below.
                result = proc.waitFor();

                //once the process has completed successfully then cancel the timer
                launchTimer.cancel();

                LOG.debug(enterTrace, "launched task completed OK for service '" + nodeFieldName + "' on node: " + name);
            } catch (Exception innerException) {
                LOG.trace(enterTrace, "Exception occurred while launching task '" + cmdString + "'; got: " + innerException);
                result = SERVICE_STATUS_FAILED; //consider this failure since it indicates that the forked process did not complete successfully
            }

            LOG.debug(
                enterTrace,
                "got return status of "
                    + Integer.toString(result)
                    + " from launched task for service'"
                    + nodeFieldName
                    + "' on node "
                    + name);

            //if the return code is neither 0 nor between 2 and 4 then assume failed
            if ((result > SERVICE_STATUS_MAX) || ((result != SERVICE_STATUS_FAILED) && (result < SERVICE_STATUS_MIN))) {
                 // A result is kept when it lies between SERVICE_STATUS_MIN and SERVICE_STATUS_MAX
                 // inclusive, or when it equals SERVICE_STATUS_FAILED and is not above MAX. Any
                 // other value is rewritten as FAILED.
                 LOG.trace(
                    enterTrace,
                    "WARN -- Launched task '"
                        + customTestName
                        + "' on node '"
                        + name
                        + "' returned value ("
                        + Integer.toString(result)
                        + ") out of range; "
                        + "assuming test failed.");
                result = SERVICE_STATUS_FAILED;
            }

        }

        //catch any exceptions that might be thrown
        catch (java.io.IOException ioe) {
            // Runtime.exec throws IOException when the program cannot be started, for example when
            // it is not found. That case, unlike a bad exit code, marks the test invalid.
            LOG.trace(enterTrace, "Caught I/O exception trying to launch task '" + customTestName + "' on node " + name);
            result = SERVICE_STATUS_FAILED;
            setTestValidity(false);
        } catch (SecurityException se) {
            LOG.trace(enterTrace, "Insufficient privileges to launch task '" + customTestName + "' on node " + name);
            result = SERVICE_STATUS_FAILED;
            setTestValidity(false);
        } catch (Exception e) {
            LOG.trace(enterTrace, "Caught exception while trying to launch task '" + customTestName + "' on node " + name);
            result = SERVICE_STATUS_FAILED;
            setTestValidity(false);
        } finally {
            // proc is still null when exec itself threw. Each close has its own try so that one
            // failure does not skip the other closes.
            if (null != proc) {
                try {
                    proc.getInputStream().close();
                } catch (java.io.IOException ignored) {
                }
                try {
                    proc.getErrorStream().close();
                } catch (java.io.IOException ignored) {
                }
                try {
                    proc.getOutputStream().close();
                } catch (java.io.IOException ignored) {
                }
            }
        }
        LOG.exit(enterTrace, result);
        return result;
    }

    /**
     * Uses StringTokenizer's default delimiters of space, tab, newline, carriage return and form
     * feed. Empty or all-blank text adds nothing to the list.
     */
    private static void addTokens(java.util.List list, String text) {
        java.util.StringTokenizer st = new java.util.StringTokenizer(text);
        while (st.hasMoreTokens()) {
            list.add(st.nextToken());
        }
    }

    /**
     * A one-shot timer task that kills the launched process if it is still running when the
     * timeout fires.
     */
    static class ProcessWatcher extends TimerTask {
        //private members
        static final NvLogger LOG = new NvLogger(ProcessWatcher.class);
        Process processToWatch;
        String processName;
        int timeoutValue;

        public ProcessWatcher(Process procIn, String procNameIn, int timeoutValueIn) {
            NvTrace enterTrace = new NvTrace("ProcessWatcher", new Object[] { procIn, procNameIn, new Integer(timeoutValueIn) });
            LOG.entry(enterTrace);
            processToWatch = procIn;
            processName = procNameIn;
            timeoutValue = timeoutValueIn;
            LOG.exit(enterTrace);
        }

        public void run() {
            NvTrace enterTrace = new NvTrace("run");
            LOG.entry(enterTrace);
            LOG.trace(
                enterTrace,
                "WARN -- Timer expired ("
                    + Integer.toString(timeoutValue)
                    + " seconds); terminating launched process: '"
                    + processName + "'");
            // Ending the child closes its side of the pipes, which lets the blocked reads in
            // testService reach end of stream.
            processToWatch.destroy();
            LOG.exit(enterTrace);
        }
    }
}
