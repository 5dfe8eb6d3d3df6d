package com.syrerio.netview.servlet.http;

/**
 * A content editor whose handlers read its input properties one by one.
 */
public abstract class AContentHandler extends AContentEditor {

  public AContentHandler() {
  }

  public AContentHandler(HttpServletRequestWrapper _request) {
    super(_request);
  }

  /**
   * @return the value of the input property, or null when it is not set
   */
  public String getInputProperty(String _name) {
    return getInputProperties().getProperty(_name);
  }
}
