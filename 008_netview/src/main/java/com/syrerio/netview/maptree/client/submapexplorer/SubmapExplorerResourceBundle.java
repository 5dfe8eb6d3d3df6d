package com.syrerio.netview.maptree.client.submapexplorer;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * Base bundle. The _ja, _ko and _zh_CN classes carry the same keys with translated values, and a
 * locale with no variant of its own gets these English values.
 */
public class SubmapExplorerResourceBundle extends ListResourceBundle
{
   /**
    * The array of resources, where each object is an array of two objects.
    * The first element (Object[0]) is the resource key and must be of type String.
    * The second element (Object[1]) is the resource and must be of type String.
    */
   static final Object[][] contents =
   {
      {SubmapExplorerResourceBundle.Keys.DISPLAY_NAME_KEY,       "Submap Explorer"},
      {SubmapExplorerResourceBundle.Keys.SHORT_DESCRIPTION_KEY,  "Windows Explorer-like view of network"},
      {SubmapExplorerResourceBundle.Keys.MAP_OPEN_KEY,           "The map {0} has been opened"},
      {SubmapExplorerResourceBundle.Keys.MAP_CLOSE_KEY,          "The map {0} has been closed"},
      {SubmapExplorerResourceBundle.Keys.HIDDEN_KEY,             "Hidden"},
      {SubmapExplorerResourceBundle.Keys.SELECTED_KEY,           "Selected"},
      {SubmapExplorerResourceBundle.Keys.NO_CONNECTION_CONSOLE_LAUNCH_KEY,  "The Submap Explorer could not connect to the Submap Explorer Server.\n\nExiting the Submap Explorer."},
      {SubmapExplorerResourceBundle.Keys.NO_CONNECTION_WEB_CLIENT_LAUNCH_KEY,  "The Submap Explorer could not connect to the NetView Console.\n\nExiting the Submap Explorer."},
      {SubmapExplorerResourceBundle.Keys.LOST_CONNECTION_TO_CONSOLE_KEY,  "The Submap Explorer lost connection to the NetView Console.\n\nExiting the Submap Explorer."}
   };

   /**
    * Names the base bundle. Every locale class stores this same name, so calling the static
    * lookups through any of them is the same as calling them here.
    */
   static final String CLASS_NAME = SubmapExplorerResourceBundle.class.getName();

   /**
    * Retrieves the array of resources
    * @return  the array of resources
    */
   public Object[][] getContents()
   {
      // ListResourceBundle builds its lookup from these pairs and throws NullPointerException if
      // any key or value is null.
      return contents;
   }

   /**
    * Retrieves the value for a particular key
    * @return String  the value for the specified key
    */
   public static String getLocalizedString( String key )
   {
      return ResourceBundleHelper.getString(CLASS_NAME, key);
   }

   /**
    * Retrieves the value for a particular key using the specified variable array
    * @return String  the value for the specified key
    */
   public static String format( String key, Object[] args )
   {
      return ResourceBundleHelper.format(CLASS_NAME, key, args);
   }

   /**
    * The keys used to retrieve values
    */
   public interface Keys
   {
      /**
       * Each key is this prefix plus a suffix. For example, MAP_OPEN_KEY is
       * "com.syrerio.netview.mapopen". Every locale class repeats these strings, so a change here
       * must be made there too.
       */
      String NAMESPACE                         =  "com.syrerio.netview";
      String DISPLAY_NAME_KEY                  =  NAMESPACE + ".displayName";
      String SHORT_DESCRIPTION_KEY             =  NAMESPACE + ".shortDescription";
      String MAP_OPEN_KEY                      =  NAMESPACE + ".mapopen";
      String MAP_CLOSE_KEY                     =  NAMESPACE + ".mapclose";
      String HIDDEN_KEY                        =  NAMESPACE + ".hidden";
      String SELECTED_KEY                      =  NAMESPACE + ".selected";
      String NO_CONNECTION_WEB_CLIENT_LAUNCH_KEY =  NAMESPACE + ".noconnectionwebclientlaunch";
      String NO_CONNECTION_CONSOLE_LAUNCH_KEY =  NAMESPACE + ".noconnectionconsolelaunch";
      String LOST_CONNECTION_TO_CONSOLE_KEY =  NAMESPACE + ".lostconnectiontoconsole";
   }
}
