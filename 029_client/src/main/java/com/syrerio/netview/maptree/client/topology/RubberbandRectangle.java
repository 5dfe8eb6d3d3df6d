package com.syrerio.netview.maptree.client.topology;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * A rubber band drawn as a rectangle.
 */
public class RubberbandRectangle extends Rubberband {

    /**
     * RubberbandRectangle class constructor.
     */
    public RubberbandRectangle() {
        super();
    }

    /**
     * RubberbandRectangle class constructor.
     * @param component the component to use to draw the rubber band
     */
    public RubberbandRectangle( Component component ) {
        super(component);
    }

    /**
     *
     * @param topologyPanel TopologyPanel the component to use to draw the rubber band
     */
    public RubberbandRectangle( TopologyPanel topologyPanel ) {
        super(topologyPanel);
        // The panel goes to the superclass and is also kept in this class's own field.
        this.topologyPanel = topologyPanel;
    }

    /**
     *
     * @param g Graphics
     */
    public void drawLast(Graphics g) {
        // drawLast outlines the previous bounds and drawNext the current ones, each as a plain
        // rectangle outline.
        Rectangle r = lastBounds();
        g.drawRect(r.x, r.y, r.width, r.height);
    }

    /**
     *
     * @param g Graphics
     */
    public void drawNext(Graphics g) {
        Rectangle r = getBounds();
        g.drawRect(r.x, r.y, r.width, r.height);
    }

    /**
     * The panel selects the symbols inside the band.
     */
    protected void rubberbandEnded(MouseEvent e) {
        if (null != topologyPanel) {
            topologyPanel.rectangleHasBeenDragged(getBounds(), e.isControlDown());
        }
    }

    private TopologyPanel topologyPanel;
}
