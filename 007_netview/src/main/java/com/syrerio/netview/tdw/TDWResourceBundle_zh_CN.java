/*
 * Supplies the zh_CN-locale TDW daemon messages as a ListResourceBundle, found by ResourceBundle
 * under the base name com.syrerio.netview.tdw.TDWResourceBundle for a Chinese locale for China.
 * The table rows pair keys from the nested Keys interface with message text, and getContents hands
 * them to the ListResourceBundle machinery. A static block resolves the base bundle class by name
 * into CLASS_NAME, which getLocalizedString forwards with the key to ResourceBundleHelper.
 */
package com.syrerio.netview.tdw;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class TDWResourceBundle_zh_CN extends ListResourceBundle
{

  /**
   * The keys must stay identical to those in the base bundle and the other locales. A row whose
   * key nobody looks up is never read, and a missing row makes lookups for this locale fall back
   * to the parent bundle.
   */
  static final Object[][] contents =
  {
    {
      TDWResourceBundle_zh_CN.Keys.INITIALIZE, "\u6b63\u5728\u521d\u59cb\u5316 TDW \u5b88\u62a4\u7a0b\u5e8f..."
    },
    {
      TDWResourceBundle_zh_CN.Keys.ERRORRECOV_ERROR, "\u542f\u52a8 ErrorRecoverer \u65f6TDW \u5b88\u62a4\u7a0b\u5e8f\u9047\u5230\u9519\u8bef\u3002"
    },
    {
      TDWResourceBundle_zh_CN.Keys.HELPER_ERROR, "TDW \u5b88\u62a4\u7a0b\u5e8f\u542f\u52a8 TDWHelper \u65f6\u9047\u5230\u9519\u8bef\u3002"
    },
    {
      TDWResourceBundle_zh_CN.Keys.WATCHER_ERROR, "TDW \u5b88\u62a4\u7a0b\u5e8f\u542f\u52a8 SocketWatcher \u65f6\u9047\u5230\u9519\u8bef\u3002"
    },
    {
      TDWResourceBundle_zh_CN.Keys.INIT_COMPLETE, "TDW \u5b88\u62a4\u7a0b\u5e8f\u521d\u59cb\u5316\u5df2\u7ecf\u5b8c\u6210\u3002"
    },
    {
      TDWResourceBundle_zh_CN.Keys.ACK_ERROR, "TDW \u5b88\u62a4\u7a0b\u5e8f\u6253\u5f00\u786e\u8ba4\u5957\u63a5\u5b57\u65f6\u9047\u5230\u9519\u8bef\u3002"
    },
    {
      TDWResourceBundle_zh_CN.Keys.NETMON_ERROR, "TDW \u5b88\u62a4\u7a0b\u5e8f\u6253\u5f00\u5230 netmon \u7684\u5957\u63a5\u5b57\u65f6\u9047\u5230\u9519\u8bef\u3002"
    },
    {
      TDWResourceBundle_zh_CN.Keys.SOCKET_ERROR, "TDW \u5b88\u62a4\u7a0b\u5e8f\u6253\u5f00\u5957\u63a5\u5b57\u65f6\u9047\u5230\u9519\u8bef\u3002"
    },
    {
      TDWResourceBundle_zh_CN.Keys.SHUTDOWN_INIT, "TDW \u5b88\u62a4\u7a0b\u5e8f\u6b63\u5728\u5173\u95ed..."
    },
    {
      TDWResourceBundle_zh_CN.Keys.SHUTDOWN_COMP, "TDW \u5b88\u62a4\u7a0b\u5e8f\u5df2\u7ecf\u5173\u95ed\u3002"
    },
    {
      TDWResourceBundle_zh_CN.Keys.HARD_SHUTDOWN, "TDW \u7531\u4e8e\u65e0\u6cd5\u8fde\u63a5\u5230\u6570\u636e\u5e93\u800c\u5173\u95ed\u3002\u68c0\u67e5\u6570\u636e\u5e93\u8fde\u901a\u6027\u3002"
    },
    {
      TDWResourceBundle_zh_CN.Keys.SQLERROR, "TDW \u5b88\u62a4\u7a0b\u9047\u5230 SQL \u9519\u8bef\u3002"
    },
    {
      TDWResourceBundle_zh_CN.Keys.CONN_ERROR, "TDW \u5b88\u62a4\u7a0b\u5e8f\u6253\u5f00\u5230\u6570\u636e\u5e93\u7684\u8fde\u63a5\u65f6\u9047\u5230\u9519\u8bef\u3002"
    },
    {
      TDWResourceBundle_zh_CN.Keys.FILE_ERROR, "TDW \u5b88\u62a4\u7a0b\u5e8f\u6253\u5f00\u6587\u4ef6\u65f6\u9047\u5230\u9519\u8bef\u3002"
    },
    {
      TDWResourceBundle_zh_CN.Keys.READER_ERROR, "TDW \u5b88\u62a4\u7a0b\u5e8f\u5904\u7406 netmon \u5957\u63a5\u5b57\u65f6\u9047\u5230\u9519\u8bef\u3002"
    },
    {
      TDWResourceBundle_zh_CN.Keys.ACK_PROCESS, "TDW \u5b88\u62a4\u7a0b\u5e8f\u5904\u7406\u786e\u8ba4\u5957\u63a5\u5b57\u65f6\u9047\u5230\u9519\u8bef\u3002"
    },
    {
      TDWResourceBundle_zh_CN.Keys.JNI_ERROR, "TDW \u5b88\u62a4\u7a0b\u5e8f\u8c03\u7528 JNI \u5e93\u65f6\u9047\u5230\u9519\u8bef\u3002"
    }
  };

  static final String CLASS_NAME;
  static Class tdwResourceBundleClass;


  /**
   * Hands back the same static array on each call; ListResourceBundle reads it to build its lookup
   * table.
   */
  public Object[][] getContents()
  {
    return contents;
  }


  /**
   * The lookup is keyed on the base bundle name in CLASS_NAME, not on this class's name.
   */
  public static String getLocalizedString(String key)
  {
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }


  /**
   * Static initializers cannot throw checked exceptions, so ClassNotFoundException becomes
   * NoClassDefFoundError carrying just the message; if the base class is absent, initializing this
   * bundle fails.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (java.lang.ClassNotFoundException e)
    {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }

  // Set to foreign TDWResourceBundle to get CLASS_NAME.
  static
  {
    if (tdwResourceBundleClass == null)
    {
      tdwResourceBundleClass = loadClass("com.syrerio.netview.tdw.TDWResourceBundle");
    }

    // Assigned here and nowhere else, as a final static field must be; the value is the fully
    // qualified name of the base bundle class.
    CLASS_NAME = tdwResourceBundleClass.getName();
  }

  /** String literal keys to be used with ResourceBundleHelper.getString() */
  public interface Keys
  {

    /**
     * Prefix concatenated into each key. Since the results are compile-time constants, callers
     * hold copies of them, so a change here needs a recompile of every user of Keys.
     */
    String NAMESPACE = "com.syrerio.netview.tdw";

    String INITIALIZE = NAMESPACE + ".initialize";
    String ERRORRECOV_ERROR = NAMESPACE + ".errorrecov_error";
    String HELPER_ERROR = NAMESPACE + ".helper_error";
    String WATCHER_ERROR = NAMESPACE + ".watcher_error";
    String INIT_COMPLETE = NAMESPACE + ".initialize_complete";
    /**
     * The key is "com.syrerio.netview.tdw.ackerror", with no underscore, unlike the constant name.
     */
    String ACK_ERROR = NAMESPACE + ".ackerror";
    /**
     * This key, the next one and HARD_SHUTDOWN drop the underscore between words, as ACK_ERROR
     * does.
     */
    String NETMON_ERROR = NAMESPACE + ".netmonerror";
    String SOCKET_ERROR = NAMESPACE + ".socketerror";
    String SHUTDOWN_INIT = NAMESPACE + ".shutdown_init";
    String SHUTDOWN_COMP = NAMESPACE + ".shutdown_comp";
    String HARD_SHUTDOWN = NAMESPACE + ".hardshutdown";
    String SQLERROR = NAMESPACE + ".sqlerror";
    String CONN_ERROR = NAMESPACE + ".conn_error";
    String FILE_ERROR = NAMESPACE + ".file_error";
    String READER_ERROR = NAMESPACE + ".reader_error";
    String ACK_PROCESS = NAMESPACE + ".ack_process";
    String JNI_ERROR = NAMESPACE + ".jni_error";

  }
}
