package com.syrerio.netview.securityconsole.server;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

/**
 * Base class of the data model objects.  Supports a key property, change and vetoable change
 * listeners, vetoable operations, and the data model operations {@link #add}, {@link #remove},
 * {@link #save} and {@link #update}, which are delegated to the {@link DM} object for the class.
 */
public class PersistentPD {
   public static final String KEY_PROPERTY_NAME = "key";
   
   private String key = null;
   
   private String oid = null;
   
   private boolean inPropertyTree = false;
   
   private boolean inFileSystem = false;
   
   private boolean changed = false;
   
   private DM dmObject = null;
   
   {
      
      // Looked up by getClass(), so each subclass gets the DM registered for its own class.
      dmObject = DMserver.instance().getDMobjectForClass(getClass());
   }
   
   public static final String REMOVE_OPERATION_NAME = "remove";
   
   /**
    * Reference to the {@link DMserver} singleton.
    */
   private DMserver dmServer = null;
   {
      
      // Instance initializers run before the constructor body, which calls getDMserver(), so this
      // must stay an initializer or field assignment.
      dmServer = DMserver.instance();
   }
   /**
    * Maintains additions and removals of change listeners for this data object.
    */
   protected final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
   
   /**
    * Maintains additions and removals of vetoable change listeners for this data object.
    */
   protected final VetoableChangeSupport vetoableSupport = new VetoableChangeSupport(this);
   /**
    * Filled once while the static operation support is built. That support is static, so one
    * listener sees remove operations on every PersistentPD and subclass.
    */
   static Class cachedClass;
   
   /**
    * Maintains additions and removals of vetoable operation listeners for all data objects.
    */
   protected static final VetoableOperationSupport vetoableOperationSupport = new VetoableOperationSupport((cachedClass == null ? (cachedClass = classForName("com.syrerio.netview.securityconsole.server.PersistentPD")) : cachedClass));
   
   public PersistentPD() {
      
      // Every instance, including a clone, gets a fresh object id at construction.
      setObjectId(getDMserver().nextObjectId());
   }
   
   // Property Support
   //-----
   public String getKey() {
      
      return key;
   }
   
   public void setKey(String key) throws PropertyVetoException {
      
      String oldKey = this.key;
      
      // Returns early only when both keys are non-null and equal; setting null over null still
      // fires the veto check and marks the object changed.
      if ( null != oldKey && null != key && oldKey.equals(key) ) { return; }
      
      // A listener's PropertyVetoException leaves here before the key is stored, so a vetoed key
      // leaves the object as it was.
      vetoableSupport.fireVetoableChange(KEY_PROPERTY_NAME, oldKey, key);
      
      this.key = key;
      // Set before listeners are told, so they already see isChanged() as true.
      setChanged(true);
      
      // this happens only if vetoable permits
      changeSupport.firePropertyChange(KEY_PROPERTY_NAME, oldKey, key);
   }
   
   String getObjectId() {
      
      return oid;
   }
   
   private void setObjectId(String oid) {
      
      this.oid = oid;
   }
   
   public final boolean isInPropertyTree() {
      
      return inPropertyTree;
   }
   
   public final void setInPropertyTree(boolean b) {
      
      inPropertyTree = b;
   }
   
   public final boolean isInFileSystem() {
      
      return inFileSystem;
   }
   
   public final void setInFileSystem(boolean b) {
      
      inFileSystem = b;
   }
   
   public final boolean isChanged() {
      
      return changed;
   }
   
   public final void setChanged(boolean b) {
      
      changed = b;
   }
   
   final DM getDMobject() {
      
      return dmObject;
   }
   
   // Data Model Operations
   //-----
   public void add() {
      
      // add, save and update go to the DM for this class and cannot be vetoed.
      getDMobject().add(this);
   }
   
   public void remove() throws OperationVetoException {
      
      // Listeners are asked first; a veto throws OperationVetoException and the DM remove is
      // skipped.
      vetoableOperationSupport.fireVetoableOperation(REMOVE_OPERATION_NAME, this);
      
      getDMobject().remove(this);
   }
   
   public void save() {
      
      getDMobject().save(this);
   }
   
   public void update() {
      
      getDMobject().update(this);
   }
   
   /**
    * @see #dmServer
    */
   final DMserver getDMserver() {
      
      return dmServer;
   }
   
   // Property Change Support
   //-----
   
   /**
    * Add a {@link PropertyChangeListener} to the listener list.
    * The listener is registered for all properties.
    *
    * @param listener  The {@link PropertyChangeListener} to be added.
    */
   public final void addPropertyChangeListener(PropertyChangeListener listener) {
      
      changeSupport.addPropertyChangeListener(listener);
   }
   
   /**
    * Add a {@link PropertyChangeListener} for a specific property.
    * The listener will be invoked only when a call on firePropertyChange(PropertyChangeEvent) specifies the given property name.
    *
    * @param propertyName The name of the property to listen on.
    * @param listener     The {@link PropertyChangeListener} to be added.
    */
   public final void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
      
      changeSupport.addPropertyChangeListener(propertyName, listener);
   }
   
   /**
    * Remove a {@link PropertyChangeListener} from the listener list.
    * This removes a {@link PropertyChangeListener} that was registered
    * for all properties.
    *
    * @param listener The {@link PropertyChangeListener} to be removed.
    */
   public final void removePropertyChangeListener(PropertyChangeListener listener) {
      
      changeSupport.removePropertyChangeListener(listener);
   }
   
   /**
    * Remove a {@link PropertyChangeListener} for a specific property.
    *
    * @param propertyName The name of the property that was listened on.
    * @param listener   The {@link PropertyChangeListener} to be removed.
    */
   public final void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
      
      changeSupport.removePropertyChangeListener(propertyName, listener);
   }
   
   // Vetoable Change Support
   //-----
   
   /**
    * Add a {@link VetoableChangeListener} to the listener list.
    * The listener is registered for all properties.
    *
    * @param listener  The {@link VetoableChangeListener} to be added.
    */
   public final void addVetoableChangeListener(VetoableChangeListener listener) {
      
      vetoableSupport.addVetoableChangeListener(listener);
   }
   
   /**
    * Add a {@link VetoableChangeListener} for a specific property.
    * The listener will be invoked only when a call on fireVetoableChange specifies the given property name.
    *
    * @param propertyName The name of the property to listen on.
    * @param listener     The {@link VetoableChangeListener} to be added.
    */
   public final void addVetoableChangeListener(String propertyName, VetoableChangeListener listener) {
      
      vetoableSupport.addVetoableChangeListener(propertyName, listener);
   }
   
   /**
    * Remove a {@link VetoableChangeListener} from the listener list.
    * This removes a {@link VetoableChangeListener} that was registered
    * for all properties.
    *
    * @param listener The {@link VetoableChangeListener} to be removed.
    */
   public final void removeVetoableChangeListener(VetoableChangeListener listener) {
      
      vetoableSupport.removeVetoableChangeListener(listener);
   }
   
   /**
    * Remove a {@link VetoableChangeListener} for a specific property.
    *
    * @param propertyName The name of the property that was listened on.
    * @param listener   The {@link VetoableChangeListener} to be removed.
    */
   public final void removeVetoableChangeListener(String propertyName, VetoableChangeListener listener) {
      
      vetoableSupport.removeVetoableChangeListener(propertyName, listener);
   }
   
   // Vetoable Operation Support
   //-----
   public static void addVetoableOperationListener(VetoableOperationListener l) {
      
      vetoableOperationSupport.addVetoableOperationListener(l);
   }
   
   public static void removeVetoableOperationListener(VetoableOperationListener l) {
      
      vetoableOperationSupport.removeVetoableOperationListener(l);
   }
   
   /**
    * Turns ClassNotFoundException into NoClassDefFoundError so it can be used in static
    * initializers, which cannot throw checked exceptions.
    */
   static Class classForName(String name) {
      
      try {
         return Class.forName(name);
      }
      catch ( ClassNotFoundException e ) {
         
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
   
}
