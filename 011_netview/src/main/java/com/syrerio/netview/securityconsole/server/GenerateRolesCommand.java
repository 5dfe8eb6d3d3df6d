/*
 * Rebuilds the role files by collecting every role key from the RoleDM held by DMserver and
 * running a RoleGenerator over them with an XSL stylesheet. The constructor reads its settings
 * from the server once and installs the JAXP TransformerFactory system property. The inner
 * observer logs progress; on the first error report it records the message, and its next afterFile
 * call throws a RuntimeException to stop the run. ContentEditorException is logged and rethrown,
 * and the observer's RuntimeException reaches the caller unchanged.
 */
package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.warf2.RoleGenerator;
import com.syrerio.netview.warf2.RoleGeneratorObserver;
import com.syrerio.netview.xml.ContentEditorException;

import java.io.File;
import java.util.Iterator;

import org.apache.log4j.Category;

/**
 *  Class <code>GenerateRolesCommand</code> regenerates the role files.
 */
public class GenerateRolesCommand implements ISimpleCommand {
  static final Category LOG = Category.getInstance(GenerateRolesCommand.class.getName());

  /**
   * Standard JAXP system property that selects the TransformerFactory implementation used for XSL
   * transforms.
   */
  static final String JAXP_TRANSFORMER_FACTORY_PROPERTY_NAME = "javax.xml.transform.TransformerFactory";

  private String baseDir = null;
  private String destDir = null;
  private String srcDir = null;
  private String stylesheet = null;

  private RoleGeneratorObserver myRoleGeneratorObserver = null;

  public GenerateRolesCommand() {
    DMserver theServer = DMserver.instance();

    // This sets a JVM-wide property; System.setProperty throws a NullPointerException if the
    // server has no value for it.
    System.setProperty(JAXP_TRANSFORMER_FACTORY_PROPERTY_NAME, theServer.getProperty(JAXP_TRANSFORMER_FACTORY_PROPERTY_NAME));
    
    baseDir = theServer.getProperty("com.syrerio.netview.securityconsole.warf.dir");
    destDir = ".";
    srcDir = "Templates";
    // The stylesheet lives in the base directory. For example, base "/opt/warf" gives
    // "/opt/warf/RoleEditor.xsl".
    stylesheet = baseDir + "/RoleEditor.xsl";

    // One observer is shared by every generator this command creates, so its stop flag is reset in
    // before().
    myRoleGeneratorObserver = new MyRoleGeneratorObserver();
  }

  /**
   * A new generator is made on each execute, configured with the three directories and the shared
   * observer.
   */
  private RoleGenerator createRoleGenerator() throws ContentEditorException {
    RoleGenerator rval = null;

    rval = new RoleGenerator(this.stylesheet);
    rval.setBaseDir(new File(baseDir));
    rval.setDestDir(new File(destDir));
    rval.setSrcDir(new File(srcDir));
    rval.addObserver(myRoleGeneratorObserver);

    return rval;
  }

  /**
   *  Execute the command, creating the role files for every known role;
   * nothing is generated when there are no roles
   *
   *@exception  Exception
   */
  public void execute() throws Exception {
    RoleGenerator rg = null;

    // A ContentEditorException is logged and passed out to the caller, as is the RuntimeException
    // thrown by the observer.
    try {
      rg = createRoleGenerator();

      RoleDM dm = (RoleDM) DMserver.instance().getDMobjectForClass(Role.class);
      Iterator iter = dm.collection().iterator();
      // With no roles, the generator is created but never executed, so no files are written.
      if (iter.hasNext()) {
        while (iter.hasNext()) {
          Role role = (Role) iter.next();
          rg.addRole(role.getKey());
        }
        rg.execute();
      }
    }
    catch (ContentEditorException cee) {
      LOG.error("role generation failed", cee);
      throw cee;
    }
  }

  /**
   * Observer that logs each generation step at debug level and turns the first reported error into
   * an abort.
   */
  private class MyRoleGeneratorObserver implements RoleGeneratorObserver {
    /** abort generation after the first error */
    private boolean stop = false;
    /**
     * Holds the detail of the last reported error and becomes the message of the abort exception.
     */
    private String errorMessage = null;

    public MyRoleGeneratorObserver() {
    }

    /**
     * Clears the error state at the start of a run, so a failure from an earlier run doesn't abort
     * this one.
     */
    public void before() {
      LOG.debug("before");
      errorMessage = null;
      stop = false;
    }
    public void after() {
      LOG.debug("after");
    }

    public void beforeRole(String roleName) {
      if (LOG.isDebugEnabled()) {
        LOG.debug("beforeRole `" + roleName + "'");
      }
    }
    public void afterRole(String roleName) {
      if (LOG.isDebugEnabled()) {
        LOG.debug("afterRole `" + roleName + "'");
      }
    }
    public void mkdir(File dir) {
      if (LOG.isDebugEnabled()) {
        LOG.debug("mkdir created `" + dir.getPath() + "'");
      }
    }
    public void beforeFile(String roleName, File srcFile, File destFile) {
      if (LOG.isDebugEnabled()) {
        LOG.debug("beforeFile"
            + " role `" + roleName + "'"
            + " src `" + srcFile.getPath() + "'"
            + " dest `" + destFile.getPath() + "'");
      }
    }
    public void afterFile(String roleName, File srcFile, File destFile) {
      if (LOG.isDebugEnabled()) {
        LOG.debug("afterFile"
            + " role `" + roleName + "'"
            + " src `" + srcFile.getPath() + "'"
            + " dest `" + destFile.getPath() + "'");
      }
      // Throwing here is the abort: once error() has set stop, the next completed file raises the
      // recorded message.
      if (stop) throw new RuntimeException(errorMessage);
    }

    /**
     * Builds "error: role `r' input file `x' output file `y'" and appends the message and
     * throwable only when they are non-null.
     */
    public void error(String roleName, File srcFile, File destFile, String message, Throwable th) {
      StringBuffer detail = new StringBuffer();
      detail.append("error:"
          + " role `" + roleName + "'"
          + " input file `" + srcFile.getName() + "'"
          + " output file `" + destFile.getName() + "'");
      if (null != message) {
        detail.append(" -- " + message);
      }
      if (null != th) {
        detail.append(" -- " + th);
      }
      errorMessage = detail.toString();
      LOG.error(errorMessage);
      // Abort is deferred to afterFile, not thrown here.
      stop = true;
    }
  }
}
