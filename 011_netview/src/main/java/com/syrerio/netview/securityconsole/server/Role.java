/*
 * Role is a persistent data object holding a description, a scoping flag and a table of Actions
 * keyed by action key, kept in step with each Action's own list of roles. addAction and
 * removeAction update both sides and mark the role changed. The static queries go through the DM
 * that DMserver registers for Role. Each new Role installs a key validator named in
 * SecurityConsole.properties, or DefaultRoleValidator. remove lets vetoable operation listeners
 * block it through the superclass, then detaches the role from the global action and from every
 * action it holds.
 */
package com.syrerio.netview.securityconsole.server;

import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Category;

/**
* A named set of {@link Action}s, with a description and an event browser scoping flag.
 */
public class Role extends PersistentPD implements Cloneable {
   static Class cachedClass;
   
   private static final Category LOG = Category.getInstance( (cachedClass == null ? (cachedClass = classForName("com.syrerio.netview.securityconsole.server.Role")) : cachedClass).getName() );
   
   /**
    * Resolved once when the class loads; collection, lookup and isCollectionChanged all go through
    * it.
    */
   private static final DM dm = DMserver.instance().getDMobjectForClass((cachedClass == null ? (cachedClass = classForName("com.syrerio.netview.securityconsole.server.Role")) : cachedClass));
   
   
   public static final String DESCRIPTION_PROPERTY_NAME = "description";
   
   private String description = null;
   
   /**
    * Maps each action's key to its Action; getActions and remove lock it while cloning.
    */
   private Hashtable actions = new Hashtable();
   
   private boolean scopingEnabled = false;
   
   public static Collection collection() {
      
      return dm.collection();
   }
   
   public static Role lookup(String key) {
      
      return (Role) dm.lookup(key);
   }
   public Role() {
      
      init();
   }
   
   /**
    * Registers the validator named in SecurityConsole.properties, or a {@link DefaultRoleValidator} if none can be created.
    */
   private void init() {
      
      Properties properties = new Properties();
      InputStream in = getClass().getResourceAsStream("SecurityConsole.properties");
      if ( null != in ) {
         try {
            properties.load(in);
         }
         catch (IOException e) {
            
            LOG.error("failed to load SecurityConsole.properties -- " + e);
         }
         finally {
            
            try {
               in.close();
            }
            catch (IOException e) {
               
               LOG.warn("failed to close SecurityConsole.properties");
            }
         }
      }
      
      VetoableChangeListener validator = null;
      try {
         String validatorClassName = properties.getProperty("com.syrerio.netview.securityconsole.Role.validator");
         if ( null != validatorClassName) {
            validator = (VetoableChangeListener)Class.forName(validatorClassName).newInstance();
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
         // Runs on every path, so a missing property, an unknown class or a failed instantiation
         // all end with DefaultRoleValidator.
         if (null == validator) validator = new DefaultRoleValidator();
      }
      // Registered for all properties, so setKey on this role passes through the validator before
      // the key changes.
      vetoableSupport.addVetoableChangeListener(validator);
   }
   
   public String getDescription() {
      
      return description;
   }
   
   public void setDescription(String description) {
      
      // Equal non-null values return early without marking the role changed, but setting null over
      // null still marks it.
      if ( null != this.description && null != description && this.description.equals(description) ) { return; }
      
      this.description = description;
      setChanged(true);
   }
   
   /**
    * Adds the global {@link Action} to this {@link Role}, if it exists.
    */
   public void addGlobalAction() {
      
      Action global = Action.lookup("Actions.global-action");
      if ( null != global ) {
         addAction(global);
      }
   }
   
   /**
    * Gives this {@link Role} the given {@link Action}.
    */
   public void addAction(Action a) {
      
      // contains tests values (the Action objects), while put and remove use the key; adding an
      // action already present does nothing, so Action.addRole is not called twice.
      if ( !actions.contains(a) ) {
         actions.put(a.getKey(), a);
         a.addRole(this);
         setChanged(true);
      }
   }
   
   /**
    * Removes the given {@link Action} from this {@link Role}.
    */
   public void removeAction(Action a) {
      
      if ( actions.contains(a) ) {
         actions.remove(a.getKey());
         a.removeRole(this);
         setChanged(true);
      }
   }
   
   public Map getActions() {
      
      Map actionsCopy = null;
      synchronized ( actions ) {
         // The clone is shallow: callers get a new table that shares the same Action objects, so
         // changing it leaves this role's table alone.
         actionsCopy = (Hashtable)actions.clone();
      }
      return actionsCopy;
   }
   
   /**
    * Uses the given <var>actions</var> as this role's actions, copying them unless they are a {@link Hashtable}.
    */
   private void setActions( Map actions ) {
      
      if ( actions instanceof Hashtable ) {
         // A Hashtable is kept as is, not copied, so the caller and this role then share one
         // table.
         this.actions = (Hashtable)actions;
      } else {
         this.actions = new Hashtable( actions );
      }
   }
   
   public boolean isEventBrowserScopingEnabled() {
      
      return scopingEnabled;
   }
   
   public void setEventBrowserScopingEnabled(boolean flag) {
      
      scopingEnabled = flag;
   }
   
   /**
    * Extends the default implementation to also detach this {@link Role} from all its {@link Action}s.
    */
   public void remove() throws OperationVetoException {
      
      super.remove();
      
      Action global = Action.lookup("Actions.global-action");
      if ( null != global ) {
         removeAction(global);
      }
      
      // Takes a snapshot under the table's lock, then calls Action.removeRole for each entry; this
      // role's own table is not emptied.
      Hashtable keysCopy = null;
      synchronized ( actions ) {
         keysCopy = (Hashtable)actions.clone();
      }
      Iterator it = keysCopy.entrySet().iterator();
      while ( it.hasNext() ) {
         ((Action)((Map.Entry)it.next()).getValue()).removeRole(this);
      }
   }
   
   public static boolean isCollectionChanged() {
      
      return dm.isCollectionChanged();
   }
   
   public Object clone() {
      
      // The copy gets a new object id and a validator from the constructor, but no key, and no
      // Action is told about it. It is always marked changed, because its description starts null.
      Role copy = new Role();
      copy.setDescription(getDescription());
      copy.setActions(getActions());
      copy.setEventBrowserScopingEnabled(isEventBrowserScopingEnabled());
      return copy;
   }
   
   public String toString() {
      
      // Gives "Role" alone when there is no key, or for example "Role:admin" for the key admin.
      String key = getKey();
      StringBuffer buffer = new StringBuffer("Role");
      if ( null != key ) {
         buffer.append(':').append(key);
      }
      return buffer.toString();
   }
   
   static Class classForName(String name) {
      
      try {
         return Class.forName(name);
      }
      catch ( ClassNotFoundException e ) {
         
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
