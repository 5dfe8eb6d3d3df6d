package com.syrerio.netview.client;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;

/**
 * File > Close of the console: closes the selected internal frame. DefaultFrameFactory registers
 * it with every frame it opens, so it follows which frame is selected; it vetoes nothing.
 */
public class CloseAction extends AbstractAction implements VetoableChangeListener {

    private JInternalFrame selected = null;

    public CloseAction() {
        super(UIResourceBundle.getLocalizedString(UIResourceBundle.Keys.CLOSE));
        setEnabled(false);
    }

    public void vetoableChange(PropertyChangeEvent e) {
        boolean selecting = JInternalFrame.IS_SELECTED_PROPERTY.equals(e.getPropertyName());
        boolean on = Boolean.TRUE.equals(e.getNewValue());
        if (selecting && on) {
            selected = (JInternalFrame) e.getSource();
        } else if (e.getSource() == selected
                   && (selecting || (on && JInternalFrame.IS_CLOSED_PROPERTY.equals(e.getPropertyName())))) {
            selected = null;
        }
        setEnabled(selected != null);
    }

    public void actionPerformed(ActionEvent e) {
        if (selected != null) {
            selected.doDefaultCloseAction();
        }
    }
}
