/*
 * Keeps a client-side map from object ids to objects fetched from a server over HTTP, filled in
 * the background by one worker thread. Callers queue missing ids with cache(). The worker in run()
 * drains that queue, and fetch() posts the batch, parses the reply and stores each object, waking
 * threads blocked in get(). The cacheMisses vector is both the pending queue and the worker's wait
 * monitor, while the cache table's monitor signals each arrival. Changing protocol, host or port
 * rebuilds the URL and empties both, and list-model events re-request every id in the list.
 */
package com.syrerio.netview.ovwdb2.client;

import com.syrerio.netview.auth.client.AuthenticatorHelper;
import com.syrerio.netview.ovwdb2.OVwObject;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.OVwObjectMap;
import com.syrerio.netview.util.ServerHostInfo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.apache.log4j.Category;

public class OVwdbCache implements ListDataListener, PropertyChangeListener, Runnable {

    static final Category log = Category.getInstance(OVwdbCache.class.getName());

    /**
     * Single shared instance; createInstance() builds it on the first call, and destroyInstance()
     * only drops the reference.
     */
    private static OVwdbCache   instance     = null;

    /**
     * Maps each OVwObjectId to its fetched OVwObject; its monitor is also what get() waits on and
     * what fetch() and reinit() notify.
     */
    private Hashtable cache = null;
    private String hostName = null;
    private Integer port = null;
    private String protocol = null;
    /**
     * Stays null until reinit() has both a protocol and a port; it is read and written through the
     * synchronized accessors so the worker thread sees updates.
     */
    private URL url = null;
    /**
     * Ids waiting to be fetched, kept without duplicates; its monitor guards the queue and wakes
     * the worker in run().
     */
    private Vector cacheMisses = new Vector();

    private OVwdbCache() {
       cache = new Hashtable();
    }

    public static OVwdbCache createInstance() {
        if (null == OVwdbCache.instance) {
            OVwdbCache.instance = new OVwdbCache();
        }
        return OVwdbCache.instance;
    }

    public static void destroyInstance() {
        OVwdbCache.instance = null;
    }

    public static OVwdbCache getInstance() {
        return OVwdbCache.instance;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
        reinit();
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
        reinit();
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
        reinit();
    }

    public ServerHostInfo getHostNameAndPort() {
       return new ServerHostInfo(getProtocol(), getHostName(), getPort());
    }

    public void setHostNameAndPort(ServerHostInfo hostNameAndPort) {
        protocol = hostNameAndPort.getProtocol();
        hostName = hostNameAndPort.getHostname();
        port = new Integer(hostNameAndPort.getPort());
        reinit();
    }

    /**
     * Returns without change while protocol or port is unset. Otherwise it builds the endpoint
     * URL, then empties both the pending queue and the stored objects; notifyAll lets blocked
     * get() calls loop, find their id gone and queue it again against the new server.
     */
    private void reinit() {
        if (null == getProtocol() || null == getPort()) {
            return;
        }
        try {
            setURL(new URL(getProtocol(), getHostName(), getPort().intValue(),
                           "/netview/GetOVwObject"));
            synchronized (cacheMisses) {
                cacheMisses.clear();
                synchronized (cache) {
                    cache.clear();
                    cache.notifyAll();
                }
            }
        } catch (MalformedURLException e) {
            log.error("reinit", e);
        }
    }

    synchronized final URL getURL() {
        return url;
    }

    synchronized final void setURL(URL url) {
        this.url = url;
    }

    /**
     * Joins the values with single spaces before encoding: name "oid" with {3, 17} gives "3 17"
     * and then "oid=3+17", since URLEncoder turns spaces into plus signs. An empty array gives
     * "oid=".
     */
    String toEncodedParameter(String name, int[] value) {
        StringBuffer valueString = new StringBuffer();
        if (value.length > 0) {
            valueString.append(String.valueOf(value[0]));
            for (int i = 1; i < value.length; i++) {
                valueString.append(' ' + String.valueOf(value[i]));
            }
        }
        return toEncodedParameter(name, valueString.toString());
    }

    String toEncodedParameter(String name, Object[] oid) {
        StringBuffer valueString = new StringBuffer();
        if (oid.length > 0) {
            valueString.append(oid[0].toString());
            for (int i = 1; i < oid.length; i++) {
                valueString.append(' ' + oid[i].toString());
            }
        }
        return toEncodedParameter(name, valueString.toString());
    }

    /**
     * Builds the same space-joined form from each element's toString(); fetch() uses this overload
     * to send the whole batch of ids as one oid parameter.
     */
    String toEncodedParameter(String name, Vector oids) {
        StringBuffer valueString = new StringBuffer();
        Iterator it = oids.iterator();
        if (it.hasNext()) {
            valueString.append(it.next().toString());
            while (it.hasNext()) {
                Object oid = it.next();
                valueString.append(' ' + oid.toString());
            }
        }
        return toEncodedParameter(name, valueString.toString());
    }

    String toEncodedParameter(String name, Object value) {
        return toEncodedParameter(name, value.toString());
    }

    /**
     * Name and value are encoded separately, so an '=' or '&' inside either cannot split the form
     * field.
     */
    String toEncodedParameter(String name, String value) {
        return (new StringBuffer().append(URLEncoder.encode(name))
                .append('=')
                .append(URLEncoder.encode(value))).toString();
    }

    /**
     * Does not return while the id is absent. Each pass queues the id again, then waits on the
     * cache's monitor, which fetch() notifies after storing the object.
     */
    protected Object get(OVwObjectId oid) {
        Object o = null;
        boolean interrupted = false;
        while ((o = cache.get(oid)) == null) {

            /* cache asynchronously load */
            cache(oid);

            /* block until async load is completed */
            synchronized (cache) {
                try {
                    /* the load may already have completed before we got the lock */
                    if (null == cache.get(oid)) {
                        cache.wait();
                    }
                } catch (InterruptedException ignore) {
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return o;
    }

    /**
     * Queues the id only if it is neither stored nor already pending, so repeated requests for one
     * id lead to one fetch. notify() is enough because the only wait on this monitor is in run().
     */
    public void cache(OVwObjectId oid) {
        synchronized (cacheMisses) {
            if ((null == cache.get(oid))
                    && (!cacheMisses.contains(oid))) {
                cacheMisses.addElement(oid);
                cacheMisses.notify();
            }
        }
    }

    public void cache(Vector oids) {
        Iterator it = oids.iterator();
        synchronized (cacheMisses) {
            while (it.hasNext()) {
                Object o = it.next();
                if ((null == cache.get(o))
                        && (!cacheMisses.contains(o))) {
                    cacheMisses.addElement(o);
                }
            }
            // Sends one wake-up for the whole batch, so the worker can request all the new ids
            // together.
            if (!cacheMisses.isEmpty()) {
                cacheMisses.notify();
            }
        }
    }

    /**
     * The stored object is dropped first so that cache() will queue the id again; any get() for
     * this id then blocks until the new copy arrives.
     */
    public void reload(OVwObjectId oid) {
        cache.remove(oid);
        cache(oid);
    }

    /**
     * Elements that are not OVwObjectId are skipped.
     */
    public void reload(Vector oids) {
        Object oid;
        Iterator it = oids.iterator();
        while (it.hasNext()) {
            if ((oid = it.next()) instanceof OVwObjectId) {
                reload((OVwObjectId) oid);
            }
        }
    }

    /**
     * Ends when interrupted, either while waiting for work or at the loop check.
     */
    public void run() {

        Vector bulkRequest = null;

        while (!Thread.interrupted()) {

            /* build up bulk request */
            synchronized (cacheMisses) {
                while (0 == cacheMisses.size()) {
                    try {
                        cacheMisses.wait();
                    } catch (InterruptedException ignore) {
                        return;
                    }
                }
                // Copies and empties the queue inside the lock, so callers can queue new misses
                // while the slow network fetch runs outside it.
                bulkRequest = (Vector) cacheMisses.clone();
                cacheMisses.removeAllElements();
            }

            try {
                fetch(bulkRequest);
            } catch (Exception e) {
                log.error("run", e);
            }
        }

    }

    private void fetch(Vector oids) throws Exception {

        // The URL is read once so that each reply can be matched to the server it was requested
        // from.
        URL fetchURL = getURL();
        URLConnection conn = fetchURL.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        AuthenticatorHelper.addAuthorizationHeader(conn);

        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        try {
            out.writeBytes(toEncodedParameter("oid", oids));
            out.flush();
        } finally {
            out.close();
        }

        InputStream in = conn.getInputStream();
        // This local map shadows the field, which is why the code below writes this.cache
        // explicitly.
        HashMap    cache;
        try {
            cache = OVwObjectMap.parseNewInstance(in);
        } finally {
            in.close();
        }

        Map.Entry me = null;
        OVwObjectId oid = null;
        OVwObject o = null;
        for (Iterator it = cache.entrySet().iterator(); it.hasNext();) {
            me = (Map.Entry) it.next();
            oid = (OVwObjectId) me.getKey();
            o = (OVwObject) me.getValue();
            // The object is stored and the notify sent under the cache's monitor, the same lock
            // get() checks and waits on, so the wake-up cannot be lost.
            synchronized (this.cache) {
                // Objects from a request sent before a server change are discarded rather than
                // mixed with the new server's data; the notify still runs so that waiters
                // re-check.
                if (fetchURL == getURL()) {
                    this.cache.put(oid, o);
                }
                this.cache.notifyAll();
            }
        }
    }

    /**
     * Scans the whole list under the list's lock, not just the changed interval, and collects
     * every OVwObjectId; cache(Vector) then filters out ids already stored or queued.
     */
    public void contentsChanged(ListDataEvent ev) {

        /* build bulk request of OVwObjectIds */
        Vector oids = new Vector();
        ListModel lm = (ListModel) ev.getSource();
        synchronized (lm) {
            Object o = null;
            for (int i = 0; i < lm.getSize(); ++i) {
                if ((o = lm.getElementAt(i)) instanceof OVwObjectId) {
                    oids.addElement(o);
                }
            }
        }
        if (!oids.isEmpty()) {
            cache(oids);
        }

    }

    /**
     * Any addition or removal re-requests the full list contents.
     */
    public void intervalAdded(ListDataEvent ev) {
        contentsChanged(ev);
    }

    public void intervalRemoved(ListDataEvent ev) {
        contentsChanged(ev);
    }

    /**
     * Maps the three property names to their setters, each of which resets the cache; other names
     * are ignored.
     */
    public void propertyChange(PropertyChangeEvent ev) {
        if (ev.getPropertyName().equals("HostName")) {
            setHostName((String) ev.getNewValue());
        } else if (ev.getPropertyName().equals("Port")) {
            setPort((Integer) ev.getNewValue());
        } else if (ev.getPropertyName().equals("HostNameAndPort")) {
            setHostNameAndPort((ServerHostInfo) ev.getNewValue());
        }
    }
}
