package com.syrerio.netview.maptree;

import java.util.Properties;

public class SubmapDeletedEvent extends SubmapEvent
{
    SubmapDeletedEvent(Properties values)
    {
        super(values);
    }
}
