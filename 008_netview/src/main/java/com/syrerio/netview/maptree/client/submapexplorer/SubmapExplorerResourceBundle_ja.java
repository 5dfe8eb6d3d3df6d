package com.syrerio.netview.maptree.client.submapexplorer;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * Japanese variant, found through the _ja suffix of its name. The values are written as Unicode
 * escapes, which Java resolves before compiling, so this file does not depend on the source
 * encoding.
 */
public class SubmapExplorerResourceBundle_ja extends ListResourceBundle
{
   /**
    * The array of resources, where each object is an array of two objects.
    * The first element (Object[0]) is the resource key and must be of type String.
    * The second element (Object[1]) is the resource and must be of type String.
    */
   static final Object[][] contents =
   {
      {SubmapExplorerResourceBundle_ja.Keys.DISPLAY_NAME_KEY,       "\u30b5\u30d6\u30de\u30c3\u30d7\u30fb\u30a8\u30af\u30b9\u30d7\u30ed\u30fc\u30e9\u30fc"},
      {SubmapExplorerResourceBundle_ja.Keys.SHORT_DESCRIPTION_KEY,  "\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u3092 Windows \u30a8\u30af\u30b9\u30d7\u30ed\u30fc\u30e9\u306e\u3088\u3046\u306b\u8868\u793a"},
      {SubmapExplorerResourceBundle_ja.Keys.MAP_OPEN_KEY,           "\u30de\u30c3\u30d7 {0} \u306f\u30aa\u30fc\u30d7\u30f3\u3055\u308c\u3066\u3044\u307e\u3059\u3002"},
      {SubmapExplorerResourceBundle_ja.Keys.MAP_CLOSE_KEY,          "\u30de\u30c3\u30d7 {0} \u306f\u30af\u30ed\u30fc\u30ba\u3055\u308c\u307e\u3057\u305f"},
      {SubmapExplorerResourceBundle_ja.Keys.HIDDEN_KEY,             "\u96a0\u3057"},
      {SubmapExplorerResourceBundle_ja.Keys.SELECTED_KEY,           "\u9078\u629e\u6e08\u307f"},
      {SubmapExplorerResourceBundle_ja.Keys.NO_CONNECTION_CONSOLE_LAUNCH_KEY,  "\u30b5\u30d6\u30de\u30c3\u30d7\u30fb\u30a8\u30af\u30b9\u30d7\u30ed\u30fc\u30e9\u30fc\u306f\u30b5\u30d6\u30de\u30c3\u30d7\u30fb\u30a8\u30af\u30b9\u30d7\u30ed\u30fc\u30e9\u30fc\u30fb\u30b5\u30fc\u30d0\u30fc\u63a5\u7d9a\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002\n\n\u30b5\u30d6\u30de\u30c3\u30d7\u30fb\u30a8\u30af\u30b9\u30d7\u30ed\u30fc\u30e9\u30fc\u3092\u7d42\u4e86\u3057\u307e\u3059\u3002"},
      {SubmapExplorerResourceBundle_ja.Keys.NO_CONNECTION_WEB_CLIENT_LAUNCH_KEY,  "\u30b5\u30d6\u30de\u30c3\u30d7\u30fb\u30a8\u30af\u30b9\u30d7\u30ed\u30fc\u30e9\u30fc\u306f NetView \u30b3\u30f3\u30bd\u30fc\u30eb\u306b\u63a5\u7d9a\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002\n\n\u30b5\u30d6\u30de\u30c3\u30d7\u30fb\u30a8\u30af\u30b9\u30d7\u30ed\u30fc\u30e9\u30fc\u3092\u7d42\u4e86\u3057\u307e\u3059\u3002"},
      {SubmapExplorerResourceBundle_ja.Keys.LOST_CONNECTION_TO_CONSOLE_KEY,  "\u30b5\u30d6\u30de\u30c3\u30d7\u30fb\u30a8\u30af\u30b9\u30d7\u30ed\u30fc\u30e9\u30fc\u306f NetView \u30b3\u30f3\u30bd\u30fc\u30eb\u3078\u306e\u63a5\u7d9a\u3092\u5931\u3044\u307e\u3057\u305f\u3002\n\n\u30b5\u30d6\u30de\u30c3\u30d7\u30fb\u30a8\u30af\u30b9\u30d7\u30ed\u30fc\u30e9\u30fc\u3092\u7d42\u4e86\u3057\u307e\u3059\u3002"}
   };

   /**
    * Holds the base class's name, not this class's. So getLocalizedString and format here pass the
    * same name as the base bundle's own methods.
    */
   static final String CLASS_NAME = SubmapExplorerResourceBundle.class.getName();

   /**
    * Retrieves the array of resources
    * @return  the array of resources
    */
   public Object[][] getContents()
   {
      // Every translation must keep the {0} placeholder of the open and close messages. The
      // connection messages keep their blank line, made of two newlines.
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
       * These strings must stay identical to the base bundle's keys. A key that differs here
       * matches no lookup, and its translation is never found.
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
