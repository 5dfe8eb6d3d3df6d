package com.syrerio.netview.objectproperties.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.auth.client.AuthenticatorHelper;
import com.syrerio.netview.client.RunningConsole;
import com.syrerio.netview.server.NetViewWebServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/**
 * Object Properties started as the README does (ObjectProperties.main --node) against the
 * running web server, under Xvfb: the pane builds the page tree of the node, and its General,
 * Events and Other pages show the node's values, events, interfaces and services. The class is
 * loaded by name: it is built once the map tree client classes it uses are.
 */
public class ObjectPropertiesTest
{
    static JFrame open(String node) throws Exception
    {
        AuthenticatorHelper.setCredentials("admin", "admin");
        return start(node);
    }

    /** Starts the pane as main does; without credentials it asks for them in its sign-on dialog. */
    static JFrame start(String node) throws Exception
    {
        Class objectProperties = null;
        try
        {
            objectProperties = Class.forName("com.syrerio.netview.objectproperties.client.ObjectProperties");
        }
        catch (ClassNotFoundException e)
        {
            Assume.assumeNoException(e);
        }
        String port = String.valueOf(new URL(NetViewWebServer.url("/")).getPort());
        objectProperties.getMethod("main", String[].class).invoke(null,
            (Object) new String[] {"--host", "127.0.0.1", "--port", port, "--node", node});
        for (Window w : Window.getWindows())
            if (w instanceof JFrame && w.isShowing() && !find((JFrame) w, objectProperties).isEmpty())
                return (JFrame) w;
        throw new AssertionError("no Object Properties window");
    }

    static List find(Container c, Class type)
    {
        List found = new ArrayList();
        for (Component child : c.getComponents())
        {
            if (type.isInstance(child) && child.isShowing())
                found.add(child);
            if (child instanceof Container)
                found.addAll(find((Container) child, type));
        }
        return found;
    }

    static void click(Container c, String text) throws Exception
    {
        for (Object b : find(c, AbstractButton.class))
            if (((AbstractButton) b).getText().startsWith(text))
                SwingUtilities.invokeAndWait(((AbstractButton) b)::doClick);
    }

    /** Waits until the window shows a component of the type whose text has the part. */
    static String await(Container c, Class type, String part) throws Exception
    {
        String text = "";
        for (int i = 0; i < 100 && !text.contains(part); i++, Thread.sleep(100))
        {
            text = "";
            for (Object o : find(c, type))
                if (o instanceof JEditorPane)
                    text += ((JEditorPane) o).getDocument().getText(0, ((JEditorPane) o).getDocument().getLength())
                        .replaceAll("\\s+", " ");
                else if (o instanceof JTable)
                    for (int r = 0; r < ((JTable) o).getRowCount(); r++)
                        text += ((JTable) o).getValueAt(r, 0) + "=" + ((JTable) o).getValueAt(r, 1) + ";";
                else if (o instanceof JLabel)
                    text += ((JLabel) o).getText();
                else
                    text += o;
        }
        assertTrue(text, text.contains(part));
        return text;
    }

    static void select(JFrame frame, final int row) throws Exception
    {
        final JTree tree = (JTree) find(frame, JTree.class).get(0);
        SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(row));
    }

    @Test
    public void pagesOfANode() throws Exception
    {
        JFrame frame = open("node1.lab.example");
        try
        {
            JTree tree = null;
            for (int i = 0; i < 100 && (null == tree || tree.getRowCount() < 3); i++, Thread.sleep(100))
                tree = find(frame, JTree.class).isEmpty() ? null : (JTree) find(frame, JTree.class).get(0);
            assertEquals("General", tree.getPathForRow(0).getLastPathComponent().toString());
            // the General page, selected as the tree opens, is fetched then
            await(frame, JTable.class, "IP Address=127.0.0.1;");
            // the server's event listener starts reading the event log at the first request
            for (int i = 0; i < 50 && !new String(NetViewWebServer.content(NetViewWebServer.request(
                "/ObjectProperties/exec/Events?node1=node1.lab.example", "admin", "admin", null)), "UTF-8")
                .contains("tableRow"); i++)
                Thread.sleep(200);
            select(frame, 1);
            String events = await(frame, JEditorPane.class, "Indeterminate Cold Start");
            assertTrue(!events.contains("Node Down"));
            select(frame, 2);
            String other = await(frame, JEditorPane.class, "Web_Servers");
            assertTrue(other, other.contains("eth0 Normal 127.0.0.1 255.255.255.0 02:00:00:00:01:01"));
            select(frame, 0);
            click(frame, "Refresh");
            await(frame, JTable.class, "IP Address=127.0.0.1;");
        }
        finally
        {
            frame.dispose();
        }
    }

    @Test
    public void unknownNodeShowsTheError() throws Exception
    {
        JFrame frame = open("no.such.node");
        try
        {
            JDialog error = null;
            for (int i = 0; i < 100 && null == error; i++, Thread.sleep(100))
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isShowing())
                        error = (JDialog) w;
            await(error, JLabel.class, "Object no.such.node was not found.");
            error.dispose();
        }
        finally
        {
            frame.dispose();
        }
    }

    @Test
    public void outOfScopeNodeNamesTheSignedOnUser() throws Exception
    {
        // as main starts: no credentials until the user gives them in the sign-on dialog
        Field credentials = AuthenticatorHelper.class.getDeclaredField("credentials");
        credentials.setAccessible(true);
        credentials.set(null, null);
        JFrame frame = start("no.such.node");
        try
        {
            JDialog signOn = RunningConsole.dialog("Authentication Required");
            final List fields = find(signOn, JTextField.class);
            SwingUtilities.invokeAndWait(() -> {
                ((JTextField) fields.get(0)).setText("operator");
                ((JTextField) fields.get(1)).setText("operator");
            });
            click(signOn, "OK");
            JDialog error = RunningConsole.dialog("Error");
            await(error, JLabel.class, "Object no.such.node was not found or is not within the scope of user operator.");
            error.dispose();
        }
        finally
        {
            frame.dispose();
        }
    }
}
