package com.syrerio.netview.maptree.client.submapexplorer;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * Chinese variant for the CN country, found through the _zh_CN suffix. A zh locale with another
 * country or none is not matched to this class by its name.
 */
public class SubmapExplorerResourceBundle_zh_CN extends ListResourceBundle
{
   /**
    * The array of resources, where each object is an array of two objects.
    * The first element (Object[0]) is the resource key and must be of type String.
    * The second element (Object[1]) is the resource and must be of type String.
    */
   static final Object[][] contents =
   {
      {SubmapExplorerResourceBundle_zh_CN.Keys.DISPLAY_NAME_KEY,       "\u5b50\u56fe\u6d4f\u89c8\u5668"},
      {SubmapExplorerResourceBundle_zh_CN.Keys.SHORT_DESCRIPTION_KEY,  "\u7528\u7c7b\u4f3c Windows \u8d44\u6e90\u7ba1\u7406\u5668\u7684\u6d4f\u89c8\u5668\u67e5\u770b\u7f51\u7edc"},
      {SubmapExplorerResourceBundle_zh_CN.Keys.MAP_OPEN_KEY,           "\u5df2\u6253\u5f00\u56fe {0}"},
      {SubmapExplorerResourceBundle_zh_CN.Keys.MAP_CLOSE_KEY,          "\u5df2\u5173\u95ed\u56fe {0}"},
      {SubmapExplorerResourceBundle_zh_CN.Keys.HIDDEN_KEY,             "\u9690\u85cf\u7684"},
      {SubmapExplorerResourceBundle_zh_CN.Keys.SELECTED_KEY,           "\u9009\u5b9a\u7684"},
      {SubmapExplorerResourceBundle_zh_CN.Keys.NO_CONNECTION_CONSOLE_LAUNCH_KEY,  "\u5b50\u56fe\u6d4f\u89c8\u5668\u65e0\u6cd5\u8fde\u63a5\u5b50\u56fe\u6d4f\u89c8\u5668\u670d\u52a1\u5668\u3002\n\n\u6b63\u5728\u9000\u51fa\u5b50\u56fe\u6d4f\u89c8\u5668\u3002"},
      {SubmapExplorerResourceBundle_zh_CN.Keys.NO_CONNECTION_WEB_CLIENT_LAUNCH_KEY,  "\u5b50\u56fe\u6d4f\u89c8\u5668\u65e0\u6cd5\u8fde\u63a5 NetView \u63a7\u5236\u53f0\u3002\n\n\u6b63\u5728\u9000\u51fa\u5b50\u56fe\u6d4f\u89c8\u5668\u3002"},
      {SubmapExplorerResourceBundle_zh_CN.Keys.LOST_CONNECTION_TO_CONSOLE_KEY,  "\u5b50\u56fe\u6d4f\u89c8\u5668\u65ad\u5f00\u4e86\u4e0e NetView \u63a7\u5236\u53f0\u7684\u8fde\u63a5\u3002\n\n\u6b63\u5728\u9000\u51fa\u5b50\u56fe\u6d4f\u89c8\u5668\u3002"}
   };

   /**
    * Holds the base class's name, not this class's. So getLocalizedString and format here behave
    * exactly like the base bundle's.
    */
   static final String CLASS_NAME = SubmapExplorerResourceBundle.class.getName();

   /**
    * Retrieves the array of resources
    * @return  the array of resources
    */
   public Object[][] getContents()
   {
      // Translations must keep {0} in the open and close messages and the two newlines in the
      // connection messages.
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
       * These strings must match the base bundle's keys exactly. An entry under a differing key is
       * never looked up.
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
