package com.syrerio.netview.warf2;

import java.util.Properties;

/**
 * Replaces the property references ${name} in a text by the values of the properties; a
 * reference to an unknown property is left as it is.
 */
public class PropertyRefUtil
{
    private final Properties properties;

    public PropertyRefUtil(Properties properties)
    {
        this.properties = properties;
    }

    public String substitute(String text)
    {
        if (null == text || -1 == text.indexOf("${"))
            return text;
        StringBuffer buf = new StringBuffer();
        int pos = 0;
        for (int start; -1 != (start = text.indexOf("${", pos)); ) {
            int end = text.indexOf('}', start);
            if (-1 == end)
                break;
            String value = properties.getProperty(text.substring(start + 2, end));
            buf.append(text.substring(pos, start)).append(null == value ? text.substring(start, end + 1) : value);
            pos = end + 1;
        }
        return buf.append(text.substring(pos)).toString();
    }
}
