package com.syrerio.netview.maptree.server;

import java.util.Properties;

/**
 * An object of the object database that symbols of the map stand for: its field values, once
 * loaded, and the child submap its symbols open.
 */
class OvwdbObject
{
    private final int id;
    private final int type;
    private Properties fieldValues;
    private int childSubmapId;

    /**
     * @param type 1 node, 2 interface, 3 network, 4 location, 0 other
     */
    OvwdbObject(int id, int type)
    {
        this.id = id;
        this.type = type;
    }

    public int getId()
    {
        return id;
    }

    public int getType()
    {
        return type;
    }

    /**
     * Returns null until the field values have been loaded.
     */
    public Properties getFieldValues()
    {
        return fieldValues;
    }

    public void setFieldValues(Properties fieldValues)
    {
        this.fieldValues = fieldValues;
    }

    /**
     * Returns 0 when the object has no child submap.
     */
    public int getChildSubmapId()
    {
        return childSubmapId;
    }

    public void submapHasBeenCreated(int submapId)
    {
        childSubmapId = submapId;
    }

    public void submapHasBeenDeleted()
    {
        childSubmapId = 0;
    }
}
