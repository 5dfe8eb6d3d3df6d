package com.syrerio.netview.util;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads update package descriptions: one package element (an installed.xml) or a list of them
 * (the web server's /netview/BuiltInUpdater reply).
 * <pre>
 * &lt;package product="" release="" name="" date=""&gt;&lt;description&gt;...&lt;/description&gt;
 *   &lt;files&gt;&lt;file name=""/&gt;...&lt;readmefile name=""/&gt;&lt;/files&gt;&lt;/package&gt;
 * </pre>
 */
public class BuiltInUpdaterXMLHandler extends DefaultHandler
{
    private final HashMap packages = new HashMap();
    private BuiltInUpdaterStruct struct = null;
    private StringBuffer text = null;

    /** @return the packages read, by name */
    public HashMap getPackages()
    {
        return packages;
    }

    /** @return the last package read */
    public BuiltInUpdaterStruct getBuiltInUpdaterStruct()
    {
        return struct;
    }

    public void startElement(String uri, String localName, String qName, Attributes atts)
    {
        if ("package".equals(qName)) {
            struct = new BuiltInUpdaterStruct();
            struct.product = value(atts, "product");
            struct.release = value(atts, "release");
            struct.name = value(atts, "name");
            struct.date = value(atts, "date");
            packages.put(struct.name, struct);
        } else if ("description".equals(qName)) {
            text = new StringBuffer();
        } else if ("file".equals(qName)) {
            struct.files.add(value(atts, "name"));
        } else if ("readmefile".equals(qName)) {
            struct.readme = value(atts, "name");
        }
    }

    public void characters(char[] ch, int start, int length)
    {
        if (null != text)
            text.append(ch, start, length);
    }

    public void endElement(String uri, String localName, String qName)
    {
        if ("description".equals(qName)) {
            struct.description = text.toString().trim();
            text = null;
        }
    }

    private static String value(Attributes atts, String name)
    {
        String value = atts.getValue(name);
        return null == value ? "" : value;
    }
}
