package com.syrerio.netview.auth.client;

import com.syrerio.netview.client.global.NetView;

import java.awt.Frame;
import java.awt.GridLayout;
import java.net.Authenticator;
import java.net.PasswordAuthentication;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Asks the user of a stand-alone NetView tool for the user ID and password the web server wants.
 */
public class NetViewAuthenticator extends Authenticator implements AuthenticatorResourceBundle.Keys
{
    private final Frame frame;

    public NetViewAuthenticator(Frame frame)
    {
        this.frame = frame;
    }

    protected PasswordAuthentication getPasswordAuthentication()
    {
        JTextField user = new JTextField(20);
        JPasswordField password = new JPasswordField(20);
        JPanel panel = new JPanel(new GridLayout(5, 2, 5, 5));
        panel.add(new JLabel(AuthenticatorResourceBundle.getLocalizedString(PROMPT_KEY)));
        panel.add(new JLabel());
        panel.add(new JLabel(AuthenticatorResourceBundle.getLocalizedString(SITE_KEY)));
        panel.add(new JLabel(getRequestingHost()));
        panel.add(new JLabel(AuthenticatorResourceBundle.getLocalizedString(REALM_KEY)));
        panel.add(new JLabel(getRequestingPrompt()));
        panel.add(new JLabel(AuthenticatorResourceBundle.getLocalizedString(USER_NAME_KEY)));
        panel.add(user);
        panel.add(new JLabel(AuthenticatorResourceBundle.getLocalizedString(PASSWORD_KEY)));
        panel.add(password);
        if (JOptionPane.OK_OPTION != JOptionPane.showConfirmDialog(frame, panel,
                AuthenticatorResourceBundle.getLocalizedString(DISPLAY_NAME_KEY),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE))
            return null;
        NetView.setUserName(user.getText());
        return new PasswordAuthentication(user.getText(), password.getPassword());
    }
}
