/*
 * Supplies Korean text for three shared keys through the standard ResourceBundle lookup, and sends
 * static lookups through the base TopologyResourceBundle's name. Building CLASS_NAME during class
 * initialization loads that base class and caches it in topologyBundleClass.
 */
package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

//Korean message

public class TopologyResourceBundle_ko extends ListResourceBundle
{
   // List of all resource keys.
   public interface Keys
   {
      static final String NAMESPACE = "com.syrerio.netview";

      static final String NO_VALUE_KEY = NAMESPACE + ".novalue";
      static final String TRUE = NAMESPACE + ".true";
      static final String FALSE = NAMESPACE + ".false";

   }

   static final Object[][] contents =
   {
      {Keys.NO_VALUE_KEY,		"값 없음"}, 	//$NON-NLS-1$
      {Keys.TRUE,		"참"},		//$NON-NLS-1$	
      {Keys.FALSE,		"거짓"}, 	//$NON-NLS-1$
   };

   // Lookups go through the base topology bundle's name
   static final String CLASS_NAME = TopologyResourceBundle_ko.topologyBundleClass != null ? TopologyResourceBundle_ko.topologyBundleClass.getName() : (TopologyResourceBundle_ko.topologyBundleClass = loadClass("com.syrerio.netview.maptree.client.topology.TopologyResourceBundle")).getName(); //$NON-NLS-1$

   /**
    * Still null when CLASS_NAME's initializer reads it, because static fields initialize in
    * textual order; having no initializer, it keeps the Class assigned there.
    */
   static Class topologyBundleClass;

   public Object[][] getContents()
   {
      return contents;
   }

   public static String getLocalizedString( String key )
   {
      return ResourceBundleHelper.getString( CLASS_NAME, key );
   }

   static Class loadClass( String className )
   {
      try
      {
         return Class.forName( className );
      }
      catch ( ClassNotFoundException cnfe )
      {
         // This is an Error, so a missing base class fails this class's initialization without
         // being wrapped in ExceptionInInitializerError.
         throw new NoClassDefFoundError( cnfe.getMessage() );
      }
   }
}
