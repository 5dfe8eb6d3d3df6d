/*
 * Holds one locale's login and password-change messages as a ListResourceBundle, each stored under
 * a dotted key that the nested Keys interface lists. The bundle system reads the contents table
 * through getContents. The static helpers send lookups, formatting and mnemonic assignment to
 * ResourceBundleHelper and MnemonicHelper, always under the base bundle name in CLASS_NAME. That
 * name and the mnemonic table are both set in the static initializer, which fails class loading if
 * the base bundle class cannot be found.
 */
package com.syrerio.netview.auth.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

/**
 * Found by ResourceBundle under the base name with this locale suffix. The static members work
 * through CLASS_NAME, so calling them on this class does not by itself select this table.
 */
public class AuthenticatorResourceBundle_zh_CN extends ListResourceBundle
{

    /**
     * Each row is key then text, and the same array object is returned on every call.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    public static void setMnemonicFor(AbstractButton component, String key)
    {
        // Hashtable.get returns null for keys without a letter, and that null is forwarded as the
        // mnemonic. For example, "...ok" has no entry.
        Character mnemonic = (Character)mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(component, CLASS_NAME, key, mnemonic);
    }

    /**
     * Label-component counterpart of the button overload, with the same table and the same null
     * case.
     */
    public static void setMnemonicFor(UilLabelledComponent component, String key)
    {
        Character mnemonic = (Character)mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(component, CLASS_NAME, key, mnemonic);
    }

    public static String getLocalizedString(String key)
    {
        // The lookup is keyed on the base bundle name held in CLASS_NAME.
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    public static String format(String key, Object args[])
    {
        // The returned text has args substituted for its numbered placeholders. versionfailure
        // needs three elements ({0} to {2}), and execillegalchar needs one.
        return ResourceBundleHelper.format(CLASS_NAME, key, args);
    }

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, keeping its message,
     * so the static initializer, which may not throw checked exceptions, can use it.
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
     * Public and without arguments so that ResourceBundle.getBundle can instantiate the class
     * reflectively.
     */
    public AuthenticatorResourceBundle_zh_CN()
    {
    }

    /**
     * Filled before the static block, since static initializers run in textual order. The "\n"
     * escapes in some texts stay in the returned strings. The duplicated password row carries the
     * same text both times, so either copy gives the same result.
     */
    static final Object contents[][] = {
        {
            "com.syrerio.netview.auth.displayName", "\u5FC5\u9700\u7684\u8BA4\u8BC1"
        }, {
            "com.syrerio.netview.auth.shortDescription", "NetView \u6CE8\u518C"
        }, {
            "com.syrerio.netview.auth.prompt", "\u8BF7\u8F93\u5165\u7528\u6237\u6807\u8BC6\u548C\u5BC6\u7801\u4EE5\u6CE8\u518C\u3002"
        }, {
            "com.syrerio.netview.auth.site", "\u7AD9\u70B9"
        }, {
            "com.syrerio.netview.auth.realm", "\u57DF"
        }, {
            "com.syrerio.netview.auth.userName", "\u7528\u6237\u6807\u8BC6"
        }, {
            "com.syrerio.netview.auth.password", "\u5BC6\u7801"
        }, {
            "com.syrerio.netview.auth.ok", "\u786E\u5B9A"
        }, {
            "com.syrerio.netview.auth.cancel", "\u53D6\u6D88"
        }, {
            "com.syrerio.netview.auth.connectserver", "Tivoli NetView \u6CE8\u518C"
        }, {
            "com.syrerio.netview.auth.username", "\u7528\u6237\u6807\u8BC6"
        }, {
            "com.syrerio.netview.auth.password", "\u5BC6\u7801"
        }, {
            "com.syrerio.netview.auth.hostname", "\u4E3B\u673A\u540D"
        }, {
            "com.syrerio.netview.auth.port", "\u7AEF\u53E3"
        }, {
            "com.syrerio.netview.auth.title", "Tivoli NetView Web \u63A7\u5236\u53F0"
        }, {
            "com.syrerio.netview.auth.toomanyretries", "\u5DF2\u7ECF\u8D85\u51FA\u6700\u5927\u7684\u767B\u5F55\u5C1D\u8BD5\u6B21\u6570\u3002\n\n\u6B63\u5728\u9000\u51FA\u3002"
        }, {
            "com.syrerio.netview.auth.enterusername", "\u8F93\u5165\u7528\u6237\u6807\u8BC6\u3002"
        }, {
            "com.syrerio.netview.auth.enterpassword", "\u8F93\u5165\u5BC6\u7801\u3002"
        }, {
            "com.syrerio.netview.auth.enterhostname", "\u8F93\u5165\u4E3B\u673A\u540D\u3002"
        }, {
            "com.syrerio.netview.auth.enterport", "\u8F93\u5165\u7AEF\u53E3\u53F7\u3002"
        }, {
            "com.syrerio.netview.auth.authfailure", "\u7528\u6237\u6807\u8BC6 {0} \u5728 Web \u670D\u52A1\u5668 {1} \u4E0A\u7684\u5BC6\u7801\u4E0D\u6B63\u786E\u3002\n\n\u8BF7\u91CD\u65B0\u8F93\u5165\u7528\u6237\u6807\u8BC6\u6216\u5BC6\u7801\u3002"
        }, {
            "com.syrerio.netview.auth.connectfailure", "\u65E0\u6CD5\u5728 {0} \u5904\u4E0E Web \u670D\u52A1\u5668\u8FDE\u63A5\u3002\n\n\u8BF7\u8054\u7CFB\u7BA1\u7406\u5458\u3002"
        }, {
            "com.syrerio.netview.auth.badhostfailure", "\u65E0\u6CD5\u4E0E\u4E3B\u673A\u540D {0} \u8FDE\u63A5\u3002\n\n\u8BF7\u91CD\u65B0\u8F93\u5165\u4E3B\u673A\u540D\u6216\u8054\u7CFB\u7BA1\u7406\u5458\u3002"
        }, {
            "com.syrerio.netview.auth.versionfailure", "\u65E0\u6CD5\u5728 {0} \u5904\u4E0E Web \u670D\u52A1\u5668\u8FDE\u63A5\uFF0C\u56E0\u4E3A\u5BA2\u6237\u673A\u7248\u672C {1}\n\u4E0E\u670D\u52A1\u5668\u7248\u672C {2} \u4E0D\u517C\u5BB9\u3002\n\n\u8BF7\u8054\u7CFB\u7BA1\u7406\u5458\u3002"
        }, {
            "com.syrerio.netview.auth.genericfailure", "\u767B\u5F55\u5931\u8D25\u3002\n\n\u8BF7\u8054\u7CFB\u7BA1\u7406\u5458\u3002"
        }, {
            "com.syrerio.netview.auth.changepassword", "\u66F4\u6539\u5BC6\u7801"
        }, {
            "com.syrerio.netview.auth.confirmpassword", "\u786E\u8BA4\u5BC6\u7801"
        }, {
            "com.syrerio.netview.auth.pwdnotmatch", "\u5BC6\u7801\u4E0D\u5339\u914D"
        }, {
            "com.syrerio.netview.auth.pwdchangefailure", "\u5BC6\u7801\u66F4\u6539\u5931\u8D25"
        }, {
            "com.syrerio.netview.auth.pwdinvalid", "\u5BC6\u7801\u65E0\u6548"
        }, {
            "com.syrerio.netview.auth.realmaccesstimeout", "\u57DF\u5C5E\u6027\u6587\u4EF6\u8BBF\u95EE\u8D85\u65F6\u3002\u8BF7\u7A0D\u540E\u91CD\u8BD5\u3002"
        }, {
            "com.syrerio.netview.auth.execillegalchar", "\u5B57\u7B26\u201C{0}\u201D\u4E0D\u80FD\u7528\u5728\u5BC6\u7801\u4E2D\u3002"
        }
    };
    /**
     * Fixed after class initialization: five keys mapped to single letters, read by both
     * setMnemonicFor overloads.
     */
    static final Hashtable mnemonics;
    static final String CLASS_NAME;
    /**
     * Starts as null, so the first pass through the static block always loads the class by name
     * and stores it here.
     */
    static Class authenticatorResourceBundleClass;

    static 
    {
        mnemonics = new Hashtable();
        mnemonics.put("com.syrerio.netview.auth.username", new Character('U'));
        mnemonics.put("com.syrerio.netview.auth.password", new Character('P'));
        mnemonics.put("com.syrerio.netview.auth.hostname", new Character('H'));
        mnemonics.put("com.syrerio.netview.auth.port", new Character('t'));
        // Cancel has a letter but ok does not, so setMnemonicFor with OK_KEY forwards null.
        mnemonics.put("com.syrerio.netview.auth.cancel", new Character('C'));
        // Lookups go through the base bundle name so the locale is resolved at runtime
        CLASS_NAME = (authenticatorResourceBundleClass != null ? authenticatorResourceBundleClass : (authenticatorResourceBundleClass = classForName("com.syrerio.netview.auth.client.AuthenticatorResourceBundle"))).getName();
    }

    /**
     * Names every key used in contents under the shared NAMESPACE prefix. Two constants,
     * PASSWORD_KEY and PASSWORD, are the same string, and both resolve to the single password
     * text.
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
        /**
         * Differs from USER_NAME_KEY only by letter case. Only this lower-case key has a mnemonic.
         */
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
        public static final String AUTH_FAILURE = "com.syrerio.netview.auth.authfailure";
        public static final String CONNECT_FAILURE = "com.syrerio.netview.auth.connectfailure";
        public static final String BAD_HOST_FAILURE = "com.syrerio.netview.auth.badhostfailure";
        /**
         * Paired with a text using {0}, {1} and {2}, so format calls with this key need three
         * arguments.
         */
        public static final String VERSION_FAILURE = "com.syrerio.netview.auth.versionfailure";
        public static final String GENERIC_FAILURE = "com.syrerio.netview.auth.genericfailure";
        public static final String CHANGE_PASSWORD = "com.syrerio.netview.auth.changepassword";
        public static final String CONFIRM_PASSWORD = "com.syrerio.netview.auth.confirmpassword";
        public static final String PWD_NOT_MATCH = "com.syrerio.netview.auth.pwdnotmatch";
        public static final String PWD_CHANGE_FAILURE = "com.syrerio.netview.auth.pwdchangefailure";
        public static final String PWD_INVALID = "com.syrerio.netview.auth.pwdinvalid";
        public static final String REALM_ACCESS_TIMEOUT = "com.syrerio.netview.auth.realmaccesstimeout";
        /**
         * Must match the contents key exactly; the text it selects has one {0} placeholder.
         */
        public static final String EXC_ILLEGAL_CHAR = "com.syrerio.netview.auth.execillegalchar";
    }


}
