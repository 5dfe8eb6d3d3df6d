/*
 * Shows one event's details in a non-modal dialog: a label/value table for its attributes and a
 * read-only, wrapped description area. The constructor takes the labels from the column headers,
 * skipping the description, record-number and correlated-event-ID column classes. setValuesNT and
 * setValuesUnix then fill the values for a given row, walking the columns with the same skips, so
 * each value lands beside its label. The NT form takes the description from the event's XML
 * "description" element. The Unix form takes it from the description column's cell. getDialog
 * creates the dialog lazily on the first call.
 */
package com.syrerio.netview.tess.client;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.util.AttributeValueTable;
import com.syrerio.netview.xml.XMLHelper;
import com.syrerio.pfdk.uil.util.UilButtonPanel;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;
import com.syrerio.pfdk.uil.util.UilTitledPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.log4j.Category;
import org.w3c.dom.Element;

public class EventDetailsPane extends JComponent
	implements UIResourceBundle.Keys
{
	AttributeValueTable attributeValueTable;

	private EventBrowser parent;
	private JDialog dialog = null;
	private JTextArea descriptionText = new JTextArea();
	private JButton okButton = new javax.swing.JButton();
	private Frame owner;

	static final Category LOG = Category.getInstance(EventDetailsPane.class.getName());


	public EventDetailsPane(Frame owner, final EventBrowser eventBrowser,
				Enumeration enumeration, final int numAttributes)
	{
		this.owner = owner;
		this.parent = eventBrowser;

		// One label slot per attribute minus the three skipped column kinds, for example 7 labels
		// when numAttributes is 10. More unskipped columns than this raises
		// ArrayIndexOutOfBoundsException, and fewer leave null labels.
		String[] labels = new String[numAttributes - 3];

		Container detailsPanel = new UilTitledPanel(TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.details_title"), 0);

		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		detailsPanel.setLayout(new GridBagLayout());
		int i=0;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		// The table row fills only horizontally and has weighty 0, so all extra height goes to the
		// description in row 1.
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.weightx = 1;
		gridBagConstraints1.weighty = 0;
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.insets = new Insets(5,15,5,15);

		while(enumeration.hasMoreElements())
		{
			MyTableColumn c = (MyTableColumn)enumeration.nextElement();
			String className = c.getClass().getName();
			if(className.equals("com.syrerio.netview.tess.client.DescriptionTableColumn") ||
			   className.equals("com.syrerio.netview.tess.client.RecordNumTableColumn") ||
			   className.equals("com.syrerio.netview.tess.client.CorrdEventIDTableColumn"))
			{
				continue;
			}

			labels[i++] = (String)c.getHeaderValue();
			if (LOG.isDebugEnabled()) {
			  LOG.debug("Label " + (i-1) + " is " + labels[i-1]);
			}
		}
		attributeValueTable = new AttributeValueTable(labels);
		attributeValueTable.requestFocus();
		// Focus cycles from the table to the description, then to the button, and back to the
		// table.
		attributeValueTable.setNextFocusableComponent(descriptionText);
		detailsPanel.add(attributeValueTable, gridBagConstraints1);


		descriptionText.setLineWrap(true);
		descriptionText.setEditable(false);
		descriptionText.setRows(3);
		descriptionText.setNextFocusableComponent(okButton);

		// The scroller's minimum size is the three-row viewport height plus 10 pixels, so
		// shrinking the dialog cannot hide the description rows.
		Dimension d2 = descriptionText.getPreferredScrollableViewportSize();
		d2.height += 10;

		JComponent scroller = new JScrollPane(descriptionText);
		scroller.setMinimumSize(d2);

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.weightx = 1;
		gridBagConstraints2.weighty = 1;
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.insets = new Insets(5,15,0,15);

		detailsPanel.add(new UilLabelledComponent(
			TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.details_description"),
			scroller), gridBagConstraints2);

		// The button uses the menu's close label and mnemonic, and its action only hides the
		// dialog.
		okButton.setText(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.file.close"));
		UIResourceBundle.setMnemonicFor(okButton, "com.syrerio.netview.client.menu.file.close");
		okButton.setNextFocusableComponent(attributeValueTable);

		Container buttonPanel = new UilButtonPanel(0);
		buttonPanel.add(okButton);

		this.add(detailsPanel, BorderLayout.CENTER);
		this.add(buttonPanel, BorderLayout.SOUTH);

		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);

		/* set size */
		Dimension d = new Dimension(310, 310);
		this.setPreferredSize(d);
		this.setMinimumSize(d);
	}

	public JDialog getDialog() {
	    if (dialog==null)
		createDialog(owner);

	    return dialog;
	}


	private void createDialog(Frame frame) {
	    String title = TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.display_name");

	    dialog = new JDialog(owner, title, false);
	    JPanel container = (JPanel)dialog.getContentPane();

	    container.setLayout(new BorderLayout());
	    container.add(this, BorderLayout.CENTER);
	    dialog.pack();
	    dialog.getRootPane().setDefaultButton(okButton);
	    // The table gets focus on the first activation only, and later activations keep whatever
	    // focus the user left.
	    dialog.addWindowListener(new WindowAdapter() {
		// focus the attribute table the first time the dialog is activated
		boolean gotFocus = false;
		public void windowActivated(WindowEvent we) {
		    if (!gotFocus) {
			attributeValueTable.requestFocus();
			gotFocus = true;
		    }
		}
	    });
	    dialog.setLocationRelativeTo(frame);


	}

	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if(object == okButton)
			{
				dialog.setVisible(false);
			}
		}
	}

	/**
	 * The enumeration must list the columns in the same order as the one given to the constructor,
	 * or values would sit beside the wrong labels. Each call needs a fresh enumeration, because
	 * the loop uses it up.
	 */
	public void setValuesNT(Element event, int row, Enumeration enumeration, int numAttributes)
	{
		String[] values = new String[numAttributes - 3];
		int i=0;

		while(enumeration.hasMoreElements())
		{
			MyTableColumn c = (MyTableColumn)enumeration.nextElement();
			String className = c.getClass().getName();
			if(className.equals("com.syrerio.netview.tess.client.DescriptionTableColumn") ||
			   className.equals("com.syrerio.netview.tess.client.RecordNumTableColumn") ||
			   className.equals("com.syrerio.netview.tess.client.CorrdEventIDTableColumn"))
			{
				continue;
			}
                        // The cell text comes from the parent browser for this row and column, so
                        // it matches what the table shows.
                        values[i++] = parent.getStringValueAt(row, c);
		}
		String description = XMLHelper.getElementData(event, "description");
		attributeValueTable.setValues(values);
		descriptionText.setText(description);
	}

	/**
	 * The description comes from the description column's cell. If the enumeration has no such
	 * column, the description stays an empty string.
	 */
	public void setValuesUnix(int row, Enumeration enumeration, int numAttributes)
	{
		String description = "";
		String[] values = new String[numAttributes - 3];
		int i=0;

		while(enumeration.hasMoreElements())
		{
			MyTableColumn c = (MyTableColumn)enumeration.nextElement();
			String className = c.getClass().getName();
			if(className.equals("com.syrerio.netview.tess.client.DescriptionTableColumn"))
			{
				description = parent.getStringValueAt(row, c);
			}
			else if(className.equals("com.syrerio.netview.tess.client.RecordNumTableColumn") ||
			   className.equals("com.syrerio.netview.tess.client.CorrdEventIDTableColumn"))
			{
			}
			else
			{
				values[i++] = parent.getStringValueAt(row, c);
			}
		}

		attributeValueTable.setValues(values);
		descriptionText.setText(description);
	}
}
