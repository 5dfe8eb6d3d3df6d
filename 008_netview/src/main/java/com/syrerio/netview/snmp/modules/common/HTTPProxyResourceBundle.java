package com.syrerio.netview.snmp.modules.common;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * English (base) texts of the HTTP proxies of the SNMP and MIB services; the _ja, _ko and _zh_CN
 * bundles hold the same keys.
 */
public class HTTPProxyResourceBundle extends ListResourceBundle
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

	static final Object [][] contents = new Object [][]
	{
		{ Keys.CONNECTION_REFUSED, "Error connecting to the Web Server: connection refused" },
		{ Keys.MALFORMED_URL, "Error connecting to the Web Server: malformed URL" },
		{ Keys.GENERAL_ERROR, "Error connecting to the Web Server" },
		{ Keys.SNMPSERVER_UR, "Error: the SNMP server cannot be reached." },
		{ Keys.WEB_SERVER_ERROR, "Web Server error. Code={0}" },
		{ Keys.SNMPSERVER_STATUS_SNMP, "SNMP service status: {0}" },
		{ Keys.SNMPSERVER_STATUS_MIB, "MIB service status: {0}" },
		{ Keys.AUTH_FAILURE, "Authorization error" },
	};

	static final String CLASS_NAME = HTTPProxyResourceBundle.class.getName();

	public static String getLocalizedString(String key)
	{
		return ResourceBundleHelper.getString(CLASS_NAME, key);
	}
}
