/*
 * Supplies the English text and keyboard mnemonics for the seed file editor's Swing screens, keyed
 * by string constants that all share one prefix. The Keys interface builds every key. The contents
 * table maps each key to its text and reaches the ListResourceBundle machinery through
 * getContents. A separate table maps a few keys to mnemonic characters. The static helpers look up
 * text and mnemonics through ResourceBundleHelper and MnemonicHelper, always passing this class's
 * fully qualified name, CLASS_NAME; static fields are initialized in declaration order: contents,
 * then the mnemonics map, then CLASS_NAME.
 */
package com.syrerio.netview.seededitor.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

/**
  * This class defines all strings used within the Seed File Editor.
  */

public class SeedResourceBundle extends ListResourceBundle {
    /////////////////////////////////////////////////////////////////////////////////////////
    // public methods
    /////////////////////////////////////////////////////////////////////////////////////////
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy; ListResourceBundle reads it to build
        // its key lookup, so each row must be a {String key, value} pair, and every row takes its
        // key from a Keys constant so lookups by those constants match. Many values end with "\n"
        // and a few begin with one, so pieces can be joined into one dialog message:
        // ENTER_VALID_ADDRESS followed by EXAMPLE_VALID_ADDRESS gives two separate lines, and
        // CANNOT_READ_FILE ends in a blank line before whatever text is appended after it.
        return contents;
    }


    /////////////////////////////////////////////////////////////////////////////////////////
    // static public methods
    /////////////////////////////////////////////////////////////////////////////////////////
    static public void setMnemonicFor(AbstractButton comp, String key) {
        // Keys missing from the mnemonics table, such as Keys.DISCOVERY, give null here, and that
        // null is passed on unchanged; the cast holds because the static block stores only
        // Character values.
        Character chValue = (Character)mnemonics.get(key);
        // Everything beyond the table lookup, including how the character reaches the button, is
        // left to MnemonicHelper, which also receives the bundle name and key so it can work from
        // them as well.
        MnemonicHelper.setMnemonicFor(comp, SeedResourceBundle.CLASS_NAME, key, chValue);
    }
    /**
     * Despite its name this takes no arguments to substitute into the text; it returns exactly
     * what getLocalizedString returns for the same key, because both make the identical
     * ResourceBundleHelper call.
     */
    static public String format(String key) {
        return ResourceBundleHelper.getString(SeedResourceBundle.CLASS_NAME, key);
    }
    /**
     * Relies on CLASS_NAME, which class initialization sets before any static method of this class
     * can run, so the bundle name passed here is never null.
     */
    static public String getLocalizedString(String key) {
        return ResourceBundleHelper.getString(SeedResourceBundle.CLASS_NAME, key);
    }
    /////////////////////////////////////////////////////////////////////////////////////////
    // nested classes
    /////////////////////////////////////////////////////////////////////////////////////////
    public interface Keys {
        /**
         * Every key is prefixed with this package name, for example ".add1" becomes
         * "com.syrerio.netview.seededitor.client.add1". Changing NAMESPACE changes every key, so
         * the keys in contents and mnemonics still match because they are built from the same
         * constants.
         */
        public final static String NAMESPACE = "com.syrerio.netview.seededitor.client";
        /**
         * ADD1 and ADD2 both show "Add" but are separate keys, so each of the two buttons can
         * carry its own mnemonic, 'A' and 'D' in the table below; REMOVE1/REMOVE2 and EDIT1/EDIT2
         * follow the same pattern.
         */
        public final static String ADD1 = NAMESPACE + ".add1";
        public final static String REMOVE1 = NAMESPACE + ".remove1";
        public final static String EDIT1 = NAMESPACE + ".edit1";
        public final static String ADD2 = NAMESPACE + ".add2";
        public final static String REMOVE2 = NAMESPACE + ".remove2";
        public final static String EDIT2 = NAMESPACE + ".edit2";
        /**
         * Discovery-related keys; the constant name and the suffix need not match, since only the
         * concatenated string is used as the lookup key.
         */
        public final static String DISCOVERY = NAMESPACE + ".discovery";
        public final static String FILTER_BY_ADDRESS = NAMESPACE + ".filterbyaddress";
        /**
         * FILTER_BY_ADDR_INCLUDE, FILTER_BY_OID_INCLUDE and NODES_TO_DISCOVER all map to
         * "Include", but keeping them as distinct keys lets a translated table give each label its
         * own wording.
         */
        public final static String FILTER_BY_ADDR_INCLUDE = NAMESPACE + ".filterbyaddrinclude";
        public final static String FILTER_BY_ADDR_EXCLUDE = NAMESPACE + ".filterbyaddrexclude";
        public final static String FILTER_BY_OID_INCLUDE = NAMESPACE + ".filterbyoidinclude";
        public final static String FILTER_BY_OID_EXCLUDE = NAMESPACE + ".filterbyoidexclude";
        public final static String FILTER_BY_OID = NAMESPACE + ".filterbyoid";
        /**
         * STATUS_CHECKING and SNMP_STATUS_CHECKING are different keys with different text: the
         * second adds ": Include" and pairs with DISABLE_SNMP_STATUS_CHECKING's ": Exclude".
         */
        public final static String STATUS_CHECKING = NAMESPACE + ".statuschecking";
        public final static String NODES_TO_DISCOVER = NAMESPACE + ".nodestodiscover";
        public final static String NODES_TO_EXCLUDE = NAMESPACE + ".nodestoexclude";
        public final static String SPECIAL_FEATURES = NAMESPACE + ".specialfeatures";
        public final static String DHCP_CLIENTS = NAMESPACE + ".dhcpclients";
        public final static String SNMP_STATUS_CHECKING = NAMESPACE + ".snmpstatuschecking";
        public final static String DISABLE_SNMP_STATUS_CHECKING = NAMESPACE + ".disablesnmpstatuschecking";
        public final static String HSRP = NAMESPACE + ".hsrp";
        public final static String ISDN_BACKUP = NAMESPACE + ".isdnbackup";
        public final static String NODES = NAMESPACE + ".nodes";
        /**
         * Validation message fragments: the ENTER_/OR_ENTER_ variants differ only by the leading
         * "Or", so a message can list several acceptable forms one per line, such as
         * ENTER_VALID_HOSTNAME then OR_ENTER_VALID_ADDRESS.
         */
        public final static String ENTER_VALID_HOSTNAME = NAMESPACE + ".entervalidhostname";
        public final static String ENTER_VALID_HOSTNAME_RANGE = NAMESPACE + ".entervalidhostnamerange";
        public final static String ENTER_VALID_ADDRESS = NAMESPACE + ".entervalidaddress";
        public final static String OR_ENTER_VALID_ADDRESS = NAMESPACE + ".orentervalidaddress";
        public final static String EXAMPLE_VALID_HOSTNAME = NAMESPACE + ".examplevalidhostname";
        public final static String EXAMPLE_VALID_ADDRESS = NAMESPACE + ".examplevalidaddress";
        public final static String ENTER_VALID_OID = NAMESPACE + ".entervalidoid";
        public final static String OR_ENTER_VALID_OID = NAMESPACE + ".orentervalidoid";
        public final static String ENTER_VALID_ADDRESSES = NAMESPACE + ".entervalidaddresses";
        public final static String OR_ENTER_VALID_ADDRESSES = NAMESPACE + ".orentervalidaddresses";
        public final static String OR_ENTER_VALID_ADDRESS_RANGE = NAMESPACE + ".orentervalidaddressrange";
        public final static String HOW_TO_ENTER_SEED = NAMESPACE + ".howtoenterseed";
        public final static String ENTER_VALID_ADDRESS_RANGE = NAMESPACE + ".entervalidaddressrange";
        public final static String EXAMPLE_VALID_HOSTNAME_ADDR = NAMESPACE + ".examplevalidhostnameaddr";
        public final static String EXAMPLE_VALID_ADDRESSES = NAMESPACE + ".examplevalidaddresses";
        public final static String EXAMPLE_VALID_RANGES = NAMESPACE + ".examplevalidranges";
        public final static String EXAMPLE_VALID_OIDS = NAMESPACE + ".examplevalidoids";
        /**
         * The suffix ".apptitle" does not follow the constant's name; lookups go through the
         * constant, so the spelling matters only for keeping the string unique.
         */
        public final static String APPLICATION_TITLE = NAMESPACE + ".apptitle";
        public final static String INCLUDE_BY_ADDRESS = NAMESPACE + ".includebyaddress";
        public final static String ENTER_RANGE_TO_INCLUDE = NAMESPACE + ".enterrangetoinclude";
        public final static String EXCLUDE_BY_ADDRESS = NAMESPACE + ".excludebyaddress";
        public final static String ENTER_NODES_TO_EXCLUDE = NAMESPACE + ".enternodestoexclude";
        public final static String INCLUDE_BY_OID = NAMESPACE + ".includebyoid";
        public final static String ENTER_OID_TO_INCLUDE = NAMESPACE + ".enteroidtoinclude";
        public final static String EXCLUDE_BY_OID = NAMESPACE + ".excludebyoid";
        public final static String ENTER_OID_TO_EXCLUDE = NAMESPACE + ".enteroidtoexclude";
        public final static String ENTER_DHCP_CLIENTS = NAMESPACE + ".enterdhcpclients";
        public final static String ENTER_SNMP_STATUS_NODES = NAMESPACE + ".entersnmpstatusnodes";
        public final static String ENTER_DISABLE_SNMP_STATUS_NODES = NAMESPACE + ".enterdisablesnmpstatusnodes";
        public final static String ENTER_HSRP_ADDRESSES = NAMESPACE + ".enterhsrpaddresses";
        public final static String ENTER_ISDNBACKUP_ADDRESSES = NAMESPACE + ".enterisdnbackupaddresses";
        public final static String CANNOT_READ_FILE = NAMESPACE + ".cannotreadfile";
        public final static String CANNOT_WRITE_FILE = NAMESPACE + ".cannotwritefile";
        /**
         * The suffix contains "->" and dots as plain characters; a key is compared only as a whole
         * string, so any characters work as long as contents uses this same constant.
         */
        public final static String USE_FILE_SAVE_AS = NAMESPACE + ".pleaseusefile->saveastosavetoanotherfile";
        public final static String CREATE_SEED_FILE = NAMESPACE + ".createseedfile";
        public final static String OPEN_SEED_FILE = NAMESPACE + ".openseedfile";
        public final static String SAVE_SEED_FILE = NAMESPACE + ".saveseedfile";
        public final static String SAVE_AS_SEED_FILE = NAMESPACE + ".saveasseedfile";
        public final static String UPDATE_NETMON = NAMESPACE + ".updatenetmon";
        public final static String UPDATE_NETMON_MESSAGE = NAMESPACE + ".updatenetmonmessage";
        public final static String USE_SEED_FILE = NAMESPACE + ".useseedfile";
        public final static String LIMIT_DISCOVERY = NAMESPACE + ".limitdiscovery";
        public final static String HELP_SEED_FILE = NAMESPACE + ".help";
        /**
         * These last constants end in _KEY, unlike the rest, yet they are used in contents exactly
         * like every other key.
         */
        public static final String DISCOVERY_FILTERS_KEY = NAMESPACE + ".discoveryfilters";
        public static final String DISCOVERY_SEEDS_KEY = NAMESPACE + ".discoveryseeds";
        public static final String ENTER_DISCOVERY_SEEDS_KEY = NAMESPACE + ".enterdiscoveryseeds";
        public static final String RECYCLE_NETMON_INFO_KEY = NAMESPACE + ".recyclenetmoninfo";
        public static final String USE_SEED_FILE_MSG_KEY = NAMESPACE + ".useseedfilemsg";
        public static final String RESTART_NETMON_MSG_KEY = NAMESPACE + ".restartnetmon";
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    // attributes
    /////////////////////////////////////////////////////////////////////////////////////////
    static final Object[][] contents = {
        // LOCALIZE THIS
        { Keys.ADD1, "Add" },
        { Keys.REMOVE1, "Remove" },
        { Keys.EDIT1, "Edit" },
        { Keys.ADD2, "Add" },
        { Keys.REMOVE2, "Remove" },
        { Keys.EDIT2, "Edit" },
        { Keys.DISCOVERY, "Discovery" },
        { Keys.FILTER_BY_ADDRESS, "Limit by IP Address" },
        { Keys.FILTER_BY_ADDR_INCLUDE, "Include" },
        { Keys.FILTER_BY_ADDR_EXCLUDE, "Exclude" },
        { Keys.FILTER_BY_OID_INCLUDE, "Include" },
        { Keys.FILTER_BY_OID_EXCLUDE, "Exclude" },
        { Keys.FILTER_BY_OID, "Limit by OID" },
        { Keys.STATUS_CHECKING, "Enable SNMP Status Checking" },
        { Keys.NODES_TO_DISCOVER, "Include" },
        { Keys.NODES_TO_EXCLUDE, "Exclude" },
        { Keys.SPECIAL_FEATURES, "Monitor Special Devices" },
        { Keys.DHCP_CLIENTS, "Monitor DHCP Clients" },
        { Keys.SNMP_STATUS_CHECKING, "Enable SNMP Status Checking: Include" },
        { Keys.DISABLE_SNMP_STATUS_CHECKING, "Enable SNMP Status Checking: Exclude" },
        { Keys.HSRP, "Monitor HSRP Interfaces" },
        { Keys.ISDN_BACKUP, "Monitor ISDN Backup Interfaces" },
        { Keys.NODES, "Nodes" },
        { Keys.ENTER_VALID_HOSTNAME, "Enter a valid Hostname.\n" },
        { Keys.ENTER_VALID_HOSTNAME_RANGE, "Enter a valid Hostname range.\n" },
        { Keys.ENTER_VALID_ADDRESS, "Enter a valid IP Address.\n" },
        { Keys.OR_ENTER_VALID_ADDRESS, "Or enter a valid IP Address.\n" },
        { Keys.EXAMPLE_VALID_ADDRESS, "An example of a valid IP Address is 122.123.124.80.\n" },
        { Keys.EXAMPLE_VALID_HOSTNAME, "An example of a valid Hostname is name.domain.com.\n" },
        { Keys.ENTER_VALID_OID, "Enter a valid Object ID or Object ID range.\n" },
        { Keys.OR_ENTER_VALID_OID, "Or enter a valid Object ID or Object ID range.\n" },
        { Keys.ENTER_VALID_ADDRESSES, "Enter a valid IP Address or IP Address range.\n" },
        { Keys.OR_ENTER_VALID_ADDRESSES, "Or enter a valid IP Address or IP Address range.\n" },
        { Keys.OR_ENTER_VALID_ADDRESS_RANGE, "Or enter a valid IP Address range.\n" },
        { Keys.ENTER_VALID_ADDRESS_RANGE, "Enter a valid IP Address range.\n" },
        { Keys.HOW_TO_ENTER_SEED, "\nEnter a single Hostname or IP Address under Set Initial Discovery Seeds." },
        { Keys.EXAMPLE_VALID_ADDRESSES, "\nExamples of valid entries are:\n\n122.123.124.80\n100.200.3-20.*\n122.123.124.10-80\n188.199.*.*.\n" },
        { Keys.EXAMPLE_VALID_HOSTNAME_ADDR, "\nExamples of valid entries are:\n\nname.domain.com\n*.domain.com\n100.200.3-20.*\n122.123.124.10-80\n188.199.*.*.\n" },
        { Keys.EXAMPLE_VALID_RANGES, "\nExamples of valid entries are:\n\n*.domain.com\n100.200.3-20.*\n122.123.124.10-80\n188.199.*.*.\n" },
        { Keys.EXAMPLE_VALID_OIDS, "\nExamples of valid entries are:\n\n1.3.6.1.4.1.2.6.66\n1.3.6.1.4.1.2.*\n" },
        { Keys.APPLICATION_TITLE, "Network Monitor Seed File Editor - Tivoli NetView" },
        { Keys.INCLUDE_BY_ADDRESS, "Limit Discovery by IP Address: Include" },
        { Keys.ENTER_RANGE_TO_INCLUDE, "Enter a Range of Hostnames or IP Addresses by which to Limit Discovery" },
        { Keys.EXCLUDE_BY_ADDRESS, "Limit Discovery by IP Address: Exclude" },
        { Keys.ENTER_NODES_TO_EXCLUDE, "Enter a Hostname, IP Address, or Range to Exclude from Discovery" },
        { Keys.INCLUDE_BY_OID, "Limit Discovery by OID: Include" },
        { Keys.ENTER_OID_TO_INCLUDE, "Enter an SNMP Object ID or Range by which to Limit Discovery" },
        { Keys.EXCLUDE_BY_OID, "Limit Discovery by OID: Exclude" },
        { Keys.ENTER_OID_TO_EXCLUDE, "Enter an SNMP Object ID or Range to Exclude from Discovery" },
        { Keys.ENTER_DHCP_CLIENTS, "Enter an IP Address or Range to Monitor" },
        { Keys.ENTER_SNMP_STATUS_NODES, "Enter a Hostname, IP Address, or Range for which to Check Status with SNMP" },
        { Keys.ENTER_DISABLE_SNMP_STATUS_NODES, "Enter a Hostname, IP Address, or Range to Exclude from SNMP Status Checking" },
        { Keys.ENTER_HSRP_ADDRESSES, "Enter an IP Address or Range to Monitor" },
        { Keys.ENTER_ISDNBACKUP_ADDRESSES, "Enter an IP Address or Range to Monitor" },
        { Keys.CANNOT_READ_FILE, "The following file could not be read:\n\n" },
        { Keys.CANNOT_WRITE_FILE, "The following file could not be written:\n\n" },
        { Keys.USE_FILE_SAVE_AS, "\nPlease use File->Save As to save to another file" },
        { Keys.CREATE_SEED_FILE, "Create a new seed file" },
        { Keys.OPEN_SEED_FILE, "Open an existing seed file" },
        { Keys.SAVE_SEED_FILE, "Save the active seed file" },
        { Keys.SAVE_AS_SEED_FILE, "Save the active seed file under a new name" },
        { Keys.UPDATE_NETMON, "Update Network Monitor" },
        { Keys.UPDATE_NETMON_MESSAGE, "Notify the Network Monitor of the seed file changes?" },
        { Keys.USE_SEED_FILE, "Use this Seed File for Discovery" },
        { Keys.LIMIT_DISCOVERY, "Limit Discovery to this Seed File" },
        { Keys.HELP_SEED_FILE, "Help" },
        { Keys.DISCOVERY_FILTERS_KEY, "Limit Discovery" },
        { Keys.DISCOVERY_SEEDS_KEY, "Set Initial Discovery Seeds" },
        { Keys.ENTER_DISCOVERY_SEEDS_KEY, "Enter a Hostname or IP Address to Discover" },
        { Keys.RECYCLE_NETMON_INFO_KEY,
	      "The Network Monitor must be stopped and restarted\n" +
	      "for the non-discovery changes to take effect." },
	{ Keys.USE_SEED_FILE_MSG_KEY,
	      "Use this seed file for discovery?" },
	{ Keys.RESTART_NETMON_MSG_KEY,
	      "Stop and restart the Network Monitor with the changes?" }
    };

    /**
     * Raw Hashtable from key string to Character, built once when the class loads and read by
     * setMnemonicFor; the field is final but the table stays mutable, so a put from elsewhere in
     * the package would change the mnemonic for every later button using that key.
     */
    final static Hashtable mnemonics = new Hashtable();
    static {
        // The first Add/Remove/Edit set takes the initial letter of each label.
        mnemonics.put(Keys.ADD1, new Character('A'));
        mnemonics.put(Keys.REMOVE1, new Character('R'));
        mnemonics.put(Keys.EDIT1, new Character('E'));
        // The second set uses a different letter of the same word, 'd' in Add, 'm' in Remove, 't'
        // in Edit, so A/R/E and D/M/T never overlap when both sets appear together.
        mnemonics.put(Keys.ADD2, new Character('D'));
        mnemonics.put(Keys.REMOVE2, new Character('M'));
        mnemonics.put(Keys.EDIT2, new Character('T'));
        mnemonics.put(Keys.UPDATE_NETMON, new Character('U'));
        mnemonics.put(Keys.USE_SEED_FILE, new Character('U'));
        // Only these keys have mnemonics; a lookup for any other key returns null.
        mnemonics.put(Keys.LIMIT_DISCOVERY, new Character('L'));
    }

    /**
     * Runs after seedResourceBundleClass already holds its default null, so the first branch calls
     * classForName and stores the Class; getName then yields
     * "com.syrerio.netview.seededitor.client.SeedResourceBundle". The cache survives only because
     * seedResourceBundleClass, declared further down, has no initializer of its own that would run
     * later and overwrite it.
     */
    final static String CLASS_NAME = ((SeedResourceBundle.seedResourceBundleClass == null)
            ? (SeedResourceBundle.seedResourceBundleClass = classForName("com.syrerio.netview.seededitor.client.SeedResourceBundle"))
            : SeedResourceBundle.seedResourceBundleClass).getName();

    /////////////////////////////////////////////////////////////////////////////////
    // static methods
    /////////////////////////////////////////////////////////////////////////////////
    static Class classForName(final String className) { 
        // Wraps Class.forName so this can be called from a static field initializer, which may not
        // throw the checked ClassNotFoundException.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            // Rethrows as the unchecked NoClassDefFoundError, keeping only the message; a failure
            // here happens during class initialization, so the class becomes unusable rather than
            // returning a null name.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
    /**
     * Holds the Class cached by the CLASS_NAME initializer; it has no initializer, so the value
     * stored there during class setup is kept.
     */
    static Class seedResourceBundleClass;
}
