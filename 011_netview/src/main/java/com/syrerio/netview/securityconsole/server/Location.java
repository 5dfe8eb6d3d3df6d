/*
 * Models a Location persistent object whose store is one data manager shared by the class. The
 * static collection and lookup methods forward to that manager, and add checks the same collection
 * first, so this path adds a key at most once. initializeValidator attaches a vetoable-change
 * validator chosen from a properties resource and falls back to a default.
 */
package com.syrerio.netview.securityconsole.server;

import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 *         Represents a Location.
 */
public class Location extends PersistentPD {

    private final static Category LOG = Category.getInstance(Location.class.getName());
    /**
     * Resolved once when the class initializes, so every Location shares one manager.
     */
    private final static DM dm = (DMserver.instance()).getDMobjectForClass(com.syrerio.netview.securityconsole.server.Location.class);

    // delegate methods

    public static Collection collection() {
        return dm.collection();
    }

    public static Location lookup(String key) {
        return (Location) dm.lookup(key);
    }

    // additional methods

    /**
     * Adds the validator class named in SecurityConsole.properties,
     * or the default Location validator if none can be created.
     */
    public void initializeValidator() {
        // Stays empty if the resource is missing or fails to load, which leads to the default
        // validator below.
        Properties props = new Properties();
        // Resolved relative to this class's package on the classpath; null if absent.
        InputStream istream = this.getClass().getResourceAsStream("SecurityConsole.properties");
        if (null != istream) {
            try {
                try {
                    props.load(istream);
                }
                catch (IOException ioex) {
                    LOG.error("failed to load SecurityConsole.properties -- " + ioex);
                }
            }
            finally {
                try {
                    istream.close();
                }
                catch (IOException ioex) {
                    LOG.warn("failed to close SecurityConsole.properties");
                }
            }
        }
        // attempt to instantiate and add vetoable change listener
        String clname = null;
        VetoableChangeListener vcl = null;
        try {
            clname = props.getProperty("com.syrerio.netview.securityconsole.Location.validator");
            if (null != clname) {
                Class cls = Class.forName(clname);
                vcl = (VetoableChangeListener) cls.newInstance();
            }
        }
        catch (ClassNotFoundException e) {
            LOG.error(e);
        }
        catch (InstantiationException e) {
            LOG.error(e);
        }
        catch (IllegalAccessException e) {
            LOG.error(e);
        }
        finally {
            // A missing property or any caught failure leaves vcl null, so the default validator
            // is registered instead; one listener is added per call.
            if (null == vcl) {
                vcl = new DefaultLocationValidator();
            }
            vetoableSupport.addVetoableChangeListener(vcl);
        }
    }

    /**
     * Do not add if already
     * in the collection.
     */
    public void add()
    {
	   // A null key never equals a stored key, so it does not count as a duplicate.
	   String id = this.getKey();
	   if (!Location.isIdInCollection(id)) super.add();
    }

    public static boolean isIdInCollection(String id)
    {
	   boolean b = false;
	   Collection c = Location.collection();
	   Iterator it = c.iterator();

	   // Stops at the first match; an empty collection returns false.
	   while ( it.hasNext() && !b )
	   {
		  Location l = (Location)it.next();
		  String k = l.getKey();
		  if ( k.equals(id) ) b = true;
		}

	   return b;
    }

    public String toString()
    {
	   // Yields, for example, Location:HQ, or just Location when the key is null.
	   StringBuffer sb = new StringBuffer("Location");
	   String k = this.getKey();
	
	   if ( k!=null)
	   {
		  sb.append(':');
		  sb.append(k);
		}

	   return sb.toString();
    }

}
