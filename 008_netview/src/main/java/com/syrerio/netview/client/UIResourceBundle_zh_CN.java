/*
 * Supplies the Simplified Chinese texts for the client's menus, buttons, dialogs, tooltips, status
 * values and messages, plus keyboard mnemonics and accelerators for many of those items, all keyed
 * by the string constants of the nested Keys interface. Class initialization builds three static
 * tables in textual order: the key/text array that ListResourceBundle receives from getContents, a
 * key-to-Character mnemonic table and a key-to-KeyStroke accelerator table. The static helpers
 * look a key up in one of those tables and apply the result to a button, labelled component or
 * menu item. Text lookups and message formatting are passed to ResourceBundleHelper under the base
 * bundle name held in CLASS_NAME. The tables are filled once in static initializers and are only
 * read afterwards by the methods shown.
 */
package com.syrerio.netview.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Simplified Chinese resource bundle for the NetView web client.
 */

public class UIResourceBundle_zh_CN extends ListResourceBundle {
    /**
     * Each row pairs a Keys constant with its Chinese text, which is the two-element form
     * ListResourceBundle expects from getContents. Texts containing {0}, {1} or {2} are patterns
     * for format(String, Object[]), and the parameters passed must cover the highest index a text
     * uses. A few entries stay in Latin script, such as the protocol and application names and the
     * true/false words. The field is static, so one array backs every instance of the bundle.
     */
    static final Object[][] contents = {
        // LOCALIZE THIS    
        	// Applet Information
    	{ Keys.APPLET_INFO, "Tivoli NetView Web \u5ba2\u6237\u673a"},	 
    
		// Applet Parameters
		{ Keys.BEANS_PARAMETER_INFO, "\u4ee5\u5192\u53f7\u5206\u9694\u7684\u5168\u9650\u5b9a Bean \u7c7b\u540d\u5217\u8868"},
        
		// Main Menu
		{ Keys.FILE, "\u6587\u4ef6" },
		{ Keys.NEW, "\u65b0\u5efa" },
		{ Keys.OPEN, "\u6253\u5f00" },
		{ Keys.OPEN_TITLE, "\u6253\u5f00" },
		{ Keys.CLOSE, "\u5173\u95ed" },
		{ Keys.SAVE, "\u4fdd\u5b58" },
		{ Keys.SAVE_TITLE, "\u4fdd\u5b58" },
		{ Keys.SAVE_AS, "\u53e6\u5b58\u4e3a" },
		{ Keys.PAGE_SETUP, "\u9875\u9762\u8bbe\u7f6e" },
		{ Keys.PRINT, "\u6253\u5370" },
		{ Keys.PRINT_PREVIEW, "\u6253\u5370\u9884\u89c8" },
		{ Keys.PREFERENCES, "\u9996\u9009\u9879" },
		{ Keys.EXIT, "\u9000\u51fa" },
		{ Keys.EXIT_TITLE, "\u9000\u51fa" },
		{ Keys.MSG_TITLE, "\u6d88\u606f" },
		{ Keys.EDIT, "\u7f16\u8f91" },
		{ Keys.UNDO, "\u64a4\u9500" },
		{ Keys.REDO, "\u91cd\u505a" },
		{ Keys.CUT, "\u526a\u5207" },
		{ Keys.COPY, "\u590d\u5236" },
		{ Keys.PASTE, "\u7c98\u8d34" },
		{ Keys.FIND, "\u67e5\u627e" },
		{ Keys.FIND_AGAIN, "\u518d\u6b21\u67e5\u627e" },
		{ Keys.SELECT_ALL, "\u5168\u90e8\u9009\u4e2d" },
		{ Keys.INVERT_SELECTION, "\u53cd\u5411\u9009\u62e9" },
		{ Keys.PROPERTIES, "\u5c5e\u6027" },
		{ Keys.DELETE_SYMBOL, "\u5220\u9664\u7b26\u53f7" },
		{ Keys.HIDE, "\u9690\u85cf" },
		{ Keys.UNHIDE_ALL, "\u5168\u90e8\u53d6\u6d88\u9690\u85cf" },
		{ Keys.VIEW, "\u67e5\u770b" },
		{ Keys.MONITOR, "\u76d1\u89c6\u5668" },
		{ Keys.EVENTS, "\u4e8b\u4ef6" },
		{ Keys.GRAPH, "\u56fe" },
		{ Keys.OBJECT, "\u5bf9\u8c61" },
		{ Keys.CONNECT, "\u8fde\u63a5" },
		{ Keys.MANAGE, "\u7ba1\u7406" },
		{ Keys.UNMANAGE, "\u53d6\u6d88\u7ba1\u7406" },
		{ Keys.DISCOVER, "\u53d1\u73b0" },
		{ Keys.ACKNOWLEDGE, "\u53d7\u7406" },
		{ Keys.UNACKNOWLEDGE, "\u53d6\u6d88\u53d7\u7406" },
		{ Keys.DELETE, "\u5220\u9664" },
		{ Keys.OPTIONS, "\u9009\u9879" },
		{ Keys.TRAP_SETTINGS, "\u9677\u9631\u8bbe\u7f6e" },
		{ Keys.POLLING, "\u8f6e\u8be2" },
		{ Keys.SNMP, "SNMP" },
		{ Keys.DISCOVERY, "\u53d1\u73b0" },
		{ Keys.TOOLS, "\u5de5\u5177" },
		{ Keys.WEB_BROWSER, "Web \u6d4f\u89c8\u5668" },
		{ Keys.HOME_PAGE, "\u4e3b\u9875" },
		{ Keys.MANAGEMENT_PAGE, "\u7ba1\u7406\u9875" },
		{ Keys.TELNET, "Telnet" },
		{ Keys.WINDOW, "\u7a97\u53e3" },
		{ Keys.CASCADE, "\u5c42\u53e0" },
		{ Keys.TILE, "\u5e73\u94fa" },
		{ Keys.TILE_HORIZONTALLY, "\u6c34\u5e73\u5e73\u94fa" },
		{ Keys.TILE_VERTICALLY, "\u5782\u76f4\u5e73\u94fa" },
		{ Keys.MINIMIZE_ALL, "\u5168\u90e8\u6700\u5c0f\u5316" },
		{ Keys.CLOSE_ALL, "\u5168\u90e8\u5173\u95ed" },
		{ Keys.UNDO_MINIMIZE_ALL, "\u5168\u90e8\u6062\u590d" },
		{ Keys.NEXT, "\u4e0b\u4e00\u4e2a" },
		{ Keys.PREVIOUS, "\u4e0a\u4e00\u4e2a" },
		{ Keys.WINDOWS, "\u7a97\u53e3" },
		{ Keys.HELP, "\u5e2e\u52a9" },
		{ Keys.CONTENTS, "\u5185\u5bb9" },
		{ Keys.TUTORIAL, "\u6559\u7a0b" },
		{ Keys.INDEX, "\u7d22\u5f15" },
		{ Keys.SEARCH, "\u641c\u7d22" },
		{ Keys.USERS_GUIDE, "\u7528\u6237\u6307\u5357" },
		{ Keys.RELEASE_NOTES, "\u53d1\u884c\u8bf4\u660e" },
		{ Keys.ABOUT_APPLICATION, "\u5173\u4e8e Tivoli NetView Web \u63a7\u5236\u53f0" },
		{ Keys.BOOKS_ONLINE, "\u8054\u673a\u8bfb\u7269" },
		{ Keys.TASK_ASSISTANT, "\u6253\u5f00\u4efb\u52a1\u5e2e\u52a9" },
          
        // Push buttons
		{ Keys.OK, "\u786e\u5b9a" },
		{ Keys.APPLY, "\u5e94\u7528" },
	  	{ Keys.RESET, "\u590d\u4f4d" },
	  	{ Keys.CANCEL, "\u53d6\u6d88" },
	  	{ Keys.YES, "\u662f" },
	  	{ Keys.NO, "\u5426" },
		{ Keys.REFRESH, "\u5237\u65b0" },
	  	
	    // Select Window Dialog        
		{ Keys.SELECT_WINDOW, "\u9009\u62e9\u7a97\u53e3" },
		
        // Confirmation Dialog        
		{ Keys.CONFIRM, "\u786e\u5b9a\u5417\uff1f" },
		{ Keys.SAVE_CHANGES, "\u8981\u4fdd\u5b58\u66f4\u6539\u5417\uff1f" },
        
		// Error Dialog
		{ Keys.ERROR, "\u9519\u8bef" },
				
		// Warning Dialog
		{ Keys.WARNING, "\u8b66\u544a" },
		{ Keys.DELETE_THE_SELECTED_OBJECTS, "\u8981\u5220\u9664\u9009\u5b9a\u7684\u5bf9\u8c61\u5417\uff1f" },
		{ Keys.DELETE_THIS_SYMBOL, "\u8981\u5220\u9664\u6b64\u7b26\u53f7\u5417\uff1f" },
		{ Keys.DELETE_THE_SELECTED_SYMBOLS, "\u8981\u5220\u9664\u9009\u5b9a\u7684\u7b26\u53f7\u5417\uff1f" },
        
        // General        
        { Keys.TRUE, "True" },
        { Keys.FALSE, "False" },
        
        // Welcome message dialog
		{ Keys.WELCOME, "\u6b22\u8fce\u4f7f\u7528 Tivoli NetView Web \u63a7\u5236\u53f0" },
		{ Keys.SUPPRESS_WELCOME, "\u4e0d\u518d\u663e\u793a\u6b64\u7a97\u53e3" },
		{ Keys.GETTING_STARTED, "\u5165\u95e8" },
		{ Keys.HELP_CONTENTS, "\u5e2e\u52a9\u5185\u5bb9" },
		{ Keys.CONTINUE, "\u7ee7\u7eed" },
        
        // Window Title 
		{ Keys.TITLE, "Tivoli NetView Web \u63a7\u5236\u53f0" },

        // Application Exceptions
		{ Keys.SC_NOT_FOUND, "\u672a\u627e\u5230\u5bf9\u8c61 {0}\u3002" },
		{ Keys.SC_NO_CONTENT, "\u672a\u627e\u5230\u5bf9\u8c61 {0}\uff0c\u6216\u8005\u8be5\u5bf9\u8c61\u4e0d\u5728\u7528\u6237 {1} \u7684\u4f5c\u7528\u57df\u5185\u3002" },
		{ Keys.X_OR_Y, "\u672a\u627e\u5230\u5bf9\u8c61 {0} \u6216\u5bf9\u8c61 {1}\u6216\u4e0d\u5728\u7528\u6237 {2} \u7684\u4f5c\u7528\u57df\u5185\u3002" },
		{ Keys.X_OR_Y_NOT_FOUND, "\u672a\u627e\u5230\u5bf9\u8c61 {0} \u6216\u5bf9\u8c61 {1}\u3002" },
		{ Keys.SC_INTERNAL_SERVER_ERROR, "\u5185\u90e8\u670d\u52a1\u5668\u9519\u8bef\uff1a\u65e0\u6cd5\u4e0e\u670d\u52a1\u5668\u8fde\u63a5\u3002" },		 
		
        // Exception Messages
		{ Keys.PERMANENT_LOST_COMMUNICATION, "Web \u63a7\u5236\u53f0\u5931\u53bb\u4e0e Web \u670d\u52a1\u5668\u7684\u901a\u4fe1\u3002\n\n\u91cd\u65b0\u542f\u52a8 Web \u63a7\u5236\u53f0\u53ef\u6062\u590d\u901a\u4fe1\u3002\n\n\u6b63\u5728\u9000\u51fa Web \u63a7\u5236\u53f0\u3002" },
		{ Keys.SSL_UNABLE_TO_CONTINUE, "Tivoli NetView Web \u63a7\u5236\u53f0 applet \u65e0\u6cd5\u8fd0\u884c\uff0c\u56e0\u4e3a\n\u6d4f\u89c8\u5668\u4e0e\u4e3a SSL \u914d\u7f6e\u7684 Web \u670d\u52a1\u5668\u4e0d\u517c\u5bb9\u3002\n\n\u4e0b\u8f7d\u5e76\u8fd0\u884c Tivoli NetView Web \u63a7\u5236\u53f0\u5e94\u7528\u7a0b\u5e8f\u6216\n\u5207\u6362\u5230\u517c\u5bb9\u7684\u6d4f\u89c8\u5668\u3002\n\n\u6709\u5173\u66f4\u591a\u4fe1\u606f\uff0c\u8bf7\u53c2\u8003 Tivoli NetView 7.1.4 \u53d1\u884c\u8bf4\u660e\u3002" },
		{ Keys.TEMPORARY_LOST_COMMUNICATION_USER, "Web \u63a7\u5236\u53f0\u6682\u65f6\u5931\u53bb\u4e0e Web \u670d\u52a1\u5668\u7684\u901a\u4fe1\u3002\n\n\u5f53\u901a\u4fe1\u6062\u590d\u65f6\uff0c\u8bf7\u91cd\u8bd5\u8be5\u64cd\u4f5c\u3002\n\nWeb \u63a7\u5236\u53f0\u6b63\u5c1d\u8bd5\u6062\u590d\u901a\u4fe1\u3002" },
		{ Keys.TEMPORARY_LOST_COMMUNICATION_EVENTCHANNEL, "Web \u63a7\u5236\u53f0\u6682\u65f6\u5931\u53bb\u4e0e Web \u670d\u52a1\u5668\u7684\u901a\u4fe1\u3002\n\nWeb \u63a7\u5236\u53f0\u6b63\u5c1d\u8bd5\u6062\u590d\u901a\u4fe1\u3002" },
		{ Keys.COMMUNICATION_RESTORED, "Web \u63a7\u5236\u53f0\u4e0e Web \u670d\u52a1\u5668\u4e4b\u95f4\u7684\u901a\u4fe1\u5df2\u7ecf\u6062\u590d\u3002" },

		// Tooltips
		{ Keys.NORMAL_STATUS_LIGHT_TOOLTIP, "\u4e0e Web \u670d\u52a1\u5668\u901a\u4fe1\u65f6\u4e3a\u7eff\u8272" },
		{ Keys.CRITICAL_STATUS_LIGHT_TOOLTIP, "\u5931\u53bb\u4e0e Web \u670d\u52a1\u5668\u7684\u901a\u4fe1\u65f6\u4e3a\u7ea2\u8272" },
		{ Keys.TASK_ASSISTANT_TOOLTIP, "\u5e2e\u52a9" },

        { Keys.SCOPE_ANY_FRIENDLY_NAME, "\u65e0\u9650\u5236" },
		
		// Util Menu Bar Tooltip Short Description
		{ Keys.MANAGE_SHORT_DESCRIPTION, "\u7ba1\u7406\u5bf9\u8c61" },
		{ Keys.UNMANAGE_SHORT_DESCRIPTION, "\u53d6\u6d88\u7ba1\u7406\u5bf9\u8c61" },
		{ Keys.ACKNOWLEDGE_SHORT_DESCRIPTION, "\u53d7\u7406\u5bf9\u8c61" },
		{ Keys.UNACKNOWLEDGE_SHORT_DESCRIPTION, "\u53d6\u6d88\u53d7\u7406\u5bf9\u8c61" },
		{ Keys.HOME_PAGE_SHORT_DESCRIPTION, "\u8bbf\u95ee\u8bbe\u5907\u7684 Web \u4e3b\u9875" },
		{ Keys.MANAGEMENT_PAGE_SHORT_DESCRIPTION, "\u8bbf\u95ee\u8bbe\u5907\u7684 Web \u7ba1\u7406\u9875" },
		{ Keys.TELNET_SHORT_DESCRIPTION, "Telnet" },
		{ Keys.USERS_GUIDE_SHORT_DESCRIPTION, "\u7528\u6237\u6307\u5357" },
		{ Keys.RELEASE_NOTES_SHORT_DESCRIPTION, "\u53d1\u884c\u8bf4\u660e" },
		{ Keys.ABOUT_SHORT_DESCRIPTION, "\u5e2e\u52a9\u5173\u4e8e" },
		{ Keys.BOOKS_ONLINE_SHORT_DESCRIPTION, "\u8054\u673a\u8bfb\u7269" },
		{ Keys.TASK_ASSISTANT_SHORT_DESCRIPTION, "\u4efb\u52a1\u5e2e\u52a9" },
		{ Keys.DELETE_OBJECT_SHORT_DESCRIPTION, "\u5220\u9664\u5bf9\u8c61" },
		{ Keys.DELETE_SYMBOL_SHORT_DESCRIPTION, "\u5220\u9664\u7b26\u53f7" },
		{ Keys.HIDE_SYMBOL_SHORT_DESCRIPTION, "\u9690\u85cf\u7b26\u53f7" },
		{ Keys.UNHIDE_ALL_SYMBOLS_SHORT_DESCRIPTION, "\u53d6\u6d88\u9690\u85cf\u6240\u6709\u7b26\u53f7" },
		
		// Util Menu Bar Tooltip Long Description
		{ Keys.MANAGE_LONG_DESCRIPTION, "\u6307\u5b9a\u53d7\u76d1\u89c6\u7684\u5bf9\u8c61\u3002" },
		{ Keys.UNMANAGE_LONG_DESCRIPTION, "\u6307\u5b9a\u4e0d\u53d7\u76d1\u89c6\u7684\u5bf9\u8c61\u3002" },
		{ Keys.ACKNOWLEDGE_LONG_DESCRIPTION, "\u53d7\u7406\u5bf9\u8c61\u7684\u95ee\u9898\u5e76\u66f4\u6539\u72b6\u6001\u989c\u8272\u3002" },
		{ Keys.UNACKNOWLEDGE_LONG_DESCRIPTION, "\u5c06\u53d7\u7406\u5bf9\u8c61\u72b6\u6001\u66f4\u6539\u56de\u539f\u59cb\u72b6\u6001\u989c\u8272\u3002" },
		{ Keys.HOME_PAGE_LONG_DESCRIPTION, "\u4f7f\u7528 Web \u6d4f\u89c8\u5668\u8bbf\u95ee\u8bbe\u5907\u7684\u4e3b\u9875\u3002" },
		{ Keys.MANAGEMENT_PAGE_LONG_DESCRIPTION, "\u4f7f\u7528 Web \u6d4f\u89c8\u5668\u8bbf\u95ee\u8bbe\u5907\u7684\u7ba1\u7406\u9875\u9762\u3002" },
		{ Keys.TELNET_LONG_DESCRIPTION, "Telnet" },
		{ Keys.USERS_GUIDE_LONG_DESCRIPTION, "\u663e\u793a\u7528\u6237\u6307\u5357" },
		{ Keys.RELEASE_NOTES_LONG_DESCRIPTION, "\u663e\u793a\u53d1\u884c\u8bf4\u660e" },
		{ Keys.ABOUT_LONG_DESCRIPTION, "\u663e\u793a\u7a0b\u5e8f\u4fe1\u606f\u3001\u7248\u672c\u53f7\u548c\u7248\u6743" },
		{ Keys.BOOKS_ONLINE_LONG_DESCRIPTION, "\u67e5\u770b\u8054\u673a\u6587\u6863\uff0c\u5305\u62ec\u53d1\u884c\u8bf4\u660e\u548c\u7528\u6237\u6307\u5357" },
		{ Keys.TASK_ASSISTANT_LONG_DESCRIPTION, "\u663e\u793a\u4efb\u52a1\u5e2e\u52a9" },
		{ Keys.DELETE_OBJECT_LONG_DESCRIPTION, "\u5220\u9664\u9009\u5b9a\u7684\u5bf9\u8c61\u3002" },
		{ Keys.DELETE_SYMBOL_LONG_DESCRIPTION, "\u4ece\u5b50\u56fe\u5220\u9664\u9009\u5b9a\u7684\u7b26\u53f7\u3002" },
		{ Keys.HIDE_SYMBOL_LONG_DESCRIPTION, "\u5728\u5b50\u56fe\u4e2d\u9690\u85cf\u9009\u5b9a\u7684\u7b26\u53f7\u3002" },
		{ Keys.UNHIDE_ALL_SYMBOLS_LONG_DESCRIPTION, "\u5728\u5b50\u56fe\u4e2d\u53d6\u6d88\u9690\u85cf\u9009\u5b9a\u7684\u7b26\u53f7\u3002" },

		// Application names
		{ Keys.CISCOVIEW_APPNAME, "CiscoView5.x" },
		{ Keys.RME_APPNAME, "RME" },
		
		// Status Values
		{ Keys.UNSET, "\u672a\u8bbe\u7f6e" },
		{ Keys.UNKNOWN, "\u672a\u77e5" },
		{ Keys.NORMAL, "\u6b63\u5e38" },
		{ Keys.MARGINAL, "\u8fb9\u7f18" },
		{ Keys.CRITICAL, "\u4e34\u754c" },
		{ Keys.UNMANAGED, "\u4e0d\u53d7\u7ba1" },
		{ Keys.ACKNOWLEDGED, "\u5df2\u53d7\u7406" },
		{ Keys.USER1, "\u7528\u62371" },
		{ Keys.USER2, "\u7528\u62372" },
		{ Keys.UNREACHABLE, "\u4e0d\u53ef\u5230\u8fbe" },

		// Password change dialog
                { Keys.PASSWORD, "\u5bc6\u7801\u3002" },
                { Keys.PASSWORD_ALREADY_EXPIRED_ERROR, "\u60a8\u7684\u5bc6\u7801\u5df2\u5230\u671f\u3002\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\u4ee5\u83b7\u5f97\u65b0\u5bc6\u7801\u3002" },
                { Keys.WANT_CHANGE_PASSWORD_MSG, "\u60a8\u7684\u5bc6\u7801\u5c06\u5728{0,choice,0#\u4eca\u5929|1#\u660e\u5929|1<{0,number,integer} \u5929\u5185}\u5230\u671f\u3002\u73b0\u5728\u8981\u66f4\u6539\u5417\uff1f" }

};
/**
 * Maps a Keys constant to the Character used as that item's mnemonic. Only the keys put below have
 * an entry. For any other key, such as OK, UNDO or the dialog and message texts, get returns null;
 * the setters pass that null on to MnemonicHelper, and getMnemonicFor returns it. The letters are
 * Latin characters chosen apart from the Chinese label text. The raw Hashtable stores Objects, so
 * every read casts the value back to Character.
 */
static final Hashtable mnemonics = new Hashtable();
static {
    // A put replaces any earlier value for the same key, so a key listed twice would keep only its
    // later letter. The keys in this block are all distinct. Several of them share a letter, and
    // the table records nothing about which items appear together.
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
    // Among the push-button keys, APPLY, RESET, CANCEL, YES, NO and REFRESH get letters. OK has no
    // entry, so getMnemonicFor(Keys.OK) returns null.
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
/**
 * Maps a Keys constant to the KeyStroke that setShortcutFor installs as a menu accelerator.
 * Fifteen keys have one. This table is independent of the mnemonic table: UNDO has a shortcut but
 * no mnemonic, while most keys with a mnemonic have no shortcut.
 */
static final Hashtable shortcuts = new Hashtable();
static {
    // The third argument, true, creates strokes that fire on key release rather than on key press.
    // The same form is used for every entry in this block.
    shortcuts.put(Keys.NEW,KeyStroke.getKeyStroke(KeyEvent.VK_N,KeyEvent.CTRL_MASK, true));
    shortcuts.put(Keys.OPEN,KeyStroke.getKeyStroke(KeyEvent.VK_O,KeyEvent.CTRL_MASK, true));
    shortcuts.put(Keys.CLOSE,KeyStroke.getKeyStroke(KeyEvent.VK_W,KeyEvent.CTRL_MASK, true));
    shortcuts.put(Keys.SAVE,KeyStroke.getKeyStroke(KeyEvent.VK_S,KeyEvent.CTRL_MASK, true));
    shortcuts.put(Keys.PRINT,KeyStroke.getKeyStroke(KeyEvent.VK_P,KeyEvent.CTRL_MASK, true));
    shortcuts.put(Keys.UNDO,KeyStroke.getKeyStroke(KeyEvent.VK_Z,KeyEvent.CTRL_MASK, true));
    shortcuts.put(Keys.REDO,KeyStroke.getKeyStroke(KeyEvent.VK_Y,KeyEvent.CTRL_MASK, true));
    shortcuts.put(Keys.CUT,KeyStroke.getKeyStroke(KeyEvent.VK_X,KeyEvent.CTRL_MASK, true));
    shortcuts.put(Keys.COPY,KeyStroke.getKeyStroke(KeyEvent.VK_C,KeyEvent.CTRL_MASK, true));
    shortcuts.put(Keys.PASTE,KeyStroke.getKeyStroke(KeyEvent.VK_V,KeyEvent.CTRL_MASK, true));
    shortcuts.put(Keys.FIND,KeyStroke.getKeyStroke(KeyEvent.VK_F,KeyEvent.CTRL_MASK, true));
    shortcuts.put(Keys.FIND_AGAIN,KeyStroke.getKeyStroke(KeyEvent.VK_G,KeyEvent.CTRL_MASK, true));
    shortcuts.put(Keys.SELECT_ALL,KeyStroke.getKeyStroke(KeyEvent.VK_A,KeyEvent.CTRL_MASK, true));
    // Ctrl+G repeats FIND, and REFRESH is bound to Ctrl+H.
    shortcuts.put(Keys.REFRESH,KeyStroke.getKeyStroke(KeyEvent.VK_H,KeyEvent.CTRL_MASK, true));
    // A modifier of 0 means the plain Delete key triggers the DELETE item, with no Ctrl held. This
    // is the only entry without a modifier.
    shortcuts.put(Keys.DELETE,KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0, true));
}
// Name of the base bundle, used for lookups through ResourceBundleHelper
public static final String CLASS_NAME = UIResourceBundle_zh_CN.class_().getName();
/**
 * Returns the static array itself rather than a copy. ListResourceBundle reads it to build its own
 * key lookup, and any change made through the returned reference alters the one shared array.
 */
public Object[][] getContents() { return contents; }    
/**
 * Looks up the key's Character and passes the button, the base bundle name, the key and that
 * Character to MnemonicHelper, which does the actual assignment. The Character is null when the
 * key has no entry. A null s makes Hashtable.get throw NullPointerException before MnemonicHelper
 * is reached. For example, setMnemonicFor(button, Keys.FILE) passes 'F'.
 */
public static void setMnemonicFor(AbstractButton jButton, String s) {
    Character c = (Character)mnemonics.get(s);
    MnemonicHelper.setMnemonicFor(jButton, CLASS_NAME, s, c);
}
    // Method to set the mnemonics using UilLabelledComponent class instead of just AbstractButton.
    public static void setMnemonicFor(UilLabelledComponent comp, String s) {
        // Performs the same lookup as the AbstractButton overload, and the compile-time type of
        // the first argument decides which overload runs. Both overloads read the one mnemonic
        // table, so changing a letter above affects both kinds of component.
        Character c = (Character)mnemonics.get(s);
	MnemonicHelper.setMnemonicFor(comp, CLASS_NAME, s, c);
}
/**
 * Returns the mnemonic as a one-character string, or null when the key has no entry. Keys.FILE
 * gives "F", Keys.SAVE_AS gives "v" with its lower case kept, and Keys.OK gives null. No bundle or
 * helper is consulted, so the answer depends only on the table above, and a null key throws
 * NullPointerException from Hashtable.get.
 */
public static String getMnemonicFor(String s) {
    Character c =  (Character)mnemonics.get(s);
    return ((c != null) ? c.toString() : null);
}
/**
 * Installs the accelerator only when the table has one for the key. For a key without an entry,
 * such as Keys.EXIT, the menu item's existing accelerator is left unchanged rather than cleared.
 * Example: setShortcutFor(item, Keys.SAVE) sets Ctrl+S, which fires on key release.
 */
public static void setShortcutFor(JMenuItem jMenuItem, String s) {
    KeyStroke aKeyStroke = (KeyStroke) shortcuts.get(s);
    if (null != aKeyStroke) {
        jMenuItem.setAccelerator(aKeyStroke);
    }
}
    // Convenience methods for resource usage
    public static String format(String key) {
        // Performs no placeholder substitution and returns the stored text as is. The SC_NOT_FOUND
        // text, for example, comes back with a literal {0}, so patterns with parameters must go
        // through the two-argument format.
        return getLocalizedString(key);
    }
    public static String getLocalizedString(String key) {
        // Passes the base bundle name rather than this class's own name. The lookup is therefore
        // keyed on the base family and is not pinned to this zh_CN class.
        return(ResourceBundleHelper.getString(CLASS_NAME, key));
    }
    public static String format(String key, Object [] params) {        
        // Fills params into the pattern stored for key. The stored patterns use MessageFormat
        // syntax, where {n} stands for params[n]. In WANT_CHANGE_PASSWORD_MSG, the single
        // parameter chooses a choice branch: 0 selects the first branch, 1 the second, and any
        // value above 1, such as 5, selects the third, which also prints the number as 5.
        // SC_NO_CONTENT needs two parameters and X_OR_Y three.
        return(ResourceBundleHelper.format(CLASS_NAME, key, params));
    }
/**
 * Loads the base class com.syrerio.netview.client.UIResourceBundle by name, so CLASS_NAME holds
 * that base name and not the name of this class. This runs while the class is being initialized.
 * If the base class cannot be found, the ClassNotFoundException is rethrown as
 * NoClassDefFoundError and initialization of this bundle fails. CLASS_NAME is declared after the
 * three tables, so they are already built when this runs.
 */
static Class class_() { try { return Class.forName("com.syrerio.netview.client.UIResourceBundle"); } catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage()); } }

    /**
     * Holds the lookup keys shared by contents, the two tables and every caller. Interface fields
     * are implicitly public static final, and because these are String constants they are inlined
     * into the code that uses them, so changing a value requires recompiling those users too. Each
     * key is a dotted string that starts with the package name; menu items sit under menu.<menu>
     * segments and the rest sit directly under the package.
     */
    public interface Keys {
        /**
         * NAMESPACE repeats the package prefix, but the other keys spell that prefix out in full
         * rather than building on this constant. Editing NAMESPACE therefore renames no key.
         */
        String NAMESPACE = "com.syrerio.netview.client";
        String APPLET_INFO = "com.syrerio.netview.client.appletinfo";
        String BEANS_PARAMETER_INFO = "com.syrerio.netview.client.beansparameterinfo";
        String WINDOW = "com.syrerio.netview.client.menu.window";
        String CASCADE = "com.syrerio.netview.client.menu.window.cascade";
        String TILE = "com.syrerio.netview.client.menu.window.tile";
        String TILE_HORIZONTALLY = "com.syrerio.netview.client.menu.window.tilehorizontally";
        String TILE_VERTICALLY = "com.syrerio.netview.client.menu.window.tilevertically";
        String MINIMIZE_ALL = "com.syrerio.netview.client.menu.window.minall";
        String CLOSE_ALL = "com.syrerio.netview.client.menu.window.closeall";
        String UNDO_MINIMIZE_ALL = "com.syrerio.netview.client.menu.window.undominall";
        String NEXT = "com.syrerio.netview.client.menu.window.next";
        String PREVIOUS = "com.syrerio.netview.client.menu.window.previous";
        String WINDOWS = "com.syrerio.netview.client.menu.window.windows";
        String FILE = "com.syrerio.netview.client.menu.file";
        String NEW = "com.syrerio.netview.client.menu.file.new";
        String OPEN = "com.syrerio.netview.client.menu.file.open";
        String OPEN_TITLE = "com.syrerio.netview.client.menu.file.opentitle";
        String CLOSE = "com.syrerio.netview.client.menu.file.close";
        String SAVE = "com.syrerio.netview.client.menu.file.save";
        String SAVE_TITLE = "com.syrerio.netview.client.menu.file.savetitle";
        String SAVE_AS = "com.syrerio.netview.client.menu.file.saveas";
        String PAGE_SETUP = "com.syrerio.netview.client.menu.file.pagesetup";
        String PRINT = "com.syrerio.netview.client.menu.file.print";
        String PRINT_PREVIEW = "com.syrerio.netview.client.menu.file.printpreview";
        String PREFERENCES = "com.syrerio.netview.client.menu.file.preferences";
        String EXIT = "com.syrerio.netview.client.menu.file.exit";
        String EXIT_TITLE = "com.syrerio.netview.client.menu.file.exittitle";
        String MSG_TITLE = "com.syrerio.netview.client.menu.file.msgtitle";
        String EDIT = "com.syrerio.netview.client.menu.edit";
        String UNDO = "com.syrerio.netview.client.menu.edit.undo";
        String REDO = "com.syrerio.netview.client.menu.edit.redo";
        String CUT = "com.syrerio.netview.client.menu.edit.cut";
        String COPY = "com.syrerio.netview.client.menu.edit.copy";
        String PASTE = "com.syrerio.netview.client.menu.edit.paste";
        String FIND = "com.syrerio.netview.client.menu.edit.find";
        String FIND_AGAIN = "com.syrerio.netview.client.menu.edit.findagain";
        String SELECT_ALL = "com.syrerio.netview.client.menu.edit.selectall";
        String INVERT_SELECTION = "com.syrerio.netview.client.menu.edit.invertselection";
        String PROPERTIES = "com.syrerio.netview.client.menu.edit.properties";
        String DELETE_SYMBOL = "com.syrerio.netview.client.menu.edit.deletesymbol";
        String HIDE = "com.syrerio.netview.client.menu.edit.hide";
        String UNHIDE_ALL = "com.syrerio.netview.client.menu.edit.unhideall";
        String VIEW = "com.syrerio.netview.client.menu.view";
        String MONITOR = "com.syrerio.netview.client.menu.monitor";
        String EVENTS = "com.syrerio.netview.client.menu.events";
        String GRAPH = "com.syrerio.netview.client.menu.graph";
        String OBJECT = "com.syrerio.netview.client.menu.object";
        String CONNECT = "com.syrerio.netview.client.menu.object.connect";
        String MANAGE = "com.syrerio.netview.client.menu.object.manage";
        String UNMANAGE = "com.syrerio.netview.client.menu.object.unmanage";
        String DISCOVER = "com.syrerio.netview.client.menu.object.discover";
        String ACKNOWLEDGE = "com.syrerio.netview.client.menu.object.acknowledge";
        String UNACKNOWLEDGE = "com.syrerio.netview.client.menu.object.unacknowledge";
        String DELETE = "com.syrerio.netview.client.menu.object.delete";
        String OPTIONS = "com.syrerio.netview.client.menu.options";
        String TRAP_SETTINGS = "com.syrerio.netview.client.menu.options.trapsettings";
        String POLLING = "com.syrerio.netview.client.menu.options.polling";
        String SNMP = "com.syrerio.netview.client.menu.options.snmp";
        String DISCOVERY = "com.syrerio.netview.client.menu.options.discovery";
        String TOOLS = "com.syrerio.netview.client.menu.tools";
        String WEB_BROWSER = "com.syrerio.netview.client.webbrowser";
        String HOME_PAGE = "com.syrerio.netview.client.homepage";
        String MANAGEMENT_PAGE = "com.syrerio.netview.client.managementpage";
        String TELNET = "com.syrerio.netview.client.telnet";
        String HELP = "com.syrerio.netview.client.menu.help";
        String CONTENTS = "com.syrerio.netview.client.menu.help.contents";
        String TUTORIAL = "com.syrerio.netview.client.menu.help.tutorial";
        String INDEX = "com.syrerio.netview.client.menu.help.index";
        String SEARCH = "com.syrerio.netview.client.menu.help.search";
        String USERS_GUIDE = "com.syrerio.netview.client.menu.help.usersguide";
        String RELEASE_NOTES = "com.syrerio.netview.client.menu.help.releasenotes";
        String ABOUT_APPLICATION = "com.syrerio.netview.client.menu.help.aboutapplication";
        String BOOKS_ONLINE = "com.syrerio.netview.client.menu.help.booksonline";
        String TASK_ASSISTANT = "com.syrerio.netview.client.menu.help.taskassistant";
        /**
         * The button keys group OK, APPLY, RESET, CANCEL, YES, NO and REFRESH under a buttons
         * segment. Their mnemonics and shortcuts come from the two tables above, not from these
         * strings.
         */
        String OK = "com.syrerio.netview.client.buttons.ok";
        String APPLY = "com.syrerio.netview.client.buttons.apply";
        String RESET = "com.syrerio.netview.client.buttons.reset";
        String CANCEL = "com.syrerio.netview.client.buttons.cancel";
        String YES = "com.syrerio.netview.client.buttons.yes";
        String NO = "com.syrerio.netview.client.buttons.no";
        String REFRESH = "com.syrerio.netview.client.buttons.refresh";
        String CONFIRM = "com.syrerio.netview.client.confirm";
        String SAVE_CHANGES = "com.syrerio.netview.client.savechanges";
        String ERROR = "com.syrerio.netview.client.error";
        String WARNING = "com.syrerio.netview.client.warning";
        String SELECT_WINDOW = "com.syrerio.netview.client.selectwindow";
        String DELETE_THE_SELECTED_OBJECTS = "com.syrerio.netview.client.deletetheselectedobjects";
        String DELETE_THIS_SYMBOL = "com.syrerio.netview.client.deletethissymbol";
        String DELETE_THE_SELECTED_SYMBOLS = "com.syrerio.netview.client.deletetheselectedsymbols";
        /**
         * The texts for TRUE and FALSE in contents are kept in Latin script, unlike most other
         * entries.
         */
        String TRUE = "com.syrerio.netview.client.true";
        String FALSE = "com.syrerio.netview.client.false";
        String WELCOME = "com.syrerio.netview.client.welcome";
        String SUPPRESS_WELCOME = "com.syrerio.netview.client.suppresswelcome";
        String GETTING_STARTED = "com.syrerio.netview.client.gettingstarted";
        String HELP_CONTENTS = "com.syrerio.netview.client.helpcontents";
        String CONTINUE = "com.syrerio.netview.client.continue";
        String TITLE = "com.syrerio.netview.client.title";
        /**
         * The texts for these keys are patterns with parameters. SC_NOT_FOUND takes one,
         * SC_NO_CONTENT two, X_OR_Y three and X_OR_Y_NOT_FOUND two, while SC_INTERNAL_SERVER_ERROR
         * takes none. Those with parameters must be read through format(String, Object[]), or the
         * placeholders show up literally.
         */
        String SC_NOT_FOUND = "com.syrerio.netview.client.scnotfound";
        String SC_NO_CONTENT = "com.syrerio.netview.client.scnocontent";
        String X_OR_Y = "com.syrerio.netview.client.xory";
        String X_OR_Y_NOT_FOUND = "com.syrerio.netview.client.xorynotfound";
        String SC_INTERNAL_SERVER_ERROR = "com.syrerio.netview.client.scinternalservererror";
        /**
         * The texts for the first four communication keys hold embedded \n line breaks between
         * their paragraphs, while COMMUNICATION_RESTORED's text is one line. Whatever displays
         * them has to honour those breaks to keep the paragraphs apart.
         */
        String PERMANENT_LOST_COMMUNICATION = "com.syrerio.netview.client.permanentlostcommunication";
        String SSL_UNABLE_TO_CONTINUE = "com.syrerio.netview.client.sslunabletocontinue";
        String TEMPORARY_LOST_COMMUNICATION_USER = "com.syrerio.netview.client.temporarylostcommunicationuser";
        String TEMPORARY_LOST_COMMUNICATION_EVENTCHANNEL = "com.syrerio.netview.client.temporarylostcommunicationeventchannel";
        String COMMUNICATION_RESTORED = "com.syrerio.netview.client.communicationrestored";
        String NORMAL_STATUS_LIGHT_TOOLTIP = "com.syrerio.netview.client.normalstatuslighttooltip";
        String CRITICAL_STATUS_LIGHT_TOOLTIP = "com.syrerio.netview.client.criticalstatuslighttooltip";
        String TASK_ASSISTANT_TOOLTIP = "com.syrerio.netview.client.taskassistanttooltip";
        String SCOPE_ANY_FRIENDLY_NAME = "com.syrerio.netview.client.scopeanyfriendlyname";
        /**
         * Each action here has a short and a long description key, stored under the tooltip
         * headings in contents. Changing one text leaves its partner unchanged, since each pair is
         * two separate entries.
         */
        String MANAGE_SHORT_DESCRIPTION = "com.syrerio.netview.client.manageshortdescription";
        String MANAGE_LONG_DESCRIPTION = "com.syrerio.netview.client.managelongdescription";
        String UNMANAGE_SHORT_DESCRIPTION = "com.syrerio.netview.client.unmanageshortdescription";
        String UNMANAGE_LONG_DESCRIPTION = "com.syrerio.netview.client.unmanagelongdescription";
        String ACKNOWLEDGE_SHORT_DESCRIPTION = "com.syrerio.netview.client.acknowledgeshortdescription";
        String ACKNOWLEDGE_LONG_DESCRIPTION = "com.syrerio.netview.client.acknowledgelongdescription";
        String UNACKNOWLEDGE_SHORT_DESCRIPTION = "com.syrerio.netview.client.unacknowledgeshortdescription";
        String UNACKNOWLEDGE_LONG_DESCRIPTION = "com.syrerio.netview.client.unacknowledgelongdescription";
        String HOME_PAGE_SHORT_DESCRIPTION = "com.syrerio.netview.client.homepageshortdescription";
        String HOME_PAGE_LONG_DESCRIPTION = "com.syrerio.netview.client.homepagelongdescription";
        String MANAGEMENT_PAGE_SHORT_DESCRIPTION = "com.syrerio.netview.client.managementpageshortdescription";
        String MANAGEMENT_PAGE_LONG_DESCRIPTION = "com.syrerio.netview.client.managementpagelongdescription";
        String TELNET_SHORT_DESCRIPTION = "com.syrerio.netview.client.telnetshortdescription";
        String TELNET_LONG_DESCRIPTION = "com.syrerio.netview.client.telnetlongdescription";
        String USERS_GUIDE_SHORT_DESCRIPTION = "com.syrerio.netview.client.usersguideshortdescription";
        String USERS_GUIDE_LONG_DESCRIPTION = "com.syrerio.netview.client.usersguidelongdescription";
        String RELEASE_NOTES_SHORT_DESCRIPTION = "com.syrerio.netview.client.releasenotesshortdescription";
        String RELEASE_NOTES_LONG_DESCRIPTION = "com.syrerio.netview.client.releasenoteslongdescription";
        String ABOUT_SHORT_DESCRIPTION = "com.syrerio.netview.client.aboutshortdescription";
        String ABOUT_LONG_DESCRIPTION = "com.syrerio.netview.client.aboutlongdescription";
        String BOOKS_ONLINE_SHORT_DESCRIPTION = "com.syrerio.netview.client.booksonlineshortdescription";
        String BOOKS_ONLINE_LONG_DESCRIPTION = "com.syrerio.netview.client.booksonlinelongdescription";
        String TASK_ASSISTANT_SHORT_DESCRIPTION = "com.syrerio.netview.client.taskassistantshortdescription";
        String TASK_ASSISTANT_LONG_DESCRIPTION = "com.syrerio.netview.client.taskassistantlongdescription";
        String DELETE_OBJECT_SHORT_DESCRIPTION = "com.syrerio.netview.client.deleteobjectshortdescription";
        String DELETE_OBJECT_LONG_DESCRIPTION = "com.syrerio.netview.client.deleteobjectlongdescription";
        String DELETE_SYMBOL_SHORT_DESCRIPTION = "com.syrerio.netview.client.deletesymbolshortdescription";
        String DELETE_SYMBOL_LONG_DESCRIPTION = "com.syrerio.netview.client.deletesymbollongdescription";
        String HIDE_SYMBOL_SHORT_DESCRIPTION = "com.syrerio.netview.client.hidesymbolshortdescription";
        String HIDE_SYMBOL_LONG_DESCRIPTION = "com.syrerio.netview.client.hidesymbollongdescription";
        String UNHIDE_ALL_SYMBOLS_SHORT_DESCRIPTION = "com.syrerio.netview.client.unhideallsymbolsshortdescription";
        String UNHIDE_ALL_SYMBOLS_LONG_DESCRIPTION = "com.syrerio.netview.client.unhideallsymbolslongdescription";
        /**
         * These two application-name keys mix upper and lower case, unlike the others. Hashtable
         * and bundle lookups are case-sensitive, so callers must use these constants rather than
         * retyping the strings. Both keys also have mnemonics in the table above.
         */
        String CISCOVIEW_APPNAME = "com.syrerio.netview.client.ciscoAppname";
        String RME_APPNAME = "com.syrerio.netview.client.rmeAppname";
        String UNSET = "com.syrerio.netview.client.unset";
        String UNKNOWN = "com.syrerio.netview.client.unknown";
        String NORMAL = "com.syrerio.netview.client.normal";
        String MARGINAL = "com.syrerio.netview.client.marginal";
        String CRITICAL = "com.syrerio.netview.client.critical";
        String UNMANAGED = "com.syrerio.netview.client.unmanaged";
        String ACKNOWLEDGED = "com.syrerio.netview.client.acknowledged";
        String USER1 = "com.syrerio.netview.client.user1";
        String USER2 = "com.syrerio.netview.client.user2";
        String UNREACHABLE = "com.syrerio.netview.client.unreachable";
        /**
         * The password keys supply the change-password texts. WANT_CHANGE_PASSWORD_MSG's text is
         * the choice pattern that format(String, Object[]) fills with a day count, while
         * PASSWORD_ALREADY_EXPIRED_ERROR's text has no placeholders.
         */
        String PASSWORD = "com.syrerio.netview.client.password";
        String PASSWORD_ALREADY_EXPIRED_ERROR = "com.syrerio.netview.client.passwordalreadyexpiredmsg";
        String WANT_CHANGE_PASSWORD_MSG = "com.syrerio.netview.client.wantchangepassworderror";
    }
}
