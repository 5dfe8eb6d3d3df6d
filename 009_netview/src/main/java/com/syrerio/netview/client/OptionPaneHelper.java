package com.syrerio.netview.client;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Message dialogs whose text comes from a resource bundle.
 */
public class OptionPaneHelper
{
    public static void showInformationDialog(Component parent, String title, String bundleClassName, String key)
    {
        JOptionPane.showMessageDialog(parent, ResourceBundleHelper.getString(bundleClassName, key), title, JOptionPane.INFORMATION_MESSAGE);
    }
}
