package com.syrerio.netview.serverconnconfig;

import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilTitledPanelBean;
import com.ibm.ps.uil.util.UilWrappingLabelBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.log4j.Category;

/**
 * Base UI class.  All UI classes are derived from this class.
 */
abstract class BasePane extends JPanel implements ServerConnConfigResourceBundle.Keys {

  /**
   * Grid bag layout helper used to create the UI of this panel.
   */
  protected UilGridBagHelper gbh          = null;
  /**
   * Name of this panel.
   */
  protected String           windowName   = null;
  /**
   * Titled panel surrounding the rest of the UI objects.
   */
  protected UilTitledPanelBean titledPanel = null;
  /**
   * Grid bag layout helper for laying out fields in the titled panel.
   */
  protected UilGridBagHelper titledPanelGbh = null;
  /**
   * Default description label.
   */
  private UilWrappingLabelBean descriptionLabel = null;
  /**
   * Class used to store settings from the UI.  This reference
   * identifies the strategy to use for storing and retrieving settings.
   */
  protected IConnectionData connectionData = null;
  /**
   * Reference to the parent class.
   */
  protected ServerConnConfigPane parent    = null;

  static final Category log = Category.getInstance(BasePane.class.getName());

  /** Used in the event that a non-SwingWorker class has launched a thread. If the thread needs to share an error
   * message this StringBuffer is used.
   */
  public StringBuffer swingWorkerErrorMsg;

  /**
   * The key that will be used to lookup the class name in ServerConnConfig.properties
   * file.
   */
  protected String classPropertyKey = null;

  /**
   * Creates this base panel.
   * @param windowName     Name of the panel.
   * @param title          Title to display for the panel.
   * @param description    Text description to place at the top of the panel.
   */
  public BasePane(String windowName, ServerConnConfigPane parent, String title, String description) {
    super();
    this.windowName = windowName;
    this.parent = parent;

    gbh = new UilGridBagHelper(this);

    titledPanel = new UilTitledPanelBean(title, 0);
    titledPanelGbh = new UilGridBagHelper(titledPanel);

    // add empty space between the title and the description message
    titledPanelGbh.nextRow();

    descriptionLabel = new UilWrappingLabelBean();
    descriptionLabel.setText(description);
    // A zero minimum size lets the grid bag layout narrow the label below its preferred width, so
    // the text wraps instead of forcing the panel wider.
    descriptionLabel.setMinimumSize(new Dimension(0,0));

    titledPanelGbh.setDefaultFill(GridBagConstraints.HORIZONTAL);
    titledPanelGbh.setDefaultWeighty(1.0);
    titledPanelGbh.addItem(descriptionLabel);
    titledPanelGbh.nextRow();

    this.setLayout(new BorderLayout());
    this.add(titledPanel, BorderLayout.CENTER);

    // getClassPropertyKey() runs here, inside the base constructor, before the subclass's own
    // field initializers have run. An override must therefore return a value that does not depend
    // on subclass instance fields. A null key leaves connectionData null.
    if (getClassPropertyKey() != null)
    {
      connectionData = createConnectionDataObject(getClassPropertyKey());
      connectionData.setPropertiesDir(ServerConnConfigPane.propertiesDir);
    }
  }

  /**
   * Returns the name of this component.
   */
  public String toString() {
    return windowName;
  }

  /**
   * Implemented by the derived class.  Called when this panel
   * first becomes active.
   */
  public abstract void init();

  /**
   * Implemented by the derived class.  Called when the user selects
   * "Apply".  Checks data validity before proceeding.
   * @return true if data is good, false otherwise
   */
  public abstract boolean checkFields();

  /**
   * Implemented by the derived class.  Called when the user selects
   * either "Apply" or "OK".
   */
  public abstract void apply();

  /**
   * Put up a modal confirmation dialog
   * @param msg      String to display in per-panel area of this confirmation dialog
   * @param title    Text to place in title bar of dialog
   * @param buttons  Buttons to place in dialog
   */
  protected int showQuestionDialog(String msg, String title, int type, Object[] buttons) {
    // buttons must hold at least one element, and the first one is the default. The result is the
    // index of the chosen button, or JOptionPane.CLOSED_OPTION if the dialog is closed.
    return JOptionPane.showOptionDialog(
                                        this,
                                        msg,
                                        title,
                                        type,
                                        JOptionPane.QUESTION_MESSAGE,
                                        null, // don't use icon
                                        buttons,
                                        buttons[0] // default button
                                        );
  }

  /**
   * Checks a flag (i.e., ts or netmon) in usr/OV/conf/ovsuf to see if it is enabled
   *
   * @param rdPattern  the pattern used to find the flag in the file
   * @return true if the flag is enabled
   */
  protected static boolean IsDaemonEnabled(String rdPattern)
  {
    // Returns false when ovsuf is missing or unreadable, or when no line matches. Each trimmed
    // line is split at ':'. The text before the first colon is the flag. The text between the
    // first and second colon, trimmed, must equal rdPattern exactly, including any trailing text
    // on the line. For example "0:netmon" with rdPattern "netmon" gives true, and "1:netmon" gives
    // false.
    boolean rc = false;

    // nvDrive is prefixed as is. The path ends with a separator so "ovsuf" can be appended
    // directly.
    String ovSufPath = ServerConnConfigPane.nvDrive + File.separator + "usr" +
                       File.separator + "OV" + File.separator + "conf" + File.separator;
    File ovSufFile = new File(ovSufPath+"ovsuf");

    try
    {
      BufferedReader reader =
        new BufferedReader(new InputStreamReader( new FileInputStream(ovSufFile) ));
      
      try
      {
        String currentLine;
        boolean done = false;
  
        while(((currentLine = reader.readLine()) != null) && (done == false))
        {
          // lines are formatted this way:
          // 0: XXXXXXXXXX             #DoneFlag
          // trim off pattern, then split into 0 and X, then compare with "0"
          currentLine = currentLine.trim();
          StringTokenizer st = new StringTokenizer(currentLine, ":", false);
          if (st.hasMoreTokens())
          {
            String strDone = st.nextToken().trim();
            if (st.hasMoreTokens())
            {
              String strPat = st.nextToken();
              strPat = strPat.trim();
              if (strPat.equals(rdPattern))
              {
                // A matching line whose flag is not "0" sets rc to false but keeps scanning, so a
                // later "0" line for the same pattern still wins. The first "0" match ends the
                // loop.
                rc = strDone.equals("0");
                if (rc)
                {
                  done = true;
                }
              }
            }
          }
        }
      }
      catch (IOException ex)
      {
        log.error("Error reading " + ovSufPath + "ovsuf: \n" + ex);
      }
      finally
      {
        try
        {
          reader.close();
        }
        catch(IOException ex)
        {
          log.error("Error closing reader: \n" + ex);
        }
      }
    }
    catch(FileNotFoundException ex)
    {
      log.error(ovSufPath + "ovsuf file not found\n" + ex);
    }
    return rc;
  }

  /**
   * Get the connection data object using the specified key
   * @return The connecion data
   */
 private IConnectionData createConnectionDataObject(String key)
  {
    // Returns null when the properties resource is missing or unreadable, the key is absent, the
    // class cannot be loaded or instantiated, or the instance is not an IConnectionData. The named
    // class needs an accessible no-argument constructor.
    Properties props = new Properties();
    // The resource name is resolved relative to the package of the runtime class, which may be a
    // subclass rather than BasePane.
    InputStream is =
        getClass().getResourceAsStream("ServerConnConfig.properties");
    if(null == is)
    {
      log.error("failed to open ServerConnConfig.properties");
    }
    if(null != is)
    {
      try
      {
        props.load(is);
      }
      catch(IOException ioe)
      {
        log.error("failed to load ServerConnConfig.properties", ioe);
      }
      finally
      {
        try
        {
          is.close();
        }
        catch(IOException ioe)
        {
          log.warn("failed to close ServerConnConfig.properties");
        }
      }
    }
    String propClassName = props.getProperty(key);
    IConnectionData icd = null;
    if(propClassName != null)
    {
      try
      {
        Class cl = Class.forName(propClassName);
        if (cl != null)
        {
          Object o = cl.newInstance();
          if (o instanceof IConnectionData)
            icd = (IConnectionData) o;
        }
      }
      catch (Exception ex)
      {
        log.error("class not found", ex);
      }
    }
    return icd;
  }

  /**
   * Get the key used to look up the class name in ServerConnConfig.properties
   * @return The key
   */
  protected abstract String getClassPropertyKey();
}
