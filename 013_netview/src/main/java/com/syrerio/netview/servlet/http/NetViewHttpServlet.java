package com.syrerio.netview.servlet.http;

import com.syrerio.netview.broadcast.OutOfMemoryEvent;
import com.syrerio.netview.server.ClientList;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

public class NetViewHttpServlet
extends HttpServlet {
  static final Category LOG =
      Category.getInstance(NetViewHttpServlet.class.getName());
	/**
	 * Uses the platform line separator so context entries appear on separate lines in the log.
	 */
	static final String NEWLINE = System.getProperty("line.separator");
  /**
   * Applied by editRequest in the order added; duplicates are allowed and run once per occurrence.
   */
  private Vector requestEditors = new Vector(3);

  public NetViewHttpServlet() {
  }

  /**
   * returns contextual information for a servlet request that can be used for logging.
   *
   * @param _request the <code>HttpServletRequest</code>.
   *
   * @return contextual information for a servlet request.
   *
   */
  private String getContextInfo(HttpServletRequest _request) {
  	StringBuffer result = new StringBuffer();
  	
  	result.append("Context information ...");
  	result.append(NEWLINE);
  	result.append("  User: ");
  	// Any of these values may be null and then appears as "null".
  	result.append(_request.getRemoteUser());
  	result.append(NEWLINE);
  	result.append("  IP Address: ");
  	result.append(_request.getRemoteAddr());
  	result.append(NEWLINE);
  	result.append("  URI: ");
  	result.append(_request.getRequestURI());
  	result.append(NEWLINE);
  	result.append("  QueryString: ");
  	result.append(_request.getQueryString());
  	result.append(NEWLINE);
  	
  	return result.toString();
  }
  
  /**
   * handles a servlet request.
   *
   * @param _request the <code>HttpServletRequest</code>.
   * @param _response the <code>HttpServletResponse</code>.
   *
   * @exception IOException if an input or output error occurs while the servlet is handling the HTTP request.
   * @exception ServletException if the HTTP request cannot be handled.
   *
   */
  protected void service(HttpServletRequest _request, HttpServletResponse _response)
  throws IOException, ServletException {
    try {
      // Every failure is logged together with request context and rethrown unchanged, so the
      // container still handles it.
      super.service(_request, _response);
    } catch (IOException ioe) {
      LOG.error("Caught and rethrew exception in service " + ioe, ioe);
			LOG.error(getContextInfo(_request));
      throw ioe;
    } catch (ServletException se) {
      LOG.error("Caught and rethrew exception in service " + se, se);
			LOG.error(getContextInfo(_request));
      throw se;
    } catch (RuntimeException rte) {
      LOG.error("Caught and rethrew exception in service " + rte, rte);
			LOG.error(getContextInfo(_request));
      throw rte;
    } catch (Error e) {
    	// OutOfMemoryError is also broadcast to connected clients before being rethrown; the
    	// broadcast runs while memory is short.
    	if (e instanceof OutOfMemoryError) {
	      LOG.error("Caught and rethrew error in service: " + e, e);
	      ClientList.getInstance().broadcastEvent(
	          OutOfMemoryEvent.getInstance());	
    	}
    	else
    		LOG.error("Caught and rethrew error in service: " + e, e);	
			LOG.error(getContextInfo(_request));
      throw e;
    }
  }

  /**
   * adds a <code>IRequestEditor</code>.
   *
   * @param _editor the editor to add to the end of the list.
   *
   * @return true if editor added; otherwise false.
   *
   */
  public boolean addRequestEditor(IRequestEditor _editor) {
    return this.requestEditors.add(_editor);
  }

  /**
   * removes a <code>IRequestEditor</code>.
   *
   * @param _editor the editor to remove.
   *
   * @return true if editor removed; otherwise false.
   *
   */
  public boolean removeRequestEditor(IRequestEditor _editor) {
    // Removes only the first occurrence of the editor.
    return this.requestEditors.remove(_editor);
  }

  /**
   * returns HTTP error or HTTP ok to indicate whether further processing of the request should be done. 
   *
   * @param _request the <code>HttpServletRequestWrapper</code>.
   *
   * @return HTTP error or HTTP ok to indicate whether further processing of the request should be done. 
   *
   */
  public int editRequest(HttpServletRequestWrapper _request) {
    // An empty editor list yields SC_OK; editors after the first non-OK result do not run.
    int result = HttpServletResponse.SC_OK;

    // keep editing until an editor returns something other than SC_OK.
    for (Iterator iterator = this.requestEditors.iterator(); iterator.hasNext()
        && HttpServletResponse.SC_OK == result; ) {
      result = ((IRequestEditor)iterator.next()).edit(_request);
    }
    return result;
  }

  /**
   * determines whether or not the result of processing the request is OK.
   * 
   * @param _result the result - one of the HttpServletResponse.SC_ (Status Code) constants.
   * 
   * @return true if the result is SC_OK; otherwise false.
   * 
   */
  public static boolean isOK(int _result) {
  	return HttpServletResponse.SC_OK == _result;
  }
}
