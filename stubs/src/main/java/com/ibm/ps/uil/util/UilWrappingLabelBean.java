/* Stand-in for the UIL wrapping label: read-only text that wraps at word boundaries to its width. */
package com.ibm.ps.uil.util;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class UilWrappingLabelBean extends JTextArea
{
    public UilWrappingLabelBean()
    {
        setEditable(false);
        setFocusable(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setOpaque(false);
        setBorder(null);
        setFont(UIManager.getFont("Label.font"));
    }
}
