package com.syrerio.netview.servlet.http;

/**
 * Edits a request before a servlet processes it.
 */
public interface IRequestEditor {

  /**
   * @return HttpServletResponse.SC_OK to go on with the request, else the HTTP error to answer.
   */
  public int edit(HttpServletRequestWrapper _request);
}
