/*
 * Paints column 0 of the symbol table as a symbol icon beside its label. For every cell it builds
 * a fresh MapTreeSymbol from the model row, draws it at the configured radius and uses the
 * symbol's label as the cell text.
 */
package com.syrerio.netview.maptree.client.symboltable;

import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.netview.maptree.client.MapTreeSymbol;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class MyTableCellRenderer extends DefaultTableCellRenderer
{
    private final static int ICON_TEXT_GAP = 7;

    private MapTreeClient mapTreeClient = null;
    private SymbolTableModel symbolTableModel = null;
    /**
     * Drawing radius for the icon. It is 0 until setRadius is called; SymbolTable sets it to 6.
     */
    private int radiusToUse = 0;

    public MyTableCellRenderer(MapTreeClient mapTreeClient, SymbolTableModel symbolTableModel)
    {
        this.mapTreeClient = mapTreeClient;
        this.symbolTableModel = symbolTableModel;
    }

    public void setRadius(int radius)
    {
        radiusToUse = radius;
    }

    public Component getTableCellRendererComponent(JTable jTable, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        JLabel returnValue = (JLabel)super.getTableCellRendererComponent(jTable, value, isSelected, hasFocus, row, column);

        // The row is a view row; getMapTreeSymbol maps it to the underlying entry before building
        // the symbol.
        MapTreeSymbol mapTreeSymbol = symbolTableModel.getMapTreeSymbol(mapTreeClient, row);

        mapTreeSymbol.setDrawingParameters(radiusToUse, -2, -2);

        // The symbol's label replaces the text that the superclass set from the cell value.
        returnValue.setText(mapTreeSymbol.getLabel());
        returnValue.setIcon(mapTreeSymbol);
        returnValue.setIconTextGap(ICON_TEXT_GAP);
        return returnValue;
    }

}
