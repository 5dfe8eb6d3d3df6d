/*
 * Supplies a Japanese-locale ListResourceBundle of eight message strings, keyed by the constants
 * in Keys. Java's bundle lookup reads the table through getContents, while callers can also use
 * getLocalizedString, which forwards the key together with CLASS_NAME to ResourceBundleHelper.
 * CLASS_NAME is fixed at class initialization by loading the class named in its string.
 */
package com.syrerio.netview.snmp.modules.common;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class HTTPProxyResourceBundle_ja extends ListResourceBundle
{
	/**
	 * Each key is NAMESPACE plus a suffix, e.g. ".auth_failure" gives
	 * "com.syrerio.netview.auth_failure"; lookups match on this full string, so changing a suffix
	 * breaks the match even if the constant name stays.
	 */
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

	/**
	 * ListResourceBundle reads this table once to build its lookup map and hands back each value
	 * object unchanged, so the {0} placeholders stay unfilled.
	 */
	public Object [][]getContents()
	{
		return contents;
	}

	static final Object [][] contents = new Object [][]
    {

		{ Keys.CONNECTION_REFUSED, 		 	"Web \u30b5\u30fc\u30d0\u30fc\u3078\u306e\u63a5\u7d9a\u30a8\u30e9\u30fc: \u63a5\u7d9a\u304c\u62d2\u5426\u3055\u308c\u307e\u3057\u305f"},
		{ Keys.MALFORMED_URL,			 	"Web \u30b5\u30fc\u30d0\u30fc\u3078\u306e\u63a5\u7d9a\u30a8\u30e9\u30fc: URL \u306e\u5f62\u5f0f\u304c\u8aa4\u308a\u3067\u3059"},
		{ Keys.GENERAL_ERROR,			 	"Web \u30b5\u30fc\u30d0\u30fc\u3078\u306e\u63a5\u7d9a\u30a8\u30e9\u30fc"},
		{ Keys.SNMPSERVER_UR,			 	"\u30a8\u30e9\u30fc: SNMP \u30b5\u30fc\u30d0\u30fc\u306b\u5230\u9054\u3067\u304d\u307e\u305b\u3093\u3002"},
		{ Keys.WEB_SERVER_ERROR,		 	"Web \u30b5\u30fc\u30d0\u30fc\u30fb\u30a8\u30e9\u30fc\u3002 \u30b3\u30fc\u30c9={0}"},		
		{ Keys.SNMPSERVER_STATUS_SNMP,	 	"SNMP \u30b5\u30fc\u30d3\u30b9\u72b6\u6cc1: {0}"},
		{ Keys.SNMPSERVER_STATUS_MIB,	 	"MIB \u30b5\u30fc\u30d3\u30b9\u72b6\u6cc1: {0}"},	
		{ Keys.AUTH_FAILURE,			 	"\u6a29\u9650\u30a8\u30e9\u30fc"},



		
    };

    /**
     * Class.forName loads and initializes the named class; getName just returns the same string,
     * so this line mainly makes class initialization fail early if that class cannot be found.
     */
    static final String CLASS_NAME = classForName("com.syrerio.netview.snmp.modules.common.HTTPProxyResourceBundle").getName();

    public static String getLocalizedString(String key)
    {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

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
