/*
 * Supplies the Korean text for an event browser client as a list resource bundle, keyed by the
 * string constants in the nested Keys interface. Those constants are mostly a shared namespace
 * prefix plus a suffix. Two static tables sit beside the text: mnemonics maps keys to menu and
 * label access characters, and shortcuts maps keys to accelerator key strokes. Static helpers
 * apply these to Swing buttons, labels, labelled components and menu items, or return a single
 * localized string through ResourceBundleHelper using CLASS_NAME. The last static block fills
 * CLASS_NAME from the base bundle class at class initialization, and getMnemonicFor needs a key
 * that is present in mnemonics, because unboxing a missing entry throws NullPointerException.
 */
package com.syrerio.netview.tess.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.awt.Event;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * The resource for events browser.
 */
public class TessResourceBundle_ko extends ListResourceBundle
{
   /**
    * Each row is a {key, text} pair, and ListResourceBundle reads the rows through getContents,
    * which returns this same array, not a copy. Any row edited here changes what every later
    * lookup returns. Keys must match the Keys constants exactly, including the namespace prefix
    * where one is used. The LOG_ONLY_CAT_KEY row appears twice with identical text; because the
    * bundle's lookup map keeps the later row for a repeated key, both rows need the same edit.
    */
   static final Object contents[][] = new Object [][] 
   {
      { Keys.DISPLAY_NAME_KEY, "이벤트 브라우저" },
      { Keys.SHORT_DESCRIPTION_KEY, "이벤트 브라우저" },
      { Keys.LONG_DESCRIPTION_KEY, "이벤트 표시" },

      /* Titles */
       { Keys.GRAPH_TITLE_KEY, "그래프" },
       { Keys.DETAILS_TITLE_KEY, "이벤트 정보" },
       { Keys.FILTER_TITLE_KEY, "필터 설정" },
      { Keys.COLUMNS_TITLE_KEY, "컬럼" },
      
     /* Tips */
      { Keys.FILTER_TIP_KEY, "필터 설정" },
      { Keys.REFRESH_TIP_KEY, "새로 고침" },
      { Keys.GRAPH_TIP_KEY,  "그래프"},
      { Keys.DETAIL_TIP_KEY, "이벤트 정보" },
      { Keys.PAUSE_TIP_KEY, "표시 일시정지" },
      { Keys.FILTER_NODE_KEY, "노드" },
      { Keys.FILTER_SEVERITY_KEY, "심각도" },
      { Keys.FILTER_CATEGORY_KEY, "범주" },
      { Keys.DETAILS_DESC_KEY, "설명" },

     /* Column Headers */
      { Keys.TIME_COL_KEY, "시간" },
      { Keys.NODE_COL_KEY, "노드" },
      { Keys.DESC_COL_KEY, "설명" },
      { Keys.SEV_COL_KEY, "심각도" },
      { Keys.ENT_COL_KEY, "엔터프라이즈" },
      { Keys.SPEC_COL_KEY, "특정" },
      { Keys.SOURCE_COL_KEY, "소스" },
      { Keys.CAT_COL_KEY, "범주" },
      { Keys.GEN_COL_KEY, "일반" },

      /* Severity Table Values */
      { Keys.CLEARED_KEY, "해제" },
      { Keys.INDETERMINATE_KEY, "미정" },
      { Keys.WARNING_KEY, "경고" },
      { Keys.MINOR_KEY, "사소" },
      { Keys.CRITICAL_KEY, "위험" },
      { Keys.MAJOR_KEY, "중요" },
      
      /* Events with severities rule */
      { Keys.EVENTS_WITH_SEVERITIES_KEY, "심각도가 있는 이벤트" },

      /* Category Table Values */
      { Keys.THRESH_CAT_KEY, "임계값" },
      { Keys.NET_TOPO_CAT_KEY, "네트워크 토폴로지" },
      { Keys.ERROR_CAT_KEY, "오류" },
      { Keys.STATUS_CAT_KEY, "상태" },
      { Keys.NODE_CONF_CAT_KEY, "노드 구성" },
      { Keys.APP_ALERT_CAT_KEY, "어플리케이션 경고" },
      { Keys.LOG_ONLY_CAT_KEY, "로그만" },
      { Keys.ALL_CAT_KEY, "범주 없음" },
      { Keys.LOG_ONLY_CAT_KEY, "로그만" },
      { Keys.MAP_EVENT_CAT_KEY, "맵 이벤트" },
      { Keys.NO_LOG_CAT_KEY, "로그되지 않음" },
      
      /* Events with categories rule */
      { Keys.EVENTS_WITH_CATEGORIES_KEY, "범주가 있는 이벤트" },   

      /* Specific Table Values */
      { Keys.COLD_START_KEY, "콜드 스타트" },
      { Keys.WARM_START_KEY, "웜 스타트" },
      { Keys.LINK_DOWN_KEY, "링크 작동 중지" },
      { Keys.LINK_UP_KEY, "링크 가동" },
      { Keys.AUTH_FAIL_KEY, "인증 실패" },
      { Keys.EGP_LOSS_KEY, "EGP 인접 유실" },

      /* Source Table Values */
      { Keys.AGENT_SOURCE_KEY, "에이전트" },
      { Keys.APP_SOURCE_KEY, "어플리케이션" },
      { Keys.DATA_COLL_SOURCE_KEY, "데이터 콜렉터" },
      { Keys.DEMO_SOURCE_KEY, "데모" },
      { Keys.EVENTS_SOURCE_KEY, "이벤트" },
      { Keys.IPMAP_SOURCE_KEY, "IP 맵" },
      { Keys.IPTOP_SOURCE_KEY, "IP 토폴로지" },
      { Keys.LOAD_MIB_SOURCE_KEY, "MIB 로드" },
      { Keys.NETMON_SOURCE_KEY, "Netmon" },
      { Keys.NETMON_REL_SOURCE_KEY, "Netmon 관련" },
      { Keys.COLL_SOURCE_KEY, "NetView 콜렉터" },
      { Keys.TRAP_SOURCE_KEY, "NetView 트랩" },
      { Keys.OPEN_TOPO_SOURCE_KEY, "토폴로지 열기" },
      { Keys.OSI_SOURCE_KEY, "OSI" },
      { Keys.TRALERT_SOURCE_KEY, "Tralert 데몬" },
      { Keys.SEC_AGENT_SOURCE_KEY, "보안 에이전트" },
      { Keys.SPAPPLD_SOURCE_KEY, "Spappl 데몬" },
      { Keys.TRAPD_SOURCE_KEY, "Trap 데몬" },
      { Keys.VENDOR_SOURCE_KEY, "공급업체" },
      { Keys.UNKNOWN_SOURCE_KEY, "알 수 없음" },

      /* menu items */
      { Keys.FILTER_MENU_KEY, "필터" },
      { Keys.COLUMNS_MENU_ITEM_KEY, "컬럼..." },
      { Keys.EVENT_MENU_KEY, "이벤트" },
      { Keys.SET_MENU_ITEM_KEY, "설정..." },
      { Keys.PAUSE_MENU_ITEM_KEY, "표시 일시정지" },
      { Keys.TIME_COL_MENU_ITEM_KEY,  "시간"},
      { Keys.NODE_COL_MENU_ITEM_KEY, "노드" },
      { Keys.DESC_COL_MENU_ITEM_KEY, "설명" },
      { Keys.SEV_COL_MENU_ITEM_KEY, "심각도" },
      { Keys.ENT_COL_MENU_ITEM_KEY, "엔터프라이즈" },
      { Keys.SPEC_COL_MENU_ITEM_KEY, "특정" },
      { Keys.SOURCE_COL_MENU_ITEM_KEY, "소스" },
      { Keys.CAT_COL_MENU_ITEM_KEY, "범주" },
      { Keys.GEN_COL_MENU_ITEM_KEY, "일반" },
      { Keys.CLEAR_MENU_ITEM_KEY, "지우기" },
      { Keys.DETAILS_MENU_ITEM_KEY, "상세 정보" },
      { Keys.GRAPH_MENU_ITEM_KEY, "그래프" },

      /* Event graphs graph types */
      { Keys.GENERAL_KEY, "일반" },
      { Keys.TRAP_KEY, "트랩" },
      { Keys.OTHER_KEY, "기타" },

      /* EventFilterPanel */
      { Keys.EVENTS_AFTER_KEY, "이후 이벤트" },
      { Keys.EVENTS_BEFORE_KEY, "이전 이벤트" },
      { Keys.EVENTS_FOR_NODES_KEY, "노드에 대한 이벤트" },   
      { Keys.NAME_KEY, "이름" },
      { Keys.REMOVE_KEY, "제거" },
      { Keys.ADD_KEY, "추가" },
      { Keys.EVENTS_WITH_DESC_KEY, "설명이 있는 이벤트" },
      { Keys.INCL_EVT_ALL_TRAPS_KEY, "모든 트랩의 이벤트 포함" },
      { Keys.INCL_EVT_SELECTED_TRAPS_KEY, "선택한 트랩의 이벤트 포함" },
      { Keys.EXCL_EVT_SELECTED_TRAPS_KEY, "선택한 트랩의 이벤트 제외" },
      { Keys.TRAP_ENT_COL_KEY, "엔터프라이즈" },
      { Keys.TRAP_NAME_COL_KEY, "이름" },
      { Keys.TRAP_NUMBER_COL_KEY, "숫자" },
      { Keys.TRAP_OID_COL_KEY, "OID" },
      
      /* Ruleset manager */
      {Keys.DEF_RULESET_ITEM_KEY, "모든 이벤트"},     
      
      { Keys.NO_DB_ACCESS, "이벤트 데이터베이스에 액세스할 수 없습니다.\nNetView 관리자에게 문의하십시오."},
      { Keys.MAX_RULESET_LIMIT, "열린 룰 세트 최대 한계에 도달했습니다. \nNetView 관리자에게 문의하십시오."},
      { Keys.DB_REQUEST_ERROR, "데이터베이스 요청을 처리하는 중에 오류가 발생했습니다.\n NetView 관리자에게 문의하십시오."},
 
      /* Data */
      { Keys.DATA_KEY, "데이터" }
   };

   /**
    * Map keys to mnemonic constants.
    */
   static final Hashtable mnemonics = new Hashtable();
   /**
    * Runs during class initialization after contents is built and before the shortcuts block,
    * because static blocks run in textual order. The table is filled once and only read
    * afterwards.
    */
   static
   {
      // Each value is a boxed Latin letter, not a character from the Korean label text, so the
      // access key stays the same whatever the label reads. Keys absent from this table make
      // Hashtable.get return null in the helpers below.
      mnemonics.put( Keys.FILTER_MENU_KEY, new Character('l') );
      mnemonics.put( Keys.SET_MENU_ITEM_KEY, new Character('S') );

      // These filter-panel rule keys share the mnemonics table with the menu keys. A lookup goes
      // only by the key string, so the same letter can sit under several different keys.
      mnemonics.put( Keys.EVENTS_WITH_CATEGORIES_KEY, new Character('C') );
      mnemonics.put( Keys.EVENTS_WITH_SEVERITIES_KEY, new Character('S') );
      mnemonics.put( Keys.EVENTS_AFTER_KEY, new Character('f') );
      mnemonics.put( Keys.EVENTS_BEFORE_KEY, new Character('B') );
      mnemonics.put( Keys.EVENTS_FOR_NODES_KEY, new Character('N') );
      mnemonics.put( Keys.NAME_KEY, new Character('m') );      
      mnemonics.put( Keys.REMOVE_KEY, new Character('v') );
      mnemonics.put( Keys.ADD_KEY, new Character('d') );
      mnemonics.put( Keys.EVENTS_WITH_DESC_KEY, new Character('s') );

      // Column menu items use their own *_MENU_ITEM_KEY constants, separate from the column header
      // keys. Asking for a mnemonic with a header key such as TIME_COL_KEY therefore finds
      // nothing.
      mnemonics.put( Keys.PAUSE_MENU_ITEM_KEY, new Character('P') );
      mnemonics.put( Keys.COLUMNS_MENU_ITEM_KEY, new Character('C') );
      mnemonics.put( Keys.TIME_COL_MENU_ITEM_KEY, new Character('T') );
      mnemonics.put( Keys.NODE_COL_MENU_ITEM_KEY, new Character('N') );
      mnemonics.put( Keys.DESC_COL_MENU_ITEM_KEY, new Character('D') );
      mnemonics.put( Keys.SEV_COL_MENU_ITEM_KEY, new Character('S') );
      mnemonics.put( Keys.ENT_COL_MENU_ITEM_KEY, new Character('E') );
      mnemonics.put( Keys.SPEC_COL_MENU_ITEM_KEY, new Character('P') );
      mnemonics.put( Keys.SOURCE_COL_MENU_ITEM_KEY, new Character('R') );
      mnemonics.put( Keys.CAT_COL_MENU_ITEM_KEY, new Character('A') );
      mnemonics.put( Keys.GEN_COL_MENU_ITEM_KEY, new Character('G') );
      mnemonics.put( Keys.EVENT_MENU_KEY, new Character('E') );
      mnemonics.put( Keys.CLEAR_MENU_ITEM_KEY, new Character('C') );
      mnemonics.put( Keys.DETAILS_MENU_ITEM_KEY, new Character('D') );
      mnemonics.put( Keys.GRAPH_MENU_ITEM_KEY, new Character('G') );
   }

   /**
    * Map keys to accelerator constants.
    */
   static final Hashtable shortcuts = new Hashtable();
   /**
    * Filled once during class initialization. setShortcutFor reads it, and a key with no entry
    * leaves a menu item's accelerator as it was.
    */
   static
   {
      // A modifier value of 0 means plain Enter with no Ctrl, Shift or Alt. The two-argument form
      // yields a key-press stroke.
      shortcuts.put( Keys.DETAILS_MENU_ITEM_KEY, 
         KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ) );      
      // The third argument, true, makes this stroke fire when Ctrl+P is released, not when it is
      // pressed.
      shortcuts.put( Keys.PAUSE_MENU_ITEM_KEY,
         KeyStroke.getKeyStroke( KeyEvent.VK_P, Event.CTRL_MASK, true ) );
   }
   
   /**
    * Define keys used for this resource bundle
    */
   public interface Keys
   {
      /** The resource namespace */
      final static String NAMESPACE = "com.syrerio.netview.tess.client";

      /** The display name */
      final static String DISPLAY_NAME_KEY = 
         NAMESPACE + ".display_name";
            
      /** The short description */
      final static String SHORT_DESCRIPTION_KEY = 
         NAMESPACE + ".short_description";

      /** The long description */
      final static String LONG_DESCRIPTION_KEY = 
         NAMESPACE + ".long_description";
      
 /* Titles */
       final static String GRAPH_TITLE_KEY =
          NAMESPACE + ".graph_title";
       final static String DETAILS_TITLE_KEY =
          NAMESPACE + ".details_title";
       final static String FILTER_TITLE_KEY =
          NAMESPACE + ".filter_title";
      final static String COLUMNS_TITLE_KEY =
         NAMESPACE + ".columns_title";
      
     /* Tips */
      final static String FILTER_TIP_KEY =
         NAMESPACE + ".filter_tip";
      final static String REFRESH_TIP_KEY =
         NAMESPACE + ".refresh_tip";
      final static String GRAPH_TIP_KEY
         = NAMESPACE + ".graph_tip";
      final static String PAUSE_TIP_KEY =
         NAMESPACE + ".pause_tip";         
      final static String DETAIL_TIP_KEY =
         NAMESPACE + ".detail_tip";
      final static String FILTER_NODE_KEY =
         NAMESPACE + ".filter_node";
      final static String FILTER_SEVERITY_KEY =
         NAMESPACE + ".filter_severity";
      final static String FILTER_CATEGORY_KEY =
         NAMESPACE + ".filter_category";
      final static String DETAILS_DESC_KEY =
         NAMESPACE + ".details_description";

      /* Column Headers */
      final static String TIME_COL_KEY = 
         NAMESPACE + ".time";
      final static String NODE_COL_KEY =
         NAMESPACE + ".node";
      final static String DESC_COL_KEY = 
         NAMESPACE + ".description";
      final static String SEV_COL_KEY =
         NAMESPACE + ".severity";
      final static String ENT_COL_KEY =
         NAMESPACE + ".enterprise";
      final static String SPEC_COL_KEY =
         NAMESPACE + ".specific";
      final static String SOURCE_COL_KEY =
         NAMESPACE + ".source";
      final static String CAT_COL_KEY =
         NAMESPACE + ".cat";
      final static String GEN_COL_KEY =
         NAMESPACE + ".gen";
      
      /* Severity Table Values */
      final static String CLEARED_KEY = 
         NAMESPACE + ".cleared";
      final static String INDETERMINATE_KEY =
         NAMESPACE + ".indeterminate";
      final static String WARNING_KEY = 
         NAMESPACE + ".warning";
      final static String MINOR_KEY =
         NAMESPACE + ".minor";
      final static String CRITICAL_KEY =
         NAMESPACE + ".critical";
      final static String MAJOR_KEY =
         NAMESPACE + ".major";
      
     /* Events with severities rule */
     final static String EVENTS_WITH_SEVERITIES_KEY =
        NAMESPACE + ".eventswithseverities";

      /* Category Table Values */
      final static String THRESH_CAT_KEY =
         NAMESPACE + ".thresh_cat";
      final static String NET_TOPO_CAT_KEY =
         NAMESPACE + ".net_topo_cat";
      final static String ERROR_CAT_KEY =
         NAMESPACE + ".error_cat";
      final static String STATUS_CAT_KEY =
         NAMESPACE + ".status_cat";
      final static String NODE_CONF_CAT_KEY =
         NAMESPACE + ".node_conf_cat";
      final static String APP_ALERT_CAT_KEY =
         NAMESPACE + ".app_alert_cat";
      /**
       * This key has two rows in contents, and only the later row's text is kept in the bundle's
       * lookup.
       */
      final static String LOG_ONLY_CAT_KEY =
         NAMESPACE + ".log_only_cat";
      final static String ALL_CAT_KEY =
         NAMESPACE + ".all_cat";
      final static String MAP_EVENT_CAT_KEY =
         NAMESPACE + ".map_event_cat";
      final static String NO_LOG_CAT_KEY =
         NAMESPACE + ".no_log_cat";

      /* Events with categories rule */
      final static String EVENTS_WITH_CATEGORIES_KEY =
         NAMESPACE + ".eventswithcategories";
      
      /* Specific Table Values */
      final static String COLD_START_KEY =
         NAMESPACE + ".cold_start";
      final static String WARM_START_KEY =
         NAMESPACE + ".warm_start";
      final static String LINK_DOWN_KEY =
         NAMESPACE + ".link_down";
      final static String LINK_UP_KEY =
         NAMESPACE + ".link_up";
      final static String AUTH_FAIL_KEY =
         NAMESPACE + ".auth_fail";
      final static String EGP_LOSS_KEY =
         NAMESPACE + ".egp_loss";

      /* Source Table Values */
      final static String AGENT_SOURCE_KEY =
         NAMESPACE + ".agent_source";
      final static String APP_SOURCE_KEY =
         NAMESPACE + ".app_source";
      final static String DATA_COLL_SOURCE_KEY =
         NAMESPACE + ".data_coll_source";
      final static String DEMO_SOURCE_KEY =
         NAMESPACE + ".demo_source";
      final static String EVENTS_SOURCE_KEY =
         NAMESPACE + ".events_source";
      final static String IPMAP_SOURCE_KEY =
         NAMESPACE + ".ipmap_source";
      final static String IPTOP_SOURCE_KEY =
         NAMESPACE + ".iptop_source";
      final static String LOAD_MIB_SOURCE_KEY =
         NAMESPACE + ".load_mib_source";
      final static String NETMON_SOURCE_KEY =
         NAMESPACE + ".netmon_source";
      final static String NETMON_REL_SOURCE_KEY =
         NAMESPACE + ".netmon_rel_source";
      final static String COLL_SOURCE_KEY =
         NAMESPACE + ".coll_source";
      final static String TRAP_SOURCE_KEY =
         NAMESPACE + ".trap_source";
      final static String OPEN_TOPO_SOURCE_KEY =
         NAMESPACE + ".open_topo_source";
      final static String OSI_SOURCE_KEY =
         NAMESPACE + ".osi_source";
      final static String TRALERT_SOURCE_KEY =
         NAMESPACE + ".tralert_source";
      final static String SEC_AGENT_SOURCE_KEY =
         NAMESPACE + ".sec_agent_source";
      final static String SPAPPLD_SOURCE_KEY =
         NAMESPACE + ".spappld_source";
      final static String TRAPD_SOURCE_KEY =
         NAMESPACE + ".trapd_source";
      final static String VENDOR_SOURCE_KEY =
         NAMESPACE + ".vendor_source";
      final static String UNKNOWN_SOURCE_KEY =
         NAMESPACE + ".unknown_source";

      /* menu items */
      final static String FILTER_MENU_KEY =
         NAMESPACE + ".filter_menu";
      final static String COLUMNS_MENU_ITEM_KEY = 
         NAMESPACE + ".columns_menu_item";
      final static String EVENT_MENU_KEY =
         NAMESPACE + ".event_menu";
      final static String SET_MENU_ITEM_KEY = 
         NAMESPACE + ".set_menu_item";
      final static String PAUSE_MENU_ITEM_KEY = 
         NAMESPACE + ".pause_menu_item";
      final static String TIME_COL_MENU_ITEM_KEY =
         NAMESPACE + ".time_menu_item";
      final static String NODE_COL_MENU_ITEM_KEY =
         NAMESPACE + ".node_menu_item";
      final static String DESC_COL_MENU_ITEM_KEY =
         NAMESPACE + ".description_menu_item";
      final static String SEV_COL_MENU_ITEM_KEY =
         NAMESPACE + ".severity_menu_item";
      final static String ENT_COL_MENU_ITEM_KEY =
         NAMESPACE + ".enterprise_menu_item";
      final static String SPEC_COL_MENU_ITEM_KEY =
         NAMESPACE + ".specific_menu_item";
      final static String SOURCE_COL_MENU_ITEM_KEY =
         NAMESPACE + ".source_menu_item";
      final static String CAT_COL_MENU_ITEM_KEY =
         NAMESPACE + ".cat_menu_item";
      final static String GEN_COL_MENU_ITEM_KEY =
         NAMESPACE + ".gen_menu_item";
      final static String CLEAR_MENU_ITEM_KEY =
         NAMESPACE + ".clear_menu_item";
      final static String DETAILS_MENU_ITEM_KEY =
         NAMESPACE + ".details_menu_item";
      final static String GRAPH_MENU_ITEM_KEY =
         NAMESPACE + ".graph_menu_item";

      /* Event graphs graph types */
      final static String GENERAL_KEY =
         NAMESPACE + ".general";
      final static String TRAP_KEY =
         NAMESPACE + ".traps";
      final static String OTHER_KEY =
         NAMESPACE + ".other";

      /* EventFilterPanel */
      final static String EVENTS_AFTER_KEY =
         NAMESPACE + ".eventsafter";
      final static String EVENTS_BEFORE_KEY =
         NAMESPACE + ".eventsbefore";
      final static String EVENTS_FOR_NODES_KEY =
         NAMESPACE + ".eventsfornodes";
      final static String NAME_KEY =
         NAMESPACE + ".name";
      final static String REMOVE_KEY =
         NAMESPACE + ".remove";
      final static String ADD_KEY =
         NAMESPACE + ".add";
      final static String EVENTS_WITH_DESC_KEY =
         NAMESPACE + ".eventswithdescription";
      final static String INCL_EVT_ALL_TRAPS_KEY =
         NAMESPACE + ".includeeventsforalltraps";
      final static String INCL_EVT_SELECTED_TRAPS_KEY =
         NAMESPACE + ".includeeventsforselectedtraps";
      final static String EXCL_EVT_SELECTED_TRAPS_KEY =
         NAMESPACE + ".excludeeventsforselectedtraps";
      /**
       * Builds the same string as ENT_COL_KEY, namespace plus ".enterprise", so both constants
       * read one bundle entry. Changing that text changes the trap table header and the event
       * column header together.
       */
      final static String TRAP_ENT_COL_KEY =
         NAMESPACE + ".enterprise";
      /**
       * Builds the same string as NAME_KEY, so the trap name column and the filter panel name
       * field share one text.
       */
      final static String TRAP_NAME_COL_KEY =
         NAMESPACE + ".name";
      final static String TRAP_NUMBER_COL_KEY =
         NAMESPACE + ".number";
      final static String TRAP_OID_COL_KEY =
         NAMESPACE + ".oid";
         
   /* Ruleset manager */
      
      final static String DEF_RULESET_ITEM_KEY = 
         NAMESPACE + ".def_ruleset_item";

      /**
       * These three keys have no NAMESPACE prefix, so the matching rows in contents and in any
       * other locale's bundle must use the bare strings.
       */
      final static String NO_DB_ACCESS = "no_db_access";
      final static String MAX_RULESET_LIMIT = "max_ruleset_limit";
      final static String DB_REQUEST_ERROR = "db_request_error";
        
      /* Data */
      final static String DATA_KEY = 
         NAMESPACE + ".data";
   }

   /**
    * Method to return the resource bundle contents.
    */
   public Object[][] getContents()
   { return contents; }   
   
   /**
    * Method to set mnemonic (if mapped) on button.
    */
   public static void setMnemonicFor( AbstractButton button, String key )
   {
      // get the character from the map
      Character character = (Character) mnemonics.get( key );
      
      // The character is null when the key has no mnemonic and is passed on as is, together with
      // CLASS_NAME and the key. This reads CLASS_NAME, which is set only by the last static block,
      // so it is available once class initialization has finished.
      MnemonicHelper.setMnemonicFor( button, CLASS_NAME, key, character ); 
   }
   
   /**
    * Method to set mnemonic (if mapped) on label.
    */
   public static void setMnemonicFor( JLabel label, String key )
   {
      // get the character from the map
      Character character = (Character) mnemonics.get( key );
      
      // Same lookup as the button overload. The only difference is that a JLabel is handed to the
      // helper.
      MnemonicHelper.setMnemonicFor( label, CLASS_NAME, key, character );
   }
   
   /**
    * Method to set mnemonic (if mapped) on a uil component.
    */
   public static void setMnemonicFor( UilLabelledComponent component, 
      String key )
   {
      // get the character from the map
      Character character = (Character) mnemonics.get( key );
      
      // Same lookup as the button overload, with the labelled component passed to the helper. Keys
      // not in mnemonics give a null character here.
      MnemonicHelper.setMnemonicFor( component, CLASS_NAME, key, character );
   }

   /**
    * Method to get the mnemonic for a key.
    */
   public static char getMnemonicFor( String key )
   {
      // get the character from the map
      return ((Character) mnemonics.get( key )).charValue();
   }

   /**
    * Method to set shortcut (if mapped) on menu item.
    */
   public static void setShortcutFor( JMenuItem item, String key )
   {
      // Hashtable.get returns null for a key that has no accelerator, for example a column menu
      // key.
      KeyStroke stroke = (KeyStroke) shortcuts.get( key );
      // The null check makes unmapped keys a no-op, so callers may pass any menu key without first
      // checking the table.
      if( null != stroke )
         item.setAccelerator( stroke );
   }
   
   /**
    * Method to return single localized string.
    */
   public static String getLocalizedString( String key )
   {
      // CLASS_NAME holds the base bundle's class name, not this Korean class's name. The helper is
      // therefore always asked by that base name, and this overload adds no fallback of its own
      // for a missing key.
      return ResourceBundleHelper.getString( CLASS_NAME, key );
   }

   /**
    * Class name used to look up localized strings.
    */
   static final String CLASS_NAME;
   
   /**
    * Cached base resource bundle class.
    */
   static Class tessResourceBundleClass;
   
   /**
    * Method to load a class by name.
    */
   static Class loadClass( String className )
   {
      // Turns the checked ClassNotFoundException into an unchecked Error, which lets loadClass be
      // called from a static initializer that cannot declare checked exceptions.
      try
      {
         // Class.forName with one argument loads through the caller's class loader and also
         // initializes the named class.
         return Class.forName( className );
      }
      catch( ClassNotFoundException e )
      {
         // An Error thrown from a static initializer propagates unwrapped. This class then fails
         // to initialize, and later uses of it raise NoClassDefFoundError.
         throw new NoClassDefFoundError( e.getMessage() );
      }
   }

   /**
    * Static initializer.
    */
   static
   {
      // The field has no initializer, so it is null when this block runs and the ternary takes the
      // loadClass branch. The other branch would keep a value that had already been set. This
      // block runs after the contents, mnemonics and shortcuts tables have been filled, because
      // static blocks run in textual order.
      tessResourceBundleClass = ( null == tessResourceBundleClass )
         ? loadClass( "com.syrerio.netview.tess.client.TessResourceBundle" ) 
         : tessResourceBundleClass;
      
      // CLASS_NAME is a blank final, and this is its only assignment, made once. It receives the
      // base bundle's fully qualified name, which setMnemonicFor and getLocalizedString then pass
      // to their helpers.
      CLASS_NAME = tessResourceBundleClass.getName();
   }
}
