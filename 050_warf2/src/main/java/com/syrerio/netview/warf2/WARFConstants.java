package com.syrerio.netview.warf2;

/**
 * Constants shared by the WARF classes, which implement this interface to use them.
 *
 */
public interface WARFConstants
{
}
