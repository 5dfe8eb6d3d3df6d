/*
 * Renders NvTrace objects as trace lines for log4j, with the wording chosen by the trace type:
 * method entry gives the method name and its arguments, method exit gives the name and any
 * returned value, and a plain message gives just the message object. Objects of any other type are
 * logged at debug level and rendered with their own toString.
 */
package com.syrerio.netview.log4j;

import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.or.ObjectRenderer;

/**
 * Renders an NvTrace object.
 */
public class NvTraceRenderer implements ObjectRenderer {

    public NvTraceRenderer() {
    }

    public String doRender(Object o) {

        if (o instanceof NvTrace) {
            NvTrace t = (NvTrace) o;

            int typ = t.getTraceType();
            String m = t.getMethodName();
            Object[] p = t.getParams();
            Object r = t.getMsg();

            StringBuffer sb = new StringBuffer();
            // trace types: 0 = method entry, 1 = method exit, 2 = plain message
            if (typ == 0) {
                sb.append("entering " + m);
                // A null argument array leaves out the argument list; for example method open with
                // arguments {"a", 3} gives "entering open, with argument(s): a, 3".
                if (p != null) {
                    sb.append(", with argument(s): ");
                    for (int i = 0; i < p.length; i++) {
                        sb.append(p[i]);
                        if (i < p.length - 1) {
                            sb.append(", ");
                        }
                    }
                }
            }
            else if (typ == 1) {
                sb.append("leaving " + m);
                if (r != null) {
                    sb.append(" with value: ");
                    sb.append(r);
                }
            }
            else if (typ == 2) {
                sb.append(r);
            }
            else {
                // An unknown type leaves the buffer empty, so the result is an empty string.
                LogLog.error("Invalid NvTrace type: " + typ);
            }
            return sb.toString();
            
        }
        else {
            LogLog.debug("Should not happen: object is not of type NvTrace: " + o.getClass().getName());
            return o.toString();
        }

    }

}
