package com.syrerio.netview.ui;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * A combo box whose text can be typed; its editor's item is always that text, whatever the type of
 * the items listed.
 */
public class EditableComboBox extends JComboBox {
    public EditableComboBox() {
        setEditor(new BasicComboBoxEditor() {
            public Object getItem() {
                return editor.getText();
            }
        });
        setEditable(true);
    }
}
