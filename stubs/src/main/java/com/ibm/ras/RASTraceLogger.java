/* Stand-in for the JRas trace logger: a per-name trace mask, output written through log4j. */
package com.ibm.ras;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Traces an event only when its type is in the logger's mask. Loggers of the same name share one
 * mask, so a mask set through one instance holds for every later one. Entry, exit, data and stack
 * traces go to the log4j logger of that name at DEBUG, exceptions at ERROR.
 */
public class RASTraceLogger implements RASITraceEvent
{
    private static final Map masks = new HashMap();

    private final String name;
    private final Logger log;

    public RASTraceLogger(String name, String description)
    {
        this.name = name;
        log = Logger.getLogger(name);
    }

    public long getTraceMask()
    {
        synchronized (masks)
        {
            Long mask = (Long) masks.get(name);
            return mask == null ? DEFAULT_TRACE_MASK : mask.longValue();
        }
    }

    public void setTraceMask(long mask)
    {
        synchronized (masks)
        {
            masks.put(name, new Long(mask));
        }
    }

    public boolean isLoggable(long type)
    {
        return (getTraceMask() & type) != 0;
    }

    public void entry(long type, String className, String methodName)
    {
        if (isLoggable(type))
            log.debug(className + "." + methodName + " entry");
    }

    public void entry(long type, String className, String methodName, Object parm)
    {
        if (isLoggable(type))
            log.debug(className + "." + methodName + " entry: " + parm);
    }

    public void exit(long type, String className, String methodName)
    {
        if (isLoggable(type))
            log.debug(className + "." + methodName + " exit");
    }

    public void trace(long type, String className, String methodName, String text)
    {
        if (isLoggable(type))
            log.debug(className + "." + methodName + ": " + text);
    }

    public void exception(long type, String className, String methodName, Exception e)
    {
        if (isLoggable(type))
            log.error(className + "." + methodName + ": " + e, e);
    }

    /** Writes the calling thread's stack. */
    public void stackTrace(long type, String className, String methodName)
    {
        if (isLoggable(type))
            log.debug(className + "." + methodName + " stack trace", new Throwable("stack trace"));
    }
}
