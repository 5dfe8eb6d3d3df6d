package com.syrerio.netview.nvsniffer;

import java.util.Date;

/**
 ******************************************************************************
 * The NvThreadForAllServices class is a NetView TCP/IP thread object. It
 * takes nodes from the parent's node list and tests all of the defined
 * NetView services against each node.
 ******************************************************************************
 */
public final class NvThreadForAllServices extends NvThread 
       {
       
   ObjectLock allDoneEvent;

   /**
    * Constructor.
    */
     
    public NvThreadForAllServices( NvSniffer inSniffer, 
    		                           ObjectLock inObjectLock             
                                  )
      {
      super(inSniffer);
      allDoneEvent = inObjectLock;
      }

  /**
   * Testing occurs by invoking the 'testService' method of each service with
   * the host name and IP address of the node. The result of each test is
   * recorded by 'updateStatus'. When no nodes are left, the thread decrements
   * the parent's thread count, and the last thread releases the lock.
   */

   public void run()
      {
     
      NvService tmpService = null;                           // current service being tested
      NodeObject tmpNodeObject;
     NvSniffer tmpSniffer = getSnifferParent();              // stable reference
      // The first service is fetched once. This thread then walks the services through
      // getNextService on each service, not through the parent.
      NvService firstService = tmpSniffer.getFirstService();  // get predefined test, may be null
      StringBuffer tmpStringBuffer;
      
     int serviceStarted,                                     // time that service started
         tmpInt,                                             // test duration time, then test result
         maxTestTime;                                        // longest test time allowed
      
      int timeout = tmpSniffer.getTimeout();

  //------------------------------------------------------------------------------
 	  // Wait a bit before actually proceeding.
      
      try {
         // The 500 ms pause ends early if the thread is interrupted; the interrupt is otherwise
         // ignored.
         Thread.sleep(500L);
         }   
       
      catch (InterruptedException i) { }
 	     		    
   //-----------------------------------------------------------------------------
 	  // Take nodes from the shared list one at a time and test all the services,
 	  // one at a time, against the same node before getting another node.

      try {
           // All workers draw from the same list, and each loop ends when it returns null.
           while ( (tmpNodeObject = tmpSniffer.nodeObjectList.getNextWorkItem()) != null)
              {
              if (debug) System.out.println("DEBUG: about to test objId "+ tmpNodeObject.getNodeId() + " in NvThreadForAllServices.");
              
            tmpStringBuffer = getNodeOutput();               // get next "packet" of data        

		  //-------------------------------------------------------------------------------
			// Check the NetView status of the current node before proceeding.

            tmpNodeObject.checkNodeStatus(tmpSniffer.overrideCriticalStatus(),logger);
            
		  //-------------------------------------------------------------------------------
			 // Only nodes with an IP address are tested.
          
			  if (tmpNodeObject.getIpAddr() != null)
			  {
			     
            // Only nodes with an IP address are counted as checked.
            tmpSniffer.numNodesChecked.increment();      // node "name" has IP Address
                 
            tmpStringBuffer.append("[".concat(tmpNodeObject.getHostName().concat(                              
            "/".concat(tmpNodeObject.getIpAddr().getHostAddress().concat("]:")) )));
            tmpService = firstService;       

         //------------------------------------------------------------------------------
  		  // Now we step through all of the tests. We need to track how long we take to
  		  // do this all, since some of the services will take longer than others and
  		  // we can establish a longest-case test amount here.

     serviceStarted = (int) ((new Date()).getTime() / 1000);  // in seconds
     // The budget covers all services on one node. For example, a timeout of 10 with 5 services
     // allows 50 seconds.
     maxTestTime = (timeout * tmpSniffer.getServiceCount());  // longest test

     while (tmpService != null)
     {
     if (tmpService.isValid())          // skip ONLY invalid services
     {
         
     // This is the time elapsed since the first service on this node started, in whole seconds,
     // not the time of one test.
     tmpInt = ((int) ((new Date()).getTime() / 1000) - serviceStarted);  // seconds
     if (debug) System.out.println("DEBUG: Test of node " + tmpNodeObject.getHostName() + " took " + Integer.toString(tmpInt) + " seconds"); 
         
     // Once over budget, every remaining service on this node is skipped, not just the current
     // one.
     if (tmpInt > maxTestTime)  // skip future service tests
     {
     logger.write("WARNING: exceeded maximum allowable test time of ".concat(
                Integer.toString(maxTestTime).concat( " seconds for testing services on node ".concat(
                tmpNodeObject.getHostName() + "; skipping test of service '" + tmpService.getNodeFieldName() + "'\n"))),true);
     tmpInt = CRITICAL;                // result recorded for a skipped test
     }
     else
       {
       if (tmpSniffer.getDiagnose())
        	 System.out.println("About to test service '".concat(
        	tmpService.getNodeFieldName().concat("' on node '".concat(
        	tmpNodeObject.getHostName().concat("'"))) ) ); 
        		 
     tmpInt = tmpService.testService(tmpNodeObject.getHostName(),tmpNodeObject.getIpAddr());   // test the service for this node

       }
     // This runs for tested and skipped services alike, so each service gets a status for this
     // node.
     tmpService.updateStatus(tmpStringBuffer,tmpNodeObject.getNodeId(),tmpNodeObject.getHostName(),tmpInt);  // set new state accordingly
     }
       
     tmpService = tmpService.getNextService();
      
     } // end loop through all services
    
            tmpStringBuffer.append("\n");
			  }
              
            // This also runs for a node without an IP address; its buffer is then empty.
            outputNodeInfo();   // now write the results of those tests

       } // end NON-NULL get- (while)
       
        } // end try

    catch (Exception e)
    {
    String tmpName;
    // tmpService is null if the exception came before any service was reached.
    if (tmpService != null)
    	tmpName = tmpService.getNodeFieldName();
    else
    	tmpName = "<no service test>";
    		
    logger.write("WARNING: caught exception while testing service '".concat(
    tmpName.concat("'; exiting thread.\n")), true);
    
    // The exception path must still decrement and possibly release the lock. Otherwise the parent
    // waits forever, and remaining nodes are left to the other threads.
    tmpSniffer.threadCount.decrement();
    if (debug) System.out.println("DEBUG: " + getName() + " decremented threadCount in NvThreadForAllServices/EXCEPTION." );

    // Only a thread that sees the count at zero or below releases the lock.
    if (tmpSniffer.threadCount.getValue() <= 0)
    	{
    	if (debug) System.out.println("DEBUG: " + getName() + " releasing lock in NvThreadForAllServices/EXCEPTION.");
    	allDoneEvent.releaseLock();
    	}

    return; // die.
    }

      // Normal exit after the list is drained follows the same count and release rule.
      tmpSniffer.threadCount.decrement();
      
      if (debug) System.out.println("DEBUG: " + getName() + " decremented threadCount in NvThreadForAllServices.");
      
      if (tmpSniffer.threadCount.getValue() <= 0)
      	{
      if (debug) System.out.println("DEBUG: " + getName() + " releasing lock in NvThreadForAllServices");
      
      	allDoneEvent.releaseLock();
      	}
	  
      return;         

      } // end run()
   
   } // end class
