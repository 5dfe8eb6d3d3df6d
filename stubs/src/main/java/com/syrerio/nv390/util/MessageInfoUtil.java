/* Stand-in for the web application's messages: the id followed by its text, inserts filled in. */
package com.syrerio.nv390.util;

import java.text.MessageFormat;
import java.util.Locale;

import com.syrerio.nv390.nls.RasResBundle;

public class MessageInfoUtil
{
    public static String getMsgInfo(Locale locale, String msgId, Object[] inserts, String helpId)
    {
        return msgId + " " + MessageFormat.format(RasResBundle.getNLS(locale, msgId), inserts);
    }
}
