package com.syrerio.netview.util;

import javax.swing.JPopupMenu;

/**
 * Menu separator with a WARF sort hint (0 to 100, default 50).
 */
public class WARFSeparator extends JPopupMenu.Separator
{
    private int sortHint = 50;

    public int getSortHint() {
        return sortHint;
    }

    public void setSortHint(int sortHint) {
        this.sortHint = sortHint;
    }
}
