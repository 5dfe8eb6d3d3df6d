/*
 * Stops the web server by running a platform-specific stop command as a child process. The
 * constructor loads SecurityConsole.properties from beside this class and chooses the windows or
 * unix command by os.name, plus a shared webserver parameter. execute runs them, keeps the output
 * pipes drained and waits for the process to end. Any failure is surfaced as one localized
 * exception.
 */
package com.syrerio.netview.securityconsole.server;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * Execute the webserver stop command
 *
 * @see ISimpleCommand
 **/
public class StopWebServerCommand implements ISimpleCommand
{
private String command   = null;
private String parameter = null;

    private static final Category LOG =
          Category.getInstance(StopWebServerCommand.class.getName());        

public StopWebServerCommand()
{
  Properties properties = new Properties();
  final String cfgs      = "SecurityConsole.properties";
  
  // Load in properties
  InputStream in        = StopWebServerCommand.this.getClass().getResourceAsStream(cfgs);
  // When the resource is missing, no keys are loaded and command and parameter stay null.
  if (null != in)
      {
        try{
             properties.load(in);
           }
        catch(IOException e) {
         			LOG.error("failed to load " + cfgs + " -- " + e);
            }
        finally{
                  try{
                          in.close();
                     }
                  catch(IOException e){
                                            LOG.warn("failed to close " + cfgs);
                                        }
                }
      }
  
  // Any os.name starting with "Win" uses the windows key; all others use the unix key.
  if (System.getProperty("os.name").startsWith("Win"))
    command = properties.getProperty(
                                  "com.syrerio.netview.securityconsole.SecurityConsole.ovstop.windows");
  else
    command = properties.getProperty(
                                  "com.syrerio.netview.securityconsole.SecurityConsole.ovstop.unix");  
  parameter = properties.getProperty("com.syrerio.netview.securityconsole.SecurityConsole.webserver");
}

/**
 * Execute the command
 *
 * @exception Exception
 **/
public void execute() throws Exception
{
  try {
        LOG.debug("invoking exec(" + command + " " + parameter + ")");      
        // The array form passes command and parameter as two arguments without splitting on
        // spaces; a null command makes exec throw, which the catch turns into the localized error.
        Process p = Runtime.getRuntime().exec(new String[] {command, parameter});
        // Output and errors are read away, so a script that writes much does not block on a full
        // pipe.
        RestartWebServerStopCommand.drain(p.getInputStream());
        RestartWebServerStopCommand.drain(p.getErrorStream());
        p.waitFor();                                     
        LOG.debug("exec(" + command + " " + parameter + ") done");            
      }
  catch(Exception e){
                      // Only exceptions reach this branch; the exit value is never read, so a
                      // command that exits with an error code still returns normally.
                      String str = SecurityConsoleResourceBundle.getLocalizedString("com.syrerio.netview.security.server.excWebserverStopping");
                      throw new Exception(str);
                    }
}
}
