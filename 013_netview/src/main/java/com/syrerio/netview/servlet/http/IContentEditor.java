package com.syrerio.netview.servlet.http;

import java.io.IOException;
import java.io.Reader;

/**
 * Edits content read from a reader; the edited content is read from the returned reader.
 */
public interface IContentEditor {

  public Reader edit(Reader in) throws IOException;

  public void setRequest(HttpServletRequestWrapper request);

  public void setInputProperty(String name, String value);
}
