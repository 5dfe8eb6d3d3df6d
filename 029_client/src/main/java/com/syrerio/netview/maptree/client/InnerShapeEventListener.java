package com.syrerio.netview.maptree.client;

/**
 * Told when inner shape pictures have been fetched.
 */
public interface InnerShapeEventListener
{
    void handleInnerShapeEvent();
}
