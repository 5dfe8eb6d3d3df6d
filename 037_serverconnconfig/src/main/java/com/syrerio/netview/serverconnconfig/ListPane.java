/*
 * Lists the connection entries held in connectionData, with Add, Remove and Edit buttons. A
 * subclass supplies the add/edit dialog through createEditDialog, which is passed null for a new
 * entry. Changes to the list model go through update and the Remove button. They reach
 * connectionData only when apply copies the model back and saves it in a background worker, after
 * which the parent moves to the next pane. init reloads the model from connectionData and discards
 * any unsaved list changes. Remove and Edit are enabled only while a list item is selected.
 */
package com.syrerio.netview.serverconnconfig;

import com.ibm.ps.uil.util.UilButtonPanelBean;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.syrerio.netview.client.ClosableFrame;
import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.util.SwingWorker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

abstract class
ListPane extends BasePane
{
    JPanel listPanel = null;
    UilGridBagHelper listPanelGbh = null;
    private JLabel listLabel = null;
    private JList list = null;
    private JScrollPane listScrollPane = null;
    JButton addButton = null;
    private JButton removeButton = null;
    private JButton editButton = null;
    ClosableFrame frame = null;
    private JDialog editDialog = null;
    protected DefaultListModel listModel = null;

    public abstract JDialog
	createEditDialog(Entry entry);

    public
	ListPane(String panelTitleId,
		 ServerConnConfigPane parent,
		 ClosableFrame frame,
		 String labelKey,
		 String helpURL,
		 String readableLabel)
    {
	super(panelTitleId, parent, labelKey, helpURL);
	this.frame = frame;

	// create List panel
	listPanel = new JPanel();
	listPanel.setLayout(new GridBagLayout());
	listPanelGbh = new UilGridBagHelper(listPanel);
	listPanelGbh.setDefaultFill(GridBagConstraints.HORIZONTAL);
	listPanelGbh.setDefaultWeighty(0.0);

	// add label
	listLabel = new JLabel(readableLabel);
	listPanelGbh.addItem(listLabel);
	listPanelGbh.nextRow();

	// create list
	listModel = new DefaultListModel();
	list = new JList(listModel);
	// Every selection change re-evaluates whether Remove and Edit apply.
	list.addListSelectionListener(new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent lse) {
                    contextManage(list);
                }
            });

	// add scrollpane to list
	listScrollPane = new JScrollPane(list);
	// The list's scroll pane takes both-way fill and vertical weight, so it absorbs any extra
	// height.
	listPanelGbh.setDefaultFill(GridBagConstraints.BOTH);
	listPanelGbh.setDefaultWeighty(1.0);
	listPanelGbh.addItem(listScrollPane);

	// add button
	addButton = ServerConnConfigPane.createButton("com.syrerio.netview.serverconnconfig.add", true);
	addButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
		    editDialog = ListPane.this.createEditDialog(null);
		    editDialog.show();
		}
	    });
            
	// remove button
	removeButton = ServerConnConfigPane.createButton("com.syrerio.netview.serverconnconfig.remove", true);
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // getSelectedValue is null when nothing is selected, and removeEntry ignores null.
                // Only the list model changes here; connectionData is untouched until apply. The
                // button states are re-checked afterwards, because the removed item was the
                // selection.
                removeEntry((Entry) list.getSelectedValue());
                contextManage(list);
            }
        });

        // edit button
	editButton = ServerConnConfigPane.createButton("com.syrerio.netview.serverconnconfig.edit", true);
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                editDialog = ListPane.this.createEditDialog((Entry) list.getSelectedValue());
                editDialog.show();
            }
        });

	// start Remove and Edit disabled to match the empty selection
	contextManage(list);

	// add buttons in button panel
        UilButtonPanelBean goodButtonPanel = new UilButtonPanelBean();
	goodButtonPanel.setOrientation(SwingConstants.VERTICAL);
	goodButtonPanel.add(addButton);
        goodButtonPanel.add(removeButton);
	goodButtonPanel.add(editButton);
	listPanelGbh.addItem(goodButtonPanel);
        
	// define default keyboard traversal order
	list.setNextFocusableComponent(addButton);
	addButton.setNextFocusableComponent(removeButton);
        removeButton.setNextFocusableComponent(editButton);
	
	this.addComponentListener(new ComponentAdapter() {
		public void componentShown(ComponentEvent ce) {
		    addButton.requestFocus();
		}
		
		public void componentHidden(ComponentEvent ce) {
		}
	    });
            
	// add list panel in basepane
	titledPanelGbh.setDefaultFill(GridBagConstraints.BOTH);
	titledPanelGbh.setDefaultWeighty(1.0);
	titledPanelGbh.addItem(listPanel);
    }
    
    private void contextManage(JList acceptedList) {
       boolean empty = acceptedList.isSelectionEmpty();
       removeButton.setEnabled(!empty);
       editButton.setEnabled(!empty);
    }
    
    public void init() {
       // The model is cleared first, so repeated calls do not duplicate entries.
       listModel.clear();
       Collection entries = connectionData.getEntries();
	if (entries != null) {
	    Iterator iterator = entries.iterator();
	    while (iterator.hasNext()) {
		Entry entry = (Entry) iterator.next();
		listModel.addElement(entry);
	    }
	}
    }

    /**
     * An edit is applied as a removal followed by an append, so the edited entry moves to the end.
     * For example, [A, B, C] with update(B, B2) becomes [A, C, B2]. A null old entry means a plain
     * add, and a null new entry means a plain remove.
     */
    public void update(Entry oldEntry,
		       Entry newEntry) {
	if (oldEntry != null) {
	    this.removeEntry(oldEntry);
	}
	if (newEntry != null) {
	    this.addEntry(newEntry);
	}
    }

    private void removeEntry(Entry oldEntry) {
	if (oldEntry != null) {
	    // removeElement drops only the first element that equals oldEntry.
	    listModel.removeElement(oldEntry);
	}
    }

    private void addEntry(Entry newEntry) {
	if (newEntry != null) {
	    listModel.addElement(newEntry);
	}
    }

    /**
     * This pane never blocks the parent's buttons.
     */
    public boolean checkFields() {
	return true;
    }

    public void apply() {
	// Entries are copied in display order, and connectionData is updated before the save starts.
	Vector entries = new Vector();
	for (int i = 0; i < listModel.getSize(); i++) {
	    entries.addElement((Entry)listModel.getElementAt(i));
	}

        connectionData.setEntries(entries);

        parent.showWaitCursor();

        new SwingWorker() {
            public Object construct() {
                // The save runs in the worker's construct and fills the error buffer. Its Boolean
                // result is read back in finished.
                swingWorkerErrorMsg = new StringBuffer("");
                return new Boolean(connectionData.save(swingWorkerErrorMsg));
            }
            public void finished() {
                parent.hideWaitCursor();
                // On failure the error dialog is modal, so it must be dismissed before showNext
                // runs. The parent advances whether or not the save succeeded.
                if(getValue().equals(Boolean.FALSE)) {
                    String msg = swingWorkerErrorMsg.toString();
                    String errPaneTitle = UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error");
                    JOptionPane.showMessageDialog(ListPane.this, msg, errPaneTitle,
                                                  JOptionPane.ERROR_MESSAGE);
                }
                parent.showNext();
            }
        }.start();
    }
}
