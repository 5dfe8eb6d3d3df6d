package com.syrerio.netview.launch.client;

import com.syrerio.pfdk.uil.sftable.UilDefaultSFTableModel;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * The table model for the found results portion of the Locate dialog.
 * This table model owns a UilSFTableModel instance. The sole purpose of this
 * table model is to capture those concerns related to the domain knowledge
 * (i.e., the server hostname is in column 0, the server port is in column 1,
 * the hostname of the machine being targeted is in column 2.)
 *
 * @see UilDefaultSFTableModel
 */
class FoundResultsTableModel extends AbstractTableModel {
	/**
	 * Must be set with setSFTableModel before getRow is called; getRow dereferences it.
	 */
	private UilDefaultSFTableModel sfTableModel;

	// -----------------------------------------------------------------------------
	// Begin domain specific details
	// -----------------------------------------------------------------------------
	class Entry {
		private String serverHostname;
		private Integer serverPort;
		private String resolvedHostname; /* i.e., the hostname of the target machine */

		Entry(String serverHostname, Integer serverPort,
				String resolvedHostname) {
			this.serverHostname = serverHostname;
			this.serverPort = serverPort;
			this.resolvedHostname = resolvedHostname;
		}

		public String getServerHostname() {
			return serverHostname;
		}

		public Integer getServerPort() {
			return serverPort;
		}

		public String getResolvedHostname() {
			return resolvedHostname;
		}
	}

	/**
	 * The order must match the cases in getValueAt: 0 server hostname, 1 server port, 2 target
	 * hostname.
	 */
	private static final String COLUMN_NAMES[] = {
			LaunchResourceBundle.getLocalizedString
					("com.syrerio.netview.launch.client.serverhostname"),
			LaunchResourceBundle.getLocalizedString
					("com.syrerio.netview.launch.client.serverport"),
			LaunchResourceBundle.getLocalizedString
					("com.syrerio.netview.launch.client.targethostname"), };

	/**
	 * Kept in insertion order; sorting happens only in the sort/filter model, which maps view rows
	 * back to these positions.
	 */
	private ArrayList entries = new ArrayList();

	//-----------------------------------------------------------------------------
	// End domain specific details
	//-----------------------------------------------------------------------------

	/**
	 * Installs the data model for UilSFTable that is needed for sorting
	 * support.
	 *
	 * @param sfTableModel the sort/filter table model for this table model.
	 */
	public void setSFTableModel(UilDefaultSFTableModel sfTableModel) {
		this.sfTableModel = sfTableModel;
	}

	//
	// Domain specific methods
	//

	public void clear() {
		entries.clear();
		this.fireTableDataChanged();
	}

	public void addRow(String serverHostname, int serverPort,
			String resolvedHostname) {
		// The port is boxed so getValueAt can return it as an Object.
		Entry entry = new Entry(serverHostname, new Integer(serverPort),
				resolvedHostname);
		entries.add(entry);
		// Each added row fires a full data change, so the whole table is refreshed once per row.
		this.fireTableDataChanged();
	}

	/**
	 * Takes a view row index, which may be sorted, and maps it back to the insertion index.
	 * getValueAt, by contrast, takes the untranslated index directly.
	 */
	public Entry getRow(int translatedIndex) {
		int untranslatedIndex = sfTableModel.getOriginalRowIndex(translatedIndex);
		return (Entry) entries.get(untranslatedIndex);
	}

	//
	// Begin AbstractTableModel methods
	//

	/*
	 * (non-Javadoc)
	 *
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		return entries.size();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		// A column index outside 0 to 2 returns null.
		Object o = null;
		Entry e = (Entry) entries.get(rowIndex);
		switch (columnIndex) {
			case 0: {
				o = e.getServerHostname();
				break;
			}

			case 1: {
				o = e.getServerPort();
				break;
			}

			case 2: {
				o = e.getResolvedHostname();
				break;
			}

			default: {
				break;
			}
		}
		return o;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int column) {
		return COLUMN_NAMES[column];
	}

	//
	// End AbstractTableModel methods
	//
}
