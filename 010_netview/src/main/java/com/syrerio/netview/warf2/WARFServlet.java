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
import java.io.Writer;
import java.security.Principal;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.log4j.NDC;

/**
 * The <code>WARFServlet</code> returns the XML files found under a base
 * folder as a <code>multipart/mixed</code> response. The folder is chosen
 * from the base, the role of the user and the extra path of the request.
 * <p>
 * The init parameters <code>base</code>, <code>stylesheet</code>,
 * <code>queryParameterName</code> and <code>stylesheetParameterName</code>
 * are read once on startup. If the request carries the stylesheet
 * parameter, each file is filtered through the XSL stylesheet with that
 * parameter as input property.
 * <p>
 * By default, the query parameter is <code>targetNode</code>; it is
 * UTF-8 decoded and scope checked before the request is served.
 */

public class WARFServlet extends NetViewHttpServlet
  implements MIMEConstants, WARFResourceBundle.Keys
{
  /**
   * Cached class object of this servlet, used to name the logging category.
   */
  static Class servletClass;

  /**
   * Category for logging messages from this class.
   */
  static final Category LOG =
    Category.getInstance((servletClass == null ?
			  (servletClass = classForName("com.syrerio.netview.warf2.WARFServlet")) :
			  servletClass).getName());

  /**
   * Context name.
   */
  static final String BASE = "/warf";

  /**
   * The context name for this servlet.
   *
   * @see #getBase()
   * @see #setBase(String)
   */
  private String base = BASE;

  /**
   * Default stylesheet.
   */
  static final String STYLESHEET = "/warf/OVwObjectFilter.xsl";

  /**
   * The stylesheet to be used by this servlet.
   *
   * @see #getStylesheet()
   * @see #setStylesheet(String)
   */
  private String stylesheet = STYLESHEET;

  /**
   * Default query parameter name.
   */
  static final String QUERY_PARAMETER_NAME = "targetNode";

  /**
   * The name of the query parameter that is decoded and scope checked.
   *
   * @see #getQueryParameterName()
   * @see #setQueryParameterName(String)
   */
  private String queryParameterName = QUERY_PARAMETER_NAME;

  /**
   * Default stylesheet parameter name.
   */
  static final String STYLESHEET_PARAMETER_NAME = "ObjectId";

  /**
   * The name of the parameter name to be passed to the stylesheet.
   *
   * @see #getStylesheetParameterName()
   * @see #setStylesheetParameterName(String)
   */
  private String stylesheetParameterName = STYLESHEET_PARAMETER_NAME;

  /**
   * Sets the base location of the files to be retrieved.
   *
   * @param base the base location of the files to be retrieved.
   *
   * @see #getBase()
   */
  public final void setBase(String base)
  { this.base = base; }

  /**
   * Gets the base location of the files to be retrieved.
   *
   * @return the base location of the files to be retrieved.
   *
   * @see #setBase(String)
   */
  public final String getBase()
  { return this.base; }

  /**
   * Sets the stylesheet to be used by this servlet.
   *
   * @param stylesheet the stylesheet to be used by this servlet.
   *
   * @see #getStylesheet()
   */
  public final void setStylesheet(String stylesheet)
  { this.stylesheet = stylesheet; }

  /**
   * Gets the stylesheet to be used by this servlet.
   *
   * @return the stylesheet to be used by this servlet.
   *
   * @see #setStylesheet(String)
   */
  public final String getStylesheet()
  { return this.stylesheet; }

  /**
   * Sets the name of the query parameter that is UTF-8 decoded and
   * scope checked.
   *
   * @param queryParameterName the name of the query parameter.
   *
   * @see #getQueryParameterName()
   */
  public final void setQueryParameterName(String queryParameterName)
  { this.queryParameterName = queryParameterName; }

  /**
   * Gets the name of the query parameter that is UTF-8 decoded and
   * scope checked.
   *
   * @return the name of the query parameter.
   *
   * @see #setQueryParameterName(String)
   */
  public final String getQueryParameterName()
  { return this.queryParameterName; }

  /**
   * Sets the name of the request parameter whose value is passed to the
   * stylesheet as input property of the same name.
   *
   * @param stylesheetParameterName the name of the stylesheet parameter.
   *
   * @see #getStylesheetParameterName()
   */
  public void setStylesheetParameterName(String stylesheetParameterName)
  { this.stylesheetParameterName = stylesheetParameterName; }

  /**
   * Gets the name of the request parameter whose value is passed to the
   * stylesheet as input property of the same name.
   *
   * @return the name of the stylesheet parameter.
   *
   * @see #setStylesheetParameterName(String)
   */
  public String getStylesheetParameterName()
  { return this.stylesheetParameterName; }

  /**
   * Called once by the servlet manager when first instantiated.
   * Reads the init parameters and pre-processes the XML files found
   * under the base location.
   */
  public void init(ServletConfig config)
    throws ServletException
  {
    // The container configuration must be stored before getServletContext() is used further down.
    super.init(config);

    // initialize query parameter name
    String queryParameterName = config.getInitParameter("queryParameterName");
    if (null != queryParameterName)
    {
      setQueryParameterName(queryParameterName);
    }

    // The editors capture the query parameter name now. Calling setQueryParameterName after init
    // does not change what they decode or check.
    UTF8Decoder decoder = new UTF8Decoder();
    decoder.setUTF8Fields(new String[]{getQueryParameterName()});
    addRequestEditor(decoder);

    // Added after the decoder, so the scope check sees the UTF-8 decoded value, not the raw one.
    ScopeChecker filter = new ScopeChecker();
    filter.setNameFields(new String[]{getQueryParameterName()});
    addRequestEditor(filter);

    // initialize base location of the files to be retrieved
    String base = config.getInitParameter("base");
    if (null != base)
    {
      setBase(base);
    }

    // initialize stylesheet to be used
    String stylesheet = config.getInitParameter("stylesheet");
    if (null == stylesheet)
    {
      // default
      stylesheet = STYLESHEET;
    }
    // Resolved to a file system path once here. getStylesheet() returns that real path from then
    // on, not the virtual one.
    stylesheet = getServletContext().getRealPath(stylesheet);
    setStylesheet(stylesheet);

    String stylesheetParameterName = config.getInitParameter("stylesheetParameterName");
    if (null != stylesheetParameterName)
    {
      setStylesheetParameterName(stylesheetParameterName);
    }

    // When the base is not a directory, getFiles returns a one-element array holding that path, so
    // the loop still runs once.
    File[] files = getFiles(getServletContext().getRealPath(getBase()));
    File file = null;
    Reader inp = null;

    try
    {
      if (files.length > 0)
      {
	for (int i = 0; i < files.length; i++)
	{
	  file = files[i];
	  if (file.isFile())
	  {
	    String mimeType = getServletContext().getMimeType(file.getName());
	    if ("application/xml".equals(mimeType))
	    {
	      // Files are always read as UTF-8, whatever encoding they declare.
	      if (null != inp)
	      {
		inp.close();
	      }
	      inp = new InputStreamReader(new FileInputStream(file), "UTF8");
	      if (LOG.isDebugEnabled())
	      {
		LOG.debug("pre-processing file `" + file.getName() + "'");
	      }
	      LaunchServerAppContentEditor.edit(inp);
	    }
	    // else ignore
	  }
	  // else ignore
	}
      }
    }
    catch (FileNotFoundException ex)
    {
      // The file can vanish between listing the folder and opening it. This ends pre-processing
      // but not init.
      LOG.error("maybe web master is updating site -- " + ex);
    }
    catch (IOException ex)
    {
      // file is set before any stream is opened, so it is never null here.
      LOG.error("i/o error processing file `" + file.getName() + "' -- " + ex);
    }
    finally
    {
      try
      {
	if (null != inp)
	{
	  inp.close();
	}
      }
      catch (IOException ex)
      {
	LOG.warn("failed to close input -- " + ex);
      }
    }

    if (LOG.isDebugEnabled())
    {
      LOG.debug("base                    `" + getBase() + "'");
      LOG.debug("stylesheet              `" + getStylesheet() + "'");
      LOG.debug("queryParameterName      `" + getQueryParameterName() + "'");
      LOG.debug("stylesheetParameterName `" + getStylesheetParameterName() + "'");
    }
  }

  /**
   * Returns a short (one line) description of the servlet.
   */
  public String getServletInfo()
  { return WARFResourceBundle.getLocalizedString("com.syrerio.netview.warf2.servletinfo"); }

  /**
   * Returns requested resource using <code>multipart/mixed</code>
   * MIME type.
   */
  public void doGet(HttpServletRequest req, HttpServletResponse res)
    throws ServletException, IOException
  {
    // Every log line of this request carries user@host until the pop at the end.
    NDC.push(req.getUserPrincipal().getName() + "@" + req.getRemoteHost());
    try
    {
    HttpServletRequestWrapper request = new HttpServletRequestWrapper(req);
    int status = editRequest(request);
    if (!isOK(status))
    {
      LOG.error("returning error `" + status + "'");
      res.sendError(status);
    }
    else
    {
      if (LOG.isDebugEnabled())
      {
        LOG.debug("enter doGet\n" + request);
      }

      // Every boundary line written below must match this boundary exactly. The closing one adds a
      // trailing "--".
      res.setContentType("multipart/mixed; boundary=Yoji_wa_baka_inu_desu");
      ServletOutputStream out = res.getOutputStream();

      // The part headers are written to the output stream directly,
      // the file content goes through the writer as UTF-8.
      BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(out, "UTF8"));
      // Built per request, because the input property carries this request's parameter value. The
      // same instance is then shared by every file's chain.
      ContextFilter stylesheet = null;

      String stylesheetParameter = request.getParameter(getStylesheetParameterName());
      if (null != stylesheetParameter)
      {
	try
	{
	  stylesheet = new ContextFilter(getStylesheet());
	}
	catch (ContentHandlerException ex)
	{
	  throw new ServletException("failed to instantiate context filter for `" + getStylesheet() + "' -- " + ex);
	}
	stylesheet.setInputProperty(getStylesheetParameterName(), stylesheetParameter);
      }

      StringBuffer virtualPath = new StringBuffer();
      virtualPath.append(getBase());
      // /base
      Principal role = request.getUserRole();
      if (null != role)
      {
	virtualPath.append("/");
	virtualPath.append(role.getName()); // /role...
      }
      // The folder stops before the extra path. The containment check therefore confines requests
      // to the role folder, or to the base when there is no role.
      String folder = virtualPath.toString();
      String extraPath = req.getPathInfo();
      if (null != extraPath)
      {
	virtualPath.append(extraPath);     // ...resource
      }
      String realPath = getServletContext().getRealPath(virtualPath.toString());
      if (LOG.isDebugEnabled())
      {
	LOG.debug("virtual path `" + virtualPath + "'");
	LOG.debug("real path    `" + realPath + "'");
      }

      File[] files = new File[0];
      // Both paths are normalized before comparing. An extra path such as "/../other" cannot climb
      // out of the folder.
      if (isInside(getServletContext().getRealPath(folder), realPath))
      {
	files = getFiles(realPath);
      }
      else
      {
	LOG.error("real path `" + realPath + "' is outside of `" + folder + "'");
	// files stays empty, so nothing is written after the error is sent.
	res.sendError(HttpServletResponse.SC_NOT_FOUND);
      }
      if (files.length > 0)
      {
	// The empty line before the first boundary gives an empty preamble.
	out.println();
	out.println("--Yoji_wa_baka_inu_desu");

	// Each part consists of a header line, a blank line, the body, a blank line and the next
	// boundary.
	for (int i = 0; i < files.length; i++)
	{
	  // A name that exists neither as file nor as directory, for example a missing extra path,
	  // ends up in the last branch and produces no part.
	  if (files[i].isFile())
	  {
	    String mimeType = getServletContext().getMimeType(files[i].getName());
	    // Headers go straight to the stream while the body goes through bw. bw must be flushed
	    // before the next direct write, or the output gets out of order.
	    out.println("Content-type: " + mimeType);
	    out.println();
	    if (LOG.isDebugEnabled())
	    {
	      LOG.debug("writing file `" + files[i].getName() + "' MIME type `" + mimeType + "'");
	    }

	    // Non-XML files still get a part, with a header but an empty body.
	    if ("application/xml".equals(mimeType))
	    {
	      Reader reader = null;

	      try
	      {
		reader = new InputStreamReader(new FileInputStream(files[i]), "UTF8");
 	        EditCommand chain = new EditCommand();
		chain.setInput(reader);
		if (null != stylesheet)
		{
		  chain.addEditor(stylesheet);
		}
		chain.setOutput(bw);
		chain.execute();
		bw.flush();
	      }
	      catch (FileNotFoundException ex)
	      {
		LOG.error("maybe web master is updating site -- " + ex);
	      }
	      catch (UnsupportedEncodingException ex)
	      {
		// should never happen
		LOG.error("UTF-8 should be supported -- " + ex);
	      }
	      catch (IOException ex)
	      {
		LOG.error("i/o error processing file `" + files[i].getName() + "' -- " + ex);
	      }
	      finally
	      {
		// Flushes even after a failure, so partial content does not end up after the next
		// boundary.
		bw.flush();
		try
		{
		  if (null != reader)
		  {
		    reader.close();
		  }
		}
		catch (IOException ex)
		{
		  LOG.warn("failed to close input -- " + ex);
		}
	      }
	    }
	    else
	    {
	      LOG.error("expected application/xml got `" + mimeType + "'");
	    }

	    out.println();
	    out.println("--Yoji_wa_baka_inu_desu");
	    out.flush();
	  }
	  else if (files[i].isDirectory())
	  {
	    LOG.warn("expected file got directory `" + files[i].getName() + "'");
	  }
	  else
	  {
	    LOG.warn("expected file got `" + files[i].getName() + "'");
	  }
	}

	// The closing boundary is written only when at least one entry was listed.
	out.println("--Yoji_wa_baka_inu_desu--");
	out.flush();
      }
      // else there are no files under the specified/base folder
    }
    }
    finally
    {
      NDC.pop();
    }
  }

  /**
   * Returns the requested resource.
   */
  public void doPost(HttpServletRequest req, HttpServletResponse res)
    throws ServletException, IOException
  {
    // POST is served exactly like GET.
    doGet(req, res);
  }

  /**
   * Copies the input, as edited by the given editor, to the output.
   */
  private void process(IContentEditor filter, Reader inp, Writer out)
    throws IOException
  {
    Reader edited = null;
    char[] buf = new char[2048 * 2];
    int len;
    try
    {
      edited = filter.edit(inp);
      while ((len = edited.read(buf, 0, buf.length)) != -1)
      {
	out.write(buf, 0, len);
      }
      // EOF
    }
    catch (IOException ex)
    {
      // a dead write end is only logged
      if ("Write end dead".equals(ex.getMessage()))
      {
	LOG.warn("ignoring -- " + ex);
      }
      else
      {
	throw ex;
      }
    }
    finally
    {
      try
      {
	if (null != edited)
	{
	  edited.close();
	}
      }
      catch (IOException ex)
      {
	LOG.warn("failed to close edited input -- " + ex);
      }
    }
  }

  /**
   * Copies the input to the output.
   */
  private void process(Reader inp, Writer out)
    throws IOException
  {
    char[] buf = new char[2048 * 2];
    int len;
    while ((len = inp.read(buf, 0, buf.length)) != -1)
    {
      out.write(buf, 0, len);
    }
    // EOF
  }

  /**
   * Returns the list of file objects which are of interest.
   *
   * @param fileList the name of a file or directory.
   *
   * @return the list of file objects. If <code>fileList</code>
   * names a directory, the returned array contains all the entries
   * of that directory; otherwise it consists of the one file.
   */
  File[] getFiles(String fileList)
  {
    // The result is never empty for a non-directory. A directory listing may be empty, which
    // yields no response body.
    File[] files = (File[])null;
    File file = new File(fileList);
    if (file.isDirectory())
    {
      files = file.listFiles();
    }
    else
    {
      files = new File[]{ file };
    }
    return files;
  }

  /**
   * Tells whether the given path is the given folder or lies below it.
   */
  private static boolean isInside(String folder, String path)
  {
    if (null == folder || null == path)
    {
      return true;
    }
    // Going through a URI gives forward slashes and resolves "." and ".." segments on every
    // platform.
    String top = new File(folder).getAbsoluteFile().toURI().normalize().getPath();
    String target = new File(path).getAbsoluteFile().toURI().normalize().getPath();
    // The trailing slash makes a sibling with a common prefix fail. For example, "/warf/admin2/x/"
    // does not start with "/warf/admin/". The folder itself still matches.
    if (!top.endsWith("/"))
    {
      top = top + "/";
    }
    if (!target.endsWith("/"))
    {
      target = target + "/";
    }
    return target.startsWith(top);
  }

  /**
   * Loads the named class, turning a missing class into an error.
   */
  static Class classForName(String className)
  {
    try
    {
      // Checked exceptions cannot escape the static initializer of LOG, hence the conversion to an
      // error.
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * XSLT content editor that accepts the stylesheet parameter of this
   * servlet as input property.
   */
  private class ContextFilter extends XSLTContentEditor 
  {
    /**
     * Creates the filter for the given stylesheet.
     */
    public ContextFilter(String xsl)
      throws ContentHandlerException
    {
      super(xsl);
      // The parameter name must be registered as supported before setInputProperty is called with
      // it in doGet.
      addSupportedInputProperty(getStylesheetParameterName());
    }
  }
}
