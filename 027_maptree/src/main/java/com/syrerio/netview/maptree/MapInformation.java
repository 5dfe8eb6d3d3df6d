package com.syrerio.netview.maptree;

import com.syrerio.netview.xml.XMLBuffer;

/**
 * The name of an open map, whether it is read-only and whether its server runs on Unix.
 */
public class MapInformation
{
    private final String mapName;
    private final boolean isReadOnly;
    private final boolean isRunningOnUnix;

    public MapInformation(String mapName, boolean isReadOnly, boolean isRunningOnUnix)
    {
        this.mapName = mapName;
        this.isReadOnly = isReadOnly;
        this.isRunningOnUnix = isRunningOnUnix;
    }

    public String toXML()
    {
        XMLBuffer xmlBuf = new XMLBuffer();
        xmlBuf.appendStartTag("MapInformation");
        xmlBuf.appendElement("MapName", mapName);
        xmlBuf.appendElement("ReadOnly", isReadOnly);
        xmlBuf.appendElement("RunningOnUnix", isRunningOnUnix);
        xmlBuf.appendEndTag("MapInformation");
        return xmlBuf.toString();
    }
}
