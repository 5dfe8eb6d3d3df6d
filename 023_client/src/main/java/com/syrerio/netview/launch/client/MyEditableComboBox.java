package com.syrerio.netview.launch.client;

import com.syrerio.netview.ui.EditableComboBox;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

import org.apache.log4j.Category;

/**
 * The combo box upon which the <code>HostnameOrIPAddressComboBox</code> class
 * is based. It extends an <code>EditableComboBox</code> with support for
 * promoting the current text into the top item of the list.
 */
class MyEditableComboBox extends EditableComboBox {
	LaunchPane launchPane;
	protected boolean doIgnoreActionCallbacks;

	/**
	 * Creates the combo box and registers a key listener on its editor.
	 */
	MyEditableComboBox(LaunchPane launchPane, JButton findButton) {
		this.launchPane = launchPane;
		// Enter in the editor promotes the typed text, the same as the Find button does; any key
		// lets the launch pane recheck its fields.
		this.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (KeyEvent.VK_ENTER == e.getKeyCode()) {
					promoteCurrentTextIntoAnItem();
				}
				if (null != MyEditableComboBox.this.launchPane) {
					MyEditableComboBox.this.launchPane.maybeEnableOrDisableButtons();
				}
			}
		});
	}

	/**
	 * Whether to ignore action callbacks.
	 * @return true to ignore action callbacks, false otherwise
	 */
	public boolean doIgnoreActionCallbacks() {
		return doIgnoreActionCallbacks;
	}
	/**
	 * Promote the current text into an item. In the combo box menu, the current
	 * text is moved into the top spot of the drop down and selected. Action
	 * callbacks are ignored while this is done.
	 */
	public void promoteCurrentTextIntoAnItem() {
		// Action handlers can check doIgnoreActionCallbacks() to skip the events fired by the list
		// edits below.
		this.doIgnoreActionCallbacks = true;
		String str = (String) getEditor().getItem();
		// Removing before inserting keeps a single copy of the text, now at the top. removeItem
		// does nothing if the text is not already in the list.
		this.removeItem(str);
		this.insertItemAt(str, 0);
		setSelectedIndex(0);
		this.doIgnoreActionCallbacks = false;
	}

	//
	// The following static items are to allow log4j to work properly.
	//
	final static Category LOG = Category.getInstance(classForName
			("com.syrerio.netview.launch.client.MyEditableComboBox").getName());

	static Class classForName(String clsName) {
		try {
			return Class.forName(clsName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
