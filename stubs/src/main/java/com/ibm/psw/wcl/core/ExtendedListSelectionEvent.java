/* Stand-in for the WCL selection event: the selected rows of a list changed. */
package com.ibm.psw.wcl.core;

import java.util.EventObject;

public class ExtendedListSelectionEvent extends EventObject
{
    public ExtendedListSelectionEvent(Object source)
    {
        super(source);
    }
}
