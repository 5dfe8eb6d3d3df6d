/*
 * Answers service discovery and status checks by asking whether any of a node's IP addresses
 * appears as an endpoint on the configured ITM servers, optionally also requiring a named product
 * on that endpoint. The first call on an instance reads accountData once: a recognised product
 * name routes later lookups to isResourceModelPresent, an unrecognised one makes every call report
 * not found, and an empty value uses a plain endpoint lookup. The ItmMonitor and
 * ItmProductAttributes are static, built by the first constructor and shared by all instances, so
 * they also share one cached endpoint map. Results are returned as the status values 2 and 4.
 */
package com.syrerio.netview.itm.servmon;

import com.syrerio.netview.itm.ItmProductAttributes;
import com.syrerio.netview.itm.ItmRequestor;
import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import org.apache.log4j.PropertyConfigurator;

public class DiscoveryMonitor 
{
   /**
    * Shared by every instance; its refresh period comes from the property lookup made by the first
    * constructor.
    */
   private static ItmMonitor itmMonitor;
   private static ItmProductAttributes itmProductAttributes;
   private String productName;
   private boolean initialized;
   /**
    * Set once by initialize when accountData names no known product; from then on this instance
    * never reports the service as discovered.
    */
   private boolean illegalProductNameDetected;

   private static final int SERVMON_NORMAL_STATUS = 2;
   private static final int SERVMON_CRITICAL_STATUS = 4;
   private static final int ITM_QUERY_INTERVAL_IN_MINUTES = 60;

   private void initialize(String accountData)
   {
      Object[] parms = 
      {
         accountData
      };
      NvTrace method = new NvTrace("initialize", parms);
      LOG.entry(method);

      String trimmedAccountData = (null == accountData) ? null : accountData.trim();

      // Null, and values of one character or less after trimming, leave productName null, so
      // lookups fall back to plain endpoint checks. For example, "  WAS " trims to "WAS" and is
      // kept only if the product attributes contain that name.
      if(null != trimmedAccountData && trimmedAccountData.length() > 1)
      {
         if(true == itmProductAttributes.containsProductName(trimmedAccountData))
         {
            productName = trimmedAccountData;
         }
         else
         {
            illegalProductNameDetected = true;
            Object[] errorParms = 
            {
               accountData,
               trimmedAccountData
            };
            LOG.error("SERVMON_ENTRY_CONTAINS_UNKNOWN_PRODUCT_NAME", errorParms);
         }
      }

      // Set even when the product name was rejected, so accountData is examined only on the first
      // call; later calls with different accountData do not change this instance's mode.
      initialized = true;

      LOG.exit(method);
      return;
   }


   private int getQueryIntervalInMinutes()
   {
      NvTrace method = new NvTrace("getQueryIntervalInMinutes");
      LOG.entry(method);

      // 60 is passed as the default together with the property key itmQueryIntervalInMinutes; the
      // result becomes the ItmMonitor refresh period in minutes.
      int rvalue = ItmRequestor.getIntPropertyValue(ITM_QUERY_INTERVAL_IN_MINUTES, "itmQueryIntervalInMinutes");

      LOG.exit(method, rvalue);
      return(rvalue);
   }


   public int nvDiscoverService(String hostname, String accountData, String[] ipAddresses)
   {
      Object[] parms = 
      {
         hostname,
         accountData,
         ipAddresses
      };
      NvTrace method = new NvTrace("nvDiscoverService", parms);
      LOG.entry(method);

      if(false == initialized)
      {
         initialize(accountData);
      }

      boolean discovered = false;

      // A rejected product name takes priority, so no server lookup is made at all.
      if(true == illegalProductNameDetected)
      {
         discovered = false;
      }
      else if(null != productName)
      {
         discovered = itmMonitor.isResourceModelPresent(productName, hostname, ipAddresses);
      }
      else
      {
         discovered = itmMonitor.isEndpoint(hostname, ipAddresses);
      }

      // A discovered service maps to 2; anything else, including a rejected product name, maps to
      // 4.
      int rvalue = (true == discovered) ? SERVMON_NORMAL_STATUS : SERVMON_CRITICAL_STATUS;

      LOG.exit(method, rvalue);
      return(rvalue);
   }


   public int nvCheckServiceStatus(String hostname, String accountData, String[] ipAddresses)
   {
      Object[] parms = 
      {
         hostname,
         accountData,
         ipAddresses
      };
      NvTrace method = new NvTrace("nvCheckServiceStatus", parms);
      LOG.entry(method);

      // Exit is traced before delegating, so this trace carries no return value; the status
      // returned is exactly what nvDiscoverService produces.
      LOG.exit(method);
      return(nvDiscoverService(hostname, accountData, ipAddresses));
   }


   public static void main(String[] args)
   {
      // args[0] is handed to log4j as its configuration file before any tracing, so running with
      // no arguments fails here with ArrayIndexOutOfBoundsException.
      PropertyConfigurator.configure(args[0]);

      Object[] parms = 
      {
         args
      };
      NvTrace method = new NvTrace("main", parms);
      LOG.entry(method);

      String expectedFailingIpAddresses[][] = 
      {
         {
            "203.0.113.1",
         },
         {
            "203.0.113.2",
            "203.0.113.3",
            "203.0.113.2",
         },
         {
            "203.0.113.4",
         }
      };
      String expectedPassingIpAddresses[][] = 
      {
         {
            "203.0.113.2",
         },
         {
            "203.0.113.5",
         },
         {
            "203.0.113.6",
         },
      };

      // With accountData "WAS", each lookup goes through isResourceModelPresent if that name is a
      // known product; a match prints "succeeded".
      DiscoveryMonitor dm = new DiscoveryMonitor();
      for(int index = 0; index < expectedFailingIpAddresses.length; index++)
      {
         int rc = dm.nvDiscoverService("", "WAS", expectedFailingIpAddresses[index]);
         boolean discovered = (DiscoveryMonitor.SERVMON_NORMAL_STATUS == rc);
         System.out.println("For index " + index + " the test " + ((true == discovered) ? "succeeded" : "failed"));
      }

      // A new instance is needed because initialize runs only once per instance; with empty
      // accountData, productName stays null, isEndpoint is used, and a match prints "failed".
      dm = new DiscoveryMonitor();
      for(int index = 0; index < expectedPassingIpAddresses.length; index++)
      {
         int rc = dm.nvDiscoverService("", "", expectedPassingIpAddresses[index]);
         boolean discovered = (DiscoveryMonitor.SERVMON_NORMAL_STATUS == rc);
         System.out.println("For index " + index + " the test " + ((true == discovered) ? "failed" : "succeeded"));
      }

      LOG.exit(method);
      return;
   }

   //-------------------------------------------
   // Constructors and Initializers
   //-------------------------------------------

   public DiscoveryMonitor()
   {
      NvTrace method = new NvTrace("DiscoveryMonitor");
      LOG.entry(method);

      initialized = false;

      productName = null;
      illegalProductNameDetected = false;

      // Only the first instance builds the monitor, and the monitor's constructor queries the ITM
      // servers at once; later instances reuse it.
      if(null == itmMonitor)
      {
         int queryIntervalInMinutes = getQueryIntervalInMinutes();
         itmMonitor = new ItmMonitor(queryIntervalInMinutes);
      }

      if(null == itmProductAttributes)
      {
         itmProductAttributes = new ItmProductAttributes();
      }

      LOG.exit(method);
      return;
   }

   //-------------------------------------------
   // NvLogger Constructors and Initializers
   //-------------------------------------------

   static final NvLogger LOG = new NvLogger( (null == DiscoveryMonitor.discoveryMonitorClass) ? (DiscoveryMonitor.discoveryMonitorClass = loadClass("com.syrerio.netview.itm.servmon.DiscoveryMonitor")) : DiscoveryMonitor.discoveryMonitorClass, (null == DiscoveryMonitor.itmMessagesClass) ? (DiscoveryMonitor.itmMessagesClass = loadClass("com.syrerio.netview.itm.l10n.ItmMessages")) : DiscoveryMonitor.itmMessagesClass );
   static Class discoveryMonitorClass;
   static Class itmMessagesClass;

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
