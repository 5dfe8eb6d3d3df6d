/*
 * Saves every Network object by asking the DMserver singleton for the data-manager object
 * registered for the Network class and calling saveAll on it. The lookup happens when each
 * instance is created, and a missing class surfaces as NoClassDefFoundError.
 */
package com.syrerio.netview.securityconsole.server;

/**
 * Save networks simple command.
 */
public class SaveNetworksCommand implements ISimpleCommand {
  /**
   * Network dm.
   */
  NetworkDM dm = (NetworkDM) DMserver.instance().getDMobjectForClass((networkClass == null) ? (networkClass = classForName("com.syrerio.netview.securityconsole.server.Network")) : networkClass);
  /**
   * Execute.
   * @throws Exception if an error occurs
   */
  public void execute() throws Exception {
    dm.saveAll();
  }
  static Class networkClass;
  static Class classForName(String param) {
    try {
       return Class.forName(param);
    } catch( ClassNotFoundException exc ) {
       throw new NoClassDefFoundError( exc.getMessage() );
    }
 }
}
