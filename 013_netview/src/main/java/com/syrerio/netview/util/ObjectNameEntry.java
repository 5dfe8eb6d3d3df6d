package com.syrerio.netview.util;

import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * A labelled, editable combo box for an object name or IP address that keeps the names already
 * used in its list.
 */
public class ObjectNameEntry extends JPanel
{
    private final JComboBox comboBox = new JComboBox();
    private final UilLabelledComponent labelled;

    public ObjectNameEntry(String label)
    {
        super(new BorderLayout());
        comboBox.setEditable(true);
        labelled = new UilLabelledComponent(label, comboBox);
        add(labelled, BorderLayout.CENTER);
    }

    public JComboBox getComboBox()
    {
        return comboBox;
    }

    public UilLabelledComponent getUilLabelledComponent()
    {
        return labelled;
    }

    /** The selected name, or the text in the entry when none is selected. */
    public String getText()
    {
        Object item = comboBox.getSelectedItem();
        return null == item ? getTypedText() : item.toString();
    }

    /**
     * Puts the name in the entry without adding it to the list. An enabled entry also takes it as
     * its selection, which fires the combo box's action when the name differs from the selection.
     */
    public void setText(String text)
    {
        ((JTextComponent)comboBox.getEditor().getEditorComponent()).setText(text);
        if (comboBox.isEnabled()) comboBox.getModel().setSelectedItem(text);
    }

    /** The text as typed in the entry so far. */
    public String getTypedText()
    {
        return ((JTextComponent)comboBox.getEditor().getEditorComponent()).getText();
    }

    /** Adds the name to the top of the list, once, and selects it. */
    public void setSelectedText(String text)
    {
        if (null == text) return;
        comboBox.removeItem(text);
        comboBox.insertItemAt(text, 0);
        comboBox.setSelectedIndex(0);
    }

    public void requestFocus()
    {
        comboBox.requestFocus();
    }
}
