/*
 * Point-to-point layout that reuses ExplicitPositionLayout unchanged, passing the panel and submap
 * metadata up and delegating redraw to the superclass.
 */
package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.maptree.client.SubmapInfo;

class PointToPointLayout extends ExplicitPositionLayout
{

    PointToPointLayout(TopologyPanel topoPanel, SubmapInfo submapInfo)
    {
        super(topoPanel, submapInfo);
    }


    /**
     * Redraw the layout.
     */
    protected void redraw()
    {
        super.redraw();
    }

}
