package com.syrerio.netview.ovwdb2;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * The fields of the object database by field id, as the ovwdb session registers them
 * (OVwdbInterface's add*FieldInfo); getID finds a field's id by its name.
 */
public class FieldInfoHashtable
{
	private static final Hashtable table = new Hashtable();

	public static void add(int fieldId, OVwFieldInfo info)
	{
		table.put(new Integer(fieldId), info);
	}

	/**
	 * @param name - field name, e.g. "isNode"
	 * @return the field id, or 0 (the null id) when no such field is registered
	 */
	public static int getID(String name)
	{
		for (Iterator i = table.values().iterator(); i.hasNext(); ) {
			OVwFieldInfo info = (OVwFieldInfo) i.next();
			if (info.name.equals(name)) return info.fieldId;
		}
		return 0;
	}
}
