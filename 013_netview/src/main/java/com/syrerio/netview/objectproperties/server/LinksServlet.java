/*
 * Serves an HTML navigation page of property-sheet links for a node by running a WARF XML document
 * through a chain of content editors. init maps the WARF base directory and the XSL stylesheet to
 * real file paths and lets init parameters override the component, widget and parameter names.
 * doGet validates the request with editRequest and sends the resulting status as an error when it
 * is not OK. Otherwise it opens the XML for the user's role, component and widget, and passes it
 * through the context filter, the localizer and LinksEditor, writing UTF-8 HTML.
 */
package com.syrerio.netview.objectproperties.server;

import com.syrerio.netview.servlet.http.EditCommand;
import com.syrerio.netview.servlet.http.HttpServletRequestWrapper;
import com.syrerio.netview.servlet.http.IContentEditor;
import com.syrerio.netview.warf2.WARFHelper;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.log4j.NDC;

// The component name and widget name together select the XML document
// that is used as input.

public class LinksServlet extends ObjPropServlet
{
    static final Category LOG = Category.getInstance(LinksServlet.class
            .getName());

    /**
     * By default the value of request parameter node1 (queryParameterName) is handed to the
     * context filter as input property selectionName (stylesheetParameterName).
     */
    static final String STYLESHEET_PARAMETER_NAME = "selectionName";
    private String stylesheetParameterName = STYLESHEET_PARAMETER_NAME;
    static final String QUERY_PARAMETER_NAME = "node1";
    private String queryParameterName = QUERY_PARAMETER_NAME;

    static final String COMPONENT_NAME = "ObjectProperties";
    private String componentName = COMPONENT_NAME;
    static final String WIDGET_NAME = "PropertySheetTree";
    private String widgetName = WIDGET_NAME;

    /**
     * Filesystem paths set once by init and shared by every request.
     */
    private String base = null;
    private String stylesheet = null;

    public String getStylesheetParameterName()
    {
        return stylesheetParameterName;
    }

    public void setStylesheetParameterName(String str)
    {
        stylesheetParameterName = str;
    }

    public String getQueryParameterName()
    {
        return queryParameterName;
    }

    public void setQueryParameterName(String str)
    {
        queryParameterName = str;
    }

    public String getComponentName()
    {
        return componentName;
    }

    public void setComponentName(String s)
    {
        componentName = s;
    }

    public String getWidgetName()
    {
        return widgetName;
    }

    public void setWidgetName(String s)
    {
        widgetName = s;
    }

    /**
     * base defaults to /warf and stylesheet to /warf/OVwObjectFilter.xsl. Both are turned into
     * real paths, which getRealPath gives as null when the container cannot map them. The name
     * init parameters only replace a default when present.
     */
    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
        base = config.getInitParameter("base");
        if (null == base)
            base = "/warf";
        base = this.getServletContext().getRealPath(base);
        stylesheet = config.getInitParameter("stylesheet");
        if (null == stylesheet)
            stylesheet = "/warf/OVwObjectFilter.xsl";
        stylesheet = this.getServletContext().getRealPath(stylesheet);
        String name = config.getInitParameter("componentName");
        if (null != name)
            setComponentName(name);
        name = config.getInitParameter("queryParameterName");
        if (null != name)
            setQueryParameterName(name);
        name = config.getInitParameter("stylesheetParameterName");
        if (null != name)
            setStylesheetParameterName(name);
        name = config.getInitParameter("widgetName");
        if (null != name)
            setWidgetName(name);
    }

    public String getServletInfo()
    {
        return "Generates frameset for HTML objectproperties tests.";
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        NDC.push(request.getUserPrincipal().getName() + "@"
                + request.getRemoteHost());
        try
        {
        HttpServletRequestWrapper wrapper = new HttpServletRequestWrapper(
                request);
        // The wrapper is checked by the inherited editRequest. A status that isOK rejects is
        // logged and sent as the error response, and nothing else is written.
        int status = editRequest(wrapper);
        if (!isOK(status))
        {
            LOG.error("returning error `" + status + "'");
            response.sendError(status);
        }
        else
        {
            if (LOG.isDebugEnabled())
                LOG.debug("enter doGet\n" + wrapper);
            WARFHelper helper = new WARFHelper();
            helper.setBase(base);
            helper.setStylesheet(stylesheet);
            helper.setLocale(wrapper.getLocale());
            helper.initializeContentEditors();
            // The XML source depends on the caller's role as well as on the component and widget
            // names.
            Reader in = helper.getReader(wrapper.getUserRole().getName(),
                    getComponentName(), getWidgetName());
            response.setContentType("text/html; charset=UTF-8");
            ServletOutputStream ostream = response.getOutputStream();
            Writer out = new OutputStreamWriter(ostream, "UTF8");
            IContentEditor editor = helper.getLocalizer();
            editor.setRequest(wrapper);
            IContentEditor filter = helper.getContextFilter();
            filter.setRequest(wrapper);
            // For example, ?node1=router1 gives the filter input property selectionName="router1".
            filter.setInputProperty(getStylesheetParameterName(), wrapper
                    .getParameter(getQueryParameterName()));
            IContentEditor ae = new LinksEditor();
            ae.setRequest(wrapper);
            // The editors are registered in this order: context filter, localizer, then
            // LinksEditor, which builds the final XHTML page.
            EditCommand command = new EditCommand();
            command.setInput(in);
            command.addEditor(filter);
            command.addEditor(editor);
            command.addEditor(ae);
            command.setOutput(out);
            command.execute();
            out.flush();
            // Closing the writer also closes the response output stream, ending the response.
            out.close();
        }
        }
        finally
        {
            NDC.pop();
        }
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        doGet(request, response);
    }
}
