/*
 * Turns key releases on the topology panel into selection, activation and focus moves, using the
 * panel's focused symbol and its registered symbol mouse listeners. Space changes the selection
 * and then redraws and repaints. Enter tells each listener that the focused node was
 * double-clicked. Home, End and the arrow keys hand focus movement to the panel.
 */
package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.maptree.client.MapTreeSymbol;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TopologyPanelKeyListener extends KeyAdapter {

  private final TopologyPanel panel;
  
  TopologyPanelKeyListener(TopologyPanel tp) {
    panel = tp;
  }
  
  public void keyReleased(KeyEvent ke) {

    // Skip events that an earlier handler has already consumed, so the same key is not acted on
    // twice.
    if (ke.isConsumed()) {
      return;
    }
    switch (ke.getKeyCode()) {

      case KeyEvent.VK_SPACE :
        //
        // Ctrl toggles the focused symbol's selection, shift adds it
        // to the selection, otherwise it becomes the only selection.
        //
        if (panel.lastFocusSymbol != null) {
          if (ke.isControlDown()) {
            panel.lastFocusSymbol.toggleSelected();
          } else if (ke.isShiftDown()) {
            panel.lastFocusSymbol.setSelected(true);
          } else {
            for (int i = 0; i < panel.symbolMouseListeners.size(); i++) {
              ((ISymbolMouseListener) panel.symbolMouseListeners.elementAt(i)).clearAllSelections();
            }
            panel.lastFocusSymbol.setSelected(true);
          }
          panel.redraw();
          panel.repaint();
        }
        break;

      case KeyEvent.VK_ENTER :
        //
        // Treat Enter as a double-click on the focused symbol.
        //
        MapTreeSymbol focus = panel.getFocused();
        if (focus != null) {
          for (int i = 0; i < panel.symbolMouseListeners.size(); i++) {
            ((ISymbolMouseListener) panel.symbolMouseListeners.elementAt(i)).nodeDoubleClicked(focus);
          }
          // The event is consumed only when a symbol had focus, so an Enter press with nothing
          // focused still reaches other handlers.
          ke.consume();
        }
        break;

      case KeyEvent.VK_HOME :
      case KeyEvent.VK_END :
      case KeyEvent.VK_RIGHT :
      case KeyEvent.VK_DOWN :
      case KeyEvent.VK_LEFT :
      case KeyEvent.VK_UP :
        // The shift state is passed along so the panel can decide how focus movement affects the
        // selection; any other key is ignored.
        panel.focusSymbol(ke.getKeyCode(), ke.isShiftDown());
    }
  }
}
