/*
 * Holds the English strings for the server status view as a ListResourceBundle keyed by the
 * constants in Keys. A static lookup passes this class's name and a key to ResourceBundleHelper.
 */
package com.syrerio.netview.ovstatus.client;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class OVStatusResourceBundle extends ListResourceBundle
{
	public static interface Keys
	{
		String NAMESPACE = "com.syrerio.netview";
		/**
		 * Every key is NAMESPACE plus a suffix; for example, DISPLAY_NAME_KEY is
		 * "com.syrerio.netview.displayName".
		 */
		String
			DISPLAY_NAME_KEY = NAMESPACE + '.' + "displayName",
			SHORT_DESCRIPTION_KEY = NAMESPACE + '.' + "shortDescription",
			LONG_DESCRIPTION_KEY = NAMESPACE + '.' + "longDescription",
			FETCHING_DATA_KEY = NAMESPACE + '.' + "fetching",
			REFRESH_BUTTON_KEY = NAMESPACE + '.' + "refresh",
			NAME_KEY = NAMESPACE + '.' + "name",
			BEHAVIOR_KEY = NAMESPACE + '.' + "behavior",
			STATE_KEY = NAMESPACE + '.' + "state",
			PROCESS_ID_KEY = NAMESPACE + '.' + "processid",
			LAST_MESSAGE_KEY = NAMESPACE + '.' + "lastmessage",
			EXIT_STATUS_KEY = NAMESPACE + '.' + "exitstatus"
			;
	}

	/**
	 * Each entry pairs a Keys constant with its text; getContents returns this array, and
	 * ListResourceBundle builds its lookup from it.
	 */
	static final Object[][] contents =
	{
		{ Keys.DISPLAY_NAME_KEY, "Server Status" },
		{ Keys.SHORT_DESCRIPTION_KEY, "Server Status" },
		{ Keys.LONG_DESCRIPTION_KEY, "Get Status of Server Daemons" },
		{ Keys.FETCHING_DATA_KEY, "Fetching data..." },
		{ Keys.REFRESH_BUTTON_KEY, "Refresh" },
		{ Keys.NAME_KEY, "Name" },
		{ Keys.BEHAVIOR_KEY, "Behavior" },
		{ Keys.STATE_KEY, "State" },
		{ Keys.PROCESS_ID_KEY, "Process Id" },
		{ Keys.LAST_MESSAGE_KEY, "Last Message" },
		{ Keys.EXIT_STATUS_KEY, "Exit Status"}
	};

	/**
	 * Set during static initialization by loading this class by name and caching it in
	 * resourceBundleClass; the result is the fully qualified name passed to ResourceBundleHelper.
	 */
	static final String CLASS_NAME =
		(OVStatusResourceBundle.resourceBundleClass == null ?
			(OVStatusResourceBundle.resourceBundleClass = 
				loadClass("com.syrerio.netview.ovstatus.client.OVStatusResourceBundle")
			) 
			: OVStatusResourceBundle.resourceBundleClass).getName();
	static Class resourceBundleClass;

	public Object[][] getContents()
	{
		return contents;
	}

	public static String getLocalizedString(String key)
	{
		return ResourceBundleHelper.getString(CLASS_NAME, key);
	}

	/**
	 * Turns a missing class into a NoClassDefFoundError, which the CLASS_NAME initializer would
	 * raise while this class loads.
	 */
	static Class loadClass(String className)
	{
		try { return Class.forName(className); }
		catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	}
}
