package com.syrerio.netview.maptree.client;

import com.syrerio.netview.maptree.client.propertytable.PropertyTable;
import com.syrerio.netview.maptree.client.symboltree.SymbolTree;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.OVwSelectList;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Shows the symbols' popup menu over the views of a Submap Explorer, for the symbol under the mouse;
 * that symbol's object is then in the selection the menu's actions work on.
 */
public class PopupMenuHelper
{
    private final JPopupMenu popupMenu;
    private final MapTreeClient mapTreeClient;
    private final SymbolTree symbolTree;
    private final PropertyTable propertyTable;
    private final OVwSelectList selectList;

    public PopupMenuHelper(JPopupMenu popupMenu, MapTreeClient mapTreeClient, SymbolTree symbolTree,
                           PropertyTable propertyTable, OVwSelectList selectList)
    {
        this.popupMenu = popupMenu;
        this.mapTreeClient = mapTreeClient;
        this.symbolTree = symbolTree;
        this.propertyTable = propertyTable;
        this.selectList = selectList;
    }

    public MouseAdapter getPopupMenuMouseAdapter(final IPopupMenuHelper view)
    {
        return new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                maybeShowPopup(e);
            }

            public void mouseReleased(MouseEvent e)
            {
                maybeShowPopup(e);
            }

            private void maybeShowPopup(MouseEvent e)
            {
                if (e.isPopupTrigger())
                {
                    MapSymbol mapSymbol = view.getClickedMapSymbol(e);
                    if (null != mapSymbol && !selectList.contains(OVwObjectId.createInstance(mapSymbol.getObjectId())))
                    {
                        selectList.clear();
                        selectList.add(OVwObjectId.createInstance(mapSymbol.getObjectId()));
                    }
                    MapSymbol.prepareForPopup(mapTreeClient, mapSymbol, symbolTree, propertyTable);
                    popupMenu.show(e.getComponent(), e.getX(), e.getY());
                }
            }
        };
    }
}
