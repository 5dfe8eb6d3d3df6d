package com.syrerio.netview.warf2;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class WARFResourceBundle_ja extends ListResourceBundle
{
	public interface Keys
	{
		public final static String NAMESPACE = "com.syrerio.netview.warf2";
		public final static String SERVLET_INFO_KEY = "com.syrerio.netview.warf2.servletinfo";
	}

	/**
	 * Initialization fails with NoClassDefFoundError if the base WARFResourceBundle class cannot
	 * be loaded. CLASS_NAME holds that base name, not this class's own.
	 */
	static final String CLASS_NAME = WARFResourceBundle_ja.loadClass(
											"com.syrerio.netview.warf2.WARFResourceBundle").getName();


	static final Object[][] contents = 
	{
		{Keys.SERVLET_INFO_KEY, "WARF \u30d5\u30a1\u30a4\u30eb\u3092\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u306b\u5f37\u5236" }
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
			// An unchecked Error is required here because loadClass runs in a static field
			// initializer, where checked exceptions cannot be thrown.
			throw new NoClassDefFoundError(e.getMessage());
		}
		
		return c;
	}
}
