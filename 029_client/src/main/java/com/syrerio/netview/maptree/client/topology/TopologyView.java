/*
 * Shows one of two TopologyPanelSet instances in a CardLayout, chosen by whether the current
 * submap has auto layout enabled: the panel with a holding area when it is off, the plain one when
 * it is on. Settings such as mouse listeners, the popup helper, the tooltip type and the magnifier
 * go to both panels, so whichever one is switched in is already set up. Focus, selection, hiding
 * and symbol-change calls go only to the panel being shown. currentTopologyPanel is the state that
 * routes these calls, and only setSubmap changes it.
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

import java.awt.CardLayout;

import javax.swing.JPanel;

public class TopologyView extends JPanel implements ISubmapPanel, ISubmapViewListener {

	private CardLayout		        cardLayout;
	private TopologyPanelSet        topologyPanel;
	private TopologyPanelSet        topologyPanelWithHoldingArea;
	/**
	 * Holds one of the two panels above. It starts as topologyPanel, so calls made before the
	 * first setSubmap go to the panel without a holding area.
	 */
	private TopologyPanelSet        currentTopologyPanel;
	
	public TopologyView(MapTreeClient client, ISymbolTree symbolTree, INetViewFU fu) {
		topologyPanel = new TopologyPanelSet(client, symbolTree, fu, false/*withHoldingArea*/);
		topologyPanelWithHoldingArea = new TopologyPanelSet(client, symbolTree, fu, true/*withHoldingArea*/);
		currentTopologyPanel = topologyPanel;

		cardLayout = new CardLayout(); 
		this.setLayout(cardLayout);
		// CardLayout shows the first card added, so topologyPanel is visible at first, which
		// matches currentTopologyPanel; these card names must match the ones passed to
		// cardLayout.show in setSubmap.
		this.add(topologyPanel.getComponent(), "topologyPanel");
		this.add(topologyPanelWithHoldingArea.getComponent(), "topologyPanelWithHoldingArea");
	}

    public void addSymbolMouseListener(ISymbolMouseListener l) {
    	topologyPanel.addSymbolMouseListener(l);
    	topologyPanelWithHoldingArea.addSymbolMouseListener(l);
    }

	public boolean hasFocus() {
		return currentTopologyPanel != null && currentTopologyPanel.hasFocus();
	}

	public void requestFocus() {
		currentTopologyPanel.requestFocus();
	}
	
	public void setSubmap(SubmapInfo submapInfo, boolean reuseExistingSymbols) {
		// Focus is read before the switch, while the old panel is still the current one; for
		// example, if the plain panel has focus and the new submap has auto layout off, the
		// holding-area panel is shown and then given focus.
		boolean hasFocus = hasFocus();
		if (submapInfo.isAutoLayoutEnabled() == false) {
			cardLayout.show(this, "topologyPanelWithHoldingArea");
			currentTopologyPanel = topologyPanelWithHoldingArea;
		} else {
			cardLayout.show(this, "topologyPanel");
			currentTopologyPanel = topologyPanel;
		}
		// Only the panel now shown receives the submap; the hidden one keeps whatever it was given
		// before.
		currentTopologyPanel.setSubmap(submapInfo, reuseExistingSymbols);
		if (hasFocus) {
			currentTopologyPanel.requestFocus();
		}
	}

	public MapTreeSymbol getFocused() {
		return currentTopologyPanel.getFocused();
	}
	
	public void hideSelected() {
		currentTopologyPanel.hideSelected();
	}
	
	public void hideUnselected() {
		currentTopologyPanel.hideUnselected();
	}
	
	public void invertSelection() {
		currentTopologyPanel.invertSelection();
	}
	
	public void unhideAll() {
		currentTopologyPanel.unhideAll();
	}
	
	public void selectAll() {
		currentTopologyPanel.selectAll();
	}

	public void deselectAll() {
		currentTopologyPanel.deselectAll();
	}
	
    public void highlightSymbol(MapTreeSymbol symbol) {
		currentTopologyPanel.highlightSymbol(symbol);
    }

	public void clearAllSelections() {
		currentTopologyPanel.clearAllSelections();
	}

	public void setPopupMenuHelper(PopupMenuHelper popupMenuHelper) {
		topologyPanel.setPopupMenuHelper(popupMenuHelper);
		topologyPanelWithHoldingArea.setPopupMenuHelper(popupMenuHelper);
	}
	
    public void setToolTipType(String toolTipType) {
    	topologyPanel.setToolTipType(toolTipType);
    	topologyPanelWithHoldingArea.setToolTipType(toolTipType);
    }

	public void showMagnifier(boolean showMagnifier) {
		topologyPanel.showMagnifier(showMagnifier);
		topologyPanelWithHoldingArea.showMagnifier(showMagnifier);
	}

    /**
     * These notifications reach only the panel being shown; the hidden panel does not receive
     * them.
     */
    public void symbolVisiblityFilterHasChanged() {
    	currentTopologyPanel.symbolVisiblityFilterHasChanged();
    }

    public void symbolStatusHasChanged(MapSymbol mapSymbol) {
    	currentTopologyPanel.symbolStatusHasChanged(mapSymbol);
    }

    public void symbolNormalizeStateHasChanged(MapTreeSymbol mapSymbol) {
    	currentTopologyPanel.symbolNormalizeStateHasChanged(mapSymbol);
    }

    public void symbolHasBeenCreated(MapSymbol mapSymbol) {
    	currentTopologyPanel.symbolHasBeenCreated(mapSymbol);
    }

    public void symbolHasBeenDeleted(MapSymbol mapSymbol) {
    	currentTopologyPanel.symbolHasBeenDeleted(mapSymbol);
    }
    
    public void symbolHasMoved(MapTreeSymbol mapSymbol) {
    	currentTopologyPanel.symbolHasMoved(mapSymbol);
    }
    
    /**
     * Passes false for reuseExistingSymbols; the focus carry-over in setSubmap applies here too.
     */
    public void submapAutoLayoutHasChanged(SubmapInfo submapInfo) {
    	// Redraw the submap to switch to the correct panel (TopologyPanel or TopologyPanelWithHoldingArea)
    	setSubmap(submapInfo, false);
    }
    
    public void symbolsHaveBeenRepositioned() {
    	currentTopologyPanel.symbolsHaveBeenRepositioned();
    }
    
    public void submapReachabilityHasChanged() {
    	currentTopologyPanel.submapReachabilityHasChanged();
    }

    /**
     * Like the calls above, this is forwarded only to the current panel.
     */
    public void innerShapeHasBeenFilledIn(InnerShape innerShape) {
    	currentTopologyPanel.innerShapeHasBeenFilledIn(innerShape);
    }
    
    public void innerShapesHaveBeenFilledIn() {
    	currentTopologyPanel.innerShapesHaveBeenFilledIn();
    }
}
