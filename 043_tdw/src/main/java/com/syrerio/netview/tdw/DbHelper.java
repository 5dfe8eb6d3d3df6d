package com.syrerio.netview.tdw;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * This class writes the netmon measurements and the nodes of the SmartSets into the
 * TDW database (DB2; its settings are in tdwdaemon.properties). A netmon record reads:
 *	time (seconds since 1970),host name,IP address,object type,status,sequence number
 * A record that cannot be stored is appended to the error log of the current hour,
 * /usr/OV/log/TDWError_MMDDHH.log, which TDWHelper and ErrorRecoverer load again later.
 */
public class DbHelper
	{
	/** The record SocketWatcher queues when it stops reading; it ends the SocketProcessor. */
	static final String TERMINATING_RECORD = "0,0,0,0,0,0";

	static final String LOG_DIR = File.separator + "usr" + File.separator + "OV" + File.separator + "log" + File.separator;

	/** Every connection opened, so that closeDBConnections closes those of all threads. */
	static Vector connections = new Vector();

	static Category logger = Category.getInstance(DbHelper.class.getName());

	/** The connection of this instance, opened on first use. */
	Connection con;

	public DbHelper()
		{
		}

	/**
	 * The constructor. If connect is true, the connection to the database is opened at once.
	 */
	public DbHelper(boolean connect)
		{
		if (connect)
			getConnection();
		}

	/**
	 * Returns the connection to the database, or null if it cannot be opened.
	 */
	Connection getConnection()
		{
		if (con == null)
			{
			try
				{
				ResourceBundle rb = ResourceBundle.getBundle("tdwdaemon");
				Class.forName("com.ibm.db2.jcc.DB2Driver");
				con = DriverManager.getConnection("jdbc:db2://" + rb.getString("DB_HOSTNAME") + ":" + rb.getString("DB_PORT") + "/" + rb.getString("DB_NAME"),
					rb.getString("DB_USER"), rb.getString("DB_PASSWORD"));
				connections.add(con);
				}
			catch (Exception e)
				{
				logger.error(TDWResourceBundle.getLocalizedString("com.syrerio.netview.tdw.conn_error") + e, e);
				}
			}
		return con;
		}

	/**
	 * Writes one netmon record to the database. Returns 1 if it was stored and 0 if it is
	 * malformed or its insert failed; it then goes to the error log, unless it came from there.
	 * Returns -1 for the terminating record, and when the database cannot be reached (the
	 * record then goes to the error log).
	 */
	public int persistRecord(String record, boolean fromErrorLog)
		{
		if (TERMINATING_RECORD.equals(record))
			return -1;
		if (getConnection() == null)
			{
			logger.error(TDWResourceBundle.getLocalizedString("com.syrerio.netview.tdw.hardshutdown"));
			writeErrorLog(record);
			return -1;
			}
		try
			{
			String[] field = record.split(",");
			return update("INSERT INTO TDW.MSMT (MSMT_TIME, HOSTNAME, IP_ADDRESS, OBJ_TYPE, STATUS, SEQ_NUM) VALUES (?, ?, ?, ?, ?, ?)",
				new Object[] {new Timestamp(Long.parseLong(field[0]) * 1000), field[1], field[2], field[3], field[4], Integer.valueOf(field[5])});
			}
		catch (Exception e)
			{
			logger.error(TDWResourceBundle.getLocalizedString("com.syrerio.netview.tdw.sqlerror") + " " + record + ": " + e);
			if (!fromErrorLog)
				writeErrorLog(record);
			return 0;
			}
		}

	/**
	 * Appends a record to the error log of this hour, named as TDWHelper reads it.
	 */
	static synchronized void writeErrorLog(String record)
		{
		Calendar cal = Calendar.getInstance();
		String name = LOG_DIR + "TDWError_" + String.format("%02d%02d%02d", new Object[] {Integer.valueOf(cal.get(Calendar.MONTH)),
			Integer.valueOf(cal.get(Calendar.DATE)), Integer.valueOf(cal.get(Calendar.HOUR_OF_DAY))}) + ".log";
		try
			{
			FileWriter fw = new FileWriter(name, true);
			try
				{
				fw.write(record + "\n");
				}
			finally
				{
				fw.close();
				}
			}
		catch (IOException e)
			{
			logger.error(TDWResourceBundle.getLocalizedString("com.syrerio.netview.tdw.file_error") + e, e);
			}
		}

	/**
	 * Deletes the measurements older than the given number of days.
	 */
	public void purgeOldMsmts(String days)
		{
		try
			{
			update("DELETE FROM TDW.MSMT WHERE MSMT_TIME < ?", new Object[] {new Timestamp(System.currentTimeMillis() - Long.parseLong(days.trim()) * 86400000L)});
			}
		catch (Exception e)
			{
			logger.error(TDWResourceBundle.getLocalizedString("com.syrerio.netview.tdw.sqlerror") + e, e);
			}
		}

	/** Returns the SmartSets in the database, each name both key and value. */
	public Hashtable getPersistedSmartSets()
		{
		return query("SELECT SMARTSET_NAME FROM TDW.SMARTSET", new Object[0]);
		}

	public void insertSmartSet(String smartset)
		{
		change("INSERT INTO TDW.SMARTSET (SMARTSET_NAME) VALUES (?)", new Object[] {smartset});
		}

	/** Returns the nodes of a SmartSet in the database, each name both key and value. */
	public Hashtable getSmartSetNodes(String smartset)
		{
		return query("SELECT NODE_NAME FROM TDW.SMARTSET_NODE WHERE SMARTSET_NAME = ?", new Object[] {smartset});
		}

	public void insertSmartSetNode(String node, String smartset)
		{
		change("INSERT INTO TDW.SMARTSET_NODE (SMARTSET_NAME, NODE_NAME) VALUES (?, ?)", new Object[] {smartset, node});
		}

	public void deleteSmartSetNodes(Hashtable nodes, String smartset)
		{
		for (Enumeration e = nodes.keys(); e.hasMoreElements(); )
			change("DELETE FROM TDW.SMARTSET_NODE WHERE SMARTSET_NAME = ? AND NODE_NAME = ?", new Object[] {smartset, e.nextElement()});
		}

	/** Deletes the SmartSets and their nodes. */
	public void deleteSmartSets(Hashtable smartsets)
		{
		for (Enumeration e = smartsets.keys(); e.hasMoreElements(); )
			{
			Object smartset = e.nextElement();
			change("DELETE FROM TDW.SMARTSET_NODE WHERE SMARTSET_NAME = ?", new Object[] {smartset});
			change("DELETE FROM TDW.SMARTSET WHERE SMARTSET_NAME = ?", new Object[] {smartset});
			}
		}

	/** Closes the connections of all threads. */
	public void closeDBConnections()
		{
		for (int i = 0; i < connections.size(); i++)
			{
			try
				{
				((Connection)connections.elementAt(i)).close();
				}
			catch (Exception e)
				{
				}
			}
		connections.clear();
		}

	/** Runs an insert or delete with the values as its parameters; returns the row count. */
	int update(String sql, Object[] values) throws Exception
		{
		PreparedStatement ps = getConnection().prepareStatement(sql);
		try
			{
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			return ps.executeUpdate();
			}
		finally
			{
			ps.close();
			}
		}

	/** Runs an insert or delete, logging a failure. */
	void change(String sql, Object[] values)
		{
		try
			{
			update(sql, values);
			}
		catch (Exception e)
			{
			logger.error(TDWResourceBundle.getLocalizedString("com.syrerio.netview.tdw.sqlerror") + e, e);
			}
		}

	/** Returns the first column of the rows a query selects, each value both key and value. */
	Hashtable query(String sql, Object[] values)
		{
		Hashtable result = new Hashtable();
		try
			{
			PreparedStatement ps = getConnection().prepareStatement(sql);
			try
				{
				for (int i = 0; i < values.length; i++)
					ps.setObject(i + 1, values[i]);
				ResultSet rs = ps.executeQuery();
				while (rs.next())
					result.put(rs.getString(1), rs.getString(1));
				}
			finally
				{
				ps.close();
				}
			}
		catch (Exception e)
			{
			logger.error(TDWResourceBundle.getLocalizedString("com.syrerio.netview.tdw.sqlerror") + e, e);
			}
		return result;
		}
	}
