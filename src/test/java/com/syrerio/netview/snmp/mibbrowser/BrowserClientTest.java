package com.syrerio.netview.snmp.mibbrowser;

import static org.junit.Assert.*;

import com.syrerio.netview.auth.client.AuthenticatorHelper;
import com.syrerio.netview.server.NetViewWebServer;
import com.syrerio.netview.snmp.modules.snmpservice.client.SnmpServiceHTTPProxy;
import com.syrerio.netview.snmp.server.RunningSnmpServer;
import com.syrerio.netview.util.ServerHostInfo;

import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.eui.StringInputRO;
import ibm.nways.jdm.snmp.SnmpPDU;
import ibm.nways.jdm.snmp.SnmpSession;
import ibm.nways.jdm.snmp.SnmpV1API;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

/** The MIB browser pane as the console opens it, walking system on snmpd at 127.0.0.1 (runs under Xvfb). */
public class BrowserClientTest
{
    @BeforeClass
    public static void startServers() throws Exception
    {
        RunningSnmpServer.start();
        NetViewWebServer.server();
        // signed on as the console signs on: its calls carry the credentials themselves
        AuthenticatorHelper.setCredentials("admin", "admin");
    }

    static Object waitFor(java.util.concurrent.Callable c) throws Exception
    {
        for (int i = 0; i < 200; i++) {
            Object o = c.call();
            if (null != o) return o;
            Thread.sleep(100);
        }
        fail("timed out");
        return null;
    }

    /**
     * The row once the browser has done with the tree: each expansion reloads its folder when its
     * worker ends (the console's progress runs till then), which drops a selection below it.
     */
    static TreePath row(final BrowserClient client, final String name) throws Exception
    {
        return (TreePath)waitFor(new java.util.concurrent.Callable() { public Object call() throws Exception {
            final TreePath[] found = new TreePath[1];
            SwingUtilities.invokeAndWait(new Runnable() { public void run() {
                JTree tree = client.getTree();
                if (!progress(client.getConsole()).isIndeterminate())
                    for (int row = 0; row < tree.getRowCount(); row++)
                        if (name.equals(tree.getPathForRow(row).getLastPathComponent().toString())) found[0] = tree.getPathForRow(row);
            } });
            return found[0];
        } });
    }

    static void expand(final BrowserClient client, String name) throws Exception
    {
        final TreePath path = row(client, name);
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { client.getTree().expandPath(path); } });
    }

    static JProgressBar progress(Container c)
    {
        for (Component child : c.getComponents()) {
            if (child instanceof JProgressBar) return (JProgressBar)child;
            if (child instanceof Container && null != progress((Container)child)) return progress((Container)child);
        }
        return null;
    }

    static StringInputRO valueOf(Container c, String text)
    {
        for (Component child : c.getComponents()) {
            if (child instanceof StringInputRO && ((StringInputRO)child).getText().equals(text)) return (StringInputRO)child;
            if (child instanceof Container && null != valueOf((Container)child, text)) return valueOf((Container)child, text);
        }
        return null;
    }

    @Test
    public void walksSystemAndShowsSysDescr() throws Exception
    {
        SnmpV1API.initialize(88000);
        SnmpPDU get = SnmpSession.open("127.0.0.1", "public").makePDU();
        get.addVarBind("1.3.6.1.2.1.1.1.0");
        final String sysDescr = ((OctetString)SnmpSession.open("127.0.0.1", "public").send(get).varBindAt(0).getVar()).toDisplayString();

        final BrowserClient client = new BrowserClient();
        SwingUtilities.invokeAndWait(new Runnable() { public void run() {
            JFrame frame = new JFrame();
            frame.getContentPane().add(client);
            frame.pack();
            frame.setVisible(true);
        } });
        int port = new URL(NetViewWebServer.url("/")).getPort();
        client.propertyChange(new PropertyChangeEvent(this, "HostNameAndPort", null, new ServerHostInfo("http", "127.0.0.1", port)));
        // the browser opens the tree down to mgmt by itself; the user opens mib-2 and selects system
        expand(client, "mgmt");
        expand(client, "mib-2");
        final TreePath system = row(client, "system");
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { client.getTree().setSelectionPath(system); } });
        assertNotNull(waitFor(new java.util.concurrent.Callable() { public Object call() { return valueOf(client.getConsole(), sysDescr); } }));
    }

    /** The browser's calls reach the snmpservice servlet, one with communities too; other classes don't. */
    @Test
    public void servletReadsOnlyTheClassesOfTheBrowsersCalls() throws Exception
    {
        SnmpServiceHTTPProxy snmp = new SnmpServiceHTTPProxy(NetViewWebServer.url("/snmpservice/"));
        assertEquals("public", snmp.makeSession("127.0.0.1", -1, "public", null, 1).getReadCommunityName());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(body);
        out.writeObject("equals");
        out.writeObject(new Class[] { Object.class });
        out.writeObject(new Object[] { BigInteger.ONE });
        out.close();
        assertEquals(500, NetViewWebServer.request("/snmpservice/", "admin", "admin", body.toByteArray()).getResponseCode());
    }
}
