package com.syrerio.netview.eventchannel.server;

import com.syrerio.netview.eventchannel.DistributedEvent;
import com.syrerio.netview.eventchannel.DistributedEventsConstants;
import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.xml.XMLHelper;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Category;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The console's end of the event channel: it registers the console with the web server as a
 * client that polls (/netview/ClientList/addClient?eventChannelPort=-1), then fetches the client's
 * events every query interval (/netview/EventChannel/getEvents) and hands each to the listeners of
 * its channel.
 */
public class EventServer extends Thread implements DistributedEventsConstants
{
    static final Category LOG = Category.getInstance(EventServer.class.getName());

    private final URL base;
    private final long clientId;
    private final int queryIntervalSec;
    /** channel and listener pairs */
    private final Vector listeners = new Vector();

    public EventServer(String protocol, String hostName, int port) throws IOException
    {
        super("EventServer");
        setDaemon(true);
        base = new URL(protocol, hostName, port, "/netview/");
        clientId = new DataInputStream(get("ClientList/addClient?eventChannelPort=-1").getInputStream()).readLong();
        queryIntervalSec = new DataInputStream(get("EventChannel/getQueryIntervalSec").getInputStream()).readInt();
    }

    /** @return the reply, or null for 204 No Content */
    private HTTPHelper get(String path) throws IOException
    {
        HTTPHelper http = new HTTPHelper(new URL(base, path));
        int status = http.doGet();
        if (HttpURLConnection.HTTP_NO_CONTENT == status)
            return null;
        if (HttpURLConnection.HTTP_OK != status)
            throw new IOException("bad response code " + status + " for " + path);
        return http;
    }

    public long getClientId()
    {
        return clientId;
    }

    public void addListener(String channel, DistributedEventListener listener)
    {
        listeners.add(new Object[] {channel, listener});
    }

    public void removeListener(DistributedEventListener listener)
    {
        for (Iterator i = listeners.iterator(); i.hasNext(); )
            if (((Object[]) i.next())[1] == listener)
                i.remove();
    }

    public void run()
    {
        while (!isInterrupted()) {
            try {
                sleep(1000L * queryIntervalSec);
                HTTPHelper http = get("EventChannel/getEvents?clientId=" + clientId);
                if (null != http) {
                    NodeList events = new XMLHelper().parse(new InputStreamReader(http.getInputStream(), "UTF8"))
                        .getElementsByTagName(DISTRIBUTED_EVENT_TAG);
                    for (int i = 0; i < events.getLength(); i++)
                        dispatch((Element) events.item(i));
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                LOG.error("getEvents", e);
            }
        }
    }

    private void dispatch(Element element) throws TransformerException
    {
        StringWriter content = new StringWriter();
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        for (Node child = element.getFirstChild(); null != child; child = child.getNextSibling())
            transformer.transform(new DOMSource(child), new StreamResult(content));
        DistributedEvent event = new DistributedEvent(element.getAttribute(CHANNEL_ATTRIBUTE),
            Integer.parseInt(element.getAttribute(TYPE_ATTRIBUTE)), content.toString());
        Object[] pairs = listeners.toArray();
        for (int i = 0; i < pairs.length; i++)
            if (event.getChannel().equals(((Object[]) pairs[i])[0]))
                ((DistributedEventListener) ((Object[]) pairs[i])[1]).handleDistributedEvent(event);
    }
}
