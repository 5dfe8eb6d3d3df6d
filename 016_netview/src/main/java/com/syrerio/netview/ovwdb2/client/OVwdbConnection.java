/*
 * Exposes object lookups by id on top of the shared cache, as a singleton. Construction obtains
 * the cache and select-list singletons, registers the cache as a listener on the list so list
 * changes prefetch ids, and starts one thread running the cache's worker loop. Lookups go through
 * the cache's get(), which blocks until the object is fetched. Server settings pass straight to
 * the cache, which resets itself on each change. destroyInstance() undoes construction: it stops
 * the thread, detaches the listener and drops the singletons.
 */
package com.syrerio.netview.ovwdb2.client;

import com.syrerio.netview.ovwdb2.OVwObject;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.OVwSelectList;
import com.syrerio.netview.ovwdb2.OVwdbConnectionIfc;
import com.syrerio.netview.util.ServerHostInfo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

public class OVwdbConnection implements OVwdbConnectionIfc, PropertyChangeListener {

    private OVwdbCache   cache      = null;
    private Thread cacheThread = null;
    private OVwSelectList selectList = null;

    /**
     * The listener is registered before the thread starts; ids queued early simply wait in the
     * cache's queue until the worker runs.
     */
    private OVwdbConnection() {

        cache = OVwdbCache.createInstance();
        selectList = OVwSelectList.createInstance();
        selectList.addListDataListener(cache);

        /* init cache */
        cacheThread = new Thread(cache);
        cacheThread.setName("Thread-OVwdbCache");
        cacheThread.start();
    }

    private static OVwdbConnection instance = null;

    public static OVwdbConnection createInstance() {
        if (null == instance) {
            instance = new OVwdbConnection();
        }
        return instance;
    }

    /**
     * Interrupting the thread ends the cache's run() loop. The listener is removed before the
     * select list is destroyed, so that list no longer drives the cache being discarded.
     */
    public static void destroyInstance() {
        if (null != instance) {
            if (null != instance.cacheThread) {
                instance.cacheThread.interrupt();
            }
            if (null != instance.selectList) {
                if (null != instance.cache) {
                    instance.selectList.removeListDataListener(instance.cache);
                }
                OVwSelectList.destroyInstance();
            }
            if (null != instance.cache) {
                OVwdbCache.destroyInstance();
            }
            instance = null;
        }
    }

    public static OVwdbConnection getInstance() {
        return instance;
    }

    /**
     * Tears down only if this object is still the current instance, so collecting an old object
     * cannot destroy a newer singleton.
     */
    public void finalize() {
        if (instance == this) {
            destroyInstance();
        }
    }

    public final OVwObject getOVwObject(OVwObjectId oid) {
        return getOVwObject(oid.intValue());
    }

    public final Object getOVwObjectField(OVwObjectId oid, String field) {
        return getOVwObjectField(oid.intValue(), field);
    }

    /**
     * The object is a HashMap of field names to values, so null comes back when the field is
     * absent.
     */
    public final Object getOVwObjectField(int objectId, String field) {
        Object o = null;
        HashMap ovwObject = getOVwObject(objectId);
        if (null != ovwObject) {
            o = ovwObject.get(field);
        }
        return o;
    }

    public final int[] getNodeInterfaceObjectIds(int objectId) {
        throw new RuntimeException("TODO");
    }

    /**
     * Blocks the calling thread until the worker has fetched this id.
     */
    public final OVwObject getOVwObject(int objectId) {
        return (OVwObject) cache.get(OVwObjectId.createInstance(objectId));
    }

    public int hostNameToObjectId(String hostName) {
        throw new RuntimeException("TODO");
    }

    public int selectionNameToObjectId(String selectionName) {
        throw new RuntimeException("TODO");
    }

    /**
     * Reads the "Selection Name" field, which must hold a String or the cast fails.
     */
    public String objectIdToSelectionName(int oid) {
        String selectionName = null;
        OVwObject o = (OVwObject) cache.get(OVwObjectId.createInstance(oid));
        if (null != o) {
            selectionName = (String) o.get("Selection Name");
        }
        return selectionName;
    }

    /**
     * Handles the same three property names as the cache and forwards each through this class's
     * setters to the cache.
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

    public String getProtocol() {
        return cache.getProtocol();
    }

    public void setProtocol(String protocol) {
        cache.setProtocol(protocol);
    }

    public String getHostName() {
        return cache.getHostName();
    }

    public void setHostName(String hostName) {
        cache.setHostName(hostName);
    }

    public Integer getPort() {
       return cache.getPort();
    }

    public void setPort(Integer port) {
       cache.setPort(port);
    }

    public ServerHostInfo getHostNameAndPort() {
       return cache.getHostNameAndPort();
    }

    public void setHostNameAndPort(ServerHostInfo hostNameAndPort) {
       cache.setHostNameAndPort(hostNameAndPort);
    }
}
