/*
 * Supplies the zh_CN text for the servlet-info key, which ListResourceBundle reads through
 * getContents.
 */
package com.syrerio.netview.server;

import java.util.ListResourceBundle;

public class NetViewResourceBundle_zh_CN extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}
	
	/**
	 * Each row pairs a Keys constant with its localized string, and the two literals join into one
	 * value.
	 */
	static final Object[][] contents =
	{		
    	{Keys.SERVLET_INFO_KEY, "生成 NetView applet HTML "+ "页面."},
	};
	
	public interface Keys
	{
		String NAMESPACE = "com.syrerio.netview.server";
		/**
		 * Yields the key "com.syrerio.netview.server.servletinfo".
		 */
		String SERVLET_INFO_KEY= NAMESPACE + ".servletinfo";
	}
}
