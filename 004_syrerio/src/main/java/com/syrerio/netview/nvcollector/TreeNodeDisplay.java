/*
 * Shows one node of the monitoring tree (a target, an expression, a threshold or a
 * target/expression pairing) in a modal dialog and, when editing is allowed, writes the changed
 * values back on OK. The constructor picks the node kind from the object's runtime type and
 * fetches the configuration, resource bundle and master configuration. createContents then builds
 * the widgets for that kind, using layoutTargetInfo and layoutExpressionInfo for both the
 * single-node and pairing views. On OK, goodInput sends the input to the check for that kind,
 * which reports the first problem in an error box and keeps the dialog open. Only after the check
 * passes do setTargetFields, setExpressionFields or the inline pairing and threshold code copy
 * widget values into the model objects, and callers read the outcome through getRC, getParms and
 * getChangedExpression.
 */
package com.syrerio.netview.nvcollector;

import com.ibm.log.CorporateLevelLogger;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * class that pops up to display and change details of a node on the monitoring tree
 *
 */
public class TreeNodeDisplay extends Window {

    final static String COPYRIGHT = "Licensed Materials-Property of Example Vendor, 5698-NVW\n"
          + "\n"
          + "(C)Copyright Example Vendor 2006\n"
          + "(C)Copyright Example Vendor 2006\n"
          + "\n"
          + "All rights reserved\n"
          + "\n"
          + "US Government Users Restricted Rights:\n"
          + "	Use, duplication, or disclosure restricted\n"
          + "	by GSA ADP Schedule Contract with Example Vendor";
   
    /**
     * Help page opened by the dialog's help menu item through PollerManager.showHelp.
     */
    public final static String helpFile = "pollingparameters_topic.html";

    Shell shell;
    /**
     * Polling parameters of the shown target, set only by layoutTargetInfo, so it stays null for
     * expression and threshold nodes; the custom-parameters radio button refills the fields from
     * it and getParms returns it.
     */
    PollingGUIParameters pp; 
    Button snmpV1Button, snmpV2cButton;
    PollingConfiguration pc;
    /**
     * Result read through getRC: 0 after a successful OK, 4 after Cancel or after OK with input
     * that fails the checks.
     */
    int rc = 0;
    /**
     * Matches a run of digits only, including the empty string; the empty case is caught earlier
     * by the length checks in goodTargetInput.
     */
    Pattern intp = Pattern.compile("[\\d]*");
    CorporateLevelLogger log;
    ResourceBundle resBun;

    /**
     * For a pairing node, true means the dialog was opened from the target tree, so it shows and
     * edits the expression side; false shows the target side.
     */
    boolean targetView = true;
    /**
     * Starts from the constructor argument but is forced to false for smart-set targets; when
     * false the input widgets and the OK button are disabled.
     */
    boolean editable = false;
    /**
     * Node kinds stored in nodeType; createContents, goodInput and the OK handler all switch on
     * them.
     */
    public final static int targetNode = 0;
    public final static int comboNode = 1;
    public final static int expressionNode = 2;
    public final static int threshNode = 3;
    int nodeType;
    /**
     * Only the reference matching nodeType is set by the constructor; for a pairing node
     * createContents later fills pt or pe from ptec, depending on targetView.
     */
    PollingTarget pt;
    PollingExpression pe;
    PollingTargExpCombo ptec;
    PollingThreshold pth;

    Text hostField, expName, expDes, expForm, expDef, expId,
          ipField, communityText, retrySecondsText, retryText, portText;
    Combo snmpv;
    Button smartSet, excluded, isGlbl;
    Label hostLabel, name, description, formula, def, ipLabel, id,
          glbl, tripl, trapl, rearml;
    
    // threshold info
    boolean absolute;
    Text trapv, tripv, rearmv;
    boolean storeVal;
    Label collectl;
    Combo units, tripop, rearmop, rearmCombo;
    Text sched;
    Label instl;
    Text instv;
    Button storeb,nvparms,defparms,custparms,threshset;
    Composite parent;
    /**
     * True when the expression is edited from the global expression list: name clashes are then
     * checked against the master configuration's global expressions, and the global checkbox is
     * locked.
     */
    boolean globalExpressionContext = false;
    /**
     * Labels as shown when the dialog opened, compared on OK to decide whether a rename through
     * the configuration is needed and to let a name equal to itself pass the duplicate check.
     */
    String saveTargetName, saveExpressionName;
    PollingGUIParameters saveParms;
    /**
     * Built by setExpressionFields only when the global checkbox is ticked; it stays null
     * otherwise.
     */
    PollingExpression newExpression;
    PollingMasterConfiguration pmc;
    
    /**
     * Any object that is not a target, expression or threshold is cast to PollingTargExpCombo, and
     * every object must be a ConfigMemberNode because its configuration is read at the end.
     */
    public TreeNodeDisplay(Shell inShell, Object inOb, boolean targTree, boolean canedit,boolean glbExpContext) {
        super(inShell);
        setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
        targetView = targTree;
        editable = canedit;
        globalExpressionContext = glbExpContext;
        if (inOb instanceof PollingTarget) {
            pt = (PollingTarget)inOb;
            nodeType = targetNode;
            // Smart-set targets are always shown read-only, whatever the caller passed.
            if (pt.getIsSmartSet()) editable = false;
        }
        else if (inOb instanceof PollingExpression) {
            pe = (PollingExpression)inOb;
            nodeType = expressionNode;
        }
        else if (inOb instanceof PollingThreshold) {
            pth = (PollingThreshold)inOb;
            nodeType = threshNode;
        }
        else {
            ptec = (PollingTargExpCombo)inOb;
            nodeType = comboNode;
        }

        // The owning configuration is used later to link pairings, find expressions and list them
        // for duplicate checks.
        pc = ((ConfigMemberNode)inOb).getConfig();
        log = PollerManager.getManager().getLogOb();
        resBun = PollerManager.getManager().getBun();
        pmc = PollerManager.getManager().getMasterConfig();
    }

    /**
     * Display the object contents
     */
    protected Control createContents(Composite inparent) {

        shell = getShell();
        parent = inparent;
        // Two columns by default: a label in the first and its input widget in the second, with
        // spanning rows for checkboxes and groups.
        parent.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));    
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        parent.setLayout(gridLayout);

        switch (nodeType) {
        case targetNode :
            shell.setText(resBun.getString("Targets"));
            layoutTargetInfo(parent);
            break;
        case comboNode :
            shell.setText(resBun.getString("TARGEXPCOMBO"));
            // From the target tree the pairing's other end is the expression, so that is shown;
            // from the expression tree the target is shown.
            if (targetView) {
                pe = ptec.getExpression();
                layoutExpressionInfo(parent);
            }
            else {
                pt = ptec.getTarget();
                layoutTargetInfo(parent);
            }
            // Three-column row for the interval: label, count text and unit combo; the instance
            // label and a two-column text wrap onto the next row.
            Composite scheduleInfo = new Composite(parent,SWT.NONE);
            scheduleInfo.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false,2,1));    
            GridLayout sil = new GridLayout();
            sil.numColumns = 3;
            scheduleInfo.setLayout(sil);
            collectl = new Label(scheduleInfo,SWT.NONE);
            collectl.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false));
            collectl.setText(resBun.getString("Collectdata"));
            sched = new Text(scheduleInfo,SWT.BORDER);
            sched.setLayoutData(new GridData(PollerManager.textWidth(sched,5).x,SWT.DEFAULT));
            sched.setText(String.valueOf(ptec.getUnitInt()));
            units = new Combo(scheduleInfo, SWT.READ_ONLY);
            units.setLayoutData(new GridData(PollerManager.textWidth(units,9).x,SWT.DEFAULT));
            // The item order must match the unit index tests in the OK handler and the divisor
            // table in goodComboInput: seconds, minutes, hours, days, weeks.
            units.setItems(new String[] {resBun.getString("SECS"), resBun.getString("MINS"), resBun.getString("HRS"),
                  resBun.getString("DYS"), resBun.getString("WKS")});
            // The stored interval type picks the unit; any other value is passed unchanged to
            // setText.
            String inttype = ptec.getIntType(); 
            if (inttype.equals("seconds")) units.select(0);
            else if (inttype.equals("minutes")) units.select(1);
            else if (inttype.equals("hours")) units.select(2);
            else if (inttype.equals("days")) units.select(3);
            else if (inttype.equals("weeks")) units.select(4);
            else units.setText(inttype);
            // Created in parent rather than in scheduleInfo, so it takes its own two-column row
            // below the schedule block.
            storeb = new Button(parent, SWT.CHECK);
            storeb.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false,2,1));
            storeb.setText(resBun.getString("STOREDATA"));
            // remember want 'don't collect data box' checked when we don't store data
            storeb.setSelection(!ptec.getStore());
            instl = new Label(scheduleInfo, SWT.NONE);
            instl.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false));
            instl.setText(resBun.getString("Instance"));
            instv = new Text(scheduleInfo, SWT.BORDER);
            instv.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false,2,1));
            instv.setText(ptec.getInstance());
            if (!editable) {
                instv.setEnabled(false);
                units.setEnabled(false);
                storeb.setEnabled(false);
                sched.setEnabled(false);
            }
            
            break;
        case expressionNode :
            shell.setText(resBun.getString("Expressions"));
            layoutExpressionInfo(parent);
            break;
        case threshNode :
            shell.setText(resBun.getString("Thresholds"));
            // Thresholds use four columns: row one is label, operator, value and a filler; row two
            // adds the percent/absolute combo; row three is the trap id spanning three columns.
            gridLayout.numColumns = 4;
            parent.setLayout(gridLayout);
            gridLayout.makeColumnsEqualWidth = false;
            // row 1
            tripl = new Label(parent, SWT.NONE);
            tripl.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false));
            tripl.setText(resBun.getString("TRIPVAL"));
            // sized for the longer of CHANGED and SAME so the combo does not resize when either is selected
            int comLength = Math.max(resBun.getString("CHANGED").length(),resBun.getString("SAME").length());
            // The width covers comLength + 2 characters and is never narrower than 65.
            int cmWidth = Math.max(PollerManager.textWidth(tripl,comLength +2).x,65);
            tripop = new Combo(parent, SWT.DEFAULT);
            // Six comparison symbols followed by the localized changed/same tests; goodThreshInput
            // compares the chosen text against those same bundle strings.
            tripop.setItems(new String[] {">", ">=", "<", "<=", "=", "!=",resBun.getString("CHANGED"),resBun.getString("SAME")});
            tripop.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false));
            ((GridData)tripop.getLayoutData()).minimumWidth = cmWidth;
            tripop.setText(pth.getTripOp());
            tripv = new Text(parent, SWT.BORDER);
            // One GridData object is shared by the trip and rearm value fields, so both get the
            // same 12-character width hint.
            GridData vgd =  new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false);
            vgd.widthHint = PollerManager.textWidth(tripv,12).x;
            tripv.setLayoutData(vgd);
            tripv.setText(pth.getTripVal());
            // Empty label filling the fourth column so row two starts in the first column.
            new Label(parent, SWT.NONE);
            // row2
            rearml = new Label(parent, SWT.NONE);
            rearml.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false));
            rearml.setText(resBun.getString("Rearm"));
            rearmop = new Combo(parent, SWT.DEFAULT);
            rearmop.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false));
            rearmop.setItems(new String[] {">", ">=", "<", "<=", "=", "!=",resBun.getString("CHANGED"),resBun.getString("SAME")});
            rearmop.setText(pth.getRearmOp());
            rearmv = new Text(parent, SWT.BORDER);
            rearmv.setLayoutData(vgd);
            rearmv.setText(pth.getRearmVal());
            rearmCombo = new Combo(parent, SWT.READ_ONLY);
            rearmv.setLayoutData(vgd);
            rearmCombo.setItems(new String[] {"%", resBun.getString("ABSOLUTE")});
            // Index 1 is absolute and index 0 is percent; the OK handler turns any text other than
            // "%" back into absolute.
            if (pth.getRearmAbs()) rearmCombo.select(1);
            else rearmCombo.select(0);
            //  row 3
            trapl = new Label(parent, SWT.NONE);
            trapl.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false));  
            trapl.setText(resBun.getString("Trap"));
            trapv = new Text(parent, SWT.BORDER);
            GridData tgd = new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false,3,1);
            tgd.widthHint = PollerManager.textWidth(trapv,15).x;
            trapv.setLayoutData(tgd);
            trapv.setText(pth.getTrapId());
            if (!editable) {
                rearmv.setEnabled(false);
                rearmop.setEnabled(false);
                tripv.setEnabled(false);
                tripop.setEnabled(false);
                trapv.setEnabled(false);
                rearmCombo.setEnabled(false);
            }

            break;
        }
        
        Button cancelButton = new Button(parent, SWT.NONE);
        // Cancel leaves the model untouched and only records rc 4.
        cancelButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                rc = 4;
                close();
            }
        });

        GridData gridData = new GridData(GridData.BEGINNING, GridData.CENTER, true, false);
        cancelButton.setText(resBun.getString("CANCEL"));
        // Two fillers push OK into the fourth column of the threshold grid; in the two-column grid
        // Cancel and OK already share one row.
        if (nodeType == threshNode) {
            new Label(parent,SWT.NONE);
            new Label(parent,SWT.NONE);
        }
        Button okButton = new Button(parent, SWT.NONE);
        okButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Failed checks have already shown their error box; the dialog stays open so the
                // user can correct the field.
                if (!goodInput()) {
                    rc = 4;
                    return;
                }
                if (nodeType == targetNode) setTargetFields(pt);
                else if (nodeType == expressionNode) {
                    // A refused expression change (duplicate name) leaves the dialog open and
                    // skips the close below.
                    if (!setExpressionFields(pe)) return;
                }
                else if (nodeType == comboNode) {
                    if (targetView) {
                        if (!setExpressionFields(pe)) return;
                    }
                    else setTargetFields(pt);
                    // The raw count as typed, e.g. 5, is stored here; the interval in seconds is
                    // set separately below.
                    ptec.setUnitInt(Integer.parseInt(sched.getText().trim()));
                    int numSecsM = 1;
                    // An index of -1 (no unit selected) falls through to the seconds default,
                    // matching the Math.max(..., 0) lookup in goodComboInput.
                    int unit = units.getSelectionIndex();
                    String measureUnit = "seconds";
                    if (unit == 1) {
                        numSecsM = 60;
                        measureUnit = "minutes";
                    }
                    else if (unit == 2) {
                        numSecsM = 3600;
                        measureUnit = "hours";
                    }
                    else if (unit == 3) {
                        numSecsM = 86400;
                        measureUnit = "days";
                    }
                    else if (unit == 4) {
                        numSecsM = 604800;
                        measureUnit = "weeks";
                    }
                    int actInterval = Integer.valueOf(sched.getText().trim()).intValue();
                    // Stores the interval in seconds together with the unit name, e.g. 5 in
                    // minutes gives 300 and "minutes". goodComboInput keeps the product within
                    // the int range.
                    ptec.setInt(actInterval * numSecsM,measureUnit);
                        
                    // make sure changes stick
                    pt = ptec.getTarget();
                    pe = ptec.getExpression();
                    // The pairing is detached from both its target and its expression and linked
                    // again through the configuration after its interval has been updated.
                    pt.removeCombo(ptec);
                    pe.removeCombo(ptec);
                    pc.linkTargExp(pt, pe,ptec);

                    // Inverted again: a ticked box means the data is not stored.
                    ptec.setStore(!storeb.getSelection());
                    ptec.setInstance(instv.getText().trim());
                }
                else if (nodeType == threshNode) {
                    pth.setTrapId(trapv.getText().trim());
                    pth.setTripVal(tripv.getText().trim());
                    pth.setRearmVal(rearmv.getText().trim());
                    pth.setTripOp(tripop.getText());
                    pth.setRearmOp(rearmop.getText());
                    // Only the exact "%" item means relative rearm; the localized absolute text or
                    // anything else sets absolute.
                    if (rearmCombo.getText().trim().equals("%")) pth.setRearmAbs(false);
                    else pth.setRearmAbs(true);
                }
                // Reached only when every check and setter succeeded; close ends the modal dialog.
                rc = 0;
                close();
            }
        });
        // END alignment places OK at the right of its cell, opposite the Cancel button on the
        // left.
        GridData gridData_1 = new GridData(GridData.END, GridData.CENTER, false, false);
        okButton.setLayoutData(gridData_1);
        okButton.setText(resBun.getString("OK"));
        // Read-only dialogs can only be closed with Cancel, so no values are ever written back.
        if (!editable) okButton.setEnabled(false);
        
        // add a help menu
        Menu menu = new Menu(getShell(), SWT.BAR);
        getShell().setMenuBar(menu);
        MenuItem helpMenuItem = new MenuItem(menu, SWT.NONE);
        helpMenuItem.setText(resBun.getString("HMENU"));
        helpMenuItem.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                PollerManager.getManager().showHelp(helpFile);
              }
        });

        return parent;
    }

    /**
     * The parameter pt and the local pp shadow the fields of the same names. Excluded targets only
     * get a new label, while others are renamed through the configuration when the host text
     * differs from saveTargetName. Option type 0 is the standard parameters, 1 the defaults and 2
     * custom; for types 1 and 2 the field values are copied into the target's own parameters. With
     * defaults chosen after clicking that radio button, the fields hold the master configuration's
     * values, and those are the values copied.
     */
    final void setTargetFields(PollingTarget pt) {
        if (pt.getIsExcluded()) pt.setLabel(hostField.getText().trim());
        else if (!saveTargetName.equals(hostField.getText().trim()))
            pt.getConfig().renameTarget(pt.getLabel(),hostField.getText().trim());
        pt.setIPaddr(ipField.getText().trim());
        PollingGUIParameters pp = pt.getParms();
        if (nvparms.getSelection()) pp.setOptType(0);
        else if (defparms.getSelection()) pp.setOptType(1);
        else pp.setOptType(2);
        // With the standard parameters the fields were cleared by setParmFields(null), so nothing
        // is parsed; goodTargetInput has already confirmed the other fields are whole numbers.
        if (!nvparms.getSelection()) {
            pp.setRetries(Integer.parseInt(retryText.getText().trim()));
            pp.setTimeout(Integer.parseInt(retrySecondsText.getText().trim()));
            pp.setCommName(communityText.getText().trim());
            pp.setPort(Integer.parseInt(portText.getText().trim()));
            pp.setVersion(Integer.parseInt(snmpv.getText()));
        }
    }
    
    /**
     * Returns null unless the last OK ran the global branch of setExpressionFields.
     */
    public PollingExpression getChangedExpression() {
        return newExpression;
    }
    /**
     * Returns false after showing an error, which makes the OK handler keep the dialog open. With
     * the global box ticked, a new expression object is built from the fields and takes the ID and
     * a copy of the stack from pe. It is then checked against the master configuration's global
     * list, and when pe was not yet global it is added there and pe is marked global. With the box
     * clear, pe itself is renamed if needed and updated in place; its formula is not written
     * because that field is always disabled.
     */
    final boolean setExpressionFields(PollingExpression pe) {
        if (isGlbl.getSelection()) {
            newExpression = new PollingExpression(null,expName.getText().trim());
            newExpression.setDescription(expDes.getText().trim());
            newExpression.setDefaultInstance(expDef.getText().trim());
            newExpression.setFormula(expForm.getText().trim());
            newExpression.setGlbl(isGlbl.getSelection());
            newExpression.setID(pe.getID());
         
            newExpression.setStack(pe.getStack().copy());
                       
            Vector glblExprs = pmc.getGlobalExpressions();
            if (globalExpressionContext) {
                // indexOf relies on whatever equality PollingExpression defines; a match that is a
                // different object from pe means another global expression already has this
                // identity.
                int idx = glblExprs.indexOf(newExpression);
                if (idx >= 0 ) {
                    if (glblExprs.elementAt(idx) != pe)  {
                        PollerManager.getManager().openError(getShell(),resBun.getString("OPERR"),resBun.getString("049E"));
                        return false;
                    }
                }
            }
            else if (!pe.getGlbl()) {
                if (glblExprs.contains(newExpression)) {
                    PollerManager.getManager().openError(getShell(),resBun.getString("OPERR"),
                            MessageFormat.format(resBun.getString("054E"),new String[] {newExpression.getLabel()}));
                    return false;
                }
                else {
                    pmc.addGlobalExpression(newExpression);
                    pe.setGlbl(true);
                }
            }
            
          }
        else {
            // A name already held by a different expression in this configuration is refused with
            // the same 049E message used by the global check.
            PollingExpression wpe = pc.findExpression(expName.getText().trim());
            if (wpe != null && wpe != pe) {
                PollerManager.getManager().openError(getShell(),resBun.getString("OPERR"),resBun.getString("049E"));
                return false;
            }
            // The rename goes through the configuration using the old label, so it must run before
            // any field of pe changes.
            if (!saveExpressionName.equals(expName.getText().trim()))
                pe.getConfig().renameExpression(pe.getLabel(),expName.getText().trim());
            pe.setDescription(expDes.getText().trim());
            pe.setDefaultInstance(expDef.getText().trim());
            pe.setGlbl(isGlbl.getSelection());
        }
        return true;
    }
    /**
     * Fills the two-column grid with host and IP fields, a read-only smart-set checkbox and a
     * group holding three radio choices and the SNMP parameter fields. The radio listeners call
     * the parameter widgets, which are created after them; this works because the listeners only
     * run once the dialog is shown. The disabling blocks at the end run in order, and each can
     * only turn widgets off, so the most restrictive case wins.
     */
    private void layoutTargetInfo(Composite parent) {
        hostLabel = new Label(parent, SWT.NONE);
        hostLabel.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false));
        hostLabel.setText(resBun.getString("Host"));
        hostField = new Text(parent, SWT.BORDER);
        GridData hgd = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
        hgd.widthHint = PollerManager.textWidth(hostField,45).x;  
        hostField.setLayoutData(hgd);
        hostField.setText(pt.getLabel());
        // Kept for setTargetFields, which renames only when the host text no longer equals this.
        saveTargetName = pt.getLabel();
        ipLabel = new Label(parent, SWT.NONE);
        ipLabel.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false));
        ipLabel.setText(resBun.getString("IPADDRESS"));
        ipField = new Text(parent, SWT.BORDER);
        ipField.setLayoutData(hgd);
        ipField.setText(pt.getIPaddr());
        smartSet = new Button(parent, SWT.CHECK);
        smartSet.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false,2,1));
        smartSet.setText(resBun.getString("SMTSARG"));
        smartSet.setSelection(pt.getIsSmartSet());
        pp = pt.getParms();
        saveParms = pt.getParms();
        Group butgrp = new Group(parent,SWT.NONE);
        butgrp.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true,2,1));
        butgrp.setText(resBun.getString("POLLINGPARMS"));
        GridLayout bgl = new GridLayout();
        bgl.numColumns = 2;
        butgrp.setLayout(bgl);
        nvparms = new Button(butgrp, SWT.RADIO);
        nvparms.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false,2,1));
        nvparms.setText(resBun.getString("NVPARMS"));
        nvparms.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                snmpv.setEnabled(false);
                portText.setEnabled(false);
                retrySecondsText.setEnabled(false);
                retryText.setEnabled(false);
                communityText.setEnabled(false);
                // Standard parameters show empty fields, which setTargetFields and goodTargetInput
                // then skip.
                setParmFields(null);
        }});
        defparms = new Button(butgrp, SWT.RADIO);
        defparms.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false,2,1));
        defparms.setText(resBun.getString("USEDEFS"));
        defparms.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                snmpv.setEnabled(false);
                portText.setEnabled(false);
                retrySecondsText.setEnabled(false);
                retryText.setEnabled(false);
                communityText.setEnabled(false);
                // Shows the master configuration's parameters, which setTargetFields will copy
                // into the target on OK.
                setParmFields(pmc.getParms());
        }});
        custparms = new Button(butgrp, SWT.RADIO);
        custparms.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false,2,1));
        custparms.setText(resBun.getString("CUSTPARMS"));
        custparms.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                snmpv.setEnabled(true);
                portText.setEnabled(true);
                retrySecondsText.setEnabled(true);
                retryText.setEnabled(true);
                communityText.setEnabled(true);
                // Refills from the target's own parameters, discarding any values shown by the
                // other choices.
                setParmFields(pp);
        }});
        // Option types 0, 1 and 2 select the standard, default and custom radio buttons; any other
        // value leaves all three unselected.
        int optType = pp.getOptType();
        switch (optType) {
        case 0:
            nvparms.setSelection(true);
            break;
        case 1:
            defparms.setSelection(true);
            break;
        case 2:
            custparms.setSelection(true);
        }

        Label communityStringLabel = new Label(butgrp, SWT.NONE);
        communityStringLabel.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false, false));
        communityStringLabel.setText(resBun.getString("COMMNAME"));
        communityText = new Text(butgrp, SWT.BORDER);
        GridData cgd = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
        cgd.widthHint = PollerManager.textWidth(hostField,45).x;
        communityText.setLayoutData(cgd);
        Label retriesLabel = new Label(butgrp, SWT.NONE);
        retriesLabel.setLayoutData(new GridData());
        retriesLabel.setText(resBun.getString("RETRIES"));
        retryText = new Text(butgrp, SWT.RIGHT | SWT.BORDER);
        GridData gd1 = new GridData();
        gd1.widthHint = PollerManager.textWidth(retryText,5).x;
        retryText.setLayoutData(gd1);
        Label timeoutLabel = new Label(butgrp, SWT.NONE);
        GridData gridData_4 = new GridData();
        timeoutLabel.setLayoutData(gridData_4);
        timeoutLabel.setText(resBun.getString("TIMEOUT"));
        retrySecondsText = new Text(butgrp, SWT.RIGHT | SWT.BORDER);
        retrySecondsText.setLayoutData(new GridData());
        Label portLabel = new Label(butgrp, SWT.NONE);
        GridData pld = new GridData();
        portLabel.setLayoutData(pld);
        portLabel.setText(resBun.getString("SNMPPORTN"));
        portText = new Text(butgrp, SWT.RIGHT | SWT.BORDER);
        portText.setLayoutData(new GridData(PollerManager.textWidth(retrySecondsText,5).x,SWT.DEFAULT));
        Label snmpLabel = new Label(butgrp,SWT.NONE);
        GridData sld = new GridData();
        snmpLabel.setLayoutData(sld);
        snmpLabel.setText(resBun.getString("SNMPVER"));
        snmpv = new Combo(butgrp,SWT.NONE);
        snmpv.setItems(new String[]{"1","2"});
        // Must run after all parameter widgets exist. For option type 1 the fields start with the
        // target's own values, not the master defaults; those appear only when the defaults button
        // is clicked.
        if (optType != 0) setParmFields(pp);
        else setParmFields(null);
        if (optType == 0 || optType == 1) {
            snmpv.setEnabled(false);
            portText.setEnabled(false);
            retrySecondsText.setEnabled(false);
            retryText.setEnabled(false);
            communityText.setEnabled(false);
         }
        
        // Wildcard targets keep their parameter choice and address fixed, though the parameter
        // fields may stay enabled for custom parameters.
        if (pt.getIsWildCard()) {
            defparms.setEnabled(false);
            custparms.setEnabled(false);
            nvparms.setEnabled(false);
            ipField.setEnabled(false);
        }
        
        // Smart-set membership is shown but never changed here.
        smartSet.setEnabled(false);
        if (pt.getIsExcluded()) {
            snmpv.setEnabled(false);
            portText.setEnabled(false);
            retrySecondsText.setEnabled(false);
            retryText.setEnabled(false);
            communityText.setEnabled(false);
            nvparms.setEnabled(false);
            defparms.setEnabled(false);
            custparms.setEnabled(false);        
         }
        
        // Read-only or smart-set targets lock every input regardless of the choices made above.
        if (!editable || pt.getIsSmartSet()) {
            hostField.setEnabled(false);
            ipField.setEnabled(false);
            snmpv.setEnabled(false);
            portText.setEnabled(false);
            retrySecondsText.setEnabled(false);
            retryText.setEnabled(false);
            communityText.setEnabled(false);
            nvparms.setEnabled(false);
            defparms.setEnabled(false);
            custparms.setEnabled(false);
        }
    }
    /**
     * Lays out name, description, formula, default instance and the global checkbox in the
     * two-column grid. The formula is display only in every case. A global expression opened
     * outside the global list is locked, because its definition is held in the master
     * configuration.
     */
    private void layoutExpressionInfo(Composite parent) {
       name = new Label(parent, SWT.NONE);
       name.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false));
       name.setText(resBun.getString("NAMECOLON"));
       expName = new Text(parent, SWT.BORDER);
       GridData ngd = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
       ngd.widthHint = PollerManager.textWidth(expName,45).x;
       expName.setLayoutData(ngd);
       expName.setText(pe.getLabel());
       // Kept so goodExpressionInput lets the unchanged name pass its duplicate check and
       // setExpressionFields can tell whether to rename.
       saveExpressionName = pe.getLabel();
       description = new Label(parent, SWT.NONE);
       description.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false));
       description.setText(resBun.getString("Description"));
       expDes = new Text(parent, SWT.BORDER);
       expDes.setLayoutData(ngd);
       expDes.setText(pe.getDescription());
       formula = new Label(parent, SWT.NONE);
       formula.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false));
       formula.setText(resBun.getString("Formula"));
       expForm = new Text(parent, SWT.BORDER);
       expForm.setLayoutData(ngd);
       expForm.setText(pe.getFormula());
       expForm.setEnabled(false);
       def = new Label(parent, SWT.NONE);
       def.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false));
       def.setText(resBun.getString("DEFINSTANCE"));
       expDef = new Text(parent, SWT.BORDER);
       GridData fivegd = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
       expDef.setLayoutData(fivegd);
       expDef.setText(pe.getDefaultInstance());
       isGlbl = new Button(parent, SWT.CHECK);
       isGlbl.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false,2,1));
       isGlbl.setSelection(pe.isGlbl);
       isGlbl.setText(resBun.getString("GLBLEXPR"));
       if (isGlbl.getSelection() && !globalExpressionContext) {
           expDef.setEnabled(false);
           expForm.setEnabled(false); 
           expDes.setEnabled(false);
           expName.setEnabled(false);
       }
       // Inside the global list every expression is global, so the flag cannot be cleared there.
       if (globalExpressionContext) isGlbl.setEnabled(false);
       if (!editable) {
           expDef.setEnabled(false);
           expForm.setEnabled(false); 
           expDes.setEnabled(false);
           expName.setEnabled(false);
           isGlbl.setEnabled(false);
       }
    }

    public int getRC() {
        return rc;
    }

    /**
     * A pairing seen from the expression tree shows its target, so it needs the target checks plus
     * the interval checks; from the target tree it needs the expression checks plus the interval
     * checks.
     */
    final boolean goodInput() {
      
        if (nodeType == targetNode) return goodTargetInput();
        if (nodeType == comboNode && !targetView) return (goodTargetInput() && goodComboInput());
        if (nodeType == expressionNode) return goodExpressionInput();
        if (nodeType == comboNode && targetView) return(goodExpressionInput() && goodComboInput());
        if (nodeType == threshNode) return goodThreshInput();
        return true; // should not get here
    }
    /**
     * Trip and rearm are parsed as BigDecimal and must be above zero: compareTo returns 0 for "0",
     * which is less than 1, so zero is refused. Any parse failure, empty text included, is
     * reported with 015E. Then the trip/rearm pair is checked against the operator, and an odd
     * pair only raises a warning box without blocking OK.
     */
    private boolean goodThreshInput() {
        // trip and rearm values must be positive numbers; the trap id may be empty for a changed/same test
        String tstStr = tripv.getText().trim();
        String opval = tripop.getText();
        // Compares against the same localized strings put into the operator combo, so it only
        // matches when the bundle text is unchanged.
        boolean chng =  (opval.equals(resBun.getString("CHANGED")) || opval.equals(resBun.getString("SAME")));
        if ((tstStr == null || tstStr.length() == 0) && !chng) {
            PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                  MessageFormat.format(resBun.getString("014E"),new String[] {resBun.getString("TRIPVAL")}));
            return false;
        }
        try {
            BigDecimal wi = new BigDecimal(tstStr);
            if (wi.compareTo(new BigDecimal("0")) < 1) {
                PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                      MessageFormat.format(resBun.getString("015E"),new String[] {resBun.getString("TRIPVAL")}));
                return false;
            }
        }
        catch (Exception e) {
            PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                  MessageFormat.format(resBun.getString("015E"),new String[] {resBun.getString("TRIPVAL")}));
            return false;
        } 
        tstStr = rearmv.getText().trim();
        if ((tstStr == null || tstStr.length() == 0) && !chng) {
            PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                  MessageFormat.format(resBun.getString("014E"),new String[] {resBun.getString("Rearm")}));
            return false;
        }
        try {
            BigDecimal wi = new BigDecimal(tstStr);
            if (wi.compareTo(new BigDecimal("0")) < 1) {
                PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                      MessageFormat.format(resBun.getString("015E"),new String[] {resBun.getString("Rearm")}));
                return false;
            }
        }
        catch (Exception e) {
            PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                  MessageFormat.format(resBun.getString("015E"),new String[] {resBun.getString("Rearm")}));
            return false;
        } 
        tstStr = trapv.getText().trim();
        if (tstStr == null || tstStr.length() == 0) {
            if (!chng) {
                PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                      MessageFormat.format(resBun.getString("014E"),new String[] {resBun.getString("Trap")}));
                return false;
            }
        }
        // Both texts already parsed above, so these constructors cannot fail here.
        boolean warningflag = false;
        BigDecimal tval = new BigDecimal(tripv.getText().trim());
        BigDecimal rval = new BigDecimal(rearmv.getText().trim());
        int rslt = tval.compareTo(rval);
        // Absolute rearm: trip 50 and rearm 80 with ">" gives a negative comparison and a warning,
        // as does a trip above the rearm with "<".
        if (rearmCombo.getText().equals(resBun.getString("ABSOLUTE"))) {
            if (rslt < 0 && (opval.equals(">") || opval.equals(">="))) warningflag = true;
            else if (rslt > 0 && (opval.equals("<") || opval.equals("<="))) warningflag = true;
        }
        else {
            // Percent rearm: intValue truncates, so 120 with ">" warns while 100.5 becomes 100 and
            // does not.
            if (rval.intValue() > 100 && (opval.equals(">") || opval.equals(">="))) warningflag = true;
            else if (rval.intValue() < 100 && (opval.equals("<") || opval.equals("<="))) warningflag = true;
        }
        if (warningflag) PollerManager.getManager().openError(getShell(),resBun.getString("WRNING"),resBun.getString("056W"));
        return true;   
    }

    /**
     * Requires a non-empty name that is unused in the list being edited (global list or this
     * configuration), then a non-empty formula, then a default instance accepted by
     * PollingExpression.validInstanceField.
     */
    private boolean goodExpressionInput() {
        String tstStr = expName.getText().trim();
        if (tstStr == null || tstStr.length() == 0) {
            PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                  MessageFormat.format(resBun.getString("014E"),new String[] {resBun.getString("Name")}));
            return false;
        }
        else {
            Vector expVec;
            if (globalExpressionContext) 
                expVec = PollerManager.getManager().getMasterConfig().getGlobalExpressions();
            else expVec = pc.getExpressions();
            Enumeration e = expVec.elements();
            while (e.hasMoreElements()) {
                PollingExpression wpe = (PollingExpression)e.nextElement();
                // Any other expression with this name fails, unless the name is the one the dialog
                // opened with.
                if(wpe.getLabel().equals(tstStr) && !tstStr.equals(saveExpressionName)) {  
                    PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                          resBun.getString("049E"));
                      return false;
                }
            }

        }
        tstStr = expForm.getText().trim();
        if (tstStr == null || tstStr.length() == 0) {
            PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                  MessageFormat.format(resBun.getString("014E"),new String[] {resBun.getString("Formula")}));
            return false;
        }
        tstStr = expDef.getText().trim();
        if (!PollingExpression.validInstanceField(tstStr)) {
            PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                  MessageFormat.format(resBun.getString("015E"),new String[] {resBun.getString("DEFINSTID")}));
            return false;  
        }
    return true;
    }

    /**
     * The collection interval must parse as an int of at least 1 whose seconds fit an int. Text
     * beyond the int range fails parsing and is reported with 015E.
     */
    private boolean goodComboInput() {
        String tstStr = sched.getText().trim();
        if (tstStr == null || tstStr.length() == 0) {
            PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                  MessageFormat.format(resBun.getString("014E"),new String[] {resBun.getString("Collectdata")}));
            return false;
        }
        else {
            try {
                int wi = Integer.parseInt(tstStr);
                // The divisor is the seconds per selected unit, so the count times it cannot
                // overflow int; for minutes the limit is 2147483647 / 60 = 35791394. An unselected
                // unit (-1) is treated as seconds.
                if (wi < 1 || wi > Integer.MAX_VALUE / new int[] {1, 60, 3600, 86400, 604800}[Math.max(units.getSelectionIndex(), 0)]) {
                    PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                          MessageFormat.format(resBun.getString("015E"),new String[] {resBun.getString("Collectdata")}));
                    return false;
                }
            }
            catch (Exception e) {
                PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                      MessageFormat.format(resBun.getString("015E"),new String[] {resBun.getString("Collectdata")}));
                return false;
            } 
        }
        // The instance text is validated with the same rule as an expression's default instance.
        tstStr = instv.getText().trim();
        if (!PollingExpression.validInstanceField(tstStr)) {
            PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                  MessageFormat.format(resBun.getString("015E"),new String[] {resBun.getString("Instance")}));
            return false;
         }
        return true;
    }

    /**
     * Checks target nodes and combos shown from the expression tree. With nvparms selected
     * nothing is checked.
     */
    private boolean goodTargetInput() {
        // The switch matches only targets and pairings; thresholds and expressions fall through to
        // true.
        switch (nodeType) {
        case comboNode:
        case targetNode:
            // unless the standard parameters are used, every parameter field needs a value
            if (!nvparms.getSelection()) {
                if (communityText.getText() == null || communityText.getText().trim().length() == 0) 
                    { PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                          MessageFormat.format(resBun.getString("014E"),new String[] {resBun.getString("COMMNAME")}));
                return false; }
                if (retrySecondsText.getText() == null || retrySecondsText.getText().trim().length() == 0) 
                { PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                      MessageFormat.format(resBun.getString("014E"),new String[] {resBun.getString("TIMEOUT")}));
                return false; }
                if (portText.getText() == null || portText.getText().trim().length() == 0) 
                { PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                      MessageFormat.format(resBun.getString("014E"),new String[] {resBun.getString("SNMPPORTN")}));
                return false; }
                if (retryText.getText() == null || retryText.getText().trim().length() == 0) 
                { PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                      MessageFormat.format(resBun.getString("014E"),new String[] {resBun.getString("RETRIES")}));
                return false; }
                 // further check on numbers
                Matcher secM = intp.matcher(retrySecondsText.getText());
                if (!secM.matches() || !isInt(retrySecondsText.getText().trim())) { PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                      MessageFormat.format(resBun.getString("015E"),new String[] {resBun.getString("TIMEOUT")}));
                return false; }
                // Timeout must be above zero, while retries may be 0.
                int worki = Integer.parseInt(retrySecondsText.getText().trim());
                if (worki <= 0) { PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                      MessageFormat.format(resBun.getString("015E"),new String[] {resBun.getString("TIMEOUT")}));
                return false; }
                Matcher retM = intp.matcher(retryText.getText());
                if (!retM.matches() || !isInt(retryText.getText().trim())) { PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                      MessageFormat.format(resBun.getString("015E"),new String[] {resBun.getString("RETRIES")}));
                return false; }
                retM = intp.matcher(portText.getText());
                if (!retM.matches() || !isInt(portText.getText().trim())) { PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                      MessageFormat.format(resBun.getString("015E"),new String[] {resBun.getString("SNMPPORTN")}));
                return false; }
                // The SNMP version combo is editable, so any whole number passes here, not only
                // the listed 1 and 2.
                if (!isInt(snmpv.getText())) { PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),
                      MessageFormat.format(resBun.getString("015E"),new String[] {resBun.getString("SNMPVER")}));
                return false; }
            }
            break;
        }
        return true;
    }

    /**
     * True only when Integer.parseInt accepts the text, which allows a leading sign and refuses
     * spaces and values outside the int range.
     */
    private boolean isInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        }
        catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * A null argument clears every parameter field, as shown for the standard-parameters choice;
     * otherwise each numeric value is written as its decimal text.
     */
    final void setParmFields(PollingGUIParameters pgp) {
        if (pgp != null) {
            communityText.setText(pgp.getCommName());
            retryText.setText(String.valueOf(pgp.getRetries())); 
            retrySecondsText.setText(String.valueOf(pgp.getTimeout()));
            portText.setText(String.valueOf(pgp.getPort()));
            snmpv.setText(String.valueOf(pgp.getVersion()));
        }
        else {
            communityText.setText(""); //$NON-NLS-1$
            retryText.setText(""); 
            retrySecondsText.setText("");
            portText.setText("");
            snmpv.setText("");
        }

    }

    /**
     * Returns the shown target's parameters object, which setTargetFields updates in place; null
     * when no target was laid out.
     */
    public PollingGUIParameters getParms() {
        return pp;
    }

   
}
