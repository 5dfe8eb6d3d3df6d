package com.syrerio.netview.warf2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.auth.client.AuthenticatorHelper;
import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.server.NetViewWebServer;
import com.syrerio.netview.xml.XMLHelper;

import java.net.URL;
import java.util.Vector;

import org.junit.Test;

/**
 * The running web server serves the WARF files of the signed-on user's role as
 * multipart/mixed, which the console reads as a Vector of DOM documents.
 */
public class WARFServletTest
{
    static String webConsole(String user) throws Exception
    {
        AuthenticatorHelper.setCredentials(user, user);
        HTTPHelper http = new HTTPHelper(new URL(NetViewWebServer.url("/WARF/WebConsole")));
        assertEquals(200, http.doGet());
        Vector documents = (Vector) http.getContent();
        assertEquals(2, documents.size());
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < documents.size(); i++)
            text.append(new XMLHelper().serialize((org.w3c.dom.Document) documents.get(i)));
        return text.toString();
    }

    @Test
    public void filesOfTheUsersRole() throws Exception
    {
        String operator = webConsole("operator");
        assertTrue(operator.contains("<MenuBar name=\"MenuBar\">"));
        assertTrue(operator.contains("<ToolBar name=\"ToolBar\">"));
        assertTrue(operator.contains("Event Browser"));
        assertFalse(operator.contains("Seed File Editor"));
        assertTrue(webConsole("admin").contains("Seed File Editor"));
    }
}
