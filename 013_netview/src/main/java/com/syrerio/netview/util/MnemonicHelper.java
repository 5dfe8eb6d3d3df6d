package com.syrerio.netview.util;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import com.syrerio.pfdk.uil.util.UilLabelledComponent;

/**
 * Sets the mnemonic of a component from a bundle's mnemonic table. When the
 * bundle text of the key does not show the letter, the text gets it appended
 * as "(X)". A null mnemonic leaves the component unchanged.
 */
public class MnemonicHelper
{
    public static void setMnemonicFor(AbstractButton button, String className, String key, Character mnemonic) {
        if (null == mnemonic) return;
        button.setMnemonic(mnemonic.charValue());
        String text = updateStringWithMnemonic(className, key, mnemonic);
        if (null != text) button.setText(text);
    }

    public static void setMnemonicFor(JLabel label, String className, String key, Character mnemonic) {
        if (null == mnemonic) return;
        label.setDisplayedMnemonic(mnemonic.charValue());
        String text = updateStringWithMnemonic(className, key, mnemonic);
        if (null != text) label.setText(text);
    }

    public static void setMnemonicFor(UilLabelledComponent component, String className, String key, Character mnemonic) {
        if (null == mnemonic) return;
        component.setDisplayedMnemonic(mnemonic.charValue());
        String text = updateStringWithMnemonic(className, key, mnemonic);
        if (null != text) component.setText(text);
    }

    /**
     * Returns the bundle text of key with "(X)" appended when it holds the
     * letter in neither case, else null (the text can stay as it is).
     */
    public static String updateStringWithMnemonic(String className, String key, Character mnemonic) {
        String text = ResourceBundleHelper.getString(className, key);
        char c = mnemonic.charValue();
        if (text.indexOf(Character.toUpperCase(c)) >= 0 || text.indexOf(Character.toLowerCase(c)) >= 0)
            return null;
        return text + '(' + Character.toUpperCase(c) + ')';
    }
}
