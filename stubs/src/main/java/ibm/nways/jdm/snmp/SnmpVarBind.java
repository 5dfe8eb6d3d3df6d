/* Stand-in for the JDM SNMP variable binding: an OID and the value an agent gave for it. */
package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.NoSuchInstance;
import ibm.nways.jdm.common.NoSuchObject;
import ibm.nways.jdm.common.Null;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;

import java.io.Serializable;

import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.SMIConstants;
import org.snmp4j.smi.UnsignedInteger32;
import org.snmp4j.smi.Variable;

public class SnmpVarBind implements Serializable
{
    private final OID oid;
    private final Serializable value;

    /** A binding with no value, for a get or get-next request. */
    public SnmpVarBind(OID oid) { this(oid, new Null()); }

    public SnmpVarBind(OID oid, Serializable value)
    {
        this.oid = oid;
        this.value = value;
    }

    /** The agent's value as Integer, Long (counters, gauges, time ticks), OctetString, OID, String (IP address) or a value marker. */
    SnmpVarBind(OID oid, Variable v) { this(oid, convert(v)); }

    static Serializable convert(Variable v)
    {
        switch (v.getSyntax()) {
        case SMIConstants.EXCEPTION_NO_SUCH_OBJECT: case SMIConstants.EXCEPTION_END_OF_MIB_VIEW: return new NoSuchObject();
        case SMIConstants.EXCEPTION_NO_SUCH_INSTANCE: return new NoSuchInstance();
        case SMIConstants.SYNTAX_NULL: return new Null();
        }
        if (v instanceof Integer32) return Integer.valueOf(v.toInt());
        if (v instanceof UnsignedInteger32 || v instanceof Counter64) return Long.valueOf(v.toLong());
        if (v instanceof org.snmp4j.smi.OctetString) return new OctetString(((org.snmp4j.smi.OctetString)v).getValue());
        if (v instanceof org.snmp4j.smi.OID) return new OID(((org.snmp4j.smi.OID)v).toDottedString());
        return v.toString();
    }

    public OID getOID() { return oid; }

    public Serializable getVar() { return value; }

    public Object get_value() { return value; }

    public String toString() { return oid + "=" + value; }
}
