package com.syrerio.netview.maptree;

import java.util.Properties;

public class SubmapCreatedEvent extends SubmapEvent
{
    SubmapCreatedEvent(Properties values)
    {
        super(values);
    }
}
