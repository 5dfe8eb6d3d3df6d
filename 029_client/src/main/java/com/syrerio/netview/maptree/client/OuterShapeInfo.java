package com.syrerio.netview.maptree.client;

import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.xml.XMLHelper;

import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The outer shapes of the symbol classes, by class name, as the web server's MapSymbol servlet
 * lists them; it is read once, by the first client that opens a map.
 */
class OuterShapeInfo
{
    private static final Hashtable outerShapes = new Hashtable();

    /** The MapSymbol servlet the shapes come from. */
    static String mapSymbolServlet;

    static synchronized void load(String protocol, String hostName, int port) throws IOException
    {
        if (!outerShapes.isEmpty())
            return;
        mapSymbolServlet = new URL(protocol, hostName, port, "/netview/MapSymbol").toString();
        HTTPHelper http = new HTTPHelper(new URL(mapSymbolServlet + "?request=outershapes"));
        http.doGet();
        NodeList symbolClasses = new XMLHelper().parse(new InputSource(http.getInputStream())).getElementsByTagName("SymbolClass");
        InnerShapeInfo.init();
        for (int i = 0; i < symbolClasses.getLength(); i++)
        {
            Element symbolClass = (Element) symbolClasses.item(i);
            NodeList types = symbolClass.getElementsByTagName("SymbolType");
            String[] symbolTypeNames = new String[types.getLength()];
            for (int j = 0; j < symbolTypeNames.length; j++)
                symbolTypeNames[j] = types.item(j).getTextContent();
            OuterShape outerShape = new OuterShape(XMLHelper.getElementData(symbolClass, "Name"),
                                                   XMLHelper.getElementData(symbolClass, "OuterShape"));
            outerShapes.put(outerShape.getSymbolClassName(), outerShape);
            InnerShapeInfo.createSymbolTypesForSymbolClass(outerShape, symbolTypeNames);
        }
    }

    /**
     * @return null for a class the server has no shape for
     */
    static OuterShape getOuterShape(String symbolClassName)
    {
        return (OuterShape) outerShapes.get(symbolClassName);
    }
}
