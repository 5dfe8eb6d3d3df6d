package com.syrerio.netview.securityconsole.server;

/**
 * Save roles simple command.
 */
public class SaveRolesCommand implements ISimpleCommand {
  /**
   * Role dm.
   */
  RoleDM dm = (RoleDM) DMserver.instance().getDMobjectForClass((roleClass == null) ? (roleClass = classForName("com.syrerio.netview.securityconsole.server.Role")) : roleClass);
  /**
   * Execute.
   * @throws Exception if an error occurs
   */
  public void execute() throws Exception {
    // The RoleDM is resolved when the command is built, so DMserver must be ready by then.
    dm.saveAll();
  }
  static Class roleClass;
  static Class classForName(String param) {
    try {
       return Class.forName(param);
    } catch( ClassNotFoundException exc ) {
       throw new NoClassDefFoundError( exc.getMessage() );
    }
 }
}
