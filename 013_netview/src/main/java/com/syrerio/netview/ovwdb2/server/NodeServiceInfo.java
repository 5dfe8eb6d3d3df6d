package com.syrerio.netview.ovwdb2.server;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The services monitored on one node, in the order the ovwdb session reports them.
 */
public class NodeServiceInfo
{
	private final Collection services = new ArrayList();

	/**
	 * @param name - service name
	 * @param status - service status (2 Normal, 3 Marginal, 4 Critical, 5 Unmanaged)
	 * @param downTime - time the service went critical, in seconds since 1970; 0 if it is not down
	 */
	public void addService(String name, int status, int downTime)
	{
		services.add(new Service(name, status, downTime));
	}

	/**
	 * @return Collection of Service
	 */
	public Collection getServices()
	{
		return services;
	}

	public static class Service
	{
		private final String name;
		private final int status;
		private final int downTime;

		Service(String name, int status, int downTime)
		{
			this.name = name;
			this.status = status;
			this.downTime = downTime;
		}

		public String getName() { return name; }

		public int getStatus() { return status; }

		public int getDownTime() { return downTime; }
	}
}
