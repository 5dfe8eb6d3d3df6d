package com.syrerio.netview.server;

import com.syrerio.netview.servlet.http.ContentHandlerException;
import com.syrerio.netview.servlet.http.XSLTContentEditor;

/**
 * Turns a server command's output into XHTML; the command line is passed to the stylesheet as
 * its "command" parameter.
 */
class MyXSLTContentEditor extends XSLTContentEditor
{
    static final String COMMAND_INPUT_PROPERTY = "command";

    MyXSLTContentEditor(String stylesheet, String command) throws ContentHandlerException
    {
        super(stylesheet);
        addSupportedInputProperty(COMMAND_INPUT_PROPERTY);
        setInputProperty(COMMAND_INPUT_PROPERTY, command);
    }
}
