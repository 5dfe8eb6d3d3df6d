package com.syrerio.netview.maptree;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ListIterator;
import java.util.Vector;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Category;
import org.apache.log4j.Level;

/**
 * One NetView .map session, stored as a small file per parent process id. The static methods
 * write, list, read and delete these files; instances come only from readMapInfo.
 */
public class MapInfo
{
	/** Whether on unix (or not) */
	protected static boolean isUnix =
	! System.getProperty("os.name").startsWith("Windows");

	private String mapName;
	private String user;
	private String permissions;
	private int port;
	private int parentProcessId;

	// Logging category
	static final Category LOG =
		Category.getInstance(
			MapInfo.class.getName());

	/**
	 * Returns a Vector of MapInfo objects for all NetView
	 * .map sessions.  An empty vector is returned
	 * if there are no NetView .map sessions.
	 *
	 * @post Vector lists all NetView .map sessions
	 */
	public static Vector getMapInfoVector()
	{
		MapInfo mi = null;

		Vector retval = new Vector();

		File[] mapInfoFiles =
			MapInfoFilenameHandler.getMapInfoFiles();

		// A null file array gives the same empty Vector as no sessions.
		if (null != mapInfoFiles)
		{
			for (int i = 0; i < mapInfoFiles.length; i++)
			{
				try
				{
					mi = readMapInfo(mapInfoFiles[i]);
				}
				catch (FileNotFoundException fe)
				{
					LOG.error("mapInfoFiles", fe);

					continue;
				}

				// Files that exist but cannot be parsed come back as null and are skipped.
				if (null != mi)
				{
					retval.addElement(mi);
				}
			}
			return (retval);
		}
		else
		{
			return (retval);
		}
	}

	/**
	 * Adds a MapInfo entry.
	 *
	 * @param parentProcessId
	 * @param mapName
	 * @param user
	 * @param permissions
	 * @param port
	 * @post MapInfo entry has been added
	 */
	public static void addMapInfo(
		int parentProcessId,
		String mapName,
		String user,
		String permissions,
		int port)
	{
		writeMapInfo(parentProcessId,
			mapName,
			user,
			permissions,
			port);
	}

	/**
	 * Removes a MapInfo entry.
	 *
	 * @param parentProcessId
	 * @post MapInfo entry for parentProcessId has been deleted
	 */
	public static void removeMapInfo(int parentProcessId)
	{
		deleteMapInfo(parentProcessId);
	}

	/**
	 * Returns the port that the server for the parentProcessId
	 * is listening on, or -1 if it cannot be read.
	 *
	 * @param parentProcessId
	 */
	public static int getServerPort(int parentProcessId)
	{
		File mapInfoFile = MapInfoFilenameHandler.getMapInfoFile(
			parentProcessId);

		MapInfo mapInfo = null;

		try
		{
			mapInfo = readMapInfo(mapInfoFile);
		}
		catch (FileNotFoundException fe)
		{
			LOG.error("getServerPort", fe);
		}

		// A missing file (logged) and an unreadable file both end up here as -1.
		if (null == mapInfo)
		{
			return (-1);
		}
		return (mapInfo.getPort());
	}

	/**
	 * Returns the read/write server port for the given map name.
	 * @param mapName
	 * @return -1 if no read/write map server for the given map name
	 * exists.
	 */
	public static int getReadWriteMapServerPort(String mapName)
	{
		if (LOG.isDebugEnabled())
		{
			LOG.debug("Entering getReadWriteMapServerPort(\n" +
						" mapName: "+ mapName + ")");
		}

		MapInfo mapInfo = null;
		int returnValue = -1;

		// get a MapInfo Vector of NetView .map files
		Vector mapInfoVector = getMapInfoVector();

		// loop through vector looking for match of mapName
		for (ListIterator li = mapInfoVector.listIterator();
		 li.hasNext(); )
		{
			mapInfo = (MapInfo) li.next();
			// The first match in file-list order wins, and names are case-sensitive. readUTF never
			// yields null, so getMapName is safe to call here.
			if (mapInfo.getMapName().equals(mapName) &&
			mapInfo.isReadWrite())
			{
				returnValue = mapInfo.getPort();
				break;
			}
		}
		if (LOG.isDebugEnabled())
		{
			LOG.debug("Exiting getReadWriteMapServerPort with return value: "+returnValue);
		}

		return returnValue;
	}

	/**
	 * Returns the mapName value for this MapInfo object.
	 */
	public String getMapName()
	{
		return (mapName);
	}

	/**
	 * Returns the user value for this MapInfo object.
	 */
	public String getUser()
	{
		return (user);
	}

	/**
	 * Returns the permissions value for this MapInfo object.
	 */
	public String getPermissions()
	{
		return (permissions);
	}

	/**
	 * Returns whether the permissions of this MapInfo object are "readwrite".
	 */
	public boolean isReadWrite()
	{
		// Exact, case-sensitive match; any other spelling counts as not read/write.
		return (permissions.equals("readwrite"));
	}

	/**
	 * Returns the port value for this MapInfo object.
	 */
	public int getPort()
	{
		return (port);
	}

	/**
	 * Returns the parentProcessId value for this MapInfo object.
	 */
	public int getParentProcessId()
	{
		return (parentProcessId);
	}

	private MapInfo(
		String mapName,
		String user,
		String permissions,
		int port,
		int parentProcessId)
	{
		this.mapName = mapName;
		this.user = user;
		this.permissions = permissions;
		this.port = port;
		this.parentProcessId = parentProcessId;
	}

	private static void writeMapInfo(
		int parentProcessId,
		String mapName,
		String user,
		String permissions,
		int port)
	{
		// custom classes write using UTF and ints
		// use DataOutputStream

		DataOutputStream mapInfoStream = null;

		try
		{
			File f = MapInfoFilenameHandler.
				getMapInfoFile(parentProcessId);
			mapInfoStream = new DataOutputStream(
				new FileOutputStream(f));

			// Field order must match readMapInfo: three modified-UTF strings, then a 4-byte
			// big-endian int. The parent process id is not stored, because it is taken from the
			// file name on read. For example, map "default" takes 2+7 bytes.
			mapInfoStream.writeUTF(mapName);
			mapInfoStream.writeUTF(user);
			mapInfoStream.writeUTF(permissions);
			mapInfoStream.writeInt(port);
			// The stream is closed before chmod so the data is on disk when the mode changes.
			mapInfoStream.close();

			// on UNIX so must make file readable by all, writable by owner
			if (isUnix)
			{
				try
				{
					// Mode 644 lets every user read the port while only the owner can write. The
					// process is not waited for, and a failed exec is ignored, so the file keeps
					// its default mode.
					Runtime.getRuntime().exec(new String[] {
						"/usr/bin/chmod", "644", f.getPath() });
				}
				catch (IOException e)
				{
				}
			}
		}
		catch (Exception e)
		{
			LOG.error("writeMapInfo", e);
			if (null != mapInfoStream)
			{
				try
				{
					mapInfoStream.close();
				}
				catch (IOException ce)
				{
				}
			}
		}
	}

	private static MapInfo readMapInfo(File f)
		throws FileNotFoundException
	{
		MapInfo returnValue = null;

		DataInputStream mapInfoStream = null;

		try
		{
			mapInfoStream = new DataInputStream(new FileInputStream(f));

			// A truncated or malformed file throws here and is logged, and null is returned. Only
			// FileNotFoundException reaches the caller.
			String mapName = mapInfoStream.readUTF();
			String user = mapInfoStream.readUTF();
			String permission = mapInfoStream.readUTF();
			int port = mapInfoStream.readInt();
			mapInfoStream.close();

			// The id is recovered from the file name, since the file body does not hold it.
			returnValue = new MapInfo(
				mapName,
				user,
				permission,
				port,
				MapInfoFilenameHandler.getParentProcessId(f));
		}
		catch (FileNotFoundException exception)
		{
			// a missing map info file is left to the caller
			throw exception;
		}
		catch (Exception e)
		{
			LOG.error("readMapInfo", e);
			if (null != mapInfoStream)
			{
				try
				{
					mapInfoStream.close();
				}
				catch (IOException ce)
				{
				}
			}
		}
		return (returnValue);
	}

	private static void deleteMapInfo(int parentProcessId)
	{
		File f = MapInfoFilenameHandler.
			getMapInfoFile(parentProcessId);

		// A missing or undeletable file is only logged at debug level, and no exception is raised.
		if (false == f.delete())
		{
			LOG.debug("deleteMapInfo Could not delete file "+f.getName());
		}
	}

	public static void main(String[] argv)
	{
		// for unit testing purposes
		Category.getDefaultHierarchy().setThreshold(Level.ALL);
		BasicConfigurator.configure();

		// test one
		addMapInfo(0, "default", "testuser1", "Read/Write", 8891);
		addMapInfo(7, "fake", "testuser2", "Read/Write", 8892);

		// get a MapInfo Vector of NetView .map files
		Vector vMapInfo = MapInfo.getMapInfoVector();

		// loop through vector printing MapInfo attrs
		for (int i = 0; i < vMapInfo.size(); i++)
		{
			MapInfo mapInfo = (MapInfo) vMapInfo.elementAt(i);

			LOG.debug("main mapInfo.getMapName : "+mapInfo.getMapName());
			LOG.debug("main mapInfo.getUser : "+mapInfo.getUser());
			LOG.debug("main mapInfo.getPermissions : "+mapInfo.getPermissions());
			LOG.debug("main mapInfo.getPort : "+Integer.toString(mapInfo.getPort()));
		}

		LOG.debug("main Server port for parentProcessId 7 is "+
			MapInfo.getServerPort(7));

		LOG.debug("main Server port for parentProcessId 8 is "+
			MapInfo.getServerPort(8));

		removeMapInfo(0);
		removeMapInfo(7);
	}

}
