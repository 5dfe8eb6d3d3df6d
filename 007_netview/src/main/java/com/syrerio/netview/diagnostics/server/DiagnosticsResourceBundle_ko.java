/*
 * Supplies the display strings for the ko locale of the diagnostics server's resource bundle
 * family through the ListResourceBundle contract: getContents hands back a static table of
 * key/value rows whose keys are the constants in the nested Keys interface. Most values are single
 * labels, while the larger values pack several label=value items into one comma-separated string.
 * A static helper fetches a string by key through ResourceBundleHelper, passing the name of the
 * base DiagnosticsResourceBundle class, which is resolved once while this class initializes.
 */
package com.syrerio.netview.diagnostics.server;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class reflectively when it resolves the ko locale of the
 * base family, which needs the public no-argument constructor that Java supplies here by default.
 */
public class DiagnosticsResourceBundle_ko extends ListResourceBundle
{
  /**
   * Each row is a two-element {key, value} pair, and ListResourceBundle treats the first element
   * as the String key. A key with no row here is looked up in the parent bundle when this bundle
   * was obtained through getBundle.
   */
  static final Object[][] contents =
  {
    {Keys.SOURCE_KEY,              "\uc18c\uc2a4"},
    {Keys.SOURCE_ADDRESS_KEY,      "\uc18c\uc2a4 \uc8fc\uc18c"},
    {Keys.NEXT_HOP_KEY,            "\ub2e4\uc74c \ud649"},
    {Keys.NEXT_HOP_ADDRESS_KEY,    "\ub2e4\uc74c \ud649 \uc8fc\uc18c"},
    {Keys.INDEX_KEY,               "\uc0c9\uc778"},
    {Keys.INTERFACE_KEY,           "\uc778\ud130\ud398\uc774\uc2a4"},
    {Keys.IP_ADDRESS_KEY,          "IP \uc8fc\uc18c"},
    {Keys.NETWORK_MASK_KEY,        "\ub124\ud2b8\uc6cc\ud06c \ub9c8\uc2a4\ud06c"},
    {Keys.NETWORK_ADDRESS_KEY,     "\ub124\ud2b8\uc6cc\ud06c \uc8fc\uc18c"},
    {Keys.LINK_ADDRESS_KEY,        "\ub9c1\ud06c \uc8fc\uc18c"},
    {Keys.TYPE_KEY,                "\uc720\ud615"},
    {Keys.MTU_KEY,                 "MTU"},
    {Keys.STATUS_KEY,              "\uc0c1\ud0dc"},
    {Keys.INPACKETS_KEY,           "\uc218\uc2e0 \ud328\ud0b7 \uc218"},
    {Keys.INERRORS_KEY,            "\uc218\uc2e0 \uc624\ub958 \uc218"},
    {Keys.OUTPACKETS_KEY,          "\uc1a1\uc2e0 \ud328\ud0b7 \uc218"},
    {Keys.OUTERRORS_KEY,           "\uc1a1\uc2e0 \uc624\ub958 \uc218"},
    {Keys.DESTINATION_KEY,         "\ubaa9\uc801\uc9c0"},
    {Keys.GATEWAY_KEY,             "\uac8c\uc774\ud2b8\uc6e8\uc774"},
    {Keys.NODE_KEY,                "\ub178\ub4dc"},
    {Keys.PROTOCOL_KEY,            "\ud504\ub85c\ud1a0\ucf5c"},
    {Keys.PORT_KEY,                "\ud3ec\ud2b8"},
    {Keys.SERVICE_KEY,             "\uc11c\ube44\uc2a4"},
    {Keys.LOCAL_ADDRESS_KEY,       "\ub85c\uceec \uc8fc\uc18c"},
    {Keys.REMOTE_ADDRESS_KEY,      "\uc6d0\uaca9 \uc8fc\uc18c"},
    {Keys.STATE_KEY,               "\uc0c1\ud0dc"},
    {Keys.MIB_OBJECT_KEY,          "MIB \uc624\ube0c\uc81d\ud2b8"},
    {Keys.DATA_KEY,                "\ub370\uc774\ud130"},
    {Keys.SYSTEM_GENERAL_KEY,      "\uc2dc\uc2a4\ud15c \uac00\ub3d9 \uc2dc\uac04=.1.3.6.1.2.1.25.1.1,\uc0ac\uc6a9\uc790=.1.3.6.1.2.1.25.1.5,\ud604\uc7ac \ud504\ub85c\uc138\uc2a4=.1.3.6.1.2.1.25.1.6,\ucd5c\ub300 \ud504\ub85c\uc138\uc2a4=.1.3.6.1.2.1.25.1.7,\ucd08\uae30 \ub85c\ub4dc \ub514\ubc14\uc774\uc2a4=.1.3.6.1.2.1.25.1.3,\ucd08\uae30 \ub85c\ub4dc \ub9e4\uac1c\ubcc0\uc218=.1.3.6.1.2.1.25.1.4"},
    {Keys.SERVER_STATISTICS_KEY,   "\uc5f4\ub9b0 \ud30c\uc77c=.1.3.6.1.4.1.77.1.2.4,\uc5f4\ub9b0 \ub514\ubc14\uc774\uc2a4=.1.3.6.1.4.1.77.1.2.5,\ucd5c\ub300 \uc0ac\uc6a9\uc790=.1.3.6.1.4.1.77.1.2.16,\ubcf4\uc548 \ubaa8\ub4dc=.1.3.6.1.4.1.77.1.2.15,\uc2dc\uc2a4\ud15c \uc624\ub958=.1.3.6.1.4.1.77.1.2.11,\ud5c8\uc6a9 \uc704\ubc18=.1.3.6.1.4.1.77.1.2.10,\uc5f0\uacb0\uc774 \ub04a\uc5b4\uc9c4 \uc138\uc158=.1.3.6.1.4.1.77.1.2.8,\uc790\ub3d9 \uc5f0\uacb0\ub04a\uae30=.1.3.6.1.4.1.77.1.2.21,\ud050\ub41c \uc791\uc5c5=.1.3.6.1.4.1.77.1.2.6"},
    {Keys.WORKSTATION_STATISTICS_KEY, "\uc138\uc158 \uc2dc\uc791=.1.3.6.1.4.1.77.1.3.1,\uc138\uc158 \uc2e4\ud328=.1.3.6.1.4.1.77.1.3.2,\uc2dc\uc791\ub41c \uc5f0\uacb0=.1.3.6.1.4.1.77.1.3.3,\uc2e4\ud328\ud55c \uc5f0\uacb0=.1.3.6.1.4.1.77.1.3.4,\uc790\ub3d9 \ubcf5\uad6c\ub41c \uc138\uc158=.1.3.6.1.4.1.77.1.3.5,\uc624\ub958 \ub85c\uadf8 \ud06c\uae30=.1.3.6.1.4.1.77.1.3.6"},
    {Keys.OTHER_SYSTEM_KEY,        "\uc124\uba85=.1.3.6.1.2.1.1.1,\uc624\ube0c\uc81d\ud2b8 ID=.1.3.6.1.2.1.1.2,\uac00\ub3d9 \uc2dc\uac04=.1.3.6.1.2.1.1.3,\ubb38\uc758\ucc98=.1.3.6.1.2.1.1.4,\uc774\ub984=.1.3.6.1.2.1.1.5,\uc704\uce58=.1.3.6.1.2.1.1.6"},
    {Keys.SYSTEM_MEMORY_KEY,       "\uc8fc \uba54\ubaa8\ub9ac \ud06c\uae30=.1.3.6.1.2.1.25.2.2"},
    {Keys.SYSTEM_PRINTERS_KEY,     "\uc0c1\ud0dc=1:8,\uac10\uc9c0\ub41c \uc624\ub958 \uc0c1\ud0dc=2:48"},
    {Keys.SYSTEM_CPUS_KEY,         "\ud38c\uc6e8\uc5b4 ID=1:12,\ubd84 \ub2f9 \ub85c\ub4dc \ud3c9\uade0=2:11"},
    {Keys.SYSTEM_PROCESSES_KEY,    "\ud504\ub85c\uc138\uc2a4=2:25,\ub9e4\uac1c\ubcc0\uc218=5:25,\uc0c1\ud0dc=7:11,\uacbd\ub85c=4:30"},
    {Keys.SYSTEM_DEVICES_KEY,      "\uc124\uba85=3:40,\uc0c1\ud0dc=5:6,\uc624\ub958=6:6"},
    {Keys.SYSTEM_STORAGE_KEY,      "\uc124\uba85=3:30,\uc0ac\uc6a9 \uc911=6:8,\uc6a9\ub7c9=5:10,\ud560\ub2f9 \ub2e8\uc704=4:6"},
    {Keys.SYSTEM_PARTITIONS_KEY,   "\ub808\uc774\ube14=2:20,ID=3:30,\uc6a9\ub7c9=4:10"},
    {Keys.SYSTEM_FILESYSTEMS_KEY,  "\ub2e4\ub978 \uc774\ub984\uc73c\ub85c \ub9c8\uc6b4\ud2b8=2:15,\ub9c8\uc6b4\ud2b8\ub41c \ud30c\uc77c \uc2dc\uc2a4\ud15c=3:35,\uc561\uc138\uc2a4=5:5,\ubd80\ud2b8 \uac00\ub2a5=6:6"},
    {Keys.LANMANAGER_SHAREDFILES_KEY, "\uacf5\uc720 \uc774\ub984=1:15,\uacbd\ub85c=2:30,\uc124\uba85=3:40"},
    {Keys.LANMANAGER_SERVICES_KEY, "\uc11c\ube44\uc2a4 \uc774\ub984=1:30,\uc791\uc5c5 \uc0c1\ud0dc=3:16"},
    {Keys.LANMANAGER_PRINTQUEUES_KEY, "\ud050 \uc774\ub984=1:20,\uc791\uc5c5 \uc218=2:11"},
    {Keys.OTHER_INTERFACES_KEY,    "\uc778\ud130\ud398\uc774\uc2a4 \uc124\uba85=2:40,\uc720\ud615=3:22,MTU=4:11,\uc18d\ub3c4=5:10,\ubb3c\ub9ac\uc801 \uc8fc\uc18c=6:18,\uad00\ub9ac \uc0c1\ud0dc=7:7,\uc791\uc5c5 \uc0c1\ud0dc=8:7"},
    {Keys.RESULTS_KEY,             "\uacb0\uacfc"}
   };

   /**
    * Returns the shared static array itself and not a copy, so any change a caller makes to it
    * shows up in every instance.
    */
   public Object[][] getContents() { return contents; }

   /**
    * The key strings are kept in one interface so that code storing and code reading a value refer
    * to the same constant; a typo in a literal key would not match any row here.
    */
   public interface Keys
   {
     /**
      * Equals the prefix that every other key in this interface begins with, followed by a
      * lowercase name.
      */
     String NAMESPACE              = "com.syrerio.netview";
     String SOURCE_KEY             = "com.syrerio.netview.source";
     String SOURCE_ADDRESS_KEY     = "com.syrerio.netview.sourceaddress";
     String NEXT_HOP_KEY           = "com.syrerio.netview.nexthop";
     String NEXT_HOP_ADDRESS_KEY   = "com.syrerio.netview.nexthopaddress";
     String INDEX_KEY              = "com.syrerio.netview.index";
     String INTERFACE_KEY          = "com.syrerio.netview.interface";
     String IP_ADDRESS_KEY         = "com.syrerio.netview.ipaddress";
     String NETWORK_MASK_KEY       = "com.syrerio.netview.networkmask";
     String NETWORK_ADDRESS_KEY    = "com.syrerio.netview.networkaddress";
     String LINK_ADDRESS_KEY       = "com.syrerio.netview.linkaddress";
     String TYPE_KEY               = "com.syrerio.netview.type";
     String MTU_KEY                = "com.syrerio.netview.mtu";
     String STATUS_KEY             = "com.syrerio.netview.status";
     String INPACKETS_KEY          = "com.syrerio.netview.inpackets";
     String INERRORS_KEY           = "com.syrerio.netview.inerrors";
     String OUTPACKETS_KEY         = "com.syrerio.netview.outpackets";
     String OUTERRORS_KEY          = "com.syrerio.netview.outerrors";
     String DESTINATION_KEY        = "com.syrerio.netview.destination";
     String GATEWAY_KEY            = "com.syrerio.netview.gateway";
     String NODE_KEY               = "com.syrerio.netview.node";
     String PROTOCOL_KEY           = "com.syrerio.netview.protocol";
     String PORT_KEY               = "com.syrerio.netview.port";
     String SERVICE_KEY            = "com.syrerio.netview.service";
     String LOCAL_ADDRESS_KEY      = "com.syrerio.netview.localaddress";
     String REMOTE_ADDRESS_KEY     = "com.syrerio.netview.remoteaddress";
     String STATE_KEY              = "com.syrerio.netview.state";
     String MIB_OBJECT_KEY         = "com.syrerio.netview.mibobject";
     String DATA_KEY               = "com.syrerio.netview.data";
     String SYSTEM_GENERAL_KEY     = "com.syrerio.netview.systemgeneral";
     String SERVER_STATISTICS_KEY  = "com.syrerio.netview.serverstatistics";
     String WORKSTATION_STATISTICS_KEY = "com.syrerio.netview.workstationstatistics";
     String OTHER_SYSTEM_KEY       = "com.syrerio.netview.othersystem";
     String SYSTEM_MEMORY_KEY      = "com.syrerio.netview.systemmemory";
     String SYSTEM_PRINTERS_KEY    = "com.syrerio.netview.systemprinters";
     String SYSTEM_CPUS_KEY        = "com.syrerio.netview.systemcpus";
     String SYSTEM_PROCESSES_KEY   = "com.syrerio.netview.systemprocesses";
     String SYSTEM_DEVICES_KEY     = "com.syrerio.netview.systemdevices";
     String SYSTEM_STORAGE_KEY     = "com.syrerio.netview.systemstorage";
     String SYSTEM_PARTITIONS_KEY  = "com.syrerio.netview.systempartitions";
     String SYSTEM_FILESYSTEMS_KEY = "com.syrerio.netview.systemfilesystems";
     String LANMANAGER_SHAREDFILES_KEY = "com.syrerio.netview.lanmanagersharedfiles";
     String LANMANAGER_SERVICES_KEY = "com.syrerio.netview.lanmanagerservices";
     String LANMANAGER_PRINTQUEUES_KEY = "com.syrerio.netview.lanmanagerprintqueues";
     String OTHER_INTERFACES_KEY   = "com.syrerio.netview.otherinterfaces";
     String RESULTS_KEY            = "com.syrerio.netview.results";
   }

   /**
    * Holds the base class once it has been loaded. It has no initializer, so it is still null when
    * CLASS_NAME below is computed during static initialization, and the lookup therefore runs
    * exactly once at that point.
    */
   static Class baseClass;
   /**
    * Resolves to the base family's name, not this subclass's name. If the base class cannot be
    * loaded, initialization of this class fails with the error that classForName throws.
    */
   public static final String CLASS_NAME = ((baseClass == null) ? (baseClass = classForName("com.syrerio.netview.diagnostics.server.DiagnosticsResourceBundle")) : baseClass).getName();

   /**
    * Looks a key up through ResourceBundleHelper under the base family name held in CLASS_NAME, so
    * a call does not go straight to this class's contents table.
    */
   public static String getLocalizedString(String name)
   {
     return ResourceBundleHelper.getString(CLASS_NAME, name);
   }

   /**
    * Wraps Class.forName so that it can be called from a static field initializer, where a checked
    * exception is not allowed.
    */
   static Class classForName(String name)
   {
     try
     {
       return Class.forName(name); 
     }
     catch(ClassNotFoundException exc)
     {
       // NoClassDefFoundError is an unchecked Error, so it passes out of the initializer of
       // CLASS_NAME without a throws clause and keeps only the message of the original exception.
       throw new NoClassDefFoundError(exc.getMessage());
     }
   }
}
