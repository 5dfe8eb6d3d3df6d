package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

//*************************************************************************
// Class
//*************************************************************************
class EventHandler extends Thread implements IServmonConstants 
{
    //*************************************************************************
    // Data Members
    //*************************************************************************
    /**
     * The only instance created from this singleton class.
     */
    private static EventHandler instance = null;
    
    /**
     * Enabled flag
     */
    private volatile boolean enabled;
    
    /**
     * Time of the last saving of properties to properties file...
     */
    private int timestampOfLastStore = 0;
    
    /**
     * NvLogger.
     */
    static final NvLogger LOG
        = new NvLogger( EventHandler.eventHandlerClass == null
                ? ( EventHandler.eventHandlerClass = classForName("com.syrerio.netview.servmon.EventHandler") )
                : EventHandler.eventHandlerClass);
   
    /**
     * Cached class object used to create the logger.
     */
    static Class eventHandlerClass;
    
  	/**
  	 * JNI invocation that initializes trap reception mechanism to run against
  	 * the OVW connection's file descriptor.
  	 * 
  	 * @param fd <code>int</code> ovwdb file descriptor
  	 * @return <code>int</code> status
  	 */
  	private static native int jniPrepareForReceivingEvents(int fd);
  	
  	/**
  	 * JNI invocation that waits for the next event.
  	 *  Returns status.
  	 */
  	private static native int jniWaitForNextEvent(Servmon servmon, NodeManager nodeManager, SmartSetManager smartSetManager);

    /**
     * Private constructor to prevent instantiation outside createInstance since 
     * singleton.
     */
    private EventHandler()
    { 
        NvTrace t = new NvTrace("EventHandler");
        LOG.entry(t);
        
        this.enabled = true;
        
        // The timestamp below is taken before the initial save, so the run loop's first periodic
        // save comes no sooner than 60 seconds after construction.
        setName("EventHandlerThread");
        
        // Record first iteration value of timer for store...
        this.timestampOfLastStore = (int)(new java.util.Date().getTime() / 1000);
        
        // Save attributes to props file on initial creation and store thereafter
        // every minute or so...
        Servmon.getInstance().saveAttributesPropertiesFile();            

        LOG.exit(t);
        
    } // ctor
    
    //*************************************************************************
    // Accessor / Mutator Methods
    //*************************************************************************
    /**
     * Creates Singleton instance of this class
     * @return <code>EventHandler</code> object
     */
    public static EventHandler createInstance()
    {
        NvTrace t = new NvTrace("createInstance");
        LOG.entry(t);
        
        // An existing instance is returned unchanged. Only the first call builds one and triggers
        // the initial properties save.
        if (null != instance)
            ;
        else
            instance = new EventHandler();
        
        LOG.exit(t, instance);
        return instance;
    }
    
    /**
     * Destroys Singleton instance of this class
     */
    public static void destroyInstance()
    {
        NvTrace t = new NvTrace("destroyInstance");
        LOG.entry(t);
        
        // Only the reference is dropped. A thread that has already started keeps running, and the
        // next createInstance builds a new handler.
        instance = null;
        
        LOG.exit(t);
    }
    
    /**
     * Gets enabled flag of this event handler
     * @return <code>boolean</code> true if flag is set, otherwise false
     */
    public boolean getEnabled()
    {
    	return this.enabled;
    }
	
	/**
	 * Clears the enabled flag so that the event loop exits on its next check.
	 */
    public void setDisabled()
    {
        NvTrace t = new NvTrace("setDisabled");
        LOG.entry(t);
        
    	// The loop reads this flag only after jniWaitForNextEvent returns, so it takes effect
    	// after the next event or error. Exiting this way also calls panicShutdownHandler.
    	enabled = false;

        LOG.exit(t);
    }
    
    /**
     * Calls into JNI  to register for getting traps.
     * @param fd <code>int</code> file descriptor
     * @return <code>int</code> 
     */
    public int prepareForReceivingEvents(int fd)
    {
        NvTrace t = new NvTrace("prepareForReceivingEvents");
        LOG.entry(t);
        
        // The native status is returned without being checked.
        int res = EventHandler.jniPrepareForReceivingEvents(fd);
        
        LOG.exit(t, res);
        return res;
    }
    
    //*************************************************************************
    // Operations
    //*************************************************************************    
    /**
     * Thread objects's run method.
     */
    public void run()
    {
        NvTrace t = new NvTrace("run");
        LOG.entry(t);

  	  	int select_retval_callee = SUCCESS;
  	  	// This counts consecutive failures; reaching 10 ends the loop.
  	  	int iterCountSinceLastSuccessfulCallback = 0;
    	boolean disconnectedFromOvwDb = false;
    	
    	Servmon servmon = Servmon.getInstance();
        NodeManager nodeManager = NodeManager.getInstance();
        SmartSetManager smartSetManager = SmartSetManager.getInstance();
  
	  	// Main purpose of this thread is to wait for traps and callbacks; stop
	  	// after 10 consecutive errors.
	  	while ( ! isInterrupted() && 
	  			(iterCountSinceLastSuccessfulCallback < 10) )
	  	{
	  			select_retval_callee = jniWaitForNextEvent(servmon,
																nodeManager, smartSetManager);
	      
	  			// Negative results are errors. A lost nvcold connection ends the loop at once,
	  			// while other negative values count toward the limit. Non-negative values other
	  			// than SUCCESS, FAILURE included, neither count nor reset the counter.
	  			if (select_retval_callee < 0) {
	  				if (select_retval_callee == LOST_CONNECTION_TO_NVCOLD) {
	  					disconnectedFromOvwDb = true;
	            LOG.trace(t, "ERROR -- servmon lost the connection to nvcold.");
	  				} else {
	  					iterCountSinceLastSuccessfulCallback++;  
	            LOG.trace(t, "jniWaitForNextEvent select failed, errno = "+select_retval_callee+"; error count = "+iterCountSinceLastSuccessfulCallback);
	  				}
	  			} else if (select_retval_callee == SUCCESS){     
	  				// Reset  -- we need to see consecutive failures to assume that we don't
	  				// have a connection.
	  				iterCountSinceLastSuccessfulCallback = 0;
	  			}

        // Exit when the connection was lost, too many consecutive errors
        // occurred, or this handler was disabled.
	      if (disconnectedFromOvwDb || iterCountSinceLastSuccessfulCallback == 10 || false == enabled) {
	        // Every exit through this branch, including a plain disable, calls
	        // panicShutdownHandler. Only an interrupt ends the loop without it, through the while
	        // condition.
	        LOG.debug(t, "about to exit thread "+getName()+"; errorCount="+Integer.toString(iterCountSinceLastSuccessfulCallback)+"enabledFlag="+enabled);	        
	        servmon.panicShutdownHandler("No longer able to receive traps and/or nvcold callbacks.");
	        break;			
	      }

	      // Periodic saving of properties to props file, at most once a minute.
	      int iterationTime = (int)(new java.util.Date().getTime() / 1000);
	      // Times are in seconds since the epoch. For example, with the last store at 1000, a time
	      // of 1059 skips the save and 1060 saves. Saves only happen after a wait returns, so a
	      // quiet period can delay them beyond a minute.
	      if ( (iterationTime - timestampOfLastStore) >= 60)
	      {
	        timestampOfLastStore = iterationTime;
	        servmon.saveAttributesPropertiesFile();            
	      }   

	      // Yield this thread.
	      EventHandler.yield();
	  }

      LOG.debug(t, "about to exit; must have been interrupted (gracefully) in EventHandler thread "
	            +getName());
      
      LOG.exit(t);
        
    } // run
    
    /**
     * Returns a <code>Class</code> object for the name of the class passed in.
     * @param str <code>String</code>
     * @return <code>Class</code>
     */
    static Class classForName(String str)
    {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
} // class EventHandler
