/*
 * Base servlet behaviour that EventChannelServlet inherits: failures thrown while a request is
 * handled are logged together with details of the request and then rethrown. TRACE is answered
 * with a 501 reply, and OPTIONS is answered by reflecting over the methods declared by the
 * concrete servlet class and its ancestors below HttpServlet. Dispatch to the handlers runs
 * through service, which wraps the standard HttpServlet dispatch.
 */
package com.syrerio.netview.http.server;

import com.syrerio.netview.broadcast.OutOfMemoryEvent;
import com.syrerio.netview.server.ClientList;

import java.io.IOException;
import java.lang.reflect.Method;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

/**
 *
 * This is the base servlet class for all NetView servlets.
 * 
 **/
public class NetViewHttpServlet extends HttpServlet {

    /**
     * Static category used by the error logging in service; EventChannelServlet hides it with its
     * own field of the same name.
     */
    static final Category LOG = Category.getInstance(NetViewHttpServlet.class.getName());

    /**
     * Platform line separator, used only to lay out the log text from getContextInfo; the TRACE
     * reply uses a fixed CRLF instead.
     */
    static final String NEWLINE = System.getProperty("line.separator");
    
    // Constants used in response to the HTTP OPTIONS method
    
    private static final String METHOD_DELETE = "DELETE";
    /**
     * doOptions joins these names into the Allow header, and doTrace uses the TRACE name only to
     * start its reply line.
     */
    private static final String METHOD_HEAD = "HEAD";
    private static final String METHOD_GET = "GET";
    private static final String METHOD_OPTIONS = "OPTIONS";
    private static final String METHOD_POST = "POST";
    private static final String METHOD_PUT = "PUT";
    private static final String METHOD_TRACE = "TRACE";
    
    /**
     * Prepare information about the current
     * request for logging.
     *
     */
    private String getContextInfo(HttpServletRequest request) {
        
        // Any value the container returns as null is appended by StringBuffer as the text "null",
        // so an anonymous request logs "User: null".
        StringBuffer contextInfo = new StringBuffer();
                
        contextInfo.append("Context information ..." );
        contextInfo.append(NEWLINE);
        contextInfo.append("  User: ");
        contextInfo.append(request.getRemoteUser());
        contextInfo.append(NEWLINE);
        contextInfo.append("  IP Address: ");
        contextInfo.append(request.getRemoteAddr());
        contextInfo.append(NEWLINE);
        contextInfo.append("  URI: ");
        contextInfo.append(request.getRequestURI());
        contextInfo.append(NEWLINE);
        contextInfo.append("  QueryString: ");
        contextInfo.append(request.getQueryString());
        contextInfo.append(NEWLINE);
         
        return(contextInfo.toString());
        
    }
   
    /**
     * This method on HttpServlet implements TRACE by
     * returning a 501_not_implemented error message.
     */
    protected void doTrace(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException {
        
        // HTTP message lines end in CRLF whatever the server platform, unlike NEWLINE.
        final String lineBreak = "\r\n";
        
        // Example: a TRACE of /app/x over HTTP/1.1 gives the line "TRACE /app/x HTTP/1.1",
        // followed by the 501 text line.
        String messageBody = METHOD_TRACE + " " + request.getRequestURI() + " " + request.getProtocol();
        messageBody += lineBreak;
        messageBody += "501_method_Not_Implemented";
        messageBody += lineBreak;        
        int contentLength = messageBody.length();

        // Status, type and length are set before the stream is obtained and written, because
        // headers cannot change once the body starts going out.
        response.setStatus(HttpServletResponse.SC_NOT_IMPLEMENTED);
        response.setContentType("message/http");
        response.setContentLength(contentLength);
        
        ServletOutputStream resourceOut = response.getOutputStream();      
        resourceOut.print(messageBody);
        // Closing the stream ends the response, so nothing further can be written to it.
        resourceOut.close();

    }
    
    /**
     * Return all declared methods for a class.
     */
    private Method[] getAllDeclaredMethods(Class theClass) {
        
        // We're done if we've reached HttpServlet.class
        if (theClass.getName().equals("javax.servlet.http.HttpServlet")) {
            // Returning null rather than an empty array tells the caller one level down that it is
            // the topmost class below HttpServlet, so methods declared by HttpServlet itself are
            // never included.
            return(null);
        }
        
        // Recursing first puts the superclass methods ahead of this class's own methods in the
        // result.
        Method[] superClassMethods = getAllDeclaredMethods(theClass.getSuperclass());
        
        Method[] myMethods = theClass.getDeclaredMethods();
        
        if (superClassMethods == null) {
            // Reached the top
            return(myMethods);
        }
        
        // Possible duplicates
        
        Method allMethods[] = new Method[superClassMethods.length + myMethods.length];
        
        // k ends as the index of the last superclass entry and is then bumped to the first free
        // slot; for example, 3 superclass methods leave k at 2, then 3, and this class's methods
        // fill slots 3 onward.
        int k = 0;
        for (int i = 0; i < superClassMethods.length; i++) {
            allMethods[i] = superClassMethods[i];
            k= i;
        }
        
        k++;
        for (int i = k; i < myMethods.length + k; i++) {
            allMethods[i] = myMethods[i - k];
        }
        
        return(allMethods);
        
    }
    
    /**
     * This method on HttpServlet implements OPTIONS by
     * examining which methods have been implemented by
     * the servlet. 
     */
    protected void doOptions(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException {
        
        // A method overridden at several levels is listed once per level, which has no effect here
        // because only the presence of each name is tested.
        Method methodList[] = getAllDeclaredMethods(this.getClass());
        
        boolean supportsGet = false;
        boolean supportsHead = false;
        boolean supportsPost = false;
        boolean supportsPut = false;
        boolean supportsDelete = false;
        boolean supportsOptions = true;  // Always true
       
        for (int i = 0; i < methodList.length; i++) {
            Method method = methodList[i];
            // A doGet also enables HEAD, since HttpServlet answers HEAD by running doGet without
            // sending a body.
            if (method.getName().equals("doGet")) {
                supportsGet = true;
                supportsHead = true;
            }
            if (method.getName().equals("doPost")) {
                supportsPost = true;
            }
            if (method.getName().equals("doPut")) {
                supportsPut = true;
            }
            if (method.getName().equals("doDelete")) {
                supportsDelete = true;
            }           
        }
        String allowOptions = null;
        // Names are added in a fixed order: GET, HEAD, POST, PUT, DELETE, OPTIONS;
        // EventChannelServlet, which declares doGet and doPost, gets "GET, HEAD, POST, OPTIONS".
        if (supportsGet && allowOptions == null)
            allowOptions = METHOD_GET;
        if (supportsHead) {
            if (allowOptions == null) allowOptions = METHOD_HEAD;
            else allowOptions += ", " + METHOD_HEAD;
        }
        if (supportsPost) {
            if (allowOptions == null) allowOptions = METHOD_POST;
            else allowOptions += ", " + METHOD_POST;
        }
        if (supportsPut) {
            if (allowOptions == null) allowOptions = METHOD_PUT;
            else allowOptions += ", " + METHOD_PUT;
        }
        if (supportsDelete) {
            if (allowOptions == null) allowOptions = METHOD_DELETE;
            else allowOptions += ", " + METHOD_DELETE;
        }
        if (supportsOptions) {
            if (allowOptions == null) allowOptions = METHOD_OPTIONS;
            else allowOptions += ", " + METHOD_OPTIONS;
        }
        
        // Only the header is set, so the response keeps its default status and has no body.
        response.setHeader("Allow",allowOptions);

    }

    /**
     * Logs and rethrows the exceptions and errors raised
     * while servicing a request.
     *
     */
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        try {
            // Call the superclass's behavior
            LOG.debug("Calling super.service");
            // HttpServlet.service dispatches by request method to doGet, doPost, doOptions,
            // doTrace and the other handlers.
            super.service(request, response);
            
        } catch (IOException re) {
            // Rethrowing after logging leaves the container's own error handling unchanged; the
            // request context is logged as a separate second entry.
            LOG.error("Caught and rethrew exception in service " + re, re);
            LOG.error(getContextInfo(request));
            throw re;
        } catch (ServletException re) {
            LOG.error("Caught and rethrew exception in service " + re, re);
            LOG.error(getContextInfo(request));
            throw re;
        } catch (RuntimeException re) {
            LOG.error("Caught and rethrew exception in service " + re, re);
            LOG.error(getContextInfo(request));
            throw re;
        } catch (Error e) {
        
            // On OutOfMemoryError the OutOfMemoryEvent singleton is also passed to
            // ClientList.broadcastEvent before the error is rethrown.
            if(e instanceof OutOfMemoryError){
                LOG.error("Caught and rethrew error in service: " + e, e);
                ClientList.getInstance().broadcastEvent(OutOfMemoryEvent.getInstance());
            }else{
                LOG.error("Caught and rethrew error in service: " + e, e);
            }
            LOG.error(getContextInfo(request));
            throw e;
        }
    } 
}
