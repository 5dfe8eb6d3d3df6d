/*
 * Builds a scrollable, single-selection table of found symbols: a SymbolTableModel wrapped in a
 * UilDefaultSFTableModel and shown through SymbolUilSFTable, with column 0 drawn by
 * MyTableCellRenderer. Pressing Enter on the focused table and double-clicking both call open(),
 * which is empty here; CenterPanel overrides it. setFoundSymbolsTableData loads new rows and
 * selects the first one. getSelectedFoundSymbolInfo turns the current selection back into its
 * found entry.
 */
package com.syrerio.netview.maptree.client.symboltable;

import com.syrerio.netview.maptree.FoundSymbolInfo;
import com.syrerio.netview.maptree.FoundSymbolsTableData;
import com.syrerio.netview.maptree.client.ISymbolTree;
import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.pfdk.uil.sftable.UilDefaultSFTableModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SymbolTable extends JPanel implements SymbolTableResourceBundle.Keys
{
    private MapTreeClient mapTreeClient = null;
    private SymbolTableModel symbolTableModel = null;
    private ISymbolTree symbolTree = null;

    protected SymbolUilSFTable table = null;
    private JDialog dialog = null;

    /**
     * Icon radius handed to the label renderer.
     */
    private final static int SMALL_SYMBOL_RADIUS = 6;

    public SymbolTable(MapTreeClient mapTreeClient, ISymbolTree symbolTree)
    {
        this.mapTreeClient = mapTreeClient;
        this.symbolTree = symbolTree;

        symbolTableModel = new SymbolTableModel(mapTreeClient);

        UilDefaultSFTableModel uilSFTableModel = new UilDefaultSFTableModel(symbolTableModel);
        // The model needs this back-link before any row lookup, because getFoundSymbolInfo maps
        // view rows through the wrapper.
        symbolTableModel.setSFTableModel(uilSFTableModel);
        table = new SymbolUilSFTable(uilSFTableModel);

        // Single selection ties getSelectedRow, and so both open actions, to exactly one row.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Enter opens the selected symbol
        table.registerKeyboardAction
        (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    open();
                }
            },
            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
            WHEN_FOCUSED
        );

        MyTableCellRenderer myTableCellRenderer = new MyTableCellRenderer(mapTreeClient, symbolTableModel);
        myTableCellRenderer.setRadius(SMALL_SYMBOL_RADIUS);

        TableColumnModel tableColumnModel = table.getColumnModel();
        TableColumn tableColumn = tableColumnModel.getColumn(0);   // "Label" column
        tableColumn.setCellRenderer(myTableCellRenderer);

        setLayout(new BorderLayout());
        JScrollPane scrollPane = new JScrollPane(table);
        add(scrollPane, BorderLayout.CENTER);

        table.addMouseListener
        (
            new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    // Only a double-click opens the row; a single click just selects it.
                    if (e.getClickCount() == 2)
                    {
                        open();
                    }
                }
            }
        );
    }

    public SymbolUilSFTable getTable()
    {
        return table;
    }

    protected void open()
    {
    }

    public void setFoundSymbolsTableData(FoundSymbolsTableData foundSymbolsTableData)
    {
        symbolTableModel.setFoundSymbolsTableData(foundSymbolsTableData);
        // Selecting row 0 after a load gives open() a target straight away and notifies selection
        // listeners such as CenterPanel's. An empty result leaves the selection unchanged.
        if (table.getCurrentlyDisplayedRows() > 0)
        {
            ((JTable)table).addRowSelectionInterval(0, 0);    // first row
        }
    }

    public boolean isTableEmpty()
    {
        return(table.getCurrentlyDisplayedRows() == 0);
    }

    public FoundSymbolInfo getSelectedFoundSymbolInfo()
    {
        FoundSymbolInfo returnValue = null;
        // Returns null when the table shows no rows or nothing is selected; otherwise the model
        // maps the selected view row to its entry.
        if (table.getCurrentlyDisplayedRows() > 0)
        {
            int selectedRow = ((JTable)table).getSelectedRow();
            if (selectedRow >= 0)
            {
                returnValue = symbolTableModel.getFoundSymbolInfo(selectedRow);
            }
        }
        return returnValue;
    }

}
