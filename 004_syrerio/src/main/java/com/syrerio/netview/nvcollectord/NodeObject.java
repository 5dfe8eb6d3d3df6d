package com.syrerio.netview.nvcollectord;

/**
 * One node resolved from a SmartSet or wildcard: its host name, IP address and OVW status
 * (5 is unmanaged).
 */
public class NodeObject {
    private String hostName;
    private String ipAddr;
    private int ovwStatus;

    public NodeObject(String hostName, String ipAddr, int ovwStatus) {
        this.hostName = hostName;
        this.ipAddr = ipAddr;
        this.ovwStatus = ovwStatus;
    }

    public String getHostName() {
        return hostName;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public int getOvwStatus() {
        return ovwStatus;
    }
}
