/*
 * Models a Network persistent object backed by one data manager shared by the class. collection
 * and lookup forward to that manager, and add skips keys already present. initializeValidator
 * registers a validator class named in a properties resource, or the default Network validator.
 */
package com.syrerio.netview.securityconsole.server;

import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 *         Represents a full-fledged persistent object Network to
 *         applications.
 */
public class Network extends PersistentPD
{

   private final static Category LOG = Category.getInstance(Network.class.getName());
   /**
    * Fetched once at class initialization, so DMserver must already map Network when the class
    * first loads.
    */
   private final static DM dm = (DMserver.instance()).getDMobjectForClass(com.syrerio.netview.securityconsole.server.Network.class);
   
   // delegate methods

   public static Collection collection()
   {
	  return dm.collection();
   }

   public static Network lookup(String key)
   {
	  return (Network) dm.lookup(key);
   }
   
   // additional methods

   /**
    * Adds the validator class named in SecurityConsole.properties,
    * or the default Network validator if none can be created.
    */
   public void initializeValidator()
   {
	  Properties props = new Properties();
	  // Looked up beside this class on the classpath; a missing resource leaves props empty.
	  InputStream istream = this.getClass().getResourceAsStream("SecurityConsole.properties");
	  if (null != istream)
	  {
		 try
		 {
			try
			{
			   props.load(istream);
			}
			catch (IOException ioex)
			{
			   LOG.error("failed to load SecurityConsole.properties -- " + ioex);
			}
		 }
		 finally
		 {
			try
			{
			   istream.close();
			}
			catch (IOException ioex)
			{
			   LOG.warn("failed to close SecurityConsole.properties");
			}
		 }
	  }
	  // attempt to instantiate and add vetoable change listener
	  String clname = null;
	  VetoableChangeListener vcl = null;
	  try
	  {
		 clname = props.getProperty("com.syrerio.netview.securityconsole.Network.validator");
		 if (null != clname)
		 {
			Class cls = Class.forName(clname);
			vcl = (VetoableChangeListener) cls.newInstance();
		 }
	  }
	  catch (ClassNotFoundException e)
	  {
		 LOG.error(e);
	  }
	  catch (InstantiationException e)
	  {
		 LOG.error(e);
	  }
	  catch (IllegalAccessException e)
	  {
		 LOG.error(e);
	  }
	  finally
	  {
		 // Reached after a caught failure too, so one listener is registered per call; a named
		 // class that is not a VetoableChangeListener throws ClassCastException, which still adds
		 // the default before propagating.
		 if (null == vcl) vcl = new DefaultNetworkValidator();
		 vetoableSupport.addVetoableChangeListener(vcl);
	  }
   }

   /**
    * Do not add if already
    * in the collection.
    */
   public void add()
   {
	  String id = this.getKey();
	  // A linear scan of the whole collection, so each add costs time proportional to the number
	  // of Networks.
	  if (!Network.isIdInCollection(id)) super.add();
   }

   public static boolean isIdInCollection(String id)
   {
	  boolean b = false;
	  Collection c = Network.collection();
	  Iterator it = c.iterator();

	  while ( it.hasNext() && !b )
	  {
		 Network l = (Network) it.next();
		 String k = l.getKey();
		 // Stops scanning at the first equal key; an empty collection gives false.
		 if ( k.equals(id) ) b = true;
	  }

	  return b;
   }

   public String toString()
   {
	  // Example: key LAN1 gives Network:LAN1; a null key gives just Network.
	  StringBuffer sb = new StringBuffer("Network");
	  String k = this.getKey();

	  if ( k != null )
	  {
		 sb.append(':');
		 sb.append(k);
	  }

	  return sb.toString();
   }

}
