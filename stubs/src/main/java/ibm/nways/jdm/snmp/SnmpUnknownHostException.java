/* Stand-in for the JDM SNMP library's exception for a host name that does not resolve. */
package ibm.nways.jdm.snmp;

public class SnmpUnknownHostException extends java.io.IOException
{
    public SnmpUnknownHostException(String message) { super(message); }
}
