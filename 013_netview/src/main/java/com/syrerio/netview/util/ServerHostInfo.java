package com.syrerio.netview.util;

/**
 * The protocol, host name and port of the NetView web server, handed to the
 * panes as the "HostNameAndPort" property.
 */
public class ServerHostInfo
{
    private String protocol;
    private String hostname;
    private int port;

    public ServerHostInfo(String protocol, String hostname, int port) {
        this.protocol = protocol;
        this.hostname = hostname;
        this.port = port;
    }

    public ServerHostInfo(String protocol, String hostname, Integer port) {
        this(protocol, hostname, port.intValue());
    }

    public String getProtocol() {
        return protocol;
    }

    public String getHostname() {
        return hostname;
    }

    public int getPort() {
        return port;
    }
}
