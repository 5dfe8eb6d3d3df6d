package com.syrerio.netview.util;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Creates the SAX2 parser the product reads its XML with.
 */
public class XMLReaderFactory
{
    public static XMLReader createXMLReader() throws SAXException {
        return org.xml.sax.helpers.XMLReaderFactory.createXMLReader();
    }
}
