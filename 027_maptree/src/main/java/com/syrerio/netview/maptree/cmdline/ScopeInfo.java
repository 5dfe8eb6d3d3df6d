package com.syrerio.netview.maptree.cmdline;

import com.syrerio.netview.ovwdb2.server.OVwdbConnectionIfc;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The scopes of a ScopeInfo.xml file (as the web server's realm reads it), by scope name: each a
 * Scope element with a ScopeName and any number of NetworkName and LocationName elements.
 */
class ScopeInfo extends HashMap
{
    static class ScopeEntry
    {
        private final List locationSelectionNames = new ArrayList();
        private final List networkSelectionNames = new ArrayList();

        public List getLocationSelectionNames()
        {
            return locationSelectionNames;
        }

        public List getNetworkSelectionNames()
        {
            return networkSelectionNames;
        }
    }

    /**
     * @param ovwdbConnection the object database the scopes' names are resolved in
     */
    ScopeInfo(OVwdbConnectionIfc ovwdbConnection)
    {
    }

    /**
     * Reads the scopes; prints why and returns false when the file can't be read.
     */
    public boolean loadScopes(String scopeInfoFilename)
    {
        try
        {
            SAXParserFactory.newInstance().newSAXParser().parse(new File(scopeInfoFilename), new DefaultHandler()
                {
                    private ScopeEntry scopeEntry;
                    private String scopeName;
                    private StringBuffer text = new StringBuffer();

                    public void startElement(String uri, String localName, String qName, Attributes attributes)
                    {
                        if ("Scope".equals(qName))
                        {
                            scopeEntry = new ScopeEntry();
                            scopeName = null;
                        }
                        text.setLength(0);
                    }

                    public void characters(char[] ch, int start, int length)
                    {
                        text.append(ch, start, length);
                    }

                    public void endElement(String uri, String localName, String qName)
                    {
                        String value = text.toString().trim();
                        if ("ScopeName".equals(qName))
                            scopeName = value;
                        else if ("NetworkName".equals(qName))
                            scopeEntry.networkSelectionNames.add(value);
                        else if ("LocationName".equals(qName))
                            scopeEntry.locationSelectionNames.add(value);
                        else if ("Scope".equals(qName))
                            put(scopeName, scopeEntry);
                    }
                });
            return true;
        }
        catch (Exception e)
        {
            System.out.println(scopeInfoFilename + ": " + e);
            return false;
        }
    }

    public boolean containsAtLeastOneLocation()
    {
        for (Iterator iter = values().iterator(); iter.hasNext(); )
        {
            if (!((ScopeEntry) iter.next()).getLocationSelectionNames().isEmpty())
            {
                return true;
            }
        }
        return false;
    }
}
