/*
 * Base class for submap layouts. newInstance picks the subclass from the holding-area flag or the
 * submap's layout style. Each subclass implements doLayout to place symbols and hands the
 * resulting NodeSymbols to the shared TopologyPanel through setNodeSymbols. Subclasses also
 * publish the scale, offset and symbol radius used for drawing. A subclass such as
 * ExplicitPositionLayout computes the scale and radius before it stores positions.
 */
package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.maptree.client.SubmapInfo;

import java.util.Vector;

import org.apache.log4j.Category;

/** Base Layout class.
 */
abstract class Layout {

    //
    // static variables
    //
    static final Category LOG =
        Category.getInstance(Layout.class.getName());


    //
    // instance variables
    //
    private int currentRadius;
    /**
     * Upper bound in panel pixels on the scaled symbol radius; ExplicitPositionLayout clamps to
     * it.
     */
    protected int maxRadius;
    /**
     * Map-to-panel scale factors; ExplicitPositionLayout sets both to the same value so symbols
     * keep their shape.
     */
    protected double xScale;
    protected double yScale;
    protected int xOffset;
    protected int yOffset;
    private TopologyPanel topologyPanel;
    protected SubmapInfo submapInfo;
    /**
     * Submap layout appearance count seen at the last layout; ExplicitPositionLayout reuses its
     * NodeSymbols only while this matches the submap's count.
     */
    protected int layoutAppearanceCount;


    //
    // constructor
    //
    public Layout(TopologyPanel topologyPanel, SubmapInfo submapInfo) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer()
                    .append("Entering Layout(\n")
                    .append(" topologyPanel: ").append(topologyPanel).append('\n')
                    .append(" submapInfo: ").append(submapInfo).append(')').toString());
        }

        this.topologyPanel = topologyPanel;
        this.submapInfo = submapInfo;
        // -1 until the first layout has stored a count.
        layoutAppearanceCount = -1;
        maxRadius = 25;
    }


    //
    // virtual methods, which may be overridden by derived classes
    //
    public Backbone getBackbone() {
        // Default behavior is to return null (no backbone).
        return null;
    }

    public double getXScale() {
        return xScale;
    }

    public double getYScale() {
        return yScale;
    }

    public int getXOffset() {
        return xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }

    /**
     * Stores the radius unchanged but prepares inner shapes for at least radius 10. For example,
     * radius 4 keeps 4, while shapes are built for 10.
     */
    protected void setSymbolRadius(int currentRadius) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer()
                    .append("Entering setSymbolRadius(\n")
                    .append(" radius: ").append(currentRadius)
                    .append(')').toString());
        }

        this.currentRadius = currentRadius;

        // Have inner symbol shapes prepared on
        // all graphics configurations.
        if (currentRadius < 10) {
            submapInfo.ensureAllInnerShapesExist(10);
        }
        else {
            submapInfo.ensureAllInnerShapesExist(currentRadius);
        }
    }

    protected int getSymbolRadius() {
        return currentRadius;
    }


    //
    // static factory methods
    //
    public static Layout newInstance(TopologyPanel topologyPanel, SubmapInfo submapInfo,
                                     boolean isHoldingArea) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer()
                    .append("Entering newInstance(\n")
                    .append(" topologyPanel: ").append(topologyPanel).append('\n')
                    .append(" submapInfo: ").append(submapInfo).append('\n')
                    .append(" isHoldingArea: ").append(isHoldingArea)
                    .append(')').toString());
        }
        // A layout style the switch does not list leaves this null, and null is returned.
        Layout result = null;
        if (isHoldingArea) {
            result = new HoldingAreaLayout(topologyPanel, submapInfo);
        }
        else {
            switch (submapInfo.getLayoutStyle()) {
            // NO_LAYOUT and ROW_COLUMN_LAYOUT share RowColumnLayout, while POINT_TO_POINT,
            // MULTIPLE_CONNECTION and TREE all use PointToPointLayout.
            case SubmapInfo.NO_LAYOUT:
                result =
                    new RowColumnLayout(topologyPanel, submapInfo);
                break;
            case SubmapInfo.POINT_TO_POINT_LAYOUT:
                result =
                    new PointToPointLayout(topologyPanel, submapInfo);
                break;
            case SubmapInfo.ROW_COLUMN_LAYOUT:
                result =
                    new RowColumnLayout(topologyPanel, submapInfo);
                break;
            case SubmapInfo.BUS_LAYOUT:
                result =
                    new BusLayout(topologyPanel, submapInfo);
                break;
            case SubmapInfo.STAR_LAYOUT:
                result =
                    new StarLayout(topologyPanel, submapInfo);
                break;
            case SubmapInfo.RING_LAYOUT:
                result =
                    new RingLayout(topologyPanel, submapInfo);
                break;
            case SubmapInfo.MULTIPLE_CONNECTION_LAYOUT:
                result =
                    new PointToPointLayout(topologyPanel, submapInfo);
                break;
            case SubmapInfo.TREE_LAYOUT:
                result =
                    new PointToPointLayout(topologyPanel, submapInfo);
                break;
            default:
                break;
            }
        }
        return result;
    }


    //
    // public methods
    //
    public void setNodeSymbols(Vector nodeSymbols) {
        if (LOG.isDebugEnabled())
            LOG.debug(new StringBuffer()
                    .append("Entering setNodeSymbols(\n")
                    .append(" nodeSymbols: ").append(nodeSymbols).append(')').toString());
        // The node symbols live on the panel, so both accessors delegate there rather than keeping
        // a copy here.
        topologyPanel.setNodeSymbols(nodeSymbols);
    }

    public Vector getNodeSymbols() {
        return topologyPanel.getNodeSymbols();
    }


    //
    // protected abstract methods
    //
    protected abstract void doLayout(int width, int height);
    /**
     * Takes the symbol list explicitly so a subclass can choose which symbols to place, as
     * HoldingAreaLayout does.
     */
    protected abstract void doLayout(int width, int height, Vector visibleMapTreeSymbols);


    //
    // protected non-abstract methods
    //
    protected void redraw() {
        topologyPanel.redraw();
    }


    //
    // public methods
    //
    public abstract boolean dependsOnServerForSymbolPositions();

    /**
     * Tests the argument, not this instance.
     */
    public boolean isBaseRowLayout(Layout thisLayout) {
        boolean result = false;
        if (thisLayout instanceof BaseRowLayout) {
            result = true;
        }
        return result;
    }

} /* Layout */
