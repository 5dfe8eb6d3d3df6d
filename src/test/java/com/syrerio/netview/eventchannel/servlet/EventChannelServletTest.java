package com.syrerio.netview.eventchannel.servlet;

import static com.syrerio.netview.server.NetViewWebServer.content;
import static com.syrerio.netview.server.NetViewWebServer.request;
import static org.junit.Assert.assertEquals;

import com.syrerio.netview.broadcast.OutOfMemoryEvent;
import com.syrerio.netview.server.ClientList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Events queued for a polling console client, fetched from the running web server.
 */
public class EventChannelServletTest
{
    @Test
    public void pollingClientGetsItsQueuedEvents() throws Exception
    {
        long id = new DataInputStream(new ByteArrayInputStream(content(request("/ClientList/addClient?eventChannelPort=-1", "operator", "operator", null)))).readLong();
        String events = "/EventChannel/getEvents?clientId=" + id;
        assertEquals(204, request(events, "operator", "operator", null).getResponseCode());
        ClientList.getInstance().broadcastEvent(OutOfMemoryEvent.getInstance());
        assertEquals("<?xml version='1.0' encoding='UTF-8'?><DistributedEvents><DistributedEvent channel='Broadcast' type='1'></DistributedEvent></DistributedEvents>",
                     new String(content(request(events, "operator", "operator", null)), "UTF-8"));
        assertEquals(204, request(events, "operator", "operator", null).getResponseCode());
        // another user's request does not reach this client
        assertEquals(403, request(events, "admin", "admin", null).getResponseCode());
        assertEquals(15, new DataInputStream(new ByteArrayInputStream(content(request("/EventChannel/getQueryIntervalSec", "operator", "operator", null)))).readInt());
        request("/ClientList/removeClient?clientId=" + id, "operator", "operator", null).getResponseCode();
    }

    /** A client registered with a port gets its events posted to http://client:port/eventAvailable. */
    @Test
    public void pushingClientGetsItsEventsPosted() throws Exception
    {
        final BlockingQueue posted = new LinkedBlockingQueue();
        HttpServer client = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        client.createContext("/eventAvailable", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException
            {
                posted.add(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        client.start();
        try {
            long id = new DataInputStream(new ByteArrayInputStream(content(request("/ClientList/addClient?eventChannelPort=" + client.getAddress().getPort(), "operator", "operator", null)))).readLong();
            ClientList.getInstance().broadcastEvent(OutOfMemoryEvent.getInstance());
            assertEquals("<?xml version='1.0' encoding='UTF-8'?><DistributedEvent channel='Broadcast' type='1'></DistributedEvent>",
                         posted.poll(10, TimeUnit.SECONDS));
            request("/ClientList/removeClient?clientId=" + id, "operator", "operator", null).getResponseCode();
        } finally {
            client.stop(0);
        }
    }
}
