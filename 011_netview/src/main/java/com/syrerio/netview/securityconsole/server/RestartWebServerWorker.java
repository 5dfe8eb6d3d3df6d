package com.syrerio.netview.securityconsole.server;

public class RestartWebServerWorker extends Worker {
   
   public RestartWebServerWorker() {
      
      // Each worker is bound to its own new restart command.
      super(new RestartWebServerCommand());
   }
}
