package com.syrerio.netview.securityconsole.server;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

/**
 * The panel of a {@link Scope}: its name and the networks and locations it allows, listed in a
 * table. A network or location is added by its type and its name, picked from those the object
 * database knows or typed in.
 */
public class ScopeUI extends PanelUI implements SecurityConsoleResourceBundle.Keys {

   private Scope data = null;
   private JTextField nameField = new JTextField();
   private JComboBox typeBox = new JComboBox(new String[] { SecurityConsoleUI.getNLSString(SCOPEUI_NETWORK_ITEM),
                                                            SecurityConsoleUI.getNLSString(SCOPEUI_LOCATION_ITEM) });
   private JComboBox nameBox = new JComboBox();
   /** Networks, then locations, of the scope, each sorted by key. */
   private List items = new ArrayList();
   private JTable table = null;
   private AbstractTableModel itemModel = new AbstractTableModel() {
      public int getRowCount() {
         return items.size();
      }
      public int getColumnCount() {
         return 2;
      }
      public String getColumnName( int column ) {
         return SecurityConsoleUI.getNLSString(0 == column ? SCOPEUI_TABLENAME_LABEL : SCOPEUI_TABLETYPE_LABEL);
      }
      public Object getValueAt( int row, int column ) {
         PersistentPD item = (PersistentPD) items.get(row);
         if (0 == column) return item.getKey();
         return SecurityConsoleUI.getNLSString(item instanceof Network ? SCOPEUI_NETWORK_ITEM : SCOPEUI_LOCATION_ITEM);
      }
   };

   public void setData( Scope scope ) {
      data = scope;
   }

   public Scope getData() {
      return data;
   }

   public void build() {
      setLayout(new BorderLayout(0, 5));
      nameField.setEditable(false);
      nameBox.setEditable(true);
      typeBox.addActionListener(new ActionListener() {
         public void actionPerformed( ActionEvent e ) {
            UserUI.fill(nameBox, 0 == typeBox.getSelectedIndex() ? Network.collection() : Location.collection(), null);
         }
      });
      typeBox.setSelectedIndex(0);
      JButton addButton = new JButton(SecurityConsoleUI.getNLSString(SCOPEUI_LIST_ADD_BUTTON));
      SecurityConsoleResourceBundle.setMnemonicFor(addButton, SCOPEUI_LIST_ADD_BUTTON);
      addButton.addActionListener(new ActionListener() {
         public void actionPerformed( ActionEvent e ) {
            addItem(0 == typeBox.getSelectedIndex(), ((String) nameBox.getEditor().getItem()).trim());
         }
      });
      JButton removeButton = new JButton(SecurityConsoleUI.getNLSString(SCOPEUI_LIST_REMOVE_BUTTON));
      SecurityConsoleResourceBundle.setMnemonicFor(removeButton, SCOPEUI_LIST_REMOVE_BUTTON);
      removeButton.addActionListener(new ActionListener() {
         public void actionPerformed( ActionEvent e ) {
            int row = table.getSelectedRow();
            if (-1 == row) return;
            Object item = items.get(row);
            if (item instanceof Network) data.removeNetwork((Network) item);
            else data.removeLocation((Location) item);
            showCurrentValues();
         }
      });
      table = new JTable(itemModel);
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
      buttons.add(addButton);
      buttons.add(removeButton);
      JPanel list = new JPanel(new BorderLayout(0, 5));
      list.add(new JScrollPane(table), BorderLayout.CENTER);
      list.add(column(new JComponent[] { labelled(SCOPEUI_TYPE_LABEL, typeBox), labelled(SCOPEUI_ADDRNAME_LABEL, nameBox), buttons }),
               BorderLayout.SOUTH);
      add(labelled(SCOPEUI_NAME_LABEL, nameField), BorderLayout.NORTH);
      add(labelled(SCOPEUI_ITEMS_LABEL, list), BorderLayout.CENTER);
   }

   /**
    * Adds the network or location of that name to the scope; one the console does not know yet is
    * made first, when its validator lets the name pass.
    */
   void addItem( boolean network, String name ) {
      try {
         if (network) {
            Network nw = Network.lookup(name);
            if (null == nw) {
               nw = new Network();
               nw.initializeValidator();
               nw.setKey(name);
               nw.add();
            }
            data.addNetwork(nw);
         }
         else {
            Location loc = Location.lookup(name);
            if (null == loc) {
               loc = new Location();
               loc.initializeValidator();
               loc.setKey(name);
               loc.add();
            }
            data.addLocation(loc);
         }
         showCurrentValues();
      }
      catch ( PropertyVetoException e ) {
         displayExceptionDialog(this, e);
      }
   }

   public void showCurrentValues() {
      nameField.setText(data.getKey());
      items = new ArrayList(new TreeMap(data.getNetworks()).values());
      items.addAll(new TreeMap(data.getLocations()).values());
      itemModel.fireTableDataChanged();
   }

   /**
    * Asks a new (NEW_DATA) or copied (COPY_DATA) scope for its name until the scope takes it or
    * the user cancels; the result is OK or CANCEL.
    */
   public void displayKeyDialog( int state ) {
      JTextField name = new JTextField(20);
      while (showDialog(SecurityConsoleUI.NEW_DATA == state ? SCOPEUI_NEW_SCOPE : SCOPEUI_COPY_SCOPE, labelled(SCOPEUI_NAME_LABEL, name))) {
         try {
            data.setKey(name.getText());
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
