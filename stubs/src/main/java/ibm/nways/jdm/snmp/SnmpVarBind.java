/* Stand-in for the JDM SNMP variable binding: an OID and the value an agent gave for it. */
package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.OID;

public class SnmpVarBind
{
    private final OID oid;
    final org.snmp4j.smi.Variable value;

    SnmpVarBind(OID oid, org.snmp4j.smi.Variable value)
    {
        this.oid = oid;
        this.value = value;
    }

    public OID getOID() { return oid; }
}
