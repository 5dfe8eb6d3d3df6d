/*
 * Hosts the seed editor panel, with a toolbar on top and the seed tree filling the rest, and
 * routes seed changes between the edit dialog, the seed pages and the netmon prompts. editSeed
 * opens a FieldEntryDialog with this editor registered as its IFieldEntry. validateField checks
 * the new text with the seed's checkSeed, and applyField stores the text and calls addSeed. Adding
 * or removing a seed as a user action sets flags by seed type, and the prompt methods read those
 * flags to ask about saving, updating or restarting netmon. The static seedpage is shared by every
 * instance and is reassigned by editSeed and by each loop over the seed pages.
 */
package com.syrerio.netview.seededitor.client;

import com.syrerio.netview.client.FieldEntryDialog;
import com.syrerio.netview.client.IFieldEntry;
import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.MouseInputAdapter;

import org.apache.log4j.Category;

/**
 * SeedEditor
 */
public class SeedEditor extends JPanel implements IFieldEntry {

	/**
	 * Set by every user add or remove. When it is false, promptToSaveFile() returns NO_OPTION
	 * without showing a dialog.
	 */
	private boolean promptToSaveFile = false;

	/**
	 * Set for seed types DHCP_CLIENT through LIMIT_DISCOVERY (5 to 10), and cleared once the
	 * restart prompt has been shown, whatever the answer.
	 */
	private boolean promptToRestartNetmon = false;

	/**
	 * Set for the discovery types DISCOVERY_SEEDS through EXCLUDE_DISCOVER_OID (0 to 4), and
	 * cleared after the update prompt.
	 */
	private boolean promptToUpdateNetmon = false;

	/**
	 * Starts true and is cleared only when toolBar.useSeedFile succeeds, so a declined or failed
	 * attempt prompts again on the next call.
	 */
	private boolean promptToUseSeedFile = true;

	/**
	 * Set by checkForSaveOnExit and reset if the close is refused. While it is true, a confirmed
	 * restart runs on the calling thread instead of in a SwingWorker.
	 */
	private boolean appClosing = false;

	// hold a reference to the current dialog specific seed page
	private static SeedPage seedpage;

	/**
	 * Must be set through setApplet before closeApp, the wait cursor methods or the restart prompt
	 * are called, because each of them dereferences it.
	 */
	SeedApplet applet;

	/**
	 * Receives this editor; reading, saving, the netmon update and seed-file use are delegated to
	 * it.
	 */
	private SeedToolBar toolBar = new SeedToolBar(this);

	/**
	 * A one-cell grid, so the seed tree panel fills the whole centre area.
	 */
	private JPanel mainPanel = new JPanel();

	private SeedTreePanel seedTreePanel = new SeedTreePanel(this);

	// get a reference to a logging category for the given class
	static final Category LOG = Category.getInstance(SeedEditor.class.getName());

	// specify listeners to ignore mouse and key events when the wait cursor is displayed
	private MouseInputAdapter mouseListener;

	/**
	 * Created lazily in showWaitCursor together with mouseListener, so repeated calls do not stack
	 * duplicate listeners on the glass pane.
	 */
	private KeyAdapter keyAdapter;

	/**
	 * SeedEditor Constructor
	 */
	public SeedEditor(JMenuBar menuBar, boolean isAdminGroup) {
		this.setLayout(new BorderLayout(0, 0));
		this.add(toolBar, BorderLayout.NORTH);
		toolBar.setFloatable(false);
		// The toolbar adds its entries to the supplied menu bar and is also given the admin flag.
		toolBar.addMenuBarEntries(menuBar, isAdminGroup);
		mainPanel.setLayout(new GridLayout(1, 1, 0, 0));
		this.add(mainPanel, BorderLayout.CENTER);
		mainPanel.add(seedTreePanel);
	}

	/**
	 * setApplet Assign a parent applet
	 */
	public void setApplet(SeedApplet applet) {
		this.applet = applet;
	}

	/**
	 * closeApp
	 */
	public void closeApp() {
		applet.closeApp();
	}

	/**
	 * readFile
	 */
	public void readFile(String filename) {
		StringBuffer errorMsg = new StringBuffer("");
		// readFile returns false on failure and may write a message into errorMsg. A failure that
		// leaves the buffer empty shows no dialog.
		if (!toolBar.readFile(filename, errorMsg)) {
			if (errorMsg.length() > 0) {
				JOptionPane.showMessageDialog(this, errorMsg, UIResourceBundle
						.getLocalizedString("com.syrerio.netview.client.error"),
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * setPromptToSaveFile
	 */
	public void setPromptToSaveFile(boolean promptToSaveFile) {
		this.promptToSaveFile = promptToSaveFile;
	}

	/**
	 * setPromptToRestartNetmon
	 */
	public void setPromptToRestartNetmon(boolean promptToRestartNetmon) {
		this.promptToRestartNetmon = promptToRestartNetmon;
	}

	/**
	 * setPromptToUpdateNetmon
	 */
	public void setPromptToUpdateNetmon(boolean promptToUpdateNetmon) {
		this.promptToUpdateNetmon = promptToUpdateNetmon;
	}

	/**
	 * setPromptToUseSeedFile
	 */
	public void setPromptToUseSeedFile(boolean promptToUseSeedFile) {
		this.promptToUseSeedFile = promptToUseSeedFile;
	}

	/**
	 * addSeed
	 */
	public void addSeed(Seed s, boolean isUserAction) {
		// Only user actions mark the file dirty and arm a netmon prompt. Seeds loaded from a list
		// (isUserAction false) leave every flag unchanged.
		if (isUserAction) {
			promptToSaveFile = true;
			switch (s.getType()) {
				case SeedFactory.DISCOVERY_SEEDS:
				case SeedFactory.INCLUDE_DISCOVER_ADDRESS:
				case SeedFactory.EXCLUDE_DISCOVER_ADDRESS:
				case SeedFactory.INCLUDE_DISCOVER_OID:
				case SeedFactory.EXCLUDE_DISCOVER_OID:
					// For example, an INCLUDE_DISCOVER_OID seed (type 3) arms the update prompt
					// but not the restart prompt.
					promptToUpdateNetmon = true;
					break;
				case SeedFactory.DHCP_CLIENT:
				case SeedFactory.SNMP_STATUS:
				case SeedFactory.DISABLE_SNMP_STATUS:
				case SeedFactory.HSRP:
				case SeedFactory.ISDN_BACKUP:
				case SeedFactory.LIMIT_DISCOVERY:
					promptToRestartNetmon = true;
					break;
				default:
					break;
			}
		}

		// A user edit updates only the page stored by the last editSeed call, while loading pushes
		// the seed to every page listed in SeedTreePanel's index vector.
		if (isUserAction) {
			updateSeedList(s, true, isUserAction, seedpage);
		} else {
			updateAllSeedList(s, true, isUserAction);
		}
	}

	/**
	 * removeSeed
	 */
	public void removeSeed(Seed s, SeedPage seedpage) {
		// A removal always counts as a user change and uses the same type-to-prompt mapping as
		// addSeed.
		promptToSaveFile = true;
		switch (s.getType()) {
			case SeedFactory.DISCOVERY_SEEDS:
			case SeedFactory.INCLUDE_DISCOVER_ADDRESS:
			case SeedFactory.EXCLUDE_DISCOVER_ADDRESS:
			case SeedFactory.INCLUDE_DISCOVER_OID:
			case SeedFactory.EXCLUDE_DISCOVER_OID:
				promptToUpdateNetmon = true;
				break;
			case SeedFactory.DHCP_CLIENT:
			case SeedFactory.SNMP_STATUS:
			case SeedFactory.DISABLE_SNMP_STATUS:
			case SeedFactory.HSRP:
			case SeedFactory.ISDN_BACKUP:
			case SeedFactory.LIMIT_DISCOVERY:
				promptToRestartNetmon = true;
				break;
			default:
				break;
		}
		updateSeedList(s, false, true, seedpage);
	}

	/**
	 * editSeed. Pops up a dialog to edit the given seed.
	 */
	public void editSeed(Seed seed, boolean showApply, SeedPage seedpage) {

		// Stored in the static field so that the later applyField, through addSeed, updates this
		// same page.
		SeedEditor.seedpage = seedpage;
		// pop up the seed dialog
		FieldEntryDialog fed = new FieldEntryDialog(getFrame(),
				seed.getDialogTitle(), seed.getInstructions(),
				seed.toString(), showApply);
		
		if (LOG.isDebugEnabled()){
			LOG.debug("Seededitor(140) - editSeed - this " + this.toString());
		}
		// Registering makes this editor the target of validateField and applyField. setObject
		// attaches the seed, which those callbacks read back from the dialog.
		fed.registerFieldEntry(this);
		fed.setObject(seed);
		fed.show();
	}

	/**
	 * validateField
	 */
	public boolean validateField(EventObject e, String newTxt, StringBuffer error) {

		// The event source must be the FieldEntryDialog. When no seed is attached the text is
		// rejected; otherwise checkSeed decides and may fill error.
		FieldEntryDialog fed = (FieldEntryDialog) e.getSource();
		Object o = fed.getObject();
		if (o == null) {
			return false;
		} else {
			Seed s = (Seed) o;
			return (s.checkSeed(newTxt, true, error));
		}
	}

	/**
	 * applyField
	 */
	public void applyField(EventObject e, String newTxt) {

		FieldEntryDialog fed = (FieldEntryDialog) e.getSource();
		Object o = fed.getObject();
		if (o != null) {
			Seed s = (Seed) o;
			// The text is written into the attached seed object itself, and addSeed as a user
			// action then sets the flags and refreshes the current page.
			s.setText(newTxt);
			addSeed(s, true);
		}
	}

	/**
	 * updateAllSeedList
	 */
	public void updateAllSeedList(Seed s, boolean addSeed, boolean updateSelection) {

		// Each vector entry is an int pair passed to getSeedPage, so an entry {2, 0} selects
		// getSeedPage(2, 0). The loop leaves the static seedpage on the last page visited, and
		// only that page gets its selection updated.
		int[] targetIndex = new int[0];
		for (int i = 0; i < SeedTreePanel.resultsPropertySheetHashIndexVector.size(); i++) {
			targetIndex = (int[]) SeedTreePanel.resultsPropertySheetHashIndexVector.get(i);
			seedpage = seedTreePanel.getSeedPage(targetIndex[0], targetIndex[1]);
			seedpage.updateSeed(s, addSeed, seedpage);
		}
		if (updateSelection) {
			seedpage.updateSelection(seedpage);
		}

	}

	/**
	 * updateSeedList
	 */
	public void updateSeedList(Seed s, boolean addSeed, boolean updateSelection, SeedPage seedpage) {

		// The page is both the receiver and the argument of updateSeed and updateSelection.
		seedpage.updateSeed(s, addSeed, seedpage);
		if (updateSelection) {
			seedpage.updateSelection(seedpage);
		}
	}

	/**
	 * populateAllSeedLists
	 */
	public void populateAllSeedLists(Vector seeds, boolean limit) {

		// Clearing resets the limit-discovery menu item to false before the limit argument sets
		// it. The seeds are then added as non-user actions, so no prompt flags change.
		clearAllSeedLists();

		toolBar.setLimitDiscoveryMenuItem(limit);
		// A null vector leaves every list empty.
		if (seeds != null) {
			for (int i = 0; i < seeds.size(); i++) {
				addSeed((Seed) seeds.elementAt(i), false);
			}
		}
	}

	/**
	 * clearAllSeedLists
	 */
	public void clearAllSeedLists() {

		toolBar.setLimitDiscoveryMenuItem(false);
		int[] targetIndex = new int[0];
		for (int i = 0; i < SeedTreePanel.resultsPropertySheetHashIndexVector.size(); i++) {
			targetIndex = (int[]) SeedTreePanel.resultsPropertySheetHashIndexVector.get(i);
			seedpage = seedTreePanel.getSeedPage(targetIndex[0], targetIndex[1]);
			seedpage.removeAllSeeds(seedpage);
		}

	}

	/**
	 * getAllSeedLists
	 */
	public void getAllSeedLists(Vector seeds) {
		// Appends into the caller's vector page by page, in index-vector order, and leaves the
		// static seedpage at the last page.
		int[] targetIndex = new int[0];
		for (int i = 0; i < SeedTreePanel.resultsPropertySheetHashIndexVector.size(); i++) {
			targetIndex = (int[]) SeedTreePanel.resultsPropertySheetHashIndexVector.get(i);
			seedpage = seedTreePanel.getSeedPage(targetIndex[0], targetIndex[1]);
			seedpage.getSeeds(seeds, seedpage);
		}
	}

	/**
	 * getFrame
	 */
	JFrame getFrame() {
		// Walks up from the top-level ancestor to the outermost container and casts it to JFrame.
		// It returns null when the panel has no top-level ancestor.
		JFrame frame = null;
		Container c = getTopLevelAncestor();
		Container parent = c;
		while (c != null) {
			parent = c;
			c = parent.getParent();
		}
		if (parent != null) {
			frame = (JFrame) parent;
		}
		return frame;
	}

	/**
	 * updateFilenameInTitle
	 */
	void updateFilenameInTitle(String filename) {

		String title = SeedResourceBundle
				.getLocalizedString("com.syrerio.netview.seededitor.client.apptitle");
		// For a filename "a.seed" the title becomes the app title followed by " - a.seed". An
		// empty filename leaves the bare app title.
		if (!"".equals(filename)) {
			title +=  " - " + filename;
		}
		
		// Does nothing when the panel is not inside a frame.
		JFrame f = getFrame();
		if (f != null) {
			f.setTitle(title);
		}
	}

	/**
	 * promptToSaveFile
	 */
	public int promptToSaveFile() {

		// Without changes it returns NO_OPTION. Otherwise it returns the dialog result, which can
		// also be CLOSED_OPTION.
		int status = JOptionPane.NO_OPTION;

		if (promptToSaveFile) {
			String message = UIResourceBundle
					.getLocalizedString("com.syrerio.netview.client.savechanges");
			String title = SeedResourceBundle
					.getLocalizedString("com.syrerio.netview.seededitor.client.apptitle");
			status = JOptionPane.showConfirmDialog(this, message, title,
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);
		}

		return status;
	}

	/**
	 * promptToRestartNetmon
	 */
	public void promptToRestartNetmon() {

		if (promptToRestartNetmon) {
			String message = SeedResourceBundle
					.getLocalizedString("com.syrerio.netview.seededitor.client.restartnetmon");
			String title = SeedResourceBundle
					.getLocalizedString("com.syrerio.netview.seededitor.client.apptitle");
			int status = JOptionPane.showConfirmDialog(this, message, title,
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (status == JOptionPane.YES_OPTION) {
				// While closing, the restart runs synchronously, so it ends before this method
				// returns. Otherwise it runs in a SwingWorker, with the applet's window closer
				// swapped during the run and restored in finished().
				if (appClosing) {
					showWaitCursor();
					restartNetmon();
					hideWaitCursor();
				} else {
					showWaitCursor();
					applet.activateThreadSafeWindowCloser();
					SwingWorker worker = new SwingWorker() {

						public Object construct() {
							restartNetmon();
							return null;
						}

						public void finished() {
							hideWaitCursor();
							applet.activateNormalWindowCloser();
						}
					};
					worker.start();
				}
			}
			// Cleared on either answer, so each arming produces at most one prompt.
			promptToRestartNetmon = false;
		}
	}

	/**
	 * promptToUpdateNetmon
	 */
	public void promptToUpdateNetmon() {

		if (promptToUpdateNetmon) {
			String message = SeedResourceBundle
					.getLocalizedString("com.syrerio.netview.seededitor.client.updatenetmonmessage");
			String title = SeedResourceBundle
					.getLocalizedString("com.syrerio.netview.seededitor.client.apptitle");
			int status = JOptionPane.showConfirmDialog(this, message, title,
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (status == JOptionPane.YES_OPTION) {
				toolBar.updateNetmon();
			}
			promptToUpdateNetmon = false;
		}
	}

	/**
	 * promptToUseSeedFile
	 */
	public void promptToUseSeedFile() {

		if (promptToUseSeedFile) {
			String message = SeedResourceBundle
					.getLocalizedString("com.syrerio.netview.seededitor.client.useseedfilemsg");
			String title = SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.apptitle");
			int status = JOptionPane.showConfirmDialog(this, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (status == JOptionPane.YES_OPTION) {
				StringBuffer errorMsg = new StringBuffer("");
				// Success clears the flag. On failure the flag stays set, and an error dialog
				// appears only if a message was written.
				if (toolBar.useSeedFile(errorMsg)) {
					promptToUseSeedFile = false;
				} else {
					if (errorMsg.length() > 0) {
						JOptionPane.showMessageDialog(this, errorMsg, UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error"),
								JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		}
	}

	/**
	 * checkForSaveOnExit
	 */
	public boolean checkForSaveOnExit() {

		// Set before the toolbar's save prompt, so anything reached during it sees the app as
		// closing; promptToRestartNetmon, for example, then restarts synchronously.
		appClosing = true;

		boolean canClose = true;
		StringBuffer errorMsg = new StringBuffer("");
		canClose = toolBar.promptToSaveFile(errorMsg);
		if (canClose == false) {
			// A refused close returns the editor to normal, non-closing behaviour.
			appClosing = false;
			if (errorMsg.length() > 0) {
				JOptionPane.showMessageDialog(this, errorMsg, UIResourceBundle
						.getLocalizedString("com.syrerio.netview.client.error"),
						JOptionPane.ERROR_MESSAGE);
			}
		}
		return canClose;
	}

	/**
	 * restartNetmon
	 */
	final void restartNetmon() {

		// perform a netmon reset
		boolean isWindows = System.getProperty("os.name").startsWith("Win");
		// Stops and then starts netmon, waiting for each process in turn. On Windows the bare
		// executable names are used; elsewhere absolute paths are used. Any exception, including
		// an interrupted wait, is logged and ends the sequence.
		try {
			String cmd = "";
			String ovstop = isWindows ? "ovstop.exe" : "/usr/OV/bin/ovstop";
			cmd = ovstop + " netmon";
			// exec with a single string splits it on whitespace, so "netmon" is passed as the
			// argument.
			Process p = Runtime.getRuntime().exec(cmd);
			p.waitFor();
			String ovstart = isWindows ? "ovstart.exe" : "/usr/OV/bin/ovstart";
			cmd = ovstart + " netmon";
			p = Runtime.getRuntime().exec(cmd);
			p.waitFor();
		} catch (Exception ex) {
			LOG.error(ex);
		}
	}

	/**
	 * showWaitCursor
	 */
	public void showWaitCursor() {
		Component glassPane = applet.getGlassPane();
		if (glassPane != null) {
			// The listener consumes mouse presses. It is added once, for both mouse and motion
			// events.
			if (mouseListener == null) {
				mouseListener = new MouseInputAdapter() {
					public void mousePressed(MouseEvent evt) {
						evt.consume();
					}
				};
				glassPane.addMouseListener(mouseListener);
				glassPane.addMouseMotionListener(mouseListener);
			}
			if (keyAdapter == null) {
				keyAdapter = new KeyAdapter() {
					public void keyPressed(java.awt.event.KeyEvent evt) {
						evt.consume();
					}
				};
				glassPane.addKeyListener(keyAdapter);
			}
			// The visible glass pane takes the mouse events and, once focused, the key presses,
			// while showing the wait cursor.
			glassPane.setVisible(true);
			glassPane.requestFocus();
			glassPane.setCursor(Cursor
					.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}

	/**
	 * hideWaitCursor
	 */
	public void hideWaitCursor() {
		Component glassPane = applet.getGlassPane();
		if (glassPane != null) {
			// The listeners stay attached, but an invisible glass pane no longer intercepts input.
			glassPane.setVisible(false);
			glassPane.setCursor(Cursor
					.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
