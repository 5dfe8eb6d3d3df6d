package com.syrerio.netview.warf2;

import com.syrerio.netview.xml.ContentEditorIfc;
import com.syrerio.netview.xml.ContentEditorObserver;
import com.syrerio.netview.xml.sax.SAXWriter;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Category;
import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A filter to convert xlink:href URIs to the contents of the refered to
 * resource (when possible). Only works on WARF XML files.
 * <p>
 * Referenced elements are serialized with text trimming enabled.
 */
public class RoleEditor extends SAXWriter implements ContentEditorIfc, Runnable,
    WARFConstants {
    static final Category LOG = Category.getInstance(RoleEditor.class.getName());
    /** <i>Optional parameter</i>. <i>Value type:</i> {@link File}. Value is
     * used to resolve relative URIs. */
    public static final String BASEDIR_PARAMETER_NAME = "basedir";
    /** <i>Required parameter</i>. <i>Value type:</i> {@link String}. Default
     * <code>null</code>. Value is the application role. */
    public static final String ROLE_PARAMETER_NAME = "role";
    //
    // xpointer #'s
    //
    static final String XPOINTER_ID_PATTERN = "xpointer\\(id\\(\"([^\\)]+)\"\\)\\)";
    //
    // convenience instance variables
    //
    private Pattern pattern = null;
    private PatternMatcher matcher = null;
    //
    // processing instance variables
    //
    private Reader reader = null;
    private Vector observers = new Vector(3);
    private Map parameters = null;
    //
    // deref instance variables
    //
    /** <i>Default SAX driver class</i> */
    private static final String DEFAULT_SAX_DRIVER_CLASS = "org.apache.xerces.parsers.SAXParser";
    private SAXBuilder builder = new SAXBuilder(DEFAULT_SAX_DRIVER_CLASS);
    /** <i>Map(href,char[])</i>, map from <i>key</i> to <i>content</i> */
    private Map idMap = new Hashtable(11);
    /** <i>Map(String,Set(String))</i>, map from <i>role</i> to a set of the
     * allowed <i>actions</i> (by key) */
    private Map roleMap = new Hashtable(11);

    /**
     * Create a <code>RoleEditor</code>. The writer for this filter must be
     * set with the {@link #setWriter(Writer) setWriter} method.
     */
    public RoleEditor() {
        super();
        initialize();
    }

    /**
     * Create a <code>RoleEditor</code> with the specified output stream.
     *
     * @param os        The output stream.
     */
    public RoleEditor(OutputStream os) {
        super(os);
        initialize();
    }

    /**
     * Create a <code>RoleEditor</code> with the specified output stream and
     * the specified character encoding.
     *
     * @param os        The output stream.
     * @param encoding  The character encoding.
     * @throws UnsupportedEncodingException   For encodings not supported by the
     *                                        VM. The following encodings are
     *                                        commonly used: <kbd>UTF8</kbd>,
     *                                        <kbd>ASCII</kbd>,
     *                                        <kbd>ISO8859_1</kbd>, and
     *                                        <kbd>UNICODE</kbd>.
     */
    public RoleEditor(OutputStream os, String encoding)
        throws UnsupportedEncodingException {
        super(os, encoding);
        initialize();
    }

    /**
     * Create a <code>RoleEditor</code> with the specified writer.
     *
     * @param w         The writer.
     */
    public RoleEditor(Writer w) {
        super(w);
        initialize();
    }

    /**
     * Initialize this filter.
     */
    private void initialize() {
        try {
            PatternCompiler compiler = new Perl5Compiler();
            this.pattern = compiler.compile(XPOINTER_ID_PATTERN);
            this.matcher = new Perl5Matcher();
        } catch (MalformedPatternException e) {
            LOG.error("bad pattern `"+XPOINTER_ID_PATTERN+"'");
        }
    }

    /**
     * Return the reader for the WARF input source.
     *
     * @return The WARF input source.
     * @see #setReader
     */
    public Reader getReader() {
        return this.reader;
    }

    /**
     * Set the reader for the WARF input source.
     *
     * @param reader  The WARF input source.
     * @see #getReader
     */
    public void setReader(Reader reader) {
        this.reader = reader;
    }

    // ================================================================
    // observer notification
    // ================================================================

    /**
     * Notify observers.
     */
    protected void fireBefore() {
        for (int i = 0; i < observers.size(); i++) {
            ContentEditorObserver observer = (ContentEditorObserver)observers.elementAt(i);
            observer.before();
        }
    }
    /**
     * Notify observers.
     */
    protected void fireAfter() {
        for (int i = 0; i < observers.size(); i++) {
            ContentEditorObserver observer = (ContentEditorObserver)observers.elementAt(i);
            observer.after();
        }
    }
    /**
     * Notify observers.
     *
     * @param message  The error message.
     */
    protected void fireError(String message) {
        for (int i = 0; i < observers.size(); i++) {
            ContentEditorObserver observer = (ContentEditorObserver)observers.elementAt(i);
            observer.error(message);
        }
    }
    /**
     * Notify observers.
     *
     * @param throwable The throwable.
     */
    protected void fireError(Throwable throwable) {
        for (int i = 0; i < observers.size(); i++) {
            ContentEditorObserver observer = (ContentEditorObserver)observers.elementAt(i);
            observer.error(throwable);
        }
    }
    /**
     * Notify observers.
     *
     * @param message  The error message.
     * @param throwable The throwable.
     */
    protected void fireError(String message, Throwable throwable) {
        for (int i = 0; i < observers.size(); i++) {
            ContentEditorObserver observer = (ContentEditorObserver)observers.elementAt(i);
            observer.error(message, throwable);
        }
    }

    /**
     * Run method for editor.
     */
    public void run() {
        Reader r = getReader();
        Writer w = getWriter();

        // input
        if (null == r) {
            LOG.error("edit -- null input");
            fireError("null input");
            return;
        }

        // output
        if (null == w) {
            LOG.error("edit -- null output");
            fireError("null output");
            return;
        }

        // process
        try {
            fireBefore();
            parse(r);
            fireAfter();
        } catch (IOException e) {
            LOG.error("run -- "+e);
            fireError(e);
        } catch (SAXException e) {
            LOG.error("run -- ",e);
            fireError(e);
        } finally {
            try {
                w.close();
            } catch (IOException e) {
                LOG.warn("run -- "+e);
            }
        }

    } // run():void

    // ================================================================
    // ContentEditorIfc implementation
    // ================================================================

    /**
     * Add observer.
     *
     * @param observer  Editor observer.
     */
    public void addObserver(ContentEditorObserver observer) {
        if (null == observers) {
            observers = new Vector(3);
        }
        observers.addElement(observer);
    }

    /**
     * Remove observer.
     *
     * @param observer  Editor observer.
     * @return Return true if and only if the specified <code>Object</code> is a
     *        component in this vector, and it was successfully removed;
     *        <code>false</code> otherwise.
     */
    public boolean removeObserver(ContentEditorObserver observer) {
        return observers.removeElement(observer);
    }

    /**
     * Return the <code>Vector</code> of the observers of this editor.
     *
     * @return vector of observers.
     */
    public Vector getObservers() {
        if (null == observers) {
            observers = new Vector(3);
        }
        return observers;
    }

    /**
     * Return the output property value.
     *
     * @param name    The name of the property.
     * @return The value <code>null</code>.
     */
    public final synchronized String getOutputProperty(String name) {
        return null;
    }

    /**
     * Set the output property value.
     *
     * @param name    The name of the property.
     * @param value   The value of the property.
     */
    public final synchronized void setOutputProperty(String name, String value) {
        throw new IllegalArgumentException("RoleEditor does not support output properties");
    }

    /**
     * Return the output properties.
     *
     * @return The value <code>null</code>.
     */
    public final synchronized Properties getOutputProperties() {
        return null;
    }

    /**
     * Set the output properties.
     *
     * @param properties  The property set.
     */
    public final synchronized void setOutputProperties(Properties properties) {
        throw new IllegalArgumentException("RoleEditor does not support output properties");
    }

    /**
     * Return the parameter value.
     *
     * @param name    The name of the parameter.
     * @return The current value, or <code>null</code> if the parameter has
     *        not been set.
     */
    public final synchronized Object getParameter(String name) {
        if (null == this.parameters) {
            return null;
        }
        return this.parameters.get(name);
    }

    /**
     * Set the parameter value.
     *
     * @param name    The name of the parameter.
     * @param value   The value of the parameter.
     */
    public final synchronized void setParameter(String name, Object value) {
        checkParameter(name);
        if (null == this.parameters) {
            this.parameters = new Hashtable(5);
        }
        this.parameters.put(name, value);
    }

    /**
     * Return the parameters.
     *
     * @return The parameters.
     */
    public final synchronized Map getParameters() {
        return this.parameters;
    }

    /**
     * Replace the parameters with the specified map.
     *
     * @param parameters  The parameter set.
     */
    public final synchronized void setParameters(Map parameters) {
        checkParameters(parameters);
        this.parameters = parameters;
    }

    /**
     * Parse the specified WARF XML input source.
     * <p>
     * The role parameter must be set before converting the XML file. Invoking
     * this method starts a thread and returns immediately. The return value is
     * a pipe for the converted XML file which must be closed by the user.
     *
     * @param r       The WARF input source.
     * @return The converted content of the specified character stream.
     * @throws IOException  Thrown if no role is set or an I/O error occurs.
     * @see #getReader
     */
    public Reader edit(Reader r) throws IOException {
        if (null == getParameter(ROLE_PARAMETER_NAME)) {
            throw new IOException("no role -- specify a role using "+
                                  "setParameter(\""+ROLE_PARAMETER_NAME+"\", \"a role\")");
        }
        PipedWriter pw = new PipedWriter();
        PipedReader pr = new PipedReader(pw);
        BufferedReader br = new BufferedReader(r);
        PrintWriter out = new PrintWriter(pw);
        setReader(br);
        setWriter(out);
        new Thread(this, "RoleEditor.edit").start();
        return pr;
    }

    // ================================================================
    // parameters methods
    // ================================================================

    /**
     * Convenience method for checking parameters.
     *
     * @param name    Argument name.
     * @throws IllegalArgumentException Thrown if the parameter is not
     *                                  supported.
     */
    private void checkParameter(String name)
        throws IllegalArgumentException {
        if (BASEDIR_PARAMETER_NAME.equals(name)) {
            return;
        }
        if (ROLE_PARAMETER_NAME.equals(name)) {
            return;
        }
        throw new IllegalArgumentException("`"+name+"' parameter is not supported");
    }

    /**
     * Convenience method for checking parameter names.
     *
     * @param parameters  The parameter set.
     * @throws IllegalArgumentException Thrown if the parameter is not
     *                                  supported.
     */
    private void checkParameters(Map parameters) throws IllegalArgumentException {
        Set keys = parameters.keySet();
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = (String)iterator.next();
            checkParameter(key);
        }
    }

    // ================================================================
    // deref methods
    // ================================================================

    /**
     * Sets the SAX driver class used by this object.
     *
     * @param driver  A SAX driver class name.
     * @see #getSAXBuilder()
     */
    public void setSAXDriverClass(String driver) {
        setSAXBuilder(new SAXBuilder(driver));
    }

    /**
     * Return the JDOM SAXBuilder object.
     *
     * @see #setSAXBuilder(SAXBuilder)
     * @see #setSAXDriverClass(String)
     */
    protected final SAXBuilder getSAXBuilder() {
        return this.builder;
    }

    /**
     * Set the JDOM SAXBuilder object.
     *
     * @see #getSAXBuilder()
     * @see #setSAXDriverClass(String)
     */
    protected final void setSAXBuilder(SAXBuilder builder) {
        this.builder = builder;
    }

    /**
     * Return the id map.
     *
     * @see #setIdMap(Map)
     */
    protected final Map getIdMap() {
        return this.idMap;
    }

    /**
     * Set the id map.
     *
     * @see #getIdMap()
     */
    protected final void setIdMap(Map map) {
        this.idMap = map;
    }

    /**
     * Return the role map.
     *
     * @see #setRoleMap(Map)
     */
    protected final Map getRoleMap() {
        return this.roleMap;
    }

    /**
     * Set the role map.
     *
     * @see #getRoleMap()
     */
    protected final void setRoleMap(Map map) {
        this.roleMap = map;
    }

    /**
     * Converts an xlink:href uri to the content of the element represented by
     * the xlink:href. This is the heart of the editor. The key should
     * be of the form:
     * <pre>
     *   <code>xlink:href=<var>file</var>#xpointer(id("<var>id</var>"))</code>
     * </pre>
     * <p>
     * If there is no entry in the id-map for <var>file</var> yet, the file is
     * parsed with JDOM and all its <code>Script</code> and <code>Action</code>
     * elements are serialized into the id-map. The serialized element stored
     * under the key is then returned.
     *
     * @param href  The xlink:href uri.
     * @return The content of the element or <code>null</code>.
     * @throws SAXException Thrown if the file referenced by the xlink:href
     *                      value could not be read as an XML file.
     */
    protected char[] deref(String href) throws SAXException {
        int index = (null == href) ? -1 : href.indexOf('#');
        if (index < 0) {
            throw new SAXException("href "+href+" must be <URI>#xpointer(id(\"xxx\"))");
        }
        String uri = href.substring(0, index);
        String id = getId(href.substring(index+1));
        char[] content = null;
        if (null != id) {
            Map map = (Map)getIdMap().get(uri);
            if (null == map) {
                initialize(uri);
                map = (Map)getIdMap().get(uri);
            }
            if (null != map) {
                content = (char[])map.get(href);
            }
        }
        return content;
    }

    /**
     * Determine whether the specified <var>role</var> can perform the action
     * identifier by the <var>href</var>.
     *
     * @param role  The application role.
     * @param href  The action identifier URI.
     * @return Returns <code>true</code> if the rule can perform the action.
     * @throws SAXException Thrown if the file referenced by the xlink:href
     *                      value could not be read as an XML file.
     */
    protected boolean roleCanPerformAction(String role,String href)
        throws SAXException {
        int index = (null == href) ? -1 : href.indexOf('#');
        if (index < 0) {
            throw new SAXException("href "+href+" must be <URI>#xpointer(id(\"xxx\"))");
        }
        String uri = href.substring(0, index);
        // validates the xpointer part of the href
        getId(href.substring(index+1));
        Map map = (Map)getRoleMap().get(uri);
        if (null == map) {
            initialize(uri);
            map = (Map)getRoleMap().get(uri);
        }
        boolean result = false;
        if (null != map) {
            Set actions = (Set)map.get(role);
            if (null != actions) {
                result = actions.contains(href);
            }
        }
        return result;
    }

    /**
     * Initialize the id map and role map for the specified file.
     *
     * @param uri  The jdom document fileName to initialize.
     */
    private void initialize(String uri) throws SAXException {
        try {
            // utility classes
            XMLOutputter printer = new XMLOutputter();
            printer.setTrimText(true);

            // build file
            File file = new File(uri);
            if (!file.isAbsolute()) {
                File basedir = (File)getParameter(BASEDIR_PARAMETER_NAME);
                if (null != basedir) {
                    file = new File(basedir, uri);
                    if (!file.exists()) {
                        return;
                    }
                }
            }

            // initialize maps
            Map id_map = new Hashtable(11);
            getIdMap().put(uri, id_map);
            Map role_map = new Hashtable(11);
            getRoleMap().put(uri, role_map);
            if (LOG.isDebugEnabled()) {
                LOG.debug("mapped URI `"+uri+"' to file `"+file.getPath()+"'");
            }

            // build document
            Document document = getSAXBuilder().build(file);
            LOG.assertLog(null != document, "null Document");

            // initialize id map
            List scripts = document.getRootElement().getChildren("Script");
            Element application = document.getRootElement().getChild("Application");
            List actions = (null == application) ? null : application.getChildren("Action");
            CharArrayWriter out = new CharArrayWriter();
            if (null != scripts) {
                Iterator iterator = scripts.iterator();
                while (iterator.hasNext()) {
                    Element element = (Element)iterator.next();
                    printer.output(element, out);
                    char[] content = out.toCharArray();
                    out.reset();
                    id_map.put(makeKey(uri, element.getAttributeValue("id")),content);
                }
            }

            // initialize role map
            if (null != actions) {
                Iterator iterator = actions.iterator();
                while (iterator.hasNext()) {
                    Element element = (Element)iterator.next();
                    printer.output(element, out);
                    char[] content = out.toCharArray();
                    out.reset();
                    String action = makeKey(uri, element.getAttributeValue("id"));
                    id_map.put(action, content);
                    String roles = element.getAttributeValue("roles");
                    StringTokenizer strtok = new StringTokenizer(null == roles ? "" : roles, ",");
                    while (strtok.hasMoreTokens()) {
                        String role = strtok.nextToken();
                        Set set = (Set)role_map.get(role);
                        if (null == set) {
                            set = new HashSet(11);
                            role_map.put(role, set);
                        }
                        set.add(action);
                    }
                }
            }

            // done
            return;

        } catch (IOException e) {
            LOG.error("error while processing URI `"+uri+"' -- "+e);
            throw new SAXException("error while processing URI "+uri, e);

        } catch (JDOMException e) {
            LOG.error("error while processing URI `"+uri+"' -- "+e);
            throw new SAXException("error while processing URI "+uri, e);
        }
    }

    /**
     * Return the XPointer reference. XPointer references must be of the form:
     * <kbd>xpointer(id("xxx"))</kbd>.
     *
     * @param xpointer  The XPointer URI.
     * @throws SAXException Thrown if the XPointer reference is not of the
     *                      form above.
     * @return Returns the XPointer reference.
     */
    private String getId(String xpointer) throws SAXException {
        String id = null;
        PatternMatcherInput input = new PatternMatcherInput(xpointer);
        if (matcher.contains(input, pattern)) {
            MatchResult match = matcher.getMatch();
            id = match.group(1);
        }
        if (null == id) {
            LOG.error("xpointer `"+xpointer+"' must match xpointer(id(\"xxx\"))");
            throw new SAXException("xpointer "+xpointer+" must match xpointer(id(\"xxx\"))");
        }
        return id;
    }

    /**
     * Return the map key.
     *
     * @param uri  The URI.
     * @param id   The id.
     * @return The map key.
     */
    private String makeKey(String uri, String id) {
        StringBuffer buffer = new StringBuffer(uri);
        buffer.append("#xpointer(id(\"");
        buffer.append(id);
        buffer.append("\"))");
        return buffer.toString();
    }

    /**
     * Add a comment to the top of a file indicating its automatically
     * generated.
     */
    private void addDoNotEditThisFileComment() {
        StringBuffer buffer = new StringBuffer();
        String name = this.getClass().getName();
        Date today = new Date();
        String dateTime = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(today);
        buffer.append("\n");
        buffer.append("<!--\n");
        buffer.append("  ****************************************************\n");
        buffer.append("  *** DO NOT EDIT THIS FILE\n");
        buffer.append("  *** Created by: "+name+"\n");
        buffer.append("  *** "+dateTime+"\n");
        buffer.append("  ****************************************************\n");
        buffer.append("-->\n");

        getWriter().write(buffer.toString());
    }

    //
    // ContentHandler methods
    //

    /**
     * Start element.
     *
     * @param uri     The element's namespace URI.
     * @param local   The element's local name.
     * @param raw     The element's raw XML 1.0 name.
     * @param a       The element's attributes.
     * @exception SAXException Thrown by handler to signal an error.
     */
    public void startElement(String uri, String local, String raw, Attributes a)
        throws SAXException {
        boolean nsawareFilteredAll = false;
        if ("WARF".equals(raw)) {
            addDoNotEditThisFileComment();
        }
        else if ("ActionRef".equals(raw)) {
            String role = (String)getParameter(ROLE_PARAMETER_NAME);
            if (null != role) {
                String href = a.getValue("xlink:href");
                if (roleCanPerformAction(role, href)) {
                    char[] content = deref(href);
                    if (null == content) {
                        LOG.error("bad ActionRef href=`"+href+"'");
                        throw new SAXException("failed to find Action element "+href);
                    }
                    getWriter().write(content);
                } else {
                    LOG.debug("role `"+role+"' cannot perform action `"+href+"'");
                }
            }
            nsawareFilteredAll = true;
        }
        else if ("ScriptRef".equals(raw)) {
            String href = a.getValue("xlink:href");
            char[] content = deref(href);
            if (null != content) {
                getWriter().write(content);
            } else if ( href.indexOf("ITSL2Actions.xml") == -1) {
            LOG.error("bad ScriptRef href=`"+href+"'");
            }
            nsawareFilteredAll = true;
        }
        if (!nsawareFilteredAll) {
            super.startElement(uri, local, raw, a);
        }
    } // startElement(String,String,String,Attributes)

    /**
     * End element.
     *
     * @param uri     The element's namespace URI.
     * @param local   The element's local name.
     * @param raw     The element's raw XML 1.0 name.
     * @exception SAXException Thrown by underlying handler to signal an
     *                         error.
     */
    public void endElement(String uri, String local, String raw)
        throws SAXException {
        boolean nsawareFilteredAll = false;
        if ("ActionRef".equals(raw)) {
            nsawareFilteredAll = true;
        }
        else if ("ScriptRef".equals(raw)) {
            nsawareFilteredAll = true;
        }
        if (!nsawareFilteredAll) {
            super.endElement(uri, local, raw);
        }
    } // endElement(String,String,String)

} // class RoleEditor
