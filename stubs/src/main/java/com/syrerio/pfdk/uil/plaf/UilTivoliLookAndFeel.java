/* Stand-in for the UIL look and feel that the programs set by name: Swing's Metal look and feel. */
package com.syrerio.pfdk.uil.plaf;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class UilTivoliLookAndFeel extends MetalLookAndFeel
{
    public String getName()
    {
        return "UilTivoli";
    }

    public String getID()
    {
        return "UilTivoli";
    }
}
