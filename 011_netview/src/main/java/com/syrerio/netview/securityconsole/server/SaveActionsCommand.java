/*
 * Saves every Action object by asking the DMserver singleton for the data-manager object
 * registered for the Action class and calling saveAll on it. The lookup happens when each instance
 * is created, and a missing class surfaces as NoClassDefFoundError.
 */
package com.syrerio.netview.securityconsole.server;

/**
 * Save actions simple command.
 */
public class SaveActionsCommand implements ISimpleCommand {
  /**
   * Action dm.
   */
  ActionDM dm = (ActionDM) DMserver.instance().getDMobjectForClass((actionClass == null) ? (actionClass = classForName("com.syrerio.netview.securityconsole.server.Action")) : actionClass);
  /**
   * Execute.
   * @throws Exception if an error occurs
   */
  public void execute() throws Exception {
    dm.saveAll();
  }
  static Class actionClass;
  static Class classForName(String param) {
    try {
       return Class.forName(param);
    } catch( ClassNotFoundException exc ) {
       throw new NoClassDefFoundError( exc.getMessage() );
    }
 }
}
