package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.client.global.NetViewBase;
import com.syrerio.netview.maptree.client.MapTreeSymbol;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.OVwSelectList;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * A symbol drawn in topology for a node, based on a MapTreeSymbol.
 */
public class NodeSymbol extends Symbol
{

    /**
     * The smallest radius with which a "hot" symbol is drawn in topology.
     */
    public static final int HOT_SYMBOL_RADIUS	= 10;

    /**
     * The map tree symbol this node symbol is based on.
     */
    private MapTreeSymbol mapTreeSymbol;

    /**
     * The unscaled position where the symbol should be drawn.
     */
    private Point unscaledPosition;

    /**
     * A Font instance that we use for the label on a symbol in the normal,
     * non-hot case.
     */
    private static final Font normalFont = new Font("Dialog", Font.PLAIN, 12);

    /**
     * A Font instance that we use for the label on a symbol when it is "hot".
     */
    private static final Font hotFont = new Font("Dialog", Font.ITALIC, 12);

    /**
     * The amount of left and right margin, in pixels, we want to provide around the
     * symbol label.
     */
    private static final int LABEL_X_MARGIN = 3;

    /**
     * The amount the symbol size must be multiplied in pixels to get the outer
     * dimension for a shape that we may draw around the symbol.
     */
    private static final double SYMBOL_OUTERSHAPE_FACTOR = 4;

    /**
     * The amount the symbol radius must be multiplied in pixels to determine what
     * we believe is the size of the symbol's label.
     */
    private static final double SELECTION_SYMBOL_RADIUS_FACTOR = 3.5;

    /**
     * The list of currently selected objects (for NetView Client only).
     */
    private OVwSelectList selection = null;

    /**
     * This is the center of the node symbol, computed and cached
     * during the last call to "draw".
     */
    private Point center = new Point(0, 0);

    /**
     * true if currently in the process of clearing selections in batch.
     */
    private static boolean performingBatchClearing = false;

    /**
     * Creates an NodeSymbol instance based on an instance of
     * com.syrerio.netview.maptree.client.MapTreeSymbol.
     *
     * @param mapTreeSymbol the map tree symbol this node symbol is based on
     * @param unscaledPosition the unscaled position where the symbol should be drawn
     */
    public NodeSymbol(MapTreeSymbol mapTreeSymbol, Point unscaledPosition)
    {
        // Selection state is copied once from the map tree symbol. A hotIndex of -1 means no index
        // is assigned yet, and drawSymbols fills it in on the first pass.
        this.mapTreeSymbol = mapTreeSymbol;
        this.unscaledPosition = unscaledPosition;
        isSelected = mapTreeSymbol.isSelected();
        hotIndex = -1;
        selection = OVwSelectList.getInstance();
    }

    public int getSymbolId()
    {
        return mapTreeSymbol.getSymbolId();
    }

    public int getObjectId()
    {
        return mapTreeSymbol.getObjectId();
    }

    public String toString()
    {
        return mapTreeSymbol.getLabel();
    }

    /**
     * Returns the MapTreeSymbol corresponding to this NodeSymbol.
     *
     * @return com.syrerio.netview.maptree.client.MapTreeSymbol
     */
    public MapTreeSymbol getMapTreeSymbol()
    {
        return mapTreeSymbol;
    }

    /**
     * Sets the position of this NodeSymbol.  The point given is NOT scaled for
     * topology space.
     *
     * @param unscaledPosition new position where drawn in unscaled topology space
     */
    public void setPosition(Point unscaledPosition)
    {
        this.unscaledPosition = unscaledPosition;
    }

    /**
     * Returns a string that we display for a particular symbol label in a
     * particular font and graphics context.
     *
     * <p>Normally this is the normalized label of the MapTreeSymbol, but if
     * the symbol is too small to display that full label, then we only
     * display as many characters as fit, followed by a dash.
     *
     * @param g the graphics context that contains the symbol label
     * @param fm the font metrics used to display the symbol label
     * @param symbolRadius the radius of the symbol to which the label belongs
     * @return a String instance containing the label itself
     */
	private String getDisplayLabel(Graphics g, FontMetrics fm, int symbolRadius)
	{
		String returnValue = mapTreeSymbol.getNormalizedLabel();
		int    labelLength = fm.stringWidth(returnValue);
		// The label may be about 3.5 radii wide. For a radius of 10 the threshold is 35 pixels.
		int    labelThresholdLength = (int) (SELECTION_SYMBOL_RADIUS_FACTOR * symbolRadius);

		// Hot and selected symbols always keep their full label and are never shortened.
		if ((labelLength > labelThresholdLength) &&
			(!isHot) &&
			(!isSelected))
		{
			// when the full label would exceed the threshold,
			// we find a substring that will not overrun it ...
			// we substring, then we add a dash after the substring
			int labelCharLength;
			// This walks back from the last character, subtracting each width until the rest fits.
			// For example, with a 35 pixel threshold and "ABCDEF" at 8 pixels a character (48
			// wide), it stops with labelCharLength 4 and a width of 32.
			for (labelCharLength = returnValue.length() - 1;
				(labelLength -= fm.charWidth(returnValue.charAt(labelCharLength))) > labelThresholdLength;
				labelCharLength--)
				;

			// The substring excludes the character at labelCharLength, so the example gives
			// "ABCD-". The dash is added after the fit and is not counted against the threshold.
			returnValue = returnValue.substring(0, labelCharLength) + '-';
		}

		return returnValue;
	}

    /**
     * Because we don't display the label so well when it is in danger of
     * overrunning the symbol, we don't even display the label for really
     * small symbols.
     *
     * @param	symbolRadius		int
     * @param	aggressiveSelection	boolean
     * @return	boolean
     */
    final static boolean isLargeEnoughForLabel(int symbolRadius, boolean aggressiveSelection)
    {
        // With aggressive selection a radius of 6 or more gets a label. Otherwise it takes 10 or
        // more.
        if (aggressiveSelection)
            return (symbolRadius > HOT_SYMBOL_RADIUS/2);
        else
            return (symbolRadius > HOT_SYMBOL_RADIUS - 1);
    }

	/**
	 * @param	symbolRadius			int
	 * @param	xScaleFactor			double		the horizontal factor by which the relative position should be scaled
	 * @param	yScaleFactor			double		the vertical factor by which the relative position should be scaled
	 * @param	xFudgeFactor			int			the horizontal amount to add to every computed position after it is scaled
	 * @param	yFudgeFactor			int			the vertical amount to add to every computed position after it is scaled
	 */
	public void draw(
		Component         c,
		Graphics          g,
		Rectangle         viewportBounds,
		int               symbolRadius,
		double            xScaleFactor,
		double            yScaleFactor,
		int               xFudgeFactor,
		int               yFudgeFactor,
		boolean           snellenFactor,
		SymbolFinder      objectFinder,
		boolean           aggressiveSelection
		)
	{
		// Scale first, then offset. The cast truncates toward zero before the fudge factor is
		// added.
		Point positionInTopoSpace = new Point(
			(int)(unscaledPosition.x * xScaleFactor) + xFudgeFactor,
			(int)(unscaledPosition.y * yScaleFactor) + yFudgeFactor
			);
		int   symbolRadiusToUse   = symbolRadius;

		// symbols are never drawn with a radius above 25 pixels
		if (symbolRadiusToUse > 25)
			symbolRadiusToUse = 25;

		// A hot symbol smaller than HOT_SYMBOL_RADIUS is enlarged to it and moved up and left by
		// the same amount. For radius 6 it moves 4 pixels each way and is drawn at radius 10.
		if (isHot && symbolRadiusToUse < HOT_SYMBOL_RADIUS)
		{
			positionInTopoSpace.x -= HOT_SYMBOL_RADIUS - symbolRadiusToUse;
			positionInTopoSpace.y -= HOT_SYMBOL_RADIUS - symbolRadiusToUse;
			symbolRadiusToUse = HOT_SYMBOL_RADIUS;
		}

		// use a font for drawing the symbol based on whether
		// this symbol is hot - we also use this font to compute
		// a string that we can draw without having the string
		// overrun the graphic
		FontMetrics fmToUse;
		if (isHot) {
			g.setFont(hotFont);
			fmToUse = g.getFontMetrics(hotFont);
		}
		else {
			g.setFont(normalFont);
			fmToUse = g.getFontMetrics(normalFont);
		}

		// we don't display the label for really small symbols -
		// the exception is that we always show the label for
		// symbols that are selected or highlighted
		String labelToUse =
			((isLargeEnoughForLabel(symbolRadiusToUse, aggressiveSelection)) ||
			 (isSelected) ||
			 (mapTreeSymbol.isHighlighted()))
			 ?
			this.getDisplayLabel(g, fmToUse, symbolRadiusToUse)
			 :
			null;

		// finally, draw the MapTreeSymbol
		mapTreeSymbol.draw(
			c, g,
			symbolRadiusToUse,
			positionInTopoSpace.x, positionInTopoSpace.y,
			isSelected,
			mapTreeSymbol.isHighlighted(),
			isFocused,
			labelToUse
			);

		// now we ask the symbol for its dimensions, and
		// add the drawn symbol to the objectFinder for future popups
		if (objectFinder != null)
			{
			// The hit regions and the cached center are updated only when an objectFinder is
			// given. Without one, getCenter() keeps the value from the last such draw, or (0, 0).
			// The symbol region is one pixel wider and taller than the reported dimensions.
			Dimension symbolDimensions = mapTreeSymbol.getDimensions(symbolRadiusToUse);
			objectFinder.addHotRectRegion(
				positionInTopoSpace.x,
				positionInTopoSpace.y,
				symbolDimensions.width+1,
				symbolDimensions.height+1,
				hotIndex,
				SymbolFinder.ICON_TYPE // symbol region
				);

			// we also compute and cache the center of this MapTreeSymbol
			// within the same drawing cycle, so that it matches the
			// symbol radius actually used for drawing
			Dimension centerOffset = mapTreeSymbol.getCenterOffset(symbolRadiusToUse);
			center.x = positionInTopoSpace.x + centerOffset.width;
			center.y = positionInTopoSpace.y + centerOffset.height;

			// A null or empty label registers no label region, so only the symbol itself can be
			// hit.
			if (labelToUse != null && labelToUse.length() > 0) {
				// this one we ask about the dimensions of the label,
				// then we compute the position of the label
				Dimension labelDimensions = mapTreeSymbol.getLabelDimensions(labelToUse, fmToUse);
				Point labelPosition = mapTreeSymbol.getLabelPosition(
					labelDimensions.width,
					positionInTopoSpace.x, positionInTopoSpace.y,
					symbolRadiusToUse
					);
				objectFinder.addHotRectRegion(
					labelPosition.x, labelPosition.y,
					labelDimensions.width, labelDimensions.height,
					hotIndex,
					SymbolFinder.LABEL_TYPE // label region
					);
			}
		}
	}

	/**
	 *
	 * @return	java.awt.Point
	 */
	public Point getCenter()
	{
		// This returns the cached Point itself, so a caller that changes it changes the stored
		// center.
		return center;
	}

	/**
	 *
	 * @param	outParam		Point
	 * @param	symbolRadius	int
	 * @param	xScaleFactor	double		the horizontal factor by which the relative position should be scaled
	 * @param	yScaleFactor	double		the vertical factor by which the relative position should be scaled
	 * @param	xFudgeFactor	int			the horizontal amount to add to every computed position after it is scaled
	 * @param	yFudgeFactor	int			the vertical amount to add to every computed position after it is scaled
	 */
	public void getCenter(
		Point outParam,
		int symbolRadius,
		double xScaleFactor,
		double yScaleFactor,
		int xFudgeFactor,
		int yFudgeFactor
		)
	{
		// and now we ask the MapTreeSymbol about the offset
		// from a position in topology space where the symbol
		// might be drawn to the center point of the symbol
		Dimension mapTreeSymbolCenterOffset = mapTreeSymbol.getCenterOffset(symbolRadius);

		// The point is the same scaled position as getPosition, plus the symbol's center offset
		// for the given radius. The hot-symbol shift made in draw is not applied here.
		outParam.x = (int) (unscaledPosition.x * xScaleFactor) + xFudgeFactor + mapTreeSymbolCenterOffset.width;
		outParam.y = (int) (unscaledPosition.y * yScaleFactor) + yFudgeFactor + mapTreeSymbolCenterOffset.height;
	}

	/**
	 *
	 * @param	outParam		Point
	 * @param	symbolRadius	int
	 * @param	xScaleFactor	double		the horizontal factor by which the relative position should be scaled
	 * @param	yScaleFactor	double		the vertical factor by which the relative position should be scaled
	 * @param	xFudgeFactor	int			the horizontal amount to add to every computed position after it is scaled
	 * @param	yFudgeFactor	int			the vertical amount to add to every computed position after it is scaled
	 */
	public void getPosition(
		Point outParam,
		int symbolRadius,
		double xScaleFactor,
		double yScaleFactor,
		int xFudgeFactor,
		int yFudgeFactor
		)
	{
		outParam.x = (int) (unscaledPosition.x * xScaleFactor) + xFudgeFactor;
		outParam.y = (int) (unscaledPosition.y * yScaleFactor) + yFudgeFactor;
	}

    /**
     * @param	yScaleFactor	double		the vertical factor by which the relative position should be scaled
     * @param	yFudgeFactor	int			the vertical amount to add to every computed position after it is scaled
     */
    public int getYPosition(double yScaleFactor, int yFudgeFactor)
    {
        return (int) (unscaledPosition.y * yScaleFactor) + yFudgeFactor;
    }

	/**
	 * @param	inParam			Vector		the node symbols to draw
	 * @param	symbolRadius	int
	 * @param	xScaleFactor	double		the horizontal factor by which the relative position should be scaled
	 * @param	yScaleFactor	double		the vertical factor by which the relative position should be scaled
	 * @param	xFudgeFactor	int			the horizontal amount to add to every computed position after it is scaled
	 * @param	yFudgeFactor	int			the vertical amount to add to every computed position after it is scaled
	 * @param	objectFinder	SymbolFinder		the object finder used for selection, etc.; if null, then nothing is added to it
	 */
	public static void drawSymbols(
		final Vector          inParam,
		final Component       c,
		final Graphics        g,
		final Rectangle       viewportBounds,
		int                   symbolRadius,
		double                xScaleFactor,
		double                yScaleFactor,
		int                   xFudgeFactor,
		int                   yFudgeFactor,
		boolean               snellenFactor,
		SymbolFinder          objectFinder,
		boolean               aggressiveSelection
		)
	{
		// Drawing order is plain symbols, then selected ones, then the hot one. Later paints land
		// on top, so the hot symbol is never covered.
		final Vector selected         = new Vector();
		NodeSymbol   drawLast = null;

		class Scale
		{

			double x;
			double y;

			Scale(double xScale, double yScale)
			{
				x = xScale;
				y = yScale;
			}

		}

		Scale scale = new Scale(xScaleFactor, yScaleFactor);

		for (int i = 0; i < inParam.size(); i++)
		{
			NodeSymbol nodeSymbol = (NodeSymbol) inParam.elementAt(i);

			// hotIndex is taken from the vector position only once. After that it stays fixed even
			// if the vector order changes.
			if (nodeSymbol.hotIndex == -1)
				nodeSymbol.hotIndex = i;

			// A selected symbol that is also hot goes to drawLast, not to the selected list.
			if (nodeSymbol.isSelected && ! nodeSymbol.isHot)
				selected.addElement(nodeSymbol);
			else if (nodeSymbol.isHot)
				drawLast = nodeSymbol;
			else
				nodeSymbol.draw(c, g, viewportBounds, symbolRadius, scale.x, scale.y, xFudgeFactor, yFudgeFactor, snellenFactor, objectFinder, aggressiveSelection);
		}

		// draw all of selected symbols next, then hot symbol last
		for (int i = 0; i < selected.size(); i++)
			((NodeSymbol) selected.elementAt(i)).draw(c, g, viewportBounds, symbolRadius, scale.x, scale.y, xFudgeFactor, yFudgeFactor, snellenFactor, objectFinder, aggressiveSelection);
		if (drawLast != null)
		{
			drawLast.draw(c, g, viewportBounds, symbolRadius, scale.x, scale.y, xFudgeFactor, yFudgeFactor, snellenFactor, objectFinder, aggressiveSelection);
		}
	}

    /**
     * Sets the hidden status of the MapTreeSymbol this symbol is based on.
     *
     * @param hidden set to true iff the object corresponding to the symbol ID of
     *               the MapTreeSymbol this NodeSymbol is based on, should be
     *               hidden from the user; a false value indicates that the object
     *               corresponding to the symbol ID should be displayed to the user
     */
    public void setHidden(boolean hidden)
    {
        mapTreeSymbol.setHidden(hidden);
    }

	/**
	 * Clients should use this method to indicate to NodeSymbol that
	 * they expect to have a large number of symbol selection changes over
	 * a stretch of calls to the NodeSymbol class.
	 */
	public static void openBatchClearingOperation()
	{
		// The flag is static and shared by every NodeSymbol. While it is set, deselecting through
		// setSelected or refreshSelection leaves the object in the selection list. toggleSelected
		// ignores it.
		performingBatchClearing = true;
	}

	/**
	 * Ends a batch clearing operation.
	 */
	public static void closeBatchClearingOperation()
	{
		performingBatchClearing = false;
	}

    /**
     * CLIENT ONLY ... whether the node should be a member of the
     * selection list
     *
     * @param selected boolean
     */
    public void setSelected(boolean selected)
    {
        // The old state is captured first so the selection list changes only on a real transition.
        // Repeated calls with the same value neither add nor remove again.
        boolean wasSelected = isSelected;

        super.setSelected(selected);
        mapTreeSymbol.setSelected(selected);

        // The shared selection list is kept only for the NetView client and FUGUI.
        if ((NetViewBase.isNetViewClient() || NetViewBase.isFUGUI())
            && (wasSelected != selected))
        {
            if (selected)
                this.selection.add(OVwObjectId.createInstance(mapTreeSymbol.getObjectId()));
            else if (! performingBatchClearing)
            {
                selection.removeElement(OVwObjectId.createInstance(mapTreeSymbol.getObjectId()));
            }
        }
    }

    /**
     * Clients should NOT use this method ... the method we use to update
     * selection status when changes have been made to underlying classes.
     */
    public void refreshSelection()
    {
        // This pulls the state from the map tree symbol and does not write it back.
        boolean wasSelected = isSelected;

        super.setSelected(mapTreeSymbol.isSelected());

        if ((NetViewBase.isNetViewClient() || NetViewBase.isFUGUI())
            && (wasSelected != isSelected))
        {
            if (isSelected)
                this.selection.add(OVwObjectId.createInstance(mapTreeSymbol.getObjectId()));
            else if (! performingBatchClearing)
            {
                selection.removeElement(OVwObjectId.createInstance(mapTreeSymbol.getObjectId()));
            }
        }
    }

    /**
     * Toggle the NodeSymbol's selection state and
     * the MapTreeSymbol's selection state to keep them in synch.
     */
    public void toggleSelected()
    {
        // A toggle always changes state, so the list is updated without a transition check or the
        // batch flag.
        super.toggleSelected();
        mapTreeSymbol.setSelected(isSelected);

        if (NetViewBase.isNetViewClient() || NetViewBase.isFUGUI())
        {
            if (isSelected)
                this.selection.add(OVwObjectId.createInstance(mapTreeSymbol.getObjectId()));
            else
            {
                selection.removeElement(OVwObjectId.createInstance(mapTreeSymbol.getObjectId()));
            }
        }
    }

    /**
     * Possibly find a String attribute in the symbol.
     *
     * @param attributeName java.lang.String the attribute key name to look for
     */
    public String getAttribute(String attributeName)
    {
        return mapTreeSymbol.getAttribute(attributeName);
    }

}
