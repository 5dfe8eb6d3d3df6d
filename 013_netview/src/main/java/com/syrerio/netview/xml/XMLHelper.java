package com.syrerio.netview.xml;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses XML into DOM documents and writes them back as text. Parse and
 * write failures are reported as IOException.
 */
public class XMLHelper
{
    public Document parse(InputSource source) throws IOException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source);
        } catch (SAXException e) {
            throw (IOException) new IOException("XML parse error -- " + e.getMessage()).initCause(e);
        } catch (ParserConfigurationException e) {
            throw (IOException) new IOException(e.toString()).initCause(e);
        }
    }

    public Document parse(Reader reader) throws IOException {
        return parse(new InputSource(reader));
    }

    /** Parses the text read from reader, e.g. the output of a content editor. */
    public Document deserialize(Reader reader) throws IOException {
        return parse(reader);
    }

    public String serialize(Document document) throws IOException {
        StringWriter out = new StringWriter();
        write(document, out, false);
        return out.toString();
    }

    /** Writes the document indented. */
    public void print(Document document, Writer out) throws IOException {
        write(document, out, true);
    }

    private void write(Document document, Writer out, boolean indent) throws IOException {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            if (indent) t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.transform(new DOMSource(document), new StreamResult(out));
        } catch (TransformerException e) {
            throw (IOException) new IOException(e.toString()).initCause(e);
        }
    }

    /** Returns the text of the first element named name below element, or null if there is none. */
    public static String getElementData(Element element, String name) {
        NodeList list = element.getElementsByTagName(name);
        return (list.getLength() > 0) ? list.item(0).getTextContent() : null;
    }
}
