/*
 * Fixed-size table model whose cells are all read-only, because isCellEditable always returns
 * false.
 */
package com.syrerio.netview.tess.client;

import javax.swing.table.DefaultTableModel;

class MyTableModel extends DefaultTableModel {
	public MyTableModel(int row, int col) {
		super(row, col);
	}
	public boolean isCellEditable(int row, int col) {
		return false;
	}
}
