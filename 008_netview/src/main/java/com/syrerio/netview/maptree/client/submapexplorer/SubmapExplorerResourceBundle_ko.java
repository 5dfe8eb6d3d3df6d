package com.syrerio.netview.maptree.client.submapexplorer;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * Korean variant, found through the _ko suffix of its name. Its values are Unicode escapes, which
 * Java resolves before compiling, so the source encoding does not matter.
 */
public class SubmapExplorerResourceBundle_ko extends ListResourceBundle
{
   /**
    * The array of resources, where each object is an array of two objects.
    * The first element (Object[0]) is the resource key and must be of type String.
    * The second element (Object[1]) is the resource and must be of type String.
    */
   static final Object[][] contents =
   {
      {SubmapExplorerResourceBundle_ko.Keys.DISPLAY_NAME_KEY,       "\uc11c\ube0c\ub9f5 \ud0d0\uc0c9\uae30"},
      {SubmapExplorerResourceBundle_ko.Keys.SHORT_DESCRIPTION_KEY,  "\ub124\ud2b8\uc6cc\ud06c\ub97c Windows \ud0d0\uc0c9\uae30\ucc98\ub7fc \ubcf4\uae30"},
      {SubmapExplorerResourceBundle_ko.Keys.MAP_OPEN_KEY,           "{0} \ub9f5\uc774 \uc5f4\ub838\uc2b5\ub2c8\ub2e4."},
      {SubmapExplorerResourceBundle_ko.Keys.MAP_CLOSE_KEY,          "{0} \ub9f5\uc774 \ub2eb\ud614\uc2b5\ub2c8\ub2e4."},
      {SubmapExplorerResourceBundle_ko.Keys.HIDDEN_KEY,             "\uc228\uae30\uae30"},
      {SubmapExplorerResourceBundle_ko.Keys.SELECTED_KEY,           "\uc120\ud0dd"},
      {SubmapExplorerResourceBundle_ko.Keys.NO_CONNECTION_CONSOLE_LAUNCH_KEY,  "\uc11c\ube0c\ub9f5 \ud0d0\uc0c9\uae30\ub97c \uc11c\ube0c\ub9f5 \ud0d0\uc0c9\uae30 \uc11c\ubc84\uc5d0 \uc5f0\uacb0\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.\n\n\uc11c\ube0c\ub9f5 \ud0d0\uc0c9\uae30\ub97c \uc885\ub8cc\ud569\ub2c8\ub2e4."},
      {SubmapExplorerResourceBundle_ko.Keys.NO_CONNECTION_WEB_CLIENT_LAUNCH_KEY,  "\uc11c\ube0c\ub9f5 \ud0d0\uc0c9\uae30\ub97c NetView \ucf58\uc194\uc5d0 \uc5f0\uacb0\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.\n\n\uc11c\ube0c\ub9f5 \ud0d0\uc0c9\uae30\ub97c \uc885\ub8cc\ud569\ub2c8\ub2e4."},
      {SubmapExplorerResourceBundle_ko.Keys.LOST_CONNECTION_TO_CONSOLE_KEY,  "\uc11c\ube0c\ub9f5 \ud0d0\uc0c9\uae30\uc640 NetView \ucf58\uc194 \uc0ac\uc774\uc758 \uc5f0\uacb0\uc774 \ub04a\uc5b4\uc84c\uc2b5\ub2c8\ub2e4.\n\n\uc11c\ube0c\ub9f5 \ud0d0\uc0c9\uae30\ub97c \uc885\ub8cc\ud569\ub2c8\ub2e4."}
   };

   /**
    * Cached value of the name of this class used for resource location.
    */
   static final String CLASS_NAME = SubmapExplorerResourceBundle.class.getName();

   /**
    * Retrieves the array of resources
    * @return  the array of resources
    */
   public Object[][] getContents()
   {
      // Here the open and close messages put {0} at the start. A translation may move the
      // placeholder, but it must keep it.
      return contents;
   }

   /**
    * Retrieves the value for a particular key
    * @return String  the value for the specified key
    */
   public static String getLocalizedString( String key )
   {
      // CLASS_NAME holds the base class's name, not this class's. So this call and format match
      // the same calls made through the base class.
      return ResourceBundleHelper.getString( CLASS_NAME, key );
   }

   /**
    * Retrieves the value for a particular key using the specified variable array
    * @return String  the value for the specified key
    */
   public static String format( String key, Object[] args )
   {
      return ResourceBundleHelper.format( CLASS_NAME, key, args );
   }

   /**
    * The keys used to retrieve values
    */
   public interface Keys
   {
      /**
       * These must equal the base bundle's keys exactly, for example "com.syrerio.netview.hidden"
       * for HIDDEN_KEY. A differing string is simply a different key, and its entry is never
       * looked up.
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
