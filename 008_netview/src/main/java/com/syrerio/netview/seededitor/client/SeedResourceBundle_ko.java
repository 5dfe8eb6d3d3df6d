/*
 * Supplies the Korean text for the seed file editor client as a ListResourceBundle, plus static
 * helpers that look up strings and keyboard mnemonics. The nested Keys interface defines the key
 * strings. The contents table pairs each key with its display text, and the mnemonics table maps a
 * subset of those same keys to character codes. String lookups through format and
 * getLocalizedString go to ResourceBundleHelper under CLASS_NAME, which a static initializer
 * resolves from the unsuffixed SeedResourceBundle class rather than from this class. All state is
 * static and filled during class initialization, so callers need no setup call before using the
 * helpers.
 */
package com.syrerio.netview.seededitor.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

/**
 * Serves both as the bundle the ResourceBundle machinery loads and as a holder of static lookup
 * helpers. Its content comes only from the contents array; the Hashtable below holds mnemonics,
 * which ListResourceBundle never reads.
 */
public class SeedResourceBundle_ko extends ListResourceBundle {

  /**
   * Returns the shared static contents array itself, not a copy, so every call hands back the same
   * instance. ListResourceBundle builds its key-to-value lookup from this array when it first
   * needs it. An edit to the array after that point is not seen by an already loaded bundle.
   */
  public Object[][] getContents()
  { return contents; }

  /**
   * Holds the key strings shared by the contents table, the mnemonics table and any caller of
   * format or setMnemonicFor. A key used in a lookup must match one of these strings exactly,
   * character for character.
   */
  public interface Keys
  {
    /**
     * Every key below starts with this same prefix, but each is written out as a full literal
     * rather than built from NAMESPACE. Changing this value therefore leaves the other keys
     * untouched.
     */
    public static final String NAMESPACE = "com.syrerio.netview.seededitor.client";
    public static final String ADD1 = "com.syrerio.netview.seededitor.client.add1";
    public static final String REMOVE1 = "com.syrerio.netview.seededitor.client.remove1";
    public static final String EDIT1 = "com.syrerio.netview.seededitor.client.edit1";
    /**
     * ADD2, REMOVE2 and EDIT2 map to the same display text as ADD1, REMOVE1 and EDIT1. They are
     * still separate keys, so each one can carry its own entry in the mnemonics table.
     */
    public static final String ADD2 = "com.syrerio.netview.seededitor.client.add2";
    public static final String REMOVE2 = "com.syrerio.netview.seededitor.client.remove2";
    public static final String EDIT2 = "com.syrerio.netview.seededitor.client.edit2";
    public static final String DISCOVERY = "com.syrerio.netview.seededitor.client.discovery";
    public static final String FILTER_BY_ADDRESS = "com.syrerio.netview.seededitor.client.filterbyaddress";
    public static final String FILTER_BY_ADDR_INCLUDE = "com.syrerio.netview.seededitor.client.filterbyaddrinclude";
    public static final String FILTER_BY_ADDR_EXCLUDE = "com.syrerio.netview.seededitor.client.filterbyaddrexclude";
    public static final String FILTER_BY_OID_INCLUDE = "com.syrerio.netview.seededitor.client.filterbyoidinclude";
    public static final String FILTER_BY_OID_EXCLUDE = "com.syrerio.netview.seededitor.client.filterbyoidexclude";
    public static final String FILTER_BY_OID = "com.syrerio.netview.seededitor.client.filterbyoid";
    public static final String STATUS_CHECKING = "com.syrerio.netview.seededitor.client.statuschecking";
    public static final String NODES_TO_DISCOVER = "com.syrerio.netview.seededitor.client.nodestodiscover";
    public static final String NODES_TO_EXCLUDE = "com.syrerio.netview.seededitor.client.nodestoexclude";
    public static final String SPECIAL_FEATURES = "com.syrerio.netview.seededitor.client.specialfeatures";
    public static final String DHCP_CLIENTS = "com.syrerio.netview.seededitor.client.dhcpclients";
    public static final String SNMP_STATUS_CHECKING = "com.syrerio.netview.seededitor.client.snmpstatuschecking";
    public static final String DISABLE_SNMP_STATUS_CHECKING = "com.syrerio.netview.seededitor.client.disablesnmpstatuschecking";
    public static final String HSRP = "com.syrerio.netview.seededitor.client.hsrp";
    public static final String ISDN_BACKUP = "com.syrerio.netview.seededitor.client.isdnbackup";
    public static final String NODES = "com.syrerio.netview.seededitor.client.nodes";
    public static final String ENTER_VALID_HOSTNAME = "com.syrerio.netview.seededitor.client.entervalidhostname";
    public static final String ENTER_VALID_HOSTNAME_RANGE = "com.syrerio.netview.seededitor.client.entervalidhostnamerange";
    public static final String ENTER_VALID_ADDRESS = "com.syrerio.netview.seededitor.client.entervalidaddress";
    public static final String OR_ENTER_VALID_ADDRESS = "com.syrerio.netview.seededitor.client.orentervalidaddress";
    public static final String EXAMPLE_VALID_HOSTNAME = "com.syrerio.netview.seededitor.client.examplevalidhostname";
    public static final String EXAMPLE_VALID_ADDRESS = "com.syrerio.netview.seededitor.client.examplevalidaddress";
    public static final String ENTER_VALID_OID = "com.syrerio.netview.seededitor.client.entervalidoid";
    public static final String OR_ENTER_VALID_OID = "com.syrerio.netview.seededitor.client.orentervalidoid";
    public static final String ENTER_VALID_ADDRESSES = "com.syrerio.netview.seededitor.client.entervalidaddresses";
    public static final String OR_ENTER_VALID_ADDRESSES = "com.syrerio.netview.seededitor.client.orentervalidaddresses";
    public static final String OR_ENTER_VALID_ADDRESS_RANGE = "com.syrerio.netview.seededitor.client.orentervalidaddressrange";
    public static final String HOW_TO_ENTER_SEED = "com.syrerio.netview.seededitor.client.howtoenterseed";
    public static final String ENTER_VALID_ADDRESS_RANGE = "com.syrerio.netview.seededitor.client.entervalidaddressrange";
    public static final String EXAMPLE_VALID_HOSTNAME_ADDR = "com.syrerio.netview.seededitor.client.examplevalidhostnameaddr";
    public static final String EXAMPLE_VALID_ADDRESSES = "com.syrerio.netview.seededitor.client.examplevalidaddresses";
    public static final String EXAMPLE_VALID_RANGES = "com.syrerio.netview.seededitor.client.examplevalidranges";
    public static final String EXAMPLE_VALID_OIDS = "com.syrerio.netview.seededitor.client.examplevalidoids";
    public static final String APPLICATION_TITLE = "com.syrerio.netview.seededitor.client.apptitle";
    public static final String INCLUDE_BY_ADDRESS = "com.syrerio.netview.seededitor.client.includebyaddress";
    public static final String ENTER_RANGE_TO_INCLUDE = "com.syrerio.netview.seededitor.client.enterrangetoinclude";
    public static final String EXCLUDE_BY_ADDRESS = "com.syrerio.netview.seededitor.client.excludebyaddress";
    public static final String ENTER_NODES_TO_EXCLUDE = "com.syrerio.netview.seededitor.client.enternodestoexclude";
    public static final String INCLUDE_BY_OID = "com.syrerio.netview.seededitor.client.includebyoid";
    public static final String ENTER_OID_TO_INCLUDE = "com.syrerio.netview.seededitor.client.enteroidtoinclude";
    public static final String EXCLUDE_BY_OID = "com.syrerio.netview.seededitor.client.excludebyoid";
    public static final String ENTER_OID_TO_EXCLUDE = "com.syrerio.netview.seededitor.client.enteroidtoexclude";
    public static final String ENTER_DHCP_CLIENTS = "com.syrerio.netview.seededitor.client.enterdhcpclients";
    public static final String ENTER_SNMP_STATUS_NODES = "com.syrerio.netview.seededitor.client.entersnmpstatusnodes";
    public static final String ENTER_DISABLE_SNMP_STATUS_NODES = "com.syrerio.netview.seededitor.client.enterdisablesnmpstatusnodes";
    public static final String ENTER_HSRP_ADDRESSES = "com.syrerio.netview.seededitor.client.enterhsrpaddresses";
    public static final String ENTER_ISDNBACKUP_ADDRESSES = "com.syrerio.netview.seededitor.client.enterisdnbackupaddresses";
    public static final String CANNOT_READ_FILE = "com.syrerio.netview.seededitor.client.cannotreadfile";
    public static final String CANNOT_WRITE_FILE = "com.syrerio.netview.seededitor.client.cannotwritefile";
    /**
     * Unlike the other keys, this one contains non-letter characters ("->"). It is matched as an
     * opaque string, so those characters carry no special meaning in the lookup.
     */
    public static final String USE_FILE_SAVE_AS = "com.syrerio.netview.seededitor.client.pleaseusefile->saveastosavetoanotherfile";
    public static final String CREATE_SEED_FILE = "com.syrerio.netview.seededitor.client.createseedfile";
    public static final String OPEN_SEED_FILE = "com.syrerio.netview.seededitor.client.openseedfile";
    public static final String SAVE_SEED_FILE = "com.syrerio.netview.seededitor.client.saveseedfile";
    public static final String SAVE_AS_SEED_FILE = "com.syrerio.netview.seededitor.client.saveasseedfile";
    public static final String UPDATE_NETMON = "com.syrerio.netview.seededitor.client.updatenetmon";
    public static final String UPDATE_NETMON_MESSAGE = "com.syrerio.netview.seededitor.client.updatenetmonmessage";
    public static final String USE_SEED_FILE = "com.syrerio.netview.seededitor.client.useseedfile";
    public static final String LIMIT_DISCOVERY = "com.syrerio.netview.seededitor.client.limitdiscovery";
    public static final String HELP_SEED_FILE = "com.syrerio.netview.seededitor.client.help";
    public static final String DISCOVERY_FILTERS_KEY = "com.syrerio.netview.seededitor.client.discoveryfilters";
    public static final String DISCOVERY_SEEDS_KEY = "com.syrerio.netview.seededitor.client.discoveryseeds";
    public static final String ENTER_DISCOVERY_SEEDS_KEY = "com.syrerio.netview.seededitor.client.enterdiscoveryseeds";
    public static final String RECYCLE_NETMON_INFO_KEY = "com.syrerio.netview.seededitor.client.recyclenetmoninfo";
    public static final String USE_SEED_FILE_MSG_KEY = "com.syrerio.netview.seededitor.client.useseedfilemsg";
    public static final String RESTART_NETMON_MSG_KEY = "com.syrerio.netview.seededitor.client.restartnetmon";
  }

  /**
   * Each row is a two-element {key, text} pair, the shape ListResourceBundle expects. Each key
   * appears once here, and a row's position does not affect lookup. Several texts start or end
   * with a newline so that strings joined together begin on their own line. Examples:
   * CANNOT_READ_FILE ends in two newlines before whatever follows, and HOW_TO_ENTER_SEED starts
   * with one. The example-list entries hold one sample entry per line, including hyphen ranges and
   * asterisk wildcards.
   */
  static final Object[][] contents = {
    
    
    
    {
      Keys.ADD1,
      "\uCD94\uAC00"
    },
    
    {
      Keys.REMOVE1,
      "\uC81C\uAC70"
    },
    
    {
      Keys.EDIT1,
      "\uD3B8\uC9D1"
    },
    
    {
      Keys.ADD2,
      "\uCD94\uAC00"
    },
    
    {
      Keys.REMOVE2,
      "\uC81C\uAC70"
    },
    
    {
      Keys.EDIT2,
      "\uD3B8\uC9D1"
    },
    
    {
      Keys.DISCOVERY,
      "\uBC1C\uACAC"
    },
    
    {
      Keys.FILTER_BY_ADDRESS,
      "IP \uC8FC\uC18C\uBCC4 \uC81C\uD55C"
    },
    
    {
      Keys.FILTER_BY_ADDR_INCLUDE,
      "\uD3EC\uD568"
    },
    
    {
      Keys.FILTER_BY_ADDR_EXCLUDE,
      "\uC81C\uC678"
    },
    
    {
      Keys.FILTER_BY_OID_INCLUDE,
      "\uD3EC\uD568"
    },
    
    {
      Keys.FILTER_BY_OID_EXCLUDE,
      "\uC81C\uC678"
    },
    
    {
      Keys.FILTER_BY_OID,
      "OID\uBCC4 \uC81C\uD55C"
    },
    
    {
      Keys.STATUS_CHECKING,
      "SNMP \uC0C1\uD0DC \uC810\uAC80 \uC0AC\uC6A9 \uAC00\uB2A5"
    },
    
    {
      Keys.NODES_TO_DISCOVER,
      "\uD3EC\uD568"
    },
    
    {
      Keys.NODES_TO_EXCLUDE,
      "\uC81C\uC678"
    },
    
    {
      Keys.SPECIAL_FEATURES,
      "\uD2B9\uC218 \uB514\uBC14\uC774\uC2A4 \uBAA8\uB2C8\uD130"
    },
    
    {
      Keys.DHCP_CLIENTS,
      "DHCP \uD074\uB77C\uC774\uC5B8\uD2B8 \uBAA8\uB2C8\uD130"
    },
    
    {
      Keys.SNMP_STATUS_CHECKING,
      "SNMP \uC0C1\uD0DC \uC810\uAC80 \uC0AC\uC6A9: \uD3EC\uD568"
    },
    
    {
      Keys.DISABLE_SNMP_STATUS_CHECKING,
      "SNMP \uC0C1\uD0DC \uC810\uAC80 \uC0AC\uC6A9: \uC81C\uC678"
    },
    
    {
      Keys.HSRP,
      "HSRP \uC778\uD130\uD398\uC774\uC2A4 \uBAA8\uB2C8\uD130"
    },
    
    {
      Keys.ISDN_BACKUP,
      "ISDN \uBC31\uC5C5 \uC778\uD130\uD398\uC774\uC2A4 \uBAA8\uB2C8\uD130"
    },
    
    {
      Keys.NODES,
      "\uB178\uB4DC"
    },
    
    {
      Keys.ENTER_VALID_HOSTNAME,
      "\uC720\uD6A8\uD55C \uD638\uC2A4\uD2B8 \uC774\uB984\uC744 \uC785\uB825\uD558\uC2ED\uC2DC\uC624.\n"
    },
    
    {
      Keys.ENTER_VALID_HOSTNAME_RANGE,
      "\uC720\uD6A8\uD55C \uD638\uC2A4\uD2B8 \uC774\uB984 \uBC94\uC704\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624.\n"
    },
    
    {
      Keys.ENTER_VALID_ADDRESS,
      "\uC720\uD6A8\uD55C IP \uC8FC\uC18C\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624.\n"
    },
    
    {
      Keys.OR_ENTER_VALID_ADDRESS,
      "\uB610\uB294 \uC720\uD6A8\uD55C IP \uC8FC\uC18C\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624.\n"
    },
    
    {
      Keys.EXAMPLE_VALID_ADDRESS,
      "\uC720\uD6A8\uD55C IP \uC8FC\uC18C\uC758 \uC608\uB294 122.123.124.80\uC785\uB2C8\uB2E4.\n"
    },
    
    {
      Keys.EXAMPLE_VALID_HOSTNAME,
      "\uC720\uD6A8\uD55C \uD638\uC2A4\uD2B8 \uC774\uB984\uC758 \uC608\uB294 name.domain.com\uC785\uB2C8\uB2E4.\n"
    },
    
    {
      Keys.ENTER_VALID_OID,
      "\uC720\uD6A8\uD55C \uC624\uBE0C\uC81D\uD2B8 ID \uB610\uB294 \uC624\uBE0C\uC81D\uD2B8 ID \uBC94\uC704\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624.\n"
    },
    
    {
      Keys.OR_ENTER_VALID_OID,
      "\uB610\uB294 \uC720\uD6A8\uD55C \uC624\uBE0C\uC81D\uD2B8 ID \uB610\uB294 \uC624\uBE0C\uC81D\uD2B8 ID \uBC94\uC704\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624.\n"
    },
    
    {
      Keys.ENTER_VALID_ADDRESSES,
      "\uC720\uD6A8\uD55C IP \uC8FC\uC18C \uB610\uB294 IP \uC8FC\uC18C \uBC94\uC704\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624.\n"
    },
    
    {
      Keys.OR_ENTER_VALID_ADDRESSES,
      "\uB610\uB294 \uC720\uD6A8\uD55C IP \uC8FC\uC18C \uB610\uB294 IP \uC8FC\uC18C \uBC94\uC704\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624.\n"
    },
    
    {
      Keys.OR_ENTER_VALID_ADDRESS_RANGE,
      "\uB610\uB294 \uC720\uD6A8\uD55C IP \uC8FC\uC18C \uBC94\uC704\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624.\n"
    },
    
    {
      Keys.ENTER_VALID_ADDRESS_RANGE,
      "\uC720\uD6A8\uD55C IP \uC8FC\uC18C \uBC94\uC704\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624.\n"
    },
    
    {
      Keys.HOW_TO_ENTER_SEED,
      "\n\uCD08\uAE30 \uBC1C\uACAC seed \uC124\uC815 \uC544\uB798\uC5D0 \uD558\uB098\uC758 \uD638\uC2A4\uD2B8 \uC774\uB984\uC774\uB098 IP \uC8FC\uC18C\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624."
    },
    
    {
      Keys.EXAMPLE_VALID_ADDRESSES,
      "\n\uC720\uD6A8\uD55C \uC785\uB825\uC758 \uC608:\n\n122.123.124.80\n100.200.3-20.*\n122.123.124.10-80\n188.199.*.*.\n"
    },
    
    {
      Keys.EXAMPLE_VALID_HOSTNAME_ADDR,
      "\n\uC720\uD6A8\uD55C \uC785\uB825\uC758 \uC608:\n\nname.domain.com\n*.domain.com\n100.200.3-20.*\n122.123.124.10-80\n188.199.*.*.\n"
    },
    
    {
      Keys.EXAMPLE_VALID_RANGES,
      "\n\uC720\uD6A8\uD55C \uC785\uB825\uC758 \uC608:\n\n*.domain.com\n100.200.3-20.*\n122.123.124.10-80\n188.199.*.*.\n"
    },
    
    {
      Keys.EXAMPLE_VALID_OIDS,
      "\n\uC720\uD6A8\uD55C \uC785\uB825\uC758 \uC608:\n\n1.3.6.1.4.1.2.6.66\n1.3.6.1.4.1.2.*\n"
    },
    
    {
      Keys.APPLICATION_TITLE,
      "\uB124\uD2B8\uC6CC\uD06C \uBAA8\uB2C8\uD130 seed \uD30C\uC77C \uD3B8\uC9D1\uAE30 - Tivoli NetView"
    },
    
    {
      Keys.INCLUDE_BY_ADDRESS,
      "IP \uC8FC\uC18C\uBCC4 \uBC1C\uACAC \uC81C\uD55C: \uD3EC\uD568"
    },
    
    {
      Keys.ENTER_RANGE_TO_INCLUDE,
      "\uBC1C\uACAC\uC744 \uC81C\uD55C\uD560 \uD638\uC2A4\uD2B8 \uC774\uB984 \uB610\uB294 IP \uC8FC\uC18C\uC758 \uBC94\uC704 \uC785\uB825"
    },
    
    {
      Keys.EXCLUDE_BY_ADDRESS,
      "IP \uC8FC\uC18C\uBCC4 \uBC1C\uACAC \uC81C\uD55C: \uC81C\uC678"
    },
    
    {
      Keys.ENTER_NODES_TO_EXCLUDE,
      "\uBC1C\uACAC\uC5D0\uC11C \uC81C\uC678\uD560 \uD638\uC2A4\uD2B8 \uC774\uB984 \uB610\uB294 IP \uC8FC\uC18C\uB098 \uBC94\uC704 \uC785\uB825"
    },
    
    {
      Keys.INCLUDE_BY_OID,
      "OID\uBCC4 \uBC1C\uACAC \uC81C\uD55C: \uD3EC\uD568"
    },
    
    {
      Keys.ENTER_OID_TO_INCLUDE,
      "\uBC1C\uACAC\uC744 \uC81C\uD55C\uD560 SNMP \uC624\uBE0C\uC81D\uD2B8 ID \uB610\uB294 \uBC94\uC704 \uC785\uB825"
    },
    
    {
      Keys.EXCLUDE_BY_OID,
      "OID\uBCC4 \uBC1C\uACAC \uC81C\uD55C: \uC81C\uC678"
    },
    
    {
      Keys.ENTER_OID_TO_EXCLUDE,
      "\uBC1C\uACAC\uC5D0\uC11C \uC81C\uC678\uD560 SNMP \uC624\uBE0C\uC81D\uD2B8 ID \uB610\uB294 \uBC94\uC704 \uC785\uB825"
    },
    
    {
      Keys.ENTER_DHCP_CLIENTS,
      "\uBAA8\uB2C8\uD130\uD560 IP \uC8FC\uC18C \uB610\uB294 \uBC94\uC704 \uC785\uB825"
    },
    
    {
      Keys.ENTER_SNMP_STATUS_NODES,
      "SNMP\uB85C \uC0C1\uD0DC\uB97C \uC810\uAC80\uD560 \uD638\uC2A4\uD2B8 \uC774\uB984, IP \uC8FC\uC18C \uB610\uB294 \uBC94\uC704 \uC785\uB825"
    },
    
    {
      Keys.ENTER_DISABLE_SNMP_STATUS_NODES,
      "SNMP \uC0C1\uD0DC \uC810\uAC80\uC5D0\uC11C \uC81C\uC678\uD560 \uD638\uC2A4\uD2B8 \uC774\uB984, IP \uC8FC\uC18C \uB610\uB294 \uBC94\uC704 \uC785\uB825"
    },
    
    {
      Keys.ENTER_HSRP_ADDRESSES,
      "\uBAA8\uB2C8\uD130\uD560 IP \uC8FC\uC18C \uB610\uB294 \uBC94\uC704 \uC785\uB825"
    },
    
    {
      Keys.ENTER_ISDNBACKUP_ADDRESSES,
      "\uBAA8\uB2C8\uD130\uD560 IP \uC8FC\uC18C \uB610\uB294 \uBC94\uC704 \uC785\uB825"
    },
    
    {
      Keys.CANNOT_READ_FILE,
      "\uB2E4\uC74C \uD30C\uC77C\uC740 \uC77D\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.\n\n"
    },
    
    {
      Keys.CANNOT_WRITE_FILE,
      "\uB2E4\uC74C \uD30C\uC77C\uC5D0\uB294 \uC4F8 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.\n\n"
    },
    
    {
      Keys.USE_FILE_SAVE_AS,
      "\n\uD30C\uC77C->\uB2E4\uB978 \uC774\uB984\uC73C\uB85C \uC800\uC7A5\uC744 \uC0AC\uC6A9\uD558\uC5EC \uB2E4\uB978 \uD30C\uC77C\uB85C \uC800\uC7A5\uD558\uC2ED\uC2DC\uC624."
    },
    
    {
      Keys.CREATE_SEED_FILE,
      "\uC0C8 seed \uD30C\uC77C \uC791\uC131"
    },
    
    {
      Keys.OPEN_SEED_FILE,
      "\uAE30\uC874 seed \uD30C\uC77C \uC5F4\uAE30"
    },
    
    {
      Keys.SAVE_SEED_FILE,
      "\uD65C\uC131 seed \uD30C\uC77C \uC800\uC7A5"
    },
    
    {
      Keys.SAVE_AS_SEED_FILE,
      "\uC0C8 \uC774\uB984\uC73C\uB85C \uD65C\uC131 seed \uD30C\uC77C \uC800\uC7A5"
    },
    
    {
      Keys.UPDATE_NETMON,
      "\uB124\uD2B8\uC6CC\uD06C \uBAA8\uB2C8\uD130 \uAC31\uC2E0"
    },
    
    {
      Keys.UPDATE_NETMON_MESSAGE,
      "\uB124\uD2B8\uC6CC\uD06C \uBAA8\uB2C8\uD130\uC5D0 seed \uD30C\uC77C \uBCC0\uACBD\uC0AC\uD56D\uC744 \uD1B5\uC9C0\uD558\uACA0\uC2B5\uB2C8\uAE4C?"
    },
    
    {
      Keys.USE_SEED_FILE,
      "\uBC1C\uACAC\uC5D0 \uC774 seed \uD30C\uC77C \uC0AC\uC6A9"
    },
    
    {
      Keys.LIMIT_DISCOVERY,
      "\uC774 seed \uD30C\uC77C\uB85C \uBC1C\uACAC \uC81C\uD55C"
    },
    
    {
      Keys.HELP_SEED_FILE,
      "\uB3C4\uC6C0\uB9D0"
    },
    
    {
      Keys.DISCOVERY_FILTERS_KEY,
      "\uBC1C\uACAC \uC81C\uD55C"
    },
    
    {
      Keys.DISCOVERY_SEEDS_KEY,
      "\uCD08\uAE30 \uBC1C\uACAC seed \uC124\uC815"
    },
    
    {
      Keys.ENTER_DISCOVERY_SEEDS_KEY,
      "\uBC1C\uACAC\uD560 \uD638\uC2A4\uD2B8 \uC774\uB984 \uB610\uB294 IP \uC8FC\uC18C \uC785\uB825"
    },
    
    {
      Keys.RECYCLE_NETMON_INFO_KEY,
      "\uBE44\uBC1C\uACAC \uBCC0\uACBD\uC0AC\uD56D\uC744 \uC801\uC6A9\uD558\uB824\uBA74 \uB124\uD2B8\uC6CC\uD06C\n\uBAA8\uB2C8\uD130\uB97C \uC911\uC9C0\uD588\uB2E4\uAC00 \uB2E4\uC2DC \uC2DC\uC791\uD574\uC57C \uD569\uB2C8\uB2E4."
    },
    
    {
      Keys.USE_SEED_FILE_MSG_KEY,
      "\uBC1C\uACAC\uC5D0 \uC774 seed \uD30C\uC77C\uC744 \uC0AC\uC6A9\uD558\uC2DC\uACA0\uC2B5\uB2C8\uAE4C?"
    },
    
    {
      Keys.RESTART_NETMON_MSG_KEY,
      "\uBCC0\uACBD\uC0AC\uD56D\uC774 \uC788\uB294 \uB124\uD2B8\uC6CC\uD06C \uBAA8\uB2C8\uD130\uB97C \uC911\uC9C0\uD588\uB2E4\uAC00 \uB2E4\uC2DC \uC2DC\uC791\uD558\uC2ED\uC2DC\uC624."
    },
  };

  /**
   * Lookup and set the mnemonic defined in the ResourceBundle for a button.
   */
  public static void setMnemonicFor(AbstractButton b, String key)
  { 
    // Returns null for any key with no entry in the mnemonics table, such as DISCOVERY. That null
    // is passed on to MnemonicHelper unchanged. The cast is needed because the table is a raw
    // Hashtable.
    Character c = (Character)mnemonics.get(key);
    // Passes CLASS_NAME and the key along with the looked-up character, so MnemonicHelper receives
    // both the bundle identity and the value from this class's own table.
    MnemonicHelper.setMnemonicFor(b, CLASS_NAME, key, c);
  }

  /**
   * Lookup and return a resource string.
   * 
   * @see com.syrerio.netview.util.ResourceBundleHelper
   */
  public static String format(String key)
  { return ResourceBundleHelper.getString(CLASS_NAME, key); }

  /**
   * Lookup and return a resource string.
   * 
   * @see com.syrerio.netview.util.ResourceBundleHelper
   */
  public static String getLocalizedString(String key)
  { return ResourceBundleHelper.getString(CLASS_NAME, key); }

  /**
   * Blank final, assigned only in the second static block below. Java runs static initializers in
   * textual order, so the mnemonics table is filled before this name is resolved. Both are
   * complete before any static method of this class can run.
   */
  static final String CLASS_NAME;
  /**
   * Raw Hashtable from key string to boxed Character. It is filled once during class
   * initialization and only read afterwards, by setMnemonicFor.
   */
  static final Hashtable mnemonics = new Hashtable();
  /**
   * Registers mnemonics only for the buttons and options that need one: the six add/remove/edit
   * keys and three of the seed file actions. Every other key yields null in setMnemonicFor.
   */
  static
  {
    
    
    
    // Each value is a Character boxing the given code; the cast to char fixes the type before
    // boxing.
    mnemonics.put(Keys.ADD1, new Character((char)65));
    
    mnemonics.put(Keys.REMOVE1, new Character((char)82));
    
    mnemonics.put(Keys.EDIT1, new Character((char)69));
    
    // ADD2 is given a different code from ADD1, although both map to the same text in contents.
    // The mnemonic is keyed by the key string, never by the label text.
    mnemonics.put(Keys.ADD2, new Character((char)68));
    
    mnemonics.put(Keys.REMOVE2, new Character((char)77));
    
    mnemonics.put(Keys.EDIT2, new Character((char)84));
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    // UPDATE_NETMON and USE_SEED_FILE, on the next put, get the same code. The table accepts this
    // because only keys must be distinct in a Hashtable, not values.
    mnemonics.put(Keys.UPDATE_NETMON, new Character((char)85));
    
    
    mnemonics.put(Keys.USE_SEED_FILE, new Character((char)85));
    
    mnemonics.put(Keys.LIMIT_DISCOVERY, new Character((char)76));
    
    
    
    
  }

  /**
   * Caches the resolved SeedResourceBundle class. It is null when the next static block runs, so
   * that first evaluation always calls classForName.
   */
  static Class SeedResourceBundleClass;
  /**
   * Resolves the base bundle class by its fully qualified name and keeps only its name. CLASS_NAME
   * therefore names SeedResourceBundle, not SeedResourceBundle_ko, and every format,
   * getLocalizedString and setMnemonicFor call forwards that base name. Class.forName also
   * initializes SeedResourceBundle here if it has not run yet. If that class cannot be found, the
   * error from classForName aborts initialization of this class.
   */
  static
  { CLASS_NAME = (SeedResourceBundleClass != null ? SeedResourceBundleClass : (SeedResourceBundleClass = classForName("com.syrerio.netview.seededitor.client.SeedResourceBundle"))).getName(); }
  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError with the same message. This
   * lets the call sit in a static initializer, which cannot throw checked exceptions.
   */
  static Class classForName(String x)
  {
    // Uses the single-argument Class.forName, which loads through this class's own defining loader
    // and initializes the class it finds.
    try { return Class.forName(x); }
    catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
  }


}
