/*
 * Japanese text for the collector's save, connect and host-name messages, given to Java's
 * ListResourceBundle lookup as key/text pairs. Keys come from the nested Keys interface.
 * getLocalizedString passes a key to ResourceBundleHelper together with the base bundle's class
 * name, which is resolved once when this class is initialized.
 */
package com.syrerio.itsc.collector;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class ItscCnctResourceBundle_ja extends ListResourceBundle
{
  /**
   * Each row is a key followed by its text, and ListResourceBundle throws NullPointerException on
   * a null key or text. Placeholders are indexed, so USER_FAILED can show host {1} before user {0}
   * while callers still pass user, host and detail in that order. The trailing comma in the
   * NOT_CONFIGURED row still leaves that row with two elements.
   */
  static final Object contents[][] = {
	  { Keys.SUCCESSFUL_SAVE,
	      "\n設定は正常に保管されました。\n" },
	  
	  { Keys.SUCCESSFUL_CONNECT,
	      "\nWebSphere に正常に接続しました。\n" },
	  
	  { Keys.SAVE_FAILED,
	      "\n設定保管時にエラーが発生しました。\n" },
	 
	  { Keys.CONNECT_FAILED,
	      "\n{0} の WebSphere Application Server に接続できません。\n {1}\n" },
	  
	  { Keys.USER_FAILED, 
	      "\n{1} の WebSphere のユーザー ID {0} に対するパスワードが誤っています。\n" +
	      "{2}\n" +
	      "\nユーザー ID またはパスワードを再入力してください。\n" },
	  // 0 = WAS.user 1 = WAS.host
	  
	  { Keys.NOT_CONFIGURED,
	      "\nWebsphere ホストが構成されていません。 nvexportd デーモンは停止します。\n", },
	  
	  {Keys.NO_LOCALHOST,
	    "\n{0} は有効な完全修飾ホスト名ではありません。\n\n" +
	    "「abc.xyz.com」などの完全修飾ホスト名を入力してください。"},
	  // 0 = localhost.
	  	  
	 {Keys.MAKE_SURE_WAS_RUNNING,
	  "\n{0} の WebSphere Application Server に接続できません。\n" + 
	  " WebSphere Application Server が稼動していることを確認するか、またはキュー名を確認してください。\n" },
	 
  };
  
  /**
   * Evaluates to the base name com.syrerio.itsc.collector.ItscCnctResourceBundle, not this class's
   * name. If that class cannot be loaded, initialization of this class fails with
   * NoClassDefFoundError.
   */
  static final java.lang.String CLASS_NAME = 
    ((ItscCnctResourceBundle_ja.bundleClass == null) 
      ? (ItscCnctResourceBundle_ja.bundleClass = loadClass("com.syrerio.itsc.collector.ItscCnctResourceBundle"))
      : ItscCnctResourceBundle_ja.bundleClass).getName();
  
  /**
   * Has no initializer, so being declared after CLASS_NAME does not clear the class that
   * CLASS_NAME's initializer stored here.
   */
  static Class bundleClass;
  /**
   * Returns the shared static table itself rather than a copy.
   */
  public Object[][] getContents()
  {
    return contents;
  }   
  
  /**
   * @param sKey The key of the string to look up
   * @return String The locale-sensitive string
   */
    public static String getLocalizedString(String sKey)
    {
      return ResourceBundleHelper.getString(CLASS_NAME, sKey);
    }
   
    public interface Keys
    {
      /**
       * Common prefix of every key below; each locale bundle must use identical key strings.
       */
      public final static String NAMESPACE =
                                     "com.syrerio.itsc.collector";
      
      public final static String SUCCESSFUL_SAVE =
                                     "com.syrerio.itsc.collector.success_save"; //$NON-NLS-1$
                                     
      public final static String SUCCESSFUL_CONNECT =
                                     "com.syrerio.itsc.collector.success_connect"; //$NON-NLS-1$
                                     
      public final static String SAVE_FAILED =
                                     "com.syrerio.itsc.collector.save_failed"; //$NON-NLS-1$
                                     
      public final static String CONNECT_FAILED =
                                     "com.syrerio.itsc.collector.connect_failed"; //$NON-NLS-1$
                                     
      public final static String USER_FAILED =
                                     "com.syrerio.itsc.collector.user_failed"; //$NON-NLS-1$
                                     
      public final static String NOT_CONFIGURED =
                                     "com.syrerio.itsc.collector.not_configured"; //$NON-NLS-1$
                                     
      public final static String NO_LOCALHOST =
                                     "com.syrerio.itsc.collector.no_localhost"; //$NON-NLS-1$
      
      public final static String MAKE_SURE_WAS_RUNNING =
                                     "com.syrerio.itsc.collector.is_WAS_running"; //$NON-NLS-1$ 
    }
  
  
  /**
   * Rethrows the checked ClassNotFoundException as an Error, so the lookup can run inside a static
   * field initializer.
   */
  static Class loadClass(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch(ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
}
