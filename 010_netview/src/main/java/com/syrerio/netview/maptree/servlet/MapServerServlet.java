package com.syrerio.netview.maptree.servlet;

import com.syrerio.netview.auth.server.UserPrincipal;
import com.syrerio.netview.http.server.NetViewHttpServlet;
import com.syrerio.netview.maptree.MapServerConstants;
import com.syrerio.netview.scope.webapp.ScopeManager;
import com.syrerio.netview.server.ClientList;
import com.syrerio.netview.server.WebConsoleClient;
import com.syrerio.netview.util.URLUTF8Converter;
import com.syrerio.netview.xml.XMLBuffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.log4j.NDC;

/**
 * This class is called to get XML output for one of the methods specified by the request path
 * info <br>
 * <br>
 * It returns a text/plain document written in UTF-8 that contains an XML document with content
 * depending on the path info and the values of the input query parameters.
 * <p>
 * The map connection is selected by the following optional query parameters
 * <ul>
 * <li>mapPort - is the port of the map server to connect to</li>
 * <li>mapName - is the name of the NetView map to connect to, used if mapPort is absent; default
 * is the <i>defaultMapName</i> init parameter</li>
 * </ul>
 * The following path infos are handled
 * <ul>
 * <li>getSubmapSymbols - retrieves the map symbols in the submap identified by submapId
 * <ul>
 * <li>submapId - is the value of the OVw submap identifier to get symbols for</li>
 * </ul>
 * </li>
 * <li>getMapInfo - retrieves map state information</li>
 * <li>getCurrentNodePositions - retrieves the node symbol positions in the submap identified by
 * submapId
 * <ul>
 * <li>submapId - is the value of the OVw submap identifier to get positions for</li>
 * </ul>
 * </li>
 * <li>setAcknowledgeState - sets the acknowledge state, given by doAcknowledge, of the objects
 * identified by objectId</li>
 * <li>setManageState - sets the manage state, given by doManage, of the objects identified by
 * objectId</li>
 * <li>getMatchingSymbols, getMatchingSymbolsInScope - retrieve symbols that match the specified
 * criteria
 * <ul>
 * <li>queryString - is the string to match</li>
 * <li>queryCategoryType - is an integer indicator of the information to return</li>
 * <li>queryMatchType - is an integer indicator of how to match</li>
 * <li>rootObjectSelectionNames - (InScope only) is a space separated list of object names,
 * optionally in double quotes, used as the starting points for symbol scoping</li>
 * </ul>
 * </li>
 * <li>getOtherSymbols, getOtherSymbolsInScope - retrieve symbols related to the symbol identified
 * by the symbolId and objectId parameters</li>
 * <li>getSymbolParentPath, getSymbolParentPathInScope - retrieve the path of parent symbols for
 * the symbol identifed by symbolId within the submap identified by submapId</li>
 * <li>getNodeParentPath, getNodeParentPathInScope - retrieve the path of parent symbols for the
 * node identified by hostnameOrIPAddress</li>
 * <li>getSymbols - retrieves the symbols starting from the objects named in
 * rootObjectSelectionNames</li>
 * <li>getPropertySetNames - retrieves the property set names of the map</li>
 * <li>getPropertySetColumnNames - retrieves the column names of the property set identified by
 * propertySetIndex</li>
 * <li>getPropertySetInfo - retrieves the property set information of the map</li>
 * <li>getPropertySetCellData - retrieves the property cell data for the symbolId / objectId lists
 * in the submap identified by submapId and the property set identified by propertySetIndex;
 * propertySetDataId is optional</li>
 * <li>cancelGetPropertySetCellData - cancels the request identified by propertySetDataId</li>
 * <li>addClient, removeClient, listClients - manage the web console clients of the map
 * connection</li>
 * </ul>
 * </p>
 * 
 * @see com.syrerio.netview.maptree.servlet.MapServer
 */
public class MapServerServlet extends NetViewHttpServlet implements MapServerConstants {

    /**
     * Fallbacks used when the defaultMapName and scopeMapName init-params are absent.
     */
    private String DEFAULT_MAP_NAME = "default"; //$NON-NLS-1$
    private String SCOPE_MAP_NAME   = "default"; //$NON-NLS-1$

    private MapServer   mapServer;
    private ScopeManager scopeManager;

    private String defaultMapName;
    private String scopeMapName;

    static Class mapServerServletClass;

    /**
     * Logger named by the fully qualified class name, looked up once through classForName.
     */
    static final Category LOG = Category.getInstance((mapServerServletClass == null ? (mapServerServletClass = classForName("com.syrerio.netview.maptree.servlet.MapServerServlet")) : mapServerServletClass).getName()); //$NON-NLS-1$

    /**
     * Returns a short description of this servlet.
     */
    public String getServletInfo() {
        return "Spews XML content for OVw map information."; //$NON-NLS-1$
    }

    /**
     * The default is used only when the parameter is absent. An empty value is returned as is.
     */
    private String getInitParamValue(ServletConfig config, String name, String dflt) {
        String s = config.getInitParameter(name);
        if (null == s) {
            return dflt;
        } else {
            return s;
        }
    }

    /**
     * Order matters. ScopeManager.createInstance takes the MapServer, and enableScopeUpdates needs
     * the ScopeManager, so it runs last.
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);

        // Read MapServerServlet specific init-params
        this.defaultMapName = getInitParamValue(config, "defaultMapName",
                this.DEFAULT_MAP_NAME); //$NON-NLS-1$
        this.scopeMapName = getInitParamValue(config, "scopeMapName", //$NON-NLS-1$
                this.SCOPE_MAP_NAME);

        // Hiding defaults to on. Boolean.valueOf returns true only for "true" in any case, so any
        // other given value turns it off.
        boolean doHideOutOfScope = true;
        String sDoHideOutOfScope = config.getInitParameter("doHideOutOfScopeInterfaces"); //$NON-NLS-1$
        if (null != sDoHideOutOfScope) {
            doHideOutOfScope = Boolean.valueOf(sDoHideOutOfScope).booleanValue();
        }

        // Set up the MapServer and ScopeManager for the per servlet/web-application MapServer session 
        this.mapServer = MapServer.createInstance();
        this.scopeManager = ScopeManager.createInstance(this.mapServer);

        // Now that the ScopeManager has been initialized, it can be used in conjunction with other
        // map dependent servlets to maintain scoping
        this.mapServer.enableScopeUpdates(this.scopeMapName, this.scopeManager,
                doHideOutOfScope);
    }

    /**
     * mapPort takes precedence over mapName. defaultMapName is used when both are absent. A
     * non-numeric mapPort throws NumberFormatException.
     */
    private MapConnection getMapConnection(HttpServletRequest request) {
        MapConnection mapConnection = null;
        String mapName = null;
        String mapPort = null;

        // Both parameters are optional
        if (null != request.getParameter("mapName")) { //$NON-NLS-1$
            mapName = request.getParameter("mapName"); //$NON-NLS-1$
        }
        if (null != request.getParameter("mapPort")) { //$NON-NLS-1$
            mapPort = request.getParameter("mapPort"); //$NON-NLS-1$
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("getMapConnection assignments:" + "\n mapName: " + mapName + "\n mapPort: "
                    + mapPort);
        }

        if (null != mapPort) {
            mapConnection = this.mapServer.getMapConnection(Integer.parseInt(mapPort));
        } else if (null != mapName) {
            mapConnection = this.mapServer.getMapConnection(mapName);
        } else {
            mapConnection = this.mapServer.getMapConnection(this.defaultMapName);
        }
        return mapConnection;
    }

    /**
     * Splits on spaces, and a name in double quotes may contain spaces. Example: a "b c" d gives
     * [a, b c, d]. An empty or all-space value gives an empty list. "" gives an empty name. A
     * quoted name with no closing quote is dropped.
     */
    private List getRootObjectSelectionNames(HttpServletRequest request, String rootObjectSelName) {
        String rootObjectSel = request.getParameter("rootObjectSelectionNames");
        List ret = new ArrayList();
        StringBuffer sb = new StringBuffer();
        int i=0, start;
        boolean inquote = false;
        int rootObjectSelLen = rootObjectSel.length();
        while (i<rootObjectSelLen && rootObjectSel.charAt(i) == ' ')
            i++;
        // The first token may open with a quote. Later tokens are checked after each split.
        if (i<rootObjectSelLen && rootObjectSel.charAt(i) == '\"') {
            inquote = true;
            i++;
        }
        start = i;
        for (; i<rootObjectSelLen;) {
            boolean gettoken = false;
            if (inquote) {
                if (rootObjectSel.charAt(i) == '\"') {
                    gettoken = true;
                }
            } else {
                if (rootObjectSel.charAt(i) == ' ') {
                    gettoken = true;
                } else if (rootObjectSelLen==i+1) {
                    gettoken = true;
                    i++;
                }
            }
            if (gettoken) {
                ret.add(rootObjectSel.substring(start, i));
                // Skips the closing quote before looking for the next token.
                if (inquote)
                    i++;
                while (i<rootObjectSelLen && rootObjectSel.charAt(i) == ' ')
                    i++;
                if (i<rootObjectSelLen && rootObjectSel.charAt(i) == '\"') {
                    inquote = true;
                    i++;
                } else
                    inquote=false;
                // The next token starts at the current position
                start=i;
            } else {
                i++;
            }
        }
        return ret;
    }    
    
    /**
     * Returns null when the parameter is absent or any token is not an integer; the whole array is
     * discarded then. An empty value gives a zero-length array.
     */
    private int[] getIntParamArray(HttpServletRequest request, String parmName) {
        int[] array = null;

        String[] values = request.getParameterValues(parmName);
        if (null != values)
        {
            StringBuffer sb = new StringBuffer();
            // Repeated parameters are joined with spaces and split again. objectId=1&objectId=2
            // and objectId=1 2 both give [1, 2].
            sb.append(values[0]);
            for (int i = 1; i < values.length; i++) {
                // Reconstruct the original string array, and cross
                // your fingers re UTF-8 string tokenizing
                sb.append(' ').append(values[i]);
            }
            // The default delimiters are space, tab, newline, carriage return and form feed.
            StringTokenizer st = new StringTokenizer(sb.toString());

            array = new int[st.countTokens()];

            try {
                for (int i = 0; i < array.length; i++) {
                    array[i] = Integer.parseInt(st.nextToken());
                }
            } catch (NumberFormatException nfe) {
                array = null;
            }
        }
        return array;
    }

    /**
     * Debug only. A multi-valued parameter is logged once per value with an index, for example
     * objectId[0].
     */
    private void logRequest(HttpServletRequest request) {
        LOG.debug("The pathInfo is: " + request.getPathInfo()); //$NON-NLS-1$

        StringBuffer sb = new StringBuffer();
        for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
            String paramName = (String) e.nextElement();
            String[] paramValues = request.getParameterValues(paramName);
            if (paramValues.length == 1) {
                sb.append("\n ").append(paramName).append(": ").append(paramValues[0]); //$NON-NLS-1$
            } else {
                for (int i = 0; i < paramValues.length; i++) {
                    sb.append("\n ").append(paramName).append("[").append(i).append("]: ").append(paramValues[i]); //$NON-NLS-1$
                }
            }
        }

        // Nothing is logged when the request has no parameters.
        if (sb.length() > 0) {
            LOG.debug(" and the query params are:" + sb.toString()); //$NON-NLS-1$
        }
    }

    /**
     * Pushes user@host onto the log context of this thread. The pop at the end must stay paired
     * with this push.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        // Set up the push the calling username and the remote host (name or address) to the NDC stack for logging
        NDC.push(request.getUserPrincipal().getName() + "@" + request.getRemoteHost());
        try {

        // Set the expected output type for the returned client data
        response.setContentType("text/plain"); //$NON-NLS-1$

        // Requests that the body be sent as is rather than chunked.
        response.setHeader("Transfer-Encoding", "identity"); //$NON-NLS-1$ //$NON-NLS-2$

        // Write the response as UTF-8
        ServletOutputStream outStream = response.getOutputStream();
        // The body is encoded as UTF-8, though the content type names no charset.
        OutputStreamWriter outStreamWriter = new OutputStreamWriter(outStream,
                "UTF8");

        // Every response starts with the XML declaration, including requests with no connection,
        // no path info or an unknown path.
        XMLBuffer xbuffer = new XMLBuffer();
        xbuffer.appendXMLDecl();

        // Get the map connection referenced by the mapPort or mapName request parameter, or by
        // the defaultMapName value
        MapConnection mapConnection = this.getMapConnection(request);

        // Process the path info to determine the task to perform		
        String pathInfo = request.getPathInfo();

        // Handlers that write straight to outStreamWriter clear this. Otherwise the buffer would
        // be written a second time after their output.
        boolean doXBufferOutput = true;

        // Log incoming requests if level allows
        if (LOG.isDebugEnabled()) {
            logRequest(request);
        }

        // Get the Tivoli security authentication principal instance from the request
        UserPrincipal userPrincipal = (UserPrincipal) request.getUserPrincipal();

        // Get the web console client for this request from the ClientList
        ClientList clientList = ClientList.getInstance();
        WebConsoleClient webConsoleClient = clientList.getWebConsoleClient(request);

        if (LOG.isDebugEnabled()) {
            LOG.debug("doGet assignments:\n userPrincipal: " + userPrincipal + "\n webConsoleClient: " + webConsoleClient);
        } 
        
        // Without a connection or path info, or with an unrecognized path, the response is only
        // the XML declaration.
        if (null != mapConnection && null != pathInfo) {
            if (pathInfo.equals("/getSubmapSymbols")) //$NON-NLS-1$
            {
                // A missing or non-numeric submapId throws NumberFormatException out of doGet.
                int submapId = Integer.parseInt(request.getParameter("submapId")); //$NON-NLS-1$
                mapConnection.getSubmapSymbols(userPrincipal, this.scopeManager, webConsoleClient, outStreamWriter, submapId);

                // This method writes its own data	
                doXBufferOutput = false;
            } else if (pathInfo.equals("/getMapInfo")) //$NON-NLS-1$
            {
                // getSubmapSymbols wrote its own output, so the buffered declaration is never sent
                // for that path.
                mapConnection.getMapInfo(userPrincipal, webConsoleClient, xbuffer);
            } else if (pathInfo.equals("/getCurrentNodePositions")) //$NON-NLS-1$
            {
                int submapId = Integer.parseInt(request.getParameter("submapId")); //$NON-NLS-1$
                mapConnection.getCurrentNodePositions(userPrincipal, webConsoleClient, xbuffer, submapId);
            } else if (pathInfo.equals("/setAcknowledgeState")) //$NON-NLS-1$
            {
                // A missing doAcknowledge value reads as false.
                boolean doAcknowledge = Boolean.valueOf(request.getParameter("doAcknowledge")).booleanValue(); //$NON-NLS-1$
                // May be null when objectId is absent or not numeric. It is passed on unchanged.
                int[] symbolIdArray = this.getIntParamArray(request, "objectId"); //$NON-NLS-1$
                mapConnection.setAcknowledgeState(userPrincipal, this.scopeManager, webConsoleClient, xbuffer, doAcknowledge, symbolIdArray);
            } else if (pathInfo.equals("/setManageState")) //$NON-NLS-1$
            {
                boolean doManage = Boolean.valueOf(request.getParameter("doManage")).booleanValue(); //$NON-NLS-1$
                int[] symbolIdArray = this.getIntParamArray(request, "objectId"); //$NON-NLS-1$
                mapConnection.setManageState(userPrincipal, this.scopeManager, webConsoleClient, xbuffer, doManage, symbolIdArray);
            } else if (pathInfo.equals("/getMatchingSymbols")) //$NON-NLS-1$
            {
                int queryCategoryType = Integer.parseInt(request.getParameter("queryCategoryType")); //$NON-NLS-1$
                int queryMatchType = Integer.parseInt(request.getParameter("queryMatchType")); //$NON-NLS-1$
                // Decoded here. getMatchingSymbolsInScope passes queryString as received.
                String queryString = URLUTF8Converter.decode(request.getParameter("queryString")); //$NON-NLS-1$
                mapConnection.getMatchingSymbols(userPrincipal, this.scopeManager, webConsoleClient, xbuffer, queryCategoryType, queryMatchType, queryString);
            } else if (pathInfo.equals("/getMatchingSymbolsInScope")) //$NON-NLS-1$
            {
                int queryCategoryType = Integer.parseInt(request.getParameter("queryCategoryType")); //$NON-NLS-1$
                int queryMatchType = Integer.parseInt(request.getParameter("queryMatchType")); //$NON-NLS-1$
                // Not passed through URLUTF8Converter, unlike getMatchingSymbols.
                String queryString = request.getParameter("queryString"); //$NON-NLS-1$
                List rootObjectSelection = this.getRootObjectSelectionNames(request, "rootObjectSelectionNames");
                mapConnection.getMatchingSymbolsInScope(userPrincipal, this.scopeManager, webConsoleClient, xbuffer, queryCategoryType, queryMatchType, queryString, rootObjectSelection);
                
            } else if (pathInfo.equals("/getOtherSymbols")) //$NON-NLS-1$
            {
                int symbolId = Integer.parseInt(request.getParameter("symbolId")); //$NON-NLS-1$
                int objectId = Integer.parseInt(request.getParameter("objectId")); //$NON-NLS-1$
                mapConnection.getOtherSymbols(userPrincipal, this.scopeManager, webConsoleClient, xbuffer, symbolId, objectId);
            } else if (pathInfo.equals("/getOtherSymbolsInScope")) //$NON-NLS-1$
            {
                int symbolId = Integer.parseInt(request.getParameter("symbolId")); //$NON-NLS-1$
                int objectId = Integer.parseInt(request.getParameter("objectId")); //$NON-NLS-1$
                List rootObjectSelection = this.getRootObjectSelectionNames(request, "rootObjectSelectionNames");
                mapConnection.getOtherSymbolsInScope(userPrincipal, webConsoleClient, xbuffer, symbolId, objectId, rootObjectSelection);
            } else if (pathInfo.equals("/getSymbolParentPath")) //$NON-NLS-1$
            {
                int symbolId = Integer.parseInt(request.getParameter("symbolId")); //$NON-NLS-1$
                int submapId = Integer.parseInt(request.getParameter("submapId")); //$NON-NLS-1$
                mapConnection.getSymbolParentPath(userPrincipal, this.scopeManager, webConsoleClient, xbuffer, symbolId, submapId);
            } else if (pathInfo.equals("/getSymbolParentPathInScope")) //$NON-NLS-1$
            {
                int symbolId = Integer.parseInt(request.getParameter("symbolId")); //$NON-NLS-1$
                int submapId = Integer.parseInt(request.getParameter("submapId")); //$NON-NLS-1$
                List rootObjectSelection = this.getRootObjectSelectionNames(request, "rootObjectSelectionNames");
                mapConnection.getSymbolParentPathInScope(userPrincipal, webConsoleClient, xbuffer, symbolId, submapId, rootObjectSelection);
            } else if (pathInfo.equals("/getNodeParentPath")) //$NON-NLS-1$
            {
                // Decoded here. getNodeParentPathInScope passes hostnameOrIPAddress as received.
                String hostnameOrIPAddress = URLUTF8Converter.decode(request.getParameter("hostnameOrIPAddress")); //$NON-NLS-1$
                mapConnection.getNodeParentPath(userPrincipal, this.scopeManager, webConsoleClient, xbuffer, hostnameOrIPAddress);
            } else if (pathInfo.equals("/getNodeParentPathInScope")) //$NON-NLS-1$
            {
                String hostnameOrIPAddress = request.getParameter("hostnameOrIPAddress"); //$NON-NLS-1$
                List rootObjectSelection = this.getRootObjectSelectionNames(request, "rootObjectSelectionNames");
                mapConnection.getNodeParentPathInScope(userPrincipal, webConsoleClient, xbuffer, hostnameOrIPAddress, rootObjectSelection);
            } else if (pathInfo.equals("/getSymbols")) //$NON-NLS-1$                
            {
                List rootObjectSelection = this.getRootObjectSelectionNames(request, "rootObjectSelectionNames");
                mapConnection.getSymbols(userPrincipal, webConsoleClient, xbuffer, rootObjectSelection);
            } else if (pathInfo.equals("/getPropertySetNames")) //$NON-NLS-1$                
            {
                mapConnection.getPropertySetNames(userPrincipal, webConsoleClient, xbuffer);
            } else if (pathInfo.equals("/getPropertySetColumnNames")) //$NON-NLS-1$                
            {
                int categoryIndex = Integer.parseInt(request.getParameter("propertySetIndex")); //$NON-NLS-1$
                mapConnection.getPropertySetColumnNames(userPrincipal, webConsoleClient, xbuffer, categoryIndex);
            } else if (pathInfo.equals("/getPropertySetInfo")) //$NON-NLS-1$
            {
                mapConnection.getPropertySetInfo(userPrincipal, webConsoleClient, xbuffer);
            } else if (pathInfo.equals("/getPropertySetCellData")) //$NON-NLS-1$
            {
                int propertySetIndex = Integer.parseInt(request.getParameter("propertySetIndex")); //$NON-NLS-1$
                int submapId = Integer.parseInt(request.getParameter("submapId")); //$NON-NLS-1$
                int[] symbolIdArray = this.getIntParamArray(request, "symbolId"); //$NON-NLS-1$
                int[] objectIdArray = this.getIntParamArray(request, "objectId"); //$NON-NLS-1$
                // -1 stands for "no propertySetDataId given".
                int propertySetDataId = -1;
                String temp = request.getParameter("propertySetDataId"); //$NON-NLS-1$
                if (null != temp) propertySetDataId = Integer.parseInt(temp);

                // The declaration goes out first, because the cell data is written straight to the
                // stream after it.
                outStreamWriter.write(xbuffer.toString());

                // Cell data is fetched only with a symbolId list, a positive submapId and a
                // non-negative propertySetIndex. Otherwise the response is just the declaration.
                // objectIdArray may be null.
                if (null != symbolIdArray && submapId > 0 && propertySetIndex >= 0) {
                    mapConnection.getPropertySetCellData(userPrincipal, this.scopeManager, webConsoleClient, outStreamWriter, propertySetIndex, submapId, symbolIdArray, objectIdArray, propertySetDataId);
                }

                // The buffer has already been written above.
                doXBufferOutput = false;
            } else if (pathInfo.equals("/cancelGetPropertySetCellData")) //$NON-NLS-1$
            {
                int propertySetDataId = Integer.parseInt(request.getParameter("propertySetDataId")); //$NON-NLS-1$
                mapConnection.cancelGetPropertySetCellData(userPrincipal, webConsoleClient, propertySetDataId);
            } else if (pathInfo.equals("/addClient")) //$NON-NLS-1$
            {
                mapConnection.addClient(webConsoleClient);
            } else if (pathInfo.equals("/removeClient")) //$NON-NLS-1$
            {
                mapConnection.removeClient(webConsoleClient);
            } else if (pathInfo.equals("/listClients")) //$NON-NLS-1$
            {
                mapConnection.listClients(xbuffer);
            }
        }

        if (doXBufferOutput) {
            // Written once, after the handler has filled the buffer.
            outStreamWriter.write(xbuffer.toString());
        }

        // Flush and close the response stream on the way out
        outStreamWriter.flush();
        // Closing ends the response. Nothing may be written after this.
        outStreamWriter.close();

        } finally {
            // Removes the user@host entry pushed at the start of doGet.
            NDC.pop();
        }
    }

    // Just call doGet(request response) for all post request processing
    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // POST is handled exactly like GET. getParameter reads form-body and query parameters
        // alike.
        doGet(request, response);
    }


    /**
     * Turns ClassNotFoundException into an Error for use in the static logger initializer.
     */
    static Class classForName(String cl) {
        try {
            return Class.forName(cl);
        } catch (ClassNotFoundException cfe) {
            throw new NoClassDefFoundError(cfe.getMessage());
        }
    }    
}
