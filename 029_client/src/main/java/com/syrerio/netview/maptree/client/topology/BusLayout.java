/*
 * Arranges node symbols in rows through the inherited row layout, then builds a bus-style backbone
 * that matches the rows it produced.
 */
package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.maptree.client.InnerShape;
import com.syrerio.netview.maptree.client.SubmapInfo;

class BusLayout extends BaseRowLayout {

    // Space left above each row of symbols.
    private final static int ROW_SPACE_ABOVE_SYMBOL =
                    (int)(0.5 * InnerShape.getMaxInnerShapeDiameter());

    private Backbone backbone;

    BusLayout(TopologyPanel topPanel,
              SubmapInfo submapInfo) {

        super(topPanel, submapInfo, ROW_SPACE_ABOVE_SYMBOL);
    }


    protected void doLayout(int width, int height) {
        super.doLayout(width, height);

        // Must follow super.doLayout, which sets widthUsed, numRows and numSymbolsPerRow; each
        // layout replaces the previous backbone.
        backbone = new Backbone(widthUsed, numRows, numSymbolsPerRow,
                                Backbone.BUS_EDGE_STYLE);

    }


    /**
     * Returns null until doLayout has run once.
     */
    public Backbone getBackbone() {
        return backbone;
    }


    protected void redraw() {
        super.redraw();
    }
}
