package com.syrerio.netview.securityconsole.server;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

/**
 * The panel of a {@link Role}: its name, its description (changed through a dialog), whether the
 * event browser scopes its users, and the actions it may run, ticked in a table of all actions but
 * the global one, which every role has.
 */
public class RoleUI extends PanelUI implements SecurityConsoleResourceBundle.Keys {

   private Role data = null;
   private JTextField nameField = new JTextField();
   private JTextField descriptionField = new JTextField();
   private JCheckBox scopingBox = new JCheckBox(SecurityConsoleUI.getNLSString(ROLEUI_ALLOWSCOPING_LABEL));
   private Action[] actions = new Action[0];
   private AbstractTableModel actionModel = new AbstractTableModel() {
      String[] columns = { "", SecurityConsoleUI.getNLSString(ROLEUI_TABLE_NAME_LABEL),
                           SecurityConsoleUI.getNLSString(ROLEUI_TABLE_SHORTDESCRIPTION_LABEL),
                           SecurityConsoleUI.getNLSString(ROLEUI_TABLE_LONGDESCRIPTION_LABEL) };
      public int getRowCount() {
         return actions.length;
      }
      public int getColumnCount() {
         return columns.length;
      }
      public String getColumnName( int column ) {
         return columns[column];
      }
      public Class getColumnClass( int column ) {
         return 0 == column ? Boolean.class : String.class;
      }
      public boolean isCellEditable( int row, int column ) {
         return 0 == column;
      }
      public Object getValueAt( int row, int column ) {
         Action a = actions[row];
         switch (column) {
            case 0: return Boolean.valueOf(a.hasRole(data));
            case 1: return a.getKey();
            case 2: return a.getShortDescription();
            default: return a.getLongDescription();
         }
      }
      public void setValueAt( Object value, int row, int column ) {
         if (Boolean.TRUE.equals(value)) {
            data.addAction(actions[row]);
         }
         else {
            data.removeAction(actions[row]);
         }
      }
   };

   public void setData( Role role ) {
      data = role;
   }

   public Role getData() {
      return data;
   }

   public void build() {
      setLayout(new BorderLayout(0, 5));
      nameField.setEditable(false);
      descriptionField.setEditable(false);
      JButton descriptionButton = new JButton(SecurityConsoleUI.getNLSString(ROLEUI_DESCRIPTION_BUTTON));
      SecurityConsoleResourceBundle.setMnemonicFor(descriptionButton, ROLEUI_DESCRIPTION_BUTTON);
      descriptionButton.addActionListener(new ActionListener() {
         public void actionPerformed( ActionEvent e ) {
            JTextField description = new JTextField(data.getDescription(), 30);
            if (showDialog(ROLEUI_CHANGE_DESCRIPTION, labelled(ROLEUI_DESCRIPTION_LABEL, description))) {
               data.setDescription(description.getText());
               showCurrentValues();
            }
         }
      });
      JPanel description = new JPanel(new BorderLayout(5, 0));
      description.add(descriptionField, BorderLayout.CENTER);
      description.add(descriptionButton, BorderLayout.EAST);
      SecurityConsoleResourceBundle.setMnemonicFor(scopingBox, ROLEUI_ALLOWSCOPING_LABEL);
      scopingBox.addActionListener(new ActionListener() {
         public void actionPerformed( ActionEvent e ) {
            data.setEventBrowserScopingEnabled(scopingBox.isSelected());
            data.setChanged(true);
         }
      });
      add(column(new JComponent[] { labelled(ROLEUI_NAME_LABEL, nameField), labelled(ROLEUI_DESCRIPTION_LABEL, description), scopingBox }),
          BorderLayout.NORTH);
      JTable table = new JTable(actionModel);
      table.getColumnModel().getColumn(0).setMaxWidth(30);
      add(labelled(ROLEUI_ITEMS_LABEL, new JScrollPane(table)), BorderLayout.CENTER);
   }

   public void showCurrentValues() {
      nameField.setText(data.getKey());
      descriptionField.setText(data.getDescription());
      scopingBox.setSelected(data.isEventBrowserScopingEnabled());
      TreeMap sorted = new TreeMap();
      for (Iterator i = Action.collection().iterator(); i.hasNext(); ) {
         Action a = (Action) i.next();
         if (!Action.GLOBAL_ACTION.equals(a.getKey())) sorted.put(a.getKey(), a);
      }
      actions = (Action[]) sorted.values().toArray(new Action[sorted.size()]);
      actionModel.fireTableDataChanged();
   }

   /**
    * Asks a new (NEW_DATA) or copied (COPY_DATA) role for its name and description until the role
    * takes them or the user cancels; the result is OK or CANCEL. A new role gets the global action;
    * the actions of a copied role learn of the copy.
    */
   public void displayKeyDialog( int state ) {
      JTextField name = new JTextField(20);
      JTextField description = new JTextField(data.getDescription());
      JPanel fields = column(new JComponent[] { labelled(ROLEUI_NAME_LABEL, name), labelled(ROLEUI_DESCRIPTION_LABEL, description) });
      while (showDialog(SecurityConsoleUI.NEW_DATA == state ? ROLEUI_NEW_ROLE : ROLEUI_COPY_ROLE, fields)) {
         try {
            data.setKey(name.getText());
            data.setDescription(description.getText());
            if (SecurityConsoleUI.NEW_DATA == state) {
               data.addGlobalAction();
            }
            else {
               for (Iterator i = data.getActions().values().iterator(); i.hasNext(); ) {
                  ((Action) i.next()).addRole(data);
               }
            }
            setDialogResult(SecurityConsoleUI.OK);
            return;
         }
         catch ( PropertyVetoException e ) {
            displayExceptionDialog(this, e);
         }
      }
      setDialogResult(SecurityConsoleUI.CANCEL);
   }
}
