/* Stand-in for the JDM SNMPv1 session: requests to one agent with one community, sent through SNMP4J. */
package ibm.nways.jdm.snmp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;

public class SnmpSession
{
    private final CommunityTarget<UdpAddress> target;
    private final String community;
    private boolean closed;

    private SnmpSession(CommunityTarget<UdpAddress> target, String community)
    {
        this.target = target;
        this.community = community;
    }

    public static SnmpSession open(String host, String community) throws SnmpUnknownHostException, SnmpSocketException
    {
        return open(host, community, "", 1, 2000, 161);
    }

    /** A session to host:port with the community; timeout in milliseconds. */
    public static SnmpSession open(String host, String community, String unused, int retries, int timeout, int port)
        throws SnmpUnknownHostException, SnmpSocketException
    {
        InetAddress address;
        try {
            address = InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            throw new SnmpUnknownHostException(host);
        }
        try {
            SnmpV1API.snmp();
        } catch (IOException e) {
            throw new SnmpSocketException(e.getMessage());
        }
        CommunityTarget<UdpAddress> t = new CommunityTarget<UdpAddress>(new UdpAddress(address, port), new OctetString(null == community ? "" : community));
        t.setVersion(SnmpConstants.version1);
        t.setTimeout(timeout);
        t.setRetries(retries);
        return new SnmpSession(t, community);
    }

    public SnmpPDU makePDU() { return new SnmpPDU(); }

    /** Sends the request and waits for the agent's response; error status TIMEOUT when none comes, SEND_ERROR when it can't be sent. */
    public SnmpPDU send(SnmpPDU request)
    {
        if (closed) return request.failed(SnmpPDU.SEND_ERROR);
        try {
            ResponseEvent<UdpAddress> e = SnmpV1API.snmp().send(request.toSnmp4j(), target);
            PDU response = e.getResponse();
            return null == response ? request.failed(SnmpPDU.TIMEOUT) : SnmpPDU.fromSnmp4j(response);
        } catch (IOException e) {
            return request.failed(SnmpPDU.SEND_ERROR);
        }
    }

    /** Runs the poller on its own thread; it reports to its action when done. */
    public void addOneShotPoller(final TableOneShotPoller poller)
    {
        new Thread(new Runnable() { public void run() { poller.poll(SnmpSession.this); } }, "poller " + getIpAddress()).start();
    }

    public void changeTimeout(int timeout) { target.setTimeout(timeout); }

    public String getIpAddress() { return target.getAddress().getInetAddress().getHostAddress(); }

    public String getCommName() { return community; }

    public int getRetries() { return target.getRetries(); }

    public int getRemotePort() { return target.getAddress().getPort(); }

    public void close() { closed = true; }
}
