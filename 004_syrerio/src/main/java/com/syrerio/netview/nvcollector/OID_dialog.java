/*
 * Shows a modal, resizable window that lets the user pick an SNMP OID from the tree
 * PollerManager.getOids() supplies, with the chosen node's description beside it. createContents
 * builds a sash form holding the tree viewer and a read-only description box, plus an OK button
 * and a Help menu. The selection listener copies the chosen TreeNode's OID, label, type, UID and
 * instance into the ret* fields. OK sets rc and closes the window, and the caller then reads getRC
 * and the getters.
 */
package com.syrerio.netview.nvcollector;

import com.ibm.log.CorporateLevelLogger;

import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

public class OID_dialog extends Window {

    static final String COPYRIGHT = "Licensed Materials-Property of IBM, 5698-NVW\n\n"+
			   "(C)Copyright IBM Corp 2006\n"+
			   "(C)Copyright IBM Corporation 2006\n\n"+
			   "All rights reserved\n\n"+
			   "US Government Users Restricted Rights:\n"+
			   "	Use, duplication, or disclosure restricted\n"+
			   "	by GSA ADP Schedule Contract with IBM Corp";

    private static final String helpFile = "snmpoids_topic.html";
	private Text descriptionOfTheText;
	private Tree tree;
	protected String result;
	TreeViewer tv;
	/**
	 * Stays 4, meaning nothing chosen, unless OK is pressed after a node with a non-empty label or
	 * OID was selected; closing by the title bar leaves it unchanged.
	 */
	int rc=4;
	/**
	 * These start as empty strings, so the getters return "" rather than null before any
	 * selection; later values come from the node as is and may be null.
	 */
	String retOid="";
	String retLabel="";
	String retType="";
	String retInstance="";
	String retUID="";
	CorporateLevelLogger log;
	ResourceBundle resBun;
	protected Shell shell;

	/**
	 * OID_dialog constructor
	 */
	public OID_dialog(Shell parent) {
		super(parent);
		setShellStyle(SWT.DIALOG_TRIM |SWT.APPLICATION_MODAL|SWT.RESIZE |SWT.CLOSE |SWT.TITLE);
        // Both come from the PollerManager singleton; createContents needs resBun for every
        // visible text.
        log = PollerManager.getManager().getLogOb(); 
        resBun = PollerManager.getManager().getBun();		
	} 

	/**
	 * Creates the contents of the dialog
	 */
	protected Control createContents(Composite parent) {
		getShell().setText((resBun.getString("SNMPOIDS")));
		GridData gd;
		SashForm sashForm = new SashForm(parent, SWT.BORDER);
		sashForm.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		Composite composite = new Composite(sashForm, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		
		composite.setLayout(gridLayout);

		Label oidsLabel = new Label(composite, SWT.NONE);
		oidsLabel.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, true, false));
		oidsLabel.setText((resBun.getString("OIDS")));

		Point ssize=getShell().getSize();
		// The tree's height hint is 70% of the shell's current height, truncated by intValue: a
		// 500-pixel shell gives 350.
		Double hh = new Double(ssize.y*.7);
		
		GridData tgd = new GridData(SWT.FILL, SWT.FILL, true, true);
		tgd.heightHint = hh.intValue();
		
		tv = new TreeViewer(composite, SWT.SINGLE);
		tv.getTree().setLayoutData(tgd);

		tv.setContentProvider(new oidTreeProvider() );

		tv.setLabelProvider(new oidTreeLabelProvider(this));
		tv.setInput(PollerManager.getOids());
		// Opens the first six levels so the usual OID prefixes are visible without manual
		// expansion.
		tv.expandToLevel(6);

		Composite composite_1 = new Composite(sashForm, SWT.NONE);
		GridLayout gridLayout_1 = new GridLayout();
		composite_1.setLayout(gridLayout_1);

		Label label = new Label(composite_1, SWT.NONE);
		label.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, true, false));
		label.setText((resBun.getString("Description")));

		descriptionOfTheText = new Text(composite_1, SWT.V_SCROLL | SWT.BORDER |SWT.READ_ONLY| SWT.WRAP);
		descriptionOfTheText.setText((resBun.getString("OIDDES")));
		// tgd is replaced with a fresh GridData, so the description box does not share the tree's
		// height hint.
		descriptionOfTheText.setLayoutData( tgd = new GridData(SWT.FILL, SWT.FILL, true, true));	

		// The button is created in parent, outside the sash form, so it stays below both panes.
		Button okButton = new Button(parent,SWT.NONE);
		okButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				// Any non-empty label or OID counts as a choice: a node with a null label but OID
				// "1.3.6" still yields rc 0.
				if ( (retLabel==null) || (retLabel.length()==0) ) {
					if ( (retOid==null) || (retOid.length()==0) ) {
						rc=4;
					} else {
						rc=0;
					}
				} else {
					rc=0;
				}
				close();
			}
		});

		gd = new GridData(GridData.END, GridData.CENTER, true, false);
		okButton.setLayoutData(gd);
		okButton.setText((resBun.getString("OK")));
		
		// The menu bar has one Help cascade whose single item opens helpFile through
		// PollerManager.showHelp.
		Menu menu = new Menu(getShell(), SWT.BAR);

		getShell().setMenuBar (menu);

		Menu helpMenu = new Menu(getShell(),SWT.DROP_DOWN );
		MenuItem helpTag = new MenuItem(menu, SWT.CASCADE);
		helpTag.setText((resBun.getString("HMENU")));
		helpTag.setMenu(helpMenu);
		
		MenuItem helpMenuItem = new MenuItem(helpMenu, SWT.NONE);
		helpMenuItem.setText((resBun.getString("HMENU")));
		helpMenuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				PollerManager.getManager().showHelp(helpFile);
			}
		});
		
		
		tv.addSelectionChangedListener(new ISelectionChangedListener() { 
	  		  public void selectionChanged(SelectionChangedEvent e) {

	  			  StructuredSelection ss= (StructuredSelection)e.getSelection();
	  			  TreeNode tn;
	  			  // An empty selection leaves the previous ret* values and description text
	  			  // untouched.
	  			  if (ss.getFirstElement() != null) {
	  				  tn = (TreeNode)ss.getFirstElement();
	  				  retOid=tn.getOid();
	  				  retLabel=tn.getLabel();
	  				  retType=tn.getType();
	  				  retUID=tn.getUID();
	  				  retInstance=tn.getInstance();
	  				  // A node without an instance is reported with instance "0".
	  				  if (retInstance ==null || retInstance.length()==0) {
	  					retInstance="0";
	  				  }
	  				  if (tn.getDescription() != null) {
	  					  descriptionOfTheText.setText(tn.getDescription());
	  				  } else {
	  					  descriptionOfTheText.setText( (resBun.getString("NOOIDDES")));
	  				  }
	  			  } 
	  		  }		  
		});
		
		// Returns parent rather than the sash form, because the OK button also lives in parent.
		return parent;
	}

	public int getRC() {
		return rc;
	}

	public String getOid() {
		return retOid;
	}
	
	public String getType() {
		return retType;

	}
	public String getLabel() {
		return retLabel;

	}
	public String getUID() {
		return retUID;
	}

	public String getInstance() {
		return retInstance;
	}
	
	/**
	 * Children come from TreeNode.getChildChain filling a Vector; getElements reuses it, so the
	 * input node's children form the top rows. hasChildren builds the full child list on each
	 * call, and getParent reports no parent for any node.
	 */
	class oidTreeProvider implements ITreeContentProvider { 
		  public Object[] getChildren(Object parentElement) { 
		 		Vector outvec = new Vector(); 
		   		TreeNode tn = (TreeNode) parentElement;

		   		tn.getChildChain(outvec);

		   	return outvec.toArray(); 
		  } 

		  public Object getParent(Object element) { 
		  	return null; 
		  } 

		  public boolean hasChildren(Object element) { 
		  	return (getChildren(element).length > 0); 
		  } 

		  public Object[] getElements(Object inputElement) { 
			return getChildren(inputElement); 
		  } 

		  public void dispose() {} 
		  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) { } 
		 } 



		 static class oidTreeLabelProvider extends LabelProvider { 
			private final OID_dialog dialog;

			oidTreeLabelProvider(OID_dialog dialog) {
				this.dialog= dialog;
			}
			
		 	/**
		 	 * Shows "label - oid", or " - oid" when the label is null, for example "sysDescr -
		 	 * 1.3.6.1.2.1.1.1".
		 	 */
		 	public String getText(Object element) { 
		 		TreeNode tn = (TreeNode) element; 
		 		String retstr=""; 

		 		if (tn.getLabel() != null) { 
		 			retstr=tn.getLabel(); 
		 		} 
		 		retstr=retstr+" - "+tn.getOid(); 
		 		return retstr; 
		 	} 
		 }
}
