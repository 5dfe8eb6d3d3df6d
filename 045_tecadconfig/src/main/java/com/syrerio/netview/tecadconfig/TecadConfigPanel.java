package com.syrerio.netview.tecadconfig;

import com.syrerio.pfdk.uil.util.UilButtonPanel;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * The event forwarding wizard: whether to forward, the event console server (TME or not, name,
 * operating system, port), the events with the SmartSets each is forwarded for, and the override of
 * the default forwarding. The settings are read from and saved to settingsFile; the forwarding
 * service is stopped before they are saved and, if the user wants, started again.
 */
class TecadConfigPanel extends JPanel implements TecadConfigResourceBundle.Keys
{
  static String settingsFile = "/usr/OV/conf/tecad.conf";
  /** The NetView daemon that forwards events to the event console. */
  static final String FORWARDING_SERVICE = "nvserverd";
  static final String BIN = "/usr/OV/bin/";

  private static final int WELCOME = 0, TYPE = 1, SERVER = 2, EVENTS = 3, CONFIGURE = 4, FINISHED = 5;

  private final TecadConfigRunner runner;
  private final CardLayout cards = new CardLayout();
  private final JPanel cardPanel = new JPanel(cards);
  private int page = WELCOME;

  final JRadioButton yesButton = radio(YES_KEY), noButton = radio(NO_KEY);
  final JRadioButton tmeButton = radio(TME_KEY), nonTmeButton = radio(NON_TME_KEY);
  final JRadioButton unixButton = radio(UNIX_KEY), windowsButton = radio(WINDOWS_KEY);
  final JTextField serverNameField = new JTextField(25), portField = new JTextField(6);
  final JTextArea portText = text(UNIX_SERVER_PORT_TEXT_KEY), tmeText = text(TME_WHAT_TO_DO_PANE1_TEXT_KEY);
  final DefaultTableModel eventsModel = new DefaultTableModel(new Object[] {
      TecadConfigResourceBundle.getLocalizedString(EVENTS_KEY),
      TecadConfigResourceBundle.getLocalizedString(SMARTSETS_KEY) }, 0);
  final JCheckBox overrideBox = new JCheckBox(TecadConfigResourceBundle.getLocalizedString(OVERRIDE_DEFAULT_FORWARDING_KEY));
  final JButton backButton = button(BACK_KEY), nextButton = button(NEXT_KEY), cancelButton = button(CANCEL_KEY);

  public TecadConfigPanel(TecadConfigRunner runner)
  {
    this.runner = runner;
    group(yesButton, noButton);
    group(tmeButton, nonTmeButton);
    group(unixButton, windowsButton);
    TecadConfigResourceBundle.setMnemonicFor(overrideBox, OVERRIDE_DEFAULT_FORWARDING_KEY);

    cardPanel.add(page(text(WELCOME_TEXT_KEY), text(ENABLED_TEXT_KEY), row(yesButton, noButton)), "0");
    cardPanel.add(page(text(IS_TME_TEXT_KEY), row(tmeButton, nonTmeButton), tmeText), "1");
    cardPanel.add(page(new UilLabelledComponent(TecadConfigResourceBundle.getLocalizedString(SERVER_NAME_TEXT_KEY), serverNameField),
                       text(SERVER_OS_TEXT_KEY), row(unixButton, windowsButton), portText, row(portField)), "2");
    // an empty row stays at the end for the next event
    eventsModel.addTableModelListener(new TableModelListener() {
      public void tableChanged(TableModelEvent e) {
        int last = eventsModel.getRowCount() - 1;
        if (e.getType() == TableModelEvent.UPDATE && last >= 0 && String.valueOf(eventsModel.getValueAt(last, 0)).trim().length() > 0) eventsModel.addRow(new Object[] { "", "" });
      }
    });
    JTable table = new JTable(eventsModel);
    JScrollPane tablePane = new JScrollPane(table);
    tablePane.setPreferredSize(new java.awt.Dimension(400, 90));
    cardPanel.add(page(text(CHOOSE_EVENTS_TEXT_KEY), text(CHOOSE_SMARTSETS_TEXT_KEY), tablePane, overrideBox, text(OVERRIDE_WARNING_KEY)), "3");
    cardPanel.add(page(text(FINISH_CONFIGURE_TEXT_KEY)), "4");
    cardPanel.add(page(text(FINISH_TEXT_KEY)), "5");

    ActionListener serverChoice = new ActionListener() {
      public void actionPerformed(ActionEvent e) { enableServerFields(); }
    };
    tmeButton.addActionListener(serverChoice);
    nonTmeButton.addActionListener(serverChoice);
    unixButton.addActionListener(serverChoice);
    windowsButton.addActionListener(serverChoice);
    backButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { back(); }
    });
    nextButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { next(); }
    });
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { TecadConfigPanel.this.runner.doWindowClosing(); }
    });
    UilButtonPanel buttons = new UilButtonPanel();
    buttons.add(backButton);
    buttons.add(nextButton);
    buttons.add(cancelButton);

    setLayout(new BorderLayout());
    add(cardPanel, BorderLayout.CENTER);
    add(buttons, BorderLayout.SOUTH);
    load();
    show(WELCOME);
  }

  /** Reads settingsFile; events are kept as EVENTS=a,b with SMARTSETS.a=... per event. */
  void load()
  {
    Properties p = new Properties();
    try {
      FileInputStream in = new FileInputStream(settingsFile);
      p.load(in);
      in.close();
    } catch (FileNotFoundException e) {
      // nothing configured yet
    } catch (IOException e) {
      TecadConfigRunner.LOG.error("load " + settingsFile, e);
    }
    (p.getProperty("ENABLED", "yes").equals("yes") ? yesButton : noButton).setSelected(true);
    (p.getProperty("TME", "no").equals("yes") ? tmeButton : nonTmeButton).setSelected(true);
    (p.getProperty("SERVER_OS", "UNIX").equals("Windows") ? windowsButton : unixButton).setSelected(true);
    serverNameField.setText(p.getProperty("SERVER_NAME", ""));
    portField.setText(p.getProperty("SERVER_PORT", "0"));
    overrideBox.setSelected(p.getProperty("OVERRIDE_DEFAULT", "no").equals("yes"));
    for (StringTokenizer st = new StringTokenizer(p.getProperty("EVENTS", ""), ","); st.hasMoreTokens(); ) {
      String event = st.nextToken().trim();
      eventsModel.addRow(new Object[] { event, p.getProperty("SMARTSETS." + event, "") });
    }
    eventsModel.addRow(new Object[] { "", "" });
    enableServerFields();
  }

  /** Writes the settings; rows with no event name are left out. */
  boolean save()
  {
    Properties p = new Properties();
    p.setProperty("ENABLED", yesButton.isSelected() ? "yes" : "no");
    p.setProperty("TME", tmeButton.isSelected() ? "yes" : "no");
    p.setProperty("SERVER_NAME", serverNameField.getText().trim());
    p.setProperty("SERVER_OS", windowsButton.isSelected() ? "Windows" : "UNIX");
    p.setProperty("SERVER_PORT", portField.getText().trim());
    p.setProperty("OVERRIDE_DEFAULT", overrideBox.isSelected() ? "yes" : "no");
    StringBuffer events = new StringBuffer();
    for (int i = 0; i < eventsModel.getRowCount(); i++) {
      String event = String.valueOf(eventsModel.getValueAt(i, 0)).trim();
      if (event.length() == 0) continue;
      events.append(events.length() > 0 ? "," : "").append(event);
      p.setProperty("SMARTSETS." + event, String.valueOf(eventsModel.getValueAt(i, 1)).trim());
    }
    p.setProperty("EVENTS", events.toString());
    try {
      FileOutputStream out = new FileOutputStream(settingsFile);
      p.store(out, TecadConfigResourceBundle.getLocalizedString(TITLE_KEY));
      out.close();
      return true;
    } catch (IOException e) {
      TecadConfigRunner.LOG.error("save " + settingsFile, e);
      JOptionPane.showMessageDialog(this, e.getMessage(), TecadConfigResourceBundle.getLocalizedString(TITLE_KEY), JOptionPane.ERROR_MESSAGE);
      return false;
    }
  }

  void next()
  {
    if (page == WELCOME) {
      show(yesButton.isSelected() ? TYPE : CONFIGURE);
    } else if (page == TYPE) {
      show(tmeButton.isSelected() ? EVENTS : SERVER);
    } else if (page == SERVER) {
      String name = serverNameField.getText().trim();
      try {
        if (name.length() == 0) throw new UnknownHostException(name);
        InetAddress.getByName(name);
      } catch (UnknownHostException e) {
        JOptionPane.showMessageDialog(this, TecadConfigResourceBundle.format(INVALID_HOSTNAME_OR_IPADDRESS_KEY, new Object[] { name }),
                                      TecadConfigResourceBundle.getLocalizedString(TITLE_KEY), JOptionPane.ERROR_MESSAGE);
        return;
      }
      show(EVENTS);
    } else if (page == EVENTS) {
      show(CONFIGURE);
    } else if (page == CONFIGURE) {
      run("ovstop");
      if (!save()) return;
      if (yesButton.isSelected() && JOptionPane.showConfirmDialog(this, TecadConfigResourceBundle.getLocalizedString(PROMPT_TO_START_TEXT_KEY),
          TecadConfigResourceBundle.getLocalizedString(TITLE_KEY), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
        run("ovstart");
      }
      show(FINISHED);
    } else {
      runner.doWindowClosing();
    }
  }

  void back()
  {
    show(page == CONFIGURE && noButton.isSelected() ? WELCOME : page == EVENTS && tmeButton.isSelected() ? TYPE : page - 1);
  }

  private void show(int newPage)
  {
    page = newPage;
    cards.show(cardPanel, Integer.toString(page));
    backButton.setEnabled(page != WELCOME && page != FINISHED);
    cancelButton.setEnabled(page != FINISHED);
    String key = page == FINISHED ? FINISH_KEY : NEXT_KEY;
    nextButton.setText(TecadConfigResourceBundle.getLocalizedString(key));
    TecadConfigResourceBundle.setMnemonicFor(nextButton, key);
  }

  /** The server's name, operating system and port are asked only for non-TME forwarding. */
  private void enableServerFields()
  {
    tmeText.setVisible(tmeButton.isSelected());
    portText.setText(TecadConfigResourceBundle.getLocalizedString(windowsButton.isSelected() ? WINDOWS_SERVER_PORT_TEXT_KEY : UNIX_SERVER_PORT_TEXT_KEY));
  }

  /** Runs the NetView command (ovstop or ovstart) on the forwarding service. */
  private void run(String command)
  {
    try {
      Runtime.getRuntime().exec(new String[] { BIN + command, FORWARDING_SERVICE }).waitFor();
    } catch (Exception e) {
      TecadConfigRunner.LOG.error(command + " " + FORWARDING_SERVICE, e);
    }
  }

  private static JPanel page(JComponent[] parts)
  {
    JPanel panel = new JPanel(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.NORTH;
    c.weightx = 1.0;
    c.insets = new Insets(0, 0, 6, 0);
    for (int i = 0; i < parts.length; i++) {
      c.weighty = (i == parts.length - 1) ? 1.0 : 0.0;
      panel.add(parts[i], c);
    }
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    return panel;
  }

  private static JPanel page(JComponent a) { return page(new JComponent[] { a }); }
  private static JPanel page(JComponent a, JComponent b, JComponent c) { return page(new JComponent[] { a, b, c }); }
  private static JPanel page(JComponent a, JComponent b, JComponent c, JComponent d, JComponent e) { return page(new JComponent[] { a, b, c, d, e }); }

  private static JPanel row(JComponent a) { return row(a, null); }

  private static JPanel row(JComponent a, JComponent b)
  {
    JPanel panel = new JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
    panel.add(a);
    if (b != null) panel.add(b);
    return panel;
  }

  private static JTextArea text(String key)
  {
    JTextArea area = new JTextArea(TecadConfigResourceBundle.getLocalizedString(key));
    area.setEditable(false);
    area.setLineWrap(true);
    area.setWrapStyleWord(true);
    area.setOpaque(false);
    return area;
  }

  private static JRadioButton radio(String key)
  {
    JRadioButton button = new JRadioButton(TecadConfigResourceBundle.getLocalizedString(key));
    TecadConfigResourceBundle.setMnemonicFor(button, key);
    return button;
  }

  private static JButton button(String key)
  {
    JButton button = new JButton(TecadConfigResourceBundle.getLocalizedString(key));
    TecadConfigResourceBundle.setMnemonicFor(button, key);
    return button;
  }

  private static void group(AbstractButton a, AbstractButton b)
  {
    ButtonGroup group = new ButtonGroup();
    group.add(a);
    group.add(b);
  }
}
