package com.syrerio.netview.consolesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.netview.auth.client.AuthenticatorHelper;
import com.syrerio.netview.client.global.NetViewBase;
import com.syrerio.netview.server.NetViewWebServer;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Authenticator;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The console's preferences from /netview/UserPreferences: the user's file over global.prp, a
 * colour that does not parse keeps its default; a save the server refuses is an IOException and
 * leaves the user's file as it was.
 */
public class ConsoleSettingsUtilsTest
{
    static final File PREFERENCES = new File("/usr/OV/www/webapps/netview/properties/operator.properties");
    static final String OBJECT = "com.syrerio.netview.color.status.object.";

    byte[] saved;
    Object credentials;
    String[] server;

    @Before
    public void signOn() throws Exception
    {
        saved = PREFERENCES.exists() ? Files.readAllBytes(PREFERENCES.toPath()) : null;
        credentials = credentials().get(null);
        server = new String[] {NetViewBase.getProtocol(), NetViewBase.getHostName(), NetViewBase.getPort()};
        NetViewBase.setProtocol("http");
        NetViewBase.setHostName("127.0.0.1");
        NetViewBase.setPort(String.valueOf(new URL(NetViewWebServer.url("/")).getPort()));
        AuthenticatorHelper.setCredentials("operator", "operator");
    }

    @After
    public void putBack() throws Exception
    {
        if (null == saved)
            PREFERENCES.delete();
        else
            Files.write(PREFERENCES.toPath(), saved);
        credentials().set(null, credentials);
        NetViewBase.setProtocol(server[0]);
        NetViewBase.setHostName(server[1]);
        NetViewBase.setPort(server[2]);
        ConsoleSettingsUtils.getUserPreferences().clear();
    }

    @Test
    public void userPreferencesOverGlobalOnesAndBadColoursKeepTheirDefault() throws Exception
    {
        Files.write(PREFERENCES.toPath(), (OBJECT + "CRITICAL=#00ff00\n" + OBJECT + "NORMAL=green\nbackgroundmap=1\n").getBytes("ISO-8859-1"));
        ConsoleSettingsUtils.initColors();
        assertEquals(new Color(0x00ff00), ConsoleSettingsUtils.getObjectStatusColor("critical"));
        assertEquals(ConsoleSettingsConstants.OBJECT_STATUS_COLOR_DEFAULT_VALUES[1], ConsoleSettingsUtils.getObjectStatusColor(ConsoleSettingsConstants.NORMAL_INDEX));
        assertTrue(ConsoleSettingsUtils.isBackgroundMapEnabled());
    }

    @Test
    public void aRefusedSaveIsAnIOExceptionAndChangesNothing() throws Exception
    {
        Files.write(PREFERENCES.toPath(), "backgroundmap=1\n".getBytes("ISO-8859-1"));
        AuthenticatorHelper.setCredentials("operator", "wrong");
        // a pane's main may have set an authenticator that asks the user again (getDefault: Java 9)
        Authenticator prompt = (Authenticator) Authenticator.class.getMethod("getDefault").invoke(null);
        Authenticator.setDefault(null);
        ConsoleSettingsUtils.setBackgroundMapEnabled(false);
        try {
            ConsoleSettingsUtils.saveUserPreferences();
            fail("saved with a wrong password");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("responseCode=401"));
        } finally {
            Authenticator.setDefault(prompt);
        }
        assertEquals("backgroundmap=1\n", new String(Files.readAllBytes(PREFERENCES.toPath()), "ISO-8859-1"));
    }

    static Field credentials() throws Exception
    {
        Field f = AuthenticatorHelper.class.getDeclaredField("credentials");
        f.setAccessible(true);
        return f;
    }
}
