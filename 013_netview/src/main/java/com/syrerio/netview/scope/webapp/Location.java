package com.syrerio.netview.scope.webapp;

import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionIfc;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionManager;

import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Category;

/*
 * This class is a Collection, of sorts, of all the networkObjectIds 
 * that belong to the locationObjectId.  All of the networks associated
 * with a Location are stored in this object, through the HashSet it extends.
 */
class Location extends HashSet
{
    OVwObjectId locationObjectId;

    
    static final Category LOG = Category.getInstance(Location.class.getName());
        
    /**
     * Constructor
     * @param locationObjectId - This object is described by this location.
     */
    Location(OVwObjectId locationObjectId)
    {
        this.locationObjectId = locationObjectId;
    }

    /**
     * Getter for the locationObjectId previously passed into this 
     * instance.
     * @return - objectId of Location.
     */
    public OVwObjectId getLocationObjectId()
    {
        return this.locationObjectId;
    }
    
    /**
     * Add a networkObjectId to the locationObjectId associated with this 
     * instance.  If the networkObjectId is already associated with (a part of) the 
     * location, the set is left unchanged.
     * 
     * @param networkObjectId - Add this networkObjectId to the set associated with this locationObjectId.
     */
    public void addNetwork(OVwObjectId networkObjectId)
    {
        add(networkObjectId);
    }
    
    /**
     * Remove the networkObjectId from the locationObjectId associated with this 
     * instance.
     * 
     * @param networkObjectId - Remove this networkObjectId from the set associated with this locationObjectId.
     */
    public void removeNetwork(OVwObjectId networkObjectId)
    {
        // Removing an id that is not in the set leaves it unchanged.
        remove(networkObjectId);
    }
    
    public String toString()
    {
        // Every call looks up selection names through a database connection, one lookup per
        // network plus one for the location.
        OVwdbConnectionIfc con = OVwdbConnectionManager.getConnection();       
        Iterator iter = this.iterator();
        StringBuffer sb = new StringBuffer();
        int i = 0;
        // Networks come in HashSet iteration order, not insertion order. The index only counts
        // from 0 in that order.
        while (iter.hasNext())
        {
            OVwObjectId ovid = (OVwObjectId)iter.next();
            sb.append("\n network["+ i++ + "] = " + 
                                con.objectIdToSelectionName(ovid.intValue()));
        }
        
        // The location line comes first and each network follows on its own line, e.g. "Location
        // A\n network[0] = B".
        return "Location " + con.objectIdToSelectionName(this.locationObjectId.intValue()) + sb.toString();
    }

}
