package com.syrerio.netview.objectproperties.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;

import javax.swing.AbstractButton;

/*
 * Resource bundle for the ObjectProperties clients.
 */
public class ObjectPropertiesResourceBundle extends ListResourceBundle
{
  /**
   * Keys into this resource bundle
   */
  public interface Keys
  {
    /** Namespace key */
    public static final String NAMESPACE = "com.syrerio.netview";

    /** Name of task that handles displaying the Properties window */
    public static final String DISPLAY_NAME_KEY = NAMESPACE + ".displayName";

    /** Hostname field */
    public static final String HOSTNAME_KEY = NAMESPACE + ".hostname";

    /** Object name field */
    public static final String OBJECT_NAME_KEY = NAMESPACE + ".objectname";

    /** Object Properties Task description */
    public static final String SHORT_DESCRIPTION_KEY =  NAMESPACE + ".shortDescription";

    /** Object Properties description taskpath */
    public static final String OBJECT_SHORT_DESCRIPTION_KEY =  NAMESPACE + ".objectshortDescription";

    /** Object Properties description taskpath */
    public static final String TOOLS_SHORT_DESCRIPTION_KEY =  NAMESPACE + ".toolsshortDescription";

    /** Object Properties Task description */
    public static final String LONG_DESCRIPTION_KEY = NAMESPACE + ".longDescription";

    // General Tab Keys:
    /** Object name field */
    public static final String OBJECT_NAME_FIELD_KEY = NAMESPACE + ".objectnamefield";

    /** Display label field */
    public static final String DISPLAY_LABEL_FIELD_KEY = NAMESPACE + ".displaylabelfield";

    /** Vendor field */
    public static final String VENDOR_FIELD_KEY = NAMESPACE + ".vendorfield";

    /** SNMP agent field */
    public static final String SNMP_AGENT_FIELD_KEY = NAMESPACE + ".snmpagentfield";

    /** SNMP support field */
    public static final String SNMP_SUPPORTED_KEY = NAMESPACE + ".snmpsupported";

    /** SNMP proxied field */
    public static final String SNMP_PROXIED_KEY = NAMESPACE + ".snmpproxied";

    /** Time field */
    public static final String TIME_KEY = NAMESPACE + ".time";

    /** Severity field */
    public static final String SEVERITY_KEY = NAMESPACE + ".severity";

    /** Description */
    public static final String DESCRIPTION_KEY = NAMESPACE + ".description";

    /** Status */
    public static final String STATUS_KEY = NAMESPACE + ".status";

    // Interface Tab Keys:
    /** IP address for interface field */
    public static final String IP_ADDRESS_KEY = NAMESPACE + ".ipaddress";

    /** Network mask for interface field */
    public static final String NETWORK_MASK_KEY = NAMESPACE + ".networkmask";

    /** Link address field */
    public static final String LINK_ADDRESS_KEY = NAMESPACE + ".linkaddress";

    /** Interface type field */
    public static final String INTERFACE_TYPE_KEY = NAMESPACE + ".interfacetype";

    // Other Tab Keys:
    /** Hostname field */
    public static final String HOSTNAME_FIELD_KEY = NAMESPACE + ".hostnamefield";

    /** IP status field */
    public static final String IP_STATUS_FIELD_KEY = NAMESPACE + ".ipstatusfield";

    /** MPLS field */
    public static final String MPLS_FIELD_KEY = NAMESPACE + ".mplsfield";

    /** Description field */
    public static final String DESCRIPTION_FIELD_KEY = NAMESPACE + ".descriptionfield";

    /** Location field */
    public static final String LOCATION_FIELD_KEY = NAMESPACE + ".locationfield";

    /** Object ID field */
    public static final String OBJECT_ID_FIELD_KEY = NAMESPACE + ".objectidfield";

    /** Contact field */
    public static final String CONTACT_FIELD_KEY = NAMESPACE + ".contactfield";

    /** Interface field */
    public static final String INTERFACE_KEY = NAMESPACE + ".interface";

    /** Enter hostname prompt */
    public static final String ENTER_A_HOSTNAME_KEY = NAMESPACE + ".enterahostname";

    /** Edit button */
    public static final String EDIT_KEY = NAMESPACE + ".edit";

    /** General tab panel label */
    public static final String GENERAL_KEY = NAMESPACE + ".general";

    /** General tab descriptions */
    public static final String GENERAL_SHORT_DESCRIPTION_KEY = NAMESPACE + ".generalshortdescription";
    /**
     * This is the long form of the general tab description. It has its own entry in contents,
     * separate from the short one.
     */
    public static final String GENERAL_LONG_DESCRIPTION_KEY = NAMESPACE + ".generallongdescription";

    /** Events tab panel label */
    public static final String EVENTS_KEY = NAMESPACE + ".events";

    /** Events tab descriptions */
    public static final String EVENTS_SHORT_DESCRIPTION_KEY = NAMESPACE + ".eventsshortdescription";
    /**
     * This is the long form of the events tab description. Its text is independent of the short
     * key above.
     */
    public static final String EVENTS_LONG_DESCRIPTION_KEY = NAMESPACE + ".eventslongdescription";

    /** Other tab panel label */
    public static final String OTHER_KEY = NAMESPACE + ".other";

    /** Other tab descriptions */
    public static final String OTHER_SHORT_DESCRIPTION_KEY = NAMESPACE + ".othershortdescription";
    /**
     * This is the long form of the other tab description. Like the other pairs, both keys need an
     * entry in contents to resolve.
     */
    public static final String OTHER_LONG_DESCRIPTION_KEY = NAMESPACE + ".otherlongdescription";

    /** Prompt for object name */
    public static final String PROMPT_FOR_OBJECT_KEY = NAMESPACE + ".enteranobjectname";

    /** Prompt for node name */
    public static final String PROMPT_FOR_NODE_KEY = NAMESPACE + ".enteranobjectnameforanode";

    /** No object found */
    public static final String NO_OBJECT_FOUND_KEY = NAMESPACE + ".noobjectfound";

    /** No node found */
    public static final String NO_NODE_FOUND_KEY = NAMESPACE + ".notnodefound";

    /** Object Properties not supported for object */
    public static final String NOT_SUPPORTED_FOR_OBJECT_KEY = NAMESPACE + ".notsupportedforobject";

    // Property Fields:
    /** IP Address field */
    public static final String IP_ADDRESS_FIELD_KEY = NAMESPACE + ".ipaddressfield";

    /** Alias field */
    public static final String ALIAS_FIELD_KEY = NAMESPACE + ".aliasfield";

    /** Subnet Mask field */
    public static final String SUBNET_MASK_FIELD_KEY = NAMESPACE + ".subnetmaskfield";

    /** Physical Address field */
    public static final String PHYSICAL_ADDRESS_FIELD_KEY = NAMESPACE + ".physicaladdressfield";

    /** Interface Type field */
    public static final String INTERFACE_TYPE_FIELD_KEY = NAMESPACE + ".interfacetypefield";

    /** Interface Speed field */
    public static final String INTERFACE_SPEED_FIELD_KEY = NAMESPACE + ".interfacespeedfield";

    /** True IP Address field */
    public static final String TRUE_IP_ADDRESS_FIELD_KEY = NAMESPACE + ".trueipaddressfield";

    /** ISDN Backup field */
    public static final String ISDN_BACKUP_FIELD_KEY = NAMESPACE + ".isdnbackupfield";

    /** HSRP field */
    public static final String HSRP_FIELD_KEY = NAMESPACE + ".hsrpfield";

    /** SNMP Address field */
    public static final String SNMP_ADDRESS_FIELD_KEY = NAMESPACE + ".snmpaddressfield";

    /** Nodes Field */
    public static final String NODES_FIELD_KEY = NAMESPACE + ".nodesfield";

    /** Network Name Field */
    public static final String NETWORK_NAME_FIELD_KEY = NAMESPACE + ".networknamefield";

    /** Network Address Field */
    public static final String NETWORK_ADDRESS_FIELD_KEY = NAMESPACE + ".networkaddressfield";

    /** Segments Field */
    public static final String SEGMENTS_FIELD_KEY = NAMESPACE + ".segmentsfield";

    /** IP Networks Field */
    public static final String IP_NETWORKS_FIELD_KEY = NAMESPACE + ".ipnetworksfield";

    /** Interfaces Field */
    public static final String INTERFACES_FIELD_KEY = NAMESPACE + ".interfacesfield";

    /** Gateways/Routers Field */
    public static final String GATEWAYS_ROUTERS_FIELD_KEY = NAMESPACE + ".gatewaysroutersfield";

    // Shortcut:
    /** Get Object from Map */
    public static final String GET_OBJECT_FROM_MAP_KEY = NAMESPACE + ".getobjectfrommap";

    /** No object is selected */
    public static final String NO_OBJECT_IS_SELECTED_KEY = NAMESPACE + ".noobjectisselected";

    /** Unspecified failure text */
    public static final String UNSPECIFIED_FAILURE_KEY = NAMESPACE + ".unspecifiedfailure";

    /** Unreachable or Critical - limited events */
    public static final String UNREACHABLE_OR_CRITICAL_KEY = NAMESPACE + ".unreachableorcritical";

    /** Time of Failure - limited events */
    public static final String TIME_OF_FAILURE_KEY = NAMESPACE + ".timeoffailure";

    /** Service - limited events */
    public static final String SERVICE_KEY = NAMESPACE + ".service";

    /** Interface Health - limited events */
    public static final String INTERFACE_HEALTH_KEY = NAMESPACE + ".interfacehealth";

    /** Layer2 Status - limited events */
    public static final String LAYER2_STATUS_KEY = NAMESPACE + ".layer2status";
  } // End of Interface Keys


  /** Table of text keys */
  static final Object[][] contents =
  {
    { Keys.DISPLAY_NAME_KEY, "Object Properties" },
    { Keys.SHORT_DESCRIPTION_KEY, "Object Properties" },
    { Keys.OBJECT_SHORT_DESCRIPTION_KEY, "Object..Object Properties" },
    { Keys.TOOLS_SHORT_DESCRIPTION_KEY, "Tools..Object Properties" },
    { Keys.LONG_DESCRIPTION_KEY, "Object properties for a node or IP Address." },
    { Keys.HOSTNAME_KEY, "Hostname" },
    { Keys.OBJECT_NAME_KEY, "Object Name" },

    // General Tab Info:
    { Keys.OBJECT_NAME_FIELD_KEY, "Object Name" },
    { Keys.DISPLAY_LABEL_FIELD_KEY, "Display Label" },
    { Keys.VENDOR_FIELD_KEY, "Vendor" },
    { Keys.SNMP_AGENT_FIELD_KEY, "SNMP Agent" },
    { Keys.SNMP_SUPPORTED_KEY, "SNMP Supported" },
    { Keys.SNMP_PROXIED_KEY, "SNMP Proxied" },
    { Keys.TIME_KEY, "Time" },
    { Keys.SEVERITY_KEY, "Severity" },
    { Keys.DESCRIPTION_KEY, "Description" },
    { Keys.STATUS_KEY, "Status" },

    // Interface Tab Info:
    { Keys.IP_ADDRESS_KEY, "IP Address" },
    { Keys.NETWORK_MASK_KEY, "Network Mask" },
    { Keys.LINK_ADDRESS_KEY, "Link Address" },
    { Keys.INTERFACE_TYPE_KEY, "Interface Type" },

    // Other Info:
    { Keys.HOSTNAME_FIELD_KEY, "Hostname" },
    { Keys.IP_STATUS_FIELD_KEY, "IP Status" },
    { Keys.MPLS_FIELD_KEY, "MPLS" },
    { Keys.DESCRIPTION_FIELD_KEY, "Description" },
    { Keys.LOCATION_FIELD_KEY, "Location" },
    { Keys.OBJECT_ID_FIELD_KEY, "Object ID" },
    { Keys.CONTACT_FIELD_KEY, "Contact" },
    { Keys.INTERFACE_KEY, "Interface" },
    { Keys.ENTER_A_HOSTNAME_KEY, "Enter a Hostname" },
    { Keys.EDIT_KEY, "Edit..." },

    { Keys.GENERAL_KEY, "General" },
    { Keys.EVENTS_KEY, "Events" },
    { Keys.OTHER_KEY, "Other" },
    { Keys.PROMPT_FOR_OBJECT_KEY, "Enter an Object Name" },
    { Keys.PROMPT_FOR_NODE_KEY, "Enter an Object Name for a Node" },
    { Keys.NO_OBJECT_FOUND_KEY, "No object was found with Object Name = {0}" },
    { Keys.NO_NODE_FOUND_KEY, "No object was found. Try entering a fully qualified name or IP address." },
    { Keys.NOT_SUPPORTED_FOR_OBJECT_KEY, "Object Properties is not supported for the object {0}." },

    { Keys.IP_ADDRESS_FIELD_KEY, "IP Address" },
    { Keys.ALIAS_FIELD_KEY, "Alias" },
    { Keys.SUBNET_MASK_FIELD_KEY, "Subnet Mask" },
    { Keys.PHYSICAL_ADDRESS_FIELD_KEY, "Physical Address (LLA)" },
    { Keys.INTERFACE_TYPE_FIELD_KEY, "Interface Type" },
    { Keys.INTERFACE_SPEED_FIELD_KEY, "Interface Speed" },
    { Keys.TRUE_IP_ADDRESS_FIELD_KEY, "True IP Address" },
    { Keys.ISDN_BACKUP_FIELD_KEY, "ISDN Backup" },
    { Keys.HSRP_FIELD_KEY, "HSRP" },
    { Keys.SNMP_ADDRESS_FIELD_KEY, "SNMP Address" },

    { Keys.NODES_FIELD_KEY, "Nodes" },
    { Keys.NETWORK_NAME_FIELD_KEY, "Network Name" },
    { Keys.NETWORK_ADDRESS_FIELD_KEY, "Network Address" },
    { Keys.SEGMENTS_FIELD_KEY, "Segments" },
    { Keys.IP_NETWORKS_FIELD_KEY, "IP Networks" },
    { Keys.INTERFACES_FIELD_KEY, "Interfaces" },
    { Keys.GATEWAYS_ROUTERS_FIELD_KEY, "Gateways/Routers" },

    { Keys.GENERAL_SHORT_DESCRIPTION_KEY, "Display General Object Properties" },
    { Keys.GENERAL_LONG_DESCRIPTION_KEY, "Display General object properties." },
    { Keys.EVENTS_SHORT_DESCRIPTION_KEY, "Display Object Events" },
    { Keys.EVENTS_LONG_DESCRIPTION_KEY, "Display all events for an object." },
    { Keys.OTHER_SHORT_DESCRIPTION_KEY, "Display Other Object Properties" },
    { Keys.OTHER_LONG_DESCRIPTION_KEY, "Display Other object property information." },

    { Keys.GET_OBJECT_FROM_MAP_KEY, "Get Object from Map" },
    { Keys.NO_OBJECT_IS_SELECTED_KEY, "No object is selected." },
    { Keys.UNSPECIFIED_FAILURE_KEY, "An unspecified failure occurred."},

    // Limited events:
    { Keys.UNREACHABLE_OR_CRITICAL_KEY, "Unreachable or Critical"},
    { Keys.TIME_OF_FAILURE_KEY, "Time of Failure"},
    { Keys.SERVICE_KEY, "Service"},
    { Keys.INTERFACE_HEALTH_KEY, "Interface Health"},
    { Keys.LAYER2_STATUS_KEY, "Layer2 Status"},

  }; // End of localized keys


  /** Mnemonics by key. */
  static final Hashtable mnemonics = new Hashtable();
  /**
   * This runs once, when the class is initialized and before any static method below can run.
   * After that, the shown code only reads the table.
   */
  static
  {
    // Letters are stored per key, not per window. Nothing here stops two keys from getting the
    // same letter; GET_OBJECT_FROM_MAP_KEY below also uses 'G'.
    mnemonics.put(Keys.GENERAL_KEY, new Character('G'));
    // Only these four keys have a mnemonic. For every other key, the lookups below get null from
    // the table.
    mnemonics.put(Keys.DISPLAY_NAME_KEY, new Character('P'));
    mnemonics.put(Keys.OBJECT_NAME_KEY, new Character('O'));
    // This uses the same letter as GENERAL_KEY. Each entry is looked up independently by its key.
    mnemonics.put(Keys.GET_OBJECT_FROM_MAP_KEY, new Character('G'));
  } // End of mnemonics


  /**
   * CLASS_NAME is built from this field in the initializer below. Static fields are set up in
   * source order, so bundleClass is still null at that point and classForName always runs. After
   * that the field holds this class.
   */
  static Class bundleClass;
  /** ClassName that is the concatenation of Package name and Classname */
  public static final String CLASS_NAME = (bundleClass == null ?
      (bundleClass = classForName("com.syrerio.netview.objectproperties.client.ObjectPropertiesResourceBundle")) :
      bundleClass).getName();


  /**
   * Returns the contents of this <code>ListResourceBundle</code>.
   *
   * @return An array, where each item in the array is a pair of objects.  The first element of each pair is the key, which must be a <code>String</code>, and the second element is the value associated with that key.
   */
  public Object[][] getContents()
  {
    // This returns the shared static array itself, not a copy, so every instance serves the same
    // pairs. ListResourceBundle expects each pair to hold a non-null String key and a non-null
    // value; a null in either place makes lookups fail with an exception.
    return contents;
  } // End of getContents


  /**
   * Sets the given button's mnemonic, based on the given key.
   *
   * @param button The button whose mnemonic is to be set
   * @param key The key used for finding the mnemonic value in the resource bundle
   */
  public static void setMnemonicFor(AbstractButton button, String key)
  {
    // The result is null when the key has no entry in mnemonics, for example EDIT_KEY. The cast
    // holds because the static block stores only Character values.
    Character m = (Character)mnemonics.get(key);
    // A null mnemonic is passed through unchanged together with the bundle name and key, so
    // MnemonicHelper decides what happens when there is no table entry.
    MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, m);
  } // End of setMnemonicFor(AbstractButton, String)


  /**
   * Sets the given component's mnemonic, based on the given key.
   *
   * @param label The component whose mnemonic is to be set
   * @param key The key used for finding the mnemonic value in the resource bundle
   */
  public static void setMnemonicFor(UilLabelledComponent label, String key)
  {
    // The lookup is the same as for buttons: null for any key without an entry, and a Character
    // for the four keys in the static block.
    Character m = (Character)mnemonics.get(key);
    // The bundle name and key go along with the letter, so the helper can consult the bundle as
    // well as the table value.
    MnemonicHelper.setMnemonicFor(label, CLASS_NAME, key, m);
  } // End of setMnemonicFor(UilLabelledComponent, String)


  /**
   * Gets the mnemonic for the given key, or null if there is none.
   *
   * @param key The key used for finding the mnemonic value
   *
   */
  public static String getMnemonicFor(String key)
  {
    // This reads only the in-memory table, never the localized bundle, so the result does not
    // depend on locale.
    Character m = (Character)mnemonics.get(key);
    // For GENERAL_KEY this yields the one-character string "G". A key without an entry, or a null
    // key that Hashtable rejects before this point, never reaches the conversion.
    if (null != m)
      return m.toString();
    else
      return null;
  } // End of getMnemonicFor(String)


  /**
   * Returns the value based on the given key.
   *
   * @param key The key used for finding the value in the resource bundle
   */
  public static String getLocalizedString(String key)
  {
    // The text is resolved through the bundle's class name rather than through an instance, so
    // callers need not construct this class.
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  } // End of getLocalizedString(String)


  /**
   * Returns the value based on the given key.
   *
   * @param key The key used for finding the value in the resource bundle
   * @param locale The locale of the resource bundle
   */
  public static String getLocalizedString(String key, Locale locale)
  {
    // Same lookup as above, but with an explicit locale; the third argument is passed as null.
    return ResourceBundleHelper.getString(CLASS_NAME, key, null, locale);
  } // End of getLocalizedString(String, Locale)


  /**
   * Loads the class with the given name.
   */
  static Class classForName(String className)
  {
    // This is called only while CLASS_NAME is being set, so a failure here happens during class
    // initialization, before any bundle lookup.
    try
    {
      // The literal must stay equal to this class's fully qualified name. If the class is renamed
      // or moved without updating it, the lookups made under CLASS_NAME follow the old name.
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // The checked exception becomes an Error because a static field initializer cannot throw a
      // checked exception. If the literal in CLASS_NAME stops naming a loadable class, this Error
      // escapes class initialization and the class cannot be used at all. Only the message is
      // kept; the original exception is not attached as the cause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  } // End of classForName
} // End of class
