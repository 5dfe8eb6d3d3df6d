/*
 * Swing panel that collects login and server details and launches a script through a Launcher. The
 * constructor fills the hostname, port, script URL and target node combo boxes from a properties
 * file, seeds a default host, and wires buttons to the Bookmarks, Locate and Options helpers.
 * Apply and Add Bookmark stay enabled only while checkFields passes. Apply copies the field text
 * into instance fields with getFields, calls performLaunch, saves history to the properties file
 * and moves each entered value to the top of its combo box. Closing disposes the pane's dialog if
 * createDialog was used, or, when the pane sits in a frame from createFrame, exits the JVM.
 */
package com.syrerio.netview.launch.client;

import com.syrerio.netview.launch.CreateConsoleListener;
import com.syrerio.netview.launch.LaunchCommand;
import com.syrerio.netview.launch.Launcher;
import com.syrerio.pfdk.uil.util.UilButtonPanel;
import com.syrerio.pfdk.uil.util.UilGridBagHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;
import com.syrerio.pfdk.uil.util.UilTitledPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.PropertyConfigurator;
import org.place.pj.Commandline;

public class LaunchPane
    extends JComponent
    implements LaunchResourceBundle.Keys
{

  /**
   * A null hostname and a zero port mean that none was given. Order matters: applyButton must
   * exist before the combo boxes that receive it, and loadPropertiesFile runs only after the combo
   * boxes and the three helpers exist, because it fills all of them.
   */
  public
  LaunchPane(final String  username,
             final char[]  password,
             final String  hostname,
             final int     port,
             final Launcher  launcher)
  {
    this.username = username;
    this.password = password;
    this.hostname = hostname;
    this.port     = port;
    this.launcher = launcher;

    // These four collections start empty; setWebConsoleJavaOptions and setWebConsoleNVWCOptions
    // refill the same objects, and every launch and new console receives them.
    javaOptions   = new HashMap();
    javaFlags     = new ArrayList();
    nvwcOptions   = new HashMap();
    nvwcFlags     = new ArrayList();

    // Options receives bookmarks, so bookmarks must be built first.
    bookmarks = new Bookmarks(this);
    locate    = new Locate(this,this.launcher);
    options   = new Options(this,bookmarks);

    setLayout(new BorderLayout());
    setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

    final String connectServer =
      LaunchResourceBundle.getLocalizedString("com.syrerio.netview.launch.client.connectserver");
    UilTitledPanel panel = new UilTitledPanel(connectServer,0);
    usernameField = new JTextField(25);
    usernameField.setText(this.username);
    usernameField.requestFocus();
    // Enter in this field acts like Apply, but only while Apply is enabled, so invalid fields
    // never launch. applyButton is read when the event fires, after it has been assigned below.
    usernameField.addActionListener(new ActionListener() {
      public void
      actionPerformed(final ActionEvent event)
      {
        if (applyButton.isEnabled())
        {
          applyButton.doClick();
        }
      }
    });

    passwordField = new JPasswordField(25);
    // A null or empty password leaves the field blank.
    if (null != this.password && this.password.length > 0)
    {
      passwordField.setText(new String(this.password));
    }
    passwordField.addActionListener(new ActionListener() {
      public void
      actionPerformed(final ActionEvent event)
      {
        if (applyButton.isEnabled())
        {
          applyButton.doClick();
        }
      }
    });

    // Add Bookmark and Apply start disabled; the maybeEnableOrDisableButtons call at the end of
    // the constructor sets their real state.
    addBookmarkButton = createButton("com.syrerio.netview.launch.client.addbookmark", false);
    bookmarksButton = createButton("com.syrerio.netview.launch.client.bookmarks", true);
    locateButton = createButton("com.syrerio.netview.launch.client.locate", true);

    optionsButton = createButton("com.syrerio.netview.launch.client.options", true);
    applyButton   = createButton("com.syrerio.netview.launch.client.apply", false);
    // The hostname box reads this pane's hostname, port and hostnameField when it promotes its
    // text.
    hostnameField   = new HostnameComboBox(this,this,applyButton);
    portField       = new MyEditableComboBox(this,applyButton);
    scriptURLField  = new MyEditableComboBox(this,applyButton);
    targetNodeField = new MyEditableComboBox(this,applyButton);

    // Read the properties file
    loadPropertiesFile();
    // The pane falls back to the local machine's name only on a first run, when no hosts were
    // saved and no hostname was passed in. If that lookup fails, it uses DEFAULT_HOST.
    if (hostnameField.getItemCount() == 0
        && this.hostname == null)
    {
      try
      {
        this.hostname = InetAddress.getLocalHost().getHostName();
      }
      catch (UnknownHostException exc)
      {
        this.hostname = DEFAULT_HOST;
      }
    }
    // A known hostname with port 0 gets DEFAULT_PORT, so with main's arguments a resolved host is
    // paired with 8080. Any equal item is removed before the pair is appended and selected, and
    // its port string is handled the same way in the port box.
    if (null != this.hostname)
    {
      if (this.port == 0)
      {
        this.port = DEFAULT_PORT;
      }
      HostnameAndPort defaultItem = new HostnameAndPort(
                                      this.hostname, this.port);
      hostnameField.removeItem(defaultItem);
      hostnameField.addItem(defaultItem);
      hostnameField.setSelectedItem(defaultItem);
      portField.removeItem(defaultItem.getPortString());
      portField.addItem(defaultItem.getPortString());
      portField.setSelectedItem(defaultItem.getPortString());
    }

    // Choosing a stored HostnameAndPort copies its port into the port box; typed text is a String
    // and leaves the port alone. Nothing runs while doIgnoreActionCallbacks() is true, so the
    // reordering done during promotion does not retrigger this.
    hostnameField.addActionListener(new ActionListener() {
      public void
      actionPerformed(final ActionEvent event)
      {
        if (!hostnameField.doIgnoreActionCallbacks())
        {
          // Listen for hostname changes, but if it's a new hostname,
          // the Port field goes along for the ride
          Object hostnameObj = hostnameField.getSelectedItem();
          if (null != hostnameObj
              && hostnameObj instanceof HostnameAndPort)
          {
            HostnameAndPort hostnameAndPort = (HostnameAndPort)hostnameObj;
            portField.setSelectedItem(hostnameAndPort.getPortString());
          }
          maybeEnableOrDisableButtons();
        }
      }
    });

    UilLabelledComponent usernameLabeled =
      createLabeledComponent(usernameField,"com.syrerio.netview.launch.client.username");
    UilLabelledComponent passwordLabeled =
      createLabeledComponent(passwordField,"com.syrerio.netview.launch.client.password");
    UilLabelledComponent hostnameLabeled =
      createLabeledComponent(hostnameField,"com.syrerio.netview.launch.client.hostname");
    UilLabelledComponent portLabeled =
      createLabeledComponent(portField,"com.syrerio.netview.launch.client.port");
    UilLabelledComponent scriptURLLabeled =
      createLabeledComponent(scriptURLField,"com.syrerio.netview.launch.client.scripturl");
    UilLabelledComponent targetNodeLabeled =
      createLabeledComponent(targetNodeField,"com.syrerio.netview.launch.client.targetnode");
    
    
    UilGridBagHelper helper = new UilGridBagHelper(panel);
    
    helper.nextRow();
    helper.addItem(usernameLabeled);
    
    helper.nextRow();
    helper.addItem(passwordLabeled);
    
    helper.nextRow();
    helper.nextRow();
    helper.addItem(hostnameLabeled);
    
    helper.nextRow();
    helper.addItem(portLabeled);
    
    helper.nextRow();
    helper.addItem(scriptURLLabeled);

    helper.nextRow();
    helper.addItem(targetNodeLabeled);

    helper.nextRow();
    UilButtonPanel bookmarksButtonPanel =
      new UilButtonPanel(0);
    bookmarksButtonPanel.add(addBookmarkButton);
    bookmarksButtonPanel.add(bookmarksButton);
    bookmarksButtonPanel.add(locateButton);
    bookmarksButtonPanel.add(optionsButton);
    helper.addItem(bookmarksButtonPanel);


    addBookmarkButton.addActionListener(new ActionListener() {
      public void
      actionPerformed(final ActionEvent event)
      {
        addBookmark();
      }
    });

    bookmarksButton.addActionListener(new ActionListener() {
      public void
      actionPerformed(final ActionEvent event)
      {
        openBookmarks();
      }
    });

    locateButton.addActionListener(new ActionListener() {
      public void
      actionPerformed(final ActionEvent event)
      {
        openLocate();
      }
    });

    optionsButton.addActionListener(new ActionListener() {
      public void
      actionPerformed(final ActionEvent event)
      {
        openOptions();
      }
    });

    // getFields must run first, because performLaunch and the save both read the instance fields
    // it sets. updatePropertiesFile(true) then writes the history and reorders the combo boxes.
    applyButton.addActionListener(new ActionListener() {
      public void
      actionPerformed(final ActionEvent event)
      {
        getFields();
        performLaunch(LaunchPane.this.hostname,LaunchPane.this.port,LaunchPane.this.scriptURL,
                      LaunchPane.this.targetNode,LaunchPane.this.username,
                      new String(LaunchPane.this.password));
        updatePropertiesFile(true);
      }
    });

    closeButton = createButton("com.syrerio.netview.launch.client.close", true);
    closeButton.addActionListener(new ActionListener() {
      public void
      actionPerformed(final ActionEvent event)
      {
        close();
      }
    });

    UilButtonPanel controlButtonPanel =
      new UilButtonPanel(0);
    controlButtonPanel.add(applyButton);
    controlButtonPanel.add(closeButton);
    
    add(panel,BorderLayout.CENTER);
    add(controlButtonPanel,BorderLayout.SOUTH);

    // 560 by 400 pixels is both the preferred and the minimum size.
    Dimension size = new Dimension(560, 400);
    setPreferredSize(size);
    setMinimumSize(size);
    
    
    // Turn off the Apply button if hostname/port/script URL/target node
    // is blank or the port isn't numeric.
    maybeEnableOrDisableButtons();
  }


  /**
   * Run the Launch Script
   */
  public void
  performLaunch(final String hostname,
                final int port,
                final String scriptURL,
                final String targetNode,
                final String username,
                final String password)
  {
    // The launch targets a single server: the list holds one ServerInfo for hostname and port. The
    // pane's current Java and NVWC flags and options are passed along as they stand.
    List  serverInfo = new ArrayList();
    serverInfo.add(new LaunchCommand.ServerInfo(hostname,port));
    LaunchCommand launchCommand = new LaunchCommand(
                                    serverInfo,
                                    scriptURL,
                                    targetNode,
                                    username,
                                    password,
                                    javaFlags,
                                    javaOptions,
                                    nvwcFlags,
                                    nvwcOptions);
    launcher.invokeScript(launchCommand);
  }


  public void
  createNewConsole(final CreateConsoleListener  listener)
  {
    // Passes the same four option collections that launches use.
    launcher.createNewConsole(listener,true,javaFlags,javaOptions,nvwcFlags,nvwcOptions);
  }


  private void
  addBookmark()
  {

    // Each helper dialog is made once and reused. frame is set only by createFrame, so when the
    // pane lives in a dialog the helper dialogs get a null parent.
    if (null == bookmarksDialog)
    {
      bookmarksDialog = bookmarks.createDialog(frame);
    }
    // Reads the editors' text, so an entry that was typed but not yet chosen counts.
    String userHostname = (String)hostnameField.getEditor().getItem();
    String userPortString = (String)portField.getEditor().getItem();
    String userScriptURL = (String)scriptURLField.getEditor().getItem();
    String userTargetNode = (String)targetNodeField.getEditor().getItem();
    // A port that fails to parse is logged, and the bookmark is still added with -1. Normally the
    // button is enabled only when checkFields has accepted the port.
    int userPort = -1;
    try
    {
      userPort = Integer.parseInt(userPortString);
    }
    catch (NumberFormatException e)
    {
      LOG.error("addBookmark", e);
    }
    bookmarks.addBookmark(userHostname,userPort,userScriptURL,userTargetNode);
  }

  private void
  openBookmarks()
  {

    if (null == bookmarksDialog)
    {
      bookmarksDialog = bookmarks.createDialog(frame);
    }
    bookmarks.open();
  }

  private void
  openLocate()
  {
    if (null == locateDialog)
    {
      locateDialog = locate.createDialog(frame);
    }
    locate.open();
  }

  private void
  openOptions()
  {
    if (null == optionsDialog)
    {
      optionsDialog = options.createDialog(frame);
    }
    options.open();
  }

  /**
   * The key supplies both the localized text and the mnemonic.
   */
  private JButton
  createButton(String key,
               boolean enabled)
  {
    JButton button = new JButton();
    button.setText(LaunchResourceBundle.getLocalizedString(key));
    LaunchResourceBundle.setMnemonicFor(button,key);
    button.setEnabled(enabled);
    return button;
  }

  /**
   * Wraps the component with a localized label whose mnemonic comes from the same key.
   */
  private UilLabelledComponent
  createLabeledComponent(JComponent  component,
                         String      key)
  {
    String localizedText = LaunchResourceBundle.getLocalizedString(key);
    UilLabelledComponent labeled =
      new UilLabelledComponent(localizedText,component);
    LaunchResourceBundle.setMnemonicFor(labeled,key);
    return labeled;
  }

  /**
   * Puts the pane in a modal dialog and keeps it in dialog, which makes close() dispose the dialog
   * instead of exiting. The packed dialog is centred: for a 1280 by 1024 screen and a 560 by 430
   * dialog, x is (1280-560)/2 = 360 and y is (1024-430)/2 = 297. Dialog moves are not tracked in
   * currentBounds.
   */
  public JDialog
  createDialog(final Frame parentFrame)
  {
    String caption = LaunchResourceBundle.getLocalizedString("com.syrerio.netview.launch.client.title");
    this.dialog = new JDialog(parentFrame,caption,true);
    JPanel contentPanel = (JPanel)dialog.getContentPane();
    contentPanel.setLayout(new BorderLayout());
    contentPanel.add(this,BorderLayout.CENTER);
    dialog.pack();
    // Enter anywhere in the dialog clicks Apply while it is enabled.
    dialog.getRootPane().setDefaultButton(applyButton);
    dialog.addWindowListener(new WindowAdapter() {
      public void windowClosing(final WindowEvent event)
      {
        close();
      }
    });
    int width = dialog.getWidth();
    int height = dialog.getHeight();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int x = (screenSize.width - width) / 2;
    int y = (screenSize.height - height) / 2;
    dialog.setBounds(x, y, width, height);
    return dialog;
  }

  /**
   * Bounds saved in the properties file place the frame. Otherwise the packed frame is centred,
   * and that rectangle is stored as currentBounds.
   */
  public JFrame
  createFrame()
  {
    String caption = LaunchResourceBundle.getLocalizedString("com.syrerio.netview.launch.client.title");
    frame = new JFrame(caption);
    frame.getContentPane().add(this,BorderLayout.CENTER);
    frame.pack();
    // Closing the frame runs close(), which ends the process via exit().
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(final WindowEvent event)
      {
        close();
      }
    });
    frame.getRootPane().setDefaultButton(applyButton);
    if (null == currentBounds)
    {
      int width = frame.getWidth();
      int height = frame.getHeight();
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      int x = (screenSize.width - width) / 2;
      int y = (screenSize.height - height) / 2;
      currentBounds = new Rectangle(x, y, width, height);
      frame.setBounds(currentBounds);
    }
    else
    {
      frame.setBounds(currentBounds);
    }
    // Every move or resize refreshes currentBounds, so the next save records where the frame was
    // left.
    frame.addComponentListener(new ComponentAdapter() {
      public void
      componentResized(final ComponentEvent event)
      {
        currentBounds = frame.getBounds();
      }
      public void
      componentMoved(final ComponentEvent event)
      {
        currentBounds = frame.getBounds();
      }
    });
    return frame;
  }

  /**
   * The constructor and the hostname listener call this to keep both buttons in step with
   * checkFields.
   */
  public void
  maybeEnableOrDisableButtons()
  {

    // disable Apply and Add Bookmark buttons if anything isn't initialized  or non-numeric in the port
    boolean enable = checkFields();
    applyButton.setEnabled(enable);
    addBookmarkButton.setEnabled(enable);
  }

  /**
   * Reads editor text, which must be a String. Hostname, script URL and target node must be
   * non-empty, and the port must parse as an int: "80a" fails, while "0" and "-1" pass. Whitespace
   * counts as content, and username and password are not checked.
   */
  private boolean
  checkFields()
  {

    String userHostname = (String)hostnameField.getEditor().getItem();
    String userPort = (String)portField.getEditor().getItem();
    String userScriptURL = (String)scriptURLField.getEditor().getItem();
    String userTargetNode = (String)targetNodeField.getEditor().getItem();
    boolean portOK = (null != userPort ? true : false);
    if (portOK)
    {
      try
      {
        Integer.parseInt(userPort);
      }
      catch (NumberFormatException e)
      {
        portOK = false;
      }
    }
    return (null != userHostname && userHostname.length() > 0
            && portOK
            && null != userScriptURL && userScriptURL.length() > 0
            && null != userTargetNode && userTargetNode.length() > 0 ? true : false);
  }

  /**
   * Copies the editors into the instance fields read by performLaunch and the save. A port that
   * does not parse is logged, and the previous port stays.
   */
  private void
  getFields()
  {
    this.username = usernameField.getText();
    this.password = passwordField.getPassword();
    this.hostname = (String)hostnameField.getEditor().getItem();
    String userPort = (String)portField.getEditor().getItem();
    try
    {
      this.port = Integer.parseInt(userPort);
    }
    catch (NumberFormatException e)
    {
      LOG.error("getFields", e);
    }
    this.scriptURL = (String)scriptURLField.getEditor().getItem();
    this.targetNode = (String)targetNodeField.getEditor().getItem();
  }

  /**
   * A null list adds nothing. StringTokenizer drops empty tokens, so "a;;b;" adds a and b;
   * duplicates are not filtered.
   */
  private void
  addInitialComboBoxItems(JComboBox  comboBox,
                          String     stringList,
                          String     delimiters)
  {
    if (null != stringList)
    {
      StringTokenizer tokens = new StringTokenizer(stringList,delimiters);
      while (tokens.hasMoreTokens())
      {
        comboBox.addItem(tokens.nextToken());
      }
    }
  }

  /**
   * The separator is a semicolon. The result starts with mostRecentValue, then adds up to
   * maxItemsToSave other items in box order, skipping any equal to it, each followed by ";". For
   * "b" with items a, b, c it gives "b;a;c;". Items must be Strings, and the trailing separator
   * disappears when the tokenizer reloads the value.
   */
  private String
  getItemsAsCommaDelimitedString(String   mostRecentValue,
                                 JComboBox  comboBox,
                                 int maxItemsToSave)
  {
    int index = 0;
    int itemsSaved = 0;
    String stringFromCombo = null;
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(mostRecentValue);
    stringBuffer.append(";");
    while (index < comboBox.getItemCount() && itemsSaved < maxItemsToSave)
    {
      stringFromCombo = (String)comboBox.getItemAt(index);
      if (!mostRecentValue.equals(stringFromCombo))
      {
        itemsSaved++;
        stringBuffer.append(stringFromCombo);
        stringBuffer.append(";");
      }
      index++;
    }
    return stringBuffer.toString();
  }

  /**
   * Builds the three history properties from the fields set by getFields, so this.hostname must be
   * non-null. The current host and port come first. Then each of the first
   * MAX_COMBOBOX_ITEMS_TO_SAVE items whose hostname differs is added, so an old entry for the same
   * host with another port is dropped. Unlike in getItemsAsCommaDelimitedString, skipped items
   * still use up the limit.
   */
  private void
  getFieldProperties(Properties  props)
  {
    String oldItem = null;
    HostnameAndPort newHostnameAndPort = new HostnameAndPort(this.hostname,this.port);
    StringBuffer hostnameAndPortBuffer = new StringBuffer(newHostnameAndPort.getFormattedString() + ";");
    for (int index = 0; index < hostnameField.getItemCount() && index < MAX_COMBOBOX_ITEMS_TO_SAVE; index++)
    {
      oldItem = (

                  (

                    HostnameAndPort

                  )

                  hostnameField.getItemAt(index)

                ).getFormattedString();

      if (!this.hostname.equals(((HostnameAndPort)hostnameField.getItemAt(index)).getHostname()))
      {
        hostnameAndPortBuffer.append(oldItem + ";");
      }
    }
    String newScriptURLs = getItemsAsCommaDelimitedString(
                              this.scriptURL,
                              scriptURLField,
                              MAX_COMBOBOX_ITEMS_TO_SAVE);
    String newTargetNodes = getItemsAsCommaDelimitedString(
                              this.targetNode,
                              targetNodeField,
                              MAX_COMBOBOX_ITEMS_TO_SAVE);
    props.setProperty(HOSTNAMES_AND_PORTS_PROPERTY_NAME,hostnameAndPortBuffer.toString());
    props.setProperty(SCRIPT_URLS_PROPERTY_NAME,newScriptURLs);
    props.setProperty(TARGET_NODES_PROPERTY_NAME,newTargetNodes);
  }

  /**
   * Rewrites the file from lastSavedProperties rather than from the fields, adding the current
   * bounds and the helpers' properties.
   */
  public void
  updatePropertiesFile()
  {
    updatePropertiesFile(false);
  }

  /**
   * Opening the stream truncates the file. If it cannot be opened, for example because the
   * properties directory is missing, the error is logged and nothing is written; combo promotion
   * still follows.
   */
  private void
  updatePropertiesFile(final boolean fieldsChanged)
  {
    FileOutputStream propertiesFileOutputStream = null;
    try
    {
      propertiesFileOutputStream =
        new FileOutputStream(PROPERTIES_FILENAME);
    }
    catch (FileNotFoundException e)
    {
      propertiesFileOutputStream = null;
      LOG.error("opening " + PROPERTIES_FILENAME + " failed -- " + e);
    }
    if (null != propertiesFileOutputStream)
    {
      Properties props =
        ( fieldsChanged
          ? new Properties()
          : null );
      // With fieldsChanged, a fresh set holds only the three history keys plus the bounds and
      // helper keys, so other keys read from the file are not carried over; this set becomes
      // lastSavedProperties. Otherwise the previous set, which loadPropertiesFile always assigns,
      // is updated in place.
      if (fieldsChanged)
      {
        getFieldProperties(props);
        lastSavedProperties = props;
      }
      else
      {
        props = lastSavedProperties;
      }
      // The bounds and the helpers' properties are written in both modes.
      props.setProperty(

        BOUNDS_PROPERTY_NAME,
        BoundsProperty.getBoundsAsPropertyValue(currentBounds));
      // Save all Bookmarks properties.
      bookmarks.getProperties(props);

      // Save all Locate properties.
      locate.getProperties(props);

      // Save all Options properties.
      options.getProperties(props);

      try
      {
        String header =
          "-----------------------------------------------------------------------" + LS
          + "# This is a machine-generated file that stores the a list of default"
          + LS
          + "# settings for the Tivoli NetView Web Console Launcher." + LS
          + "#-----------------------------------------------------------------------";
        props.store(propertiesFileOutputStream,header);
      }
      catch (IOException e)
      {
        LOG.error("saving to " + PROPERTIES_FILENAME + " failed -- " + e);
      }
      finally
      {
        try
        {
          propertiesFileOutputStream.close();
        }
        catch (IOException e)
        {
          LOG.error("closing " + PROPERTIES_FILENAME + " failed -- " + e);
        }
      }
    }
    // Runs after the write, whether or not it succeeded.
    if (fieldsChanged)
    {
      promoteAllComboBoxTextEntriesToItems();
    }
  }

  /**
   * lastSavedProperties is assigned before loading, so a missing file leaves it empty but
   * non-null, and a loaded file fills that same object. A missing file is not logged.
   */
  private void
  loadPropertiesFile()
  {
    FileInputStream propertiesFileInputStream = null;
    Properties props = new Properties();
    try
    {
      propertiesFileInputStream =
        new FileInputStream(PROPERTIES_FILENAME);
    }
    catch (FileNotFoundException e)
    {
      propertiesFileInputStream = null;
    }
    lastSavedProperties = props;
    if (null != propertiesFileInputStream)
    {
      try
      {
        props.load(propertiesFileInputStream);
        String hostnamesAndPorts = props.getProperty(
                                     HOSTNAMES_AND_PORTS_PROPERTY_NAME);
        String scriptURLs = props.getProperty(SCRIPT_URLS_PROPERTY_NAME);
        String targetNodes = props.getProperty(TARGET_NODES_PROPERTY_NAME);
        if (hostnamesAndPorts != null)
        {
          StringTokenizer tokens = new StringTokenizer(hostnamesAndPorts,";");
          while (tokens.hasMoreTokens())
          {
            // Each entry is parsed back by HostnameAndPort, and entries with a null hostname or
            // port 0 are skipped. Removing and then appending keeps one copy and the saved order,
            // which puts the last-used host first.
            HostnameAndPort hostnameAndPort = new HostnameAndPort(tokens.nextToken());
            if (hostnameAndPort.getHostname() != null
                && hostnameAndPort.getPort() != 0)
            {
              hostnameField.removeItem(hostnameAndPort);
              hostnameField.addItem(hostnameAndPort);
              portField.removeItem(hostnameAndPort.getPortString());
              portField.addItem(hostnameAndPort.getPortString());
            }
          }
        }
        addInitialComboBoxItems(scriptURLField,scriptURLs,";");
        addInitialComboBoxItems(targetNodeField,targetNodes,";");
        // An IOException while loading skips everything that follows, including the bounds and the
        // helpers.
        String boundsProperty = props.getProperty(
                                  BOUNDS_PROPERTY_NAME);
        if (null != boundsProperty)
        {
          currentBounds = BoundsProperty.getBoundsFromPropertyValue(
                            boundsProperty);
        }

        // Get all Bookmarks properties.
        bookmarks.setProperties(props);

        // Get all Locate properties.
        locate.setProperties(props);

        // Get all options properties.
        options.setProperties(props);

      }
      catch (IOException e)
      {
        LOG.error("loading " + PROPERTIES_FILENAME + " failed -- "
                  + e);
      }
      finally
      {
        try
        {
          propertiesFileInputStream.close();
        }
        catch (IOException e)
        {
          LOG.error("closing " + PROPERTIES_FILENAME + " failed -- " + e);
        }
      }
    }
  }

  /**
   * Clears both collections, then parses the string into them unless it is blank, so "   " leaves
   * both empty. Later launches see the change because they share these objects.
   */
  public void
  setWebConsoleJavaOptions(final String  webConsoleJavaOptions)
  {
    javaOptions.clear();
    javaFlags.clear();
    if (0 != webConsoleJavaOptions.trim().length())
    {
      LaunchCommand.parseCommandLineOptionsAndFlags(
        webConsoleJavaOptions,
        javaOptions,
        javaFlags);
    }
  }

  /**
   * Works like the Java variant, for the NVWC options and flags.
   */
  public void
  setWebConsoleNVWCOptions(final String  webConsoleNVWCOptions)
  {
    nvwcOptions.clear();
    nvwcFlags.clear();
    if (0 != webConsoleNVWCOptions.trim().length())
    {
      LaunchCommand.parseCommandLineOptionsAndFlags(
        webConsoleNVWCOptions,
        nvwcOptions,
        nvwcFlags);
    }
  }

  /**
   * Read by close().
   */
  public void
  setAutoCloseWebConsoles(final boolean  doAutoCloseWebConsoles)
  {
    this.doAutoCloseWebConsoles = doAutoCloseWebConsoles;
  }

  /**
   * Each box moves its current text to the top, so the on-screen order matches the saved history.
   */
  private void
  promoteAllComboBoxTextEntriesToItems()
  {
    hostnameField.promoteCurrentTextIntoAnItem();
    portField.promoteCurrentTextIntoAnItem();
    scriptURLField.promoteCurrentTextIntoAnItem();
    targetNodeField.promoteCurrentTextIntoAnItem();
  }

  /**
   * Web consoles are closed first when auto-close is on. A pane placed by createDialog only hides
   * and disposes its dialog, even if a frame also exists; a pane in a frame ends the process.
   * Closing does not save properties.
   */
  private void
  close()
  {
    if (doAutoCloseWebConsoles)
    {
      launcher.closeAllOpenedWebConsoles();
    }
    if (null != dialog)
    {
      dialog.setVisible(false);
      dialog.dispose();
    }
    else
    if (null != frame)
    {
      exit();
    }
  }


  private static void
  exit()
  {
    System.exit(0);
  }

  /**
   * Prints the message to standard output before exiting with the given code.
   */
  private static void
  exit(final int returnCode,final String returnMsg)
  {
    System.out.println(returnMsg);
    System.exit(returnCode);
  }

  // constants

  static final String  HELP_FLAG = "h";

  /**
   * Flag and option names handed to Commandline in main. There are no short options, and h is the
   * only short flag.
   */
  static final String  HELP_LONG_FLAG = "help";
  static final String  TRACE_LONG_FLAG = "trace";
  static final String  VERBOSE_LONG_FLAG = "verbose";
  static final String  LOG_CONFIG_LONG_OPTION = "logconfig";

  static final String   FLAGS = HELP_FLAG;
  static final String   OPTIONS = "";
  static final String[] LONG_FLAGS = { HELP_LONG_FLAG
                                       , VERBOSE_LONG_FLAG
                                       , TRACE_LONG_FLAG
                                     };
  static final String[] LONG_OPTIONS = { LOG_CONFIG_LONG_OPTION };

  /**
   * Platform line separator used to break the properties header into lines.
   */
  public static final String LS =
    System.getProperty("line.separator");


  /**
   * Selects a plain String, not a HostnameAndPort, so the hostname listener leaves the port as it
   * is and later promotion treats the value as typed text.
   */
  public void
  setHostname(final String hostname)
  {
    if (LOG.isDebugEnabled())
    {
      LOG.debug("Entering setHostname(\n"
                + " hostname: " + hostname + ")");
    }
    hostnameField.setSelectedItem(hostname);
  }

  /**
   * Sets only the editor text, which is what checkFields and getFields read; no item is added.
   */
  public void
  setTargetNode(final String targetNode)
  {
    if (LOG.isDebugEnabled())
    {
      LOG.debug("Entering setTargetNode(\n"
                + " targetNode: " + targetNode + ")");
    }
    targetNodeField.getEditor().setItem(targetNode);
  }

  static final Category LOG =
    Category.getInstance(LaunchPane.class.getName());

  // the input parameters
  private String      username        = null;
  private char[]      password        = null;
  /**
   * Package-visible because HostnameComboBox reads hostname and port. They hold the constructor
   * arguments until getFields replaces them, and port 0 means none was given.
   */
  String      hostname        = null;

  int         port            = 0;
  private String      scriptURL       = null;
  private String      targetNode      = null;
  private Launcher      launcher        = null;

  // other settings
  private boolean     doAutoCloseWebConsoles;

  private Map         javaOptions     = null;
  private List        javaFlags       = null;
  private Map         nvwcOptions     = null;
  private List        nvwcFlags       = null;

  // GUI components
  private JDialog     dialog          = null;
  /**
   * Set only by createFrame and used as the parent of the helper dialogs; dialog, above, decides
   * how close() behaves.
   */
  private JFrame      frame           = null;
  JTextField          usernameField   = null;
  private JPasswordField  passwordField   = null;
  /**
   * Holds a HostnameComboBox and is package-visible so that HostnameComboBox can reach it through
   * its owner.
   */
  MyEditableComboBox          hostnameField   = null;
  private MyEditableComboBox  portField       = null;
  private MyEditableComboBox  scriptURLField  = null;
  private MyEditableComboBox  targetNodeField = null;
  private JButton     addBookmarkButton = null;
  private JButton     bookmarksButton = null;
  private JButton     locateButton = null;
  private JButton     optionsButton   = null;
  private JButton     applyButton     = null;
  private JButton     closeButton     = null;

  // Options, Bookmarks and Locate
  private Options           options         = null;
  private Bookmarks         bookmarks       = null;
  private Locate            locate          = null;
  /**
   * Kept only so that each helper dialog is created once.
   */
  private JDialog           optionsDialog   = null;
  private JDialog           bookmarksDialog = null;
  private JDialog           locateDialog    = null;

  /**
   * The set that the no-argument updatePropertiesFile rewrites.
   */
  private Properties        lastSavedProperties = null;
  /**
   * Last known frame bounds: loaded from the file, refreshed by the frame listener and saved with
   * every write.
   */
  Rectangle           currentBounds   = null;

  static final String DEFAULT_HOST = "localhost";
  static final int DEFAULT_PORT = 8080;
  /**
   * Number of history entries considered per combo box besides the current value.
   */
  static final int MAX_COMBOBOX_ITEMS_TO_SAVE = 10;
  /**
   * Relative path, resolved against the working directory.
   */
  static final String PROPERTIES_FILENAME =
    "properties/NVLauncher.properties";
  static final String BOUNDS_PROPERTY_NAME = "launchPaneBounds";
  static final String HOSTNAMES_AND_PORTS_PROPERTY_NAME = "hostnamesAndPorts";
  static final String SCRIPT_URLS_PROPERTY_NAME = "scriptURLs";
  static final String TARGET_NODES_PROPERTY_NAME = "targetNodes";

  /**
   * Printed by main for -h or --help.
   */
  static final String  USAGE = "Usage: java com.syrerio.netview.launch.client.LaunchPane\n"
                               + " [-h | --help]\n"
                               + " [--verbose]\n"
                               + " [--logconfig log4j_config_file>]\n"
                               + " [--trace]\n"
                               + "\n"
                               + "Where:\n"
                               + "  -h, --help       display this help and exit\n"
                               + "      --logconfig  log4j configuration filename\n"
                               + "      --trace      turn on tracing (this flag is ignored when the 'logconfig' option is specified)\n"
                               + "      --verbose    display all stdout and stderr "
                               + "lines reported from launched Web Consoles.\n";

  /**
   * Logging is set up first: --logconfig takes precedence; otherwise --trace chooses level ALL
   * over WARN before the basic console setup. Help then exits with status 0, and --verbose sets
   * the Launcher's second argument to true. A look-and-feel failure is only logged. The pane
   * starts with no arguments, so its values come from the properties file or the local host. Any
   * exception prints its message and exits with status 1.
   */
  public static void
  main(String[] args)
  {

    Commandline cmdline;
    try
    {

      boolean        logStdoutAndStderrFromWebConsoles;

      cmdline = new Commandline(args,

                                FLAGS,

                                OPTIONS,

                                LONG_FLAGS,

                                LONG_OPTIONS);

      if (cmdline.hasOption(LOG_CONFIG_LONG_OPTION))
      {
        PropertyConfigurator.configure(
          cmdline.getOption(LOG_CONFIG_LONG_OPTION));
      }
      else
      {
        if (cmdline.hasOption(TRACE_LONG_FLAG) )
        {
          Category.getDefaultHierarchy().setThreshold(Level.ALL);
        }
        else
        {
          Category.getDefaultHierarchy().setThreshold(Level.WARN);
        }
        BasicConfigurator.configure();
      }

      if (cmdline.hasOption(HELP_FLAG)
          || cmdline.hasOption(HELP_LONG_FLAG))
      {
        exit(0,USAGE);
      }

      logStdoutAndStderrFromWebConsoles = false;
      if (cmdline.hasOption(VERBOSE_LONG_FLAG))
      {
        logStdoutAndStderrFromWebConsoles = true;
      }

      try
      {
        UIManager.setLookAndFeel("com.syrerio.pfdk.uil.plaf.UilTivoliLookAndFeel");
      }
      catch (Exception exc)
      {
        LOG.error("main", exc);
      }

      Launcher launcher = new Launcher(false,logStdoutAndStderrFromWebConsoles);
      new LaunchPane(
        null,
        null,
        null,
        0,
        launcher
      ).createFrame().setVisible(true);
    }
    catch (Exception exc)
    {
      exit(1,exc.getMessage());
    }
  }
}
