package com.syrerio.netview.client;

import java.util.EventObject;

/**
 * Checks and takes the text entered in a FieldEntryDialog; the event's source is the dialog.
 */
public interface IFieldEntry {

    /** Returns false, with the reason appended to error, when the text cannot be taken. */
    boolean validateField(EventObject e, String text, StringBuffer error);

    void applyField(EventObject e, String text);
}
