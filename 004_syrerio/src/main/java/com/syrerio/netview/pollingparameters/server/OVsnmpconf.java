package com.syrerio.netview.pollingparameters.server;

import com.syrerio.netview.pollingparameters.PollingParameters;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NetView's SNMP configuration, read from /usr/OV/conf/ovsnmp.conf. Each line there is
 * target:read community:timeout in tenths of a second:retries:SNMP version, where the target is
 * a host name, an IP address, an IP address with * in place of some fields, or * alone for the
 * default. A node gets the entry for its name, else for its address, else the first wildcard
 * entry its address matches. Answers are cached until clearCache, which also rereads the file.
 */
public class OVsnmpconf {
    static final String CONF_FILE = "/usr/OV/conf/ovsnmp.conf";
    private List entries;
    private Map cache = new HashMap();

    public OVsnmpconf() throws IOException {
        entries = read();
    }

    private static List read() throws IOException {
        List out = new ArrayList();
        BufferedReader in = new BufferedReader(new FileReader(CONF_FILE));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] f = line.trim().split(":");
            if (f.length == 5 && !f[0].startsWith("#"))
                out.add(f);
        }
        in.close();
        return out;
    }

    public synchronized PollingParameters getParameters(String host, String ip) throws IOException {
        String key = host + "/" + ip;
        if (!cache.containsKey(key)) {
            if (entries == null)
                entries = read();
            String[] hit = find(host, false);
            if (hit == null && ip != null)
                hit = find(ip.trim(), false);
            if (hit == null && ip != null)
                hit = find(ip.trim(), true);
            cache.put(key, hit == null ? null : new PollingParameters(hit[1], Integer.parseInt(hit[4]),
                    Integer.parseInt(hit[2]), Integer.parseInt(hit[3])));
        }
        return (PollingParameters) cache.get(key);
    }

    private String[] find(String name, boolean wildcard) {
        for (int i = 0; i < entries.size(); i++) {
            String[] e = (String[]) entries.get(i);
            if (wildcard ? e[0].equals("*") || e[0].indexOf('*') >= 0
                    && name.matches(e[0].replaceAll("\\.", "\\\\.").replaceAll("\\*", "[0-9]+"))
                    : e[0].equalsIgnoreCase(name))
                return e;
        }
        return null;
    }

    public synchronized void clearCache() {
        cache.clear();
        entries = null;
    }
}
