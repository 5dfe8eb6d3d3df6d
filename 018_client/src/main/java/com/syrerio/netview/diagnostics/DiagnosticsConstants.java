package com.syrerio.netview.diagnostics;

/**
 * The diagnostics tests: a general option (the test group) and a specific option (the test),
 * as the WARF Diagnostics property sheets name them and as they appear in the /netview/Diagnostics
 * URLs. The command service's XML answers carry DOCTYPE when validated.
 */
public interface DiagnosticsConstants
{
    String DOCTYPE = "<!DOCTYPE diagnostics SYSTEM \"diagnostics.dtd\">";

    String[] GENERAL_OPTIONS = { "Test", "Network", "System", "LANManager", "Other", "Layer2", "MPLS", "Switch" };

    String[][] SPECIFIC_OPTIONS = {
        { "Ping", "QuickTest", "QuickTestCritical", "DemandPoll", "Connectivity", "LocateRoute" },
        { "Addresses", "Interfaces", "RoutingTable", "ARPCache", "IPServices", "TCPConnections" },
        { "General", "CPUs", "Processes", "Memory", "Printers", "Devices", "Storage", "Partitions", "FileSystems" },
        { "SharedFiles", "Services", "ServerStatistics", "WorkstationStatistics", "PrintQueues" },
        { "Interfaces", "System" },
        { "WhatIf", "HowCome", "RealImpact", "Discovery" },
        { "Node", "Interface" },
        { "PortView", "PortStatus", "MacView", "PortAvail" },
    };
}
