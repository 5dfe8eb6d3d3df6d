/*
 * Base for threads that read lines from a BufferedReader until end of stream and pass each line to
 * handleLine in a subclass, which has the Writer and HTML flag to write the line. An IOException
 * ends the loop and is logged.
 */
package com.syrerio.netview.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;

import org.apache.log4j.Category;

abstract class OutputThread extends Thread
{
    static final Category LOG = Category.getInstance(OutputThread.class.getName());
    
    protected BufferedReader input;
    protected Writer writer;
    protected boolean isHTML;
    
    OutputThread(BufferedReader reader, Writer w, boolean html) {
        input = reader;
        writer = w;
        isHTML = html;
    }
    
    protected abstract void handleLine(String line) throws IOException;
    
    public void run() {
	    try {
			String line;
		    
		    while (null != (line = input.readLine()) ) {
		        handleLine(line);
	        }
	    } catch (IOException e) {
	        LOG.error("run", e);
		}
    }
}
