package com.syrerio.netview.maptree.cmdline;

import com.syrerio.netview.maptree.LocationScopingInfo;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionIfc;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.apache.log4j.Category;

/**
 * Client side of a socket to the map server on this host. Every request is an int code followed by
 * its arguments, written in DataOutputStream big-endian form and buffered until flush. Only
 * getLocationScopingInfo reads a reply, so the other requests do not wait for any acknowledgement.
 */
class SyncMapConnection
{
	private Socket connection;
	private DataOutputStream output;
	private DataInputStream input;
	private OVwdbConnectionIfc ovwdbConnection;

	// Logging category
	static final Category LOG =
		Category.getInstance(
		SyncMapConnection.class.getName());

	/**
	 * @pre ovwdbConnection is an open, non-null OVwdbConnectionIfc
	 */
	SyncMapConnection(OVwdbConnectionIfc ovwdbConnection)
	{
		this.ovwdbConnection = ovwdbConnection;
	}

	/**
	 * Connects to the map server on the local host at the given port.
	 *
	 * @return true if the connection was opened
	 */
	public boolean open(int port)
	{
		if (LOG.isDebugEnabled())
		{
			LOG.debug("Entering open(\n" +
						" port: "+port+")");
		}

		boolean returnValue = false;
		try
		{
			// getLocalHost resolves the machine's host name, not the loopback address. If the
			// socket opens but a stream fails, connection stays set while false is returned, so
			// close() can still close it.
			this.connection = new Socket(InetAddress.getLocalHost(), port);

			this.input = new DataInputStream(
				new BufferedInputStream(
					this.connection.getInputStream()));

			this.output =
				new DataOutputStream(
					new BufferedOutputStream(
						this.connection.getOutputStream()));
			returnValue = true;
		}
		catch (ConnectException ce)
		{
			LOG.error("open", ce);
		}
		catch (IOException ioe)
		{
			LOG.error("open", ioe);
		}

		if (LOG.isDebugEnabled())
		{
			LOG.debug("Exiting open with return value: "+returnValue);
		}
		return (returnValue);
	}

	/**
	 * Tells the server the socket is closing and closes it.
	 */
	public void close()
	{
		if (LOG.isDebugEnabled())
		{
			LOG.debug("Entering close()");
		}

		try
		{
			if (this.output != null)
			{
				// close socket request
				this.output.writeInt(1000);
				this.output.flush();
			}
		}
		catch (IOException ioe)
		{
			LOG.error("close", ioe);
		}

		try
		{
			if (this.connection != null)
			{
				// Closing the socket also closes both of its streams.
				this.connection.close();
			}
		}
		catch (IOException ioe)
		{
			LOG.error("close", ioe);
		}
	}


	/**
	 * Retrieves the location scoping information.
	 *
	 * @pre ManageControl server for map is running.
	 * @pre SyncMapConnection is open.
	 *
	 * @return A LocationScopingInfo object that contains
	 * information about the location scoping information
	 * that the current map connection has permission to
	 * view. An NPE will be thrown if the SyncMapConnection is
	 * not open.
	 */
	public LocationScopingInfo getLocationScopingInfo()
	{
		if (LOG.isDebugEnabled())
		{
			LOG.debug("Entering getLocationScopingInfo()");
		}

		LocationScopingInfo returnValue = null;

		try
		{
			// requests the location scoping information
			this.output.writeInt(320);
			// The request must be flushed before the reply is read. Otherwise it stays in the
			// buffer and the read blocks.
			this.output.flush();

			// responds with a node or node group scoping method and the
			// node or node group name, or "all"
			returnValue = new LocationScopingInfo(this.input);

		}
		catch (IOException ioe)
		{
			LOG.error("getLocationScopingInfo", ioe);
		}

		if (LOG.isDebugEnabled())
		{
			LOG.debug("Exiting getLocationScopingInfo with return value: "+returnValue);
		}

		return returnValue;
	}


	/**
	 * Deletes the netview symbols for the names listed in deleteObjectSymbolsList.
	 *
	 * @pre none
	 *
	 * @post Symbols which correspond to the given deleteObjectSymbolsList of names
	 * have deleted from the map, if those symbols existed.  If those symbols did not
	 * exist, a message and the list of names which did NOT exist
	 * is printed to System.out.
	 *
 	 * @param deleteObjectSymbolsList names or IP addresses of symbols to delete from the NetView map.
 	 *
	 */
	public void deleteObjectSymbols(List deleteObjectSymbolsList)
	{
		if (LOG.isDebugEnabled())
		{
			LOG.debug("Entering deleteObjectSymbols(\n" +
						" deleteObjectSymbolsList: "+deleteObjectSymbolsList+")");
		}

		List notFoundObjectList = new ArrayList();

		int count = 0;
		// The array is sized for the whole list but only its first count slots are filled. The
		// count, not the array length, goes on the wire.
		int[] netViewObjectIDs = new int[deleteObjectSymbolsList.size()];

		for (ListIterator li = deleteObjectSymbolsList.listIterator();
			li.hasNext();)
		{
			String selectionName = (String)li.next();
			int ovwdbReturnValue = this.ovwdbConnection.selectionNameToObjectId(selectionName);
			if (-1 != ovwdbReturnValue)
			{
				netViewObjectIDs[count] = ovwdbReturnValue;
				count++;
			}
			else
			{
				// netview object ID not found in OVwdb, so list this object name
				// to report later to System.out.println
				notFoundObjectList.add(selectionName);
			}
		}

		// No request is sent when nothing resolved, including for an empty list.
		if (count > 0)
		{
			try
			{
				// delete object symbols request
				this.output.writeInt(510);

				// writes the array of IDs
				this.output.writeInt(count);

				for (int i = 0; i < count; i++)
				{
					this.output.writeInt(netViewObjectIDs[i]);
				}

				this.output.flush();
			}
			catch (IOException ioe)
			{
				LOG.error("deleteObjectSymbols", ioe);
			}
		}

		if (notFoundObjectList.size() > 0)
		{
			// a message is given to System.out.println if some symbols were not
			// deleted for lack of existing
			System.out.println(
				MapUtilResourceBundle.getLocalizedString("com.syrerio.netview.maptree.cmdline.objectsdonotexistswarning"));

			// enumerate the list of objects that for which there was
			// insufficient information to find in the OVwDB
			for (ListIterator li = notFoundObjectList.listIterator();
				li.hasNext();)
			{
				String objectName = (String)li.next();
				System.out.println("    " + objectName);
 			}
		}
	}


	/**
	 * Each entry must be a decimal int string. Otherwise Integer.parseInt throws
	 * NumberFormatException, which passes to the caller. The loop runs on the list size, so the
	 * iterator is never overrun.
	 */
	private int[] getIds(List objectList)
	{
		int id;
		int[] ids;
		String objectName;

		ids = new int[objectList.size()];

		ListIterator li = objectList.listIterator();
		for (int i = 0; i < ids.length; i++)
		{
			objectName = (String)li.next();
			id = Integer.parseInt(objectName);
			ids[i] = id;
		}

		return ids;
	}

	/**
	 * Makes the given symbols on the netview map have a visibility setting of
   * true (viewable by operators) or false (hidden by the current user).
	 *
	 * @pre none
	 *
	 * @post symbol(s) have their visibility changed as directed by the boolean
	 * isVisible
	 *
 	 * @param Ids list of symbol object ids, given as strings
	 *
	 * @param isVisible set to true indicates that the symbols designated
	 * by the given Ids should be visible to the operator.  A false value here
	 * indicates that the symbols should not be displayed to this operator.
	 *
	 */
	public void setSymbolsVisibility(List Ids, boolean isVisible)
	{
		int[] ids;
		try
		{
			// if NumberFormatException occurs, then at least 1 id is not an integer.
			ids = getIds(Ids);

			// set visibility of symbols request
			this.output.writeInt(511);

			// sets the requested visibility
			this.output.writeBoolean(isVisible);

			// writes the array of IDs
			this.output.writeInt(ids.length);

			for (int i = 0; i < ids.length; i++)
			{
				this.output.writeInt(ids[i]);
			}

			this.output.flush();
		}
		catch (IOException ioe)
		{
			LOG.error("setSymbolsVisibility", ioe);
		}
		catch (NumberFormatException nfe)
		{
			LOG.error("setSymbolsVisibility", nfe);
		}
	}

	/**
	 * Makes the given interfaces or nodes on the netview map have a visibility
   * setting of true (viewable by operators) or false (hidden by the current
   * user).
	 *
	 * @pre none
	 *
	 * @post symbol(s) have their visibility changed as directed by the boolean
	 * isVisible
	 *
 	 * @param hostnameOrInterfaceAddressList list of IP addresses or selection names to process
	 *
	 * @param isVisible set to true indicates that the designated symbols
	 * should be visible to the operator.  A false value here indicates that
	 * the symbols should not be displayed to this operator.
	 *
	 */
	public void setInterfaceAndNodeVisibility(List hostnameOrInterfaceAddressList, boolean isVisible)
	{
		int[] objectIds;

		try
		{
			// Convert obj IP addresses to doids.  If exception occurs,
			// then at least 1 entry in the List couldn't be converted.
			objectIds = convertIPAddressesToInterfaceObjectIds(hostnameOrInterfaceAddressList);

			// set visibility of interfaces and nodes request
			this.output.writeInt(512);

			// sets the requested visibility
			this.output.writeBoolean(isVisible);

			// writes the array of IDs
			this.output.writeInt(objectIds.length);

			for (int i = 0; i < objectIds.length; i++)
			{
				this.output.writeInt(objectIds[i]);
			}

			this.output.flush();
		}
		catch (IOException ioe)
		{
			LOG.error("setInterfaceAndNodeVisibility", ioe);
		}
		catch (NumberFormatException nfe)
		{
			LOG.error("setInterfaceAndNodeVisibility", nfe);
		}
	}

	/**
	 * Returns true if the target is composed only of the numerals 0 to 9 and
	 * the dot character.  Returns false if any other numerals or characters are
	 * found in the target string.
	 * @param target The target string to test for IP address characters
	 * @return True if target contains only IP address characters.  False if
	 * non IP address characters are found in the target.
	 */
	private boolean containsOnlyIPAddressChars(String target)
	{
		// Only the characters are checked, not the shape. An empty string, "10.1" and "1.2.3.4.5"
		// all return true.
		boolean allIPAddressChars = true;

		for (int i = 0, length = target.length(); i < length; i++)
		{
			char c = target.charAt(i);
			if (c < '0' || c > '9')
			{
				if (c != '.')
				{
					allIPAddressChars = false;
				}
			}
		}

		return allIPAddressChars;
	}

	/**
	 * Transforms each hostname or IP address in hostnameOrIPAddressList into
	 * the object ID returned by OVwDB hostNameToObjectId.  If no node can be
	 * found from the hostname or IP address, an IllegalArgumentException is thrown.
	 * @param hostnameOrIPAddressList
	 * @return An array of node DOIDs.  If a Hostname or IP address cannot be
	 * resolved to a node DOID, then an IllegalArgumentException is thrown.
	 */
	private int[] convertHostnamesOrIPAddressesToNodeObjectIds(List hostnameOrIPAddressList)
	{
		// matches the length of the list in size
		int[] objectIds = new int[hostnameOrIPAddressList.size()];

		ListIterator li = hostnameOrIPAddressList.listIterator();
		String ipOrHost;
		for (int i = 0; i < objectIds.length; ++i)
		{
			ipOrHost = (String)li.next();
			int doid = -1;

			// Digit-and-dot strings are resolved to a host name first. A null result leaves doid
			// at -1, which fails below.
			if (this.containsOnlyIPAddressChars(ipOrHost))
			{
				// ip address was given, so resolve it to a hostname.
				// Then call hostNameToObjectId to translate the hostname
				// into a DOID.
				String hostname = this.ovwdbConnection.resolveTarget(ipOrHost, ipOrHost);
				if (null != hostname)
				{
					doid = this.ovwdbConnection.hostNameToObjectId(hostname);
				}
			}
			else
			{
				// was not an IP address, so assume it was a hostname.
				doid = this.ovwdbConnection.hostNameToObjectId(ipOrHost);
			}
			if (-1 == doid)
			{
				// The first entry that cannot be resolved aborts the whole list, and ids already
				// found are discarded.
				throw new IllegalArgumentException("There is no object with hostname or IP address '"+ipOrHost+"'");
			}
			objectIds[i] = doid;
		}
		return objectIds;
	}

	/**
	 * Interfaces can be identified with an IP address or a Selection
	 * name.  No resolveTarget need be called.
	 * @param interfaceAddressList
	 * @return An array of interface DOIDs.  An IllegalArgumentException is
	 * thrown if an entry cannot be resolved.
	 */
	private int[] convertIPAddressesToInterfaceObjectIds(List interfaceAddressList)
	{
		// matches the length of the list in size
		int[] objectIds = new int[interfaceAddressList.size()];

		ListIterator li = interfaceAddressList.listIterator();
		String ipOrSelectionName;
		for (int i = 0; i < objectIds.length; ++i)
		{
			ipOrSelectionName = (String)li.next();
			int doid = -1;

			// assume it was an IP address.  See if there is an object with the IP address
			doid = this.ovwdbConnection.ipAddressToObjectId(ipOrSelectionName);
			if (-1 == doid)
			{
				// no object with the given IP address could be found.
				// Assume the passed String was a selection name.
				doid = this.ovwdbConnection.selectionNameToObjectId(ipOrSelectionName);
				if (-1 == doid)
				{
					// No object with the given selection name could be found.
					// This also can occur if a user passes a node hostname
					// instead of the interface selection name; retry with
					// "AD" appended to the given name.
					String possibleHostname = ipOrSelectionName + "AD";
					doid = this.ovwdbConnection.selectionNameToObjectId(possibleHostname);
					if (-1 == doid)
					{
						throw new IllegalArgumentException("There is no object with Selection name or IP address '"+possibleHostname+"'");
					}
				}
			}

			objectIds[i] = doid;
		}
		return objectIds;
	}

	/**
	 * Makes the interfaces on the netview map for the given nodes have a
	 * management state equal to the given isManaged boolean.
	 *
	 * @pre none
	 *
	 * @post interface(s) have their management state changed as directed by the
	 * boolean isManaged
	 *
 	 * @param hostnameOrIPAddresses list of hostnames or IP addresses
	 * or a combination of hostnames and IP addresses to process
	 *
	 * @param isManaged set to true indicates that the designated objects
	 * should be managed.  A false value here indicates that they
	 * should be considered to be unmanaged.
	 *
	 */
	public void setManageStateForNodes(List hostnameOrIPAddresses, boolean isManaged)
	{
		int[] objectIds;

		try
		{
			// Convert hostnames to doids.  If exception occurs,
			// then at least 1 entry in the List couldn't be converted.
			objectIds = convertHostnamesOrIPAddressesToNodeObjectIds(hostnameOrIPAddresses);

			// wants to change manage/unmanage state of nodes
			this.output.writeInt(501);

			// sets the requested management state
			this.output.writeBoolean(isManaged);

			// writes the array of IDs
			this.output.writeInt(objectIds.length);

			for (int i = 0; i < objectIds.length; i++)
			{
				this.output.writeInt(objectIds[i]);
			}

			this.output.flush();
		}
		catch (IOException ioe)
		{
			LOG.error("setManageState", ioe);
		}
	}


	/**
	 * Makes the interfaces on the netview map have a management state equal to
	 * the given isManaged boolean.
	 *
	 * @pre none
	 *
	 * @post interface(s) have their management state changed as directed by the
	 * boolean isManaged
	 *
 	 * @param interfaceSelectionNames list of interface selection names or IP addresses
	 * or a combination of them to process
	 *
	 * @param isManaged set to true indicates that the designated interfaces
	 * should be managed.  A false value here indicates that they
	 * should be considered to be unmanaged.
	 *
	 */
	public void setManageStateForInterfaces(List interfaceSelectionNames, boolean isManaged)
	{
		int[] objectIds;

		try
		{
			// if IllegalArgumentException occurs, then at least 1 entry couldn't be converted.
			objectIds = convertIPAddressesToInterfaceObjectIds(interfaceSelectionNames);

			// wants to change manage/unmanage state of interfaces
			this.output.writeInt(501);

			// sets the requested management state
			this.output.writeBoolean(isManaged);

			// writes the array of IDs
			this.output.writeInt(objectIds.length);

			for (int i = 0; i < objectIds.length; i++)
			{
				this.output.writeInt(objectIds[i]);
			}

			this.output.flush();
		}
		catch (IOException ioe)
		{
			LOG.error("setManageState", ioe);
		}
		catch (IllegalArgumentException iae)
		{
			LOG.error("setManageState", iae);
		}
	}

}
