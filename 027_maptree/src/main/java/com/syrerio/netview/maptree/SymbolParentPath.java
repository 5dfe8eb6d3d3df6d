package com.syrerio.netview.maptree;

import com.syrerio.netview.xml.XMLBuffer;

import java.util.Vector;

/**
 * The symbol ids leading from the root submap down to a symbol: each symbol's child submap holds
 * the next one.
 */
public class SymbolParentPath
{
    private final Vector symbolIds = new Vector();

    public void addSymbolId(Integer symbolId)
    {
        symbolIds.addElement(symbolId);
    }

    public String toXML()
    {
        XMLBuffer xmlBuf = new XMLBuffer();
        xmlBuf.appendStartTag("SymbolParentPath");
        for (int i = 0; i < symbolIds.size(); i++)
        {
            xmlBuf.appendElement("SymbolId", symbolIds.elementAt(i).toString());
        }
        xmlBuf.appendEndTag("SymbolParentPath");
        return xmlBuf.toString();
    }
}
