package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.maptree.client.MapSymbol;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

/**
 * Keeps the outline of a row layout's bus or ring as one horizontal segment per row. Segment ends
 * are stored as point pairs in xPoints and yPoints.
 */
class Backbone {
    public final static int BUS_EDGE_STYLE = 0;
    public final static int RING_EDGE_STYLE = 1;
    private int[] xPoints, yPoints;
    private int unscaledWidth;
    private int numRows;
    private int numSymbolsPerRow;
    private int edgeStyle;  // BUS_EDGE_STYLE or RING_EDGE_STYLE
    private double yScale;
    private Point upperLeft;
    private int leftMargin;


    Backbone(int unscaledWidth,
             int numRows,
             int numSymbolsPerRow,
             int edgeStyle) {

        this.unscaledWidth = unscaledWidth;
        this.numRows = numRows;
        this.numSymbolsPerRow = numSymbolsPerRow;
        this.edgeStyle = edgeStyle;

        // Entries 2*row and 2*row+1 are the two ends of that row's segment. With zero rows the
        // arrays are empty and draw paints nothing.
        xPoints = new int[2*numRows];
        yPoints = new int[2*numRows];

        upperLeft = new Point();
    }


    /**
     * Returns the length of the line connecting the top of the symbol
     * with the backbone.
     */
    public int getSymbolBackboneConnectorHeight(Vector symbolVector,
                                                 int symbolRadius,
                                                 double xScale,
                                                 double yScale,
                                                 int xOffset,
                                                 int yOffset) {
        return (int)(symbolRadius * 0.8);
    }


    /**
     * Returns the margin by which the bus extends past the outer symbols.
     */
    private int getLeftMargin(int symbolRadius) {

        return (int)(symbolRadius * 1.5);
    }


    /**
     * This method should be called directly before drawing the backbone to ensure
     * that all of the points used to draw it are up-to-date.
     *
     * It initializes 'xPoints' and 'yPoints' so that they contain the
     * coordinates of the polyline that outlines the backbone, scaled to
     * the current size of the panel.
     *
     *        +-----+    +-----+    +-----+    
     *        |     |    |     |    |     |    
     *       xP[0] xP[1]            xP[n-1]xP[n]
     */
    private void refreshPointArrays(Vector symbolVector,
                                    int symbolRadius,
                                    double xScale,
                                    double yScale,
                                    int xOffset,
                                    int yOffset,
                                    int leftMargin) {

        int connectorHeight = getSymbolBackboneConnectorHeight(symbolVector,
                                                               symbolRadius,
                                                               xScale, yScale,
                                                               xOffset, yOffset);

        //initialize first row
        NodeSymbol symbol = (NodeSymbol)symbolVector.elementAt(0);
        symbol.getPosition(upperLeft, symbolRadius, xScale, yScale,
                           xOffset, yOffset);

        xPoints[0] = upperLeft.x - leftMargin;
        xPoints[1] = upperLeft.x + (int)(unscaledWidth * xScale) + leftMargin;

        // The backbone runs connectorHeight above the top of the first symbol, leaving room for
        // the connector lines.
        yPoints[0] = yPoints[1] = upperLeft.y - connectorHeight;

        //initialize subsequent rows, alternating direction
        for (int row = 1; row < numRows; ++row) {
            // Each row starts where the previous one ended, so the direction alternates. Row 0
            // runs left to right and row 1 right to left, which gives a zigzag when drawn as one
            // polyline.
            xPoints[2*row] = xPoints[2*row-1];
            xPoints[2*row+1] = xPoints[2*row-2];

            // The first symbol of each row gives that row's y. symbolVector must hold at least
            // (numRows-1)*numSymbolsPerRow+1 elements, or elementAt throws.
            symbol = (NodeSymbol)symbolVector.elementAt(row*numSymbolsPerRow);
            yPoints[2*row] = yPoints[2*row+1] =
                symbol.getYPosition(yScale, yOffset) - connectorHeight;
        }
    }


    public void draw(Component component,
                     Graphics graphics,
                     Vector symbolVector,
                     int symbolRadius,
                     double xScale,
                     double yScale,
                     int xOffset,
                     int yOffset,
                     boolean backboneSelected) {

        if (backboneSelected) {
            graphics.setColor(MapSymbol.getStatusColor(9));
        } else {
            graphics.setColor(Color.black);
        }

        if (xPoints.length > 0) {

            // Any style other than BUS_EDGE_STYLE is drawn as a ring.
            if (edgeStyle != BUS_EDGE_STYLE) {
                //ring style, do arcs with horizontal lines connecting them

                refreshPointArrays(symbolVector,
                                   symbolRadius, xScale, yScale,
                                   xOffset, yOffset, (int)(0.5 * symbolRadius));

                // The ring uses a margin of half a radius, where the bus uses 1.5 radii. This
                // keeps the arcs close to the outer symbols.
                int arcWidth = (int)(2.5 * symbolRadius);

                //draw all the horizontal lines
                for (int i = 0; i < 2*numRows; i += 2) {
                    graphics.drawLine(xPoints[i], yPoints[i],
                                      xPoints[i+1], yPoints[i+1]);
                }

                //draw all the arcs
                int startAngle = 90;
                // Each arc joins the end of row k (odd index i) to the start of row k+1 (index
                // i+1), so there are numRows-1 arcs. startAngle alternates 270, 90, 270, and so
                // on. The first arc is the right half of an ellipse, matching row 0 ending on the
                // right; the next is the left half.
                for (int i = 1; i < 2*numRows - 2; i += 2) {
                    startAngle = (startAngle + 180) % 360;
                    // The arc's height is the vertical distance between the two rows it joins.
                    graphics.drawArc(xPoints[i] - arcWidth/2, yPoints[i], arcWidth,
                                     yPoints[i+1] - yPoints[i],
                                     startAngle, 180);
                }
            } else {

                refreshPointArrays(symbolVector, symbolRadius, xScale, yScale,
                                   xOffset, yOffset, getLeftMargin(symbolRadius));
                // In bus style, all 2*numRows points are joined as one continuous polyline.
                graphics.drawPolyline(xPoints, yPoints, xPoints.length);
            }
        }
    }
}
