/*
 * Renders each symbol tree row through a wrapped default renderer, then puts the node's own symbol
 * on the label as its icon. Selection shows as an italic font rather than the default highlight.
 * Each value must be a SymbolTreeNode, or the cast fails.
 */
package com.syrerio.netview.maptree.client.symboltree;

import com.syrerio.netview.maptree.client.MapTreeSymbol;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

class MyTreeCellRenderer extends JLabel implements TreeCellRenderer {
    /**
     * This delegate builds the component that is returned; this class's own JLabel is never
     * returned.
     */
    TreeCellRenderer defaultTreeCellRenderer;
    int radiusToUse;

    MyTreeCellRenderer(TreeCellRenderer defaultTreeCellRenderer, int radiusToUse) {
        this.defaultTreeCellRenderer = defaultTreeCellRenderer;
        this.radiusToUse = radiusToUse;
    }

    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object value,
                                                  boolean selected,
                                                  boolean expanded,
                                                  boolean leaf,
                                                  int row,
                                                  boolean hasFocus) {

        // Passing false for selected stops the delegate painting its selection background. The
        // cast needs the delegate to return a JLabel.
        JLabel label = (JLabel) defaultTreeCellRenderer.getTreeCellRendererComponent(tree,
                                              value,
                                              false, // don't let default render highlight!
                                              expanded,
                                              leaf,
                                              row,
                                              hasFocus);

        SymbolTreeNode symbolTreeNode = (SymbolTreeNode) value;
        MapTreeSymbol symbol = symbolTreeNode.getMapTreeSymbol();

        // The symbol itself is the icon, so its drawing parameters are set on it each time it is
        // rendered.
        symbol.setDrawingParameters(radiusToUse, 0, -2);
        label.setIconTextGap(8);
        label.setIcon(symbol);
        Font labelFont = label.getFont();
        // Only the style depends on selection; the name and size come from the current font, and a
        // shared label does not keep italic from an earlier selected row.
        label.setFont(new Font(labelFont.getName(),
                               selected ? Font.ITALIC : Font.PLAIN,
                               labelFont.getSize()));
        return label;
    }
}
