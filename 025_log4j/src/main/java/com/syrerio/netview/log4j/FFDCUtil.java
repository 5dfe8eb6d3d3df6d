package com.syrerio.netview.log4j;

import java.io.File;
import java.io.FilePermission;

/**
 * Utility functions for First Failure Data Capture
 */
public class FFDCUtil {

  // Default recursive directory permissions
  static final String DEFAULT_DIR_PERMS = "read, write, delete";

  /**
   * Checks that read/write/delete permission is granted for the specified
   * directory tree when a security manager is installed.
   * 
   * @param targetPath path to check permissions for (will recurse subdirs)
   * @throws SecurityException if the permission is denied
   */
  public static void checkFilePermissions(String targetPath)
      throws SecurityException {

    SecurityManager secMgr = System.getSecurityManager();
    if (secMgr != null) { 
      // An absolute path with a trailing separator plus "-" forms a FilePermission covering
      // everything below the target, recursively. Nothing is checked without a security manager.
      String tgt = new File(targetPath).getAbsolutePath();
      if (!tgt.endsWith(File.separator)) {
        tgt += File.separatorChar;
      }
      secMgr.checkPermission(
          new FilePermission(tgt + "-", DEFAULT_DIR_PERMS));
    }
  }


}
