package com.syrerio.netview.launch.client;

/**
 * A web server of the launcher's list: shown by its host name, saved as "hostname:port".
 */
public class HostnameAndPort {
    private final String hostname;
    private final int port;

    public HostnameAndPort(String hostname, int port) {
        this.hostname = hostname;
        this.port = port;
    }

    /** Parses "hostname:port"; a missing host name reads as null, a missing or bad port as 0. */
    public HostnameAndPort(String formatted) {
        int colon = formatted.lastIndexOf(':');
        String name = -1 == colon ? formatted : formatted.substring(0, colon);
        int number = 0;
        try {
            number = Integer.parseInt(formatted.substring(colon + 1));
        } catch (NumberFormatException e) {
        }
        hostname = 0 == name.length() ? null : name;
        port = -1 == colon ? 0 : number;
    }

    public String getHostname() {
        return hostname;
    }

    public int getPort() {
        return port;
    }

    public String getPortString() {
        return String.valueOf(port);
    }

    public String getFormattedString() {
        return hostname + ":" + port;
    }

    public String toString() {
        return hostname;
    }

    public boolean equals(Object o) {
        return o instanceof HostnameAndPort && ((HostnameAndPort) o).port == port
            && String.valueOf(hostname).equals(String.valueOf(((HostnameAndPort) o).hostname));
    }

    public int hashCode() {
        return String.valueOf(hostname).hashCode() + port;
    }
}
