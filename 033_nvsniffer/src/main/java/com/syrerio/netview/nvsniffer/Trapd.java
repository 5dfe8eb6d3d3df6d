package com.syrerio.netview.nvsniffer;

/**
 * All state is static, so every instance shares one trapd connection and one logger.
 */
public class Trapd implements NvSnifferConstants
{

   //      Define Constants
   public static final int TRAPD_SUCCESS = 0;

   //      Static Members
   public static TraceOutput logger;                 //reference to TraceOutput object passed to constructor
   /**
    * This flag is shared by all threads and is read without locking outside _SendEvent.
    */
   private static boolean trapdInitialized = false;  //whether connection to trapd is currently open


                              /***********************************************
                                    ******CONSTRUCTOR SECTION******
                               ***********************************************/
   
   public Trapd (TraceOutput OsrOL) //Class constructor
   {
      // Each construction replaces the shared logger and marks the connection closed without
      // closing it natively.
      logger = OsrOL;
      trapdInitialized = false;
   }

                              /***********************************************
                               ******ACCESSOR/MODIFIER METHOD SECTION******
                               ***********************************************/

   /**
    * <code>_CloseEvent()</code> closes the connection to trapd.
    */
   public static void _CloseEvent()
   {
      // The native close runs only when the connection is open. The flag is cleared either way, so
      // the next _OpenEvent calls the native open again.
      if (trapdInitialized)
         jniCloseEvent();
      
      trapdInitialized = false;  //whether opened or not, it's not right now.
   }

   /**
    * <code>_OpenEvent()</code> connects to trapd.
    *
    * @return The transport ID returned by the native open call, or -1 if
    *         the connection was already open.
    * @exception RuntimeException if the connection could not be opened.
    */
   public static int _OpenEvent()
   {
      // This -1 is also returned when the connection was already open, because the native open is
      // skipped in that case.
      int trapdTransportID = -1;

      if (!trapdInitialized)
      {
         trapdTransportID = jniOpenEvent();
         
         // The native open returns -1 on failure; any other value counts as an open connection.
         if (trapdTransportID == -1)
            trapdInitialized = false;
         else
            trapdInitialized = true;
      }
      
      // This throws only when the connection is still closed, so calling it while already open is
      // not an error.
      if (!trapdInitialized)
         throw new RuntimeException("ERROR: could not open connection to trapd daemon");
      
      return trapdTransportID;
   }

   /**
    * <code>_SendEvent()</code>: simple wrapper around the event-sending 
    * call to trapd that allows us to re-establish the connection should it
    * have been lost (e.g., as a result of trapd having been restarted).
    * 
    * Note that this routine is "synchronized" to make sure that two threads
    * don't both notice that their connection to trapd was lost, and then both
    * invoke logic to re-open things.
    *
    * @param sevNm the severity name of this event (e.g. SUP_EV for "up", 
    *        MSER_EV for "monitoring started", etc.).
    * @param nodeName corresponding node name as represented in the object
    *                 database
    * @param smartsetName descriptive name of the service being represented 
    *                      here (e.g., Novell, POP3, DHCP, etc.)
    * @param trapParams the corresponding trap/message parameters
    */
   public static synchronized void _SendEvent(String sevNm, String nodeName, String smartsetName, String trapParams)
   {
      int trapdStatus = 0;
      
      // An event is never retried on a failed reconnect. The event is dropped with a warning, and
      // no exception reaches the caller.
      if (!trapdInitialized)      //we've come to send a trap/event but we're not open for business with trapd. Let's connect!
      {
         try
         {
            _OpenEvent();
         }
         catch (RuntimeException re)
         {
            logger.write("WARNING: failed to send event '"+smartsetName+"' for node "+nodeName+
                           "'; re-connect attempt to trapd failed.\n");
            return;    //get out of code, now
         }
         
         logger.write("WARNING: re-connected to trapd; able to send events again.\n");
      }
      
      // Only TRAPD_SUCCESS (0) counts as success. Any other status is treated as a lost
      // connection.
      trapdStatus = jniSendEvent(sevNm, nodeName, smartsetName, trapParams);
      
      if (trapdStatus != TRAPD_SUCCESS)   //something wrong
      {
         logger.write("WARNING: failed to send event '"+smartsetName+"' for node "+nodeName+
                        "'; attempting to re-connect to trapd...\n");
         // The close must come first. Otherwise the stale flag makes _OpenEvent skip the native
         // open and reuse the broken connection.
         _CloseEvent();
         
         try
         {
            _OpenEvent();
         }
         catch (RuntimeException re)  //will throw a RuntimeException
         {
            logger.write("...unable to re-connect to trapd; unable to send events at this time.\n");
            return;      //get outta here, at least for now. Maybe trapd will be okay moments hence.
         }
         
         if (trapdInitialized) //some lower-level successes... continue on.
         {
            logger.write("...re-connect to trapd succeeded; attempting to re-send event...\n");
            
            // Only one resend is attempted. If it fails, the event is lost and the connection
            // stays marked as open.
            trapdStatus = jniSendEvent(sevNm, nodeName, smartsetName, trapParams);
            if (trapdStatus != TRAPD_SUCCESS)
            {
               logger.write("...re-send of event '"+smartsetName+"' for node "+nodeName+" failed.\n");
            }
            else
               logger.write("...re-send of event '"+smartsetName+"' for node "+nodeName+" succeeded.\n");
         }
         else
            logger.write("...unable to re-connect to trapd; unable to send events at this time.\n");
      }
   }

   /**
    * These are implemented in native code and are called only through the wrappers above, which
    * keep trapdInitialized in step.
    */
   private static native void jniCloseEvent();
   private static native int jniOpenEvent();
   private static native int jniSendEvent(String sevNm, String nodeName, String smartsetName, String trapParams);


   /**
    * public method for testing the routines in this class.
    */
   public static void main(String[] args)
   {
      // The test driver logs to the console only; constructing Trapd also sets the shared logger
      // used by _SendEvent.
      TraceOutput logger = new TraceOutput(true);
      Trapd trapdMethods = new Trapd(logger);
      
      int retVal = 0;
      // Both values are joined with a space, giving the trap parameter string "888 111".
      int firstParam = 888;
      int secondParam = 111;
      
      try
      {
         // Opening explicitly makes a missing trapd daemon exit with code 1 before any send is
         // attempted.
         retVal = trapdMethods._OpenEvent();
      }
      catch (RuntimeException re)
      {
         logger.write("Caught exception while opening connection to trapd daemon. Exiting.\n");
         System.exit(1);
      }
      System.out.println("Trapd: opened connection to trapd daemon OK; got "+Integer.toString(retVal));
      
      StringBuffer sb = new StringBuffer();
      sb.append(Integer.toString(firstParam)+" "+Integer.toString(secondParam));

      // _SendEvent reports failures only through the logger, so the success line below is printed
      // even if sends failed.
      trapdMethods._SendEvent("SADD_EV",  "FooNodeName", "Service FooFoo Added",       sb.toString());
      trapdMethods._SendEvent("SUP_EV",   "BarNodeName", "Service FooFoo Normal",      sb.toString());
      trapdMethods._SendEvent("SMAR_EV",  "FazNodeName", "Service FooFoo Marginal",    sb.toString());
      trapdMethods._SendEvent("SDWN_EV",  "BazNodeName", "Service FooFoo Critical",    sb.toString());
      trapdMethods._SendEvent("SDEL_EV",  "GooNodeName", "Service FooFoo Deleted",     sb.toString());
      trapdMethods._SendEvent("MSER_EV",  "GooNodeName", "Service FooFoo Managed",     sb.toString());
      trapdMethods._SendEvent("USER_EV",  "GarNodeName", "Service FooFoo Unmanaged",   sb.toString());
      trapdMethods._SendEvent("SACK_EV",  "GazNodeName", "Service FooFoo Acknowledged",sb.toString());
      trapdMethods._SendEvent("SUACK_EV", "JazNodeName", "Service FooFoo Unacknowledged", sb.toString());

      System.out.println("Trapd: sent traps to trapd daemon OK.");
      

      trapdMethods._CloseEvent();
      System.out.println("Trapd: closed connection to trapd daemon OK.");
   }
   
} //end of class Trapd
