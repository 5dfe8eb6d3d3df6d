package com.syrerio.netview.maptree.client;

import com.syrerio.netview.client.global.NetView;
import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.maptree.FoundSymbolInfo;
import com.syrerio.netview.maptree.FoundSymbolsTableData;
import com.syrerio.netview.maptree.Submap;
import com.syrerio.netview.maptree.client.submapexplorer.SubmapExplorerResourceBundle;
import com.syrerio.netview.util.URLUTF8Converter;
import com.syrerio.netview.xml.XMLHelper;

import java.awt.Component;
import java.awt.Cursor;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.apache.log4j.Category;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The Submap Explorer's connection to a map: it asks the web server's MapServer servlet
 * (/netview/MapServer/...) for the map's submaps, symbols, searches and property sets, keeps the
 * submaps and objects it has been sent, and hears of the map's changes through an EventDispatcher
 * on the console's event channel. A busy flag lets one transaction run at a time.
 */
public class MapTreeClient
{
    private String hostName;
    private int port = -1;
    private String protocol = "http";
    private String mapName;
    private int mapPort = -1;
    private Component glassPane;
    private boolean isReadOnly;
    private boolean isBusy;
    private EventDispatcher eventDispatcher;
    private final Hashtable submapInfos = new Hashtable();
    private final Hashtable ovwdbObjects = new Hashtable();

    static final Category LOG = Category.getInstance(MapTreeClient.class.getName());

    public String getHostName() { return hostName; }

    public void setHostName(String hostName) { this.hostName = hostName; }

    public int getPort() { return port; }

    public void setPort(int port) { this.port = port; }

    public String getProtocol() { return protocol; }

    public void setProtocol(String protocol) { this.protocol = protocol; }

    public String getMapName() { return mapName; }

    public void setMapName(String mapName) { this.mapName = mapName; }

    public int getMapPort() { return mapPort; }

    public void setMapPort(int mapPort) { this.mapPort = mapPort; }

    public void setGlassPane(Component glassPane) { this.glassPane = glassPane; }

    public boolean isReadOnly() { return isReadOnly; }

    public EventDispatcher getEventDispatcher() { return eventDispatcher; }

    /**
     * Reads the map's name and mode, joins the map's clients and starts hearing of its events.
     *
     * @return false if the web server or the map cannot be reached
     */
    public boolean open()
    {
        try
        {
            Element mapInformation = get("getMapInfo", "").getDocumentElement();
            mapName = XMLHelper.getElementData(mapInformation, "MapName");
            isReadOnly = Boolean.valueOf(XMLHelper.getElementData(mapInformation, "ReadOnly")).booleanValue();
            request("addClient", "");
            OuterShapeInfo.load(protocol, hostName, port);
            eventDispatcher = new EventDispatcher(this, mapName, NetView.getEventServer());
            eventDispatcher.startListening();
            return true;
        }
        catch (Exception e)
        {
            LOG.error("open", e);
            return false;
        }
    }

    /**
     * @param doInformServer whether the web server is told that this client has left the map
     */
    public void close(boolean doInformServer)
    {
        if (null != eventDispatcher)
            eventDispatcher.stopListening();
        try
        {
            if (doInformServer)
                request("removeClient", "");
        }
        catch (IOException e)
        {
            LOG.error("close", e);
        }
    }

    /**
     * The parameter that names the map to the servlet: its port, or its name when the port is unknown.
     */
    String getMapParameter()
    {
        return (mapPort > 0) ? "mapPort=" + mapPort : (null != mapName) ? "mapName=" + URLUTF8Converter.encode(mapName) : "";
    }

    private HTTPHelper request(String command, String parameters) throws IOException
    {
        HTTPHelper http = new HTTPHelper(new URL(protocol, hostName, port, "/netview/MapServer/" + command + "?" + getMapParameter()
                                                 + "&clientId=" + NetView.getEventServer().getClientId() + parameters));
        int status = http.doGet();
        if (HttpURLConnection.HTTP_OK != status)
            throw new IOException("bad response code " + status + " for " + command);
        return http;
    }

    private Document get(String command, String parameters) throws IOException
    {
        return new XMLHelper().parse(new InputSource(request(command, parameters).getInputStream()));
    }

    /**
     * The text of each element of the reply with the name, in order.
     */
    private List getElementTexts(String command, String parameters, String name) throws IOException
    {
        NodeList elements = get(command, parameters).getElementsByTagName(name);
        List texts = new ArrayList();
        for (int i = 0; i < elements.getLength(); i++)
            texts.add(elements.item(i).getTextContent());
        return texts;
    }

    /**
     * The servlet decodes these parameters once more than the web server does.
     */
    private static String encodeTwice(String s)
    {
        return URLUTF8Converter.encode(URLUTF8Converter.encode(s));
    }

    public synchronized boolean isBusy()
    {
        return isBusy;
    }

    /**
     * @param message what the transaction does, for the log
     * @return false if another transaction holds the flag
     */
    public synchronized boolean grabBusyFlag(String message)
    {
        if (isBusy)
            return false;
        LOG.debug("busy: " + message);
        isBusy = true;
        return true;
    }

    public synchronized void releaseBusyFlag()
    {
        isBusy = false;
    }

    /**
     * A transaction run on a thread of its own (the fetch of property-set cells) has ended.
     */
    public void threadedTransactionHasCompleted()
    {
        releaseBusyFlag();
    }

    public void showWaitCursor()
    {
        if (null != glassPane)
        {
            glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            glassPane.setVisible(true);
        }
    }

    public void hideWaitCursor()
    {
        if (null != glassPane)
        {
            glassPane.setCursor(Cursor.getDefaultCursor());
            glassPane.setVisible(false);
        }
    }

    public void showWaitCursorInSwing()
    {
        SwingUtilities.invokeLater(new Runnable() { public void run() { showWaitCursor(); } });
    }

    public void hideWaitCursorInSwing()
    {
        SwingUtilities.invokeLater(new Runnable() { public void run() { hideWaitCursor(); } });
    }

    /**
     * The object with the id, made when first asked for. Objects of id 0 (a symbol that stands for
     * no object) are not kept.
     */
    OvwdbObject addOvwdbObject(int objectId, int childSubmapId)
    {
        if (0 == objectId)
            return new OvwdbObject(objectId, childSubmapId);
        synchronized (ovwdbObjects)
        {
            OvwdbObject ovwdbObject = getOvwdbObject(objectId);
            if (null == ovwdbObject)
            {
                ovwdbObject = new OvwdbObject(objectId, childSubmapId);
                ovwdbObjects.put(new Integer(objectId), ovwdbObject);
            }
            return ovwdbObject;
        }
    }

    public OvwdbObject getOvwdbObject(int objectId)
    {
        return (OvwdbObject) ovwdbObjects.get(new Integer(objectId));
    }

    public SubmapInfo getCachedSubmapInfo(int submapId)
    {
        return (SubmapInfo) submapInfos.get(new Integer(submapId));
    }

    /**
     * The submap, fetched from the server unless it has been already.
     *
     * @return null if it cannot be fetched
     */
    public SubmapInfo getSubmapInfo(int submapId)
    {
        SubmapInfo submapInfo = getCachedSubmapInfo(submapId);
        if (null == submapInfo)
        {
            try
            {
                Element element = get("getSubmapSymbols", "&submapId=" + submapId).getDocumentElement();
                Submap submap = new Submap(element.getAttribute("submapName"), submapId,
                                           Integer.parseInt(element.getAttribute("parentObjectId")),
                                           Integer.parseInt(element.getAttribute("layoutStyle")),
                                           Boolean.valueOf(element.getAttribute("autoLayout")).booleanValue());
                NodeList nodes = element.getElementsByTagName("NodeSymbol");
                for (int i = 0; i < nodes.getLength(); i++)
                {
                    Element e = (Element) nodes.item(i);
                    Submap.NodeSymbol s = new Submap.NodeSymbol();
                    s.label = e.getAttribute("label");
                    s.symbolStatus = intAttribute(e, "symbolStatus");
                    s.symbolId = intAttribute(e, "symbolId");
                    s.objectId = intAttribute(e, "objectId");
                    s.childSubmapId = intAttribute(e, "childSubmapId");
                    s.symbolType = e.getAttribute("symbolType");
                    s.symbolSubtype = e.getAttribute("symbolSubtype");
                    s.planeType = intAttribute(e, "planeType");
                    s.placementType = intAttribute(e, "placementType");
                    s.xPosition = intAttribute(e, "x");
                    s.yPosition = intAttribute(e, "y");
                    s.predecessorSymbolId = intAttribute(e, "predecessorSymbolId");
                    s.properties = new Properties();
                    NodeList properties = e.getElementsByTagName("Property");
                    for (int j = 0; j < properties.getLength(); j++)
                        s.properties.setProperty(((Element) properties.item(j)).getAttribute("name"),
                                                 ((Element) properties.item(j)).getAttribute("value"));
                    submap.addNodeSymbol(s);
                }
                NodeList connections = element.getElementsByTagName("ConnectionSymbol");
                for (int i = 0; i < connections.getLength(); i++)
                {
                    Element e = (Element) connections.item(i);
                    Submap.ConnectionSymbol s = new Submap.ConnectionSymbol();
                    s.label = e.getAttribute("label");
                    s.symbolStatus = intAttribute(e, "symbolStatus");
                    s.symbolId = intAttribute(e, "symbolId");
                    s.objectId = intAttribute(e, "objectId");
                    s.childSubmapId = intAttribute(e, "childSubmapId");
                    s.symbolType = e.getAttribute("symbolType");
                    s.symbolSubtype = e.getAttribute("symbolSubtype");
                    s.planeType = intAttribute(e, "planeType");
                    s.symbol1EndpointId = intAttribute(e, "symbol1EndpointId");
                    s.symbol2EndpointId = intAttribute(e, "symbol2EndpointId");
                    submap.addConnectionSymbol(s);
                }
                submapInfo = new SubmapInfo(submap, submapId, this);
                submapInfos.put(new Integer(submapId), submapInfo);
            }
            catch (Exception e)
            {
                LOG.error("getSubmapInfo", e);
            }
        }
        return submapInfo;
    }

    /**
     * Moves the submap's node symbols to their current positions on the server, and takes its layout
     * appearance count; if they cannot be fetched, the count stays as it is.
     */
    void refreshCurrentNodePositions(SubmapInfo submapInfo)
    {
        int layoutAppearanceCount = submapInfo.getLayoutAppearanceCount();
        try
        {
            Document positions = get("getCurrentNodePositions", "&submapId=" + submapInfo.getId());
            layoutAppearanceCount = Integer.parseInt(XMLHelper.getElementData(positions.getDocumentElement(), "HierarchyMode"));
            NodeList symbols = positions.getElementsByTagName("SymbolPosition");
            for (int i = 0; i < symbols.getLength(); i++)
            {
                Element e = (Element) symbols.item(i);
                MapTreeSymbol mapTreeSymbol = submapInfo.getMapTreeSymbol(intAttribute(e, "symbolId"));
                if (null != mapTreeSymbol)
                {
                    mapTreeSymbol.setPosition(intAttribute(e, "x"), intAttribute(e, "y"));
                    mapTreeSymbol.setPlacementType(intAttribute(e, "placementType"));
                }
            }
        }
        catch (IOException e)
        {
            LOG.error("refreshCurrentNodePositions", e);
        }
        submapInfo.setLayoutAppearanceCount(layoutAppearanceCount);
    }

    private static int intAttribute(Element element, String name)
    {
        return Integer.parseInt(element.getAttribute(name));
    }

    public MapSymbol getCachedMapSymbol(int symbolId, int submapId)
    {
        SubmapInfo submapInfo = getCachedSubmapInfo(submapId);
        return (null == submapInfo) ? null : submapInfo.getMapSymbol(symbolId);
    }

    public MapTreeSymbol getCachedMapTreeSymbol(int symbolId, int submapId)
    {
        SubmapInfo submapInfo = getCachedSubmapInfo(submapId);
        return (null == submapInfo) ? null : submapInfo.getMapTreeSymbol(symbolId);
    }

    /**
     * The node symbols, and the connection symbols that open a submap, of the submap, by label.
     */
    public MapSymbol[] getSubmapTreeSymbolsSortedByLabel(int submapId)
    {
        SubmapInfo submapInfo = getSubmapInfo(submapId);
        return (null == submapInfo) ? new MapSymbol[0]
                                    : submapInfo.sortSymbolsByLabel(submapInfo.getMapTreeAndMetaConnSymbols());
    }

    /**
     * A symbol of a subnet that opens the submap stands for the submap's network.
     */
    public void setParentNetworkSymbolIfNeeded(SubmapInfo submapInfo, MapTreeSymbol mapTreeSymbol)
    {
        if (null != mapTreeSymbol && mapTreeSymbol.isSubnetSymbol())
            submapInfo.setParentNetworkSymbol(mapTreeSymbol);
    }

    /**
     * @return the ids of the symbols from the root submap down to the node, or null on failure
     */
    public Integer[] getNodeParentPath(String hostnameOrIPAddress)
    {
        return getSymbolPath("getNodeParentPath", "&hostnameOrIPAddress=" + encodeTwice(hostnameOrIPAddress));
    }

    /**
     * @return the ids of the symbols from the root submap down to the symbol, or null on failure
     */
    public Integer[] getSymbolParentPath(int symbolId, int submapId)
    {
        return getSymbolPath("getSymbolParentPath", "&symbolId=" + symbolId + "&submapId=" + submapId);
    }

    private Integer[] getSymbolPath(String command, String parameters)
    {
        try
        {
            List ids = getElementTexts(command, parameters, "SymbolId");
            Integer[] path = new Integer[ids.size()];
            for (int i = 0; i < path.length; i++)
                path[i] = Integer.valueOf((String) ids.get(i));
            return path;
        }
        catch (IOException e)
        {
            LOG.error(command, e);
            return null;
        }
    }

    /**
     * Fetches the submaps along the path, from the root submap down to the submap holding its last
     * symbol.
     *
     * @return false if one of them cannot be fetched
     */
    public boolean cacheParentPathSubmaps(Integer[] symbolPath)
    {
        int submapId = 1;
        for (int i = 0; i < symbolPath.length && 0 != submapId; i++)
        {
            SubmapInfo submapInfo = getSubmapInfo(submapId);
            MapSymbol mapSymbol = (null == submapInfo) ? null : submapInfo.getMapSymbol(symbolPath[i].intValue());
            if (null == mapSymbol)
                return false;
            submapId = mapSymbol.getChildSubmapId();
        }
        return true;
    }

    /**
     * @param categoryIndex 0 object name, 1 host name, 2 IP address
     * @param matchByIndex 0 exactly, 1 with wildcards, 2 as a regular expression
     * @return null if the search fails
     */
    public FoundSymbolsTableData getFoundSymbolsTableData(int categoryIndex, int matchByIndex, String target)
    {
        return getFoundSymbols("getMatchingSymbols", "&queryCategoryType=" + categoryIndex
                               + "&queryMatchType=" + matchByIndex + "&queryString=" + encodeTwice(target));
    }

    /**
     * The other symbols of the symbol's object; none if they cannot be fetched.
     */
    public FoundSymbolsTableData getOtherSymbols(int symbolId, int objectId)
    {
        FoundSymbolsTableData found = getFoundSymbols("getOtherSymbols", "&symbolId=" + symbolId + "&objectId=" + objectId);
        return (null == found) ? new FoundSymbolsTableData() : found;
    }

    private FoundSymbolsTableData getFoundSymbols(String command, String parameters)
    {
        try
        {
            NodeList elements = get(command, parameters).getElementsByTagName("FoundSymbol");
            FoundSymbolsTableData found = new FoundSymbolsTableData();
            for (int i = 0; i < elements.getLength(); i++)
            {
                Element e = (Element) elements.item(i);
                found.addFoundSymbolInfo(new FoundSymbolInfo(e.getAttribute("symbolLabel"), e.getAttribute("submapName"),
                    e.getAttribute("objectSelectionName"), intAttribute(e, "objectId"), intAttribute(e, "symbolId"),
                    intAttribute(e, "submapId"), e.getAttribute("type"), e.getAttribute("subtype"),
                    intAttribute(e, "symbolStatus")));
            }
            return found;
        }
        catch (IOException e)
        {
            LOG.error(command, e);
            return null;
        }
    }

    /**
     * The names of the map's property sets; none if they cannot be fetched.
     */
    public List getPropertyTableViewNames()
    {
        return getTexts("getPropertySetNames", "", "PropertySetName");
    }

    /**
     * The column names of the property set; none if they cannot be fetched.
     */
    public List getPropertyTableColumnNames(int propertySetIndex)
    {
        return getTexts("getPropertySetColumnNames", "&propertySetIndex=" + propertySetIndex, "ColumnName");
    }

    private List getTexts(String command, String parameters, String name)
    {
        try
        {
            return getElementTexts(command, parameters, name);
        }
        catch (IOException e)
        {
            LOG.error(command, e);
            return new ArrayList();
        }
    }

    /**
     * Fetches the cells of the property set for the visible symbols of the submap on a thread of its
     * own, which hands each row to the listener and ends the transaction.
     */
    public void addVisibleRowCellValues(RowChangeListener rowChangeListener, int propertySetIndex, int numColumns,
                                        SubmapInfo submapInfo, String progressMessage)
    {
        new PropertyTableThread(this, submapInfo, propertySetIndex, numColumns, submapInfo.getVisibleMapTreeSymbols(),
                                rowChangeListener, progressMessage,
                                SubmapExplorerResourceBundle.getLocalizedString("com.syrerio.netview.displayName")).start();
    }
}
