/*
 * Command-line tool that manages a configured list of monitoring servers and queries them for
 * endpoint data. main parses the arguments with Commandline into local settings, builds one
 * ItmQuery, then runs each requested action in a fixed order: add a server, remove a server, dump
 * endpoints, verify accounts. Server entries are loaded from ItmServerInfoConfigurator, and
 * addServer and removeServer save their change back through it. Queries go through an
 * IItmRequestor obtained from SoapRequestor with the instance's timing settings, and that
 * requestor is disconnected after each server. Help, no action, or an escaping exception print
 * USAGE and end the process through exit.
 */
package com.syrerio.netview.itm.itmquery;

import com.syrerio.netview.itm.EndpointInfo;
import com.syrerio.netview.itm.IItmRequestor;
import com.syrerio.netview.itm.ItmRequestor;
import com.syrerio.netview.itm.ItmServerInfoConfigurator;
import com.syrerio.netview.itm.ItmServerInfoConfigurator.ServerEntry;
import com.syrerio.netview.itm.SoapRequestor;
import com.syrerio.netview.itm.l10n.ItmResourceBundle;
import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.Collator;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.PropertyConfigurator;
import org.place.pj.Commandline;

/**
 * Implements ItmResourceBundle.Keys; the prompts and status lines themselves are built through
 * ItmResourceBundle calls with fully spelled-out key strings.
 */
public class ItmQuery implements ItmResourceBundle.Keys
{
  static final String HELP_FLAG = "h";
  static final String HELP_LONG_FLAG = "help";
  static final String DUMP_ENDPOINTS_LONG_FLAG = "dump-endpoints";
  static final String VERIFY_SERVER_INFO_LONG_FLAG = "verify-server-info";
  
  static final String LOG_CONFIG_LONG_OPTION = "logconfig";
  static final String ADD_SERVER_LONG_OPTION = "add-server";
  static final String REMOVE_SERVER_LONG_OPTION = "remove-server";
  static final String SERVER_LONG_OPTION = "server";
  static final String PORT_LONG_OPTION = "port";
  static final String DUMP_PRODUCTS_FOR_ENDPOINTS_LONG_OPTION =
    "dump-products-for-endpoints";
  
  /**
   * Short single-letter flags for Commandline; only "h" is known, so -h is the one short switch.
   */
  static final String FLAGS   = HELP_FLAG;
  /**
   * Empty, so no short option takes a value; every valued option is a long one from LONG_OPTIONS.
   */
  static final String OPTIONS = "";
  
  /**
   * Long switches that take no value; main only tests them with hasOption.
   */
  static final String LONG_FLAGS[] =
  {
    HELP_LONG_FLAG,
    DUMP_ENDPOINTS_LONG_FLAG, 
    VERIFY_SERVER_INFO_LONG_FLAG,
  };
  
  /**
   * Long options that carry a value; main reads each one with getOption after hasOption confirms
   * it is present.
   */
  static final String LONG_OPTIONS[] =
  {
    LOG_CONFIG_LONG_OPTION,
    ADD_SERVER_LONG_OPTION,
    REMOVE_SERVER_LONG_OPTION,
    SERVER_LONG_OPTION,
    PORT_LONG_OPTION,
    DUMP_PRODUCTS_FOR_ENDPOINTS_LONG_OPTION
  };
  
  /**
   * Printed by exit for help, when no action was chosen, and after any exception that reaches
   * main's catch, where the exception text comes first.
   */
  static final String USAGE =
    "Usage: itmquery\n"+
    " [-h | --help]\n"+
    " [--add-server server_name [--port port_number]]\n"+
    " [--remove-server server_name]\n"+
    " [--verify-server-info]\n"+
    " [--dump-endpoints]\n"+
    " [--dump-products-for-endpoints <true_or_false>]\n"+
    " [--server server_name]\n"+
    " [--logconfig log4j_config_file]\n"+
    "\n"+
    "Where:\n"+
    "  -h, --help                        display this help and exit\n"+
    "      --add-server                  the server to add to the itm_servers.conf\n"+
    "                                    file. Add the protocols http:// or https:// \n"+
    "                                    to server name when configuring ITM server 6.x.\n"+
    "      --port                        when using the '--add-server' option, this\n"+
    "                                    option can also be passed to specify a\n"+
    "                                    non-default value for the oserv port on\n"+
    "                                    the server machine\n"+
    "      --remove-server               the server to remove from the\n"+
    "                                    itm_servers.conf file\n"+
    "      --verify-server-info          attempts to query every server configured\n"+
    "                                    in the itm_servers.conf file and informs\n"+
    "                                    you of whether the account information is\n"+
    "                                    valid\n"+
    "      --dump-endpoints              dump the IP addresses of all endpoints\n"+
    "                                    being monitored by the ITM servers listed\n"+
    "                                    in the itm_servers.conf file\n"+
    "      --dump-products-for-endpoints if set to 'true' the endpoint information\n"+
    "                                    listed with the '--dump-endpoints' switch\n"+
    "                                    will display with the recogized products\n"+
    "                                    for each endpoint. The itmquery does not\n"+
    "                                    display product for ITM server 6.x endpoints.\n"+
    "      --server                      when using the '--dump-endpoints' switch,\n"+
    "                                    you can use this option to specify the\n"+
    "                                    single server to use when performing the\n"+
    "                                    query\n"+
    "      --logconfig                   log4j configuration filename\n"+
    "Examples:\n"+
    "  itmquery --add-server nodeA\n"+
    "    Prompts for the username and password and adds a new entry to\n"+
    "    the /usr/OV/conf/itm_servers.conf file.\n"+
    "  itmquery --add-server http://nodeA \n"+
    "    ITM server 6.x must have the http or https protocol defined as shown. \n"+
    "     The ITM server 6.x default port number 1920 is used when --port is not used.\n"+
    "    Prompts for the username and password and adds a new entry to the\n"+
    "    /usr/OV/conf/itm_servers.conf file.\n"+
    "  itmquery --add-server https://nodeA --port 1933\n"+
    "    Similar to the last example, but the entry to be added to the\n"+
    "    itm_servers.conf file will contain non-default port information.\n"+
    "    In this case we're explicitly specifying that port 1933 is to be used\n"+
    "    when attempting to connect to the ITM server port on nodeA (as the ITM server\n"+
    "    port on nodeA has been rebound to use port 3671 and this is not the\n"+
    "    default value for this port).\n"+
    "  itmquery --remove-server nodeA\n"+
    "    Removes the nodeA server entry from the itm_servers.conf file.\n"+
    "  itmquery --verify-server-info\n"+
    "    Verifies that all configured entries in the /usr/OV/conf/itm_servers.conf\n"+
    "    file contain accurate ITM login information.\n"+
    "  itmquery --server nodeA --dump-endpoints --dump-products-for-endpoints false\n"+
    "    Lists the endpoints for ITM server nodeA.\n"+
    "  itmquery --dump-endpoints\n"+
    "    Lists the endpoints for all ITM servers configured in the\n"+
    "    /usr/OV/conf/itm_servers.conf file.  For each endpoint, the\n"+
    "    recognized products are also listed.  [You can configure which\n"+
    "    products are recognized by changing the\n"+
    "    /usr/OV/conf/itm_attributes.conf file]. T\n"+
    "  itmquery --dump-endpoints --dump-products-for-endpoints false\n"+
    "    Lists the endpoints for all ITM servers configured in the\n"+
    "    /usr/OV/conf/itm_servers.conf file. \n"+
    "Purpose:\n"+
    "  Queries IBM Tivoli Monitoring servers for endpoint information and displays\n"+
    "  the results.\n"+
    "\n"+
    "  There are two configuration files associated with this command line utility:\n"+
    "    /usr/OV/conf/itm_servers.conf\n"+
    "        This file contains ITM server account information.  Please use the\n"+
    "        \"--add-server\", \"--remove-server\", and \"--verify-server-info\"\n"+
    "        options to configure this file.  The server account information in\n"+
    "        this file is used by both the itmquery utility as well as by the\n"+
    "        servmon ITM attribute discovery tests.\n"+
    "    /usr/OV/conf/itm_attributes.conf\n"+
    "        This file is used to configure the ITM Resource Model product\n"+
    "        matching used by both the itmquery utility and the servmon ITM\n"+
    "        attribute discovery tests. This configuration file is not used by \n"+
    "        itmquery utility when ITM server is 6.x.\n"+
    "\n"+
    "  In addition to enabling configuration of the ITM server account information\n"+
    "  used by the servmon ITM attribute discovery tests, this command line utility\n"+
    "  also enables obtaining useful IP addresses for netmon seed file creation.\n"+
    "  For example, this utility can enable you to create a netmon seed file\n"+
    "  containing the IP addresses of all the endpoints that are actively being\n"+
    "  monitored by one or more ITM servers.  Or, instead of endpoints, you may\n"+
    "  wish to be more restrictive and create a netmon seed file containing just\n"+
    "  the ITM monitored WebSphere endpoints for all monitored ITM servers.\n";
  
  /*****************************************************************************\
  |*|  CLASS MEMBER VARIABLES                                                 |*|
  \*****************************************************************************/
  
  private EndpointInfoIpAddressComparator endpointInfoIpAddressComparator;
  /**
   * Both comparators share the one Collator built in the constructor, so IP addresses and
   * hostnames are ordered by the same locale rules.
   */
  private ServerEntryHostnameComparator serverEntryHostnameComparator;
  /**
   * Fallback timing values handed to ItmRequestor.getIntPropertyValue together with a property
   * name in the constructor.
   */
  private static final int MAX_ALLOWABLE_SINGLE_QUERY_DURATION_IN_SECONDS = 30;
  private static final int QUERY_INCOMPLETE_PAUSE_INTERVAL_IN_SECONDS = 2;
  /**
   * Resolved timing settings, passed to SoapRequestor.getItmRequestor for every server that is
   * dumped or verified.
   */
  private int maxAllowableSingleQueryDurationInSeconds;
  private int queryIncompletePauseIntervalInSeconds;


  /*****************************************************************************\
  |*|  STATIC MEMBER VARIABLES                                                |*|
  \*****************************************************************************/
  
  static final NvLogger LOG = new NvLogger ( ItmQuery.class );

  /*****************************************************************************\
  |*|  CONSTRUCTORS                                                           |*|
  \*****************************************************************************/
  
  private ItmQuery()
  {
    // Private: main is the only place an instance is created, and it makes it only after all
    // arguments have been read.
    NvTrace trace = new NvTrace("ItmQuery");
    LOG.entry(trace);
    
    // Collator.getInstance gives the collator for the default locale, so sort order can vary with
    // the platform locale.
    Collator collator = Collator.getInstance();
    this.endpointInfoIpAddressComparator =
      new EndpointInfoIpAddressComparator(collator);
    this.serverEntryHostnameComparator =
      new ServerEntryHostnameComparator(collator);

    // Each setting passes its constant together with a property name, so the value used can differ
    // from the constant.
    this.maxAllowableSingleQueryDurationInSeconds = 
      ItmRequestor.getIntPropertyValue(
        MAX_ALLOWABLE_SINGLE_QUERY_DURATION_IN_SECONDS,
        "maxAllowableSingleQueryDurationInSeconds");

    this.queryIncompletePauseIntervalInSeconds =
      ItmRequestor.getIntPropertyValue(
        QUERY_INCOMPLETE_PAUSE_INTERVAL_IN_SECONDS,
        "queryIncompletePauseIntervalInSeconds");
    LOG.exit(trace);
  }

  /*****************************************************************************\
  |*|  PUBLIC MEMBER FUNCTIONS                                                |*|
  \*****************************************************************************/
  
  public static void main( String[] args )
  {
    // The args array is wrapped in an Object array so that NvTrace receives it as one argument
    // value.
    Object methodArgs[] = { args };
    NvTrace trace = new NvTrace("main", methodArgs);

    try
    {
      String serverToAdd = null;
      String serverToRemove = null;
      String server = null;
      String portString = null;
      int    port = 0;
      String dumpProductsForEndpointsString = null;
      boolean   dumpProductsForEndpoints = true;
      String logConfig = null;
      boolean   dumpEndpoints = false;
      boolean   verifyServerInfo = false;

      // Parses the arguments once; every later step only queries this object with hasOption and
      // getOption.
      Commandline commandLine = new Commandline( args, FLAGS, OPTIONS, LONG_FLAGS, LONG_OPTIONS );

      // Log configuration is applied before LOG.entry, so the entry trace and everything after it
      // follow the supplied log4j file.
      if (commandLine.hasOption(LOG_CONFIG_LONG_OPTION))
      {
        logConfig = commandLine.getOption(LOG_CONFIG_LONG_OPTION);
        PropertyConfigurator.configure( logConfig );
      }

      LOG.entry(trace);
      
      // Help is checked before any action is collected, so a help request never changes the
      // configuration file even when other options are also given.
      if( commandLine.hasOption(HELP_FLAG) || commandLine.hasOption(HELP_LONG_FLAG) )
      {
        exit(0, USAGE);
      }
      
      if (commandLine.hasOption(ADD_SERVER_LONG_OPTION))
      {
        serverToAdd = commandLine.getOption(ADD_SERVER_LONG_OPTION);
      }

      if (commandLine.hasOption(PORT_LONG_OPTION) )
      {
        portString = commandLine.getOption( PORT_LONG_OPTION );
        try
        {
          // A port that is not a number is only traced and leaves port at 0. For example "--port
          // abc" then gets the default chosen by the add-server step below.
          port = Integer.parseInt( portString );
        }
        catch( NumberFormatException e )
        {
          LOG.trace( trace, e );
        }
      }
      
      if (commandLine.hasOption(REMOVE_SERVER_LONG_OPTION))
      {
        serverToRemove = commandLine.getOption(REMOVE_SERVER_LONG_OPTION);
      }
      
      if (commandLine.hasOption(SERVER_LONG_OPTION))
      {
        server = commandLine.getOption(SERVER_LONG_OPTION);
      }
      
      if (commandLine.hasOption(DUMP_ENDPOINTS_LONG_FLAG))
      {
        dumpEndpoints   = true;
      }
      
      if (commandLine.hasOption(DUMP_PRODUCTS_FOR_ENDPOINTS_LONG_OPTION))
      {
        // Boolean.valueOf yields true only for "true" in any letter case. For example "yes" or "1"
        // gives false, which hides the product lists.
        dumpProductsForEndpointsString = commandLine.getOption(
        DUMP_PRODUCTS_FOR_ENDPOINTS_LONG_OPTION);
        dumpProductsForEndpoints =
        Boolean.valueOf(dumpProductsForEndpointsString).booleanValue();
      }
      
      if (commandLine.hasOption(VERIFY_SERVER_INFO_LONG_FLAG))
      {
        verifyServerInfo = true;
      }
      
      // The raw arguments are listed one per line in the trace log only; nothing here is printed
      // to the console.
      StringBuffer argArrayListing = new StringBuffer(
      "Performing itmquery with the following args:");
      
      for (int x = 0; x < args.length; x++)
      {
        argArrayListing.append("\n\targ["+x+"]="+args[x]);
      }
      
      LOG.trace(trace, argArrayListing.toString());
      
      ItmQuery itmQuery = new ItmQuery();
      // Set by each action that runs; if none ran, usage is printed and the process exits with
      // status 0.
      boolean userVerifiedThatTheyWishToPerformAtLeastOneAction = false;
      
      if (null != serverToAdd)
      {
        userVerifiedThatTheyWishToPerformAtLeastOneAction = true;
        
        if( 0 == port )
        {
          if( serverToAdd.indexOf("https") >= 0 )
          {
            port = 3661;
          }
          else if( serverToAdd.indexOf("http") >= 0 )
          {
            port = 1920;
          }
          else
          {
            port = ItmRequestor.DEFAULT_ITM_PORT;
          }
        }
        itmQuery.addServer( serverToAdd, port );
      }
      
      // removeServer ends the process with status 1 if the name is not configured, so in that case
      // the dump and verify steps below never run.
      if (null != serverToRemove)
      {
        userVerifiedThatTheyWishToPerformAtLeastOneAction = true;
        itmQuery.removeServer(serverToRemove);
      }
      
      if (dumpEndpoints)
      {
        userVerifiedThatTheyWishToPerformAtLeastOneAction = true;
        // A null server here means every configured server is dumped.
        itmQuery.dumpEndpoints(
        server, dumpProductsForEndpoints);
      }
      
      if (verifyServerInfo)
      {
        userVerifiedThatTheyWishToPerformAtLeastOneAction = true;
        itmQuery.verifyServerInfo();
      }
      
      // Reached without exiting only when no action flag or option was given. Help has already
      // exited by this point.
      if (!userVerifiedThatTheyWishToPerformAtLeastOneAction)
      {
        exit(0, USAGE);
      }
    }
    catch(Exception e)
    {
      // Any exception escaping the steps above prints the error and usage, with status 1.
      LOG.trace(trace, e);
      // Concatenating the exception gives its toString, class name and message, printed above the
      // usage text.
      exit(1, e + "\n" + USAGE);     
    }

    LOG.exit(trace);
  }
  
  /*****************************************************************************\
  |*|  PRIVATE MEMBER FUNCTIONS                                               |*|
  \*****************************************************************************/
  
  private void addServer(
  String hostnameOrIpAddress, int port)
  {
    // The port is boxed into an Integer so that it fits the Object array used for tracing.
    Object methodArgs[] = { hostnameOrIpAddress, new Integer(port) };
    NvTrace trace = new NvTrace("addServer", methodArgs);
    
    LOG.entry(trace);
    
    try
    {
      // The username is read as a plain line from standard input. The password goes through
      // PasswordField instead.
      BufferedReader reader = new BufferedReader(
      new InputStreamReader(System.in));
      
      PasswordField passwordField = new PasswordField();
      
      String username = null;
      String password = null;
      
      Object passwordFieldInvocationArgs[] = { hostnameOrIpAddress };
      // The prompt names the server being added, filled in through the formatted resource string.
      System.out.println(ItmResourceBundle.format(
      "com.syrerio.netview.itm.l10n.promptforserveraccount",
      passwordFieldInvocationArgs));
      System.out.print('\t');
      System.out.print(ItmResourceBundle.getLocalizedString(
      "com.syrerio.netview.itm.l10n.username"));
      System.out.print(' ');
      username = reader.readLine();
      System.out.print('\t');
      
      try
      {
        // If reading the password throws an IOException, it is only traced and password stays
        // null; the entry is still added and saved with that null value.
        password = passwordField.getPassword(
         ItmResourceBundle.getLocalizedString(
         "com.syrerio.netview.itm.l10n.password") + " "   );
      }
      catch(IOException e)
      {
        LOG.trace(trace, e);
      }
      
      ItmServerInfoConfigurator configurator = new ItmServerInfoConfigurator();
      // The existing file is loaded first, so the new entry is added alongside the current ones
      // rather than replacing them.
      configurator.load();
      configurator.addServerEntry(
      hostnameOrIpAddress, port, username, password);
      StringBuffer status = new StringBuffer();
      // save fills status with a message when it fails, and that message is printed. A successful
      // save prints nothing.
      if (!configurator.save(status))
      {
        System.out.println(status);
      }
      
      reader.close();
    }
    catch(Exception e)
    {
      LOG.trace(trace, e);
      System.out.println(e);
    }
    
    LOG.exit(trace);
  }
  
  /**
   * Loads the configuration, removes the named entry and saves it. An unknown name prints an error
   * and ends the process with status 1 without saving.
   */
  private void removeServer(String hostnameOrIpAddress)
  {
    Object methodArgs[] = { hostnameOrIpAddress };
    NvTrace trace = new NvTrace("removeServer", methodArgs);
    
    LOG.entry(trace);
    
    ItmServerInfoConfigurator configurator = new ItmServerInfoConfigurator();
    configurator.load();
    if (configurator.removeServerEntry(hostnameOrIpAddress))
    {
      configurator.save();
    }
    else
    {
      Object invocationArgs[] = { hostnameOrIpAddress };
      System.out.println(ItmResourceBundle.format(
      "com.syrerio.netview.itm.l10n.baditmservername", invocationArgs));
      System.exit(1);
    }
    
    LOG.exit(trace);
  }
  
  /**
   * Writes one server's endpoints to standard output: a header line starting with "# ", then one
   * IP address per line. With showProducts, products follow after a "#" marker. For example,
   * products A and B print as "  # (A, B)" after the address, so only the addresses remain as data
   * and the output can feed a netmon seed file as the usage describes.
   */
  private void dumpServerEndpointInfos(
  String hostnameOrIpAddress, Collection endpointInfos, boolean showProducts)
  {
    Object methodArgs[] = { hostnameOrIpAddress, endpointInfos,
    new Boolean(showProducts)
    };
    NvTrace trace = new NvTrace("dumpServerEndpointInfos", methodArgs);
    LOG.entry(trace);
    
    System.out.print("# ");
    Object invocationArgs[] = { hostnameOrIpAddress };
    System.out.println( ItmResourceBundle.format(
      "com.syrerio.netview.itm.l10n.endpointsforitmserver",
      invocationArgs) );
    
    // The collection is copied into an array and sorted by IP address with the shared collator, so
    // the output order does not depend on the order of the collection.
    EndpointInfo epInfoArray[] =
      (EndpointInfo[]) endpointInfos.toArray(new EndpointInfo[0]);
    Arrays.sort(epInfoArray, endpointInfoIpAddressComparator);
    for (int i = 0; i < epInfoArray.length; i++)
    {
      String productAttributes[] = epInfoArray[i].getProductAttributes();
      System.out.print(epInfoArray[i].getIpAddress());
      // The product suffix is skipped when products are not requested, or when the array is null
      // or empty, leaving a bare address line.
      if (showProducts && (null != productAttributes) && (productAttributes.length > 0) )
      {
        // The first product is printed without a leading comma, and each later one is preceded by
        // ", ".
        System.out.print("  # ("+productAttributes[0]);
        for (int j = 1; j < productAttributes.length; j++)
        {
          System.out.print(", "+productAttributes[j]);
        }
        System.out.print(")");
      }
      System.out.println();
    }

    LOG.exit(trace);
  }
  
  /**
   * Queries one server and prints the result. A null result prints nothing, not even the header.
   * The requestor is disconnected in finally, whether the query succeeds or throws.
   */
  private void dumpEndpointsForServer(
  ServerEntry serverEntry, boolean showProducts)
  {
    Object methodArgs[] = { serverEntry, new Boolean(showProducts) };
    NvTrace trace = new NvTrace("dumpEndpointsForServer", methodArgs);
    LOG.entry(trace);
    
    IItmRequestor itmRequestor = null;
    try
    {
      // The requestor is built from the server entry together with the instance's timing settings.
      itmRequestor = SoapRequestor.getItmRequestor(
          this.maxAllowableSingleQueryDurationInSeconds,
          this.queryIncompletePauseIntervalInSeconds,
         serverEntry);
      // showProducts is also passed to the query itself, so the server is asked for products only
      // when they will be shown.
      Collection endpointInfos = itmRequestor.queryServerForEndpointInfos(
              serverEntry.getHostnameOrIpAddress(),
              serverEntry.getPort(),
              serverEntry.getUsername(),
              serverEntry.getPassword(),
              showProducts );
      if (null != endpointInfos)
      {
        dumpServerEndpointInfos(serverEntry.getHostnameOrIpAddress(),
        endpointInfos, showProducts);
      }
    }
    catch (NullPointerException e)
    {
      // do nothing (swallow the exception)
    }
    catch (Exception e)
    {
      // Other exceptions print their text and processing moves on to the next server.
      System.out.println(e);
    }
    finally
    {
      if (null != itmRequestor)
      {
        itmRequestor.disconnect();
      }
      LOG.exit(trace);
    }
  }
  
  /**
   * With a hostname, only that configured entry is dumped, and an unknown name produces no output
   * at all. Without one, every entry is dumped in hostname order.
   */
  private void dumpEndpoints(String  hostnameOrIpAddress,
  boolean showProducts)
  {
    Object methodArgs[] = { hostnameOrIpAddress, new Boolean(showProducts) };
    NvTrace trace = new NvTrace("dumpEndpoints", methodArgs);
    
    LOG.entry(trace);
    
    ItmServerInfoConfigurator configurator = new ItmServerInfoConfigurator();
    configurator.load();
    
    if (null != hostnameOrIpAddress)
    {
      // The name must match a configured entry through getServerEntry; a server that is not in the
      // file cannot be queried ad hoc.
      ServerEntry serverEntry =
      configurator.getServerEntry(hostnameOrIpAddress);
      if (null != serverEntry)
      dumpEndpointsForServer(serverEntry, showProducts);
    }
    else
    {
      ServerEntry serverEntryArray[] = (ServerEntry[])
      configurator.getItmServerEntries().toArray(new ServerEntry[0]);
      // Sorting by hostname with the collator keeps the per-server blocks in a stable order,
      // independent of how the configurator stores its entries.
      Arrays.sort(serverEntryArray, serverEntryHostnameComparator);
      for (int i = 0; i < serverEntryArray.length; i++)
      {
        dumpEndpointsForServer(serverEntryArray[i], showProducts);
      }
    }
    
    LOG.exit(trace);
  }
  
  /**
   * Tries each configured account in the order the configurator returns them, with no sorting.
   * Each server gets one line, "host ... succeeded" or "host ... failed (message)".
   */
  private void verifyServerInfo()
  {
    NvTrace trace = new NvTrace("verifyServerInfo");
    LOG.entry(trace);
    
    ItmServerInfoConfigurator configurator = new ItmServerInfoConfigurator();
    configurator.load();
    Iterator iter = configurator.getItmServerEntries().iterator();
    
    System.out.println(ItmResourceBundle.getLocalizedString(
    "com.syrerio.netview.itm.l10n.attemptingtoverifyconnectioninformationforallconfigureditmservers"));
    // The success and failure words are looked up once, before the loop, and reused for every
    // server.
    String succeeded = ItmResourceBundle.getLocalizedString(
    "com.syrerio.netview.itm.l10n.succeeded");
    String failed = ItmResourceBundle.getLocalizedString(
    "com.syrerio.netview.itm.l10n.failed");
    while (iter.hasNext())
    {
      ServerEntry serverEntry = (ServerEntry) iter.next();
      IItmRequestor itmRequestor = SoapRequestor.getItmRequestor(
          this.maxAllowableSingleQueryDurationInSeconds,
          this.queryIncompletePauseIntervalInSeconds,
          serverEntry);
      
      boolean ableToConnect = true;
      // verifyAccountInfo fills this buffer with the reason when the check fails. It is printed in
      // parentheses only on failure.
      StringBuffer exceptionMessage = new StringBuffer();
      
      System.out.print(
        "    "+serverEntry.getHostnameOrIpAddress()+" ... ");
      ableToConnect = itmRequestor.verifyAccountInfo(
        serverEntry.getHostnameOrIpAddress(),
        serverEntry.getPort(),
        serverEntry.getUsername(),
        serverEntry.getPassword(),
        exceptionMessage);
        
      System.out.print(ableToConnect ? succeeded : failed);
      
      if (ableToConnect)
      {
        System.out.println();
      }
      else
      {
        System.out.println(" ("+exceptionMessage.toString()+")");
      }
      // Each server's requestor is disconnected before the next server's requestor is created.
      itmRequestor.disconnect();
    }
    
    LOG.exit(trace);
  }
  
  private static void exit()
  {
    System.exit(0);
  }
  
  /**
   * Prints the message on standard output first, then ends the JVM with the given status. Main
   * uses status 0 for help or no action and status 1 after an exception.
   */
  private static void exit(int code, String message)
  {
    System.out.println(message);
    System.exit(code);
  }
}
