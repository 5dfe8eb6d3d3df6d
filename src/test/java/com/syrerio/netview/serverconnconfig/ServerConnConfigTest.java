package com.syrerio.netview.serverconnconfig;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.itm.MonitoringServer;

/** The wizard under Xvfb (DISPLAY); needs the setup command (DB2 stand-in scripts under /usr/OV). */
public class ServerConnConfigTest implements ServerConnConfigResourceBundle.Keys
{
  File dir;
  ServerConnConfigRunner runner;
  MonitoringServer server;

  @Before
  public void setUp() throws Exception
  {
    dir = Files.createTempDirectory("scc").toFile();
    ServerConnConfigPane.propertiesDir = dir.getPath() + File.separator;
    ServerConnConfigPane.showDB2Pane = ServerConnConfigPane.showITMPane = ServerConnConfigPane.showWasPane = false;
    ServerConnConfigPane.db2User = null;
  }

  @After
  public void tearDown() throws Exception
  {
    if (server != null) server.stop();
    for (Window w : Window.getWindows()) w.dispose();
    new File("/usr/OV/db2/TDWTEST.sql").delete();
    new File("/usr/OV/db2/TDWTEST.mv.db").delete();
  }

  void open() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        runner = new ServerConnConfigRunner(600, 450);
        runner.setVisible(true);
      }
    });
  }

  /** The showing components of the type in c, depth first (top to bottom in these panes). */
  static List find(Container c, Class type, List found)
  {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child) && child.isShowing()) found.add(child);
      if (child instanceof Container) find((Container) child, type, found);
    }
    return found;
  }

  /** Waits for the showing button with this text and clicks it. */
  static void click(Container c, String text) throws Exception
  {
    for (int i = 0; i < 200; i++) {
      for (Object o : find(c, AbstractButton.class, new ArrayList())) {
        final AbstractButton b = (AbstractButton) o;
        if (text.equals(b.getText()) && b.isEnabled()) {
          SwingUtilities.invokeLater(new Runnable() { public void run() { b.doClick(); } });
          return;
        }
      }
      Thread.sleep(50);
    }
    fail("no button " + text);
  }

  static String text(String key)
  {
    return ServerConnConfigResourceBundle.getLocalizedString(key);
  }

  static void type(Container c, final String[] texts) throws Exception
  {
    final List fields = find(c, JTextField.class, new ArrayList());
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        for (int i = 0; i < texts.length; i++) {
          JTextField field = (JTextField) fields.get(i);
          if (texts[i] == null) continue;
          field.setText(texts[i]);
          field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
        }
      }
    });
  }

  /** Waits for the showing message dialog whose text contains text. */
  static JDialog dialog(String text) throws Exception
  {
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && message((JDialog) w).contains(text)) return (JDialog) w;
      Thread.sleep(50);
    }
    fail("no dialog with " + text);
    return null;
  }

  static String message(JDialog d)
  {
    List panes = find(d, JOptionPane.class, new ArrayList());
    return panes.isEmpty() ? "" : String.valueOf(((JOptionPane) panes.get(0)).getMessage());
  }

  static JDialog itmDialog(JDialog skip) throws Exception
  {
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows())
        if (w instanceof ServerConnConfigITMInputDialog && w != skip && w.isShowing()) return (JDialog) w;
      Thread.sleep(50);
    }
    fail("no monitoring server dialog");
    return null;
  }

  static Properties load(File f) throws Exception
  {
    for (int i = 0; i < 200 && !f.exists(); i++) Thread.sleep(50);
    Properties p = new Properties();
    FileInputStream in = new FileInputStream(f);
    p.load(in);
    in.close();
    return p;
  }

  @Test
  public void db2PaneRefusesAnEmptyNameThenCreatesAndSavesTheDatabase() throws Exception
  {
    ServerConnConfigPane.showDB2Pane = ServerConnConfigPane.showITMPane = true;
    open();
    click(runner, text(NEXT_KEY));
    JDialog error = dialog("Database Name");
    assertEquals(ServerConnConfigResourceBundle.format(DB2_DBNAME_ERROR_MSG, new Object[] { "" }) + "\n\n"
                 + text(DB2_VALID_NAME_MSG), message(error));
    click(error, "OK");
    type(runner, new String[] { "tdwtest", null, null, null, "db2inst1", "db2pw" });
    click(runner, text(NEXT_KEY));
    JDialog create = dialog(text(DB2_DATABASE_NOT_EXISTS_MSG_KEY));
    click(create, text(CREATE_DB_KEY));
    click(runner, text(ADD_KEY));
    assertEquals("tdwtest", load(new File(dir, "tdw_db.conf")).getProperty("database"));
    assertTrue(new File("/usr/OV/db2/TDWTEST.sql").exists());
    // started again, the wizard shows the saved database as local and goes on with it
    itmDialog(null);
    for (Window w : Window.getWindows()) w.dispose();
    open();
    assertFalse(((JCheckBox) find(runner, JCheckBox.class, new ArrayList()).get(0)).isSelected());
    click(runner, text(NEXT_KEY));
    click(dialog(text(DB2_DATABASE_EXISTS_MSG_KEY)), text(SAVE_KEY));
    click(runner, text(ADD_KEY));
  }

  @Test
  public void db2PaneOpensWithTheDb2UserOptionBeforeAnyDatabaseIsSaved() throws Exception
  {
    ServerConnConfigPane.showDB2Pane = true;
    ServerConnConfigPane.db2User = "db2inst1";
    open();
    assertEquals(6, find(runner, JTextField.class, new ArrayList()).size());
  }

  @Test
  public void monitoringServerListAddsAVerifiedServerAndSavesIt() throws Exception
  {
    server = new MonitoringServer("itmadmin", "secret",
        new InputStreamReader(MonitoringServer.class.getResourceAsStream("/stubs/itm/endpoints.txt"), "UTF-8"));
    String port = Integer.toString(server.listen(0));
    ServerConnConfigPane.showITMPane = ServerConnConfigPane.showWasPane = true;
    open();
    // a refused account offers Save, Discard Changes and Retry; discarding adds nothing
    click(runner, text(ADD_KEY));
    JDialog add = itmDialog(null);
    type(add, new String[] { "127.0.0.1", port, "itmadmin", "wrong" });
    click(add, text(OK_KEY));
    JDialog refused = dialog(text(SAVE_SETTINGS_ANYWAY));
    click(refused, text(DISCARD_CHANGES_KEY));
    click(runner, text(ADD_KEY));
    add = itmDialog(add);
    type(add, new String[] { "127.0.0.1", port, "itmadmin", "secret" });
    click(add, text(OK_KEY));
    for (int i = 0; i < 200 && add.isShowing(); i++) Thread.sleep(50);
    JList list = (JList) find(runner, JList.class, new ArrayList()).get(0);
    assertEquals(1, list.getModel().getSize());
    assertEquals("127.0.0.1", list.getModel().getElementAt(0).toString());
    // Properties on the saved server shows its values
    list.setSelectedIndex(0);
    click(runner, text(EDIT_KEY));
    JDialog edit = itmDialog(add);
    assertEquals(port, ((JTextField) find(edit, JTextField.class, new ArrayList()).get(1)).getText());
    click(edit, text(CANCEL_KEY));
    click(runner, text(NEXT_KEY));
    File conf = new File(dir, "itm_servers.conf");
    for (int i = 0; i < 200 && !conf.exists(); i++) Thread.sleep(50);
    assertEquals("127.0.0.1\n" + port + "\nitmadmin\nc2VjcmV0\n", new String(Files.readAllBytes(conf.toPath())));
    // the WebSphere pane then wants a fully qualified host name
    type(runner, new String[] { "wasserver", "wasadmin", "waspw" });
    click(runner, text(FINISH_KEY));
    dialog(ServerConnConfigResourceBundle.format(FULL_HOSTNAME_ERROR_MSG, new Object[] { "wasserver" }));
  }
}
