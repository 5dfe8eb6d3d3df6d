package com.syrerio.netview.client;

import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Korean text for the web client. Each row of contents pairs a key from the nested Keys interface
 * with its Korean string. Mnemonic letters and menu shortcuts live in two separate static tables
 * in this class, and the static helpers read those tables directly, whatever locale is in use.
 */
public class UIResourceBundle_ko extends ListResourceBundle
{
   /**
    * Each row is a {key, value} pair with a String key from Keys, which is the shape
    * ListResourceBundle reads. Keys must be distinct, since a key listed twice keeps only one
    * value. Values containing {0}, {1} and so on are patterns meant for format(key, args); the
    * rest are plain text. A "\n" inside a value is a real line break in the shown message.
    */
   static final Object[][] contents =
	{
		{ Keys.APPLET_INFO, "Tivoli NetView \uc6f9 \ud074\ub77c\uc774\uc5b8\ud2b8" },
		{Keys.BEANS_PARAMETER_INFO, "\ucf5c\ub860\uc73c\ub85c \uad6c\ubd84\ub41c \uc644\uc804\ud55c Bean \ud074\ub798\uc2a4 \uc774\ub984\uc758 \ubaa9\ub85d" },
		
		{ Keys.FILE, "\ud30c\uc77c" },
		{ Keys.NEW, "\uc0c8 \ud30c\uc77c" },
		{ Keys.OPEN, "\uc5f4\uae30" },
		{ Keys.OPEN_TITLE, "\uc5f4\uae30" },
		{ Keys.CLOSE, "\ub2eb\uae30" },
		{ Keys.SAVE, "\uc800\uc7a5" },
		{ Keys.SAVE_TITLE, "\uc800\uc7a5" },
		{ Keys.SAVE_AS, "\ub2e4\ub978 \uc774\ub984\uc73c\ub85c \uc800\uc7a5" },
		{ Keys.PAGE_SETUP, "\ud398\uc774\uc9c0 \uc124\uc815" },
		{ Keys.PRINT, "\uc778\uc1c4" },
		{ Keys.PRINT_PREVIEW, "\uc778\uc1c4 \ubbf8\ub9ac \ubcf4\uae30" },
		{ Keys.PREFERENCES, "\uae30\ubcf8 \uc124\uc815" },
		{ Keys.EXIT, "\uc885\ub8cc" },
		{ Keys.EXIT_TITLE, "\uc885\ub8cc" },
		{ Keys.MSG_TITLE, "\uba54\uc2dc\uc9c0" },
		{ Keys.EDIT, "\ud3b8\uc9d1" },
		{ Keys.UNDO, "\uc2e4\ud589\ucde8\uc18c" },
		{ Keys.REDO, "\uc7ac\uc2e4\ud589" },
		{ Keys.CUT, "\uc798\ub77c\ub0b4\uae30" },
		{ Keys.COPY, "\ubcf5\uc0ac" },
		{ Keys.PASTE, "\ubd99\uc5ec\ub123\uae30" },
		{ Keys.FIND, "\ucc3e\uae30" },
		{ Keys.FIND_AGAIN, "\ub2e4\uc2dc \ucc3e\uae30" },
		{ Keys.SELECT_ALL, "\ubaa8\ub450 \uc120\ud0dd" },
		{ Keys.INVERT_SELECTION, "\uc120\ud0dd \uc601\uc5ed \ubc18\uc804" },
		{ Keys.PROPERTIES, "\ud2b9\uc131" },
		{ Keys.DELETE_SYMBOL, "\uc2ec\ubcfc \uc0ad\uc81c" },
		{ Keys.HIDE, "\uc228\uae30\uae30" },
		{ Keys.UNHIDE_ALL, "\ubaa8\ub4e0 \ud56d\ubaa9 \ud45c\uc2dc" },
		{ Keys.VIEW, "\ubcf4\uae30" },
		{ Keys.MONITOR, "\ubaa8\ub2c8\ud130" },
		{ Keys.EVENTS, "\uc774\ubca4\ud2b8" },
		{ Keys.GRAPH, "\uadf8\ub798\ud504" },
		{ Keys.OBJECT, "\uc624\ube0c\uc81d\ud2b8" },
		{ Keys.CONNECT, "\uc5f0\uacb0" },
		{ Keys.MANAGE, "\uad00\ub9ac" },
		{ Keys.UNMANAGE, "\uad00\ub9ac \ucde8\uc18c" },
		{ Keys.DISCOVER, "\ubc1c\uacac" },
		{ Keys.ACKNOWLEDGE, "\uc218\uc2e0\ud655\uc778" },
		{ Keys.UNACKNOWLEDGE, "\uc218\uc2e0\ud655\uc778 \ud574\uc81c" },
		{ Keys.DELETE, "\uc0ad\uc81c" },
		{ Keys.OPTIONS, "\uc635\uc158" },
		{ Keys.TRAP_SETTINGS, "\ud2b8\ub7a9 \uc124\uc815" },
		{ Keys.POLLING, "\ud3f4\ub9c1" },
		{ Keys.SNMP, "SNMP" },
		{ Keys.DISCOVERY, "\ubc1c\uacac" },
		{ Keys.TOOLS, "\ub3c4\uad6c" },
		{ Keys.WEB_BROWSER, "\uc6f9 \ube0c\ub77c\uc6b0\uc800" },
		{ Keys.HOME_PAGE, "\ud648 \ud398\uc774\uc9c0" },
		{ Keys.MANAGEMENT_PAGE, "\uad00\ub9ac \ud398\uc774\uc9c0" },
		{ Keys.TELNET, "Telnet" },
		{ Keys.WINDOW, "\ucc3d" },
		{ Keys.CASCADE, "\uacc4\ub2e8\uc2dd \ubc30\uc5f4" },
		{ Keys.TILE, "\ubc14\ub451\ud310\uc2dd \ubc30\uc5f4" },
		{ Keys.TILE_HORIZONTALLY, "\uc218\ud3c9 \ubc30\uc5f4" },
		{ Keys.TILE_VERTICALLY, "\uc218\uc9c1 \ubc30\uc5f4" },
		{ Keys.MINIMIZE_ALL, "\ubaa8\ub450 \ucd5c\uc18c\ud654" },
		{ Keys.CLOSE_ALL, "\ubaa8\ub450 \ub2eb\uae30" },
		{ Keys.UNDO_MINIMIZE_ALL, "\ubaa8\ub450 \ubcf5\uc6d0" },
		{ Keys.NEXT, "\ub2e4\uc74c" },
		{ Keys.PREVIOUS, "\uc774\uc804" },
		{ Keys.WINDOWS, "Windows" },
		{ Keys.HELP, "\ub3c4\uc6c0\ub9d0" },
		{ Keys.CONTENTS, "\ubaa9\ucc28" },
		{ Keys.TUTORIAL, "\ud559\uc2b5" },
		{ Keys.INDEX, "\uc0c9\uc778" },
		{ Keys.SEARCH, "\ud0d0\uc0c9" },
		{ Keys.USERS_GUIDE, "\uc0ac\uc6a9\uc790 \uc548\ub0b4\uc11c" },
		{ Keys.RELEASE_NOTES, "\uc124\uce58\ud558\uae30 \uc804\uc5d0" },
		{ Keys.ABOUT_APPLICATION, "Tivoli NetView \uc6f9 \ucf58\uc194 \ud504\ub85c\uadf8\ub7a8 \uc815\ubcf4" },
		{ Keys.BOOKS_ONLINE, "\uc628\ub77c\uc778 \uc11c\uc801" },
		{ Keys.TASK_ASSISTANT, "Task Assistant \uc5f4\uae30" },
		{ Keys.OK, "\ud655\uc778" },
		{ Keys.APPLY, "\uc801\uc6a9" },
		{ Keys.RESET, "\uc7ac\uc124\uc815" },
		{ Keys.CANCEL, "\ucde8\uc18c" },
		{ Keys.YES, "\uc608" },
		{ Keys.NO, "\uc544\ub2c8\uc624" },
		{ Keys.REFRESH, "\ud654\uba74 \uac31\uc2e0" },
		{ Keys.SELECT_WINDOW, "\ucc3d\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624" },
		{ Keys.CONFIRM, "\uacc4\uc18d\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?" },
		{ Keys.SAVE_CHANGES, "\ubcc0\uacbd\uc0ac\ud56d\uc744 \uc800\uc7a5\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?" },
		{ Keys.ERROR, "\uc624\ub958" },
		{ Keys.WARNING, "\uacbd\uace0" },
		{ Keys.DELETE_THE_SELECTED_OBJECTS, "\uc120\ud0dd\ud55c \uc624\ube0c\uc81d\ud2b8\ub97c \uc0ad\uc81c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?" },
		{ Keys.DELETE_THIS_SYMBOL, "\uc2ec\ubcfc\uc744 \uc0ad\uc81c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?" },
		{ Keys.DELETE_THE_SELECTED_SYMBOLS, "\uc120\ud0dd\ud55c \uc2ec\ubcfc\uc744 \uc0ad\uc81c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?" },
		{ Keys.TRUE, "\ucc38" },
		{ Keys.FALSE, "\uac70\uc9d3" },
		{ Keys.WELCOME, "Tivoli NetView \uc6f9 \ucf58\uc194 \uc0ac\uc6a9\uc744 \ud658\uc601\ud569\ub2c8\ub2e4" },
		{ Keys.SUPPRESS_WELCOME, "\uc774 \ucc3d\uc744 \ub2e4\uc2dc \ud45c\uc2dc\ud558\uc9c0 \uc54a\uc74c" },
		{ Keys.GETTING_STARTED, "\uc2dc\uc791\ud558\uae30" },
		{ Keys.HELP_CONTENTS, "\ub3c4\uc6c0\ub9d0 \ubaa9\ucc28" },
		{ Keys.CONTINUE, "\uacc4\uc18d" },
		{ Keys.TITLE, "Tivoli NetView \uc6f9 \ucf58\uc194" },
		{ Keys.SC_NOT_FOUND, "{0} \uc624\ube0c\uc81d\ud2b8\uac00 \uc5c6\uc2b5\ub2c8\ub2e4." },
		{ Keys.SC_NO_CONTENT, "{0} \uc624\ube0c\uc81d\ud2b8\uac00 \uc5c6\uac70\ub098 {1} \uc0ac\uc6a9\uc790\uc758 \ubc94\uc704 \uc548\uc5d0 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },
		{ Keys.X_OR_Y, "{0} \ub610\ub294 {1} \uc624\ube0c\uc81d\ud2b8\uac00 \uc5c6\uac70\ub098 {2} \uc0ac\uc6a9\uc790\uc758 \ubc94\uc704 \uc548\uc5d0 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },
		{ Keys.X_OR_Y_NOT_FOUND, "{0} \uc624\ube0c\uc81d\ud2b8 \ub610\ub294 {1} \uc624\ube0c\uc81d\ud2b8\uac00 \uc5c6\uc2b5\ub2c8\ub2e4." },
		{ Keys.SC_INTERNAL_SERVER_ERROR, "\ub0b4\ubd80 \uc11c\ubc84 \uc624\ub958: \uc11c\ubc84\uc5d0 \uc5f0\uacb0\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
		{ Keys.PERMANENT_LOST_COMMUNICATION, "\uc6f9 \ucf58\uc194\uacfc \uc6f9 \uc11c\ubc84\uc758 \ud1b5\uc2e0\uc774 \uc911\ub2e8\ub418\uc5c8\uc2b5\ub2c8\ub2e4.\n\n\uc6f9 \ucf58\uc194\uc744 \ub2e4\uc2dc \uc2dc\uc791\ud558\uc5ec \ud1b5\uc2e0\uc744 \ubcf5\uc6d0\ud558\uc2ed\uc2dc\uc624.\n\n\uc6f9 \ucf58\uc194\uc744 \uc885\ub8cc\ud569\ub2c8\ub2e4." },
		{ Keys.TEMPORARY_LOST_COMMUNICATION_USER, "\uc6f9 \ucf58\uc194\uacfc \uc6f9 \uc11c\ubc84\uc758 \ud1b5\uc2e0\uc774 \uc77c\uc2dc\uc801\uc73c\ub85c \uc911\ub2e8\ub418\uc5c8\uc2b5\ub2c8\ub2e4.\n\n\ud1b5\uc2e0\uc774 \ubcf5\uc6d0\ub418\uba74 \uc791\uc5c5\uc744 \uc7ac\uc2dc\ub3c4\ud558\uc2ed\uc2dc\uc624.\n\n\uc6f9 \ucf58\uc194\uc774 \ud1b5\uc2e0\uc744 \ubcf5\uc6d0\ud558\ub824 \ud558\uace0 \uc788\uc2b5\ub2c8\ub2e4." },
		{ Keys.TEMPORARY_LOST_COMMUNICATION_EVENTCHANNEL, "\uc6f9 \ucf58\uc194\uacfc \uc6f9 \uc11c\ubc84\uc758 \ud1b5\uc2e0\uc774 \uc77c\uc2dc\uc801\uc73c\ub85c \uc911\ub2e8\ub418\uc5c8\uc2b5\ub2c8\ub2e4.\n\n\uc6f9 \ucf58\uc194\uc774 \ud1b5\uc2e0\uc744 \ubcf5\uc6d0\ud558\ub824 \ud558\uace0 \uc788\uc2b5\ub2c8\ub2e4." },
		{ Keys.COMMUNICATION_RESTORED, "\uc6f9 \ucf58\uc194\uacfc \uc6f9 \uc11c\ubc84 \uc0ac\uc774\uc758 \ud1b5\uc2e0\uc774 \ubcf5\uc6d0\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
		{ Keys.SSL_UNABLE_TO_CONTINUE, "Tivoli NetView \uc6f9 \ucf58\uc194 \uc560\ud50c\ub9bf\uc740 \uc774 \ube0c\ub77c\uc6b0\uc800\uac00\nSSL\uc5d0 \ub300\ud574 \uad6c\uc131\ub41c \uc6f9 \uc11c\ubc84\uc640 \ud638\ud658\ub418\uc9c0 \uc54a\uc73c\ubbc0\ub85c \uc2e4\ud589\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n\nTivoli NetView \uc6f9 \ucf58\uc194 \uc5b4\ud50c\ub9ac\ucf00\uc774\uc158\uc744 \ub2e4\uc6b4\ub85c\ub4dc\ud558\uc5ec \uc2e4\ud589\ud558\uac70\ub098\n\ud638\ud658\ub418\ub294 \ube0c\ub77c\uc6b0\uc800\ub85c \uc804\ud658\ud558\uc2ed\uc2dc\uc624.\n\n\uc790\uc138\ud55c \uc815\ubcf4\ub294 Tivoli NetView 7.1.4 \uc124\uce58\ud558\uae30 \uc804\uc5d0\ub97c \ucc38\uc870\ud558\uc2ed\uc2dc\uc624. " },
		{ Keys.NORMAL_STATUS_LIGHT_TOOLTIP, "\uc6f9 \uc11c\ubc84\uc640 \ud1b5\uc2e0 \uc911\uc778 \uacbd\uc6b0 \ub179\uc0c9" },
		{ Keys.CRITICAL_STATUS_LIGHT_TOOLTIP, "\uc6f9 \uc11c\ubc84\uc640\uc758 \ud1b5\uc2e0\uc774 \uc911\ub2e8\ub41c \uacbd\uc6b0 \ube68\uac04\uc0c9" },
		{ Keys.TASK_ASSISTANT_TOOLTIP, "\ub3c4\uc6c0\ub9d0" },
		{ Keys.SCOPE_ANY_FRIENDLY_NAME, "\uc81c\ud55c \uc5c6\uc74c" },
		{ Keys.MANAGE_SHORT_DESCRIPTION, "\uc624\ube0c\uc81d\ud2b8 \uad00\ub9ac" },
		{ Keys.MANAGE_LONG_DESCRIPTION, "\uc624\ube0c\uc81d\ud2b8\ub97c \ubaa8\ub2c8\ud130\ud558\ub3c4\ub85d \uc9c0\uc815\ud569\ub2c8\ub2e4." },
		{ Keys.UNMANAGE_SHORT_DESCRIPTION, "\uc624\ube0c\uc81d\ud2b8 \uad00\ub9ac \ucde8\uc18c" },
		{ Keys.UNMANAGE_LONG_DESCRIPTION, "\uc624\ube0c\uc81d\ud2b8\ub97c \ubaa8\ub2c8\ud130\ud558\uc9c0 \uc54a\ub3c4\ub85d \uc9c0\uc815\ud569\ub2c8\ub2e4." },
		{ Keys.ACKNOWLEDGE_SHORT_DESCRIPTION, "\uc624\ube0c\uc81d\ud2b8 \uc218\uc2e0\ud655\uc778" },
		{ Keys.ACKNOWLEDGE_LONG_DESCRIPTION, "\uc624\ube0c\uc81d\ud2b8\uc5d0 \uc788\ub294 \ubb38\uc81c\uc810\uc744 \uc218\uc2e0\ud655\uc778\ud558\uace0, \uc0c1\ud0dc \uc0c9\uc0c1\uc744 \ubcc0\uacbd\ud569\ub2c8\ub2e4." },
		{ Keys.UNACKNOWLEDGE_SHORT_DESCRIPTION, "\uc624\ube0c\uc81d\ud2b8 \uc218\uc2e0\ud655\uc778 \ud574\uc81c" },
		{ Keys.UNACKNOWLEDGE_LONG_DESCRIPTION, "\uc218\uc2e0\uc751\ub2f5\ub41c \uc624\ube0c\uc81d\ud2b8\uc758 \uc0c1\ud0dc\ub97c \uc6d0\ub798 \uc0c1\ud0dc \uc0c9\uc0c1\uc73c\ub85c \ub2e4\uc2dc \ubcc0\uacbd\ud569\ub2c8\ub2e4." },
		{ Keys.HOME_PAGE_SHORT_DESCRIPTION, "\ub514\ubc14\uc774\uc2a4\uc758 \uc6f9 \ud648 \ud398\uc774\uc9c0\uc5d0 \uc561\uc138\uc2a4" },
		{ Keys.HOME_PAGE_LONG_DESCRIPTION, "\uc6f9 \ube0c\ub77c\uc6b0\uc800\ub97c \uc0ac\uc6a9\ud558\uc5ec \ub514\ubc14\uc774\uc2a4\uc758 \ud648 \ud398\uc774\uc9c0\uc5d0 \uc561\uc138\uc2a4\ud569\ub2c8\ub2e4." },
		{ Keys.MANAGEMENT_PAGE_SHORT_DESCRIPTION, "\ub514\ubc14\uc774\uc2a4\uc758 \uc6f9 \uad00\ub9ac \ud398\uc774\uc9c0\uc5d0 \uc561\uc138\uc2a4" },
		{ Keys.MANAGEMENT_PAGE_LONG_DESCRIPTION, "\uc6f9 \ube0c\ub77c\uc6b0\uc800\ub97c \uc0ac\uc6a9\ud558\uc5ec \ub514\ubc14\uc774\uc2a4\uc758 \uad00\ub9ac \ud398\uc774\uc9c0\uc5d0 \uc561\uc138\uc2a4\ud569\ub2c8\ub2e4." },
		{ Keys.TELNET_SHORT_DESCRIPTION, "Telnet" },
		{ Keys.TELNET_LONG_DESCRIPTION, "Telnet" },
		{ Keys.USERS_GUIDE_SHORT_DESCRIPTION, "\uc0ac\uc6a9\uc790 \uc548\ub0b4\uc11c" },
		{ Keys.USERS_GUIDE_LONG_DESCRIPTION, "\uc0ac\uc6a9\uc790 \uc548\ub0b4\uc11c \ud45c\uc2dc" },
		{ Keys.RELEASE_NOTES_SHORT_DESCRIPTION, "\uc124\uce58\ud558\uae30 \uc804\uc5d0" },
		{ Keys.RELEASE_NOTES_LONG_DESCRIPTION, "\uc124\uce58\ud558\uae30 \uc804\uc5d0 \ud45c\uc2dc" },
		{ Keys.ABOUT_SHORT_DESCRIPTION, "\ud504\ub85c\uadf8\ub7a8 \uc815\ubcf4 \ub3c4\uc6c0\ub9d0" },
		{ Keys.ABOUT_LONG_DESCRIPTION, "\ud504\ub85c\uadf8\ub7a8 \uc815\ubcf4, \ubc84\uc804 \ubc88\ud638, \uc800\uc791\uad8c \ud45c\uc2dc" },
		{ Keys.BOOKS_ONLINE_SHORT_DESCRIPTION, "\uc628\ub77c\uc778 \uc11c\uc801" },
		{ Keys.BOOKS_ONLINE_LONG_DESCRIPTION, "\uc124\uce58\ud558\uae30 \uc804\uc5d0 \ubc0f \uc0ac\uc6a9\uc790 \uc548\ub0b4\uc11c \ub4f1\uc758 \uc628\ub77c\uc778 \ubb38\uc11c \ubcf4\uae30" },
		{ Keys.TASK_ASSISTANT_SHORT_DESCRIPTION, "Task Assistant" },
		{ Keys.TASK_ASSISTANT_LONG_DESCRIPTION, "Task Assistant \ud45c\uc2dc" },
		{ Keys.DELETE_OBJECT_SHORT_DESCRIPTION, "\uc624\ube0c\uc81d\ud2b8 \uc0ad\uc81c" },
		{ Keys.DELETE_OBJECT_LONG_DESCRIPTION, "\uc120\ud0dd\ud55c \uc624\ube0c\uc81d\ud2b8\ub97c \uc0ad\uc81c\ud569\ub2c8\ub2e4." },
		{ Keys.DELETE_SYMBOL_SHORT_DESCRIPTION, "\uc2ec\ubcfc \uc0ad\uc81c" },
		{ Keys.DELETE_SYMBOL_LONG_DESCRIPTION, "\uc120\ud0dd\ud55c \uc2ec\ubcfc\uc744 \uc11c\ube0c\ub9f5\uc5d0\uc11c \uc0ad\uc81c\ud569\ub2c8\ub2e4." },
		{ Keys.HIDE_SYMBOL_SHORT_DESCRIPTION, "\uc2ec\ubcfc \uc228\uae30\uae30" },
		{ Keys.HIDE_SYMBOL_LONG_DESCRIPTION, "\uc120\ud0dd\ud55c \uc2ec\ubcfc\uc744 \uc11c\ube0c\ub9f5\uc5d0\uc11c \uc228\uae41\ub2c8\ub2e4." },
		{ Keys.UNHIDE_ALL_SYMBOLS_SHORT_DESCRIPTION, "\ubaa8\ub4e0 \uc2ec\ubcfc \ud45c\uc2dc" },
		{ Keys.UNHIDE_ALL_SYMBOLS_LONG_DESCRIPTION, "\ubaa8\ub4e0 \uc2ec\ubcfc\uc744 \uc11c\ube0c\ub9f5\uc5d0 \ud45c\uc2dc\ud569\ub2c8\ub2e4." },
		{ Keys.CISCOVIEW_APPNAME, "CiscoView5.x" },
		{ Keys.RME_APPNAME, "RME" },
		{ Keys.UNSET, "\uc124\uc815 \ucde8\uc18c" },
		{ Keys.UNKNOWN, "\uc54c \uc218 \uc5c6\uc74c" },
		{ Keys.NORMAL, "\ubcf4\ud1b5" },
		{ Keys.MARGINAL, "\uc81c\ud55c" },
		{ Keys.CRITICAL, "\uc704\ud5d8" },
		{ Keys.UNMANAGED, "\uad00\ub9ac\ub418\uc9c0 \uc54a\uc74c" },
		{ Keys.ACKNOWLEDGED, "\uc218\uc2e0\ud655\uc778" },
		{ Keys.USER1, "\uc0ac\uc6a9\uc790 1" },
		{ Keys.USER2, "\uc0ac\uc6a9\uc790 2" },
		{ Keys.UNREACHABLE, "\ub3c4\ub2ec \ubd88\uac00\ub2a5" },
		{ Keys.PASSWORD, "\uc554\ud638." },
		{ Keys.PASSWORD_ALREADY_EXPIRED_ERROR, "\uc554\ud638\uac00 \ub9cc\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \uc0c8 \uc554\ud638\uc5d0 \ub300\ud574 \uad00\ub9ac\uc790\uc5d0\uac8c \ubb38\uc758\ud558\uc2ed\uc2dc\uc624." },
		{ Keys.WANT_CHANGE_PASSWORD_MSG, "\uc554\ud638\ub294 {0,choice,0#\uc624\ub298|1#\ud558\ub8e8 \ud6c4|1<{0,number,integer}\uc77c \ud6c4}\uc5d0 \ub9cc\ub8cc\ub429\ub2c8\ub2e4. \uc9c0\uae08 \ubcc0\uacbd\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? " },
	};

	/**
	 * ListResourceBundle calls this to build its lookup. The shared static array is returned
	 * itself, not a copy, so changing its elements changes what any later load of this bundle
	 * sees.
	 */
	public Object[][] getContents()
	{
	  return contents;
	}

	/**
	 * Holds the mnemonic letter per key, read by setMnemonicFor and getMnemonicFor. A key with no
	 * entry yields null: Keys.UNDO, Keys.OK, Keys.TILE, the dialog titles and every message key
	 * are in this group. The table is a raw Hashtable whose values are cast to Character on every
	 * read, so a value of another type put here makes those casts throw ClassCastException. It is
	 * filled only in the block below and never written afterwards in this class.
	 */
	static final Hashtable mnemonics;
	/**
	 * Static initializers run in textual order: contents first, then this block, then the
	 * shortcuts block, then CLASS_NAME. Nothing here reads contents or CLASS_NAME, so the order
	 * has no effect today.
	 */
	static
	{
		mnemonics = new Hashtable();
	    // Each letter is stored with its case as written, for example 'v' for SAVE_AS and 'F' for
	    // FILE. getMnemonicFor hands the letter back unchanged, and any case handling is left to
	    // MnemonicHelper.
	    mnemonics.put(Keys.FILE, new Character( 'F'));
		mnemonics.put(Keys.NEW, new Character( 'N'));
		mnemonics.put(Keys.OPEN, new Character( 'O'));
		mnemonics.put(Keys.CLOSE, new Character( 'C'));
		mnemonics.put(Keys.SAVE, new Character( 'S'));
		mnemonics.put(Keys.SAVE_AS, new Character( 'v'));
		mnemonics.put(Keys.PAGE_SETUP, new Character( 'u'));
		mnemonics.put(Keys.PRINT, new Character( 'P'));
		mnemonics.put(Keys.PRINT_PREVIEW, new Character( 'v'));
		mnemonics.put(Keys.PREFERENCES, new Character( 'r'));
		mnemonics.put(Keys.EXIT, new Character( 'x'));
		mnemonics.put(Keys.VIEW, new Character( 'V'));
		mnemonics.put(Keys.EDIT, new Character( 'E'));
		// Keys.UNDO has no entry here, so it gets a Ctrl+Z shortcut below but a null mnemonic.
		mnemonics.put(Keys.REDO, new Character( 'R'));
		mnemonics.put(Keys.CUT, new Character( 't'));
		mnemonics.put(Keys.COPY, new Character( 'C'));
		mnemonics.put(Keys.PASTE, new Character( 'P'));
		mnemonics.put(Keys.FIND, new Character( 'F'));
		mnemonics.put(Keys.FIND_AGAIN, new Character( 'd'));
		mnemonics.put(Keys.SELECT_ALL, new Character( 'A'));
		mnemonics.put(Keys.INVERT_SELECTION, new Character( 'I'));
		mnemonics.put(Keys.PROPERTIES, new Character( 'r'));
		mnemonics.put(Keys.DELETE_SYMBOL, new Character( 'D'));
		mnemonics.put(Keys.HIDE, new Character( 'H'));
		mnemonics.put(Keys.UNHIDE_ALL, new Character( 'U'));
		mnemonics.put(Keys.MONITOR, new Character( 'M'));
		mnemonics.put(Keys.EVENTS, new Character( 'E'));
		mnemonics.put(Keys.GRAPH, new Character( 'G'));
		mnemonics.put(Keys.OBJECT, new Character( 'b'));
		mnemonics.put(Keys.CONNECT, new Character( 'C'));
		mnemonics.put(Keys.MANAGE, new Character( 'n'));
		mnemonics.put(Keys.UNMANAGE, new Character( 'U'));
		mnemonics.put(Keys.DISCOVER, new Character( 'v'));
		mnemonics.put(Keys.ACKNOWLEDGE, new Character( 'A'));
		mnemonics.put(Keys.UNACKNOWLEDGE, new Character( 'k'));
		mnemonics.put(Keys.DELETE, new Character( 'D'));
		mnemonics.put(Keys.OPTIONS, new Character( 'O'));
		mnemonics.put(Keys.TRAP_SETTINGS, new Character( 'T'));
		mnemonics.put(Keys.POLLING, new Character( 'P'));
		mnemonics.put(Keys.SNMP, new Character( 'N'));
		mnemonics.put(Keys.DISCOVERY, new Character( 'D'));
		mnemonics.put(Keys.TOOLS, new Character( 'l'));
		mnemonics.put(Keys.WEB_BROWSER, new Character( 'B'));
		mnemonics.put(Keys.HOME_PAGE, new Character( 'H'));
		mnemonics.put(Keys.MANAGEMENT_PAGE, new Character( 'M'));
		mnemonics.put(Keys.TELNET, new Character( 'T'));
		mnemonics.put(Keys.WINDOW, new Character( 'W'));
		mnemonics.put(Keys.CASCADE, new Character( 'C'));
		// Keys.TILE has no entry; only the horizontal and vertical variants get a mnemonic.
		mnemonics.put(Keys.TILE_HORIZONTALLY, new Character( 'H'));
		mnemonics.put(Keys.TILE_VERTICALLY, new Character( 'V'));
		mnemonics.put(Keys.MINIMIZE_ALL, new Character( 'M'));
		mnemonics.put(Keys.UNDO_MINIMIZE_ALL, new Character( 'R'));
		mnemonics.put(Keys.NEXT, new Character( 'x'));
		mnemonics.put(Keys.PREVIOUS, new Character( 'v'));
		mnemonics.put(Keys.WINDOWS, new Character( 'W'));
		mnemonics.put(Keys.CLOSE_ALL, new Character( 'A'));
		mnemonics.put(Keys.HELP, new Character( 'H'));
		mnemonics.put(Keys.CONTENTS, new Character( 'C'));
		mnemonics.put(Keys.TUTORIAL, new Character( 'T'));
		mnemonics.put(Keys.INDEX, new Character( 'I'));
		mnemonics.put(Keys.SEARCH, new Character( 'S'));
		mnemonics.put(Keys.USERS_GUIDE, new Character( 'U'));
		mnemonics.put(Keys.RELEASE_NOTES, new Character( 'R'));
		mnemonics.put(Keys.ABOUT_APPLICATION, new Character( 'A'));
		mnemonics.put(Keys.BOOKS_ONLINE, new Character( 'B'));
		mnemonics.put(Keys.TASK_ASSISTANT, new Character( 'O'));
		// Keys.OK has no entry, so setMnemonicFor passes null for the OK button.
		mnemonics.put(Keys.APPLY, new Character( 'A'));
		mnemonics.put(Keys.RESET, new Character( 'R'));
		mnemonics.put(Keys.CANCEL, new Character( 'C'));
		mnemonics.put(Keys.YES, new Character( 'Y'));
		mnemonics.put(Keys.NO, new Character( 'N'));
		mnemonics.put(Keys.REFRESH, new Character( 'R'));
		mnemonics.put(Keys.SUPPRESS_WELCOME, new Character( 'D'));
		mnemonics.put(Keys.GETTING_STARTED, new Character( 'G'));
		mnemonics.put(Keys.HELP_CONTENTS, new Character( 'H'));
		mnemonics.put(Keys.CONTINUE, new Character( 'C'));
		mnemonics.put(Keys.CISCOVIEW_APPNAME, new Character( 'C'));
		mnemonics.put(Keys.RME_APPNAME, new Character( 'R'));
	}

	/**
	 * Holds the menu accelerator per key, read only by setShortcutFor. Only the fifteen keys
	 * listed have one, all using Ctrl except DELETE. It is filled once during class
	 * initialization.
	 */
	static final Hashtable shortcuts;
	static
	{
		shortcuts = new Hashtable();
	    // The third argument, true, makes each stroke match on key release, so the menu action
	    // fires when the key is let go, not when it is pressed. Every shortcut in this table uses
	    // this setting. KeyStroke equality includes the release flag, so a stroke built without it
	    // is a different accelerator.
	    shortcuts.put(Keys.NEW, KeyStroke.getKeyStroke( KeyEvent.VK_N, KeyEvent.CTRL_MASK, true));
	    shortcuts.put(Keys.OPEN, KeyStroke.getKeyStroke( KeyEvent.VK_O, KeyEvent.CTRL_MASK, true));
	    shortcuts.put(Keys.CLOSE, KeyStroke.getKeyStroke( KeyEvent.VK_W, KeyEvent.CTRL_MASK, true));
	    shortcuts.put(Keys.SAVE, KeyStroke.getKeyStroke( KeyEvent.VK_S, KeyEvent.CTRL_MASK, true));
	    shortcuts.put(Keys.PRINT, KeyStroke.getKeyStroke( KeyEvent.VK_P, KeyEvent.CTRL_MASK, true));   
	    shortcuts.put(Keys.UNDO, KeyStroke.getKeyStroke( KeyEvent.VK_Z, KeyEvent.CTRL_MASK, true));
	    shortcuts.put(Keys.REDO, KeyStroke.getKeyStroke( KeyEvent.VK_Y, KeyEvent.CTRL_MASK, true));
	    shortcuts.put(Keys.CUT, KeyStroke.getKeyStroke( KeyEvent.VK_X, KeyEvent.CTRL_MASK, true));
	    shortcuts.put(Keys.COPY, KeyStroke.getKeyStroke( KeyEvent.VK_C, KeyEvent.CTRL_MASK, true));
	    shortcuts.put(Keys.PASTE, KeyStroke.getKeyStroke( KeyEvent.VK_V, KeyEvent.CTRL_MASK, true));       
	    shortcuts.put(Keys.FIND, KeyStroke.getKeyStroke( KeyEvent.VK_F, KeyEvent.CTRL_MASK, true));
	    shortcuts.put(Keys.FIND_AGAIN, KeyStroke.getKeyStroke( KeyEvent.VK_G, KeyEvent.CTRL_MASK, true));
	    shortcuts.put(Keys.SELECT_ALL, KeyStroke.getKeyStroke( KeyEvent.VK_A, KeyEvent.CTRL_MASK, true));
	    // Refresh is bound to Ctrl+H, not to a function key.
	    shortcuts.put(Keys.REFRESH, KeyStroke.getKeyStroke( KeyEvent.VK_H, KeyEvent.CTRL_MASK, true));
	    // Modifier 0 means the bare Delete key with no Ctrl, still matched on key release.
	    shortcuts.put(Keys.DELETE, KeyStroke.getKeyStroke( KeyEvent.VK_DELETE, 0, true));
	}

	/**
	 * The name of the base UIResourceBundle class, not of this _ko class, is what the lookup
	 * helpers below receive, so they look strings up by the family's base name. This value is not
	 * a compile-time constant, so it stays null until this line runs during class initialization.
	 * A static block placed above this line that read it would see null.
	 */
	public static final String CLASS_NAME = UIResourceBundle.class.getName();

	/**
	 * Gives button b the mnemonic stored for key, or passes null on to MnemonicHelper when the key
	 * has none; the null is not filtered here. A null key throws NullPointerException from
	 * Hashtable.get.
	 */
	public static void setMnemonicFor( AbstractButton b, String key)
	{
		Character c = (Character)mnemonics.get( key);
		com.syrerio.netview.util.MnemonicHelper.setMnemonicFor(b,CLASS_NAME,key,c);
	}

	/**
	 * Does the same as the AbstractButton overload, for a UilLabelledComponent: it passes null
	 * when key has no letter and throws NullPointerException when key is null.
	 */
	public static void setMnemonicFor( com.syrerio.pfdk.uil.util.UilLabelledComponent comp, String key)
	{
		Character c = (Character)mnemonics.get( key);
		com.syrerio.netview.util.MnemonicHelper.setMnemonicFor(comp,CLASS_NAME,key,c);
	}

	/**
	 * Returns the stored letter as a one-character string, for example "F" for Keys.FILE and "v"
	 * for Keys.SAVE_AS, or null when key has no entry. A null key throws NullPointerException from
	 * Hashtable.get.
	 */
	public static String getMnemonicFor( String key)
	{
		Character c = (Character)mnemonics.get(key);
		if ( null != c)
			return c.toString();
		return null;
	}

	/**
	 * Sets the item's accelerator only when key has an entry in shortcuts. For any other key the
	 * item keeps whatever accelerator it already had, so this method never clears one. A null key
	 * throws NullPointerException from Hashtable.get.
	 */
	public static void setShortcutFor(JMenuItem item, String key)
	{
		KeyStroke ks = (KeyStroke)shortcuts.get(key);
		if ( null != ks )
		{
			item.setAccelerator(ks);
		}
	}

	/**
	 * This overload takes no arguments and returns exactly what getLocalizedString(key) returns.
	 * It does no placeholder substitution itself, so use format(key, args) for patterns such as
	 * SC_NOT_FOUND.
	 */
	public static String format( String key)
	{
		return getLocalizedString(key);
	}

	/**
	 * Looks key up through the helper by the base name CLASS_NAME rather than reading contents
	 * directly.
	 */
	public static String getLocalizedString( String key)
	{
	  return com.syrerio.netview.util.ResourceBundleHelper.getString( CLASS_NAME, key);
	}

	/**
	 * Fills the placeholders of the pattern stored under key from args; the patterns in contents
	 * use MessageFormat syntax. For example, WANT_CHANGE_PASSWORD_MSG holds
	 * {0,choice,0#...|1#...|1<{0,number,integer}...}. With args[0] = 0 the first branch is used,
	 * with 1 the second, and with 7 the third, which prints "7" as an integer. A value below 0
	 * also falls to the first branch. SC_NOT_FOUND takes one argument, SC_NO_CONTENT and
	 * X_OR_Y_NOT_FOUND take two, and X_OR_Y takes three.
	 */
	public static String format( String key, Object[] args)
	{
		return com.syrerio.netview.util.ResourceBundleHelper.format( CLASS_NAME, key, args);
	}

	/**
	 * Every key is a compile-time constant String, so its value is copied into each class that
	 * uses it. Changing a value means recompiling those classes too, and the same string must be
	 * used as the key in every locale's contents. The bundle is looked up by the string, not by
	 * the constant's name. The strings are written out in full rather than built from NAMESPACE.
	 */
	public interface Keys {
		/** Common prefix of all keys */
		public final static String NAMESPACE =    "com.syrerio.netview.client";
		/** the applet info */
		public final static String  APPLET_INFO =    "com.syrerio.netview.client.appletinfo";
		/** A list of the complete Bean class names delimited by commas */
		public final static String  BEANS_PARAMETER_INFO =    "com.syrerio.netview.client.beansparameterinfo";
		/* Menu key for the Window main menu item */
		public final static String  WINDOW =    "com.syrerio.netview.client.menu.window";
		/* Menu key for the Cascade menu item */
		public final static String  CASCADE =    "com.syrerio.netview.client.menu.window.cascade";
		/* Menu key for the Tile menu item */
		public final static String  TILE =    "com.syrerio.netview.client.menu.window.tile";
		/* Menu key for the Tile Horizontally menu item */
		public final static String  TILE_HORIZONTALLY =    "com.syrerio.netview.client.menu.window.tilehorizontally";
		/* Menu key for the Tile Vertically menu item */
		public final static String  TILE_VERTICALLY =    "com.syrerio.netview.client.menu.window.tilevertically";
		/* Menu key to Minimize All the internal dialogs */
		public final static String  MINIMIZE_ALL =    "com.syrerio.netview.client.menu.window.minall";
		/* Menu key to CloseAll the internal dialogs */
		public final static String  CLOSE_ALL =    "com.syrerio.netview.client.menu.window.closeall";
		/* Menu key to Restore All the internal dialogs */
		public final static String  UNDO_MINIMIZE_ALL =    "com.syrerio.netview.client.menu.window.undominall";
		/* Menu key the menu item for going to the next window */
		public final static String  NEXT =    "com.syrerio.netview.client.menu.window.next";
		/* Menu key the menu item for going to the previous window */
		public final static String  PREVIOUS =    "com.syrerio.netview.client.menu.window.previous";
		/* This is the key to the text Windows. This is accessed as a menu item */
		public final static String  WINDOWS =    "com.syrerio.netview.client.menu.window.windows";
		/* Menu key to the File main menu title. */
		public final static String  FILE =    "com.syrerio.netview.client.menu.file";
		/* Menu key to the File\New menu item. */
		public final static String  NEW =    "com.syrerio.netview.client.menu.file.new";
		/* Menu key to the File\Open menu item. */
		public final static String  OPEN =    "com.syrerio.netview.client.menu.file.open";
		/* The title for a open file dialog. */
		public final static String  OPEN_TITLE =    "com.syrerio.netview.client.menu.file.opentitle";
		/* Menu key to the File\Close menu item. */
		public final static String  CLOSE =    "com.syrerio.netview.client.menu.file.close";
		/* Menu key to the File\Save menu item. */
		public final static String  SAVE =    "com.syrerio.netview.client.menu.file.save";
		/* The title for a save file dialog. */
		public final static String  SAVE_TITLE =    "com.syrerio.netview.client.menu.file.savetitle";
		/* Menu key to the File\Save As menu item. */
		public final static String  SAVE_AS =    "com.syrerio.netview.client.menu.file.saveas";
		/* Menu key to the File\Page Setup menu item. */
		public final static String  PAGE_SETUP =    "com.syrerio.netview.client.menu.file.pagesetup";
		/* Menu key to the File\Print menu item. */
		public final static String  PRINT =    "com.syrerio.netview.client.menu.file.print";
		/** Menu key to the File\Print Preview menu item. */
		public final static String  PRINT_PREVIEW =    "com.syrerio.netview.client.menu.file.printpreview";
		/** Menu key to the File\Preferences menu item. */
		public final static String  PREFERENCES =    "com.syrerio.netview.client.menu.file.preferences";
		/* Menu key to the File\Exit menu item. */
		public final static String  EXIT =    "com.syrerio.netview.client.menu.file.exit";
		/* The title text of the Exit Dialog Box. */
		public final static String  EXIT_TITLE =    "com.syrerio.netview.client.menu.file.exittitle";
		/* The title text of the general message dialog box. */
		public final static String  MSG_TITLE =    "com.syrerio.netview.client.menu.file.msgtitle";
		/* Menu key to the Edit main menu title. */
		public final static String  EDIT =    "com.syrerio.netview.client.menu.edit";
		/* Menu key to the Edit\Undo menu item. */
		public final static String  UNDO =    "com.syrerio.netview.client.menu.edit.undo";
		/* Menu key to the Edit\Redo menu item. */
		public final static String  REDO =    "com.syrerio.netview.client.menu.edit.redo";
		/* Menu key to the Edit\Cut menu item. */
		public final static String  CUT =    "com.syrerio.netview.client.menu.edit.cut";
		/* Menu key to the Edit\Copy menu item. */
		public final static String  COPY =    "com.syrerio.netview.client.menu.edit.copy";
		/* Menu key to the Edit\Paste menu item. */
		public final static String  PASTE =    "com.syrerio.netview.client.menu.edit.paste";
		/* Menu key to the Edit\Find menu item. */
		public final static String  FIND =    "com.syrerio.netview.client.menu.edit.find";
		/* Menu key to the Edit\Find Again menu item. */
		public final static String  FIND_AGAIN =    "com.syrerio.netview.client.menu.edit.findagain";
		/* Menu key to the Edit\Select All menu item. */
		public final static String  SELECT_ALL =    "com.syrerio.netview.client.menu.edit.selectall";
		/* Menu key to the Edit\Invert Selection menu item. */
		public final static String  INVERT_SELECTION =    "com.syrerio.netview.client.menu.edit.invertselection";
		/* Menu key to the Edit\Properties menu item. */
		public final static String  PROPERTIES =    "com.syrerio.netview.client.menu.edit.properties";
		/* Menu key for Edit/Delete Symbol */
		public final static String  DELETE_SYMBOL =    "com.syrerio.netview.client.menu.edit.deletesymbol";
		/* Menu key for Edit/Hide */
		public final static String  HIDE =    "com.syrerio.netview.client.menu.edit.hide";
		/* Menu key for Edit/Unhide */
		public final static String  UNHIDE_ALL =    "com.syrerio.netview.client.menu.edit.unhideall";
		/* Menu key to the View main menu title. */
		public final static String  VIEW =    "com.syrerio.netview.client.menu.view";
		/* Menu key to the Monitor main menu title. */
		public final static String  MONITOR =    "com.syrerio.netview.client.menu.monitor";
		/* Menu key to the Monitor\Events menu item. */
		public final static String  EVENTS =    "com.syrerio.netview.client.menu.events";
		/* Menu key to the Monitor\Graph menu item. */
		public final static String  GRAPH =    "com.syrerio.netview.client.menu.graph";
		/* Menu key to the Object main menu title. */
		public final static String  OBJECT =    "com.syrerio.netview.client.menu.object";
		/* Menu key to the Object\Connect menu item. */
		public final static String  CONNECT =    "com.syrerio.netview.client.menu.object.connect";
		/* Menu key for the Object/Manage menu item */
		public final static String  MANAGE =    "com.syrerio.netview.client.menu.object.manage";
		/* Menu key for the Object/Unmanage menu item */
		public final static String  UNMANAGE =    "com.syrerio.netview.client.menu.object.unmanage";
		/* Menu key Object\Discover menu item */
		public final static String  DISCOVER =    "com.syrerio.netview.client.menu.object.discover";
		/* Menu key to the Object\Acknowledge menu item. */
		public final static String  ACKNOWLEDGE =    "com.syrerio.netview.client.menu.object.acknowledge";
		/* Menu key to the Object\Unacknowledge menu item. */
		public final static String  UNACKNOWLEDGE =    "com.syrerio.netview.client.menu.object.unacknowledge";
		/* Menu key to the Object\Delete menu item */
		public final static String  DELETE =    "com.syrerio.netview.client.menu.object.delete";
		/* Menu key to the Options main menu title. */
		public final static String  OPTIONS =    "com.syrerio.netview.client.menu.options";
		/* Menu key to the Options\Trap Settings menu item. */
		public final static String  TRAP_SETTINGS =    "com.syrerio.netview.client.menu.options.trapsettings";
		/* Menu key to the Options\Polling menu item. */
		public final static String  POLLING =    "com.syrerio.netview.client.menu.options.polling";
		/* Menu key to the Options\SNMP menu item. */
		public final static String  SNMP =    "com.syrerio.netview.client.menu.options.snmp";
		/* Menu key to the Options\Discovery menu item. */
		public final static String  DISCOVERY =    "com.syrerio.netview.client.menu.options.discovery";
		/* Menu key to the Tools main menu title */
		public final static String  TOOLS =    "com.syrerio.netview.client.menu.tools";
		/* Menu key to the Tools\Web Browser menu item. */
		public final static String  WEB_BROWSER =    "com.syrerio.netview.client.webbrowser";
		/* Menu key to the Tools\Home Page menu item. */
		public final static String  HOME_PAGE =    "com.syrerio.netview.client.homepage";
		/*Menu key to the Tools\Management Page menu item. */
		public final static String  MANAGEMENT_PAGE =    "com.syrerio.netview.client.managementpage";
		/*Menu key to the Tools\Telnet menu item.*/
		public final static String  TELNET =    "com.syrerio.netview.client.telnet";
		/* Menu key to the Help main menu title. */
		public final static String  HELP =    "com.syrerio.netview.client.menu.help";
		/* Menu key to the Help\Help Contents menu item. */
		public final static String  CONTENTS =    "com.syrerio.netview.client.menu.help.contents";
		/* Menu key for the Help/Tutorial menu item */
		public final static String  TUTORIAL =    "com.syrerio.netview.client.menu.help.tutorial";
		/* Menu key to the Help\Help Index menu item. */
		public final static String  INDEX =    "com.syrerio.netview.client.menu.help.index";
		/* Menu key to the Help\Search menu item. */
		public final static String  SEARCH =    "com.syrerio.netview.client.menu.help.search";
		/* Menu key to the Help\NetView Users Guide menu item. */
		public final static String  USERS_GUIDE =    "com.syrerio.netview.client.menu.help.usersguide";
		/* Menu key to the Help\Release Notes menu item. */
		public final static String  RELEASE_NOTES =    "com.syrerio.netview.client.menu.help.releasenotes";
		/* Menu key to the Help\About Application menu item. */
		public final static String  ABOUT_APPLICATION =    "com.syrerio.netview.client.menu.help.aboutapplication";
		/* Menu key to the Help\Books Online menu item. */
		public final static String  BOOKS_ONLINE =    "com.syrerio.netview.client.menu.help.booksonline";
		/* Menu key for the Help/NetView Task Assistant */
		public final static String  TASK_ASSISTANT =    "com.syrerio.netview.client.menu.help.taskassistant";
		/* Key of the "OK" text for buttons. */
		public final static String  OK =    "com.syrerio.netview.client.buttons.ok";
		/* Key of the "Apply" text for buttons. <p> 	 	 	 * Make sure that translations for the letter <b>A</b> are unique - 	 	 	 * there is already a menu item that uses this letter */
		public final static String  APPLY =    "com.syrerio.netview.client.buttons.apply";
		/* Key of the "Reset" text for buttons. */
		public final static String  RESET =    "com.syrerio.netview.client.buttons.reset";
		/* Key of the "Cancel" text for buttons. */
		public final static String  CANCEL =    "com.syrerio.netview.client.buttons.cancel";
		/* Key of the "Yes" text for buttons. */
		public final static String  YES =    "com.syrerio.netview.client.buttons.yes";
		/* Key of the "No" text for buttons. */
		public final static String  NO =    "com.syrerio.netview.client.buttons.no";
		/** Key of the "Refresh" text for buttons. */
		public final static String  REFRESH =    "com.syrerio.netview.client.buttons.refresh";
		/* Prompts the user to decide if he wants to continue. */
		public final static String  CONFIRM =    "com.syrerio.netview.client.confirm";
		/* Asks the user whether to save changes. */
		public final static String  SAVE_CHANGES =    "com.syrerio.netview.client.savechanges";
		/* Pre-Translation     <br>English Text:   Error     <br>Char Count:  5      <br>Translation Restrictions:  If possible, keep brief. */
		public final static String  ERROR =    "com.syrerio.netview.client.error";
		/* Warning title text */
		public final static String  WARNING =    "com.syrerio.netview.client.warning";
		/** Prompt asking the user to select a window */
		public final static String  SELECT_WINDOW =    "com.syrerio.netview.client.selectwindow";
		/** Confirmation message used in the selection dialog while deleting objects */
		public final static String  DELETE_THE_SELECTED_OBJECTS =    "com.syrerio.netview.client.deletetheselectedobjects";
		/** Confirmation message used in the dialog while deleting a symbol */
		public final static String  DELETE_THIS_SYMBOL =    "com.syrerio.netview.client.deletethissymbol";
		/** Confirmation message used in the dialog while deleting selected symbols */
		public final static String  DELETE_THE_SELECTED_SYMBOLS =    "com.syrerio.netview.client.deletetheselectedsymbols";
		/** Pre-Translation <br>English Text: True <br>Charcter Count: 4 <br>Translation Restrictions: Keep it brief as possible. */
		public final static String  TRUE =    "com.syrerio.netview.client.true";
		/** Pre-Translation <br>English Text: False <br>Charcter Count: 5 <br>Translation Restrictions: Keep it brief as possible. */
		public final static String  FALSE =    "com.syrerio.netview.client.false";
		/* The title text of the welcome panel. */
		public final static String  WELCOME =    "com.syrerio.netview.client.welcome";
		/* Label for not display welcome dialog after the first time. */
		public final static String  SUPPRESS_WELCOME =    "com.syrerio.netview.client.suppresswelcome";
		/* Getting Started button label */
		public final static String  GETTING_STARTED =    "com.syrerio.netview.client.gettingstarted";
		/* Help Contents button label */
		public final static String  HELP_CONTENTS =    "com.syrerio.netview.client.helpcontents";
		/* Continue button label */
		public final static String  CONTINUE =    "com.syrerio.netview.client.continue";
		/* The title of the console. */
		public final static String  TITLE =    "com.syrerio.netview.client.title";
		/** Error message when an object cannot be found. */
		public final static String  SC_NOT_FOUND =    "com.syrerio.netview.client.scnotfound";
		/** Error message when an object is absent or outside the scope for this user. */
		public final static String  SC_NO_CONTENT =    "com.syrerio.netview.client.scnocontent";
		/** Error message when one of two objects is absent or outside the scope for this user. */
		public final static String  X_OR_Y =    "com.syrerio.netview.client.xory";
		/** Error message when one of two objects cannot be found. */
		public final static String  X_OR_Y_NOT_FOUND =    "com.syrerio.netview.client.xorynotfound";
		/* An internal server error occurred and the server could not be reached. */
		public final static String  SC_INTERNAL_SERVER_ERROR =    "com.syrerio.netview.client.scinternalservererror";
		/** Communication between the Web Console and the Web Server was lost for good. */
		public final static String  PERMANENT_LOST_COMMUNICATION =    "com.syrerio.netview.client.permanentlostcommunication";
		/** The applet cannot run because the browser does not work with a Web Server configured for SSL. */
		public final static String  SSL_UNABLE_TO_CONTINUE =    "com.syrerio.netview.client.sslunabletocontinue";
		/** Communication between the Web Console and the Web Server was lost for a while; the user should retry later. */
		public final static String  TEMPORARY_LOST_COMMUNICATION_USER =    "com.syrerio.netview.client.temporarylostcommunicationuser";
		/** Communication between the Web Console and the Web Server was lost for a while; the console is trying to restore it. */
		public final static String  TEMPORARY_LOST_COMMUNICATION_EVENTCHANNEL =    "com.syrerio.netview.client.temporarylostcommunicationeventchannel";
		/** Communication between the Web Console and the Web Server was restored. */
		public final static String  COMMUNICATION_RESTORED =    "com.syrerio.netview.client.communicationrestored";
		/* Tooltip for the "Normal" status light */
		public final static String  NORMAL_STATUS_LIGHT_TOOLTIP =    "com.syrerio.netview.client.normalstatuslighttooltip";
		/* Tooltip for the "Critical" status light */
		public final static String  CRITICAL_STATUS_LIGHT_TOOLTIP =    "com.syrerio.netview.client.criticalstatuslighttooltip";
		/* Tooltip for the "Task Assistant" button.  The Task Assistant is treated as     part of the Help system. */
		public final static String  TASK_ASSISTANT_TOOLTIP =    "com.syrerio.netview.client.taskassistanttooltip";
		/* Friendly name of an unrestricted scope */
		public final static String  SCOPE_ANY_FRIENDLY_NAME =    "com.syrerio.netview.client.scopeanyfriendlyname";
		/* The short description for the "Manage" action. */
		public final static String  MANAGE_SHORT_DESCRIPTION =    "com.syrerio.netview.client.manageshortdescription";
		/* The long description for the "Manage" action. */
		public final static String  MANAGE_LONG_DESCRIPTION =    "com.syrerio.netview.client.managelongdescription";
		/* The short description for the "Unmanage" action. */
		public final static String  UNMANAGE_SHORT_DESCRIPTION =    "com.syrerio.netview.client.unmanageshortdescription";
		/* The long description for the "Unmanage" action. */
		public final static String  UNMANAGE_LONG_DESCRIPTION =    "com.syrerio.netview.client.unmanagelongdescription";
		/* The short description for the "Acknowledge" action. */
		public final static String  ACKNOWLEDGE_SHORT_DESCRIPTION =    "com.syrerio.netview.client.acknowledgeshortdescription";
		/* The long description for the "Acknowledge" action. */
		public final static String  ACKNOWLEDGE_LONG_DESCRIPTION =    "com.syrerio.netview.client.acknowledgelongdescription";
		/* The short description for the "Unacknowlege" action. */
		public final static String  UNACKNOWLEDGE_SHORT_DESCRIPTION =    "com.syrerio.netview.client.unacknowledgeshortdescription";
		/* The long description for the "Unacknowlege" action. */
		public final static String  UNACKNOWLEDGE_LONG_DESCRIPTION =    "com.syrerio.netview.client.unacknowledgelongdescription";
		/* The short description for the "Show Home Page" action. */
		public final static String  HOME_PAGE_SHORT_DESCRIPTION =    "com.syrerio.netview.client.homepageshortdescription";
		/* The long description for the "Show Home Page" action. */
		public final static String  HOME_PAGE_LONG_DESCRIPTION =    "com.syrerio.netview.client.homepagelongdescription";
		/* The short description for the "Show Management Page" action. */
		public final static String  MANAGEMENT_PAGE_SHORT_DESCRIPTION =    "com.syrerio.netview.client.managementpageshortdescription";
		/* The long description for the "Show Management Page" action. */
		public final static String  MANAGEMENT_PAGE_LONG_DESCRIPTION =    "com.syrerio.netview.client.managementpagelongdescription";
		/** The short description for the "Show Telnet" action. */
		public final static String  TELNET_SHORT_DESCRIPTION =    "com.syrerio.netview.client.telnetshortdescription";
		/** The long description for the "Show Telnet" action. */
		public final static String  TELNET_LONG_DESCRIPTION =    "com.syrerio.netview.client.telnetlongdescription";
		/* The short description for the "Show User's Guide" action. */
		public final static String  USERS_GUIDE_SHORT_DESCRIPTION =    "com.syrerio.netview.client.usersguideshortdescription";
		/* The long description for the "Show User's Guide" action. */
		public final static String  USERS_GUIDE_LONG_DESCRIPTION =    "com.syrerio.netview.client.usersguidelongdescription";
		/* The short description for the "Show Release Notes" action. */
		public final static String  RELEASE_NOTES_SHORT_DESCRIPTION =    "com.syrerio.netview.client.releasenotesshortdescription";
		/* The long description for the "Show Release Notes" action. */
		public final static String  RELEASE_NOTES_LONG_DESCRIPTION =    "com.syrerio.netview.client.releasenoteslongdescription";
		/* The short description for the "Show Help About" action. */
		public final static String  ABOUT_SHORT_DESCRIPTION =    "com.syrerio.netview.client.aboutshortdescription";
		/* The long description for the "Show Help About" action. */
		public final static String  ABOUT_LONG_DESCRIPTION =    "com.syrerio.netview.client.aboutlongdescription";
		/* The short description for the "Books Online" action. */
		public final static String  BOOKS_ONLINE_SHORT_DESCRIPTION =    "com.syrerio.netview.client.booksonlineshortdescription";
		/* The long description for the "Books Online" action. */
		public final static String  BOOKS_ONLINE_LONG_DESCRIPTION =    "com.syrerio.netview.client.booksonlinelongdescription";
		/* The short description for the "Launch Task Assistant" action. */
		public final static String  TASK_ASSISTANT_SHORT_DESCRIPTION =    "com.syrerio.netview.client.taskassistantshortdescription";
		/* The long description for the "Launch Task Assistant" action. */
		public final static String  TASK_ASSISTANT_LONG_DESCRIPTION =    "com.syrerio.netview.client.taskassistantlongdescription";
		/* The short description for the "Delete Selected Objects" action. */
		public final static String  DELETE_OBJECT_SHORT_DESCRIPTION =    "com.syrerio.netview.client.deleteobjectshortdescription";
		/* The long description for the "Delete Selected Objects" action. */
		public final static String  DELETE_OBJECT_LONG_DESCRIPTION =    "com.syrerio.netview.client.deleteobjectlongdescription";
		/* The short description for the "Delete Selected Symbols" action. */
		public final static String  DELETE_SYMBOL_SHORT_DESCRIPTION =    "com.syrerio.netview.client.deletesymbolshortdescription";
		/* The long description for the "Delete Selected Symbols" action. */
		public final static String  DELETE_SYMBOL_LONG_DESCRIPTION =    "com.syrerio.netview.client.deletesymbollongdescription";
		/** The short description for the "Hide Selected Symbols" action. */
		public final static String  HIDE_SYMBOL_SHORT_DESCRIPTION =    "com.syrerio.netview.client.hidesymbolshortdescription";
		/** The long description for the "Hide Selected Symbols" action. */
		public final static String  HIDE_SYMBOL_LONG_DESCRIPTION =    "com.syrerio.netview.client.hidesymbollongdescription";
		/** The short description for the "Unhide All Symbols" action. */
		public final static String  UNHIDE_ALL_SYMBOLS_SHORT_DESCRIPTION =    "com.syrerio.netview.client.unhideallsymbolsshortdescription";
		/** The long description for the "Unhide All Symbols" action. */
		public final static String  UNHIDE_ALL_SYMBOLS_LONG_DESCRIPTION =    "com.syrerio.netview.client.unhideallsymbolslongdescription";
		/** The title text of the Cisco Application name . */
		public final static String  CISCOVIEW_APPNAME =    "com.syrerio.netview.client.ciscoAppname";
		/** The title text of the RME Application name . */
		public final static String  RME_APPNAME =    "com.syrerio.netview.client.rmeAppname";
		/* A label used by a property editor combo box. */
		public final static String  UNSET =    "com.syrerio.netview.client.unset";
		/* A label used by a properties panel status combo box. */
		public final static String  UNKNOWN =    "com.syrerio.netview.client.unknown";
		/* A label used by a properties panel status combo box. */
		public final static String  NORMAL =    "com.syrerio.netview.client.normal";
		/* A label used by a properties panel status combo box. */
		public final static String  MARGINAL =    "com.syrerio.netview.client.marginal";
		/* A label used by a properties panel status combo box. */
		public final static String  CRITICAL =    "com.syrerio.netview.client.critical";
		/* A label used by a properties panel status combo box. */
		public final static String  UNMANAGED =    "com.syrerio.netview.client.unmanaged";
		/* A label used by a properties panel status combo box. */
		public final static String  ACKNOWLEDGED =    "com.syrerio.netview.client.acknowledged";
		/* A label used by a properties panel status combo box. */
		public final static String  USER1 =    "com.syrerio.netview.client.user1";
		/* A label used by a properties panel status combo box. */
		public final static String  USER2 =    "com.syrerio.netview.client.user2";
		/** A label for the unreachable status. */
		public final static String  UNREACHABLE =    "com.syrerio.netview.client.unreachable";
		/* The password text label */
		public final static String  PASSWORD =    "com.syrerio.netview.client.password";
		/* Message shown when the password has already expired. */
		public final static String  PASSWORD_ALREADY_EXPIRED_ERROR =    "com.syrerio.netview.client.passwordalreadyexpiredmsg";
		/** Tells when the password expires and asks whether to change it now. */
		public final static String  WANT_CHANGE_PASSWORD_MSG =    "com.syrerio.netview.client.wantchangepassworderror";
	}
}
