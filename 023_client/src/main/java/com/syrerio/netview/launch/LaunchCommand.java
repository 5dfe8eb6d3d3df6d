package com.syrerio.netview.launch;

import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * One launch: the web servers to start a Web Console against, the script URL and target node, the
 * user and password to sign on with, and the options of the Java command and of the console.
 */
public class LaunchCommand {

    public static class ServerInfo {
        final String hostname;
        final int port;

        public ServerInfo(String hostname, int port) {
            this.hostname = hostname;
            this.port = port;
        }

        public boolean equals(Object o) {
            return o instanceof ServerInfo && hostname.equals(((ServerInfo) o).hostname) && port == ((ServerInfo) o).port;
        }

        public int hashCode() {
            return hostname.hashCode() + port;
        }

        public String toString() {
            return hostname + ":" + port;
        }
    }

    final List servers;
    final String scriptURL;
    final String targetNode;
    final String user;
    final String password;
    final List javaFlags;
    final Map javaOptions;
    final List nvwcFlags;
    final Map nvwcOptions;

    public LaunchCommand(List servers, String scriptURL, String targetNode, String user, String password,
                         List javaFlags, Map javaOptions, List nvwcFlags, Map nvwcOptions) {
        this.servers = servers;
        this.scriptURL = scriptURL;
        this.targetNode = targetNode;
        this.user = user;
        this.password = password;
        this.javaFlags = javaFlags;
        this.javaOptions = javaOptions;
        this.nvwcFlags = nvwcFlags;
        this.nvwcOptions = nvwcOptions;
    }

    /**
     * Splits a command line at white space: a switch ("-x", "--name") followed by a word that is no
     * switch is an option with that value; every other switch or word is a flag. For example
     * "-Xmx256m --logconfig log.cfg -verbose" gives the option --logconfig=log.cfg and the flags
     * -Xmx256m and -verbose.
     */
    public static void parseCommandLineOptionsAndFlags(String line, Map options, List flags) {
        String name = null;
        for (StringTokenizer tokens = new StringTokenizer(line); tokens.hasMoreTokens(); ) {
            String token = tokens.nextToken();
            if (null != name && !token.startsWith("-")) {
                options.put(name, token);
                name = null;
                continue;
            }
            if (null != name)
                flags.add(name);
            name = token.startsWith("-") ? token : null;
            if (null == name)
                flags.add(token);
        }
        if (null != name)
            flags.add(name);
    }
}
