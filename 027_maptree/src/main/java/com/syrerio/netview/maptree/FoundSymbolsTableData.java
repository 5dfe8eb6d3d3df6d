package com.syrerio.netview.maptree;

import com.syrerio.netview.xml.XMLBuffer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The symbols a map search found, in the order found. On a map server connection: the count,
 * then each FoundSymbolInfo.
 */
public class FoundSymbolsTableData
{
    private Vector foundSymbolInfos = new Vector();

    public FoundSymbolsTableData()
    {
    }

    public FoundSymbolsTableData(DataInputStream in) throws IOException
    {
        int count = in.readInt();
        for (int i = 0; i < count; i++)
        {
            foundSymbolInfos.addElement(new FoundSymbolInfo(in));
        }
    }

    public void addFoundSymbolInfo(FoundSymbolInfo foundSymbolInfo)
    {
        foundSymbolInfos.addElement(foundSymbolInfo);
    }

    public int getCount()
    {
        return foundSymbolInfos.size();
    }

    public Vector getFoundSymbolInfos()
    {
        return foundSymbolInfos;
    }

    public void setFoundSymbolInfos(Vector foundSymbolInfos)
    {
        this.foundSymbolInfos = foundSymbolInfos;
    }

    public void sendToClient(DataOutputStream out) throws IOException
    {
        out.writeInt(foundSymbolInfos.size());
        for (int i = 0; i < foundSymbolInfos.size(); i++)
        {
            ((FoundSymbolInfo) foundSymbolInfos.elementAt(i)).sendToClient(out);
        }
    }

    public String toXML()
    {
        XMLBuffer xmlBuf = new XMLBuffer();
        xmlBuf.appendStartTag("FoundSymbols");
        for (int i = 0; i < foundSymbolInfos.size(); i++)
        {
            ((FoundSymbolInfo) foundSymbolInfos.elementAt(i)).appendXML(xmlBuf);
        }
        xmlBuf.appendEndTag("FoundSymbols");
        return xmlBuf.toString();
    }
}
