package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.maptree.client.MapConnectionSymbol;
import com.syrerio.netview.maptree.client.MapTreeSymbol;
import com.syrerio.netview.maptree.client.SubmapInfo;

import java.awt.Point;
import java.util.Arrays;
import java.util.Vector;

import org.apache.log4j.Category;

/** Explicit Position Layout.
 *  Displays symbols at the exact same location
 *  as they appear in the server-side map.
 */
class ExplicitPositionLayout extends Layout {

    //
    // static variables
    //
    static final Category LOG =
        Category.getInstance(ExplicitPositionLayout.class.getName());


    //
    // instance variables
    //
    private int xOffset;
    private int yOffset;
    private int xDelta;
    private int yDelta;
    private double scaleToUse;


    //
    // constructor
    //
    ExplicitPositionLayout(TopologyPanel topologyPanel, SubmapInfo submapInfo) {
        super(topologyPanel, submapInfo);
    }


    //
    // public virtual methods inherited from Layout
    //
    public boolean dependsOnServerForSymbolPositions() {
        // Positions come from the submap coordinates each symbol carries, so they must be known
        // before this layout can place anything.
        return true;
    }


    //
    // private methods
    //
    private int getLargestNonOverlappingSymbolRadius(Vector visibleMapTreeSymbols, int width, int height) {
        // Picks a symbol radius from how close symbols sit to each other. No symbols give 0. One
        // symbol gives half the smaller of width and height.
        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer()
                    .append("Entering getLargestNonOverlappingSymbolRadius(\n")
                    .append(" visibleMapTreeSymbols: ").append(visibleMapTreeSymbols).append('\n')
                    .append(" width: ").append(width).append('\n')
                    .append(" height: ").append(height).append(')').toString());
        }

        int currentRadius = 0;
        int numSymbols = visibleMapTreeSymbols.size();

        if (numSymbols == 1) {
            //
            // Use the entire panel: a circle inscribed in the
            //  smallest dimension (width or height) of the panel.
            //
            currentRadius = (int) ((double)Math.min(width,height) / 2.0);
        }
        else if (numSymbols > 1) {
            //
            // Compute shortest distance along both X or Y axis between two symbols.
            // Use this as the basis for the symbol radius (pixels).
            //
            int[] distances = new int[numSymbols];
            for (int i=0; i < numSymbols; i++) {
                // Starts above any possible gap. A symbol whose neighbours are all at its own
                // position keeps 0 in distances.
                int shortestDist = Integer.MAX_VALUE;
                MapTreeSymbol symbol1 = (MapTreeSymbol) visibleMapTreeSymbols.elementAt(i);
                for (int j=0; j < numSymbols; j++) {
                    if (j != i) {
                        MapTreeSymbol symbol2 = (MapTreeSymbol) visibleMapTreeSymbols.elementAt(j);
                        int distX = Math.abs(symbol1.getSubmapXPosition() - symbol2.getSubmapXPosition());
                        int distY = Math.abs(symbol1.getSubmapYPosition() - symbol2.getSubmapYPosition());
                        // Distance is the larger of the X and Y gaps, e.g. gaps 30 and 12 give 30.
                        // A neighbour at the same position (0) is ignored.
                        int currentShortestDist = Math.max(distX, distY);
                        if (currentShortestDist > 0 && currentShortestDist < shortestDist) {
                            shortestDist = currentShortestDist;
                            distances[i] = shortestDist;
                        }
                    }
                }
            }

            //
            // We want to select the radius by using the shortest distances
            //  of all the nodes, to determine how to size the circle. Rather
            //  than look at just one value, we will look
            //  at the general population of shortest distances. Sort the array
            //  to allow us to choose a distance at roughly the n-th percentile.
            //
            Arrays.sort(distances);

            // Get index @ n percentile
            int percentileIndex = (int) (distances.length * 0.33);

            // Determine value at this index point
            if (LOG.isDebugEnabled()) {
                LOG.debug(new StringBuffer().append("ShortestDist:").append(distances[percentileIndex]).toString());
            }
            // The index is 33% of the count rounded down, e.g. 7 symbols give index 2. A zero
            // there means that symbol found no usable neighbour, so the scan moves up to the first
            // nonzero entry.
            if (distances[percentileIndex] == 0) {
                // When selecting the index for percentile size, we got a 0.
                for (int j=percentileIndex; j < distances.length; j++) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug(new StringBuffer().append("ShortestDist for loop:").append(distances[j]).toString());
                    }
                    if (distances[j] != 0) {
                        percentileIndex = j;
                        break;
                    }
                    if (LOG.isDebugEnabled()) {
                        LOG.debug(new StringBuffer().append("ShortestDist is 0 :").append(distances[j]).toString());
                    }
                    // This writes the original slot, not slot j. If no nonzero entry follows, the
                    // loop ends with 10 there, giving radius 5.
                    distances[percentileIndex] = 10;
                }
            }
            // Half the chosen gap, so two symbols that far apart just touch: a gap of 40 gives
            // radius 20.
            currentRadius = (int) ((double)distances[percentileIndex] / 2.0);
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer()
                    .append("Exiting getLargestNonOverlappingSymbolRadius with return value: ")
                    .append(currentRadius).toString());
        }
        return currentRadius;
    }

    /**
     * Connector length uses the same larger-of-X-or-Y distance as symbol spacing, in submap units.
     */
    private int getConnectorLength(MapConnectionSymbol connector) {
        MapTreeSymbol endPoint1 = submapInfo.getMapTreeSymbol(connector.getEndpoint1SymbolId());
        MapTreeSymbol endPoint2 = submapInfo.getMapTreeSymbol(connector.getEndpoint2SymbolId());
        int distance = Math.max(Math.abs(endPoint1.getSubmapXPosition() - endPoint2.getSubmapXPosition()),
                                Math.abs(endPoint1.getSubmapYPosition() - endPoint2.getSubmapYPosition()));
        return distance;
    }

    private int getSmallestConnectorDistance(Vector visibleMapConnectionSymbols) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer()
                    .append("Entering getSmallestConnectorDistance(\n")
                    .append(" visibleMapConnectionSymbols: ").append(visibleMapConnectionSymbols).append(')')
                    .toString());
        }
        // Returns a short but not the shortest connector length, skipping zero-length connectors
        // where possible.
        int result = 0;
        int numConnectors = visibleMapConnectionSymbols.size();
        int[] distances = new int[numConnectors];
        int numZerodDistances = 0;
        for (int i=0; i < numConnectors; i++) {
            MapConnectionSymbol connector = (MapConnectionSymbol) visibleMapConnectionSymbols.elementAt(i);
            int distance = getConnectorLength(connector);
            distances[i] = distance;
            if (distance == 0) {
                numZerodDistances++;
            }
        }
        Arrays.sort(distances);
        // Zeros sort first, so the index starts past them and goes about a third into the rest,
        // then steps back one. E.g. 10 lengths with 2 zeros: (int)(2 + 8*0.33) = 4, minus 1 is
        // index 3. All zero gives index n-1 and value 0. An empty vector would index past the
        // array, so the caller checks the size first.
        int percentileIndex = (int) ((double)numZerodDistances + ((double)(distances.length - numZerodDistances) * 0.33));
        if (percentileIndex > 0) {
            --percentileIndex;
        }
        result = distances[percentileIndex];
        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer()
                    .append("Exiting getSmallestConnectorDistance with return value: ")
                    .append(result).toString());
        }
        return result;
    }

    private void computeLayoutParameters(int width,
                                         int height,
                                         Vector visibleMapTreeSymbols,
                                         Vector visibleMapConnectionSymbols) {

        //
        // Look for the minimum and maximum X and Y
        // positions of all the symbols.
        //
        int numSymbols = visibleMapTreeSymbols.size();
        // Seeded from the first symbol. With no symbols, all four stay 0.
        int x, y, minX=0, maxX=0, minY=0, maxY=0;
        for (int i=0; i < numSymbols; i++) {
            MapTreeSymbol symbol = (MapTreeSymbol) visibleMapTreeSymbols.elementAt(i);
            x = symbol.getSubmapXPosition();
            y = symbol.getSubmapYPosition();
            if (i==0) {
                minX = x;
                maxX = x;
                minY = y;
                maxY = y;
            }
            else {
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
            }
        }

        //
        // Radius of a symbol is derived from the distance to the closest symbol,
        //  then shrunk by 10%.
        //
        int distanceToNearestSymbol = getLargestNonOverlappingSymbolRadius(visibleMapTreeSymbols, width, height);
        // Shrinks by 10%, rounded toward zero: 20 becomes 18.
        int currentRadius = distanceToNearestSymbol - (int) ((double)distanceToNearestSymbol * 0.10);

        //
        // Allow for connectors, except for bus (3) and ring (5) layout styles.
        //  The radius may be shrunk again by looking for shorter connectors.
        //
        if (visibleMapConnectionSymbols.size() > 0
            && (submapInfo.getLayoutStyle() != SubmapInfo.BUS_LAYOUT
                && submapInfo.getLayoutStyle() != SubmapInfo.RING_LAYOUT)) {

            //
            // Locate length of a short connector and adjust the size
            // such that there is enough room for the connector.
            //
            int shortestConnectorDistance = getSmallestConnectorDistance(visibleMapConnectionSymbols);
            // A spacing of 3 radii leaves two half-symbols plus one radius of visible line. E.g. a
            // shortest length of 30 with radius 18 makes the radius 10.
            if (shortestConnectorDistance < currentRadius * 3) {
                currentRadius = (int) ((double)shortestConnectorDistance / 3.0);
            }
        }

        //
        // compute a delta for each axis, which is
        // the greatest distance between two nodes,
        // plus diameter of one symbol (for balance).
        //
        int diameter = currentRadius * 2;
        // Deltas are in submap units. Adding one diameter leaves half a symbol of room beyond the
        // outermost centres.
        xDelta = (maxX - minX) + diameter;
        yDelta = (maxY - minY) + diameter;

        //
        // Compute an x and y direction scaling factor
        // by dividing the size of the window by the delta.
        //
        xScale = (double) width / (double) xDelta;
        // The scales convert submap units to panel pixels, e.g. width 800 over xDelta 400 is 2.0.
        yScale = (double) height / (double) yDelta;

        //
        // Compute an x and y offset
        //
        xOffset = minX;
        yOffset = minY;

        //
        // Use the smaller of the x and y direction
        // scaling factors because we want to scale
        // symbols the same on both axes.
        //
        scaleToUse = Math.min(xScale, yScale);
        // Both axes share the smaller scale so symbols keep their shape: with 2.0 and 1.5, 1.5 is
        // used. These are the inherited Layout fields read by getXScale and getYScale.
        yScale = xScale = scaleToUse;

        int scaledRadius = (int)((double)currentRadius * scaleToUse);

        //
        // Check against maxRadius, which is used
        //  to limit the size of nodes.
        //
        if (scaledRadius > maxRadius) {
            // The diameter is recomputed in submap units so that, at the unchanged scale, the
            // radius is maxRadius. E.g. maxRadius 25 at scale 2.0 gives 2*12 = 24. The deltas
            // change only for centring in doLayout.
            diameter = 2 * (int) ((double)maxRadius / scaleToUse);
            xDelta = (maxX - minX) + diameter;
            yDelta = (maxY - minY) + diameter;
            scaledRadius = maxRadius;
        }

        // Stored in panel pixels, not submap units.
        setSymbolRadius(scaledRadius);

        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer()
                    .append("computeLayoutParameters assignments:\n")
                    .append(" numSymbols:").append(numSymbols).append('\n')
                    .append(" width:").append(width).append('\n')
                    .append(" height:").append(height).append('\n')
                    .append(" minX:").append(minX).append('\n')
                    .append(" maxX:").append(maxX).append('\n')
                    .append(" minY:").append(minY).append('\n')
                    .append(" maxY:").append(maxY).append('\n')
                    .append(" xDelta:").append(xDelta).append('\n')
                    .append(" yDelta:").append(yDelta).append('\n')
                    .append(" xScale:").append(xScale).append('\n')
                    .append(" yScale:").append(yScale).append('\n')
                    .append(" currentRadius:").append(getSymbolRadius()).append('\n')
                    .append(" xOffset:").append(xOffset).append('\n')
                    .append(" yOffset:").append(yOffset).toString());
        }
    }

    protected void doLayout(int width, int height) {
        Vector visibleMapTreeSymbols;
        // With auto layout off, the list also includes holding-area symbols already placed. The
        // vector is cloned so this pass has its own list, while the symbol objects stay shared.
        if (!submapInfo.isAutoLayoutEnabled()) {
            // Also includes placed holding area symbols.
            visibleMapTreeSymbols = (Vector) submapInfo.getVisibleAndPlacedMapTreeSymbols(true).clone();
        }
        else {
            visibleMapTreeSymbols = (Vector) submapInfo.getVisibleMapTreeSymbols().clone();
        }
        doLayout(width, height, visibleMapTreeSymbols);
    }

    protected void doLayout(int width, int height, Vector visibleMapTreeSymbols) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer()
                    .append("Entering doLayout(\n")
                    .append(" width: ").append(width).append('\n')
                    .append(" height: ").append(height).append('\n')
                    .append(" visibleMapTreeSymbols: ").append(visibleMapTreeSymbols).append(')')
                    .toString());
        }

        //
        // Use 10% of the width for padding on the left and right sides,
        // and 10% of the height on the top and bottom.
        //
        int leftPadding = (int) ((double)width * 0.10);
        int topPadding = (int) ((double)height * 0.10);
        int bottomPadding = (int) ((double)height * 0.10);
        // 10% comes off each side: width 1000 leaves 800 after removing 100 on the left and 100 on
        // the right.
        width = width - (leftPadding * 2);
        height = height - (topPadding + bottomPadding);

        //
        // Compute xScale and yScale, set xOffset and yOffset,
        // set currentRadius, and set an overall scale (scaleToUse)
        // that is used for both xScale and yScale which we
        // want to be the same so that our NodeSymbols can stay the same size
        // instead of squashing and stretching.
        //
        Vector visibleMapConnectionSymbols = (Vector) submapInfo.getVisibleMapConnectionSymbols().clone();
        // Read before the computation and saved at the end as layoutAppearanceCount for the next
        // reuse check.
        int currentLayoutAppearanceCount = submapInfo.getLayoutAppearanceCount();
        computeLayoutParameters(width, height, visibleMapTreeSymbols, visibleMapConnectionSymbols);

        // Reuse the existing Vector of nodeSymbols only if the layout
        // appearance count and the symbol count are unchanged;
        // otherwise allocate a new Vector with new NodeSymbol objects.
        boolean needNewVector = true;

        Vector tempNodeSymbols = getNodeSymbols();
        if (tempNodeSymbols != null
            && layoutAppearanceCount == currentLayoutAppearanceCount) {
            // Reuse only moves each existing NodeSymbol, so index i must still correspond to the
            // i-th visible symbol.
            if (tempNodeSymbols.size() == visibleMapTreeSymbols.size()) {
                needNewVector = false;
            }
        }

        if (needNewVector) {
            tempNodeSymbols = new Vector();
        }

        getSymbolRadius();
        // Panel size in submap units. The padding centres the symbol extent, e.g. 800 / 1.5 = 533,
        // minus xDelta 400, halved, is 66.
        double scaledWidth = width / scaleToUse;
        double scaledHeight = height / scaleToUse;
        int xPadding = (int) ((scaledWidth - (double) xDelta) / 2.0);
        int yPadding = (int) ((scaledHeight - (double) yDelta) / 2.0);
        // Moves minX to the centring padding plus the left margin, both in submap units.
        int xShift = -xOffset + xPadding + (int)((double)leftPadding/scaleToUse);
        int yShift = -yOffset + yPadding + (int)((double)topPadding/scaleToUse);

        // Update the coordinate pair of each symbol
        // to reflect the adjusted position
        int numSymbols = visibleMapTreeSymbols.size();
        int newX, newY;
        for (int i=0; i < numSymbols; ++i) {
            // Get original coordinates
            MapTreeSymbol symbol = (MapTreeSymbol) visibleMapTreeSymbols.elementAt(i);

            // Compute new X and Y coordinates
            newX = symbol.getSubmapXPosition() + xShift;
            // Stored positions stay in submap units. The debug line shows pixels as the position
            // times scaleToUse.
            newY = symbol.getSubmapYPosition() + yShift;
            if (LOG.isDebugEnabled()) {
                LOG.debug(new StringBuffer()
                        .append("doLayout assignments:\n")
                        .append(' ').append(symbol.getLabel()).append('\n')
                        .append(" mapdb X:").append(symbol.getSubmapXPosition()).append(", new X:").append(newX)
                        .append(", scaled new X:").append((int)((double)newX * scaleToUse)).append('\n')
                        .append(" mapdb Y:").append(symbol.getSubmapYPosition()).append(", new Y:").append(newY)
                        .append(", scaled new Y:").append((int)((double)newY * scaleToUse)).toString());
            }

            // Create or re-use a NodeSymbol
            if (needNewVector) {
                tempNodeSymbols.addElement
                    (new NodeSymbol(symbol, new Point(newX, newY)));
            }
            else {
                ((NodeSymbol) tempNodeSymbols.elementAt (i)).setPosition (new Point(newX, newY));
            }
        } // for each symbol

        // store the new Vector and capture the layoutAppearanceCount
        setNodeSymbols(tempNodeSymbols);
        // The next layout reuses the current NodeSymbols only if this count still matches.
        layoutAppearanceCount = currentLayoutAppearanceCount;
        if (LOG.isDebugEnabled()) {
            LOG.debug("Exiting doLayout");
        }
    }

    protected void redraw() {
        super.redraw();
    }

} /* ExplicitPositionLayout */
