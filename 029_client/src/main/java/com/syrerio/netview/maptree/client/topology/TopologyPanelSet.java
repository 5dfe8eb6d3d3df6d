/*
 * Groups a main TopologyPanel with an optional holding-area panel, which is built with its last
 * constructor flag set to true, and presents the two as one submap view. When a split pane is
 * requested, the two panels sit in a vertical JSplitPane with the main panel on top; otherwise
 * only the main panel exists and holdingAreaPanel stays null. Nearly every command and every
 * ISubmapViewListener event goes first to the main panel and then, if it exists, to the holding
 * area, so both panels receive the same submap and symbol changes. Callers must embed the result
 * of getComponent rather than either panel, because that result is the split pane when one exists.
 */
package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.fu.INetViewFU;
import com.syrerio.netview.maptree.client.ISubmapPanel;
import com.syrerio.netview.maptree.client.ISubmapViewListener;
import com.syrerio.netview.maptree.client.ISymbolTree;
import com.syrerio.netview.maptree.client.InnerShape;
import com.syrerio.netview.maptree.client.MapSymbol;
import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.netview.maptree.client.MapTreeSymbol;
import com.syrerio.netview.maptree.client.PopupMenuHelper;
import com.syrerio.netview.maptree.client.SubmapInfo;

import java.awt.Component;

import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

class TopologyPanelSet implements ISubmapPanel,ISubmapViewListener
{
    /**
     * This stays null unless useSplitPane was true, and getComponent and setSubmap test it to tell
     * the two layouts apart.
     */
    private JSplitPane      splitPane           = null;
    private TopologyPanel   topologyPanel       = null;
    private TopologyPanel   holdingAreaPanel    = null;
    
    /**
     * This is set on the first setSubmap call, so the divider is positioned only once and not on
     * every submap change.
     */
    private boolean         initialized         = false;


    public TopologyPanelSet(MapTreeClient                 mapTreeClient,
                            ISymbolTree                   symbolTree,
                            INetViewFU                 netViewFU,
                            boolean                       useSplitPane)
    {
        // Both panels start with no submap, and setSubmap supplies one later.
        topologyPanel = new TopologyPanel(mapTreeClient,null, symbolTree,netViewFU, false);
        if(useSplitPane)
        {
            holdingAreaPanel = new TopologyPanel(mapTreeClient,null, symbolTree,netViewFU, true);
            splitPane       = new JSplitPane(JSplitPane.VERTICAL_SPLIT,topologyPanel,holdingAreaPanel);
            // With a resize weight of 0.8, the top panel takes 80 percent of any change in height:
            // growing the pane by 100 pixels adds 80 to the main panel and 20 to the holding area.
            splitPane.setOneTouchExpandable(true);
            splitPane.setResizeWeight(0.8);
        }
    }


    public boolean hasFocus()
    {
        return((topologyPanel != null) ? topologyPanel.hasFocus() : false);
    }
    

    public void requestFocus()
    {
        topologyPanel.requestFocus();
    }


    public Component getComponent()
    {
        // The casts to Component let both branches of the conditional share one type.
        return((splitPane != null) ? (Component)splitPane : (Component)topologyPanel);
    }


    public void addSymbolMouseListener(ISymbolMouseListener symbolMouseListener)
    {
        // The same listener goes to both panels, so a double-click in the holding area reaches it
        // just as one in the main panel does.
        topologyPanel.addSymbolMouseListener(symbolMouseListener);
        if(holdingAreaPanel != null)
            holdingAreaPanel.addSymbolMouseListener(symbolMouseListener);
    }


    public void setSubmap(SubmapInfo submapInfo, boolean addToHistory)
    {
        if(initialized == false)
        {
            initialized = true;
            if(splitPane != null)
            {
                // A proportional divider location is computed from the split pane's current size,
                // so it is deferred with invokeLater and applied after the events already queued,
                // which gives the pane a chance to be sized first. With a 500 pixel tall pane, 0.8
                // puts the divider about 400 pixels from the top.
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        splitPane.setDividerLocation(0.8);
                    }
                });
            }
        }

        topologyPanel.setSubmap(submapInfo,addToHistory);

        // The holding area receives the same submap and history flag as the main panel.
        if(holdingAreaPanel != null)
            holdingAreaPanel.setSubmap(submapInfo,addToHistory);
    }


    public MapTreeSymbol getFocused()
    {
        // The main panel's focused symbol wins. The holding area is asked only when the main panel
        // has none, and null comes back if neither panel has one.
        MapTreeSymbol focusedSymbol = topologyPanel.getFocused();
        if((holdingAreaPanel != null)
        && (focusedSymbol == null))
        {
            focusedSymbol = holdingAreaPanel.getFocused();
        }
        return(focusedSymbol);
    }


    public void hideSelected()
    {
        // Each panel applies the command to its own selection, and the main panel is always
        // handled first.
        topologyPanel.hideSelected();
        if(holdingAreaPanel != null)
            holdingAreaPanel.hideSelected();
    }


    public void hideUnselected()
    {
        topologyPanel.hideUnselected();
        if(holdingAreaPanel != null)
            holdingAreaPanel.hideUnselected();
    }


    public void invertSelection()
    {
        topologyPanel.invertSelection();
        if(holdingAreaPanel != null)
            holdingAreaPanel.invertSelection();
    }


    public void unhideAll()
    {
        topologyPanel.unhideAll();
        if(holdingAreaPanel != null)
            holdingAreaPanel.unhideAll();
    }


    public void selectAll()
    {
        topologyPanel.selectAll();
        if(holdingAreaPanel != null)
            holdingAreaPanel.selectAll();
    }


    public void deselectAll()
    {
        topologyPanel.deselectAll();
        if(holdingAreaPanel != null)
            holdingAreaPanel.deselectAll();
    }


    public void highlightSymbol(MapTreeSymbol mapTreeSymbol)
    {
        topologyPanel.highlightSymbol(mapTreeSymbol);
        if(holdingAreaPanel != null)
            holdingAreaPanel.highlightSymbol(mapTreeSymbol);
    }


    public void clearAllSelections()
    {
        topologyPanel.clearAllSelections();
        if(holdingAreaPanel != null)
            holdingAreaPanel.clearAllSelections();
    }
    

    public void setPopupMenuHelper(PopupMenuHelper popupMenuHelper)
    {
        topologyPanel.setPopupMenuHelper(popupMenuHelper);
        if(holdingAreaPanel != null)
            holdingAreaPanel.setPopupMenuHelper(popupMenuHelper);
    }


    public void setToolTipType(String toolTipType)
    {
        topologyPanel.setToolTipType(toolTipType);
        if(holdingAreaPanel != null)
            holdingAreaPanel.setToolTipType(toolTipType);
    }


    public void showMagnifier(boolean on)
    {
        topologyPanel.showMagnifier(on);
        if(holdingAreaPanel != null)
            holdingAreaPanel.showMagnifier(on);
    }


    //=========================================================================
    // Implementation of ISubmapViewListener
    //=========================================================================

    public void symbolVisiblityFilterHasChanged()
    {
        // Every listener event below follows the same order: the main panel first, then the
        // holding area when it exists.
        topologyPanel.symbolVisiblityFilterHasChanged();
        if(holdingAreaPanel != null)
            holdingAreaPanel.symbolVisiblityFilterHasChanged();
    }


    public void symbolStatusHasChanged(MapSymbol mapSymbol)
    {
        topologyPanel.symbolStatusHasChanged(mapSymbol);
        if(holdingAreaPanel != null)
            holdingAreaPanel.symbolStatusHasChanged(mapSymbol);
    }


    public void symbolNormalizeStateHasChanged(MapTreeSymbol mapTreeSymbol)
    {
        topologyPanel.symbolNormalizeStateHasChanged(mapTreeSymbol);
        if(holdingAreaPanel != null)
            holdingAreaPanel.symbolNormalizeStateHasChanged(mapTreeSymbol);
    }


    public void symbolHasBeenCreated(MapSymbol mapSymbol)
    {
        topologyPanel.symbolHasBeenCreated(mapSymbol);
        if(holdingAreaPanel != null)
            holdingAreaPanel.symbolHasBeenCreated(mapSymbol);
    }


    public void symbolHasBeenDeleted(MapSymbol mapSymbol)
    {
        topologyPanel.symbolHasBeenDeleted(mapSymbol);
        if(holdingAreaPanel != null)
            holdingAreaPanel.symbolHasBeenDeleted(mapSymbol);
    }


    public void symbolHasMoved(MapTreeSymbol mapTreeSymbol)
    {
        topologyPanel.symbolHasMoved(mapTreeSymbol);
        if(holdingAreaPanel != null)
            holdingAreaPanel.symbolHasMoved(mapTreeSymbol);
    }


    /**
     * This event is not forwarded to either panel.
     */
    public void submapAutoLayoutHasChanged(SubmapInfo parentSubmapInfo)
    {
    }


    public void symbolsHaveBeenRepositioned()
    {
        topologyPanel.symbolsHaveBeenRepositioned();
        if(holdingAreaPanel != null)
            holdingAreaPanel.symbolsHaveBeenRepositioned();
    }


    public void submapReachabilityHasChanged()
    {
        topologyPanel.submapReachabilityHasChanged();
        if(holdingAreaPanel != null)
            holdingAreaPanel.submapReachabilityHasChanged();
    }


    public void innerShapeHasBeenFilledIn(InnerShape innerShape)
    {
        // The same InnerShape object is passed to both panels.
        topologyPanel.innerShapeHasBeenFilledIn(innerShape);
        if(holdingAreaPanel != null)
            holdingAreaPanel.innerShapeHasBeenFilledIn(innerShape);
    }


    public void innerShapesHaveBeenFilledIn()
    {
        topologyPanel.innerShapesHaveBeenFilledIn();
        if(holdingAreaPanel != null)
            holdingAreaPanel.innerShapesHaveBeenFilledIn();
    }

} // end of class TopologyPanelSet
