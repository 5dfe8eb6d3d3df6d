package com.syrerio.netview.snmp.mibbrowser;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The MIB browser's target: the node to query and its read and write communities (empty: the
 * NetView SNMP configuration's), with the Refresh button that walks the selected folder again.
 */
public class NodeAndCommunityEntry extends JPanel implements BrowserClientResourceBundle.Keys
{
    private final JTextField node = new JTextField(20);
    private final JTextField readCommunity = new JTextField(10);
    private final JTextField writeCommunity = new JTextField(10);
    private final JButton refresh = new JButton(BrowserClientResourceBundle.getLocalizedString(LOCATION_BUTTON));

    public NodeAndCommunityEntry(ActionListener refreshListener)
    {
        super(new GridBagLayout());
        add(NAC_NODE, node, 0);
        add(NAC_READ_COMM, readCommunity, 2);
        add(NAC_WRITE_COMM, writeCommunity, 4);
        BrowserClientResourceBundle.setMnemonicFor(refresh, LOCATION_BUTTON);
        refresh.addActionListener(refreshListener);
        node.addActionListener(refreshListener);
        add(refresh, new GridBagConstraints(6, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
    }

    private void add(String key, JTextField field, int column)
    {
        JLabel label = new JLabel(BrowserClientResourceBundle.getLocalizedString(key));
        BrowserClientResourceBundle.setMnemonicFor(label, key);
        label.setLabelFor(field);
        Insets in = new Insets(2, 2, 2, 2);
        add(label, new GridBagConstraints(column, 0, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, in, 0, 0));
        add(field, new GridBagConstraints(column + 1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, in, 0, 0));
    }

    public String getNodeEntry()
    {
        return node.getText().trim();
    }

    public void setNodeEntry(String target)
    {
        node.setText(target);
    }

    public String getReadCommunityEntry()
    {
        return readCommunity.getText();
    }

    public String getWriteCommunityEntry()
    {
        return writeCommunity.getText();
    }

    /** 0: the configured version. */
    public int getSnmpVersion()
    {
        return 0;
    }

    /** A target is needed before a session can be made. */
    public boolean isConsistentSettings()
    {
        return getNodeEntry().length() > 0;
    }

    public void setFocusTargetField()
    {
        node.requestFocus();
    }

    public void enableRefresh(boolean enable)
    {
        refresh.setEnabled(enable);
    }
}
