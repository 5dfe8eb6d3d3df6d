package com.syrerio.netview.snmp.modules.commandservice.modules;

import ibm.nways.jdm.snmp.SnmpSession;

import java.util.ArrayList;
import java.util.Vector;

/**
 * What a failed poll means for the sessions of a data provider: they are all closed, and with
 * VLAN sessions open the failure is reported as a community string indexing timeout.
 */
class VlanErrorPolicy
{
    private ArrayList vlanEntryList = new ArrayList();
    private Vector sessions;
    private SnmpSession masterSession;

    void setVlanEntryList(ArrayList vlanEntryList)
    {
        this.vlanEntryList = vlanEntryList;
    }

    void setSessions(Vector sessions, SnmpSession masterSession)
    {
        this.sessions = sessions;
        this.masterSession = masterSession;
    }

    void pollFailed()
    {
        if (null != vlanEntryList && vlanEntryList.size() > 0 && null != masterSession)
            VlanUtils.reportCsiTimeout(masterSession.getIpAddress());
        VlanUtils.closeSessions(sessions, masterSession);
    }
}
