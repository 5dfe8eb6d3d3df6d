package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Save all complex command.
 *
 */
public class SaveAllCommand extends Command {
  /**
   * log4j Category.
   */
  static final org.apache.log4j.Category LOG = 
    org.apache.log4j.Category.getInstance(((SaveAllCommand.saveAllCommandClass == null) ? (SaveAllCommand.saveAllCommandClass = classForName("com.syrerio.netview.securityconsole.server.SaveAllCommand")) : SaveAllCommand.saveAllCommandClass)
.getName());

  /**
   * Zipper.
   */
  private Zipper zipper = new Zipper();
  
  /**
   * Zip file.
   */
  private File zipFile = null;
  
  /**
   * Constructor.
   * Adds children.
   * @throws Exception if an error occurs
   */
  public SaveAllCommand() throws Exception {
    // Children are added in this order, with GenerateRolesCommand last after every save; any
    // failure in their construction propagates.
    add(new SaveRolesCommand());
    add(new SaveActionsCommand());
    add(new SaveNetworksCommand());
    add(new SaveLocationsCommand());
    add(new SaveScopesCommand());
    add(new SaveUserPasswordsCommand());
    add(new SaveUsersCommand());    
    add(new GenerateRolesCommand());
  }
  
  /**
   * Execute.
   * @throws IllegalStateException if this command cannot be executed
   */
  public void execute() throws IllegalStateException {
    // The snapshot is taken before the child commands write, so undo can bring back the prior
    // files.
    if (isExecutable() == true) {
      boolean undoable = true;
      
      // zip warf
      try {
        // save() also deletes the role directories after zipping; on IOException the partial zip
        // is removed and the command becomes not undoable.
        zipFile = zipper.save();
      }
      catch (IOException e) {
        // do nothing
        // cannot undo
        // fall through to next block
        undoable = false;
      }
      
      try {
        // The user is asked only when no snapshot exists; a false answer cancels before anything
        // is saved.
        if ((undoable == false) && (waitForUserResponse("Cannot undo " + getName() + " command") == false)) {
          // not undoable and cancelled
          setValue("Cancelled");
          return;
        } 
      }
      catch (InterruptedException e) {
        setValue("Interrupted");
        return;
      }
      
      super.execute();
      // set undoable explicitly after execute()
      setUndoable(undoable);
    }
    else {
      String msg = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.excCommandCannotBeExecuted", new String[] {getName()});
      throw new IllegalStateException(msg);
    }
  }
  
  /**
   * Undo.
   * @throws Exception if an error occurs
   */
  public void undo() throws Exception {
    if (isUndoable() == true) {
      // Restores the snapshot made by execute(); restore deletes the current role directories
      // before unzipping.
      zipper.restore(zipFile);
    }
    else {
      String msg = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.excCommandCannotBeUndone", new String[] {getName()});
      throw new IllegalStateException(msg);
    }
  }
  static Class saveAllCommandClass;
  static Class classForName(String param) {
    try {
       return Class.forName(param);
    } catch( ClassNotFoundException exc ) {
       throw new NoClassDefFoundError( exc.getMessage() );
    }
 }
  /**
   * Zipper.
   */
  public static class Zipper {
    /**
     * Buffer size.
     */
    static final int BUFSIZ = 4096;
    
    /**
     * Realm file.
     */
    private File realmFile = null;
    
    /**
     * Scope file.
     */
    private File scopeFile = null;
    
    /**
     * Web application file.
     */
    private File webappFile = null;
    
    /**
     * WARF directory.
     */
    private File warfDir = null;
    
    /**
     * Constructor.
     */
    public Zipper() {
      // Paths are read from DMserver properties once, so later property changes do not reach this
      // instance.
      DMserver server = DMserver.instance();
      realmFile = new File(server.getProperty("com.syrerio.netview.securityconsole.realm.filename"));
      scopeFile = new File(server.getProperty("com.syrerio.netview.securityconsole.scope.filename"));
      webappFile = new File(server.getProperty("com.syrerio.netview.securityconsole.webapp.filename"));
      warfDir = new File(server.getProperty("com.syrerio.netview.securityconsole.warf.dir"));
    }
    
    /**
     * Zip all property files, then delete the roles.
     * @return zip file
     * @throws IOException if an error occurs
     */
    public File save() throws IOException {
      SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd-HHmmss");
      StringBuffer b = new StringBuffer();
      // The archive is named by time to the second inside warfDir, which is zipped next; the .zip
      // filter in zip(File, ZipOutputStream) keeps it and older archives out.
      b.append(warfDir);
      b.append("/");
      b.append(f.format(new Date()));
      b.append(".zip");
      File zip = new File(b.toString());
      
      // Roles are deleted only after the zip is fully written, so a failed zip leaves them in
      // place.
      try {
        // create zip file
        zip(zip);
        // delete roles
        deleteRoles();
      }
      catch (IOException e) {
        // clean up dangling zip on failure
        zip.delete();
        throw e;
      }
      
      return(zip);
    }

    /**
     * Unzip previously-saved property files.
     * Zip file must exist.
     * @param zip zip file
     * @throws IOException if an error occurs
     */
    public void restore(File zip) throws IOException {
      // Role directories go first so roles added since the snapshot do not survive; Templates and
      // jars are kept.
      deleteRoles();
      unzip(zip);
    }
    
    /**
     * Create zip file.
     * Includes the following files:
     *   - WARF directory contents
     *   - realm file
     *   - scope file
     *   - web application file
     * @param zip zip file
     * @throws IOException if an error occurs
     */
    public void zip(File zip) throws IOException {
      ZipOutputStream out = null;
      
      try {
        // output stream
        out = new ZipOutputStream(new FileOutputStream(zip));
        out.setMethod(ZipOutputStream.DEFLATED);
        out.setLevel(Deflater.BEST_COMPRESSION);
        
        // zip warf dir
        zip(warfDir, out);
        // realm file
        zip(realmFile, out);
        // scope file
        zip(scopeFile, out);
        // web application file
        zip(webappFile, out);     
        // close here so a failure writing the final data reaches the caller
        out.close();
      }
      finally {
        // close out stream
        try {
          if (out != null) {
            out.close();
          }
        }
        catch (IOException e2) {
          LOG.error(e2);
        }
      }
    }
    
    /**
     * Extract the entries of the zip file.
     * @param zip zip file
     * @throws IOException if an error occurs
     */
    public void unzip(File zip) throws IOException {
      byte data[] = new byte[BUFSIZ];
      ZipEntry entry = null;
      ZipInputStream zipin = null;
      IOException failure = null;
      
      try {
        zipin = new ZipInputStream(new FileInputStream(zip));
        BufferedOutputStream dest = null;
        
        while ((entry = zipin.getNextEntry()) != null) {
          LOG.debug("entry=" + entry.getName());
          
          // Entry names are the paths recorded by zip(), so files return to the same place,
          // relative to the working directory if the configured paths were relative.
          File f = new File(entry.getName());
          
          // Directory entries end in '/', as zip() writes them.
          if (entry.isDirectory() == true) {
            f.mkdirs();
          }
          else {
            // files removed before the restore do not exist and must be written back
            if ((f.exists() == false) || (f.canWrite() == true)) {
              
              try {
                // A failure writing one entry is logged and the remaining entries are still
                // extracted; the first failure is then thrown.
                dest = new BufferedOutputStream(new FileOutputStream(entry.getName()));
                int count;
                
                // read returns -1 at the end of the current entry, not of the whole archive.
                while ((count = zipin.read(data, 0, BUFSIZ)) != -1) {
                  dest.write(data, 0, count);
                }
                
                dest.flush();
              }
              catch (IOException e) {
                LOG.error(e);
                if (null == failure) {
                  failure = e;
                }
              }
              finally {
                try {
                  if (dest != null) {
                    dest.close();
                  }
                }
                catch (IOException e) {
                  LOG.error(e);
                }
              }
            }
            else {
              LOG.debug("Can't write to this file, it's read only");
            }
          }
        }
        if (null != failure) {
          throw failure;
        }
      }
      finally {
        try {
          if (zipin != null) {
            zipin.close();
          }
        }
        catch (IOException e) {
          LOG.error(e);
        }
      }
    }
    
    /**
     * Delete roles.
     */
    private void deleteRoles() {
      // delete current roles
      File warf[] = warfDir.listFiles();
      
      // Only subdirectories of warfDir are removed, apart from Templates and jars; plain files,
      // including snapshot zips, stay.
      for (int j = 0; j < warf.length; j++) {
        File file = warf[j];
        
        if ((file.isDirectory() == true)
          && ("Templates".equals(file.getName()) == false)
          && ("jars".equals(file.getName()) == false)) {
          delete(file);
        }
      }
    }
    
    /**
     * Recursively delete all files and directories.
     * @param file file
     */
    private void delete(File file) {
      // Contents go first because File.delete removes only empty directories.
      if (file.isDirectory() == true) {
        File files[] = file.listFiles();
        
        for (int j = 0; j < files.length; j++) {
          delete(files[j]);
        }
      }
      
      try {
        file.delete();
      } 
      catch(SecurityException e) {
        LOG.error("failed to delete " + file.getName() + " -- " + e);
      }
    }
    
    /**
     * Is file a .zip file?
     * @param file file
     * @return true if file is a .zip file
     */
    private boolean isZipFile(File file) {
      return((file.isFile() == true) && (file.getName().endsWith(".zip")));
    }
    
    /**
     * Recursively zips the file.
     * @param file file
     * @param out output stream
     * @throws IOException if an error occurs
     */
    private void zip(File file, ZipOutputStream out) throws IOException {
      
      if (file.isDirectory() == true) {
        LOG.debug("dir =" + file.getPath());
        // The trailing '/' makes ZipEntry.isDirectory() true for this entry on restore.
        out.putNextEntry(new ZipEntry(file.getPath() + "/"));
        File files[] = file.listFiles();
        
        for (int i = 0; i < files.length; i++) {
          zip(files[i], out);
        }
      }
      else {
        // don't zip .zip files
        if (isZipFile(file) == false) {
          byte data[] = new byte[BUFSIZ];
          BufferedInputStream origin = null;
          
          try {
            LOG.debug("file=" + file.getPath());
            origin = new BufferedInputStream(new FileInputStream(file));
            ZipEntry entry = new ZipEntry(file.getPath());
            out.putNextEntry(entry);
            int count;
            
            while ((count = origin.read(data, 0, BUFSIZ)) != -1) {
              out.write(data, 0, count);
            }
            
            out.flush();
            out.closeEntry();
          } 
          finally  {
            try {
              if (origin != null) {
                origin.close();
              }
            }
            catch (IOException e) {
              LOG.error(e);
            }
          }
        }
      }
    }
  }
}
