/*
 * Row-and-column layout that reuses BaseRowLayout as is; redraw simply delegates upward.
 */
package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.maptree.client.SubmapInfo;

class RowColumnLayout extends BaseRowLayout {
   RowColumnLayout (TopologyPanel topoPanel, SubmapInfo submapInfo) {
      // Unlike RingLayout, reserves no extra space above each row's symbols.
      super(topoPanel, submapInfo, 0/*rowSpaceAboveSymbol*/);
   }
 
   /**
    * Redraw the layout.
    */
   protected void redraw ( ) {
      super.redraw();
   }
}
