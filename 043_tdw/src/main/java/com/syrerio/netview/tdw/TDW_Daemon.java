package com.syrerio.netview.tdw;

import com.syrerio.netview.util.InetService;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;

/**
 * This class is the main class for the TDW Daemon. It performs the following
 * tasks:
 *<ul>
 *<li>Initializes logging</li>
 *<li>Initializes the ErrorRecoverer class and the TDWHelper class
 *</li>
 *<li>Initializes the SocketWatcher class which reads in records sent
 * to the TDWDaemon</li>
 *<li>Checks for and handles TDWDaemon shutdown requests
 *</li>
 *</ul>
 */
public class TDW_Daemon
{
	/** Database helper instance */
	static DbHelper dbHelper;

	/** Sever socket */
	static ServerSocket socket;
	static ServerSocket ackSocket;
	
	/** Service names which define the socket port numbers */
	static final String TDW_DAEMON = "tdwdaemon";
	static final String TDW_ACK = "tdwnetmon";
	
	static TDWHelper tdwHelper;
	
	/** SocketWatcher instance */
	static SocketWatcher sWatcher = null;
	
	/** Logging instance */
	static Category log;

	static boolean shutdown = false;
	

	/** Instance of the shutdown hook class. */
	static TDWShutdown tdwShutdown;

	/**
	 * The main TDWDaemon method. This method does the following:
	 *<ul>
	 *<li>Initializes logging</li>
	 *<li>Initializes the ErrorRecoverer class and the TDWHelper class
	 *</li>
	 *<li>Initializes the SocketWatcher class which reads in records sent
	 * to the TDWDaemon</li>
	 *<li>Checks for and handles TDWDaemon shutdown requests
	 *</li>
	 *</ul>
	 */
	
	public static void main (String args[])
	{
		log = Category.getInstance(TDW_Daemon.class.getName());
		
		
		/* initialze the shutdown hook */
		tdwShutdown = new TDWShutdown();
		/* add the shutdown hook to JVM */
		Runtime.getRuntime().addShutdownHook(tdwShutdown);

		/* Initialize log4j  */
		PropertyConfigurator.configure(File.separator + "usr" + File.separator + "OV" + File.separator + "conf" + File.separator + "tdwdaemon-log4j.properties");
		
		log.info(TDWResourceBundle.getLocalizedString("com.syrerio.netview.tdw.initialize"));

		
		dbHelper = new DbHelper(true);

		/* create ErrorRecovers thread */
		ErrorRecoverer errRecovery = new ErrorRecoverer(dbHelper);
		try
		{
			errRecovery.setDaemon( true );
			errRecovery.start();
		}
		catch(Exception exp)
		{
			log.error(TDWResourceBundle.getLocalizedString("com.syrerio.netview.tdw.errorrecov_error")+exp,exp);
		}
		
		setupSockets();
		
		tdwHelper = new TDWHelper(dbHelper);
		try
			{
			tdwHelper.start();
			}
		catch(Exception exp)
			{
			closeSockets();
			tdwHelper = null;
			log.error(TDWResourceBundle.getLocalizedString("com.syrerio.netview.tdw.helper_error")+exp,exp);
			}
			
		/* initialize the thread that will read the records on the socket connection */
		sWatcher = new SocketWatcher(dbHelper, socket, ackSocket);
		try
		{
			sWatcher.start();
		}
		catch(Exception exp)
		{
			closeSockets();
			sWatcher = null;
			log.error(TDWResourceBundle.getLocalizedString("com.syrerio.netview.tdw.watcher_error")+exp,exp);
		}

		/* we now have everything setup, inform the user */
		
		log.info(TDWResourceBundle.getLocalizedString("com.syrerio.netview.tdw.initialize_complete"));
		
		
		/* wait for the netmon process to connect to the ack listener */
		Socket ackConnection = null;
		try
			{   
			log.debug("Waiting for the socket acceept for ack");
			ackConnection = ackSocket.accept();
			log.debug("Netmon has connected to the ACK socket.");
			}               
              catch (Exception e)     
              	{
			if (!shutdown) //this could be an expected state
				{
				closeSockets();
				sWatcher = null;
		                log.error(TDWResourceBundle.getLocalizedString("com.syrerio.netview.tdw.ackerror")+e,e);
              			TDWShutdown.main(null);
              			}
              	}

		sWatcher.setAckStream(ackConnection); 
		 
		log.debug("Main Method Exit.");
	}
	
	
	/**
	 * Setups the socket for NetMon to send measurements to.
	 */
	static void setupSockets()
	{
		log.debug("setupSockets Method Entry.");
		
		/* now setup the socket connections */
		try
		{
			int portno = InetService.getServicePort(TDW_DAEMON);

			int ackPortno = InetService.getServicePort(TDW_ACK);

			if (portno == 0) portno = 1674;

			if (ackPortno == 0) ackPortno = 1675;

			log.debug("TDWDaemon portno is " + portno);

			log.debug("TDWDaemon ack portno is " + ackPortno);

			socket = new ServerSocket(portno);

			ackSocket = new ServerSocket(ackPortno);

		}
		catch (Exception e)
		{
			log.error(TDWResourceBundle.getLocalizedString("com.syrerio.netview.tdw.socketerror")+e,e);
			TDWShutdown.main(null);	
		}
			
		log.debug("setupSockets Method Exit.");
	
	}


	/**
	 * Used during initialization error handling. Ensures closure of
	 * socket connections.
	 */
	static void closeSockets()
	{
		log.debug("closeSockets Method Entry.");
	
		try
		{
			socket.close();
			ackSocket.close();
		}
		catch(Exception exp)
		{
		}

		log.debug("closeSockets Method Exit.");
	}
	
	
	
	/**
	 * Gets the SocketWatcher.
	 * @return This method returns a handle to the SocketWatcher class.
	 */
	protected static SocketWatcher getSocketWatcher()
	{
		return sWatcher;
	}

	
	
	/**
	 * If listeners were setup, then they are closed. This method also closes
	 * the connection to the database.
	 */
	protected static void shutdownService()
	{
		log.info(TDWResourceBundle.getLocalizedString("com.syrerio.netview.tdw.shutdown_init"));
		
		shutdown = true;

			try
			{
				socket.close();
			}
			catch (IOException ioe)
			{
			}
			try
			{ 
				ackSocket.close();
			}
			catch (IOException ioe2)
			{
			}
			
		
		
		
		/* now close connection to the database */
		dbHelper.closeDBConnections();

		log.info(TDWResourceBundle.getLocalizedString("com.syrerio.netview.tdw.shutdown_comp"));
	}

	
	/**
	 * This method is used to interrupt the SocketWatcher thread
	 * when it is reading a socket so that it knows it is time
	 * to shutdown.
	 */
	protected static void interruptSocketWatcher()
	{
		try
		{
			sWatcher.interrupt();
		}
		catch(Exception exp)
		{
			log.info(exp.getMessage());
		}
	}

}
