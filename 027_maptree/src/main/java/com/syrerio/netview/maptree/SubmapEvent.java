package com.syrerio.netview.maptree;

import java.util.Properties;

/**
 * An event of a submap: the object it belongs to and its id.
 */
public class SubmapEvent extends SubmapExplorerEvent
{
    SubmapEvent(Properties values)
    {
        super(values);
    }

    public int getParentObjectId()
    {
        return getInt("parentObjectId");
    }

    public int getSubmapId()
    {
        return getInt("submapId");
    }
}
