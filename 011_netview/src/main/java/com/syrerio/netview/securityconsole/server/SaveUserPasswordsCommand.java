/*
 * Command that saves user password data by calling saveAll on the UserPasswordDM instance fetched
 * once when the command is constructed; failures propagate from execute.
 */
package com.syrerio.netview.securityconsole.server;

/**
 * Generic command for saving userPasswords.
 */

public class SaveUserPasswordsCommand implements ISimpleCommand {
  UserPasswordDM dm;

  /////////////////////////////////////////////////////////////////// 
  /**
   * SaveUserPasswordsCommand constructor
   */

  public SaveUserPasswordsCommand () {
    dm = UserPasswordDM.getInstance();
  }

  /////////////////////////////////////////////////////////////////// 
  /**
   * Save UserPassword method.
   */

  public void execute () throws Exception {
    dm.saveAll();
    return;
  }

}
