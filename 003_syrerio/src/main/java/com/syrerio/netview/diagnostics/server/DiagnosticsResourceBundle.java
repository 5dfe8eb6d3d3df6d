package com.syrerio.netview.diagnostics.server;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * English (base) texts of the server-side diagnostics; the _ja, _ko and _zh_CN bundles hold the
 * same keys. The list values pair a label with an OID ("label=OID") or with a table column and
 * width ("label=column:width").
 */
public class DiagnosticsResourceBundle extends ListResourceBundle {

   static final Object[][] contents = {
      { Keys.SOURCE_KEY, "Source" },
      { Keys.SOURCE_ADDRESS_KEY, "Source Address" },
      { Keys.NEXT_HOP_KEY, "Next Hop" },
      { Keys.NEXT_HOP_ADDRESS_KEY, "Next Hop Address" },
      { Keys.INDEX_KEY, "Index" },
      { Keys.INTERFACE_KEY, "Interface" },
      { Keys.IP_ADDRESS_KEY, "IP Address" },
      { Keys.NETWORK_MASK_KEY, "Network Mask" },
      { Keys.NETWORK_ADDRESS_KEY, "Network Address" },
      { Keys.LINK_ADDRESS_KEY, "Link Address" },
      { Keys.TYPE_KEY, "Type" },
      { Keys.MTU_KEY, "MTU" },
      { Keys.STATUS_KEY, "Status" },
      { Keys.INPACKETS_KEY, "InPackets" },
      { Keys.INERRORS_KEY, "InErrors" },
      { Keys.OUTPACKETS_KEY, "OutPackets" },
      { Keys.OUTERRORS_KEY, "OutErrors" },
      { Keys.DESTINATION_KEY, "Destination" },
      { Keys.GATEWAY_KEY, "Gateway" },
      { Keys.NODE_KEY, "Node" },
      { Keys.PROTOCOL_KEY, "Protocol" },
      { Keys.PORT_KEY, "Port" },
      { Keys.SERVICE_KEY, "Service" },
      { Keys.LOCAL_ADDRESS_KEY, "Local Address" },
      { Keys.REMOTE_ADDRESS_KEY, "Remote Address" },
      { Keys.STATE_KEY, "State" },
      { Keys.MIB_OBJECT_KEY, "MIB Object" },
      { Keys.DATA_KEY, "Data" },
      { Keys.SYSTEM_GENERAL_KEY, "System Uptime=.1.3.6.1.2.1.25.1.1,Users=.1.3.6.1.2.1.25.1.5,Current Processes=.1.3.6.1.2.1.25.1.6,"
            + "Maximum Processes=.1.3.6.1.2.1.25.1.7,Initial Load Device=.1.3.6.1.2.1.25.1.3,Initial Load Parameters=.1.3.6.1.2.1.25.1.4" },
      { Keys.SERVER_STATISTICS_KEY, "Open Files=.1.3.6.1.4.1.77.1.2.4,Open Devices=.1.3.6.1.4.1.77.1.2.5,Maximum Users=.1.3.6.1.4.1.77.1.2.16,"
            + "Security Mode=.1.3.6.1.4.1.77.1.2.15,System Errors=.1.3.6.1.4.1.77.1.2.11,Permission Violations=.1.3.6.1.4.1.77.1.2.10,"
            + "Disconnected Sessions=.1.3.6.1.4.1.77.1.2.8,Automatic Disconnects=.1.3.6.1.4.1.77.1.2.21,Waiting Jobs=.1.3.6.1.4.1.77.1.2.6" },
      { Keys.WORKSTATION_STATISTICS_KEY, "Sessions Started=.1.3.6.1.4.1.77.1.3.1,Sessions Failed=.1.3.6.1.4.1.77.1.3.2,"
            + "Connections Started=.1.3.6.1.4.1.77.1.3.3,Connections Failed=.1.3.6.1.4.1.77.1.3.4,"
            + "Sessions Recovered=.1.3.6.1.4.1.77.1.3.5,Error Log Size=.1.3.6.1.4.1.77.1.3.6" },
      { Keys.OTHER_SYSTEM_KEY, "Description=.1.3.6.1.2.1.1.1,Object ID=.1.3.6.1.2.1.1.2,Uptime=.1.3.6.1.2.1.1.3,"
            + "Contact=.1.3.6.1.2.1.1.4,Name=.1.3.6.1.2.1.1.5,Location=.1.3.6.1.2.1.1.6" },
      { Keys.SYSTEM_MEMORY_KEY, "Main Memory Size=.1.3.6.1.2.1.25.2.2" },
      { Keys.SYSTEM_PRINTERS_KEY, "Status=1:8,Detected Error State=2:48" },
      { Keys.SYSTEM_CPUS_KEY, "Firmware ID=1:12,1 Minute Load Average=2:11" },
      { Keys.SYSTEM_PROCESSES_KEY, "Process=2:25,Parameters=5:25,Status=7:11,Path=4:30" },
      { Keys.SYSTEM_DEVICES_KEY, "Description=3:40,Status=5:6,Errors=6:6" },
      { Keys.SYSTEM_STORAGE_KEY, "Description=3:30,Used=6:8,Size=5:10,Allocation Unit=4:6" },
      { Keys.SYSTEM_PARTITIONS_KEY, "Label=2:20,ID=3:30,Size=4:10" },
      { Keys.SYSTEM_FILESYSTEMS_KEY, "Mounted Device=2:15,Mounted File System=3:35,Access=5:5,Bootable=6:6" },
      { Keys.LANMANAGER_SHAREDFILES_KEY, "Share Name=1:15,Path=2:30,Comment=3:40" },
      { Keys.LANMANAGER_SERVICES_KEY, "Server Name=1:30,Operating State=3:16" },
      { Keys.LANMANAGER_PRINTQUEUES_KEY, "Queue Name=1:20,Jobs=2:11" },
      { Keys.OTHER_INTERFACES_KEY, "Interface Description=2:40,Type=3:22,MTU=4:11,Speed=5:10,Physical Address=6:18,"
            + "Admin Status=7:7,Operational Status=8:7" },
      { Keys.RESULTS_KEY, "Results" },
   };

   public Object[][] getContents() {
      return contents;
   }

   public static final String CLASS_NAME = DiagnosticsResourceBundle.class.getName();

   public static interface Keys {
      static final String NAMESPACE = "com.syrerio.netview";

      static final String SOURCE_KEY = NAMESPACE + ".source";
      static final String SOURCE_ADDRESS_KEY = NAMESPACE + ".sourceaddress";
      static final String NEXT_HOP_KEY = NAMESPACE + ".nexthop";
      static final String NEXT_HOP_ADDRESS_KEY = NAMESPACE + ".nexthopaddress";
      static final String INDEX_KEY = NAMESPACE + ".index";
      static final String INTERFACE_KEY = NAMESPACE + ".interface";
      static final String IP_ADDRESS_KEY = NAMESPACE + ".ipaddress";
      static final String NETWORK_MASK_KEY = NAMESPACE + ".networkmask";
      static final String NETWORK_ADDRESS_KEY = NAMESPACE + ".networkaddress";
      static final String LINK_ADDRESS_KEY = NAMESPACE + ".linkaddress";
      static final String TYPE_KEY = NAMESPACE + ".type";
      static final String MTU_KEY = NAMESPACE + ".mtu";
      static final String STATUS_KEY = NAMESPACE + ".status";
      static final String INPACKETS_KEY = NAMESPACE + ".inpackets";
      static final String INERRORS_KEY = NAMESPACE + ".inerrors";
      static final String OUTPACKETS_KEY = NAMESPACE + ".outpackets";
      static final String OUTERRORS_KEY = NAMESPACE + ".outerrors";
      static final String DESTINATION_KEY = NAMESPACE + ".destination";
      static final String GATEWAY_KEY = NAMESPACE + ".gateway";
      static final String NODE_KEY = NAMESPACE + ".node";
      static final String PROTOCOL_KEY = NAMESPACE + ".protocol";
      static final String PORT_KEY = NAMESPACE + ".port";
      static final String SERVICE_KEY = NAMESPACE + ".service";
      static final String LOCAL_ADDRESS_KEY = NAMESPACE + ".localaddress";
      static final String REMOTE_ADDRESS_KEY = NAMESPACE + ".remoteaddress";
      static final String STATE_KEY = NAMESPACE + ".state";
      static final String MIB_OBJECT_KEY = NAMESPACE + ".mibobject";
      static final String DATA_KEY = NAMESPACE + ".data";
      static final String SYSTEM_GENERAL_KEY = NAMESPACE + ".systemgeneral";
      static final String SERVER_STATISTICS_KEY = NAMESPACE + ".serverstatistics";
      static final String WORKSTATION_STATISTICS_KEY = NAMESPACE + ".workstationstatistics";
      static final String OTHER_SYSTEM_KEY = NAMESPACE + ".othersystem";
      static final String SYSTEM_MEMORY_KEY = NAMESPACE + ".systemmemory";
      static final String SYSTEM_PRINTERS_KEY = NAMESPACE + ".systemprinters";
      static final String SYSTEM_CPUS_KEY = NAMESPACE + ".systemcpus";
      static final String SYSTEM_PROCESSES_KEY = NAMESPACE + ".systemprocesses";
      static final String SYSTEM_DEVICES_KEY = NAMESPACE + ".systemdevices";
      static final String SYSTEM_STORAGE_KEY = NAMESPACE + ".systemstorage";
      static final String SYSTEM_PARTITIONS_KEY = NAMESPACE + ".systempartitions";
      static final String SYSTEM_FILESYSTEMS_KEY = NAMESPACE + ".systemfilesystems";
      static final String LANMANAGER_SHAREDFILES_KEY = NAMESPACE + ".lanmanagersharedfiles";
      static final String LANMANAGER_SERVICES_KEY = NAMESPACE + ".lanmanagerservices";
      static final String LANMANAGER_PRINTQUEUES_KEY = NAMESPACE + ".lanmanagerprintqueues";
      static final String OTHER_INTERFACES_KEY = NAMESPACE + ".otherinterfaces";
      static final String RESULTS_KEY = NAMESPACE + ".results";
   }

   public static String getLocalizedString(String aString) {
      return ResourceBundleHelper.getString(CLASS_NAME, aString);
   }
}
