package com.syrerio.netview.nvsniffer;

/**
 ******************************************************************************
 * The NvThreadForOneService class is a NetView TCP/IP thread object. It
 * takes nodes from the parent's node list and tests the current NetView
 * service against each of them, in Status mode.
 ******************************************************************************
 */
 
public final class NvThreadForOneService extends NvThread 
       {

   ObjectLock allDoneEvent;

   /**
    * Constructor.
    */

   public NvThreadForOneService( NvSniffer inSniffer, 
   		                             ObjectLock inObjectLock 
          )
      {
      super(inSniffer);
      allDoneEvent = inObjectLock;
      }

  /**
   *
   * Testing occurs by invoking the 'testService' method of the current service
   * with the host name and IP address of each node. The result of each test is
   * recorded by 'updateStatus'. When no nodes are left, the thread decrements
   * the parent's thread count, and the last thread releases the lock.
   * 
   */

    public void run()
      {
 
    StringBuffer tmpStringBuffer;
     NvSniffer tmpSniffer = getSnifferParent();
     // The service is read once. The parent advances to the next service only after doneEvent is
     // released, so it stays current for the whole run.
     NvService currentService = getCurrentService();
      NodeObject tmpNodeObject;
      int serviceStatus;

   	//-----------------------------------------------------------------------------
      // Wait a bit before actually proceeding.
    
     try {
          Thread.sleep(500L);
          }   
        
       catch (InterruptedException i) { }
 	     		    
   //-----------------------------------------------------------------------------
		  // Take nodes from the shared list one at a time and test the same
		   // service against each of them.
   
   try {
        // Threads share the list, and the loop ends when getNextWorkItem returns null.
        while ( (tmpNodeObject = tmpSniffer.nodeObjectList.getNextWorkItem()) != null)
           {
           if (debug) System.out.println("DEBUG: about to test objId " + tmpNodeObject.getNodeId() +" in NvThreadForOneService.");
           
         tmpStringBuffer = getNodeOutput();               // get next "packet" of data
         
		  //-------------------------------------------------------------------------------
			 // Check the NetView status of the current node before proceeding.

           tmpNodeObject.checkNodeStatus(tmpSniffer.overrideCriticalStatus(),logger);
           
		  //-------------------------------------------------------------------------------
			// Only nodes with an IP address are tested.
          
			  if (tmpNodeObject.getIpAddr() != null)
			  {
				   
           // Only nodes with an IP address are counted as checked.
           tmpSniffer.numNodesChecked.increment();        // node "name" has IP address

			// If currentService is null, the first dereference throws, and the catch below ends
			// the thread.
			if (tmpSniffer.getDiagnose())
       	 System.out.println("About to test service '".concat(
       	    currentService.getNodeFieldName().concat("' on node '".concat(
       	      tmpNodeObject.getHostName().concat("'"))) ) ); 
       	
       	tmpStringBuffer.append("[".concat(tmpNodeObject.getHostName().concat(
       	  "/".concat(tmpNodeObject.getIpAddr().getHostAddress().concat("]:")) )));
  	    
  	  //-------------------------------------------------------------------------------
  		  // Test the single service against the host name and address taken from the object.

          serviceStatus = currentService.testService(tmpNodeObject.getHostName(),tmpNodeObject.getIpAddr());   // test the service
          currentService.updateStatus(tmpStringBuffer,tmpNodeObject.getNodeId(),tmpNodeObject.getHostName(),serviceStatus);  // set new state accordingly
           
           tmpStringBuffer.append("\n");
			  }
           
           // This runs even for a node without an IP address, writing an empty buffer.
           outputNodeInfo();
           
           } // try the next node

      } // end try - for processing everything
          
     catch (Exception e)
      {
      String tmpName = "<no service test>";
      if (currentService != null) tmpName = currentService.getNodeFieldName();
   		logger.write("WARNING: caught exception while testing service '".concat(
   		tmpName.concat("'; exiting thread.\n")), true);
      
        // Even after an exception the count must drop, or the parent's wait never ends.
        tmpSniffer.threadCount.decrement();
        if (debug) System.out.println("DEBUG: " + getName() + " decrementing threadCount in NvThreadForOneService/EXCEPTION.");

        if (tmpSniffer.threadCount.getValue() <= 0)
      	  { 
          if (debug) System.out.println("DEBUG: " + getName() + " releasing lock in NvThreadForOneService/EXCEPTION.");
      	  allDoneEvent.releaseLock();
      	  }
        return;      // saying "die"
      }
        
        tmpSniffer.threadCount.decrement();
        if (debug) System.out.println("DEBUG: " + getName() + " decremented threadCount in NvThreadForOneService.");

     // Only a thread that sees the count at zero or below releases the lock the parent waits on.
     if (tmpSniffer.threadCount.getValue() <= 0)
      	{
      	if (debug) System.out.println("DEBUG: " + getName() + " released lock in NvThreadForOneService.");
      	allDoneEvent.releaseLock();
     	}
 
      return;         
      } // end run()

    
   } // end class definition
