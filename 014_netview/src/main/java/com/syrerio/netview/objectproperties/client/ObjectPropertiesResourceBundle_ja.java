/*
 * Japanese (ja) resource bundle for the object properties client, plus static helpers that other
 * code calls for localized text and keyboard mnemonics. The contents table pairs each Keys
 * constant with its Japanese text, and ListResourceBundle serves lookups from it. A separate
 * mnemonics table maps a few of the same keys to fixed letters. Static initializers run in textual
 * order (contents, then mnemonics, then CLASS_NAME), so every table is filled before any static
 * helper can run. The helpers never read this class's tables for text; they pass CLASS_NAME, the
 * base bundle name, with the key to ResourceBundleHelper or MnemonicHelper.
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
 * Japanese resources for the object properties classes
 */
public class ObjectPropertiesResourceBundle_ja extends ListResourceBundle {

  /**
   * Returns the localized contents of this bundle
   * 
   * @return Object[][]
   */
  public Object[][] getContents() {
    // Each call returns the same static array rather than a copy. ListResourceBundle reads it when
    // it first loads its entries, so edits to the array after that are not seen by bundle lookups.
    return contents;
  }

  /**
   * Contains the translated bundle keys
   */
  static final Object[][] contents = {

      // Keys
      {Keys.DISPLAY_NAME_KEY, "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc"},
      {Keys.SHORT_DESCRIPTION_KEY, "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc"},
      {Keys.OBJECT_SHORT_DESCRIPTION_KEY,
          "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8..\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc"},
      {Keys.TOOLS_SHORT_DESCRIPTION_KEY,
          "\u30c4\u30fc\u30eb..\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc"},
      {Keys.LONG_DESCRIPTION_KEY,
          "\u30ce\u30fc\u30c9\u307e\u305f\u306f IP \u30a2\u30c9\u30ec\u30b9\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u3067\u3059\u3002"},
      {Keys.HOSTNAME_KEY, "\u30db\u30b9\u30c8\u540d"},
      {Keys.OBJECT_NAME_KEY, "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u540d"},
      {Keys.OBJECT_NAME_FIELD_KEY, "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u540d"},
      {Keys.DISPLAY_LABEL_FIELD_KEY, "\u30e9\u30d9\u30eb\u3092\u8868\u793a"},
      {Keys.VENDOR_FIELD_KEY, "\u30d9\u30f3\u30c0\u30fc"},
      {Keys.SNMP_AGENT_FIELD_KEY, "SNMP \u30a8\u30fc\u30b8\u30a7\u30f3\u30c8"},
      {Keys.SNMP_SUPPORTED_KEY, "SNMP \u306e\u30b5\u30dd\u30fc\u30c8"},
      {Keys.SNMP_PROXIED_KEY, "SNMP \u306e\u30d7\u30ed\u30ad\u30b7\u30fc\u5316"},
      {Keys.TIME_KEY, "\u6642\u9593"},
      {Keys.SEVERITY_KEY, "\u91cd\u5927\u5ea6"},
      {Keys.DESCRIPTION_KEY, "\u8a18\u8ff0"},
      {Keys.STATUS_KEY, "\u72b6\u6cc1"},
      {Keys.IP_ADDRESS_KEY, "IP \u30a2\u30c9\u30ec\u30b9"},
      {Keys.NETWORK_MASK_KEY, "\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u30fb\u30de\u30b9\u30af"},
      {Keys.LINK_ADDRESS_KEY, "\u30ea\u30f3\u30af\u30fb\u30a2\u30c9\u30ec\u30b9"},
      {Keys.INTERFACE_TYPE_KEY, "\u30a4\u30f3\u30bf\u30fc\u30d5\u30a7\u30fc\u30b9\u30fb\u30bf\u30a4\u30d7"},
      {Keys.HOSTNAME_FIELD_KEY, "\u30db\u30b9\u30c8\u540d"},
      {Keys.IP_STATUS_FIELD_KEY, "IP \u72b6\u6cc1"},
      {Keys.MPLS_FIELD_KEY, "MPLS"},
      {Keys.DESCRIPTION_FIELD_KEY, "\u8a18\u8ff0"},
      {Keys.LOCATION_FIELD_KEY, "\u30ed\u30b1\u30fc\u30b7\u30e7\u30f3"},
      {Keys.OBJECT_ID_FIELD_KEY, "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8 ID"},
      {Keys.CONTACT_FIELD_KEY, "\u30b3\u30f3\u30bf\u30af\u30c8"},
      {Keys.INTERFACE_KEY, "\u30a4\u30f3\u30bf\u30fc\u30d5\u30a7\u30fc\u30b9"},
      {Keys.ENTER_A_HOSTNAME_KEY, "\u30db\u30b9\u30c8\u540d\u3092\u5165\u529b"},
      {Keys.EDIT_KEY, "\u7de8\u96c6..."},
      {Keys.GENERAL_KEY, "\u4e00\u822c"},
      {Keys.EVENTS_KEY, "\u30a4\u30d9\u30f3\u30c8"},
      {Keys.OTHER_KEY, "\u305d\u306e\u4ed6"},
      {Keys.PROMPT_FOR_OBJECT_KEY, "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u540d\u3092\u5165\u529b"},
      {Keys.PROMPT_FOR_NODE_KEY, "\u30ce\u30fc\u30c9\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u540d\u3092\u5165\u529b"},
      {Keys.NO_OBJECT_FOUND_KEY,
          "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u540d = {0}"},
      {Keys.NO_NODE_FOUND_KEY,
          "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002 \u5b8c\u5168\u4fee\u98fe\u540d\u304b IP \u30a2\u30c9\u30ec\u30b9\u3092\u6307\u5b9a\u3057\u3066\u307f\u3066\u304f\u3060\u3055\u3044\u3002"},
      {Keys.NOT_SUPPORTED_FOR_OBJECT_KEY,
          "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u306f\u30aa\u30d6\u30b8\u30a7\u30af\u30c8 {0} \u306b\u306f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002"},
      {Keys.IP_ADDRESS_FIELD_KEY, "IP \u30a2\u30c9\u30ec\u30b9"},
      {Keys.ALIAS_FIELD_KEY, "\u5225\u540d"},
      {Keys.SUBNET_MASK_FIELD_KEY, "\u30b5\u30d6\u30cd\u30c3\u30c8\u30fb\u30de\u30b9\u30af"},
      {Keys.PHYSICAL_ADDRESS_FIELD_KEY, "\u7269\u7406\u30a2\u30c9\u30ec\u30b9 (LLA)"},
      {Keys.INTERFACE_TYPE_FIELD_KEY, "\u30a4\u30f3\u30bf\u30fc\u30d5\u30a7\u30fc\u30b9\u30fb\u30bf\u30a4\u30d7"},
      {Keys.INTERFACE_SPEED_FIELD_KEY, "\u30a4\u30f3\u30bf\u30fc\u30d5\u30a7\u30fc\u30b9\u901f\u5ea6"},
      {Keys.TRUE_IP_ADDRESS_FIELD_KEY, "\u5b9f IP \u30a2\u30c9\u30ec\u30b9"},
      {Keys.ISDN_BACKUP_FIELD_KEY, "ISDN \u30d0\u30c3\u30af\u30a2\u30c3\u30d7"},
      {Keys.HSRP_FIELD_KEY, "HSRP"},
      {Keys.SNMP_ADDRESS_FIELD_KEY, "SNMP \u30a2\u30c9\u30ec\u30b9"},
      {Keys.NODES_FIELD_KEY, "\u30ce\u30fc\u30c9"},
      {Keys.NETWORK_NAME_FIELD_KEY, "\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u540d"},
      {Keys.NETWORK_ADDRESS_FIELD_KEY, "\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u30fb\u30a2\u30c9\u30ec\u30b9"},
      {Keys.SEGMENTS_FIELD_KEY, "\u30bb\u30b0\u30e1\u30f3\u30c8"},
      {Keys.IP_NETWORKS_FIELD_KEY, "IP \u30cd\u30c3\u30c8\u30ef\u30fc\u30af"},
      {Keys.INTERFACES_FIELD_KEY, "\u30a4\u30f3\u30bf\u30fc\u30d5\u30a7\u30fc\u30b9"},
      {Keys.GATEWAYS_ROUTERS_FIELD_KEY, "\u30b2\u30fc\u30c8\u30a6\u30a7\u30a4/\u30eb\u30fc\u30bf\u30fc"},
      {
          Keys.GENERAL_SHORT_DESCRIPTION_KEY,
          "\u4e00\u822c\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u3092\u8868\u793a"},
          {Keys.GENERAL_LONG_DESCRIPTION_KEY,"\u4e00\u822c\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u3092\u8868\u793a\u3057\u307e\u3059\u3002"},
          {Keys.EVENTS_SHORT_DESCRIPTION_KEY,"\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u30fb\u30a4\u30d9\u30f3\u30c8\u3092\u8868\u793a"},
          {Keys.EVENTS_LONG_DESCRIPTION_KEY,"\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u3059\u3079\u3066\u306e\u30a4\u30d9\u30f3\u30c8\u3092\u8868\u793a\u3057\u307e\u3059\u3002"},
          {Keys.OTHER_SHORT_DESCRIPTION_KEY,"\u305d\u306e\u4ed6\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u3092\u8868\u793a"},
          {Keys.OTHER_LONG_DESCRIPTION_KEY,"\u305d\u306e\u4ed6\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u60c5\u5831\u3092\u8868\u793a\u3057\u307e\u3059\u3002"},
          {Keys.GET_OBJECT_FROM_MAP_KEY,"\u30de\u30c3\u30d7\u304b\u3089\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u53d6\u5f97"},
          {Keys.NO_OBJECT_IS_SELECTED_KEY,"\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002"},
          {Keys.UNSPECIFIED_FAILURE_KEY,"\u7279\u5b9a\u3055\u308c\u3066\u3044\u306a\u3044\u969c\u5bb3\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},
          {Keys.UNREACHABLE_OR_CRITICAL_KEY,"\u300c\u5230\u9054\u4e0d\u80fd\u300d\u307e\u305f\u306f\u300c\u30af\u30ea\u30c6\u30a3\u30ab\u30eb\u300d"},
          {Keys.TIME_OF_FAILURE_KEY,"\u5931\u6557\u56de\u6570"},
          {Keys.SERVICE_KEY,"\u30b5\u30fc\u30d3\u30b9"},
          {Keys.INTERFACE_HEALTH_KEY,"\u30a4\u30f3\u30bf\u30fc\u30d5\u30a7\u30fc\u30b9\u72b6\u614b"},
          {Keys.LAYER2_STATUS_KEY,"Layer2 \u72b6\u6cc1"},
  };

  /**
   * The bundle keys used in this file.
   */
  public interface Keys {
    /**
     * Every key is NAMESPACE plus a suffix, for example DISPLAY_NAME_KEY becomes
     * "com.syrerio.netview.displayName". All of these are compile-time constants, so the compiler
     * inlines them into any class that uses them, and changing a value means recompiling those
     * classes too.
     */
    static final String NAMESPACE = "com.syrerio.netview";
    static final String DISPLAY_NAME_KEY = NAMESPACE + ".displayName";
    static final String HOSTNAME_KEY = NAMESPACE + ".hostname";
    /**
     * OBJECT_NAME_KEY and OBJECT_NAME_FIELD_KEY are separate keys that hold the same Japanese text
     * here; each lookup still resolves on its own key.
     */
    static final String OBJECT_NAME_KEY = NAMESPACE + ".objectname";
    /**
     * Suffix case matters for lookup: this key ends in ".shortDescription" in mixed case, while
     * GENERAL_SHORT_DESCRIPTION_KEY ends in the all-lowercase ".generalshortdescription". A key
     * typed with the wrong case finds no entry.
     */
    static final String SHORT_DESCRIPTION_KEY = NAMESPACE + ".shortDescription";
    static final String OBJECT_SHORT_DESCRIPTION_KEY = NAMESPACE
        + ".objectshortDescription";
    static final String TOOLS_SHORT_DESCRIPTION_KEY = NAMESPACE
        + ".toolsshortDescription";
    static final String LONG_DESCRIPTION_KEY = NAMESPACE + ".longDescription";
    static final String OBJECT_NAME_FIELD_KEY = NAMESPACE
        + ".objectnamefield";
    static final String DISPLAY_LABEL_FIELD_KEY = NAMESPACE
        + ".displaylabelfield";
    static final String VENDOR_FIELD_KEY = NAMESPACE + ".vendorfield";
    static final String SNMP_AGENT_FIELD_KEY = NAMESPACE + ".snmpagentfield";
    static final String SNMP_SUPPORTED_KEY = NAMESPACE + ".snmpsupported";
    static final String SNMP_PROXIED_KEY = NAMESPACE + ".snmpproxied";
    static final String TIME_KEY = NAMESPACE + ".time";
    static final String SEVERITY_KEY = NAMESPACE + ".severity";
    static final String DESCRIPTION_KEY = NAMESPACE + ".description";
    static final String STATUS_KEY = NAMESPACE + ".status";
    static final String IP_ADDRESS_KEY = NAMESPACE + ".ipaddress";
    static final String NETWORK_MASK_KEY = NAMESPACE + ".networkmask";
    static final String LINK_ADDRESS_KEY = NAMESPACE + ".linkaddress";
    static final String INTERFACE_TYPE_KEY = NAMESPACE + ".interfacetype";
    static final String HOSTNAME_FIELD_KEY = NAMESPACE + ".hostnamefield";
    static final String IP_STATUS_FIELD_KEY = NAMESPACE + ".ipstatusfield";
    static final String MPLS_FIELD_KEY = NAMESPACE + ".mplsfield";
    static final String DESCRIPTION_FIELD_KEY = NAMESPACE
        + ".descriptionfield";
    static final String LOCATION_FIELD_KEY = NAMESPACE + ".locationfield";
    static final String OBJECT_ID_FIELD_KEY = NAMESPACE + ".objectidfield";
    static final String CONTACT_FIELD_KEY = NAMESPACE + ".contactfield";
    static final String INTERFACE_KEY = NAMESPACE + ".interface";
    static final String ENTER_A_HOSTNAME_KEY = NAMESPACE + ".enterahostname";
    static final String EDIT_KEY = NAMESPACE + ".edit";
    static final String GENERAL_KEY = NAMESPACE + ".general";
    static final String GENERAL_SHORT_DESCRIPTION_KEY = NAMESPACE
        + ".generalshortdescription";
    static final String GENERAL_LONG_DESCRIPTION_KEY = NAMESPACE
        + ".generallongdescription";
    static final String EVENTS_KEY = NAMESPACE + ".events";
    static final String EVENTS_SHORT_DESCRIPTION_KEY = NAMESPACE
        + ".eventsshortdescription";
    static final String EVENTS_LONG_DESCRIPTION_KEY = NAMESPACE
        + ".eventslongdescription";
    static final String OTHER_KEY = NAMESPACE + ".other";
    static final String OTHER_SHORT_DESCRIPTION_KEY = NAMESPACE
        + ".othershortdescription";
    static final String OTHER_LONG_DESCRIPTION_KEY = NAMESPACE
        + ".otherlongdescription";
    static final String PROMPT_FOR_OBJECT_KEY = NAMESPACE
        + ".enteranobjectname";
    static final String PROMPT_FOR_NODE_KEY = NAMESPACE
        + ".enteranobjectnameforanode";
    /**
     * The text for this key contains a {0} placeholder, so the string returned by lookup still
     * needs an argument substituted before it is shown.
     */
    static final String NO_OBJECT_FOUND_KEY = NAMESPACE + ".noobjectfound";
    static final String NO_NODE_FOUND_KEY = NAMESPACE + ".notnodefound";
    /**
     * Like NO_OBJECT_FOUND_KEY, this entry's text has a {0} placeholder that callers must fill.
     */
    static final String NOT_SUPPORTED_FOR_OBJECT_KEY = NAMESPACE
        + ".notsupportedforobject";
    static final String IP_ADDRESS_FIELD_KEY = NAMESPACE + ".ipaddressfield";
    static final String ALIAS_FIELD_KEY = NAMESPACE + ".aliasfield";
    static final String SUBNET_MASK_FIELD_KEY = NAMESPACE
        + ".subnetmaskfield";
    static final String PHYSICAL_ADDRESS_FIELD_KEY = NAMESPACE
        + ".physicaladdressfield";
    static final String INTERFACE_TYPE_FIELD_KEY = NAMESPACE
        + ".interfacetypefield";
    static final String INTERFACE_SPEED_FIELD_KEY = NAMESPACE
        + ".interfacespeedfield";
    static final String TRUE_IP_ADDRESS_FIELD_KEY = NAMESPACE
        + ".trueipaddressfield";
    static final String ISDN_BACKUP_FIELD_KEY = NAMESPACE
        + ".isdnbackupfield";
    static final String HSRP_FIELD_KEY = NAMESPACE + ".hsrpfield";
    static final String SNMP_ADDRESS_FIELD_KEY = NAMESPACE
        + ".snmpaddressfield";
    static final String NODES_FIELD_KEY = NAMESPACE + ".nodesfield";
    static final String NETWORK_NAME_FIELD_KEY = NAMESPACE
        + ".networknamefield";
    static final String NETWORK_ADDRESS_FIELD_KEY = NAMESPACE
        + ".networkaddressfield";
    static final String SEGMENTS_FIELD_KEY = NAMESPACE + ".segmentsfield";
    static final String IP_NETWORKS_FIELD_KEY = NAMESPACE
        + ".ipnetworksfield";
    static final String INTERFACES_FIELD_KEY = NAMESPACE + ".interfacesfield";
    static final String GATEWAYS_ROUTERS_FIELD_KEY = NAMESPACE
        + ".gatewaysroutersfield";
    static final String GET_OBJECT_FROM_MAP_KEY = NAMESPACE
        + ".getobjectfrommap";
    static final String NO_OBJECT_IS_SELECTED_KEY = NAMESPACE
        + ".noobjectisselected";
    static final String UNSPECIFIED_FAILURE_KEY = NAMESPACE
        + ".unspecifiedfailure";
    static final String UNREACHABLE_OR_CRITICAL_KEY = NAMESPACE
        + ".unreachableorcritical";
    static final String TIME_OF_FAILURE_KEY = NAMESPACE
        + ".timeoffailure";
    static final String SERVICE_KEY = NAMESPACE
    + ".service";
    static final String INTERFACE_HEALTH_KEY = NAMESPACE
    + ".interfacehealth";
    static final String LAYER2_STATUS_KEY = NAMESPACE
    + ".layer2status";
  }

  /**
   * A raw Hashtable from bundle key string to Character, filled once by the static block below.
   * Keys it does not hold give null from get. A null key makes get throw NullPointerException, so
   * the mnemonic methods fail on a null key before they reach any helper.
   */
  static final Hashtable mnemonics = new Hashtable();

  static {
    // Setup mnemonics for various components
    mnemonics.put(Keys.GENERAL_KEY, new Character('G'));

    // The mnemonic letters are fixed Latin characters that do not depend on the Japanese text for
    // the same key.
    mnemonics.put(Keys.DISPLAY_NAME_KEY, new Character('P'));

    // OBJECT_NAME_KEY gets 'O', while OBJECT_NAME_FIELD_KEY gets no entry, even though both keys
    // carry the same text.
    mnemonics.put(Keys.OBJECT_NAME_KEY, new Character('O'));

    // GENERAL_KEY and this key both map to 'G'. Each put adds a separate entry, so a lookup on
    // either key returns 'G'.
    mnemonics.put(Keys.GET_OBJECT_FROM_MAP_KEY, new Character('G'));
  }

  /**
   * Public and set by a static initializer, so unlike the Keys constants it is not inlined into
   * callers. Class.forName loads and initializes the base bundle class. If that class is missing,
   * the NoClassDefFoundError thrown by loadClass stops this class from initializing, and later
   * uses of this class also fail.
   */
  public static final String CLASS_NAME;
  static {
    // NOTE: PUT THE ACTUAL CLASS NAME WITHIN loadClass()
    CLASS_NAME = loadClass(
        "com.syrerio.netview.objectproperties.client.ObjectPropertiesResourceBundle")
        .getName();
  }

  /**
   * Sets the mnemonic and, if possible, the labelFor for a component based
   * on the bundle key for a component that is desired to have a mnemonic set
   * 
   * @param abstractButton
   *          the button to set the mnemonic on
   * @param key
   *          the bundle key
   */
  public static void setMnemonicFor(AbstractButton abstractButton, String key) {
    // Null when the key has no entry in the mnemonics table; c is passed on unchanged.
    Character c = (Character)mnemonics.get(key);
    // Passes CLASS_NAME, not this class's own name, so the helper works against the base bundle
    // name.
    MnemonicHelper.setMnemonicFor(abstractButton, CLASS_NAME, key, c);
  }

  /**
   * Sets the mnemonic and, if possible, the labelFor for a component based
   * on the bundle key for a component that is desired to have a mnemonic set
   * 
   * @param labelledComponent
   *          the labelled component to set the mnemonic on
   * @param key
   *          the bundle key
   */
  public static void setMnemonicFor(UilLabelledComponent labelledComponent,
      String key) {
    // Same lookup as the AbstractButton overload: a key not in the table yields null.
    Character c = (Character)mnemonics.get(key);
    // Differs from the button overload only in the target type handed to MnemonicHelper.
    MnemonicHelper.setMnemonicFor(labelledComponent, CLASS_NAME, key, c);
  }

  /**
   * Returns mnemonic for a specified component as a string.
   * 
   * @param key
   *          the bundle key
   * @return The mnemonic for the object
   */
  public static String getMnemonicFor(String key) {
    // Only the four keys put in the static block give a non-null Character.
    Character c = (Character)mnemonics.get(key);
    String mnemonic = null;
    // Without this check, calling toString on an unmapped key's null result would throw
    // NullPointerException.
    if (null != c) {
      mnemonic = c.toString();
    }
    // For example, GENERAL_KEY returns "G" and HOSTNAME_KEY returns null.
    return mnemonic;
  }

  /**
   * Get a localized string given the key
   * 
   * @param key
   *          The bundle key to look up
   * @return The localized string representing the key
   */
  public static String getLocalizedString(String key) {
    // Call a common method to find the class/key pair.
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }

  /**
   * Get a localized string given the key and the locale
   * 
   * @param key
   *          the String bundle key
   * @param l
   *          the Locale that is required
   * @return The localized string for the key and locale
   */
  public static String getLocalizedString(String key, Locale l) {
    // Unlike the one-argument form, this calls the four-argument helper, passing null as the third
    // argument and the caller's Locale l.
    return ResourceBundleHelper.getString(CLASS_NAME, key, null, l);
  }

  /**
   * Loads the class with the given name.
   * 
   * @param className
   *          The name of the class
   * @return The loaded class
   */
  static Class loadClass(String className) {
    // Used only from static initializers, which cannot throw checked exceptions; this method turns
    // the failure into an Error instead.
    Class retClass;
    try {
      // The one-argument Class.forName uses this class's defining loader and initializes the named
      // class.
      retClass = Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Only the message of the ClassNotFoundException carries over; the original exception is not
      // attached as the cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError(e.getMessage());
    }
    // Non-null here, because every failure path exits through the throw above.
    return retClass;
  }

}
