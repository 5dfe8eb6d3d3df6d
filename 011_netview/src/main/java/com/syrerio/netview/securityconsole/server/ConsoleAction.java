/*
 * Routes menu and toolbar events of the security console to SecurityConsoleUI by comparing the
 * event source with the UI's components; the action name given to the constructor becomes its
 * label.
 */
package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.client.ClosableFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Handles actions on the Console panel.
 *
 */
class ConsoleAction extends AbstractAction {

    private SecurityConsoleUI consoleUI = null;

    public ConsoleAction(SecurityConsoleUI consoleUI, String action) {
        super();
        putValue(NAME, action);
        this.consoleUI = consoleUI;
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        // Sources are compared by identity, and an event from any other component is ignored.
        // Rollback interrupts the UI's worker thread rather than calling a UI method.
        if ((source == consoleUI.saveMenuItem) || ((source == consoleUI.saveButton))) {
            consoleUI.save();

        } else if (source == consoleUI.rollbackMenuItem) {
            consoleUI.exeWorker.interrupt();

        } else if (source == consoleUI.restartMenuItem) {
            consoleUI.restart();

        } else if (source == consoleUI.exitMenuItem) {
            // Treats the static frame as a ClosableFrame and lets it run its window-closing
            // handling.
            ClosableFrame cf = (ClosableFrame) PanelUI.getStaticFrame();
            cf.doWindowClosing();

        } else if (source == consoleUI.copyMenuItem || source == consoleUI.copyButton) {
            consoleUI.copyItem();

        } else if (source == consoleUI.addMenuItem || source == consoleUI.addButton) {
            consoleUI.addNewItem();

        } else if ((source == consoleUI.removeMenuItem)||(source == consoleUI.removeButton)) {
            consoleUI.removeItem();
        }
    }
}
