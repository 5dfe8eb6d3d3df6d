/*
 * Command-line utility that changes an open read/write network map and prints scope diagnostics.
 * main parses the arguments into value lists, flags and a scope file path, then passes all of them
 * to the constructor, which does the whole job. The constructor finds the map's server port and
 * opens a map connection. It applies deletes, visibility changes and manage-state changes in a
 * fixed order, and, when asked, loads scope definitions and prints each scope's definition,
 * in-scope nodes, interfaces and cross-scope overlaps to standard output. The dump methods share
 * the collator and the resolved-scope map, and every scope is resolved before overlaps are
 * printed.
 */
package com.syrerio.netview.maptree.cmdline;

import com.syrerio.netview.maptree.LocationScopingInfo;
import com.syrerio.netview.maptree.MapInfo;
import com.syrerio.netview.ovwdb2.OVwConstants;
import com.syrerio.netview.ovwdb2.OVwObject;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionIfc;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionManager;
import com.syrerio.netview.scope.webapp.MapLocationsToNetworks;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;
import org.place.pj.Commandline;

/**
 * Every action runs inside the constructor, so creating an instance is the same as running the
 * tool, and main is the only place that builds one. The instance fields are assigned only after a
 * read/write map with the given name is found. None of the private dump methods may run on an
 * instance whose constructor returned early.
 */
public class NVMapUtil implements MapUtilResourceBundle.Keys, OVwConstants
{
    //------------------------------------------------------------------
    // The following data members are set in the constructor and are
    // available for utilization by all methods.
    //
    private OVwdbConnectionIfc                  ovwdbConnection;
    /**
     * Default-locale collator used to sort scope names and selection names, and handed to the
     * node, network and entry comparators. Output order therefore follows locale collation rules
     * rather than raw string order.
     */
    private Collator                            collator;
    /**
     * Shared by resolveAllScopes, dumpScopeInformation and dumpScopeOverlaps. Scopes are resolved
     * through it, and overlap reporting walks its entry set to find the other scopes to compare
     * against.
     */
    private MapScopeNameToResolvedScopeInfo     mapScopeNameToResolvedScopeInfo;



    //------------------------------------------------------------------
    static final String HELP_FLAG                      = "h";
    static final String HELP_LONG_FLAG                 = "help";
    /**
     * A flag that takes no value: its presence alone asks for every scope. This differs from the
     * dump-scope option below, which needs a scope name.
     */
    static final String DUMP_SCOPES_LONG_FLAG          = "dump-scopes";

    /**
     * Each long option from here on takes a value. For the delete, hide, unhide and manage
     * families, main also rescans the raw arguments with a literal "--" plus this name. If one of
     * these constants were renamed without changing the matching literal in main, hasOption would
     * still report the option while the collected list stayed empty.
     */
    static final String LOG_CONFIG_LONG_OPTION                 = "logconfig";
    static final String MAP_NAME_LONG_OPTION                   = "mapname";
    static final String DELETE_LONG_OPTION                     = "delete";
    static final String HIDE_SYMBOL_LONG_OPTION                = "hide-symbol";
    static final String UNHIDE_SYMBOL_LONG_OPTION              = "unhide-symbol";
    static final String HIDE_INTERFACE_AND_NODE_LONG_OPTION   = "hide-interface-and-node";
    static final String UNHIDE_INTERFACE_AND_NODE_LONG_OPTION = "unhide-interface-and-node";
    static final String MANAGE_NODE_LONG_OPTION                = "manage-node";
    static final String UNMANAGE_NODE_LONG_OPTION              = "unmanage-node";
    static final String MANAGE_INTERFACE_LONG_OPTION           = "manage-interface";
    static final String UNMANAGE_INTERFACE_LONG_OPTION         = "unmanage-interface";
    static final String MANAGE_NETWORK_LONG_OPTION             = "manage-network";
    static final String UNMANAGE_NETWORK_LONG_OPTION           = "unmanage-network";
    static final String SCOPE_INFO_LONG_OPTION                 = "scopeinfo";
    static final String DUMP_SCOPE_LONG_OPTION                 = "dump-scope";
    static final String DUMP_DEFINITIONS_LONG_OPTION           = "dump-definitions";
    static final String DUMP_NODES_LONG_OPTION                 = "dump-nodes";
    static final String DUMP_NODE_INTERFACES_LONG_OPTION        = "dump-node-interfaces";
    static final String DUMP_INTERFACES_LONG_OPTION            = "dump-interfaces";
    static final String DUMP_NODE_OVERLAPS_LONG_OPTION         = "dump-node-overlaps";
    static final String DUMP_ROUTER_OVERLAPS_LONG_OPTION        = "dump-router-overlaps";

    /**
     * FLAGS holds only the help letter and OPTIONS is empty, so -h is the only single-letter
     * argument handed to Commandline.
     */
    static final String FLAGS                 = HELP_FLAG;
    static final String OPTIONS               = "";

    /**
     * Both long flags are presence-only; main checks them with hasOption and never reads a value
     * for them.
     */
    static final String[] LONG_FLAGS          = { HELP_LONG_FLAG, DUMP_SCOPES_LONG_FLAG };
    /**
     * Passed with LONG_FLAGS to Commandline in main, and hasOption and getOption are later queried
     * with these same constants. The trailing comma after the last entry is legal Java and adds no
     * element.
     */
    static final String[] LONG_OPTIONS        = {
        LOG_CONFIG_LONG_OPTION,
        MAP_NAME_LONG_OPTION,
        DELETE_LONG_OPTION,
        HIDE_SYMBOL_LONG_OPTION,
        UNHIDE_SYMBOL_LONG_OPTION,
        HIDE_INTERFACE_AND_NODE_LONG_OPTION,
        UNHIDE_INTERFACE_AND_NODE_LONG_OPTION,
        MANAGE_NODE_LONG_OPTION,
        UNMANAGE_NODE_LONG_OPTION,
        MANAGE_INTERFACE_LONG_OPTION,
        UNMANAGE_INTERFACE_LONG_OPTION,
        MANAGE_NETWORK_LONG_OPTION,
        UNMANAGE_NETWORK_LONG_OPTION,
        DUMP_SCOPE_LONG_OPTION,
        SCOPE_INFO_LONG_OPTION,
        DUMP_DEFINITIONS_LONG_OPTION,
        DUMP_NODES_LONG_OPTION,
        DUMP_NODE_INTERFACES_LONG_OPTION,
        DUMP_INTERFACES_LONG_OPTION,
        DUMP_NODE_OVERLAPS_LONG_OPTION,
        DUMP_ROUTER_OVERLAPS_LONG_OPTION,
        };

    /**
     * Labels for the dump output, read once from the resource bundle when the class loads. Every
     * line printed by the dump methods starts with one of these labels after its indentation.
     */
    static final String SCOPE =
        MapUtilResourceBundle.getLocalizedString("com.syrerio.netview.maptree.cmdline.scope");
    static final String SCOPE_DEFINITION =
        MapUtilResourceBundle.getLocalizedString("com.syrerio.netview.maptree.cmdline.scopedefinition");
    static final String LOCATION =
        MapUtilResourceBundle.getLocalizedString("com.syrerio.netview.maptree.cmdline.location");
    static final String CONSTITUENT_NETWORK =
        MapUtilResourceBundle.getLocalizedString("com.syrerio.netview.maptree.cmdline.constituentnetwork");
    static final String NETWORK =
        MapUtilResourceBundle.getLocalizedString("com.syrerio.netview.maptree.cmdline.network");
    static final String RESOLVED_IN_SCOPE_NETWORKS =
        MapUtilResourceBundle.getLocalizedString("com.syrerio.netview.maptree.cmdline.resolvedinscopenetworks");
    static final String NETWORK_ADDRESS =
        MapUtilResourceBundle.getLocalizedString("com.syrerio.netview.maptree.cmdline.networkaddress");
    static final String RESOLVED_IN_SCOPE_NODES =
        MapUtilResourceBundle.getLocalizedString("com.syrerio.netview.maptree.cmdline.resolvedinscopenodes");
    static final String HOSTNAME =
        MapUtilResourceBundle.getLocalizedString("com.syrerio.netview.maptree.cmdline.hostname");
    static final String INTERFACE =
        MapUtilResourceBundle.getLocalizedString("com.syrerio.netview.maptree.cmdline.interface");
    static final String ROUTER_HOSTNAME =
        MapUtilResourceBundle.getLocalizedString("com.syrerio.netview.maptree.cmdline.routerhostname");
    static final String RESOLVED_IN_SCOPE_ROUTER_OVERLAPS =
        MapUtilResourceBundle.getLocalizedString("com.syrerio.netview.maptree.cmdline.resolvedinscoperouteroverlaps");
    static final String NODE_HOSTNAME =
        MapUtilResourceBundle.getLocalizedString("com.syrerio.netview.maptree.cmdline.nodehostname");
    static final String RESOLVED_IN_SCOPE_NODE_OVERLAPS =
        MapUtilResourceBundle.getLocalizedString("com.syrerio.netview.maptree.cmdline.resolvedinscopenodeoverlaps");
    static final String OVERLAPPED_SCOPE =
        MapUtilResourceBundle.getLocalizedString("com.syrerio.netview.maptree.cmdline.overlappedscope");
    static final String OVERLAPPED_INTERFACE =
        MapUtilResourceBundle.getLocalizedString("com.syrerio.netview.maptree.cmdline.overlappedinterface");
    static final String RESOLVED_IN_SCOPE_INTERFACES =
        MapUtilResourceBundle.getLocalizedString("com.syrerio.netview.maptree.cmdline.resolvedinscopeinterfaces");
    /**
     * Printed in front of the two clashing option names when dump-scope and dump-scopes are both
     * given.
     */
    static final String MUTUALLY_EXCLUSIVE_ERROR =
        MapUtilResourceBundle.getLocalizedString("com.syrerio.netview.maptree.cmdline.mutuallyexclusiveerror:");

    /**
     * Short usage text, printed by main's catch block after the exception message, followed by
     * exit code 1.
     */
    static final String USAGE_STATEMENT =
        "Usage: nvmaputil [-h | --help] [--mapname map_name]\n" +
        " [--delete selection_name1 or \"(selection name1)\" ... selection_nameN]\n" +
        " [--hide-symbol symbolId1 ... symbolIdN] [--unhide-symbol symbolId1 ... symbolIdN]\n" +
        " [--hide-interface-and-node ip_address1 ... ip_addressN]\n" +
        " [--unhide-interface-and-node ip_address1 ... ip_addressN]\n" +
        " [--manage-node hostname_or_ip_address1 ... hostname_or_ip_addressN]\n" +
        " [--unmanage-node hostname_or_ip_address1 ... hostname_or_ip_addressN]\n" +
        " [--manage-interface ip_address1 ... ip_addressN]\n" +
        " [--unmanage-interface ip_address1 ... ip_addressN]\n" +
        " [--manage-network  ip_address1 ... ip_addressN]\n" +
        " [--unmanage-network ip_address1 ... ip_addressN]\n" +
        " [--scopeinfo scope_info_filename] [--dump-scopes | dump-scope scope_name]\n" +
        " [--dump-definitions <true_or_false>] [--dump-nodes <true_or_false>]\n" +
        " [--dump-node-interfaces <true_or_false>] [--dump-interfaces <true_or_false>]\n" +
        " [--dump-router-overlaps <true_or_false>] [--dump-node-overlaps <true_or_false>]\n" +
        " [--logconfig log4j_config_file]\n\n";

    /**
     * Full help text, printed with exit code 0 for -h or --help and with exit code 1 when
     * dump-scope and dump-scopes are combined.
     */
    static final String USAGE =
        "Usage: nvmaputil\n" +
        " [-h | --help]\n" +
        " [--mapname map_name]\n" +
        " [--delete selection_name1 or \"(selection name1)\" ... selection_nameN]\n" +
        " [--hide-symbol symbolId1 ... symbolIdN]\n" +
        " [--unhide-symbol symbolId1 ... symbolIdN]\n" +
        " [--hide-interface-and-node ip_address1 ... ip_addressN]\n" +
        " [--unhide-interface-and-node ip_address1 ... ip_addressN]\n" +
        " [--manage-node hostname_or_ip_address1 ... hostname_or_ip_addressN]\n" +
        " [--unmanage-node hostname_or_ip_address1 ... hostname_or_ip_addressN]\n" +
        " [--manage-interface ip_address1 ... ip_addressN]\n" +
        " [--unmanage-interface ip_address1 ... ip_addressN]\n" +
        " [--manage-network ip_address1 ... ip_addressN]\n" +
        " [--unmanage-network ip_address1 ... ip_addressN]\n" +
        " [--scopeinfo scope_info_filename]\n" +
        " [--dump-scopes | dump-scope scope_name]\n" +
        " [--dump-definitions <true_or_false>]\n" +
        " [--dump-nodes <true_or_false>]\n" +
        " [--dump-node-interfaces <true_or_false>]\n" +
        " [--dump-interfaces <true_or_false>]\n" +
        " [--dump-router-overlaps <true_or_false>]\n" +
        " [--dump-node-overlaps <true_or_false>]\n" +
        " [--logconfig log4j_config_file]\n\n" +
        "Where:\n" +
        "  -h, --help                      display this help and exit\n" +
        "      --mapname                   the currently opened read/write map to use\n" +
        "      --delete                    ovwdb selection names for which all\n" +
        "                                  associated symbols are to be deleted\n" +
        "                                  use double quote and parenthesis for a\n" +
        "                                  \"(selection name with single space)\"\n" +
        "      --hide-symbol               mapdb symbol ids to hide (use 'ovmapdump'\n" +
        "                                  to obtain symbol ids)\n" +
        "      --unhide-symbol             mapdb symbol ids to unhide (use 'ovmapdump'\n" +
        "                                  to obtain symbol ids)\n" +
        "      --hide-interface-and-node   one or more IP addresses, each IP address\n" +
        "                                  entry will result in hiding both an interface\n" +
        "                                  symbol and its associated segment-level node\n" +
        "                                  symbol and, if needed, its associated\n" +
        "                                  network-level node symbol as well (if it's an\n" +
        "                                  'isConnector' device)\n" +
        "      --unhide-interface-and-node one or more IP addresses, each IP address\n" +
        "                                  entry will result in unhiding both an\n" +
        "                                  interface symbol and its associated segment-\n" +
        "                                  level node symbol and, if needed, its\n" +
        "                                  associated network-level node symbol as well\n" +
        "                                  (if it's an 'isConnector' device)\n" +
        "      --manage-node               one or more hostnames or IP addresses, each\n" +
        "                                  one corresponding to a node to be managed\n" +
        "      --unmanage-node             one or more hostnames or IP addresses, each\n" +
        "                                  one corresponding to a node to be unmanaged\n" +
        "      --manage-interface          one or more selection name or IP addresses, each one\n" +
        "                                  corresponding to an interface to be managed\n" +
        "      --unmanage-interface        one or more IP addresses, each one\n" +
        "                                  corresponding to an interface to be unmanaged\n" +
        "      --manage-network            one or more network IP addresses, each one\n" +
        "                                  corresponding to an network to be managed\n" +
        "      --unmanage-network          one or more network IP addresses, each one\n" +
        "                                  corresponding to an network to be unmanaged\n" +
        "      --scopeinfo                 the ScopeInfo.xml file to use, defaults to\n" +
        "                                  the file actively being used by the webserver\n" +
        "                                  (/usr/OV/www/conf/ScopeInfo.xml)\n" +
        "      --dump-scopes               dump scope information about all scopes and\n" +
        "                                  the in scope ovwdb objects for these scopes\n" +
        "      --dump-scope                dump scope information for a particular scope\n" +
        "                                  and the in scope ovwdb objects for this scope\n" +
        "      --dump-definitions          if set to 'true' the dumped scope information\n" +
        "                                  will contain scope definitions (default is\n" +
        "                                  'true')\n" +
        "      --dump-nodes                if set to 'true' the dumped scope information\n" +
        "                                  will show in scope nodes (default is 'true')\n" +
        "      --dump-node-interfaces      if set to 'true' the dumped scope information\n" +
        "                                  will show the set of in scope interfaces for\n" +
        "                                  each in scope node [only useful if\n" +
        "                                  --dump-nodes is passed as 'true'] (default\n" +
        "                                  is 'true')\n" +
        "      --dump-interfaces           if set to 'true' the dumped scope information\n" +
        "                                  will show in scope interfaces (default is\n" +
        "                                  'true')\n" +
        "      --dump-router-overlaps      if set to 'true' the dumped scope information\n" +
        "                                  will show in scope router overlaps, where a\n" +
        "                                  router is found in more than one scope\n" +
        "                                  (default is 'true')\n" +
        "      --dump-node-overlaps        if set to 'true' the dumped scope information\n" +
        "                                  will show in scope node overlaps, where a\n" +
        "                                  non-routing node is found in more than one\n" +
        "                                  scope (default is 'true')\n" +
        "      --logconfig                 log4j configuration filename\n" +
        "Examples:\n" +
        "  nvmaputil --hide-interface-and-node 10.141.242.21\n" +
        "    Hide the interface symbol whose IP address is '10.141.242.21' and also hide\n" +
        "    the segment-level node symbol that this interface is attached to (e.g.\n" +
        "    node1.lab.example).  If the node attached to this interface were\n" +
        "    a connecting device a node symbol found on a network-level submap might be\n" +
        "    set hidden as well (only if all interfaces that semantically belong to this\n" +
        "    network were now set hidden).\n" +
        "  nvmaputil --delete node2.lab.example or \"(selection name with space)\"\n" +
        "    Delete the node node2.lab.example.\n" +
        "  nvmaputil --unmanage-node node3.lab.example node4.site.example\n" +
        "    Unmanage nodes node3.lab.example and node4.site.example.\n" +
        "  nvmaputil --dump-scopes\n" +
        "    Dumps out verbose scope information for currently in-use scopes (based on\n" +
        "    the scopes currently defined in /usr/OV/www/conf/ScopeInfo.xml).\n" +
        "  nvmaputil --dump-scopes --scopeinfo /tmp/ScopeInfo.xml\n" +
        "    Dumps out verbose scope information for the scopes defined in\n" +
        "    /tmp/ScopeInfo.xml (useful if trying to configure appropriate scopes\n" +
        "    without stopping the webserver to do so).\n" +
        "  nvmaputil --dump-scope OurLan\n" +
        "    Dumps out verbose scope information for the single scope, OurLan (based on\n" +
        "    the scopes currently defined in /usr/OV/www/conf/ScopeInfo.xml).\n" +
        "  nvmaputil --dump-scopes --dump-definitions true --dump-nodes false --dump-interfaces false --dump-router-overlaps false --dump-node-overlaps true\n" +
        "    Dumps out all scope definitions and node overlaps for the currently in-use\n" +
        "    scopes.  Network service providers might use a command like this to quickly\n" +
        "    obtain the misconfigured IP addresses to use as arguments in a subsequent\n" +
        "    call in which the --hide-node-and-interface option is used.\n";




    //------------------------------------------------------------------
    // A 'Java-standard' Log4J category.
    //
    static final Category LOG =
        Category.getInstance(NVMapUtil.class.getName());


   /**
      NVMapUtil constructor.
   */
    NVMapUtil(String mapName,
              List hideSymbolList,
              List unhideSymbolList,
              List hideInterfaceAndNodeList,
              List unhideInterfaceAndNodeList,
              List deleteObjectSymbolsList,
              List manageNodeList,
              List unmanageNodeList,
              List manageInterfaceList,
              List unmanageInterfaceList,
              List manageNetworkList,
              List unmanageNetworkList,
              boolean doDumpAllScopes,
              String scopeToDump,
              String scopeInfoFilename,
              boolean doDumpScopeDefinitions,
              boolean doDumpNodes,
              boolean doDumpNodeInterfaces,
              boolean doDumpInterfaces,
              boolean doDumpNodeOverlaps,
              boolean doDumpRouterOverlaps)
    {
        // The guard skips building this long concatenation unless debug logging is on. Without it,
        // every argument list would be turned into a string on each run.
        if (LOG.isDebugEnabled())
            {
                LOG.debug
                    ("Entering NVMapUtil(" +
                     "\n mapName: " + mapName +
                     "\n hideSymbolList: " + hideSymbolList +
                     "\n unhideSymbolList: " + unhideSymbolList +
                     "\n hideInterfaceAndNodeList: " + hideInterfaceAndNodeList +
                     "\n unhideInterfaceAndNodeList: " + unhideInterfaceAndNodeList +
                     "\n deleteObjectSymbolsList: " + deleteObjectSymbolsList +
                     "\n manageNodeList: " + manageNodeList +
                     "\n unmanageNodeList: " + unmanageNodeList +
                     "\n manageInterfaceList: " + manageInterfaceList +
                     "\n unmanageInterfaceList: " + unmanageInterfaceList +
                     "\n manageNetworkList: " + manageNetworkList +
                     "\n unmanageNetworkList: " + unmanageNetworkList +
                     "\n doDumpAllScopes: " + doDumpAllScopes +
                     "\n scopeToDump: " + scopeToDump +
                     "\n scopeInfoFilename: " + scopeInfoFilename +
                     "\n doDumpScopeDefinitions: " + doDumpScopeDefinitions +
                     "\n doDumpNodes: " + doDumpNodes +
                     "\n doDumpNodeInterfaces: " + doDumpNodeInterfaces +
                     "\n doDumpInterfaces: " + doDumpInterfaces +
                     "\n doDumpNodeOverlaps: " + doDumpNodeOverlaps +
                     "\n doDumpRouterOverlaps: " + doDumpRouterOverlaps +
                     ")");
            }

        // Looks up the server port of a currently opened read/write map by name; main passes
        // "default" when --mapname is absent. A result of -1 means no such map is open, and
        // nothing else can be done.
        int port = MapInfo.getReadWriteMapServerPort(mapName);
        if (-1 == port)
            {
                // Since we will not be able to talk to the particular
                // server specified just fail with a message indicating
                // that this particular server is not actively open.
                //
                Object [] messageArgs =
                    new Object[] { mapName };
                // The message is formatted with the map name as its only argument. Returning here
                // leaves every field null and skips all actions, including deletes and visibility
                // changes; main sees a normal return rather than an exception.
                System.out.println
                    (MapUtilResourceBundle.format
                     ("com.syrerio.netview.maptree.cmdline.nosuchmapopened", messageArgs));
                return;
            }

        // The connection, collator and resolved-scope map are created only after the port check
        // succeeds. The resolved-scope map is built on the same ovwdb connection, so its lookups
        // and this class's lookups share one link.
        this.ovwdbConnection =
            OVwdbConnectionManager.getConnection();
        this.collator = Collator.getInstance();
        this.mapScopeNameToResolvedScopeInfo =
            new MapScopeNameToResolvedScopeInfo(ovwdbConnection);

        // Create a MapLocationsToNetworks instance.  We will 'inject'
        // the map's LocationScopingInfo into it before calling utility methods
        // on this object.
        //
        MapLocationsToNetworks mapLocationsToNetworks =
            MapLocationsToNetworks.createInstance();
        // Stays null unless scopes are loaded for a dump. Every method that resolves ids through
        // the cache is reached only on dump paths, because main clears both overlap flags when no
        // dump was requested.
        ObjectCache objectCache = null;

        // Do any initialization here for anticipated functionality and
        // bail if it cannot be performed.
        //
        boolean doBail = false;
        // Built on every run because containsAtLeastOneLocation is called on it later even when no
        // dump was requested; only loadScopes fills in its scopes.
        ScopeInfo scopeInfo = new ScopeInfo(ovwdbConnection);

        // Scope loading depends only on the dump options. If loadScopes returns false, doBail
        // becomes true and the whole connection block below is skipped. A bad scope file therefore
        // also blocks any deletes, hides or manage changes given on the same command line.
        if ((doDumpAllScopes) ||
            (null != scopeToDump))
            {
                // User wants all or a particular scope dumped, initialize
                // appropriate data.
                //
                if (scopeInfo.loadScopes(scopeInfoFilename))
                    {
                        // The cache is created only after the scopes load successfully, and it
                        // uses the same ovwdb connection.
                        objectCache = new ObjectCache(ovwdbConnection);
                    }
                else
                    {
                        // Loading the scopes failed, bail.
                        //
                        doBail = true;
                    }
            }

        // Reached with doBail false either when no dump was requested or when the scopes loaded.
        if (!doBail)
            {
                // open(port) connects to the map server found above. When it returns false nothing
                // is applied, and close is not called because close is reached only inside the
                // success branch.
                SyncMapConnection syncMapConnection =
                    new SyncMapConnection(ovwdbConnection);
                LocationScopingInfo locationScopingInfo =
                    null;

                // Deletes run before any visibility or manage-state change, so symbols removed
                // here are gone before the later calls run.
                if (syncMapConnection.open(port))
                    {
                        // If the lists of symbols to delete is not null go ahead
                        // and perform the delete.
                        //
                        if (null != deleteObjectSymbolsList)
                            syncMapConnection.deleteObjectSymbols(deleteObjectSymbolsList);

                        // If the lists of symbols to hide or unhide are not
                        // null set these values to the map.
                        //
                        if (null != hideSymbolList)
                            syncMapConnection.setSymbolsVisibility(hideSymbolList, true);

                        // The calls run in a fixed order: symbols are hidden before they are
                        // unhidden, interfaces and nodes likewise, and manage comes before
                        // unmanage for nodes, interfaces and networks. An id given to both
                        // --hide-symbol and --unhide-symbol therefore ends up visible, because the
                        // unhide call runs second.
                        if (null != unhideSymbolList)
                            syncMapConnection.setSymbolsVisibility(unhideSymbolList, false);

                        // If the pair of lists are not null set these values
                        // to the map.
                        //
                        if (null != hideInterfaceAndNodeList)
                            syncMapConnection.setInterfaceAndNodeVisibility(hideInterfaceAndNodeList, true);
                        // The same ordering rule applies, so an address in both interface-and-node
                        // lists finishes unhidden. A null list means the option was absent. An
                        // option given with no following value arrives as an empty non-null list,
                        // and the call is still made.
                        if (null != unhideInterfaceAndNodeList)
                            syncMapConnection.setInterfaceAndNodeVisibility(unhideInterfaceAndNodeList, false);

                        // If list(s) set manage state as necessary.
                        //
                        if (null != manageNodeList)
                            syncMapConnection.setManageStateForNodes(manageNodeList, true);
                        // true manages and false unmanages. As above, a node named in both lists
                        // ends up unmanaged because this call comes second.
                        if (null != unmanageNodeList)
                            syncMapConnection.setManageStateForNodes(unmanageNodeList, false);
                        if (null != manageInterfaceList)
                            syncMapConnection.setManageStateForInterfaces(manageInterfaceList, true);
                        if (null != unmanageInterfaceList)
                            syncMapConnection.setManageStateForInterfaces(unmanageInterfaceList, false);

                        // Network addresses go through setManageStateForInterfaces, the same call
                        // used for the interface lists, with true to manage and false to unmanage;
                        // the unmanage list again runs last.
                        if (null != manageNetworkList)
                            syncMapConnection.setManageStateForInterfaces(manageNetworkList, true);
                        if (null != unmanageNetworkList)
                            syncMapConnection.setManageStateForInterfaces(unmanageNetworkList, false);

                        // Did we do anything that requires that our local
                        // location scoping information be updated?
                        //
                        if ((scopeInfo.containsAtLeastOneLocation()) &&
                            ((doDumpAllScopes) ||
                             (null != scopeToDump) ||
                             (doDumpNodeOverlaps) ||
                             (doDumpRouterOverlaps)))
                            {
                                // Yes, fetch a copy of the map's location scope.
                                //
                                locationScopingInfo = syncMapConnection.getLocationScopingInfo();
                                // Location scoping is fetched only when the loaded scopes contain
                                // at least one location and a dump or overlap report will need it;
                                // otherwise locationScopingInfo stays null. dumpScopeDefinition
                                // dereferences it for any location name that resolves to an
                                // object, so this fetch is what keeps that path working.
                                mapLocationsToNetworks.setScopingInfo(locationScopingInfo);
                            }

                        // Overlaps compare one scope with all the others, so every scope is sent
                        // through the resolved-scope map before any dump starts. With --dump-scope
                        // and the overlap flags at their default of true, all scopes are resolved
                        // even though only one is printed. Node sets are requested whenever either
                        // overlap flag is on, even if --dump-nodes is false, because the overlap
                        // checks walk nodes.
                        if ((doDumpNodeOverlaps) ||
                            (doDumpRouterOverlaps))
                            {
                                // Resolve all the scopes to see if there are any
                                // overlaps.
                                //
                                resolveAllScopes(scopeInfo,
                                                 mapLocationsToNetworks,
                                                 doDumpNodes | doDumpNodeOverlaps | doDumpRouterOverlaps,
                                                 doDumpInterfaces,
                                                 objectCache);
                            }

                        // dump-scopes takes precedence in this chain, but main already exits when
                        // both are given, so at most one of these branches can run.
                        if (doDumpAllScopes)
                            {
                                dumpAllScopeInformation(scopeInfo,
                                                        mapLocationsToNetworks,
                                                        locationScopingInfo,
                                                        objectCache,
                                                        doDumpScopeDefinitions,
                                                        doDumpNodes,
                                                        doDumpNodeInterfaces,
                                                        doDumpInterfaces,
                                                        doDumpNodeOverlaps,
                                                        doDumpRouterOverlaps);
                            }
                        else if (null != scopeToDump)
                            {
                                dumpScopeInformation(scopeToDump,
                                                     scopeInfo,
                                                     mapLocationsToNetworks,
                                                     locationScopingInfo,
                                                     objectCache,
                                                     doDumpScopeDefinitions,
                                                     doDumpNodes,
                                                     doDumpNodeInterfaces,
                                                     doDumpInterfaces,
                                                     doDumpNodeOverlaps,
                                                     doDumpRouterOverlaps);
                            }

                        // close runs only after a successful open and only if no call above threw.
                        // An exception leaves the constructor and reaches main's catch, which
                        // prints it and exits with code 1.
                        syncMapConnection.close();
                   }
            }
    }



    //------------------------------------------------------------------
    // Ensure that that all scopes of interest are resolved.
    //
    private void resolveAllScopes(
                                  ScopeInfo                         scopeInfo,
                                  MapLocationsToNetworks            mapLocationsToNetworks,
                                  boolean                           includeNodes,
                                  boolean                           includeInterfaces,
                                  ObjectCache                       objectCache)
    {
        // Names are taken in the key set's own order with no sort, because nothing is printed
        // here.
        String [] scopeNames =
            (String []) scopeInfo.keySet().toArray(new String[0]);

        // The returned ResolvedScopeInfo is not kept. The call is made so that each non-ANY scope
        // has passed through mapScopeNameToResolvedScopeInfo before dumpScopeOverlaps walks that
        // map's entry set.
        for (int i = 0; i < scopeNames.length; i++)
            {
                String scopeName = scopeNames[i];

                // The match is exact and case-sensitive, so a scope named "any" is resolved like
                // every other scope.
                if ("ANY".equals(scopeName))
                    {
                        // The "ANY" scope is not resolved by this utility.
                        //
                        continue;
                    }
                else
                    {
                        // A vanilla scope.
                        //
                        ResolvedScopeInfo resolvedScopeInfo =
                            mapScopeNameToResolvedScopeInfo.getResolvedScopeInfo
                            (scopeName,
                             scopeInfo,
                             mapLocationsToNetworks,
                             includeNodes,
                             includeInterfaces,
                             objectCache);
                    }
            }
    }



    //------------------------------------------------------------------
    // Given a selection name return a scope id 'blurb' that identifies the
    // selection name along with its corresponding object identifier.
    //
    private String getObjectIdString(String selectionName)
    {
        // Produces the object id in parentheses after looking the name up on the ovwdb connection.
        // For an unknown name it prints whatever the lookup returns, which dumpScopeDefinition
        // tests against -1, for example "(-1)".
        StringBuffer sb = new StringBuffer();
        sb.append('(');

        int objectId =
            ovwdbConnection.selectionNameToObjectId(selectionName);
        sb.append(objectId);
        sb.append(')');

        return sb.toString();
    }



    //------------------------------------------------------------------
    // Given an object identifer return a scope id 'blurb'
    // that identifies the object identifer.
    //
    private String getObjectIdString(int objectId)
    {
        // Example: 4521 becomes "(4521)". The other overloads produce the same format from a name,
        // an OVwObjectId or an OVwObject, so every printed id looks alike.
        StringBuffer sb = new StringBuffer();

        sb.append('(');
        sb.append(objectId);
        sb.append(')');

        return sb.toString();
    }



    //------------------------------------------------------------------
    // Given an object id return a scope id 'blurb' that identifies the
    // object identifier itself.
    //
    private String getObjectIdString(OVwObjectId objectId)
    {
        // Unwraps the id with intValue, so a null id throws NullPointerException.
        StringBuffer sb = new StringBuffer();

        sb.append('(');
        sb.append(objectId.intValue());
        sb.append(')');

        return sb.toString();
    }



    //------------------------------------------------------------------
    // Given an OVwObject return a scope id 'blurb' that identifies the
    // object identifier itself.
    //
    private String getObjectIdString(OVwObject ovwObject)
    {
        // Reads the id from the object itself via getId, so the object must carry one; the output
        // matches the int overload, for example "(4521)".
        StringBuffer sb = new StringBuffer();

        sb.append('(');
        sb.append(ovwObject.getId().intValue());
        sb.append(')');

        return sb.toString();
    }



    //------------------------------------------------------------------
    // Dump a scope definition for the scopename provided.
    //
    private void dumpScopeDefinition(
                                     String                    scopeName,
                                     ResolvedScopeInfo         resolvedScopeInfo,
                                     ScopeInfo                 scopeInfo,
                                     LocationScopingInfo       locationScopingInfo,
                                     ObjectCache               objectCache)
    {
        // The scope entry supplies two separate lists, location names and network names. They are
        // printed in that order, each sorted by the collator and numbered from 1.
        ScopeInfo.ScopeEntry scopeEntry =
            (ScopeInfo.ScopeEntry) scopeInfo.get(scopeName);

        List locationSelectionNames = scopeEntry.getLocationSelectionNames();
        List networkSelectionNames = scopeEntry.getNetworkSelectionNames();

        // Definition lines sit two spaces in; each location or network sits four spaces in, and
        // constituent networks sit six.
        System.out.println("  " + SCOPE_DEFINITION);

        String [] selectionNames =
            (String [])locationSelectionNames.toArray(new String[0]);
        Arrays.sort(selectionNames, this.collator);

        for (int i = 0; i < selectionNames.length; i++)
            {
                String selectionName = selectionNames[i];
                // The id is looked up here to decide whether to expand the location, and the same
                // lookup runs again inside getObjectIdString for printing. -1 means no ovwdb
                // object carries this selection name, so only the name and its id are printed and
                // no networks are listed.
                int objectId =
                    ovwdbConnection.selectionNameToObjectId(selectionName);

                System.out.println("    " +
                                   LOCATION + "[" + (i + 1) + "]" +
                                   " : " +
                                   selectionName + " " + getObjectIdString(selectionName));

                if (-1 != objectId)
                    {
                        // 'Presumably, this is a location as opposed to a
                        // network selection name; try and get its OVwObjectId[].
                        //
                        OVwObjectId [] networkOVwObjectIds =
                            locationScopingInfo.getLocationNetworks
                            (OVwObjectId.createInstance(objectId));

                        // locationScopingInfo is dereferenced whenever the name resolves, so this
                        // path needs the constructor to have fetched it. A null array means the
                        // map's scoping info has no networks for this id, so nothing is listed
                        // under the name.
                        if (null != networkOVwObjectIds)
                            {
                                // Semantically, it is a location, resolve all the
                                // OVwObjectIds to OVwObjects through the
                                // cache and then print them sorted by
                                // network selection name.
                                //
                                // Not the most efficient way to print the data
                                // but this is an internal tool.
                                //
                                OVwObject [] networkOVwObjects =
                                    mapOVwObjectIdsToOVwObjects
                                    (Arrays.asList(networkOVwObjectIds), objectCache);

                                // The ids are resolved to objects through the cache and then
                                // sorted by network selection name. The loop bound uses the id
                                // array's length, which equals the object array's length because
                                // mapOVwObjectIdsToOVwObjects sizes its result from the collection
                                // size.
                                Arrays.sort
                                    (networkOVwObjects,
                                     new NetworkObjectComparator(this.collator));

                                for (int j = 0; j < networkOVwObjectIds.length; j++)
                                    {
                                        OVwObject networkOVwObject =
                                            networkOVwObjects[j];

                                        // Numbering restarts at 1 for each location; for example,
                                        // LOCATION[2] is followed by CONSTITUENT_NETWORK[1] and
                                        // CONSTITUENT_NETWORK[2].
                                        System.out.println("      " +
                                                           CONSTITUENT_NETWORK + "[" + (j + 1) + "]" +
                                                           " : " +
                                                           (String) networkOVwObject.get("Selection Name") + " " +
                                                           getObjectIdString(networkOVwObject));
                                    }
                            }
                    }
            }

        selectionNames =
            (String [])networkSelectionNames.toArray(new String[0]);
        // Network selection names are listed with their ids but never expanded or checked against
        // the location scoping info, unlike location names.
        Arrays.sort(selectionNames, this.collator);
        for (int i = 0; i < selectionNames.length; i++)
            {
                String selectionName = selectionNames[i];
                System.out.println("    " +
                                   NETWORK + "[" + (i + 1) + "]" +
                                   " : " +
                                   selectionName + " " + getObjectIdString(selectionName));
            }

        // Print out the set of resolved in scope networks.
        //
        System.out.println("    " + RESOLVED_IN_SCOPE_NETWORKS);

        // A null set prints only the heading; an empty set also prints the heading with no
        // entries. A HashSet iterates in no fixed order, which is why the objects are sorted
        // before printing.
        HashSet netOVwObjectIds =
            resolvedScopeInfo.getAllInScopeNetworkOVwObjectIds();
        if (null == netOVwObjectIds)
            {
                // Nothing to do.
                //
            }
        else
            {
                // Print the networks alphabetically sorted by network
                // selection name.
                //
                OVwObject [] resolvedOVwObjects =
                    mapOVwObjectIdsToOVwObjects(netOVwObjectIds, objectCache);

                Arrays.sort
                    (resolvedOVwObjects,
                     new NetworkObjectComparator(this.collator));

                for (int j = 0; j < resolvedOVwObjects.length; j++)
                    {
                        OVwObject resolvedOVwObject =
                            resolvedOVwObjects[j];

                        // Each resolved network line adds its Network Address attribute, cast to
                        // String, after the id.
                        System.out.println("      " +
                                           NETWORK + "[" + (j + 1) + "]" +
                                           " : " +
                                           (String) resolvedOVwObject.get("Selection Name") + " " +
                                           getObjectIdString(resolvedOVwObject) +
                                           " (" + NETWORK_ADDRESS + ": " + (String) resolvedOVwObject.get("Network Address") + ")");
                    }
            }
    }



    //------------------------------------------------------------------
    // Return a resolved array of OVwObjects given a collection of
    // OVwObjectIds.
    //
    private OVwObject [] mapOVwObjectIdsToOVwObjects(
                                                     Collection             ovwObjectIdCollection,
                                                     ObjectCache            objectCache)
    {
        // The array is sized from size() and filled by walking the iterator in step, so the
        // collection must not change during the call. Each element is cast to OVwObjectId, so any
        // other element type throws ClassCastException. The result follows the collection's
        // iteration order, and callers sort it.
        OVwObject [] resolvedOVwObjects =
            new OVwObject[ovwObjectIdCollection.size()];

        Iterator iter = ovwObjectIdCollection.iterator();
        for (int i = 0; i < resolvedOVwObjects.length; i++)
            {
                OVwObjectId resolvedOVwObjectId =
                    (OVwObjectId) iter.next();

                // Resolve each object through the cache.
                //
                resolvedOVwObjects[i] =
                    objectCache.getOVwObject(resolvedOVwObjectId);
            }

        return resolvedOVwObjects;
    }



    //------------------------------------------------------------------
    // Dump out the information of interest for the identified scope,
    // populating the resolution cache as we go.
    //
    private void dumpScopeInformation(
                                      String                scopeName,
                                      ScopeInfo             scopeInfo,
                                      MapLocationsToNetworks    mapLocationsToNetworks,
                                      LocationScopingInfo   locationScopingInfo,
                                      ObjectCache           objectCache,
                                      boolean               dumpDefinitions,
                                      boolean               dumpNodes,
                                      boolean               dumpNodeInterfaces,
                                      boolean               dumpInterfaces,
                                      boolean               dumpNodeOverlaps,
                                      boolean               dumpRouterOverlaps)
    {
        // Print the scope name first.
        //
        System.out.println();
        // A blank line comes first, so each scope's block starts on a fresh paragraph when
        // --dump-scopes prints them one after another.
        System.out.println(SCOPE + " : " + scopeName);

        // Get the in scope information.
        //
        ResolvedScopeInfo resolvedScopeInfo =
             mapScopeNameToResolvedScopeInfo.getResolvedScopeInfo(
                                                    scopeName,
                                                    scopeInfo,
                                                    mapLocationsToNetworks,
                                                    dumpNodes |
                                                    dumpNodeOverlaps |
                                                    dumpRouterOverlaps,
                                                    dumpInterfaces,
                                                    objectCache);

        // Nodes were requested from the resolver whenever node listing or either overlap report is
        // on, and interfaces only when interface listing is on. The sections then print in a fixed
        // order: definition, nodes, interfaces, overlaps. Each section is gated by its own flag,
        // and all of them read the same resolvedScopeInfo.
        if (dumpDefinitions)
            {
                dumpScopeDefinition(scopeName,
                                    resolvedScopeInfo,
                                    scopeInfo,
                                    locationScopingInfo,
                                    objectCache);
            }

        if (dumpNodes)
            {
                // Node interfaces appear only nested under their nodes, so dumpNodeInterfaces has
                // no effect unless dumpNodes is also true.
                dumpInScopeNodes(resolvedScopeInfo,
                                 dumpNodeInterfaces);
            }

        if (dumpInterfaces)
            {
                dumpInScopeInterfaces(resolvedScopeInfo);
            }

        if ((dumpNodeOverlaps) ||
            (dumpRouterOverlaps))
            {
                // Overlaps are checked against the scopes already present in the resolved-scope
                // map. The constructor resolved all of them in resolveAllScopes before any dump
                // began.
                dumpScopeOverlaps(resolvedScopeInfo,
                                  dumpNodeOverlaps,
                                  dumpRouterOverlaps);
            }
    }



    //------------------------------------------------------------------
    // Dump out the in scope nodes for the given scope, optionally with
    // their in scope interfaces.
    //
    private void dumpInScopeNodes(
                                  ResolvedScopeInfo     resolvedScopeInfo,
                                  boolean               dumpNodeInterfaces)
    {
        // Nodes are printed with their IP Hostname attribute and id, numbered from 1, four spaces
        // in under the heading.
        System.out.println("  " + RESOLVED_IN_SCOPE_NODES);

        OVwObject [] resolvedNodeOVwObjects =
            resolvedScopeInfo.getNodeObjects();

       // The array from getNodeObjects is sorted in place with the collator-based node comparator;
       // it must not be null.
       Arrays.sort(resolvedNodeOVwObjects,
                    new NodeObjectComparator(this.collator));

        for (int i = 0; i < resolvedNodeOVwObjects.length; i++)
            {
                OVwObject resolvedNodeOVwObject =
                    resolvedNodeOVwObjects[i];
                System.out.println("    " +
                                   HOSTNAME + "[" + (i + 1) + "]" +
                                   " : " +
                                   (String) resolvedNodeOVwObject.get("IP Hostname") + " " +
                                   getObjectIdString(resolvedNodeOVwObject));

                if (dumpNodeInterfaces)
                    {
                        // Get the in scope interface set for this node.
                        //
                        Collection nodeInterfaceSet =
                            resolvedScopeInfo.getNodeInScopeInterfaces(resolvedNodeOVwObject);

                        // The set is copied into a typed array so it can be sorted; an empty set
                        // prints the node line with no interface lines beneath it.
                        // InterfaceObjectComparator is built without the collator, unlike the node
                        // and network comparators.
                        OVwObject [] nodeInterfaceOVwObjects =
                            (OVwObject []) nodeInterfaceSet.toArray
                            (new OVwObject[0]);

                        Arrays.sort
                            (nodeInterfaceOVwObjects,
                             new InterfaceObjectComparator());

                        for (int j = 0; j < nodeInterfaceOVwObjects.length; j++)
                            {
                                OVwObject nodeInterfaceOVwObject =
                                    nodeInterfaceOVwObjects[j];
                                // Interface lines use the IP Address attribute, sit two spaces
                                // deeper than their node, and restart numbering at 1 for each
                                // node.
                                System.out.println("      " +
                                                   INTERFACE + "[" + (j + 1) + "]" +
                                                   " : " +
                                                   (String) nodeInterfaceOVwObject.get("IP Address") + " " +
                                                   getObjectIdString(nodeInterfaceOVwObject));
                            }
                    }
            }
     }



    //------------------------------------------------------------------
    // Dump out interfaces for the given scope.
    //
    private void dumpInScopeInterfaces(
                                       ResolvedScopeInfo    resolvedScopeInfo)
    {
        // Same shape as the node listing but flat: every in-scope interface of the scope under one
        // heading.
        System.out.println("  " + RESOLVED_IN_SCOPE_INTERFACES);

        OVwObject [] resolvedInterfaceOVwObjects =
            resolvedScopeInfo.getInterfaceObjects();

        // Sorted by the same interface comparator used for per-node interfaces, so both listings
        // order addresses alike.
        Arrays.sort
            (resolvedInterfaceOVwObjects,
             new InterfaceObjectComparator());

        for (int i = 0; i < resolvedInterfaceOVwObjects.length; i++)
            {
                OVwObject resolvedInterfaceOVwObject =
                    resolvedInterfaceOVwObjects[i];
                System.out.println("    " +
                                   INTERFACE + "[" + (i + 1) + "]" +
                                   " : " +
                                   (String) resolvedInterfaceOVwObject.get("IP Address") + " " +
                                   getObjectIdString(resolvedInterfaceOVwObject));
             }
    }



    //------------------------------------------------------------------
    // Dump out router and/or node overlaps for the given scope.
    //
    private void dumpScopeOverlaps(
                                   ResolvedScopeInfo resolvedScopeInfo,
                                   boolean doDumpNodeOverlaps,
                                   boolean doDumpRouterOverlaps)
    {
        // Get the sorted resolved scope node set.
        //
        OVwObject [] resolvedNodeOVwObjects =
            resolvedScopeInfo.getNodeObjects();
        // Nodes are sorted once here, and the same sorted array is reused for both the router pass
        // and the node pass, so overlapping hosts come out in order within each other scope.
        Arrays.sort
            (resolvedNodeOVwObjects,
             new NodeObjectComparator(this.collator));

        // Insert the Map.Entry set into an array alphabetically
        // sorted by key (scope name).
        //
        Map.Entry [] mapEntryArray =
            (Map.Entry [])
            mapScopeNameToResolvedScopeInfo.entrySet().toArray(new Map.Entry[0]);

        // Entries are sorted by scope name with the collator, so the other scopes appear
        // alphabetically. The map also holds the current scope's own entry, which
        // dumpSegregatedScopeOverlaps skips.
        Arrays.sort
            (mapEntryArray,
             new MapScopeNameToResolvedScopeInfo.EntrySetComparator(this.collator));

        // When both reports are requested, router overlaps always print before node overlaps, each
        // under its own heading. Each call passes exactly one true flag.
        if (doDumpRouterOverlaps)
            {
                dumpSegregatedScopeOverlaps(resolvedScopeInfo,
                                            mapEntryArray,
                                            resolvedNodeOVwObjects,
                                            true,
                                            false);
            }

        if (doDumpNodeOverlaps)
            {
                dumpSegregatedScopeOverlaps(resolvedScopeInfo,
                                            mapEntryArray,
                                            resolvedNodeOVwObjects,
                                            false,
                                            true);
            }
    }



    //------------------------------------------------------------------
    // Dump out node or router overlaps for the given scope.
    //
    private void dumpSegregatedScopeOverlaps(
                                             ResolvedScopeInfo      resolvedScopeInfo,
                                             Map.Entry []           entryArray,
                                             OVwObject []           sortedResolvedNodeOVwObjects,
                                             boolean                doShowOnlyRouterOverlaps,
                                             boolean                doShowOnlyNodeOverlaps)
    {
        // Does the user want to see router or non-routing node overlaps?
        //
        String overlappedScopeLabel;
        // The labels depend on which flag is set. If both are true the router branch wins; if
        // neither is, IllegalArgumentException is thrown before anything is printed.
        String overlappedInterfaceLabel = null;
        String overlapsLabel = null;
        String overlappingNodeLabel = null;

        if (doShowOnlyRouterOverlaps)
            {
                overlappingNodeLabel = ROUTER_HOSTNAME;
                overlappedScopeLabel = OVERLAPPED_SCOPE;
                overlapsLabel = RESOLVED_IN_SCOPE_ROUTER_OVERLAPS;
            }
        else if (doShowOnlyNodeOverlaps)
            {
                overlappingNodeLabel = NODE_HOSTNAME;
                overlappedScopeLabel = OVERLAPPED_SCOPE;
                overlapsLabel = RESOLVED_IN_SCOPE_NODE_OVERLAPS;
            }
        else
            {
                throw new IllegalArgumentException("Must pass either doShowOnlyRouterOverlaps or doShowOnlyNodeOverlaps as 'true'");
            }

        System.out.println("  " + overlapsLabel);

        // Each other scope gets a header only when it shares at least one node of the right type,
        // and scopes with no overlap print nothing. Example: scope A holds router r1 and host n1,
        // and scope B holds r1. Under A, the router pass prints OVERLAPPED_SCOPE : B, then
        // ROUTER_HOSTNAME[1] : r1 with its id; the node pass prints nothing for B.
        for (int i = 0; i < entryArray.length; i++)
            {
                Map.Entry entry = entryArray[i];

                String scopeName = (String) entry.getKey();
                ResolvedScopeInfo overlappingResolvedScopeInfo =
                    (ResolvedScopeInfo) entry.getValue();

                // Don't compare with self.
                //
                if (resolvedScopeInfo == overlappingResolvedScopeInfo)
                    {
                        // The comparison is by reference, so the scope being dumped is skipped
                        // only when the map holds this very ResolvedScopeInfo instance.
                        continue;
                    }

                // Counts the overlaps with this one other scope. It drives both the one-time
                // header and the 1-based numbering, and it restarts at zero for the next scope.
                int nodeCount = 0;
                for (int j = 0; j < sortedResolvedNodeOVwObjects.length; j++)
                    {
                        OVwObject resolvedNodeOVwObject =
                            sortedResolvedNodeOVwObjects[j];

                        // Check for router or non-routing node overlap.
                        //
                        String isRouter = (String) resolvedNodeOVwObject.get("isRouter");
                        boolean isOfCorrectType = false;

                        if (doShowOnlyRouterOverlaps)
                            {
                                // Boolean.valueOf is true only for "true" in any letter case, and
                                // a missing isRouter attribute gives null and therefore false. The
                                // router pass keeps only nodes marked true. The node pass keeps
                                // every other node, including those without the attribute.
                                isOfCorrectType = Boolean.valueOf(isRouter).booleanValue();
                            }
                        else if (doShowOnlyNodeOverlaps)
                            {
                                isOfCorrectType = !Boolean.valueOf(isRouter).booleanValue();
                            }

                        if (!isOfCorrectType)
                            {
                                continue;
                            }

                        // Depending on the type of overlap test desired continue
                        // checking...
                        //
                        if (overlappingResolvedScopeInfo.containsNode(resolvedNodeOVwObject))
                            {
                                // The header is printed on the first match only, so scopes without
                                // overlaps leave no empty heading.
                                if (nodeCount == 0)
                                    {
                                        System.out.println("    " +
                                                           overlappedScopeLabel + " : " + scopeName);
                                    }

                                nodeCount++;
                                System.out.println("      " +
                                                   overlappingNodeLabel + "[" + (nodeCount) + "]" +
                                                   " : " +
                                                   (String) resolvedNodeOVwObject.get("IP Hostname") + " " +
                                                   getObjectIdString(resolvedNodeOVwObject));
                                // The interfaces listed are the ones the other scope holds for
                                // this node, not those of the scope being dumped, which shows
                                // where the overlap comes from.
                                Collection nodeInterfaceSet =
                                    overlappingResolvedScopeInfo.getNodeInScopeInterfaces(resolvedNodeOVwObject);
                                OVwObject [] nodeInterfaceOVwObjects =
                                    (OVwObject []) nodeInterfaceSet.toArray
                                    (new OVwObject[0]);
                                Arrays.sort
                                    (nodeInterfaceOVwObjects,
                                     new InterfaceObjectComparator());

                                for (int k = 0; k < nodeInterfaceOVwObjects.length; k++)
                                    {
                                        OVwObject nodeInterfaceOVwObject =
                                            nodeInterfaceOVwObjects[k];
                                        // Printed at the deepest indent, eight spaces, with
                                        // numbering restarting at 1 for each overlapping node.
                                        System.out.println("        " +
                                                           OVERLAPPED_INTERFACE + "[" + (k + 1) + "]" +
                                                           " : " +
                                                           (String) nodeInterfaceOVwObject.get("IP Address") + " " +
                                                           getObjectIdString(nodeInterfaceOVwObject));
                                     }
                            }
                    }
            }
    }



    //------------------------------------------------------------------
    // Dump out the information of interest for all known scopes.
    //
    private void dumpAllScopeInformation(
                                         ScopeInfo                 scopeInfo,
                                         MapLocationsToNetworks    mapLocationsToNetworks,
                                         LocationScopingInfo       locationScopingInfo,
                                         ObjectCache               objectCache,
                                         boolean                   dumpDefinitions,
                                         boolean                   dumpNodes,
                                         boolean                   dumpNodeInterfaces,
                                         boolean                   dumpInterfaces,
                                         boolean                   dumpNodeOverlaps,
                                         boolean                   dumpRouterOverlaps)
    {
        // Scope names are sorted with the collator, so the dump is alphabetical; the unsorted
        // order used in resolveAllScopes does not affect it.
        String [] scopeNames =
            (String []) scopeInfo.keySet().toArray(new String[0]);
        Arrays.sort(scopeNames, this.collator);

        for (int i = 0; i < scopeNames.length; i++)
            {
                String scopeName = scopeNames[i];

                // ANY is skipped here as it is in resolveAllScopes, and the exact-case match means
                // only that one spelling is left out.
                if ("ANY".equals(scopeName))
                    {
                        // The "ANY" scope is not dumped by this utility.
                        //
                        continue;
                    }
                else
                    {
                        // A vanilla scope.
                        //
                        dumpScopeInformation
                            (scopeName,
                             scopeInfo,
                             mapLocationsToNetworks,
                             locationScopingInfo,
                             objectCache,
                             dumpDefinitions,
                             dumpNodes,
                             dumpNodeInterfaces,
                             dumpInterfaces,
                             dumpNodeOverlaps,
                             dumpRouterOverlaps);
                    }
            }
    }



    //------------------------------------------------------------------
    // Compute a scope information filename as best we can in this scenario.
    //
    private static String getScopeInfoFilename()
    {
        // Builds the default path from File.separator: on Unix-like systems this gives
        // /usr/OV/www/conf/ScopeInfo.xml, and on Windows the same segments joined with
        // backslashes.
        StringBuffer sb = new StringBuffer();
        sb.append(File.separator);
        sb.append("usr");
        sb.append(File.separator);
        sb.append("OV");
        sb.append(File.separator);
        sb.append("www");
        sb.append(File.separator);
        sb.append("conf");
        sb.append(File.separator);
        sb.append("ScopeInfo.xml");

        String scopeInfoFilename = sb.toString();

        // If we're running on Windows we may need a drive letter.
        //
        String os_name =
            System.getProperty("os.name");
        if (os_name.startsWith("Windows"))
            {
                String nvDrive =
                    System.getProperty("NV_DRIVE");

                if (null != nvDrive)
                    {
                        sb.setLength(0);
                        sb.append(nvDrive);
                        sb.append(scopeInfoFilename);
                        scopeInfoFilename = sb.toString();
                    }
            }

        if (LOG.isDebugEnabled())
            {
                LOG.debug("Exiting getScopeInfoFilename with return value: " + scopeInfoFilename);
            }

        return scopeInfoFilename;
    }



    //------------------------------------------------------------------
    // Collect the arguments following the given option up to the next
    // option; for --delete, "(...)" groups are joined with single spaces.
    //
    private static List myGetListOption (String option, String [] args)
    {
        // Scans the raw args itself so that one option can take several values. parsedString holds
        // a delete name being rebuilt across tokens, and inQuotedOpt marks that such a name is
        // open.
        List list = new ArrayList();
        boolean inOpt = false;
        boolean inQuotedOpt = false;
        String parsedString = "";

        // The option test sits after the collecting block, so the token that switches inOpt on is
        // not itself collected; collection starts with the next token.
        for(int i = 0; (i < args.length); i++)
            {

                if(inOpt)
                    {
                        String cmdStr = args[i];
                        // This is an identity comparison with ==. It matches because main passes
                        // the string literal "--delete", which Java interns to the same object as
                        // this literal.
                        if( option == "--delete" )
                            {
                                int cmdStrLen = cmdStr.length();
                                // Delete values handle parenthesised names that the shell split
                                // apart. Example: --delete (my node) other -x gives tokens "(my",
                                // "node)", "other", "-x". "(my" opens a name "my", "node)" closes
                                // it as "my node", "other" is added as it is, and "-x" stops the
                                // scan, giving [my node, other]. A single argument "(x y)" becomes
                                // "x y". An empty argument makes charAt(0) throw, which main
                                // reports as a usage error.
                                if( cmdStr.charAt(0) == '(' && cmdStrLen > 1 && cmdStr.charAt(cmdStrLen - 1) == ')' )
                                    {
                                        list.add(cmdStr.substring(1, cmdStrLen - 1));
                                    }
                                else if( cmdStr.charAt(0) == '(' )
                                    {
                                        parsedString = cmdStr.substring(1, cmdStrLen);
                                        inQuotedOpt = true;
                                    }
                                else if( cmdStr.charAt(cmdStrLen - 1) == ')' )
                                    {
                                        String s = cmdStr.substring(0, cmdStrLen - 1);
                                        parsedString = parsedString + " " + s;
                                        list.add(parsedString);
                                        inQuotedOpt = false;
                                    }
                                else if( inQuotedOpt == true )
                                    {
                                        // Each middle token inside a group is appended after a
                                        // single space, so runs of spaces in the original name
                                        // collapse to one.
                                        parsedString = parsedString + " " + cmdStr;
                                    }
                                else
                                    {
                                        // A dash stops collection only outside a group; inside a
                                        // group, a token starting with '-' is kept as part of the
                                        // name.
                                        if( cmdStr.charAt(0) == '-')
                                            {
                                                break;
                                            }
                                        list.add( cmdStr );
                                    }
                            }
                        else
                            {
                                // For other options, collection ends at the first token starting
                                // with '-', so values cannot begin with a dash. Only the first
                                // occurrence of the option is collected, because the loop breaks
                                // there.
                                if( cmdStr.charAt(0) != '-' )
                                    {
                                        list.add( cmdStr );
                                    }
                                else
                                    {
                                        inOpt = false;
                                        break;
                                    }
                            }
                    }
                if(!inOpt && args[i].equals(option))
                    {
                        inOpt = true;
                    }

            }

        // Returns an empty list, never null, when the option has no values or is not found.
        return list;
    }

    /**
     * Exits with code 0 and no output; the two-argument form prints its message to standard output
     * first.
     */
    private static void exit()
    {
        System.exit(0);
    }

    private static void exit(int exitCode, String exitMessage)
    {
        System.out.println(exitMessage);
        System.exit(exitCode);
    }

    // ------------------------------------------------------------------
    // Main starting point
    //
    public static void main(String[] args)
    {

        // Any exception from parsing or from the constructor's work lands in the catch at the end,
        // which prints the exception's message and the short usage, then exits with code 1.
        try
            {
                // Defaults are the map named default, no list actions, and every dump section on.
                // The sections are switched off below if no dump was requested.
                String mapName = "default";
                List deleteList = null;
                List hideSymbolIdList = null;
                List unhideSymbolIdList = null;
                List hideIpAddressList = null;
                List unhideIpAddressList = null;
                List manageNodeList = null;
                List unmanageNodeList = null;
                List manageInterfaceList = null;
                List unmanageInterfaceList = null;
                List manageNetworkList = null;
                List unmanageNetworkList = null;
                boolean doDumpScopes = false;
                boolean doDumpDefinitions = true;
                boolean doDumpNodes = true;
                boolean doDumpNodeInterfaces = true;
                boolean doDumpInterfaces = true;
                boolean doDumpNodeOverlaps = true;
                boolean doDumpRouterOverlaps = true;
                String scopeNameToDump = null;
                String scopeInfoFilename = null;

                Commandline cmdLine =
                    new Commandline(args, FLAGS, OPTIONS, LONG_FLAGS, LONG_OPTIONS);

                // Initialize our Log4j configuration ASAP.
                //
                String logConfigFlag = NVMapUtil.LOG_CONFIG_LONG_OPTION;
                // Log4j is configured before any other step, so debug output from
                // getScopeInfoFilename and the constructor follows the given file.
                if (cmdLine.hasOption(logConfigFlag))
                    {
                        String log4jConfigFilename =
                            cmdLine.getOption(logConfigFlag);
                        PropertyConfigurator.configure(log4jConfigFilename);
                    }

                if (cmdLine.hasOption(HELP_FLAG) ||
                    cmdLine.hasOption(HELP_LONG_FLAG))
                {
                    // Help wins over every other option: the process prints USAGE and exits with
                    // code 0 here.
                    NVMapUtil.exit(0, USAGE);
                }

                // Now get the big arguments
                //
                if(cmdLine.hasOption(MAP_NAME_LONG_OPTION))
                    {
                        mapName = cmdLine.getOption(NVMapUtil.MAP_NAME_LONG_OPTION);
                    }

                if(cmdLine.hasOption(DELETE_LONG_OPTION))
                    {
                        // List options are read from the raw args using the literal option text,
                        // while hasOption uses the constant; the two must name the same option.
                        deleteList = NVMapUtil.myGetListOption(
                            "--delete",
                            args);
                    }

                if(cmdLine.hasOption(HIDE_SYMBOL_LONG_OPTION))
                    {
                        hideSymbolIdList = NVMapUtil.myGetListOption(
                            "--hide-symbol",
                            args);
                    }

                if(cmdLine.hasOption(UNHIDE_SYMBOL_LONG_OPTION))
                    {
                        unhideSymbolIdList = NVMapUtil.myGetListOption(
                            "--unhide-symbol",
                            args);
                    }

                if(cmdLine.hasOption(HIDE_INTERFACE_AND_NODE_LONG_OPTION))
                    {
                        hideIpAddressList = NVMapUtil.myGetListOption(
                            "--hide-interface-and-node",
                            args);
                    }

                if(cmdLine.hasOption(UNHIDE_INTERFACE_AND_NODE_LONG_OPTION))
                    {
                        unhideIpAddressList = NVMapUtil.myGetListOption(
                            "--unhide-interface-and-node",
                            args);
                    }

                if(cmdLine.hasOption(MANAGE_NODE_LONG_OPTION))
                    {
                        manageNodeList = NVMapUtil.myGetListOption(
                            "--manage-node",
                            args);
                    }

                if(cmdLine.hasOption(UNMANAGE_NODE_LONG_OPTION))
                    {
                        unmanageNodeList = NVMapUtil.myGetListOption(
                            "--unmanage-node",
                            args);
                    }

                if(cmdLine.hasOption(MANAGE_INTERFACE_LONG_OPTION))
                    {
                        manageInterfaceList = NVMapUtil.myGetListOption(
                            "--manage-interface",
                            args);
                    }

                if(cmdLine.hasOption(UNMANAGE_INTERFACE_LONG_OPTION))
                    {
                        unmanageInterfaceList = NVMapUtil.myGetListOption(
                            "--unmanage-interface",
                            args);
                    }

                if(cmdLine.hasOption(MANAGE_NETWORK_LONG_OPTION))
                    {
                        manageNetworkList = NVMapUtil.myGetListOption(
                            "--manage-network",
                            args);
                    }

                if(cmdLine.hasOption(UNMANAGE_NETWORK_LONG_OPTION))
                    {
                        unmanageNetworkList = NVMapUtil.myGetListOption(
                            "--unmanage-network",
                            args);
                    }

                // dump-scopes is a flag, so its presence alone turns it on.
                if( cmdLine.hasOption(DUMP_SCOPES_LONG_FLAG) )
                    {
                        doDumpScopes = true;
                    }

                if( cmdLine.hasOption(DUMP_SCOPE_LONG_OPTION) )
                    {
                        scopeNameToDump =
                            cmdLine.getOption(NVMapUtil.DUMP_SCOPE_LONG_OPTION);
                    }

                if( cmdLine.hasOption(SCOPE_INFO_LONG_OPTION) )
                    {
                        scopeInfoFilename =
                            cmdLine.getOption(NVMapUtil.SCOPE_INFO_LONG_OPTION);
                    }
                else
                    {
                        // Without --scopeinfo the default platform path is used; the file is read
                        // only when a dump is requested.
                        scopeInfoFilename = NVMapUtil.getScopeInfoFilename();
                    }

                if( cmdLine.hasOption(DUMP_DEFINITIONS_LONG_OPTION) )
                    {
                        String doDumpDefinitionsString =
                            cmdLine.getOption(NVMapUtil.DUMP_DEFINITIONS_LONG_OPTION);
                        // Boolean.valueOf returns true only for "true" ignoring case, so values
                        // such as yes or 1 switch the section off.
                        doDumpDefinitions =
                            Boolean.valueOf(doDumpDefinitionsString).booleanValue();
                    }

                if( cmdLine.hasOption(DUMP_NODES_LONG_OPTION) )
                    {
                        String doDumpNodesString =
                            cmdLine.getOption(NVMapUtil.DUMP_NODES_LONG_OPTION);
                        doDumpNodes =
                            Boolean.valueOf(doDumpNodesString).booleanValue();
                    }

                if( cmdLine.hasOption(DUMP_NODE_INTERFACES_LONG_OPTION) )
                    {
                        String doDumpNodeInterfacesString =
                            cmdLine.getOption(NVMapUtil.DUMP_NODE_INTERFACES_LONG_OPTION);
                        doDumpNodeInterfaces =
                            Boolean.valueOf(doDumpNodeInterfacesString).booleanValue();
                    }

                if( cmdLine.hasOption(DUMP_INTERFACES_LONG_OPTION) )
                    {
                        String doDumpInterfacesString =
                            cmdLine.getOption(NVMapUtil.DUMP_INTERFACES_LONG_OPTION);
                        doDumpInterfaces =
                            Boolean.valueOf(doDumpInterfacesString).booleanValue();
                    }

                if( cmdLine.hasOption(DUMP_NODE_OVERLAPS_LONG_OPTION) )
                    {
                        String doDumpNodeOverlapsString =
                            cmdLine.getOption(NVMapUtil.DUMP_NODE_OVERLAPS_LONG_OPTION);
                        doDumpNodeOverlaps =
                            Boolean.valueOf(doDumpNodeOverlapsString).booleanValue();
                    }

                if( cmdLine.hasOption(DUMP_ROUTER_OVERLAPS_LONG_OPTION) )
                    {
                        String doDumpRouterOverlapsString =
                            cmdLine.getOption(NVMapUtil.DUMP_ROUTER_OVERLAPS_LONG_OPTION);
                        doDumpRouterOverlaps =
                            Boolean.valueOf(doDumpRouterOverlapsString).booleanValue();
                    }

                // Mutual exclusion checks.
                //
                if (null != scopeNameToDump)
                    {
                        // dump-scope and dump-scopes cannot be combined. The error names both
                        // options, and the full usage is printed with exit code 1.
                        if (doDumpScopes)
                            {
                                // Incompatible parameters were both passed.
                                //
                                System.out.println
                                    (MUTUALLY_EXCLUSIVE_ERROR +
                                     " " +
                                     DUMP_SCOPE_LONG_OPTION +
                                     " " +
                                     DUMP_SCOPES_LONG_FLAG);

                                NVMapUtil.exit(1, USAGE);
                            }
                    }

                // Do trivially/easy validation up-front.
                //
                if ((!doDumpScopes) &&
                    (null == scopeNameToDump))
                    {
                        // Dump options do not matter so turn them 'off'.
                        //
                        doDumpDefinitions = false;
                        // With no dump requested, every section flag is cleared. This also stops
                        // the constructor from resolving scopes or fetching location scoping,
                        // since those steps test the dump and overlap flags.
                        doDumpNodes = false;
                        doDumpNodeInterfaces = false;
                        doDumpInterfaces = false;
                        doDumpNodeOverlaps = false;
                        doDumpRouterOverlaps = false;
                    }

                // The instance is not kept, because constructing it performs all the requested
                // work.
                new NVMapUtil(mapName,
                              hideSymbolIdList,
                              unhideSymbolIdList,
                              hideIpAddressList,
                              unhideIpAddressList,
                              deleteList,
                              manageNodeList,
                              unmanageNodeList,
                              manageInterfaceList,
                              unmanageInterfaceList,
                              manageNetworkList,
                              unmanageNetworkList,
                              doDumpScopes,
                              scopeNameToDump,
                              scopeInfoFilename,
                              doDumpDefinitions,
                              doDumpNodes,
                              doDumpNodeInterfaces,
                              doDumpInterfaces,
                              doDumpNodeOverlaps,
                              doDumpRouterOverlaps);
            }
        catch(Exception e)
            {
                System.out.println(e.getMessage());
                // If getMessage returns null, println prints the word null before the short usage.
                NVMapUtil.exit(1, USAGE_STATEMENT);
            }
    }
}
