package com.syrerio.netview.warf2;

import com.syrerio.pfdk.uil.propsheet.UilTreePropertiesPanel;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Category;

/**
 * Extends {@link com.syrerio.pfdk.uil.propsheet.UilTreePropertiesPanel}
 * to add some methods specific to NetView's requirements.
 *
 */
public class TreePropertiesPanel extends UilTreePropertiesPanel implements IUilTreeCellStates 
{

    private Object defaultActionHandler=null;

    public TreePropertiesPanel()
    {    
        super();
    }
    
    /** 
     * Creates a non-editable panel whose tree renders node states.
     */
     public TreePropertiesPanel(Object actionHandler)
    {    
        super();
        defaultActionHandler=actionHandler;
        
        JTree tree = getTree();
        // The tree is made read-only so node labels cannot be edited in place.
        tree.setEditable(false);
        // The tree's previous renderer and this panel are handed to the new renderer. The panel
        // acts as the cell-state source that answers the busy and visited queries below.
        UilTreeCellRenderer renderer = new UilTreeCellRenderer(tree.getCellRenderer(), this);
        tree.setCellRenderer(renderer);
    }
    
    /** 
     * Sets a test, and brings the property sheet for that test to the front.
     */
    public PropertySheet setTestToPerform(String[] usid)
    {           
        String key=PropertySheet.getKey(usid);
        
        if (LOG.isDebugEnabled())
        {
            LOG.debug( "\nsetTestToPerform (key: " +  key +")");
        }
        
        // A key with no property sheet returns null, and the selection is left unchanged.
        PropertySheet propertySheet =  (PropertySheet)getPropertySheet(key);

        if (propertySheet != null)
        {
            setPropertySheetSelection(key);
            scrollSelectionVisible(propertySheet, key);
        }
            
        return propertySheet;
        
    }
        
    /** 
     * Notifies the tree model that the node of the given property sheet has changed.
     */
    public void nodeHasChanged(PropertySheet propertySheet)
    {        
        // The node is looked up by the sheet's key in nodeTable_, so the sheet must have been
        // registered under that key.
        model_.nodeChanged((DefaultMutableTreeNode)nodeTable_.get(propertySheet.getKey()));
    } 
    
    /** 
     * Notifies the tree model that the node with the given property sheet key has changed.
     */
    public void nodeHasChanged(String propertySheetKey)
    {    
        model_.nodeChanged((DefaultMutableTreeNode)nodeTable_.get(propertySheetKey));
    } 

    /** 
     * Returns whether the property sheet of the given tree node is busy;
     * 'false' if the node has no property sheet.
     */
    public boolean isTreeNodeBusy(DefaultMutableTreeNode selectedTreeNode) 
    {
        // keyTable_ maps each tree node back to its property sheet key; it is the reverse of
        // nodeTable_.
        PropertySheet propertySheet=(PropertySheet)getPropertySheet((String)keyTable_.get(selectedTreeNode));
        return (propertySheet==null?false:propertySheet.isBusy());
    }
    
    /** 
     * Returns whether the property sheet of the given tree node was previously
     * visited; 'false' if the node has no property sheet.
     */
    public boolean isTreeNodePreviouslyVisited(DefaultMutableTreeNode selectedTreeNode) 
    {
        PropertySheet propertySheet=(PropertySheet)getPropertySheet((String)keyTable_.get(selectedTreeNode));
        return (propertySheet==null?false:propertySheet.isPreviouslyVisited());
    }

    static final Category LOG = Category.getInstance( TreePropertiesPanel.class.getName() );

}
