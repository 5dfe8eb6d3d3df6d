package com.syrerio.netview.nvsniffer;

import com.syrerio.netview.httpServiceTests.NonBlockingSocket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * NvRawPortTest provides a mechanism for testing a TCP/IP port by
 * simply opening a socket to it via low level programming.
 * An NvRawPortTest object tests a given TCP socket (port) on a node.
 * The full syntax of the constructor is:
 * NvRawPortTest(String, String, String, String, String, String, String, NvSniffer)
 * <br>
 * where the first String argument is the <i>name</i> of the test,
 * the second String argument is the <i>label</i>,
 * the third String argument is the <i>group</i>,
 * the fourth String argument is the <i>kind</i>,
 * the fifth String argument is the <i>testName</i>,
 * the sixth String argument is the port-number list,
 * the seventh String argument is the list of port-numbers to test,
 * and the last argument is the parent NvSniffer object.
 * <br>
 * The testService() method used with this class checks whether any of
 * the given ports accepts a connection.  If none of the port numbers
 * is accessible at the time this object calls testService(),
 * it will be considered a critical (down) service.
 * <br>
 * This object is assumed to already have been assigned a parent
 * object (an NvSniffer object), and that object should have a non-zero
 * value for it's '<i>timeout</i>' field.  The accessor method for
 * the parent is called '<i>getSnifferParent()</i>', and the accessor method
 * for the '<i>timeout</i>' field is '<i>getTimeout()</i>'.
 */
public final class NvRawPortTest extends NvService
{
    private int portNumCount;
    private int[] portNums;

    public NvRawPortTest(String name, String lab,
                         String group, String kindName,
                         String testName,
                         String portNumList,
                         String args, NvSniffer parent)
    {
        /* Create a generic service to inherit from;
           give it the correct name/label/kindName.
           'args' holds the port-number list that is tested.
        */

        super(name, lab, group, kindName,
              testName, portNumList, args, parent, null);

        // Let's parse out the port-number list into portNums[].
        StringTokenizer st = new StringTokenizer(getArgs());
        // Tokens come from getArgs() split on whitespace. An empty list gives a zero-length array,
        // and testService then returns 4 without trying any port.
        portNumCount = st.countTokens();

        if (debug)
            System.out.println("DEBUG: parsing " +
                    Integer.toString(portNumCount) +
                    " port numbers for test: " + name);

        portNums = new int[portNumCount];

        int i = 0;
        for (String s; st.hasMoreTokens(); i++)
        {
            // Check for a sane string token.
            s = st.nextToken();
            if (debug)
                System.out.println("DEBUG: parsed port number: " + s);

            int portNum;
            try
            {
                portNum = Integer.parseInt(s);
            }
            catch (NumberFormatException x)
            {
                logger.write("WARNING: invalid port number specified for '" + name +
                             "' test; ignoring value.\n");
                // 0 marks an unparsable token so that each slot still matches one token.
                // testService never tries a port whose entry is 0.
                portNum = 0;
            }// End Try

            // A port number of 0 is skipped when testing.
            portNums[i] = portNum;
        }// End For
    }

    public int testService(String nodeName, InetAddress adapterAddr)
    {
        int timeout, rc;
        java.net.Socket socket;
        Date startTime, endTime;
        long duration;
        long timeoutMiliseconds;

        timeout = getSnifferParent().getTimeout();
        // The result is 2 when some port accepts a connection. It is 4 when none does or no port
        // is tried.
        rc = CRITICAL; //Be pessimistic...
        // This is the per-connection timeout, so a timeout of 10 seconds gives 10000.
        timeoutMiliseconds = 
            (timeout) * 1000;

        startTime = new Date();
        for (int i = 0; i < portNumCount; i++)
            if (portNums[i] != 0)
            {
                // Try to open a socket connection to the port.
                if (NvService.debug)
                    System.out.println("DEBUG: About to test port number " + Integer.toString(portNums[i]) + " on node " + nodeName);
                try
                {
                    // A single attempt can use the whole timeout, so the overall time limit below
                    // is checked only between attempts.
                    socket = NonBlockingSocket.makeSocket(adapterAddr, portNums[i], (int)(timeoutMiliseconds));
                    rc = NORMAL;
                }
                catch (Exception x)
                { // Failed...
                    if (NvService.debug)
                        System.out.println("DEBUG: Host " + nodeName + " Port number " + Integer.toString(portNums[i]) + " did not respond..." + x.toString());

                    rc = CRITICAL;
                    socket = null;
                }

                if (rc == NORMAL)
                {
                    if (NvService.debug)
                        System.out.println("DEBUG: Port number " + Integer.toString(portNums[i]) + " DID respond.");
                    try
                    {
                        // The port did connect, so rc stays 2 even if closing fails, and the loop
                        // ends either way.
                        socket.close();

                        // We've fulfilled the test requirements, exit the loop!
                        break;
                    } catch (IOException iox)
                    {
                        logger.write("WARNING: error closing socket " +
                                     "to node " + nodeName +
                                     ", port number:" + Integer.toString(portNums[i]) +
                                     "; continuing...\n", true);

                        // Should've worked; however, the port was OK...
                        break;
                    }
                }

                // Give up once the total test time exceeds the timeout.
                endTime = new Date();
                // This subtracts whole seconds of truncated timestamps. A start at 10.9 s and a
                // current time of 12.1 s gives 2, so the result can be off by up to a second.
                duration = (endTime.getTime() / 1000) - 
                    (startTime.getTime() / 1000);

                if (NvService.debug)
                    System.out.println("DEBUG: Test of port number " + Integer.toString(portNums[i]) + " took " + Integer.toString((int)(duration)) + " seconds");

                // The comparison is strict, so with a timeout of 5 an elapsed time of exactly 5
                // moves on to the next port. rc is 4 here because a successful port exits the loop
                // earlier.
                if (duration > timeout)
                {
                    logger.write("WARNING: exceeded allowable test time of " +
                            Integer.toString(timeout) +
                            " seconds for service '" +
                            getNodeFieldName() + "' on node " +
                            nodeName + "\n", true);
                    break;
                }
            } // End-For-If-!=0

        return rc;
    }// End Method
}
