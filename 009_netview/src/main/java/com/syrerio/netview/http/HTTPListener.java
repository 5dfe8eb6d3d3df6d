package com.syrerio.netview.http;

import java.util.EventListener;

/**
 * Told of the connections HTTPHelper makes.
 */
public interface HTTPListener extends EventListener {

  public void beforeConnect(HTTPEvent e);

  public void afterConnect(HTTPEvent e);

  public void connectError(HTTPEvent e);
}
