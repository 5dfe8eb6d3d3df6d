package com.syrerio.netview.tess.server;

import com.syrerio.netview.auth.server.UserPrincipal;
import com.syrerio.netview.http.server.NetViewHttpServlet;
import com.syrerio.netview.tess.TessConstants;
import com.syrerio.netview.util.URLUTF8Converter;
import com.syrerio.netview.xml.XMLBuffer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.log4j.NDC;

/**
 *  TessServlet file which comprises of <b>doGet</b> method and
 *  its supporting methods. 
 **/
public class TessServlet extends NetViewHttpServlet implements TessConstants
{
   /**
    * These are static, so every instance shares them. The init parameters clientRefreshRate and
    * clientMaxRowsDisplayed override the defaults of 5 and 500.
    */
   private static int	clientRefreshRate = 5;
   private static int 	clientMaxRowsDisplayed = 500;
   /**
    * Evaluated once at class load. Any os.name beginning with "Windows" counts as a Windows
    * server.
    */
   private static boolean os_nt = (System.getProperty( "os.name")).startsWith("Windows");
   private static boolean initFlag = false;
   static Class tessServletClass;
   static final Category LOG =
      Category.getInstance(((tessServletClass == null)
                                 ? (tessServletClass = classForName("com.syrerio.netview.tess.server.TessServlet"))
                                 : tessServletClass).getName());


   /**
    * Initialize servlet. All inits happen in this method
    *
    * @param ServletConfig 
    * @exception  ServletException
    */   
   
   public void init(ServletConfig config) throws ServletException
   {
        // initFlag is static. Once one init has finished, later init calls on any instance return
        // before super.init and read no parameters.
        if (initFlag == true) {
            return;
        }
        super.init(config);

        if (LOG.isDebugEnabled())
        {
            LOG.debug("starting TESS Servlet on os: " +
            	System.getProperty( "os.name"));
        }

        /** initial number of records to display in the webpage */
        TessCommand.setInitialToDisplay(config.getInitParameter("initialToDisplay"));

        /** max number of records to return */
        TessCommand.setMaxRecordsToShow(config.getInitParameter("maxRecordsToShow"));

        /** max query delay */
        TessCommand.setMaxQueryDelay(config.getInitParameter("maxQueryDelay"));

        /** max no of open rulesets */
        TessCommand.setMaxOpenRulesets(config.getInitParameter("maxOpenRulesets"));

        /** max cache size for trapListener thread */
        String str = config.getInitParameter("maxCacheSize");
        // A non-numeric value is logged and the previous cache size is kept. An absent parameter
        // leaves it unchanged.
        if (str != null) {
           try {
              trapListener.setMaxCacheSize(Integer.parseInt(str));
           } catch (NumberFormatException ex) {
              LOG.error("Attempting to parse 'maxCacheSize' resulted in a NumberFormatException");
           }
        }

        /** delete limit for trapListener thread */
        str = config.getInitParameter("deleteLimit");
        if (str != null) {
           try {
              trapListener.setDeleteLimit(Integer.parseInt(str));
           } catch (NumberFormatException ex) {
              LOG.error("Attempting to parse 'deleteLimit' resulted in a NumberFormatException");
           }
        }

        /** list of entries to consider "no scope" */
        TessCommand.setNoScopeList(config.getInitParameter("noScoping"));

        /** client refresh rate */
        str = config.getInitParameter("clientRefreshRate");
        // On a bad value the default of 5 stays in effect. The same holds for
        // clientMaxRowsDisplayed below, with its default of 500.
        if (str != null) {
           try {
               clientRefreshRate = Integer.parseInt(str);
           } catch (NumberFormatException ex) {
              LOG.error("Attempting to parse 'clientRefreshRate' resulted in a NumberFormatException");
           }
        }

        /** max number of rows displayed by the client */
        str = config.getInitParameter("clientMaxRowsDisplayed");
        if (str != null) {
           try {
               clientMaxRowsDisplayed = Integer.parseInt(str);
           } catch (NumberFormatException ex) {
              LOG.error("Attempting to parse 'clientMaxRowsDisplayed' resulted in a NumberFormatException");
           }
        }

        initFlag = true;
   
   } // end init


   public void destroy() {

      if (LOG.isDebugEnabled())
         LOG.debug("Entering destroy()");
   }
   
   /**
    * Process the HTTP Get request
    */
   public void doGet(HttpServletRequest reql, HttpServletResponse response)
      throws ServletException, IOException
   {  
      // The request must carry an authenticated principal. The user@host entry tags every log line
      // of this request until the pop at the end.
      NDC.push(reql.getUserPrincipal().getName() + "@" + reql.getRemoteHost());
      try {

      String respData;
      boolean sendingEvents = true;

      // Default type for all paths. /getTrapList overrides it with application/xml.
      response.setContentType("text/plain");
      ServletOutputStream outStream = response.getOutputStream();
      OutputStreamWriter osw = new OutputStreamWriter(outStream,"UTF8");

      XMLBuffer xml_buf = new XMLBuffer();
      // The XML declaration is added on every path. A null or unknown pathInfo therefore gets a
      // body with only the declaration.
      xml_buf.appendXMLDecl();

      String pathInfo = reql.getPathInfo();

      if (LOG.isDebugEnabled()) {
         LOG.debug(getRequestString(reql)); 
      }
      
      if (pathInfo != null) {
      
         if ( pathInfo.equals("/getRulesetList")) 
         {
            getRulesetList( xml_buf);
         }
         else if (pathInfo.equals("/getTrapList")) {
            // This branch writes trapd.xml straight to the response stream rather than into
            // xml_buf. ServletOutputStream.println ends each copied line with CRLF.
            response.setContentType( "application/xml");
            String slash = File.separator;
            File file = new File(slash + "usr" + slash + "OV" + slash + "www" + slash + "webapps" + slash + "netview" + slash + "WEB-INF" + slash + "trapd.xml");
            ServletOutputStream outs = response.getOutputStream();
            String line = null;
            int    cnt;
            BufferedReader in = null;
            try {
               cnt = 0;
               // The file is decoded with the platform default charset.
               in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
               while ((line = in.readLine()) != null) {
                  cnt++;
                  outs.println(line);
               }
               if (outs != null)
                  outs.close();
            } catch (IOException ex) {
               ex.printStackTrace();
               if (!response.isCommitted())
                  response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            } finally {
               if (in != null)
                  try { in.close(); } catch (IOException ex) { }
            }
            line = null;
            // The stream is closed now, so nothing more may be written to it.
            return;
         } /// -- else if -- getTrapList 
         else if ( pathInfo.equals( "/getEvents"))
         {
               // These defaults are what TessCommand receives when no filter is requested or
               // parsing stops early.
               long lastRecord = 0;
               String ruleset = null;
               boolean filterRequest = false;
               String[] nodes = null;
               int[] severities = null;
               int[] categories = null;
               int traps = 0;
               Vector traplist = null;
               String description = null;
               String afterTime = null;
               String beforeTime = null;
               boolean notTrapsOnly = true;

               try
               {
                  // Long.parseLong throws NumberFormatException on a missing or non-numeric
                  // lastRecord. The catch then leaves every later field at its default: an
                  // unfiltered query from record 0 with a null ruleset.
                  lastRecord = Long.parseLong( reql.getParameter (
                        "lastRecord"));
                  ruleset = reql.getParameter( "ruleset");
                  // Boolean.valueOf gives true only for "true" in any case. A missing doFilter
                  // means no filtering.
                  filterRequest = Boolean.valueOf( reql.getParameter(
                        "doFilter")).booleanValue();
                  if( filterRequest)
                  {
                     nodes = getStringParamArray( reql, "node");
                     severities = getIntParamArray( reql, "severity");
                     categories = getIntParamArray( reql, "category");
                     String numTrapsStr = reql.getParameter( "numTraps");
                     if( numTrapsStr != null)
                        traps = Integer.parseInt (numTrapsStr);
                     // The trap list is non-null whenever filtering is requested, even when it
                     // ends up empty.
                     traplist = new Vector( );
                     if( traps > 0)
                     {
                        notTrapsOnly = Boolean.valueOf( reql.getParameter( "includeTraps")).booleanValue();
                        String enterprises[] = reql.getParameterValues(
                              "enterprise");
                        // When the count disagrees with numTraps, every enterprise value is
                        // ignored and the trap list stays empty.
                        if( enterprises == null || enterprises.length != traps)
                        {
                           String errText = getRequestString( reql);
                           LOG.error( "doGet, inconsistent number of traps in request.\n" +
                              errText);
                        }
                        else
                           for( int i = 0;i < traps;i++)
                           {
                              // Each value must hold exactly three space-separated tokens: "1.3.6
                              // 6 12" gives oid "1.3.6", generic 6, specific 12. A non-numeric
                              // generic or specific jumps to the outer catch. Records added so far
                              // are kept, but description and the time bounds stay null.
                              StringTokenizer strenum = new StringTokenizer( enterprises[i]);
                              if (strenum.countTokens() != 3)
                              {
                                 LOG.error("doGet: Invalid enterprise argument, " + enterprises[i]);
                                 continue;
                              }

                              String oid = strenum.nextToken();
                              long generic = Long.parseLong( strenum.nextToken());
                              long specific = Long.parseLong( strenum.nextToken());
                              traplist.add(new TrapFilterRecord( oid, generic,
                                    specific));
                           }
                     }
                     description = URLUTF8Converter.decode(reql.getParameter(
                           "description"));
                     afterTime = reql.getParameter( "after");
                     beforeTime = reql.getParameter( "before");
                  }  // if filterRequest
               } catch( NumberFormatException nfe) {
                  String errText = getRequestString( reql);
                  LOG.error("Invalid doGet request: " + errText +
                        "Exception is " + nfe + "\n");
               }
      
               UserPrincipal userPrinciple = (UserPrincipal) reql.getUserPrincipal();
               TessCommand tc = new TessCommand();
               // A false result means no new events, which is answered with 204 below instead of a
               // body.
               sendingEvents = tc.execute( xml_buf, filterRequest, lastRecord,
                           userPrinciple, severities, categories, nodes, description,
                           afterTime, beforeTime, traplist, notTrapsOnly, ruleset);

         } else if (pathInfo.equals("/getMoreDescription")) {
            
            String evNum = reql.getParameter("eventNum");
            TessCommand tc = new TessCommand();
            tc.processDetailRequest(xml_buf,evNum);
         }               
      } // if pathInfo
      
      if (sendingEvents == true) {

         respData = xml_buf.toString();
         osw.write( respData);
         osw.flush();
      } else {  // send back 204 error code to man no new events
         // sendError with 204 replaces any body, so xml_buf is discarded here.
         response.sendError(HttpServletResponse.SC_NO_CONTENT);
         if (LOG.isDebugEnabled()) {
            LOG.debug("Server returned SC_NO_CONTENT, no new events");
         }
      }

      } finally {
         NDC.pop();
      }
   } // doGet

  
   /**
    * Process the HTTP POST request
    */
   public void doPost(HttpServletRequest reql, HttpServletResponse response)
      throws ServletException, IOException
   {  
      doGet(reql,response);
   }

   
   /**
    * Return a list of all the current available rulesets
    * @param xml_buf -- The buffer the ruleset list is appended to.
    */
   void getRulesetList (XMLBuffer xml_buf) {

      if (LOG.isDebugEnabled()) {
         LOG.debug("Entering getRulesetList");
      }

      xml_buf.appendStartTag("tess");
      xml_buf.appendStartTag("rulesetList");
      xml_buf.appendElement("refreshRate", Integer.toString(clientRefreshRate));
      xml_buf.appendElement("maxRows", Integer.toString(clientMaxRowsDisplayed));
      xml_buf.appendElement("IsServerUnix", new Boolean(!os_nt).toString());
      // On a Windows server the list is sent with settings but no ruleset names.
      if (os_nt) {
         xml_buf.appendEndTag("rulesetList");
         xml_buf.appendEndTag("tess");
         return;
      }
      String rulesets = "/usr/OV/conf/rulesets";
      File ruleDirFile = new File(rulesets);
      if (ruleDirFile.isDirectory()) {
         String flist[] = ruleDirFile.list();  
         String tmp1 = " ";
         String tmpname = " ";
         // Sorting is by String.compareTo, so uppercase names come before lowercase ones.
         Arrays.sort(flist);

         /** force forwardall.rs to be first item in the list (if it is
             found in the list) */
         for (int i=0; i<flist.length; i++) {          
           // Rotates forwardall.rs to index 0 and shifts the entries before it down by one,
           // keeping their order. For example, [a.rs, b.rs, forwardall.rs, z.rs] becomes
           // [forwardall.rs, a.rs, b.rs, z.rs].
           if(flist[i].equals("forwardall.rs")&&i>0) {
             tmp1 = flist[0];
             flist[0] = flist[i];
             for(int j=1; j<=i; j++) {
               tmpname = flist[j];
               flist[j] = tmp1;
               tmp1 = tmpname;
             }
           }
         }

         /** log the flist for debug purpose */
         if (LOG.isDebugEnabled()) { 
            for (int i=0; i<flist.length; i++) {          
               if (LOG.isDebugEnabled()) {
                 LOG.debug("Rulesetlist: " + flist[i]);
               }
            }
         }
         
         /** add each ruleset file name ending with .rs */    
         for (int i=0; i<flist.length; i++) {
           
           /** skip special file Default.rs */
           if (flist[i].equals("Default.rs"))
              continue;
         
           if (flist[i].lastIndexOf(".rs") ==
                                      (flist[i].length() - 3)) {
              xml_buf.appendElement("rulesetName", flist[i]);
           }
         }
      } else {
         if (LOG.isDebugEnabled()) {
            LOG.debug("getRulesetList error: " + rulesets +
                   " directory does not exist");
         }
         LOG.error("Event Servlet: error unable to get list of rulesets, \ndirectory " + 
            rulesets + " does not exist");
      }
   
      xml_buf.appendEndTag("rulesetList");
      xml_buf.appendEndTag("tess");    

   } // getRulesetList


/**
 *	Get a request parameter and return a list of its string tokens.  If there
 *	is only one string, check to see if it contains multiple space-separated
 *	values.
 *
 *	@param req		- the servlet request.
 *	@param name		- the parameter key.
 *	@return 		- a string array of the value.
 **/
private String[] getStringParamArray( HttpServletRequest req, String name)
{
	String vals[] = req.getParameterValues( name);
	if( vals != null)
	{   
		// Only a single value is split on whitespace. Several values are kept as given. Splitting
		// comes before decoding, so an encoded space inside a token does not split it.
		if( vals.length == 1 && vals[0].indexOf( ' ') != -1)
		{
			String val = vals[0];
			StringTokenizer st = new StringTokenizer( val);
			vals = new String[st.countTokens()];
			for( int i = 0;i < vals.length;i++)
				vals[i] = st.nextToken();
		}
		for( int i = 0;i < vals.length;i++)
			vals[i] = URLUTF8Converter.decode( vals[i]);
	}
	return vals;
}

/**
 *	Get a request parameter and return an array of its integer tokens.  If there
 *	is only one string, check to see if contains multiple space-separated
 *	strings.  Multiple space-separated strings are used to represent the same
 *	parameter key name.  They're combined to allow a way to represent multiple
 *	selections in the browser without worrying about the size constraints of
 *	a GET request.
 *
 *	@param req		- the servlet request.
 *	@param name		- the parameter key.
 *	@return 		- an int array of the value.
 **/
private int[] getIntParamArray( HttpServletRequest req, String name)
{
	// All values are joined with spaces and re-split, so ["1 2", "3"] gives [1, 2, 3]. One
	// non-integer token makes the whole result null, and a blank value gives an empty array.
	int vals[] = null;
	String t_vals[] = req.getParameterValues( name);
	if( null != t_vals)
	{
		StringBuffer sb = new StringBuffer();
		sb.append( t_vals[0]);
		for( int i = 1;i < t_vals.length;i++)
			sb.append( ' ').append( t_vals[i]);
		StringTokenizer st = new StringTokenizer( sb.toString());
		vals = new int[st.countTokens()];
		int i = 0;
		try
		{
			for(;i < vals.length;i++)
				vals[i] = Integer.parseInt( st.nextToken());
		} catch( NumberFormatException nfe)
		{
			vals = null;
		}
	}
	return vals;
}

/**
 *	Get a request parameter and return an array of its long tokens.  If there
 *	is only one string, check to see if contains multiple space-separated
 *	strings.  Multiple space-separated strings are used to represent the same
 *	parameter key name.  They're combined to allow a way to represent multiple
 *	selections in the browser without worrying about the size constraints of
 *	a GET request.
 *
 *	@param req		- the servlet request.
 *	@param name		- the parameter key.
 *	@return 		- a long array of the values.
 **/
private long[] getLongParamArray( HttpServletRequest req, String name)
{
	// Same rules as getIntParamArray, with long parsing.
	long vals[] = null;
	String t_vals[] = req.getParameterValues( name);
	if( null != t_vals)
	{
		StringBuffer sb = new StringBuffer();
		sb.append( t_vals[0]);
		for( int i = 1;i < t_vals.length;i++)
			sb.append( ' ').append( t_vals[i]);
		StringTokenizer st = new StringTokenizer( sb.toString());
		vals = new long[st.countTokens()];
		int i = 0;
		try
		{
			for(;i < vals.length;i++)
				vals[i] = Long.parseLong( st.nextToken());
		} catch( NumberFormatException nfe)
		{
			vals = null;
		}
	}
	return vals;
}

  /**
   *  This method gets the relevant information regarding the request
   *  send to the servlet. It has the end result of phrasing the entire
   *  request in a String.
   *
   *  @param servlet request
   *  @return A String comprising of the servlet request.
   **/
   private String getRequestString(HttpServletRequest req)
   {
      // Used for debug logging and for error logs of rejected requests.
      StringBuffer requestInfo = new StringBuffer();
     
      /** first the pathInfo */
      requestInfo.append("The pathInfo is: " + req.getPathInfo() + "\n");
     
      /** second the query params */
      requestInfo.append("The query params are: ");
      Enumeration params = req.getParameterNames();
      while (params.hasMoreElements()) {
         String paramName = (String)params.nextElement();
         String[] paramValues = req.getParameterValues(paramName);
         // Every name from getParameterNames has at least one value, so the array is not empty
         // here.
         if (paramValues.length == 1) {
            requestInfo.append("\n "+ paramName + ": " + paramValues[0]);
         }
         else {
            for (int i = 0; i < paramValues.length; i++) {
               requestInfo.append("\n "+paramName + "[" + i + "]: " + paramValues[i]);
            }
         }
      }
      requestInfo.append("\n");
      return requestInfo.toString();
   } // getRequestString


   /**
    * Same rule as classForName in XSLTContentEditor: the checked exception becomes an Error, so it
    * can be used in the LOG initializer.
    */
   static Class classForName(String className)
   {
      Class tmpClass;
      try   {  tmpClass = Class.forName(className);
      } 
      catch (ClassNotFoundException cnfe)  
      {     throw new NoClassDefFoundError(cnfe.getMessage());  
      }
      return tmpClass;
   } 
   
   /**
    *	Holds an enterprise oid and traps.
    **/
	static class TrapFilterRecord
	{
		protected String enterprise;
		protected long generic;
		protected long specific;
		public TrapFilterRecord( String oid, long generic, long specific)
		{
			// The values come straight from one "oid generic specific" enterprise parameter.
			this.enterprise = oid;
			this.generic = generic;
			this.specific = specific;
		}
	}
	
   /**
    *	Holds a ruleset name and its access time.
    **/
	static class RulesetEntry
	{
		protected String ruleset;
		protected Date lastAccessTime;
		protected trapListener eventList;
		public RulesetEntry( String ruleset, trapListener tl)
		{
			this.ruleset = ruleset;
			this.eventList = tl;
			// The access time starts as the moment of construction.
			lastAccessTime = new Date();
		}
	}
}
