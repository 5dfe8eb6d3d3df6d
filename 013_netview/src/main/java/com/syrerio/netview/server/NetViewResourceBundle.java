package com.syrerio.netview.server;

import java.util.ListResourceBundle;

/**
 * English (base) bundle of the applet page servlet; _zh_CN holds the same keys.
 */
public class NetViewResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	static final Object[][] contents =
	{
		{Keys.SERVLET_INFO_KEY, "Generates the NetView applet HTML page."},
	};

	public interface Keys
	{
		String NAMESPACE = "com.syrerio.netview.server";
		String SERVLET_INFO_KEY = NAMESPACE + ".servletinfo";
	}
}
