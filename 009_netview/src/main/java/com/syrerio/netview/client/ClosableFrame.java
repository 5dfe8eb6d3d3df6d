package com.syrerio.netview.client;

import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * The top-level window of the stand-alone NetView tools. Closing it runs the window listeners,
 * asks for confirmation when that is turned on, and then carries out the close operation; by
 * default (EXIT_ON_CLOSE_OPERATION) it ends the tool through exit(int), which subclasses may
 * override.
 */
public class ClosableFrame extends JFrame {

    /** Close operation that ends the tool through exit(0). */
    public static final int EXIT_ON_CLOSE_OPERATION = 101;

    private int closeOperation = EXIT_ON_CLOSE_OPERATION;
    private boolean confirmClose = false;

    public ClosableFrame() {
        this("");
    }

    public ClosableFrame(String title) {
        super(title);
        // closing is carried out by processWindowEvent below
        super.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    /** Takes the WindowConstants operations, JFrame.EXIT_ON_CLOSE and EXIT_ON_CLOSE_OPERATION. */
    public void setDefaultCloseOperation(int operation) {
        closeOperation = operation;
    }

    public int getDefaultCloseOperation() {
        return closeOperation;
    }

    /** When true, the user is asked to confirm before the window closes. */
    public void setConfirmCloseOperation(boolean confirm) {
        confirmClose = confirm;
    }

    /** Closes the window as if the user had closed it. */
    public void doWindowClosing() {
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() != WindowEvent.WINDOW_CLOSING || closeOperation == DO_NOTHING_ON_CLOSE) {
            return;
        }
        if (confirmClose && JOptionPane.showConfirmDialog(this,
                UIResourceBundle.getLocalizedString(UIResourceBundle.Keys.CONFIRM), getTitle(),
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        if (closeOperation == HIDE_ON_CLOSE) {
            setVisible(false);
        } else if (closeOperation == DISPOSE_ON_CLOSE) {
            dispose();
        } else {
            exit(0);
        }
    }

    /** Ends the tool. */
    protected void exit(int exitValue) {
        System.exit(exitValue);
    }
}
