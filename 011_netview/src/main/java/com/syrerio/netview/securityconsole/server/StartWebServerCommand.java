/*
 * Starts the web server by running an operating-system command as a child process. The constructor
 * reads SecurityConsole.properties from beside this class on the class path and picks the command
 * for the current platform, plus one shared parameter. execute then runs the two as one argument
 * vector and blocks until the process ends. Any failure reaches the caller only as a single
 * localized message.
 */
package com.syrerio.netview.securityconsole.server;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * Execute the webserver start command
 *
 * @see ISimpleCommand
 **/
public class StartWebServerCommand implements ISimpleCommand
{
private String command   = null;
private String parameter = null;

    private static final Category LOG =
          Category.getInstance(StartWebServerCommand.class.getName());   
          
public StartWebServerCommand()
{
  Properties properties = new Properties();
  final String cfgs    = "SecurityConsole.properties";
  
  // Load properties
  InputStream in        =  StartWebServerCommand.this.getClass().getResourceAsStream(cfgs);

  // A missing resource is not an error here: the properties stay empty, so command and parameter
  // remain null.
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
  
  // Any os.name beginning with "Win" selects the windows key; every other platform uses the unix
  // key.
  if (System.getProperty("os.name").startsWith("Win"))
    command = properties.getProperty(
                                   "com.syrerio.netview.securityconsole.SecurityConsole.ovstart.windows");
  else
    command = properties.getProperty(
                                   "com.syrerio.netview.securityconsole.SecurityConsole.ovstart.unix");
  parameter = properties.getProperty("com.syrerio.netview.securityconsole.SecurityConsole.webserver");
}


/**
 * Execute the command
 *
 * @exception Exception
 **/
public void execute() throws Exception
{
  try
    {
      LOG.debug("invoking exec(" + command + " " + parameter + ")");
      // The array form passes command and parameter as two separate arguments with no splitting on
      // spaces; a null element makes exec throw, which the catch turns into the localized error.
      Process p = Runtime.getRuntime().exec(new String[] {command, parameter});
      // Output and errors are read away, so a script that writes much does not block on a full pipe.
      RestartWebServerStopCommand.drain(p.getInputStream());
      RestartWebServerStopCommand.drain(p.getErrorStream());
      p.waitFor();                                     
      LOG.debug("exec(" + command + " " + parameter + ") done");
    }
  catch (Exception e)
    {
      // Only exceptions lead here; the exit value is never read.
      String str = SecurityConsoleResourceBundle.getLocalizedString("com.syrerio.netview.security.server.excWebserverStarting");
      throw new Exception(str);
    }
}
}
