/* Stand-in for the JLog basic logger: writes through the log4j category of its name. */
package com.ibm.log;

import com.ibm.log.util.LogStackTrace;
import org.apache.log4j.Logger;

public class BasicLogger {
    protected final Logger cat;

    public BasicLogger(String name) {
        cat = Logger.getLogger(name);
    }

    public void exception(LogStackTrace trace, String msg) {
        cat.error(msg, trace);
    }
}
