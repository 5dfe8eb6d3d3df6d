package com.syrerio.netview.ras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

import com.syrerio.netview.server.NetViewWebServer;

/** The RAS trace page of the running web server, as a browser uses it (logged in as admin). */
public class RasServletTest
{
    private String cookie = null;
    private int code;

    @After
    public void resetMask()
    {
        RasUtil.getLogger("NVRas").setTraceMask(RasUtil.DEFAULT_TRACE_MASK);
    }

    @Test
    public void setsTheLevelOfTheSelectedGroup() throws Exception
    {
        RasUtil.getLogger("NVRas").setTraceMask(RasUtil.RAS_NONE);
        String frameset = fetch("/ras?nobanner=true", null);
        assertEquals(200, code);
        assertFalse(frameset.contains("banner.jsp"));
        String pageUrl = match("<frame name=\"\\w+\" src=\"([^\"]+)\"", frameset);
        String page = fetch(pageUrl, null);
        String table = match("<input type=\"checkbox\" name=\"(\\w+)\" value=\"0\"", page);
        String menu = match("<select name=\"(\\w+)\">", page);
        assertEquals("None", match("value=\"0\" onclick=\"this.form.submit\\(\\)\"></td><td>NVRas</td><td>([^<]*)</td>", page));
        assertTrue(page.contains("value=\"DEBUG_MENU_ITEM\" disabled"));

        page = fetch(pageUrl, table + ".rows=&" + table + "=0&" + menu + "=DEBUG_MENU_ITEM&" + menu + ".go=Set");
        assertEquals(200, code);
        assertEquals("Debug", match("<td>NVRas</td><td>([^<]*)</td>", page));
        assertEquals(RasUtil.RAS_DEBUG, RasUtil.getLogger("NVRas").getTraceMask());
        assertTrue("selection cleared", page.contains("value=\"0\" onclick"));
    }

    @Test
    public void unknownPageOrCommandGetsTheServletsError() throws Exception
    {
        // Jetty writes the error message form-encoded
        assertTrue(URLDecoder.decode(fetch("/ras/action/nosuch", null), "UTF-8").contains("RasServlet Error4  No page nosuch"));
        assertEquals(500, code);
        String pageUrl = match("<frame name=\"\\w+\" src=\"([^\"]+)\"", fetch("/ras?nobanner=true", null));
        String menu = match("<select name=\"(\\w+)\">", fetch(pageUrl, null));
        assertTrue(URLDecoder.decode(fetch(pageUrl, menu + "=BOGUS&" + menu + ".go=Set"), "UTF-8").contains("RasServlet Error3  No menu item BOGUS"));
        assertEquals(500, code);
    }

    @Test
    public void withoutExpressShowsMessageInsteadOfTable() throws Exception
    {
        fetch("/ras?nobanner=true", null);
        RasServlet.isBobCat_ = false;
        try
        {
            String page = fetch(match("<frame name=\"\\w+\" src=\"([^\"]+)\"", fetch("/ras?nobanner=true", null)), null);
            assertTrue(page.contains("CNM1240E"));
            assertFalse(page.contains("checkbox"));
        }
        finally
        {
            RasServlet.isBobCat_ = true;
        }
    }

    @Test
    public void maskValuesMapToTheNarrowestLevel()
    {
        assertEquals("ALL", RasUtil.getNLSKeyForMaskValue(RasUtil.RAS_ALL));
        assertEquals("NONE", RasUtil.getNLSKeyForMaskValue(0));
        assertEquals("EVENT", RasUtil.getNLSKeyForMaskValue(RasUtil.TYPE_ERROR_EXC));
        assertEquals("ENTRY_EXIT", RasUtil.getNLSKeyForMaskValue(RasUtil.TYPE_ENTRY_EXIT | RasUtil.TYPE_SVC));
        assertEquals("DEBUG", RasUtil.getNLSKeyForMaskValue(RasUtil.TYPE_MISC_DATA));
        assertEquals("OTHER", RasUtil.getNLSKeyForMaskValue(4096));
    }

    /** GET, or POST of a form; path below /netview or absolute from the page; keeps the session cookie. */
    private String fetch(String path, String form) throws Exception
    {
        String url = path.startsWith("/netview/") ? NetViewWebServer.url("").replaceFirst("/netview$", "") + path
            : NetViewWebServer.url(path);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("admin:admin".getBytes("UTF-8")));
        if (null != cookie)
            c.setRequestProperty("Cookie", cookie);
        if (null != form)
        {
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        code = c.getResponseCode();
        if (null != c.getHeaderField("Set-Cookie"))
            cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        return new String(NetViewWebServer.content(c), "UTF-8");
    }

    private static String match(String regex, String text)
    {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(regex + " in " + text, m.find());
        return m.group(1);
    }
}
