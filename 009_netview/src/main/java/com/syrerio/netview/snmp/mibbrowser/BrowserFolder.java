package com.syrerio.netview.snmp.mibbrowser;

import com.syrerio.eui.console.ActiveNode;

import ibm.nways.jdm.mib.MibOITreeNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the MIB tree. Its children are fetched when it is first expanded (Browser.expand);
 * selecting it walks its subtree in a BrowserWalkPanel, whose Walk and Stop buttons it answers.
 */
public class BrowserFolder extends DefaultMutableTreeNode implements ActiveNode, ActionListener
{
    private boolean isConstructed = false;
    private BrowserWalkPanel walkPanel;
    private BrowserSwingWorker worker;

    public BrowserFolder(MibOITreeNode node)
    {
        super(node, null != node && null != node.getChildren());
    }

    public boolean getIsConstructed()
    {
        return isConstructed;
    }

    public void setIsConstructed(boolean isConstructed)
    {
        this.isConstructed = isConstructed;
    }

    public Browser getBrowserRoot()
    {
        return (Browser)getRoot();
    }

    /** Shows this folder's walk panel on the console and walks the subtree. */
    public void activateIfNeeded(final BrowserConsole console, Browser browser)
    {
        console.startProgress();
        worker = new BrowserSwingWorker(console, true) {
            public Object construct() {
                final BrowserWalkPanel panel = new BrowserWalkPanel(BrowserFolder.this, console);
                panel.initService();
                if (panel.isCanceled()) return null;
                final BrowserSwingWorker self = this;
                try {
                    // a walk cancelled meanwhile (another selection) leaves the console to the new one
                    SwingUtilities.invokeAndWait(new Runnable() { public void run() { if (worker == self) panel.initialize(); else panel.setCanceled(); } });
                } catch (Exception e) {
                    return null;
                }
                if (panel.isCanceled()) return null;
                walkPanel = panel;
                panel.refresh();
                return null;
            }

            public void finished() {
                stopProgress();
            }
        };
        worker.start();
    }

    public void actionPerformed(ActionEvent e)
    {
        final BrowserWalkPanel panel = walkPanel;
        if (null == panel) return;
        if ("stop".equals(e.getActionCommand())) {
            panel.setStopWalk(true);
            return;
        }
        worker = new BrowserSwingWorker(null, false) {
            public Object construct() {
                panel.refresh();
                return null;
            }
        };
        worker.start();
    }

    public void cancel()
    {
        if (null != walkPanel) walkPanel.setStopWalk(true);
        if (null != worker) worker.interrupt();
        worker = null;
    }

    /** Sorts the nodes from lo to hi by their last arc; empty slots go last. */
    public static void QuickSort(MibOITreeNode[] nodes, int lo, int hi)
    {
        if (hi <= lo) return;
        Arrays.sort(nodes, lo, hi + 1, new Comparator() {
            public int compare(Object a, Object b) {
                return arc((MibOITreeNode)a) - arc((MibOITreeNode)b);
            }
        });
    }

    private static int arc(MibOITreeNode n)
    {
        if (null == n) return Integer.MAX_VALUE;
        String oid = n.getOI().getValue();
        return Integer.parseInt(oid.substring(oid.lastIndexOf('.') + 1));
    }
}
