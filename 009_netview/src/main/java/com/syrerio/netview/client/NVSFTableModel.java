package com.syrerio.netview.client;

import com.syrerio.pfdk.uil.sftable.UilDefaultSFTableModel;

import java.text.Collator;

import javax.swing.table.TableModel;

/**
 * The console's sorted view of a table model: text is ordered by the collator of the user's
 * locale, every other value as the UIL model orders it.
 */
public class NVSFTableModel extends UilDefaultSFTableModel {

    protected Collator collator = Collator.getInstance();

    public NVSFTableModel() {
    }

    public NVSFTableModel(TableModel model) {
        super(model);
    }

    public int compareRowsByColumn(int row1, int row2, int column) {
        Object a = model.getValueAt(row1, column), b = model.getValueAt(row2, column);
        if (a instanceof String && b instanceof String)
            return collator.compare(a, b);
        return super.compareRowsByColumn(row1, row2, column);
    }
}
