/*
 * Turns a property-sheet-tree XML document into an XHTML navigation page with one link per
 * property sheet. process parses the input and builds a head: a title from the title parameter, a
 * UTF-8 meta tag, a base element pointing at the application context with target rightframe, and a
 * stylesheet link. createList then walks Application/PropertySheetTree through addItem to fill the
 * body. Each link is relative to that base and points at ObjectProperties/html/exec, a path
 * segment for the sheet, and the request's node1 parameter. LinksServlet runs it as the last
 * editor of its chain.
 */
package com.syrerio.netview.objectproperties.server;

import com.syrerio.netview.servlet.http.AJDOMContentEditor;
import com.syrerio.netview.servlet.http.ContentHandlerException;
import com.syrerio.netview.servlet.http.HttpServletRequestWrapper;
import com.syrerio.netview.util.URLUTF8Converter;
import com.syrerio.netview.warf2.WARFConstants;
import com.syrerio.netview.xml.jdom.xhtml.ErrorPage;
import com.syrerio.netview.xml.jdom.xhtml.StrictDocument;
import com.syrerio.netview.xml.jdom.xhtml.StyleLink;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Category;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

public class LinksEditor extends AJDOMContentEditor implements WARFConstants
{
    static final Category LOG = Category.getInstance(LinksEditor.class
            .getName());

    public LinksEditor()
    {
        super();
        init();
    }

    public LinksEditor(HttpServletRequestWrapper req)
    {
        super(req);
        init();
    }

    /**
     * Both constructors call this to declare node1 and title as input properties the editor
     * accepts.
     */
    private void init()
    {
        addSupportedInputProperty("node1");
        addSupportedInputProperty("title");
    }

    /**
     * Runs the inherited input check first. For pathinfo, the only accepted value is exactly
     * "/outline"; any other value throws IllegalArgumentException. Other names get no further
     * check here.
     */
    protected void checkParameter(String name, String value)
        throws IllegalArgumentException
    {
        super.checkInputProperty(name, value);
        if ("pathinfo".equals(name))
        {
            if ("/outline".equals(value))
                return;
            throw new IllegalArgumentException("bad value for pathinfo"
                    + " parameter `" + value + "'");
        }
    }

    /**
     * Builds the page in base and writes it in finally. On a JDOMException the page becomes an
     * ErrorPage instead.
     */
    protected void process(Reader in, Writer out) throws ContentHandlerException
    {
        Document base = null;
        try
        {
            Document input = getHelper().parse(in);
            base = new StrictDocument();
            Element html = base.getRootElement();
            Element head = new Element("head");
            Element title = new Element("title");
            title.addContent(getTitle());
            head.addContent(title);
            Element meta = new Element("meta");
            meta.addAttribute(new Attribute("http-equiv", "Content-Type"));
            meta.addAttribute(new Attribute("content",
                    "text/html; charset=UTF-8"));
            head.addContent(meta);
            Element baseElement = new Element("base");
            StringBuffer buf = new StringBuffer();
            buf.append(getURIScheme());
            buf.append("://");
            buf.append(getURIServerName());
            buf.append(":");
            buf.append(getURIServerPort());
            buf.append(getURIContextPath());
            buf.append('/');
            baseElement.setAttribute("href", buf.toString());
            // Links open in the frame named rightframe.
            baseElement.addAttribute("target", "rightframe");
            head.addContent(baseElement);
            head.addContent(new StyleLink("stylesheet.css"));
            html.addContent(head);
            Element body = new Element("body");
            body.addContent(createList(input));
            html.addContent(body);
        }
        catch (JDOMException e)
        {
            // Anything built so far is dropped; the error page is written in its place.
            base = new ErrorPage(e);
        }
        finally
        {
            try
            {
                // The normal page and the error page are both written by this one call. An
                // IOException is rethrown as ContentHandlerException.
                getHelper().write(base, out);
            }
            catch (IOException e)
            {
                throw new ContentHandlerException(e);
            }
        }
    }

    /**
     * Expects the root to hold an Application child with a PropertySheetTree child. JDOM's
     * getChild returns null for a missing child, so the chained call then throws
     * NullPointerException. The links go into a div of class navbar.
     */
    public Element createList(Document base) throws JDOMException
    {
        Element div = new Element("div");
        div.addAttribute(new Attribute("class", "navbar"));
        Element pst = base.getRootElement().getChild("Application").getChild(
                "PropertySheetTree");
        addItem(pst, div);
        return div;
    }

    /**
     * Recursive: a PropertySheetTree recurses into each of its PropertySheet children, and a
     * PropertySheet adds one link. Any other element is only logged.
     */
    private void addItem(Element element, Element parent)
    {
        String name = element.getName();
        if (name.equals("PropertySheetTree"))
        {
            Iterator i = (element.getChildren("PropertySheet")).iterator();
            while (i.hasNext())
                addItem((Element) i.next(), parent);
        }
        else if (name.equals("PropertySheet"))
        {
            Element action = element.getChild("Action");
            // A sheet without an Action adds no link. A sheet with one must also have a Name child
            // to label the link.
            if (null != action)
            {
                Element label = action.getChild("Name");
                String text = label.getText();
                Element link = new Element("a");
                getHelper().addUnbreakableText(link, text);
                StringBuffer buf = new StringBuffer();
                buf.append(getURIServletPath());
                List vals = action.getChildren("Val");
                // The path segment comes from the first Val child if any exist. With no Val but at
                // least one Property, it is "/General". With neither, the href has no path
                // segment, e.g. "ObjectProperties/html/exec?node1=n1".
                if (vals.size() == 0)
                {
                    List props = action.getChildren("Property");
                    if (props.size() > 0)
                    {
                        Vector propertyNames = new Vector();
                        Iterator i = props.iterator();
                        while (i.hasNext())
                        {
                            Element property = (Element) i.next();
                            propertyNames.add(property.getAttribute("name"));
                        }
                        buf.append(getURIPathInfo("General"));
                    }
                }
                else
                    buf.append(getURIPathInfo(((Element) vals.get(0))
                            .getText()));
                buf.append(getURIQuery());
                link.addAttribute("href", buf.toString());
                parent.addContent(link);
                // A non-breaking space follows every link to keep neighbouring links apart.
                parent.addContent("\u00a0");
            }
        }
        else
            LOG.error("unexpected element `" + name + "'");
    }

    private String getURIScheme()
    {
        return getRequest().getScheme();
    }

    private String getURIServerName()
    {
        return getRequest().getServerName();
    }

    private String getURIServerPort()
    {
        return Integer.toString(getRequest().getServerPort());
    }

    private String getURIContextPath()
    {
        return getRequest().getContextPath();
    }

    private String getURIServletPath()
    {
        return "ObjectProperties/html/exec";
    }

    /**
     * URLEncoder.encode(String) form-encodes with the platform default charset, so spaces become
     * "+": "IP Info" gives "/IP+Info".
     */
    private String getURIPathInfo(String info)
    {
        StringBuffer buf = new StringBuffer();
        buf.append("/");
        buf.append(URLEncoder.encode(info));
        return buf.toString();
    }

    private String getURIQuery()
    {
        // Carries the current request's node1 value into every link, so each sheet opens for the
        // same node.
        String id = getRequest().getParameter("node1");
        StringBuffer buf = new StringBuffer();
        buf.append("?node1=");
        buf.append(URLUTF8Converter.encode(id));
        return buf.toString();
    }

    private String getTitle()
    {
        // Falls back to "NO TITLE" when the request has no title parameter.
        String title = getRequest().getParameter("title");
        if (null == title)
            title = "NO TITLE";
        return title;
    }
}
