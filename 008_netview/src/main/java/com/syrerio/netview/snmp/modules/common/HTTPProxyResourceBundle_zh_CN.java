/*
 * Provides the zh_CN messages as a ListResourceBundle over the contents table, with the same eight
 * keys declared in Keys. Java's bundle lookup reads the table through getContents, and
 * getLocalizedString resolves a key by handing it with CLASS_NAME to ResourceBundleHelper.
 */
package com.syrerio.netview.snmp.modules.common;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class HTTPProxyResourceBundle_zh_CN extends ListResourceBundle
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
	 * Each row maps one Keys constant to its text; WEB_SERVER_ERROR and both SNMPSERVER_STATUS
	 * rows keep a {0} slot, so a formatter must supply one argument, such as a status value.
	 */
	static final Object [][] contents = new Object [][]
    {
		{ Keys.CONNECTION_REFUSED,		 	"\u8FDE\u63A5 Web \u670D\u52A1\u5668\u9519\u8BEF\uFF1A\u62D2\u7EDD\u8FDE\u63A5"},
		{ Keys.MALFORMED_URL,			 	"\u8FDE\u63A5 Web \u670D\u52A1\u5668\u9519\u8BEF\uFF1AURL \u683C\u5F0F\u9519\u8BEF"},
		{ Keys.GENERAL_ERROR,			 	"\u8FDE\u63A5 Web \u670D\u52A1\u5668\u9519\u8BEF"},
		{ Keys.SNMPSERVER_UR,			 	"\u9519\u8BEF\uFF1A\u65E0\u6CD5\u8FDE\u63A5 SNMP \u670D\u52A1\u5668"},
		{ Keys.WEB_SERVER_ERROR,		 	"Web \u670D\u52A1\u5668\u9519\u8BEF\u3002\u4EE3\u7801={0}"},		
		{ Keys.SNMPSERVER_STATUS_SNMP,	 	"SNMP \u670D\u52A1\u72B6\u6001\uFF1A{0}"},
		{ Keys.SNMPSERVER_STATUS_MIB,	 	"MIB \u670D\u52A1\u72B6\u6001\uFF1A{0}"},	
		{ Keys.AUTH_FAILURE,			 	"\u6388\u6743\u5931\u8D25"},



		
    };

    static final String CLASS_NAME = classForName("com.syrerio.netview.snmp.modules.common.HTTPProxyResourceBundle").getName();

    /**
     * Passes CLASS_NAME, the name of the class loaded at initialization rather than this class's
     * own name, along with the key; the result is whatever ResourceBundleHelper.getString returns
     * for that pair.
     */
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
