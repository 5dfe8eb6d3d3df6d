package com.syrerio.netview.maptree;

/**
 * Constants of the symbol shape service, for the classes that implement it.
 */
public interface MapSymbolConstants
{
}
