package com.syrerio.netview.servlet.http;

import java.io.IOException;
import java.io.Reader;

/**
 * Generates content, to be read from the returned reader.
 */
public interface IContentGenerator {

  public Reader generate() throws IOException;
}
