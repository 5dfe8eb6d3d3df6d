package com.syrerio.netview.nvcollector;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressIndicator;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.TableCursor;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/**
 * Graphically enabled data selection for output processor.  
 *
 */

public class DataSelection extends Window {
	
	static final String COPYRIGHT=
		"Licensed Materials-Property of Example Corp, 5698-NVW\n\n"+
		"(C)Copyright Example Corp 2006\n"+
		"(C)Copyright Example Corporation 2006\n\n"+
		"All rights reserved\n\n"+
		"US Government Users Restricted Rights:\n"+
		"\tUse, duplication, or disclosure restricted\n"+
		"\tby GSA ADP Schedule Contract with Example Corp";
	
	/* Column numbers for all columns */
	private final static int TIMECOL = 0;
	private final static int CONFIGCOL = 1;
	private final static int TARGCOL = 2;
	private final static int EXPCOL = 3;
	private final static int INSTCOL = 4;
	private final static int VALCOL = 5;
	
	private final static String helpFile = "snmpdata_topic.html";	
	
	/* Operation types for LongRunningOperation */
	private final static int conDB = 0;
	private final static int queryDB = 1;

	/* The row limit value entry field */
	private Text text;
	
	/* The data table */
	Table dataTable;
	
	/* The trees for configuration and target data. */
	private Tree tree;
	
	private Shell shell = null;
	
	/* Vector of configs that will be displayed in the trees */
	private Vector theConfigs;
	
	/* The treeviewers for targets and expressions */
	TreeViewer targetTreeViewer; 
	TreeViewer expressionTreeViewer;
	
	/* The column headings, their views and column sorters */
	TableColumn[] theCols = new TableColumn[6];
	TableColumn configColumn;
	TableColumn targetColumn;
	TableColumn expressionColumn;
	TableColumn instanceColumn; 
	TableColumn valueColumn;
	TableColumn timeColumn;
	
	/* The view for the data in the table */
	TableViewer tbv;
	
	/* limit value for the number of rows to display in the table */
	int rowLimit;
	
	/* Vector that will hold the information to pass to a graph */
	Vector graphBeans = new Vector();
	
	/* The netview logger */
	CorporateLevelLogger log;
	
	boolean selectNodes;
	
	/* Index of the first row to show in the table */
	int startRange;
	
	/* Label to display row information */
	Label rowLab;

	/* Where the table and buttons live in the gui */
	Composite composite_4;

	/* The DB2 connection, statement and current result set */
	Connection db_con;
	Statement query = null;
	ResultSet rs = null;
	Vector beanVec = new Vector();
	
	/* The progress indicator for use in its dialogue */
	ProgressIndicator pb;
	
	/* the RC for this class. */
	int rc = 0;

	/* The progress monitor dialog for use with long-running ops */
	ProgressMonitorDialog pmd;
	
	/* the db2 user name and pw */
	String db2user;
	String pw;
	
	/* port to constrct the database connection url */
	String dbport;
	
	/* The database hostname */
	String db2hostname="";
	
	/* The resource bundle */
	ResourceBundle resBun;
	
	/* The table cursor */
	TableCursor cursor = null; 
	
	/* Table column filter and sort objects */
	dataTabSortFilter timef;
	dataTabSortFilter configf;
	dataTabSortFilter targf;
	dataTabSortFilter expf;
	dataTabSortFilter instf;
	dataTabSortFilter valf;
	
	/* indexed array based on 0-5 for data table columns */
	dataTabSortFilter[] dtsfs;  

	/* Internal version of the configuration builder */
	ConfigBuilder cb;
	
	/* msg vector for startup messages */
	Vector msgVec = new Vector();
	
	/* Target selector */
	LocalTreeSelector targSelector;
	
	/* Expression selector */
	LocalTreeSelector expSelector;
	
	/* vector Vector combos for queries */
	Vector ptecQueries = new Vector();
	
	/* the tree root nodes */
	TreeRootNode trn;	
	TreeRootNode trn1;
	
	/* Vector of auxillery class that receive database queries containing
	 * config, targ, expr name info; this will be allw configs at the 
	 * time of queries; invalid config will not be stored. 
	 */
	Vector configElems = new Vector();
	
	/* targ vec contains targets that exist in configs that are 
	 * invalid.
	 */
	Vector badTargs = new Vector();
	
	/* expr. vec. consists of bad exprs */
	Vector badExprs = new Vector();
	
	/* bad ptecs; stored after this class validates data from
	 * configuration query back to database.
	 */
	Vector badPtecs = new Vector();
	
	/* All ptecs known to the selec config at creation time */
	Vector allPtecs = new Vector();
	
	/* The where statement for queries */
	String whereStr;

	/* Vector holding the double values for valuesorting */
	Vector valueSorted = new Vector();
	
	/*
	 * Vect holding the integer values for the table rows.
	 */
	Vector intVec = new Vector();
	
	/* The char width info for columns; preferred, current, etc*/
	colWidthInfo[] colStuff;
	
	/* The two tree controls for targets and expressions */
	Tree chbt;
	Tree chbt1;
	
	/* Variables to store the longest string widths for the configs, targets
	 * and expressions in the input vector.  Used in sizing the table columns.
	 */
	int maxCfgChars=0;
	int maxTargChars=0;
	int maxExpChars=0;
	
	/**
	 * Construct the table format and look and management mgmt dialog for 
	 * user sort and filter criteria.
	 * 
	 * @param inshell  The application shell
	 * @param invec    The Vector of pollingConfiguration objects.
	 * @param confNames  The Vector of string names of configurations to 
	 *                   select.  If this vector is empty, this version of 
	 *                   the constructor does a generic ConfigBuilder buildConfigs
	 *                   call; bad configs are pared from the vector of configs
	 *                   as entries are found in the database.
	 */
	public DataSelection(Shell inshell, Vector invec, Vector confNames) {
		// rc is set to 4 and the constructor returns early when credentials are missing or the
		// element query fails. A failed connect also returns early. In those cases fields set
		// later, such as query and cb, stay null.
		super(inshell);
		setShellStyle(SWT.APPLICATION_MODAL | SWT.BORDER | SWT.CLOSE | SWT.TITLE | SWT.RESIZE);		
		theConfigs = invec;
	
		colStuff = new colWidthInfo[] {new colWidthInfo(TIMECOL), 
				new colWidthInfo(CONFIGCOL),	new colWidthInfo(TARGCOL), 
				new colWidthInfo(EXPCOL), new colWidthInfo (INSTCOL), 
				new colWidthInfo(VALCOL)} ;
		
		/* All columns are variable in size */
		colStuff[CONFIGCOL].setVariable(true);
		colStuff[TARGCOL].setVariable(true);
		colStuff[EXPCOL].setVariable(true);
		colStuff[TIMECOL].setVariable(true);
		colStuff[INSTCOL].setVariable(true);
		colStuff[VALCOL].setVariable(true);
		
		/* initial default for displaying row defaults */
		rowLimit=100;
		startRange = 0;
		
		log = PollerManager.getManager().getLogOb();
		resBun = PollerManager.getManager().getBun();

		/* obtain database information */
		Properties secProps = PollerManager.getManager().secProps;
		// An empty host setting falls back to the loopback address. The port defaults to 50000
		// below.
		db2hostname = secProps.getProperty("nvcollector.database.hostname", "");
		if (db2hostname.length() == 0) {
			db2hostname = "127.0.0.1";
		}
		db2user = secProps.getProperty("nvcollector.database.user", "");
		pw = secProps.getProperty("nvcollector.database.pw", "");
		
		// The stored password is trimmed and decrypted only when non-empty. A decrypt failure
		// empties it, which then stops the constructor with message 021E.
		pw = pw.trim();
		try {
			if (pw.length() > 0)
				pw = PollerGUIUtilities.decryptBuf(pw);
		} catch (Exception e) {
            log.exception(Level.ERROR, getClass().getName(), "constructor",
					e, "Could not decrypt database password");
			pw = "";
		}
		dbport = secProps.getProperty("nvcollector.database.port","50000");
		
		/* Display a message to make sure the user know what's going on */
		if (db2user.length() == 0 || pw.length() == 0) {
			PollerManager.getManager().openError(getShell(), 
					resBun.getString("DATABASEERR"), 
					resBun.getString("021E"));
			rc = 4;
			return;
		}
		
		try {
			// Loading the driver class registers it with DriverManager before LongRunningOperation
			// calls getConnection.
			Class.forName("com.ibm.db2.jcc.DB2Driver");

			/* jfaceize before long op to assure user good feedback */

			pmd = new ProgressMonitorDialog(getShell());
			pmd.setBlockOnOpen(false);
			// fork=true runs the connect off the UI thread while the progress dialog shows.
			// cancelable=false, so the only ways out are success or an exception.
			pmd.run(true, false, new LongRunningOperation(conDB));

		} catch (Exception excp) {
			Exception e = excp;

			// LongRunningOperation wraps connect failures in InvocationTargetException. The cause
			// is unwrapped so 020E shows the driver's own message.
			if (e instanceof InvocationTargetException) {
	            log.exception(Level.ERROR, getClass().getName(), "constructor",
						e.getCause());

				e = (Exception) e.getCause();
			} else {
	            log.exception(Level.ERROR, getClass().getName(), "constructor", e);
			}

			PollerManager.getManager().openError(
					getShell(),
					resBun.getString("DATABASEERR"),
					MessageFormat.format(resBun.getString("020E"), e
							.getMessage()));
		
			// rc stays 0 after a failed connect unless the second character of
			// PollerManager.debugScaffold is '0'.
			if (PollerManager.debugScaffold.charAt(1) == '0') {
				rc=4;
			}
			return;
		} 
		
		/* Create a database statement for table queries */
		query=createStatement();
		
		cb = new ConfigBuilder(db_con);
		
		/* If a name configuration vec was passed in, uss it to override the 
		 * vector of configs passed to this constructor.
		 */
		if (confNames.size() > 0) {
			// A name list overrides invec. If buildConfigs returns null, the next step falls back
			// to building every configuration.
			theConfigs = cb.buildConfigs(confNames);
		} 
		
    	if (theConfigs == null) {
    		theConfigs = cb.buildConfigs();
    	} 
    	
    	/* Do not allow a null theConfigs vec to persist */
    	if (theConfigs == null) {
    		theConfigs = new Vector();
    	} 
		
	
		/* 
		 * Grab all the element_ids for all the targets, expressions and configs for all the configs
		 * in the input vector.  Remove any invalid configs from theConfigs and remove the
		 * targets and ptecs that are not found.
		 */
		Iterator e = theConfigs.iterator();
		PollingTargExpCombo ptec;
		ConfigElements ce;
		PollingConfiguration pc;
		// Validates each config against the element table. A config with no rows, or one left with
		// no targets, is removed through the iterator. This changes the caller's invec when it is
		// the vector in use as theConfigs.
		while (e.hasNext()) {

			try {
				pc = (PollingConfiguration) e.next();
			
				ce = new ConfigElements( pc.getName());
				Hashtable ht = ce.comboTab;
				
					/* 
					 * Create a query to find out which element_ids exist for all the 
					 * targets and expressions in all the configs in the input vector.
					 */
                    String configins = 
                        pc.getName().replaceAll("'", "''");
				    // Single quotes in the name were doubled above so the name stays one SQL
				    // literal.
				    String sqlsel = 
			                "SELECT a.hostname, a.ip_address, "
			                + "b.expr_name, "
			                + "c.configuration, c.element_id "
							+ "FROM snmpcollect.target a, snmpcollect.expression b, snmpcollect.element c "
							+ "WHERE c.configuration='"
							+ configins + "' AND a.tgt_id = c.tgt_id AND b.expr_id = c.expr_id";
		
					log.text(Level.DEBUG_MIN, getClass().getName(), "constructor",
							"querying targ/exp/config combinations.");
	
					ResultSet crs = query.executeQuery(sqlsel);

					log.text(Level.DEBUG_MIN, getClass().getName(), "doQueries",
							"Back from database query.");
								
					String targ;
					String expr;
					String keyStr;
					Vector elemVec;
					Vector wvec;
					
					int cnt=0;
					
					while (crs.next()) {
						cnt++;
						targ =  crs.getString("hostname");
						ce.addTarget(targ);
						
						expr = crs.getString("expr_name");
						ce.addExpression(expr);
						
						// comboTab maps "hostname.expr_name" to the element ids found for it, and
						// one key can collect several ids. Combo labels are looked up in it below,
						// so a combo counts as present only when its label matches such a key
						// exactly.
						keyStr = targ + "." + expr;
						
						elemVec = (Vector) ht.get(keyStr);
						if (elemVec == null) {
							wvec = new Vector();
							wvec.add(new Integer(crs.getInt("element_id")));
							ht.put(keyStr,wvec);
						} else {
							elemVec.add(new Integer(crs.getInt("element_id")));
						}
					}
					
					/* If the config wasn't found in the db, don't add it to the 
					 * configElems vector.
					 */
					if (cnt > 0) {
						configElems.add(ce);
					} else {
						msgVec.add(MessageFormat.format(resBun.getString("042E"), pc.getName()));					
						e.remove();
						continue;
					}


					/* At this point the database query produced elements for the current
					 * config; any target or ptec of the config that has no elements is bad.
					 */
					
				
					Enumeration pte = pc.getTargets().elements();
				    Enumeration pie;
				    Enumeration j;
				    PollingTarget pt;
				    PollingIntervals pi;
				    while (pte.hasMoreElements()) {
				    	 pt = (PollingTarget) pte.nextElement();
				    	 
				    	 /* If this is a bad target, add it to bad targ vec and save a msg */
				    	 if (! ce.hasTarget(pt.getLabel())) {
				    		 badTargs.add(pt);
								msgVec.add( MessageFormat.format(
										resBun.getString("041E"), pc.getName() 
										+ "." + pt.getLabel()));
						} else {
							pie = pt.getIntervals().elements(); 
							while (pie.hasMoreElements()) {
								pi = (PollingIntervals) pie.nextElement();
								j  = pi.getCombos().elements();
								while (j.hasMoreElements()) {
									ptec = (PollingTargExpCombo) j.nextElement();
									String workstr = ptec.getLabel();
									
									if (ht.get(workstr) == null) {
										badPtecs.add(ptec);
										msgVec.add( MessageFormat.format(
												resBun.getString("041E"), 
												pc.getName() + "." + ptec.getLabel()));
									}
								}
							}
						}
				    }

					Enumeration badptecse = badPtecs.elements();
					while (badptecse.hasMoreElements()) {
						// Each bad combo is detached from both its target and its expression.
						ptec = (PollingTargExpCombo) badptecse.nextElement();
						pt = ptec.getTarget();
						PollingExpression pe = ptec.getExpression();
						pt.removeCombo(ptec);
						pe.removeCombo(ptec);
					}

					/* remove the bad target vec from the associated configuration */
					Enumeration badt = badTargs.elements();
					while (badt.hasMoreElements()) {
						pt = (PollingTarget) badt.nextElement();
						pc.removeTarget(pt);
					}		

	
					/* If we removed all the targets from a config, add a nice message */
					if  (pc.getTargets().size() == 0) {

						msgVec.add(MessageFormat.format(resBun.getString("042E"), pc.getName()));					
						e.remove();
						continue;
					}
					
		
	
			} catch (Exception sqle) {
				// Any failure stops validation. Statement and connection are closed, rc is 4, and
				// configs already processed keep their changes.
				log.exception(Level.ERROR, getClass().getName(), "constructor", sqle);

				PollerManager.getManager().openError(
								getShell(),
								resBun.getString("DATABASEERR"),
								MessageFormat.format(resBun.getString("043E"), sqle.getMessage()));
					try {
						if (query != null)
							query.close();
						db_con.close();
					} catch (Exception ee) {
						log.exception(Level.ERROR, getClass().getName(), "exitButton",ee);
					}
			
				rc=4;
				return;
			}
  
		}  /* End of 'for each config in the vector of configs loop */

		/* Finally calculate all the things we'll need for post data filtering and sorting */
		e = theConfigs.iterator();
	    PollingIntervals pi;
		// Second pass over the surviving configs. The longest config, target and expression names
		// size the table columns, and allPtecs gathers every remaining combo.
		while (e.hasNext()) {

				pc = (PollingConfiguration) e.next();

				if (pc.getName().length() > maxCfgChars) {
					maxCfgChars = pc.getName().length();
				}
				
				/* Target tree info*/
				Vector targs = pc.getTargets();
				Iterator ti = targs.iterator();
				while (ti.hasNext()) {
					PollingTarget pt = (PollingTarget) ti.next();
					if (pt.getLabel().length() > maxTargChars) {
						maxTargChars = pt.getLabel().length();
					}
					/* Collect all the ptecs of the target */
					Enumeration pie = pt.getIntervals().elements();
				    while (pie.hasMoreElements()) {
				    	pi = (PollingIntervals) pie.nextElement();
					    Enumeration j  = pi.getCombos().elements();
					    while (j.hasMoreElements()) {
					    	ptec =(PollingTargExpCombo) j.nextElement();
					    	allPtecs.add(ptec);
					    }
					}
				}
				
				Vector exprs = pc.getExpressions();
				Iterator ei = exprs.iterator();
				while (ei.hasNext()) {
					PollingExpression pe = (PollingExpression) ei.next();
					if (pe.getLabel().length() > maxExpChars) {
						maxExpChars = pe.getLabel().length();
					}
				}
				
		}
				
		/* If we got any messages during the db query stage, display them to the user */
		if (msgVec.size() > 0) { 
			// Opened here, before the window itself, so the user sees the dropped configs and
			// combos first.
			ResolveMsgDialog rmd = new ResolveMsgDialog(this, getShell(),msgVec);
			rmd.open(); 
		}
		
		log.text(Level.DEBUG_MIN, getClass().getName(), "constructor",
				"Leaving constructor.");
	}
	
	/* Build the dialogue's controls and menus */
	protected Control createContents(Composite parent) {
				
		getShell().setText(resBun.getString("SNMPDATA"));
		
		PollerManager.getManager().display = getShell().getDisplay();
		Composite composite = new Composite(parent, SWT.NONE);

		GridData gdSF = new GridData(SWT.FILL, SWT.FILL, true, true);
		composite.setLayoutData(gdSF);
		GridLayout cgl = new GridLayout();
		cgl.numColumns = 1;
		composite.setLayout(cgl);
		
		
		SashForm sashForm = new SashForm(composite, SWT.VERTICAL | SWT.BORDER);

		GridData gdsf = new GridData(SWT.FILL, SWT.FILL, true, true);
		sashForm.setLayoutData(gdsf);

		Composite composite_1 = new Composite(sashForm, SWT.NONE);
		GridData gdc1 = new GridData(SWT.FILL, SWT.FILL, true, true);
		composite_1.setLayoutData(gdc1);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		composite_1.setLayout(gridLayout);

		new Label(composite_1, SWT.NONE);

		Label dataLabel = new Label(composite_1, SWT.NONE);
		GridData gridData_4 = new GridData(GridData.BEGINNING, GridData.CENTER, true, false);
		gridData_4.horizontalIndent = 7;
		dataLabel.setLayoutData(gridData_4);
		dataLabel.setText(resBun.getString("DATACOLON"));

		Composite composite_5 = new Composite(composite_1, SWT.NONE);
		GridData gdc5 = new GridData(GridData.FILL, GridData.CENTER, false, false);
		composite_5.setLayoutData(gdc5);
		GridLayout gridLayout_3 = new GridLayout();
		gridLayout_3.numColumns = 2;
		composite_5.setLayout(gridLayout_3);

		Label rowLimitLabel = new Label(composite_5, SWT.NONE);
		rowLimitLabel.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));

		rowLimitLabel.setText(resBun.getString("TABLIMIT"));

		text = new Text(composite_5, SWT.BORDER | SWT.RIGHT);
		text.setText(String.valueOf(rowLimit));

		// Applied on Enter (DefaultSelection), not on each keystroke.
		text.addListener(SWT.DefaultSelection, new Listener() {

			public void handleEvent(Event e) {
				if (text.getText() == null
						|| text.getText().trim().length() == 0) {
					PollerManager.getManager().openError(getShell(),
							resBun.getString("INPUTERR"),
							MessageFormat.format(resBun.getString("014E"),
									resBun.getString("TABLIMIT")));
				} else {
					try {
						// "*" sets rowLimit to 0, which getRowCnt and setRowLabel treat as no
						// limit. Anything else must parse as an int, or 015E is shown.
						if (text.getText().trim().equals("*")) {
							rowLimit=0;
							setRowLabel();
							tblRefresh();
							return;
						}
						int newLimit = Integer.parseInt(text.getText().trim());
						if (newLimit < 0) {
							throw new NumberFormatException(text.getText().trim());
						}
						rowLimit = newLimit;
						setRowLabel();
						tblRefresh();
					} catch (Exception ee) {
						PollerManager.getManager().openError(getShell(),
								resBun.getString("INPUTERR"),
								MessageFormat.format(resBun.getString("015E"),
										resBun.getString("TABLIMIT")));
					}
				}
			}
		});
		GridData gridData_3 = new GridData(GridData.BEGINNING, GridData.CENTER, true, false);
		gridData_3.widthHint = 25;
		text.setLayoutData(gridData_3);

		TabFolder tabFolder = new TabFolder(composite_1, SWT.TOP | SWT.BORDER);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 3);
		tabFolder.setLayoutData(gridData);

		final TabItem targetsTabItem = new TabItem(tabFolder, SWT.NONE);
		targetsTabItem.setText(resBun.getString("Targets"));

		Composite composite_2 = new Composite(tabFolder, SWT.BORDER);

		composite_2.setLayout(new FillLayout());

			/*
			 * Set the composite in the tab item so we can build our control on
			 * that composite
			 */
		targetsTabItem.setControl(composite_2);

		TabItem expressionsTabItem = new TabItem(tabFolder, SWT.NONE);
		expressionsTabItem.setText(resBun.getString("Expressions"));

		Composite composite_3 = new Composite(tabFolder, SWT.BORDER);
		composite_3.setLayout(new FillLayout());
		expressionsTabItem.setControl(composite_3);

		tabFolder.addSelectionListener(new SelectionListener() {

			// Switching to the expressions tab reruns the current combo query and restarts the
			// table at row 1. The targets tab needs no work.
			public void widgetSelected(SelectionEvent e) {
					TabItem selectedTabItem = (TabItem) e.item;
					if (selectedTabItem.equals(targetsTabItem)) {				
				/* Nothing to do here */					
					} else {
						
						/* Refresh the table witn new tree information
						 * in case something got added that matches
						 * previously selected queries
						 */
						doQueries(ptecQueries, true);
						
						/* Update the table and row info */
						tblRefresh();
						setRowLabel();
					} 
				};
	
			public void widgetDefaultSelected(SelectionEvent e) {
			};
		});

		if (theConfigs == null) {
			theConfigs = new Vector();
			}
		
			/*
			 * Build the target tree and its viewer
			 */
		chbt = new Tree(composite_2, SWT.MULTI | SWT.FULL_SELECTION);
		targetTreeViewer = new TreeViewer(chbt);
		int[] tStuc = CollectConstants.TEtree;	

		trn = new TreeRootNode(tStuc, theConfigs);
		trn.setSuppressEmptyBranches(true);
		TreeProvider tp = new TreeProvider(trn);
		TreeLabelProvider lp = new TreeLabelProvider();
		 
		tp.setLabelProvider(lp);
		lp.setStructure(tp.getStructure());
	
			/*
			 * Set our provider for the tree and a viewer of the tree with data
			 */
		targetTreeViewer.setContentProvider(tp);
		targetTreeViewer.setSorter(new ViewerSorter());
		targetTreeViewer.setLabelProvider(lp);
		targetTreeViewer.setInput(trn);
		
		chbt1 = new Tree(composite_3, SWT.MULTI | SWT.FULL_SELECTION);
		expressionTreeViewer = new TreeViewer(chbt1);
		   		 
		int[] tStuc1 = CollectConstants.ETtree;	
		trn1 = new TreeRootNode(tStuc1, theConfigs);
		trn1.setSuppressEmptyBranches(true);
		TreeProvider tp1 = new TreeProvider(trn1);
		TreeLabelProvider lp1 = new TreeLabelProvider();
		 
		tp1.setLabelProvider(lp1);
		lp1.setStructure(tp1.getStructure());
		expressionTreeViewer.setSorter(new ViewerSorter());
		expressionTreeViewer.setContentProvider(tp1);
		expressionTreeViewer.setLabelProvider(lp1);
		expressionTreeViewer.setInput(trn1);
	
		
		// Both viewers must exist before the selectors are built, since LocalTreeSelector picks
		// the other viewer as its opposite tree. Each selector is then linked to the other.
		targSelector = new LocalTreeSelector(targetTreeViewer); 
		targetTreeViewer.addSelectionChangedListener(targSelector);
		
		expSelector = new LocalTreeSelector(expressionTreeViewer);
		expressionTreeViewer.addSelectionChangedListener(expSelector);
		
		targSelector.setSelector(expSelector);
		expSelector.setSelector(targSelector);

		chbt.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				/* Ctrl+A selects every node in the target tree */
				if ((e.stateMask & SWT.CTRL) != 0 && (e.keyCode == 'a' || e.keyCode == 'A')) {
					// Tree.selectAll does not notify JFace listeners. Pushing the viewer's
					// selection back through setSelection makes LocalTreeSelector see it and query
					// the data.
					chbt.selectAll();
					targetTreeViewer.setSelection(targetTreeViewer.getSelection());
				}
			}
		});
		
		chbt1.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				/* Ctrl+A selects every node in the expression tree */
				if ((e.stateMask & SWT.CTRL) != 0 && (e.keyCode == 'a' || e.keyCode == 'A')) {
					chbt1.selectAll();
					expressionTreeViewer.setSelection(expressionTreeViewer.getSelection());
				}
			}
		});
		
			/* groupbox to place the inclusion buttons in */

		Group includeGroup = new Group(composite_1, SWT.NO_RADIO_GROUP);

		GridData gdIG = new GridData(GridData.FILL, GridData.CENTER, false, true);
		gdIG.minimumHeight = 156;
		includeGroup.setLayoutData(gdIG);

		String s = resBun.getString("INCLUDECOLON");
		includeGroup.setText(s);

		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.verticalSpacing = 3;
		includeGroup.setLayout(gridLayout_1);

		final Button timeButton = new Button(includeGroup, SWT.CHECK);
		timeButton.setSelection(true);
		timeButton.setText(resBun.getString("TIME"));

		final Button configurationNameButton = new Button(includeGroup,
				SWT.CHECK);
		configurationNameButton.setSelection(true);
		configurationNameButton.setText(resBun.getString("CONFIGNAME"));
		
		final Button targetNameButton = new Button(includeGroup, SWT.CHECK);
		targetNameButton.setSelection(true);
		targetNameButton.setText(resBun.getString("TARGNAME"));

		
		final Button expressionNameButton = new Button(includeGroup,
				SWT.CHECK);
		expressionNameButton.setSelection(true);
		expressionNameButton.setText(resBun.getString("EXPNAME"));

		final Button instanceButton = new Button(includeGroup,
				SWT.CHECK);
		instanceButton.setSelection(true);
		instanceButton.setText(resBun.getString("Instance"));

		final Button valueButton = new Button(includeGroup, SWT.CHECK);
		valueButton.setSelection(true);
		valueButton.setText(resBun.getString("VALUE"));

		
		composite_4 = new Composite(sashForm, SWT.NONE);
		GridData gdC4 = new GridData(SWT.FILL, SWT.FILL, true, true);
		composite_4.setLayoutData(gdC4);
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.numColumns=5;
		composite_4.setLayout(gridLayout_2);
		
		composite_4.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				// Usable width is the client area less both table borders and the vertical scroll
				// bar. All six widths are recomputed, so hidden ones stay at 0.
				Rectangle area = composite_4.getClientArea();
				int width = area.width - 2*dataTable.getBorderWidth();
				ScrollBar sb = dataTable.getVerticalBar();
				Point vBarSize = new Point(0,0);
				if (sb !=null) {  
					vBarSize = sb.getSize();
					width -= vBarSize.x;
				}
				for (int i=0; i<6 ;i++ ) {
					int neww = computeWidth(i, colStuff, width);
					colStuff[i].setCwidth(neww);
				}
			}
		});
		
		dataTable = new Table (composite_4, SWT.FULL_SELECTION | SWT.BORDER);

		dataTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (event.widget instanceof TableItem) {
					TableItem item = (TableItem)event.item;
					for (int i=0; i < dataTable.getColumns().length-1; i++)
			            item.setText (i, "");
				}
			}
		});

		GridData gridData_1 = new GridData(SWT.FILL, SWT.FILL, true, true, 5, 1);
		dataTable.setLayoutData(gridData_1);
		dataTable.setLinesVisible (true);
		dataTable.setHeaderVisible (true);
		
		// dtsfs and theCols are indexed by the column constants, and doQueries and columnHider
		// rely on that order.
		dtsfs = new dataTabSortFilter[6];
/* Add the table columns and the filter\sort listeners */

		/* Set the column widths in the colinfo object */
		colStuff[CONFIGCOL].setChars(maxCfgChars);
		colStuff[TARGCOL].setChars(maxTargChars);
		colStuff[EXPCOL].setChars(maxExpChars);
		colStuff[INSTCOL].setChars(12);
		colStuff[TIMECOL].setChars(22);
		colStuff[VALCOL].setChars(20);
		
		/* Time column */
		timeColumn = new TableColumn (dataTable, SWT.NONE);
		theCols[TIMECOL] = timeColumn;
		timef = new dataTabSortFilter(this,timeColumn, TIMECOL);
		dtsfs[TIMECOL]=timef;
		timeColumn.addSelectionListener(timef);
		timeColumn.setMoveable(true);
		colStuff[TIMECOL].setCwidth(colStuff[TIMECOL].getPrfsize());
		timeColumn.setText(resBun.getString("TIME"));
		
		/* Configuration column  */
		configColumn = new TableColumn (dataTable, SWT.NONE);
		theCols[CONFIGCOL] = configColumn;
		configf = new dataTabSortFilter(this,configColumn, CONFIGCOL);
		dtsfs[CONFIGCOL]=configf;
		configColumn.addSelectionListener(configf);
		configColumn.setMoveable(true);
		colStuff[CONFIGCOL].setCwidth(colStuff[CONFIGCOL].getPrfsize());
		configColumn.setText(resBun.getString("Configuration"));
		
		/* Target column */
		targetColumn = new TableColumn (dataTable, SWT.NONE);
		theCols[TARGCOL] = targetColumn;
		targetColumn.setMoveable(true);
		colStuff[TARGCOL].setCwidth(colStuff[TARGCOL].getPrfsize());
		targetColumn.setText(resBun.getString("Target"));
		targf = new dataTabSortFilter(this,targetColumn, TARGCOL);
		dtsfs[TARGCOL]=targf;
		targetColumn.addSelectionListener(targf);
		
		/* Expression column */
		expressionColumn = new TableColumn (dataTable, SWT.NONE);
		theCols[EXPCOL] = expressionColumn;
		expf = new dataTabSortFilter(this,expressionColumn, EXPCOL);
		dtsfs[EXPCOL]=expf;
		expressionColumn.addSelectionListener(expf);
		expressionColumn.setMoveable(true);
		colStuff[EXPCOL].setCwidth(colStuff[EXPCOL].getPrfsize());
		expressionColumn.setText(resBun.getString("Expression"));
		
		/* Instance column */
		instanceColumn = new TableColumn (dataTable, SWT.NONE);
		theCols[INSTCOL] = instanceColumn;
		instf = new dataTabSortFilter(this,instanceColumn, INSTCOL);
		dtsfs[INSTCOL]=instf;
		instanceColumn.addSelectionListener(instf);
		instanceColumn.setMoveable(true);
		colStuff[INSTCOL].setCwidth(colStuff[INSTCOL].getPrfsize());
		instanceColumn.setText(resBun.getString("Instance"));
		
		/* Value column */
		valueColumn = new TableColumn (dataTable, SWT.NONE);
		theCols[VALCOL] = valueColumn;
		valf = new dataTabSortFilter(this,valueColumn, VALCOL);
		dtsfs[VALCOL]=valf;
		valueColumn.addSelectionListener(valf);
		valueColumn.setMoveable(true);
		colStuff[VALCOL].setCwidth(colStuff[VALCOL].getPrfsize());
		valueColumn.setText(resBun.getString("VALUE"));

    	/* If necessary, adjust column widths to fit preferred sizes and still not exceed 80% screen
    	 * width.
    	 */
    	int totPsize = totPrfWidths(colStuff);
    	Display theD = Display.getCurrent();
    	Rectangle drec = theD.getClientArea();
    	
    	Rectangle c4rec = composite_4.getClientArea();
    	if (totPsize > c4rec.width) {  
    		Point vBarSize = new Point(0,0);
    		
    		// Widens to the preferred total, capped at 80% of the display width. With a 1280-pixel
    		// display the cap is 1024.
    		int newSize = Math.min(totPsize, new Double(.8*drec.width).intValue());
    		composite_4.setSize(newSize, c4rec.height);
    		
			/* Refresh our idea of the composite width */
			c4rec = composite_4.getClientArea();
    		
    		/* Grow the parent window so the composite can be this wide */
			Point ssize = getShell().getSize();
			getShell().setSize(newSize, ssize.y);
					
			int width = c4rec.width - 2*dataTable.getBorderWidth();
			ScrollBar sb = dataTable.getVerticalBar();
			if (sb !=null) {  
				vBarSize = sb.getSize();
				width -= vBarSize.x;
			}
			for (int i=0; i<6 ;i++ ) {
				int neww = computeWidth(i, colStuff, width);
				colStuff[i].setCwidth(neww);
			}
    	}
    		
		/* Add listeners for each time to swap out a column on check box selection */
		timeButton.addSelectionListener (new columnHider(this,TIMECOL));
		configurationNameButton.addSelectionListener (new columnHider(this,CONFIGCOL));
		targetNameButton.addSelectionListener (new columnHider(this,TARGCOL));
		expressionNameButton.addSelectionListener(new columnHider(this,EXPCOL));
		instanceButton.addSelectionListener(new columnHider(this,INSTCOL));
		valueButton.addSelectionListener(new columnHider(this,VALCOL));
	
		tbv = new TableViewer(dataTable);
	
		tbv.setContentProvider(new dataTabProvider());
		dataTabProvider dtp = (dataTabProvider) tbv.getContentProvider();
		// The initial order is newest measurement first.
		dtp.setSortCol(TIMECOL);
		dtp.setAscending(false);
		tbv.setLabelProvider(new dataTabLabels());
	
		Vector forBeans = new Vector();
		// rs is still null here, so the table starts empty until a tree selection runs a query.
		tbv.setInput(rs);
			
		Button graphButton = new Button(composite_4, SWT.NONE);
		graphButton.addSelectionListener(new GraphListener(this));

		graphButton.setLayoutData(new GridData());	
		graphButton.setText(resBun.getString("GRAPH"));

		
		rowLab = new Label(composite_4, SWT.NONE);
	
		GridData rowLabGrid = new GridData(GridData.BEGINNING, GridData.CENTER, false, false, 1,1);
		String sizeStr = MessageFormat.format(resBun.getString("ROWCNT"), "99999","99999", "99999");
		// The minimum width is sized for five-digit numbers in all three places, so the label
		// keeps its size when the counts change.
		rowLabGrid.minimumWidth = PollerManager.textWidth(rowLab,sizeStr.length()).x;
		rowLab.setLayoutData(rowLabGrid);
		
		setRowLabel();
	
				
		Button previous100Button = new Button(composite_4, SWT.NONE);
		previous100Button.setEnabled(true);
		previous100Button.setLayoutData(new GridData(GridData.END, GridData.CENTER, true, false));
		previous100Button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (rs == null)
					return;
				
				// One page back, never before row 1. startRange 200 and limit 100 give row 101,
				// and startRange 50 gives row 1. With no limit the position doesn't change.
				int newrow = Math.max(1, startRange - rowLimit + 1);
								
				tblRefresh(newrow-1);
				setRowLabel();
			}
		});
		previous100Button.setText(resBun.getString("PREVIOUS"));
		
		Button next100Button = new Button(composite_4, SWT.NONE);
		next100Button.setEnabled(true);
		next100Button.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, true, false));
		next100Button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (rs == null)
					return;
	
				dataTabProvider dtp = (dataTabProvider) tbv.getContentProvider();
			
				int newrow = startRange + 1 + rowLimit;
						
				// Moves only when the next page starts within the filtered rows. With startRange
				// 0, limit 100 and 250 rows it moves to 101. At startRange 200 the next start,
				// 301, is past the end and nothing happens.
				if (newrow <= dtp.getFilteredSize()&& newrow >= 1) {
					tblRefresh(newrow-1);
	
					setRowLabel();
				} 
			}
		});
	
		next100Button.setText(resBun.getString("NEXT"));
		
		Button exitButton = new Button(composite_4, SWT.NONE);
		exitButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				try {
					if (query != null)
						query.close();
					db_con.close();
				} catch (Exception ee) {
					log.exception(Level.ERROR, getClass().getName(), "exitButton",ee);
				}
	
				close();
			}
		});
		exitButton.setText(resBun.getString("Exit") );
		
		
        /* Create top-level menu. */
        Menu menu = new Menu(getShell(), SWT.BAR);
        getShell().setMenuBar(menu);
 	
        final Menu saveMenu = new Menu(getShell(), SWT.DROP_DOWN);
        
        MenuItem saveTag  = new MenuItem(menu, SWT.CASCADE);
        saveTag.setText(resBun.getString("SAVE"));
        saveTag.setMenu(saveMenu);

        MenuItem exportMenuItem = new MenuItem(saveMenu, SWT.PUSH);
        exportMenuItem.setText(resBun.getString("SAVE") );
        exportMenuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (rs == null) {
					return;
				}
		    	
				final Shell myShell = getShell();

	            StringBuffer dTable = new
	            		StringBuffer("<table border=\"5\">");
				dTable.append("<tr bgcolor=\"#FBF2CF\">");

	            /* write the headers of the visible columns */
		        TableColumn[] tabCols = dataTable.getColumns();

                for (int i=0; i< tabCols.length; i++) {
                	// Hidden columns have width 0, so a width under 5 pixels marks a column as
                	// hidden. The same test is used for headers and cells so they line up.
                	if (tabCols[i].getWidth() < 5) {
                		continue;
                	}
                	dTable.append("<td><b>" + tabCols[i].getText() + "</b></td>");
                }

                dTable.append("</tr>");

                /* write the table data */
                try {
                	// Exports every row of the result set from the first, not just the page on
                	// screen, with columns in creation order. The time keeps its fractional
                	// seconds here, unlike the table cell. An empty result writes only the header
                	// row.
                	boolean more = rs.first();
                	while (more) {
                		dTable.append("<tr bgcolor=\"#F6ECBA\">");
                
                        String ws;
                        for (int i=0; i < tabCols.length; i++) {
                        	if (tabCols[i].getWidth() < 5) {
                        		continue;
                        	}
                            ws=null;
                            switch(i) { 
                               case TIMECOL  :  ws =  rs.getString("msmt_time");
                                                break;
                           	   case CONFIGCOL:  ws =  rs.getString("configuration");
                           	                    break;
                           	   case TARGCOL  :  ws =  rs.getString("hostname");
                           	                    break;
                           	   case EXPCOL   :  ws =  rs.getString("expr_name");
                               					break;
                           	   case INSTCOL  :  ws =  rs.getString("instance");
                           	                    break;
                           	   case VALCOL   :  ws =  rs.getString("msmt_value");
                           	                    break;
                            }
      				    dTable.append("<td>" + ws + "</td>");
                         }
                         dTable.append("</tr>");
                		more = rs.next();
                	}
                } catch (Exception eee) {
                	log.exception(Level.ERROR, getClass().getName(), "widgetSelected", eee);
					PollerManager.getManager().openError(myShell,
		    				resBun.getString("084E"), MessageFormat.format(
		    						resBun.getString("087E"), eee.getMessage()));
					return;
                }
	
                dTable.append("</table>");
	
                String dataPopup = dTable.toString();
			
				SWTSaveDialog savedia = new SWTSaveDialog(myShell, dataPopup, 
						"snmpdata.htm");
		        savedia.setFileExtensions(new String[] {"*.htm"});
		        savedia.setFileNames(new String[] {"snmpdata.htm"});
		        savedia.setFilterNames(new String[] {"HTM Files (*.htm)"});
		        
		        savedia.run();
			}
		});

		/* 
        * Without configurations there is nothing to show; report it and close
        */
	       if (theConfigs.size() == 0) {
	       // Run later from the event loop, after createContents has returned, so the error and
	       // close act on the built shell.
	       getShell().getDisplay().asyncExec(new Runnable() {
		        public void run() {
	            PollerManager.getManager().openError(getShell(), resBun.getString("DATABASEERR"),
	        			resBun.getString("079I"));
					try {
						if (query != null)
							query.close();
                        db_con.close();
                       	} catch (Exception any) {
	                       log.exception(Level.ERROR, getClass().getName(), "createContents",any);
		     				}
	                       	close();        		
                        }
	                     });
	       }
		
        /* Create Edit menu. */
        Menu editMenu = new Menu (getShell (), SWT.DROP_DOWN);

        MenuItem editTag = new MenuItem(menu, SWT.CASCADE);
        
        editTag.setText(resBun.getString("EMENU"));
        editTag.setMenu(editMenu);

        MenuItem editMenuItem = new MenuItem(editMenu, SWT.PUSH);
        editMenuItem.setText(resBun.getString("EXPALL") );
        editMenuItem.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		targetTreeViewer.expandAll();
        		expressionTreeViewer.expandAll();
        	}  	
        });
      
        MenuItem edit1MenuItem = new MenuItem(editMenu, SWT.PUSH);
        edit1MenuItem.setText(resBun.getString("COLALL") );
        edit1MenuItem.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		targetTreeViewer.collapseAll();
        		expressionTreeViewer.collapseAll();
        	}
        	});
        
        /* Help menu */
        Menu helpMenu = new Menu(getShell(), SWT.DROP_DOWN);
        MenuItem helpTag  = new MenuItem(menu, SWT.CASCADE);
        helpTag.setText(resBun.getString("HMENU") );
        helpTag.setMenu(helpMenu);
       
     
        MenuItem helpMenuItem = new MenuItem(helpMenu, SWT.PUSH);
        helpMenuItem.setText(resBun.getString("HMENU") );
        helpMenuItem.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		
                PollerManager.getManager().showHelp(helpFile);
        	}
            });

        return parent;
    }
    
    
    /**
     * Returns a new Statement object for the database connection or
     * null if an error occurs.
     * 
     * @return The new statement.
     */
    Statement createStatement() {
    	Statement r = null;

    	/* If the connection was not initially established, don't try */
    	if (db_con != null) {
    		try {
    			// A scrollable, read-only statement is required, since getElements, getColumnText
    			// and the export use last(), absolute() and first() on its result sets.
    			r = db_con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
    					ResultSet.CONCUR_READ_ONLY);
    		} catch (Exception e) {
                log.exception(Level.ERROR, getClass().getName(), "createStatement", e,
    					"Error creating statement: " + r + ";reason:" + e.getMessage());

    			// Only a message containing "connection closed" triggers one reconnect with the
    			// stored settings. If that fails, db_con becomes null and the dialog closes. Other
    			// errors just return null.
    			if (e.getMessage() != null && e.getMessage().indexOf("connection closed") > -1) {
    				try {
    					log.text(Level.INFO, getClass().getName(), "createStatement", "trying to close and re-open db connection");

    					DriverManager.setLoginTimeout(2);
    					db_con = DriverManager.getConnection("jdbc:db2://"
    							+ db2hostname + ":" + dbport + "/SNMPDATA",
    							db2user, pw);
    					r = db_con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
    							ResultSet.CONCUR_READ_ONLY);
    					
    				} catch (Exception ee) {
    					db_con = null;
    					log.exception(Level.ERROR, getClass().getName(), "createStatement",
                        ee);

    					PollerManager.getManager().openError(getShell(),
    							resBun.getString("DATABASEERR"),
    							resBun.getString("079I"));
    		
    					close();
    					return null;
    				}
    			} else
    				return null;
    		}
    	}
    	return r;
    }
    
    /**
     * Closes the statement and connection before the window. A null statement or connection after
     * a failed constructor is skipped, and a failure is only logged.
     */
    protected void handleShellCloseEvent () {
    	try {
    		if (query != null)
    			query.close();
    	} catch (Exception ee) {
    		log.exception(Level.ERROR, getClass().getName(), "exitButton",ee);
    	}
    	try {
    		if (db_con != null)
    			db_con.close();
    	} catch (Exception ee) {
    		log.exception(Level.ERROR, getClass().getName(), "exitButton",ee);
    	}
  	
    	close();
    	
	}
    
    /**
     * Method to retreive return code.
     * 
     * @return The return code set by the constructor
     */
    public int getRC() {
        // 4 means the constructor gave up; 0 otherwise.
        return rc;
    }

    public void doQueries(Vector invec, boolean refreshflg) {
    	String qstr = new String("");
    	
       	HashSet configs = new HashSet();
    	HashSet targets = new HashSet();
    	HashSet exprs = new HashSet();
    	
    	String ins = "";
    	// Clears messages left from earlier steps, including the constructor's, so only this
    	// query's messages are shown below.
    	msgVec.clear();
    	boolean badQuery = false;
    	// An empty vector leaves rs and the table as they were. Returning here also keeps the name
    	// sets non-empty, so buildQueryElement never returns an empty condition for the three name
    	// columns.
    	if (invec.size() == 0) {
    		return;
    	}
    	 
    	// Names go into sets, so the query matches every selected config with every selected
    	// target and expression, not only the exact combos. Selecting c1 with t1.e1 and c2 with
    	// t2.e2 also returns t1.e2 rows under c1 and c2 where such elements exist. Duplicate names
    	// collapse.
    	Enumeration e = invec.elements();
    	while (e.hasMoreElements()) {
    		PollingTargExpCombo ptec = (PollingTargExpCombo) e.nextElement();
    		
    		/* Accumulate target, expression and configuration names in hashsets */
    		configs.add(ptec.getConfig().getName());
    		targets.add(ptec.getTarget().getLabel());
    		exprs.add(ptec.getExpression().getLabel());
    	}
    	
    	
    	try { 	
    		
		    /* 
		     * 	Build the select as shown and add in config, targ and expr lists from the sets
		     *  just creatd.  Also for each filtered data table field.
		     */
		    qstr = "SELECT a.hostname, a.ip_address, " + 
		                "b.expr_name, " +
		                "c.configuration, d.msmt_time, CHAR(d.msmt_time) AS TRANSTIME, d.instance, d.msmt_value " +
		                "FROM snmpcollect.target a, snmpcollect.expression b, snmpcollect.element c, snmpcollect.measurement d ";
		    
		    // A filter on the config, target or expression column replaces that column's name
		    // list. The filter then applies across all names rather than just the selected ones.
		    String whereStr = "WHERE c.configuration " + buildQueryElement(configs, dtsfs[CONFIGCOL]) + " AND " +
		    		"a.hostname " + buildQueryElement(targets, dtsfs[TARGCOL]) + " AND " +
		    		"b.expr_name " + buildQueryElement(exprs, dtsfs[EXPCOL]) + 
		    		" AND a.tgt_id = c.tgt_id " + " AND b.expr_id = c.expr_id " +  
		    		" AND c.element_id = d.element_id " ;
		    
		    /* build the where portion of the SQL Statement */
		    if (dtsfs[INSTCOL].getIsFiltered()) {
		    	String theOp = dtsfs[INSTCOL].getOp();
		    	// LIKE, NOT LIKE and IN compare the stored text. The other operators compare
		    	// INT(d.instance), so that for example 10 ranks above 9.
		    	if (theOp.equals("LIKE") || theOp.equals("NOT LIKE") || theOp.equals("IN")) {  
		    	    whereStr = whereStr.concat( " AND d.instance " + buildQueryElement(null, dtsfs[INSTCOL]));
		    	} else {
		    	    whereStr = whereStr.concat( " AND INT(d.instance) " + buildQueryElement(null, dtsfs[INSTCOL]));
		    	}
		    }
		    
		    if (dtsfs[TIMECOL].getIsFiltered()) {
		    	// Time filters compare the CHAR form of the timestamp, which is why getVal
		    	// rewrites the entered time into that format.
		    	whereStr=whereStr.concat( " AND CHAR(d.msmt_time) " + buildQueryElement(null, dtsfs[TIMECOL]));
		    }
		    
		    if (dtsfs[VALCOL].getIsFiltered()) {
		    	String theOp = dtsfs[VALCOL].getOp();
		    	if (theOp.equals("LIKE") || theOp.equals("NOT LIKE") || theOp.equals("IN"))  {
		    		whereStr = whereStr.concat( " AND d.msmt_value " + buildQueryElement(null, dtsfs[VALCOL]));
		    	} else {
			    	// Comparison operators on values compare DECIMAL(d.msmt_value,31,8) so the
			    	// order is numeric rather than textual.
			    	whereStr = whereStr.concat( " AND DECIMAL(d.msmt_value,31,8) " + buildQueryElement(null, dtsfs[VALCOL]));
		    	}
		    }
		    
		    qstr = qstr.concat(whereStr);

		    dataTabProvider dtp = (dataTabProvider)tbv.getContentProvider();
		    qstr = qstr.concat(dtp.getSqlSort());

			log.text(Level.DEBUG_MIN, getClass().getName(), "doQueries",
		    	"Issuing database query.  Query is: " + qstr );
    	
    		// rs is replaced only on success. On failure the previous result set stays the table
    		// input.
    		rs = query.executeQuery(qstr);

			log.text(Level.DEBUG_MIN, getClass().getName(), "doQueries",
					"Back from database query.");
    		rs.setFetchSize(2000);
    		
    	} catch (Exception sqle) {
            log.exception(Level.ERROR, getClass().getName(), "doQueries", sqle);

    		PollerManager.getManager().openError(
    			getShell(),
    			resBun.getString("DATABASEERR"),
    			MessageFormat.format(resBun.getString("043E"), sqle.getMessage()));
			// A new statement is made because the failure may have come from a closed connection,
			// and createStatement reconnects in that case. A null db_con means the reconnect
			// failed and the dialog is already closing.
			try {
				if (query != null)
					query.close();
			} catch (Exception ce) {
				log.exception(Level.ERROR, getClass().getName(), "doQueries", ce);
			}
			query = createStatement();
            if (db_con == null) {
            	return;
            }
            if (query == null) {  
            	msgVec.add(resBun.getString("081E"));
            }
    	}
    	
    	if (msgVec.size() > 0) { 
    		ResolveMsgDialog rmd = new ResolveMsgDialog(this,getShell(),msgVec);
    		rmd.open(); 
    	}
    }

    /**
     * Returns the pixel width for column colDex, given swidth pixels for all visible columns.
     * Hidden columns get 0 and fixed ones their preferred width. Variable columns share what fixed
     * columns leave, in one pass by index. Each variable column narrower than the current equal
     * share keeps its preferred width, and its room is split among the rest. Example: swidth 600
     * and preferred widths 150, 80, 200, 120, 70, 120 give a share of 100, then 104 after column
     * 1, then 112 after column 4. Columns 1 and 4 keep 80 and 70, and the others get 112 each.
     */
    public int computeWidth (int colDex, colWidthInfo[] cstuff, int swidth) {
    	int retval = 0;
    	if (cstuff[colDex].getHidden()) {
    		return retval;
    	}
    	if (! cstuff[colDex].getVariable()) {
    		return cstuff[colDex].getPrfsize();
    	}
    	
    	int fixedw = 0;
    	int varw = 0;
    	int varcnt = 0;
    	
    	/* Caclulate the total width of all fixed width and variable width columns */
    	for (int i=0; i<6; i++) {
    		if (! cstuff[i].getHidden()) {
    			if (cstuff[i].getVariable()) {
    				varcnt++;
        			varw += cstuff[i].getPrfsize();    				
    			} else {
    				fixedw += cstuff[i].getPrfsize();
    			}
    		}
    	}
    	
    	/* Now calculate how much room is left for the variable width columns */
    	int leftOver = swidth - fixedw;
    	
    	/* Now the basic mechanism; for each col, if its variable and col width < 
    	 * "equal share", we won't give it more than its min char length
    	 */

    	int equalShare = leftOver/varcnt;
    	for (int i=0; i<6; i++) {
    		if (! (cstuff[i].getHidden()) && cstuff[i].getVariable() &&
    				(cstuff[i].getPrfsize() < equalShare)) {
    			leftOver -= cstuff[i].getPrfsize();
    			if (--varcnt > 0)
    				equalShare = leftOver/varcnt;
    			else
    				equalShare = 0;
    		}
    	}
    	// A column narrower than the final share keeps its preferred width. When every variable
    	// column was narrower, the share is 0 and each keeps its own.
    	if ((cstuff[colDex].getPrfsize() >= equalShare) && (equalShare != 0)) {
    		retval = equalShare;
    	} else {
    		retval = cstuff[colDex].getPrfsize();
    	}
	    	
    	return retval;
    }
    
    /**
     * This inner class provides the data for the table in the dialogue.  getElements takes a
     * resultset object and builds the list of result set row numbers to display, governed by
     * the start of the range and the row limit.
     *
     */
    class dataTabProvider implements IStructuredContentProvider {
    	int sortCol = TIMECOL;
    	int filteredSize;
    	String op = "";
    	String val = "";
        boolean ascending;
        beanComparator bc = new beanComparator();
    	
        /**
         * Constructor method.
         * 
         */
    	private dataTabProvider() {
    		super();
    	}
    	
        /**
         * Sets the sort column
         * 
         * @param inint The column number to sort on
         */
    	public void setSortCol(int inint) {
    		sortCol = inint;
    	}
    	
        /**
         * Gets the sort column number
         * 
         * @return The sort Col
         */
    	public int getSortCol() {
    		return sortCol;
    	}

    	/**
    	 * Builds the ORDER BY clause. Ties break on newest time and then instance, each added only
    	 * when it isn't the primary key. Value ascending gives " ORDER BY
    	 * DECIMAL(d.msmt_value,31,8) ASC, d.msmt_time DESC, d.instance DESC", and the default
    	 * gives " ORDER BY d.msmt_time DESC, d.instance DESC". The leading space separates the
    	 * clause from the WHERE text.
    	 */
    	public String getSqlSort(){
    		String outStr = " ORDER BY ";
    		switch (sortCol) {
    		case TIMECOL: outStr=outStr.concat("d.msmt_time"); break;
    		case CONFIGCOL: outStr=outStr.concat("c.configuration"); break;
    		case TARGCOL: outStr=outStr.concat("a.hostname"); break;
    		case EXPCOL: outStr=outStr.concat("b.expr_name"); break;
    		case INSTCOL: outStr=outStr.concat("INT(d.instance)"); break;
    		case VALCOL: outStr=outStr.concat("DECIMAL(d.msmt_value,31,8)"); break;
    		}
        	if (ascending) {
        		outStr=outStr.concat(" ASC");
        	} else {
        		outStr=outStr.concat(" DESC");
        	}
        	if (sortCol != TIMECOL) { 
        		outStr=outStr.concat(", d.msmt_time DESC");
        	}
        	if (sortCol != INSTCOL) {
        	    outStr=outStr.concat(", d.instance DESC");
        	}
        	return outStr;
    		
    	}
    	public void setAscending(boolean inbol) {
    		ascending = inbol;
    	}
    	public boolean getAscending() {
    		return ascending;
    	}
    	public int getFilteredSize() {
    		return filteredSize;
    	}
    	
        /**
         * Obtain an object array of row numbers of the result set so the JFace viewer
         * can process it.  The number of rows is governed by the rowLimit.
         * 
         * @param input  A resultset object.
         * 
         * @return  The row numbers to display.
         */
    	public Object[] getElements(Object input) {
    		
			log.text(Level.DEBUG_MIN, getClass().getName(), "getElements",
					"Entering getelements.");
    		
    		ResultSet wrs = (ResultSet)input;
    		// Reset first, so a null or empty result leaves 0 for setRowLabel and the next-page
    		// button.
    		filteredSize = 0;

    		if (wrs == null) {
    			log.text(Level.DEBUG_MIN, getClass().getName(), "getElements", 	
						"Get elements driven with null result set");
    			return new Object[0];
    		}
    		
    		/* Clear the intvector and the valueSorted vector */
    		intVec.clear();
    		valueSorted.clear();
    		
    		try {
        		/*
        		 * Build the vector of integers, each representing the row
        		 * of the result set that should be added to the input vector
        		 */

                boolean gotRows = wrs.last();

                if (! gotRows) {
            		return new Object[0];                	
                }
                // After last() the row number equals the total row count, e.g. 250 rows gives 250.
                // last(), absolute() and first() all need the scroll-insensitive statement made by
                // createStatement.
                filteredSize = wrs.getRow();

                int rowCnt = getRowCnt(filteredSize, rowLimit);
                
				/* read in startRange -- rowCnt rows from the resultset */
    			int rowNum = startRange;

				// Adds the 1-based row numbers startRange+1 through rowCnt, e.g. startRange 100
				// and rowCnt 200 give 101..200. These Integers are the viewer's elements and are
				// what the graph button collects.
				while (rowNum < rowCnt ) {
					rowNum++;
					Integer ic = new Integer(rowNum);
					intVec.add(ic);
				}
		
    		} catch (Exception sqle) {
    			log.exception(Level.ERROR, getClass().getName(), "getElements",sqle);
    		}
    	
    		log.text(Level.DEBUG_MIN, getClass().getName(), "getElements",
					"Leaving getelements. Filtered size is " + filteredSize);	

    		
    		return intVec.toArray();
    	}
    	
    	/**
    	 * Returns the last row number to show, not a count. With size 250 and limit 100,
    	 * startRange 100 gives 200 and startRange 200 gives 250 because only 50 rows remain. A
    	 * limit of 0 (entered as '*') or a size within the limit gives size.
    	 */
    	private int getRowCnt (int size, int limit) {
            int rowCnt;

            if (limit > 0)
                if (size > limit) {
                	rowCnt=size-startRange;
                	if (rowCnt >= limit) {
                		rowCnt = startRange + limit;
                	} else {
                		rowCnt = startRange + rowCnt;
                	} 
                } else {
                   rowCnt = size;
                }
            else
                rowCnt = size;
            
    		return rowCnt;
    	}
    
    	/**
    	 * Applies the value column's filter in memory. An empty filter value or an unknown
    	 * operator passes every value. A value that doesn't parse as a number, or any other
    	 * exception, fails it.
    	 */
    	public boolean valPassesFilter(BigDecimal inval) {
    		try {
        		String val = dtsfs[VALCOL].getVal();
        		String op = dtsfs[VALCOL].getOp();
        	
        		if (val==null || val.length() == 0) {
        			return true;
        		}
        	
        		int comrslt=0;
        		BigDecimal d2 = new BigDecimal(val);
        		comrslt = inval.compareTo(d2);
        	
        	
        		if (op.equals("=")) {
        			if (comrslt == 0) {
        				return true;
        			} else {
        				return false;
        			}
        		}
        	
        		if (op.equals(">")) {
        			if (comrslt > 0) {
        				return true;
        			} else {
        				return false;
        			}
        		}
        	
        		if (op.equals("<")) {
        			if (comrslt < 0) {
            			return true;
            		} else {
            			return false;
            		}
        		}
        	
        		if (op.equals(">=")) {
        			if (comrslt >= 0) {
        				return true;
        			} else {
        				return false;
        			}
        		}
        	
        		if (op.equals("<=")) {
        			if (comrslt <= 0) {
        				return true;
        			} else {
        				return false;
        			}
        		}
        	
        		if (op.equals("<>")) {
        			if (comrslt == 0) {
        				return false;
        			} else {
        				return true;
        			}
        		}
        		return true;
    		} catch (Exception e) {
    			log.exception(Level.ERROR, getClass().getName(), "valPassesFilter",
    	                e);
    		}
    		return false;
    	}
    	
    	 
        /* (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IContentProvider#dispose()
         */
        public void dispose() {
            
        }
        
        /* (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
         *      java.lang.Object, java.lang.Object)
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            
        }
    
    }
    
    
 /**
 * Class that represents the labels (text and images) for a given column and
 * object.
 */
private class dataTabLabels implements ITableLabelProvider {
	/**
	 * valWidths starts from default character widths per column and grows to a value's length plus
	 * 2 when a longer value is shown.
	 */
	int[] valWidths = new int[6];
	StringBuffer sb = new StringBuffer(255);

	/**
	 * Constructor method.
	 * 
	 */
	public dataTabLabels() {
		/* Default sizes based on column bean data max lengths */
		valWidths[TIMECOL]=22;
		valWidths[CONFIGCOL]=32;
		valWidths[TARGCOL]=32;
		valWidths[EXPCOL]=32;
		valWidths[INSTCOL]=10;
		valWidths[VALCOL]=16;

		// Fills sb with spaces up to its capacity of 255.
		for (int i = 0; i < sb.capacity(); i++)
			sb.append(' ');
	}

	/**
	 * Get the currently set column width
	 * 
	 * @param inCol The column whose width is to be returned.
	 * @return The width of the column.
	 */

	public int getColWidth(int inCol) {
		return valWidths[inCol];
	}


	/**
	 * Get the column text from the resultset
	 * 
	 * @param element
	 * The result set row number as an Integer
	 * @param columnIndex
	 * The column number
	 * @return A string representing the actual value of the column.
	 */

	public String getColumnText(Object element, int columnIndex) {
		try {
			TableColumn[] tabCols = dataTable.getColumns();
			TableColumn theCol = tabCols[columnIndex];
			Integer inInt = (Integer) element;

			/* Move to the appropriate row in the result set */
			if (columnIndex == 0) {
				// Result set rows are 1-based: absolute(n-1) followed by next() lands on row n,
				// and for row 1 absolute(0) puts the cursor before the first row. The cursor moves
				// only when column 0 is asked for, so the other columns of a row read from
				// wherever column 0 left it.
				rs.absolute(inInt.intValue()-1);
				rs.next();
			}
			String s;
			int i;

				if (theCol == timeColumn) {
					String ws =  rs.getString("msmt_time");
		            // Drops everything from the last '.' on, i.e. the fractional seconds. A value
		            // without a '.' makes substring throw, and the catch below returns an empty
		            // cell.
		            int index = ws.lastIndexOf(".");
		            s = ws.substring(0,index);
					i=TIMECOL;
				} else if (theCol == configColumn) {
					s = rs.getString("configuration");
					i=CONFIGCOL;
				} else if (theCol == targetColumn) {
					s = rs.getString("hostname");
					i=TARGCOL;
				} else if (theCol == expressionColumn) {
					s = rs.getString("expr_name");
					i=EXPCOL;
				} else if (theCol == instanceColumn) {
					s = rs.getString("instance");
					i=INSTCOL;
				} else if (theCol == valueColumn) {
					s = rs.getString("msmt_value");
					i=VALCOL;
				} else
					return "";

			/* 
			 * Keep track of the longest strings in each column for column
			 * width sizing
			 */
			if (s.length() > valWidths[i]) 
				valWidths[i] = s.length() + 2;

			s = s.concat(sb.substring(0,valWidths[i]-s.length()));
			
			return s;

		} catch (Exception e) {
			log.exception(Level.ERROR, getClass().getName(), "getColumnText", e);
			return "";
		}
	}

	/**
	 * Not used for this table.  This method does however need to return null
	 * for the table to behave properly.
	 */
	public Image getColumnImage(Object element, int columnIndex) {

		return null;
	}

	/*
	 *  (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ILabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {

	}

	/*
	 *  (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {

	}

	/*
	 *  (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object,
	 *      java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	/*
	 *  (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ILabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {

	}
}

    /**
     * Sort comparator so the table viewer can sort on the value column
     * or the measurement time.
     *
     */
    class beanComparator implements Comparator, Serializable {
    	boolean ascending;
    	int sortCol;
    	
        /**
         * Set to ascending or desceding order for the compare method
         * 
         * @param inbol
         *            True gives results in ascending order,
         *            false in descending order.
         */
    	public void setAscending(boolean inbol) {
    		ascending = inbol;
    	}
    	
        /**
         * Get the ordering of compare results
         * 
         * @return True gives results in ascending order,
         *            false in descending order.
         */
    	public boolean getAscending() {
    		return ascending;
    	}
    	
        /**
         * Set the column to sort on
         * 
         * @param inint
         *            Colum nnumer to use for sorting.
         */
    	public void setSortCol(int inint) {
    		sortCol = inint;
    	}
    	
        /* (non-Javadoc)
         * 
         * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
         */
    	public int compare(Object ob1, Object ob2) {
    		// Rows are Integer result-set row numbers. absolute(n) moves the shared cursor, so a
    		// comparison leaves rs on row b2. Values compare as BigDecimal for the value column
    		// and as timestamps otherwise, and any failure reports the rows as equal.
    		int rc = 0;
    		String s1="";
    		String s2="";
    		Timestamp ts1 = null;
    		Timestamp ts2 = null;
    		
    		Integer b1 = (Integer)ob1;
    		Integer b2 = (Integer)ob2;
        
    		try { 
    			rs.absolute(b1.intValue());
    			if (sortCol == VALCOL) {
    				s1=rs.getString("msmt_value");
    			} else {
        			ts1 = Timestamp.valueOf(rs.getString("msmt_time"));
    			}
        	
    			rs.absolute(b2.intValue());
    			if (sortCol == VALCOL) {
    				s2=rs.getString("msmt_value");
    			} else {
        			ts2 = Timestamp.valueOf(rs.getString("msmt_time"));
    			}
        	
    			if (sortCol == VALCOL) {
    				BigDecimal d1 = new BigDecimal(s1);
    				BigDecimal d2 = new BigDecimal(s2);
    				rc = d1.compareTo(d2);
    			} else {
        			rc = ts1.compareTo(ts2);
    			}
        	
    			if (ascending) {
    				return rc;
    			} else {
    				return 0 - rc;
    			}
    		} catch (Exception e) {
    			log.exception(Level.ERROR, getClass().getName(), "compare", e);
        		return 0;
        	}
    	}
    }

    /**
     * A class allowing the user to show or hide a column using the 
     * dialogues check boxes.
     *
     */
    static class columnHider extends SelectionAdapter {
    	TableColumn theCol;
    	int colDex;
    	private final DataSelection dataSelection;
    	
        /**
         * Constructor method
         * 
         * @param dataSelection
         *            The owning dialogue.
         * @param inColDex
         *            column number of the column to hide, show.
         */    	
    	public columnHider(DataSelection dataSelection, int inColDex) {
    		super();
    		this.dataSelection = dataSelection;
    		colDex = inColDex;
    		theCol = dataSelection.theCols[colDex];
    	}
    	
        /* (non-Javadoc)
         * 
         * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
         */
    	public void widgetSelected(SelectionEvent e) {
    		Button but = (Button) e.getSource();

    		/* The current size of the table */
    	    Point newSize = dataSelection.dataTable.getSize();
   	
    		/* Show or hide the column */
    	    if (but.getSelection()) {
    	    	// Showing only clears the flag, and the recompute below gives the column its width
    	    	// back. Hiding sets the width to 0 at once.
    	    	dataSelection.colStuff[colDex].setHidden(false);
    	    } else {
    	    	dataSelection.colStuff[colDex].setHidden(true);
    	    	dataSelection.colStuff[colDex].setCwidth(0);
    	    }

    	    /* resize all the columns to fit the table */
    	    	
   			Rectangle area = dataSelection.composite_4.getClientArea();
       		int width = area.width - 2*dataSelection.dataTable.getBorderWidth();
			ScrollBar sb = dataSelection.dataTable.getVerticalBar();
			Point vBarSize = new Point(0,0);
    		if (sb !=null) {  
				vBarSize = sb.getSize();
				width -= vBarSize.x;
			}
    		
    		for (int i=0; i<6 ;i++ ) {
    			int neww = dataSelection.computeWidth(i, dataSelection.colStuff, width);
    			dataSelection.colStuff[i].setCwidth(neww);
   			}
    	} 
    }
  
    /**
     * Inner class that controls table sort columns and the addition 
     * of filter information to columns.
     *
     */
    static class dataTabSortFilter extends SelectionAdapter {
    	/**
    	 * op and val are null until a filter is first applied, so check getIsFiltered before using
    	 * them.
    	 */
    	public TableColumn theCol;
    	public int colNum;
    	String op;
    	String val;
        boolean isFiltered;
        boolean isFilteredLocally;
        private final DataSelection dataSelection;
        
        /**
         * @param dataSelection The owning dialogue
         * @param incol The column 
         * @param inCol The column position
         */
    	public dataTabSortFilter(DataSelection dataSelection, TableColumn incol, int inCol) {
          this.dataSelection = dataSelection;
    	  isFiltered = false;
    	  isFilteredLocally = false;
          theCol = incol;
          colNum = inCol;
    	}
    	
    	/**
    	 * Determines if this column is filtered with an operator other than
    	 * LIKE, NOT LIKE or IN.
    	 * 
    	 * @return True if the column can be locally filtered. 
    	 */

    	public boolean getIsFilteredLocally () {
    		if (! isFiltered) {
    			return false;
        	}
    		// LIKE, NOT LIKE and IN need the database. The other operators can be checked locally,
    		// as valPassesFilter does for values.
    		if (op.equals("LIKE") || op.equals("NOT LIKE") || op.equals("IN")) {    		
    			return false;
    		} else {
    			return true;
    		}    		
    	}
    	
        /* (non-Javadoc)
         * 
         * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetSelected (SelectionEvent e) {
        	driveDialogue();
        }
    	
    	public String getOp() {
    		return op;	
    	}
    	
    	public boolean getIsFiltered() {
    		return isFiltered;	
    	}

    	/**
    	 * For the time column the entered value is rewritten to the text form of
    	 * CHAR(d.msmt_time), with '-' between date and time and '.' inside the time: "yyyy-MM-dd
    	 * hh:mm:ss" becomes "yyyy-MM-dd-hh.mm.ss". Other columns return the value as stored. op
    	 * and val are null until a filter is first applied, so call this only when getIsFiltered
    	 * is true.
    	 */
    	public String getVal() {
    		/* if this is a date field, remove the leading and trailing characters
    		 * and convert each listed date to the database format
    		 */
    		if (colNum == TIMECOL) { 
		        if (op.equals("IN")) {
    
			        StringBuffer buffer = new StringBuffer("(");
				    // An IN value is expected in parentheses with quoted items. The first and last
				    // characters are dropped unchecked, and quotes become spaces before the split
				    // on commas.
				    String ws = val.substring(1,val.length()-1);
	
				    ws = ws.replace('\'',' ');   
				    StringTokenizer st = new StringTokenizer(ws.trim(), ",");
				    while (st.hasMoreTokens()) {
					    ws = st.nextToken().trim();
			       
				        // kk reads the hour of the day as 1-24.
				        SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd kk:mm:ss");
					    SimpleDateFormat sdf2 = new SimpleDateFormat ("yyyy-MM-dd-kk.mm.ss");
					
					    try {
					    	Date date = sdf.parse (ws);
					    	ws = sdf2.format(date);
					    } catch (ParseException pe) {
					    	// An item that doesn't parse is kept as typed, only trimmed, and is
					    	// merely logged.
					    	dataSelection.log.text(Level.INFO, "dataTabSortFilter", "getVal", 
					    			"TIMECOL && IN, invalid date:" + pe);
					    }
					
				    	buffer = buffer.append("'" + ws + "',");
					}
				    // Drops the trailing comma before closing the list.
				    String val2 = buffer.substring(0,buffer.length()-1);
				    val2 = val2 + ")";
				    
				    return val2;
			    }
			    
		        /* Convert the displayed time to the database CHAR timestamp format:
		         * colons become '.' and the first space becomes '-'.
		         */
		        val = val.trim();
		        String val2 = val.replace(':','.');							
				val2 = val2.replaceFirst(" ", "-");
				return val2;
		    } else {			
    		    return val;
    		}
    	}
    	
    	/**
    	 * Drives the filter/sort dialogue and applies its result.
    	 */

    	 final void  driveDialogue() {
    	    	// Opens the filter/sort dialog seeded from this column's state and applies its
    	    	// result. Only the column that is currently the sort column is offered as sorted,
    	    	// and turning its sort off returns to the default of time descending. Any accepted
    	    	// result requeries, updates the '*' marker on the header and restarts the table at
    	    	// row 1.
    	    	boolean dorefresh = false;
    	    	boolean sortedColumn = false;
    	    	
    	    	dataTabProvider dts = (dataTabProvider) dataSelection.tbv.getContentProvider();
    	    	dataTabProvider dtf =  dts;
    	    	DataSortInfo si= new DataSortInfo();
    	    	si.ascending = new Boolean(true);
    	    	si.descending= new Boolean(false);

    	    	// indexOf gives the creation index, which matches the column constants even after
    	    	// columns are dragged into another order.
    	    	if (dataSelection.dataTable.indexOf(theCol) == dts.getSortCol() ) {
    	    		si.sort = new Boolean(true);
    	    		sortedColumn = true;
    	    		si.ascending = new Boolean(dts.getAscending());
    	    		si.descending= new Boolean(!dts.getAscending());
    	    	} else {
    	    		si.sort = new Boolean(false);    	    		
    	    	}    		
    	    	
    	    	if (isFiltered) {

    	    		si.op = op;
    	    		if (op.equals("IN")) {
    	    			// The dialog shows an IN list without parentheses or quotes: ('a','b')
    	    			// becomes a,b.
    	    			String ws = val.substring(1,val.length()-1);
    	    			ws = ws.replace('\'',' ');
    	    			String ws1="";

    	    			StringTokenizer st = new StringTokenizer(ws.trim(), ",");
    	    			while (st.hasMoreTokens()) {
    	    				ws = st.nextToken().trim();
    	    				ws1 = ws1.concat(ws); 
    	    				ws1 = ws1.concat(",");
    	    			}
    	    			ws1 = ws1.substring(0,ws1.length()-1);
    	    			si.value = ws1;
    	    		} else {
    	    			si.value = val;        	    	 			
    	    		}
    	    		si.filter = new Boolean(true);        	    	 		
    	    	
    	    	} else {
   	    	 	  	si.filter = new Boolean(false);
   	    	 	  	si.value="";
   	    	 	  	si.op = "";
    	    	}
    	    	   
    	    	DataFilterSort filter = new DataFilterSort (dataSelection.getShell(), si );
    	    	filter.setBlockOnOpen(true);
    	    	if (theCol == dataSelection.valueColumn) {
    	    		filter.setNumberCheck(true);
    	    	} else {
    	    		filter.setNumberCheck(false);
    	    		}
    	    	
    	     	filter.open ();
    	    	 
    	    	/* Process the dialog result */
    	    	si = filter.getSort();
    	    	// A non-zero result code leaves sort and filter unchanged.
    	    	if (si.getRC() == 0) {
    	    		
    	    		/* If this is a new sort column replace the existing one */
    	    		if(si.sort ) {
    	    			if (si.ascending) {
    	    				dts.setAscending(true);
    	    			} else {
    	    				dts.setAscending(false);
    	    			}
    	    			dts.setSortCol(dataSelection.dataTable.indexOf(theCol));
    	    			dorefresh = true;
    	    		} else {
    	    			if (sortedColumn) {
        	    			dts.setAscending(false);
        	    			dts.setSortCol(TIMECOL);
    	    			}
    	    		}

    	    		/* Set, change or clear the filter */
    	    		if (si.filter) {
    	    			op = new String(si.op);
    	    			val = new String(si.value);
    	    			isFiltered = true;
    	    			dorefresh = true;   	    		
    	    		} else {
    	    			val = "";
    	    			op = "";
    	    			isFiltered = false;    	    				
    	    			dorefresh = true;
    	    		} 
    	    		
    	    		if (dorefresh) { 

    	    			/* Do a database query */
        	    		dataSelection.doQueries(dataSelection.ptecQueries, true);
        	    		
        	    		/* put a '*' beside the column name */
        	    		String header = theCol.getText();
        	    		
        	    		if (isFiltered) {       	    		
        	    			// The marker is appended only once and removed again when the filter
        	    			// is cleared.
        	    			if (! header.endsWith("*")) { 
            	    			theCol.setText(header + "*");        	    			
        	    			}
        	    		} else {
        	    			if (header.endsWith("*")) {
        	    				String newHeader = header.substring(0,header.length()-1);
        	    				theCol.setText(newHeader);
        	    			} 
        	    		}
        	    		
        	    		/* refresh the table to reflect the new data, starting
        	    		 * again at the first row
        	    		 */
            	    	dataSelection.tblRefresh();
            	    	
            	    	/* Set table row label */
                    	dataSelection.setRowLabel();
    	    			
    	    		}
    	    	} 
    	    } 
    }
    
    private void tblRefresh () {
    	tblRefresh(0);
    }
    
    /**
     * startRange must be set before setInput, which makes the viewer call getElements and read it.
     * The old cursor is disposed because it belongs to the items being replaced. A new one is put
     * on the first cell only when rows exist.
     */
    final void tblRefresh (int sRange) {
    	startRange = sRange;
    	
    	if (cursor != null) {
			cursor.dispose();
		} 
		
		log.text(Level.DEBUG_MIN, getClass().getName(), "tblRefresh",
				"Calling table refresh.");

    	tbv.setInput(rs);
    	
		log.text(Level.DEBUG_MIN, getClass().getName(), "tblRefresh",
				"Back from table refresh.");
			    		    
		if (dataTable.getItemCount() > 0 ) {
			createCursor(); 
			cursor.setSelection(0,0);
	    	}
 
    }
    
    /**
     * Sets the text describing the rows displayed in the table.
     */
    
    final void setRowLabel() {
    	
    	// Reads the size counted by the last getElements, so call this after tblRefresh. ROWCNT
    	// takes first row, last row and total. Limit 100, startRange 100 and 250 rows give 101,
    	// 200, 250, while startRange 200 gives 201, 250, 250. No limit gives 1, total, total, or 0
    	// when empty.
    	dataTabProvider dtp = (dataTabProvider)tbv.getContentProvider();
    	int tblsize = dtp.getFilteredSize();

    	if (rowLimit == 0 && tblsize > 0) {
    		rowLab.setText(MessageFormat.format(resBun.getString("ROWCNT"), 
    				new Integer(1).toString(),new Integer(tblsize).toString(), 
    				new Integer(tblsize).toString()));
    	} else if (rowLimit == 0){
    		rowLab.setText(MessageFormat.format(resBun.getString("ROWCNT"), 
    				new Integer(0).toString(),new Integer(tblsize).toString(), 
    				new Integer(tblsize).toString()));
    	} else if (tblsize == 0) {
    		rowLab.setText(MessageFormat.format(resBun.getString("ROWCNT"), 
    				new Integer(0).toString(),new Integer(0).toString(), 
    				new Integer(0).toString()));
    	} else {
    		int strt = startRange + 1;
    		int rowins = strt + rowLimit -1;
    		if (dtp.getFilteredSize() - startRange > rowLimit ) {
    			rowLab.setText(MessageFormat.format(resBun.getString("ROWCNT"), 
    					new Integer(strt).toString(),new Integer(rowins).toString(), 
    					new Integer(tblsize).toString()));    			
    		} else {
    			rowLab.setText(MessageFormat.format(resBun.getString("ROWCNT"), 
    					new Integer(strt).toString(),new Integer(tblsize).toString(), 
        				new Integer(tblsize).toString()));
    		}
    	}
    	
    	/* layout the composite */
    	composite_4.layout();
    }
    
    

    
    class LongRunningOperation implements IRunnableWithProgress { 			
    	/**
    	 * The step constants only matter when indeterminate is false. The constructor always sets
    	 * it true, so beginTask gets -1, an unknown amount of work.
    	 */
    	private static final int TOTAL_TIME = 10000;     			
    	private static final int INCREMENT = 500;    
    	
    	private boolean indeterminate;     				
    	private int theOp;
    	    			
    	public LongRunningOperation (int optype) { 				
    		this.theOp = optype; 
    		indeterminate = true;        				
    	}     			

    	public void run (IProgressMonitor monitor)
    	throws InvocationTargetException, InterruptedException {    							
			// Only conDB does work; any other type just completes.
			if (theOp == conDB) {
				/* Create a progress message */
		         
				monitor.beginTask(resBun.getString("024I"),
					indeterminate ? -1 : TOTAL_TIME / INCREMENT);     
				try {							
					DriverManager.setLoginTimeout(2);
					// db_con is assigned on the forked thread, and the constructor reads it only
					// after run returns.
					db_con = DriverManager
							.getConnection("jdbc:db2://" + db2hostname + ":" + dbport
									+ "/SNMPDATA", db2user, pw);
				} catch (Exception e) {							
					throw new InvocationTargetException(e);        						
				}
			}								

			monitor.done();        				
			if (monitor.isCanceled())            				 
				throw new InterruptedException(resBun.getString("025I"));    					
		}  				
	
    }
    
    
    
    /**
     * This class overrides the selectionChanged method in TreeSelector.
     * After the superclass handles the selection, the newly selected
     * ptecs that have no data yet are queried and the table is refreshed.
     *
     */
    class LocalTreeSelector extends TreeSelector {
    	boolean blockQuery=false;
    	public LocalTreeSelector(TreeViewer intv) {
    		super(intv);
    		
    		// tv is the viewer passed to super, and the other viewer becomes the opposite tree.
    		// Both viewers must already be assigned when a selector is built.
    		if (tv == targetTreeViewer) {
        		setOpTree(expressionTreeViewer);
    		} else {
        		setOpTree(targetTreeViewer);
    		}
    	}
    
    	public boolean getBlockQuery () {
    		return blockQuery;
    	}
    	
    	public void setBlockQuery (boolean inb) {
    		blockQuery = inb;
    	}
    	
    	/* (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
         */
    	public void selectionChanged(SelectionChangedEvent e) {
    		
    		/* Let the superclass handle the selection; the selected ptecs
    		 * are then queried if they are not already being displayed.
    		 */
 
    		super.selectionChanged(e);
    		
    			
  			// ptecQueries is rebuilt on every selection change. Only combos without query data are
  			// queried, but every selected combo is marked for display. When nothing needs
  			// querying, rs is cleared and the refresh below empties the table.
  			ptecQueries.clear();
  			if (stackCnt == 0) {
  				if (! blockQuery) {
        			Iterator i = getOldSels().iterator();        		
            		while (i.hasNext()) {
  	    			Object ob = i.next();
  	    			if (ob instanceof PollingTargExpCombo) {
  	    				PollingTargExpCombo ptec = (PollingTargExpCombo) ob;
  	    				
  	    				if (! ptec.getQueryData()) {
  	    					ptecQueries.add(ob);
  	    				}
  	    				ptec.setDisplayData(true);
  	    			} 
            		} 
            		if (ptecQueries.size() > 0) {
            			doQueries(ptecQueries,true);
            		} else {
            				rs=null;
            		}  				
  	    	}
  	    }
			try {
				tblRefresh();
				setRowLabel();
			} catch (Exception ee) {
				log.exception(Level.ERROR, getClass().getName(), "selectionChanged",
						ee);
			}
    	}
    }
    
    
    
    
    
    /**
     *  Builds the SQL condition for a column from its filter, or an IN list
     *  of the given names when the column is not filtered.
     */

    public String buildQueryElement (HashSet hs, dataTabSortFilter dtsf) {
    	// Returns the condition that follows a column name, without the name itself. A filter wins
    	// over the name set. IN builds a quoted list. Instance (4) and value (5) with a comparison
    	// operator get a parsed number. Everything else gets a quoted literal with single quotes
    	// doubled. Without a filter the set becomes IN('a','b'). The result is empty only for an
    	// unfiltered column with a null or empty set.
    	String outStr = "";
    	
    	if (dtsf != null && dtsf.getIsFiltered()) {
    		if (dtsf.getOp().equals("IN")) {
    			outStr = outStr.concat(dtsf.getOp() + quotedInList(dtsf.getVal()));
    		} else if (dtsf.colNum == VALCOL || dtsf.colNum == INSTCOL) { 
    			if (dtsf.getOp().equals("LIKE") || dtsf.getOp().equals("NOT LIKE")) {
    				outStr = outStr.concat(dtsf.getOp() + " '");
        			String ws = dtsf.getVal();
    				ws = ws.replaceAll("'", "''");
        			outStr=outStr.concat(ws + "'");
    			} else {	
    			    // Parsing through BigDecimal puts only a number into the SQL text. A
    			    // non-numeric value throws NumberFormatException, which doQueries catches and
    			    // reports with 043E.
    			    BigDecimal num = new BigDecimal(dtsf.getVal().trim());
    			    outStr = outStr.concat(dtsf.getOp() + " " + num.toString());
    			}
    		} else {
    			outStr = outStr.concat(dtsf.getOp() + " '");
    			String ws = dtsf.getVal();
				ws = ws.replaceAll("'", "''");
    			outStr=outStr.concat(ws + "'");
    		} 
    		return outStr;
    	}
    	if (hs != null && ! hs.isEmpty() ) {
    		outStr = "IN(";
    		 Iterator ee = hs.iterator();
    		 String name;
    		     
    		 while (ee.hasNext() ) {
  			      name = (String) ee.next();
  				  // Doubling single quotes keeps each name a single SQL literal: a'b becomes
  				  // 'a''b'.
  				  name = name.replaceAll("'","''");
  			      outStr = outStr.concat("'" + name + "',");
    		}
    		 
    	    // Drops the trailing comma, so 'a','b', becomes 'a','b' before the closing
    	    // parenthesis.
    	    outStr = outStr.substring(0,outStr.length()-1);
    	    outStr = outStr.concat(")");
    	    return outStr;
    	}
    	
    	return outStr;    	
    }
    
    /**
     *  Builds a parenthesized list of quoted SQL string literals from a
     *  comma separated filter value list.
     */
    private String quotedInList(String inval) {
    	// Input like ('x', 'it''s', y) becomes ('x','it''s','y'). Outer parentheses are optional.
    	// Each comma-separated token is trimmed, stripped of surrounding quotes and un-doubled,
    	// then re-quoted with quotes doubled, so quoted and bare values end up alike. A comma
    	// inside a value splits it, and an empty list yields ().
    	String ws = inval.trim();
    	if (ws.startsWith("(") && ws.endsWith(")")) {
    		ws = ws.substring(1, ws.length()-1);
    	}
    	StringBuffer buffer = new StringBuffer("(");
    	StringTokenizer st = new StringTokenizer(ws, ",");
    	while (st.hasMoreTokens()) {
    		String tok = st.nextToken().trim();
    		if (tok.length() > 1 && tok.startsWith("'") && tok.endsWith("'")) {
    			tok = tok.substring(1, tok.length()-1).replaceAll("''", "'");
    		}
    		buffer.append("'" + tok.replaceAll("'", "''") + "',");
    	}
    	if (buffer.length() > 1) {
    		buffer.setLength(buffer.length()-1);
    	}
    	buffer.append(")");
    	return buffer.toString();
    }
    
    
    private void createCursor() {
    	
		cursor = new TableCursor (dataTable, SWT.NONE);
		// Keeps the table selection on the cursor's row, so tbv.getSelection, which the graph
		// button reads, follows keyboard navigation.
		cursor.addSelectionListener(new SelectionAdapter() {
			 public void widgetSelected(SelectionEvent e) {
				 /* Keep the table selection on the cursor's row */
				 dataTable.setSelection(new TableItem[] { cursor.getRow() });
			}
		});
    } 
 		
    /**
     *   Class to hold all the statistical data about available characters for a given
     *   and information about how that information is to be used with a table or other
     *   client columnar information requester.
     */
    
    class colWidthInfo {
    	/**
    	 * Per-column sizing state. prfsize is the preferred width in pixels from setChars, and
    	 * setCwidth writes straight to the TableColumn at colDex.
    	 */
    	int numChars;
    	boolean hidden = false;
    	int colDex;
    	int prfsize;
    	boolean variable = false;
    	
    	public colWidthInfo(int inDex) {
    		colDex = inDex;
    	}
    	
    	/**
    	 * Sets and gets a hidden flag if the column is to be hidden.
    	 */
    	
    	public void setHidden(boolean inb) {
    		hidden = inb;
    	}
    	
    	public boolean getHidden() {
    		return hidden;
    	}
    	
    	public void setVariable(boolean inb) {
    		variable = inb;
    	}
    	
    	public boolean getVariable() {
    		return variable;
    	}
    	
    	public void setChars(int inC) {
    		numChars = inC;
    	    prfsize = PollerManager.textWidth(dataTable,numChars).x;
    	}
    	
    	public int getPrfsize() {
    		return prfsize;
    	}
    	
    	public void setCwidth(int neww) {
    		theCols[colDex].setWidth(neww);
    	}
    }
    
    /**
     * Sum of the preferred widths of visible columns. It is compared with the composite width to
     * decide whether to widen the window.
     */
    public int totPrfWidths (colWidthInfo[] inC) {
    	int totWidth=0;
    	
    	
    	for  (int i = 0; i < inC.length; i++) {
    		colWidthInfo cwi = inC[i];
    		if (! cwi.getHidden()) {
        		totWidth += cwi.getPrfsize();
    		}
    	}
    	return totWidth;
    }
    	/**
    	 *   Configuration element information.
    	 */
    
    	class ConfigElements {
        	/**
        	 * Element data for one config from the validation query. equals compares only the
        	 * config name.
        	 */
        	public String configName;
        	public Hashtable comboTab = new Hashtable();
        	public HashSet targets  = new HashSet();
        	public HashSet expressions  = new HashSet();
        	
        	public ConfigElements(String cfgName) {
        		configName = cfgName;
        	}
        	
        	public boolean equals(Object inob) {
        		if (! (inob instanceof ConfigElements)) {
        			return false;
        		}
        		ConfigElements tob = (ConfigElements) inob;
        		if (tob.configName.equals(configName)) {
        			return true;
        		} else {
        			return false;
        		}
        	}
        	
        	public void addTarget(String intarg) {
        		targets.add(intarg);
        	}
        	
        	public void addExpression(String inexpr) {
        		expressions.add(inexpr);
        	}
        	
        	public boolean hasTarget(String intarg) {
        		return targets.contains(intarg);
        	}
        	
        	public boolean hasExpression(String inexpr) {
        		return expressions.contains(inexpr);
        	}
    	}
    	
    	static class ResolveMsgDialog extends MessageDialog {
    		List iList;
    		Vector msgs;
    		private final DataSelection dataSelection;
    		public ResolveMsgDialog(DataSelection dataSelection, Shell ishell, Vector inmsgs) {
    			super (ishell, dataSelection.resBun.getString("INFRMATION"), null, 
    					dataSelection.resBun.getString("076I"), 
    					MessageDialog.INFORMATION, new String[] { 
    					dataSelection.resBun.getString("OK1")}, 0);
    			
    			this.dataSelection = dataSelection;
    			msgs = inmsgs;
    		}
    		
    		protected Control createCustomArea (Composite parent) {
    			iList = new List(parent, SWT.V_SCROLL|SWT.BORDER);
    			GridData gd = new GridData(SWT.CENTER,GridData.BEGINNING,false, false);
    			// The list is ten text lines high.
    			Double db = new Double(PollerManager.textWidth(iList,10).y * 10);
    			gd.heightHint = db.intValue();
    			
    			iList.setLayoutData(gd);
    			String iStr;
    			Enumeration e = msgs.elements();
    			while (e.hasMoreElements() ) {
    				iStr = (String) e.nextElement();
    				iList.add(iStr);
    				// Each message is also logged at INFO.
    				dataSelection.log.text(Level.INFO, getClass().getName(), 
    						"createCustomArea", iStr);
    			}
    			
    			return iList;
    		}
    	}    
    
}
