/*
 * Holds the Korean-locale text for eight messages as a ListResourceBundle keyed by the Keys
 * constants. Java's bundle lookup reads them through getContents, and getLocalizedString hands a
 * key plus CLASS_NAME, resolved by reflection at class initialization, to ResourceBundleHelper.
 */
package com.syrerio.netview.snmp.modules.common;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class HTTPProxyResourceBundle_ko extends ListResourceBundle
{
	public interface Keys
	{
		public static final String NAMESPACE = "com.syrerio.netview";

		public static final String CONNECTION_REFUSED		= NAMESPACE + ".connection_refused";
		public static final String MALFORMED_URL 			= NAMESPACE + ".malformed_url";
		public static final String GENERAL_ERROR 			= NAMESPACE + ".general_error";
		public static final String SNMPSERVER_UR 			= NAMESPACE + ".snmpserver_ur";
		public static final String WEB_SERVER_ERROR			= NAMESPACE + ".web_server_error";
		public static final String SNMPSERVER_STATUS_SNMP	= NAMESPACE + ".snmpserver_status_snmp";
		public static final String SNMPSERVER_STATUS_MIB	= NAMESPACE + ".snmpserver_status_mib";
		public static final String AUTH_FAILURE				= NAMESPACE + ".auth_failure";
	}

	public Object [][]getContents()
	{
		return contents;
	}

	/**
	 * Rows are {key, value} pairs; a null key or value makes ListResourceBundle throw
	 * NullPointerException when it first builds its map, and a repeated key keeps the later value.
	 * Three values carry a {0} argument slot for the caller to fill.
	 */
	static final Object [][] contents = new Object [][]
    {
		{ Keys.CONNECTION_REFUSED,		 	"\uC6F9 \uC11C\uBC84\uB85C \uC5F0\uACB0\uD558\uB294 \uC911 \uC624\uB958: \uC5F0\uACB0\uC774 \uAC70\uBD80\uB418\uC5C8\uC2B5\uB2C8\uB2E4."},
		{ Keys.MALFORMED_URL,			 	"\uC6F9 \uC11C\uBC84\uB85C \uC5F0\uACB0\uD558\uB294 \uC911 \uC624\uB958: \uD615\uC2DD\uC774 \uC62C\uBC14\uB974\uC9C0 \uC54A\uC740 URL"},
		{ Keys.GENERAL_ERROR,			 	"\uC6F9 \uC11C\uBC84\uB85C \uC5F0\uACB0\uD558\uB294 \uC911 \uC624\uB958"},
		{ Keys.SNMPSERVER_UR,			 	"\uC624\uB958: SNMP \uC11C\uBC84\uC5D0 \uB3C4\uB2EC\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
		{ Keys.WEB_SERVER_ERROR,		 	"\uC6F9 \uC11C\uBC84 \uC624\uB958. \uCF54\uB4DC={0}"},		
		{ Keys.SNMPSERVER_STATUS_SNMP,	 	"SNMP \uC11C\uBE44\uC2A4 \uC0C1\uD0DC: {0}"},
		{ Keys.SNMPSERVER_STATUS_MIB,	 	"MIB \uC11C\uBE44\uC2A4 \uC0C1\uD0DC: {0}"},
		{ Keys.AUTH_FAILURE,			 	"\uAD8C\uD55C \uBD80\uC5EC \uC2E4\uD328"},

    };

    static final String CLASS_NAME = classForName("com.syrerio.netview.snmp.modules.common.HTTPProxyResourceBundle").getName();

    public static String getLocalizedString(String key)
    {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked Error so it can run in a static
     * field initializer; being an Error already, it escapes initialization unwrapped, and later
     * uses of this class then fail with NoClassDefFoundError.
     */
    private static Class classForName(String className)
    {
        try {
            return (Class.forName(className));
        }
        catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
