/* Stand-in for the JDM SNMPv1 PDU: operation (0 get, 1 get-next, 2 response, 3 set), error status and bindings. */
package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.OID;

import java.util.ArrayList;
import java.util.List;

import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.VariableBinding;

public class SnmpPDU
{
    /** The SNMPv1 PDU tag number: the PDU type is 0xA0 plus this. */
    public int operation;
    public int errorStatus;
    private final List<SnmpVarBind> varBinds = new ArrayList<SnmpVarBind>();

    SnmpPDU() { }

    /** Adds a binding with no value for the dotted OID. */
    public void addVarBind(String oid) { varBinds.add(new SnmpVarBind(new OID(oid), Null.instance)); }

    public SnmpVarBind varBindAt(int index) { return varBinds.get(index); }

    PDU toSnmp4j()
    {
        PDUv1 pdu = new PDUv1();
        pdu.setType(PDU.GET + operation);
        for (SnmpVarBind vb : varBinds) pdu.add(new VariableBinding(new org.snmp4j.smi.OID(vb.getOID().toString()), vb.value));
        return pdu;
    }

    static SnmpPDU fromSnmp4j(PDU pdu)
    {
        SnmpPDU p = new SnmpPDU();
        p.operation = pdu.getType() - PDU.GET;
        p.errorStatus = pdu.getErrorStatus();
        for (VariableBinding vb : pdu.getVariableBindings()) p.varBinds.add(new SnmpVarBind(new OID(vb.getOid().toDottedString()), vb.getVariable()));
        return p;
    }
}
