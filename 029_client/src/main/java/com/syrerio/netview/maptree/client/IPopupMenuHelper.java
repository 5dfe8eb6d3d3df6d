package com.syrerio.netview.maptree.client;

import java.awt.event.MouseEvent;

/**
 * A view the symbols' popup menu is shown over.
 */
public interface IPopupMenuHelper
{
    /**
     * @return the symbol under the mouse, or null
     */
    MapSymbol getClickedMapSymbol(MouseEvent e);
}
