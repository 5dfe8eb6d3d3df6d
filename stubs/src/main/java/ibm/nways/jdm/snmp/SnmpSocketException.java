/* Stand-in for the JDM SNMP library's exception for a session that has no socket to send from. */
package ibm.nways.jdm.snmp;

public class SnmpSocketException extends java.io.IOException
{
    public SnmpSocketException(String message) { super(message); }
}
