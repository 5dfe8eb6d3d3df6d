package com.syrerio.netview.server;

import com.syrerio.netview.xml.XMLBuffer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;

/**
 * Copies a command's standard output: each line as it is for HTML output, else as a line element.
 */
class StdoutThread extends OutputThread
{
    StdoutThread(BufferedReader reader, Writer w, boolean html) {
        super(reader, w, html);
    }

    protected void handleLine(String line) throws IOException {
        XMLBuffer xml = new XMLBuffer();
        if (isHTML) {
            xml.append(line + "\n");
        } else {
            xml.appendTextElement(LaunchServerAppOutputGenerator.LINE_TAG, line);
        }
        // both output threads write to the same writer, one line at a time
        synchronized (writer) {
            writer.write(xml.toString());
        }
    }
}
