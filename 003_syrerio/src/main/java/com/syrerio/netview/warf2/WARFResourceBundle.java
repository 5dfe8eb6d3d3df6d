package com.syrerio.netview.warf2;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * English (base) texts of the WARF servlet; the _ja, _ko and _zh_CN bundles hold the same keys.
 */
public class WARFResourceBundle extends ListResourceBundle
{
	public interface Keys
	{
		public final static String NAMESPACE = "com.syrerio.netview.warf2";
		public final static String SERVLET_INFO_KEY = NAMESPACE + ".servletinfo";
	}

	static final String CLASS_NAME = WARFResourceBundle.class.getName();

	static final Object[][] contents =
	{
		{ Keys.SERVLET_INFO_KEY, "Pushes the WARF files to the clients" },
	};

	public Object[][] getContents()
	{
		return contents;
	}

	public static String getLocalizedString(String key)
	{
		return ResourceBundleHelper.getString(CLASS_NAME, key);
	}
}
