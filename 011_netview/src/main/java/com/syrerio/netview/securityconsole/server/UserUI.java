package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * The panel of a {@link User}: its name, its password (changed through a dialog) and the role and
 * scope chosen for it. The key dialog asks a new or copied user for all of them.
 */
public class UserUI extends PanelUI implements SecurityConsoleResourceBundle.Keys {

   private User data = null;
   private JTextField nameField = new JTextField();
   private JPasswordField passwordField = new JPasswordField();
   private JComboBox roleBox = new JComboBox();
   private JComboBox scopeBox = new JComboBox();
   /** True while showCurrentValues fills the boxes, whose listeners then leave the user alone. */
   private boolean showing = false;

   public void setData( User user ) {
      data = user;
   }

   public User getData() {
      return data;
   }

   public void build() {
      setLayout(new BorderLayout());
      nameField.setEditable(false);
      passwordField.setEditable(false);
      JButton passwordButton = new JButton(SecurityConsoleUI.getNLSString(USERUI_PASSWORD_BUTTON));
      SecurityConsoleResourceBundle.setMnemonicFor(passwordButton, USERUI_PASSWORD_BUTTON);
      passwordButton.addActionListener(new ActionListener() {
         public void actionPerformed( ActionEvent e ) {
            changePassword();
         }
      });
      JPanel password = new JPanel(new BorderLayout(5, 0));
      password.add(passwordField, BorderLayout.CENTER);
      password.add(passwordButton, BorderLayout.EAST);
      ActionListener choice = new ActionListener() {
         public void actionPerformed( ActionEvent e ) {
            if (showing) return;
            try {
               data.setRole(Role.lookup((String) roleBox.getSelectedItem()));
               data.setScope(Scope.lookup((String) scopeBox.getSelectedItem()));
            }
            catch ( PropertyVetoException ex ) {
               displayExceptionDialog(UserUI.this, ex);
               showCurrentValues();
            }
         }
      };
      roleBox.addActionListener(choice);
      scopeBox.addActionListener(choice);
      add(column(new JComponent[] { labelled(USERUI_NAME_LABEL, nameField), labelled(USERUI_PASSWORD_LABEL, password),
                                    labelled(USERUI_ROLES_LABEL, roleBox), labelled(USERUI_SCOPES_LABEL, scopeBox) }), BorderLayout.NORTH);
   }

   public void showCurrentValues() {
      showing = true;
      nameField.setText(data.getKey());
      passwordField.setText(null == data.getPassword() ? "" : new String(data.getPassword()));
      fill(roleBox, Role.collection(), data.getRole());
      fill(scopeBox, Scope.collection(), data.getScope());
      showing = false;
   }

   /**
    * Fills the box with the keys of the items, sorted, and selects the key of the chosen one.
    */
   static void fill( JComboBox box, Collection items, PersistentPD chosen ) {
      box.removeAllItems();
      TreeSet keys = new TreeSet();
      for (Iterator i = items.iterator(); i.hasNext(); ) {
         keys.add(((PersistentPD) i.next()).getKey());
      }
      for (Iterator i = keys.iterator(); i.hasNext(); ) {
         box.addItem(i.next());
      }
      box.setSelectedItem(null == chosen ? null : chosen.getKey());
   }

   /**
    * Asks a new (NEW_DATA) or copied (COPY_DATA) user for its name, password, role and scope until
    * the user takes all of them or cancels; the result is OK or CANCEL.
    */
   public void displayKeyDialog( int state ) {
      JTextField name = new JTextField(20);
      JPasswordField password = new JPasswordField();
      JPasswordField password2 = new JPasswordField();
      JComboBox roles = new JComboBox();
      JComboBox scopes = new JComboBox();
      fill(roles, Role.collection(), data.getRole());
      fill(scopes, Scope.collection(), data.getScope());
      JPanel fields = column(new JComponent[] { labelled(USERUI_NAME_LABEL, name), labelled(USERUI_PASSWORD_LABEL, password),
                                                labelled(USERUI_PASSWORD2_LABEL, password2), labelled(USERUI_ROLES_LABEL, roles),
                                                labelled(USERUI_SCOPES_LABEL, scopes) });
      String title = SecurityConsoleUI.NEW_DATA == state ? USERUI_NEW_USER : USERUI_COPY_USER;
      while (showDialog(title, fields)) {
         try {
            if (!Arrays.equals(password.getPassword(), password2.getPassword())) {
               displayExceptionDialog(this, new Exception(SecurityConsoleUI.getNLSString(EXC_PASSWORDS_NOT_EQUAL)));
               continue;
            }
            if (null == roles.getSelectedItem() || null == scopes.getSelectedItem()) {
               displayExceptionDialog(this, new Exception(ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, EXC_MUST_SELECT,
                  new String[] { SecurityConsoleUI.getNLSString(GENERAL_USER),
                                 SecurityConsoleUI.getNLSString(null == roles.getSelectedItem() ? GENERAL_ROLE : GENERAL_SCOPE) })));
               continue;
            }
            data.setPassword(password.getPassword());
            data.setRole(Role.lookup((String) roles.getSelectedItem()));
            data.setScope(Scope.lookup((String) scopes.getSelectedItem()));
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

   /**
    * Asks for the new password twice until both match and the user takes it, or cancels.
    */
   void changePassword() {
      JPasswordField password = new JPasswordField(20);
      JPasswordField password2 = new JPasswordField();
      JPanel fields = column(new JComponent[] { labelled(USERUI_NEW_PASSWORD_LABEL, password), labelled(USERUI_PASSWORD2_LABEL, password2) });
      while (showDialog(USERUI_CHANGE_PASSWORD, fields)) {
         try {
            if (!Arrays.equals(password.getPassword(), password2.getPassword())) {
               displayExceptionDialog(this, new Exception(SecurityConsoleUI.getNLSString(EXC_PASSWORDS_NOT_EQUAL)));
               continue;
            }
            data.setPassword(password.getPassword());
            showCurrentValues();
            return;
         }
         catch ( PropertyVetoException e ) {
            displayExceptionDialog(this, e);
         }
      }
   }
}
