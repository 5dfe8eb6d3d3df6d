package com.syrerio.netview.client;

import java.beans.PropertyVetoException;

import javax.swing.DefaultDesktopManager;
import javax.swing.JInternalFrame;

/**
 * The desktop manager of the console's JDesktopPane. Activating a frame also selects it, so a
 * frame opened by DefaultFrameFactory comes up as the selected frame of the desktop.
 */
public class DesktopManager extends DefaultDesktopManager {

    public void activateFrame(JInternalFrame f) {
        super.activateFrame(f);
        if (!f.isSelected()) {
            try {
                f.setSelected(true);
            } catch (PropertyVetoException e) {
                // a listener kept the frame from being selected; it stays in front unselected
            }
        }
    }
}
