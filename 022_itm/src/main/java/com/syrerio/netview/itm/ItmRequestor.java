/*
 * Connects to a remote management server through a CORBA ORB, reads the server's endpoint list as
 * XML and can tag each endpoint with product names taken from the resource model names in a status
 * query. queryServerForEndpointInfos initializes the connection lazily through initOrb. initOrb
 * runs InitOrbTask on its own thread, which stores the ORB and directory in this instance's orb
 * and dir fields, while the caller sleeps for up to 90 seconds until the task interrupts it. The
 * request manager stub is then built from dir. getEndpoints and assignProductsToAllEndpoints send
 * their requests through it, and the three parse methods turn the returned XML into EndpointInfo
 * objects. The initialized flag is shared by the public methods, and only disconnect clears it.
 */
package com.syrerio.netview.itm;

import com.syrerio.framework.DMMiddleLayer.RequestManager;
import com.syrerio.framework.DMMiddleLayer.RequestManagerPackage.ExCannotLoadCache;
import com.syrerio.framework.DMMiddleLayer.RequestManagerPackage.ExDupRequest;
import com.syrerio.framework.runtime.ExCommFailure;
import com.syrerio.framework.runtime.ExNoPermission;
import com.syrerio.framework.runtime.Orb;
import com.syrerio.framework.tas.Dir;
import com.syrerio.netview.itm.l10n.ItmMessages;
import com.syrerio.netview.itm.l10n.ItmResourceBundle;
import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;
import com.syrerio.netview.xml.XMLHelper;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.omg.CORBA.StringHolder;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One instance holds one connection at a time, so calls with a different host reuse the existing
 * ORB until disconnect or verifyAccountInfo resets it.
 */
public class ItmRequestor implements IItmRequestor, ItmResourceBundle.Keys
{
	/**
	 * The same application id is passed to create_request and to get_request_data, so the data of
	 * a created request is read back under the id it was created with.
	 */
	private String appID = "NetView";
	private Orb orb = null;
	private Dir dir = null;
	private com.syrerio.framework.DMMiddleLayer.RequestManager requestManager  = null;
	/**
	 * True from a successful initOrb until disconnect; while it is true, queries reuse orb and dir
	 * and ignore the host and credentials they are given.
	 */
	private boolean initialized = false;
	/**
	 * Upper bound, in seconds, on the polling loop in assignProductsToAllEndpoints; it is
	 * converted to milliseconds with *1000.
	 */
	private int maxAllowableSingleQueryDurationInSeconds;
	/**
	 * Sleep in seconds between polls; with 120 and 5, an incomplete status query is fetched again
	 * about every 5 seconds until 120000 ms have passed since the first fetch.
	 */
	private int queryIncompletePauseIntervalInSeconds;
	public static final int DEFAULT_ITM_PORT = 94;
	static final NvLogger LOG = new NvLogger(ItmRequestor.class, ItmMessages.class);
	/**
	 * Set by InitOrbTask under the instance lock just before it interrupts the waiting caller;
	 * initOrb checks it after starting the task so it can skip the 90 second sleep.
	 */
	private boolean isDone = false;
	
	
	/**
	 * Only stores the polling timings; no connection is made until the first verify or query call.
	 */
	public ItmRequestor(int maxAllowableSingleQueryDurationInSeconds, int queryIncompletePauseIntervalInSeconds)
	{
		NvTrace trace = new NvTrace("ItmRequestor", new Object[] { new Integer(maxAllowableSingleQueryDurationInSeconds), new Integer(queryIncompletePauseIntervalInSeconds)});
		LOG.entry(trace);
		this.maxAllowableSingleQueryDurationInSeconds = maxAllowableSingleQueryDurationInSeconds;
		this.queryIncompletePauseIntervalInSeconds = queryIncompletePauseIntervalInSeconds;
		LOG.exit(trace);
	}
	
	/* (non-Javadoc)
	 * @see com.syrerio.netview.itm.IItmRequestor#verifyAccountInfo(java.lang.String, int, java.lang.String, java.lang.String, java.lang.StringBuffer)
	 */
	public boolean verifyAccountInfo(String itmHostname, int itmPort, String userName, String password, StringBuffer errorString)
	{
		NvTrace trace = new NvTrace("verifyAccountInfo", new Object[] {itmHostname, new Integer(itmPort), userName, "<password>", errorString});
		LOG.entry(trace);
		// Any ORB from an earlier call is disconnected, so every call contacts the server and
		// checks the given credentials.
		if(initialized)
		{
			disconnect();
		}
		// Passes false so a failure is reported only through errorString and not logged as an
		// error.
		initialized = initOrb(itmHostname, itmPort, userName, password, errorString, false);
		LOG.exit(trace, initialized);
		return initialized;
	}
	
	public Collection queryServerForEndpointInfos(String itmHostname, int itmPort, String userName, String password, boolean doProductAttributes)
	{
		NvTrace trace = new NvTrace("queryServerForEndpointInfos",new Object[] {itmHostname, new Integer(itmPort), userName, "<password>", new Boolean(doProductAttributes)});
		LOG.entry(trace);
		
		Collection endpoints = null;
		if(!initialized)
		{
			// No errorString here, so reportTMSErrorOnFailure is true and a failure is logged as
			// an error instead.
			initialized = initOrb(itmHostname, itmPort, userName, password, null, true);
		}
			
		if(initialized)
		{
			// Maps resource model names to product names during assignProductsToAllEndpoints.
			ItmProductAttributes attributes = new ItmProductAttributes();
			RequestManager requestManager = getRequestManager();
			if(requestManager != null)
			{
				// endpoints stays null if the stub could not be built or the server could not load
				// its cache; an empty list means the document had no EpInfo elements.
				endpoints = getEndpoints(requestManager, itmHostname);
			}
			if(endpoints != null && endpoints.size() > 0)
			{
				// Indexes the endpoints by name so that the resource model document, which
				// identifies endpoints by Name, can find the objects to add product attributes to.
				EndpointInfoHashMap endpointInfoHashMap = new EndpointInfoHashMap(endpoints);
				if(doProductAttributes)
				{
					assignProductsToAllEndpoints(itmHostname, requestManager, endpointInfoHashMap, attributes);
				}
			}
		}
		LOG.exit(trace, endpoints);
		return endpoints;
	}

	/**
	 * Initializes the ORB on a separate thread and waits up to 90 seconds for it.
	 * @param reportTMSErrorOnFailure whether failures are logged as errors
	 * @return true if the ORB was initialized
	 */
	private boolean initOrb(String itmHostname, int itmPort, String userName, String password, StringBuffer errorString, boolean reportTMSErrorOnFailure)
	{
		NvTrace trace = new NvTrace("initOrb", new Object[] {itmHostname, new Integer(itmPort), userName, "<password>", errorString, new Boolean(reportTMSErrorOnFailure)});
		LOG.entry(trace);
		// The task gets the calling thread so it can wake that thread from its sleep once the ORB
		// is ready or has failed.
		InitOrbTask task = new InitOrbTask(itmHostname, itmPort, userName, password, errorString, reportTMSErrorOnFailure, Thread.currentThread());
		Thread t  = new Thread(task);
		// Reset before start, because a task from an earlier call could have left it true.
		isDone = false;
		t.start();
		if(!isDone)
		{
			try 
			{
				// Normally ends early with an InterruptedException from the task. If the full 90
				// seconds pass, the task may still be running, and the error text below is added
				// even though it might later succeed.
				Thread.sleep(90000);
				
				if (null != errorString) {
					errorString.append(ItmResourceBundle.getLocalizedString("com.syrerio.netview.itm.l10n.couldnotcontacttheserver"));
				}
				LOG.debug(trace,"90 seconds has elapsed, exit anyway.");
			} catch (InterruptedException e) {
				LOG.debug(trace,"Interrupted");
			}
		}
		synchronized(this)
		{
			// The caller has stopped waiting, so the task must no longer interrupt it.
			task.thread = null;
			// Clears an interrupt that may already be pending, so it cannot break a later sleep or
			// blocking call on this thread. Doing this under the same lock as the task's interrupt
			// means no interrupt can arrive after the flag is cleared.
			Thread.interrupted();
		}
		LOG.exit(trace, task.isInitialized());
		// After a timeout this reads whatever the still-running task has set so far, which is
		// normally false.
		return task.isInitialized();
		
	}
	/* (non-Javadoc)
	 * @see com.syrerio.netview.itm.IItmRequestor#disconnect()
	 */
	public void disconnect()
	{
		// initialized is reset here, so later queries call initOrb again.
		if(initialized)
		{
			orb.disconnect();	
			initialized = false;
		}
	}

	/**
	 * 
	 * @return RequestManager
	 */
	protected RequestManager getRequestManager()
	{
		NvTrace trace = new NvTrace("getRequestManager");
		LOG.entry(trace);		
		// Returns null if dir is null or its server node cannot be cast; callers check for null
		// before using it.
		com.syrerio.framework.DMMiddleLayer._RequestManagerStub requestManagerStub = null;
		try {
			// The stub reuses the delegate of the directory's server node, so its calls go through
			// the ORB connection that initOrb opened.
			requestManagerStub = new com.syrerio.framework.DMMiddleLayer._RequestManagerStub(((org.omg.CORBA.portable.ObjectImpl)(((dir.getServerNode()))))._get_delegate());		
		}catch(Exception e){
			LOG.trace(trace, e);
		}
		LOG.exit(trace, requestManagerStub);
		return requestManagerStub;
	}
	
	/**
	 * @return Collection
	 */
	private Collection getEndpoints(RequestManager requestManager, String itmHostname)
	{
		NvTrace trace =  new NvTrace("getEndpoints", new Object[] {requestManager, itmHostname});		
		LOG.entry(trace);
		Collection endpoints = null;
		StringHolder request_endpoints = new StringHolder();	
		String endpoints_filter = "";
		try {
			// The endpoint document is returned through the holder, not as the return value.
			requestManager.get_endpoints(endpoints_filter, request_endpoints);			
			String endpointsDoc = request_endpoints.value.toString();
			endpoints = parseEndpointsDocForEndpointInfo(endpointsDoc);		
			LOG.trace(trace, "Got endpoints document off of server " + itmHostname + ", the document length is " + endpointsDoc.length() + ".");			
		}
		catch(ExCannotLoadCache e)
		{
			LOG.trace(trace, e);
		}
		LOG.exit(trace, endpoints);		
		return endpoints;
	}
	
	/**
		* @param itmHostname
		* @param endpointInfoHashMap
		*/
	private void assignProductsToAllEndpoints(String itmHostname, RequestManager requestManager, EndpointInfoHashMap endpointInfoHashMap, ItmProductAttributes itmProductAttributes)
	{
		NvTrace trace = new NvTrace("assignProductsToAllEndpoints", new Object[] {requestManager, endpointInfoHashMap, itmProductAttributes});
		LOG.entry(trace);
		
		String requestId = null;		
		try {
				StringHolder request_status_filter = new StringHolder();	
				int queryTimeOutInSeconds = 60;
				// Asks the server for a verbose status of every known endpoint, with a 60 second
				// server-side timeout; the id of the new request comes back in the holder.
				requestManager.create_request(appID,  endpointInfoHashMap.getEndpointNames(), queryTimeOutInSeconds, "STATUS:[VERBOSE]/", request_status_filter);	
				requestId = request_status_filter.value;								
			}
			catch(ExDupRequest e)
			{
				// A duplicate request reuses the id of the request already pending. If that id is
				// empty, requestId stays null and no data is fetched.
				if(!e.request_id.equals(""))
				{
					requestId = e.request_id;
				}							
			}
			catch(Exception e)
			{
				LOG.trace(trace, e);
			}		
			
		if(requestId != null)
		{
			try {

			boolean allEndpointsHaveResponded = false;
			long start = System.currentTimeMillis();
			String resourceModelDoc = null;
			// loop until no endpoint reports 'EX_NO_DATA' or we time-out
			while (!allEndpointsHaveResponded && System.currentTimeMillis()-start < maxAllowableSingleQueryDurationInSeconds*1000)
			{
				StringHolder request_status_data = new StringHolder();;
	     	requestManager.get_request_data(appID, requestId, request_status_data);
					resourceModelDoc = request_status_data.value.toString();			
					allEndpointsHaveResponded = isResourceModelDocComplete(resourceModelDoc);
					if(!allEndpointsHaveResponded)
					{
						// Thread.sleep is static; calling it through currentThread still pauses
						// the current thread.
						Thread.currentThread().sleep(queryIncompletePauseIntervalInSeconds*1000);	// pause before trying again				
					}
				}
			if(LOG.isDebugEnabled())
			{
				LOG.debug(trace, "The value for allEndpointsHaveResponded is " + allEndpointsHaveResponded);
			}
			LOG.trace(trace, "Got endpoint resource model document off of server " + itmHostname + ", the document length is " + resourceModelDoc.length() + ".");
			// Runs after a timeout as well, so endpoints that never reported data simply get no
			// product attributes from the last document fetched.
			parseResourceModelDocAndAssignEndpointProducts(resourceModelDoc, endpointInfoHashMap, itmProductAttributes);			
			}
			catch(Exception e)
			{
				LOG.trace(trace, e);
			}		
		}
		LOG.exit(trace);
	}
	
	/**
	 * Builds one EndpointInfo for each EpInfo element, in document order; a parse or XPath error
	 * is logged and returns the endpoints collected so far, which can be an empty list.
	 */
	private static Collection parseEndpointsDocForEndpointInfo(String doc) {
		NvTrace trace = new NvTrace("parseEndpointsDocForEndpointInfo", new Object[] {doc});
		LOG.entry(trace);
	   Collection endpoints = new ArrayList();
	   XMLHelper xmlHelper = new XMLHelper();
	   try{
			Document document = xmlHelper.parse(new StringReader(doc.toString()));
	   		Node entypoints_root = document.getDocumentElement();	   		
			 NodeList nodes = XPathAPI.selectNodeList(entypoints_root, "/Endpoints/EpInfo");				
		      // Holds the concatenation of Name, IPAddress and Hostname of each endpoint already
		      // added. For example, two EpInfo elements with the same three values produce a
		      // single EndpointInfo, and the first one is kept.
		      HashSet incomingEndpoints = new HashSet();	  
	   		int nodesLength = nodes.getLength();	   		
	   		if(nodesLength > 0)
	   		{
					for(int i = 0 ; i < nodesLength ; i++)
					{
						Node node = nodes.item(i);
						String name = node.getAttributes().getNamedItem("Name").getNodeValue();
						String ipAddress = node.getAttributes().getNamedItem("IPAddress").getNodeValue();
						String hostname = node.getAttributes().getNamedItem("Hostname").getNodeValue();						
						//If this endpoint wasn't added before, add it now
									if(!incomingEndpoints.contains(name + ipAddress + hostname))
						{
							EndpointInfo endpoint = new EndpointInfo(name, ipAddress, hostname);	
							endpoints.add(endpoint);						
							incomingEndpoints.add(name + ipAddress + hostname);	
						}
					}			
				}		
			} catch (TransformerException e) {
				LOG.trace(trace, e);
			} catch (IOException e) {
				LOG.trace(trace, e);	
			}				
		LOG.exit(trace, endpoints);			
		return endpoints;	
	}
	
	/* true if the document is a complete response and includes
	* data for all of the endpoints that received the query request,
	* i.e. no EpInfo element carries Exception="EX_NO_DATA"
	*/
	
	private static boolean isResourceModelDocComplete(String doc)
	{
		NvTrace trace = new NvTrace("isResourceModelDocComplete", new Object[] {doc});
		LOG.entry(trace);
		boolean exceptionFound = false;
		XMLHelper xmlHelper = new XMLHelper();
		try
		{
			Document document = xmlHelper.parse(new StringReader(doc.toString()));
			Node entypoints_root = document.getDocumentElement();	   		
			NodeList nodes = XPathAPI.selectNodeList(entypoints_root, "/Endpoints/EpInfo");				
			LOG.debug(trace, "Endpoint Resource Models:");
			int nodesLength = nodes.getLength();			
			for(int i = 0 ; i < nodesLength ; i++)
			{
				Node node = nodes.item(i);
				Node exceptionNode = node.getAttributes().getNamedItem("Exception");
				if(null != exceptionNode)
				{
					String nodeValue = exceptionNode.getNodeValue();
					if(null != nodeValue)
					{
						if(nodeValue.equals("EX_NO_DATA"))
						{
							exceptionFound = true;
							// One EX_NO_DATA is enough to treat the document as incomplete, so the
							// rest of the elements are not examined.
							break;
						}
					}
				}
			}			
		} catch (TransformerException e) {
			LOG.trace(trace, e);
		} catch (IOException e) {
			LOG.trace(trace, e);	
		}				
	
		boolean allEndpointsHaveResponded = !exceptionFound;
		LOG.exit(trace, allEndpointsHaveResponded);		
		return allEndpointsHaveResponded; 
	}
	
	/**
	 * For each named EpInfo it finds the matching endpoint, then maps each RM name under it to a
	 * product name and adds the result to that endpoint.
	 */
	private static void parseResourceModelDocAndAssignEndpointProducts(String doc, EndpointInfoHashMap endpointInfoHashMap, ItmProductAttributes itmProductAttributes)
	{
		NvTrace trace = new NvTrace("parseResourceModelDocAndAssignEndpointProducts", new Object[] {doc, endpointInfoHashMap, itmProductAttributes});
		LOG.entry(trace);
	
		XMLHelper xmlHelper = new XMLHelper();
		try
		{
			Document document = xmlHelper.parse(new StringReader(doc.toString()));
			Node entypoints_root = document.getDocumentElement();	   		
			NodeList nodes = XPathAPI.selectNodeList(entypoints_root, "/Endpoints/EpInfo");				
			LOG.debug(trace, "Endpoint Resource Models:");
			int nodesLength = nodes.getLength();			
			for(int i = 0 ; i < nodesLength ; i++)
			{
				Node node = nodes.item(i);
				Node nameNode = node.getAttributes().getNamedItem("Name");
				if(null != nameNode)
				{
					String nodeValue = nameNode.getNodeValue();
					if(null != nodeValue)
					{
						EndpointInfo endpoint = endpointInfoHashMap.get(nodeValue);
						if(LOG.isDebugEnabled())
						{
							LOG.debug(trace, "  Endpoint:"+nodeValue+" Hostname:"+endpoint.getHostname()+" IPAddress:"+endpoint.getIpAddress());
						}
						
						// The XPath is relative to this EpInfo node, so only this endpoint's
						// resource models are selected.
						NodeList rmsNodes = XPathAPI.selectNodeList(node, "Profiles/Profile/RMs/RM");
						int rmsNodesLength = rmsNodes.getLength();			
						
						for(int j = 0 ; j < rmsNodesLength ; j++)
						{
							Node rmNode = rmsNodes.item(j);
							Node rmNameNode = rmNode.getAttributes().getNamedItem("Name");
							
							if(null != rmNameNode)
							{
								String rmNodeValue = rmNameNode.getNodeValue();
								if(null != rmNodeValue)
								{
									if(LOG.isDebugEnabled())
									{
										LOG.debug(trace, "    RM Name:"+rmNodeValue);
									}	
									String productAttribute = itmProductAttributes.getProductName(rmNodeValue);
									// Null means the RM name has no product mapping, and it is
									// skipped. One endpoint can receive a product attribute from
									// each of its RMs.
									if(null != productAttribute)
									{
										endpoint.addProductAttribute(productAttribute);
									}
								}
							}							
						}
					}
				}
			}
		} catch (TransformerException e) {
			LOG.trace(trace, e);
		} catch (IOException e) {
			LOG.trace(trace, e);	
		}				
		LOG.exit(trace);
	}

	/**
	 * @param defaultValue value used when the system property is missing or not a number
	 * @param propertyName name of the system property
	 * @return the property's integer value, or defaultValue
	 */
	public static int getIntPropertyValue(int defaultValue, String propertyName)
	{
		NvTrace trace  = new NvTrace("getIntProperty", new Object[]{new Integer(defaultValue), propertyName});
		LOG.entry(trace);
		int outValue = defaultValue;	
		String s = System.getProperty(propertyName);
		if (null != s) {
			try {
				outValue = Integer.parseInt(s);
				LOG.debug(trace,"Using local override of "+propertyName+" the override value is " + outValue + " (the default was "+defaultValue+")");				    
			} catch (NumberFormatException e) {
					LOG.trace(trace,"getIntProperty attempted to parse a bad property setting: " + s );
			}		
		}
		LOG.exit(trace, outValue);
		return outValue;
	}
	
	/**
	 * Runs on its own thread. It writes the outer orb and dir fields on success and keeps its own
	 * initialized flag, which initOrb returns.
	 */
	class InitOrbTask implements Runnable
	{
		String itmHostname;
		int itmPort;
		String userName;
		String password;
		StringBuffer errorString;
		boolean reportTMSErrorOnFailure;	
		boolean initialized = false;		
		/**
		 * The thread waiting in initOrb. initOrb sets it to null under the instance lock once it
		 * has stopped waiting, so a late task does not interrupt it.
		 */
		Thread thread = null;		
		InitOrbTask(String itmHostname, int itmPort, String userName, String password, StringBuffer errorString, boolean reportTMSErrorOnFailure, Thread thread)
		{			
			this.itmHostname = itmHostname;
			this.itmPort = itmPort;
			this.userName = userName;
			this.password = password;
			this.errorString = errorString;
			this.reportTMSErrorOnFailure = reportTMSErrorOnFailure;
			this.thread = thread;			
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		public void run()
		{
			NvTrace trace = new NvTrace("initOrb", new Object[] {itmHostname, new Integer(itmPort), userName, "<password>", errorString, new Boolean(reportTMSErrorOnFailure)});
			LOG.entry(trace);
			java.util.Properties props = new java.util.Properties();
			// The server address is written as host:port, for example "host:94" when the default
			// port is used.
			props.setProperty("TMEHost", itmHostname + ":" + itmPort);
			props.setProperty("TMEUser", userName);
			props.setProperty("TMEPswd", password);
			props.setProperty("TMENoLoginDialog", "true");
			// Selects the framework's Orb as the ORB implementation, so the object returned by
			// Orb.init can be cast to Orb.
			props.setProperty("org.omg.CORBA.ORBClass", "com.syrerio.framework.runtime.Orb");			
			try 
			{
				Orb.setMultipleConnectionMode();
				orb = (Orb)(Object)(Orb.init(new String[0], props));
				dir = Dir.getDir();
				initialized = true;			
			} 
			catch(ExNoPermission npe) 
			{
				if (null != errorString) {
					errorString.append(ItmResourceBundle.getLocalizedString("com.syrerio.netview.itm.l10n.badusernameorpassword"));
				}		
				if(reportTMSErrorOnFailure)
				{
					LOG.error("BAD_USERNAME_OR_PASSWORD_FOR_SERVER", new Object[] { itmHostname });
				}	
			} 
			catch (ExCommFailure cf) 
			{
				if (null != errorString) {
					errorString.append(ItmResourceBundle.getLocalizedString("com.syrerio.netview.itm.l10n.couldnotcontacttheserver"));
				}
				if(reportTMSErrorOnFailure)
				{
					LOG.error("COULD_NOT_CONTACT_ITM_SERVER", new Object[] { itmHostname });						
				}				
			} 
			catch (Exception e) 
			{
				if (null != errorString) {
					errorString.append(ItmResourceBundle.getLocalizedString("com.syrerio.netview.itm.l10n.unspecifiederror"));
				}
				if(reportTMSErrorOnFailure)
				{
					LOG.error("UNSPECIFIED_ERROR_WHEN_ATTEMPTING_CONTACT_WITH_ITM_SERVER", new Object[] { itmHostname });													
				}
			}	
			LOG.exit(trace, initialized);
			// isDone is set before the interrupt so that a caller that has not yet started waiting
			// skips the 90 second sleep. A caller that has stopped waiting has cleared thread.
			synchronized(ItmRequestor.this)
			{
				if(thread != null)
				{
					// Set before the interrupt, so a caller that has started the thread but not
					// yet checked isDone skips the sleep entirely.
					isDone = true;
					thread.interrupt();
				}
			}
		}
		
		/**
		 * @return true if the ORB was initialized
		 */
		boolean isInitialized()
		{
			return initialized;
		}
		
	}

}
