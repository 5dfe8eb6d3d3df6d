package com.syrerio.netview.warf2;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class WARFResourceBundle_zh_CN extends ListResourceBundle
{
	public interface Keys
	{
		public final static String NAMESPACE = "com.syrerio.netview.warf2";
		public final static String SERVLET_INFO_KEY = "com.syrerio.netview.warf2.servletinfo";
	}

	/**
	 * If the base WARFResourceBundle class cannot be loaded, initializing this class fails with
	 * NoClassDefFoundError. CLASS_NAME is the base name, not this class's.
	 */
	static final String CLASS_NAME = WARFResourceBundle_zh_CN.loadClass(
											"com.syrerio.netview.warf2.WARFResourceBundle").getName();


	static final Object[][] contents = 
	{
		{Keys.SERVLET_INFO_KEY, "\u5c06 WARF \u6587\u4ef6\u63a8\u9001\u7ed9\u5ba2\u6237\u673a" }
	};

	public Object[][] getContents()
	{	
		return contents;
	}

	/**
	 * @return the language-specific string from the the same named array
	 *		   matching the passed key.
	 */
	public static String getLocalizedString(String key)
	{
		return ResourceBundleHelper.getString(
				CLASS_NAME,
				key
		);
	}
    
	
	/**
	 * Returns the Class for the given String. This method is required
	 * so that NoClassDefFoundError is thrown as opposed to ClassNotFoundException.
	 * 
	 * @param	className		The String name of the class to retrieve
	 * @throws  NoClassDefFoundError if the only class for this resource
	 *                          bundle is not found
	 */
	static Class loadClass(String className)
	{
		Class c;
		
		try {
			c = Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Converting to an unchecked Error lets loadClass be called from a static field
			// initializer, where a checked ClassNotFoundException is not allowed.
			throw new NoClassDefFoundError(e.getMessage());
		}
		
		return c;
	}
}
