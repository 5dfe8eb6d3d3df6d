/*
 * Fetches every Scope through its data manager and keeps the collection that loadAll returns.
 */
package com.syrerio.netview.securityconsole.server;

/*
    Loads all Scope objects.
*/
public class LoadScopesCommand implements ISimpleCommand  {

	/**
	 * Looked up once, when the command object is constructed.
	 */
	ScopeDM dm = (ScopeDM)(DMserver.instance()).getDMobjectForClass(com.syrerio.netview.securityconsole.server.Scope.class);
	private Object value = null;
	
	public void execute() throws Exception
	{
		setValue(dm.loadAll());
	}
	
	public synchronized Object getValue()
	{
		return value;
	}
	
	private synchronized void setValue(Object v)
	{
		value = v;
	}
}
