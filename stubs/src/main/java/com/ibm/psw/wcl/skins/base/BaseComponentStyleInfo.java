/* Stand-in for the WCL style information: CSS properties of the skin's style classes. */
package com.ibm.psw.wcl.skins.base;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BaseComponentStyleInfo
{
    /** Style class to its "property:value;" list. */
    private final Map styles = new LinkedHashMap();

    public void setStyleValue(String styleClass, String property, String value)
    {
        String old = (String) styles.get(styleClass);
        styles.put(styleClass, (null == old ? "" : old) + property + ":" + value + ";");
    }

    /** The CSS rules of these styles. */
    public String getStyleSheet()
    {
        StringBuffer css = new StringBuffer();
        for (Iterator i = styles.entrySet().iterator(); i.hasNext(); )
        {
            Map.Entry e = (Map.Entry) i.next();
            css.append('.').append(e.getKey()).append('{').append(e.getValue()).append("}\n");
        }
        return css.toString();
    }
}
