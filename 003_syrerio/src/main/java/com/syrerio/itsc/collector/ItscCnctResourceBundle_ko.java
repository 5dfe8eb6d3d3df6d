/*
 * Korean text for the collector's save, connect and host-name messages, given to Java's
 * ListResourceBundle lookup as key/text pairs. Keys come from this class's own nested Keys
 * interface. getLocalizedString forwards a key and the base bundle's class name, loaded once
 * during class initialization, to ResourceBundleHelper.
 */
package com.syrerio.itsc.collector;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class ItscCnctResourceBundle_ko extends ListResourceBundle
{
  /**
   * Rows pair a key with its Korean text, and a null in either slot makes ListResourceBundle throw
   * NullPointerException. Placeholder indices rather than positions pick the arguments, so
   * USER_FAILED prints host {1} before user {0} and the {2} detail on the next line. The trailing
   * comma after NOT_CONFIGURED's text adds no third element.
   */
  static final Object contents[][] = {
	  { Keys.SUCCESSFUL_SAVE,
	      "\n설정값이 저장되었습니다.\n" },
	  
	  { Keys.SUCCESSFUL_CONNECT,
	      "\nWebsphere에 연결되었습니다.\n" },
	  
	  { Keys.SAVE_FAILED,
	      "\n설정값 저장시 오류.\n" },
	 
	  { Keys.CONNECT_FAILED,
	      "\n{0}에서 WebSphere Application Server에 연결할 수 없습니다.\n {1}\n" },
	  
	  { Keys.USER_FAILED,
	      "\n{1} Websphere에서 {0} 사용자 ID에 대한 암호가 정확하지 않습니다.\n" +
	      "{2}\n" +
	      "\n사용자 ID 또는 암호를 다시 입력하십시오.\n" },
	  // 0 = WAS.user 1 = WAS.host
	  
	  { Keys.NOT_CONFIGURED,
	      "\nWebsphere 호스트가 구성되지 않았습니다. nvexportd 데몬이 중지 중입니다.\n", },
	  
	  { Keys.NO_LOCALHOST,
	    "\n{0}이(가) 올바른 완전한 호스트 이름이 아닙니다.\n\n" +
	    "\"abc.xyz.com\"와 같이 완전한 호스트 이름을 입력하십시오."},
	  // 0 = localhost.
	  	  
	 {Keys.MAKE_SURE_WAS_RUNNING,
	  "\n{0}에서 Websphere Application Server에 연결할 수 없습니다.\n" +
	  "WebSphere Application Server가 실행 중인지 확인하거나 큐 이름을 점검하십시오.\n" },
	 
  };
  
  /**
   * Loads com.syrerio.itsc.collector.ItscCnctResourceBundle and keeps its name, so lookups name
   * the base bundle rather than this Korean subclass. A missing base class stops this class from
   * initializing, raising NoClassDefFoundError.
   */
  static final java.lang.String CLASS_NAME = 
    ((ItscCnctResourceBundle_ko.bundleClass == null) 
      ? (ItscCnctResourceBundle_ko.bundleClass = loadClass("com.syrerio.itsc.collector.ItscCnctResourceBundle"))
      : ItscCnctResourceBundle_ko.bundleClass).getName();
  
  /**
   * Written by CLASS_NAME's initializer. Because it has no initializer of its own, its later
   * declaration does not overwrite that value.
   */
  static Class bundleClass;
  /**
   * Hands ListResourceBundle the static table directly, without copying it.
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
       * Prefix shared by all key strings; keys must match the other locale bundles exactly.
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
   * Converts ClassNotFoundException into NoClassDefFoundError, an unchecked Error, which a static
   * field initializer may throw.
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
