package com.syrerio.netview.maptree.client.topology;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * SymbolHashtable is a hash table for Symbols located inside a rubberband rectangle.
 */
class SymbolHashtable extends Hashtable
{
	/**
	 * If an element with the given key already exists the Hahstable then the symbol is not added.  
	 * @param key the key of the element to be added.
	 * @param symbol the value to be associated with the element to be added.
	 */
	public void add(int key, Symbol symbol)
	{
		// A key already present keeps its first symbol. Later adds with that key are ignored.
		Integer integerKey = new Integer(key);
		Object object = get(integerKey);
		if (object == null)
			put(integerKey, symbol);
	}
	
	/**
	 * If an element with the given key exists then it will be deleted from the Hashtable.  If the element doesn't
	 * exist then no deletion will take place.
	 * @param key the key of the element to be removed.
	 */
	public void remove(int key)
	{
		// Passing the boxed Integer selects Hashtable.remove(Object), not this int overload, so
		// the call does not recurse.
		Integer integerKey = new Integer(key);
		Object object = get(integerKey);
		if (object != null)
			remove(integerKey);
	}
	
	/**
	 * If an element with the given key exists then it is returned.  If the element doesn't exist the null is returned.
	 * @param key the key of the element tp be fetched.
	 * @return the value that is associated with the key, if that key happens to be in the Hahstable or null if it isn't.
	 */
	public Symbol get(int key)
	{
		return (Symbol)get(new Integer(key));
	}

	/**
	 * The order follows the Hashtable enumeration, not insertion order.
	 */
	public Vector getSymbolVector()
	{
		Vector v = new Vector();
		Enumeration enum_ = elements();
		while (enum_.hasMoreElements())
			v.addElement(enum_.nextElement()); 
		return v;
	}
} // end of class SymbolHashtable: Hashtable of MapTree Symbols.
