package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 * Save all work items.
 */
public class SaveAllWorker extends Worker {
  /**
   * log4j Category.
   */
  static final org.apache.log4j.Category LOG = 
    org.apache.log4j.Category.getInstance(((SaveAllWorker.saveAllWorkerClass == null) ? (SaveAllWorker.saveAllWorkerClass = classForName("com.syrerio.netview.securityconsole.server.SaveAllWorker")) : SaveAllWorker.saveAllWorkerClass)
.getName());

  
  /**
   * Zipper.
   */
  private SaveAllCommand.Zipper zipper = new SaveAllCommand.Zipper();
  
  /**
   * Zip file.
   */
  private File zipFile = null;
  
  /**
   * Constructor.
   * Adds children.
   * @throws Exception if an error occurs
   */
  public SaveAllWorker() throws Exception {
    // The public constructors add the same eight children as SaveAllCommand, in the same order.
    this(false);
  }
  
  /**
   * Constructor.
   * @param name work item name
   * @throws Exception if an error occurs
   */
  public SaveAllWorker(String name) throws Exception {
    this(false);
    setName(name);
  }
  
  /**
   * Constructor.
   * @param skipChildren don't add children
   * @throws Exception if an error occurs
   */
  protected SaveAllWorker(boolean skipChildren) throws Exception {
    super();
    
    // clone() passes true so the copy takes the original's commands instead of new ones.
    if (skipChildren == false) {
      add(new SaveRolesCommand());
      add(new SaveActionsCommand());
      add(new SaveNetworksCommand());
      add(new SaveLocationsCommand());
      add(new SaveScopesCommand());
      add(new SaveUserPasswordsCommand());
      add(new SaveUsersCommand());
      add(new GenerateRolesCommand());
    }
  }
  
  /**
   * Undo.
   * @throws Exception if an error occurs
   */
  public void undo() throws Exception {
    if (isUndoable() == true) {
      zipper.restore(zipFile);
    }
    else {
      String msg = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.excCommandCannotBeUndone", new String[] {getName()});
      throw new IllegalStateException(msg);
    }
  }
  
    
  /**
   * Clone.
   */
  public Object clone() {
    Object cl = null;
    
    try {
      // Only the commands Vector is copied, under its lock; both workers hold the same command
      // objects, listener and change support, but the copy has its own Zipper.
      SaveAllWorker tmp = new SaveAllWorker(true);
      // clone name, property change listener, and work items
      tmp.setName(getName());
      tmp.listener = listener;
      tmp.changeSupport = changeSupport;
      
      synchronized (commands) {
        tmp.commands = (Vector) commands.clone();
      }
      
      cl = tmp;
    }
    catch (Exception e) {
      ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.excGeneric", new String[] {e.toString()});
      // clone() declares no checked exceptions, so any failure surfaces as an unchecked
      // NullPointerException.
      throw new NullPointerException();
    }
    
    return(cl);
  }
  
  /**
   * Construct.
   * @return result
   */
  public Object construct() {
    // Same snapshot-then-save sequence as SaveAllCommand.execute(), but the outcome, such as
    // "Cancelled", is returned as the result.
    boolean undoable = true;
    
    // zip warf
    try {
      zipFile = zipper.save();
    }
    catch (IOException e) {
      // do nothing
      // cannot undo
      // fall through to next block
      undoable = false;
    }
    
    try {
      if ((undoable == false) && (waitForUserResponse("Cannot undo command " + getName()) == false)) {
        // not undoable and cancelled
        return("Cancelled");
      }
    }
    catch (InterruptedException e) {
      return("Interrupted");
    }
    
    Object result = super.construct();
    // set undoable explicitly after construct()
    setUndoable(undoable);
    return(result);
  }
  static Class saveAllWorkerClass;
  static Class classForName(String param) {
    try {
       return Class.forName(param);
    } catch( ClassNotFoundException exc ) {
       throw new NoClassDefFoundError( exc.getMessage() );
    }
 }
}
