package com.syrerio.netview.maptree.server;

class OvwSubmapAutoLayoutChangeEvent extends OvwEvent
{
    OvwSubmapAutoLayoutChangeEvent(MapTreeServer mapTreeServer, int parentObjectId, int submapId,
                                   boolean isAutoLayoutEnabled, int layoutTransitionCount)
    {
        super(SUBMAP_AUTO_LAYOUT_CHANGE_EVENT);
        add("parentObjectId", new Integer(parentObjectId));
        add("submapId", new Integer(submapId));
        add("autoLayout", Boolean.valueOf(isAutoLayoutEnabled));
        add("layoutTransitionCount", new Integer(layoutTransitionCount));
    }
}
