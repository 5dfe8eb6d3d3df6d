/*
 * Supplies the Japanese display text for a console client as a ListResourceBundle, along with
 * keyboard mnemonic letters and menu accelerators keyed by the same strings. The Keys interface
 * builds every lookup string by appending dotted segments to one prefix. The contents array pairs
 * those strings with escaped text, and two static tables map some of the same strings to a
 * mnemonic Character or a KeyStroke. Static initializers fill both tables when the class is
 * initialized, which happens before any of its static methods can run, and nothing here changes
 * them afterward. The static helpers read mnemonics and shortcuts from these tables directly,
 * while text lookups and formatting go through ResourceBundleHelper under the base bundle name
 * held in CLASS_NAME.
 */
package com.syrerio.netview.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Japanese resource bundle containing all keys and values used for
 * the localized text of the Tivoli NetView Web Console.
 */
public class UIResourceBundle_ja extends ListResourceBundle {

    /**
     * Each key is a compile-time string built by concatenation, so it holds the full dotted path.
     * For example, CASCADE is "com.syrerio.netview.client.menu.window.cascade". Lookups match on
     * that exact string. Renaming a constant is harmless, but changing a segment here changes
     * every key built on it, along with every contents row and table entry that uses those keys.
     */
    public interface Keys {

        /**
         * Root prefix of every key in this interface, either directly or through a group prefix
         * such as WINDOW or FILE. Changing this one literal changes every key string at once, and
         * contents, mnemonics and shortcuts stay consistent only because they all reference these
         * constants rather than repeating the literals.
         */
        String NAMESPACE = "com.syrerio.netview.client";

        /**
         * These two keys hang directly off NAMESPACE with no menu segment. For example,
         * APPLET_INFO resolves to "com.syrerio.netview.client.appletinfo". Each has a row in
         * contents and no mnemonic or shortcut.
         */
        String APPLET_INFO = NAMESPACE + ".appletinfo";
        String BEANS_PARAMETER_INFO = NAMESPACE + ".beansparameterinfo";

        /**
         * WINDOW is both a lookup key in its own right (the menu title, with a contents row and
         * mnemonic 'W') and the prefix for the item keys below it. Editing its suffix therefore
         * renames the title key and all nine item keys together.
         */
        String WINDOW = NAMESPACE + ".menu.window";
        String CASCADE = WINDOW + ".cascade";
        /**
         * TILE has a label in contents but no mnemonics entry, unlike its horizontal and vertical
         * siblings. getMnemonicFor(TILE) therefore returns null, and setMnemonicFor passes a null
         * mnemonic on to MnemonicHelper.
         */
        String TILE = WINDOW + ".tile";
        String TILE_HORIZONTALLY = WINDOW + ".tilehorizontally";
        String TILE_VERTICALLY = WINDOW + ".tilevertically";
        String MINIMIZE_ALL = WINDOW + ".minall";
        String CLOSE_ALL = WINDOW + ".closeall";
        String UNDO_MINIMIZE_ALL = WINDOW + ".undominall";
        String NEXT = WINDOW + ".next";
        String PREVIOUS = WINDOW + ".previous";
        String WINDOWS = WINDOW + ".windows";

        /**
         * File menu title key and prefix for the items below it. NEW, OPEN, CLOSE, SAVE and PRINT
         * also carry Ctrl accelerators in the shortcuts table.
         */
        String FILE = NAMESPACE + ".menu.file";
        String NEW = FILE + ".new";
        String OPEN = FILE + ".open";
        /**
         * OPEN_TITLE, SAVE_TITLE and EXIT_TITLE are distinct keys from OPEN, SAVE and EXIT. In
         * contents each holds the same escaped text as its menu counterpart, so the two can be
         * changed independently. The title keys have no mnemonic or shortcut entries.
         */
        String OPEN_TITLE = FILE + ".opentitle";
        String CLOSE = FILE + ".close";
        String SAVE = FILE + ".save";
        String SAVE_TITLE = FILE + ".savetitle";
        String SAVE_AS = FILE + ".saveas";
        String PAGE_SETUP = FILE + ".pagesetup";
        String PRINT = FILE + ".print";
        String PRINT_PREVIEW = FILE + ".printpreview";
        String PREFERENCES = FILE + ".preferences";
        String EXIT = FILE + ".exit";
        String EXIT_TITLE = FILE + ".exittitle";
        /**
         * Built on FILE like the menu items, yet it has no mnemonic or shortcut entry; only its
         * text is defined.
         */
        String MSG_TITLE = FILE + ".msgtitle";

        /**
         * Edit menu title and item prefix. UNDO is the only item in this group with a shortcut
         * (Ctrl+Z) but no mnemonic, so getMnemonicFor(UNDO) returns null.
         */
        String EDIT = NAMESPACE + ".menu.edit";
        String UNDO = EDIT + ".undo";
        String REDO = EDIT + ".redo";
        String CUT = EDIT + ".cut";
        String COPY = EDIT + ".copy";
        String PASTE = EDIT + ".paste";
        String FIND = EDIT + ".find";
        String FIND_AGAIN = EDIT + ".findagain";
        String SELECT_ALL = EDIT + ".selectall";
        String INVERT_SELECTION = EDIT + ".invertselection";
        String PROPERTIES = EDIT + ".properties";
        String DELETE_SYMBOL = EDIT + ".deletesymbol";
        String HIDE = EDIT + ".hide";
        String UNHIDE_ALL = EDIT + ".unhideall";

        /**
         * VIEW, MONITOR, EVENTS and GRAPH are bare menu-title keys with no item keys built on
         * them. Each has one contents row and one mnemonic entry.
         */
        String VIEW = NAMESPACE + ".menu.view";

        String MONITOR = NAMESPACE + ".menu.monitor";

        String EVENTS = NAMESPACE + ".menu.events";

        String GRAPH = NAMESPACE + ".menu.graph";

        /**
         * Object menu title and item prefix. Of its items, only DELETE has an accelerator: the
         * plain Delete key with no modifier.
         */
        String OBJECT = NAMESPACE + ".menu.object";
        String CONNECT = OBJECT + ".connect";
        String MANAGE = OBJECT + ".manage";
        String UNMANAGE = OBJECT + ".unmanage";
        String DISCOVER = OBJECT + ".discover";
        String ACKNOWLEDGE = OBJECT + ".acknowledge";
        String UNACKNOWLEDGE = OBJECT + ".unacknowledge";
        String DELETE = OBJECT + ".delete";

        /**
         * Options menu title and item prefix. SNMP's text in contents is the same Latin string as
         * its English name, yet it still gets mnemonic 'N'.
         */
        String OPTIONS = NAMESPACE + ".menu.options";
        String TRAP_SETTINGS = OPTIONS + ".trapsettings";
        String POLLING = OPTIONS + ".polling";
        String SNMP = OPTIONS + ".snmp";
        String DISCOVERY = OPTIONS + ".discovery";

        /**
         * Tools menu title key, given mnemonic 'l'. The four tool items below do not use this
         * prefix.
         */
        String TOOLS = NAMESPACE + ".menu.tools";
        /**
         * These four are built on NAMESPACE, not TOOLS, so their strings lack ".menu.tools" even
         * though they sit with the Tools group. For example, TELNET is
         * "com.syrerio.netview.client.telnet".
         */
        String WEB_BROWSER = NAMESPACE + ".webbrowser";
        String HOME_PAGE = NAMESPACE + ".homepage";
        String MANAGEMENT_PAGE = NAMESPACE + ".managementpage";
        String TELNET = NAMESPACE + ".telnet";

        /**
         * Help menu title and item prefix. SEARCH here resolves to "...menu.help.search" and FIND
         * to "...menu.edit.find", so the two never collide even though their contents values are
         * the same escaped text.
         */
        String HELP = NAMESPACE + ".menu.help";
        String CONTENTS = HELP + ".contents";
        String TUTORIAL = HELP + ".tutorial";
        String INDEX = HELP + ".index";
        String SEARCH = HELP + ".search";
        String USERS_GUIDE = HELP + ".usersguide";
        String RELEASE_NOTES = HELP + ".releasenotes";
        String ABOUT_APPLICATION = HELP + ".aboutapplication";
        String BOOKS_ONLINE = HELP + ".booksonline";
        String TASK_ASSISTANT = HELP + ".taskassistant";

        /**
         * Dialog button keys all sit under ".buttons". Every one except OK has a mnemonic, so
         * getMnemonicFor(OK) returns null. REFRESH alone also has an accelerator, Ctrl+H.
         */
        String OK = NAMESPACE + ".buttons.ok";
        String APPLY = NAMESPACE + ".buttons.apply";
        String RESET = NAMESPACE + ".buttons.reset";
        String CANCEL = NAMESPACE + ".buttons.cancel";
        String YES = NAMESPACE + ".buttons.yes";
        String NO = NAMESPACE + ".buttons.no";
        String REFRESH = NAMESPACE + ".buttons.refresh";

        /**
         * Dialog titles and confirmation prompts. None of these have mnemonics or shortcuts, and
         * none of their texts contain placeholders, so format(key) is enough for them.
         */
        String CONFIRM = NAMESPACE + ".confirm";
        String SAVE_CHANGES = NAMESPACE + ".savechanges";
        String ERROR = NAMESPACE + ".error";
        String WARNING = NAMESPACE + ".warning";
        String SELECT_WINDOW = NAMESPACE + ".selectwindow";
        String DELETE_THE_SELECTED_OBJECTS = NAMESPACE + ".deletetheselectedobjects";
        String DELETE_THIS_SYMBOL = NAMESPACE + ".deletethissymbol";
        String DELETE_THE_SELECTED_SYMBOLS = NAMESPACE + ".deletetheselectedsymbols";
        /**
         * Display strings for boolean values. In contents they map to the Latin text "True" and
         * "False".
         */
        String TRUE = NAMESPACE + ".true";
        String FALSE = NAMESPACE + ".false";

        /**
         * Welcome-dialog keys. WELCOME has no mnemonic, while SUPPRESS_WELCOME, GETTING_STARTED,
         * HELP_CONTENTS and CONTINUE each have one.
         */
        String WELCOME = NAMESPACE + ".welcome";
        String SUPPRESS_WELCOME = NAMESPACE + ".suppresswelcome";
        String GETTING_STARTED = NAMESPACE + ".gettingstarted";
        String HELP_CONTENTS = NAMESPACE + ".helpcontents";
        String CONTINUE = NAMESPACE + ".continue";

        /**
         * Window title text key. It carries no mnemonic and no shortcut.
         */
        String TITLE = NAMESPACE + ".title";
        /**
         * These texts are patterns with indexed placeholders, so callers must use format(key,
         * args) with enough arguments. SC_NOT_FOUND uses {0}, SC_NO_CONTENT and X_OR_Y_NOT_FOUND
         * use {0} and {1}, and X_OR_Y uses {0}, {1} and {2}. For example, X_OR_Y needs a
         * three-element args array.
         */
        String SC_NOT_FOUND = NAMESPACE + ".scnotfound";
        String SC_NO_CONTENT = NAMESPACE + ".scnocontent";
        String X_OR_Y = NAMESPACE + ".xory";
        String X_OR_Y_NOT_FOUND = NAMESPACE + ".xorynotfound";
        /**
         * This text has no placeholders, so format(key) returns it whole.
         */
        String SC_INTERNAL_SERVER_ERROR = NAMESPACE + ".scinternalservererror";
        /**
         * The communication-status texts for these keys embed "\n" line breaks, including blank
         * lines between paragraphs. They only display as separate lines in a component that honors
         * newline characters.
         */
        String PERMANENT_LOST_COMMUNICATION = NAMESPACE + ".permanentlostcommunication";
        String SSL_UNABLE_TO_CONTINUE = NAMESPACE + ".sslunabletocontinue";
        String TEMPORARY_LOST_COMMUNICATION_USER = NAMESPACE + ".temporarylostcommunicationuser";
        String TEMPORARY_LOST_COMMUNICATION_EVENTCHANNEL = NAMESPACE + ".temporarylostcommunicationeventchannel";
        String COMMUNICATION_RESTORED = NAMESPACE + ".communicationrestored";

        /**
         * Tooltip texts for the status indicator, with one key for each of its two shown states.
         */
        String NORMAL_STATUS_LIGHT_TOOLTIP = NAMESPACE + ".normalstatuslighttooltip";
        String CRITICAL_STATUS_LIGHT_TOOLTIP = NAMESPACE + ".criticalstatuslighttooltip";
        
        /**
         * A separate key from TASK_ASSISTANT, so the tooltip and the menu label can differ. In
         * contents the two do hold different text.
         */
        String TASK_ASSISTANT_TOOLTIP = NAMESPACE + ".taskassistanttooltip";
        
        /**
         * Display name for an unrestricted scope. It has a contents row only.
         */
        String SCOPE_ANY_FRIENDLY_NAME = NAMESPACE + ".scopeanyfriendlyname";

        /**
         * Each action has a short and a long description key. All of them are built on NAMESPACE
         * rather than on a menu prefix, so MANAGE_SHORT_DESCRIPTION resolves to
         * "com.syrerio.netview.client.manageshortdescription", not a key under ".menu.object".
         */
        String MANAGE_SHORT_DESCRIPTION = NAMESPACE + ".manageshortdescription";
        String MANAGE_LONG_DESCRIPTION = NAMESPACE + ".managelongdescription";
        String UNMANAGE_SHORT_DESCRIPTION = NAMESPACE + ".unmanageshortdescription";
        String UNMANAGE_LONG_DESCRIPTION = NAMESPACE + ".unmanagelongdescription";
        String ACKNOWLEDGE_SHORT_DESCRIPTION = NAMESPACE + ".acknowledgeshortdescription";
        String ACKNOWLEDGE_LONG_DESCRIPTION = NAMESPACE + ".acknowledgelongdescription";
        String UNACKNOWLEDGE_SHORT_DESCRIPTION = NAMESPACE + ".unacknowledgeshortdescription";
        String UNACKNOWLEDGE_LONG_DESCRIPTION = NAMESPACE + ".unacknowledgelongdescription";
        String HOME_PAGE_SHORT_DESCRIPTION = NAMESPACE + ".homepageshortdescription";
        String HOME_PAGE_LONG_DESCRIPTION = NAMESPACE + ".homepagelongdescription";
        String MANAGEMENT_PAGE_SHORT_DESCRIPTION = NAMESPACE + ".managementpageshortdescription";
        String MANAGEMENT_PAGE_LONG_DESCRIPTION = NAMESPACE + ".managementpagelongdescription";
        /**
         * In contents both Telnet description keys map to the same Latin text "Telnet".
         */
        String TELNET_SHORT_DESCRIPTION = NAMESPACE + ".telnetshortdescription";
        String TELNET_LONG_DESCRIPTION = NAMESPACE + ".telnetlongdescription";
        String USERS_GUIDE_SHORT_DESCRIPTION = NAMESPACE + ".usersguideshortdescription";
        String USERS_GUIDE_LONG_DESCRIPTION = NAMESPACE + ".usersguidelongdescription";
        String RELEASE_NOTES_SHORT_DESCRIPTION = NAMESPACE + ".releasenotesshortdescription";
        String RELEASE_NOTES_LONG_DESCRIPTION = NAMESPACE + ".releasenoteslongdescription";
        String ABOUT_SHORT_DESCRIPTION = NAMESPACE + ".aboutshortdescription";
        String ABOUT_LONG_DESCRIPTION = NAMESPACE + ".aboutlongdescription";
        String BOOKS_ONLINE_SHORT_DESCRIPTION = NAMESPACE + ".booksonlineshortdescription";
        String BOOKS_ONLINE_LONG_DESCRIPTION = NAMESPACE + ".booksonlinelongdescription";
        String TASK_ASSISTANT_SHORT_DESCRIPTION = NAMESPACE + ".taskassistantshortdescription";
        String TASK_ASSISTANT_LONG_DESCRIPTION = NAMESPACE + ".taskassistantlongdescription";
        String DELETE_OBJECT_SHORT_DESCRIPTION = NAMESPACE + ".deleteobjectshortdescription";
        String DELETE_OBJECT_LONG_DESCRIPTION = NAMESPACE + ".deleteobjectlongdescription";
        String DELETE_SYMBOL_SHORT_DESCRIPTION = NAMESPACE + ".deletesymbolshortdescription";
        String DELETE_SYMBOL_LONG_DESCRIPTION = NAMESPACE + ".deletesymbollongdescription";
        String HIDE_SYMBOL_SHORT_DESCRIPTION = NAMESPACE + ".hidesymbolshortdescription";
        String HIDE_SYMBOL_LONG_DESCRIPTION = NAMESPACE + ".hidesymbollongdescription";
        String UNHIDE_ALL_SYMBOLS_SHORT_DESCRIPTION = NAMESPACE + ".unhideallsymbolsshortdescription";
        String UNHIDE_ALL_SYMBOLS_LONG_DESCRIPTION = NAMESPACE + ".unhideallsymbolslongdescription";

        /**
         * Application name keys, whose contents values are Latin strings. They have mnemonics 'C'
         * and 'R' but no shortcuts.
         */
        String CISCOVIEW_APPNAME = NAMESPACE + ".ciscoAppname";
        String RME_APPNAME = NAMESPACE + ".rmeAppname";

        /**
         * Status name keys built directly on NAMESPACE. In contents, USER1 and USER2 map to the
         * Latin text "User1" and "User2", and the rest map to escaped text.
         */
        String UNSET = NAMESPACE + ".unset";
        String UNKNOWN = NAMESPACE + ".unknown";
        String NORMAL = NAMESPACE + ".normal";
        String MARGINAL = NAMESPACE + ".marginal";
        String CRITICAL = NAMESPACE + ".critical";
        String UNMANAGED = NAMESPACE + ".unmanaged";
        String ACKNOWLEDGED = NAMESPACE + ".acknowledged";
        String USER1 = NAMESPACE + ".user1";
        String USER2 = NAMESPACE + ".user2";
        String UNREACHABLE = NAMESPACE + ".unreachable";
        
        /**
         * The key suffixes are as written and do not follow the constant names.
         * PASSWORD_ALREADY_EXPIRED_ERROR resolves to "...passwordalreadyexpiredmsg". Anyone
         * matching keys by string must use those suffixes.
         */
        String PASSWORD = NAMESPACE + ".password";
        String PASSWORD_ALREADY_EXPIRED_ERROR = NAMESPACE + ".passwordalreadyexpiredmsg";
        /**
         * This key resolves to "...wantchangepassworderror". Its contents value embeds a
         * MessageFormat choice on {0}: 0 selects "today", 1 selects "in one day", and a value
         * above 1 such as 3 yields "in 3 days". Under ChoiceFormat rules a negative value falls
         * below the first limit and also selects "today". The text must be produced with
         * format(key, args) and a numeric first argument.
         */
        String WANT_CHANGE_PASSWORD_MSG = NAMESPACE + ".wantchangepassworderror";
    }

    /**
     * Each row is a {key, value} pair that ListResourceBundle reads through getContents and loads
     * into its lookup map on first use. Row order does not matter for lookups, but if a key
     * appears twice the later row overwrites the earlier one. A null key or value in any row makes
     * that loading fail with NullPointerException. The array is returned directly, not copied.
     */
    final static Object [][] contents = {

        { Keys.APPLET_INFO, "Tivoli NetView Web \u30AF\u30E9\u30A4\u30A2\u30F3\u30C8" },

        { Keys.BEANS_PARAMETER_INFO, "\u5B8C\u5168\u4FEE\u98FE bean \u30AF\u30E9\u30B9\u540D\u306E\u3001\u30B3\u30ED\u30F3\u3067\u533A\u5207\u3089\u308C\u305F\u30EA\u30B9\u30C8" },

        { Keys.FILE, "\u30D5\u30A1\u30A4\u30EB" },
        { Keys.NEW, "\u65B0\u898F" },
        { Keys.OPEN, "\u30AA\u30FC\u30D7\u30F3" },
        { Keys.OPEN_TITLE, "\u30AA\u30FC\u30D7\u30F3" },
        { Keys.CLOSE, "\u30AF\u30ED\u30FC\u30BA" },
        { Keys.SAVE, "\u4FDD\u7BA1" },
        { Keys.SAVE_TITLE, "\u4FDD\u7BA1" },
        { Keys.SAVE_AS, "\u5225\u540D\u4FDD\u7BA1" },
        { Keys.PAGE_SETUP, "\u30DA\u30FC\u30B8\u30FB\u30BB\u30C3\u30C8\u30A2\u30C3\u30D7" },
        { Keys.PRINT, "\u30D7\u30EA\u30F3\u30C8" },
        { Keys.PRINT_PREVIEW, "\u5370\u5237\u30D7\u30EC\u30D3\u30E5\u30FC" },
        { Keys.PREFERENCES, "\u30D7\u30EA\u30D5\u30A1\u30EC\u30F3\u30B9" },
        { Keys.EXIT, "\u7D42\u4E86" },
        { Keys.EXIT_TITLE, "\u7D42\u4E86" },
        { Keys.MSG_TITLE, "\u30E1\u30C3\u30BB\u30FC\u30B8" },

        { Keys.EDIT, "\u7DE8\u96C6" },
        { Keys.UNDO, "\u5143\u306B\u623B\u3059" },
        { Keys.REDO, "\u518D\u5B9F\u884C" },
        { Keys.CUT, "\u30AB\u30C3\u30C8" },
        { Keys.COPY, "\u30B3\u30D4\u30FC" },
        { Keys.PASTE, "\u30DA\u30FC\u30B9\u30C8" },
        { Keys.FIND, "\u691C\u7D22" },
        { Keys.FIND_AGAIN, "\u691C\u7D22\u306E\u518D\u5B9F\u884C" },
        { Keys.SELECT_ALL, "\u3059\u3079\u3066\u3092\u9078\u629E" },
        { Keys.INVERT_SELECTION, "\u9078\u629E\u3092\u53CD\u8EE2" },
        { Keys.PROPERTIES, "\u30D7\u30ED\u30D1\u30C6\u30A3\u30FC" },
        { Keys.DELETE_SYMBOL, "\u30B7\u30F3\u30DC\u30EB\u3092\u524A\u9664" },
        { Keys.HIDE, "\u96A0\u3059" },
        { Keys.UNHIDE_ALL, "\u3059\u3079\u3066\u3092\u8868\u793A" },

        { Keys.VIEW, "\u30D3\u30E5\u30FC" },

        { Keys.MONITOR, "\u30E2\u30CB\u30BF\u30FC" },

        { Keys.EVENTS, "\u30A4\u30D9\u30F3\u30C8" },

        { Keys.GRAPH, "\u30B0\u30E9\u30D5" },

        { Keys.OBJECT, "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8" },
        { Keys.CONNECT, "\u63A5\u7D9A" },
        { Keys.MANAGE, "\u7BA1\u7406" },
        { Keys.UNMANAGE, "\u975E\u7BA1\u7406" },
        { Keys.DISCOVER, "\u30C7\u30A3\u30B9\u30AB\u30D0\u30FC" },
        { Keys.ACKNOWLEDGE, "\u8A8D\u77E5" },
        { Keys.UNACKNOWLEDGE, "\u672A\u8A8D\u77E5" },
        { Keys.DELETE, "\u524A\u9664" },

        { Keys.OPTIONS, "\u30AA\u30D7\u30B7\u30E7\u30F3" },
        { Keys.TRAP_SETTINGS, "\u30C8\u30E9\u30C3\u30D7\u8A2D\u5B9A" },
        { Keys.POLLING, "\u30DD\u30FC\u30EA\u30F3\u30B0" },
        { Keys.SNMP, "SNMP" },
        { Keys.DISCOVERY, "\u30C7\u30A3\u30B9\u30AB\u30D0\u30EA\u30FC" },

        { Keys.TOOLS, "\u30C4\u30FC\u30EB" },
        { Keys.WEB_BROWSER, "Web \u30D6\u30E9\u30A6\u30B6\u30FC" },
        { Keys.HOME_PAGE, "\u30DB\u30FC\u30E0\u30FB\u30DA\u30FC\u30B8" },
        { Keys.MANAGEMENT_PAGE, "\u7BA1\u7406\u30DA\u30FC\u30B8" },
        { Keys.TELNET, "Telnet" },

        { Keys.WINDOW, "\u30A6\u30A3\u30F3\u30C9\u30A6" },
        { Keys.CASCADE, "\u30AB\u30B9\u30B1\u30FC\u30C9" },
        { Keys.TILE,   "\u30BF\u30A4\u30EB\u8868\u793A" },
        { Keys.TILE_HORIZONTALLY, "\u6A2A\u306B\u30BF\u30A4\u30EB\u8868\u793A" },
        { Keys.TILE_VERTICALLY, "\u7E26\u306B\u30BF\u30A4\u30EB\u8868\u793A" },
        { Keys.MINIMIZE_ALL, "\u3059\u3079\u3066\u3092\u6700\u5C0F\u5316" },
        { Keys.CLOSE_ALL, "\u3059\u3079\u3066\u3092\u30AF\u30ED\u30FC\u30BA" },
        { Keys.UNDO_MINIMIZE_ALL, "\u3059\u3079\u3066\u3092\u5FA9\u5143" },
        { Keys.NEXT, "\u6B21" },
        { Keys.PREVIOUS, "\u524D" },
        { Keys.WINDOWS, "\u30A6\u30A3\u30F3\u30C9\u30A6" },

        { Keys.HELP, "\u30D8\u30EB\u30D7" },
        { Keys.CONTENTS, "\u76EE\u6B21" },
        { Keys.TUTORIAL, "\u30C1\u30E5\u30FC\u30C8\u30EA\u30A2\u30EB" },
        { Keys.INDEX, "\u7D22\u5F15" },
        { Keys.SEARCH, "\u691C\u7D22" },
        { Keys.USERS_GUIDE, "\u30E6\u30FC\u30B6\u30FC\u30BA\u30FB\u30AC\u30A4\u30C9" },
        { Keys.RELEASE_NOTES, "\u30EA\u30EA\u30FC\u30B9\u60C5\u5831" },
        { Keys.ABOUT_APPLICATION, "Tivoli NetView Web \u30B3\u30F3\u30BD\u30FC\u30EB\u306E\u88FD\u54C1\u60C5\u5831" },
        { Keys.BOOKS_ONLINE, "\u30AA\u30F3\u30E9\u30A4\u30F3\u30FB\u30D6\u30C3\u30AF" },
        { Keys.TASK_ASSISTANT, "\u30BF\u30B9\u30AF\u30FB\u30A2\u30B7\u30B9\u30BF\u30F3\u30C8\u306E\u30AA\u30FC\u30D7\u30F3" },

        { Keys.OK, "\u4E86\u89E3" },
        { Keys.APPLY, "\u9069\u7528" },
        { Keys.RESET, "\u30EA\u30BB\u30C3\u30C8" },
        { Keys.CANCEL, "\u53D6\u308A\u6D88\u3057" },
        { Keys.YES, "\u306F\u3044" },
        { Keys.NO, "\u3044\u3044\u3048" },
        { Keys.REFRESH, "\u6700\u65B0\u8868\u793A" },

        { Keys.SELECT_WINDOW, "\u30A6\u30A3\u30F3\u30C9\u30A6\u306E\u9078\u629E" },
        { Keys.CONFIRM, "\u3088\u308D\u3057\u3044\u3067\u3059\u304B?" },
        { Keys.SAVE_CHANGES, "\u5909\u66F4\u3092\u4FDD\u7BA1\u3057\u307E\u3059\u304B?" },
        { Keys.ERROR, "\u30A8\u30E9\u30FC" },
        { Keys.WARNING, "\u8B66\u544A" },
        { Keys.DELETE_THE_SELECTED_OBJECTS, "\u9078\u629E\u3057\u305F\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u3092\u524A\u9664\u3057\u307E\u3059\u304B?" },
        { Keys.DELETE_THIS_SYMBOL, "\u3053\u306E\u30B7\u30F3\u30DC\u30EB\u3092\u524A\u9664\u3057\u307E\u3059\u304B?" },
        { Keys.DELETE_THE_SELECTED_SYMBOLS, "\u9078\u629E\u3055\u308C\u305F\u30B7\u30F3\u30DC\u30EB\u3092\u524A\u9664\u3057\u307E\u3059\u304B?" },
        { Keys.TRUE, "True" },
        { Keys.FALSE, "False" },

        { Keys.WELCOME, "Tivoli NetView Web \u30B3\u30F3\u30BD\u30FC\u30EB\u306B\u3088\u3046\u3053\u305D" },
        { Keys.SUPPRESS_WELCOME, "\u6B21\u56DE\u304B\u3089\u8868\u793A\u3057\u306A\u3044" },
        { Keys.GETTING_STARTED, "\u59CB\u3081\u306B" },
        { Keys.HELP_CONTENTS, "\u30D8\u30EB\u30D7\u76EE\u6B21" },
        { Keys.CONTINUE, "\u7D9A\u884C" },

        { Keys.TITLE, "Tivoli NetView Web \u30B3\u30F3\u30BD\u30FC\u30EB" },

        { Keys.SC_NOT_FOUND, "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8 {0} \u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3067\u3057\u305F\u3002" },
        { Keys.SC_NO_CONTENT, "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8 {0} \u304C\u898B\u3064\u304B\u3089\u306A\u304B\u3063\u305F\u304B\u3001\u30E6\u30FC\u30B6\u30FC {1} \u306E\u30B9\u30B3\u30FC\u30D7\u5185\u306B\u3042\u308A\u307E\u305B\u3093\u3002" },
        { Keys.X_OR_Y, "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8 {0} \u307E\u305F\u306F {1} \u304C\u898B\u3064\u304B\u3089\u306A\u304B\u3063\u305F\u304B\u3001\u30E6\u30FC\u30B6\u30FC {2} \u306E\u30B9\u30B3\u30FC\u30D7\u5185\u306B\u3042\u308A\u307E\u305B\u3093\u3002" },
        { Keys.X_OR_Y_NOT_FOUND, "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8 {0} \u307E\u305F\u306F\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8 {1} \u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3067\u3057\u305F\u3002" },
        { Keys.SC_INTERNAL_SERVER_ERROR, "\u5185\u90E8\u30B5\u30FC\u30D0\u30FC\u30FB\u30A8\u30E9\u30FC: \u30B5\u30FC\u30D0\u30FC\u306B\u63A5\u7D9A\u3067\u304D\u307E\u305B\u3093\u3002" },
        { Keys.PERMANENT_LOST_COMMUNICATION, "Web \u30B3\u30F3\u30BD\u30FC\u30EB\u306F Web \u30B5\u30FC\u30D0\u30FC\u3068\u306E\u901A\u4FE1\u3092\u5931\u3044\u307E\u3057\u305F\u3002\n\nWeb \u30B3\u30F3\u30BD\u30FC\u30EB\u3092\u518D\u59CB\u52D5\u3057\u3066\u901A\u4FE1\u3092\u5FA9\u5143\u3057\u3066\u304F\u3060\u3055\u3044\u3002\n\nWeb \u30B3\u30F3\u30BD\u30FC\u30EB\u3092\u7D42\u4E86\u3057\u307E\u3059\u3002" },
        { Keys.SSL_UNABLE_TO_CONTINUE, "\u3053\u306E\u30D6\u30E9\u30A6\u30B6\u30FC\u304C SSL \u7528\u306B\u69CB\u6210\u3055\u308C\u3066\u3044\u308B Web \u30B5\u30FC\u30D0\u30FC\u3068\u975E\u4E92\u63DB\u306A\u306E\u3067\u3001\nTivoli NetView Web Console \u30A2\u30D7\u30EC\u30C3\u30C8\u3092\u5B9F\u884C\u3067\u304D\u307E\u305B\u3093\u3002\n\nTivoli NetView Web Console \u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u3092\u30C0\u30A6\u30F3\u30ED\u30FC\u30C9\u3057\u3066\u5B9F\u884C\u3059\u308B\u304B\u3001\n\u4E92\u63DB\u6027\u306E\u3042\u308B\u30D6\u30E9\u30A6\u30B6\u30FC\u306B\u5207\u308A\u66FF\u3048\u3066\u304F\u3060\u3055\u3044\u3002\n\n\u8A73\u3057\u304F\u306F\u3001Tivoli NetView 7.1.4 \u30EA\u30EA\u30FC\u30B9\u60C5\u5831\u3092\u53C2\u7167\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
        { Keys.TEMPORARY_LOST_COMMUNICATION_USER, "Web \u30B3\u30F3\u30BD\u30FC\u30EB\u306F\u4E00\u6642\u7684\u306B Web \u30B5\u30FC\u30D0\u30FC\u3068\u306E\u901A\u4FE1\u3092\u5931\u3044\u307E\u3057\u305F\u3002\n\n\u901A\u4FE1\u304C\u5FA9\u5143\u3055\u308C\u305F\u3089\u64CD\u4F5C\u3092\u518D\u8A66\u884C\u3057\u3066\u304F\u3060\u3055\u3044\u3002\n\nWeb \u30B3\u30F3\u30BD\u30FC\u30EB\u306F\u901A\u4FE1\u306E\u5FA9\u5143\u3092\u8A66\u884C\u4E2D\u3067\u3059\u3002" },
        { Keys.TEMPORARY_LOST_COMMUNICATION_EVENTCHANNEL, "Web \u30B3\u30F3\u30BD\u30FC\u30EB\u306F\u4E00\u6642\u7684\u306B Web \u30B5\u30FC\u30D0\u30FC\u3068\u306E\u901A\u4FE1\u3092\u5931\u3044\u307E\u3057\u305F\u3002\n\nWeb \u30B3\u30F3\u30BD\u30FC\u30EB\u306F\u901A\u4FE1\u306E\u5FA9\u5143\u3092\u8A66\u884C\u4E2D\u3067\u3059\u3002" },
        { Keys.COMMUNICATION_RESTORED, "Web \u30B3\u30F3\u30BD\u30FC\u30EB\u3068 Web \u30B5\u30FC\u30D0\u30FC\u9593\u306E\u901A\u4FE1\u304C\u5FA9\u5143\u3055\u308C\u307E\u3057\u305F\u3002" },

        { Keys.NORMAL_STATUS_LIGHT_TOOLTIP, "Web \u30B5\u30FC\u30D0\u30FC\u3068\u901A\u4FE1\u4E2D\u306F\u7DD1" },
        { Keys.CRITICAL_STATUS_LIGHT_TOOLTIP, "Web \u30B5\u30FC\u30D0\u30FC\u3068\u306E\u901A\u4FE1\u304C\u5931\u308F\u308C\u308B\u3068\u8D64" },

        { Keys.TASK_ASSISTANT_TOOLTIP, "\u30D8\u30EB\u30D7" },

        { Keys.SCOPE_ANY_FRIENDLY_NAME, "\u7121\u5236\u9650" },

        { Keys.MANAGE_SHORT_DESCRIPTION, "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306E\u7BA1\u7406" },
        { Keys.MANAGE_LONG_DESCRIPTION, "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u3092\u30E2\u30CB\u30BF\u30FC\u3059\u308B\u3053\u3068\u3092\u6307\u5B9A\u3057\u307E\u3059\u3002" },
        { Keys.UNMANAGE_SHORT_DESCRIPTION, "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306E\u975E\u7BA1\u7406" },
        { Keys.UNMANAGE_LONG_DESCRIPTION, "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u3092\u30E2\u30CB\u30BF\u30FC\u3057\u306A\u3044\u3053\u3068\u3092\u6307\u5B9A\u3057\u307E\u3059\u3002" },
        { Keys.ACKNOWLEDGE_SHORT_DESCRIPTION, "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306E\u8A8D\u77E5" },
        { Keys.ACKNOWLEDGE_LONG_DESCRIPTION, "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306E\u554F\u984C\u3092\u8A8D\u77E5\u3057\uFF64\u72B6\u6CC1\u8272\u3092\u5909\u66F4\u3057\u307E\u3059\u3002" },
        { Keys.UNACKNOWLEDGE_SHORT_DESCRIPTION, "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306E\u672A\u8A8D\u77E5" },
        { Keys.UNACKNOWLEDGE_LONG_DESCRIPTION, "\u8A8D\u77E5\u3055\u308C\u305F\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306E\u72B6\u6CC1\u3092\u901A\u5E38\u72B6\u6CC1\u8272\u306B\u623B\u3057\u307E\u3059\u3002" },
        { Keys.HOME_PAGE_SHORT_DESCRIPTION, "\u30C7\u30D0\u30A4\u30B9\u306E Web \u30DB\u30FC\u30E0\u30FB\u30DA\u30FC\u30B8\u306B\u30A2\u30AF\u30BB\u30B9" },
        { Keys.HOME_PAGE_LONG_DESCRIPTION, "Web \u30D6\u30E9\u30A6\u30B6\u30FC\u3092\u4F7F\u3063\u3066\u30C7\u30D0\u30A4\u30B9\u306E\u30DB\u30FC\u30E0\u30FB\u30DA\u30FC\u30B8\u306B\u30A2\u30AF\u30BB\u30B9\u3057\u307E\u3059\u3002" },
        { Keys.MANAGEMENT_PAGE_SHORT_DESCRIPTION, "\u30C7\u30D0\u30A4\u30B9\u306E Web \u7BA1\u7406\u30DA\u30FC\u30B8\u306B\u30A2\u30AF\u30BB\u30B9" },
        { Keys.MANAGEMENT_PAGE_LONG_DESCRIPTION, "Web \u30D6\u30E9\u30A6\u30B6\u30FC\u3092\u4F7F\u3063\u3066\u30C7\u30D0\u30A4\u30B9\u306E\u7BA1\u7406\u30DA\u30FC\u30B8\u306B\u30A2\u30AF\u30BB\u30B9\u3057\u307E\u3059\u3002" },
        { Keys.TELNET_SHORT_DESCRIPTION, "Telnet" },
        { Keys.TELNET_LONG_DESCRIPTION, "Telnet" },
        { Keys.USERS_GUIDE_SHORT_DESCRIPTION, "\u30E6\u30FC\u30B6\u30FC\u30BA\u30FB\u30AC\u30A4\u30C9" },
        { Keys.USERS_GUIDE_LONG_DESCRIPTION, "\u30E6\u30FC\u30B6\u30FC\u30BA\u30FB\u30AC\u30A4\u30C9\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
        { Keys.RELEASE_NOTES_SHORT_DESCRIPTION, "\u30EA\u30EA\u30FC\u30B9\u60C5\u5831" },
        { Keys.RELEASE_NOTES_LONG_DESCRIPTION, "\u30EA\u30EA\u30FC\u30B9\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
        { Keys.ABOUT_SHORT_DESCRIPTION, "\u88FD\u54C1\u60C5\u5831\u30D8\u30EB\u30D7" },
        { Keys.ABOUT_LONG_DESCRIPTION, "\u30D7\u30ED\u30B0\u30E9\u30E0\u60C5\u5831\u3001\u30D0\u30FC\u30B8\u30E7\u30F3\u756A\u53F7\u3001\u304A\u3088\u3073\u8457\u4F5C\u6A29\u3092\u8868\u793A\u3057\u307E\u3059" },
        { Keys.BOOKS_ONLINE_SHORT_DESCRIPTION, "\u30AA\u30F3\u30E9\u30A4\u30F3\u30FB\u30D6\u30C3\u30AF" },
        { Keys.BOOKS_ONLINE_LONG_DESCRIPTION, "\u30EA\u30EA\u30FC\u30B9\u60C5\u5831\u3084\u30E6\u30FC\u30B6\u30FC\u30BA\u30FB\u30AC\u30A4\u30C9\u306A\u3069\u3001\u30AA\u30F3\u30E9\u30A4\u30F3\u6587\u66F8\u3092\u8868\u793A\u3057\u307E\u3059" },
        { Keys.TASK_ASSISTANT_SHORT_DESCRIPTION, "\u30BF\u30B9\u30AF\u30FB\u30A2\u30B7\u30B9\u30BF\u30F3\u30C8" },
        { Keys.TASK_ASSISTANT_LONG_DESCRIPTION, "\u30BF\u30B9\u30AF\u30FB\u30A2\u30B7\u30B9\u30BF\u30F3\u30C8\u306E\u8868\u793A" },
        { Keys.DELETE_OBJECT_SHORT_DESCRIPTION, "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306E\u524A\u9664" },
        { Keys.DELETE_OBJECT_LONG_DESCRIPTION, "\u9078\u629E\u3055\u308C\u305F\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u3092\u524A\u9664\u3057\u307E\u3059" },
        { Keys.DELETE_SYMBOL_SHORT_DESCRIPTION, "\u30B7\u30F3\u30DC\u30EB\u3092\u524A\u9664" },
        { Keys.DELETE_SYMBOL_LONG_DESCRIPTION, "\u9078\u629E\u3055\u308C\u305F\u30B7\u30F3\u30DC\u30EB\u3092\u30B5\u30D6\u30DE\u30C3\u30D7\u304B\u3089\u524A\u9664\u3057\u307E\u3059\u3002" },
        { Keys.HIDE_SYMBOL_SHORT_DESCRIPTION, "\u96A0\u853D\u30B7\u30F3\u30DC\u30EB" },
        { Keys.HIDE_SYMBOL_LONG_DESCRIPTION, "\u9078\u629E\u3055\u308C\u305F\u30B7\u30F3\u30DC\u30EB\u3092\u30B5\u30D6\u30DE\u30C3\u30D7\u3067\u96A0\u3057\u307E\u3059\u3002" },
        { Keys.UNHIDE_ALL_SYMBOLS_SHORT_DESCRIPTION, "\u3059\u3079\u3066\u96A0\u853D\u89E3\u9664\u30B7\u30F3\u30DC\u30EB" },
        { Keys.UNHIDE_ALL_SYMBOLS_LONG_DESCRIPTION, "\u3059\u3079\u3066\u306E\u30B7\u30F3\u30DC\u30EB\u3092\u30B5\u30D6\u30DE\u30C3\u30D7\u3067\u96A0\u853D\u89E3\u9664\u3057\u307E\u3059\u3002" },

        { Keys.CISCOVIEW_APPNAME, "CiscoView5.x" },
        { Keys.RME_APPNAME, "RME" },

        { Keys.UNSET, "\u8A2D\u5B9A\u89E3\u9664" },
        { Keys.UNKNOWN, "\u4E0D\u660E" },
        { Keys.NORMAL , "\u6B63\u5E38" },
        { Keys.MARGINAL, "\u30DE\u30FC\u30B8\u30CA\u30EB" },
        { Keys.CRITICAL, "\u30AF\u30EA\u30C6\u30A3\u30AB\u30EB" },
        { Keys.UNMANAGED, "\u975E\u7BA1\u7406" },
        { Keys.ACKNOWLEDGED, "\u8A8D\u77E5" },
        { Keys.USER1, "User1" },
        { Keys.USER2, "User2" },
        { Keys.UNREACHABLE, "\u5230\u9054\u4E0D\u80FD" },
        { Keys.PASSWORD, "\u30D1\u30B9\u30EF\u30FC\u30C9" },
        { Keys.PASSWORD_ALREADY_EXPIRED_ERROR, "\u30D1\u30B9\u30EF\u30FC\u30C9\u306E\u671F\u9650\u304C\u5207\u308C\u3066\u3044\u307E\u3059\u3002\u7BA1\u7406\u8005\u306B\u9023\u7D61\u3057\u3066\u65B0\u898F\u30D1\u30B9\u30EF\u30FC\u30C9\u3092\u53D6\u5F97\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
        { Keys.WANT_CHANGE_PASSWORD_MSG, "\u3054\u4F7F\u7528\u306E\u30D1\u30B9\u30EF\u30FC\u30C9\u306F\u6B21\u306E\u3088\u3046\u306B\u671F\u9650\u5207\u308C\u306B\u306A\u308A\u307E\u3059: {0,choice,0#today|1#in one day|1<in {0,number,integer} days} \u4ECA\u3059\u3050\u5909\u66F4\u3057\u307E\u3059\u304B?" },
    };

    /**
     * Maps a key string to its mnemonic letter. Only some keys with contents rows appear here;
     * keys missing from it, such as UNDO, TILE, OK and the *_TITLE keys, yield null from get.
     * Hashtable rejects null keys, so looking up a null key throws NullPointerException instead of
     * returning null.
     */
    static final Hashtable<String, Character> mnemonics = new Hashtable<String, Character>();

    static {
        // Each key is put exactly once in this block, so Hashtable.put never replaces an earlier
        // letter. The letters keep their case, for example 'v' for SAVE_AS and 'P' for PRINT, and
        // are handed to MnemonicHelper exactly as stored.
        mnemonics.put(Keys.FILE, new Character('F'));
        mnemonics.put(Keys.NEW, new Character('N'));
        mnemonics.put(Keys.OPEN, new Character('O'));
        mnemonics.put(Keys.CLOSE, new Character('C'));
        mnemonics.put(Keys.SAVE, new Character('S'));
        mnemonics.put(Keys.SAVE_AS, new Character('v'));
        mnemonics.put(Keys.PAGE_SETUP, new Character('u'));
        mnemonics.put(Keys.PRINT, new Character('P'));
        mnemonics.put(Keys.PRINT_PREVIEW, new Character('v'));
        mnemonics.put(Keys.PREFERENCES, new Character('r'));
        mnemonics.put(Keys.EXIT, new Character('x'));

        // VIEW's entry sits apart from the other menu titles. Placement in this block has no
        // effect, because the Hashtable is unordered.
        mnemonics.put(Keys.VIEW, new Character('V'));

        // The edit group has no UNDO entry, so its label gets no mnemonic even though it has a
        // Ctrl+Z accelerator.
        mnemonics.put(Keys.EDIT, new Character('E'));
        mnemonics.put(Keys.REDO, new Character('R'));
        mnemonics.put(Keys.CUT, new Character('t'));
        mnemonics.put(Keys.COPY, new Character('C'));
        mnemonics.put(Keys.PASTE, new Character('P'));
        mnemonics.put(Keys.FIND, new Character('F'));
        mnemonics.put(Keys.FIND_AGAIN, new Character('d'));
        mnemonics.put(Keys.SELECT_ALL, new Character('A'));
        mnemonics.put(Keys.INVERT_SELECTION, new Character('I'));
        mnemonics.put(Keys.PROPERTIES, new Character('r'));
        mnemonics.put(Keys.DELETE_SYMBOL, new Character('D'));
        mnemonics.put(Keys.HIDE, new Character('H'));
        mnemonics.put(Keys.UNHIDE_ALL, new Character('U'));

        // MONITOR, EVENTS and GRAPH each get a single title mnemonic, because no item keys exist
        // under them.
        mnemonics.put(Keys.MONITOR, new Character('M'));

        mnemonics.put(Keys.EVENTS, new Character('E'));

        mnemonics.put(Keys.GRAPH, new Character('G'));

        // The Object title uses lowercase 'b'. Its items CONNECT through DELETE each get their own
        // entry below.
        mnemonics.put(Keys.OBJECT, new Character('b'));
        mnemonics.put(Keys.CONNECT, new Character('C'));
        mnemonics.put(Keys.MANAGE, new Character('n'));
        mnemonics.put(Keys.UNMANAGE, new Character('U'));
        mnemonics.put(Keys.DISCOVER, new Character('v'));
        mnemonics.put(Keys.ACKNOWLEDGE, new Character('A'));
        mnemonics.put(Keys.UNACKNOWLEDGE, new Character('k'));
        mnemonics.put(Keys.DELETE, new Character('D'));

        // Options title and its four items. SNMP's mnemonic is 'N', not its first letter.
        mnemonics.put(Keys.OPTIONS, new Character('O'));
        mnemonics.put(Keys.TRAP_SETTINGS, new Character('T'));
        mnemonics.put(Keys.POLLING, new Character('P'));
        mnemonics.put(Keys.SNMP, new Character('N'));
        mnemonics.put(Keys.DISCOVERY, new Character('D'));

        // TOOLS gets 'l'. The four tool item keys below it are NAMESPACE-based strings, but their
        // mnemonics live in the same table.
        mnemonics.put(Keys.TOOLS, new Character('l'));
        mnemonics.put(Keys.WEB_BROWSER, new Character('B'));
        mnemonics.put(Keys.HOME_PAGE, new Character('H'));
        mnemonics.put(Keys.MANAGEMENT_PAGE, new Character('M'));
        mnemonics.put(Keys.TELNET, new Character('T'));

        // WINDOW and WINDOWS both map to 'W'. TILE has no entry here, so only the horizontal and
        // vertical tile items carry mnemonics.
        mnemonics.put(Keys.WINDOW, new Character('W'));
        mnemonics.put(Keys.CASCADE, new Character('C'));
        mnemonics.put(Keys.TILE_HORIZONTALLY, new Character('H'));
        mnemonics.put(Keys.TILE_VERTICALLY, new Character('V'));
        mnemonics.put(Keys.MINIMIZE_ALL, new Character('M'));
        mnemonics.put(Keys.UNDO_MINIMIZE_ALL, new Character('R'));
        mnemonics.put(Keys.NEXT, new Character('x'));
        mnemonics.put(Keys.PREVIOUS, new Character('v'));
        mnemonics.put(Keys.WINDOWS, new Character('W'));
        mnemonics.put(Keys.CLOSE_ALL, new Character('A'));


        // Help menu title and its nine items, each with one letter.
        mnemonics.put(Keys.HELP  , new Character('H'));
        mnemonics.put(Keys.CONTENTS, new Character('C'));
        mnemonics.put(Keys.TUTORIAL, new Character('T'));
        mnemonics.put(Keys.INDEX, new Character('I'));
        mnemonics.put(Keys.SEARCH, new Character('S'));
        mnemonics.put(Keys.USERS_GUIDE, new Character('U'));
        mnemonics.put(Keys.RELEASE_NOTES, new Character('R'));
        mnemonics.put(Keys.ABOUT_APPLICATION, new Character('A'));
        mnemonics.put(Keys.BOOKS_ONLINE, new Character('B'));
        mnemonics.put(Keys.TASK_ASSISTANT, new Character('O'));

         // Button mnemonics. OK is absent, so setMnemonicFor(button, OK) passes null to
         // MnemonicHelper.
         mnemonics.put(Keys.APPLY, new Character('A'));
        mnemonics.put(Keys.RESET, new Character('R'));
        mnemonics.put(Keys.CANCEL, new Character('C'));
        mnemonics.put(Keys.YES, new Character('Y'));
        mnemonics.put(Keys.NO, new Character('N'));
        mnemonics.put(Keys.REFRESH, new Character('R'));

        // Welcome-dialog controls. WELCOME itself has no entry.
        mnemonics.put(Keys.SUPPRESS_WELCOME, new Character('D'));
        mnemonics.put(Keys.GETTING_STARTED, new Character('G'));
        mnemonics.put(Keys.HELP_CONTENTS, new Character('H'));
        mnemonics.put(Keys.CONTINUE, new Character('C'));

         // Application name mnemonics, keyed by the same strings as their contents rows.
         mnemonics.put(Keys.CISCOVIEW_APPNAME, new Character('C'));
        mnemonics.put(Keys.RME_APPNAME, new Character('R'));

    }

    /**
     * Maps a key string to the KeyStroke installed as a menu accelerator. It is a raw Hashtable,
     * so setShortcutFor casts each value back to KeyStroke. Only keys put in the block below have
     * accelerators, and every other key returns null.
     */
    final static Hashtable shortcuts = new Hashtable();

    static {
        // The third argument true builds a stroke that fires on key release rather than press. For
        // example, this first line binds NEW to Ctrl+N, triggered when N is released while Ctrl is
        // held. All entries here use that release flag.
        shortcuts.put(Keys.NEW, KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK, true));
        shortcuts.put(Keys.OPEN, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK, true));
        shortcuts.put(Keys.CLOSE, KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK, true));
        shortcuts.put(Keys.SAVE, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, true));
        shortcuts.put(Keys.PRINT, KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK, true));
        shortcuts.put(Keys.UNDO, KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK, true));
        shortcuts.put(Keys.REDO, KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK, true));
        shortcuts.put(Keys.CUT, KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, true));
        shortcuts.put(Keys.COPY, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, true));
        shortcuts.put(Keys.PASTE, KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, true));
        shortcuts.put(Keys.FIND, KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK, true));
        shortcuts.put(Keys.FIND_AGAIN, KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK, true));
        shortcuts.put(Keys.SELECT_ALL, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK, true));
        // REFRESH, a button key rather than a menu item key, is bound to Ctrl+H. The binding only
        // takes effect if a JMenuItem is set up through setShortcutFor with this key.
        shortcuts.put(Keys.REFRESH, KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK, true));
        // A modifier value of 0 means the plain Delete key with no Ctrl, Shift or Alt. It is bound
        // to the object-deletion key DELETE, while DELETE_SYMBOL has no accelerator.
        shortcuts.put(Keys.DELETE, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, true));

    }

    /**
     * Holds the name of the base class UIResourceBundle, not this _ja class. Under ResourceBundle
     * naming, a base name plus a Japanese locale resolves to the class with the "_ja" suffix, so
     * text lookups depend on the helper's locale handling, not on which class's static method was
     * called.
     */
    public static final String CLASS_NAME = UIResourceBundle.class.getName();

    /**
     * ListResourceBundle calls this to build its lookup map. It returns the shared static array
     * itself, so any change to a row's elements would be visible to later loads.
     */
    public Object [][] getContents() {
        return contents;
    }

    /**
     * Looks up the mnemonic in this class's own table and passes it, possibly null, to
     * MnemonicHelper along with the base bundle name and the key. The letter therefore always
     * comes from this class, whatever locale the helper uses for the label.
     */
    public static void setMnemonicFor(AbstractButton button, String key) {
        Character mnemonic = (Character) mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, mnemonic);
    }

    /**
     * Same lookup as the AbstractButton overload, for the project's labelled-component type. Both
     * overloads differ only in the target type passed on to MnemonicHelper.
     */
    public static void setMnemonicFor(UilLabelledComponent component, String key) {
        Character mnemonic = (Character) mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(component, CLASS_NAME, key, mnemonic);
    }

    /**
     * Returns the one-character string for the key's mnemonic, for example "F" for FILE, or null
     * when the key has no entry. A null key throws NullPointerException from Hashtable.get before
     * the null check is reached.
     */
    public static String getMnemonicFor(String key) {
        Character mnemonic = (Character) mnemonics.get(key);

        if (null != mnemonic) return mnemonic.toString();

        return null;
    }

    /**
     * Sets the accelerator only when the table has one, so for a key without an entry the item is
     * left untouched and keeps any accelerator it already had. A null item is only dereferenced
     * when a shortcut is found.
     */
    public static void setShortcutFor(JMenuItem item, String key) {
        KeyStroke shortcut = (KeyStroke) shortcuts.get(key);

        if (null != shortcut) item.setAccelerator(shortcut);
    }

    /**
     * The single-argument form does no argument substitution. It returns the same result as
     * getLocalizedString, so placeholder patterns such as SC_NOT_FOUND come back with their braces
     * intact.
     */
    public static String format(String key) {
        return getLocalizedString (key);
    }

    /**
     * Delegates to ResourceBundleHelper with the base bundle name in CLASS_NAME, so the answer is
     * whatever that helper resolves for the id, not necessarily this class's contents.
     */
    public static String getLocalizedString(String id) {
         return ResourceBundleHelper.getString(CLASS_NAME, id);
    }

    /**
     * Passes the key and argument array to ResourceBundleHelper.format under the base bundle name.
     * The array must cover the highest placeholder index in the pattern, for example three
     * elements for X_OR_Y, which uses {0}, {1} and {2}.
     */
    public static String format(String key, Object[] args) {
         return ResourceBundleHelper.format(CLASS_NAME, key, args);
    }

}
