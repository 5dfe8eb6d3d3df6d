package com.syrerio.netview.warf2;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

/**
 * Renders a property sheet tree through its former renderer, the label of a busy sheet in italics
 * and of a sheet visited before in bold.
 */
public class UilTreeCellRenderer implements TreeCellRenderer
{
    private final TreeCellRenderer renderer;
    private final IUilTreeCellStates states;

    public UilTreeCellRenderer(TreeCellRenderer renderer, IUilTreeCellStates states)
    {
        this.renderer = renderer;
        this.states = states;
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus)
    {
        Component c = renderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        if (value instanceof DefaultMutableTreeNode) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
            int style = (states.isTreeNodeBusy(node) ? Font.ITALIC : 0)
                      | (states.isTreeNodePreviouslyVisited(node) ? Font.BOLD : 0);
            c.setFont(tree.getFont().deriveFont(style));
        }
        return c;
    }
}
