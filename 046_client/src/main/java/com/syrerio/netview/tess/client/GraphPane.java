/*
 * Shows, in a lazily created non-modal dialog, a pie chart of how the browser's displayed rows
 * split across six severities. fill asks countItemsForSlice for one "count,label" string per
 * severity, parses each into a PieItem and hands them to the PieView canvas. The canvas sizes the
 * pie and sums the counts; paint then draws one wedge per item in proportion to its count, and
 * then the labels. The view shows wedges only after fill has run, and the close button hides
 * nothing until getDialog has built the dialog.
 */
package com.syrerio.netview.tess.client;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.pfdk.uil.util.UilButtonPanel;
import com.syrerio.pfdk.uil.util.UilTitledPanel;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.log4j.Category;

public class GraphPane extends JComponent {
    private EventBrowser parent;
    private Frame owner;
    private PieView the_pie;

    private JDialog dialog = null;
    JButton okButton = new JButton();

    final static Category LOG = Category.getInstance(GraphPane.class.getName());

    public GraphPane(java.awt.Frame parent_frame, EventBrowser eventBrowser) {
        owner = parent_frame;
        parent = eventBrowser;
        UilTitledPanel the_main_panel = new UilTitledPanel(
            TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.graph_title"),
            0);
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

        the_main_panel.setLayout(new GridBagLayout());
        GridBagConstraints d = new GridBagConstraints();
        d.anchor = GridBagConstraints.CENTER;
        d.fill = GridBagConstraints.BOTH;
        d.weightx = 1;
        d.weighty = 1;

        the_pie = new PieView(this);
        the_main_panel.add(the_pie, d);

    // create buttons
    okButton.setText(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.file.close"));
    UIResourceBundle.setMnemonicFor(okButton , "com.syrerio.netview.client.menu.file.close");

    UilButtonPanel bp = new UilButtonPanel(SwingConstants.CENTER);
    bp.add(okButton);

    okButton.requestFocus();

    // add pie panel and buttons
    add(the_main_panel, BorderLayout.CENTER);
    add(bp, BorderLayout.SOUTH);


    SymAction lSymAction = new SymAction();
    okButton.addActionListener(lSymAction);
    // A fixed 420 by 400 size, so the dialog packs to the same size whatever the content.
    Dimension d2 = new Dimension(420,400);
    setPreferredSize(d2);
    setMinimumSize(d2);
    }

    public JDialog getDialog () {
       if (dialog == null) {
          createDialog(owner);
       }
       return dialog;
    }

    private void createDialog(Frame owner) {
       String title = TessResourceBundle.getLocalizedString
                                ("com.syrerio.netview.tess.client.display_name");
       // Non-modal, so the browser stays usable while the chart is open.
       dialog = new JDialog(owner, title, false);  // create dialog, non-modal

       JPanel dialogPanel = (JPanel)dialog.getContentPane();
       dialogPanel.setLayout(new BorderLayout());


       dialogPanel.add(this, BorderLayout.CENTER);

       dialog.pack();
        dialog.getRootPane().setDefaultButton(okButton);
        
       // The flag stops later activations from pulling focus back to the close button.
       dialog.addWindowListener(new WindowAdapter() {
          boolean gotFocus = false;

          // focus the close button the first time the dialog is activated
          public void windowActivated(WindowEvent e) {
              if (!gotFocus) {
                  okButton.requestFocus();
                  gotFocus = true;
             }
          }
       });


       // Center the dialog relative to the TESS panel
       dialog.setLocationRelativeTo(owner);

    }

    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            // Closing only hides the dialog; the dialog and the pie data are kept for the next
            // show.
            if (object == okButton) {
               dialog.setVisible(false);
            }
        }
    }

    /**
     * The slot order fixes the wedge colours, because PieView assigns colours by position: major
     * green, critical red, indeterminate cyan, minor pink, warning yellow, cleared blue.
     */
    public void fill() {
        PieItem items[] = new PieItem[6];
        items[0] = new PieItem(countItemsForSlice(EventBrowser.MAJOR_STATUS));
        items[1] = new PieItem(countItemsForSlice(EventBrowser.CRITICAL_STATUS));
        items[2] = new PieItem(countItemsForSlice(EventBrowser.INDETERMINATE_STATUS));
        items[3] = new PieItem(countItemsForSlice(EventBrowser.MINOR_STATUS));
        items[4] = new PieItem(countItemsForSlice(EventBrowser.WARNING_STATUS));
        items[5] = new PieItem(countItemsForSlice(EventBrowser.CLEARED_STATUS));

        int count = items.length;
        int stride = (count + 1) / 2;
        int limit = 0;
        do {
            for (int i = 0; i < limit - stride; i++) {
                if (items[i].frac < items[i+stride].frac) {
                    double temp = items[i].frac;
                    items[i].frac = items[i+stride].frac;
                    items[i+stride].frac = temp;
                    String label = items[i].label;
                    items[i].label = items[i+stride].label;
                    items[i+stride].label = label;
                }
            }
        } while (--stride > 0);

        // With 350 by 350, sz is 350 and the view gets 300: a diameter of 280, a radius of 140 and
        // the centre at 150.
        int w = 350;
        int h = 350;

        int sz = w < h ? w : h;
        the_pie.fill(sz-50, items);
    }

    /**
     * Counts the displayed rows whose severity equals severityVal and returns "count,name pct%".
     * Example: 2 of 8 rows gives "2,<severity name> 25.00%". With no displayed rows it returns an
     * empty string, which PieItem reads as count 0 with an empty label.
     */
    private String countItemsForSlice(int severityVal) {

        // slice value is of the format count,label
        String fldSeparator = ",";
        String valOfSlice = "";
        String nbrVal;
        int totalDisplayedRows = parent.getDisplayedRowCount();
        if(LOG.isDebugEnabled()) {
           LOG.debug("# of displayed rows " + totalDisplayedRows);
        }
        if(totalDisplayedRows > 0) {
           int sevCount = 0;
           // Iterate thru displayedData array
           for (int i = 0; i < totalDisplayedRows; i++) {
               // get origin event data
               if ( parent.getSeverity(i) == severityVal ) {
                  sevCount++;
               }
           }
           float fraction = 0;
           fraction = 100 * (float)sevCount / (float)totalDisplayedRows;
           // add precision to fraction
           DecimalFormat df = new DecimalFormat("###,##0.00", new DecimalFormatSymbols(Locale.US));
           nbrVal = df.format(fraction);

           // precise Severity
           String severityName = (severityVal>=0 ? TessUtil.getSeverityName(severityVal,null) : "" );
           valOfSlice = sevCount + fldSeparator + severityName + " " + nbrVal + "%";
        }
        if(LOG.isDebugEnabled()) {
           LOG.debug("returnString " + valOfSlice);
        }

        return valOfSlice;
    }

    /**
     * AWT canvas that draws the pie from the items last given to fill; wedge sizes come from the
     * counts, not from the percentages in the labels.
     */
    static class PieView extends Canvas {
        final private int ncolors;
        final private int pieBorderWidth;
        final private GraphPane graphPane;

        private PieItem wedges[];
        private double total;
        private Color wedgeColor[];

        private int pieViewSize, pieDiameter, pieRadius, pieCenterPos;

        public PieView(GraphPane graphPane){
            this.graphPane = graphPane;
            // Six colours, one per severity slot; the colour index wraps if more wedges are given.
            ncolors = 6;
            pieBorderWidth = 10;

            wedges = null;

            wedgeColor = new Color[ncolors];
            wedgeColor[0] = Color.green;
            wedgeColor[1] = Color.red;
            wedgeColor[2] = Color.cyan;
            wedgeColor[3] = Color.pink;
            wedgeColor[4] = Color.yellow;
            wedgeColor[5] = Color.blue;
        }
        /**
         * Derives the geometry from the square view size: with 300 and a 10 px border, the
         * diameter is 280, the radius 140 and the centre 150. total is the sum of all counts and
         * scales the wedges.
         */
        public void fill(int view_sz, PieItem wedges2[]) {
            pieViewSize = view_sz;
            wedges = wedges2;
            pieDiameter = pieViewSize - pieBorderWidth*2;
            pieRadius = pieDiameter/2;

            // pie Center=PieView center
            pieCenterPos = pieBorderWidth + pieRadius;

            total = 0;
            for (int i=0; i<wedges.length; i++)
                total += wedges[i].frac;
        }
        public void paint(Graphics g) {
            int total_pos = 0;
            // Set Shadow
            g.setColor(Color.lightGray);
            // A light gray disc one pixel down and to the right forms a shadow, and the gray base
            // is drawn over it; both appear even before fill supplies wedges.
            g.fillOval(pieBorderWidth+1, pieBorderWidth+1,
                       pieDiameter, pieDiameter);

            // Set Pie
            g.setColor(Color.gray);
            g.fillOval(pieBorderWidth, pieBorderWidth,
                       pieDiameter, pieDiameter);

            // Without data, only the base disc is drawn.
            if (wedges == null) return;

            // to  add to the size of wedges
            int degree = 0;
            int color_idx = 0;

            // Create wedges/slices
            for (int i=0; i<wedges.length; i++) {
                // Example: a count of 3 out of a total of 12 gives (3/12)*360 = 90 degrees. When
                // every count is 0, total is 0 and 0/0 is NaN, which casts to 0, so no wedge or
                // label is drawn.
                degree = (int)((wedges[i].frac/total)*360);
                g.setColor(wedgeColor[color_idx++]);
                g.fillArc(pieBorderWidth, pieBorderWidth,
                          pieDiameter,
                          pieDiameter,
                          total_pos, degree);
                if (color_idx >= ncolors) color_idx = 0;
                  // Each wedge starts one degree past the end of the previous one, which leaves a
                  // thin gap of base colour between wedges.
                  total_pos += degree+1;
            }

            // Add Labels Text
            total_pos = 0;
            for (int i=0; i<wedges.length; i++) {
                degree = (int)((wedges[i].frac/total)*360);
                // Wedges of zero degrees get no label, so empty severities stay unlabelled.
                if (degree > 0) {
                // set Color
                g.setColor(Color.black);

                // Calculate midpoint of wedge
                double angle = (float)(total_pos + degree/2)*Math.PI/180.0;

                // place label along the wedge midpoint, inside the pie edge
                int sliceXCoord = pieCenterPos + (int)((pieRadius/1.3)*Math.cos(angle));
                // The label sits at radius/1.3 along the wedge's middle angle, about 107 px from
                // the centre when the radius is 140. The y offset is subtracted because screen y
                // grows downward, while fillArc angles run counter-clockwise from three o'clock.
                int sliceYCoord = pieCenterPos -(int)((pieRadius/1.3)*Math.sin(angle));

                // set Font
                g.setFont(new Font("Label", Font.BOLD, 10));

                //if odd slice adjust
                if(i == 1 || i == 3 || i == 5) {
                    // Odd positions move 25 px right; even ones move 35 px left and 3 px down,
                    // which spreads neighbouring labels apart.
                    sliceXCoord = sliceXCoord + 25;
                } else {
                    sliceXCoord = sliceXCoord - 35;
                    sliceYCoord = sliceYCoord + 3;
                }

                // draw label
                g.drawString(wedges[i].label,
                             sliceXCoord,
                             sliceYCoord);
                }
                total_pos += degree;
            } // end creating labels
        } // end paint class method
    } // end pie object
    /**
     * Parses "count,label": the first token becomes frac and the second the label, while empty
     * input gives 0 and an empty label. A label containing a comma is cut there, and a non-numeric
     * first token throws NumberFormatException.
     */
    class PieItem {
        private double frac;
        private String label;
        PieItem(String name_value_pair){

            // split namevalue pair to retrieve pie information
            String fldSeparator = ",";
            StringTokenizer token = new StringTokenizer(name_value_pair, fldSeparator);

            this.frac = (token.hasMoreTokens() ? Double.valueOf(token.nextToken()).doubleValue() : 0);
            this.label = (token.hasMoreTokens() ? token.nextToken() : "");
        }
    }
    // end pie inner class

    static Class classForName(String className) {
        // Turns a missing class into an unchecked NoClassDefFoundError.
        Class loadedClass;
        try {
            loadedClass = Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return loadedClass;
    }

}
