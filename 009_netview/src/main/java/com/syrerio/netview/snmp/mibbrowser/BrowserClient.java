package com.syrerio.netview.snmp.mibbrowser;

import com.syrerio.netview.snmp.modules.common.HTTPProxyException;
import com.syrerio.netview.util.ServerHostInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Category;

/**
 * The MIB browser pane: the target entry above, the MIB tree of the snmpserver's MIB service on
 * the left and the selected folder's walk on the right. The console opens it as a bean and tells
 * it the web server with the "HostNameAndPort" property.
 */
public class BrowserClient extends JPanel implements PropertyChangeListener, ActionListener, BrowserClientResourceBundle.Keys
{
    static final Category log = Category.getInstance(BrowserClient.class.getName());

    private final NodeAndCommunityEntry entry = new NodeAndCommunityEntry(this);
    private final BrowserConsole console = new BrowserConsole();
    private JTree tree;
    private Browser browser;
    private boolean closed = false;

    public BrowserClient()
    {
        super(new BorderLayout(0, 5));
        add(entry, BorderLayout.NORTH);
        setPreferredSize(new Dimension(700, 450));
    }

    public void propertyChange(PropertyChangeEvent e)
    {
        if ("HostNameAndPort".equals(e.getPropertyName())) {
            ServerHostInfo shi = (ServerHostInfo)e.getNewValue();
            setHostNameAndPort(shi.getProtocol(), shi.getHostname(), shi.getPort());
        }
    }

    /** Builds the tree of the MIB service on that web server and opens it down to mib-2. */
    public void setHostNameAndPort(String protocol, String host, int port)
    {
        browser = new Browser(getLocalized(BROWSER_TITLE), "", entry, protocol, host, port, console, this);
        final DefaultTreeModel model = new DefaultTreeModel(browser, true);
        tree = new JTree(model);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        browser.setModel(model);
        browser.setJTree(tree);
        tree.addTreeExpansionListener(browser);
        tree.addTreeSelectionListener(browser);
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), console), BorderLayout.CENTER);
        revalidate();
        console.displayMsg(getLocalized(MIBWAITMESSAGE));
        new Thread(new Runnable() { public void run() {
            try {
                if (!browser.init()) return;
            } catch (HTTPProxyException e) {
                reportHTTPErrorIfNotClosed(e, true);
                return;
            } catch (Exception e) {
                reportMiscErrorIfNotClosed(e);
                return;
            }
            SwingUtilities.invokeLater(new Runnable() { public void run() {
                model.reload();
                browser.expandToMib2();
            } });
        } }, "MIB browser init").start();
    }

    public JTree getTree()
    {
        return tree;
    }

    public BrowserConsole getConsole()
    {
        return console;
    }

    /** Refresh: a new target or community is used, and the selected folder walked again. */
    public void actionPerformed(ActionEvent e)
    {
        TreePath path = null == tree ? null : tree.getSelectionPath();
        if (null != path) browser.refresh(path);
    }

    private static String getLocalized(String key)
    {
        return BrowserClientResourceBundle.getLocalizedString(key);
    }

    public boolean isAlreadyClosed()
    {
        return closed;
    }

    public void reportHTTPErrorIfNotClosed(HTTPProxyException e, boolean popup)
    {
        reportMiscErrorMsgIfNotClosed(BrowserClientResourceBundle.format(SNMPSERVER_ERROR, new Object[] { e.toDisplayString() }), popup);
    }

    public void reportMiscErrorIfNotClosed(Throwable t)
    {
        log.error("MIB browser error", t);
        reportMiscErrorMsgIfNotClosed(BrowserClientResourceBundle.format(SNMPSERVER_ERROR, new Object[] { t.toString() }), true);
    }

    public void reportMiscErrorMsgIfNotClosed(String msg)
    {
        reportMiscErrorMsgIfNotClosed(msg, true);
    }

    private void reportMiscErrorMsgIfNotClosed(String msg, boolean popup)
    {
        if (closed) return;
        console.displayMsg(msg.trim());
        if (popup) BrowserErrorPopup.showMessageDialog(this, msg, null, JOptionPane.ERROR_MESSAGE);
    }

    /** Closes the session and the frame that holds the browser. */
    public void closeApp()
    {
        closed = true;
        if (null != browser) browser.closeSessionIfNeeded();
        SwingUtilities.invokeLater(new Runnable() { public void run() {
            Component frame = SwingUtilities.getAncestorOfClass(JInternalFrame.class, BrowserClient.this);
            if (frame instanceof JInternalFrame) ((JInternalFrame)frame).dispose();
            else {
                Window w = SwingUtilities.getWindowAncestor(BrowserClient.this);
                if (null != w) w.dispose();
            }
        } });
    }
}
