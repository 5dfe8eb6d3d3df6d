/*
 * Adapts the ITM server list kept by an ItmServerInfoConfigurator to the generic Entry objects
 * used by IConnectionData. The constructor creates the configurator but does not load it; loading
 * happens only in setPropertiesDir, so that call is expected before getEntries can return stored
 * servers. getEntries copies each server record into a fresh Entry, setEntries clears the
 * configurator and rebuilds it from Entries, and save hands persistence to the configurator.
 * verify checks one entry's account by contacting its server directly, without touching the stored
 * list.
 */
package com.syrerio.netview.itm.serverconnconfig;

import com.syrerio.netview.itm.IItmRequestor;
import com.syrerio.netview.itm.ItmRequestor;
import com.syrerio.netview.itm.ItmServerInfoConfigurator;
import com.syrerio.netview.itm.SoapRequestor;
import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;
import com.syrerio.netview.serverconnconfig.Entry;
import com.syrerio.netview.serverconnconfig.IConnectionData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * This class provides the logic that manages the list of
 * ITM servers and the accompanying user account information
 * required to interrogate those servers
 */
public class ItmConnectionData
   implements IConnectionData
{
   //-------------------------------------------
   // Instance Variables
   //-------------------------------------------
   private ItmServerInfoConfigurator itmServerInfoConfigurator;  

   //-------------------------------------------
   // Instance Methods
   //-------------------------------------------

   public boolean verify(Entry entry, StringBuffer errorMessage)
   {
      Object[] parms = 
      {
         entry,
         errorMessage
      };
      NvTrace method = new NvTrace("verify", parms);
      LOG.entry(method);

      IItmRequestor itmRequestor = null;
      if(0 == entry.getHostname().indexOf("http"))
         itmRequestor = new SoapRequestor();
      else
         itmRequestor = new ItmRequestor(0, 0);
      boolean rvalue = itmRequestor.verifyAccountInfo(entry.getHostname(), entry.getPort(), entry.getUser(), entry.getPassword(), errorMessage);
      // Each call builds its own requestor, so it is disconnected here once the verification
      // result is known, whether that result is true or false.
      itmRequestor.disconnect();
      
      LOG.exit(method, rvalue);
      return(rvalue);
   }


   public void setPropertiesDir(String directory)
   {
      Object[] parms = 
      {
         directory
      };
      NvTrace method = new NvTrace("setPropertiesDir", parms);
      LOG.entry(method);

      // Setting the directory before load makes load read the server list from that location; this
      // pair is the only place this class loads the configuration.
      itmServerInfoConfigurator.setDirectory(directory);
      itmServerInfoConfigurator.load();

      LOG.exit(method);
   }


   public void setScriptDir(String scriptDir)
   {
      Object[] parms = 
      {
         scriptDir
      };
      NvTrace method = new NvTrace("setScriptDir", parms);
      LOG.entry(method);

      LOG.exit(method);
   }


   public Collection getEntries()
   {
      NvTrace method = new NvTrace("getEntries");
      LOG.entry(method);

      Collection entries;

      entries = new ArrayList();

      // Each call builds a new list of new Entry objects, so changing a returned Entry does not
      // affect the configurator until the entries are passed back through setEntries.
      for(Iterator iter = itmServerInfoConfigurator.getItmServerEntries().iterator(); iter.hasNext(); )
      {
         ItmServerInfoConfigurator.ServerEntry serverEntry = (ItmServerInfoConfigurator.ServerEntry) iter.next();

         Entry entry = new Entry();
         entry.setHostname( serverEntry.getHostnameOrIpAddress() );
         entry.setPort( serverEntry.getPort() );
         entry.setUser( serverEntry.getUsername() );
         entry.setPassword( serverEntry.getPassword() );

         entries.add(entry);
      }
      LOG.exit(method, entries);

      return(entries);
   }


   public Entry getDefaultEntry()
   {
      NvTrace method = new NvTrace("getDefaultEntry");
      LOG.entry(method);

      Entry rvalue;

      rvalue = new Entry();
      // Only the port is filled in, so a new entry starts with the ITM default port; hostname,
      // user and password keep whatever Entry's constructor sets.
      rvalue.setPort(ItmRequestor.DEFAULT_ITM_PORT);

      LOG.exit(method, rvalue);
      return(rvalue);
   }


   public void setEntries(Collection newEntries)
   {
      Object[] parms = 
      {
         newEntries
      };
      NvTrace method = new NvTrace("setEntries", parms);
      LOG.entry(method);

      // Clearing first makes this a full replacement: servers missing from newEntries are dropped,
      // and an empty collection leaves no servers at all.
      itmServerInfoConfigurator.removeAllEntries();

      for(Iterator iter = newEntries.iterator(); iter.hasNext(); )
      {
         Entry entry = (Entry) iter.next();

         String hostnameOrIpAddress = entry.getHostname();
         int port = entry.getPort();
         String username = entry.getUser();
         String password = entry.getPassword();

         itmServerInfoConfigurator.addServerEntry(hostnameOrIpAddress, port, username, password);
      }

      LOG.exit(method);
      return;
   }


   public void addEntry(Entry entry)
   {
   }


   public void removeEntry(Entry entry)
   {
   }


   public boolean save(StringBuffer buffer)
   {
      Object[] parms = 
      {
         buffer
      };
      NvTrace method = new NvTrace("save", parms);
      LOG.entry(method);

      // Both the boolean result and any text placed in buffer come straight from the
      // configurator's save.
      boolean rvalue = itmServerInfoConfigurator.save(buffer);

      LOG.exit(method, rvalue);
      return(rvalue);
   }

   //-------------------------------------------
   // Constructors and Initializers
   //-------------------------------------------

   public ItmConnectionData()
   {
      NvTrace method = new NvTrace("ItmConnectionData");
      LOG.entry(method);

      itmServerInfoConfigurator = new ItmServerInfoConfigurator();

      LOG.exit(method);
      return;
   }

   //-------------------------------------------
   // NvLogger Constructors and Initializers
   //-------------------------------------------

   static final NvLogger LOG = new NvLogger( (null == ItmConnectionData.itmConnectionDataClass) ? (ItmConnectionData.itmConnectionDataClass = loadClass("com.syrerio.netview.itm.serverconnconfig.ItmConnectionData")) : ItmConnectionData.itmConnectionDataClass );
   /**
    * Has no initializer, so the class reference stored here while LOG above was being initialized
    * is not reset afterwards; the lookup happens once and is cached.
    */
   static Class itmConnectionDataClass;

   static Class loadClass(String className)
   {
      Class rvalue;

      try
      {
         rvalue = Class.forName(className);
      }
      catch(ClassNotFoundException e)
      {
         // A missing class becomes an Error so it can escape LOG's static initializer, which
         // cannot declare a checked exception.
         throw new NoClassDefFoundError(e.getMessage());
      }
      return(rvalue);
   }

}
