package com.syrerio.netview.log4j;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Enumeration;

import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggingEvent;

/**
 * This class dispatches events to the Snap appenders when it
 * receives an input event appropriate to triggering the output
 * of the buffer's contents.
 */

public class Log4jSnapAppender extends FFDCTriggerAppender {
  
  /** 
   * fudge factor to use in setting buffer size.
   */
  private static final int AVG_EVENT_SIZE_AS_XML = 1024;
  
  // The snapMemoryAppender
  private SnapMemoryAppender snapMemoryAppender = null;
  
  /**
   * Creates a new Log4jSnapAppender object.
   */
  public Log4jSnapAppender(){
  }
  
  public void activateOptions() {
    LogLog.debug("in Log4jSnapAppender activateOptions");
    
    // This caches the first attached SnapMemoryAppender. An appender attached later is not seen
    // until retrieveSnapMemoryAppender runs again.
    SnapMemoryAppender snapApp = retrieveSnapMemoryAppender();
    if(snapApp == null) {
      LogLog.error("No SnapMemoryAppender set for this appender");
    }

    super.activateOptions();
  }
  
  /**
   * This method checks to be sure that all pre-requisites
   * for operation have been met.
   */
  protected boolean checkEntryConditions() {
    
    // Checked before the base conditions, and reported through the error handler rather than
    // LogLog.
    SnapMemoryAppender snapApp = getSnapMemoryAppender();
    if(snapApp == null) {
      errorHandler.
        error("No SnapMemoryAppender set for the appender named [" +
              name + "].");
      return false;
    }
    
    return super.checkEntryConditions();
  }

  /**
   * This method causes this appender to lose any references to objects.
   * It is a no-op if you have previously closed.
   * <p>
   * Generally an appender is closed by <code>HierarchyImpl</code> at 
   * shutdown or when it needs it's memory freed
   */
  public synchronized void close() {
    LogLog.debug("in Log4jSnapAppender close");
    if(closed) {
      return;
    }

    // Close the SnapMemoryAppender
    if (getSnapMemoryAppender() != null) {
      // Closed here because the base close leaves attached appenders open. Clearing the reference
      // makes checkEntryConditions reject later events.
      snapMemoryAppender.close();
      snapMemoryAppender = null;
    }

    // The following is done by base class..
    super.close();
  }
  
  /**
   * This method accepts the triggering LoggingEvent and, if action
   * should occur and space is available, snaps the buffered events
   * of the SnapMemoryAppender into a new FFDC directory.
   * 
   * @see org.apache.log4j.Appender
   */
  public void append(LoggingEvent sevent) {  
    LogLog.debug("in Log4jSnapAppender append");
    
    if (checkEntryConditions() == false) { 
      return ;
    }

    final LoggingEvent event = sevent;
    final SnapMemoryAppender snapApp = getSnapMemoryAppender();
    // Estimates 1024 bytes per queued event. For example, 500 queued events request 512,000 bytes.
    final int estimatedSize = snapApp.getQueueCount() 
      * AVG_EVENT_SIZE_AS_XML;
    // Repeat suppression runs before the quota check. An allowed event that then fails the space
    // check still starts a new suppression window.
    if(shouldActionOccur(event)) {

      // dispatch
      SecurityManager secMgr = System.getSecurityManager();
      if ( secMgr == null ) {
        if(isSpaceAvailable(estimatedSize)){
          String dir = makeFFDCDir(event);
          snapApp.snapToFile(dir);
        }
      } else {
        // The space check, directory creation and snap run in one privileged block, so their file
        // access is checked against this code's permissions.
        PrivilegedAction privAction =
           new PrivilegedAction() {
              public Object run() {
                if(isSpaceAvailable(estimatedSize)){
                  String dir = makeFFDCDir(event);
                  snapApp.snapToFile(dir);
                }
                return null;
              }
          };
          AccessController.doPrivileged(privAction);
      }
    }
  }
  
  /**
   * No layout object is required for this appender.
   */
  public boolean requiresLayout(){
    return false;
  }
  
  /**
   * Method to retrieve a SnapMemoryAppender object attached
   * to this appender
   */
  public synchronized SnapMemoryAppender retrieveSnapMemoryAppender() {

    Enumeration appenders = getAllAppenders();
      
    // Find SnapMemoryAppender
    while(appenders.hasMoreElements()) {

      Object appender = appenders.nextElement();  
      // Only the first matching appender is used. If none is attached, the cached reference is
      // reset to null.
      if (appender instanceof SnapMemoryAppender) {
        snapMemoryAppender = (SnapMemoryAppender) appender;
        return snapMemoryAppender;
      }
    }

    snapMemoryAppender = null;
    return snapMemoryAppender;
  }
  
  /**
   * Method to get the snapMemoryAppender
   */
  public SnapMemoryAppender getSnapMemoryAppender()
  {
    return snapMemoryAppender;
  }
}
