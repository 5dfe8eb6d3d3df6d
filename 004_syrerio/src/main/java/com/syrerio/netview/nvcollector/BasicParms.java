/*
 * Builds a wizard page with three radio choices for SNMP polling parameters, and getParms turns
 * the choice into a PollingGUIParameters. The choices are option type 0 for built-in defaults, the
 * master configuration's parameters, or a set edited in PollingParmsPanel. The master parameters
 * are read once in the constructor and shown in a label under their radio button. The custom
 * choice makes the page complete only after the settings dialog returns OK. The first choice is
 * preselected so the page starts complete, and getParms reads the buttons, so it needs
 * createControl to have run.
 */
package com.syrerio.netview.nvcollector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * Wizard page to choose the SNMP polling parameters: the built-in defaults,
 * the global defaults of the master configuration, or custom settings.
 */
public 
class BasicParms extends CollectorWizardPage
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
	private static final String parmsHelpFile = "setpollingparametersbasic_topic.html";
	
	/** Buttons to allow the selection of the parms to use. */
	PollingGUIParameters defpp;
	/**
	 * The three radios share one Group, so SWT keeps at most one of them selected at a time.
	 */
	Button useNetviewDefaultsButton;
	Button defaultParmsButton, customButton;
	Button settingsButton;
	
	/**
	 * Stays null until the settings dialog returns OK, and is passed to that dialog each time it
	 * opens.
	 */
	PollingGUIParameters custpp = null;

public
BasicParms(PollingConfiguration inpc)
	{
	super("BASICPARMS",
	      PollerManager.getManager().getBun().getString("BASICPARMTITLE"),
	      inpc);
		        
	setDescription(resBun.getString("BASICPARMDES"));
	// Read once, so the summary label shows this snapshot, while getParms reads the master
	// parameters again when called.
	defpp = workConfig.getMasterConfig().getParms();
	}
	
/* (non-Javadoc)
 * @see org.eclipse.jface.wizard.IWizardPage#getNextPage()
 */
public 
IWizardPage getNextPage()
	{
	// Next always leads to the page registered as BASICEXPRESSIONS.
	return cw.getPage("BASICEXPRESSIONS");
	}
	
public
void performHelp()
	{
	PollerManager.getManager().showHelp(parmsHelpFile);
	}

public 
void createControl(Composite parent)
	{
	Composite pageParent = new Composite(parent,SWT.NONE);
	GridLayout gridLayout_1 = new GridLayout();
	gridLayout_1.numColumns = 1;
	pageParent.setLayout(gridLayout_1);
		
  Group pollingParametersGroup = new Group(pageParent,SWT.NONE);
  GridLayout gridLayout_3 = new GridLayout();
  gridLayout_3.numColumns = 2;
  pollingParametersGroup.setLayout(gridLayout_3);
  pollingParametersGroup.setLayoutData(new GridData(GridData.CENTER,GridData.CENTER,true,true));
  pollingParametersGroup.setText(resBun.getString("SNMPGRPTITLE"));
		
  useNetviewDefaultsButton = new Button(pollingParametersGroup,SWT.RADIO);
  useNetviewDefaultsButton.setSelection(false);
  useNetviewDefaultsButton.setLayoutData(new GridData());
  useNetviewDefaultsButton.setText(resBun.getString("NVPARMS"));
  useNetviewDefaultsButton.addSelectionListener(new 
  	SelectionAdapter()
  		{
  		public 
  		void widgetSelected(SelectionEvent e)
  			{
        // SWT sends selection events both to the radio gaining selection and to the one losing it,
        // which is why every radio listener checks getSelection.
        if (useNetviewDefaultsButton.getSelection())
        	setPageComplete(true);
         else
         	setPageComplete(false);
  			}
  		});
  	
	// An empty filler for the second grid column, so the next radio starts a new row.
	new Label(pollingParametersGroup,SWT.NONE);
	
	defaultParmsButton = new Button(pollingParametersGroup,SWT.RADIO);
	defaultParmsButton.setText(resBun.getString("USEDEFS"));
	defaultParmsButton.setSelection(false);
	defaultParmsButton.addSelectionListener(new 
		SelectionAdapter()
			{
			public 
			void widgetSelected(SelectionEvent e)
				{    	  				
    		if (defaultParmsButton.getSelection())
    			setPageComplete(true);
    		else
    			setPageComplete(false);
    											
    		cw.getContainer().updateButtons();
				}
			});
  
  Label testLab = new Label(pollingParametersGroup,SWT.NONE);
  testLab = formatParmsLable(testLab);
  // Spans both columns and is indented 30 pixels so the summary sits under its radio button.
  GridData labGrid = new GridData(GridData.BEGINNING,GridData.BEGINNING,true,false,2,1);
  labGrid.horizontalIndent = 30;
	testLab.setLayoutData(labGrid);
		
	customButton = new Button(pollingParametersGroup,SWT.RADIO);
	customButton.setText(resBun.getString("CUSTPARMS"));
	customButton.setSelection(false);
	customButton.addSelectionListener(new
		SelectionAdapter()
			{
			public 
			void widgetSelected(SelectionEvent e)
				{
				// Selecting Custom only enables Settings, and completion waits for that dialog.
				// Losing the selection disables Settings and clears completion, leaving the newly
				// chosen radio's listener to set completion for its own choice.
				if (customButton.getSelection())
    			settingsButton.setEnabled(true);
    		else
    			{
    			settingsButton.setEnabled(false);
    			setPageComplete(false);
    			}
    			
    		cw.getContainer().updateButtons();
				}
			});
  
  settingsButton = new Button(pollingParametersGroup,SWT.NONE);
  settingsButton.addSelectionListener(new 
		SelectionAdapter()
			{
			public 
			void widgetSelected(SelectionEvent e)
				{	      			
      	PollingParmsPanel parms = new PollingParmsPanel(getShell(),custpp,workConfig);
        parms.setBlockOnOpen(true);
        parms.open();
        // If the dialog is cancelled, the earlier custpp and the page state are kept.
        if (parms.getRC() ==  IDialogConstants.OK_ID)
          {
          custpp = parms.getParms();
        	setPageComplete(true);
        	cw.getContainer().updateButtons();
          }
      	}
    	});
    settingsButton.setText(resBun.getString("PRMSSTR"));
    settingsButton.setEnabled(false);
     
    // A programmatic setSelection fires no listeners, so completion is set explicitly here.
    useNetviewDefaultsButton.setSelection(true);
    setPageComplete(true);
    setControl(pageParent);
		}
    
public 
PollingGUIParameters getParms()
	{
	PollingGUIParameters pp = new PollingGUIParameters();
	// Type 0 is what the first radio yields. The other branches replace pp entirely, returning
	// either the master configuration's parameters or custpp, which is null until Settings has
	// been accepted.
	pp.setOptType(0);
    
	if (useNetviewDefaultsButton.getSelection())
      pp.setOptType(0);
    else if (defaultParmsButton.getSelection())
      pp = workConfig.getMasterConfig().getParms();
    else 
    	pp = custpp;
    
  return pp;
	}

private
Label formatParmsLable(Label inLabel)
  {
  String labStr;
  Label retLab = inLabel;
  // Builds three lines from bundle prefixes: the community name; retries and timeout, separated by
  // a space; and the port, followed by the version.
  labStr = resBun.getString("COMMNAME") + defpp.getCommName() + "\n";
  labStr += resBun.getString("RETRIES") + String.valueOf(defpp.getRetries()) + " ";
  labStr += resBun.getString("TIMEOUT") + String.valueOf(defpp.getTimeout())+ "\n";
  labStr += resBun.getString("SNMPPORTN") + String.valueOf(defpp.getPort())+ "\n";
  labStr += resBun.getString("SNMPVER") + defpp.getVersion();
  retLab.setText(labStr);
  
  return retLab;
  }
	}
