package com.syrerio.netview.xml.sax;

import com.syrerio.netview.util.XMLReaderFactory;
import com.syrerio.netview.xml.XMLBuffer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that writes the events it receives back out as XML text.
 * Subclasses filter the content by overriding the handler methods.
 */
public class SAXWriter extends DefaultHandler
{
    private PrintWriter out;

    public SAXWriter() {
    }

    public SAXWriter(OutputStream output) {
        setWriter(new OutputStreamWriter(output));
    }

    public SAXWriter(OutputStream output, String encoding) throws UnsupportedEncodingException {
        setWriter(new OutputStreamWriter(output, encoding));
    }

    public SAXWriter(Writer writer) {
        setWriter(writer);
    }

    public PrintWriter getWriter() {
        return out;
    }

    public void setWriter(Writer writer) {
        out = (null == writer || writer instanceof PrintWriter) ? (PrintWriter) writer : new PrintWriter(writer);
    }

    /** Parses the XML read from reader, writing it to this writer. Namespace declarations are kept. */
    public void parse(Reader reader) throws IOException, SAXException {
        XMLReader xmlReader = XMLReaderFactory.createXMLReader();
        xmlReader.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
        xmlReader.setContentHandler(this);
        xmlReader.setErrorHandler(this);
        xmlReader.parse(new InputSource(reader));
        out.flush();
    }

    /** Returns s with the characters XML reserves replaced by entity references. */
    protected String normalize(String s) {
        return XMLBuffer.escape(s);
    }

    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        out.print('<');
        out.print(qName);
        for (int i = 0; null != atts && i < atts.getLength(); i++) {
            out.print(' ');
            out.print(atts.getQName(i));
            out.print("=\"");
            out.print(normalize(atts.getValue(i)));
            out.print('"');
        }
        out.print('>');
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        out.print("</");
        out.print(qName);
        out.print('>');
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        out.print(normalize(new String(ch, start, length)));
    }

    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        out.write(ch, start, length);
    }

    public void processingInstruction(String target, String data) throws SAXException {
        out.print("<?" + target + (null == data || data.length() == 0 ? "" : " " + data) + "?>");
    }

    public void endDocument() throws SAXException {
        out.flush();
    }
}
