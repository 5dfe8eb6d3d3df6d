/*
 * Groups the stop, status and start web server commands, added in that order, as one Command.
 */
package com.syrerio.netview.securityconsole.server;

public class RestartWebServerCommand extends Command {
   
   public RestartWebServerCommand() {
      
      this.add(new StopWebServerCommand());
      this.add(new StatusWebServerCommand());
      this.add(new StartWebServerCommand());
   }
}
