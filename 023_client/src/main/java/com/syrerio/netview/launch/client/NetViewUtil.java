package com.syrerio.netview.launch.client;

import javax.swing.JOptionPane;

/**
 * Messages of the launcher to its user.
 */
public class NetViewUtil {
    public static void showError(String message) {
        JOptionPane.showMessageDialog(null, message,
                LaunchResourceBundle.getLocalizedString(LaunchResourceBundle.Keys.TITLE), JOptionPane.ERROR_MESSAGE);
    }
}
