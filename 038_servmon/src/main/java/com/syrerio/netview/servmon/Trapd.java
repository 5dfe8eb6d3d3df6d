package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

/**
 * This class provides an interface to the trapd daemon, to be used
 * for trap generation.
 * 
*/
public class Trapd
{
  /**
   * These following entries are to set up tracing and debug functionality.
   */
  static Class trapdClass;
  /**
   * trapdClass is still null here, so the class is always looked up by name.
   */
  static final NvLogger LOG = new NvLogger(trapdClass == null ? trapdClass = loadClass("com.syrerio.netview.servmon.Trapd") : trapdClass);

  private static Trapd instance = null; 

  /**
   * -1 means no open connection; any other value is what jniOpenEvent returned.
   */
  private int socketFd = -1;

  /**
   * JNI interface for opening a socket connection to trapd.
   */
  private native static int jniOpenEvent();
  
  /**
   * JNI interface for closing a socket connection to trapd.
   */
  private native static void jniCloseEvent();

  /**
   * JNI interface for sending a trap to trapd.
   * 
   * @param sourceISO6 source of the event
   * @param nodeString node to associate with the event
   * @param eventName name of the event
   * @param detailString details of the event
   * @return 0 on success
   */
  private native static int jniSendEvent(String sourceISO6, 
                                         String nodeString,
                                         String eventName, 
                                         String detailString);

  /**
   * Create and return the singleton instance of this class.
   * 
   * @return the singleton instance of this class.
   */
  public static Trapd createInstance()
  {
    NvTrace trace = new NvTrace("createInstance");
    LOG.entry(trace);
    if (null == instance) 
    {
      instance = new Trapd();
    }
    LOG.exit(trace, instance);
    return(instance);
  }

  /**
   * Destroy the singleton instance of this class.
   */
  public static void destroyInstance()
  {
    NvTrace trace = new NvTrace("destroyInstance");
    LOG.entry(trace);
    instance = null;
    LOG.exit(trace);
  }

  /**
   * Obtain the singleton instance of this class.
   * 
   * @return the singleton instance of this class.
   */
  public static Trapd getInstance()
  {
    return(instance);
  }

  /**
   * Private constructor
   */
  private Trapd()
  {
    NvTrace trace = new NvTrace("Trapd");
    LOG.entry(trace);

    // initialize the socket descriptor for trapd.
    this.socketFd = -1;
    LOG.exit(trace);
  }

  /**
   * Return the open socket descriptor for trapd
   * 
   * @return Open socket descriptor.
   */
  public synchronized int getEventChannel()
  {
    return this.socketFd;
  }

  /**
   * Connects to trapd socket
   * 
   * @return Open socket descriptor.
   */
  public synchronized int OpenEvent()
  {
    NvTrace trace = new NvTrace("OpenEvent");
    LOG.entry(trace);
    // A connection is opened only when none is open, so repeated calls keep the existing
    // descriptor. If jniOpenEvent returns -1, the state remains disconnected.
    if (-1 == this.socketFd)
    {
      this.socketFd = jniOpenEvent();
    }
    LOG.exit(trace, socketFd);
    return this.socketFd;
  }
  
  /**
   * Disconnects from trapd socket
   */
  public synchronized void CloseEvent()
  {
    NvTrace trace = new NvTrace("CloseEvent");
    LOG.entry(trace);
    if (-1 != this.socketFd)
    {
      // The native close takes no descriptor; it is called only when a connection is recorded, and
      // the field is reset to -1 either way.
      jniCloseEvent();
    }
    this.socketFd = -1;
    LOG.exit(trace);
  }
  
  /**
   * Send an event to trapd, reconnecting and resending once if the
   * send fails.
   * 
   * @param sourceISO6 source of the event
   * @param ipAddr source node of interest
   * @param eventName name of the event
   * @param detailString detail string to be displayed in the event
   */
  public synchronized void SendEvent(String sourceISO6, 
                                     String ipAddr, 
                                     String eventName,
                                     String detailString)
  {
    Object[] paramList = 
      new Object[] {sourceISO6, ipAddr, eventName, detailString };
    NvTrace trace = new NvTrace("SendEvent", paramList);
    LOG.entry(trace);

    int result = -1;
    
    // Try to recover the current trapd socket connection if it has been closed since
    // the initial time the connection was opened.  An optimal solutions would be
    // to monitor SIGPIFE and react accordingly.
    if (-1 == this.socketFd)
    {
      // With no open connection, CloseEvent only resets the field to -1, so this pair amounts to a
      // single open attempt.
      this.CloseEvent();
      this.OpenEvent();
      if (-1 == this.socketFd)
      {
        LOG.trace(trace, "WARN -- Unable to send event '" + eventName + "' for node " +
          ipAddr + "'; an attempted reconnection to the trapd daemon failed.");
      }
    }
    
    // If reconnecting failed, the event is dropped without any send attempt.
    if (-1 != this.socketFd)
    {
      result = this.jniSendEvent(sourceISO6, ipAddr, eventName, detailString);
      // A non-zero result is a failure. The connection is then closed and reopened once, so each
      // call makes at most two send attempts.
      if (0 != result)
      {
        LOG.trace(trace, "WARN -- Unable to send event '" + eventName + "' for node " +
          ipAddr + "'; attempting to reconnect to the trapd daemon.");
        this.CloseEvent();
        this.OpenEvent();
        if (-1 == this.socketFd)
        {
          LOG.trace(trace, "WARN -- Unable to reconnect to trapd daemon; unable to send events at this time.");
        }
      }
      // For those servmon lucky enough to reconnect; try to resend the event that was lost.
      // GOTCHA WARNING: No truth in advertising here; there is NO link between which event
      // is _actually_ last sent and will be resent.  So, any other events coming through in 
      // this period will be arbitrarily resent, and perhaps a few events resent more than once.  
      // If we _really_ wanted to do the best possible in this case, we would have to queue up events
      // until we know they have been successfully sent.  Since this code only runs in the case
      // of an error condition, we let this one slide for now.
      if (0 != result && -1 != this.socketFd)
      {
        LOG.trace(trace, "WARN -- Reconnected to trapd daemon; attempting to resend an event not previously sent.");
        // This second attempt resends the same arguments. Because the method is synchronized, no
        // other SendEvent on this instance can run between the two attempts.
        result = this.jniSendEvent(sourceISO6, ipAddr, eventName, detailString);
        if (0 != result)
        {
          LOG.trace(trace, "WARN -- Resend of event '" + eventName + "' for node " +
            ipAddr + " failed.");
        }
        else 
        {
          LOG.trace(trace, "WARN -- Resend of event '" + eventName + "' for node " +
            ipAddr + " succeeded.");
        }
      }
    }
    LOG.exit(trace);
  }

  /**
   * Used by the static LOG initializer; it turns ClassNotFoundException into NoClassDefFoundError.
   */
  static Class loadClass(String className) 
  {
    Class rc = null;
    try {
      rc = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    return rc;
  }
}
