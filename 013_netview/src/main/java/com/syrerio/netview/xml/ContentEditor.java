package com.syrerio.netview.xml;

import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * A content editor that transforms XML with an XSL stylesheet, or copies it
 * unchanged (subject to its output properties) when it has none.
 */
public class ContentEditor implements ContentEditorIfc
{
    private Transformer transformer;
    private Vector observers = new Vector(3);

    /** Creates an editor that copies its input. */
    public ContentEditor() throws ContentEditorException
    {
        this(null);
    }

    /** Creates an editor that applies the given stylesheet. */
    public ContentEditor(File stylesheet) throws ContentEditorException
    {
        FileInputStream in = null;
        try {
            TransformerFactory factory = TransformerFactory.newInstance();
            // a stream with a file URL as system id: the library misreads a path holding a colon
            transformer = (null == stylesheet) ? factory.newTransformer()
                : factory.newTransformer(new StreamSource(in = new FileInputStream(stylesheet), stylesheet.toURI().toString()));
        } catch (TransformerException | IOException e) {
            throw new ContentEditorException("cannot compile stylesheet `" + stylesheet + "' -- " + e.getMessage(), e);
        } finally {
            if (null != in) try { in.close(); } catch (IOException e) { }
        }
        // the factory reports some failures to its error listener and returns null
        if (null == transformer) throw new ContentEditorException("cannot compile stylesheet `" + stylesheet + "'");
    }

    public void addObserver(ContentEditorObserver observer)
    {
        observers.addElement(observer);
    }

    public void setParameter(String name, Object value)
    {
        transformer.setParameter(name, value);
    }

    public void setOutputProperty(String name, String value)
    {
        transformer.setOutputProperty(name, value);
    }

    /** Transforms all the input and returns a reader of the result. */
    public Reader edit(Reader reader) throws IOException
    {
        for (int i = 0; i < observers.size(); i++) ((ContentEditorObserver) observers.elementAt(i)).before();
        CharArrayWriter out = new CharArrayWriter();
        try {
            transformer.transform(new StreamSource(reader), new StreamResult(out));
        } catch (TransformerException e) {
            throw (IOException) new IOException("transform failed -- " + e.getMessageAndLocation()).initCause(e);
        }
        for (int i = 0; i < observers.size(); i++) ((ContentEditorObserver) observers.elementAt(i)).after();
        return new CharArrayReader(out.toCharArray());
    }
}
