package com.syrerio.netview.snmp.mibbrowser;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The right side of the MIB browser: the panel of the selected folder (its walk), a message line
 * and a progress bar that runs while any task does.
 */
public class BrowserConsole extends JPanel
{
    private final JPanel contents = new JPanel(new BorderLayout());
    private final JLabel message = new JLabel(" ");
    private final JProgressBar progress = new JProgressBar();
    private int running;

    public BrowserConsole()
    {
        super(new BorderLayout(0, 5));
        JPanel status = new JPanel(new BorderLayout(5, 0));
        status.add(message, BorderLayout.CENTER);
        status.add(progress, BorderLayout.EAST);
        add(contents, BorderLayout.CENTER);
        add(status, BorderLayout.SOUTH);
    }

    /** Shows the component in place of the previous one. */
    public void addContents(final Component c)
    {
        later(new Runnable() { public void run() {
            contents.removeAll();
            contents.add(c, BorderLayout.CENTER);
            contents.revalidate();
            contents.repaint();
        } });
    }

    public synchronized void startProgress()
    {
        if (running++ == 0) later(new Runnable() { public void run() { progress.setIndeterminate(true); } });
    }

    public synchronized void stopProgress()
    {
        if (running > 0 && --running == 0) later(new Runnable() { public void run() { progress.setIndeterminate(false); } });
    }

    public void displayMsg(final String msg)
    {
        later(new Runnable() { public void run() { message.setText(null == msg || msg.length() == 0 ? " " : msg); } });
    }

    /** Shows the message only when no task is running any more. */
    public synchronized void displayMsgIfAllDone(String msg)
    {
        if (running == 0) displayMsg(msg);
    }

    /** Shows the message unless the calling task has been interrupted. */
    public void displayMsgIfNotInterrupted(String msg)
    {
        if (!Thread.currentThread().isInterrupted()) displayMsg(msg);
    }

    public String getMessage()
    {
        return message.getText();
    }

    private static void later(Runnable r)
    {
        if (SwingUtilities.isEventDispatchThread()) r.run();
        else SwingUtilities.invokeLater(r);
    }
}
