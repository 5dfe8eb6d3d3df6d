package com.syrerio.netview.maptree.client;

/**
 * A panel that shows a submap.
 */
public interface ISubmapPanel
{
}
