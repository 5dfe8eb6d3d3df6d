package com.syrerio.netview.ovstatus.server;

import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import org.junit.Test;

/**
 * Daemon status as XML, from the ovstatus stand-in in /usr/OV/bin (copied there by the setup
 * command), after the daemon has been stopped and after it has been started again.
 */
public class OVStatusWrapperTest
{
    private static void run(String command) throws Exception
    {
        Runtime.getRuntime().exec(command).waitFor();
    }

    private static String status(String daemon) throws Exception
    {
        StringWriter out = new StringWriter();
        new OVStatusWrapper().execute("/usr/OV/bin/ovstatus " + daemon, out);
        return out.toString();
    }

    @Test
    public void stopThenStartShowsInStatus() throws Exception
    {
        run("/usr/OV/bin/ovstart netmon");
        run("/usr/OV/bin/ovstop netmon");
        String xml = status("netmon");
        assertTrue(xml, xml.contains("<object-manager><name>netmon</name><behavior>OVs_WELL_BEHAVED</behavior><state>NOT RUNNING</state><pid>-</pid>"));
        assertTrue(xml, xml.contains("<last-message>Exited due to user request</last-message>"));

        run("/usr/OV/bin/ovstart netmon");
        xml = status("netmon");
        assertTrue(xml, xml.contains("<state>RUNNING</state>"));
        assertTrue(xml, xml.matches("(?s).*<pid>\\d+</pid>.*"));
    }

    /** ovstatus writes a message to standard error for each unregistered name it is given. */
    @Test(timeout = 60000)
    public void statusReturnsAfterManyErrorMessages() throws Exception
    {
        StringBuilder names = new StringBuilder("netmon");
        for (int i = 0; i < 1500; i++)
            names.append(" nosuchdaemon").append(i);
        String xml = status(names.toString());
        assertTrue(xml, xml.contains("<name>netmon</name>"));
    }
}
