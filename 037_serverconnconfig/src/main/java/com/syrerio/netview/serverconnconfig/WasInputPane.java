package com.syrerio.netview.serverconnconfig;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.util.SwingWorker;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Handler for the wizard dialog that gathers the
 * WAS notification server host name, and optionally,
 * the user ID and password.
 */

class WasInputPane extends InputPane
{
   // By default, notification forwarder does not automatically restart after the NetView
   // connection information is updated or if a new entry is added.
   static boolean enableRestart         = false;
   /**
    * These flags are static, so every instance shares them; the wizard sets them before apply()
    * runs.
    */
   static boolean enablePromptToRestart = false;

   // Location of notification forwarder commands
   static final String commandPath = File.separator+"usr"+File.separator+"OV"+File.separator+"bin"+File.separator;

   // Location of notification forwarder LRF file
   static final String lrfPath     = File.separator+"usr"+File.separator+"OV"+File.separator+"lrf"+File.separator;

   /**
    * Shows the skip checkbox only when no Cancel button is displayed.
    */
   protected boolean showSkipCheckbox()   { return !ServerConnConfigPane.displayCancelBtn; }

   /**
    * Returns true as we have a host entry field.
    */
   protected boolean showHost() { return true; }

   /**
    * Returns true as we have a user field.
    */
   protected boolean showUser() { return true; }

   /**
    * Returns true as we have a password field.
    */
   protected boolean showPassword() { return true; }

   /**
    * Returns the property key to use for our "HOST NAME:" label.
    */
   protected String getHostLabelKey() { return "com.syrerio.netview.serverconnconfig.full_hostname"; }

   /**
    * Being final, subclasses cannot change this property key.
    */
   protected final String getClassPropertyKey() { return "com.syrerio.netview.serverconnconfig.itscClassName"; }

   /**
    * Load the properties.
    */
   public WasInputPane(String adapterClass, ServerConnConfigPane cfgPane)
   {
      super(adapterClass, cfgPane,
            ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.was_label"),
            ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.was_description"));
   }

   /**
    * Initialize the entry for this interface.
    */
   public void init()
   {
      // Both fields are reset so a reload with no entries shows an empty form. Only the first
      // entry is shown, and oldEntry refers to the same object as entry.
      entry = null;
      oldEntry = null;
      Collection entries = connectionData.getEntries();
      if(entries != null)
      {
         Iterator entryIterator = entries.iterator();
         if(entryIterator.hasNext())
         {
            entry = (Entry)entryIterator.next();
            oldEntry = entry;
         }
      }
      displayEntry(entry);
   }

   /**
    * Used by the wizard handler to determine if we should invoke the command registerOrRestart
    */
   static void enableRestart(boolean bval)
   {
      enableRestart = bval;
   }

   /**
    * Sets whether the user is asked before nvexportd is registered or restarted.
    */
   static void enablePromptToRestart(boolean bval)
   {
      enablePromptToRestart = bval;
   }
   /**
    * Does further checks on user input to make sure the data is valid.
    * In addition to the base method's validation, we also check that
    * the host does not contain just the hostname. It must contain
    * the domain separated by a '.'.
    *
    * @param invalidEntryMessage buffer to append error message into
    */
   protected boolean verifyEntry(StringBuffer invalidEntryMessage)
   {
      // Attempt to verify the entered host name with
      // the domain
      boolean isVerified = super.verifyEntry(invalidEntryMessage);

      // The domain check runs only if base validation passed and configuration is not skipped.
      // Only a '.' is required, so "host" fails while "host.domain" or even "host." passes.
      if (isVerified && !skipConfig())
      {
         String host = getHostname();

         // Verify we have the fully qualified host name
         isVerified = host.indexOf(".") >= 0;

         if (!isVerified)
         {
            invalidEntryMessage.append(ServerConnConfigResourceBundle.format("com.syrerio.netview.serverconnconfig.full_host_errmsg", new Object[]{host}));
            getFocusForHostname();
         }
      }
      return isVerified;
   }


   public void apply()
   {
      StringBuffer errorMessage = new StringBuffer("");
      if(verifyEntry(errorMessage))
      {
         entry = getNewEntry();
         // A null entry advances the wizard without verifying or saving anything.
         if (entry == null)
         {
            parent.showNext();
         }
         else
         {
            verifyAndSave();
         }
      }
      else
      {
         String title = UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error");
         JOptionPane.showMessageDialog(this, errorMessage, title,
                                       JOptionPane.ERROR_MESSAGE);
      }
   }

   private void verifyAndSave()
   {
      final PulsatingWickyDialog dialog = new PulsatingWickyDialog(this,
                          ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.short_title"),
                          ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.working_msg"),
                          null,
                          null);
      parent.showWaitCursor();
      new SwingWorker()
      {
         public Object construct()
         {
            // construct() runs off the event thread, so a slow connectionData.verify() does not
            // freeze the dialog.
            dialog.start(false);
            swingWorkerErrorMsg = new StringBuffer("");
            return new Boolean(connectionData.verify(entry, swingWorkerErrorMsg));
         }

         public void finished()
         {
            boolean oldEntryChanged = false;
            boolean newEntryChanged = false;
            dialog.stop();
            parent.hideWaitCursor();
            if (getValue().equals(Boolean.TRUE))
            {
               newEntryChanged = true;
            }
            else
            {
               String msg = swingWorkerErrorMsg + "\n\n" +
                  ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.save_settings");
               String title = UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error");
               Object[] options = { ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.save"),
                                    ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.discard_changes"),
                                    ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.retry") };
               // Index 0 (Save) keeps the new entry anyway, and index 1 (Discard) advances without
               // saving. Any other result, including Retry, leaves the pane open for editing.
               int rval = showQuestionDialog(msg, title, 1, options);
               if (rval == 0)
               {
                  newEntryChanged = true;
               }
               else
               {
                  oldEntryChanged = (rval == 1);
               }
            }
            if (oldEntryChanged)
            {
               parent.showNext();
            }
            else
            {
               if (newEntryChanged)
               {
                  // Saving runs in a second worker, only after verification has finished.
                  saveAndRegisterOrRestart();
               }
            }
         }
      }.start();
   }

   final void saveAndRegisterOrRestart()
   {
      parent.showWaitCursor();
      new SwingWorker()
      {
         public Object construct()
         {
            swingWorkerErrorMsg = new StringBuffer("");
            return new Boolean(save(swingWorkerErrorMsg));
         }
         public void finished()
         {
            boolean finished = false;
            parent.hideWaitCursor();
            if (getValue().equals(Boolean.FALSE))
            {
               String text = swingWorkerErrorMsg.toString();
               String title = UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error");
               JOptionPane.showMessageDialog(WasInputPane.this, text, title,
                                             JOptionPane.ERROR_MESSAGE);
            }
            else
            {
               // Registration or restart happens only after a successful save, and only when the
               // wizard enabled it. Whether nvexportd is already enabled decides between restart
               // and first registration.
               if (enableRestart)
               {
                  boolean nvexportd = BasePane.IsDaemonEnabled("nvexportd");
                  boolean proceed = true;
                  // Optionally ask the user before registering or restarting
                  if (enablePromptToRestart)
                  {
                     String text = ServerConnConfigResourceBundle.getLocalizedString((nvexportd)
                                                                                     ? "com.syrerio.netview.serverconnconfig.was_restart"
                                                                                     : "com.syrerio.netview.serverconnconfig.was_registern");
                     String title = UIResourceBundle.getLocalizedString("com.syrerio.netview.client.warning");
                     // 0 is YES_OPTION; choosing No or closing the dialog skips registration, and
                     // the pane then advances.
                     proceed = (0 == JOptionPane.showConfirmDialog(WasInputPane.this,
                                                                   text, title,
                                                                   JOptionPane.YES_NO_OPTION,
                                                                   JOptionPane.QUESTION_MESSAGE));
                  }
                  if (proceed)
                  {
                     // registerOrRestart() calls showNext() itself, so finished stops a second
                     // advance below. After a failed save, the pane still advances once the error
                     // is shown.
                     finished = true;
                     registerOrRestart(nvexportd);
                  }
               }
            }
            if (!finished)
               parent.showNext();
         }
      }.start();
   }

   public boolean save(StringBuffer errorMessage)
   {
      // All stored entries are replaced by at most this one; a null entry saves an empty list.
      Vector vEntries = new Vector();
      if(entry != null)
         vEntries.addElement(entry);
      connectionData.setEntries(vEntries);
      return connectionData.save(errorMessage);
   }

   final void registerOrRestart(final boolean nvexportdRegistered)
   {
      parent.showWaitCursor();
      new SwingWorker()
      {
         public Object construct()
         {
            // On Windows the command prefix is empty and the LRF path gets nvDrive in front. A
            // registered nvexportd is stopped, otherwise it is registered; it is then always
            // started, with messages printed.
            WasDatabase.registerOrRestartWAS(ServerConnConfigPane.isWindows?"":commandPath,
                              (ServerConnConfigPane.isWindows)?
                             (ServerConnConfigPane.nvDrive + lrfPath):
                              lrfPath,
                              nvexportdRegistered, true, true);
            return null;
         }
         public void finished()
         {
            parent.hideWaitCursor();
            // The pane advances whatever the outcome, because registerOrRestartWAS reports no
            // failure back.
            parent.showNext();
         }
      }.start();
   }
}
