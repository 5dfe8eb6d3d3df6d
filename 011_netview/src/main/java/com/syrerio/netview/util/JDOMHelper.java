package com.syrerio.netview.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;

import org.apache.log4j.Category;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/* ************************************************************************ */
/*                                                                          */
/*                          JDOMHelper Class Definition                     */
/*                                                                          */
/* ************************************************************************ */
/**
 * This class defines helper methods for dealing with JDOM to read and write
 * the XML files.
 */
public class JDOMHelper {

  /**
   * The log category to use.
   */
  static final Category LOG =
      Category.getInstance(((JDOMHelper.jdomHelperClass == null) ?
          (jdomHelperClass = classForName("com.syrerio.netview.util.JDOMHelper")) :
          JDOMHelper.jdomHelperClass).getName());

  /**
   * The parser to use when reading XML files.
   */
  private SAXBuilder builder = new SAXBuilder(false);

  /**
   * CTOR.
   *
   */
  public JDOMHelper() {
    // external entities and DTDs resolve to empty content
    builder.setEntityResolver(new EntityResolver() {
      public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
      }
    });
  }

  /**
   * Parse the input stream and create the JDOM document.
   *
   * @param in
   *        the input stream
   * @return an instance of the document
   */
  public Document parse(InputStream in) throws JDOMException {

    Document result = null;

    try {
      result = builder.build(in);
    } catch (JDOMException e) {
      LOG.error("failed to parse byte stream -- " + e);
      throw e;
    }

    return result;
  }
  
  /**
   * Parse the input stream and create the JDOM document.
   *
   * @param reader
   *        the input reader
   * @return an instance of the document
   */
  public Document parse(Reader reader) throws JDOMException {

    Document result = null;

    try {
      result = builder.build(reader);
    } catch (JDOMException e) {
      LOG.error("failed to parse character stream -- " + e);
      throw e;
    }

    return result;
  }

  /**
   * Parse the file and create the JDOM document.
   *
   * @param filename
   *        the name of the XML file
   * @return an instance of the document
   */
  public Document parse(String filename) throws FileNotFoundException, JDOMException {

    return parse(new File(filename));
  }

  /**
   * Parse the file and create the JDOM document.
   *
   * @param file
   *        the File object representing the XML File
   * @return an instance of the document
   */
  public Document parse(File file) throws FileNotFoundException, JDOMException {

    InputStream in = null;

    try {
      in = new FileInputStream(file);
    } catch (FileNotFoundException e) {
      LOG.error("failed to open " + file.getName() + " -- " + e);
      throw e;
    }

    return parse(in);
  }

  /**
   * Write the JDOM document to the File.
   *
   * @param doc
   *        the document to write
   * @param file
   *        the File object to write to
   */
  public void write(Document doc, File file) throws FileNotFoundException, IOException {

    OutputStreamWriter out = null;
    
    try {
      out = new OutputStreamWriter(new FileOutputStream(file),"UTF8");
    } catch (FileNotFoundException e) {
      LOG.error("failed to open " + file.getName() + " -- " + e);
      throw e;
    }

    write(doc, out);
  }

  /**
   * Write the JDOM document to the output stream.
   *
   * @param doc
   *        the document to write
   * @param out
   *        the output stream to write to
   */
  public void write(Document doc, OutputStream out) throws IOException {

    try {
      XMLOutputter op = new XMLOutputter();
      op.setIndent("  ");
      op.setNewlines(true);
      op.setTrimText(true);
      op.output(doc, out);
    } catch (IOException e) {
      LOG.error("failed to write byte stream -- " + e);
      throw e;
    } finally {
      try {
        out.close();
      } catch (IOException e) {
        LOG.error("failed to close byte stream -- " + e);
      }
    }
  }

  /**
   * Write the JDOM document to the writer.
   *
   * @param doc
   *        the document to write
   * @param wr
   *        the writer to write to
   */
  public void write(Document doc, Writer wr) throws IOException {

    try {
      XMLOutputter op = new XMLOutputter();
      op.setIndent("  ");
      op.setNewlines(true);
      op.setTrimText(true);
      op.output(doc, wr);
    } catch (IOException e) {
      LOG.error("failed to write character stream -- " + e);
      throw e;
    } finally {
      try {
        wr.close();
      } catch (IOException e) {
        LOG.error("failed to close character stream -- " + e);
      }
    }
  }

  /**
   * Returns the associated Class
   *
   * @param className
   *        the name of the class
   * @return the Class
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  static Class jdomHelperClass;
}
