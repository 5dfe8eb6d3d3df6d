package com.syrerio.netview.warf2;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class WARFResourceBundle_ko extends ListResourceBundle
{
	public interface Keys
	{
		public final static String NAMESPACE = "com.syrerio.netview.warf2";
		public final static String SERVLET_INFO_KEY = "com.syrerio.netview.warf2.servletinfo";
	}

	/**
	 * A missing base WARFResourceBundle class makes initializing this class fail with
	 * NoClassDefFoundError. CLASS_NAME keeps the base name.
	 */
	static final String CLASS_NAME = WARFResourceBundle_ko.loadClass(
											"com.syrerio.netview.warf2.WARFResourceBundle").getName();


	static final Object[][] contents = 
	{
		{Keys.SERVLET_INFO_KEY, "클라이언트에 WARF 파일 밀어넣습니다." }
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
			// This must be an unchecked Error because the caller is a static field initializer,
			// which cannot throw the checked ClassNotFoundException.
			throw new NoClassDefFoundError(e.getMessage());
		}
		
		return c;
	}
}
