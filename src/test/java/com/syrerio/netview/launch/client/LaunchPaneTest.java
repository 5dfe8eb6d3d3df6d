package com.syrerio.netview.launch.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.launch.Launcher;
import com.syrerio.netview.server.NetViewWebServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.net.Authenticator;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Web Console Launcher as LaunchPane.main builds it, against the running web server:
 * a bookmark and the servers used are kept in properties/NVLauncher.properties (put back after
 * each test), Apply starts a console that signs on, Locate finds the servers managing a node.
 */
public class LaunchPaneTest
{
    static final Path FILE = Paths.get(LaunchPane.PROPERTIES_FILENAME);
    static final Path SAVED = Paths.get(LaunchPane.PROPERTIES_FILENAME + ".test-saved");

    boolean madeDir;
    Launcher launcher;
    JFrame frame;
    String port;

    @Before
    public void saveTheFile() throws Exception
    {
        madeDir = !Files.isDirectory(FILE.getParent());
        Files.createDirectories(FILE.getParent());
        if (Files.exists(FILE))
            Files.move(FILE, SAVED, StandardCopyOption.REPLACE_EXISTING);
        port = String.valueOf(new URL(NetViewWebServer.url("/")).getPort());
    }

    /** The launcher as LaunchPane.main opens it. */
    void open()
    {
        open(new Launcher(false, false));
    }

    void open(Launcher launcher)
    {
        this.launcher = launcher;
        frame = new LaunchPane(null, null, null, 0, launcher).createFrame();
        frame.setVisible(true);
    }

    @After
    public void close() throws Exception
    {
        if (null != frame) {
            launcher.closeAllOpenedWebConsoles();
            frame.dispose();
        }
        Authenticator.setDefault(null);
        Files.deleteIfExists(FILE);
        if (Files.exists(SAVED))
            Files.move(SAVED, FILE);
        else if (madeDir)
            Files.delete(FILE.getParent());
    }

    @Test
    public void keepsABookmarkAndStartsASignedOnConsole() throws Exception
    {
        open();
        fill("admin", "admin", "127.0.0.1", port, "http://127.0.0.1:" + port + "/netview/warf/launch.xml", "node1.lab.example");
        click(frame, "Add Bookmark");
        assertEquals("127.0.0.1;" + port + ";http://127.0.0.1:" + port + "/netview/warf/launch.xml;node1.lab.example",
                     saved().getProperty("bookmark.0"));

        int before = clients();
        click(frame, "Apply");
        for (int i = 0; i < 600 && clients() == before; i++)
            Thread.sleep(100);
        assertEquals("a console signed on to the web server", before + 1, clients());
        assertTrue(saved().getProperty("hostnamesAndPorts").startsWith("127.0.0.1:" + port + ";"));

        // a launcher started again lists the server launched against first
        JFrame again = new LaunchPane(null, null, null, 0, launcher).createFrame();
        JComboBox hosts = (JComboBox) collect(again, JComboBox.class).get(0);
        assertEquals("127.0.0.1", hosts.getItemAt(0).toString());
        again.dispose();
    }

    @Test
    public void applyWaitsForEveryFieldAndANumericPort() throws Exception
    {
        open();
        AbstractButton apply = button(frame, "Apply");
        fill("admin", "admin", "127.0.0.1", "80a", "http://127.0.0.1/netview/launch", "node1.lab.example");
        assertFalse(apply.isEnabled());
        fill("admin", "admin", "127.0.0.1", port, "http://127.0.0.1/netview/launch", "");
        assertFalse(apply.isEnabled());
        fill("admin", "admin", "127.0.0.1", port, "http://127.0.0.1/netview/launch", "node1.lab.example");
        assertTrue(apply.isEnabled());
    }

    @Test
    public void locateFindsTheServerManagingANodeAndReportsAnUnknownOne() throws Exception
    {
        open();
        fill("admin", "admin", "127.0.0.1", port, "http://127.0.0.1:" + port + "/netview/warf/launch.xml", "node1.lab.example");
        click(frame, "Apply");
        launcher.closeAllOpenedWebConsoles();

        click(frame, "Locate...");
        JDialog locate = dialog("Locate Target Node");
        JTable table = (JTable) collect(locate, JTable.class).get(0);
        find(locate, "127.0.0.1");
        for (int i = 0; i < 100 && 0 == table.getRowCount(); i++)
            Thread.sleep(100);
        List rows = new ArrayList();
        for (int r = 0; r < table.getRowCount(); r++)
            rows.add(table.getValueAt(r, 0) + ":" + table.getValueAt(r, 1) + " " + table.getValueAt(r, 2));
        assertTrue(rows.toString(), rows.contains("127.0.0.1:" + port + " node1.lab.example"));

        find(locate, "no.such.node");
        JDialog error = dialog("Tivoli NetView Web Console Launcher");
        assertEquals("No NetView server known to the launcher manages no.such.node.",
                     ((JOptionPane) collect(error, JOptionPane.class).get(0)).getMessage());
        click(error, "OK");
        assertEquals(0, table.getRowCount());
    }

    @Test
    public void locateShowsOnlyTheLatestFindsRowsAndAddsThemOnTheEventThread() throws Exception
    {
        final CountDownLatch slow = new CountDownLatch(1);
        open(new Launcher(false, false) {
            public NetViewSession locateManagingNetViews(String target, boolean useServicePort)
            {
                try {
                    if ("node1.lab.example".equals(target))
                        slow.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                NetViewSession session = new NetViewSession();
                session.addProp(NetViewSession.DISTRIBUTED_NETVIEW_SERVERS, "server.of." + target);
                session.addProp(NetViewSession.DISTRIBUTED_NETVIEW_SERVER_PORT_NUMBERS, Integer.valueOf(8080));
                session.addProp(NetViewSession.DISTRIBUTED_NODE_NAMES_PROPERTY_NAME, target);
                return session;
            }
        });
        click(frame, "Locate...");
        JDialog locate = dialog("Locate Target Node");
        final JTable table = (JTable) collect(locate, JTable.class).get(0);
        final List offEventThread = new ArrayList();
        table.getModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e)
            {
                if (!EventQueue.isDispatchThread())
                    offEventThread.add(e);
            }
        });
        find(locate, "node1.lab.example");
        find(locate, "node2.lab.example");
        for (int i = 0; i < 100 && 0 == table.getRowCount(); i++)
            Thread.sleep(100);
        slow.countDown();
        Thread.sleep(500);
        new Robot().waitForIdle();
        assertEquals(1, table.getRowCount());
        assertEquals("server.of.node2.lab.example", table.getValueAt(0, 0));
        assertEquals(0, offEventThread.size());
    }

    @Test
    public void savedServersAndBookmarksWithoutAHostOrPortAreDropped() throws Exception
    {
        Files.write(FILE, ("hostnamesAndPorts=a.example\\:81;nohost;\\:82;b.example\\:x;c.example\\:83;\n"
                           + "bookmark.0=a.example;81;http\\://a.example/s;node1\nbookmark.1=a.example;x;u;n\n"
                           + "bookmark.2=c.example;83;u;n\n").getBytes("ISO-8859-1"));
        open();
        JComboBox hosts = (JComboBox) collect(frame, JComboBox.class).get(0);
        assertEquals(2, hosts.getItemCount());
        assertEquals("c.example:83", ((HostnameAndPort) hosts.getItemAt(1)).getFormattedString());
        click(frame, "Bookmarks...");
        assertEquals(1, ((JTable) collect(dialog("Bookmarks"), JTable.class).get(0)).getRowCount());
    }

    void find(JDialog locate, String node) throws Exception
    {
        type((JComboBox) collect(locate, JComboBox.class).get(0), node);
        click(locate, "Find");
    }

    void fill(String user, String password, String host, String port, String url, String node)
    {
        List combos = collect(frame, JComboBox.class);
        ((LaunchPane) collect(frame, LaunchPane.class).get(0)).usernameField.setText(user);
        ((JPasswordField) collect(frame, JPasswordField.class).get(0)).setText(password);
        String[] values = { host, port, url, node };
        for (int i = 0; i < values.length; i++)
            type((JComboBox) combos.get(i), values[i]);
    }

    /** Types text into the combo box's editor, as the user's last key release leaves it. */
    static void type(JComboBox combo, String text)
    {
        Component editor = combo.getEditor().getEditorComponent();
        ((JTextComponent) editor).setText(text);
        editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
                                          KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED));
    }

    /** The consoles signed on to the web server, as its client list shows them. */
    static int clients() throws Exception
    {
        String list = new String(NetViewWebServer.content(NetViewWebServer.request("/ClientList/listClients", "admin", "admin", null)), "UTF-8");
        return list.split("<Client>", -1).length - 1;
    }

    static Properties saved() throws Exception
    {
        Properties props = new Properties();
        FileInputStream in = new FileInputStream(FILE.toFile());
        props.load(in);
        in.close();
        return props;
    }

    static JDialog dialog(String title) throws Exception
    {
        for (int i = 0; i < 200; i++) {
            Window[] windows = Window.getWindows();
            for (int w = 0; w < windows.length; w++)
                if (windows[w] instanceof JDialog && windows[w].isShowing() && title.equals(((JDialog) windows[w]).getTitle()))
                    return (JDialog) windows[w];
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog `" + title + "'");
    }

    static AbstractButton button(Container c, String text)
    {
        List buttons = collect(c, AbstractButton.class);
        for (int i = 0; i < buttons.size(); i++)
            if (text.equals(((AbstractButton) buttons.get(i)).getText()))
                return (AbstractButton) buttons.get(i);
        throw new AssertionError("no button `" + text + "'");
    }

    /** Clicks as the user does: on the event thread, returning when the events it caused are done. */
    static void click(Container c, String text) throws Exception
    {
        final AbstractButton b = button(c, text);
        assertTrue(text, b.isEnabled());
        EventQueue.invokeLater(new Runnable() {
            public void run()
            {
                b.doClick();
            }
        });
        new Robot().waitForIdle();
    }

    static List collect(Container c, Class type)
    {
        List found = new ArrayList();
        collect(c, type, found);
        return found;
    }

    static void collect(Container c, Class type, List found)
    {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponent(i);
            if (type.isInstance(child))
                found.add(child);
            if (child instanceof Container)
                collect((Container) child, type, found);
        }
    }

}
