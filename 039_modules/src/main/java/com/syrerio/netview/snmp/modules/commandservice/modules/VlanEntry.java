package com.syrerio.netview.snmp.modules.commandservice.modules;

/**
 * A row of a Cisco switch's VTP VLAN table: the VLAN (its port for community string indexing),
 * its state (vtpVlanState, 1 operational) and name. Sorted by port.
 */
class VlanEntry implements Comparable
{
    static final String[] STATES = { "unknown", "operational", "suspended", "mtuTooBigForDevice", "mtuTooBigForTrunk" };

    private final int portNumber;
    private int status;
    private String vlanName = "";

    VlanEntry(int portNumber, int status)
    {
        this.portNumber = portNumber;
        this.status = status;
    }

    int getPortNumber()
    {
        return portNumber;
    }

    boolean isOperational()
    {
        return 1 == status;
    }

    String getStatusString()
    {
        return status > 0 && status < STATES.length ? STATES[status] : STATES[0];
    }

    String getVlanName()
    {
        return vlanName;
    }

    void setVlanName(String vlanName)
    {
        this.vlanName = vlanName;
    }

    void setStatus(Integer status)
    {
        setStatus(status.intValue());
    }

    void setStatus(int status)
    {
        this.status = status;
    }

    public int compareTo(Object o)
    {
        return portNumber - ((VlanEntry)o).portNumber;
    }

    public String toString()
    {
        return "VlanEntry[port=" + portNumber + ", status=" + getStatusString() + ", name=" + vlanName + "]";
    }
}
