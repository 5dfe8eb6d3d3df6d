package com.syrerio.netview.tess.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.server.NetViewWebServer;

import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The event servlet of the running web server hands on the events that rectrap prints for a
 * ruleset (the stand-in's event log in /usr/OV/log/nvevents.log), filtered as the browser asks.
 */
public class TessServletTest
{
    /** The reply to a getEvents request as the browser posts it, once the listener has read the log. */
    static String events(String query) throws Exception
    {
        for (int i = 0; i < 50; i++)
        {
            HttpURLConnection c = NetViewWebServer.request("/EventBrowser/getEvents", "admin", "admin", query.getBytes("UTF-8"));
            String reply = new String(NetViewWebServer.content(c), "UTF-8");
            if (200 == c.getResponseCode() && reply.contains("eventNumber=\"9\""))
                return reply;
            Thread.sleep(200);
        }
        throw new AssertionError("no events for " + query);
    }

    static List<String> attribute(String reply, String name)
    {
        List<String> values = new ArrayList<String>();
        for (Matcher m = Pattern.compile(" " + name + "=\"([^\"]*)\"").matcher(reply); m.find(); )
            values.add(m.group(1));
        return values;
    }

    @Test
    public void listsTheRulesetsAndTheEventsOfTheLog() throws Exception
    {
        // forwardall.rs comes first, Default.rs and other files are left out
        Path dir = Paths.get("/usr/OV/conf/rulesets");
        Path[] extra = {dir.resolve("Default.rs"), dir.resolve("a.rs"), dir.resolve("a.rs.txt")};
        String list;
        try
        {
            for (int i = 0; i < extra.length; i++)
                Files.createFile(extra[i]);
            HttpURLConnection c = NetViewWebServer.request("/EventBrowser/getRulesetList", "admin", "admin", null);
            list = new String(NetViewWebServer.content(c), "UTF-8");
        }
        finally
        {
            for (int i = 0; i < extra.length; i++)
                Files.deleteIfExists(extra[i]);
        }
        assertTrue(list, list.endsWith("<IsServerUnix>true</IsServerUnix><rulesetName>forwardall.rs</rulesetName>"
            + "<rulesetName>a.rs</rulesetName></rulesetList></tess>"));

        String reply = events("lastRecord=0&ruleset=forwardall.rs&doFilter=false");
        assertEquals("[node2.lab.example, router1.lab.example, node1.lab.example, node1.lab.example, node1.lab.example, "
            + "node4.lab.example, node2.lab.example, &lt;none&gt;]", attribute(reply, "nodeName").toString());
        assertTrue(reply, reply.contains("timestamp=\"2024-05-06 08:00:00\" nodeName=\"node2.lab.example\" description=\"Node Down\" "
            + "enterprise=\"netView\" specific=\"1\" generic=\"6\" severity=\"4\" category=\"3\" source=\"N\" eventNumber=\"1\" nvcorrdEventId=\"1001\""));
        // the last record resolves the first event
        assertTrue(reply, reply.contains("<tableRow msgType=\"2\" eventNumber=\"9\" nvcorrdEventId=\"1001\"/>"));
        assertTrue(reply, reply.contains("<lastEventId>9</lastEventId>"));
    }

    @Test
    public void sendsOnlyTheRecordsAfterTheLastOneSeen() throws Exception
    {
        String reply = events("lastRecord=6&ruleset=forwardall.rs&doFilter=false");
        assertEquals("[7, 8, 9]", attribute(reply, "eventNumber").toString());
        HttpURLConnection c = NetViewWebServer.request("/EventBrowser/getEvents", "admin", "admin",
            "lastRecord=9&doFilter=false".getBytes("UTF-8"));
        assertEquals(HttpURLConnection.HTTP_NO_CONTENT, c.getResponseCode());
    }

    @Test
    public void filtersEventsButNotResolves() throws Exception
    {
        String reply = events("lastRecord=0&doFilter=true&severity=4+5&category=0+1+2+3+4+5+6");
        assertEquals("[1, 2, 9]", attribute(reply, "eventNumber").toString());
        reply = events("lastRecord=0&doFilter=true&node=node1.lab.example&description=Down");
        assertEquals("[3, 9]", attribute(reply, "eventNumber").toString());
        // the browser of a Unix server names a trap by its enterprise name, generic and specific
        reply = events("lastRecord=0&doFilter=true&numTraps=2&includeTraps=true&enterprise=netView+6+1&enterprise=snmpTraps+2+0");
        assertEquals("[1, 3, 9]", attribute(reply, "eventNumber").toString());
        reply = events("lastRecord=0&doFilter=true&numTraps=1&includeTraps=false&enterprise=netView+6+1");
        assertEquals("[2, 3, 4, 5, 6, 7, 8, 9]", attribute(reply, "eventNumber").toString());
    }
}
