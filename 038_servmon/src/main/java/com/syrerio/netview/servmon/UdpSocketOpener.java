/*
 * Probes a UDP service by opening a datagram socket with a receive timeout, connecting it to the
 * remote host and port, sending a single-space request and waiting for any reply. The socket is
 * returned only after a reply arrives; on any send or receive failure it is closed and the
 * exception goes to the caller. The String overload resolves the host name and delegates to the
 * InetAddress overload.
 */
package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Date;

public class UdpSocketOpener {
    /**
     * Built during class initialization, while udpSocketOpenerClass is still null, so the class is
     * looked up by name and cached in that field.
     */
    static final NvLogger LOG = new NvLogger(UdpSocketOpener.udpSocketOpenerClass == null ? UdpSocketOpener.udpSocketOpenerClass = loadClassByName("com.syrerio.netview.servmon.UdpSocketOpener") : UdpSocketOpener.udpSocketOpenerClass);
    static Class udpSocketOpenerClass;

/**
 * Try to open a socket to <i>remoteAddr</i> on port <i>port</i> using a
 * socket timeout value of <i>timeout</i>.
 */
public static synchronized DatagramSocket makeSocket(InetAddress remoteAddr, int port, int timeout)
        throws IOException {
    // The method is synchronized, so concurrent probes run one at a time: with a timeout of 2000
    // ms, each caller may hold the lock for about two seconds while receive waits.
    Object _params_[] = {remoteAddr, new Integer(port), new Integer(timeout) };
    NvTrace _nvt_ = new NvTrace("makeSocket", _params_);
    LOG.entry(_nvt_);
    DatagramSocket sock = null;
    try {
        sock = new DatagramSocket();
        sock.setSoTimeout(timeout);
    } catch (Exception e) {
        LOG.debug(_nvt_, "ERROR -- Creating DatagramSocket failed:" + e);
        // A failed constructor leaves sock null and the exception is rethrown; if only
        // setSoTimeout failed, the socket goes on without the requested timeout.
        if (sock == null) {
            if (e instanceof IOException) throw (IOException) e;
            throw (RuntimeException) e;
        }
    }
    try {
        // Connecting limits the socket to this remote address and port, so receive only accepts
        // datagrams from the probed service.
        sock.connect(remoteAddr, port);

        String request = " ";  // Data in request
        request.getBytes();
        byte[] buf = request.getBytes();
        byte[] bufResponse = new byte[1024];  // Holds received data

        DatagramPacket packet = new DatagramPacket(buf, buf.length, remoteAddr, port);
        DatagramPacket packetResponse = new DatagramPacket(bufResponse, bufResponse.length);

        Date startTime  = new Date();
        LOG.debug(_nvt_, " Connected " + sock.isConnected() + " Send request to remote Host " + sock.getRemoteSocketAddress() + " local Host: " + sock.getLocalSocketAddress());
        sock.send(packet);

        try {
            startTime = new Date();
            // Blocks for at most timeout milliseconds; when the time runs out it throws
            // SocketTimeoutException, which is an InterruptedIOException.
            sock.receive(packetResponse);
            Date endTime  = new Date();
            LOG.debug(_nvt_, "Req received - Time: " + (endTime.getTime() - startTime.getTime()) + " Remote host " + sock.getRemoteSocketAddress());
        } catch (InterruptedIOException io) {
            LOG.debug(_nvt_, io.toString());
            throw(io);
        } catch (SocketException se) {
            LOG.debug(_nvt_, se.toString());
            throw(se);
        } catch (IOException ie) {
            Date endTime = new Date();
            LOG.debug(_nvt_, "Failed to connect UDP port: " + ie.toString() + " Host " + sock.getRemoteSocketAddress());
            LOG.debug(_nvt_, "Time: " + (endTime.getTime() - startTime.getTime()));
            throw(ie);
        }
    } catch (IOException ioe) {
        Date curTime = new Date();
        LOG.debug(_nvt_, "Failed to connect/send request to UDP port: " + ioe.toString() + " Host " + sock.getRemoteSocketAddress());
        sock.close();
        throw(ioe);
    }

    LOG.exit(_nvt_, sock);
    return sock;
}

/**
 * Returns the socket provided there is a response from the remote host/port.
 * @param remoteHost Will do a DNS lookup on this host.
 * @param port Remote port.
 * @param timeout Socket timeout in milliseconds (1/1000th of second).
 * @exception IOException Generic socket exceptions are thrown if socket connection fails.
 */
public static DatagramSocket makeSocket(String remoteHost, int port, int timeout)
        throws IOException {
    // InetAddress.getByName throws UnknownHostException, an IOException, before any socket is
    // created.
    return makeSocket(InetAddress.getByName(remoteHost), port, timeout);
}


static Class loadClassByName(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}
}
