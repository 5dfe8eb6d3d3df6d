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
 * A SAX content editor handler that takes a view XML document and
 * resolves the refs to any actions or scripts. The role parameter
 * specifies which actions can be performed. Any unauthorized actions
 * are deleted from the output. In addition, this filter creates a
 * mapping between view element ids and the partial document rooted at
 * that view element.
 */
public class RoleEditor extends SAXWriter implements ContentEditorIfc, Runnable, WARFConstants {

    //---------------------------------------------------------------------
    //## static constants here.

    static final Category LOG = Category.getInstance(RoleEditor.class.getName());

    /**
     * Defines the base directory used to resolve relative document paths
     */
    public static final String BASEDIR_PARAMETER_NAME = "basedir";

    /**
     * Define the role to check
     */
    public static final String ROLE_PARAMETER_NAME = "role";

    /**
     * Regex pattern used to parse xpointer ids
     */
    static final String XPOINTER_ID_PATTERN = "xpointer\\(id\\(\"([^\\)]+)\"\\)\\)";

    //---------------------------------------------------------------------
    //## instance variables here.

    /** the pattern to use when processing ids: "xpointer(id("xxx"))" */
    private Pattern pattern = null;

    /** the pattern matcher for id processing */
    private PatternMatcher matcher = null;

    /** the document reader used to pull the input document */
    private Reader reader = null;

    /** the sum total of all observers */
    private Vector observers = new Vector(3);

    /** the parameters for the run method */
    private Map parameters = null;

    /** handles SAX parsing */
    private SAXBuilder builder = new SAXBuilder();

    /** map of document URI to a map of element keys to document fragments */
    private Map idMap = new Hashtable(11);

    /** map of document URI to a map of roles to permitted action keys */
    private Map roleMap = new Hashtable(11);

    //---------------------------------------------------------------------
    //## constructor and destructor section here.

    public RoleEditor() {
        initialize();
    }

    public RoleEditor(OutputStream out) {
        super(out);
        initialize();
    }

    public RoleEditor(OutputStream out, String enc)
    throws UnsupportedEncodingException {
        super(out, enc);
        initialize();
    }

    public RoleEditor(Writer out) {
        super(out);
        initialize();
    }

    /** initialize enough for setters and the executable run method */
    private void initialize() {        
        try {
            // build the regex pattern and matcher
            PatternCompiler compiler = new Perl5Compiler();
            pattern = compiler.compile(XPOINTER_ID_PATTERN);
            matcher = new Perl5Matcher();
        }catch(MalformedPatternException mpe) {
            LOG.error("bad pattern `"+XPOINTER_ID_PATTERN+"'");
        }
    }

    //---------------------------------------------------------------------
    //## instance variable access methods here.

    /**
     * Returns the document reader.
     *
     * @return the document reader.
     */
    public Reader getReader() {
        return reader;
    }

    /**
     * Sets the document reader.
     *
     * @param reader the document reader.
     */
    public void setReader(Reader reader) {
        this.reader = reader;
    }

    //---------------------------------------------------------------------
    //## instance methods section here.

    /**
     * Notify all observers about a request to start processing.
     */
    protected void fireBefore() {
        for(int i=0; i<observers.size(); ++i) {
            ((ContentEditorObserver)observers.elementAt(i)).before();
        }
    }

    /** Notify all observers that processing is done. */
    protected void fireAfter() {
        for(int i=0; i<observers.size(); ++i) {
            ((ContentEditorObserver)observers.elementAt(i)).after();
        }
    }

    /** Notify all observers of an error. */
    protected void fireError(String msg) {
        for(int i=0; i<observers.size(); ++i) {
            ((ContentEditorObserver)observers.elementAt(i)).error(msg);
        }
    }

    /** Notify all observers of an error. */
    protected void fireError(Throwable thrw) {
        for(int i=0; i<observers.size(); ++i) {
            ((ContentEditorObserver)observers.elementAt(i)).error(thrw);
        }
    }

    /** Notify all observers of an error. */
    protected void fireError(String msg, Throwable thrw) {
        for(int i=0; i<observers.size(); ++i) {
            ((ContentEditorObserver)observers.elementAt(i)).error(msg, thrw);
        }
    }

    /**
     * Parses the document from the reader and writes it to the writer,
     * resolving ActionRef and ScriptRef elements. The writer is always
     * closed afterwards.
     */
    public void run() {
        Reader in = getReader();
        Writer out = getWriter();
        if(null == in) {
            LOG.error("edit -- null input");
            fireError("null input");
        }else if(null == out) {
            LOG.error("edit -- null output");
            fireError("null output");
        }else {
            try {
                fireBefore();
                parse(in);
                fireAfter();
            }catch(IOException e) {
                LOG.error("run -- "+e);
                fireError(e);
            }catch(SAXException e) {
                LOG.error("run -- ", e);
                fireError(e);
            }finally {
                try {
                    out.close();
                }catch(IOException e) {
                    LOG.warn("run -- "+e);
                }
            }
        }
    }

    /**
     * Adds an observer for this transformer.
     *
     * @param observer the observer to add.
     */
    public void addObserver(ContentEditorObserver observer) {
        if(null == observers) {
            observers = new Vector(3);
        }
        observers.addElement(observer);
    }

    /**
     * Removes an observer.
     *
     * @param observer the observer to remove.
     * @return true if the observer was removed; otherwise, false.
     */
    public boolean removeObserver(ContentEditorObserver observer) {
        return observers.removeElement(observer);
    }

    /**
     * Returns all obseervers. Never returns null.
     *
     * @return the observers of this transformer.
     */
    public Vector getObservers() {
        if(null == observers) {
            observers = new Vector(3);
        }
        return observers;
    }

    /**
     * Fetch the value of an output property
     *
     * @param name the output property name
     * @return always null
     */
    public final synchronized String getOutputProperty(String name) {
        return null;
    }

    /**
     * Set a property for serialization. You cannot call this
     * method. There are no output properties for this transformer.
     *
     * @param name the output property name
     * @param value the value as a string
     *
     * @exception IllegalArgumentException always thrown
     */
    public final synchronized void setOutputProperty(String name, String value) {
        throw new IllegalArgumentException("RoleEditor does not support output properties");
    }

    /**
     * Get the output properties. 
     *
     * @return always null
     */
    public final synchronized Properties getOutputProperties() {
        return null;
    }

    /**
     * Set the serialization properties. You cannot call this
     * method. There are no output properties for this transformer.
     *
     * @param properties the list of serialization properties
     * @exception IllegalArgumentException always thrown
     */
    public final synchronized void setOutputProperties(Properties properties) {
        throw new IllegalArgumentException("RoleEditor does not support output properties");
    }

    /**
     * Fetch the value of a parameter.
     *
     * @param name the parameter name
     * @return value of the parameter or null if name is not a cached
     * parameter.
     */
    public final synchronized Object getParameter(String name) {
        if(null == parameters) {
            return null;
        }
        return parameters.get(name);
    }

    /**
     * Set a parameter.
     *
     * @param name the parameter name
     * @param value the value of the parameter
     * @throws IllegalArgumentException if the paramater is not supported
     */
    public final synchronized void setParameter(String name, Object value) {
        checkParameter(name);
        if(null == parameters) {
            parameters = new Hashtable(5);
        }
        parameters.put(name, value);
    }

    /**
     * Returns the parameters for this transformer instance.
     *
     * @return the parameters for this transformer instance.
     */
    public final synchronized Map getParameters() {
        return parameters;
    }

    /**
     * Sets the parameters of this transformer.
     *
     * @param parameters the parameters of this transformer.
     * @throws IllegalArgumentException if one of the parameters is not supported
     */
    public final synchronized void setParameters(Map parameters) {
        checkParameters(parameters);
        this.parameters = parameters;
    }

    /**
     * Transform the reader's content into a new document.
     *
     * @param in the input document
     * @return the new document
     *
     * @throws IOException if there is an I/O error
     */
    public Reader edit(Reader in)
    throws IOException {
        if(null == getParameter(ROLE_PARAMETER_NAME)) {
            throw new IOException("no role -- specify a role using setParameter(\"role\", \"a role\")");
        }
        PipedWriter out = new PipedWriter();
        PipedReader ret = new PipedReader(out);
        BufferedReader xin = new BufferedReader(in);
        PrintWriter xout = new PrintWriter(out);
        setReader(xin);
        setWriter(xout);
        new Thread(this, "RoleEditor.edit").start();
        return ret;
    }

    /**
     * Check for a supported parameter.
     */
    private void checkParameter(String qName) throws IllegalArgumentException {
        if(BASEDIR_PARAMETER_NAME.equals(qName)) {
            return;
        }
        if(ROLE_PARAMETER_NAME.equals(qName)) {
            return;
        }
        throw new IllegalArgumentException("`"+qName+"' parameter is not supported");
    }

    /** Check the parameters Map for supported parameters. */
    private void checkParameters(Map map) throws IllegalArgumentException {
        Set keys = map.keySet();
        Iterator iter = keys.iterator();
        while(iter.hasNext()) {
            checkParameter((String)iter.next());
        }
    }

    /**
     * Reset the SAX builder to use
     *
     * @param driverClass ignored
     */
    public void setSAXDriverClass(String driverClass) {
        // reset to the default SAX builder
        setSAXBuilder(new SAXBuilder());
    }

    // ----------------------------------------
    // BEGIN PROTECTED INSTANCE METHODS
    // ----------------------------------------
    
    /**
     * Returns the SAX builder.
     */
    protected final SAXBuilder getSAXBuilder() {
        return builder;
    }
    
    /**
     * Sets the SAX builder.
     */
    protected final void setSAXBuilder(SAXBuilder builder) {
        this.builder = builder;
    }

    /**
     * Returns the Map of document URI -> (element key -> fragment)
     */
    protected final Map getIdMap() {
        return idMap;
    }

    /**
     * Sets the Map of document URI -> (element key -> fragment)
     */
    protected final void setIdMap(Map map) {
        idMap = map;
    }

    /**
     * Returns the Map of document URI -> (role -> action keys)
     */
    protected final Map getRoleMap() {
        return roleMap;
    }

    /**
     * Sets the Map of document URI -> (role -> action keys)
     */
    protected final void setRoleMap(Map map) {
        roleMap = map;
    }

    /** 
     * Dereference an URI for an id. If the href has no corresponding
     * document (e.g., the file doesn't exist) or the id is not found
     * in the document associated with the href, then the return value
     * is null.
     *
     * @param href a valid reference; example: system/manager.xml#xpointer(id("public-EManagerBase"))
     * @return the serialized referenced element
     * @exception SAXException when a reference is found to be invalid
     */
    protected char[] deref(String href)
    throws SAXException {
        // parse the href: <URI>#xpointer(id("<id>"))
        // declare the portion of the input before the hash mark as the uri
        int i = (null == href) ? -1 : href.indexOf('#');
        if(i < 0) {
            throw new SAXException("href "+href+" must be <URI>#xpointer(id(\"xxx\"))");
        }
        String uri = href.substring(0, i);
        String id = getId(href.substring(i + 1));
        char[] content = null;
        if(null != id) {
            Map map = (Map)getIdMap().get(uri);
            if(null == map) {
                // initialize for this document
                initialize(uri);
                map = (Map)getIdMap().get(uri);
            }
            if(null != map) {
                content = (char[])map.get(href);
            }
        }
        return content;
    }

    /**
     * Check if a given role can perform a given action.
     *
     * @exception SAXException when a reference is found to be invalid
     */
    protected boolean roleCanPerformAction(String role, String href)
    throws SAXException {
        // parse the href: <URI>#xpointer(id("<id>"))
        // declare the portion of the input before the hash mark as the uri
        int i = (null == href) ? -1 : href.indexOf('#');
        if(i < 0) {
            throw new SAXException("href "+href+" must be <URI>#xpointer(id(\"xxx\"))");
        }
        String uri = href.substring(0, i);
        getId(href.substring(i + 1));
        Map map = (Map)getRoleMap().get(uri);
        if(null == map) {
            // initialize for this document
            initialize(uri);
            map = (Map)getRoleMap().get(uri);
        }
        // find the set of roles
        boolean ret = false;
        if(null != map) {
            // does this role perform this action
            Set set = (Set)map.get(role);
            if(null != set) {
                ret = set.contains(href);
            }
        }
        return ret;
    }

    /** Setup all of the ids in a partial document. */
    private void initialize(String uri)
    throws SAXException {
		// parse and store all of the actions' ids in the document
		// identified by the specified URIs
        try {
            XMLOutputter outputter = new XMLOutputter();
            outputter.setTrimText(true);            
            // is this a relative file path?
            File f = new File(uri);
            if(f.isAbsolute()) {
                ;
            }else {
                // try the base directory
                File basedir = (File)getParameter(BASEDIR_PARAMETER_NAME);
                if(null != basedir) {
                    // resolve the file path
                    f = new File(basedir, uri);
                    if(!f.exists()) {
                        return;
                    }
				}
			}
			Map imap = new Hashtable(11);
			getIdMap().put(uri, imap);
			Map rmap = new Hashtable(11);
			getRoleMap().put(uri, rmap);
            if(LOG.isDebugEnabled()) {
                LOG.debug("mapped URI `"+uri+"' to file `"+f.getPath()+"'");
            }
            Document doc = getSAXBuilder().build(f);
            if(doc == null)
            {
            	LOG.error("Document is null " + doc);
            }
            
            List scripts = doc.getRootElement().getChildren( "Script" );
            
            Element application = doc.getRootElement().getChild("Application");
            List actions = (null == application) ? null : application.getChildren( "Action" );
            
            char[] content;
            String id;
            CharArrayWriter out = new CharArrayWriter();
            // process all of the scripts
            if( null != scripts )
            {
            	for (Iterator iter = scripts.iterator(); iter.hasNext();)
            	{
            		Element script = (Element) iter.next();
            		outputter.output( script, out );
            		content = out.toCharArray();
            		out.reset();
            		id = script.getAttributeValue("id");
            		imap.put(makeKey(uri, id), content);
            	}
            }
            // process all of the actions
            if( null != actions )
            {
            	for (Iterator iter = actions.iterator(); iter.hasNext(); )
            	{
            		Element action = (Element) iter.next();
            		outputter.output( action, out );
            		content = out.toCharArray();
            		out.reset();
            		// public ids - possibly referred to by an ActionRef
            		id = action.getAttributeValue("id");
            		String key = makeKey(uri, id);
            		imap.put(key, content);
            		// build the role:action mapping
            		String roles = action.getAttributeValue("roles");
            		StringTokenizer tokenizer = new StringTokenizer(null == roles ? "" : roles, ",");
            		while(tokenizer.hasMoreTokens()) {
            			String role = tokenizer.nextToken();
            			Set set = (Set)rmap.get(role);
            			if(null == set) {
            				set = new HashSet(11);
            				rmap.put(role, set);
            			}
            			set.add(key);
            		}
				}
			}
		}catch(IOException e) {
            LOG.error("error while processing URI `"+uri+"' -- "+e);
            throw new SAXException("error while processing URI "+uri, e);
        }catch(JDOMException e) {
            LOG.error("error while processing URI `"+uri+"' -- "+e);
            throw new SAXException("error while processing URI "+uri, e);
        }
    }

    /**
     * Parse the id off of an xpointer.
     *
     * @param xpointer the xpointer
     * @return the id contained in the specified xpointer
     *
     * @exception SAXException if the xpointer is not
     * "xpointer(id("<id>"))"
     */
    private String getId(String xpointer)
    throws SAXException {
        String id = null;
        // pull the id from the xpointer
        PatternMatcherInput input = new PatternMatcherInput(xpointer);
        if(matcher.contains(input, pattern)) {
            id = matcher.getMatch().group(1);
        }
        if(null == id) {
            LOG.error("xpointer `"+xpointer+"' must match xpointer(id(\"xxx\"))");
            throw new SAXException("xpointer "+xpointer+
                                   " must match xpointer(id(\"xxx\"))");
        }
        return id;
    }

    /**
     * Make a key out of the URI and the id.
     *
     * @return uri#xpointer(id("id"))
     */
    private String makeKey(String uri, String id) {
        StringBuffer buf = new StringBuffer();
        buf.append(uri);
        buf.append("#xpointer(id(\"");
        buf.append(id);
        buf.append("\"))");
        return buf.toString();
    }

    /** Print a "do not edit" comment */
    private void addDoNotEditThisFileComment() {
        StringBuffer buf = new StringBuffer();
        String tool = getClass().getName();
        Date today = new Date();
        DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                                                              DateFormat.MEDIUM);
        String when = formatter.format(today);

        buf.append("\n");
        buf.append("<!--\n");
        buf.append("  ****************************************************\n");
        buf.append("  *** DO NOT EDIT THIS FILE\n");
        buf.append("  *** Created by: "+tool+"\n");
        buf.append("  *** "+when+"\n");
        buf.append("  ****************************************************\n");
        buf.append("-->\n");

        getWriter().write(buf.toString());
    }

    //---------------------------------------------------------------------
    //## DefaultHandler methods

    /**
     * Handles the SAXBuilder startElement event. A WARF element gets a
     * "do not edit" comment, ActionRef and ScriptRef elements are
     * replaced by the referenced content, and all other elements are
     * passed to the base class.
     *
     * @param uri   Namespace URI or the empty string
     * @param localName The local name (without prefix), or the
     *                  empty string if Namespace processing is not being
     *                  performed.
     * @param qName The qualified (prefixed) name, or the empty string
     *              if qualified names are not available.
     * @param attributes The attributes attached to the element. If
     *                   there are no attributes, it shall be an empty
     *                   Attributes object.
     * @exception SAXException Any SAX exception, possibly
     *                            wrapping another exception.
     * @see org.xml.sax.ContentHandler#startElement
     */
    public void startElement(String uri,
                             String localName,
                             String qName,
                             Attributes attributes)
    throws SAXException
    {
        boolean handled = false;
        
        if("WARF".equals(qName)) {
            // insert the "Do not edit this file" comment
            addDoNotEditThisFileComment();
        }else
        if("ActionRef".equals(qName)) {
            String role = (String)getParameter(ROLE_PARAMETER_NAME);
            if(null != role) {
                // filter the actions based on role
                String href = attributes.getValue("xlink:href");
                if(roleCanPerformAction(role, href)) {
                    // dereference the href
                    char[] content = deref(href);
                    if(null == content) {
                        LOG.error("bad ActionRef href=`"+href+"'");
                        throw new SAXException("failed to find Action element "+href);
                    }
                    getWriter().write(content);
                }else {
                    LOG.debug("role `"+role+"' cannot perform action `"+href+"'");
                }
            }
            handled = true;
        }else
        if("ScriptRef".equals(qName)) {
            // dereference the href
            String href = attributes.getValue("xlink:href");
            char[] content = deref(href);
            if(null != content) {
                getWriter().write(content);
            }else
            if(href.indexOf("ITSL2Actions.xml") != -1) {
				; // unresolved references into ITSL2Actions.xml are not reported
            }else {
                LOG.error("bad ScriptRef href=`"+href+"'");
            }
            handled = true;
        }
        if(!handled) {
            // pass the event along to the base class
            super.startElement(uri, localName, qName, attributes);
        }
    }

    /**
     * Handles the SAXBuilder endElement event. ActionRef and ScriptRef
     * end tags are dropped; all others are passed to the base class.
     *
     * @param uri   Namespace URI or the empty string
     * @param localName The local name (without prefix), or the
     *                  empty string if Namespace processing is not being
     *                  performed.
     * @param qName The qualified (prefixed) name, or the empty string
     *              if qualified names are not available.
     * @exception SAXException Any SAX exception, possibly
     *                            wrapping another exception.
     * @see org.xml.sax.ContentHandler#endElement
     */
    public void endElement(String uri, String localName, String qName)
    throws SAXException
    {
        boolean handled = false;

        if("ActionRef".equals(qName)) {
            // do nothing
            handled = true;
        }else
        if("ScriptRef".equals(qName)) {
            // do nothing
            handled = true;
        }
        if(!handled) {
            // pass the event along to the base class
            super.endElement(uri, localName, qName);
        }
    }

}
