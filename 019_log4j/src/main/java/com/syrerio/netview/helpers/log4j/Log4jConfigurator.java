package com.syrerio.netview.helpers.log4j;

import com.syrerio.netview.util.AWatcher;
import com.syrerio.netview.util.FileWatcher;
import com.syrerio.netview.util.ResourceChangeEvent;
import com.syrerio.netview.util.ResourceChangeListener;
import com.syrerio.netview.util.URLWatcher;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.LogManager;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.helpers.Loader;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.Configurator;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * Reconfiguration of Log4j from a resource or URL that is watched for changes.
 *
 * <p>This class job description:</p>
 * <ul>
 * <li><b>Log4jConfigurator</b> is responsible for watching the configuration
 * file for changes and reloading it with an appropriate implementation of
 * <code>org.apache.log4j.spi.Configurator</code>.</li>
 * <li><b>org.apache.log4j.spi.Configurator</b> implementations, such as
 * <code>org.apache.log4j.PropertyConfigurator</code> or
 * <code>org.apache.log4j.xml.DOMConfigurator</code>, are responsible
 * for configuring Log4j using a given configuration file.</li>
 * </ul>
 *
 * <p>Names ending in <code>.xml</code> are loaded with the
 * <code>DOMConfigurator</code>; all others with the
 * <code>PropertyConfigurator</code>.</p>
 */
public class Log4jConfigurator
{
    public static final String DEFAULT_CONFIG_FILENAME = "log4j.properties";
    /**
     * 60000 ms is one minute, as the message in main says.
     */
    public static final long DEFAULT_PERIOD = 60000;

    private static AWatcher watcher = null;

    /**
     * Configures Log4j using {@link #DEFAULT_CONFIG_FILENAME} and a default
     * watch period of {@link #DEFAULT_PERIOD}.
     */
    public static synchronized void configure()
    {
        configure(DEFAULT_CONFIG_FILENAME, DEFAULT_PERIOD);
    }

    /**
     * Configures Log4j using
     * <code><i>resourceAndConfigurationName</i></code> and a default watch period of
     * {@link #DEFAULT_PERIOD}.
     * @param resourceAndConfigurationName A resource name denoting
     * a log4j properties or XML file.
     */
    public static synchronized void configure(String resourceAndConfigurationName)
    {
        configure(resourceAndConfigurationName, DEFAULT_PERIOD);
    }

    /**
     * Configures Log4j using
     * <code><i>resourceAndConfigurationName</i></code> and a given watch period.
     * Nothing beyond the basic configuration happens if the resource is not found.
     * @param resourceAndConfigurationName A resource name denoting
     * a log4j properties or XML file.
     * @param period The period in milliseconds between checks for renewal.
     */
    public static synchronized void configure(String resourceAndConfigurationName,
                                              long period)
    {
        // The basic console setup runs before the lookup, so logging works even when the resource
        // is missing or no configurator can be made. Nothing here removes it once the watched file
        // is loaded.
        BasicConfigurator.configure();

        URL url = Loader.getResource(resourceAndConfigurationName);

        if (null != url)
        {
            String filepath = url.getPath();

            LogLog.debug("filepath=`" + filepath + "\'");

            // The type is chosen from the resource name as given, not from the resolved path.
            final Configurator configurator =
                    createConfigurator(resourceAndConfigurationName);

            if (null == configurator)
            {
                LogLog.error("failed to instantiate configurator");
            }
            else
            {
                File file = new File(filepath);

                FileWatcher watcher = new FileWatcher(file, 0, period);

                watcher.addListener(new ResourceChangeListener() {
                    public void changed(final ResourceChangeEvent event)
                    {
                        LogLog.debug(filepath + " changed");

                        // The file is never loaded directly here. Every load, including a reload,
                        // comes through this listener and reads from the URL, not from the File.
                        configurator.doConfigure(url, LogManager.getLoggerRepository());
                    }
                });

                // This replaces the static reference, so getWatcher returns only the most recently
                // started watcher.
                setWatcher(watcher);

                watcher.start();
            }
        }
    }

    /**
     * Configures Log4j using the given <code><i>url</i></code> and a given watch period.
     * @param url A URL denoting a log4j properties or XML file.
     * @param period The period in milliseconds between checks for renewal.
     */
    public static synchronized void configure(URL url, long period)
    {
        BasicConfigurator.configure();

        if (null != url)
        {
            String filepath = url.getPath();

            LogLog.debug("filepath=`" + filepath + "\'");

            final Configurator configurator =
                    createConfigurator(filepath);

            if (null == configurator)
            {
                LogLog.error("failed to instantiate configurator");
            }
            else
            {
                URLWatcher watcher = new URLWatcher(url, 0, period);

                watcher.addListener(new ResourceChangeListener() {

                    public void changed(final ResourceChangeEvent event)
                    {
                        LogLog.debug(url.toString() + " changed");

                        configurator.doConfigure(url, LogManager.getLoggerRepository());
                    }
                });

                setWatcher(watcher);

                watcher.start();
            }
        }
    }

    private static Configurator createConfigurator(String filepath)
    {
        Configurator configurator = null;

        String configuratorName;

        // The match is case-sensitive, so "LOG4J.XML" goes to the PropertyConfigurator.
        if (filepath.endsWith(".xml"))
        {
            configuratorName = DOMConfigurator.class.getName();
        }
        else
        {
            configuratorName = PropertyConfigurator.class.getName();
        }

        LogLog.debug("configurator class=`" + configuratorName + "\'");

        try
        {
            Class c = Loader.loadClass(configuratorName);

            // This check covers a class loaded by a different loader than Configurator, where the
            // cast would fail. Both loaders are logged and null is returned.
            if (!Configurator.class.isAssignableFrom(c))
            {
                LogLog.error("A " + configuratorName + " object is not assignable to a "
                        + Configurator.class.getName() + " object.");

                LogLog.error("Class " + c.getName() + " was loaded by " + c.getClassLoader() + ".");

                LogLog.error("Class " + Configurator.class.getName() + " was loaded by "
                        + Configurator.class.getClassLoader() + ".");
            }
            else
            {
                configurator = (Configurator)c.newInstance();
            }
        }
        catch (Exception e)
        {
            // Any load or instantiation failure yields null. Callers then keep only the basic
            // configuration and start no watcher.
            LogLog.error("Could not instantiate class " + configuratorName + ".", e);
        }

        return configurator;
    }

    public static AWatcher getWatcher()
    {
        return watcher;
    }

    public static void setWatcher(AWatcher watcher)
    {
        Log4jConfigurator.watcher = watcher;
    }

    public static void main(String[] args)
    {
        if (args.length > 0)
        {
            long period = DEFAULT_PERIOD;

            if (args.length > 1)
            {
                try
                {
                    // An unparsable period leaves the one-minute default in place.
                    period = Long.parseLong(args[1]);
                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                    System.err.println("Using default period of one minute.");
                }
            }

            String location = args[0];

            // Only locations starting with "http", which includes "https", are treated as URLs.
            // Anything else, such as a "file:" URL, is looked up as a resource name.
            if (location.startsWith("http"))
            {
                try
                {
                    configure(new URL(location), period);
                }
                catch (MalformedURLException e)
                {
                    e.printStackTrace();
                    System.exit(1);
                }
            }
            else
            {
                configure(location, period);
            }
        }
        else
        {
            configure();
        }

        // This keeps main running, printing one dot per second, so reloads can be watched. It ends
        // only on interrupt.
        while (true)
        {
            System.out.print('.');

            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException ie)
            {
                System.out.println("Interrupted!");

                System.exit(0);

                return;
            }
        }
    }
}
