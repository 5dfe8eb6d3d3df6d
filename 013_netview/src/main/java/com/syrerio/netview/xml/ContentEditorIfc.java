package com.syrerio.netview.xml;

import java.io.IOException;
import java.io.Reader;

/**
 * An editor that turns XML content into other content: edit() returns a
 * reader of the result and reports progress to its observers.
 */
public interface ContentEditorIfc
{
    void addObserver(ContentEditorObserver observer);

    void setParameter(String name, Object value);

    void setOutputProperty(String name, String value);

    Reader edit(Reader reader) throws IOException;
}
