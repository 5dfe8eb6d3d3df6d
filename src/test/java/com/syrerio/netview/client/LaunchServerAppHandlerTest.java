package com.syrerio.netview.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.OVwSelectList;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * From the console (signed on as operator): Tools > Send Test Event runs the registered
 * command on the selected node through LaunchServerAppServlet and shows its output in a frame;
 * an object outside the operator's scope is refused.
 */
public class LaunchServerAppHandlerTest
{
    @Test
    public void sendsATestEventOnTheSelectedNodeAndRefusesOneOutOfScope() throws Exception
    {
        final NetViewApplet console = RunningConsole.get();
        OVwSelectList selection = OVwSelectList.createInstance();
        selection.clear();
        selection.add(OVwObjectId.createInstance(102));
        String before = log();
        JInternalFrame frame = RunningConsole.open(console, "Send Test Event", JEditorPane.class);
        String page = ((JEditorPane) RunningConsole.find(frame, JEditorPane.class)).getText();
        frame.dispose();
        assertTrue(page, page.contains("/usr/OV/bin/event -e TEST -h node2.lab.example"));
        String log = log().substring(before.length());
        assertTrue(log, log.contains("\tTEST\tnode2.lab.example\t"));

        selection.clear();
        selection.add(OVwObjectId.createInstance(501));
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                RunningConsole.menuItem(console, "Send Test Event").doClick();
            }
        });
        JDialog error = RunningConsole.dialog("Error");
        assertEquals("Object 501 was not found or is not within the scope of user operator.", NetViewAppletTest.text(error));
        RunningConsole.click(error, "OK");
        selection.clear();
    }

    static String log() throws Exception
    {
        return Files.exists(LOG) ? new String(Files.readAllBytes(LOG), "UTF-8") : "";
    }

    static final Path LOG = Paths.get("/usr/OV/tmp/events.log");
}
