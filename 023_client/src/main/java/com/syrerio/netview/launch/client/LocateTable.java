package com.syrerio.netview.launch.client;

import com.syrerio.pfdk.uil.sftable.UilDefaultSFTableModel;
import com.syrerio.pfdk.uil.sftable.UilSFTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableColumn;

import org.apache.log4j.Category;

/**
 * The table (within the bottom half of the Locate dialog) that displays a
 * row for each NetView server that manages the provided hostname or IP
 * address. The columns show the server's hostname, the server's port and
 * the hostname of the target node.
 *
 * @see FoundResultsTableModel
 * @see UilDefaultSFTableModel
 * @see Locate
 */
class LocateTable extends UilSFTable implements ColumnWidthObserver
		.ColumnWidthListener {
	JButton okButton;
	private JButton applyButton;
	private Locate locate;
	private ColumnWidthObserver columnWidthObserver;

	/**
	 * Constructs a LocateTable
	 *
	 * @param model the model that this table shall display
	 * @param okButton the button to be controlled (enabled/disabled) when a
	 * valid row is selected
	 * @param applyButton the button to be controlled (enabled/disabled) when
	 * a valid row is selected
	 */
	LocateTable(Locate locate, UilDefaultSFTableModel model,
			JButton okButton, JButton applyButton) {
		super(model);
		this.locate = locate;
		this.okButton = okButton;
		this.applyButton = applyButton;
		// Single selection lets getSelectedRow identify the one entry that OK and Apply act on.
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
		// Enter while the table has focus clicks OK, which applies the entry and closes the
		// dialog. Nothing fires while OK is disabled.
		this.registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LocateTable.this.okButton.doClick();
			}

		}, keyStroke, WHEN_FOCUSED);
		this.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A double click is treated the same as Enter.
				if (e.getClickCount() == 2) {
					LocateTable.this.okButton.doClick();
				}
			}

		});
		//
		// In order to load and store column widths, we need to observe when the
		// column widths have changed.
		//
		this.columnWidthObserver = new ColumnWidthObserver(this);
		this.columnWidthObserver.addColumnWidthListener(this);
	}

	/**
	 * Causes the root to update the properties file in turn being notified by
	 * the column width observer.
	 *
	 * @param column the column whose width has changed
	 */
	public void columnWidthChanged(TableColumn column) {
		// Every width change rewrites the properties file, and dragging a column edge produces
		// many such changes.
		this.locate.updatePropertiesFile();
	}

	/**
	 * Obtains the column width observer that is observing this table.
	 *
	 * @return the column width observer
	 */
	public ColumnWidthObserver getColumnWidthObserver() {
		return this.columnWidthObserver;
	}

	/**
	 * Called whenever the value of the list selection changes.
	 *
	 * @param e the event that characterizes the change.
	 */
	public void valueChanged(ListSelectionEvent e) {
		super.valueChanged(e);
		// Overridden methods can run from the superclass constructor before this class's fields
		// are assigned, so the buttons may still be null here.
		if (null != okButton) {
			// -1 means no row is selected.
			boolean selectionExists = (-1 != this.getSelectedRow());
			this.okButton.setEnabled(selectionExists);
			this.applyButton.setEnabled(selectionExists);
		}
	}

	//
	// The following static items are to allow log4j to work properly.
	//
	final static Category LOG = Category.getInstance(classForName
			("com.syrerio.netview.launch.client.LocateTable").getName());

	static Class classForName(String clsName) {
		try {
			return Class.forName(clsName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
