/*
 * Renders an NvMessage as log text for log4j: doRender reads the catalog, key, parameters and
 * catalog class from the message and passes them to ResourceBundleHelper.format, which looks the
 * key up in a resource bundle and fills in the parameters. Any other object is logged as
 * unexpected and rendered with its own toString.
 */
package com.syrerio.netview.log4j;

import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.or.ObjectRenderer;

/**
 * Used by log4j to render the NvMessage object before logging.
 */
public class NvMessageRenderer implements ObjectRenderer {

    public NvMessageRenderer() {
    }

    public String doRender(Object o) {

        if (o instanceof NvMessage) {
            NvMessage message = (NvMessage) o;

            String c = message.getCatalog();
            String m = message.getMsgKey();
            Object[] p = message.getParams();
            Class cls = message.getCatalogClass();

            // If the lookup throws, the error goes to log4j's internal log and the buffer stays
            // empty, so the event is rendered as an empty string instead of failing.
            StringBuffer sb = new StringBuffer();
            try {
                sb.append(getLocalizedString(c, m, p, cls));
            } catch (Exception e) {
                LogLog.error("Could not get localized Message.", e);
            }
            
            return sb.toString();
        }
        else {
            LogLog.error("Should not happen: object is not of type NvMessage: " + o.getClass().getName());
            return o.toString();
        }
    }

    private String getLocalizedString(String c, String m, Object[] p, Class cls) {
        return ResourceBundleHelper.format(c, m, p, cls);
    }

}
