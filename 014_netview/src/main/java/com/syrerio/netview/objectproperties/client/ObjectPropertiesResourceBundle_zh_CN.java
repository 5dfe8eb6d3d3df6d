/*
 * Supplies the Simplified Chinese texts for the object-properties client as a ListResourceBundle,
 * plus static helpers for mnemonics and message lookups. The contents table pairs each key
 * constant from the nested Keys interface with an escaped Unicode string, and the resource-bundle
 * machinery reads that table through getContents. A static Hashtable maps a few of the same keys
 * to mnemonic characters; the setMnemonicFor overloads pass these on to MnemonicHelper, and
 * getMnemonicFor returns them as text. The mnemonic helpers and both getLocalizedString methods
 * name the bundle by CLASS_NAME, the base bundle class resolved during class initialization, so
 * this class cannot initialize if that base class is missing.
 */
package com.syrerio.netview.objectproperties.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;

import javax.swing.AbstractButton;

/**
 * Simplified Chinese resource bundle for this package.
 */
public class ObjectPropertiesResourceBundle_zh_CN extends ListResourceBundle
{
    /**
     * A list of message names and their values
     */
    static final Object[][] contents = {
        {Keys.DISPLAY_NAME_KEY,                      "\u5bf9\u8c61\u5c5e\u6027"},
        {Keys.SHORT_DESCRIPTION_KEY,                 "\u5bf9\u8c61\u5c5e\u6027"},
        {Keys.OBJECT_SHORT_DESCRIPTION_KEY,          "\u5bf9\u8c61..\u5bf9\u8c61\u5c5e\u6027"},
        {Keys.TOOLS_SHORT_DESCRIPTION_KEY,           "\u5de5\u5177..\u5bf9\u8c61\u5c5e\u6027"},
        {Keys.LONG_DESCRIPTION_KEY,                  "\u8282\u70b9\u6216 IP \u5730\u5740\u7684\u5bf9\u8c61\u5c5e\u6027\u3002"},
        {Keys.HOSTNAME_KEY,                          "\u4e3b\u673a\u540d"},
        {Keys.OBJECT_NAME_KEY,                       "\u5bf9\u8c61\u540d\u79f0"},
        {Keys.OBJECT_NAME_FIELD_KEY,                 "\u5bf9\u8c61\u540d\u79f0"},
        {Keys.DISPLAY_LABEL_FIELD_KEY,               "\u663e\u793a\u6807\u7b7e"},
        {Keys.VENDOR_FIELD_KEY,                      "\u4f9b\u5e94\u5546"},
        {Keys.SNMP_AGENT_FIELD_KEY,                  "SNMP \u4ee3\u7406"},
        {Keys.SNMP_SUPPORTED_KEY,                    "\u652f\u6301 SNMP"},
        {Keys.SNMP_PROXIED_KEY,                      "\u4ee3\u7406 SNMP"},
        {Keys.TIME_KEY,                         "\u65f6\u95f4"},
        {Keys.SEVERITY_KEY,                     "\u4e25\u91cd\u6027"},
        {Keys.DESCRIPTION_KEY,                   "\u63cf\u8ff0"},
        {Keys.STATUS_KEY,                        "\u72b6\u6001"},
        {Keys.IP_ADDRESS_KEY,                         "IP \u5730\u5740"},
        {Keys.NETWORK_MASK_KEY,                       "\u7f51\u7edc\u63a9\u7801"},
        {Keys.LINK_ADDRESS_KEY,                       "\u94fe\u63a5\u5730\u5740"},
        {Keys.INTERFACE_TYPE_KEY,                     "\u63a5\u53e3\u7c7b\u578b"},
        {Keys.HOSTNAME_FIELD_KEY,                     "\u4e3b\u673a\u540d"},
        {Keys.IP_STATUS_FIELD_KEY,                    "IP \u72b6\u6001"},
        {Keys.MPLS_FIELD_KEY,                         "MPLS"},
        {Keys.DESCRIPTION_FIELD_KEY,                  "\u63cf\u8ff0"},
        {Keys.LOCATION_FIELD_KEY,                     "\u4f4d\u7f6e"},
        {Keys.OBJECT_ID_FIELD_KEY,                    "\u5bf9\u8c61\u6807\u8bc6"},
        {Keys.CONTACT_FIELD_KEY,                      "\u8054\u7cfb\u4eba"},
        {Keys.INTERFACE_KEY,                               "\u63a5\u53e3"},
        {Keys.ENTER_A_HOSTNAME_KEY,                   "\u8f93\u5165\u4e3b\u673a\u540d"},
        {Keys.EDIT_KEY,                          "\u7f16\u8f91..."},
        {Keys.GENERAL_KEY,                       "\u5e38\u89c4"},
        {Keys.EVENTS_KEY,                        "\u4e8b\u4ef6"},
        {Keys.OTHER_KEY,                         "\u5176\u5b83"},
        {Keys.PROMPT_FOR_OBJECT_KEY,                  "\u8f93\u5165\u5bf9\u8c61\u540d\u79f0"},
        {Keys.PROMPT_FOR_NODE_KEY,                    "\u8f93\u5165\u8282\u70b9\u7684\u5bf9\u8c61\u540d\u79f0"},
        {Keys.NO_OBJECT_FOUND_KEY,                    "\u672a\u627e\u5230\u5bf9\u8c61\u540d\u79f0\u4e3a {0} \u7684\u5bf9\u8c61"},
        {Keys.NO_NODE_FOUND_KEY,                      "\u6ca1\u6709\u627e\u5230\u5bf9\u8c61\u3002\u5c1d\u8bd5\u8f93\u5165\u5168\u9650\u5b9a\u540d\u79f0\u6216 IP \u5730\u5740\u3002"},
        {Keys.NOT_SUPPORTED_FOR_OBJECT_KEY,           "\u4e0d\u652f\u6301\u7528\u4e8e\u5bf9\u8c61 {0} \u7684\u5bf9\u8c61\u5c5e\u6027\u3002"},
        {Keys.IP_ADDRESS_FIELD_KEY,                   "IP \u5730\u5740"},
        {Keys.ALIAS_FIELD_KEY,                             "\u522b\u540d"},
        {Keys.SUBNET_MASK_FIELD_KEY,                      "\u5b50\u7f51\u63a9\u7801"},
        {Keys.PHYSICAL_ADDRESS_FIELD_KEY,             "\u7269\u7406\u5730\u5740\uff08LLA\uff09"},
        {Keys.INTERFACE_TYPE_FIELD_KEY,                    "\u63a5\u53e3\u7c7b\u578b"},
        {Keys.INTERFACE_SPEED_FIELD_KEY,              "\u63a5\u53e3\u901f\u5ea6"},
        {Keys.TRUE_IP_ADDRESS_FIELD_KEY,                  "\u5b9e\u9645 IP \u5730\u5740"},
        {Keys.ISDN_BACKUP_FIELD_KEY,                  "ISDN \u5907\u4efd"},
        {Keys.HSRP_FIELD_KEY,                         "HSRP"},
        {Keys.SNMP_ADDRESS_FIELD_KEY,                 "SNMP \u5730\u5740"},
        {Keys.NODES_FIELD_KEY,                        "\u8282\u70b9"},
        {Keys.NETWORK_NAME_FIELD_KEY,                 "\u7f51\u7edc\u540d\u79f0"},
        {Keys.NETWORK_ADDRESS_FIELD_KEY,              "\u7f51\u7edc\u5730\u5740"},
        {Keys.SEGMENTS_FIELD_KEY,                          "\u6bb5"},
        {Keys.IP_NETWORKS_FIELD_KEY,                 "IP \u7f51\u7edc"},
        {Keys.INTERFACES_FIELD_KEY,                        "\u63a5\u53e3"},
        {Keys.GATEWAYS_ROUTERS_FIELD_KEY,                  "\u7f51\u5173\uff0f\u8def\u7531\u5668"},
        {Keys.GENERAL_SHORT_DESCRIPTION_KEY,          "\u663e\u793a\u5e38\u89c4\u5bf9\u8c61\u5c5e\u6027"},
        {Keys.GENERAL_LONG_DESCRIPTION_KEY,           "\u663e\u793a\u5e38\u89c4\u5bf9\u8c61\u5c5e\u6027\u3002"},
        {Keys.EVENTS_SHORT_DESCRIPTION_KEY,           "\u663e\u793a\u5bf9\u8c61\u4e8b\u4ef6"},
        {Keys.EVENTS_LONG_DESCRIPTION_KEY,            "\u663e\u793a\u5bf9\u8c61\u7684\u5168\u90e8\u4e8b\u4ef6\u3002"}, 
        {Keys.OTHER_SHORT_DESCRIPTION_KEY,            "\u663e\u793a\u5176\u5b83\u5bf9\u8c61\u5c5e\u6027"},
        {Keys.OTHER_LONG_DESCRIPTION_KEY,             "\u663e\u793a\u5176\u5b83\u5bf9\u8c61\u5c5e\u6027\u4fe1\u606f\u3002"},
        {Keys.GET_OBJECT_FROM_MAP_KEY,                "\u4ece\u56fe\u83b7\u53d6\u5bf9\u8c61"},
        {Keys.NO_OBJECT_IS_SELECTED_KEY,                  "\u672a\u9009\u62e9\u5bf9\u8c61\u3002"},
        {Keys.UNSPECIFIED_FAILURE_KEY,               "\u53d1\u751f\u4e86\u672a\u6307\u5b9a\u7684\u6545\u969c\u3002"},
        {Keys.UNREACHABLE_OR_CRITICAL_KEY,            "\u4e0d\u53ef\u5230\u8fbe\u6216\u4e34\u754c"},
        {Keys.TIME_OF_FAILURE_KEY,                    "\u6545\u969c\u65f6\u95f4"},
        {Keys.SERVICE_KEY,                            "\u670d\u52a1"},
        {Keys.INTERFACE_HEALTH_KEY,                   "\u63a5\u53e3\u8fd0\u884c\u72b6\u6001"},
        {Keys.LAYER2_STATUS_KEY,                      "\u5c42 2 \u72b6\u6001"},
};

    /**
     * The message names of this bundle
     */
    static public interface Keys
    {
        /**
         * Every key is this prefix plus a dot and a suffix, for example "com.syrerio.netview" +
         * ".edit" gives "com.syrerio.netview.edit". Each key in contents must match the base
         * bundle's key exactly, or the lookup misses for this locale. These are compile-time
         * constants, so classes using them hold copies of the strings; changing a value needs
         * those classes recompiled.
         */
        public static final String NAMESPACE = "com.syrerio.netview";

        /**
         * Resolves to NAMESPACE + ".displayName". This suffix and the description suffixes below
         * it keep mixed case, while most later suffixes are all lowercase. Bundle lookup is
         * case-sensitive, so copy suffixes exactly rather than normalising them. This key also has
         * the mnemonic 'P' in the mnemonics table.
         */
        public static final String DISPLAY_NAME_KEY = Keys.NAMESPACE + ".displayName";
        public static final String HOSTNAME_KEY     = Keys.NAMESPACE + ".hostname";

        /**
         * This key is distinct from OBJECT_NAME_FIELD_KEY even though the two rows in contents
         * hold identical escaped text. Editing one row leaves the other unchanged. This key also
         * carries the mnemonic 'O'.
         */
        public static final String OBJECT_NAME_KEY    = Keys.NAMESPACE + ".objectname";
        public static final String SHORT_DESCRIPTION_KEY  = Keys.NAMESPACE + ".shortDescription";
        public static final String OBJECT_SHORT_DESCRIPTION_KEY  = Keys.NAMESPACE + ".objectshortDescription";
        public static final String TOOLS_SHORT_DESCRIPTION_KEY  = Keys.NAMESPACE + ".toolsshortDescription";
        public static final String LONG_DESCRIPTION_KEY   = Keys.NAMESPACE + ".longDescription";
        public static final String OBJECT_NAME_FIELD_KEY     = Keys.NAMESPACE + ".objectnamefield";
        public static final String DISPLAY_LABEL_FIELD_KEY     = Keys.NAMESPACE + ".displaylabelfield";
        public static final String VENDOR_FIELD_KEY     = Keys.NAMESPACE + ".vendorfield";
        public static final String SNMP_AGENT_FIELD_KEY     = Keys.NAMESPACE + ".snmpagentfield";
        public static final String SNMP_SUPPORTED_KEY     = Keys.NAMESPACE + ".snmpsupported";
        public static final String SNMP_PROXIED_KEY     = Keys.NAMESPACE + ".snmpproxied";
        
        /**
         * DESCRIPTION_KEY and DESCRIPTION_FIELD_KEY, like HOSTNAME_KEY and HOSTNAME_FIELD_KEY, are
         * separate keys with separate rows in contents. A caller gets whichever one it names.
         */
        public static final String TIME_KEY = Keys.NAMESPACE + ".time";
        public static final String SEVERITY_KEY = Keys.NAMESPACE + ".severity";
        public static final String DESCRIPTION_KEY = Keys.NAMESPACE + ".description";
        public static final String STATUS_KEY = Keys.NAMESPACE + ".status";
        
        public static final String IP_ADDRESS_KEY = Keys.NAMESPACE + ".ipaddress";
        public static final String NETWORK_MASK_KEY = Keys.NAMESPACE + ".networkmask";
        public static final String LINK_ADDRESS_KEY = Keys.NAMESPACE + ".linkaddress";
        public static final String INTERFACE_TYPE_KEY = Keys.NAMESPACE + ".interfacetype";

        public static final String HOSTNAME_FIELD_KEY = Keys.NAMESPACE + ".hostnamefield";
        public static final String IP_STATUS_FIELD_KEY = Keys.NAMESPACE + ".ipstatusfield";
        public static final String MPLS_FIELD_KEY = Keys.NAMESPACE + ".mplsfield";
        public static final String DESCRIPTION_FIELD_KEY = Keys.NAMESPACE + ".descriptionfield";
        public static final String LOCATION_FIELD_KEY = Keys.NAMESPACE + ".locationfield";
        public static final String OBJECT_ID_FIELD_KEY = Keys.NAMESPACE + ".objectidfield";
        public static final String CONTACT_FIELD_KEY = Keys.NAMESPACE + ".contactfield";
        public static final String INTERFACE_KEY = Keys.NAMESPACE + ".interface";

        public static final String ENTER_A_HOSTNAME_KEY = Keys.NAMESPACE + ".enterahostname";

        public static final String EDIT_KEY = Keys.NAMESPACE + ".edit";

        public static final String GENERAL_KEY    = Keys.NAMESPACE + ".general";
        public static final String GENERAL_SHORT_DESCRIPTION_KEY = Keys.NAMESPACE + ".generalshortdescription";
        public static final String GENERAL_LONG_DESCRIPTION_KEY  = Keys.NAMESPACE + ".generallongdescription";

        public static final String EVENTS_KEY = Keys.NAMESPACE + ".events";
        public static final String EVENTS_SHORT_DESCRIPTION_KEY = Keys.NAMESPACE + ".eventsshortdescription";
        public static final String EVENTS_LONG_DESCRIPTION_KEY  = Keys.NAMESPACE + ".eventslongdescription";

        public static final String OTHER_KEY = Keys.NAMESPACE + ".other";
        public static final String OTHER_SHORT_DESCRIPTION_KEY = Keys.NAMESPACE + ".othershortdescription";
        public static final String OTHER_LONG_DESCRIPTION_KEY  = Keys.NAMESPACE + ".otherlongdescription";

        /**
         * The constant names and their suffixes differ here. PROMPT_FOR_OBJECT_KEY resolves to
         * ".enteranobjectname" and PROMPT_FOR_NODE_KEY to ".enteranobjectnameforanode". Refer to
         * the constants, never to the literal suffixes, so that callers and the contents rows stay
         * in step.
         */
        public static final String PROMPT_FOR_OBJECT_KEY = Keys.NAMESPACE + ".enteranobjectname";
        public static final String PROMPT_FOR_NODE_KEY = Keys.NAMESPACE + ".enteranobjectnameforanode";
        /**
         * The text for this key, like the text for NOT_SUPPORTED_FOR_OBJECT_KEY, contains a {0}
         * slot in java.text.MessageFormat style. The object name belongs there, and the returned
         * string keeps the slot until someone formats it.
         */
        public static final String NO_OBJECT_FOUND_KEY = Keys.NAMESPACE + ".noobjectfound";
        public static final String NO_NODE_FOUND_KEY = Keys.NAMESPACE + ".notnodefound";
        public static final String NOT_SUPPORTED_FOR_OBJECT_KEY = Keys.NAMESPACE + ".notsupportedforobject";

        public static final String IP_ADDRESS_FIELD_KEY = Keys.NAMESPACE + ".ipaddressfield";
        public static final String ALIAS_FIELD_KEY = Keys.NAMESPACE + ".aliasfield";
        public static final String SUBNET_MASK_FIELD_KEY = Keys.NAMESPACE + ".subnetmaskfield";
        public static final String PHYSICAL_ADDRESS_FIELD_KEY = Keys.NAMESPACE + ".physicaladdressfield";
        public static final String INTERFACE_TYPE_FIELD_KEY = Keys.NAMESPACE + ".interfacetypefield";
        public static final String INTERFACE_SPEED_FIELD_KEY = Keys.NAMESPACE + ".interfacespeedfield";
        public static final String TRUE_IP_ADDRESS_FIELD_KEY = Keys.NAMESPACE + ".trueipaddressfield";
        public static final String ISDN_BACKUP_FIELD_KEY = Keys.NAMESPACE + ".isdnbackupfield";
        public static final String HSRP_FIELD_KEY = Keys.NAMESPACE + ".hsrpfield";
        public static final String SNMP_ADDRESS_FIELD_KEY = Keys.NAMESPACE + ".snmpaddressfield";
        public static final String NODES_FIELD_KEY = Keys.NAMESPACE + ".nodesfield";
        public static final String NETWORK_NAME_FIELD_KEY = Keys.NAMESPACE + ".networknamefield";
        public static final String NETWORK_ADDRESS_FIELD_KEY = Keys.NAMESPACE + ".networkaddressfield";
        public static final String SEGMENTS_FIELD_KEY = Keys.NAMESPACE + ".segmentsfield";
        public static final String IP_NETWORKS_FIELD_KEY = Keys.NAMESPACE + ".ipnetworksfield";
        public static final String INTERFACES_FIELD_KEY = Keys.NAMESPACE + ".interfacesfield";
        public static final String GATEWAYS_ROUTERS_FIELD_KEY = Keys.NAMESPACE + ".gatewaysroutersfield";

        /**
         * This key is one of four with a mnemonic, 'G', in the mnemonics table below.
         */
        public static final String GET_OBJECT_FROM_MAP_KEY = Keys.NAMESPACE + ".getobjectfrommap";
        public static final String NO_OBJECT_IS_SELECTED_KEY = Keys.NAMESPACE + ".noobjectisselected";
        
        public static final String UNSPECIFIED_FAILURE_KEY = Keys.NAMESPACE + ".unspecifiedfailure";
        public static final String UNREACHABLE_OR_CRITICAL_KEY = Keys.NAMESPACE + ".unreachableorcritical";
        public static final String TIME_OF_FAILURE_KEY = Keys.NAMESPACE + ".timeoffailure";
        public static final String SERVICE_KEY = Keys.NAMESPACE + ".service";
        public static final String INTERFACE_HEALTH_KEY = Keys.NAMESPACE + ".interfacehealth";
        /**
         * A key added here also needs a row in contents to give a Chinese text. A key without a
         * row is not found in this bundle's own table, so a bundle obtained through
         * ResourceBundle.getBundle falls back to its parent bundles for it.
         */
        public static final String LAYER2_STATUS_KEY = Keys.NAMESPACE + ".layer2status";
    }

    /**
     * This hashtable contains the set of keys in the bundle that have
     * mnemonic characters associated with them. The key is the key, the value
     * is the Character containing the mnemonic.
     */
    static final Hashtable mnemonics = new Hashtable();
    static {
        // This static block runs once, during class initialization and before CLASS_NAME is
        // computed, because static initializers run in textual order. Hashtable throws
        // NullPointerException on a null key or value. A repeated key replaces the earlier
        // Character.
        mnemonics.put(ObjectPropertiesResourceBundle_zh_CN.Keys.GENERAL_KEY, new Character('G'));
        mnemonics.put(ObjectPropertiesResourceBundle_zh_CN.Keys.DISPLAY_NAME_KEY, new Character('P'));
        mnemonics.put(ObjectPropertiesResourceBundle_zh_CN.Keys.OBJECT_NAME_KEY, new Character('O'));
        mnemonics.put(ObjectPropertiesResourceBundle_zh_CN.Keys.GET_OBJECT_FROM_MAP_KEY, new Character('G'));
        }

   /**
    * Look up the mnemonic for the specified key, and set the button's mnemonic
    * accordingly.
    */
    public static void setMnemonicFor(AbstractButton b, String key) {
        // Hashtable.get throws NullPointerException for a null key. A key absent from the table
        // yields a null mnemonic, and that null is still passed to MnemonicHelper. The base
        // bundle's name, not this locale class's name, goes along with the key.
        Character mnemonic = (Character) mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(b, CLASS_NAME, key, mnemonic);
    }

    /**
     * Look up the mnemonic for the specified key, and set the UilLabelledComponent's mnemonic
     * accordingly.
     */
    public static void setMnemonicFor(UilLabelledComponent component, String key) {
        // This is the same lookup as the AbstractButton overload, sent to the labelled-component
        // overload of MnemonicHelper. A null key throws here as well, and an unmapped key passes
        // null.
        Character mnemonic = (Character) mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(component, CLASS_NAME, key, mnemonic);
    }

    /**
     * Given a key (looked up in the mnemonics hashtable), return the mnemonic
     * as a String. If no mnemonic exists for the key, then it returns null. 
     */
    public static String getMnemonicFor(String key) {
        // The only conversion is Character to String. For example, GENERAL_KEY maps to 'G' and
        // returns "G", and an unmapped key such as EDIT_KEY returns null. A null key throws
        // NullPointerException from Hashtable before the null test below is reached.
        Character mnemonic = (Character) mnemonics.get(key);
        if (null != mnemonic) {
            return mnemonic.toString();
        }
        return null;
    }

    /**
     * Retrieve a message given its key from the default locale's bundle.
     */
    public static String getLocalizedString(String key) {
        // The lookup is delegated with CLASS_NAME, the base bundle's name, not this class's name.
        // Which locale's text comes back is decided inside ResourceBundleHelper, not here.
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    /**
     * Retrieve a message given its key from the bundle, with
     * respect to a locale.
     */
    public static String getLocalizedString(String key, Locale locale) {
        // This overload passes the caller's locale explicitly, with null in the third argument
        // position, to a four-argument ResourceBundleHelper.getString.
        return ResourceBundleHelper.getString(CLASS_NAME, key, null, locale);
    }

    /**
     * Implementation of the getContents() method in parent class.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy. ListResourceBundle builds its lookup
        // map from this array on first access. That step throws NullPointerException for a null
        // key or value, and a later duplicate key overwrites an earlier one. Changes made to the
        // array after that load are not seen by lookups through this bundle.
        return contents;
    }

    /**
     * The class name of the base bundle, used for message and mnemonic lookups.
     */
    public static final String CLASS_NAME = (ObjectPropertiesResourceBundle_zh_CN.bundleClass==null ?
        (ObjectPropertiesResourceBundle_zh_CN.bundleClass = lookupClass("com.syrerio.netview.objectproperties.client.ObjectPropertiesResourceBundle")) :
            ObjectPropertiesResourceBundle_zh_CN.bundleClass).getName();

    /** Helper for CLASS_NAME to save the class object if it is found. */
    static Class bundleClass;
    /** Return the class object for a particular classname. */
    static Class lookupClass(String name) {
        // This method is reached from the CLASS_NAME initializer. bundleClass is still null at
        // that point, so the lookup branch runs and stores the class it finds. bundleClass has no
        // initializer, so its later textual declaration does not clear the stored value.
        try {
            // Class.forName loads and initializes the named base bundle class with this class's
            // own class loader.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Rethrowing as NoClassDefFoundError, which is an Error, lets it leave the static
            // initializer without being wrapped in ExceptionInInitializerError. After that failure
            // this class is left unusable, and any later use of it throws NoClassDefFoundError.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
