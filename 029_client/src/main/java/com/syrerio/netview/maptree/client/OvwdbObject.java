package com.syrerio.netview.maptree.client;

import java.util.Enumeration;
import java.util.Vector;

/**
 * An object of the map as the client knows it: its id, the submap it opens (0 for none) and the
 * symbols that stand for it.
 */
public class OvwdbObject
{
    private final int id;
    private int submapId;
    private final Vector mapTreeSymbols = new Vector();

    public OvwdbObject(int id, int submapId)
    {
        this.id = id;
        this.submapId = submapId;
    }

    public int getId()
    {
        return id;
    }

    public int getSubmapId()
    {
        return submapId;
    }

    public void addMapTreeSymbolReference(MapTreeSymbol mapTreeSymbol)
    {
        mapTreeSymbols.addElement(mapTreeSymbol);
    }

    public Enumeration getMapTreeSymbolReferences()
    {
        return mapTreeSymbols.elements();
    }

    public void submapHasBeenCreated(int submapId)
    {
        this.submapId = submapId;
    }

    public void submapHasBeenDeleted()
    {
        this.submapId = 0;
    }
}
