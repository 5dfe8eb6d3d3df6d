/*
 * Serves the files of a web browser applet from a base directory under the web application. Each
 * GET or POST request pushes "user@host" onto the log4j NDC and runs the request editors added in
 * init. A path of exactly "/jars" then gets a plain-text list of URLs; any other path gets the XML
 * files under base/role/path streamed as multipart/mixed, optionally passed through an XSLT
 * context filter. init must run first: it reads the init parameters, adds the editors, and
 * pre-processes the XML files found directly in the base directory.
 */
package com.syrerio.netview.warf2;

import com.syrerio.netview.net.www.content.MIMEConstants;
import com.syrerio.netview.servlet.http.ContentHandlerException;
import com.syrerio.netview.servlet.http.EditCommand;
import com.syrerio.netview.servlet.http.HttpServletRequestWrapper;
import com.syrerio.netview.servlet.http.IContentEditor;
import com.syrerio.netview.servlet.http.NetViewHttpServlet;
import com.syrerio.netview.servlet.http.ScopeChecker;
import com.syrerio.netview.servlet.http.UTF8Decoder;
import com.syrerio.netview.servlet.http.XSLTContentEditor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.security.Principal;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.log4j.NDC;

/**
 * Frontend to a web browser applet.  Serves the web browser applet
 * files and lists the class and jar files that the web browser
 * needs to download at runtime.  This servlet is largely configured
 * via init parameters.  POST requests are handled like GET requests.
 */
public class WARFServlet
    extends    NetViewHttpServlet
    implements MIMEConstants, WARFResourceBundle.Keys
{

    /**
     * logger for this class
     */

    static final Category LOG = Category.getInstance
	(((WARFServlet.servletClass == null)? WARFServlet.servletClass = classForName("com.syrerio.netview.warf2.WARFServlet"):WARFServlet.servletClass).getName());
    
    /**
     * default virtual path to web files
     */
    
    static final String BASE = "/warf";

    /**
     * virtual path to static files (directory), relative to base
     */

    static final String CLASSES = "/classes/";

    /**
     * virtual path to jar files (directory), relative to base
     */

    static final String JARS = "/jars/";

    /**
     * default query parameter name
     */

    static final String QUERY_PARAMETER_NAME = "targetNode";

    /**
     * default stylesheet (relative to context)
     */

    static final String STYLESHEET = BASE + "/OVwObjectFilter.xsl";

    /**
     * default stylesheet parameter name
     */

    static final String STYLESHEET_PARAMETER_NAME = "ObjectId";

    /**
     * return the URL of the web application context
     */

    private static String getContext (HttpServletRequest request) {
	String scheme = request.getScheme();
	String name = request.getServerName();
	int port = request.getServerPort();
	String context = request.getContextPath();
	StringBuffer buffer = new StringBuffer();
	buffer.append(scheme);
	buffer.append("://");
	buffer.append(name);
	buffer.append(':');
	buffer.append(port);
	buffer.append(context);
	return buffer.toString();
    }

    /**
     * return the array of files in a file (directory)
     */

    private static File[] getFiles (String path) {
	// A directory yields its entries, a plain file a one-element array holding itself, and a path
	// that does not exist an empty array.
	File[] files = null;
	File base = new File(path);
	if (base.isDirectory()) {
	    files = base.listFiles();
	}
	else if (base.isFile()) {
	    files = new File[]{base};
	}
	else {
	    files = new File[0];
	}
	return files;
    }

    /**
     * return true if a real path lies within a root directory
     */

    private static boolean isInside (String root, String path) throws IOException {
	// A null root or path counts as outside; ServletContext.getRealPath returns null when it
	// cannot translate a path.
	if (null == root || null == path) {
	    return false;
	}
	// Canonical paths resolve ".." and symbolic links, so "/web/warf/ops/../../etc" is compared as
	// "/web/etc" and is rejected.
	String top = new File(root).getCanonicalPath();
	String target = new File(path).getCanonicalPath();
	// Appending the separator stops a root of "/web/warf/ops" from matching "/web/warf/ops2/x.xml"
	// by plain prefix.
	String prefix = top.endsWith(File.separator) ? top : top + File.separator;
	return target.equals(top) || target.startsWith(prefix);
    }

    /**
     * return the array of files in a file (directory), unused name kept
     */

    private static File[] listFilesOf (String path) {
	// Same three cases as getFiles: entries of a directory, the file itself, or an empty array.
	File[] files = null;
	File base = new File(path);
	if (base.isDirectory()) {
	    files = base.listFiles();
	}
	else if (base.isFile()) {
	    files = new File[]{base};
	}
	else {
	    files = new File[0];
	}
	return files;
    }

    /**
     * base directory for web files
     */

    private String base = BASE;

    /**
     * returns the base directory for web files
     */

    public final String getBase() {
	return base;
    }

    /**
     * sets the base directory for web files
     */

    public final void setBase (String base) {
	this.base = base;
    }

    /**
     * context filtering stylesheet
     */

    private String stylesheet = STYLESHEET;

    /**
     * get the context filtering stylesheet
     */

    public final String getStylesheet() {
	return stylesheet;
    }

    /**
     * set the context filtering stylesheet
     */

    public final void setStylesheet (String stylesheet) {
	this.stylesheet = stylesheet;
    }

    /**
     * query parameter name
     */

    private String queryParameterName = QUERY_PARAMETER_NAME;

    /**
     * get the query parameter name
     */

    public final String getQueryParameterName() {
	return queryParameterName;
    }

    /**
     * set the query parameter name
     */

    public final void setQueryParameterName (String queryParameterName) {
	this.queryParameterName = queryParameterName;
    }

    /**
     * context query parameter name
     */

    private String stylesheetParameterName = STYLESHEET_PARAMETER_NAME;

    /**
     * get the context query parameter name
     */

    public String getStylesheetParameterName() {
	return stylesheetParameterName;
    }

    /**
     * set the context query parameter name
     */

    public void setStylesheetParameterName (String stylesheetParameterName) {
	this.stylesheetParameterName = stylesheetParameterName;
    }

    /**
     * called by the servlet engine
     */

    public void init (ServletConfig config) throws ServletException {
	// super.init runs first so that getServletContext works for the steps below.
	super.init(config);
	// The query parameter name is settled before the editors are built, because the field arrays
	// given to both editors are filled from getQueryParameterName at that moment.
	String queryParameterName = config.getInitParameter("queryParameterName");
	if (null != queryParameterName) {
	    setQueryParameterName(queryParameterName);
	}
	UTF8Decoder decoder = new UTF8Decoder();
	decoder.setUTF8Fields(new String[]{getQueryParameterName()});
	addRequestEditor(decoder);
	ScopeChecker scope = new ScopeChecker();
	scope.setNameFields(new String[]{getQueryParameterName()});
	addRequestEditor(scope);
	String base = config.getInitParameter("base");
	if (null != base) {
	    setBase(base);
	}
	String stylesheet = config.getInitParameter("stylesheet");
	if (null == stylesheet) {
	    stylesheet = STYLESHEET;
	}
	// The stylesheet is stored as a real filesystem path, not a context path; without an init
	// parameter the default under BASE is used.
	setStylesheet(getServletContext().getRealPath(stylesheet));
	String stylesheetParameterName = config.getInitParameter("stylesheetParameterName");
	if (null != stylesheetParameterName) {
	    setStylesheetParameterName(stylesheetParameterName);
	}
	// Only the top level of the base directory is scanned; each entry whose servlet-context MIME
	// type is application/xml is read as UTF-8 and passed to LaunchServerAppContentEditor.edit.
	File[] files = getFiles(getServletContext().getRealPath(getBase()));
	Reader input = null;
	File file = null;
	try {
	    // The try encloses the whole loop, so the first I/O error ends pre-processing of the
	    // remaining files.
	    if (files.length > 0) {
		for (int i = 0; i < files.length; i++) {
		    file = files[i];
		    if (file.isFile() && "application/xml".equals(getServletContext().getMimeType(file.getName()))) {
			input = new InputStreamReader(new FileInputStream(file), "UTF8");
			if (LOG.isDebugEnabled()) {
			    LOG.debug("pre-processing file `" + file.getName() + "'");
			}
			LaunchServerAppContentEditor.edit(input);
			input.close();
			// Clearing input after closing it keeps the finally block from closing the same reader
			// twice.
			input = null;
		    }
		}
	    }
	}
	catch (FileNotFoundException e) {
	    LOG.error("maybe web master is updating site -- " + e);
	}
	catch (IOException e) {
	    // file still refers to the entry being processed when the error arose.
	    LOG.error("i/o error processing file `" + file.getName() + "' -- " + e);
	}
	finally {
	    try {
		if (null != input) {
		    input.close();
		} 
	    }
	    catch (IOException e) {
		LOG.warn("failed to close input -- " + e);
	    }
	}
	if (LOG.isDebugEnabled()) {
	    LOG.debug("base                    `" + getBase() + "'");
	    LOG.debug("stylesheet              `" + getStylesheet() + "'");
	    LOG.debug("queryParameterName      `" + getQueryParameterName() + "'");
	    LOG.debug("stylesheetParameterName `" + getStylesheetParameterName() + "'");
	}
    }

    /**
     * called by the servlet engine
     */

    public String getServletInfo() {
	return WARFResourceBundle.getLocalizedString("com.syrerio.netview.warf2.servletinfo");
    }

    /**
     * handle GET requests
     */

    public void doGet (HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
	// save context for log messages

	NDC.push(request.getUserPrincipal().getName() + "@" + request.getRemoteHost());
	// The finally pops the NDC entry pushed above, so the log context is removed even when
	// handling throws.
	try {

	HttpServletRequestWrapper wrapper = new HttpServletRequestWrapper(request);

	// A status that isOK rejects is sent back as an HTTP error, and no content is served.
	int error = editRequest(wrapper);

	if (!isOK(error)) {
	    LOG.error("returning error `" + error + "'");
	    response.sendError(error);
	}
	else {
	    if (LOG.isDebugEnabled()) {
		LOG.debug("enter doGet\n" + wrapper);
	    }
	    // The raw request's path info must equal "/jars" exactly; "/jars/" or "/jars/x" go to
	    // doFiles.
	    if ("/jars".equals(request.getPathInfo())) {
		doJars(request, response);
	    }
	    else {
		// doFiles receives the wrapper, so it sees the parameters as changed by the request
		// editors and can call getUserRole.
		doFiles(wrapper, response);
	    }
	}
	}
	finally {
	    NDC.pop();
	}
    }

    /**
     * handle POST requests
     */

    public void doPost (HttpServletRequest request, HttpServletResponse response) 
	throws ServletException, IOException 
    {
	// POST is handled exactly like GET.
	doGet(request, response);
    }

    /**
     * handle web browser applet file requests
     */

    private void doFiles (HttpServletRequestWrapper request, HttpServletResponse response) 
	throws ServletException, IOException 
    {
	// Each part starts after a boundary line with its own Content-type header and a blank line;
	// the final boundary carries a trailing "--".
	response.setContentType("multipart/mixed; boundary=Yoji_wa_baka_inu_desu");
	ServletOutputStream output = response.getOutputStream();
	// The writer and output share one stream; the writer is flushed after each file so its
	// buffered text lands before the next boundary line that output writes.
	BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(output, "UTF8"));
	IContentEditor input = null;
	// filter the files by context only when the stylesheet parameter is given
	String context = request.getParameter(getStylesheetParameterName());
	// Filtering happens only when the stylesheet parameter is present; its value is handed to the
	// filter as the input property of the same name.
	if (null != context) {
	    try {
		input = new ContextFilter(getStylesheet());
	    }
	    catch (ContentHandlerException e) {
		throw new ServletException("failed to instantiate context filter for `" + getStylesheet() + "' -- " + e);
	    }
	    input.setInputProperty(getStylesheetParameterName(), context);
	}
	StringBuffer uri = new StringBuffer();
	uri.append(getBase());
	// A role adds a per-role subdirectory, and root is taken before the path info is added: base
	// "/warf", role "ops" and path "/a.xml" give "/warf/ops/a.xml", checked against the real path
	// of "/warf/ops".
	Principal user =  request.getUserRole();
	if (null != user) {
	    uri.append("/");
	    uri.append(user.getName());
	}
	String root = getServletContext().getRealPath(uri.toString());
	String path = request.getPathInfo();
	if (null != path) {
	    uri.append(path);
	}
	String real = getServletContext().getRealPath(uri.toString());
	if (LOG.isDebugEnabled()) {
	    LOG.debug("virtual path `" + uri + "'");
	    LOG.debug("real path    `" + real + "'");
	}
	File[] files = null;
	// A path that escapes the role directory becomes an empty list, which yields a response with
	// the content type set and an empty body.
	if (isInside(root, real)) {
	    files = getFiles(real);
	}
	else {
	    LOG.warn("path outside of base directory `" + uri + "'");
	    files = new File[0];
	}
	// Nothing is written when there are no entries, not even the opening or closing boundary.
	if (files.length > 0) {
	    output.println();
	    output.println("--Yoji_wa_baka_inu_desu");
	    for (int i = 0; i < files.length; i++) {
		if (files[i].isFile()) {
		    String type = getServletContext().getMimeType(files[i].getName());
		    output.println("Content-type: " + type);
		    output.println();
		    if (LOG.isDebugEnabled()) {
			LOG.debug("writing file `" + files[i].getName() + "' MIME type `" + type + "'");
		    }
		    // Only XML files get a body; any other file still gets a header and a boundary, but an
		    // empty part.
		    if ("application/xml".equals(type)) {
			Reader reader = null;
			try  {
			    reader = new InputStreamReader(new FileInputStream(files[i]), "UTF8");
			    // EditCommand reads the file, applies the context filter if one was built, and
			    // writes the result through the shared UTF-8 writer.
			    EditCommand editor = new EditCommand();
			    editor.setInput(reader);
			    if (null != input) {
				editor.addEditor(input);
			    }
			    editor.setOutput(writer);
			    editor.execute();
			    writer.flush();
			}
			catch (FileNotFoundException e) {
			    LOG.error("maybe web master is updating site -- " + e);
			}
			catch (UnsupportedEncodingException e) {
			    LOG.error("UTF-8 should be supported -- " + e);
			}
			catch (IOException e) {
			    LOG.error("i/o error processing file `" + files[i].getName() + "' -- " + e);
			}
			finally {
			    // Flushing again in finally pushes any partial output into the stream before the
			    // boundary that follows.
			    writer.flush();
			    try {
				if (null != reader) {
				    reader.close();
				}
			    }
			    catch (IOException e) {
				LOG.warn("failed to close input -- " + e);
			    }
			}
		    }
		    else {
			LOG.error("expected application/xml got `" + type + "'");
		    }
		    output.println();
		    output.println("--Yoji_wa_baka_inu_desu");
		    output.flush();
		}
		else if (files[i].isDirectory()) {
		    LOG.warn("expected file got directory `" + files[i].getName() + "'");
		}
		else {
		    LOG.warn("expected file got `" + files[i].getName() + "'");
		}
	    }
	    output.println("--Yoji_wa_baka_inu_desu--");
	    output.flush();
	}
    }

    /**
     * list the URLs of the class directory and the jar files
     */

    private void doJars (HttpServletRequest request, HttpServletResponse response) 
	throws ServletException, IOException 
    {
	// The jar list is built from the real path of base + "/jars/".
	StringBuffer path = new StringBuffer();
	path.append(getBase());
	path.append(JARS);
	String dirpath = getServletContext().getRealPath(path.toString());
	response.setContentType("text/plain");
	ServletOutputStream output = response.getOutputStream();
	String context = getContext(request);
	StringBuffer buffer = new StringBuffer();
	buffer.append(context);
	buffer.append(getBase());
	buffer.append(CLASSES);
	String spot = buffer.toString();
	LOG.debug(spot);
	output.println(spot);
	buffer = new StringBuffer();
	buffer.append(context);
	buffer.append(getBase());
	buffer.append(JARS);
	int offset = buffer.length();
	File[] files = getFiles(dirpath);
	// Every entry getFiles returns is listed, subdirectories included, in the order the file
	// system returns them.
	for (int i = 0; i < files.length; i++) {
	    buffer.setLength(offset);
	    buffer.append(files[i].getName());
	    String jar = buffer.toString();
	    LOG.debug(jar);
	    output.println(jar);
	}
    }

    /**
     * cached class object used to name the logger
     */

    static Class servletClass;

    /**
     * A ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked Error, so this
     * can run inside the static initializer of LOG.
     */
    static Class classForName (String name) {
	try {
	    return Class.forName(name);
	}
	catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    /*
     * context filter
     */

    private class ContextFilter
	extends XSLTContentEditor
    {
	/**
	 * The servlet's current stylesheet parameter name is registered as a supported input property,
	 * which matches the setInputProperty call made on this filter in doFiles.
	 */
	public ContextFilter (String stylesheet) throws ContentHandlerException {
	    super(stylesheet);
	    addSupportedInputProperty(WARFServlet.this.getStylesheetParameterName());
	}
    }
}
