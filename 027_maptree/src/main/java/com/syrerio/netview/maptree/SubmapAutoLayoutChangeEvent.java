package com.syrerio.netview.maptree;

import java.util.Properties;

public class SubmapAutoLayoutChangeEvent extends SubmapEvent
{
    SubmapAutoLayoutChangeEvent(Properties values)
    {
        super(values);
    }

    public boolean isAutoLayoutEnabled()
    {
        return Boolean.valueOf(getString("autoLayout")).booleanValue();
    }

    public int getLayoutTransitionCount()
    {
        return getInt("layoutTransitionCount");
    }
}
