package com.syrerio.netview.client;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog that asks for one line of text. The registered IFieldEntry objects check the text
 * first; a refusal shows their message and keeps the dialog open. OK takes the text and closes,
 * Apply (when shown) takes it and stays open for the next one, Cancel closes. The caller may hang
 * an object on the dialog for the entries to find.
 */
public class FieldEntryDialog extends JDialog {

    private final JTextField field;
    private final Vector fieldEntries = new Vector();
    private Object object;

    public FieldEntryDialog(JFrame owner, String title, String instructions, String text, boolean showApply) {
        super(owner, title, true);
        field = new JTextField(text, 30);
        JButton ok = button(UIResourceBundle.Keys.OK);
        JButton apply = button(UIResourceBundle.Keys.APPLY);
        JButton cancel = button(UIResourceBundle.Keys.CANCEL);
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (applyText())
                    dispose();
            }
        });
        apply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (applyText())
                    field.selectAll();
            }
        });
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        apply.setVisible(showApply);
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(apply);
        buttons.add(cancel);
        JPanel main = new JPanel(new BorderLayout(0, 5));
        main.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        main.add(new JLabel(instructions), BorderLayout.NORTH);
        main.add(field, BorderLayout.CENTER);
        main.add(buttons, BorderLayout.SOUTH);
        setContentPane(main);
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(owner);
    }

    private static JButton button(String key) {
        JButton button = new JButton(UIResourceBundle.getLocalizedString(key));
        UIResourceBundle.setMnemonicFor(button, key);
        return button;
    }

    public void registerFieldEntry(IFieldEntry fieldEntry) {
        fieldEntries.addElement(fieldEntry);
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    /** Hands the text to the entries once all take it; else shows why not. */
    boolean applyText() {
        String text = field.getText().trim();
        EventObject e = new EventObject(this);
        for (int i = 0; i < fieldEntries.size(); i++) {
            StringBuffer error = new StringBuffer();
            if (!((IFieldEntry) fieldEntries.elementAt(i)).validateField(e, text, error)) {
                JOptionPane.showMessageDialog(this, error.toString(),
                        UIResourceBundle.getLocalizedString(UIResourceBundle.Keys.ERROR), JOptionPane.ERROR_MESSAGE);
                field.requestFocus();
                return false;
            }
        }
        for (int i = 0; i < fieldEntries.size(); i++)
            ((IFieldEntry) fieldEntries.elementAt(i)).applyField(e, text);
        return true;
    }
}
