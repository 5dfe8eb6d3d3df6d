/*
 * Fixed "@limit_discovery" entry with empty text and a set comment; checkSeed accepts only the
 * empty string.
 */
package com.syrerio.netview.seededitor.client;

class LimitDiscoverySeed extends Seed
{
    public LimitDiscoverySeed(String seedText)
    {
        super(seedText);
        m_TypeString = "@limit_discovery";
        m_Type = SeedFactory.LIMIT_DISCOVERY;

        m_Text = "";
        m_Comment = "  # Limit discovery to the contents of this seed file.";
    }

    public boolean checkSeed(String seed, boolean wildOK, StringBuffer result)
    {
        // Any non-empty seed is rejected. A null seed throws NullPointerException, because equals
        // is called on it.
        return seed.equals("");
    }
}
