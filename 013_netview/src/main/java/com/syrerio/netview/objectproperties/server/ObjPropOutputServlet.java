/*
 * Serves a node's object property pages, with the first path segment choosing General, Other or
 * Events. init resolves the stylesheet paths once per instance from init parameters, falling back
 * to defaults. doGet runs editRequest on a wrapped request and stops with its status if that
 * status is not OK. Otherwise it builds an EditCommand pipeline. For General, a widget XML reader
 * passes through a context filter, a localizer and the General stylesheet. For Other and Events,
 * ObjPropOutputGenerator supplies the XML, which is transformed by the page stylesheet only under
 * the /html/exec servlet path and is otherwise sent as raw XML. POST is handled exactly like GET.
 */
package com.syrerio.netview.objectproperties.server;

import com.syrerio.netview.objectproperties.ObjectPropertiesConstants;
import com.syrerio.netview.servlet.http.ContentHandlerException;
import com.syrerio.netview.servlet.http.EditCommand;
import com.syrerio.netview.servlet.http.HttpServletRequestWrapper;
import com.syrerio.netview.servlet.http.IContentEditor;
import com.syrerio.netview.servlet.http.XSLTContentEditor;
import com.syrerio.netview.warf2.WARFHelper;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URLDecoder;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.log4j.NDC;

/**
 * 
 * Underlying servlet for obj prop pages
 *
 **/
public class ObjPropOutputServlet
extends ObjPropServlet
implements ObjectPropertiesConstants
{
	static final Category LOG =
		Category.getInstance(ObjPropOutputServlet.class.getName());
	
	/**
	 * Default stylesheet paths inside the web application; init converts them to file-system paths
	 * with getRealPath.
	 */
	static final String STYLESHEET_GENERAL = "/ObjectPropertiesFilter_General.xsl";
	static final String STYLESHEET_EVENTS = "/ObjectPropertiesFilter_Event.xsl";
	static final String STYLESHEET_OTHER = "/ObjectPropertiesFilter_Other.xsl";
	static final String STYLESHEET_PARAMETER_NAME = "selectionName";
	private String stylesheetParameterName = STYLESHEET_PARAMETER_NAME;
	public String getStylesheetParameterName()
		{ return stylesheetParameterName; }
	public void setStylesheetParameterName(String s)
		{ stylesheetParameterName = s; }
	
	static final String QUERY_PARAMETER_NAME = "node1";
	/**
	 * Can be replaced by the queryParameterName init parameter; doGet reads the node name for the
	 * context filter from the request parameter with this name.
	 */
	private String queryParameterName = QUERY_PARAMETER_NAME;
	public String getQueryParameterName()
		{ return queryParameterName; }
	public void setQueryParameterName(String s)
		{ queryParameterName = s; }

	static final String COMPONENT_NAME = "ObjectProperties";
	/**
	 * Together with the user's role name, componentName and widgetName select the XML that
	 * WARFHelper reads for the General page.
	 */
	private String componentName = COMPONENT_NAME;
	public String getComponentName()
		{ return componentName; }
	public void setComponentName(String s)
		{ componentName = s; }
		
	static final String WIDGET_NAME = "PropertySheetTree";
	private String widgetName = WIDGET_NAME;
	public String getWidgetName()
		{ return widgetName; }
	public void setWidgetName(String s)
		{ widgetName = s; }
	
	/**
	 * These fields belong to each instance. doOnce lets only the first init call of an instance
	 * run its body.
	 */
	private boolean doOnce = true;
	/**
	 * Real paths that doGet passes to WARFHelper for the General page.
	 */
	private String base = null;
	private String stylesheet = null;
	/**
	 * Real paths of the per-page stylesheets, set in init and read by getContentEditor.
	 */
	private String stylesheet_general = null;
	private String stylesheet_events = null;
	private String stylesheet_other = null;
		
	/**
	 * Registers title and language as supported input properties, so doGet can set both on the
	 * editor before the transform runs.
	 */
	private class ObjPropXSLTContentEditor
	extends XSLTContentEditor
	{
		public static final String TITLE_INPUT_PROPERTY = "title";	
		public static final String LANGUAGE_INPUT_PROPERTY = "language";	
		
		public ObjPropXSLTContentEditor(String stylesheet)
		throws ContentHandlerException
		{
			super(stylesheet);
			addSupportedInputProperty(TITLE_INPUT_PROPERTY);
			addSupportedInputProperty(LANGUAGE_INPUT_PROPERTY);
		}
	}

	/**
	 * Returns the XSLT editor for the given page option, or null if the option is unknown.
	 */
	protected final IContentEditor getContentEditor(String option)
	throws ServletException
	{
		// A new editor is built on every call and nothing is cached. Any option other than the
		// three page names leaves this null, but doGet only calls with those names.
		ObjPropXSLTContentEditor xslt = null;

		try
		{
			if (option.equals("General"))
			{
				if (LOG.isDebugEnabled())
				{
					LOG.debug("new XSLTContentEditor(" + stylesheet_general + ")");
				}
				
				xslt = new ObjPropXSLTContentEditor(stylesheet_general);
			}	
			else if (option.equals("Events"))
			{
				if (LOG.isDebugEnabled())
				{
					LOG.debug("new XSLTContentEditor(" + stylesheet_events + ")");
				}
				
				xslt = new ObjPropXSLTContentEditor(stylesheet_events);
			}	
			else if (option.equals("Other"))
			{
				if (LOG.isDebugEnabled())
				{
					LOG.debug("new XSLTContentEditor(" + stylesheet_other + ")");
				}

				xslt = new ObjPropXSLTContentEditor(stylesheet_other);
			}	
		}
		catch (ContentHandlerException e)
		{
			// Construction failures surface as a ServletException that carries the option and the
			// cause's text.
			throw new ServletException(
				"failed to instantiate ContentEditor for `"
				+ option + "' -- " + e);
		}
		
		if (LOG.isDebugEnabled())
		{
			LOG.debug("constructed `" + xslt + "'");
		}
		
		return xslt;
	}

	/**
	 * Servlet container supplies a ServletConfig compoint that has all configuration
	 * information necessary to initialize the servlet.
	 **/
	public void init(ServletConfig config)
	throws ServletException
	{
		// doOnce turns repeated init calls on the same instance into no-ops, including super.init,
		// so the UTF-8 decoder and scope checker it installs are not added twice.
		if (doOnce)
		{
			super.init(config);

			base = config.getInitParameter("base");
			if (null == base)
			{
				base = "/warf";
			}
			// The base path, defaulting to "/warf", is turned into a file-system path under the
			// deployed application.
			base = getServletContext().getRealPath(base);
			
			stylesheet = config.getInitParameter("stylesheet");
			if (null == stylesheet)
			{
				stylesheet = "/warf/OVwObjectFilter.xsl";
			}
			stylesheet = getServletContext().getRealPath(stylesheet);

			// Each of the next four settings keeps its default unless its init parameter is
			// present.
			String initParameter = null;
			initParameter = config.getInitParameter("componentName");
			if (null != initParameter)
			{
				setComponentName(initParameter);
			}
			
			initParameter = config.getInitParameter("queryParameterName");	
			if (null != initParameter)
			{
				setQueryParameterName(initParameter);
			}
			
			initParameter = config.getInitParameter("stylesheetParameterName");
			if (null != initParameter)
			{
				setStylesheetParameterName(initParameter);
			}

			initParameter = config.getInitParameter("widgetName");
			if (null != initParameter)
			{
				setWidgetName(initParameter);
			}		
				
			// Each page stylesheet follows the same steps: init parameter or default, then
			// conversion to a real path.
			stylesheet_general = config.getInitParameter("stylesheet_general");
			if (null == stylesheet_general)
			{
				stylesheet_general = STYLESHEET_GENERAL;
			}
			stylesheet_general = getServletContext().getRealPath(stylesheet_general);
				
			stylesheet_events = config.getInitParameter("stylesheet_events");
			if (null == stylesheet_events)
			{
				stylesheet_events = STYLESHEET_EVENTS;
			}
			stylesheet_events = getServletContext().getRealPath(stylesheet_events);	
			
			stylesheet_other = config.getInitParameter("stylesheet_other");
			if (null == stylesheet_other)
			{
				stylesheet_other = STYLESHEET_OTHER;
			}	
			stylesheet_other = getServletContext().getRealPath(stylesheet_other);
					
			doOnce = false;
		}
	}

	public String getServletInfo()
	{
		return "Performs diagnostic test and returns its output as XML or XHTML.";
	}

	public void doGet(HttpServletRequest req, HttpServletResponse res)
	throws ServletException, IOException
	{
		// Tags log lines with user@host for this request; the finally block pops the tag so it
		// does not carry over to the thread's next request.
		NDC.push(req.getUserPrincipal().getName() + "@" + req.getRemoteHost());
		try
		{
		HttpServletRequestWrapper request = new HttpServletRequestWrapper(req);
		
		// A status that isOK rejects is sent as the HTTP error, and no page content is produced.
		int errorStatus = editRequest(request);
		if (!isOK(errorStatus))
		{
			LOG.error("returning error `" + errorStatus + "'");
			res.sendError(errorStatus);
		}
		else
		{
			
			if (LOG.isDebugEnabled())
			{
				LOG.debug("enter doGet\n" + request);
			}
			
			String pathInfo = request.getPathInfo();
			String option = null;
		
			StringTokenizer st = new StringTokenizer(pathInfo, "/");

			if (st.hasMoreTokens()) {
				// Assume we have exactly one option specified -- the style
				option = URLDecoder.decode(st.nextToken());
			}

			// out stays null for any option other than the three page names, so such a request
			// gets an empty response without an error status.
			Writer out = null;
			if ("General".equals(option))
			{
				WARFHelper helper = null;
				Reader minXML = null;
				ServletOutputStream outStream = null;
		
				helper = new WARFHelper();
				helper.setBase(base);
				helper.setStylesheet(stylesheet);
				helper.setLocale(request.getLocale());
				helper.initializeContentEditors();
				// The role name, component and widget together choose the XML that the General
				// pipeline reads.
				minXML = helper.getReader(request.getUserRole().getName(),
					getComponentName(), getWidgetName());
				res.setContentType("text/html; charset=UTF-8");
				outStream = res.getOutputStream();
				out = new OutputStreamWriter(outStream, "UTF8");
		
				IContentEditor localizer = helper.getLocalizer();
				localizer.setRequest(request);
				IContentEditor contextFilter = helper.getContextFilter();
				contextFilter.setRequest(request);
				// The node name is read from the configured query parameter and handed to the
				// context filter under the selectionName parameter name.
				contextFilter.setInputProperty(
					STYLESHEET_PARAMETER_NAME,
					request.getParameter(getQueryParameterName()));
	
				//Apply General Stylesheets
				//General Stylesheet
				XSLTContentEditor generalFilter = (XSLTContentEditor) getContentEditor("General");
				generalFilter.setRequest(request);
				// Add the title
				generalFilter.setInputProperty(ObjPropXSLTContentEditor.TITLE_INPUT_PROPERTY, getTitle(request));
				generalFilter.setInputProperty("language", request.getLanguage());
		
				// Editors run in the order they are added: context filter, then localizer, then
				// the General stylesheet over the result.
				EditCommand editCommand = new EditCommand();
				editCommand.setInput(minXML);
				editCommand.addEditor(contextFilter);
				editCommand.addEditor(localizer);
				editCommand.addEditor(generalFilter);
				editCommand.setOutput(out);
		
				editCommand.execute();
			}
			else if ("Other".equals(option) || "Events".equals(option))
			{
				EditCommand editCommand = new EditCommand();
				// The generator reads the page option and node1 from the same wrapped request, so
				// it sees the parameters after editRequest has processed them.
				ObjPropOutputGenerator contentGenerator =new ObjPropOutputGenerator();
				contentGenerator.setRequest(request);
	
				editCommand.setInput(contentGenerator);
	
				// Only the /html/exec servlet path gets HTML through the page stylesheet; every
				// other path returns the generator's XML as is.
				if (request.getServletPath().endsWith("/html/exec"))
				{
					res.setContentType("text/html; charset=UTF-8");
					IContentEditor contentEditor = getContentEditor(option);
					contentEditor.setInputProperty(ObjPropXSLTContentEditor.TITLE_INPUT_PROPERTY, getTitle(request));
					contentEditor.setInputProperty("language", request.getLanguage());
					editCommand.addEditor(contentEditor);	
				}
				else
				{
					res.setContentType("application/xml; charset=UTF-8");
					res.setHeader("Transfer-Encoding", "identity");
					
				}

				ServletOutputStream outStream = res.getOutputStream();
				out = new OutputStreamWriter(outStream, "UTF8");
				editCommand.setOutput(out);

				editCommand.execute();
			}

			// Flushing before close pushes any UTF-8 bytes still buffered in the
			// OutputStreamWriter to the response stream.
			if (out != null)
			{
				out.flush();
				out.close();
			}
		}
		}
		finally
		{
			NDC.pop();
		}
	}

	public void doPost(HttpServletRequest req, HttpServletResponse res) 
	throws ServletException, IOException
	{
		doGet(req,res);
	}
	
	/**
	 * Builds the title from up to two decoded path segments plus the node1 parameter. For example,
	 * path "/Other/Interfaces" with node1 "r1" gives "Other - Interfaces -- r1". An empty path
	 * falls back to COMPONENT_NAME, and a missing node1 leaves off the " -- " part.
	 */
	protected String getTitle(HttpServletRequestWrapper request)
	{
		StringBuffer buffer = new StringBuffer();

		String pathInfo = request.getPathInfo();
		StringTokenizer stringTokenizer = new StringTokenizer(pathInfo, "/");
		
       	if (stringTokenizer.hasMoreTokens())
       	{
        	buffer.append(URLDecoder.decode(stringTokenizer.nextToken()));
			if(stringTokenizer.hasMoreTokens() )
			{
				buffer.append(" - ");
                buffer.append(URLDecoder.decode(stringTokenizer.nextToken()));
			}
		}
		else
		{
			//Should never get here but at least we have a title
			buffer.append(COMPONENT_NAME);
		}

		String node1 = request.getParameter("node1");
		
		if( ( null != node1 ) )
		{
			buffer.append(" -- ");
			buffer.append(node1);
		}
		
		return buffer.toString();
	}
}
