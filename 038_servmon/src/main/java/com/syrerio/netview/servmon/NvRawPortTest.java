/*
 * Checks whether a node accepts a connection on any port in a list. The constructor parses
 * whitespace-separated port numbers from args into portNums and stores 0 for any token that is not
 * an integer. testService tries the ports in order against the node's primary IP. It opens a UDP
 * socket through UdpSocketOpener when portType is "UDP" and a TCP socket through NonBlockingSocket
 * otherwise. The first port that opens has its socket closed and returns SERVICE_STATUS_NORMAL. A
 * failed port leaves SERVICE_STATUS_CRITICAL and the loop moves on to the next one.
 */
package com.syrerio.netview.servmon;

import com.syrerio.netview.httpServiceTests.NonBlockingSocket;
import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.net.DatagramSocket;
import java.net.Socket;

class NvRawPortTest extends NvService {

    static final NvLogger LOG = new NvLogger(NvRawPortTest.class);

    //members private
    private int portNumCount;
    private int[] portNums;

    //constructors
    public NvRawPortTest(String nodeFieldName, String displayName, String category, String panelCounterField, String propertiesPanelText, String testName, String args, int mode) {
        super(nodeFieldName, displayName, category, panelCounterField, propertiesPanelText, testName, args, mode);

        NvTrace enterTrace = new NvTrace("NvRawPortTest", new Object[] { nodeFieldName, displayName, category, panelCounterField, propertiesPanelText, testName, args, new Integer(mode)});
        LOG.entry(enterTrace);

        // getArgs() must not be null here, because StringTokenizer needs a string to split.
        java.util.StringTokenizer tknzr = new java.util.StringTokenizer(this.getArgs());
        int count = tknzr.countTokens();

        LOG.debug(enterTrace, "parsing " + Integer.toString(count) + " port numbers for test: " + this.nodeFieldName);

        portNumCount = count;
        // The array is sized from the token count, so each token fills one slot. For example, "80
        // abc 443" gives {80, 0, 443}.
        portNums = new int[portNumCount];

        // extract the ports from the arg string
        for (int i = 0; i < portNumCount; i++) {
            String curTok = tknzr.nextToken();
            LOG.debug(enterTrace, "parsed port number: " + curTok);

            int portNum = 0;
            try {
                portNum = Integer.parseInt(curTok);
            } catch (NumberFormatException e) {
                LOG.trace(enterTrace, "WARN -- Invalid port number specified for '" + this.nodeFieldName + "' test; ignoring port number.");
                // 0 marks an unusable token, and testService skips it.
                portNum = 0;
            }

            portNums[i] = portNum;
        }
        LOG.debug(enterTrace, "created for service=" + this.nodeFieldName);
        LOG.exit(enterTrace);
    }

    //public methods
    public int testService(NodeObject node) {
        NvTrace enterTrace = new NvTrace("testService", new Object[] { node });
        LOG.entry(enterTrace);

        //get timeout
        int timeout = servmon.getTimeout();

        Socket sock = null;
        DatagramSocket udpSock = null;

        int rc = SERVICE_STATUS_CRITICAL; // FAIL

        int totalElapsedTime = 0;
        int elapsedTime = 0;
        // The timeout in seconds becomes milliseconds, so 5 becomes 5000. Each socket attempt is
        // given this full value.
        int totalTimeout = timeout * 1000;
        String name = node.getHostName();
        // A null address means the loop never runs and the result stays CRITICAL.
        java.net.InetAddress ipAddr = node.getPrimaryIpAddr();

        // The start time is kept in whole seconds and is used only to log how long the failed
        // attempts took.
        int start = (int) ((new java.util.Date()).getTime() / 1000);

        for (int i = 0; i < portNumCount && null != ipAddr; i++) {
            // Ports set to 0 by the constructor are skipped without a connection attempt.
            if (0 != portNums[i]) {
                LOG.debug(enterTrace, "about to test port number " + Integer.toString(portNums[i]) + " on node " + name + " portType: " + this.portType);
                try {
                    // test the port
                    if (this.portType.equals("UDP")) {
                       udpSock = UdpSocketOpener.makeSocket(ipAddr, portNums[i], totalTimeout);
                       // This line is reached only if makeSocket did not throw, so the port counts
                       // as responding.
                       rc = SERVICE_STATUS_NORMAL; // pass
                    } else {
                       sock = NonBlockingSocket.makeSocket(ipAddr, portNums[i], totalTimeout);
                       rc = SERVICE_STATUS_NORMAL; // pass
                    }
                } catch (Exception e) {
                    LOG.debug(enterTrace, "port number " + Integer.toString(portNums[i]) + " did not respond...");
                    rc = SERVICE_STATUS_CRITICAL;
                    sock = null;
                }

                // succeeded?
                if (rc == SERVICE_STATUS_NORMAL) {
                    LOG.debug(enterTrace, "port number " + Integer.toString(portNums[i]) + " DID respond");
                    // close the socket for this port
                    try {
                        // udpSock is assigned only by a successful UDP open, and success ends the
                        // loop. So when it is non-null here, the socket that just opened is the
                        // UDP one.
                        if (udpSock != null) {
                            udpSock.close();
                        } else {
                            sock.close();
                        }
                    } catch (java.io.IOException e) {
                        LOG.trace(enterTrace, "Error closing socket to node " + name + ", port number:" + Integer.toString(portNums[i]) + "; continuing.");
                    }
                    // The first port that responds ends the test, and the ports after it are not
                    // tried.
                    break;
                } else {
                    // failed: log the time spent since the test started
                    int new_time = (int) ((new java.util.Date()).getTime() / 1000);
                    // The elapsed time is measured from the start of the whole test, so it grows
                    // across ports. For example, a test that started at second 100 and is now at
                    // second 107 logs 7.
                    elapsedTime = new_time - start;
                    LOG.debug(enterTrace, "test of port number " + Integer.toString(portNums[i]) + " took " + Integer.toString(elapsedTime) + " seconds");
                }
            }
        }

        LOG.exit(enterTrace, rc);
        return rc;
    }
}
