/*
 * Switches SSL for the web server on or off by rewriting its configuration files under a home
 * drive. main reads the webserver port, the on/off word, the SSL port and an optional drive, then
 * passes them to perform. perform builds the conf and web-app paths, keeps the web-app path in the
 * shared static baseDirStr, and runs XSL stylesheets from the classpath over jetty.xml through
 * transform. transform writes each result to a sibling .new file and then puts it in place of the
 * input, so stylesheets applied one after another each see the previous output. transformWebXML
 * then rewrites the SSLPort value in web.xml, reading baseDirStr, so it depends on perform having
 * set it first.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedList;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class EnableSSL {
  /**
   * log4j logger shared by the static methods; transformation failures are reported here instead
   * of being thrown to the caller.
   */
  static final Category LOG = Category.getInstance(EnableSSL.class);
  /**
   * Web-app directory ending in a separator, set by perform and read by transformWebXML to find
   * WEB-INF/web.xml; it stays null until perform runs.
   */
  static String baseDirStr = null;

  /**
   * The XML read from in, without loading its external DTD (as GetWebServerPort reads jetty.xml),
   * so that a DOCTYPE naming an unreachable URL does not stop the transformation.
   */
  static Source source(Reader in) throws TransformerException {
    try {
      XMLReader reader = XMLReaderFactory.createXMLReader();
      // If the parser does not recognise this feature, setFeature throws a SAXException, which is
      // wrapped below.
      reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      return new SAXSource(reader, new InputSource(in));
    } catch (SAXException e) {
      // Wrapping keeps the signature to TransformerException, so transform's own catch logs it
      // like any other transformation failure.
      throw new TransformerException(e);
    }
  }

  /**
   * A single parameter variant of xsl transformation using the specified
   * xsl file.
   */
  public static void transform(String fn, String xsl) {
     if (LOG.isDebugEnabled())
        LOG.debug("migrating " + fn );

    Reader in = null;
    Writer fout = null;
    InputStream inputStream = null;
    try {
      TransformerFactory transFact =
         TransformerFactory.newInstance ();
      // The name is resolved against this class's package; with no package declared, a name such
      // as enable_jsse_jetty.xsl is looked up at the classpath root.
      inputStream = EnableSSL.class.getResourceAsStream(xsl);
      // The stylesheet is compiled before the input file is opened, so a malformed stylesheet
      // fails with TransformerConfigurationException and leaves jetty.xml untouched.
      Transformer jsse_transformer = transFact.newTemplates
          (new StreamSource(new InputStreamReader(inputStream, "UTF-8"))).newTransformer();
        File f_in = new File(fn);
        // Output goes to a sibling file, e.g. jetty.xml.new next to jetty.xml, so the input is
        // never written while it is still being read.
        File f_out = new File(fn + ".new");
         in = new InputStreamReader  ( new FileInputStream(f_in), "UTF8");
        fout = new OutputStreamWriter(new FileOutputStream(f_out), "UTF-8");
         /* ... now apply the transformation */
         jsse_transformer.transform (source(in), new StreamResult(fout));
         // Closing here flushes the writer and releases both files before the delete and rename;
         // the finally block closes them again, which has no effect on streams that are already
         // closed.
         fout.close ();
         in.close ();
         // Now replace the original
         f_in.delete();
         // renameTo reports failure by returning false rather than throwing; by then the original
         // has already been deleted, so on failure the result exists only in the .new file.
         if (!f_out.renameTo (f_in)) 
            LOG.error ("Can not rename " + fn + ".new to " + fn);

    } catch (TransformerFactoryConfigurationError t_f_e) {
      LOG.error (t_f_e.getMessage());
    } catch (TransformerConfigurationException t_c_e) {
      LOG.error (t_c_e);
    } catch (IOException io_e) {
      LOG.error (io_e);
    } catch (TransformerException t_e) {
      LOG.error (t_e);
    } finally {
        try
        {
            if (fout != null) fout.close ();
            if (in != null) in.close ();
            if (inputStream != null) inputStream.close ();
        } catch (Exception exc)
        {
            LOG.error (exc);
        }
    }
}

  /**
   * A multiple parameter variant of xsl transformation using the specified
   * xsl file.
   *
   * @param fn    file become transformed
   * @param xsl   xsl file
   * @param pairs parameter name - value pairs
   */
  public static void transform(String fn, String xsl, String[] pairs) {
      if (LOG.isDebugEnabled())
        LOG.debug("migrating " + fn );

    Reader in = null;
    Writer fout = null;
    InputStream inputStream = null;
    try {
      TransformerFactory transFact =
          TransformerFactory.newInstance();

      inputStream = EnableSSL.class.getResourceAsStream(xsl);
      Transformer jsse_transformer = transFact.newTemplates
          (new StreamSource(new InputStreamReader(inputStream, "UTF-8"))).newTransformer();

      /********************************************************************
       Set parameters	 	 
       ********************************************************************/
      for (int i = 0; i < pairs.length; i += 2)
        jsse_transformer.setParameter(pairs[i], pairs[i+1]);

      File f_in = new File(fn);
      File f_out = new File(fn + ".new");
      in = new InputStreamReader(new FileInputStream(f_in), "UTF8");
      fout = new OutputStreamWriter(new FileOutputStream(f_out), "UTF-8");
      /* ... now apply the transformation */
      jsse_transformer.transform(source(in), new StreamResult(fout));
      fout.close();
      in.close();
      // Now replace the original
      f_in.delete();
      if (!f_out.renameTo(f_in))
        LOG.error("Can not rename " + fn + ".new to " + fn);

    } catch (TransformerFactoryConfigurationError t_f_e) {
      LOG.error(t_f_e.getMessage());
    } catch (TransformerConfigurationException t_c_e) {
      LOG.error(t_c_e);
    } catch (IOException io_e) {
      LOG.error(io_e);
    } catch (TransformerException t_e) {
      LOG.error(t_e);
    } finally {
      try {
        if (fout != null) fout.close();
        if (in != null) in.close();
        if (inputStream != null) inputStream.close();
      } catch (Exception exc) {
        LOG.error(exc);
      }
    }
  }	  


  /** Performs the SetSSL functionality.
    * manipulates the jetty.xml and web.xml.
   *
   * @param jetty_xml_port webserver port written to jetty.xml
   **/
  public static void perform(String oHome, String onoff, String jetty_xml_port, String ssl_port)
  {
    String confStr = null,
      pathStr = null;

    baseDirStr = oHome + File.separator + "usr" + File.separator + "OV" + File.separator
                + "www" + File.separator  + "webapps" + File.separator  + "netview" + File.separator ;

    confStr = oHome + File.separator  + "usr" + File.separator + "OV" + File.separator
            + "www" + File.separator  + "conf" +File.separator  ;

    pathStr =   confStr + "jetty.xml";
    // baseDirStr is assigned before this check, so it is set even when onoff is null.
    if(onoff == null )
    {
        if (LOG.isDebugEnabled()) LOG.debug("missing arguments, exit");
        return;
    }

    // Any value other than on or off changes no file.
    if( onoff.equals("on")) {
      String[] parameter = {
         "webserver_port", jetty_xml_port
         ,"ssl_port",ssl_port};

      // Order matters: each transform rewrites jetty.xml in place, so setport_jetty.xsl works on
      // the output of enable_jsse_jetty.xsl.
      transform( pathStr , "enable_jsse_jetty.xsl");

      transform( pathStr , "setport_jetty.xsl", parameter);

      transformWebXML(ssl_port);
    }
    else if(onoff.equals("off")) {
      String[] parameter = {"webserver_port", jetty_xml_port };

      transform( pathStr , "disable_jsse_jetty.xsl", parameter);
      // The value -1 matches the optional minus in transformWebXML's pattern, so a later "on" run
      // can replace it again.
      transformWebXML("-1");
    }
  }

    public static void transformWebXML( String sSslPort )
    {
        if( sSslPort == null )
        {
            if (LOG.isDebugEnabled()) LOG.debug("missing arguments, exit");
            return;
        }

        String  sFile = baseDirStr  + "WEB-INF" + File.separator  + "web.xml";

        // Replace Open Port
        String         sReplace = "<param-value>-?\\d*</param-value>";
        String    sReplaceWith = new StringBuffer().append("<param-value>")
            .append(sSslPort.trim()).append("</param-value>").toString();



        // The command gets the SSLPort param-name and the closing context-param tag as its two
        // strings; it is the only entry in the list handed to MigrateFile together with the
        // pattern.
        MigrateBetweenCommand omb = new MigrateBetweenCommand( "<param-name>SSLPort</param-name>",
                "</context-param>" );
        LinkedList    oList = new LinkedList();

        oList.add( omb );

        MigrateFile      oMigrateFile = new MigrateFile( sFile );
        oMigrateFile.addReplaceCommand2( oList, sReplace, sReplaceWith );
        oMigrateFile.migrate();

    }


      /** command-line entry for SSL tasks
   *  <webserver_port> on <ssl_port> [drive]
   *  <webserver_port> off [drive]
   */
  public static void main(String[] args) {
        // log4j is configured from a log4j.properties next to this class before any logging
        // happens.
        PropertyConfigurator.configure( EnableSSL.class.getResource( "log4j.properties" ) );

    String  oHome = "";
    String jetty_xml_port = null;
    String onoff = null;
    String ssl_port = null;

    // first argument is webserver port
    if( args.length < 2 || args[0] == null )
    {
        if (LOG.isDebugEnabled()) LOG.debug("missing arguments, exit");
        return;
    }
    jetty_xml_port = args[0];
    onoff = args[1];
    if( onoff.equals("on"))
    {
        // "on" needs the SSL port in args[2], which moves the optional drive to args[3]; for "off"
        // the drive is args[2].
        if( ! ( args.length < 3 || args[2] == null ) )
            ssl_port = args[2];
        else
        {
            if (LOG.isDebugEnabled()) LOG.debug("missing arguments, exit");
            return;
        }

        if (args.length > 3) oHome= args[3];
    }
    else if( onoff.equals("off"))
    {
        if (args.length > 2) oHome= args[2];
    }

    // append drive colon
    if (oHome.length()>0) oHome = ( (oHome.indexOf(":") == -1) ? oHome+":" : oHome );

    // An onoff other than "on" or "off" still reaches perform, which then leaves every file
    // unchanged.
    perform( oHome, onoff, jetty_xml_port, ssl_port );
  }
}
