package com.syrerio.netview.util.server;

import static com.syrerio.netview.server.NetViewWebServer.content;
import static com.syrerio.netview.server.NetViewWebServer.request;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The MIB server port from the running web server.
 */
public class UtilServletTest
{
    @Test
    public void mibServerPort() throws Exception
    {
        assertEquals("<?xml version='1.0' encoding='UTF-8'?><util><mibserver-info><mibserver-port>10010</mibserver-port></mibserver-info></util>",
                     new String(content(request("/Util?request=mibserverinfo", "admin", "admin", null)), "UTF-8"));
        assertEquals("<?xml version='1.0' encoding='UTF-8'?><util></util>",
                     new String(content(request("/Util?request=other", "admin", "admin", null)), "UTF-8"));
    }
}
