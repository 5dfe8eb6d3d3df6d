package com.syrerio.netview.tecadconfig;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The event forwarding wizard under Xvfb (DISPLAY). */
public class TecadConfigTest implements TecadConfigResourceBundle.Keys
{
  TecadConfigPanel panel;

  @Before
  public void open() throws Exception
  {
    TecadConfigPanel.settingsFile = Files.createTempDirectory("tecad").toString() + File.separator + "tecad.conf";
    reopen();
  }

  void reopen() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        TecadConfigRunner runner = new TecadConfigRunner();
        runner.setVisible(true);
        panel = (TecadConfigPanel) runner.getContentPane().getComponent(0);
      }
    });
  }

  @After
  public void close()
  {
    for (Window w : Window.getWindows()) w.dispose();
  }

  void next() throws Exception
  {
    SwingUtilities.invokeLater(new Runnable() { public void run() { panel.nextButton.doClick(); } });
  }

  /** Waits for the message dialog and answers it with the button at index. */
  static String answer(int index) throws Exception
  {
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing()) {
          final JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
          final Object value = pane.getOptions() != null ? pane.getOptions()[index] : new Integer(index);
          SwingUtilities.invokeAndWait(new Runnable() { public void run() { pane.setValue(value); } });
          return String.valueOf(pane.getMessage());
        }
      }
      Thread.sleep(50);
    }
    fail("no dialog");
    return null;
  }

  @Test
  public void forwardingSettingsAreSavedAndReadBack() throws Exception
  {
    next();
    next();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        panel.serverNameField.setText("localhost");
        panel.windowsButton.doClick();
        panel.portField.setText("5529");
      }
    });
    next();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        panel.eventsModel.setValueAt("NodeDown", 0, 0);
        panel.eventsModel.setValueAt("Routers,Servers", 0, 1);
        panel.overrideBox.doClick();
      }
    });
    next();
    next();
    assertEquals(TecadConfigResourceBundle.getLocalizedString(PROMPT_TO_START_TEXT_KEY), answer(JOptionPane.NO_OPTION));
    Properties p = new Properties();
    for (int i = 0; i < 100 && !new File(TecadConfigPanel.settingsFile).exists(); i++) Thread.sleep(50);
    p.load(new FileInputStream(TecadConfigPanel.settingsFile));
    assertEquals("localhost", p.getProperty("SERVER_NAME"));
    assertEquals("Windows", p.getProperty("SERVER_OS"));
    assertEquals("NodeDown", p.getProperty("EVENTS"));
    assertEquals("Routers,Servers", p.getProperty("SMARTSETS.NodeDown"));
    close();
    reopen();
    assertEquals("5529", panel.portField.getText());
    assertTrue(panel.overrideBox.isSelected());
    assertEquals("NodeDown", panel.eventsModel.getValueAt(0, 0));
    assertEquals(2, panel.eventsModel.getRowCount());
  }

  @Test
  public void emptyServerNameIsRefused() throws Exception
  {
    next();
    next();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() { panel.serverNameField.setText(""); }
    });
    next();
    assertEquals(TecadConfigResourceBundle.format(INVALID_HOSTNAME_OR_IPADDRESS_KEY, new Object[] { "" }), answer(0));
    assertTrue(panel.serverNameField.isShowing());
  }
}
