package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.maptree.client.MapTreeSymbol;
import com.syrerio.netview.maptree.client.SubmapInfo;

import java.awt.Point;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * Java class to layout symbols in topology in an oval, with an optional
 * center symbol.
 */
class OvalLayout extends Layout
{

    boolean 						doEnableDrawingCenterSymbol;
    Vector 							visibleOuterRingSymbols;
    MapTreeSymbol 					visibleCenterSymbol;
    protected int 					xCenter;			// only set during layout computation
    protected int 					yCenter;			// only set during layout computation
    protected int 					radius;				// only set during layout computation
    protected double 				xRadiusScale;		// only set during layout computation
    protected double 				yRadiusScale;		// only set during layout computation

    protected double 				deltaAngle;			// only set during layout computation

    /**
     * An angle of PI/2 puts the first ring symbol at the top of the oval.
     */
    private static final double 	START_ANGLE = Math.PI / 2.0d;

	static final Category LOG = Category.getInstance(OvalLayout.class.getName());


    /**
     * OvalLayout class constructor.
     *
     * @param topoPanel the topology panel where we will draw the oval
     * @param submapInfo the metadata used to drive this layout
     * @param doDrawCenterSymbol whether drawing the center symbol is enabled
     */
    OvalLayout(TopologyPanel topoPanel, SubmapInfo submapInfo, boolean doDrawCenterSymbol)
    {
        super(topoPanel, submapInfo);

        doEnableDrawingCenterSymbol = doDrawCenterSymbol;
    }

    public boolean dependsOnServerForSymbolPositions()
    {
        return false;
    }

    /**
     * Computes a symbol radius from the distance between neighbouring
     * symbols on an oval of the given radius.
     *
     * @param radiusToOuterPerimeter the distance in pixels from the
     *                               center of the layout to the outer perimeter
     * @param deltaAngleRadians the angle between neighbouring symbols, in Radians
     * @return int an integer as a recommended symbol radius for layout purposes
     */
    private int getSymbolRadiusToUse(final int radiusToOuterPerimeter, final double deltaAngleRadians)
    {
    	if (LOG.isDebugEnabled())
    	{
    		LOG.debug("Entering getSymbolRadiusToUse(\n radiusToOuterPerimeter: " + radiusToOuterPerimeter +
    			"\n deltaAngle: " + deltaAngleRadians + ")"
    			);
    	}

        // chord length between two neighbouring symbols
        int symbolRadiusToReturn = (int) (2 * radiusToOuterPerimeter * Math.sin(deltaAngleRadians / 2.0D));


        // we use one sixth of that chord, but never more than maxRadius
        symbolRadiusToReturn = Math.min(maxRadius, symbolRadiusToReturn / 6);


    	if (LOG.isDebugEnabled())
    	{
    		LOG.debug("Exiting getSymbolRadiusToUse with return value: " + symbolRadiusToReturn);
    	}


        // For a radius of 200 and 8 symbols (angle PI/4), the chord is 2*200*sin(PI/8) = 153. That
        // gives 153/6 = 25 before the maxRadius cap.
        return symbolRadiusToReturn;
    }

    /**
     * computeLayoutParameters computes the radius and center point coordinates
     * that we should use when laying out symbols in an oval; it does not set any
     * of the data members holding information about particular symbols, just the
     * bounds in topology space.
     *
     * @param leftXBound the upper left hand corner's x coordinate in topology space
     * @param topYBound the upper left hand corner's y coordinate in topology space
     * @param boundingBoxWidth the horizontal number of pixels available to us
     *                         for drawing symbols in topology
     * @param boundingBoxHeight the vertical number of pixels available to us for
     *                          drawing symbols in topology
     * @param numVisibleOuterRingSymbols the number of symbols that we have to lay
     *                                   out
     * @param doAccountForCenterSymbol whether there will be a symbol drawn in the middle
     *                                 of the oval bounds that we compute
     */
    private void computeLayoutParameters(
        final int leftXBound,
        final int topYBound,
        final int boundingBoxWidth,
        final int boundingBoxHeight,
        final int numVisibleOuterRingSymbols,
        final boolean doAccountForCenterSymbol
        )
    {
    	if (LOG.isDebugEnabled())
    	{
    		LOG.debug("Entering computeLayoutParameters(\n" +
    			" x: " + leftXBound + '\n' +
    			" y: " + topYBound + '\n' +
    			" width: " + boundingBoxWidth + '\n' +
    			" height: " + boundingBoxHeight + '\n' +
    			" numVisibleOuterRingSymbols: " + numVisibleOuterRingSymbols + '\n' +
    			" doAccountForCenterSymbol: " + doAccountForCenterSymbol +
    			')'
    			);
    	}

        // The radius comes from the shorter side, and the longer side is covered through the
        // radius scales. A 400x200 box gives radius 100 and xRadiusScale 2.
        radius = Math.min(boundingBoxWidth, boundingBoxHeight) / 2;
        xCenter = leftXBound + (boundingBoxWidth / 2);
        yCenter = topYBound + (boundingBoxHeight / 2);

        // This is negative so symbols advance clockwise. With no ring symbols it is negative
        // infinity, and with one it is -2*PI. The min below caps the angle used for sizing at PI.
        deltaAngle = -1.0D * ((2 * Math.PI) / numVisibleOuterRingSymbols);

        yScale = 1.0F;
        xScale = 1.0F;
        yRadiusScale = 1.0F;
        xRadiusScale = 1.0F;

        // For a square box both radius scales stay 1.
        if (boundingBoxWidth > boundingBoxHeight)
            xRadiusScale = (double) boundingBoxWidth / (double) boundingBoxHeight;
        else if (boundingBoxHeight > boundingBoxWidth)
            yRadiusScale = (double) boundingBoxHeight / (double) boundingBoxWidth;

        // the angle used for the symbol radius computation
        // never exceeds a half circle
        double deltaAngleAbsoluteValueForSymbolRadiusMethod =
            Math.min(Math.abs(deltaAngle), Math.PI);

        // This first estimate on the unshrunk oval only decides how far to pull the oval in.
        int outerOvalSymbolRadiusToUse =
            getSymbolRadiusToUse(radius, deltaAngleAbsoluteValueForSymbolRadiusMethod);

        // we now shrink the oval so that the outer ring symbols
        // fit inside the bounding box
        int boundingBoxWidthMinus2Symbol = boundingBoxWidth - 2 * outerOvalSymbolRadiusToUse;
        // For a box 400 wide with a symbol radius of 20, the x scale is multiplied by 360/400 =
        // 0.9.
        int boundingBoxHeightMinus2Symbol = boundingBoxHeight - 2 * outerOvalSymbolRadiusToUse;
        xRadiusScale *= (double) boundingBoxWidthMinus2Symbol / boundingBoxWidth;
        yRadiusScale *= (double) boundingBoxHeightMinus2Symbol / boundingBoxHeight;

        // The radius is recomputed on the shrunk oval. This smaller value is stored and used for
        // every symbol, including the center one.
        int innerOvalSymbolRadiusToUse =
            getSymbolRadiusToUse(
                (int) ((double) radius * Math.min(xRadiusScale, yRadiusScale)),
                deltaAngleAbsoluteValueForSymbolRadiusMethod
                );

        setSymbolRadius(innerOvalSymbolRadiusToUse);

    	if (LOG.isDebugEnabled())
    	{
    		LOG.debug(
    			"computeLayoutParameters assignments:\n" +
    			" radius: " + radius + '\n' +
    			" outerOvalSymbolRadiusToUse: " + outerOvalSymbolRadiusToUse + '\n' +
    			" innerOvalSymbolRadiusToUse: " + innerOvalSymbolRadiusToUse + '\n' +
    			" xCenter: " + xCenter + '\n' +
    			" yCenter: " + yCenter + '\n' +
                " deltaAngle: " + deltaAngle + '\n' +
                " xRadiusScale: " + xRadiusScale + '\n' +
                " yRadiusScale: " + yRadiusScale
    			);
    	}

    }

    /**
     * getOuterRingSymbolPosition determines where a symbol should be drawn given a
     * particular symbolRadius and a particular index number (which determines position
     * along the oval).
     *
     * @param symbolRadiusToUse: determines the size of the symbol to draw, in
     *                           pixels of radius
     * @param index: index number of the object along the oval
     * @param numSymbols: total number of symbols to draw around the oval
     * @return a Point instance holding the upper left hand point where
     *          we should draw the symbol
     */
    private Point getOuterRingSymbolPosition(final int symbolRadiusToUse, final int index, final int numSymbols)
    {
    	if (LOG.isDebugEnabled())
    	{
    		LOG.debug("Entering getOuterRingSymbolPosition(\n" +
    			" symbolRadiusToUse: " + symbolRadiusToUse + '\n' +
    			" index: " + index + '\n' +
    			" numSymbols: " + numSymbols +
    			')'
    			);
    	}

        Point p = new Point();


        // the first symbol is placed at the top of the oval; since
        // deltaAngle is negative, the others follow clockwise
        double angle = START_ANGLE + index * deltaAngle;

        // screen y grows downward, so the sine term is subtracted
        p.x = xCenter + (int) (xRadiusScale * radius * Math.cos(angle));
        p.y = yCenter - (int) (yRadiusScale * radius * Math.sin(angle));

        // The returned point is the symbol's upper-left corner, one radius up and left of the
        // point on the oval.
        p.x -= symbolRadiusToUse;
        p.y -= symbolRadiusToUse;

    	if (LOG.isDebugEnabled())
    	{
    		LOG.debug("Exiting getOuterRingSymbolPosition with return value: " + p);
    	}


        return p;
    }

    /**
     * getCenterSymbolPosition determines where the center
     * symbol should be placed.
     *
     * @param	symbolRadiusToUse: determines the size of the symbol to draw, in pixels of
     *                           radius
     * @return a Point instance containing the upper left hand topology space
     *          coordinates of the center symbol in the oval
     */
    private Point getCenterSymbolPosition(int symbolRadiusToUse)
    {
    	if (LOG.isDebugEnabled())
    	{
    		LOG.debug("Entering getCenterSymbolPosition(\n" +
    			" symbolRadiusToUse: " + symbolRadiusToUse +
    			')'
    			);
    	}

        // The center symbol is offset from the box center by one radius in each direction, like
        // the ring symbols.
        Point p = new Point(xCenter, yCenter);

        p.x -= symbolRadiusToUse;
        p.y -= symbolRadiusToUse;

    	if (LOG.isDebugEnabled())
    	{
    		LOG.debug("Exiting getCenterSymbolPosition with return value: " + p);
    	}

    	return p;
    }

    /**
     * Sets data members about particular symbols, taking
     * only visible symbols into account and sorts the outer
     * ring symbols by predecessors; this gets called by
     * doLayout(int, int, Vector).
     *
     * @param	vectorContainingAllMapTreeSymbols Vector
     */
    private void setVisibleSymbolDataMembers(final Vector vectorContainingAllMapTreeSymbols)
    {
    	if (LOG.isDebugEnabled())
    	{
    		LOG.debug("Entering setVisibleSymbolDataMembers(\n" +
    			" mapTreeSymbols: " + vectorContainingAllMapTreeSymbols +
    			')'
    			);
    	}


        // Both visible members are rebuilt on every call, so symbols from an earlier layout do not
        // survive.
        this.visibleOuterRingSymbols = new Vector(vectorContainingAllMapTreeSymbols.size());
        MapTreeSymbol mapTreeSymbol = null;
        this.visibleCenterSymbol = null;

        // we make a temporary hashtable in which we store the oval
        // symbols keyed by the ID of their predecessor symbol
        Hashtable symbolsByPredecessorId = new Hashtable(vectorContainingAllMapTreeSymbols.size());

        for (int i = 0; i < vectorContainingAllMapTreeSymbols.size(); i++)
        {
            mapTreeSymbol = (MapTreeSymbol) vectorContainingAllMapTreeSymbols.elementAt(i);

            // placement type 2: oval symbol
            if (2 == mapTreeSymbol.getPlacementType())
                symbolsByPredecessorId.put(new Integer(mapTreeSymbol.getPredecessorSymbolId()), mapTreeSymbol);

            // placement type 3: center symbol, shown only when visible and placed
            else if (3 == mapTreeSymbol.getPlacementType())
            {
                if (submapInfo.isMapTreeSymbolVisibleAndPlaced(mapTreeSymbol))
                    this.visibleCenterSymbol = mapTreeSymbol;
            }

        }

        // With no oval symbols the ring stays empty, and only the center symbol can be laid out.
        if (! symbolsByPredecessorId.isEmpty())
        {

            // the first object in the ring is the one
            // which has '0' as its predecessor
            mapTreeSymbol = (MapTreeSymbol) symbolsByPredecessorId.get(new Integer(0));


        	if (mapTreeSymbol != null)
        	{
				// but remember that the symbol is only
				// an addition if it's visible AND placed
				if (submapInfo.isMapTreeSymbolVisibleAndPlaced(mapTreeSymbol))
					visibleOuterRingSymbols.add(mapTreeSymbol);
	            // The walk runs at most as many steps as there are oval symbols, and stops early
	            // when a symbol has no successor.
	            for (int i = 0; i < symbolsByPredecessorId.size() && mapTreeSymbol != null; i++)
	            {
	                // the predecessor ID of the next symbol will be the
	                // symbol ID of *this* symbol
	                int id = mapTreeSymbol.getSymbolId();
	                mapTreeSymbol = (MapTreeSymbol) symbolsByPredecessorId.get(new Integer(id));

	                if (mapTreeSymbol != null)
	                {
	                    // but remember that the symbol is only
	                    // an addition if it's visible AND placed
	                    if (submapInfo.isMapTreeSymbolVisibleAndPlaced(mapTreeSymbol))
	                        visibleOuterRingSymbols.add(mapTreeSymbol);
	                }
	            }
			}
			else
				LOG.error("Oops ... There was no first symbol in the ordering!");
        }


    	if (LOG.isDebugEnabled())
    	{
    		LOG.debug("Exiting setVisibleSymbolDataMembers");
    	}

    }

    /**
     * Lays out the visible symbols of the submap (only the visible and
     * placed ones when auto layout is disabled).
     *
     * @param width the bounds of topology space as
     * 		previously reported by TopoPanel.getSize().width
     * @param height the bounds of topology space as
     *      previously reported by TopoPanel.getSize().height
     */
    protected void doLayout(int width, int height)
    {

        Vector visibleSymbolVector = null;


		// Without auto layout only placed symbols are laid out. Both branches work on a shallow
		// copy of the vector from submapInfo.
		if (! submapInfo.isAutoLayoutEnabled())
			visibleSymbolVector = (Vector) submapInfo.getVisibleAndPlacedMapTreeSymbols(true).clone();
		else
			visibleSymbolVector = (Vector) submapInfo.getVisibleMapTreeSymbols().clone();
		this.doLayout(width, height, visibleSymbolVector);
    }

    protected void doLayout(int width, int height, Vector visibleSymbolVector)
    {
		if (LOG.isDebugEnabled())
		{
			LOG.debug("Entering doLayout(\n" +
				" width: " + width + '\n' +
				" height: " + height + '\n' +
				" visibleMapTreeSymbols: " + visibleSymbolVector +
				')'
				);
		}


		int remainingWidth  = width;
		int remainingHeight = height;

		// we leave a margin of 10% of the width on the left and
		// right, and 10% of the height on the top and bottom,
		// so our oval won't be painted right at the submap borders

		final int ovalSidePadding  = (int) (width * 0.10D);
		// A 1000x500 panel gives 100 pixels of side padding and 50 pixels top and bottom. That
		// leaves an 800x400 box at (100, 50).
		final int ovalBottomMargin = (int) (height * 0.10D);
		final int ovalTopMargin    = (int) (height * 0.10D);

		remainingWidth -= (ovalSidePadding * 2);
		remainingHeight -= (ovalBottomMargin + ovalTopMargin);

		int leftXBound = 0;
		int topYBound = 0;

		// the oval's bounding box starts after the left and top margins
		leftXBound = ovalSidePadding;
		topYBound = ovalTopMargin;

		// The visible members must be set before computeLayoutParameters, which sizes the oval
		// from the ring count.
		setVisibleSymbolDataMembers(visibleSymbolVector);


		computeLayoutParameters(
			leftXBound, topYBound,
			remainingWidth, remainingHeight,
			this.visibleOuterRingSymbols.size(),
			(this.visibleCenterSymbol != null)
			);


		// now we figure out where to place the oval symbols
		Vector nodeSymbolVector       = new Vector();
		// Ring and center symbols share the radius set by computeLayoutParameters.
		int    outerRingSymbolRadius  = getSymbolRadius();
		MapTreeSymbol   current               = null;

		for (int i = 0; i < visibleOuterRingSymbols.size(); i++)
		{
			current = (MapTreeSymbol) visibleOuterRingSymbols.elementAt(i);
			Point upperLeftSymbolPosition = getOuterRingSymbolPosition(outerRingSymbolRadius, i, visibleOuterRingSymbols.size());
			NodeSymbol nodeSymbol = new NodeSymbol(current, upperLeftSymbolPosition);

	        nodeSymbolVector.addElement(nodeSymbol);
		}

		// The center symbol is appended after the ring, so its vector position comes after every
		// ring symbol.
		if (doEnableDrawingCenterSymbol && this.visibleCenterSymbol != null)
		{
			Point upperLeftSymbolPosition = getCenterSymbolPosition(outerRingSymbolRadius);
			NodeSymbol nodeSymbol = new NodeSymbol(this.visibleCenterSymbol, upperLeftSymbolPosition);

	        nodeSymbolVector.addElement(nodeSymbol);
		}

	    setNodeSymbols(nodeSymbolVector);


		if (LOG.isDebugEnabled())
		{
			LOG.debug("Exiting doLayout");
		}


	}

    /**
     * Redraw the layout.
     */
    protected void redraw()
    {
        super.redraw();
    }


}
