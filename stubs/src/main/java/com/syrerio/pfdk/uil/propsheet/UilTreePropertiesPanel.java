/* Stand-in for the UIL tree properties panel: a tree of property sheets beside the one selected. */
package com.syrerio.pfdk.uil.propsheet;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Each sheet is a node of the tree, under its parent sheet or the hidden root, and is known by the
 * key it was added under. Selecting a node shows its sheet on the right; the first sheet added is
 * selected. A vetoed selection change puts the selection back.
 */
public class UilTreePropertiesPanel extends UilPropertiesPanel
{
    protected final DefaultMutableTreeNode root_ = new DefaultMutableTreeNode();
    protected final DefaultTreeModel model_ = new DefaultTreeModel(root_);
    /** key -> tree node */
    protected final Map nodeTable_ = new HashMap();
    /** tree node -> key */
    protected final Map keyTable_ = new HashMap();

    private final JTree tree = new JTree(model_);
    private Object selectedKey;
    private boolean reverting;

    public UilTreePropertiesPanel()
    {
        super.setLayout(new BorderLayout());
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e)
            {
                select(e.getNewLeadSelectionPath(), e.getOldLeadSelectionPath());
            }
        });
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), sheetPanel),
            BorderLayout.CENTER);
    }

    private void select(TreePath path, TreePath oldPath)
    {
        if (reverting || path == null)
            return;
        Object key = keyTable_.get(path.getLastPathComponent());
        if (key == null ? selectedKey == null : key.equals(selectedKey))
            return;
        if (!fireSelectionChangeRequested(key))
        {
            reverting = true;
            tree.setSelectionPath(oldPath);
            reverting = false;
            return;
        }
        selectedKey = key;
        showSheet(getPropertySheet(key));
        fireSelectionChanged(key);
    }

    public JTree getTree()
    {
        return tree;
    }

    /** Focuses the tree. */
    public void requestFocus()
    {
        tree.requestFocus();
    }

    /**
     * Adds sheet as the last child of parent's node, or at the top level when parent is null.
     */
    public void addPropertySheet(UilPropertySheet parent, UilPropertySheet sheet, Object key)
    {
        DefaultMutableTreeNode parentNode = parent == null ? root_ : nodeOf(parent);
        final DefaultMutableTreeNode node = new DefaultMutableTreeNode(sheet);
        nodeTable_.put(key, node);
        keyTable_.put(node, key);
        model_.insertNodeInto(node, parentNode, parentNode.getChildCount());
        sheet.addPropertyChangeListener("heading", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e)
            {
                model_.nodeChanged(node);
            }
        });
        tree.expandPath(new TreePath(root_));
        if (tree.getSelectionPath() == null)
            tree.setSelectionPath(new TreePath(node.getPath()));
    }

    private DefaultMutableTreeNode nodeOf(UilPropertySheet sheet)
    {
        for (Enumeration e = root_.breadthFirstEnumeration(); e.hasMoreElements();)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            if (node.getUserObject() == sheet)
                return node;
        }
        throw new IllegalArgumentException("not in this panel: " + sheet);
    }

    public UilPropertySheet getPropertySheet(Object key)
    {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodeTable_.get(key);
        return node == null ? null : (UilPropertySheet) node.getUserObject();
    }

    public UilPropertySheet getSelectedPropertySheet()
    {
        return getPropertySheet(selectedKey);
    }

    public Object getKeyForSelectedPropertySheet()
    {
        return selectedKey;
    }

    /** Selects the sheet added under key, opening the tree down to it. */
    public void setPropertySheetSelection(Object key)
    {
        TreePath path = pathOf(key);
        if (path != null)
            tree.setSelectionPath(path);
    }

    private TreePath pathOf(Object key)
    {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodeTable_.get(key);
        return node == null ? null : new TreePath(node.getPath());
    }

    /** Scrolls the tree so the node of the sheet added under key is in view. */
    public void scrollSelectionVisible(UilPropertySheet sheet, Object key)
    {
        TreePath path = pathOf(key);
        if (path != null)
            tree.scrollPathToVisible(path);
    }

    /** Opens the tree so the node of the sheet added under key, and its children, show. */
    public void expand(UilPropertySheet sheet, Object key)
    {
        TreePath path = pathOf(key);
        if (path != null)
        {
            tree.makeVisible(path);
            tree.expandPath(path);
        }
    }

    /**
     * Drops the sheet added under key and the sheets below it from the panel: the child nodes
     * leave the tree, and no key of them, nor key itself, names a sheet any more. The node of key
     * stays in the tree for the caller to remove.
     */
    public void removeChildrenFromPropertySheet(Object key)
    {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodeTable_.get(key);
        if (node == null)
            return;
        for (Enumeration e = node.breadthFirstEnumeration(); e.hasMoreElements();)
            nodeTable_.remove(keyTable_.remove(e.nextElement()));
        node.removeAllChildren();
        model_.nodeStructureChanged(node);
    }
}
