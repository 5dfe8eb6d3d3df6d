/* Stand-in for the JDM SNMP library's value marker for an agent's noSuchObject answer. */
package ibm.nways.jdm.common;

public class NoSuchObject implements java.io.Serializable
{
    public String toString() { return "NoSuchObject"; }
}
