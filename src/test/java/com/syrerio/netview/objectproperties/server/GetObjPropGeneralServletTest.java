package com.syrerio.netview.objectproperties.server;

import static org.junit.Assert.assertEquals;

import com.syrerio.netview.server.NetViewWebServer;

import java.net.HttpURLConnection;

import org.junit.Test;

/**
 * The values of the General page, posted for as the Object Properties pane
 * posts for them.
 */
public class GetObjPropGeneralServletTest
{
    static HttpURLConnection post(String form) throws Exception
    {
        HttpURLConnection c = NetViewWebServer.request("/GetObjPropGeneral", "admin", "admin", null);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        return c;
    }

    @Test
    public void valuesInTheOrderOfTheNames() throws Exception
    {
        HttpURLConnection c = post("nodename=node1.lab.example&symbolid=0&objectid=0"
            + "&name=IP Address&name=Selection Name&name=isRouter&name=SNMP ifDescr");
        assertEquals(200, c.getResponseCode());
        assertEquals("<general-page><value>127.0.0.1</value><value>node1.lab.example</value>"
            + "<value>FALSE</value><value></value></general-page>",
            new String(NetViewWebServer.content(c), "UTF-8"));
    }

    @Test
    public void unknownNodeIsNotFound() throws Exception
    {
        assertEquals(404, post("nodename=no.such.node&name=IP Address").getResponseCode());
    }
}
