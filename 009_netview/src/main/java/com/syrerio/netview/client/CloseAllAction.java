package com.syrerio.netview.client;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;

/**
 * Window > Close All of the console: closes every open internal frame. DefaultFrameFactory
 * registers it with every frame it opens; it learns of a frame when the frame is first selected
 * (the factory selects each new frame) and forgets it when the frame closes. It vetoes nothing.
 */
public class CloseAllAction extends AbstractAction implements VetoableChangeListener {

    private final Vector frames = new Vector();

    public CloseAllAction() {
        super(UIResourceBundle.getLocalizedString(UIResourceBundle.Keys.CLOSE_ALL));
        setEnabled(false);
    }

    public void vetoableChange(PropertyChangeEvent e) {
        Object frame = e.getSource();
        if (!Boolean.TRUE.equals(e.getNewValue())) {
            return;
        }
        if (JInternalFrame.IS_CLOSED_PROPERTY.equals(e.getPropertyName())) {
            frames.remove(frame);
        } else if (JInternalFrame.IS_SELECTED_PROPERTY.equals(e.getPropertyName()) && !frames.contains(frame)) {
            frames.add(frame);
        }
        setEnabled(!frames.isEmpty());
    }

    public void actionPerformed(ActionEvent e) {
        Object[] open = frames.toArray();
        for (int i = 0; i < open.length; i++) {
            ((JInternalFrame) open[i]).doDefaultCloseAction();
        }
    }
}
