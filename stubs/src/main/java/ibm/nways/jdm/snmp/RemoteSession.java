/* Stand-in for the JDM remote SNMP session handle: the target and communities a session server opened, or its error. */
package ibm.nways.jdm.snmp;

import java.io.Serializable;

public class RemoteSession implements Serializable
{
    private final String host, readCommunity, writeCommunity, errorMsg;
    private final int port, version;

    public RemoteSession(String host, int port, String readCommunity, String writeCommunity, int version, String errorMsg)
    {
        this.host = host;
        this.port = port;
        this.readCommunity = readCommunity;
        this.writeCommunity = writeCommunity;
        this.version = version;
        this.errorMsg = errorMsg;
    }

    public String getHost() { return host; }

    public int getPort() { return port; }

    public int getVersion() { return version; }

    public String getReadCommunityName() { return readCommunity; }

    public String getWriteCommunityName() { return writeCommunity; }

    public boolean isError() { return null != errorMsg; }

    public String getErrorMsg() { return errorMsg; }
}
