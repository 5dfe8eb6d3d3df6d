package com.syrerio.netview.client;

import java.io.File;

interface BuiltInUpdaterConstants {

	   /**
	    * Working directory with a trailing separator, so the other paths here depend on where the
	    * client was launched.
	    */
	   public static final String USER_DIR = System.getProperty("user.dir") + File.separator; //$NON-NLS-1$
		/**
		 * Parent of the working directory, e.g. "/opt/nv/bin/" becomes "/opt/nv/bin/../".
		 */
		public static final String ROOT_DIR = USER_DIR + ".." + File.separator; //$NON-NLS-1$
		/**
		 * Unlike USER_DIR and ROOT_DIR, this path has no trailing separator.
		 */
		public static final String BIN_DIR = ROOT_DIR + "bin"; //$NON-NLS-1$
		/** The temporary directory of the system */
		public static final String TEMP_DIR = System.getProperty("java.io.tmpdir"); //$NON-NLS-1$
		/** The name of this operating system */
		public static final String OS_NAME = System.getProperty("os.name"); //$NON-NLS-1$
		
		public final static String UPDATE_CONSOLE_SCRIPT = "updateWebConsole"; //$NON-NLS-1$
	    /** The name of the backout script for the web console */
		public static final String BACKOUT_CONSOLE_SCRIPT = "backoutWebConsole"; //$NON-NLS-1$
		/** The name of the xml file in a backout directory
	     * that marks a package as installed.
	     */
		public static final String INSTALLED_XML = "installed.xml"; //$NON-NLS-1$
		/** The name of the xml file in a backout directory
	     * that marks a package as not installed.
	     */
		public static final String NON_INSTALLED_XML = "non_installed.xml"; //$NON-NLS-1$
		/** The extension appropriate to bat files */
		public static final String BAT_EXT = ".bat"; //$NON-NLS-1$
		/** The file name of the install script */
		public static final String INSTALL_SCRIPT = "install"; //$NON-NLS-1$
		/** The file name of the backout script */
		public static final String BACKOUT_SCRIPT = "backout"; //$NON-NLS-1$
}
