package com.syrerio.netview.snmp.modules.snmpservice.server;

import com.syrerio.netview.pollingparameters.PollingParameters;
import com.syrerio.netview.snmp.server.ServerModule;
import com.syrerio.netview.snmp.server.SnmpServer;

import ibm.nways.jdm.common.NotSupported;
import ibm.nways.jdm.common.SendError;
import ibm.nways.jdm.common.Timeout;
import ibm.nways.jdm.snmp.RemoteSession;
import ibm.nways.jdm.snmp.SnmpPDU;
import ibm.nways.jdm.snmp.SnmpSession;
import ibm.nways.jdm.snmp.SnmpVarBind;

import java.net.InetAddress;
import java.util.Vector;

/**
 * The snmpserver's SnmpService service: SNMP get-next requests for the MIB browser. A session is
 * the target and its settings; each request opens and closes its own SNMP session.
 */
public class SnmpService extends ServerModule implements SnmpServiceRemoteInterface
{
    public String getName()
    {
        return "SnmpService";
    }

    protected void init()
    {
    }

    public RemoteSession makeSession(String target)
    {
        return makeSession(target, -1, null, null, 1);
    }

    public RemoteSession makeSession(String target, int port, String readCommunity, String writeCommunity, int version)
    {
        try {
            InetAddress.getByName(target);
        } catch (Exception e) {
            return new RemoteSession(target, port, readCommunity, writeCommunity, version, "Unknown host " + target);
        }
        if (null == readCommunity) {
            PollingParameters p = SnmpServer.getPollingParametersClient().getParameters(target, "");
            readCommunity = null == p ? "public" : p.getReadCommName();
        }
        return new RemoteSession(target, port < 0 ? 161 : port, readCommunity, null == writeCommunity ? "" : writeCommunity, version, null);
    }

    public Vector getNext(RemoteSession session, Vector varBinds)
    {
        PollingParameters p = SnmpServer.getPollingParametersClient().getParameters(session.getHost(), "");
        SnmpPDU reply;
        SnmpSession s = null;
        try {
            s = SnmpSession.open(session.getHost(), session.getReadCommunityName(), "",
                                             null == p ? 1 : p.getRetry(), null == p ? 2000 : 100 * p.getTimeout(), session.getPort());
            SnmpPDU pdu = s.makePDU();
            pdu.operation = 1;
            for (int i = 0; i < varBinds.size(); i++) pdu.addVarBind(((SnmpVarBind)varBinds.get(i)).getOID());
            reply = s.send(pdu);
            s.close();
        } catch (Exception e) {
            if (s != null) try { s.close(); } catch (Exception ignored) { }
            return marked(varBinds, new SendError());
        }
        // noSuchName on a get-next: past the end of the agent's view
        if (reply.errorStatus == 2) return null;
        if (reply.errorStatus == SnmpPDU.TIMEOUT) return marked(varBinds, new Timeout());
        if (reply.errorStatus == SnmpPDU.SEND_ERROR) return marked(varBinds, new SendError());
        if (reply.errorStatus != 0) return marked(varBinds, new NotSupported());
        Vector result = new Vector();
        for (int i = 0; i < reply.varBindListSize(); i++) result.add(reply.varBindAt(i));
        return result;
    }

    /** The requested bindings with the marker as their value. */
    private static Vector marked(Vector varBinds, java.io.Serializable marker)
    {
        Vector result = new Vector();
        for (int i = 0; i < varBinds.size(); i++) result.add(new SnmpVarBind(((SnmpVarBind)varBinds.get(i)).getOID(), marker));
        return result;
    }

    public void closeSession(RemoteSession session)
    {
    }
}
