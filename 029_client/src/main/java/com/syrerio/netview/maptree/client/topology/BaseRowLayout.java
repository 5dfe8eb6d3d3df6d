package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.maptree.client.InnerShape;
import com.syrerio.netview.maptree.client.MapTreeSymbol;
import com.syrerio.netview.maptree.client.SubmapInfo;

import java.awt.Point;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * Common methods for all row layouts (layouts where the symbols are
 * arranged in rows).
 */
abstract class BaseRowLayout extends Layout {
    // Width of a symbol cell, in multiples of the maximum symbol radius.
    private final static int ROW_WIDTH_FACTOR = 4; //* symbol width 

    // Space left below each row of symbols.
    private final static int ROW_SPACE_BELOW_SYMBOL =
                    (int)(0.75 * InnerShape.getMaxInnerShapeDiameter());

    private int rowSpaceAboveSymbol;
    private int symbolWidth, symbolHeight;
    protected int widthUsed;
    protected int numRows;
    protected int numSymbolsPerRow; 

    // static debugging attributes
    static final Category LOG = Category.getInstance(loadClass("com.syrerio.netview.maptree.client.topology.BaseRowLayout").getName());

    BaseRowLayout(TopologyPanel topPanel,
                  SubmapInfo submapInfo,
                  int rowSpaceAboveSymbol) {

        super(topPanel, submapInfo);
        this.rowSpaceAboveSymbol = rowSpaceAboveSymbol; 
    }


    /**
     * Row layouts compute the symbol positions themselves, so return 'false'.
     */
    public boolean dependsOnServerForSymbolPositions() {
        return false;
    }


    /**
     * Computes the row layout parameters from the size of the available panel
     * area (i.e. width and height) and the number of symbols to display.
     * Also computes the scaling and the offsets at which to start drawing the
     * symbols so that they are centered horizontally on the panel.
     */
    private void computeLayoutParameters(int width, int height,
                                         Vector visibleMapTreeSymbols) {

        int numVisibleSymbols = visibleMapTreeSymbols.size();

        // A symbol cell is two symbol diameters wide.
        symbolWidth = ROW_WIDTH_FACTOR*maxRadius;

        symbolHeight = (2 * maxRadius) + //max symbol diameter
            rowSpaceAboveSymbol +
            ROW_SPACE_BELOW_SYMBOL;

        int labelMargin = 60; //extra height so that symbols are not clipped by labels
        int heightUsed;

        numRows = 1; //A single row is the minimum required
 
        // The 10-pixel floor lets the 10% growth loop below make progress. (int)(10*1.1) is 11,
        // but (int)(1*1.1) stays 1 and the loop would never end. It also keeps the scale
        // denominators non-zero.
        if (width < 10)
            width = 10;
        if (height < 10)
            height = 10;

        // The number of symbols we can put in a row is determined only by the
        // width, while the number of rows is determined by that and the number
        // of symbols.

        if (symbolWidth >= width)
            numSymbolsPerRow = 0;
        else   
            numSymbolsPerRow = (width - symbolWidth) / symbolWidth;

        // One cell of width is held back as slack. For example, a width of 500 with symbolWidth 80
        // gives (500-80)/80 = 5 symbols per row.
        if (numSymbolsPerRow <= 0) {
            // Forces the loop below to run and enlarge the virtual area until at least one symbol
            // fits.
            heightUsed = height + 1; //no symbol fits in a row, so height isn't enough

        } else {
            // Add one row if there's a remainder
            numRows = numVisibleSymbols / numSymbolsPerRow;
            if ((numVisibleSymbols % numSymbolsPerRow) != 0) {
              ++numRows;
            }

            // Every row costs symbolHeight, plus a single labelMargin for the whole layout. With
            // no symbols, numRows is 0 and heightUsed is just labelMargin.
            heightUsed = (numRows * symbolHeight) + labelMargin;
        }

        // Now see if the height is sufficient to hold all the rows of symbols.
        // If not, make width and height be compensatingly bigger and repeat:
        int newHeight = height;
        int newWidth = width;

        // Grows a virtual area by 10% per pass until the rows fit. Wider rows mean fewer rows, so
        // heightUsed stops growing while newHeight keeps growing. After the loop, numSymbolsPerRow
        // is always at least 1.
        while (heightUsed > newHeight) { // while the rows need more than the available height...

            newHeight = (int)(newHeight * 1.1);
            newWidth  = (int)(newWidth * 1.1);

            if (symbolWidth >= newWidth)
                numSymbolsPerRow = 0;
            else   
                numSymbolsPerRow = (newWidth - symbolWidth) / symbolWidth;

            if (numSymbolsPerRow <= 0) {
                heightUsed = newHeight + 1; //no symbol fits in a row, so height isn't enough

            } else {
                // Add one row if there's a remainder
                numRows = numVisibleSymbols / numSymbolsPerRow;
                if ((numVisibleSymbols % numSymbolsPerRow) != 0) {
                  ++numRows;
                }

                heightUsed = (numRows * symbolHeight) + labelMargin;
            }
        }

        // Width used represents the size of the bus or ring, i.e. the width
        // taken up by symbol centers.
        widthUsed = (symbolWidth * (numSymbolsPerRow - 1)) + (2*maxRadius);

        // Store the scaling constants
        xScale = (double)width / (double)newWidth;
        // Both scales are at most 1 and shrink the virtual area back onto the real panel. The
        // radius uses the smaller scale so symbols fit in both directions.
        yScale = (double)height / (double)newHeight;
        double scaleFactor = Math.min(xScale, yScale);

        // The current symbol radius is chosen in proportion to the scale factor.
        int currentRadius = (int)(scaleFactor * maxRadius);
        setSymbolRadius(currentRadius);

        // Calculate offsets required to center the contents horizontally and place
        // symbols below the row space vertically.
        xOffset = (int)((width/2) -
                        ((xScale * (double)widthUsed)/2.0) +
                        (maxRadius - currentRadius));

        // The first row's symbols start below the room reserved for a symbol diameter and the row
        // space above it.
        yOffset = (int)(yScale * ((2 * maxRadius) + rowSpaceAboveSymbol));

        if (LOG.isDebugEnabled()) {
            LOG.debug("computeLayoutParameters assignments:\n" +
                      " symbolWidth:" + symbolWidth +
                      "\n symbolHeight:" + symbolHeight +
                      "\n width:" + width +
                      "\n height:" + height +
                      "\n virtualWidth:" + newWidth +
                      "\n virtualHeight:" + newHeight +
                      "\n heightUsed:" + heightUsed +
                      "\n widthUsed:" + widthUsed +
                      "\n numSymbolsPerRow:" + numSymbolsPerRow +
                      "\n numRows:" + numRows +
                      "\n xScale:" + xScale +
                      "\n yScale:" + yScale +
                      "\n radiusScale:" + scaleFactor +
                      "\n currentRadius:" + getSymbolRadius() +
                      "\n xOffset:" + xOffset +
                      "\n yOffset:" + yOffset);
        }
    }


    /**
     * Lays out the visible symbols of the submap in rows, taking
     * rowSpaceAboveSymbol into account. Only placed symbols are used
     * when automatic layout is disabled.
     */
    protected void doLayout(int width, int height) {

        Vector visibleMapTreeSymbols;

        if (!submapInfo.isAutoLayoutEnabled()) {
            // Vector.clone is a shallow copy, so the layout's list does not change when the
            // submap's vector does. The symbol objects are still shared.
            visibleMapTreeSymbols = (Vector)submapInfo.
                getVisibleAndPlacedMapTreeSymbols(true).clone();
        } else {

            visibleMapTreeSymbols = (Vector)submapInfo.
                 getVisibleMapTreeSymbols().clone();
        }

        doLayout(width, height, visibleMapTreeSymbols);
    }


    /**
     * This version is used to avoid automatically requesting MapTree symbols
     * during local layout manipulations like moving symbols.
     */
    protected void doLayout(int width, int height, Vector visibleMapTreeSymbols) {

        if (LOG.isDebugEnabled()) {
            StringBuffer msg = new StringBuffer();
            msg.append("Entering doLayout(\n width: ");
            msg.append(width);
            msg.append("\n height: ");
            msg.append(height);
            msg.append("\n visibleMapTreeSymbols: ");
            msg.append(visibleMapTreeSymbols);
            msg.append(")");
            LOG.debug(msg.toString());
        }

        computeLayoutParameters(width, height, visibleMapTreeSymbols);

        // The first displayed symbol will start in the first column
        // of this row:

        int nextX = xOffset;
        int nextY = yOffset;
        // rowSpaceAboveSymbol is added unscaled, on top of the already scaled yOffset.
        nextY += rowSpaceAboveSymbol;

        // This will be the first column in this row:
        int startColumn = 1;

        // Get the submap's current layout appearance count to see whether we can reuse the
        // NodeSymbols that we already have.
        int currentLayoutAppearanceCount = submapInfo.getLayoutAppearanceCount();
        boolean canUseCurrent = true;

        // If the current Vector is null, or the layout appearance count has
        // changed, or it has a wrong number of elements, then we have to
        // regenerate it:
        Vector nodeSymbols = getNodeSymbols();

        // Existing NodeSymbols are reused by index, so reuse needs the same appearance count and
        // the same symbol count. Otherwise the list is rebuilt from scratch.
        if (nodeSymbols == null                          ||
            this.layoutAppearanceCount != currentLayoutAppearanceCount ||
            nodeSymbols.size() != visibleMapTreeSymbols.size()) {

            nodeSymbols = new Vector();
            canUseCurrent = false;
        }

        // Iterate over all the visible MapTree symbols, allocating the space for each:

        for (int i = 0; i < visibleMapTreeSymbols.size(); i++) {

            MapTreeSymbol visibleMapTreeSymbol =
                (MapTreeSymbol)visibleMapTreeSymbols.elementAt(i);

            // At the end of the current row?
            if (startColumn > numSymbolsPerRow) {
                // Yes, we're at end of this row, so start a new
                // one of the same height:
                startColumn = 1;
                // Each new row moves down by one unscaled symbolHeight and restarts at xOffset.
                nextY += symbolHeight;
                nextX = xOffset;
            }

            // Reuse the existing NodeSymbol if possible, otherwise create one:
            if (canUseCurrent) {
                ((NodeSymbol)nodeSymbols.elementAt(i)).setPosition(new Point(nextX, nextY));
            } else {
                nodeSymbols.addElement(new NodeSymbol(visibleMapTreeSymbol, new Point(nextX, nextY)));
            }
            startColumn++;
            // Columns advance by one unscaled cell width.
            nextX += symbolWidth;

        } //end of iterating over all MapTree symbols

        setNodeSymbols(nodeSymbols);

        // Recording the count here lets the next layout reuse these NodeSymbols if nothing has
        // changed.
        layoutAppearanceCount = currentLayoutAppearanceCount;

        if (LOG.isDebugEnabled()) {
            LOG.debug("Exiting doLayout");
        }
    }


    protected void redraw() {
        super.redraw();
    }


    /**
     * Turns the checked ClassNotFoundException into an Error so it can be used in a static field
     * initializer.
     */
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
}
