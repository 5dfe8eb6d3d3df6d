package com.syrerio.netview.serverconnconfig;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * Functions relating to managing the WAS notification
 * registry files
 */
public class WasDatabase implements ServerConnConfigResourceBundle.Keys
{
   static final Category LOG = Category.getInstance(WasDatabase.class.getName());

   // Constants used for input processing
   static final String HELP_FLAG       = "h";
   static final String HELP_LONG_FLAG  = "help";
   static final String FLAGS           = HELP_FLAG;
   static final String OPTIONS         = "";

   static final String [] LONG_FLAGS   = {HELP_LONG_FLAG};
   static final String [] LONG_OPTIONS = {};


   // Usage message
   static final String USAGE = "Usage: java "+
                               "com.syrerio.netview.serverconnconfig.WasDatabase\n "+
                               "[-"+HELP_FLAG+" | --"+HELP_LONG_FLAG+"]\n";

   // *******************************************************************
   // ****  Public interface methods
   // *******************************************************************

   /**
    * API for external callers. Stops or does a first-time registration
    * of nvexportd, the NetView/WAS notification service, and optionally
    * starts it afterwards.
    *
    * @param  binPath    The path prefix of the ovstop, ovaddobj and ovstart commands.
    * @param  lrfpath    Path prefix of the directory that contains the nvexportd.lrf file.
    * @param  restart    true if nvexportd has already been registered
    *                    and needs to be stopped,
    *                    false if it needs to be registered.
    * @param  start      true if nvexportd needs to be started
    *                    after either register or stop
    * @param  printMsgs  true if messages are to be written to System.out,
    *                    false if messages should not be written to System.out.
    *
    */
   public static void registerOrRestartWAS(String binPath, String lrfpath,
                                           boolean restart, boolean start, boolean printMsgs)
   {
      try
      {
         if (restart)
         {
            if (printMsgs)
               System.out.println("\n"+ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.was_stop_nvx")+"\n");
            // restart true means nvexportd is stopped rather than registered. binPath is joined
            // directly to the command name, so it must end in a separator or be empty, e.g.
            // "/usr/OV/bin/" gives "/usr/OV/bin/ovstop".
            ExecProcessAndLogOutput(new String[] {binPath+"ovstop", "nvexportd"}, printMsgs, null);
         }
         else
         {
            if (printMsgs)
               System.out.println("\n"+ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.was_reg_nvx")+"\n");
            ExecProcessAndLogOutput(new String[] {binPath+"ovaddobj", lrfpath+"nvexportd.lrf"}, printMsgs, null);
         }
         // The start step follows either branch. Each step runs whatever the previous step's exit
         // code was; only an exception ends the sequence early.
         if (start)
         {
            if (printMsgs)
               System.out.println("\n"+ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.was_start_nvx") +"\n");
            ExecProcessAndLogOutput(new String[] {binPath+"ovstart", "nvexportd"}, printMsgs, null);
         }
      }
      catch (Exception e)
      {
         // Exceptions are logged and swallowed, so the caller never learns that a step failed.
         LOG.error("Error registering or stopping and restarting nvexportd", e);
      }
   }

   /**
    * Executes a process, waits for it to finish and notifies the caller
    * whether the process successfully completed.  If logging is requested but no
    * logfile name is provided, the output from the process is written to stdout.
    *
    * @param command  container for the command and its parms such
    *                 that: command[0] = Command path, and
    *                       command[x] = arg x (x > 0)
    * @param log      whether or not to capture the output from this command
    * @param logFile  log file name for saving output (or null for stdout)
    *
    * @return  Returns true if the process ran successfully, false if not
    */
   private static boolean ExecProcessAndLogOutput(String[] command, boolean log, String logFile) throws Exception
   {
      // Stdout lines are collected first and stderr lines after them. Logged output is therefore
      // never interleaved: all stdout comes before any stderr.
      boolean rtnVal;
      int exitValue = 0;
      Process p = Runtime.getRuntime().exec(command);
      Vector outErr = DB2Database.readOutputThenError(p);

      // Determine the status of the process
      p.waitFor();
      exitValue = p.exitValue();

      // Set the return value. The completion code for success is 0; all others are failures
      rtnVal = (exitValue==0) ? true : false;

      // Process output, if necessary
      if (log)
      {
         if (logFile == null)
         {
            // Write to stdout
            for (int ndx=0;ndx<outErr.size();ndx++)
               System.out.println(outErr.elementAt(ndx));
         }
         else
         {
            // Write to the log file
            PrintWriter ps = null;
            try
            {
               // FileOutputStream truncates an existing log file, so each call replaces the
               // previous output.
               ps = new PrintWriter(new FileOutputStream(logFile));
               if (ps != null)
               {
                  for (int ndx=0;ndx<outErr.size();ndx++)
                     ps.println(outErr.elementAt(ndx));
                  ps.close();
               }
            } catch (IOException e) /* just ignore */
            {
                if (null != ps)
                    ps.close();
            }
         }
      }

      return rtnVal;
   }
}
