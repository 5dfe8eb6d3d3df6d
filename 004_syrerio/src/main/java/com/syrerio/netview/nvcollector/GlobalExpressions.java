/*
 * A modal SWT window lists the master configuration's global polling expressions in a four-column
 * table and lets the user define, edit (by double-click) and delete them. Edits are written into
 * the configuration's global expression list at once, but each is recorded as an original/current
 * pair in changedExprs; new and deleted expressions are only queued in addedExprs and
 * deletedExprs. Save applies deletions, then additions to every polling configuration, then the
 * recorded changes, and sets rc to 0. Cancel with confirmation, or closing the shell, puts each
 * recorded original back in place of its edit.
 */
package com.syrerio.netview.nvcollector;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * The viewer for all existing global expressions
 */
public class GlobalExpressions extends Window {
  final static String COPYRIGHT =
    "Licensed Materials-Property of Acme, 5698-NVW\n\n" +
    "(C)Copyright Acme Corp 2006\n" +
    "(C)Copyright Acme Corporation 2006\n\n" +
    "All rights reserved\n\n" +
    "US Government Users Restricted Rights:\n" +
    "	Use, duplication, or disclosure restricted\n" +
    "	by GSA ADP Schedule Contract with Acme Corp";
  static String helpFile = "globalexpression_topic.html";
  Table expressionsTable;
  ResourceBundle resBun;
  PollingMasterConfiguration pmc;
  TableViewer expTableViewer;
  Button defBut;
  Button delBut;
  Button canBut;
  Button savBut;
  /**
   * Expressions defined in this session; they are not in the configuration's global list until
   * Save runs.
   */
  Vector addedExprs = new Vector ();
  /**
   * Expressions to be removed from the global list and from every configuration when Save runs.
   */
  Vector deletedExprs = new Vector ();
  /**
   * Each entry is an Object[2] pair: index 0 is the expression as it was before the first edit,
   * index 1 is the latest edit, which is the one currently in the global list.
   */
  Vector changedExprs = new Vector ();
  /**
   * Starts at 4 and stays there unless Save completes, which sets it to 0; the caller reads it
   * through getRC.
   */
  int rc = 4;
  /**
   * Create the dialog
   * @param inshell shell to park in
   * @param inpmc the master configuration to be displayed
   */
  
  public GlobalExpressions (Shell inshell, PollingMasterConfiguration inpmc)
  {
    super (inshell);
    setShellStyle (SWT.CLOSE | SWT.RESIZE | SWT.APPLICATION_MODAL | SWT.BORDER | SWT.TITLE);
    pmc = inpmc;
    // All visible text, titles and confirmation messages below are looked up by key in this
    // bundle.
    resBun = PollerManager.getManager ().getBun ();
  }

  protected Control createContents (Composite parent)
  {   
    Composite exprWindow = new Composite(parent, SWT.NONE);
    getShell ().setText (resBun.getString ("GLBEXPTITLE"));
    GridLayout tblGl = new GridLayout();
    tblGl.numColumns = 1;
    exprWindow.setLayout (tblGl);
    GridData gd = new GridData (GridData.FILL, GridData.FILL, true, true);
    exprWindow.setLayoutData (gd);
    Label expressionsLabel = new Label(exprWindow, SWT.NONE);
    expressionsLabel.setText (resBun.getString ("Expressions1"));
    expressionsTable = new Table(exprWindow, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
    // The table's height hint is 70% of the shell height at the time contents are built, truncated
    // by intValue; a shell 500 pixels high gives a hint of 350.
    Point ssize = getShell ().getSize ();
    Double db = new Double (ssize.y * 0.7);
    GridData tgd = new GridData (GridData.FILL, GridData.FILL, true, true);
    tgd.heightHint = db.intValue ();
    expressionsTable.setLayoutData (tgd);
    expressionsTable.setHeaderVisible(true);
    
    final TableColumn newColumnTableColumn = new TableColumn(expressionsTable, SWT.NONE);
    newColumnTableColumn.setText (resBun.getString ("Name"));
    newColumnTableColumn.setWidth (PollerManager.textWidth(expressionsTable, 24).x);
    
    final TableColumn instanceTableColumn = new TableColumn(expressionsTable, SWT.NONE);
    instanceTableColumn.setText (resBun.getString ("Instance"));
    instanceTableColumn.setWidth (PollerManager.textWidth(expressionsTable, 12).x);
    
    final TableColumn newColumnTableColumn_1 = new TableColumn(expressionsTable, SWT.NONE);
    newColumnTableColumn_1.setText (resBun.getString ("Description"));
    newColumnTableColumn_1.setWidth (PollerManager.textWidth(expressionsTable, 24).x);
    
    final TableColumn newColumnTableColumn_2 = new TableColumn(expressionsTable, SWT.NONE);
    newColumnTableColumn_2.setWidth (PollerManager.textWidth(expressionsTable, 42).x);
    newColumnTableColumn_2.setText (resBun.getString ("Formula"));
    
    expTableViewer = new TableViewer (expressionsTable);
    // Property names follow the same order as the four columns created above, which is also the
    // order ExpTargLabels uses for column indexes 0 to 3.
    String[] colProps = new String[] {"name", "instance", "description", "formula"};
    expTableViewer.setColumnProperties (colProps);
    expTableViewer.setSorter (new CollectorTableSorter (0, expTableViewer));
    
    expTableViewer.setContentProvider (new ExpTargProvider ());
    expTableViewer.setLabelProvider (new ExpTargLabels ());
    // set the default instance in the work instance
    // so it will be visible in the table below
    Vector theExprs = pmc.getGlobalExpressions ();
    for (Enumeration pes = theExprs.elements (); pes.hasMoreElements ();)
    {
      PollingExpression we = (PollingExpression)pes.nextElement ();
      we.setWorkInstance (we.getDefaultInstance ());
    }
    // The input is the configuration's own global Vector, so the table starts from the live list;
    // later viewer add and remove calls change only the table, and the Vector is updated
    // separately.
    expTableViewer.setInput (pmc.getGlobalExpressions ());
    expTableViewer.addDoubleClickListener (new ExpressionEdit (expTableViewer));
    Composite buttonRow = new Composite (exprWindow, SWT.NONE);
    RowLayout rowLayout = new RowLayout (SWT.HORIZONTAL);
    buttonRow.setLayout (rowLayout);
    defBut = new Button (buttonRow, SWT.NONE);
    defBut.setText (resBun.getString ("Define"));
    defBut.addSelectionListener (new SelectionAdapter (){
      public void widgetSelected (SelectionEvent e)
      {
        // display the expression definition
        // we'll make a new global expression by creating a new 
        // PolEx and setting it to be global
        // it will be added to all polling configurations on save
        ExpressionDefinition edit = new ExpressionDefinition (getShell()
                                                              , null);
        edit.setBlockOnOpen (true);
        edit.open ();
        // Only a definition that returns 0 is kept; the expression is marked global and shown, but
        // stays out of the global list until Save.
        if (edit.getrc () == 0)
        {
          PollingExpression pe = edit.getExp ();
          pe.setGlbl (true);
          expTableViewer.add (pe);
          addedExprs.add (pe);
        }
      }
    });
    delBut = new Button (buttonRow, SWT.NONE);
    delBut.setText (resBun.getString ("Delete"));
    delBut.addSelectionListener (new SelectionAdapter (){
      // queue the selected expressions for deletion;
      // they are removed from the configs only on save
      public void widgetSelected (SelectionEvent e)
      {
        boolean answer = MessageDialog.openConfirm
          (getShell (),
           resBun.getString ("CONFRM"),
           resBun.getString ("050I"));
        if (answer)
        {
          // Every selected row is handled, not just the first.
          StructuredSelection ss = (StructuredSelection)expTableViewer.getSelection ();
          Object[] selExps = ss.toArray ();
          for (int i = 0; i < selExps.length; i++)
          {
            expTableViewer.remove (selExps [i]);
            // has this expression been changed?
            // if so remove it from changed
            // and add only the doomed one to this exps to delete
            boolean changeExpr = false;
            // A deleted expression that is the current half of a change pair has its original
            // restored to the global list, the original is queued for deletion, and the pair is
            // dropped, so Save removes the form that is actually stored.
            for (Iterator ci = changedExprs.iterator (); ci.hasNext ();)
            {
              Object[] chgpair = (Object[])ci.next ();
              PollingExpression cpe = (PollingExpression)chgpair [1];
              if (cpe.equals ((PollingExpression)selExps [i]))
              {
                // this was a modified expression so add the original
                // to the delete list
                deletedExprs.add (chgpair [0]);
                pmc.getGlobalExpressions ().remove (chgpair [1]);
                pmc.getGlobalExpressions ().add (chgpair [0]);
                ci.remove ();
                changeExpr = true;
              }
            }
            // The short-circuit means addedExprs.remove runs only for unchanged rows; a true
            // result shows the expression was added this session and never stored, so dropping it
            // from the queue is enough and nothing is queued for deletion.
            if (!changeExpr && !addedExprs.remove (selExps [i]))
            {
              // did not change the expression so it's original form
              // can be deleted
              deletedExprs.add (selExps [i]);
            }
          }
        }
        // The selection is cleared whether or not the user confirmed.
        expTableViewer.setSelection  (new StructuredSelection (new Object[]{}));
      }
    });
    canBut = new Button (buttonRow, SWT.NONE);
    canBut.setText (resBun.getString ("CANCEL"));
    canBut.addSelectionListener (new SelectionAdapter (){
      public void widgetSelected (SelectionEvent e)
      {
        // if user has anything on queues then we should verify
        // that he really wants to exit otherwise return
        if (changedExprs.size () > 0 || deletedExprs.size () > 0 ||
            addedExprs.size () > 0)
        {
          if (MessageDialog.openConfirm
              (getShell (),
               resBun.getString ("CONFRM"),
               resBun.getString ("048I")))
          {
            // revert the changes on queue
            for (Enumeration ce = changedExprs.elements ();
                 ce.hasMoreElements ();)
            {
              Object[] chnpairs = (Object[])ce.nextElement ();
              PollingExpression ope = (PollingExpression)chnpairs [0];
              PollingExpression pe = (PollingExpression)chnpairs [1];
              pmc.getGlobalExpressions ().remove (pe);
              pmc.getGlobalExpressions ().add (ope);
            }
          }
          else
          {
            return;
          }
        }
        rc = 4;
        close ();
      }
    });
    savBut = new Button (buttonRow, SWT.NONE);
    savBut.setText (resBun.getString ("SAVE"));
    savBut.addSelectionListener (new SelectionAdapter (){
      public void widgetSelected (SelectionEvent e)
      {
        // add the new expressions to all configs;
        // configs that already contain the expression
        // get an information message instead
        boolean answer = MessageDialog.openConfirm
          (getShell (),
           resBun.getString ("CONFRM"),
           resBun.getString ("055I"));
        if (!answer)
        {
          return;
        }
        // Deletions run first; each is removed from the global list and then from each
        // configuration holding an equal expression that is flagged global, so a non-global
        // expression that compares equal is left in place.
        for (Enumeration ee = deletedExprs.elements ();
             ee.hasMoreElements ();)
        {
          PollingExpression pe = (PollingExpression)ee.nextElement ();
          pmc.getGlobalExpressions ().remove (pe);
          // remove this expression from every config
          for (Enumeration f = pmc.getAllConfigs ().elements ();
               f.hasMoreElements ();)
          {
            PollingConfiguration pc = (PollingConfiguration)f.nextElement ();
            boolean removeflg = false;
            for (Iterator de = pc.getExpressions ().iterator ();
                 de.hasNext ();)
            {
              PollingExpression pde = (PollingExpression)de.next ();
              if (pde.equals (pe) && pde.getGlbl ())
              {
                removeflg = true;
              }
            }
            if (removeflg)
            {
              pc.removeExpression (pe);
            }
          }
        }
        // Each added expression goes into the global list once and a copy made for each
        // configuration is added to it; a configuration that already contains an equal expression
        // gets no copy and instead an information message naming the configuration and the
        // expression label.
        for (Enumeration ee = addedExprs.elements ();
             ee.hasMoreElements ();)
        {
          PollingExpression pe = (PollingExpression)ee.nextElement ();
          pmc.getGlobalExpressions ().add (pe);
          // add a copy to every config
          for (Enumeration f = pmc.getAllConfigs ().elements ();
               f.hasMoreElements ();)
          {
            PollingConfiguration pc = (PollingConfiguration)f.nextElement ();
            PollingExpression copype = pe.copy (pc);
            if (!pc.getExpressions ().contains (pe))
            {
              pc.addExpression (copype);
            }
            else
            {
              PollerManager.getManager ().openInformation
                (getShell (),
                 resBun.getString ("INFODIAG"),
                 MessageFormat.format 
                 (resBun.getString ("053I"),
                  pc.getName (),
                  pe.getLabel ()));
            }
          }
        }
        // adjust changes in all configs where used
        for (Enumeration ce = changedExprs.elements ();
             ce.hasMoreElements ();)
        {
          Object[] chnpairs = (Object[])ce.nextElement ();
          PollingExpression ope = (PollingExpression)chnpairs [0];
          PollingExpression pe = (PollingExpression)chnpairs [1];
          // Each original/current pair is passed to the master configuration, which receives the
          // original so it can find where the old form is used.
          pmc.replaceGlobalExpression  (ope, pe);
        }
        // rc is set to 0 only after all three queues have been applied.
        rc = 0;
        close ();
      }
    });
    // A one-item Help menu opens the page named by helpFile through the poller manager.
    Menu menu = new Menu (getShell (), SWT.BAR);
    getShell ().setMenuBar (menu);
    Menu helpMenu = new Menu (getShell (), SWT.DROP_DOWN);
    MenuItem helpTag = new MenuItem (menu, SWT.CASCADE);
    helpTag.setText (resBun.getString ("HMENU"));
    helpTag.setMenu (helpMenu);
    MenuItem helpMenuItem = new MenuItem (helpMenu, SWT.NONE);
    helpMenuItem.setText (resBun.getString ("HMENU"));
    helpMenuItem.addSelectionListener (new SelectionAdapter (){
      public void widgetSelected (SelectionEvent e)
      {
        PollerManager.getManager ().showHelp (helpFile);
      }
    });

    return exprWindow;
  }
  
  /**
   * @return return code from the dialog displayed
   */
  public int getRC ()
  {
    return rc;
  }

  /**
   * Closing through the window frame undoes every recorded edit like a confirmed Cancel, but asks
   * nothing and leaves rc at its current value; queued additions and deletions are simply
   * discarded with the window.
   */
  protected void handleShellCloseEvent ()
  {
    for (Enumeration ce = changedExprs.elements (); ce.hasMoreElements ();)
    {
      Object[] chnpairs = (Object[])ce.nextElement ();
      pmc.getGlobalExpressions ().remove (chnpairs [1]);
      pmc.getGlobalExpressions ().add (chnpairs [0]);
    }
    super.handleShellCloseEvent ();
  }
  
  /**
   * Double-click handler that edits the first selected expression in a TreeNodeDisplay and, when
   * that dialog returns 0, swaps the edited expression for the old one both in the global list and
   * in the table.
   */
  class ExpressionEdit implements IDoubleClickListener {
    TableViewer tbv;
    public ExpressionEdit (StructuredViewer viewer)
    {
      tbv = (TableViewer)viewer;
    }
    public void doubleClick (DoubleClickEvent e)
    {
      ISelection isel = e.getSelection ();
      StructuredSelection ss = (StructuredSelection)isel;
      // Only the first element of a multi-row selection is edited.
      PollingExpression cmn = (PollingExpression)ss.getFirstElement ();
    	TreeNodeDisplay ppp = new TreeNodeDisplay (getShell (), 
                                               cmn, 
                                               false, 
                                               true, 
                                               true);
    	ppp.setBlockOnOpen (true);
    	ppp.open ();
    	if (ppp.getRC () == 0)
    	{
    		PollingExpression npe = ppp.getChangedExpression ();
        boolean alreadyChanged = false;
        // is this expression already in the changed list, if so
        // then just adjust the new value as we'll be saving the
        // first original one. If not then create a new entry
        for (Enumeration ce = changedExprs.elements ();
             ce.hasMoreElements ();)
        {
          Object[] chnpair = (Object[])ce.nextElement ();
          PollingExpression cpe = (PollingExpression)chnpair [1];
          // Matching is against the current half of each pair, because the table shows the latest
          // edit, not the original.
          if (cpe.equals (cmn))
          {
            // this one has already been changed 
            // so adjust the current one, keeping the
            // original so the change can be undone at exit
            chnpair [1] = npe;
            alreadyChanged = true;
            // take the current one off and put the new one on
            pmc.getGlobalExpressions ().remove (cmn);
            pmc.getGlobalExpressions ().add (npe);
          }
        }
        if (!alreadyChanged)
        {
          Object[] expPair = new Object [2];
          expPair [0] = cmn;
          expPair [1] = npe;
          changedExprs.add (expPair);
          pmc.getGlobalExpressions ().remove (cmn);
          pmc.getGlobalExpressions ().add (npe);
        }
        // The table entry is replaced rather than refreshed, since the edit is a different
        // expression object from the one shown.
        expTableViewer.remove (cmn);
        expTableViewer.add (npe);
    	}
    }
  }
  /**
   * Label provider for the expressions table
   */
  class ExpTargLabels implements ITableLabelProvider {
    /**
     * Column 0 shows the label, 1 the work instance, 2 the description and 3 the infix formula
     * built from the expression stack; anything other than a PollingExpression gets an empty
     * string and an unknown column gets null.
     */
    public String getColumnText (Object element, int columnIndex)
    {
      if (!(element instanceof PollingExpression))
      {
        return new String ();
      }
      PollingExpression pe = (PollingExpression)element;
      if (columnIndex == 0)
      {
        return pe.getLabel ();
      }
      if (columnIndex == 1)
      {
        // An empty or null work instance is replaced by the default instance on display, so the
        // stored expression is changed as a side effect of drawing the row.
        if (pe.getWorkInstance () == null || pe.getWorkInstance ().length () == 0)
        {
          pe.setWorkInstance (pe.getDefaultInstance ());
        }
        return pe.getWorkInstance ();
      }
      else if (columnIndex == 2)
      {
        return pe.getDescription ();
      }
      else if (columnIndex == 3)
      {
        return pe.getStack ().generateFormula ();
      }
      return null;
    }

    public Image getColumnImage (Object element, int columnIndex)
    {
      return null;
    }
    
    public void addListener (ILabelProviderListener listener)
    {
    }
    
    public void dispose ()
    {
    }
    
    public boolean isLabelProperty (Object element, String property)
    {
      return false;
    }
    
    public void removeListener (ILabelProviderListener listener)
    {
    }
  }
  class ExpTargProvider implements IStructuredContentProvider {
    /**
     * Get the elements from the vector of expressions
     */
    public Object[] getElements (Object inputElement)
    {
      // getElements expects an array of elements.
      if (inputElement instanceof Vector)
      {
        // The viewer gets an array snapshot of the Vector each time it asks; a non-Vector input
        // shows an empty table.
        return ((Vector)inputElement).toArray ();
      }
      else
      {
        return new Object [0];
      }
    }

    public void dispose ()
    {
    }
    
    public void inputChanged (Viewer viewer, 
                              Object oldInput, 
                              Object newInput)
    {
    }
  }
}
