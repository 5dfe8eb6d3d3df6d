/* Stand-in for the JLog property file store: a logging properties file with placeholders filled in. */
package com.ibm.log.mgr;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class PropertyFileDataStore {
    final Properties props = new Properties();

    public PropertyFileDataStore(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            props.load(in);
        } finally {
            in.close();
        }
    }

    /** Replaces each occurrence of key in the values by value. */
    public void substitute(String key, String value) {
        for (Iterator it = props.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            e.setValue(((String) e.getValue()).replace(key, value));
        }
    }
}
