package com.syrerio.netview.client;

import com.syrerio.netview.client.global.NetViewBase;
import com.syrerio.netview.util.BuiltInUpdaterStruct;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import org.apache.log4j.Category;

/**
 * This class handles downloading, installing and rolling back updates of the web console.
 *
 */
class UpdateAndRollbackHandler implements BuiltInUpdaterConstants, UIResourceBundle.Keys {

    private static final Category LOG = Category.getInstance(UpdateAndRollbackHandler.class.getName());

    // base http server name
    private StringBuffer httpServer;
    // a list of the scripts that needs to execute in order to complete the action
    private ArrayList scriptsPath = new ArrayList();
    // the log file used to log the newest scripts action (update/rollback)
    private static StringBuffer logFile = null;
    // check if we're running on Windows OS
    private static boolean windowsOS = false;
    // the temporal dir that the updater uses as a work dir
    private static String TMP_DIR = BuiltInUpdaterConstants.TEMP_DIR.trim();
    UpdateAndRollbackHandler(BuiltInUpdaterPanel updatePanel)
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter UpdateAndRollbackHandler");
        if(!TMP_DIR.endsWith(File.separator))
            TMP_DIR = TMP_DIR + File.separator;
        this.updatePanel = updatePanel;
        httpServer = new StringBuffer(NetViewBase.getProtocol());
        httpServer.append("://");
        httpServer.append(NetViewBase.getHostName());
        httpServer.append(":");
        httpServer.append(NetViewBase.getPort());
        httpServer.append("/updates/");
        if(BuiltInUpdaterConstants.OS_NAME.indexOf("Windows") >= 0)
            windowsOS = true;
        if(LOG.isDebugEnabled())
            LOG.debug("exit UpdateAndRollbackHandler");
    }

    /**
     * Gets the names of the packages selected to be updated
     */
    private String getSelectedPackageNames()
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter getSelectedPackageNames");
        Set selected = updatePanel.getSelectedPackages().keySet();
        String names[] = (String[]) selected.toArray(new String[selected.size()]);
        StringBuffer buffer = new StringBuffer();
        buffer.append("\n");
        for(int i = 0 ; i < names.length ; i++)
        {
            buffer.append(names[i]);
            buffer.append("\n");
        }
        if(LOG.isDebugEnabled())
            LOG.debug("exit getSelectedPackageNames");
        return buffer.toString();
    }

    /**
     * Starts the update action.
     */
    public void startUpdate() {
        if(LOG.isDebugEnabled())
            LOG.debug("enter startUpdate");
        try {
            // the message to be displayed to the user in the confirm pane
            StringBuffer message = new StringBuffer();
            message.append(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.continueupdatemsg"));
            message.append(getSelectedPackageNames());
            // confirm that the administrator wants to continue the update action
            if(!popupConfirmPane(message.toString()))
                return;
            // show a message to the user
            progressBar = new ProgressBar();
            JFrame frame = new JFrame(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.progressbartitle"));
            progressBar.createDialog(frame);
            frame.getContentPane().add(progressBar);
            frame.pack();
            update();
        } catch (Exception e) {
            LOG.error("Error updating the NetView Web Client : " + e);
            String errMSG = UIResourceBundle.getLocalizedString("com.syrerio.netview.client.updateerroremsg");
            popupErrorPane(errMSG);
            scriptsPath.clear();
            progressBar.close();
        } finally {
            if(LOG.isDebugEnabled())
                LOG.debug("exit startUpdate");
        }
    }

    /**
     * Starts the rollback action.
     */
    public void startRollback()
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter startBackout");
        // the message to be displayed to the user in the confirm pane
        StringBuffer message = new StringBuffer();
        message.append(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.continuerollback"));
        message.append(getSelectedPackageNames());
        // confirm that the administrator wants to continue the update action
        if(!popupConfirmPane(message.toString()))
            return;
        HashMap backupMap = updatePanel.getRollbackPackages();
        Set selected = updatePanel.getSelectedPackages().keySet();
        String names[] = (String[]) selected.toArray(new String[selected.size()]);
        TreeMap treeMap = new TreeMap();
        // sort the defects by date so we could handle the rollback in reverse order
        for(int i = 0 ; i < names.length ; i++)
        {
            BuiltInUpdaterStruct info = (BuiltInUpdaterStruct) backupMap.get(names[i]);
            treeMap.put(info.getDateAsDate(info.getDate()), names[i]);
        }
        String keys[] = new String[selected.size()];
        String[] values = (String[]) treeMap.values().toArray(keys);
        try {
            // call each rollback script according to the list received from the updater panel
            for (int i = values.length - 1 ; 0 <= i ; i--)
            {
                BuiltInUpdaterStruct backupPackInfo = (BuiltInUpdaterStruct) backupMap.get(values[i]);
                // check if there is a pre-requisite conflict
                if(checkBackoutPrereqConflict(backupPackInfo))
                {
                    scriptsPath.clear();
                    return;
                }
                String aDefect = backupPackInfo.getName();
                String release = backupPackInfo.getRelease();
                String backoutDir = getBackoutDir(release, aDefect);
                checkInside(new File(BuiltInUpdaterConstants.ROOT_DIR), new File(backoutDir));
                if(windowsOS)
                    scriptsPath.add("\"" + backoutDir + '\"');
                else
                    scriptsPath.add(backoutDir);
            }
            // create the log file (time stamped)
            logFile = new StringBuffer(TMP_DIR);
            logFile.append("backoutWebConsole");
            logFile.append("_");
            logFile.append(System.currentTimeMillis());
            logFile.append(".log");
            // inform the administrator that rollback process will start after exiting the applet
            String rollbackMsg = UIResourceBundle.format("com.syrerio.netview.client.restartingbackoutmsg",
                    new Object[]{getSelectedPackageNames() , logFile.toString()});
            popupWarningPane(rollbackMsg);
            // Close the applet and call the rollback script
            finished(false);
        } catch (Exception e) {
            LOG.error("Error rolling back the NetView Web Client : " + e);
            // show error message to the user
            String errorMessage = UIResourceBundle.getLocalizedString("com.syrerio.netview.client.rollbackerroremsg");
            popupErrorPane(errorMessage);
        } finally {
            if(LOG.isDebugEnabled())
                LOG.debug("exit startBackout");
        }
    }

    /**
     * Checks if we can continue with the update action according to defined prerequisites.
     * @param packInfo the update package info structure that needs to be checked for pre-requisites
     * @return true if there is a conflict and the update cannot continue
     */
    private boolean checkUpdatePrereqConflict(BuiltInUpdaterStruct packInfo)
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter checkUpdatePrereqConflict(BuiltInUpdaterStruct)" + packInfo);
        HashMap potentialConflicting = updatePanel.getUpdatePackages();
        HashMap selected = updatePanel.getSelectedPackages();
        Set toUpdate = potentialConflicting.keySet();
        String[] potentialPackages = (String[]) toUpdate.toArray(new String[toUpdate.size()]);
        // check for pre-requisites conflict against each package in the potential conflicting packages list
        for(int i = 0 ; i < potentialPackages.length ; i++)
        {
            BuiltInUpdaterStruct potentialConflictPack = (BuiltInUpdaterStruct) potentialConflicting.get(potentialPackages[i]);
            // check only defects that are NOT included in this update
            // and that are dated before the current one
            if((!selected.containsKey(potentialConflictPack.getName())) &&
                    (packInfo.getDateAsDate(packInfo.getDate()).after(potentialConflictPack.getDateAsDate(potentialConflictPack.getDate()))))
            {
                // Get the files associated with the defects
                ArrayList currentFiles = packInfo.getFiles();
                ArrayList potentialConflictFiles = potentialConflictPack.getFiles();
                for(int j = 0 ; j < currentFiles.size() ; j++)
                {
                    // check if the current file in the current defect file list also has a reference in the
                    // potential defect file list
                    if(potentialConflictFiles.contains(currentFiles.get(j)))
                    {
                        // Inform the administrator that there is a pre-requisite conflict and cancel update action
                        Object values[] = new Object[]{packInfo.getName() , potentialConflictPack.getName() , currentFiles.get(j)};
                        String message = UIResourceBundle.format("com.syrerio.netview.client.updatecannotcontinuemsg", values);
                        popupWarningPane(message);
                        return true;
                    }
                }
            }
        }
        if(LOG.isDebugEnabled())
            LOG.debug("exit checkUpdatePrereqConflict");
        return false;
    }

    /**
     * Checks if we can continue with the rollback action according to defined prerequisites.
     * @param packInfo the backup package info structure that needs to be checked for pre-requisites
     * @return true if there is a conflict and the rollback cannot continue
     */
    private boolean checkBackoutPrereqConflict(BuiltInUpdaterStruct packInfo)
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter checkBackoutPrereqConflict(BuiltInUpdaterStruct)" + packInfo);
        HashMap potentialConflicting = updatePanel.getRollbackPackages();
        HashMap selected = updatePanel.getSelectedPackages();
        Set toUpdate = potentialConflicting.keySet();
        String[] potentialPackages = (String[]) toUpdate.toArray(new String[toUpdate.size()]);
        // check for pre-requisites conflict against each package in the potential conflicting packages list
        for(int i = 0 ; i < potentialPackages.length ; i++)
        {
            BuiltInUpdaterStruct potentialConflictPack = (BuiltInUpdaterStruct) potentialConflicting.get(potentialPackages[i]);
            // check only defects that are NOT included in this rollback
            // and that are dated after the current one
            if((!selected.containsKey(potentialConflictPack.getName())) &&
                    (packInfo.getDateAsDate(packInfo.getDate()).before(potentialConflictPack.getDateAsDate(potentialConflictPack.getDate()))))
            {
                // Get the files associated with the defects
                ArrayList currentFiles = packInfo.getFiles();
                ArrayList potentialConflictFiles = potentialConflictPack.getFiles();
                for(int j = 0 ; j < currentFiles.size() ; j++)
                {
                    // check if the current file in the current defect file list also has a reference in the
                    // potential defect file list
                    if(potentialConflictFiles.contains(currentFiles.get(j)))
                    {
                        // Inform the administrator that there is a pre-requisite conflict and cancel rollback action
                        Object values[] = new Object[]{packInfo.getName() , potentialConflictPack.getName() , currentFiles.get(j)};
                        String message = UIResourceBundle.format("com.syrerio.netview.client.rollbackcannotcontinuemsg", values);
                        popupWarningPane(message);
                        return true;
                    }
                }
            }
        }
        if(LOG.isDebugEnabled())
            LOG.debug("exit checkBackoutPrereqConflict");
        return false;

    }

    /**
     * Calling this function will start the update procedure.
     */
    private void update() throws Exception
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter update");
        HashMap potMap = updatePanel.getUpdatePackages();
        Set selected = updatePanel.getSelectedPackages().keySet();
        String names[] = (String[]) selected.toArray(new String[selected.size()]);
        TreeMap treeMap = new TreeMap();
        // sort the defects by date so we could handle the update in correct order
        for(int i = 0 ; i < names.length ; i++)
        {
            BuiltInUpdaterStruct info = (BuiltInUpdaterStruct) potMap.get(names[i]);
            treeMap.put(info.getDateAsDate(info.getDate()), names[i]);

        }
        String keys[] = new String[selected.size()];
        String[] sortedNames = (String[]) treeMap.values().toArray(keys);
        // Check for pre-requisites conflict before continuing with the update
        for(int i = 0 ; i < sortedNames.length ; i++)
        {
            BuiltInUpdaterStruct packageInfo = (BuiltInUpdaterStruct) potMap.get(sortedNames[i]);
            if(checkUpdatePrereqConflict(packageInfo))
            {
                scriptsPath.clear();
                progressBar.close();
                return;
            }
        }
        progressBar.setVisible(true);
        for(int i = 0 ; i < sortedNames.length ; i++)
        {
            BuiltInUpdaterStruct packageInfo = (BuiltInUpdaterStruct) potMap.get(sortedNames[i]);
            String aDefect = packageInfo.getName();
            String release = packageInfo.getRelease();
            StringBuffer source = new StringBuffer();
            source.append("V");
            source.append(release);
            source.append(File.separator);
            source.append(aDefect);
            source.append(File.separator);
            ArrayList files = packageInfo.getFiles();
            int totalFiles = files.size();
            progressBar.setBarSize(totalFiles);
            progressBar.setPackageText(UIResourceBundle.format("com.syrerio.netview.client.installinglabel", new Object[]{aDefect}));
            if(packageInfo.getReadme().length() > 0) {
                try
                {
                    StringBuffer readmefileFullName = new StringBuffer(source.toString());
                    readmefileFullName.append(packageInfo.getReadme());
                    downloadFile(readmefileFullName.toString());
                } catch (Exception e){
                    LOG.error("Error downloading file : " + packageInfo.getReadme());
                    throw e;
                }
            }
            // download the files provided in this defect to the updater temporal folder
            for(int j = 0 ; j < totalFiles ; j++)
            {
                String fileName = (String) files.get(j);
                progressBar.targetStarted(UIResourceBundle.format("com.syrerio.netview.client.downloadinglabel", new Object[]{fileName}));
                try
                {
                    StringBuffer fileFullName = new StringBuffer(source.toString());
                    fileFullName.append(fileName);
                    downloadFile(fileFullName.toString());
                } catch (Exception e){
                    LOG.error("Error downloading file : " + fileName);
                    throw e;
                }
                progressBar.targetFinished();
            }
            // create a backup list and store to a file
            // the backup list is used to back out a defect
            ArrayList backupList = createBackoutFiles(aDefect, release, files, packageInfo.getReadme(), source.toString());
            // create the defect update script
            createUpdateScript(aDefect, release, files, source.toString(), backupList);
        }
        progressBar.close();
        // create the log file (time stamped)
        logFile = new StringBuffer(TMP_DIR);
        logFile.append("updateWebConsole");
        logFile.append("_");
        logFile.append(System.currentTimeMillis());
        logFile.append(".log");
        String values[] = new String[]{getSelectedPackageNames() , logFile.toString()};
        popupWarningPane(UIResourceBundle.format("com.syrerio.netview.client.restartingupdatemsg", values));
        // Close the applet and run the update scripts
        finished(true);
        if(LOG.isDebugEnabled())
            LOG.debug("exit update");
    }

    /**
     * Creates and returns a backup list of the source files.
     * The backup list is used to back out a defect.
     * @param aDefect The defect name
     * @param release the release
     * @param files The source files to add to the backup list
     * @param readmefile the readme file name, empty if there is none
     * @param readmeDirName the defect's directory relative to the temp dir
     * @return The backup list
     */
    private ArrayList createBackoutFiles(String aDefect, String release, ArrayList files, String readmefile, String readmeDirName) throws Exception
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter createBackoutFiles(String, String)" + aDefect + "  " + release);
        ArrayList fileList = new ArrayList();
        String backoutDir = getBackoutDir(release , aDefect);
        // Create the defect backout folder (if necessary)
        File dir = new File(backoutDir);
        checkInside(new File(BuiltInUpdaterConstants.ROOT_DIR), dir);
        if(!dir.exists())
            dir.mkdirs();
        String copyCommand = "/bin/cp ";
        if(windowsOS)
            copyCommand = "copy /Y ";
        // for each existing file add a source/target entry to the backup list
        // and create its folder in the defect-backup folder
        for(int i = 0 ; i < files.size() ; i++)
        {
            String file = (String) files.get(i);
            File sourceFile = new File(BuiltInUpdaterConstants.ROOT_DIR , file);
            File targetFile = new File(backoutDir , file);
            checkInside(new File(BuiltInUpdaterConstants.ROOT_DIR), sourceFile);
            checkInside(dir, targetFile);
            int lastSeparator = file.lastIndexOf("/");
            if(lastSeparator >0)
            {
                File dirToCreate = new File(backoutDir , file.substring(0,lastSeparator));
                if(!dirToCreate.exists())
                    dirToCreate.mkdirs();
            }
            if(sourceFile.exists()) {
                fileList.add(
                        String.valueOf('\"') +
                            sourceFile.getCanonicalPath() +
                            String.valueOf('\"') +
                            String.valueOf(" ")   +
                            String.valueOf('\"') +
                            targetFile.getCanonicalPath() +
                            String.valueOf('\"'));
            }
        }
        if(readmefile.length() > 0)
        {
            StringBuffer readmefileFullName = new StringBuffer(TMP_DIR);
            readmefileFullName.append(readmeDirName);
            readmefileFullName.append(readmefile);
            File readmeSourceFile = new File(readmefileFullName.toString());
            File readmeTargetFile = new File(backoutDir , readmefile);
            checkInside(new File(TMP_DIR), readmeSourceFile);
            checkInside(dir, readmeTargetFile);
            runCommand(copyCommand , getCopyArg(readmeSourceFile.getCanonicalPath() , readmeTargetFile.getCanonicalPath()));
        }
        // create the defect backout script
        createBackoutScript(backoutDir, files, aDefect, release);
        if(LOG.isDebugEnabled())
            LOG.debug("exit createBackoutFiles");
        return fileList;
    }

    /**
     * Ensures that the given file resolves to a location inside the given base directory.
     * @param base the base directory
     * @param target the file to check
     */
    private static void checkInside(File base, File target) throws IOException
    {
        String basePath = base.getCanonicalPath();
        if(!basePath.endsWith(File.separator))
            basePath = basePath + File.separator;
        if(!target.getCanonicalPath().startsWith(basePath))
            throw new IOException("File " + target + " is outside of " + basePath);
    }

    private static String getCopyArg(String source , String target)
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("\"");
        buffer.append(source);
        buffer.append("\"");
        buffer.append(" ");
        buffer.append("\"");
        buffer.append(target);
        buffer.append("\"");
        return buffer.toString();
    }

    /**
     * Creates the file backout script file (ksh script on Unix, bat file on Windows)
     * @param backoutDir The back out directory to create the file
     * @param files the files list to backout
     * @param defect the defect name to backout
     * @param release the release of the defect
     */
    private void createBackoutScript(String backoutDir, ArrayList files, String defect, String release) throws IOException
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter createBackoutScript(String,ArrayList,String,String)"
                + backoutDir + " ," + defect + " ," + release);
        BufferedWriter writer = null;
        File scriptFile = null;
        if(windowsOS)
            scriptFile = new File(backoutDir , "backout.bat");
        else
            scriptFile = new File(backoutDir , "backout");
        writer = new BufferedWriter(new FileWriter(scriptFile));
        ArrayList filesList = createFilesList(files,backoutDir, BuiltInUpdaterConstants.ROOT_DIR);
        if(windowsOS)
            createWindowsScript(defect, release, filesList,  new ArrayList(), writer);
        else
            createUnixScript(defect, release, filesList, new ArrayList(), writer);
        writer.close();
        // write the defect description file next to the backout script
        createInstalledXMLFile(defect,backoutDir);
        if(LOG.isDebugEnabled())
            LOG.debug("exit createBackoutScript");
    }

    /**
     * Create and write the install / backout script for Windows.
     * @param defect the defect name
     * @param release the defect's release
     * @param files the entries of the files to be replaced
     * @param backoutFileList the entries of the existing files to back up before replacing them
     * @param writer the writer used to create the script
     */
    private void createWindowsScript(String defect, String release, ArrayList files, ArrayList backoutFileList, BufferedWriter writer) throws IOException
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter createWindowsScript(String,String,ArrayList,BufferedWriter) "
                    + defect + " ," + release);
        addLineToOutput("@echo off", writer);
        addLineToOutput("setlocal", writer);
        addLineToOutput("set NV_FILEVER=V" + release, writer);
        addLineToOutput("set NV_DEFECT=" + defect, writer);
        addLineToOutput("set NV_PATH=" +
                BuiltInUpdaterConstants.ROOT_DIR.substring(0,BuiltInUpdaterConstants.ROOT_DIR.length() - 1), writer);
        addLineToOutput("set nvverfile=%NV_PATH%\\tmp\\nv_version.txt", writer);
        addLineToOutput ("set nvservicedir=%NV_PATH%\\service\\%NV_FILEVER%\\%NV_DEFECT%", writer);
        addLineToOutput ("set nvfilelist=%nvservicedir%\\installed.xml", writer);
        addLineToOutput ("set noninstalled=%nvservicedir%\\non_installed.xml", writer);
        addLineToOutput ("set nvArea=%NV_PATH%",writer);
        addLineToOutput ("set PATH=%SystemRoot%;%SystemRoot%\\system32;%windir%;%windir%\\system32;", writer);
        addLineToOutput ("set script=%0",writer);
        addLineToOutput ("if \"%~n0\" == \"install\"  (", writer);
        addLineToOutput ("   set script=install", writer);
        addLineToOutput (") else (", writer);
        addLineToOutput ("   set script=backout", writer);
        addLineToOutput (")", writer);
        addLineToOutput ("%~d0", writer);
        addLineToOutput ("cd  %~p0", writer);
        addLineToOutput ("if  \"%script%\" == \"backout\" (", writer);
        addLineToOutput ("   if NOT EXIST \"%nvfilelist%\" (", writer);
        addLineToOutput ("      call :ERROR \"Backout Check\" \"Fix is not installed.xml.\" 0", writer);
        addLineToOutput ("      goto :EOF", writer);
        addLineToOutput ("   )", writer);
        addLineToOutput (")", writer);
        addLineToOutput ("if \"%script%\" == \"backout\" (", writer);
        addLineToOutput ("   echo %script%: Returning backup files to NetView installation", writer);
        addLineToOutput ("   del \"%nvfilelist%\"", writer);
        BuiltInUpdaterStruct info = (BuiltInUpdaterStruct) updatePanel.getUpdatePackages().get(defect);
        if(info.getReadme().length() > 0)
            addLineToOutput ("   del \"%nvservicedir%\\" + info.getReadme()+ "\"", writer);
        addLineToOutput (") else (", writer);
        addLineToOutput ("echo %script%: Backing up files in NetView installation", writer);
        StringBuffer buffer = new StringBuffer();
        for(int i = 0 ; i < backoutFileList.size() ; i++)
        {
            String entry = (String) backoutFileList.get(i);
            buffer.append("call :");
            buffer.append("BACKUP ");
            buffer.append(entry);
            addLineToOutput(buffer.toString(), writer);
            buffer = buffer.delete(0,buffer.length());
        }
        addLineToOutput ("echo %script%: Replacing files in NetView installation", writer);
        addLineToOutput ("   move \"%noninstalled%\" \"%nvfilelist%\"", writer);
        addLineToOutput (")", writer);
        for(int i = 0 ; i < files.size() ; i++)
        {
            String entry = (String) files.get(i);
            buffer.append("call :");
            buffer.append("REPLACE ");
            buffer.append(entry);
            addLineToOutput(buffer.toString(), writer);
            buffer = buffer.delete(0,buffer.length());
        }
        addLineToOutput ("echo Fix %NV_DEFECT% %script% successful", writer);
        addLineToOutput ("goto :EOF", writer);
        addLineToOutput (":REPLACE ", writer);
        addLineToOutput ("if \"%script%\" == \"install\" (", writer);
        addLineToOutput ("   echo installing %2", writer);
        addLineToOutput (") else (", writer);
        addLineToOutput ("   echo backing out %2", writer);
        addLineToOutput (")", writer);
        addLineToOutput ("if EXIST %2 (", writer);
        addLineToOutput ("   attrib -r %2", writer);
        addLineToOutput (")", writer);
        addLineToOutput ("if \"%script%\" == \"backout\" (", writer);
        addLineToOutput ("    if NOT EXIST %1 (", writer);
        addLineToOutput ("       del %2", writer);
        addLineToOutput ("    )", writer);
        addLineToOutput ("    if EXIST %1 (", writer);
        addLineToOutput ("       copy /Y %1 %2", writer);
        addLineToOutput ("       del %1", writer);
        addLineToOutput ("    )", writer);
        addLineToOutput (")", writer);
        addLineToOutput ("if \"%script%\" == \"install\" (", writer);
        addLineToOutput ("   copy /Y %1 %2", writer);
        addLineToOutput ("   del %1", writer);
        addLineToOutput (")", writer);
        addLineToOutput ("goto :EOF", writer);
        addLineToOutput (":BACKUP ", writer);
        addLineToOutput ("echo backing up %1", writer);
        addLineToOutput ("   copy /Y %1 %2", writer);
        addLineToOutput ("if EXIST %2 (", writer);
        addLineToOutput ("   attrib -r %2", writer);
        addLineToOutput (")", writer);
        addLineToOutput ("goto :EOF", writer);
        addLineToOutput (":ERROR", writer);
        addLineToOutput ("echo ** ERROR ** %script% of fix %NV_DEFECT% failed in %1.", writer);
        addLineToOutput (":EOF", writer);
        if(LOG.isDebugEnabled())
            LOG.debug("exit createWindowsScript");
    }

    /**
     * Write the install / backout script for Unix.
     * @param defect the defect name
     * @param release the defect's release
     * @param files the entries of the files to be replaced
     * @param backoutFileList the entries of the existing files to back up before replacing them
     * @param writer the writer used to create the script
     */
    private void createUnixScript(String defect, String release, ArrayList files, ArrayList backoutFileList, BufferedWriter writer) throws IOException
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter createUnixScript(String,String,ArrayList,BufferedWriter) "
                    + defect + " ," + release);
        addLineToOutput("#!/bin/ksh", writer);
        addLineToOutput("Message()", writer);
        addLineToOutput("{", writer);
        addLineToOutput("   echo \"`date +%T` $*\"", writer);
        addLineToOutput("}", writer);
        addLineToOutput("Panic()", writer);
        addLineToOutput("{", writer);
        addLineToOutput("   echo \"`date +%T` $*\"", writer);
        addLineToOutput("   echo \"`date +%T` Installation aborted - the state of the NetView installation is unknown.\"", writer);
        addLineToOutput("   echo `date +\"%D %T\"` \"$APAR Installion Abort: $*\"", writer);
        addLineToOutput("   rm -f /tmp/$$.*", writer);
        addLineToOutput("}\t", writer);
        addLineToOutput("CopyFile()", writer);
        addLineToOutput("{", writer);
        addLineToOutput("   if [ \"$SCRIPT\" = \"install\" ]; then", writer);
        addLineToOutput("      echo \"installing $2\"", writer);
        addLineToOutput("   else", writer);
        addLineToOutput("      echo \"backing out $2\"", writer);
        addLineToOutput("   fi", writer);
        addLineToOutput("   if [ \"$SCRIPT\" = \"backout\" ]; then", writer);
        addLineToOutput("      if [ ! -f $1 ]; then", writer);
        addLineToOutput("          /bin/rm -f $2", writer);
        addLineToOutput("          return 1", writer);
        addLineToOutput("      fi", writer);
        addLineToOutput("   fi", writer);
        addLineToOutput("   /bin/cp -f $*", writer);
        addLineToOutput("   if [ $? -eq 0 ]; then", writer);
        addLineToOutput("          /bin/rm -f $1", writer);
        addLineToOutput("          return 1", writer);
        addLineToOutput("   fi", writer);
        addLineToOutput("   return 0", writer);
        addLineToOutput("}       ", writer);
        addLineToOutput("BackupFile()", writer);
        addLineToOutput("{", writer);
        addLineToOutput("   if [ \"$SCRIPT\" = \"install\" ]; then", writer);
        addLineToOutput("      echo \"backing up $1\"", writer);
        addLineToOutput("   fi", writer);
        addLineToOutput("   /bin/cp -f $*", writer);
        addLineToOutput("   if [ $? -eq 0 ]; then", writer);
        addLineToOutput("          return 1", writer);
        addLineToOutput("   fi", writer);
        addLineToOutput("   return 0", writer);
        addLineToOutput("}       ", writer);
        addLineToOutput("APAR=" + defect, writer);
        addLineToOutput("VERSION=V" + release, writer);
        addLineToOutput("SCRIPT=`basename $0`", writer);
        addLineToOutput("STORAGE=", writer);
        addLineToOutput("NV_PATH=" + BuiltInUpdaterConstants.ROOT_DIR.substring(0, BuiltInUpdaterConstants.ROOT_DIR.length() - 1), writer);
        addLineToOutput("FIXLIST=$NV_PATH/service/$VERSION/$APAR/installed.xml", writer);
        addLineToOutput("NONINSTALLED=$NV_PATH/service/$VERSION/$APAR/non_installed.xml", writer);
        BuiltInUpdaterStruct info = (BuiltInUpdaterStruct) updatePanel.getUpdatePackages().get(defect);
        if(info.getReadme().length() > 0)
            addLineToOutput("README=$NV_PATH/service/$VERSION/$APAR/" + info.getReadme(), writer);
        addLineToOutput("   if [ \"$SCRIPT\" = \"install\" ]; then", writer);
        addLineToOutput("      mv -f $NONINSTALLED $FIXLIST", writer);
        addLineToOutput("   fi", writer);
        StringBuffer buffer = new StringBuffer();
        for(int i = 0 ; i < backoutFileList.size() ; i++)
        {
            String entry = (String) backoutFileList.get(i);
            buffer.append("echo ");
            buffer.append(entry);
            buffer.append(" >>/tmp/$$.backup.list");
            addLineToOutput(buffer.toString(), writer);
            buffer = buffer.delete(0,buffer.length());
        }
        for(int i = 0 ; i < files.size() ; i++)
        {
            String entry = (String) files.get(i);
            buffer.append("echo ");
            buffer.append(entry);
            buffer.append(" >>/tmp/$$.list");
            addLineToOutput(buffer.toString(), writer);
            buffer = buffer.delete(0,buffer.length());
        }
        addLineToOutput("if [ \"$SCRIPT\" = \"backout\" ]; then", writer);
        addLineToOutput("   Message \"Backing $APAR out of NetView installation.\"", writer);
        addLineToOutput("cat /tmp/$$.list | while read NAME FILE", writer);
        addLineToOutput("do", writer);
        addLineToOutput("       if CopyFile $NAME $FILE; then", writer);
        addLineToOutput("          Panic \"Copy of backout file $NAME to $FILE failed.\"", writer);
        addLineToOutput("          Message \"Manually copy $NAME to $FILE\"", writer);
        addLineToOutput("          exit 1", writer);
        addLineToOutput("       fi", writer);
        addLineToOutput("done", writer);
        addLineToOutput("   ", writer);
        if(info.getReadme().length() > 0)
            addLineToOutput("   rm -f $README", writer);
        addLineToOutput("   rm -f $FIXLIST", writer);
        addLineToOutput("   Message \"$APAR successfully backed out of NetView installation.\"", writer);
        addLineToOutput("   echo `date +\"%D %T\"` \"Successful backout of $APAR\"", writer);
        addLineToOutput("   rm -f /tmp/$$.list", writer);
        addLineToOutput("   exit 0", writer);
        addLineToOutput("fi", writer);
        addLineToOutput(" ", writer);
        addLineToOutput("   if [ \"$SCRIPT\" = \"install\" ]; then", writer);
        addLineToOutput("cat /tmp/$$.backup.list | while read NAME FILE", writer);
        addLineToOutput("do", writer);
        addLineToOutput("    if [ -f $NAME ]; then", writer);
        addLineToOutput("       if BackupFile $NAME $FILE; then", writer);
        addLineToOutput("          Panic \"Backup of $FILE failed.\"", writer);
        addLineToOutput("          Message \"Use backout to restore this system.\"", writer);
        addLineToOutput("          exit 1", writer);
        addLineToOutput("       fi", writer);
        addLineToOutput("    fi", writer);
        addLineToOutput("done", writer);
        addLineToOutput("   rm -f /tmp/$$.backup.list", writer);
        addLineToOutput("   fi", writer);
        addLineToOutput("cat /tmp/$$.list | while read NAME FILE", writer);
        addLineToOutput("do", writer);
        addLineToOutput("    if [ -f $NAME ]; then", writer);
        addLineToOutput("       if CopyFile $NAME $FILE; then", writer);
        addLineToOutput("          Panic \"Installation of $FILE failed.\"", writer);
        addLineToOutput("          Message \"Use backout to restore this system.\"", writer);
        addLineToOutput("          exit 1", writer);
        addLineToOutput("       fi", writer);
        addLineToOutput("    fi", writer);
        addLineToOutput("done", writer);
        addLineToOutput("   rm -f /tmp/$$.list", writer);
        addLineToOutput("echo `date +\"%D %T\"` \"Successful installation of $APAR\"", writer);
        addLineToOutput("Message \"Installation of $APAR completed successfully.\"", writer);
        if(LOG.isDebugEnabled())
            LOG.debug("exit createUnixScript");
    }

    /**
     * Writes the given line to file.
     * @param line the line to write
     * @param writer the writer used to write the line
     */
    private static void addLineToOutput(String line, BufferedWriter writer) throws IOException
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter addLineToOutput " + line);
        writer.write(line);
        writer.newLine();
        if(LOG.isDebugEnabled())
            LOG.debug("exit addLineToOutput");
    }

    /**
     * Creates the non_installed.xml file describing the defect; the install script renames it to installed.xml.
     * @param name the name of the defect
     * @param backoutDir the backout directory to write the file
     */
    private void createInstalledXMLFile(String name, String backoutDir) throws IOException
    {
        if(LOG.isDebugEnabled())
        LOG.debug("enter createInstalledXMLFile(String,String) " + name + " ," + backoutDir);
        String header = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
        BufferedWriter writer = new BufferedWriter(new FileWriter(new File(backoutDir , "non_installed.xml")));
        BuiltInUpdaterStruct info = (BuiltInUpdaterStruct) updatePanel.getUpdatePackages().get(name);
        addLineToOutput(header, writer);
        writer.write("<package product=\"");
        writer.write(info.getProduct());
        writer.write("\" release=\"");
        writer.write(info.getRelease());
        writer.write("\" name=\"");
        writer.write(info.getName());
        writer.write("\" date=\"");
        writer.write(info.getDate());
        writer.write("\" updateDate=\"");
        Date today = new Date();
        writer.write(new SimpleDateFormat("yyyyMMdd").format(today));
        addLineToOutput("\">", writer);
        addLineToOutput("<description>", writer);
        writer.write(info.getDescription());
        addLineToOutput("</description>", writer);
        addLineToOutput("<files>", writer);
        ArrayList files = info.getFiles();
        for(int i= 0 ; i < files.size() ; i++)
        {
            String file = (String) files.get(i);
            writer.write("<file name=\"");
            writer.write(file);
            addLineToOutput("\"/>", writer);
        }
        writer.write("<readmefile name=\"");
        writer.write(info.getReadme());
        addLineToOutput("\"/>", writer);
        addLineToOutput("</files>", writer);
        addLineToOutput("</package>", writer);
        writer.close();
        if(LOG.isDebugEnabled())
            LOG.debug("exit createInstalledXMLFile");
    }

    /**
     * Creates the files list used in the back out script files.
     * @param files the relative names of the files
     * @param backupDir the backup directory
     * @param rootdir the Tivoli NetView web Console root directory
     * @return a list of all entries combined.
     */
    private static ArrayList createFilesList(ArrayList files, String backupDir, String rootdir)
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter createFilesList(String,String, String) "
                    + backupDir + " ," + rootdir);
        ArrayList list = new ArrayList();
       String sep = "\"";
        for(int i = 0 ; i < files.size() ; i++)
        {
            String entry = (String) files.get(i);
            StringBuffer buffer = new StringBuffer();
            buffer.append(sep);
            buffer.append(backupDir);
            buffer.append(File.separator);
            String temp = entry.replace('/',File.separatorChar);
            buffer.append(temp);
            buffer.append(sep);
            buffer.append("  ");
            buffer.append(sep);
            buffer.append(rootdir);
            buffer.append(temp);
            buffer.append(sep);
            list.add(buffer.toString());
        }
        if(LOG.isDebugEnabled())
            LOG.debug("exit createFilesList");
        return list;
    }

    /**
     * downloads the file from the server to the local TEMP_DIR.
     * @param fileName the file to download, file name is relative to the http server's root
     */
    private void downloadFile(String fileName) throws IOException
    {
        fileName.replace('\\', '/');
        if(LOG.isDebugEnabled())
            LOG.debug("enter downloadFile(String) " + fileName);
        int lastSeparator = fileName.lastIndexOf("/");
        if(lastSeparator == -1)
            lastSeparator = fileName.lastIndexOf("\\");
        File file = new File(TMP_DIR, fileName);
        checkInside(new File(TMP_DIR), file);
        File dirToCreate = new File(TMP_DIR , fileName.substring(0, lastSeparator));
        if(!dirToCreate.exists())
            dirToCreate.mkdirs();
        URL url = new URL(httpServer.toString() + "/" + fileName.replace('\\', '/'));
        if(fileName.trim().endsWith(".txt") ||
           fileName.trim().endsWith(".sh") ||
           fileName.trim().endsWith(".html") ||
           fileName.trim().endsWith(".xml") ||
           fileName.trim().endsWith(".bat") ||
           fileName.trim().startsWith("uninstall_nvwc") ||
           fileName.trim().endsWith(".properties"))
        {
            // this is a TEXT file, copy to a proper file using FileWriter (for WINDOWS Platform)
            BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
            BufferedWriter writer = new BufferedWriter(new FileWriter(file));
            copyToTextFile(reader , writer);
            reader.close();
            writer.close();
        } else {
            // download binary file
            InputStream is = url.openStream();
            copyToBinaryFile(is , new FileOutputStream(file));
            is.close();
        }
        if(LOG.isDebugEnabled())
            LOG.debug("exit downloadFile");
    }

    private void copyToTextFile(BufferedReader inputStream, BufferedWriter outputStream) throws IOException
    {
        // copy line by line so the local line separator is used
        String line = "";
        while((line = inputStream.readLine()) != null)
            {
                outputStream.write(line);
                outputStream.newLine();
            }
    }

    /**
     * Copies a given input stream to a given output stream.
     * @param is the input stream to copy from
     * @param os the output stream to copy to
     */
    private void copyToBinaryFile(InputStream is, OutputStream os) throws IOException
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter copy");
        int totalSize = 0;
        byte[] b = new byte[4096];
        int length = 0;
        while (true) {
            length = is.read(b, 0, b.length);
            if (length < 0)
                break;
            totalSize += length;
            os.write(b, 0, length);
        }
        os.close();
        if(LOG.isDebugEnabled())
            LOG.debug("exit copy");
    }

    /**
     * Create the install script
     * @param aDefect The defect name, included in the update
     * @param release the defect's release (released in)
     * @param files a list of the files included in the defect
     * @param readmeFileName the defect's directory relative to the temp dir
     * @param restoreList the entries of the existing files to back up
     */
    private void createUpdateScript(String aDefect, String release, ArrayList files, String readmeFileName,   ArrayList restoreList) throws IOException
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter createUpdateScript(String, String, ArrayList, String)"
                + aDefect + " ," + release + " ," + readmeFileName);
        String location = TMP_DIR + readmeFileName;
        BufferedWriter scriptToWrite = null;
        File scriptFile = null;
        if(windowsOS)
            scriptFile = new File(location , "install.bat");
        else
            scriptFile = new File(location , "install");
        checkInside(new File(TMP_DIR), scriptFile);
        scriptToWrite = new BufferedWriter(new FileWriter(scriptFile));
        ArrayList filesList = createFilesList(files, location, BuiltInUpdaterConstants.ROOT_DIR);
        if(windowsOS)
        {
            createWindowsScript(aDefect, release, filesList, restoreList, scriptToWrite);
            scriptsPath.add("\"" + location + '\"');
        } else
        {
            createUnixScript(aDefect, release, filesList, restoreList, scriptToWrite);
            scriptsPath.add(location);
        }
        scriptToWrite.close();
        if(LOG.isDebugEnabled())
            LOG.debug("exit createUpdateScript");
    }


    /**
     * Creates and returns the readme's html document associated with the given defect number.
     * @param release the defect's release
     * @param defectNumber the defect's number
     * @param readmefile the name of the readme file
     * @param remote a boolean argument indicating whether we want to retrive the file from the
     *        http server or from the local backout directory.
     */
    public HTMLDocument getReadmeDoc(String release, String defectNumber, String readmefile, boolean remote)
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter getReadmeDoc(String, String, String, boolean)" + release + ", " + defectNumber + " ,"
                + readmefile + " ," + Boolean.toString(remote));
        HTMLDocument readmeDocument = new HTMLDocument();
        if(readmefile.length() == 0)
            return readmeDocument;
        readmeDocument.putProperty("IgnoreCharsetDirective", Boolean.toString(true));
        StringBuffer source = new StringBuffer();
        source.append("V");
        source.append(release);
        source.append(File.separator);
        source.append(defectNumber);
        source.append(File.separator);
        HTMLEditorKit editor = null;
        try {
            StringBuffer url = null;
            if(remote) {
                url = new StringBuffer(httpServer.toString());
                url.append("/");
                url.append(source.toString().replace('\\', '/'));
                url.append(readmefile);
            } else
            {
                url = new StringBuffer();
                url.append("file:///");
                url.append(getBackoutDir(release, defectNumber).replace('\\', '/'));
                url.append("/");
                url.append(readmefile);
            }
            URL sourceURL = new URL(url.toString().replace('\\', '/'));
            URLConnection u = sourceURL.openConnection();
            InputStreamReader in = new InputStreamReader(u.getInputStream());
            editor = new HTMLEditorKit();
            readmeDocument = (HTMLDocument) editor.createDefaultDocument();
            editor.read(in, readmeDocument, 0);
        }catch(Exception ex) {
            LOG.error("Could not retireve the readme file.\n The exception is : " + ex);
        }
        if(LOG.isDebugEnabled())
            LOG.debug("exit getReadmeDoc");
        return readmeDocument;
    }

    /**
     * Returns the backout dir name.
     * @param release the fix release
     * @param aDefect the defect name
     */
    static String getBackoutDir(String release, String aDefect)
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter getBackoutDir(String ,String) " + " " + release + " ," + aDefect);
        StringBuffer dir = new StringBuffer(BuiltInUpdaterConstants.ROOT_DIR);
        dir.append("service");
        dir.append(File.separator);
        dir.append("V");
        dir.append(release);
        dir.append(File.separator);
        dir.append(aDefect);
        dir.append(File.separator);
        try {
            return new File(dir.toString()).getCanonicalPath();
        } catch (IOException e) {
            return dir.toString();
        } finally {
        if(LOG.isDebugEnabled())
            LOG.debug("exit getBackoutDir");
        }
    }

    static void runCommand(String command, String argument) throws RuntimeException, IOException, InterruptedException {
        if(LOG.isDebugEnabled())
            LOG.debug("enter runCommand(String, String) " + command + " ," + argument);
        ArrayList scriptWithAgrs = new ArrayList();
        if(windowsOS)
        {
            scriptWithAgrs.add("cmd.exe");
            scriptWithAgrs.add("/C");
        scriptWithAgrs.add(command + argument);
            } else
            {
            scriptWithAgrs.add("/bin/sh");
            scriptWithAgrs.add("-c");
            scriptWithAgrs.add(command + argument);
            }
        String[] cmdArray = (String[]) scriptWithAgrs.toArray(new String[scriptWithAgrs.size()]);
        Process process = Runtime.getRuntime().exec(cmdArray);
        // wait for a command that we executed to complete
        int returncode = -1;
        try {
            process.waitFor();
            returncode = process.exitValue();
        }catch(Exception ex) {
            LOG.error("failed executing : " + scriptWithAgrs + " \n" + ex);
        } finally {
        if (returncode != 0) {
                LOG.error("failed executing : " + scriptWithAgrs + " \n error code is : " + returncode);
                throw new RuntimeException();
            }
        if(LOG.isDebugEnabled())
                LOG.debug("exit runCommand");
            }
    }

    /**
     * Shows an error message popup with the given message.
     * @param message the message to show
     */
    private void popupErrorPane(String message)
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter popupErrorPane(String) " + message);
        JOptionPane.showMessageDialog(null, message ,
                UIResourceBundle.getLocalizedString("com.syrerio.netview.client.appletinfo") , JOptionPane.ERROR_MESSAGE);
        if(LOG.isDebugEnabled())
            LOG.debug("exit popupErrorPane()" );
    }

    /**
     * Shows a confirm popup with the given message.
     * @param message the message to show
     */
    private boolean popupConfirmPane(String message)
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter popupConfirmPane(String) " + message);
        boolean confirm = false;
        if(JOptionPane.showConfirmDialog(null, message ,
                UIResourceBundle.getLocalizedString("com.syrerio.netview.client.appletinfo") , JOptionPane.YES_NO_OPTION) ==
                    JOptionPane.YES_OPTION)
                        confirm = true;
        if(LOG.isDebugEnabled())
            LOG.debug("exit popupConfirmPane()" );
        return confirm;
    }

    private void popupWarningPane(String message)
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter popupWarningPane(String) " + message);
        JOptionPane.showMessageDialog(new JPanel(), message ,
                UIResourceBundle.getLocalizedString("com.syrerio.netview.client.appletinfo") , JOptionPane.WARNING_MESSAGE);
        if(LOG.isDebugEnabled())
            LOG.debug("exit popupWarningPane()" );
    }

    class RunCommandThread extends Thread
    {
        ArrayList filenames = null;
        String scriptPath = null;
        String scriptName = null;
        RunCommandThread(ArrayList commands , boolean install, String logFile) throws IOException
        {
            if(LOG.isDebugEnabled())
               LOG.debug("enter RunCommandThread");
            scriptName = "updateWebConsole";
            String scriptBasicName = "install";
            if(!install)
            {
                scriptName = "backoutWebConsole";
                scriptBasicName = "backout";
            }
            try{
                File script = null;
                if(windowsOS)
                    script = new File(TMP_DIR , scriptName + String.valueOf(".bat"));
                else
                    script = new File(TMP_DIR , scriptName);
                BufferedWriter writer = new BufferedWriter(new FileWriter(script));
                if(!windowsOS)
                    addLineToOutput("#!/bin/ksh", writer);
                for(int i = 0 ; i < commands.size() ; i++)
                    {
                    if(windowsOS)
                        addLineToOutput(((String) commands.get(i)).substring(1,3), writer);
                    addLineToOutput("cd " + (String) commands.get(i), writer);
                    if(windowsOS)
                        addLineToOutput("call " + scriptBasicName + ".bat" + " >> " + logFile, writer);
                    else {
                        addLineToOutput("chmod 755 " + scriptBasicName, writer);
                        addLineToOutput("./" +  scriptBasicName + " >> " + logFile, writer);
                    }
                }
                // call the nvwc.sh|.bat so the console could start after the update process is completed
                if(windowsOS)
                    addLineToOutput(BuiltInUpdaterConstants.BIN_DIR.substring(0,2), writer);
                addLineToOutput("cd \"" + BuiltInUpdaterConstants.BIN_DIR + "\"" + " >> " + logFile, writer);
                if(windowsOS) {
                    addLineToOutput("call nvwc.bat" + " >> " + logFile, writer);
                    addLineToOutput("exit ", writer);
                } else {
                    addLineToOutput("./nvwc.sh" + " >> " + logFile, writer);
                }
                writer.close();
                scriptPath = script.getCanonicalPath();
                if(!windowsOS)
                    runCommand("chmod", " 775 " + scriptPath);
            } catch(Exception ex){
                LOG.error("Error creating the update script.\n The exception is : " + ex);
                return;
            } finally {
                if(LOG.isDebugEnabled())
                  LOG.debug("exit RunCommandThread");
            }
        }
        public void run()
        {
            if(LOG.isDebugEnabled())
                  LOG.debug("enter run");
            try {
                if(windowsOS)
                    runCommand("start \"WebConsoleUpdater\" /MIN \"" + scriptPath +  "\"" , "");
                else
                    runCommand(scriptPath + " & ", "");
            } catch (Exception e) {
                LOG.error("The script " + scriptPath + " execution failed. \nThe exception was : " + e);
            } finally {
                if(LOG.isDebugEnabled())
                   LOG.debug("exit run");
            }
        }
    }

    private void finished(boolean install) throws IOException
    {
        if(LOG.isDebugEnabled())
            LOG.debug("enter finished(boolean) " + install);
        Thread scriptExecution = new RunCommandThread(scriptsPath, install, logFile.toString());
        scriptExecution.setDaemon(true);
        scriptExecution.start();
        if(LOG.isDebugEnabled())
            LOG.debug("exit finished");
        System.exit(0);
    }

    // The panel to handle and display the update download progress 
    private ProgressBar progressBar = null;

    // the main panel which includes all the defects list panels
    private BuiltInUpdaterPanel updatePanel = null;

}
