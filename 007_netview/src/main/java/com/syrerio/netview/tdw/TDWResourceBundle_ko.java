/*
 * Supplies the ko-locale TDW daemon messages as a ListResourceBundle. A ResourceBundle lookup
 * under the base name com.syrerio.netview.tdw.TDWResourceBundle picks this class for a Korean
 * locale and reads its key/message rows through getContents. Every key comes from the nested Keys
 * interface and is built on one namespace prefix. Class initialization loads the base bundle class
 * by name and keeps its name in CLASS_NAME, which getLocalizedString passes with a key to
 * ResourceBundleHelper.
 */
package com.syrerio.netview.tdw;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class TDWResourceBundle_ko extends ListResourceBundle
{

  /**
   * Each row is a {key, message} pair. A key spelled differently from the base bundle's is a
   * different key, so lookups for the base key fall back to the parent bundle for this locale.
   * ListResourceBundle throws NullPointerException on a null key or value when it first loads the
   * rows.
   */
  static final Object[][] contents =
  {
    {
      TDWResourceBundle_ko.Keys.INITIALIZE, "TDW \ub514\uba3c\uc774 \ucd08\uae30\ud654\ub418\uace0 \uc788\uc2b5\ub2c8\ub2e4..."
    },
    {
      TDWResourceBundle_ko.Keys.ERRORRECOV_ERROR, "TDW \ub514\uba3c\uc774 ErrorRecoverer\ub97c \uc2dc\uc791\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
    },
    {
      TDWResourceBundle_ko.Keys.HELPER_ERROR, "TDW \ub514\uba3c\uc774 TDWHelper\ub97c \uc2dc\uc791\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
    },
    {
      TDWResourceBundle_ko.Keys.WATCHER_ERROR, "TDW \ub514\uba3c\uc774 SocketWatcher\ub97c \uc2dc\uc791\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
    },
    {
      TDWResourceBundle_ko.Keys.INIT_COMPLETE, "TDW \ub514\uba3c \ucd08\uae30\ud654\uac00 \uc644\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4."
    },
    {
      TDWResourceBundle_ko.Keys.ACK_ERROR, "TDW \ub514\uba3c\uc774 \uc218\uc2e0\ud655\uc778 \uc18c\ucf13\uc744 \uc5ec\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
    },
    {
      TDWResourceBundle_ko.Keys.NETMON_ERROR, "TDW \ub514\uba3c\uc774 netmon\uc73c\ub85c \uc18c\ucf13\uc744 \uc5ec\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
    },
    {
      TDWResourceBundle_ko.Keys.SOCKET_ERROR, "TDW \ub514\uba3c\uc774 \uc18c\ucf13\uc744 \uc5ec\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
    },
    {
      TDWResourceBundle_ko.Keys.SHUTDOWN_INIT, "TDW \ub514\uba3c\uc774 \uc791\ub3d9 \uc911\uc9c0\ub429\ub2c8\ub2e4..."
    },
    {
      TDWResourceBundle_ko.Keys.SHUTDOWN_COMP, "TDW \ub514\uba3c \uc885\ub8cc\uac00 \uc644\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4."
    },
    {
      TDWResourceBundle_ko.Keys.HARD_SHUTDOWN, "TDW \ub514\uba3c\uc774 \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0 \uc5f0\uacb0\ud560 \uc218 \uc5c6\uc73c\ubbc0\ub85c \uc885\ub8cc\ub429\ub2c8\ub2e4. \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc5f0\uacb0\uc744 \ud655\uc778\ud558\uc2ed\uc2dc\uc624."
    },
    {
      TDWResourceBundle_ko.Keys.SQLERROR, "TDW \ub514\uba3c\uc5d0 SQL \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
    },
    {
      TDWResourceBundle_ko.Keys.CONN_ERROR, "TDW \ub514\uba3c\uc774 \ub370\uc774\ud130\ubca0\uc774\uc2a4\ub85c\uc758 \uc5f0\uacb0\uc744 \uc2dc\uc791\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
    },
    {
      TDWResourceBundle_ko.Keys.FILE_ERROR, "TDW \ub514\uba3c\uc774 \uc624\ub958 \ud30c\uc77c\uc744 \uc5ec\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
    },
    {
      TDWResourceBundle_ko.Keys.READER_ERROR, "TDW \ub514\uba3c\uc774 netmon \uc18c\ucf13\uc744 \ucc98\ub9ac\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
    },
    {
      TDWResourceBundle_ko.Keys.ACK_PROCESS, "TDW \ub514\uba3c\uc774 \uc218\uc2e0\ud655\uc778 \uc18c\ucf13\uc744 \ucc98\ub9ac\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
    },
    {
      TDWResourceBundle_ko.Keys.JNI_ERROR, "TDW \ub514\uba3c\uc774 JNI \ub77c\uc774\ube0c\ub7ec\ub9ac\ub97c \ud638\ucd9c\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
    }
  };

  /**
   * Names the base bundle, not this class; it is final and is assigned once, in the static block.
   */
  static final String CLASS_NAME;
  static Class tdwResourceBundleClass;


  /**
   * Returns the shared static array itself on each call.
   */
  public Object[][] getContents()
  {
    return contents;
  }


  /**
   * Only the base name and the key reach ResourceBundleHelper, so calling this on the Korean class
   * does not by itself pick the Korean table.
   */
  public static String getLocalizedString(String key)
  {
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }


  /**
   * Wraps the checked ClassNotFoundException in NoClassDefFoundError, an Error that a static
   * initializer may throw, and keeps only the message. Thrown during initialization, it leaves
   * this class unusable, and later uses also fail with NoClassDefFoundError.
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

    // For example, "com.syrerio.netview.tdw.TDWResourceBundle".
    CLASS_NAME = tdwResourceBundleClass.getName();
  }

  /** String literal keys to be used with ResourceBundleHelper.getString() */
  public interface Keys
  {

    /**
     * Interface fields are implicitly public static final, so each key built on this prefix is a
     * compile-time constant copied into callers when they compile. Changing it means recompiling
     * those callers and updating the contents rows and the other locale bundles to match.
     */
    String NAMESPACE = "com.syrerio.netview.tdw";

    String INITIALIZE = NAMESPACE + ".initialize";
    String ERRORRECOV_ERROR = NAMESPACE + ".errorrecov_error";
    String HELPER_ERROR = NAMESPACE + ".helper_error";
    String WATCHER_ERROR = NAMESPACE + ".watcher_error";
    /**
     * The suffix differs from the constant name: the key is
     * "com.syrerio.netview.tdw.initialize_complete".
     */
    String INIT_COMPLETE = NAMESPACE + ".initialize_complete";
    /**
     * This key and the next three join their words with no underscore, unlike the other suffixes.
     */
    String ACK_ERROR = NAMESPACE + ".ackerror";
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
