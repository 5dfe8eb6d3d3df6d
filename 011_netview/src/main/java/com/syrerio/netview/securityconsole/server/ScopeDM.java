/*
 * Keeps the in-memory collection of Scope objects and moves it to and from an XML file whose path
 * is read from the DMserver property com.syrerio.netview.securityconsole.scope.filename. loadAll
 * empties the collection and lets the inner ScopeLoader parse the file, adding one Scope per Scope
 * element and resolving each NetworkName and LocationName through the Network and Location DMs,
 * which are fetched lazily and cached. saveAll lets ScopeSaver rebuild the whole document from the
 * collection, overwrite the file and clear each scope's changed flag. Both end by calling
 * cloneSavedCollection.
 */
package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.util.JDOMHelper;

import java.beans.PropertyVetoException;
import java.io.File;
import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Category;
import org.jdom.Comment;
import org.jdom.Document;
import org.jdom.Element;

/**
 * This provides the collection of long-lived objects in memory.
 * It is the central maintenance point for all Scope objects
 */

public class ScopeDM extends DM {
  static final Category LOG = Category.getInstance((ScopeDM.scopeDMClass == null ? scopeDMClass = classForName("com.syrerio.netview.securityconsole.server.ScopeDM") : ScopeDM.scopeDMClass).getName());

  static final String SCOPE_ANY_ID = "ANY";

  /**
   * reference to Location DM
   */
  private LocationDM locationDM = null;

  /**
   * reference to Network DM
   */
  private NetworkDM networkDM = null;

  public ScopeDM () {
    super("Scope");
  }

  public void delete (PersistentPD item) {
    //TODO
    throw new RuntimeException("TODO");
  }

  /**
   * Not implemented.
   */

  public PersistentPD load (String key)
  throws NullPointerException {
    //TODO
    throw new RuntimeException("TODO");
  }

  /**
   * Loads all scopes from the scope file.
   */

  public Collection loadAll () throws Exception {
    // Clearing first makes a reload replace the collection rather than merge into it, so scopes
    // absent from the file are dropped.
    clear();
    // load the Scope collection from the scope file
    String filenameString = DMserver.instance().getProperty("com.syrerio.netview.securityconsole.scope.filename");
    // If the property is not set, new File receives null and throws NullPointerException before
    // any parsing.
    File scopeFile = new File(filenameString);
    // Parse errors propagate from here, while a vetoed scope is only logged and skipped inside the
    // loader.
    new ScopeLoader().loadAll(scopeFile);
    cloneSavedCollection(); // don't forget to do this after loading all

    return collection();
  }

  public void saveAll () throws Exception {
    String filenameString = DMserver.instance().getProperty("com.syrerio.netview.securityconsole.scope.filename");
    File scopeFile = new File(filenameString); 
    // The file is written before the changed flags are reset, so a failed write leaves every scope
    // still marked changed.
    new ScopeSaver().saveAll(scopeFile);
    // This is reached only after a successful write, because an exception from the saver skips it.
    cloneSavedCollection();
  }

  /**
   * Not implemented.
   */

  public void refresh (PersistentPD ppd) {
    //TODO
    throw new RuntimeException("TODO");
  }

  /**
   * Not implemented.
   */

  public void save (PersistentPD item) {
    //TODO
    throw new RuntimeException("TODO");
  }

  /**
   * The Location DM is looked up on first use and then reused for every later scope in the load.
   */
  private LocationDM  getDMobjectForLocation () {
    if (null == locationDM) {
      locationDM = (LocationDM)DMserver.instance().getDMobjectForClass(locationClass == null ? locationClass = classForName("com.syrerio.netview.securityconsole.server.Location") : locationClass);
    }
    return locationDM;
  }

  private NetworkDM  getDMobjectForNetwork () {
    if (null == networkDM) {
      networkDM = (NetworkDM)DMserver.instance().getDMobjectForClass(networkClass == null ? networkClass = classForName("com.syrerio.netview.securityconsole.server.Network") : networkClass);
    }
    return networkDM;
  }

  /////////////////////////////////////////////////////////////////// 
  /**
   * Inner class used to load Scope entries.
   */

  private class ScopeLoader {
    /**
     * This logger hides the outer static LOG within the loader.
     */
    final Category LOG = Category.getInstance((scopeLoaderClass == null ? scopeLoaderClass = classForName("com.syrerio.netview.securityconsole.server.ScopeDM$ScopeLoader") : scopeLoaderClass).getName());

    private JDOMHelper jdom;

    ScopeLoader () {
      jdom = new JDOMHelper();
    }

    /**
     * Any exception from jdom.parse, such as a missing or malformed file, goes straight to the
     * caller.
     */
    void loadAll (File scopeFile) throws Exception {
      loadAll(jdom.parse(scopeFile));
    }

    /**
     * Only direct children of the root that are named Scope are read, and an empty list loads
     * nothing.
     */
    void loadAll (Document xmldoc) {
      List list = xmldoc.getRootElement().getChildren("Scope");
      Iterator iter = list.iterator();
      while (iter.hasNext()) {
        Element el = (Element)iter.next();
        load(el);
      }
      return;
    }
    
    void load (Element el) {
      // A Scope element without ScopeName makes getChild return null, and the resulting
      // NullPointerException is not caught here, so it stops the whole load.
      String name = el.getChild("ScopeName").getText();

      try {                     
        // Constructing a Scope also attaches its validator, which is either configured in
        // SecurityConsole.properties or the default one.
        Scope newScope = new Scope();
        newScope.setKey(name);

        newScope.setNetworks(getNetworks(el));
        newScope.setLocations(getLocations(el));

        // if reached here, no exception, so okay to add to DM collection
        // but don't mark it "changed" since we are initially loading!
        newScope.setChanged(false);
        // The scope is marked as already stored in the file because it was just read from it.
        newScope.setInFileSystem(true);
        // A PropertyVetoException from any step above skips only this scope, and the remaining
        // elements still load.
        ScopeDM.this.add(newScope);
      } catch (PropertyVetoException pve) {
        LOG.error("failed to load Scope "+name+" -- "+pve);
      }

      return;
    }

    /**
     * Each NetworkName is looked up by its text. For example, a name such as netA that the Network
     * DM does not know yet gets a new Network created with that key and registered through add().
     */
    private Map getNetworks (Element el) {
      Hashtable networks = new Hashtable();
      NetworkDM dmobj = getDMobjectForNetwork();
      List list = el.getChildren("NetworkName");
      Iterator iter = list.iterator();
      while (iter.hasNext()) {
        Element netName = (Element)iter.next();
        String name = netName.getText();
        Network nw = (Network)dmobj.lookup(name);
        if (null == nw) {
          try {
            nw = new Network();
            nw.setKey(name);
            nw.add();
          } catch (PropertyVetoException pve) {
            LOG.error("failed to create Network "+name);
          }
        }

        if (null != nw) {
          // Because the map is keyed by the element text, a repeated NetworkName collapses into
          // one entry.
          networks.put(name, nw);
        }
      }
      return networks;
    }

    /**
     * This mirrors getNetworks for LocationName elements, including creating and registering
     * unknown locations.
     */
    private Map getLocations (Element el) {
      Hashtable locations = new Hashtable();
      LocationDM lz = getDMobjectForLocation();
      List list = el.getChildren("LocationName");
      Iterator iter = list.iterator();
      while (iter.hasNext()) {
        Element locationElement = (Element)iter.next();
        String name = locationElement.getText();
        Location loc = (Location)lz.lookup(name);
        if (null == loc) {
          try {
            loc = new Location();
            loc.setKey(name);
            loc.add();
          } catch (PropertyVetoException pve) {
            LOG.error("failed to create Location "+name);
          }
        }

        if (null != loc) {
          locations.put(name, loc);
        }
      }
      return locations;
    }

    /////////////////////////////////////////////////////////////////// 
  }   // End inner class ScopeLoader

  /////////////////////////////////////////////////////////////////// 
  /////////////////////////////////////////////////////////////////// 
  /**
   * Inner class used to save Scope entries.
   */

  private class ScopeSaver {
    final Category LOG = Category.getInstance((scopeSaverClass == null ? scopeSaverClass = classForName("com.syrerio.netview.securityconsole.server.ScopeDM$ScopeSaver") : scopeSaverClass).getName());

    private JDOMHelper jdom;
    /**
     * The localized console title is written into the header comment of the saved file.
     */
    private final String applicationName = SecurityConsoleResourceBundle.getLocalizedString("com.syrerio.netview.security.server.consoleTitle");
    private final String newline = System.getProperty("line.separator");

    ScopeSaver() {
      jdom = new JDOMHelper();
    }

    /**
     * The whole collection is serialized each time, so the file always reflects the full in-memory
     * state and not just the changed scopes.
     */
    void saveAll (File scopeFile)
    throws Exception {
      Document scopeInfoDocument = toDocument();
      jdom.write(scopeInfoDocument, scopeFile);

      Iterator iter = ScopeDM.this.collection().iterator();
      while (iter.hasNext()) {
        Scope scope = (Scope)iter.next();
        scope.setChanged(false);
        scope.setInFileSystem(true);
      }
    }

    /**
     * The header comment is added to the document after the root element, so it appears after
     * ScopeInfo in the written file.
     */
    Document toDocument () {
      Element root = new Element("ScopeInfo");
      Comment commentElement = new Comment(getCommentText());
      Document rc = new Document(root);
      rc.addContent(commentElement);

      // Each scope becomes one Scope element containing its name followed by its network names and
      // then its location names.
      Iterator iter = ScopeDM.this.collection().iterator();
      while (iter.hasNext()) {
        Scope scope = (Scope)iter.next();
        String scopeName = scope.getKey();
        Element scopeKey = new Element("Scope");

        scopeKey.addContent(new Element("ScopeName").setText(scopeName));

        // getNetworks returns a copy, and its Hashtable order decides the order of the NetworkName
        // elements.
        Iterator iterator = scope.getNetworks().values().iterator();
        while (iterator.hasNext()) {
          Network nw = (Network)iterator.next();
          scopeName = nw.getKey();
          scopeKey.addContent(new Element("NetworkName").setText(scopeName));
        }

        iterator = scope.getLocations().values().iterator();
        while (iterator.hasNext()) {
          Location loc = (Location)iterator.next();
          scopeName = loc.getKey();
          scopeKey.addContent(new Element("LocationName").setText(scopeName));
        }

        root.addContent(scopeKey);
      }

      return rc;
    }

    /**
     * The header holds the console title and the current date and time in the default locale's
     * medium format.
     */
    private String getCommentText () {
      Date currentDate = new Date();
      DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
      String dateString = df.format(currentDate);

      StringBuffer buf = new StringBuffer();
      buf.append(newline);
      buf.append(" ****************************************************"+newline);
      buf.append(" *** Created by: "+applicationName+newline);
      buf.append(" *** "+dateString+newline);
      buf.append(" ****************************************************"+newline);
      return buf.toString();
    }

    /////////////////////////////////////////////////////////////////// 
  }   // End inner class ScopeSaver

  /////////////////////////////////////////////////////////////////// 
  /////////////////////////////////////////////////////////////////// 

  // cached class reference
  static Class scopeDMClass;

  // loads a class by name, failing with NoClassDefFoundError
  static Class classForName(String className) {
    // This helper resolves the class literals that are cached in the static fields below.
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException classNotFoundException) {
      throw new NoClassDefFoundError(classNotFoundException.getMessage());
    }
  }

  // cached class reference
  static Class scopeSaverClass;

  // cached class reference
  static Class scopeLoaderClass;

  // cached class reference
  static Class locationClass;

  // cached class reference
  static Class networkClass;
}
