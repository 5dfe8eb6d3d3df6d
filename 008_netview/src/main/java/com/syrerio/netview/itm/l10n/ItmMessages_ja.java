/*
 * Supplies Japanese text for five error messages as a ListResourceBundle. The public key constants
 * name each entry, contents_ pairs each key with its text, and getContents hands that table to
 * ListResourceBundle, which reads it on the first lookup. Each text begins with the same message
 * ID prefix as the matching entry in the Korean and Chinese bundles. Each text holds
 * java.text.MessageFormat-style placeholders, {0} alone or {0} and {1}. The sibling locale classes
 * repeat the key constants with identical values, so a key taken from any of them finds the same
 * entry here.
 */
package com.syrerio.netview.itm.l10n;

import java.util.ListResourceBundle;

/**
 * Japanese messages. ResourceBundle.getBundle picks this class for base name
 * com.syrerio.netview.itm.l10n.ItmMessages and a Japanese locale. Keys not listed here are looked
 * up in the parent bundle for that base name.
 */
public class ItmMessages_ja extends ListResourceBundle {

	/**
	 * Not one of the key/value pairs in contents_, so it cannot be fetched through the bundle.
	 */
	private static final String COPYRIGHT =
		"\u00e3\u0192\u00a9\u00e3\u201a\u00a4\u00e3\u201a\u00bb\u00e3\u0192\u00b3\u00e3\u201a\u00b9\u00e8\u00b3\u2021\u00e6\u2013\u2122 - IBM \u00e3\ufffd\u00ae\u00e6\u2030\u20ac\u00e6\u0153\u2030\u00e6\u00a8\u00a9 (5698-FRA) (C) Copyright IBM Corp. (2000). All Rights Reserved";

	/**
	 * The fully qualified name of this class, written out by hand. Nothing derives it, so it must
	 * be edited if the class is moved or renamed.
	 */
	public static final String CLASS_NAME = "com.syrerio.netview.itm.l10n.ItmMessages_ja";
	
	/**
	 * Each key's value is its own name. Lookup is by exact string, so a value changed here but not
	 * in the parent and sibling bundles makes Japanese lookups miss and fall back to the parent's
	 * text. The text for this key takes two arguments, {0} and {1}.
	 */
	public static final String SERVMON_ENTRY_CONTAINS_UNKNOWN_PRODUCT_NAME = "SERVMON_ENTRY_CONTAINS_UNKNOWN_PRODUCT_NAME";
	/**
	 * The text for this key takes one argument, {0}, as do the next two keys.
	 */
	public static final String BAD_USERNAME_OR_PASSWORD_FOR_SERVER = "BAD_USERNAME_OR_PASSWORD_FOR_SERVER";
	public static final String COULD_NOT_CONTACT_ITM_SERVER = "COULD_NOT_CONTACT_ITM_SERVER";
	public static final String UNSPECIFIED_ERROR_WHEN_ATTEMPTING_CONTACT_WITH_ITM_SERVER = 
			"UNSPECIFIED_ERROR_WHEN_ATTEMPTING_CONTACT_WITH_ITM_SERVER";
	/**
	 * The text for this key takes two arguments, {0} and {1}, like the first key.
	 */
	public static final String BAD_PRODUCT_ATTRIBUTE_REGEXP_PATTERN = "BAD_PRODUCT_ATTRIBUTE_REGEXP_PATTERN";
	
	/**
	 * The array of Message Resources.
	 */
	static private final Object[][] contents_ = { 
		{ 
			SERVMON_ENTRY_CONTAINS_UNKNOWN_PRODUCT_NAME,
			"ANM000001E \"{0}\" \u00e3\u201a\u2019\u00e5\ufffd\u00ab\u00e3\u201a\u20ac servmon.conf \u00e3\u201a\u00a8\u00e3\u0192\u00b3\u00e3\u0192\u02c6\u00e3\u0192\u00aa\u00e3\u0192\u00bc\u00e3\ufffd\u0152\u00e8\u00aa\u00a4\u00e3\ufffd\u00a3\u00e3\ufffd\u00a6\u00e3\ufffd\u201e\u00e3\ufffd\u00be\u00e3\ufffd\u2122\u00e3\u20ac\u201aITM \u00e8\u00a3\u00bd\u00e5\u201c\ufffd\u00e5\ufffd\ufffd\u00e5\u00b1\u017e\u00e6\u20ac\u00a7\u00e3\u20ac\u0152{1}\u00e3\u20ac\ufffd\u00e3\ufffd\u0152\u00e6\u0152\u2021\u00e5\u00ae\u0161\u00e3\ufffd\u2022\u00e3\u201a\u0152\u00e3\ufffd\u00a6\u00e3\ufffd\u201e\u00e3\ufffd\u00be\u00e3\ufffd\u2122\u00e3\ufffd\u0152\u00e3\u20ac\ufffd\u00e3\ufffd\u201c\u00e3\ufffd\u00ae\u00e5\u00b1\u017e\u00e6\u20ac\u00a7\u00e3\ufffd\u00af itm_attributes.conf \u00e3\u0192\u2022\u00e3\u201a\u00a1\u00e3\u201a\u00a4\u00e3\u0192\u00ab\u00e3\ufffd\u00ab\u00e3\ufffd\u201a\u00e3\u201a\u0160\u00e3\ufffd\u00be\u00e3\ufffd\u203a\u00e3\u201a\u201c\u00e3\u20ac\u201a" }, 
		{ 
			BAD_USERNAME_OR_PASSWORD_FOR_SERVER,
			"ANM000002E IBM Tivoli Monitoring Server \u00e3\u20ac\u0152{0}\u00e3\u20ac\ufffd\u00e3\ufffd\u00ae\u00e3\u0192\u00a6\u00e3\u0192\u00bc\u00e3\u201a\u00b6\u00e3\u0192\u00bc\u00e5\ufffd\ufffd\u00e3\ufffd\u00be\u00e3\ufffd\u0178\u00e3\ufffd\u00af\u00e3\u0192\u2018\u00e3\u201a\u00b9\u00e3\u0192\u00af\u00e3\u0192\u00bc\u00e3\u0192\u2030\u00e3\ufffd\u00ae\u00e5\u20ac\u00a4\u00e3\ufffd\u0152\u00e8\u00aa\u00a4\u00e3\ufffd\u00a3\u00e3\ufffd\u00a6\u00e3\ufffd\u201e\u00e3\ufffd\u00be\u00e3\ufffd\u2122\u00e3\u20ac\u201a" }, 
		{ 
			COULD_NOT_CONTACT_ITM_SERVER,
			"ANM000003E \u00e3\u0192\u203a\u00e3\u201a\u00b9\u00e3\u0192\u02c6\u00e3\u20ac\u0152{0}\u00e3\u20ac\ufffd\u00e3\ufffd\u00ae IBM Tivoli Monitoring Server \u00e3\ufffd\u00ab\u00e3\u201a\u00a2\u00e3\u201a\u00af\u00e3\u201a\u00bb\u00e3\u201a\u00b9\u00e3\ufffd\u00a7\u00e3\ufffd\ufffd\u00e3\ufffd\u00be\u00e3\ufffd\u203a\u00e3\u201a\u201c\u00e3\u20ac\u201a" }, 
		{ 
			UNSPECIFIED_ERROR_WHEN_ATTEMPTING_CONTACT_WITH_ITM_SERVER, 
			"ANM000004E IBM Tivoli Monitoring Server \u00e3\u20ac\u0152{0}\u00e3\u20ac\ufffd\u00e3\ufffd\u00ab\u00e6\u017d\u00a5\u00e7\u00b6\u0161\u00e3\ufffd\u2122\u00e3\u201a\u2039\u00e3\ufffd\u00a8\u00e3\ufffd\ufffd\u00e3\ufffd\u00ab\u00e4\u00b8\ufffd\u00e6\u02dc\u017d\u00e3\ufffd\u00aa\u00e3\u201a\u00a8\u00e3\u0192\u00a9\u00e3\u0192\u00bc\u00e3\ufffd\u0152\u00e7\u2122\u00ba\u00e7\u201d\u0178\u00e3\ufffd\u2014\u00e3\ufffd\u00be\u00e3\ufffd\u2014\u00e3\ufffd\u0178\u00e3\u20ac\u201a" }, 
		{ 
			BAD_PRODUCT_ATTRIBUTE_REGEXP_PATTERN,
			"ANM000005E \u00e3\u20ac\u0152{0}\u00e3\u20ac\ufffd\u00e8\u00a3\u00bd\u00e5\u201c\ufffd\u00e5\ufffd\ufffd\u00e3\u201a\u00a8\u00e3\u0192\u00b3\u00e3\u0192\u02c6\u00e3\u0192\u00aa\u00e3\u0192\u00bc\u00e3\ufffd\u00ab\u00e8\u00aa\u00a4\u00e3\ufffd\u00a3\u00e3\ufffd\u0178\u00e5\u00bd\u00a2\u00e5\u00bc\ufffd\u00e3\ufffd\u00ae\u00e6\u00ad\u00a3\u00e8\u00a6\ufffd\u00e8\u00a1\u00a8\u00e7\ufffd\u00be\u00e3\u0192\u2018\u00e3\u201a\u00bf\u00e3\u0192\u00bc\u00e3\u0192\u00b3\u00e3\ufffd\u0152\u00e5\ufffd\u00ab\u00e3\ufffd\u00be\u00e3\u201a\u0152\u00e3\ufffd\u00a6\u00e3\ufffd\u201e\u00e3\ufffd\u00be\u00e3\ufffd\u2122: \u00e3\u20ac\u0152{1}\u00e3\u20ac\ufffd\u00e3\u20ac\u201a" } 
	};

/**
 * This method returns the message resources.
 * @return the array of message resources.
 */
	
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy. ListResourceBundle calls this when a
		// key is first needed and builds its lookup table from the rows, so each row must stay a
		// two-element pair of String key and text.
		return contents_;
	}
}
