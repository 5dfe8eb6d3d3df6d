package com.syrerio.netview.ras;

import com.ibm.psw.wcl.components.menu.DefaultMenuModel;
import com.ibm.psw.wcl.components.menu.MenuInfo;
import com.ibm.psw.wcl.components.menu.MenuItemInfo;
import com.ibm.psw.wcl.components.menu.WMenuButton;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.components.table.WTableColumn;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.cell.DefaultCell;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.ras.RASITraceEvent;
import com.ibm.ras.RASTraceLogger;
import com.syrerio.nv390.nls.RasResBundle;
import com.syrerio.nv390.util.IUserConstants;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * This displays the Ras trace table.
 * <P>
 * The rows of the RAS table contain information about trace groups,
 * each group element having an integer trace value. The columns are the
 * trace group names, and the trace value integer respectively.
 *
 */
public class RasTable extends WTable implements IUserConstants, RASITraceEvent {
    /** Class name used in the trace records. */
    public static final String CLASSNAME = RasTable.class.getName();
    /** The logger for this class. */
    public static RASTraceLogger trcLogger = RasUtil.getLogger("NVRas");
    
    // layout for modifyTraceMenuButton and unitTestButton
    private WBoxLayout modifyTraceLayout_ = null;
    
    // the commandListenerButton components
    private WButton unitTestButton_ = null;
    private MenuInfo rootMenuInfo_ = null;
    private MenuItemInfo debugMInfoItem_ = null;
    private MenuItemInfo eventMInfoItem_ = null;
    private MenuItemInfo entryExitMInfoItem_ = null;
    private MenuItemInfo allMInfoItem_ = null;
    private MenuItemInfo noneMInfoItem_ = null;
    private DefaultMenuModel traceMenuModel_ = null;
    private WMenuButton traceMenuButton_ = null;
    
    // The array of MenuItemInfo objects
    private MenuItemInfo[] menuInfoArray_ = new MenuItemInfo[5];
    
    // command names of the menu items and the unit test button
    private static final String DEBUG_MENU_ITEM = "DEBUG_MENU_ITEM";
    private static final String EVENT_MENU_ITEM = "EVENT_MENU_ITEM";
    private static final String ENTRYEXIT_MENU_ITEM = "ENTRYEXIT_MENU_ITEM";
    private static final String ALL_MENU_ITEM = "ALL_MENU_ITEM";
    private static final String NONE_MENU_ITEM = "NONE_MENU_ITEM";
    private static final String UNIT_TEST_BUTTON = "UNIT_TEST_BUTTON";
    
    /**
     * Constructor
     */
    public RasTable(HttpServletRequest req) {
        // The first two arguments are passed as null; the model is installed afterwards by
        // initializeTable.
        super(null, null, 4095);
        if (trcLogger.isLoggable(TYPE_OBJ_CREATE)) {
            trcLogger.trace(TYPE_OBJ_CREATE, CLASSNAME, "RasTable()", ": The constructor.");
        }

        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, "RasTable()");
        }

        initializeTable(req);

        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, "RasTable()");
        }
    }
    
    /**
     * initializeTable method initializes the table, including the model,
     * the cell renderer, and the table layout.
     */
    private void initializeTable(HttpServletRequest req) {
        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, "createTable()");
        }

        // Order matters here. The model must be set before getModel() gets the selection listener.
        // createModifyTraceLayout must run before enableOrDisableMenuItems, which dereferences all
        // five slots of menuInfoArray_.
        setModel(buildTableModel(req));
        // buildTableData makes exactly one row per SV_C entry, so this page size keeps every trace
        // group on a single page.
        setRowsPerPage(SV_C.length);
        
        // create the layouts for the trace level control
        createModifyTraceLayout(req);
        
        // add the layouts to the toolbar
        this.getToolbarLayout().getToolbar(0,0).add(
                modifyTraceLayout_, 0);
        
        // Attach listener to the table's model
        this.getModel().addListSelectionListener(
                new TableSelectionListener());
        
        // enable or disable the trace menu items
        enableOrDisableMenuItems();
        
        // The same DefaultCell is registered for both XHTML and HTML output, so RasCellRenderer is
        // used whichever markup is rendered.
        try {
            // use a RasCellRenderer on all cells of this column
            DefaultCell renderer = new DefaultCell();
            setColumnRenderer(2, RasCellRenderer.class, renderer, 
                RendererInfo.XHTML_ALL);
            setColumnRenderer(2, RasCellRenderer.class, renderer, 
                RendererInfo.HTML_ALL);
        } catch (RendererException renderExcp) {
            // A renderer failure is only logged; the table is still built and the rest of
            // initialization has already run.
            trcLogger.exception(TYPE_ERROR_EXC, CLASSNAME, "createTable()", renderExcp);
            trcLogger.stackTrace(TYPE_ERROR_EXC, CLASSNAME, "createTable()");
        }

        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, "createTable()");
        }
    }
    
    /**
     * buildTableRow method returns one row of the trace table.
     * groupName is assumed to be the first column of the table
     * and traceMask is therefore considered to be the second field
     * of the table.
     * groupLogger is the logger for the groupName.
     */
    private Vector buildTableRow(RASTraceLogger groupLogger, 
                String groupName) {
        // Entry and exit are traced on the group's own logger, not on trcLogger, so they appear
        // only if that group is traced at level 4.
        if (groupLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            groupLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, 
                    "buildTableRow(RASTraceLogger,String)");
        }

        Vector row = new Vector();
        // The mask is stored as a decimal string, for example 12 becomes "12".
        // setTraceLevelFromMask parses it back with Long.parseLong, so both sides must keep this
        // format.
        long traceMask = groupLogger.getTraceMask();

        row.add(groupName);
        row.add(String.valueOf(traceMask));

        if (groupLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            groupLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, 
                    "buildTableRow(RASTraceLogger,String)");
        }

        return row;
    }

    
    /**
     * buildTableData method returns a vector whose elements is a vector
     * with all the information for one row. 
     */
    private Vector buildTableData() {
        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, "buildTableData()");
        }

        Vector data = new Vector();
        // Row i always describes SV_C[i], in array order.
        for (int i = 0; i < SV_C.length; i++) {
        	String groupName = SV_C[i];
        	RASTraceLogger groupLogger = RasUtil.getLogger(groupName);
            data.add(buildTableRow(groupLogger, groupName));
        }
        
        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, "buildTableData()");
        }
        
        return data;
    }
    
    /**
     * buildTableModel method constructs the table model.
     */
    private RasTableModel buildTableModel(HttpServletRequest req) {
        return new RasTableModel(buildTableData(), buildTableColumns(req));
    }

	/**
	 * buildTableColumns method returns a vector that includes the headers
	 * for the table's columns.
	 */
	private Vector buildTableColumns(HttpServletRequest req) {
        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, "buildTableColumns()");
        }

        Vector columns = new Vector();
        // These NLS keys are looked up again in setTraceLevelFromMask to find the columns by
        // title. The titles produced here must equal the ones produced there, or getColumn cannot
        // locate them.
        String logGroupTitle = 
            RasResBundle.getNLS(req.getLocale(), "CN_LOG_GROUP");
        String logLevelTitle = 
            RasResBundle.getNLS(req.getLocale(), "CN_LOG_LEVEL");

        columns.add(logGroupTitle);
        columns.add(logLevelTitle);

        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, "buildTableColumns()");
        }

        return columns;
    }

    /**
     * createModifyTraceLayout method constructs the layout of fields 
     *::modifyTraceLayout_, which includes ::traceMenuButton and 
     * ::unitTestButton_
     */
    private void createModifyTraceLayout(HttpServletRequest req) {
        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, "createModifyTraceLayout()");
        }
        
        // Create the modifyTraceMenu and modifyUnitTestButton
        createModifyTraceComponents(req);
        
        // get a new Box Layout in horizontal orientation
        modifyTraceLayout_ = new WBoxLayout("horizontal");
        modifyTraceLayout_.setWidth(null);
        
        // add components to modifyTraceLayout_
        modifyTraceLayout_.add(traceMenuButton_);
        // This condition must agree with the one in createModifyTraceComponents, because
        // unitTestButton_ is only created there and stays null otherwise.
        if (RasUtil.isUnitTest()) { // omit unless running UNIT TEST
            modifyTraceLayout_.setGap(10);
            modifyTraceLayout_.add(unitTestButton_);
        }

        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, "createModifyTraceLayout()");
        }
    }
    
    /**
     * Create the components of the ::traceMenuButton, and its sub-menu 
     * items.
     * 
     * Create the components of ::unitTestButton_
     */
    private void createModifyTraceComponents(HttpServletRequest req) {
        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, 
            "createModifyTraceComponents()");
        }

        // create trace Menu and its sub-menu items
        rootMenuInfo_ = new MenuInfo("");
        // Each command name is what ModifyTraceListener compares against to choose the trace
        // level.
        debugMInfoItem_ = new MenuItemInfo(DEBUG_MENU_ITEM, RasResBundle.getNLS(req.getLocale(), "DEBUG"));
        eventMInfoItem_ = new MenuItemInfo(EVENT_MENU_ITEM, RasResBundle.getNLS(req.getLocale(), "EVENT"));
        entryExitMInfoItem_ = new MenuItemInfo(ENTRYEXIT_MENU_ITEM, RasResBundle.getNLS(req.getLocale(), "ENTRY_EXIT"));
        allMInfoItem_ = new MenuItemInfo(ALL_MENU_ITEM, RasResBundle.getNLS(req.getLocale(), "ALL"));
        noneMInfoItem_ = new MenuItemInfo(NONE_MENU_ITEM, RasResBundle.getNLS(req.getLocale(), "NONE"));
        
        // The array order sets the menu order: none, event, entry/exit, debug, all. The array
        // length of 5 must match the number of items.
        menuInfoArray_[0] = noneMInfoItem_;
        menuInfoArray_[1] = eventMInfoItem_;
        menuInfoArray_[2] = entryExitMInfoItem_;
        menuInfoArray_[3] = debugMInfoItem_;
        menuInfoArray_[4] = allMInfoItem_;
        
        for (int i = 0; i < menuInfoArray_.length; i++) {
            rootMenuInfo_.addChild(menuInfoArray_[i]);
        }

        traceMenuModel_ = new DefaultMenuModel(rootMenuInfo_);
        traceMenuButton_ = new WMenuButton(RasResBundle.getNLS(req.getLocale(), "TRACE_MBUTTON_LABEL"), traceMenuModel_);
        // One listener serves both the menu and the unit test button and tells them apart by
        // command name or request parameter.
        ModifyTraceListener listener = new ModifyTraceListener();
        traceMenuButton_.addCommandListener(listener);

        /*
         * Create unitTestButton_, if appropriate.
         */
        if (RasUtil.isUnitTest()) { // Hide unless UNIT TEST
            unitTestButton_ = new WButton(UNIT_TEST_BUTTON, "Unit Test");
            unitTestButton_.addCommandListener(listener);
        }

        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, 
            "createModifyTraceComponents()");
        }

    }
    
    /**
     * setTraceLevelFromMask method sets the level of the all the rows
     * selected by the user via the Ras Table equal to traceMask.
     */
    protected void setTraceLevelFromMask(HttpServletRequest req, long traceMask) {
        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, 
            "setTraceLevelFromMask(long)");
        }
        
        // The selection is read before any change; the caller clears it only after this method
        // returns normally.
        int[] selectedRows = this.getSelectedRows();

        RasUtil.printDebug("There are " + selectedRows.length + 
            " selected rows");

        /* 
         * Get the number of rows of the table and the columns' titles.
         */
        RasTableModel model = (RasTableModel) this.getModel();
        String groupCN = RasResBundle.getNLS(req.getLocale(), "CN_LOG_GROUP");
        String levelCN = RasResBundle.getNLS(req.getLocale(), "CN_LOG_LEVEL");
        
        // Columns are found by their localized title and then mapped to model indices, so the
        // model is addressed correctly even if the view order differs.
        WTableColumn groupCol = this.getColumn(groupCN);
        WTableColumn levelCol = this.getColumn(levelCN);
        int groupColIndex = groupCol.getModelIndex();
        int levelColIndex = levelCol.getModelIndex();

        // Turn NetView tracing on
        RasUtil.turnNetViewTracingOn(RasServlet.soapConnectorPort);
        
        /*
         * Ensure that the loggers reflect the trace levels shown in the
         * model. This is done by going through all the rows of the table.
         */ 
        for (int i = 0; i < model.getRowCount(); i++) {
            // This first pass pushes every row's stored level into its logger, selected or not.
            // Any mask set on these loggers elsewhere is replaced by the table's value.
            String groupName = (String) model.getValueAt(i, groupColIndex);
            String level = (String) model.getValueAt(i, levelColIndex);
            // If a level cell cannot be parsed, mask stays 0 and that group's logger is set to 0
            // after the exception is logged.
            long mask = 0;
            
            try {
                mask = Long.parseLong(level);
            } catch (NumberFormatException nfe) {
                trcLogger.exception(TYPE_ERROR_EXC, CLASSNAME, 
                    "setTraceLevelFromMask(long)", nfe);
                trcLogger.stackTrace(TYPE_ERROR_EXC, CLASSNAME, 
                    "setTraceLevelFromMask(long)");
            }
            
            RASTraceLogger groupLogger = 
                RasUtil.getLogger(groupName);
            
            groupLogger.setTraceMask(mask);
        }

        /*
         * Iterate through the selected rows of the table, 
         * updating the mask of each row and the corresponding logger.
         */
        for (int i = 0; i < selectedRows.length; i++) {
            String groupName = 
                (String) model.getValueAt(selectedRows[i], groupColIndex);
            // This is written in the same decimal form as buildTableRow so the first pass can
            // parse it on the next call.
            String level = String.valueOf(traceMask);

            RasUtil.printDebug("For Selected Row " + i + ", groupName is " 
                + groupName);

            // update the value of the model
            model.setValueAt(level, selectedRows[i], levelColIndex);
 
            // update the mask of the corresponding logger
            RasUtil.getLogger(groupName).setTraceMask(traceMask);
        }
        
        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, 
            "setTraceLevelFromMask(long)");
        }
    }
    
    /**
     * Enable all the menu items if some row is selected.
     * Disable them otherwise.
     */
    public void enableOrDisableMenuItems() {
        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, 
            "enableOrDisableMenuItems()");
        }
        
        // Disable or Enable our local ::menuInfoArray_
        for (int i = 0; i < menuInfoArray_.length; i++) {
            // All five items share one state: enabled exactly when at least one row is selected.
            menuInfoArray_[i].setEnabled(this.getSelectedRows().length > 0);
        }
        
        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, 
            "enableOrDisableMenuItems()");
        }
    }
    
    /**
     * Listen to all push button events, specifically, the modify trace 
     * menu items, and the unit test request button: Unit Test.
     */
    private class ModifyTraceListener implements ICommandListener {
        public void commandPerformed(CommandEvent ce) {
            if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
                trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, 
                    "ModifyTraceButtonListener.commandPerformed");
            }
            
            // This request supplies the locale used to look up the column titles in
            // setTraceLevelFromMask.
            HttpServletRequest req = 
                (HttpServletRequest) ce.getTriggerContext().getRequest();
            String commandName = ce.getCommandName();
            RasUtil.printDebug("ModifyTraceButtonListener commandName is " 
                + commandName);
            
            // Menu items are matched by command name first. The unit test button is recognized by
            // its request parameter. Any other command does nothing.
            if (commandName.equals(DEBUG_MENU_ITEM)) {
                doModifyTraceButton(req, RasUtil.RAS_DEBUG);
            } else if (commandName.equals(NONE_MENU_ITEM)) {
                doModifyTraceButton(req, RasUtil.RAS_NONE);
            } else if (commandName.equals(ALL_MENU_ITEM)) {
                doModifyTraceButton(req, RasUtil.RAS_ALL);
            } else if (commandName.equals(EVENT_MENU_ITEM)) {
                doModifyTraceButton(req, RasUtil.RAS_EVENT);
            } else if (commandName.equals(ENTRYEXIT_MENU_ITEM)) {
                doModifyTraceButton(req, RasUtil.RAS_ENTRY_EXIT);
            } else if (req.getParameter(UNIT_TEST_BUTTON) != null) {
                doUnitTestButton();
            }
            
            if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
                trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, 
                    "ModifyTraceButtonListener.commandPerformed");
            }
        }

        /**
         * Scenario:
         * The user selects one or more of the elements of the table and
         * then sets the trace-level of all selected table element
         * traceMask.
         * 
         * Responsibilities: 
         * This method should set the tracing level of all selected
         * elements of the table to traceMask.
         */
        private void doModifyTraceButton(HttpServletRequest req, long traceMask) {
            if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
                trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, 
                    "ModifyTraceButtonListener.doModifyTraceButton()");
            }
            
            // The selection is cleared only if the update succeeds. A RuntimeException, such as a
            // failed cast or a null column, is logged and the selection is kept.
            try {
                setTraceLevelFromMask(req, traceMask);
                RasTable.this.clearSelection();
            } catch (RuntimeException rte) {
                trcLogger.exception(TYPE_ERROR_EXC, CLASSNAME, 
                    "ModifyTraceButtonListener.doModifyTraceButton()", rte);
                trcLogger.stackTrace(TYPE_ERROR_EXC, CLASSNAME, 
                    "ModifyTraceButtonListener.doModifyTraceButton()");
            }
            
            if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
                trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, 
                    "ModifyTraceButtonListener.doModifyTraceButton()");
            }
        }
        
        /**
         * Scenario: 
         * The user has pressed the unit test button. If unit testing is
         * enabled, the unit test helper is run.
         */
        private void doUnitTestButton() {
            if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
                trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, 
                    "ModifyTraceButtonListener.doUnitTestButton()");
            }

            // This is checked again here, so the helper runs only in unit-test mode even if the
            // parameter arrives otherwise.
            if (RasUtil.isUnitTest()) {
                RasUtil.UNIT_TEST_HELPER();
            }
            
            if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
                trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, 
                    "ModifyTraceButtonListener.doUnitTestButton()");
            }
        }
    }

    /**
     * An inner class which handles events which occur when the user 
     * selects a row of the table.
     */
    private class TableSelectionListener
            implements IExtendedListSelectionListener {
        /** 
         * valueChanged method occurs when the table selection has been
         * changed.
         */
        public void valueChanged(ExtendedListSelectionEvent lse) {
            // enable or disable the trace menu items
            enableOrDisableMenuItems();
        }
    }
}
