package com.syrerio.netview.maptree;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the property-set cell data the map servlet sends (a PropertySetCellData element with a Row
 * per symbol: its SymbolId, ObjectId and a Cell per column) and hands on each row as soon as it has
 * been read.
 */
public class PropertySetData extends DefaultHandler
{
    private final IPropertySetData propertySetData;
    private final StringBuffer text = new StringBuffer();
    private int symbolId;
    private List cells;

    public PropertySetData(IPropertySetData propertySetData)
    {
        this.propertySetData = propertySetData;
    }

    public void doParse(InputStream in) throws IOException
    {
        try
        {
            SAXParserFactory.newInstance().newSAXParser().parse(in, this);
        }
        catch (SAXException e)
        {
            throw (IOException) new IOException(e.getMessage()).initCause(e);
        }
        catch (ParserConfigurationException e)
        {
            throw (IOException) new IOException(e.getMessage()).initCause(e);
        }
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        text.setLength(0);
        if ("Row".equals(qName))
        {
            cells = new ArrayList();
        }
    }

    public void characters(char[] ch, int start, int length)
    {
        text.append(ch, start, length);
    }

    public void endElement(String uri, String localName, String qName)
    {
        if ("SymbolId".equals(qName))
        {
            symbolId = Integer.parseInt(text.toString());
        }
        else if ("Cell".equals(qName))
        {
            cells.add(text.toString());
        }
        else if ("Row".equals(qName))
        {
            propertySetData.rowAdded(symbolId, cells);
        }
    }
}
