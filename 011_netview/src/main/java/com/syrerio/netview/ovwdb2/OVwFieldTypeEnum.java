package com.syrerio.netview.ovwdb2;

/**
 * The value types of object database fields.
 */
public enum OVwFieldTypeEnum
{
	INT_FIELD, BOOLEAN_FIELD, STRING_FIELD, ENUM_FIELD
}
