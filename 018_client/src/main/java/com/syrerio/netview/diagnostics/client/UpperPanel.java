package com.syrerio.netview.diagnostics.client;

import com.syrerio.netview.client.OptionPaneHelper;
import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.diagnostics.DiagnosticsConstants;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.OVwSelectList;
import com.syrerio.netview.ovwdb2.client.OVwdbCache;
import com.syrerio.netview.ovwdb2.client.OVwdbConnection;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.NoSuchElementException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.log4j.Category;

/**
 * The upper panel holding the name or IP-address entry fields, the
 * Refresh button and the button for getting an object from the map.
 */
class UpperPanel extends JPanel implements DiagnosticsConstants, 
	DiagnosticsResourceBundle.Keys 
{
	// The diagnostics instance that contains this panel.
	Diagnostics diagnostics;

	// the entry field for the name or IP address
	protected com.syrerio.netview.util.ObjectNameEntry nameOrIPAddressEntry;

	// the entry field for the name or IP address to which a to-from test is conducted
	protected com.syrerio.netview.util.ObjectNameEntry toNameOrIPAddressEntry;

	// the "name or IP address" that has been selected for the current tree
	String nameOrIPAddress = "";
	// the "to-name or IP address" that has been selected for the current to-from tree
	private String toNameOrIPAddress = "";
	
	/**
	 * Width in pixels of the horizontal struts placed between components.
	 */
	private static final int COMPONENT_GAP = 5;

	/**
	 * Create the upper panel with a "refresh" and a "get object from map" button.
	 */
	UpperPanel(Diagnostics diagnostics) 
	{
		if (LOG.isDebugEnabled()) LOG.debug("\nconstructor ");

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		this.diagnostics = diagnostics;
		
		nameOrIPAddressEntry = new com.syrerio.netview.util.ObjectNameEntry(
			DiagnosticsResourceBundle.getLocalizedString("com.syrerio.netview.nameoripaddress"));

		toNameOrIPAddressEntry = new com.syrerio.netview.util.ObjectNameEntry(
			DiagnosticsResourceBundle.getLocalizedString("com.syrerio.netview.tonameoripaddress"));

		// Hidden at first, because addComponents only adds this field while it is visible; it must
		// be set before addComponents runs below.
		toNameOrIPAddressEntry.setVisible(false);

		refreshButton = createRefreshButton();
		getObjectFromMapButton = createGetObjectFromMapButton();

		// associate mnemonics with text fields
		DiagnosticsResourceBundle.setMnemonicFor(
			nameOrIPAddressEntry.getUilLabelledComponent(), 
			"com.syrerio.netview.nameoripaddress");

		DiagnosticsResourceBundle.setMnemonicFor(
			toNameOrIPAddressEntry.getUilLabelledComponent(), 
			"com.syrerio.netview.tonameoripaddress");
			
		uilRefreshButtonComponent = new UilLabelledComponent(refreshButton);
		Dimension prefSize = uilRefreshButtonComponent.getPreferredSize();

		// Minimum and maximum are fixed to the preferred size so the BoxLayout does not stretch or
		// shrink the Refresh button.
		uilRefreshButtonComponent.setMinimumSize(prefSize);
		uilRefreshButtonComponent.setMaximumSize(prefSize);

		prefSize = getObjectFromMapButton.getPreferredSize();
		// Capping both the button and its wrapper keeps the X_AXIS BoxLayout from widening them to
		// fill spare width.
		getObjectFromMapButton.setMaximumSize(prefSize);
		
		uilGetObjectFromMapButtonComponent = new UilLabelledComponent(getObjectFromMapButton);		
		prefSize = uilGetObjectFromMapButtonComponent.getPreferredSize();

		uilGetObjectFromMapButtonComponent.setMaximumSize(prefSize);

		addComponents();

		// Refresh starts disabled unless checkFields accepts the initial field contents.
		refreshButton.setEnabled(checkFields());

		// Respond to combo box "name or IP address" selection events
		nameOrIPAddressEntry.getComboBox().addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent event) 
				{
					int treeStatus = UpperPanel.this.diagnostics.getTreeStatus();

					if (LOG.isDebugEnabled()) LOG.debug(
						"\nnameOrIPAddressEntry actionPerformed treeStatus=" + treeStatus);

					String text = nameOrIPAddressEntry.getText();

					// If no tree, run separate tests on the selected node or IPAddress
					if (treeStatus == 0) 
					{
						// With no tree, a blank entry only disables Refresh and selects no node.
						if ((text != null) && (text.trim().length() != 0)) 
						{
							UpperPanel.this.setNameOrIPAddress(text);
							UpperPanel.this.diagnostics.newNodeHasBeenSelected2();
						}
						else 
						{
							UpperPanel.this.enableRefreshButton(false);
						}
					}
					// If waiting to show a tree, show it again when the name is unchanged,
					// otherwise move the focus to the Refresh button
					else if (treeStatus == 1) 
					{
						// Pressing Enter on the unchanged name brings the tree back to status 2;
						// any other text leaves the tree disabled until Refresh is used.
						if (text.equals(nameOrIPAddress)) 
						{
							UpperPanel.this.diagnostics.setTreeStatus(2);
							UpperPanel.this.diagnostics.setTreeEnabled(true);
						}
						else 
						{
							refreshButton.requestFocus();
						}
					}
					// otherwise, select the node or IP Address entered
					else if (treeStatus == 2) 
					{
						UpperPanel.this.setNameOrIPAddress(text);
						UpperPanel.this.diagnostics.newNodeHasBeenSelected2();
					}
				}
			}
		);
		
		// Respond to combo box "to name or IP address" selection events
		toNameOrIPAddressEntry.getComboBox().addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					if (LOG.isDebugEnabled()) LOG.debug(
						"\ntoNameOrIPAddressEntry actionPerformed");

					String text = toNameOrIPAddressEntry.getText();

					if ((text == null) || (text.trim().length() == 0)) 
					{
						UpperPanel.this.enableRefreshButton(false);
					}
					else 
					{
						setToNameOrIPAddress(toNameOrIPAddressEntry.getText());
	
						// Recomputed rather than simply enabled, because Refresh also needs a
						// non-empty first field.
						refreshButton.setEnabled(checkFields());
						refreshButton.requestFocus();
					}
				}
			}
		);

		// Respond to "Refresh" button events
		refreshButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					if (LOG.isDebugEnabled()) LOG.debug(
						"\nrefreshButton actionPerformed");

					int treeStatus = UpperPanel.this.diagnostics.getTreeStatus();
					
					// The wait cursor covers the synchronous work below and is reset to the
					// default cursor afterwards.
					UpperPanel.this.setCursor(
						Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
							
					// With status 0 or 1 the entry text is stored again before selecting the node,
					// so edits made since the last selection are used. Otherwise the selected test
					// is run on the current tree.
					if ((treeStatus != 0) &&
						(treeStatus != 1)) 
					{
						UpperPanel.this.diagnostics.performSelectedTestIfPossible(true);
					}	
					else 
					{
						// in case the user had changed the name or IP address, re-assign and save it
						UpperPanel.this.setNameOrIPAddress(nameOrIPAddressEntry.getText());						
						UpperPanel.this.diagnostics.newNodeHasBeenSelected2();
					}
					
					UpperPanel.this.setCursor(
						Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));						

				}
			}
		);

		// Respond to "node or IP address" typing events
		nameOrIPAddressEntry.getComboBox().getEditor().getEditorComponent().addKeyListener(
			new KeyAdapter()
			{
				// Runs after every keystroke. A showing tree (status 2) is disabled and set to
				// status 1 once the typed text differs from the stored name, and is shown again
				// when the typing returns to the stored name.
				public void keyReleased(KeyEvent evt)
				{
					// if the user wants to change the name...
					UpperPanel.this.refreshButton.setEnabled(checkFields());

					int treeStatus = UpperPanel.this.diagnostics.getTreeStatus();

					// If a tree is showing and the entry field is changed,
					// signal a new tree calculation
					if ((treeStatus == 2) && 
						(!getTypedNameOrIPAddress().equals(nameOrIPAddress))) 
					{
						UpperPanel.this.diagnostics.setTreeStatus(1);
						UpperPanel.this.diagnostics.setTreeEnabled(false);
					}
					// otherwise if we're waiting to (re)show a tree while permutating 
					// a changed name/IP address back to a valid name/IP address, 
					// re-enable showing a tree
					else if ((treeStatus == 1) && 
						(getTypedNameOrIPAddress().equals(nameOrIPAddress))) 
					{
						UpperPanel.this.diagnostics.setTreeStatus(2);
						UpperPanel.this.diagnostics.setTreeEnabled(true);
					}
				}
			}
		);
		
		// Respond to "to node or IP address" typing events
		toNameOrIPAddressEntry.getComboBox().getEditor().getEditorComponent().addKeyListener(
			new KeyAdapter()
			{
				public void keyReleased(KeyEvent evt)
				{
					UpperPanel.this.refreshButton.setEnabled(checkFields());
				}
			}
		);
		
		getObjectFromMapButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					if (LOG.isDebugEnabled()) LOG.debug(
						"\ngetNodeFromMapBtn actionPerformed ");

					// Called before the connection is obtained; its return value is not used.
					OVwdbCache.getInstance();
					
					OVwdbConnection con = OVwdbConnection.getInstance();
					try 
					{
						// An empty selection list is expected to throw NoSuchElementException,
						// which is caught below and reported as no object being selected.
						OVwObjectId id = (OVwObjectId)OVwSelectList.getInstance().firstElement();

						if (null != id) 
						{
							String selectionName = con.objectIdToSelectionName(id.intValue());

							if (UpperPanel.this.toNameOrIPAddressEntry.isVisible()) 
							{
								// Skipped when the selection already equals the field text, so
								// re-picking the same object changes nothing.
								if (!selectionName.equals(UpperPanel.this.toNameOrIPAddressEntry.getText())) 
								{
									UpperPanel.this.setToNameOrIPAddress(selectionName);
								}
							}
							else 
							{
								if (!selectionName.equals(UpperPanel.this.nameOrIPAddressEntry.getText())) 
								{
									UpperPanel.this.setNameOrIPAddress(selectionName);
									// Pushes the newly stored name into the entry field, because
									// setNameOrIPAddress only updates the stored value. The
									// to-field needs no such step, as setToNameOrIPAddress writes
									// the field itself.
									UpperPanel.this.saveNameOrIPAddress2();
								}
							}
						}
					}
					catch(NoSuchElementException ex) 
					{
						// Reached when nothing is selected on the map; the stored names are left
						// unchanged.
						String title = DiagnosticsResourceBundle.getLocalizedString(
							"com.syrerio.netview.displayName");

						OptionPaneHelper.showInformationDialog(
							UpperPanel.this, title, DiagnosticsResourceBundle.CLASS_NAME, 
							"com.syrerio.netview.noobjectisselected");
					}
				}
			}
		);
	}

	private void addComponents() 
	{
		if (LOG.isDebugEnabled()) LOG.debug(
			"\naddComponents ( toNameOrIPAddressEntry isVisible: " +
				toNameOrIPAddressEntry.isVisible() + ")");
			
		add(nameOrIPAddressEntry);

		add(Box.createHorizontalStrut(COMPONENT_GAP));

		if (toNameOrIPAddressEntry.isVisible()) 
		{
			add(toNameOrIPAddressEntry);
			add(Box.createHorizontalStrut(COMPONENT_GAP));
		}

		add(uilRefreshButtonComponent);
		add(Box.createHorizontalStrut(COMPONENT_GAP));
		add(uilGetObjectFromMapButtonComponent);
		add(Box.createHorizontalStrut(1));
		// The glue takes all spare width, so the components stay packed to the left.
		add(Box.createHorizontalGlue());
	}

	private JButton createRefreshButton() 
	{
		JButton button = new JButton(UIResourceBundle.getLocalizedString(
			"com.syrerio.netview.client.buttons.refresh"));

		UIResourceBundle.setMnemonicFor(button, 
			"com.syrerio.netview.client.buttons.refresh");

		return button;
	}

	private JButton createGetObjectFromMapButton() 
	{
		JButton button = new JButton(DiagnosticsResourceBundle.getLocalizedString(
			"com.syrerio.netview.getobjectfrommap"));

		DiagnosticsResourceBundle.setMnemonicFor(button, 
			"com.syrerio.netview.getobjectfrommap");

		return button;
	}

	public void enableRefreshButton(boolean enabled) 
	{
		if (LOG.isDebugEnabled()) LOG.debug(
			"\nenableRefreshButton: (" + enabled + ")");

		refreshButton.setEnabled(enabled);
	}

	public void enableNameOrIPAddressEntry(boolean enabled)
	{
		if (LOG.isDebugEnabled()) LOG.debug(
			"\nenableNameOrIPAddressEntry: (" + enabled + ")");

		nameOrIPAddressEntry.getComboBox().setEnabled(enabled);
		
		// Focus is moved to the field only when it is being enabled.
		if (enabled == true)
		{
			nameOrIPAddressEntry.requestFocus();
		}
	}
	
	public void enableToNameOrIPAddressEntry(boolean enabled)
	{
		// Does nothing while the to-field is hidden.
		if (toNameOrIPAddressEntry.isVisible()) 
		{
			if (LOG.isDebugEnabled()) LOG.debug(
				"\nenableToNameOrIPAddressEntry: (" + enabled + ")");

			toNameOrIPAddressEntry.getComboBox().setEnabled(enabled);
		}
	}

	public void enableGetObjectFromMapButton(boolean enabled)
	{
		if (LOG.isDebugEnabled()) LOG.debug(
			"\nenableGetObjectFromMapButton: (" + enabled + ")");

		getObjectFromMapButton.setEnabled(enabled);
	}

	public void setNameOrIPAddress(String nameOrIPAddress) 
	{
		if (LOG.isDebugEnabled()) LOG.debug(
			"\nsetNameOrIPAddress: (" + nameOrIPAddress + ")");

		// Setting the first-create flag only when the name really changes, so re-entering the same
		// name keeps the current tree panel.
		if (!nameOrIPAddress.equals(this.nameOrIPAddress) && !diagnostics.isFirstCreateTreePanel()) 
		{
			diagnostics.setFirstCreateTreePanel(true);
		}

		this.nameOrIPAddress = nameOrIPAddress;
	}

	public void saveNameOrIPAddress()
	{
		if (LOG.isDebugEnabled()) LOG.debug(
			"\nsaveNameOrIPAddress: (" + nameOrIPAddress + ")");

		nameOrIPAddressEntry.setText(nameOrIPAddress);		
	}
	
	public void saveNameOrIPAddress2()
	{
		if (LOG.isDebugEnabled()) LOG.debug(
			"\nsaveNameOrIPAddress2: (" + nameOrIPAddress + ")");

		nameOrIPAddressEntry.setSelectedText(nameOrIPAddress);		
	}

	public void setToNameOrIPAddress(String toNameOrIPAddress) 
	{
		// The entry field is updated first, then the stored value.
		toNameOrIPAddressEntry.setSelectedText(toNameOrIPAddress);

		this.toNameOrIPAddress = toNameOrIPAddress;
	}

	public String getNameOrIPAddress() 
	{
		return nameOrIPAddress;
	}
	
	public String getTypedNameOrIPAddress() 
	{
		return nameOrIPAddressEntry.getTypedText();
	}

	public String getToNameOrIPAddress() 
	{
		return toNameOrIPAddress;
	}
	
	public String getTypedToNameOrIPAddress() 
	{
		String typedText = "";

		// Returns an empty string while the to-field is hidden, whatever text it still holds.
		if (toNameOrIPAddressEntry.isVisible()) 
		{
			typedText = toNameOrIPAddressEntry.getTypedText();
		}

		return typedText;
	}
	
	public boolean checkFields() 
	{
		String typedText = nameOrIPAddressEntry.getTypedText();

		// Length is checked without trimming, so a name of only spaces enables Refresh, while
		// validateInput trims it and rejects it.
		if (typedText == null || typedText.length() == 0) 
		{
			return false;
		}
		else if (!toNameOrIPAddressEntry.isVisible()) 
		{
			return true;
		}
		else 
		{
			// When the to-field is visible, both fields must be non-empty before Refresh is
			// enabled.
			typedText = toNameOrIPAddressEntry.getTypedText();

			return (null != typedText) && (typedText.length() > 0);
		}
	}
	
	public void setTestToPerform(String generalOption, String specificOption) 
	{
		if (LOG.isDebugEnabled()) LOG.debug(
			"\nsetTestToPerform(generalOption: " + generalOption + " specificOption: "  + 
				specificOption + ")");

		// The to-field is shown only for GENERAL_OPTIONS[0] with SPECIFIC_OPTIONS[0][5]; for every
		// other pair, including null options, it is hidden.
		if ((generalOption != null) && (generalOption.equals(GENERAL_OPTIONS[0])) &&
			(specificOption != null) && (specificOption.equals(SPECIFIC_OPTIONS[0][5]))) 
		{
			toNameOrIPAddressEntry.setVisible(true);
			// All children are removed and added again so the to-field and its gap are inserted or
			// dropped in the right place without duplicating the other components.
			removeAll();
			addComponents();
			((BoxLayout)getLayout()).invalidateLayout(this);
			validate();
		}
		else 
		{
			toNameOrIPAddressEntry.setVisible(false);
			removeAll();
			addComponents();
			((BoxLayout)getLayout()).invalidateLayout(this);
			validate();
		}
	}

	// validate the name or IP address by checking that it is not empty. Pop up a dialog 
	// explaining what went wrong
	public boolean validateInput(boolean doShowUserErrors) 
	{
		if (LOG.isDebugEnabled()) LOG.debug(
			"\nvalidateInput ( doShowUserErrors: " + doShowUserErrors + ")");

		boolean doReturnIsValid = false;

		if ((getNameOrIPAddress() == null) || ("".equals(getNameOrIPAddress().trim()))) 
		{
			if (doShowUserErrors) 
			{
				JOptionPane.showMessageDialog(diagnostics,
					DiagnosticsResourceBundle.getLocalizedString("com.syrerio.netview.enteranodenameoripaddress"),
					UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error"),
					JOptionPane.ERROR_MESSAGE);
			}
		}
		else if (!toNameOrIPAddressEntry.isVisible() ||
				!((getToNameOrIPAddress() == null) || ("".equals(getToNameOrIPAddress().trim())))) 
		{
			doReturnIsValid = true;
		}
		else if (doShowUserErrors)
		{
			JOptionPane.showMessageDialog(diagnostics,
				DiagnosticsResourceBundle.getLocalizedString("com.syrerio.netview.enteradestinationnodenameoripaddress"),
				UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error"),
				JOptionPane.ERROR_MESSAGE);
		}

		if (LOG.isDebugEnabled()) LOG.debug("returns: " + doReturnIsValid);

		return doReturnIsValid;
	}

	// the Refresh button
	protected JButton refreshButton;

	private JButton getObjectFromMapButton;

	// labelled wrapper around the refresh button
	private UilLabelledComponent uilRefreshButtonComponent;

	// labelled wrapper around the get object from map button
	private UilLabelledComponent uilGetObjectFromMapButtonComponent;
	
	static final Category LOG = 
		Category.getInstance(UpperPanel.class.getName());
}
