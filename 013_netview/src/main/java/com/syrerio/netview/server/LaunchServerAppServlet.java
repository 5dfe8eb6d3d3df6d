/*
 * Runs a server-side action in two requests. A POST carries a Java-serialized Object array that is
 * checked against the argument descriptors registered for the action named in the path. Its
 * selection ids are then scope-checked and replaced by object names from the ovw database, and the
 * resulting strings are stored under a new transaction id that is written back as the body. A GET
 * with that txid from the same user takes the stored arguments out of the tables. It runs them
 * through LaunchServerAppOutputGenerator, plus the XSLT stylesheet unless the action's output type
 * is registered as HTML, and streams the result. Actions, name fields and HTML output types live
 * in static tables filled by the register methods, which must be called before the POSTs that use
 * them.
 */
package com.syrerio.netview.server;

import com.syrerio.netview.auth.server.UserPrincipal;
import com.syrerio.netview.ovwdb2.OVwObject;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionIfc;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionManager;
import com.syrerio.netview.scope.webapp.ScopeManager;
import com.syrerio.netview.servlet.http.ContentHandlerException;
import com.syrerio.netview.servlet.http.EditCommand;
import com.syrerio.netview.servlet.http.IContentHandlerObserver;
import com.syrerio.netview.servlet.http.NetViewHttpServlet;
import com.syrerio.netview.servlet.http.XSLTContentEditor;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.log4j.NDC;

public class LaunchServerAppServlet extends NetViewHttpServlet
{
    static final Category LOG = Category.getInstance(LaunchServerAppServlet.class.getName());
    /**
     * Default stylesheet path, relative to the web application; init uses it when no "stylesheet"
     * init parameter is given.
     */
    static final String STYLESHEET = "/ServerAppOutputToXHTML.xsl";
    private static String stylesheet = null;
    private static ScopeManager scopeManager = null;
    private static OVwdbConnectionIfc ovwdb = null;
    /**
     * Sent as the HTTP status when verify rejects a request or its body names a class that cannot
     * be loaded.
     */
    public static int VERIFICATION_ERROR_CODE = 123;
    /**
     * Maps a transaction id to the flattened, scope-checked argument strings; doPost adds entries
     * and doGet removes them when it uses them.
     */
    private static Hashtable requestArguments = new Hashtable();
    /**
     * Maps a transaction id to the principal name that posted it, so doGet can require the same
     * user.
     */
    private static Hashtable requestUsers = new Hashtable();
    /**
     * Appended to the timestamp in getTransactionId so ids made in the same millisecond still
     * differ.
     */
    private static int counter = 0;
    /**
     * Maps an action key to object attribute names, tried in order, to turn a selection id into a
     * name.
     */
    private static Hashtable nameFields = new Hashtable();
    /**
     * Maps an action key to a Vector of argument descriptor strings, one per request parameter
     * position; "Val..." descriptors fix a value and "VarOVwSelection..." descriptors mark object
     * ids.
     */
    private static Hashtable actions = new Hashtable();
    /**
     * Output types whose generator output is sent without the stylesheet; a synchronized set
     * because registration and lookups may come from different threads.
     */
    private static Set htmlOutputs = Collections.synchronizedSet(new HashSet());

    public void init(ServletConfig config)
        throws ServletException
    {
		super.init(config);
		
		stylesheet = config.getInitParameter("stylesheet");
        if (null == stylesheet) stylesheet = STYLESHEET;
        // getRealPath turns the context-relative path into a file system path for the XSLT editor.
        stylesheet = getServletContext().getRealPath(stylesheet);
        
        scopeManager = ScopeManager.getInstance();
	    // Both are static, so every servlet instance shares this scope manager and database
	    // connection.
	    ovwdb = OVwdbConnectionManager.getConnection();        
    }
    
    public LaunchServerAppServlet() {
        super();
    }
    
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
        // Tags every log line of this request with user@host; the finally block pops it on each
        // return path.
        NDC.push(request.getUserPrincipal().getName() + "@" + request.getRemoteHost());
        if (LOG.isDebugEnabled()) LOG.debug("enter doGet\n" + request);
		response.setContentType("text/html; charset=UTF-8");
        // Encodes as UTF-8 to match the declared charset.
        final Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

        try {
			// Hashtable rejects null keys, so a GET with no txid parameter throws
			// NullPointerException here, and the generic catch below writes it to the page.
			String txid = request.getParameter("txid");
			String user = (String)requestUsers.get(txid); 
			String currentUser = request.getUserPrincipal().getName();
			String[] arguments = (String[])requestArguments.get(txid);
		    Locale locale = request.getLocale();
		    // A txid that was never posted, or was already used by an earlier GET, finds no entry
		    // and gets the localized older-transaction message.
		    if (null == arguments || null == user) {
		        LOG.error("tried to run doGet with an older txid");
		    	writer.write(ServerResourceBundle.getLocalizedString("com.syrerio.netview.oldertraniderror",locale));
		    	writer.flush();
		    	return;
		    }

		    // The txid is bound to the user who posted it; a different principal gets a localized
		    // error and the entry stays in place.
		    if (!user.equals(currentUser)) {
		        if (LOG.isDebugEnabled()) LOG.debug("current user name '"+currentUser+"' didn't match user name '"+user+"' in record");
		    	writer.write(ServerResourceBundle.getLocalizedString("com.syrerio.netview.identitychangederror",locale));
		    	writer.flush();
		    	return;
		    }
		    
			// we don't need this any longer now that we have copied out the arguments
			// remove it from the hash table
		    requestArguments.remove(txid);
		    // Removing both entries makes each txid single-use: a repeated GET falls into the
		    // older-txid branch above.
		    requestUsers.remove(txid);
		    
			// HTML output is passed through as is, otherwise run the stylesheet
			boolean outputTypeHTML = isOutputTypeHTML(arguments[0]);
		    
			// arguments[0] is the action key, which verify made equal to the first path segment;
			// the generator's command string is handed to the stylesheet editor.
			LaunchServerAppOutputGenerator generator = new LaunchServerAppOutputGenerator(arguments);
			String commandString = generator.getCommandString();

		    EditCommand command = new EditCommand();
		    command.setInput(generator);
		    // Every error the generator or editor reports is written straight into the response
		    // body, so it appears in the page the user sees.
		    IContentHandlerObserver observer = 
		        new IContentHandlerObserver() {
		            public void before() {}
		            public void after() {}
		            public void error(String message) { reportError(message); }
		            public void error(Throwable e) { reportError(e.getMessage()); }
		            // The throwable is dropped here; only the message is shown.
		            public void error(String message, Throwable e) { reportError(message); }
		            public void reportError(String message) { 
		                try {
		                    writer.write(message);
		                    writer.flush();
		                } catch (IOException e1) {
		                    // A failed write can only be logged, since the response stream itself
		                    // is failing.
		                    LOG.error(e1);
		                }
		            }
		        };
		    generator.addObserver(observer);
		    
		    // For non-HTML types an XSLT editor sits between the generator and the writer;
		    // otherwise command copies generator output to the writer unchanged.
		    if (!outputTypeHTML) { 
			    XSLTContentEditor editor = new MyXSLTContentEditor(stylesheet, commandString);
			    editor.addObserver(observer);
			    command.addEditor(editor);
		    }
		    
		    command.setOutput(writer);
		    // Runs the whole pipeline, writing into the response as it goes.
		    command.execute();
		
        } catch (ContentHandlerException e) {
            LOG.error(e);
            // Errors go into the response body as text, not as an HTTP status, because output may
            // already have started.
            writer.write(e.getMessage());
        	writer.flush();
        	return;
        } catch (Exception e) {
            LOG.error(e);
            // Falls back to toString when the exception has no message, so the user never sees an
            // empty page.
            writer.write(null != e.getMessage() ? e.getMessage() : e.toString());
            writer.flush();
        	return;
        } finally {
            NDC.pop();
        }
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
        NDC.push(request.getUserPrincipal().getName() + "@" + request.getRemoteHost());
        if (LOG.isDebugEnabled()) LOG.debug("enter doPost\n" + request);
        Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
        try {
            // The body must be a Java-serialized object; verify rejects anything that is not an
            // array.
            ObjectInputStream in = new ObjectInputStream(request.getInputStream());
            Object requestObject = in.readObject();
            boolean ok = verify(requestObject, request);
            if (!ok) {
            	// The fixed VERIFICATION_ERROR_CODE is sent as the HTTP status; nothing is stored.
            	response.sendError(VERIFICATION_ERROR_CODE);
            	return;
            }
            // Turns the nested request into one flat String array that scopeCheck and doGet index
            // by position.
            String[] arguments = flattenArguments(requestObject);
            if (LOG.isDebugEnabled()) {
                StringBuffer b = new StringBuffer();
                for (int i=0; i<arguments.length; i++) {
                    b.append(arguments[i]);
                    if (i<arguments.length-1) b.append(",");
                }
                if (LOG.isDebugEnabled()) LOG.debug("request arguments:"+b.toString());
            }
            
            // Besides returning a status, scopeCheck rewrites selection ids in arguments into
            // object names, so the stored array is the rewritten one.
            int code = scopeCheck(arguments, (UserPrincipal)request.getUserPrincipal());
            if (!isOK(code)) {
                // Sends the status from scopeCheck, for example 204 for an out-of-scope object or
                // 404 for an unknown one, and stores nothing.
                response.sendError(code);
                return;
            }

            // save the fixed up arguments for the following doGet
            String txid = getTransactionId();
            requestArguments.put(txid, arguments);
            requestUsers.put(txid, request.getUserPrincipal().getName());
            
            // The client sends this id back as the txid parameter of the following GET.
            writer.write(txid);
        	writer.flush();
	        
        } catch (ClassNotFoundException e) {
            LOG.error(e);
            response.sendError(VERIFICATION_ERROR_CODE);
            return;
        } finally {
            NDC.pop();
        }
    }

	/**
	 * Checks the deserialized request against the action registered under the first path segment.
	 * For pathInfo "/view/301" the first token is "view", and element 0 of the array must equal
	 * the string "view". Each later element is then matched by position against the registered
	 * descriptors.
	 */
	public boolean verify(Object requestObject, HttpServletRequest request) {
	    if (LOG.isDebugEnabled()) LOG.debug("verify request parameters");

	    // get the parameter array from the object
	    if (!requestObject.getClass().isArray()) {
	    	LOG.error("request didn't contain an Object array");
	    	return false;
	    }
	    Object[] requestParameters = (Object[])requestObject;
	    
	    // get the action from the request pathInfo, e.g. /view/301
	    // check if action can be found and then verify the parameters
	    String pathInfo = request.getPathInfo();
	    StringTokenizer tokens = new StringTokenizer(pathInfo, "/");
	    if (tokens.hasMoreTokens()) {
	        String pathTail = tokens.nextToken();
	        // equals on the String only succeeds when element 0 is an equal String, so a key of
	        // any other type is rejected.
	        if (!pathTail.equals(requestParameters[0])) {
		    	LOG.error("pathInfo '"+pathInfo+"' didn't match key '"+pathTail+"'");
		        return false;
	        }
		    
		    Object key = requestParameters[0];
		    
		    // getActionArguments would throw on an unknown key, so this check must come first.
		    if (!containsAction(key)) {
		    	LOG.error("key '"+key+"' can not be found on server");
		        return false;
		    }
		    
		    if (!containsNameField(key)) {
		    	LOG.error("can't find nameFields for key '"+key+"'");
				return false;
		    }
	    
		    // check type of parameters passed in
		    int i = 0;
		    // Descriptor i describes requestParameters[i]; the first descriptor covers the action
		    // key itself.
		    for (Enumeration e = getActionArguments(key); e.hasMoreElements();) {
		        String argument = (String)e.nextElement();
		        
	            // verify Val arguments match the value passed in
	            if (argument.startsWith("Val") && !((argument.substring("Val".length())).equals(requestParameters[i]))) {
	               	LOG.error("stored value '"+argument+"', passed in '"+requestParameters[i]+"'");
	                return false;
	            }
	            // verify selectionXXX are an Object (representing an id) type
		        if (argument.startsWith("VarOVwSelection")) {            
		            // we either have:
		            // a) a single id (e.g. 301)
		            // b) a single id (e.g. 301) and an array of strings
		            // c) an array of ids (e.g. 301,302,...) with no array of strings
		            if (argument.equals("VarOVwSelections")) {
		                
		                // Only the last descriptor may be VarOVwSelections, because
		                // flattenArguments expands just the final array element.
		                if (e.hasMoreElements()) {
		                	LOG.error("OVwSelections was not the last argument in argument list");
		                    return false; // needs to be the last argument
		                }
		                
		                if (null == requestParameters[i]) {
		                   	LOG.error("selection list was empty");
		                    return false; // need at least a blank string
		                }
		                
		                if (!requestParameters[i].getClass().isArray()) {
		                 	LOG.error("the value for OVwSelections was not an array");
		                    return false; // for selections it needs to be an array
		                }
		                
		                if (((Object[])requestParameters[i]).length==0) {
		                	LOG.error("selection list was empty");
		                    return false; // need at least a blank string                    
		                }
		                
		            } else {
		                if (requestParameters[i] == null) {
		                	LOG.error("selection was null");
		                    return false;
		                }
		            }
		        }
		        i++;
		    }
		    if (LOG.isDebugEnabled()) LOG.debug("verify found no errors");
		    // Descriptors that start with neither "Val" nor "VarOVwSelection" accept any value.
		    return true;
	    } else {
	    	LOG.error("pathInfo '"+pathInfo+"' didn't contain a key to the action");
	        return false;
	    }
	}
	
	/**
	 * Converts each element to a String, and expands a trailing array element in place. For
	 * example {"view", 301, {"a","b"}} becomes {"view","301","a","b"}, while {"view", 301} becomes
	 * {"view","301"}.
	 */
	private static String[] flattenArguments(Object requestObject) {
	    String[] flattened = null;
	    Object[] args = (Object[])requestObject;
	    int argsL = args.length;
	    // Only the last element is tested for being an array; earlier elements are converted with
	    // toString.
	    if (null != args[argsL-1] && args[argsL-1].getClass().isArray()) {
	        String[] trailingStrings = (String[])args[argsL-1];
	        int trailingLength = trailingStrings.length;
	        flattened = new String[argsL-1 + trailingLength];
	        for (int i=0; i<argsL-1; i++) {
	            flattened[i] = args[i].toString();
	        }
	        for (int i=0; i<trailingLength; i++) {
	            flattened[argsL-1+i] = trailingStrings[i];
	        }
	    } else {
	        flattened = new String[argsL];
	        for (int i=0; i<argsL; i++) {
	            flattened[i] = args[i].toString();
	        }
	    }
	    return flattened;
	}
	
	/**
	 * Walks the action's descriptors alongside the flattened arguments and checks each selection
	 * position in turn. A single selection checks only args[i]. VarOVwSelections checks every
	 * argument from i to the end and then stops. The first status that is not 200 ends the walk
	 * and is returned.
	 */
	public int scopeCheck(String[] args, UserPrincipal up) {
		
	    if (LOG.isDebugEnabled()) LOG.debug("scope checking");
	    int returnCode = HttpServletResponse.SC_OK;
	        // Computed once so every selection in the request is judged by the same scope mode.
	        boolean isRestricted = !scopeManager.isScopeUnrestricted(up);
	        
	    	Object key = args[0];
		    // This local shadows the static table with the same name and holds the name fields of
		    // this action only.
		    String[] nameFields = getNameFields(key);
		    
		    int i = 0;
		    Enumeration argumentsMeta = getActionArguments(key);
		    while (argumentsMeta.hasMoreElements() && HttpServletResponse.SC_OK == returnCode) {
		        String argument = (String)argumentsMeta.nextElement();
		        if (argument.startsWith("VarOVwSelection")) {            
		            // we either have:
		            // a) a single id (e.g. 301)
		            // b) a single id (e.g. 301) and an array of strings
		            // c) an array of ids (e.g. 301,302,...) with no array of strings
		            if (argument.equals("VarOVwSelections")) {
		                for (int j=i; returnCode==HttpServletResponse.SC_OK && j<args.length; j++) {
				            returnCode = scopeCheck(up, nameFields, isRestricted, args, j);
		                }
		                break;
		            } else {
			            returnCode = scopeCheck(up, nameFields, isRestricted, args, i);
		            }
		        }
		        i++;
		    }
	        if (LOG.isDebugEnabled()) LOG.debug("scope check returned `"+returnCode+"'");
		    return returnCode;
	}
	
	/**
	 * Resolves the id in args[i] to an object name, writes the name back into args[i], and for
	 * restricted users checks the object against their scope. Bad data gives 204 for restricted
	 * users and 404 otherwise; an out-of-scope or missing object for a restricted user gives 204.
	 */
	public int scopeCheck(UserPrincipal up, String[] nameFields, boolean isRestricted, String[] args, int i) {
	    // check if selection exists
	    // check if selection is in scope
	    int returnCode = HttpServletResponse.SC_OK;
	    boolean badData = false;
	    boolean blocked = false;
	    String arg = args[i];
        String realSelectionName = null;
	    if (null != arg) {
		    
		    // A value that is not a number makes parseInt throw NumberFormatException out of this
		    // method.
		    int selection = Integer.parseInt(arg);
		    // An id of -1 counts as bad data and skips the database lookup.
		    if (-1==selection) {
	            badData = true;
		        
		    } else if (!isRestricted) {
		        // scope is unrestricted, so only replace the id in the
		        // arguments array by the value of the first name field found
                for (int j=0; j<nameFields.length; j++) {
	                OVwObject oVwObject = ovwdb.getOVwObject(selection);
	                if (null == oVwObject) break;
	                // Name fields whose value is null are skipped; the first non-null value
	                // replaces the id.
	                if (null == (realSelectionName = (String)oVwObject.get(nameFields[j]))) continue;
	                args[i] = realSelectionName;
	                LOG.debug("object at index '"+j+"', id '"+selection+"' was replaced by real value of '"+realSelectionName+"'");
	                break;
	            }
                // Covers both a missing object and an object that has none of the name fields.
                if (null == realSelectionName) {
	                badData = true;
                }
            } else {
                // scope is restricted, so replace the id in the arguments array
                // and check the object against the user's scope
                boolean unrestrictedObjectFound = false;
                OVwObject oVwObject = ovwdb.getOVwObject(selection);
	            
                if (null == oVwObject) {
                    // For restricted users an id with no object is treated as blocked, not as bad
                    // data.
                    blocked = true;
                } else {
	                for (int j=0; j<nameFields.length; j++) {
		                if (null == (realSelectionName = (String)oVwObject.get(nameFields[j]))) continue;
			                args[i] = realSelectionName;
	                        unrestrictedObjectFound = true;
			                LOG.debug("objectId '"+selection+"' was filled by name field '"+nameFields[j]+"', real value '"+realSelectionName+"'");
			                break;
	                }
	                if (null == realSelectionName) {
	                    badData = true;
			            
	                } else {
    	                // The scope test depends on the object's kind: a node with an "IP
    	                // Hostname" is checked by hostname, an interface with an "IP Address" by
    	                // address, and any other object by its "Selection Name".
    	                String isNode = (String)oVwObject.get("isNode");
    	                String isIFace = (String)oVwObject.get("isInterface");
    			        boolean node = null!=isNode&&Boolean.valueOf(isNode).booleanValue();
    			        boolean iface = null!=isIFace&&Boolean.valueOf(isIFace).booleanValue();
    			        String ipHostname = (String)oVwObject.get("IP Hostname");
    			        if (node && null != ipHostname) {
    			            unrestrictedObjectFound = scopeManager.isHostnameInScope(up, ipHostname);
    			        } else {
    			            String ipAddress = (String)oVwObject.get("IP Address");
    			            if (iface && null!=ipAddress) {
    				            unrestrictedObjectFound = scopeManager.isIPAddressInScope(up, ipAddress);
    			            } else {
    			                // This reassigns realSelectionName, but args[i] keeps the
    			                // name-field value written above.
    			                if (null!=(realSelectionName = (String)oVwObject.get("Selection Name"))) {
    			                    unrestrictedObjectFound = scopeManager.isSelectionNameInScope(up, realSelectionName);        
    			                } else {
    			                    badData = true;
    			                }
    			            }
    			        }
                        // For example, a node whose hostname is outside the user's scope leaves
                        // unrestrictedObjectFound false, so the result is 204.
                        if (!unrestrictedObjectFound) blocked = true;
	                }
                }
	        }
	    } else {
            badData = true;
	    }
        // Bad data takes precedence over blocked when both are set.
        if (badData) returnCode = isRestricted ? HttpServletResponse.SC_NO_CONTENT : HttpServletResponse.SC_NOT_FOUND;
        else if (blocked) returnCode = HttpServletResponse.SC_NO_CONTENT;
        return returnCode;
	}
	
    private synchronized String getTransactionId() { 
        // For example, time 1000 and counter 7 give "10007"; the counter grows on each call and is
        // never reset.
        String id = Long.toString(new Date().getTime())+Integer.toString(counter);
        counter++;
        return id;
    }
    
    public static String[] getNameFields(Object action) {
        // Returns null for an action that has no registered name fields.
        return (String[])nameFields.get(action);
    }

    public static void registerNameFields(Object action, String[] nameF) {
        nameFields.put(action, nameF);
    }

    public static boolean containsNameField(Object action) {
        return nameFields.containsKey(action);
    }

    public static void registerAction(String action, Vector args) {
        actions.put(action, args);
    }
    
    public static boolean containsAction(Object action) {
        return actions.containsKey(action);
    }
    
    public static Enumeration getActionArguments(Object args) {
        // Throws NullPointerException for an unregistered action, so callers test containsAction
        // first as verify does.
        return ((Vector)actions.get(args)).elements();
    }
    
    public static void registerOutputType(String type) {
        htmlOutputs.add(type);
    }
    
    public static boolean isOutputTypeHTML(String type) {
        return htmlOutputs.contains(type);
    }
}
