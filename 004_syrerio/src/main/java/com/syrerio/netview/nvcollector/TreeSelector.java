/*
 * Listens for selection changes on a tree viewer and widens each user selection: a selected node
 * pulls in all its descendants, and a parent whose children are all selected is selected too.
 * oldSels holds the selection this listener last applied, and each event is compared against it;
 * while ctlDown is set, deselected nodes also lose their descendants and ancestors. After it
 * updates its own viewer, the listener takes the PollingTargExpCombo nodes and completes them
 * against opTree's structure. It then stores the result in the paired selector through setSels.
 * The key handling must call setCtlDown and setShiftDown before the event arrives so the modifiers
 * are seen.
 */
package com.syrerio.netview.nvcollector;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class TreeSelector implements ISelectionChangedListener {
    static final String COPYRIGHT =
    "Licensed Materials-Property of Acme, 5698-NVW\n" +
    "\n" +
    "(C)Copyright Acme Corp 2006\n"+
    "(C)Copyright Acme Corporation 2006\n" +
    "\n" +
    "All rights reserved\n" +
    "\n" +
    "US Government Users Restricted Rights:\n" +
    "\tUse, duplication, or disclosure restricted\n" +
    "\tby GSA ADP Schedule Contract with Acme Corp";
    
    TreeViewer tv;
    TreeViewer opTree;
    /**
     * Baseline for change detection: the selection last applied here or last received through
     * setSels.
     */
    Vector oldSels = new Vector();
    /**
     * Combos plus their completed relatives last pushed to opSel; getOpSelections returns this
     * vector itself.
     */
    Vector oppositeSels = new Vector();
    TreeSelector opSel = null;
    boolean changed;
    /**
     * Incremented on entry and decremented on exit of selectionChanged, so it counts nested calls
     * in progress.
     */
    int stackCnt = 0;
    boolean ctlDown = false;
    boolean shiftDown = false;
    
    public TreeSelector(TreeViewer viewer){
        tv = viewer;
    }
    
    public void setSelector(TreeSelector ts){
        opSel = ts;
    }
    
    public void setOpTree(TreeViewer viewer){
        opTree = viewer;
    }
    
    public TreeViewer getOpTree() { return opTree; }
    
    public void setCtlDown(boolean value){
        ctlDown = value;
    }
    
    public void setShiftDown(boolean value){
        shiftDown = value;
    }
    
    public void selectionChanged(SelectionChangedEvent e){
        boolean deselectAction = false;
        changed = false;
        
        stackCnt++;
        StructuredSelection ss = (StructuredSelection)e.getSelection();
        Vector workList = new Vector(ss.toList());
        // Unchanged means same size with every new element already in oldSels; e.g. old [A,B] and
        // new [B,A] count as unchanged, so nothing below runs.
        checkForChange : {
            if(workList.size() == oldSels.size()){
                for(Enumeration ee = workList.elements(); ee.hasMoreElements();){
                    ConfigMemberNode cmn = (ConfigMemberNode)ee.nextElement();
                    if(!oldSels.contains(cmn)) { changed = true; break checkForChange;}
                }
            }
            else { changed = true; }
        }
        if(changed){
            TreeProvider tp = (TreeProvider)tv.getContentProvider();
            // Nodes that were in oldSels but are missing from the new selection.
            Vector deselectedObs = listComparison(oldSels, ss.toList());
            /**
             * Handle deselection of children here...
             * We have to worry about deselection of combos and targets.
             * A deselection keeps the single-selection shortcut further down
             * in this method from being taken.
             */
            if(ctlDown){
                if(deselectedObs.size() > 0){ deselectAction = true; }
                // Each deselected node loses its descendants from workList. Its ancestors are then
                // removed upward while clearParent agrees, stopping below the root node; if it
                // declines, that parent is dropped from oldSels and the walk ends.
                for(Iterator i = deselectedObs.iterator(); i.hasNext();){
                    ConfigMemberNode cmn = (ConfigMemberNode)i.next();
                    if(cmn instanceof PollingTargExpCombo)
                        ((PollingTargExpCombo)cmn).setDisplayData(false);
                    workList = checkChildren(tv, cmn, workList, false);
                    Object parent = tp.getParent(cmn);
                    while(parent != null && !(parent instanceof TreeRootNode)){
                        if(clearParent(parent, cmn, ss, workList)){
                            workList.remove(parent);
                            parent = tp.getParent(parent);
                        }
                        else{
                            oldSels.remove(parent);
                            parent = null;
                        }
                    }
                }
            }
            Vector selectedObs = new Vector();
            // Shift without ctrl reprocesses the whole range, and a single pick with no
            // deselection reprocesses that node. Otherwise only newly added nodes are processed,
            // e.g. old [A] then ctrl-click B gives ss [A,B] and selectedObs [B].
            if(shiftDown && !ctlDown){
                selectedObs = new Vector(ss.toList());
            }
            else if(ss.size() == 1 && !deselectAction){
                selectedObs = new Vector(ss.toList());
            }
            else selectedObs = listComparison(ss.toList(), oldSels);
            
            // Each processed node adds its fully selected ancestors and all its descendants to
            // workList.
            for(Iterator i = selectedObs.iterator(); i.hasNext();){
                ConfigMemberNode cmn = (ConfigMemberNode)i.next();
                if(!workList.contains(cmn)) {
                    workList.add(cmn);
                }
                workList = checkSibs(tv, cmn, workList);
                workList = checkChildren(tv, cmn, workList);
            }
            
            //bump values into oldSels and selection
            oldSels = new Vector(workList);
            tv.setSelection(new StructuredSelection(workList), true);
            /**
             * inside the if -- cross bind here
             */
            if(opSel != null){
// Keep only the target/expression combos and hand them, with their completed parents and children, to the opposite selector
                oppositeSels.clear();
                for(Iterator i = workList.iterator(); i.hasNext();){
                    Object ob = i.next();
                    if(ob instanceof PollingTargExpCombo){ oppositeSels.add(ob); }
                }
                // The combos are completed using opTree's own content provider, then only stored
                // in opSel; opTree's widget selection is not set here.
                Vector workList1 = new Vector(oppositeSels);
                TreeProvider optp = (TreeProvider)opTree.getContentProvider();
                for(Iterator i = oppositeSels.iterator(); i.hasNext();){
                    ConfigMemberNode cmn = (ConfigMemberNode)i.next();
                    workList1 = checkSibs(opTree, cmn, workList1);
                    workList1 = checkChildren(opTree, cmn, workList1);
                }
                oppositeSels = new Vector(workList1);
                opSel.setSels(oppositeSels);
            }
        }
        stackCnt--;
    }
    
    /**
     * Appends only when add is true, without checking for duplicates.
     */
    public void addSelection(Object obj, boolean add){
        if(add){
            oldSels.add(obj);
        }
    }
    
    private boolean clearParent(Object parent, ConfigMemberNode node, StructuredSelection selection, List workList){
        boolean outVal = false;

        return true;
    }
    
    public Vector getOpSelections(){
        return oppositeSels;
    }
    
    public Vector getOldSels() { return oldSels; }
    
    /**
     * Replaces the baseline with a copy; the viewer's displayed selection is not changed.
     */
    public void setSels(Vector vec){
        oldSels = new Vector(vec);
    }
    
    private Vector checkChildren(TreeViewer tv, Object selOb, Vector selList){
        return checkChildren(tv, selOb, selList,true);
    }
    /**
     * With select true, expands selOb one level, then adds each missing child and recurses into
     * it. With select false, it clears display data on child combos and removes children that are
     * present, recursing only into those. Descent stops at a node whose childLevel is 5, and
     * selList is changed in place and returned.
     */
    private Vector checkChildren(TreeViewer tv, Object selOb, Vector selList, boolean select){
        Vector outVec = new Vector();
        outVec = selList;
        TreeProvider tp = (TreeProvider)tv.getContentProvider();
        if(tp.childLevel(tp.currNode((ConfigMemberNode)selOb)) == 5) return outVec;
        
        Object[] kids = tp.getChildren(selOb);
        if(select){
            tv.expandToLevel(selOb, 1);
            for (int i = 0; i < kids.length; i++){
                if(!outVec.contains(kids[i])) {
                    outVec.add(kids[i]);
                    outVec = checkChildren(tv, kids[i], outVec, select);
                }
            }
        }
        else{
            for (int i = 0; i < kids.length; i++){
                if(kids[i] instanceof PollingTargExpCombo) ((PollingTargExpCombo)kids[i]).setDisplayData(false);
                if(outVec.contains(kids[i])) {
                    outVec.remove(kids[i]);
                    outVec = checkChildren(tv, kids[i], outVec, select);
                }
            }
        }
        return outVec;
    }
    
    /**
     * Elements of checkL not contained in targL, kept in checkL order and compared with equals;
     * empty when checkL is empty.
     */
    private Vector listComparison(List checkL, List targL){
        Vector outVec = new Vector();
        for(Iterator i = checkL.iterator(); i.hasNext();){
            Object ob = i.next();
            if(!targL.contains(ob)) outVec.add(ob);
        }
        return outVec;
    }
    
    /**
     * Adds the parent when every sibling, selOb included, is in selList, or when selOb is the only
     * child, then repeats one level up. E.g. parent P with children X and Y and selList [X,Y] adds
     * P, then checks P's siblings. It stops at a TreeRootNode parent.
     */
    private Vector checkSibs(TreeViewer tv, Object selOb, Vector selList){
        Vector outVec = new Vector();
        outVec = selList;
        TreeProvider tp = (TreeProvider)tv.getContentProvider();
        Object parent = tp.getParent(selOb);
        if(!(parent instanceof TreeRootNode)){
            Object[] sibs = tp.getChildren(parent);
            if(sibs.length > 1){
                int i;
                for(i=0; i < sibs.length; i++){
                    if(!selList.contains(sibs[i])) break;
                }
                if(i == sibs.length && !selList.contains(parent)){
                    outVec.add(parent);
                    outVec = checkSibs(tv, parent, outVec);
                }
            }
            else{
                if(!selList.contains(parent)){
                    outVec.add(parent);
                    outVec = checkSibs(tv, parent, selList);
                }
            }
                
        }
        return outVec;
    }
}
