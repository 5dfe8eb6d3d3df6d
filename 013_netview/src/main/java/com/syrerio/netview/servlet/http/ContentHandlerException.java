package com.syrerio.netview.servlet.http;

/**
 * Thrown when a content editor or generator cannot produce its content.
 */
public class ContentHandlerException extends Exception {

  public ContentHandlerException(String message) {
    super(message);
  }

  public ContentHandlerException(Throwable cause) {
    super(cause);
  }
}
