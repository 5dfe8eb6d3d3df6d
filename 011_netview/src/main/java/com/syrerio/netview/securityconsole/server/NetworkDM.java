/*
 * Fills the Network data model from the ovwdb object database. loadAll clears the collection, asks
 * a connection for every object with the isNetwork capability, and adds one Network keyed by each
 * object's selection name. If the database cannot be reached, the networks added so far are
 * returned. Loading or deleting a single object throws, the save methods do nothing, and refresh
 * only clears the changed flag.
 */
package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.ovwdb2.FieldInfoHashtable;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionIfc;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionManager;

import java.beans.PropertyVetoException;
import java.util.Collection;

import org.apache.log4j.Category;

public class NetworkDM extends DM {
   
   static Class cachedClass;
   /**
    * Logger named after this class; the cachedClass expression resolves the Class once and then
    * reuses it.
    */
   static final Category LOG = Category.getInstance( (cachedClass == null ? (cachedClass = classForName("com.syrerio.netview.securityconsole.server.NetworkDM")) : cachedClass).getName() );
   
   public NetworkDM() {
      
      super("Network");
   }
   public void delete(PersistentPD object) {
      throw new RuntimeException("TODO");
   }
   
   public PersistentPD load(String key) throws NullPointerException {
      
      throw new RuntimeException("TODO");
   }
   
   public Collection loadAll() throws Exception {
      
      // Clearing first makes each call a full rebuild, so a failure before the loop returns an
      // empty collection rather than stale entries.
      clear();
      try {
         OVwdbConnectionIfc con = OVwdbConnectionManager.getConnection();
         OVwObjectId[] res = con.getObjectsByCapabilityOVwObjectIds(
         FieldInfoHashtable.getID("isNetwork"));
         for (int i = 0; i < res.length; i++) {
            Network network = new Network();
            String name = con.objectIdToSelectionName(res[i].intValue());
            try {
               // A listener that vetoes the key skips only that network; the loop goes on with the
               // rest.
               network.setKey(name);
               add(network);
            }
            catch (PropertyVetoException e) {
               LOG.error("failed to load Network " + name + " -- " + e);
            }
         }
      }
      catch (Exception e) {
         
         // Any failure, including one part way through the loop, is logged at info level and not
         // rethrown.
         LOG.info("Could not connect to ovwdb; it's probably not running.  This is not a problem, it only means that the list of available networks will not be populated automatically.");
      }
      
      
      return collection();
   }
   
   public void refresh(PersistentPD pd) {
      
      pd.setChanged(false);
   }
   public void save(PersistentPD object) {}
   
   public void saveAll() {}
   
   static Class classForName(String name) {
      
      try {
         return Class.forName(name);
      }
      catch ( ClassNotFoundException e ) {
         
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
   
}
