package com.syrerio.netview.util.jar;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class initializes the class loader for the specified url and
 * calls the main function of the class set in the jar files manifest.
 */
public class JarRunner implements JarRunnerResourceBundle.Keys {
    
    //......................................................................
    // Class Methods
    //......................................................................
    
    /**
     * Calls the main function of a class.
     *
     * @param args The arguments to pass into the jar requested jar method.
     */
    public static void main(String[] args) {
        if (args.length < 1) fatal(USAGE);
        
        // Starts as null only to satisfy definite assignment. fatal always exits, so url is set
        // before use.
        URL url = null;

        try {
            url = new URL(args[0]);
        } catch (MalformedURLException ex) {
            fatal(MALFORMED_URL, args[0]);
        }
        
        // The same URL supplies both the manifest and the classes that get loaded.
        JarClassLoader cl = new JarClassLoader(url);
        
        String main = null;

        try {
            main = cl.getMainClassName();
        } catch (IOException ex) {
            fatal(JAR_LOAD_ERROR);
        }
        
        // null means the manifest has no Main-Class attribute.
        if (null == main) fatal(MANIFEST_MISSING_MAIN_CLASS);
        
        // Everything after the URL goes to the target. For "u a b" this gives {"a","b"}. With only
        // the URL it gives an empty array, never null.
        String[] nargs = new String[args.length - 1];
        System.arraycopy(args, 1, nargs, 0, nargs.length);
        
        try { 
            cl.invokeClass(main, nargs);
        } catch (ClassNotFoundException ex) {
            fatal(CLASS_NOT_FOUND, main);
        } catch (NoSuchMethodException ex) {
            fatal(NO_MAIN_METHOD, main);
        } catch (InvocationTargetException ex) {
            // Prints the exception thrown by the target's main rather than the reflective wrapper,
            // then exits with status 1, like fatal.
            ex.getTargetException().printStackTrace();
            System.exit(1);
        }
    }
    
    //.......................................................................
    // Private Methods
    //.......................................................................

    /**
     * Prints the error message provided to stderr and then exits.
     *
     * @param key The key of the localized message
     */
    private static void fatal(String key) {
        // If the key or bundle is missing, this yields "?" and the exit still happens.
        String message = JarRunnerResourceBundle.getLocalizedString(key);
        
        System.err.println(message);
        System.exit(1);
    }
    
    /**
     * Prints the error message provided to stderr and then exits.
     *
     * @param key The key of the localized message
     * @param arg The optional argument
     */
    private static void fatal(String key, Object arg) {
        // The argument fills the {0} placeholder of the localized pattern.
        String message = JarRunnerResourceBundle.format(key, arg);
        
        System.err.println(message);
        System.exit(1);
    }
    
}
