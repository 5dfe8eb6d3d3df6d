/*
 * Copies an XML document to the owner's writer while localizing it. Top-level Script elements are
 * executed instead of being copied, and an Application element turns on property substitution in
 * text and attribute values. Scripts run through BSF with the locale and a shared Properties
 * object declared as beans. That object is what the substitution built at the start of Application
 * reads. Character data is gathered in a stack with one buffer per open element, and each buffer
 * is flushed before a child tag or a closing tag is written.
 */
package com.syrerio.netview.warf2;

import com.ibm.bsf.BSFException;
import com.ibm.bsf.BSFManager;
import com.syrerio.netview.servlet.http.AContentHandler;
import com.syrerio.netview.servlet.http.ContentHandlerException;
import com.syrerio.netview.servlet.http.HttpServletRequestWrapper;
import com.syrerio.netview.servlet.http.SAXContentEditor;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;
import java.util.Stack;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Localizer extends SAXContentEditor       implements WARFConstants {

public static final String SOURCE_INPUT_PROPERTY_NAME     = "source";

/**
 * The class is resolved by name once and cached in localizerClass, and its name becomes the log
 * category.
 */
static final Category LOG = Category.getInstance( ((Localizer.localizerClass==null) ? (localizerClass=classForName("com.syrerio.netview.warf2.Localizer")) : Localizer.localizerClass).getName() );

private Locale locale = null;

/**
 * The locale is assigned before init, because init passes it to the handler it creates.
 */
public Localizer(Locale locale) throws ContentHandlerException {
    super();
    this.locale = locale;
    init();
    }

/**
 * No locale is set through this path, so the handler later falls back to the platform default.
 */
public Localizer(HttpServletRequestWrapper httpServletRequestWrapper) throws ContentHandlerException {
    super( httpServletRequestWrapper );
    init();
    }

/**
 * Registers the source input property, which runScript reads as the script's name in error
 * reports.
 */
private void init() {
    addSupportedInputProperty( SOURCE_INPUT_PROPERTY_NAME );
    setDefaultHandler( new LocalizerDefaultHandler( this, this.locale ) );
    }

protected static class LocalizerDefaultHandler extends SAXContentEditorDefaultHandler {

    private Locale locale = null;

    private final Localizer owner;

    /** constructor without locale; the default locale is used */
    public LocalizerDefaultHandler(Localizer owner) {
        super( owner );
        this.owner = owner;
        this.locale = null;
        inApplication = false;
        cdataStack = new Stack();
        propertyRefUtil = null;
        scriptLanguage = "javascript";
        properties = new java.util.Properties();
        }

    /** constructor with locale parameter */
    public LocalizerDefaultHandler(Localizer owner, Locale locale ) {
        super( owner );
        this.owner = owner;
        this.locale = null;
        inApplication = false;
        cdataStack = new Stack();
        propertyRefUtil = null;
        scriptLanguage = "javascript";
        properties = new java.util.Properties();
        setLocale( locale );
        }

    /** get locale */
    public Locale getLocale() {
        // The default is resolved lazily and then kept, so later locale changes in the JVM no
        // longer affect this handler.
        if( null == this.locale ) this.locale = Locale.getDefault();
        return this.locale;
        }

    /** set locale */
    public void setLocale( Locale locale ) {
        this.locale = locale;
        }

    /** start an element */
    public void startElement( String uri, String localName, String qName, Attributes attributes ) throws SAXException {
        // output the character buffer
        PrintWriter out = (PrintWriter) owner.getWriter();
        // Text collected so far for the enclosing element is written before the new tag, so it
        // keeps its place in document order.
        String buf = getText();
        if( 0 < buf.length() ) out.print( normalize( replacePropertyRefs( buf ) ) );
        // Every element gets its own buffer, including suppressed Script elements, so the pop in
        // endElement always stays balanced.
        cdataStack.push( new StringBuffer() );

        boolean suppress = false;
        if( "Application".equals(qName) ) {
            inApplication = true;
            if(LOG.isDebugEnabled()) {
                StringWriter strWriter = new StringWriter();
                PrintWriter propWriter = new PrintWriter( strWriter );
                properties.list( propWriter );
                LOG.debug( "properties `"+strWriter.toString()+"'" );
                }
            try {
                // The substitution helper is built from the properties as they stand now, so only
                // scripts that ran before this point can contribute values. It stays in place
                // after Application closes.
                propertyRefUtil = new PropertyRefUtil( properties );
                } catch( Exception propEx ) { LOG.error( "failed to instantiate PropertyRefUtil "+propEx ); }
            } else
        if( "Script".equals(qName) && !inApplication ) {
            // The language choice persists for all later scripts, because the field is never
            // reset.
            String scriptLang = attributes.getValue( "language" );
            if( null != scriptLang ) scriptLanguage = scriptLang;
            suppress = true;
            }

        // Script tags are left out of the output; every other tag is echoed with attribute values
        // substituted and normalized.
        if( !suppress ) {
            out.print( '<' );
            out.print( qName );
            if( attributes != null ) {
                int len = attributes.getLength();
                for( int i=0; i<len; i++ ) {
                    out.print(' ');
                    out.print(attributes.getQName(i));
                    out.print("=\"");
                    out.print(normalize(replacePropertyRefs(attributes.getValue(i))));
                    out.print('\"');
                    }
                }
            out.print( '>' );
            }
        }

    /** some character data */
    public void characters( char ch[], int start, int length ) throws SAXException {
        // Text that arrives before any element is open has no buffer and is dropped.
        if( !cdataStack.empty() ) {
            StringBuffer buf = (StringBuffer) cdataStack.peek();
            // Text is kept verbatim here; non-script text goes through normalize when written out.
            buf.append( ch, start, length );
            }
        }

    /** end an element */
    public void endElement(String uri, String localName, String qName) throws SAXException {

        boolean suppress = false;

        if( "Application".equals(qName) ) {
            inApplication = false;
            } else
        if( "Script".equals(qName) && !inApplication ) {
            // The script body is the text gathered directly inside Script; it is executed and
            // never printed.
            String buf = getText();
            if( 0 < buf.length() ) runScript( buf );
            suppress = true;
            }

        if( !suppress ) {
            // output the character buffer
            String buf = getText();
            // The element's trailing text goes through the same substitution and normalization as
            // the text written in startElement.
            if( 0 < buf.length() ) {
                buf = normalize( replacePropertyRefs( buf ) );
                ((PrintWriter)owner.getWriter()).print( buf );
                }

            super.endElement(uri, localName, qName);
            }

        // Popping here exposes the parent's buffer again, so text after the closing tag is
        // collected for the parent.
        cdataStack.pop();
        }

    /** return the top of the SAX content char buffer stack */
    public String getText() {
        String retText = null;
        if( cdataStack.empty() ) retText = "";
        else {
            StringBuffer buf = (StringBuffer)cdataStack.peek();
            retText = buf.toString();
            // Clearing the buffer after reading it ensures the same text is never written twice
            // across startElement and endElement.
            buf.setLength(0);
            }
        return retText;
        }

    /** replace property references if any */
    protected String replacePropertyRefs( String text ) {
        String retText = null;
        // Before an Application element has started, text passes through unchanged.
        if( null == propertyRefUtil ) retText = text;
        else retText = propertyRefUtil.substitute( text );
        return retText;
        }

    //
    // data
    //

    private boolean inApplication = false;
    // stack used to collect element char data inside SAX callbacks
    private Stack cdataStack = new Stack();
    private PropertyRefUtil propertyRefUtil = null;
    private String scriptLanguage = "javascript";
    private java.util.Properties properties = new java.util.Properties();

    /** run a script */
    private void runScript( String script ) {
        // A new BSFManager is created for each script, so beans and variables do not carry over
        // between scripts. Only changes made to the shared properties object persist.
        try {
            // create a scripting engine instance for this script
            BSFManager scriptEngine = new BSFManager();

            String name = ((AContentHandler)owner).getInputProperty(SOURCE_INPUT_PROPERTY_NAME);
            // The source name only labels the script in engine messages; the zero line and column
            // arguments below go with it.
            if( null == name ) name = "WARF Script";
    
            // declare some required beans
            Locale locale = getLocale();
            scriptEngine.declareBean( "locale", locale, locale.getClass() );
            scriptEngine.declareBean( "properties", properties, properties.getClass() );
    
            // run the script
            LOG.debug( "running script `"+script+"'" );
            scriptEngine.exec( scriptLanguage, name, 0, 0, script );
            LOG.debug( "script done" );
    
            } catch( BSFException bsfEx ) {
                // The engine's wrapped exception is logged when present, because it names the
                // script's real failure. Errors are only logged, so output processing continues.
                Throwable t = bsfEx.getTargetException();
                if( null == t ) LOG.error( "script error -- "+bsfEx );
                else LOG.error( "script error -- "+t );
                } catch( Throwable t ) {
                    LOG.error( "script error -- "+t );
                    }
        }

    }

static Class localizerClass;
/**
 * A missing class becomes NoClassDefFoundError, which lets the logger's static initializer fail
 * without declaring a checked exception.
 */
static Class classForName( String className ) {
    try { return Class.forName( className ); }
    catch( ClassNotFoundException cnfe ) { throw new NoClassDefFoundError( cnfe.getMessage() ); }
    }
}
