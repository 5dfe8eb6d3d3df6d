package com.syrerio.netview.xml;

/**
 * A content editor could not be set up.
 */
public class ContentEditorException extends Exception
{
    public ContentEditorException(String message) {
        super(message);
    }

    public ContentEditorException(String message, Throwable cause) {
        super(message, cause);
    }
}
