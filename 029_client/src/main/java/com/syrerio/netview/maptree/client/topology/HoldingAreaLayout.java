/*
 * Lays out the holding-area symbols with the row/column placement inherited from RowColumnLayout,
 * feeding it the submap's visible-and-placed symbol list fetched with the flag false.
 */
package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.maptree.client.SubmapInfo;

import java.util.Vector;

/** Holding area layout. */
class HoldingAreaLayout extends RowColumnLayout {

    //
    // constructor
    //
    HoldingAreaLayout(TopologyPanel topologyPanel, SubmapInfo submapInfo) {
        super(topologyPanel, submapInfo);
    }


    //
    // protected virtual methods overridden from Layout
    //
    protected void doLayout(int width, int height) {
        // Vector.clone makes a shallow copy, so the layout pass iterates its own list even if the
        // submap's list changes meanwhile.
        doLayout(width, height, 
                (Vector) submapInfo.getVisibleAndPlacedMapTreeSymbols(false).clone());
    }

    protected void redraw() {
        super.redraw();
    }

} /* HoldingAreaLayout */
