package com.syrerio.netview.tess.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * Create a new trapListener Object. This object will create a thread that forks the rectrap
 * program to listen for events, and parse and set up the event data structures.
 *
 * @see <code>EventRecord</code>
 */
public class trapListener implements Runnable
{
    /**
     * Vector used to pass events back to calling thread
     * 
     */
    public Vector unixEventCache = new Vector();
    
    /**
     * Boolean used to tell the thread to stop listening
     */
    public volatile boolean stopListening = false;
    
    /**
     * Event ID number given to the next event read from the listener.
     * EventIDs start with 1.
     */
    public long eventID = 1; 
    
    /**
     * Process variable, to kill() on shutdown
     */
    private Process process = null;

    /**
     * Max size of Cache Vector.
     * After max Cache Size reached, cache will be cleaned,
     * based on variable deleteLimit
     */
    private static int maxCacheSize = 500;

    /**
     * How many events to delete when cache Vector>=maxCacheSize
     */
    private static int deleteLimit = 99;
    /**
     * Set listener max cache size
     */
    public static void setMaxCacheSize(int mcs)
    {
    	// Static, so this applies to every listener from its next trim check.
    	maxCacheSize=mcs;
    }
    /**
     * Set listener delete limit
     */
    public static void setDeleteLimit(int dl)
    {
    	deleteLimit = dl;
    }
    /**
     * Stop the rectrap process
     */
    public void close()
    {
    	if(LOG.isDebugEnabled())
    		LOG.debug("Entering close()");
    	// process is set only in run(), so close() must not be called before run() has started
    	// rectrap.
    	process.destroy();
    	if(LOG.isDebugEnabled())
    		LOG.debug("Exiting close");
    }

    /**
     * used for testing - listens with the forwardall.rs ruleset
     */
    public static void main(String args[])
    {
	trapListener tel = new trapListener("forwardall.rs");
	Thread t = new Thread(tel);
	t.start();
    }
    
    /**
	* Log4j Category
	*/
	   static final Category LOG = Category
	      .getInstance(trapListener.class.getName());

    // create instance of this trapListener object for the given ruleset
    public trapListener(String rsFile) {
    	if(LOG.isDebugEnabled())
    		LOG.debug("trapListener constructor for ruleset: "+rsFile);
	rulesetName=rsFile;
    }

    private String rulesetName;

    // Forks rectrap and fills the cache with the events it prints,
    // until stopListening is set
    public void run()
    {
        if(LOG.isDebugEnabled())
	    LOG.debug("Entering run()");
		    String line = null;
		    int msgType = 0;
		    char evtClass = 0;
		    int spclHndlCnt = 0;
		    int numVarBinds = 0;
		    int trapCat = 0;
		    long agentIPAddr = 0;	    
		    String sysObjectID = null;
		    long sysUptime = 0;
		    long varBindCnt = 0;
		    String riBuffer = null;
			
	try
	{	
		// Runtime.exec(String) splits the command on whitespace, so a ruleset name containing a
		// space would reach rectrap as separate arguments.
		String openString = "/usr/OV/bin/rectrap -b " 
			+ "/usr/OV/conf/rulesets/"+rulesetName;
		Runtime rt = Runtime.getRuntime();
		process = rt.exec(openString);
		if(LOG.isDebugEnabled())
		    LOG.debug("exec process: "+openString);
		BufferedReader fromTrap = new BufferedReader(new InputStreamReader(process.getInputStream()));
		while(!stopListening)
		{	
			line = fromTrap.readLine();
		    while((line!=null) && !line.equals("<EVENT>") && !stopListening)
		    {
			// looking for <event> tag
			line = fromTrap.readLine();
		    }
		    if (line == null)
				break;
		    // the line after the <EVENT> tag holds the message header
		    if (line != null)
				line = fromTrap.readLine();
		     
			if(!stopListening && line != null)
			{

				// parse the header line
				StringTokenizer prsLine = new StringTokenizer(line);
				int numToks = prsLine.countTokens();
				if(numToks == 0)
				    continue;
				// A non-numeric header token throws NumberFormatException, which skips the event;
				// the next pass then discards its remaining lines while looking for <EVENT>.
				try
				{
				msgType = Integer.parseInt(prsLine.nextToken());
		
				
				switch(msgType)
				{
				  case 1:
				      // A type-1 header has exactly 11 tokens: msgType, trapCat, spclHndlCnt,
				      // numVarBinds, evtClass, two riBuffer tokens, agentIPAddr, sysUptime,
				      // varBindCnt and sysObjectID (1+3+1+2+4). Any other count skips the event;
				      // the next pass then discards its remaining lines while looking for <EVENT>.
				      if(numToks!=11)
				      {
						continue;
				      }
				      trapCat=Integer.parseInt(prsLine.nextToken());
				      spclHndlCnt = Integer.parseInt(prsLine.nextToken());
				      numVarBinds = Integer.parseInt(prsLine.nextToken());
				      
				      evtClass = prsLine.nextToken().charAt(0);
				      // The two tokens are joined with one space into a single riBuffer value.
				      riBuffer = prsLine.nextToken()+" "+prsLine.nextToken();
				      agentIPAddr = Long.parseLong(prsLine.nextToken());
				      sysUptime = Long.parseLong(prsLine.nextToken());
				      varBindCnt = Long.parseLong(prsLine.nextToken());
				      sysObjectID = prsLine.nextToken();

			      // get 1st line of event description
			      String eventDescription = fromTrap.readLine();
			      // get 2nd line of event description (enterprise string)
			      line = fromTrap.readLine();

			      // An event missing its description lines is dropped without using up an event
			      // ID.
			      if((eventDescription==null) || (line==null))
			      {
			     	LOG.error("Invalid event, description and enterprise are empty");
			     	continue;

			      }

			      // finish reading event descriptions
			      StringBuffer sb = new StringBuffer(line);
			      
			      line = fromTrap.readLine();
			      // Remaining lines are joined with single spaces until </EVENT> or end of stream.
			      while((line != null) && !line.equals("</EVENT>"))
			      {
				     // append lines till </event> tag found
				   sb.append(' ');
				   sb.append(line);
				   line = fromTrap.readLine();
			      }
			      String eventDescription2 = sb.toString();
				      
				      // instantiate an EventRecord object for this event and add to Vector
				      EventRecord nmsEvent = new EventRecord(msgType, trapCat, spclHndlCnt,
					    numVarBinds, evtClass, riBuffer, 
			                    eventID, agentIPAddr, sysUptime,
					    varBindCnt, sysObjectID, eventDescription, 
					    eventDescription2);
				      
				      unixEventCache.addElement(nmsEvent);
				      // IDs are handed out only when a record is added, so type-1 and type-2
				      // records share one gap-free sequence starting at 1.
				      eventID++;
				    		      
				    break;

				  case 2:
                    if(LOG.isDebugEnabled())
	                    LOG.debug("trapListener: received Resolved Event");
				    // A resolved header is just msgType plus the ID of the event being resolved;
				    // the resolved record still gets its own new ID.
				    if(numToks!=2)
				    {
					  continue;
				    }
				    long origEventID = Long.parseLong(prsLine.nextToken());
				    // instantiate an EventRecord object for this event and add to Vector
				    EventRecord rstdEvent = new EventRecord(msgType, eventID, origEventID);
				    unixEventCache.addElement(rstdEvent);
				    eventID++;
				    
				    break;

				  default:
                    if(LOG.isDebugEnabled())
					  LOG.debug("Invalid msgType, skipping event");
				    break;
				} // end switch
				}
				catch(NumberFormatException e)
				{
				    LOG.error("Invalid event header, skipping event: "+e);
				    continue;
				}

				// if the cache reaches maxCacheSize, drop the oldest deleteLimit events
					if(unixEventCache.size()>=maxCacheSize)
					{
					    // Trimming holds the Vector's lock, so a reader that also synchronizes on
					    // it never sees a half-trimmed cache.
					    synchronized(unixEventCache)
					    {
						for(int i = 0; i<deleteLimit; i++)
						    unixEventCache.removeElementAt(0);
					    }
					}
					

				}	// end if line not null

			}	// end while not stopping
        if(LOG.isDebugEnabled())
	        LOG.debug("trapListener for ruleset "+rulesetName+" shutting down");
	}	// end try for program
	catch(IOException e)
	{
       LOG.error("Error: "+e);
	}
	catch(NumberFormatException e)
	{
       LOG.error("Error: "+e);
	}
	catch(Exception e)
	{
       LOG.error("Error: "+e);
	} 
	finally
	{
		if(process != null)
			close();
	}
	

    }
    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so callers need no
     * catch.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
