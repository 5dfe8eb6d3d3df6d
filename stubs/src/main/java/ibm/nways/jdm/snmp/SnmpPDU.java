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
    /** Error status of a request the agent did not answer, and of one that could not be sent. */
    public static final int TIMEOUT = 100, SEND_ERROR = 101;
    static final String[] ERRORS = { "noError", "tooBig", "noSuchName", "badValue", "readOnly", "genErr" };

    /** The SNMPv1 PDU tag number: the PDU type is 0xA0 plus this. */
    public int operation;
    public int errorStatus;
    private final List<SnmpVarBind> varBinds = new ArrayList<SnmpVarBind>();

    SnmpPDU() { }

    /** Adds a binding with no value for the dotted OID. */
    public void addVarBind(String oid) { addVarBind(new OID(oid)); }

    public void addVarBind(OID oid) { varBinds.add(new SnmpVarBind(oid)); }

    public SnmpVarBind varBindAt(int index) { return varBinds.get(index); }

    public int varBindListSize() { return varBinds.size(); }

    public String getErrorString(int status)
    {
        return status == TIMEOUT ? "timeout" : status == SEND_ERROR ? "send error" : status >= 0 && status < ERRORS.length ? ERRORS[status] : "error " + status;
    }

    /** The request to send; get and get-next carry no values. */
    PDU toSnmp4j()
    {
        PDUv1 pdu = new PDUv1();
        pdu.setType(PDU.GET + operation);
        for (SnmpVarBind vb : varBinds) pdu.add(new VariableBinding(new org.snmp4j.smi.OID(vb.getOID().toString()), Null.instance));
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

    /** The answer to a request that got none: its bindings and the given error status. */
    SnmpPDU failed(int status)
    {
        SnmpPDU p = new SnmpPDU();
        p.operation = 2;
        p.errorStatus = status;
        p.varBinds.addAll(varBinds);
        return p;
    }
}
