package com.syrerio.netview.nvcollector;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

/** Starts the collector as PollerManager.main does, over fresh /usr/OV/conf files, and drives its SWT windows. */
class CollectorGui {
    static Display display;
    static Thread daemon;
    static List<Runnable> pending = new ArrayList<Runnable>();

    /** Puts the shipped collector files back in /usr/OV/conf and starts the daemon stand-in once. */
    static void freshConf() throws Exception {
        Properties sec = new Properties();
        sec.load(new FileInputStream("install/usr/OV/conf/pollsec.properties"));
        sec.setProperty("nvcollector.database.pw", PollerGUIUtilities.encryptBuf("db2pw"));
        sec.store(new FileOutputStream("/usr/OV/conf/pollsec.properties"), null);
        for (String f : new String[] {"nvcollector.cfg", "nvcollector.properties"})
            Files.copy(new File("install/usr/OV/conf/" + f).toPath(), new File("/usr/OV/conf/" + f).toPath(), StandardCopyOption.REPLACE_EXISTING);
        new File("/usr/OV/conf/initial_config.xml").delete();
        Class.forName("com.ibm.db2.jcc.DB2Driver");
        try (Connection c = DriverManager.getConnection("jdbc:db2://127.0.0.1:50000/SNMPDATA", "db2admin", "")) {
            c.createStatement().execute("DROP SCHEMA SNMPCOLLECT CASCADE");
            c.createStatement().execute("RUNSCRIPT FROM '/usr/OV/db2/SNMPDATA.sql'");
        }
        if (daemon == null) {
            daemon = new Thread() {
                public void run() {
                    try {
                        stubs.nvcollectord.Nvcollectord.main(new String[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            daemon.setDaemon(true);
            daemon.start();
        }
        if (display == null)
            display = Display.getDefault();
    }

    /** The collector's main window, open, after its start-up status request (the daemon first reloads the fresh nvcollector.cfg). */
    static PollerConfigurationsPanel openPanel() {
        PollerManager pm = new PollerManager();
        pm.sendConfig();
        PollerConfigurationsPanel w = new PollerConfigurationsPanel(pm.getMasterConfig(), new Shell(display, SWT.SHELL_TRIM));
        pm.w = w;
        w.setBlockOnOpen(false);
        w.open();
        pump(3000);
        return w;
    }

    static void pump(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end)
            if (!display.readAndDispatch())
                try { Thread.sleep(10); } catch (InterruptedException e) { }
    }

    /** Runs act, from the event loop, on the first shell whose title starts with title once it shows. */
    static void whenShell(final String title, final ShellAction act) {
        Runnable r = new Runnable() {
            public void run() {
                for (Shell s : display.getShells())
                    if (s.isVisible() && s.getText().startsWith(title) && s.getData("handled") == null) {
                        s.setData("handled", Boolean.TRUE);
                        pending.remove(this);
                        try {
                            act.run(s);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return;
                    }
                display.timerExec(200, this);
            }
        };
        pending.add(r);
        display.timerExec(200, r);
    }

    /** Drops the dialog answers a test left unused. */
    static void cancelPending() {
        for (Runnable r : pending)
            display.timerExec(-1, r);
        pending.clear();
    }

    interface ShellAction {
        void run(Shell s) throws Exception;
    }

    /** The n-th control of a type under a composite, depth first. */
    static <T extends Control> T find(Composite c, Class<T> type, int n) {
        int[] left = {n};
        return type.cast(find(c, type, left, null));
    }

    /** The button whose text, without mnemonics, is text. */
    static Button button(Composite c, String text) {
        return (Button) find(c, Button.class, new int[] {0}, text);
    }

    private static Control find(Composite c, Class type, int[] left, String text) {
        for (Control k : c.getChildren()) {
            if (type.isInstance(k) && (text == null ? left[0]-- == 0 : ((Button) k).getText().replace("&", "").equals(text)))
                return k;
            if (k instanceof Composite) {
                Control r = find((Composite) k, type, left, text);
                if (r != null)
                    return r;
            }
        }
        return null;
    }

    /**
     * Pastes a path into the native file dialog that is about to open and presses Enter, as a user
     * would: into the location field of an open dialog, over the preselected name (the part before
     * the extension) of a save dialog.
     */
    static void typeIntoFileDialog(final String path, final boolean open) {
        new Clipboard(display).setContents(new Object[] {path}, new Transfer[] {TextTransfer.getInstance()});
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(3000);
                    Robot r = new Robot();
                    r.setAutoDelay(100);
                    int[][] keys = {{KeyEvent.VK_CONTROL, open ? KeyEvent.VK_L : KeyEvent.VK_CONTROL}, {KeyEvent.VK_CONTROL, KeyEvent.VK_V}, {KeyEvent.VK_ENTER}};
                    for (int[] k : keys) {
                        for (int c : k)
                            r.keyPress(c);
                        for (int c : k)
                            r.keyRelease(c);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /** Presses a button of the dialog with this title once it shows. */
    static void answer(String title, final String buttonText) {
        whenShell(title, new ShellAction() {
            public void run(Shell s) {
                click(button(s, buttonText));
            }
        });
    }

    /** Answers the expression definition dialog: a name and the MIB variable picked in the OID dialog. */
    static void defineExpression(final String name, final String mibLabel) {
        whenShell("Define Expression", new ShellAction() {
            public void run(Shell s) {
                ExpressionDefinition ed = (ExpressionDefinition) s.getData();
                ed.expressionName.setText(name);
                ed.descriptionText.setText(name);
                whenShell("SNMP OIDs", new ShellAction() {
                    public void run(Shell o) {
                        OID_dialog od = (OID_dialog) o.getData();
                        od.tv.expandAll();
                        od.tv.setSelection(new StructuredSelection(PollerManager.getOids().findNodebyLabel(mibLabel)), true);
                        click(button(o, "OK"));
                    }
                });
                click(button(s, "OID..."));
                click(button(s, "Enter"));
                click(button(s, "OK"));
            }
        });
    }

    static void select(Widget w) {
        w.notifyListeners(SWT.Selection, new Event());
    }

    static void click(Button b) {
        if ((b.getStyle() & (SWT.CHECK | SWT.RADIO)) != 0)
            b.setSelection(!b.getSelection());
        select(b);
    }
}
