/*
 * Caches the ITM endpoint map and answers lookups against it, rebuilding the map once it is older
 * than the refresh period given to the constructor. The constructor builds the first map
 * immediately, so the servers are queried as soon as the monitor is created. Each lookup method
 * calls refreshIfNeeded first. The query duration and pause limits are read once, in the
 * constructor, from properties with defaults of 90 and 10 seconds.
 */
package com.syrerio.netview.itm.servmon;

import com.syrerio.netview.itm.EndpointInfo;
import com.syrerio.netview.itm.ItmRequestor;
import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

class ItmMonitor 
{
   private IpAddressToEndpointInfoHashMap ipAddressToEndpointInfoMap;
   /**
    * Milliseconds since the epoch, recorded only after a new map is in place.
    */
   private long lastTimeAtWhichItmServersWereQueried;
   private int refreshFrequencyInMinutes;

   private static final int MAX_ALLOWABLE_SINGLE_QUERY_DURATION_IN_SECONDS = 90;
   private static final int QUERY_INCOMPLETE_PAUSE_INTERVAL_IN_SECONDS = 10;
   private int maxAllowableSingleQueryDurationInSeconds;
   private int queryIncompletePauseIntervalInSeconds;

   /**
    * Synchronized so that concurrent callers past the deadline do not each rebuild the map; a
    * second caller waits, then sees the updated timestamp and skips the rebuild.
    */
   private synchronized void refreshIfNeeded()
   {
      NvTrace method = new NvTrace("refreshIfNeeded");
      LOG.entry(method);

      long currentTime = System.currentTimeMillis();
      // The 60L makes the product long. A 60-minute period gives 3,600,000 ms, and a rebuild runs
      // only when strictly more time than that has elapsed.
      long refreshFrequencyInMilliseconds = refreshFrequencyInMinutes * 60L * 1000; // Convert to milliseconds
      if(currentTime - lastTimeAtWhichItmServersWereQueried > refreshFrequencyInMilliseconds)
      {
         LOG.trace(method, "Requerying the ITM servers");
         // The map is fully built before the field is replaced. The timestamp was read before
         // querying, so the next period counts from when this rebuild started.
         ipAddressToEndpointInfoMap = new IpAddressToEndpointInfoHashMap(maxAllowableSingleQueryDurationInSeconds, queryIncompletePauseIntervalInSeconds);
         lastTimeAtWhichItmServersWereQueried = currentTime;
      }

      LOG.exit(method);
      return;
   }


   public boolean isEndpoint(String hostname, String[] ipAddresses)
   {
      Object[] parms = 
      {
         hostname,
         ipAddresses
      };
      NvTrace method = new NvTrace("isEndpoint", parms);
      LOG.entry(method);

      refreshIfNeeded();

      boolean discovered = false;

      // Stops at the first address found; an empty array yields false.
      for(int index = 0; index < ipAddresses.length; index++)
      {
         if(null != ipAddressToEndpointInfoMap.getEndpointInfo( ipAddresses[index] ))
         {
            discovered = true;
            break;
         }
      }

      LOG.exit(method, discovered);
      return(discovered);
   }


   public boolean isResourceModelPresent(String productName, String hostname, String[] ipAddresses)
   {
      Object[] parms = 
      {
         productName,
         hostname,
         ipAddresses
      };
      NvTrace method = new NvTrace("isResourceModelPresent", parms);
      LOG.entry(method);

      refreshIfNeeded();

      boolean discovered = false;

      // Any address whose endpoint has the product makes the result true; the loop still checks
      // the remaining addresses, which cannot change the result.
      for(int index = 0; index < ipAddresses.length; index++)
      {
         EndpointInfo endpointInfo = ipAddressToEndpointInfoMap.getEndpointInfo( ipAddresses[index] );

         if( (null != endpointInfo) && (endpointInfo.isProductPresent(productName)) )
         {
            discovered = true;
         }
      }

      LOG.exit(method, discovered);
      return(discovered);
   }

   //-------------------------------------------
   // Constructors and Initializers
   //-------------------------------------------

   ItmMonitor(int refreshFrequencyInMinutes)
   {
      Object[] parms = 
      {
         new Integer(refreshFrequencyInMinutes)
      };
      NvTrace method = new NvTrace("ItmMonitor", parms);
      LOG.entry(method);

      this.maxAllowableSingleQueryDurationInSeconds = ItmRequestor.getIntPropertyValue(MAX_ALLOWABLE_SINGLE_QUERY_DURATION_IN_SECONDS, "maxAllowableSingleQueryDurationInSeconds");
      this.queryIncompletePauseIntervalInSeconds = ItmRequestor.getIntPropertyValue(QUERY_INCOMPLETE_PAUSE_INTERVAL_IN_SECONDS, "queryIncompletePauseIntervalInSeconds");

      // The first query happens here, and the timestamp is taken after it finishes, so the refresh
      // clock starts once the initial map exists.
      this.ipAddressToEndpointInfoMap = new IpAddressToEndpointInfoHashMap(maxAllowableSingleQueryDurationInSeconds, queryIncompletePauseIntervalInSeconds);
      this.lastTimeAtWhichItmServersWereQueried = System.currentTimeMillis();

      this.refreshFrequencyInMinutes = refreshFrequencyInMinutes;

      LOG.exit(method);
      return;
   }

   //-------------------------------------------
   // NvLogger Constructors and Initializers
   //-------------------------------------------

   static final NvLogger LOG = new NvLogger( (null == ItmMonitor.itmMonitorClass) ? (ItmMonitor.itmMonitorClass = loadClass("com.syrerio.netview.itm.servmon.ItmMonitor")) : ItmMonitor.itmMonitorClass );
   static Class itmMonitorClass;

   static Class loadClass(String className)
   {
      Class rvalue;

      try
      {
         rvalue = Class.forName(className);
      }
      catch(ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
      return(rvalue);
   }

}
