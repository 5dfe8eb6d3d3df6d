package com.syrerio.netview.itm;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Basically just a simple HashMap of Endpoint information
 * objects keyed by endpoint name ...
 * The only difference is that we also maintain a String [] so
 * we don't have to suffer the expense of converting the keyset
 * to a String [] whenever we need an array of endpoints.
 */
class EndpointInfoHashMap
    extends HashMap
{
    /**
     * Filled once, in the collection's iteration order; later put or remove calls on the map do
     * not update it.
     */
    private String [] endpointNames;

    static final NvLogger LOG =
        new NvLogger (EndpointInfoHashMap.class);

    public 
    EndpointInfoHashMap(Collection endpointInfos)
    {
        NvTrace t = new NvTrace("EndpointInfoHashMap", 
                                new Object [] { endpointInfos
                                });
        LOG.entry(t);
        // If two infos share a name, the array lists that name twice while the map keeps only the
        // later info.
        endpointNames = new String [endpointInfos.size()];
        int x = 0;
        for (Iterator i = endpointInfos.iterator(); i.hasNext() ; ) {
            EndpointInfo ei = (EndpointInfo)i.next();
            String endpointName = ei.getEndpointName();
            endpointNames[x] = endpointName;
            put(endpointName, ei);
            x++;
        }       
        LOG.exit(t);
    }

    public String []
    getEndpointNames()
    {
        // Returns the stored array itself, so callers share it.
        return endpointNames;
    }

    /**
     * Overload for String keys; an Object argument reaches HashMap.get instead. Null when the name
     * is absent.
     */
    public EndpointInfo
    get(String endpointName)
    {
        return (EndpointInfo) super.get(endpointName);
    }

}
