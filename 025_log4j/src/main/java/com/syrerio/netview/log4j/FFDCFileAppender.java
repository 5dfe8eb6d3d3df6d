/*
 * Writes log4j events to a size-limited file and rolls it into a numbered set of older files.
 * append calls open, which runs openFile on first use or once the counting writer's byte count
 * reaches the size limit, under doPrivileged when a security manager is installed. A rollover
 * lists the numbered files through the filter and sorts them highest number first. It then deletes
 * the highest ones beyond the file limit, shifts the rest up by one, and renames the working file
 * to number 1 before a fresh working file is opened. The configured name and directory are
 * resolved once into a FileNameParts record, which the file steps then read.
 */
package com.syrerio.netview.log4j;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.security.AccessControlException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Enumeration;
import java.util.Vector;

import org.apache.log4j.FileAppender;
import org.apache.log4j.helpers.CountingQuietWriter;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.ErrorCode;
import org.apache.log4j.spi.LoggingEvent;

public class FFDCFileAppender extends FileAppender {

	public final static String DEFAULT_FILE_NAME = "log.txt";

	public final static String FILE_PERM_RWD = "read,write,delete";

	protected final static int DEFAULT_FILES = 3;

	protected final static long DEFAULT_FILE_SIZE = 1024L; // in kb

	protected final static String DEFAULT_ENCODING = "UTF8";

	/**
	 * Holds the resolved absolute name, the directory with a trailing separator, the base name and
	 * the extension; it is replaced as a whole only when setFileNameAndDir accepts a new name.
	 */
	private FileNameParts fileParts = new FileNameParts();

	/**
	 * Set by openFile only after a writer is in place, and cleared when opening fails, so the next
	 * append retries the open.
	 */
	protected boolean open = false;

	private String fileName = DEFAULT_FILE_NAME;

	/**
	 * Raw directory as configured, where empty means the name is resolved against the current
	 * directory; kept so that setFileName can reuse it.
	 */
	private String fileDir = "";

	private int maxFiles = DEFAULT_FILES;

	/**
	 * Kept in bytes while the setter and getter use kilobytes; the default of 1024 kb gives
	 * 1048576 bytes.
	 */
	private long maxFileSize = DEFAULT_FILE_SIZE * 1024;




	/**
	 * Opens the log file (rolling it over if it is full) and writes
	 * the event to it.
	 */
	public void append(LoggingEvent event) {
		LogLog.debug("in FFDCFileAppender append");
		// Any failure to open, including a denied permission, drops this event instead of passing
		// the exception to the caller.
		try {
			open();
		} catch (Exception e) {
			LogLog.error("FFDCFileAppender.open() failed");
			return;
		}

		// The inherited check that a writer and layout are present; after a failed openFile there
		// is no writer, so the event is skipped here.
		if(!checkEntryConditions()) {
			return;
		}
		subAppend(event);
	}



	public void open() throws Exception, AccessControlException {
		// Open the file if it has not been opened yet, or if the file is full.
		// In the latter case, the file is rolled over.
		final boolean full = (getMaxFiles() != 1) &&
		(qw != null) && (((CountingQuietWriter)qw).getCount() >= maxFileSize);

		LogLog.debug("in FFDCFileAppender open, open="+open+",full="+full);

		// A limit of one file turns rollover off, so that file grows past maxFileSize; with a
		// limit of 0, rollovers still happen but no old file is deleted.
		if (!open || full) {

			// Falls back to log.txt in the current directory when no name was ever configured.
			if (fileParts.getWorkingName() == null) {
				setFileNameAndDir(DEFAULT_FILE_NAME, "");
			}

			if (System.getSecurityManager() == null) {
				openFile(full);
			} else {
				try {
					// The checked exception from openFile comes back wrapped, and is unwrapped
					// below so callers see the original.
					AccessController.doPrivileged(new PrivilegedExceptionAction() {
						public Object run() throws Exception {
							openFile(full);
							return null;
						}
					});
				} catch (PrivilegedActionException e) {
					throw e.getException();
				}
			}

			// Runs after every open, including each rollover, so each new file starts with the
			// layout header just as openFile ended the old one with the footer.
			writeHeader();
		}
	}

	private void openFile(boolean full) {
		// Closes the current file first: the footer is written and reset releases the writer, and
		// footer errors are ignored so rollover still proceeds.
		if (open) {
			try { writeFooter(); } catch (Exception e) {}
			reset();
		}
		makePath();
		// Order matters: extra files are deleted before the survivors shift up, and the working
		// file is renamed last, so the stream below starts a new file.
		if (full) { renameFiles(deleteExtraFiles(getDirList())); }
		String workingName = fileParts.getWorkingName();
		try {
			OutputStreamWriter ow = createWriter(new FileOutputStream(workingName, getAppend()));
			setQWForFiles(new BufferedWriter(ow, bufferSize));
		} catch(IOException e) {
			errorHandler.error("openFile(" + workingName + "," + getAppend() + ") call failed.", e, ErrorCode.FILE_OPEN_FAILURE);
			open = false;
			return;
		}
		bufferedIO = true;
		// In append mode the count starts at the existing file length, so a file left from an
		// earlier run counts toward maxFileSize.
		if (getAppend()) {
			File f = new File(workingName);
			((CountingQuietWriter) qw).setCount(f.length());
		}
		open = true;
	}






	/**
	 * open casts this writer to CountingQuietWriter to read its byte count, so an override must
	 * still install one.
	 */
	protected void setQWForFiles(Writer writer) {
		qw = new CountingQuietWriter(writer, errorHandler);
	}

	public void setFileNameAndDir(String name, String dir) throws AccessControlException {
		LogLog.debug("in FFDCFileAppender setFileNameAndDir, name="+name+",dir="+dir);
		if (name != null) {
			FileNameParts parts = buildWorkingFileParts(name, dir);
			String workingName = parts.getWorkingName();
			if (parts == null || workingName == null) {
				String[] parms = {getName(), name, dir};
				LogLog.error("Tried to set bad filename: " + parms + " to " + getClass().getName() + ".setFileNameAndDir");
				return;
			}
			// With a security manager, the new file must be readable, writable and deletable,
			// since rollover renames and deletes files; a denied check throws before any field
			// changes.
			SecurityManager currentSM = System.getSecurityManager();
			if (currentSM != null) {
				FilePermission perm = new FilePermission(workingName, FILE_PERM_RWD);
				currentSM.checkPermission(perm);
			}
			// A null directory keeps the previous fileDir, while the name and parts are still
			// replaced.
			if (dir != null) { fileDir = dir; }
			fileName = name;
			fileParts = parts;
		} else {
			LogLog.error("Tried to set null filename to " + getClass().getName() + ".setFileNameAndDir");
		}
	}

	protected FileNameParts buildWorkingFileParts(String name, String dir) {
		String workingName = name;
		String workingDir = null;
		String workingBase = null;
		String workingExt = null;

		// A separator is appended when missing, so the name is joined as a child of dir.
		if (!dir.equals("")) {
			dir = dir.replace('/', File.separatorChar);
			if (!dir.endsWith(File.separator)) { dir += File.separator; }
			workingName = dir + workingName;
		}
		workingName = workingName.replace('/', File.separatorChar);
		workingName = new File(workingName).getAbsolutePath();
		File workingFull = new File(workingName);
		workingDir = workingFull.getParent();
		if (workingDir != null && !workingDir.endsWith(File.separator)) { workingDir += File.separator; }
		String workingFile = workingFull.getName();
		// Example on a Unix path: name app.log, dir logs and current directory /srv give
		// /srv/logs/app.log, directory /srv/logs/, base app and extension .log; only the last dot
		// splits, so a.tar.gz has base a.tar, and a name with no dot gets a null extension.
		int dot = workingFile.lastIndexOf('.');
		if (dot == -1) {
			workingBase = workingFile;
			workingExt = null;
		} else {
			workingBase = workingFile.substring(0, dot);
			workingExt = workingFile.substring(dot);
		}

		FileNameParts parts = new FileNameParts();
		parts.setWorkingName(workingName);
		parts.setDirectory(workingDir);
		parts.setBaseName(workingBase);
		parts.setExtension(workingExt);

		LogLog.debug("in FFDCFileAppender buildWorkingFileParts, workingName="+workingName+
			",workingDir="+workingDir+",workingBase="+workingBase+",workingExt="+workingExt);
		return parts;
	}

	protected final boolean makePath() {
		String wn = fileParts.getWorkingName();
		wn = wn.replace('/', File.separatorChar);
		File f = new File(wn);
		String path = f.getParent();
		if (path != null) {
			f = new File(path);
			if (!f.exists()) {
				f.mkdirs();
			}
		}
		// Always returns true, whether or not mkdirs succeeded.
		return true;
	}

	/**
	 * Returns the numbered files accepted by the filter, highest number first, or an empty list
	 * when the directory cannot be listed.
	 */
	protected final Vector getDirList() {
		FilenameFilter filter = new LogFilenameFilter();
		Vector dirList = new Vector();
		String[] dirList2 = new File(fileParts.getDirectory()).list(filter);
		if (dirList2 != null) {
			for (int i = 0; i < dirList2.length; i++) {
				dirList.addElement(dirList2[i]);
			}
		}
		return sortFiles(dirList);
	}


	protected final Vector deleteExtraFiles(Vector list) {
		String workingDir = fileParts.getDirectory();
		int numFiles = getMaxFiles();
		// maxFiles counts the working file, so at most maxFiles minus 2 numbered files survive
		// before the shift adds one; with maxFiles 3 and the list app2.log, app1.log, app2.log is
		// deleted from the front and app1.log remains.
		if ((numFiles > 0) && (list.size() >= --numFiles)) {
			while (list.size() >= numFiles) {
				File f = new File(workingDir + (String)list.firstElement());
				LogLog.debug("in FFDCFileAppender deleteExtraFiles, maxFiles="+numFiles+",deleted="+f.getName());
				f.delete();
				list.removeElement(list.firstElement());
			}
		}
		return list;
	}

	protected final void renameFiles(Vector nameList) {
		String workingName = fileParts.getWorkingName();
		String workingDir = fileParts.getDirectory();
		String workingBase = fileParts.getBaseName();
		String workingExt = fileParts.getExtension();

		String oldName = null;
		// Targets come from list position, not from each old suffix: with app1.log left, numFiles
		// is 2, so app1.log becomes app2.log, then app.log becomes app1.log. Walking highest first
		// keeps a rename from landing on a file not yet moved, and gaps close up, so app3 and app1
		// end as app3 and app2.
		int numFiles = nameList.size() + 1;
		for (Enumeration e = nameList.elements(); e.hasMoreElements(); ) {
			oldName = workingDir + (String)e.nextElement();
			String newName = null;
			if (workingExt == null) {
				newName = workingDir + workingBase + numFiles;
			} else {
				newName = workingDir + workingBase + numFiles + workingExt;
			}
			File oldFile = new File(oldName);
			File newFile = new File(newName);
			LogLog.debug("in FFDCFileAppender renameFiles, old="+oldFile.getName()+",new="+newFile.getName());
			oldFile.renameTo(newFile);
			--numFiles;
		}

		String newName = null;
		if (workingExt == null) {
			newName = workingDir + workingBase + "1";
		} else {
			newName = workingDir + workingBase + "1" + workingExt;
		}
		File oldFile = new File(workingName);
		File newFile = new File(newName);
		LogLog.debug("in FFDCFileAppender renameFiles, old="+oldFile.getName()+",new="+newFile.getName());
		oldFile.renameTo(newFile);
	}


	protected final Vector sortFiles(Vector list) {
		String base = fileParts.getBaseName();
		String ext = fileParts.getExtension();
		int baseLen = base.length();

		// Pairwise swaps put the list in descending order of the number between the base name and
		// the extension; for example app1, app3, app2 becomes app3, app2, app1.
		for (int i = 0; i < list.size(); i++) {
			String n1 = (String)list.elementAt(i);
			for (int j = i + 1; j < list.size(); j++) {
				String n2 = (String)list.elementAt(j);
				int countN1, countN2;
				if (ext == null) {
					countN1 = Integer.parseInt(n1.substring(baseLen));
					countN2 = Integer.parseInt(n2.substring(baseLen));
				} else {
					countN1 = Integer.parseInt(n1.substring(baseLen, n1.indexOf(ext)));
					countN2 = Integer.parseInt(n2.substring(baseLen, n2.indexOf(ext)));
				}
				if (countN1 < countN2) {
					list.setElementAt(n2, i);
					list.setElementAt(n1, j);
					n1 = n2;
				}
			}
		}
		return list;
	}

	public String getFileName() { return fileName; }

	/**
	 * Keeps the current directory and re-resolves the parts through setFileNameAndDir, with the
	 * same permission check.
	 */
	public void setFileName(String name) throws AccessControlException {
		if (name != null) {
			setFileNameAndDir(name, fileDir);
		} else {
			LogLog.error("Tried to set null parameter to " + getClass().getName() + ".setFileName");
		}
	}

	public String getFileDir() { return fileDir; }

	/**
	 * Keeps the current file name and re-resolves the parts through setFileNameAndDir, with the
	 * same permission check.
	 */
	public void setFileDir(String dir) throws AccessControlException {
		if (dir != null) {
			setFileNameAndDir(fileName, dir);
		} else {
			LogLog.error("Tried to set null parameter in " + getClass().getName() + ".setFileName");
		}
	}




	public String getEncoding() {
		// Falls back to UTF8 when no encoding is configured; createWriter in openFile uses this
		// value.
		return (encoding == null) ? DEFAULT_ENCODING : super.getEncoding();
	}


	public int getMaxFiles() { return maxFiles; }

	/**
	 * 0 is accepted and means no limit on numbered files, while 1 means the working file never
	 * rolls over.
	 */
	public void setMaxFiles(int max) {
		if (max >= 0) { maxFiles = max; }
		else { LogLog.error("Tried to set bad parameter: " + new Integer(max) + " to " + getClass().getName() + ".setMaxFiles"); }
	}

	public long getMaxFileSize() { return (maxFileSize / 1024); }

	/**
	 * The size is given in kilobytes and must be positive; for example, 512 is stored as 524288
	 * bytes.
	 */
	public void setMaxFileSize(long maxSize) {
		if (maxSize > 0) { maxFileSize = maxSize * 1024; }
		else { LogLog.error("Tried to set bad parameter: " + new Long(maxSize) + " to " + getClass().getName() + ".setMaxFileSize"); }
	}

	protected final String getWorkingName() { return fileParts.getWorkingName(); }

	protected final String getWorkingDir() { return fileParts.getDirectory(); }

	protected final String getWorkingBase() { return fileParts.getBaseName(); }

	protected final String getWorkingExt() { return fileParts.getExtension(); }

	class LogFilenameFilter implements FilenameFilter {
		// Accept all filenames that begin with the base name of the
		// log file and have a numeric suffix of at least 1 and below
		// getMaxFiles() (any suffix if getMaxFiles() is 0).
		// return true if the file should be accepted, false otherwise
		public boolean accept(File dir, String name) {
			String base = fileParts.getBaseName();
			String ext = fileParts.getExtension();
			boolean accept = false;
			int max = getMaxFiles();
			// Example with base app, extension .log and max 3: app1.log and app2.log pass,
			// app3.log fails the limit, and app.log and appx.log fail to parse and are rejected,
			// so the working file is never listed.
			try {
				int baseLen = base.length();
				if (ext == null) {
					if (name.startsWith(base)) {
						int value = Integer.parseInt(name.substring(baseLen));
						if (value >= 1 && (max == 0 || value < max)) { accept = true; }
					}
				} else {
					if (name.startsWith(base) && name.endsWith(ext)) {
						int value = Integer.parseInt(name.substring(baseLen, name.indexOf(ext)));
						if (value >= 1 && (max == 0 || value < max)) { accept = true; }
					}
				}
			} catch (NumberFormatException e) {}
			return accept;
		}
	}

	/**
	 * Plain holder filled by buildWorkingFileParts; when the directory is set it ends in a
	 * separator, so callers join it to file names by simple concatenation.
	 */
	public final class FileNameParts {
		private String directory = null;
		private String baseName = null;
		private String extension = null;
		private String workingName = null;

		public String getDirectory() { return directory; }
		public String getBaseName() { return baseName; }
		public String getExtension() { return extension; }
		public String getWorkingName() { return workingName; }

		public void setDirectory(String dir) { directory = dir; }
		public void setBaseName(String base) { baseName = base; }
		public void setExtension(String ext) { extension = ext; }
		public void setWorkingName(String working) { workingName = working; }
	}
}
