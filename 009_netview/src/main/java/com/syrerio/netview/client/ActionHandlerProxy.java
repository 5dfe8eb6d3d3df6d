/*
 * Creates JavaBeans through a class loader from ClassLoaderFactory, hands each bean the current
 * server protocol, host and port, and docks visual beans in frames from the registry's
 * FrameFactory. For selection-driven actions it calls a named method on one fresh bean per
 * selection. Connection details arrive through propertyChange and are forwarded as a
 * "HostNameAndPort" event to every new bean that listens for property changes. Each bean's title
 * and help ID come from its BeanInfo, with the short class name as the fallback.
 */
package com.syrerio.netview.client;

import com.syrerio.netview.registry.NamingException;
import com.syrerio.netview.util.ServerHostInfo;
import com.syrerio.netview.warf2.ClassLoaderFactory;
import com.syrerio.netview.warf2.WARFRegistry;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Beans;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JComponent;

import org.apache.log4j.Category;

public class ActionHandlerProxy implements PropertyChangeListener
{
   static final Category LOG = Category.getInstance(ActionHandlerProxy.class.getName());

   private FrameFactory frameFactory = null;
   /**
    * Host, port and protocol hold whatever the last propertyChange or setter supplied and are null
    * until then.
    */
   private String hostName = null;
   private Integer  port = null;
   private String protocol = null;

public ActionHandlerProxy() {
}

/**
 * parmTypes holds argument values, not type names: every entry is passed as a String argument, and
 * the entry equal to "OVwSelection" is replaced by the current selection before each call. The
 * array is changed in place, so afterwards the caller finds the last selection in it. Any
 * exception stops the remaining selections.
 */
public void invokeMethodOnOVwSelection(String selections[], String beanName, String methodName, String parmTypes[])
        {
	try
	{
		int		i = 0;
		Object nb = null;
		FrameFactory frameFactory = null;
		ClassLoader classLoader = null;
		Method method = null;
		String title = null;
		String helpId = null;
		String location = null;
		int OVwSelectionLocation = -1;
		PropertyChangeListener pcl = null;

		// The instanceof test also skips null entries; if "OVwSelection" appears more than once,
		// the last index wins.
		for(i = 0; i < parmTypes.length; i++)
		{
		    if(parmTypes[i] instanceof String && parmTypes[i].equals("OVwSelection"))
		        OVwSelectionLocation = i;
		}

		frameFactory = getFrameFactory();
	   	classLoader = createClassLoader();

		for(i = 0; i < selections.length; i++)
		{
			nb = Beans.instantiate(classLoader, beanName);

			if(LOG.isDebugEnabled())
			{
				location = ClassLoaderFactory.getLocation(nb.getClass());
				LOG.debug(location);
			}

			// Title, help ID and method are resolved once, from the first bean; every bean is an
			// instance of the same beanName, so they share these.
			if( 0 == i)
			{
				title = getTitle(nb.getClass());
				helpId = getHelpID(nb.getClass());
				// Because every argument is a String, the method is looked up with String
				// parameters only; for example {"OVwSelection", "x"} finds methodName(String,
				// String).
				method = createMethod(nb.getClass(), methodName, parmTypes);
			}

			if(Beans.isInstanceOf(nb, PropertyChangeListener.class))
			{
			    pcl = (PropertyChangeListener)Beans.getInstanceOf(nb, PropertyChangeListener.class);
			    pcl.propertyChange(new PropertyChangeEvent(this,"HostNameAndPort", null, new ServerHostInfo(getProtocol(),getHostName(),getPort())));
			}

			if(null != frameFactory && Beans.isInstanceOf(nb, JComponent.class))
				frameFactory.addFrame((JComponent)Beans.getInstanceOf(nb, JComponent.class), title, helpId);

			// pass the current selection in place of the OVwSelection parameter
			if(-1 != OVwSelectionLocation)
				parmTypes[OVwSelectionLocation] = selections[i];
	  		invokeMethod(method, nb, parmTypes);

	  	}
        }
        catch(Exception  e)
        {
           LOG.error("invokeMethodOnOVwSelection", e);
        }
}

/**
 * Same setup as one pass of the selection loop, but without any method call.
 */
public void newInstance(String beanName)
	{
     try
     {
        Object	nb = null;
		ClassLoader classLoader = null;
		FrameFactory frameFactory = null;
		String location = null;
		String title = null;
		String helpId = null;
		PropertyChangeListener pcl = null;
		frameFactory = getFrameFactory();

	  	// create the correct Classloader
		classLoader = createClassLoader();

		// instantiate the bean
		nb = Beans.instantiate(classLoader, beanName);

		if(LOG.isDebugEnabled())
		{
			location = ClassLoaderFactory.getLocation(nb.getClass());
			LOG.debug(location);
		}

		title = getTitle(nb.getClass());
		helpId = getHelpID(nb.getClass());

		if(Beans.isInstanceOf(nb, PropertyChangeListener.class))
		{
		    pcl = (PropertyChangeListener)Beans.getInstanceOf(nb, PropertyChangeListener.class);
		    pcl.propertyChange(new PropertyChangeEvent(this,"HostNameAndPort", null, new ServerHostInfo(getProtocol(),getHostName(),getPort())));
		}

		if(null != frameFactory  && Beans.isInstanceOf(nb, JComponent.class))
			frameFactory.addFrame((JComponent)Beans.getInstanceOf(nb, JComponent.class), title, helpId);
	}
	catch(Exception  e)
	{
		LOG.error("newInstance", e);
	}
}

/**
 * Property names other than the three below are ignored.
 */
public void propertyChange(PropertyChangeEvent e)
{
    if(e.getPropertyName().equals("HostName"))
	   setHostName((String)e.getNewValue());
    else if (e.getPropertyName().equals("Port"))
        setPort((Integer)e.getNewValue());
    else if (e.getPropertyName().equals("HostNameAndPort"))
        setHostNameAndPort((ServerHostInfo)e.getNewValue());
}

final String getHostName()
{
    return(hostName);
}

final void setHostName(String s)
{
    hostName = s;
}

final ServerHostInfo getHostNameAndPort() {
    return(new ServerHostInfo(getProtocol(), getHostName(),getPort()));
}

/**
 * Overwrites all three connection fields at once.
 */
final void setHostNameAndPort(ServerHostInfo hostInfo) {
    protocol = hostInfo.getProtocol();
    hostName = hostInfo.getHostname();
    port = new Integer(hostInfo.getPort());
}

final Integer getPort()
{
    return(port);
}

final void setPort(Integer newPort)
{
    port = newPort;
}

final String getProtocol() {
    return(protocol);
}

final void setProtocol(String s) {
    protocol = s;
}

/**
 * Falls back to this class's own loader when the factory throws.
 */
private ClassLoader createClassLoader()
{
	ClassLoader cl = null;

	try
	{
		cl  = ClassLoaderFactory.createClassLoader();
	}
	catch(Exception e)
	{
		LOG.error(e.getMessage());
		cl = getClass().getClassLoader();
	}
	return cl;
}

/**
 * getMethod finds public methods only, and the parameter classes must exactly match the runtime
 * classes of args; a null entry throws, is logged, and the result is null.
 */
private Method createMethod(Class c,  String methodName, Object args[])
{
	Method method = null;
	try
	{
		Class paramTypes[] = new Class[args.length];

		for(int i = 0; i < paramTypes.length; i++)
			paramTypes[i] = args[i].getClass();

		method =  c.getMethod(methodName, paramTypes);
	}
	catch(NoSuchMethodException  ex)
	{
		LOG.error("createMethod", ex);
	}
	catch(Exception ex)
	{
		LOG.error("createMethod", ex);
	}
	return method;
}

/**
 * For example "a.b.MapView" gives "MapView"; a name without a package is returned whole.
 */
private String getBeanName(Class c)
{
	String ret = "";

	ret = c.getName();
	int i = ret.lastIndexOf('.');

	if(-1 != i)
		ret = ret.substring(i + 1);
	return ret;
}

/**
 * The looked-up factory is cached in the field. After a failed lookup it stays null, frames are
 * skipped, and the lookup is tried again on the next call.
 */
private FrameFactory getFrameFactory()
{
	if(null == frameFactory)
	{
		try
		{
			frameFactory = (FrameFactory)(WARFRegistry.getInstance().lookup("FrameFactory"));
		}
		catch(com.syrerio.netview.registry.NamingException ex)
		{
			LOG.error("getFrameFactory", ex);
		}
	}
	return frameFactory;
}

/**
 * Reads the "HelpID" attribute of the bean descriptor; a missing or non-String value falls back to
 * the short class name.
 */
private String getHelpID(Class c)
{
	BeanInfo beanInfo = null;
    String helpid = null;
	try
	{
		beanInfo = Introspector.getBeanInfo(c);
		BeanDescriptor beanDescritpor = beanInfo.getBeanDescriptor();
		helpid = (String)beanDescritpor.getValue("HelpID");
	 }
	catch(IntrospectionException ex)
	{
		LOG.error("getHelpID", ex);
	}
	catch(Exception ex)
	{
		LOG.error("getHelpID", ex);
	}
	/* if we don't have a help id in the bean desc. create on */
	if(null == helpid)
		helpid = getBeanName(c);
    return helpid;
}

/**
 * Uses the descriptor's display name, falling back to the short class name.
 */
private String getTitle(Class c)
{
	BeanInfo beanInfo = null;
    String helpid = null;
	try
	{
		beanInfo = Introspector.getBeanInfo(c);
		BeanDescriptor beanDescritpor = beanInfo.getBeanDescriptor();
		helpid = beanDescritpor.getDisplayName();
	}
	catch(IntrospectionException ex)
	{
		LOG.error("getTitle", ex);
	}
	catch(Exception ex)
	{
		LOG.error("getHelpID",ex);
	}
	/* if we don't have a title make one up */
	if(null == helpid)
		helpid = getBeanName(c);
    return helpid;
}

/**
 * The method's return value is discarded, and failures inside it are logged, not rethrown.
 */
private void invokeMethod(Method method, Object nb, Object args[])
{
	if(null == method)
		return;
	try
	{
	  	method.invoke(nb, args);
	}
	catch(IllegalAccessException e)
	{
		LOG.error("invokeMethod", e);
	}
	catch(IllegalArgumentException e)
	{
		LOG.error("invokeMethod",  e);
	}
	catch(InvocationTargetException e)
	{
		LOG.error("invokeMethod",  e);
	}
}
}
