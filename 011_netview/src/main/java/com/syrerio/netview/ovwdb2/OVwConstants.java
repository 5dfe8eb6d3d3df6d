package com.syrerio.netview.ovwdb2;

/**
 * Constants of the object database interface, for the classes that implement it.
 */
public interface OVwConstants
{
}
