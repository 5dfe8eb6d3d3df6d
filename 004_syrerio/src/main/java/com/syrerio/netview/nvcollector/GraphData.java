/*
 * Plots measurement values from chosen rows of a SQL result set in a modal, resizable window, with
 * one coloured line per distinct target, expression, instance and configuration. Below the plot is
 * a table where each line's colour and dash style can be edited. The constructor runs parseInData
 * over the chosen rows to find the value and time bounds and to build the lineDescriptor list.
 * Each canvas paint draws the axes through drawGrid, then re-reads the same rows in order and maps
 * each value and timestamp to pixels. The table viewer and the painter share that list, so a table
 * edit followed by a redraw restyles the plot.
 */
package com.syrerio.netview.nvcollector;

import com.ibm.log.BasicLogger;
import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColorCellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.TableCursor;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Utility class to graph data points returned
 *  from a SQL search.
 * 
 */

public class GraphData extends org.eclipse.jface.window.Window{
	static final String COPYRIGHT = "Licensed Materials-Property of Sample Vendor, 5698-NVW\n\n" +
	"(C)Copyright Sample Vendor 2006\n" +
	"(C)Copyright Sample Vendor 2006\n\n" +
	"All rights reserved\n\n" +
	"US Government Users Restricted Rights:\n" +
	  "\tUse, duplication, or disclosure restricted\n" +
	  "\tby GSA ADP Schedule Contract with Sample Vendor";
	/**
	 * Topic name handed to PollerManager.showHelp by the Help menu item.
	 */
	private final static String helpFile = "snmpdatagraph_topic.html";
	
	Table table;
	private Display display;

	// Shared colors, released when the canvas is disposed.
	private Color gray;
	private Color red;
	private Color green;
	private Color blue;
	private Color black;
	private Color yellow;
	private Color magenta;
	
	Vector inBeans;
	Double yunits;
	Double xunits;
	Canvas canvas;
	Point csize;
	/**
	 * Vertical bounds of the plot, set by parseInData and rounded to internalScale places; every
	 * point is placed as a fraction of maxYval minus minYval.
	 */
	BigDecimal maxYval;
	BigDecimal minYval;
	/**
	 * Earliest and latest msmt_time in epoch milliseconds; zero in minXval means no time has been
	 * read yet.
	 */
	long minXval = 0;
	long maxXval = 0;
	TableViewer tbv;
	
	/**
	 * One lineDescriptor per distinct host, expression, instance and configuration, in first-seen
	 * order; it is both the table input and the lookup list for the painter.
	 */
	Vector lineDescriptors = new Vector();
	CorporateLevelLogger log;
	private BasicLogger dumper;

	
	/**
	 * Pixel gaps between the canvas edge and the plot area; botmargin leaves room for the date
	 * labels under the x axis.
	 */
	int topmargin = 5;
	int botmargin = 40;
	int rightmargin = 5;
	/**
	 * Starting value only; every paint recomputes it from the width of the longest y label.
	 */
	int leftmargin = 60;
	int bufsize = 60;
	int ybufsize = 10;
	/**
	 * Names shown in the style column and the combo editor; a descriptor's style index picks both
	 * a name here and an SWT line style in defLinestyles at the same position.
	 */
	static String[] lineStyles = {"Solid",
							 "Dash",
							 "Dot",
							 "Dashdot",
							 "Dashdotdot"
							 };
	
	static int SOLID_STYLE = 0;
	static int DASHED_STYLE = 1;
	Color[] defColors;
	/**
	 * These are SWT.LINE_SOLID through SWT.LINE_DASHDOTDOT, in the same order as lineStyles, so
	 * one index serves both arrays.
	 */
	int[] defLinestyles = {1,2,3,4,5}; // order matters
	ResourceBundle resBun;
	boolean graphError = false;
	TableCursor cursor;
	/**
	 * Decimal places for axis labels and point values, chosen by drawGrid from the size of one
	 * grid step.
	 */
	int displayScale = 0;
	/**
	 * Decimal places kept for the bounds and for stored values, so that comparing and dividing
	 * them does not lose precision.
	 */
	int internalScale = 4;
	String dir;
	String fname;
	/**
	 * Set by the Save menu and cleared by the next paint, which then schedules the image write.
	 */
	boolean exportGraph = false;
	/**
	 * Background colour of the table cursor on the colour column; whoever replaces it disposes the
	 * old one after the new one is set.
	 */
	private Color cursorColor;
	
	/**
	 * The result set and the 1-based row numbers to plot; rows are reached with absolute
	 * positioning on every paint, so the result set must stay open and scrollable while the window
	 * is shown.
	 */
	ResultSet rs;
	Vector intVec;
	
/**
 * Creates the shared colours and takes the logger, resource bundle and dumper from PollerManager.
 * It then computes the bounds before the window is built, because the first paint divides by the
 * value range and reads the time range.
 */
public GraphData(Shell inshell, ResultSet inrs, Vector inV){
	super(inshell);
	setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
   	rs = inrs;
   	intVec = inV;
	gray = new Color(display, 175,175,175);
	red = new Color(display, 255,0,0);
	green = new Color(display, 0,255,0);
	blue = new Color(display, 0,0,255);
	black = new Color(display,Display.getCurrent().getSystemColor(SWT.COLOR_BLACK).getRGB());
	yellow = new Color(display,Display.getCurrent().getSystemColor(SWT.COLOR_YELLOW).getRGB());
	magenta = new Color(display,Display.getCurrent().getSystemColor(SWT.COLOR_MAGENTA).getRGB());
	defColors = new Color[] {red,blue,green,yellow,magenta,black,blue};

	log = PollerManager.getManager().getLogOb();
	resBun = PollerManager.getManager().getBun();
	dumper = PollerManager.getManager().getDumper();
	// Fills lineDescriptors as well, so the table has its input by the time createContents runs.
	parseInData(inrs, inV);
}
/**
 * Builds a vertical sash with the plot on top and the descriptor table with an Exit button below.
 * It also adds a menu bar with Save and Help entries. The paint, hover, cursor and menu listeners
 * all read or change fields of the enclosing window.
 */
protected Control createContents(Composite parent) {
	getShell().setText(resBun.getString("GRAPHTITLE"));
	getShell().setLayout(new FillLayout());
    // Final so that the paint listener and the export task can copy the whole sash, table
    // included, into the saved image.
    final SashForm sashForm = new SashForm(parent, SWT.VERTICAL);
    
	Composite composite = new Composite(sashForm, SWT.NONE);
	FillLayout fillLayout = new FillLayout(org.eclipse.swt.SWT.HORIZONTAL);
	composite.setLayout(fillLayout);
	
    canvas = new Canvas(composite,SWT.NONE);
 
    // Frees the seven shared colours together with the canvas; the colours made per point in paint
    // and the cursor colours are freed where they are made.
    canvas.addDisposeListener(new DisposeListener() {
      public void widgetDisposed(DisposeEvent e) {
	      gray.dispose();
	      red.dispose();
	      green.dispose();
	      blue.dispose();
	      black.dispose();
	      yellow.dispose();
	      magenta.dispose();
      }
    });
    
    // On hover over the plot area, shows the date and time under the pointer as a tooltip; outside
    // that area it clears the tooltip.
    Listener aListener = new Listener() {
        Shell tip = null;
        Label label = null;
        public void handleEvent(Event event) {
          switch (event.type) {
            case SWT.MouseHover:
              Point csize = canvas.getSize();
              System.out.println( event.x + "," + event.y + "," + csize.y);
              // The test uses the same four margins as the plot, so points over the axis labels or
              // the date row get no tooltip.
              if (event.x < leftmargin || event.x > csize.x -rightmargin ||
            		  event.y < topmargin || event.y > csize.y - botmargin)
            	  {
            	  	canvas.setToolTipText(null);
            	  	break;
            	  }
              System.out.println("tooltip");
              long range = maxXval - minXval;
              // This is linear interpolation from pixel to time. For example, with leftmargin 60,
              // a plot width of 500 and a range of 1,000,000 ms, x = 310 gives 250 * 1,000,000 /
              // 500 = 500,000 ms after minXval.
              long value = (((event.x-leftmargin)*(maxXval-minXval))/(csize.x-rightmargin-leftmargin))+ minXval;
              Date dt = new Date(value);
              DateFormat df = DateFormat.getDateTimeInstance();

              canvas.setToolTipText(df.format(dt));
              break;
          }
        }
      };
      canvas.addListener(SWT.MouseHover,aListener);

    
    // Redraws the whole plot on every paint. Any exception ends the drawing of points, sets
    // graphError and shows one error dialog after the paint.
    canvas.addPaintListener(new PaintListener() {
 
	public void paintControl(PaintEvent e) {
		graphError = false;
		try {
			FontMetrics fm = e.gc.getFontMetrics();
			// The left margin fits the longer of the two bound labels plus five characters. For
			// example, "100.0000" has 8 characters, so 13 × an average width of 7 px gives a 91 px
			// margin.
			int minsize = minYval.toString().length() + 5;
			int maxsize = maxYval.toString().length() + 5;
			if (minsize > maxsize) maxsize = minsize;
			leftmargin = maxsize * fm.getAverageCharWidth();
	        csize = canvas.getSize();
	        
	        // drawGrid must run before the points are drawn, because it sets displayScale, which
	        // the loop below uses to round each value.
	        drawGrid(e,csize);
	        int ySize = csize.y - topmargin - botmargin;
	        int xSize = csize.x - rightmargin - leftmargin;


	        long range = maxXval - minXval;
	        
	        int xpoint = 0;
	        int ypoint = 0;        
	        Point savePoint = null;
	        
			lineDescriptor ld;
	        Enumeration lde = lineDescriptors.elements();
	        // Clears each line's last point so that a new paint does not join its first point to
	        // where the previous paint ended.
	        while (lde.hasMoreElements()){
	        	ld = (lineDescriptor)lde.nextElement();
	        	ld.setSavePoint(null);
	        }
	        // Keeps the bounds at internalScale places so that the division below rounds at that
	        // precision.
	        maxYval = maxYval.setScale(internalScale,BigDecimal.ROUND_HALF_EVEN);
	        minYval = minYval.setScale(internalScale,BigDecimal.ROUND_HALF_EVEN);


	        
	        Iterator i = intVec.iterator();
	        while (i.hasNext()) {
	        	Integer wi = (Integer) i.next();
	        	// Rows are visited in the order of intVec, and each line joins its points in that
	        	// order; the caller's ordering therefore decides how the segments run.
	        	rs.absolute(wi.intValue());
	        	
		        // Builds a throwaway descriptor from the row's key columns and finds the stored
		        // one through its equals, which ignores case, to get that line's colour, style and
		        // last point.
		        ld = (lineDescriptor) lineDescriptors.
		        	elementAt(lineDescriptors.
		        		indexOf(new lineDescriptor(
		        				rs.getString("hostname"), // target
		        				rs.getString("expr_name"),
		        				rs.getString("instance"),
		        				rs.getString("configuration")
		        		)));
		        BigDecimal wbd = new BigDecimal(rs.getString("msmt_value")); 
		        // Rounds the raw value to the label precision first, so that a point lies on the
		        // value its axis label shows.
		        wbd = wbd.setScale(displayScale, BigDecimal.ROUND_HALF_EVEN);
		        BigDecimal workMaxYval = maxYval.subtract(minYval);
		        Long tempY = new Long(ySize);
		        wbd = wbd.subtract(minYval);
		        // The value becomes a fraction of the range and then a pixel height. For example,
		        // with bounds 0 to 100 and ySize 200, a value of 25 becomes 0.25 and then 50 px.
		        wbd = wbd.divide(workMaxYval,BigDecimal.ROUND_HALF_EVEN);
		        wbd = wbd.multiply(new BigDecimal((double) tempY.longValue()));
		        
	            // SWT y grows downward, so the height is measured up from the bottom margin. With
	            // a canvas height of 245 and botmargin 40, a height of 50 gives y = 155.
	            ypoint = ( (csize.y - (wbd.intValue() + botmargin)));
	            Timestamp dt = null;
	            try {
	            	dt = rs.getTimestamp("msmt_time");
	            }
	            catch (Exception de) {
	            	log.exception(Level.ERROR, this.getClass().getName(),"paintControl",de,
	            	"Date parsing error.");
	            	graphError = true;
	            }
	            long wlong = dt.getTime();
	            wlong = wlong - minXval;
	            Double wdub = new Double(wlong);
	            Double wdub2 = new Double(range);
	            // x is the time's fraction of the whole time span, scaled to the plot width. For
	            // example, 250 ms into a 1,000 ms range with xSize 500 lands 125 px right of
	            // leftmargin.
	            wdub = new Double(wdub.doubleValue()/wdub2.doubleValue());
	            wdub2 = new Double(wdub.doubleValue() * xSize);
	            xpoint = wdub2.intValue() + leftmargin;
	            e.gc.setLineWidth(1);
	            // A fresh Color for each point, disposed at the end of the iteration, so that
	            // colour edits in the table take effect on the next paint.
	            Color tempCol = new Color(Display.getCurrent(),ld.getColor());
	            e.gc.setForeground(tempCol);
	            // The descriptor's style index picks the SWT line style at the same position in
	            // defLinestyles.
	            e.gc.setLineStyle(defLinestyles[ld.getStyle()]);

	            // A line's first point is only remembered; each later point draws a segment back
	            // to the previous one and then becomes the new last point.
	            if (ld.getSavePoint() == null){
	            	ld.setSavePoint(new Point(xpoint,ypoint));
	            }
	            else {
	            	Point pt = ld.getSavePoint();
	            	e.gc.drawLine(xpoint,ypoint,pt.x,pt.y);
	            	ld.setSavePoint(new Point(xpoint,ypoint));
	            }
	            tempCol.dispose();
	        }

		}
		catch (Exception sqle) {
			graphError = true;
			log.exception(Level.ERROR, this.getClass().getName(),
					"paintControl", sqle);
		}
		// One dialog per failed paint, whether a timestamp read or the outer loop failed.
		if (graphError)
		PollerManager.getManager().openError(getShell(),
				resBun.getString("GRAPHERR"),
				resBun.getString("028E"));
		// Clearing the flag before scheduling means only this paint leads to an export.
		if (exportGraph) {
			exportGraph = false;
			// The copy is deferred until the current paint has returned, so the screen area it
			// reads already holds the finished plot.
			getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					try {
						fname = dir + System.getProperty("file.separator") + fname;
						Point canvasSize = sashForm.getSize();
						// Copies what the sash shows on screen, plot and table together, into an
						// image the size of the sash, then saves it as a JPEG at dir joined to
						// fname.
						GC gc = new GC(sashForm);
						Image image = new Image(display, canvasSize.x,
								canvasSize.y);
						gc.copyArea(image, 0, 0);
						gc.dispose();
						ImageData id = image.getImageData();
						ImageLoader il = new ImageLoader();
						il.data = new ImageData[] { id };
						il.save(fname, SWT.IMAGE_JPEG);
						image.dispose();
						PollerManager.getManager().openInformation(
								getShell(),
								resBun.getString("CONFIRMATION"), 
								resBun.getString("022I") 
								);
					} catch (Exception ee) {
						PollerManager.getManager()                        
								.openError(
										getShell(),
										resBun.getString("EXPORTERR"),
										resBun.getString("023E"));
						log.exception(Level.ERROR, getClass().getName(),
								"widgetSelected",
								ee,
								"Could not save image"
								);
					}
				}
			});
		}
	}
	
	});


	Composite composite_1 = new Composite(sashForm, SWT.NONE);
	GridLayout gridLayout = new GridLayout();
	composite_1.setLayout(gridLayout);

	// Lists each plotted line; only its first two columns, colour and line style, can be edited.
	table = new Table(composite_1, SWT.BORDER);
	table.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
	table.setHeaderVisible(true);

    TableColumn newColumnTableColumn_4 = new TableColumn(table, SWT.NONE);
	newColumnTableColumn_4.setWidth(53);
	newColumnTableColumn_4.setText(resBun.getString("COLOR"));

	TableColumn newColumnTableColumn_5 = new TableColumn(table, SWT.NONE);
	newColumnTableColumn_5.setWidth(77);
	newColumnTableColumn_5.setText(resBun.getString("LINESTYLE"));

	TableColumn newColumnTableColumn = new TableColumn(table, SWT.NONE);
    newColumnTableColumn.setWidth(100);
	newColumnTableColumn.setText(resBun.getString("Configuration"));

	TableColumn newColumnTableColumn_1 = new TableColumn(table, SWT.NONE);
	newColumnTableColumn_1.setWidth(161);
	newColumnTableColumn_1.setText(resBun.getString("Target"));

	TableColumn newColumnTableColumn_2 = new TableColumn(table, SWT.NONE);
	newColumnTableColumn_2.setWidth(145);
	newColumnTableColumn_2.setText(resBun.getString("Expression"));

	TableColumn newColumnTableColumn_3 = new TableColumn(table, SWT.NONE);
	newColumnTableColumn_3.setAlignment(SWT.RIGHT);
	newColumnTableColumn_3.setWidth(77);
	newColumnTableColumn_3.setText(resBun.getString("Instance"));

    // The viewer shows the lineDescriptor list; the provider, label provider and cell modifier are
    // inner classes that read the enclosing window's fields.
    tbv = new TableViewer(table);
    tbv.setContentProvider(new descriptorTableProvider());

	// The property names here are the ones descriptorCellModifier checks to allow edits and to
	// return or store values.
	String[] colProps = {"color","style","config","target","expression","instance"};
	tbv.setColumnProperties(colProps);
	tbv.setLabelProvider(new descriptorLabelProvider());
	// A colour editor for the colour column and a read-only combo over lineStyles for the style
	// column; the combo's selected index is handed back as the new style.
	tbv.setCellEditors(new CellEditor[]{new ColorCellEditor(table),
										new ComboBoxCellEditor(table,lineStyles,SWT.READ_ONLY),
										null,null,null});
	tbv.setCellModifier(new descriptorCellModifier());
	tbv.setInput(lineDescriptors);
	
	cursor = new TableCursor(table, SWT.NONE);
	// Tints the cursor with the row's line colour while it sits on the colour column and clears
	// the tint elsewhere. It also keeps the table selection on the cursor's row.
	cursor.addSelectionListener(new SelectionAdapter() {
        public void widgetSelected(SelectionEvent e) {
	        Color oldCol = cursorColor;
	        if (cursor.getColumn() == 0){ // color column
	        	lineDescriptor ld = (lineDescriptor) cursor.getRow().getData();
	        	cursorColor = new Color(Display.getCurrent(),ld.getColor());
	        	cursor.setBackground(cursorColor);
	        }
	        else {
	        	cursorColor = null;
	        	cursor.setBackground(null);
	        }
	        // The old colour is freed only after the cursor has been given its replacement.
	        if (oldCol != null) oldCol.dispose();
        	table.setSelection(new TableItem[]{cursor.getRow()});
        }
        // Enter on a cell starts the editor for that row and column.
        public void widgetDefaultSelected(SelectionEvent e) {
        	TableItem row = cursor.getRow();
        	int j = cursor.getColumn();
        	lineDescriptor ld = (lineDescriptor) cursor.getRow().getData();
        	tbv.editElement(cursor.getRow().getData(),cursor.getColumn());
        }
	});
	cursor.addMouseListener(new MouseAdapter(){
		public void mouseDoubleClick(MouseEvent e){}
		// A single click on the cursor starts editing at once, so one click on the colour cell
		// opens the colour editor.
		public void mouseDown(MouseEvent e){
        	tbv.editElement(cursor.getRow().getData(),cursor.getColumn());
        }
        public void mouseUp(MouseEvent e){}
	});
    // Starts the cursor on the first row's colour cell, tinted with that line's colour; with an
    // empty table the cursor has no position.
    if (table.getItemCount() > 0) {
	    cursor.setSelection(0,0);
	    cursorColor = new Color(
	    				Display.getCurrent(),
	    				((lineDescriptor)tbv.getElementAt(0)).getColor());
	    cursor.setBackground(cursorColor);
    }
    
	Button okButton = new Button(composite_1, SWT.NONE);
	okButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        close();
      }
    });
	GridData gd_button = new GridData(GridData.END, GridData.CENTER, false, false);
	okButton.setLayoutData(gd_button);
	okButton.setText(resBun.getString("Exit"));
	composite_1.setTabList(new Control[] {table, okButton });
	
	// The menu bar has a Save cascade holding the JPEG export item and a Help cascade holding one
	// topic item.
	Menu menu = new Menu(getShell(), SWT.BAR);
	getShell().setMenuBar(menu);
	
	Menu saveMenu = new Menu(getShell(), SWT.DROP_DOWN);
	MenuItem saveTag = new MenuItem(menu, SWT.CASCADE);
	saveTag.setText(resBun.getString("SAVE"));
	saveTag.setMenu(saveMenu);
	
	final MenuItem exportItem = new MenuItem(saveMenu, SWT.PUSH);
	exportItem.setText(resBun.getString("SAVE"));
	
	//	trap menu save
	exportItem.addSelectionListener( new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			try {
				// A save dialog filtered to .jpg files, opening in the directory
				// PollerGUIUtilities reports.
				FileDialog fd = new FileDialog(getShell(), SWT.SAVE);
				fd.setFilterPath(PollerGUIUtilities.getUtilities().getSaveDir());
				fd.setFilterExtensions(new String[] { "*.jpg"
				});
				fd.open();
				// The directory and bare file name are kept in fields, because the export runs
				// later from the paint listener and joins them there.
				dir = fd.getFilterPath();
				fname = fd.getFileName();
				// Choosing a file sets the flag and asks for a paint of the whole sash, whose
				// canvas paint writes the image.
				if (fname != null && fname.length() > 0) {
					exportGraph = true;
					sashForm.redraw(0, 0, sashForm.getSize().x, sashForm.getSize().y, true);
				}
			} 
			catch (Exception ee) {
				PollerManager
						.getManager()                        
						.openError(
								getShell(),
								resBun.getString("EXPORTERR"),
								resBun.getString("023E"));
				log.exception(Level.ERROR, this.getClass().getName(),
						"widgetSelected", ee, "Could not save image");
			}
		}
	});
	
	Menu helpMenu = new Menu(getShell(), SWT.DROP_DOWN);
	MenuItem helpTag = new MenuItem(menu, SWT.CASCADE);
	helpTag.setText(resBun.getString("HMENU"));
	helpTag.setMenu(helpMenu);
	
	MenuItem menuItem = new MenuItem(helpMenu, SWT.NONE);
	menuItem.setText(resBun.getString("HMENU"));
	menuItem.addSelectionListener( new SelectionAdapter() {
		public void widgetSelected( SelectionEvent e ) {
			PollerManager.getManager().showHelp(helpFile);
		}
	});
	// The plot gets three quarters of the window height and the table gets one quarter.
	sashForm.setWeights(new int[] {3, 1});
	return parent;
}

/**
 * Walks the chosen rows once to find the value bounds, the time bounds and each distinct line,
 * giving each new line a default style and colour. A row whose timestamp or key columns fail is
 * reported and skipped, while a failure outside that part ends the scan. Equal or missing bounds
 * are then widened so that the range is never zero.
 */
private void parseInData(ResultSet wrs, Vector iv) {
    
	// establish maxYval,minYval,minXVal,maxXVal from the selected result set rows
	minYval = null;
	maxYval = null;	
	
	try {
		// Each Integer in iv is a 1-based row number given to absolute positioning.
		for (Iterator i = iv.iterator();i.hasNext();){
			Integer wi = (Integer) i.next();
			wrs.absolute(wi.intValue());
			BigDecimal wdub = new BigDecimal(wrs.getString("msmt_value"));
			wdub = wdub.setScale(internalScale,BigDecimal.ROUND_HALF_EVEN);
			if (minYval == null)
				minYval = wdub;
			if (maxYval == null)
				maxYval = wdub;
			// The first value sets both bounds, and later values only widen them.
			int rslt = wdub.compareTo(minYval);
			if (rslt < 0)
				minYval = wdub;
			minYval = minYval.setScale(internalScale,BigDecimal.ROUND_HALF_EVEN);
			maxYval = maxYval.setScale(internalScale,BigDecimal.ROUND_HALF_EVEN);
			rslt = wdub.compareTo(maxYval);
			if (rslt > 0)
				maxYval = wdub;
			try {
				//-- get date from database (rs)
				java.sql.Timestamp dt = wrs.getTimestamp("msmt_time");
				long wlong = dt.getTime();
				// Zero doubles as "no time yet", so the first timestamp always becomes the
				// minimum.
				if (minXval == 0)
					minXval = wlong;
				else
					if (minXval > wlong) 
						minXval = wlong;
				if (maxXval < wlong)
					maxXval = wlong;
	            lineDescriptor ld = new lineDescriptor(
	                wrs.getString("hostname"),
	                wrs.getString("expr_name"),
	                wrs.getString("instance"),
	                wrs.getString("configuration")
	                );
				// Only the first row for a line creates its descriptor. Style cycles through the 5
				// entries and colour through the 7 defaults, so the sixth line gets style 0 with
				// black and the seventh gets style 1 with blue.
				if (lineDescriptors.indexOf(ld) < 0 ){
					int indx = lineDescriptors.size();
					ld.setStyle(indx % defLinestyles.length);
					ld.setColor(defColors[indx %defColors.length].getRGB());
					lineDescriptors.add(ld);
				}
			}
			catch (Exception ee) {
				// Errors from a single row are shown and logged, and the loop goes on with the
				// next row.
				PollerManager.getManager().openError(getShell(),
						resBun.getString("GRAPHERR"), resBun
						.getString("028E"));
				log.exception(Level.ERROR, this.getClass().getName(),
						"parseInBeans", ee, "Error parsing beans");
			}
		}
	}
	catch (Exception sqle) {
        
		PollerManager.getManager().openError(getShell(),
				resBun.getString("GRAPHERR"), resBun.getString("028E")); 
		log.exception(Level.ERROR, this.getClass().getName(),
				"parseInBeans", sqle, "Error parsing beans");
	}

	// With no value read the bounds start at zero.
	if (maxYval == null) {
		// With no value read, both bounds become zero, and the step below turns them into -1 and
		// 1.
		minYval = new BigDecimal(0);
		maxYval = minYval;
	}
	// A zero range would make every point divide by zero, so equal bounds are widened. A value of
	// 8 spreads by half its size to 4 and 12, and a value of 0 spreads by one to -1 and 1.
	if (maxYval.compareTo(minYval) == 0){
		BigDecimal halfVal = maxYval.divide(new BigDecimal(2) , internalScale,BigDecimal.ROUND_HALF_EVEN).abs();
		if (maxYval.compareTo(new BigDecimal(0)) == 0){
			maxYval = maxYval.add( new BigDecimal(1));
			minYval = minYval.subtract(new BigDecimal(1));
		}
		else {
			maxYval = maxYval.add( halfVal);
			minYval = minYval.subtract(halfVal);
		}	
	}
		
	return;
}
	
// draw the xy coordinate system
private void drawGrid(PaintEvent e, Point csize){
	// Draws the two axes, ten horizontal bands with value labels, twenty vertical bands, and the
	// first and last dates under the x axis. It also sets displayScale from the size of one band.
	int horSize = csize.x; // size of pane
	int verSize = csize.y; // size of pane
	int ySize = verSize - topmargin - botmargin;
	int xSize = horSize - rightmargin - leftmargin;
	FontMetrics fm = e.gc.getFontMetrics();
	int fh = fm.getHeight();
	fh = fh/2;// shifting para to help center the text "5.5" to the line
	e.gc.setLineWidth(2);
	e.gc.drawLine(leftmargin,topmargin,leftmargin,topmargin+ySize);
	e.gc.drawLine(leftmargin,topmargin+ySize,leftmargin+xSize,topmargin+ySize);
	e.gc.setLineWidth(1);
	NumberFormat nf = NumberFormat.getInstance();
	nf.setMaximumFractionDigits(3);
	double numRlines = 10;
	
	BigDecimal valr = new BigDecimal(0);
	valr.setScale(internalScale,BigDecimal.ROUND_HALF_EVEN);
	BigDecimal range = new BigDecimal(0);
	BigDecimal valScaleRange = new BigDecimal(0);
	valScaleRange.setScale(3, BigDecimal.ROUND_HALF_EVEN);
	double pixScalVal = ySize/10;

	range = range.setScale(3,BigDecimal.ROUND_UP);
	// The range is always above zero here, because parseInData widens equal bounds.
	range = maxYval.subtract(minYval);
	valScaleRange = range.divide(new BigDecimal(10),BigDecimal.ROUND_HALF_EVEN);
	
	// The label precision follows one tenth of the range. For example, a range of 0.5 gives a step
	// of 0.05, which is under 0.1 but not under 0.01, so labels show 2 decimals.
	if (valScaleRange.compareTo(new BigDecimal(.001)) < 0)
		displayScale = 4;
	else
	if (valScaleRange.compareTo(new BigDecimal(.01)) < 0)
		displayScale = 3;
	else
	if (valScaleRange.compareTo(new BigDecimal(.1)) < 0)
		displayScale = 2;
	else
	if (valScaleRange.compareTo(new BigDecimal(1)) < 0)
		displayScale = 1;
	else
		displayScale = 0;

	valr = minYval;
	
	// lowest y point here
	e.gc.setForeground(black);
	// The bound labels are drawn in black at x = 5, shifted up by half the font height to centre
	// them on the axis ends.
	BigDecimal workbd = minYval;
	workbd = workbd.setScale(displayScale,BigDecimal.ROUND_HALF_EVEN);
	e.gc.drawText(workbd.toString(), 5, topmargin + ySize - fh); 
 
	// highest y point here
	workbd = maxYval;
	workbd = workbd.setScale(displayScale,BigDecimal.ROUND_HALF_EVEN);
	e.gc.drawText(workbd.toString(), 5, topmargin - fh);
	
// the top and bottom are black but the rest will be gray
	BigDecimal scalval = new BigDecimal(0);
	BigDecimal tenval = new BigDecimal(numRlines);
	tenval = tenval.setScale(internalScale ,BigDecimal.ROUND_HALF_EVEN);
	scalval = scalval.setScale(internalScale ,BigDecimal.ROUND_HALF_EVEN);
	// The value step per band is one tenth of the range, kept at the range's scale.
	scalval = range.divide(tenval,BigDecimal.ROUND_HALF_EVEN);
	double yChunk = ySize;
	yChunk = yChunk / numRlines;
	// Draws the nine inner lines from the bottom up: i = 9 sits one band above the x axis and gets
	// minYval plus one step, and i = 1 sits one band below the top.
	for (int i = ((int) numRlines) - 1; i > 0; i--) {
		valr = valr.add(scalval);
		e.gc.setForeground(black);
		Double yDub = new Double(i * yChunk);
		BigDecimal showVal = valr.setScale(displayScale,BigDecimal.ROUND_HALF_EVEN);
		e.gc.drawText(showVal.toString(),5, topmargin + yDub.intValue() - fh);
		e.gc.setForeground(gray);
		e.gc.drawLine(leftmargin, topmargin + yDub.intValue(), leftmargin + xSize, topmargin + yDub.intValue());
		
	}
	// vertical lines gray
	for (int i=1; i< 20; i++) {
		// Nineteen vertical lines at multiples of xSize/20, still in gray from the loop above;
		// integer division can leave the last gap slightly wider.
		e.gc.drawLine(leftmargin + i *(xSize/20), topmargin, leftmargin + i *(xSize /20), topmargin + ySize);
	}

	Date mindt = new Date(minXval);
	Date maxdt = new Date(maxXval);
	DateFormat df = DateFormat.getDateTimeInstance();
	// The later date's text size places both labels one text height below the axis and
	// right-aligns the end date with the plot's right edge.
	Point ts = e.gc.stringExtent(df.format(maxdt));
	e.gc.setForeground(black);
	e.gc.drawText(df.format(mindt),leftmargin,topmargin + ySize + ts.y);
	e.gc.drawText(df.format(maxdt),leftmargin + xSize - ts.x,topmargin + ySize + ts.y);
	return;
}

/**
 * Orders DataTableBean objects by their time string, earliest first.
 */
class timeComparator implements Comparator, Serializable {
	public int compare(Object ob1, Object ob2) {
		int rc = 0;
		DataTableBean in1 = (DataTableBean)ob1;
		DataTableBean in2 = (DataTableBean)ob2;
		try {
			// Timestamp.valueOf accepts only the JDBC form yyyy-mm-dd hh:mm:ss[.f...], and other
			// text throws.
			java.sql.Timestamp dt = Timestamp.valueOf(in1.getTime());
			long c1 = dt.getTime();
			dt = Timestamp.valueOf(in2.getTime());
			long c2 = dt.getTime();
			if (c1 < c2) 
				return -1;
			else
			if (c1 == c2)
				return 0;
			else return 1;
		}
		catch (Exception e) {
			log.exception(Level.ERROR, this.getClass().getName(), "compare",
					e, "Date parsing error");
		}
		// A string that fails to parse is logged and treated as equal to the other object.
		return rc;
	}
}
/*
 * Class lineDescriptor supplies column values for the line descriptor table 
 */

class lineDescriptor {
	/**
	 * Identifies one plotted line by target, expression, instance and configuration, and carries
	 * its colour, style and last drawn point. It is shared by the painter, the table and the cell
	 * modifier.
	 */
	String target;
	String expression;
	String configuration;
	String instance;
	Point savePoint = null;	// the last pixel position where this line was drawn
	String compStr;
	/**
	 * Starts as index 0, solid, and parseInData then sets the cycled style.
	 */
	int style = SOLID_STYLE;
	RGB color = Display.getCurrent().getSystemColor(SWT.COLOR_RED).getRGB();
	
	public lineDescriptor(String intarg, String inexp, String inst, String inconfig){
		target = intarg;
		expression = inexp;
		instance = inst;
		// Dotted key used by equals; it is built once, at construction.
		compStr = target + "." + expression + "." + instance  + "." + inconfig;
		configuration = inconfig;
	}
	/**
	 * Two descriptors match when their dotted keys are equal ignoring case, so the painter's
	 * lookup through Vector.indexOf finds a line however the key columns are cased.
	 */
	public boolean equals(Object inob){
		if (!(inob instanceof lineDescriptor)) return false;
		lineDescriptor ld = (lineDescriptor)inob;
		
		String inStr = ld.getTarget() + "." +
					   ld.getExpression() + "." +
					   ld.getInstance() + "." +
					   ld.getConfiguration();
		if (inStr.equalsIgnoreCase(compStr))
			return true;
		else
			return false;
	}
	public Point getSavePoint(){return savePoint;}
	public void setSavePoint(Point inpt){savePoint = inpt;}
	public int getStyle(){return style;}
	public void setStyle(int inpt){style = inpt;}
	public RGB getColor(){return color;}
	public void setColor(RGB inpt){color = inpt;}
	public String getTarget(){return target;}
	public String getExpression(){return expression;}
	public String getInstance(){return instance;}
	public String getConfiguration(){return configuration;}

}
//  this provides inputs to the cell List when it comes to viewing mode.
class descriptorTableProvider implements IStructuredContentProvider  {

      /**
       * The viewer input is the lineDescriptor Vector itself, so each row's data is one
       * descriptor.
       */
      public Object[] getElements(Object inputElement) {
          Vector invec = (Vector) inputElement;
          return invec.toArray();
      }

      public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	   {}

      public void dispose() {} 
}

/**
 * Gives each table column its text. The colour column has no text and shows the line's colour as
 * its background instead.
 */
class descriptorLabelProvider implements ITableLabelProvider,ITableColorProvider{

	public String getColumnText(Object element, int columnIndex){
		lineDescriptor dtb = (lineDescriptor)element;
		String retval;
		switch (columnIndex){
		// color
		case 0:
			retval = "";
			break;
		// style
		case 1:
			// Works because the style is always an index below lineStyles.length, whether cycled
			// in parseInData or chosen in the combo.
			retval = lineStyles[dtb.getStyle()];
			break;
		// configuration
		case 2:
			retval = dtb.getConfiguration();
			break;
		// target
		case 3:
			retval = dtb.getTarget();
			break;
		// expression
		case 4:
			retval = dtb.getExpression();
			break;
		// instance
		case 5:
			retval = dtb.getInstance();
			break;
		default:
			retval = "";
		}
		return retval;
		}
	public Image getColumnImage(Object element, int i){
		return null;
	}
	/**
	 * Holds one Color per distinct RGB handed out, so repeated label requests reuse colours
	 * instead of making a new one each time.
	 */
	private Vector bgColors = new Vector();
	/**
	 * Only the colour column gets a background. The RGB is looked up in the cache, and a new Color
	 * is made and cached only on a miss.
	 */
	public Color getBackground(Object inob, int coldex){
		lineDescriptor ld = (lineDescriptor) inob;
		if (coldex != 0) return null;
		RGB theCol = ld.getColor();
		for (Iterator ci = bgColors.iterator(); ci.hasNext();) {
			Color c = (Color) ci.next();
			if (c.getRGB().equals(theCol)) return c;
		}
		Color newCol = new Color(Display.getCurrent(),theCol);
		bgColors.add(newCol);
		return newCol;
	}
	public Color getForeground(Object inob, int coldex){
		return null;
	}
	
	
	public void addListener(ILabelProviderListener listener){}
	/**
	 * Frees every cached background colour when the viewer disposes the provider.
	 */
	public void dispose(){
		for (Iterator ci = bgColors.iterator(); ci.hasNext();)
			((Color) ci.next()).dispose();
		bgColors.clear();
	}
	public boolean isLabelProperty(Object element,
			String property){return false;}
	public void removeListener(ILabelProviderListener listener){}
}

/**
 * Lets only the colour and style columns be edited, and writes edits back into the descriptor
 * before redrawing both the table and the plot.
 */
class descriptorCellModifier implements ICellModifier{

	public boolean canModify(Object inob, String prop){
		if (prop.equals("color") || prop.equals("style"))	
			return true;
		else
			return false;
	}
	/**
	 * Style goes to the combo editor as an Integer index, and colour goes to the colour editor as
	 * an RGB.
	 */
	public Object getValue(Object inOb, String prop){
		lineDescriptor ld = (lineDescriptor) inOb;
		if (prop.equals("style"))
			return new Integer(ld.getStyle());
		else 
		if (prop.equals("color"))
			return ld.getColor();
		else
			return null;
	} 
	
	/**
	 * The viewer passes the TableItem, not the descriptor, so the descriptor is taken from its
	 * data. An Integer value means a style index, and any other value is taken as an RGB.
	 */
	public void modify(Object inOb, String prop, Object val){
		TableItem it = (TableItem)inOb;
		lineDescriptor ld = (lineDescriptor)it.getData();
		if (val != null){
			if (val instanceof Integer)
				ld.setStyle(((Integer)val).intValue());
			else {
				ld.setColor((RGB)val);
				// A colour edit also re-tints the cursor, and the previous cursor colour is freed
				// after the new one is set.
				Color tempCol = cursorColor;
				cursorColor = new Color(Display.getCurrent(),(RGB)val);
				cursor.setBackground(cursorColor);
				if (tempCol != null) tempCol.dispose();
			}
			// The refresh updates the table cells, and the redraw repaints the canvas with the new
			// colour or style.
			tbv.refresh();
			canvas.redraw();
		}
		return;
	}
	
}
}
