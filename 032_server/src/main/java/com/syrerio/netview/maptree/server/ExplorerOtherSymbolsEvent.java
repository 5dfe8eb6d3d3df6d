package com.syrerio.netview.maptree.server;

import com.syrerio.netview.maptree.FoundSymbolsTableData;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The other symbols of an object, for requests 24 and 301. Its data is the found symbols table.
 */
class ExplorerOtherSymbolsEvent extends NVEvent
{
    private final FoundSymbolsTableData foundSymbolsTableData;

    ExplorerOtherSymbolsEvent(FoundSymbolsTableData foundSymbolsTableData)
    {
        super(OTHER_SYMBOLS_EVENT);
        this.foundSymbolsTableData = foundSymbolsTableData;
    }

    void sendDataToClient(DataOutputStream out) throws IOException
    {
        foundSymbolsTableData.sendToClient(out);
    }
}
