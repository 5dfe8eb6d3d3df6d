/*
 * Supplies Korean text for the same five error messages as a ListResourceBundle. The key constants
 * name the entries, contents_ pairs each key with a text carrying the same message ID prefix as
 * the other locale bundles, and getContents passes the table to ListResourceBundle for lookup. The
 * keys and the placeholder counts match the Japanese and Chinese classes, so one caller can format
 * any locale's text with the same arguments.
 */
package com.syrerio.netview.itm.l10n;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for base name com.syrerio.netview.itm.l10n.ItmMessages
 * and a Korean locale. For example, ko_KR first tries ItmMessages_ko_KR and then reaches this
 * class. Keys not listed here come from the parent bundle.
 */
public class ItmMessages_ko extends ListResourceBundle {

	/**
	 * Kept out of contents_, so it cannot be reached through bundle lookups.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM (5698-FRA) (C) Copyright IBM Corp. (2000). All Rights Reserved US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The class's own fully qualified name, written out by hand, so it must be changed together
	 * with any rename or move.
	 */
	public static final String CLASS_NAME = "com.syrerio.netview.itm.l10n.ItmMessages_ko";

	/**
	 * Key values equal their names and must match the parent and sibling bundles exactly, or
	 * lookups here fall back to the parent's text. This key's text takes {0} and {1}.
	 */
	public static final String SERVMON_ENTRY_CONTAINS_UNKNOWN_PRODUCT_NAME = "SERVMON_ENTRY_CONTAINS_UNKNOWN_PRODUCT_NAME";
	public static final String BAD_USERNAME_OR_PASSWORD_FOR_SERVER = "BAD_USERNAME_OR_PASSWORD_FOR_SERVER";
	public static final String COULD_NOT_CONTACT_ITM_SERVER = "COULD_NOT_CONTACT_ITM_SERVER";
	/**
	 * Split over two lines only for length. As with the two keys above it, this key's text takes
	 * just {0}.
	 */
	public static final String UNSPECIFIED_ERROR_WHEN_ATTEMPTING_CONTACT_WITH_ITM_SERVER =
			"UNSPECIFIED_ERROR_WHEN_ATTEMPTING_CONTACT_WITH_ITM_SERVER";
	/**
	 * The text for this key takes {0} and {1}.
	 */
	public static final String BAD_PRODUCT_ATTRIBUTE_REGEXP_PATTERN = "BAD_PRODUCT_ATTRIBUTE_REGEXP_PATTERN";

	/**
	 * The array of Message Resources.
	 */
	static private final Object[][] contents_ = {
		{
		  SERVMON_ENTRY_CONTAINS_UNKNOWN_PRODUCT_NAME,
		  "ANM000001E \"{0}\"\u00eb\u00a5\u00bc \u00ed\ufffd\u00ac\u00ed\u2022\u00a8\u00ed\u2022\u02dc\u00eb\u0160\u201d servmon.conf \u00ed\u2022\u00ad\u00eb\u00aa\u00a9\u00ec\ufffd\u00b4 \u00ec\u00a0\u2022\u00ed\u2122\u2022\u00ed\u2022\u02dc\u00ec\u00a7\u20ac \u00ec\u2022\u0160\u00ec\u0160\u00b5\u00eb\u2039\u02c6\u00eb\u2039\u00a4. itm_attributes.conf \u00ed\u0152\u0152\u00ec\ufffd\u00bc\u00ec\u2014\ufffd\u00ec\u201e\u0153 \u00ec\u00b0\u00be\u00ec\ufffd\u201e \u00ec\u02c6\u02dc \u00ec\u2014\u2020\u00eb\u0160\u201d ITM \u00ec\u00a0\u0153\u00ed\u2019\u02c6 \u00ec\ufffd\u00b4\u00eb\u00a6\u201e \u00ec\u2020\ufffd\u00ec\u201e\u00b1, \"{1}\"\u00ec\ufffd\u201e \u00ec\u00a7\u20ac\u00ec\u00a0\u2022\u00ed\u2022\u00a9\u00eb\u2039\u02c6\u00eb\u2039\u00a4." 
		}, 
		{ 
		  BAD_USERNAME_OR_PASSWORD_FOR_SERVER,
		  "ANM000002E IBM Tivoli Monitoring Server \"{0}\"\u00ec\u2014\ufffd \u00eb\u0152\u20ac\u00ed\u2022\u0153 \u00ec\u201a\u00ac\u00ec\u0161\u00a9\u00ec\u017e\ufffd \u00ec\ufffd\u00b4\u00eb\u00a6\u201e \u00eb\u02dc\ufffd\u00eb\u0160\u201d \u00ec\u2022\u201d\u00ed\u02dc\u00b8\u00ea\u00b0\u20ac \u00ec\u02dc\u00ac\u00eb\u00b0\u201d\u00eb\u00a5\u00b4\u00ec\u00a7\u20ac \u00ec\u2022\u0160\u00ec\u0160\u00b5\u00eb\u2039\u02c6\u00eb\u2039\u00a4." 
		}, 
		{ 
		  COULD_NOT_CONTACT_ITM_SERVER,
		  "ANM000003E \"{0}\" \u00ed\u02dc\u00b8\u00ec\u0160\u00a4\u00ed\u0160\u00b8\u00ec\ufffd\u02dc IBM Tivoli Monitoring Server\u00eb\u00a5\u00bc \u00ec\u2022\u00a1\u00ec\u201e\u00b8\u00ec\u0160\u00a4\u00ed\u2022\u00a0 \u00ec\u02c6\u02dc \u00ec\u2014\u2020\u00ec\u0160\u00b5\u00eb\u2039\u02c6\u00eb\u2039\u00a4." 
		}, 
		{ 
		  UNSPECIFIED_ERROR_WHEN_ATTEMPTING_CONTACT_WITH_ITM_SERVER, 
		  "ANM000004E IBM Tivoli Monitoring Server \"{0}\"\u00ec\u2014\ufffd \u00eb\u0152\u20ac\u00ed\u2022\u0153 \u00ec\u2014\u00b0\u00ea\u00b2\u00b0 \u00ec\u2039\u0153\u00eb\ufffd\u201e \u00ec\u00a4\u2018 \u00ec\u00a7\u20ac\u00ec\u00a0\u2022\u00ed\u2022\u02dc\u00ec\u00a7\u20ac \u00ec\u2022\u0160\u00ec\ufffd\u20ac \u00ec\u02dc\u00a4\u00eb\u00a5\u02dc\u00ea\u00b0\u20ac \u00eb\u00b0\u0153\u00ec\u0192\ufffd\u00ed\u2013\u02c6\u00ec\u0160\u00b5\u00eb\u2039\u02c6\u00eb\u2039\u00a4." 
		}, 
		{ 
		  BAD_PRODUCT_ATTRIBUTE_REGEXP_PATTERN,
		  "ANM000005E \"{0}\" \u00ec\u00a0\u0153\u00ed\u2019\u02c6\u00ec\u2014\ufffd\u00eb\u0160\u201d \u00ec\u017e\u02dc\u00eb\u00aa\u00bb\u00eb\ufffd\u0153 \u00ec\u00a0\u2022\u00ea\u00b7\u0153\u00ec\u2039\ufffd \u00ed\u0152\u00a8\u00ed\u201e\u00b4\u00ec\ufffd\u00b4 \u00ec\u017e\u02c6\u00ec\u0160\u00b5\u00eb\u2039\u02c6\u00eb\u2039\u00a4.\"{1}\"." 
		} 
	};

/**
 * This method returns the message resources.
 * @return the array of message resources.
 */
	
	public Object[][] getContents() {
		// Returns the static array itself rather than a copy. ListResourceBundle reads it on the
		// first lookup and builds its table from the rows, so every row must remain a pair of
		// String key and text.
		return contents_;
	}
}
