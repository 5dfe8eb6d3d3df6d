package com.syrerio.netview.nvcollector;

import com.ibm.log.CorporateLevelLogger;

import java.rmi.server.UID;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

// This class is really an entire window in itself, and needs to pop up
// when other windows call it.

public class ExpressionDefinition extends Window {

    @SuppressWarnings("unused")
    static final String COPYRIGHT = "Licensed Materials-Property of IBM, " +
	"5698-NVW\n" +
	"\n" +
	"(C)Copyright IBM Corp 2006\n" +
	"(C)Copyright IBM Corporation 2006\n" +
	"\n" +
	"All rights reserved\n" +
	"\n" +
	"US Government Users Restricted Rights:\n" +
	"\tUse, duplication, or disclosure restricted\n" +
	"\tby GSA ADP Schedule Contract with IBM Corp";

    //used to tell PollerManager which help file to load.
    private static final String helpFile = "editexpressions_topic.html";
    
    
    // Here are variables sort of specific to this class.
    
    // Now what the user is working with
    Text descriptionText;
    Text defInstText;
    Text dataEntry;
    List list;
    Text expressionName;
    
    // The window
    private Shell shell = null;
    
    PollingExpression pe;
    
    // Polling expression stack -
    ExpressionStack es;
    
    // The configuration being edited, may be null
    PollingConfiguration workConfig;
    
    // Return code
    int rc = 4;
    
    // Stack to keep track of things
    Stack theStack = new Stack();
    
    // button for global or local
    Button glbButton;
    
    // What kind of thing are we entering?
    private static final int entryError = 0;
    private static final int entryOID = 1;
    private static final int entryCon = 2;
    private static final int entrySym = 3;
    
    private int funcrc;
    
    // Patterns
    Pattern intP = Pattern.compile("[\\d]*");
    Pattern oidP = Pattern.compile("([\\d]+\\Q.\\E)+[\\d]+");
    /**
     * An optional sign, digits, at most one dot, and at least one trailing digit. "5", "-2.5" and
     * ".5" match, "5." does not.
     */
    Pattern floatP =  Pattern.compile("[+-]?[\\d]*\\Q.\\E?[\\d]+");
    
    // System Log Object
    private CorporateLevelLogger log;
    
    // What type is the stuff we've selected?
    String theLab = "";
    /**
     * These hold the current selection between the OID dialog or a lookup and the Enter press that
     * consumes it.
     */
    String theOid = "";
    String theType = "";
    String theInstance = "";
    String theUID = "";
    
    // The resource bundle
    ResourceBundle resBun;
    
    // The tree
    TreeNode tRoot;
    
    // Global or Local?
    boolean isGlbl = true;
    
    // Parent shell
    Shell parShell;
    
   // init

    public ExpressionDefinition (Shell inShell, PollingConfiguration pc) {
	super(inShell);
	// APPLICATION_MODAL blocks the other windows of the application while this dialog is open.
	setShellStyle(SWT.CLOSE | SWT.RESIZE  | SWT.TITLE | SWT.BORDER |
		SWT.APPLICATION_MODAL);
	parShell = inShell;
	es = new ExpressionStack();
	workConfig = pc;
	
	// System Log Object
	log = PollerManager.getManager().getLogOb();
	
	// get the resource bundle
	resBun = PollerManager.getManager().getBun();
	
	// Get the tree here
	tRoot = PollerManager.getManager().getOids();
    }
    
    // created the contents of the dialog
    
    protected Control createContents(Composite parent) {
	shell = getShell();
	shell.setText(resBun.getString("EXPDEFTITLE"));
	
	// Make the composite, give it a grid layout
	Composite mainComposite = new Composite(parent, SWT.BORDER);
	mainComposite.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false, 1, 1));
	GridLayout mainLayout = new GridLayout();
	// Four columns are laid out here. Name and description span all four, data entry and Enter
	// take two, the operator block takes the other two across two rows, and the list fills the
	// first two columns of the second of those rows.
	mainLayout.numColumns  = 4;
	mainComposite.setLayout(mainLayout);
	
	//****************************************** Row 1
	//////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////// Composite 1
	//////////////////////////////////////////////////////////////////////////
	Composite nameDes = new Composite(mainComposite, SWT.NONE);
	nameDes.setLayoutData(new GridData(SWT.FILL, SWT.DEFAULT, true, false, 4, 1));
	GridLayout ndl = new GridLayout();
	ndl.numColumns = 2;
	nameDes.setLayout(ndl);
	
	// Name label
	Label nameLabel = new Label(nameDes, SWT.NONE);
	nameLabel.setText(resBun.getString("NAMECOLON"));
	nameLabel.setLayoutData(new GridData());
	
	// Name textbox
	expressionName = new Text(nameDes, SWT.BORDER);
	expressionName.setText("");
	expressionName.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false));
	
	// Description label
	Label descriptionLabel = new Label(nameDes, SWT.NONE);
	descriptionLabel.setText(resBun.getString("Description"));
	descriptionLabel.setLayoutData(new GridData());
	
	// Description textbox
	descriptionText = new Text(nameDes, SWT.BORDER);
	descriptionText.setText("");
	descriptionText.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false));
	//////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////// Composite 1
	//////////////////////////////////////////////////////////////////////////
	
	//****************************************** Row 2
	// Data entry textbox
	dataEntry = new Text(mainComposite, SWT.BORDER | SWT.SYSTEM_MODAL);
	dataEntry.setDoubleClickEnabled(false);
	dataEntry.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false));
	
	// Enter button
	Button enterButton = new Button(mainComposite, SWT.NONE);
	enterButton.setLayoutData(new GridData());
	enterButton.setText(resBun.getString("ENTER"));
	
	// Action for the enter button.
	enterButton.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
		    
		    // could be an OID, a constant or a symbol
		    MibVariable mv = null;
		    
		    // What's in the textbox?
		    String entryText = dataEntry.getText().trim();
		    
		    // If there's no text, don't do anything
		    if (entryText == null || entryText.length() == 0)
		    {
			PollerManager.getManager().openError(getShell(), resBun.getString("INPUTERR"), 
				java.text.MessageFormat.format(
					resBun.getString("014E"), resBun.getString("ENTER")));
			// Clearing the selection matters because a non-empty theType makes the next Enter skip
			// the lookup and reuse these values.
			theType = "";
			theLab = "";
			theOid = "";
			theUID = "";
			return;
		    }
		    
		    // Now that the other things are out of the way, parse the entry.
		    int entryType = parseEnt(entryText); 
		    // When theType is already set, the OID dialog filled the selection, so the tree lookup
		    // is skipped and the dialog's OID, label, type and UID are used even if the entry text
		    // was edited afterwards.
		    if (entryType == entryOID)
		    {
			// Was this a new entry, or an edit?
			if (theType.length() == 0)
			{
			    // Get the info from the OID thing
			    // Parse the input and search the tree
			    TreeNode theNode = tRoot.findNodebyOID(entryText);
			    if (theNode == null)
			    {
				PollerManager.getManager().openError(getShell(), resBun.getString("INPUTERR"), 
					java.text.MessageFormat.format(
						resBun.getString("035E"), "\"" + entryText + "\""));
				theType = "";
				theLab = "";
				theOid = "";
				theUID = "";
				return;
			    }
			    
			    // We found something, fill the info.
			    theType = theNode.getType();
			    theLab = theNode.getLabel();
			    theUID = theNode.getUID();
			    theOid = entryText;
			    theInstance = theNode.getInstance();
			    // A successful lookup replaces whatever the user typed in the default instance box
			    // with the node's instance.
			    defInstText.setText(theInstance);
			}
			if (invalidType(theType))
			{
			    PollerManager.getManager().openError(getShell(), resBun.getString("INPUTERR"), 
				    java.text.MessageFormat.format(
					    resBun.getString("036E"), "\"" + entryText + "\""));
			    theType = "";
			    theLab = "";
			    theOid = "";
			    theUID = "";
			    return;
			}
			mv = getMibInfo(theOid, theLab, theType, theUID);
			// es receives operands in entry order and operator names only after their operands,
			// giving postfix order. For "a", "b" then "+", es holds a, b, "Plus" while the list
			// shows "(a + b)".
			es.add(mv);
		    }
		    else
		    {
			// Try to get the info from the pollerManager
			
			if (entryType == entrySym)
			{
			    if (theType.length() == 0)
			    {
				// Get the info from the OID thing
				// Parse the input and search the tree
				TreeNode theNode = tRoot.findNodebyLabel(entryText);
				if (theNode == null)
				{
				    PollerManager.getManager().openError(getShell(), resBun.getString("INPUTERR"), 
					    java.text.MessageFormat.format(
						    resBun.getString("035E"), "\"" + entryText + "\""));
				    theType = "";
				    theLab = "";
				    theOid = "";
				    theUID = "";
				    return;
				}
				
				// We found something, fill the info.
				theType = theNode.getType();
				theOid = theNode.getOid();
				theUID = theNode.getUID();
				theLab = entryText;
				theInstance = theNode.getInstance();
				defInstText.setText(theInstance);
			    }
			    if (invalidType(theType))
			    {
				PollerManager.getManager().openError(getShell(), resBun.getString("INPUTERR"), 
					java.text.MessageFormat.format(
						resBun.getString("036E"), "\"" + entryText + "\""));
				theType = "";
				theLab = "";
				theOid = "";
				theUID = "";
				return;
			    }
			    mv = getMibInfo(theOid, theLab, theType, theUID);
			    es.add(mv);
			}
			
			// Must be a number
			else
			{
			    // Only text that matched floatP reaches here, so the conversion does not throw.
			    Float fl = new Float(entryText);
			    es.add(fl);
			}
		    }
		    
		    // Everything is on the stack, now put in on the "formula" list
		    theStack.push(entryText);
		    list.add(entryText);
		    
		    // clear the data entry box
		    dataEntry.setText("");
		    
		    // Just in case
		    theType = "";
		    theLab = "";
		    // Reset after every successful entry too, so the next Enter does a fresh lookup.
		    theOid = "";
		    theUID = "";
		}
    });
    //****************************************** Row 3, 4
    //////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////// Composite 3
    //////////////////////////////////////////////////////////////////////////
    // Composite for the OID, the + etc, and the numbers
    // Composite is for the buttons
    Composite operatorsComposite = new Composite(mainComposite, SWT.NONE);
    // This spans two columns and two rows so the list can sit beside it on the second row.
    GridData operatorsData = new GridData(SWT.FILL, GridData.END, true, true, 2, 2);
    operatorsComposite.setLayoutData(operatorsData);
    GridLayout operatorsLayout = new GridLayout();
    operatorsLayout.numColumns = 2;
    operatorsComposite.setLayout(operatorsLayout);
    //////////////////////////////////////////////////////////////////////////
    // Composite for the functions: OID, Delta, Rate, Sum
    Composite funcButComp = new Composite(operatorsComposite, SWT.NONE);
    funcButComp.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, true));
    GridLayout funcButLayout = new GridLayout();
    funcButLayout.numColumns = 1;
    funcButComp.setLayout(funcButLayout);
    //////////////////////////////////////////////////////////////////////////
    // the OID function button
    Button oidButton = new Button(funcButComp, SWT.NONE);
    oidButton.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    // parShell is used as the parent of the OID dialog.
	    OID_dialog dialog = new OID_dialog(parShell);
	    dialog.setBlockOnOpen(true);
	    dialog.open();
	    // 0 means an OID was chosen. Any other result leaves the current selection and entry text
	    // untouched.
	    if (dialog.getRC() == 0) {
		theLab = dialog.getLabel();
		theOid = dialog.getOid();
		theType = dialog.getType();
		theUID = dialog.getUID();
		theInstance = dialog.getInstance();
		defInstText.setText(theInstance);
		// The label is preferred for display. Enter then parses this text, but because theType is
		// now set, the dialog values are used instead of a lookup.
		if (theLab != null && theLab.length() > 0)
		{
		    dataEntry.setText(theLab);
		}
		else
		{
		    dataEntry.setText(theOid);
		}
	    }
	}
    });
    oidButton.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, true));
    oidButton.setText(resBun.getString("OIDBUT")); // OID
    // Now make the font 1/5 bigger
    Font font = oidButton.getFont();
    FontData[] fontDatas = font.getFontData();
    FontData boldFontData = fontDatas[0]; 
    boldFontData.setStyle(SWT.BOLD); 
    int height = boldFontData.getHeight();
    // The height is scaled by 1.2 and truncated, so 10 becomes 12 and 9 becomes 10. Only the first
    // FontData is altered.
    Double scaledHeight = new Double( height * 1.2);
    boldFontData.setHeight(scaledHeight.intValue());
    final Font boldFont = new Font(Display.getCurrent(), boldFontData);
    oidButton.setFont(boldFont);
    oidButton.addDisposeListener(new DisposeListener() {
	public void widgetDisposed(DisposeEvent e) {
	    boldFont.dispose();
	}
    });
    //////////////////////////////////////////////////////////////////////////
    // the DELTA function button
    Button deltaButton = new Button(funcButComp, SWT.NONE);
    deltaButton.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false));
    deltaButton.setText( resBun.getString("DELTA")); // Delta
    deltaButton.addSelectionListener(new SelectionAdapter() {
	// The operator name goes onto es only when oneArgOp or twoArgOp returned 0, so a refused
	// operator leaves es and the displayed formula in step. The other operator buttons follow the
	// same rule.
	public void widgetSelected(SelectionEvent e) {
	    // Wrap the top of the stack in a delta
	    if (oneArgOp("Delta(") == 0) es.add("Delta");
	}
    });
    //////////////////////////////////////////////////////////////////////////
    // the RATE function button
    Button rateButton = new Button(funcButComp, SWT.NONE);
    rateButton.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false));
    rateButton.setText( resBun.getString("RATE")); // Rate
    rateButton.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    // Wrap the top of the stack in a rate
	    if (oneArgOp("Rate(") == 0) es.add("Rate");
	}
    });
    //////////////////////////////////////////////////////////////////////////
    // The SUM function button
    Button sumButton = new Button(funcButComp, SWT.NONE);
    sumButton.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false));
    sumButton.setText( resBun.getString("SUM")); // Sum
    sumButton.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    // Wrap the top of the stack in a sum
	    if (oneArgOp("Sum(") == 0) es.add("Sum");
	}
    });
    //////////////////////////////////////////////////////////////////////////
    // Composite for the operators numbers, decimal, + etc
    Composite digitsComposite = new Composite(operatorsComposite, SWT.NONE);
    GridData digitsData = new GridData(SWT.FILL, GridData.END, true, true, 1, 1);
    digitsComposite.setLayoutData(digitsData);
    GridLayout digitsLayout = new GridLayout();
    digitsLayout.numColumns = 4;
    digitsComposite.setLayout(digitsLayout);
    //////////////////////////////////////////////////////////////////////////
    // the 7 button
    Button button7 = new Button(digitsComposite, SWT.NONE);
    button7.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    button7.setText("7");
    button7.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    dataEntry.append("7");
	}
    });
    //////////////////////////////////////////////////////////////////////////
    // the 8 button
    Button button8 = new Button(digitsComposite, SWT.NONE);
    button8.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    button8.setText("8");
    button8.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    dataEntry.append("8");
	}
    });
    //////////////////////////////////////////////////////////////////////////
    // the 9 button
    Button button9 = new Button(digitsComposite, SWT.NONE);
    button9.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    button9.setText("9");
    button9.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    dataEntry.append("9");
	}
    });
    //////////////////////////////////////////////////////////////////////////
    // the / button
    Button divideButton = new Button(digitsComposite, SWT.NONE);
    divideButton.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    //  the / operator
	    if (twoArgOp("/") == 0) es.add("Divide");
	}
    });
    divideButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    divideButton.setText("/");
    //////////////////////////////////////////////////////////////////////////
    // the 4 button
    Button button4 = new Button(digitsComposite, SWT.NONE);
    button4.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    button4.setText("4");
    button4.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    dataEntry.append("4");
	}
    });

    //////////////////////////////////////////////////////////////////////////
    // the 5 button
    Button button5 = new Button(digitsComposite, SWT.NONE);
    button5.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    button5.setText("5");
    button5.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    dataEntry.append("5");
	}
    });
    //////////////////////////////////////////////////////////////////////////
    // the 6 button
    Button button6 = new Button(digitsComposite, SWT.NONE);
    button6.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    button6.setText("6");
    button6.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    dataEntry.append("6");
	}
    });
    //////////////////////////////////////////////////////////////////////////
    // the * button
    Button multiplyButton = new Button(digitsComposite, SWT.NONE);
    multiplyButton.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    if (twoArgOp("*") == 0) es.add("Multiply");
	}
    });
    multiplyButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    multiplyButton.setText("*");
    //////////////////////////////////////////////////////////////////////////
    // the 1 button
    Button button1 = new Button(digitsComposite, SWT.NONE);
    button1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    button1.setText("1");
    button1.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    dataEntry.append("1");
	}
    });
    //////////////////////////////////////////////////////////////////////////
    // the 2 button
    Button button2 = new Button(digitsComposite, SWT.NONE);
    button2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    button2.setText("2");
    button2.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    dataEntry.append("2");
	}
    });
    //////////////////////////////////////////////////////////////////////////
    // the 3 button
    Button button3 = new Button(digitsComposite, SWT.NONE);
    button3.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    button3.setText("3");
    button3.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    dataEntry.append("3");
	}
    });
    //////////////////////////////////////////////////////////////////////////
    // the - button
    Button minusButton = new Button(digitsComposite, SWT.NONE);
    minusButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    minusButton.setText("-");
    minusButton.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    if (twoArgOp("-") == 0) es.add("Minus");
	}
    });
    //////////////////////////////////////////////////////////////////////////
    // the 0 button
    Button button0 = new Button(digitsComposite, SWT.NONE);
    // The zero key spans two of the four keypad columns.
    button0.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
    button0.setText("0");
    button0.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    dataEntry.append("0");
	}
    });
    //////////////////////////////////////////////////////////////////////////
    // the . button
    Button dotButton = new Button(digitsComposite, SWT.NONE);
    dotButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));
    dotButton.setText(".");
    dotButton.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    dataEntry.append(".");
	}
    });
    //////////////////////////////////////////////////////////////////////////
    // the + button
    Button plusButton = new Button(digitsComposite, SWT.NONE);
    plusButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    plusButton.setText("+");
    plusButton.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    if (twoArgOp("+") == 0) es.add("Plus");
	}
    });
    ////////////////////////////////////////////////////////////////////////// 
    //////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////
    // List box
    list = new List(mainComposite, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
    list.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2 ,1));
    
    ////////////////////////////////////////////////////////////////////////// Row 5
    // check boxes
    glbButton = new Button(mainComposite, SWT.CHECK);
    glbButton.setText(resBun.getString("GLBLEXP"));
    glbButton.setSelection(true);
    // Without a configuration the box stays checked and disabled, so the expression is always
    // global.
    if (workConfig == null)
	glbButton.setEnabled(false);
    
    // Default instance label
    Label definstLabel = new Label(mainComposite, SWT.NONE);
    definstLabel.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, false, false));
    definstLabel.setText(resBun.getString("DEFINSTID")); // "Default Instance ID:"

    // Default instance
    
    defInstText = new Text(mainComposite, SWT.BORDER);
    // The width is sized for 26 characters, with the default height.
    defInstText.setLayoutData(new GridData(PollerManager.textWidth(defInstText, 26).x, -1));
    defInstText.setText("");
    
    ////////////////////////////////////////////////////////////////////////// Row 6
    // Filler
    new Label(mainComposite, SWT.NONE);
    
    // Cancel button
    Button cancelButton = new Button(mainComposite, SWT.NONE);
    cancelButton.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    // 4 is reported as cancelled.
	    rc = 4;
	    close();
	}
    });
    cancelButton.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, true, false));
    cancelButton.setText(resBun.getString("CANCEL"));
    
    // Filler
    new Label(mainComposite, SWT.NONE);
    // With the filler before Cancel ending the previous row, these two fillers put OK in the
    // fourth column opposite Cancel.
    new Label(mainComposite, SWT.NONE);
    
    // OK button
    Button okButton = new Button(mainComposite, SWT.NONE);
    okButton.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e) {
	    // On any validation failure the dialog stays open, and pe and rc are left unchanged.
	    if (validateInput() != 0) return;
	    
	    // set the flag (local or global)
	    isGlbl = glbButton.getSelection();
	    
	    // Make a new expression!
	    pe = new PollingExpression(workConfig, expressionName.getText());
	    pe.setDescription(descriptionText.getText());
	    
	    // Make us a UID
	    UID pu = new UID();
	    // A new UID is made on every successful OK, so each expression built here gets its own ID.
	    pe.setID(pu.toString());
	    
	    // add the stack to the expression
	    pe.setStack(es);

	    // Set isGlbl
	    pe.setGlbl(isGlbl);
	    
	    // Get the defaultInstance
	    pe.setDefaultInstance(defInstText.getText().trim());
	    
	    // Set the Formula. There should still be one item in the
	    // formula list. The rest of the logic will ensure that this
	    // is true.
	    pe.setFormula(list.getItem(0));

	    // rc is set before close so the caller reads 0 only after a successful OK.
	    rc = 0;
	    close();
	}
    });
    okButton.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
    okButton.setText(resBun.getString("OK")); // "OK"
    
    // Make the menu
    Menu menu = new Menu(shell, SWT.BAR);
    shell.setMenuBar(menu);
    
    // Make the menus after the bar!
    Menu helpMenu = new Menu(getShell(), SWT.DROP_DOWN);
    MenuItem helpTag = new MenuItem(menu, SWT.CASCADE);
    helpTag.setText(resBun.getString("HMENU"));
    helpTag.setMenu(helpMenu);
    MenuItem helpMenuItem = new MenuItem(helpMenu, SWT.NONE);
    helpMenuItem.setText(resBun.getString("HMENU"));
    helpMenuItem.addSelectionListener(new SelectionAdapter() {
	public void widgetSelected(SelectionEvent e)
	{ 
		PollerManager man = PollerManager.getManager();
		man.showHelp(helpFile);
	}
    });

    
    // pack the dialog
    mainComposite.pack();
    
    // Return the top composite
    return mainComposite;
  }
     
    
    // Function to validate the user input
    final int validateInput()
    {
	int rc = 0;
	
	String teststuff = expressionName.getText().trim();
	if (teststuff != null && teststuff.length() != 0)
	{ 
	    // Check for duplicates
	    PollingExpression pe = new PollingExpression(workConfig, teststuff);
	    Vector testVec = PollerManager.getManager().getMasterConfig().getGlobalExpressions();
	    // A probe expression carrying only the name is used to test membership among the global
	    // expressions and, when a configuration is being edited, its own expressions.
	    if (testVec.contains(pe))
	    { 
		PollerManager.getManager().openError(getShell(), resBun.getString("INPUTERR"), resBun.getString("049E"));
		// A duplicate name returns -4 and other failures return 4. The OK handler only checks for
		// non-zero.
		return -4;
	    }
	    if (workConfig != null)
	    {
		testVec = workConfig.getExpressions();
		if (testVec.contains(pe))
		{ 
		    PollerManager.getManager().openError(getShell(), resBun.getString("INPUTERR"), resBun.getString("049E"));
		    return -4;
		}
	    }
	    
	    // Must be a non-empty stack
	    if (es.size() == 0)
	    { 
		PollerManager.getManager().openError(getShell(), resBun.getString("EXPRESSIONERR"), resBun.getString("029E"));
		return 4;
	    }
	    
	    // can't be a stack with just one constant
	    if (es.size() == 1)
	    {
		// A lone constant is refused, while a lone MIB variable is accepted.
		if (es.getStack().elementAt(0) instanceof Float)
		{
		    PollerManager.getManager().openError(getShell(), resBun.getString("EXPRESSIONERR"), resBun.getString("074E"));
		    return 4;
		}	
	    }
	    
	    // We have to have converted the stack
	    if (list.getItemCount() != 1)
	    {
		// Exactly one row means every operand has been folded into a single formula. For example,
		// "a" and "b" with no operator leave two rows and are refused.
		PollerManager.getManager().openError(getShell(), resBun.getString("EXPRESSIONERR"), resBun.getString("052E"));
		return 4;
	    }
	    
	    // The instance
	    teststuff = defInstText.getText().trim();
	    // Trimmed text is never null, so only the empty case applies here.
	    if (teststuff == null || teststuff.length() == 0)
	    {
		PollerManager.getManager().openError(getShell(), resBun.getString("EXPRESSIONERR"), 
			java.text.MessageFormat.format(
				resBun.getString("014E"), resBun.getString("DEFINSTID"))); // "{0} is empty."
		return 4;
	    }	
	    // A non-empty default instance must also satisfy PollingExpression's own field check.
	    if (!PollingExpression.validInstanceField(teststuff))
	    {
		PollerManager.getManager().openError(getShell(), resBun.getString("EXPRESSIONERR"), 
			java.text.MessageFormat.format(
				resBun.getString("015E"), resBun.getString("DEFINSTID"))); // "{0} is invalid."
		return 4;
	    }	
	    
	    }
	    else
	    {
		PollerManager.getManager().openError(getShell(), resBun.getString("EXPRESSIONERR"), 
			java.text.MessageFormat.format(
				resBun.getString("014E"), resBun.getString("Name"))); // name is empty
		return 4;
	    }
	    
	    // Copasetic
	    return rc;
    }

    /**
     * The first argument is the OID and is stored as the root part of the variable's OID.
     */
    final MibVariable getMibInfo(String inVal, String inName, String mibvType, String inUID)
    {
	// Create a mib object
	MibVariable mv = new MibVariable();
	mv.setRootPartOfOID(inVal);
	mv.setDataType(mibvType);
	// Fill the object
	mv.setName(inName);
	mv.setUID(inUID);
	return mv;
    }

    public int getrc() {
	// 0 after a successful OK, 4 otherwise.
	return rc;
    }

    public boolean getGlbl() {
	return isGlbl;
    }
    
    /**
     * These type names are compared case-insensitively and rejected as operands. Any other type,
     * including an empty one, passes.
     */
    final boolean invalidType(String theType)
    {
	// Eliminate the bogus ones
	theType.trim();
	if (theType.equalsIgnoreCase("intermediate node"))
	{
	    return true;
	}
	if (theType.equalsIgnoreCase("octect string"))
	{
	    return true;
	}
	if (theType.equalsIgnoreCase("networkaddress"))
	{
	    return true;
	}
	if (theType.equalsIgnoreCase("ipaddress"))
	{
	    return true;
	}
	if (theType.equalsIgnoreCase("opaque"))
	{
	    return true;
	}
	if (theType.equalsIgnoreCase("bits"))
	{
	    return true;
	}
	if (theType.equalsIgnoreCase("autonomoustype"))
	{
	    return true;
	}
	if (theType.equalsIgnoreCase("physaddress"))
	{
	    return true;
	}
	if (theType.equalsIgnoreCase("displaystring"))
	{
	    return true;
	}
	if (theType.equalsIgnoreCase("autonomoustype"))
	{
	    return true;
	}
	return false;
    }

final int parseEnt(String inT)
    {
	// A number wins over an OID, anything else is a symbol
	Matcher om = oidP.matcher(inT);
	Matcher fm = floatP.matcher(inT);
	if (fm.matches())  return entryCon;
	if (om.matches())  return entryOID;
	return entrySym;
    }
    
    // Go get the guts of the polling expression object
    public PollingExpression getExp()
    {
	// Null unless OK succeeded.
	return pe;
    }
 
   // This function checks the stack, pops off 2 elements, msgs an 
    // error if it can't
    final int twoArgOp(String inFunc)
    {
	// There better be at least 2
	if (theStack.size() < 2)
	{
	    // Fewer than two operands leaves both stacks untouched and returns 4.
	    PollerManager.getManager().openError(getShell(), resBun.getString("EXPRESSIONERR"), resBun.getString("030E"));
	    // not enough arguments for operator
	    return 4;
	}
	else
	{
	    // Pop two off the stack - counting on the value in the arraylist to still exist
	    String op1 = (String)theStack.pop();
	    String op2 = (String)theStack.pop();
	    
	    // Place the whole expression on the display list. This is hacky.
	    int lists = list.getItemCount();
	    // The display list mirrors theStack one-to-one, so its last two rows are the two operands
	    // just popped. Removing index lists-1 first leaves lists-2 as the new last row. With three
	    // rows, rows 2 and 1 go.
	    list.remove(lists-1);
	    list.remove(lists-2);
	    
	    // Build the string
	    String newStr = new String("(");
	    newStr = newStr.concat(op2 + " ");
	    newStr = newStr.concat(inFunc + " ");
	    newStr = newStr.concat(op1 + ")");
	    
	    // Now add newStr to the stack and the list
	    list.add(newStr);
	    theStack.push(newStr);
	}    
	// Operation was successful
	return 0;
    }

    // This function checks the stack, pops off 1 elements, msgs an 
    // error if it can't
    final int oneArgOp(String inFunc)
    {
	// There better be at least 1
	if (theStack.size() < 1)
	{
	    // With nothing entered there is nothing to wrap, so an error is shown and 4 is returned
	    // without touching either stack.
	    PollerManager.getManager().openError(getShell(), resBun.getString("EXPRESSIONERR"), resBun.getString("030E"));
	    // not enough arguments for operator
	    return 4;
	}
	else
	{
	    // Pop one off the stack - counting on the value in the arraylist to still exist
	    String op1 = (String)theStack.pop();
	    
	    // Place the whole expression on the display list. This is hacky.
	    int lists = list.getItemCount();
	    list.remove(lists-1);
	    
	    // Build the string
	    String newStr = new String("(");
	    // inFunc already carries its opening parenthesis, so "x" with "Delta(" becomes "(Delta(
	    // x))".
	    newStr = newStr.concat(inFunc + " ");
	    newStr = newStr.concat(op1 + "))");
	    
	    // Now add newStr to the stack and the list
	    list.add(newStr);
	    theStack.push(newStr);
	}    
	// Operation was successful
	return 0;
    }
}
