package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;

/**
 *
 * Adapts the URLClassLoader to load classes from a local JAR file.
 * Includes convenience methods for instantiating objects from that loaded
 * class.
 *
 */
class JarClassLoader extends URLClassLoader
{
    //*************************************************************************
    // Data Members
    //*************************************************************************
    /**
     * URL of this jar file
     */
    private URL url = null;
    
    /**
     * Table of classes loaded by this
     */
    private static HashMap loadedClasses = new HashMap();
    
    /**
     * NvLogger.
     */
    static final NvLogger LOG
        = new NvLogger( JarClassLoader.jarClassLoaderClass == null
                ? ( JarClassLoader.jarClassLoaderClass = classForName("com.syrerio.netview.servmon.JarClassLoader") )
                : JarClassLoader.jarClassLoaderClass);
    
    /**
     * Cached class object used to create the logger.
     */
    static Class jarClassLoaderClass;
    
    //*************************************************************************
    // Constructors
    //*************************************************************************
    /**
     * JarClassLoader ctor. Loads classes from the given URL.
     */
    public JarClassLoader(URL url)
    {
        // findClass below searches only this one URL; the parent is the default system loader.
        super(new URL[] {url});
        
        NvTrace t = new NvTrace("JarClassLoader",
            new Object[] { url });
        LOG.entry(t);
        
        this.url = url;
        
        LOG.exit(t);
    } // ctor
    
    //*************************************************************************
    // Service methods
    //*************************************************************************
    /**
     * Returns a Class object for the given class name.
     * 
     * If the class has already been loaded by this, the Class object is
     * retrieved from the local table. Otherwise, an attempt is made to
     * find/load the class.
     * 
     * @param className <code>String</code>
     * @return serviceClass <code>java.lang.Class</code>. null is
     * returned if the class cannot be found or loaded.
     */
    public Class getClassByName(String className)
    {
        NvTrace t = new NvTrace("getClassByName", new Object[] {className});
        LOG.entry(t);
        
        Class serviceClass = null;        
        
        // Build a key for classes loaded by this instance of JarClassLoader
        String key = new String(url.toString() + "_" + className);
        
        // If the class is known by this, don't try to reload it.
        if (loadedClasses.containsKey(key))
        {
            // The table is static and keyed by the URL text, "_", and the class name. A hit can
            // therefore return a Class defined by another JarClassLoader over the same URL.
            serviceClass = (Class) loadedClasses.get(key);
        } else // class unknown so attempt to load
        {
            try
            {
                // findClass skips parent delegation and defines the class from this jar. Defining
                // the same name twice in one loader throws LinkageError, so a class this loader
                // already defined (e.g. through loadClass) is taken as it is.
                serviceClass = findLoadedClass(className);
                if (null == serviceClass)
                {
                    serviceClass = findClass(className);
                }
            } catch (ClassNotFoundException cnf)
            {
                LOG.trace(t, cnf);
                LOG.trace(t, "WARN -- Unable to find class '"+className+"' in JAR specification '"+url.toString()+"'");
            }
            
            // Add if non-null
            if (null != serviceClass)
            {
                // Failed lookups are not cached, so a later call tries again.
                loadedClasses.put(key, serviceClass);
            }
        } // if (loadedClasses...
        
        LOG.exit(t, serviceClass);
        return serviceClass;
    } // getClassByName
    
    /**
     * Defines the classes this jar holds from the jar itself, so that a test class and the
     * package-private classes it uses share this loader even when the class path holds them too.
     */
    protected synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException
    {
        Class c = findLoadedClass(name);
        if (null == c && null != findResource(name.replace('.', '/') + ".class"))
        {
            c = findClass(name);
        }
        return (null == c) ? super.loadClass(name, resolve) : c;
    }
    
    /**
     * Invokes the zero-parameter constructor of serviceClass.
     *
     * @param <code>Class</code> of which to invoke the constructor with no
     * parameters..
     * @return an object instance of the serviceClass that was instantiated via
     * Constructor.newInstance. Returns null if anything goes wrong.
     */
    public Object invokeConstructor(Class serviceClass)
    {
        NvTrace t = new NvTrace("invokeConstructor", new Object[] {serviceClass});
        LOG.entry(t);
        
        Object serviceObject = null;
        
        try
        {
            // serviceClass must not be null. getConstructor finds only a public no-argument
            // constructor; if there is none, NoSuchMethodException is logged and null is returned.
            Constructor constructor = serviceClass.getConstructor();
            
            if (null != constructor)
                try
                {
                    // An exception thrown inside the constructor arrives wrapped in
                    // InvocationTargetException and is handled by the outer catch, leaving the
                    // result null.
                    serviceObject = constructor.newInstance();
                    
                } catch (IllegalAccessException iae)
                {
                    LOG.trace(t, iae);
                } catch (InstantiationException ie)
                {
                    LOG.trace(t, ie);
                } catch (ExceptionInInitializerError eie)
                {
                    LOG.trace(t, eie);                
                } catch (SecurityException se)
                {
                    LOG.trace(t, se);                                
                }                
            
            else
            {
                LOG.trace(t, "Unable to construct");         
            }
            
        } catch (NoSuchMethodException nsme)
        {
            LOG.trace(t, nsme);
        } catch (InvocationTargetException ite)
        {
            LOG.trace(t, ite);
        }
        
        LOG.exit(t, serviceObject);
        return serviceObject;
    } // invokeConstructor
    
    //*************************************************************************
    // Reflection Utilities
    //*************************************************************************
    /**
     * Gets a Method object for serviceMethodName of the given class.
     *
     * @param <code>Class</code> to search for a named method
     * @param <code>String</code> serviceMethodName is the identifier for the
     * named method
     * @param <code>Class[]</code> params represent the parameter signature of 
     * the method signature
     *
     * @return the Method found. Returns null if there is no such 
     * method or if anything goes wrong.
     */
    private Method getServiceMethod(Class serviceClass, String serviceMethodName, Class[] params)
    {
        NvTrace t = new NvTrace("getServiceMethod",
            new Object[] {serviceClass, serviceMethodName, params});
        LOG.entry(t);
        
        Method serviceMethod = null;
        
        try
        {      
            
            // This matches only public methods, inherited ones included, whose parameter types
            // match exactly.
            serviceMethod = serviceClass.getMethod( serviceMethodName, params);
        
        } catch (NoSuchMethodException nsme)
        {
            // Only logged at debug level since service classes typically
            // contain only one of nvDiscoverService and nvCheckServiceStatus,
            // so a missing method is expected.
            LOG.debug(t, "Could not find method "+serviceMethodName+" on class "+serviceClass);
        }
        catch (SecurityException se)
        {
            LOG.trace(t, se);
        }      
        
        LOG.exit(t, serviceMethod);
        return serviceMethod;
    } // getServiceMethod
    
    /**
     * Gets a Method object for nvDiscoverService of the given class.
     *
     * @param <code>Class</code> to search for a named method
     * @return the Method found. Returns null if there is no such method or if
     *  anything goes wrong.
     */
    public Method getNvDiscoverServiceMethod(Class serviceClass)
    {
        NvTrace t = new NvTrace("getNvDiscoverServiceMethod", new Object[] {serviceClass});
        LOG.entry(t);
        
        Method serviceMethod = null;
        
        try
        {
            // For the method, serviceMethodName, being called:
            // public void nvDiscoverService(String hostname, String port,
            //  String args[]) 
            
            // Pass in the method arguments as Class[].
            //
            Class param1 = Class.forName("java.lang.String");
            Class param2 = param1;
            // The signature is (String, String, String[]), and the array class comes from an empty
            // array instance. The ClassNotFoundException catch exists only because forName
            // declares it; java.lang.String is always present.
            Class param3 = (new String[] {}).getClass();
            
            // This is null when the class has no public method with exactly this signature.
            serviceMethod = getServiceMethod(serviceClass, "nvDiscoverService", new Class[] {param1,param2,param3});
            
        } catch (ClassNotFoundException cnf)
        {
            LOG.trace(t, cnf);                    
        }
        
        LOG.exit(t, serviceMethod);
        return serviceMethod;
    } // getNvDiscoverServiceMethod
    
    /** 
     * Gets a Method object for nvCheckServiceStatus of the given class.
     * 
     * @param serviceClass <code>Class</code> to search for a named method
     * @return the Method found. Returns null if there is no such method or if
     *  anything goes wrong.
     */
    public Method getNvCheckServiceStatusMethod(Class serviceClass)
    {
        NvTrace t = new NvTrace("getNvCheckServiceStatusMethod", new Object[] {serviceClass});
        LOG.entry(t);
        
        Method serviceMethod = null;
        
        try
        {
            // For the method, serviceMethodName, being called:
            // public void nvCheckServiceStatus(String hostname, String port,
            //  String args[]) 
            
            // Pass in the method arguments as Class[].
            //
            Class param1 = Class.forName("java.lang.String");
            Class param2 = param1;
            Class param3 =  (new String[] {}).getClass();
            
            // The signature is the same as for nvDiscoverService; only the method name differs.
            serviceMethod = getServiceMethod(serviceClass,
                "nvCheckServiceStatus", new Class[] {param1,param2,param3});
            
        } catch (ClassNotFoundException cnf)
        {
            LOG.trace(t, cnf);                    
        }
        
        LOG.exit(t, serviceMethod);
        return serviceMethod;
    } // getNvCheckServiceStatusMethod
        
    /**
     * Returns a <code>Class</code> object for the name of the class passed in.
     * @param str <code>String</code>
     * @return <code>Class</code>
     */
    static Class classForName(String str)
    {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            // This throws an unchecked error because the caller is the LOG static initializer,
            // which cannot throw checked exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

} // class JarClassLoader
