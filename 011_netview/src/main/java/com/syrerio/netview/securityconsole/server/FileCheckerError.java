/*
 * Holds one checker error message, built either verbatim from a string or from a
 * java.text.MessageFormat pattern with one to four arguments or an argument array.
 */
package com.syrerio.netview.securityconsole.server;

import java.text.MessageFormat;

public class FileCheckerError {
  private String message = null;

  /**
   * The string is stored as is, with no formatting, so braces and quotes are kept.
   */
  public FileCheckerError(String message) {
    setMessage(message);
  }

  public FileCheckerError(String pattern, Object arg) {
    this(pattern, new Object[] { arg });
  }

  public FileCheckerError(String pattern, Object arg1, Object arg2) {
    this(pattern, new Object[] { arg1, arg2 });
  }

  public FileCheckerError(String pattern, Object arg1, Object arg2, Object arg3) {
    this(pattern, new Object[] { arg1, arg2, arg3 });
  }

  public FileCheckerError(String pattern, Object arg1, Object arg2, Object arg3, Object arg4) {
    this(pattern, new Object[] { arg1, arg2, arg3, arg4 });
  }

  public FileCheckerError(String pattern, Object[] args) {
    setMessage(MessageFormat.format(pattern, args));
  }

  public String getMessage() {
    return message;
  }

  protected void setMessage(String message) {
    this.message = message;
  }
}
