/*
 * Saves every Location object by asking the DMserver singleton for the data-manager object
 * registered for the Location class and calling saveAll on it. The lookup happens when each
 * instance is created, and a missing class surfaces as NoClassDefFoundError.
 */
package com.syrerio.netview.securityconsole.server;

/**
 * Save locations simple command.
 */
public class SaveLocationsCommand implements ISimpleCommand {
  /**
   * Location dm.
   */
  LocationDM dm = (LocationDM) DMserver.instance().getDMobjectForClass((locationClass == null) ? (locationClass = classForName("com.syrerio.netview.securityconsole.server.Location")) : locationClass);
  /**
   * Execute.
   * @throws Exception if an error occurs
   */
  public void execute() throws Exception {
    dm.saveAll();
  }
  static Class locationClass;
  static Class classForName(String param) {
    try {
       return Class.forName(param);
    } catch( ClassNotFoundException exc ) {
       throw new NoClassDefFoundError( exc.getMessage() );
    }
 }
}
