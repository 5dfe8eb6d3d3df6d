package com.syrerio.netview.servlet.http;

import java.io.IOException;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * Base of the content editors: edit runs process in a thread of its own, writing into a pipe whose
 * other end is the reader returned. Input properties must be declared supported before they are set.
 */
public abstract class AContentEditor
implements IContentEditor {
  static final Category LOG =
      Category.getInstance(AContentEditor.class.getName());
  private HttpServletRequestWrapper request = null;
  private Properties inputProperties = new Properties();
  private Set supportedInputProperties = new HashSet();
  private Vector observers = new Vector(1);

  public AContentEditor() {
  }

  public AContentEditor(HttpServletRequestWrapper _request) {
    this.request = _request;
  }

  public HttpServletRequestWrapper getRequest() {
    return this.request;
  }

  public void setRequest(HttpServletRequestWrapper _request) {
    this.request = _request;
  }

  public void addSupportedInputProperty(String _name) {
    this.supportedInputProperties.add(_name);
  }

  protected void checkInputProperty(String _name, String _value)
  throws IllegalArgumentException {
    if (!this.supportedInputProperties.contains(_name)) {
      throw new IllegalArgumentException("unsupported input property `" + _name + "'");
    }
  }

  /**
   * sets an input property; a null value removes it.
   */
  public void setInputProperty(String _name, String _value) {
    checkInputProperty(_name, _value);
    if (null == _value) {
      this.inputProperties.remove(_name);
    } else {
      this.inputProperties.setProperty(_name, _value);
    }
  }

  public Properties getInputProperties() {
    return this.inputProperties;
  }

  public void addObserver(IContentHandlerObserver _observer) {
    this.observers.add(_observer);
  }

  protected abstract void process(Reader in, Writer out)
  throws ContentHandlerException;

  public Reader edit(final Reader in)
  throws IOException {
    final PipedWriter out = new PipedWriter();
    Reader result = new PipedReader(out);
    new Thread(getClass().getName()) {
      public void run() {
        for (Iterator i = observers.iterator(); i.hasNext(); ) {
          ((IContentHandlerObserver)i.next()).before();
        }
        try {
          process(in, out);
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
