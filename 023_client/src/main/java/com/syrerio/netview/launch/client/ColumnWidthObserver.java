package com.syrerio.netview.launch.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.StringTokenizer;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Category;

/**
 * A table column observer. This class is used as a mix-in class for
 * UilSFTable to allow for the retrieval and saving of the column widths.
 *
 * <p>
 * In order to be interested in when a column's width is changed, you must
 * register a ColumnWidthListener using the {@link #addColumnWidthListener}
 * method.
 */
public class ColumnWidthObserver implements PropertyChangeListener {
	/**
	 * Only columns present when the constructor runs are observed; columns added to the model
	 * later never report width changes.
	 */
	private JTable table;
	private List columnWidthListeners;

	/**
	 * @param table the table which this object is observing for changes to the
	 * column widths.
	 */
	public ColumnWidthObserver(JTable table) {
		this.table = table;
		columnWidthListeners = new ArrayList();
		TableColumnModel tcm = this.table.getColumnModel();
		int columnCount = tcm.getColumnCount();
		// Each TableColumn fires its own property changes, so this object registers on every
		// column rather than on the column model.
		for (int i = 0; i < columnCount; i++) {
			//
			// For each column, register this object as a listener
			//
			TableColumn col = tcm.getColumn(i);
			col.addPropertyChangeListener(this);
		}
	}

	/**
	 * The {@link ColumnWidthListener#columnWidthChanged} method will be called
	 * when a column's width is changed.
	 *
	 * @param listener the {@link ColumnWidthListener} to register for
	 * notification
	 * when a column's width has changed.
	 */
	public void addColumnWidthListener(ColumnWidthListener listener) {
		columnWidthListeners.add(listener);
	}

	/**
	 * Notifies all registered listeners when the width of an observed column
	 * has changed.
	 *
	 * @param evt a PropertyChangeEvent object.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// TableColumn also fires other property changes, such as preferred width and header value;
		// only "width" reaches the listeners, with the changed column as the event source.
		if ("width".equals(evt.getPropertyName())) {
			if (null != columnWidthListeners) {
				ListIterator li = columnWidthListeners.listIterator();
				while (li.hasNext()) {
					ColumnWidthListener l = (ColumnWidthListener) li.next();
					l.columnWidthChanged((TableColumn) evt.getSource());
				}
			}
		}
	}

	/**
	 * Obtains the column widths for this table.
	 *
	 * @return the column widths for this table in a string representation.
	 */
	public String getColumnWidthsAsPropertyValue() {
		// Widths are joined by single spaces in column order, e.g. columns of 120, 80 and 200 give
		// "120 80 200"; a table with no columns gives "".
		StringBuffer sb = new StringBuffer(80);
		TableColumnModel tcm = table.getColumnModel();
		int columnCount = tcm.getColumnCount();
		for (int i = 0; i < columnCount; i++) {
			sb.append(tcm.getColumn(i).getWidth());
			if (i < columnCount - 1) {
				sb.append(" ");
			}
		}
		return sb.toString();
	}

	/**
	 * Sets the column widths for this table from a string representation.
	 *
	 * @param propertyValue the string representation of the column widths.
	 */
	public void setColumnWidthsFromPropertyValue(String propertyValue) {
		// Tokens are applied to columns 0, 1, 2 in order. Fewer tokens leave the remaining columns
		// unchanged. Only NumberFormatException is caught, so a bad token stops the loop and
		// earlier columns keep their new widths.
		StringTokenizer st = new StringTokenizer(propertyValue, " ");
		TableColumnModel tcm = table.getColumnModel();
		int i = 0;
		try {
			while (st.hasMoreTokens()) {
				int width = Integer.parseInt(st.nextToken());
				// The preferred width is set, so the table's resize mode still decides the final
				// widths.
				tcm.getColumn(i++).setPreferredWidth(width);
			}
		} catch (NumberFormatException nfe) {
			LOG.error("setColumnWidthsFromPropertyValue", nfe);
		}
	}

	//
	// The following static items are to allow log4j to work properly.
	//
	final static Category LOG = Category.getInstance(classForName
			("com.syrerio.netview.launch.client.ColumnWidthObserver").getName());

	/**
	 * Wraps the checked exception in an Error so this can be called from a static field
	 * initializer.
	 */
	static Class classForName(String clsName) {
		try {
			return Class.forName(clsName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * An interface that is to be implemented by classes interested in knowing
	 * when the width of a column is changed.
	 */
	public static interface ColumnWidthListener {
		/**
		 * Specifies that the width of a column has changed.
		 *
		 * @param column the column that has had its width changed.
		 */
		void columnWidthChanged(TableColumn column);
	}

}
