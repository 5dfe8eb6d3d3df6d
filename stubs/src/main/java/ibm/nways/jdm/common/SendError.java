/* Stand-in for the JDM SNMP library's value marker for a request that could not be sent. */
package ibm.nways.jdm.common;

public class SendError implements java.io.Serializable
{
    public String toString() { return "SendError"; }
}
