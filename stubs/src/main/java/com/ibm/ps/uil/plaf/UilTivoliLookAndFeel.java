/* Stand-in for the older UIL look and feel that the programs set by name: the same as com.syrerio.pfdk.uil.plaf's. */
package com.ibm.ps.uil.plaf;

public class UilTivoliLookAndFeel extends com.syrerio.pfdk.uil.plaf.UilTivoliLookAndFeel
{
}
