package com.syrerio.netview.maptree.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
    NodeSymbol encapsulates functionality for painting Submap Explorer
    outer shapes and, when necessary, inner shapes.
 */
public class NodeSymbol implements Icon
{
	/* Defines the attributes of the shape of a symbol.  The shape of a symbol
	 	is a composite of two shape attribute objects, an outer shape and an
	 	optional inner shape.
	 */

    private static final int LABEL_X_MARGIN = 3;

    private OuterShape outerShape;
    private InnerShape innerShape;

	/* centerOffset is a Dimension that contains the x,y coordinates of the
	 	offset of the center of the icon from the top-left corner of the icon.
	 */
    private Dimension centerOffset;

	/* drawOffset is a Dimension that contains the x,y coordinates of the
	 	offset of the top-left corner of the icon from the absolute top-left
	 	corner of the window in which the node is to be drawn.
	 */
    private Dimension drawOffset;

    private int radius;

    private int status;

    /* Status (i.e. color) settings */
    public static final int UNKNOWN_STATUS    = 1;
    public static final int NORMAL_STATUS     = 2;
    public static final int MARGINAL_STATUS   = 3;
    public static final int CRITICAL_STATUS   = 4;
    public static final int UNMANAGED_STATUS  = 5;
    public static final int ACKNOWLEDGE_STATUS= 6;
    public static final int USER1_STATUS      = 7;
    public static final int USER2_STATUS      = 8;
    public static final int UNREACHABLE_STATUS= 9;

    /* Colors indexed by status value; index 0 is not a status value. */
    private static Color[] statusColors =
    {
        new Color(0,0,0),
        // unknown
        new Color(166,202,240),
        // normal
        new Color(18,194,40),
        // marginal
        new Color(255,255,0),
        // critical
        new Color(255,0,0),
        // unmanaged
        new Color(224,162,105),
        // acknowledged
        new Color(0,128,0),
        // user1
        new Color(255,0,128),
        // user2
        new Color(128,0,128),
        // unreachable
        new Color(255,255,255)
    };

    private static Color shadowColor = Color.black;

    /**
        Creates a NodeSymbol object.
     */
    public NodeSymbol()
    {
		/* This constructor will be the one typically called to provide access
			to services such as setDrawingParameters().
		 */
        status = UNKNOWN_STATUS;
        outerShape = null;
        innerShape = null;
    }

    /**
        Creates a NodeSymbol object for the shape code and status code.

        @param shapeCode  (e.g. "200:3")
        @param status     (values are constants such as NORMAL_STATUS)
     */
    public NodeSymbol(String shapeCode, int status)
    {
		/* This constructor will usually be called to create a NodeSymbol
		   object for drawing a particular type of shape (Domain, Hub, etc.).
		 */
        int colonIndex = shapeCode.indexOf(':');
        // shapeCode must contain ':'. Without one, indexOf returns -1 and substring throws.
        // "200:3" splits into "200" and "3".
        String outerShapeCode = shapeCode.substring(0, colonIndex);
        String innerShapeCode = shapeCode.substring(colonIndex+1);

        this.outerShape =
            OuterShapeInfo.getOuterShape(outerShapeCode);

        // The inner shape is looked up by both codes, so the same inner code can map differently
        // per outer shape.
        this.innerShape =
			InnerShapeInfo.getInnerShape(outerShapeCode, innerShapeCode);

        // radius stays 0 and centerOffset stays null until setDrawingParameters runs. Until then,
        // painting an inner shape throws NullPointerException.
        this.status = status;

    }

    private int getShadowOffset()
    {
        // make sure it's at least 5

        int shadowOffset = (int)Math.floor(this.radius/3 - 0.5);

        if (shadowOffset < 5)
            shadowOffset = 5;

        return shadowOffset;
    }


    private void drawSelection(
        java.awt.Component component,
        java.awt.Graphics g,
        int radius, int x, int y,
        Dimension dimensions)
    {
        // The gray box extends 6 px past the shape on every side. For a width of 50 it is 63 wide.
        // It is drawn before the icon so the icon covers it.
        int borderSize = 6;
        g.setColor(Color.gray);
        g.fillRect(x - borderSize, y - borderSize,
                   dimensions.width + borderSize + borderSize + 1,
                   dimensions.height + borderSize + borderSize + 1);
    }

    private void drawFocus(
        java.awt.Component component, java.awt.Graphics g,
        int radius, int x, int y,
        Dimension dimensions)
    {
        // The dashed focus rectangle sits 3 px outside the shape, inside the 6 px selection box.
        int borderSize = 3;
        g.setColor(Color.black);
        BasicGraphicsUtils.drawDashedRect
            (g,
             x - borderSize, y - borderSize,
             dimensions.width + borderSize + borderSize + 1,
             dimensions.height + borderSize + borderSize + 1);
    }

    private void drawLabel(
        java.awt.Component component,
        Graphics g,
        FontMetrics fm,
        int labelWidth, int labelHeight,
        int labelX, int labelY,
        String label, int radius,
        int x, int y, Dimension dimensions,
        boolean invertedLabel)
    {
        // draw the fill rectangle
        if (invertedLabel)
            g.setColor(Color.black);
        else
            g.setColor(Color.white);
        g.fillRect(labelX, labelY, labelWidth, labelHeight);

        // draw the outline
        if (invertedLabel) {
            g.setColor(Color.white);
        }
        else {
            g.setColor(Color.black);
        }
        // Only non-inverted labels get an outline. Inverted labels are white text on a black fill.
        if (!invertedLabel)
            g.drawRect(labelX, labelY, labelWidth, labelHeight);

        // draw the label string
        g.drawString(label, labelX + LABEL_X_MARGIN,
                            labelY + labelHeight - fm.getMaxDescent());
    }


    /**
     * Draws in this order: shadow, selection, focus, icon, label. Each step paints over the
     * earlier ones. This replaces this object's shapes, status, radius and offsets.
     */
    public void draw(java.awt.Component component,
        java.awt.Graphics g, String outerShapeCode,
        String innerShapeCode, int status, int radius,
        int x, int y,
        boolean doShadow, boolean isSelected,
        boolean invertedLabel, boolean doFocus,
        String label)
    {
        this.outerShape =
            OuterShapeInfo.getOuterShape(outerShapeCode);

        this.innerShape =
            InnerShapeInfo.getInnerShape(outerShapeCode, innerShapeCode);

        this.status = status;

        // The shapes must be set before this call, because setRadius derives centerOffset from
        // outerShape.
        this.setDrawingParameters(radius, 0, 0);
        radius = this.radius;

        Dimension dimensions = this.getDimensions(radius);

        int labelWidth = 0;
        int labelHeight = 0;
        int labelX = 0;
        int labelY = 0;
        FontMetrics fm = null;
        if (label != null && label.length() > 0)
        {
            fm = g.getFontMetrics();

            // Adds LABEL_X_MARGIN on both sides of the text. The same formula is used in
            // getLabelDimensions.
            labelWidth =
                fm.stringWidth(label) + LABEL_X_MARGIN + LABEL_X_MARGIN;
            labelHeight = fm.getHeight();

            // Centers the label under the shape. x=10, width 40, labelWidth 30 gives 10+20-15+1 =
            // 16.
            labelX = x + dimensions.width/2 - labelWidth/2 + 1;
            // Places the label 2 px below the icon's bottom edge, which is at y + 2*radius.
            labelY = y + (radius*2) + 2;
        }

        if (doShadow && outerShape != null)
        {
            int shadowOffset = this.getShadowOffset();

            // The shadow goes down and to the right, and is drawn before the shape so the shape
            // covers it.
            outerShape.draw(g, shadowColor,
                x + shadowOffset, y + shadowOffset, radius);

            if (label != null && label.length() > 0)
            {
                g.setColor(shadowColor);
                g.fillRect(labelX + shadowOffset, labelY + shadowOffset,
                           labelWidth, labelHeight);
            }
        }

        if (isSelected)
        {
            this.drawSelection(component, g, radius, x, y, dimensions);
        }

        if (doFocus)
        {
            this.drawFocus(component, g, radius, x, y, dimensions);
        }

        this.paintIcon(component, g, x, y);

        if (label != null && label.length() > 0)
        {
            this.drawLabel(component, g, fm,
                           labelWidth, labelHeight,
                           labelX, labelY,
                           label,
                           radius, x, y,  dimensions, invertedLabel);
        }
    }

    // Icon implementation: paints the outer shape in the status color,
    // then the inner shape at the center offset.
	public void paintIcon(Component c, Graphics g, int x, int y)
    {
        // With the default constructor both shapes are null, so nothing is painted.
        if (outerShape != null)
            outerShape.draw(g, this.getStatusColor(), x, y, this.radius);

		if (innerShape != null)
		{
			innerShape.draw(c, g,
                x + centerOffset.width, y + centerOffset.height, this.radius);
		}
    }

	public int getIconHeight()
	{
		// The icon is always a square of 2*radius, whatever the outer shape's own dimensions are.
		return radius*2;
	}

	public int getIconWidth()
	{
		return radius*2;
	}

	/**
		Sets the draw offset and the radius (capped at 25).
	 */
    public void setDrawingParameters(
        int radius, int drawOffsetX, int drawOffsetY)
	{
		// Set member variables.
        drawOffset = new Dimension(drawOffsetX, drawOffsetY);
        this.setRadius(radius);
	}

    private void setRadius(int radius)
    {
        // The radius is capped at 25 with no lower bound.
        if (radius > 25)
            radius = 25;

        this.radius = radius;

        this.centerOffset = this.getCenterOffset(this.radius);
    }

    public Dimension getCenterOffset(int radius)
    {
        Dimension dimension;
        if (this.outerShape != null)
            dimension = this.outerShape.getCenterOffset(radius);
		else
			dimension = new Dimension(0,0); // null shape

        return dimension;
    }

    public Dimension getDimensions(int radius)
    {
        Dimension dimension;

        if (this.outerShape != null)
        {
            dimension = this.outerShape.getDimensions(radius);
        }
        else
        {
            dimension = new Dimension(0,0); // null shape
        }

        return dimension;
    }

    public Dimension getLabelDimensions(String label, FontMetrics fm)
    {
        int width = 0;
        int height = 0;

        if (label != null && label.length() > 0)
        {
            width =
                fm.stringWidth(label)+LABEL_X_MARGIN+LABEL_X_MARGIN;
            height = fm.getHeight();
        }

        return new Dimension(width, height);
    }

    public Point getLabelPosition(int labelWidth,
        int x, int y, int radius)
    {
        Dimension dimensions = this.getDimensions(radius);
        // This uses the same placement formula as draw, so the two must stay in step.
        int labelX = x + dimensions.width/2 - labelWidth/2 + 1;
        int labelY = y + (radius*2) + 2;

        return new Point(labelX, labelY);
    }

    private Color getStatusColor()
    {
        return statusColors[this.status];
    }

    public void setStatus(int status)
    {
        this.status = status;
    }
}
