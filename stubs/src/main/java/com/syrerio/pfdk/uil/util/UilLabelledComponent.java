/* Stand-in for the UIL labelled component: a label above a component, with the label's mnemonic. */
package com.syrerio.pfdk.uil.util;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows a label over its component; the label's mnemonic moves the focus to the component. Without
 * text the label still takes one line, so the component lines up with labelled neighbours.
 */
public class UilLabelledComponent extends JPanel
{
    private final JLabel label = new JLabel();
    private final JComponent component;

    public UilLabelledComponent(JComponent component)
    {
        this(null, component);
    }

    public UilLabelledComponent(String text, JComponent component)
    {
        super(new BorderLayout(0, 2));
        this.component = component;
        label.setLabelFor(component);
        setText(text);
        add(label, BorderLayout.NORTH);
        add(component, BorderLayout.CENTER);
    }

    public void setText(String text)
    {
        label.setText(text == null || text.length() == 0 ? " " : text);
    }

    public void setDisplayedMnemonic(char mnemonic)
    {
        label.setDisplayedMnemonic(mnemonic);
    }

    /** Enables or disables the label and the component together. */
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        label.setEnabled(enabled);
        component.setEnabled(enabled);
    }
}
