/* Stand-in for the JDM SNMP library's object identifier: a dotted OID held by SNMP4J. */
package ibm.nways.jdm.common;

public class OID
{
    final org.snmp4j.smi.OID oid;

    /** From dotted text, with or without a leading dot. */
    public OID(String dotted)
    {
        oid = new org.snmp4j.smi.OID(dotted.startsWith(".") ? dotted.substring(1) : dotted);
    }

    OID(org.snmp4j.smi.OID oid) { this.oid = oid; }

    /** True when this OID lies in the subtree of the given one. */
    public boolean startsWith(OID prefix) { return oid.startsWith(prefix.oid); }

    public String toString() { return oid.toDottedString(); }
}
