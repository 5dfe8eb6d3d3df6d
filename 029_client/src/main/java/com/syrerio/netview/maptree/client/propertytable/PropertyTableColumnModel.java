/*
 * Builds a Swing column model from a list of names, one column per name, with each column's model
 * index equal to its position in the list. Column widths can be read out as an array, pinned to
 * those exact values, and later freed to a wide min/max range.
 */
package com.syrerio.netview.maptree.client.propertytable;

import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

class PropertyTableColumnModel extends DefaultTableColumnModel {
	private List	columnNames;

	PropertyTableColumnModel(List columnNames_) {
		columnNames = columnNames_;
		setColumnSelectionAllowed(false);
		int index = 0;
		// Column i is given model index i, so the names list and the table model's columns must be
		// in the same order.
		for (String colName : (List<String>)columnNames) {
			TableColumn col = new TableColumn();
			col.setHeaderValue(colName);
			col.setModelIndex(index++);
			addColumn(col);
		}
	}

	public String getColumnName(int col) {
		return columnNames.get(col).toString();
	}

	public List getColumnNames() {
		return columnNames;
	}
	
	public int[] getHeaderCellWidths(){
		int columnCount = getColumnCount();
		int[] cellWidths = new int[columnCount];
	    for (int i = 0; i < columnCount; i++) {
	      TableColumn tableColumn = getColumn(i);
	      cellWidths[i] = tableColumn.getWidth();
	    }
	    return cellWidths;
	}
	
	/**
	 * Setting preferred, min and max to the same value fixes each width; only the first
	 * cellWidths.length columns change.
	 */
	public void setHeaderCellWidths(int[] cellWidths){		
		for(int i = 0; i < cellWidths.length; i++){
			getColumn(i).setPreferredWidth(cellWidths[i]);
			getColumn(i).setMinWidth(cellWidths[i]);
			getColumn(i).setMaxWidth(cellWidths[i]);
		}
	}
	
	/**
	 * Widens the allowed range to 15–2000 pixels but keeps the pinned preferred widths.
	 */
	public void removeMinMaxForHeaderCellWidths(){
		
		for(int i = 0; i < columnNames.size(); i++){
			getColumn(i).setMinWidth(15);
			getColumn(i).setMaxWidth(2000);
		}
		
	}
	
}
