/*
 * Builds and drives a security administration panel: a menu bar and toolbar, a tree of user, role
 * and scope property sheets with one editing panel per node, and a status bar with a progress bar.
 * build() lays these out and checks that the three configured data files can be opened for
 * writing. It then runs a file-check worker whose completion starts a load worker. The shared
 * state field tells the single WorkerListener which finish method to call when a worker ends.
 * Edits mark saveDone false, save and restart run as cloned workers, and closing the window goes
 * through verifyExit, which may save, restart and release the security lock taken after loading.
 */
package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.client.ClosableFrame;
import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.util.FilePermission;
import com.syrerio.netview.util.Lock;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.netview.util.VerticallyAlignedMenu;
import com.syrerio.pfdk.uil.propsheet.UilPropertiesPanel;
import com.syrerio.pfdk.uil.propsheet.UilPropertySheet;
import com.syrerio.pfdk.uil.propsheet.UilTreePropertiesPanel;
import com.syrerio.pfdk.uil.util.UilTitledPanel;
import com.syrerio.ui.UIUtilities;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Category;

/**
 * This class contructs the content panel of the NetView security console.
 * It lays out a menu bar, tool bar, tree pane on the left, a panel specific
 * to the object type currently selected on the right, and a status bar on the bottom.
 */
public class SecurityConsoleUI
   extends JPanel
   implements SecurityConsoleResourceBundle.Keys
{

   /**
    * Log4j category used for state-transition traces and for file access errors.
    */
   private static final Category LOG = Category.getInstance( SecurityConsoleUI.class.getName() );

   /**
    * Tree-plus-sheet widget holding the three category cover sheets as roots and one sheet per
    * item beneath them; it is created in buildTreePropertiesPanel, so build must run before any
    * add, copy or remove.
    */
   private UilTreePropertiesPanel masterTree = null;
   /**
    * Maps each tree key to the panel shown for it: a localized category title maps to its
    * CoverPanel, and "title.itemKey" maps to the item's UserUI, RoleUI or ScopeUI. The selection
    * listener, copyItem and removeItem all resolve the selected node through this map, so every
    * addPropertySheet call is paired with a put here, and removal deletes both.
    */
   private HashMap panelHash = new HashMap();
   private UilPropertySheet userCoverSheet = null;
   private UilPropertySheet roleCoverSheet = null;
   private UilPropertySheet scopeCoverSheet = null;
   private CoverPanel userCoverPanel = null;
   private CoverPanel roleCoverPanel = null;
   private CoverPanel scopeCoverPanel = null;

   /**
    * When true, addItemToTree selects each newly added node; load turns it off so bulk placement
    * of existing data does not move the selection for every item, and loadFinished turns it back
    * on.
    */
   private boolean autoselect = true;
   
   // This is for recording what kind of propertysheet is currently selected in the tree
   // so the edit menu and tool bar buttons can be enabled as necessary.
   public static int COVER = 0;
   /**
    * COVER means a category heading is selected and ITEM a concrete user, role or scope; the value
    * decides whether copy and remove may be enabled.
    */
   public static int ITEM = 1;
   /**
    * setInitialActionSettings reads this to decide whether copy and remove come back enabled after
    * a worker finishes.
    */
   private int selectedType = COVER;   // start off with an "empty" selection in the tree

   /**
    * Created by buildStatusBar; the worker listener and the listener adapters used during exit and
    * restart write to these, so they must exist before any worker runs.
    */
   public JProgressBar progressBar = null;
   public JLabel statusField = null;

   /**
    * Templates created once by initWorkers and never executed themselves; each run clones one of
    * them into exeWorker.
    */
   public Worker checkFilesWorker = null;
   public Worker loadWorker = null;
   public Worker saveWorker = null;
   public Worker restartWorker = null;
   /**
    * Holds the clone currently running; checkFilesFinished casts it back to FileCheckerWorker to
    * read the error list, so no other worker may replace it before that callback.
    */
   public Worker exeWorker = null; // to execute whatever action we are currently performing

   /**
    * The single listener shared by every worker template; bound changes go straight to the
    * progress bar, while value updates are queued on the Swing event thread with invokeLater.
    */
   public WorkerListener workerListener = new WorkerListener()
   {
      public void setUpperBound( final int in_upperBound )
      {
         progressBar.setMaximum( in_upperBound );
      }
      public void setLowerBound( final int in_lowerBound )
      {
         progressBar.setMinimum( in_lowerBound );
      }
      // The value is captured as a final parameter so the queued Runnable can apply it later on
      // the event thread.
      public void updateStatus( final int in_newValue )
      {
         SwingUtilities.invokeLater( new Runnable() {
            public void run()
            {
               progressBar.setValue( in_newValue );
            }
         }
         );
      }
      // Same as above, but also queues the description text for the progress bar.
      public void updateStatus( final int in_newValue, final String in_newDescription )
      {
         SwingUtilities.invokeLater( new Runnable() {
            public void run()
            {
               progressBar.setValue( in_newValue );
               progressBar.setString( in_newDescription );
            }
         }
         );
      }
      // Answers true at once without prompting, so a worker that asks to wait for the user
      // continues immediately.
      public boolean waitForUserResponse( final String in_Message )
         throws java.lang.InterruptedException
      {
         boolean retVal = true;
         return retVal;
      }
      // Dispatches on the state set just before the clone was executed; RUNNING and the initial 0
      // have no branch, so a finish reported in those states does nothing.
      public void finished()
      {
         LOG.debug("Entering WorkerListener finished(), state="+state);
         if ( LOADING == state )
         {
            loadFinished();
         }
         else if ( SAVING == state )
         {
            saveFinished();
         }
         else if ( RESTARTING == state )
         {
            restartFinished();
         }
         else if ( CHECKING == state )
         {
            checkFilesFinished();
         }
      }
   }; // WorkerListener

   /**
    * Current phase of the worker cycle, one of the constants below; only the start and finish
    * methods write it.
    */
   private int state = 0;
   /**
    * Becomes false once the user adds, copies or removes an item; saveFinished and restart set it
    * back to true, so restart asks about saving only when edits are pending.
    */
   private boolean saveDone = true;
   private static final int LOADING = 1;
   private static final int SAVING = 2;
   private static final int RUNNING = 3;
   private static final int RESTARTING = 4;
   private static final int CHECKING = 5;

   /**
    * Passed as the state argument of addItemToTree: EXISTING_DATA places an item silently, while
    * the other two first show the item's key dialog.
    */
   public static final int EXISTING_DATA = 0;
   public static final int NEW_DATA = 1;
   public static final int COPY_DATA = 2;

   /**
    * Set when the file checker reported errors and the error dialog has been shown.
    */
   private boolean fileCheckerErrorsFound = false;

   /**
    * Compared against the panels' getDialogResult() to decide whether a new or copied item is
    * kept.
    */
   public static final int OK = 1;
   public static final int CANCEL = 2;

   /**
    * Close behaviour applied to the frame while no save is running; -1 means none was chosen,
    * which buildWindowCloser turns into DISPOSE_ON_CLOSE.
    */
   private int desiredCloseOperation = -1;
   /**
    * activateSaveWindowCloser and activateNormalWindowCloser swap these two on the frame so that
    * only one is registered at a time.
    */
   private WindowAdapter normalWindowCloser = null;
   private WindowAdapter saveWindowCloser = null;
   /**
    * Set by verifyExit when the user cancels, and read right afterwards by normalWindowCloser to
    * abort the close.
    */
   private boolean exitCancelled = false;


   // Icons for the action list

   public ImageIcon saveDefaultIcon = null;
   public ImageIcon saveMouseOverIcon = null;
   public ImageIcon savePushedIcon = null;
   public ImageIcon saveInactiveIcon = null;
   {
      // Instance initializer blocks load each toolbar icon set when the panel is constructed,
      // before build and buildToolBar use them.
      saveDefaultIcon = new ImageIcon( UIUtilities.getImageData( "images/TB_file_save_24.gif" ) );
      saveMouseOverIcon = new ImageIcon( UIUtilities.getImageData( "images/TB_file_save_mouseov_24.gif" ) );
      savePushedIcon = new ImageIcon( UIUtilities.getImageData( "images/TB_file_save_pushed_24.gif" ) );
      saveInactiveIcon = new ImageIcon( UIUtilities.getImageData( "images/TB_file_save_unavail_24.gif" ) );
   }

   public ImageIcon copyDefaultIcon = null;
   public ImageIcon copyMouseOverIcon = null;
   public ImageIcon copyPushedIcon = null;
   public ImageIcon copyInactiveIcon = null;
   {
      copyDefaultIcon = new ImageIcon( UIUtilities.getImageData( "com/syrerio/pfdk/uil/resources/icons/images/TB_copy_24.gif" ) );
      copyMouseOverIcon = new ImageIcon( UIUtilities.getImageData( "com/syrerio/pfdk/uil/resources/icons/images/TB_copy_mouseov_24.gif" ) );
      copyPushedIcon = new ImageIcon( UIUtilities.getImageData( "com/syrerio/pfdk/uil/resources/icons/images/TB_copy_pushed_24.gif" ) );
      copyInactiveIcon = new ImageIcon( UIUtilities.getImageData( "com/syrerio/pfdk/uil/resources/icons/images/TB_copy_unavail_24.gif" ) );
   }

   public ImageIcon addDefaultIcon = null;
   public ImageIcon addMouseOverIcon = null;
   public ImageIcon addPushedIcon = null;
   public ImageIcon addInactiveIcon = null;
   {
      addDefaultIcon = new ImageIcon( UIUtilities.getImageData( "images/TB_new_role_24.gif" ) );
      addMouseOverIcon = new ImageIcon( UIUtilities.getImageData( "images/TB_new_role_mouseov_24.gif" ) );
      addPushedIcon = new ImageIcon( UIUtilities.getImageData( "images/TB_new_role_pushed_24.gif" ) );
      addInactiveIcon = new ImageIcon( UIUtilities.getImageData( "images/TB_new_role_unavail_24.gif" ) );
   }

   public ImageIcon removeDefaultIcon = null;
   public ImageIcon removeMouseOverIcon = null;
   public ImageIcon removePushedIcon = null;
   public ImageIcon removeInactiveIcon = null;
   {
      removeDefaultIcon = new ImageIcon( UIUtilities.getImageData( "com/syrerio/pfdk/uil/resources/icons/images/TB_delete_24.gif" ) );
      removeMouseOverIcon = new ImageIcon( UIUtilities.getImageData( "com/syrerio/pfdk/uil/resources/icons/images/TB_delete_mouseov_24.gif" ) );
      removePushedIcon = new ImageIcon( UIUtilities.getImageData( "com/syrerio/pfdk/uil/resources/icons/images/TB_delete_pushed_24.gif" ) );
      removeInactiveIcon = new ImageIcon( UIUtilities.getImageData( "com/syrerio/pfdk/uil/resources/icons/images/TB_delete_unavail_24.gif" ) );
   }


   // Actions for the action list.

   // File Menu Actions
   public ConsoleAction saveAction = new ConsoleAction( this, UIResourceBundle.getLocalizedString( "com.syrerio.netview.client.menu.file.save" ) );
   /**
    * Field initializers can call getNLSString because it is static; each action is bound to this
    * panel and is enabled or disabled together with its toolbar button.
    */
   public ConsoleAction rollbackAction = new ConsoleAction( this, getNLSString( "com.syrerio.netview.security.server.consoleMenuRollback" ) );
   public ConsoleAction restartAction = new ConsoleAction( this, getNLSString( "com.syrerio.netview.security.server.consoleMenuRestart" ) );
   public ConsoleAction exitAction = new ConsoleAction( this, UIResourceBundle.getLocalizedString( "com.syrerio.netview.client.menu.file.exit" ) );
   // Edit Menu Actions
   public ConsoleAction copyAction = new ConsoleAction( this, UIResourceBundle.getLocalizedString( "com.syrerio.netview.client.menu.edit.copy" ) );
   public ConsoleAction addAction = new ConsoleAction( this, getNLSString( "com.syrerio.netview.security.server.consoleMenuAdd" ) );
   public ConsoleAction removeAction = new ConsoleAction( this, getNLSString( "com.syrerio.netview.security.server.consoleMenuRemove" ) );

   /**
    * Filled in by buildMenuBar with the items the menus create from the actions.
    */
   public JMenuItem saveMenuItem = null;
   public JMenuItem rollbackMenuItem = null;
   public JMenuItem restartMenuItem = null;
   public JMenuItem exitMenuItem = null;
   public JMenuItem copyMenuItem = null;
   public JMenuItem addMenuItem = null;
   public JMenuItem removeMenuItem = null;

   /**
    * Created in buildToolBar. Each button only listens to its action and is not built from it, so
    * its enabled state is set by hand next to the action's everywhere.
    */
   public JButton saveButton = null;
   public JButton exitButton = null;
   public JButton copyButton = null;
   public JButton addButton = null;
   public JButton removeButton = null;

   /**
    * This method lays out the GUI elements of the UI.
    */
   public void build()
   {
      // Requires the panel to sit inside a ClosableFrame already, since setFrameIcon and
      // buildWindowCloser both use getFrame(), and buildWindowCloser casts it.
      setLayout( new BorderLayout() );
      setFrameIcon();
      buildWindowCloser();
      // Built before the tree so the toolbar buttons exist when the tree's selection listener
      // first fires.
      JPanel menuAndToolBarPanel = buildMenuAndToolBar();
      JPanel treePropertiesPanel = buildTreePropertiesPanel();
      JPanel statusBar = buildStatusBar();
      this.add( menuAndToolBarPanel, BorderLayout.NORTH );
      this.add( treePropertiesPanel, BorderLayout.CENTER );
      this.add( statusBar, BorderLayout.SOUTH );

      // Workers are created and the file check started only when all three data files passed the
      // writability test; otherwise checkFilePermission has already closed the frame.
      if ( checkFilePermission() )
      {
         initWorkers();
         checkFiles();
      }
   }

   /**
    * Construct the NetView security console tree with attached properties panel.
    *
    * @return The NetView security console tree.
    * @see UilTreePropertiesPanel
    */
   public JPanel buildTreePropertiesPanel()
   {
      // Initialize the master tree and the cover property sheets that get attached
      masterTree = new UilTreePropertiesPanel();
      masterTree.getTree().setEditable( false );
      // Each category gets a cover sheet showing a CoverPanel with an empty-selection message. The
      // sheet is added as a root (null parent) under its localized title, and the same title is
      // its panelHash key, which is how the selection listener recognises a heading.
      userCoverSheet = new UilPropertySheet();
      userCoverSheet.setHeading( getNLSString( "com.syrerio.netview.security.server.securityConsoleUIUserPanelTitle" ) );
      JPanel ucsContentPane = userCoverSheet.getContentPane();
      ucsContentPane.setLayout( new BorderLayout() );
      userCoverPanel = new CoverPanel();
      userCoverPanel.setMessage( getNLSString( "com.syrerio.netview.security.server.userUIEmptyMessage" ) );
      ucsContentPane.add( userCoverPanel, BorderLayout.CENTER );
      masterTree.addPropertySheet( null, userCoverSheet, getNLSString( "com.syrerio.netview.security.server.securityConsoleUIUserPanelTitle" ) );
      panelHash.put( getNLSString( "com.syrerio.netview.security.server.securityConsoleUIUserPanelTitle" ), userCoverPanel );

      roleCoverSheet = new UilPropertySheet();
      roleCoverSheet.setHeading( getNLSString( "com.syrerio.netview.security.server.securityConsoleUIRolePanelTitle" ) );
      JPanel rcsContentPane = roleCoverSheet.getContentPane();
      rcsContentPane.setLayout( new BorderLayout() );
      roleCoverPanel = new CoverPanel();
      roleCoverPanel.setMessage( getNLSString( "com.syrerio.netview.security.server.roleUIEmptyMessage" ) );
      rcsContentPane.add( roleCoverPanel, BorderLayout.CENTER );
      masterTree.addPropertySheet( null, roleCoverSheet, getNLSString( "com.syrerio.netview.security.server.securityConsoleUIRolePanelTitle" ) );
      panelHash.put( getNLSString( "com.syrerio.netview.security.server.securityConsoleUIRolePanelTitle" ), roleCoverPanel );

      scopeCoverSheet = new UilPropertySheet();
      scopeCoverSheet.setHeading( getNLSString( "com.syrerio.netview.security.server.securityConsoleUIScopePanelTitle" ) );
      JPanel scsContentPane = scopeCoverSheet.getContentPane();
      scsContentPane.setLayout( new BorderLayout() );
      scopeCoverPanel = new CoverPanel();
      scopeCoverPanel.setMessage( getNLSString( "com.syrerio.netview.security.server.scopeUIEmptyMessage" ) );
      scsContentPane.add( scopeCoverPanel, BorderLayout.CENTER );
      masterTree.addPropertySheet( null, scopeCoverSheet, getNLSString( "com.syrerio.netview.security.server.securityConsoleUIScopePanelTitle" ) );
      panelHash.put( getNLSString( "com.syrerio.netview.security.server.securityConsoleUIScopePanelTitle" ), scopeCoverPanel );

      // Add a SelectionChangeListener to the tree
      masterTree.addSelectionChangeListener( new UilPropertiesPanel.SelectionChangeListener()
      {
         public void selectionChangeRequested( UilPropertiesPanel.SelectionEvent event )
         {
         }
         public void selectionChanged( UilPropertiesPanel.SelectionEvent event )
         {
            // event.getTo() is looked up in panelHash; a CoverPanel entry means a heading, and
            // anything else counts as an item and enables copy and remove.
            Object dataPanel = panelHash.get( event.getTo() );
            if ( dataPanel instanceof CoverPanel )
            {
               copyAction.setEnabled( false );
               copyButton.setEnabled( false );
               removeAction.setEnabled( false );
               removeButton.setEnabled( false );
               selectedType = COVER;
            }
            else
            {
               copyAction.setEnabled( true );
               copyButton.setEnabled( true );
               removeAction.setEnabled( true );
               removeButton.setEnabled( true );
               selectedType = ITEM;
            }
            // Only user panels are refreshed on selection; role and scope panels keep whatever
            // they showed last.
            if ( dataPanel instanceof UserUI )
               // refresh the displayed values of the selected user
               ( ( UserUI ) dataPanel ).showCurrentValues();
         }
      }
      );

      // The tree widget itself is the panel placed in the centre of the layout.
      return masterTree;
   }

   /**
    * This method builds the status bar along the bottom (south part of BorderLayout) 
    * of NetView Security Console.
    *
    */
   public JPanel buildStatusBar()
   {
      // The progress bar sits on the left and the status text fills the rest; a 10-pixel left
      // border separates the text from the bar.
      JPanel statusBar = new JPanel();
      statusBar.setLayout( new BorderLayout() );
      progressBar = new JProgressBar();
      progressBar.setOpaque( false );
      statusField = new JLabel();
      statusField.setOpaque( false );
      statusField.setBorder( BorderFactory.createEmptyBorder( 0, 10, 0, 0 ) );
      statusBar.add( progressBar, BorderLayout.WEST );
      statusBar.add( statusField, BorderLayout.CENTER );
      return statusBar;
   } //  buildStatusBar()

   public void initWorkers()
   {
      // ---------------------------------------------------------
      try
      {
         // Load Worker
         loadWorker = new LoadAllWorker();
         // Every template shares the one workerListener, whose finished() routes by state rather
         // than by which worker called it.
         loadWorker.setWorkerListener( workerListener );

         // Check File Worker
         checkFilesWorker = new FileCheckerWorker( "Check Files" );
         checkFilesWorker.setWorkerListener( workerListener );

         // Save Worker
         saveWorker = new SaveAllWorker( "SAVEALL" );
         saveWorker.setWorkerListener( workerListener );

         // Restart Worker
         restartWorker = new RestartWebServerWorker();
         restartWorker.setWorkerListener( workerListener );
         // This template is named after construction, while the others receive their name in the
         // constructor.
         restartWorker.setName( "RESTART" );
      }
      catch ( Exception e )
      {
         // A construction failure is shown in a dialog rather than propagated to build.
         PanelUI.displayExceptionDialog( this, e );
      }
   }

   public boolean checkFilePermission()
   {
      // The three paths come from server properties; each must open for appending, and the first
      // one that fails ends the check.
      String[] filename = new String[3];
      FileOutputStream out = null;

      filename[0] = DMserver.instance().getProperty( "com.syrerio.netview.securityconsole.realm.filename" );
      filename[1] = DMserver.instance().getProperty( "com.syrerio.netview.securityconsole.scope.filename" );
      filename[2] = DMserver.instance().getProperty( "com.syrerio.netview.securityconsole.webapp.filename" );

      for ( int i = 0; i < filename.length; i++ )
      {
         boolean isWritable = false;
         // Set temp write permission and try to open the file for appending
         try
         {
            // Write permission is adjusted before the open attempt; the argument 1 is passed
            // through to FilePermission unchanged.
            FilePermission.setWrite( filename[i], 1 );
            // Opening in append mode and closing at once proves write access without changing the
            // file's contents.
            out = new FileOutputStream( filename[i], true );
            out.close();
            isWritable = true;
         }
         catch ( FileNotFoundException e )
         {
            // FileOutputStream reports a path it cannot open for writing with
            // FileNotFoundException; only the file's index is logged, at debug level.
            LOG.debug( "Write access denied to File[" + i + "]." );
            isWritable = false;
         }
         catch ( Exception e )
         {
            // Any other exception, including the NullPointerException a missing property produces,
            // also counts as not writable.
            LOG.error( "Exception caught while trying to access File[" + i + "]: ", e );
            isWritable = false;
         }
         if ( !isWritable )
         {
            JOptionPane state = new JOptionPane();
            state.setMessage( getNLSString( "com.syrerio.netview.security.server.excWrongPermission" ) );
            state.setMessageType( JOptionPane.INFORMATION_MESSAGE );
            JDialog stateDialog = state.createDialog( this, getNLSString( "com.syrerio.netview.security.server.consoleTitle" ) );
            // The message dialog is placed 20 pixels right of and below the panel's position, at a
            // fixed 650 by 180.
            stateDialog.setBounds( this.getX() + 20, this.getY() + 20, 650, 180 );
            stateDialog.addWindowListener
            (
               new WindowAdapter()
               {
                  public void windowClosing( WindowEvent event )
                  {
                     // Dismissing this dialog with its close box hands the frame to PanelUI before
                     // the frame is closed.
                     PanelUI.setStaticFrame( getFrame() );
                  }
               }
            );
            // The dialog from createDialog is modal, so the frame closes only after the user
            // dismisses it; returning false then stops build from starting any worker.
            stateDialog.show();
            ( ( ClosableFrame ) getFrame() ).doWindowClosing();
            return false;
         }
      }
      return true;
   }

   /**
    * This method runs a FileCheckerWorker doing file tests.
    */
   public void checkFiles()
   {
      // Every long task follows the same sequence: wait cursor, all actions disabled, status text,
      // clone the template, set state, execute. The matching finish method reverses it.
      LOG.debug( "checkFiles(), new state will =CHECKING(5) , old state="+state );
      getFrame().setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
      setActionSettingsToFalse();
      // Execute checker worker in a new thread
      statusField.setText( getNLSString( "com.syrerio.netview.security.server.statusChecking" ) );

      try
      {
         // The worker thread needs to be recreated as we do not allow multiple iterations of the same
         // worker thread to run in the same frame.
         exeWorker = ( Worker )checkFilesWorker.clone();
         exeWorker.setName( "cloneCHECKFILES" );
         // state is set before execute so the listener's finished() routes to checkFilesFinished
         // even if the worker ends quickly.
         state = CHECKING;
         exeWorker.execute();
      }
      catch ( Exception e )
      {
         PanelUI.displayExceptionDialog( this, e );
      }
      // Allow the UI thread to proceed while the worker thread runs
   } //   checkFiles()

   public void checkFilesFinished()
   {
      LOG.debug( "checkFilesFinished(), new state will = LOADING(1) or RUNNING(3) , old state="+state );

      final boolean show = false;
      final boolean exit = true;

      // The bar is reset and state set to RUNNING before branching; a clean check then goes
      // straight on to load, which sets LOADING.
      progressBar.setValue( 0 );
      statusField.setText( getNLSString( "com.syrerio.netview.security.server.statusFinished" ) );
      state = RUNNING;
      getFrame().setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

      // Reads the errors from the clone that just ran, not from the template.
      List readFileErrors = ( ( FileCheckerWorker )exeWorker ).getFileChecker().getErrorList();
      if ( 0 == readFileErrors.size() )
      {
         LOG.debug( "checkFilesFinished(), new state will be =LOADING(1) , old state="+state );
         load();
      }
      else
      {
         LOG.debug( "checkFilesFinished(), new state will be =RUNNING(3) , old state="+state );

         // Each error becomes a numbered line and is logged at error level; for example, the
         // second message "x" becomes "  2.  x".
         int i = 0;
         Object[] errors = new Object[readFileErrors.size()];
         Iterator iterator = readFileErrors.iterator();
         while ( iterator.hasNext() )
         {
            FileCheckerError error = ( FileCheckerError )iterator.next();
            errors[i] = "  " + ( i + 1 ) + ".  " + error.getMessage();
            LOG.error( errors[i] );
            i++;
         }
         JList fileSyntaxErrors = new JList( errors );

         UilTitledPanel errorPane = new UilTitledPanel( getNLSString( "com.syrerio.netview.security.server.securityConsoleUIFileCheckerTitle" ) );
         errorPane.setOpaque( false );
         errorPane.setLayout( new BorderLayout() );
         errorPane.add( new MultiLineLabel( getNLSString( "com.syrerio.netview.security.server.dialogCheckingLogMessage" ) ), BorderLayout.NORTH );
         // With show fixed at false, the list of messages is not placed in the dialog and its
         // height stays 200; the individual errors reach the user only through the log and the
         // summary message.
         if ( show )
         {
            errorPane.add( new JScrollPane( fileSyntaxErrors ), BorderLayout.CENTER );
         }
         final JFrame frame = getFrame();
         int width = 500;
         int height = 200;
         if ( show )
         {
            height = 400;
         }
         JDialog errorOut = new MyCloseDialog( ( ClosableFrame ) frame, errorPane, width, height );

         errorOut.addWindowListener
         (
            new WindowAdapter()
            {
               public void windowClosing( WindowEvent event )
               {
                  // Because exit is true, closing the error dialog disposes the frame and ends the
                  // JVM, so data that failed its check is never loaded.
                  if ( exit )
                  {
                     frame.dispose();
                     System.exit( 0 );
                  }
               }
            }
         );
         errorOut.show();
         fileCheckerErrorsFound = true;
      }
   }

   /**
    * This method is used to load the netview security data using a Worker thread.
    */
   public void load()
   {
      LOG.debug( "load(), new state will =LOADING(1) , old state="+state );
      getFrame().setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
      // Autoselect is off while existing items are placed, so the tree selection does not jump to
      // each one.
      autoselect = false;
      setActionSettingsToFalse();
      statusField.setText( getNLSString( "com.syrerio.netview.security.server.statusLoading" ) );

      try
      {
         // The worker thread needs to be recreated as we do not allow multiple iterations of the same
         // worker thread to run simultaneously in the same frame.
         exeWorker = ( Worker )loadWorker.clone();
         exeWorker.setName( "cloneLOAD" );
         state = LOADING;
         exeWorker.execute();
      }
      catch ( Exception e )
      {
         PanelUI.displayExceptionDialog( this, e );
      }
   }

   public void loadFinished()
   {
      LOG.debug( "loadFinished(), new state will =RUNNING(3) , old state="+state );
      statusField.setText( getNLSString( "com.syrerio.netview.security.server.statusPlacing" ) );
      // Users, then roles, then scopes are placed as EXISTING_DATA, which calls each item's add()
      // and builds its panel without any dialog.
      Iterator userIterator = User.collection().iterator();
      while ( userIterator.hasNext() )
      {
         addItemToTree( ( User ) userIterator.next(), EXISTING_DATA );
      }

      Iterator roleIterator = Role.collection().iterator();
      while ( roleIterator.hasNext() )
      {
         addItemToTree( ( Role ) roleIterator.next(), EXISTING_DATA );
      }

      Iterator scopeIterator = Scope.collection().iterator();
      Scope tiv = null;
      while ( scopeIterator.hasNext() )
      {
         tiv = ( Scope ) scopeIterator.next();
         // The scope keyed "ANY" is never shown in the tree; it stays only in the data.
         if ( !tiv.getKey().equals( "ANY" ) )
         {
            addItemToTree( tiv, EXISTING_DATA );
         }
      }
      // Create the default scope if it does not exist yet
      Scope def = null;
      try
      {
         // A failed lookup is taken to mean the default scope is missing, so one keyed "ANY" is
         // created and added; a failure while creating it is only printed.
         Scope.lookup( "ANY" );
      }
      catch ( Exception e )
      {
         try
         {
            def = new Scope();
            def.setKey( "ANY" );
            def.add();
         }
         catch ( Exception e2 )
         {
            e2.printStackTrace();
         }
      }
      // From here on, items the user adds are selected as they appear.
      autoselect = true;

      // PanelUI.setStaticFrame receives the frame once loading is done.
      PanelUI.setStaticFrame( getFrame() );
      progressBar.setValue( 0 );
      statusField.setText( getNLSString( "com.syrerio.netview.security.server.statusFinished" ) );
      state = RUNNING;
      getFrame().setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
      // Actions come back only after placement, so no edit can start while the tree is half
      // filled.
      setInitialActionSettings();
      // Now that loading has finished, acquire the security lock.
      Lock.acquireSecurity();
   }

   public void save()
   {
      LOG.debug( "save(), new state will =SAVING(2) , old state="+state );
      getFrame().setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
      // During a save, closing the window only shows a wait message, and the frame's own close
      // operation is DO_NOTHING until saveFinished restores the normal closer.
      activateSaveWindowCloser();
      setActionSettingsToFalse();
      // Rollback is the one action enabled while a save runs; setInitialActionSettings disables it
      // again.
      rollbackAction.setEnabled( true );
      statusField.setText( getNLSString( "com.syrerio.netview.security.server.statusSaving" ) );
      // The worker thread needs to be recreated as we do not allow multiple iterations of the same
      // worker thread to run simultaneously in the same frame.
      try
      {
         exeWorker = ( Worker )saveWorker.clone();
         exeWorker.setName( "cloneSAVE" );
         state = SAVING;
         exeWorker.execute();
      }
      catch ( Exception e )
      {
         PanelUI.displayExceptionDialog( this, e );
      }
   }

   public void saveFinished()
   {
      LOG.debug( "saveFinished(), new state will =RUNNING(3) or RESTARTING(4) , old state="+state );
      // Restores the normal closer before the restart prompt, so the window can be closed again
      // whatever the user answers.
      activateNormalWindowCloser();
      progressBar.setValue( 0 );
      statusField.setText( getNLSString( "com.syrerio.netview.security.server.statusFinished" ) );
      state = RUNNING;
      // Marks the data as saved, so restart, if chosen below, skips its own save prompt.
      saveDone = true;
      getFrame().setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
      setInitialActionSettings();
      // Answering yes chains straight into restart; any other answer leaves the console running.
      if ( JOptionPane.showConfirmDialog( this,
                                          getNLSString( "com.syrerio.netview.security.server.dialogRestartMessage" ),
                                          getNLSString( "com.syrerio.netview.security.server.consoleTitle" ),
                                          JOptionPane.YES_NO_OPTION,
                                          JOptionPane.QUESTION_MESSAGE ) == JOptionPane.YES_OPTION )
      {
         restart();
      }
   }


   public void restart()
   {
      LOG.debug( "restart(), new state will =RESTARTING(4) , old state="+state );
      LOG.debug( "saving before restart webserver flag:" + saveDone );

      // Pending edits get one chance to be saved before the web server restarts.
      if ( !saveDone )
      {
         if ( JOptionPane.showConfirmDialog( this,
                                             getNLSString( "com.syrerio.netview.security.server.dialogSaveMessage1" ),
                                             getNLSString( "com.syrerio.netview.security.server.consoleTitle" ),
                                             JOptionPane.YES_NO_OPTION,
                                             JOptionPane.QUESTION_MESSAGE ) == JOptionPane.YES_OPTION )
         {
            try
            {
               activateSaveWindowCloser();
               // Saves by calling a SaveAllCommand's execute directly instead of cloning
               // saveWorker; its own listener adapter writes the command's value into the status
               // when done, and state is not changed meanwhile.
               final Command save = new SaveAllCommand();
               save.setWorkerListener( new WorkerListenerAdapter( progressBar, statusField )
               {
                  public void finished()
                  {
                     updateStatus( 0, save.getValue().toString() );
                  }
               } );
               statusField.setText( getNLSString( "com.syrerio.netview.security.server.statusSaving" ) );
               LOG.debug( "Saving changes on exit" );
               save.execute();
               LOG.debug( "Done saving changes on exit" );
               statusField.setText( getNLSString( "com.syrerio.netview.security.server.statusFinished" ) );
            }
            catch ( Exception e )
            {
               LOG.warn( e );
               PanelUI.displayExceptionDialog( this, e );
            }
            finally
            {
               // Restores the normal closer whether the save succeeded or threw.
               activateNormalWindowCloser();
            }
         }
         // saveDone becomes true whichever way the user answered, so a declined save is not asked
         // about again until the next edit.
         saveDone = true;
      }

      getFrame().setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
      setActionSettingsToFalse();
      statusField.setText( getNLSString( "com.syrerio.netview.security.server.statusRestarting" ) );
      // The worker thread needs to be recreated as we do not allow multiple iterations of the same
      // worker thread to run simultaneously in the same frame.
      try
      {
         exeWorker = ( Worker )restartWorker.clone();
         exeWorker.setName( "cloneRESTART" );
         state = RESTARTING;
         exeWorker.execute();
      }
      catch ( Exception e )
      {
         PanelUI.displayExceptionDialog( this, e );
      }
   }

   public void restartFinished()
   {
      LOG.debug( "restartFinished(), new state=RUNNING(3) , old state="+state );
      // Unlike saveFinished, no prompt follows a restart.
      progressBar.setValue( 0 );
      statusField.setText( getNLSString( "com.syrerio.netview.security.server.statusFinished" ) );
      state = RUNNING;
      setInitialActionSettings();
      getFrame().setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
   }


   /**
    * This method is used to add new items to the tree.
    *
    * @param item The object to add.
    * @param state EXISTING_DATA, NEW_DATA or COPY_DATA; for new and copied data the key dialog is shown first.
    */
   public void addItemToTree( PersistentPD item, int state )
   {
      // Every item gets a fresh property sheet with its panel in the centre; the sheet is attached
      // to the tree only if the item is kept.
      UilPropertySheet sheet = new UilPropertySheet();
      JPanel contentPane = sheet.getContentPane();
      contentPane.setLayout( new BorderLayout() );
      PanelUI panel = null;
      String rootName = null;
      UilPropertySheet root = null;
      // Stays 0 for existing data, where the acceptance test passes on the EXISTING_DATA
      // comparison instead.
      int result = 0;

      if ( item instanceof User )
      {
         panel = new UserUI();
         ( ( UserUI ) panel ).setData( ( User ) item );
         contentPane.add( panel, BorderLayout.CENTER );
         // For new or copied data, the panel's key dialog runs first. Only an OK result keeps the
         // item; any other result drops the sheet and panel without touching the tree.
         if ( state != EXISTING_DATA )
         {
            ( ( UserUI ) panel ).displayKeyDialog( state );
            result = ( ( UserUI ) panel ).getDialogResult();
         }
         // The category title and its cover sheet become the parent under which the item's sheet
         // is inserted.
         if ( state == EXISTING_DATA || result == OK )
         {
            rootName = getNLSString( "com.syrerio.netview.security.server.securityConsoleUIUserPanelTitle" );
            root = userCoverSheet;
            ( ( User ) item ).add();
            panel.build();
            ( ( UserUI ) panel ).showCurrentValues();
         }
      }
      else if ( item instanceof Role )
      {
         panel = new RoleUI();
         ( ( RoleUI ) panel ).setData( ( Role ) item );
         contentPane.add( panel, BorderLayout.CENTER );
         if ( state != EXISTING_DATA )
         {
            ( ( RoleUI ) panel ).displayKeyDialog( state );
            result = ( ( RoleUI ) panel ).getDialogResult();
         }
         if ( state == EXISTING_DATA || result == OK )
         {
            rootName = getNLSString( "com.syrerio.netview.security.server.securityConsoleUIRolePanelTitle" );
            root = roleCoverSheet;
            ( ( Role ) item ).add();
            panel.build();
            ( ( RoleUI ) panel ).showCurrentValues();
         }
      }
      else if ( item instanceof Scope )
      {
         panel = new ScopeUI();
         ( ( ScopeUI ) panel ).setData( ( Scope ) item );
         contentPane.add( panel, BorderLayout.CENTER );
         if ( state != EXISTING_DATA )
         {
            ( ( ScopeUI ) panel ).displayKeyDialog( state );
            result = ( ( ScopeUI ) panel ).getDialogResult();
         }
         if ( state == EXISTING_DATA || result == OK )
         {
            rootName = getNLSString( "com.syrerio.netview.security.server.securityConsoleUIScopePanelTitle" );
            root = scopeCoverSheet;
            ( ( Scope ) item ).add();
            panel.build();
            ( ( ScopeUI ) panel ).showCurrentValues();
         }
      }

      if ( state == EXISTING_DATA || result == OK )
      {
         // The key joins the category title and the item key; for example, "Users" and "jdoe" give
         // "Users.jdoe". copyItem and removeItem rely on this prefix and on the first '.' to
         // recover the category and the item key.
         String uniqKey = rootName + "." + item.getKey();
         masterTree.addPropertySheet( root, sheet, uniqKey );
         sheet.setHeading( item.getKey() );
         panelHash.put( uniqKey, panel );
         // Selection follows the new node only when autoselect is on, which is the case outside
         // load.
         if ( autoselect )
            masterTree.setPropertySheetSelection( uniqKey );
      }
   } // addItemToTree()

   /**
    * Add a new object of the type currently selected in the tree.
    *
    */
   public void addNewItem()
   {
      // Expects a tree selection: path[0] is the tree root and path[1] the category node, so the
      // new item goes into whichever category holds the selection, heading or item alike.
      Object[] path = masterTree.getTree().getSelectionPath().getPath();

      // mark that there are unsaved changes
      saveDone = false;

      // Categories are matched by comparing the node text with the localized titles, ignoring
      // case.
      if ( path[1].toString().equalsIgnoreCase( getNLSString( "com.syrerio.netview.security.server.securityConsoleUIUserPanelTitle" ) ) )
      {
         User addition = null;
         try
         {
            addition = new User();
         }
         catch ( Exception e2 )
         {
            PanelUI.displayExceptionDialog( this, e2 );
         }
         // A blank object goes through addItemToTree with NEW_DATA, so nothing is kept unless its
         // key dialog returns OK.
         addItemToTree( addition, NEW_DATA );
      }
      else if ( path[1].toString().equalsIgnoreCase( getNLSString( "com.syrerio.netview.security.server.securityConsoleUIRolePanelTitle" ) ) )
      {
         Role addition = null;
         try
         {
            addition = new Role();
         }
         catch ( Exception e2 )
         {
            PanelUI.displayExceptionDialog( this, e2 );
         }
         addItemToTree( addition, NEW_DATA );
      }
      else if ( path[1].toString().equalsIgnoreCase( getNLSString( "com.syrerio.netview.security.server.securityConsoleUIScopePanelTitle" ) ) )
      {
         Scope addition = null;
         try
         {
            addition = new Scope();
         }
         catch ( Exception e2 )
         {
            PanelUI.displayExceptionDialog( this, e2 );
         }
         addItemToTree( addition, NEW_DATA );
      }
   }

   /**
    * Add a duplicate copy of the object currently selected in the tree to the tree.
    * Only add this to the tree when it is NOT the cover page.
    */
   public void copyItem()
   {
      // For an item this is the "title.itemKey" string built by addItemToTree.
      Object key = masterTree.getKeyForSelectedPropertySheet();
      JTree tree = masterTree.getTree();
      TreePath path = tree.getSelectionPath();

      // A path of length 3 is root, category, item; headings have length 2 and are not copied.
      if ( path.getPathCount() != 3 )
      {
         return;
      }

      if ( ( ( String ) key ).startsWith( getNLSString( "com.syrerio.netview.security.server.securityConsoleUIUserPanelTitle" ) + "." ) )
      {
         // The copy is a clone of the data held by the selected panel, offered with COPY_DATA so
         // the key dialog lets the user give it its own key before it is added.
         User addition = ( User )( ( ( UserUI )panelHash.get( key ) ).getData().clone() );
         addItemToTree( addition, COPY_DATA );
      }
      else if ( ( ( String ) key ).startsWith( getNLSString( "com.syrerio.netview.security.server.securityConsoleUIRolePanelTitle" ) + "." ) )
      {
         Role addition = ( Role )( ( ( RoleUI )panelHash.get( key ) ).getData().clone() );
         addItemToTree( addition, COPY_DATA );
      }
      else if ( ( ( String ) key ).startsWith( getNLSString( "com.syrerio.netview.security.server.securityConsoleUIScopePanelTitle" ) + "." ) )
      {
         Scope addition = ( Scope )( ( ( ScopeUI )panelHash.get( key ) ).getData().clone() );
         addItemToTree( addition, COPY_DATA );
      }
      saveDone = false;
   }

   /**
    * Remove the object currently selected in the tree and remove the node from the tree.
    * Only remove this from the Hash and from the tree when it is NOT the cover page.
    */
   public void removeItem()
   {
      Object key = masterTree.getKeyForSelectedPropertySheet();
      JTree tree = masterTree.getTree();
      TreePath path = tree.getSelectionPath();
      // The selected row is recorded before removal so that a neighbour can be selected
      // afterwards.
      int[] rows = tree.getSelectionRows();
      Object[] ancestors = path.getPath();

      if ( path.getPathCount() != 3 )
      {
         return;
      }
      // The text after the first '.' is the item key shown in the confirmation; for example,
      // "Users.jdoe" gives "jdoe".
      String mesgSeg = ( ( String ) key ).substring( ( ( String ) key ).indexOf( '.' ) + 1, ( ( String ) key ).length() );
      if ( JOptionPane.showConfirmDialog( this, ResourceBundleHelper.format( SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.dialogRemoveMessage", new String[]{ mesgSeg } ), getNLSString( "com.syrerio.netview.security.server.consoleTitle" ),
                                          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE ) != JOptionPane.YES_OPTION )
         return;

      DefaultMutableTreeNode node = ( DefaultMutableTreeNode ) path.getLastPathComponent();
      MutableTreeNode parent = ( MutableTreeNode )node.getParent();
      if ( parent != null )
      {
         // First working in the Hash Table
         PanelUI data = ( PanelUI )panelHash.get( key );
         // The data object's remove() runs first; if it throws, the error is shown and both the
         // tree and panelHash stay unchanged.
         if ( ancestors[1].toString().equalsIgnoreCase( getNLSString( "com.syrerio.netview.security.server.securityConsoleUIUserPanelTitle" ) ) )
         {
            try
            {
               ( ( UserUI ) data ).getData().remove();
            }
            catch ( Exception e )
            {
               LOG.warn( e );
               PanelUI.displayExceptionDialog( this, e );
               return;
            }
         }
         else if ( ancestors[1].toString().equalsIgnoreCase( getNLSString( "com.syrerio.netview.security.server.securityConsoleUIRolePanelTitle" ) ) )
         {
            try
            {
               ( ( RoleUI ) data ).getData().remove();
            }
            catch ( Exception e )
            {
               LOG.warn( e );
               PanelUI.displayExceptionDialog( this, e );
               return;
            }
         }
         else if ( ancestors[1].toString().equalsIgnoreCase( getNLSString( "com.syrerio.netview.security.server.securityConsoleUIScopePanelTitle" ) ) )
         {
            try
            {
               ( ( ScopeUI ) data ).getData().remove();
            }
            catch ( Exception e )
            {
               LOG.warn( e );
               PanelUI.displayExceptionDialog( this, e );
               return;
            }
         }
         // Only after the data removal succeeded are the map entry, the sheet's children and the
         // node itself dropped.
         panelHash.remove( key );
         // Now working in the tree
         masterTree.removeChildrenFromPropertySheet( key );
         ( ( DefaultTreeModel )tree.getModel() ).removeNodeFromParent( node );
      }
      // The same row index now points at the node that followed. It is clamped to the last row,
      // and if that row lies in another category the row above is taken. Example: removing the
      // last user at row 5 leaves the roles heading at row 5, so row 4, the previous user or the
      // users heading, is selected.
      int minrow = rows[0];
      int maxrow = tree.getRowCount() - 1;
      if ( minrow > maxrow )
      {
         minrow = maxrow;
      }
      if ( !tree.getPathForRow( minrow ).getPathComponent( 1 ).equals( path.getPathComponent( 1 ) ) )
      {
         minrow--;
      }
      tree.setSelectionRow( minrow );
      // mark that there are unsaved changes
      saveDone = false;
   } // removeItem()

   public boolean haveChangesBeenMade()
   {
      // The non-short-circuit | queries isCollectionChanged on all four collections, including
      // Action, which the tree does not show.
      return ( User.isCollectionChanged() | Role.isCollectionChanged() | Action.isCollectionChanged() | Scope.isCollectionChanged() );
   }
   /**
    * This method is used to handle shutdown/exit.  If changes have been made to the data,
    * it will ask the user if changes should be saved.  After saving, the user is asked
    * if the web server should be restarted to pick up the changes.
    *
    * @param changesmade whether the data has unsaved changes
    */
   public void verifyExit( boolean changesmade )
   {
      ClosableFrame tf = ( ClosableFrame ) getFrame();
      if ( changesmade )
      {
         // ask if changes should be saved;  the answer is returned as val
         int val = JOptionPane.showConfirmDialog( tf,
                   getNLSString( "com.syrerio.netview.security.server.dialogSaveMessage" ),
                   getNLSString( "com.syrerio.netview.security.server.consoleTitle" ),
                   JOptionPane.YES_NO_CANCEL_OPTION,
                   JOptionPane.QUESTION_MESSAGE );
         // A yes runs the save through SaveAllCommand and then asks about restarting; the restart
         // answer overwrites val, which the tests below then read.
         if ( val == JOptionPane.YES_OPTION )
         {
            try
            {
               activateSaveWindowCloser();
               final Command save = new SaveAllCommand();
               save.setWorkerListener( new WorkerListenerAdapter( progressBar, statusField )
               {
                  public void finished()
                  {
                     updateStatus( 0, save.getValue().toString() );
                  }
               } );
               statusField.setText( getNLSString( "com.syrerio.netview.security.server.statusSaving" ) );
               LOG.debug( "Saving changes on exit" );
               save.execute();
               LOG.debug( "Done saving changes on exit" );
               statusField.setText( getNLSString( "com.syrerio.netview.security.server.statusFinished" ) );
               val = JOptionPane.showConfirmDialog( this, getNLSString( "com.syrerio.netview.security.server.dialogRestartMessage" ),
                                                    getNLSString( "com.syrerio.netview.security.server.consoleTitle" ),
                                                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
               if ( val == JOptionPane.YES_OPTION )
               {
                  // The restart also runs directly through a RestartWebServerCommand with its own
                  // listener adapter, instead of cloning restartWorker.
                  final Command restart = new RestartWebServerCommand();
                  restart.setWorkerListener( new WorkerListenerAdapter( progressBar, statusField )
                  {
                     public void finished()
                     {
                        updateStatus( 0, restart.getValue().toString() );
                     }
                  } );
                  statusField.setText( getNLSString( "com.syrerio.netview.security.server.statusRestarting" ) );
                  LOG.debug( "Restarting web server after save on exit" );
                  restart.execute( );
                  LOG.debug( "Done restarting web server after save on exit" );
                  statusField.setText( getNLSString( "com.syrerio.netview.security.server.statusFinished" ) );
               }
            }
            catch ( Exception e )
            {
               LOG.warn( e );
               PanelUI.displayExceptionDialog( this, e );
            }
            finally
            {
               activateNormalWindowCloser();
            }
         }
         // Only an explicit cancel keeps the window open: the frame stops closing itself, and
         // exitCancelled tells normalWindowCloser to return. Yes, no, a closed dialog or a failed
         // save all fall to the else branch and release the lock.
         if ( val == JOptionPane.CANCEL_OPTION )
         {
            // Change window close operation to ask again
            tf.setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );
            exitCancelled = true;
         }
         else // in all other cases (YES, NO, and X), release the lock
         {
            Lock.releaseSecurity();
         }
      }
      else // when no changes have been made, still release the lock
      {
         Lock.releaseSecurity();
      }
   } // verifyExit()

   public void setSecurityConsoleDefaultCloseOperation( int type )
   {
      // The stored value is read when the window closes and whenever the normal closer is
      // reactivated; a value set before build keeps buildWindowCloser from choosing
      // DISPOSE_ON_CLOSE.
      desiredCloseOperation = type;
   }

   public void buildWindowCloser()
   {
      ClosableFrame tf = ( ClosableFrame ) getFrame();
      if ( desiredCloseOperation == -1 )
      {
         desiredCloseOperation = JFrame.DISPOSE_ON_CLOSE;
      }

      normalWindowCloser = new WindowAdapter()
      {
         public void windowClosing( WindowEvent event )
         {
            // Reset on every close attempt, so a cancel from an earlier attempt does not block
            // this one.
            exitCancelled = false;
            verifyExit( haveChangesBeenMade() );
            if ( exitCancelled )
            {
               return;
            }

            // EXIT_ON_CLOSE ends the JVM here; any other setting hides and disposes the frame
            // itself.
            if ( desiredCloseOperation == JFrame.EXIT_ON_CLOSE )
            {
               System.exit( 0 );
            }

            getFrame().setVisible( false );
            getFrame().dispose();
         }
      };
      // Only the normal closer is registered at first; the save closer is created here but
      // attached only while a save runs.
      tf.addWindowListener( normalWindowCloser );

      saveWindowCloser = new WindowAdapter()
      {
         public void windowClosing( WindowEvent event )
         {
            // While a save runs, a close request only shows this message, and the frame's
            // DO_NOTHING close operation keeps the window open.
            JOptionPane.showMessageDialog( SecurityConsoleUI.this,
                getNLSString( "com.syrerio.netview.security.server.dialogWaitMessage1" ),
                getNLSString( "com.syrerio.netview.security.server.consoleTitle" ),
                JOptionPane.INFORMATION_MESSAGE );
         }
      };
   }

   public void activateSaveWindowCloser()
   {
      ClosableFrame tf = ( ClosableFrame ) getFrame();
      // Removing before adding keeps the two closers from both reacting to one close request.
      tf.removeWindowListener( normalWindowCloser );
      tf.addWindowListener( saveWindowCloser );
      tf.setDefaultCloseOperation( javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE );
   }

   public void activateNormalWindowCloser()
   {
      ClosableFrame tf = ( ClosableFrame ) getFrame();
      tf.removeWindowListener( saveWindowCloser );
      tf.addWindowListener( normalWindowCloser );
      tf.setDefaultCloseOperation( desiredCloseOperation );
   }

   public void setFrameIcon()
   {
      // Loads the window icon through UIUtilities and sets it on the enclosing frame, which must
      // already exist.
      Image image = ( new ImageIcon( UIUtilities.getImageData( "images/nvwc.gif" ) ) ).getImage();
      getFrame().setIconImage( image );
   }

   public JPanel buildMenuAndToolBar()
   {
      JPanel jp = new JPanel();
      jp.setLayout( new BorderLayout() );
      jp.add( buildMenuBar(), BorderLayout.NORTH );
      jp.add( buildToolBar(), BorderLayout.SOUTH );
      // Runs after both bars exist because it enables and disables the toolbar buttons directly.
      setInitialActionSettings();
      return jp;
   }

   /**
    * This method builds the menu bar with the file menu and the selected-item menu.
    *
    * @return The menu bar.
    */
   public JMenuBar buildMenuBar()
   {
      JMenuBar menuBar = new JMenuBar();
      VerticallyAlignedMenu alignmentMenu;

      // -------------- Create NetView Main Menu   -----------------
      alignmentMenu = new VerticallyAlignedMenu( UIResourceBundle.getLocalizedString( "com.syrerio.netview.client.menu.file" ) );
      // The File menu holds save, restart and exit. The items are kept in fields, and only save
      // also gets a keyboard shortcut, which is set at the end.
      saveMenuItem = alignmentMenu.add( saveAction );
      restartMenuItem = alignmentMenu.add( restartAction );
      alignmentMenu.add( new JSeparator() );
      exitMenuItem = alignmentMenu.add( exitAction );
      alignmentMenu.addIconToItem( saveMenuItem, "images/TB_file_save_24.gif" );
      alignmentMenu.addDisabledIconToItem( saveMenuItem, "images/TB_file_save_unavail_24.gif" );
      alignmentMenu.addIconToItem( restartMenuItem, null );
      alignmentMenu.addIconToItem( exitMenuItem, null );
      UIResourceBundle.setMnemonicFor( alignmentMenu, "com.syrerio.netview.client.menu.file" );
      UIResourceBundle.setMnemonicFor( saveMenuItem, "com.syrerio.netview.client.menu.file.save" );
      SecurityConsoleResourceBundle.setMnemonicFor( restartMenuItem, "com.syrerio.netview.security.server.consoleMenuRestart" );
      UIResourceBundle.setMnemonicFor( exitMenuItem, "com.syrerio.netview.client.menu.file.exit" );
      menuBar.add( alignmentMenu );

      // -------------- Create NetView Edit Menu   -----------------
      alignmentMenu = new VerticallyAlignedMenu( getNLSString( "com.syrerio.netview.security.server.consoleMenuSelected" ) );
      // The second menu, titled by the consoleMenuSelected key, offers copy, add and remove on the
      // tree selection.
      copyMenuItem = alignmentMenu.add( copyAction );
      addMenuItem = alignmentMenu.add( addAction );
      removeMenuItem = alignmentMenu.add( removeAction );
      alignmentMenu.addIconToItem( copyMenuItem, "com/syrerio/pfdk/uil/resources/icons/images/TB_copy_24.gif" );
      alignmentMenu.addDisabledIconToItem( copyMenuItem, "com/syrerio/pfdk/uil/resources/icons/images/TB_copy_unavail_24.gif" );
      alignmentMenu.addIconToItem( addMenuItem, "images/TB_new_role_24.gif" );
      alignmentMenu.addDisabledIconToItem( addMenuItem, "images/TB_new_role_unavail_24.gif" );
      alignmentMenu.addIconToItem( removeMenuItem, "com/syrerio/pfdk/uil/resources/icons/images/TB_delete_24.gif" );
      alignmentMenu.addDisabledIconToItem( removeMenuItem, "com/syrerio/pfdk/uil/resources/icons/images/TB_delete_unavail_24.gif" );

      SecurityConsoleResourceBundle.setMnemonicFor( alignmentMenu, "com.syrerio.netview.security.server.consoleMenuSelected" );
      UIResourceBundle.setMnemonicFor( copyMenuItem, "com.syrerio.netview.client.menu.edit.copy" );
      SecurityConsoleResourceBundle.setMnemonicFor( addMenuItem, "com.syrerio.netview.security.server.consoleMenuAdd" );
      SecurityConsoleResourceBundle.setMnemonicFor( removeMenuItem, "com.syrerio.netview.security.server.consoleMenuRemove" );
      menuBar.add( alignmentMenu );

      UIResourceBundle.setShortcutFor( saveMenuItem, "com.syrerio.netview.client.menu.file.save" );
      return menuBar;
   }

   /**
    *  Build the NetView Security Console toolbar and assign bindings to actions,
    *  buttons to the action list and panel
    */
   public JToolBar buildToolBar()
   {
      JToolBar toolBar = new JToolBar();
      // All toolbar buttons share a fixed 23 by 22 size.
      Dimension size = new Dimension( 23, 22 );

      saveButton  = new JButton();
      copyButton  = new JButton();
      addButton   = new JButton();
      removeButton = new JButton();

      setButtonAttributes( saveButton,
                           saveAction,
                           getNLSString( "com.syrerio.netview.security.server.consoleTooltipSave" ),
                           saveDefaultIcon,
                           saveMouseOverIcon,
                           savePushedIcon,
                           saveInactiveIcon,
                           null,   // no selected icon
                           size );
      setButtonAttributes( copyButton,
                           copyAction,
                           getNLSString( "com.syrerio.netview.security.server.consoleTooltipCopy" ),
                           copyDefaultIcon,
                           copyMouseOverIcon,
                           copyPushedIcon ,
                           copyInactiveIcon,
                           null,   // no selected icon
                           size );
      setButtonAttributes( addButton,
                           addAction,
                           getNLSString( "com.syrerio.netview.security.server.consoleTooltipAdd" ),
                           addDefaultIcon,
                           addMouseOverIcon,
                           addPushedIcon,
                           addInactiveIcon,
                           null,   // no selected icon
                           size );
      setButtonAttributes( removeButton,
                           removeAction,
                           getNLSString( "com.syrerio.netview.security.server.consoleTooltipRemove" ),
                           removeDefaultIcon,
                           removeMouseOverIcon,
                           removePushedIcon,
                           removeInactiveIcon,
                           null,   //  no selected icon
                           size );

      // add acctions to the buttons
      saveButton.addActionListener( saveAction );
      copyButton.addActionListener( copyAction );
      addButton.addActionListener( addAction );
      removeButton.addActionListener( removeAction );

      // add buttons to the tool bar
      toolBar.add( saveButton );
      toolBar.addSeparator();
      toolBar.add( copyButton );
      toolBar.add( addButton );
      toolBar.add( removeButton );
      // A non-floatable toolbar cannot be dragged out of the panel.
      toolBar.setFloatable(false);

      return toolBar;
   }  //  buildToolBar

   public void setInitialActionSettings()
   {
      // Settings for an idle console: everything enabled except rollback, with copy and remove
      // following selectedType.
      saveAction.setEnabled( true );

      saveButton.setEnabled( true );
      rollbackAction.setEnabled( false );
      restartAction.setEnabled( true );
      exitAction.setEnabled( true );

      addAction.setEnabled( true );
      addButton.setEnabled( true );

      if ( COVER == selectedType )
      {
         copyAction.setEnabled( false );
         copyButton.setEnabled( false );
         removeAction.setEnabled( false );
         removeButton.setEnabled( false );
      }
      else
      {
         copyAction.setEnabled( true );
         copyButton.setEnabled( true );
         removeAction.setEnabled( true );
         removeButton.setEnabled( true );
      }
   }  //  setInitialActionSettings


   public void setActionSettingsToFalse()
   {
      // Called at the start of every worker run, so no second task or edit can start until the
      // matching finish restores the settings.
      saveAction.setEnabled( false );
      saveButton.setEnabled( false );
      rollbackAction.setEnabled( false );
      restartAction.setEnabled( false );
      exitAction.setEnabled( false );

      copyAction.setEnabled( false );
      copyButton.setEnabled( false );
      addAction.setEnabled( false );
      addButton.setEnabled( false );
      removeAction.setEnabled( false );
      removeButton.setEnabled( false );
   }

   /**
    * Applies the icon set and tooltip: without a default icon the tooltip text becomes the label,
    * and each other icon is set only when one is given.
    */
   private void setButtonAttributes( AbstractButton button,
                                     ConsoleAction action,
                                     String toolTipText,
                                     ImageIcon defaulticon,
                                     ImageIcon rollovericon,
                                     ImageIcon presssedicon,
                                     ImageIcon inactiveicon,
                                     ImageIcon selectedicon,
                                     Dimension size )
   {

      //set the button icons from the path input
      if ( null != defaulticon )
         button.setIcon( defaulticon );
      else
         button.setText( toolTipText );

      if ( null != rollovericon )
         button.setRolloverIcon( rollovericon );

      if ( null != presssedicon )
         button.setPressedIcon( presssedicon );

      if ( null != inactiveicon )
         button.setDisabledIcon( inactiveicon );

      if ( null != selectedicon )
         button.setSelectedIcon( selectedicon );

      button.setToolTipText( toolTipText );
      button.setBorderPainted( true );
      // Setting preferred, minimum and maximum alike fixes the size whatever the toolbar layout
      // wants.
      button.setPreferredSize( size );
      button.setMinimumSize( size );
      button.setMaximumSize( size );

   }

   /**
    * Falls back to the key itself when the lookup throws, so tree titles and panelHash keys still
    * match each other if a string is missing.
    */
   public static String getNLSString( String theString )
   {
      String retVal = null;
      // ---------------------------------------------------------------------
      // Lookup NLS string corresponding to theString key
      try
      {
          retVal = SecurityConsoleResourceBundle.getLocalizedString( theString );
      }
      catch ( Exception ex )
      {
          retVal = theString;
      }
      // ---------------------------------------------------------------------
      return retVal;
   }

   /**
    * Returns null when the panel is not yet inside a JFrame; the callers that cast the result to
    * ClosableFrame need the panel to be inside one.
    */
   public JFrame getFrame()
   {
      // walk up the parent chain to the enclosing JFrame
      Container par = null;
      JFrame frame = null;
      for ( par = getParent(); ( ( par != null ) && !( par instanceof javax.swing.JFrame ) ); par = par.getParent() )
      {
      }
      if ( par != null )
      {
         frame = ( JFrame )par;
      }
      return frame;
   }
}
