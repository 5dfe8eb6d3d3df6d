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

public class TessServlet extends NetViewHttpServlet implements TessConstants
{
	/**
	 * These defaults are sent to the client when the init parameters are absent or do not parse.
	 */
	private static int clientRefreshRate = 5;
	private static int clientMaxRowsDisplayed = 500;
	/**
	 * This is evaluated once at class load. It decides whether rulesets are listed and what
	 * IsServerUnix reports.
	 */
	private static boolean os_nt = System.getProperty("os.name").startsWith("Windows");
	/**
	 * This flag is static, so it is shared by every instance. After the first successful init,
	 * later calls return before super.init and never reread the parameters.
	 */
	private static boolean initFlag = false;

	/*
	 * This class hold the information needed to maintain the ruleset list.
	 */
	static class RulesetEntry
	{
		protected String ruleset;			// the ruleset name
		protected Date lastAccessTime;		// the last time we accessed this ruleset
		protected trapListener eventList;
		
		public RulesetEntry(String ruleset, trapListener eventList)
		{
			this.ruleset = ruleset;
			this.eventList = eventList;
			this.lastAccessTime = new Date();
		}
	}

	/*
	 * This class holds the enterprise, generic and specific from the
	 * request's enterprise parameters
	 */
	static class TrapFilterRecord
	{
		protected String enterprise;
		protected long generic;
		protected long specific;
		
		public TrapFilterRecord(String enterprise, long generic, long specific)
		{
			this.enterprise = enterprise;
			this.generic = generic;
			this.specific = specific;
		}
	}
	
	static Class tessServletClass;

	/**
	 * tessServletClass is still null when this runs during class loading, so the class is looked
	 * up once and cached before LOG is built.
	 */
	static final Category LOG = Category.getInstance(
		(tessServletClass == null ? (tessServletClass = classForName("com.syrerio.netview.tess.server.TessServlet")) : tessServletClass).getName() );
	
	/**
	 * This is called by the container when a servlet is getting loaded (or reloaded). 
     * 
	 * @param config
	 * @throws ServletException
	 */
	public void init(ServletConfig config) throws ServletException
	{
		// if not already initialized, then process init command.  Else return
		if(initFlag)
		return;

		super.init(config);
		
		if (LOG.isDebugEnabled()) 
		{
		    LOG.debug("starting TESS Servlet on os: " + System.getProperty("os.name"));
		}
		// get the TessCommand, cache and client settings from init params
		TessCommand.setInitialToDisplay(config.getInitParameter("initialToDisplay"));
		TessCommand.setMaxRecordsToShow(config.getInitParameter("maxRecordsToShow"));
		TessCommand.setMaxQueryDelay(config.getInitParameter("maxQueryDelay"));
		TessCommand.setMaxOpenRulesets(config.getInitParameter("maxOpenRulesets"));
		String maxCacheSizeStr = config.getInitParameter("maxCacheSize");
		// An absent parameter keeps the current value. A non-numeric one is logged and also leaves
		// the value unchanged.
		if (maxCacheSizeStr != null) 
		{
			try 
			{
				trapListener.setMaxCacheSize(Integer.parseInt(maxCacheSizeStr));
			} 
			catch (NumberFormatException nfe) 
			{
		    	LOG.error("Attempting to parse 'maxCacheSize' resulted in a NumberFormatException");
			}
		}
		String deleteLimitStr = config.getInitParameter("deleteLimit");
		if (deleteLimitStr != null) 
		{
			try
			{
		    	trapListener.setDeleteLimit(Integer.parseInt(deleteLimitStr));
			} 
			catch (NumberFormatException nfe) 
			{
		    	LOG.error("Attempting to parse 'deleteLimit' resulted in a NumberFormatException");
			}
		}
		TessCommand.setNoScopeList(config.getInitParameter("noScoping"));
		String refreshRateStr = config.getInitParameter("clientRefreshRate");
		if (refreshRateStr != null) 
		{
			try 
			{
				clientRefreshRate = Integer.parseInt(refreshRateStr);
			} 
			catch (NumberFormatException nfe) 
			{
				LOG.error("Attempting to parse 'clientRefreshRate' resulted in a NumberFormatException");
			}
		}
		String maxRowsStr = config.getInitParameter("clientMaxRowsDisplayed");
		if (maxRowsStr != null) 
		{
			try 
			{
				clientMaxRowsDisplayed = Integer.parseInt(maxRowsStr);
			} 
			catch (NumberFormatException nfe) 
			{
			 	LOG.error("Attempting to parse 'clientMaxRowsDisplayed' resulted in a NumberFormatException");
			}
		}
	    
		// This is set only after every parameter has been handled. If super.init throws, the flag
		// stays false and the next init tries again.
		initFlag = true;  // we have now run the init once...
	}
	
	/**
	 * This is called by the container when a servlet is getting destroyed (or reloaded). 
	 */
	public void destroy()
	{
		if (LOG.isDebugEnabled())
			LOG.debug("Entering destroy()");
	}
	
	/**
	 * This method handles doGets from the client. The path info selects the operation:
	 * the ruleset list, the trap list, the events or the detail of an event. The doFilter
	 * parameter turns on filtering of events by node, severity, category, traps,
	 * description and time. When checking for more data, the record number to
	 * start from the last is needed.
	 * 
	 * @param request	The request from the client.
	 * @param response	The response that the server creates.
	 * @throws ServletException If thrown by a called method.
	 * @throws IOException	If thrown by a called method.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
    {
		// push the user name onto the stack.
    	NDC.push(request.getUserPrincipal().getName() + "@" + request.getRemoteHost());
    	try
    	{
    	// Only /getEvents can clear this flag. Any other path, or no path at all, still writes the
    	// buffer, which holds at least the XML declaration.
    	boolean hasContent = true;
    	String openRuleset = null;
    	
		response.setContentType("text/plain");
		ServletOutputStream outputStream = response.getOutputStream();
		// This writer wraps the same output stream and encodes the XML as UTF-8.
		OutputStreamWriter writer = new OutputStreamWriter(outputStream, "UTF8");
		XMLBuffer xmlBuffer = new XMLBuffer();
		xmlBuffer.appendXMLDecl();
		String pathInfo = request.getPathInfo();
		if (LOG.isDebugEnabled()) 
		{
			String requestString = getRequestString(request);
			LOG.debug(requestString);
		}
		if (pathInfo != null)
		{
			TessCommand tessCommand = null;
			if (pathInfo.equals("/getRulesetList"))
			{
				getRulesetList(xmlBuffer);
			}
			else if (pathInfo.equals("/getTrapList"))
			{
	   	
				 // the xml data comes from a file.
				 
				response.setContentType( "application/xml" );
		    String drv = File.separator;
	  
		    // The path is built from File.separator, so on Windows it resolves against the root of
		    // the current drive.
		    File fileContainer = new File(drv + "usr" + drv + "OV" +drv+ "www" + drv + "webapps"+ drv +"netview"+drv + "WEB-INF" + drv+ "trapd.xml");

				// Copy the file into the response, line by line.

		    ServletOutputStream outStream = response.getOutputStream();
		    BufferedReader br = null;
				String line;
				int lineNum=0;
			try 
		      	{
					br=new BufferedReader(new InputStreamReader(new FileInputStream(fileContainer)));
					// The file is read in the platform default charset. println rewrites each line
					// ending.
					while( (line=br.readLine())!= null)
					{
						lineNum++;
						outStream.println(line);
				    }
					if(outStream != null) outStream.close();		    
	  	
		      	} catch(IOException e){
		      		e.printStackTrace();
		      		if (!response.isCommitted())
		      			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		      	} finally {
		      		if (br != null) br.close();
		      	}
		    
			}
			else if (pathInfo.equals("/getEvents"))
			{
				long lastRecord = 0;
				int[]severities = null;
				int[]categories = null;
				String[]nodes = null;
				boolean doFilter = false;
				int numTraps = 0;
				String enterprise = null;
				Vector<TrapFilterRecord> trapFilterRec = null;
				long specificTrap;
				boolean includeTraps = true;
				String description = null;
				String after = null;
				String before = null;

				try 
				{
					// A missing or non-numeric lastRecord throws here, before ruleset and doFilter
					// are read, so the request still runs with lastRecord 0, no ruleset and no
					// filtering.
					lastRecord = Long.parseLong(request.getParameter("lastRecord"));
					openRuleset = request.getParameter("ruleset");
					// This is true only for "true" in any letter case. A null or any other value
					// gives false.
					doFilter = Boolean.valueOf(request.getParameter("doFilter")).booleanValue();	// doFilter is either "true" or "false"
					if (doFilter)
					{
						nodes = getStringParamArray(request, "node");
						severities = getIntParamArray(request, "severity");
						categories = getIntParamArray(request, "category");
						String numTrapsStr = request.getParameter("numTraps");
						if (numTrapsStr != null)
						{
							numTraps = Integer.parseInt(numTrapsStr);
						}
						// Whenever filtering is on, the trap list is non-null, even if it ends up
						// empty.
						trapFilterRec= new Vector<TrapFilterRecord>();
						if (numTraps > 0)
						{
							includeTraps = Boolean.valueOf(request.getParameter("includeTraps")).booleanValue();
							String[] parmsStr = request.getParameterValues("enterprise");
							// If the count of enterprise values differs from numTraps, no trap
							// records are added, and the request still runs.
							if (parmsStr != null && parmsStr.length == numTraps)
							{
								for (int i=0; i< numTraps;i++)
								{
									// Each value must be "enterprise generic specific", separated
									// by whitespace, for example "ent 6 12". Values with any other
									// token count are logged and skipped.
									StringTokenizer t = new StringTokenizer(parmsStr[i]);
									if (t.countTokens() != 3)
									{
										// enterprise string should contain the enterprise name, generic number and specific number
										LOG.error("doGet: Invalid enterprise argument, " + parmsStr[i]);
									}
									else
									{
										enterprise = t.nextToken();
										// A non-numeric generic or specific number ends parsing of
										// the whole request here; description, after and before
										// are then never read.
										long generic = Long.parseLong(t.nextToken());
										specificTrap = Long.parseLong(t.nextToken());
										TrapFilterRecord tfr = new TrapFilterRecord(enterprise, generic, specificTrap);
										trapFilterRec.add(tfr);
									}
								}
							}
							else
							{
								String requestString = getRequestString(request);
								LOG.error("doGet, inconsistent number of traps in request.\n" + requestString);
							}
						}
						// The description is decoded the same way as the node names.
						description = URLUTF8Converter.decode(request.getParameter("description"));
						after = request.getParameter("after");
						before = request.getParameter("before");
					}
				}
				catch (NumberFormatException nfe)
				{
					String requestString = getRequestString(request);
					LOG.error("Invalid doGet request: " + requestString + "Exception is " + nfe + "\n");
				}
				UserPrincipal user = (UserPrincipal) request.getUserPrincipal();
				tessCommand = new TessCommand();
				hasContent = tessCommand.execute(xmlBuffer, doFilter, lastRecord, user, severities, categories, nodes, description, after, before, trapFilterRec, includeTraps, openRuleset);
			}
			else if (pathInfo.equals("/getMoreDescription"))
			{
				String eventNum = request.getParameter("eventNum");
				tessCommand = new TessCommand();
				TessCommand.processDetailRequest(xmlBuffer, eventNum);
		    }
		}
		// Send the response information to the client.
		if ("/getTrapList".equals(pathInfo))
		{
			// the trap list was already copied into the response stream.
		}
		else if (hasContent)
		{
			writer.write(xmlBuffer.toString());
			writer.flush();
		}
		else
		{
			// A 204 is sent when the command reports no new events; the buffer is then discarded.
			response.sendError(HttpServletResponse.SC_NO_CONTENT);
			if (LOG.isDebugEnabled()) 
			    LOG.debug("Server returned SC_NO_CONTENT, no new events");
		}
    	}
    	finally
    	{
		// get rid of the username from the stack.
		NDC.pop();
    	}
    }
	
    /**
     * The doPost is the same as the doGet.
     * 
     * @param request
     * @param response
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
		// POST requests take exactly the same path as GET, including the parameters read from the
		// body.
		doGet(request, response);
    }
    
    /*
     * This method gets the list of rulesets from the server and returns it to the 
     * client, together with the client refresh rate and maximum rows.
     */
    void getRulesetList(XMLBuffer xmlBuffer)
    {
		if (LOG.isDebugEnabled())
			LOG.debug("Entering getRulesetList");
	
		xmlBuffer.appendStartTag("tess");
		xmlBuffer.appendStartTag("rulesetList");
		xmlBuffer.appendElement("refreshRate", Integer.toString(clientRefreshRate));
		xmlBuffer.appendElement("maxRows", Integer.toString(clientMaxRowsDisplayed));
		xmlBuffer.appendElement("IsServerUnix", new Boolean(!os_nt).toString());
		
		// rulesetList is closed in both branches so the tess element is always well formed.
		if (os_nt)
		{
		    // send back an empty list
		    xmlBuffer.appendEndTag("rulesetList");
		}
		else	
		{
		    // get set of ruleset names from current /usr/OV/conf/rulesets directory
		    String rulesetsPath = "/usr/OV/conf/rulesets";
		    File rulesetDir = new File(rulesetsPath);
		    if (rulesetDir.isDirectory())
		    {
		    	String[] rulesetFile = rulesetDir.list();
				for (int i=0; i<rulesetFile.length; i++)
				{
				    // do not consider Default.rs.
				    // Only include filenames that end in .rs
				    if (!rulesetFile[i].equals("Default.rs") &&
						(rulesetFile[i].lastIndexOf(".rs") == (rulesetFile[i].length() - 3)))
				    {
						xmlBuffer.appendElement("rulesetName", rulesetFile[i]);
				    }   
				}
			}
			else
			{
				if (LOG.isDebugEnabled())
					LOG.debug("getRulesetList error: " + rulesetsPath + " directory does not exist");
				LOG.error("Event Servlet: error unable to get list of rulesets, \n" +
							"directory /usr/OV/conf/rulesets does not exist");
			}
			xmlBuffer.appendEndTag("rulesetList");
		}
		xmlBuffer.appendEndTag("tess");
    }
   
    /*
     * This method returns an array of strings that the client has sent from the 
     * argument list.  It contains the list of items for which to search.  The
     * parameterName is the name associated with the list of parameters.
     */
    private String[] getStringParamArray(HttpServletRequest request, String parameterName)
    {
		String paramValue;
		String[] rPointer = request.getParameterValues(parameterName);
		// This is a special case where the arguments are being sent with the values seperated by
		// spaces (a single argument of the form "4 5 9", as opposed to the usual
		// "4" "5" "9").
		if (rPointer != null)
		{
		    // A single value with a space, such as "4 5 9", is split into {"4", "5", "9"}. Items
		    // are decoded only after splitting, so an encoded space stays inside its item.
		    if (rPointer.length == 1 && rPointer[0].indexOf(' ') != -1)
		    {
		    	paramValue = rPointer[0];
		    	StringTokenizer st = new StringTokenizer(paramValue);
		    	// chuck the 1-element generated array and create a new one.
		    	rPointer = new String[st.countTokens()];
		    	for (int i=0;i < rPointer.length;i++)
		    	{
					rPointer[i] = st.nextToken();
		    	}
		    }
		    // Before returning the array of strings, decode the individual
		    // elements.
			for (int i=0;i < rPointer.length;i++)
		    {
				rPointer[i] = URLUTF8Converter.decode(rPointer[i]);
		    }
			return rPointer;
		}
		return null;
    }
    
    /*
     * This method gets an array if ints from the request that were sent by the client. The 
     * parameterName is the string associated with the list of values to return.
     */
    private int[] getIntParamArray(HttpServletRequest request, String parameterName)
    {
		int[] rValue = null;
		String[] rPointer = request.getParameterValues(parameterName);
		if (null != rPointer)
		{
		    // All values are joined with spaces and then split again, so {"4 5", "9"} and {"4",
		    // "5", "9"} both give [4, 5, 9].
		    StringBuffer sb = new StringBuffer();
		    sb.append(rPointer[0]);
		    for (int i=1; i < rPointer.length; i++)
				sb.append(' ').append(rPointer[i]);
		    StringTokenizer st = new StringTokenizer(sb.toString());
		    rValue = new int[st.countTokens()];
		    for (int i=0; i < rValue.length; i++)
		    {
				try
				{
			    	rValue[i] = Integer.parseInt(st.nextToken());
				}
				catch (NumberFormatException nfe)
				{
			    	// One bad token discards the whole list and returns null rather than a partial
			    	// array.
			    	rValue = null;
			    	break;
				}
			}       
		}
		return rValue;
    }

    /*
     * This method gets an array if longs from the request that were sent by the client. The 
     * parameterName is the string associated with the list of values to return.
     */
    private long[] getLongParamArray(HttpServletRequest request, String parameterName)
    {
		// This behaves like getIntParamArray but parses longs, and any bad token likewise gives
		// null.
		long[] rValue = null;
		String[] rPointer = request.getParameterValues(parameterName);
		if (null != rPointer)
		{
		    StringBuffer sb = new StringBuffer();
		    sb.append(rPointer[0]);
		    for (int i=1; i < rPointer.length; i++)
				sb.append(' ').append(rPointer[i]);
		    StringTokenizer st = new StringTokenizer(sb.toString());
		    rValue = new long[st.countTokens()];
		    for (int i=0; i < rValue.length; i++)
		    {
				try
				{
			    	rValue[i] = Long.parseLong(st.nextToken());
				}
				catch (NumberFormatException nfe)
				{
			    	rValue = null;
			    	break;
				}
			}       
		}
		return rValue;
    }
    
    /*
     * Get the request string that was sent to the server from the UI and log it separately
     */
    private String getRequestString(HttpServletRequest request)
    {
		StringBuffer requestString = new StringBuffer();
	
		requestString.append("The pathInfo is: " + request.getPathInfo() +"\n");
		requestString.append("The query params are: ");
		Enumeration parms = request.getParameterNames();
	
		while (parms.hasMoreElements())
		{
		    String pName = (String) parms.nextElement();
		    String[] pValue = request.getParameterValues(pName);
		    // A single value is logged as "name: value"; multiple values are logged as name[0],
		    // name[1] and so on.
		    if (pValue.length == 1)
		    {
				requestString.append("\n " + pName + ": " + pValue[0]);
		    }
		    else
		    {
		    	for (int i = 0; i < pValue.length; i++)
		    		requestString.append("\n " + pName + "[" + i + "]: " + pValue[i]);
		    }
		}
		requestString.append("\n");
		return (requestString.toString());
    }
      
    /**
     * The checked ClassNotFoundException becomes a NoClassDefFoundError, so it can be thrown from
     * a static initializer.
     */
    static Class classForName(String s)
    {
    	try
    	{
    		return Class.forName(s);
    	}
    	catch (ClassNotFoundException className)
    	{
    		throw new NoClassDefFoundError(className.getMessage());
    	}
    }
}
