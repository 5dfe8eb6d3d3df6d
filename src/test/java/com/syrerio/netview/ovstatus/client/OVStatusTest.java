package com.syrerio.netview.ovstatus.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.client.NetViewApplet;
import com.syrerio.netview.client.RunningConsole;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Test;
import org.xml.sax.InputSource;

/**
 * View > Server Status in the console lists the daemons of the host stand-in, and Refresh
 * shows one stopped after ovstop (started again at the end).
 */
public class OVStatusTest
{
    @Test
    public void listsTheDaemonsAndShowsOneStoppedAfterOvstop() throws Exception
    {
        exec("/usr/OV/bin/ovstart netmon");
        NetViewApplet console = RunningConsole.get();
        JInternalFrame frame = RunningConsole.open(console, "Server Status", OVStatus.class);
        try {
            assertTrue(frame.getTitle(), frame.getTitle().startsWith("Server Status"));
            JTable table = (JTable) RunningConsole.find(frame, JTable.class);
            assertEquals("RUNNING", state(table, "netmon"));
            List names = new ArrayList();
            for (int r = 0; r < table.getModel().getRowCount(); r++)
                names.add(table.getModel().getValueAt(r, 0));
            assertTrue(names.toString(), names.containsAll(Arrays.asList(new String[] {"ovwdb", "trapd", "netmon", "servmon"})));
            assertEquals("State", table.getModel().getColumnName(2));
            SwingUtilities.invokeAndWait(() -> { }); // the event thread sets the widths after the model
            assertEquals(0, table.getColumnModel().getColumn(3).getWidth());

            exec("/usr/OV/bin/ovstop netmon");
            RunningConsole.click(frame, "Refresh");
            for (int t = 0; t < 100 && "RUNNING".equals(state(table, "netmon")); t++)
                Thread.sleep(100);
            assertEquals("NOT RUNNING", state(table, "netmon"));
        } finally {
            exec("/usr/OV/bin/ovstart netmon");
            frame.dispose();
        }
    }

    @Test
    public void readsIndentedStatusXml() throws Exception
    {
        OVStatusTableModel m = new OVStatusTableModel(new InputSource(new StringReader(
            "<ovstatus>\n  <object-manager>\n    <name>netmon</name>\n    <state>RUNNING</state>\n  </object-manager>\n</ovstatus>\n")));
        assertEquals(1, m.getRowCount());
        assertEquals("netmon", m.getValueAt(0, 0));
        assertEquals("RUNNING", m.getValueAt(0, 2));
    }

    /** The state column of a daemon's row, once the table holds it. */
    static String state(JTable table, String daemon) throws Exception
    {
        for (int t = 0; t < 100; t++) {
            TableModel m = table.getModel();
            for (int r = 0; m instanceof OVStatusTableModel && r < m.getRowCount(); r++)
                if (daemon.equals(m.getValueAt(r, 0)))
                    return (String) m.getValueAt(r, 2);
            Thread.sleep(100);
        }
        throw new AssertionError("no row for " + daemon);
    }

    static void exec(String command) throws Exception
    {
        assertEquals(0, Runtime.getRuntime().exec(command).waitFor());
    }
}
