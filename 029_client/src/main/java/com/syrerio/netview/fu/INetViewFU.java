package com.syrerio.netview.fu;

import javax.swing.JPopupMenu;

/**
 * The NetView front end that hosts the Submap Explorer in its own GUI (NetViewBase.isFUGUI()).
 */
public interface INetViewFU
{
    /**
     * The popup menu of the symbols.
     */
    JPopupMenu getContextMenu();
}
