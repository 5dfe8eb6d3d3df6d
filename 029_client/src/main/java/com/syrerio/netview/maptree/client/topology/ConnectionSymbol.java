package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.client.global.NetViewBase;
import com.syrerio.netview.maptree.client.MapConnectionSymbol;
import com.syrerio.netview.maptree.client.MapSymbol;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.OVwSelectList;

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

import org.apache.log4j.Category;

/**
 * A ConnectionSymbol displays a connection between nodes.
 */

public class ConnectionSymbol extends Symbol  {
  private MapConnectionSymbol mapConnectionSymbol;
  private Point point1;
  private Point point2;
  private Line2D line2D;
  /**
   * Static, so one batch flag is shared by every ConnectionSymbol.
   */
  private static boolean performingBatchClearing = false; // currently processing a
                                                          // large clear of selected symbols.
  // shared list of selected objects
  private OVwSelectList selection = null;

  // Font to use for both measuring text extent as well as drawing the text:
  private final static Font FONT_TO_USE = new Font("Dialog",Font.PLAIN,12);

  // Pixels to leave between the bounding selection outline and the text:
  private final static int LABEL_X_MARGIN = 3;

  private final static BasicStroke STROKE_3_PIXEL_THICKNESS =
    new BasicStroke(3.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, null, 0);

  private final static BasicStroke STROKE_11_PIXEL_THICKNESS =
    new BasicStroke(11.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, null, 0);

  private final static BasicStroke STROKE_15_PIXEL_THICKNESS =
    new BasicStroke(15.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, null, 0);

  // static debugging attributes
  static final Category LOG = Category.getInstance(loadClass("com.syrerio.netview.maptree.client.topology.ConnectionSymbol").getName());

  /**
     Constructor for a ConnectionSymbol, given a reference to an already-in-use
     MapConnectionSymbol.

     @param mapConnectionSymbol a reference to a MapConnectionSymbol that
                                represents a connection object (i.e. a link)
                                in a topology submap.
  */
  public ConnectionSymbol(MapConnectionSymbol mapConnectionSymbol) {

    this.mapConnectionSymbol = mapConnectionSymbol;
    // -1 marks hotIndex as unassigned. drawSymbols assigns it on the first draw.
    this.hotIndex = -1; // not yet assigned

    isSelected = mapConnectionSymbol.isSelected();
    point1 = new Point();
    point2 = new Point();
    selection = OVwSelectList.getInstance();
  }

  /**
   * Returns the identifier in the MapTree of the symbol.
   *
   * @return an int, the symbol identifier in the MapTree, unique
   *         in the MapTree.
   */
  public int getSymbolId() {
    return mapConnectionSymbol.getSymbolId();
  }

  /**
   * Returns the object identifier in the MapTree of the symbol.
   *
   * @return an int, the object identifier in the MapTree.
   */
  public int getObjectId() {
    return mapConnectionSymbol.getObjectId();
  }

  /**
   * Draws the connection's label in a boxed area near the midpoint
   * between the two endpoints, optionally kept inside the clip bounds.
   */
  private void drawLabel(Component component,
                         Graphics graphics,
                         Rectangle clipBounds,
                         boolean keepLabelWholeOnClipBounds) {

    // See where, in between the endpoints, we have to place the label:
    int labelMiddleX = Math.min(point1.x, point2.x) + Math.abs((point1.x - point2.x)/2);
    // The midpoint between the endpoints. For example, (10,40) and (50,0) give x = 10 + 20 = 30
    // and y = 0 + 20 = 20.
    int labelMiddleY = Math.min(point1.y, point2.y) + Math.abs((point1.y - point2.y)/2);

    // Use appropriate font for sizing the label:
    graphics.setFont(FONT_TO_USE);

    FontMetrics fontMetrics = graphics.getFontMetrics(FONT_TO_USE);

    String label = mapConnectionSymbol.getLabel();
    int labelWidth = fontMetrics.stringWidth(label);
    int labelHeight = fontMetrics.getHeight();

    int labelXMargin = LABEL_X_MARGIN;
 
    // The left edge of the box, with the text centred on the midpoint inside the side margins.
    int labelXPos = labelMiddleX - (labelWidth/2) -
                    labelXMargin + 2; // Accounting for selection thickness

    // The box top sits half a line height below the midpoint, so the box hangs under the line.
    int labelYPos = labelMiddleY + (labelHeight/2) + 2; // Accounting for selection thickness

    int labelAreaWidth = labelWidth + (2 * labelXMargin);

    // Stay within clipbounds if we're told to do so:
    int clipBoundsRightX = clipBounds.x + clipBounds.width;

    if (keepLabelWholeOnClipBounds) {
      // The left side is clamped at 0. The right side is moved in only when the whole box fits
      // inside the clip width.
      if (labelXPos < 0) {
        labelXPos = 0;

      } else if (((labelXPos + labelAreaWidth + 1) > clipBoundsRightX) &&
                 (labelAreaWidth + 1) < clipBounds.width) {
        labelXPos = clipBoundsRightX - labelAreaWidth - 1; // subtract 1 to avoid drawing on border
      }
    }

    // Draw the label on a white box with a black outline.
    graphics.setColor(Color.white);

    graphics.fillRect(labelXPos,
                      labelYPos,
                      labelAreaWidth,
                      labelHeight);

    graphics.setColor(Color.black);

    graphics.drawRect(labelXPos,
                      labelYPos,
                      labelAreaWidth,
                      labelHeight);

    // The baseline is raised by the maximum descent so descenders stay inside the box.
    graphics.drawString(label,
                        labelXPos + labelXMargin,
                        labelYPos + labelHeight - fontMetrics.getMaxDescent());
  }


  /**
   * Draws the connection line with the dash pattern of its subtype.
   */
  private void drawDashedConnection(Component component, Graphics graphics,
                                    String subtype,
                                    int x1, int y1, int x2, int y2) {

      // Selected dashed lines are drawn 3 pixels wide.
      float strokeSize = isSelected ? 3.0f : 1.0f;

      Graphics2D g2 = (Graphics2D)graphics;

      float[] dashPattern = null;

      // A subtype not listed here leaves dashPattern null, and the line is drawn with the current
      // stroke. A null subtype throws.
      if (subtype.equals("Dashed")) {
          dashPattern = new float[2];
          dashPattern[0] = 5;
          dashPattern[1] = 10;
      } else if (subtype.equals("Dotted")) {
          dashPattern = new float[2];
          dashPattern[0] = 2;
          dashPattern[1] = 2;
      } else if (subtype.equals("DotDash")) {
          dashPattern = new float[4];
          dashPattern[0] = 2;
          dashPattern[1] = 3;
          dashPattern[2] = 5;
          dashPattern[3] = 3;
      }

      BasicStroke stroke = null;
      Stroke originalStroke = null;

      if (dashPattern != null) {
          stroke = new BasicStroke(strokeSize, BasicStroke.CAP_BUTT,
                                   BasicStroke.JOIN_MITER, 1, 
                                   dashPattern, 0);

          // Restored after drawing so later drawing is not dashed.
          originalStroke = g2.getStroke();
          g2.setStroke(stroke);
      }

      g2.draw(new Line2D.Float(x1, y1, x2, y2));

      if (dashPattern != null) {
          g2.setStroke(originalStroke);
      }
  }


  /**
   * Draws the connection as a solid line, thicker when selected.
   */
  private void drawConnection(Component component, Graphics graphics,
                              int x1, int y1, int x2, int y2) {

    // Unselected solid connections use the plain 1-pixel drawLine.
    if (isSelected) {

      Graphics2D g2 = (Graphics2D)graphics;
      Stroke originalStroke = g2.getStroke();

      g2.setStroke(STROKE_3_PIXEL_THICKNESS);

      g2.draw(new Line2D.Float(x1,y1,x2,y2));

      g2.setStroke(originalStroke);
        
    } else {
      graphics.drawLine(x1, y1, x2, y2);
    }
  }


  /**
   * Draws the outlined band shown behind a selected connection.
   */
  private void drawConnectionSelectionBackground (Component component,
                                                  Graphics graphics,
                                                  int x1,
                                                  int y1,
                                                  int x2,
                                                  int y2) {

    // First paint a wide black line.

    Graphics2D g2 = (Graphics2D)graphics;
    // A 15-pixel black line overdrawn by an 11-pixel gray line leaves a black edge of (15-11)/2 =
    // 2 pixels on each side.
    Stroke originalStroke = g2.getStroke();
    g2.setColor(Color.black);
    g2.setStroke(STROKE_15_PIXEL_THICKNESS); 

    g2.draw(new Line2D.Float(x1,y1,x2,y2));

    // Overwrite this with a narrower gray line, leaving a thin black outline
    // around a fairly thick gray area.

    g2.setColor(Color.gray);
    g2.setStroke(STROKE_11_PIXEL_THICKNESS); 

    g2.draw(new Line2D.Float(x1,y1,x2,y2));

    // The colour is left gray; callers set their own colour afterwards.
    g2.setStroke(originalStroke);
  }



  /**
   * Draws the connection line between the two given end points and
   * registers it as a hot region with the symbol finder, if any.
   */
  private void drawAndAddToHotRegions(Component component,
                                      Graphics graphics,
                                      SymbolFinder symbolFinder,
                                      int xStart,
                                      int yStart,
                                      int xEnd,
                                      int yEnd,
                                      boolean backboneSelected) {

    // Save the line in case we need it to determine if an X,Y event is on it.
    line2D = new Line2D.Float(xStart,yStart,xEnd,yEnd);

    // Draw the background associated with selection:
    if (isSelected) {
        // Drawn before the line so the line appears on top of the band.
        drawConnectionSelectionBackground (component,graphics,xStart,yStart,xEnd,yEnd);           
    }

    // Only statuses 3 and 4 are shown in their status color:
    if (backboneSelected) {                 //If the backbone has been selected...
      graphics.setColor(
        MapSymbol.getStatusColor(9)); //...show connection as selected

    } else if ((mapConnectionSymbol.getStatus() == MapSymbol.MARGINAL_STATUS) ||
        (mapConnectionSymbol.getStatus() == MapSymbol.CRITICAL_STATUS)) {

      graphics.setColor(mapConnectionSymbol.getStatusColor());

    } else {
      graphics.setColor(Color.black);
    }

    String subtype = mapConnectionSymbol.getSubtype();

    // Only "Generic" is drawn solid; every other subtype goes through the dashed path.
    if (subtype.equals("Generic")) {
        drawConnection(component,graphics,xStart,yStart,xEnd,yEnd); 
    } else {
        drawDashedConnection(component, graphics, subtype, xStart, yStart, xEnd, yEnd);
    }            

    if (symbolFinder != null) {
        // Registers the segment under this symbol's hotIndex so it can be found from mouse
        // positions.
        symbolFinder.addHotLineRegion(xStart,yStart,xEnd,yEnd,hotIndex, SymbolFinder.CONNECTION_TYPE);
    }
  }


  /**
   * Draws this connection between its endpoint symbols, or as a short
   * dangling line when only the first endpoint is available.
   */
  private void draw(Component component,
                      Graphics graphics,
                      Rectangle clipBounds,
                      int symbolRadius,
                      double xScale,
                      double yScale,
                      int xOffset,
                      int yOffset,
                      boolean labelSelected,
                      boolean keepLabelWholeOnClipBounds,
                      SymbolHashtable nodeSymbolsTable,
                      int yDanglingConnectionOffset,
                      SymbolFinder symbolFinder,
                      boolean backboneSelected) {

    // isHot selects 3 or 1 here.
    int doStringWidthCalculations = (isHot)?3:1;

    NodeSymbol node1Symbol =
        (NodeSymbol)nodeSymbolsTable.get(mapConnectionSymbol.getEndpoint1SymbolId());
    NodeSymbol node2Symbol =
        (NodeSymbol)nodeSymbolsTable.get(mapConnectionSymbol.getEndpoint2SymbolId());

    // If both endpoints of the connection aren't actually available, then it's
    // a dangling connection.
    if ((node1Symbol != null) && (node2Symbol != null)) {

      // Determine each endpoint's center:
      node1Symbol.getCenter(point1, symbolRadius, xScale, yScale, xOffset, yOffset);
      // Only a connection with both endpoints present gets a full line and a label.
      node2Symbol.getCenter(point2, symbolRadius, xScale, yScale, xOffset, yOffset);

      drawAndAddToHotRegions(component, graphics, symbolFinder,
                             point1.x, point1.y, point2.x, point2.y, backboneSelected);

      if (labelSelected) {
        drawLabel(component, graphics, clipBounds,
                  keepLabelWholeOnClipBounds);
      }
    } else if (node1Symbol != null) {

      // With only the first endpoint present, a vertical stub is drawn up from the symbol's y at
      // its centre x. If neither endpoint is present, nothing is drawn and line2D is not updated.
      int yPos = node1Symbol.getYPosition(yScale, yOffset);

      // Determine the endpoint's center:
      node1Symbol.getCenter(point1, symbolRadius,
                            xScale, yScale, xOffset, yOffset);

      drawAndAddToHotRegions(component, graphics, symbolFinder,
                             point1.x, yPos,
                             point1.x, (yPos - yDanglingConnectionOffset), backboneSelected);
    } 
  }


  /**
   * Returns a printable representation of the ConnectionSymbol.
   *
   * @return a String object, the label of the symbol.
   */
  public String toString() {

    return mapConnectionSymbol.getLabel();
  }

  /**
   * Get method for the MapConnectionSymbol used to construct this ConnectionSymbol.
   */
  public MapConnectionSymbol getMapConnectionSymbol() {

    return mapConnectionSymbol;
  }

  /*
   * Draws the label of the given connection symbol.
   */
  public static void drawHotLabel(ConnectionSymbol connectionSymbol,
                                  Component component,
                                  Graphics graphics,
                                  Rectangle clipBounds,
                                  double xScale,
                                  double yScale,
                                  int symbolRadius,
                                  int yDanglingConnectionOffset,
                                  boolean keepLabelWholeOnClipBounds) {

    connectionSymbol.drawLabel(component, graphics, clipBounds,
                               keepLabelWholeOnClipBounds);
  }


  /**
   * Draws the given ConnectionSymbols: first the ones that are neither
   * selected nor hot, then the selected ones, and last the hot one,
   * so that the more important symbols end up on top.
   */
  public static void drawSymbols(Vector nonHotVisibleMapTreeSymbols,
                                 Vector drawLastSymbols,
                                 SymbolHashtable nodeSymbolsTable,
                                 Component component,
                                 Graphics graphics,
                                 Rectangle clipBounds,
                                 int symbolRadius,
                                 double xScale,
                                 double yScale,
                                 int xOffset,
                                 int yOffset,
                                 boolean drawLabels,
                                 boolean keepLabelsWholeOnClipBounds,
                                 SymbolFinder symbolFinder,
                                 int hotIndexesStartFrom,
                                 int yDanglingConnectionOffset,
                                 boolean backboneSelected) {

    ConnectionSymbol connectionSymbolWithHotLabel = null;

    Vector connectionSymbolsWithSelectedLabels = new Vector();

    // The radius is capped at 25 for connection drawing and for the label-size check.
    if (symbolRadius > 25) {
      symbolRadius = 25;
    }

    // Don't draw labels when the symbols are too small for them.
    if (drawLabels) {
      drawLabels = NodeSymbol.isLargeEnoughForLabel(symbolRadius, false);
    }

    // First do just the unselected, not hot ones:
    for (int i = 0; i < nonHotVisibleMapTreeSymbols.size(); i++) {

      ConnectionSymbol visibleConnectionSymbol =
          (ConnectionSymbol)nonHotVisibleMapTreeSymbols.elementAt(i);

      // Set the ConnectionSymbol's "hotIndex" value if not yet assigned.
      // This value is the index of the symbol within the list of all
      // symbols of all types:
      if (visibleConnectionSymbol.hotIndex == -1) {
        // Assigned only once from the list position plus the offset. Later changes in list order
        // do not reassign it.
        visibleConnectionSymbol.hotIndex = i + hotIndexesStartFrom;
      }

      // If it's selected or hot, then save it from being drawn right now:
      if (visibleConnectionSymbol.isSelected && !visibleConnectionSymbol.isHot) {
        connectionSymbolsWithSelectedLabels.addElement(visibleConnectionSymbol);

      } else if (visibleConnectionSymbol.isHot) {
        // If more than one symbol is hot, only the last one found is kept and drawn.
        connectionSymbolWithHotLabel = visibleConnectionSymbol;

      } else {

        visibleConnectionSymbol.draw(component, graphics, clipBounds,
                                     symbolRadius, xScale, yScale,
                                     xOffset, yOffset, drawLabels,
                                     keepLabelsWholeOnClipBounds,
                                     nodeSymbolsTable,
                                     yDanglingConnectionOffset,
                                     symbolFinder,
                                     backboneSelected);
      }
    }

    // Next do just the selected ones (but not the hot one):

    for (int i = 0; i < connectionSymbolsWithSelectedLabels.size(); i++) {

      ConnectionSymbol connectionSymbolWithSelectedLabel =
          (ConnectionSymbol)connectionSymbolsWithSelectedLabels.elementAt(i);

      // Drawn after the plain ones so selected connections paint over them.
      connectionSymbolWithSelectedLabel.draw(component, graphics, clipBounds,
                                             symbolRadius, xScale, yScale,
                                             xOffset, yOffset, drawLabels,
                                             keepLabelsWholeOnClipBounds,
                                             nodeSymbolsTable,
                                             yDanglingConnectionOffset,
                                             symbolFinder,
                                             backboneSelected);
    }

    // Last do the hot one, if any.

    if (connectionSymbolWithHotLabel != null) {

      // Drawn last so the hot connection is on top.
      connectionSymbolWithHotLabel.draw(component, graphics,
                                        clipBounds,
                                        symbolRadius,
                                        xScale, yScale, xOffset, yOffset,
                                        drawLabels,
                                        keepLabelsWholeOnClipBounds,
                                        nodeSymbolsTable,
                                        yDanglingConnectionOffset,
                                        symbolFinder,
                                        backboneSelected);
    }
  }


  /**
   * @return The first ConnectionSymbol found that is described by the mouse
   *         coords, or NULL if there is no such symbol or no list, as on a panel
   *         that has no submap yet.
   */
  public static ConnectionSymbol getConnectionAtPosition(Vector connectionSymbolsToCheck,
                                                         int xPos,
                                                         int yPos) {

    ConnectionSymbol connectionAsPosition = null;
    if (null == connectionSymbolsToCheck)
      return null;
    // A click within 5 pixels of a segment counts as a hit. The first match in list order wins.
    double arbitraryErrorFactor = 5.0;

    for (int i = 0; i < connectionSymbolsToCheck.size(); i++) {

      ConnectionSymbol connectionSymbol =
          (ConnectionSymbol)connectionSymbolsToCheck.elementAt(i);

      // Uses the segment saved at the last draw, so positions match the last painted frame.
      if (connectionSymbol.line2D.ptSegDist((float)xPos,(float)yPos) <=
          arbitraryErrorFactor) {
        connectionAsPosition = connectionSymbol;
        break;
      }
    }
    return connectionAsPosition;
  }


  /**
   * Manipulates the "hidden" flag in the MapTreeSymbol.
   */
  public void setHidden(boolean hidden) {
    mapConnectionSymbol.setHidden(hidden);
  }



  /**
   * To speed up clearing operations, set this method on before
   * any kind of batch set selected to false operations.
   */
  public static void openBatchClearingOperation() {
    // While set, deselecting does not remove entries from the shared selection list. It must be
    // closed afterwards, or every later deselection keeps its entry.
    performingBatchClearing = true;
  }


  /**
   * To speed up clearing operations, set this method off after
   * any kind of batch set selected to false operations.
   */
  public static void closeBatchClearingOperation() {
    performingBatchClearing = false;
  }


  /**
   * Sets the selection state and keeps the shared selection list in step.
   */
  public void setSelected(boolean selected) {

    // The old state is captured before super changes it, so the shared list is touched only on a
    // real change and never gets duplicate adds.
    boolean previousSelection = this.isSelected;
    super.setSelected(selected);

    mapConnectionSymbol.setSelected(selected);

    // Keep the list of selected objects up to date:
    if (NetViewBase.isNetViewClient() && previousSelection != selected) {

      if (selected) {
        // Add it to the list of selected MapTree objects:
        selection.add(OVwObjectId.createInstance(mapConnectionSymbol.getObjectId()));
      } else if (!performingBatchClearing) { // if not batch deselecting, then
                                             // remove it from list.
        selection.removeElement(OVwObjectId.createInstance(mapConnectionSymbol.getObjectId()));
      }
    }
  }

  /**
   * Toggles the selection state and keeps the shared selection list in step.
   */
  public void toggleSelected() {

    super.toggleSelected();

    mapConnectionSymbol.setSelected(isSelected);

    // Keep the list of selected objects up to date:
    if (NetViewBase.isNetViewClient()) {
      // Unlike setSelected, toggling always updates the list and ignores the batch flag.
      if (isSelected) {
        // Add it to the list of selected MapTree objects:
        selection.add(OVwObjectId.createInstance(mapConnectionSymbol.getObjectId()));
      } else {
        // Remove it from list.
        selection.removeElement(OVwObjectId.createInstance(mapConnectionSymbol.getObjectId()));
      }
    }
  }

  /**
   * Turns the checked ClassNotFoundException into an Error so it can be used in the static LOG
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
