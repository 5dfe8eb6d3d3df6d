/*
 * Finds the listener port configured in a web server's jetty.xml and copies it into two files
 * under the home drive. main turns its one optional argument into the conf directory.
 * getWebServerPort reads that jetty.xml into a DOM through parse, looks up the Port setting of the
 * socket listener with XPath, and uses getText to take the value out of the matched element. Parse
 * and XPath errors all reach main as IOException and are logged there, and then neither output
 * file is written.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Category;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.traversal.NodeIterator;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class GetWebServerPort
{
    /**
     * File name appended to the conf directory in main.
     */
    static String jetty_xml = "jetty.xml";

    static final Category LOG = Category.getInstance( GetWebServerPort.class );

    //
    // main
    //
    public static void main( String[] argv )
    {
        String whichPathStr = "";
                
        String oHomeStr = "";
        String webServerPortStr;

        if( argv.length > 0) 
            whichPathStr = argv[0];
        
        // Get conf dir
        String    whichConfasStr = "";

        if( whichPathStr.length() < 3 )
        {
            if( whichPathStr.length() > 0 )
            {
                oHomeStr = ((whichPathStr.indexOf(":") == -1) ? whichPathStr+":" : whichPathStr);
            }

            whichConfasStr =    oHomeStr + File.separator
                + "usr" + File.separator + "OV" + File.separator
                + "www" + File.separator + "conf"; 
        }
        else
            whichConfasStr = whichPathStr + File.separator + "conf" ;

        try 
        {
            // Read webserver port from Conf Dir
            webServerPortStr = getWebServerPort( whichConfasStr + File.separator + jetty_xml ); 

            // Write port to file
            String        tmpFileStr =  oHomeStr + File.separator + "usr" + File.separator
                + "OV" + File.separator  + "tmp" + File.separator + "webport" ; 

            // The same port line goes to usr/OV/tmp/webport and usr/OV/conf/ssl.conf, and each
            // FileWriter replaces the file's contents. If no Port element was found, the port is
            // null and println writes the text null.
            PrintWriter    pw = new PrintWriter( new BufferedWriter( new FileWriter( tmpFileStr ) ) );
            pw.println( webServerPortStr );
            pw.close();

            tmpFileStr =  oHomeStr + File.separator + "usr" + File.separator
                + "OV" + File.separator  + "conf" + File.separator + "ssl.conf" ; 

            pw = new PrintWriter( new BufferedWriter( new FileWriter( tmpFileStr ) ) );
            pw.println( webServerPortStr );
            pw.close();
        } 
        catch(IOException e) 
        {
            LOG.error( "error while trying to get the webserver port: '" + e + "'" );
        }
    }

    static String getWebServerPort( String confFileStr )
        throws IOException
    {
        // The reader is closed in finally whether or not parsing succeeds.
        InputStreamReader        ir = new InputStreamReader( new FileInputStream( confFileStr ), "UTF8");
        Document                  d;
        try
        {
            d = parse( new InputSource( ir ) );
        }
        finally
        {
            ir.close();
        }

        // Matches the Port set on a SocketListener added to the HttpServer, using the org.mortbay
        // class names; only the first matching node is read.
        String           xpath = "//Configure[@class='org.mortbay.http.HttpServer']/Call[@name='addListener']/Arg/New[@class='org.mortbay.http.SocketListener']/Set[@name='Port']";
        Node                   n;
        Element                e;
        String             text = null;

        try
        {
            NodeIterator    ni = XPathAPI.selectNodeIterator( d, xpath );
            if( ( n = ni.nextNode() ) != null && n instanceof Element ) 
            {
                e = (Element)n;

                // read the port value
                text = getText( e );
 
                if( LOG.isDebugEnabled() )
                    LOG.debug( "webserver port is '" + text + "'" );
            }

            // getText returns an empty string rather than null, so this fallback to the
            // com.mortbay class names runs only when the first path matched no element.
            if( text == null )
            {
                xpath = "//Configure[@class='com.mortbay.HTTP.HttpServer']/Call[@name='addListener']/Arg/New[@class='com.mortbay.HTTP.SocketListener']/Set[@name='Port']";
                ni = XPathAPI.selectNodeIterator( d, xpath );
                if( ( n = ni.nextNode() ) != null && n instanceof Element ) 
                {
                    e = (Element)n;

                    // read the port value
                    text = getText( e );
 
                    if( LOG.isDebugEnabled() )
                        LOG.debug( "webserver port is '" + text + "'" );
                }
            }

            return text;
        }
        catch( TransformerException te )
        {
            // XPath failures are rethrown as IOException, so main needs only one catch.
            throw new IOException( "error while processing XML file -- '" + 
                ( te.getMessage() ) + "'" );
        }
    }

    static Document parse( InputSource is )
        throws IOException
    {
        DOMParser      parser = null;

        try
        {
            parser = new DOMParser( );
            // External DTD loading is off, so a DOCTYPE naming an unreachable URL does not stop
            // the parse.
            parser.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", 
                                   false );

            parser.parse( is );
            return parser.getDocument( );
        }
        catch( IOException ex )
        {
            // Both failure kinds are logged here, then rethrown as IOException carrying the
            // original message.
            LOG.error( "parse", ex );
            throw new IOException( "Error while reading XML input source -- `" + ( ex.getMessage() ) + "'" );
        }
        catch( SAXException ex )
        {
            LOG.error( "parse", ex );
            throw new IOException( "Error while parsing XML input source -- `" + ( ex.getMessage() ) + "'" );
        }
    }

    static String getText( Element elt )
    {
        NodeList     childList = elt.getChildNodes();
        Node              kid = null;
        Text                t = null;
        String           text = "";

        // Only an element whose single child is a Text node yields a value; e.g. <Set
        // name="Port">8080</Set> gives "8080", while no content, a nested element or a comment
        // gives "". Surrounding whitespace is not trimmed.
        if( 1 == childList.getLength() )
        {
            kid = childList.item( 0 );
            if( kid instanceof Text )
            {
                t = (Text)kid;
                text = t.getData( );
            }
        }
        return text;
    }

}
