/* Stand-in for the JDM SNMPv1 API: the one UDP transport (SNMP4J) that every SnmpSession sends through. */
package ibm.nways.jdm.snmp;

import java.io.IOException;

import org.snmp4j.Snmp;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpV1API
{
    private static Snmp snmp;

    /** Opens the transport once, with a receive buffer of the given size in bytes. */
    public static synchronized void initialize(int receiveBufferSize) throws IOException
    {
        if (snmp == null) {
            DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping();
            transport.setReceiveBufferSize(receiveBufferSize);
            snmp = new Snmp(transport);
            snmp.listen();
        }
    }

    static synchronized Snmp snmp() throws IOException
    {
        if (snmp == null) throw new IOException("SnmpV1API is not initialized");
        return snmp;
    }
}
