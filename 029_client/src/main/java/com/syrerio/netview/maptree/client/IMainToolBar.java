package com.syrerio.netview.maptree.client;

/**
 * The Submap Explorer's tool bar, which shows the state of the view.
 */
public interface IMainToolBar
{
    void setEnabled(boolean enabled);

    void setIconSize(boolean big);

    void setMagnifier(boolean selected);

    void setFind(boolean findSelected);
}
