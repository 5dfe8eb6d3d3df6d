/*
 * Stops the web server by running an external command. execute loads SecurityConsole.properties
 * found next to this class, chooses the Windows or Unix stop command from the os.name prefix, and
 * runs it with the configured web server name as its argument. The child's input is closed at
 * once, its output and error streams are drained on daemon threads by drain, and execute then
 * blocks until the process exits. The start command uses drain too. Any failure while launching or
 * waiting is rethrown as an Exception with the localized stopping-error message.
 */
package com.syrerio.netview.securityconsole.server;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Category;

public class RestartWebServerStopCommand implements ISimpleCommand {

   static Class cachedClass;
    private static final Category LOG = Category.getInstance((cachedClass == null ? (cachedClass = classForName("com.syrerio.netview.securityconsole.server.RestartWebServerStopCommand")) : cachedClass).getName());
 
	private Object value = null;
 
   public RestartWebServerStopCommand() {
   	super();
   }

   public synchronized Object getValue() {
      return this.value;
   }

   private synchronized void setValue(Object value) {
      this.value = value;
   }
  
   public void execute() throws Exception {
      
      Properties properties = new Properties();
      InputStream in = this.getClass().getResourceAsStream("SecurityConsole.properties");
      if ( null != in ) {
         try {
            properties.load(in);
         } catch (IOException e) {
            LOG.error("failed to load SecurityConsole.properties -- " + e);
         } finally {
            try {
               in.close();
            } catch (IOException e) {
               LOG.warn("failed to close SecurityConsole.properties");
            }
         }
      }

      boolean isWindows = false;
      if (System.getProperty("os.name").startsWith("Win", 0))
         isWindows = true;

      String stopCmd = null;

      String webServer = properties.getProperty("com.syrerio.netview.securityconsole.SecurityConsole.websever");

      try {

         if (isWindows) {
            stopCmd = properties.getProperty("com.syrerio.netview.securityconsole.SecurityConsole.ovstop.windows");
         } else {
            stopCmd = properties.getProperty("com.syrerio.netview.securityconsole.SecurityConsole.ovstop.unix");
         }


         Runtime rt = Runtime.getRuntime();
         Process p = null;
         p = rt.exec(new String[] {stopCmd, webServer});
         // Closing stdin tells the child that no input is coming, so a command that reads it does
         // not wait forever.
         p.getOutputStream().close();
         // Both streams are drained before waitFor; a child that fills an unread pipe would block,
         // and waitFor would never return.
         drain(p.getInputStream());
         drain(p.getErrorStream());
         p.waitFor();
      } catch (Exception e) 
	   { 
		  String msg = SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.excWebserverStopping");
		  throw new Exception(msg);
      }
   }
   
  /** Reads and discards the stream of a web server command on a daemon thread, so the command
   *  never blocks on a full pipe. */
  static void drain(final InputStream s) {
      Thread t = new Thread() {
         public void run() {
            byte[] buf = new byte[1024];
            try {
               // read returns -1 only at end of stream, when the child closes its side; the bytes
               // read are thrown away.
               while (s.read(buf) != -1) {
               }
            } catch (IOException e) {
               LOG.warn("failed to read web server command output -- " + e);
            } finally {
               try {
                  s.close();
               } catch (IOException e) {
                  LOG.warn("failed to close web server command output");
               }
            }
         }
      };
      // As a daemon, the thread does not keep the JVM alive if the child's streams stay open.
      t.setDaemon(true);
      t.start();
  }

  static Class classForName(String name) {

      try {
         return Class.forName(name);
      } catch ( ClassNotFoundException e ) {

         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
