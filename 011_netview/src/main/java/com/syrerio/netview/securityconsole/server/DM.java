/*
 * Holds persistent objects in a table keyed by getKey and keeps a second table as the snapshot
 * last in step with storage. Subclasses fill the live table through add and call
 * cloneSavedCollection after loading or saving. isCollectionChanged compares the two tables plus
 * each object's changed flag to tell whether unsaved edits exist.
 */
package com.syrerio.netview.securityconsole.server;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * Base class for all data managers.
 *
 */
public abstract class DM {

    static final Category LOG = Category.getInstance((DM.dmClass == null ? (DM.dmClass = classForName("com.syrerio.netview.securityconsole.server.DM")) : DM.dmClass).getName());
    private String baseName = null;
    /**
     * Live objects by key; at most one object per key.
     */
    private Hashtable pdObjects = new Hashtable();
    private Hashtable savedPdObjects = new Hashtable();

    public DM() {
        super();
    }

    public DM(String s) {
        super();
        setBaseName(s);
    }

    public String getBaseName() {
        return baseName;
    }

    private void setBaseName(String s) {
        this.baseName = s;
    }

    /**
     * Refuses a second object with an existing key and returns false, keeping the first.
     */
    public boolean add(PersistentPD o) {
        if (pdObjects.containsKey(o.getKey())) {
            return false;
        }
        pdObjects.put(o.getKey(), o);
        return true;
    }

    public boolean remove(PersistentPD o) {
        if (pdObjects.containsKey(o.getKey())) {
            pdObjects.remove(o.getKey());
            return true;
        }
        return false;
    }

    /**
     * Replaces only an existing entry; an unknown key is not added.
     */
    public boolean update(PersistentPD o) {
        if (pdObjects.containsKey(o.getKey())) {
            pdObjects.put(o.getKey(), o);
            return true;
        }
        return false;
    }

    public void clear() {
        pdObjects.clear();
    }

    public Collection collection() {
        // A fresh Vector, so callers may iterate while the table changes.
        return new Vector(pdObjects.values());
    }

    /**
     * Clones pdObjects to savedPdObjects. The usual convention will be to call
     * cloneSavedCollection whenever a collection is in sync with its
     * equivalent in the file system.
     */
    public void cloneSavedCollection() {
        synchronized (pdObjects) {
            // Hashtable.clone is shallow: both tables share the same objects, so edits to an
            // object are detected through isChanged, not by comparing tables.
            savedPdObjects = (Hashtable)pdObjects.clone();
        }
    }

    /**
     * True when the sizes differ, when a live key is missing from the snapshot (one removal plus
     * one addition keeps the size equal), or when any live object reports changed; removals alone
     * show up as a size difference.
     */
    public boolean isCollectionChanged() {
        if (savedPdObjects.size() != pdObjects.size()) {
            LOG.debug("Saved objects collection and current objects collection have different sizes, triggered isCollectionChanged -> true");
            return true;
        }

        for (Iterator i = pdObjects.entrySet().iterator(); i.hasNext();) {
            Map.Entry me = (Map.Entry) i.next();
            PersistentPD po = (PersistentPD) me.getValue();
            String key = po.getKey();
            PersistentPD apo = (PersistentPD) savedPdObjects.get(key);
            if (null == apo) {
                LOG.debug("Object "+ key +" not in saved collection, triggered isCollectionChanged -> true");
                return true;
            }
        }

        for (Iterator i = pdObjects.entrySet().iterator(); i.hasNext();) {
            Map.Entry me = (Map.Entry) i.next();
            PersistentPD po = (PersistentPD) me.getValue();
            if (po.isChanged()) {
                LOG.debug("Object "+ po.getKey() +" changed, triggered isCollectionChanged -> true");
                return true;
            }
        }

        return false;
    }

    public PersistentPD lookup(String key) {
        return (PersistentPD) pdObjects.get(key);
    }

    public Collection find(Object criteria) {
        return new Vector(0);
    }

    //
    // Abstract methods that must be implemented by subclasses.
    //
    public abstract void delete(PersistentPD p);
    public abstract PersistentPD load(String s) throws NullPointerException;
    public abstract Collection loadAll() throws Exception;
    public abstract void refresh(PersistentPD p);
    public abstract void save(PersistentPD p);

    /**
     * Default save path calls save once per object over a copy of the collection; ActionDM
     * overrides it.
     */
    public void saveAll() throws Exception {
        Collection c = collection();
        for  (Iterator i = c.iterator(); i.hasNext();) {
            PersistentPD pd = (PersistentPD) i.next();
            save(pd);
        }
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static Class dmClass;
}
