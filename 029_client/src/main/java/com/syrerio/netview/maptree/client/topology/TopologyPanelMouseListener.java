package com.syrerio.netview.maptree.client.topology;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TopologyPanelMouseListener extends MouseAdapter {

  private int hysteresis;
  private int doubleClickTimeoutMillis;
  private final TopologyPanel panel;
  
  TopologyPanelMouseListener(TopologyPanel tp) {
    panel = tp;
    hysteresis = 10;
    doubleClickTimeoutMillis = 350;
  }
  
  public void mouseExited(MouseEvent me) {
    if (null != panel.layout) {
      if (panel.lastHotSymbol != null) {
        panel.lastHotSymbol.setHot(false);
        panel.lastHotSymbol = null;
      }
      // turn off magnifier glass even if it's not shown, just in
      // case it was already showing and has to be erased
      panel.mouseX = -1;
      panel.mouseY = -1;
      panel.redraw();
      panel.repaint();
    }
  }

  public void mouseClicked(MouseEvent me) {
    sloppyMouseClicked(me.getX(), me.getY(), me.isControlDown(), 
                  			 me.getClickCount());
  }

  /**
   * Handles a click at (x, y). Focus is requested first so that keyboard navigation works right
   * after a click. A node under the point wins over a connection. A single click with Ctrl toggles
   * the symbol. Without Ctrl, the listeners clear selections and then the symbol is selected. A
   * double click is passed to the listeners as a node or connection double click. Click counts
   * above 2 on a symbol, and double clicks on empty space, do nothing.
   */
  public void sloppyMouseClicked(int x, int y, boolean ctrlIsDown, int clickCount) {
    panel.requestFocus();

    //
    // Look for a symbol at the click position first, then for a
    // connection.
    //
    Symbol hotSymbol = panel.getHotSymbolAtMousePosition(x, y);
    if (null == hotSymbol) {
      hotSymbol = ConnectionSymbol.getConnectionAtPosition(panel.connectionSymbols, x, y);
    }

    if (hotSymbol != null) {

      //
      // Mouse was clicked on a symbol.
      //
      if (clickCount == 1) {
        //
        // Single click
        //
        if (ctrlIsDown) {
          hotSymbol.toggleSelected();
        } else {
          for (int i = 0; i < panel.symbolMouseListeners.size(); i++) {
            ((ISymbolMouseListener) panel.symbolMouseListeners.elementAt(i)).
					                         clearAllSelections();
          }
          hotSymbol.setSelected(true);
        }

        // Connections can be selected but never become the focused symbol.
        if (hotSymbol instanceof NodeSymbol) {
          panel.focusSymbol(
                                   (NodeSymbol) hotSymbol);
        }
      } else if (clickCount == 2) {
        //
        // Double click
        // Pass it along to all objects that have registered
        // themselves using addSymbolMouseListener
        //
        if (hotSymbol instanceof NodeSymbol) {
          //
          // Node double clicked
          //
          for (int i = 0; i < panel.symbolMouseListeners.size(); i++) {
            ((ISymbolMouseListener) panel.symbolMouseListeners.elementAt(i)).
					                         nodeDoubleClicked(((NodeSymbol) hotSymbol).getMapTreeSymbol());
          }
        } else {
          //
          // Connection double clicked
          //
          for (int i = 0; i < panel.symbolMouseListeners.size(); i++) {
            ((ISymbolMouseListener) panel.symbolMouseListeners.elementAt(i)).
					                         connectionDoubleClicked(((ConnectionSymbol) hotSymbol).
							                                      getMapConnectionSymbol());
          }
        }
      }
    } else if (clickCount == 1) {
      //
      // Mouse was clicked, but it wasn't on a symbol.
      // Clear any node or connection selections that are
      // currently in place
      //
      for (int i = 0; i < panel.symbolMouseListeners.size(); i++) {
        ((ISymbolMouseListener) panel.symbolMouseListeners.elementAt(i)).
			                     clearAllSelections();
      }

      panel.redraw();
      panel.repaint();
    }
  }
}
