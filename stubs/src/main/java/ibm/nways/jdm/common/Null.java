/* Stand-in for the JDM SNMP library's value marker for an empty value. */
package ibm.nways.jdm.common;

public class Null implements java.io.Serializable
{
    public String toString() { return "Null"; }
}
