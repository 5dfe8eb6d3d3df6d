package com.syrerio.netview.ovstatus;

/**
 * The daemon status document: one object-manager element per ovstatus block. DOCTYPE carries its
 * DTD, for documents that are to be validated.
 */
public interface OVStatusConstants
{
	public static final String DOCTYPE =
		"<!DOCTYPE ovstatus [" +
		"<!ELEMENT ovstatus (object-manager*)>" +
		"<!ELEMENT object-manager (name?, behavior?, state?, pid?, last-message?, exit-status?)>" +
		"<!ELEMENT name (#PCDATA)>" +
		"<!ELEMENT behavior (#PCDATA)>" +
		"<!ELEMENT state (#PCDATA)>" +
		"<!ELEMENT pid (#PCDATA)>" +
		"<!ELEMENT last-message (#PCDATA)>" +
		"<!ELEMENT exit-status (#PCDATA)>" +
		"]>";
}
