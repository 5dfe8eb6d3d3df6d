package com.syrerio.netview.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

import org.apache.log4j.Category;

/**
 * Looks up the port of a TCP service by name or alias in the services file.
 */
public class InetService
{
    static final Category LOG = Category.getInstance(InetService.class.getName());

    static final String SERVICES_FILE = "/etc/services";

    /**
     * Returns the tcp port of the service, or 0 when the services file has no
     * entry for it or cannot be read.
     */
    public static int getServicePort(String serviceName) {
        try {
            BufferedReader in = new BufferedReader(new FileReader(SERVICES_FILE));
            try {
                for (String line; null != (line = in.readLine()); ) {
                    int hash = line.indexOf('#');
                    StringTokenizer st = new StringTokenizer(hash < 0 ? line : line.substring(0, hash));
                    if (st.countTokens() < 2) continue;
                    String name = st.nextToken();
                    String portProto = st.nextToken();
                    if (!portProto.endsWith("/tcp")) continue;
                    boolean match = name.equals(serviceName);
                    while (!match && st.hasMoreTokens()) match = st.nextToken().equals(serviceName);
                    if (match) return Integer.parseInt(portProto.substring(0, portProto.indexOf('/')));
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            LOG.warn("cannot read " + SERVICES_FILE + " -- " + e);
        }
        return 0;
    }
}
