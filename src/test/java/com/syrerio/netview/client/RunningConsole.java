package com.syrerio.netview.client;

import com.syrerio.netview.server.NetViewWebServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * The console of the tests' JVM, started as the README does (NetViewApplet.main) and signed on
 * as operator, for the tests of the panes it opens. A JVM holds one console: WARF defines the
 * console's menu bar once (a second one is refused), so the tests share the console that is
 * showing and close the frames they open. Also the helpers of NetViewAppletTest, for other
 * packages.
 */
public class RunningConsole
{
    public static synchronized NetViewApplet get() throws Exception
    {
        NetViewApplet console = showing();
        if (null != console)
            return console;
        final String port = String.valueOf(new URL(NetViewWebServer.url("/")).getPort());
        Thread main = new Thread() {
            public void run() {
                NetViewApplet.main(new String[] {"--host", "127.0.0.1", "--port", port});
            }
        };
        main.start();
        NetViewAppletTest.signOn("operator", "operator");
        main.join(60000);
        return showing();
    }

    private static NetViewApplet showing()
    {
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++)
            if (windows[i] instanceof ClosableFrame && windows[i].isShowing()) {
                List found = new ArrayList();
                collect((Container) windows[i], NetViewApplet.class, found);
                if (!found.isEmpty() && null != ((NetViewApplet) found.get(0)).getJMenuBar())
                    return (NetViewApplet) found.get(0);
            }
        return null;
    }

    public static JMenuItem menuItem(NetViewApplet console, String text)
    {
        JMenuBar bar = console.getJMenuBar();
        for (int m = 0; m < bar.getMenuCount(); m++)
            for (int i = 0; i < bar.getMenu(m).getItemCount(); i++)
                if (null != bar.getMenu(m).getItem(i) && text.equals(bar.getMenu(m).getItem(i).getText()))
                    return bar.getMenu(m).getItem(i);
        throw new AssertionError("no menu item `" + text + "'");
    }

    /** Clicks the menu item and returns the new frame of the desktop that shows the pane class. */
    public static JInternalFrame open(NetViewApplet console, String menuItem, Class pane) throws Exception
    {
        JDesktopPane desktop = (JDesktopPane) find(console, JDesktopPane.class);
        List before = Arrays.asList(desktop.getAllFrames());
        menuItem(console, menuItem).doClick();
        return frame(console, pane, before);
    }

    /** A frame of the desktop that shows the pane class, once it is there. */
    public static JInternalFrame frame(NetViewApplet console, Class pane) throws Exception
    {
        return frame(console, pane, new ArrayList());
    }

    static JInternalFrame frame(NetViewApplet console, Class pane, List except) throws Exception
    {
        JDesktopPane desktop = (JDesktopPane) find(console, JDesktopPane.class);
        for (int t = 0; t < 100; t++) {
            JInternalFrame[] frames = desktop.getAllFrames();
            for (int i = 0; i < frames.length; i++) {
                List found = new ArrayList();
                collect(frames[i], pane, found);
                if (!found.isEmpty() && !except.contains(frames[i]))
                    return frames[i];
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no frame with a " + pane.getName());
    }

    public static JDialog dialog(String title) throws Exception
    {
        return NetViewAppletTest.dialog(title);
    }

    public static void click(Container c, String text)
    {
        NetViewAppletTest.click(c, text);
    }

    public static Component find(Container c, Class type)
    {
        return NetViewAppletTest.find(c, type);
    }

    public static void collect(Container c, Class type, List found)
    {
        NetViewAppletTest.collect(c, type, found);
    }
}
