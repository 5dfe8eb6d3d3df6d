/*
 * Runs a service test by calling a method, through reflection, on an object loaded from a JAR
 * file. The constructor splits the test name at "@" into a JAR path and a class name, turns the
 * path into a file URL, loads and instantiates the class through JarClassLoader, and looks up
 * either the discover method or the status method, depending on the mode. Any failure along that
 * chain calls setTestValidity(false) and leaves the instance or method fields null. testService
 * later chooses the method by the same mode and invokes it with the hostname, the args string and
 * all of the node's IP addresses. It maps any exception it catches to SERVICE_STATUS_CRITICAL.
 */
package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

class NvCustomJavaTest extends NvService {

    static final NvLogger LOG = new NvLogger(NvCustomJavaTest.class);

    private String customTestName;
    private String jarFilename;
    private String classNameToUse;
    private Object loadedClassInstance;
    private Method nvDiscoverServiceMethod;
    private Method nvCheckServiceStatusMethod;

    // constructors
    public NvCustomJavaTest(
        String nodeFieldName,
        String displayName,
        String category,
        String panelCounterField,
        String propertiesPanelText,
        String testName,
        String args,
        int mode) {
        super(
            nodeFieldName,
            displayName,
            category,
            panelCounterField,
            propertiesPanelText,
            testName,
            args,
            mode);

        // parse the jar file name and class name to use
        NvTrace enterTrace = new NvTrace(
            "NvCustomJavaTest",
            new Object[] {
                nodeFieldName,
                displayName,
                category,
                panelCounterField,
                propertiesPanelText,
                testName,
                args,
                new Integer(mode) });
        LOG.entry(enterTrace);
        LOG.debug(enterTrace, "created for service:" + this.nodeFieldName);
        int pos = testName.indexOf("@");
        String strTestName = testName.substring(0, pos);
        String driveType = "";
        if ((Servmon.isWindows()) && ((-1 == strTestName.indexOf(":")))) {
            // we can't easily extract correct drive letter, so we need to add it
            driveType = servmon.getNvDrive();
            LOG.trace(enterTrace,
                "INFO -- Added NV_DRIVE value into file URL for Windows JAR file '" + strTestName +
                "' since a proper drive letter could not be detected.");
        }
        this.jarFilename = "file:///" + driveType + strTestName;

        this.classNameToUse = testName.substring(pos + 1);
        this.loadedClassInstance = null;
        this.nvDiscoverServiceMethod = null;
        this.nvCheckServiceStatusMethod = null;

        URL jarURL = null;
        Class classToUse = null;

        // establish JAR URL
        try {
            // If this throws, jarURL stays null, so the whole loading block below is skipped and
            // every reflective field stays null.
            jarURL = new URL(jarFilename);
        } catch (MalformedURLException mue) {
            LOG.trace(
                enterTrace,
                "WARN -- Unable to create a URL for class " + classNameToUse
                    + " from JAR " + jarFilename
                    + "; marking test as invalid (no tests using this JAR file will be done)");
            setTestValidity(false);
        }

        // do we have a URL?
        if (null != jarURL) {

            // loading the classes we need to use
            JarClassLoader jarClassLoader = new JarClassLoader(jarURL);

            // does the class we want to use exist?
            classToUse = jarClassLoader.getClassByName(classNameToUse);
            // A missing class stops the chain here, so no instance is created and no method is
            // looked up.
            if (null == classToUse) {
                LOG.trace(
                    enterTrace,
                    "WARN -- Unable to load class " + classNameToUse + " from JAR " + jarFilename
                        + "; marking test as invalid (no tests using this JAR file will be done)");
                setTestValidity(false);
            } else {

                // try to instantiate the class
                loadedClassInstance = jarClassLoader.invokeConstructor(classToUse);

                // was an instance of the application object successfully created?
                if (null == loadedClassInstance) {
                    LOG.trace(
                        enterTrace,
                        "WARN -- Unable to instantiate an object of class " + classNameToUse + " in JAR " + jarFilename
                            + "; marking test as invalid (no tests using this JAR file will be done)");
                    setTestValidity(false);
                } else {

                    // try to get reference to nvDiscoverService (if discovery test)
                    if (SERVICE_MODE_DISCOVER == mode) {
                        // Only the method for the current mode is looked up and the other is
                        // forced to null. The two isXMethodPresent checks therefore act as the
                        // mode-specific gate that testService relies on.
                        nvDiscoverServiceMethod = jarClassLoader.getNvDiscoverServiceMethod(classToUse);
                        nvCheckServiceStatusMethod = null;
                    } else {
                        // try to get reference to nvCheckServiceStatus (if status test)
                        nvDiscoverServiceMethod = null;
                        nvCheckServiceStatusMethod = jarClassLoader.getNvCheckServiceStatusMethod(classToUse);
                    }
                }
            }
        }
        LOG.exit(enterTrace);
    }

    // public methods
    public boolean isInstantiated() {
        NvTrace enterTrace = new NvTrace("isInstantiated");
        LOG.entry(enterTrace);
        // This is true only when the constructor got all the way through loading and instantiating
        // the class.
        boolean rc = (null != this.loadedClassInstance);
        LOG.exit(enterTrace, rc);
        return rc;
    }

    public boolean isNvDiscoverServiceMethodPresent() {
        NvTrace enterTrace = new NvTrace("isNvDiscoverServiceMethodPresent");
        LOG.entry(enterTrace);
        boolean rc = null != nvDiscoverServiceMethod;
        LOG.exit(enterTrace, rc);
        return rc;
    }

    public boolean isNvCheckServiceStatusMethodPresent() {
        NvTrace enterTrace = new NvTrace("isNvCheckServiceStatusMethodPresent");
        LOG.entry(enterTrace);
        boolean rc = null != nvCheckServiceStatusMethod;
        LOG.exit(enterTrace, rc);
        return rc;
    }

    public String toString() {
        return this.jarFilename + "#" + this.classNameToUse;
    }

    /**
     * Passes the three values to the loaded instance as the reflected method's three parameters.
     * The method must return an int, which Method.invoke boxes as an Integer and this code
     * unboxes. Callers must check isNvDiscoverServiceMethodPresent first, because a null method
     * field throws NullPointerException.
     */
    public int invokeNvDiscoverServiceMethod(String hostname, String fields, String[] ipAddrArray)
        throws IllegalAccessException, InvocationTargetException, IllegalAccessException {
        NvTrace enterTrace = new NvTrace(
            "invokeNvDiscoverServiceMethod",
            new Object[] { hostname, fields, ipAddrArray });
        LOG.entry(enterTrace);
        Object[] argsToUse = new Object[] { hostname, fields, ipAddrArray };
        Integer rc = (Integer) nvDiscoverServiceMethod.invoke(loadedClassInstance, argsToUse);
        LOG.exit(enterTrace, rc.intValue());
        return rc.intValue();
    }

    /**
     * Works the same way as the discover call but goes through the status method. It needs
     * isNvCheckServiceStatusMethodPresent to be true.
     */
    public int invokeCheckServiceStatusMethod(String hostname, String fields, String[] ipAddrArray)
        throws IllegalAccessException, InvocationTargetException {
        NvTrace enterTrace = new NvTrace(
            "invokeCheckServiceStatusMethod",
            new Object[] { hostname, fields, ipAddrArray });
        LOG.entry(enterTrace);
        Object[] argsToUse = new Object[] { hostname, fields, ipAddrArray };
        Integer rc = (Integer) nvCheckServiceStatusMethod.invoke(loadedClassInstance, argsToUse);
        LOG.exit(enterTrace, rc.intValue());
        return rc.intValue();
    }

    public int testService(NodeObject node) {
        NvTrace enterTrace = new NvTrace("testService", new Object[] { node });
        LOG.entry(enterTrace);
        int timeout = servmon.getTimeout();
        // If the needed method is absent, the branches below only log, and 0 is returned as the
        // result.
        int result = 0;
        String name = node.getHostName();
        String ipAddrArray[] = node.getAllIpAddrs();
        try {
            // The mode chooses between the discover method and the status method, matching the
            // single lookup done in the constructor.
            if (SERVICE_MODE_DISCOVER == mode) {
                if (isNvDiscoverServiceMethodPresent()) {
                    result = invokeNvDiscoverServiceMethod(name, this.args, ipAddrArray);
                    LOG.debug(enterTrace, "Discover test on node " + name + " with NvCustomJavaTest '" + customTest + "' returned " + Integer.toString(result));
                } else {
                    LOG.trace(enterTrace, "Unable to invoke Discover test on node " + name + " with NvCustomJavaTest '" + customTest + "'; method is not present!");
                }
            } else {
                if (isNvCheckServiceStatusMethodPresent()) {
                    result = invokeCheckServiceStatusMethod(name, this.args, ipAddrArray);
                    LOG.debug(enterTrace, "Status test on node " + name + "with NvCustomJavaTest '" + customTest + "' returned " + Integer.toString(result));
                } else {
                    LOG.trace(enterTrace, "Unable to invoke Discover test on node " + name + " with NvCustomJavaTest '" + customTest + "'; method is not present!");
                }
            }
        } catch (IllegalAccessException javaE) {
            LOG.debug(enterTrace, "Caught IllegalAccessException testing node " + name + " with NvCustomJavaTest '" + this.customTest + "'. Setting test status to Critical.");
            result = SERVICE_STATUS_CRITICAL; // FAIL
        } catch (InvocationTargetException javaE) {
            // Any exception thrown inside the loaded code reaches this point wrapped as an
            // InvocationTargetException.
            LOG.debug(enterTrace, "Caught InvocationTargetException testing node " + name + " with NvCustomJavaTest '" + this.customTest + "'. Setting test status to Critical.");
            result = SERVICE_STATUS_CRITICAL; // FAIL
        } catch (Exception javaE) {
            // we want to catch this to complete current test
            result = SERVICE_STATUS_CRITICAL; // FAIL
            // This also catches runtime errors, such as a ClassCastException when the method does
            // not return an Integer, so the caller still gets a status.
            LOG.debug(enterTrace, "Caught Exception testing node " + name + " with NvCustomJavaTest '" + this.customTest + "'. Setting test status to Critical.");
        }
        LOG.exit(enterTrace, result);
        return result;
    }
}
