package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.client.ClosableFrame;
import com.syrerio.netview.client.UIResourceBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A modal dialog of the console showing a component above a Close button. The button closes the
 * dialog as the window's own close box does, so the window listeners of the dialog see it.
 */
public class MyCloseDialog extends JDialog {

    public MyCloseDialog(ClosableFrame owner, JComponent content, int width, int height) {
        super(owner, SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.consoleTitle"), true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JButton close = new JButton(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.file.close"));
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispatchEvent(new WindowEvent(MyCloseDialog.this, WindowEvent.WINDOW_CLOSING));
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(close);
        getContentPane().add(content, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(width, height);
        setLocationRelativeTo(owner);
    }
}
