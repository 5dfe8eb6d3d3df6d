package com.syrerio.netview.nvsniffer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.util.Date;

/**
 * NvSniffer subclass that handles DISCOVER mode.
 * It reads the configuration file into two lists of
 * services (services for all nodes and services for
 * the nodes of a SmartSet), then "gets to work" by
 * launching worker threads that test the selected nodes.
 **/
public final class NvSnifferDiscover extends NvSniffer
{         
    /** Linked list of Service that have no
        associated SmartSet that designates
        the nodes to check. **/
    private NvSnifferListHdr allNodesSvcsListHdr = 
        new NvSnifferListHdr();
    
    /** An object is created for each
        thread that checks nodes for
        a single service. **/
    private NvThreadForOneService[] workerThreadsForOneService; 
    
    /** An object is created for each
        thread that checks nodes for
        all services. **/
    private NvThreadForAllServices[] workerThreadsForAllServices;
    
    /**
     * Invokes the superclass constructor in discover mode, then
     * reads the configuration file and creates the SmartSets
     * for both service lists.
     */
    NvSnifferDiscover(String configFileName,
                      TraceOutput tout,
                      String nodeName,
                      int numThreads,
                      OVwDb ovwdb,
                      Nvcold nvcold,
                      Trapd trapd,
                      boolean overrideCritical,
                      int numSecondsToComplete,
                      boolean isVerbose,
                      boolean diagnosing,
                      boolean dbg)
    {
        // Invoke superclass constructor
        super(configFileName,
              tout,
              nodeName,
              numThreads,
              NVSNIFFER_MODE_DISCOVER,
              ovwdb,
              nvcold,
              trapd,
              overrideCritical,
              numSecondsToComplete,
              isVerbose,
              diagnosing,
              dbg);

        // Each step below runs only while initStatus is still 1. The first failing step leaves its
        // status in initStatus and ends construction, so later steps never run on a partial setup.
        if (initStatus != SUCCESS)
            return;

        // Read the entries in the configuration file and build
        // linked lists of services; one list will be used for services
        // to be tested against nodes in a SmartSet; a second list is
        // for services to be tested against all nodes.
        initStatus = processConfigFile();
        
        if (initStatus != SUCCESS)
            return;
        
        // Create the SmartSets in NetView for the services,
        // first for the all-nodes list:
        setServiceListHdr(SERVICE_LIST_ALL_NODES);
        // setServiceListHdr just above picks the list this call works on, so the list must be
        // selected again before the second call.
        initStatus = createSmartSets();
                
        if (initStatus != SUCCESS)
        {
            // Only a failure for the all-nodes list is logged here; the other failed steps return
            // without a message of their own.
            logger.write("ERROR: initialization failed.\n");
            return;
        }
        
        // Second, for the SmartSet list:
        setServiceListHdr(SERVICE_LIST_SMARTSET_NODES);
        initStatus = createSmartSets();
                
        if (initStatus != SUCCESS)
            return;

        // The done event exists only if every step above succeeded. getToWork uses it for every
        // batch of worker threads.
        doneEvent = new ObjectLock(); 

    }   // End of NvSnifferDiscover constructor


    /**
     * Handle processing of the configuration file for the DISCOVER
     * mode of operation.
     *<BR><BR>
     *
     * @return status 1 if the config file is OK; 0 if there are errors (and
     *  the program should exit)
     *
     */
    public int processConfigFile()
    {       
        BufferedReader configFile = null;
        String currentLine = null;
        String rawLine = null;
        String entryName = null;
        String entrySmartSetName = null;
        String entryLabel = null;
        String valueOfNodeFieldToCheckStatus = null;
        String entryNodeSelectionCriteria = null;
        String serviceCommand = null;
        String serviceCustomParameters = null;
                
        NvService rawPortTest  = null;
        
        int currentServiceListHdr;
        
        // Stays 1 unless a read error occurs. Bad or duplicate entries are skipped one by one and
        // do not change it.
        int status = SUCCESS;
       
        try
        {
            // No charset is given, so the file is read with the platform default encoding.
            configFile =
                new BufferedReader(
                new InputStreamReader(
                new FileInputStream(getConfigFileName())));
        }
        catch (Exception io)
        {
            // Any failure to open the file ends processing with 0 before any service list is
            // touched.
            logger.write(new StringBuffer(
                "ERROR: unable to open configuration file '").append(
                getConfigFileName()).append("', got: ").append(
                io.toString()).append("\n").toString());
            return(FAILURE);
        }
        

        try
        {
            while (true)
            {
                // First, read a line from the file; then determine
                // what do with the line (ignore it if it's a comment):
                currentLine = configFile.readLine();
                
                // readLine returns null only at end of file; that is the normal way out of this
                // loop.
                if (currentLine == null)
                {
                    // EOF reached:
                    if (debug)
                        System.out.println(new StringBuffer(
                           "DEBUG: File ").append(getConfigFileName()).append(
                           " Reached EOF.").toString());

                    break;                  // exit while(true)
                }
                
                // The untrimmed text is kept for error messages. Parsing and the duplicate check
                // use the trimmed copy.
                rawLine = currentLine;
                // Leading blanks are removed first, so an indented # or // line still counts as a
                // comment. A # later in a line is not treated as a comment here.
                currentLine = currentLine.trim();
                
                // Ignore blank lines and lines starting with "#" or "//":
                if ((      currentLine.startsWith("#"))    || 
                    (      currentLine.startsWith("//"))   ||
                    (      currentLine.length() == 0))
                {
                    if (debug)
                        System.out.println(new StringBuffer(
                            "DEBUG: Skipping blank/comment line: ").append(
                            currentLine).toString());
                    continue;                               // loop again
                } 
                
                if (debug)
                    System.out.println(new StringBuffer(
                        "DEBUG: Processing: '").append(
                        currentLine).append("'").toString());
                    
                // ************************************************************
                // Assign StringBuffer variables that will receive values
                // parsed from the entries in the file:
                // ************************************************************
                StringBuffer bufNodeFieldToCheckStatus = new StringBuffer();
                StringBuffer bufValueOfNodeFieldToCheckStatus = new StringBuffer();
                StringBuffer bufEntrySmartSetName = new StringBuffer();
                StringBuffer bufEntryLabel = new StringBuffer();
                StringBuffer bufServiceToCheck = new StringBuffer();
                StringBuffer bufServiceCustomParameters = new StringBuffer();
                StringBuffer bufNodeSelectionCriteria = new StringBuffer();
                
                // These variables outlive one pass of the loop. Resetting them makes an optional
                // field that is missing from this entry read as null, instead of keeping the
                // previous entry's value.
                serviceCustomParameters = null;
                valueOfNodeFieldToCheckStatus = null;
                entrySmartSetName = null;
                entryLabel = null;
                serviceCommand = null;
                
                // ************************************************************
                // Pass in the config file record and let this method
                // fill the various StringBuffers; skip the entry if
                // its fields could not be extracted.
                // ************************************************************
                if (extractFieldsFromFileEntry(
                       bufNodeFieldToCheckStatus,
                       bufValueOfNodeFieldToCheckStatus,
                       bufEntrySmartSetName,
                       bufEntryLabel,
                       bufServiceToCheck,
                       bufServiceCustomParameters,
                       bufNodeSelectionCriteria,
                       currentLine) == FAILURE)
                    continue;                   // field cnt not met; loop again

                // ************************************************************
                // If we get here, the fields indicated in the file
                // have been extracted from the current entry and stored in
                // the various StringBuffers; convert them into Strings:
                // ************************************************************
                entryName                      = new String(bufNodeFieldToCheckStatus.toString());
                // Name and selection criteria are always set, possibly as empty strings. The
                // optional fields below stay null when their buffer is empty.
                entryNodeSelectionCriteria     = new String(bufNodeSelectionCriteria.toString());
                
                if (bufValueOfNodeFieldToCheckStatus.length() > 0)
                    valueOfNodeFieldToCheckStatus  = new String(bufValueOfNodeFieldToCheckStatus.toString());
                if (bufEntrySmartSetName.length() > 0)
                    entrySmartSetName              = new String(bufEntrySmartSetName.toString());
                if (bufEntryLabel.length() > 0)
                    entryLabel                     = new String(bufEntryLabel.toString());
                if (bufServiceToCheck.length() > 0)
                    serviceCommand                 = new String(bufServiceToCheck.toString());
                if (bufServiceCustomParameters.length() > 0)
                    serviceCustomParameters        = new String(bufServiceCustomParameters.toString());
                            
                // **********************************************
                // Skip entries that duplicate a service already
                // read; otherwise set up a NvRawPortTest or
                // NvCustomTest object for the entry:
                // **********************************************
                if (configEntryIsUnique(entryName,
                                        entrySmartSetName,
                                        entryLabel,
                                        currentLine) == false)
                    continue;

                // Reached only for entries that clash with nothing read so far, so among
                // duplicates the first entry in the file wins.
                int testType = determineServiceTestType(serviceCommand,
                                                        valueOfNodeFieldToCheckStatus);
                
                // Type 1 builds a raw port test and type 2 a custom test. The custom test is not
                // given the custom parameters.
                if ( testType == SERVICE_TYPE_RAW_PORT_TEST)
                {
                    rawPortTest = new NvRawPortTest(entryName,
                                                    valueOfNodeFieldToCheckStatus,
                                                    entrySmartSetName,
                                                    entryLabel,
                                                    serviceCommand,
                                                    serviceCustomParameters,
                                                    entryNodeSelectionCriteria,
                                                    getNvSniffer());
                }
                else
                {
                	if ( testType == SERVICE_TYPE_CUSTOM_TEST)
                	{
                        rawPortTest = new NvCustomTest(entryName,
                                                       valueOfNodeFieldToCheckStatus,
                                                       entrySmartSetName,
                                                       entryLabel,
                                                       serviceCommand,
                                                       entryNodeSelectionCriteria,
                                                       getNvSniffer());
                	}
                }
                
                // Type 0 marks an entry the type check rejected. Its reasons were logged already,
                // so only the raw line is added here.
                if (testType == SERVICE_TYPE_INVALID)
                {
                    logger.write(new StringBuffer(
                        "Invalid entry in configuration file; see previous error(s):\n   ").append(
                        rawLine).append("\n").toString());
                    continue;
                }
                
                if ( rawPortTest == null)
                {
                    logger.write(new StringBuffer(
                       "ERROR: Unable to create an internal service element for configuration file entry:\n   ").append(
                       rawLine).append("\n").toString());
                    continue;
                }
                    
                // ********************************************************
                // Services whose node selection criteria is "*" go to
                // the all-nodes list; the others to the SmartSet list.
                // ********************************************************
                currentServiceListHdr = 
                   (entryNodeSelectionCriteria.equals("*")) ? 
                    SERVICE_LIST_ALL_NODES :
                    SERVICE_LIST_SMARTSET_NODES;                  
                
                // Only a criteria exactly equal to "*" selects the all-nodes list (2). Any other
                // value, including an empty one, goes to the SmartSet list (1).
                if (currentServiceListHdr ==
                    SERVICE_LIST_ALL_NODES)
                {
                    if (debug)
                        System.out.println(new StringBuffer(
                           "DEBUG: Adding Service to SERVICE_LIST_ALL_NODES:\n\t").append(   
                           rawPortTest.toString()).toString());

                    // Once linked in, this service is seen by configEntryIsUnique when later
                    // entries are checked.
                    rawPortTest.addToList(getServiceListHdr(
                        SERVICE_LIST_ALL_NODES));
                }
                else
                {
                    if (debug)
                        System.out.println(new StringBuffer(
                           "DEBUG: Adding Service to SERVICE_LIST_SMARTSET_NODES:\n\t").append(
                           rawPortTest.toString()).toString());
                    rawPortTest.addToList(getServiceListHdr(
                        SERVICE_LIST_SMARTSET_NODES));
                }
            }
        }
        catch (IOException io)
        {
            // A read error stops parsing. Entries already added stay in the lists, but status 0
            // tells the caller to stop.
            logger.write(new StringBuffer(
                "Configuration file '").append(getConfigFileName()).append(
                "' has record(s) that cannot be parsed; check format.\n").toString());
            status = FAILURE;
        }
        
        try
        {
            // configFile is set here because a failed open returned earlier. The close also runs
            // after a read error.
            configFile.close();
            if (debug)
                System.out.println(new StringBuffer(
                   "DEBUG: File ").append(getConfigFileName()).append(
                   " closed OK.").toString());
        }
        catch(IOException io)
        {
            // A failed close is only a warning and does not change the returned status.
            logger.write(new StringBuffer(
                "WARNING: File ").append(getConfigFileName()).append(
                " may not have been closed properly.\n").toString(), true);
        }
        
        return(status);

    }   // End of processConfigFile


    /**
     * This method will check if a config file entry duplicates
     * a service that has already been read: the same node field
     * name, the same SmartSet name or the same label.
     *
     * @param entryName the name of the service in the config entry.
     * @param entrySmartSetName the name of the SmartSet in the config entry.
     * @param entryLabel the label of the service in the config entry.
     * @param rawConfigEntry the full text of the entry in the config file.
     *
     * @return false if the entry should be ignored; true if it is unique.
     */
    public boolean configEntryIsUnique(
        String entryName,
        String entrySmartSetName,
        String entryLabel,
        String rawConfigEntry)
    {
        NvService currentService = null;
        NvSnifferListHdr currentServiceListHdr = null;
        boolean isDuplicate = false;
        
        // See if we've already created a service with the same
        // node field name, SmartSet name or label, first in the
        // all services/all nodes list:
        currentServiceListHdr = getServiceListHdr(
            SERVICE_LIST_ALL_NODES);
        // Both lists are searched because a name, SmartSet or label must be unique across the
        // whole configuration, not only within one list.
        if (currentServiceListHdr != null)
        {
            // Traverse the current list, checking for conflicts:
            currentService = (NvService)currentServiceListHdr.getFirst();
            
            for (  ;                                
                   currentService != null;
                   currentService = currentService.getNextService() )
            {    
                // A matching node field name always counts. A SmartSet name or label counts only
                // when both sides have one, so two entries that both leave the label out do not
                // clash.
                if (entryName.equals(
                    currentService.getNodeFieldName()))
                {
                    isDuplicate = true;
                }
                else
                {
                    if (entrySmartSetName != null &&
                        currentService.getServiceSmartSetName() != null &&
                        entrySmartSetName.equals(
                            currentService.getServiceSmartSetName()))
                    {
                        isDuplicate = true;
                    }            
                    else
                    {   
                        if (entryLabel != null &&
                            currentService.getServiceLabelName() != null &&
                            entryLabel.equals(
                                currentService.getServiceLabelName()))
                        {
                            isDuplicate = true;
                        }
                    }
                }
                // The first match returns at once, so the loop never continues with isDuplicate
                // set.
                if (isDuplicate == true)
                {
                    logger.write(new StringBuffer(
                        "Ignoring entry with one or more duplicate SmartSet fields:\n   ").append(
                        rawConfigEntry).append("\n").toString());
                    return(false);
                }
            }
        }
            
        // Now check the SmartSet nodes list:
        currentServiceListHdr = getServiceListHdr(
            SERVICE_LIST_SMARTSET_NODES);
        // A missing header is treated as an empty list, so nothing can clash with it.
        if (currentServiceListHdr == null)
            return(true);

        // Traverse the current list, checking for conflicts:
        currentService = (NvService)currentServiceListHdr.getFirst();

        for (  ;                               
               currentService != null;
               currentService = currentService.getNextService() )
        {
            if (entryName.equals(
                currentService.getNodeFieldName()))
            {
                isDuplicate = true;
            }
            else
            {
                if (entrySmartSetName != null &&
                    currentService.getServiceSmartSetName() != null &&
                    entrySmartSetName.equals(
                        currentService.getServiceSmartSetName()))
                {
                    isDuplicate = true;
                }            
                else
                {   
                    if (entryLabel != null &&
                        currentService.getServiceLabelName() != null &&
                        entryLabel.equals(
                            currentService.getServiceLabelName()))
                    {
                        isDuplicate = true;
                    }                   
                }
            }
            if (isDuplicate == true)
            {
                logger.write(new StringBuffer(
                    "Ignoring entry with one or more duplicate SmartSet fields:\n   ").append(
                    rawConfigEntry).append("\n").toString());
                return(false);
            }
        }   
        return(true);

    }   // End of configEntryIsUnique


    /**
     * Returns the requested service list header.
     *
     * @param which 1 for the SmartSet nodes list; any other value
     * for the all nodes list.
     */
    public NvSnifferListHdr getServiceListHdr(int which)
    {
        // Any value other than 1, not only 2, selects the all-nodes list.
        if (which == SERVICE_LIST_SMARTSET_NODES)
            return(smartSetNodesSvcsListHdr);
        else
            return(allNodesSvcsListHdr);
            
    }   // End of getServiceListHdr


    /**
     * This method is used ONLY when DiscoverMode is in use.
     * DISCOVER mode is the case where we do not wait for events
     * to come in; we look at the list of services in the
     * configuration file, fetch the corresponding list of
     * nodes, and fire off a set of threads to query
     * that list of nodes for status.
     *<BR><BR>
     * First the services for all nodes are tested, then
     * for each service with a SmartSet:
     *   1. fetch the selected list of nodes - if zero, go on to the next service
     *   2. determine how many threads are needed
     *   3. create and start the threads, then wait for them to complete.
     *
     */
    public void getToWork()
    {
        // When a node name is set, both phases below test only that one node.
        String nodeName = getNodeName();
        String nodeSelectionCriteria = null;
        String startTime = null;
        String endTime = null;
        int numThreadsToCreate = 0;
        DateFormat dmYt = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM,
              DateFormat.MEDIUM);

        // If initialization failed, then punt.
        if (initStatus == FAILURE)
            return;
        
        // Set the service list header to point to the list
        // of services to be tested against all nodes.
        setServiceListHdr(SERVICE_LIST_ALL_NODES);
        
        // An empty all-nodes list only skips this phase; the SmartSet phase still runs.
        if (serviceListHdr == null  ||  serviceListHdr.isEmpty())
        {
            if (debug)
                System.out.println(
                    "DEBUG: No services in SERVICE_LIST_ALL_NODES to process.");
        }
        else
        {
            int threadNum = 0;
            int nextStartIndex = 0;
            
            // With a node name, only that node is loaded. Otherwise every node is loaded through
            // the "*" criteria.
            if (nodeName != null)
            {
                // We're working with a specific node name/address:
                nodeSelectionCriteria = nodeName;
                loadSelectedNode();
            }
            else
            {
                // We are working with all nodes:
                nodeSelectionCriteria = "*";
                loadSelectedNodes(
                    nodeSelectionCriteria);
            }

            if (nodeObjectList != null  &&
                nodeObjectList.getCount() > 0)
            {
                // The thread count is capped by the node count. For example, 3 nodes with 10
                // requested threads gives 3 threads, and 50 nodes with 10 requested gives 10.
                int numNodesToTest = nodeObjectList.getCount();

                // Set number of threads to the number of nodes,
                // or to the number of requested threads, which
                // ever is smaller:
                numThreadsToCreate = (numNodesToTest < getRequestedNumThreads()) 
                                   ? numNodesToTest
                                   : getRequestedNumThreads();
                                          
                startTime = dmYt.format(new Date());
                logger.write(new StringBuffer(
                    "Launching Discover mode against ").append(
                    nodeObjectList.getCount()).append(
                    " node(s) matching node ").append(
                    "selection criteria \'").append(
                    nodeSelectionCriteria).append(
                    "\' on ").append(
                    startTime).append(
                    "\n").toString(), true);
                                
                // Create the array of worker threads and fill them with objects;
                workerThreadsForAllServices = new NvThreadForAllServices[numThreadsToCreate];
            
                for (threadNum = 0;
                     threadNum < numThreadsToCreate;
                     threadNum++)
                {
                    workerThreadsForAllServices[threadNum] = new NvThreadForAllServices(
                        this,
                        doneEvent);
                        
                    if (workerThreadsForAllServices[threadNum] == null) 
                        break;
                }
                
                // threadNum now equals the number of workers built. The count and the lock are set
                // before the first start(), so no worker can run before they are in place.
                threadCount.setValue(threadNum);
                doneEvent.getLock();
                
                for (nextStartIndex = 0;
                     nextStartIndex < threadNum;
                     nextStartIndex++)
                     workerThreadsForAllServices[nextStartIndex].start();              
                      
                if (debug)
                {
                    System.out.println(new StringBuffer(
                        "DEBUG: Created and started ").append(
                        Integer.toString(threadCount.getValue())).append(
                        " thread(s); waiting for threads to complete...").toString()); 
                }
                                
                // Wait for all threads to finish:
                doneEvent.waitForRelease();

                endTime = dmYt.format(new Date());
                logger.write(new StringBuffer(
                    "Discover mode tested ").append(
                    numNodesChecked.getValue()).append(
                    " of ").append(
                    nodeObjectList.getCount()).append(
                    " nodes; finished on ").append(
                    endTime).append(
                    "\n").toString(), true);

                // The node list and the checked counter are cleared, so the SmartSet phase starts
                // with a fresh load and a zero count.
                nodeObjectList = null;
                numNodesChecked.setValue(0);

                for ( nextStartIndex = 0;
                      nextStartIndex < threadNum;
                      nextStartIndex++ )
                {
                    workerThreadsForAllServices[nextStartIndex] = null;
                }
                    
                workerThreadsForAllServices = null;
            }   // End of IF nodeObjectList.getCount() > 0 
        }   // End of processing all nodes service list
         
        // Now process the NvService objects in the list that
        // do specify a smartset.  We essentially use the 
        // same code as above, for each service.

        setServiceListHdr(SERVICE_LIST_SMARTSET_NODES);
        
        // As above, an empty SmartSet list just ends the method with nothing tested.
        if (serviceListHdr == null  ||  serviceListHdr.isEmpty())
        {
            if (debug)
                System.out.println(
                    "DEBUG: No services in SERVICE_LIST_SMARTSET_NODES to process.");
        }
        else
        {
            // setServiceListHdr(1) just above cleared the position, so this walk starts at the
            // head of the SmartSet list.
            NvService currentService = getFirstService();
            int threadNum = 0;
            int numNodesToTest = 0;
            int nextStartIndex = 0;
            
            // For a single node, the node and its SmartSets are loaded once, and each service
            // rewinds that list instead of reloading it. If the node is not found, no SmartSet
            // service is tested at all.
            if (nodeName != null)
            {
                // We're working with a specific node name/address:
                loadSelectedNode();
                
                // Load the SmartSets of the node:
                if (nodeObjectList != null  &&
                    nodeObjectList.getCount() > 0)
                    loadNodesSmartSets(
                        nodeObjectList.getSpecificObjectId(0));
                else
                    return;
            }

            while(currentService != null)
            {
                // Skip NvService whose valid flag is false:
                
                if (currentService.isValid() == false)
                {
                    if (debug)
                        System.out.println(
                            new StringBuffer("DEBUG: Skipping service test \'").append(
                                currentService.getNodeFieldName()).append(
                                "\'; it is invalid.").toString());
                    // The loop must advance before continue, or it would meet the same invalid
                    // service forever.
                    currentService = getNextService();
                    continue;
                }
                
                // Reset for each service, so the finishing log line counts only this service's
                // nodes.
                numNodesChecked.setValue(0);

                // Set the nodes to be processed for this service:
                if (nodeName != null)
                {
                    // We're working with a specific node name/address:
                    nodeSelectionCriteria = nodeName;
                    
                    // loadSelectedNodes not needed, here:
                    nodeObjectList.resetNodeObjectIndex();
                                                 
                    if (debug)
                        System.out.println(
                            new StringBuffer("DEBUG: nodeSelectionCriteria is nodeName: ").append(
                                nodeSelectionCriteria).toString());
                }
                else
                {
                    // We're working with the Service's smartset
                    // which is the node selection criteria:
                    nodeSelectionCriteria =
                        currentService.getNodeDiscSelCriteria();
                        
                    if (debug)
                        System.out.println(new StringBuffer(
                            "DEBUG: nodeSelectionCriteria is the Service SmartSetname: ").append(
                            nodeSelectionCriteria).toString());
                        
                    // Erase the current list contents if appropriate:
                    if (nodeObjectList != null)
                        nodeObjectList = null;

                    // Each service loads the nodes of its own criteria; the previous service's
                    // list was dropped just above.
                    loadSelectedNodes(
                        currentService.getNodeDiscSelCriteria());

                    if (debug)
                        System.out.println(new StringBuffer(
                            "DEBUG: Loaded nodes for service \'").append(
                            currentService.getNodeFieldName()).append("\'").toString());
                }

                // With no matching nodes, no thread is started and the service only gets a debug
                // note.
                if (nodeObjectList != null  &&
                    nodeObjectList.getCount() > 0)
                {
                    // A single node is only tested for the services
                    // of the SmartSets it belongs to:
                    if (nodeName != null  &&
                        nodeIsInThisSmartSet(
                            currentService.getNodeDiscSelCriteria()) == false)
                    {
                        logger.write(
                            new StringBuffer("Skipping service test \'").append(
                                currentService.getNodeFieldName()).append(
                                "\'; node ").append(
                                nodeName).append(
                                " is not a member of SmartSet \'").append(
                                currentService.getNodeDiscSelCriteria()).append(
                                "\'.\n").toString(), true);
                        // The loop advances before continue, as it does for invalid services.
                        currentService = getNextService();
                        continue;
                    }
                    
                    // Same cap as in the all-nodes phase: the smaller of the node count and the
                    // requested thread count.
                    numNodesToTest = nodeObjectList.getCount();

                    // Set number of threads to the number of nodes,
                    // or to the number of requested threads, which
                    // ever is smaller:
                    numThreadsToCreate = (numNodesToTest < getRequestedNumThreads()) 
                                       ? numNodesToTest
                                       : getRequestedNumThreads();
                                          
                startTime = dmYt.format(new Date());
                logger.write(new StringBuffer(
                    "Launching Discover mode against ").append(
                    nodeObjectList.getCount()).append(
                    " node(s) for service \'").append(
                    currentService.getNodeFieldName()).append(
                    "\' matching node selection criteria \'").append(
                    nodeSelectionCriteria).append(
                    "\' on ").append(
                    startTime).append(
                    "\n").toString(), true);
                    
                // Create the array of worker threads and fill them with objects;
            
                workerThreadsForOneService = new NvThreadForOneService[numThreadsToCreate];
            
                for (threadNum = 0;
                     threadNum < numThreadsToCreate;
                     threadNum++)
                {
                    workerThreadsForOneService[threadNum] = new NvThreadForOneService(
                        getNvSniffer(),
                        doneEvent);
                        
                    if (workerThreadsForOneService[threadNum] == null) 
                        break;
                }
                
                // Same order as the all-nodes phase: the count and the lock are set before any
                // worker starts.
                threadCount.setValue(threadNum);
                doneEvent.getLock();
                
                for (nextStartIndex = 0;
                     nextStartIndex < threadNum;
                     nextStartIndex++)
                     workerThreadsForOneService[nextStartIndex].start();              
                      
                if (debug)
                {
                    System.out.println(new StringBuffer(
                        "DEBUG: Created and started ").append(
                        Integer.toString(threadCount.getValue())).append(
                        " thread(s); waiting for threads to complete...").toString()); 
                }
                                
                // Wait for all threads for this service to finish:
              
                doneEvent.waitForRelease();
                
                endTime = dmYt.format(new Date());
                logger.write(new StringBuffer(
                    "Discover mode tested ").append(
                    numNodesChecked.getValue()).append(
                    " of ").append(
                    nodeObjectList.getCount()).append(
                    " nodes; finished on ").append(
                    endTime).append(
                    "\n").toString(), true);

                 // Free the worker threads:

                 for ( nextStartIndex = 0;
                       nextStartIndex < threadNum;
                       nextStartIndex++ )
                 {
                     workerThreadsForOneService[nextStartIndex] = null;
                 }
                    
                 workerThreadsForOneService = null;

                 if (debug)
                 {
                     System.out.println(
                         new StringBuffer("DEBUG: Done with service \'").append(
                             currentService.getNodeFieldName()).append("\'").toString());
                 }
                 
                 }   // End of: IF nodeObjectList.getCount() > 0 
                 else if (debug)
                 {
                     System.out.println(
                         new StringBuffer("DEBUG: nodeObjectList was empty for test \'").append(
                             currentService.getNodeFieldName()).append("\'").toString());
                 }
                 
                 // Reached whether or not the service found nodes, so every service in the list is
                 // visited exactly once.
                 currentService = getNextService();
            }  // End of: While currentService != null
        }  // End of processing services from SmartSets            
    }   // End of getToWork


    /**
     * Set pointer to the caller's current...
     * NvSnifferListHdr
     *
     * @param which 1 for the SmartSet nodes list; any other value
     * for the all nodes list.
     */
    public void setServiceListHdr(int which)
    {
        // Any value other than 1 selects the all-nodes list.
        if (which == SERVICE_LIST_SMARTSET_NODES)
            serviceListHdr = smartSetNodesSvcsListHdr;
        else
            serviceListHdr = allNodesSvcsListHdr;
            
        // currentService belonged to the previously selected list; clearing it keeps it from being
        // used with the newly selected one.
        currentService = null;
        
    }   // End of setServiceListHdr

}   // End of class
