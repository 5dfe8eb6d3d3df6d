/*
 * Waits for the web server to stop by running a platform-specific status command until its output
 * reports it as not running. The constructor loads SecurityConsole.properties the same way the
 * start and stop commands do and picks the command by os.name. Each pass of execute reads standard
 * output on a MyThread and standard error on a plain thread. It waits for the process and both
 * readers, then asks the MyThread for its verdict. Passes without the verdict sleep and retry, up
 * to a fixed limit.
 */
package com.syrerio.netview.securityconsole.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * Execute the webserver status command
 *
 * @see ISimpleCommand
 **/
public class StatusWebServerCommand implements ISimpleCommand
{
private String command = null;
private String parameter = null;

    private static final Category LOG =
          Category.getInstance(StatusWebServerCommand.class.getName());                
          
public StatusWebServerCommand()
{
  Properties properties = new Properties();
  final String cfgs    = "SecurityConsole.properties";
  
  // Load properties
  InputStream in        = StatusWebServerCommand.this.getClass().getResourceAsStream(cfgs);

  // Without the resource, command and parameter stay null and every exec call fails.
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
  
  if (System.getProperty("os.name").startsWith("Win"))
    command = properties.getProperty(
                                  "com.syrerio.netview.securityconsole.SecurityConsole.ovstatus.windows");
  else
    command = properties.getProperty(
                                  "com.syrerio.netview.securityconsole.SecurityConsole.ovstatus.unix");
  parameter = properties.getProperty("com.syrerio.netview.securityconsole.SecurityConsole.webserver");
}

/**
 * Execute the command
 *
 * @exception Exception
 **/
public void execute() throws Exception

{
// tries counts the passes that did not see the phrase, and sleep is in seconds. With maxTries 5
// and sleep 10, at most five commands run, with up to 5 × 10 = 50 seconds of sleeping before the
// loop gives up.
int tries = 0;
int sleep = 10;
int maxTries = 5;
boolean result = false;
Process p;
MyThread t;

  try {
    // If every try ends without the phrase, the method returns normally, without an exception.
    while (!result && tries < maxTries )
    {
      LOG.debug("invoking exec(" + command + " " + parameter + "), " + tries + " time(s)");     
        p =  Runtime.getRuntime().exec(new String[] {command, parameter});

        BufferedReader inputResults = new BufferedReader(new InputStreamReader(p.getInputStream()));
        final BufferedReader errorResults = new BufferedReader(new InputStreamReader(p.getErrorStream()));
        Thread drain = new Thread() {
            public void run() {
                try { while (errorResults.readLine() != null) { } }
                catch (IOException ex) { LOG.debug("exec(" + command + "):" + ex); }
            }
        };

        t = new MyThread(inputResults);

        // The readers start before waitFor, so standard output and error are consumed while the
        // process runs.
        t.start();
        drain.start();
        p.waitFor();
        // Joining the reader after waitFor ensures all output has been scanned before getResult is
        // called, and makes the thread's result field visible here.
        t.join();
        drain.join();
        inputResults.close();
        errorResults.close();
        p.getOutputStream().close();
      
      LOG.debug("exec(" + command + " " + parameter + ") done");      
                        
      result = t.getResult();
      if (!result)
        {
          tries++;
          Thread.sleep(sleep*1000);
        }
    }
  }
  catch(Exception e){
                      // Any exception, including an interrupted sleep or join, is replaced by this
                      // localized message, and the original cause is dropped.
                      String str = SecurityConsoleResourceBundle.getLocalizedString("com.syrerio.netview.security.server.excWebserverStopping");
                      throw new Exception(str);
                    }

} 

private class MyThread extends Thread
	{
  	protected BufferedReader input;
  	private boolean result;
  

    MyThread(BufferedReader rd)
    	{
      	result = false;
      	input = rd;
      }

    public void run() {
        String line;

        try {
             while((line=input.readLine()) != null) {
                                                      // The phrase must start after the first character: a
                                                      // line that begins with "NOT RUNNING" gives indexOf
                                                      // 0 and does not count.
                                                      if (line.indexOf("NOT RUNNING") > 0) 
                                                      	{
                                                        	result = true;
                                                        	// log only when we get things back from ovstatus
                                                        	LOG.debug("ovstatus returned: " + line);
                                                        	// Reading stops at the first match; result stays
                                                        	// false if the stream ends without one.
                                                        	break;
                                                      	}
                                                    }
             } 
         catch(IOException e) {
         				LOG.debug("exec(" + command + "):" + e);
         	}   
     }
    public boolean getResult()
    	{
      return result;
      }     
    }//MyThread
}
