/*
 * Builds and runs the SWT window in which polling configurations are listed, edited, started,
 * stopped, imported and exported. createContents lays out a configuration table on the left and a
 * tabbed details pane on the right, holding a target tree, an excluded-target table and an
 * expression tree. Selecting table rows rebuilds the tree roots from the selected configurations.
 * The menu actions and button listeners work on shared panel fields such as pmc, tbv, configs and
 * the edit-mode buttons. sendConfigStuff and the background retryThrd talk to the collector
 * through PollerManager under statusLock, then copy the reply into each configuration's status and
 * the Start/Stop button state.
 */
package com.syrerio.netview.nvcollector;

import com.ibm.log.BasicLogger;
import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;

import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.TableCursor;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;

public class PollerConfigurationsPanel extends ApplicationWindow {

	static final String COPYRIGHT = "Licensed Materials-"+ 
	"Property of Sample Vendor, 5698-NVW"
	    + "\n\n" + "(C)Copyright Sample Vendor Inc 2006" + "\n"
	    + "(C)Copyright Sample Vendor Incorporated 2006"
	    + "\n\nAll rights reserved" + "\n\nUS Government Users Restricted Rights:"
	    + "\n\tUse, duplication, or disclosure restricted"
	    + "\n\tby GSA ADP Schedule Contract with Sample Vendor Inc";

    /**
     * Help topic that HelpAction passes to PollerManager.showHelp.
     */
    public static final String helpFile = "snmpcollect_topic.html";

    // Local constants
    private static final int showAddresses_int = 0;

    /**
     * Codes read by setEditButton's switch; each code creates one detail-pane control, and a code
     * with no case creates nothing.
     */
    private static final int editAdd_int = 1;

    private static final int editDelete_int = 2;

    private static final int editRemove_int = 3;

    private static final int editCancel_int = 4;

    private static final int editSave_int = 5;

    private static final int showIntervals_int = 6;

    private Table table;

    public Display display;

    private Table table_2;

    private Tree tree;

    private Tree tree_1;

    public Shell theShell;

    TreeViewer targetTreeViewer;

    TreeViewer expressionTreeviewer;

    TableViewer tbv;

    TableViewer excltb;

    PollingMasterConfiguration pmc;

    /**
     * Configurations shown in the detail trees: all of pmc's configurations at first, then
     * replaced by the current table selection or, after updateViewers, by the single updated
     * configuration.
     */
    Vector configs = new Vector();

    /**
     * Working copies that procChildren looks up by indexOf and appends to, so it must be non-null
     * before procChildren is called.
     */
    Vector dataConfigs;

    ExitAction exAct;

    SettingsAction setAct;

    HelpAction hlpAct;

    EditGlobals selAct;

    ImportAction importAct;

    ExportAction exportAct;

    ExpandAction expandAct;

    CollapseAction collapseAct;

    /**
     * Result code returned by getrc; the constructor sets it to 0.
     */
    int rc;

    /**
     * Tree input rebuilt on each non-empty table selection; it stays null until the first
     * selection, which is why the selection and import code check it before use.
     */
    TreeRootNode targetsRoot;

    TreeRootNode expressionsRoot;

    TabFolder tabFolder;

    TabItem TargetsTabItem;

    TabItem expressionsTabItem;

    CorporateLevelLogger log;

    BasicLogger dumper;

    ResourceBundle resBun;

    Button editButton;

    Button addButton;

    Button deleteButton;

    Button collectButton;

    Button suspendButton;

    Button dataButton;

    Button exitButton;

    Button editAdd;

    Button editDelete;

    Button editCancel;

    Button editSave;

    Button editRemove;

    Button showAddresses;

    Button showIntervals;

    /**
     * Progress dialog for the latest non-status sendConfigStuff call; the catch block reads its
     * monitor to detect a cancel.
     */
    ProgressMonitorDialog pmd;

    TreeLabelProvider lp;

    TreeLabelProvider lp1;

    TreeProvider tp;

    TreeProvider tp1;

    /**
     * Roots handed to the TreeProviders in createContents; the viewers' later inputs come from
     * targetsRoot and expressionsRoot instead.
     */
    TreeRootNode trn;

    TreeRootNode trn1;

    /**
     * Copy of the configuration being edited, put back by Cancel.
     */
    PollingConfiguration saveConfig;

    PollingConfiguration selConfig;

    PollingConfiguration addConfig;

    MenuManager menuBar;

    TableCursor cursor;

    /**
     * Latest collector reply: either the names of running configurations, or an error pair whose
     * first element is an Integer status code and whose second is a message string.
     */
    Vector activeConfigs = new Vector();

    Vector msgVec = new Vector();

    /**
     * Checked by retryThrd after its sleep; while true, the pending retry is skipped and only
     * logged.
     */
    boolean requestInProgress = false;

    /**
     * Lock shared by sendConfigStuff and retryThrd, so a status request and a retry cannot update
     * the panel's activeConfigs and the statuses at the same time.
     */
    Object statusLock = new Object();

    Composite configPane;

    int retryCnt = 0;

    double targetWidth = 24.0;

    double statusWidth = 12.0;

    double descriptWidth = 32.0;

    double configWidth = 24.0;

    /**
     * Detail-pane share of the shell width, computed in createContents as the shell width minus
     * configw.
     */
    double detailsw;

	double configw;
	
	/**
	 * True while configuration statuses are unresolved and shown as Checking; Start and Stop stay
	 * disabled while it is set, and a successful status reply clears it.
	 */
	boolean checkingState = false;
	
	/**
	 * Set only for the length of the table double-click handler, so ConfigCellModifier allows the
	 * name column to be edited from a double click alone.
	 */
	boolean nameDoubleClicked = false;
	
	Vector configOnlyNames = new Vector();
    /**
     * Loads the bundle and builds every menu action before addMenuBar, because addMenuBar builds
     * the menu through createMenuManager, which reads resBun and adds these actions. If inPmc is
     * null, configs stays the empty Vector, but createContents and the status code still
     * dereference pmc.
     */
    public PollerConfigurationsPanel(PollingMasterConfiguration inPmc, Shell inShell) {
        super(inShell);
        pmc = inPmc;
        if (pmc != null) configs = pmc.getAllConfigs();
        resBun = PollerManager.getManager().getBun();
        exAct = new ExitAction(this,this);
        setAct = new SettingsAction(this,this);
        selAct = new EditGlobals(this,this);
        importAct = new ImportAction(this,this);
        exportAct = new ExportAction(this,this);
        hlpAct = new HelpAction(this,this);
        expandAct = new ExpandAction(this,this);
        collapseAct = new CollapseAction(this,this);
        // Must come after the actions and resBun are set, for the reason given on the constructor.
        addMenuBar();
        rc = 0;
        log = PollerManager.getManager().getLogOb();
        dumper = PollerManager.getManager().getDumper();
    }

    /**
     * Builds the window: the configuration table with its sorter and cell editors, the Targets and
     * Expressions tabs, the edit row and the Exit button. It then wires table selection to the
     * detail trees and schedules a first status check two seconds after layout. The layout relies
     * on pmc being non-null.
     */
    protected Control createContents(Composite parent) {
        theShell = parent.getShell();
        display = theShell.getDisplay();
        // Hands this window's display to the manager.
        PollerManager.getManager().display = display;
        theShell.setText(resBun.getString("CfgTitle"));

        Composite sashParent = new Composite(parent, SWT.NONE);
        GridLayout spl = new GridLayout();
        spl.numColumns = 1;
        sashParent.setLayout(spl);

        int numChars = display.getClientArea().width
                / PollerManager.textWidth(sashParent, 1).x;
        double displayWidth = display.getClientArea().width;
        // Figure out percentages based on width

        double dispw = getShell().getSize().x;
        // The configuration pane gets 60% of 90% of the shell width. For example, a 1000-pixel
        // shell gives configw 540 and detailsw 460.
        configw = dispw * .9 * .6;
        detailsw = dispw - configw;

        SashForm sashForm = new SashForm(sashParent, SWT.HORIZONTAL);
        sashForm.setLayoutData(new GridData(SWT.FILL, GridData.BEGINNING, true, true));

        GridLayout gridLayout_2 = new GridLayout();
        gridLayout_2.numColumns = 2;

        // Five-column grid, so the label and the table span the full pane width (span 5) and the
        // button row sits below them.
        configPane = new Composite(sashForm, SWT.BORDER);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 5;
        configPane.setLayout(gridLayout);

        Label configurationsLabel = new Label(configPane, SWT.NONE);
        configurationsLabel.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER,
                false, false, 5, 1));
        configurationsLabel.setText(resBun.getString("Configurations:"));

        table = new Table(configPane, SWT.MULTI | SWT.BORDER
                | SWT.FULL_SELECTION);
        GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 5, 1);
        table.setLayoutData(gridData);
        table.setLinesVisible(false);
        table.setHeaderVisible(true);
        TableColumn newColumnTableColumn = new TableColumn(table, SWT.NONE);
        // Column widths are measured in characters through PollerManager.textWidth: 24 for Name,
        // 12 for Status and 100 for Description.
        newColumnTableColumn
                .setWidth(PollerManager.textWidth(table, 24).x);
        newColumnTableColumn.setText(resBun.getString("Name"));
        newColumnTableColumn
        .addSelectionListener(new SortByNameListener(this));

        TableColumn newColumnTableColumn_1 = new TableColumn(table, SWT.NONE);
        newColumnTableColumn_1.setWidth(PollerManager.textWidth(table, 12).x);
        newColumnTableColumn_1.setText(resBun.getString("Status"));
        newColumnTableColumn_1
        .addSelectionListener(new SortByStatusListener(this));

        TableColumn newColumnTableColumn_2 = new TableColumn(table, SWT.NONE);
        newColumnTableColumn_2.setWidth(PollerManager.textWidth(table, 100).x);
        newColumnTableColumn_2.setText(resBun.getString("Description"));
        // Migrated collector startup hack
	    if (!PollerManager.getManager().migratedConfig) {
	        // When the configuration was not migrated, each configuration is shown as Checking,
	        // and checkingState is set if there is at least one configuration. Start and Stop
	        // therefore open disabled until the status reply from the timer below arrives.
	        Enumeration e = pmc.getAllConfigs().elements();
	        while (e.hasMoreElements()) {
	        	checkingState = true;
	            PollingConfiguration pc = (PollingConfiguration) e.nextElement();
	            pc.setStatus("Checking");
	        }
	    }
        tbv = new TableViewer(table);

        // This stuff for editing
        String colProps[] = { "name", "status", "description" };
        // Property order matches the column order and the cell editor array: name, status (no
        // editor, so not editable) and description.
        tbv.setColumnProperties(colProps);

        CellEditor ces[] = { new ConfigCellEditor(this, table), null,
                new ConfigCellEditor(this, table) };
        // Validators let the editors reject blank names and descriptions, and duplicate names,
        // before ConfigCellModifier.modify runs.
        ces[0].setValidator(new NameCellValidator());
        ces[2].setValidator(new DescriptionCellValidator());
        tbv.setCellEditors(ces);
        tbv.setCellModifier(new ConfigCellModifier());

        tbv.addDoubleClickListener(new IDoubleClickListener() {

            public void doubleClick(DoubleClickEvent e) {
                // Sets nameDoubleClicked around editElement so that canModify returns true for
                // column 0 only during this call; the flag is cleared as soon as the editor is
                // activated.
                Object ob = ((StructuredSelection) e.getSelection())
                        .getFirstElement();
    		    nameDoubleClicked = true;
                tbv.editElement(ob, 0);
			    nameDoubleClicked = false;
            }
        });

        tbv.setSorter(new CollectorTableSorter(0, tbv));

        tbv.setContentProvider(new TableProvider());
        tbv.setLabelProvider(new ConfigTableLabels());
        // The whole master configuration is the table input; the import action later swaps it with
        // setInput.
        tbv.setInput(pmc);

        Composite panebuttonRow = new Composite(configPane, SWT.NONE);
        panebuttonRow.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, true,
                false));
        GridLayout brl = new GridLayout();
        brl.numColumns = 6;
        panebuttonRow.setLayout(brl);

        addButton = new Button(panebuttonRow, SWT.NONE);
        editButton = new Button(panebuttonRow, SWT.NONE);
        deleteButton = new Button(panebuttonRow, SWT.NONE);
        collectButton = new Button(panebuttonRow, SWT.NONE);
        suspendButton = new Button(panebuttonRow, SWT.NONE);
        dataButton = new Button(panebuttonRow, SWT.NONE);
        // While statuses are being checked, Start and Stop start out disabled.
        if (checkingState) {
        	collectButton.setEnabled(false);
            suspendButton.setEnabled(false); 
        }
        Composite detailsPane = new Composite(sashForm, SWT.BORDER);
        GridLayout gridLayout_1 = new GridLayout();
        gridLayout_1.numColumns = 2;
        detailsPane.setLayout(gridLayout_1);

        Label detailsLabel = new Label(detailsPane, SWT.NONE);
        detailsLabel.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, true, false,
                2, 1));
        detailsLabel.setText(resBun.getString("Details:"));

        tabFolder = new TabFolder(detailsPane, SWT.NONE);
        tabFolder
                .setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2,
                        1));

        TargetsTabItem = new TabItem(tabFolder, SWT.NONE);
        TargetsTabItem.setText(resBun.getString("Targets"));

        // Vertical split within the Targets tab: the target tree above, the excluded-target table
        // below.
        SashForm sashForm_1 = new SashForm(tabFolder,SWT.VERTICAL);

        Composite composite = new Composite(sashForm_1, SWT.NONE);
        composite.setLayout(new FillLayout());

        Composite composite_2 = new Composite(sashForm_1, SWT.NONE);
        composite_2.setLayout(new GridLayout());
        
       
        Label excludedTargetsLabel = new Label(composite_2, SWT.NONE);
        excludedTargetsLabel.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER,
                true, false));
        excludedTargetsLabel.setText(resBun.getString("Excluded Targets:"));

        table_2 = new Table(composite_2, SWT.BORDER);
        GridData exclTabGrid = new GridData(SWT.FILL, SWT.FILL, true, true);
        // heightHint gives the excluded-target table a 100-pixel preferred height, so the sash
        // cannot squeeze it to nothing.
        exclTabGrid.heightHint = 100;
        table_2.setLayoutData(exclTabGrid);
        table_2.setLinesVisible(false);
        table_2.setHeaderVisible(true);

        TableColumn excludeName = new TableColumn(table_2, SWT.NONE);
        excludeName.setWidth(PollerManager.textWidth(table_2, 24).x);
        excludeName.setText(resBun.getString("Target"));

        TableColumn excludeConfig = new TableColumn(table_2, SWT.NONE);
        excludeConfig.setWidth(PollerManager.textWidth(table_2, 24).x);
        excludeConfig.setText(resBun.getString("Configuration"));

        excltb = new TableViewer(table_2);
        excltb.setContentProvider(new ExcludeProvider());
        excltb.setLabelProvider(new ExcludeLabels());
        // Double-clicking an excluded target opens the same node dialog as the target tree, in
        // target mode.
        excltb.addDoubleClickListener(new EditDriver(true,excltb));
        // Weights of 200 to 125 give the target tree about 62% of the tab's height and the
        // excluded table about 38%.
        sashForm_1.setWeights(new int[]{200,125});
        
        TargetsTabItem.setControl(sashForm_1);

        targetTreeViewer = new TreeViewer(composite);
        // The tree's shape comes from the structure array CollectConstants.TETHtree, which the
        // label provider also receives through setStructure so labels match the levels.
        int tStuc[] = CollectConstants.TETHtree;
        trn = new TreeRootNode(tStuc, configs);
        tp = new TreeProvider(trn);
        lp = new TreeLabelProvider();
        tp.setLabelProvider(lp);
        lp.setStructure(tp.getStructure());

        targetTreeViewer.setContentProvider(tp);
        targetTreeViewer.setSorter(new ViewerSorter());
        targetTreeViewer.setLabelProvider(lp);
        targetTreeViewer.addDoubleClickListener(new EditDriver(true,targetTreeViewer));

        expressionsTabItem = new TabItem(tabFolder, SWT.NONE);
        expressionsTabItem.setText(resBun.getString("Expressions"));

        Composite composite_1 = new Composite(tabFolder, SWT.NONE);
        composite_1.setLayout(new FillLayout());
        expressionsTabItem.setControl(composite_1);

        expressionTreeviewer = new TreeViewer(composite_1);
        // Same wiring as the target tree, but with the expression structure array and an
        // EditDriver in expression mode (targetV false).
        int tStuc1[] = CollectConstants.ETTHtree;
        trn1 = new TreeRootNode(tStuc1, configs);
        tp1 = new TreeProvider(trn1);
        lp1 = new TreeLabelProvider();
        tp1.setLabelProvider(lp1);
        lp1.setStructure(tp1.getStructure());

        expressionTreeviewer.setContentProvider(tp1);
        expressionTreeviewer.setSorter(new ViewerSorter());
        expressionTreeviewer.setLabelProvider(lp1);
        expressionTreeviewer.addDoubleClickListener(new EditDriver(false,expressionTreeviewer));

        Composite editControls = new Composite(detailsPane, SWT.NONE);
        editControls.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
                false, 2, 1));
        GridLayout ecl = new GridLayout();
        ecl.numColumns = 5;
        editControls.setLayout(ecl);
        // SWT.NONE is 0, which equals showAddresses_int, so this call creates the show-addresses
        // check box. In the five-column grid it spans 2 columns and showIntervals spans 3, filling
        // the first row.
        setEditButton(SWT.NONE, editControls);
        setEditButton(showIntervals_int, editControls);

        // The edit row spans all five columns and lays out Add, Delete, Cancel and Save in its own
        // four columns.
        Composite editRow = new Composite(editControls, SWT.NONE);
        editRow.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false,
                5, 1));
        GridLayout erl = new GridLayout();
        erl.numColumns = 4;
        editRow.setLayout(erl);

        setEditButton(editAdd_int, editRow);
        setEditButton(editDelete_int, editRow);
        setEditButton(editCancel_int, editRow);
        setEditButton(editSave_int, editRow);

        Composite buttonRow = new Composite(sashParent, SWT.NONE);
        buttonRow.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, true, false));
        GridLayout brl1 = new GridLayout();
        brl1.numColumns = 1;
        buttonRow.setLayout(brl1);

        exitButton = new Button(buttonRow, SWT.NONE);
        // exitButton must exist before setButtons, and the edit buttons and menuBar must exist
        // before setEditButtonsEnable, because both methods use them without null checks.
        setButtons();
        // Starts in browse mode: the edit row is off, and the table and menu are enabled.
        setEditButtonsEnable(false);
        // The configuration pane gets six tenths of the horizontal sash and the details pane four
        // tenths.
        sashForm.setWeights(new int[] { 6, 4 });

        tbv.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                // An empty selection empties both trees and the exclusion table and disables every
                // selection-dependent button.
                if (event.getSelection().isEmpty()) {
                    if (targetsRoot != null) {
                        targetsRoot.setConfigs(new Vector());
                        targetTreeViewer.refresh();
                    }
                    if (expressionsRoot != null) {
                        expressionsRoot.setConfigs(new Vector());
                        expressionTreeviewer.refresh();
                    }
                    excltb.setInput(new Vector());
                    editButton.setEnabled(false);
                    deleteButton.setEnabled(false);
                    collectButton.setEnabled(false);
                    suspendButton.setEnabled(false);
                } else if (event.getSelection() instanceof IStructuredSelection) {
                	editButton.setEnabled(true);
                    deleteButton.setEnabled(true);
                    // Start and Stop are enabled only once statuses are known, even when rows are
                    // selected.
                    if (!checkingState) {
                    	collectButton.setEnabled(true);
                    	suspendButton.setEnabled(true);                	
                    }
                    IStructuredSelection selection = (IStructuredSelection) event
                            .getSelection();
                    int tStuc1[];
                    // configs is replaced, not changed in place, so a Vector handed to an older
                    // tree root keeps its old contents.
                    configs = new Vector();
                    Iterator i = selection.iterator();
                    while (i.hasNext()) {
                        PollingConfiguration pc = (PollingConfiguration) i
                                .next();
                        configs.add(pc);
                    }
                    // The show-intervals check box chooses between the interval-bearing and the
                    // plain structure arrays for both trees. For example, when it is checked the
                    // target tree uses TIETHtree and the expression tree uses EITTHtree.
                    if (showIntervals.getSelection()) {
                        tStuc1 = CollectConstants.TIETHtree;
                    } else {
                        tStuc1 = CollectConstants.TETHtree;
                    }
                    targetsRoot = new TreeRootNode(tStuc1, configs);
                    targetTreeViewer.setInput(targetsRoot);
                    if (showIntervals.getSelection()) {
                        tStuc1 = CollectConstants.EITTHtree;
                    } else {
                        tStuc1 = CollectConstants.ETTHtree;
                    }
                    expressionsRoot = new TreeRootNode(tStuc1, configs);
                    expressionTreeviewer.setInput(expressionsRoot);
                    // The exclusion table lists the excluded targets of every selected
                    // configuration, taken from getExcludedStuff.
                    excltb.setInput(getExcludedStuff(configs));
                }
            }
        });

        // Migrated collector startup hack
        Display.getCurrent().timerExec(2000, new Runnable() {
		    // Runs once on the UI thread, two seconds after the contents are built. For a migrated
		    // configuration, every configuration that was Started or Starting is marked Starting
		    // and one Starting request is sent. Otherwise a status request settles the Checking
		    // statuses set above.
		    public void run() 
		    {
	            if (PollerManager.getManager().migratedConfig) {
	                Enumeration e = pmc.getAllConfigs().elements();
	                boolean starting = false;
	                while (e.hasMoreElements()) {
	                    PollingConfiguration pc = (PollingConfiguration) e.nextElement();
	                    
	                    // If no configuration was running, no request is sent and the statuses
	                    // stay as loaded.
	                    if (pc.getStatus().equals("Started") || pc.getStatus().equals("Starting")) {
	                        pc.setStatus("Starting");
		                    starting = true;
	                    }
	                }
	                if (starting) {
	    		        sendConfigStuff("Starting");
	                }
	            } else {
	    		    sendConfigStuff("nvcollectord requestStatus 5");
	            }	 
		    }
	    });
        sashParent.layout();
        
        return sashParent;
    }

    /**
     * Returns rc, which this class sets only in the constructor.
     */
    public int getrc() {
        return rc;
    }
    /**
     * Opens TreeNodeDisplay for a double-clicked target, expression, threshold or
     * target-expression node. The node can be changed only while the panel is in edit mode, which
     * is read from editAdd being enabled. targetV tells the dialog which tab the node came from.
     */
    class EditDriver implements IDoubleClickListener {
        boolean targetV;

        TreeViewer tv;
        TableViewer tbv;

        public EditDriver(boolean inv, StructuredViewer intv) {
            targetV = inv;
            if (intv instanceof TreeViewer) {
                tv = (TreeViewer)intv;
            } else {
                tbv = (TableViewer)intv;
            }
        }

        public void doubleClick(DoubleClickEvent e) {
            // Edit mode is inferred from the state of the edit row's Add button, which
            // setEditButtonsEnable turns on and off together with Cancel and Save.
            boolean canedit = editAdd.isEnabled();
            ISelection isel = e.getSelection();
            StructuredSelection ss = (StructuredSelection) isel;
            ConfigMemberNode cmn = (ConfigMemberNode)ss.getFirstElement();
            // Other node types, such as grouping nodes, are ignored, so double-clicking them only
            // expands or collapses the tree.
            if (cmn instanceof PollingExpression ||
                    cmn instanceof PollingTarget ||
                    cmn instanceof PollingThreshold ||
                    cmn instanceof PollingTargExpCombo) 
               {
                 Object callob = cmn;
                 TreeNodeDisplay ppp = new TreeNodeDisplay(getShell(),callob,targetV,canedit,false);
                 ppp.setBlockOnOpen(true);
                 ppp.open();
                 // A return code of 0 means the dialog accepted changes, so all three detail
                 // viewers are refreshed to show them.
                 if (ppp.getRC() == 0) {
               	  targetTreeViewer.refresh();
               	  expressionTreeviewer.refresh();
               	  excltb.refresh();
                 }
            }
        }
    }

    /**
     * While Cancel is enabled the panel is in edit mode, so closing the window asks for
     * confirmation first; declining leaves the window open. Either way the return code is CANCEL.
     */
    protected void handleShellCloseEvent() {
        // Confirm close
        if (editCancel.getEnabled()) {
            boolean confirm = MessageDialog
                    .openConfirm(getShell(), resBun.getString("CONFRM"), resBun
                            .getString("048I"));
            if (!confirm) {
                return;
            }
            setReturnCode(CANCEL);
            close();
        } else {
            setReturnCode(CANCEL);
            close();
        }
    }
    
    /**
     * File-menu Exit. It asks the same confirmation as closing the shell during an edit, but
     * closes without setting a return code.
     */
    static class ExitAction extends Action {

    	ApplicationWindow window;
    	private final PollerConfigurationsPanel panel;

    	public ExitAction(PollerConfigurationsPanel panel,ApplicationWindow w) {
    		this.panel = panel;
    		window = w;
    		setText(panel.resBun.getString("EXITACTION"));
    	}

    	public void run() {
    		// Confirm close
    		if (panel.editCancel.getEnabled()) {
    			boolean confirm = MessageDialog.openConfirm(panel.getShell(), panel.resBun
    					.getString("CONFRM"), panel.resBun.getString("048I"));
    			if (!confirm) {
    				return;
    			}
    			window.close();
    		} else {
    			window.close();
    		}
    	}
    }

    static class ImportAction extends Action {
        ApplicationWindow window;
        private final PollerConfigurationsPanel panel;

        public ImportAction(PollerConfigurationsPanel panel,ApplicationWindow w) {
        	this.panel = panel;
            window = w;
            setText(panel.resBun.getString("IMPORTACTION"));
        }

        /**
         * Reads a configuration XML file, asks for confirmation, then makes it the master
         * configuration in both the panel and PollerManager. It clears the detail trees, saves the
         * configuration to conf/nvcollector.cfg under the OV path, and sends it with a Stopping
         * request. A null import result or an exception during this sequence is logged and
         * reported with an error dialog.
         */
        public void run() {
            FileDialog fd = new FileDialog(panel.getShell(), SWT.OPEN);
            fd.setFilterExtensions(new String[] { "*.xml" });
            fd.setFilterPath(PollerGUIUtilities.getUtilities().getSaveDir());
            // The dialog's return value is ignored; the path is rebuilt from the filter path and
            // the file name, and an empty file name means the user cancelled.
            fd.open();
            String dir = fd.getFilterPath();
            String fname = fd.getFileName();
            if (fname != null && fname.length() > 0) {
                boolean confirm = MessageDialog.openConfirm(panel
                        .getShell(), panel.resBun.getString("CONFRM"),
                        panel.resBun.getString("078W"));
                if (!confirm) {
                    return;
                }
                // For example, filter path /opt/cfg and name a.xml give /opt/cfg/a.xml on a system
                // whose separator is a slash.
                fname = dir + System.getProperty("file.separator")
                        + fname;
                ConfigImportExport cie = PollerManager.getManager()
                        .getImporterExport();
                PollingMasterConfiguration pm = cie.importConfig(fname);
                if (pm != null) {
                    try {
                        panel.pmc = pm;
                        PollerManager.getManager().setMasterConfig(pm);
                        // Only the table gets the new input; the trees are emptied through their
                        // roots because their old configurations belong to the replaced master
                        // configuration.
                        panel.tbv.setInput(pm);
                        if (panel.targetsRoot != null) {
                            panel.targetsRoot.setConfigs(new Vector());
                            panel.targetTreeViewer.refresh();
                        }
                        if (panel.expressionsRoot != null) {
                            panel.expressionsRoot.setConfigs(new Vector());
                            panel.expressionTreeviewer.refresh();
                        }
                        PollerGUIUtilities
                                .getUtilities()
                                .saveConfig(
                                        panel.pmc,
                                        PollerGUIUtilities
                                                .getUtilities()
                                                .getOVpath()
                                                + "conf"
                                                + System
                                                        .getProperty("file.separator")
                                                + "nvcollector.cfg");
                        // Stopping goes through LongRunningOperation, which saves the
                        // configuration again and calls sendConfig, so the collector receives the
                        // imported set.
                        panel.sendConfigStuff("Stopping");
                        PollerManager.getManager().openInformation(
                                panel.getShell(),
                                panel.resBun.getString("CONFIRMATION"),
                                panel.resBun.getString("037I"));
                    } catch (Exception e) {
                        panel.log.exception(Level.ERROR, this.getClass().getName(),
                                "Import", e, "Could not import configuration.");
                        PollerManager.getManager().openError(
                                panel.getShell(),
                                panel.resBun.getString("OPERR"),
                                panel.resBun.getString("038E"));

                    }
                } else {
                    panel.log.text(Level.ERROR, this.getClass().getName(), "Import",
                            "Got a null configuration.");
                    PollerManager.getManager().openError(
                            panel.getShell(),
                            panel.resBun.getString("OPERR"),
                            panel.resBun.getString("038E"));
                }
            }
        }
    }

    static class ExportAction extends Action {
        ApplicationWindow window;
        private final PollerConfigurationsPanel panel;

        public ExportAction(PollerConfigurationsPanel panel,ApplicationWindow w) {
        	this.panel = panel;
            window = w;
            setText(panel.resBun.getString("EXPORTACTION"));
        }

        /**
         * Writes the XML produced by genXML for the current master configuration to the chosen
         * file, using the platform default encoding. The stream is closed in the finally block
         * even when the write fails. An empty XML string is reported as an error, and no file is
         * written.
         */
        public void run() {
            FileDialog fd = new FileDialog(panel.getShell(), SWT.SAVE);
            fd.setFilterExtensions(new String[] { "*.xml" });
            fd.setFilterPath(PollerGUIUtilities.getUtilities().getSaveDir());
            fd.open();
            String dir = fd.getFilterPath();
            String fname = fd.getFileName();
            if (fname != null && fname.length() > 0) {
                fname = dir + System.getProperty("file.separator")
                        + fname;
                ConfigImportExport cie = PollerManager.getManager()
                        .getImporterExport();
                String outConfig = cie.genXML(panel.pmc);
                if (outConfig.length() > 0) {
                    try {
                        FileOutputStream fos = new FileOutputStream(fname);
                        try {
                            fos.write(outConfig.getBytes());
                        } finally {
                            fos.close();
                        }
                        PollerManager.getManager().openInformation(
                                panel.getShell(),
                                panel.resBun.getString("CONFIRMATION"),
                                panel.resBun.getString("022I"));
                    } catch (Exception e) {
                        PollerManager.getManager().openError(
                                panel.getShell(),
                                panel.resBun.getString("OPERR"),
                                panel.resBun.getString("023E"));
                        panel.log.exception(Level.ERROR, this.getClass().getName(),
                                "run", e);
                    }
                } else {
                    PollerManager.getManager().openError(
                            panel.getShell(),
                            panel.resBun.getString("OPERR"),
                            panel.resBun.getString("023E"));
                }
            }
        }
    }

    static class SettingsAction extends Action {
        ApplicationWindow window;
        private final PollerConfigurationsPanel panel;

        public SettingsAction(PollerConfigurationsPanel panel,ApplicationWindow w) {
        	this.panel = panel;
            window = w;
            setText(panel.resBun.getString("SETTINGSACTION"));
        }

        /**
         * Opens the global settings dialog on this window's shell and lays out its shell after
         * open returns.
         */
        public void run() {
            PollerGlobalSettings dialog = new PollerGlobalSettings(window
                    .getShell());
            dialog.open();
            dialog.getShell().layout();
        }
    }

    static class HelpAction extends Action {
        ApplicationWindow window;
        private final PollerConfigurationsPanel panel;

        public HelpAction(PollerConfigurationsPanel panel,ApplicationWindow w) {
        	this.panel = panel;
            window = w;
            setText(panel.resBun.getString("HELPACTION"));
        }

        public void run() {
            PollerManager.getManager().showHelp(helpFile);
        }
    }

    static class CollapseAction extends Action {
        ApplicationWindow window;
        private final PollerConfigurationsPanel panel;

        public CollapseAction(PollerConfigurationsPanel panel,ApplicationWindow w) {
        	this.panel = panel;
            window = w;
            setText(panel.resBun.getString("COLLAPSALL"));
        }

        /**
         * Collapses both detail trees; ExpandAction below does the reverse.
         */
        public void run() {
        	panel.targetTreeViewer.collapseAll();
        	panel.expressionTreeviewer.collapseAll();
        }
    }

    static class ExpandAction extends Action {
        ApplicationWindow window;
        private final PollerConfigurationsPanel panel;

        public ExpandAction(PollerConfigurationsPanel panel,ApplicationWindow w) {
        	this.panel = panel;
            window = w;
            setText(panel.resBun.getString("EXPANDALL"));
        }

        public void run() {
        	panel.targetTreeViewer.expandAll();
        	panel.expressionTreeviewer.expandAll();
        }
    }
    static class EditGlobals extends Action {
        ApplicationWindow window;
        private final PollerConfigurationsPanel panel;

        public EditGlobals(PollerConfigurationsPanel panel,ApplicationWindow w) {
        	this.panel = panel;
            window = w;
            setText(panel.resBun.getString("GLBACTION"));
        }

        /**
         * Opens the global-expressions dialog as a blocking dialog. On return code 0 it refreshes
         * both trees, which show the edited expressions, and saves the master configuration to
         * conf/nvcollector.cfg.
         */
        public void run() {
            GlobalExpressions ge = new GlobalExpressions(panel.getShell(),
            		panel.pmc);
            ge.setBlockOnOpen(true);
            ge.open();
            if (ge.getRC() == 0) {
            	panel.targetTreeViewer.refresh();
            	panel.expressionTreeviewer.refresh();
                            PollerGUIUtilities
                                    .getUtilities()
                                    .saveConfig(
                                            panel.pmc,
                                            PollerGUIUtilities
                                                    .getUtilities()
                                                    .getOVpath()
                                                    + "conf"
                                                    + System
                                                            .getProperty("file.separator")
                                                    + "nvcollector.cfg");
            }
        }
    }

    /**
     * Builds the menu bar: File (Settings, Import, Export, Exit), Edit (global expressions and an
     * Expand/Collapse submenu) and Help. It is reached from addMenuBar in the constructor, so it
     * may use only fields set before that call. menuBar is kept so setEditButtonsEnable can
     * disable the menu.
     */
    protected MenuManager createMenuManager() {
        menuBar = new MenuManager();

        MenuManager fileMenu = new MenuManager(resBun.getString("FMENU"));
        MenuManager editMenu = new MenuManager(resBun.getString("EMENU"));
        MenuManager helpMenu = new MenuManager(resBun.getString("HMENU"));
        MenuManager treeMenu = new MenuManager(resBun.getString("EXPCOLLAP"));
        fileMenu.add(setAct);
        fileMenu.add(importAct);
        fileMenu.add(exportAct);
        fileMenu.add(exAct);
        editMenu.add(selAct);
        editMenu.add(treeMenu);
        treeMenu.add(expandAct);
        treeMenu.add(collapseAct);
        helpMenu.add(hlpAct);
        menuBar.add(fileMenu);
        menuBar.add(editMenu);
        menuBar.add(helpMenu);

        return menuBar;

    }

    /**
     * Attaches the listener classes and labels to the configuration buttons. Start and Data grab
     * extra horizontal space and are END-aligned, which places each at the right edge of its cell.
     * Exit is attached here too, which is why it must be created first.
     */
    protected void setButtons() {
        editButton.addSelectionListener(new EditConfigListener(this));
        editButton.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, false,
                false));
        editButton.setText(resBun.getString("Edit"));

        addButton.addSelectionListener(new AddConfigListener(this));
        addButton.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, false,
                false));
        addButton.setText(resBun.getString("Add"));

        deleteButton.addSelectionListener(new DeleteConfigsListener(this));
        deleteButton.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, false,
                false));
        deleteButton.setText(resBun.getString("Delete"));

        collectButton.addSelectionListener(new StartConfigsListener(this));
        collectButton.setLayoutData(new GridData(GridData.END, GridData.CENTER, true,
                false));
        collectButton.setText(resBun.getString("Start"));

        suspendButton.addSelectionListener(new StopConfigsListener(this));
        suspendButton.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, false,
                false));
        suspendButton.setText(resBun.getString("Stop"));

        dataButton.addSelectionListener(new ShowDataListener(this));
        dataButton.setLayoutData(new GridData(GridData.END, GridData.CENTER, true,
                false));
        dataButton.setText(resBun.getString("Data"));

        exitButton.setLayoutData(new GridData(GridData.END, GridData.CENTER, false,
                false));
        exitButton.addSelectionListener(new ExitPanelListener(this));
        exitButton.setText(resBun.getString("Exit"));
    }

    /**
     * Switches between edit mode (true) and browse mode (false). In edit mode the edit row is
     * enabled, and Add, Edit, Delete, Start, Stop, Data, the table and the menu are disabled. In
     * browse mode, Edit and Delete follow whether rows are selected, and Start and Stop also
     * require checkingState to be false. For example, false with two rows selected and statuses
     * known enables Edit, Delete, Start and Stop.
     */
    final void setEditButtonsEnable(boolean inval) {
        editAdd.setEnabled(inval);
        editDelete.setEnabled(inval);
        editCancel.setEnabled(inval);
        editSave.setEnabled(inval);
        addButton.setEnabled(!inval);
        StructuredSelection selrow = (StructuredSelection) tbv
        .getSelection();
        if (!inval && selrow.size() > 0) {
            editButton.setEnabled(true);
            deleteButton.setEnabled(true);
        	if (!checkingState) {            	
                collectButton.setEnabled(true);
                suspendButton.setEnabled(true);
        	} else {
        		collectButton.setEnabled(false);
                suspendButton.setEnabled(false);     		
        	}
        } else {
            editButton.setEnabled(false);
            deleteButton.setEnabled(false);
            collectButton.setEnabled(false);
            suspendButton.setEnabled(false);
        }
        dataButton.setEnabled(!inval);
        table.setEnabled(!inval);
        menuBar.getMenu().setEnabled(!inval);

    }

    /**
     * Creates one detail-pane control for the given code, attaching its listener, label and grid
     * span. The spans fit the five-column edit grid: showAddresses takes 2 and showIntervals 3.
     * Codes with no case, such as editRemove_int, fall to default and create nothing.
     */
    protected void setEditButton(int inButton, Composite parent) {
        switch (inButton) {
        case editAdd_int:
            editAdd = new Button(parent, SWT.NONE);
            editAdd.addSelectionListener(new AddToConfigListener(this));
            GridData gridData_2 = new GridData(GridData.BEGINNING, GridData.CENTER, false,
                    false, 1, 1);
            editAdd.setLayoutData(gridData_2);
            editAdd.setText(resBun.getString("Add"));
            break;
        case showAddresses_int:
            showAddresses = new Button(parent, SWT.CHECK);
            showAddresses.setText(resBun.getString("SHOWADD"));
            GridData gridData_3 = new GridData(GridData.BEGINNING, GridData.CENTER, false,
                    false, 2, 1);
            showAddresses.setLayoutData(gridData_3);
            showAddresses.addSelectionListener(new ShowAddressesListener(this));
            break;
        case editDelete_int:
            editDelete = new Button(parent, SWT.NONE);
            editDelete.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false,
                    false, 1, 1));
            editDelete.setText(resBun.getString("Delete"));
            editDelete.addSelectionListener(new DeleteTreeItemsListener(this));
            break;
        case editCancel_int:
            editCancel = new Button(parent, SWT.NONE);
            editCancel.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false,
                    false, 1, 1));
            editCancel.addSelectionListener(new CancelEditListener(this));
            editCancel.setText(resBun.getString("CANCEL"));
            break;
        case editSave_int:
            editSave = new Button(parent, SWT.NONE);
            editSave.addSelectionListener(new SaveEditListener(this));
            editSave.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false,
                    false, 1, 1));
            editSave.setText(resBun.getString("SAVE"));
            break;
        case showIntervals_int:
            showIntervals = new Button(parent, SWT.CHECK);
            showIntervals.addSelectionListener(new ShowIntervalsListener(this));
            GridData gridData_4 = new GridData(GridData.BEGINNING, SWT.FILL, false, false,
                    3, 1);
            showIntervals.setLayoutData(gridData_4);
            showIntervals.setText(resBun.getString("SHOWINT"));
            break;
        default:
            break;
        }
    }

    /**
     * Joins the excluded targets of each given configuration into one Vector, in order, keeping
     * duplicates; an empty input gives an empty Vector.
     */
    final Vector getExcludedStuff(Vector inConfigs) {
        Vector outStuff = new Vector();
        Enumeration e = inConfigs.elements();
        while (e.hasMoreElements()) {
            PollingConfiguration pc = (PollingConfiguration) e.nextElement();
            outStuff.addAll(pc.getExcludedTargets());
        }
        return outStuff;
    }

    /**
     * Copies one tree node and its target-expression children into a working configuration in
     * dataConfigs. The working copy for inpc is found with indexOf, or created with inpc's name.
     * parob is either a target, which is linked to every child's expression, or an expression,
     * which is linked to every child's target. Wildcard and smart-set targets are expanded into
     * one target per resolved member, skipping the configuration's excluded targets. Existing
     * copies are reused, so repeated calls do not duplicate targets or expressions.
     */
    final void procChildren(Object parob, PollingConfiguration inpc,
            Object children[]) {
        Vector targsList = new Vector();
        ConfigMemberNode cmn = (ConfigMemberNode) parob;
        PollingConfiguration pc;
        int indx = dataConfigs.indexOf(inpc);
        if (indx >= 0) {
            pc = (PollingConfiguration) dataConfigs.elementAt(indx);
        } else {
            pc = new PollingConfiguration(pmc);
            pc.setName(inpc.getName());
            dataConfigs.add(pc);
        }
        // Target node: expand it into concrete targets first, then link each one with the
        // expression of every child combo.
        if (parob instanceof PollingTarget) {
            PollingTarget pt = (PollingTarget) parob;
            if (pt.getIsWildCard()) {
                PollingSmartSet pss = PollerGUIUtilities.getUtilities()
                        .nvResolve(pt.getLabel());
                // A wildcard that resolves to no members is logged and shown as an error dialog;
                // the loop below then adds nothing, so the node contributes no links.
                if (pss.getMembers().size() == 0) {
                    log.text(Level.INFO, this.getClass().getName(), "procChildren",
                            MessageFormat.format(PollerGUIUtilities
                                    .getUtilities().resBun.getString("068W"),
                                    pt.getLabel()));
                    PollerManager.getManager().openError(
                            getShell(),
                            resBun.getString("OPERR"),
                            MessageFormat.format(resBun.getString("068W"), pt.getLabel()));
                }
                Enumeration te = pss.getMembers().elements();
                while (te.hasMoreElements()) {
                    // Each member becomes a copy of the wildcard target relabelled with the member
                    // name and no longer flagged as a wildcard. For example, members r1 and r2
                    // give targets r1 and r2.
                    PollingTarget copypt = pt.copy(pc);
                    copypt.setLabel(((PollingSmartSetMember) te.nextElement())
                            .getMemName());
                    copypt.setIsWildCard(false);
                    // The relabelled copy is compared with the owning configuration's excluded
                    // targets, so an excluded member is dropped here.
                    if (!pt.getConfig().getExcludedTargets().contains(copypt)) {
                        targsList.add(copypt);
                    }
                }
            } else if (pt.getIsSmartSet()) {
                PollingSmartSet pss = PollerGUIUtilities
                .getUtilities().resolveSmartSetName(pt.getLabel());
                if (pss.getMembers().size() == 0) {
                    log.text(Level.INFO, this.getClass().getName(), "procChildren",
                            MessageFormat.format(PollerGUIUtilities
                                    .getUtilities().resBun.getString("069W"),
                                    pt.getLabel()));
                    PollerManager.getManager().openError(
                            getShell(),
                            resBun.getString("OPERR"),
                            MessageFormat.format(resBun.getString("069W"), pt.getLabel()));
                }
                Enumeration te = pss.getMembers().elements();
                while (te.hasMoreElements()) {
                    PollingTarget copypt = pt.copy(pc);
                    copypt.setLabel(((PollingSmartSetMember) te.nextElement())
                            .getMemName());
                    copypt.setIsSmartSet(false);
                    if (!pt.getConfig().getExcludedTargets().contains(copypt)) {
                        targsList.add(copypt);
                    }
                }
            } else {
                // A plain target is used as it stands; it is copied into the working configuration
                // below if missing.
                targsList.add(pt);
            }
            Enumeration e = targsList.elements();
            while (e.hasMoreElements()) {
                pt = (PollingTarget) e.nextElement();
                PollingTarget copypt;
                int targDex = pc.getTargets().indexOf(pt);
                if (targDex >= 0) {
                    copypt = (PollingTarget) pc.getTargets().elementAt(targDex);
                } else {
                    copypt = pt.copy(pc);
                    pc.addTarget(copypt);
                }
                // Each child is cast to PollingTargExpCombo, so children must hold only combos.
                // Each target-expression pair is linked with a combo labelled target.expression
                // and marked for data display. For example, targets r1 and r2 with expressions cpu
                // and mem give r1.cpu, r1.mem, r2.cpu and r2.mem.
                for (int j = 0; j < children.length; j++) {
                    PollingTargExpCombo ptec = (PollingTargExpCombo) children[j];
                    PollingExpression pe = ptec.getExpression();
                    PollingExpression copype;
                    int expDex = pc.getExpressions().indexOf(pe);
                    if (expDex >= 0) {
                        copype = (PollingExpression) pc.getExpressions()
                                .elementAt(expDex);
                    } else {
                        copype = pe.copy(pc);
                        pc.addExpression(copype);
                    }
                    PollingTargExpCombo copyptec = ptec.copy(pc);
                    copyptec.setLabel(copypt.getLabel() + "."
                            + copype.getLabel());
                    copyptec.setDisplayData(true);
                    pc.linkTargExp(copypt, copype, copyptec);
                }
            }
        } else {
            // Expression node: copy the expression once, then expand each child's target and link
            // every resulting target with it. Unlike the target branch, an empty wildcard or smart
            // set here is only logged.
            PollingExpression pe = (PollingExpression) parob;
            PollingExpression copype;
            int expDex = pc.getExpressions().indexOf(pe);
            if (expDex >= 0) {
                copype = (PollingExpression) pc.getExpressions()
                        .elementAt(expDex);
            } else {
                copype = pe.copy(pc);
                pc.addExpression(copype);
            }
            for (int j = 0; j < children.length; j++) {
                PollingTargExpCombo ptec = (PollingTargExpCombo) children[j];
                PollingTarget pt = ptec.getTarget();
                // targsList is reused for each child, so it is cleared before that child's target
                // is expanded.
                targsList.clear();
                if (pt.getIsWildCard()) {
                    PollingSmartSet pss = PollerGUIUtilities.getUtilities()
                            .nvResolve(pt.getLabel());
                    if (pss.getMembers().size() == 0) {
                        log.text(Level.INFO, this.getClass().getName(), "procChildren",
                                MessageFormat.format(PollerGUIUtilities
                                        .getUtilities().resBun.getString("068W"),
                                        pt.getLabel()));
                    }
                    Enumeration te = pss.getMembers().elements();
                    while (te.hasMoreElements()) {
                        PollingTarget copypt = pt.copy(pc);
                        copypt.setLabel(((PollingSmartSetMember) te
                                .nextElement()).getMemName());
                        copypt.setIsWildCard(false);
                        if (!pt.getConfig().getExcludedTargets().contains(
                                copypt)) {
                            targsList.add(copypt);
                        }
                    }
                } else if (pt.getIsSmartSet()) {
                    PollingSmartSet pss = PollerGUIUtilities
                    .getUtilities().resolveSmartSetName(pt.getLabel());
                    if (pss.getMembers().size() == 0) {
                        log.text(Level.INFO, this.getClass().getName(), "procChildren",
                                MessageFormat.format(PollerGUIUtilities
                                        .getUtilities().resBun.getString("069W"),
                                        pt.getLabel()));
                    }
                    Enumeration te = pss.getMembers().elements();
                    while (te.hasMoreElements()) {
                        PollingTarget copypt = pt.copy(pc);
                        copypt.setLabel(((PollingSmartSetMember) te
                                .nextElement()).getMemName());
                        copypt.setIsSmartSet(false);
                        if (!pt.getConfig().getExcludedTargets().contains(
                                copypt)) {
                            targsList.add(copypt);
                        }
                    }
                } else {
                    targsList.add(pt);
                }
                Enumeration e = targsList.elements();
                while (e.hasMoreElements()) {
                    pt = (PollingTarget) e.nextElement();
                    PollingTarget copypt;
                    int targDex = pc.getTargets().indexOf(pt);
                    if (targDex >= 0) {
                        copypt = (PollingTarget) pc.getTargets()
                                .elementAt(targDex);
                    } else {
                        copypt = pt.copy(pc);
                        pc.addTarget(copypt);
                    }
                    PollingTargExpCombo copyptec = ptec.copy(pc);
                    copyptec.setLabel(copypt.getLabel() + "."
                            + copype.getLabel());
                    copyptec.setDisplayData(true);
                    pc.linkTargExp(copypt, copype, copyptec);
                }
            }
        }
    }

    /**
     * Replaces oldconfig in the master configuration, selects and reveals newconfig in the table,
     * and makes it the only configuration shown in both trees. targetsRoot and expressionsRoot
     * must already exist, which holds once a non-empty selection has been made.
     */
    final void updateViewers(PollingConfiguration oldconfig, PollingConfiguration newconfig) {
        pmc.replaceConfig(oldconfig, newconfig);
        tbv.refresh();
        tbv.setSelection(new StructuredSelection(newconfig), true);
        configs = new Vector();
        configs.add(newconfig);
        targetsRoot.setConfigs(configs);
        targetTreeViewer.refresh();
        expressionsRoot.setConfigs(configs);
        expressionTreeviewer.refresh();
        excltb.refresh();
    }

    /**
     * Sends one request to the collector and maps the reply onto every configuration's status. The
     * status-request string is sent directly on the calling thread; any other op (Starting,
     * Stopping) runs LongRunningOperation under a progress dialog. An error pair, or an empty
     * reply when configurations should be running, counts as a bad response. A bad response is
     * logged for status requests and shown in a dialog otherwise, and may start a retryThrd.
     * Statuses, checkingState, Start/Stop and the table are then updated.
     */
    final void sendConfigStuff(String inop) {
        int dialogrc = 1;
        boolean badResp;
        boolean retrying = false;
        
        // Held for the whole exchange; if a retry thread holds it during its own request, the UI
        // thread waits here until that request returns.
        synchronized (statusLock) {
	        activeConfigs.clear();
	        if (inop.equals("nvcollectord requestStatus 5")) {
	            activeConfigs = PollerManager.getManager().requestStatus(
	                    "nvcollectord requestStatus 5");
	        } else {
	            try {
	                pmd = new ProgressDiag(this, getShell());
	                pmd.setBlockOnOpen(false);
	                // Forks the operation with a cancellable monitor, so the request runs off the
	                // UI thread while the dialog keeps processing events, and its results land in
	                // activeConfigs.
	                pmd
	                        .run(true, true,
	                                new LongRunningOperation(inop));
	            } catch (Exception lre) {
	                if (lre instanceof InvocationTargetException) {
	                    log.exception(Level.ERROR,this.getClass().getName(),
	                            "collectButton.widgetSelected", ((InvocationTargetException) lre)
	                                    .getCause());
	                } else {
	                    log.exception(Level.ERROR, this.getClass().getName(),
	                            "collectButton.widgetSelected", lre);
	                }
	                // Only a cancel is turned into an error pair (status -1 and a cancel message),
	                // so it takes the bad-response path below. Any other failure leaves
	                // activeConfigs as it was when the operation stopped, which may still be the
	                // empty Vector cleared above.
	                if (pmd.getProgressMonitor().isCanceled()) {
	                    activeConfigs.clear();
	                    activeConfigs.add(new Integer(-1));
	                    activeConfigs.add(resBun.getString("064I"));
	                }
	            }
	        }
	        // If we got an error response back, update the status to be unknown.
	        badResp = false;
	        // An error reply has an Integer status first and a message second; checking size
	        // greater than 1 keeps elementAt(1) in range.
	        if (activeConfigs.size() > 1
	                && activeConfigs.elementAt(0) instanceof Integer) {
	            badResp = true;
	            int status = ((Integer) activeConfigs.elementAt(0)).intValue();
	            if (inop.equals("nvcollectord requestStatus 5")) {
	                log.text(Level.ERROR, this.getClass().getName(), "sendConfigStuff",
	                        (String) activeConfigs.elementAt(1));
	            } else {
	                PollerManager.getManager().openError(getShell(),
	                        resBun.getString("STATUS_FAILURE"),
	                        (String) activeConfigs.elementAt(1));
	            }
	
	            // Automatic retries are made only when the debugScaffold system property is unset
	            // or its first character is '0'.
	            if (System.getProperty("debugScaffold", "00000000").charAt(0) == '0') {
	                switch (status) {
	                // For a status request, this code schedules a further status request (the
	                // string ending in 30). For Starting or Stopping it does not retry, so every
	                // configuration is set to Stopped below.
	                case CollectConstants.PROCESSINGXML:
	                    if (inop.equals("nvcollectord requestStatus 5")) {
	                        retryThrd rt = new retryThrd(
	                                "nvcollectord requestStatus 30");
	                        rt.start();
	                        retrying = true;
	                    } else {
	                        retrying = false;
	                    }
	                    break;
	                // With this code, the retry sends the newConfiguration request in place of a
	                // status request, whatever op was sent.
	                case CollectConstants.NOCONFIGURATION:
	                    retryThrd rt = new retryThrd("nvcollectord newConfiguration 0");
	                    rt.start();
	                    retrying = true;
	                    break;
	                default:
	                    rt = new retryThrd("nvcollectord requestStatus 30");
	                    rt.start();
	                    retrying = true;
	                }
	            }
	        }
	        else if (activeConfigs.size() == 0) {
	            // No active configurations: an error if configurations should
	            // be running.
	            if (inop.equals("Stopping")) {
	                Enumeration e = pmc.getAllConfigs().elements();
	                while (e.hasMoreElements()) {
	                    PollingConfiguration pc = (PollingConfiguration) e
	                            .nextElement();
	                    if (pc.getStatus().equals("Started") || pc.getStatus().equals("Starting")) {
	                        badResp = true;
	                        // Will set the failure popup later so the rest of the GUI
	                        // code can run.
	                    }
	                }
	            } else if (inop.equals("Starting")) {
	                badResp = true;
	                // Will set the failure popup later so the rest of the GUI code
	                // can run.
	            }
	            // Report the failure; status requests only log it.
	            if (badResp) {
	                if (inop.equals("nvcollectord requestStatus 5")) {
	                    log.text(Level.ERROR, this.getClass().getName(), "sendConfigStuff",
	                            resBun.getString("065E"));
	                } else {
	                    PollerManager.getManager().openError(getShell(),
	                            resBun.getString("STATUS_FAILURE"),
	                            resBun.getString("065E"));
	                }
	            }
	        }
	        Enumeration e = pmc.getAllConfigs().elements();
	        while (e.hasMoreElements()) {
	            PollingConfiguration pc = (PollingConfiguration) e.nextElement();
	            // Update each configuration's status from the response.
	            if (badResp) {
	                // While a retry is pending, every configuration not already Stopped becomes
	                // Checking and Start/Stop are disabled until the retry resolves. With no
	                // retry, every configuration becomes Stopped.
	                if (retrying) {
	                    if (!pc.getStatus().equals("Stopped")) {
	                    	checkingState = true;
	                    	suspendButton.setEnabled(false);
	                    	collectButton.setEnabled(false);
	                    	pc.setStatus("Checking");
	                    }
	                } else {
	                    pc.setStatus("Stopped");
	                }
	            } else {
	            	checkingState = false; 
	                // A good reply lists running configurations by name. For example, a reply of
	                // cfgA with configurations cfgA and cfgB sets cfgA Started and cfgB Stopped.
	                if (activeConfigs.contains(pc.getName())) {
	                    pc.setStatus("Started");
	                } else {
	                    pc.setStatus("Stopped");
	                }
	            }
	        }
	        StructuredSelection selrow = (StructuredSelection) tbv.getSelection();

	        // Start and Stop are re-enabled only in browse mode (editAdd disabled) with at least
	        // one row selected. Otherwise they keep whatever state the code above left them in.
	        if (!checkingState && !editAdd.isEnabled() && selrow.size() > 0) {
	        	collectButton.setEnabled(true);
	            suspendButton.setEnabled(true);            	
	        }
	        tbv.refresh();
        }
    }

    /**
     * Content provider for the exclusion table. The input must be a Vector of PollingTarget, as
     * produced by getExcludedStuff; each element is cast, and the result is returned as an array,
     * which is empty for an empty Vector.
     */
    class ExcludeProvider implements IStructuredContentProvider {

        public Object[] getElements(Object arg0) {
            Vector outStuff = new Vector();
            Vector workVec = (Vector) arg0;
            Enumeration e = workVec.elements();
            while (e.hasMoreElements()) {
                PollingTarget pt = (PollingTarget) e.nextElement();
                outStuff.add(pt);
            }
            if (!outStuff.isEmpty()) {
                return outStuff.toArray();
            } else {
                return new Object[] {};
            }
        }

        public void dispose() {
        }

        public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
        }
    }


    class ExcludeLabels implements ITableLabelProvider {

        /**
         * Column 0 shows the target's label; any other column shows the name of the configuration
         * that owns the target.
         */
        public String getColumnText(Object arg0, int arg1) {
            PollingTarget pt = (PollingTarget) arg0;
            if (arg1 == 0) {
                return pt.getLabel();
            } else {
                return pt.getConfig().getName();
            }
        }

        public Image getColumnImage(Object arg0, int arg1) {
            return null;
        }

        public void addListener(ILabelProviderListener arg0) {
        }

        public void dispose() {
        }

        public boolean isLabelProperty(Object arg0, String arg1) {
            return false;
        }

        public void removeListener(ILabelProviderListener arg0) {
        }
    }

    class ConfigCellModifier implements ICellModifier {

        /**
         * Name is editable only during the table double-click handler, description at any time,
         * and status or any other property never.
         */
        public boolean canModify(Object inob, String prop) {
		    if (prop.equals("name")) {
		    	if (nameDoubleClicked)
		    		return true;
		    	else
		    		return false;
		    }
            if (prop.equals("description")) {
                    return true;
            }
            return false;
        }

        public Object getValue(Object inOb, String prop) {
            PollingConfiguration pc = (PollingConfiguration) inOb;
            if (prop.equals("name")) {
                return pc.getName();
            }
            if (prop.equals("description")) {
                return pc.getDescription();
            }
            return null;
        }

        /**
         * JFace passes the table item, so the configuration is taken from its data. A new name
         * already used by another configuration shows an error and changes nothing. An accepted
         * edit refreshes the table and both trees and saves the master configuration at once. A
         * null value leaves everything unchanged.
         */
        public void modify(Object inOb, String prop, Object val) {
            TableItem it = (TableItem) inOb;
            PollingConfiguration pc = (PollingConfiguration) it.getData();
            if (val != null) {
                String newval = (String) val;
                if (prop.equals("name")) {
                    Iterator ti = pmc.getAllConfigs().iterator();
                    while (ti.hasNext()) {
                        PollingConfiguration wpc = (PollingConfiguration) ti
                                .next();
                        // The wpc != pc test lets a configuration keep its own name without
                        // raising the duplicate error.
                        if (wpc.getName().equals(newval) && wpc != pc) {
                            PollerManager.getManager().openError(getShell(),
                                    resBun.getString("INPUTERR"),
                                    resBun.getString("051E"));
                            return;
                        }
                    }
                    pc.setName(newval);
                } else if (prop.equals("description")) {

                    pc.setDescription(newval);
                }
                tbv.refresh();
                targetTreeViewer.refresh();
                expressionTreeviewer.refresh();
                PollerGUIUtilities
                        .getUtilities()
                        .saveConfig(
                                pmc,
                                PollerGUIUtilities.getUtilities()
                                        .getOVpath()
                                        + "conf"
                                        + System
                                                .getProperty("file.separator")
                                        + "nvcollector.cfg");
            }

        }
    }

    class NameCellValidator implements ICellEditorValidator {

        /**
         * A name that is blank after trimming gets the 014E message filled with the Name label.
         * Any existing configuration with an equal name gets the 051E message. This check includes
         * the row being edited, so re-entering its current name also returns 051E. A null result
         * means the name is accepted.
         */
        public String isValid(Object inob) {
            String inst = (String) inob;
            inst = inst.trim();
            if (inst == null || inst.length() == 0) {
                return MessageFormat.format(resBun.getString("014E"),
                        resBun.getString("Name"));
            } else {
                Iterator ti = pmc.getAllConfigs().iterator();
                while (ti.hasNext()) {
                    PollingConfiguration wpc = (PollingConfiguration) ti.next();
                    if (wpc.getName().equals(inst))
                        return resBun.getString("051E");
                }
                return null;
            }
        }
    }

    class DescriptionCellValidator implements ICellEditorValidator {

        /**
         * Accepts any description that is not blank after trimming; a blank one gets the 014E
         * message filled with the Description label.
         */
        public String isValid(Object inob) {
            String inst = (String) inob;
            inst = inst.trim();
            if (inst == null || inst.length() == 0) {
                return MessageFormat.format(resBun.getString("014E"),
                        resBun.getString("Description")
                );
            }
            return null;
        }
    }

    /**
     * Text editor for the table that, when Enter is pressed, shows the validator's message in an
     * error dialog if the trimmed text fails. It then applies the value and closes in both cases.
     */
    static class ConfigCellEditor extends TextCellEditor {
		private final PollerConfigurationsPanel panel;
        public ConfigCellEditor(PollerConfigurationsPanel panel,Table intab) {
            super(intab);
        	this.panel = panel;
        }

        protected void handleDefaultSelection(SelectionEvent e) {
            if (!isCorrect(text.getText().trim())) {
                PollerManager.getManager().openError(panel.getShell(),
                        panel.resBun.getString("INPUTERR"),
                        getErrorMessage());
            }
            fireApplyEditorValue();
            deactivate();
        }
    }
    /**
     * Runs inside ProgressDiag for sendConfigStuff and writes the collector's reply straight into
     * the panel's activeConfigs. An op starting with the requestStatus 30 string only asks for
     * status. Any other op first saves the master configuration to conf/nvcollector.cfg and then
     * calls sendConfig. Any exception is wrapped in InvocationTargetException, which
     * sendConfigStuff catches and logs with its cause.
     */
    class LongRunningOperation implements IRunnableWithProgress {

        private static final int TOTAL_TIME = 10000;

        private static final int INCREMENT = 500;

        private boolean indeterminate;

        private int theOp;

        private String requestedOp;

        Vector outStuff;

        boolean badResp = false;

        String jStr;

        public LongRunningOperation(String inOp) {
            indeterminate = true;
            requestedOp = inOp;
        }

        public void run(IProgressMonitor monitor)
                throws InvocationTargetException, InterruptedException {
            String msgStr;
            if (requestedOp.startsWith("nvcollectord requestStatus 30")) {
                msgStr = resBun.getString("067I");
            } else {
                msgStr = resBun.getString("062I");
            }
            // The total work is unknown, so the monitor shows an indeterminate bar with the
            // message picked above.
            monitor.beginTask(msgStr, IProgressMonitor.UNKNOWN);
            try {
                if (requestedOp.startsWith("nvcollectord requestStatus 30")) {
                    activeConfigs = PollerManager.getManager().requestStatus(
                            requestedOp);
                } else {
                    PollerGUIUtilities
                            .getUtilities()
                            .saveConfig(
                                    pmc,
                                    PollerGUIUtilities.getUtilities()
                                            .getOVpath()
                                            + "conf"
                                            + System
                                                    .getProperty("file.separator")
                                            + "nvcollector.cfg");
                    activeConfigs = PollerManager.getManager().sendConfig();
                }
            } catch (Exception e) {
                throw new InvocationTargetException(e);
            }
            monitor.done();
            // A cancel noticed after the request returns is reported as InterruptedException;
            // sendConfigStuff then sees the cancelled monitor and records the cancel error pair.
            if (monitor.isCanceled())
                throw new InterruptedException(resBun.getString("064I"));

        }
    }

    /**
     * Waits 30 seconds on its own thread and then resends reqop under statusLock, unless
     * requestInProgress is set. An error reply starts another retryThrd, so retries repeat every
     * 30 seconds until a normal reply arrives. A normal reply is applied on the UI thread through
     * asyncExec. Its own activeConfigs field keeps the retry's reply apart from the panel's.
     */
    private class retryThrd implements Runnable {
        private volatile Thread rtryThd = null;
        private String reqop;
        private Vector activeConfigs;

        public retryThrd(String instr) {
            reqop = instr;
        }

        public void run() {
            try {
                // 30000 ms, that is 30 seconds, between the triggering reply and this retry.
                Thread.sleep(30000);
                if (!requestInProgress) {
                    synchronized (statusLock) {
                        String reqStr = reqop;
                        log.text(Level.ERROR, this.getClass().getName(), "start",
                        "Attempting to retry sending request to polling engine.  Internal string is "
                                + reqStr);
                        activeConfigs = PollerManager.getManager()
                                .requestStatus(reqop);
                        log.text(Level.ERROR, this.getClass().getName(), "run",
                                "Back from poller manager request");
                        boolean badResp = false;
                        boolean retrying = false;
                        if (activeConfigs.size() > 1
                                && activeConfigs.elementAt(0) instanceof Integer) {
                            log.text(Level.ERROR, this.getClass().getName(), "run",
                                    "In error vector leg");
                            badResp = true;
                            int status = ((Integer) activeConfigs.elementAt(0))
                                    .intValue();
                            log.text(Level.ERROR, this.getClass().getName(),
                                    "retryThrd.run", (String) activeConfigs
                                            .elementAt(1));
                            // NOCONFIGURATION is retried with the newConfiguration request and
                            // every other code with a status request, so a retry is scheduled in
                            // every case here.
                            switch (status) {
                            case CollectConstants.NOCONFIGURATION:
                                retryThrd rt = new retryThrd(
                                        "nvcollectord newConfiguration 0");
                                rt.start();
                                retrying = true;
                                break;
                            default:
                                rt = new retryThrd("nvcollectord requestStatus 30");
                                rt.start();
                                retrying = true;
                            }
                        } else {
                            // Only reached when the reply is not an error pair, so respBad is
                            // false and each configuration is set Started or Stopped by whether
                            // its name is in the reply.
                            final boolean respBad = badResp;
                            // Statuses, checkingState and the widgets are all updated on the UI
                            // thread, queued there with asyncExec.
                            display.asyncExec(new Runnable(){
                                public void  run() { 
                            Enumeration e = pmc.getAllConfigs().elements();
                            while (e.hasMoreElements()) {
                                log.text(Level.ERROR, this.getClass().getName(),
                                        "run", "In enumeration leg");
                                PollingConfiguration pc = (PollingConfiguration) e
                                        .nextElement();
                                if (respBad) {
                                    if (!pc.getStatus().equals("Stopped")) {
                                        pc.setStatus("Stopped");
                                    }
                                } else {
                                    log.text(Level.ERROR, this.getClass()
                                            .getName(), "run", "In non-bad leg ");

                                    checkingState = false;                                	
                                    // activeConfigs here is the retry thread's own field, the
                                    // reply just received, not the panel's field.
                                    if (activeConfigs.contains(pc.getName())) {
                                        pc.setStatus("Started");
                                    } else {
                                        pc.setStatus("Stopped");
                                    }
                                }
                            }
                            // SWT widgets may only be touched from the UI thread, so the button
                            // update and the table refresh run there as well.
                                    StructuredSelection selrow = (StructuredSelection) tbv.getSelection();
                                    // Same rule as in sendConfigStuff: Start and Stop come back
                                    // only when statuses are known, the panel is in browse mode
                                    // and rows are selected.
                                    if (!checkingState && !editAdd.isEnabled() && selrow.size() > 0) {
                                    	collectButton.setEnabled(true);
                                        suspendButton.setEnabled(true);
                                    }
                                    log.text(Level.ERROR, this.getClass()
                                            .getName(), "run", "Runnable starting up ");
                                    tbv.refresh();
                                }
                            });
                        }
                    }
                } else {
                    log.text(Level.DEBUG_MIN, this.getClass().getName(), "run",
                            "Retry cancelled due to request in progress");
                }
            } catch (Exception e) {
                log.exception(Level.ERROR, this.getClass().getName(), "run", e);
            }
        }

        /**
         * Creates and starts the thread at most once per instance; a second call on the same
         * retryThrd does nothing.
         */
        public void start() {
            if (rtryThd == null) {
                rtryThd = new Thread(this, "Retry status");
                rtryThd.start();
            }
        }
    }

    /**
     * Warning dialog with Cancel and OK buttons, OK (index 1) being the default, that lists the
     * given message strings in a scrolling list. It reads its title and button labels from the
     * panel's bundle. Each element of the Vector must be a String.
     */
    static class ResolveMsgDialog extends MessageDialog {

        List iList;

        Vector msgs;
		private final PollerConfigurationsPanel panel;
        public ResolveMsgDialog(PollerConfigurationsPanel panel,Shell ishell, Vector inmsgs) {
            super(ishell, panel.resBun.getString("CONFIRMATION"), null, "    ",
                    MessageDialog.WARNING, new String[] {panel.resBun.getString("CANCEL1"), panel.resBun.getString("OK1") }, 1);
        	this.panel = panel;
            msgs = inmsgs;
        }

        protected Control createCustomArea(Composite parent) {
            iList = new List(parent, SWT.BORDER | SWT.V_SCROLL);
            GridData gd = new GridData(SWT.CENTER, SWT.BEGINNING, false, false);
            // List height is ten times the height that textWidth returns for ten characters,
            // giving room for about ten rows before scrolling.
            Double db = new Double(PollerManager.textWidth(iList, 10).y * 10);
            gd.heightHint = db.intValue();
            iList.setLayoutData(gd);
            Enumeration e = msgs.elements();
            while (e.hasMoreElements()) {
                String iStr = (String) e.nextElement();
                iList.add(iStr);
            }
            return iList;
        }

    }
    
    /**
     * Progress dialog for sendConfigStuff. Its message label is left-aligned and at least as wide
     * as the 062I text plus ten characters. Its cancel button is kept disabled. A cancel closes
     * the manager's socket before the normal cancel handling runs.
     */
    @SuppressWarnings("synthetic-access")
	static class ProgressDiag extends ProgressMonitorDialog {
		private final PollerConfigurationsPanel panel;
        public ProgressDiag(PollerConfigurationsPanel panel,Shell ishell) {
            super(ishell);
        	this.panel = panel;
        }

        protected Control createDialogArea(Composite parent) {
            Control retCtl = super.createDialogArea(parent);
            GridData gd = (GridData) messageLabel.getLayoutData();
            String wstr = panel.resBun.getString("062I");
            int sHint = PollerManager.textWidth(retCtl, wstr.length() + 10).x;
            gd.minimumWidth = sHint;
            gd.horizontalAlignment = GridData.BEGINNING;
            return retCtl;
        }

        protected void setOperationCancelButtonEnabled(boolean b) {
            // Whatever the dialog asks for, the cancel button stays disabled.
            super.setOperationCancelButtonEnabled(false);
        }
        
        /**
         * Closing the shared socket makes a request blocked on it fail, so the worker thread can
         * finish. super.cancelPressed then marks the monitor cancelled, which sendConfigStuff
         * checks. A failure to close is logged, and the cancel continues.
         */
        protected void cancelPressed() {
            Socket dSoc = PollerManager.getManager().getSock();
            try {
            	panel.log.text(Level.DEBUG_MID, this.getClass().getName(), "cancelpressed",
            		"Attempting to close socket and cancel request");
	            dSoc.close();
            	panel.log.text(Level.DEBUG_MID, this.getClass().getName(), "cancelpressed",
            		"Socket successfully closed.");
            } catch (Exception e) {
            	panel.log.exception(Level.ERROR, this.getClass().getName(), "cancelpressed",e);            	
            }
        	panel.log.text(Level.DEBUG_MID, this.getClass().getName(), "cancelpressed",
        		"Calling superclass cancel.");
            super.cancelPressed();
        	panel.log.text(Level.DEBUG_MID, this.getClass().getName(), "cancelpressed",
        	"Back from superclass cancel.");
        }
    }

}
