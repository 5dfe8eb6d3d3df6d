package com.syrerio.netview.seededitor.client;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

/**
 * The window of the Network Monitor Seed File Editor: the editor under its File and Options menus,
 * opened on the given seed file, else on the one netmon uses. Closing it, or File > Exit, first
 * offers to save the changes; while netmon restarts in the background a close is ignored.
 * Started by main, or from the console's menu as the bean its WARF action names.
 */
public class SeedApplet extends JFrame
{
    final SeedEditor editor;

    private boolean restarting = false;

    public SeedApplet()
    {
        this("");
    }

    public SeedApplet(String seedFile)
    {
        super(SeedResourceBundle.getLocalizedString(SeedResourceBundle.Keys.APPLICATION_TITLE));
        JMenuBar menuBar = new JMenuBar();
        setJMenuBar(menuBar);
        editor = new SeedEditor(menuBar, false);
        editor.setApplet(this);
        getContentPane().add(editor);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                if (!restarting)
                    closeApp();
            }
        });
        setSize(700, 500);
        setVisible(true);
        editor.readFile(seedFile);
    }

    public void closeApp()
    {
        if (editor.checkForSaveOnExit())
            dispose();
    }

    public void activateThreadSafeWindowCloser()
    {
        restarting = true;
    }

    public void activateNormalWindowCloser()
    {
        restarting = false;
    }

    /**
     * Arguments: [seed file]
     */
    public static void main(String[] args)
    {
        new SeedApplet(args.length > 0 ? args[0] : "");
    }
}
