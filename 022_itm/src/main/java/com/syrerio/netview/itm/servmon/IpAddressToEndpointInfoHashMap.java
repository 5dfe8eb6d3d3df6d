/*
 * Builds, at construction time, a snapshot that maps IP address strings to EndpointInfo by
 * querying every ITM server listed in a freshly loaded ItmServerInfoConfigurator. Constructing a
 * new instance is therefore how the data is refreshed; lookups afterwards contact no server.
 */
package com.syrerio.netview.itm.servmon;

import com.syrerio.netview.itm.EndpointInfo;
import com.syrerio.netview.itm.IItmRequestor;
import com.syrerio.netview.itm.ItmServerInfoConfigurator;
import com.syrerio.netview.itm.SoapRequestor;
import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class extends java.util.HashMap but also queries the ITM
 * servers when it is built.
 */
class IpAddressToEndpointInfoHashMap extends HashMap
{
   public EndpointInfo getEndpointInfo(String ipAddress)
   {
      // Returns null for an address that no server reported; the key must match exactly the string
      // stored from EndpointInfo.getIpAddress.
      return((EndpointInfo) get(ipAddress));
   }

   /**
    * Queries each configured ITM server and maps the IP address
    * of every endpoint found to its endpoint info
    * @param queryDurationSeconds Max time to query
    * @param pauseIntervalSeconds Length of time to sleep
    *   between successive query attempts
    */
   IpAddressToEndpointInfoHashMap(int queryDurationSeconds, int pauseIntervalSeconds)
   {
      Object[] parms = 
      {
         new Integer(queryDurationSeconds),
         new Integer(pauseIntervalSeconds)
      };
      NvTrace method = new NvTrace("IpAddressToEndpointInfoHashMap", parms);
      LOG.entry(method);

      // A new configurator is loaded on each build, so changes to the stored server list take
      // effect at the next rebuild.
      ItmServerInfoConfigurator itmServerInfoConfigurator = new ItmServerInfoConfigurator();
      itmServerInfoConfigurator.load();

      for(Iterator serverIterator = itmServerInfoConfigurator.getItmServerEntries().iterator(); serverIterator.hasNext(); )
      {
         ItmServerInfoConfigurator.ServerEntry serverEntry = (ItmServerInfoConfigurator.ServerEntry) serverIterator.next();

         // The requestor is chosen per server entry, and the caller's duration and pause limits
         // are passed through to it.
         IItmRequestor itmRequestor = SoapRequestor.getItmRequestor(queryDurationSeconds, pauseIntervalSeconds, serverEntry);

         Collection endpointInfos = itmRequestor.queryServerForEndpointInfos(serverEntry.getHostnameOrIpAddress(),
                                                                           serverEntry.getPort(),
                                                                           serverEntry.getUsername(),
                                                                           serverEntry.getPassword(),
                                                                           true);
         // A null result from one server is skipped, so the remaining servers are still queried.
         if(null != endpointInfos)
         {
            for(Iterator endpointIterator = endpointInfos.iterator(); endpointIterator.hasNext(); )
            {
               EndpointInfo endpointInfo = (EndpointInfo) endpointIterator.next();
               // When two servers report the same IP address, the server iterated later replaces
               // the earlier entry.
               put( endpointInfo.getIpAddress() , endpointInfo );
            }
         }
         // Each server is disconnected after its results are copied, whether or not it returned
         // any.
         itmRequestor.disconnect();
      }

      LOG.exit(method);
      return;
   }

   //-------------------------------------------
   // NvLogger Constructors and Initializers
   //-------------------------------------------

   static final NvLogger LOG = new NvLogger( (null == IpAddressToEndpointInfoHashMap.ipAddressToEndpointInfoHashMapClass) ? (IpAddressToEndpointInfoHashMap.ipAddressToEndpointInfoHashMapClass = loadClass("com.syrerio.netview.itm.servmon.IpAddressToEndpointInfoHashMap")) : IpAddressToEndpointInfoHashMap.ipAddressToEndpointInfoHashMapClass );
   static Class ipAddressToEndpointInfoHashMapClass;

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
