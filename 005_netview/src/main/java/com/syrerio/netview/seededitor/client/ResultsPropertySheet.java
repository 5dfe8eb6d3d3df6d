package com.syrerio.netview.seededitor.client;

import com.syrerio.pfdk.uil.propsheet.UilPropertySheet;

/**
 * A page of the seed tree, named by its specific option, else by its general option. The indices
 * tell which seed page it shows; a specific index of -1 marks a node that only holds others.
 */
class ResultsPropertySheet extends UilPropertySheet
{
    private int generalOptionIndex;
    private int specificOptionIndex;

    ResultsPropertySheet(String generalName, String specificName, int generalIndex, int specificIndex, SeedClient client)
    {
        super(specificName != null ? specificName : generalName, null, null);
        generalOptionIndex = generalIndex;
        specificOptionIndex = specificIndex;
    }

    public int getGeneralOptionIndex()
    {
        return generalOptionIndex;
    }

    public int getSpecificOptionIndex()
    {
        return specificOptionIndex;
    }
}
