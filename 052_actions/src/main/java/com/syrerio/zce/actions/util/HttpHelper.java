/*
 * Wraps one URL and issues GET or POST requests through a URLConnection, then exposes the reply as
 * handler-decoded content, one deserialized object or a raw stream. Every request method follows
 * the same order: it takes a connection id, notifies listeners, opens the connection, adds an
 * authorization header and any saved cookie, writes the body for a POST, reads the status code,
 * notifies listeners and stores Set-Cookie values. The cookie table, listener list, id counter and
 * defaults are static and shared by all instances. The connection field belongs to the instance
 * and is replaced by each request, so getContent, getSerialObjectContent and getInputStream read
 * the most recent reply and need a request to have been made first, since conn starts as null.
 */
package com.syrerio.zce.actions.util;

import com.syrerio.netview.auth.client.AuthenticatorHelper;
import com.syrerio.netview.net.DefaultContentHandlerFactory;
import com.syrerio.netview.snmp.modules.common.HTTPProxy;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ContentHandler;
import java.net.ContentHandlerFactory;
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

import org.apache.log4j.Logger;

public class HttpHelper {

    static final Logger LOG = Logger.getLogger(HttpHelper.class);
    /**
     * Cookie tracing and header dumps use child loggers, so each can be turned on at debug level
     * apart from LOG.
     */
    static final Logger COOKIES = Logger.getLogger(HttpHelper.class.getName() + ".COOKIES");
    static final Logger HEADERS = Logger.getLogger(HttpHelper.class.getName() + ".HEADERS");

    /**
     * Replaced on every doGet/doPost; the content and stream getters read whichever connection was
     * opened last.
     */
    private URLConnection conn = null;
    private URL url = null;
    private ContentHandlerFactory contentHandlerFactory = null;

    public final static String DEFAULT_PROTOCOL = "http";
    /**
     * Read only at construction by the constructors that take no protocol, so changing it affects
     * helpers created afterwards.
     */
    private static String defaultProtocol = DEFAULT_PROTOCOL;

    /**
     * These parts are copied from url by setURL; their setters do not change url, which is what
     * requests use, but path is what listener events carry.
     */
    private String protocol = null;
    private String host = null;
    private int port = 0;
    private String file = null;
    private String path = null;

    /**
     * Web Server cookies.
     */
    private static Hashtable cookies = new Hashtable(7);

    /**
     * listeners
     */
    private static Vector listeners = new Vector(1);

    /**
     * connection ID counter
     */
    private static long connId = 0L;

    // cookie usage
    private static boolean defaultUseCookies = false;

    /**
     * Taken from the static default when the instance is created; later changes to the default
     * leave existing helpers as they were.
     */
    private boolean useCookies = getDefaultUseCookies();

    /**
     * Every other constructor delegates here; url must be non-null because setURL reads its parts
     * at once.
     */
    public HttpHelper(URL url) {
        setURL(url);
        setContentHandlerFactory(new DefaultContentHandlerFactory());
    }

    public HttpHelper(String spec)
        throws MalformedURLException {

        this(new URL(spec));
    }

    public HttpHelper(String protocol, String host, int port, String file)
        throws MalformedURLException {

        this(new URL(protocol, host, port, file));
    }

    public HttpHelper(String host, int port, String file)
        throws MalformedURLException {

        // With a port of -1 the URL uses the protocol's default port, e.g. 80 for http.
        this(new URL(getDefaultProtocol(), host, port, file));
    }

    public HttpHelper(String host, int port, String file, URLStreamHandler handler)
        throws MalformedURLException {

        this(new URL(getDefaultProtocol(), host, port, file, handler));
    }

    public HttpHelper(String host, String file)
        throws MalformedURLException {

        // This URL form has no port argument, so getPort() returns -1 for helpers built this way.
        this(new URL(getDefaultProtocol(), host, file));
    }

    public HttpHelper(URL context, String spec)
        throws MalformedURLException {

        // spec is resolved against context, so a relative spec keeps context's protocol and host.
        this(new URL(context, spec));
    }

    public HttpHelper(URL context, String spec, URLStreamHandler handler)
        throws MalformedURLException {

        this(new URL(context, spec, handler));
    }

    public int doGet()
        throws IOException {

        // Requests the helper's own URL with no extra reference.
        return (doGet(null));
    }

    public int doGet(String query)
        throws IOException {

        int status = 0;

        long id = nextConnectionId();

        try {
            // fire before connect
            fireBeforeConnect(id);

            // open connection
            URL uri = getURL();
            // The argument is resolved as a relative reference against the helper's URL, not
            // appended as text, so it can replace the path as well as add a query.
            if (null != query)
                uri = new URL(uri, query);

            if (LOG.isDebugEnabled())
                LOG.debug("GET `" + uri.toString() + "'");

            // Opening only creates the connection object; nothing is sent until the status is
            // read.
            conn = uri.openConnection();

            // init connection
            conn.setUseCaches (false);
            // Request headers can only be set before the connection connects, which is why the
            // authorization and cookie headers come before getResponseCode.
            AuthenticatorHelper.addAuthorizationHeader(conn);
            // set cookies (if any)
            setCookies();

            // issue request
            status = getResponseCode();

            // fire after connect
            fireAfterConnect(id, status);

            // Headers are dumped only at debug level on the HEADERS logger, after the status read
            // has already fetched them.
            if (HEADERS.isDebugEnabled()) {
                HEADERS.debug("Response to url:" + conn.getURL() + " with");
                dumpHeaders();
            }

            // save cookies
            saveCookies();

            if (LOG.isDebugEnabled())
                LOG.debug("GET response code `" + status + "'");
        }
        catch (IOException exception) {
            // fire connect error
            fireConnectError(id, exception);
            // Listeners see the failure first; the caller then gets the same exception and no
            // status.
            throw exception;
        }

        return (status);

    } // end of doGet(String query)

    public int doPost()
        throws IOException {

        // The cast picks the serialized-object overload; a bare null would be ambiguous among the
        // String, Object[] and Properties overloads. The body is a serialized null.
        return (doPost((Object)null));

    } // end of doPost()

    /**
     * writeBytes keeps only the low eight bits of each char, so the string should already be
     * URL-encoded ASCII, such as the output of toEncodedString.
     */
    public int doPost(String querystring)
        throws IOException {


        int status = 0;

        long id = nextConnectionId();

        try {
            // fire before connect
            fireBeforeConnect(id);

            // open connection
            if (LOG.isDebugEnabled())
                LOG.debug("POST `" + url.toString() + "'");

            conn = url.openConnection();

            // doOutput must be set before getOutputStream, which connects and sends the request
            // headers.
            prepareToPost("application/x-www-form-urlencoded");

            AuthenticatorHelper.addAuthorizationHeader(conn);
            // set cookies (if any)
            setCookies();

            // write query string
            DataOutputStream out = new DataOutputStream(conn.getOutputStream()); 

            // POST data is the query string, written as raw bytes
            out.writeBytes(querystring);
            // Closing the stream completes the request body before getResponseCode reads the
            // reply.
            out.flush();
            out.close();

            // issue request
            status = getResponseCode();

            // fire after connect
            fireAfterConnect(id, status);

            // save cookies
            saveCookies();

            if (HEADERS.isDebugEnabled())
                dumpHeaders();

            if (LOG.isDebugEnabled())
                LOG.debug("POST response code `" + status + "'");
        }
        catch (IOException exception) {
            // fire connect error
            fireConnectError(id, exception);
            throw exception;
        }

        return (status);

    } // end of doPost(String querystring)

    public int doPost(Object object)
        throws IOException, ProtocolException {

        int status = 0;

        long id = nextConnectionId();

        try {
            // fire before connect
            fireBeforeConnect(id);

            // open connection
            if (LOG.isDebugEnabled())
                LOG.debug("POST `" + url.toString() + "'");

            conn = url.openConnection();

            // The reply to a serialized-object POST is normally read back with
            // getSerialObjectContent.
            prepareToPost("application/x-java-serialized-object");

            AuthenticatorHelper.addAuthorizationHeader(conn);
            // set cookies (if any)
            setCookies();

            // write serialized Object
            ObjectOutputStream oos = new ObjectOutputStream(conn.getOutputStream()); 
            oos.writeObject(object); 
            oos.flush();
            oos.close(); 

            // issue request
            status = getResponseCode();

            // fire after connect
            fireAfterConnect(id, status);

            // save cookies
            saveCookies();

            if (HEADERS.isDebugEnabled())
                dumpHeaders();

            if (LOG.isDebugEnabled())
                LOG.debug("POST response code `" + status + "'");

        }
        catch (IOException exception) {
            // fire connect error
            fireConnectError(id, exception);
            throw exception;
        }
        catch (Exception exception) {
            LOG.error("doPost() caught " + exception);
            throw (RuntimeException) exception;
        }
        return (status);
    } // end of doPost(Object object)

    public int doPost(Object[] objects)
        throws IOException, ProtocolException {

        int status = 0;

        long id = nextConnectionId();

        try {
            // fire before connect
            fireBeforeConnect(id);

            // open connection
            if (LOG.isDebugEnabled())
                LOG.debug("POST `" + url.toString() + "'");

            conn = url.openConnection();

            prepareToPost("application/x-java-serialized-object");

            AuthenticatorHelper.addAuthorizationHeader(conn);
            // set cookies (if any)
            setCookies();

            // write serialized Objects
            ObjectOutputStream oos = new ObjectOutputStream(conn.getOutputStream()); 
            // The objects go in array order into one stream, so the receiver must read the same
            // number back; an empty array sends only the stream header.
            for (int i = 0; i < objects.length; i++)
                oos.writeObject(objects[i]); 
            oos.flush();
            oos.close(); 

            // issue request
            status = getResponseCode();

            // fire after connect
            fireAfterConnect(id, status);

            if (HEADERS.isDebugEnabled())
                dumpHeaders();

            // save cookies
            saveCookies();

            if (LOG.isDebugEnabled())
                LOG.debug("POST response code `" + status + "'");
        }
        catch (IOException exception) {
            // fire connect error
            fireConnectError(id, exception);
            throw exception;
        }

        return (status);

    } // end of doPost(Object[] object)

    public int doPost(Properties properties)
        throws IOException {

        int status = 0;

        long id = nextConnectionId();

        try {
            // fire before connect
            fireBeforeConnect(id);

            // open connection
            if (LOG.isDebugEnabled())
                LOG.debug("POST `" + url.toString() + "'");

            conn = url.openConnection();

            prepareToPost("text/plain");

            AuthenticatorHelper.addAuthorizationHeader(conn);
            // set cookies (if any)
            setCookies();

            // write properties
            DataOutputStream out = new DataOutputStream(conn.getOutputStream()); 
            // Properties.store writes the properties-file text form in ISO 8859-1, so the server
            // is expected to parse it with Properties.load.
            properties.store(out, "");
            out.flush();
            out.close();

            // issue request
            status = getResponseCode();

            // fire after connect
            fireAfterConnect(id, status);

            if (HEADERS.isDebugEnabled())
                dumpHeaders();

            // save cookies
            saveCookies();

            if (LOG.isDebugEnabled())
                LOG.debug("POST response code `" + status + "'");
        }
        catch (IOException exception) {
            // fire connect error
            fireConnectError(id, exception);
            throw exception;
        }

        return (status);

    } // end of doPost(Properties properties)
    
    /**
     * Must run after openConnection and before anything that connects. HttpURLConnection sends a
     * POST because doOutput is true and the output stream is requested; the Method property is
     * sent as an ordinary request header.
     */
    private void prepareToPost(String type)
    {
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches (false);
        conn.setAllowUserInteraction(false);
        conn.setRequestProperty("Method", "POST");
        conn.setRequestProperty("Content-Type", type);
    }
    
    /**
     * The Content-Type parameters are stripped, e.g. "text/html; charset=UTF-8" becomes
     * "text/html", and that type selects a handler from the factory; with no handler,
     * URLConnection's own getContent is used.
     */
    public Object getContent()
        throws IOException {

        Object content = null;

        // get MIME Type
        String type = getMIMETypeFromContentTypeHeader(conn.getContentType());

        // find content handler for the MIME Type
        ContentHandler ch = getContentHandlerFactory().createContentHandler(type);

        if (null != ch) {
            content = ch.getContent(conn);
        }
        else {
            // get generic Object/InputStream
            try {
                content = conn.getContent();
            }
            catch(IOException ex) {
                LOG.debug("HttpHelper getContent exception: " + ex);
                throw ex;
            }
        }

        return (content);

    } // end of getContent()


    /**
     * Reads exactly one object from the reply and closes the stream in finally, so a second call
     * on the same reply cannot read another object. A ClassNotFoundException is logged and null is
     * returned.
     */
    public Object getSerialObjectContent()
        throws IOException {

        // new Serialized Object stream, refusing any class a server reply is not made of
        ObjectInputStream ois = HTTPProxy.replyInputStream(conn.getInputStream());
        Object object = null;

        try {
            object = ois.readObject();
        }
        catch (ClassNotFoundException e) {
            // should never get this
            LOG.warn("Caught unthrowable exception:" + e);
        }
        finally {
            ois.close();
        }

        return (object);

    } // end of getSerialObjectContent()

    
    public InputStream getInputStream()
        throws IOException {

        return (conn.getInputStream());

    } // end of getInputStream()


    /**
     * For a 404 reply, the first getInputStream inside the helper throws, is only logged, and
     * "HTTP/1.1 404 Not Found" still parses to 404, so no exception reaches the caller. The method
     * returns -1 only when no status line parses and getInputStream does not throw.
     */
    public final int getResponseCode()
	throws IOException {

	int code = -1;

	// try to get status line "response code" (unofficial?)
	if ((code = getResponseCodeFromHeaderField0()) > 0)
	    return (code);

	// no status line: surface a remembered connection failure, if any
	getInputStream();

	return (code);

    } // end of getResponseCode()


    private int getResponseCodeFromHeaderField0() {

	int code = -1;

	// Naïve parsing of Header[0], which is a string like
	// "HTTP/1.0 200 OK".

	// preemptively issue an InputStream for caching purposes

	try {
	    // Reading the input stream forces the request to be sent so that header 0 exists.
	    // HttpURLConnection throws here for replies of 400 and up, and those replies still carry a
	    // status line, so the failure is only logged.
	    getInputStream();
	}
	catch (Exception ex) {
	    LOG.warn("getResponseFromHeaderField0 caught " + ex);
	}

	String value = conn.getHeaderField(0);
	String key = conn.getHeaderFieldKey(0);

	if (null != value) {
	    try {
		// Trace for "HTTP/1.0 200 OK": the first space is at 8, the loop moves to 9, and
		// substring(9, 12) gives "200". With no space, i is -1 and charAt throws, so code stays
		// -1.
		int i = value.indexOf(' ');

		for ( ; ' ' == value.charAt(i); i++)
		    ;

		code = Integer.parseInt(value.substring(i, i + 3));
	    }
	    catch (Exception exception) {
		LOG.error("failed to parse HTTP Status-Line `" +
			  value + "'");
	    }
	}

	return (code);

    } // end of getResponseCodeFromHeaderField0()


    /**
     * Trace for "Content-Type: text/html; charset=ISO-8859-1": after lowercasing, i starts at 13
     * and skips the space to 14, and ';' ends the type, giving "text/html". A value with no ';'
     * keeps everything from i, and null input returns null.
     */
    public final String getMIMETypeFromContentTypeHeader(String content_type) {

	String mimetype = null;

	if (null != content_type) {
	    String header = content_type.toLowerCase();
	    int i = header.startsWith("content-type:") ? 13 : 0;

	    // skip leading white space
	    for ( ; i < header.length() && Character.isWhitespace(header.charAt(i)); i++)
		;

	    // get MIME Type
	    int j = header.indexOf(';');

	    if (j > 0) {
		mimetype = header.substring(i, j);
	    }
	    else {
		mimetype = header.substring(i);
	    }
	}

	return (mimetype);

    } // end of getMIMETypeFromContentTypeHeader()


    public String toQueryString(Properties props) {

	return (toEncodedString(props, true));

    } // end of toQueryString(Properties props)


    public String toEncodedString(Properties props) {

	return (toEncodedString(props, false));

    } // end of toEncodedString(Properties props)


    /**
     * Pairs follow the order of Properties.propertyNames, not insertion order, and are joined with
     * '&', e.g. {a="1 2"} with query true gives "?a=1+2". Null or empty props give "" with no '?'.
     * The one-argument URLEncoder.encode uses the platform default charset.
     */
    public String toEncodedString(Properties props, boolean query) {

	StringBuffer buffer = new StringBuffer();

	if (null != props) {
	    Enumeration enumeration = props.propertyNames();

	    if (enumeration.hasMoreElements()) {
		if (query)
		    buffer.append('?');

		String name = (String)enumeration.nextElement();
		String value = props.getProperty(name);

		buffer.append(URLEncoder.encode(name) + '=' + URLEncoder.encode(value));

		while (enumeration.hasMoreElements()) {
		    name = (String)enumeration.nextElement();
		    value = props.getProperty(name);
		    buffer.append('&' + URLEncoder.encode(name) + '=' + URLEncoder.encode(value));
		}
	    }
	}

	return (buffer.toString());

    } // end of toEncodedString(Properties props, boolean query)


    // getters / setters

    URL getURL() {
        return (url);
    }

    private void setURL(URL url) {

        this.url = url;
        setProtocol(url.getProtocol());
        setHost(url.getHost());
        setPort(url.getPort());
        setPath(url.getPath());
        setFile(url.getFile());

    } // end of setURL(URL url)


    public ContentHandlerFactory getContentHandlerFactory() {
        return (contentHandlerFactory);
    }

    /**
     * getContent looks up its handler through this factory at call time, so replacing it affects
     * later getContent calls.
     */
    public void setContentHandlerFactory(ContentHandlerFactory handler) {
        contentHandlerFactory = handler;
    }

    public static String getDefaultProtocol() {
        return (defaultProtocol);
    }

    public static void setDefaultProtocol(String protocol) {
        defaultProtocol = protocol;
    }

    public String getProtocol() {
        return (protocol);
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getHost() {
        return (host);
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return (port);
    }

    public void setPort(int port) {
        this.port = port;
    }
    public String getFile() {
        return (file);
    }

    public void setFile(String file) {
        this.file = file;
    }
    public String getPath() {
        return (path);
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Sets the cookie header saved for the connection's host, if any.
     */
    public void setCookies() {

	// Cookies are keyed by host name only, so every helper in the process shares them, across
	// ports too. This must run before the connection connects, which is why each request method
	// calls it before writing or reading.
	if (getUseCookies()) {

	    if (COOKIES.isDebugEnabled())
		COOKIES.debug("enter setCookies");

	    URLConnection conn = this.conn;
	    String host = conn.getURL().getHost();

	    String header_field = (String)cookies.get(host);

	    if (COOKIES.isDebugEnabled())
		COOKIES.debug("cookies for host `" + host + "' header field `" + header_field + "'");

	    if (null != header_field) {
		// set cookies
		if (COOKIES.isDebugEnabled())
		    COOKIES.debug("cookie header field `" + header_field + "'");

		conn.setRequestProperty("Cookie", header_field);
	    }

	    if (COOKIES.isDebugEnabled())
		COOKIES.debug("exit setCookies");
	}
	else {
	    if (COOKIES.isDebugEnabled())
		COOKIES.debug("skipping setCookies");
	}

    } // end of setCookies()

    /**
     * The first loop skips leading entries that have a value but no key, the status line. The
     * second loop then reads headers until the first null key.
     */
    public void saveCookies() {

	if (getUseCookies()) {

	    if (COOKIES.isDebugEnabled())
		COOKIES.debug("enter saveCookies");

	    URLConnection conn = this.conn;
	    String host = conn.getURL().getHost();

	    int i = 0;

	    for ( ; null == conn.getHeaderFieldKey(i) && null != conn.getHeaderField(i); i++)
		;

	    String cookieHeader = null;

	    for ( ; null != conn.getHeaderFieldKey(i); i++) { // only set-cookie headers are kept
		String header_field_key = conn.getHeaderFieldKey(i);

		if (COOKIES.isDebugEnabled()) {
		    String header_field_value = conn.getHeaderField(i);
		    COOKIES.debug("header field `" + header_field_key  + ": " + header_field_value + "'");
		}

		// Only the first ';' token of each Set-Cookie is kept, dropping attributes such as Path:
		// "A=1; Path=/" and "B=2" become "A=1; B=2".
		if (header_field_key.equalsIgnoreCase("set-cookie")) {
		    String header_field_value = conn.getHeaderField(i);

		    if (COOKIES.isDebugEnabled())
			COOKIES.debug("set-cookie header field `" + header_field_value + "'");

		    if (null != header_field_value) {
			StringTokenizer st = new StringTokenizer(header_field_value, ";");

			if (null != cookieHeader) {
			    cookieHeader = cookieHeader + "; " + st.nextToken();
			}
			else {
			    cookieHeader = st.nextToken();
			}
		    }
		}
	    }

	    // save cookies
	    if (cookieHeader != null) {
		if (COOKIES.isDebugEnabled())
		    COOKIES.debug("saving cookies from host `" + host + "' header field `" + cookieHeader + "'");

		// The host's previous entry is replaced as a whole, so a cookie not repeated in this reply
		// is no longer sent. When the reply has no Set-Cookie, the old entry stays.
		cookies.put(host, cookieHeader);
	    }

	    if (COOKIES.isDebugEnabled())
		COOKIES.debug("exit saveCookies");

	}
	else {
	    if (COOKIES.isDebugEnabled())
		COOKIES.debug("skipping saveCookies");
	}

    } // end of saveCookies()


    /**
     * The list is static, so a listener gets events from every helper instance until it is
     * removed.
     */
    public static void addListener(HttpListener lstnr) {
        listeners.add(lstnr);
    }

    public static boolean removeListener(HttpListener lstnr) {
        return (listeners.remove(lstnr));
    }

    public static Vector getListeners() {
        return (listeners);
    }

    // fire events

    protected void fireBeforeConnect(long id) {

	// Each listener gets its own new event carrying this helper's path. The same id is used for
	// the before, after and error events of one request, so listeners can pair them.
	for (int i = 0; i < listeners.size(); i++) {
	    HttpListener lstnr = (HttpListener)listeners.elementAt(i);
	    lstnr.beforeConnect(new HttpEvent(this, HttpEvent.BEFORE_CONNECT, id, path));
	}

    } // end of fireBeforeConnect(long id)

    protected void fireAfterConnect(long id, int code) {

	for (int i = 0; i < listeners.size(); i++) {
	    HttpListener lstnr = (HttpListener)listeners.elementAt(i);
	    lstnr.afterConnect(new HttpEvent(this, HttpEvent.AFTER_CONNECT, id, path, code));
	}

    } // end of fireAfterConnect(long id, int code)


    protected void fireConnectError(long id, Exception ex) {

	for (int i = 0; i < listeners.size(); i++) {
	    HttpListener lstnr = (HttpListener)listeners.elementAt(i);
	    lstnr.connectError(new HttpEvent(this, HttpEvent.CONNECT_ERROR, id, path, ex));
	}

    } // end of fireConnectError(long id, Exception ex)


    // connection ID mutator

    private static synchronized long nextConnectionId() {

	// Synchronized so that concurrent requests get distinct ids; the first id is 1.
	return (++connId);

    } // end of nextConnectionId()

    public static boolean getDefaultUseCookies() {
        return (defaultUseCookies);
    }

    public static void setDefaultUseCookies(boolean newDefaultUseCookies) {
        defaultUseCookies = newDefaultUseCookies;
    }

    public boolean getUseCookies() {
        return (useCookies);
    }

    public void setUseCookies(boolean newUseCookies) {
        useCookies = newUseCookies;
    }

    /**
     * Walks header indices until both key and value are null; index 0 is usually the status line,
     * whose key is null.
     */
    private void dumpHeaders() {
        String r_key = null;
        String r_val = null;

        boolean done = false;
        int i = 0;

        while ( !done) {
            r_key  = conn.getHeaderFieldKey(i);
            r_val = conn.getHeaderField(i);

            if (null == r_key && null == r_val) {
                done = true;
            } else {
                if (HEADERS.isDebugEnabled()) {
                    HEADERS.debug("Header(" + i  +
                                  ")=[" + r_key  + ", " + r_val  + "]");
                }
            }
            i++;
        }
    }
}
