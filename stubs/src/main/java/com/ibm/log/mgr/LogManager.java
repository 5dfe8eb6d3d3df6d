/* Stand-in for the JLog manager: configures log4j from the store and makes the loggers it names. */
package com.ibm.log.mgr;

import org.apache.log4j.PropertyConfigurator;

public class LogManager {
    private final PropertyFileDataStore store;

    private LogManager(PropertyFileDataStore store) {
        this.store = store;
        PropertyConfigurator.configure(store.props);
    }

    public static LogManager getManager(PropertyFileDataStore store) {
        return new LogManager(store);
    }

    /** Makes the logger of the class the store names as &lt;name&gt;.className. */
    public Object getLogger(String name) throws Exception {
        String cls = store.props.getProperty(name + ".className");
        if (cls == null)
            throw new IllegalArgumentException("no logger " + name);
        return Class.forName(cls).getConstructor(new Class[] {String.class}).newInstance(new Object[] {name});
    }
}
