/*
 * Supplies the Korean text for the submap viewer as a ListResourceBundle, along with static tables
 * of keyboard mnemonics and menu accelerators keyed by the same strings. The Keys interface
 * defines the key strings. The contents table pairs them with translations, and the mnemonics and
 * shortcuts maps supply letters and key strokes for the static setters to apply to Swing buttons
 * and menu items. String lookup and formatting go to helper classes along with the base bundle's
 * class name. Static initialization fills mnemonics and shortcuts first, then resolves CLASS_NAME
 * through classForName, which caches the loaded Class in bundleClass.
 */
package com.syrerio.netview.maptree.client.propertytable;

import java.awt.event.KeyEvent;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * getContents hands the contents table to ListResourceBundle, which builds its key lookup from it;
 * each row is a key from Keys followed by its Korean text. TITLE_KEY's text holds placeholders {0}
 * and {1}, and NO_SUBMAP_KEY and LAST_UPDATED_KEY hold {0}, so those entries take substitution
 * values through format.
 */
public class SubmapViewerResourceBundle_ko extends ListResourceBundle {

  // Constants

  final static Object[][] contents =
  { // LOCALIZE THIS
    { Keys.FIND_TOOLTIP_KEY             , "찾기"                              },
    { Keys.LARGE_ICONS_TOOLTIP_KEY      , "큰 아이콘"                         },
    { Keys.LARGE_ICONS_HELP_KEY         , "목록에 큰 아이콘 표시"          },
    { Keys.TITLE_KEY                    , "서브맵 탐색기 - {0} - [{1}]"     },
    { Keys.SMALL_ICONS_TOOLTIP_KEY      , "작은 아이콘"                       },
    { Keys.SMALL_ICONS_HELP_KEY         , "목록에 작은 아이콘 표시"        },
    { Keys.SAVE_TOOLTIP_KEY             , "저장"                              },
    { Keys.SAVE_HELP_KEY                , "파일에 데이터 저장"                  },
    { Keys.REFRESH_TOOLTIP_KEY          , "화면 갱신"                         },
    { Keys.REFRESH_HELP_KEY             , "표시된 데이터 갱신"                    },
    { Keys.FILTER_TOOLTIP_KEY           , "필터"                              },
    { Keys.FILTER_HELP_KEY              , "표시된 데이터 필터링"               },
    { Keys.AVAILABILITY_VIEW_FILTER_KEY , "가용성 보기 필터"        },
    { Keys.DISPLAY_NODE_AVAILABILITY_KEY, "노드 가용성 표시"          },
    { Keys.FETCHING_DATA_KEY            , "데이터 가져오는 중..."           },
    { Keys.PROPERTY_SET_COMBOBOX_HELP_KEY, "표시할 특성 세트 선택"      },
    { Keys.SHOW_OR_HIDE_UNKNOWN_KEY     , "알 수 없음 - 표시 또는 숨기기"         },
    { Keys.SHOW_OR_HIDE_NORMAL_KEY      , "정상 - 표시 또는 숨기기"      		  },
    { Keys.SHOW_OR_HIDE_MARGINAL_KEY    , "제한 - 표시 또는 숨기기"    		  },
    { Keys.SHOW_OR_HIDE_CRITICAL_KEY    , "위험 - 표시 또는 숨기기"    		  },
    { Keys.SHOW_OR_HIDE_UNMANAGED_KEY   , "관리 취소 - 표시 또는 숨기기"     },
    { Keys.SHOW_OR_HIDE_ACKNOWLEDGE_KEY , "수신확인 - 표시 또는 숨기기"       },
    { Keys.SHOW_OR_HIDE_USER1_KEY       , "사용자 1 - 표시 또는 숨기기"         },
    { Keys.SHOW_OR_HIDE_USER2_KEY       , "사용자 2 - 표시 또는 숨기기"         },
    { Keys.SHOW_OR_HIDE_UNREACHABLE_KEY , "도달 불가능 - 표시 또는 숨기기"    },
    { Keys.LABEL_KEY                    , "레이블"                                },
    { Keys.IP_ADDRESS_KEY               , "IP 주소"                         },
    { Keys.SUBNET_MASK_KEY              , "서브넷 마스크"                       },
    { Keys.TOPOLOGY_VIEW_KEY            , "토폴로지 보기"                    },
    { Keys.PARENT_KEY                   , "상위"                                 },
    { Keys.PARENT_TOOLTIP_KEY           , "상위"                                 },
    { Keys.ZOOM_KEY                     , "확대/축소"                               },
    { Keys.ZOOM_TOOLTIP_KEY             , "확대/축소"                               },
    { Keys.INVERT_SELECTION_KEY         , "선택 영역 반전"                             },
    { Keys.INVERT_SELECTION_TOOLTIP_KEY , "선택 영역 반전"                             },
    { Keys.HIDE_SELECTED_KEY            , "선택한 항목 숨기기"                             },
    { Keys.HIDE_SELECTED_TOOLTIP_KEY    , "선택한 항목 숨기기"                             },
    { Keys.UNHIDE_ALL_KEY               , "모든 항목 표시"                             },
    { Keys.UNHIDE_ALL_TOOLTIP_KEY       , "모든 항목 표시"                             },
    { Keys.OBJECT_NAME_KEY              , "오브젝트 이름"                             },
    { Keys.MAC_ADDRESS_KEY              , "MAC 주소"                           },
    { Keys.SYSTEM_OBJECT_ID_KEY         , "시스템 오브젝트 ID"                      },
    { Keys.SYSTEM_LOCATION_KEY          , "시스템 위치"                       },
    { Keys.SYSTEM_DESCRIPTION_KEY       , "시스템 설명"                    },
    { Keys.SYSTEM_CONTACT_KEY           , "시스템 문의처"                        },
    { Keys.VENDOR_KEY                   , "공급업체"                              },
    { Keys.SNMP_AGENT_KEY               , "SNMP 에이전트"                         },
    { Keys.SNMP_SUPPORTED_KEY           , "SNMP 지원"                       },
    { Keys.SNMP_PROXIED_KEY             , "SNMP 프록시"                         },
    { Keys.SUBMAP_KEY                   , "서브맵"                               },
    { Keys.SORT_BY_KEY                  , "정렬 기준"                             },
    { Keys.FILTER_BY_KEY                , "필터 기준"                             },
    { Keys.VIEW_BY_KEY                  , "보기 기준"                             },
    { Keys.OPEN_KEY                     , "열기"                                },
    { Keys.REFRESH_DATA_KEY             , "데이터 새로 고침"                },
    { Keys.PROPERTY_TIP_KEY             , "특성 팁"                         },
    { Keys.ICON_SIZE_KEY                , "아이콘 크기"                           },
    { Keys.LARGE_KEY                    , "큰 아이콘"                            },
    { Keys.SMALL_KEY                    , "작은 아이콘"                            },
    { Keys.TYPE_KEY                     , "유형"                                },
    { Keys.STATUS_KEY                   , "상태"                              },
    { Keys.NONE_KEY                     , "없음"                                },
    { Keys.SHOW_IN_KEY                  , "표시"                                },
    { Keys.FIND_KEY                     , "찾기"                                },
    { Keys.FIND_NAME_KEY                , "이름 찾기"                           },
    { Keys.HIDE_UNSELECTED_KEY          , "선택하지 않은 항목 숨기기"            },
    { Keys.SELECT_ALL_KEY               , "모두 선택"                             },
    { Keys.DESELECT_ALL_KEY             , "모두 선택 취소"                      },
    { Keys.NO_SUBMAP_KEY                , "{0}에 서브맵이 없습니다."},
    { Keys.LAST_UPDATED_KEY             , "마지막 갱신 날짜 {0}"          },
    { Keys.ROOT_KEY                     , "루트"                                },
    { Keys.FAILED_KEY                   , "실패"                                },
    { Keys.TIMED_OUT_KEY                , "시간초과"                             },
  };

  /**
   * Raw Hashtable from key strings to Character mnemonics. The literals equal the values of the
   * matching Keys constants, so a lookup with Keys.HIDE_SELECTED_KEY finds 'H'; keys with no entry
   * here, such as TITLE_KEY, map to null.
   */
  static final Hashtable mnemonics = new Hashtable();

  static {
    // The mnemonic letters are Latin characters even though the labels they go with are Korean
    // text.
    mnemonics.put("com.syrerio.netview.hideselected"    ,new Character('H'));
    mnemonics.put("com.syrerio.netview.hideunselected"  ,new Character('U'));
    mnemonics.put("com.syrerio.netview.unhideall"       ,new Character('A'));
    mnemonics.put("com.syrerio.netview.selectall"       ,new Character('S'));
    mnemonics.put("com.syrerio.netview.deselectall"     ,new Character('D'));
    mnemonics.put("com.syrerio.netview.invertselection" ,new Character('I'));
    mnemonics.put("com.syrerio.netview.find"            ,new Character('F'));
    // 'S' is also stored for selectall, sortby, status, small and showin; the table does not keep
    // letters distinct.
    mnemonics.put("com.syrerio.netview.submap"          ,new Character('S'));
    mnemonics.put("com.syrerio.netview.sortby"          ,new Character('S'));
    mnemonics.put("com.syrerio.netview.viewby"          ,new Character('V'));
    mnemonics.put("com.syrerio.netview.open"            ,new Character('O'));
    mnemonics.put("com.syrerio.netview.refresh"         ,new Character('R'));
    mnemonics.put("com.syrerio.netview.label"           ,new Character('L'));
    mnemonics.put("com.syrerio.netview.objectname"      ,new Character('O'));
    mnemonics.put("com.syrerio.netview.ipaddress"       ,new Character('A'));
    // Lowercase letters such as 'r' here and 'c' and 'y' below are stored exactly as written;
    // nothing in this class changes their case.
    mnemonics.put("com.syrerio.netview.macaddress"      ,new Character('r'));
    mnemonics.put("com.syrerio.netview.subnetmask"      ,new Character('M'));
    mnemonics.put("com.syrerio.netview.systemobjectid"  ,new Character('I'));
    mnemonics.put("com.syrerio.netview.systemlocation"  ,new Character('c'));
    mnemonics.put("com.syrerio.netview.systemdescription",new Character('D'));
    mnemonics.put("com.syrerio.netview.systemcontact"   ,new Character('y'));
    mnemonics.put("com.syrerio.netview.vendor"          ,new Character('V'));
    mnemonics.put("com.syrerio.netview.type"            ,new Character('T'));
    mnemonics.put("com.syrerio.netview.status"          ,new Character('S'));
    mnemonics.put("com.syrerio.netview.none"            ,new Character('N'));
    mnemonics.put("com.syrerio.netview.parent"          ,new Character('P'));
    mnemonics.put("com.syrerio.netview.propertytip"     ,new Character('T'));
    mnemonics.put("com.syrerio.netview.filterby"        ,new Character('F'));
    mnemonics.put("com.syrerio.netview.iconsize"        ,new Character('I'));
    mnemonics.put("com.syrerio.netview.large"           ,new Character('L'));
    mnemonics.put("com.syrerio.netview.small"           ,new Character('S'));
    mnemonics.put("com.syrerio.netview.zoom"            ,new Character('Z'));
    mnemonics.put("com.syrerio.netview.showin"          ,new Character('S'));
    };

    /**
     * Raw Hashtable from Keys constants to KeyStroke accelerators; only six keys get one, so
     * setShortcutFor leaves every other menu item untouched.
     */
    static final Hashtable shortcuts = new Hashtable();

    static {
    // The third argument true makes each Ctrl stroke in this block fire on key release rather than
    // on key press.
    shortcuts.put(Keys.HIDE_SELECTED_KEY    ,
                  KeyStroke.getKeyStroke(KeyEvent.VK_H        ,
                                         KeyEvent.CTRL_MASK   ,
                                         true                 ));
    shortcuts.put(Keys.UNHIDE_ALL_KEY       ,
                  KeyStroke.getKeyStroke(KeyEvent.VK_U        ,
                                         KeyEvent.CTRL_MASK   ,
                                         true                 ));
    // Ctrl plus backslash is bound to DESELECT_ALL_KEY, which also has mnemonic 'D'.
    shortcuts.put(Keys.DESELECT_ALL_KEY     ,
                  KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SLASH,
                                         KeyEvent.CTRL_MASK   ,
                                         true                 ));
    // Ctrl plus the Up arrow is bound to PARENT_KEY; PARENT_TOOLTIP_KEY has no stroke of its own.
    shortcuts.put(Keys.PARENT_KEY           ,
                  KeyStroke.getKeyStroke(KeyEvent.VK_UP       ,
                                         KeyEvent.CTRL_MASK   ,
                                         true                 ));
    shortcuts.put(Keys.ZOOM_KEY             ,
                  KeyStroke.getKeyStroke(KeyEvent.VK_Z        ,
                                         KeyEvent.CTRL_MASK   ,
                                         true                 ));
    // The two-argument overload gives plain Enter with no modifiers, firing on key press, unlike
    // the release-triggered Ctrl strokes above.
    shortcuts.put(Keys.OPEN_KEY    ,
                  KeyStroke.getKeyStroke(KeyEvent.VK_ENTER    ,
                                         0                    ));
    };

  /**
   * Runs after the static blocks above, in textual order. It names the base bundle class rather
   * than this _ko class, so the helper calls below receive the base name. If that class cannot be
   * loaded, classForName throws NoClassDefFoundError and this class fails to initialize.
   */
  static final String CLASS_NAME = classForName("com.syrerio.netview.maptree.client.propertytable.SubmapViewerResourceBundle").getName();


  /**
   * ListResourceBundle calls this to load its key/value pairs; the same static array is returned
   * on every call.
   */
  public Object[][] getContents() { return contents; }


  /**
   * Looks up the letter for key and passes button, base bundle name, key and letter to
   * MnemonicHelper, which decides how the button is changed.
   */
  public static void setMnemonicFor(AbstractButton button, String key) {

    // Null when key has no entry in mnemonics, for example TITLE_KEY; the value is passed on to
    // the helper unchanged.
    Character mnemonic = (Character)mnemonics.get(key);
    com.syrerio.netview.util.MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, mnemonic);

  }

  /**
   * Precondition: key must have an entry in mnemonics, or get returns null and charValue throws
   * NullPointerException. For example, getMnemonicFor(Keys.ZOOM_KEY) returns 'Z', while
   * getMnemonicFor(Keys.TITLE_KEY) throws.
   */
  public static char getMnemonicFor(String key) {

    return ((Character)mnemonics.get(key)).charValue();

  }

  /**
   * Sets an accelerator only when one is registered. With Keys.OPEN_KEY the item gets plain Enter;
   * with Keys.FIND_KEY it is left as it was, keeping any accelerator set earlier.
   */
  public static void setShortcutFor(JMenuItem menuItem, String key) {

    KeyStroke shortcut = (KeyStroke)shortcuts.get(key);

    if (null != shortcut) {
      menuItem.setAccelerator(shortcut);
    }

  }

  /**
   * Static lookup that reads no instance of this class; it hands the base bundle name and key to
   * ResourceBundleHelper, which does the actual lookup.
   */
  public static String getLocalizedString(String key) {

    return com.syrerio.netview.util.ResourceBundleHelper.getString(CLASS_NAME, key);

  }

  /**
   * Passes substitutions with the base name and key to ResourceBundleHelper. TITLE_KEY's text has
   * slots {0} and {1} and NO_SUBMAP_KEY's has {0}, so the array passed should match the slots of
   * the chosen key.
   */
  public static String format(String key, Object[] substitutions) {

    return com.syrerio.netview.util.ResourceBundleHelper.format(CLASS_NAME, key, substitutions);

  }

  /**
   * Key strings shared by contents, shortcuts and callers. The mnemonics table repeats the same
   * values as string literals rather than referring to these constants, so a changed value here
   * also needs its literal there changed.
   */
  public interface Keys {

    /**
     * Every key below begins with this value followed by a dot, though each constant spells out
     * the full string instead of building it from NAMESPACE.
     */
    public static final String NAMESPACE                      = "com.syrerio.netview";

    public static final String TITLE_KEY                      = "com.syrerio.netview.title";
    public static final String FIND_TOOLTIP_KEY               = "com.syrerio.netview.findtooltip";
    public static final String LARGE_ICONS_TOOLTIP_KEY        = "com.syrerio.netview.largeiconstooltip";
    public static final String LARGE_ICONS_HELP_KEY           = "com.syrerio.netview.largeiconshelp";
    public static final String SMALL_ICONS_TOOLTIP_KEY        = "com.syrerio.netview.smalliconstooltip";
    public static final String SMALL_ICONS_HELP_KEY           = "com.syrerio.netview.smalliconshelp";
    public static final String SAVE_TOOLTIP_KEY               = "com.syrerio.netview.savetooltip";
    public static final String SAVE_HELP_KEY                  = "com.syrerio.netview.savehelp";
    public static final String REFRESH_TOOLTIP_KEY            = "com.syrerio.netview.refreshtooltip";
    public static final String REFRESH_HELP_KEY               = "com.syrerio.netview.refreshhelp";
    public static final String FILTER_TOOLTIP_KEY             = "com.syrerio.netview.filtertooltip";
    public static final String FILTER_HELP_KEY                = "com.syrerio.netview.filterhelp";
    public static final String AVAILABILITY_VIEW_FILTER_KEY   = "com.syrerio.netview.availabilityviewfilter";
    public static final String DISPLAY_NODE_AVAILABILITY_KEY  = "com.syrerio.netview.displaynodeavailability";
    public static final String FETCHING_DATA_KEY              = "com.syrerio.netview.fetchingdata";
    public static final String PROPERTY_SET_COMBOBOX_HELP_KEY = "com.syrerio.netview.propertysetcomboboxhelp";
    public static final String SHOW_OR_HIDE_UNKNOWN_KEY       = "com.syrerio.netview.showorhideunknown";
    public static final String SHOW_OR_HIDE_NORMAL_KEY        = "com.syrerio.netview.showorhidenormal";
    public static final String SHOW_OR_HIDE_MARGINAL_KEY      = "com.syrerio.netview.showorhidemarginal";
    public static final String SHOW_OR_HIDE_CRITICAL_KEY      = "com.syrerio.netview.showorhidecritical";
    public static final String SHOW_OR_HIDE_UNMANAGED_KEY     = "com.syrerio.netview.showorhideunmanaged";
    public static final String SHOW_OR_HIDE_ACKNOWLEDGE_KEY   = "com.syrerio.netview.showorhideacknowledge";
    public static final String SHOW_OR_HIDE_USER1_KEY         = "com.syrerio.netview.showorhideuser1";
    public static final String SHOW_OR_HIDE_USER2_KEY         = "com.syrerio.netview.showorhideuser2";
    public static final String SHOW_OR_HIDE_UNREACHABLE_KEY   = "com.syrerio.netview.showorhideunreachable";
    public static final String LABEL_KEY                      = "com.syrerio.netview.label";
    public static final String IP_ADDRESS_KEY                 = "com.syrerio.netview.ipaddress";
    public static final String SUBNET_MASK_KEY                = "com.syrerio.netview.subnetmask";
    public static final String TOPOLOGY_VIEW_KEY              = "com.syrerio.netview.topologyview";
    public static final String PARENT_KEY                     = "com.syrerio.netview.parent";
    /**
     * Unlike FIND_TOOLTIP_KEY and the similar keys above, which append tooltip directly, this and
     * the other paired tooltip keys use an _tooltip suffix; they are separate strings from their
     * base keys.
     */
    public static final String PARENT_TOOLTIP_KEY             = "com.syrerio.netview.parent_tooltip";
    public static final String ZOOM_KEY                       = "com.syrerio.netview.zoom";
    public static final String ZOOM_TOOLTIP_KEY               = "com.syrerio.netview.zoom_tooltip";
    public static final String INVERT_SELECTION_KEY           = "com.syrerio.netview.invertselection";
    public static final String INVERT_SELECTION_TOOLTIP_KEY   = "com.syrerio.netview.invertselection_tooltip";
    /**
     * Used in all three tables: contents for the text, mnemonics as a literal for 'H', and
     * shortcuts for Ctrl+H.
     */
    public static final String HIDE_SELECTED_KEY              = "com.syrerio.netview.hideselected";
    public static final String HIDE_SELECTED_TOOLTIP_KEY      = "com.syrerio.netview.hideselected_tooltip";
    public static final String UNHIDE_ALL_KEY                 = "com.syrerio.netview.unhideall";
    public static final String UNHIDE_ALL_TOOLTIP_KEY         = "com.syrerio.netview.unhideall_tooltip";
    public static final String OBJECT_NAME_KEY                = "com.syrerio.netview.objectname";
    public static final String MAC_ADDRESS_KEY                = "com.syrerio.netview.macaddress";
    public static final String SYSTEM_OBJECT_ID_KEY           = "com.syrerio.netview.systemobjectid";
    public static final String SYSTEM_LOCATION_KEY            = "com.syrerio.netview.systemlocation";
    public static final String SYSTEM_DESCRIPTION_KEY         = "com.syrerio.netview.systemdescription";
    public static final String SYSTEM_CONTACT_KEY             = "com.syrerio.netview.systemcontact";
    public static final String VENDOR_KEY                     = "com.syrerio.netview.vendor";
    public static final String SNMP_AGENT_KEY                 = "com.syrerio.netview.snmpagent";
    public static final String SNMP_SUPPORTED_KEY             = "com.syrerio.netview.snmpsupported";
    public static final String SNMP_PROXIED_KEY               = "com.syrerio.netview.snmpproxied";
    public static final String SUBMAP_KEY                     = "com.syrerio.netview.submap";
    public static final String SORT_BY_KEY                    = "com.syrerio.netview.sortby";
    public static final String FILTER_BY_KEY                  = "com.syrerio.netview.filterby";
    public static final String VIEW_BY_KEY                    = "com.syrerio.netview.viewby";
    public static final String OPEN_KEY                       = "com.syrerio.netview.open";
    /**
     * The value ends in refresh, not refreshdata; it is the string under which the mnemonics table
     * stores 'R'.
     */
    public static final String REFRESH_DATA_KEY               = "com.syrerio.netview.refresh";
    public static final String PROPERTY_TIP_KEY               = "com.syrerio.netview.propertytip";
    public static final String ICON_SIZE_KEY                  = "com.syrerio.netview.iconsize";
    public static final String LARGE_KEY                      = "com.syrerio.netview.large";
    public static final String SMALL_KEY                      = "com.syrerio.netview.small";
    public static final String TYPE_KEY                       = "com.syrerio.netview.type";
    public static final String STATUS_KEY                     = "com.syrerio.netview.status";
    public static final String NONE_KEY                       = "com.syrerio.netview.none";
    public static final String SHOW_IN_KEY                    = "com.syrerio.netview.showin";
    public static final String FIND_KEY                       = "com.syrerio.netview.find";
    public static final String FIND_NAME_KEY                  = "com.syrerio.netview.findname";
    public static final String HIDE_UNSELECTED_KEY            = "com.syrerio.netview.hideunselected";
    public static final String SELECT_ALL_KEY                 = "com.syrerio.netview.selectall";
    public static final String DESELECT_ALL_KEY               = "com.syrerio.netview.deselectall";
    public static final String NO_SUBMAP_KEY                  = "com.syrerio.netview.nosubmap";
    public static final String LAST_UPDATED_KEY               = "com.syrerio.netview.lastupdated";
    public static final String ROOT_KEY                       = "com.syrerio.netview.root";
    public static final String FAILED_KEY                     = "com.syrerio.netview.failed";
    public static final String TIMED_OUT_KEY                  = "com.syrerio.netview.timedout";
}

// Class initialization

  static Class bundleClass;

  /**
   * Loads the named class once and caches it in bundleClass; later calls return the cached class
   * whatever name they pass. bundleClass has no initializer, so the value stored while CLASS_NAME
   * is initialized is not reset by its later declaration.
   */
  static Class classForName(String name) {

    try {
      return (null != bundleClass)? bundleClass : (bundleClass = Class.forName(name));
    } catch (ClassNotFoundException e) {
      // Rethrows the checked exception as an Error, which the static initializer of CLASS_NAME can
      // propagate; only the exception's message is kept.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
