/*
 * Builds a form of connection settings (database name, a remote-host toggle, node name, host,
 * port, user and password) in which each row appears only when a subclass overrides its show hook
 * to return true. The constructor reads those hooks and the label-key getters while the base
 * object is still being built. Overrides therefore run before subclass field initializers and
 * should return constants. displayEntry copies an Entry into the widgets, getNewEntry reads them
 * back into a fresh Entry, and checkFields and verifyEntry judge them. Key releases, checkbox
 * toggles and showing the pane re-run checkFields and pass its result to the parent's
 * enableButtons. Node name, host and port count only when the remote-host checkbox is absent or
 * selected, and a selected skip checkbox bypasses every check and makes getNewEntry return null.
 */
package com.syrerio.netview.serverconnconfig;

import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilLabelledComponentBean;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

abstract class
InputPane extends BasePane
{
    JPanel inputPanel = null;
    UilGridBagHelper inputPanelGbh = null;
    JCheckBox skipConfigCheckBox = null;
    JTextField dbNameTextField = null;
    private UilLabelledComponentBean dbNameTextLabel = null;
    private JCheckBox remoteHostCheckBox = null;
    private JTextField nodeNameTextField = null;
    private UilLabelledComponentBean nodeNameTextLabel = null;
    JTextField hostTextField = null;
    private UilLabelledComponentBean hostTextLabel = null;
    private JTextField portTextField = null;
    private UilLabelledComponentBean portTextLabel = null;
    private JTextField userTextField = null;
    private UilLabelledComponentBean userTextLabel = null;
    private JPasswordField passwordTextField = null;
    private UilLabelledComponentBean passwordTextLabel = null;
    protected Entry oldEntry = null;
    protected Entry entry = null;

    /**
     * Every show hook returns false here, so each row is opt-in for a subclass. The hooks are read
     * only in the constructor, so a result that changes later neither adds nor removes a row.
     */
    protected boolean showSkipCheckbox() {
	return false;
    };
    protected boolean showDbName() {
	return false;
    };
    protected boolean showRemoteHostCheckbox() {
	return false;
    };
    protected boolean showNodeName() {
	return false;
    };
    protected boolean showHost() {
	return false;
    };
    protected boolean showPort() {
	return false;
    };
    protected boolean showUser() {
	return false;
    };
    protected boolean showPassword() {
	return false;
    };

    /**
     * Each key is used twice, for the localized label text and for the mnemonic, so overriding one
     * getter relabels a row and changes its mnemonic together.
     */
    protected String getSkipCheckBoxLabelKey() {
	return "com.syrerio.netview.serverconnconfig.skip_server";
    }

    protected String getDbNameLabelKey() {
	return "com.syrerio.netview.serverconnconfig.db_name";
    }

    protected String getRemoteHostCheckboxLabelKey() {
	return "com.syrerio.netview.serverconnconfig.remote_server";
    }

    protected String getNodeNameLabelKey() {
	return "com.syrerio.netview.serverconnconfig.node_name";
    }

    protected String getHostLabelKey() {
	return "com.syrerio.netview.serverconnconfig.hostname_addr";
    }

    protected String getPortLabelKey() {
	return "com.syrerio.netview.serverconnconfig.port";
    }

    protected String getUserLabelKey() {
	return "com.syrerio.netview.serverconnconfig.user";
    }

    protected String getPasswordLabelKey() {
	return "com.syrerio.netview.serverconnconfig.password";
    }

    /**
     * The skip checkbox goes into the titled panel on its own. The other rows go into a separate
     * grid panel, top to bottom, in the fixed order of the if blocks below, whatever order a
     * subclass declares its hooks in.
     */
    public
	InputPane(String panelTitleId,
		  ServerConnConfigPane parent,
		  String labelKey,
		  String helpURL)
    {
	super(panelTitleId, parent, labelKey, helpURL);

	if (showSkipCheckbox()) {
	    skipConfigCheckBox = new JCheckBox(ServerConnConfigResourceBundle.getLocalizedString(getSkipCheckBoxLabelKey()));
	    ServerConnConfigResourceBundle.setMnemonicFor(skipConfigCheckBox,
							  getSkipCheckBoxLabelKey());
	    skipConfigCheckBox.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent ae) {
			// Enable the text fields only if we are not
			// skipping the server configuration.
			boolean config = !skipConfigCheckBox.isSelected();
			// Unticking skip re-enables the fields, and ticking it disables them. checkFields
			// returns true whenever skip is selected, so ticking skip always enables the parent's
			// buttons.
			enableTextFields(config);

			enableButtons(checkFields());
		    }
		});
	    // Only the checkbox row gets both-way fill and vertical weight. The defaults are switched
	    // back straight afterwards, before the input panel is added further down.
	    titledPanelGbh.setDefaultFill(GridBagConstraints.BOTH);
	    titledPanelGbh.setDefaultWeighty(1.0);
	    titledPanelGbh.addItem(skipConfigCheckBox);
	    titledPanelGbh.nextRow();
	    titledPanelGbh.setDefaultFill(GridBagConstraints.HORIZONTAL);
	    titledPanelGbh.setDefaultWeighty(0.0);
	}

	// create input panel
	inputPanel = new JPanel();
	inputPanel.setLayout(new GridBagLayout());
	inputPanelGbh = new UilGridBagHelper(inputPanel);
	inputPanelGbh.setDefaultFill(GridBagConstraints.HORIZONTAL);
	inputPanelGbh.setDefaultWeighty(0.0);

	// Add an empty space in
	inputPanelGbh.nextRow();

	if (showDbName()) {
	    // Add the Database Name to the input panel
	    dbNameTextField = new JTextField(25);
	    dbNameTextLabel = new UilLabelledComponentBean(ServerConnConfigResourceBundle.getLocalizedString(getDbNameLabelKey()),
							   dbNameTextField);
	    ServerConnConfigResourceBundle.setMnemonicFor(dbNameTextLabel,
							  getDbNameLabelKey());
	    inputPanelGbh.addItem(dbNameTextLabel);
	    inputPanelGbh.nextRow();
	}

	if (showRemoteHostCheckbox()) {
	    // Add the remote host check box to the input panel
	    remoteHostCheckBox = new JCheckBox(ServerConnConfigResourceBundle.getLocalizedString(getRemoteHostCheckboxLabelKey()));
	    ServerConnConfigResourceBundle.setMnemonicFor(remoteHostCheckBox,
							  getRemoteHostCheckboxLabelKey());
	    remoteHostCheckBox.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent ae) {
			// The node name, host and port fields and their labels are used here without null
			// checks. A subclass that shows this checkbox must therefore also show those three
			// rows.
			boolean remote = remoteHostCheckBox.isSelected();
			nodeNameTextLabel.setEnabled(remote);
			nodeNameTextField.setEnabled(remote);

			hostTextLabel.setEnabled(remote);
			hostTextField.setEnabled(remote);

			portTextLabel.setEnabled(remote);
			portTextField.setEnabled(remote);

			enableButtons(checkFields());
		    }
		});
	    inputPanelGbh.addItem(remoteHostCheckBox);
	    inputPanelGbh.nextRow();
	}

	if (showNodeName()) {
	    // Add the node name to the input panel
	    nodeNameTextField = new JTextField(25);
	    nodeNameTextLabel = new UilLabelledComponentBean(ServerConnConfigResourceBundle.getLocalizedString(getNodeNameLabelKey()),
							     nodeNameTextField);
	    ServerConnConfigResourceBundle.setMnemonicFor(nodeNameTextLabel,
							  getNodeNameLabelKey());
	    inputPanelGbh.addItem(nodeNameTextLabel);
	    inputPanelGbh.nextRow();
	}

	if (showHost()) {
	    // Add the host name to the input panel
	    hostTextField = new JTextField(25);
	    hostTextLabel = new UilLabelledComponentBean(ServerConnConfigResourceBundle.getLocalizedString(getHostLabelKey()),
							 hostTextField);
	    ServerConnConfigResourceBundle.setMnemonicFor(hostTextLabel,
							  getHostLabelKey());
	    inputPanelGbh.addItem(hostTextLabel);
	    inputPanelGbh.nextRow();
	}

	if (showPort()) {
	    // Add the port to the input panel
	    portTextField = new JTextField(25);
	    portTextLabel = new UilLabelledComponentBean(ServerConnConfigResourceBundle.getLocalizedString(getPortLabelKey()),
							 portTextField);
	    ServerConnConfigResourceBundle.setMnemonicFor(portTextLabel,
							  getPortLabelKey());
	    inputPanelGbh.addItem(portTextLabel);
	    inputPanelGbh.nextRow();
	}

	if (showUser()) {
	    // Add the user name to the input panel
	    userTextField = new JTextField(25);
	    userTextLabel = new UilLabelledComponentBean(ServerConnConfigResourceBundle.getLocalizedString(getUserLabelKey()),
							 userTextField);
	    ServerConnConfigResourceBundle.setMnemonicFor(userTextLabel,
							  getUserLabelKey());
	    inputPanelGbh.addItem(userTextLabel);
	    inputPanelGbh.nextRow();
	}

	if (showPassword()) {
	    // Add the password to the input panel
	    passwordTextField = new JPasswordField(25);
	    passwordTextLabel = new UilLabelledComponentBean(ServerConnConfigResourceBundle.getLocalizedString(getPasswordLabelKey()),
							     passwordTextField);
	    ServerConnConfigResourceBundle.setMnemonicFor(passwordTextLabel,
							  getPasswordLabelKey());
	    inputPanelGbh.addItem(passwordTextLabel);
	    inputPanelGbh.nextRow();
	}

	// Enable the text fields since we are not initially
	// skipping the server configuration.
	enableTextFields(true);

	titledPanelGbh.addItem(inputPanel);

	// Pressing Enter in any wired text field acts like the parent's default button.
	ActionListener al = new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
		    clickDefaultButton();
		}
	    };

	if (dbNameTextField != null) {
	    dbNameTextField.addActionListener(al);
	}
	if (hostTextField != null) {
	    hostTextField.addActionListener(al);
	}
	if (portTextField != null) {
	    portTextField.addActionListener(al);
	}
	if (userTextField != null) {
	    userTextField.addActionListener(al);
	}
	if (passwordTextField != null) {
	    passwordTextField.addActionListener(al);
	}

	// The check runs on key release, when the typed character is already in the field's text.
	KeyAdapter ka = new KeyAdapter() {
		public void keyReleased(KeyEvent ke) {
		    enableButtons(checkFields());
		}
	    };

	if (dbNameTextField != null) {
	    dbNameTextField.addKeyListener(ka);
	}
	if (nodeNameTextField != null) {
	    nodeNameTextField.addKeyListener(ka);
	}
	if (hostTextField != null) {
	    hostTextField.addKeyListener(ka);
	}
	if (portTextField != null) {
	    portTextField.addKeyListener(ka);
	}
	if (userTextField != null) {
	    userTextField.addKeyListener(ka);
	}
	if (passwordTextField != null) {
	    passwordTextField.addKeyListener(ka);
	}

	this.addComponentListener(new ComponentAdapter() {
		// Focus goes to the first of the skip checkbox, the database name or the host that exists.
		// The buttons are then re-judged for the current contents.
		public void componentShown(ComponentEvent ce) {
		    if (skipConfigCheckBox != null) {
			skipConfigCheckBox.requestFocus();
		    } else if (dbNameTextField != null) {
			dbNameTextField.requestFocus();
		    } else if (hostTextField != null) {
			getFocusForHostname();
		    }

		    enableButtons(checkFields());
		}

		// Buttons are left enabled on leaving, so a failing check here cannot disable them for the
		// next pane.
		public void componentHidden(ComponentEvent ce) {
		    // always enable the buttons as we leave this pane
		    enableButtons(true);
		}
	    });
    }

    public void enableButtons(boolean enable) {
	parent.enableButtons(enable);
    }

    public void clickDefaultButton() {
	parent.clickDefaultButton();
    }

    /**
     * A null entry falls back to the connection data's default entry. If that is null too, the
     * form changes only when a skip checkbox exists: skip is ticked and the fields are disabled.
     * Otherwise the widgets keep their previous contents.
     */
    public void displayEntry(Entry e) {
	
	if (e == null) {
	    e = connectionData.getDefaultEntry();
	}

	if (e == null) {
	    if (skipConfigCheckBox != null) {
		skipConfigCheckBox.setSelected(true);
		enableTextFields(false);
	    }
	} else {
	    if (skipConfigCheckBox != null) {
		skipConfigCheckBox.setSelected(false);
	    }

	    if (dbNameTextField != null) {
		dbNameTextField.setText(e.getDBName());
	    }

	    if (remoteHostCheckBox != null) {

		// If the host in the config is the same as the local
		// host, then the remote host is not selected and the
		// host settings don't get displayed.
		String host = e.getHostname();
		boolean localHost = false;
		if (host != null) {
		    try {
			// The comparison is exact and case-sensitive. For example, an entry host "Alpha" on a
			// machine whose local name is "alpha" counts as remote. A lookup failure or a null
			// host also counts as remote.
			localHost = host.equals(InetAddress.getLocalHost().getHostName());
		    } catch (UnknownHostException uhe) {
			localHost = false;
		    }
		}
		remoteHostCheckBox.setSelected(!localHost);
		// For a local host the host field is left as it was, so text from an earlier entry can
		// remain, hidden behind the unselected checkbox.
		if (hostTextField != null && !localHost) {
		    hostTextField.setText(host);
		}
	    } else {
		if (hostTextField != null) {
		    hostTextField.setText(e.getHostname());
		}
	    }

	    if (nodeNameTextField != null) {
		nodeNameTextField.setText(e.getNodeName());
	    }

	    if (portTextField != null) {
		portTextField.setText(new Integer(e.getPort()).toString());
	    }

	    if (userTextField != null) {
		userTextField.setText(e.getUser());
	    }

	    if (passwordTextField != null) {
		passwordTextField.setText(e.getPassword());
	    }

	    // This runs after the remote checkbox has been set, so node name, host and port follow its
	    // new state.
	    enableTextFields(true);
	}
    }

    public Entry getEntry() {
	return entry;
    }

    /**
     * Returns null when skip is selected. Otherwise it returns an Entry built from the trimmed
     * field values.
     */
    public Entry getNewEntry() {
	Entry result = null;
	int port = 0;

	if (!skipConfig()) {
	    result = new Entry();

	    result.setDBName(getDbName());
	    result.setNodeName(getNodeName());
	    result.setHostname(getHostname());

	    // The port becomes 0 when the field is absent, when remote is unticked (null text), or
	    // when the text does not parse. For example, " 8080 " is trimmed to 8080, while "" and
	    // "80a" both give 0.
	    String portString = getPort();
	    if (portString == null) {
		port = 0;
	    } else {
		try {
		    port = Integer.parseInt(portString);
		} catch (NumberFormatException nfe) {
		    port = 0;
		}
	    }
	    result.setPort(port);
	    result.setUser(getUser());
	    result.setPassword(getPassword());
	}

	return result;
    }

    protected boolean skipConfig() {
	return skipConfigCheckBox != null && skipConfigCheckBox.isSelected();
    }

    /**
     * Only the port is checked, and only for whether it parses, so "70000" or "-1" passes. On
     * failure the localized message is appended to errmsg and focus moves to the port field. A
     * null port, meaning the field is absent or remote is unticked, passes.
     */
    protected boolean verifyEntry(StringBuffer errmsg) {
	boolean result = true;
	if (!skipConfig()) {
	    String portString = getPort();

	    if (portString != null) {
		try {
		    int port = Integer.parseInt(portString);
		} catch (NumberFormatException nfe) {
		    result = false;
		    errmsg.append(ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.port_error_msg"));
		    getFocusForPort();
		}
	    }
	}
	return result;
    }

    private String getText(JTextField textField) {
	String result = null;
	if (textField != null) {
	    result = textField.getText();
	    if (result != null) {
		result = result.trim();
	    }
	}
	return result;
    }

    /**
     * The condition reduces to: a field exists, and there is no checkbox or the checkbox is
     * selected. With remote unticked this returns null even if the field holds text.
     */
    private String getOptionalText(JCheckBox checkbox, JTextField textField) {
	String result = null;
	if (textField != null &&
	    ((checkbox != null && checkbox.isSelected()) || checkbox == null)) {
	    result = textField.getText();
	    if (result != null) {
		result = result.trim();
	    }
	}
	return result;
    }

    protected String getDbName() {
	return getText(dbNameTextField);
    }

    protected void getFocusForDbName() {
	if (dbNameTextField != null) {
	    dbNameTextField.requestFocus();
	}
    }

    protected String getNodeName() {
	return getOptionalText(remoteHostCheckBox, nodeNameTextField);
    }

    protected void getFocusForNodeName() {
	if (nodeNameTextField != null) {
	    nodeNameTextField.requestFocus();
	}
    }

    protected String getHostname() {
	return getOptionalText(remoteHostCheckBox, hostTextField);
    }

    protected void getFocusForHostname() {
	if (hostTextField != null) {
	    hostTextField.requestFocus();
	}
    }
	
    protected String getPort() {
	return getOptionalText(remoteHostCheckBox, portTextField);
    }

    protected void getFocusForPort() {
	if (portTextField != null) {
	    portTextField.requestFocus();
	}
    }
	
    protected String getUser() {
	return getText(userTextField);
    }

    /**
     * Unlike the other getters, the password is not trimmed. The char array is turned into a
     * String as is.
     */
    protected String getPassword() {
	return passwordTextField == null ? null : new String(passwordTextField.getPassword());
    }

    /**
     * An absent field counts as valid. Text that is empty after trimming, for example "   ",
     * fails.
     */
    private boolean checkTextField(JTextField textField) {
	boolean result = true;

	if (textField != null) {
	    String text = textField.getText();
	    if (text != null) {
		text = text.trim();
	    }

	    if (null == text || text.length() <= 0) {
		result = false;
	    }
	}
	return result;
    }

    /**
     * No trimming is done here, so a password of only spaces passes, while an empty one fails.
     */
    private boolean checkPasswordField(JPasswordField pwField) {
	boolean result = true;

	if (pwField != null) {
	    char[] pw = pwField.getPassword();
	    if (null == pw || pw.length <= 0) {
		result = false;
	    }
	}
	return result;
    }

    /**
     * With the remote checkbox present but unticked, this returns true without looking at the
     * field.
     */
    private boolean checkOptionalTextField(JCheckBox checkbox, JTextField textField) {
	boolean result = true;

	if (textField != null &&
	    ((checkbox != null && checkbox.isSelected()) || checkbox == null)) {
	    result = checkTextField(textField);
	}
	return result;
    }

    /**
     * A selected skip checkbox short-circuits everything to true. Otherwise every present field
     * must pass, and evaluation stops at the first one that fails.
     */
    public boolean checkFields() {
	return skipConfig() ||
	    (checkTextField(dbNameTextField)                         &&
	     checkOptionalTextField(remoteHostCheckBox, hostTextField) &&
	     checkOptionalTextField(remoteHostCheckBox,  portTextField) &&
	     checkTextField(userTextField)                            &&
	     checkPasswordField(passwordTextField)                    &&
	     checkOptionalTextField(remoteHostCheckBox, nodeNameTextField));
    }

    private void enableTextFields(boolean enabled) {

	if (remoteHostCheckBox != null) {
	    remoteHostCheckBox.setEnabled(enabled);
	}
	// With no remote checkbox this reduces to enabled. With one, it is true only if enabled is
	// true and the box is ticked. For example, enabled true with the box unticked gives false, so
	// node name, host and port stay disabled while the other fields are enabled.
	boolean sub_enabled = enabled && (remoteHostCheckBox == null ? enabled :  remoteHostCheckBox.isSelected());
	// Enable the node name text field
	if (nodeNameTextField != null) {
	    nodeNameTextField.setEnabled(sub_enabled);
	}
	if (nodeNameTextLabel != null) {
	    nodeNameTextLabel.setEnabled(sub_enabled);
	}
	// Enable the host name text field
	if (hostTextField != null) {
	    hostTextField.setEnabled(sub_enabled);
	}
	if (hostTextLabel != null) {
	    hostTextLabel.setEnabled(sub_enabled);
	}

	// Enable the port number text field
	if (portTextField != null) {
	    portTextField.setEnabled(sub_enabled);
	}
	if (portTextLabel != null) {
	    portTextLabel.setEnabled(sub_enabled);
	}

	// Enable the database name text field
	if (dbNameTextField != null) {
	    dbNameTextField.setEnabled(enabled);
	}
	if (dbNameTextLabel != null) {
	    dbNameTextLabel.setEnabled(enabled);
	}

	// Enable the user name text field
	if (userTextField != null) {
	    userTextField.setEnabled(enabled);
	}
	if (userTextLabel != null) {
	    userTextLabel.setEnabled(enabled);
	}

	// Enable the password text field
	if (passwordTextField != null) {
	    passwordTextField.setEnabled(enabled);
	}
	if (passwordTextLabel != null) {
	    passwordTextLabel.setEnabled(enabled);
	}
    }
}
