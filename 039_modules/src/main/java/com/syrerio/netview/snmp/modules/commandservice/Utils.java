package com.syrerio.netview.snmp.modules.commandservice;

import java.util.Iterator;
import java.util.List;

/**
 * Text helpers of the command service's log messages.
 */
public class Utils
{
    public static final String CRLF = "\r\n";
    /** Starts a log message on a new, indented line. */
    public static final String LOGINTRO = CRLF + "  ";

    /** The elements, one a line. */
    public static String listToString(List list)
    {
        StringBuffer sb = new StringBuffer();
        for (Iterator i = list.iterator(); i.hasNext(); ) sb.append(CRLF).append(i.next());
        return sb.toString();
    }
}
