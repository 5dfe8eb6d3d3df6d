package com.syrerio.netview.nvsniffer;

import java.io.File;
import java.util.Date;

/**
 * <p>
 * The NvSysWatcher class implements a facility that decides if NvSniffer should proceed to execute
 * an actual poll of a given service on a host, based on whether or not the given semaphore file is
 * currently present on NetView Server.
 * </p>
 * <p>
 * The answer is cached and re-evaluated at most once a minute. If the modification date of the
 * semaphore file cannot be read, a date derived from the last check is used instead.
 * </p>
 */

class NvSysWatcher 
      {

      private String semaphoreFileName;
      private Date lastTimeChecked = new Date();
      private boolean okToProceed;
      /**
       * A value of 0 means the file was never checked, so the first call always reads it.
       */
      private long lastCheck = 0L;

      /**
       * Constructor.  The semaphore file is looked up below the supplied root directory.
       * @param ovHome root directory path under which the usr/OV/tmp directory is found.
       */ 
 
      public NvSysWatcher( String ovHome )
      	{
      	// For ovHome "/opt" the path is "/opt/usr/OV/tmp/backoff_nvsniffer".
      	semaphoreFileName = new String(ovHome +
      		"/usr/OV/tmp/backoff_nvsniffer");
      	
      	// This primes the cached answer and lastCheck at construction.
      	okToProceed = isOkToProceed();
      	}

	  
      
   /**
    * <p>
    * Method to determine whether a backoff-proceed semaphore file exists.
    * This method evaluates the usr/OV/tmp/backoff_nvsniffer semaphore
    * file to determine if NvSniffer should proceed. The presence of a semaphore
    * file modified less than two minutes ago implies that we should not proceed.
    * </p>
    * <p>
    * This method may safely be called as often as needed. It ONLY actually checks
    * the file once a minute; a cached answer is retained and used otherwise.
    * </p>
    * @return boolean true if NvSniffer may proceed, false if it should back off.
    */    
    
      public boolean isOkToProceed()
        {
	    Date rightNow = new Date();
	    boolean exists;
	    
        long elapsedTimeSinceLastCheck = rightNow.getTime() - lastCheck;
	    
	    // 60000 ms is one minute. Within that window the cached answer is returned even if the
	    // file appears or disappears.
	    if  ( (lastCheck == 0 ) ||                      // either init call or over a minute
    		  (elapsedTimeSinceLastCheck > 60000) )     
	    	{
	    	File sysStatFile = new File (semaphoreFileName);  // get a file descriptor

            exists = false;                           // assume semaphore file not there

		  //------------------------------------------------------------------------------
	  	  // We can only check for the file if we have security permission to do so.
		  
		  	try {
		  		// If the check throws, exists stays false and testing proceeds.
		  		exists = sysStatFile.exists();		// is it there at all?
	    		}
		  	
		  	catch (SecurityException se)
		  	{
		  	System.err.println(
		  	"Caught security exception while testing for existence of semaphore file.");
		  	}
		  	
	    	if (exists)                              	// did we find an existing file?
	          {
	      	  long modDate = 0;

	      	  try {
	      	  	modDate = sysStatFile.lastModified();	// when was this created/updated?
	      	  	}
	      	  
	      	  catch (SecurityException se)
	      	  	{ 
	      	  	System.err.println( "Caught security exception while testing modify date of " +
	      		  "semaphore file; overriding."); 
	      	  	
	      	  	// On the first check lastCheck is 0, so the date lies far in the past and testing
	      	  	// proceeds. If the last check was 61 s ago, the difference is 61000 - 121000 =
	      	  	// -60000 ms, which is treated as recent, so it backs off. After 300 s the
	      	  	// difference is 179000 ms, so it proceeds.
	      	  	modDate = (lastCheck + 121000L);		// fall back to a date relative to the last check
	      	  	}
	      	  
	      	  // 120000 ms is two minutes. A modification date in the future gives a negative
	      	  // difference and also backs off.
	      	  if ( (rightNow.getTime() - modDate) < 120000L)	// was it over two minutes ago?
				    okToProceed = false;                            // no, it is recent
	      	  else
		        okToProceed = true;                             // this is an older file
	          } // file exists

	        else                                  // no file, so no backing-off
	          okToProceed = true;

	        lastTimeChecked = rightNow;   // remember when we last checked this file
	    	// lastCheck advances only when the file was actually checked, never on cached calls.
	    	lastCheck = rightNow.getTime();
	        } // don't ask the OS more than once a minute
	          
	      return okToProceed;

        } // end isOkToProceed()


      } // end class
