package com.syrerio.netview.seededitor.client;

import java.util.Hashtable;

/**
 * The seed tree's pages and option nodes, by their general and specific option index.
 */
class ResultsPropertySheetHashtable extends Hashtable
{
    public void put(int general, int specific, SeedPage page)
    {
        put(general + "," + specific, page);
    }

    public void putGeneralOption(int general, int specific, ResultsPropertySheet sheet)
    {
        put(general + "," + specific, sheet);
    }

    public SeedPage getSeed(int general, int specific)
    {
        return (SeedPage)get(general + "," + specific);
    }
}
