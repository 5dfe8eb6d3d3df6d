/*
 * Loads all UserPassword objects and saves the result for later reading.
 */
package com.syrerio.netview.securityconsole.server;

/*
    Loads all UserPassword objects.
*/
public class LoadUserPasswordsCommand implements ISimpleCommand  {

	/**
	 * Taken from the data manager's own singleton, not from DMserver.
	 */
	UserPasswordDM dm = UserPasswordDM.getInstance();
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
