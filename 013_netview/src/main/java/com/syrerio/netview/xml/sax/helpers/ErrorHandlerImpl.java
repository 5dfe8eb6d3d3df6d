package com.syrerio.netview.xml.sax.helpers;

import org.apache.log4j.Category;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Logs parser warnings and errors, and stops the parse on fatal errors.
 */
public class ErrorHandlerImpl implements ErrorHandler
{
    static final Category LOG = Category.getInstance(ErrorHandlerImpl.class.getName());

    public void warning(SAXParseException e) {
        LOG.warn(message(e));
    }

    public void error(SAXParseException e) {
        LOG.error(message(e));
    }

    public void fatalError(SAXParseException e) throws SAXException {
        LOG.error(message(e));
        throw e;
    }

    private static String message(SAXParseException e) {
        return e.getSystemId() + ":" + e.getLineNumber() + ":" + e.getColumnNumber() + ": " + e.getMessage();
    }
}
