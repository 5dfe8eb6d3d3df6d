package com.syrerio.netview.util.jar;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.Attributes;

/**
 * A class loader for jar files.  Capable of determining and calling
 * the "main" method.
 * 
 */
class JarClassLoader extends URLClassLoader {
    
    //.......................................................................
    // Instance Variables
    //.......................................................................
    
    /** The URL of the Jar file. */
    private URL url = null;
    
    /**
     * Creates a new class loader for the specified Jar URL.
     *
     * @param url The URL to get jar information from
     */
    public JarClassLoader(URL url) {
        super(new URL[] {url});
        this.url = url;
    }
    
    /**
     * Retrieves the Main-Class attribute from the Jar manifest.
     *
     * @return The class name, or null
     * @throws IOException Thrown when an error occurs loading the Jar file
     */
    public String getMainClassName() throws IOException {
        // Appending "!/" to the URL and using the "jar" protocol addresses the archive root, so
        // the connection exposes the jar's manifest. For example, file:/tmp/a.jar becomes
        // jar:file:/tmp/a.jar!/.
        URL url = new URL("jar", "", this.url + "!/");
        
        JarURLConnection uc = (JarURLConnection) url.openConnection();
        Attributes attributes = uc.getMainAttributes();
        
        // A jar without a manifest main section, or without a Main-Class entry, yields null here
        // rather than an exception.
        return attributes != null ? attributes.getValue(Attributes.Name.MAIN_CLASS) : null;
    }
    
    /**
     * Invokes a class with a main method.
     *
     * @param className The name of the main class
     * @param args Arguments to pass to the class
     * @throws ClassNotFoundException Thrown when the class does not exist
     * @throws NoSuchMethodException Thrown when the main(String[]) method
     * doesn't exist
     * @throws InvocationTargetException Thrown when the invocation targets throws
     * an exception
     */
    public void invokeClass(String className, String[] args) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException {
        Class clas = loadClass(className);
        // args.getClass() is String[].class, so only a main(String[]) signature matches. getMethod
        // finds public methods only, including inherited ones.
        Method method = clas.getMethod("main", new Class[] {args.getClass()});
        method.setAccessible(true);
        int modifiers = method.getModifiers();
        
        // A public main that is not static or returns a value is reported the same way as an
        // absent main.
        if (method.getReturnType() != void.class || !Modifier.isStatic(modifiers) || !Modifier.isPublic(modifiers))
            throw new NoSuchMethodException("main");
        
        try {
            // The null receiver relies on the static check above. The array is wrapped so it is
            // passed as the single argument rather than as the argument list.
            method.invoke(null, new Object[] {args});
        } catch (IllegalAccessException ex) {		// This should not happen, as we have disabled access checks
            ex.printStackTrace();
        }
    }
    
}
