package com.syrerio.netview.ovstatus.server;

import com.syrerio.netview.ovstatus.OVStatusConstants;
import com.syrerio.netview.xml.XMLBuffer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;

/**
 * OVStatusWrapper runs ovstatus and converts its output to XML.
 *
 */
public class OVStatusWrapper implements OVStatusConstants 
{
	/**
	 * The validate_ property is an internal flag indicating if the DOCTYPE should be written
	 * so that the XML can be validated.
	 */
	private boolean validate_;

	/**
	 * OVStatusWrapper default constructor.
	 */
	public OVStatusWrapper() 
	{
		super();
		validate_ = false;
	}

	/**
	 * Appends an element holding the text after the first ':' of the value.
	 * @param caption - element name
	 * @param value - ovstatus output line
	 * @param xmlbuf - buffer to append to
	 */
	private void appendElement(String caption, String value, XMLBuffer xmlbuf) 
	{
		if ( null != value ) {
			int i = value.indexOf(':');
			// Needs a non-empty caption before ':'. A null value or a line without ':' adds no
			// element.
			if ( i > 0 ) {
				xmlbuf.appendElement( caption, value.substring(i+1).trim() );
			}
		}
	}

	/**
	 * @param param - ovstatus command line string
	 * @param writer - output writer to accept it
	 * @throws IOException
	 */
	public void execute(String param, Writer writer) throws IOException 
	{
		// The string is split on whitespace into program and arguments. Only standard output is
		// read below; standard error is read and dropped on its own thread, so that ovstatus never
		// blocks on a full error pipe.
		Process process = Runtime.getRuntime().exec(param);
		final InputStream stderr = process.getErrorStream();
		new Thread() {
			public void run() {
				try {
					while ( stderr.read() != -1 ) ;
					stderr.close();
				} catch (IOException e) {
				}
			}
		}.start();
		process.getOutputStream().close();
		BufferedReader reader = new BufferedReader( new InputStreamReader(process.getInputStream()) );
		XMLBuffer xmlbuf = new XMLBuffer();
		xmlbuf.appendXMLDecl();
		if ( isValidate() ) xmlbuf.append(DOCTYPE);
		xmlbuf.appendStartTag("ovstatus");
		try {
			// A line containing ':' starts an object manager block of six lines
			for ( String line = reader.readLine(); null != line; line = reader.readLine() ) {
				// i > 0 skips lines without ':' and lines that start with ':'.
				int i = line.indexOf(':');
				if ( i > 0 ) {
					xmlbuf.appendStartTag("object-manager");
						appendElement("name", line, xmlbuf);
						// The next five lines are consumed in this fixed order. At end of output
						// readLine returns null, appendElement then adds nothing, and the block is
						// still closed.
						appendElement("behavior", reader.readLine(), xmlbuf);
						appendElement("state", reader.readLine(), xmlbuf);
						appendElement("pid", reader.readLine(), xmlbuf);
						appendElement("last-message", reader.readLine(), xmlbuf);
						appendElement("exit-status", reader.readLine(), xmlbuf);
					xmlbuf.appendEndTag("object-manager");
				}
			} // next line
		} finally {
			reader.close();
		}
		xmlbuf.appendEndTag("ovstatus");
		// The document is built fully in memory and written only after ovstatus output has ended.
		writer.write( xmlbuf.toString() );
		writer.flush();
	}

	/**
	 * @return boolean
	 */
	boolean isValidate() 
	{
		return validate_;
	}

	/**
	 * @param flag
	 */
	public void setValidate(boolean flag) 
	{
		validate_ = flag;
	}
}
