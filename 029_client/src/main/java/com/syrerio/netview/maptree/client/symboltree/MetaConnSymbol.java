/*
 * Shows a map connection as a line-type node in the symbol tree. The wrapped connection supplies
 * the label, status and child submap id when the node is built. Its status is read again on each
 * paint.
 */
package com.syrerio.netview.maptree.client.symboltree;

import com.syrerio.netview.maptree.client.MapConnectionSymbol;
import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.netview.maptree.client.MapTreeSymbol;

import java.awt.Component;
import java.awt.Graphics;

class MetaConnSymbol extends MapTreeSymbol {
    private MapConnectionSymbol mapConnectionSymbol;

    MetaConnSymbol(MapTreeClient mapTreeClient, MapConnectionSymbol symbol) {

        super(mapTreeClient,
              symbol.getLabel(), // name
              "Line", // type
              "Single",
              symbol.getStatus(),
              0,
              0,
              symbol.getChildSubmapId());
        mapConnectionSymbol = symbol;
    }
    public MapConnectionSymbol getMapConnectionSymbol() {
        return mapConnectionSymbol;
    }
    public void paintIcon(Component component, Graphics graphics, int x, int y) {
        // The status copied in the constructor can go stale, so it is refreshed from the
        // connection before drawing to keep the icon in step with it.
        setStatus(mapConnectionSymbol.getStatus());
        super.paintIcon(component,graphics,x,y);
    }
}
