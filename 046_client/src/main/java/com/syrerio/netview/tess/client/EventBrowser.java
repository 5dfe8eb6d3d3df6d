/*
 * Shows a live table of network events that a background thread polls from an event server over
 * HTTP, plus dialogs for details, filters, columns and a pie graph. The constructor builds the
 * table and toolbar and starts serverListener. That thread waits until a host is set, then fetches
 * the ruleset list and the server settings (refresh rate, row limit, server type). It then loops
 * on askForRecords, which posts the last record number, ruleset and filter, and parses each
 * returned tableRow into the shared Vector theActualDataModel. It also schedules a Swing-thread
 * rebuild of the displayed table model. UI methods and the poller talk through plain fields: busy,
 * needNewRequest, done, bPause, lastRecordSeen and errStr. refresh() sets lastRecordSeen to "0" to
 * force a full reload, and closing the enclosing internal frame sets done, which ends the poll
 * loop.
 */
package com.syrerio.netview.tess.client;

import com.syrerio.netview.auth.client.NetViewAuthenticator;
import com.syrerio.netview.client.ClosableFrame;
import com.syrerio.netview.client.NVSFTableModel;
import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.tess.TessConstants;
import com.syrerio.netview.util.ServerHostInfo;
import com.syrerio.netview.util.VerticallyAlignedMenu;
import com.syrerio.netview.xml.XMLHelper;
import com.syrerio.pfdk.uil.sftable.UilSFTable;
import com.syrerio.ui.UIUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Authenticator;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.text.DateFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.PropertyConfigurator;
import org.place.pj.Commandline;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The event browser panel.
 */
public class EventBrowser extends JPanel implements PropertyChangeListener, VetoableChangeListener {

	/**
	 * Short date and short time in the JVM default locale, built once when the class loads and
	 * shared by every instance.
	 */
	static final DateFormat formatter = DateFormat.getDateTimeInstance(
		DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault());

	/**
	 * Created on demand: a new details pane each time details are shown; dispose is only attempted
	 * on close if one exists.
	 */
	private EventDetailsPane detailsPane = null;
	private GraphPane graphPane = null;
	/**
	 * Filter and graph dialogs are created once and reused; the columns dialog is recreated on
	 * every request.
	 */
	private FilterTreePanel filterTreePanel = null;
	private ColumnsPane columnsPane = null;
	/**
	 * The polling thread started by the constructor; dropped when the enclosing internal frame
	 * reports "closed".
	 */
	private serverListener listener;

	TessToolbar toolBar;
	UilSFTable tableView;

	/**
	 * One Vector per event, holding one parsed value per column in model-index order, oldest
	 * first. The poller thread adds, removes and trims rows here; the Swing thread copies it into
	 * theTableModel.
	 */
	Vector theActualDataModel;
	/**
	 * Display model rebuilt from theActualDataModel after every change; never edited directly
	 * elsewhere in this class.
	 */
	MyTableModel theTableModel;
	/**
	 * Wrapper the UilSFTable is built on; the view reads theTableModel through it.
	 */
	private NVSFTableModel theSFTableModel;

	/**
	 * Cached on first successful lookup by getFrame; stays null while the panel has no JFrame
	 * ancestor, so the search repeats.
	 */
	private JFrame frame = null;
	private JInternalFrame internalFrame = null;
	private Component glassPane = null;

	JPopupMenu popupMenu;

	private JMenuItem detailsMenuItem = null;
	private JMenuItem clearMenuItem = null;
	private JCheckBoxMenuItem pauseMenuItem = null;

	/**
	 * Columns indexed by model index, so the poller fills row Vectors in model order no matter how
	 * the user has reordered the view.
	 */
	private MyTableColumn[] realColumnModel = null;
	/**
	 * Kept so severity and record number can be read back from any view row.
	 */
	SeverityTableColumn SeverityCol;
	RecordNumTableColumn RecordNumCol;
	/**
	 * Model index of the correlated-event-ID column, used to find the row a resolve event removes.
	 */
	int corrdEventIDColIndex;

	/**
	 * Appended verbatim to the query string, so any replacement must start with "&". The default
	 * asks the server not to filter.
	 */
	private String FilterString = new String("&doFilter=false");
	
	/**
	 * When null, the events request carries no ruleset parameter.
	 */
	public String rulesetName = null;
	/**
	 * Number of one-second sleeps between polls; replaced by the server's value when the ruleset
	 * list is read. Zero or less means the poller fetches again without waiting.
	 */
	private int refreshRate = 5;
	/**
	 * Cap on rows kept in theActualDataModel; the oldest rows are dropped first, and only after
	 * new rows arrive.
	 */
	private int maxRowsToDisplay = 500;
	/**
	 * 1 until the first paint attaches the vetoable listener; the close handler sets it to 0 so a
	 * later paint cannot attach it again.
	 */
	private int firstPaint = 1;

	/**
	 * Row under the mouse when the popup opened; -1 when the click was below the last row, which
	 * showDetailsDlg ignores.
	 */
	int popupRow = -1;
	private int rowSelected = -1;
	private boolean isServerUnix = false;
	/**
	 * Set only on close; the poller checks it at the top of each loop and each second of its
	 * sleep.
	 */
	private boolean done  = false;
	/**
	 * Set by refresh(); it cuts the poller's sleep short and makes the next fetch a full reload.
	 */
	private boolean needNewRequest = false;
	/**
	 * While set, the poller keeps resetting its sleep counter, so no fetch happens until a refresh
	 * or close.
	 */
	private boolean bPause = false;
	/**
	 * True between showWaitCursor and hideWaitCursor; while set, refresh, filter changes, details,
	 * the graph and the poller's fetch are all skipped.
	 */
	private boolean busy = false;
	/**
	 * "0" requests every event and makes askForRecords clear the stored rows. Otherwise it holds
	 * the last eventNumber parsed, so the next poll asks only for newer records.
	 */
	String lastRecordSeen = "0";
	private String[] selectedRecords = null;
	/**
	 * Last error text the server sent with an empty reply; the value "max_ruleset_limit" holds the
	 * poller until a refresh.
	 */
	String errStr = "";
	/**
	 * Static, so the last size any browser was resized to becomes the starting size of the next
	 * one created.
	 */
	static Dimension preferredSize = null;
	/**
	 * Null until set; the poller thread sends no request while it is null.
	 */
	private String host_=null;
	private Integer port_=new Integer(8080);
	private String protocol_="http";


    // Web server port.
    static final int                DEFAULT_PORT= 8080;
    
    // Host to connect to if not specified.
    static final String             DEFAULT_HOST= "localhost";
    
    // Version identifier.
    static final String             VERSION     = "0.0.0-alpha0";

    // Command-line flag to turn on help display.
    static final String             HELP_FLAG      = "h";
    
    // Command-line long flag to turn on help display.
    static final String             HELP_LONG_FLAG = "help";
    
    // Command-line long flag to turn on version display.
    static final String             VERSION_LONG_FLAG = "version";
    
    // Command-line long flag to turn on tracing output.
    static final String             TRACE_LONG_FLAG = "trace";
    
    // Hostname long option for command line.
    static final String             HOST_LONG_OPTION = "host";
	
    // Port long option for command line.
    static final String             PORT_LONG_OPTION = "port";
	    
    // Log4j logging configuration file option for command line.
    static final String             LOG_CONFIG_LONG_OPTION = "logconfig";

	/**
	 * Command line options.
	 */
    static final String             FLAGS = HELP_FLAG;
    /**
     * No short options take values; only the long options below do.
     */
    static final String             OPTIONS = "";
    static final String[] LONG_FLAGS = { HELP_LONG_FLAG,
                                                   VERSION_LONG_FLAG,
                                                   TRACE_LONG_FLAG };
    static final String[] LONG_OPTIONS = { HOST_LONG_OPTION,
                                                      PORT_LONG_OPTION,
                                                      LOG_CONFIG_LONG_OPTION };

    // Help statement for command line use.
	static final String USAGE = "Usage: java com.syrerio.netview.tess.client.EventBrowser\n"
                                             + " [-" + HELP_FLAG + " | --" + HELP_LONG_FLAG + "]\n"
                                             + " [--" + HOST_LONG_OPTION + " <hostnameOfServer>]\n"
                                             + " [--" + PORT_LONG_OPTION + " <portNumberOnServer>]\n"
                                             + " [--" + LOG_CONFIG_LONG_OPTION
                                             + " <log4jConfigFile>]\n"
                                             + " [--" + TRACE_LONG_FLAG + "]\n"
                                             + "\n"
                                             + "Where:\n"
                                             + "  -" + HELP_FLAG + ", --" + HELP_LONG_FLAG
                                             + "      display this help and exit\n"
                                             + "      --" + HOST_LONG_OPTION + "      name of host, default is `" + DEFAULT_HOST
                                             + "'\n"
                                             + "      --" + PORT_LONG_OPTION + "      port number for web service on host, default is '"
                                             + DEFAULT_PORT + "'\n"
                                             + "      --" + LOG_CONFIG_LONG_OPTION + " log4j configuration filename\n"
                                             + "      --" + TRACE_LONG_FLAG + "     turn on tracing (this flag is ignored when\n"
                                             + "                  the '" + LOG_CONFIG_LONG_OPTION + "' option"
                                             + " is specified)";

	/**
	 * Severity codes compared against SeverityCol values by the cell renderer.
	 */
	public static final int CLEARED_STATUS = 0;
     public  static final int INDETERMINATE_STATUS = 1;
     public static final int WARNING_STATUS = 2;
     public static final int MINOR_STATUS = 3;
     public static final int CRITICAL_STATUS = 4;
     public static final int MAJOR_STATUS = 5;
	
	/**
	 * Looked up in the resource bundle once, at class load; a later locale change does not alter
	 * these names.
	 */
	final static String[] categoryNames = { 
		TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.thresh_cat"),
		TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.net_topo_cat"),
		TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.error_cat"),
		TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.status_cat"),
		TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.node_conf_cat"),
		TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.app_alert_cat"),
		TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.all_cat"),
		TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.log_only_cat") };
	
	static final String[] genericNames = {
		TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.cold_start"),
		TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.warm_start"),
		TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.link_down"),
		TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.link_up"),
		TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.auth_fail"),
		TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.egp_loss"),
		TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.specific") };

	/**
	 * Pairs of a one-character event source code and its localized label; '?' and 'n' map to the
	 * same label.
	 */
	final static Object[][] SourceNames = {
		{ new Character('A'),TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.agent_source") },
		{ new Character('a'),
		TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.app_source") },
		{ new Character('D'), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.data_coll_source") },
		{ new Character('d'), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.demo_source") },
		{ new Character('E'), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.events_source") },
		{ new Character('I'), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.ipmap_source") },
		{ new Character('M'), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.iptop_source") },
		{ new Character('L'), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.load_mib_source") },
		{ new Character('N'), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.netmon_source") },
		{ new Character('?'), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.netmon_rel_source") },
		{ new Character('n'), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.netmon_rel_source") },
		{ new Character('C'),
		TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.coll_source") },
		{ new Character('t'),
		TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.trap_source") },
		{ new Character('P'), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.open_topo_source") },
		{ new Character('O'), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.osi_source") },
		{ new Character('r'), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.tralert_source") },
		{ new Character('S'), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.sec_agent_source") },
		{ new Character('s'), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.spappld_source") },
		{ new Character('T'), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.trapd_source") },
		{ new Character('V'), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.vendor_source") },
		{ new Character('z'), TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.unknown_source") } };

	static final Category LOG = Category.getInstance(EventBrowser.class.getName());


	/**
	 * pauseMenuItem exists only after addMenuBar has run, so this must not be called before that.
	 * Keeps the menu check box and the toolbar button in step with bPause.
	 */
	public void togglePauseState() {
		bPause = !bPause;
		pauseMenuItem.setSelected(bPause);
		toolBar.setPauseState(bPause);
	}

	/**
	 * Written from the poller thread with the server's answer; it chooses how event details are
	 * loaded.
	 */
	public void setServerType(boolean isServerUnix) {
		this.isServerUnix = isServerUnix;
	}

	public boolean getServerType() {
		return isServerUnix;
	}

	/**
	 * The name is stored even when busy, but the reload that refresh() asks for is skipped in that
	 * case.
	 */
	public void setRulesetName(String rulesetName) {
		this.rulesetName=rulesetName;
		refresh();
	}

	/**
	 * Rate in poller sleep steps of one second, e.g. 5 gives about five seconds between fetches.
	 */
	public void setRefreshRate(int refresh) {
		refreshRate = refresh;
	}

	public int getRefreshRate() {
		return refreshRate;
	}

	/**
	 * Takes effect on the next fetch that brings new rows, when the stored list is trimmed.
	 */
	public void setMaxRows(int MaxRows) {
		maxRowsToDisplay = MaxRows;
	}

	public int getMaxRows() {
		return maxRowsToDisplay;
	}

	private boolean isServerUnix() {
		return isServerUnix;
	}

	/**
	 * Count of rows the UilSFTable shows; the selection and scroll logic walks rows up to this
	 * count.
	 */
	public int getDisplayedRowCount() {
		return tableView.getCurrentlyDisplayedRows();
	}

	public int getSelectedRow() {
		return tableView.getSelectedRow();
	}

	/**
	 * Ignored while busy or when no row is given (-1). For a Unix server the details come from the
	 * row's own cells. Otherwise they are fetched from the server on the calling thread before the
	 * dialog opens, so the UI waits for that request.
	 */
	public void showDetailsDlg(int row) {
		
		if (!busy && row >= 0) {
		   showWaitCursor();
		
		   TableColumnModel columns = tableView.getColumnModel();
		   detailsPane = new EventDetailsPane(getFrame(), this, columns.getColumns(), columns.getColumnCount());
		   if (isServerUnix)
			   detailsPane.setValuesUnix(row, columns.getColumns(), columns.getColumnCount());
		   else {
			// askForDetails returns null on any failure; the pane receives that null as is.
			Element eventElem = listener.askForDetails(getRecordNumber(row));
			detailsPane.setValuesNT(eventElem, row, columns.getColumns(), columns.getColumnCount());
		   }
		   // The wait cursor is cleared only after this show call returns.
		   detailsPane.getDialog().show();
			hideWaitCursor();
		}
	
	}
	
	
	final String getRecordNumber(int row) {
		// Note that we have to go from the model column number to the view
		// table column number, which may not be the same because the user can
		// move columns
		Object cellValue = tableView.getValueAt(row, tableView.convertColumnIndexToView(RecordNumCol.getModelIndex()));
		// Converts the cell object to the record number string that is compared with
		// lastRecordSeen and sent in detail requests.
		return RecordNumCol.getValue(cellValue);
	}
	
	
	public int getSeverity(int row) {
		// Note that we have to go from the model column number to the view
		// table column number, which may not be the same because the user can
		// move columns
		Object cellValue = tableView.getValueAt(row, tableView.convertColumnIndexToView(SeverityCol.getModelIndex()));
		// Yields the integer code the renderer compares with the *_STATUS constants.
		return SeverityCol.getValue(cellValue);
	}
	
	
	/**
	 * row is a view row. A null cell would make toString throw.
	 */
	public String getStringValueAt(int row, MyTableColumn col) {
		// Note that we have to go from the model column number to the view
		// table column number, which may not be the same because the user can
		// move columns
		return tableView.getValueAt(row, tableView.convertColumnIndexToView(col.getModelIndex())).toString();
	}
	
	
	/**
	 * Showing the glass pane blocks mouse input to the frame while the wait cursor is up. Setting
	 * busy also makes refresh, filter changes and the poller's fetch do nothing, so every call
	 * needs a matching hideWaitCursor.
	 */
	public void showWaitCursor() {
		Component c;
		c = getGlassPane();
		if(c != null) {
			c.setVisible(true);
			c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		if (filterTreePanel != null)
			filterTreePanel.getDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		busy = true;
	}

	/**
	 * Counterpart of showWaitCursor; clearing busy lets the poller fetch again on its next pass.
	 */
	public void hideWaitCursor() {
		Component c;
		c = getGlassPane();
		if(c != null) {
			c.setVisible(false);
			c.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		if (filterTreePanel != null)
			filterTreePanel.getDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
		busy = false;	
	}
	
	
	/**
	 * Used by the poller thread, so the cursor change is queued onto the Swing thread. It leaves
	 * busy alone, which keeps the poller from blocking its own fetch.
	 */
	public void showWaitCursorInSwing() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Component c;
				c = getGlassPane();
				if(c != null) {
					c.setVisible(true);
					c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				}
				if (filterTreePanel != null)
					filterTreePanel.getDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			}
		});
		
	}

	public void hideWaitCursorInSwing() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Component c;
				c = getGlassPane();
				if(c != null) {
					c.setVisible(false);
					c.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
				if (filterTreePanel != null)
					filterTreePanel.getDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		});	
	}

	
	/*
	 * DISABLE THE FINALIZE METHOD
	 */
	protected void finalize()
	{
	}
	

	/**
	 * Never vetoes. When the enclosing internal frame reports "closed", every dialog that was
	 * opened is hidden and disposed, and done stops the poll loop within about a second.
	 */
	public void vetoableChange(PropertyChangeEvent pce)
		throws java.beans.PropertyVetoException
	{
		String pName = pce.getPropertyName();
		if (pName.equals("closed")) {
			if (detailsPane != null) {
				detailsPane.getDialog().hide();
				detailsPane.getDialog().dispose();
			}

			if (filterTreePanel != null) {
				filterTreePanel.getDialog().hide();
				filterTreePanel.getDialog().dispose();
			}

			if (graphPane != null) {
				graphPane.getDialog().hide();
				graphPane.getDialog().dispose();
			}

			if (columnsPane != null) {
				columnsPane.getDialog().hide();
				columnsPane.getDialog().dispose();
			}
			done = true;
			listener = null;
			// Keeps paint from adding this listener again if the panel is painted after closing.
			firstPaint = 0;

		}
	}

	/**
	 * Initializes the table.
	 */
	public void initTable() {
		// Columns get consecutive model indices 0 to 10 in the order added. That order also fixes
		// how each XML row is parsed and how row Vectors are laid out. After the last column i is
		// 11, the column count given to the table model.
		DefaultTableColumnModel tcModel = new DefaultTableColumnModel();
		int i;

		i = 0;
		tcModel.addColumn(new TimeTableColumn(i++));
		tcModel.addColumn(new NodeTableColumn(i++));
		tcModel.addColumn(new DescriptionTableColumn(i++));
		tcModel.addColumn(new EnterpriseTableColumn(i++));
		tcModel.addColumn(new GenericTableColumn(i++));

		tcModel.addColumn(new SpecificTableColumn(i++));
		// Kept in fields as well as added to the model, so severity and record number can be read
		// back per row.
		SeverityCol = new SeverityTableColumn(i++);
		tcModel.addColumn(SeverityCol);
		tcModel.addColumn(new CategoryTableColumn(i++));
		tcModel.addColumn(new SourceTableColumn(i++));
		RecordNumCol = new RecordNumTableColumn(i++);
		tcModel.addColumn(RecordNumCol);
		// Taken before the increment, so it equals the model index of the correlated-event-ID
		// column.
		corrdEventIDColIndex = i;
		tcModel.addColumn(new CorrdEventIDTableColumn(i++));
		((MyTableColumn)tcModel.getColumns().nextElement()).setCellRenderer(new MyTableCellRenderer(this));
		// The line above gives the severity-icon renderer to the first column only. Initial
		// capacity 500 matches the default maxRowsToDisplay.
		theActualDataModel = new Vector(500);
		// Starts with zero rows and one column per column added above.
		theTableModel = new MyTableModel(0,i);
		theSFTableModel = new NVSFTableModel( theTableModel);
		tableView = new UilSFTable(theSFTableModel);
		tableView.setColumnModel(tcModel);
		// Columns keep their own widths; a wider table scrolls horizontally in the scroll pane.
		tableView.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tableView.setColumnSelectionAllowed(false);
		tableView.setRowSelectionAllowed(true);
		tableView.setShowGrid(false);

		// Filled by model index, so the array order stays fixed even after the user drags columns
		// around.
		realColumnModel = new MyTableColumn[tcModel.getColumnCount()];

		for (Enumeration columns = tcModel.getColumns(); columns.hasMoreElements();) {
			MyTableColumn mtc = (MyTableColumn)columns.nextElement();
			mtc.init();
			realColumnModel[mtc.getModelIndex()] = mtc;
		}
		// A double click opens details for the selected row. Popup triggers are checked on both
		// press and release because platforms differ in which event carries them.
		tableView.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {

				if (e.getClickCount() == 2) {
					showDetailsDlg(getSelectedRow());
					return;
				}
			}
			public void mousePressed(MouseEvent e) {
				maybeShowPopup(e);
			}
			public void mouseReleased(MouseEvent e) {
				maybeShowPopup(e);
			}

			private void maybeShowPopup(MouseEvent e) {
				if (e.isPopupTrigger()) {
					popupRow = tableView.rowAtPoint(e.getPoint());
					popupMenu.show(e.getComponent(), e.getX(), e.getY());
				}
			}

		});

		// Enter on the focused table opens details, like the double click.
		tableView.registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showDetailsDlg(getSelectedRow());
			}

		}, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);

		ListSelectionModel listMod = tableView.getSelectionModel();
		// Single selection, so getSelectedRow names one event and the rebuild after each poll can
		// restore one row.
		listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listMod.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				ListSelectionModel lsm = (ListSelectionModel)e.getSource();
				// The details action is only enabled while a row is selected. The menu items are
				// null until addMenuBar runs, hence the checks.
				toolBar.setDetailsEnabled(!lsm.isSelectionEmpty());
				if (detailsMenuItem != null)
					detailsMenuItem.setEnabled(!lsm.isSelectionEmpty());
				if (clearMenuItem != null)
					clearMenuItem.setEnabled(!lsm.isSelectionEmpty());
			}
		});

	}

	/**
	 * handles the propertyChangeEvent
	*/

	public void propertyChange(PropertyChangeEvent event) {
		// Dispatches on the property name; other names are ignored, and a new value of the wrong
		// type makes the cast throw.
		if (event.getPropertyName().equals("HostName")) {
			setHostName((String)event.getNewValue());
		}
		else
			if (event.getPropertyName().equals("Port")) {
				setPort((Integer)event.getNewValue());
			}
			else
				if (event.getPropertyName().equals("HostNameAndPort")) {
					setHostNameAndPort((ServerHostInfo)event.getNewValue());
				}
	}



	/**
	 * Returns the host name of the server
	 * @return String
	 */
	public String getHostName() {
		return host_;
	}

	/**
	 * Sets Host Name
	 * @param hostName
	 */
	public void setHostName(String hostName) {
		host_=hostName;
	}

	/**
	 * Returns the port
	 * @return Integer
	 */
	public Integer getPort() {
		return port_;
	}

	/**
	 * Sets the Port
	 * @param port
	 */
	public void setPort(Integer port) {
		port_=port;
	}

	/**
	 * Returns the protocol
	 * @return String
	 */
	public String getProtocol() {
		return protocol_;
	}

	/**
	 * Sets the protocol
	 * @param protocol
	 */
	public void setProtocol(String protocol) {
		protocol_=protocol;
	}
	/**
	 * Sets the protocol, hostname and port at the same time.
	 */
	public void setHostNameAndPort(ServerHostInfo h_p) {

		// Once host_ is non-null, the waiting poller proceeds within two seconds. The menu bar is
		// rebuilt on the Swing thread because it replaces a component.
		protocol_ = h_p.getProtocol();
		host_ = h_p.getHostname();
		port_ = new Integer(h_p.getPort());


		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				addMenuBar();
			} // run()
		}); // invokeLater

	}

	/**
	 * Closing the internal frame fires vetoableChange above, which disposes dialogs and stops the
	 * poller. Has no effect when the panel sits in a plain JFrame.
	 */
	private void doClose() {

		if (getInternalFrame() != null) {
			try {
				getInternalFrame().setClosed(true);
			}
			catch (PropertyVetoException e) {
			}

		}
	}
	/**
	 * The paint method is overridden to attach a vetoable listener
	 * to the enclosing internal frame on the first paint.
	*/

	public void paint(Graphics g) {
		// The listener is attached here rather than in the constructor because the parent chain up
		// to the internal frame is complete only once the panel is displayed. Only the nearest
		// JInternalFrame ancestor is used.
		super.paint(g);

		if (firstPaint == 1) {
			firstPaint = 0;

			for (Component p = getParent(); p != null; p = p.getParent()) {

				if (p instanceof JInternalFrame) {
					((JComponent)p).addVetoableChangeListener(this);
					break;
				}
			}
		}
	}

	/**
	 * Constructor
	 */
	public EventBrowser() {
		// Builds the popup with its details item and the table. A failure is logged and
		// construction continues with the layout.
		try {
			popupMenu = new JPopupMenu();
			JMenuItem details = new JMenuItem(TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.details_menu_item"));
			TessResourceBundle.setMnemonicFor(details, "com.syrerio.netview.tess.client.details_menu_item");
			popupMenu.add(details);
			JMenuItem clear = new JMenuItem(TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.clear_menu_item"));
			TessResourceBundle.setMnemonicFor(clear, "com.syrerio.netview.tess.client.clear_menu_item");

			details.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					showDetailsDlg(popupRow);
				}
			});


			initTable();
		}
		catch (Exception e) {
			LOG.error("Error initializing the Event Browser menus: \n"+ e);
		}


		// Uses the static size from the last resize of any browser, else 700 by 400.
		if (preferredSize != null)
			setPreferredSize(preferredSize);
		else
			setPreferredSize(new Dimension(700, 400));
		addComponentListener(new ComponentListener() {

			public void componentMoved(ComponentEvent e) {
			}

			public void componentShown(ComponentEvent e) {
			}

			public void componentHidden(ComponentEvent e) {
			}

			// Every resize records the current size in the shared static.
			public void componentResized(ComponentEvent e) {
				preferredSize = e.getComponent().getSize();
			}

		});
		setLayout(new BorderLayout(0, 0));

		toolBar = new TessToolbar(this);
		add(toolBar, "North");

		JPanel panel_3 = new JPanel();
		// A 1-by-1 grid makes the scroll pane fill the whole centre area.
		panel_3.setLayout(new GridLayout(1, 1, 0, 0));
		add(panel_3, "Center");

		JScrollPane panel = new JScrollPane();
		panel_3.add(panel);
		panel.getViewport().add(tableView);


		// Started last, after tableView exists, since the thread's updates use it. The thread
		// itself waits until a host is set.
		listener = new serverListener(this, this);
		listener.start();
        addVetoableChangeListener(this);
	}

	/**
	 Show Filter Dialog
	 */
	public void showFilterDlg() {
	// Skipped while busy. The filter dialog is built once and reused, so it keeps its state
	// between openings.
	if (!busy)
	{
		showWaitCursor();
		
		if (filterTreePanel == null)
			filterTreePanel = new FilterTreePanel(getFrame(),this);
		
		filterTreePanel.getDialog().show();
		hideWaitCursor();
	}

	}

	/**
	 * Returns false and keeps the old filter while busy; otherwise stores the new query fragment
	 * and asks for a full reload.
	 */
	public boolean setFilterString(String FilterString) {
		boolean result = !busy;
		if (result) {
			this.FilterString = FilterString;
			refresh();
		}
		return result;
	}

	/**
	 * A fresh dialog each time, built over the table's current columns.
	 */
	public void showColumnsDlg() {
		TableColumnModel columns = tableView.getColumnModel();
		columnsPane = new ColumnsPane(getFrame(), columns.getColumns());
		columnsPane.getDialog().show();
	}

	/**
	 * Shows the Graph Dialog (Pie Graph)
	 */
	public void showGraphDlg() {

		// Skipped while busy; the reused graph pane is refilled from the current data before it is
		// shown.
		if (!busy) {

			if (LOG.isDebugEnabled()) {

				LOG.debug("Entering showGraphDlg()");
			}

			if (graphPane == null)
				graphPane = new GraphPane(getFrame(), this);

			graphPane.fill();
			graphPane.getDialog().show();
		}
	}

	/**
	 * Refreshes the event list.
	 */
	public void refresh() {
		// Does nothing while busy. Otherwise the poller notices needNewRequest within a second,
		// and its next askForRecords starts from "0", clearing the stored rows.
		if (!busy) {
			lastRecordSeen = "0";
			needNewRequest = true;
		}
	}
	
	/**
	 * Prints msg to standard output and ends the JVM with errCode.
	 */
	private static void exit(int errCode, String msg) {

        System.out.println(msg);
        System.exit(errCode);
    }
	
	/**
	 * Walks up the parent chain; returns null while there is no JFrame ancestor and caches the
	 * first one found.
	 */
	private JFrame getFrame() {

		if (frame == null) {
			Component c = this.getParent();

			while ((c != null) && !(c instanceof JFrame))
				c = c.getParent();

			frame = (JFrame)c;
		}

		return frame;

	}

	final JInternalFrame getInternalFrame() {
		if (internalFrame == null) {
			Component c = this.getParent();

			while ((c != null) && !(c instanceof JInternalFrame))
				c = c.getParent();
			internalFrame = (JInternalFrame)c;
		}
		return internalFrame;

	}

	/**
	 * Prefers the internal frame's glass pane, falling back to the outer JFrame's; null when the
	 * panel is in neither.
	 */
	private Component getGlassPane() {
		if (glassPane == null) {
			if (getInternalFrame() != null)
				glassPane = getInternalFrame().getGlassPane();

			if ((glassPane == null) && (getFrame() != null))
				glassPane = getFrame().getGlassPane();
		}
		return glassPane;
	}

	/**
	 * Each call makes a new bar and replaces any earlier one, on the internal frame if there is
	 * one, else on the JFrame. With neither, the bar is built but not shown. pauseMenuItem,
	 * detailsMenuItem and clearMenuItem are still reassigned either way.
	 */
	public void addMenuBar() {

		JMenuBar bar = new JMenuBar();

		if (getInternalFrame() != null)
			getInternalFrame().setJMenuBar(bar);
		else
			if (getFrame() != null)
				getFrame().setJMenuBar(bar);
		this.revalidate();

		addMenuBarEntries(bar);
	}

	/**
	 * Builds the File, Filter, View, Event and Tools menus in that order; each action calls a
	 * method of this panel.
	 */
	private void addMenuBarEntries(JMenuBar bar) {

		// first do File menu
		JMenu fileMenu = new JMenu(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.file"));
		UIResourceBundle.setMnemonicFor(fileMenu, "com.syrerio.netview.client.menu.file");

		bar.add(fileMenu);

		JMenuItem closeMenuItem = new JMenuItem(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.file.close"));
		UIResourceBundle.setMnemonicFor(closeMenuItem, "com.syrerio.netview.client.menu.file.close");
		UIResourceBundle.setShortcutFor(closeMenuItem, "com.syrerio.netview.client.menu.file.close");
		fileMenu.add(closeMenuItem);

		closeMenuItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				doClose();
			}
		});

		VerticallyAlignedMenu filterMenu = new VerticallyAlignedMenu(TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.filter_menu"));
		TessResourceBundle.setMnemonicFor(filterMenu, "com.syrerio.netview.tess.client.filter_menu");

		bar.add(filterMenu);

		JMenuItem setMenuItem = new JMenuItem(TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.set_menu_item"));
		filterMenu.addIconToItem(setMenuItem, "images/TB_filter_24.gif");

		TessResourceBundle.setMnemonicFor(setMenuItem, "com.syrerio.netview.tess.client.set_menu_item");
		// The filter item borrows the shared find shortcut.
		UIResourceBundle.setShortcutFor(setMenuItem, "com.syrerio.netview.client.menu.edit.find");
		filterMenu.add(setMenuItem);

		setMenuItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				showFilterDlg();
			}
		});

		JMenuItem refreshMenuItem = new JMenuItem(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.buttons.refresh"));
		filterMenu.addIconToItem(refreshMenuItem, "com/syrerio/pfdk/uil/resources/icons/images/TB_refresh_24.gif");

		UIResourceBundle.setMnemonicFor(refreshMenuItem, "com.syrerio.netview.client.buttons.refresh");
		UIResourceBundle.setShortcutFor(refreshMenuItem, "com.syrerio.netview.client.buttons.refresh");
		filterMenu.add(refreshMenuItem);

		refreshMenuItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				refresh();
			}
		});


		// Create View main menu items.
		VerticallyAlignedMenu viewMenu = new VerticallyAlignedMenu(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.view"));
		UIResourceBundle.setMnemonicFor(viewMenu, "com.syrerio.netview.client.menu.view");

		bar.add(viewMenu);

		// Replaced on every addMenuBar call; togglePauseState keeps the current one in step with
		// bPause.
		pauseMenuItem = new JCheckBoxMenuItem(TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.pause_menu_item"));
		pauseMenuItem.setSelected(false);
		viewMenu.addIconToItem(pauseMenuItem, "images/TB_pause_24.gif");

		TessResourceBundle.setMnemonicFor(pauseMenuItem, "com.syrerio.netview.tess.client.pause_menu_item");
		TessResourceBundle.setShortcutFor(pauseMenuItem, "com.syrerio.netview.tess.client.pause_menu_item");
		viewMenu.add(pauseMenuItem);

		pauseMenuItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				togglePauseState();
			}
		});

		viewMenu.addSeparator();

		JMenuItem detailMenuItem = new JMenuItem(TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.columns_menu_item"));
		viewMenu.addIconToItem(detailMenuItem, null);

		TessResourceBundle.setMnemonicFor(detailMenuItem, "com.syrerio.netview.tess.client.columns_menu_item");
		viewMenu.add(detailMenuItem);

		detailMenuItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				showColumnsDlg();
			}
		});


		// Create Event menu items.
		VerticallyAlignedMenu eventMenu = new VerticallyAlignedMenu(TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.event_menu"));
		TessResourceBundle.setMnemonicFor(eventMenu, "com.syrerio.netview.tess.client.event_menu");

		bar.add(eventMenu);

		detailsMenuItem = new JMenuItem(TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.details_menu_item"));
		// Starts disabled; the table's selection listener enables it once a row is selected.
		detailsMenuItem.setEnabled(false);
		eventMenu.addIconToItem(detailsMenuItem, "images/TB_document_24.gif");
		eventMenu.addDisabledIconToItem(detailsMenuItem, "images/TB_document_unavail_24.gif");

		TessResourceBundle.setMnemonicFor(detailsMenuItem, "com.syrerio.netview.tess.client.details_menu_item");
		TessResourceBundle.setShortcutFor(detailsMenuItem, "com.syrerio.netview.tess.client.details_menu_item");
		eventMenu.add(detailsMenuItem);

		detailsMenuItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				showDetailsDlg(getSelectedRow());
			}
		});

		// Enabled and disabled by the selection listener along with the details item.
		clearMenuItem = new JMenuItem(TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.clear_menu_item"));
		clearMenuItem.setEnabled(false);
		eventMenu.addIconToItem(clearMenuItem, null);

		TessResourceBundle.setMnemonicFor(clearMenuItem, "com.syrerio.netview.tess.client.clear_menu_item");


		// Create Tools main menu items.
		VerticallyAlignedMenu toolsMenu = new VerticallyAlignedMenu(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.tools"));
		UIResourceBundle.setMnemonicFor(toolsMenu, "com.syrerio.netview.client.menu.tools");

		bar.add(toolsMenu);

		JMenuItem pieMenuItem = new JMenuItem(TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.graph_menu_item"));
		toolsMenu.addIconToItem(pieMenuItem, "images/TB_pie_24.gif");

		TessResourceBundle.setMnemonicFor(pieMenuItem, "com.syrerio.netview.tess.client.graph_menu_item");
		toolsMenu.add(pieMenuItem);

		pieMenuItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				showGraphDlg();
			}
		});

		
	}

	/**
	 * Main method.
	 * @param args The arguments.
	 */
	public static void main(String[] args) {

		// Port 0 is always replaced below; the protocol is always http when started this way.
		String host = null;
		int    port = 0;
        String protocol = "http";

        // See if help requested.
        try {
            // Any parse error, including a bad port number below, is caught at the end of this
            // block and ends the program with code 1.
            Commandline cl = new Commandline(args, FLAGS,
                                             OPTIONS, LONG_FLAGS,
                                             LONG_OPTIONS);

            if (cl.hasOption(HELP_FLAG) || 
                cl.hasOption(HELP_LONG_FLAG)) {

                // exit never returns, so help and version stop the program here.
                exit(0, USAGE);

            }

            // See if version requested.
            if (cl.hasOption(VERSION_LONG_FLAG)) {

                exit(0, VERSION);

            }

            // A log4j properties file takes precedence; the trace flag is then ignored.
            if (cl.hasOption(LOG_CONFIG_LONG_OPTION)) {

                // Configure logger using properties file.
                PropertyConfigurator.configure(cl.getOption(LOG_CONFIG_LONG_OPTION));

            } else {
                
                // See if we want tracing.
                if (cl.hasOption(TRACE_LONG_FLAG)) {

                    // Trace shows all levels; without it only WARN and above are logged.
                    Category.getDefaultHierarchy().setThreshold(Level.ALL);

                } else {

                    // Disable info but allow debug if selected.
                    Category.getDefaultHierarchy().setThreshold(Level.WARN);

                }

                // Set up logger using a default method.
                BasicConfigurator.configure();

            }

            // See if the host flag was specified.
            if (cl.hasOption(HOST_LONG_OPTION)) {

                host = cl.getOption(HOST_LONG_OPTION);

            } else {

		        // Without a host option the local machine's own name is used.
		        host = InetAddress.getLocalHost().getHostName();

            }
            
            // See if the port flag was specified.
            if (cl.hasOption(PORT_LONG_OPTION)) {

                port = Integer.parseInt(cl.getOption(PORT_LONG_OPTION));

            } else {

                port = DEFAULT_PORT;

            }

        } catch (Exception e) {

            // Prints the exception message, which may be "null" when it has none.
            exit(1, e.getMessage());

        }
	
		ClosableFrame frame;

		frame = new ClosableFrame(
			TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.display_name"));

		// Installed as the JVM-wide Authenticator, which HttpURLConnection consults when the
		// server asks for credentials.
		Authenticator.setDefault( new NetViewAuthenticator( frame ) );

		// Constructing the browser already starts the poller, which waits for the host set next.
		final EventBrowser eb = new EventBrowser();

        eb.setHostName(host);
        eb.setPort(new Integer(port));
        eb.setProtocol(protocol);

		frame.getContentPane().add(eb, BorderLayout.CENTER);
		frame.setSize(750, 420);
		frame.setVisible(true);
		// Called after the panel is in a visible frame, because addMenuBar finds its frame through
		// the parent chain. Here there is no internal frame, so the bar goes on the ClosableFrame.
		eb.addMenuBar();

	}


	/**
	 * Renderer for the first column: plain text plus an icon chosen from the row's severity.
	 */
	static class MyTableCellRenderer extends DefaultTableCellRenderer {
		private final EventBrowser eventBrowser;

		MyTableCellRenderer(EventBrowser m_eventBrowser) {

				eventBrowser = m_eventBrowser;
		}

		public Component getTableCellRendererComponent(JTable table,
													   Object value,
													   boolean isSelected,
													   boolean hasFocus,
													   int row,
													   int column) {

				/* Call DefaultTableCellRenderer's method which handles default
				   colors for foreground, background, focus, and selection. */

				JLabel result = (JLabel)super.getTableCellRendererComponent(
						table,
						value,
						isSelected,
						hasFocus,
						row,
						column);
				// The text is set from the cell value's toString, replacing the default renderer's
				// text.
				result.setText(table.getValueAt(row,
												column).toString());

				// Severity is read from the same view row via SeverityCol, so the icon follows the
				// row even when the severity column is moved.
				int severity = eventBrowser.getSeverity(row);
				String sevIconFileName = "";
				// For example, severity 2 gives the caution icon, 4 or 5 the stop icon, and 0, 1,
				// 3 or any other code the info icon.
				switch (severity) {
					case WARNING_STATUS :
						sevIconFileName = "images/caution.gif";
						break;
					case CRITICAL_STATUS :
					case MAJOR_STATUS :
						sevIconFileName = "images/stop.gif";
						break;
					default :
						sevIconFileName = "images/info.gif";
						break;
				}

				// The image bytes
				try {
					// The image is loaded on every render call. If loading fails the cell shows no
					// icon and no gap.
					byte [] icon = UIUtilities.getImageData(sevIconFileName);
					Icon imageIcon = new ImageIcon(icon);

					result.setIcon(imageIcon);
					result.setIconTextGap(2);
				}
				catch (Exception e) {
					result.setIcon(null);
					result.setIconTextGap(0);
				}

				return result;
			}

	}
	/**
	 * Polling thread. It reads and writes EventBrowser fields directly, and hands any change to
	 * the table off to the Swing thread.
	 */
	static class serverListener extends Thread implements TessConstants {
		EventBrowser parent;
		private final EventBrowser eventBrowser;
		serverListener(EventBrowser m_eventBrowser, EventBrowser pr) {
			eventBrowser = m_eventBrowser;
			parent=pr;
			System.runFinalization();
		}
		/*
 	 * DISABLE THE FINALIZE METHOD
	 */
		protected void finalize()
		{
		}

		/**
		 * Waits for a host, reads the ruleset list and server settings once, then polls for events
		 * until done is set.
		 */
		public void run() {
			try {
				eventBrowser.showWaitCursorInSwing();
				// Wait until the host has been set before contacting the server.
				while(eventBrowser.host_ == null) {
					// Checks every two seconds for a host set by main, setHostName or a property
					// change.
					sleep(2000);
				}
				eventBrowser.hideWaitCursorInSwing();
			}
			catch (InterruptedException e) {
				eventBrowser.hideWaitCursorInSwing();
			}
			// Also applies the server's refresh rate, row limit and server type. On failure the
			// defaults stay: 5 seconds, 500 rows, non-Unix.
			final Vector reply = getRulesetNames();
			if (reply != null && reply.size() != 0) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// The toolbar combo is filled on the Swing thread.
						eventBrowser.toolBar.fillRulesetCombo(reply);
					} // run()
				}); // invokeLater
			} else {
				if (LOG.isDebugEnabled())
					LOG.debug("ruleset list is  null");
			}

			// Each pass fetches once, then sleeps up to refreshRate seconds, or returns as soon as
			// done is set.
			while (!eventBrowser.done) {
				// The flag is cleared before the fetch. A refresh() made during the fetch keeps it
				// set, so the full reload is requested again and the wait loop below ends at once.
				eventBrowser.needNewRequest = false;
                // No fetch while busy; the loop still waits and tries again.
                if (!eventBrowser.busy) {
				    askForRecords();
                }
				if (eventBrowser.needNewRequest)
					eventBrowser.lastRecordSeen = "0";
				try {
					// One-second steps, e.g. refreshRate 5 waits about five seconds unless
					// needNewRequest ends the wait early.
					for (int sleepCount = 0; sleepCount < eventBrowser.refreshRate && !eventBrowser.needNewRequest; sleepCount++) {
						if (eventBrowser.done)
							return;
						// After the server reports "max_ruleset_limit", polling stops here until a
						// refresh sets needNewRequest, which also clears the error.
						if (eventBrowser.errStr.equals("max_ruleset_limit")) {
							// While the ruleset limit is exceeded, wait until a new request is made.
							while (eventBrowser.errStr.equals("max_ruleset_limit")) {
								sleep(1000);
								if (eventBrowser.needNewRequest)
								{
									eventBrowser.errStr="";
									break;
								}
							}
						} else {
							sleep(1000);
						}
						if (eventBrowser.needNewRequest)
							break; // break out of the loop if you've been poked.
						// Pause resets the counter every second, so the loop never reaches
						// refreshRate and keeps waiting until a refresh or close.
						if (eventBrowser.bPause)	//always delay no matter how long
							sleepCount = 0;
					}
				}
				catch (InterruptedException e)
				{}
			}
		}

		/**
		 * GETs the details for one record and returns the first detailInfo element. Returns null
		 * on a non-200 reply, on a reply without that element, or on any exception. Runs on the
		 * caller's thread.
		 */
		public Element askForDetails(String recordNum) {
			Element elem = null;
			
			try {

				String url = new String(eventBrowser.getProtocol() + "://" + eventBrowser.getHostName() + ":" + eventBrowser.getPort().intValue() +
                                                "/netview/EventBrowser/getMoreDescription?eventNum=" +
                                                recordNum);
				HTTPHelper helper = new HTTPHelper(url);

				if (LOG.isDebugEnabled()) {

					LOG.debug("Requesting details using URL: " + url + "\n");
				}

				int returnCode = helper.doGet();
				if (returnCode == HttpURLConnection.HTTP_OK) {

					InputStream  is = helper.getInputStream();
					// The reply is read as UTF-8 before XML parsing.
					InputSource  isrc = new InputSource(new InputStreamReader(is, "UTF8"));
					XMLHelper    xh = new XMLHelper();
					Document     doc = xh.parse(isrc);
					NodeList      nodes = doc.getElementsByTagName("detailInfo");

					if (nodes.getLength() > 0) {
						elem = (Element) nodes.item(0);
					}
				} else {
					LOG.error("askForDetails, HTTP error on doGet: " + returnCode);
				}
				
			} catch (IOException ioe) {

				LOG.error("askForDetails, unable to get event details: ",ioe);
			} catch (Exception ioe) {

				LOG.error("askForDetails, unable to get event details: ",ioe);
			}
			return elem;
		}
		/**
		 * Posts the last record seen plus ruleset and filter, appends new rows, and removes rows
		 * named by resolve events. It then trims to the row limit and queues a table rebuild on
		 * the Swing thread when anything changed.
		 */
		public void askForRecords() {
			boolean dataAvail=false;
			boolean needToGetSelectedAndScroll=false;
			long corrdEventIDsent = 0;

			// A full reload clears the stored rows first and forces a rebuild, so the table
			// empties even if the server sends nothing.
			if(eventBrowser.lastRecordSeen.equals("0"))
			{
				while(eventBrowser.theActualDataModel.size()>0)
					eventBrowser.theActualDataModel.remove(0);
				needToGetSelectedAndScroll = true;
			}


			try {

				String queryParams;
				HTTPHelper helper = new HTTPHelper(eventBrowser.getProtocol(), eventBrowser.getHostName(),
                                                   eventBrowser.getPort().intValue(),
                                                   "/netview/EventBrowser/getEvents");

             	// For example, with no ruleset and the default filter the body is
             	// "lastRecord=0&doFilter=false"; with a ruleset, "&ruleset=" and its name go
             	// between the two.
             	if(eventBrowser.rulesetName == null)
	    			queryParams= new String( "lastRecord=" + eventBrowser.lastRecordSeen +
						eventBrowser.FilterString);
         		else
		    		queryParams= new String( "lastRecord=" + eventBrowser.lastRecordSeen +
						 "&ruleset=" + eventBrowser.rulesetName + eventBrowser.FilterString);

				if (LOG.isDebugEnabled()) {

					LOG.debug("Requesting events using queryParams: " + queryParams + "\n");
				}

				int returnCode = helper.doPost(queryParams);
					
				if (returnCode == HttpURLConnection.HTTP_OK) {

	                InputStream is    = helper.getInputStream();
	                InputSource isrc  = new InputSource(new InputStreamReader(is,"UTF8"));
	                XMLHelper   xh    = new XMLHelper();
	                Document    doc   = xh.parse(isrc);
	                Element     tableRow;
	                Vector      rowData;
	                NodeList    allTableRows;

	                allTableRows = doc.getElementsByTagName("tableRow");
	                int numRows = allTableRows.getLength();
					String CorrdEventID="";
					String msgTypeStr="";
					int MsgTypeInt =1;
					long corrdEventIDReceived = 0;
					String logStr ="";

					for(int i = 0; i < numRows; ++i) {

						if (allTableRows.item(i) instanceof Element) {
							tableRow = (Element) allTableRows.item(i);
							rowData = new Vector();
							// A missing or empty msgType counts as 1. Only 2 marks a resolve
							// event; any other value adds a row.
							msgTypeStr = getAttribute(tableRow, "msgType");
							if(msgTypeStr.length() != 0)
							    MsgTypeInt = Integer.parseInt(msgTypeStr);
							else
								MsgTypeInt = 1;

							if(MsgTypeInt != 2) {
                                
								// Each column parses its own attribute in model order. Reading the
								// eventNumber attribute through getAttribute also advances
								// lastRecordSeen, so after the loop it holds the newest row's
								// number.
								for(int j = 0; j < eventBrowser.realColumnModel.length; j++) {

									MyTableColumn column;

									column = eventBrowser.realColumnModel[j];
									rowData.addElement(column.parseData(getAttribute(tableRow, column.getXmlTag()), eventBrowser.isServerUnix));
								}

								// New rows go at the end, so the oldest stay at index 0 for
								// trimming.
								eventBrowser.theActualDataModel.add(rowData);
								dataAvail=true;
								needToGetSelectedAndScroll=true;
							} else {
								// A resolve event: remove the row with the same correlated event ID, if present.
								CorrdEventID=getAttribute(tableRow, "nvcorrdEventId");
								// A missing or non-numeric ID throws NumberFormatException, caught
								// below, which abandons the rest of this batch.
								corrdEventIDReceived = Long.parseLong(CorrdEventID);
								if (LOG.isDebugEnabled())
								{	
							   	   logStr = "Received resolve event: ";
								   LOG.debug(logStr+corrdEventIDReceived);
								}

								boolean foundEvent = false;
								int rowIndex,sz = eventBrowser.theActualDataModel.size();
								// Linear scan that removes only the first row whose stored ID
								// matches; if none matches, nothing changes.
								for (rowIndex = 0; rowIndex < sz && !foundEvent; rowIndex++) {
									corrdEventIDsent = Long.parseLong((String)((Vector)eventBrowser.theActualDataModel.get(rowIndex)).elementAt(eventBrowser.corrdEventIDColIndex));
									if (corrdEventIDReceived == corrdEventIDsent) {
									    
									    if (LOG.isDebugEnabled())
									       LOG.debug("Found row, removing row:"+rowIndex);
									    
										eventBrowser.theActualDataModel.remove(rowIndex);
										needToGetSelectedAndScroll = true;
										foundEvent = true;
									}
								}
							}
						}
						
						
					}
					// An empty reply may carry errorInfo messages. Each is stored in errStr, so
					// the last one wins, and each is shown in a dialog on the Swing thread.
					if(numRows == 0) {

						NodeList nodes = doc.getElementsByTagName("errorInfo");
						Node     gn;
						int      nNodes = nodes.getLength();
						
						for(int i = 0; i < nNodes; ++i) {

							gn = nodes.item(i).getFirstChild();
							if (gn != null) {
								final String msg = ((CharacterData)gn).getData();
								eventBrowser.errStr = msg;
								if (LOG.isDebugEnabled())
									LOG.debug("askForRecords:"+eventBrowser.errStr);
								SwingUtilities.invokeLater(new Runnable() {
									public void run() {
										JOptionPane.showMessageDialog(eventBrowser, msg);
									} // run()
								});

							}
						}
					}
				}
				else if (returnCode != HttpURLConnection.HTTP_NO_CONTENT) {
					// 204 No Content means nothing new and is not logged; any other non-200 code
					// is.
					LOG.error("askForRecords, HTTP error on doGet: " + returnCode);
				}

            } catch(ConnectException cex) {
				// Connection failures are ignored; the next poll tries again.
            } catch (IOException ioe) {

				// ConnectException is a subclass of IOException, so it has to be caught before
				// this to be skipped silently.
				LOG.error("askForRecords, unable to get Events: ", ioe);
            }
            catch (NumberFormatException ioe) {

				LOG.error("askForRecords, unable to get Events: ", ioe);
            }
            catch (Exception ioe) {
				LOG.error("askForRecords, unable to get Events: ", ioe);
			}
			
			// If anything came in, trim the vector down to last maxRowsToDisplay
			if(dataAvail == true)
					while (eventBrowser.theActualDataModel.size() > eventBrowser.maxRowsToDisplay)
						eventBrowser.theActualDataModel.remove(0);

			// The trim above runs only when rows were added, removing from the front; e.g. 520
			// rows with a 500 limit drops the 20 oldest.
			final boolean rowsAdded = dataAvail;
						
			// The rebuild is queued only after a full reload, new rows or a removal.
			if(needToGetSelectedAndScroll == true)
					SwingUtilities.invokeLater(new Runnable() {
					public void run() {

					 	 	boolean selRowValid = false;
							// The selection is saved as a record number because the row indices
							// shift when the model is refilled.
							int savedSelectedRowIndex = eventBrowser.tableView.getSelectedRow() ;
							String selRecNum = null;
							if (savedSelectedRowIndex != -1)
							   selRecNum = eventBrowser.getRecordNumber(savedSelectedRowIndex);
						eventBrowser.tableView.clearSelection();
						// Rows are removed from the end so the remaining indices stay valid during
						// removal.
						for(int i =  eventBrowser.theTableModel.getRowCount() -1; i >= 0; i--)
                            eventBrowser.theTableModel.removeRow(i);
						
						int sz;
						// Vector methods lock on the Vector itself, so holding its monitor keeps
						// the poller's add and remove calls out while the rows are copied.
						synchronized(eventBrowser.theActualDataModel) { 
					
						   sz = eventBrowser.theActualDataModel.size();
						   for(int i = 0; i < sz; ++i) 
						   {   
						   	 Vector v = (Vector)eventBrowser.theActualDataModel.get(i);
							 eventBrowser.theTableModel.addRow(v);
						    }
					    }
						
						if (rowsAdded || null != selRecNum) {
					
						   // Walks displayed rows from the bottom. It scrolls to the row whose
						   // record number equals lastRecordSeen when rows were added, and
						   // reselects the saved record if it is still present.
						   for (int j = eventBrowser.tableView.getCurrentlyDisplayedRows()-1; j >=0 ; j-- ) {
						   	   String recNum = eventBrowser.getRecordNumber(j);
					   	   if(rowsAdded && (eventBrowser.lastRecordSeen.equals(recNum))) {
					   	   	  eventBrowser.tableView.scrollRectToVisible(eventBrowser.tableView.getCellRect(j,0,true));  
					   	   }
						   if (null != selRecNum && selRecNum.equals(recNum))	{
						  	eventBrowser.tableView.addRowSelectionInterval(j,j);
							selRowValid = true;
						   }
						   }	
				        }
						
						
						// get rid of obnoxious rowColumn selection
						if (!selRowValid && eventBrowser.tableView.getCurrentlyDisplayedRows() > 0) {
								// Selecting and deselecting row 0 fires selection events, so the
								// details actions end up disabled.
								eventBrowser.tableView.addRowSelectionInterval(0,0);
								eventBrowser.tableView.removeRowSelectionInterval(0,0);
						}
						
				}
				});



				
		}

		/**
		 * Fetches the ruleset list and the server settings.
		 */

		public Vector getRulesetNames() {
			// Returns the names in document order. The list is empty after a non-200 reply or one
			// without rulesetList, and null after any exception. A missing or non-numeric
			// refreshRate or maxRows throws before any setting is applied.
			Vector names = new Vector();

			try {

				String url = new String(eventBrowser.getProtocol() + "://" + eventBrowser.getHostName() +
                                                ":" + eventBrowser.getPort().intValue() +
                                                "/netview/EventBrowser/getRulesetList");
				HTTPHelper helper = new HTTPHelper(url);

				if (LOG.isDebugEnabled()) {

					LOG.debug("Requesting rulesets using URL: " + url + "\n");
				}

				int returnCode = helper.doGet();

				if (returnCode == HttpURLConnection.HTTP_OK) {

					InputStream  is  = helper.getInputStream();
					InputSource  isrc = new InputSource(new InputStreamReader(is, "UTF8"));
					XMLHelper    xh  = new XMLHelper();
					Document     doc = xh.parse(isrc);
					NodeList      nodes  = doc.getElementsByTagName("rulesetList");

					if(nodes.getLength() > 0) {
						Element rulesetList = (Element) nodes.item(0);
						String refresh = XMLHelper.getElementData(rulesetList, "refreshRate");
                        int    refresh_ = Integer.parseInt(refresh);
						String maxRows = XMLHelper.getElementData(rulesetList, "maxRows");
                        int    maxRows_ = Integer.parseInt(maxRows);
                        // Any value other than "true", ignoring case, counts as false.
                        boolean serverUnix = (Boolean.valueOf(XMLHelper.getElementData(rulesetList, "IsServerUnix"))).booleanValue();

						if(LOG.isDebugEnabled())
                            LOG.debug("refreshRate is " + refresh_ + " maxRows is " + maxRows + " isServerUnix is " + serverUnix);

                 		// parent is the same browser as eventBrowser when created by the
                 		// EventBrowser constructor.
                 		parent.setRefreshRate(refresh_);
                 		parent.setMaxRows(maxRows_);
                        parent.setServerType(serverUnix);


						NodeList      rulesetsNames = doc.getElementsByTagName("rulesetName");
						int nNodes1 = rulesetsNames.getLength();
						Node          gn;
						String ruleName;
						for (int i = 0; i < nNodes1; ++i) {
							gn = rulesetsNames.item(i).getFirstChild();

							if (gn != null) {
								ruleName  = ((CharacterData)gn).getData();

								// The server's default ruleset name is shown under a localized
								// label instead.
								if((ruleName != null) &&
                                   ruleName.equals("forwardall.rs")
                                  )
									ruleName =
                                    TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.def_ruleset_item");
								names.addElement(ruleName);
							}
							else {
								if (LOG.isDebugEnabled())
									LOG.debug("ruleset"+ i + "is null");
							}
					        
						}
					}
				}
				else {
					LOG.error("getRulesetNames, HTTP error on doGet: " + returnCode);
				}
			} catch(IOException ioe) {

				LOG.error("getRulesetNames:error getting Ruleset List:",ioe);
				names=null;
			}catch(Exception ioe) {

				LOG.error("getRulesetNames:error getting Ruleset List:",ioe);
				names=null;
			}

			return names;

		}
		/**
		 * Returns "" instead of null. Reading the eventNumber tag also stores its value in
		 * lastRecordSeen; e.g. rows numbered 101, 102, 103 leave "103", and the next poll sends
		 * lastRecord=103.
		 */
		private String getAttribute(Element el, String tag) {
			String value =el.getAttribute(tag);
			if (tag.compareTo("eventNumber") ==0 )
				eventBrowser.lastRecordSeen =value;
			if(value == null)
				value = "";

			return value;
		}

		
	}

}
