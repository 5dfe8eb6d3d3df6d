package com.syrerio.netview.securityconsole.server;

import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * This is a logical grouping of
 * Network and Location objects.
 */

public class Scope extends PersistentPD implements Cloneable {
  /**
   * Both statics run during class initialization. A failure in either one fails loading of the
   * Scope class.
   */
  private static final Category LOG = Category.getInstance((Scope.scopeClass == null ? scopeClass = classForName("com.syrerio.netview.securityconsole.server.Scope") : Scope.scopeClass).getName());
  private static final DM dm = DMserver.instance().getDMobjectForClass(Scope.scopeClass == null ? scopeClass = classForName("com.syrerio.netview.securityconsole.server.Scope") : Scope.scopeClass);

  /**
   * Networks and locations of this scope, keyed by their keys.
   */

  private Hashtable networks = new Hashtable(11);
  private Hashtable locations = new Hashtable(11);

  /**
   * Access a reference to the collection backed by this DM.
   */

  public static Collection collection () {
    return dm.collection();
  }

  /**
   * Access this object by key.
   */

  public static Scope lookup (String key) {
    return (Scope)dm.lookup(key);
  }

  public Scope () {
    super();
    init();
  }

  /**
   * Add the configured vetoable change listener (validator), or a
   * DefaultScopeValidator if none is configured.
   * @see DefaultScopeValidator
   */

  private void init () {
    // The properties file is read on every construction. If the resource is missing, the
    // properties stay empty and the default validator is used.
    Properties properties = new Properties();
    InputStream in = getClass().getResourceAsStream("SecurityConsole.properties");
    if (null != in) {
      try {
        properties.load(in);
      } catch (IOException e) {
        LOG.error("failed to load SecurityConsole.properties -- " + e);
      } finally {
        try {
          in.close();
        } catch (IOException e) {
          LOG.warn("failed to close SecurityConsole.properties");
        }
      }
    }

    VetoableChangeListener vc = null;

    try {
      String commandString = properties.getProperty("com.syrerio.netview.securityconsole.Scope.validator");
      if (null != commandString) {
        // The configured class must have an accessible no-arg constructor. A class that is not a
        // VetoableChangeListener throws ClassCastException, which is not caught here.
        vc = (VetoableChangeListener)Class.forName(commandString).newInstance();
      }
    } catch (ClassNotFoundException ex) {
      LOG.error(ex);
    } catch (InstantiationException ex) {
      LOG.error(ex);
    } catch (IllegalAccessException ex) {
      LOG.error(ex);
    }
    if (null == vc) {
      vc = new DefaultScopeValidator();
    }
    // Each Scope gets exactly one listener from init, including scopes built by clone.
    vetoableSupport.addVetoableChangeListener(vc);
  }

  public final void addNetwork (Network nw) {
    // Hashtable.contains tests values, not keys. A different Network object with an existing key
    // is put again and replaces the old value.
    if (!networks.contains(nw)) {
      networks.put(nw.getKey(), nw);
      setChanged(true);
    }
  }

  /**
   * If the Network is not contained, do nothing -- ie
   * remove should be idempotent.
   */

  public final void removeNetwork (Network nw) {
    // This removes only when this exact value (by equals) is held under some key.
    if (networks.contains(nw)) {
      networks.remove(nw.getKey());
      setChanged(true);
    }
  }

  /**
   * @return a new Hashtable of networks, keyed by network key
   * Note: we return a 'copy', always, so we have no 
   * thread synchronization concern about the returned Map object.
   */

  public Map getNetworks () {
    Hashtable dup = null;
    synchronized (networks) {
      // The clone is shallow. The map is new, but the Network objects are shared.
      dup = (Hashtable) networks.clone();
    }
    return dup;
  }

  public void setNetworks (Map newNetworks) {
    if (newNetworks instanceof Hashtable) {
      // A Hashtable argument is kept as-is, so later changes by the caller show here. Neither
      // setter marks the scope changed.
      networks = (Hashtable) newNetworks;
    } else {
      networks = new Hashtable(newNetworks);
    }
  }

  public final void addLocation (Location loc) {
    // As with networks, contains tests values, not keys.
    if (!locations.contains(loc)) {
      locations.put(loc.getKey(), loc);
      setChanged(true);
    }
  }

  /**
   * If the Location is not contained, do nothing -- ie
   * remove should be idempotent.
   */

  public final void removeLocation (Location loc) {
    if (locations.contains(loc)) {
      locations.remove(loc.getKey());
      setChanged(true);
    }
  }

  /**
   * @return a new Hashtable of locations, keyed by location key
   * Note: we return a 'copy', always, so we have no 
   * thread synchronization concern about the returned Map object.
   */

  public Map getLocations () {
    Hashtable dup = null;
    synchronized (locations) {
      // The clone is shallow. The map is new, but the Location objects are shared.
      dup = (Hashtable) locations.clone();
    }
    return dup;
  }

  public void setLocations (Map newLocations) {
    if (newLocations instanceof Hashtable) {
      locations = (Hashtable) newLocations;
    } else {
      locations = new Hashtable(newLocations);
    }
  }

  /////////////////////////////////////////////////////////////////// 
  ///////////////////////////////////////////////////////////////////
  /**
   * Utility method for caller to determine if collection has changed.
   */

  public static boolean isCollectionChanged () {
    return dm.isCollectionChanged();
  }

  /**
   * Return a new Scope holding copies of the network and location maps.
   * The key is not copied.
   */

  public Object clone () {
    // new Scope runs init, so the copy gets its own validator.
    Scope dup = new Scope();
    dup.setNetworks(getNetworks());
    dup.setLocations(getLocations());
    return dup;
  }

  public String toString () {
    StringBuffer sb = new StringBuffer("Scope");
    String key = getKey();
    if (null != key) {
      sb.append(':');
      sb.append(key);
    }
    return sb.toString();
  }

  // cached class reference
  static Class scopeClass;

  // loads a class by name, failing with NoClassDefFoundError
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException classNotFoundException) {
      throw new NoClassDefFoundError(classNotFoundException.getMessage());
    }
  }
}
