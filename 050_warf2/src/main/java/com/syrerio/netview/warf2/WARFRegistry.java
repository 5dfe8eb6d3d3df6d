package com.syrerio.netview.warf2;

import com.syrerio.netview.registry.DefaultRegistry;

/**
 * The registry of the console: the widgets built from WARF files ("<bundle>.<name>"), the action
 * handlers bound by name, and the console's "FrameFactory".
 */
public class WARFRegistry extends DefaultRegistry
{
    private static final WARFRegistry instance = new WARFRegistry();

    private WARFRegistry()
    {
    }

    public static WARFRegistry getInstance()
    {
        return instance;
    }
}
