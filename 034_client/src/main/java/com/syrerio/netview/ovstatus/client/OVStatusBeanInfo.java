/*
 * Gives JavaBeans introspection a descriptor for OVStatus, with display name and short description
 * from OVStatusResourceBundle under keys inherited from its Keys interface.
 */
package com.syrerio.netview.ovstatus.client;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo class for OVStatus.
 */
public class OVStatusBeanInfo extends SimpleBeanInfo implements OVStatusResourceBundle.Keys
{
	/**
	 * Caches the OVStatus class, loaded by name on the first getBeanDescriptor call.
	 */
	static Class ovStatusClass;

	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor d =
			new BeanDescriptor(null == ovStatusClass ? (ovStatusClass = loadClass("com.syrerio.netview.ovstatus.client.OVStatus")) : ovStatusClass);
		String displayName = OVStatusResourceBundle.getLocalizedString(DISPLAY_NAME_KEY);
		String shortDescription = OVStatusResourceBundle.getLocalizedString(SHORT_DESCRIPTION_KEY);
		d.setDisplayName(displayName);
		d.setShortDescription(shortDescription);
		d.setValue("HelpID", "anm_wc_win_serverstatus");
		return d;
	}
	static Class loadClass(String className)
	{
		// A missing class becomes an unchecked NoClassDefFoundError, so callers handle no checked
		// exception.
		try { return Class.forName(className); }
		catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	}
}
