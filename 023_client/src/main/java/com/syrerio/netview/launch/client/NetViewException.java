package com.syrerio.netview.launch.client;

/**
 * A request to the NetView servers failed; the user has been told why.
 */
public class NetViewException extends Exception {
    public NetViewException(String message) {
        super(message);
    }
}
