/* Stand-in for the JDM SNMP library's value marker for a request the agent did not answer in time. */
package ibm.nways.jdm.common;

public class Timeout implements java.io.Serializable
{
    public String toString() { return "Timeout"; }
}
