package com.syrerio.netview.xml.jdom.xhtml;

import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;

/**
 * An XHTML 1.0 Strict document with an empty html root element.
 */
public class StrictDocument extends Document
{
    public StrictDocument() {
        super(new Element("html"), new DocType("html", "-//W3C//DTD XHTML 1.0 Strict//EN",
                "http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd"));
    }
}
