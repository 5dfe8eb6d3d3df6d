/*
 * Wraps a numeric OVw status code, and optionally a host name, in an unchecked exception, so
 * callers of the library need not declare it. The constructors store the code exactly as given
 * without checking it against the constants below, and getError() and getHost() return the stored
 * values. Callers tell what happened by comparing getError() with the public constants, which are
 * grouped into numbered bands by subject: connection, database, actions, menus, fields, objects,
 * maps, submaps, symbols and tool items.
 */
package com.syrerio.netview.libovw;

/**
 * This exception carries an OVw error code and, optionally, the host
 * it relates to. Each error code is a constant value defined within
 * this class.
 */
public class LibOvwException extends RuntimeException
{
    /**
     * Package-private and not final, so other classes in this package can change the code after
     * construction; getError() reports whatever value it holds at that moment.
     */
    int        ovwErrorCode;
    /**
     * Stays null unless the two-argument constructor is used.
     */
    String     ovwHost;

    /**
     * Code 0 denotes success; every failure code below is positive.
     */
    public static final int SUCCESS = 0;
    public static final int APP_NOT_FOUND = 1;
    public static final int ALREADY_INITIALIZED = 2;
    public static final int OUT_OF_MEMORY = 3;
    public static final int CONNECT_ERROR = 4;
    public static final int NOT_INITIALIZED = 5;
    public static final int CONNECTION_LOST = 6;
    public static final int WRONG_VERSION = 7;
    public static final int BG_FILE_ERROR = 8;
    public static final int BG_BAD_FORMAT = 9;
    public static final int ILLEGAL_EVENT = 10;
    public static final int NAME_NOT_FOUND = 11;
    public static final int INDEX_OUT_OF_RANGE = 12;
    public static final int VERSION_ALREADY_EXISTS = 13;
    public static final int DB_VERSION_NOT_FOUND = 14;
    public static final int OVW_NOT_RUNNING = 15;
    public static final int CALLBACK_NOT_FOUND = 16;
    public static final int PERMISSION_DENIED = 17;
    /**
     * Values jump from 18 to 20; no constant uses 19, and the database band starts at 20.
     */
    public static final int WSASTARTUP_FAILED = 18;
    public static final int DB_ALREADY_INITIALIZED = 20;
    public static final int DB_CONNECT_ERROR = 21;
    public static final int DB_NOT_INITIALIZED = 22;
    public static final int DB_CONNECTION_LOST = 23;
    /**
     * OBJDB_OPEN_FAILED and DB_OPEN_FAILED both equal 24, so getError() cannot tell which name was
     * meant, and a switch on getError() may list only one of them because duplicate case labels do
     * not compile.
     */
    public static final int OBJDB_OPEN_FAILED = 24;
    public static final int DB_OPEN_FAILED = 24;
    public static final int DB_NOT_AVAILABLE = 25;
    public static final int DB_UPDATE_FAILURE = 26;
    public static final int DB_ILLEGAL_EVENT = 27;
    public static final int DB_CALLBACK_NOT_FOUND = 28;
    /**
     * Action codes run 30 to 36, menu item codes 40 to 48 and menu codes 50 to 53, each band
     * leaving gaps before the next.
     */
    public static final int ACTION_NOT_FOUND = 30;
    public static final int ACTION_EXISTS = 31;
    public static final int ACTION_NOT_APPLICABLE = 32;
    public static final int ACTION_INFO_NULL = 33;
    public static final int ACTION_SELECTION_RULE_ERROR = 34;
    public static final int ACTION_MINSELECTED_ERROR = 35;
    public static final int ACTION_MAXSELECTED_ERROR = 36;
    public static final int MENUITEM_NOT_FOUND = 40;
    public static final int MENUITEM_EXISTS = 41;
    public static final int MENUITEM_INFO_NULL = 42;
    public static final int MENUITEM_INVALID_FUNCTION = 43;
    public static final int MENUITEM_PRECEDENCE_ERROR = 44;
    public static final int MENUITEM_MNEMONIC_CONFLICT = 45;
    public static final int MENUITEM_ACCELERATOR_CONFLICT = 46;
    public static final int MENUITEM_IN_USE = 47;
    public static final int MENUITEM_NOT_EMPTY = 48;
    public static final int MENU_NOT_FOUND = 50;
    public static final int MENU_EXISTS = 51;
    public static final int MENU_IN_USE = 52;
    public static final int MENU_NOT_EMPTY = 53;
    public static final int APP_INFO_NULL = 55;
    public static final int APP_EXISTS = 56;
    /**
     * Field codes run 61 to 74 and object codes 80 to 87; 60 and 75 to 79 are unused.
     */
    public static final int FIELD_EXISTS = 61;
    public static final int FIELD_NOT_FOUND = 62;
    public static final int FIELD_NAME_NOT_UNIQUE = 63;
    public static final int FIELD_TYPE_MISMATCH = 64;
    public static final int FIELD_INVALID_TYPE = 65;
    public static final int FIELD_INVALID_FLAG = 66;
    public static final int FIELD_NOT_NAME = 67;
    public static final int FIELD_NOT_CAPABILITY = 68;
    public static final int FIELD_VALUE_NULL = 69;
    public static final int FIELD_LIST_FLAG_SET = 70;
    public static final int UNABLE_TO_DELETE_FIELD = 71;
    public static final int CONSTANTS_ALREADY_DEFINED = 72;
    public static final int FIELD_INVALID_FILTER = 73;
    public static final int FIELD_PROTECTED_VALUE = 74;
    public static final int OBJECT_NOT_FOUND = 80;
    public static final int OBJECT_NULL_NAME = 81;
    public static final int OBJECT_NOT_ON_MAP = 82;
    public static final int OBJECT_INVALID_STATUS = 83;
    public static final int OBJECT_UNMANAGED = 84;
    public static final int PARENT_OBJECT_NOT_FOUND = 85;
    public static final int UNABLE_TO_DELETE_OBJECT = 86;
    public static final int OBJECT_ACKNOWLEDGED = 87;
    /**
     * Map codes are 91 and 92, and submap codes run 101 to 112 with 109 unused.
     */
    public static final int MAP_NOT_OPEN = 91;
    public static final int MAP_READ_ONLY = 92;
    public static final int SUBMAP_EXISTS = 101;
    public static final int SUBMAP_NOT_FOUND = 102;
    public static final int SUBMAP_INVALID_POLICY = 103;
    public static final int SUBMAP_INVALID_LAYOUT = 104;
    public static final int SUBMAP_INVALID_PLANE = 105;
    public static final int SUBMAP_INVALID_SYMBOL_PLACEMENT = 106;
    public static final int SUBMAP_INVALID_FLAGS = 107;
    public static final int SUBMAP_PERMISSION_DENIED = 108;
    public static final int SUBMAP_NOT_DISPLAYED = 110;
    public static final int SUBMAP_CANNOT_CLOSE_WINDOW = 111;
    public static final int SUBMAP_NOT_OPEN = 112;
    /**
     * Symbol-type, symbol, icon-symbol and connection-symbol codes occupy separate bands: 121 to
     * 122, 141 to 150, 161 to 163 and 181 to 188.
     */
    public static final int SYMBOL_TYPE_NOT_FOUND = 121;
    public static final int SYMBOL_TYPE_WRONG_VARIETY = 122;
    public static final int SYMBOL_NOT_FOUND = 141;
    public static final int SYMBOL_INVALID_VARIETY = 142;
    public static final int SYMBOL_INVALID_STATUS = 143;
    public static final int SYMBOL_INVALID_STATUS_SOURCE = 144;
    public static final int SYMBOL_INVALID_FLAGS = 145;
    public static final int SYMBOL_INVALID_SUBMAP_NAME_STYLE = 146;
    public static final int SYMBOL_INVALID_OBJECT_NAME_STYLE = 147;
    public static final int SYMBOL_INVALID_BEHAVIOR = 148;
    public static final int SYMBOL_WRONG_STATUS_SOURCE = 149;
    public static final int SYMBOL_WRONG_VARIETY = 150;
    public static final int ICON_SYMBOL_PRED_NOT_FOUND = 161;
    public static final int ICON_SYMBOL_BAD_GRID = 162;
    public static final int ICON_SYMBOL_BAD_COORDS = 163;
    public static final int CONN_SYMBOL_END_NOT_FOUND = 181;
    public static final int CONN_SYMBOL_BOTH_ENDS_NULL = 182;
    public static final int CONN_SYMBOL_BOTH_ENDS_SAME = 183;
    public static final int CONN_SYMBOL_ENDS_DIFFERENT_SUBMAPS = 184;
    public static final int CONN_SYMBOL_END_WRONG_VARIETY = 185;
    public static final int CONN_SYMBOL_NO_SUBMAP_BACKBONE = 186;
    public static final int CONN_SYMBOL_INVALID_END_NAME_STYLE = 187;
    public static final int CONN_SYMBOL_META_CONN_SUBMAP = 188;
    /**
     * These six codes fill 190 to 195, directly below the tool item band that starts at 201.
     */
    public static final int XFDN_ILLEGAL_AVA = 190;
    public static final int XFDN_ILLEGAL_OBJECT = 191;
    public static final int XFDN_OM_ERROR = 192;
    public static final int XFDN_STRING_MEMORY = 193;
    public static final int XFDN_STRING_SYNTAX = 194;
    public static final int XFDN_INTERNAL_ERROR = 195;
    public static final int TOOLITEM_EXISTS = 201;
    public static final int TOOLITEM_INFO_NULL = 202;
    public static final int TOOLITEM_NOT_FOUND = 203;
    public static final int TOOLITEM_SELMECHANISM_ERROR = 204;
    public static final int TOOLITEM_PRECEDENCE_ERROR = 205;

    
    /**
     * Returns the raw stored code, which may be any int, including values with no named constant.
     */
    public int getError()
    {
        return ovwErrorCode;
    }

    /**
     * Returns null for exceptions built with the one-argument constructor.
     */
    public String getHost()
    {
        return ovwHost;
    }

    /**
     * No message is passed to RuntimeException, so getMessage() returns null; the code is
     * available only through getError().
     */
    public LibOvwException(int ovwErrorCode)
    {
        this.ovwErrorCode = ovwErrorCode;
    }

    /**
     * The host is stored exactly as given, null included.
     */
    public LibOvwException(int ovwErrorCode, String host)
    {
        this.ovwErrorCode = ovwErrorCode;
        this.ovwHost = host;
    }

}
