/*
 * Lets the user choose which table columns are shown. The constructor builds one checkbox per
 * column, skipping the record-number and correlated-event-ID column classes, and lays them out
 * three to a row. getDialog wraps the pane in a non-modal dialog, creating it on the first call
 * only. OK copies each checkbox state to its column's visibility. Cancel resets the checkboxes
 * from the columns. checkBoxes and columns are parallel vectors: index i in one always matches
 * index i in the other.
 */
package com.syrerio.netview.tess.client;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.pfdk.uil.util.UilButtonPanel;
import com.syrerio.pfdk.uil.util.UilGridBagHelper;
import com.syrerio.pfdk.uil.util.UilTitledPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class ColumnsPane extends JComponent

{

	private JDialog dialog = null;
	/**
	 * Parallel to columns: each checkbox here is paired with the column at the same index.
	 */
	Vector checkBoxes = new Vector();

	private JButton okButton = new javax.swing.JButton();
	private JButton cancelButton = new javax.swing.JButton();

	private Frame owner;
	private Vector columns = new Vector();

	public ColumnsPane(Frame owner, Enumeration enumeration)
	{
		this.owner = owner;
		Container columnsPanel = new UilTitledPanel(TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.columns_title"), 0);

		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		columnsPanel.setLayout(new GridBagLayout());

		while(enumeration.hasMoreElements())
		{
			MyTableColumn c = (MyTableColumn)enumeration.nextElement();
			String className = c.getClass().getName();

			// Skipped columns are added to neither vector, so this pane never changes their
			// visibility.
			if(className.equals("com.syrerio.netview.tess.client.RecordNumTableColumn") ||
			   className.equals("com.syrerio.netview.tess.client.CorrdEventIDTableColumn"))
			{
				continue;
			}
			// Each checkbox starts from the column's current visibility, so the first showing
			// matches the table.
			JCheckBox cb = new JCheckBox(TessResourceBundle.getLocalizedString(c.getResourceBundleKey()), c.isVisible());
			TessResourceBundle.setMnemonicFor(cb, c.getResourceBundleKey());
			checkBoxes.addElement(cb);

			/* columns will always be in the same order as checkboxes */
			columns.addElement(c);
		}

		UilGridBagHelper bph = new UilGridBagHelper(columnsPanel);
		// Each pass fills up to three cells of one row and moves i forward itself, then the loop's
		// i++ starts the next row. With 5 checkboxes, row one gets 0, 1 and 2, and row two gets 3
		// and 4 before i reaches 5 and the break ends the loop.
		for(int i=0; i<checkBoxes.size(); i++)
		{
			bph.nextRow();
			bph.addItem((JCheckBox)checkBoxes.elementAt(i));
			i++;
			if(i >= checkBoxes.size()) break;

			bph.nextColumn();
			bph.addItem((JCheckBox)checkBoxes.elementAt(i));
			i++;
			if(i >= checkBoxes.size()) break;

			bph.nextColumn();
			bph.addItem((JCheckBox)checkBoxes.elementAt(i));
		}

		okButton.setText(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.buttons.ok"));
		okButton.setNextFocusableComponent(cancelButton);

		cancelButton.setText(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.buttons.cancel"));
		UIResourceBundle.setMnemonicFor(cancelButton, "com.syrerio.netview.client.buttons.cancel");

		Container buttonPanel = new UilButtonPanel(0);
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);

		this.add(columnsPanel, BorderLayout.CENTER);
		this.add(buttonPanel, BorderLayout.SOUTH);


		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
		cancelButton.addActionListener(lSymAction);

   	/* set size */
		Dimension d = new Dimension(300, 175);
		// A fixed size of 300 by 175 is used both as preferred and as minimum, so pack() in
		// createDialog sizes the dialog from it.
		this.setPreferredSize(d);
		this.setMinimumSize(d);

	}

	/**
	 * The pane is built into a single dialog, and later calls return that same dialog.
	 */
	public JDialog getDialog() {
	    if (dialog==null)
		createDialog(owner);

	    return dialog;
	}


	private void createDialog(Frame frame) {
	    String title = TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.display_name");

	    // The dialog is non-modal, so showing it does not block the caller.
	    dialog = new JDialog(owner, title, false);
	    JPanel container = (JPanel)dialog.getContentPane();

	    container.setLayout(new BorderLayout());
	    container.add(this, BorderLayout.CENTER);
	    dialog.pack();
	    // With OK as the default button, pressing Enter applies the checkbox states.
	    dialog.getRootPane().setDefaultButton(okButton);
	    dialog.addWindowListener(new WindowAdapter() {
		boolean gotFocus = false;
		public void windowActivated(WindowEvent we) {
		    if (!gotFocus) {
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
			// The loop stops at the shorter of the two vectors. Both are filled together, so they
			// have the same length.
			if(object == okButton)
			{
				/* set values; checkboxes and actual columns in same order */
				for(int i=0; i<checkBoxes.size() && i<columns.size(); i++)
				{
					((MyTableColumn)columns.elementAt(i)).setVisible(((JCheckBox)checkBoxes.elementAt(i)).isSelected());
				}

				dialog.setVisible(false);
			}
			else if(object == cancelButton)
			{
				/* restore checkboxes to the columns' current visibility */
				for(int i=0; i<checkBoxes.size() && i<columns.size(); i++)
				{
					((JCheckBox)checkBoxes.elementAt(i)).setSelected(((MyTableColumn)columns.elementAt(i)).isVisible());
				}

				// Cancel has already undone any unapplied ticks, so reopening the dialog shows the
				// real column state.
				dialog.setVisible(false);
			}


		}

	}
}
