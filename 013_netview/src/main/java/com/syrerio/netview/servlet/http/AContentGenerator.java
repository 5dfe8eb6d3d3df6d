package com.syrerio.netview.servlet.http;

import java.io.IOException;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * Base of the content generators: generate runs process in a thread of its own, writing into a pipe
 * whose other end is the reader returned.
 */
public abstract class AContentGenerator
implements IContentGenerator {
  static final Category LOG =
      Category.getInstance(AContentGenerator.class.getName());
  private HttpServletRequestWrapper request = null;
  private Vector observers = new Vector(1);

  public HttpServletRequestWrapper getRequest() {
    return this.request;
  }

  public void setRequest(HttpServletRequestWrapper _request) {
    this.request = _request;
  }

  public void addObserver(IContentHandlerObserver _observer) {
    this.observers.add(_observer);
  }

  protected abstract void process(Writer out)
  throws IOException;

  public Reader generate()
  throws IOException {
    final PipedWriter out = new PipedWriter();
    Reader result = new PipedReader(out);
    new Thread(getClass().getName()) {
      public void run() {
        for (Iterator i = observers.iterator(); i.hasNext(); ) {
          ((IContentHandlerObserver)i.next()).before();
        }
        try {
          process(out);
        } catch (Exception e) {
          LOG.error("process failed", e);
          for (Iterator i = observers.iterator(); i.hasNext(); ) {
            ((IContentHandlerObserver)i.next()).error(e);
          }
        } finally {
          try {
            out.close();
          } catch (IOException ioe) {
            LOG.error(ioe);
          }
          for (Iterator i = observers.iterator(); i.hasNext(); ) {
            ((IContentHandlerObserver)i.next()).after();
          }
        }
      }
    }.start();
    return result;
  }
}
