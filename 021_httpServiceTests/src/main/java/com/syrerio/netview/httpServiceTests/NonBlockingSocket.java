/*
 * Opens a TCP connection with an upper bound on how long the caller waits. makeSocket hands the
 * connect to a daemon SocketThread and polls it every 100 ms for either a connected socket or a
 * captured IOException. Once the accumulated sleep passes the timeout, makeSocket throws
 * TimeoutException. The thread publishes its outcome in fields that makeSocket reads through
 * isConnected, isError, getSocket and getException.
 */
package com.syrerio.netview.httpServiceTests;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/** This class provides a way to asynchronously establish a socket connection and abort the connection attempt
  * after a specified number of milliseconds.
  */
public class NonBlockingSocket
{
    static final NvLogger LOG = new NvLogger(NonBlockingSocket.class);
    
    private static final int POLLING_INTERVAL = 100; // milliseconds
    
    public static Socket makeSocket(String hostname, int port, int timeout)
        throws IOException
    {
        NvTrace trace = new NvTrace("makeSocket", new Object[]{hostname,new Integer(port),new Integer(timeout)});
        
        LOG.entry(trace);
        
        // Name resolution happens here, before polling starts, so its time is not counted against
        // timeout; an unresolvable name throws from getByName.
        Socket socket = makeSocket(InetAddress.getByName(hostname), port, timeout);
        
        LOG.exit(trace,socket);
        
        return socket;
    }
    
    public static Socket makeSocket(InetAddress addr, int port, int timeout)
        throws IOException
    {
        NvTrace trace = new NvTrace("makeSocket", new Object[]{addr,new Integer(port),new Integer(timeout)});
        
        LOG.entry(trace);
        
        // Counts only sleep time, not time spent logging or waiting to be scheduled, so the real
        // wait can run past timeout.
        int sleepMillis = 0;
        
        SocketThread thread = new SocketThread(addr, port);
        // As a daemon the thread does not keep the JVM alive while a connect attempt is still
        // pending.
        thread.setDaemon(true);
        thread.start();

        Socket socket = null;
        
        while (true)
        {
            // A connected socket is checked before an error; the loop ends only on one of these
            // outcomes or on the timeout.
            if (thread.isConnected())
            {
                LOG.debug(trace,"Connected.");
                
                socket = thread.getSocket();
                break;
            }
            else
            {
                LOG.debug(trace,"Not connected yet. Checking to see if an error occurred.");
                
                if (thread.isError())
                {
                    LOG.debug(trace,"Failed to establish connection. Throwing exception.");
                    
                    throw thread.getException();
                }
                else
                {
                    try
                    {
                        LOG.debug(trace,"No error. Sleeping for " + POLLING_INTERVAL + " milliseconds.");
                        
                        Thread.sleep(POLLING_INTERVAL);
                    }
                    catch (InterruptedException ie) 
                    {
                        // eat the exception
                    }
                    
                    sleepMillis += POLLING_INTERVAL;
                    
                    // With timeout 5000 the check passes through 50 sleeps and throws after the
                    // 51st, about 5100 ms in; timeout 0 throws after the first 100 ms sleep unless
                    // a result has come.
                    if (sleepMillis <= timeout)
                    {
                        // continue
                    }
                    else
                    {
                        LOG.debug(trace,"Connection timeout exceeded. Interrupting SocketThread and throwing TimeoutException.");
                        
                        thread.interrupt();
                        
                        throw new TimeoutException(timeout);
                    }
                }
            }
        }

        LOG.exit(trace,socket);
        
        return socket;
    }
    
    static class SocketThread extends Thread
    {
        static final NvLogger LOG = new NvLogger( SocketThread.class );
        
        /**
         * Shared counter giving each thread a distinct name, SocketThread-0, SocketThread-1 and so
         * on; nextThreadNumber is synchronized so concurrent constructors never reuse a number.
         */
        private static long threadNumber;
        
        static
        {
            threadNumber = 0L;
        }
        
        private synchronized static long nextThreadNumber()
        {
            return threadNumber++;
        }
        
        private String host = null;
        private InetAddress addr = null;
        private int port = 0;
        /**
         * volatile so the polling thread sees the socket once run assigns it.
         */
        private volatile Socket socket = null;
        private IOException exception = null;
        
        public SocketThread(String host, int port)
        {
            super("SocketThread-" + nextThreadNumber());
            
            NvTrace trace = new NvTrace("SocketThread", new Object[]{host,new Integer(port)});
            
            LOG.entry(trace);
            
            this.host = host;
            this.port = port;
            
            LOG.exit(trace);
        }
        
        public SocketThread(InetAddress addr, int port)
        {
            super("SocketThread-" + nextThreadNumber());
            
            NvTrace trace = new NvTrace("SocketThread", new Object[]{addr,new Integer(port)});
            
            LOG.entry(trace);
            
            this.addr = addr;
            this.port = port;
            
            LOG.exit(trace);
        }
        
        /**
         * When connect finishes, run sets socket on success or exception on an IOException. If run
         * ends any other way, neither is set and makeSocket waits until the timeout.
         */
        public void run()
        {
            NvTrace trace = new NvTrace("run");
            
            LOG.entry(trace);
            
            Socket socket = null;
            
            try
            {
                LOG.debug(trace,"Connecting...");
                
                // A host name, when given, takes precedence over the address, and that name is
                // resolved inside this thread.
                if (null != host)
                {
                    socket = new Socket(host, port);
                }
                else
                {
                    socket = new Socket(addr, port);
                }

                LOG.debug(trace,"Connected.");
                
                // Assigned only after the constructor has connected, so isConnected never reports
                // a half-made socket.
                this.socket = socket;
            }
            catch (IOException e)
            {
                LOG.debug(trace, "Caught exception " + e);
                
                this.exception = e;
            }
            
            LOG.exit(trace);
        }
        
        public boolean isConnected()
        {
            return (null != socket);
        }
        
        public boolean isError()
        {
            return (null != exception);
        }
        
        public Socket getSocket()
        {
            return socket;
        }
        
        public IOException getException()
        {
            return exception;
        }
    }
}
