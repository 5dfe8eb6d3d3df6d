/*
 * Loads every User through its data manager and retains the collection for getValue.
 */
package com.syrerio.netview.securityconsole.server;

/*
    Loads all User objects.
*/
public class LoadUsersCommand implements ISimpleCommand  {

	UserDM dm = (UserDM)(DMserver.instance()).getDMobjectForClass(com.syrerio.netview.securityconsole.server.User.class);
	private Object value = null;
	
	public void execute() throws Exception
	{
		setValue(dm.loadAll());
	}
	
	/**
	 * Returns null before execute has completed or if loadAll threw.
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
