package com.syrerio.netview.objectproperties.client;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.util.ObjectNameEntry;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.apache.log4j.Category;

/**
 * The upper panel of Object Properties: the object name entry and the Refresh button. Entering a
 * name builds the property sheet tree for it; while a tree shows, typing another name disables the
 * tree (tree status 1) until the name is entered or typed back.
 */
class UpperPanel extends JPanel
{
	// The object properties instance that contains this panel.
	ObjectProperties objectProperties;

	// the entry field for the object name
	protected ObjectNameEntry objectNameEntry;

	// the object name of the current tree
	private String objectName = "";

	private JButton refreshButton;

	UpperPanel(ObjectProperties objectProperties)
	{
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.objectProperties = objectProperties;

		objectNameEntry = new ObjectNameEntry(ObjectPropertiesResourceBundle.getLocalizedString(
			ObjectPropertiesResourceBundle.Keys.OBJECT_NAME_KEY));
		ObjectPropertiesResourceBundle.setMnemonicFor(objectNameEntry.getUilLabelledComponent(),
			ObjectPropertiesResourceBundle.Keys.OBJECT_NAME_KEY);

		refreshButton = new JButton(UIResourceBundle.getLocalizedString(
			"com.syrerio.netview.client.buttons.refresh"));
		UIResourceBundle.setMnemonicFor(refreshButton, "com.syrerio.netview.client.buttons.refresh");
		refreshButton.setEnabled(false);
		UilLabelledComponent refresh = new UilLabelledComponent(refreshButton);
		refresh.setMaximumSize(refresh.getPreferredSize());

		add(objectNameEntry);
		add(Box.createHorizontalStrut(5));
		add(refresh);
		add(Box.createHorizontalGlue());

		// An entered name builds its tree; with a disabled tree, entering its own name shows it
		// again. The entry is disabled while a tree is built, which drops the second event of an
		// Enter that also changed the selection.
		objectNameEntry.getComboBox().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				String text = objectNameEntry.getText();
				if (!objectNameEntry.getComboBox().isEnabled() || null == text
					|| 0 == text.trim().length())
				{
					return;
				}
				if (1 == UpperPanel.this.objectProperties.getTreeStatus())
				{
					if (text.equals(objectName))
					{
						UpperPanel.this.objectProperties.setTreeStatus(2);
						UpperPanel.this.objectProperties.setTreeEnabled(true);
					}
					else
					{
						refreshButton.requestFocus();
					}
				}
				else
				{
					setObjectName(text);
					UpperPanel.this.objectProperties.newNodeHasBeenSelected();
				}
			}
		});

		// Refresh reruns the selected sheet's test on a showing tree, otherwise builds the tree
		// for the name in the entry.
		refreshButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				if (2 == UpperPanel.this.objectProperties.getTreeStatus())
				{
					UpperPanel.this.objectProperties.performSelectedTestIfPossible(true);
				}
				else
				{
					setObjectName(objectNameEntry.getTypedText());
					UpperPanel.this.objectProperties.newNodeHasBeenSelected();
				}
			}
		});

		objectNameEntry.getComboBox().getEditor().getEditorComponent().addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent event)
			{
				String typed = objectNameEntry.getTypedText();
				refreshButton.setEnabled(0 != typed.length());
				int treeStatus = UpperPanel.this.objectProperties.getTreeStatus();
				if (2 == treeStatus && !typed.equals(objectName))
				{
					UpperPanel.this.objectProperties.setTreeStatus(1);
					UpperPanel.this.objectProperties.setTreeEnabled(false);
				}
				else if (1 == treeStatus && typed.equals(objectName))
				{
					UpperPanel.this.objectProperties.setTreeStatus(2);
					UpperPanel.this.objectProperties.setTreeEnabled(true);
				}
			}
		});
	}

	public String getObjectName()
	{
		return objectName;
	}

	public void setObjectName(String objectName)
	{
		if (LOG.isDebugEnabled()) LOG.debug("\nsetObjectName: (" + objectName + ")");
		this.objectName = objectName;
	}

	/**
	 * Shows the object name in the entry, which builds its tree unless the entry is disabled.
	 */
	public void saveObjectName()
	{
		objectNameEntry.setText(objectName);
		refreshButton.setEnabled(null != objectName && 0 != objectName.length());
	}

	public void enableRefreshButton(boolean enabled)
	{
		refreshButton.setEnabled(enabled);
	}

	public void enableObjectNameEntry(boolean enabled)
	{
		objectNameEntry.getComboBox().setEnabled(enabled);
		if (enabled)
		{
			objectNameEntry.requestFocus();
		}
	}

	static final Category LOG = Category.getInstance(UpperPanel.class.getName());
}
