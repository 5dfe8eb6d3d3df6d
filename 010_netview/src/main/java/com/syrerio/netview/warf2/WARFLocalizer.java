/*
 * Streams an XML document through a SAX pass and writes it back out, running top-level Script
 * elements and substituting property references along the way. Character data is buffered per open
 * element on cdataStack. It is flushed, after substitution, when a child starts or the element
 * ends, so text keeps its place around child tags. Scripts outside Application run through BSF and
 * can fill the shared properties table. On the Application start tag that table goes to
 * PropertyRefUtil, and text and attribute substitution is active only from then on. edit() wires
 * the input and a pipe to run() on a new thread.
 */
package com.syrerio.netview.warf2;

import com.ibm.bsf.BSFException;
import com.ibm.bsf.BSFManager;
import com.syrerio.netview.xml.ContentEditorIfc;
import com.syrerio.netview.xml.ContentEditorObserver;
import com.syrerio.netview.xml.sax.SAXWriter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * WARF file pre-processor that runs top-level <em>Script</em> elements
 * and performs substitution of <em>${property.ref}</em> constructs.
 * <p>
 * 
 * For example, <code>&lt;p&gt;This is ${prop.ref}&lt;/p&gt</code> will
 * be transformed to <code>&lt;p&gt;This is prop-ref-value&lt;/p&gt;</code>,
 * so long as the property <code>prop.ref</code> has a value of
 * <em>prop-ref-value</em>.
 */
public class WARFLocalizer
extends SAXWriter
implements ContentEditorIfc, Runnable, WARFConstants {
    
    // -----------------------------------------------------
    // Public Constants
    // -----------------------------------------------------
    /** Name of the source parameter */
    public static final String SOURCE_PARAMETER_NAME = "source";
    
    
    // -----------------------------------------------------
    // Variables
    // -----------------------------------------------------
    /** Logging category */
    static final Category LOG = Category.getInstance(WARFLocalizer.class.getName());

    /**
     * Used until a Script tag carries a language attribute; that value then stays for every later
     * Script that has none.
     */
    static final String DEFAULT_SCRIPT_LANGUAGE = "javascript";
    
    
    // -----------------------------------------------------
    // Instance Variables
    // -----------------------------------------------------
    /** Inside Application element */
    private boolean inApplication = false;
    /** Inside Script element */
    private boolean inScript = false;
    /** Current script language */
    private String scriptLanguage = DEFAULT_SCRIPT_LANGUAGE;
    /** Property table exposed to scripts */
    private java.util.Properties properties = new java.util.Properties();
    /** Property-reference utility */
    private PropertyRefUtil propertyRefUtil = null;
    /** Script to be run */
    private String script = "";
    /** Input stream from which to read */
    private Reader reader = null;
    /** Observers */
    private Vector observers = new Vector(3);
    /** Editor parameters */
    private Map parameters = null;
    /** CDATA string buffer stack */
    Stack cdataStack = new Stack();
    
    
    // -----------------------------------------------------
    // Constructors
    // -----------------------------------------------------
    /** Default constructor. */
    public WARFLocalizer() {
        super();
    }
    
    /** Output stream constructor. */
    public WARFLocalizer(OutputStream out) {
        super(out);
    }
    
    /** Output stream constructor with encoding. */
    public WARFLocalizer(OutputStream out, String encoding)
    throws UnsupportedEncodingException {
        super(out, encoding);
    }
    
    /** Writer constructor. */
    public WARFLocalizer(Writer writer) {
        super(writer);
    }
    
    
    // -----------------------------------------------------
    // Public Methods
    // -----------------------------------------------------
    /** Returns the reader. */
    public Reader getReader() {
        return reader;
    }
    
    /** Sets the reader. */
    public void setReader(Reader reader) {
        this.reader = reader;
    }
    
    /** Localizes the XML document. */
    public void run() {
        Reader reader = getReader();
        Writer writer = getWriter();
        // With either end missing, nothing is parsed and nothing is closed.
        if (null == reader || null == writer) return;
        try {
            parse(reader);
        }
        catch (IOException e) {
            // Parse errors are only logged; the output written so far is kept and closed below.
            LOG.error("run", e);
        }
        catch (SAXException e) {
            LOG.error("run", e);
        }
        finally {
            try {
                // Closing in finally, even after a parse error, ends the stream for whoever reads
                // the other side, such as the PipedReader from edit(); without it that reader
                // would not see a normal end of stream.
                writer.close();
            }
            catch (IOException e) {
                LOG.error("run", e);
            }
        }
    }
    
    
    // -----------------------------------------------------
    // ContentEditorIfc Interface
    // -----------------------------------------------------
    /** Adds an observer. */
    public void addObserver(ContentEditorObserver observer) {
        if (null == observers) {
            observers = new Vector(3);
        }
        // Duplicates are not checked, so an observer added twice is held twice.
        observers.addElement(observer);
    }
    
    /** Removes an observer. */
    public boolean removeObserver(ContentEditorObserver observer) {
        // Drops only the first matching entry and returns false when none is found.
        return observers.removeElement(observer);
    }
    
    /** Returns the observers. */
    public Vector getObservers() {
        if (null == observers) {
            observers = new Vector(3);
        }
        return observers;
    }
    
    /**
     * Output properties are not supported; always returns <code>null</code>.
     */
    public final synchronized String getOutputProperty(String name) {
        return null;
    }
    
    /**
     * Throws an <code>IllegalArgumentException</code>.
     */
    public final synchronized void setOutputProperty(
    String name, String value) {
        throw new IllegalArgumentException("RoleEditor does not support output properties");
    }
    
    /**
     * Does nothing and returns <code>null</code>.
     */
    public final synchronized java.util.Properties getOutputProperties() {
        return null;
    }
    
    /**
     * Throws an <code>IllegalArgumentException</code>.
     */
    public final synchronized void setOutputProperties(java.util.Properties properties) {
        throw new IllegalArgumentException("RoleEditor does not support output properties");
    }
    
    /**
     * Returns the parameter value for the specified parameter.
     */
    public final synchronized Object getParameter(String name) {
        // Unknown names and an unset map both give null.
        return null != parameters ? parameters.get(name) : null;
    }
    
    /**
     * Sets the parameter value for the specified parameter. If the
     * parameter currently exists, its value is overwritten.
     */
    public final synchronized void setParameter(String name, Object value) {
        // Only "source" passes; any other name throws before the map is created or changed.
        checkParameter(name);
        if (null == parameters) {
            parameters = new Hashtable(5);
        }
        parameters.put(name, value);
    }
    
    /**
     * Returns the parameters.
     */
    public final synchronized Map getParameters() {
        return parameters;
    }
    
    /**
     * Sets the parameters.
     */
    public final synchronized void setParameters(Map parameters) {
        // Every key is checked before assignment, so one unsupported key leaves the previous map
        // in place. The given map itself is stored, not a copy, and its keys must be Strings or
        // the cast in checkParameters fails.
        checkParameters(parameters);
        this.parameters = parameters;
    }
    
    /**
     * Edits the input stream.
     *
     * @param reader
     * The reader to edit.
     *
     * @return
     * An input stream containing the edited stream.
     */
    public Reader edit(Reader reader)
    throws IOException {
        // The pipe connects the parse thread's output to the reader returned to the caller.
        PipedWriter pipedWriter = new PipedWriter();
        PipedReader pipedReader = new PipedReader(pipedWriter);
        Reader in = new BufferedReader(reader);
        PrintWriter out = new PrintWriter(pipedWriter);
        setReader(in);
        setWriter(out);
        // Parsing runs on its own thread because the pipe's buffer is bounded: the writer blocks
        // once it is full until the caller reads, so writing and reading on one thread could
        // stall. The caller must read the returned reader to its end or the parse thread stays
        // blocked. Reader and writer are stored in this instance, so one instance serves one edit
        // at a time.
        Thread thread = new Thread(this, "WARFLocalizer.edit");
        thread.start();
        return pipedReader;
    }
    
    
    // -----------------------------------------------------
    // Private Methods
    // -----------------------------------------------------
    /** Checks whether an editor parameter is supported. */
    private void checkParameter(String name)
    throws IllegalArgumentException {
        // For example, "source" returns normally, while "Source" or "encoding" throws with the
        // name quoted.
        if (SOURCE_PARAMETER_NAME.equals(name)) return;
        throw new IllegalArgumentException(
        "`"+name+"' parameter is not supported");
    }
    
    /** Checks whether editor parameters are supported. */
    private void checkParameters(Map map)
    throws IllegalArgumentException {
        for (Iterator i = map.keySet().iterator();
        i.hasNext(); ) {
            String name = (String)i.next();
            checkParameter(name);
        }
    }
    
    /** Returns the current text. */
    public String getText() {
        String text = null;
        // An empty stack means no element is open, as with text outside the root, and yields "".
        if (cdataStack.empty()) {
            text = "";
        }
        else {
            StringBuffer buffer = (StringBuffer)cdataStack.peek();
            text = buffer.toString();
            // Clearing the buffer after reading keeps any text from being written twice; in
            // <p>a<b/>c</p> the "a" is flushed when <b> starts, so only "c" remains for </p>.
            buffer.setLength(0);
        }
        return text;
    }
    
    /** Start element. */
    public void startElement(String namespace, String local, String qname,
    Attributes attributes)
    throws SAXException {
        // Flushes the parent's pending text before this tag so the output order matches the input.
        String text = getText();
        if (text.length() > 0) {
            text = replacePropertyRefs(text);
            PrintWriter writer = getWriter();
            writer.print(text);
        }
        // One buffer per open element; endElement pops it, which keeps the stack depth equal to
        // the nesting depth.
        cdataStack.push(new StringBuffer());
        boolean checkAttrs = true;
        if ("Application".equals(qname)) {
            inApplication = true;
            // The property dump is built only when debug logging is on, since listing every entry
            // costs work on each Application tag.
            if (LOG.isDebugEnabled()) {
                StringWriter swriter = new StringWriter();
                PrintWriter pwriter = new PrintWriter(swriter);
                properties.list(pwriter);
                LOG.debug("properties `"+swriter.toString()+"'");
            }
            try {
                // Built from the table as scripts have left it at this point. If construction
                // fails, the field keeps its previous value, which is null when no Application
                // came before, and text then passes through replacePropertyRefs unchanged.
                propertyRefUtil = new PropertyRefUtil(properties);
            }
            catch (Exception e) {
                LOG.error("failed to instantiate PropertyRefUtil "+e);
            }
        }
        else if ("Script".equals(qname)) {
            // A Script inside Application is treated as ordinary markup: it is echoed with its
            // attributes and not run.
            if (!inApplication) {        
                inScript = true;
                String lang = attributes.getValue("language");
                if (null != lang) {
                    scriptLanguage = lang;
                }
                // The start tag of a top-level Script is not written; its attributes only supply
                // the language.
                checkAttrs = false;
            }
        }
        if (checkAttrs) {
            PrintWriter writer = getWriter();
            writer.print('<');
            writer.print(qname);
            if (null != attributes) {
                int count = attributes.getLength();
                for (int i = 0; i < count; i++) {
                    writer.print(' ');
                    writer.print(attributes.getQName(i));
                    writer.print("=\"");
                    // Each attribute value is substituted first and then passed through normalize
                    // before it is quoted.
                    String value = normalize(replacePropertyRefs(attributes.getValue(i)));
                    writer.print(value);
                    writer.print('"');
                }
            }
            writer.print('>');
        }
    }

    /** Non-markup character data. */
    public void characters(char[] ch, int start, int length)
    throws SAXException {
        // Characters that arrive with no element open are dropped.
        if (!cdataStack.empty()) {
            StringBuffer buffer =
                (StringBuffer)cdataStack.peek();
            // Script code is kept raw so the engine gets exactly the source text. Other text goes
            // through normalize chunk by chunk, since SAX may split one text run over several
            // calls.
            if (inScript) {
                buffer.append(ch, start, length);
            }
            else {
                String text = new String(ch, start, length);
                text = normalize(text);
                buffer.append(text);
            }
        }
    }


    /** End element. */
    public void endElement(String namespace, String local, String qname)
    throws SAXException {
        boolean checkText = true;
        // Leaving Application clears only the flag; propertyRefUtil stays set, so substitution
        // continues for the rest of the document.
        if ("Application".equals(qname)) {
            inApplication = false;
        }
        else if ("Script".equals(qname)) {
            if (!inApplication) {
                // The Script element's buffer holds its raw body; an empty body runs nothing.
                String code = getText();
                if (code.length() > 0) {
                    runScript(code);
                }
                inScript = false;
                // No end tag is written for a top-level Script, matching its suppressed start tag,
                // and its code never reaches the output.
                checkText = false;
            }
        }
        if (checkText) {
            // This is text after the last child, which startElement never flushed.
            String text = getText();
            if (text.length() > 0) {
                text = replacePropertyRefs(text);
                PrintWriter writer = getWriter();
                writer.print(text);
            }
            super.endElement(namespace, local, qname);
        }
        // Popped last, after getText has read this element's own buffer.
        cdataStack.pop();
    }

    /** Replaces property references. */
    protected String replacePropertyRefs(String text)
    {
        String result = null;
        // Before the first Application tag there is no utility, so text is returned as given.
        if (null == propertyRefUtil) {
            result = text;
        }
        else {
            result = propertyRefUtil.substitute(text);
        }
        return result;
    }
    
    /** Runs the source code. */
    private void runScript(String code) {
        try {
            // The source parameter names the script for BSF, with a fixed label as the fallback.
            String source = (String)getParameter(SOURCE_PARAMETER_NAME);
            if (null == source) {
                source = "WARF Script";
            }
            // A new manager is made for each script, so engine state is not carried between
            // scripts. The properties object is the same instance each time, so values a script
            // puts there reach later scripts and substitution.
            BSFManager manager = new BSFManager();
            // Scripts see these objects under the names locale and properties.
            manager.declareBean("locale", Locale.getDefault(), Locale.class);
            manager.declareBean("properties", properties, properties.getClass());
            LOG.debug("running script...");
            // Line and column 0 are passed as the script's position.
            manager.exec(scriptLanguage, source, 0, 0, code);
            LOG.debug("done");
        }
        catch (BSFException e) {
            // Prefers the exception wrapped from the script engine when there is one; the error is
            // logged and parsing continues.
            Throwable target = e.getTargetException();
            if (null == target) {
                LOG.error("script error -- "+e);
            }
            else {
                LOG.error("script error -- "+target);
            }
        }
    }
    
}
