/*
 * Moves the current host entry to the top of the hostname combo box and selects it. Typed text
 * becomes a new HostnameAndPort built from the owner's hostname and port, and the first item with
 * that hostname is removed; a chosen item is simply moved. doIgnoreActionCallbacks is held true
 * during the edits, and the owner's hostname listener skips its work while
 * doIgnoreActionCallbacks() reports true.
 */
package com.syrerio.netview.launch.client;

import javax.swing.JButton;

class HostnameComboBox extends MyEditableComboBox {

  private final LaunchPane owner;
  
  HostnameComboBox(LaunchPane owner,final LaunchPane contextPane, JButton applyButton)
  {
    super(contextPane, applyButton);
    this.owner=owner;

  }
  public void
  promoteCurrentTextIntoAnItem()
  {
    doIgnoreActionCallbacks = true;
    Object hostnameObj = owner.hostnameField.getSelectedItem();
    if (!(hostnameObj instanceof HostnameAndPort))
    {
      // walk the itemList, see if this hostname's already in the list
      HostnameAndPort currentHostnameAndPort = new HostnameAndPort(
                                                 owner.hostname,
                                                 owner.port);
      for (int index = 0; index < getItemCount(); index++)
      {
        // Every item is cast to HostnameAndPort, and only the first match is removed.
        if (((HostnameAndPort)this.getItemAt(index)).getHostname().equals(
              owner.hostname))
        {
          this.removeItemAt(index);
          break;
        }
      }
      this.insertItemAt(currentHostnameAndPort,0);
      this.setSelectedIndex(0);
    }
    else
    {
      this.removeItem(hostnameObj);
      this.insertItemAt(hostnameObj,0);
      this.setSelectedIndex(0);
    }
    doIgnoreActionCallbacks = false;
  }
}
