package com.syrerio.netview.nvsniffer;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <tt>TraceOutput</tt>
 * 
 */
public class TraceOutput implements NvSnifferConstants
{
   /**
    * This is true only while a log file stream is open. The stdout-only constructor and close()
    * both leave it false.
    */
   private boolean            operational;       //whether write-access to log file is ready
   private boolean            verbose;           //whether to write log messages out to console as well as log file
   private DataOutputStream   output;           //data output stream being used to write to file
   
   public TraceOutput(String fileName, boolean verboseOutput)
   {
      verbose = verboseOutput;
      operational = false;
      
      try   //attempt to open file for output in append mode
      {
          // Append mode keeps earlier log contents. If the open fails, output stays null and
          // operational stays false, so callers must check isOperational().
          output = new DataOutputStream(new FileOutputStream(fileName,true));
      }
      catch (IOException ioe)
      {
         System.err.println("WARNING: cannot open log file: "+fileName+" \n\tGot: "+ioe.toString());
      }
      
      if (output != null)
          operational = true;
   }
   
   /**
    * With no file, write(String) still prints to stdout, and write(String, boolean) prints only
    * when verbose is set.
    */
   public TraceOutput(boolean verboseOutput)  //for direct output to stdout
   {
      verbose = verboseOutput;
      operational = false;    //no log file in use
   }
   
   public synchronized void close()
   {
      if (operational)
      {
         try
         {
            // Afterwards output is null and operational is false. Later writes therefore go only
            // to the console, and a second close() does nothing.
            output.close();
         }
         catch (IOException ioe)
         {
            System.err.println("WARNING: log output file not closed successfully.\n"+ioe.toString());
         }

         output = null;
      }
         
      operational = false;
   }
   
   /**
    * <code>isOperational()</code> simply reports on whether the log file is open and ready to be written to.
    * 
    * @return True or false
    */
   public boolean isOperational()
   {
      return operational;
   }
   
   /**
    * <code>write()</code> method takes a string argument and writes it to the output file, if one is defined.
    * Also this method always writes the specified string to the console/stdout.
    * 
    * @param s The string to be written to the file.
    */
   public synchronized void write(String s)
   {
      // Synchronized so concurrent threads cannot interleave parts of two messages.
      if (operational)
      {
         try
         {
            // writeBytes keeps only the low byte of each char, so characters outside Latin-1 are
            // altered in the file.
            output.writeBytes(s);
         }
         catch (IOException ioe)
         {
            System.err.println("WARNING: write operation to log output file failed.\n"+ioe.toString());
         }
      }
      
      System.out.print(s);   //to console, always.
   }

   /**
    * <code>write()</code> method takes a string argument and writes it to the
    * output file, if one is defined. The string goes to the console/stdout
    * only if verbose output was requested.
    * 
    * @param s The string to be written to the file.
    * @param toConsole not used; console output depends on the verbose setting only.
    */
   public synchronized void write(String s, boolean toConsole)
   {
      if (operational)
      {
         try
         {
            output.writeBytes(s);
         }
         catch (IOException ioe)
         {
            System.err.println("WARNING: write operation to log output file failed.\n"+ioe.toString());
         }
      }
      
      // Unlike write(String), this overload is silent on the console unless verbose is set.
      if (verbose)
         System.out.print(s);
   }
}
