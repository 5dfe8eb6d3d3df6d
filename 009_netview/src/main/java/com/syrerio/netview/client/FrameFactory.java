package com.syrerio.netview.client;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * Opens panes as internal frames of the console desktop. The console registers its factory in
 * WARFRegistry under the name "FrameFactory".
 */
public interface FrameFactory {

    JInternalFrame addFrame(JComponent pane, String frameName);

    JInternalFrame addFrame(JComponent pane, String frameName, String helpID);

    JDesktopPane getDesktopPane();
}
