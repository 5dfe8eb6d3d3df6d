/*
 * Opens a centered Swing window that hosts the configuration panel: main builds it on the event
 * dispatch thread, and the constructor installs a look and feel, sets exit-on-close, a localized
 * title and a fixed size, centers it, then adds the panel.
 */
package com.syrerio.netview.tecadconfig;

import com.syrerio.netview.client.ClosableFrame;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.UIManager;

import org.apache.log4j.Category;

class TecadConfigRunner
  extends ClosableFrame
  implements TecadConfigResourceBundle.Keys
{

  private static final int      WIDTH               = 450;
  private static final int      HEIGHT              = 350;

  /**
   * The class is looked up once through classForName and cached in tecadConfigRunnerClass, which
   * is still null at this point, so the lookup runs here.
   */
  static final Category         LOG                 = Category.getInstance((TecadConfigRunner.tecadConfigRunnerClass != null ? TecadConfigRunner.tecadConfigRunnerClass : (TecadConfigRunner.tecadConfigRunnerClass = classForName("com.syrerio.netview.tecadconfig.TecadConfigRunner"))).getName());

  static Class                  tecadConfigRunnerClass;

  /**
   * TecadConfigRunner constructor.
   */
  public TecadConfigRunner()
  {
    super();
    // The look and feel is set before the panel is created so that its components pick it up.
    setLookAndFeel();
    // close operation code understood by ClosableFrame
    setDefaultCloseOperation(EXIT_ON_CLOSE_OPERATION);
    setTitle(TecadConfigResourceBundle.getLocalizedString("com.syrerio.netview.tecadconfig.title"));
    setSize(WIDTH, HEIGHT);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // On a 1024x768 screen this gives x = (1024-450)/2 = 287 and y = (768-350)/2 = 209.
    setBounds((screenSize.width - WIDTH) / 2, (screenSize.height - HEIGHT) / 2, WIDTH, HEIGHT);
    getContentPane().add(new TecadConfigPanel(this));
  }

  /**
   * Starts the event forwarding wizard.
   */
  public static void main(String[] args)
  {
    javax.swing.SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        new TecadConfigRunner().setVisible(true);
      }
    });
  }

  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException ex)
    {
      // The checked exception is rethrown as an unchecked Error, so it can be thrown from the
      // static initializer of LOG.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * Sets the look & feel for this tool.
   */
  private void setLookAndFeel()
  {
    try
    {
      UIManager.setLookAndFeel("com.syrerio.pfdk.uil.plaf.UilTivoliLookAndFeel");
    }
    catch(Exception ex)
    {
      // A failure is only logged, and the window keeps the current look and feel.
      LOG.error("setLookAndFeel", ex);
    }
  }

} // end class
