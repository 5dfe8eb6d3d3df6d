package com.syrerio.netview.servlet.http;

/**
 * Told when a content editor or generator starts and ends its work, and of its errors.
 */
public interface IContentHandlerObserver {

  public void before();

  public void after();

  public void error(String message);

  public void error(Throwable e);

  public void error(String message, Throwable e);
}
