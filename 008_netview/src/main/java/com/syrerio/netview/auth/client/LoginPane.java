package com.syrerio.netview.auth.client;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.client.global.NetView;
import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.util.ServerHostInfo;

import java.awt.Component;
import java.awt.GridLayout;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.apache.log4j.Category;

/**
 * The sign-on of the web console: host name, port, user ID and password, checked by the web
 * server's LoginServlet (POST /netview/Login of the Base64 "user:password", serialized; the reply
 * is the result, the server's build time stamp and, on success, role, scope, the days the
 * password stays valid and the days of warning before). A signed-on user's credentials go with
 * every later request, and the NetView globals hold the user, role, scope and web server.
 */
public class LoginPane extends JPanel implements AuthenticatorResourceBundle.Keys
{
    static final Category LOG = Category.getInstance(LoginPane.class.getName());

    /** The build time stamp of this client. */
    public static String clientVersion = "Mon Jan 1 00:00:00 2024";

    static final int MAX_TRIES = 3;

    private final String protocol;
    final JTextField hostName = new JTextField(20);
    final JTextField port = new JTextField(5);
    final JTextField userName = new JTextField(20);
    final JPasswordField password = new JPasswordField(20);

    public LoginPane(String protocol, String host, String port)
    {
        super(new GridLayout(4, 2, 5, 5));
        this.protocol = protocol;
        hostName.setText(host);
        this.port.setText(port);
        add(HOSTNAME, hostName);
        add(PORT, this.port);
        add(USERNAME, userName);
        add(PASSWORD, password);
    }

    /** With a user and password given beforehand (e.g. by the launcher), tried before asking. */
    public LoginPane(String protocol, String host, String port, String user, String password)
    {
        this(protocol, host, port);
        userName.setText(user);
        this.password.setText(password);
    }

    private void add(String key, JTextField field)
    {
        JLabel label = new JLabel(AuthenticatorResourceBundle.getLocalizedString(key));
        label.setLabelFor(field);
        add(label);
        add(field);
    }

    /**
     * Asks for the sign-on until it succeeds.
     *
     * @return false when the user cancels or has failed too often
     */
    public boolean showDialog(Component parent)
    {
        if (0 < password.getPassword().length && null == login())
            return true;
        for (int tries = 0; tries < MAX_TRIES; tries++) {
            if (JOptionPane.OK_OPTION != JOptionPane.showConfirmDialog(parent, this,
                    AuthenticatorResourceBundle.getLocalizedString(CONNECT_SERVER),
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE))
                return false;
            String error = login();
            if (null == error)
                return true;
            JOptionPane.showMessageDialog(parent, error, AuthenticatorResourceBundle.getLocalizedString(TITLE),
                                          JOptionPane.ERROR_MESSAGE);
            password.setText("");
        }
        JOptionPane.showMessageDialog(parent, AuthenticatorResourceBundle.getLocalizedString(TOO_MANY_RETRIES),
                                      AuthenticatorResourceBundle.getLocalizedString(TITLE), JOptionPane.ERROR_MESSAGE);
        return false;
    }

    /**
     * Signs on with the values entered.
     *
     * @return null on success, else the message telling why the sign-on failed
     */
    String login()
    {
        String host = hostName.getText().trim();
        String user = userName.getText().trim();
        String pw = new String(password.getPassword());
        if (0 == host.length())
            return AuthenticatorResourceBundle.getLocalizedString(ENTER_HOSTNAME);
        if (0 == port.getText().trim().length())
            return AuthenticatorResourceBundle.getLocalizedString(ENTER_PORT);
        if (0 == user.length())
            return AuthenticatorResourceBundle.getLocalizedString(ENTER_USERNAME);
        if (0 == pw.length())
            return AuthenticatorResourceBundle.getLocalizedString(ENTER_PASSWORD);
        try {
            int portNumber = Integer.parseInt(port.getText().trim());
            HTTPHelper http = new HTTPHelper(protocol, host, portNumber, "/netview/Login");
            if (HttpURLConnection.HTTP_OK != http.doPost((Object) AuthenticatorHelper.encode(user, pw)))
                return AuthenticatorResourceBundle.getLocalizedString(GENERIC_FAILURE);
            DataInputStream in = new DataInputStream(http.getInputStream());
            String serverVersion;
            String role;
            String scope;
            int validFor;
            try {
                boolean success = in.readBoolean();
                serverVersion = in.readUTF();
                if (!success)
                    return AuthenticatorResourceBundle.format(AUTH_FAILURE, new Object[] {user, host});
                role = in.readUTF();
                scope = in.readUTF();
                validFor = in.readInt();
            } finally {
                in.close();
            }
            if (-1 == validFor)
                return UIResourceBundle.getLocalizedString(UIResourceBundle.Keys.PASSWORD_ALREADY_EXPIRED_ERROR);
            AuthenticatorHelper.setCredentials(user, pw);
            NetView.setUserName(user);
            NetView.setRole(role);
            NetView.setScope(scope);
            NetView.setServerVersion(serverVersion);
            NetView.setProtocol(protocol);
            NetView.setHostName(host);
            NetView.setPort(String.valueOf(portNumber));
            NetView.setServerHostInfo(new ServerHostInfo(protocol, host, portNumber));
            LOG.info("signed on `" + user + "' role `" + role + "' scope `" + scope + "' server version `" + serverVersion + "'");
            return null;
        } catch (NumberFormatException e) {
            return AuthenticatorResourceBundle.getLocalizedString(ENTER_PORT);
        } catch (UnknownHostException e) {
            return AuthenticatorResourceBundle.format(BAD_HOST_FAILURE, new Object[] {host});
        } catch (IOException e) {
            LOG.error("login", e);
            return AuthenticatorResourceBundle.format(CONNECT_FAILURE, new Object[] {host});
        }
    }
}
