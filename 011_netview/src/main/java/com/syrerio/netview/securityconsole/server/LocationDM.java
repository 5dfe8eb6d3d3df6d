/*
 * Builds the in-memory Location set from the database connection: loadAll clears the store,
 * fetches the objects with the isLocation capability and adds one Location per object, keyed by
 * its selection name.
 */
package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.ovwdb2.FieldInfoHashtable;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionIfc;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionManager;

import java.beans.PropertyVetoException;
import java.util.Collection;

import org.apache.log4j.Category;

/**
 *         Data management for Locations. Locations are kept in memory;
 *         save operations do nothing.
 */
public class LocationDM extends DM
{

   final static Category LOG = Category.getInstance(LocationDM.class.getName());

   public LocationDM()
   {
	  super("Location");
   }

   public void delete(PersistentPD pd)
   {
	  throw new RuntimeException("TODO");
   }

   public PersistentPD load(String id) throws NullPointerException
   {
	  throw new RuntimeException("TODO");
   }

   public Collection loadAll() throws Exception
   {
	  // Cleared before the try, so any failure below leaves an empty or partly filled store rather
	  // than the old contents.
	  clear();

	  try
	  {
		 OVwdbConnectionIfc conn = OVwdbConnectionManager.getConnection();

		 // Locations are the objects that have the isLocation capability
		 OVwObjectId[] objs = conn.getObjectsByCapabilityOVwObjectIds((FieldInfoHashtable.getID("isLocation")));

		 // A null array adds nothing and returns the empty collection.
		 if (objs != null)
			for (int i = 0; i < objs.length; i++)
			{
			   Location newLoc = new Location();
			   String id = conn.objectIdToSelectionName(objs[i].intValue());
			   // A vetoed key is logged and skipped; the remaining objects still load.
			   try
			   {
				  newLoc.setKey(id);
				  add(newLoc);
			   }
			   catch (PropertyVetoException e)
			   {
				  LOG.error("failed to load Location " + id + " -- " + e);
			   }
			}

	  }
	  catch (Exception ignored)
	  {
		 // Any other failure, including having no connection, is logged at info level only, and
		 // loadAll still returns what was added.
		 LOG.info("This is not a problem, it only means that the list of available locations will not be populated automatically.");
	  }

	  return collection();
   }

   public void refresh(PersistentPD pd)
   {
	  // Nothing is reread; refresh just clears the changed flag.
	  pd.setChanged(false);
   }
   
   public void save(PersistentPD pd)
   {
   }

   public void saveAll()
   {
   }
}
