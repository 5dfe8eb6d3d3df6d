package com.syrerio.netview.seededitor.client;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.util.VerticallyAlignedMenu;
import com.syrerio.ui.UIUtilities;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import org.apache.log4j.Category;

/**
 * Toolbar that owns the loaded seed file and every action on it. addMenuBarEntries must run before
 * clearFile, setLimitDiscoveryMenuItem, setUseSeedFileMenuItem, writeFile or a menu open, because
 * those use menu item fields that start out null.
 */
public class SeedToolBar extends JToolBar implements SeedResourceBundle.Keys, UIResourceBundle.Keys {
 // All SeedFile I/O is done through the toolbar

  private SeedEditor m_Editor;
  /**
   * A null value means no seed file is loaded. It is replaced only after a read or write succeeds,
   * or cleared by clearFile.
   */
  private SeedFile m_SeedFile;

  private static final String crlf = System.getProperty("line.separator", "\n");
  private static final String dirErrorMsg = "The file must be on the NetView installation drive.";    // do not translate
  private static final String fileColonMsg = "Drive letter must not be part of the seed file name."   // do not translate
                                   ;

static final Category LOG =
    Category.getInstance(SeedToolBar.class.getName());


  ImageIcon newDefaultIcon = new ImageIcon(UIUtilities.getImageData("images/TB_file_new_24.gif"));
  ImageIcon newMouseOverIcon = new ImageIcon(UIUtilities.getImageData("images/TB_file_new_mouseov_24.gif"));
  ImageIcon newPushedIcon = new ImageIcon(UIUtilities.getImageData("images/TB_file_new_pushed_24.gif"));
  ImageIcon newInactiveIcon = new ImageIcon(UIUtilities.getImageData("images/TB_file_new_inactiv_24.gif"));

  ImageIcon openDefaultIcon = new ImageIcon(UIUtilities.getImageData("images/TB_file_open_24.gif"));
  ImageIcon openMouseOverIcon = new ImageIcon(UIUtilities.getImageData("images/TB_file_open_mouseov_24.gif"));
  ImageIcon openPushedIcon = new ImageIcon(UIUtilities.getImageData("images/TB_file_open_pushed_24.gif"));
  ImageIcon openInactiveIcon = new ImageIcon(UIUtilities.getImageData("images/TB_file_open_inactiv_24.gif"));

  ImageIcon saveDefaultIcon = new ImageIcon(UIUtilities.getImageData("images/TB_file_save_24.gif"));
  ImageIcon saveMouseOverIcon = new ImageIcon(UIUtilities.getImageData("images/TB_file_save_mouseov_24.gif"));
  ImageIcon savePushedIcon = new ImageIcon(UIUtilities.getImageData("images/TB_file_save_pushed_24.gif"));
  ImageIcon saveInactiveIcon = new ImageIcon(UIUtilities.getImageData("images/TB_file_save_inactiv_24.gif"));

  ImageIcon aboutDefaultIcon = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_help_24.gif"));
  ImageIcon aboutMouseOverIcon = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_help_mouseov_24.gif"));
  ImageIcon aboutPushedIcon = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_help_pushed_24.gif"));
  ImageIcon aboutInactiveIcon = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_help_inactiv_24.gif"));

  JButton openButton = new JButton();
  JButton saveButton = new JButton();
  JButton aboutButton = new JButton();

  VerticallyAlignedMenu fileMenu = null;
  JMenuItem newMenuItem = null;
  JMenuItem openMenuItem = null;
  JMenuItem saveMenuItem = null;
  JMenuItem saveAsMenuItem = null;
  JMenuItem exitMenuItem = null;
  JMenuItem updateNetmonMenuItem = null;
  JMenu optionsMenu = null;
  JCheckBoxMenuItem limitDiscoveryMenuItem = null;
  JCheckBoxMenuItem useSeedFileMenuItem = null;


  /**
   * Constructor.
   * Creates and adds toolbar buttons to the toolbar.
   *
   * @param _Editor   The main SeedEditor application window.
   */
  public SeedToolBar(SeedEditor _Editor) {

    m_Editor = _Editor;

    // the editor will always start with no file loaded
    m_SeedFile = null;
    // The title starts empty because no file is loaded until Open or Save As.
    m_Editor.updateFilenameInTitle("");

    // All three buttons share a 23x22 size. Equal preferred, minimum and maximum sizes stop the
    // toolbar layout from stretching them.
    Dimension bounds = new Dimension(23, 22);

    setButtonAttributes(openButton, SeedResourceBundle.format("com.syrerio.netview.seededitor.client.openseedfile"),
                        openDefaultIcon, openMouseOverIcon, openPushedIcon, openInactiveIcon, bounds);
    openButton.setSelected(false);
    add(openButton);

    setButtonAttributes(saveButton, SeedResourceBundle.format("com.syrerio.netview.seededitor.client.saveseedfile"),
                        saveDefaultIcon, saveMouseOverIcon, savePushedIcon, saveInactiveIcon, bounds);
    saveButton.setSelected(false);
    add(saveButton);

    addSeparator();

    setButtonAttributes(aboutButton, SeedResourceBundle.format("com.syrerio.netview.seededitor.client.help"),
                        aboutDefaultIcon, aboutMouseOverIcon, aboutPushedIcon, aboutInactiveIcon, bounds);
    aboutButton.setSelected(false);
    add(aboutButton);

    // One listener serves all buttons, because it dispatches on the event source.
    SymAction lSymAction = new SymAction();
    openButton.addActionListener(lSymAction);
    saveButton.addActionListener(lSymAction);
    aboutButton.addActionListener(lSymAction);
  }


  /**
   * Loads the limit discovery option from the seed file.
   *
   * @param bLimitDiscovery    Boolean value representing seed file limit discovery option.
   */
  public void setLimitDiscoveryMenuItem(boolean bLimitDiscovery) {

    // This needs addMenuBarEntries to have run, or limitDiscoveryMenuItem is still null.
    limitDiscoveryMenuItem.setSelected(bLimitDiscovery);
  }


  /**
   * (Un)Selects menu item depending upon whether the seed file is netmon.lrf.
   */
  public void setUseSeedFileMenuItem() {

    // This needs addMenuBarEntries to have run. It also reads netmon.lrf through isNetmonSeedFile.
    useSeedFileMenuItem.setSelected(isNetmonSeedFile());
  }


  /**
   * Sets button graphics and attributes.
   *
   * @param inactiveIcon          ImageIcon      Icon depicting an inactive button
   */
  private void setButtonAttributes(AbstractButton button, String text, ImageIcon defaultIcon,
                           ImageIcon mouseOverIcon, ImageIcon pushedIcon, ImageIcon inactiveIcon,
                           Dimension bounds) {

     // Set the button icons; fall back to text if there is no default icon
     if (null != defaultIcon) {
         // Without a default icon the tooltip text doubles as the label. The rollover, pressed and
         // disabled icons are set only when present.
         button.setIcon(defaultIcon);
     }
     else {
         button.setText(text);
     }
     if (null != mouseOverIcon) {
         button.setRolloverIcon(mouseOverIcon);
     }
     if (null != pushedIcon) {
         button.setPressedIcon(pushedIcon);
     }
     if (null != inactiveIcon) {
         button.setDisabledIcon(inactiveIcon);
     }

     // Set Tool Tip
     button.setToolTipText(text);

     button.setBorderPainted(true);

     // Set size and shape of the button
     button.setPreferredSize(bounds);
     button.setMinimumSize(bounds);
     button.setMaximumSize(bounds);
   }


  /**
   * Adds entries to the passed-in menu bar.
   *
   * @param menubar     Menu bar to which to add entries.
   * @param disableSaveAs <code>true</code> to disable the Save As entry.
   */
  void addMenuBarEntries(JMenuBar menubar,boolean disableSaveAs) {

    VerticallyAlignedMenu fileMenu = new VerticallyAlignedMenu(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.file"));
		UIResourceBundle.setMnemonicFor(fileMenu, "com.syrerio.netview.client.menu.file");
		menubar.add(fileMenu);

    newMenuItem = new JMenuItem(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.file.new"), newDefaultIcon);
    fileMenu.addIconToItem(newMenuItem, "images/TB_file_new_24.gif");
		UIResourceBundle.setMnemonicFor(newMenuItem, "com.syrerio.netview.client.menu.file.new");
		fileMenu.add(newMenuItem);

    openMenuItem = new JMenuItem(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.file.open"), openDefaultIcon);
    fileMenu.addIconToItem(openMenuItem, "images/TB_file_open_24.gif");
		UIResourceBundle.setMnemonicFor(openMenuItem, "com.syrerio.netview.client.menu.file.open");
		fileMenu.add(openMenuItem);

    fileMenu.addSeparator();

    saveMenuItem = new JMenuItem(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.file.save"), saveDefaultIcon);
    fileMenu.addIconToItem(saveMenuItem, "images/TB_file_save_24.gif");
		UIResourceBundle.setMnemonicFor(saveMenuItem, "com.syrerio.netview.client.menu.file.save");
		fileMenu.add(saveMenuItem);

		saveAsMenuItem = new JMenuItem(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.file.saveas"));
		fileMenu.addIconToItem(saveAsMenuItem, null);
		UIResourceBundle.setMnemonicFor(saveAsMenuItem, "com.syrerio.netview.client.menu.file.saveas");
		fileMenu.add(saveAsMenuItem);

		fileMenu.addSeparator();
		// Only the menu entry is disabled. Save with no file loaded still reaches saveAsFile.
		if(disableSaveAs){
		  saveAsMenuItem.setEnabled(false);
		  LOG.debug("Seededitor launched from ServerSetup. SaveAs disabled.");
		}else
		{
		  LOG.debug("Seededitor not launched from ServerSetup. SaveAs enabled.");
		}
		updateNetmonMenuItem = new JMenuItem(SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.updatenetmon"));
		fileMenu.addIconToItem(updateNetmonMenuItem, null);
		SeedResourceBundle.setMnemonicFor(updateNetmonMenuItem, "com.syrerio.netview.seededitor.client.updatenetmon");
		fileMenu.add(updateNetmonMenuItem);

		fileMenu.addSeparator();

		exitMenuItem = new JMenuItem(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.file.exit"));
		fileMenu.addIconToItem(exitMenuItem, null);
		UIResourceBundle.setMnemonicFor(exitMenuItem, "com.syrerio.netview.client.menu.file.exit");
		fileMenu.add(exitMenuItem);

    // create Options menu
    JMenu optionsMenu = new JMenu(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.options"));
		UIResourceBundle.setMnemonicFor(optionsMenu, "com.syrerio.netview.client.menu.options");
		menubar.add(optionsMenu);

    useSeedFileMenuItem = new JCheckBoxMenuItem(SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.useseedfile"));
    useSeedFileMenuItem.setSelected(false);
    SeedResourceBundle.setMnemonicFor(useSeedFileMenuItem, "com.syrerio.netview.seededitor.client.useseedfile");
    optionsMenu.add(useSeedFileMenuItem);
    useSeedFileMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
          m_Editor.setPromptToSaveFile(true);     // check for unsaved changes
      }
    });

    limitDiscoveryMenuItem = new JCheckBoxMenuItem(SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.limitdiscovery"));
    SeedResourceBundle.setMnemonicFor(limitDiscoveryMenuItem, "com.syrerio.netview.seededitor.client.limitdiscovery");
    limitDiscoveryMenuItem.setSelected(false);
    optionsMenu.add(limitDiscoveryMenuItem);
    limitDiscoveryMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
          // writeFile reads this checkbox when saving, so toggling it counts as an unsaved change.
          m_Editor.setPromptToSaveFile(true);     // check for unsaved changes
      }
    });

    SymAction lSymAction = new SymAction();

    // enable/disable update netmon menu item depending upon seed file
    fileMenu.addMenuListener(new MenuActionListener());

    // Listeners are attached only after every item exists, so each field is non-null here.
    newMenuItem.addActionListener(lSymAction);
    openMenuItem.addActionListener(lSymAction);
    saveMenuItem.addActionListener(lSymAction);
		saveAsMenuItem.addActionListener(lSymAction);
		updateNetmonMenuItem.addActionListener(lSymAction);
		exitMenuItem.addActionListener(lSymAction);
  }


  /**
   * Used to enable/disable the Update Netmon menu item.
   */
  class MenuActionListener implements MenuListener {

    /**
     * The state is recomputed and netmon.lrf is reread every time the File menu opens.
     */
    public void menuSelected(MenuEvent e) {
       // enable only if seed file loaded and is netmon.lrf
       updateNetmonMenuItem.setEnabled(isNetmonSeedFile());
    }

    public void menuDeselected(MenuEvent e) {}

    public void menuCanceled(MenuEvent e) {}

 }


  /**
   * Handles actions performed by the user on the menu and buttons.
   */
  class SymAction implements ActionListener {
    /**
     * Event sources are matched by identity against the fields, and a source matching none of them
     * is ignored.
     */
    public void actionPerformed(ActionEvent event) {
       Object source = event.getSource();
       if(source == newMenuItem){
         newFileAction();
       }
       else if ( (source == openButton) || (source == openMenuItem) ) {
         openFileAction();
       }
       else if ( (source == saveButton) || (source == saveMenuItem) ) {
         saveFileAction();
       }
		   else if(source == saveAsMenuItem){
			   saveAsFileAction();
		   }
       else if(source == updateNetmonMenuItem){
         updateNetmonAction();
       }
       else if (source == aboutButton) {
         help();
       }
       else if(source == exitMenuItem) {
       		exit();
       }
    }
  }


  //===================================================================================
  // Actions
  //===================================================================================

  /**
   * Action taken for click on New button/menu entry.
   */
  private void newFileAction() {

    StringBuffer sbStatus = new StringBuffer("");
    if (promptToSaveFile(sbStatus)) {

      clearFile();                      // clear the new seed file

      // prompts are disabled since the new seed file is not specified yet
      m_Editor.setPromptToUpdateNetmon(false);
      // After New, the update and restart prompts are off, the use-seed-file prompt is on, and the
      // empty list counts as saved.
      m_Editor.setPromptToRestartNetmon(false);
      m_Editor.setPromptToUseSeedFile(true);
      m_Editor.setPromptToSaveFile(false);
    }
    else {
      // An empty status means the user cancelled, so no error dialog is shown.
      if (sbStatus.length() > 0) {
          JOptionPane.showMessageDialog(this, sbStatus.toString(), UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error"), JOptionPane.ERROR_MESSAGE);
      }
    }
  }


  /**
   * Action taken for click on Open button/menu entry.
   */
  private void openFileAction() {

    StringBuffer sbStatus = new StringBuffer("");
    if (!openFile(sbStatus)) {
      if (sbStatus.length() > 0) {
          JOptionPane.showMessageDialog(this, sbStatus.toString(), UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error"), JOptionPane.ERROR_MESSAGE);
      }
    }
    else {
      // prompts are disabled until the opened file is saved
      m_Editor.setPromptToUpdateNetmon(false);
      m_Editor.setPromptToRestartNetmon(false);
      m_Editor.setPromptToUseSeedFile(true);
      m_Editor.setPromptToSaveFile(false);
    }
  }


  /**
   * Action taken for click on Save button/menu entry.
   */
  private void saveFileAction() {

    StringBuffer sbStatus = new StringBuffer("");
    if (!saveFile(sbStatus)) {
      if (sbStatus.length() > 0) {
          JOptionPane.showMessageDialog(this, sbStatus.toString(), UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error"), JOptionPane.ERROR_MESSAGE);
      }
    }
  }


  /**
   * Action taken for click on Save As menu entry.
   */
  private void saveAsFileAction() {

    StringBuffer sbStatus = new StringBuffer("");
    if (!saveAsFile(sbStatus)) {
      if (sbStatus.length() > 0) {
          JOptionPane.showMessageDialog(this, sbStatus.toString(), UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error"), JOptionPane.ERROR_MESSAGE);
      }
    }
  }



  /**
   * Action taken for click on Update Netmon menu entry.
   */
   private void updateNetmonAction(){
     // The update prompt is cleared first. updateNetmon then runs only if promptToSaveFile
     // succeeded, and not after a cancel or a failed save.
     m_Editor.setPromptToUpdateNetmon(false);
     StringBuffer sbStatus = new StringBuffer("");
     if (!promptToSaveFile(sbStatus)) {
       if (sbStatus.length() > 0) {
          JOptionPane.showMessageDialog(this, sbStatus.toString(), UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error"), JOptionPane.ERROR_MESSAGE);
       }
       return;
     }

     updateNetmon();
   }

  /**
   * Sends the event that tells netmon to reload its configuration.
   */
  public void updateNetmon(){
  try {
    String command="";
    String OS = System.getProperty("os.name");

    // An os.name starting with "Win" selects the backslash path, which resolves against the
    // current drive. On POSIX systems the doubled slashes of the other path name the same file as
    // single ones.
    if (OS.startsWith("Win"))
      command = "\\usr\\ov\\bin\\event -b openview -e NMAC_EV -a 300";
    else
      command = "//usr//OV//bin//event -b openview -e NMAC_EV -a 300";

    // exec(String) splits the command on whitespace, and the process is not waited for. This
    // returns before netmon has handled the event.
    Runtime.getRuntime().exec(command);
  }
  catch(IOException e) {
    // Failures are only logged, and the caller gets no result.
    LOG.error("Error: " + e);
  }

}

  /**
   * Adds the seed file to netmon.lrf if there is a loaded seed
   * file, and restarts netmon if the netmon.lrf file was updated.
   *
   * @param     sbFailReason A message describing failure.
   * @return    <code>true</code> if the seed file was added without a problem;
   *            <code>false</code> otherwise.
   */
  public boolean useSeedFile(StringBuffer sbFailReason) {

    boolean bSuccess = true;

    if (m_SeedFile != null) {

      // write filename with no drive specifier
      String sFilename = getSeedFilePath(m_SeedFile.m_Filename);

      // add seed file in netmon.lrf
      if (SeedFile.writeNetmonLrfFile(sFilename, sbFailReason)) {
        // netmon will need to be restarted
        m_Editor.setPromptToRestartNetmon(true);

        // load netmon database into memory
        try {
          String sCommand;
          String OS = System.getProperty("os.name");

          if (OS.startsWith("Win"))
            sCommand = "ovaddobj.exe";
          else
            sCommand = "/usr/OV/bin/ovaddobj";

          // The arguments are joined with a space, and exec splits on whitespace, so a netmon.lrf
          // path containing spaces would reach ovaddobj as several arguments.
          sCommand = sCommand + " " + SeedFile.GetNetmonLrfFilename();
          Process netviewconfig = Runtime.getRuntime().exec(sCommand);
          // This blocks the calling thread until ovaddobj exits, and a non-zero exit status
          // counts as failure.
          if (netviewconfig.waitFor() != 0) {
            bSuccess = false;
          }
        }
        catch(Exception e) {
          LOG.error(e);
          // The restart prompt set above stays set even when ovaddobj fails.
          bSuccess = false;
        }
      }
      else {
        bSuccess = false;
      }
    }
    return bSuccess;
  }


  //===================================================================================
  // Public interface
  //===================================================================================

  /**
   * Sets the state to no seed file loaded.
   */
  void clearFile() {

    // m_SeedFile is cleared first so the check in setUseSeedFileMenuItem sees no file and
    // unselects the item.
    m_SeedFile = null;
    setUseSeedFileMenuItem();
    m_Editor.updateFilenameInTitle("");
    m_Editor.clearAllSeedLists();
  }


  /**
   * Opens and reads seed file into seed application.
   *
   *@return  <code>true</code> if the file was read in without a problem;
   *         <code>false</code> otherwise.
   */
  boolean openFile(StringBuffer sbStatus) {

    boolean bSuccess = false;

    JFileChooser fc = new JFileChooser();
    fc.setMultiSelectionEnabled(false);
    fc.setDialogType(JFileChooser.OPEN_DIALOG);
    fc.setDialogTitle(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.file.opentitle"));

    // specify behavior as files only
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

    // preselect the loaded seed file
    // NOTE: if no seed file is loaded the default seed file is used
    File f = new File(m_SeedFile == null ? SeedFile.GetDefaultFilename() : m_SeedFile.m_Filename);
    // The chooser opens on the loaded file, or on the default seed file name when none is loaded.
    fc.setSelectedFile(f);

    // open the dialog
    if (fc.showOpenDialog(m_Editor.getFrame()) == JFileChooser.APPROVE_OPTION) {

      File seedfile = fc.getSelectedFile();
      if (seedfile != null) {
        String sDirectory = seedfile.getParent();
        String sFilename = seedfile.getName();
        // The path is rebuilt from the parent directory and the name, which are the two parts
        // isInvalidDrive checks.
        String sFilePath = sDirectory + File.separator + sFilename;

        // The drive check runs before readFile, so any prompt to save the current changes appears
        // only for an accepted location.
        if (isInvalidDrive(sDirectory, sFilename, sbStatus)) {
          bSuccess = false;
        }
        else {
          // read in the file
          bSuccess = readFile(sFilePath, sbStatus);
        }
      }
    }
    return bSuccess;
  }


  /**
   * Saves seed list to the loaded seed file, or asks for a file
   * name if no seed file is loaded.
   *
   *@return  <code>true</code> if the file was saved without a problem;
   *         <code>false</code> otherwise.
   */
  boolean saveFile(StringBuffer sbStatus) {
    // An empty name tells writeFile to rewrite the loaded file. With no file loaded this falls
    // through to the Save As chooser, even when the Save As menu entry is disabled.
    return (m_SeedFile == null ? saveAsFile(sbStatus) : writeFile("", sbStatus));
  }


  /**
   * Asks for a file name and saves seed list to that seed file.
   *
   *@return  <code>true</code> if the file was saved without a problem;
   *         <code>false</code> otherwise.
   */
  boolean saveAsFile(StringBuffer sbStatus) {

    boolean bSuccess = false;

    //display user directory
    JFileChooser fc = new JFileChooser();
    fc.setMultiSelectionEnabled(false);
    fc.setDialogType(JFileChooser.SAVE_DIALOG);
    fc.setDialogTitle(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.file.savetitle"));

    // specify behavior as files only
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

    // use seed editor's last opened seed file as default seed filename
    // NOTE: if no seed file is loaded the default seed file is used
    File f = new File(m_SeedFile == null ? SeedFile.GetDefaultFilename() : m_SeedFile.m_Filename);
    // This is the same preselection as in openFile.
    fc.setSelectedFile(f);

    // open the dialog
    if (fc.showSaveDialog(m_Editor.getFrame()) == JFileChooser.APPROVE_OPTION) {

      File seedfile = fc.getSelectedFile();
      if (seedfile != null) {
        String sDirectory = seedfile.getParent();
        String sFilename = seedfile.getName();
        String sFilePath = sDirectory + File.separator + sFilename;

        if (isInvalidDrive(sDirectory, sFilename, sbStatus)) {
          bSuccess = false;
        }
        else {
          // This prompt flag is set before the write and stays set even if the write fails.
          m_Editor.setPromptToUseSeedFile(true);

          // save seed list in the seed file.
          bSuccess = writeFile(sFilePath, sbStatus);
        }
      }
    }
    return bSuccess;
  }


  /**
   * Prompts user to save changes to a seed list (if there are any).
   *
   *@return  <code>true</code> for No, or Yes with a successful save;
   *         <code>false</code> otherwise.
   */
  boolean promptToSaveFile(StringBuffer sbStatus) {

    boolean bSaveFile;
    // A return of 0 means yes and 1 means no. Any other value, such as a cancel or a closed
    // dialog, gives false with sbStatus untouched, and callers treat that as a silent abort rather
    // than an error.
    int iSaveChanges = m_Editor.promptToSaveFile();

    if (iSaveChanges == JOptionPane.YES_OPTION) {                // yes
        bSaveFile = saveFile(sbStatus);
    }
    else {                                  // no (1) or cancel
        // 1 means No and counts as success without saving. Anything else counts as failure.
        bSaveFile = (iSaveChanges == JOptionPane.NO_OPTION ? true : false);
    }
    return bSaveFile;
  }


  //===================================================================================
  // Private helpers
  //===================================================================================


  /**
   * Reads file with input seed filename.
   * The appropriate seed list is filled with object's seed entries.
   * Prompts user to save changes if there were any.
   *
   *@return  <code>true</code> if the file was read in without a problem;
   *         <code>false</code> otherwise.
   */
  boolean readFile(String sSeedFilename, StringBuffer sbStatus) {

    boolean bSuccess = false;

    // save current file?
    if (promptToSaveFile(sbStatus)) {

      // read the file
      SeedFile NewSeedFile = new SeedFile(sSeedFilename);
      // A failed read leaves the previous file and seed lists in place.
      bSuccess = NewSeedFile.read(sbStatus);
      if (bSuccess) {
        m_SeedFile = NewSeedFile;
        setUseSeedFileMenuItem();

        // update editor's seed lists
        m_Editor.populateAllSeedLists(m_SeedFile.getSeeds(), m_SeedFile.getLimitDiscoverySeed());

        // show newly loaded seed filename on application title
        m_Editor.updateFilenameInTitle(m_SeedFile.toString());
      }
    }
    return bSuccess;
  }


  /**
   * Writes information from the seed lists to the seed file.
   *
   *@return  <code>true</code> if the file was written without a problem;
   *         <code>false</code> otherwise.
   */
  boolean writeFile(String sSeedFilename, StringBuffer sbStatus) {

    boolean bSuccess = false;

    SeedFile OldSeedFile = m_SeedFile;
    // An empty name rewrites the loaded file in place, and a non-empty name writes a new SeedFile.
    // With an empty name and no file loaded, nothing is written, false is returned and sbStatus
    // stays empty, so the caller shows no dialog.
    SeedFile WriteSeedFile = (sSeedFilename.length() > 0) ? new SeedFile(sSeedFilename) : m_SeedFile;

    if (WriteSeedFile != null) {

      // update file object seedlists first
      boolean bLimitDiscovery = limitDiscoveryMenuItem.isSelected();
      // The seed lists are copied from the editor into the file object before it is written.
      Vector allSeedLists = new Vector();
      m_Editor.getAllSeedLists(allSeedLists);
      WriteSeedFile.setSeeds(allSeedLists, bLimitDiscovery);

      // use the comment lines from old seed file to the new file
      Vector vCommentLines = (OldSeedFile != null ? OldSeedFile.getCommentLines() : null);
      // Comment lines come from the previously loaded file, so Save As keeps them. With no file
      // loaded they are null.
      WriteSeedFile.setCommentLines(vCommentLines);

      bSuccess = WriteSeedFile.write(sbStatus);
      // m_SeedFile must be replaced before isNetmonSeedFile and setUseSeedFileMenuItem run,
      // because both compare against it.
      if (bSuccess) {
        // set the written out seedlist as the object's new seed file
        m_SeedFile = WriteSeedFile;

        // no need to prompt to save file
        m_Editor.setPromptToSaveFile(false);

        // show newly saved seed filename on application title
        m_Editor.updateFilenameInTitle(m_SeedFile.toString());

        // When the saved file is the one named in netmon.lrf, the update prompt is offered.
        // Otherwise the user is asked whether to use this file.
        if (isNetmonSeedFile()) {
          // prompt/update since the seed file is the one used by Netmon
          m_Editor.promptToUpdateNetmon();
        }
        else {
          // prompt to use the newly saved seed file
          m_Editor.promptToUseSeedFile();
        }

        setUseSeedFileMenuItem();

        // The restart prompt is offered after either branch. useSeedFile may have set it on this
        // same save.
        m_Editor.promptToRestartNetmon();
      }
    }
    return bSuccess;
  }


  /**
   * Launches help.
   */
  void help() {

    String fileUrl = formatHelpFilename();
    UIUtilities.showDocument("file://" + fileUrl);
  }


  /**
   * Determines the path to the help file depending upon locale.
   */
  String formatHelpFilename() {

    // retrieve the http base directory
    String driveLetter = System.getProperty("NV_DRIVE");
    // A missing NV_DRIVE is treated as an empty drive prefix.
    if (driveLetter == null) {
      driveLetter = "";
    }
    String baseDir = driveLetter + File.separator + "usr" + File.separator + "OV" +File.separator + "www" + File.separator + "wwwroot"+
    File.separator + "docs"+ File.separator;


    // get the user's language
    Locale locale = Locale.getDefault();
    String language = locale.getLanguage();
    String country = locale.getCountry();
    String variant = locale.getVariant();

    // get the html file for the user's locale
    String sLocalizedHelpDir = baseDir + language + "_" + country + "_" + variant + File.separator;
    // Candidates are tried from most to least specific. For locale en_US with an empty variant
    // they are "en_US_\", then "en_US\", then "en\".
    File f = new File(sLocalizedHelpDir);
    if (!f.exists() || !f.isDirectory()) {
      sLocalizedHelpDir = baseDir + language + "_" + country + File.separator;
      f = new File(sLocalizedHelpDir);
      if (!f.exists() || !f.isDirectory()) {
        sLocalizedHelpDir = baseDir + language + File.separator;
        f = new File(sLocalizedHelpDir);
        if (!f.exists() || !f.isDirectory()) {
          // This last fallback is used without checking that it exists.
          sLocalizedHelpDir = baseDir + "en" + File.separator;
        }
      }
    }
    sLocalizedHelpDir = sLocalizedHelpDir + "SeedFileEditor.htm";    // do not translate

    return sLocalizedHelpDir;
  }

  /**
   * Closes the app by method of Exit menu item.
   *
   */
  void exit() {

    m_Editor.closeApp();
  }


  /**
   * @return    <code>true</code> if the local seed file is the netmon seed file;
   *            <code>false</code> otherwise
   */
  private boolean isNetmonSeedFile() {

    boolean bSameSeedFile = false;

    // Without a loaded file the answer is always false.
    if (m_SeedFile != null) {
      String sFullSeedFilename = SeedFile.readNetmonLrfFile();
      // An empty string from readNetmonLrfFile is taken as no entry.
      if (sFullSeedFilename.length() > 0) {
        // The comparison is exact and case-sensitive, between the netmon.lrf entry and the loaded
        // name after its first colon is stripped.
        bSameSeedFile = (sFullSeedFilename.compareTo(getSeedFilePath(m_SeedFile.m_Filename)) == 0);
      }
    }
    return bSameSeedFile;
  }


  //===================================================================================
  // Drive helpers
  //===================================================================================

  /**
   * Strips out the drive information from a filename.
   *
   *@return  The full seedfile's path with drive information removed.
   */
  public String getSeedFilePath(String sFullSeedFilename) {

    int iPos = -1;

    // Only the first colon counts, and everything up to it is dropped. "C:\a\b" becomes "\a\b",
    // "C:a:b" becomes "a:b", and a name with no colon is returned unchanged.
    int iOffsetDriveInfo = sFullSeedFilename.indexOf(':');
    if (iOffsetDriveInfo != -1) {
      sFullSeedFilename = sFullSeedFilename.substring(iOffsetDriveInfo+1);
    }
    return sFullSeedFilename;
  }


  /**
   * @return    <code>true</code> if the filename passed in contains a drive letter;
   *            <code>false</code> otherwise.
   */
  private boolean isDriveSpecified(String sFilename) {

    // The string is trimmed first, and the colon must sit at index 1. " C:x" gives true, while
    // "ab:c" and ":x" give false.
    return (sFilename != null && sFilename.trim().indexOf(':') == 1 ? true : false);
  }


  /**
   * @return    <code>true</code> if the filename passed in has the NV_DRIVE
   *            prefixed value;
   *            <code>false</code> otherwise.
   */
  private boolean hasNvDrive(String sFilename) {

    boolean bHasNvDrive = false;
    // A name without a drive letter never matches NV_DRIVE.
    if (isDriveSpecified(sFilename)) {
       String sNvDrive = System.getProperty("NV_DRIVE");

       if (sNvDrive != null) {
        String sUpperCase = sNvDrive.toUpperCase();

        // assume sFilename is    C:rest_of_filename
        bHasNvDrive = sFilename.toUpperCase().startsWith(sUpperCase);
       }
    }
    return bHasNvDrive;
  }


  /**
   * @return    <code>true</code> if the path has a drive specification that is
   *            not the NV_DRIVE;
   *            <code>false</code> otherwise.
   */
  private boolean isInvalidDrive(String sDirectory, String sFilename, StringBuffer sbStatus) {

    // no drive restriction when NV_DRIVE is not set
    String sNvDrive = System.getProperty("NV_DRIVE");
    // When NV_DRIVE is unset, any location is accepted and sbStatus is not touched.
    if (sNvDrive == null) {
      return false;
    }

    boolean bInvalidDrive = false;
    // The file name is checked before the directory, so only one message is appended. Once
    // NV_DRIVE is set, a directory with no drive letter, such as "/usr/x", fails hasNvDrive and is
    // rejected.
    if (isDriveSpecified(sFilename)) {
        // Callers may pass null to get the verdict without a message.
        if (sbStatus != null) {
            sbStatus.append(fileColonMsg);
        }
        bInvalidDrive = true;
    }
    else if (!hasNvDrive(sDirectory)) {
        if (sbStatus != null) {
            sbStatus.append(dirErrorMsg);
        }
        bInvalidDrive = true;
    }
    return bInvalidDrive;   // false is valid
  }

}
