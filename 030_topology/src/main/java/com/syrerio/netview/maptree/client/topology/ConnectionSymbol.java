package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.maptree.client.MapConnectionSymbol;
import com.syrerio.netview.maptree.client.MapSymbol;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.util.Vector;

/**
 * Custom-drawn connection line symbol for the MapTree applet. This class maintains
 * a pointer to a MapConnectionSymbol from where it obtains line
 * endpoint symbol ids and drawing schemes such as colors and styles.
 */
public class ConnectionSymbol extends Symbol {
    private MapConnectionSymbol mapConnectionSymbol;
    /**
     * Filled in during the last draw; for a dangling line center2 holds the dangle's far end.
     * drawHotLabel reads them afterwards, so a label follows the most recent draw.
     */
    Point center1;
    Point center2;

    private static final Font FONT_TO_USE = new Font("Dialog", Font.PLAIN, 12);
    private static final int LABEL_X_MARGIN = 3;

    /**
     * Constructor.
     *
     * @param mapConnectionSymbol object that this connection line symb is rendered from
     */
    public ConnectionSymbol(MapConnectionSymbol mapConnectionSymbol) {
        super();
        this.mapConnectionSymbol = mapConnectionSymbol;
        // -1 means no hot index yet. drawSymbols assigns one the first time this symbol is drawn.
        hotIndex = -1;
        isSelected = mapConnectionSymbol.isSelected();
        center1 = new Point();
        center2 = new Point();
    }

    /**
     * Override of {@link Symbol#getSymbolId()}.
     */
    public int getSymbolId() {
        return mapConnectionSymbol.getSymbolId();
    }

    /**
     * Override of {@link Symbol#getObjectId()}.
     */
    public int getObjectId() {
        return mapConnectionSymbol.getObjectId();
    }

    private void drawLabel(Component c, Graphics g, Rectangle bounds, int x, int y, boolean willClip) {
        g.setFont(FONT_TO_USE);
        FontMetrics fm = g.getFontMetrics(FONT_TO_USE);
        String label = mapConnectionSymbol.getLabel();
        int labelWidth = fm.stringWidth(label);
        int labelHeight = fm.getHeight();
        // Centers the box on x, then nudges it 2 px. For example, x 100 and text width 40 give 100
        // - 20 - 3 + 2 = 79, with box width 46.
        int labelX = (x - (labelWidth/2) - LABEL_X_MARGIN) + 2;
        int labelY = y + (labelHeight/2) + 2;
        int w = labelWidth + (2 * LABEL_X_MARGIN);
        int boundsRight = bounds.x + bounds.width;

        if (willClip) {
            // The left edge clamps to 0, not to bounds.x.
            if (labelX < 0 ) {
                labelX = 0;
            }
            else if ( (labelX + w + 1) > boundsRight ) {
                // Make sure we don't try to move it over more than we have to. The LABEL_X_MARGIN
                // only gives us so much more space to work with
                //
                if ((w+1) < bounds.width) {
                    labelX = (boundsRight - w - 1);
                }
            }
        }

        g.setColor(Color.white);
        // Fill first, then outline, then text, so the border and text sit on top of the white
        // background.
        g.fillRect(labelX, labelY, w, labelHeight);
        g.setColor(Color.black);
        g.drawRect(labelX, labelY, w, labelHeight);
        // The baseline is placed so descenders stay inside the box.
        g.drawString(label, labelX + LABEL_X_MARGIN, labelY + labelHeight - fm.getMaxDescent());
    }

    private void drawDashedLine( Component c, Graphics g, String style, int x1, int y1, int x2, int y2) {
        Graphics2D g2d = (Graphics2D)g;

        // An array of dash and space lengths defines the dash pattern. The elements of the array are alternate dash and space lengths,
        // and the lengths are specified with float values in the same coordinate system as the geometry of the Graphics2D rendering context.
        // The dash array's first element represents a dash length; the second element, a space length; the third element, a dash length;
        // and so on. All lengths in the dash array must be greater than or equal to zero. At least one length must be greater than zero.
        //
        float[] dash=null;

        // Any other style leaves dash null, so the line is drawn solid with the current stroke.
        if (style.equals("Dashed")) {
            dash = new float[2];
            dash[0] = 5.0F;
            dash[1] = 10.0F;
        }
        else if (style.equals("Dotted")) {
            dash = new float[2];
            dash[0] = 2.0F;
            dash[1] = 2.0F;
        }
        else if (style.equals("DotDash")) {
            dash = new float[4];
            dash[0] = 2.0F;
            dash[1] = 3.0F;
            dash[2] = 5.0F;
            dash[3] = 3.0F;
        }

        BasicStroke stroke1=null;
        Stroke stroke2 = null;

        if (dash != null) {
            stroke1 =  new BasicStroke(1.0F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0F, dash, 0.0F);
            // The caller's stroke is saved and restored afterwards, so later drawing on this
            // Graphics is not dashed.
            stroke2 = g2d.getStroke();
            g2d.setStroke(stroke1);
        }

        g2d.draw(new Line2D.Float(x1,y1,x2,y2));

        if (dash != null) {
            g2d.setStroke(stroke2);
        }
    }

    private void drawAndAddToHotRegions(Component c, Graphics g, SymbolFinder pureWeb, int x1, int y1, int x2, int y2, boolean simpleDrawMode) {
        final int thickness = 8;
        final int HALF_THICKNESS = thickness / 2;
        int xpoints[], ypoints[];

        if (isSelected) {
            // If we're selected paint a white band under the line, otherwise just set the right color
            //
            xpoints = new int[4];
            ypoints = new int[4];

            int indicatorPolySize = HALF_THICKNESS * 2;
            // The band is a parallelogram whose corners are the endpoints shifted 4 px up-left and
            // 4 px down-right.
            xpoints[0] = x1 - HALF_THICKNESS;
            xpoints[1] = x2 - HALF_THICKNESS;
            xpoints[2] = x2 - HALF_THICKNESS + indicatorPolySize;
            xpoints[3] = x1 - HALF_THICKNESS + indicatorPolySize;
            ypoints[0] = y1 - HALF_THICKNESS;
            ypoints[1] = y2 - HALF_THICKNESS;
            ypoints[2] = y2 - HALF_THICKNESS + indicatorPolySize;
            ypoints[3] = y1 - HALF_THICKNESS + indicatorPolySize;

            // The band is painted before the line so the line lies on top of it.
            g.setColor(Color.white);
            g.fillPolygon(xpoints, ypoints, 4);
            }

        if(simpleDrawMode) {
            // In simple mode every line uses status color 9, whatever its own status.
            g.setColor(MapSymbol.getStatusColor(9));
        }
        else if (mapConnectionSymbol.getStatus() == 2) {
            // this allows for top-level connections to be painted in plain black and not any specific status color
            //
            g.setColor(Color.black);
        }
        else {
            g.setColor(mapConnectionSymbol.getStatusColor());
        }

        String subtype = mapConnectionSymbol.getSubtype();

        // Only "Generic" goes straight to drawLine. Every other subtype goes to drawDashedLine,
        // which draws unrecognised names solid.
        if (subtype.equals("Generic")) {
            g.drawLine(x1, y1, x2, y2);
        }
        else {
            drawDashedLine(c, g, subtype, x1, y1, x2, y2);
        }

        if (pureWeb != null) {
            // A hit region is registered only when a finder is supplied.
            pureWeb.addHotLineRegion(x1, y1, x2, y2, hotIndex, 2);
        }
    }

    private void draw(Component c, Graphics g, Rectangle bounds, int currentRadius, double xScale, double yScale,
            int xOffset, int yOffset, boolean willClip, SymbolHashtable nodeSymbolHash,
            int dangleLength, SymbolFinder pureWeb, boolean simpleDrawMode ) {
        int strokeWidth = 1;
        Graphics2D g2d = (Graphics2D)g;
        Stroke savedStroke = g2d.getStroke();

        if (isHot) {
            strokeWidth = 3;
            g2d.setStroke(new BasicStroke(strokeWidth));
        }

        // Get the connection endpoints objects using the endpoint symb ids.

        NodeSymbol endpoint1NodeSymbol, endpoint2NodeSymbol;

        endpoint1NodeSymbol = (NodeSymbol)nodeSymbolHash.get(mapConnectionSymbol.getEndpoint1SymbolId());
        endpoint2NodeSymbol = (NodeSymbol)nodeSymbolHash.get(mapConnectionSymbol.getEndpoint2SymbolId());

        // draw a dangling line if only the first endpoint was found
        if (endpoint1NodeSymbol != null  && endpoint2NodeSymbol != null) {
            int x1, y1, x2, y2;

            // Writes into the reused Points instead of allocating new ones. drawHotLabel later
            // reads these values.
            endpoint1NodeSymbol.getCenter(center1, currentRadius, xScale, yScale, xOffset, yOffset);
            endpoint2NodeSymbol.getCenter(center2, currentRadius, xScale, yScale, xOffset, yOffset);

            x1 = center1.x;
            y1 = center1.y;
            x2 = center2.x;
            y2 = center2.y;

            drawAndAddToHotRegions(c, g, pureWeb, x1,y1,x2,y2, simpleDrawMode);
        }

         else if (endpoint1NodeSymbol != null) {
            // The dangle starts at the symbol's y position, not its center, and runs dangleLength
            // upward. center2 is set to the dangle's far end. If endpoint 1 is missing, nothing is drawn.
            int xDangle1, yDangle1, xDangle2, yDangle2;
            int y1 = endpoint1NodeSymbol.getYPosition(yScale,yOffset);

            endpoint1NodeSymbol.getCenter(center1, currentRadius, xScale, yScale, xOffset, yOffset);

            xDangle1 = center1.x;
            yDangle1 = y1;
            xDangle2 = center1.x;
            yDangle2 = y1 - dangleLength;
            center2.setLocation(xDangle2, yDangle2);

            drawAndAddToHotRegions(c, g, pureWeb, xDangle1,yDangle1,xDangle2,yDangle2, simpleDrawMode);
        }

        g2d.setStroke(savedStroke);
    }


    /*
     * Override of Object.toString().
     */
    public String toString() {
        return mapConnectionSymbol.getLabel();
    }

    /**
     * Return the map connection symbol this connection symbol represents
     *
     * @return a map connection symbol
     */
    public MapConnectionSymbol getMapConnectionSymbol() {
        return this.mapConnectionSymbol;
    }

    /**
     * Draw the label for a hot connection symbol, centered between the line's endpoints
     *
     * @param symbol the connection symbol whose label is to be drawn
     * @param c the Component this symbol is to be painted on
     * @param g the Graphics object to be used for drawing the connection label
     * @param bounds the bounding box within which the label should be kept when willClip is true
     * @param xScale horizontal scale factor
     * @param yScale vertical scale factor
     * @param xOffset horizontal offset
     * @param yOffset vertical offset
     * @param willClip whether the label should be shifted to stay within <code>bounds</code>
     */
    public static void drawHotLabel(ConnectionSymbol symbol, Component c, Graphics g, Rectangle bounds, double xScale, double yScale, int xOffset, int yOffset, boolean willClip) {
        Point center1 = symbol.center1;
        Point center2 = symbol.center2;

        // Midpoint of the two cached centers. For example, x values 100 and 40 give 40 + 30 = 70.
        symbol.drawLabel(c, g, bounds, Math.min(center1.x,center2.x) + Math.abs((center1.x - center2.x) / 2),
            Math.min(center1.y,center2.y) + Math.abs((center1.y - center2.y) / 2),
            willClip);
    }

    /**
     * Draw the connection symbs. Iterate through the vector visibleSymbols and draw the line for each,
     * drawing selected lines after the others and the hot line last.
     *
     * @param visibleSymbols vector containing the connection symbs to be drawn
     * @param mapTreeSymbols vector of map tree symbols
     * @param nodeSymbolHash table used to look up the endpoint node symbols
     * @param c the Component this symbol is to be painted on
     * @param g the Graphics object to be used for drawing
     * @param bounds the bounding box within which the symbs will be drawn
     * @param currentRadius the effective radius of the symbols; capped at 25
     * @param xScale horizontal scale factor
     * @param yScale vertical scale factor
     * @param xOffset horizontal offset
     * @param yOffset vertical offset
     * @param willClip whether labels are kept within the bounds
     * @param pureWeb finder to register hot line regions with; may be null
     * @param baseHotPushIndex index added to each symb's position to form its hot index
     * @param dangleLength length of the line drawn when only one endpoint is present
     * @param simpleDrawMode whether all lines are drawn in a single color
     */

    public static void drawSymbols(Vector visibleSymbols, Vector mapTreeSymbols, SymbolHashtable nodeSymbolHash, Component c, Graphics g,
            Rectangle bounds, int currentRadius, double xScale, double yScale, int xOffset, int yOffset, boolean willClip,
            SymbolFinder pureWeb, int baseHotPushIndex, int dangleLength, boolean simpleDrawMode) {
        Vector selectedSymbols = new Vector();
        ConnectionSymbol hotLine = null;

        // The cap applies only to the radius used for locating line endpoints in this call.
        if (currentRadius > 25) {                            // Only let this get so big
            currentRadius = 25;
        }

        // Three passes: first all lines that are neither selected nor hot, then the selected
        // lines so they appear on top, and finally the hot line.
        //
        for (int i = 0; i < visibleSymbols.size(); i++) {
            ConnectionSymbol cl = (ConnectionSymbol)visibleSymbols.elementAt(i);

            // The index is set only once, from the symbol's position on its first draw. Later
            // reordering keeps that first index.
            if (cl.hotIndex == -1) {
                cl.hotIndex = i + baseHotPushIndex;
            }

            // Hot wins over selected. If several lines are hot, only the last one seen is kept and
            // drawn.
            if (cl.isSelected && !cl.isHot) {
                selectedSymbols.addElement(cl);
            }
            else if (cl.isHot) {
                hotLine = cl;
            }
            else {
                cl.draw(c, g, bounds, currentRadius, xScale, yScale, xOffset, yOffset, willClip, nodeSymbolHash, dangleLength, pureWeb, simpleDrawMode);
            }
        }

        // now draw the selected lines on top of the others
        //

        for (int i = 0; i < selectedSymbols.size(); i++) {
            ConnectionSymbol selectedConnection = (ConnectionSymbol)selectedSymbols.elementAt(i);
            selectedConnection.draw(c, g, bounds, currentRadius, xScale, yScale, xOffset, yOffset, willClip, nodeSymbolHash,
                dangleLength, pureWeb, simpleDrawMode);
        }

        // The hot line is drawn after everything else so it ends up on top.
        if (hotLine != null) {
            hotLine.draw(c, g, bounds, currentRadius, xScale, yScale, xOffset, yOffset, willClip, nodeSymbolHash,
                dangleLength, pureWeb, simpleDrawMode);
        }
    }

    public void setHidden(boolean hidden) {
        mapConnectionSymbol.setHidden(hidden);
    }

}
