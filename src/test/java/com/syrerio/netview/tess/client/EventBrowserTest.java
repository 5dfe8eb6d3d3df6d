package com.syrerio.netview.tess.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.auth.client.AuthenticatorHelper;
import com.syrerio.netview.client.NetViewApplet;
import com.syrerio.netview.server.NetViewWebServer;
import com.syrerio.netview.util.AttributeValueTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The Event Browser, opened from the console and from its main, lists the events of the
 * running web server's event servlet (the rectrap stand-in's log: eight events, one of them resolved),
 * filters them, and shows one event's details and the graph of their severities.
 */
public class EventBrowserTest
{
    static String port() throws Exception
    {
        return String.valueOf(new URL(NetViewWebServer.url("/")).getPort());
    }

    @Test
    public void listsAndFiltersTheEventsOfTheServer() throws Exception
    {
        final String port = port();
        new Thread() {
            public void run() {
                NetViewApplet.main(new String[] {"--host", "127.0.0.1", "--port", port});
            }
        }.start();
        JDialog login = dialog("Tivoli NetView Sign On");
        List fields = new ArrayList();
        collect(login, JTextField.class, fields);
        ((JTextField) fields.get(2)).setText("admin");
        ((JPasswordField) fields.get(3)).setText("admin");
        click(login, "OK");
        NetViewApplet applet = null;
        for (int t = 0; null == applet && t < 300; t++, Thread.sleep(100)) {
            Window[] windows = Window.getWindows();
            for (int i = 0; null == applet && i < windows.length; i++)
                if (windows[i].isShowing() && !all(windows[i], NetViewApplet.class).isEmpty()
                    && null != ((NetViewApplet) all(windows[i], NetViewApplet.class).get(0)).getJMenuBar())
                    applet = (NetViewApplet) all(windows[i], NetViewApplet.class).get(0);
        }
        JMenu view = applet.getJMenuBar().getMenu(1);
        assertEquals("Event Browser", view.getItem(0).getText());
        click(view, "Event Browser");
        JDesktopPane desktop = (JDesktopPane) all(applet, JDesktopPane.class).get(0);
        List browsers = new ArrayList();
        for (int t = 0; browsers.isEmpty() && t < 100; t++, Thread.sleep(100))
            browsers = all(desktop, EventBrowser.class);
        EventBrowser browser = (EventBrowser) browsers.get(0);
        assertEquals("[router1.lab.example, node1.lab.example, node1.lab.example, node1.lab.example, node4.lab.example, "
            + "node2.lab.example, <none>]", column(browser, 1, 7).toString());

        // Filter > Set...: events with the severity Warning
        JMenuBar bar = browser.getInternalFrame().getJMenuBar();
        click(bar.getMenu(1), "Set...");
        JDialog filter = dialogWith(FilterTreePanel.class);
        ((JTree) all(filter, JTree.class).get(0)).setSelectionRow(2);
        click(filter, "Events with Severities");
        JTable severities = (JTable) all((Container) all(filter, FilterOtherPane.class).get(0), JTable.class).get(1);
        severities.setValueAt(Boolean.TRUE, 2, 0);
        click(filter, "OK");
        assertEquals("[Threshold exceeded: ifInErrors 12 > 10, Authentication Failure]", column(browser, 2, 2).toString());
        assertEquals("[Warning, Warning]", column(browser, 6, 2).toString());

        // and with a description no event has: an empty table
        click(bar.getMenu(1), "Set...");
        ((JTree) all(filter, JTree.class).get(0)).setSelectionRow(0);
        click(filter, "Events with Description");
        ((JTextField) all((Container) all(filter, FilterGeneralPane.class).get(0), JTextField.class).get(1)).setText("no such event");
        click(filter, "OK");
        assertEquals("[]", column(browser, 2, 0).toString());
    }

    @Test
    public void showsTheDetailsOfAnEventAndTheGraphOfTheSeverities() throws Exception
    {
        AuthenticatorHelper.setCredentials("admin", "admin");
        EventBrowser.main(new String[] {"--host", "127.0.0.1", "--port", port()});
        EventBrowser browser = null;
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++)
            if (windows[i] instanceof Frame && "Event Browser".equals(((Frame) windows[i]).getTitle()) && windows[i].isShowing())
                browser = (EventBrowser) all(windows[i], EventBrowser.class).get(0);
        column(browser, 0, 7);
        ((JTable) browser.tableView).setRowSelectionInterval(0, 0);

        click(browser.toolBar, "Event Details");
        JDialog details = dialogWith(EventDetailsPane.class);
        JTable table = (JTable) all(details, AttributeValueTable.class).get(0);
        List values = new ArrayList();
        for (int r = 0; r < table.getRowCount(); r++)
            values.add(table.getValueAt(r, 0) + "=" + table.getValueAt(r, 1));
        assertEquals("[Time=" + EventBrowser.formatter.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-05-06 08:01:10"))
            + ", Node=router1.lab.example, Enterprise=netView, Generic=Specific, Specific=3, Severity=Major, Category=Status, Source=Netmon (N)]",
            values.toString());
        assertEquals("Interface le1 Down", ((JTextArea) all(details, JTextArea.class).get(0)).getText());

        click(browser.toolBar, "Graph");
        GraphPane graph = (GraphPane) all(dialogWith(GraphPane.class), GraphPane.class).get(0);
        Object[] wedges = (Object[]) field(field(graph, "the_pie"), "wedges");
        List slices = new ArrayList();
        for (int i = 0; i < wedges.length; i++)
            slices.add(field(wedges[i], "frac") + " " + field(wedges[i], "label"));
        assertEquals("[1.0 Major 14.29%, 0.0 Critical 0.00%, 2.0 Indeterminate 28.57%, 1.0 Minor 14.29%, "
            + "2.0 Warning 28.57%, 1.0 Cleared 14.29%]", slices.toString());
    }

    /** --help prints the usage before the browser configures logging, and exits with 0. */
    @Test
    public void helpPrintsTheUsage() throws Exception
    {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            EventBrowser.class.getName(), "--help").redirectErrorStream(true).start();
        Scanner in = new Scanner(p.getInputStream(), "UTF-8").useDelimiter("\\A");
        String out = in.hasNext() ? in.next() : "";
        assertEquals(0, p.waitFor());
        assertTrue(out, out.startsWith("Usage: java com.syrerio.netview.tess.client.EventBrowser"));
    }

    /** The texts of a column of the browser's table once it shows rows rows. */
    static List column(EventBrowser browser, int column, int rows) throws Exception
    {
        for (int t = 0; t < 150 && browser.getDisplayedRowCount() != rows; t++)
            Thread.sleep(100);
        Thread.sleep(300);
        List texts = new ArrayList();
        for (int r = 0; r < browser.getDisplayedRowCount(); r++)
            texts.add(((JTable) browser.tableView).getModel().getValueAt(r, column).toString());
        return texts;
    }

    static Object field(Object o, String name) throws Exception
    {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static JDialog dialog(String title) throws Exception
    {
        for (int t = 0; t < 200; t++, Thread.sleep(100)) {
            Window[] windows = Window.getWindows();
            for (int w = 0; w < windows.length; w++)
                if (windows[w] instanceof JDialog && windows[w].isShowing() && title.equals(((JDialog) windows[w]).getTitle()))
                    return (JDialog) windows[w];
        }
        throw new AssertionError("no dialog `" + title + "'");
    }

    static JDialog dialogWith(Class type) throws Exception
    {
        for (int t = 0; t < 100; t++, Thread.sleep(100)) {
            Window[] windows = Window.getWindows();
            for (int w = 0; w < windows.length; w++)
                if (windows[w] instanceof JDialog && windows[w].isShowing() && !all(windows[w], type).isEmpty())
                    return (JDialog) windows[w];
        }
        throw new AssertionError("no dialog with a " + type.getName());
    }

    /** Clicks, on the event thread, the button or menu item of that text or tool tip. */
    static void click(Container c, String text) throws Exception
    {
        List buttons = all(c instanceof JMenu ? ((JMenu) c).getPopupMenu() : c, AbstractButton.class);
        for (int i = 0; i < buttons.size(); i++) {
            final AbstractButton b = (AbstractButton) buttons.get(i);
            if (text.equals(b.getText()) || text.equals(b.getToolTipText())) {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        b.doClick();
                    }
                });
                return;
            }
        }
        throw new AssertionError("no button `" + text + "'");
    }

    static List all(Container c, Class type)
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
