/* Stand-in for the WebSphere JRas manager: creates trace loggers and keeps them in named groups. */
package com.ibm.websphere.ras;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import com.ibm.ras.RASTraceLogger;

public class Manager
{
    private static final Manager manager = new Manager();

    /** Group name to the Vector of its loggers. */
    private final Map groups = new HashMap();

    public static Manager getManager()
    {
        return manager;
    }

    public RASTraceLogger createRASTraceLogger(String name, String description)
    {
        return new RASTraceLogger(name, description);
    }

    public synchronized void addLoggerToGroup(RASTraceLogger logger, String group)
    {
        Vector loggers = (Vector) groups.get(group);
        if (loggers == null)
            groups.put(group, loggers = new Vector());
        loggers.add(logger);
    }
}
