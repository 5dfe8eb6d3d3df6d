package com.syrerio.netview.maptree.client.symboltree;

import com.syrerio.netview.maptree.client.MapTreeSymbol;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
 * This class is used to override the default tree-cell renderer in order to 
 * handle the display for the tree-cell icon and font.
 * <p>
 * 
 * @see MapTreeSymbol
 */
class MyTreeCellRenderer extends JLabel implements TreeCellRenderer
{
    /**
     * The renderer that builds each cell. This class only adjusts the label that renderer hands
     * back; it never returns itself.
     */
    TreeCellRenderer defaultTreeCellRenderer;
    /**
     * Applied to every symbol just before it is drawn, so all icons in the tree share one radius.
     */
    int radiusToUse;

    /** Constructor.
     * 
     * @param defaultTreeCellRenderer The default tree-cell renderer for the SymbolTree.
     * @param radiusToUse The radius value to use to override what is already set in the
     * symbol we're going to return.
     */
    MyTreeCellRenderer(TreeCellRenderer defaultTreeCellRenderer, int radiusToUse)
    {
        super();
        this.defaultTreeCellRenderer = defaultTreeCellRenderer;
        this.radiusToUse = radiusToUse;
    }

    /** getTreeCellRendererComponent()
     * 
     * @param tree The SymbolTree being rendered.
     * @param value The value of the tree cell
     * @param selected Whether or not the cell is selected.
     * @param expanded Whether or not the cell is expanded. (vs collapsed).
     * @param leaf Whether or not the cell is a leaf node.
     * @param row The row number of the tree cell
     * @param hasFocus Whether or not the tree has focus.
     * @return The component used to render this cell.
     */
    public Component getTreeCellRendererComponent(
        JTree tree,
        Object value,
        boolean selected,
        boolean expanded,
        boolean leaf,
        int row,
        boolean hasFocus)
    {
        // Load up the default cell renderer for this tree 
        // with the appropriate information
        JLabel component = (JLabel) defaultTreeCellRenderer.getTreeCellRendererComponent(
            tree,
            value,
            false,
            expanded,
            leaf,
            row,
            hasFocus);
            
        // Get the symbol from the tree-node and set the radius value.
        SymbolTreeNode treeNode = ((SymbolTreeNode) value);
        // Every node in the model must be a SymbolTreeNode; any other value fails this cast.
        MapTreeSymbol symbolToUse = treeNode.getMapTreeSymbol();
        // The symbol object itself becomes the icon and is changed in place, so the radius is set
        // again on every paint.
        symbolToUse.setDrawingParameters(radiusToUse, 0, -2);

        // Pad the gap between the icon and the text
        component.setIconTextGap(8/* pixels */);
        
        // Set the interior component of the cell to be this symbol
        component.setIcon(symbolToUse);

        // Change the font-style of the cell
        Font compFont = component.getFont();

        // Selection shows only as italics. The default renderer was given selected=false above, so
        // it never paints its own selection look.
        int fontStyle = (selected ? Font.ITALIC : Font.PLAIN);
        component.setFont(new Font(compFont.getName(), fontStyle, compFont.getSize()));

        // This is the default renderer's label. Icon, gap and font are set on every call, so
        // nothing carries over from the previous row.
        return component;
    }
}
