package com.syrerio.netview.servlet.http;

import com.syrerio.netview.auth.server.UserPrincipal;
import com.syrerio.netview.servlet.ServletRequestWrapper;

import java.security.Principal;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;

public class HttpServletRequestWrapper
extends ServletRequestWrapper
implements HttpServletRequest {
  static final Category LOG =
      Category.getInstance(HttpServletRequestWrapper.class.getName());

  /**
   * Built on the first getUserRole call and reused for the life of this wrapper.
   */
  private Role role = null;

  /**
   * Creates a wrapper around the given request.
   * 
   * @param _target the <code>HttpServletRequest</code> to be wrapped.
   *
   */
  public HttpServletRequestWrapper(HttpServletRequest _target) {
    super(_target);
  }

  /**
   * gets the <code>HttpServletRequest</code> wrapped by this object.
   *
   * @return the <code>HttpServletRequest</code> wrapped by this object.
   *
   */
  private HttpServletRequest getHttpServletRequest() {
    // The cast holds because the constructor only accepts an HttpServletRequest.
    return (HttpServletRequest)super.getServletRequest();
  }

  /**
   * gets the name of the authentication scheme used to protect the servlet.
   *
   * @return the name of the authentication scheme used to protect the servlet.
   *
   */
  public String getAuthType() {
    return getHttpServletRequest().getAuthType();
  }

  /**
   * gets the portion of the request URI that indicates the context of the request.
   *
   * @return the portion of the request URI that indicates the context of the request.
   *
   */
  public String getContextPath() {
    return getHttpServletRequest().getContextPath();
  }

  /**
   * gets the array of cookies included with the request, or null if there are none.
   *
   * @return the array of cookies included with the request, or null if there are none.
   *
   */
  public Cookie[] getCookies() {
    return getHttpServletRequest().getCookies();
  }

  /**
   * gets the value of the specified request header as a date in milliseconds.
   *
   * @param _name the name of the request header.
   *
   * @return the value of the specified request header as a date in milliseconds. 
   *
   */
  public long getDateHeader(String _name) {
   return getHttpServletRequest().getDateHeader(_name);
  }

  /**
   * gets the value of the specified request header.
   *
   * @param _name the non-case preserving name of the request header whose value is to be retrieved.
   *
   * @return the value of the specified request header; otherwise null.
   *
   */
  public String getHeader(String _name) {
    return getHttpServletRequest().getHeader(_name);
  }

  /**
   * gets an <code>Enumeration</code> of all the non-case preserving header names this request contains.
   *
   * @return a list of all the non-case preserving header names this request contains.
   *
   */
  public Enumeration getHeaderNames() {
    return getHttpServletRequest().getHeaderNames();
  }

  /**
   * gets all the values of the specified request header.
   *
   * @param _name the non-case preserving header name whose values are to be retrieved.
   *
   * @return an <code>Enumeration</code> of String objects representing the values of the specified request header.
   *
   */
  public Enumeration getHeaders(String _name) {
    return getHttpServletRequest().getHeaders(_name);
  }

  /**
   * gets the value of the specified request header as an int.
   *
   * @param _name the non-case preserving name of the request header.
   *
   * @return the value of the specified request header; otherwise -1.
   *
   */
  public int getIntHeader(String _name) {
    return getHttpServletRequest().getIntHeader(_name);
  }

  /**
   * gets the HTTP method with which this request was made.
   *
   * @return the HTTP method with which this request was made.
   *
   */
  public String getMethod() {
    return getHttpServletRequest().getMethod();
  }

  /**
   * gets the extra path information associated with this URL.
   *
   * @return the extra path information associated with this URL.
   *
   */
  public String getPathInfo() {
    return getHttpServletRequest().getPathInfo();
  }

  /**
   * gets the extra path information after converting it to a real path.
   *
   * @return the extra path information after converting it to a real path.
   *
   */
  public String getPathTranslated() {
    return getHttpServletRequest().getPathTranslated();
  }

  /**
   * gets a query string rebuilt from the current request parameters, starting with '?'.
   *
   * @return the query string rebuilt from the request parameters; empty if there are none.
   *
   */
  public String getQueryString() {
    // Rebuilt from the current parameters, so values changed through setParameter show up here.
    // Values are not URL-encoded. For example, a=1, a=2, b=x gives "?a=1&a=2&b=x", following
    // getParameterNames order. With no parameters the result is "", not null.
    StringBuffer result = new StringBuffer();
    Enumeration names = getParameterNames();

    if (names.hasMoreElements()) {
      result.append('?');
      result.append(dumpParameter((String)names.nextElement()));
      while (names.hasMoreElements()) {
        result.append('&');
        result.append(dumpParameter((String)names.nextElement()));
      }
    }

    return result.toString();
  }

  /**
   * gets the login of the user making this request, if the user has been authenticated; otherwise null.
   *
   * @return the login of the user making this request, if the user has been authenticated. 
   *
   */
  public String getRemoteUser() {
    return getHttpServletRequest().getRemoteUser();
  }

  /**
   * gets the session identifier specified by the client.
   *
   * @return the session identifier specified by the client.
   *
   */
  public String getRequestedSessionId() {
    return getHttpServletRequest().getRequestedSessionId();
  }

  /**
   * gets the part of this request's URL from the protocol name up to the query string in the first line of the HTTP request.
   *
   * @return the part of this request's URL from the protocol name up to the query string in the first line of the HTTP request.
   *
   */
  public String getRequestURI() {
   return getHttpServletRequest().getRequestURI();
  }

  /**
   * gets the URL the client used to make the request, without the query string.
   *
   * @return the URL the client used to make the request.
   *
   */
  public StringBuffer getRequestURL() {
    return getHttpServletRequest().getRequestURL();
  }

  /**
   * gets that part of the request URI that calls the servlet, but does not include either the path info or the query string.
   *
   * @return that part of the request URI that calls the servlet.
   *
   */
  public String getServletPath() {
    return getHttpServletRequest().getServletPath();
  }

  /**
   * gets the session associated with this request, creating one if there is none.
   * <p>
   * This is equivalent to getSession(true).
   *
   * @return the session associated with this request.
   *
   */
  public HttpSession getSession() {
    return getHttpServletRequest().getSession();
  }

  /**
   * gets the session associated with this request, or null if there is no session.
   * <p>
   * If session does not exist and create is true, a new session will be created for this request.
   *
   * @param _create indicates whether a session should be created if one does not exist.
   *
   * @return the session associated with this request if one exists; otherwise a new session.
   *
   */
  public HttpSession getSession(boolean _create) {
   return getHttpServletRequest().getSession(_create);
  }

  /**
   * gets the name of the authenticated user as a <code>Principal</code>.
   *
   * @return the <code>Principal</code> representing the name of the authenticated user.
   *
   */
  public Principal getUserPrincipal() {
    return getHttpServletRequest().getUserPrincipal();
  }

	/**
	 * gets the language of the request locale, falling back to the default locale and then to "en".
	 *
	 * @return the language code.
	 *
	 */
	public String getLanguage() {
		// "en" is kept only if both the request locale and the default locale are null.
		String result = "en";
		
		Locale locale = getHttpServletRequest().getLocale();
		
		if (null == locale) {
			locale = Locale.getDefault();
		}
		if (null != locale) {
			result = locale.getLanguage();
		}
		
		return result;
	}
	

  /**
   * gets a value indicating whether the session ID came from a cookie.
   *
   * @return true, if the session ID came in as a cookie; otherwise, false.
   *
   */
  public boolean isRequestedSessionIdFromCookie() {
    return getHttpServletRequest().isRequestedSessionIdFromCookie();
  }

  /**
   * gets a value indicating whether the session ID came from the URL.
   *
   * @return true, if the session ID came in as part of the URL; otherwise, false.
   *
   */
  public boolean isRequestedSessionIdFromURL() {
    return getHttpServletRequest().isRequestedSessionIdFromURL();
  }

  /**
   * gets a value indicating whether the session ID came from the URL.
   *
   * @return true, if the session ID came in as part of the URL; otherwise, false.
   *
   */
  public boolean isRequestedSessionIdFromUrl() {
    return getHttpServletRequest().isRequestedSessionIdFromUrl();
  }

  /**
   * gets a value indicating whether the session ID is valid for this request.
   *
   * @return true, if the session ID is valid; otherwise, false.
   *
   */
  public boolean isRequestedSessionIdValid() {
    return getHttpServletRequest().isRequestedSessionIdValid();
  }

  /**
   * gets a value indicating whether the authenticated user is included in the specified logical role.
   *
   * @param _role the name of the logical role whose membership is to be tested.
   *
   * @return true, if the user is included in the role; otherwise, false.
   *
   */
  public boolean isUserInRole(String _role) {
    return getHttpServletRequest().isUserInRole(_role);
  }

  /**
   * gets the <code>Role</code> for the authenticated user as a <code>Principal</code>.
   *
   * @return the <code>Role</code> for the authenticated user.
   *
   */
  public Principal getUserRole() {
    if (null == this.role) {
      // Requires an authenticated request whose principal is a UserPrincipal. Otherwise this
      // throws NullPointerException or ClassCastException. Only the first role is used.
      UserPrincipal user = (UserPrincipal)getUserPrincipal();

      this.role = new Role(user.getRole(0));
    }
    return this.role;
  }

  /**
   * gets the <code>Scope</code> for the authenticated user as a <code>Principal</code>.
   *
   * @return the <code>Scope</code> for the authenticated user.
   *
   */
  public Principal getUserScope() {
    // Unlike the role, the scope is looked up again on every call; only the first scope is
    // returned.
    UserPrincipal user = (UserPrincipal)getUserPrincipal();

    return user.getScope(0);
  }

  /**
   * gets a <code>String</code> representation of this <code>HttpServletRequestWrapper</code>.
   *
   * @return a <code>String</code> representation of this <code>HttpServletRequestWrapper</code>.
   *
   */
  public String toString() {
    // Reads the role, the scope and the principal name only when a principal is set. As a side
    // effect it caches the role.
    StringBuffer result = new StringBuffer(super.toString());

    result.append("AuthType          =" + getAuthType() + "\n");
    result.append("ContextPath       =" + getContextPath() + "\n");
    result.append("Cookies           =" + dumpCookies() + "\n");
    result.append("Headers           =" + dumpHeaders() + "\n");
    result.append("Method            =" + getMethod() + "\n");
    result.append("PathInfo          =" + getPathInfo() + "\n");
    result.append("PathTranslated    =" + getPathTranslated() + "\n");
    result.append("QueryString       =" + getQueryString() + "\n");
    result.append("RemoteUser        =" + getRemoteUser() + "\n");
    result.append("RequestedSessionId            =" + getRequestedSessionId() + "\n");
    result.append("RequestedSessionIdFromCookie  =" + isRequestedSessionIdFromCookie() + "\n");
    result.append("RequestedSessionIdFromURL     =" + isRequestedSessionIdFromURL() + "\n");
    result.append("RequestedSessionIdFromUrl     =" + isRequestedSessionIdFromUrl() + "\n");
    result.append("RequestedSessionIdValid       =" + isRequestedSessionIdValid() + "\n");
    result.append("RequestURI        =" + getRequestURI() + "\n");
    Principal user = getUserPrincipal();
    result.append("Role              =" + (null == user ? null : getUserRole().getName()) + "\n");
    result.append("Scope             =" + (null == user ? null : getUserScope().getName()) + "\n");
    // Passes false so that logging never creates a session.
    result.append("Session           =" + getSession(false) + "\n");
    result.append("ServletPath       =" + getServletPath() + "\n");
    result.append("UserPrincipal     =" + (null == user ? null : user.getName()) + "\n");
    result.append("Language          =" + getLanguage() + "\n");
    
    return result.toString();
  }

  /**
   * gets a dump of the parameter name/value pairs.
   *
   * @param _name the parameter name.
   *
   * @return the wrapper for all the parameters associated with the specified parameter name.
   *
   */
  private StringBuffer dumpParameter(String _name) {
    StringBuffer result = new StringBuffer();
    // Names come from getParameterNames, so a value array is expected for each one.
    String[] values = getParameterValues(_name);

    // An empty array adds nothing, but the caller still writes its '?' or '&' separator.
    if (values.length > 0) {
      result.append(_name);
      result.append('=');
      result.append(values[0]);
      for (int i = 1; i < values.length; ++i) {
        result.append('&');
        result.append(_name);
        result.append('=');
        result.append(values[i]);
      }
    }
    return result;
  }

  /**
   * gets a dump of the cookie information.
   *
   * @return the wrapper for all the cookie information.
   *
   */
  private StringBuffer dumpCookies() {
    StringBuffer result = new StringBuffer();
    Cookie[] cookies = getCookies();

    // getCookies returns null when there are no cookies; both null and an empty array produce "".
    if (null != cookies && cookies.length > 0) {
      result.append(cookies[0]);
      for (int i = 1; i < cookies.length; ++i) {
        result.append(", ");
        result.append(cookies[i]);
      }
    }
    return result;
  }

  /**
   * gets a dump of the header information.
   *
   * @return the wrapper for all the header information.
   *
   */
  private StringBuffer dumpHeaders() {
    StringBuffer result = new StringBuffer();

    for (Enumeration e = getHeaderNames(); e.hasMoreElements(); ) {
      String name = (String)e.nextElement();

      // Each header name goes on its own line indented 4 spaces, and each of its values on a
      // following line indented 8. For example, "\n    Accept=\n        text/html".
      result.append("\n");
      result.append("    ");
      result.append(name);
      result.append("=");
      for (Enumeration values = getHeaders(name); values.hasMoreElements(); ) {
        String value = (String)values.nextElement();

        result.append("\n");
        result.append("    ");
        result.append("    ");
        result.append(value);
      }
    }
    return result;
  }

  /**
   * A <code>Role</code> is a logical role of the authenticated user.
   * 
   */
  public class Role
  implements Principal {
    private String name = null;

    /**
     * Creates a role with the given name.
     * 
     * @param _name the <code>String</code> representation of the logical role.
     *
     */
    public Role(String _name) {
      this.name = _name;
    }

    /**
     * gets the String representation of a logical role for this object.
     *
     * @return the String representation of a logical role for this object.
     *
     */
    public String getName() {
      return this.name;
    }

    /**
     * returns true if the object passed in matches the one represented by the implementation of this method.
     *
     * @param _another the <code>Object</code> to compare to this <code>Principal</code>.
     *
     * @return true if the object passed in matches the one represented by the implementation of this <code>Principal</code>.
     *
     */
    public boolean equals(Object _another) {
      boolean result = false;

      // Roles compare by name only, so roles from different wrappers with the same name are equal.
      // A null name makes equals and hashCode throw NullPointerException.
      if ((null != _another) && (_another instanceof HttpServletRequestWrapper.Role)) {
        result = ((HttpServletRequestWrapper.Role)_another).getName().equals(getName());
      }
      return result;
    }

    /**
     * returns a hash code for this <code>Role</code>, based on its name.
     *
     * @return the hash code of the role name.
     *
     */
    public int hashCode() {
      // Consistent with equals, which also compares names only.
      return getName().hashCode();
    }

  }

}
