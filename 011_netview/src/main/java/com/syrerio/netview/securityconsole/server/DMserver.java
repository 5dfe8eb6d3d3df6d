package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.util.PropertyTree;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import org.apache.log4j.Category;

/** Data Model (DM) server: resolves DM objects. Entry point for DM client */

public class DMserver {

  static final Category LOG = Category.getInstance(DMserver.class.getName());

  // ----------------------------------------------------------------
  // Used to support the Data Model object-id

  private static long oidCounter = 0L;

  String nextObjectId () {
    // The counter is static, so ids keep rising across destroy() and later instances. The first id
    // is "0", the next "1", and so on.
    return new Long(oidCounter++).toString();
  }

  // ----------------------------------------------------------------

  private static DMserver instance = null;

  // Data Model objects, keyed by the class they serve
  private HashMap dmObjects = new HashMap(11);
  
  /**
   * member variables containing product properties defined in DM.properties
   */
  Properties dmProperties = new Properties();
  
  PropertyTree propertyTree = new PropertyTree();

  private DMserver () {
    
    // The resource is resolved relative to this class's package. If it is missing or fails to
    // load, dmProperties stays empty and getProperty returns null for every key.
    InputStream is = getClass().getResourceAsStream("DM.properties");
    if (null == is) {
      LOG.error("getResourceAsStream(\"DM.properties\") failed");
    } else {
      
      try { // load DM.properties
	dmProperties.load(is);
      } catch (IOException e) {
	LOG.error("failed to load DM.properties", e);
      } finally {
	try {
	  is.close();
	} catch (IOException e) {
	  LOG.error("failed to close DM.properties", e);
	}
      }
    }
  }

  /**
   * This is created on first call. After destroy(), the next call builds a new server and reads
   * DM.properties again.
   */
  public static DMserver instance() {
    if (null == instance) {
      instance = new DMserver();
    }
    return instance;
  }

  public static void destroy () {
    instance = null;
  }

  /**
   * Get the data model object for the given class, instantiating
   * the class named after it with a "DM" suffix on first use.
   */
  public DM getDMobjectForClass (Class c) 
      throws NullPointerException {

    DM dm = (DM)dmObjects.get(c);
    if (null == dm) { // need to instantiate the appropriate DM object
      
      try {
	// The class name gets a "DM" suffix, so class a.b.Role loads a.b.RoleDM. That class needs a
	// no-arg constructor and must implement DM. Any failure, including a failed cast, becomes a
	// NullPointerException. Only successes are cached, so a failed class is tried again on the
	// next call.
	dm = (DM) 
	  Class.forName(c.getName() + "DM").newInstance();
	dmObjects.put(c, dm);
      } catch (Exception e) {
	String emsg = "no DM object for class " + c.getName();
	LOG.error(emsg);

        throw new NullPointerException(emsg);
      }
    }

    return dm;
  }
  
  public String getProperty(String key) {
    return dmProperties.getProperty(key);
  }
  
  /**
   * Delivers an independent clone of the DM property tree.
   */
  PropertyTree getPropertyTree () {

    PropertyTree pt = null;
    // The copy is taken while holding the tree's own monitor. Code that changes the tree must lock
    // the same object for the copy to be consistent.
    synchronized (propertyTree) {
      pt = (PropertyTree) propertyTree.clone();
    }

    return pt;
  }
}
