/*
 * Command that, when executed, writes the scopes through the ScopeDM that DMserver registers for
 * the Scope class; any failure in saving propagates out of execute.
 */
package com.syrerio.netview.securityconsole.server;

public class SaveScopesCommand implements ISimpleCommand {
  ScopeDM dm;

  public SaveScopesCommand () {
    // The Scope class is resolved once and cached in scopeClass, and a missing class surfaces as
    // NoClassDefFoundError.
    dm = (ScopeDM)DMserver.instance().getDMobjectForClass(scopeClass == null ? scopeClass = classForName("com.syrerio.netview.securityconsole.server.Scope") : scopeClass);
  }

  public void execute () throws Exception {
    dm.saveAll();
    return;
  }

  // cached class reference
  static Class scopeClass;

  // loads a class by name, failing with NoClassDefFoundError
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException classNotFoundException) {
      throw new NoClassDefFoundError(classNotFoundException.getMessage());
    }
  }
}
