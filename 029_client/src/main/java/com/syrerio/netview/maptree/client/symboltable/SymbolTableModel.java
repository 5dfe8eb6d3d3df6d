/*
 * Supplies rows for the found-symbols table from the list carried by FoundSymbolsTableData, in
 * three columns: label, submap name and object selection name. The row-based accessors take a row
 * from the wrapping UilDefaultSFTableModel's view and map it through getOriginalRowIndex before
 * reading the list. getValueAt instead indexes the list directly with the row it receives.
 * setSFTableModel must be called before those accessors are used.
 */
package com.syrerio.netview.maptree.client.symboltable;

import com.syrerio.netview.maptree.FoundSymbolInfo;
import com.syrerio.netview.maptree.FoundSymbolsTableData;
import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.netview.maptree.client.MapTreeSymbol;
import com.syrerio.pfdk.uil.sftable.UilDefaultSFTableModel;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class SymbolTableModel extends AbstractTableModel
{
    /**
     * Starts empty so the table reports zero rows before any result arrives.
     */
    private Vector foundSymbolInfos = new Vector();
    private UilDefaultSFTableModel sfTableModel = null;
    /**
     * The headers are looked up once, when the class loads, using the same key strings as
     * LABEL_KEY, SUBMAP_KEY and OBJECT_NAME_KEY.
     */
    private static final String[] COLUMN_NAMES =
    {
        SymbolTableResourceBundle.getLocalizedString("com.syrerio.netview.label"),
        SymbolTableResourceBundle.getLocalizedString("com.syrerio.netview.submap"),
        SymbolTableResourceBundle.getLocalizedString("com.syrerio.netview.objectname")
    };

    SymbolTableModel(MapTreeClient mapTreeClient)
    {
    }

    public void setSFTableModel(UilDefaultSFTableModel sfTableModel)
    {
        this.sfTableModel = sfTableModel;
    }

    public void setFoundSymbolsTableData(FoundSymbolsTableData foundSymbolsTableData)
    {
        foundSymbolInfos = foundSymbolsTableData.getFoundSymbolInfos();
        // Notifies table model listeners that every row may have changed.
        fireTableDataChanged();
    }

    public int getRowCount()
    {
        return foundSymbolInfos.size();
    }

    public int getColumnCount()
    {
        return COLUMN_NAMES.length;
    }

    public Object getValueAt(int row, int column)
    {
        String returnValue = null;
        FoundSymbolInfo foundSymbolInfo = (FoundSymbolInfo) foundSymbolInfos.elementAt(row);
        // Any column other than 0, 1 or 2 yields null.
        switch (column)
        {
            case 0:
                returnValue = foundSymbolInfo.getSymbolLabel();
                break;
            case 1:
                returnValue = foundSymbolInfo.getSubmapName();
                break;
            case 2:
                returnValue = foundSymbolInfo.getObjectSelectionName();
                break;
        }
        return returnValue;
    }

    public String getColumnName(int column)
    {
        return COLUMN_NAMES[column];
    }

    public int getSymbolId(int row)
    {
        return getFoundSymbolInfo(row).getSymbolId();
    }

    public int getSubmapId(int row)
    {
        return getFoundSymbolInfo(row).getSubmapId();
    }

    public int getSymbolStatus(int row)
    {
        return getFoundSymbolInfo(row).getSymbolStatus();
    }

    public MapTreeSymbol getMapTreeSymbol(MapTreeClient mapTreeClient, int row)
    {
        FoundSymbolInfo foundSymbolInfo = getFoundSymbolInfo(row);
        // Builds a new symbol on every call from the entry's label, type, subtype and status.
        MapTreeSymbol mapTreeSymbol = new MapTreeSymbol(mapTreeClient, foundSymbolInfo.getSymbolLabel(), foundSymbolInfo.getType(), foundSymbolInfo.getSubtype(), foundSymbolInfo.getSymbolStatus(), 0, 0, 0);
        return mapTreeSymbol;
    }

    public FoundSymbolInfo getFoundSymbolInfo(int row)
    {
        // Translates a view row into the index of its entry in foundSymbolInfos.
        int actualRow = sfTableModel.getOriginalRowIndex(row);
        return (FoundSymbolInfo) foundSymbolInfos.elementAt(actualRow);
    }

}
