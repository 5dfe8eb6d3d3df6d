package com.syrerio.netview.itm.l10n;

import java.util.ListResourceBundle;

/**
 * This is a message catalog. Each public constant is both the field name and its lookup key. In
 * contents_ it maps to text that starts with an ANM id, and the trailing E matches the Error
 * severity in its javadoc.
 */
public class ItmMessages extends ListResourceBundle
{
    	private static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
			"(5698-FRA) " +
			"(C) Copyright IBM Corp. (2000). All Rights Reserved " +
			"US Government Users Restricted Rights - Use, duplication, or " +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	
	/**
	 * The literal is not derived from the class, so moving or renaming the class leaves it stale.
	 */
	public static final String CLASS_NAME = "com.syrerio.netview.itm.l10n.ItmMessages";

	/**
	 * Returns the static array itself, not a copy.
	 */
	public Object[][] getContents() { return contents_; }

	/** A servmon.conf entry names an unknown product.

<P><U>Arg0</U>: the servmon.conf entry <BR>
<U>Arg1</U>: the configured product name </P>

<P>	<U>Severity</U>: Error</P>
*/
	
	public static final String SERVMON_ENTRY_CONTAINS_UNKNOWN_PRODUCT_NAME = "SERVMON_ENTRY_CONTAINS_UNKNOWN_PRODUCT_NAME";
/** Bad username or password for server.

<P><U>Arg0</U>: name of server</P>

<P>	<U>Severity</U>: Error</P>
*/
	
	public static final String BAD_USERNAME_OR_PASSWORD_FOR_SERVER = "BAD_USERNAME_OR_PASSWORD_FOR_SERVER";
/** Could not contact server

<P><U>Arg0</U>: host of server</P>

<P>	<U>Severity</U>: Error</P>
*/
	
	public static final String COULD_NOT_CONTACT_ITM_SERVER = "COULD_NOT_CONTACT_ITM_SERVER";
/** Unspecified error when attempting contact with server

<P><U>Arg0</U>: name of server</P>

<P>	<U>Severity</U>: Error</P>
*/
	
	public static final String UNSPECIFIED_ERROR_WHEN_ATTEMPTING_CONTACT_WITH_ITM_SERVER = "UNSPECIFIED_ERROR_WHEN_ATTEMPTING_CONTACT_WITH_ITM_SERVER";
/** malformed product attribute regular expression

<P><U>Arg0</U>: product entry <BR>
<U>Arg1</U>: the malformed pattern </P>

<P>	<U>Severity</U>: Error</P>
*/
	
	public static final String BAD_PRODUCT_ATTRIBUTE_REGEXP_PATTERN = "BAD_PRODUCT_ATTRIBUTE_REGEXP_PATTERN";
/** Bad ITM server name

<P><U>Arg0</U>: name of server</P>

<P>	<U>Severity</U>: Error</P>
*/
	
	public static final String BAD_ITM_SERVER_NAME = "BAD_ITM_SERVER_NAME";
	/**
	 * Each row is {key, text}. {0} and {1} follow Arg0 and Arg1 from the javadoc, in order. A null
	 * key or value throws NullPointerException when the bundle loads, and a repeated key keeps
	 * only its last row.
	 */
	private static final Object[][] contents_ =
	{
		{  
			SERVMON_ENTRY_CONTAINS_UNKNOWN_PRODUCT_NAME, 
			"ANM000001E The servmon.conf entry containing \"{0}\" is incorrect. It specifies an ITM product name"
			+ " attribute, \"{1}\", which is not found in the itm_attributes.conf file."
		},
		{  
			BAD_USERNAME_OR_PASSWORD_FOR_SERVER, 
			"ANM000002E The username or password value for the IBM Tivoli Monitoring Server \"{0}\" is invalid."
		},
		{  
			COULD_NOT_CONTACT_ITM_SERVER, 
			"ANM000003E The IBM Tivoli Monitoring Server on host \"{0}\" is not accessible."
		},
		{  
			UNSPECIFIED_ERROR_WHEN_ATTEMPTING_CONTACT_WITH_ITM_SERVER,
			"ANM000004E An unspecified error occurred when attempting to contact the IBM Tivoli"
			+ " Monitoring Server \"{0}\"."
		},
		{  
			BAD_PRODUCT_ATTRIBUTE_REGEXP_PATTERN,
			"ANM000005E The \"{0}\" product entry contains a malformed regular expression pattern: \"{1}\"."
		},
		{  
			BAD_ITM_SERVER_NAME,
			"ANM000006E The IBM Tivoli Monitoring Server name \"{0}\" was not found."
		}
	};
}
