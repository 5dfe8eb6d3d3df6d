package com.syrerio.netview.ovwdb2.client;

import com.syrerio.netview.auth.client.AuthenticatorHelper;
import com.syrerio.netview.ovwdb2.OVwObject;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.OVwObjectMap;
import com.syrerio.netview.util.ServerHostInfo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.apache.log4j.Category;

/**
 * A simple cache for OVwObject objects.
 */
public class OVwdbCache implements ListDataListener, PropertyChangeListener, Runnable
{

   /**
    * Logger for this class.
    */
   final static org.apache.log4j.Category LOG = Category.getInstance( OVwdbCache.class.getName());

  /**
   * Reference to singleton instance of this class.
   */
  private static OVwdbCache instance = null;

  /**
   * OVwObjects in the cache are stored into this data structure.
   * The key in the hashtable is a OVwObjectId.
   */
  private Hashtable cache = null;

  /**
   * The host name of the ovwdbd server that this cache will query for
   * cache misses.
   */
  private String hostName = null;

  /**
   * The port number of the ovwdbd server that this cache will query
   * for cache misses.
   */
  private Integer port = null;

  /**
   * The protocol of the ovwdbd server that this cache will query for
   * cache misses.
   */
  private String protocol = null;

  /**
   * The url that is used to query for cache misses.
   */
  private URL url = null;

  /**
   * Milliseconds get() waits on a key before re-checking the cache and requeuing the miss with
   * cache(key).
   */
  static final long TIMEOUT = 3000; // 3 seconds
  
  /**
   * A list of OVwObjectId objects of all the cache misses.
   * Multiple misses are grouped into a single cache fetch.
   *
   * The thread running OVwdbCache.run() waits on this vector for
   * OVwdbCache.cache() to add missed objects to the list and notify it.
   * The run() method clones cacheMisses, erases the list, and fetches
   * the objects on the cloned list.
   */
  private Vector cacheMisses = new java.util.Vector();

  /**
   * Default Constructor: The singleton instance of the OVwdbCache
   * is only instantiated if createInstance() has been called and zero instances exist.
   */
  private OVwdbCache()
  {
    // Keys are OVwObjectId and values OVwObject; fetch() is the only place that fills it.
    this.cache = new Hashtable();
  }

  /**
   * Creates an instance of this class, returns singleton instance.
   */
  public synchronized static OVwdbCache createInstance()
  {
    // Synchronized, so concurrent callers share one instance; after destroyInstance() the next
    // call builds a fresh, empty cache.
    if (null == instance)
      instance = new OVwdbCache();
    return instance;
  }

  /**
   * Sets the singleton instance of this class to null.
   */
  public static void destroyInstance()
  {
    instance = null;
  }

  /**
   * Gets the singleton instance of this class.
   *
   * @return    The instance value
   */
  public static OVwdbCache getInstance()
  {
    return instance;
  }

  /**
   *  Gets the hostName attribute of the OVwdbCache object
   *
   * @return    The hostName
   */
  public synchronized String getHostName()
  {
    return hostName;
  }

  /**
   *  Gets the port attribute of the OVwdbCache object
   *
   * @return    The port
   */
  public synchronized Integer getPort()
  {
    return port;
  }

  /**
   *  Gets the protocol attribute of the OVwdbCache object
   *
   * @return    The protocol
   */
  public synchronized String getProtocol()
  {
    return protocol;
  }

  /**
   * Sets the host name and reinitializes the cache.
   * @param hostname java.lang.String
   */
  public synchronized void setHostName(String hostname)
  {
    this.hostName = hostname;
    // Clears the cache and the pending misses, so objects fetched from the previous server are
    // never served for the new one.
    reinit();
  }

  /**
   * Sets the port and reinitializes the cache.
   * @param port Integer representing port number
   */
  public synchronized void setPort(Integer port)
  {
    this.port = port;
    reinit();
  }

  /**
   * Sets the protocol and reinitializes the cache.
   * @param protocol java.lang.String
   */
  public synchronized void setProtocol(String protocol)
  {
    this.protocol = protocol;
    reinit();
  }

  /**
   * @return the protocol, host name and port of the server
   */
  public synchronized ServerHostInfo getHostNameAndPort()
  {
    // The getters are synchronized on the same monitor, so the three values are read together.
    return new ServerHostInfo(getProtocol(), getHostName(), getPort());
  }

  /**
   * Sets protocol, host name and port and reinitializes the cache.
   * @param hostnameandport
   */
  public synchronized void setHostNameAndPort(ServerHostInfo hostnameandport)
  {
    // All three fields are set before a single reinit(), so the URL is built once from a
    // consistent triple instead of three times from partial state.
    protocol = hostnameandport.getProtocol();
    hostName = hostnameandport.getHostname();
    port = new Integer( hostnameandport.getPort());
    reinit();
  }

  /**
   * Initializes the OVwdbCache for the new or modified hostName:port
   */
  private void reinit()
  {
    // Protocol, host and port must all be set. Until the last of them is set there is no URL to
    // build, and the old URL and cached objects stay in place.
    if( null == getProtocol() || null == getHostName() || null == getPort())
      return;
    try
    {
      setURL(
        new URL(
          getProtocol(),
          getHostName(),
          getPort().intValue(),
          "/netview/GetOVwObject"));
      // Clearing happens only after the new URL was built; on MalformedURLException the old URL
      // and cached objects stay in place.
      cache.clear();
      cacheMisses.clear();
    }
    catch (java.net.MalformedURLException e)
    {
      OVwdbCache.LOG.error("reinit", e);
    }
  }

  /**
   * Gets the url attribute of the OVwdbCache object
   *
   * @return    The uRL value
   */
  final synchronized URL getURL()
  {
    return url;
  }

  /**
   * Sets the url attribute of the OVwdbCache object
   *
   * @param url  The new uRL value
   */
  final synchronized void setURL(URL url)
  {
    this.url = url;
  }

  /**
   * Encodes an array of ints as
   * the value of the named parameter in the format:
   *
   * "<name>=<encodedValue>"
   *
   * e.g., given name="oid" and value[0] = 1,
   * and value[1] = 7 would result in:
   *
   * "oid=1+7"
   *
   * @param name java.lang.String
   * @param value int[]
   * @return java.lang.String
   */
  String toEncodedParameter( String name, int[] value)
  {
    StringBuffer buf = new StringBuffer();

    // Values are joined with spaces, which URLEncoder turns into '+': {1, 7} becomes "1 7" and
    // then "oid=1+7". An empty array gives "oid=".
    if( value.length > 0)
    {
      buf.append( String.valueOf( value[0]));
      for( int i=1; i<value.length; i++)
        buf.append( " " + String.valueOf( value[i]));
    }
    return( toEncodedParameter( name, buf.toString()));
  }

  /**
   * Encodes an array of OVwObjectId objects as
   * the value of the named parameter in the format:
   *
   * "<name>=<encodedValue>"
   *
   * e.g., given name="oid" and value[0] = OVwObjectId(1),
   * and value[1] = OVwObjectId(7) would result in:
   *
   * "oid=1+7"
   *
   * @param name java.lang.String
   * @param value java.lang.Object[]
   * @return java.lang.String
   */
  String toEncodedParameter( String name, Object[] value)
  {
    StringBuffer buf = new StringBuffer();

    if( value.length > 0)
    {
      // Each element's toString() must yield the id as the server expects it; a null element
      // throws NullPointerException.
      buf.append( value[0].toString());
      for( int i=1; i<value.length; i++)
        buf.append( " " + value[i].toString());
    }
    return( toEncodedParameter( name, buf.toString()));
  }

  /**
   * Similar to toEncodedParamter( String, Object[]) above
   * but for a vector.
   *
   * "<name>=<encodedValue>"
   *
   * e.g., given name="oid" and value[0] = OVwObjectId(1),
   * and value[1] = OVwObjectId(7) would result in:
   *
   * "oid=1+7"
   *
   * @param name java.lang.String
   * @param value java.util.Vector
   * @return java.lang.String
   */
  String toEncodedParameter( String name, Vector value)
  {
    StringBuffer buf = new StringBuffer();
    // Same space-joined format as the array versions; an empty vector gives "<name>=".
    Iterator it = value.iterator();

    if( it.hasNext())
    {
      buf.append( it.next().toString());
      while( it.hasNext())
      {
        Object obj = it.next();
        buf.append( " " + obj.toString());
      }
    }
    return( toEncodedParameter( name, buf.toString()));
  }

  /**
   * Encodes an object as the value of the named parameter in the format:
   *
   * "<name>=<encodedValue>"
   *
   * e.g., given name="oid" and value = OVwObjectId(1)
   * would result in: "oid=1"
   *
   * @param name java.lang.String
   * @param value java.lang.Object
   * @return java.lang.String
   */
  String toEncodedParameter( String name, Object value)
  {
    return( toEncodedParameter( name, value.toString()));
  }

  /**
   * Encodes the name and value of a parameter in the format:
   *
   * "<name>=<value>"
   *
   * e.g., given name="oid" and value="abc" would result in: "oid=abc"
   *
   * @param name java.lang.String
   * @param value java.lang.String
   * @return java.lang.String
   */
  String toEncodedParameter( String name, String value)
  {
    // URLEncoder.encode(String) uses the platform default charset.
    return( URLEncoder.encode( name) + "=" + URLEncoder.encode( value));
  }

  /**
   * Looks through the cache and if it finds a OVwObject with the given string
   * as the value of the given key, returns the OVwObjectId of the cache entry.
   * If the cache doesn't contain the OVwObject, returns -1.
   *
   * @param s java.lang.String containing the value of the attribute to search for in the cache
   * @param attributeName java.lang.String containing the name of the attribute to search for in the cache
   * @return java.lang.int objId or -1
   */
  private int getObjectId( String s, String attributeName)
  {
    if( LOG.isDebugEnabled())
      LOG.debug( "enter " + s + " key " + attributeName);
    int objId = -1;
    // Copying the values to an array first means the scan does not iterate the live Hashtable
    // while fetch() keeps putting into it.
    Collection cacheAsCollection = cache.values();
    OVwObject[] cacheAsArray = (OVwObject[])cacheAsCollection.toArray( new OVwObject[ cacheAsCollection.size()]);
    // A linear scan over every cached object; the first match wins, and Hashtable order is
    // unspecified, so duplicate attribute values may give either id.
    for( int i=0; i<cacheAsArray.length; i++)
    {
      // s must be non-null; the attribute value must be a String or null, otherwise
      // ClassCastException.
      if( s.equals( (String)cacheAsArray[i].get( attributeName)))
      {
        objId = cacheAsArray[ i].getId().intValue();
        break;
      }
    }
    if( LOG.isDebugEnabled())
      LOG.debug( "exit: id " + objId);
    return( objId);
  }

  /**
   * Looks through the cache and if it finds a node with the given hostName, returns
   * the OVwObjectId of the cache entry, otherwise asks the server.
   * Returns -1 if the host is not found.
   *
   * @param hostName java.lang.String containing a unique IP Hostname
   * @return java.lang.int objId or -1
   */
  protected int hostNameToObjectId( String hostName)
  {
    if( LOG.isDebugEnabled())
      LOG.debug( "enter " + hostName);
    int objId=getObjectId( hostName, "IP Hostname");
    if( objId == -1)
      try
      {
        objId = retrieveIDFromServer( hostName, "hostname");
      }
      catch (Exception e)
      {
        LOG.error( "hostNameToObjectId", e);
      }

    if( LOG.isDebugEnabled())
      LOG.debug( "exit: id " + objId);
    return( objId);
  }

  /**
   * Looks through the cache and if it finds a node with the given ipAddress, returns
   * the OVwObjectId of the cache entry, otherwise asks the server.
   * Returns -1 if the host is not found or the address contains other
   * characters than digits and dots.
   *
   * @param ipAddress java.lang.String containing a unique IP Address
   * @return java.lang.int objId or -1
   */
  protected int ipAddressToObjectId( String ipAddress)
  {
    if( LOG.isDebugEnabled())
      LOG.debug( "enter " + ipAddress);

    if( !containsOnlyIPAddressChars( ipAddress))
      return( -1);

    int objId = getObjectId( ipAddress, "SNMP ipAddress");
    if( objId == -1)
      try
      {
        objId = retrieveIDFromServer( ipAddress, "ipaddress");
      }
      catch (Exception e)
      {
        LOG.error( "ipAddressToObjectId", e);
      }

    if( LOG.isDebugEnabled())
      LOG.debug( "exit: id " + objId);
    return( objId);
  }

  /**
   * Looks through the cache and if it finds a node with the given selectionName, returns
   * the OVwObjectId of the cache entry, otherwise asks the server.
   * Returns -1 if the node is not found.
   *
   * @param selectionName java.lang.String containing the selection name
   * @return java.lang.int objId or -1
   */
  protected int selectionNameToObjectId( String selectionName)
  {
    if( LOG.isDebugEnabled())
      LOG.debug( "enter " + selectionName);
    int objId = getObjectId( selectionName, "Selection Name");
    if( objId == -1)
      try
      {
        objId = retrieveIDFromServer( selectionName, "selectionName");
      }
      catch (Exception e)
      {
        LOG.error( "selectionNameToObjectId", e);
      }

    if( LOG.isDebugEnabled())
      LOG.debug( "exit: id " + objId);
    return( objId);
  }

  /**
   * @param ipAddress
   * @return true if the string contains only digits and dots
   */
  private boolean containsOnlyIPAddressChars( String ipAddress)
  {
    boolean onlyIPAddressChars = true;
    // Only the character set is checked, not the shape: "" and "1..2" both return true.
    int len = ipAddress.length();

    for( int i=0; i<len; i++)
    {
      char c = ipAddress.charAt( i);
      if( !( '0' <= c && c <= '9') && !( '.' == c))
        onlyIPAddressChars = false;
    }
    return( onlyIPAddressChars);
  }

  /**
   * Requests the id of the hostName from the servlet, waits for the response,
   * and returns the id.
   * @param hostName java.lang.String
   * @param requestType java.lang.String
   * @return int objectId or -1
   */
  private int retrieveIDFromServer( String hostName, String requestType) throws Exception
  {
    if( LOG.isDebugEnabled())
      LOG.debug( "enter retrieveIDFromServer " + hostName);
    // A request of its own on the calling thread, not batched through run(); the returned objects
    // are not added to the cache.
    URLConnection urlConnection = getURL().openConnection();

    urlConnection.setDoInput( true);
    urlConnection.setDoOutput( true);

    // Don't use a cached version of URL connection.
    urlConnection.setUseCaches( false);
    urlConnection.setRequestProperty(
      "Content-Type",
      "application/x-www-form-urlencoded");

    AuthenticatorHelper.addAuthorizationHeader(urlConnection);
    
    DataOutputStream printout =
      new DataOutputStream( urlConnection.getOutputStream());
    if( LOG.isDebugEnabled())
      LOG.debug( "retrieveIDFromServer: requesting id");
    try
    {
      printout.writeBytes( toEncodedParameter( requestType, hostName));
      printout.flush();
    }
    finally
    {
      printout.close();
    }

    InputStream inputStream = urlConnection.getInputStream();
    if( LOG.isDebugEnabled())
      LOG.debug( "retrieveIDFromServer: unmarshaling response");
    OVwObjectMap objectMap;
    try
    {
      objectMap = OVwObjectMap.parseNewInstance( inputStream);
    }
    finally
    {
      inputStream.close();
    }

    Set entrySet = objectMap.entrySet();
    Iterator iter = entrySet.iterator();
    Map.Entry entry;

    if( LOG.isDebugEnabled())
      LOG.debug( "retrieveIDFromServer: caching fetched objects");
    int objectId = -1;
    // If the server returns several entries, the id of the last one iterated is returned; an empty
    // map gives -1.
    while( iter.hasNext())
    {
      entry = (Map.Entry)iter.next();
      objectId = ((OVwObjectId)entry.getKey()).intValue();
    }
    if( LOG.isDebugEnabled())
      LOG.debug( "exit retrieveIDFromServer " + objectId);
    return( objectId);
  }

  /**
   * Gets the object associated with the key.  If the object isn't in the cache,
   * adds the key to the cacheMisses data structure and then waits for a notify
   * until the object has been fetched.
   *
   * @param key OVwObjectId
   * @return the cached object
   */
  protected Object get( OVwObjectId key)
  {
    Object obj = null;
    boolean interrupted = false;

    // Never returns null: the loop ends only once the key is in the cache, and while it is missing
    // the key is requeued after every timed wait.
    while( null == ( obj = cache.get( key)))
    {
      if( LOG.isDebugEnabled())
        LOG.debug("get: while " + key + " not in cache");
      // Queues the miss before waiting; if the object arrived in the meantime, cache() does
      // nothing and the wait below ends at the next notify or the timeout.
      cache( key);
      synchronized( key)
      {
        if( LOG.isDebugEnabled())
          LOG.debug("get: waiting for " + key + " to be cached");
        try
        {
          long waitStart = System.currentTimeMillis();
          // The timed wait makes the loop re-check the cache at least every TIMEOUT ms, even if no
          // notify reaches this key object.
          key.wait( TIMEOUT);
          if( System.currentTimeMillis() - waitStart > TIMEOUT)
            LOG.warn( "get: POSSIBLE TIMEOUT WHILE WAITING FOR " + key);
        }
        catch (InterruptedException e)
        {
          /* Remember the interrupt; the flag is restored once the object is cached. */
          interrupted = true;
        }
        if( LOG.isDebugEnabled())
          LOG.debug( "get: " + key + " is in cache");
      }
    }
    if( interrupted)
      Thread.currentThread().interrupt();
    return( obj);
  }

  /**
   * Tells the cache thread to fetch the given key.
   *
   * @param key com.syrerio.netview.ovwdb2.OVwObjectId
   */
  public void cache( OVwObjectId key)
  {
    if( LOG.isDebugEnabled())
      LOG.debug("enter cache " + key);

    // All reads and writes of cacheMisses happen under its own monitor, which is also what run()
    // waits on.
    synchronized( cacheMisses)
    {
      // The contains() check keeps a key out of the batch twice when several threads miss it at
      // once.
      if( null == cache.get( key) && !cacheMisses.contains( key))
      {
        cacheMisses.addElement( key);
        if( LOG.isDebugEnabled())
          LOG.debug( "cache: notify cache thread that a cache miss occurred");
        // notify() wakes the single run() thread that waits on cacheMisses.
        cacheMisses.notify();
      }
    }
    if( LOG.isDebugEnabled())
      LOG.debug("exit cache " + key);
  }

  /**
   * Tells the cache thread to fetch the given keys.  This method
   * acquires a lock on the cacheMisses vector, iterating through the
   * keys and adding those that are currently not in the cacheMisses data
   * structure, and then notifies the cacheMisses data structure.
   *
   * @param cacheVector Vector of keys
   */
  public void cache( Vector cacheVector)
  {
     if( LOG.isDebugEnabled())
      LOG.debug("enter cache " + cacheVector);
    synchronized( cacheMisses)
    {
        int num = cacheVector.size();
        Object obj = null;
        
        // Adds the whole batch before notifying once, so run() sends these keys in one request.
        for (int i=0; i<num; i++)
        {
          obj = cacheVector.get(i);
          if( null == cache.get( obj) && !cacheMisses.contains( obj))
          {
            if( LOG.isDebugEnabled())
              LOG.debug( "cache: adding " + obj + " to cache misses");
            cacheMisses.addElement( obj);
          }
        }
        // Notifies whenever anything is pending, even if this call added nothing.
        if( !cacheMisses.isEmpty())
        {
          if( LOG.isDebugEnabled())
            LOG.debug( "cache: notifying cache thread of cache misses");
          cacheMisses.notify();
        }
    }
    if( LOG.isDebugEnabled())
      LOG.debug("exit cache " + cacheVector);
  }

  /**
   * Removes the key from the cache and forces the cache to fetch the same key;
   *
   * @param key OVwObjectId to reload.
   */
  public synchronized void reload( OVwObjectId key)
  {
    if( LOG.isDebugEnabled())
      LOG.debug("enter reload " + key);
    // Removing first is required: cache() skips keys that are still present in the cache.
    cache.remove( key);
    cache( key);
    if( LOG.isDebugEnabled())
      LOG.debug("exit reload " + key);
  }

  /**
   * Removes elements from the cache and forces the cache to fetch the same keys.
   *
   * @param oidVec Vector of OVwObjectId objects.
   */
  public synchronized void reload( Vector oidVec)
  {
    if( LOG.isDebugEnabled())
      LOG.debug("enter reload " + oidVec);

    Iterator it = oidVec.iterator();
    while( it.hasNext())
    {
      Object obj = it.next();
      // Elements that are not OVwObjectId are silently skipped.
      if( obj instanceof OVwObjectId)
        reload( (OVwObjectId)obj);
    }
    if( LOG.isDebugEnabled())
      LOG.debug( "exit reload " + oidVec);
  }

  /**
   * When cacheMisses is notified by cache(), then the thread
   * fetches all the missed objects and awakes any threads that are
   * waiting for their object to arrive in the cache.
   */
  public void run()
  {
    if( LOG.isDebugEnabled())
      LOG.debug( "enter run");
    Vector clone = null;
    
    // Thread.interrupted() clears the flag; an interrupt during wait() also ends the loop through
    // the return below.
    while( !Thread.interrupted())
    {
      synchronized( cacheMisses)
      {
        while( cacheMisses.isEmpty())
        {
          if( LOG.isDebugEnabled())
            LOG.debug( "run: waiting for a cache miss");
          try
          {
            /* Wait for a notification of a cache miss. */
            cacheMisses.wait();
          }
          catch( InterruptedException e)
          {
            if( LOG.isDebugEnabled())
              LOG.debug( "run: thread interrupted");
              return;
          }
          if( LOG.isDebugEnabled())
            LOG.debug( "run: notified of cache miss");
        }
        
        // The snapshot is taken and the list emptied under the lock; fetch() then runs outside it,
        // so callers can queue new misses during the network round trip.
        clone = (Vector)cacheMisses.clone();
        cacheMisses.removeAllElements();
      }
      if( LOG.isDebugEnabled())
        LOG.debug( "run: fetching cache misses");
      /* Ask server for missed OVwObjects. */
      try
      {
        // A failed fetch drops that batch; waiting get() callers requeue their keys after their
        // timeout.
        fetch( clone);
      }
     catch (Exception e)
     {
        // Logged and swallowed so the thread keeps serving later misses.
        OVwdbCache.LOG.error( "run", e);
      }
    }
    if( LOG.isDebugEnabled())
      LOG.debug( "exit run");
  }

  /**
   * Creates a url connection to the servlet, and requests the objects
   * listed in the missedObjects vector.  When the requested objects
   * are received, the method acquires a lock on each OVwObjectId,
   * adds the OVwObject into the cache and then calls notify()
   * on each of the id's arrived.
   *
   * @param missedObjects Vector of objects missed by the cache.
   */
  private void fetch( Vector missedObjects) throws Exception
  {
    if( LOG.isDebugEnabled())
      LOG.debug( "enter fetch " + missedObjects);
    URLConnection urlConnection = getURL().openConnection();
    urlConnection.setDoInput( true);
    urlConnection.setDoOutput( true);

    // Don't use a cached version of URL connection.
    urlConnection.setUseCaches( false);
    urlConnection.setRequestProperty(
      "Content-Type",
      "application/x-www-form-urlencoded");

    AuthenticatorHelper.addAuthorizationHeader(urlConnection);

    DataOutputStream printout =
      new DataOutputStream( urlConnection.getOutputStream());
    if( LOG.isDebugEnabled())
      LOG.debug( "fetch: requesting ids");
    // All queued ids go in one parameter, e.g. "oid=1+7".
    try
    {
      printout.writeBytes( toEncodedParameter( "oid", missedObjects));
      printout.flush();
    }
    finally
    {
      printout.close();
    }

    InputStream inputStream = urlConnection.getInputStream();
    if( LOG.isDebugEnabled())
      LOG.debug( "fetch: unmarshaling response");
    OVwObjectMap objectMap;
    try
    {
      objectMap = OVwObjectMap.parseNewInstance( inputStream);
    }
    finally
    {
      inputStream.close();
    }

    Set entrySet = objectMap.entrySet();
    Iterator iter = entrySet.iterator();
    Map.Entry entry;

    if( LOG.isDebugEnabled())
      LOG.debug( "fetch: caching fetched objects");
    int cnt=0;
    while( iter.hasNext())
    {
      entry = (Map.Entry)iter.next();
      OVwObjectId objectId = (OVwObjectId)entry.getKey();
      OVwObject object = (OVwObject)entry.getValue();

      // Locks the id object taken from the response so that notify() is legal, then wakes at most
      // one thread waiting on that same object.
      synchronized( objectId)
      {
        cache.put( objectId, object);
        /* Notify threads that are waiting for the object to arrive in the cache. */
        if( LOG.isDebugEnabled())
          LOG.debug( "fetch: cached " + objectId + " notifying waiting thread");
        cnt++;
        objectId.notify();
      }
    }
    // diff stays 0 unless debug logging is enabled, so the error below is only logged then.
    int diff = 0;
    if( LOG.isDebugEnabled())
      diff = missedObjects.size() - cnt;
    if( diff > 0)
      LOG.error( "fetch: FAILED TO FETCH " + diff + " OBJECTS");
    if( LOG.isDebugEnabled())
      LOG.debug( "exit fetch");
  }

  /**
   * Caches the OVwObjectId elements of the changed list model.
   *
   * @param listDataEvent javax.swing.event.ListDataEvent
   */
  public void contentsChanged( ListDataEvent listDataEvent)
  {
    if( LOG.isDebugEnabled())
      LOG.debug( "enter contentsChanged");

    Vector vec = new Vector();
    // The event source must be a ListModel; any other source throws ClassCastException.
    ListModel model = (ListModel)listDataEvent.getSource();

    // Holding the model's monitor gives a consistent scan against writers that lock the model too.
    synchronized( model)
    {
      for( int i=0; i<model.getSize(); i++)
      {
        Object obj = model.getElementAt( i);
        // Only OVwObjectId elements are prefetched; other element types are ignored.
        if( obj instanceof OVwObjectId)
          vec.addElement( obj);
      }
    }

    // The whole model is rescanned on every event; ids that are already cached or queued are
    // filtered out by cache(Vector).
    if( !vec.isEmpty())
      cache( vec);
    if( LOG.isDebugEnabled())
      LOG.debug( "exit contentsChanged");
  }

  /**
   * @param e ListDataEvent
   */
  public void intervalAdded( ListDataEvent e) { contentsChanged( e); }

  /**
   * @param e ListDataEvent
   */
  public void intervalRemoved( ListDataEvent e) { contentsChanged( e); }

  /**
   * @param e PropertyChangeEvent
   */
  public void propertyChange(PropertyChangeEvent e)
  {
    // Other property names are ignored; each handled one resets the cache through its setter.
    if( e.getPropertyName().equals( "HostName"))
      setHostName( (String)e.getNewValue());
    else if( e.getPropertyName().equals( "Port"))
      setPort( (Integer)e.getNewValue());
    else if( e.getPropertyName().equals( "HostNameAndPort"))
      setHostNameAndPort( (ServerHostInfo)e.getNewValue());
  }
}
