package com.syrerio.netview.nvcollector;

import java.math.BigDecimal;
import java.text.MessageFormat;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This basic wizard page prompts the user for the threshold comparison, 
 * trip value, rearm value and trap of a collection.
 *
 */


public class BasicThresholds extends CollectorWizardPage {

	static final String COPYRIGHT = 
		CollectConstants.COPYRIGHT;
	private static final String thresholdsHelpFile = "setthresholdsbasic_topic.html";
	Combo combo;
	Combo combo_1;
	Text trip_Value;
	Label label;
	Text rearm_Value;
	Text trap_Value;
	/**
	 * Starting text of the trap field. A trap field that still holds this value, after trimming,
	 * does not count as user input.
	 */
	private static final String defTrap = "58720263";

	String errMsg = null;
	String infoMsg = null;
	TextValidation tv;
	
	/*
	 * if thresholdSet is true then the user has entered values into one or 
	 * more of the threshold text fields. If thresholdSet is false then the 
	 * user has not changed any of the threshold text fields and 
	 * getThreshold returns null. 
	 */
	boolean thresholdSet = false;

	/**
	 * Constructor
	 */
	public BasicThresholds( PollingConfiguration inpc )   

	{ 

	super("BASICTHRESHOLDS", PollerManager.getManager().getBun().getString("BASICTHRSTITLE"), inpc); 

	setDescription(resBun.getString("BASICTHRSDES"));

	}

	public IWizardPage getNextPage()
	{
		// Returns null, so the wizard offers no page after this one.
		return null;
	}
	/**
	 * Display online help
	 */

	public void performHelp()
	{
		PollerManager.getManager().showHelp(thresholdsHelpFile);
	}


	/**
	 *  This method is used to create the window used to receive the 
	 *  threshold values from the user
	 */

	public void createControl( Composite arg0 )  {

		Composite mainComp = new Composite(arg0, SWT.NONE);
		GridLayout mgl = new GridLayout();
		mgl.numColumns = 1;
		mainComp.setLayout(mgl);

		tv = new TextValidation();

		Group thresholdGroup = new Group(mainComp, SWT.NONE);
		thresholdGroup.setLayoutData(new GridData(GridData.CENTER, GridData.CENTER, true, true));

		GridLayout thresholdLayout = new GridLayout();
		thresholdLayout.numColumns = 4;
		thresholdGroup.setLayout(thresholdLayout);
		thresholdGroup.setText(resBun.getString("COLTHRESH"));

		Label tripWhenValueLabel = new Label(thresholdGroup, SWT.NONE);
		tripWhenValueLabel.setLayoutData(new GridData());
		tripWhenValueLabel.setText(resBun.getString("TRIPVAL"));

		//make the operator combo wide enough for the longest operator text	
		int comLength = Math.max( resBun.getString("CHANGED").length(), resBun.getString("SAME").length());
		// The operator combo is at least 65 pixels wide, or as wide as the longer of the CHANGED
		// and SAME texts plus two characters, whichever is larger.
		int cmWidth = Math.max(PollerManager.textWidth(tripWhenValueLabel, comLength + 2).x, 65 );
		combo = new Combo(thresholdGroup, SWT.READ_ONLY);
		combo.setItems(new String[]{">" , ">=", "<", "<=", "=", "!=", 
				resBun.getString("CHANGED"), resBun.getString("SAME")});
		GridData gridData = new GridData(GridData.FILL, GridData.CENTER, false, false);
		gridData.minimumWidth = cmWidth;
		combo.setLayoutData(gridData);
		combo.select(0);

		trip_Value = new Text(thresholdGroup, SWT.BORDER );
		// Width hint of 112 pixels. -1 is SWT.DEFAULT, so the height is left to the layout.
		trip_Value.setLayoutData(new GridData(112, -1));
		trip_Value.addModifyListener(tv);

		// Fills the fourth column of the trip row in the 4-column grid. The rearm row is label,
		// opposite operator, rearm text and unit combo.
		new Label(thresholdGroup, SWT.NONE);

		Label rearmWhenValueLabel = new Label(thresholdGroup, SWT.NONE);
		rearmWhenValueLabel.setLayoutData(new GridData());
		rearmWhenValueLabel.setText(resBun.getString("Rearm"));

		label = new Label(thresholdGroup, SWT.BORDER | SWT.SINGLE);
		label.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, false, false));
		((GridData)label.getLayoutData()).minimumWidth = cmWidth;
		// Index 0 is ">", so the rearm operator starts as "<=".
		label.setText(oppositeOp(combo.getItem(combo.getSelectionIndex())));

		rearm_Value = new Text(thresholdGroup, SWT.BORDER );
		rearm_Value.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, false, false));
		rearm_Value.addModifyListener(tv);

		combo.addSelectionListener(new SelectionAdapter() {

			/*
			 * The selected comparison operator has changed so change the rearm 
			 * comparison operator. 
			 */
			public void widgetSelected(SelectionEvent e) {

				label.setText(oppositeOp(combo.getItem(combo.getSelectionIndex())));
				// Unlike the text listener, this stores the result, so a failed check here also
				// clears thresholdSet.
				thresholdSet = isValidThresholdInput();
				updateStatus(errMsg);				

			}
		});

		combo_1 = new Combo(thresholdGroup, SWT.READ_ONLY);
		combo_1.setItems(new String[]{"%", resBun.getString("ABSOLUTE")});
		combo_1.select(0);

		combo_1.addSelectionListener(new SelectionAdapter() {

			/*
			 * The selected unit has changed so validate the input again. 
			 */
			public void widgetSelected(SelectionEvent e) {

				thresholdSet = isValidThresholdInput();
				updateStatus(errMsg);				

			}
		});

		Label tl = new Label(thresholdGroup, SWT.LEFT);
		tl.setText( resBun.getString("Trap") );

		trap_Value = new Text(thresholdGroup, SWT.BORDER );
		// Spans two cells. The blank label after it completes the row.
		trap_Value.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, false, false, 2, 1));

		trap_Value.setText( defTrap );
		trap_Value.addModifyListener(tv);

		/*
		 * Insert blank label to fill the row after the Trap label and text 
		 * field, the text field is two grid cells wide. 
		 */

		new Label( thresholdGroup, SWT.NONE);

		// Complete from the start because no threshold at all is a valid answer.
		setPageComplete(true);
		setControl(mainComp);
	}


	/*
	 * Return opposite comparison from passed comparison string. 
	 */
	final String oppositeOp( String inOp ) {

		// Returned for any operator not in the combo list.
		String retStr = new String("");

		if ( inOp.equals(">")) {
			return( "<=" );
		} 

		if ( inOp.equals("<")) {
			return( ">=" );
		}

		if ( inOp.equals(">=")) {
			return( "<" );
		}

		if ( inOp.equals("<=")) {
			return( ">" );
		}

		if ( inOp.equals("=")) {
			return( "!=" );
		}

		if ( inOp.equals("!=")) {
			return( "=" );
		}

		if ( inOp.equals(resBun.getString("CHANGED"))) {
			return( resBun.getString("SAME") );
		}
		if ( inOp.equals(resBun.getString("SAME"))) {
			return( resBun.getString("CHANGED") );
		}
		return( retStr );

	}

	/*
	 * Validate the input whenever one of the threshold text fields changes 
	 */
	class TextValidation implements ModifyListener {
		public void modifyText(ModifyEvent e){
			isValidThresholdInput();
			updateStatus(errMsg);
		}
	}

	/*
	 * Read the contents of this page and create a PollingThreshold object, 
	 * or return null if no threshold was entered. 
	 */

	public PollingThreshold getThreshold(  ) {

		if ( thresholdSet ) {

			String trapID = trap_Value.getText(); 
			String rearmOp;
			// The rearm and trip operators are passed on as the texts shown, including the CHANGED
			// and SAME texts.
			if (label.getText().equals(resBun.getString("CHANGED"))) {
				rearmOp = resBun.getString("CHANGED");
			} else if (label.getText().equals(resBun.getString("SAME"))) {
				rearmOp = resBun.getString("SAME");
			} else {
				rearmOp = label.getText();
			}
			String trapOp;
			if (combo.getText().equals(resBun.getString("CHANGED"))) {
				trapOp = resBun.getString("CHANGED");
			} else if (combo.getText().equals(resBun.getString("SAME"))) {
				trapOp = resBun.getString("SAME");
			} else {
				trapOp = combo.getText();
			}
			
			String rearmVal = rearm_Value.getText();
			String trapVal = trip_Value.getText();
			boolean absVal =false;
			// "%" gives a relative threshold (absVal false). Any other unit gives an absolute one.
			if ( combo_1.getText().equals("%")) {
				absVal =false;
			} else {
				absVal = true;
			}
			PollingThreshold pt = new PollingThreshold( workConfig, "dummy" );
			pt.setThresh( trapID,  rearmOp, rearmVal, trapOp, trapVal, absVal);

			return( pt );

		}
		return( null );

	}	

	/*
	 * Set the message line with any error or info message
	 */
	public void updateStatus(String msg) {
		setErrorMessage(msg);
		// The information message is shown alongside the error, and only the error blocks
		// completion.
		setMessage(infoMsg, IMessageProvider.INFORMATION);
		setPageComplete(msg == null);
		// Refreshes Next and Finish after the completion state changes.
		cw.getContainer().updateButtons();
	}

	/*
	 * Do the user input during this wizard screen make sense ?
	 */
	final boolean isValidThresholdInput( ) {

		// Cleared on every run so that messages from an earlier check do not stay on screen.
		errMsg = null;
		infoMsg = null;

		// check if anything was input
		if (	(  trip_Value.getText() != null
				&& trip_Value.getText().trim().length() != 0 )
				||

				( rearm_Value.getText() != null
						&& rearm_Value.getText().trim().length() != 0 )

				||   !trap_Value.getText().trim().equals( defTrap ) ) {



			// check if either value is required base on setting of combo box
			if (  combo.getText().equals(resBun.getString("CHANGED"))
					|| combo.getText().equals(resBun.getString("SAME"))   ) {

				// same or changed requires zero values

			} else {

				// != / = / < / > / <= / >= requires both values

				// check that the trip value exists if we have a rearm value
				if (    ( trip_Value.getText() == null 
						|| trip_Value.getText().trim().length() == 0 )
						&& rearm_Value.getText() != null
						&& rearm_Value.getText().trim().length() > 0 ) {

					// A rearm value without a trip value is reported as a missing trip value.
					errMsg = MessageFormat.format(resBun.getString("014E"), 
							new Object[] { resBun.getString("TRIPVAL") } );
					return( false );
				}

				// check that trip value is a positive decimal number
				try {
					// new BigDecimal rejects surrounding spaces, so " 5" fails here even though it
					// is trimmed later. A blank trip value also lands here and reports 015E, not
					// 014E.
					BigDecimal worki = new BigDecimal( trip_Value.getText() );
					// compareTo returns -1, 0 or 1, so "< 1" rejects zero and negatives. "0"
					// fails, "0.5" passes.
					if ( worki.compareTo(new BigDecimal("0")) < 1 ) {
						errMsg = MessageFormat.format(resBun.getString("015E"), 
								new Object[] { resBun.getString("TRIPVAL") } );
						return( false );
					}
				} catch ( Exception e ) {
					errMsg = MessageFormat.format(resBun.getString("015E"), 
							new Object[] { resBun.getString("TRIPVAL") } );
					return( false );
				}


				// check that the rearn value exists
				if ( rearm_Value.getText() == null 
						|| rearm_Value.getText().trim().length() == 0 ) {

					errMsg = MessageFormat.format(resBun.getString("014E"), 
							new Object[] { resBun.getString("Rearm") } );
					return( false );			
				}

				// check that rearm value is a positive decimal number
				try {
					BigDecimal worki = new BigDecimal( rearm_Value.getText() );
					if ( worki.compareTo(new BigDecimal("0")) < 1 ) {
						errMsg = MessageFormat.format(resBun.getString("015E"), 
								new Object[] { resBun.getString("Rearm") } );
						return( false );
					}
				} catch ( Exception e ) {
					errMsg = MessageFormat.format(resBun.getString("015E"), 
							new Object[] { resBun.getString("Rearm") } );
					return( false );
				}

			}

			// Checked for every operator, including CHANGED and SAME.
			if ( trap_Value.getText() == null 
					|| trap_Value.getText().trim().length() == 0 ) {

				errMsg = MessageFormat.format(resBun.getString("014E"), 
						new Object[] { resBun.getString("Trap") } );
				return( false );			
			}

			boolean warningflag = false;
			String top = combo.getText();
			// same or changed has no validated values to compare
			if ( !top.equals(resBun.getString("CHANGED"))
					&& !top.equals(resBun.getString("SAME")) ) {
				// Both values have already parsed for these operators, so these constructors do
				// not throw.
				BigDecimal tval = new BigDecimal( trip_Value.getText().trim() );
				BigDecimal rval = new BigDecimal( rearm_Value.getText().trim() );
				int rslt = tval.compareTo(rval);

				// In absolute mode a rearm value that lies beyond the trip value gives a warning,
				// e.g. ">" with trip 80 and rearm 90. "=" and "!=" never warn.
				if (combo_1.getText().equals(resBun.getString("ABSOLUTE"))) {
					if ( ( ( rslt < 0 ) && (top.equals(">") || top.equals(">=")) )
							|| ( ( rslt > 0 ) && (top.equals("<") || top.equals("<=")) ) ) {
						warningflag = true;
					}
				} else {
					// In percent mode only the whole part of the rearm value is compared against
					// 100. ">" with rearm 150 warns, "<" with rearm 50 warns, and 100.5 counts as
					// 100.
					if ( ( ( rval.intValue() > 100 ) && ( top.equals(">") || top.equals(">=") ) )
							|| ( ( rval.intValue() < 100 ) && ( top.equals("<") || top.equals("<=") ) ) ) {
						warningflag = true;
					}
				}
			}
			// A warning only sets the information message and still returns true.
			if ( warningflag ) {
				// trip and rearm values do not logically match for comparison operator	
				infoMsg = resBun.getString("056W");
			}
			thresholdSet = true;
			return( true );
		} else {
			// Nothing was entered, which is valid and yields no threshold.
			thresholdSet = false;
			return( true );
		}

	}

}
