package com.syrerio.netview.tdw;

import java.util.Vector;

import org.apache.log4j.Category;

/**
 * The SocketProcessor will be responsible for reading records off of the
 * queue, which was populated by the SocketWatcher class. If no records
 * are available, the SocketProcessor will then go to sleep until it is 
 * awakened by the SocketWatcher class.
 *
 */
public class SocketProcessor extends Thread
	{
	/** handle to the SocketWatcher that queues the records */
	protected static SocketWatcher socketWatcher ;
	
	protected static DbHelper dbHelper;
	protected static boolean shutdown = false;

	// Get a Logger instance for this class
	static Category logger =
		Category.getInstance(SocketProcessor.class.getName());
	
	/**
	 * The constructor.
	 */
	public SocketProcessor(DbHelper dbh, SocketWatcher watcher)
		{
		socketWatcher = watcher;
		dbHelper = dbh;
		}
		
		
	/**
	 * If there is a record available in the queue, it is retrieved and
	 * persisted to the database. The SocketProcessor then goes to sleep
	 * until it is woken up by the SocketWatcher class.
	 */
	public void run()
		{
		String msg = null;
		logger.debug("run Method Entry");

		/* main loop */
		while (!shutdown)
			{
			msg = null;

			/* check to see if the record is available */	
			synchronized (socketWatcher.recordList)
				{
				logger.debug("Attempting to get record.");
				msg = socketWatcher.getRecord();
				if (msg == null)
					{
					/* the record is not available, so go to sleep */
					try
						{
						logger.debug("No current record, sleeping..");
						socketWatcher.recordList.wait();
						/* must have been awakened by SocketWatcher */
						logger.debug("Socket Processor has been woken up..");
						}
					catch (Exception exp)
						{
						}	
						
					/* if not shutting down, get the record */
					if (!shutdown)
						msg = socketWatcher.getRecord();
					else
						msg = null;
					}
				}

			/* if msg is not null, then is is valid measurement data */
			if (msg != null)
				{
				/* write the measurements to the database */
				logger.debug("Persisting record .. "+msg);
				if (dbHelper.persistRecord(msg, false) == -1)
					/* database error */
					shutdown = true;
					
				msg = null;
				}
			}

		logger.debug("run Method Exit.");
		}

		
		
	/**
	 * This method is invoked when the TDWDaemon service is being shutdown. It
	 * will ensure that all measurements in the queue are commited to the database,
	 * before it allows the service to be shutdown.
	 */
	public static void shutdown()
		{
		/* set the shutdown flag */
		shutdown = true;
		
		if (TDW_Daemon.getSocketWatcher() != null)
			{
			/* try and get the SocketProcessor awakened */
			try
				{
				synchronized (socketWatcher.recordList)
					{
					socketWatcher.recordList.notify();
					}
				}
			catch (Exception e)
				{
				}
				
			/* give the SocketProcessor time to run */	
			try
				{
				sleep(3000);
				}
			catch (Exception e)
				{
				}

			/* tell the SocketWatcher to stop */
			SocketWatcher.shutdown = true;

			/* Interrupt the SocketWatcher waiting on the socket */
			TDW_Daemon.interruptSocketWatcher();
			
			/* write all records remaining on the socket
			 * to the database
			 */
			Vector record = socketWatcher.shutdown();
			for( int i = 0; i < record.size(); i++ )
				{
				dbHelper.persistRecord((String)record.elementAt(i),false);
				}
			}
				
		TDW_Daemon.shutdownService();		
		}
	}
