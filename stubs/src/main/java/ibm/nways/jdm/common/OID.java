/* Stand-in for the JDM SNMP library's object identifier: a dotted OID held by SNMP4J. */
package ibm.nways.jdm.common;

import java.io.Serializable;

public class OID implements Serializable, Comparable
{
    final org.snmp4j.smi.OID oid;
    /** The sub-identifiers. */
    public int[] value;

    /** From dotted text, with or without a leading dot. */
    public OID(String dotted)
    {
        this(new org.snmp4j.smi.OID(dotted.startsWith(".") ? dotted.substring(1) : dotted));
    }

    OID(org.snmp4j.smi.OID oid) { this.oid = oid; value = oid.getValue(); }

    /** True when this OID lies in the subtree of the given one. */
    public boolean startsWith(OID prefix) { return oid.startsWith(prefix.oid); }

    /** Lexicographic order of the sub-identifiers, as agents walk them. */
    public int compareTo(Object other) { return oid.compareTo(((OID)other).oid); }

    public boolean equals(Object other) { return other instanceof OID && oid.equals(((OID)other).oid); }

    public int hashCode() { return oid.hashCode(); }

    public String toString() { return oid.toDottedString(); }
}
