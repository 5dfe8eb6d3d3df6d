/*
 * Holds the Simplified Chinese entries for the shared no-value, true and false keys, and answers
 * static lookups under the base TopologyResourceBundle's class name. That name is obtained once,
 * during class initialization, by loading the base class.
 */
package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class TopologyResourceBundle_zh_CN extends ListResourceBundle
{
   // List of all resource keys. 
   public interface Keys
   {
      static final String NAMESPACE = "com.syrerio.netview";

      static final String NO_VALUE_KEY = NAMESPACE + ".novalue";
      /**
       * Expands to "com.syrerio.netview.true", the same key the ja and ko bundles use.
       */
      static final String TRUE = NAMESPACE + ".true";
      static final String FALSE = NAMESPACE + ".false";

   }
   /**
    * Only the no-value text is translated; the true and false entries map to upper-case English
    * words.
    */
   static final Object[][] contents =
   {
      {Keys.NO_VALUE_KEY,		"无值"},	//$NON-NLS-1$
      {Keys.TRUE,		"TRUE"},		//$NON-NLS-1$	
      {Keys.FALSE,		"FALSE"},	//$NON-NLS-1$
   };

   // Lookups go through the base topology bundle's name
   static final String CLASS_NAME = TopologyResourceBundle_zh_CN.topologyBundleClass != null ? TopologyResourceBundle_zh_CN.topologyBundleClass.getName() : (TopologyResourceBundle_zh_CN.topologyBundleClass = loadClass("com.syrerio.netview.maptree.client.topology.TopologyResourceBundle")).getName(); //$NON-NLS-1$

   /**
    * Filled in by CLASS_NAME's initializer, which runs first and sees null here.
    */
   static Class topologyBundleClass;

   public Object[][] getContents()
   {
      return contents;
   }

   public static String getLocalizedString( String key )
   {
      // Passes the base bundle's name, so which locale's entries answer depends on the helper, not
      // on calling this class.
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
         throw new NoClassDefFoundError( cnfe.getMessage() );
      }
   }

}
