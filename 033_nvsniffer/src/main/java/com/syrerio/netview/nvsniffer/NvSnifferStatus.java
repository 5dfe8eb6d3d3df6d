package com.syrerio.netview.nvsniffer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.util.Date;

/**
  *****************************************************************************
  * The NvSnifferStatus class is the main body of the Status mode, which tests
  * one service at a time across all applicable NetView nodes. Status mode
  * uses the NvService objects from the NvSnifferListHdr
  * 'smartSetNodesSvcsListHdr'.
  *       <BR><BR>
  * Status mode prints a progress message through the Trace Object at the
  * start and end of each service test.
  * <BR><BR>
  *****************************************************************************
  */
 
public final class NvSnifferStatus extends NvSniffer 
       {

	   // A reference to an array of thread objects, whose length is the number
	   // of threads created for the current service test: the requested number
	   // of threads, or fewer if there are fewer nodes to test.
   
	   private NvThreadForOneService workerThreadsForOneService[];

	   
	   /***************************************************************************
		 * Constructor.
     ***************************************************************************
     */

	   NvSnifferStatus( String inConfigFileName,     // configuration file listing services
										 TraceOutput inLogger,        // trace output (stdout or file)
										 String inNodeName,           // node to test, or null for the SmartSets' nodes
									   int inNumThreads,            // number of threads to use in mode
                     OVwDb db,                    // OpenView database instance pointer
                     Nvcold cold,                 // cold-start directoy server instance pointer
                     Trapd trapd,                 // Trap daemon instance pointer
                     boolean inOverrideCritical,  // override critical status
										 int inTimeout,               // service test timeout value
										 boolean inVerbose,
										 boolean inDiagnosing,
										 boolean inDebug)
	   {
		   
		   // The base constructor sets initStatus; the configuration file is read only when that
		   // value is 1.
		   super(inConfigFileName,inLogger,inNodeName,inNumThreads,
           NVSNIFFER_MODE_STATUS,db,cold,trapd,inOverrideCritical,inTimeout,
           inVerbose,inDiagnosing,inDebug); // call base class constructor in Status mode

	  //------------------------------------------------------------------------
	  // If the base class constructor was not able to initialize successfully,
    // then we do not need to bother to continue.

		if (initStatus == SUCCESS)
			  initStatus = processConfigFile();        // extract info from file

		// doneEvent is created only when both the base class and processConfigFile report 1, so
		// after a failed initialization it stays unset.
		if (initStatus != SUCCESS)
		  logger.write("ERROR: initialization failed.\n");
		else
		   doneEvent = new ObjectLock();


	  //------------------------------------------------------------------------

   } // end constructor


  /***************************************************************************
	 * Method to determine whether a supplied file line element that specifies
	 * a service test is unique, i.e. we do not allow two service test entries
   * to share the NVFIELD name, the Service SmartSet name or the label name.
     ***************************************************************************
     */
    
    public boolean configEntryIsUnique( String entryText_nodeFieldName,
    		                                String entryText_smartSetName,
    		                                String entryText_label,
    		                                String lineEntry )
      {
    	 // One match on any of the three fields is enough to reject the entry.
    	 boolean notUnique = false;
    	 // The list header can be null before any service is added; that case is handled just
    	 // below.
    	 NvSnifferListHdr tmpServiceList = getServiceListHdr();
    	 NvService tmpService;

		//--------------------------------------------------------------------------
		//  If there is no list, then the supplied entry must be unique
    	
    	if (tmpServiceList == null)
    	  return true;
    	 
	  //--------------------------------------------------------------------------
	  // Obtain a reference to the first service list entry in the list
    	
    	tmpService = (NvService) tmpServiceList.getFirst();
    	
    	
    	
     //--------------------------------------------------------------------------
	   //  If there are any elements in the list, iterate through them looking
    	//  for a match. If a match is found, then this service test entry is not
    	//  unique and should be disregarded, so we log that and return 'false'.

		   while (tmpService != null)
		     {

		//--------------------------------------------------------------------------
		// A node NVFIELD_XXX must be unique for the test to be unique. If the node
		//  identified in the supplied list element is already in the list, we have
		//  a conflict and this element cannot be used.
	   
		     if ( entryText_nodeFieldName.equals(tmpService.getNodeFieldName()) )
			     notUnique = true;
		   
		     else
		  
		   //--------------------------------------------------------------------------
			 // Otherwise check the SmartSet name and the label for a match.
			  
      		  if  ( entryText_smartSetName != null &&
      				    tmpService.getServiceSmartSetName() != null &&
      				    entryText_smartSetName.equals(tmpService.getServiceSmartSetName()) )
      			  notUnique = true;

      		  else

      			  if  ( entryText_label != null &&
                        tmpService.getServiceLabelName() != null &&
      						  entryText_label.equals(tmpService.getServiceLabelName()) )
      				  notUnique = true;

      		  //--------------------------------------------------------------------------
      		  // If the current entry does not match this entry, then we need to move to
      		  //  the next entry, if there is one. If we've run out of entries, then we
      		  //  have a new unique entry and can return 'true'.

      		  if (notUnique) {
      			  // The first duplicate found ends the search. Lines are added in file order, so
      			  // of two clashing lines the earlier one is kept.
      			  logger.write( "Ignoring entry with one or more duplicate SmartSet fields:\n".concat(
    		  "   ".concat(lineEntry.concat("\n"))) );
      			  return false; }

       // Look at next service in the list, if any are remaining

      	    tmpService = tmpService.getNextService();
      	   
		     } // end (looking for matching entry)
   
		 // When we get here, the entry was indeed a unique one, and we return true

    	  return true;
        
      } // end configEntryIsUnique()


    
  /***************************************************************************
  * Method to provide access to the NvService list used by Status mode.
     ***************************************************************************
     */
    
    public NvSnifferListHdr getServiceListHdr()
      {
    	// This is the same header that processConfigFile appends to and that setServiceListHdr
    	// selects for testing.
    	return smartSetNodesSvcsListHdr;
      }
    
   /***************************************************************************
	 * Method to coordinate the service testing of the NetView nodes.
   *   <BR><BR>
	 * This operation creates the worker threads that do the testing and waits
	 * for them to finish, so that several nodes are tested in parallel.
   * <BR><BR>
	 * This method goes once through the list of services, testing each valid
	 * service against all the nodes that fit the requisite criteria for that
	 * service.
     ***************************************************************************
     */
    
	   public void getToWork()
		 { 
		// getToWork() vars
		 String nodeName = getNodeName();
		 String nodeSelectionCriteria;
     int numThreadsToStart;
		 NvService tempService = null;
     DateFormat dateFormatter;
     String tempTime;
     
      //------------------------------------------------------------------------
      // Ensure that there's been no showstoppers up to this point

      if (initStatus == FAILURE)
          return;

      //------------------------------------------------------------------------

      setServiceListHdr();

   	//------------------------------------------------------------------------
	  // Ensure that we have services to run. Otherwise, we cannot proceed.
      if (serviceListHdr == null || (serviceListHdr.isEmpty()) ) 
      {
          if (debug) System.out.println("DEBUG: No services in SERVICE_LIST_SMARTSET_NODES to process.");
          return;                                          
      }

      // setServiceListHdr must run before this call. It selects the SmartSet-nodes list and clears
      // currentService, so the walk starts from that list.
      tempService = getFirstService();  

	   //------------------------------------------------------------------------
	  // If a node was supplied by the user, then we use its name as the
	  // criteria to select it.

		if (nodeName != null)
      {
	     // A named node is loaded once, before the service loop. Its SmartSets are loaded from
	     // object id 0 of the resulting list, and the same list is reused for every service.
	     loadSelectedNode();

	  //--------------------------------------------------------------------------
	  // If the supplied node was not found, then operation cannot proceed.

		if (nodeObjectList==null || (nodeObjectList.getCount() <= 0) )
		  return;

      //--------------------------------------------------------------------------
      // Since a specific node was supplied, there should only be one node
      // list entry
		 
      loadNodesSmartSets(
         nodeObjectList.getSpecificObjectId(0));  // load SmartSets of the node identified 

      } // end location of node specified

	  //--------------------------------------------------------------------------
	  // Iterate once through all possible service tests that are available.
      // Stop when we run out of tests.

      while (tempService != null)
         {
         // Invalid services are skipped without any log entry; only debug output mentions them.
         if (!tempService.isValid())
            {
            if (debug) System.out.println("DEBUG: Skipping service test '" + tempService.getNodeFieldName() + "'; it is invalid.");
            tempService = getNextService();
            continue;
            }

	  //--------------------------------------------------------------------------
	  // Reset the node counter

      if (debug) System.out.println("DEBUG: About to test service test '" + tempService.getNodeFieldName() + "'");

	  // The counter is per service. Workers increment it, and the end-of-test message reports it
	  // against this service's node count.
	  numNodesChecked.setValue(0);                      // reset node counter
	  
	  //--------------------------------------------------------------------------
      // If there was no node specified, then we MUST use the SmartSet name for
      // the current service as the node criteria. We do that.

		if (nodeName == null)
		  {
      nodeSelectionCriteria = tempService.getServiceSmartSetName();
      if (debug) System.out.println("DEBUG: nodeSelectionCriteria is the Service SmartSetname: " + nodeSelectionCriteria); 
		  // The previous service's list is dropped first. If loading sets nothing, the emptiness
		  // check below skips this service instead of reusing old nodes.
		  nodeObjectList = null; // dispose of any prior node list

      //--------------------------------------------------------------------------
      // Load objects that match the Service SmartSet name.

	   loadSelectedNodes(tempService.getServiceSmartSetName());
      if (debug) System.out.println("DEBUG: Loaded nodes for service '" + tempService.getNodeFieldName() + "'");
      }
      else      
		  {
        nodeSelectionCriteria = nodeName;
        // Workers consume the list through getNextWorkItem, so the single-node list is rewound
        // before each service. Otherwise only the first service would see the node.
        nodeObjectList.resetNodeObjectIndex();                       
        if (debug) System.out.println("DEBUG: nodeSelectionCriteria is nodeName: " + nodeSelectionCriteria);  
      }

	  //--------------------------------------------------------------------------
	  // If no nodes could be loaded, or if the specific node is not in the
	   //  service's SmartSet, then we skip to the next test and continue at
	   //  top of loop.

		if	(nodeObjectList==null || (nodeObjectList.getCount() <= 0) )
      {
      if (debug) System.out.println("DEBUG: nodeObjectList was empty for test '" + tempService.getNodeFieldName() + "'");

      tempService = getNextService();        // get next test, if any
      continue;
      }
			
		// This membership test applies only in named-node mode. In SmartSet mode, the nodes were
		// loaded from this very SmartSet.
		if  ((nodeName != null) && !nodeIsInThisSmartSet(tempService.getServiceSmartSetName()) )
		  {
		  logger.write( "Skipping service test '".concat(tempService.getNodeFieldName().concat(
		"'; node ".concat( nodeName + " is not a member of SmartSet '" +
		    								  tempService.getServiceSmartSetName() + "'.\n")) ), true);
		  tempService = getNextService();
		  continue;
		  }
			
		//--------------------------------------------------------------------------
        // Compute how many threads we really need to create: never more than
        // the number of nodes to test.

        numThreadsToStart = ((nodeObjectList.getCount() < getRequestedNumThreads()) ?
          nodeObjectList.getCount() : getRequestedNumThreads() );

	   //-------------------------------------------------------------------------
		// Log the date and time that we started this test

		dateFormatter = java.text.DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.MEDIUM);
    tempTime = dateFormatter.format(new Date());
     
	//-------------------------------------------------------------------------------
	  // Tell the user what we're about to do, and log that.

    logger.write( "Launching ".concat("Status mode against " + nodeObjectList.getCount() +
    " node(s) for service '" + tempService.getNodeFieldName() + "' matching node selection criteria '" +
    	nodeSelectionCriteria + "'" + " on " + tempTime).concat("\n"), true );

		//-------------------------------------------------------------------------------
		  // Allocate the array of worker threads that will test the nodes in parallel.
   
      workerThreadsForOneService = new NvThreadForOneService[numThreadsToStart];

	    //-------------------------------------------------------------------------------
			 // Instantiate all of the threads that we will need. Each thread tests the
			 // current service against nodes taken from the shared node list.

     for (int j = 0; j < numThreadsToStart; j++)
         {
         // There is one thread per slot. For 3 nodes and 8 requested threads numThreadsToStart is
         // 3, so no thread starts with an empty list.
         workerThreadsForOneService[j] = new NvThreadForOneService(this,doneEvent);
         if (workerThreadsForOneService[j] == null)
             break;
         }

	 //--------------------------------------------------------------------------
	  // Each worker thread decrements the counter of active threads when it is
	  // done; the last one releases the lock that we wait on.

    threadCount.setValue(numThreadsToStart);
    // The count is set and the lock taken before any thread starts. A worker that finishes
    // immediately therefore cannot release the lock before this thread holds it.
    doneEvent.getLock();

	  //--------------------------------------------------------------------------
	  // Now we go through a loop that sequentially starts all of thread objects. As
	   //  soon as we've explicitly invoked the 'start' method, each will proceed in
	   //  parallel and do the work that it was designated to do in the 'run' method
	   //  for that thread. The worker threads take nodes from the shared
	  // nodeObjectList until none are left.

        for (int index = 0; index < numThreadsToStart; index++)
            workerThreadsForOneService[index].start();
        
        // Workers are already running, so this count may already be below the number started.
        if (debug) System.out.println("DEBUG: Created and started " + Integer.toString(threadCount.getValue()) + " thread(s); waiting for threads to complete...");

    // Blocks until the worker that drives threadCount to zero releases the lock. Only then is it
    // safe to move to the next service.
    doneEvent.waitForRelease(); 
    
	//-------------------------------------------------------------------------------
	  // Log the date and time that we finished this test

		dateFormatter = java.text.DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.MEDIUM);
    tempTime = dateFormatter.format(new Date());
     
	//-------------------------------------------------------------------------------
	  // Tell the user what we've done, and log that.

    logger.write( "Status mode tested ".concat(numNodesChecked.getValue()+ " of " + nodeObjectList.getCount()
   									  + " nodes; finished on " + tempTime).concat("\n"), true);
	
	//--------------------------------------------------------------------------
	  // Very explicitly dispose of any worker threads that were created. Element 0
	  // is the first element in this array, and is also the first one created.

    for (int k = 0; k < numThreadsToStart; k++)
    workerThreadsForOneService[k] = null;
    
    // A new array is allocated for every service, so nothing from this one carries over.
    workerThreadsForOneService = null;

    // tempService still refers to the service just tested; it advances only below.
    if (debug) System.out.println("DEBUG: Done with service '" + tempService.getNodeFieldName() + "'");
    
	//-----------------------------------------------------------------------------
	  // We've done a service test in this pass through the loop, and now we move on
	   // to the next predefined service test, if any.

    tempService = getNextService();
    
     } // end loop: while (tempService...

      } // end getToWork()


	   
	   /***************************************************************************
	    * Method to process each of the lines contained in the configuration file.
	    * Each non-comment line is split into its fields, and a GetRaw or custom
	    * service test is created from it and added to the service list.
	    * Returns 1 on success and 0 if the file could not be opened or read.
	         ***************************************************************************
	         */
	      
			public int processConfigFile ()
		  { 	
	        // This local initStatus shadows the field. The constructor stores the returned value
	        // into the field.
	        BufferedReader configFile = null;
	     int initStatus        = SUCCESS; // assume no error for starters
		  String lineEntry         = null;
		  String trimmedEntry;
		  NvService tmpService = null;
		  // The same parent reference is handed to every service created from the file.
		  NvSniffer parentReference = getNvSniffer();
		  //------------------------------------------------------------------------
	    // We read through the entire file, line by line, and process each line into
	     // an NvService object, which will itself be appended to the service
	     // list for further processing later.
	      
	     try {
	         // Bytes are decoded with the platform default charset.
	         configFile = new BufferedReader(new InputStreamReader(new FileInputStream(getConfigFileName()) ));
	         }
	     
         catch (IOException ioe) {
        	 logger.write( "ERROR: unable to open configuration file: ".concat(getConfigFileName().concat(
    			 " got: ".concat(ioe.toString().concat("\n"))) ) );
             // Nothing has been added to the list at this point, and the constructor logs the
             // failure.
             return FAILURE; }
	   
	    try {
	        while ( (lineEntry = configFile.readLine()) != null)
		      {
	    		// Comment markers are tested after trimming, so indented "#" or "//" lines are
	    		// comments too. A marker later in the line is not stripped.
	    		trimmedEntry = lineEntry.trim();
		      
		  //-----------------------------------------------------------------------------
			 // Skip blank lines and comments. Comments are identified by "//" or "#"
			  // at the start of the line.

	    		if (trimmedEntry.startsWith("#") || trimmedEntry.startsWith("//") || trimmedEntry.length() == 0)
	    		{
	    			if (debug) System.out.println("DEBUG: Skipping blank/comment line: " + trimmedEntry);
	    			continue;
	    		}

	    		if (debug) System.out.println("DEBUG: Processing: '" + trimmedEntry + "'");

	    		int tempServiceValue = -1;
	    		StringBuffer nvFieldIncomplete = new StringBuffer();
	    		StringBuffer nodeNameIncomplete = new StringBuffer();
	    		StringBuffer smartSetBufIncomplete = new StringBuffer();
	    		StringBuffer magicLabelBufIncomplete = new StringBuffer();
	    		StringBuffer customStatString = new StringBuffer();
	    		StringBuffer customTestString = new StringBuffer();
	    		StringBuffer tmpStringBuffer = new StringBuffer();

	    		String nvFieldName = null, nodeName = null, customStatus = null, testParms = null, smartSetName = null, magicLabel = null, statusParms = null;

	    		// The argument order must match the parser's parameter order: test parms go into
	    		// tmpStringBuffer and the node name is filled last. A return of 0 drops the line
	    		// with no message here.
	    		if (extractFieldsFromFileEntry(nvFieldIncomplete, tmpStringBuffer, smartSetBufIncomplete,
	    				magicLabelBufIncomplete, customStatString, customTestString, nodeNameIncomplete, trimmedEntry) == FAILURE)
	    			continue;

	    		// The NVFIELD name and node name are always non-null here, though they may be
	    		// empty.
	    		nvFieldName = new String(nvFieldIncomplete.toString());              // name of the NVFIELD_xxx attribute for this service
	    		nodeName    = new String(nodeNameIncomplete.toString());             // name of the host for single-node testing

	    		// Empty optional fields become null, so the later null checks mean "not given in
	    		// the file".
	    		if (tmpStringBuffer.length() > 0) testParms = new String(tmpStringBuffer.toString());          // test-specific parms for GetRaw Status test
	    		if (smartSetBufIncomplete.length() > 0) smartSetName = new String(smartSetBufIncomplete.toString());     // SmartSet name
	    		if (magicLabelBufIncomplete.length() > 0) magicLabel = new String(magicLabelBufIncomplete.toString());    // name assigned to the symbol
	    		if (customStatString.length() > 0) statusParms = new String(customStatString.toString());         // test parms for GetRaw mode
	    		if (customTestString.length() > 0) customStatus = new String(customTestString.toString());        // name of the Status test (mode) to run

	    		// Status mode selects nodes by SmartSet, so an entry without one is dropped before
	    		// the uniqueness check.
	    		if (smartSetName==null || smartSetName.length()==0)
	    			{
	    			logger.write( "Skipping entry for '".concat(nvFieldName + 
	    		"'; no Service SmartSet name specified.\n"), true);
	    			continue;
	    			}
	    		
		   //-------------------------------------------------------------------------------
			  // Now that we have identified and extracted all the fields, we do a final
			  // check to ensure that the list entry to be used is truly unique. If it is
			  // not unique, then we will just skip to the next entry.

			 if ( !configEntryIsUnique(nvFieldName, smartSetName, magicLabel, trimmedEntry) )
			  continue;
		   
		   //-------------------------------------------------------------------------------
			  // We now ask the Base Class which kind of test this entry describes and
			  // instantiate either a GetRaw test or a custom test accordingly.

	    		tempServiceValue = determineServiceTestType(customStatus, testParms);

	    		// Status parameters apply only with a custom Status test. Such entries are skipped
	    		// whatever type was determined above.
	    		if (customStatus == null && statusParms != null) {
	    			logger.write("Skipping '".concat(nvFieldName.toString() + "' Status test since no custom Status test is specified.\n"), true);
	    			continue; }

	    		// Only the raw port test receives statusParms. The custom test gets customStatus
	    		// as its test name.
	    		if (tempServiceValue == SERVICE_TYPE_RAW_PORT_TEST)
	    		{
	    			tmpService = new NvRawPortTest(nvFieldName,testParms,
	    					smartSetName, magicLabel, statusParms, customStatus, nodeName, parentReference);
	    		}
	    		else if (tempServiceValue == SERVICE_TYPE_CUSTOM_TEST)
	    		{
	    			tmpService = new NvCustomTest(nvFieldName,testParms,
	    					smartSetName, magicLabel, customStatus, nodeName, parentReference);
	    		}

	    		// A type of 0 marks the entry as invalid.
	    		if (tempServiceValue == SERVICE_TYPE_INVALID)
	    		{
	    			logger.write( "Invalid entry in configuration file; see previous error(s):\n".concat(
	    		"   ".concat(lineEntry.concat("\n"))) );
	    			continue;
	    		}

	    		if (tmpService == null)
	    		{
	    			logger.write( "ERROR: Unable to create an internal ".concat(
	    		"service element for configuration file entry:\n".concat(
	    		"   ".concat(lineEntry.concat("\n"))) ) );
	    			continue;
	    		}

	    		if (debug) System.out.println("DEBUG: Adding Service to SERVICE_LIST_SMARTSET_NODES:\n\t" + tmpService.toString());
	    		// Services are appended in file order. Later lines are then checked for uniqueness
	    		// against this one.
	    		tmpService.addToList(getServiceListHdr());                    // link service in
		      
		      } // end loop: (lineEntry != null)

	        if (debug) System.out.println("DEBUG: File " + getConfigFileName() + " Reached EOF.");
	    }
		    catch (IOException ioe) 
		{
			logger.write( "Configuration file '".concat(getConfigFileName().concat(
					"' has record(s) that cannot be parsed; check format.\n")) );
	    	// A read error ends reading, but services already added stay in the list even though 0
	    	// is returned.
	    	initStatus = FAILURE;
		  }
	 
	    try {
	     	// The close runs on both the normal and the read-error path.
	     	configFile.close();                            // close config file
	     	if (debug) System.out.println("DEBUG: File " + getConfigFileName() + " closed OK.");
	     	}
	    	
	    catch (IOException ioe) {
	     	logger.write( "WARNING: File ".concat(getConfigFileName().concat(
	     " may not have been closed properly.\n")), true ); 	}
	      
	     // return 1 to proceed with testing or 0 if the file could not be read
		   
		   return initStatus;
		 }  // end processConfigFile()

	   
	  /***************************************************************************
	   * Method to set the current service test list to the SMARTSET_NODES list.
	    ***************************************************************************
	    */
	    
	    public void setServiceListHdr()
	      {
	    	// Clearing currentService makes the next walk start again from the head of this list.
	    	serviceListHdr = smartSetNodesSvcsListHdr;
	    	currentService = null;
	      }
   
   
   } // end class
