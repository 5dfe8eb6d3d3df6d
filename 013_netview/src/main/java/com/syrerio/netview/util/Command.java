package com.syrerio.netview.util;

/**
 * A unit of work that is set up first and then run.
 */
public interface Command {

  public void execute();
}
