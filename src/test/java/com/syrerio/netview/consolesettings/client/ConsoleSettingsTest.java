package com.syrerio.netview.consolesettings.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.client.NetViewApplet;
import com.syrerio.netview.client.RunningConsole;
import com.syrerio.netview.client.global.NetView;
import com.syrerio.netview.consolesettings.ConsoleSettingsUtils;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A status colour changed in File > Console Settings is saved to the user's preferences on
 * the web server, and is what the console loads when it starts again. The user's preference file
 * is put back.
 */
public class ConsoleSettingsTest
{
    @Test
    public void savedStatusColourIsLoadedAtTheNextStart() throws Exception
    {
        NetViewApplet console = RunningConsole.get();
        File preferences = new File("/usr/OV/www/webapps/netview/properties/" + NetView.getUserName() + ".properties");
        byte[] saved = preferences.exists() ? Files.readAllBytes(preferences.toPath()) : null;
        final Color pick = new Color(0x12, 0x34, 0x56);
        JInternalFrame frame = null;
        try {
            final JInternalFrame settings = frame = RunningConsole.open(console, "Console Settings", ConsoleSettings.class);
            final JButton critical = objectColourButton(settings, 3);
            SwingUtilities.invokeLater(new Runnable() { public void run() { critical.doClick(); } });
            final JDialog chooser = RunningConsole.dialog("Choose a Status Color");
            SwingUtilities.invokeAndWait(new Runnable() { public void run() {
                ((JColorChooser) RunningConsole.find(chooser, JColorChooser.class)).setColor(pick);
            } });
            RunningConsole.click(chooser, "OK");
            for (int t = 0; t < 50 && pick.getRGB() != colour(critical); t++)
                Thread.sleep(100);
            SwingUtilities.invokeAndWait(new Runnable() { public void run() { RunningConsole.click(settings, "OK"); } });
            assertTrue(settings.isClosed());
            String file = new String(Files.readAllBytes(preferences.toPath()), "ISO-8859-1");
            assertTrue(file, file.contains("com.syrerio.netview.color.status.object.CRITICAL=" + pick.getRGB()));

            // a console starting anew knows only what the server gives it (NetViewApplet.createDesktop)
            ConsoleSettingsUtils.getUserPreferences().clear();
            ConsoleSettingsUtils.initColors();
            frame = RunningConsole.open(console, "Console Settings", ConsoleSettings.class);
            assertEquals(pick.getRGB(), colour(objectColourButton(frame, 3)));
        } finally {
            if (null != frame)
                frame.dispose();
            if (null == saved)
                preferences.delete();
            else
                Files.write(preferences.toPath(), saved);
            ConsoleSettingsUtils.getUserPreferences().clear();
            ConsoleSettingsUtils.initColors();
        }
    }

    /** The button of the given status (0: Unknown) in the Objects grid. */
    static JButton objectColourButton(JInternalFrame frame, int status)
    {
        List buttons = new ArrayList();
        RunningConsole.collect(frame, JButton.class, buttons);
        List objects = new ArrayList();
        for (int i = 0; i < buttons.size(); i++)
            if (((JButton) buttons.get(i)).getIcon() instanceof NetworkColorIcon)
                objects.add(buttons.get(i));
        assertEquals(9, objects.size());
        return (JButton) objects.get(status);
    }

    /** The colour the button's icon paints in its middle. */
    static int colour(JButton button)
    {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
        button.getIcon().paintIcon(button, image.getGraphics(), 0, 0);
        return image.getRGB(20, 20);
    }
}
