package com.syrerio.netview.maptree;

import com.syrerio.netview.xml.XMLBuffer;

import java.util.ArrayList;
import java.util.List;

/**
 * The property sets of a map (views of object fields) and the column names of each, by index.
 */
public class PropertySetInfo
{
    private final List names = new ArrayList();
    private final List columnNames = new ArrayList();

    public void addPropertySet(String propertySetName, List propertySetColumnNames)
    {
        names.add(propertySetName);
        columnNames.add(propertySetColumnNames);
    }

    public String toXML()
    {
        XMLBuffer xmlBuf = new XMLBuffer();
        xmlBuf.appendStartTag("PropertySetInfo");
        for (int i = 0; i < names.size(); i++)
        {
            xmlBuf.appendStartTag("PropertySet");
            xmlBuf.appendElement("PropertySetName", (String) names.get(i));
            List columns = (List) columnNames.get(i);
            for (int j = 0; j < columns.size(); j++)
            {
                xmlBuf.appendElement("ColumnName", (String) columns.get(j));
            }
            xmlBuf.appendEndTag("PropertySet");
        }
        xmlBuf.appendEndTag("PropertySetInfo");
        return xmlBuf.toString();
    }
}
