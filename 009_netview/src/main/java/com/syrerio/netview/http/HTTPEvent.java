package com.syrerio.netview.http;

import java.util.EventObject;

/**
 * A connection of an HTTPHelper: before it (id 1), after it with its status code (2) or failed (3).
 */
public class HTTPEvent extends EventObject {

  private int id;
  private long connId;
  private String path;
  private int statusCode = -1;
  private Exception exception = null;

  public HTTPEvent(Object source, int id, long connId, String path) {
    super(source);
    this.id = id;
    this.connId = connId;
    this.path = path;
  }

  public HTTPEvent(Object source, int id, long connId, String path, int statusCode) {
    this(source, id, connId, path);
    this.statusCode = statusCode;
  }

  public HTTPEvent(Object source, int id, long connId, String path, Exception exception) {
    this(source, id, connId, path);
    this.exception = exception;
  }
}
