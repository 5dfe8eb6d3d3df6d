package com.syrerio.netview.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Shows the progress of an operation, once it has run for half a second, in a dialog whose Cancel
 * button tells the cancel listeners at once (a ProgressMonitor only notes it until it is polled).
 * Its methods are called on the event dispatch thread.
 */
public class WellBehavedProgressMonitor
{
    private final JProgressBar progressBar;
    private final JDialog dialog;
    private final Timer popupTimer;
    private final Vector cancelListeners = new Vector();
    private boolean isCanceled;

    public WellBehavedProgressMonitor(Component parentComponent, String title, String note, int min, int max,
                                      String message)
    {
        progressBar = new JProgressBar(min, max);
        JButton cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                isCanceled = true;
                close();
                for (int i = 0; i < cancelListeners.size(); i++)
                    ((MonitorCancelListener) cancelListeners.elementAt(i)).canceled();
            }
        });
        dialog = new JOptionPane(new Object[] {message, note, progressBar}, JOptionPane.INFORMATION_MESSAGE,
                                 JOptionPane.DEFAULT_OPTION, null, new Object[] {cancelButton}).createDialog(parentComponent, title);
        dialog.setModal(false);
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        popupTimer = new Timer(500, new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                dialog.setVisible(true);
            }
        });
        popupTimer.setRepeats(false);
        popupTimer.start();
    }

    public void addCancelListener(MonitorCancelListener listener)
    {
        cancelListeners.addElement(listener);
    }

    public boolean isCanceled()
    {
        return isCanceled;
    }

    public void setProgress(int progress)
    {
        progressBar.setValue(progress);
    }

    public void close()
    {
        popupTimer.stop();
        dialog.dispose();
    }
}
