package com.syrerio.netview.consolesettings.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

/**
 * English (base) texts of the Console Settings pane.
 */
public class ConsoleSettingsResourceBundle extends ListResourceBundle {

	public interface Keys {
		static final String NAMESPACE = "com.syrerio.netview.consolesettings.";

		static final String COLOR_CHOOSER_TITLE_KEY = NAMESPACE + ".colorchoosertitle";
		static final String FAILED_TO_SAVE_KEY = NAMESPACE + ".failedtosavepreferences";
		static final String STATUS_COLOR_PANE_KEY = NAMESPACE + ".statuscolorpane";
		static final String OTHERS_PANE_KEY = NAMESPACE + ".otherspane";
		static final String DEFAULT_KEY = NAMESPACE + ".default";
		static final String BACKGROUND_MAP_KEY = NAMESPACE + ".backgroundmap";
		static final String OBJECT_COLORS_KEY = NAMESPACE + ".objectcolors";
		static final String CONNECTION_COLORS_KEY = NAMESPACE + ".connectioncolors";
		static final String SET_KEY = NAMESPACE + ".set";
		static final String OBJECTS_KEY = NAMESPACE + ".objects";
		static final String CONNECTIONS_KEY = NAMESPACE + ".connections";
		static final String HINT_LABEL_KEY = NAMESPACE + ".hintlabel";
		static final String DISPLAY_NAME_KEY = NAMESPACE + ".displayName";
	}

	static final Object[][] contents = {
		{ Keys.COLOR_CHOOSER_TITLE_KEY, "Choose a Status Color" },
		{ Keys.FAILED_TO_SAVE_KEY, "The console settings could not be saved on the Web Server." },
		{ Keys.STATUS_COLOR_PANE_KEY, "Status Colors" },
		{ Keys.OTHERS_PANE_KEY, "Others" },
		{ Keys.DEFAULT_KEY, "Default" },
		{ Keys.BACKGROUND_MAP_KEY, "Show the background map" },
		{ Keys.OBJECT_COLORS_KEY, "Object colors" },
		{ Keys.CONNECTION_COLORS_KEY, "Connection colors" },
		{ Keys.SET_KEY, "Set..." },
		{ Keys.OBJECTS_KEY, "Objects" },
		{ Keys.CONNECTIONS_KEY, "Connections" },
		{ Keys.HINT_LABEL_KEY, "Click a status to change its color." },
		{ Keys.DISPLAY_NAME_KEY, "Console Settings" },
	};

	static final Hashtable mnemonics = new Hashtable();
	static {
		mnemonics.put( Keys.SET_KEY, new Character( 'S' ) );
		mnemonics.put( Keys.DEFAULT_KEY, new Character( 'D' ) );
	}

	static final String CLASS_NAME = ConsoleSettingsResourceBundle.class.getName();

	public Object[][] getContents() { return contents; }

	public static void setMnemonicFor( AbstractButton button, String key ) {
		MnemonicHelper.setMnemonicFor( button, CLASS_NAME, key, (Character)mnemonics.get( key ) );
	}

	public static String getLocalizedString( String text ) {
		return ResourceBundleHelper.getString( CLASS_NAME, text );
	}
}
