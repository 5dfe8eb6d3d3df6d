package com.syrerio.netview.securityconsole.server;

/**
 * Generic command for saving users.
 */

public class SaveUsersCommand implements ISimpleCommand {
  UserDM dm;

  /////////////////////////////////////////////////////////////////// 
  /**
   * SaveUsersCommand constructor
   */

  public SaveUsersCommand () {
    // The User DM is looked up once, at construction. Later execute calls save whatever that DM
    // holds at that time.
    dm = (UserDM)DMserver.instance().getDMobjectForClass(userClass == null ? userClass = classForName("com.syrerio.netview.securityconsole.server.User") : userClass);
  }

  /////////////////////////////////////////////////////////////////// 
  /**
   * Save user method.
   */

  public void execute () throws Exception {
    // Exceptions from the save go to the command's caller.
    dm.saveAll();
    return;
  }

  // cached class reference
  static Class userClass;

  // loads a class by name, failing with NoClassDefFoundError
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException classNotFoundException) {
      throw new NoClassDefFoundError(classNotFoundException.getMessage());
    }
  }
}
