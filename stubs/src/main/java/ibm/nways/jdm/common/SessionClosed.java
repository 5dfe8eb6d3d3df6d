/* Stand-in for the JDM SNMP library's value marker for a request on a closed session. */
package ibm.nways.jdm.common;

public class SessionClosed implements java.io.Serializable
{
    public String toString() { return "SessionClosed"; }
}
