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
 * English (base) resource bundle of the Tivoli NetView Web Console. The _ja, _ko and _zh_CN
 * bundles hold the same keys; the static helpers look strings up through this family's name,
 * so the default locale picks the text.
 */
public class UIResourceBundle extends ListResourceBundle {

    public interface Keys {
        String NAMESPACE = "com.syrerio.netview.client";

        String APPLET_INFO = NAMESPACE + ".appletinfo";
        String BEANS_PARAMETER_INFO = NAMESPACE + ".beansparameterinfo";
        String WINDOW = NAMESPACE + ".menu.window";
        String CASCADE = WINDOW + ".cascade";
        String TILE = WINDOW + ".tile";
        String TILE_HORIZONTALLY = WINDOW + ".tilehorizontally";
        String TILE_VERTICALLY = WINDOW + ".tilevertically";
        String MINIMIZE_ALL = WINDOW + ".minall";
        String CLOSE_ALL = WINDOW + ".closeall";
        String UNDO_MINIMIZE_ALL = WINDOW + ".undominall";
        String NEXT = WINDOW + ".next";
        String PREVIOUS = WINDOW + ".previous";
        String WINDOWS = WINDOW + ".windows";

        String FILE = NAMESPACE + ".menu.file";
        String NEW = FILE + ".new";
        String OPEN = FILE + ".open";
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
        String MSG_TITLE = FILE + ".msgtitle";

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

        String VIEW = NAMESPACE + ".menu.view";

        String MONITOR = NAMESPACE + ".menu.monitor";

        String EVENTS = NAMESPACE + ".menu.events";

        String GRAPH = NAMESPACE + ".menu.graph";

        String OBJECT = NAMESPACE + ".menu.object";
        String CONNECT = OBJECT + ".connect";
        String MANAGE = OBJECT + ".manage";
        String UNMANAGE = OBJECT + ".unmanage";
        String DISCOVER = OBJECT + ".discover";
        String ACKNOWLEDGE = OBJECT + ".acknowledge";
        String UNACKNOWLEDGE = OBJECT + ".unacknowledge";
        String DELETE = OBJECT + ".delete";

        String OPTIONS = NAMESPACE + ".menu.options";
        String TRAP_SETTINGS = OPTIONS + ".trapsettings";
        String POLLING = OPTIONS + ".polling";
        String SNMP = OPTIONS + ".snmp";
        String DISCOVERY = OPTIONS + ".discovery";

        String TOOLS = NAMESPACE + ".menu.tools";
        String WEB_BROWSER = NAMESPACE + ".webbrowser";
        String HOME_PAGE = NAMESPACE + ".homepage";
        String MANAGEMENT_PAGE = NAMESPACE + ".managementpage";
        String TELNET = NAMESPACE + ".telnet";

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
        String OK = NAMESPACE + ".buttons.ok";
        String APPLY = NAMESPACE + ".buttons.apply";
        String RESET = NAMESPACE + ".buttons.reset";
        String CANCEL = NAMESPACE + ".buttons.cancel";
        String YES = NAMESPACE + ".buttons.yes";
        String NO = NAMESPACE + ".buttons.no";
        String REFRESH = NAMESPACE + ".buttons.refresh";

        String CONFIRM = NAMESPACE + ".confirm";
        String SAVE_CHANGES = NAMESPACE + ".savechanges";
        String ERROR = NAMESPACE + ".error";
        String WARNING = NAMESPACE + ".warning";
        String SELECT_WINDOW = NAMESPACE + ".selectwindow";
        String DELETE_THE_SELECTED_OBJECTS = NAMESPACE + ".deletetheselectedobjects";
        String DELETE_THIS_SYMBOL = NAMESPACE + ".deletethissymbol";
        String DELETE_THE_SELECTED_SYMBOLS = NAMESPACE + ".deletetheselectedsymbols";
        String TRUE = NAMESPACE + ".true";
        String FALSE = NAMESPACE + ".false";

        String WELCOME = NAMESPACE + ".welcome";
        String SUPPRESS_WELCOME = NAMESPACE + ".suppresswelcome";
        String GETTING_STARTED = NAMESPACE + ".gettingstarted";
        String HELP_CONTENTS = NAMESPACE + ".helpcontents";
        String CONTINUE = NAMESPACE + ".continue";

        String TITLE = NAMESPACE + ".title";
        String SC_NOT_FOUND = NAMESPACE + ".scnotfound";
        String SC_NO_CONTENT = NAMESPACE + ".scnocontent";
        String X_OR_Y = NAMESPACE + ".xory";
        String X_OR_Y_NOT_FOUND = NAMESPACE + ".xorynotfound";
        String SC_INTERNAL_SERVER_ERROR = NAMESPACE + ".scinternalservererror";
        String PERMANENT_LOST_COMMUNICATION = NAMESPACE + ".permanentlostcommunication";
        String SSL_UNABLE_TO_CONTINUE = NAMESPACE + ".sslunabletocontinue";
        String TEMPORARY_LOST_COMMUNICATION_USER = NAMESPACE + ".temporarylostcommunicationuser";
        String TEMPORARY_LOST_COMMUNICATION_EVENTCHANNEL = NAMESPACE + ".temporarylostcommunicationeventchannel";
        String COMMUNICATION_RESTORED = NAMESPACE + ".communicationrestored";

        String NORMAL_STATUS_LIGHT_TOOLTIP = NAMESPACE + ".normalstatuslighttooltip";
        String CRITICAL_STATUS_LIGHT_TOOLTIP = NAMESPACE + ".criticalstatuslighttooltip";

        String TASK_ASSISTANT_TOOLTIP = NAMESPACE + ".taskassistanttooltip";

        String SCOPE_ANY_FRIENDLY_NAME = NAMESPACE + ".scopeanyfriendlyname";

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

        String CISCOVIEW_APPNAME = NAMESPACE + ".ciscoAppname";
        String RME_APPNAME = NAMESPACE + ".rmeAppname";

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
        String PASSWORD = NAMESPACE + ".password";
        String PASSWORD_ALREADY_EXPIRED_ERROR = NAMESPACE + ".passwordalreadyexpiredmsg";
        String WANT_CHANGE_PASSWORD_MSG = NAMESPACE + ".wantchangepassworderror";
    }

    final static Object [][] contents = {
        { Keys.APPLET_INFO, "Tivoli NetView Web Client" },
        { Keys.BEANS_PARAMETER_INFO, "A list of fully qualified bean class names, separated by colons" },
        { Keys.FILE, "File" },
        { Keys.NEW, "New" },
        { Keys.OPEN, "Open" },
        { Keys.OPEN_TITLE, "Open" },
        { Keys.CLOSE, "Close" },
        { Keys.SAVE, "Save" },
        { Keys.SAVE_TITLE, "Save" },
        { Keys.SAVE_AS, "Save As" },
        { Keys.PAGE_SETUP, "Page Setup" },
        { Keys.PRINT, "Print" },
        { Keys.PRINT_PREVIEW, "Print Preview" },
        { Keys.PREFERENCES, "Preferences" },
        { Keys.EXIT, "Exit" },
        { Keys.EXIT_TITLE, "Exit" },
        { Keys.MSG_TITLE, "Message" },
        { Keys.EDIT, "Edit" },
        { Keys.UNDO, "Undo" },
        { Keys.REDO, "Redo" },
        { Keys.CUT, "Cut" },
        { Keys.COPY, "Copy" },
        { Keys.PASTE, "Paste" },
        { Keys.FIND, "Find" },
        { Keys.FIND_AGAIN, "Find Again" },
        { Keys.SELECT_ALL, "Select All" },
        { Keys.INVERT_SELECTION, "Invert Selection" },
        { Keys.PROPERTIES, "Properties" },
        { Keys.DELETE_SYMBOL, "Delete Symbol" },
        { Keys.HIDE, "Hide" },
        { Keys.UNHIDE_ALL, "Unhide All" },
        { Keys.VIEW, "View" },
        { Keys.MONITOR, "Monitor" },
        { Keys.EVENTS, "Events" },
        { Keys.GRAPH, "Graph" },
        { Keys.OBJECT, "Object" },
        { Keys.CONNECT, "Connect" },
        { Keys.MANAGE, "Manage" },
        { Keys.UNMANAGE, "Unmanage" },
        { Keys.DISCOVER, "Discover" },
        { Keys.ACKNOWLEDGE, "Acknowledge" },
        { Keys.UNACKNOWLEDGE, "Unacknowledge" },
        { Keys.DELETE, "Delete" },
        { Keys.OPTIONS, "Options" },
        { Keys.TRAP_SETTINGS, "Trap Settings" },
        { Keys.POLLING, "Polling" },
        { Keys.SNMP, "SNMP" },
        { Keys.DISCOVERY, "Discovery" },
        { Keys.TOOLS, "Tools" },
        { Keys.WEB_BROWSER, "Web Browser" },
        { Keys.HOME_PAGE, "Home Page" },
        { Keys.MANAGEMENT_PAGE, "Management Page" },
        { Keys.TELNET, "Telnet" },
        { Keys.WINDOW, "Window" },
        { Keys.CASCADE, "Cascade" },
        { Keys.TILE, "Tile" },
        { Keys.TILE_HORIZONTALLY, "Tile Horizontally" },
        { Keys.TILE_VERTICALLY, "Tile Vertically" },
        { Keys.MINIMIZE_ALL, "Minimize All" },
        { Keys.CLOSE_ALL, "Close All" },
        { Keys.UNDO_MINIMIZE_ALL, "Restore All" },
        { Keys.NEXT, "Next" },
        { Keys.PREVIOUS, "Previous" },
        { Keys.WINDOWS, "Windows" },
        { Keys.HELP, "Help" },
        { Keys.CONTENTS, "Contents" },
        { Keys.TUTORIAL, "Tutorial" },
        { Keys.INDEX, "Index" },
        { Keys.SEARCH, "Search" },
        { Keys.USERS_GUIDE, "User's Guide" },
        { Keys.RELEASE_NOTES, "Release Notes" },
        { Keys.ABOUT_APPLICATION, "About Tivoli NetView Web Console" },
        { Keys.BOOKS_ONLINE, "Books Online" },
        { Keys.TASK_ASSISTANT, "Open Task Assistant" },
        { Keys.OK, "OK" },
        { Keys.APPLY, "Apply" },
        { Keys.RESET, "Reset" },
        { Keys.CANCEL, "Cancel" },
        { Keys.YES, "Yes" },
        { Keys.NO, "No" },
        { Keys.REFRESH, "Refresh" },
        { Keys.SELECT_WINDOW, "Select Window" },
        { Keys.CONFIRM, "Are you sure?" },
        { Keys.SAVE_CHANGES, "Do you want to save the changes?" },
        { Keys.ERROR, "Error" },
        { Keys.WARNING, "Warning" },
        { Keys.DELETE_THE_SELECTED_OBJECTS, "Delete the selected objects?" },
        { Keys.DELETE_THIS_SYMBOL, "Delete this symbol?" },
        { Keys.DELETE_THE_SELECTED_SYMBOLS, "Delete the selected symbols?" },
        { Keys.TRUE, "True" },
        { Keys.FALSE, "False" },
        { Keys.WELCOME, "Welcome to the Tivoli NetView Web Console" },
        { Keys.SUPPRESS_WELCOME, "Do not show this window again" },
        { Keys.GETTING_STARTED, "Getting Started" },
        { Keys.HELP_CONTENTS, "Help Contents" },
        { Keys.CONTINUE, "Continue" },
        { Keys.TITLE, "Tivoli NetView Web Console" },
        { Keys.SC_NOT_FOUND, "Object {0} was not found." },
        { Keys.SC_NO_CONTENT, "Object {0} was not found or is not within the scope of user {1}." },
        { Keys.X_OR_Y, "Object {0} or object {1} was not found or is not within the scope of user {2}." },
        { Keys.X_OR_Y_NOT_FOUND, "Object {0} or object {1} was not found." },
        { Keys.SC_INTERNAL_SERVER_ERROR, "Internal server error: the server cannot be reached." },
        { Keys.PERMANENT_LOST_COMMUNICATION, "The Web Console has lost communication with the Web Server.\n\nRestart the Web Console to restore communication.\n\nThe Web Console is exiting." },
        { Keys.SSL_UNABLE_TO_CONTINUE, "The Tivoli NetView Web Console applet cannot run because this\nbrowser does not work with a Web Server configured for SSL.\n\nDownload and run the Tivoli NetView Web Console application or\nswitch to a compatible browser.\n\nSee the Tivoli NetView 7.1.4 Release Notes for more information." },
        { Keys.TEMPORARY_LOST_COMMUNICATION_USER, "The Web Console has temporarily lost communication with the Web Server.\n\nRetry the operation when communication is restored.\n\nThe Web Console is trying to restore communication." },
        { Keys.TEMPORARY_LOST_COMMUNICATION_EVENTCHANNEL, "The Web Console has temporarily lost communication with the Web Server.\n\nThe Web Console is trying to restore communication." },
        { Keys.COMMUNICATION_RESTORED, "Communication between the Web Console and the Web Server has been restored." },
        { Keys.NORMAL_STATUS_LIGHT_TOOLTIP, "Green while communicating with the Web Server" },
        { Keys.CRITICAL_STATUS_LIGHT_TOOLTIP, "Red when communication with the Web Server is lost" },
        { Keys.TASK_ASSISTANT_TOOLTIP, "Help" },
        { Keys.SCOPE_ANY_FRIENDLY_NAME, "Unrestricted" },
        { Keys.MANAGE_SHORT_DESCRIPTION, "Manage Object" },
        { Keys.MANAGE_LONG_DESCRIPTION, "Specifies that the object is monitored." },
        { Keys.UNMANAGE_SHORT_DESCRIPTION, "Unmanage Object" },
        { Keys.UNMANAGE_LONG_DESCRIPTION, "Specifies that the object is not monitored." },
        { Keys.ACKNOWLEDGE_SHORT_DESCRIPTION, "Acknowledge Object" },
        { Keys.ACKNOWLEDGE_LONG_DESCRIPTION, "Acknowledges a problem with the object and changes its status color." },
        { Keys.UNACKNOWLEDGE_SHORT_DESCRIPTION, "Unacknowledge Object" },
        { Keys.UNACKNOWLEDGE_LONG_DESCRIPTION, "Returns the status of an acknowledged object to its normal status color." },
        { Keys.HOME_PAGE_SHORT_DESCRIPTION, "Access the Web home page of the device" },
        { Keys.HOME_PAGE_LONG_DESCRIPTION, "Accesses the home page of the device with a Web browser." },
        { Keys.MANAGEMENT_PAGE_SHORT_DESCRIPTION, "Access the Web management page of the device" },
        { Keys.MANAGEMENT_PAGE_LONG_DESCRIPTION, "Accesses the management page of the device with a Web browser." },
        { Keys.TELNET_SHORT_DESCRIPTION, "Telnet" },
        { Keys.TELNET_LONG_DESCRIPTION, "Telnet" },
        { Keys.USERS_GUIDE_SHORT_DESCRIPTION, "User's Guide" },
        { Keys.USERS_GUIDE_LONG_DESCRIPTION, "Displays the User's Guide." },
        { Keys.RELEASE_NOTES_SHORT_DESCRIPTION, "Release Notes" },
        { Keys.RELEASE_NOTES_LONG_DESCRIPTION, "Displays the Release Notes." },
        { Keys.ABOUT_SHORT_DESCRIPTION, "Help About" },
        { Keys.ABOUT_LONG_DESCRIPTION, "Displays program information, version number and copyright" },
        { Keys.BOOKS_ONLINE_SHORT_DESCRIPTION, "Books Online" },
        { Keys.BOOKS_ONLINE_LONG_DESCRIPTION, "Displays the online documentation, such as the Release Notes and the User's Guide" },
        { Keys.TASK_ASSISTANT_SHORT_DESCRIPTION, "Task Assistant" },
        { Keys.TASK_ASSISTANT_LONG_DESCRIPTION, "Displays the Task Assistant" },
        { Keys.DELETE_OBJECT_SHORT_DESCRIPTION, "Delete Object" },
        { Keys.DELETE_OBJECT_LONG_DESCRIPTION, "Deletes the selected objects" },
        { Keys.DELETE_SYMBOL_SHORT_DESCRIPTION, "Delete Symbol" },
        { Keys.DELETE_SYMBOL_LONG_DESCRIPTION, "Deletes the selected symbols from the submap." },
        { Keys.HIDE_SYMBOL_SHORT_DESCRIPTION, "Hide Symbol" },
        { Keys.HIDE_SYMBOL_LONG_DESCRIPTION, "Hides the selected symbols in the submap." },
        { Keys.UNHIDE_ALL_SYMBOLS_SHORT_DESCRIPTION, "Unhide All Symbols" },
        { Keys.UNHIDE_ALL_SYMBOLS_LONG_DESCRIPTION, "Unhides all symbols in the submap." },
        { Keys.CISCOVIEW_APPNAME, "CiscoView5.x" },
        { Keys.RME_APPNAME, "RME" },
        { Keys.UNSET, "Unset" },
        { Keys.UNKNOWN, "Unknown" },
        { Keys.NORMAL, "Normal" },
        { Keys.MARGINAL, "Marginal" },
        { Keys.CRITICAL, "Critical" },
        { Keys.UNMANAGED, "Unmanaged" },
        { Keys.ACKNOWLEDGED, "Acknowledged" },
        { Keys.USER1, "User1" },
        { Keys.USER2, "User2" },
        { Keys.UNREACHABLE, "Unreachable" },
        { Keys.PASSWORD, "Password" },
        { Keys.PASSWORD_ALREADY_EXPIRED_ERROR, "Your password has expired. Contact your administrator for a new password." },
        { Keys.WANT_CHANGE_PASSWORD_MSG, "Your password expires {0,choice,0#today|1#in one day|1<in {0,number,integer} days}. Do you want to change it now?" },

        // texts of the built-in updater
        { Keys.NAMESPACE + ".updater", "Web Console Updater" },
        { Keys.NAMESPACE + ".updatercannotretrieveemsg", "The list of update packages cannot be retrieved from the Web Server." },
        { Keys.NAMESPACE + ".continueupdatemsg", "Install the following packages?" },
        { Keys.NAMESPACE + ".continuerollback", "Roll back the following packages?" },
        { Keys.NAMESPACE + ".progressbartitle", "Updating the Web Console" },
        { Keys.NAMESPACE + ".installinglabel", "Installing {0}" },
        { Keys.NAMESPACE + ".downloadinglabel", "Downloading {0}" },
        { Keys.NAMESPACE + ".updateerroremsg", "The Web Console could not be updated." },
        { Keys.NAMESPACE + ".rollbackerroremsg", "The Web Console could not be rolled back." },
        { Keys.NAMESPACE + ".updatecannotcontinuemsg", "Package {0} cannot be installed because it conflicts with package {1} on file {2}." },
        { Keys.NAMESPACE + ".rollbackcannotcontinuemsg", "Package {0} cannot be rolled back because it conflicts with package {1} on file {2}." },
        { Keys.NAMESPACE + ".restartingupdatemsg", "The Web Console now exits to install the packages:{0}\nThe installation is logged in {1}." },
        { Keys.NAMESPACE + ".restartingbackoutmsg", "The Web Console now exits to roll back the packages:{0}\nThe rollback is logged in {1}." },
    };

    static final Hashtable mnemonics = new Hashtable();

    static {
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
        mnemonics.put(Keys.VIEW, new Character('V'));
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
        mnemonics.put(Keys.MONITOR, new Character('M'));
        mnemonics.put(Keys.EVENTS, new Character('E'));
        mnemonics.put(Keys.GRAPH, new Character('G'));
        mnemonics.put(Keys.OBJECT, new Character('b'));
        mnemonics.put(Keys.CONNECT, new Character('C'));
        mnemonics.put(Keys.MANAGE, new Character('n'));
        mnemonics.put(Keys.UNMANAGE, new Character('U'));
        mnemonics.put(Keys.DISCOVER, new Character('v'));
        mnemonics.put(Keys.ACKNOWLEDGE, new Character('A'));
        mnemonics.put(Keys.UNACKNOWLEDGE, new Character('k'));
        mnemonics.put(Keys.DELETE, new Character('D'));
        mnemonics.put(Keys.OPTIONS, new Character('O'));
        mnemonics.put(Keys.TRAP_SETTINGS, new Character('T'));
        mnemonics.put(Keys.POLLING, new Character('P'));
        mnemonics.put(Keys.SNMP, new Character('N'));
        mnemonics.put(Keys.DISCOVERY, new Character('D'));
        mnemonics.put(Keys.TOOLS, new Character('l'));
        mnemonics.put(Keys.WEB_BROWSER, new Character('B'));
        mnemonics.put(Keys.HOME_PAGE, new Character('H'));
        mnemonics.put(Keys.MANAGEMENT_PAGE, new Character('M'));
        mnemonics.put(Keys.TELNET, new Character('T'));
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
        mnemonics.put(Keys.HELP, new Character('H'));
        mnemonics.put(Keys.CONTENTS, new Character('C'));
        mnemonics.put(Keys.TUTORIAL, new Character('T'));
        mnemonics.put(Keys.INDEX, new Character('I'));
        mnemonics.put(Keys.SEARCH, new Character('S'));
        mnemonics.put(Keys.USERS_GUIDE, new Character('U'));
        mnemonics.put(Keys.RELEASE_NOTES, new Character('R'));
        mnemonics.put(Keys.ABOUT_APPLICATION, new Character('A'));
        mnemonics.put(Keys.BOOKS_ONLINE, new Character('B'));
        mnemonics.put(Keys.TASK_ASSISTANT, new Character('O'));
        mnemonics.put(Keys.APPLY, new Character('A'));
        mnemonics.put(Keys.RESET, new Character('R'));
        mnemonics.put(Keys.CANCEL, new Character('C'));
        mnemonics.put(Keys.YES, new Character('Y'));
        mnemonics.put(Keys.NO, new Character('N'));
        mnemonics.put(Keys.REFRESH, new Character('R'));
        mnemonics.put(Keys.SUPPRESS_WELCOME, new Character('D'));
        mnemonics.put(Keys.GETTING_STARTED, new Character('G'));
        mnemonics.put(Keys.HELP_CONTENTS, new Character('H'));
        mnemonics.put(Keys.CONTINUE, new Character('C'));
        mnemonics.put(Keys.CISCOVIEW_APPNAME, new Character('C'));
        mnemonics.put(Keys.RME_APPNAME, new Character('R'));
    }

    final static Hashtable shortcuts = new Hashtable();

    static {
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
        shortcuts.put(Keys.REFRESH, KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK, true));
        shortcuts.put(Keys.DELETE, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, true));
    }

    public static final String CLASS_NAME = UIResourceBundle.class.getName();

    public Object [][] getContents() {
        return contents;
    }

    public static void setMnemonicFor(AbstractButton button, String key) {
        MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, (Character) mnemonics.get(key));
    }

    public static void setMnemonicFor(UilLabelledComponent component, String key) {
        MnemonicHelper.setMnemonicFor(component, CLASS_NAME, key, (Character) mnemonics.get(key));
    }

    public static String getMnemonicFor(String key) {
        Character mnemonic = (Character) mnemonics.get(key);
        return null == mnemonic ? null : mnemonic.toString();
    }

    public static void setShortcutFor(JMenuItem item, String key) {
        KeyStroke shortcut = (KeyStroke) shortcuts.get(key);
        if (null != shortcut) item.setAccelerator(shortcut);
    }

    public static String format(String key) {
        return getLocalizedString(key);
    }

    public static String getLocalizedString(String id) {
        return ResourceBundleHelper.getString(CLASS_NAME, id);
    }

    public static String format(String key, Object[] args) {
        return ResourceBundleHelper.format(CLASS_NAME, key, args);
    }
}
