/*
 * Fetches, on a background thread, the other symbols for a clicked symbol's object, then on the
 * Swing event thread fills MapSymbol's shared Show In menu with them. The result is dropped if the
 * popup has since moved to another symbol.
 */
package com.syrerio.netview.maptree.client;

import com.syrerio.netview.maptree.FoundSymbolsTableData;

import javax.swing.SwingUtilities;

class FoundSymbolsLoader extends Thread
{
    private final MapTreeClient mapTreeClient;
    private final MapSymbol clickedMapSymbol;

    FoundSymbolsLoader(MapTreeClient mapTreeClient,
                       MapSymbol clickedMapSymbol)
    {
        this.mapTreeClient = mapTreeClient;
        this.clickedMapSymbol = clickedMapSymbol;
    }

    public void run()
    {
       // Runs on this thread, which keeps the fetch off the event thread.
       final FoundSymbolsTableData foundSymbolsTableData =
            mapTreeClient.getOtherSymbols(clickedMapSymbol.getSymbolId(),
                                          clickedMapSymbol.getObjectId());

       SwingUtilities.invokeLater(new Runnable(){
           public void run() {
               // A reference check against the popup's current target. If the user opened the
               // popup on a different symbol during the fetch, these results are stale and are
               // discarded.
               if (MapSymbol.symbolForPopupMenu != clickedMapSymbol)
                   return;
               // Show In stays disabled when nothing was found, for example when the count is 0.
               MapSymbol.showInMenu.setEnabled(foundSymbolsTableData.getCount() > 0);
               MapSymbol.showInMenu.setMenuItems(foundSymbolsTableData,
                                                 MapSymbol.symbolTree);
           }
       });
    }
}
