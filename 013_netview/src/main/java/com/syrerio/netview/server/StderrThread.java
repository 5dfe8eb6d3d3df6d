package com.syrerio.netview.server;

import com.syrerio.netview.xml.XMLBuffer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;

/**
 * Copies a command's standard error: each line as it is for HTML output, else as an error element.
 */
class StderrThread extends OutputThread
{
    static final String ERROR_TAG = "error";

    StderrThread(BufferedReader reader, Writer w, boolean html) {
        super(reader, w, html);
    }

    protected void handleLine(String line) throws IOException {
        XMLBuffer xml = new XMLBuffer();
        if (isHTML) {
            xml.append(line + "\n");
        } else {
            xml.appendTextElement(ERROR_TAG, line);
        }
        synchronized (writer) {
            writer.write(xml.toString());
        }
    }
}
