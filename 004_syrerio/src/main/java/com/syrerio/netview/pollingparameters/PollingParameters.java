package com.syrerio.netview.pollingparameters;

/**
 * The SNMP parameters NetView holds for one node: the read community, the SNMP version (0 when
 * the node is not polled through SNMP), the timeout in tenths of a second and the retry count.
 */
public class PollingParameters {
    private String readCommName;
    private int snmpVersion;
    private int timeout;
    private int retry;

    public PollingParameters(String readCommName, int snmpVersion, int timeout, int retry) {
        this.readCommName = readCommName;
        this.snmpVersion = snmpVersion;
        this.timeout = timeout;
        this.retry = retry;
    }

    public String getReadCommName() {
        return readCommName;
    }

    public int getSnmpVersion() {
        return snmpVersion;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getRetry() {
        return retry;
    }
}
