package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.client.ClosableFrame;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.apache.log4j.Category;

/** Main definition to run the Security console as a stand alone client
  */

class SecurityConsoleRunner extends ClosableFrame
{
  // width and height of this window
  private static final int   WIDTH  = 700;
  private static final int   HEIGHT = 500;

  // initialize the logger, using the name of this class
  static final Category LOG = Category.getInstance(SecurityConsoleRunner.class.getName());

  /** Constructor
   *  create the GUI and set the size of the this window
   */

  public SecurityConsoleRunner()
    {
      super();
      
      // The look and feel is set before SecurityConsoleUI is created, so the components built
      // below use it. If it cannot be set, the error is printed and the default look and feel
      // stays.
      setLookAndFeel();
      setTitle(getNLSString("com.syrerio.netview.security.server.consoleTitleExtended"));
      
      setSize(WIDTH, HEIGHT);
            
      // determine the desired size and location for the internal frame
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize(); 
      // This replaces the position from setSize with a centred one. For example, a 1024x768 screen
      // gives an origin of (162, 134). A screen smaller than 700x500 gives a negative origin.
      setBounds((screenSize.width-WIDTH)/2, (screenSize.height-HEIGHT)/2, WIDTH, HEIGHT);
      
      // build the GUI under contentPane
      Container contentPane = getContentPane();
      SecurityConsoleUI ui = new SecurityConsoleUI();
      contentPane.add(ui);
      ui.setSecurityConsoleDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);  
      ui.build();
    }

  /** Starts the Security Console in its own window.
   */
  public static void main(String[] args)
    {
      new SecurityConsoleRunner().setVisible(true);
    }

  /** Sets the default look and feel for this frame and all subcomponents to be Tivoli Look and Feel
   */
  private void setLookAndFeel()
    {
      try
      {
        UIManager.setLookAndFeel("com.syrerio.pfdk.uil.plaf.UilTivoliLookAndFeel");
      } 
      catch (Exception e) 
      {
        System.out.println("PLAF error: " + e);
      }
    }
  
/** Translates a resource key into a localized string.<br>
    Class based resource bundling is utilized which obtains the appropriate resource bundle
    based on the locale of the client. If the resourceKey can not be found, it is
    returned as the text.
    <br>
    @param resourceKey - the key of the item in the bundle
    @return String - the localized string or the resourceKey if the string could not be found
  */
  public String getNLSString(String resourceKey)
  {
    String tmpStr = null;

    try
    {
      tmpStr = SecurityConsoleResourceBundle.getLocalizedString(resourceKey);
    }
    catch (Exception e)
    {
      // Any failure in the lookup returns the key itself, so the window title falls back to the
      // raw key text.
      tmpStr = resourceKey;
    }
    return tmpStr;
  }
}
