package com.syrerio.netview.servlet.http;

import com.syrerio.netview.xml.sax.SAXWriter;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;

import org.xml.sax.SAXException;

/**
 * A content editor that parses its input with SAX and lets its default handler write the edited
 * content to the editor's writer.
 */
public class SAXContentEditor extends AContentHandler {

  private SAXContentEditorDefaultHandler defaultHandler = null;
  private PrintWriter writer = null;

  public SAXContentEditor() {
  }

  public SAXContentEditor(HttpServletRequestWrapper _request) {
    super(_request);
  }

  public void setDefaultHandler(SAXContentEditorDefaultHandler _handler) {
    this.defaultHandler = _handler;
  }

  /** @return the writer the edited content goes to while the editor runs */
  public PrintWriter getWriter() {
    return this.writer;
  }

  protected void process(Reader in, Writer out) throws ContentHandlerException {
    this.writer = new PrintWriter(out);
    this.defaultHandler.setWriter(this.writer);
    try {
      this.defaultHandler.parse(in);
    } catch (IOException e) {
      throw new ContentHandlerException(e);
    } catch (SAXException e) {
      throw new ContentHandlerException(e);
    }
    this.writer.flush();
  }

  /**
   * Writes the content it receives back out as XML; subclasses change what is written.
   */
  public static class SAXContentEditorDefaultHandler extends SAXWriter {

    protected final SAXContentEditor owner;

    public SAXContentEditorDefaultHandler(SAXContentEditor _owner) {
      this.owner = _owner;
    }
  }
}
