package com.syrerio.netview.nvcollector;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.Vector;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/* ========
 * Class:    ThresholdPage -- The wizard page for choosing thresholds to apply to selected
 *           targets and Target-expression combinations.
 *
 * Purpose:
 *      This is the wizard page for choosing thresholds to apply to selected targets and
 *      Target-expression combinations.
 *      These thresholds fire when values monitored during polling become too high or low.
 *      The configuration is presented as a tree, with targets and expressions as folders.
 *      A text box holds the SNMP trap to use when the conditions are met.
 */

public class ThresholdPage extends CollectorWizardPage {

	static final String COPYRIGHT = "Licensed Materials-Property of Example Systems, 5698-NVW\n\n(C)Copyright Example Systems Ltd 2006\n(C)Copyright Example Systems Limited 2006\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Systems Ltd"; 
	
	// the name of the help file
	private static final String thresholdsHelpFile = "addthresholds_topic.html"; //$NON-NLS-1$

	// button IDs for managing which buttons go where
	private static final int applyThreshButton_int = 17;

	private static final int sendSnmpTrapButton_int = 7;

	// default SNMP trap to use -- prime evaluation
	private static final String defTrap = "58720263"; //$NON-NLS-1$

	// the dynamic tree viewer through which the user chooses targets and ICs
	private TreeViewer threshTreeViewer;

	// text boxes holding the trap prime and the two threshold values
	private Text trap_Value;

	Combo combo;

	private Text rearm_Value;

	private Text trip_Value;

	Label label;

	private Combo combo_1;

	// buttons controlling the transmission of the trap and the application
	// of the threshold to the chosen targets
	private Button sendSnmpTrapButton;

	private Button applyThreshButton;

	// warning message String to look at if there are warnings
	String errMsg;

	// the listener for actions that may alter the state of the wizard
	ValidationListener vl;

	/**
	 * Creates the page for the threshold wizard.
	 * @param pc the configuration for which the wizard will collect threshold data
	 */

	public ThresholdPage(PollingConfiguration pc) {
		super("THRESHOLDPAGE", PollerManager.getManager().getBun().getString("BASICTHRSTITLE"),
				pc); //$NON-NLS-1$
		setDescription(resBun.getString("THRESHDES")); //$NON-NLS-1$
		// The listener is created here so it exists before createControl attaches it to the
		// widgets.
		vl = new ValidationListener();
	}
	
	/**
	 * Returns null, since there is no next page.
	 */
	public IWizardPage getNextPage() {
		// This is the last page of the wizard.
		return null;
	}

	/**
	 * Applies any input in the dialog to the configuration when the OK button is pressed.
	 * Called from the container builder only.
	 * @return true if the input was applied, false if it was invalid
	 */
	public boolean finishProcessing() {
		// Invalid input for a non-empty selection blocks finishing. An empty selection does not.
		if (procThreshs(false) == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Applies any input so far to the configuration.
	 * Called from the container builder only.
	 */
	public boolean backProcessing() {
		if (procThreshs(false) == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Shows the help for the thresholds panel.
	 */
	public void performHelp() {
		PollerManager.getManager().showHelp(thresholdsHelpFile);
	}

	/**
	 * The form for designating thresholds. This includes the tree for
	 * selecting monitored entities and the group holding the threshold values.
	 * @param  parent  the parent control (the main tab container)
	 */
	public void createControl(Composite parent) {
		Composite thresholds = new Composite(parent, SWT.NONE);
		GridLayout gridLayout_7 = new GridLayout();
		gridLayout_7.numColumns = 2;
		thresholds.setLayout(gridLayout_7);
		TabFolder tabFolder_1 = new TabFolder(thresholds, SWT.NONE);
		tabFolder_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2,
				1));
		TabItem targetsTabItem_1 = new TabItem(tabFolder_1, SWT.NONE);
		targetsTabItem_1.setText(resBun.getString("Targets")); //$NON-NLS-1$
		threshTreeViewer = new TreeViewer(tabFolder_1);
		int[] tStuc = CollectConstants.TETHtree;
		Vector configs = new Vector();
		configs.add(workConfig);
		TreeRootNode trn = new TreeRootNode(tStuc, configs);
		trn.setSuppressEmptyBranches(true);
		TreeProvider tp = new TreeProvider(trn);
		TreeLabelProvider lp = new TreeLabelProvider();
		tp.setLabelProvider(lp);
		// The structure must reach the label provider before setInput, because the labels of
		// combinations read it.
		lp.setStructure(tp.getStructure());
		threshTreeViewer.setSorter(new ViewerSorter());
		threshTreeViewer.setContentProvider(tp);
		threshTreeViewer.setLabelProvider(lp);
		threshTreeViewer.setInput(trn);
		threshTreeViewer.addSelectionChangedListener(new TreeSelector(
				threshTreeViewer));
		threshTreeViewer.addSelectionChangedListener(vl); // revalidate the page on selection
		targetsTabItem_1.setControl(threshTreeViewer.getTree());
		threshTreeViewer.expandAll();

		Group thresholdGroup = new Group(thresholds, SWT.NONE);
		thresholdGroup.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER,
				false, false));
		GridLayout gridLayout_6 = new GridLayout();
		gridLayout_6.numColumns = 4;
		thresholdGroup.setLayout(gridLayout_6);
		thresholdGroup.setText(resBun.getString("Threshold")); //$NON-NLS-1$
		// The dropdown is sized to the longer of the CHANGED and SAME texts plus 2 characters, and
		// never narrower than 65 pixels.
		int comLength = Math.max(resBun.getString("CHANGED").length(), //$NON-NLS-1$
				resBun.getString("SAME").length()); //$NON-NLS-1$, used for setting the width of dropdowns
		Label tripWhenValueLabel = new Label(thresholdGroup, SWT.NONE);
		tripWhenValueLabel.setLayoutData(new GridData());
		tripWhenValueLabel.setText(resBun.getString("TRIPVAL")); //$NON-NLS-1$
		combo = new Combo(thresholdGroup, SWT.READ_ONLY);
		combo.setItems(new String[] { ">", ">=", "<", "<=", "=", "!=", //$NON-NLS-1$
				resBun.getString("CHANGED"), resBun.getString("SAME") }); //$NON-NLS-1$ //$NON-NLS-2$
		GridData gridData = new GridData(SWT.FILL, GridData.CENTER, false, false);
		gridData.minimumWidth = Math.max(PollerManager.textWidth(combo,
				comLength + 2).x, 65);
		combo.setLayoutData(gridData);
		// The first item must be selected before the label below is set, because getSelectionIndex
		// would otherwise be -1 and getItem(-1) would throw.
		combo.select(0);
		trip_Value = new Text(thresholdGroup, SWT.BORDER);
		trip_Value.setLayoutData(new GridData(PollerManager.textWidth(
				trip_Value, 15).x, -1));
		trip_Value.addModifyListener(vl); // prepare for change to text box if there is a change
		// The filler label completes the 4-column row: label, operator, value, blank.
		new Label(thresholdGroup, SWT.NONE);
		Label rearmWhenValueLabel = new Label(thresholdGroup, SWT.NONE);
		rearmWhenValueLabel.setLayoutData(new GridData());
		rearmWhenValueLabel.setText(resBun.getString("Rearm")); //$NON-NLS-1$
		label = new Label(thresholdGroup, SWT.SHADOW_IN | SWT.BORDER);
		label.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, false, false));
		((GridData) label.getLayoutData()).minimumWidth = 65;
		// The rearm operator always shows the opposite of the trip operator. For example, ">"
		// gives "<=".
		label.setText(oppositeOp(combo.getItem(combo.getSelectionIndex())));
		rearm_Value = new Text(thresholdGroup, SWT.BORDER);
		rearm_Value.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, false,
				false));
		rearm_Value.addModifyListener(vl); // prepare for change to text box if there is a change
		// This keeps the rearm label in step with every later choice of trip operator.
		combo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				label.setText(oppositeOp(combo.getItem(combo.getSelectionIndex())));
			}
		});
		combo.addModifyListener(vl); // prepare for a change to the dropdown menu
		combo_1 = new Combo(thresholdGroup, SWT.READ_ONLY);
		GridData gridData_1 = new GridData(SWT.FILL, GridData.CENTER, false, false);
		gridData_1.minimumWidth = PollerManager.textWidth(combo,
				resBun.getString("ABSOLUTE").length() + 1).x; //$NON-NLS-1$
		combo_1.setLayoutData(gridData_1);
		combo_1.setItems(new String[] { "%", resBun.getString("ABSOLUTE") }); //$NON-NLS-1$ //$NON-NLS-2$
		combo_1.select(0);
		combo_1.addModifyListener(vl); // prepare for a change to the dropdown menu
		Label tl = new Label(thresholdGroup, SWT.LEFT);
		tl.setText(resBun.getString("Trap")); //$NON-NLS-1$
		trap_Value = new Text(thresholdGroup, SWT.BORDER);
		trap_Value.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, false,
				false, 2, 1));
		// The default trap is not counted as user input when nothing is selected.
		trap_Value.setText(defTrap);
		trap_Value.addModifyListener(vl); // prepare for change to text box if there is a change
		new Label(thresholdGroup, SWT.NONE);
		setControl(thresholds);

	}

	/**
	 * Returns the TreeViewer of threshold objects.
	 * @return the TreeViewer of threshold objects.
	 */
	public TreeViewer getThresh() {
		return threshTreeViewer;
	}

	/**
	 * This method initializes buttons for the threshold dialog.
	 * @param inButton   the integer ID of the button, used for differentiating the
	 *                   buttons by type
	 * @param parent     the control parenting the button
	 */
	private void setButtons (int inButton, Composite parent) {
		// An ID other than the two constants builds no button.
		switch (inButton) {
			case sendSnmpTrapButton_int:
				sendSnmpTrapButton = new Button(parent, SWT.CHECK);
				sendSnmpTrapButton.setLayoutData(new GridData());
				sendSnmpTrapButton.setText(resBun.getString("SENDTRAP")); //$NON-NLS-1$
				break;
			case applyThreshButton_int:
				applyThreshButton = new Button(parent, SWT.NONE);
				applyThreshButton.setLayoutData(new GridData(GridData.CENTER, GridData.CENTER, true, false));
				applyThreshButton.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						if (procThreshs(true) == 0) {
							// These flags are set after procThreshs returns because clearing the
							// tree selection inside it makes vl revalidate with nothing selected,
							// which fails while the value fields are still filled. Setting them
							// here overrides that result.
							cw.setFinishFlg(true);
							setPageComplete(true);
						}
					}
				});
				applyThreshButton.setText(resBun.getString("APPLY")); //$NON-NLS-1$
				break;
		}
	}
	
	/**
	 * Create a threshold based on the values in the page, and associate it with the
	 * selected targets and expression combos.
	 * @param emptyIsErr  flag telling us if getting a blank target set is an error
	 * @return return code (0 on success, 4 on error)
	 */
	final int procThreshs(boolean emptyIsErr) {
		StructuredSelection ss = (StructuredSelection) threshTreeViewer
				.getSelection();
		Object[] selObs = ss.toArray();
		// With no selection, finishing or going back succeeds without changes, but the Apply
		// button reports an error.
		if (selObs.length == 0) {
			if (emptyIsErr) {
				PollerManager.getManager().openError(getShell(), resBun.getString("OPERR"),
						resBun.getString("034I")); //$NON-NLS-1$
				return 4;
			} else {
				return 0;
			}
		}
		if (isValidThresholdInput()) {
			String trapID = trap_Value.getText();
			// process rearm operator
			String rearmOp;
			if (label.getText().equals(resBun.getString("CHANGED"))) { //$NON-NLS-1$
				rearmOp = resBun.getString("CHANGED"); //$NON-NLS-1$
			} else if (label.getText().equals(resBun.getString("SAME"))) { //$NON-NLS-1$
				rearmOp = resBun.getString("SAME"); //$NON-NLS-1$
			} else {
				rearmOp = label.getText();
			}
			// process trip operator
			String trapOp;
			if (combo.getText().equals(resBun.getString("CHANGED"))) { //$NON-NLS-1$
				trapOp = resBun.getString("CHANGED"); //$NON-NLS-1$
			} else if (combo.getText().equals(resBun.getString("SAME"))) { //$NON-NLS-1$
				trapOp = resBun.getString("SAME"); //$NON-NLS-1$
			} else {
				trapOp = combo.getText();
			}
			String rearmVal = rearm_Value.getText();
			String trapVal = trip_Value.getText();
			boolean absVal;
			// Any unit other than "%" is treated as absolute.
			if (combo_1.getText().equals("%")) { //$NON-NLS-1$
				absVal = false;
			} else {
				absVal = true;
			}
			// A single PollingThreshold instance is shared by every selected combination, not
			// copied for each one.
			PollingThreshold pt = new PollingThreshold(workConfig, "dummy"); //$NON-NLS-1$
			pt.setThresh(trapID, rearmOp, rearmVal, trapOp, trapVal, absVal);
			for (int i = 0; i < selObs.length; i++) {
				// only target-expression combinations take thresholds
				if (selObs[i] instanceof PollingTargExpCombo) {
					PollingTargExpCombo ptec = (PollingTargExpCombo) selObs[i];
					ptec.addThresh(pt);
					// The threshold is also added as a child node in the viewer so the tree shows
					// it without being rebuilt.
					threshTreeViewer.add(ptec, pt);
				}
			}
			// The cleared selection fires vl, which revalidates against an empty selection.
			threshTreeViewer.setSelection(new StructuredSelection(new Object[0])); // clear the selection
		} else {
			return 4;
		}
		return 0;
	}
	
	/**
	 * Listen for any changes in the threshold values and check them.
	 */
	class ValidationListener implements SelectionListener, ModifyListener, ISelectionChangedListener {

		public void widgetSelected(SelectionEvent e) {
			boolean tb = isValidThresholdInput();
			cw.setFinishFlg(tb);
			setPageComplete(tb);
		}

		public void widgetDefaultSelected(SelectionEvent e) {
			boolean tb = isValidThresholdInput();
			cw.setFinishFlg(tb);
			setPageComplete(tb);
		}

		public void modifyText(ModifyEvent e) {
			boolean tb = isValidThresholdInput();
			cw.setFinishFlg(tb);
			setPageComplete(tb);
		}

		public void selectionChanged(SelectionChangedEvent e) {
			boolean tb = isValidThresholdInput();
			cw.setFinishFlg(tb);
			setPageComplete(tb);
		}
		
	}

	/**
	 * This method checks that the entries in the page make sense.
	 * @return true if the entries make sense, false if they are contradictory
	 */
	private boolean isValidThresholdInput() {
		// errMsg is cleared first so a warning from an earlier check is not shown again.
		errMsg = null;
		StructuredSelection ss = (StructuredSelection) threshTreeViewer
				.getSelection();
		Object[] selElems = ss.toArray();
		if (selElems.length > 0) {
			// For the CHANGED and SAME operators the trip and rearm values are not checked or compared.
			if (!(combo.getText().equals(resBun.getString("CHANGED")) || combo .getText().equals(resBun.getString("SAME")))) { //$NON-NLS-1$ //$NON-NLS-2$
				if (trip_Value.getText() == null
						|| trip_Value.getText().trim().length() == 0) {
					setErrorMessage(MessageFormat.format(resBun.getString("014E"), //$NON-NLS-1$
							new Object[] { resBun.getString("TRIPVAL") })); //$NON-NLS-1$
					return false;
				} 
			
				try {
					// The text is not trimmed here, so a value with blanks around it, such as "
					// 5", fails to parse and is reported as invalid.
					BigDecimal worki = new BigDecimal(trip_Value.getText());
					// compareTo returns -1, 0 or 1, so "< 1" means zero or less. "0" and "-3" are
					// rejected and "0.5" is accepted.
					if (worki.compareTo(new BigDecimal("0")) < 1) { //$NON-NLS-1$
						setErrorMessage(MessageFormat.format(resBun.getString("015E"), //$NON-NLS-1$
								new Object[] { resBun.getString("TRIPVAL") })); //$NON-NLS-1$
						return false;
					}
				} catch (Exception e) {
					setErrorMessage(MessageFormat.format(resBun.getString("015E"), //$NON-NLS-1$
							new Object[] { resBun.getString("TRIPVAL") })); //$NON-NLS-1$
					return false;
				}
				if (rearm_Value.getText() == null
						|| rearm_Value.getText().trim().length() == 0) {
					setErrorMessage(MessageFormat.format(resBun.getString("014E"), //$NON-NLS-1$
							new Object[] { resBun.getString("Rearm")})); //$NON-NLS-1$
					return false;
				} 
				try {
					BigDecimal worki = new BigDecimal(rearm_Value.getText());
					if (worki.compareTo(new BigDecimal("0"))< 1) { //$NON-NLS-1$
						setErrorMessage(MessageFormat.format(resBun.getString("015E"), //$NON-NLS-1$
								new Object[] { resBun.getString("Rearm") })); //$NON-NLS-1$
						return false;
					}
				} catch (Exception e) {
					setErrorMessage(MessageFormat.format(resBun.getString("015E"), //$NON-NLS-1$
							new Object[] { resBun.getString("Rearm") })); //$NON-NLS-1$
					return false;
				}
				boolean warningflag = false; // set if a strange order of arguments is detected
				BigDecimal tval = new BigDecimal(trip_Value.getText().trim());
				BigDecimal rval = new BigDecimal(rearm_Value.getText().trim());
				String top = combo.getText();
				int rslt = tval.compareTo(rval);
				if (combo_1.getText().equals(resBun.getString("ABSOLUTE"))) { //$NON-NLS-1$
					// absolute values
					if (((rslt < 0) && (top.equals(">") ||  top.equals(">="))) //$NON-NLS-1$ //$NON-NLS-2$
							|| ((rslt > 0) && (top.equals("<") ||  //$NON-NLS-1$
									top.equals("<=")))) { //$NON-NLS-1$
						warningflag = true;
					}
				} else {
					// percentages
					if ((rval.intValue() > 100) && (top.equals(">") || top.equals(">="))  //$NON-NLS-1$ //$NON-NLS-2$
							|| ((rval.intValue() < 100) && (top.equals("<") || top.equals("<=")))) { //$NON-NLS-1$
						warningflag = true;
					}
				}
				// The warning is only informational. The page still validates, and the message is
				// shown through setMessage below.
				if (warningflag) {
					errMsg = resBun.getString("056W"); //$NON-NLS-1$
				}
			}
		} else { // there is no target or expression
			// With nothing selected, every field must be empty for the page to be valid. The
			// default trap text counts as empty, so an untouched page passes.
			if (trap_Value.getText() == null || trap_Value.getText().trim().length() <= 0 || trap_Value.getText().trim().equals(defTrap)) { // take as no trap
			} else {
				setErrorMessage(resBun.getString("034I")); //$NON-NLS-1$
				return false;
			}
			if (trip_Value.getText() == null || trip_Value.getText().trim().length() <= 0) { // no trip value
			} else {
				setErrorMessage(resBun.getString("034I")); //$NON-NLS-1$
				return false;
			}
			if (rearm_Value.getText() == null || rearm_Value.getText().trim().length() <= 0) { // no rearm value
			} else {
				setErrorMessage(resBun.getString("034I")); //$NON-NLS-1$
				return false;
			}
			
			
		}
		// A null errMsg clears any earlier informational warning.
		setMessage(errMsg, IMessageProvider.INFORMATION);
		setErrorMessage(null);
		return true;	
	}

	// find logical opposite of threshold operator in  text form
	final String oppositeOp (String inOp) {
		// An operator not in the list yields an empty string.
		String retStr =  new String(""); //$NON-NLS-1$
		if (inOp.equals(">")) { //$NON-NLS-1$
			return "<="; //$NON-NLS-1$
		} else if (inOp.equals("<")) { //$NON-NLS-1$
			return ">="; //$NON-NLS-1$
		} else if (inOp.equals(">=")) { //$NON-NLS-1$
			return "<"; //$NON-NLS-1$
		} else if (inOp.equals("<=")) { //$NON-NLS-1$
			return ">"; //$NON-NLS-1$
		} else if (inOp.equals("=")) { //$NON-NLS-1$
			return "!="; //$NON-NLS-1$
		} else if (inOp.equals("!=")) { //$NON-NLS-1$
			return "="; //$NON-NLS-1$
		} else if (inOp.equals(resBun.getString("CHANGED"))) {//$NON-NLS-1$
			return resBun.getString("SAME"); //$NON-NLS-1$
		} else if (inOp.equals(resBun.getString("SAME"))) {//$NON-NLS-1$
			return resBun.getString("CHANGED"); //$NON-NLS-1$
		} else {
			return retStr;
		}
	}

}
