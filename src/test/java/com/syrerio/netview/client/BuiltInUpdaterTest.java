package com.syrerio.netview.client;

import static org.junit.Assert.assertEquals;

import com.syrerio.netview.auth.client.AuthenticatorHelper;
import com.syrerio.netview.client.global.NetView;
import com.syrerio.netview.server.NetViewWebServer;
import com.syrerio.netview.util.BuiltInUpdaterStruct;

import java.awt.Frame;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JFrame;
import javax.swing.JList;

import org.junit.Test;

/**
 * At the console's start the updater offers the update packages of the web server
 * (/netview/BuiltInUpdater over its updates directory) that are newer than the console.
 */
public class BuiltInUpdaterTest
{
    @Test
    public void offersTheServersNewPackages() throws Exception
    {
        Path dir = Paths.get("/usr/OV/www/wwwroot/updates/V7.1.5/IY99999");
        Files.createDirectories(dir);
        Files.write(dir.resolve("package.xml"), ("<package product=\"NetView\" release=\"7.1.5\" name=\"IY99999\""
            + " date=\"Wed Jan 10 00:00:00 2024\"><description>Console fix</description>"
            + "<files><file name=\"lib/netview.jar\"/><readmefile name=\"\"/></files></package>").getBytes("UTF-8"));
        try {
            URL server = new URL(NetViewWebServer.url("/"));
            AuthenticatorHelper.setCredentials("admin", "admin");
            NetView.setProtocol("http");
            NetView.setHostName("127.0.0.1");
            NetView.setPort(String.valueOf(server.getPort()));
            new BuiltInUpdater(true);
            JFrame updater = null;
            Frame[] frames = Frame.getFrames();
            for (int i = 0; i < frames.length; i++)
                if (frames[i].isShowing() && "Web Console Updater".equals(frames[i].getTitle()))
                    updater = (JFrame) frames[i];
            JList packages = (JList) find(updater, JList.class);
            assertEquals(1, packages.getModel().getSize());
            assertEquals("IY99999", ((BuiltInUpdaterStruct) packages.getModel().getElementAt(0)).getName());
            updater.dispose();
        } finally {
            Files.delete(dir.resolve("package.xml"));
        }
    }

    /** The web server serves the packages' files under /updates, where the updater downloads them from. */
    @Test
    public void servesThePackagesFiles() throws Exception
    {
        Path file = Paths.get("/usr/OV/www/wwwroot/updates/V7.1.5/IY99999/lib/notes.txt");
        Files.createDirectories(file.getParent());
        Files.write(file, "new notes\n".getBytes("UTF-8"));
        try {
            URL download = new URL(new URL(NetViewWebServer.url("/")), "/updates//V7.1.5/IY99999/lib/notes.txt");
            assertEquals("new notes\n", new String(NetViewWebServer.content((java.net.HttpURLConnection) download.openConnection()), "UTF-8"));
        } finally {
            Files.delete(file);
        }
    }

    static java.awt.Component find(java.awt.Container c, Class type)
    {
        for (int i = 0; i < c.getComponentCount(); i++) {
            java.awt.Component child = c.getComponent(i);
            java.awt.Component found = type.isInstance(child) ? child
                : child instanceof java.awt.Container ? find((java.awt.Container) child, type) : null;
            if (null != found)
                return found;
        }
        return null;
    }
}
