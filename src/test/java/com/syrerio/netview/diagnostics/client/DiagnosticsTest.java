package com.syrerio.netview.diagnostics.client;

import static org.junit.Assert.*;

import com.syrerio.netview.client.global.NetView;
import com.syrerio.netview.server.NetViewWebServer;
import com.syrerio.netview.util.ServerHostInfo;
import com.syrerio.netview.warf2.TreePropertiesPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.io.ByteArrayInputStream;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Diagnostics pane as the console opens it, with its tests from the WARF file (runs under Xvfb). */
public class DiagnosticsTest
{
    @BeforeClass
    public static void startServer() throws Exception
    {
        NetViewWebServer.server();
        // as the console's login sets it
        NetView.setUserName("operator");
        Authenticator.setDefault(new Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() { return new PasswordAuthentication("operator", "operator".toCharArray()); }
        });
    }

    static Object waitFor(Callable c) throws Exception
    {
        for (int i = 0; i < 200; i++) {
            Object o = c.call();
            if (null != o) return o;
            Thread.sleep(100);
        }
        fail("timed out");
        return null;
    }

    static Component find(Container c, Class type)
    {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && child.isShowing()) return child;
            Component in = child instanceof Container ? find((Container)child, type) : null;
            if (null != in) return in;
        }
        return null;
    }

    /** The pane as the console's pop-up opens it on the node. */
    static Diagnostics open(final String node) throws Exception
    {
        final Diagnostics diagnostics = new Diagnostics();
        SwingUtilities.invokeAndWait(new Runnable() { public void run() {
            JFrame frame = new JFrame();
            frame.getContentPane().add(diagnostics);
            frame.pack();
            frame.setVisible(true);
        } });
        diagnostics.propertyChange(new PropertyChangeEvent(diagnostics, "HostNameAndPort", null, new ServerHostInfo("http", "127.0.0.1", new URL(NetViewWebServer.url("/")).getPort())));
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { diagnostics.performTest("", "", node); } });
        return diagnostics;
    }

    @Test
    public void showsTheSystemInformationOfANode() throws Exception
    {
        final Diagnostics diagnostics = open("127.0.0.1");
        final TreePropertiesPanel tree = (TreePropertiesPanel)waitFor(new Callable() { public Object call() {
            return diagnostics.getTreeStatus() == 2 ? find(diagnostics, TreePropertiesPanel.class) : null;
        } });
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { tree.setPropertySheetSelection("Other:System"); } });
        JTable table = (JTable)waitFor(new Callable() { public Object call() {
            JTable t = (JTable)find(diagnostics, JTable.class);
            return null != t && t.getRowCount() > 0 ? t : null;
        } });
        assertEquals("Description", table.getValueAt(0, 0));
        assertTrue(table.getValueAt(0, 1).toString().startsWith(System.getProperty("os.name")));
    }

    /** As README starts it, with --toNode: Locate Route from node1 to node2 runs. */
    @Test
    public void mainLocatesTheRouteToTheToNode() throws Exception
    {
        Diagnostics.main(new String[] {"--host", "127.0.0.1", "--port", "" + new URL(NetViewWebServer.url("/")).getPort(), "--node",
            "node1.lab.example", "--toNode", "node2.lab.example", "--general", "Test", "--specific", "LocateRoute"});
        JTable route = (JTable)waitFor(new Callable() { public Object call() {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && null != find(w, JPasswordField.class)) {
                    // main's sign-on dialog
                    ((JTextField)find(w, JTextField.class)).setText("operator");
                    ((JPasswordField)find(w, JPasswordField.class)).setText("operator");
                    ((JOptionPane)find(w, JOptionPane.class)).setValue(JOptionPane.OK_OPTION);
                }
                JTable t = w instanceof Frame && "Diagnostics".equals(((Frame)w).getTitle()) ? (JTable)find(w, JTable.class) : null;
                if (null != t && t.getRowCount() > 0) return t;
            }
            return null;
        } });
        startServer(); // the tests' sign-on again, which main replaced
        assertEquals("127.0.0.2", route.getValueAt(0, 3));
    }

    /** Indented output, with white space before the first line: every line arrives and the parse ends. */
    @Test
    public void indentedOutputIsParsed() throws Exception
    {
        final List lines = new ArrayList();
        DocumentParser.doParse(new ByteArrayInputStream("<diagnostics>\n  <line>one</line>\n  <line io=\"stderr\">two</line>\n</diagnostics>\n".getBytes("UTF-8")),
            new IDiagnosticsInputHandler() {
                public void addInputLine(String line, boolean isErrorLine) { lines.add(line + (isErrorLine ? " (stderr)" : "")); }
                public void addInputRow(String[] cellValues) { }
                public void inputHasCompleted() { lines.add("completed"); }
            });
        assertEquals("[one, two (stderr), completed]", lines.toString());
    }

    @Test
    public void nodeUnknownToNetViewIsReported() throws Exception
    {
        open("nosuchhost.invalid");
        JOptionPane error = (JOptionPane)waitFor(new Callable() { public Object call() {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && null != find(w, JOptionPane.class)) return find(w, JOptionPane.class);
            return null;
        } });
        assertTrue(error.getMessage().toString(), error.getMessage().toString().startsWith("Object nosuchhost.invalid was not found"));
    }
}
