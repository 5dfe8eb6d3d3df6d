package com.syrerio.netview.maptree;

import com.syrerio.netview.xml.XMLBuffer;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
 * A submap as the web server hands it to its clients: its name and layout, and its node and
 * connection symbols.
 */
public class Submap
{
    public static class NodeSymbol
    {
        public String label;
        public int symbolStatus;
        public int symbolId;
        public int objectId;
        public int childSubmapId;
        public String symbolType;
        public String symbolSubtype;
        public int planeType;
        public int placementType;
        public int xPosition;
        public int yPosition;
        public int predecessorSymbolId;
        /** Field values of the symbol's object, by field name. */
        public Properties properties;
    }

    public static class ConnectionSymbol
    {
        public String label;
        public int symbolStatus;
        public int symbolId;
        public int objectId;
        public int childSubmapId;
        public String symbolType;
        public String symbolSubtype;
        public int planeType;
        public int symbol1EndpointId;
        public int symbol2EndpointId;
    }

    private final String submapName;
    private final int submapId;
    private final int parentObjectId;
    private final int layoutStyle;
    private final boolean isAutoLayoutEnabled;
    private final List nodeSymbols = new ArrayList();
    private final List connectionSymbols = new ArrayList();

    public Submap(String submapName, int submapId, int parentObjectId, int layoutStyle,
                  boolean isAutoLayoutEnabled)
    {
        this.submapName = submapName;
        this.submapId = submapId;
        this.parentObjectId = parentObjectId;
        this.layoutStyle = layoutStyle;
        this.isAutoLayoutEnabled = isAutoLayoutEnabled;
    }

    public String getSubmapName() { return submapName; }

    public int getLayoutStyle() { return layoutStyle; }

    public boolean isAutoLayoutEnabled() { return isAutoLayoutEnabled; }

    public List getNodeSymbols() { return nodeSymbols; }

    public List getConnectionSymbols() { return connectionSymbols; }

    public void addNodeSymbol(NodeSymbol nodeSymbol)
    {
        nodeSymbols.add(nodeSymbol);
    }

    public void addConnectionSymbol(ConnectionSymbol connectionSymbol)
    {
        connectionSymbols.add(connectionSymbol);
    }

    /**
     * Writes the submap as an XML document: a Submap element holding a NodeSymbol element per
     * node symbol (with a Property element per field value) and a ConnectionSymbol element per
     * connection symbol.
     */
    public void writeXML(Writer writer) throws IOException
    {
        XMLBuffer xmlBuf = new XMLBuffer();
        xmlBuf.appendXMLDecl();
        xmlBuf.append(startTag("Submap", new String[] {
            "submapId", String.valueOf(submapId), "submapName", submapName,
            "parentObjectId", String.valueOf(parentObjectId),
            "layoutStyle", String.valueOf(layoutStyle),
            "autoLayout", String.valueOf(isAutoLayoutEnabled) }));
        for (int i = 0; i < nodeSymbols.size(); i++)
        {
            NodeSymbol s = (NodeSymbol) nodeSymbols.get(i);
            xmlBuf.append(startTag("NodeSymbol", new String[] {
                "symbolId", String.valueOf(s.symbolId), "label", s.label,
                "symbolStatus", String.valueOf(s.symbolStatus), "objectId", String.valueOf(s.objectId),
                "childSubmapId", String.valueOf(s.childSubmapId), "symbolType", s.symbolType,
                "symbolSubtype", s.symbolSubtype, "planeType", String.valueOf(s.planeType),
                "placementType", String.valueOf(s.placementType), "x", String.valueOf(s.xPosition),
                "y", String.valueOf(s.yPosition),
                "predecessorSymbolId", String.valueOf(s.predecessorSymbolId) }));
            for (Enumeration e = s.properties.propertyNames(); e.hasMoreElements(); )
            {
                String name = (String) e.nextElement();
                xmlBuf.appendEmptyElement("Property", new String[] {
                    "name", name, "value", s.properties.getProperty(name) });
            }
            xmlBuf.appendEndTag("NodeSymbol");
        }
        for (int i = 0; i < connectionSymbols.size(); i++)
        {
            ConnectionSymbol s = (ConnectionSymbol) connectionSymbols.get(i);
            xmlBuf.appendEmptyElement("ConnectionSymbol", new String[] {
                "symbolId", String.valueOf(s.symbolId), "label", s.label,
                "symbolStatus", String.valueOf(s.symbolStatus), "objectId", String.valueOf(s.objectId),
                "childSubmapId", String.valueOf(s.childSubmapId), "symbolType", s.symbolType,
                "symbolSubtype", s.symbolSubtype, "planeType", String.valueOf(s.planeType),
                "symbol1EndpointId", String.valueOf(s.symbol1EndpointId),
                "symbol2EndpointId", String.valueOf(s.symbol2EndpointId) });
        }
        xmlBuf.appendEndTag("Submap");
        writer.write(xmlBuf.toString());
    }

    /**
     * A start tag whose attributes are given as name, value, name, value, ...
     */
    private static String startTag(String name, String[] attributes)
    {
        XMLBuffer tag = new XMLBuffer();
        tag.appendEmptyElement(name, attributes);
        String s = tag.toString();
        return s.substring(0, s.length() - 2) + ">";
    }
}
