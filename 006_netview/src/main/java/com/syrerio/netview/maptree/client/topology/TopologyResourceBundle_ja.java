package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

//Japanese version ==>
public class TopologyResourceBundle_ja extends ListResourceBundle
{
   // List of all resource keys.
   public interface Keys
   {
      static final String NAMESPACE = "com.syrerio.netview";

      /**
       * Expands to "com.syrerio.netview.novalue"; the ko and zh_CN bundles build the same key
       * strings.
       */
      static final String NO_VALUE_KEY = NAMESPACE + ".novalue";
      static final String TRUE = NAMESPACE + ".true";
      static final String FALSE = NAMESPACE + ".false";

   }

   static final Object[][] contents =
   {
      {Keys.NO_VALUE_KEY,		"値なし"}, //$NON-NLS-1$
      {Keys.TRUE,		"true (真)"},	//$NON-NLS-1$	
      {Keys.FALSE,		"false (偽)"} //$NON-NLS-1$

   };

   // Lookups go through the base topology bundle's name
   static final String CLASS_NAME = TopologyResourceBundle_ja.topologyBundleClass != null ? TopologyResourceBundle_ja.topologyBundleClass.getName() : (TopologyResourceBundle_ja.topologyBundleClass = loadClass("com.syrerio.netview.maptree.client.topology.TopologyResourceBundle")).getName(); //$NON-NLS-1$

   /**
    * Left without an initializer: CLASS_NAME, initialized earlier, assigns this field, and an "=
    * null" here would then reset it.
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
         // An unchecked Error so it can be thrown from CLASS_NAME's initializer; it fails class
         // initialization and keeps only the message.
         throw new NoClassDefFoundError( cnfe.getMessage() );
      }
   }
}
