/* Stand-in for the JDM SNMPv1 session: requests to one agent (UDP 161) with one community, sent through SNMP4J. */
package ibm.nways.jdm.snmp;

import java.io.IOException;
import java.net.InetAddress;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;

public class SnmpSession
{
    private final CommunityTarget<UdpAddress> target;

    private SnmpSession(CommunityTarget<UdpAddress> target) { this.target = target; }

    public static SnmpSession open(String host, String community) throws IOException
    {
        CommunityTarget<UdpAddress> t = new CommunityTarget<UdpAddress>(new UdpAddress(InetAddress.getByName(host), 161),
                                                                         new OctetString(community));
        t.setVersion(SnmpConstants.version1);
        t.setTimeout(2000);
        t.setRetries(1);
        return new SnmpSession(t);
    }

    public SnmpPDU makePDU() { return new SnmpPDU(); }

    /** Sends the request and waits for the agent's response; an IOException when none comes. */
    public SnmpPDU send(SnmpPDU request) throws IOException
    {
        ResponseEvent<UdpAddress> e = SnmpV1API.snmp().send(request.toSnmp4j(), target);
        PDU response = e.getResponse();
        if (response == null) throw new IOException("no response from " + target.getAddress());
        return SnmpPDU.fromSnmp4j(response);
    }

    public void close() { }
}
