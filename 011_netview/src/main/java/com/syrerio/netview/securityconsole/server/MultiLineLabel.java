package com.syrerio.netview.securityconsole.server;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A label for text of several lines: the text breaks at its newlines and, between words, at the
 * label's width.
 */
public class MultiLineLabel extends JTextArea {

    public MultiLineLabel(String text) {
        super(text);
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setFont(UIManager.getFont("Label.font"));
    }
}
