/*
 * Handles a button selection by creating a new polling configuration tied to the panel's pmc and
 * letting the user fill it in through a wizard dialog. The new configuration is kept in the
 * panel's shared addConfig field, which the wizard edits and updateViewers later reads. On OK, the
 * panel's viewers are updated and the whole configuration set is saved to a file.
 */
package com.syrerio.netview.nvcollector;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

class AddConfigListener extends SelectionAdapter
{
    private final PollerConfigurationsPanel panel;
    AddConfigListener(PollerConfigurationsPanel pp)
    {
        panel = pp;
    }
    public void widgetSelected(SelectionEvent e)
    {
        panel.addConfig = new PollingConfiguration(panel.pmc);
        CollectorWizard atw = new CollectorWizard(panel.addConfig);
        AddTargExpDialog ated = new AddTargExpDialog(panel.getShell(), atw);
        Rectangle displSize = Display.getDefault().getClientArea();
        // The dialog page is sized to 60% of the display height and 70% of its width, truncated by
        // intValue; a 1920x1080 client area gives 1344x648.
        Double hHint = new Double(displSize.height*.6);
        Double wHint = new Double(displSize.width*.7);
        ated.setPageSize(wHint.intValue(), hHint.intValue());
        // Blocking makes open return only after the dialog closes, so rc holds the user's choice;
        // a cancelled wizard leaves the panel and file untouched.
        ated.setBlockOnOpen(true);
        int rc = ated.open();
        if(rc == Window.OK)
        {
            panel.updateViewers(null, panel.addConfig);
            // The result of getOVpath is joined directly to "conf" with no separator added between
            // them.
            PollerGUIUtilities.getUtilities().saveConfig(panel.pmc, 
                PollerGUIUtilities.getUtilities().getOVpath()+"conf"+
                    System.getProperty("file.separator")+"nvcollector.cfg");
        }
    }
}
