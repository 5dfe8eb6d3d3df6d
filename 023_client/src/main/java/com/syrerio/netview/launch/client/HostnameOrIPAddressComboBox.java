package com.syrerio.netview.launch.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

/**
 * The Locate dialog's entry of the node to find; the Find button is enabled while it holds text.
 */
class HostnameOrIPAddressComboBox extends MyEditableComboBox {
    HostnameOrIPAddressComboBox(final JButton findButton) {
        super(null, findButton);
        getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                findButton.setEnabled(0 < ((String) getEditor().getItem()).trim().length());
            }
        });
    }
}
