/*
 * Builds a wizard page where the user collects polling targets and picks the polling parameters
 * they use. Targets come from three sources: nodes moved from the smart set tree, text typed into
 * the entry field, and map selections read from system properties. All of them go into newTargets,
 * which is the live input of the added-targets table. One ButtonListener takes every widget event
 * and usually ends by calling stateChecks, which derives page completeness and the wizard finish
 * flag from validatePage. On Next or Finish, procTargList gives parameters to targets that lack
 * them, applies exclusions to workConfig and hands newTargets to the expression page.
 */
package com.syrerio.netview.nvcollector;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

public class TargetPage extends CollectorWizardPage {
	static final String COPYRIGHT = "Licensed Materials-Property of Northwind Systems, 5698-NVW"
		+ "\n\n(C)Copyright Northwind Systems 2006"
		+ "\n(C)Copyright Northwind Systems 2006"
		+ "\n\nAll rights reserved"
		+ "\n\nUS Government Users Restricted Rights:"
		+ "\n\tUse, duplication, or disclosure restricted"
		+ "\n\tby GSA ADP Schedule Contract with Northwind Systems";

	/**
	 * Help topic that performHelp passes to PollerManager.showHelp.
	 */
	private static final String  targetsHelpFile = "addtargets_topic.html";

	// results of checkName
	private static final int goodHostName = 0;

	private static final int goodIPAddress = 1;

	private static final int goodWildCard = 2;

	/**
	 * checkName returns this only for null or empty text; the entry handler then shows an error
	 * and adds nothing.
	 */
	private static final int badHostEntry = 3;

	// button ids used by setButtons
	private static final int useNetviewDefaultsButton_int = 0;

	private static final int customButton_int = 1;

	private static final int settingsButton_int = 2;

	private static final int mapButton_int = 3;

	private static final int addButton_int = 4;

	private static final int deleteButton_int = 5;

	private static final int doNotStoreButton_int = 6;

	private static final int sendSnmpTrapButton_int = 7;

	private static final int okButton_int = 8;

	private static final int applyButton_int = 9;

	private static final int cancelButton_int = 10;

	private static final int excludeTargetsButton_int = 11;

	private static final int addSmartSetsButton_int = 12;

	private static final int removeTargetButton_int = 13;

	private static final int modifyParmsButton_int = 14;

	private static final int defaultParmsButton_int = 15;

	private static final int applyExpButton_int = 16;

	private static final int applyThreshButton_int = 17;

	
	/**
	 * Rebuilt on each exclude action as newline-separated labels of smart sets and wildcards that
	 * stayed in the table; an information dialog shows it only when it is non-empty.
	 */
	String badExcludes = "";

	/**
	 * Entry field for a host name, IP address or wildcard; validatePage keeps the page incomplete
	 * while it holds non-blank text.
	 */
	Text text;

	/**
	 * Matches any string made only of digits and dots, the empty string included; there is no
	 * octet count or range check.
	 */
	private Pattern ip4;

	private Pattern ip6;

	private Pattern numdotnum;

	private Pattern digits;

	/**
	 * Reassigned on every checkName call, so no matcher state carries over between calls.
	 */
	private Matcher m4;

	private Matcher m6;

	private Matcher digmat;

	private Matcher dotmat;

	/**
	 * Replaced in createControl by the utility's smart set list; it is the tree input and the
	 * lookup table for deciding whether a name is a smart set, which uses Vector.contains and
	 * therefore PollingSmartSet.equals.
	 */
	private Vector smartSetsVector = new Vector();

	/**
	 * Input of the added-targets table; handlers change it in place and then refresh the viewer,
	 * and every add first checks contains so an equal target is never added twice.
	 */
	private Vector newTargets = new Vector();

	private Button useNetviewDefaultsButton;

	private Button customButton;

	private Button settingsButton;

	private Button mapButton;

	private Button addButton;

	private Button deleteButton;

	private Button doNotStoreButton;

	private Button sendSnmpTrapButton;

	private Button applyButton;

	private Button applyExpButton;

	private Button applyThreshButton;

	private Button excludeTargetsButton;

	private Button addSmartSetsButton;

	private Button removeTargetButton;

	private Button modifyParmsButton;

	private Button defaultParmsButton;

	/**
	 * Button under the smart set tree that adds the entry field's text as a target.
	 */
	private Button entHButton;

	private TableViewer addTargTableViewer;

	private Table addTargsTable;

	private TreeViewer ssTreeViewer;

	/**
	 * Read once in the constructor from the master configuration; shown in the parameter label and
	 * assigned to new targets when the default-parameters radio is selected.
	 */
	private PollingGUIParameters defpp;

	/**
	 * Stays null until the settings dialog returns rc 0; while the custom radio is on and this is
	 * null, validatePage fails and procTargList returns 4.
	 */
	private PollingGUIParameters custpp = null;
	/**
	 * Looked up from the wizard under "EXPRESSIONPAGE" by procTargList and by the remove handler,
	 * so it is null until one of them runs.
	 */
	ExpressionPage expressionPage;

	ThresholdPage thresholdPage;

	Button arrowBut;

	/**
	 * Single listener shared by every button, the entry field and the tree; it must exist before
	 * createControl registers it.
	 */
	ButtonListener bl;

	/**
	 * Targets moved out of newTargets by the exclude action; every procTargList call passes each
	 * one to workConfig.excludeTarget.
	 */
	Vector excludedTargets = new Vector();
	
	
	
	/**
	 * Compiles the address patterns and creates the listener before createControl runs, because
	 * createControl attaches bl to widgets.
	 */
	public TargetPage(PollingConfiguration pc){
		super("TARGETPAGE",PollerManager.getManager().getBun().getString("BASICTARGTITLE"),pc);
		
		this.setDescription(resBun.getString("ADDCFDES"));
		ip4 = Pattern.compile("[0123456789\\Q.\\E]*");
		ip6 = Pattern.compile("[0123456789ABCDEFabcdef]*:[0123456789ABCDEFabcdef:]*");
		digits = Pattern.compile("[\\d]+");
		numdotnum = Pattern.compile("[\\d]+\\Q.\\E[\\d]+");
		defpp = workConfig.getMasterConfig().getParms();
		bl = new ButtonListener(this);
		
		
	}
	
	
	/**
	 * Reads excludeTargetsButton, so it needs createControl to have run; returns null when that
	 * button reports a selection and the expression page otherwise.
	 */
	public IWizardPage getNextPage(){
	if(excludeTargetsButton.getSelection()){
			return null;
		} else {
			
			return cw.getPage("EXPRESSIONPAGE");
		}		
	}
	
	/**
	 * Outer grid of three columns: label, entry field and spacer on the first row, then the
	 * tree/arrow/table block spanning two columns, and the parameter controls in the third. The
	 * order of the setButtons calls below fixes the order of widgets in each grid.
	 */
	public void createControl(Composite parent) {
		Composite targets = new Composite(parent,SWT.NONE);
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.numColumns = 3;
		targets.setLayout(gridLayout_2);
		
		Label hostLabel = new Label(targets, SWT.NONE);
		hostLabel.setText(resBun.getString("SELECTION"));
		final GridData gridData_2 = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
		hostLabel.setLayoutData(gridData_2);
		
		text = new Text(targets, SWT.BORDER);
		final GridData gridData = new GridData(SWT.FILL, GridData.CENTER, true, false);
		text.setLayoutData(gridData);
		
		text.addModifyListener(bl);
		
		
		// spacer
		new Label(targets, SWT.NONE);
		
		// Spans two outer columns and has three inner ones: smart set tree, arrow button,
		// added-targets table.
		final Composite targComposite = new Composite(targets, SWT.NONE);
		final GridData gridData_4 = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		targComposite.setLayoutData(gridData_4);
		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		targComposite.setLayout(gridLayout);
		
		Composite smartSets = new Composite(targComposite, SWT.BORDER);
	
		smartSets.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		
		GridLayout ssLayout = new GridLayout();
		ssLayout.numColumns = 1;
		smartSets.setLayout(ssLayout);
		
		Composite midButton = new Composite(targComposite, SWT.NONE);
		midButton.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, false, true));
		GridLayout mbl = new GridLayout();
		mbl.numColumns = 1;
		midButton.setLayout(mbl);
		arrowBut = new Button(midButton,SWT.ARROW | SWT.RIGHT);
		final GridData abgd = new GridData(SWT.BEGINNING, GridData.CENTER, false, true);
		// Minimum width comes from PollerManager.textWidth for the arrow button with argument 10.
		abgd.minimumWidth = PollerManager.textWidth(arrowBut,10).x;
		arrowBut.setLayoutData(abgd);
		arrowBut.addSelectionListener(bl);
		
		
	
		Composite addedTargets = new Composite(targComposite, SWT.BORDER);
		addedTargets.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,true, 1, 1));
		
		GridLayout atLayout = new GridLayout();
		atLayout.numColumns = 1;
		addedTargets.setLayout(atLayout);
		
		// Fills the remaining outer column beside the target block.
		Composite cntls = new Composite(targets, SWT.NONE);
		cntls.setLayoutData(new GridData(SWT.BEGINNING, SWT.FILL, false, true));
		
		GridLayout ctlsLayout = new GridLayout();
		ctlsLayout.numColumns = 1;
		cntls.setLayout(ctlsLayout);
		
		final Group pollingParametersGroup = new Group(cntls, SWT.NONE);
		final GridLayout gridLayout_3 = new GridLayout();
		gridLayout_3.numColumns = 2;
		pollingParametersGroup.setLayout(gridLayout_3);
		pollingParametersGroup.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, false, false));
	
		pollingParametersGroup.setText(resBun.getString("Pollparms"));
		
		// These radios share one parent, so SWT makes them mutually exclusive; the first starts
		// selected, which maps to polling option 0 in procTargList. The two-column group gives
		// full rows to both radios and the label, while custom and settings share a row.
		setButtons(useNetviewDefaultsButton_int,pollingParametersGroup);
		setButtons(defaultParmsButton_int,pollingParametersGroup);
		
		final Label testLab = new Label(pollingParametersGroup,SWT.NONE);
		// Label showing defpp's values, indented by the width PollerManager.textWidth gives for 5.
		formatParmsLable(testLab);
		final GridData labGrid = new GridData(SWT.BEGINNING,SWT.BEGINNING,true,false,2,1);
		labGrid.horizontalIndent = PollerManager.textWidth(testLab, 5).x;
		
		testLab.setLayoutData(labGrid);
		setButtons(customButton_int,pollingParametersGroup);
		setButtons(settingsButton_int,pollingParametersGroup);
		
		
		// Must be loaded before ssTreeViewer.setInput below, since the tree shows this vector.
		smartSetsVector = PollerGUIUtilities.getUtilities().getSmartSetInfo();
		
		final Label addTargLabel = new Label(addedTargets,SWT.NONE);
		addTargLabel.setText(resBun.getString("Addedtargets"));
		addTargsTable = new Table(addedTargets, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
		addTargTableViewer = new TableViewer(addTargsTable);
		addTargTableViewer.getTable().setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true,1,1));
		addTargTableViewer.setContentProvider(new targTableProvider());
		addTargTableViewer.setLabelProvider(new targTableLabels());
		addTargTableViewer.setSorter(new CollectorTableSorter(0,addTargTableViewer));
		// The viewer holds the newTargets vector itself, so a refresh is enough to show changes
		// made to it.
		addTargTableViewer.setInput(newTargets);
		setButtons(excludeTargetsButton_int,addedTargets);
		setButtons(removeTargetButton_int,addedTargets);
		setButtons(modifyParmsButton_int,addedTargets);
		Label ssLabel = new Label(smartSets, SWT.NONE);
		ssLabel.setText(resBun.getString("Availabless"));
		
		Tree ssTree = new Tree(smartSets, SWT.MULTI);
		
		// A checkbox tree, but the handlers read its selection, not its check states.
		ssTreeViewer = new CheckboxTreeViewer(ssTree);
		ssTreeViewer.getTree().setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true,1,1));
		ssTreeViewer.setContentProvider(new SSTreeProvider());
		ssTreeViewer.setLabelProvider(new SSTreeLabelProvider(this));
		ssTreeViewer.setSorter(new ViewerSorter());
		
		ssTreeViewer.setInput(smartSetsVector);
		
		// Any selection change re-runs stateChecks; a non-empty tree selection makes the page
		// incomplete until the arrow moves it.
		ssTreeViewer.addSelectionChangedListener(bl);
		setButtons(mapButton_int,smartSets);
		
		entHButton = new Button(smartSets,SWT.NONE);
		entHButton.setLayoutData(new GridData(SWT.FILL,SWT.BEGINNING,true,false));
		entHButton.setText(resBun.getString("ADDSELECTION"));
		entHButton.addSelectionListener(bl);
		
	
		// popup menu items select / deselect all entries
	Menu popmenu = PollerManager.getPopup(ssTreeViewer.getTree());
	CheckNodes cn1 = new CheckNodes(true, ssTreeViewer);
	CheckNodes cn2 = new CheckNodes(false, ssTreeViewer);
	MenuItem selItem = popmenu.getItem(0);
	selItem.addListener(SWT.Selection, cn1);
	MenuItem deselItem = popmenu.getItem(1);
	deselItem.addListener(SWT.Selection, cn2);
	
	Menu popup1 = PollerManager.getPopup(addTargTableViewer.getTable());
	CheckNodes cn3 = new CheckNodes(true, addTargTableViewer);
	CheckNodes cn4 = new CheckNodes(false, addTargTableViewer);
	MenuItem selItem1 = popup1.getItem(0);
	selItem1.addListener(SWT.Selection, cn3);

	MenuItem deselItem1 = popup1.getItem(1);
	deselItem1.addListener(SWT.Selection, cn4);
	
	//Composite set tab order
	midButton.setTabList(new Control[] { arrowBut });
	
	setControl(targets);
		
	
	}
	
	/**
	 * procTargList returns 0 or 4 (custom parameters chosen but none defined), so advancing is
	 * blocked only in that case.
	 */
	public boolean nextProcessing(){
		if(procTargList(false) == 0){
			return true;
		} else {
			return false;
		}
	}
	public boolean finishProcessing(){
		if(procTargList(false) == 0){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Creates the button for an id, stores it in its field and styles it; ids without a case, such
	 * as okButton_int, fall to default and create nothing.
	 */
	private void setButtons(int inButton,Composite parent) {
		switch (inButton) {
		case useNetviewDefaultsButton_int:
			useNetviewDefaultsButton = new Button(parent, SWT.RADIO);
			useNetviewDefaultsButton.setSelection(true);
			GridData udbgd = new GridData(SWT.BEGINNING,SWT.BEGINNING,false,false,2,1);
			
			useNetviewDefaultsButton.setLayoutData(udbgd);
			useNetviewDefaultsButton.setText(resBun.getString("NVPARMS"));
			useNetviewDefaultsButton.addSelectionListener(bl);
			
			break;
		case customButton_int:
			customButton = new Button(parent, SWT.RADIO);
			customButton.setText(resBun.getString("CUSTPARMS"));
			customButton.addSelectionListener(bl);
			
			break;
		case settingsButton_int:
			settingsButton = new Button(parent, SWT.NONE);
			GridData sbgd = new GridData(SWT.BEGINNING,SWT.BEGINNING,false,false,1,1);
			settingsButton.setLayoutData(sbgd);
			settingsButton.addSelectionListener(bl);
			
			settingsButton.setText(resBun.getString("PRMSSTR"));
			break;
		case mapButton_int:
			mapButton = new Button(parent, SWT.PUSH);
			GridData mbgd = new GridData(SWT.FILL, GridData.CENTER, true, false);
			
			mapButton.setLayoutData(mbgd);
			
			mapButton.setText(resBun.getString("IMPORTMAP"));
			// Disabled when the selNum property is absent or "0"; a value that is not an integer
			// makes parseInt throw NumberFormatException.
			if(Integer.parseInt(System.getProperty("selNum","0")) == 0){
				mapButton.setEnabled(false);
				
			}
			mapButton.addSelectionListener(bl);
			
			break;
		
		case excludeTargetsButton_int:
			excludeTargetsButton = new Button(parent, SWT.PUSH);
			GridData etgd = new GridData(SWT.FILL, GridData.CENTER, true, false);
			excludeTargetsButton.setLayoutData(etgd);
			excludeTargetsButton.setText(resBun.getString("EXCLUDET"));
			excludeTargetsButton.addSelectionListener(bl);
			
			break;
		
		case addSmartSetsButton_int:
			addSmartSetsButton = new Button(parent, SWT.PUSH);
			GridData assgd = new GridData(SWT.FILL, GridData.CENTER, true, false);
			addSmartSetsButton.setLayoutData(assgd);
			addSmartSetsButton.setText(resBun.getString("ADDSS"));
			
			
			
			break;
		case removeTargetButton_int:
			removeTargetButton = new Button(parent, SWT.PUSH);
			GridData rtgd = new GridData(SWT.FILL, GridData.CENTER, true, false);
			removeTargetButton.setLayoutData(rtgd);
			removeTargetButton.setText(resBun.getString("REMTARG"));
			removeTargetButton.addSelectionListener(bl);
			break;
		case modifyParmsButton_int:
			modifyParmsButton = new Button(parent, SWT.PUSH);
			GridData mpbgd = new GridData(SWT.FILL, GridData.CENTER, true, false);
			modifyParmsButton.setLayoutData(mpbgd);
			modifyParmsButton.setText(resBun.getString("OVERRIDEPARMS"));
			modifyParmsButton.addSelectionListener(bl);
			break;
		case defaultParmsButton_int:
			defaultParmsButton = new Button(parent, SWT.RADIO);
			GridData dpbgd = new GridData(SWT.BEGINNING,SWT.BEGINNING,false,false,2,1);
			defaultParmsButton.setLayoutData(dpbgd);
			defaultParmsButton.setText(resBun.getString("USEDEFS"));
			defaultParmsButton.addSelectionListener(bl);
			
			break;
		default:
			break;
		}
	}
	
	
	
	
	/**
	 * The radios give the option: custom 2, default parameters 1, otherwise 0. Only targets whose
	 * parms are null receive parameters. When option 2 is chosen without custpp, the first such
	 * target triggers an error and a return of 4 before exclusions or the handoff. With an empty
	 * newTargets the loop is skipped and 0 is returned even then.
	 */
	private int procTargList(boolean emptyIsErr){
		int rc = 0;
		boolean parmsSet = true;
		
		int pollingOption;
		if(customButton.getSelection()){
			pollingOption = 2;
		} else if(defaultParmsButton.getSelection()){
			pollingOption = 1;
		} else {
			pollingOption = 0;
		}
		
		Enumeration adde = newTargets.elements();
		while(adde.hasMoreElements()){
			PollingTarget newpt = (PollingTarget)adde.nextElement();
			// When the option is 1 or 2, a 019I notice is shown for each smart set or wildcard,
			// including ones that already have parms.
			if(newpt.getIsSmartSet() || newpt.getIsWildCard()){
				if(pollingOption!=0){
				PollerManager.getManager().openInformation(getShell(),
						resBun.getString("INFRMATION"),
						MessageFormat.format(resBun.getString("019I"),
								new Object[] { newpt.getLabel() }));
				}
			}
			if(newpt.getParms()== null){
			switch (pollingOption){
			case 0:
				// Each target gets its own new object with opt type 0, while options 1 and 2 pass
				// the shared defpp or custpp.
				PollingGUIParameters pp = new PollingGUIParameters();
				pp.setOptType(0);
				
				parmsSet = newpt.replaceParms(pp);	
				break;
			case 1:
				parmsSet = newpt.replaceParms(defpp);	
				break;
			case 2:
				
				if(custpp == null){
					PollerManager.getManager().openError(getShell(),resBun.getString("INPUTERR"),resBun.getString("INPUTERR"));
					return 4;
				}
				
				parmsSet = newpt.replaceParms(custpp);
				
				break;
			}
					
			
			} else {
				parmsSet = true;
				
			}
			
		}
		Enumeration e = excludedTargets.elements();
		while(e.hasMoreElements()){
			PollingTarget ept = (PollingTarget)e.nextElement();
			workConfig.excludeTarget(ept);
		}
		
		// The wizard page registered as "EXPRESSIONPAGE" must be an ExpressionPage, or this cast
		// throws ClassCastException.
		expressionPage = (ExpressionPage)cw.getPage("EXPRESSIONPAGE");
		expressionPage.addTargets(newTargets);
		
		
		return rc;
	}

	public Vector getTargs(){
		return newTargets;
	}
	
	public TableViewer getTargTable(){
		return addTargTableViewer;
	}
	
	
	private int checkName(String targ){
		
		if (targ == null || targ.length() == 0){
			return badHostEntry;
		}
		if(targ.indexOf("*") >= 0){
			return goodWildCard;
		} else {
		
			m4 = ip4.matcher(targ);
			
			m6 = ip6.matcher(targ);
			
			
			if (m6.matches()|| m4.matches()){
					return goodIPAddress;
				
				
			} else {
				return goodHostName;
			}
			
		}
		
	}

	
	/**
	 * Four lines of text: community name; retries and timeout separated by a space; SNMP port;
	 * SNMP version. All values come from defpp, and the same label is returned.
	 */
	private Label formatParmsLable(Label inLabel) {
		Label retLab = inLabel;
		String labStr = new StringBuffer().append(
				resBun.getString("COMMNAME")).append(defpp.getCommName())
				.append("\n").append(resBun.getString("RETRIES")).append(
						String.valueOf(defpp.getRetries())).append(" ")
				.append(resBun.getString("TIMEOUT")).append(
						String.valueOf(defpp.getTimeout())).append("\n")
				.append(resBun.getString("SNMPPORTN")).append(
						String.valueOf(defpp.getPort())).append("\n").append(
						resBun.getString("SNMPVER")).append(
						defpp.getVersion()).toString();
		retLab.setText(labStr);
		return retLab;
	}
	
	/**
	 * Reads selNum and then sel1 through selN; for example, selNum=2 reads sel1 and sel2. The
	 * target keeps the full name, because it is built before a ".CF" suffix is stripped; the
	 * stripped name, such as "GROUP1" from "GROUP1.CF", is used only for the smart set lookup.
	 */
	private Object[] getMapNodes(){
		
		Vector outVec = new Vector();
		
		// map selections are passed in as system properties selNum and sel1..selN
		String numSels = System.getProperty("selNum","0");
		int number = Integer.parseInt(numSels);
		for (int i = 1; i <= number; i++) {

			Integer workInt = new Integer(i);
			String pStr = new StringBuffer().append("sel").append(
					workInt.toString()).toString();
			String selName = System.getProperty(pStr);
			PollingTarget pt = new PollingTarget(workConfig,selName);
			if(selName.endsWith(".CF")){
				selName = selName.substring(0, selName.length()-3);
				}
			if(smartSetsVector.contains(new PollingSmartSet(selName,null))){
				pt.setIsSmartSet(true);
			}
			pt.setParms(null);
			outVec.add(pt);

		}
		return outVec.toArray();
	}
	
	
	/**
	 * Dispatches on the identity of e.widget against the page's fields; every branch except the
	 * early return for a rejected entry ends in stateChecks.
	 */
	static class ButtonListener extends SelectionAdapter implements ModifyListener,
	ISelectionChangedListener {
		private final TargetPage page;
		
		ButtonListener(TargetPage page){
			this.page = page;
		}
	public void widgetSelected(SelectionEvent e){
		
		// Smart sets get parms with opt type 0 here, so procTargList leaves them alone; members
		// get null parms and a looked-up IP address, so procTargList assigns their parms later.
		if (e.widget == page.arrowBut) {
			StructuredSelection ss = (StructuredSelection) page.ssTreeViewer.getSelection();
			Object[] selSets = ss.toArray();
			for (int i = 0; i < selSets.length; i++) {
				if (selSets[i] instanceof PollingSmartSet) {
					PollingTarget pt = new PollingTarget(page.workConfig,((PollingSmartSet) selSets[i]).getName());
					pt.setIsSmartSet(true);
					PollingGUIParameters pp = new PollingGUIParameters();
					pp.setOptType(0);
					pt.setParms(pp);
					if (!page.newTargets.contains(pt)) {
						page.newTargets.add(pt);
						
						
					}
				} else {
					// SSTreeProvider yields only smart sets and their members, so any node that is
					// not a set is cast to a member.
					PollingTarget pt = new PollingTarget(page.workConfig,((PollingSmartSetMember) selSets[i]).memName);
					pt.setParms(null);
					String IPaddr = PollerGUIUtilities.getUtilities().getIPAddress(pt.getLabel());
					pt.setIPaddr(IPaddr);
					if (!page.newTargets.contains(pt)) {
							page.newTargets.add(pt);
					}
				}
			}

			page.addTargTableViewer.refresh();
			// Clearing the tree selection is what lets validatePage pass after a move, since any
			// selected tree node fails it.
			page.ssTreeViewer.setSelection(new StructuredSelection(new Object[0]), true);
		} else if (e.widget == page.entHButton) {
			// Classifies the text with checkName; for a host name the IP is looked up, and a ".CF"
			// suffix is dropped only for the smart set test, so "SETA.CF" is flagged when the set
			// "SETA" exists.
			String targText = page.text.getText();
			int checkRslt = page.checkName(targText);
			if (checkRslt == page.badHostEntry) {

				PollerManager.getManager().openError(page.getShell(),
						page.resBun.getString("INPUTERR"),
						MessageFormat.format(
								page.resBun
										.getString("Blkinput"),
								new Object[] { "Host" }));
				return;
			}

			PollingTarget pt = new PollingTarget(page.workConfig,targText);
			if (checkRslt == page.goodIPAddress) {
				pt.setIsIPAddress(true);
				pt.setIPaddr(targText);
			} else if(checkRslt == page.goodWildCard){
				
				pt.setIsWildCard(true);
			}
			if (checkRslt == page.goodHostName) {
				String IPaddr = PollerGUIUtilities.getUtilities().getIPAddress(pt.getLabel());
				pt.setIPaddr(IPaddr);
				
				if(targText.endsWith(".CF")){
					targText = targText.substring(0, targText.length()-3);
				}
				if(page.smartSetsVector.contains(new PollingSmartSet(targText,null))){
					pt.setIsSmartSet(true);
				}
				
			}
			// Null parms let procTargList choose parameters from the radio selected at Next or
			// Finish.
			pt.setParms(null);
			if (!page.newTargets.contains(pt)) {

				page.newTargets.add(pt);
				page.addTargTableViewer.refresh();
			}
			// Cleared even when the target was a duplicate; this fires modifyText, and an empty
			// field no longer blocks validatePage.
			page.text.setText("");
		} else if (e.widget == page.modifyParmsButton) {
			
			// The dialog opens with no starting parameters; on rc 0 each selected table target
			// gets them, so procTargList later skips those targets. Smart sets and wildcards still
			// get them, after a 019I notice.
			PollingGUIParameters newpp = null;
			PollingParmsPanel parms = new PollingParmsPanel(page.getShell(),newpp,page.workConfig);
			parms.setBlockOnOpen(true);
			parms.open();
			if(parms.getRC() == 0){
				newpp = parms.getParms();
				StructuredSelection tss = (StructuredSelection) page.addTargTableViewer.getSelection();
				Object[] selSets = tss.toArray();
				for(int i=0;i<selSets.length;i++){
					if(selSets[i] instanceof PollingTarget){
						PollingTarget pt = (PollingTarget)selSets[i];
						if(pt.getIsSmartSet()||pt.getIsWildCard()){
							PollerManager.getManager().openInformation(page.getShell(),page.resBun.getString("INFRMATION"),
									MessageFormat.format(page.resBun.getString("019I"),new Object[]{pt.getLabel()}
									));
						}
						pt.replaceParms(newpp);
					}
				}
				page.addTargTableViewer.setSelection(new StructuredSelection(new Object[0]));
				

			}
			
		} else if (e.widget == page.mapButton) {
			// Map targets get looked-up IP addresses and null parms, so radio-based parameters
			// apply to them at Next or Finish.
			Object[] pts = page.getMapNodes();
			for(int i=0;i<pts.length;i++){
				PollingTarget addTarg = (PollingTarget)pts[i];
				String IPaddr = PollerGUIUtilities.getUtilities().getIPAddress(addTarg.getLabel());
				addTarg.setIPaddr(IPaddr);
				addTarg.setParms(null);
				if (!page.newTargets.contains(addTarg)) {

					page.newTargets.add(addTarg);

				}
			}
			page.addTargTableViewer.refresh();
			
		} else if (e.widget == page.settingsButton) {
			// The dialog is seeded with the current custom parameters; custpp changes only when it
			// returns rc 0.
			PollingParmsPanel parms = new PollingParmsPanel(page.getShell(),page.custpp,page.workConfig);
			parms.setBlockOnOpen(true);
			parms.open();
			if(parms.getRC() == 0){
				page.custpp = parms.getParms();

			}
			
		} else if (e.widget == page.removeTargetButton) {
			// Each target leaves newTargets; when it is not among workConfig's targets, it also
			// leaves the expression page's table input and additionalTargets.
			StructuredSelection tss = (StructuredSelection) page.addTargTableViewer.getSelection();
			Object[] selTargs = tss.toArray();
			for(int i=0;i<selTargs.length;i++){
				PollingTarget pt = (PollingTarget)selTargs[i];
				page.newTargets.remove(pt);
				page.expressionPage = (ExpressionPage)page.cw.getPage("EXPRESSIONPAGE");
				TableViewer tv = page.expressionPage.getTargTable();
				if(!page.workConfig.getTargets().contains(pt)){
					Vector vc = (Vector)tv.getInput();
					vc.remove(pt);
					tv.refresh();
					page.expressionPage.additionalTargets.remove(pt);
				}
				
			}
			page.addTargTableViewer.refresh();
			
		} else if (e.widget == page.excludeTargetsButton) {
			// Every selected target is marked excluded, but only plain targets leave newTargets
			// for excludedTargets; smart sets and wildcards stay in the table and are named in
			// badExcludes.
			StructuredSelection tss = (StructuredSelection) page.addTargTableViewer.getSelection();
			page.badExcludes = "";
			Object[] selTargs = tss.toArray();
			for(int i=0;i<selTargs.length;i++){
				PollingTarget pt = (PollingTarget)selTargs[i];
				pt.setIsExcluded(true);
				// smart sets and wildcards cannot be excluded
				if(!pt.getIsSmartSet() && !pt.getIsWildCard()){
					page.newTargets.remove(pt);
					
					if (!page.excludedTargets.contains(pt)) {

				
						page.excludedTargets.add(pt);
				
					}
				}else {
					page.badExcludes = page.badExcludes.concat(new StringBuffer().append(pt.getLabel()).append("\n").toString());
			}
		}
			if(page.badExcludes.length() > 0){
				PollerManager.getManager().openInformation(page.getShell(),page.resBun.getString("INFODIAG"),
						MessageFormat.format(page.resBun.getString("060I"),new Object[]{page.badExcludes}));
			}
			page.addTargTableViewer.refresh();
		} else if (e.widget == page.useNetviewDefaultsButton) {
			// only the page state needs refreshing
		} else if (e.widget == page.customButton) {
			// only the page state needs refreshing
		} else if (e.widget == page.defaultParmsButton) {
			// only the page state needs refreshing
		} 
		page.stateChecks();
		
		
	}
	public void modifyText(ModifyEvent e) {
		page.stateChecks();
	}
	
	public void selectionChanged(SelectionChangedEvent event) {
		page.stateChecks();
		
	}
}
	/**
	 * Fails while any tree node is selected, while custom is chosen without custpp, or while the
	 * entry field holds non-blank text; "  " trims to empty and passes.
	 */
	public boolean validatePage(){
		StructuredSelection ss = (StructuredSelection) addTargTableViewer.getSelection();
		Object[] selSets = ss.toArray();
		ss = (StructuredSelection) ssTreeViewer.getSelection();
		selSets = ss.toArray();
		if(selSets.length > 0){
			return false;
		}
		if (customButton.getSelection() && custpp == null) {
			
			return false;
		}
		if(text.getText() != null && text.getText().trim().length()>0){
			return false;
		}
		
			
			
			return true;
	}
	
	/**
	 * Returns a snapshot array of a Vector input and an empty array for any other input.
	 */
	class targTableProvider implements IStructuredContentProvider{

		public Object[] getElements(Object root) {
			if(root instanceof Vector){
				return ((Vector)root).toArray();
			}
			return new Object[0];
		}

		public void inputChanged(Viewer viewer, Object oldInput,
				Object newInput) {
			
		}

		public void dispose() {
			
		}
		
	}
	
	/**
	 * Shows the help topic for adding targets.
	 */
	public void performHelp() {
		PollerManager.getManager().showHelp(targetsHelpFile);
	}
	
	/**
	 * Smart sets show in braces, for example "{SETA}"; other targets show their label. The column
	 * index is ignored.
	 */
	class targTableLabels implements ITableLabelProvider{

		public String getColumnText(Object element, int col){
			if(element instanceof PollingTarget){
				PollingTarget pt = (PollingTarget)element;
				if(pt.getIsSmartSet()){
					return new StringBuffer().append("{").append(pt.getLabel()).append("}").toString();
				} else {
					return pt.getLabel();
				}
			}
			return "";
		}
		public Image getColumnImage(Object element, int col) {
			return null;
		}
		public void addListener(ILabelProviderListener listener) {
			
		}
		public void removeListener(ILabelProviderListener listener) {
			
		}
		public void dispose() {
			
		}
		/**
		 * Returning true makes the viewer relabel an element on any property change.
		 */
		public boolean isLabelProperty(Object element, String property) {
			return true;
		}
		
	}
	
/**
 * Two levels: the Vector root yields smart sets, a smart set yields its members, and anything else
 * is a leaf. hasChildren builds the full child array to answer.
 */
class SSTreeProvider implements ITreeContentProvider {
	public Object[] getChildren(Object parentElement) {
		if(parentElement instanceof Vector){
			return ((Vector)parentElement).toArray();
		}
		if( parentElement instanceof PollingSmartSet){
			return ((PollingSmartSet)parentElement).getMembers().toArray();
		}
		return new Object[0];
	}

	
	/**
	 * Only members report a parent, read from their parent field; smart sets are treated as roots.
	 */
	public Object getParent(Object element) {
		if(element instanceof PollingSmartSetMember){
			return ((PollingSmartSetMember)element).parent;
		}
		return null;
	}

	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public void dispose() {

	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}
}

/**
 * Any element that is not a smart set is cast to PollingSmartSetMember, so the tree must hold only
 * those two types.
 */
static class SSTreeLabelProvider extends LabelProvider{
	private final TargetPage page;
	SSTreeLabelProvider(TargetPage page){
		this.page = page;
	}
	public String getText(Object element){
		if(element instanceof PollingSmartSet){
			return new StringBuffer().append("{").append(((PollingSmartSet)element).getName()).append("}").toString();
		} else {
			return ((PollingSmartSetMember)element).memName;
		}
		
	}
	
}


/**
 * Select-all or deselect-all handler for one viewer; the constructor treats any non-TreeViewer as
 * a TableViewer, and the cast fails for other viewer types.
 */
class CheckNodes implements Listener{
	boolean selectall;
	boolean tree;
	boolean plaintable = false;
	TreeViewer treev;
	TableViewer plaintv;
	public CheckNodes(boolean inb, StructuredViewer sv) {
		selectall = inb;
		
		if (sv instanceof TreeViewer) {
			tree = true;
			treev = (TreeViewer) sv;
		} else {
			tree = false;
			plaintable = true;
			plaintv = (TableViewer) sv;
		}
	}

	/**
	 * Selects each top-level smart set and its direct members, and reveals them; because the tree
	 * then has a selection, the stateChecks call at the end leaves the page incomplete.
	 */
	public void handleEvent(Event e) {
		if (tree) {
			StructuredSelection ss;
			if (selectall) {
				SSTreeProvider sstp = (SSTreeProvider) treev
						.getContentProvider();
				Object[] kids = sstp.getChildren(treev.getInput());
				Vector outstuff = new Vector(Arrays.asList(kids));
				for (int i = 0; i < kids.length; i++) {
					Object[] gkids = sstp.getChildren(kids[i]);
					if (gkids.length > 0) {
						outstuff.addAll(Arrays.asList(gkids));
					}
				}
				
				ss = new StructuredSelection(outstuff);
			} else {
				ss = new StructuredSelection(new Object[0]);
			}
			
				treev.setSelection(ss, true);
			
		}  else {
			
			// The table's content provider must be a targTableProvider, which holds for the table
			// built in createControl.
			targTableProvider ttp = (targTableProvider)plaintv.getContentProvider();
			Object inpt = plaintv.getInput();
			Object[] obs;
			if(selectall){
				obs = ttp.getElements(inpt);
			} else {
				obs = new Object[0];
			}
			plaintv.setSelection(new StructuredSelection(obs));
			
		}
			stateChecks();
	}
	
}

/**
 * Page completeness is validatePage's result. The finish flag is true only when the page is valid
 * and the table is empty: valid with 0 rows gives true, valid with 3 rows gives false, and invalid
 * always gives false.
 */
private void stateChecks() {
boolean tb = validatePage();
if(tb){
	if(addTargTableViewer.getTable().getItemCount() == 0){
		cw.setFinishFlg(true);
	} else {
		cw.setFinishFlg(false);
	}
	
} else {
	cw.setFinishFlg(false);
}
 setPageComplete(tb); }

	
	
	
}
