package com.syrerio.netview.nvcollectord;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The nodes a resolve call returns; the native side adds each through addNodeObject.
 */
public class NodeObjectList {
    private ArrayList nodes = new ArrayList();

    void addNodeObject(String hostName, String ipAddr, int ovwStatus) {
        nodes.add(new NodeObject(hostName, ipAddr, ovwStatus));
    }

    public Iterator iterator() {
        return nodes.iterator();
    }
}
