package com.syrerio.netview.maptree;

import com.syrerio.netview.eventchannel.DistributedEvent;
import com.syrerio.netview.xml.XMLHelper;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

import org.apache.log4j.Category;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Turns map events into the distributed events of the Submap Explorer channel, and these back into
 * the Submap Explorer's events.
 */
public class EventConverter implements MapServerConstants
{
    static final Category LOG = Category.getInstance(EventConverter.class.getName());

    /**
     * @param eventType one of the MapServerConstants event types
     * @param xml the event as XML
     */
    public DistributedEvent toDistributedEvent(int eventType, String xml)
    {
        return new DistributedEvent(EVENT_CHANNEL, eventType, xml);
    }

    /**
     * Reads the values of the event's MapEvent element; the event's type picks its class. Events
     * the Submap Explorer has no class for come back as plain MapEvents.
     */
    public SubmapExplorerEvent toSubmapExplorerEvent(DistributedEvent distributedEvent)
    {
        Properties values = new Properties();
        try
        {
            Element event = new XMLHelper().parse(new StringReader(distributedEvent.getContent())).getDocumentElement();
            for (Node n = event.getFirstChild(); null != n; n = n.getNextSibling())
            {
                if (n instanceof Element)
                {
                    values.setProperty(n.getNodeName(), n.getTextContent());
                }
            }
        }
        catch (IOException e)
        {
            LOG.error("toSubmapExplorerEvent", e);
        }
        switch (distributedEvent.getType())
        {
            case SYMBOL_CREATED_EVENT:
                return values.containsKey("symbol1EndpointId") ? (SubmapExplorerEvent) new ConnectionCreatedEvent(values)
                                                               : new NodeCreatedEvent(values);
            case SYMBOL_DELETED_EVENT: return new SymbolDeletedEvent(values);
            case SYMBOL_STATUS_CHANGE_EVENT: return new SymbolStatusChangeEvent(values);
            case SYMBOL_MOVED_EVENT: return new SymbolMovedEvent(values);
            case SYMBOL_NORMALIZE_CHANGE_EVENT: return new SymbolNormalizeChangeEvent(values);
            case SUBMAP_CREATED_EVENT: return new SubmapCreatedEvent(values);
            case SUBMAP_DELETED_EVENT: return new SubmapDeletedEvent(values);
            case SUBMAP_AUTO_LAYOUT_CHANGE_EVENT: return new SubmapAutoLayoutChangeEvent(values);
            case MAP_CLOSE_EVENT: return new MapClosedEvent(values);
            default: return new MapEvent(values);
        }
    }
}
