/*
 * Sends HTTP GET or POST requests to one URL and exposes the status, headers and body of the most
 * recent connection. Each request method takes a number from a class-wide counter, tells the
 * shared static listeners it is about to connect, and opens a fresh URLConnection into conn. It
 * then adds an authorization header and any stored cookies, sends the body, reads the status,
 * notifies the listeners again and records Set-Cookie values in a static per-host table.
 * getResponseCode, getContent, getTextContent, getSerialObjectContent and getInputStream all read
 * conn, so a request method must run before any of them. Cookies and listeners are shared by every
 * instance, and cookie handling is off unless it is enabled per instance or by the class default
 * at construction.
 */
package com.syrerio.netview.http;

import com.ibm.net.ssl.HttpsURLConnection;
import com.syrerio.netview.auth.client.AuthenticatorHelper;
import com.syrerio.netview.client.global.NetViewBase;
import com.syrerio.netview.net.DefaultContentHandlerFactory;
import com.syrerio.netview.snmp.modules.common.HTTPProxy;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.net.ContentHandler;
import java.net.ContentHandlerFactory;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.URLStreamHandler;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * An HTTP client.
 */
public class
HTTPHelper
{
  static final Category LOG = Category.getInstance(HTTPHelper.class.getName());
  /**
   * Separate log4j categories, so cookie and header traces can be switched on without the general
   * debug output of LOG.
   */
  static final Category COOKIES = Category.getInstance(HTTPHelper.class.getName() + ".COOKIES");
  static final Category HEADERS = Category.getInstance(HTTPHelper.class.getName() + ".HEADERS");

  /**
   * Returned by the status-line parser when a line cannot be parsed but mentions content/unknown;
   * being negative, it cannot clash with a real HTTP status.
   */
  public static final int SSL_STATUS_OK = -200;

  /**
   * Connection of the latest request, replaced by every do* call; it is null until the first
   * request, so the response accessors need a request first.
   */
  private URLConnection conn = null;
  private URL url = null;
  /**
   * getContent consults this to pick a handler by MIME type; the URL constructor sets it to a
   * DefaultContentHandlerFactory.
   */
  private ContentHandlerFactory contentHandlerFactory = null;

  /**
   * The default protocol name.
   */
  public static final String DEFAULT_PROTOCOL = "http";

  /**
   * Class-wide override read by getDefaultProtocol; while it is null the protocol comes from
   * NetViewBase.
   */
  private static String defaultProtocol = null;
  /**
   * protocol, host, port, file and path are copied from the URL by setURL. Changing them through
   * their setters does not alter url, which is what the requests open; path is also put into every
   * HTTPEvent.
   */
  private String protocol = null;
  private String host = null;
  private int port = 0;
  private String file = null;
  private String path = null;
  /**
   * Shared by all instances: maps a host name to the Cookie header value sent to that host.
   * saveCookies writes it and setCookies reads it.
   */
  private static Hashtable cookies = new Hashtable(7);
  /**
   * Every registered listener hears about every request made by any instance.
   */
  private static Vector listeners = new Vector(1);
  /**
   * Last issued connection number; only nextConnectionId changes it, under the class lock.
   */
  private static long connId = 0; // @synchronized(HTTPHelper.class)
  private static boolean defaultUseCookies = false;
  /**
   * Captures the class default at construction, so a later setDefaultUseCookies call does not
   * affect instances that already exist.
   */
  private boolean useCookies = getDefaultUseCookies();

  /**
   * Creates a new HTTPHelper for a specific URL.
   */
  public HTTPHelper(URL url)
  {
    // setURL must run first because it fills host, port and path from the URL; a null URL fails
    // here.
    setURL(url);
    setContentHandlerFactory(new DefaultContentHandlerFactory());
  }

  /**
   * Creates a new HTTPHelper for a URL.
   */
  public
  HTTPHelper(String url)
       throws MalformedURLException
  {
    // Every other constructor builds a java.net.URL and delegates to HTTPHelper(URL), so a
    // malformed spec throws MalformedURLException before any state is set.
    this(new URL(url));
  }

  /**
   * Creates a new HTTPHelper for a protocol/host/port/file.
   */
  public
  HTTPHelper(String protocol, String host, int port, String file)
         throws MalformedURLException
  {
    this(new URL(protocol, host, port, file));
  }

  /**
   * Creates a new HTTPHelper for a host/port/file.
   */
  public
  HTTPHelper(String host, int port, String file)
         throws MalformedURLException
  {
    // The scheme comes from getDefaultProtocol: the class override if one is set, otherwise
    // NetViewBase's protocol.
    this(new URL(getDefaultProtocol(), host, port, file));
  }

  /**
   * Creates a new HTTPHelper for a host/port/file/URLStreamHandler.
   */
  public HTTPHelper(String host, int port, String file, URLStreamHandler handler) throws MalformedURLException {
    this(new URL(getDefaultProtocol(), host, port, file, handler));
  }

  /**
   * Creates a new HTTPHelper for a host/file.
   */
  public
  HTTPHelper(String host, String file)
         throws MalformedURLException
  {
    this(new URL(getDefaultProtocol(), host, file));
  }

  /**
   * Creates a new HTTPHelper for a URL relative to a context URL.
   */
  public
  HTTPHelper(URL context, String url)
         throws MalformedURLException
  {
    this(new URL(context, url));
  }

  /**
   * Creates a new HTTPHelper for a URL relative to a context URL and stream handler.
   */
  public
  HTTPHelper(URL context, String url, URLStreamHandler handler)
         throws MalformedURLException
  {
    this(new URL(context, url, handler));
  }

  /**
   * Disconnects the underlying HttpURLConnection.
   */
  public
  void disconnect()
  {
    ((HttpURLConnection) conn).disconnect();
  }

  /**
   * Invokes the HTTP GET method.
   *
   * @return the response code.
   */
  public int doGet() throws IOException {
    // A null spec makes doGet request the configured URL unchanged.
    return doGet((String) null);
  }

  /**
   * Invokes the HTTP GET method.
   *
   * @return the response code.
   */
  public int
  doGet(String spec)
    throws IOException
  {
    int retVal = 0;

    // Taken before connecting, so the before, after and error events of this one request all carry
    // the same number.
    long connId = nextConnectionId();

    try {
      fireBeforeConnect(connId);

      // A local copy, so resolving spec never replaces the instance url; later requests still go
      // to the original address.
      URL url = getURL();

      if (null != spec) {
	url = new URL(url, spec);
      }

      if (LOG.isDebugEnabled())
	LOG.debug("GET `" + url.toString() + "'");

      // Opening does not yet contact the server; the request goes out on the first read in
      // getResponseCode, so every request property must be set before that point.
      conn = url.openConnection();

      // Caching is turned off so that each call reaches the server.
      conn.setUseCaches(false);

      AuthenticatorHelper.addAuthorizationHeader(conn);

      // Has to come before getResponseCode, because request properties cannot be changed once the
      // connection is made.
      setCookies();

      retVal = getResponseCode();

      // Listeners receive the status before the cookies are saved and the headers are logged.
      fireAfterConnect(connId, retVal);

      if (null!=HEADERS && HEADERS.isDebugEnabled()) {
          HEADERS.debug("Response to url:" + conn.getURL() + " with");
          dumpHeaders();
      }

      // Merges this response's Set-Cookie values into the shared table for the next request to the
      // same host.
      saveCookies();

      if (null!=LOG && LOG.isDebugEnabled()) {
          LOG.debug("GET response code `" + retVal + "'");
      }
    } catch ( IOException x) {
        // Listeners hear of the failure, and then the same exception propagates; exceptions other
        // than IOException pass through without an error event.
        fireConnectError(connId, x);
        throw x;
    }

    return retVal;
  }

  /**
   * Convenience method for {@link #doPost(Object) doPost()}.
   */
  public int
  doPost()
    throws IOException
  {
    // Casting null to Object selects doPost(Object), so this sends a serialized null object, not
    // an empty form.
    return doPost((Object) null);
  }

  /**
   * Invokes the HTTP POST method.
   *
   * @return the response code.
   */
  public int
  doPost(String data)
    throws IOException
  {
    int retVal = 0;

    long connId = nextConnectionId();

    try {
      fireBeforeConnect(connId);

      // Posts to the instance url as it is; unlike doGet, there is no relative spec.
      if (LOG.isDebugEnabled())
	LOG.debug("POST `" + url.toString() + "'");

      conn = url.openConnection();

      conn.setDoInput(true);
      // setDoOutput(true) is required before getOutputStream may be called.
      conn.setDoOutput(true);
      conn.setUseCaches(false);
      // Sent as an ordinary request header named Method.
      conn.setRequestProperty("Method", "POST");
      // The data must already be form-encoded, for example by toEncodedString.
      conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

      AuthenticatorHelper.addAuthorizationHeader(conn);

      setCookies();

      DataOutputStream out = new DataOutputStream(conn.getOutputStream());
      // writeBytes keeps only the low byte of each char, so the data should be ASCII, which
      // URL-encoded text is.
      out.writeBytes(data);
      out.flush();
      // Closing the stream completes the body before the response is read.
      out.close();

      retVal = getResponseCode();

      fireAfterConnect(connId, retVal);

      saveCookies();

      if (null!=HEADERS && HEADERS.isDebugEnabled()) {
          HEADERS.debug("Response to url:" + conn.getURL() + " with");
          dumpHeaders();
      }

      if (null!=LOG && LOG.isDebugEnabled()) {
          LOG.debug("POST response code `" + retVal + "'");
      }
    } catch ( IOException x) {
     fireConnectError(connId, x);
     throw x;
    }

    return retVal;
  }

  /**
   * Posts a serializable object.
   *
   * @param data the object to serialize (may be <code>null</code>)
   */
  public int
  doPost(Object data)
    throws IOException,
	   ProtocolException
  {
    int retVal = 0;

    long connId = nextConnectionId();

    try {
      fireBeforeConnect(connId);

      if (LOG.isDebugEnabled())
	LOG.debug("POST `" + url.toString() + "'");

      conn = url.openConnection();

      // Each connection kind is cast to its own class so that POST can be set explicitly; any
      // other URLConnection type keeps its default method.
      if ( conn instanceof HttpsURLConnection ) {
        ((HttpsURLConnection)conn).setRequestMethod("POST");
      }
      else if (conn instanceof HttpURLConnection) {
        ((HttpURLConnection)conn).setRequestMethod("POST");
      }

      conn.setDoInput(true);
      conn.setDoOutput(true);
      conn.setUseCaches(false);
      conn.setAllowUserInteraction(false);
      conn.setRequestProperty ("Method", "POST");
      // Tells the server the body is a Java object serialization stream.
      conn.setRequestProperty ("Content-Type", "application/x-java-serialized-object");

      AuthenticatorHelper.addAuthorizationHeader(conn);

      setCookies();

      // ObjectOutputStream writes its stream header as soon as it is constructed, so output to the
      // connection begins here.
      ObjectOutputStream out = new ObjectOutputStream(conn.getOutputStream());
      try {
        out.writeObject(data);
        out.flush();
      } finally {
        // Closes the stream even when writeObject fails, for example on an object that is not
        // serializable.
        out.close();
      }

      retVal = getResponseCode();
      fireAfterConnect(connId, retVal);
      saveCookies();

      if (null!=HEADERS && HEADERS.isDebugEnabled()) {
          dumpHeaders();
      }

      if (null!=LOG && LOG.isDebugEnabled()) {
          LOG.debug("POST response code `" + retVal + "'");
      }
    } catch ( IOException x) {
     fireConnectError(connId, x);
     throw x;
    } catch ( Exception ex ) {
        if (null!=LOG && LOG.isDebugEnabled()) {
          LOG.debug("HTTPHelper post exception: "+ex);
        }
        fireConnectError(connId, ex);
        throw new IOException("HTTPHelper post exception: " + ex, ex);
    };

    return retVal;
  }

  /**
   * Posts serializable objects.
   *
   * @param objs the objects to serialize
   */
  public int
  doPost(Object objs[])
    throws IOException,
	   ProtocolException
  {
    int retVal = 0;

    long connId = nextConnectionId();

    try {
      fireBeforeConnect(connId);

      if (LOG.isDebugEnabled())
	LOG.debug("POST `" + url.toString() + "'");

      conn = url.openConnection();

      conn.setDoInput(true);
      conn.setDoOutput(true);
      conn.setUseCaches(false);
      conn.setAllowUserInteraction(false);
      conn.setRequestProperty ("Content-Type",
			       "application/x-java-serialized-object");

      AuthenticatorHelper.addAuthorizationHeader(conn);

      setCookies();

      ObjectOutputStream out = new ObjectOutputStream(conn.getOutputStream());

      try {
        // Objects are written in array order to a single stream, so the server must read the same
        // count in the same order; an empty array sends only the stream header.
        for (int i = 0; i < objs.length; i++)
	  out.writeObject(objs[i]);

        out.flush();
      } finally {
        out.close();
      }

      retVal = getResponseCode();

      fireAfterConnect(connId, retVal);

     if (null!=HEADERS && HEADERS.isDebugEnabled()) {
          LOG.debug("Response to url:" + conn.getURL() + " with");
          dumpHeaders();
     }

      saveCookies();

      if (null!=LOG && LOG.isDebugEnabled()) {
          LOG.debug("POST response code `" + retVal + "'");
      }
    } catch ( IOException x) {
        fireConnectError(connId, x);
        throw x;
    }

    return retVal;
  }

  /**
   * Invokes the HTTP POST method.
   *
   * @return the response code.
   */
  public int
  doPost(Properties props)
    throws IOException
  {
    int retVal = 0;

    long connId = nextConnectionId();
    try {
      fireBeforeConnect(connId);

      if (LOG.isDebugEnabled())
	LOG.debug("POST `" + url.toString() + "'");

      conn = url.openConnection();

      conn.setDoInput(true);
      conn.setDoOutput(true);
      conn.setUseCaches(false);
      conn.setRequestProperty("Content-Type", "text/plain");

      AuthenticatorHelper.addAuthorizationHeader(conn);

      setCookies();

      DataOutputStream out = new DataOutputStream(conn.getOutputStream());
      // Properties.store writes a comment line and a timestamp line before escaped key=value lines
      // in ISO 8859-1, so the receiver should parse the body with Properties.load.
      props.store(out, "");
      out.flush();
      out.close();

      retVal = getResponseCode();

      fireAfterConnect(connId, retVal);

      if (null!=HEADERS && HEADERS.isDebugEnabled()) {
          HEADERS.debug("Response to url:" + conn.getURL() + " with");
          dumpHeaders();
      }

      saveCookies();

      if (null!=LOG && LOG.isDebugEnabled()) {
          LOG.debug("POST response code `" + retVal + "'");
      }
    } catch ( IOException x) {
        fireConnectError(connId, x);
        throw x;
    }

    return retVal;
  }

  /**
   * Picks a ContentHandler by the bare MIME type of the response, so "text/html; charset=UTF-8" is
   * looked up as "text/html"; if the factory returns none, it falls back to
   * URLConnection.getContent.
   */
  public Object
  getContent()
    throws IOException
  {
    Object content = null;
    String type = getMIMETypeFromContentTypeHeader(conn.getContentType());
    ContentHandler handler =
      getContentHandlerFactory().createContentHandler(type);

    if (null != handler) {
      content = handler.getContent(conn);
    }
    else {
      try {
       content = conn.getContent();
      }
      catch (IOException e) {
        if (null!=LOG && LOG.isDebugEnabled()) {
            LOG.debug("HTTPHelper getContent exception: "+e);
          }
        throw e;
      }
    }

    return content;
  }

  /**
   * Reads serialized Java object data back.
   */
  public Object
  getSerialObjectContent()
    throws IOException
  {
    // new Serialized Object stream, refusing any class a server reply is not made of
    ObjectInputStream in = HTTPProxy.replyInputStream(conn.getInputStream());
    Object data = null;

    try {
      // Reads only the first object of the reply; the finally block closes the stream whether or
      // not the read succeeds.
      data = in.readObject();
    }
    catch (ClassNotFoundException e) {
      LOG.warn("Caught unthrowable exception:" + e);
      // ClassNotFoundException becomes an IOException carrying only its message, so callers handle
      // a single exception type.
      throw new IOException("class not found: " + e.getMessage());
    }
    finally {
      in.close();
    }

    return data;
  }

  /**
   * Returns an input stream for the response data.
   */
  public InputStream
  getInputStream()
    throws IOException
  {
    // Returns the stream of the latest connection; the caller is responsible for closing it.
    return conn.getInputStream();
  }

  /**
   * Reads the response data as UTF-8 text.
   */
  public String
  getTextContent()
    throws IOException
  {
    StringBuffer text = new StringBuffer();
    // The body is decoded as UTF-8, whatever charset the Content-Type header names.
    Reader in = new InputStreamReader(conn.getInputStream(), "UTF8");
    try {
      char[] buf = new char[4096];
      // read returns the number of chars actually read, so a short last chunk is appended exactly;
      // the loop stops when read returns -1.
      for (int n; -1 != (n = in.read(buf)); )
        text.append(buf, 0, n);
    } finally {
      in.close();
    }
    return text.toString();
  }

  /**
   * Delegates to instance of {@link java.net.HttpURLConnection}.
   */
  public final
  int getResponseCode()
     throws IOException
  {
      // -1 is returned only when a connection that is neither HTTP nor HTTPS has no parseable
      // status line; every failure path below turns -1 into 404.
      int code = -1;

      try {
          // The HTTPS class is tested first, so its own getResponseCode is used.
          if(conn instanceof HttpsURLConnection) {
              code = ((HttpsURLConnection) conn).getResponseCode();
          } else if(conn instanceof HttpURLConnection) {
              code = ((HttpURLConnection) conn).getResponseCode();
          } else {
              // this can be -1
              code = getResponseCodeFromHeaderField0();
          }
      }
      catch ( NullPointerException npE ) {
          // check that the status/header is showing a valid response code,
          // if not, error...
          code = getResponseCodeFromHeaderField0();
          // After a NullPointerException from the connection class, the status line is parsed
          // directly; a missing or unreadable one counts as 404.
          if ( -1 == code ) {
              code = HttpURLConnection.HTTP_NOT_FOUND;
          }
      }
      catch ( FileNotFoundException fE ) {
          // A FileNotFoundException is not passed on; the status line decides the code, with 404
          // if it gives none.
          code = getResponseCodeFromHeaderField0();
          if ( -1 == code ) {
              code = HttpURLConnection.HTTP_NOT_FOUND;
          }
      }
      catch ( IOException iE ) {
          // Any other IOException propagates to the request method's catch, which fires the error
          // event.
          throw iE;
      }
      catch ( Exception e ) {
          // code is always still -1 here, because each assignment in the try is the last step of
          // its branch, so any other exception becomes 404.
          if ( -1 == code ) {
              code = HttpURLConnection.HTTP_NOT_FOUND;
          }
      }
      return (code);
  }

  // HTTP response codes are
  //
  // >= 100 <= 101  information
  // >= 200 <= 206  success
  // >= 300 <= 307  redirection
  // >= 400 <= 415  client error
  // >= 500 <= 505  server error
  //
  private int getResponseCodeFromHeaderField0() {
      int code = -1;
      try {
          // make sure the response has been read
          conn.getInputStream();
      }
      catch ( Exception inE ) {
          // ignore
      }
      // get the HTTP Status-Code, this should be field 0...
      String statusLine = conn.getHeaderField(0);
      conn.getHeaderFieldKey(0);
      // A null status line leaves the result at -1.
      if ( null != statusLine ) {
          try {
              // parse out the code following the first space(s)
              int pos = statusLine.indexOf(' ');
              // If the line has no space, indexOf gives -1 and charAt throws; the catch below
              // handles that case.
              while ( statusLine.charAt(pos) == ' ' ) {
                  pos++;
              }
              // Takes the three digits after the first run of spaces; for example, "HTTP/1.1 302
              // Found" gives 302.
              code = Integer.parseInt(statusLine.substring(pos, pos+3));
          }
          catch ( Exception e ) {
              LOG.error("failed to parse HTTP Status-Line `" + statusLine + "'");
              // an unparsable status line mentioning content/unknown is treated as an SSL success
              int pos = statusLine.indexOf("content/unknown");
              // With no content/unknown marker, the result stays -1 after the error is logged.
              if ( pos > -1) {
                  code = SSL_STATUS_OK;
              }
          }
      }
      return (code);
  }

  /**
   * Parses a MIME type from a <em>Content-Type</em> header, removing
   * any white space and parameters (which follow a semicolon).  If
   * the input parameter is <code>null</code>, then null is returned.
   *
   * @param  str a string or <code>null</code>.
   * @return A MIME type string.
   */
  public final
  String getMIMETypeFromContentTypeHeader(String str)
  {
    String type = null;

    if (null != str) {
      // Lowercased, so the prefix test and the returned type do not depend on letter case.
      str = str.toLowerCase();

      int i = 0;

      // Accepts a whole header line as well as a bare header value.
      if (str.startsWith("content-type:")) {
	i += "content-type:".length();
      }

      while (i < str.length() && Character.isWhitespace(str.charAt(i))) {
	i++;
      }

      // For example, "Content-Type: Text/HTML; charset=UTF-8" becomes "content-type: text/html;
      // charset=utf-8": i moves past the 13-char prefix and the space to 14, ';' is at 23, and the
      // result is "text/html".
      int ival = str.indexOf(';');

      if (ival > 0) {
	type = str.substring(i, ival);
      }
      else {
	type = str.substring(i);
      }
    }

    return type;
  }

  /**
   * Invokes {@link #toEncodedString(Properties,boolean) toEncodedString()}.
   */
  public
  String toQueryString(Properties props)
  {
    // topLevel=true puts "?" in front, so the result can be appended directly to a URL.
    return toEncodedString(props, true);
  }

  /**
   * Invokes {@link #toEncodedString(Properties,boolean) toEncodedString()}.
   */
  public
  String toEncodedString(Properties props)
  {
    return toEncodedString(props, false);
  }

  /**
   * Encode the properties.
   */
  public
  String toEncodedString(Properties props, boolean topLevel)
  {
    // For example, {a="x y", b="1"} gives "a=x+y&b=1", or "?a=x+y&b=1" when topLevel is set. Pair
    // order follows propertyNames, not insertion, and null or empty props give "" with no "?".
    StringBuffer buff = new StringBuffer();

    if (null != props) {
      Enumeration keys = props.propertyNames();

      if (keys.hasMoreElements()) {
	if (topLevel) {
	  buff.append('?');
	}

	String key = (String) keys.nextElement();
	String val = props.getProperty(key);

	// The single-argument URLEncoder.encode uses the platform default charset.
	key = URLEncoder.encode(key);
	val = URLEncoder.encode(val);

	buff.append(key + '=' + val);

	while (keys.hasMoreElements()) {
	  key = (String) keys.nextElement();
          val = props.getProperty(key);

	  key = URLEncoder.encode(key);
	  val = URLEncoder.encode(val);

	  buff.append('&');
	  buff.append(key);
	  buff.append('=');
	  buff.append(val);
	}
      }
    }

    return buff.toString();
  }

  /**
   * Returns the URL.
   */
  URL getURL() {
    return url;
  }

  /**
   * Sets the URL.  Sets other attributes of this instance to reflect the URL.
   * @param url the new value of the URL
   */
  private void
  setURL(URL url)
  {
    // path and file both receive getFile(), which includes any query, such as "/a/b?x=1"; port is
    // -1 when the URL names no port.
    this.url = url;
    setProtocol(url.getProtocol());
    setHost(url.getHost());
    setPort(url.getPort());
    setPath(url.getFile());
    setFile(url.getFile());
  }

  public ContentHandlerFactory getContentHandlerFactory() {
    return contentHandlerFactory;
  }

  public void setContentHandlerFactory(ContentHandlerFactory contentHandlerFactory) {
    this.contentHandlerFactory = contentHandlerFactory;
  }

  public static String getDefaultProtocol() {
    // Checked on every call, so setDefaultProtocol affects constructors called afterwards.
    return (null != defaultProtocol) ? defaultProtocol : NetViewBase.getProtocol();
  }

  public static void setDefaultProtocol(String defaultProtocol) {
    HTTPHelper.defaultProtocol = defaultProtocol;
  }

  public String getProtocol() {
    return protocol;
  }

  public void setProtocol(String protocol) {
    this.protocol = protocol;
  }

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public int getPort() {
    return port;
  }

  public void setPort(int port) {
    this.port = port;
  }

  public String getFile() {
    return file;
  }

  public void setFile(String file) {
    this.file = file;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void
  setCookies()
  {
    if (getUseCookies()) {
      if (COOKIES.isDebugEnabled())
        COOKIES.debug("enter setCookies");

      // Uses the current conn, so this must run after openConnection and before the request is
      // sent.
      URLConnection conn = this.conn;

      String host = conn.getURL().getHost();
      // Keyed by host name alone, so every port and path on one host shares the same cookies.
      String cookie =(String) cookies.get(host);

      if (COOKIES.isDebugEnabled()) {
        COOKIES.debug("cookies for host `" + host + "' header field `" +
                   cookie + "'");
      }

      if (null != cookie) {
        if (COOKIES.isDebugEnabled()) {
          COOKIES.debug("cookie header field `" + cookie + "'");
        }

        // Replaces any Cookie request property already set on the connection.
        conn.setRequestProperty("Cookie", cookie);
      }

      if (COOKIES.isDebugEnabled())
        COOKIES.debug("exit setCookies");
    }
    else {
      if (COOKIES.isDebugEnabled())
        COOKIES.debug("skipping setCookies");
    }
  }

  public void
  saveCookies()
  {
    if (getUseCookies()) {
      if (COOKIES.isDebugEnabled())
        COOKIES.debug("enter saveCookies");

      URLConnection conn = this.conn;
      String host = conn.getURL().getHost();

      //
      // skip the leading header fields without a key (e.g. the status line)
      int i;
      // Skips leading fields that have a value but no key, such as the status line at index 0.
      for (i = 0; null == conn.getHeaderFieldKey(i) && null != conn.getHeaderField(i); i++)
	;

      String cookie = null;

      // Stops at the first field without a key, which ends the header list.
      for (; null != conn.getHeaderFieldKey(i); i++) {

        String key = conn.getHeaderFieldKey(i);

        if (COOKIES.isDebugEnabled()) {
          String field = conn.getHeaderField(i);
          COOKIES.debug("header field `" + key + ": " + field + "'");
        }

        if (key.equalsIgnoreCase("set-cookie")) {
          String field = conn.getHeaderField(i);

          if (COOKIES.isDebugEnabled()) {
            COOKIES.debug("set-cookie header field `" + field + "'");
          }

          if (null != field) {
            StringTokenizer tokens = new StringTokenizer(field, ";");

            if (null != cookie) {
              // Only the first ';' token, the name=value part, is kept, so attributes like Path
              // and Expires are dropped; for example, "A=1; Path=/" and "B=2" combine to "A=1;
              // B=2".
              cookie = cookie + "; " + tokens.nextToken();
            }
            else {
              cookie = tokens.nextToken();
            }
          }
        }
      }

      if (null != cookie) {
        if (COOKIES.isDebugEnabled()) {
          COOKIES.debug("saving cookies from host `" + host +
                     "' header field `" + cookie + "'");
        }

        // Fresh values override stored ones by name, and stored names that are not in the response
        // survive.
        cookies.put(host, mergeCookies((String) cookies.get(host), cookie));
      }

      if (COOKIES.isDebugEnabled())
        COOKIES.debug("exit saveCookies");
    }
    else {
      if (COOKIES.isDebugEnabled())
        COOKIES.debug("skipping saveCookies");
    }
  }

  /**
   * If you want to deal with {@link HTTPEvent}s.
   */
  public static void addListener(HTTPListener l) {
    // Vector is synchronized, so listeners may be added from any thread.
    listeners.add(l);
  }

  /**
   * If you want to deal with {@link HTTPEvent}s.
   */
  public static boolean removeListener(HTTPListener l) {
    // Returns false when the listener was not registered.
    return listeners.remove(l);
  }

  /**
   * For diagnostics.
   */
  public static Vector getListeners() {
    // Returns the live shared vector, not a copy.
    return listeners;
  }

  /**
   * Fires before-connect event.
   */
  protected void
  fireBeforeConnect(long connId) {
    // Walks the shared vector by index and builds a fresh event for each listener, carrying the
    // connection number and path.
    for (int i = 0; i < listeners.size(); i++) {
      HTTPListener l = (HTTPListener) listeners.elementAt(i);
      l.beforeConnect(new HTTPEvent(this, 1,
				    connId, path));
    }
  }

  /**
   * Fires after-connect event.
   */
  protected void
  fireAfterConnect(long connId, int statusCode) {
    for (int i = 0; i < listeners.size(); i++) {
      HTTPListener l = (HTTPListener) listeners.elementAt(i);
      l.afterConnect(new HTTPEvent(this, 2,
				   connId, path, statusCode));
    }
  }

  /**
   * Fires connection-error event.
   */
  protected void
  fireConnectError(long connId, Exception e) {
    for (int i = 0; i < listeners.size(); i++) {
      HTTPListener l = (HTTPListener) listeners.elementAt(i);
      l.connectError(new HTTPEvent(this, 3,
				   connId, path, e));
    }
  }

  /**
   * Returns a unique connection ID.
   */
  private static synchronized
  long nextConnectionId() {
      // Pre-increment, so the first number issued is 1; synchronization keeps the numbers unique
      // across threads.
      return ++connId;
  }

  private static String mergeCookies(String stored, String fresh) {
    if (null == stored) {
      // The first cookie string for a host is stored as it is.
      return fresh;
    }
    StringBuffer merged = new StringBuffer(fresh);
    Vector names = new Vector();
    StringTokenizer tokens = new StringTokenizer(fresh, ";");
    while (tokens.hasMoreTokens()) {
      String t = tokens.nextToken().trim();
      int eq = t.indexOf('=');
      names.addElement(eq < 0 ? t : t.substring(0, eq));
    }
    tokens = new StringTokenizer(stored, ";");
    while (tokens.hasMoreTokens()) {
      String t = tokens.nextToken().trim();
      int eq = t.indexOf('=');
      // For example, stored "A=1; C=3" with fresh "A=2; B=5": names are {A, B}, A=1 is skipped and
      // C=3 appended, giving "A=2; B=5; C=3"; empty tokens are dropped.
      if (t.length() > 0 && !names.contains(eq < 0 ? t : t.substring(0, eq))) {
        merged.append("; ").append(t);
      }
    }
    return merged.toString();
  }

  public static boolean getDefaultUseCookies() {
    return defaultUseCookies;
  }

  public static void setDefaultUseCookies(boolean useCookies) {
    defaultUseCookies = useCookies;
  }

  public boolean getUseCookies() {
    return useCookies;
  }

  public void setUseCookies(boolean useCookies) {
    // Only affects later setCookies and saveCookies calls on this instance.
    this.useCookies = useCookies;
  }

  /**
   * Needs a request first; logs fields by index until both key and value are null, including the
   * keyless status line at index 0.
   */
  public void dumpHeaders() {
    String key = null;
    String value = null;
    int i = 0;
    HEADERS.debug("headers:[Key, Field]");
    while(true) {
        key = conn.getHeaderFieldKey(i);
        value = conn.getHeaderField(i);

        if(null==key && null==value){
            break;
        }
        HEADERS.debug("Header("+i+")=["+key+" , " + value+"] ");
        i++;
    }
  }

}
