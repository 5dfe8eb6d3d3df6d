package com.syrerio.netview.maptree.servlet;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.log4j.Category;

/**
 * Receives the events of a map server on its own connection, which the server opens back to
 * the port sent with request 3, and hands each to the MapConnection. When the server goes away
 * the map counts as closed.
 */
class NVEventReceiver extends Thread
{
    private final MapConnection mapConnection;
    private Socket eventConnection;
    private DataInputStream input;
    private volatile boolean isClosed;

    static final Category LOG = Category.getInstance(NVEventReceiver.class.getName());

    NVEventReceiver(MapConnection mapConnection)
    {
        this.mapConnection = mapConnection;
        setDaemon(true);
    }

    /**
     * Sends request 3 with a listening port on the map's request stream, and waits up to 30
     * seconds for the server's event connection.
     */
    void open(DataOutputStream output) throws IOException
    {
        ServerSocket serverSocket = new ServerSocket(0);
        try
        {
            serverSocket.setSoTimeout(30000);
            output.writeInt(3);
            output.writeInt(serverSocket.getLocalPort());
            output.flush();
            eventConnection = serverSocket.accept();
        }
        finally
        {
            serverSocket.close();
        }
        input = new DataInputStream(new BufferedInputStream(eventConnection.getInputStream()));
    }

    public void run()
    {
        try
        {
            while (true)
            {
                mapConnection.handleEvent(NVEvent.parseNewInstance(mapConnection, input));
            }
        }
        catch (IOException e)
        {
            if (!isClosed)
            {
                LOG.info("The map server of " + mapConnection + " went away: " + e);
                mapConnection.mapHasBeenClosed();
            }
        }
    }

    void close()
    {
        isClosed = true;
        try
        {
            eventConnection.close();
        }
        catch (IOException e)
        {
            LOG.error("close", e);
        }
    }
}
