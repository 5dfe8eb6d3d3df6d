package com.syrerio.netview.launch.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The answer of the NetView servers to a request of the launcher: named lists of values, e.g. the
 * servers that manage a node, their ports (Integer) and the node's name on them.
 */
public class NetViewSession {
    public static final String DISTRIBUTED_NETVIEW_SERVERS = "distributedNetViewServers";
    public static final String DISTRIBUTED_NETVIEW_SERVER_PORT_NUMBERS = "distributedNetViewServerPortNumbers";
    public static final String DISTRIBUTED_NODE_NAMES_PROPERTY_NAME = "distributedNodeNames";

    private final Map props = new HashMap();

    /** The values of name, in the order added; empty when there are none. */
    public List getProps(String name) {
        List values = (List) props.get(name);
        if (null == values) {
            values = new ArrayList();
            props.put(name, values);
        }
        return values;
    }

    public void addProp(String name, Object value) {
        getProps(name).add(value);
    }

    /** The first value of name as a string, or null. */
    public String getPropertyString(String name) {
        List values = getProps(name);
        return values.isEmpty() ? null : String.valueOf(values.get(0));
    }
}
