package com.syrerio.netview.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.client.global.NetView;
import com.syrerio.netview.server.NetViewWebServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * The console started as the README does, against the running web server: the sign-on
 * refuses a wrong password, then signs on a realm user; the menus come from the WARF files of the
 * user's role, and an action opens its pane in a frame of the desktop.
 */
public class NetViewAppletTest
{
    @Test
    public void signsOnBuildsTheMenusAndOpensAPane() throws Exception
    {
        final String port = String.valueOf(new URL(NetViewWebServer.url("/")).getPort());
        Thread console = new Thread() {
            public void run() {
                NetViewApplet.main(new String[] {"--host", "127.0.0.1", "--port", port});
            }
        };
        console.start();

        signOn("operator", "wrong");
        JDialog error = dialog("Tivoli NetView Web Console");
        assertTrue(text(error).contains("The password for user ID operator on Web Server 127.0.0.1 is not correct."));
        click(error, "OK");
        signOn("operator", "operator");
        console.join(60000);
        assertEquals("operator", NetView.getRole());

        NetViewApplet applet = null;
        Window[] windows = Window.getWindows();
        for (int i = 0; null == applet && i < windows.length; i++)
            if (windows[i] instanceof ClosableFrame && windows[i].isShowing())
                applet = (NetViewApplet) find((Container) windows[i], NetViewApplet.class);
        JMenuBar bar = applet.getJMenuBar();
        List menus = new ArrayList();
        for (int i = 0; i < bar.getMenuCount(); i++)
            menus.add(bar.getMenu(i).getText());
        assertEquals("[File, View, Tools, Window]", menus.toString());
        JMenu tools = bar.getMenu(2);
        List items = new ArrayList();
        for (int i = 0; i < tools.getItemCount(); i++)
            items.add(tools.getItem(i).getText());
        assertEquals("[Object Properties, Diagnostics, MIB Browser, Daemon Status Report, Send Test Event]", items.toString());

        JDesktopPane desktop = (JDesktopPane) find(applet, JDesktopPane.class);
        bar.getMenu(1).getItem(1).doClick();
        assertEquals("Server Status", bar.getMenu(1).getItem(1).getText());
        for (int i = 0; i < 100 && 0 == desktop.getAllFrames().length; i++)
            Thread.sleep(100);
        assertEquals(1, desktop.getAllFrames().length);
        assertTrue(desktop.getAllFrames()[0].isSelected());
    }

    static void signOn(String user, String password) throws Exception
    {
        JDialog login = dialog("Tivoli NetView Sign On");
        List fields = new ArrayList();
        collect(login, JTextField.class, fields);
        ((JTextField) fields.get(2)).setText(user);
        ((JPasswordField) fields.get(3)).setText(password);
        click(login, "OK");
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

    static String text(JDialog dialog)
    {
        return String.valueOf(((JOptionPane) find(dialog, JOptionPane.class)).getMessage());
    }

    static void click(Container c, String text)
    {
        List buttons = new ArrayList();
        collect(c, AbstractButton.class, buttons);
        for (int i = 0; i < buttons.size(); i++)
            if (text.equals(((AbstractButton) buttons.get(i)).getText())) {
                ((AbstractButton) buttons.get(i)).doClick();
                return;
            }
        throw new AssertionError("no button `" + text + "'");
    }

    static Component find(Container c, Class type)
    {
        List found = new ArrayList();
        collect(c, type, found);
        assertNotNull(found.isEmpty() ? null : found.get(0));
        return (Component) found.get(0);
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
