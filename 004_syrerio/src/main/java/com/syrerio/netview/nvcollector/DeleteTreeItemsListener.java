/*
 * Deletes what is selected in the tab now showing, in two passes over the same selection. The
 * first pass collects a message for each item that needs confirming, and the dialog can stop the
 * delete. The second pass unlinks the items from the model and removes them from the viewer. The
 * targets tab handles combos, targets and thresholds, and also drops the selected rows of the
 * excluded-targets table. The expressions tab handles combos, non-global expressions and
 * thresholds. Both trees are refreshed at the end because a combo is linked to both a target and
 * an expression.
 */
package com.syrerio.netview.nvcollector;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TabItem;

class DeleteTreeItemsListener extends SelectionAdapter {
  private final PollerConfigurationsPanel panel;

  DeleteTreeItemsListener(final PollerConfigurationsPanel panel) {
    this.panel = panel;
  } 

		
	public void widgetSelected(SelectionEvent e) {
		// Holds one bundle message per selected item that needs confirming; if it stays empty, no
		// dialog is shown.
		Vector msgList = new Vector();
 		TabItem[] items= panel.tabFolder.getSelection();
 		int rc = 0;

 		// With no tab selected there is nothing to delete.
 		if (items.length == 0) {
 			return;
 		}
 		if(items[0] == panel.TargetsTabItem) {
 			ISelection theSel = panel.targetTreeViewer.getSelection();
			if (!(theSel instanceof StructuredSelection)) {
				return;
			}
			StructuredSelection treeSelections = (StructuredSelection)theSel;

 			Iterator i = treeSelections.iterator();

 			while (i.hasNext()) {
 				Object theElem = i.next();
 				if (theElem instanceof PollingTargExpCombo) {
 					final PollingTargExpCombo ptec = (PollingTargExpCombo)theElem;
 					// This combo is its target's last expression, so the second pass also removes
 					// the target, which is why it earns a message.
 					if (ptec.getTarget().numExpressions() == 1) {
 						msgList.add(panel.resBun.getString("061I"));
 					}
   				}
 				else if (theElem instanceof PollingTarget) {
 					msgList.add(panel.resBun.getString("058I"));
					}
 			}
 			if (msgList.size() > 0) {
				PollerConfigurationsPanel.ResolveMsgDialog rmd = new PollerConfigurationsPanel.ResolveMsgDialog(panel, panel.getShell(), msgList);
 				rmd.open();
 				rc = rmd.getReturnCode();
 				// A return code of 0 from the dialog ends the handler with nothing removed.
 				if (rc == 0) {
 					return;
 				}
 			}
			// A fresh iterator is needed because the first pass used up the earlier one.
			i = treeSelections.iterator();
			while (i.hasNext()) {

 				Object theElem = i.next();

 				if (theElem instanceof PollingTargExpCombo) {
 					final PollingTargExpCombo ptec = (PollingTargExpCombo)theElem;
					PollingTarget pt = ptec.getTarget();
 					// Removing the only combo leaves the target without expressions, so the target
 					// is also taken out of the configuration and the tree.
 					if (ptec.getTarget().numExpressions() == 1) {
						pt.removeCombo(ptec);		
						ptec.getExpression().removeCombo(ptec);
						panel.targetTreeViewer.remove(ptec);
						panel.selConfig.removeTarget(pt);
						panel.targetTreeViewer.remove(pt);	
 					}
 					else {
						pt.removeCombo(ptec);
						ptec.getExpression().removeCombo(ptec);
						panel.targetTreeViewer.remove(ptec);
 					}
   				}
 				else if (theElem instanceof PollingTarget) {
 					PollingTarget pt = (PollingTarget)theElem;					
					panel.selConfig.removeTarget(pt);		
					panel.targetTreeViewer.remove(pt);	
   				}
 				else if (theElem instanceof PollingThreshold) {
 					PollingThreshold pt = (PollingThreshold)theElem;
 					// The threshold's parent is cast to a combo, and the threshold is dropped from
 					// that combo's threshold list.
 					PollingTargExpCombo ptec = (PollingTargExpCombo)pt.getParent();
 					ptec.getThresholds().remove(pt);
					panel.targetTreeViewer.remove(pt);
 				}
 				
 			}
			panel.expressionTreeviewer.refresh();
			panel.targetTreeViewer.refresh();
            // Selected rows of the excluded-targets table are removed from the configuration's
            // excluded list and from the table; each row is cast to PollingTarget.
            ISelection sel2 = panel.excltb.getSelection();       
            if (!(sel2 instanceof StructuredSelection)) {
                return;
            }
            StructuredSelection tblSelections = (StructuredSelection)sel2;
            i = tblSelections.iterator();
            while (i.hasNext()){
                Object theElem = i.next();
                PollingTarget pt = (PollingTarget)theElem;
                panel.selConfig.getExcludedTargets().remove(pt);
                panel.excltb.remove(pt);
            }
 		}
 		else {
 			ISelection theSel = panel.expressionTreeviewer.getSelection();
			if (!(theSel instanceof StructuredSelection)) {
				return;
			}
			StructuredSelection treeSelections = (StructuredSelection)theSel;
 			Iterator i = treeSelections.iterator();
 			while (i.hasNext()) {
 				Object theElem = i.next();
 				if (theElem instanceof PollingExpression) {
 					PollingExpression pe = (PollingExpression)theElem;
 					// Global expressions get a different message and are left in place by the
 					// second pass.
 					if (pe.getGlbl()) {
 						msgList.add(panel.resBun.getString("075E"));
 					}
 					else {
 						msgList.add(panel.resBun.getString("057I"));
 					}
 				}
 				
 			}
 			if (msgList.size() > 0) {
				PollerConfigurationsPanel.ResolveMsgDialog rmd = new PollerConfigurationsPanel.ResolveMsgDialog(panel, panel.getShell(), msgList);
 				rmd.open();
 				int rec = rmd.getReturnCode();
 				if (rec == 0) {
 					return;
 				}
 			}
			i = treeSelections.iterator();
			while (i.hasNext()) {
 				Object theElem = i.next();
 				if (theElem instanceof PollingTargExpCombo) {
 					final PollingTargExpCombo ptec = (PollingTargExpCombo)theElem;
					ptec.getTarget().removeCombo(ptec);		
					ptec.getExpression().removeCombo(ptec);
					panel.expressionTreeviewer.remove(ptec);
   				}
 				else if (theElem instanceof PollingExpression) {
 					PollingExpression pe = (PollingExpression)theElem;
 					if (pe.getGlbl()) {
 						//Delete nothing.
 					}
 					else {
						panel.selConfig.removeExpression(pe);		
						panel.expressionTreeviewer.remove(pe);	
 					}
   				}
 				else if (theElem instanceof PollingThreshold) {
 					PollingThreshold pt = (PollingThreshold)theElem;
 					PollingTargExpCombo ptec = (PollingTargExpCombo)pt.getParent();
 					ptec.getThresholds().remove(pt);
					panel.expressionTreeviewer.remove(pt);
 				}
 				
 			}
			panel.targetTreeViewer.refresh();
			panel.expressionTreeviewer.refresh();
 		}
	}
}
