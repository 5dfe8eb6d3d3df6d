package com.syrerio.netview.tdw;

/**
 * The shutdown hook of the TDW daemon: stops the TDWHelper, lets the SocketProcessor write
 * the records still queued, closes the sockets and the database connections.
 */
public class TDWShutdown extends Thread
	{
	public void run()
		{
		TDWHelper.shutdown();
		SocketProcessor.shutdown();
		}

	/**
	 * Ends the daemon after an error it cannot go on from; the JVM runs the hook on exit.
	 */
	public static void main(String args[])
		{
		System.exit(1);
		}
	}
