/*
 * Loads all Role objects via the Role data manager, holding the collection for getValue.
 */
package com.syrerio.netview.securityconsole.server;

/*
    Loads all Role objects.
*/
public class LoadRolesCommand implements ISimpleCommand
{

    RoleDM dm = (RoleDM) (DMserver.instance()).getDMobjectForClass(com.syrerio.netview.securityconsole.server.Role.class);
    private Object value = null;

    public void execute() throws Exception
    {
	setValue(dm.loadAll());
    }

    /**
     * Synchronized with setValue so a reader on another thread sees the finished result.
     */
    public synchronized Object getValue()
    {
	return value;
    }

    private synchronized void setValue(Object v)
    {
	value = v;
    }
}
