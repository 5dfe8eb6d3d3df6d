/*
 * Wizard page where the user picks expressions and targets from two side-by-side tables and sets a
 * collection interval, then links every selected target to every selected expression as a
 * PollingTargExpCombo in the working configuration. Selection changes, interval edits, button
 * presses and the popup menu items all run isValidExpressionInput and push its result to both the
 * wizard finish flag and setPageComplete. createControl must run before addTargets or the
 * processing methods, because they read the viewers and widgets it builds. On next or finish,
 * procExprs asks about added targets left unselected, builds the combos, resets work instances,
 * refreshes the threshold page and clears the target page and the added-target list.
 */
package com.syrerio.netview.nvcollector;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class ExpressionPage extends CollectorWizardPage
{
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n\nAll rights reserved";

    /**
     * Topic name handed to PollerManager.showHelp when the wizard asks this page for help.
     */
    private static final String expressionsHelpFile = "addexpressions_topic.html"; //$NON-NLS-1$

    /**
     * Ids passed to setButtons; its switch builds a widget only for the add, delete and
     * do-not-store ids, and any other id creates nothing.
     */
    private final static int useNetviewDefaultsButton_int = 0;
    private final static int customButton_int = 1;
    private final static int settingsButton_int = 2;
    private final static int mapButton_int = 3;
    private final static int addButton_int = 4;
    private final static int deleteButton_int = 5;
    private final static int doNotStoreButton_int = 6;
    private final static int okButton_int = 8;
    private final static int applyButton_int = 9;
    private final static int cancelButton_int = 10;
    private final static int excludeTargetsButton_int = 11;
    private final static int addSmartSetsButton_int = 12;
    private final static int removeTargetButton_int = 13;
    private final static int modifyParmsButton_int = 14;
    private final static int defaultParmsButton_int = 15;

    private Table expressionsTable;
    TableViewer expTableViewer;
    private TableViewer targTableViewer;
    private Table targetsTable;
    private Combo units;
    private Text interval;
    /**
     * Shared listener attached to both viewers, the interval text and the add and delete buttons;
     * it is created in the constructor so it exists before createControl wires it in.
     */
    private ValidationListener vl;
    /**
     * Looked up from the wizard in procExprs so its threshold table can be refreshed after new
     * combos are linked.
     */
    ThresholdPage thresholdPage;
    /**
     * Viewer input for the targets table; createControl copies the configuration's targets into
     * this separate Vector, so rows appended by addTargets go here and not into the collection
     * returned by getTargets.
     */
    Vector workingTargets = new Vector();
    /**
     * Targets appended through addTargets since the last successful procExprs run; procExprs asks
     * for confirmation when any of them are left unselected, and clears the list once combos are
     * linked.
     */
    public Vector additionalTargets = new Vector();
    private Button addButton;
    private Button deleteButton;
    private Button doNotStoreButton;
    /**
     * Target page looked up in procExprs, whose target list and table are emptied after
     * processing.
     */
    TargetPage tp;

    /**
     * The working configuration and the shared listener are both set here, before createControl
     * reads workConfig and attaches vl.
     */
    public ExpressionPage(PollingConfiguration pc)
    {
        super("EXPRESSIONPAGE", PollerManager.getManager()
                .getBun().getString("BASICEXPRTITLE"), pc); //$NON-NLS-1$ //$NON-NLS-2$
        setDescription(resBun.getString("EXPPAGEDES")); //$NON-NLS-1$
        workConfig = pc;
        vl = new ValidationListener();
    }

    /**
     * The next page is always the threshold page, whatever is selected here.
     */
    public IWizardPage getNextPage()
    {
        return cw.getPage("THRESHOLDPAGE"); //$NON-NLS-1$
    }

    /**
     * Gives other pages the viewer over workingTargets.
     */
    public TableViewer getTargTable()
    {
        return targTableViewer;
    }

    public void performHelp()
    {
        PollerManager.getManager().showHelp(expressionsHelpFile);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets
     * .Composite)
     */
    public void createControl(final Composite parent)
    {
        //
        // 3 column layout: a sash holding the expressions and targets
        // tables across the top, the schedule group below it
        //
        final Composite expressions = new Composite(parent, SWT.NONE);
        // Builds the page: a sash with the expressions table on the left and the targets table on
        // the right, then the schedule group with interval, units and the do-not-store check box,
        // then the select-all and select-none popup menus. The order of widget creation matters,
        // because setting the interval text fires the validation listener, which reads the
        // selections of both viewers.
        GridLayout expressionsLayout = new GridLayout();
        expressionsLayout.numColumns = 3;
        expressions.setLayout(expressionsLayout);

        // Spans all three grid columns and takes the extra vertical space.
        final SashForm sashForm = new SashForm(expressions, SWT.BORDER);
        sashForm.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true,
                3, 1));

        // ================= TABLE 1 ===============================

        final Composite expressionsPanel = new Composite(sashForm, SWT.NONE);
        GridLayout expressionsTableLayout = new GridLayout();
        expressionsTableLayout.numColumns = 2;
        expressionsPanel.setLayout(expressionsTableLayout);
        Label expressionsLabel = new Label(expressionsPanel, SWT.NONE);
        expressionsLabel.setLayoutData(new GridData(GridData.BEGINNING,
                GridData.CENTER, false, false, 2, 1));
        expressionsLabel.setText(resBun.getString("Expressions1")); //$NON-NLS-1$

        // ======= make a table viewer to hold the expressions

        expressionsTable = new Table(expressionsPanel, SWT.MULTI | SWT.BORDER
                | SWT.FULL_SELECTION);
        expressionsTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
                false, true, 2, 1));
        expressionsTable.setHeaderVisible(true);
        TableColumn nameColumn = new TableColumn(expressionsTable, SWT.NONE);
        nameColumn.setText(resBun.getString("Name")); //$NON-NLS-1$
        nameColumn.setWidth(119);
        TableColumn instanceTableColumn = new TableColumn(expressionsTable,
                SWT.NONE);
        instanceTableColumn.setText(resBun.getString("Instance")); //$NON-NLS-1$
        instanceTableColumn.setWidth(60);
        TableColumn descriptionColumn = new TableColumn(expressionsTable,
                SWT.NONE);
        descriptionColumn.setText(resBun.getString("Description")); //$NON-NLS-1$
        descriptionColumn.setWidth(180);
        TableColumn formulaColumn = new TableColumn(expressionsTable, SWT.NONE);
        formulaColumn.setWidth(115);
        formulaColumn.setText(resBun.getString("Formula")); //$NON-NLS-1$

        expTableViewer = new TableViewer(expressionsTable);

        // These property names are what the cell modifier receives; canModify accepts only
        // "instance", so the other columns stay read-only.
        String[] colProps = new String[]
        { "name", "instance", "description", "formula" }; //$NON-NLS-1$

        expTableViewer.setColumnProperties(colProps);
        // Each slot lines up with a column property; only the instance column gets an editor, and
        // the null slots have none.
        CellEditor[] ces = new CellEditor[]
        { null, new instanceCellEditor(this, expressionsTable), null,
                null };
        // A second instanceCellModifier serves only as the validator; the class keeps no state, so
        // two instances behave like one.
        ces[1].setValidator(new instanceCellModifier());
        expTableViewer.setCellEditors(ces);

        // Sorts rows by column 0, the expression label.
        expTableViewer
                .setSorter(new CollectorTableSorter(0, expTableViewer));
        expTableViewer.setCellModifier(new instanceCellModifier());

        expTableViewer.setContentProvider(new ExpTargProvider());
        expTableViewer.setLabelProvider(new ExpTargLabels());
        expTableViewer.addSelectionChangedListener(vl);

        // -- reset all workinstances to the defaults

        Enumeration pes = workConfig.getExpressions().elements();
        // Every expression's work instance goes back to its default before the table is filled, so
        // instance edits left over from an earlier visit are not shown.
        while (pes.hasMoreElements()) {
            PollingExpression we = (PollingExpression) pes.nextElement();
            we.setWorkInstance(we.getDefaultInstance());
        }
        // The add and delete handlers change this viewer with add and remove as well as changing
        // the configuration, rather than refreshing from this input.
        expTableViewer.setInput(workConfig.getExpressions());

        // -- add and delete go below Expression Table

        setButtons(addButton_int, expressionsPanel);
        setButtons(deleteButton_int, expressionsPanel);

        // --================ TABLE 2 ===================
        final Composite targetsPanel = new Composite(sashForm, SWT.NONE);
        GridLayout targetsPanelLayout = new GridLayout();
        targetsPanel.setLayout(targetsPanelLayout);

        Label targetsLabel = new Label(targetsPanel, SWT.NONE);
        targetsLabel.setLayoutData(new GridData(GridData.BEGINNING,
                GridData.CENTER, true, false));
        targetsLabel.setText(resBun.getString("Targets1")); //$NON-NLS-1$
        targetsTable = new Table(targetsPanel, SWT.MULTI | SWT.BORDER
                | SWT.FULL_SELECTION);
        GridData targData = new GridData(GridData.FILL_BOTH);
        targetsTable.setLayoutData(targData);

        // --------- make a table viewer for the Targets ------------
        targTableViewer = new TableViewer(targetsTable);

        // Shares the expression table's content and label providers; ExpTargLabels renders a
        // target by its label whatever the column index.
        targTableViewer.setContentProvider(new ExpTargProvider());
        targTableViewer.setSorter(new CollectorTableSorter(0, targTableViewer));
        targTableViewer.setLabelProvider(new ExpTargLabels());
        targTableViewer.addSelectionChangedListener(vl);

        // addAll copies the element references into workingTargets, giving the targets viewer its
        // own list.
        workingTargets.addAll(workConfig.getTargets());
        targTableViewer.setInput(workingTargets);

        // =================== Group 3 ===========================

        Group scheduleGroup = new Group(expressions, SWT.NONE);
        GridLayout scheduleLayout = new GridLayout();
        scheduleLayout.numColumns = 3;
        scheduleGroup.setLayout(scheduleLayout);
        GridData scheduleData = new GridData(SWT.FILL, GridData.CENTER, false,
                false);
        scheduleData.horizontalIndent = 10;
        scheduleGroup.setLayoutData(scheduleData);
        scheduleGroup.setText(resBun.getString("Schedule")); //$NON-NLS-1$

        Label collectDataEveryLabel = new Label(scheduleGroup, SWT.NONE);
        collectDataEveryLabel.setText(resBun.getString("Collectdata")); //$NON-NLS-1$

        // Width is set from PollerManager.textWidth for six characters.
        interval = new Text(scheduleGroup, SWT.BORDER | SWT.RIGHT);
        interval.setLayoutData(new GridData(PollerManager.textWidth(interval,
                6).x, SWT.DEFAULT));
        // The listener is attached before the default text is set, so setText fires a validation
        // pass; units is still null at that moment, which is why secondsPerUnit treats a null
        // combo as seconds.
        interval.addModifyListener(vl);
        interval.setText("15"); //$NON-NLS-1$

        // Item order fixes the index-to-seconds mapping used by procExprs and secondsPerUnit: 0
        // seconds, 1 minutes, 2 hours, 3 days, 4 weeks.
        units = new Combo(scheduleGroup, SWT.READ_ONLY);
        units.setItems(new String[]
        { resBun.getString("SECS"), resBun.getString("MINS"), //$NON-NLS-1$ //$NON-NLS-2$
                resBun.getString("HRS"), resBun.getString("DYS"), //$NON-NLS-1$ //$NON-NLS-2$
                resBun.getString("WKS") }); //$NON-NLS-1$
        units.setLayoutData(new GridData());
        // On a read-only combo setText selects the matching item, so the default schedule is 15
        // minutes, which procExprs turns into 900 seconds.
        units.setText(resBun.getString("MINS")); //$NON-NLS-1$

        // ---- This sets the space in the middle -----------
        Label spacer = new Label(expressions, SWT.NONE);

        // In each table's popup, item 0 selects every row and item 1 clears the selection, both
        // through CheckNodes.
        Menu pop1 = PollerManager.getPopup(expTableViewer.getTable());
        pop1.getItem(0).addListener(SWT.Selection,
                new CheckNodes(true, expTableViewer));
        pop1.getItem(1).addListener(SWT.Selection,
                new CheckNodes(false, expTableViewer));

        Menu pop2 = PollerManager.getPopup(targTableViewer.getTable());
        pop2.getItem(0).addListener(SWT.Selection,
                new CheckNodes(true, targTableViewer));
        pop2.getItem(1).addListener(SWT.Selection,
                new CheckNodes(false, targTableViewer));

        // The check box goes on its own row of the schedule group, spanning its three columns.
        setButtons(doNotStoreButton_int, scheduleGroup);

        // Gives the expressions panel about 64 percent of the sash width (467 of 730).
        sashForm.setWeights(new int[]
        { 467, 263 });

        setControl(expressions);
    }

    /**
     * Appends targets chosen elsewhere to the targets table, skipping any already there, and
     * records each one in additionalTargets. createControl must have run first, since this reads
     * the targets viewer's input; afterwards the incoming targets become the selection and the
     * page is revalidated.
     */
    public void addTargets(Vector intargs)
    {
        // This is workingTargets, the Vector handed to setInput in createControl.
        Vector currinpt = (Vector) targTableViewer.getInput();
        Enumeration e = intargs.elements();
        while (e.hasMoreElements()) {
            PollingTarget pt = (PollingTarget) e.nextElement();
            // Duplicate checks use equals, so a target already shown or already recorded is not
            // added twice; adding A and B while A is shown appends only B to the table.
            if (!currinpt.contains(pt)) {
                currinpt.add(pt);
            }
            if (!additionalTargets.contains(pt)) {
                additionalTargets.add(pt);
            }
        }
        targTableViewer.refresh();
        // The passed targets replace any earlier selection, so they are the targets the next
        // procExprs run will link.
        targTableViewer.setSelection(new StructuredSelection(intargs), true);
        targTableViewer.refresh();

        // Recomputes validity directly, as the event listeners do, and pushes it to both the
        // wizard finish flag and page completion.
        boolean tb = isValidExpressionInput();
        cw.setFinishFlg(tb);
        setPageComplete(tb);
    }

    /**
     * Creates one of the page's buttons in the given parent by id. The add and delete buttons get
     * their action handler first and vl second; SWT calls listeners in the order added, so
     * validation sees the table after the change.
     */
    private void setButtons(int inButton, Composite parent)
    {
        switch (inButton) {
            case addButton_int:
                addButton = new Button(parent, SWT.NONE);
                addButton.addSelectionListener(new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {
                        ExpressionDefinition edit = new ExpressionDefinition(
                                getShell(), workConfig);
                        // Blocking open means the code below runs only after the dialog has
                        // closed.
                        edit.setBlockOnOpen(true);
                        edit.open();
                        // A return code of 0 is the only case in which the defined expression is
                        // kept; any other code leaves the configuration and the table untouched.
                        if (edit.getrc() == 0) {
                            PollingExpression pe = edit.getExp();
                            // The copy is taken before the expression joins its configuration; the
                            // copy is what the master configuration receives when the expression
                            // is global, while pe itself goes into the configuration and the
                            // table.
                            PollingExpression copype = pe.copy(null);
                            pe.getConfig().addExpression(pe);
                            expTableViewer.add(pe);
                            if (pe.getGlbl()) {
                                pe.getConfig().getMasterConfig()
                                        .addGlobalExpression(copype);
                            }
                        }
                    }
                });
                addButton.setLayoutData(new GridData());
                addButton.setText(resBun.getString("Define")); //$NON-NLS-1$
                addButton.addSelectionListener(vl);
                break;
            case deleteButton_int:
                deleteButton = new Button(parent, SWT.NONE);
                deleteButton.addSelectionListener(new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {
                        // Deletes the selected expressions one at a time from their configuration
                        // and the table. The first global expression met shows the 075E error and
                        // ends the loop, so expressions handled before it stay deleted and the
                        // rest are kept.
                        StructuredSelection ss = (StructuredSelection) expTableViewer
                                .getSelection();
                        Object[] theExps = ss.toArray();
                        for (int i = 0; i < theExps.length; i++) {
                            PollingExpression pe = (PollingExpression) theExps[i];
                            if (pe.getGlbl()) {
                                PollerManager.getManager().openError(
                                        getShell(), this.getClass().getName(),
                                        resBun.getString("075E")); //$NON-NLS-1$
                                return;
                            }
                            // Removal goes through pe.getConfig(), the configuration the
                            // expression reports as its owner.
                            pe.getConfig().removeExpression(pe);
                            expTableViewer.remove(pe);
                        }
                    }
                });
                deleteButton.setLayoutData(new GridData(GridData.BEGINNING,
                        GridData.CENTER, true, false));
                deleteButton.setText(resBun.getString("Delete")); //$NON-NLS-1$
                deleteButton.addSelectionListener(vl);
                break;
            case doNotStoreButton_int:
                // A plain check box with no listener of its own; its state is read only when
                // procExprs builds combos.
                doNotStoreButton = new Button(parent, SWT.CHECK);
                doNotStoreButton.setLayoutData(new GridData(GridData.BEGINNING,
                        GridData.CENTER, false, false, 3, 1));
                doNotStoreButton.setText(resBun.getString("DONOTSTORE")); //$NON-NLS-1$
                break;
        }
    }

    /**
     * Returns 0 when processing succeeded or there was nothing to process, and 4 when it was
     * cancelled or rejected; callers only compare against 0. It checks added targets left
     * unselected, then both selections and the interval, then links every selected target to every
     * selected expression and resets the page for the next batch.
     */
    private int procExprs(boolean emptyIsErr) {
        // -- confirm when added targets are left unselected

        StructuredSelection ss = (StructuredSelection) targTableViewer
                .getSelection();
        Object[] theTargs = ss.toArray();
        ss = (StructuredSelection) expTableViewer.getSelection();
        Object[] theExps = ss.toArray();

        // Wrapped in a Vector so contains can be checked against the added targets.
        Vector workvec = new Vector(Arrays.asList(theTargs));

        // Collects the labels of added targets that are not selected, one per line; with added
        // targets A and B and only A selected, the result is "B" followed by a newline.
        String orphans = ""; //$NON-NLS-1$
        Enumeration e = additionalTargets.elements();
        while (e.hasMoreElements()) {
            PollingTarget cpe = (PollingTarget) e.nextElement();
            if (!workvec.contains(cpe))
                orphans = orphans.concat(cpe.getLabel() + "\n"); //$NON-NLS-1$
        }

        if (orphans.length() > 0) {
            // The 059I message is formatted with the orphan list, and cancelling returns 4 before
            // anything is linked. This runs before the empty-selection checks, so the prompt can
            // appear even when nothing is selected.
            if (!MessageDialog.openConfirm(getShell(), resBun
                    .getString("CONFRM"), MessageFormat.format(resBun //$NON-NLS-1$
                    .getString("059I"), new Object[]
            { orphans }))) {
                return 4;
            }
        }

        // Both callers pass false, so when neither table has a selection, processing ends with
        // success and links nothing.
        if (theTargs.length == 0 && theExps.length == 0) {
            if (emptyIsErr) {
                PollerManager.getManager().openError(getShell(),
                        resBun.getString("OPERR"), resBun.getString("033I")); //$NON-NLS-1$ //$NON-NLS-2$
                return 4;
            } else {
                return 0;
            }
        }

        // A selection on only one side is rejected with a dialog showing the same message keys
        // isValidExpressionInput puts in the page header.
        if (theTargs.length == 0 && theExps.length > 0) {
            PollerManager.getManager().openError(getShell(),
                    resBun.getString("OPERR"), resBun.getString("039E")); //$NON-NLS-1$ //$NON-NLS-2$
            return 4;
        }

        if (theExps.length == 0 && theTargs.length > 0) {
            PollerManager.getManager().openError(getShell(),
                    resBun.getString("OPERR"), resBun.getString("040E")); //$NON-NLS-1$ //$NON-NLS-2$
            return 4;
        }

        // Rechecks the interval, so the parse below only sees a whole number from 1 up to the
        // largest count whose seconds fit in an int.
        if (!isValidExpressionInput()) {
            return 4;
        }

        // all targets connected to all expressions through a combo
        // connect them
        // if an interval already holds the same combo, skip it

        for (int ti = 0; ti < theTargs.length; ti++) {
            // Cross product of the two selections: 2 targets and 3 expressions give 6 candidate
            // combos.
            PollingTarget pt = (PollingTarget) theTargs[ti];
            for (int ei = 0; ei < theExps.length; ei++) {
                boolean goodCombo = true;
                PollingExpression pe = (PollingExpression) theExps[ei];
                // The combo name joins the target and expression labels with a dot, so target
                // "host1" and expression "cpu" give "host1.cpu".
                PollingTargExpCombo ptec = new PollingTargExpCombo(
                        workConfig, pt.getLabel() + "." + pe.getLabel()); //$NON-NLS-1$ //$NON-NLS-2$
                ptec.setTarget(pt);
                ptec.setExpression(pe);
                // A candidate is dropped when any interval of the expression already holds an
                // equal combo, as judged by contains; the scan continues after a hit, but the
                // outcome is the same.
                Enumeration pei = pe.getIntervals().elements();
                while (pei.hasMoreElements()) {
                    PollingIntervals cpi = (PollingIntervals) pei
                            .nextElement();
                    if (cpi.getCombos().contains(ptec)) {
                        goodCombo = false;
                    }
                }
                if (goodCombo) {
                    // The combo takes the expression's current work instance, including any edit
                    // made in the instance column.
                    ptec.setInstance(pe.getWorkInstance());
                    // The check box state is passed unchanged to setStore.
                    ptec.setStore(doNotStoreButton.getSelection());
                    // set the number of seconds/units per interval
                    int numSecsM = 1;
                    // Same index mapping as secondsPerUnit; with no selection (-1) none of the
                    // branches match and the interval stays in seconds.
                    int unit = units.getSelectionIndex();
                    String measureUnit = "seconds"; //$NON-NLS-1$
                    if (unit == 1) {
                        numSecsM = 60;
                        measureUnit = "minutes"; //$NON-NLS-1$
                    } else if (unit == 2) {
                        numSecsM = 60 * 60;
                        measureUnit = "hours"; //$NON-NLS-1$
                    } else if (unit == 3) {
                        numSecsM = 60 * 60 * 24;
                        measureUnit = "days"; //$NON-NLS-1$
                    } else if (unit == 4) {
                        numSecsM = 60 * 60 * 24 * 7;
                        measureUnit = "weeks"; //$NON-NLS-1$
                    }
                    // The text is trimmed as in validation. With "3" and hours selected, the combo
                    // gets 3 * 3600 = 10800 seconds with unit name "hours" and a unit count of 3.
                    int actInterval = Integer.valueOf(interval.getText().trim())
                            .intValue();
                    ptec.setInt(actInterval * numSecsM, measureUnit);
                    ptec.setUnitInt(actInterval);
                    workConfig.linkTargExp(pt, pe, ptec);
                }
            }
        }

        // -- reset all selected workinstances

        for (int ei = 0; ei < theExps.length; ei++) {
            // Selected expressions go back to their default instance, so an edited instance
            // applies only to the combos just created.
            PollingExpression pe = (PollingExpression) theExps[ei];
            pe.setWorkInstance(pe.getDefaultInstance());
        }

        // The threshold page's table is refreshed so the newly linked combos appear there.
        thresholdPage = (ThresholdPage) cw.getPage("THRESHOLDPAGE"); //$NON-NLS-1$

        thresholdPage.getThresh().refresh();

        // Both selections are cleared, so a repeated next or finish finds empty selections and
        // links nothing more.
        expTableViewer.setSelection(new StructuredSelection(new Object[]
        {}), true);
        targTableViewer.setSelection(new StructuredSelection(new Object[]
        {}), true);
        expTableViewer.refresh();

        // The target page's list and table are emptied together with additionalTargets, so the
        // targets of this batch raise no orphan prompt on the next run.
        tp = (TargetPage) cw.getPage("TARGETPAGE"); //$NON-NLS-1$

        tp.getTargs().clear();
        tp.getTargTable().refresh();
        additionalTargets.clear();

        return 0;

    }

    /**
     * Covers the four kinds of events the page reacts to: button selection, default selection,
     * text changes and viewer selection changes. Each one recomputes validity and pushes the
     * result to the wizard finish flag and to page completion.
     */
    class ValidationListener implements SelectionListener, ModifyListener,
            ISelectionChangedListener
    {

        public void widgetSelected(SelectionEvent e) {
            boolean tb = isValidExpressionInput();
            cw.setFinishFlg(tb);
            setPageComplete(tb);
        }

        public void widgetDefaultSelected(SelectionEvent e) {
            boolean tb = isValidExpressionInput();
            cw.setFinishFlg(tb);
            setPageComplete(tb);
        }

        public void modifyText(ModifyEvent e) {
            boolean tb = isValidExpressionInput();
            cw.setFinishFlg(tb);
            setPageComplete(tb);
        }

        public void selectionChanged(SelectionChangedEvent e) {
            boolean tb = isValidExpressionInput();
            cw.setFinishFlg(tb);
            setPageComplete(tb);
        }

    }

    /**
     * Advancing and finishing run the same processing and return true only when procExprs returns
     * 0; passing false makes empty selections count as success.
     */
    public boolean nextProcessing()
    {
        if (procExprs(false) == 0)
            return true;
        else
            return false;
    }

    /**
     * Same processing as nextProcessing.
     */
    public boolean finishProcessing()
    {
        if (procExprs(false) == 0)
            return true;
        else
            return false;
    }

    // Seconds per unit for the current units selection, in the order of its items.
    private int secondsPerUnit() {
        // Called through the interval's modify listener during createControl before units exists,
        // so a null combo counts as seconds.
        int unit = units == null ? 0 : units.getSelectionIndex();
        int[] secs = { 1, 60, 60 * 60, 60 * 60 * 24, 60 * 60 * 24 * 7 };
        // Index -1 (nothing selected) and index 0 both give 1; other indices follow the combo's
        // item order, so index 4 gives 604800.
        return unit < 1 ? 1 : secs[unit];
    }

    // =========================================
    // Checks the table selections and the collection interval.
    // =========================================
    private boolean isValidExpressionInput() {

        // Selections are checked first, so a one-sided selection is reported before any interval
        // problem; both empty or both non-empty go on to the interval check.
        StructuredSelection ss = (StructuredSelection) targTableViewer
                .getSelection();
        Object[] theTargs = ss.toArray();
        ss = (StructuredSelection) expTableViewer.getSelection();
        Object[] theExps = ss.toArray();

        if (theTargs.length == 0 && theExps.length > 0) {
            setErrorMessage(resBun.getString("039E")); //$NON-NLS-1$
            return false;
        }
        if (theTargs.length > 0 && theExps.length == 0) {
            setErrorMessage(resBun.getString("040E")); //$NON-NLS-1$
            return false;
        }

        int worki;
        // A blank interval gets the 014E message, formatted with the schedule label.
        if (interval.getText() == null
                || interval.getText().trim().length() == 0) {
            setErrorMessage(MessageFormat.format(
                    resBun.getString("014E"), //$NON-NLS-1$
                    new Object[]
                    { resBun.getString("Collectdata") })); //$NON-NLS-1$
            return false;
        } else {
            try {
                // Zero, negatives and counts whose seconds exceed the int range give 015E. Text
                // beyond the int range, or text that is not a whole number, throws and gives the
                // same message.
                worki = Integer.parseInt(interval.getText().trim());
                // The upper limit keeps count times seconds-per-unit within the int range: for
                // weeks it is 2147483647 / 604800 = 3550, so 3550 passes and 3551 is rejected; for
                // minutes the limit is 35791394.
                if (worki < 1 || worki > Integer.MAX_VALUE / secondsPerUnit()) {
                    setErrorMessage(MessageFormat.format(
                            resBun.getString("015E"), //$NON-NLS-1$
                            new Object[]
                            { resBun.getString("Collectdata") })); //$NON-NLS-1$
                    return false;
                }
            } catch (Exception e) {
                // Handles the parse failures listed in the comment above with the same message as
                // an out-of-range count.
                setErrorMessage(MessageFormat.format(
                        resBun.getString("015E"), //$NON-NLS-1$
                        new Object[]
                        { resBun.getString("Collectdata") })); //$NON-NLS-1$
                return false;
            }
        }
        // Clearing the message on success removes any earlier error from the page header.
        setErrorMessage(null);
        return true;
    }

    /**
     * Serves the expression table as both its cell modifier and the instance editor's validator;
     * it only reads and writes the work instance of a PollingExpression.
     */
    class instanceCellModifier implements ICellModifier, ICellEditorValidator
    {

        /*
         * (non-Javadoc)
         * 
         * @see
         * org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object,
         * java.lang.String)
         */
        public boolean canModify(Object element, String property)
        {
            // Only the instance column can be edited.
            if (property.equals("instance")) { //$NON-NLS-1$
                return true;
            }
            return false;
        }

        public String isValid(Object element)
        {
            // The validator receives the editor's text, which is trimmed before
            // PollingExpression.validInstanceField checks it; any non-null return marks the value
            // invalid, and the editor's isCorrect reports it.
            String inst = (String) element;
            inst = inst.trim();
            if (PollingExpression.validInstanceField(inst))
                return null;
            return "Bad string"; //$NON-NLS-1$
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object,
         * java.lang.String)
         */
        public Object getValue(Object element, String property)
        {
            // Seeds the editor with the work instance, not the default instance.
            PollingExpression pe = (PollingExpression) element;
            if (property.equals("instance")) { //$NON-NLS-1$
                return pe.getWorkInstance();
            }
            return null;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object,
         * java.lang.String, java.lang.Object)
         */
        public void modify(Object element, String property, Object value)
        {
            // JFace passes the table item here rather than the element, so the expression is taken
            // from the item's data.
            TableItem item = (TableItem) element;
            PollingExpression pe = (PollingExpression) item.getData();
            // A null value leaves the work instance as it was; otherwise the value is stored as
            // given and the table is refreshed.
            if (value != null) {
                pe.setWorkInstance((String) value);
                expTableViewer.refresh();
            }
        }
    }

    /**
     * Text editor for the instance column that holds its page, so it can open error dialogs on the
     * page's shell using the page's resource bundle.
     */
    static class instanceCellEditor extends TextCellEditor
    {
        private final ExpressionPage page;

        public instanceCellEditor(ExpressionPage page, Table intab)
        {
            super(intab);
            this.page = page;
        }

        /**
         * Runs when Enter is pressed in the editor. If the trimmed text fails the validator, the
         * 015E error names the Instance column; either way the value is then applied, which
         * reaches the cell modifier's modify, and the editor closes.
         */
        protected void handleDefaultSelection(SelectionEvent e)
        {
            if (!isCorrect(text.getText().trim()))
                PollerManager.getManager().openError(page.getShell(),
                        page.resBun.getString("INPUTERR"), MessageFormat //$NON-NLS-1$
                                .format(page.resBun.getString("015E"), //$NON-NLS-1$
                                        new Object[]
                                        { page.resBun.getString("Instance") })); //$NON-NLS-1$
            fireApplyEditorValue();
            deactivate();
        }
    }

    /**
     * Label Provider that populates the object in the table viewer
     * 
     */
    class ExpTargLabels implements ITableLabelProvider
    {
        /*
         * (non-Javadoc)
         * 
         * @see
         * org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.
         * lang.Object, int)
         */
        public String getColumnText(Object element, int columnIndex)
        {
            // Expression rows fill four columns, in order label, instance, description and
            // formula; any other index gives null.
            if (element instanceof PollingExpression) {
                PollingExpression pe = (PollingExpression) element;
                if (columnIndex == 0)
                    return pe.getLabel();
                else if (columnIndex == 1) {
                    // A null or empty work instance is replaced by the default while rendering, so
                    // the column shows the default instead of a blank.
                    if (pe.getWorkInstance() == null
                            || pe.getWorkInstance().length() == 0)
                        pe.setWorkInstance(pe.getDefaultInstance());
                    return pe.getWorkInstance();
                } else if (columnIndex == 2)
                    return pe.getDescription();
                else if (columnIndex == 3)
                    return pe.getFormula();
                else
                    return null;
            } else if (element instanceof PollingTarget) {
                // Targets show only their label, with smart sets wrapped in braces: a smart set
                // labelled "core" appears as "{core}".
                PollingTarget pt = (PollingTarget) element;
                String retStr = pt.getLabel();
                if (pt.getIsSmartSet())
                    retStr = "{" + retStr + "}"; //$NON-NLS-1$ //$NON-NLS-2$
                return retStr;
            } else {
                // Any other element renders as an empty string.
                return new String();
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java
         * .lang.Object, int)
         */
        public Image getColumnImage(Object element, int columnIndex)
        {
            // Neither table uses images.
            return null;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse
         * .jface.viewers.ILabelProviderListener)
         */
        public void addListener(ILabelProviderListener listener)
        {

        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
         */
        public void dispose()
        {

        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java
         * .lang.Object, java.lang.String)
         */
        public boolean isLabelProperty(Object element, String property)
        {
            // Returning false means no property change forces a label update; rows are redrawn
            // through the refresh calls elsewhere in the page.
            return false;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse
         * .jface.viewers.ILabelProviderListener)
         */
        public void removeListener(ILabelProviderListener listener)
        {

        }
    }

    /**
     * Content provider for the expressions and targets tables, shows the
     * elements of the input vector
     */
    class ExpTargProvider implements IStructuredContentProvider
    {
        /*
         * (non-Javadoc)
         * 
         * @see
         * org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java
         * .lang.Object)
         */
        public Object[] getElements(Object inputElement)
        {
            // Returns the input Vector's elements as an array, in Vector order before the sorter
            // runs; any input that is not a Vector yields no rows.
            if (inputElement instanceof Vector)
                return ((Vector) inputElement).toArray();
            else
                return new Object[]
                {};
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IContentProvider#dispose()
         */
        public void dispose()
        {

        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse
         * .jface.viewers.Viewer, java.lang.Object, java.lang.Object)
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
        {

        }
    }

    // ===============================
    // CheckNodes selects all or none of the rows in the table
    // it was created for
    class CheckNodes implements Listener
    {
        /**
         * True for the select-all item, false for select-none.
         */
        boolean selectall;
        TableViewer tablev = null;

        /**
         * The viewer must be a TableViewer whose content provider is an ExpTargProvider, as both
         * tables here are, or the casts fail.
         */
        public CheckNodes(boolean selectAll, StructuredViewer viewer)
        {
            selectall = selectAll;
            tablev = (TableViewer) viewer;
        }

        public void handleEvent(Event e)
        {
            Object[] obs = null;
            // Select-all asks the content provider for every element of the current input, so it
            // covers the same rows the table shows.
            ExpTargProvider ttp = (ExpTargProvider) tablev
                    .getContentProvider();
            Object inpt = tablev.getInput();
            if (selectall)
                obs = ttp.getElements(inpt);
            else
                obs = new Object[]
                {};
            // The new selection replaces the old one, and the page is revalidated straight
            // afterwards.
            tablev.setSelection(new StructuredSelection(obs));

            boolean tb = isValidExpressionInput();
            cw.setFinishFlg(tb);
            setPageComplete(tb);
        }

    }
}
