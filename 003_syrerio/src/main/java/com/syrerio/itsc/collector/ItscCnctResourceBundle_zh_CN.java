/*
 * Simplified Chinese text for the collector's save, connect and host-name messages, given to
 * Java's ListResourceBundle lookup as key/text pairs. Rows use constants from the nested Keys
 * interface. getLocalizedString sends a key plus the base bundle's class name, fixed once at class
 * initialization, to ResourceBundleHelper.
 */
package com.syrerio.itsc.collector;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class ItscCnctResourceBundle_zh_CN extends ListResourceBundle
{
  /**
   * Each row holds a key and its Chinese text, and ListResourceBundle throws NullPointerException
   * if either is null. Here USER_FAILED keeps user {0} before host {1}, while other translations
   * reorder them; indexed placeholders let both orders take the same arguments.
   * MAKE_SURE_WAS_RUNNING is a single literal holding both lines.
   */
  static final Object contents[][] = {
	  { Keys.SUCCESSFUL_SAVE,
	      "\n设置保存成功。\n" },
	  
	  { Keys.SUCCESSFUL_CONNECT,
	      "\n已成功连接到 Websphere。\n" },

	  { Keys.SAVE_FAILED,
	      "\n保存设置时出错。\n" },

	  { Keys.CONNECT_FAILED,
	      "\n无法连接至 {0} 上的 WebSphere Application Server。\n {1}\n" },

	  { Keys.USER_FAILED,
	      "\n用户标识 {0} 在 Websphere {1} 上的密码不正确。\n" +
	      "{2}\n" +
	      "\n请重新输入用户标识或密码。\n" },
	  // 0 = WAS.user 1 = WAS.host

	  { Keys.NOT_CONFIGURED,
	      "\nWebsphere 主机未配置。nvexportd 守护程序正在停止。\n", },

	  { Keys.NO_LOCALHOST,
	      "\n{0} 不是有效的全限定主机名。\n\n" +
	      "请输入全限定主机名，例如，“abc.xyz.com”。"}, 
	  // 0 = localhost.
      
	  { Keys.MAKE_SURE_WAS_RUNNING,
	      "\n无法连接至 {0} 上的 WebSphere Application Server。\n请确保 WebSphere Application Server 正在运行，或检查队列名称。\n" },
	  
  };
  
  /**
   * Loads com.syrerio.itsc.collector.ItscCnctResourceBundle by name and takes its getName(), so
   * lookups name the base bundle, not this zh_CN subclass. Failure to load it makes initialization
   * of this class fail with NoClassDefFoundError.
   */
  static final java.lang.String CLASS_NAME = 
    ((ItscCnctResourceBundle_zh_CN.bundleClass == null) 
      ? (ItscCnctResourceBundle_zh_CN.bundleClass = loadClass("com.syrerio.itsc.collector.ItscCnctResourceBundle"))
      : ItscCnctResourceBundle_zh_CN.bundleClass).getName();
  
  /**
   * Set inside CLASS_NAME's initializer. Having no initializer itself, its later declaration
   * leaves that value in place.
   */
  static Class bundleClass;
  /**
   * Gives ListResourceBundle the static table itself rather than a copy.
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
       * Prefix of every key string below; keys must equal those in the other locale bundles.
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
   * Wraps the checked ClassNotFoundException in NoClassDefFoundError so the call can run in a
   * static field initializer.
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
