package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.maptree.client.InnerShape;
import com.syrerio.netview.maptree.client.MapTreeSymbol;
import com.syrerio.netview.maptree.client.SubmapInfo;

import java.awt.Point;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 *
 * Base class for layout handlers which place symbols in rows.
 */
abstract class BaseRowLayout extends Layout {
    private static final int ROW_WIDTH_FACTOR = 4;
    /**
     * Computed once when the class loads, from the largest inner shape diameter. For example, a
     * diameter of 40 gives 30 px below each symbol.
     */
    private static final int ROW_SPACE_BELOW_SYMBOL = (int) (0.75 * InnerShape.getMaxInnerShapeDiameter());
    private int rowSpaceAboveSymbol;

    private int symbolWidth;
    private int symbolHeight;

    protected int widthUsed;
    protected int numRows;
    protected int numSymbolsPerRow;

    // Log4j category
    //
    static final Category LOG = Category.getInstance(BaseRowLayout.class.getName());

    /**
     * Constructor.
     *
     * @param panel the TopologyPanel that will contain the graphics bitmap this layout handler will create
     * @param submapInfo the Submap for which this layout handler placing symbols
     */
    BaseRowLayout(TopologyPanel panel, SubmapInfo submapInfo, int rowSpaceAboveSymbol) {
        super(panel, submapInfo);
        this.rowSpaceAboveSymbol = rowSpaceAboveSymbol;
    }

    /**
     * Override of {@link Layout#dependsOnServerForSymbolPositions}.
     *
     * @return return <code>false</code>; since we generate the layout locally, we don't depend on the server to tell
     *         us where the symbs should be placed.
     */
    public boolean dependsOnServerForSymbolPositions() {
        return false;
    }

    /**
     * Computes the various values we will use to place symbs during layout (symbol width, height, 
     * number of rows of symbs, etc.).
     */
    private void computeLayoutParameters(int width, int height, Vector visibleMapTreeSymbols) {
        int numSymbs = visibleMapTreeSymbols.size();

        // Each symbol gets a horizontal slot four radii wide. For example, maxRadius 20 gives 80
        // px per slot.
        symbolWidth = ROW_WIDTH_FACTOR * maxRadius;
        // Row pitch is the symbol diameter plus the space above and below it. For example, radius
        // 20, 10 above and 30 below gives 80.
        symbolHeight = 2 * maxRadius + rowSpaceAboveSymbol + ROW_SPACE_BELOW_SYMBOL;

        int labelBottomMargin = 60;
        int heightUsed;
        numRows = 1;

        // these sanity checks prevent lockups on extremely small windows
        if (width<10) {
            width = 10;
        }
        if (height<10) {
            height = 10;
        }

        // Figure out if all the symbs will fit. Keep zooming out until they fit vertically.
        //
        if (symbolWidth >= width) {
            numSymbolsPerRow = 0;
        }
        else {
            // One slot width is held back as margin. For example, width 500 with 80 px slots gives
            // 420 / 80 = 5 per row.
            numSymbolsPerRow = (width - symbolWidth) / symbolWidth;
        }

        if ( numSymbolsPerRow <= 0) {
            // When not even one symbol fits, heightUsed is forced above the height so the zoom
            // loop must run.
            heightUsed = height + 1;
        }
        else {
            // Rounds up. For example, 11 symbols at 5 per row need 3 rows.
            numRows = (numSymbs / numSymbolsPerRow);

            if (numSymbs % numSymbolsPerRow != 0 ) {
                numRows++;
            }

            heightUsed = (numRows * symbolHeight) + labelBottomMargin;
        }

        int virtualHeight = height;
        int virtualWidth = width;

        // Grows the virtual area by 10% per pass until every row fits. The loop can only exit with
        // numSymbolsPerRow of at least 1.
        while ( heightUsed > virtualHeight )  {
            virtualHeight = (int)(virtualHeight * 1.1);
            virtualWidth = (int)(virtualWidth * 1.1);

            if (symbolWidth >= virtualWidth) {
                numSymbolsPerRow = 0;
            }
            else {
                numSymbolsPerRow = (virtualWidth - symbolWidth) / symbolWidth;
            }

            if ( numSymbolsPerRow <= 0) {
                heightUsed = virtualHeight + 1;
            }

            else {
                numRows = (numSymbs / numSymbolsPerRow);

                if (numSymbs % numSymbolsPerRow != 0 ) {
                    numRows++;
                }

                heightUsed = (numRows * symbolHeight) + labelBottomMargin;
            }
        }

        // Distance from the first symbol's left edge to the last symbol's right edge. For example,
        // 5 per row, 80 px slots and radius 20 give 80 * 4 + 40 = 360.
        widthUsed = symbolWidth * (numSymbolsPerRow - 1) + (2*maxRadius);
        // Both scales are at most 1, because the virtual area only grows. They are exactly 1 when
        // no zooming was needed.
        xScale = (double)width / virtualWidth;
        yScale = (double)height / virtualHeight;
        // The smaller scale is used so the symbols stay round and still fit both ways.
        double radiusScale = Math.min(xScale, yScale);

        int currentRadius  = (int)(radiusScale * maxRadius);
        setSymbolRadius(currentRadius);

        // Centers the scaled row across the width. It also shifts right by however much the radius
        // shrank.
        xOffset = (int) ((width/2) - ((xScale * widthUsed) / 2.0) + (maxRadius - currentRadius));
        yOffset = (int)(yScale * (maxRadius*2+rowSpaceAboveSymbol));

        if (LOG.isDebugEnabled()) {
            LOG.debug("computeLayoutParameters assignments:\n" +
                    " symbolWidth:" + symbolWidth +
                    "\n symbolHeight:" + symbolHeight +
                    "\n width:" + width +
                    "\n height:" + height +
                    "\n virtualWidth:" + virtualWidth +
                    "\n virtualHeight:" + virtualHeight +
                    "\n heightUsed:" + heightUsed +
                    "\n widthUsed:" + widthUsed +
                    "\n numSymbolsPerRow:" + numSymbolsPerRow +
                    "\n numRows:" + numRows +
                    "\n xScale:" + xScale +
                    "\n yScale:" + yScale +
                    "\n radiusScale:" + radiusScale +
                    "\n currentRadius:" + getSymbolRadius() +
                    "\n xOffset:" + xOffset +
                    "\n yOffset:" + yOffset);
        }
    }


    /**
     * Maps from all visible MapTreeSymbol objects to lay out the symbols in a rows fashion. Call
     * {@link #computeLayoutParameters} to determine the overall layout parameters, then
     * cycle through the MapTreeSymbols, assigning each one a physical location on the panel.
     *
     * @param width width to use for placing symbols
     * @param height height to use for placing symbols
     */
    protected void doLayout(int width, int height) {
        // Lays out a copy, so later changes to the submap's vector do not alter the list being
        // placed.
        doLayout( width,height,(Vector)submapInfo.getVisibleAndPlacedMapTreeSymbols(true).clone());
    }

    protected void doLayout( int width, int height, Vector visibleMapTreeSymbols ) {
        if(LOG.isDebugEnabled()) {
            LOG.debug("Entering doLayout(\n" +
                    " width: " + width + "\n" +
                    " height: " + height + "\n" +
                    " visibleMapTreeSymbols: " + visibleMapTreeSymbols + ")");
        }
        computeLayoutParameters( width, height, visibleMapTreeSymbols );
        int xPos = xOffset;
        int yPos = yOffset + rowSpaceAboveSymbol;
        int symbCt = 1;

        int currentAppearanceCount = submapInfo.getLayoutAppearanceCount();
        boolean shouldReuseNodeSymbols = true;
        // See if we can just reuse the node symbs we already were using
        //
        Vector nodeSymbols = getNodeSymbols();

        // Existing symbols are reused by index, so this needs the same submap appearance and the
        // same count, in the same order.
        if ( (nodeSymbols == null) ||              // There were no symbs on this panel before
            (layoutAppearanceCount != currentAppearanceCount) ||  // There were symbs on the panel before, but this isn't that same quite submap
            (nodeSymbols.size() != visibleMapTreeSymbols.size()) )  {       // There were symbs on the panel, but not the same quantity as there are now
            nodeSymbols = new Vector();
            shouldReuseNodeSymbols = false;
        }

        for (int i = 0; i < visibleMapTreeSymbols.size(); i++) {
            MapTreeSymbol sym = (MapTreeSymbol) visibleMapTreeSymbols.elementAt(i);

            // symbCt starts at 1, so a new row begins after numSymbolsPerRow symbols.
            if (symbCt > numSymbolsPerRow) {
                symbCt = 1;
                yPos += symbolHeight;
                xPos = xOffset;
            }

            if (shouldReuseNodeSymbols) {
                NodeSymbol ns = (NodeSymbol) nodeSymbols.elementAt(i);
                ns.setPosition(new Point(xPos, yPos));
            }
            else {
                nodeSymbols.addElement(new NodeSymbol(sym, new Point(xPos, yPos)));
            }

            symbCt++;
            xPos += symbolWidth;
        }

        setNodeSymbols(nodeSymbols);
        // Recorded so the next layout can tell whether the current node symbols may be reused.
        this.layoutAppearanceCount = currentAppearanceCount;

        if (LOG.isDebugEnabled()) {
            LOG.debug("Exiting doLayout");
        }
    }

    /**
     * Override of {@link Layout#redraw()}. We just want to call the superclass's implementation.
     */
    protected void redraw() {
        super.redraw();
    }
}
