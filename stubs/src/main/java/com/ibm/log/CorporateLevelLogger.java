/* Stand-in for the JLog level logger: text and exception records written through log4j. */
package com.ibm.log;

public class CorporateLevelLogger extends BasicLogger {
    public CorporateLevelLogger(String name) {
        super(name);
    }

    public void text(Level l, Object cls, String method, String msg) {
        text(l, cls, method, msg, null);
    }

    public void text(Level l, Object cls, String method, String msg, Throwable t) {
        cat.log(l.log4j, cls + "." + method + ": " + msg, t);
    }

    public void exception(Level l, String cls, String method, Throwable t) {
        text(l, cls, method, String.valueOf(t), t);
    }

    public void exception(Level l, String cls, String method, Throwable t, String msg) {
        text(l, cls, method, msg, t);
    }
}
