/*
 * Opens the server connection window with the requested size, centred on the screen, and hosts a
 * ServerConnConfigPanel that is given this frame. It asks for confirmation before closing, and its
 * exit path ignores the exit value and hands off to ServerConnConfig.exit.
 */
package com.syrerio.netview.serverconnconfig;

import com.syrerio.netview.client.ClosableFrame;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.UIManager;

import org.apache.log4j.Category;

/**
 * Server Connection dialog
 */

class ServerConnConfigRunner extends ClosableFrame implements ServerConnConfigResourceBundle.Keys
{
   static final Category LOG = Category.getInstance(ServerConnConfigRunner.class.getName());

   /**
    * Constructs a new ServerConnConfigRunner centered on the screen.
    */
   public ServerConnConfigRunner(int width, int height)
   {
      // Set before the panel is built so the panel's components pick up this look and feel.
      setLookAndFeel();
      setConfirmCloseOperation(true);
      setTitle(ServerConnConfigResourceBundle.getLocalizedString("com.syrerio.netview.serverconnconfig.long_title"));
      setSize(width, height);
      Toolkit tk = Toolkit.getDefaultToolkit();
      Dimension d = tk.getScreenSize();
      int screenHeight = d.height;
      int screenWidth = d.width;
      // Centres the window, e.g. a 1024 pixel screen and a 600 pixel window give a left edge of
      // 212.
      int left = (screenWidth - width) / 2;
      int top = (screenHeight - height) / 2;
      setBounds(left, top, width, height);
      getContentPane().add(new ServerConnConfigPanel(this));
   }

   private void setLookAndFeel()
   {
      try
      {
         UIManager.setLookAndFeel("com.ibm.ps.uil.plaf.UilTivoliLookAndFeel");
      }
      catch(Exception e)
      {
         // Only logged; the window still opens with the current look and feel.
         LOG.error("setLookAndFeel", e);
      }
   }

   /**
    * Exits this dialog.
    */
    protected void exit(int ignored_exitValue) // ignored exit value
   {
      // The exit value is not passed on.
      ServerConnConfig.exit();
   }
}
