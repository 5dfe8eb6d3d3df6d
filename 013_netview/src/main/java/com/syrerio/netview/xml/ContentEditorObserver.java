package com.syrerio.netview.xml;

/**
 * Told by a {@link ContentEditorIfc} when an edit starts, ends or fails.
 */
public interface ContentEditorObserver
{
    void before();

    void after();

    void error(String message);

    void error(Throwable cause);

    void error(String message, Throwable cause);
}
