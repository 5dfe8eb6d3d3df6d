package com.syrerio.netview.eventchannel.client;

import com.syrerio.netview.eventchannel.DistributedEvent;
import com.syrerio.netview.eventchannel.DistributedEventsConstants;
import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.xml.XMLBuffer;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Category;

/*
 * A mechanism which decides whether to use polling or pushing for
 * sending events to the NetView client depending on whether or
 * not the client can be contacted using an HTTP request.
 */
public class EventChannelClient implements DistributedEventsConstants
{
    /** event queue used by polling clients */
    private List eventQueue;
    /** true if the client is polling the server */
    private boolean isClientPullingEvents;
    /** class for sending requests to a remote servlet */
    private HTTPHelper httpHelper;
    /** the name of the client's host */
    private String host;
    /** the port of the client's host */
    private int port;
    
    static final Category LOG =
        Category.getInstance(EventChannelClient.class.getName());
    
    /**
     * Creates an instance of EventChannelClient for the specified
     * host and port. If the port is -1, the client is assumed to
     * be polling the server for events.
     * @param host the client's host
     * @param port the client's port; use -1 for polling clients
     */
    public EventChannelClient(String host, int port)
    {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering EventChannelClient(" +
                "\n" + " host: " + host +
                "\n" + " port: " + port + ")");
        }
        
        // assign member variables
        isClientPullingEvents = (port == -1);
        httpHelper = null;
        eventQueue = null;
        this.host = host;
        this.port = port;

        // poll or push?
        if (isClientPullingEvents) {
            // poll; store the events
            eventQueue = new ArrayList();
        } else {
            // push; prepare posting to the client's host and port
            try {
                // The client is expected to listen on /eventAvailable at its own host and port. A
                // MalformedURLException is only logged, so construction still succeeds and
                // httpHelper stays null.
                httpHelper = new HTTPHelper(HTTPHelper.DEFAULT_PROTOCOL, host, port, "/eventAvailable");
            } catch (MalformedURLException e) {
                LOG.error("EventChannelClient", e);
            }
        }
    }
    
    /**
     * Sends the specified event to the client's host and port
     * or stores it for pick up by the client.
     * @param event the event to send
     */
    public synchronized void sendEvent(DistributedEvent event)
        throws IOException
    {
        // The mode is fixed at construction: only polling clients have a queue and only pushing
        // clients have an HTTP helper.
        if (isClientPullingEvents) {
            // client polling server, store the event
            eventQueue.add(event);
        } else {
            // server pushing events into client, send the event
            XMLBuffer xmlBuf = new XMLBuffer();
            // Each push carries a single event after the XML declaration, without the
            // DistributedEvents wrapper used for polled events.
            xmlBuf.appendXMLDecl();
            xmlBuf.append(event.toXML());
            // An IOException from the post reaches the caller; the event is not queued for a later
            // retry.
            httpHelper.doPost(xmlBuf.toString());
        }
    }
    
    /**
     * Writes all stored events to the specified buffer in XML
     * format and deletes the events from the queue. 
     * @param xmlBuf the buffer to write events into
     * @return true if any events were found
     */
    public synchronized boolean dequeueEvents(XMLBuffer xmlBuf)
    {
        // Precondition: polling mode, since eventQueue is null otherwise. On an empty queue
        // nothing is written to the buffer and false is returned.
        boolean rc = !eventQueue.isEmpty();
        
        if (rc) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(
                    "about to dequeue " +
                    eventQueue.size() + " event(s)");
            }
    
            // write the events to the buffer
            xmlBuf.appendStartTag("DistributedEvents");
            // Write and clear run under the same lock as sendEvent, so an event arriving meanwhile
            // waits and is never cleared before it has been written.
            for (Iterator i = eventQueue.iterator(); i.hasNext(); ) {
                ((DistributedEvent)i.next()).appendXML(xmlBuf);
            }
            xmlBuf.appendEndTag("DistributedEvents");

            // remove the events from the queue
            eventQueue.clear();
        }
        
        return rc;
    }
    
    /**
     * Translates this object into its XML representation.
     * @return the XML representation of this object
     */
    public String toXML()
    {
        XMLBuffer xmlBuf = new XMLBuffer();
        
        // Precondition: push mode; host and port come from the HTTP helper, not from the fields.
        xmlBuf.appendTextElement(
            "RemoteHost", httpHelper.getHost());
        xmlBuf.appendTextElement(
            "RemotePort",
            Integer.toString(httpHelper.getPort()));
        return xmlBuf.toString();
    }
    
    /**
     * Returns a user-friendly string identifying this instance.
     * @return string identifying this object
     */
    public String toString()
    {
        return "EventChannelClient host:" + host + " port:" + port;
    }
}
