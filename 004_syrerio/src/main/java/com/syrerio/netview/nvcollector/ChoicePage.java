package com.syrerio.netview.nvcollector;

import java.text.MessageFormat;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The purpose of this class is to display the ConfigurationWizard page which 
 * specifies the name and description of the configuration. The user 
 * chooses between the basic or advanced wizard. 
 * 
 * There is a text window for specifying the configuration name and 
 * description. 
 *
 */


public class ChoicePage extends CollectorWizardPage {
	static final String COPYRIGHT = CollectConstants.COPYRIGHT;
	private static final String choiceHelpFile = "selectwizard_topic.html";
	
	
	
	Text configName;
	Text configDescription;
	Label nameLabel;
	Label desLabel;
	TextValidation tv;
	Button advButton;
	Button basicButton;
	/**
	 * Constructor
	 */
	public ChoicePage( PollingConfiguration pc  ) {

		// "CHOICEPAGE" is the key other pages use to look up this page in the wizard.
		super("CHOICEPAGE", PollerManager.getManager().getBun().getString("CHOICTIT"), pc);
		setDescription(resBun.getString("CHOICEDES"));

		}
	
	/**
	 * Copies the name typed here into the working configuration. Always allows the move.
	 */
	public boolean nextProcessing() {
		workConfig.setName(getCName());
		return(true);
	}
	
	/*
	 * Return the page following this page
	 */
	public IWizardPage getNextPage() {
		// The path depends on which check box was selected last.
		if (cw.basicWiz) {
			return(cw.getPage("BASICTARGETS"));
		} else {
			return(cw.getPage("TARGETPAGE"));
		}
	}

	/**
	 * Display online help
	 */

	public void performHelp()

	{
		PollerManager.getManager().showHelp(choiceHelpFile);
	}

	/**
	 * Create the wizard page
	 * 
	 * Set up the labels and text windows for the configuration name and
	 * description. 
	 */

	public void createControl( Composite aComposite ) {

		//create choiceControls for using screen real estate

		Composite choiceControls = new Composite(aComposite, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		choiceControls.setLayout(gl);

		//create centerPanel for use as the Composite for centering controls

		Composite centerPanel = new Composite(choiceControls, SWT.NONE);
		centerPanel.setLayoutData(new GridData(GridData.CENTER, GridData.CENTER, true, true));
		GridLayout cpl = new GridLayout();
		cpl.numColumns = 2;
		centerPanel.setLayout(cpl);

		// create name label

		nameLabel = new Label(centerPanel, SWT.NONE);
		nameLabel.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false, false));
		nameLabel.setText(resBun.getString("Name"));

		// create block for just after name label

		configName = new Text(centerPanel, SWT.BORDER);
		GridData cnd = new GridData(GridData.FILL, GridData.CENTER, true, false);
		cnd.widthHint = PollerManager.textWidth(configName,50).x;
		tv = new TextValidation();
		configName.setLayoutData(cnd);
		if (workConfig != null && workConfig.getName() != null) {
			configName.setText(workConfig.getName());
		} else {
			configName.setText("");
		}
		configName.addModifyListener(tv);


		// add description label

		desLabel = new Label(centerPanel, SWT.NONE);
		desLabel.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false, false));
		desLabel.setText(resBun.getString("Description"));

		// block for just after description label

		configDescription = new Text(centerPanel,
				SWT.BORDER );
		configDescription.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));
		
		if (workConfig != null && workConfig.getDescription() != null) {
			configDescription.setText(workConfig.getDescription());
		} else {
			configDescription.setText("");
		}
		
		
		//add a button for using the advanced options
		
		advButton = new Button(centerPanel, SWT.CHECK);
		advButton.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false, false, 2, 1));
		advButton.setText(resBun.getString("ADVWIZ"));
		advButton.setSelection(false);
		// The two check boxes act as a pair: selecting one clears the other.
		advButton.addSelectionListener(new SelectionAdapter() {
			// Set the wizard for advanced mode and save a copy of the 
			// current configuration.
			public void widgetSelected(SelectionEvent e) {
				basicButton.setSelection(false);
				// The advanced pages are marked complete so that Finish can be reached. The
				// configuration is copied after that.
				cw.basicWiz = false;
				((WizardPage)cw.getPage("TARGETPAGE")).setPageComplete(true);
				((WizardPage)cw.getPage("EXPRESSIONPAGE")).setPageComplete(true);
				((WizardPage)cw.getPage("THRESHOLDPAGE")).setPageComplete(true);
				tv.checkFields();
				cw.saveConfig = workConfig.copy();
			}
		});

		//add a button for using the basic options

		basicButton = new Button(centerPanel, SWT.CHECK);
		basicButton.setText(resBun.getString("BASWIZ"));
		basicButton.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false, false, 2, 1));
		basicButton.setSelection(false);
		/*
		 * Set the pages and buttons for basic mode
		 */
		basicButton.addSelectionListener(new SelectionAdapter() {
			// In basic mode every basic page except BASICPARMS must be completed again.
			public void widgetSelected(SelectionEvent e) {
				cw.basicWiz = true;
				advButton.setSelection(false);
				((WizardPage)cw.getPage("BASICTARGETS")).setPageComplete(false);
				((WizardPage)cw.getPage("BASICPARMS")).setPageComplete(true);
				((WizardPage)cw.getPage("BASICEXPRESSIONS")).setPageComplete(false);
				((WizardPage)cw.getPage("BASICSCHEDULE")).setPageComplete(false);
				((WizardPage)cw.getPage("BASICTHRESHOLDS")).setPageComplete(false);
				tv.checkFields();
			}
		});

		
		setControl(choiceControls);
		// Stays incomplete until a wizard is chosen and the name is valid.
		setPageComplete(false);
	}

	/**
	 * Return a String containing the name of the created configuration
	 */
	public String getCName() {
		return (configName.getText());
	}

	/**
	 * Return a String containing the description of the created configuration
	 */

	public String getDescription() {
		// Never returns null. A missing description becomes "".
		String outStr = configDescription.getText();
		if ( outStr == null ) {
			outStr = "";
		}
		return ( outStr );
	}

	class TextValidation implements ModifyListener {

		public void modifyText (ModifyEvent e) {
			checkFields();
		}
		
		public void checkFields() {
			if  (configName.getText() == null 
					|| configName.getText().trim().length() == 0) {
				updateStatus(MessageFormat.format(resBun.getString("014E"), 
						new Object[] {resBun.getString("NAMECOLON")}));
			} else if ( cw.newConf 
					&& workConfig.getMasterConfig().containsConfigName(configName.getText())) {
				updateStatus(resBun.getString("016E"));
			} else {
				// no errors detected
				updateStatus(null);
			}
		}
		
		public void updateStatus(String msg) {
			setErrorMessage(msg);
			// Finish is available only in advanced mode with no error. Basic mode always turns it
			// off.
			if (!cw.basicWiz) {
				cw.setFinishFlg(msg == null);
			} else {
				cw.setFinishFlg(false);
			}
			boolean wizSelected = advButton.getSelection() || basicButton.getSelection();
			// Needs both a valid name and one of the two check boxes selected.
			setPageComplete(msg == null && wizSelected);
		}
		
	}

}
