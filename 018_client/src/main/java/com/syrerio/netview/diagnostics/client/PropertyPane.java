/*
 * Builds a vertical split with a scrollable result view on top and a labelled, wrapping, read-only
 * message area below, then runs diagnostics tests into it. performTest reads the two selected
 * options from the property sheet and builds a request URL against the diagnostics server. It then
 * installs one of four viewers in the top viewport (streamed text area, interface table, plain
 * table or UilSFTable) and starts that viewer's fetch. Every viewer is handed this pane and the
 * message area; ThreadedTextArea reports back through transactionHasCompleted, which clears the
 * sheet's status and restores cursors. The static prevTopHeight and first pair is shared by every
 * instance so updateSplitPane can restore the last divider position.
 */
package com.syrerio.netview.diagnostics.client;

import com.syrerio.netview.diagnostics.DiagnosticsConstants;
import com.syrerio.netview.util.URLUTF8Converter;
import com.syrerio.netview.warf2.PropertySheet;
import com.syrerio.pfdk.uil.sftable.UilSFTable;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;

/**
 * Provides a GUI component to display the results of a diagnostics test.
 */
class PropertyPane extends JPanel implements DiagnosticsConstants
{
  private static final int VERTICAL_MARGIN = 5;
  private static final int HORIZONTAL_MARGIN = 5;
  private static final int SCROLLBAR_WIDTH = 16;

  // if this is set to true it will place stdout area
  // at the position where it is the last time.
  static int prevTopHeight = 0;
  /**
   * Static, so shared by all panes; it turns true on the first resize of any pane's result area
   * and is never reset, so updateSplitPane is a no-op only until then.
   */
  static boolean first = false; 
  
  private PropertySheet propertySheet;
  private Diagnostics diagnostics;

  /**
   * Top half of the split; its viewport holds whichever viewer the last performTest installed.
   */
  JScrollPane stdoutScrollPane;

  private JViewport viewport;
  /**
   * Set only by the streamed-text branch of performTest, so after a table test it still refers to
   * the earlier text area even though that area is no longer shown.
   */
  private ThreadedTextArea stdoutTextArea;
  private JTextArea stderrTextArea;
  private JSplitPane splitPane;
  private JScrollPane stderrScrollPane;
  private Point stderrViewPoint;

  static final org.apache.log4j.Category LOG = org.apache.log4j.Category.
    getInstance( PropertyPane.class.getName());

/**
 * The cast throws ClassCastException if the argument is not a Diagnostics.
 */
PropertyPane(PropertySheet sheet, Object ipdl)
    {
        this(sheet, (Diagnostics)ipdl);
    }

PropertyPane(PropertySheet propertySheet, Diagnostics diagnostics)
  {
    // The 7-pixel vertical gap only matters if more components are added beside the split pane.
    super( new BorderLayout( 0, 7));

    this.propertySheet = propertySheet;
    this.diagnostics = diagnostics;

    stdoutScrollPane = new JScrollPane();
    viewport = stdoutScrollPane.getViewport();

    stderrTextArea = new JTextArea( 4, 0);

    stderrTextArea.setLineWrap( true);
    stderrTextArea.setWrapStyleWord( true);
    stderrTextArea.setEditable( false);

    stderrScrollPane = new JScrollPane( stderrTextArea);
    // Combined with line wrapping, long messages wrap onto new rows instead of scrolling sideways.
    stderrScrollPane.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

    JPanel panel = new JPanel( new BorderLayout( 0, 3));

    panel.add( new JLabel( DiagnosticsResourceBundle.getLocalizedString( "com.syrerio.netview.messages")), BorderLayout.NORTH);
    panel.add( stderrScrollPane, BorderLayout.CENTER);

    splitPane = new JSplitPane( JSplitPane.VERTICAL_SPLIT, stdoutScrollPane, panel);
    add( splitPane);
    // A weight of 1.0 gives all extra space to the result view, so the message area keeps its
    // height when the pane grows.
    splitPane.setResizeWeight( 1.0);

    // Fires on every height change of the result area, including divider drags, so prevTopHeight
    // always holds the latest top height.
    stdoutScrollPane.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        prevTopHeight = stdoutScrollPane.getHeight();
        first = true;
      }
    });
  }

  public Diagnostics getDiagnostics() {
    return diagnostics;
  }

  /**
   * Reapplies the recorded height as the divider location; for example, a top pane last 300 pixels
   * high puts the divider at 301.
   */
  public void updateSplitPane() {
    if ( first) {
      splitPane.setDividerLocation(prevTopHeight+1);
      splitPane.validate();
    }
  }

  /**
   * Width of the visible part of the result viewport.
   */
  public int getIdealTableWidth() {
    return viewport.getExtentSize().width;
  }

  /**
   * Reached from ThreadedTextArea on the event dispatch thread once its input has completed or
   * failed; marks the sheet's test as no longer running and drops the wait cursor.
   */
  public void transactionHasCompleted() {
    if (LOG.isDebugEnabled()) {
      LOG.debug("\ntxHasCompleted ");
    }
    diagnostics.setStatus( propertySheet, false);
    showDefaultCursor();
  }

  /**
   * Empties both areas; stdoutTextArea keeps its reference to the last text area.
   */
  public void removeResults() {
    stderrTextArea.setText( "");
    viewport.setView( null);
  }

  private void showDefaultCursor()
  {
    if ( stdoutTextArea != null) {
      stdoutTextArea.setCursor( Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
    }
    setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));
    stderrTextArea.setCursor( Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
  } // showDefaultCursor()

  /**
   * Only the text-area branch passes true, after it has already created the new stdoutTextArea, so
   * the fresh area gets the wait cursor and an old hidden one is left alone in table branches.
   */
  private void showWaitCursor( boolean showForStdOutToo)
  {
    if ( showForStdOutToo) {
      if ( stdoutTextArea != null) {
          stdoutTextArea.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR));
      }
    }
    setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR));
    stderrTextArea.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR));
  } // showWaitCursor()

   /**
    * Runs in two phases: first chooses the URL from the option pair, then chooses the viewer; both
    * phases test the options independently.
    */
   public void performTest()
    {
	if (LOG.isDebugEnabled()) {
	    LOG.debug( "\nperformTest");
        }
	
	try
			{
				String[] options = propertySheet.getOptions();
				// Unless there are exactly two options, returns without touching the display.
				if(options == null || options.length != 2)
					return;
				// Path segments below use URLEncoder.encode(String), which encodes with the
				// platform default charset, while node names in the query go through
				// URLUTF8Converter.
				String generalOption = options[0]; // the first menu's option
				String specificOption = options[1]; // and its value
				URL url = null;

				//--- Check if the user has selected MPLS/ATM Test
				if(generalOption.equals(GENERAL_OPTIONS[6]))
				{
			    // Any specific option other than SPECIFIC_OPTIONS[6][0] yields "Interface".
			    String otherData=null;
			    if (specificOption.equals(SPECIFIC_OPTIONS[6][0])) otherData = new String("Node");
			    else otherData = new String("Interface");
			    url = new URL(
			                    diagnostics.getProtocol(),
			                    diagnostics.getHostName(),
			                    diagnostics.getPort().intValue(),
			            "/netview/commandservice?hostname="+
					    	URLUTF8Converter.encode(diagnostics.getNameOrIPAddress())+
			                    "&service=test.MPLSStatus&otherData="+otherData
			     );
				}
				else
				//---- Check if the user has selected one of the port tests
				if(generalOption.equals(GENERAL_OPTIONS[7]))
				{
				 String serviceName = null;
				 if (specificOption.equals(SPECIFIC_OPTIONS[7][0]))
					serviceName = new String("test.PortView");
				 else if (specificOption.equals(SPECIFIC_OPTIONS[7][1]))
					serviceName = new String("test.PortStatus");
				 else if (specificOption.equals(SPECIFIC_OPTIONS[7][2]))
					serviceName = new String("test.MacView");
				 else if (specificOption.equals(SPECIFIC_OPTIONS[7][3]))
					serviceName = new String("test.PortAvail");

				    url = new URL(
				                    diagnostics.getProtocol(),
				                    diagnostics.getHostName(),
				                    diagnostics.getPort().intValue(),
				            "/netview/commandservice?hostname="+
							    	URLUTF8Converter.encode(diagnostics.getNameOrIPAddress())+
				                     "&service=" + serviceName + "&otherData= "
				     	);

				}
				else if ( generalOption.equals( GENERAL_OPTIONS[0]) && specificOption != null &&
					 specificOption.equals( SPECIFIC_OPTIONS[0][5])) {
			    //----test between two nodes
			    url = new URL
					( diagnostics.getProtocol(),
					  diagnostics.getHostName(),
					  diagnostics.getPort().intValue(),
					  "/netview/Diagnostics/" + URLEncoder.encode(generalOption) + "/" +
					    URLEncoder.encode(specificOption) +
					   "?node1=" + URLUTF8Converter.encode(diagnostics.getNameOrIPAddress()) 
					   + "&node2=" + URLUTF8Converter.encode(diagnostics.getToNameOrIPAddress()));
				} // end else if ( generalOption.equals( GENERAL_OPTIONS[0]) && specificOption != null &&
				else
				{
					  // Every remaining pair uses the Diagnostics path with only node1.
					  url= new URL
						( diagnostics.getProtocol(),
						  diagnostics.getHostName(),
						  diagnostics.getPort().intValue(),
						  "/netview/Diagnostics/" + URLEncoder.encode(generalOption) + "/" +
						    URLEncoder.encode(specificOption) + "?node1=" +
						    URLUTF8Converter.encode(diagnostics.getNameOrIPAddress()));
				} // end if(generalOption.equals(GENERAL_OPTIONS[6]))
				if (LOG.isDebugEnabled()) {
				    LOG.debug("\nperformTest url: " +url);
				}
				// Clears messages from the previous test, since every viewer appends to this same
				// area.
				stderrTextArea.setText( "");
				
				// Streamed text is used for GENERAL_OPTIONS[5] with any specific option, or
				// GENERAL_OPTIONS[0] with specific option 0 or 3; this test runs before the table
				// tests.
				if ((generalOption.equals(GENERAL_OPTIONS[0])
				     && (specificOption.equals(SPECIFIC_OPTIONS[0][0])
					 || specificOption.equals(SPECIFIC_OPTIONS[0][3])
					 ))
				    || generalOption.equals(GENERAL_OPTIONS[5]))
				
				 {
					stdoutTextArea =
						new ThreadedTextArea(
							this,
							url,
							stderrTextArea,
							diagnostics.getNameOrIPAddress());

					showWaitCursor( true);

					// A JTable placed in a scroll pane installs its header as the column header
					// view, so a header left by an earlier table test is removed here.
					stdoutScrollPane.setColumnHeaderView( null);
					viewport.setView( stdoutTextArea);
					// The fetch starts only after the area is in the viewport, so lines appear
					// where the user can see them.
					stdoutTextArea.openDataFetching();
				}
				else if (
					generalOption.equals( GENERAL_OPTIONS[0])
						&& (specificOption.equals( SPECIFIC_OPTIONS[0][1])
							|| specificOption.equals( SPECIFIC_OPTIONS[0][2])))
				{
					showWaitCursor( false);

					InterfaceTable interfaceTable =
						new InterfaceTable( this, url, stderrTextArea, 
                                    diagnostics.getNameOrIPAddress(),
                                    generalOption, //the first menu's option
                                    specificOption); //and value


					viewport.setView( interfaceTable);
					interfaceTable.openDataFetching();
				}
				else if (
					generalOption.equals( GENERAL_OPTIONS[7])
						&& specificOption.equals( SPECIFIC_OPTIONS[7][0]))
				{
					showWaitCursor( false);
					// The GENERAL_OPTIONS[7] with SPECIFIC_OPTIONS[7][0] pair gets a plain JTable
					// whose model receives no options or second node.
					JTable table = new JTable();
					// With auto-resize off, columns keep their own widths and the viewport scrolls
					// horizontally instead of squeezing them.
					table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF);
					table.setShowHorizontalLines( false);

					DiagnosticsTableModel model = new DiagnosticsTableModel( this, url, table,
                                                             stderrTextArea,diagnostics.getNameOrIPAddress());
					viewport.setView(table);
					model.openDataFetching();
				}
				else
				{
					showWaitCursor( false);
					// All other pairs land here, including the interface-table pairs' siblings
					// under GENERAL_OPTIONS[0] and the other GENERAL_OPTIONS[7] tests; the model
					// also gets the second node and both options.
					UilSFTable table = new UilSFTable();

					table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF);
					table.setShowHorizontalLines( false);

					DiagnosticsTableModel model = new DiagnosticsTableModel( 
					    		this, 
					    		url, 
					    		table,
	                        	stderrTextArea,
	                        	diagnostics.getNameOrIPAddress(),
	                        	diagnostics.getToNameOrIPAddress(),
	                        	generalOption, //the first menu's option
	                        	specificOption); //and value

					viewport.setView(table);
					model.openDataFetching();
				}
			}
			catch( IOException exception)
			{
				// Covers MalformedURLException from a URL constructor as well; it is only printed,
				// so the previous viewer, cursor and status stay as they were.
				exception.printStackTrace();
			}
		}
}
