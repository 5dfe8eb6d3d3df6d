/*
 * Builds a Swing applet with a File menu, a toolbar and a status bar (progress bar plus label),
 * loads objects in the background on start, and asks about saving and restarting the web server
 * when the window closes. init must create progressBar and statusField before the actions, because
 * SaveAction's listener reads them from the owning UI. init also needs the applet to sit inside a
 * ClosableFrame; otherwise it fails and start skips loading. doExit runs the save and restart
 * Commands, each with a WorkerListenerAdapter that writes its result into the shared status bar.
 */
package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.client.ClosableFrame;
import com.syrerio.ui.UIUtilities;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JToolBar;

/**
 * Sample UI applet.
 */
public class SampleUI extends javax.swing.JApplet {
  /**
   * log4j category.
   */
  static final org.apache.log4j.Category LOG = 
    org.apache.log4j.Category.getInstance(((SampleUI.sampleUIClass == null) ? (SampleUI.sampleUIClass = classForName("com.syrerio.netview.securityconsole.server.SampleUI")) : SampleUI.sampleUIClass)
.getName());

  /**
   * Save action.
   */
  private javax.swing.Action saveAction = null;
  
  /**
   * Exit action.
   */
  private javax.swing.Action exitAction = null;
  
  /**
   * Initialized flag.
   */
  private boolean initialized = false;
  
  /**
   * Progress bar.
   */
  protected javax.swing.JProgressBar progressBar = null;
  
  /**
   * Status field.
   */
  protected javax.swing.JLabel statusField = null;
  
  /**
   * Init method.
   */
  public void init() {
    LOG.debug("enter init");
    
    try {
      // The bar runs from 0 to 100; these two components must exist before new SaveAction(this),
      // whose listener is built from arg.progressBar and arg.statusField.
      progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
      statusField = new JLabel(" ");
      //
      // save action
      //
      saveAction = new SaveAction(this);
      //
      // exit action
      //
      ClosableFrame frame = getClosableFrame();
      // getClosableFrame, called just above, throws NullPointerException when no ClosableFrame
      // encloses the applet; the catch below then leaves initialized false.
      exitAction = new ExitAction(this, frame);
      //
      // window closing listener
      //
      frame.addWindowListener(new WindowAdapter() {
          // Closing the window routes through doExit, so the save and restart questions are asked
          // on that path.
          public void windowClosing(WindowEvent e) {
            doExit();
          }
        });
      //
      // menu bar
      //
      JMenuBar menuBar = new JMenuBar();
      //
      // File menu
      //
      JMenu fileMenu = new JMenu("File");
      fileMenu.setMnemonic('F');
      //
      // Save menu
      //
      JMenuItem saveMenuItem = null;
      // The menu item and the toolbar button below share saveAction, so disabling the action while
      // a save runs greys out both.
      saveMenuItem = fileMenu.add(saveAction);
      saveMenuItem.setMnemonic('S');
      //
      // Exit menu
      //
      JMenuItem exitMenuItem = fileMenu.add(exitAction);
      exitMenuItem.setMnemonic('x');
      //
      // add File to menu bar
      //
      menuBar.add(fileMenu);
      //
      // add menu bar
      //
      getRootPane().setJMenuBar(menuBar);
      //
      // tool bar
      //
      JToolBar toolBar = new JToolBar();
      //
      // save button
      //
      JButton button = toolBar.add(saveAction);
      // set roll over icon
      button.setRolloverIcon(new ImageIcon(UIUtilities.getImageData("images/TB_file_save_mouseov_24.gif")));
      // set pressed icon
      button.setPressedIcon(new ImageIcon(UIUtilities.getImageData("images/TB_file_save_pushed_24.gif")));
      // set disabled icon
      button.setDisabledIcon(new ImageIcon(UIUtilities.getImageData("images/TB_file_save_unavail_24.gif")));
      //
      // get content pane
      //
      Container contentPane = getContentPane();
      //
      // add tool bar to content pane
      //
      contentPane.add(toolBar, BorderLayout.NORTH);
      //
      // progress bar
      //
      progressBar.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 2));
      //
      // status field
      //
      statusField.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
      //
      // status panel
      //
      JComponent statusPanel = new JPanel();
      // Zero rows with two columns lets the grid add rows as needed, so the progress bar and the
      // label each take half the width, side by side.
      statusPanel.setLayout(new GridLayout(0, 2));
      statusPanel.add(progressBar);
      statusPanel.add(statusField);
      statusField.setAlignmentX(0.0f);
      statusPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
      //
      // add status panel to content pane
      //
      contentPane.add(statusPanel, BorderLayout.SOUTH);
      
      // Reached only when every step above completed without throwing.
      setInitialized(true);
    }
    catch (Exception e) {
      // Any exception thrown above, including SaveAction's InstantiationException or a missing
      // frame, is logged here and leaves the applet uninitialized.
      LOG.error("init error -- " + e);
      setInitialized(false);
    }
    finally {
      LOG.debug("exit init -- initialized=" + isInitialized());
    }
  }
  
  /**
   * Start method.
   */
  public void start() {
    LOG.debug("enter start");
    
    // Loading runs only after a successful init, since the listener needs progressBar and
    // statusField.
    if (isInitialized()) {
      final IWorker worker = new LoadAllWorker();
      final WorkerListenerAdapter listener = new WorkerListenerAdapter(progressBar, statusField) {
          public void finished() {
            // On completion the listener passes 0 and the worker's result text to updateStatus.
            updateStatus(0, worker.get().toString());
          }
        };
      worker.setWorkerListener(listener);
      
      try {
        statusField.setText("Loading...");
        LOG.debug("loading objects");
        worker.execute();
      }
      catch (Exception e) {
        // A failure to start the load is logged at debug level only; the user sees "Error" in the
        // status field.
        LOG.debug("load error -- " + e);
        statusField.setText("Error");
      }
    }
    else {
      LOG.error("init failed so skipping start");
    }
    
    LOG.debug("exit start");
  }
  
  /**
   * Get JFrame.
   * @return JFrame
   * @throws NullPointerException if the JFrame is not found
   */
  public JFrame getJFrame() throws NullPointerException {
    JFrame retval = null;
    Container container = getParent();
    
    // Walks up the parent chain one container at a time until it reaches a JFrame or runs out of
    // parents.
    while ((null != container) && (false == container instanceof JFrame)) {
      container = container.getParent();
    }
    
    if (null == container) {
      // Reaching the top of the chain without a JFrame is reported as NullPointerException rather
      // than by returning null.
      throw new NullPointerException("JFrame container not found");
    }
    else {
      retval = (JFrame) container;
    }
    
    return(retval);
  }
  
  /**
   * Get ClosableFrame.
   * @return ClosableFrame
   * @throws NullPointerException if the ClosableFrame is not found
   */
  public ClosableFrame getClosableFrame() throws NullPointerException {
    ClosableFrame retval = null;
    JFrame frame = getJFrame();
    
    // Only a JFrame that is also a ClosableFrame is accepted; a plain JFrame also throws
    // NullPointerException.
    if (true == frame instanceof ClosableFrame) {
      retval = (ClosableFrame) frame;
    }
    else {
      throw new NullPointerException("ClosableFrame container not found");
    }
    
    return(retval);
  }
  
  /**
   * Query initialized.
   * @return true if this UI is initialized
   */
  public boolean isInitialized() {
    return(initialized);
  }
  
  /**
   * Set initialized.
   * @param flag initialized
   */
  private void setInitialized(boolean flag) {
    initialized = flag;
  }
  
  /**
   * Process confirmation to exit.
   */
  void doExit() {
    LOG.debug("enter doExit");
    LOG.debug("save changes?");
    // The frame is the parent of both dialogs; getJFrame throws if there is none.
    JFrame frame = getJFrame();
    
    // Answering no here skips saving and also skips the restart question.
    if (JOptionPane.showConfirmDialog(frame, "Save changes?", "Sample", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
      LOG.debug("yes");
      
      try {
        final Command save = new SaveAllCommand();
        final WorkerListenerAdapter listener = new WorkerListenerAdapter(progressBar, statusField) {
            public void finished() {
              updateStatus(0, save.getValue().toString());
            }
          };
        save.setWorkerListener(listener);
        statusField.setText("Saving...");
        LOG.debug("saving changes");
        save.execute();
        LOG.debug("done");
        LOG.debug("restart web server?");
        
        // Restart is offered only after save.execute returned without throwing.
        if (JOptionPane.showConfirmDialog(frame, "Restart web server?", "Sample", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
          LOG.debug("yes");
          final Command restart = new RestartWebServerCommand();
          final WorkerListenerAdapter listener2 = new WorkerListenerAdapter(progressBar, statusField) {
              public void finished() {
                updateStatus(0, restart.getValue().toString());
              }
            };
          restart.setWorkerListener(listener2);
          statusField.setText("Restarting web server...");
          LOG.debug("restarting web server");
          restart.execute();
          LOG.debug("done");
        }
        else {
          LOG.debug("no");
        }
      } 
      catch (Exception e) {
        // An exception from either command lands here; if saving failed, the restart question is
        // never asked.
        LOG.error(e);
        statusField.setText("Error");
      }
    }
    else {
      LOG.debug("no");
    }
  }
  
  /**
   * Exit action.
   */
  static private class ExitAction extends javax.swing.AbstractAction {
    /**
     * Closable frame.
     */
    private ClosableFrame frame = null;
    
    private final com.syrerio.netview.securityconsole.server.SampleUI sampleUI;
    /**
     * Constructor.
     * @param arg owning UI
     * @param closableFrame closable frame
     */
    public ExitAction(com.syrerio.netview.securityconsole.server.SampleUI arg, ClosableFrame closableFrame) {
      sampleUI = arg;
      frame = closableFrame;
      String label = "Exit";
      putValue(NAME, label);
    }
    
    public void actionPerformed(ActionEvent e) {
      LOG.debug("enter ExitAction actionPerformed");
      
      // Disabled first so that a second click cannot start another close while this one runs.
      setEnabled(false);
      // Closing is delegated to the frame's doWindowClosing.
      frame.doWindowClosing();
      
      LOG.debug("exit ExitAction actionPerformed");
    }
  };
  
  /**
   * Save action.
   */
  static class SaveAction extends javax.swing.AbstractAction {
    /**
     * Save all worker.
     */
    IWorker worker = null;
    
    private final com.syrerio.netview.securityconsole.server.SampleUI sampleUI;
    /**
     * Constructor.
     * @param arg owning UI
     * @throws InstantiationException if the save worker cannot be created
     */
    public SaveAction(com.syrerio.netview.securityconsole.server.SampleUI arg) throws InstantiationException {
      sampleUI = arg;
      worker = null;
      String label = "Save";
      putValue(NAME, label);
      putValue(SMALL_ICON, new ImageIcon(UIUtilities.getImageData("images/TB_file_save_24.gif")));
      
      try {
        // The worker and its listener are built once here; each click then runs a clone of this
        // worker.
        worker = new SaveAllWorker();
        final WorkerListenerAdapter listener = new WorkerListenerAdapter(arg.progressBar, arg.statusField) {
         
            public void finished() {
              // SaveAllWorker.clone copies the listener, so this one listener serves every clone.
              // Reading SaveAction.this.worker at finish time picks up the clone that
              // actionPerformed last stored.
              updateStatus(0, SaveAction.this.worker.get().toString());
              // Re-enables the action that actionPerformed disabled, ending the save.
              SaveAction.this.setEnabled(true);
            }
          };
        worker.setWorkerListener(listener);
      }
      catch (Exception e) {
        LOG.error("failed to instantiate SaveAllWorker");
        // Any failure becomes InstantiationException, which init's catch turns into initialized
        // false.
        throw new InstantiationException("failed to instantiate SaveAllWorker");
      }
    }
    
    public void actionPerformed(ActionEvent e) {
      LOG.debug("enter SaveAction actionPerformed");
      // The action stays disabled until the listener's finished re-enables it or execute throws
      // below.
      setEnabled(false);
      sampleUI.statusField.setText("Saving...");
      // run a fresh copy of the worker
      worker = (IWorker) worker.clone();
      
      try {
        worker.execute();
      }
      catch (Exception ex) {
        sampleUI.statusField.setText("Error");
        // A worker that fails to start would never call finished, so the action is re-enabled
        // here.
        setEnabled(true);
      }
      
      LOG.debug("exit  SaveAction actionPerformed");
    }
  };
  /**
   * Caches the Class looked up by classForName for LOG. A ClassNotFoundException is rethrown as
   * NoClassDefFoundError, so a missing class fails while the class is being initialized.
   */
  static Class sampleUIClass;
  static Class classForName(String param) {
    try {
       return Class.forName(param);
    } catch( ClassNotFoundException exc ) {
       throw new NoClassDefFoundError( exc.getMessage() );
    }
 }
}
