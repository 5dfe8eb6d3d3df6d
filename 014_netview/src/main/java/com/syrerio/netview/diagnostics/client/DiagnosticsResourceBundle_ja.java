/*
 * Supplies Japanese-locale text for the diagnostics client as a ListResourceBundle: a two-column
 * table pairs dotted key strings with Unicode-escaped values, and a separate Hashtable maps many
 * of the same key strings to mnemonic characters. The nested Keys interface defines the key
 * strings. The contents array and the mnemonics table build on those constants, apart from the
 * status rows, which repeat the digit strings as literals. Static methods look up a keyword's
 * mnemonic and either hand it, with CLASS_NAME, to MnemonicHelper or return it as a one-character
 * string. The getLocalizedString pair sends text lookups to ResourceBundleHelper under CLASS_NAME,
 * which is computed once during class initialization by loading the base DiagnosticsResourceBundle
 * class, so this class cannot initialize unless that class can be loaded.
 */
package com.syrerio.netview.diagnostics.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;

import javax.swing.AbstractButton;

/**
 * All state here is static, so the contents array and the mnemonics table are shared by every
 * instance; ListResourceBundle reads the pairs through getContents to build its lookup, and the
 * static helper methods work without any instance being created.
 */
public class DiagnosticsResourceBundle_ja extends ListResourceBundle
{
   /**
    * The keys in this bundle.  Obtain values using
    * <code>ResourceBundleHelper.getString()</code> with
    * DiagnosticsResourceBundle.CLASS_NAME (or use the
    * getLocalizedString() method, defined below).
    */
   public interface Keys
   {
      /**
       * Every key from DISPLAY_NAME_KEY through UNSPECIFIED_FAILURE_KEY is this prefix plus a
       * dotted suffix; for example DISPLAY_NAME_KEY evaluates to
       * "com.syrerio.netview.displayName". These are constant expressions, so other classes
       * compile the resulting strings into their own code and must be recompiled if a prefix or
       * suffix changes here.
       */
      String NAMESPACE                                = "com.syrerio.netview";
      /**
       * Suffixes are matched exactly and case-sensitively, so the capital N in "displayName" is
       * part of the key; this key also has a mnemonic, 'D', registered with the labelled-component
       * entries, unlike SHORT_DESCRIPTION_KEY and LONG_DESCRIPTION_KEY.
       */
      String DISPLAY_NAME_KEY                         = NAMESPACE + ".displayName";
      String SHORT_DESCRIPTION_KEY                    = NAMESPACE + ".shortDescription";
      String LONG_DESCRIPTION_KEY                     = NAMESPACE + ".longDescription";
      /**
       * EDIT_KEY has a row in contents but no entry in mnemonics, so getMnemonicFor(EDIT_KEY)
       * returns null and either setMnemonicFor overload passes null on to MnemonicHelper.
       */
      String EDIT_KEY                                 = NAMESPACE + ".edit";
      /**
       * Prompt keys such as this one and ENTER_A_DESTINATION_NODE_NAME_OR_IP_ADDRESS_KEY carry
       * only text; neither is put into the mnemonics table.
       */
      String ENTER_A_NODE_NAME_OR_IP_ADDRESS_KEY      = NAMESPACE + ".enteranodenameoripaddress";
      String NAME_OR_IP_ADDRESS_KEY                   = NAMESPACE + ".nameoripaddress";
      String TO_NAME_OR_IP_ADDRESS_KEY                = NAMESPACE + ".tonameoripaddress";
      /**
       * TEST_KEY through DEMAND_POLL_KEY name actions; each of them except RESTART_KEY has a
       * mnemonic entry in the static block below.
       */
      String TEST_KEY                                 = NAMESPACE + ".test";
      String LOCATE_ROUTE_KEY                         = NAMESPACE + ".locateroute";
      String RESTART_KEY                              = NAMESPACE + ".restart";
      String PING_KEY                                 = NAMESPACE + ".ping";
      /**
       * QUICKTEST_CRITICAL_KEY is given 'T', the same character as TEST_KEY; the table is keyed by
       * string, so equal letters on different keys are stored independently and nothing here
       * checks for repeats.
       */
      String QUICKTEST_KEY                            = NAMESPACE + ".quicktest";
      String QUICKTEST_CRITICAL_KEY                   = NAMESPACE + ".quicktestcritical";
      String DEMAND_POLL_KEY                          = NAMESPACE + ".demandpoll";
      /**
       * CONNECTIVITY_KEY maps to 'C', as do ARP_CACHE_KEY and CPUS_KEY; each lookup returns the
       * letter for its own key regardless of the others.
       */
      String CONNECTIVITY_KEY                         = NAMESPACE + ".connectivity";
      /**
       * ADDRESSES_KEY through TCP_CONNECTIONS_KEY each have a matching short and long description
       * key further down and a mnemonic entry in the static block.
       */
      String ADDRESSES_KEY                            = NAMESPACE + ".addresses";
      String NETWORK_INTERFACES_KEY                   = NAMESPACE + ".networkinterfaces";
      String ROUTING_TABLE_KEY                        = NAMESPACE + ".routingtable";
      String ARP_CACHE_KEY                            = NAMESPACE + ".arpcache";
      String IP_SERVICES_KEY                          = NAMESPACE + ".ipservices";
      String TCP_CONNECTIONS_KEY                      = NAMESPACE + ".tcpconnections";
      /**
       * GENERAL_KEY through FILE_SYSTEMS_KEY likewise each have short and long description keys
       * and a mnemonic, several of them lowercase, such as 'r' for PRINTERS_KEY and 't' for
       * STORAGE_KEY.
       */
      String GENERAL_KEY                              = NAMESPACE + ".general";
      String CPUS_KEY                                 = NAMESPACE + ".cpus";
      String PROCESSES_KEY                            = NAMESPACE + ".processes";
      String MEMORY_KEY                               = NAMESPACE + ".memory";
      String PRINTERS_KEY                             = NAMESPACE + ".printers";
      String DEVICES_KEY                              = NAMESPACE + ".devices";
      String STORAGE_KEY                              = NAMESPACE + ".storage";
      String PARTITIONS_KEY                           = NAMESPACE + ".partitions";
      String FILE_SYSTEMS_KEY                         = NAMESPACE + ".filesystems";
      /**
       * SHARED_FILES_KEY through PRINT_QUEUES_KEY follow the same pattern, with mnemonics 'F',
       * 'c', 'S', 'W' and 'Q' in that order.
       */
      String SHARED_FILES_KEY                         = NAMESPACE + ".sharedfiles";
      String SERVICES_KEY                             = NAMESPACE + ".services";
      String SERVER_STATISTICS_KEY                    = NAMESPACE + ".serverstatistics";
      String WORKSTATION_STATISTICS_KEY               = NAMESPACE + ".workstationstatistics";
      String PRINT_QUEUES_KEY                         = NAMESPACE + ".printqueues";
      /**
       * In contents this key's value is the same escaped string as NETWORK_INTERFACES_KEY's, so
       * the two are told apart only by their key strings, their mnemonics and their description
       * rows.
       */
      String OTHER_INTERFACES_KEY                     = NAMESPACE + ".otherinterfaces";
      /**
       * SYSTEM_KEY has description keys, while NETWORK_KEY, LAN_MANAGER_KEY and OTHER_KEY have
       * text and a mnemonic but no short or long description keys.
       */
      String SYSTEM_KEY                               = NAMESPACE + ".system";
      String NETWORK_KEY                              = NAMESPACE + ".network";
      String LAN_MANAGER_KEY                          = NAMESPACE + ".lanmanager";
      String OTHER_KEY                                = NAMESPACE + ".other";
      /**
       * MESSAGES_KEY, STOP_KEY, OBJECT_NAME_KEY and TO_OBJECT_NAME_KEY carry text only; none of
       * them is put into the mnemonics table.
       */
      String MESSAGES_KEY                             = NAMESPACE + ".messages";
      String STOP_KEY                                 = NAMESPACE + ".stop";
      String OBJECT_NAME_KEY                          = NAMESPACE + ".objectname";
      String TO_OBJECT_NAME_KEY                       = NAMESPACE + ".toobjectname";
      String ENTER_A_DESTINATION_NODE_NAME_OR_IP_ADDRESS_KEY = NAMESPACE + ".enteradestinationnodenameoripaddress";
      /**
       * From here the suffixes end in "_key" and use underscores; only the resulting string is
       * looked up, so the suffix style need not follow the constant name as long as contents and
       * callers use the same constant.
       */
      String MPLS_KEY                                 = NAMESPACE + ".mpls_key";
      String MPLS_NODE_KEY                            = NAMESPACE + ".mpls_node_key";
      String MPLS_INTERFACE_KEY                       = NAMESPACE + ".mpls_interface_key";
      /**
       * SWITCH_KEY takes lowercase 'w', and the four SWITCH_* view keys after it take 'P', 'S',
       * 'M' and 'I', each with its own short and long description key.
       */
      String SWITCH_KEY                               = NAMESPACE + ".switch_key";
      String SWITCH_PORTVIEW_KEY                      = NAMESPACE + ".switch_portview_key";
      String SWITCH_STATUS_KEY                        = NAMESPACE + ".switch_status_key";
      String SWITCH_MACVIEW_KEY                       = NAMESPACE + ".switch_macview_key";
      String SWITCH_AVAIL_KEY                         = NAMESPACE + ".switch_avail_key";
      /**
       * ITSL2_KEY has a row in contents and a mnemonic, the digit '2', but no description keys of
       * its own.
       */
      String ITSL2_KEY                                = NAMESPACE + ".itsl2_key";
      /**
       * WHAT_IF_KEY through DISCOVERY_KEY each have a mnemonic ('I', 'R', 'c', 'D') and a short
       * and long description key further down.
       */
      String WHAT_IF_KEY                              = NAMESPACE + ".what_if_key";
      String HOW_COME_KEY                             = NAMESPACE + ".how_come_key";
      String REAL_IMPACT_KEY                          = NAMESPACE + ".real_impact_key";
      String DISCOVERY_KEY                            = NAMESPACE + ".discovery_key";

      /**
       * Constant names in this first group omit the _KEY ending but are lookup keys like the rest,
       * and their suffixes abbreviate to "addresses" and "netinterfaces".
       */
      String ADDRESSES_SHORT_DESCRIPTION              = NAMESPACE + ".addressesshortdescription";
      String ADDRESSES_LONG_DESCRIPTION               = NAMESPACE + ".addresseslongdescription";
      String NETWORK_INTERFACES_SHORT_DESCRIPTION     = NAMESPACE + ".netinterfacesshortdescription";
      String NETWORK_INTERFACES_LONG_DESCRIPTION      = NAMESPACE + ".netinterfaceslongdescription";

      /**
       * Short and long description keys come in pairs, one pair per feature key above, and
       * contents holds one row for each constant.
       */
      String ROUTING_TABLE_SHORT_DESCRIPTION_KEY      = NAMESPACE + ".routingtableshortdescription";
      String ROUTING_TABLE_LONG_DESCRIPTION_KEY       = NAMESPACE + ".routingtablelongdescription";
      String ARP_CACHE_SHORT_DESCRIPTION_KEY          = NAMESPACE + ".arpcacheshortdescription";
      String ARP_CACHE_LONG_DESCRIPTION_KEY           = NAMESPACE + ".arpcachelongdescription";
      String IP_SERVICES_SHORT_DESCRIPTION_KEY        = NAMESPACE + ".ipservicesshortdescription";
      String IP_SERVICES_LONG_DESCRIPTION_KEY         = NAMESPACE + ".ipserviceslongdescription";
      String TCP_CONNECTIONS_SHORT_DESCRIPTION_KEY    = NAMESPACE + ".tcpconnectionsshortdescription";
      String TCP_CONNECTIONS_LONG_DESCRIPTION_KEY     = NAMESPACE + ".tcpconnectionslongdescription";
      String GENERAL_SHORT_DESCRIPTION_KEY            = NAMESPACE + ".generalshortdescription";
      String GENERAL_LONG_DESCRIPTION_KEY             = NAMESPACE + ".generallongdescription";
      String CPUS_SHORT_DESCRIPTION_KEY               = NAMESPACE + ".cpusshortdescription";
      String CPUS_LONG_DESCRIPTION_KEY                = NAMESPACE + ".cpuslongdescription";
      String PROCESSES_SHORT_DESCRIPTION_KEY          = NAMESPACE + ".processesshortdescription";
      String PROCESSES_LONG_DESCRIPTION_KEY           = NAMESPACE + ".processeslongdescription";
      String MEMORY_SHORT_DESCRIPTION_KEY             = NAMESPACE + ".memoryshortdescription";
      String MEMORY_LONG_DESCRIPTION_KEY              = NAMESPACE + ".memorylongdescription";
      String PRINTERS_SHORT_DESCRIPTION_KEY           = NAMESPACE + ".printersshortdescription";
      String PRINTERS_LONG_DESCRIPTION_KEY            = NAMESPACE + ".printerslongdescription";
      String DEVICES_SHORT_DESCRIPTION_KEY            = NAMESPACE + ".devicesshortdescription";
      String DEVICES_LONG_DESCRIPTION_KEY             = NAMESPACE + ".deviceslongdescription";
      String STORAGE_SHORT_DESCRIPTION_KEY            = NAMESPACE + ".storageshortdescription";
      String STORAGE_LONG_DESCRIPTION_KEY             = NAMESPACE + ".storagelongdescription";
      String PARTITIONS_SHORT_DESCRIPTION_KEY         = NAMESPACE + ".partitionsshortdescription";
      String PARTITIONS_LONG_DESCRIPTION_KEY          = NAMESPACE + ".partitionslongdescription";
      String FILE_SYSTEMS_SHORT_DESCRIPTION_KEY       = NAMESPACE + ".filesystemsshortdescription";
      String FILE_SYSTEMS_LONG_DESCRIPTION_KEY        = NAMESPACE + ".filesystemslongdescription";
      String SHARED_FILES_SHORT_DESCRIPTION_KEY       = NAMESPACE + ".sharedfilesshortdescription";
      String SHARED_FILES_LONG_DESCRIPTION_KEY        = NAMESPACE + ".sharedfileslongdescription";
      String SERVICES_SHORT_DESCRIPTION_KEY           = NAMESPACE + ".servicesshortdescription";
      String SERVICES_LONG_DESCRIPTION_KEY            = NAMESPACE + ".serviceslongdescription";
      String SERVER_STATISTICS_SHORT_DESCRIPTION_KEY  = NAMESPACE + ".serverstatsshortdescription";
      String SERVER_STATISTICS_LONG_DESCRIPTION_KEY   = NAMESPACE + ".serverstatslongdescription";
      String WORKSTATION_STATISTICS_SHORT_DESCRIPTION_KEY = NAMESPACE + ".workstationstatsshortdescription";
      String WORKSTATION_STATISTICS_LONG_DESCRIPTION_KEY = NAMESPACE + ".workstationstatslongdescription";
      String PRINT_QUEUES_SHORT_DESCRIPTION_KEY       = NAMESPACE + ".printqueuesshortdescription";
      String PRINT_QUEUES_LONG_DESCRIPTION_KEY        = NAMESPACE + ".printqueueslongdescription";
      String OTHER_INTERFACES_SHORT_DESCRIPTION_KEY   = NAMESPACE + ".otherinterfacesshortdescription";
      String OTHER_INTERFACES_LONG_DESCRIPTION_KEY    = NAMESPACE + ".otherinterfaceslongdescription";
      String SYSTEM_SHORT_DESCRIPTION_KEY             = NAMESPACE + ".systemshortdescription";
      String SYSTEM_LONG_DESCRIPTION_KEY              = NAMESPACE + ".systemlongdescription";
      String CONNECTIVITY_SHORT_DESCRIPTION_KEY       = NAMESPACE + ".connectivityshortdescription";
      String CONNECTIVITY_LONG_DESCRIPTION_KEY        = NAMESPACE + ".connectivitylongdescription";
      String PING_SHORT_DESCRIPTION_KEY               = NAMESPACE + ".pingshortdescription";
      String PING_LONG_DESCRIPTION_KEY                = NAMESPACE + ".ponglongdescription";
      String DEMAND_POLL_KEY_SHORT_DESCRIPTION        = NAMESPACE + ".demandpollshortdescription";
      String DEMAND_POLL_LONG_DESCRIPTION_KEY         = NAMESPACE + ".demandpolllongdescription";
      String LOCATE_ROUTE_SHORT_DESCRIPTION_KEY       = NAMESPACE + ".locaterouteshortdescription";
      String LOCATE_ROUTE_LONG_DESCRIPTION_KEY        = NAMESPACE + ".locateroutelongdescription";
      String QUICKTEST_SHORT_DESCRIPTION_KEY          = NAMESPACE + ".quicktestshortdescription";
      String QUICKTEST_LONG_DESCRIPTION_KEY           = NAMESPACE + ".quicktestlongdescription";
      String QUICKTEST_CRITICAL_SHORT_DESCRIPTION_KEY = NAMESPACE + ".quicktestcriticalshortdescription";
      String QUICKTEST_CRITICAL_LONG_DESCRIPTION_KEY  = NAMESPACE + ".quicktestcriticallongdescription";
      String MPLS_NODE_SHORT_DESCRIPTION_KEY          = NAMESPACE + ".mplsnodeshortdescription";
      String MPLS_NODE_LONG_DESCRIPTION_KEY           = NAMESPACE + ".mplsnodelongdescription";
      String MPLS_INTERFACE_SHORT_DESCRIPTION_KEY     = NAMESPACE + ".mplsinterfaceshortdescription";
      String MPLS_INTERFACE_LONG_DESCRIPTION_KEY      = NAMESPACE + ".mplsinterfacelongdescription";
      String SWITCH_PORTVIEW_SHORT_DESCRIPTION_KEY    = NAMESPACE + ".switchportviewshortdescription";
      String SWITCH_PORTVIEW_LONG_DESCRIPTION_KEY     = NAMESPACE + ".switchportviewlongdescription";
      String SWITCH_STATUS_SHORT_DESCRIPTION_KEY      = NAMESPACE + ".switchstatusshortdescriptionkey";
      String SWITCH_STATUS_LONG_DESCRIPTION_KEY       = NAMESPACE + ".switchstatuslongdescriptionkey";
      String SWITCH_MACVIEW_SHORT_DESCRIPTION_KEY     = NAMESPACE + ".switchmacviewshortdescription";
      String SWITCH_MACVIEW_LONG_DESCRIPTION_KEY      = NAMESPACE + ".switchmacviewlongdescription";
      String SWITCH_AVAIL_SHORT_DESCRIPTION_KEY       = NAMESPACE + ".switchavailshortdescription";
      String SWITCH_AVAIL_LONG_DESCRIPTION_KEY        = NAMESPACE + ".switchavaillongdescription";
      String WHAT_IF_SHORT_DESCRIPTION_KEY            = NAMESPACE + ".whatifshortdescription";
      String WHAT_IF_LONG_DESCRIPTION_KEY             = NAMESPACE + ".whatiflongdescription";
      String HOW_COME_SHORT_DESCRIPTION_KEY           = NAMESPACE + ".howcomeshortdescription";
      String HOW_COME_LONG_DESCRIPTION_KEY            = NAMESPACE + ".howcomelongdescription";
      String REAL_IMPACT_SHORT_DESCRIPTION_KEY        = NAMESPACE + ".realimpactshortdescription";
      String REAL_IMPACT_LONG_DESCRIPTION_KEY         = NAMESPACE + ".realimpactlongdescription";
      String DISCOVERY_SHORT_DESCRIPTION_KEY          = NAMESPACE + ".discoveryshortdescription";
      String DISCOVERY_LONG_DESCRIPTION_KEY           = NAMESPACE + ".discoverylongdescription";

      /**
       * These three keys hold messages rather than feature labels; of them only
       * GET_OBJECT_FROM_MAP_KEY has a mnemonic, 'G'.
       */
      String GET_OBJECT_FROM_MAP_KEY                  = NAMESPACE + ".getobjectfrommap";
      String NO_OBJECT_IS_SELECTED_KEY                = NAMESPACE + ".noobjectisselected";
      String UNSPECIFIED_FAILURE_KEY                  = NAMESPACE + ".unspecifiedfailure";

      /**
       * Status keys are bare digit strings without NAMESPACE, so the decimal form of a status
       * number equals its key; for example String.valueOf(4) gives "4", which is CRITICAL_KEY.
       */
      String UNSET_KEY                                = "0";
      String UNKNOWN_KEY                              = "1";
      String UP_KEY                                   = "2";
      String MARGINAL_KEY                             = "3";
      String CRITICAL_KEY                             = "4";
      String UNMANAGED_KEY                            = "5";
      String ACKNOWLEDGED_KEY                         = "6";
      String USER1_KEY                                = "7";
      String USER2_KEY                                = "8";
      /**
       * Ten status keys, "0" through "9"; contents writes these as literals rather than the
       * constants, so the literals there must stay equal to the values here.
       */
      String UNREACHABLE_KEY                          = "9";
   }

   static final Object[][] contents = new Object[][]
   {
      { Keys.DISPLAY_NAME_KEY                                       , "\u8A3A\u65AD" },
      { Keys.SHORT_DESCRIPTION_KEY                                  , "\u8A3A\u65AD" },
      { Keys.LONG_DESCRIPTION_KEY                                   , "\u30CE\u30FC\u30C9\u307E\u305F\u306F IP \u30A2\u30C9\u30EC\u30B9\u3092\u8A3A\u65AD\u3057\u307E\u3059\u3002" },
      { Keys.EDIT_KEY                                               , "\u7DE8\u96C6..." },
      { Keys.ENTER_A_NODE_NAME_OR_IP_ADDRESS_KEY                    , "\u30CE\u30FC\u30C9\u540D\u307E\u305F\u306F IP \u30A2\u30C9\u30EC\u30B9\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044" },
      { Keys.NAME_OR_IP_ADDRESS_KEY                                 , "\u540D\u524D\u307E\u305F\u306F IP \u30A2\u30C9\u30EC\u30B9" },
      { Keys.TO_NAME_OR_IP_ADDRESS_KEY                              , "\u9001\u4FE1\u5148\u540D\u307E\u305F\u306F IP \u30A2\u30C9\u30EC\u30B9" },
      { Keys.TEST_KEY                                               , "\u30C6\u30B9\u30C8" },
      { Keys.LOCATE_ROUTE_KEY                                       , "\u7D4C\u8DEF\u306E\u4F4D\u7F6E\u691C\u7D22" },
      { Keys.RESTART_KEY                                            , "\u518D\u59CB\u52D5" },
      { Keys.PING_KEY                                               , "Ping" },
      { Keys.QUICKTEST_KEY                                          , "\u30AF\u30A4\u30C3\u30AF\u30FB\u30C6\u30B9\u30C8" },
      { Keys.QUICKTEST_CRITICAL_KEY                                 , "\u30AF\u30EA\u30C6\u30A3\u30AB\u30EB\u306E\u30AF\u30A4\u30C3\u30AF\u30FB\u30C6\u30B9\u30C8" },
      { Keys.DEMAND_POLL_KEY                                        , "\u30DD\u30FC\u30EA\u30F3\u30B0\u306E\u8981\u6C42" },
      { Keys.CONNECTIVITY_KEY                                       , "\u63A5\u7D9A\u6027" },
      { Keys.ADDRESSES_KEY                                          , "\u30A2\u30C9\u30EC\u30B9" },
      { Keys.NETWORK_INTERFACES_KEY                                 , "\u30A4\u30F3\u30BF\u30FC\u30D5\u30A7\u30FC\u30B9" },
      { Keys.ROUTING_TABLE_KEY                                      , "\u7D4C\u8DEF\u6307\u5B9A\u30C6\u30FC\u30D6\u30EB" },
      { Keys.ARP_CACHE_KEY                                          , "ARP \u30AD\u30E3\u30C3\u30B7\u30E5" },
      { Keys.IP_SERVICES_KEY                                        , "IP \u30B5\u30FC\u30D3\u30B9" },
      { Keys.TCP_CONNECTIONS_KEY                                    , "TCP \u63A5\u7D9A" },
      { Keys.GENERAL_KEY                                            , "\u4E00\u822C" },
      { Keys.CPUS_KEY                                               , "CPU" },
      { Keys.PROCESSES_KEY                                          , "\u30D7\u30ED\u30BB\u30B9" },
      { Keys.MEMORY_KEY                                             , "\u30E1\u30E2\u30EA\u30FC" },
      { Keys.PRINTERS_KEY                                           , "\u30D7\u30EA\u30F3\u30BF\u30FC" },
      { Keys.DEVICES_KEY                                            , "\u30C7\u30D0\u30A4\u30B9" },
      { Keys.STORAGE_KEY                                            , "\u30B9\u30C8\u30EC\u30FC\u30B8" },
      { Keys.PARTITIONS_KEY                                         , "\u30D1\u30FC\u30C6\u30A3\u30B7\u30E7\u30F3" },
      { Keys.FILE_SYSTEMS_KEY                                       , "\u30D5\u30A1\u30A4\u30EB\u30FB\u30B7\u30B9\u30C6\u30E0" },
      { Keys.SHARED_FILES_KEY                                       , "\u5171\u7528\u30D5\u30A1\u30A4\u30EB" },
      { Keys.SERVICES_KEY                                           , "\u30B5\u30FC\u30D3\u30B9" },
      { Keys.SERVER_STATISTICS_KEY                                  , "\u30B5\u30FC\u30D0\u30FC\u7D71\u8A08" },
      { Keys.WORKSTATION_STATISTICS_KEY                             , "\u30EF\u30FC\u30AF\u30B9\u30C6\u30FC\u30B7\u30E7\u30F3\u7D71\u8A08" },
      { Keys.PRINT_QUEUES_KEY                                       , "\u5370\u5237\u5F85\u3061\u884C\u5217" },
      { Keys.OTHER_INTERFACES_KEY                                   , "\u30A4\u30F3\u30BF\u30FC\u30D5\u30A7\u30FC\u30B9" },
      { Keys.SYSTEM_KEY                                             , "\u30B7\u30B9\u30C6\u30E0" },
      { Keys.NETWORK_KEY                                            , "\u30CD\u30C3\u30C8\u30EF\u30FC\u30AF" },
      { Keys.LAN_MANAGER_KEY                                        , "LAN \u30DE\u30CD\u30FC\u30B8\u30E3\u30FC" },
      { Keys.OTHER_KEY                                              , "\u305D\u306E\u4ED6" },
      { Keys.MESSAGES_KEY                                           , "\u30E1\u30C3\u30BB\u30FC\u30B8" },
      { Keys.STOP_KEY                                               , "\u505C\u6B62" },
      { Keys.OBJECT_NAME_KEY                                        , "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u540D" },
      { Keys.TO_OBJECT_NAME_KEY                                     , "\u5B9B\u5148\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u540D" },
      { Keys.ENTER_A_DESTINATION_NODE_NAME_OR_IP_ADDRESS_KEY        , "\u5B9B\u5148\u30CE\u30FC\u30C9\u540D\u307E\u305F\u306F IP \u30A2\u30C9\u30EC\u30B9\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044" },
      { Keys.MPLS_KEY                                               , "MPLS" },
      { Keys.MPLS_NODE_KEY                                          , "MPLS \u30CE\u30FC\u30C9\u30FB\u30D3\u30E5\u30FC" },
      { Keys.MPLS_INTERFACE_KEY                                     , "MPLS \u30A4\u30F3\u30BF\u30FC\u30D5\u30A7\u30FC\u30B9\u30FB\u30D3\u30E5\u30FC" },
      { Keys.SWITCH_KEY                                             , "\u30B9\u30A4\u30C3\u30C1\u7BA1\u7406" },
      { Keys.SWITCH_PORTVIEW_KEY                                    , "\u30DD\u30FC\u30C8\u30FB\u30D3\u30E5\u30FC" },
      { Keys.SWITCH_STATUS_KEY                                      , "\u30B9\u30A4\u30C3\u30C1\u72B6\u6CC1" },
      { Keys.SWITCH_MACVIEW_KEY                                     , "MAC \u30D3\u30E5\u30FC" },
      { Keys.SWITCH_AVAIL_KEY                                       , "\u975E\u30A2\u30AF\u30C6\u30A3\u30D6\u30FB\u30DD\u30FC\u30C8" },
      { Keys.ITSL2_KEY                                              , "\u30EC\u30A4\u30E4\u30FC 2" },
      { Keys.WHAT_IF_KEY                                            , "\u5F71\u97FF\u5206\u6790" },
      { Keys.HOW_COME_KEY                                           , "\u518D\u30C7\u30A3\u30B9\u30AB\u30D0\u30EA\u30FC" },
      { Keys.REAL_IMPACT_KEY                                        , "\u5F71\u97FF\u5206\u6790 (\u30B3\u30CD\u30AF\u30BF\u30FC)" },
      { Keys.DISCOVERY_KEY                                          , "\u30C7\u30A3\u30B9\u30AB\u30D0\u30EA\u30FC" },

      { Keys.ADDRESSES_SHORT_DESCRIPTION                            , "\u30CD\u30C3\u30C8\u30EF\u30FC\u30AF\u30FB\u30A2\u30C9\u30EC\u30B9\u3092\u8868\u793A" },
      { Keys.ADDRESSES_LONG_DESCRIPTION                             , "SNMP \u30CE\u30FC\u30C9\u306E IP \u3068\u30EA\u30F3\u30AF\u30FB\u30A2\u30C9\u30EC\u30B9\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.NETWORK_INTERFACES_SHORT_DESCRIPTION                   , "\u30CD\u30C3\u30C8\u30EF\u30FC\u30AF\u30FB\u30A4\u30F3\u30BF\u30FC\u30D5\u30A7\u30FC\u30B9\u3092\u8868\u793A" },
      { Keys.NETWORK_INTERFACES_LONG_DESCRIPTION                    , "SNMP \u30CE\u30FC\u30C9\u306E\u30CD\u30C3\u30C8\u30EF\u30FC\u30AF\u30FB\u30A4\u30F3\u30BF\u30FC\u30D5\u30A7\u30FC\u30B9\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.ROUTING_TABLE_SHORT_DESCRIPTION_KEY                    , "\u7D4C\u8DEF\u6307\u5B9A\u30C6\u30FC\u30D6\u30EB\u3092\u8868\u793A" },
      { Keys.ROUTING_TABLE_LONG_DESCRIPTION_KEY                     , "SNMP \u30CE\u30FC\u30C9\u306E\u30B2\u30FC\u30C8\u30A6\u30A7\u30A4\u7D4C\u8DEF\u6307\u5B9A\u30C6\u30FC\u30D6\u30EB\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.ARP_CACHE_SHORT_DESCRIPTION_KEY                        , "ARP \u30AD\u30E3\u30C3\u30B7\u30E5\u3092\u8868\u793A" },
      { Keys.ARP_CACHE_LONG_DESCRIPTION_KEY                         , "SNMP \u306E\u30A2\u30C9\u30EC\u30B9\u5909\u63DB\u30C6\u30FC\u30D6\u30EB\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.IP_SERVICES_SHORT_DESCRIPTION_KEY                      , "IP \u30B5\u30FC\u30D3\u30B9\u3092\u8868\u793A" },
      { Keys.IP_SERVICES_LONG_DESCRIPTION_KEY                       , "SNMP \u30CE\u30FC\u30C9\u3067\u4F7F\u7528\u53EF\u80FD\u306A\u30B5\u30FC\u30D3\u30B9\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.TCP_CONNECTIONS_SHORT_DESCRIPTION_KEY                  , "TCP \u63A5\u7D9A\u3092\u8868\u793A" },
      { Keys.TCP_CONNECTIONS_LONG_DESCRIPTION_KEY                   , "SNMP \u30CE\u30FC\u30C9\u306E TCP \u63A5\u7D9A\u30C6\u30FC\u30D6\u30EB\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.GENERAL_SHORT_DESCRIPTION_KEY                          , "MIB \u306E\u4E00\u822C\u60C5\u5831\u3092\u8868\u793A" },
      { Keys.GENERAL_LONG_DESCRIPTION_KEY                           , "SNMP \u30CE\u30FC\u30C9\u306E\u4E00\u822C\u7684\u306A MIB \u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.CPUS_SHORT_DESCRIPTION_KEY                             , "CPU \u3068\u8CA0\u8377\u5E73\u5747\u3092\u8868\u793A" },
      { Keys.CPUS_LONG_DESCRIPTION_KEY                              , "SNMP \u30CE\u30FC\u30C9\u306E CPU \u3068 1 \u5206\u9593\u306E\u8CA0\u8377\u5E73\u5747\u3092\u8B58\u5225\u3057\u307E\u3059\u3002" },
      { Keys.PROCESSES_SHORT_DESCRIPTION_KEY                        , "\u30D7\u30ED\u30BB\u30B9\u60C5\u5831\u3092\u8868\u793A" },
      { Keys.PROCESSES_LONG_DESCRIPTION_KEY                         , "SNMP \u30CE\u30FC\u30C9\u306E\u30D7\u30ED\u30BB\u30B9\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.MEMORY_SHORT_DESCRIPTION_KEY                           , "\u30E1\u30E2\u30EA\u30FC\u3092\u8868\u793A" },
      { Keys.MEMORY_LONG_DESCRIPTION_KEY                            , "SNMP \u30CE\u30FC\u30C9\u306E\u30E1\u30E2\u30EA\u30FC\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.PRINTERS_SHORT_DESCRIPTION_KEY                         , "\u30D7\u30EA\u30F3\u30BF\u30FC\u3092\u8868\u793A" },
      { Keys.PRINTERS_LONG_DESCRIPTION_KEY                          , "SNMP \u30CE\u30FC\u30C9\u306E\u30D7\u30EA\u30F3\u30BF\u30FC\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.DEVICES_SHORT_DESCRIPTION_KEY                          , "\u30C7\u30D0\u30A4\u30B9\u3092\u8868\u793A" },
      { Keys.DEVICES_LONG_DESCRIPTION_KEY                           , "SNMP \u30CE\u30FC\u30C9\u306E\u30C7\u30D0\u30A4\u30B9\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.STORAGE_SHORT_DESCRIPTION_KEY                          , "\u30B9\u30C8\u30EC\u30FC\u30B8\u3092\u8868\u793A" },
      { Keys.STORAGE_LONG_DESCRIPTION_KEY                           , "SNMP \u30CE\u30FC\u30C9\u306E\u30B9\u30C8\u30EC\u30FC\u30B8\u30FB\u30C7\u30D0\u30A4\u30B9\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.PARTITIONS_SHORT_DESCRIPTION_KEY                       , "\u30C7\u30A3\u30B9\u30AF\u30FB\u30D1\u30FC\u30C6\u30A3\u30B7\u30E7\u30F3\u3092\u8868\u793A" },
      { Keys.PARTITIONS_LONG_DESCRIPTION_KEY                        , "SNMP \u30CE\u30FC\u30C9\u306E\u30D1\u30FC\u30C6\u30A3\u30B7\u30E7\u30F3\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.FILE_SYSTEMS_SHORT_DESCRIPTION_KEY                     , "\u30D5\u30A1\u30A4\u30EB\u30FB\u30B7\u30B9\u30C6\u30E0\u3092\u8868\u793A" },
      { Keys.FILE_SYSTEMS_LONG_DESCRIPTION_KEY                      , "SNMP \u30CE\u30FC\u30C9\u306E\u30D5\u30A1\u30A4\u30EB\u30FB\u30B7\u30B9\u30C6\u30E0\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.SHARED_FILES_SHORT_DESCRIPTION_KEY                     , "\u5171\u7528\u30D5\u30A1\u30A4\u30EB\u3092\u8868\u793A" },
      { Keys.SHARED_FILES_LONG_DESCRIPTION_KEY                      , "SNMP \u30CE\u30FC\u30C9\u306E\u5171\u7528\u30D5\u30A1\u30A4\u30EB\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.SERVICES_SHORT_DESCRIPTION_KEY                         , "\u30B5\u30FC\u30D3\u30B9\u3092\u8868\u793A" },
      { Keys.SERVICES_LONG_DESCRIPTION_KEY                          , "PC \u30CE\u30FC\u30C9\u4E0A\u3067\u4F7F\u7528\u53EF\u80FD\u306A\u30B5\u30FC\u30D3\u30B9\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.SERVER_STATISTICS_SHORT_DESCRIPTION_KEY                , "\u30B5\u30FC\u30D0\u30FC\u7D71\u8A08\u3092\u8868\u793A" },
      { Keys.SERVER_STATISTICS_LONG_DESCRIPTION_KEY                 , "PC \u30CE\u30FC\u30C9\u306B\u5BFE\u3059\u308B LAN \u30DE\u30CD\u30FC\u30B8\u30E3\u30FC\u306E\u30B5\u30FC\u30D0\u30FC\u30FB\u30D1\u30D5\u30A9\u30FC\u30DE\u30F3\u30B9\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.WORKSTATION_STATISTICS_SHORT_DESCRIPTION_KEY           , "\u30EF\u30FC\u30AF\u30B9\u30C6\u30FC\u30B7\u30E7\u30F3\u7D71\u8A08\u3092\u8868\u793A" },
      { Keys.WORKSTATION_STATISTICS_LONG_DESCRIPTION_KEY            , "PC \u30CE\u30FC\u30C9\u306B\u5BFE\u3059\u308B LAN \u30DE\u30CD\u30FC\u30B8\u30E3\u30FC\u306E\u30EF\u30FC\u30AF\u30B9\u30C6\u30FC\u30B7\u30E7\u30F3\u30FB\u30D1\u30D5\u30A9\u30FC\u30DE\u30F3\u30B9\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.PRINT_QUEUES_SHORT_DESCRIPTION_KEY                     , "\u30D7\u30EA\u30F3\u30C8\u5F85\u3061\u884C\u5217\u3092\u8868\u793A" },
      { Keys.PRINT_QUEUES_LONG_DESCRIPTION_KEY                      , "PC \u30CE\u30FC\u30C9\u306B\u5BFE\u3059\u308B LAN \u30DE\u30CD\u30FC\u30B8\u30E3\u30FC\u306E\u5370\u5237\u5F85\u3061\u884C\u5217\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.OTHER_INTERFACES_SHORT_DESCRIPTION_KEY                 , "MIB \u30A4\u30F3\u30BF\u30FC\u30D5\u30A7\u30FC\u30B9\u60C5\u5831\u3092\u8868\u793A" },
      { Keys.OTHER_INTERFACES_LONG_DESCRIPTION_KEY                  , "SNMP \u30CE\u30FC\u30C9\u306E MIB \u30A4\u30F3\u30BF\u30FC\u30D5\u30A7\u30FC\u30B9\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.SYSTEM_SHORT_DESCRIPTION_KEY                           , "MIB \u30B7\u30B9\u30C6\u30E0\u60C5\u5831\u3092\u8868\u793A" },
      { Keys.SYSTEM_LONG_DESCRIPTION_KEY                            , "SNMP \u30CE\u30FC\u30C9\u306E MIB \u30B7\u30B9\u30C6\u30E0\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.CONNECTIVITY_SHORT_DESCRIPTION_KEY                     , "\u63A5\u7D9A\u6027\u3092\u30C6\u30B9\u30C8" },
      { Keys.CONNECTIVITY_LONG_DESCRIPTION_KEY                      , "\u30DE\u30CD\u30FC\u30B8\u30E3\u30FC\u3068\u30CE\u30FC\u30C9\u9593\u306E\u30CD\u30C3\u30C8\u30EF\u30FC\u30AF\u306E\u63A5\u7D9A\u6027\u3092\u30C6\u30B9\u30C8\u3057\u307E\u3059\u3002" },
      { Keys.PING_SHORT_DESCRIPTION_KEY                             , "Ping" },
      { Keys.PING_LONG_DESCRIPTION_KEY                              , "\u30CE\u30FC\u30C9\u306B ICMP \u30A8\u30B3\u30FC\u8981\u6C42 (ping) \u3092\u9001\u4FE1\u3057\u307E\u3059\u3002" },
      { Keys.DEMAND_POLL_KEY_SHORT_DESCRIPTION                      , "\u30DD\u30FC\u30EA\u30F3\u30B0\u306E\u8981\u6C42" },
      { Keys.DEMAND_POLL_LONG_DESCRIPTION_KEY                       , "\u72B6\u6CC1\u60C5\u5831\u306B\u3064\u3044\u3066\u7BA1\u7406\u30CE\u30FC\u30C9\u3092\u30DD\u30FC\u30EA\u30F3\u30B0\u3057\u307E\u3059\u3002" },
      { Keys.LOCATE_ROUTE_SHORT_DESCRIPTION_KEY                     , "\u7D4C\u8DEF\u306E\u4F4D\u7F6E\u691C\u7D22" },
      { Keys.LOCATE_ROUTE_LONG_DESCRIPTION_KEY                      , "2 \u3064\u306E\u30CE\u30FC\u30C9\u9593\u306E IP \u7D4C\u8DEF\u3092\u898B\u4ED8\u3051\u307E\u3059\u3002" },
      { Keys.QUICKTEST_SHORT_DESCRIPTION_KEY                        , "\u30AF\u30A4\u30C3\u30AF\u30FB\u30C6\u30B9\u30C8" },
      { Keys.QUICKTEST_LONG_DESCRIPTION_KEY                         , "\u72B6\u6CC1\u60C5\u5831\u306B\u3064\u3044\u3066\u3001\u30CE\u30FC\u30C9\u4E0A\u306E\u3059\u3079\u3066\u306E\u7BA1\u7406\u30A4\u30F3\u30BF\u30FC\u30D5\u30A7\u30FC\u30B9\u3092\u30DD\u30FC\u30EA\u30F3\u30B0\u3057\u307E\u3059\u3002" },
      { Keys.QUICKTEST_CRITICAL_SHORT_DESCRIPTION_KEY               , "\u30AF\u30EA\u30C6\u30A3\u30AB\u30EB\u306E\u30AF\u30A4\u30C3\u30AF\u30FB\u30C6\u30B9\u30C8" },
      { Keys.QUICKTEST_CRITICAL_LONG_DESCRIPTION_KEY                , "\u72B6\u6CC1\u60C5\u5831\u306B\u3064\u3044\u3066\u3001\u30CE\u30FC\u30C9\u4E0A\u306E\u30AF\u30EA\u30C6\u30A3\u30AB\u30EB\u7BA1\u7406\u30A4\u30F3\u30BF\u30FC\u30D5\u30A7\u30FC\u30B9\u3092\u30DD\u30FC\u30EA\u30F3\u30B0\u3057\u307E\u3059\u3002" },
      { Keys.MPLS_NODE_SHORT_DESCRIPTION_KEY                        , "MPLS \u30CE\u30FC\u30C9\u60C5\u5831\u3092\u8868\u793A" },
      { Keys.MPLS_NODE_LONG_DESCRIPTION_KEY                         , "MPLS \u30CE\u30FC\u30C9\u306B\u3064\u3044\u3066 MPLS \u7279\u6709\u306E\u30CE\u30FC\u30C9\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.MPLS_INTERFACE_SHORT_DESCRIPTION_KEY                   , "MPLS \u30A4\u30F3\u30BF\u30FC\u30D5\u30A7\u30FC\u30B9\u60C5\u5831\u3092\u8868\u793A" },
      { Keys.MPLS_INTERFACE_LONG_DESCRIPTION_KEY                    , "MPLS \u30CE\u30FC\u30C9\u4E0A\u306E\u30A4\u30F3\u30BF\u30FC\u30D5\u30A7\u30FC\u30B9\u306B\u3064\u3044\u3066 MPLS \u7279\u6709\u306E\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.SWITCH_PORTVIEW_SHORT_DESCRIPTION_KEY                  , "\u30DD\u30FC\u30C8\u60C5\u5831\u3092\u8868\u793A" },
      { Keys.SWITCH_PORTVIEW_LONG_DESCRIPTION_KEY                   , "\u30B9\u30A4\u30C3\u30C1\u306E\u30DD\u30FC\u30C8\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.SWITCH_STATUS_SHORT_DESCRIPTION_KEY                    , "\u30DD\u30FC\u30C8\u72B6\u6CC1\u3092\u8868\u793A" },
      { Keys.SWITCH_STATUS_LONG_DESCRIPTION_KEY                     , "\u30B9\u30A4\u30C3\u30C1\u306E\u30DD\u30FC\u30C8\u72B6\u6CC1\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.SWITCH_MACVIEW_SHORT_DESCRIPTION_KEY                   , "MAC \u30D3\u30E5\u30FC\u3092\u8868\u793A" },
      { Keys.SWITCH_MACVIEW_LONG_DESCRIPTION_KEY                    , "\u30B9\u30A4\u30C3\u30C1\u4E0A\u306E\u3059\u3079\u3066\u306E\u30DD\u30FC\u30C8\u306E MAC \u3068 IP \u30A2\u30C9\u30EC\u30B9\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.SWITCH_AVAIL_SHORT_DESCRIPTION_KEY                     , "\u975E\u30A2\u30AF\u30C6\u30A3\u30D6\u30FB\u30DD\u30FC\u30C8\u3092\u8868\u793A" },
      { Keys.SWITCH_AVAIL_LONG_DESCRIPTION_KEY                      , "\u30B9\u30A4\u30C3\u30C1\u4E0A\u3067\u975E\u30A2\u30AF\u30C6\u30A3\u30D6\u306A\u30DD\u30FC\u30C8\u306E\u30EA\u30B9\u30C8\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
      { Keys.WHAT_IF_SHORT_DESCRIPTION_KEY                          , "\u5F71\u97FF\u5206\u6790" },
      { Keys.WHAT_IF_LONG_DESCRIPTION_KEY                           , "\u5F71\u97FF\u5206\u6790" },
      { Keys.HOW_COME_SHORT_DESCRIPTION_KEY                         , "\u518D\u30C7\u30A3\u30B9\u30AB\u30D0\u30EA\u30FC" },
      { Keys.HOW_COME_LONG_DESCRIPTION_KEY                          , "\u30EC\u30A4\u30E4\u30FC 2 \u306E\u518D\u30C7\u30A3\u30B9\u30AB\u30D0\u30EA\u30FC" },
      { Keys.REAL_IMPACT_SHORT_DESCRIPTION_KEY                      , "\u5F71\u97FF\u5206\u6790 (\u30B3\u30CD\u30AF\u30BF\u30FC)" },
      { Keys.REAL_IMPACT_LONG_DESCRIPTION_KEY                       , "\u5F71\u97FF\u5206\u6790 (\u30B3\u30CD\u30AF\u30BF\u30FC\u306E\u307F\u3092\u8868\u793A)" },
      { Keys.DISCOVERY_SHORT_DESCRIPTION_KEY                        , "\u30C7\u30A3\u30B9\u30AB\u30D0\u30EA\u30FC" },
      { Keys.DISCOVERY_LONG_DESCRIPTION_KEY                         , "\u30C7\u30A3\u30B9\u30AB\u30D0\u30EA\u30FC" },

      { Keys.GET_OBJECT_FROM_MAP_KEY                                , "\u30DE\u30C3\u30D7\u304B\u3089\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u3092\u53D6\u5F97" },
      { Keys.NO_OBJECT_IS_SELECTED_KEY                              , "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u304C\u9078\u629E\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002" },
      { Keys.UNSPECIFIED_FAILURE_KEY                                , "\u7279\u5B9A\u3055\u308C\u3066\u3044\u306A\u3044\u969C\u5BB3\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002" },

      { "0"  , "\u8A2D\u5B9A\u89E3\u9664" },
      { "1"  , "\u4E0D\u660E" },
      { "2"  , "\u7A3C\u50CD\u4E2D" },
      { "3"  , "\u30DE\u30FC\u30B8\u30CA\u30EB" },
      { "4"  , "\u30AF\u30EA\u30C6\u30A3\u30AB\u30EB" },
      { "5"  , "\u975E\u7BA1\u7406" },
      { "6"  , "\u8A8D\u77E5" },
      { "7"  , "User1" },
      { "8"  , "User2" },
      { "9"  , "\u5230\u9054\u4E0D\u80FD" },

   };

   /**
    * Map from keys to the Character to be used as their mnemonic.
    */
   static final Hashtable mnemonics = new Hashtable();
   /**
    * Runs once during class initialization, after contents is built, because static initializers
    * run in textual order; it fills the table before any static method below can read it.
    */
   static
   {
   																													   
		// Each entry maps a key constant to one Character; a caller must pass the same key string
		// to setMnemonicFor or getMnemonicFor, otherwise Hashtable.get finds no entry and returns
		// null.
		mnemonics.put( Keys.NETWORK_KEY                               , new Character('N') );   
		mnemonics.put( Keys.ADDRESSES_KEY 					    	  , new Character('A') );  
		mnemonics.put( Keys.NETWORK_INTERFACES_KEY 				      , new Character('I') );  
		mnemonics.put( Keys.ROUTING_TABLE_KEY 					      , new Character('R') );  
		mnemonics.put( Keys.ARP_CACHE_KEY 						      , new Character('C') );  
		mnemonics.put( Keys.IP_SERVICES_KEY                           , new Character('S') );  
		mnemonics.put( Keys.TCP_CONNECTIONS_KEY                       , new Character('T') );  
		// Hashtable.put replaces an earlier mapping for the same key, so SYSTEM_KEY, put here and
		// again further down, keeps whichever character is put last; both puts use 'S', so the
		// final table is the same.
		mnemonics.put( Keys.SYSTEM_KEY                                , new Character('S') );  
		mnemonics.put( Keys.GENERAL_KEY                               , new Character('G') );  
		mnemonics.put( Keys.CPUS_KEY                                  , new Character('C') );  
		mnemonics.put( Keys.PROCESSES_KEY                             , new Character('P') );  
		mnemonics.put( Keys.MEMORY_KEY                                , new Character('M') );  
		// Case is stored exactly as given, so getMnemonicFor(Keys.PRINTERS_KEY) returns "r", not
		// "R".
		mnemonics.put( Keys.PRINTERS_KEY                              , new Character('r') );  
		mnemonics.put( Keys.DEVICES_KEY                               , new Character('D') );  
		mnemonics.put( Keys.STORAGE_KEY                               , new Character('t') );  
		mnemonics.put( Keys.PARTITIONS_KEY                            , new Character('n') );  
		mnemonics.put( Keys.FILE_SYSTEMS_KEY                          , new Character('F') );  
		mnemonics.put( Keys.LAN_MANAGER_KEY                           , new Character('L') );  
		mnemonics.put( Keys.SHARED_FILES_KEY                          , new Character('F') );  
		mnemonics.put( Keys.SERVICES_KEY                              , new Character('c') );  
		mnemonics.put( Keys.SERVER_STATISTICS_KEY                     , new Character('S') );  
		mnemonics.put( Keys.WORKSTATION_STATISTICS_KEY                , new Character('W') );  
		mnemonics.put( Keys.PRINT_QUEUES_KEY                          , new Character('Q') );
		mnemonics.put( Keys.OTHER_KEY                                 , new Character('O') );
		mnemonics.put( Keys.OTHER_INTERFACES_KEY                      , new Character('I') );
		// Second put for SYSTEM_KEY; it replaces the entry made earlier with an equal Character.
		mnemonics.put( Keys.SYSTEM_KEY                                , new Character('S') );
		mnemonics.put( Keys.TEST_KEY                                  , new Character('T') );
		mnemonics.put( Keys.CONNECTIVITY_KEY                          , new Character('C') );
		mnemonics.put( Keys.PING_KEY                                  , new Character('g') );
		mnemonics.put( Keys.DEMAND_POLL_KEY                           , new Character('D') );
		mnemonics.put( Keys.LOCATE_ROUTE_KEY                          , new Character('L') );
		mnemonics.put( Keys.QUICKTEST_KEY                             , new Character('Q') );
		mnemonics.put( Keys.QUICKTEST_CRITICAL_KEY                    , new Character('T') );
		mnemonics.put( Keys.MPLS_KEY                                  , new Character('M') );
		mnemonics.put( Keys.MPLS_NODE_KEY                             , new Character('N') );
		mnemonics.put( Keys.MPLS_INTERFACE_KEY                        , new Character('I') );
		mnemonics.put( Keys.SWITCH_KEY                                , new Character('w') );
		mnemonics.put( Keys.SWITCH_PORTVIEW_KEY                       , new Character('P') );
		mnemonics.put( Keys.SWITCH_STATUS_KEY                         , new Character('S') );
		mnemonics.put( Keys.SWITCH_MACVIEW_KEY                        , new Character('M') );
		mnemonics.put( Keys.SWITCH_AVAIL_KEY                          , new Character('I') );
		// Not every mnemonic is a letter: this one is the digit '2', which getMnemonicFor returns
		// as "2".
		mnemonics.put( Keys.ITSL2_KEY                                 , new Character('2') );
		mnemonics.put( Keys.WHAT_IF_KEY                               , new Character('I') );
		mnemonics.put( Keys.HOW_COME_KEY                              , new Character('R') );
		mnemonics.put( Keys.REAL_IMPACT_KEY                           , new Character('c') );
		mnemonics.put( Keys.DISCOVERY_KEY                             , new Character('D') );
		
		// mnemonics for labeled gui components
		mnemonics.put( Keys.DISPLAY_NAME_KEY                          , new Character('D') );
		// NAME_OR_IP_ADDRESS_KEY and TO_NAME_OR_IP_ADDRESS_KEY get different letters, 'N' and 'T',
		// so two labels shown together can be told apart by their mnemonics.
		mnemonics.put( Keys.NAME_OR_IP_ADDRESS_KEY                    , new Character('N') );
		mnemonics.put( Keys.TO_NAME_OR_IP_ADDRESS_KEY                 , new Character('T') );
		// GET_OBJECT_FROM_MAP_KEY also has a row in contents, so its text and its mnemonic are
		// both found through the same key string.
		mnemonics.put( Keys.GET_OBJECT_FROM_MAP_KEY			          , new Character('G') );

   }
   // end of mnemonics definition
   
   public Object[][] getContents()
   {
      // Returns the shared static array itself, not a copy, so every call sees the same rows.
      return contents;
   }

   /**
    * Holds the Class object used to compute CLASS_NAME. It must be declared before CLASS_NAME
    * because static initializers run top to bottom: if it came after, its null initializer would
    * run later and overwrite the value stored by CLASS_NAME's expression.
    */
   static Class diagnosticsResourceBundleClass = null;

   /**
    * At this point the field above is still null, so the conditional takes its first branch: it
    * loads the base class by name, stores it, and takes getName(), giving
    * "com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle", without the _ja suffix.
    * Because the value comes from method calls it is not a compile-time constant, so it is
    * computed at class initialization rather than copied into callers.
    */
   public static final String CLASS_NAME = (diagnosticsResourceBundleClass == null 
		   ? diagnosticsResourceBundleClass = classForName("com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle") 
				   : diagnosticsResourceBundleClass).getName();
   
   /**
    * Sets the mnemonic for a specified AbstractButton based on the keyword.
    * 
    * @param button AbstractButton that the mnemonic will be applied too
    * @param keyword Keyword that the mnemonic is associated with
    * 
    */
   public static void setMnemonicFor(AbstractButton button, String keyword) {
       
       // Hashtable.get throws NullPointerException for a null keyword, and an unknown keyword
       // yields null; the cast always succeeds because the static block stores only Character
       // values.
       Character mnemonic = ((Character) mnemonics.get(keyword));

       // MnemonicHelper receives the base bundle name, the keyword and the Character, which may be
       // null when this table has no entry for the keyword.
       MnemonicHelper.setMnemonicFor(button, CLASS_NAME, keyword, mnemonic);
   }

   /**
    * Sets the mnemonic for a specified UilLabelledComponent based on the keyword.
    * 
    * @param uilLabelledComponent The component that the mnemonic will be applied too
    * @param keyword The keyword that the mnemonic is associated with
    * 
    */
   public static void setMnemonicFor(UilLabelledComponent uilLabelledComponent, String keyword) {
       
       // Same lookup as the AbstractButton overload: the same null-key and missing-key behavior
       // applies.
       Character mnemonic = ((Character) mnemonics.get(keyword));

       // Passes the same CLASS_NAME, so buttons and labelled components are handled under one
       // bundle name.
       MnemonicHelper.setMnemonicFor(uilLabelledComponent, CLASS_NAME, keyword, mnemonic);
   }
   
   /**
    * Returns the mnemonic for a keyword, or null if it has none.
    * 
    * @param keyword The keyword that the mnemonic is associated with
    * 
    */
   public static String getMnemonicFor(String keyword) {

       // The result is a one-character string or null; for example
       // getMnemonicFor(Keys.PRINTERS_KEY) gives "r", while
       // getMnemonicFor(Keys.ENTER_A_NODE_NAME_OR_IP_ADDRESS_KEY) gives null because that key has
       // no entry.
       Character mnemonic    = null;
       String   strMnemonic = null;

       mnemonic = ((Character) mnemonics.get(keyword));
       // Calls toString only when an entry exists, so a missing keyword returns null instead of
       // throwing.
       if(null != mnemonic) {
           strMnemonic = mnemonic.toString();
       }

       // Callers must handle null for keywords the table lacks; a null keyword never gets here,
       // because the lookup above has already thrown.
       return strMnemonic;
   }

   /**
    * Convenience method for getting the string value from the resource
    * bundle named by CLASS_NAME corresponding to the given key.
    */
   
   public static String getLocalizedString(String key)
   {
      // Looks up by CLASS_NAME, the base bundle name rather than this class's own name, so which
      // locale's bundle answers is decided by ResourceBundleHelper.
      return ResourceBundleHelper.getString(CLASS_NAME, key);
   }

   public static String getLocalizedString(String key, Locale l)
   {
      // Explicit-locale variant: it uses the same CLASS_NAME and key, passes null as the third
      // argument and l as the locale.
      return ResourceBundleHelper.getString(CLASS_NAME, key, null, l);
   }

   /**
    * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so it
    * can be called from CLASS_NAME's field initializer, where a checked exception is not allowed.
    */
   static Class classForName(String name) {
      try {                                  
         // Class.forName uses this class's loader and also initializes the named class, so loading
         // the base bundle runs its static initializers here.
         return Class.forName(name);         
      }                                      
      catch (ClassNotFoundException e) {     
         // Because this is an Error, class initialization rethrows it as is rather than wrapping
         // it in ExceptionInInitializerError, and this class then fails to initialize; only the
         // message is kept, and the original exception is not attached as a cause.
         throw new NoClassDefFoundError( e.getMessage() );
      }
   }

 }
