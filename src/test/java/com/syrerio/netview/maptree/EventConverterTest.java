package com.syrerio.netview.maptree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.eventchannel.DistributedEvent;

import org.junit.Test;

/**
 * The Submap Explorer reads each map event of its channel as the event of its kind, with the values
 * the map server sent; a symbol created is a node or a connection by its endpoints, and events it
 * has no class for stay plain map events.
 */
public class EventConverterTest implements MapServerConstants
{
    private static SubmapExplorerEvent convert(int type, String values)
    {
        return new EventConverter().toSubmapExplorerEvent(
            new DistributedEvent(EVENT_CHANNEL, type, "<MapEvent><MapName>default</MapName>" + values + "</MapEvent>"));
    }

    @Test
    public void readsEachEventAsItsKind()
    {
        SymbolStatusChangeEvent status = (SymbolStatusChangeEvent) convert(SYMBOL_STATUS_CHANGE_EVENT,
            "<submapId>3</submapId><symbolId>1006</symbolId><symbolStatus>5</symbolStatus>");
        assertEquals("default", status.getMapName());
        assertEquals(3, status.getSubmapId());
        assertEquals(1006, status.getSymbolId());
        assertEquals(5, status.getSymbolStatus());

        String created = "<submapId>2</submapId><symbolId>2001</symbolId><layoutTransitionCount>1</layoutTransitionCount>"
            + "<label>l</label><symbolStatus>2</symbolStatus><objectId>203</objectId><childSubmapId>0</childSubmapId>"
            + "<planeType>0</planeType><symbolType>Connection</symbolType><symbolSubtype>Generic</symbolSubtype>";
        ConnectionCreatedEvent connection = (ConnectionCreatedEvent) convert(SYMBOL_CREATED_EVENT,
            created + "<symbol1EndpointId>1004</symbol1EndpointId><symbol2EndpointId>1002</symbol2EndpointId>");
        assertEquals("Connection", connection.getSymbolClass());
        assertEquals("Generic", connection.getSymbolType());
        assertEquals(1002, connection.getSymbol2EndpointId());
        NodeCreatedEvent node = (NodeCreatedEvent) convert(SYMBOL_CREATED_EVENT,
            created + "<placementType>1</placementType><x>10</x><y>20</y><predecessorSymbolId>0</predecessorSymbolId>"
            + "<successorSymbolId>0</successorSymbolId>");
        assertEquals(20, node.getSubmapYPosition());
        assertTrue(node.getProperties().isEmpty());

        assertFalse(((SubmapAutoLayoutChangeEvent) convert(SUBMAP_AUTO_LAYOUT_CHANGE_EVENT,
            "<parentObjectId>401</parentObjectId><submapId>2</submapId><autoLayout>false</autoLayout>"
            + "<layoutTransitionCount>3</layoutTransitionCount>")).isAutoLayoutEnabled());
        assertTrue(convert(MAP_CLOSE_EVENT, "<mapName>default</mapName><rootSubmapId>1</rootSubmapId>") instanceof MapClosedEvent);
        SubmapExplorerEvent repositioned = convert(SUBMAP_SYMBOLS_REPOSITIONED_EVENT, "<submapId>2</submapId>");
        assertEquals(MapEvent.class, repositioned.getClass());
    }
}
