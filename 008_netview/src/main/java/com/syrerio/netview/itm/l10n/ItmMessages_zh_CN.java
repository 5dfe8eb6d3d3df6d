/*
 * Supplies Simplified Chinese text for the five error messages as a ListResourceBundle. The key
 * constants name the entries, contents_ pairs each key with its text, and getContents passes that
 * table to ListResourceBundle, which reads it on the first lookup. The keys, message ID prefixes
 * and placeholder counts are the same as in the Japanese and Korean classes.
 */
package com.syrerio.netview.itm.l10n;

import java.util.ListResourceBundle;

/**
 * The name carries both language and country, so a request for zh_CN produces this candidate name.
 * A plain zh or a zh_TW locale never produces the name ItmMessages_zh_CN.
 */
public class ItmMessages_zh_CN extends ListResourceBundle {

	/**
	 * Not among the pairs in contents_, so bundle lookups cannot return it.
	 */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM (5698-FRA) (C) Copyright IBM Corp. (2000). All Rights Reserved US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The fully qualified class name, written out by hand. It must be kept in step with the real
	 * name.
	 */
	public static final String CLASS_NAME = "com.syrerio.netview.itm.l10n.ItmMessages_zh_CN";

	/**
	 * Key values equal their names and must stay identical across all the locale bundles for
	 * fallback to work. This key's text takes {0} and {1}.
	 */
	public static final String SERVMON_ENTRY_CONTAINS_UNKNOWN_PRODUCT_NAME = "SERVMON_ENTRY_CONTAINS_UNKNOWN_PRODUCT_NAME";
	public static final String BAD_USERNAME_OR_PASSWORD_FOR_SERVER = "BAD_USERNAME_OR_PASSWORD_FOR_SERVER";
	public static final String COULD_NOT_CONTACT_ITM_SERVER = "COULD_NOT_CONTACT_ITM_SERVER";
	public static final String UNSPECIFIED_ERROR_WHEN_ATTEMPTING_CONTACT_WITH_ITM_SERVER =
			"UNSPECIFIED_ERROR_WHEN_ATTEMPTING_CONTACT_WITH_ITM_SERVER";
	/**
	 * The text for this key takes {0} and {1}. The three keys above it take only {0}.
	 */
	public static final String BAD_PRODUCT_ATTRIBUTE_REGEXP_PATTERN = "BAD_PRODUCT_ATTRIBUTE_REGEXP_PATTERN";

	/**
	 * The array of Message Resources.
	 */
	static private final Object[][] contents_ = {
		{
		  SERVMON_ENTRY_CONTAINS_UNKNOWN_PRODUCT_NAME,
		  "ANM000001E \u00e5\u0152\u2026\u00e5\ufffd\u00ab \"{0}\" \u00e7\u0161\u201e servmon.conf \u00e6\ufffd\u00a1\u00e7\u203a\u00ae\u00e4\u00b8\ufffd\u00e6\u00ad\u00a3\u00e7\u00a1\u00ae\u00e3\u20ac\u201a\u00e5\u00ae\u0192\u00e6\u0152\u2021\u00e5\u00ae\u0161 ITM \u00e4\u00ba\u00a7\u00e5\u201c\ufffd\u00e5\ufffd\ufffd\u00e7\u00a7\u00b0\u00e5\u00b1\u017e\u00e6\u20ac\u00a7\u00ef\u00bc\u02c6\"{1}\"\u00ef\u00bc\u2030\u00ef\u00bc\u0152\u00e5\u0153\u00a8 itm_attributes.conf \u00e6\u2013\u2021\u00e4\u00bb\u00b6\u00e4\u00b8\u00ad\u00e6\u2030\u00be\u00e4\u00b8\ufffd\u00e5\u02c6\u00b0\u00e8\u00af\u00a5\u00e5\u00b1\u017e\u00e6\u20ac\u00a7\u00e3\u20ac\u201a" 
		}, 
		{ 
		  BAD_USERNAME_OR_PASSWORD_FOR_SERVER,
		  "ANM000002E IBM Tivoli Monitoring \u00e6\u0153\ufffd\u00e5\u0160\u00a1\u00e5\u2122\u00a8 \"{0}\" \u00e7\u0161\u201e\u00e7\u201d\u00a8\u00e6\u02c6\u00b7\u00e5\ufffd\ufffd\u00e6\u02c6\u2013\u00e5\u00af\u2020\u00e7\u00a0\ufffd\u00e5\u20ac\u00bc\u00e6\u2014\u00a0\u00e6\u2022\u02c6\u00e3\u20ac\u201a" 
		}, 
		{ 
		  COULD_NOT_CONTACT_ITM_SERVER,
		  "ANM000003E \u00e4\u00b8\u00bb\u00e6\u0153\u00ba \"{0}\" \u00e4\u00b8\u0160\u00e7\u0161\u201e IBM Tivoli Monitoring \u00e6\u0153\ufffd\u00e5\u0160\u00a1\u00e5\u2122\u00a8\u00e4\u00b8\ufffd\u00e5\ufffd\u00af\u00e8\u00ae\u00bf\u00e9\u2014\u00ae\u00e3\u20ac\u201a" 
		}, 
		{ 
		  UNSPECIFIED_ERROR_WHEN_ATTEMPTING_CONTACT_WITH_ITM_SERVER, 
		  "ANM000004E \u00e5\u00b0\ufffd\u00e8\u00af\u2022\u00e8\ufffd\u201d\u00e7\u00b3\u00bb IBM Tivoli Monitoring \u00e6\u0153\ufffd\u00e5\u0160\u00a1\u00e5\u2122\u00a8 \"{0}\" \u00e6\u2014\u00b6\u00e5\ufffd\u2018\u00e7\u201d\u0178\u00e6\u0153\u00aa\u00e6\u0152\u2021\u00e5\u00ae\u0161\u00e9\u201d\u2122\u00e8\u00af\u00af\u00e3\u20ac\u201a" 
		}, 
		{ 
		  BAD_PRODUCT_ATTRIBUTE_REGEXP_PATTERN,
		  "ANM000005E \"{0}\" \u00e4\u00ba\u00a7\u00e5\u201c\ufffd\u00e6\ufffd\u00a1\u00e7\u203a\u00ae\u00e5\u0152\u2026\u00e5\ufffd\u00ab\u00e6\u00a0\u00bc\u00e5\u00bc\ufffd\u00e9\u201d\u2122\u00e8\u00af\u00af\u00e7\u0161\u201e\u00e6\u00ad\u00a3\u00e5\u02c6\u2122\u00e8\u00a1\u00a8\u00e8\u00be\u00be\u00e5\u00bc\ufffd\u00e6\u00a8\u00a1\u00e5\u00bc\ufffd\u00ef\u00bc\u0161\"{1}\"\u00e3\u20ac\u201a" 
		} 
	};

/**
 * This method returns the message resources.
 * @return the array of message resources.
 */
	
	public Object[][] getContents() {
		// Hands out the shared static array directly. ListResourceBundle builds its lookup table
		// from it on first use, so each row must stay a String key followed by its text.
		return contents_;
	}
}
