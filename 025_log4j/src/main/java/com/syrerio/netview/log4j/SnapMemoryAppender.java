/*
 * Buffers log events in the inherited queue and, on request, writes them to a new numbered file in
 * a given directory. snapToFile finds the highest number among existing files named base plus
 * number plus extension, builds the next name and passes it to takeSnapShot, which sets up an
 * FFDCFileAppender with this appender's layout. The queue is then drained into that appender and
 * closed, either inline when synchronous or on a new thread running run. Both snapToFile and run
 * lock this appender, so the background drain cannot start until snapToFile has returned.
 */
package com.syrerio.netview.log4j;

import java.io.File;

import org.apache.log4j.Layout;
import org.apache.log4j.helpers.LogLog;

/**
 * 
 * A log4j appender that keeps events in a memory buffer.  When snapToFile is called, the buffered events are
 * dumped into a numbered file, by default in the xml format of the LogXmlLayout.
 *
 */

public class SnapMemoryAppender extends MemoryAppender implements Runnable
{
    /**
     * Base name and extension of snapshot files, set together by setSnapFile; a null extension
     * makes names of base plus number only.
     */
    private String snapFileBase = "log4jSnap";
    private String snapFileExt = ".log";
    
    /**
     * Carries the snapshot appender from takeSnapShot to the drain; null when no snapshot is
     * waiting to be written.
     */
    private transient FFDCFileAppender  ffdcFileAppender;

    private static final char DOT_CHAR = '.';

    /**
     * False by default, so snapshots are written on a background thread unless
     * setSynchronous(true) is called.
     */
    private boolean sync = false;
    private String snapFile = "log4jSnap.log";

    public void close() 
    {
        LogLog.debug("in SnapMemoryAppender close do nothing");
        // do nothing
    }
    
    public synchronized void snapToFile(String snapFileDir) 
    {
        LogLog.debug("in SnapMemoryAppender snapToFile");

        if (snapFileDir != null) 
        {
            FFDCUtil.checkFilePermissions(snapFileDir);
            // With log4jSnap3.log and log4jSnap12.log present, lookForFileNumber returns 12 and
            // the new file is log4jSnap13.log; a directory with no such files gives
            // log4jSnap1.log.
            int nextSnapFileNum = 1 + lookForFileNumber(snapFileDir, snapFileBase, snapFileExt);
            LogLog.debug("in SnapMemoryAppender snapToFile fileNum="+nextSnapFileNum);
            String snapFile = snapFileBase + nextSnapFileNum;
            if (snapFileExt != null) 
            {
                snapFile += snapFileExt;
            }
                
            takeSnapShot(snapFileDir, snapFile);
        } 
        else 
        {
            LogLog.error("In SnapMemoryAppender "+getName()+",snap file dir is null.");
        }
    }

    private void takeSnapShot(String snapFileDir, String snapFile) 
    {
        ffdcFileAppender = new FFDCFileAppender();
        ffdcFileAppender.setFileNameAndDir(snapFile, snapFileDir);
        ffdcFileAppender.setLayout(getLayout());
        ffdcFileAppender.setMaxFiles(1);
        
        if (!isSynchronous()) 
        {
            String nameForThread = getClass().getName() + ":"+getName();
            Thread runner = new Thread(this, nameForThread);
            runner.start(); 
        } 
        else 
        {
            // In synchronous mode the calling thread drains the whole queue, closes the file and
            // clears the field before snapToFile returns.
            while (queue.getQueueCount() > 0) 
            {
                ffdcFileAppender.append(queue.dequeue());
            }
            ffdcFileAppender.close();
            ffdcFileAppender = null;
        }
    }

    public synchronized void run() 
    {
        LogLog.debug("in SnapMemoryAppender run, queuecount="+queue.getQueueCount());

        // With no pending snapshot the run returns without touching the queue.
        if (ffdcFileAppender == null)
        {
            return;
        }
        while (queue.getQueueCount() > 0) 
        {
            ffdcFileAppender.append(queue.dequeue());
        }
        ffdcFileAppender.close();
        ffdcFileAppender = null;
    }
    
    public int lookForFileNumber(String directory, String base, String extension) 
    {
        LogLog.debug("in SnapMemoryAppender lookForFileNumber, dir="+directory+",base="+base+",ext="+extension);
        
        // A null directory or base, a path that is not a directory, or a failed listing all give
        // 0, so numbering starts at 1.
        if ((directory == null) || (base == null))
        {
            return 0;
        }
        File dir = new File(directory);
        if (dir.isDirectory() == false) 
        {
            return 0;
        }
        
        int baseLength = base.length();
        int extensionLength = (extension == null) ? 0 : extension.length();
        String[] filesList = dir.list();
        if (filesList == null) 
        {
            return 0;
        }
        
        int maxFileNum = 0;
        
        for (int i = 0; i < filesList.length; i++) 
        {
            String file = filesList[i];
            int fileLength = file.length();
            
            if (file.startsWith(base) == true) 
            {
                if ((extension == null) || (file.endsWith(extension) == true)) 
                {
                    // The name must be longer than base plus extension so at least one character
                    // is left for the number; log4jSnap.log itself is skipped.
                    if (fileLength > (baseLength + extensionLength)) 
                    {
                        NumberFormatException nfe = null;
                        int fileNum = 0;
                        try 
                        {
                            // The number lies between base and extension, so log4jSnap12.log gives
                            // "12"; anything unparsable, such as log4jSnapOld.log, counts as 0 and
                            // never raises the maximum.
                            fileNum = Integer.parseInt(file.substring(baseLength, fileLength - extensionLength));                            
                        } 
                        catch (Exception e) {
                            fileNum = 0;
                        }
                        
                        if (fileNum > maxFileNum)
                        {
                            maxFileNum = fileNum;
                        }
                    }
                }
            }
        }
        LogLog.debug("in SnapMemoryAppender lookForFileNumber maxFileNum="+maxFileNum);

        return maxFileNum;
    }
    
    public Layout getLayout() 
    {
        LogLog.debug("in SnapMemoryAppender getlayout="+layout);
        // With no layout configured, a LogXmlLayout is created on first use and kept.
        if (layout == null) 
        {
            layout = new LogXmlLayout();
        }
        return layout;
    }
    
    public boolean requiresLayout() 
    {
        return true;
    }

    public boolean isSynchronous() {
        return sync;
    }

    public void setSynchronous(boolean b) {
        sync = b;
    }

    public String getSnapFile() 
    {
        return snapFile;
    }
    
    public void setSnapFile(String snapFileName) 
    {
        if (snapFileName != null) 
        {
            // Only the last path element is kept, so any directory in the name is dropped; the
            // directory comes from the argument of snapToFile.
            this.snapFile = new File(snapFileName).getName();
            
            // The snapFile name is used as the base name for the files created.  The name is modified by appending a
            // number and, if present, the extension.  Find out what the name.ext is 
            // for the new files
            int lastDot = snapFile.lastIndexOf(DOT_CHAR);
            
            // For example dir/trace.out.xml gives base trace.out and extension .xml, since the
            // split is at the last dot.
            if (lastDot == -1)
            {
                snapFileBase = snapFile;
                snapFileExt = null;
            }
            else
            {
                snapFileBase = snapFile.substring(0, lastDot);
                snapFileExt = snapFile.substring(lastDot) ;
            }
        } 
        else 
        {
            LogLog.error("Null fileName was passed into " + this.getClass().getName() + "setSnapFile");
        }
    }
}
