/*
 * Builds a modal, resizable dialog that edits a DataSortInfo: whether to sort, ascending or
 * descending, and an optional filter made of an operator and a value. The constructor stores the
 * starting settings and takes the logger and resource bundle from PollerManager, and
 * createContents fills every widget from them. OK checks the filter, stores a new DataSortInfo
 * with return code 0 and closes; Cancel or closing the window sets return code 4 on the existing
 * one. Callers read the outcome through getSort after closing, and setOps only takes effect if
 * called before the contents are created.
 */
package com.syrerio.netview.nvcollector;

import com.ibm.log.CorporateLevelLogger;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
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

public class DataFilterSort extends Window {
	final static String COPYRIGHT = "Licensed Materials-Property of Example Corp, 0000-XXX\n\n(C)Copyright Example Corp 2006\n(C)Copyright Example Corporation 2006\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";
	private final static String helpFile = "sortfilter_topic.html";
	Text text;
	Combo combo;
	protected Object result;
	DataSortInfo sortFeedback = null;
	protected Shell shell;
	private CorporateLevelLogger log;
	ResourceBundle resBun;
	boolean numberCheck = false;
	public Vector argsIN = new Vector();
	/**
	 * Default operator list for the combo; setOps can replace it, while the OK handler still
	 * compares the chosen text with LIKE, NOT LIKE and IN by exact string.
	 */
	String[] theOps = {"=", "<>", ">", ">=", "<", "<=", "LIKE", "NOT LIKE", "IN"};
	/**
	 * Create the dialog
	 * 
	 * @param parent
	 */
	public DataFilterSort(Shell parent, DataSortInfo si) {
		super(parent);
		// APPLICATION_MODAL blocks input to the application's other windows while the dialog is
		// open; RESIZE lets the user enlarge it.
		setShellStyle(SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
		sortFeedback = si;
		log = PollerManager.getManager().getLogOb();
		resBun = PollerManager.getManager().getBun();
	}

	/**
	 * Create contents of the dialog
	 * 
	 * @param parent
	 */
	@Override
	protected Control createContents(Composite parent) {
			
		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		getShell().setLayout(gridLayout);
		
		getShell().setText(resBun.getString("SORTTITLE"));
		parent.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
				
		final Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		final GridLayout gridLayout_1 = new GridLayout();
		group.setLayout(gridLayout_1);
				
		final Button sortButton = new Button(group, SWT.CHECK);
		sortButton.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, true));
		// Every widget starts from the DataSortInfo given to the constructor, so it must not be
		// null, and its op and value must be non-null because SWT setText rejects null.
		sortButton.setSelection(sortFeedback.sort);
		sortButton.setText(resBun.getString("SORT"));
		
		final Button ascendingButton = new Button(group, SWT.RADIO);
		final GridData gridData = new GridData(SWT.BEGINNING, GridData.CENTER, false, true);
		gridData.horizontalIndent = 20;
		ascendingButton.setLayoutData(gridData);
		ascendingButton.setText(resBun.getString("ASCENDING"));
		
		final Button descendingButton = new Button(group, SWT.RADIO);
		final GridData gridData_1 = new GridData(SWT.BEGINNING, GridData.CENTER, false, true);
		gridData_1.horizontalIndent = 20;
		descendingButton.setLayoutData(gridData_1);
		descendingButton.setText(resBun.getString("DESCENDING"));
		if (sortFeedback.ascending)
			ascendingButton.setSelection(true);
		else
			descendingButton.setSelection(true);
		
		final Group group_1 = new Group(parent, SWT.NONE);
		group_1.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		final GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.numColumns = 2;
		group_1.setLayout(gridLayout_2);
		
		final Button filterButton = new Button(group_1, SWT.CHECK);
		filterButton.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
		filterButton.setText(resBun.getString("FILTER"));
		filterButton.setSelection(sortFeedback.filter);
		
		@SuppressWarnings("unused")
		final Label fill = new Label(group_1, SWT.NONE);
		
		combo = new Combo(group_1, SWT.READ_ONLY);
		combo.setItems(theOps);
		combo.select(0);
		// select(0) sets a default first; on a READ_ONLY combo setText only takes effect when the
		// stored operator matches an item, otherwise the first operator stays selected.
		combo.setText(sortFeedback.op);
		final GridData gridData_2 = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, true);
		gridData_2.horizontalIndent = 20;
		combo.setLayoutData(gridData_2);
		
		text = new Text(group_1, SWT.BORDER);
		final GridData gridData_3 = new GridData(SWT.FILL, SWT.BEGINNING, true, true);
		gridData_3.widthHint = 108;
		text.setLayoutData(gridData_3);
		text.setText(sortFeedback.value);
		
		final Button canelButton = new Button(parent, SWT.NONE); 
		canelButton.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent arg0){
				// Return code 4 marks a cancel, and sortFeedback keeps the settings the dialog was
				// opened with.
				sortFeedback.setRC(4);
				close();
			}
		});
		canelButton.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, true, false));
		canelButton.setText(resBun.getString("CANCEL"));
		
		final Button okButton = new Button(parent, SWT.NONE); 
		okButton.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent arg0){
				// vStr starts as the trimmed text and is replaced by the quoted list only for IN;
				// when filtering is off the text is passed on unchecked.
				String vStr = text.getText().trim();
				if (filterButton.getSelection()){
					// An empty filter value shows an error and returns, so the dialog stays open.
					if ((text.getText() == null) || (text.getText().trim().length() == 0)){
						PollerManager.getManager().openError(getShell(),
								resBun.getString("FILTERERR"),
								MessageFormat.format(resBun.getString("014E"),
								resBun.getString("FILTER")));
						return;
					}
					String ws = combo.getText().trim();
					// With numberCheck on, values for comparison operators must parse as
					// BigDecimal: 12.5 passes, but 12a shows an error and the dialog stays open.
					if (numberCheck)
						if (!ws.equals("LIKE") && !ws.equals("NOT LIKE") && !ws.equals("IN")){ //LIKE, NOT LIKE and IN take strings, so only the other operators need a number
							try {
								new BigDecimal(text.getText().trim());
							} 
							catch (Exception de){
								PollerManager.getManager().openError(getShell(),
										resBun.getString("FILTERERR"),
										MessageFormat.format(resBun.getString("015E"),
										resBun.getString("FILTER")));
								return;
							}
								
						}
					// The value is split on commas and each part trimmed, e.g. a, b'c gives the
					// arguments a and b'c and the value ('a','b''c'); StringTokenizer skips empty
					// parts, so a,,b yields two arguments.
					if (ws.equals("IN")) {
						argsIN.clear();
						StringTokenizer st = new StringTokenizer(text.getText().trim(),",");
						while (st.hasMoreTokens())
							argsIN.add(st.nextToken().trim());
						vStr = getINStr();
					}
				}
				// A new DataSortInfo replaces the one passed in, so callers must fetch the result
				// through getSort rather than keep their own reference.
				sortFeedback = new DataSortInfo(sortButton.getSelection(),
						filterButton.getSelection(), ascendingButton.getSelection(),
						descendingButton.getSelection(), combo.getText(), vStr);
				sortFeedback.setRC(0);
				close();
			}
		});

		okButton.setLayoutData(new GridData(GridData.END, GridData.CENTER, true, false));
		okButton.setText(resBun.getString("OK"));
		
		final Menu menu = new Menu(getShell(), SWT.BAR);
		getShell().setMenuBar(menu);
		
		final MenuItem helpMenuItem = new MenuItem(menu, SWT.NONE);
		helpMenuItem.setText(resBun.getString("HMENU"));
		helpMenuItem.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent arg0){
				PollerManager.getManager().showHelp(helpFile);
			}
		});
		// The preferred height plus one button height is compared with the current height; if the
		// shell is shorter, it is resized to the preferred size with 50 pixels extra in each
		// direction.
		Point prfSize = getShell().computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		Point butSize = okButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		Point curSize = getShell().getSize(); //start with default size
		prfSize.y += butSize.y;
		if (curSize.y < prfSize.y){//test for default size too small
			getShell().setSize(prfSize.x + 50, prfSize.y + 50);
		}
		parent.pack();
		return parent;
	}
	
	public void setOps(String[] inOps){
		theOps = inOps;
	}
	
	public void setNumberCheck(boolean inb){
		numberCheck = inb;
	}
	
	/**
	 * Each argument is wrapped in single quotes and followed by a comma, then the last comma is
	 * cut off before the closing parenthesis, so arguments x and y give ('x','y').
	 */
	public String getINStr(){
		String outStr = "(";
		if (argsIN.size() > 0){
			Enumeration myEnum = argsIN.elements();
			while (myEnum.hasMoreElements()){
				outStr = outStr.concat("'");
				//quotes inside a value are doubled so the value stays one literal
				outStr = outStr.concat(((String)myEnum.nextElement()).replace("'", "''"));
				outStr = outStr.concat("',");
			}
			outStr = outStr.substring(0, outStr.length() - 1);
			outStr = outStr.concat(")");
		}
		else
			outStr = outStr.concat("' ')"); //no arguments: use a single blank value
		return outStr;
	}

	@Override
	protected void handleShellCloseEvent(){
		// Closing the window from its title bar counts as a cancel and gives the same return code
		// as the Cancel button.
		sortFeedback.setRC(4);
		close();
	}

	/**
	 * Returns the edited settings with code 0 after OK, or the original settings with code 4 after
	 * a cancel.
	 */
	public DataSortInfo getSort(){
		return sortFeedback;
	}
}
