package com.syrerio.netview.tdw;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * This SocketWatcher class is responsible for connecting to the monitoring
 * process, and moving any measurement data contained in the socket connection
 * onto a queue for the SocketProcessor class.
 */
public class SocketWatcher extends Thread {

	/**
	 * The server socket which was setup by the main TDW_Daemon class
	 */
	static ServerSocket ss;
	static ServerSocket ackss;

	/** the BufferedReader for the socket connection */
	static BufferedReader br = null;

	static DbHelper dbHelper;
	static Vector recordList;
	static boolean shutdown = false;

	static OutputStreamWriter osw = null;

	// Get a Logger instance for this class
	static Category logger =
		Category.getInstance(SocketWatcher.class.getName());

	/**
	 * The constructor. Important session information is obtained here.
	 */
	protected SocketWatcher(DbHelper dbh, ServerSocket socket,
		ServerSocket acksocket)
		{
		ss = socket;
		ackss = acksocket;
		dbHelper = new DbHelper();
		recordList = new Vector(20);
		}

	/**
	 * This method will run in a seperate thread. It is responsible for managing
	 * socket connections, and throwing records onto a queue for the
	 * SocketProcessor class to pick them up and write them to the database.
	 */
	public void run() {
		logger.debug("run Method Entry");

		/* get the socket setup, we are not ready to receive data yet */
		if (!resetSockets(false))
			return;

		String msg = null;
		boolean skip = true;
		int errorCount = 0;
		/* start up the SocketProcessor */
		SocketProcessor sp = new SocketProcessor(dbHelper, this);
		sp.start();

		/* main loop */
		while (!shutdown) {
			try {
				/* read the socket */
				if (br == null) break;
				msg = br.readLine();
				if (this.isInterrupted()) {
					break;
				}

				if (!skip && msg != null) {
					sendAck(msg);
					/* if msg is not null, then it is valid measurement data */
					synchronized (recordList) {
						recordList.add(msg);
						recordList.notify();
					} // end synchronized
				} // end if
				else {
					if (msg.equalsIgnoreCase("Initialize")) {
						/* this is our first record */
						skip = false;
					}

				}
				if (msg == null) {
					/* this is here to catch lost socket connections */
					resetSockets(true);
					skip = true;
				}
				msg = null;
			} catch (SocketException e) {
				/* the socket connection has been lost */
				resetSockets(true);
				skip = true;
			} catch (NullPointerException e) {
				/* the socket connection has been lost */
				resetSockets(true);
				skip = true;
			} catch (Exception e) {
				/*
				 * Queue the record anyway; after three errors, stop reading
				 * and queue a terminating record.
				 */
				logger.error(
					TDWResourceBundle.getLocalizedString(
						"com.syrerio.netview.tdw.reader_error")
						+ e,
					e);
				errorCount++;
				if (msg != null) {
					synchronized (recordList) {
						recordList.add(msg);
						recordList.notify();
					} // end synchronized
				}
				if (errorCount == 3) {
					shutdown = true;
					synchronized (recordList) {
						recordList.add("0,0,0,0,0,0");
						recordList.notify();
					} // end synchronized
				}
			}
		}
		logger.debug("run Method Exit");
	}

	/**
	 * This method gets the next record in the queue and returns it.
	 * If there are no records in the queue, it returns null.
	 */
	protected String getRecord() {
		logger.debug("getRecord Method Entry.");
		String record = null;

		/* if the list is empty, then there are no records, return null */
		if (recordList.isEmpty())
			return null;
		record = (String)recordList.firstElement();
		recordList.remove(0);

		logger.debug("getRecord Method Exit.");
		/* return the record */
		return record;
	}

	/**
	 * This method will return the records still queued and read all remaining
	 * lines on the socket connection, in a vector for writing to the database.
	 */
	protected static Vector shutdown() {

		logger.debug("shutdown Method Entry.");
		shutdown = true;

		Vector record = new Vector(recordList);

		try {
			if (br != null) {
				while (br.ready()) {
					record.add(br.readLine());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		logger.debug("shutdown Method Exit.");
		return record;
	}

	protected void sendAck(String msg) {
		logger.debug("sendAck Method Entry.");
		/* create a StringTokenizer for the line just read */
		StringTokenizer st = new StringTokenizer(msg, ",");
		if (st.countTokens() >= 6) {
			String seq = null;
			for (int x = 0; x < 6; x++)
				seq = (String)st.nextElement();

			if (seq.equalsIgnoreCase("0")) {
				// makes non-sequenced records not propagate 
				//   an ACK packet
				return;

			}
			// generate the string
			try {
				if (osw != null) {
					osw.write(seq + ",");
					osw.flush();
					logger.debug("sent ack method exit");
				}
			} catch (IOException e) {
				logger.error(
					TDWResourceBundle.getLocalizedString(
						"com.syrerio.netview.tdw.ack_process")
						+ e,
					e);
			}
		}

	}

	protected void setAckStream(Socket ackConnection) {
		try {
			if (ackConnection != null) {
				osw = new OutputStreamWriter(ackConnection.getOutputStream());
			}
		} catch (IOException e) {
			logger.error(
				TDWResourceBundle.getLocalizedString(
					"com.syrerio.netview.tdw.ackerror")
					+ e,
				e);
		}
	}

	/**
	 * When the daemon is first started, I will need to open the server
	 * port and wait for the client to connect.
	 * If the clients socket connection closes, this method is called to
	 * close the reader and wait for the client to connect again.
	 * Returns true if the client has connected.
	 */
	protected boolean resetSockets(boolean sendack) {
		/* if br has a value, then this is not the first time through,
		 * so close out the reader.
		 */
		if (br != null) {
			try {
				br.close();
			} catch (Exception e) {
			}
			br = null;
		}

		if (sendack) {
			/* if sendack, then start a thread to read in the ack socket
			 * connection, when the client is ready to receive acks.
			 */
			try {
				ResetAck ra = new ResetAck(ackss, this);
				ra.start();

			} catch (Exception e) {
				logger.error(
					TDWResourceBundle.getLocalizedString(
						"com.syrerio.netview.tdw.ackerror")
						+ e,
					e);
				return false;
			}
		}

		/* wait for the client to connect */
		try {
			Socket s = ss.accept();
			logger.debug("The netmon socket opend successfully");
			br = new BufferedReader(new InputStreamReader(s.getInputStream()));
			/* connection is now actibe, let the main thread know */
			return true;
		} catch (Exception e) {
			if (!TDW_Daemon.shutdown) {
				logger.error(
					TDWResourceBundle.getLocalizedString(
						"com.syrerio.netview.tdw.netmonerror")
						+ e,
					e);
				TDWShutdown.main(null);
			}
		}

		return false;

	}
}
