package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.maptree.client.SubmapInfo;

class StarLayout extends OvalLayout {

    StarLayout (TopologyPanel topoPanel, SubmapInfo submapInfo) {
        // A star is an oval with the center symbol enabled, and the placement itself is the oval
        // one.
        super(topoPanel, submapInfo, true /*doDrawCenterSymbol*/);
    }
 
    /**
     * Layout the submap children in the specified topology pane dimensions.
     * @param width the bounds of topology space as
     * 		previously reported by TopoPanel.getSize().width
     * @param height the bounds of topology space as
     *      previously reported by TopoPanel.getSize().height
     */
    protected void doLayout (int width, int height) {
       super.doLayout(width, height);
    }
 
    /**
     * Redraw the layout.
     */
    protected void redraw ( ) {
       super.redraw();
    }

}
