/*
 * Shows, in a small dialog, a pie chart of how the rows an EventBrowser currently displays split
 * across six severity values. The constructor puts a PieView canvas in a titled panel above a
 * close button, and getDialog wraps the component in a non-modal JDialog on the owner frame the
 * first time it is called. fill asks countItemsForSlice for each severity and turns each result
 * string into a PieItem. It then hands the array to PieView.fill, which works out the geometry and
 * total that paint uses to draw wedges and labels. The close button relies on getDialog having
 * built the dialog.
 */
package com.syrerio.netview.tess.client;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.pfdk.uil.util.UilButtonPanel;
import com.syrerio.pfdk.uil.util.UilTitledPanel;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.apache.log4j.Category;

// ============================================================================
// GraphPane  -- Graph Pane GUI component class
//
// ============================================================================

public class GraphPane extends JComponent
{
  /**
   * Supplies the displayed row count and each row's severity that countItemsForSlice tallies.
   */
  private EventBrowser parent;
  private Frame        owner;
  private PieView      the_pie;
  /**
   * Built on the first getDialog call and reused after that; closing only hides it.
   */
  private JDialog      dialog = null;

  JButton okButton = new JButton();

  /**
   * LOG4J category.
   */

  final static Category LOG = Category.getInstance(GraphPane.class.getName());

  // ------------------------------------------------------------------------------------
  // -- GraphPane Constructor
  // ----------------------
  // IN: Parent Frame, Related Event Browser
  // ------------------------------------------------------------------------------------

  public GraphPane(Frame frame, EventBrowser biui)
  {
    owner = frame;
    parent = biui;
    Container panel1 = new UilTitledPanel(TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.graph_title"), 0);

    setLayout(new BorderLayout());
    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    panel1.setLayout(new GridBagLayout());
    GridBagConstraints gridbagconstraints = new GridBagConstraints();
    // 10 is GridBagConstraints.CENTER and 1 is BOTH, so with both weights at 1.0 the pie canvas
    // fills the titled panel.
    gridbagconstraints.anchor = 10;
    gridbagconstraints.fill = 1;
    gridbagconstraints.weightx = 1.0;
    gridbagconstraints.weighty = 1.0;
    the_pie = new PieView(this);
    panel1.add(the_pie, gridbagconstraints);

    // ------------------------------------
    // -- CLOSE Button
    // -------------
    okButton.setText(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.file.close"));
    UIResourceBundle.setMnemonicFor(okButton, "com.syrerio.netview.client.menu.file.close");
    Container contapincls = new UilButtonPanel(0);
    contapincls.add(okButton);
    okButton.requestFocus();

    this.add(panel1, BorderLayout.CENTER);
    this.add(contapincls, BorderLayout.SOUTH);
    // ------------------------------
    // --   ADD LISTENERS
    // ------------------

    SymAction lSymAction = new SymAction();
    okButton.addActionListener(lSymAction);

    // ------------------------
    // -- SIZE it
    // --------
    Dimension d = new Dimension(220, 240);
    // Used as both preferred and minimum size, so dialog.pack in createDialog sizes the window
    // around 220 by 240.
    setPreferredSize(d);
    setMinimumSize(d);

  }

  public JDialog getDialog()
  {
    // Lazy creation: later calls return the same dialog, still holding this component.
    if (dialog == null)
    {
      createDialog(owner);
    }
    return dialog;
  }

  private void createDialog(Frame owner)
  {
    // pull title out of properties
    String title = TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.display_name");

    // create a dialog
    dialog = new JDialog(owner, title, false);

    // get the Content Pane from the dialog
    Container pane = (JPanel) dialog.getContentPane();

    // set the dialog layout manager
    pane.setLayout(new BorderLayout());

    // add this component to the dialog
    pane.add(this, BorderLayout.CENTER);

    // ask everything to lay itself out
    dialog.pack();

    // make the ok button the default
    dialog.getRootPane().setDefaultButton(okButton);

    // hide the dialog when its window is closed
    dialog.addWindowListener(new WindowAdapter()
    {
      // Hides rather than disposes, so a later getDialog call can show the same window again.
      public void windowClosing(WindowEvent e)
      {
        dialog.setVisible(false);
      }
    });

    // center the dialog on the owner frame
    dialog.setLocationRelativeTo(owner);
  }

  // ------------------------------------------------------------------------------------
  // ------------------------------------------------------------------------------------
  //  fill - load the Piechart
  // ---------------------------

  public void fill()
  {
    // One item per severity 0 to 5. An empty result from countItemsForSlice parses to a zero
    // fraction and an empty label.
    PieItem items[] = new PieItem[6];
    items[0] = new PieItem(countItemsForSlice(5));
    items[1] = new PieItem(countItemsForSlice(4));
    items[2] = new PieItem(countItemsForSlice(1));
    items[3] = new PieItem(countItemsForSlice(3));
    items[4] = new PieItem(countItemsForSlice(2));
    items[5] = new PieItem(countItemsForSlice(0));
    int i = 0, j = 0, k = (items.length + 1) / 2;
    do
    {
      j = i;
      do
      {
        if (j >= i - k)
        {
          break;
        }

        if (items[j].frac < items[j + k].frac)
        {
          double d = items[j].frac;
          items[j].frac = items[j + k].frac;
          items[j + k].frac = d;
          String s = items[j].label;
          items[j].label = items[j + k].label;
          items[j + k].label = s;
        }
        j++;
      }
      while (true);
    }
    while (--k > 0);

    int width = 200;
    int height = 200;
    // Passes 150. PieView.fill subtracts the 10 pixel border twice, giving a 130 pixel diameter,
    // radius 65 and centre at 75.
    the_pie.fill(width - 50, items);

  }

  // ----------------------------------------------------------------------------------
  // ----------------------------------------------------------------------------------
  // -- countItemsForSlice   - count the displayed rows of one severity
  // RETURNS: "count,severityName percent%", or "" when no rows are displayed
  // ---------------------------------------------------------------------------------

  private String countItemsForSlice(int category)
  {
    String catResult = "";
    int currentRows = parent.getDisplayedRowCount();
    // With no displayed rows nothing is counted and the empty string is returned, which also keeps
    // the percentage below from dividing by zero.
    if (currentRows > 0)
    {
      // -------------------------------------------------------------------------
      // loop through the displayed rows, pull each row's severity
      // and count the ones matching the category.
      // ---------------------------------------------------------------------------

      int catCount = 0;
      for (int loop = 0; loop < currentRows; loop++)
      {
        int temp = parent.getSeverity(loop);
        if (temp == category)
        {
          catCount++;
        }
      }

      // Integer division truncates. With 8 rows, 3 of them matching, this is 300 / 8 = 37, giving
      // "3,name 37%", so the six percentages can sum below 100.
      String per = String.valueOf(catCount * 100 / currentRows);
      String catName = "";
      if (category >= 0)
      {
        catName = TessUtil.getSeverityName(category, null);
      }

      catResult = catCount + "," + catName + " " + per + "%";
    }

    return catResult;
  }

  // ------------------------------------------------------------------------------------------
  // PieView subclass
  // -----------------

  static class PieView extends Canvas
  {

    /**
     * Null until fill is called; until then paint draws only the empty grey disc.
     */
    private PieItem       wedges[];
    private final int     ncolors;
    private Color         wedgeColor[];
    private final int     pieBorderWidth;
    /**
     * Sum of every wedge's frac. Each wedge's angle is its frac divided by this, times 360.
     */
    private double        total;
    private int           pieViewSize;
    private int           pieDiameter;
    private int           pieRadius;
    private int           pieCenterPos;
    private final GraphPane graphPane;

    public PieView(final GraphPane pie)
    {
      graphPane = pie;
      ncolors = 6;
      pieBorderWidth = 10;
      wedges = null;
      wedgeColor = new Color[6];
      wedgeColor[0] = Color.green;
      wedgeColor[1] = Color.red;
      wedgeColor[2] = Color.cyan;
      wedgeColor[3] = Color.pink;
      wedgeColor[4] = Color.yellow;
      wedgeColor[5] = Color.blue;
    }

    public void fill(final int pieViewSize, final PieItem[] wedges)
    {
      this.pieViewSize = pieViewSize;
      this.wedges = wedges;
      // Geometry depends only on the size passed in, so fill must run before paint draws a sized
      // disc.
      pieDiameter = this.pieViewSize - (2 * pieBorderWidth);
      pieRadius = pieDiameter / 2;
      pieCenterPos = pieBorderWidth + pieRadius;
      total = 0;
      for (int idx = 0; idx < wedges.length; idx++)
      {
        total += wedges[idx].frac;
      }
    }

    @Override
    public void paint(final Graphics g)
    {
      int startAngle = 0 - 0;
      g.setColor(Color.lightGray);
      // A light grey disc offset 3 pixels acts as a shadow under the grey base. Both are drawn
      // before the null check, so an empty disc shows before fill.
      g.fillOval(pieBorderWidth + 3, pieBorderWidth + 3, pieDiameter, pieDiameter);
      g.setColor(Color.gray);
      g.fillOval(pieBorderWidth, pieBorderWidth, pieDiameter, pieDiameter);
      if (wedges == null)
      {
        return;
      }

      int colorIdx = 0 - 0;
      for (int ii = 0; ii < wedges.length; ii++)
      {
        // Fracs 1 and 2 give 120 and 240 degrees. Truncation can leave a grey gap: 1 of 7 gives
        // 51, not 51.4. If every frac is 0, total is 0, 0.0 / 0.0 is NaN, and the int cast yields
        // 0, so nothing is drawn.
        final int arcAngle = (int) (wedges[ii].frac / total * 360.0D);
        g.setColor(wedgeColor[colorIdx++]);
        g.fillArc(pieBorderWidth, pieBorderWidth, pieDiameter, pieDiameter, startAngle, arcAngle);
        // Wraps the colour index so more than six wedges would reuse the palette. With six wedges
        // each colour is used once, by array position.
        if (colorIdx >= ncolors)
        {
          colorIdx = 0;
        }
        startAngle += arcAngle;
      }

      startAngle = 0 - 0;
      for (int ii = 0; ii < wedges.length; ii++)
      {
        final int arcAngle = (int) (wedges[ii].frac / total * 360.0D);
        // Labels go only on wedges wider than 3 degrees, so very thin slices stay unlabelled.
        if (arcAngle > 3)
        {
          g.setColor(Color.black);
          // Mid-angle of the wedge in degrees, using integer halving of arcAngle, converted to
          // radians on the next line.
          final float l1 = startAngle + arcAngle / 2;
          final double cx = l1 * 3.141592653589793D / 180D;
          // Places text at radius / 1.3, about 50 pixels from centre. A wedge from 0 to 90 has
          // mid-angle 45 and gives x = 75 + 35 = 110.
          final int x = pieCenterPos + (int) ((double) pieRadius / 1.3D * Math.cos(cx));
          // Subtracts the sine because screen y grows downward. The 5 lowers the baseline, so the
          // 45 degree case gives y = 75 - 35 + 5 = 45.
          final int y = pieCenterPos - (int) ((double) pieRadius / 1.3D * Math.sin(cx)) + 5;
          g.drawString(wedges[ii].label, x, y);
        }
        startAngle += arcAngle;
      }

    }

  }

  class PieItem
  {
    private double frac;
    private String label;

    PieItem(final String result)
    {
      // Splits "count,name percent%" on commas: the count becomes frac and the next token becomes
      // the label.
      final StringTokenizer Tok = new StringTokenizer(result, ",");
      // A missing count gives 0.0. A non-numeric first token would make Double.valueOf throw
      // NumberFormatException.
      frac = Tok.hasMoreTokens() ? Double.valueOf(Tok.nextToken()).doubleValue() : 0.0D;
      label = Tok.hasMoreTokens() ? Tok.nextToken() : "";
    }
  }

  // ------------------------------------------------------------------------------------------
  // Close Button Listener Inner Class
  // -------------------------
  class SymAction implements ActionListener
  {
    @Override
    public void actionPerformed(final ActionEvent event)
    {
      Object object = event.getSource();

      // Only the close button is registered with this listener, but the source check keeps other
      // sources from hiding the dialog.
      if (object == GraphPane.this.okButton)
      {
        // dialog is assigned only in createDialog, so this expects the pane to have been shown
        // through getDialog.
        GraphPane.this.dialog.setVisible(false);
      }
    }

  }

}
