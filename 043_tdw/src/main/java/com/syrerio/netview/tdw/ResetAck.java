package com.syrerio.netview.tdw;

import java.net.ServerSocket;

import org.apache.log4j.Category;

/**
 * After netmon lost its connection, the ResetAck waits for it to connect to the
 * acknowledgement socket again and hands the new connection to the SocketWatcher.
 */
public class ResetAck extends Thread
	{
	ServerSocket ackss;
	SocketWatcher socketWatcher;

	static Category logger = Category.getInstance(ResetAck.class.getName());

	public ResetAck(ServerSocket ackss, SocketWatcher socketWatcher)
		{
		this.ackss = ackss;
		this.socketWatcher = socketWatcher;
		}

	public void run()
		{
		try
			{
			socketWatcher.setAckStream(ackss.accept());
			}
		catch (Exception e)
			{
			if (!TDW_Daemon.shutdown)
				logger.error(TDWResourceBundle.getLocalizedString("com.syrerio.netview.tdw.ackerror") + e, e);
			}
		}
	}
