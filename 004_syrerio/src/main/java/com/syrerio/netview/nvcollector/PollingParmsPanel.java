/*
 * A modal SWT dialog for editing SNMP polling parameters: community name, retries, timeout, port
 * and version. The constructor chooses the object to edit, either the one passed in or, when that
 * is null, the result of copy() on the master configuration's parameters. createContents lays out
 * the fields with hard-coded starting text and then overwrites them from that object. OK runs
 * goodInput, writes the fields back into the object and closes. Callers read getRC and getParms
 * once the dialog has closed.
 */
package com.syrerio.netview.nvcollector;

import com.ibm.log.CorporateLevelLogger;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PollingParmsPanel extends Window {

	static final String COPYRIGHT = "Licensed Materials-Property of Sample Vendor, 5698-NVW\n\n"
			+ "(C)Copyright Sample Vendor 2006\n"
			+ "(C)Copyright Sample Vendor 2006\n\n"
			+ "All rights reserved\n\n"
			+ "US Government Users Restricted Rights:\n"
			+ "	Use, duplication, or disclosure restricted\n"
			+ "	by GSA ADP Schedule Contract with Sample Vendor";

	final static public String helpFile = "pollingparameters_topic.html";

	Text communityText;

	Text retrySecondsText;

	Text retryText;

	Text portText;

	Shell shell;

	PollingGUIParameters pp;

	Button snmpV1Button;

	Button snmpV2cButton;

	PollingConfiguration pc;

	/**
	 * Result code: 0 only after a successful OK; it stays 4 on Cancel, on failed validation and
	 * when the window is closed any other way.
	 */
	int rc = 4;

	/**
	 * At most nine digits, so a match always parses as an int. Also matches the empty string and
	 * rejects signs and spaces, so " 5" fails; emptiness is checked separately in goodInput.
	 */
	Pattern intp = Pattern.compile("[\\d]{0,9}");

	CorporateLevelLogger log;

	ResourceBundle resBun;

	Combo snmpv;

	public PollingParmsPanel(Shell inShell, PollingGUIParameters inpp,
			PollingConfiguration inpc) {
		super(inShell);
		// APPLICATION_MODAL blocks input to the application's other windows while the dialog is
		// open.
		setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);

		// When a caller passes its own parameters, OK writes straight into that caller's object.
		if (inpp == null) {
			pp = PollerManager.getManager().getMasterConfig().getParms()
					.copy();
		} else {
			pp = inpp;
		}

		pc = inpc;

		log = PollerManager.getManager().getLogOb();
		resBun = PollerManager.getManager().getBun();

	}

	protected Control createContents(Composite inparent) {
		shell = getShell();
		shell.setText(resBun.getString("POLLINGPARMS"));

		Composite parent = new Composite(inparent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		// Four columns. Row one holds the community label and text, each spanning two columns. Row
		// two holds retries and timeout, row three port and version, and row four Cancel, two
		// padding labels and OK.
		gridLayout.numColumns = 4;
		parent.setLayout(gridLayout);

		Label communityStringLabel = new Label(parent, SWT.NONE);
		communityStringLabel.setLayoutData(new GridData(GridData.BEGINNING,
				GridData.CENTER, false, false, 2, 1));
		communityStringLabel.setText(resBun.getString("COMMNAME"));

		communityText = new Text(parent, SWT.BORDER);
		communityText.setLayoutData(new GridData(GridData.FILL,
				GridData.CENTER, true, false, 2, 1));

		// ////////////////////////

		// Retries

		// ////////////////////////
		Label retriesLabel = new Label(parent, SWT.NONE);
		GridData gridData_3 = new GridData(GridData.BEGINNING, GridData.CENTER,
				false, true);
		retriesLabel.setLayoutData(gridData_3);
		retriesLabel.setText(resBun.getString("RETRIES"));

		retryText = new Text(parent, SWT.BORDER | SWT.RIGHT);
		GridData gd1 = new GridData(GridData.BEGINNING, GridData.CENTER, false, true);
		gd1.widthHint = 20;
		retryText.setLayoutData(gd1);
		retryText.setText("3");

		// ////////////////////////

		// Timeout

		// ////////////////////////
		Label timeoutLabel = new Label(parent, SWT.NONE);
		GridData gridData_4 = new GridData();
		timeoutLabel.setLayoutData(gridData_4);
		timeoutLabel.setText(resBun.getString("TIMEOUT"));

		retrySecondsText = new Text(parent, SWT.BORDER | SWT.RIGHT);
		retrySecondsText.setLayoutData(new GridData(20, -1));
		retrySecondsText.setText("30");

		// ////////////////////////

		// Port

		// ////////////////////////
		Label portLabel = new Label(parent, SWT.NONE);
		GridData pld = new GridData();
		portLabel.setLayoutData(pld);
		portLabel.setText(resBun.getString("SNMPPORTN"));
		portText = new Text(parent, SWT.BORDER | SWT.RIGHT);
		portText.setLayoutData(new GridData(20, -1));
		portText.setText("161");

		// ////////////////////////
		// Version
		// ////////////////////////
		Label snmpLabel = new Label(parent, SWT.NONE);
		GridData sld = new GridData();
		snmpLabel.setLayoutData(sld);
		snmpLabel.setText(resBun.getString("SNMPVER"));

		snmpv = new Combo(parent, SWT.READ_ONLY);
		// Read-only, so the text is always "1" or "2" and the parseInt on OK cannot fail.
		snmpv.setItems(new String[] { "1", "2" });
		snmpv.setText("1");

		// ////////////////////////

		// Cancel/OK buttons

		// ////////////////////////
		Button cancelButton = new Button(parent, SWT.NONE);
		cancelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				rc = 4;
				close();
			}
		});
		GridData gridData = new GridData(GridData.BEGINNING, GridData.CENTER, true,
				false);
		cancelButton.setText(resBun.getString("CANCEL"));

		// These empty labels pad the last row so OK falls in the fourth column.
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);

		Button okButton = new Button(parent, SWT.NONE);
		okButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// goodInput has already shown its error; the dialog stays open for correction.
				if (!goodInput()) {
					rc = 4;
					return;
				}
				if (pp == null)
					pp = new PollingGUIParameters();

				// goodInput allows at most nine digits, so these values parse.
				pp.setTimeout(Integer.valueOf(retrySecondsText.getText()));
				pp.setRetries(Integer.valueOf(retryText.getText()));
				// Saved untrimmed, although validation only rejected a value that is empty after
				// trimming.
				pp.setCommName(communityText.getText());
				pp.setVersion(Integer.parseInt(snmpv.getText()));
				pp.setPort(Integer.parseInt(portText.getText().trim()));
				pp.setOptType(2);
				rc = 0;
				close();
			}
		});
		GridData gridData_1 = new GridData(GridData.END, GridData.CENTER,
				false, false);
		okButton.setLayoutData(gridData_1);
		okButton.setText(resBun.getString("OK"));

		// //////////////////
		// Help Menu
		// //////////////////

		Menu menu = new Menu(getShell(), 2);
		getShell().setMenuBar(menu);

		MenuItem helpMenuItem = new MenuItem(menu, SWT.NONE);
		helpMenuItem.setText(resBun.getString("HMENU"));
		helpMenuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				PollerManager.getManager().showHelp(helpFile);
				return;
			}
		});

		// Overwrites the hard-coded starting text ("3", "30", "161", "1") with the values being
		// edited.
		setPanelFields(pp);

		parent.pack();
		// Packing both composites sizes the dialog to fit its widgets.
		inparent.pack();
		return parent;

	}

	public int getRC() {
		return rc;
	}

	/**
	 * Any version other than 2 is shown as "1"; for example, a stored version 3 appears as "1".
	 */
	private void setPanelFields(PollingGUIParameters lclpp) {

		if (lclpp == null)
			return;
		communityText.setText(lclpp.getCommName());
		retryText.setText(String.valueOf(lclpp.getRetries()));
		retrySecondsText.setText(String.valueOf(lclpp.getTimeout()));
		portText.setText(String.valueOf(lclpp.getPort()));
		if (lclpp.getVersion() == 2)
			snmpv.setText("2");
		else
			snmpv.setText("1");

	}

	/**
	 * Checks run in a fixed order and stop at the first failure, each showing one error dialog.
	 * First comes emptiness for community, timeout, port and retries, then the digit pattern on
	 * timeout, then timeout above zero, then the pattern on retries and port. For example, "0"
	 * passes the timeout pattern but fails the positivity check, while retries of "0" is accepted.
	 */
	final boolean goodInput() {

		if ((communityText.getText() == null)
				|| (communityText.getText().trim().length() == 0)) {
			PollerManager.getManager().openError(
					getShell(),
					resBun.getString("INPUTERR"),
					MessageFormat.format(resBun.getString("014E"),
							resBun.getString("COMMNAME")));

			return false;

		}

		if ((retrySecondsText.getText() == null)
				|| (retrySecondsText.getText().trim().length() == 0)) {
			PollerManager.getManager().openError(
					getShell(),
					resBun.getString("INPUTERR"),
					MessageFormat.format(resBun.getString("014E"),
							resBun.getString("TIMEOUT")));

			return false;
		}

		if ((portText.getText() == null)
				|| (portText.getText().trim().length() == 0)) {
			PollerManager.getManager().openError(
					getShell(),
					resBun.getString("INPUTERR"),
					MessageFormat.format(resBun.getString("014E"),
							resBun.getString("SNMPPORTN")));

			return false;
		}

		if ((retryText.getText() == null)
				|| (retryText.getText().trim().length() == 0)) {
			PollerManager.getManager().openError(
					getShell(),
					resBun.getString("INPUTERR"),
					MessageFormat.format(resBun.getString("014E"),
							resBun.getString("RETRIES")));

			return false;
		}

		// The raw text is matched, not the trimmed text, so a value such as " 30" passes the
		// emptiness check above but fails here.
		Matcher secM = intp.matcher(retrySecondsText.getText());
		if (!secM.matches()) {
			PollerManager.getManager().openError(
					getShell(),
					resBun.getString("INPUTERR"),
					MessageFormat.format(resBun.getString("015E"),
							resBun.getString("TIMEOUT")));

			return false;
		}
		// The pattern already matched, so the trim changes nothing and the parse cannot overflow.
		int worki = Integer.parseInt(retrySecondsText.getText().trim());
		if (worki <= 0) {
			PollerManager.getManager().openError(
					getShell(),
					resBun.getString("INPUTERR"),
					MessageFormat.format(resBun.getString("015E"),
							resBun.getString("TIMEOUT")));

			return false;
		}
		Matcher retM = intp.matcher(retryText.getText());
		if (!retM.matches()) {
			PollerManager.getManager().openError(
					getShell(),
					resBun.getString("INPUTERR"),
					MessageFormat.format(resBun.getString("015E"),
							resBun.getString("RETRIES")));

			return false;
		}

		retM = intp.matcher(portText.getText());
		if (!retM.matches()) {
			PollerManager.getManager().openError(
					getShell(),
					resBun.getString("INPUTERR"),
					MessageFormat.format(resBun.getString("015E"),
							resBun.getString("SNMPPORTN")));

			return false;
		}

		return true;
	}

	/**
	 * After Cancel this returns the object unchanged; after OK it returns it with the entered
	 * values.
	 */
	public PollingGUIParameters getParms() {

		return pp;
	}

}
