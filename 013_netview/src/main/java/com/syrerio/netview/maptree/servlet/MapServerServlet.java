/*
 * Serves map queries and commands over HTTP by picking a map connection for each request and
 * dispatching on the request path to a MapConnection method. init builds one MapServer and a
 * ScopeManager bound to it, then turns on scope updates for the configured scope map. Both objects
 * are kept in fields and shared by every request. For each request, doGet chooses the connection
 * from the mapPort, mapName or default map name and parses the parameters that path needs. The
 * connection then either fills an XML buffer, which is written at the end, or streams its output
 * straight to the UTF-8 writer. doPost simply calls doGet.
 */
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

public class MapServerServlet extends NetViewHttpServlet implements MapServerConstants
{
   /**
    * Fallback that init uses when the servlet config has no defaultMapName parameter.
    */
   private String DEFAULT_MAP_NAME = "default";
   /**
    * Fallback that init uses when the servlet config has no scopeMapName parameter.
    */
   private String SCOPE_MAP_NAME = "default";
   /**
    * Created once in init and shared by all requests; every map connection is looked up through
    * it.
    */
   private MapServer mapServer;
   /**
    * Built on mapServer in init and handed to the scope-aware connection calls.
    */
   private ScopeManager scopeManager;
   private String defaultMapName;
   private String scopeMapName;
   private boolean doUseNetviewdForScopeMap;

   public String getServletInfo()
   {
      return "Spews XML content for OVw map information.";
   }

   /**
    * Returns the named init parameter, or defaultValue when the config has no such parameter; an
    * empty string is returned as is and is not replaced.
    */
   private String getInitParamValue(ServletConfig config,
                                    String paramName,
                                    String defaultValue)
   {
      String val = config.getInitParameter(paramName);
      if (null == val) {
         val = defaultValue;
      }
      return val;
   }

   public void init(ServletConfig config) throws ServletException
   {
      // Passes the config up to the base servlet before any of this servlet's own setup runs.
      super.init(config);
      defaultMapName = getInitParamValue(config, "defaultMapName", DEFAULT_MAP_NAME);
      scopeMapName = getInitParamValue(config, "scopeMapName", SCOPE_MAP_NAME);
      // Boolean.valueOf yields true only for "true" in any letter case, so any other value,
      // including the "False" default, gives false.
      doUseNetviewdForScopeMap = Boolean.valueOf(getInitParamValue(config, "doUseNetviewdForScopeMap", "False")).booleanValue();
      // Out-of-scope interfaces stay hidden unless the init parameter is present; once it is
      // present, only "true" in any case keeps hiding on, so a value such as "yes" turns it off.
      boolean doHideOutOfScopeInterfaces = true;
      String _doHideOutOfScopeInterfaces = config.getInitParameter("doHideOutOfScopeInterfaces");
      if (null != _doHideOutOfScopeInterfaces) {
         doHideOutOfScopeInterfaces = Boolean.valueOf(_doHideOutOfScopeInterfaces).booleanValue();
      }
      // The order matters: the ScopeManager is built on the MapServer, and enabling scope updates
      // needs both, so the server must exist first.
      mapServer = MapServer.createInstance();
      scopeManager = ScopeManager.createInstance(mapServer);
      mapServer.enableScopeUpdates(scopeMapName, scopeManager, doHideOutOfScopeInterfaces);
   }

   /**
    * Chooses the connection for a request: a mapPort parameter wins over mapName, and with neither
    * the configured defaultMapName is used. doGet checks the result for null and runs no command
    * when it is null.
    */
   private MapConnection getMapConnection(HttpServletRequest request)
   {
      MapConnection mapConnection = null;
      String mapName = request.getParameter("mapName");
      String mapPortString = request.getParameter("mapPort");
      if (LOG.isDebugEnabled()) {
         LOG.debug("getMapConnection assignments:" +
                   "\n mapName: " + mapName +
                   "\n mapPort: " + mapPortString);
      }
      if (null != mapPortString)
      {
         // A non-numeric mapPort makes Integer.parseInt throw NumberFormatException, which
         // propagates out of the request.
         mapConnection = mapServer.getMapConnection(Integer.parseInt(mapPortString));
      }
      else if (null != mapName)
      {
         mapConnection = mapServer.getMapConnection(mapName);
      }
      else /* neither parameter given: use the default map */
      {
         mapConnection = mapServer.getMapConnection(defaultMapName);
      }
      return mapConnection;
   }

   /* Splits the parameter into names separated by spaces; a name may be enclosed in double quotes. */
   private List getRootObjectSelectionNames(HttpServletRequest request,
                                            String paramName) {
      // Reads the rootObjectSelectionNames request parameter and treats an absent one as an empty
      // string, which yields an empty list.
      String _fromOutOfScopeParams = request.getParameter("rootObjectSelectionNames");
      if (null == _fromOutOfScopeParams) {
         _fromOutOfScopeParams = "";
      }
      List paramList = new ArrayList();
      StringBuffer currElem = new StringBuffer();
      int lastIndex;
      int currIndex = 0;
      int elemStart;
      boolean inQuotedElem = false;
      boolean doAppendElem = false;
      lastIndex = _fromOutOfScopeParams.length();
      // Skips leading spaces; an opening quote then switches to quoted mode, so that elemStart
      // points at the first character of the first name.
      while (currIndex < lastIndex && _fromOutOfScopeParams.charAt(currIndex) == ' ') {
         currIndex++;
      }
      if (currIndex < lastIndex && _fromOutOfScopeParams.charAt(currIndex) == '\"') {
         inQuotedElem = true;
         currIndex++;
      }
      elemStart = currIndex;
      // Scans one character at a time. In quoted mode only a closing quote ends a name, so spaces
      // inside quotes are kept. In plain mode a space ends a name, and so does the last character
      // of the string. For the value a "b c" d with a leading space, the list becomes a, then b c,
      // then d.
      while (currIndex < lastIndex) {
         if (inQuotedElem) {
            if (_fromOutOfScopeParams.charAt(currIndex) == '\"') {
               doAppendElem = true;
            }
         } else if (_fromOutOfScopeParams.charAt(currIndex) == ' ') {
            doAppendElem = true;
         } else if (lastIndex == currIndex+1) {
            doAppendElem = true;
            currIndex++;
         }
         if (doAppendElem) {
            doAppendElem = false;
            // The substring runs from elemStart up to but not including the terminating space or
            // quote.
            currElem.append(_fromOutOfScopeParams.substring(elemStart, currIndex));
            paramList.add(currElem.toString());
            currElem = new StringBuffer();
            // Steps over the closing quote before skipping the spaces that separate names.
            if (inQuotedElem) {
               currIndex++;
            }
            while (currIndex < lastIndex && _fromOutOfScopeParams.charAt(currIndex) == ' ') {
               currIndex++;
            }
            // The first character of the next name decides its mode, and elemStart then marks
            // where that name begins.
            if (currIndex < lastIndex && _fromOutOfScopeParams.charAt(currIndex) == '\"') {
               currIndex++;
               inQuotedElem = true;
            } else {
               inQuotedElem = false;
            }
            elemStart = currIndex;
         } else {
            currIndex++;
         }
      }
      // A quoted name with no closing quote never reaches an append, so it is left out of the
      // list.
      return paramList;
   }

   /**
    * Gathers every value of the parameter, joins them with spaces and splits on whitespace, so
    * objectId=1 2 together with objectId=3 yields {1, 2, 3}. Returns null when the parameter is
    * absent or any token is not an integer. Returns an empty array when the values hold only
    * whitespace.
    */
   private int[] getIntParamArray(HttpServletRequest request, String paramName) {
      int[] intParams = null;
      String[] paramArray = request.getParameterValues(paramName);
      if (null != paramArray) {
         StringBuffer paramString = new StringBuffer();
         paramString.append(paramArray[0]);
         for (int i=1; i<paramArray.length; i++) {
            paramString.append(" " + paramArray[i]);
         }
         StringTokenizer toker = new StringTokenizer(paramString.toString());
         intParams = new int[toker.countTokens()];
         for (int i=0; i<intParams.length; i++) {
            try {
               intParams[i] = Integer.parseInt(toker.nextToken());
            } catch (NumberFormatException e) {
               return null;
            }
         }
      }
      return intParams;
   }
   
   /**
    * Logs the path info and every query parameter at debug level. A parameter with several values
    * is listed once per value with its index, for example objectId[0] and objectId[1]. doGet calls
    * it only when debug logging is enabled.
    */
   private void logRequest(HttpServletRequest request) {
      LOG.debug("The pathInfo is: " + request.getPathInfo());
      String paramName;
      StringBuffer requestInfo = new StringBuffer();
      Enumeration parameterNames = request.getParameterNames();
      while (parameterNames.hasMoreElements()) {
         paramName = (String) parameterNames.nextElement();
         String paramValues[] = request.getParameterValues(paramName);
         if (paramValues.length == 1) {
            requestInfo.append("\n " + paramName + ": " + paramValues[0]);
         } else {
            for (int i = 0; i < paramValues.length; i++) {
               requestInfo.append("\n " + paramName + '[' + i + "]: " +
                                  paramValues[i]);
            }
         }
      }
      // The parameter header line is logged only if at least one parameter was found.
      if (requestInfo.length() > 0) {
         LOG.debug(" and the query params are:" + requestInfo.toString());
      }
   }


   public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
   {
      // Tags the log context with user@host for this request; the finally block pops it, so it is
      // cleared even when a handler throws.
      NDC.push(request.getUserPrincipal().getName() + "@" + request.getRemoteHost());
      try {
      response.setContentType("text/plain");
      response.setHeader("Transfer-Encoding", "identity");
      ServletOutputStream out = response.getOutputStream();
      OutputStreamWriter oswriter = new OutputStreamWriter(out, "UTF8");
      // Every buffered reply starts with an XML declaration. If the connection is null, there is
      // no path info or no path matches, that declaration alone is sent.
      XMLBuffer xmlDoc =  new XMLBuffer();
      xmlDoc.appendXMLDecl();
      // Stays true for commands that fill xmlDoc. Streaming commands clear it so that the buffer
      // is not written again after their output.
      boolean doBufferApproach = true;
      MapConnection conn = getMapConnection(request);
      String pathInfo = request.getPathInfo();
      if (LOG.isDebugEnabled()) {
         logRequest(request);
      }
      // The same principal already tagged the log context above; here it is cast to UserPrincipal
      // for the connection calls.
      UserPrincipal userPrincipal = (UserPrincipal)
         request.getUserPrincipal();
      WebConsoleClient webClient =
         ClientList.getInstance().getWebConsoleClient(request);
      if (LOG.isDebugEnabled()) {
         LOG.debug("doGet assignments:" +
                   "\n userPrincipal: " + userPrincipal +
                   "\n webConsoleClient: " + webClient);
      }
      /*  determine the type of command and handle it appropriately */
      if (null != conn && null != pathInfo)
      {
         // Each branch parses its own parameters. A missing or non-numeric integer parameter makes
         // Integer.parseInt throw NumberFormatException before the connection is called.
         if (pathInfo.equals("/getSubmapSymbols"))
         {
            int submapId = Integer.parseInt(request.getParameter("submapId"));
            // Symbols are streamed straight to the writer, so the declaration buffered in xmlDoc
            // is never sent for this command.
            doBufferApproach = false;
            conn.getSubmapSymbols(userPrincipal, scopeManager, webClient, oswriter, submapId);
         }
         else if (pathInfo.equals("/getMapInfo"))
         {
            conn.getMapInfo(userPrincipal, webClient, xmlDoc);
         }
         else if (pathInfo.equals("/getCurrentNodePositions"))
         {
            int submapId = Integer.parseInt(request.getParameter("submapId"));
            conn.getCurrentNodePositions(userPrincipal, webClient, xmlDoc, submapId);
         }
         else if (pathInfo.equals("/setAcknowledgeState"))
         {
            boolean doAcknowledge = Boolean.valueOf(request.getParameter("doAcknowledge")).booleanValue();
            // objectIds is null when no id was sent or any id is not an integer; it is passed on
            // as is.
            int objectIds[] = getIntParamArray(request, "objectId");
            conn.setAcknowledgeState(userPrincipal, scopeManager, webClient, xmlDoc, doAcknowledge, objectIds);
         }
         else if (pathInfo.equals("/setManageState"))
         {
            boolean doManage = Boolean.valueOf(request.getParameter("doManage")).booleanValue();
            int objectIds[] = getIntParamArray(request, "objectId");
            conn.setManageState(userPrincipal, scopeManager, webClient, xmlDoc, doManage, objectIds);
         }
         else if (pathInfo.equals("/getMatchingSymbols"))
         {
            int queryCategoryType = Integer.parseInt(request.getParameter("queryCategoryType"));
            int queryMatchType = Integer.parseInt(request.getParameter("queryMatchType"));
            // This path decodes the query string with URLUTF8Converter.decode, while the InScope
            // path below passes the raw parameter value.
            String queryString = URLUTF8Converter.decode(
                request.getParameter("queryString"));
            conn.getMatchingSymbols(userPrincipal, scopeManager, webClient, xmlDoc, queryCategoryType, queryMatchType, queryString);
         }
         else if (pathInfo.equals("/getMatchingSymbolsInScope"))
         {
            int queryCategoryType = Integer.parseInt(request.getParameter("queryCategoryType"));
            int queryMatchType = Integer.parseInt(request.getParameter("queryMatchType"));
            String queryString = request.getParameter("queryString");
            // Root object names, parsed from a space-separated list that may use quoted names, are
            // passed to the connection along with the query.
            List rootObjSelNames = getRootObjectSelectionNames(
                request, "rootObjectSelectionNames");
            conn.getMatchingSymbolsInScope(userPrincipal, scopeManager, webClient, xmlDoc, queryCategoryType,
                                           queryMatchType, queryString, rootObjSelNames);
         }
         else if (pathInfo.equals("/getOtherSymbols"))
         {
            int symbolId= Integer.parseInt(request.getParameter("symbolId"));
            int objectId= Integer.parseInt(request.getParameter("objectId"));
            conn.getOtherSymbols(userPrincipal, scopeManager, webClient, xmlDoc, symbolId, objectId);
         }
         else if (pathInfo.equals("/getOtherSymbolsInScope"))
         {
            int symbolId= Integer.parseInt(request.getParameter("symbolId"));
            int objectId= Integer.parseInt(request.getParameter("objectId"));
            List rootObjSelNames = getRootObjectSelectionNames(
                request, "rootObjectSelectionNames");
            conn.getOtherSymbolsInScope(userPrincipal, webClient, xmlDoc, symbolId, objectId, rootObjSelNames);
         }
         else if (pathInfo.equals("/getSymbolParentPath"))
         {
            int symbolId= Integer.parseInt(request.getParameter("symbolId"));
            int submapId= Integer.parseInt(request.getParameter("submapId"));
            conn.getSymbolParentPath(userPrincipal, scopeManager, webClient, xmlDoc, symbolId, submapId);
         }
         else if (pathInfo.equals("/getSymbolParentPathInScope"))
         {
            int symbolId= Integer.parseInt(request.getParameter("symbolId"));
            int submapId= Integer.parseInt(request.getParameter("submapId"));
            List rootObjSelName = getRootObjectSelectionNames(
                request, "rootObjectSelectionNames");
            conn.getSymbolParentPathInScope(userPrincipal, webClient, xmlDoc, symbolId, submapId, rootObjSelName);
         }
         else if (pathInfo.equals("/getNodeParentPath"))
         {
            String hostnameOrIPAddress = URLUTF8Converter.decode(
                request.getParameter("hostnameOrIPAddress"));
            conn.getNodeParentPath(userPrincipal, scopeManager, webClient, xmlDoc, hostnameOrIPAddress);
         }
         else if (pathInfo.equals("/getNodeParentPathInScope"))
         {
            String hostnameOrIPAddress = request.getParameter("hostnameOrIPAddress");
            conn.getNodeParentPathInScope(userPrincipal, webClient, xmlDoc, hostnameOrIPAddress,
                getRootObjectSelectionNames(request, "rootObjectSelectionNames"));
         }
         else if (pathInfo.equals("/getSymbols"))
         {
            conn.getSymbols(userPrincipal, webClient, xmlDoc, 
                getRootObjectSelectionNames(request, "rootObjectSelectionNames"));
         }
         else if (pathInfo.equals("/getPropertySetNames"))
         {
            conn.getPropertySetNames(userPrincipal, webClient, xmlDoc);
         }
         else if (pathInfo.equals("/getPropertySetColumnNames"))
         {
            int propertySetIndex= Integer.parseInt(
                  request.getParameter("propertySetIndex"));
            conn.getPropertySetColumnNames(userPrincipal, webClient, xmlDoc, propertySetIndex);
         }
         else if (pathInfo.equals("/getPropertySetInfo"))
         {
            conn.getPropertySetInfo(userPrincipal, webClient, xmlDoc);
         }
         else if (pathInfo.equals("/getPropertySetCellData"))
         {
            int propertySetIndex =
                Integer.parseInt(request.getParameter("propertySetIndex"));
            int submapId = Integer.parseInt(request.getParameter("submapId"));
            int[] symbolIds = getIntParamArray(request, "symbolId");
            int[] objectIds = getIntParamArray(request, "objectId");
            // Stays -1 when no propertySetDataId parameter is sent.
            int propertyDataId = -1;
            String _propertyDataId = request.getParameter("propertySetDataId");
            if (null!= _propertyDataId) {
              propertyDataId = Integer.parseInt(_propertyDataId);
            }
            /* The cell data is written straight to the writer, so the
             *  XML declaration has to be written out first. */
            oswriter.write(xmlDoc.toString());
            if (null != symbolIds && !(submapId<=0) && (0<=propertySetIndex)) {
              /*  skip the call when symbol ids are missing or the
               *  submap id or property set index is out of range */
               conn.getPropertySetCellData(userPrincipal, scopeManager, webClient,
                   oswriter,
                   propertySetIndex, submapId, symbolIds, objectIds, propertyDataId);
            }
            // Cleared even when the call was skipped, so in that case the reply is only the XML
            // declaration written above.
            doBufferApproach = false;
         }
         else if (pathInfo.equals("/cancelGetPropertySetCellData"))
         {
            // The connection gets only the id and no buffer here, so the reply is the bare XML
            // declaration.
            conn.cancelGetPropertySetCellData(userPrincipal, webClient,
                    Integer.parseInt(request.getParameter("propertySetDataId")));
         }
         else if (pathInfo.equals("/addClient"))
         {
            // The client found by ClientList for this request is registered with, or removed from,
            // the connection; neither call is given the buffer, so the reply carries only the
            // declaration.
            conn.addClient(webClient);
         }
         else if (pathInfo.equals("/removeClient"))
         {
            conn.removeClient(webClient);
         }
         else if (pathInfo.equals("/listClients"))
         {
            conn.listClients(xmlDoc);
         }
      }
      // Buffered commands are written once here; the writer is flushed and closed on both the
      // buffered and the streaming path.
      if (doBufferApproach) {
         oswriter.write(xmlDoc.toString());
      }
      oswriter.flush();
      oswriter.close();
      } finally {
         NDC.pop();
      }
   }

   /**
    * POST requests go through the same dispatch as GET.
    */
   public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
   {
      doGet(request, response);
   }

   /**
    * Shared logger for request and parameter tracing.
    */
   static final Category LOG = Category.getInstance(MapServerServlet.class.getName());
}
