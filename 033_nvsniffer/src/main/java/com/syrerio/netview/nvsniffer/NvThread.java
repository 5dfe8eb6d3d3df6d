package com.syrerio.netview.nvsniffer;

/**
  * Abstract class to model a thread that the Sniffer class will instantiate
  *  for the purpose of reporting on the status of its services.
  */
 
public abstract class NvThread extends Thread implements NvSnifferConstants
       {
   
    /**
     * Each thread has its own buffer, so output from different threads is never interleaved within
     * one node.
     */
    public StringBuffer nodeOutput;
    public NvSniffer sniffer;
    public TraceOutput logger;
    public boolean debug;
   
   /**
    * Constructor.
    * @param inSniffer NetView TCP/IP application object, used for
    * obtaining the logger, the debug setting and the service tests.
    */
   
    public NvThread(NvSniffer inSniffer)
       {
      sniffer = inSniffer;
      // The logger and debug flag are copied once here. setSnifferParent later changes only the
      // sniffer reference.
      logger = sniffer.getLogger();
      debug = sniffer.getDebug();
      nodeOutput = new StringBuffer();
       }

   /**
    * Method to return the current service of the parent NvSniffer object
    *
    * @return A reference to the current NvService object, or null.
    */
   
    public NvService     getCurrentService()
      {
     // All threads of one parent read the same current service.
     return sniffer.getCurrentService();  
      }
    
   /**
    * Method to return the the StringBuffer containing the output elements
    * for a single node. It is kept local so that the output of one node
    * is written in one piece.
    *
    * @return A reference to the StringBuffer containing completed output dtata
    */
    
    public StringBuffer   getNodeOutput()
      {
       return nodeOutput; 
      }
    
   /**
    * Method to return the NvSniffer object for this thread.

    * @return A reference to the NvSniffer object
    */
    
    public NvSniffer getSnifferParent()
         {
        return sniffer; 
         }
    
    
   /**
    * Method to determine whether a host name resolved from the NetView
    * Symbol label or HOSTNAME attribute is bogus. We actually check to
    * see if there's any alphabetic characters in the host name.
    */
    
    public boolean hostNameIsAllDigits(String inString)
       {
        // inString must be non-null and at most 256 characters long, or getChars throws.
        char tmpBuffer[] = new char[256];
       
       // Copy the characters of the string into a char array for the check
        inString.getChars(0,inString.length(),tmpBuffer,0);
       
       // In the loop below, we access all of the characters, making sure
       //  that one or more of them does not look like a letter. There will
       //  likely be one or more dots in an IP address or hostname.
        
         for (int i=0; i < inString.length(); i++)
           {
          if (tmpBuffer[i] == '.') continue;    // skip past the dots
          if (Character.isLetter(tmpBuffer[i]))
          {
         if (debug) System.out.println("DEBUG: hostName " + inString + " is NOT all digits.");
         return false;
          } // end found letters
           } // try the next character

         if (debug) System.out.println("DEBUG: hostName " + inString + " is all digits.");
         return true;
       
       }
    
   /**
    * Method to output the data associated with a node after it has been tested
    * by the run method. When this operation ends, the node data is logged and
    * the StringBuffer is reset to an empty state for the next node.
    *
    */
    
   public void outputNodeInfo()
      {
      // The whole node's output is written in one call so that it stays together in the log.
      logger.write(nodeOutput.toString(), true); // write the results of one node at once
      nodeOutput = null;
      // A fresh buffer replaces the old one. Callers must fetch getNodeOutput again for each node,
      // as the run loops do at the top.
      nodeOutput = new StringBuffer();
      }
    
   /**
    * Method to assign the parent object reference.
    *
    */
    
   public void setSnifferParent(NvSniffer supplied) {sniffer = supplied;}
    
   } // end class
