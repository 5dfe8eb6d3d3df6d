/*
 * Coordinates the find area: an upper panel holding the open-submap button sits above the results
 * table, and both live in a split pane whose divider moves with what is shown. showFind and
 * showFindResults change visibility and reposition the divider, saving the result-showing position
 * so a later call can restore it. The split pane must be handed in through setSplitPane, which
 * also runs initialize; until then, any show call that changes state reaches a null split pane.
 * Opening a result reads the selected row and asks the symbol tree to expand to that symbol in its
 * submap.
 */
package com.syrerio.netview.maptree.client.symboltable;

import com.syrerio.netview.maptree.FoundSymbolInfo;
import com.syrerio.netview.maptree.FoundSymbolsTableData;
import com.syrerio.netview.maptree.client.ISymbolTree;
import com.syrerio.netview.maptree.client.MapTreeClient;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;

public class Locate extends JPanel implements SymbolTableResourceBundle.Keys
{
    private JFrame frame = null;
    private JInternalFrame internalFrame = null;

    private MapTreeClient mapTreeClient = null;
    private ISymbolTree symbolTree = null;

    private JSplitPane splitPane = null;
		
    /**
     * Saved divider position for when results are shown; a value of 0 or less means none is known
     * yet, so the next show derives one.
     */
    private int splitPaneDividerLocation = -1;
    /**
     * Divider position used while results are hidden; it stays -1 until
     * setDefaultSplitPaneDividerLocation is called.
     */
    private int defaultSplitPaneDividerLocation = -1;
        
    private boolean showingFindResults;
    private boolean showingFind;

    private UpperPanel upperPanel = null;
    private CenterPanel centerPanel = null;

    public Locate(MapTreeClient mapTreeClient, ISymbolTree symbolTree, ActionListener actionListener)
    {
        super(new BorderLayout(2,2));
        this.mapTreeClient = mapTreeClient;
        this.symbolTree = symbolTree;

        upperPanel = new UpperPanel(mapTreeClient, this);
        centerPanel = new CenterPanel(mapTreeClient, this);

        // Keyboard focus moves from the open-submap button straight into the results table.
        upperPanel.getOpenSubmapButton().setNextFocusableComponent(centerPanel.getTable());

        add(upperPanel, BorderLayout.NORTH);
        add(centerPanel, BorderLayout.CENTER);

        // Both flags start true so that initialize, whose show calls act only on a change, really
        // does hide the find area.
        showingFind = true;
        showingFindResults = true;
    }

    public void initialize()
    {
        upperPanel.showFindResults(false);
        showFind(false);
    }

    void setDefaultSplitPaneDividerLocation(int defaultSplitPaneDividerLocation)
    {
        this.defaultSplitPaneDividerLocation = defaultSplitPaneDividerLocation;
    }

    public void showFind(boolean showIt)
    {
        // A call with the current value does nothing, so the divider is only recomputed on a real
        // change.
        if (showingFind != showIt)
        {
            showingFind = showIt;
            this.setVisible(showingFind);

            if (showingFind)
            {
                upperPanel.fixButtonSize();

                if (showingFindResults)
                {
                    // With no saved position, the divider is set to four times its current
                    // location, e.g. a divider at 50 moves to 200.
                    if (splitPaneDividerLocation <= 0)
                    {
                        int position = splitPane.getDividerLocation();
                        splitPaneDividerLocation = position * 4;
                    }
                    splitPane.setDividerLocation(splitPaneDividerLocation);
                    splitPane.setEnabled(true);
                }
                else
                {
                    splitPane.setDividerLocation(defaultSplitPaneDividerLocation);
                }
            }
            else
            {
                if (showingFindResults)
                {
                    // Saves the position that results were shown at before collapsing, so a later
                    // showFind(true) can restore it.
                    splitPaneDividerLocation = splitPane.getDividerLocation();
                }
                splitPane.setDividerLocation(-1);
            }
        }      
    }

    public void showFindResults(boolean showIt)
    {
        if (showingFindResults != showIt)
        {
            showingFindResults = showIt;
            centerPanel.setVisible(showingFindResults);
            centerPanel.getTable().setFocusTraversable(showingFindResults);
            // Passing null makes the button follow whether the table has rows, combined with the
            // new showingFindResults.
            enableOpenSubmapButton(null);

            if (showingFindResults)
            {
                if (splitPaneDividerLocation <= 0)
                {
                    int position = splitPane.getDividerLocation();
                    splitPaneDividerLocation = position * 4;
                }
                splitPane.setDividerLocation(splitPaneDividerLocation);
                splitPane.setEnabled(true);
            }
            else
            {
                // Saves the current position before switching to the default one, so showing
                // results again returns here.
                splitPaneDividerLocation = splitPane.getDividerLocation();
                splitPane.setDividerLocation(defaultSplitPaneDividerLocation);
            }
        }
    }

    public void setSplitPane(JSplitPane splitPane)
    {
        this.splitPane = splitPane;
        initialize();
    }

    public void setFoundSymbolsTableData(FoundSymbolsTableData data)
    {
        centerPanel.setFoundSymbolsTableData(data);
    }

    public void enableOpenSubmapButton(ListSelectionModel listSelectionModel)
    {
        // With no selection model, the table's emptiness decides; with one, whether any row is
        // selected decides. In both cases the button stays disabled while results are hidden.
        boolean openSubmapButtonShouldBeEnabled = !(centerPanel.isTableEmpty());
        if (listSelectionModel != null)
        {
            openSubmapButtonShouldBeEnabled = !(listSelectionModel.isSelectionEmpty());
        }
        upperPanel.getOpenSubmapButton().setEnabled(openSubmapButtonShouldBeEnabled && showingFindResults);
    }

    public void open()
    {
        openOne(centerPanel.getSelectedFoundSymbolInfo());
    }

    public void openOne(FoundSymbolInfo foundSymbolInfo)
    {
        // A null entry, which getSelectedFoundSymbolInfo returns when there are no rows or no
        // selection, leaves the tree untouched.
        if (foundSymbolInfo != null)
        {
            int symbolId = foundSymbolInfo.getSymbolId();
            int submapId = foundSymbolInfo.getSubmapId();
            symbolTree.expandPathToSymbol(symbolId, submapId);
        }
    }

}
