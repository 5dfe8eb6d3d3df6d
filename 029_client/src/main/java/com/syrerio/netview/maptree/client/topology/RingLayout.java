package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.maptree.client.InnerShape;
import com.syrerio.netview.maptree.client.SubmapInfo;

class RingLayout extends BaseRowLayout
{

    /**
     * Each row leaves half the largest inner shape diameter above its symbols.
     */
    private static final int ROW_SPACE_ABOVE_SYMBOL = (int) (0.5D * InnerShape.getMaxInnerShapeDiameter());

    private Backbone 		 backbone;


    /**
     * RingLayout class constructor.
     *
     * @param topoPanel the topology panel where we will draw the ring
     * @param submapInfo the metadata used to drive this layout
     */
    RingLayout(TopologyPanel topoPanel, SubmapInfo submapInfo)
    {
        super(topoPanel, submapInfo, ROW_SPACE_ABOVE_SYMBOL);
    }

    public Backbone getBackbone()
    {
        return backbone;
    }

    protected void doLayout(int width, int height)
    {
        // The backbone is built after the base layout because it needs widthUsed, numRows and
        // numSymbolsPerRow. It is replaced on every layout.
        super.doLayout(width, height);

        // now we do the part that's specific to this class
        // of layout: the backbone connecting the rows
        this.backbone = new Backbone(this.widthUsed, this.numRows, this.numSymbolsPerRow, 1);
    }

    /**
     * Redraw the layout.
     */
    protected void redraw()
    {
        super.redraw();
    }
}
