package com.syrerio.netview.seededitor.client;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Test;

/**
 * The Seed File Editor window under Xvfb (DISPLAY), on a temporary seed file; needs the setup
 * command (netmon.lrf and the NetView command stand-ins under /usr/OV).
 */
public class SeedEditorTest implements SeedResourceBundle.Keys
{
  SeedApplet applet;

  @After
  public void tearDown()
  {
    for (Window w : Window.getWindows()) w.dispose();
  }

  static String text(String key)
  {
    return SeedResourceBundle.getLocalizedString(key);
  }

  static File seedFile(String content) throws Exception
  {
    File f = File.createTempFile("netmon", ".seed");
    f.deleteOnExit();
    Files.write(f.toPath(), content.getBytes());
    return f;
  }

  void open(final File seed) throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable() { public void run() { applet = new SeedApplet(seed.getPath()); } });
  }

  static List find(Container c, Class type, List found)
  {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child) && child.isShowing()) found.add(child);
      if (child instanceof Container) find((Container) child, type, found);
    }
    return found;
  }

  static void later(final AbstractButton b)
  {
    SwingUtilities.invokeLater(new Runnable() { public void run() { b.doClick(); } });
  }

  /** Clicks the showing button with this text. */
  static void click(Container c, String text) throws Exception
  {
    for (Object o : find(c, AbstractButton.class, new ArrayList()))
      if (text.equals(((AbstractButton) o).getText())) { later((AbstractButton) o); return; }
    fail("no button " + text);
  }

  /** Clicks the item of the window's menus with this text. */
  void menu(String text)
  {
    for (int i = 0; i < applet.getJMenuBar().getMenuCount(); i++) {
      JMenu m = applet.getJMenuBar().getMenu(i);
      for (int j = 0; j < m.getItemCount(); j++)
        if (m.getItem(j) != null && text.equals(m.getItem(j).getText())) { later(m.getItem(j)); return; }
    }
    fail("no menu item " + text);
  }

  /** Waits for the showing dialog with this title or whose message holds this text. */
  static JDialog dialog(String text) throws Exception
  {
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && (text.equals(((JDialog) w).getTitle()) || message((JDialog) w).contains(text)))
          return (JDialog) w;
      Thread.sleep(50);
    }
    fail("no dialog " + text);
    return null;
  }

  static String message(JDialog d)
  {
    List panes = find(d, JOptionPane.class, new ArrayList());
    return panes.isEmpty() ? "" : String.valueOf(((JOptionPane) panes.get(0)).getMessage());
  }

  static void type(JDialog d, final String s) throws Exception
  {
    final JTextField field = (JTextField) find(d, JTextField.class, new ArrayList()).get(0);
    SwingUtilities.invokeAndWait(new Runnable() { public void run() { field.setText(s); } });
  }

  /** Selects the tree page named leaf under the node named parent. */
  void select(String parent, String leaf) throws Exception
  {
    final JTree tree = (JTree) find(applet, JTree.class, new ArrayList()).get(0);
    DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
    for (Enumeration e = root.breadthFirstEnumeration(); e.hasMoreElements();) {
      final DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
      if (leaf.equals(n.toString()) && parent.equals(n.getParent().toString())) {
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { tree.setSelectionPath(new TreePath(n.getPath())); } });
        return;
      }
    }
    fail("no page " + parent + " > " + leaf);
  }

  /** Adds an entry on the selected page through the Add button and its dialog. */
  void add(String title, String entry) throws Exception
  {
    click(applet, text(ADD1));
    JDialog d = dialog(title);
    type(d, entry);
    click(d, "OK");
  }

  @Test
  public void addsARangeAndAnOidLimitRefusesABadAddressAndSavesTheSeedFile() throws Exception
  {
    File seed = seedFile("# lab\nnode1.lab.example\n");
    open(seed);
    select(text(FILTER_BY_ADDRESS), text(FILTER_BY_ADDR_INCLUDE));
    add(text(INCLUDE_BY_ADDRESS), "10.300.1.*");
    JDialog error = dialog(text(OR_ENTER_VALID_ADDRESSES));
    assertTrue(message(error).contains(text(EXAMPLE_VALID_RANGES)));
    click(error, "OK");
    JDialog d = dialog(text(INCLUDE_BY_ADDRESS));
    type(d, "10.20.1-5.*");
    click(d, "OK");
    select(text(FILTER_BY_OID), text(FILTER_BY_OID_INCLUDE));
    add(text(INCLUDE_BY_OID), "1.3.6.1.4.1.2.*");

    menu("Save");
    click(dialog(text(USE_SEED_FILE_MSG_KEY)), "No");
    assertEquals("# lab\nnode1.lab.example\n10.20.1-5.*\n@oid 1.3.6.1.4.1.2.*\n", new String(Files.readAllBytes(seed.toPath())));
  }

  @Test
  public void usingTheSeedFileRewritesNetmonLrfAndRestartsNetmon() throws Exception
  {
    File lrf = new File("/usr/OV/lrf/netmon.lrf"), state = new File("/usr/OV/tmp/ovstatus.state"), events = new File("/usr/OV/tmp/events.log");
    byte[] lrfWas = Files.readAllBytes(lrf.toPath());
    new ProcessBuilder("/usr/OV/bin/ovstatus").start().waitFor();   // makes the daemon state file
    byte[] stateWas = Files.readAllBytes(state.toPath());
    byte[] eventsWas = events.exists() ? Files.readAllBytes(events.toPath()) : null;
    try {
      // netmon unregistered: only ovaddobj netmon.lrf brings it back
      Files.write(state.toPath(), new String(stateWas).replaceAll("(?m)^netmon\t.*\n", "").getBytes());
      File seed = seedFile("node1.lab.example\n");
      open(seed);
      menu("Save");
      click(dialog(text(USE_SEED_FILE_MSG_KEY)), "Yes");
      click(dialog(text(RESTART_NETMON_MSG_KEY)), "Yes");
      assertTrue(new String(Files.readAllBytes(lrf.toPath())).contains(":-P,-s" + seed.getPath() + ",:OVs_WELL_BEHAVED"));
      String netmon = "";
      for (int i = 0; i < 100 && !netmon.contains("\tRUNNING\t"); i++, Thread.sleep(50))
        for (String line : Files.readAllLines(state.toPath())) if (line.startsWith("netmon\t")) netmon = line;
      assertTrue(netmon, netmon.contains("\tRUNNING\t"));

      menu(text(UPDATE_NETMON));
      String log = "";
      for (int i = 0; i < 100 && !log.contains("\topenview\tNMAC_EV\t"); i++, Thread.sleep(50))
        log = events.exists() ? new String(Files.readAllBytes(events.toPath())) : "";
      assertTrue(log.contains("\topenview\tNMAC_EV\t"));
    } finally {
      Files.write(lrf.toPath(), lrfWas);
      Files.write(state.toPath(), stateWas);
      if (eventsWas != null) Files.write(events.toPath(), eventsWas); else events.delete();
    }
  }
}
