/* Stand-in for the WCL selection listener. */
package com.ibm.psw.wcl.core;

public interface IExtendedListSelectionListener
{
    void valueChanged(ExtendedListSelectionEvent event);
}
