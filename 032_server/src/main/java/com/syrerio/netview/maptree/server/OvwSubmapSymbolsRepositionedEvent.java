package com.syrerio.netview.maptree.server;

import java.util.Vector;

/**
 * The positions of all node symbols of a submap, as "id,x,y,placement" separated by spaces.
 */
class OvwSubmapSymbolsRepositionedEvent extends OvwEvent
{
    OvwSubmapSymbolsRepositionedEvent(MapTreeServer mapTreeServer, int parentObjectId, Submap submap)
    {
        super(SUBMAP_SYMBOLS_REPOSITIONED_EVENT);
        add("parentObjectId", new Integer(parentObjectId));
        add("submapId", new Integer(submap.getId()));
        add("layoutAppearanceCount", new Integer(submap.getLayoutAppearanceCount()));
        StringBuffer positions = new StringBuffer();
        Vector symbols = submap.getMapNodeSymbols();
        for (int i = 0; i < symbols.size(); i++)
        {
            MapNodeSymbol s = (MapNodeSymbol) symbols.elementAt(i);
            positions.append(i > 0 ? " " : "").append(s.getId()).append(',').append(s.getSubmapXPosition())
                .append(',').append(s.getSubmapYPosition()).append(',').append(s.getPlacementType());
        }
        add("positions", positions);
    }
}
