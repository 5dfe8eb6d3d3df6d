/*
 * Builds one composite command that loads every persistent type by adding seven single-type
 * loaders, roles first and user passwords last.
 */
package com.syrerio.netview.securityconsole.server;

/*
    Composite command to load
    all persistent objects.
*/
public class LoadAllCommand extends Command {

    public LoadAllCommand() {
        super();
        add(new LoadRolesCommand());
        add(new LoadActionsCommand());
        add(new LoadNetworksCommand());
        add(new LoadLocationsCommand());
        add(new LoadScopesCommand());
        add(new LoadUsersCommand());
        add(new LoadUserPasswordsCommand());
    }
}
