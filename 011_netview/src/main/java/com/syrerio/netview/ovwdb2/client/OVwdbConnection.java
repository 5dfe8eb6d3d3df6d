package com.syrerio.netview.ovwdb2.client;

import com.syrerio.netview.ovwdb2.OVwObject;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.OVwSelectList;
import com.syrerio.netview.ovwdb2.OVwdbConnectionIfc;
import com.syrerio.netview.util.ServerHostInfo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * OVwdbConnection is a class that implements OVwdbConnectionIfc methods
 * via OVwSelectList and OVwdbCache.
 */
public class OVwdbConnection implements OVwdbConnectionIfc, PropertyChangeListener {

   /**
    * Singleton instance of this class.
    */
   private static OVwdbConnection instance__ = null;
   /**
    * Runs OVwdbCache.run(); stopping it requires interrupt() through destroyInstance().
    */
   private Thread cacheThread_=null;

   /**
    * OVwdbConnection() : the constructor (private).
    *     Creates the cache, registers it as listener of the select list
    *     and starts the cache thread.
    */
   private OVwdbConnection() {
      // Order matters: the cache must exist before it is registered on the select list, and before
      // the thread that runs its fetch loop is started.
      OVwdbCache cache = OVwdbCache.createInstance();
      OVwSelectList.createInstance().addListDataListener( cache);
      setCacheThread( new Thread( cache));
      // Named so the fetch loop can be told apart in thread dumps and log output.
      getCacheThread().setName( "Thread-OVwdbCache");
      getCacheThread().start();
   }
    
   /**
    * createInstance()
    */
   public final static OVwdbConnection createInstance() {
      // Creating the instance also starts the cache thread, so each new instance starts one more
      // fetch loop.
      if (null == instance__)
         instance__ = new OVwdbConnection();

      return instance__;
   }

   /**
    * destroyInstance()
    */
   public final static void destroyInstance() {
      if (null != instance__) {
         if( null != instance__.getCacheThread())
         {
            // The interrupt makes run() return, either from its wait or at the next loop check.
            instance__.getCacheThread().interrupt();
            instance__.setCacheThread( null);
         }
         OVwSelectList list = OVwSelectList.getInstance();
         // The cache singleton is only cleared when a select list exists; otherwise OVwdbCache
         // keeps its instance.
         if( null != list) {
            OVwdbCache cache = OVwdbCache.getInstance();
            if( null != cache) {
               // Deregistering first stops list events from reaching a cache that is being
               // discarded.
               list.removeListDataListener( cache);
               OVwdbCache.destroyInstance();
            }
            OVwSelectList.destroyInstance();
         }
         instance__ = null;
      }
   }

   /**
    * getInstance()
    */
   public final static OVwdbConnection getInstance() {
      return instance__;
   }

   /**
    * finalize()
    */
   public void finalize() {
      // Tears down the static singletons only while this object is still the current instance.
      if (this == instance__)
         destroyInstance();
   }

   /**
    * Returns the ovwDB object that matches the objectId
    * @param objectId OVwObjectId of the object requested.
    * @return OVwObject
    */
   public final OVwObject getOVwObject(OVwObjectId objectId)
   {
      return( getOVwObject( objectId.intValue()));
   }

   /**
    * Returns the attribute of the given objectId.
    * @param objectId OVwObjectId of the object
    * @param attrib - attribute you are looking for
    * @return attribute or null if the attribute doesn't exist
    */
   public final Object getOVwObjectField(OVwObjectId objectId, String attrib)
   {
      return( getOVwObjectField(objectId.intValue(), attrib));
   }

   /**
    * Returns the attribute of the given objectId.
    * @param objectId objectId of the object
    * @param attrib - attribute you are looking for
    * @return attribute or null if the attribute doesn't exist
    */
   public final Object getOVwObjectField( int objectId, String attrib)
   {
      Object o = null;
      OVwObject obj = getOVwObject( objectId);
      if( null != obj)
         o = obj.get( attrib);

      return( o);
   }

   /**
    * Not implemented; always throws a RuntimeException.
    */
   public final int[] getNodeInterfaceObjectIds( int objectId) {
      throw new RuntimeException("TODO");
   }   

   /**
    * Returns the ovwDB object that matches the objectId
    * @param objectId objectId of the object requested. 
    * @return OVwObject
    */ 
   public final OVwObject getOVwObject( int objectId) 
   { 
      // Blocks until the object is in the cache; OVwdbCache.getInstance() must be non-null, so
      // this must not run after destroyInstance().
      return( (OVwObject)OVwdbCache.getInstance().get( OVwObjectId.createInstance(objectId)));
   }
    
   /**
    * Converts an IP Hostname to an object id by first checking the local
    * cache.  If it isn't in the local cache, then it checks the
    * server.
    * @param hostName java.lang.String the ip hostname
    * @return int objectId or -1
    */
   public int hostNameToObjectId( String hostName)
   {
      // Scans the local cache first, then makes a synchronous request; -1 when not found or on
      // error.
      return( OVwdbCache.getInstance().hostNameToObjectId( hostName));
   }

   /**
    * Converts the name of a node as seen in ovw to an object id by first checking the local
    * cache.  If it isn't in the local cache, then it checks the
    * server.
    * @param selectionName java.lang.String the name of the node in ovw
    * @return int objectId or -1
    */
   public int selectionNameToObjectId( String selectionName)
   {
      return( OVwdbCache.getInstance().selectionNameToObjectId( selectionName));
   }

    
   /**
    * Converts an IP Address to an object id by first checking the local
    * cache.  If it isn't in the local cache, then it checks the
    * server.
    * @param ipAddress java.lang.String the ip address
    * @return int objectId or -1
    */
   public int ipAddressToObjectId( String ipAddress)
   {
      // Input with anything other than digits and dots returns -1 without a server request.
      return( OVwdbCache.getInstance().ipAddressToObjectId( ipAddress));
   }

   /**
    * Does a reverse lookup from the objectId to the selection name of the node.
    * @param int objectId
    * @return java.lang.String selectionName or null
    */
   public String objectIdToSelectionName( int objectId)
   {
      OVwObject obj = (OVwObject)OVwdbCache.getInstance().get( OVwObjectId.createInstance( objectId));
      // get() blocks until the object is cached; the result is null only when the attribute is
      // absent.
      return( null == obj ? null : (String)obj.get( "Selection Name"));
   }

   /**
    * Does a reverse lookup from the objectId to the IP Address of the node.
    * @param int objectId
    * @return java.lang.String nodeIPAddress or null
    */
   public String objectIdToIPAddress( int objectId)
   {
      OVwObject obj = (OVwObject)OVwdbCache.getInstance().get( OVwObjectId.createInstance( objectId));
      return( null == obj ? null : (String)obj.get("IP Address"));
   }

   /**
    * Listens for propertyChanges related to the OVwdbConnection (hostName, port, protocol).
    * @param e The PropertyChangeEvent object
    */
   public void propertyChange( PropertyChangeEvent e)
   {
      // Same property names as OVwdbCache.propertyChange; each one delegates there and resets the
      // cache.
      if( e.getPropertyName().equals( "HostName"))
         setHostName( (String)e.getNewValue());
      else if( e.getPropertyName().equals( "Port"))
         setPort( (Integer)e.getNewValue());
      else if( e.getPropertyName().equals( "HostNameAndPort"))
         setHostNameAndPort( (ServerHostInfo)e.getNewValue());
   }
    /**
     * @return the cache thread
     */
    private Thread getCacheThread() {
        return cacheThread_;
    }
    /**
     * @param thread
     */
    private void setCacheThread(Thread thread) {
        cacheThread_ = thread;
    }

    /**
     *  Gets the protocol attribute of the OVwdbConnection object
     *
     * @return    The protocol
     */
    public String getProtocol()
    {
      return( OVwdbCache.getInstance().getProtocol());
    }

    /**
     *  Sets the protocol attribute of the OVwdbConnection object
     *
     * @param protocol  The new protocol
     */
    public void setProtocol( String protocol)
    {
      // Every setter here rebuilds the URL and empties the cache.
      OVwdbCache.getInstance().setProtocol( protocol);
    }

    /**
     *  Gets the hostName attribute of the OVwdbConnection object
     *
     * @return    The hostName
     */
    public String getHostName()
    {
      return( OVwdbCache.getInstance().getHostName());
    }

    /**
     *  Sets the hostName attribute of the OVwdbConnection object
     *
     * @param hostName  The new hostName
     */
    public void setHostName( String hostName)
    {
      OVwdbCache.getInstance().setHostName( hostName);
    }

    /**
     *  Gets the port attribute of the OVwdbConnection object
     *
     * @return    The port
     */
    public Integer getPort()
    {
      return( OVwdbCache.getInstance().getPort());
    }

    /**
     *  Sets the port attribute of the OVwdbConnection object
     *
     * @param port  The new port
     */
    public void setPort( Integer port)
    {
      OVwdbCache.getInstance().setPort( port);
    }
    /**
     * @return the protocol, host name and port of the server
     */
    public ServerHostInfo getHostNameAndPort() {
       return( OVwdbCache.getInstance().getHostNameAndPort());
    }

    /**
     * @param info
     */
    public void setHostNameAndPort(ServerHostInfo info) {
       // Prefer this over the separate setters so the cache is reset once with all three values in
       // place.
       OVwdbCache.getInstance().setHostNameAndPort( info);
    }

}
