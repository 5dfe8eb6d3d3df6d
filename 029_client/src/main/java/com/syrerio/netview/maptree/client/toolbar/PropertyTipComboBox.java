/*
 * Offers a drop-down of localized property labels and, when one is picked, tells the property
 * table which property its tool tips should show. The static tips table pairs each label with a
 * property name, and the combo's item index doubles as the table row, so the selected index looks
 * up the name. setPropertyTable has to be called before the user picks an item, because the
 * listener uses the stored table, and it starts the table on the first row's property.
 */
package com.syrerio.netview.maptree.client.toolbar;

import com.syrerio.netview.maptree.client.propertytable.PropertyTable;
import com.syrerio.netview.maptree.client.propertytable.SubmapViewerResourceBundle;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class PropertyTipComboBox extends JComboBox
                          implements SubmapViewerResourceBundle.Keys
{

    private PropertyTable propertyTable;

    /**
     * Column 0 is the label added as a combo item and column 1 is the name passed to
     * setToolTipType; the last row passes null to mean no property. Rows must stay in the same
     * order as the items, since getSelectedIndex indexes straight into this array.
     */
    private static final String[][] tips = {
        // user-readable name          NetView property name
        { SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.objectname"), "Selection Name" }, 
        { SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.ipaddress"), "IP Address" }, 
        { SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.macaddress"), "SNMP ifPhysAddr" },
        { SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.subnetmask"), "IP Subnet Mask" }, 
        { SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.systemobjectid"), "SNMP sysObjectID" }, 
        { SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.systemlocation"), "SNMP sysLocation" },
        { SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.systemdescription"), "SNMP sysDescr" }, 
        { SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.systemcontact"), "SNMP sysContact" }, 
        { SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.vendor"), "vendor" }, 
        { SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.snmpagent"), "SNMPAgent" },
        { SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.snmpsupported"), "isSNMPSupported" },
        { SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.snmpproxied"), "isSNMPProxied" },
        { SubmapViewerResourceBundle.getLocalizedString("com.syrerio.netview.none"), null } 
    }; // use null for the NONE value


    PropertyTipComboBox()
    {
        for (int i = 0; i < tips.length; i++)
            addItem(tips[i][0]);

        // Lets the open list show every row without a scroll bar.
        setMaximumRowCount(tips.length);

        // Pinning preferred, minimum and maximum to one size keeps the box from stretching or
        // shrinking inside a toolbar layout.
        Dimension d = getPreferredSize();
        setPreferredSize(d);
        setMinimumSize(d);
        setMaximumSize(d);

        addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Maps the picked item back to its tips row, for example index 1 sends "IP
                    // Address".
                    propertyTable. 
                        setToolTipType(tips[getSelectedIndex()][1]);
                }
            });
    }

    public void setPropertyTable(PropertyTable propertyTable)
    {
        this.propertyTable = propertyTable;
        // Row 0 is the item a combo box shows first, so the table starts on "Selection Name" to
        // match what the user sees.
        propertyTable.setToolTipType(tips[0][1]);
    }
}
