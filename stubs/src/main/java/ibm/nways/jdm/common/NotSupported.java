/* Stand-in for the JDM SNMP library's value marker for an agent's noSuchName error: the object is not supported. */
package ibm.nways.jdm.common;

public class NotSupported implements java.io.Serializable
{
    public String toString() { return "NotSupported"; }
}
