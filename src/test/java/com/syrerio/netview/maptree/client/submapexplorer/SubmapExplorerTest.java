package com.syrerio.netview.maptree.client.submapexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.client.NetViewApplet;
import com.syrerio.netview.client.RunningConsole;
import com.syrerio.netview.maptree.MapTreeServerProcess;
import com.syrerio.netview.maptree.client.MapSymbol;
import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.netview.maptree.client.propertytable.PropertyTable;
import com.syrerio.netview.maptree.client.symboltable.Locate;
import com.syrerio.netview.maptree.client.symboltree.SymbolTree;
import com.syrerio.netview.maptree.client.topology.NodeSymbol;
import com.syrerio.netview.maptree.client.topology.TopologyPanel;
import com.syrerio.netview.maptree.client.topology.TopologyView;
import com.syrerio.netview.objectproperties.client.ObjectProperties;
import com.syrerio.netview.server.NetViewWebServer;
import com.syrerio.netview.util.ServerHostInfo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.Test;

import stubs.ovwdb.ObjectDatabase;

/**
 * File > Open in the console (signed on as operator) lists the maps open on the web
 * server's host and opens the one chosen in a Submap Explorer frame, which shows the submap tree
 * and the topology of the user's root submap; Find finds a symbol by name and by a wildcard, and
 * nothing for an unknown name; a property-set view fills its table; a status change made in the
 * map reaches the open view through the event channel.
 */
public class SubmapExplorerTest
{
    @Test
    public void opensAMapFindsSymbolsFillsAPropertySetAndFollowsTheMap() throws Exception
    {
        String mapPort = String.valueOf(MapTreeServerProcess.port());
        final NetViewApplet console = RunningConsole.get();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                RunningConsole.menuItem(console, "Open").doClick();
            }
        });
        JDialog open = RunningConsole.dialog("Open Map");
        JTable maps = (JTable) RunningConsole.find(open, JTable.class);
        for (int r = 0; r < maps.getRowCount(); r++)
            if (mapPort.equals(maps.getValueAt(r, 2)))
                maps.setRowSelectionInterval(r, r);
        assertEquals("default", maps.getValueAt(maps.getSelectedRow(), 0));
        assertEquals("Read-write", maps.getValueAt(maps.getSelectedRow(), 1));
        RunningConsole.click(open, "OK");
        JInternalFrame frame = RunningConsole.frame(console, SubmapExplorer.class);
        try {
            SubmapExplorer explorer = (SubmapExplorer) RunningConsole.find(frame, SubmapExplorer.class);
            PropertyTable view = explorer.getPropertyTable();
            for (int t = 0; t < 100 && null == view.getSubmapInfo(); t++)
                Thread.sleep(100);
            TreeModel tree = ((SymbolTree) RunningConsole.find(frame, SymbolTree.class)).getModel();
            assertEquals("[127.0.0 , Lab ]", "[" + tree.getChild(tree.getRoot(), 0) + ", " + tree.getChild(tree.getRoot(), 1) + "]");
            assertTrue(view.viewIsSetToTopology());
            assertEquals("[127.0.0, Lab]", labels(view.getSubmapInfo().getVisibleMapTreeSymbols()));
            assertTrue(RunningConsole.find(frame, TopologyView.class).isShowing());

            tool(frame, "Find").doClick();
            Locate locate = (Locate) RunningConsole.find(frame, Locate.class);
            assertTrue(locate.isShowing());
            List combos = new ArrayList();
            RunningConsole.collect(locate, JComboBox.class, combos);
            ((JComboBox) combos.get(0)).setSelectedIndex(0);
            ((JComboBox) combos.get(1)).setSelectedIndex(0);
            ((JComboBox) combos.get(2)).setSelectedIndex(0);
            find((JComboBox) combos.get(3), "node2.lab.example");
            for (int t = 0; t < 100 && 3 != view.getSubmapId(); t++)
                Thread.sleep(100);
            assertEquals("127.0.0", view.getSubmapInfo().getName());
            assertTrue(view.getSubmapInfo().getMapTreeSymbol(1006).isSelected());

            ((JComboBox) combos.get(2)).setSelectedIndex(1);
            JTable found = (JTable) RunningConsole.find(locate, JTable.class);
            find((JComboBox) combos.get(3), "node*");
            assertEquals("[node1, node2, node4]", column(found, 0));
            find((JComboBox) combos.get(3), "nosuchnode*");
            assertEquals("[]", column(found, 0));
            assertEquals(-1, found.getSelectedRow());

            List boxes = new ArrayList();
            RunningConsole.collect(frame, JComboBox.class, boxes);
            for (int i = 0; i < boxes.size(); i++)
                if ("Status".equals(((JComboBox) boxes.get(i)).getItemAt(1)))
                    ((JComboBox) boxes.get(i)).setSelectedIndex(1);
            JTable cells = (JTable) RunningConsole.find(view, JTable.class);
            for (int t = 0; t < 100 && !column(cells, 2).equals("[Normal, Normal, Normal]"); t++)
                Thread.sleep(100);
            assertEquals("[node1.lab.example, node2.lab.example, router1.lab.example]", column(cells, 1));

            final Rectangle router1 = cells.getCellRect(2, 0, true);
            cells.dispatchEvent(new MouseEvent(cells, MouseEvent.MOUSE_PRESSED, 0, 0, router1.x + 2, router1.y + 2, 1, true));
            JMenu showIn = null;
            for (int t = 0; t < 100 && (null == showIn || 2 != showIn.getItemCount()); t++, Thread.sleep(100))
                showIn = showInMenu();
            assertEquals("127.0.1", showIn.getItem(0).getText());
            assertEquals("Lab", showIn.getItem(1).getText());
            // the pop-up's Object Properties opens the pane on router1
            RunningConsole.click(showIn.getParent(), "Object Properties");
            showIn.getParent().setVisible(false);
            JInternalFrame properties = RunningConsole.frame(console, ObjectProperties.class);
            assertEquals("router1.lab.example", ((ObjectProperties) RunningConsole.find(properties, ObjectProperties.class)).getObjectName());
            properties.setClosed(true);

            ObjectDatabase db = ObjectDatabase.open();
            int field = db.field("IP Status").id;
            Integer status = db.intValue(102, field);
            try {
                NetViewWebServer.content(NetViewWebServer.request("/MapServer/setManageState?doManage=false&objectId=102&mapPort="
                                                                  + mapPort, "admin", "admin", null));
                MapSymbol node2 = view.getSubmapInfo().getMapTreeSymbol(1006);
                for (int t = 0; t < 400 && MapSymbol.UNMANAGED_STATUS != node2.getStatus(); t++)
                    Thread.sleep(100);
                assertEquals(MapSymbol.UNMANAGED_STATUS, node2.getStatus());
            } finally {
                db.set(102, field, status);
            }
        } finally {
            frame.setClosed(true);
        }
    }

    /**
     * Started on its own, with no map port, the explorer names its map by name: a property-set view
     * fills its table. A fetch of the cells skips a row for a symbol it did not ask for and fills
     * the rows after it; a fetch that cannot reach the web server still ends, freeing the explorer
     * for the next one.
     */
    @Test
    public void standAloneFillsAPropertySet() throws Exception
    {
        MapTreeServerProcess.port();
        RunningConsole.get();
        JFrame frame = new JFrame();
        SubmapExplorer explorer = new SubmapExplorer();
        explorer.setHostNameAndPort(new ServerHostInfo("http", "127.0.0.1", new URL(NetViewWebServer.url("/")).getPort()));
        explorer.setFrame(frame);
        frame.getContentPane().add(explorer);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        try {
            PropertyTable view = explorer.getPropertyTable();
            for (int t = 0; t < 100 && null == view.getSubmapInfo(); t++)
                Thread.sleep(100);
            List boxes = new ArrayList();
            RunningConsole.collect(frame, JComboBox.class, boxes);
            for (int i = 0; i < boxes.size(); i++)
                if ("IP".equals(((JComboBox) boxes.get(i)).getItemAt(2)))
                    ((JComboBox) boxes.get(i)).setSelectedIndex(2);
            JTable cells = (JTable) RunningConsole.find(view, JTable.class);
            for (int t = 0; t < 100 && !column(cells, 1).equals("[127.0.0, Lab]"); t++)
                Thread.sleep(100);
            assertEquals("[127.0.0, Lab]", column(cells, 1));

            Vector shown = view.getSubmapInfo().getVisibleMapTreeSymbols();
            final String reply = "<PropertySetCellData><Row><SymbolId>9999</SymbolId><ObjectId>0</ObjectId><Cell>unasked</Cell></Row>"
                + "<Row><SymbolId>" + ((MapSymbol) shown.get(shown.size() - 1)).getSymbolId() + "</SymbolId><ObjectId>0</ObjectId>"
                + "<Cell>refetched</Cell></Row></PropertySetCellData>";
            server.createContext("/", new HttpHandler() {
                public void handle(HttpExchange exchange) throws java.io.IOException {
                    byte[] body = reply.getBytes("UTF-8");
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                    exchange.close();
                }
            });
            server.start();
            MapTreeClient client = new MapTreeClient();
            client.setHostName("127.0.0.1");
            client.setPort(server.getAddress().getPort());
            fetchPropertySet(client, view, cells);
            assertTrue(column(cells, 1), column(cells, 1).contains("refetched"));
            server.stop(0);
            fetchPropertySet(client, view, cells);
        } finally {
            server.stop(0);
            explorer.mapTreeClient.close(true);
            frame.dispose();
        }
    }

    /** Fetches the cells of the view's property set as the view does, and waits until the fetch ends. */
    private static void fetchPropertySet(MapTreeClient client, PropertyTable view, JTable cells) throws Exception
    {
        assertTrue(client.grabBusyFlag("fetch"));
        client.addVisibleRowCellValues(view, 2, cells.getColumnCount(), view.getSubmapInfo(), "");
        for (int t = 0; t < 100 && client.isBusy(); t++)
            Thread.sleep(100);
        assertFalse(client.isBusy());
    }

    /**
     * 127.0.0 stands twice in the tree, at the top and under Lab: router1, hidden on the map (as
     * nvmaputil --hide-symbol does), leaves both places, and shown again stands once in each.
     */
    @Test
    public void aSymbolHiddenAndShownAgainLeavesAndComesBackToEachPlaceOfItsSubmap() throws Exception
    {
        int mapPort = MapTreeServerProcess.port();
        RunningConsole.get();
        JFrame frame = new JFrame();
        SubmapExplorer explorer = new SubmapExplorer();
        explorer.setFrame(frame);
        frame.getContentPane().add(explorer);
        explorer.setMapPort(mapPort);
        explorer.setMapName("default");
        explorer.setHostNameAndPort(new ServerHostInfo("http", "127.0.0.1", new URL(NetViewWebServer.url("/")).getPort()));
        try {
            for (int t = 0; t < 100 && null == explorer.getPropertyTable().getSubmapInfo(); t++)
                Thread.sleep(100);
            SymbolTree symbols = (SymbolTree) RunningConsole.find(frame, SymbolTree.class);
            Object top = expand(symbols, symbols.getModel().getRoot(), "127.0.0 ");
            Object underLab = expand(symbols, expand(symbols, symbols.getModel().getRoot(), "Lab "), "127.0.0 ");
            assertEquals("[node1 , node2 , router1 ]", children(symbols, top));
            try {
                hideSymbol(mapPort, 1007, true);
                for (int t = 0; t < 400 && (children(symbols, top) + children(symbols, underLab)).contains("router1 "); t++)
                    Thread.sleep(100);
                assertEquals("[node1 , node2 ]", children(symbols, top));
                assertEquals("[node1 , node2 ]", children(symbols, underLab));
            } finally {
                hideSymbol(mapPort, 1007, false);
            }
            for (int t = 0; t < 400 && !(children(symbols, top) + children(symbols, underLab)).matches(".*router1.*router1.*"); t++)
                Thread.sleep(100);
            assertEquals("[node1 , node2 , router1 ]", children(symbols, top));
            assertEquals("[node1 , node2 , router1 ]", children(symbols, underLab));
        } finally {
            explorer.mapTreeClient.close(true);
            frame.dispose();
        }
    }

    /** An expanded node gets its children on the event thread: none while that thread is busy, though its submap has come. */
    @Test
    public void anExpandedNodeGetsItsChildrenOnTheEventThread() throws Exception
    {
        MapTreeServerProcess.port();
        RunningConsole.get();
        JFrame frame = new JFrame();
        final SubmapExplorer explorer = new SubmapExplorer();
        explorer.setHostNameAndPort(new ServerHostInfo("http", "127.0.0.1", new URL(NetViewWebServer.url("/")).getPort()));
        explorer.setFrame(frame);
        frame.getContentPane().add(explorer);
        try {
            for (int t = 0; t < 100 && null == explorer.getPropertyTable().getSubmapInfo(); t++)
                Thread.sleep(100);
            final SymbolTree symbols = (SymbolTree) RunningConsole.find(frame, SymbolTree.class);
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) symbols.getModel().getRoot();
            final DefaultMutableTreeNode lab = (DefaultMutableTreeNode) root.getChildAt(root.getChildCount() - 1);
            Vector shown = explorer.getPropertyTable().getSubmapInfo().getVisibleMapTreeSymbols();
            int submap = 0;
            for (int i = 0; i < shown.size(); i++)
                if ("Lab".equals(((MapSymbol) shown.get(i)).getLabel()))
                    submap = ((MapSymbol) shown.get(i)).getChildSubmapId();
            final int labSubmap = submap;
            final int[] whileBusy = new int[1];
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    symbols.expandPath(new TreePath(lab.getPath()));
                    try {
                        for (int t = 0; t < 100 && null == explorer.mapTreeClient.getCachedSubmapInfo(labSubmap); t++)
                            Thread.sleep(100);
                        Thread.sleep(500);
                    } catch (InterruptedException e) { }
                    whileBusy[0] = lab.getChildCount();
                }
            });
            assertEquals("Lab ", lab.toString());
            assertEquals(0, whileBusy[0]);
            for (int t = 0; t < 100 && 0 == lab.getChildCount(); t++)
                Thread.sleep(100);
            assertEquals("[127.0.0 , 127.0.1 , router1 ]", children(symbols, lab));
        } finally {
            explorer.mapTreeClient.close(true);
            frame.dispose();
        }
    }

    /** Hides the symbol on the map, or shows it again, through the map server, as nvmaputil does. */
    private static void hideSymbol(int mapPort, int symbolId, boolean hide) throws Exception
    {
        Socket s = new Socket("127.0.0.1", mapPort);
        DataOutputStream out = new DataOutputStream(s.getOutputStream());
        out.writeInt(511);
        out.writeBoolean(hide);
        out.writeInt(1);
        out.writeInt(symbolId);
        out.writeInt(1000);
        out.flush();
        s.close();
    }

    /** Expands the node of the tree under parent that shows the label; that node once it has children. */
    private static Object expand(final SymbolTree symbols, Object parent, String label) throws Exception
    {
        final TreeModel tree = symbols.getModel();
        Object node = null;
        for (int i = 0; i < tree.getChildCount(parent); i++)
            if (label.equals(String.valueOf(tree.getChild(parent, i))))
                node = tree.getChild(parent, i);
        final TreePath path = new TreePath(((DefaultMutableTreeNode) node).getPath());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                symbols.expandPath(path);
            }
        });
        for (int t = 0; t < 100 && 0 == tree.getChildCount(node); t++)
            Thread.sleep(100);
        return node;
    }

    /** The labels of the children of the tree node, as the tree's model has them. */
    private static String children(SymbolTree symbols, Object node)
    {
        List labels = new ArrayList();
        for (int i = 0; i < symbols.getModel().getChildCount(node); i++)
            labels.add(String.valueOf(symbols.getModel().getChild(node, i)));
        return labels.toString();
    }

    /** A band dragged over the topology selects the symbols wholly inside it, not one its edge cuts through. */
    @Test
    public void aBandSelectsOnlyTheSymbolsWhollyInsideIt() throws Exception
    {
        MapTreeServerProcess.port();
        RunningConsole.get();
        JFrame frame = new JFrame();
        SubmapExplorer explorer = new SubmapExplorer();
        explorer.setHostNameAndPort(new ServerHostInfo("http", "127.0.0.1", new URL(NetViewWebServer.url("/")).getPort()));
        explorer.setFrame(frame);
        frame.getContentPane().add(explorer);
        frame.setSize(800, 600);
        frame.setVisible(true);
        try {
            TopologyPanel panel = null;
            Vector symbols = null;
            for (int t = 0; t < 100 && (null == symbols || 0 == ((NodeSymbol) symbols.get(0)).getCenter().x); t++, Thread.sleep(100)) {
                List panels = new ArrayList();
                RunningConsole.collect(frame, TopologyPanel.class, panels);
                for (int i = 0; i < panels.size(); i++) {
                    Vector shown = ((TopologyPanel) panels.get(i)).getNodeSymbols();
                    if (((TopologyPanel) panels.get(i)).isShowing() && null != shown && !shown.isEmpty()) {
                        panel = (TopologyPanel) panels.get(i);
                        symbols = shown;
                    }
                }
            }
            NodeSymbol leftmost = (NodeSymbol) symbols.get(0);
            for (int i = 1; i < symbols.size(); i++)
                if (((NodeSymbol) symbols.get(i)).getCenter().x < leftmost.getCenter().x)
                    leftmost = (NodeSymbol) symbols.get(i);
            drag(panel, 2, 2, panel.getWidth() - 3, panel.getHeight() - 3);
            assertTrue(leftmost.getMapTreeSymbol().isSelected());
            // the band's right edge runs through the middle of the leftmost symbol
            drag(panel, 2, 2, leftmost.getCenter().x, panel.getHeight() - 3);
            assertFalse(leftmost.getMapTreeSymbol().isSelected());
        } finally {
            explorer.mapTreeClient.close(true);
            frame.dispose();
        }
    }

    /** The topology panel takes a click before it shows a submap. */
    @Test
    public void topologyPanelTakesAClickBeforeItHasASubmap() throws Exception
    {
        TopologyPanel panel = new TopologyPanel(null, null, null, null, false);
        JFrame frame = new JFrame();
        frame.getContentPane().add(panel);
        frame.setSize(300, 200);
        frame.setVisible(true);
        try {
            drag(panel, 50, 50, 50, 50);
        } finally {
            frame.dispose();
        }
    }

    /** Presses the mouse on the panel, drags it unless it stays put, and releases it. */
    private static void drag(final TopologyPanel panel, final int x1, final int y1, final int x2, final int y2) throws Exception
    {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                long now = System.currentTimeMillis();
                panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, now, 0, x1, y1, 1, false));
                if (x1 != x2 || y1 != y2)
                    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, now, 0, x2, y2, 1, false));
                panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, now, 0, x2, y2, 1, false));
            }
        });
    }

    /** The Show in menu of the popup menu that is showing, if any. */
    private static JMenu showInMenu()
    {
        Window[] windows = Window.getWindows();
        for (int w = 0; w < windows.length; w++) {
            List menus = new ArrayList();
            RunningConsole.collect(windows[w], JMenu.class, menus);
            for (int i = 0; i < menus.size(); i++)
                if ("Show in".equals(((JMenu) menus.get(i)).getText()) && ((JMenu) menus.get(i)).isShowing())
                    return (JMenu) menus.get(i);
        }
        return null;
    }

    private static AbstractButton tool(Container c, String toolTip)
    {
        List buttons = new ArrayList();
        RunningConsole.collect(c, AbstractButton.class, buttons);
        for (int i = 0; i < buttons.size(); i++)
            if (toolTip.equals(((AbstractButton) buttons.get(i)).getToolTipText()))
                return (AbstractButton) buttons.get(i);
        throw new AssertionError("no button `" + toolTip + "'");
    }

    private static void find(JComboBox target, String text) throws Exception
    {
        JTextField editor = (JTextField) target.getEditor().getEditorComponent();
        editor.setText(text);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        editor.getActionForKeyStroke(enter).actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, ""));
        Thread.sleep(2000);
    }

    private static String column(JTable table, int column)
    {
        List values = new ArrayList();
        for (int r = 0; r < table.getRowCount(); r++)
            values.add(String.valueOf(table.getValueAt(r, column)));
        return values.toString();
    }

    private static String labels(List symbols)
    {
        List labels = new ArrayList();
        for (int i = 0; i < symbols.size(); i++)
            labels.add(((MapSymbol) symbols.get(i)).getLabel());
        java.util.Collections.sort(labels);
        return labels.toString();
    }
}
