/*
 * Holds a set of int indices as Integer keys mapped to themselves, so duplicates collapse and no
 * order is kept.
 */
package com.syrerio.netview.maptree.client.topology;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** A Hashtable of unique unordered integer indices.
 */
@SuppressWarnings("serial")
class IndexHashtable extends Hashtable {

    //
    // public methods
    //
    public void add(int index) {
        Integer intObj = new Integer(index);
        if (get(intObj) == null) {
            put(intObj, intObj);
        }
    }

    public void remove(int index) {
        Integer intObj = new Integer(index);
        if (get(intObj) != null) {
            // intObj is an Integer, so this resolves to Hashtable.remove(Object), not back to
            // remove(int).
            remove(intObj);
        }
    }

    public Vector getIndexVector() {
        Vector result = new Vector();
        // Values equal keys, so enumerating values yields the indices in hash-table order.
        Enumeration keys = elements();
        while (keys.hasMoreElements()) {
            result.addElement(keys.nextElement());
        }
        return result;
    }

} /* IndexHashtable */
