package com.syrerio.netview.ovwdb2;

/**
 * Describes one field of the object database: name, id, type, flags and, for an enumerated
 * field, the names of its values.
 */
public class OVwFieldInfo
{
	final String name;
	final int fieldId;
	final OVwFieldTypeEnum type;
	final int flags;
	final String[] enumValues;

	public OVwFieldInfo(String name, int fieldId, OVwFieldTypeEnum type, int flags, String[] enumValues)
	{
		this.name = name;
		this.fieldId = fieldId;
		this.type = type;
		this.flags = flags;
		this.enumValues = enumValues;
	}
}
