package com.syrerio.zce.actions.util;

import java.util.EventListener;

public interface HttpListener extends EventListener {

    /**
     * @param event http event
     */
    public void beforeConnect(HttpEvent event);

    /**
     * @param event http event
     */
    public void afterConnect(HttpEvent event);

    /**
     * @param event http event
     */
    public void connectError(HttpEvent event);

}
