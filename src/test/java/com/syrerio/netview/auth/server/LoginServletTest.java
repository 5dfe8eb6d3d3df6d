package com.syrerio.netview.auth.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.server.NetViewWebServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import org.junit.Test;

/**
 * Logins through LoginServlet and the realm of the running web server, with the realm,
 * scope and password files of the install in /usr/OV/www/conf.
 */
public class LoginServletTest
{
    static final Path CONF = Paths.get("/usr/OV/www/conf");

    /** Posts a login as the console does: a serialized String holding base64 user:password. */
    static DataInputStream login(String user, String password) throws Exception
    {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(body);
        out.writeObject(Base64.getEncoder().encodeToString((user + ":" + password).getBytes("UTF-8")));
        out.close();
        HttpURLConnection c = NetViewWebServer.request("/Login", null, null, body.toByteArray());
        assertEquals(200, c.getResponseCode());
        return new DataInputStream(new ByteArrayInputStream(NetViewWebServer.content(c)));
    }

    static String daysAgo(int days)
    {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    static void writePasswords(String users) throws Exception
    {
        Files.write(CONF.resolve("passwd.xml"), ("<UserPasswords dateFormat='yyyyMMdd' validFor='186' expireWarning='21'>"
                                                 + users + "</UserPasswords>").getBytes("UTF-8"));
    }

    @Test
    public void realmUserGetsRoleScopeAndBuildStamp() throws Exception
    {
        DataInputStream in = login("operator", "operator");
        assertTrue(in.readBoolean());
        assertEquals(Files.readAllLines(CONF.resolve("buildtimestamp.txt")).get(0), in.readUTF());
        assertEquals("operator", in.readUTF());
        assertEquals("Lab", in.readUTF());
        assertEquals(186, in.readInt());
        assertEquals(21, in.readInt());
    }

    @Test
    public void wrongPasswordOrUnknownUserIsRefused() throws Exception
    {
        DataInputStream in = login("admin", "operator");
        assertFalse(in.readBoolean());
        in.readUTF();
        assertEquals(-1, in.read());
        assertFalse(login("nobody", "admin").readBoolean());
    }

    @Test
    public void passwordValidityCountsFromTheDateItWasSet() throws Exception
    {
        byte[] saved = Files.readAllBytes(CONF.resolve("passwd.xml"));
        try
        {
            writePasswords("<User id='operator' since='" + daysAgo(10) + "'/><User id='admin' since='" + daysAgo(200) + "'/>");
            DataInputStream in = login("operator", "operator");
            assertTrue(in.readBoolean());
            in.readUTF(); in.readUTF(); in.readUTF();
            int validFor = in.readInt();
            assertTrue("" + validFor, 175 == validFor || 176 == validFor);
            assertEquals(21, in.readInt());
            in = login("admin", "admin");
            assertTrue(in.readBoolean());
            in.readUTF(); in.readUTF(); in.readUTF();
            assertEquals(-1, in.readInt());
        }
        finally
        {
            Files.write(CONF.resolve("passwd.xml"), saved);
        }
    }

    @Test
    public void expiredUserIsDroppedFromTheRealm() throws Exception
    {
        NetViewWebServer.url("/");
        byte[] realmFile = Files.readAllBytes(CONF.resolve("realm.properties"));
        byte[] passwords = Files.readAllBytes(CONF.resolve("passwd.xml"));
        try
        {
            writePasswords("<User id='operator' since='" + daysAgo(200) + "'/><User id='admin' since='" + daysAgo(1) + "'/>");
            JettyRealm realm = new JettyRealm("NetViewRealm", CONF.resolve("realm.properties").toString());
            assertNotNull(realm.get("operator"));
            // the daily task of the realm
            Constructor task = Class.forName(JettyRealm.class.getName() + "$VerifyExpiredPassword")
                .getDeclaredConstructor(JettyRealm.class, JettyRealm.class);
            task.setAccessible(true);
            ((Runnable)task.newInstance(realm, realm)).run();
            assertNull(realm.get("operator"));
            assertNotNull(realm.get("admin"));
            assertFalse(new String(Files.readAllBytes(CONF.resolve("passwd.xml")), "UTF-8").contains("operator"));
            // LoginServlet reloads the changed realm file
            assertFalse(login("operator", "operator").readBoolean());
            assertTrue(login("admin", "admin").readBoolean());
        }
        finally
        {
            Files.write(CONF.resolve("realm.properties"), realmFile);
            Files.write(CONF.resolve("passwd.xml"), passwords);
        }
    }

    @Test
    public void userWithoutScopeSignsOn() throws Exception
    {
        byte[] realmFile = Files.readAllBytes(CONF.resolve("realm.properties"));
        try
        {
            Files.write(CONF.resolve("realm.properties"), (new String(realmFile, "UTF-8") + "\nguest=guest,operator\n").getBytes("UTF-8"));
            DataInputStream in = login("guest", "guest");
            assertTrue(in.readBoolean());
            in.readUTF();
            assertEquals("operator", in.readUTF());
            assertEquals("", in.readUTF());
            assertEquals(186, in.readInt());
        }
        finally
        {
            Files.write(CONF.resolve("realm.properties"), realmFile);
        }
    }

    @Test
    public void rolesAndScopesListedWithSpacesAreFound() throws Exception
    {
        NetViewWebServer.url("/");
        Path realmFile = Files.createTempDirectory("realm").resolve("realm.properties");
        Files.write(realmFile, "guest=guest,other, operator;ANY, Lab\n".getBytes("UTF-8"));
        Files.copy(CONF.resolve("ScopeInfo.xml"), realmFile.resolveSibling("ScopeInfo.xml"));
        JettyRealm realm = new JettyRealm("NetViewRealm", realmFile.toString());
        UserPrincipal guest = (UserPrincipal)realm.get("guest");
        assertTrue(((org.mortbay.http.UserPrincipal)guest).isUserInRole("operator"));
        assertEquals("Lab", guest.getScope(1).getName());
    }

    @Test
    public void protectedUrlNeedsARealmUser() throws Exception
    {
        assertEquals(401, NetViewWebServer.request("/ServerStatus", null, null, null).getResponseCode());
        assertEquals(401, NetViewWebServer.request("/ServerStatus", "admin", "operator", null).getResponseCode());
        assertTrue(401 != NetViewWebServer.request("/ServerStatus", "admin", "admin", null).getResponseCode());
    }
}
