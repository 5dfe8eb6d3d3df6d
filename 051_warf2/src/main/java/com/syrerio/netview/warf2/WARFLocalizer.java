/*
 * Copies an XML document to a writer, running embedded scripts and substituting property
 * references in text and attribute values. edit() sets up a pipe: run() parses the input on a new
 * thread, the SAX callbacks write into the pipe, and the caller reads the result from the returned
 * PipedReader. Script elements outside an Application element are not copied; their bodies run
 * through BSF against a shared Properties object. When Application opens, those properties feed
 * the PropertyRefUtil used for all later substitution. Text is buffered per open element on
 * cdataStack and flushed when a child starts or the element ends.
 */
package com.syrerio.netview.warf2;

import com.ibm.bsf.BSFManager;

import java.io.BufferedReader;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class WARFLocalizer extends com.syrerio.netview.xml.sax.SAXWriter
    implements com.syrerio.netview.xml.ContentEditorIfc, java.lang.Runnable, WARFConstants
{


    public static final java.lang.String SOURCE_PARAMETER_NAME = "source";
    static java.lang.Class localizerClass;
    static final org.apache.log4j.Category LOG = org.apache.log4j.Category.getInstance((localizerClass == null ? (localizerClass = classForName("com.syrerio.netview.warf2.WARFLocalizer")) : localizerClass).getName());
    static final java.lang.String DEFAULT_SCRIPT_LANGUAGE = "javascript";
    /**
     * True between Application's start and end; Script elements seen then are copied like any
     * other element instead of being run.
     */
    private boolean inApplication;
    /**
     * Changed by the language attribute of a run Script element and kept for later scripts that
     * give none.
     */
    private java.lang.String scriptLanguage;
    /**
     * Exposed to every script as the "properties" bean, then handed to PropertyRefUtil when
     * Application starts.
     */
    private java.util.Properties properties;
    /**
     * Null until Application starts, so earlier text is written without substitution; it is not
     * cleared when Application ends.
     */
    private PropertyRefUtil propertyRefUtil;
    private java.lang.String script;
    private java.io.Reader reader;
    private java.util.Vector observers;
    /**
     * Created lazily by setParameter; checkParameter limits keys to "source".
     */
    private java.util.Map parameters;
    /**
     * Holds one StringBuffer per open element, with the text received since that element's last
     * child started or ended.
     */
    java.util.Stack cdataStack;
    static java.lang.Class localeClass;

    /**
     * Without a writer, run() writes nothing until one is set, as edit() does.
     */
    public WARFLocalizer()
    {
        inApplication = false;
        scriptLanguage = "javascript";
        properties = new java.util.Properties();
        propertyRefUtil = null;
        script = "";
        reader = null;
        observers = new Vector(3);
        parameters = null;
        cdataStack = new Stack();
    }

    public WARFLocalizer(java.io.OutputStream output)
    {
        super(output);
        inApplication = false;
        scriptLanguage = "javascript";
        properties = new java.util.Properties();
        propertyRefUtil = null;
        script = "";
        reader = null;
        observers = new Vector(3);
        parameters = null;
        cdataStack = new Stack();
    }

    public WARFLocalizer(java.io.OutputStream output, java.lang.String encoding)
        throws java.io.UnsupportedEncodingException
    {
        super(output, encoding);
        inApplication = false;
        scriptLanguage = "javascript";
        properties = new java.util.Properties();
        propertyRefUtil = null;
        script = "";
        reader = null;
        observers = new Vector(3);
        parameters = null;
        cdataStack = new Stack();
    }

    public WARFLocalizer(java.io.Writer writer)
    {
        super(writer);
        inApplication = false;
        scriptLanguage = "javascript";
        properties = new java.util.Properties();
        propertyRefUtil = null;
        script = "";
        reader = null;
        observers = new Vector(3);
        parameters = null;
        cdataStack = new Stack();
    }

    public java.io.Reader getReader()
    {
        return reader;
    }

    public void setReader(java.io.Reader r)
    {
        reader = r;
    }

    /**
     * Does nothing when either end is missing. Closing the writer in finally ends the stream for
     * the reader that edit() returned, also after a parse error, which is only logged.
     */
    public void run()
    {
        java.io.Reader r = getReader();
        java.io.Writer w = getWriter();
        if(null != r && null != w)
            try
            {
                parse(r);
            }
            catch(java.io.IOException ioe)
            {
                LOG.error("run", ioe);
            }
            catch(org.xml.sax.SAXException se)
            {
                LOG.error("run", se);
            }
            finally
            {
                try
                {
                    w.close();
                }
                catch(java.io.IOException ioe)
                {
                    LOG.error("run", ioe);
                }
            }
    }

    public void addObserver(com.syrerio.netview.xml.ContentEditorObserver observer)
    {
        if(null == observers)
            observers = new Vector(3);
        observers.addElement(observer);
    }

    public boolean removeObserver(com.syrerio.netview.xml.ContentEditorObserver observer)
    {
        return observers.removeElement(observer);
    }

    public java.util.Vector getObservers()
    {
        if(null == observers)
            observers = new Vector(3);
        return observers;
    }

    /**
     * Output properties are unsupported: both getters return null and both setters always throw
     * IllegalArgumentException.
     */
    public final synchronized java.lang.String getOutputProperty(java.lang.String name)
    {
        return null;
    }

    public final synchronized void setOutputProperty(java.lang.String name, java.lang.String value)
    {
        throw new IllegalArgumentException("RoleEditor does not support output properties");
    }

    public final synchronized java.util.Properties getOutputProperties()
    {
        return null;
    }

    public final synchronized void setOutputProperties(java.util.Properties properties)
    {
        throw new IllegalArgumentException("RoleEditor does not support output properties");
    }

    public final synchronized java.lang.Object getParameter(java.lang.String name)
    {
        if(null != parameters)
            return parameters.get(name);
        else
            return null;
    }

    /**
     * The name is checked before the map is created, so a rejected call leaves parameters
     * unchanged.
     */
    public final synchronized void setParameter(java.lang.String name, java.lang.Object value)
    {
        checkParameter(name);
        if(null == parameters)
            parameters = new Hashtable(5);
        parameters.put(name, value);
    }

    public final synchronized java.util.Map getParameters()
    {
        return parameters;
    }

    /**
     * Every key is checked before storing, so one bad key keeps the old parameters. The given map
     * is stored as is, and a null map throws NullPointerException.
     */
    public final synchronized void setParameters(java.util.Map params)
    {
        checkParameters(params);
        parameters = params;
    }

    /**
     * Returns at once while the new thread parses. A PipedWriter blocks when its buffer is full,
     * so the caller must keep reading to the end. The callbacks fetch the writer through getWriter
     * on each call, so a second edit on this instance before the first ends would redirect the
     * running thread's output.
     */
    public java.io.Reader edit(java.io.Reader reader)
        throws java.io.IOException
    {
        java.io.PipedWriter writer = new PipedWriter();
        java.io.PipedReader pipedReader = new PipedReader(writer);
        java.io.BufferedReader bReader = new BufferedReader(reader);
        java.io.PrintWriter pWriter = new PrintWriter(writer);
        setReader(bReader);
        setWriter(pWriter);
        new Thread(this, "WARFLocalizer.edit").start();
        return pipedReader;
    }

    /**
     * Any other name, null included, throws IllegalArgumentException quoting the key.
     */
    private void checkParameter(java.lang.String name)
        throws java.lang.IllegalArgumentException
    {
        if("source".equals(name))
            return;
        else
            throw new IllegalArgumentException(new StringBuffer().append("`").append(name).append("' parameter is not supported").toString());
    }

    private void checkParameters(java.util.Map params)
        throws java.lang.IllegalArgumentException
    {
        // The check runs in the loop's update clause, once per key.
        for(java.util.Iterator iter = params.keySet().iterator(); iter.hasNext(); checkParameter((java.lang.String)iter.next()));
    }

    /**
     * Clearing the buffer after reading ensures each chunk of text is written once. Returns the
     * empty string when no element is open.
     */
    public java.lang.String getText()
    {
        java.lang.String result = null;
        if(cdataStack.empty())
        {
            result = "";
        } else
        {
            java.lang.StringBuffer buf = (java.lang.StringBuffer)cdataStack.peek();
            result = buf.toString();
            buf.setLength(0);
        }
        return result;
    }

    public void startElement(java.lang.String namespaceURI, java.lang.String localName, java.lang.String qName, org.xml.sax.Attributes atts)
        throws org.xml.sax.SAXException
    {
        // Pending parent text is written before this tag so text and children keep document order.
        // For <a>x<b/>y</a>, "x" is written here when b starts and "y" when a ends.
        java.lang.String cData = getText();
        if(cData.length() > 0)
        {
            cData = normalize(replacePropertyRefs(cData));
            java.io.PrintWriter out = getWriter();
            out.print(cData);
        }
        // Pushed even for a skipped Script, so the pop in endElement always matches.
        cdataStack.push(new StringBuffer());
        boolean ignore = false;
        if("Application".equals(qName))
        {
            inApplication = true;
            if(LOG.isDebugEnabled())
            {
                java.io.StringWriter buf = new StringWriter();
                properties.list(new PrintWriter(buf));
                LOG.debug(new StringBuffer().append("properties `").append(buf.toString()).append("'").toString());
            }
            try
            {
                // On failure this is logged and the previous substitution helper, possibly none,
                // stays in use.
                propertyRefUtil = new PropertyRefUtil(properties);
            }
            catch(java.lang.Exception e)
            {
                LOG.error(new StringBuffer().append("failed to instantiate PropertyRefUtil ").append(e).toString());
            }
        } else
        if("Script".equals(qName) && !inApplication)
        {
            // The Script tag itself is dropped, so only its language attribute is used.
            java.lang.String language = atts.getValue("language");
            if(null != language)
                scriptLanguage = language;
            ignore = true;
        }
        if(!ignore)
        {
            java.io.PrintWriter out = getWriter();
            out.print('<');
            out.print(qName);
            if(atts != null)
            {
                // Attribute names are printed as received. Values get the same substitution and
                // normalize as text and are wrapped in double quotes.
                for(int i = 0; i < atts.getLength(); i++)
                {
                    out.print(' ');
                    out.print(atts.getQName(i));
                    out.print("=\"");
                    out.print(normalize(replacePropertyRefs(atts.getValue(i))));
                    out.print('"');
                }

            }
            out.print('>');
        }
    }

    public void characters(char ch[], int start, int length)
        throws org.xml.sax.SAXException
    {
        // Text outside any element is dropped. Script bodies are kept raw; other text is
        // normalized after substitution, when it is written.
        if(!cdataStack.empty())
        {
            java.lang.StringBuffer buf = (java.lang.StringBuffer)cdataStack.peek();
            buf.append(ch, start, length);
        }
    }

    public void endElement(java.lang.String namespaceURI, java.lang.String localName, java.lang.String qName)
        throws org.xml.sax.SAXException
    {
        boolean ignore = false;
        if("Application".equals(qName))
        {
            inApplication = false;
        } else
        if("Script".equals(qName) && !inApplication)
        {
            // The body is taken once the whole element has been read and is run unsubstituted. No
            // end tag is written, matching the skipped start tag.
            java.lang.String cData = getText();
            if(cData.length() > 0)
                runScript(cData);
            ignore = true;
        }
        if(!ignore)
        {
            // Text since the last child is flushed before the closing tag is handed to the
            // superclass.
            java.lang.String cData = getText();
            if(cData.length() > 0)
            {
                cData = normalize(replacePropertyRefs(cData));
                java.io.PrintWriter out = getWriter();
                out.print(cData);
            }
            super.endElement(namespaceURI, localName, qName);
        }
        // Popped last so that getText above read this element's own buffer.
        cdataStack.pop();
    }

    /**
     * Returns the input unchanged until an Application element has set up propertyRefUtil.
     */
    protected java.lang.String replacePropertyRefs(java.lang.String string)
    {
        java.lang.String result = null;
        if(null == propertyRefUtil)
            result = string;
        else
            result = propertyRefUtil.substitute(string);
        return result;
    }

    /**
     * Each script gets a new BSFManager, so only what it stores in the shared properties bean
     * carries over to later scripts and to substitution. The "source" parameter, when set, is the
     * name passed to exec. Errors are logged and parsing continues.
     */
    private void runScript(java.lang.String script)
    {
        try
        {
            java.lang.String scriptName = (java.lang.String)getParameter("source");
            if(null == scriptName)
                scriptName = "WARF Script";
            com.ibm.bsf.BSFManager bsf = new BSFManager();
            // The locale bean is always the JVM default.
            bsf.declareBean("locale", java.util.Locale.getDefault(), localeClass == null ? (localeClass = classForName("java.util.Locale")) : localeClass);
            bsf.declareBean("properties", properties, properties.getClass());
            LOG.debug("running script...");
            bsf.exec(scriptLanguage, scriptName, 0, 0, script);
            LOG.debug("done");
        }
        catch(com.ibm.bsf.BSFException error)
        {
            // Logs the wrapped exception when there is one, otherwise the BSF exception itself.
            java.lang.Throwable targetException = error.getTargetException();
            if(null == targetException)
            {
                LOG.error(new StringBuffer().append("script error -- ").append(error).toString());
            } else
            {
                LOG.error(new StringBuffer().append("script error -- ").append(targetException).toString());
            }
        }
    }

    /**
     * Same wrapping as in WARFHelper: lets the static logger initializer fail with an unchecked
     * error.
     */
    static java.lang.Class classForName(java.lang.String className)
    {
        try
        {
            return java.lang.Class.forName(className);
        }
        catch(java.lang.ClassNotFoundException failure)
        {
            throw new NoClassDefFoundError(failure.getMessage());
        }
    }

}
