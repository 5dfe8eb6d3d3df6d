/*
 * Builds a vertical toolbar of toggle buttons, one per symbol status, that show or hide symbols of
 * that status in the property table. A click reaches toggleSymbolStatusButton with the button's
 * status and a show flag, which is forwarded to PropertyTable.filterSymbolStatus. submapHasChanged
 * goes the other way, setting each button from the submap's visibility settings. A pressed button
 * means its status is hidden. setPropertyTable must be called before any button is clicked, since
 * the callback uses the stored table.
 */
package com.syrerio.netview.maptree.client.toolbar;

import com.syrerio.netview.maptree.client.IStatusFilterToolBar;
import com.syrerio.netview.maptree.client.MapSymbol;
import com.syrerio.netview.maptree.client.SubmapInfo;
import com.syrerio.netview.maptree.client.propertytable.PropertyTable;
import com.syrerio.netview.maptree.client.propertytable.SubmapViewerResourceBundle;

import java.awt.Dimension;

import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class StatusFilterToolBar extends JToolBar
                                 implements IStatusFilterToolBar, SubmapViewerResourceBundle.Keys
{

    /**
     * Set only through setPropertyTable and used as the target of every filter change.
     */
    private PropertyTable propertyTable;

    /**
     * Slots follow the order the constructor fills them, not the status values; each button
     * carries its own status.
     */
    private SymbolStatusToggleButton[] buttons;


    public StatusFilterToolBar()
    {
        // Vertical orientation stacks the buttons in one column.
        super(SwingConstants.VERTICAL);
        setBorder(new EmptyBorder(4, 4, 4, 4));

        // Sized by the status count; i counts the slots filled so far, starting at 0.
        buttons = new SymbolStatusToggleButton[MapSymbol.NUM_STATUS_TYPES];
        int i = 0;
        // One shared 22 by 22 size keeps every button the same square.
        Dimension d = new Dimension(22, 22);
        // Each button gets this toolbar as its callback target, the status it filters and a
        // localized tool tip.
        buttons[i++] =
            new SymbolStatusToggleButton(this,
                                         MapSymbol.UNKNOWN_STATUS,
                                         SubmapViewerResourceBundle.getLocalizedString
                                             ("com.syrerio.netview.showorhideunknown"),
                                         d);
        buttons[i++] =
            new SymbolStatusToggleButton(this,
                                         MapSymbol.NORMAL_STATUS,
                                         SubmapViewerResourceBundle.getLocalizedString
                                             ("com.syrerio.netview.showorhidenormal"),
                                         d);
        buttons[i++] =
            new SymbolStatusToggleButton(this,
                                         MapSymbol.MARGINAL_STATUS,
                                         SubmapViewerResourceBundle.getLocalizedString
                                             ("com.syrerio.netview.showorhidemarginal"),
                                         d);
        buttons[i++] =
            new SymbolStatusToggleButton(this,
                                         MapSymbol.CRITICAL_STATUS,
                                         SubmapViewerResourceBundle.getLocalizedString
                                             ("com.syrerio.netview.showorhidecritical"),
                                         d);
        buttons[i++] =
            new SymbolStatusToggleButton(this,
                                         MapSymbol.UNMANAGED_STATUS,
                                         SubmapViewerResourceBundle.getLocalizedString
                                             ("com.syrerio.netview.showorhideunmanaged"),
                                         d);
        buttons[i++] =
            new SymbolStatusToggleButton(this,
                                         MapSymbol.ACKNOWLEDGE_STATUS,
                                         SubmapViewerResourceBundle.getLocalizedString
                                             ("com.syrerio.netview.showorhideacknowledge"),
                                         d);
        buttons[i++] =
            new SymbolStatusToggleButton(this,
                                         MapSymbol.USER1_STATUS,
                                         SubmapViewerResourceBundle.getLocalizedString
                                             ("com.syrerio.netview.showorhideuser1"),
                                         d);
        buttons[i++] =
            new SymbolStatusToggleButton(this,
                                         MapSymbol.USER2_STATUS,
                                         SubmapViewerResourceBundle.getLocalizedString
                                             ("com.syrerio.netview.showorhideuser2"),
                                         d);
        buttons[i++] =
            new SymbolStatusToggleButton(this,
                                         MapSymbol.UNREACHABLE_STATUS,
                                         SubmapViewerResourceBundle.getLocalizedString
                                             ("com.syrerio.netview.showorhideunreachable"),
                                         d);
        // Adds only the i slots filled above, in fill order, which fixes the top-to-bottom order
        // of the buttons.
        for (int j = 0; j < i; j++)
            add(buttons[j]);
    }


    public void setPropertyTable(PropertyTable propertyTable)
    {
        this.propertyTable = propertyTable;
    }


    public void submapHasChanged(SubmapInfo submapInfo)
    {
        // Selected means hidden: a visible status leaves its button up and a hidden one shows it
        // pressed. setSelected fires no action event, so this does not call back into the table.
        for (int i = 0; i < buttons.length; i++)
            buttons[i].
                setSelected(!submapInfo.
                                isStatusTypeVisible(buttons[i].
                                                        getSymbolStatusType()));
    }


    public void toggleSymbolStatusButton(int symbolStatus, boolean show)
    {
        // show is true when the button has just been released, making that status visible again.
        propertyTable.filterSymbolStatus(symbolStatus, show);
    }
}
