package com.syrerio.netview.maptree.client;

/**
 * The tool bar of the status filter of the open submap.
 */
public interface IStatusFilterToolBar
{
    void submapHasChanged(SubmapInfo submapInfo);
}
