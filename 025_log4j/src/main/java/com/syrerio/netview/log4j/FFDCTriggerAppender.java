package com.syrerio.netview.log4j;

import java.io.File;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;

import org.apache.log4j.Appender;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.helpers.AppenderAttachableImpl;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.AppenderAttachable;
import org.apache.log4j.spi.ErrorCode;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Base appender class for an appender with a ffdc package.
 * FFDC Entries are triggered by an enabled filter condition and then placed
 * in an output directory.
 *<P>
 * Assumes a one directory per triggered append operation model.
 * </p>
 */

public abstract class FFDCTriggerAppender 
  extends AppenderSkeleton
  implements AppenderAttachable {
  
  /**
   * If the disk quota exceeds the maximum allowable size,
   * keep filling it until it runs out of space.
   */
  public static final String QUOTA_IGNORE      = "QUOTA_IGNORE";

  /**
   * If the disk quota exceeds the maximum allowable size,
   * delete old files until the first warning level is reached.
   */
  public static final String QUOTA_AUTODELETE  = "QUOTA_AUTODELETE";

  /**
   * If the disk quota exceeds the maximum allowable size,
   * suspend future actions until old data is deleted.
   */
  public static final String QUOTA_SUSPEND     = "QUOTA_SUSPEND";

  /**
   * The default maximum disk space allowed for use by this appender.  10 MB.
   */
  public static final long DEFAULT_FFDC_SIZE = 10 * 1024 * 1024;  // 10MB

  /**
   * The factional disk utilization at which the first warning message will
   * be logged.
   */
  public static final double DEFAULT_FIRST_WARN = 0.75;

  /**
   * The factional disk utilization at which the second warning message will
   * be logged.
   */  
  public static final double DEFAULT_SECOND_WARN = 0.90;

  private static final String MsgDiskWasFull = "Disk was full";


  
  // Repeat Suppression
  private long prevTriggerTime  = 0L;


  // HouseKeeping FFDC
  // ---------------------------------------------------------------------------
  private File basePath    = null;
  private String baseDir   = null;             // maxSpace limits to this dir
  private long maxDiskSpace   = DEFAULT_FFDC_SIZE;


  // Time Suppression
  private long triggerRepeatTime = 0;


  // Housekeeping appender
  // ---------------------------------------------------------------------------
  private String quotaPolicy   = QUOTA_IGNORE;
  private double firstWarning  = DEFAULT_FIRST_WARN;
  private double secondWarning = DEFAULT_SECOND_WARN;


  // Support for Nesting Appenders
  // ---------------------------------------------------------------------------
  private AppenderAttachableImpl appenderAttachableImpl = null;
  
  /**
   * Creates a new FFDCTriggerAppender object.
   */
  public FFDCTriggerAppender() {
    super();
    // Initialize AppenderAttachable objects
    appenderAttachableImpl = new AppenderAttachableImpl();
  }

  /**
   * Sets up the FFDC Appender
   *
   * @see org.apache.log4j.Appender
   */
  public void activateOptions() 
  {
    LogLog.debug("in FFDCTriggerAppender activateOptions");
   
    try {
      // If the directory cannot be created, the failure goes to the error handler instead of being
      // thrown, so configuration carries on and the appender stays usable.
      makeBaseDir();
    }
    catch(Exception e) {
      errorHandler.error("makeBaseDir[" + baseDir +"] failed.", 
                          e, ErrorCode.FILE_OPEN_FAILURE);
    }
  }
  
  /**
   * This method checks to be sure that all pre-requisites
   * for operation have been met.
   */
  protected boolean checkEntryConditions() {
    
    // Checks run in this order: closed, then baseDir, then the trigger filter. Each failure logs
    // and returns false, so the caller drops the event without throwing.
    if(closed) {
      LogLog.warn("Not allowed to write to a closed appender.");
      return false;
    }
    if(baseDir == null) {
      LogLog.error("No baseDir set for the appender named [" + name + "].");
      return false;
    }
    
    // addFilter keeps at most one filter, so this head filter is the trigger filter.
    if (getFilter() == null) {
      LogLog.error("No triggering filter set for this appender");
      return false;
    }
    
    return true;
  }

  /**
   * This method causes this appender to lose any references to objects.
   * <p>
   * Generally an appender is closed by <code>HierarchyImpl</code> at 
   * shutdown or when it needs it's memory freed
   */
  public synchronized void close() {
    LogLog.debug("in FFDCTriggerAppender close");
    if(closed) {
      return;
    }
    // Set before clearing filters so that a second call returns at once. Attached appenders are
    // not closed here.
    closed = true;
    clearFilters();
  }

  /**
   * This method creates the internal directories needed
   * and checks for access permissions.
   */
  public synchronized void makeBaseDir() 
    throws Exception, SecurityException {
    
    LogLog.debug("in FFDCTriggerAppender makeBaseDir");

    // With no baseDir, nothing is created and basePath stays null. countSpaceUsed and findAllFiles
    // treat a null basePath as an empty tree.
    if(baseDir != null) {

      // The trailing separator lets makeFFDCDir build child paths by plain concatenation. For
      // example, "logs" becomes "logs/" where the separator is "/".
      if (!baseDir.endsWith(File.separator)) {
        baseDir += File.separator;
      }
      
      basePath = new File(baseDir);

      // Without a security manager, mkdirs is called directly. Otherwise it runs inside
      // doPrivileged, so the permission check stops at this class's code source and ignores
      // callers further up the stack.
      if (System.getSecurityManager() == null) {
        basePath.mkdirs();
      } else {
        // create directory using priviledged code block

        PrivilegedAction action = new PrivilegedMkdirsAction(basePath);
        AccessController.doPrivileged(action);
      }
    } else {
      LogLog.error("No base dir set for this appender");
    }
  }

  /**
   * Method to create the directory for FFDC output.
   *
   * @return string with the name of the FFDC directory created
   */
  final protected String makeFFDCDir(LoggingEvent sevent)
  {
    // Create FFDC directory
    //
    String date      = LogXmlLayout.getDate(sevent.timeStamp);
    // Relies on baseDir already ending in a separator. Two events with the same date string map to
    // the same directory, and the returned string ends with a separator.
    String directory = baseDir + date + File.separatorChar;
    File   file      = new File( directory );

    // mkdir creates only the last path element, so the base directory must already exist from
    // makeBaseDir.
    if (!file.mkdir() && !file.isDirectory()) {
      LogLog.error("Error creating FFDC directory: " + directory);
    }

    // Save the file name of the FFDC directory
    return directory;
  }
  
  /**
   * Method to check if the excution context and information in the log event
   * is sufficient to cause this appender to perform it's intended actions.
   * <p>
   * This version ensures that no action is performed if less than 
   * triggerRepeatTime has passed since the last action was taken.  This can
   * be overriden.  However, unless the overriding method has a local notion of
   * what is a logically associated event, this method should be called and
   * its result used.
   *
   * @param newEvent see original definition.
   * @return true if the action should be taken, false if it should not be.
   */
  protected boolean shouldActionOccur(LoggingEvent newEvent) {
    LogLog.debug("in FFDCTriggerAppender shouldActionOccur");
    boolean shouldEmit = true;

    // Times are milliseconds, as in LoggingEvent.timeStamp. A prevTriggerTime of 0 means no action
    // has been taken yet.
    long newTimeStamp = newEvent.timeStamp;

    //
    // If you are doing action repeat suppression
    // check to see if this event should be included in the FFDC report
    //
    if ( (prevTriggerTime == 0L) || 
	 (newTimeStamp > (prevTriggerTime + triggerRepeatTime))
	 )
    {
      // The window moves only when an action is allowed, so suppressed events do not extend it.
      // With triggerRepeatTime 60000 and a last action at 1000, events up to 61000 are suppressed
      // and 61001 is accepted. With the default of 0, only events no later than the last action
      // are suppressed.
      prevTriggerTime = newTimeStamp;
    } else {
      shouldEmit = false;
    }

    LogLog.debug("shouldActionOccur return: " + shouldEmit);
    return shouldEmit;
  }
  
  /**
   * method to determine the number of bytes in this appenders
   * target directory.
   * @param dir the directory to recurse into searching for files.
   * @return the number of bytes returned.
   */
  private long countSpaceUsed(File dir){
    
    // A null directory counts as zero bytes.
    if ( dir == null ) {
      return 0;
    }
    
    // Recurses into subdirectories. Entries that are neither files nor directories add nothing.
    File[] list = dir.listFiles();
    if ( list == null ) {
      return 0;
    }
    long tally = 0;
    for(int i=0; i<list.length; i++) {
      if ( list[i] != null ) {
        if ( list[i].isFile() ) {
          tally += list[i].length();
        } else if ( list[i].isDirectory() ) {
          tally += countSpaceUsed(list[i]);
        }
        //ignore anything else.
      }
    }
    return tally;
  }
  
  /**
   * Method to compare the current disk utilization to the 
   * maxiumu diskusage less the number of bytes that will result 
   * from the addition the caller is contemplating.
   * <P>
   * If there isn't sufficient space to support the requested 
   * allocation, an action determined by the quotaPolicy
   * must be taken to free space. In the event, those actions fail,
   * or the policy dictates that the addition cannot be made,
   * this method will return false.
   *
   * @param numBytes the number of bytes required
   * @return true if space is available, false if it isn't.
   */
  protected boolean isSpaceAvailable(long numBytes){
    boolean spaceAvailable = false;
    
      // Usage is recounted on every call by walking the whole tree under basePath.
      long diskUsage = countSpaceUsed(basePath);
      // Warnings use usage before numBytes is added. With the 10 MB default, they start at
      // 7,864,320 bytes (75%) and 9,437,184 bytes (90%).
      boolean nearWarning1 = maxDiskSpace * firstWarning <= diskUsage;
      boolean nearWarning2 = maxDiskSpace * secondWarning <= diskUsage;

      if(nearWarning1 || nearWarning2){
        String [] parmList = new String[5];
        // Reports the higher of the two levels that was crossed.
        parmList[0] = nearWarning2 ? 
          Double.toString(secondWarning * 100) :
          Double.toString(firstWarning * 100);
        parmList[1] =Long.toString(maxDiskSpace);
        parmList[2] =Long.toString(diskUsage);
        parmList[3] =Long.toString(numBytes);
        parmList[4] = getName();
        
        LogLog.warn("Disk space reached threshold: " + Arrays.toString(parmList));
      }
      
      // Here true means the request fits. For example, 9,000,000 used plus 2,000,000 requested
      // exceeds 10,485,760, so the policy decides.
      spaceAvailable = diskUsage + numBytes <= maxDiskSpace;
      
      if(!spaceAvailable){
        // Under QUOTA_IGNORE the request is always treated as fitting, whatever the usage.
        if(QUOTA_IGNORE.equals(quotaPolicy)){
          spaceAvailable = true;
        }else if(QUOTA_AUTODELETE.equals(quotaPolicy)){
          // The result depends only on cleanup reaching the first warning level. numBytes is not
          // checked against the quota again afterwards.
          spaceAvailable = cleanup(); 
          
          if(!spaceAvailable){
            String [] parmList = new String[4];
            parmList[0] = baseDir;
            parmList[1] = Double.toString(firstWarning * 100);
            parmList[2] = Long.toString(maxDiskSpace);
            parmList[3] = getName();
            
            LogLog.error("Cleanup was not able to free space: " +
              Arrays.toString(parmList));
          }
        }else if(QUOTA_SUSPEND.equals(quotaPolicy)){
          // Under QUOTA_SUSPEND, every request is refused until usage drops by some other means.
          String [] parmList = new String[4];
          parmList[0] = baseDir;
          parmList[1] = Long.toString(diskUsage);
          parmList[2] = getName();
          parmList[3] = Long.toString(maxDiskSpace);
          
          LogLog.error(MsgDiskWasFull + ": " + Arrays.toString(parmList));
          spaceAvailable = false;
        }
      }
      
    return spaceAvailable;
  }

  /**
   * Method to remove the oldest files until disk usage drops to
   * the first warning level.
   *
   * @return true if space was free'd up, false if not.
   */
  protected boolean cleanup(){
    // The target is the rounded first warning level. For example, 10,485,760 × 0.75 = 7,864,320,
    // so with 8,000,000 bytes used the excess is 135,680.
    long excess = countSpaceUsed(basePath) - 
      Math.round(maxDiskSpace * firstWarning);
    
    if(excess <= 0){
      return true;
    }
    
    String [] parmList = new String[5];
    parmList[0] = baseDir;
    parmList[1] = Double.toString(firstWarning * 100);
    parmList[2] = Long.toString(maxDiskSpace);
    parmList[3] = Long.toString(excess);
    parmList[4] = getName();
    
    LogLog.warn("Cleaning FFDC DIR:" + Arrays.toString(parmList));

    ArrayList fileList = new ArrayList();
    findAllFiles(basePath, fileList);
    File[] sortedFiles = (File[])fileList.toArray(new File[0]);
    // Files are sorted oldest modification first across all subdirectories, so the oldest are
    // deleted first. Only files are collected; emptied directories remain.
    Arrays.sort(sortedFiles, new FileAgeComparator());
    
    SecurityManager securityMgr = System.getSecurityManager();
    boolean actionSucceeded = true;
    for(int i=0; excess > 0 && i<sortedFiles.length; i++){
      // Excess is reduced by the file's length before the delete, even if the delete then fails.
      // Such a failure is recorded in actionSucceeded.
      excess -= sortedFiles[i].length();
      if ( securityMgr == null ) {
        actionSucceeded &= sortedFiles[i].delete();
      } else {
        PrivilegedAction action = 
          new PrivilegedFileDeleteAction(sortedFiles[i]);
        actionSucceeded &= ((Boolean)
                            AccessController.doPrivileged(action)).booleanValue();
      }
    }

    // Returns false if any delete failed, or if every file was removed and usage is still above
    // the target.
    actionSucceeded  &= (excess <= 0);
    return actionSucceeded;
  }
  
  /**
   * utility method to find all the files in a set of files.
   */
  private void findAllFiles(File dir, ArrayList list){

    // A null directory adds nothing to the list.
    if ( dir == null ) {
      return;
    }
    
    File[] sourceArray = dir.listFiles();
    if ( sourceArray == null ) {
      return;
    }
    for(int i=0; i<sourceArray.length; i++){
      if ( sourceArray[i] != null ) {
        if ( sourceArray[i].isFile() ) {
          list.add(sourceArray[i]);          
        } else if ( sourceArray[i].isDirectory() ) {
          findAllFiles(sourceArray[i], list);
        }        
      }
    }
  }

  
  /**
   * Method to set the trigger filter for this appender
   */
  public void addFilter(Filter filter)
  {
    if (filter != null )
    {
      // Replaces any existing chain with this single filter, so only the last filter added is
      // kept. A null filter leaves the chain unchanged.
      tailFilter = filter ;  //From AppenderSkeleton.addFilter
      headFilter = filter ;
    }
    else
    {
      LogLog.error("Tried to set null parameter to " +
      	           getClass().getName() +
      	           ".setTriggerFilter");
    }
  }
  
  /**
   * Method to get the base directory for the appender
   */
  public String getBaseDir()
  {
    return baseDir;
  }
  
  /**
   * Method to set the base directory for the appender, if 
   * permissions for creating those directories fails, then
   * error reporting will occur via an activateOptions call.
   */
  public void setBaseDir(String target) throws SecurityException
  {
    if (target != null )
    {
      // A denied permission throws before assignment, so the previous baseDir stays in place.
      FFDCUtil.checkFilePermissions(target);
      baseDir = target;
    }
    // It is not an error to call this method without
    // setting the baseDir. However this can cause the appender
    // to not function correctly.
    else
    {
      LogLog.error("Tried to set null parameter to setBaseDir");
    }
  }
  
  /**
   * Method to get the maximum disk space allocated for the
   * action of the appender.
   */
  public long getMaxDiskSpace()
  {
    return maxDiskSpace;
  }
  
  
  /**
   * Method to set the maximum disk space allocated for the
   * action of the appender.
   */
  public void setMaxDiskSpace(long space)
  {
    // Zero is rejected as well as negative values, and the previous value is kept.
    if(space > 0){
      maxDiskSpace = space;
    }else{
      LogLog.error("Tried to set negative parameter to maxDiskSpace");
    }
  }


  /**
   * Method to get the repeat interval for action 
   * processing of the appender.
   */
  public long getTriggerRepeatTime()
  {
    return triggerRepeatTime;
  }

  /**
   * Method to set the repeat interval for action
   * processing of the appender.
   * <P>
   * The trigger repeat interval indicates the amount
   * of time that must elapse since the last time action
   * was taken following a trigger before the appender
   * should take action on a subsequent trigger.
   *
   * The basic rule of thumb is that this time should be
   * representative of some logical unit of execution.
   * For example, it should also represent some minimal 
   * period of time that must elapse before unambiguous
   * assessment of an error circumstance can be made.
   * If this time were too small, then action could 
   * ensue for a circumstance too immediate to determine
   * if double action will occur for one problem.
   */
  public void setTriggerRepeatTime(long interval)
  {
    // Only positive values are accepted, so the default of 0 holds until a positive interval is
    // set.
    if(interval > 0){
      triggerRepeatTime = interval;
    }else{
      LogLog.error("Tried to set negative parameter to triggerRepeatTime");
    }
  }
  
  /**
   * getQuotaPolicy - Returns the quota policy used for deciding
   * what to do when the appender space is full.
   *
   * @return property FFDCAppender.quotaPolicy.
   */
   public String getQuotaPolicy()
   {
      return quotaPolicy;
   }

  /**
   * setQuotaPolicy - Sets the FFDCAppender quota control policy.
   *
   * @param target target of policy. Must be one of
   *                    QUOTA_SUSPEND, QUOTA_IGNORE, QUOTA_AUTODELETE
   */
   public void setQuotaPolicy(String target)
   {
     // Only the three constants are accepted, compared case-sensitively. Anything else, including
     // null, keeps the current policy.
     if(QUOTA_IGNORE.equals(target) ||
        QUOTA_AUTODELETE.equals(target) ||
        QUOTA_SUSPEND.equals(target)){
        quotaPolicy = target;
     }else{
       LogLog.error("Tried to set null parameter to setQuotaPolicy");
     }
  }

  /**
   * getFirstWarning - 
   *
   * @return The first warning for disk utilization
   */
  public double getFirstWarning()
  {
    return firstWarning;
  }

  /**
   * setFirstWarning - 
   *
   * @param target must be a fractional percentage value in the range (0, 1).
   */
  public void setFirstWarning(double target)
  {
    // Both bounds are exclusive, so 0 and 1 are rejected.
    if(target > 0 && target < 1){
      firstWarning = target;
    }else{
      LogLog.error("Tried to set negative paramter to firstWarning");
    }
  }

  /**
   * getSecondWarning - 
   *
   * @return The second warning for disk utilization
   */
  public double getSecondWarning()
  {
    return secondWarning;
  }
  
  /**
   * setSecondWarning - 
   *
   * @param target must be a fractional percentage value in the range (0, 1).
   */
  public void setSecondWarning(double target)
  {

    // The setters do not require firstWarning to be below secondWarning.
    if(target > 0 && target < 1){
      secondWarning = target;
    }else{
      LogLog.error("Tried to set negative parameter to secondWarning");
    }

  }
  
  /**
   * Add an appender.  Indicates that this appender
   * is attached and statements sent from here will go to that appender.
   * @param newAppender appender to add
   */
  public void addAppender(Appender newAppender){
    appenderAttachableImpl.addAppender(newAppender);
  }
  
  /**
   * Returns an enumeration of all the appenders currently
   * attached to this object.
   * @return an enumeration type for all of the appenders present.
   */
  public Enumeration getAllAppenders() {
    return appenderAttachableImpl.getAllAppenders();
  }

  /**
   * Returns an Appender set in this appender with the specified name. 
   * @param name name of the appender to return
   * @return the appender
   */
  public Appender getAppender(String name){
    return appenderAttachableImpl.getAppender(name);
  }

  /**
   * Test if the given appender is attached.
   * @param appender the appender.
   * @return true if the appender is attached.
   */
   public boolean isAttached(Appender appender){
     return appenderAttachableImpl.isAttached(appender);
   }

   /**
    * Removes all attached appenders.
    */
   public void removeAllAppenders(){
     appenderAttachableImpl.removeAllAppenders();
   }

   /**
    * Removes the specified appender from this appender.
    * @param appender the appender.
    */
   public void removeAppender(Appender appender) {
     appenderAttachableImpl.removeAppender(appender);
   }
   
   /**
    * Removes the appender that has this name.
    * @param name the appender's name.
    */
   public void removeAppender(String name){
     appenderAttachableImpl.removeAppender(name);
   }


  /**
   * Return reference to privileged mkdirs method
   *
   */
  private class PrivilegedMkdirsAction implements PrivilegedAction {

    private File pathToCreate = null;

    public PrivilegedMkdirsAction(File pathToCreate) {
      this.pathToCreate = pathToCreate;
    }

    /**
     * The result of mkdirs is discarded, and run always returns null.
     */
    public Object run() {
      if ( pathToCreate != null ) {
        pathToCreate.mkdirs();
      }
      return null;
    }
  }

  /**
   * Return reference to privileged files delete method
   *
   */
  private class PrivilegedFileDeleteAction implements PrivilegedAction {

    private File fileToDelete = null;

    public PrivilegedFileDeleteAction(File fileToDelete) {
      this.fileToDelete = fileToDelete;
    }

    public Object run() {
      // Boxes the delete result so that cleanup can unwrap it from doPrivileged.
      return new Boolean(fileToDelete.delete());
    }
  }
  
  /**
   * FileAgeComparator - Comparator object for comparing two files by age
   * (last modification date).
   */
  private class FileAgeComparator
    implements Comparator
  {
    public int compare(Object o, Object o1) {
      // The long difference is mapped to -1, 0 or 1 instead of being cast to int, so large time
      // gaps cannot flip the sign.
      long diff = ((File)o).lastModified() - ((File)o1).lastModified();
      return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
    }
  }
  
}
