/* Stand-in for the JDM SNMP library's value marker for an agent's noSuchInstance answer. */
package ibm.nways.jdm.common;

public class NoSuchInstance implements java.io.Serializable
{
    public String toString() { return "NoSuchInstance"; }
}
