/*
 * Supplies one locale's authentication dialog texts as a ListResourceBundle, keyed by dotted
 * strings that the nested Keys interface names as constants. getContents hands the two-column
 * contents table to the standard bundle machinery. The static helpers forward text lookup, message
 * formatting and mnemonic setup to ResourceBundleHelper and MnemonicHelper. Every helper passes
 * CLASS_NAME, the base bundle's name, and the mnemonic helpers also read a five-entry table; the
 * static initializer builds both when the class loads. That initializer must find the base bundle
 * class, or loading this class fails and none of the helpers can run.
 */
package com.syrerio.netview.auth.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

/**
 * ResourceBundle lookup reaches this class through the base name plus its locale suffix. Its
 * static methods can also be called directly, but they pass CLASS_NAME, not this class, to the
 * helpers.
 */
public class AuthenticatorResourceBundle_ko extends ListResourceBundle
{

    /**
     * ListResourceBundle calls this to build its key lookup, and each row is one key and its text.
     * The array itself is returned, not a copy.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * A key missing from mnemonics yields a null Character, which is passed on to MnemonicHelper
     * as is. For example, USER_NAME_KEY ("...userName") gets null, because the table holds only
     * the lower-case "...username".
     */
    public static void setMnemonicFor(AbstractButton component, String key)
    {
        Character mnemonic = (Character)mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(component, CLASS_NAME, key, mnemonic);
    }

    /**
     * Same lookup as the button overload. The compiler picks between the two by the argument's
     * static type, so a component of both types would need a cast.
     */
    public static void setMnemonicFor(UilLabelledComponent component, String key)
    {
        Character mnemonic = (Character)mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(component, CLASS_NAME, key, mnemonic);
    }

    /**
     * The key goes to ResourceBundleHelper together with the base bundle name, so the text
     * returned need not come from this class's own table.
     */
    public static String getLocalizedString(String key)
    {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    /**
     * args fill the numbered placeholders in the text. authfailure uses {0} and {1}, and
     * versionfailure uses {0}, {1} and {2}. Callers should pass an array with at least that many
     * elements for the key they use.
     */
    public static String format(String key, Object args[])
    {
        return ResourceBundleHelper.format(CLASS_NAME, key, args);
    }

    /**
     * Rethrows the checked ClassNotFoundException as an unchecked NoClassDefFoundError with the
     * same message, so the static initializer can call it. Because that is an Error, class
     * initialization propagates it unchanged rather than wrapping it.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * ResourceBundle.getBundle creates bundle instances reflectively, which needs this public
     * no-argument constructor.
     */
    public AuthenticatorResourceBundle_ko()
    {
    }

    /**
     * Static initializers run in textual order, so this table is filled before the static block
     * below. The password key appears twice with identical text, so whichever row the bundle
     * keeps, a lookup returns the same value.
     */
    static final Object contents[][] = {
        {
            "com.syrerio.netview.auth.displayName", "\uD544\uC218 \uC778\uC99D"
        }, {
            "com.syrerio.netview.auth.shortDescription", "NetView \uC0AC\uC778 \uC628"
        }, {
            "com.syrerio.netview.auth.prompt", "\uC0AC\uC778 \uC628\uD558\uB824\uBA74 \uC0AC\uC6A9\uC790 ID\uC640 \uC554\uD638\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624."
        }, {
            "com.syrerio.netview.auth.site", "\uC0AC\uC774\uD2B8"
        }, {
            "com.syrerio.netview.auth.realm", "\uBC94\uC704"
        }, {
            "com.syrerio.netview.auth.userName", "\uC0AC\uC6A9\uC790 ID"
        }, {
            "com.syrerio.netview.auth.password", "\uC554\uD638"
        }, {
            "com.syrerio.netview.auth.ok", "\uD655\uC778"
        }, {
            "com.syrerio.netview.auth.cancel", "\uCDE8\uC18C"
        }, {
            "com.syrerio.netview.auth.connectserver", "Tivoli NetView \uC0AC\uC778 \uC628"
        }, {
            "com.syrerio.netview.auth.username", "\uC0AC\uC6A9\uC790 ID"
        }, {
            "com.syrerio.netview.auth.password", "\uC554\uD638"
        }, {
            "com.syrerio.netview.auth.hostname", "\uD638\uC2A4\uD2B8 \uC774\uB984"
        }, {
            "com.syrerio.netview.auth.port", "\uD3EC\uD2B8"
        }, {
            "com.syrerio.netview.auth.title", "Tivoli NetView \uC6F9 \uCF58\uC194"
        }, {
            "com.syrerio.netview.auth.toomanyretries", "\uCD5C\uB300 \uB85C\uADF8\uC778 \uC2DC\uB3C4 \uD69F\uC218\uB97C \uCD08\uACFC\uD588\uC2B5\uB2C8\uB2E4.\n\n\uC885\uB8CC\uD569\uB2C8\uB2E4."
        }, {
            "com.syrerio.netview.auth.enterusername", "\uC0AC\uC6A9\uC790 ID\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624."
        }, {
            "com.syrerio.netview.auth.enterpassword", "\uC554\uD638\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624."
        }, {
            "com.syrerio.netview.auth.enterhostname", "\uD638\uC2A4\uD2B8 \uC774\uB984\uC744 \uC785\uB825\uD558\uC2ED\uC2DC\uC624."
        }, {
            "com.syrerio.netview.auth.enterport", "\uD3EC\uD2B8 \uBC88\uD638\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624."
        }, {
            "com.syrerio.netview.auth.authfailure", "{1} \uC6F9 \uC11C\uBC84\uC5D0\uC11C {0} \uC0AC\uC6A9\uC790 ID\uC5D0 \uB300\uD55C \uC554\uD638\uAC00 \uC62C\uBC14\uB974\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.\n\n\uC0AC\uC6A9\uC790 ID\uB098 \uC554\uD638\uB97C \uB2E4\uC2DC \uC785\uB825\uD558\uC2ED\uC2DC\uC624."
        }, {
            "com.syrerio.netview.auth.connectfailure", "{0}\uC5D0 \uC788\uB294 \uC6F9 \uC11C\uBC84\uB85C \uC5F0\uACB0\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.\n\n\uAD00\uB9AC\uC790\uC5D0\uAC8C \uBB38\uC758\uD558\uC2ED\uC2DC\uC624."
        }, {
            "com.syrerio.netview.auth.badhostfailure", "{0} \uD638\uC2A4\uD2B8 \uC774\uB984\uC5D0 \uC5F0\uACB0\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.\n\n\uD638\uC2A4\uD2B8 \uC774\uB984\uC744 \uB2E4\uC2DC \uC785\uB825\uD558\uAC70\uB098 \uAD00\uB9AC\uC790\uC5D0\uAC8C \uBB38\uC758\uD558\uC2ED\uC2DC\uC624."
        }, {
            "com.syrerio.netview.auth.versionfailure", "{1} \uD074\uB77C\uC774\uC5B8\uD2B8 \uBC84\uC804\uC774 {2} \uC11C\uBC84 \uBC84\uC804\uACFC \uD638\uD658\uB420 \uC218 \uC5C6\uAE30 \uB54C\uBB38\uC5D0 {0}\uC5D0\n\uC788\uB294 \uC6F9 \uC11C\uBC84\uC5D0 \uC5F0\uACB0\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.\n\n\uAD00\uB9AC\uC790\uC5D0\uAC8C \uBB38\uC758\uD558\uC2ED\uC2DC\uC624."
        }, {
            "com.syrerio.netview.auth.genericfailure", "\uB85C\uADF8\uC778\uC774 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.\n\n\uAD00\uB9AC\uC790\uC5D0\uAC8C \uBB38\uC758\uD558\uC2ED\uC2DC\uC624."
        }, {
            "com.syrerio.netview.auth.changepassword", "\uC554\uD638 \uBCC0\uACBD"
        }, {
            "com.syrerio.netview.auth.confirmpassword", "\uC554\uD638 \uD655\uC778"
        }, {
            "com.syrerio.netview.auth.pwdnotmatch", "\uC554\uD638\uAC00 \uC77C\uCE58\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."
        }, {
            "com.syrerio.netview.auth.pwdchangefailure", "\uC554\uD638 \uBCC0\uACBD\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4."
        }, {
            "com.syrerio.netview.auth.pwdinvalid", "\uC554\uD638\uAC00 \uC720\uD6A8\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."
        }, {
            "com.syrerio.netview.auth.realmaccesstimeout", "\uBC94\uC704 \uD2B9\uC131 \uD30C\uC77C \uC561\uC138\uC2A4 \uC2DC\uAC04\uCD08\uACFC. \uB098\uC911\uC5D0 \uB2E4\uC2DC \uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624."
        }, {
            "com.syrerio.netview.auth.execillegalchar", "\uC554\uD638\uC5D0 \"{0}\" \uBB38\uC790\uB97C \uC0AC\uC6A9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."
        }
    };
    /**
     * Maps a key to its mnemonic letter. It is filled once in the static block and only read after
     * that.
     */
    static final Hashtable mnemonics;
    static final String CLASS_NAME;
    /**
     * This field is still null when the static block runs, so the conditional there always calls
     * classForName on first initialization.
     */
    static Class authenticatorResourceBundleClass;

    static 
    {
        // Only username, password, hostname, port and cancel get letters; ok, title and every
        // other key have none.
        mnemonics = new Hashtable();
        mnemonics.put("com.syrerio.netview.auth.username", new Character('U'));
        mnemonics.put("com.syrerio.netview.auth.password", new Character('P'));
        mnemonics.put("com.syrerio.netview.auth.hostname", new Character('H'));
        // The port entry stores a lower-case 't', while the other four use capitals. The stored
        // Character is handed to MnemonicHelper exactly as it is.
        mnemonics.put("com.syrerio.netview.auth.port", new Character('t'));
        mnemonics.put("com.syrerio.netview.auth.cancel", new Character('C'));
        // Lookups go through the base bundle name so the locale is resolved at runtime
        CLASS_NAME = (authenticatorResourceBundleClass != null ? authenticatorResourceBundleClass : (authenticatorResourceBundleClass = classForName("com.syrerio.netview.auth.client.AuthenticatorResourceBundle"))).getName();
    }

    /**
     * Holds a constant for every key in contents, each beginning with NAMESPACE and a dot.
     * PASSWORD_KEY and PASSWORD hold the same string. USER_NAME_KEY and USERNAME differ only in
     * letter case, so they name two separate entries.
     */
    public static interface Keys
    {

        public static final String NAMESPACE = "com.syrerio.netview.auth";
        public static final String DISPLAY_NAME_KEY = "com.syrerio.netview.auth.displayName";
        public static final String SHORT_DESCRIPTION_KEY = "com.syrerio.netview.auth.shortDescription";
        public static final String PROMPT_KEY = "com.syrerio.netview.auth.prompt";
        public static final String SITE_KEY = "com.syrerio.netview.auth.site";
        public static final String REALM_KEY = "com.syrerio.netview.auth.realm";
        public static final String USER_NAME_KEY = "com.syrerio.netview.auth.userName";
        public static final String PASSWORD_KEY = "com.syrerio.netview.auth.password";
        public static final String OK_KEY = "com.syrerio.netview.auth.ok";
        public static final String CANCEL_KEY = "com.syrerio.netview.auth.cancel";
        public static final String CONNECT_SERVER = "com.syrerio.netview.auth.connectserver";
        public static final String USERNAME = "com.syrerio.netview.auth.username";
        public static final String PASSWORD = "com.syrerio.netview.auth.password";
        public static final String HOSTNAME = "com.syrerio.netview.auth.hostname";
        public static final String PORT = "com.syrerio.netview.auth.port";
        public static final String TITLE = "com.syrerio.netview.auth.title";
        public static final String TOO_MANY_RETRIES = "com.syrerio.netview.auth.toomanyretries";
        public static final String ENTER_USERNAME = "com.syrerio.netview.auth.enterusername";
        public static final String ENTER_PASSWORD = "com.syrerio.netview.auth.enterpassword";
        public static final String ENTER_HOSTNAME = "com.syrerio.netview.auth.enterhostname";
        public static final String ENTER_PORT = "com.syrerio.netview.auth.enterport";
        /**
         * The matching text puts {0} and {1} in one sentence, so a format call needs both
         * elements.
         */
        public static final String AUTH_FAILURE = "com.syrerio.netview.auth.authfailure";
        public static final String CONNECT_FAILURE = "com.syrerio.netview.auth.connectfailure";
        public static final String BAD_HOST_FAILURE = "com.syrerio.netview.auth.badhostfailure";
        public static final String VERSION_FAILURE = "com.syrerio.netview.auth.versionfailure";
        public static final String GENERIC_FAILURE = "com.syrerio.netview.auth.genericfailure";
        public static final String CHANGE_PASSWORD = "com.syrerio.netview.auth.changepassword";
        public static final String CONFIRM_PASSWORD = "com.syrerio.netview.auth.confirmpassword";
        public static final String PWD_NOT_MATCH = "com.syrerio.netview.auth.pwdnotmatch";
        public static final String PWD_CHANGE_FAILURE = "com.syrerio.netview.auth.pwdchangefailure";
        public static final String PWD_INVALID = "com.syrerio.netview.auth.pwdinvalid";
        public static final String REALM_ACCESS_TIMEOUT = "com.syrerio.netview.auth.realmaccesstimeout";
        /**
         * The key spelled here, "execillegalchar", must match its contents row character for
         * character, because lookups compare whole strings.
         */
        public static final String EXC_ILLEGAL_CHAR = "com.syrerio.netview.auth.execillegalchar";
    }


}
