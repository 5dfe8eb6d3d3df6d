package com.syrerio.netview.nvcollectord;

import java.util.Vector;

/**
 * The collector's connection to the NetView SmartSet daemon nvcold, through the nvcoldjni
 * library: lists the SmartSets and resolves a SmartSet or a host name wildcard into its nodes.
 */
public class Nvcold {
    static final int NV_COLLECTION_SUCCESS = 0;

    private boolean opened = false;

    /**
     * Loads the library and connects to nvcold; a RuntimeException when that fails.
     */
    public void _nvCollectionOpen() {
        System.loadLibrary("nvcoldjni");
        if (jniNvCollectionOpen() != NV_COLLECTION_SUCCESS)
            throw new RuntimeException("ERROR: could not open connection to nvcold daemon");
        opened = true;
    }

    public void _nvCollectionDone() {
        if (opened)
            jniNvCollectionDone();
        opened = false;
    }

    /**
     * Fills out with one SmartSet per SmartSet defined; 0 on success.
     */
    public int _nvCollectionListCollections(Vector out) {
        return jniNvCollectionListCollections(out);
    }

    /**
     * The nodes of a SmartSet; empty when there is no such set.
     */
    public NodeObjectList _nvCollectionResolve(String smartSetName) {
        NodeObjectList nol = new NodeObjectList();
        jniNvCollectionResolve(nol, smartSetName);
        return nol;
    }

    /**
     * The nodes whose host name or IP address matches a wildcard (* and ?).
     */
    public NodeObjectList _nvCollectionResolveWildcard(String pattern) {
        NodeObjectList nol = new NodeObjectList();
        jniNvCollectionResolveWildcard(nol, pattern);
        return nol;
    }

    private static native int jniNvCollectionOpen();

    private static native void jniNvCollectionDone();

    private static native int jniNvCollectionListCollections(Vector out);

    private static native int jniNvCollectionResolve(NodeObjectList out, String smartSetName);

    private static native int jniNvCollectionResolveWildcard(NodeObjectList out, String pattern);
}
