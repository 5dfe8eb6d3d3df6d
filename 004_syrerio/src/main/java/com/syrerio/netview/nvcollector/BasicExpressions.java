/*
 * Builds a wizard page that lists the working configuration's polling expressions in a four-column
 * sortable table, where only the instance column can be edited. Define opens an
 * ExpressionDefinition dialog and adds the accepted expression to the table and to
 * definedExpressions. Delete removes the selected expressions from their configuration and stops
 * at the first global one. The page counts as complete only while something is selected, and
 * moving forward marks the schedule page complete as well. Other pages read the choices through
 * getDefinedExprs and getSelectedExprs; the second needs createControl to have built the viewer
 * first.
 */
package com.syrerio.netview.nvcollector;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Wizard page to select, define and delete the expressions to poll.
 */
public 
class BasicExpressions extends CollectorWizardPage
	{
	/** Copyright claim. */	
	static final String COPYRIGHT = "Licensed Materials-Property of ExampleCo, 5698-NVW\n" +
	"\n" +
	"(C)Copyright ExampleCo 2006\n" +
	"(C)Copyright ExampleCo 2006\n" +
	"\n" +
	"All rights reserved\n" +
	"\n" +
	"US Government Users Restricted Rights:\n" +
	"\tUse, duplication, or disclosure restricted\n" +
	"\tby GSA ADP Schedule Contract with ExampleCo";
	
	/** Help file. */
	private static final String expressionsHelpFile = "selectexpressionsbasic_topic.html";
	
	/** Table of expressions to select from. */
	Table expressionsTable;
	/**
	 * Created in createControl and null before then, so getSelectedExprs throws a
	 * NullPointerException if it is called before the page control exists.
	 */
	TableViewer expTableViewer;
	Button addButton;
	Button deleteButton;
	
	/**
	 * Collects each expression accepted by the Define dialog, in the order it was added.
	 */
	Vector definedExpressions = new Vector();
	/**
	 * One reused holder that getSelectedExprs refills, so every caller shares the same vector and
	 * its contents change on the next call.
	 */
	Vector selectedExpressions = new Vector();
	
/**
 * Construct a page for the given configuration.
 */
public 
BasicExpressions(PollingConfiguration inpc)
	{
	// The title is read through the manager's bundle because an inherited instance field such as
	// resBun cannot be referenced in the arguments to super.
	super("BASICEXPRESSIONS",
	      PollerManager.getManager().getBun().getString("BASICEXPRTITLE"),
	      inpc);
	
	setDescription(resBun.getString("BASICEXPRDES"));
	}

/* (non-Javadoc)
 * @see org.eclipse.jface.wizard.IWizardPage#getNextPage()
 */
public 
IWizardPage getNextPage()
	{
	// Next always leads to the page registered as BASICSCHEDULE, whatever is selected here.
	return cw.getPage("BASICSCHEDULE");
	}
  
/**
 * Handle the help request by showing this page's help topic.
*/
public
void performHelp()
	{
	PollerManager.getManager().showHelp(expressionsHelpFile);
	}

public
boolean canFlipToNextPage()
	{
	// Besides answering, this has a side effect: once the page is complete, the schedule page is
	// marked complete too. The cast requires the BASICSCHEDULE page to be a BasicSchedule.
	if (this.isPageComplete())
		{
		BasicSchedule bs = (BasicSchedule)cw.getPage("BASICSCHEDULE");
		bs.setPageComplete(true);
		return true;
		}
	else
		return false;
	}
	
/**
 * Returns the live vector rather than a copy, so callers see expressions added later.
 */
public Vector getDefinedExprs() { return definedExpressions; }
public Vector getSelectedExprs()
	{
	// Each call refills the same vector with the table's current selection.
	selectedExpressions.clear();
	StructuredSelection ss = (StructuredSelection) expTableViewer.getSelection();
	Object [] sels = ss.toArray();
	for (int i=0; i < sels.length; i++) selectedExpressions.add(sels[i]);
	return selectedExpressions;
	}

public 
void createControl(Composite parent)
	{
	Composite composite_3 = new Composite(parent,SWT.NONE);
	GridLayout gridLayout_1 = new GridLayout();
	gridLayout_1.numColumns = 2;
	composite_3.setLayout(gridLayout_1);

	Label expressionsLabel = new Label(composite_3,SWT.NONE);
	expressionsLabel.setLayoutData(new GridData(GridData.BEGINNING,GridData.CENTER,false,false,2,1));
	expressionsLabel.setText(resBun.getString("Expressions1"));

	// MULTI lets several rows be selected at once, which both getSelectedExprs and Delete loop
	// over. FULL_SELECTION highlights the whole row.
	expressionsTable = new Table(composite_3,SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
	expressionsTable.setLayoutData(new GridData(SWT.FILL,SWT.FILL,false,true,2,1));
	expressionsTable.setHeaderVisible(true);

	TableColumn newColumnTableColumn = new TableColumn(expressionsTable,SWT.NONE);
	newColumnTableColumn.setText(resBun.getString("Name"));
	newColumnTableColumn.setWidth(119);

	TableColumn instanceTableColumn = new TableColumn(expressionsTable,SWT.NONE);
	instanceTableColumn.setText(resBun.getString("Instance"));
	instanceTableColumn.setWidth(60);

	TableColumn newColumnTableColumn_1 = new TableColumn(expressionsTable,SWT.NONE);
	newColumnTableColumn_1.setText(resBun.getString("Description"));
	newColumnTableColumn_1.setWidth(180);

	TableColumn newColumnTableColumn_2 = new TableColumn(expressionsTable,SWT.NONE);
	newColumnTableColumn_2.setWidth(115);
	newColumnTableColumn_2.setText(resBun.getString("Formula"));

	expTableViewer = new TableViewer(expressionsTable);
	// These names tie the columns to instanceCellModifier. Index 1, instance, is the only column
	// given an editor and the only property that canModify accepts.
	String [] colProps = {"name","instance","description","formula"};
	expTableViewer.setColumnProperties(colProps);
	CellEditor [] ces = {null,new instanceCellEditor(this,expressionsTable),null,null};
	// The validator is a separate instanceCellModifier instance from the modifier set below; the
	// cell editor calls only its isValid.
	ces[1].setValidator(new instanceCellModifier());
	expTableViewer.setCellEditors(ces);
	expTableViewer.setSorter(new CollectorTableSorter(0,expTableViewer));
	expTableViewer.setCellModifier(new instanceCellModifier());
	expTableViewer.setContentProvider(new ExpTargProvider());
	expTableViewer.setLabelProvider(new ExpTargLabels());

	// Start each expression's working instance at its default instance.
	Enumeration pes = workConfig.getExpressions().elements();
	while (pes.hasMoreElements())
		{
		PollingExpression we = (PollingExpression)pes.nextElement();
		we.setWorkInstance(we.getDefaultInstance());
		}
	
	// The viewer shows the configuration's own expression vector through ExpTargProvider, so
	// instance edits change those same objects.
	expTableViewer.setInput(workConfig.getExpressions());
	
	addButton = new Button(composite_3,SWT.NONE);
	addButton.addSelectionListener(new 
		SelectionAdapter()
			{
			public 
			void widgetSelected(SelectionEvent e)
				{
				ExpressionDefinition edit = new ExpressionDefinition(getShell(),workConfig);
				// Blocking means the return-code check below runs only after the user has closed
				// the dialog.
				edit.setBlockOnOpen(true);
				edit.open();
				if (edit.getrc() == IDialogConstants.OK_ID)
				 {
					PollingExpression pe = edit.getExp();
					pe.copy(null);
					definedExpressions.add(pe);
					
					// Adding the expression straight to the viewer avoids a full refresh, and the
					// sorter places the new row in sorted position.
					expTableViewer.add(pe);
				
					// Selecting the new expression, and scrolling it into view, makes it part of
					// what getSelectedExprs returns.
					expTableViewer.setSelection(new StructuredSelection(pe),true);
					setPageComplete(true);
					// The global flag is copied from the dialog after the row is shown; Delete
					// later refuses any expression carrying this flag.
					pe.setGlbl(edit.getGlbl());
				 }
				}
			});
	addButton.setLayoutData(new GridData());
	addButton.setText(resBun.getString("Define"));

	deleteButton = new Button(composite_3,SWT.NONE);
	deleteButton.addSelectionListener(new 
		SelectionAdapter()
			{
			public void widgetSelected(SelectionEvent e)
				{
				StructuredSelection ss = (StructuredSelection) expTableViewer.getSelection();
				Object [] theExps = ss.toArray();
				// Removal goes in selection order. At the first global expression an error is
				// shown and the loop stops: expressions earlier in the selection are already
				// deleted, and later ones stay.
				for (int i=0; i < theExps.length; i++)
					{
					PollingExpression pe = (PollingExpression)theExps[i];
					
					if (pe.getGlbl()) // Do not allow the deleting of global expressions 
						{
						PollerManager.getManager().openError
							(getShell(),this.getClass().getName(),resBun.getString("075E"));  
						break;
						}
					
					// Removes the expression from its owning configuration first, then drops its
					// row from the viewer.
					pe.getConfig().removeExpression(pe);
					expTableViewer.remove(pe);
					}
				}
			});
	deleteButton.setLayoutData(new GridData(GridData.BEGINNING,GridData.CENTER,true,false));
	deleteButton.setText(resBun.getString("Delete"));
	
	expTableViewer.addSelectionChangedListener(new 
		ISelectionChangedListener()
			{
			public void selectionChanged(SelectionChangedEvent event)
				{
				StructuredSelection ss = (StructuredSelection) event.getSelection();
				// An empty selection makes the page incomplete, so Next stays disabled until a row
				// is chosen again.
				if (ss.isEmpty())
					setPageComplete(false);
				else
					setPageComplete(true);
				// updateButtons makes the container ask canFlipToNextPage again, which is where
				// the schedule page gets marked complete.
				cw.getContainer().updateButtons();
				}
			});
	
	// The page starts incomplete; a selection or a Define is needed before Next is enabled.
	setPageComplete(false);
	setControl(composite_3);
	}

/**
 * Labels both expressions and targets. Any other element gets an empty string in every column, and
 * expression columns past 3 get null.
 */
class ExpTargLabels implements ITableLabelProvider
 {
 public
 String getColumnText(Object element,int columnIndex)
  {
  if (element instanceof PollingExpression)
   {
   PollingExpression pe = (PollingExpression)element;
   
   if (columnIndex == 0)
	 {
    return pe.getLabel();
	 }
   else if (columnIndex == 1)
    {
    // Reading column 1 also writes to the model: a null or empty working instance is replaced with
    // the default before it is shown.
    if (pe.getWorkInstance() == null || pe.getWorkInstance().length() == 0)
     pe.setWorkInstance(pe.getDefaultInstance());
     
    return pe.getWorkInstance();
    }
   else if (columnIndex == 2)
    {
    return pe.getDescription();
    }
   else if (columnIndex == 3)
    {
    // The formula column shows the expression's stack through its toString.
    return pe.getStack().toString();
    }
  	else 
  	{
  		return null;
  	}
   }
  else if (element instanceof PollingTarget)
  	{
  	PollingTarget pt = (PollingTarget)element;
  	String retStr = pt.getLabel();
  	// Smart-set targets are wrapped in braces, so a target labelled X shows as {X}.
  	if (pt.getIsSmartSet()) retStr = "{" + retStr + "}";
  	return retStr;
  	}
  else
  	return new String();
  }
 
 public 	void addListener(ILabelProviderListener listener){}
	public 	void dispose() {}

	
	public 	Image getColumnImage(Object element,int columnIndex){ return null;}

	
	public 	boolean isLabelProperty(Object element,String property){ return false;}

	
	public 	void removeListener(ILabelProviderListener listener){}
 }


/**
 * Accepts only a Vector as input; anything else, including null, gives an empty table.
 */
class ExpTargProvider implements IStructuredContentProvider
 {
	public 	Object[] getElements(Object inputElement)
	 {
	 if (inputElement instanceof Vector)
	 	return ((Vector)inputElement).toArray();
	 else
	 	return new Object [0];
	 }

	public 	void dispose(){}

	public 	void inputChanged(Viewer viewer,Object oldInput,Object newInput){}	
 }
 
/**
 * Only the instance column is editable. Also validates the
 * strings returned by the instance editor.
 */
class instanceCellModifier implements ICellModifier, ICellEditorValidator
	{
	
	/**
	 * Compared against colProps, so only the instance column ever opens its editor.
	 */
	public boolean canModify(Object element,String property)
		{
		if (property.equals("instance"))
			return true;
		else 
			return false;
		}

	public
	String isValid (Object element)  
  {
  // The validator receives the editor text as a String, and surrounding blanks are ignored before
  // the check.
  String inst = (String)element;
  
  inst = inst.trim();
  if (!PollingExpression.validInstanceField (inst))
   {
   // A non-null message marks the value invalid, and the viewer then does not pass it to modify.
   return "Entered string was invalid";
   }
  
  return null;
  }
 
	public 
	Object getValue(Object element,String property)
		{
		// Unlike modify, this receives the PollingExpression itself, not its TableItem.
		PollingExpression pe = (PollingExpression)element;
		if (property.equals("instance"))
			return pe.getWorkInstance();
		else 
			return null;
		}
	
	/**
 	* Stores the edited instance value in the expression
 	* and refreshes the table.
 	*/
	public 
	void modify(Object element,String property,Object value)
		{
		TableItem it = (TableItem) element;
		PollingExpression pe = (PollingExpression)it.getData();
		// A null value is ignored, which leaves the previous instance in place.
		if (value != null)
			{
			pe.setWorkInstance((String)value);
			// A full refresh redraws and re-sorts every row, which also runs the instance backfill
			// in ExpTargLabels again.
			expTableViewer.refresh();
			}
		}
	}

/**
 * Static, so it reaches the page only through owner, which supplies the shell and the resource
 * bundle.
 */
static
class instanceCellEditor extends TextCellEditor
 {
 final
 private 
 BasicExpressions owner;

 
 public
 instanceCellEditor (BasicExpressions owner,Table intab)
  {
  super (intab);
  this.owner = owner;
  }
 
 /**
 * If the user hits enter, the updates are complete. Catch it here, report an
 * invalid instance and close the value editor.
 */
 protected void handleDefaultSelection(SelectionEvent e)
  {
  // On Enter the trimmed text is checked against the validator, and a failure shows an error
  // naming the instance field. In either case the value is then fired and the editor closed.
  if (!isCorrect (text.getText().trim()))
   {
   PollerManager.getManager().openError
    (owner.getShell(),owner.resBun.getString("INPUTERR"),
     MessageFormat.format(owner.resBun.getString("015E"),
     owner.resBun.getString("Instance")));
   }
 
  fireApplyEditorValue();
  deactivate();
  }
 }


	}
