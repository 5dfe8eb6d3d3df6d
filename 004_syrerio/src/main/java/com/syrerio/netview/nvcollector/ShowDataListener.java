/*
 * Gathers the configurations and combos whose data should be shown, then opens a DataSelection
 * dialog with them. Each selected tree node in the current tab is resolved through the content
 * provider. The code walks down to the combos and up to the owning target or expression, then
 * passes both, with the node's configuration, to procChildren. With no tree selection, the
 * selected table rows are sent only by name through configOnlyNames. Configurations without combos
 * are reported, and the dialog is skipped if every gathered configuration lacks combos.
 */
package com.syrerio.netview.nvcollector;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TabItem;

class ShowDataListener extends SelectionAdapter {
  private final PollerConfigurationsPanel panel;

  ShowDataListener(final PollerConfigurationsPanel panel) {
    this.panel = panel;
  } 

		
	public void widgetSelected(SelectionEvent e) {
		final TabItem[] items= panel.tabFolder.getSelection();
		TreeViewer tv;
		// These panel fields are kept between clicks, so they are reset before each run.
		panel.configOnlyNames.clear();
		
		if (items[0]==panel.TargetsTabItem){
			tv = panel.targetTreeViewer;
		}
		else {
			tv = panel.expressionTreeviewer;
		}
		panel.dataConfigs = new Vector<PollingConfiguration>();
		ITreeContentProvider itcp = (ITreeContentProvider)tv.getContentProvider();
		IStructuredSelection selection = (IStructuredSelection)tv.getSelection();
		// With no tree selection, dataConfigs becomes null so the dialog gets names only. The loop
		// below then has nothing to iterate.
		if (selection.size() == 0) {
			IStructuredSelection tbselection = (IStructuredSelection)panel.tbv.getSelection();
			if (tbselection.size() == 0) {
				panel.dataConfigs = null;			
			}
			else {
				panel.dataConfigs = null;
				Iterator ce = tbselection.iterator();
				while (ce.hasNext()) {
					PollingConfiguration pc = (PollingConfiguration)ce.next();
					panel.configOnlyNames.add(pc.getName());
				}
			}
		}
		Iterator i = selection.iterator();
		while (i.hasNext()) {
			Object inob = i.next();
			if ((inob instanceof PollingTarget)||(inob instanceof PollingExpression)) {				
				ConfigMemberNode cmn = (ConfigMemberNode)inob;
				// A target or expression can have combos as direct children. It can also reach
				// them through an intermediate node, or through an intermediate node and then
				// PollingIntervals. The branches below descend through those levels until combos
				// are reached.
				Object[] theObs = itcp.getChildren(inob);
				if (theObs.length > 0) {
					if (theObs[0] instanceof PollingTargExpCombo) {
						//Has children, and children are PollingTargetExpressionCombo's,
						//which are children of Config Nodes
						PollingConfiguration origpc = cmn.getConfig();
						panel.procChildren(cmn,origpc,theObs);
					}
					else {

						for (int k=0;k<theObs.length;k++) {
							Object parent = inob;
							ConfigMemberNode ccmn = (ConfigMemberNode)theObs[k];
							Object[] children = itcp.getChildren(ccmn);
							if (children.length > 0) {
								if (children[0] instanceof PollingTargExpCombo) {
									panel.procChildren(parent,ccmn.getConfig(),children);
								}
								else for (int ck=0; ck<children.length; ck++) {
									PollingIntervals pi = (PollingIntervals)children[ck];
									Object[] pichildren = itcp.getChildren(pi);
									if (pichildren.length > 0) {
										panel.procChildren(parent,ccmn.getConfig(),pichildren);
									}
								}
							}
						}

					}
				}
				else {
					PollerManager.getManager().openError(panel.getShell(),
					                                panel.resBun.getString("OPERR"),
					                                MessageFormat.format(panel.resBun.getString("083W"),
					                                                     cmn.getLabel(),
					                                                     cmn.getConfig().getName()));
				}
			}
			else if (inob instanceof PollingTargExpCombo) {
				// The configuration comes from the combo's immediate parent. The parent handed on
				// is the owning target or expression, reached by climbing past a ConfigTreeNode,
				// or past PollingIntervals and any ConfigTreeNode above it.
				ConfigMemberNode c = (ConfigMemberNode)itcp.getParent(inob);
				Object[] child = {inob};
				Object parent = c;
				if (parent instanceof ConfigTreeNode) {
					//What I really want is the target
					parent = itcp.getParent(c);
				}
				else if (parent instanceof PollingIntervals) {
					Object gparent = itcp.getParent(parent);
					if (gparent instanceof ConfigTreeNode) {
						parent = itcp.getParent(gparent);
					}
					else {
						parent = gparent;
					}
				}
				panel.procChildren(parent,c.getConfig(),child);
 			}
			else if (inob instanceof PollingThreshold) {
				// A threshold is shown through its combo. The climb starts at the combo's parent
				// and continues past ConfigTreeNode and PollingIntervals until some other node is
				// reached. The configuration comes from the combo's parent before the climb.
				PollingTargExpCombo ptec = (PollingTargExpCombo)itcp.getParent(inob);
				Object comboparent = itcp.getParent(inob);
				Object grandparent = itcp.getParent(comboparent);
				ConfigMemberNode cmn = (ConfigMemberNode)grandparent;
				Object[] child = {comboparent};
				while (true){
					if (grandparent instanceof ConfigTreeNode) {
						//What I really want is the target
						grandparent = itcp.getParent(grandparent);
					}
					else if (grandparent instanceof PollingIntervals) {
						grandparent = itcp.getParent(grandparent);
					}
					else {
						break;
					}
				}
				panel.procChildren(grandparent,cmn.getConfig(),child);
			}
			else if (inob instanceof ConfigTreeNode) {
				// Combos directly under this node are handed on as one group. Otherwise each
				// child's children are handed on as a separate group, and an empty child is
				// skipped.
				Object[] obs = itcp.getChildren(inob);
				Object parent = itcp.getParent(inob);
				ConfigMemberNode c1 = null;
				ConfigMemberNode cmn = (ConfigMemberNode)inob;
				if (obs.length > 0) {
					if (obs[0] instanceof PollingTargExpCombo) {
						panel.procChildren(parent,cmn.getConfig(),obs);
					}
					else for (int kk=0; kk<obs.length; kk++) {
						Object[] callobs = itcp.getChildren(obs[kk]);
						if (callobs.length > 0) {
							panel.procChildren(parent,cmn.getConfig(),callobs);
						}
					}
				}
				else {
					c1 = (ConfigMemberNode)parent;
					PollerManager.getManager().openError(panel.getShell(),
					                                panel.resBun.getString("OPERR"),
					                                MessageFormat.format(panel.resBun.getString("083W"),
					                                                     c1.getLabel(),
					                                                     cmn.getConfig().getName()));
				}

				
			}
			else if (inob instanceof PollingIntervals) {
				// The configuration comes from the intervals node's parent; if that parent is a
				// ConfigTreeNode, the owning node is one level higher.
				Object intparent = itcp.getParent(inob);
				ConfigMemberNode cmn;
				if (intparent instanceof ConfigTreeNode) {
					cmn = (ConfigMemberNode)intparent;
					intparent = itcp.getParent(intparent);
				}
				else {
					cmn = (ConfigMemberNode)intparent;
				}
				Object[] children = itcp.getChildren(inob);
				panel.procChildren(intparent,cmn.getConfig(),children);
			}
		}		
		// Suppose three configurations are gathered and two have no combos: two errors are shown,
		// goodConfigs is 1, and the dialog still opens. If none has combos, the handler returns.
		// An empty list still opens the dialog.
		if (panel.dataConfigs != null) {
			int goodConfigs = 0;
			Enumeration ce = panel.dataConfigs.elements();
			while (ce.hasMoreElements()) {
				PollingConfiguration pc = (PollingConfiguration)ce.nextElement();
				if (pc.getPtecCount()==0) {
					PollerManager.getManager().openError(panel.getShell(), panel.resBun.getString("OPERR"),MessageFormat.format(panel.resBun.getString("084E"), pc.getName()));
				}
				else {
					goodConfigs++;
				}
			}
			if (goodConfigs == 0 && panel.dataConfigs.size() > 0) {
				return;
			}
		}
		// The dialog opens only when getRC reports 0 after construction.
		final DataSelection graph = new DataSelection(panel.getShell(),panel.dataConfigs,panel.configOnlyNames);
		if (graph.getRC() == 0) {
			graph.setBlockOnOpen(true);
			graph.open();
		}
	}
}
