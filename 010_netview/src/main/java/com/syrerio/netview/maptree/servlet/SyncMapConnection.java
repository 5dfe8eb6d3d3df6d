package com.syrerio.netview.maptree.servlet;

import com.syrerio.netview.maptree.MapInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ListIterator;

import org.apache.log4j.Category;

/** 
 * This class maintains a connection for the Sync Protocol between 
 * the Sync Protocol server and the client applets or AirWatch(tm)
 * local copy.
 * <p> 
 */
class SyncMapConnection {
    /**
     * The socket and both streams are null until open succeeds. The streams are buffered, so
     * writes need a flush before they reach the server.
     */
    protected Socket connection;
    protected DataOutputStream output;
    protected DataInputStream input;
    protected int port;
    protected String mapName;
    /**
     * A connection counts as read-only until setReadWrite says otherwise.
     */
    protected boolean isReadWrite = false;
    protected boolean isRunningOnUnix;

    static final Category LOG = Category.getInstance(SyncMapConnection.class.getName());

    /**
     * Walks MapInfoVector to find a read/write map for the given sync protocol connection.
     *
     * @param mapName name of map to connect to
     * 
     * @return TCP/IP port of the read/write connection, or -1 if none is found
     */
    public static int getReadWriteMapServerPort(String mapName) {

        if (LOG.isDebugEnabled())
            LOG.debug("Entering getReadWriteMapServerPort(\n mapName: " + mapName + ")");
        // The first entry whose name matches and is read/write wins. Read-only entries with the
        // same name are passed over. Returns -1 when there is no such entry, including for an
        // empty map list.
        MapInfo tmpMapInfo;
        int myPort = -1;
        // While the Map is not found or no more Maps exist, walk through the list of Maps.
        ListIterator iterator = MapInfo.getMapInfoVector().listIterator();
        while (iterator.hasNext()) {
            // Check if map exists in vector
            tmpMapInfo = (MapInfo) iterator.next();
            if (tmpMapInfo.getMapName().equals(mapName)) {
                // Find a map that can be edited
                if (tmpMapInfo.isReadWrite()) {
                    myPort = tmpMapInfo.getPort();
                    break;
                }
            }
        }
        if (LOG.isDebugEnabled())
            LOG.debug("Exiting getReadWriteMapServerPort with return value: " + myPort);
        return myPort;
    }

    /**
     * Returns the port this connection is running on.
     * 
     * @return TCP/IP port of the connection
     */
    public int getPort() {
        return port;
    }

    /**
     * True if the map associated with this port is r/w.
     * 
     * This method is used to walk the MapInfoVector to determine whether the
     * given port corresponds to a read/write map.
     * 
     * @param port number
     * 
     * @return true if map is read/write.
     */
    public static boolean isReadWrite(int port) {
        if (LOG.isDebugEnabled())
            LOG.debug("Entering isReadWrite(\n port: " + port + ")");
        // Only the first entry with the given port is consulted, and its flag is the answer even
        // if later entries share that port. An unknown port gives false.
        boolean result = false;
        /*
         While the Map is not found or no more Maps exist,
         walk through the list of Maps.
          */
        ListIterator iterator = MapInfo.getMapInfoVector().listIterator();
        while (iterator.hasNext()) {
            // Check if map exists in vector
            MapInfo tmpMapInfo = (MapInfo) iterator.next();
            if (tmpMapInfo.getPort() == port) {
                // Find a map that can be edited
                result = tmpMapInfo.isReadWrite();
                break;
            }
        } // while
        if (LOG.isDebugEnabled())
            LOG.debug("Exiting isReadWrite with return value: " + result);

        return result;
    }

    protected void setMapName(String mapName) {
        this.mapName = mapName;
    }

    protected void setReadWrite(boolean isReadWrite) {
        this.isReadWrite = isReadWrite;
    }

    protected void setRunningOnUnix(boolean isRunningOnUnix) {
        this.isRunningOnUnix = isRunningOnUnix;
    }

    /**
     * Open a connection to a server, given a TCP/IP port.
     * 
     * @param port number of server running to connect to.
     * 
     * @return true if connection succeeds.
     */
    public boolean open(int port) {
        if (LOG.isDebugEnabled())
            LOG.debug("Entering open(\n port: " + port + ")");
        boolean result = false;
        try {
            // InetAddress.getLocalHost() resolves this machine's own host name, so the server must
            // accept connections on that address.
            connection = new Socket(InetAddress.getLocalHost(), port);
            // The port is recorded only after the socket connects. A failed connect leaves the
            // previous value.
            this.port = port;
            input = new DataInputStream(
                    new BufferedInputStream(connection.getInputStream()));
            output = new DataOutputStream(
                    new BufferedOutputStream(connection.getOutputStream()));
            result = true;
        }


            // TODO should we instead check ConnectException with the message of
            // something like "all pipes are busy" and retry a few times before
            // aborting?
        catch (ConnectException ce) {
            // ConnectException is a subclass of IOException, so it must be caught first to be
            // handled on its own. Both paths log and return false, and no exception leaves open.
            LOG.error("open", ce);
        }
        catch (IOException e) {
            LOG.error("open", e);
        }
        if (LOG.isDebugEnabled())
            LOG.debug("Exiting open with return value: " + result);
        return result;
    }

    /**
     * Close the connection.
     * 
     * When the method is closing the connection because the user wants the 
     * connection to go away, rather than closing the connection due to some
     * error condition or termination of the tree applet, then the server should
     * be informed that the connection is closing.  
     * The doInformServer parameter will allow this to occur.  
     * The variable should be set to true whenever the client code is able
     * to talk to the server.  If the client code attempts to talk to the server
     * following an error condition, then the variable should be set to false.
     * 
     * @param doInformServer true if connection is going away.
     */
    public void close(boolean doInformServer) {
        if (LOG.isDebugEnabled())
            LOG.debug("Entering close(\n doInformServer: "
                    + doInformServer + ")");
        try {
            // Writing the int 1000 tells the server that the connection is closing. The flush is
            // required because output is buffered, and unflushed bytes are not sent when the
            // socket closes.
            if (doInformServer &&
                    (output != null)) {
                // Tells the server that the connection is closing
                output.writeInt(1000);
                output.flush();
            }
        }
        catch (IOException e) {
            // When the server is not being informed, the connection is usually already in error,
            // so close failures are expected and dropped without logging.
            if (doInformServer)
                LOG.error("close", e);
        }
        finally {
            try {
                if (connection != null)
                    connection.close();
            }
            catch (IOException e) {
                if (doInformServer)
                    LOG.error("close", e);
            }
        }
    }
}
