/*
 * Shows a message label at the top of a padded panel placed over the content area.
 */
package com.syrerio.netview.securityconsole.server;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Category;

/**
 * Simple panel that displays a message over the content area.
 *
 */
public class CoverPanel extends JPanel implements SecurityConsoleResourceBundle.Keys {

    /**
     * Class cached in coverPanelClass on first use so the logger is named after this class.
     */
    private static final Category LOG = Category.getInstance((CoverPanel.coverPanelClass == null ? (CoverPanel.coverPanelClass = classForName("com.syrerio.netview.securityconsole.server.CoverPanel")) : CoverPanel.coverPanelClass).getName());

    public CoverPanel() {
        super();
        this.setLayout(new BorderLayout());
        // 10-pixel empty margin on every side.
        this.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    }

    /**
     * Each call adds a new label in the NORTH position; BorderLayout lays out only the latest one
     * there.
     */
    public void setMessage(String s) {
        JLabel l = new JLabel(s);
        this.add(l, BorderLayout.NORTH);
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static Class coverPanelClass;
}
