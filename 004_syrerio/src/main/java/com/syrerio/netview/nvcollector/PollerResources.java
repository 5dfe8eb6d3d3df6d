/*
 * Supplies the English text for a desktop interface that configures SNMP data collection, graphs
 * the collected data and exports it, through the standard ListResourceBundle lookup. The public
 * String constants are the lookup keys that callers pass to getString. getContents pairs each key
 * with its display text. Message rows are built from msgPfx plus the key's own code plus the
 * wording, so each shown message starts with its code. Values may hold {0}-style placeholders and
 * '&' or '@' markers, which the bundle returns untouched for the calling code to handle.
 */
package com.syrerio.netview.nvcollector;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle can load this class by its fully qualified name as the base bundle for
 * a family; a locale-specific class would carry a suffix such as _fr on the same name. The first
 * lookup makes ListResourceBundle call getContents and build a map, which later lookups reuse. A
 * key that has no row here and none in a parent bundle makes getString throw
 * MissingResourceException. Adding a key therefore takes both a constant and a row in getContents.
 */
public class PollerResources extends ListResourceBundle {

    /**
     * Package-private and not one of the table rows, so no bundle lookup ever returns this notice.
     * The text is plain string concatenation with embedded newlines and tabs.
     */
    static final String COPYRIGHT =
            "Licensed Materials-Property of Examplesoft, 5698-NVW\n\n" +
            "(C)Copyright Examplesoft 2006\n" +
            "(C)Copyright Examplesoft 2006\n\n" +
            "All rights reserved\n\n" +
            "US Government Users Restricted Rights:\n" +
            "\tUse, duplication, or disclosure restricted\n" +
            "\tby GSA ADP Schedule Contract with Examplesoft";
    /**
     * Prepended only to message values, never to keys. For example, the key MSG002 ("008I") looks
     * up "ANM00" + "008I Select a configuration.", which yields "ANM00008I Select a
     * configuration.". A caller that wants the code on its own must therefore read the key, not
     * the value.
     */
    private static final String msgPfx = "ANM00";
    /**
     * In this block each key string equals its constant's name, so a key found in a log or a
     * literal lookup matches what the maintainer sees in the source. Lookups are case-sensitive:
     * "status_failure" would not find this row.
     */
    public static final String STATUS_FAILURE = "STATUS_FAILURE";
    /**
     * The table holds two rows for this key, both with the same text, so the lookup gives
     * "Configuration Selection Error" whichever row is stored.
     */
    public static final String CFGSELERR = "CFGSELERR";
    public static final String DELCONFIRM = "DELCONFIRM";
    /**
     * DELCONLAB gives a dialog title ("Confirm Deletion") and DELCONFIRM gives the question, whose
     * {0} the caller has to fill with the item's name.
     */
    public static final String DELCONLAB = "DELCONLAB";
    public static final String INPUTERR = "INPUTERR";
    public static final String OPERR = "OPERR";
    public static final String SETTINGSERR = "SETTINGSERR";
    /**
     * The title keys in this run share one row group in getContents with STATUS_FAILURE, CFGSELERR
     * and the other error titles, and the message body for the same dialog comes from a separate
     * MSG key.
     */
    public static final String DATABASEERR = "DATABASEERR";
    public static final String GRAPHERR = "GRAPHERR";
    public static final String EXPRESSIONERR = "EXPRESSIONERR";
    public static final String FILTERERR = "FILTERERR";
    /**
     * CONFRM and CONFIRMATION are separate keys that map to the same text, so either can be used
     * for that title. Changing one row leaves the other title as it was.
     */
    public static final String CONFRM = "CONFRM"; // "Confirmation"
    /**
     * INFODIAG and INFRMATION likewise are two keys with the same "Information" text.
     */
    public static final String INFODIAG = "INFODIAG";
    /**
     * Maps to "Global Expressions", the title that matches the GLBACTION menu item.
     */
    public static final String GLBEXPTITLE = "GLBEXPTITLE";
    //main menu
    public static final String FMENU = "FMENU";
    /**
     * The menu keys map to values that put '&' before one letter, for example "&Edit". Action
     * entries also add '@' and a key combination, as in "E&xit@Ctrl+X". The bundle returns these
     * strings unchanged, so splitting them into label, letter and shortcut is up to the code that
     * builds the menus.
     */
    public static final String EMENU = "EMENU";
    public static final String HMENU = "HMENU";
    /**
     * EXITACTION, IMPORTACTION and EXPORTACTION map to "E&xit@Ctrl+X", "&Open@Ctrl+O" and
     * "Sa&ve@Ctrl+V", so the menu wording differs from the key names. For instance, the import
     * action is shown as Open.
     */
    public static final String EXITACTION = "EXITACTION";
    public static final String IMPORTACTION = "IMPORTACTION";
    public static final String EXPORTACTION = "EXPORTACTION";
    public static final String SETTINGSACTION = "SETTINGSACTION";
    public static final String HELPACTION = "HELPACTION";
    //popup menu
    public static final String COLINTERVAL = "COLINTERVAL";
    /**
     * COLINTERVAL and COLTHRESH map to plain "Interval" and "Threshold", with no '&' or '@'
     * markers, unlike PRMSSTR below.
     */
    public static final String COLTHRESH = "COLTHRESH";
    /**
     * Maps to "&Parameters", which carries a '&' marker.
     */
    public static final String PRMSSTR = "PRMSSTR";
    //other strings
    public static final String WRNING = "WRNING";
    //buttons
    public static final String ADD = "Add";
    /**
     * The button keys here are mixed-case words, and the table maps them to marked text, for
     * example "Delete" to "De&lete". The key is therefore not the label a user sees. A literal
     * lookup of "DELETE" would miss, because keys are case-sensitive.
     */
    public static final String DELETE = "Delete";
    public static final String EDIT = "Edit";
    public static final String START = "Start";
    public static final String STOP = "Stop";
    /**
     * Maps to "&Data". The separate upper-case key DATACOLON maps to "Data:", so the two are
     * independent rows.
     */
    public static final String DATA = "Data";
    public static final String EXIT = "Exit";
    public static final String DEFINE = "Define";
    //collector main window labels
    public static final String CONFIGURATIONS = "Configurations:";
    /**
     * These label keys read like the English text, but the table values can differ. DESCRIPTION
     * ("Description") maps to "Description:", and HOST ("Host") maps to "Host:". Display text
     * should come from getString rather than from the constant itself.
     */
    public static final String CONFIGURATION = "Configuration";
    public static final String NAME = "Name";
    public static final String STATUS = "Status";
    public static final String DESCRIPTION = "Description";
    public static final String DETAILS = "Details:";
    /**
     * TARGETS and EXPRESSIONS map to text without a colon. TARGETS1 and EXPRESSIONS1 further down
     * map to the colon forms "Targets:" and "Expressions:".
     */
    public static final String TARGETS = "Targets";
    public static final String EXPRESSIONS = "Expressions";
    public static final String TARGET = "Target";
    public static final String EXPRESSION = "Expression";
    /**
     * Its key string and its table value are the same text, "Excluded Targets:".
     */
    public static final String EXCLUDED_TARGETS = "Excluded Targets:";
    //main window other strings
    public static final String HELP = "Help";
    public static final String FILE = "File";
    /**
     * The key is the short string "CfgTitle", and the looked-up text is "SNMP Collector". Renaming
     * the key string alone changes nothing for callers that use the constant, because the table
     * row uses the constant too.
     */
    public static final String CONFIG_TITLE = "CfgTitle";
    public static final String HOST = "Host";
    /**
     * The key is "Blkinput", and its value "Required input field {0} blank." needs the field name
     * filled in by the caller.
     */
    public static final String BLANKINPUT = "Blkinput";
    //Add and edit panels
    public static final String ADDTOLIST = "Addtolist";
    /**
     * The add and edit panel keys are abbreviated mixed-case strings that do not always match the
     * constant name. ADDEDTARGS, for instance, is keyed as "Addedtargets", so literal lookups must
     * use the exact string.
     */
    public static final String CHECKEDTARGS = "Checkedtargs";
    public static final String POLLPARMS = "Pollparms";
    public static final String ADDEDTARGS = "Addedtargets";
    public static final String AVAILABLESS = "Availabless";
    /**
     * The "1" suffix separates these keys from EXPRESSIONS and TARGETS. Here the values end in a
     * colon, while those two do not.
     */
    public static final String EXPRESSIONS1 = "Expressions1";
    public static final String TARGETS1 = "Targets1";
    public static final String FORMULA = "Formula";
    public static final String INSTANCE = "Instance";
    public static final String SCHEDULE = "Schedule";
    /**
     * Maps to "Collect data every:". It is meant to be followed by a number and one of the unit
     * labels SECS through WKS.
     */
    public static final String COLLECTDATA = "Collectdata";
    public static final String THRESHOLDS = "Thresholds";
    public static final String THRESHOLD = "Threshold";
    /**
     * REARM appears twice in the table with identical text, so the lookup returns "Rearm when
     * value:" either way.
     */
    public static final String REARM = "Rearm";
    /**
     * TRAP maps to "Send SNMP Trap number:". SENDTRAP is a separate key whose text differs only in
     * the case of "trap".
     */
    public static final String TRAP = "Trap";
    //Add and Edit dialog panes
    public static final String ADDCONFIGS = "ADDCONFIGS";
    public static final String EDITCONFIGS = "EDITCONFIGS";
    public static final String NAMECOLON = "NAMECOLON";
    public static final String TRIPVAL = "TRIPVAL";
    /**
     * The unit keys map to lower-case words ("seconds" through "weeks"). Rows are listed in a
     * different order than the constants, which does not matter because lookup goes by key.
     */
    public static final String SECS = "SECS";
    public static final String MINS = "MINS";
    public static final String HRS = "HRS";
    public static final String WKS = "WKS";
    public static final String DYS = "DYS";
    public static final String SHOWADD = "SHOWADD";
    /**
     * Unlike its upper-case neighbours, this key is the mixed-case "Unlink", and its value
     * "&Unlink" carries a '&' marker.
     */
    public static final String UNLINK = "Unlink";
    public static final String SHOWINT = "SHOWINT";
    /**
     * CANCEL maps to "&Cancel" with a marker. CANCEL1 maps to plain "Cancel" for places that show
     * text as is.
     */
    public static final String CANCEL = "CANCEL";
    public static final String SAVE = "SAVE";
    public static final String ABSOLUTE = "ABSOLUTE";
    public static final String ADDTARGS = "ADDTARGS";
    public static final String ADDEXPS = "ADDEXPS";
    public static final String ADDTRSHS = "ADDTRSHS";
    public static final String COMMNAME = "COMMNAME";
    public static final String RETRIES = "RETRIES";
    public static final String TIMEOUT = "TIMEOUT";
    public static final String USEDHCP = "USEDHCP";
    /**
     * NVPARMS, CUSTPARMS and USEDEFS label the three polling-parameter source choices, each ending
     * in a colon.
     */
    public static final String NVPARMS = "NVPARMS";
    public static final String CUSTPARMS = "CUSTPARMS";
    public static final String USEDEFS = "USEDEFS";
    /**
     * SETTINGS maps to "Settings...", SET1 maps to "Settings", and SETTINGSACTION maps to the
     * marked menu form "Se&ttings@Ctrl+T". These are three separate rows.
     */
    public static final String SETTINGS = "SETTINGS";
    public static final String IMPORTMAP = "IMPORTMAP";
    public static final String OVERRIDEPARMS = "OVERRIDEPARMS";
    public static final String REMTARG = "REMTARG";
    public static final String DONOTSTORE = "DONOTSTORE";
    public static final String SENDTRAP = "SENDTRAP";
    public static final String EXCLUDET = "EXCLUDET";
    public static final String ADDSS = "ADDSS";
    /**
     * MISSPARMS, NOTARGS, NOEXPS and NOSELECTION are short status texts with no message code
     * prefix, unlike the MSG rows.
     */
    public static final String MISSPARMS = "MISSPARMS";
    public static final String NOTARGS = "NOTARGS";
    public static final String NOEXPS = "NOEXPS";
    public static final String NOSELECTION = "NOSELECTION";
    public static final String APPLY = "APPLY";
    /**
     * OK maps to "&OK" and OK1 maps to plain "OK", following the same pairing as CANCEL and
     * CANCEL1.
     */
    public static final String OK = "OK";
    //Settings
    public static final String MISSINGCRED = "MISSINGCRED";
    /**
     * The value "Table row limit (* for all data):" tells the user that '*' means no limit. How
     * that input is parsed is left to the caller.
     */
    public static final String TABLIMIT = "TABLIMIT";
    public static final String SNMPDATA = "SNMPDATA";
    public static final String DATACOLON = "DATACOLON";
    public static final String GRAPH = "GRAPH";
    public static final String PREVIOUS = "PREVIOUS";
    public static final String NEXT = "NEXT";
    public static final String DBCONN = "DBCONN";
    public static final String TIME = "TIME";
    public static final String VALUE = "VALUE";
    public static final String CONFIGNAME = "CONFIGNAME";
    public static final String INCLUDECOLON = "INCLUDECOLON";
    public static final String TARGNAME = "TARGNAME";
    public static final String EXPNAME = "EXPNAME";
    public static final String EXPORT = "EXPORT";
    public static final String CONFIRMATION = "CONFIRMATION";
    public static final String GOODEXPORT = "GOODEXPORT";
    public static final String BADEXPORT = "BADEXPORT";
    public static final String EXPORTERR = "EXPORTERR";
    /**
     * Three placeholders. If a caller fills them in order with 1, 50 and 200, the text becomes
     * "Rows 1 - 50 of 200" followed by the three trailing spaces kept in the value.
     */
    public static final String ROWCNT = "ROWCNT";
    public static final String GRAPHTITLE = "GRAPHTITLE";
    public static final String COLOR = "COLOR";
    public static final String LINESTYLE = "LINESTYLE";
    /**
     * SNMPOIDS is a title ("SNMP OIDs"), while OIDS maps to the marked label "O&IDs:".
     */
    public static final String SNMPOIDS = "SNMPOIDS";
    public static final String OIDS = "OIDS";
    public static final String OIDDES = "OIDDES";
    /**
     * NOOIDDES supplies the fallback "<No description available.>" text for when OIDDES-style
     * description text cannot be shown.
     */
    public static final String NOOIDDES = "NOOIDDES";
    public static final String EXPDEFTITLE = "EXPDEFTITLE";
    public static final String ENTER = "ENTER";
    public static final String OIDBUT = "OIDBUT";
    /**
     * DELTA, RATE and SUM map to function-style text ending in "()", such as "Delta()".
     */
    public static final String DELTA = "DELTA";
    public static final String RATE = "RATE";
    public static final String SUM = "SUM";
    public static final String SORTTITLE = "SORTTITLE";
    public static final String SORT = "SORT";
    public static final String FILTER = "FILTER";
    public static final String ASCENDING = "ASCENDING";
    public static final String DESCENDING = "DESCENDING";
    public static final String SET1 = "SET1";
    public static final String DBSECCRED = "DBSECCRED";
    /**
     * OBTAINNV and OBTAINETC are distinct keys whose values are the same text, one for the
     * database credentials panel and one for the polling daemon port panel.
     */
    public static final String OBTAINNV = "OBTAINNV";
    public static final String USEUSERNAME = "USEUSERNAME";
    public static final String PWCOLON = "PWCOLON";
    public static final String POLLPORT = "POLLPORT";
    public static final String OBTAINETC = "OBTAINETC";
    public static final String USEPORT = "USEPORT";
    public static final String BACK = "BACK";
    public static final String FORWARD = "FORWARD";
    public static final String POLLINGPARMS = "POLLINGPARMS";
    public static final String DHCP = "DHCP";
    public static final String SNMPPORTN = "SNMPPORTN";
    public static final String SNMPGRPTITLE = "SNMPGRPTITLE";
    /**
     * CHANGED maps to "changed" and SAME maps to "not changed", so a caller can pick one of the
     * two words.
     */
    public static final String CHANGED = "CHANGED";
    public static final String SAME = "SAME";
    public static final String SNMPVER = "SNMPVER";
    public static final String GLBLEXP = "GLBLEXP";
    /**
     * Maps to "Database port:", which sits with DBCONN and DBSECCRED in the database settings
     * keys.
     */
    public static final String DB2PORT = "DB2PORT";
    public static final String UNSAVED = "UNSAVED";
    public static final String DEFINSTID = "DEFINSTID";
    //wizard
    public static final String ADVWIZ = "ADVWIZ";
    /**
     * The wizard keys come in title and description pairs. For example, BASICTARGTITLE maps to
     * "Set Targets" and BASICTARGDES to a one-sentence explanation, so each page looks up both
     * keys.
     */
    public static final String BASWIZ = "BASWIZ";
    public static final String ADVDES = "ADVDES";
    public static final String CHOICTIT = "CHOICTIT";
    public static final String CHOICEDES = "CHOICEDES";
    public static final String ADDWIZ = "ADDWIZ";
    public static final String ADDCFTAR = "ADDCFTAR";
    public static final String ADDCFDES = "ADDCFDES";
    public static final String SELECTION = "SELECTION";
    /**
     * Maps to the marked "&Add selection". SELECTION maps to the plain label "Selection:".
     */
    public static final String ADDSELECTION = "ADDSELECTION";
    public static final String EXPPAGETITLE = "EXPPAGETITLE";
    public static final String EXPPAGEDES = "EXPPAGEDES";
    public static final String THRESHTITLE = "THRESHTITLE";
    public static final String THRESHDES = "THRESHDES";
    /**
     * The BASIC* pairs cover the basic wizard's pages for targets, polling parameters,
     * expressions, schedule and an optional threshold, each with a title and a description key.
     */
    public static final String BASICTARGTITLE = "BASICTARGTITLE";
    public static final String BASICTARGDES = "BASICTARGDES";
    public static final String BASICPARMTITLE = "BASICPARMTITLE";
    public static final String BASICPARMDES = "BASICPARMDES";
    public static final String BASICEXPRTITLE = "BASICEXPRTITLE";
    public static final String BASICEXPRDES = "BASICEXPRDES";
    public static final String BASICSCHDTITLE = "BASICSCHDTITLE";
    public static final String BASICSCHDDES = "BASICSCHDDES";
    public static final String BASICTHRSTITLE = "BASICTHRSTITLE";
    public static final String BASICTHRSDES = "BASICTHRSDES";
    public static final String SELECTALL = "SELECTALL";
    public static final String DESELECTALL = "DESELECTALL";
    public static final String TARGEXPCOMBO = "TARGEXPCOMBO";
    public static final String STOREDATA = "STOREDATA";
    public static final String IPADDRESS = "IPADDRESS";
    public static final String EXCLTARG = "EXCLTARG";
    /**
     * The key string is "SMTSARG", not the constant's name. The table row uses the constant and
     * still matches, but a lookup with the literal "SMTSTARG" would throw
     * MissingResourceException.
     */
    public static final String SMTSTARG = "SMTSARG";
    public static final String DEFINSTANCE = "DEFINSTANCE";
    public static final String GLBLEXPR = "GLBLEXPR";
    public static final String GLBACTION = "GLBACTION";
    /**
     * CANCEL1 and OK1 are the marker-free counterparts of CANCEL and OK.
     */
    public static final String CANCEL1 = "CANCEL1";
    public static final String OK1 = "OK1";
    public static final String INFRMATION = "INFRMATION";
    /**
     * COLLAPSALL and EXPANDALL map to marked menu text with lower-case shortcut letters, for
     * example "Col&lapse all@Ctrl+l". EXPCOLLAP maps to the plain "Expand/Collapse".
     */
    public static final String COLLAPSALL = "COLLAPSALL";
    public static final String EXPANDALL = "EXPANDALL";
    public static final String EXPCOLLAP = "EXPCOLLAP";
    /**
     * The keys are "COLALL" and "EXPALL", without the "1" in the constant names, and they map to
     * plain "Collapse all" and "Expand all".
     */
    public static final String COLALL1 = "COLALL";
    public static final String EXPALL1 = "EXPALL";

    //message keys
    public static final String MSG000 = "006";
    //program messages:
    public static final String MSG001 = "007E";
    /**
     * Each message key's value is a code that both keys its row and, after msgPfx, begins the
     * row's text. From MSG000 to MSG090, constant number n holds code n + 6: MSG002 holds "008I",
     * and MSG050 holds "056W". The trailing letter is part of the key, so a lookup of "008" would
     * not find "008I".
     */
    public static final String MSG002 = "008I";
    public static final String MSG003 = "009I";
    public static final String MSG004 = "010E";
    public static final String MSG005 = "011E";
    public static final String MSG006 = "012E";
    public static final String MSG007 = "013I";
    public static final String MSG008 = "014E";
    /**
     * MSG009 ("015E") and MSG008 ("014E") both place {0} inside quotes, so the field name the
     * caller supplies is shown quoted.
     */
    public static final String MSG009 = "015E";
    /**
     * MSG010 ("016E") and MSG045 ("051E") are separate keys whose texts are identical apart from
     * the code, so the two can be told apart only by the code.
     */
    public static final String MSG010 = "016E";
    public static final String MSG011 = "017E";
    /**
     * This code has no trailing letter, and its row holds only the prefixed code and a space,
     * "ANM00018 ", with no wording after it.
     */
    public static final String MSG012 = "018";
    public static final String MSG013 = "019I";
    public static final String MSG014 = "020E";
    public static final String MSG015 = "021E";
    public static final String MSG016 = "022I";
    public static final String MSG017 = "023E";
    public static final String MSG018 = "024I";
    public static final String MSG019 = "025I";
    /**
     * Like MSG012, the row for "026" holds just "ANM00026 ".
     */
    public static final String MSG020 = "026";
    public static final String MSG021 = "027E";
    public static final String MSG022 = "028E";
    public static final String MSG023 = "029E";
    public static final String MSG024 = "030E";
    /**
     * MSG025 and MSG026 ("031", "032") also map to the prefixed code followed by one space and
     * nothing else.
     */
    public static final String MSG025 = "031";
    public static final String MSG026 = "032";
    public static final String MSG027 = "033I";
    public static final String MSG028 = "034I";
    public static final String MSG029 = "035E";
    public static final String MSG030 = "036E";
    public static final String MSG031 = "037I";
    public static final String MSG032 = "038E";
    public static final String MSG033 = "039E";
    public static final String MSG034 = "040E";
    public static final String MSG035 = "041E";
    public static final String MSG036 = "042E";
    public static final String MSG037 = "043E";
    public static final String MSG038 = "044E";
    public static final String MSG039 = "045E";
    public static final String MSG040 = "046";
    /**
     * Uses two placeholders: {0} receives the target and {1} the expression.
     */
    public static final String MSG041 = "047E";
    public static final String MSG042 = "048I";
    public static final String MSG043 = "049E";
    public static final String MSG044 = "050I";
    public static final String MSG045 = "051E";
    public static final String MSG046 = "052E";
    /**
     * {0} appears twice in this message's text, so one argument fills both places and {1} fills
     * the expression name.
     */
    public static final String MSG047 = "053I";
    public static final String MSG048 = "054E";
    public static final String MSG049 = "055I";
    public static final String MSG050 = "056W";
    public static final String MSG051 = "057I";
    public static final String MSG052 = "058I";
    /**
     * The text has a newline before {0} and no space between {0} and "They". Any line break or
     * spacing after the inserted list therefore has to come from the inserted text itself.
     */
    public static final String MSG053 = "059I";
    public static final String MSG054 = "060I";
    public static final String MSG055 = "061I";
    public static final String MSG056 = "062I";
    /**
     * {0} is filled with the list of files to inspect. The text goes on to say that status is
     * polled again in the background.
     */
    public static final String MSG057 = "063W";
    public static final String MSG058 = "064I";
    public static final String MSG059 = "065E";
    public static final String MSG060 = "066I";
    public static final String MSG061 = "067I";
    public static final String MSG062 = "068W";
    public static final String MSG063 = "069W";
    public static final String MSG064 = "070W";
    public static final String MSG065 = "071W";
    public static final String MSG066 = "072W";
    /**
     * The two placeholders here are the member {0} and the SmartSet or wildcard {1} that it came
     * from.
     */
    public static final String MSG067 = "073W";
    public static final String MSG068 = "074E";
    public static final String MSG069 = "075E";
    public static final String MSG070 = "076I";
    /**
     * {0} takes the MIB variable and {1} the expression that cannot be processed.
     */
    public static final String MSG071 = "077E";
    public static final String MSG072 = "078W";
    public static final String MSG073 = "079I";
    /**
     * Another row that holds only the prefixed code and a space ("ANM00080 ").
     */
    public static final String MSG074 = "080";
    public static final String MSG075 = "081E";
    public static final String MSG076 = "082E";
    /**
     * {0} is the target or expression and {1} the configuration it belongs to.
     */
    public static final String MSG077 = "083W";
    public static final String MSG078 = "084E";
    public static final String MSG079 = "085I";
    /**
     * MSG080 through MSG090 (codes "086" to "096") each map to the prefixed code plus a trailing
     * space and no wording.
     */
    public static final String MSG080 = "086";
    public static final String MSG081 = "087";
    public static final String MSG082 = "088";
    public static final String MSG083 = "089";
    public static final String MSG084 = "090";
    public static final String MSG085 = "091";
    public static final String MSG086 = "092";
    public static final String MSG087 = "093";
    public static final String MSG088 = "094";
    public static final String MSG089 = "095";
    public static final String MSG090 = "096";
    /**
     * This key breaks the n + 6 pattern: it holds "087E". It differs from MSG081's "087" only by
     * its letter, so the two are separate rows and do not overwrite each other.
     */
    public static final String MSG091 = "087E";

    /**
     * ListResourceBundle calls this method to load the lookup map and keeps that map for later
     * lookups. Each inner array must hold the key at index 0 and the value at index 1, and a null
     * key or value there makes the loading throw NullPointerException. Row order has no effect on
     * lookups.
     */
    protected Object[][] getContents() {
        // A fresh array is built on every call, so each caller receives its own copy of the rows.
        // Every message row concatenates msgPfx with text that starts with its own key code, for
        // example MSG001 giving "ANM00007E Multiple configurations are selected.  Only one can be
        // edited.".
        Object[][] contents = {
            // message keys:
            {MSG000, msgPfx + "006 "},
            //program messages:
            {MSG001, msgPfx + "007E Multiple configurations are selected.  " +
                "Only one can be edited."},
            {MSG002, msgPfx + "008I Select a configuration."},
            {MSG003, msgPfx + "009I Could not read configuration.  " +
                "Initializing new one."},
            {MSG004, msgPfx + "010E SNMP Collector user interface " +
                "initialization failed."},
            {MSG005, msgPfx + "011E Could not display help file {0}. " +
                "See nvcollector.log for details."},
            {MSG006, msgPfx + "012E Search for default Web browser command from " +
                "group of {0} failed.  Add the browser command to the system " +
                "path or set the browser command with the " +
                "NVCOLLECTOR.UNIX_BROWSER_COMMAND property in the " +
                "/usr/OV/conf/nvcollector.properties file."},
            {MSG007, msgPfx + "013I Received response of {0}."},
            {MSG008, msgPfx + "014E Required input field \"{0}\" empty."},
            {MSG009, msgPfx + "015E Incorrect values entered in field \"{0}\"."},
            {MSG010, msgPfx + "016E Duplicate configuration name."},
            {MSG011, msgPfx + "017E Unable to launch browser -- "},
            {MSG012, msgPfx + "018 "},
            {MSG013, msgPfx + "019I Cannot set parameters for SmartSet or wildcard " +
                "{0}. Parameters set to NetView-supplied."},
            {MSG014, msgPfx + "020E Cannot connect to database.  SQL " +
                "error message is: {0}"},
            {MSG015, msgPfx + "021E No database credentials. " +
                "Check Settings from the File menu."},
            {MSG016, msgPfx + "022I Export operation successful."},
            {MSG017, msgPfx + "023E Export operation failed. " +
                "(See nvcollector.log for details.)"},
            {MSG018, msgPfx + "024I Connecting to database"},
            {MSG019, msgPfx + "025I Connection request cancelled."},
            {MSG020, msgPfx + "026 "},
            {MSG021, msgPfx + "027E No data available to graph."},
            {MSG022, msgPfx + "028E Error processing graphical data.  " +
                "(See nvcollector.log for details.)"},
            {MSG023, msgPfx + "029E No expression defined."},
            {MSG024, msgPfx + "030E Not enough operands supplied for expression."},
            {MSG025, msgPfx + "031 "},
            {MSG026, msgPfx + "032 "},
            {MSG027, msgPfx + "033I At least one target and one " +
                "expression must be selected."},
            {MSG028, msgPfx + "034I A target or an expression must " +
                "be selected."},
            {MSG029, msgPfx + "035E Unable to find MIB information for {0}."},
            {MSG030, msgPfx + "036E Specified MIB object {0} does not " +
                "support data collection."},
            {MSG031, msgPfx + "037I Import operation successful."},
            {MSG032, msgPfx + "038E Import operation failed. " +
                "(See nvcollector.log for details.)"},
            {MSG033, msgPfx + "039E No targets selected."},
            {MSG034, msgPfx + "040E No expressions selected."},
            {MSG035, msgPfx + "041E Requested element {0} " +
                "not found in database."},
            {MSG036, msgPfx + "042E No data found for {0} query."},
            {MSG037, msgPfx + "043E Database query failure.  " +
                "SQL message is: {0}.  (See nvcollector.log for stack trace.)"},
            {MSG038, msgPfx + "044E Unable to encrypt field {0}. " +
                "(See nvcollector.log for details.)"},
            {MSG039, msgPfx + "045E Unable to decrypt field {0}. " +
                "(See nvcollector.log for details.)"},
            {MSG040, msgPfx + "046 "},
            {MSG041, msgPfx + "047E Target {0} already linked to expression {1}. " +
                "Selection ignored."},
            {MSG042, msgPfx + "048I Edit changes will be discarded.  Continue?"},
            {MSG043, msgPfx + "049E Duplicate expression name."},
            {MSG044, msgPfx + "050I Expression will be deleted from all " +
                "configurations. Continue?"},
            {MSG045, msgPfx + "051E Duplicate configuration name."},
            {MSG046, msgPfx + "052E Too many operands supplied for expression"},
            {MSG047, msgPfx + "053I Configuration {0} already contains local " +
                "expressions named {1}.  Expression not added to {0}."},
            {MSG048, msgPfx + "054E Configuration expression {0} " +
                "cannot be made global due to name conflict."},
            {MSG049, msgPfx + "055I Changes will be applied to all " +
                "configurations.  Continue?"},
            {MSG050, msgPfx + "056W Specifed threshold and rearm values will " +
                "generate traps every time data is collected when the " +
                "threshold is exceeded."},
            {MSG051, msgPfx + "057I Expression will be deleted from all " +
                "targets and the configuration.  Continue?"},
            {MSG052, msgPfx + "058I Target will be deleted from all " +
                "expressions and the configuration.  Continue?"},
            {MSG053, msgPfx + "059I No expression assigned " +
                "to the following targets selected from the previous page:" +
                "\n {0}They will not be added to configuration.  Continue? "},
            {MSG054, msgPfx + "060I SmartSets and wildcards cannot be excluded. " +
                "The following selections are not excluded: {0}"},
            {MSG055, msgPfx + "061I Deleting this expression will leave an " +
                "empty target.  The target will also be deleted from the " +
                "configuration.  Continue?"},
            {MSG056, msgPfx + "062I Sending configuration to polling " +
                "engine. Please be patient."},
            {MSG057, msgPfx + "063W No response was received from the " +
                "polling engine. Use the ovstatus command or the Server Setup " +
                "application to check the status of the nvpollerd and " +
                "nvcollectord daemons. The following files might contain " +
                "diagnostic information: {0}. Status will be periodically " +
                "polled in the background."},
            {MSG058, msgPfx + "064I Wait for configuration or status " +
                "processing cancelled."},
            {MSG059, msgPfx + "065E Polling engine encountered error " +
                "processing configuration.  See nvpollerd.trace and " +
                "nvpollerd.log files for details."},
            {MSG060, msgPfx + "066I Following warnings generated preparing " +
                "configuration.  Continue?"},
            {MSG061, msgPfx + "067I Checking configuration statuses."},
            {MSG062, msgPfx + "068W No matches found for wildcard {0}."},
            {MSG063, msgPfx + "069W No members found for SmartSet {0}."},
            {MSG064, msgPfx + "070W Unable to resolve ip address for {0}."},
            {MSG065, msgPfx + "071W Unable to resolve polling parameters for {0}."},
            {MSG066, msgPfx + "072W Unable to generate SNMP target {0}."},
            {MSG067, msgPfx + "073W Unable to resolve polling parameters for {0}" +
                " in SmartSet or wildcard {1}. Possible causes " +
                "include name resolution issues."},
            {MSG068, msgPfx + "074E No MIB variable specified in expression."},
            {MSG069, msgPfx + "075E Global expressions must be deleted " +
                "from the global expressions panel."},
            {MSG070, msgPfx + "076I The following messages were generated " +
                "during database query."},
            {MSG071, msgPfx + "077E Could not obtain information for MIB variable {0}." +
                " Expression {1} cannot be processed."},
            {MSG072, msgPfx + "078W Current configurations will be " +
                "overwritten by this operation.  Continue?"},
            {MSG073, msgPfx + "079I All database queries failed.  No data is available."},
            {MSG074, msgPfx + "080 "},
            {MSG075, msgPfx + "081E Unable to construct database query.  " +
                "See nvcollector.log for details."},
            {MSG076, msgPfx + "082E No targets or expressions in " +
                "configuration {0}.  It cannot be started."},
            {MSG077, msgPfx + "083W Selected target or expression {0} " +
                "in configuration {1} has no associated targets or expressions." +
                "  There is no data to graph."},
            {MSG078, msgPfx + "084E No target and expression " +
                "combinations were found in configuration {0}. Check " +
                "selections in the target and expression trees " +
                "and nvcollector.log for problems with SmartSet or wildcard " +
                "expansion."},
            {MSG079, msgPfx + "085I The polling engine is processing a prior " +
                "configuration request. The new configuration request is rejected."},
            // labels, etc.
            {MSG080, msgPfx + "086 "},
            {MSG081, msgPfx + "087 "},
            {MSG082, msgPfx + "088 "},
            {MSG083, msgPfx + "089 "},
            {MSG084, msgPfx + "090 "},
            {MSG085, msgPfx + "091 "},
            {MSG086, msgPfx + "092 "},
            {MSG087, msgPfx + "093 "},
            {MSG088, msgPfx + "094 "},
            {MSG089, msgPfx + "095 "},
            {MSG090, msgPfx + "096 "},
            {MSG091, msgPfx + "087E Could not save the data.  Message is: {0}."},

            // nls keys (message titles):
            {STATUS_FAILURE, "Status Request Failure"},
            {CFGSELERR, "Configuration Selection Error"},
            {INPUTERR, "Input Error"},
            {SETTINGSERR, "Settings Error"},
            {DATABASEERR, "Database Error"},
            {CONFIRMATION, "Confirmation"},
            {EXPORTERR, "Export Error"},
            {GRAPHERR, "Graphing Error"},
            // other nls's:
            {SNMPDATA, "SNMP Data"},
            {CONFIG_TITLE, "SNMP Collector"},
            {GRAPHTITLE, "SNMP Graph Data"},
            {ADDCONFIGS, "Add Configuration"},
            {EDITCONFIGS, "Edit Configuration"},
            {SNMPOIDS, "SNMP OIDs"},
            {EXPDEFTITLE, "Define Expression"},
            {EXPRESSIONERR, "Expression Definition Error"},
            {SORTTITLE, "Sort/Filter"},
            {FILTERERR, "Filter Error"},
            {SET1, "Settings"},
            {POLLINGPARMS, "Polling Parameters"},
            {WRNING, "Warning"},
            {INFRMATION, "Information"},
            // labels:
            {EXCLUDED_TARGETS, "Excluded Targets:"},
            {CONFIGURATIONS, "Configurations:"},
            {CONFIGURATION, "Configuration"},
            {NAME, "Name"},
            {STATUS, "Status"},
            {DESCRIPTION, "Description:"},
            {DETAILS, "Details:"},
            {TARGETS, "Targets"},
            {EXPRESSIONS, "Expressions"},
            {TARGET, "Target"},
            {EXPRESSION, "Expression"},
            {HELP, "Help"},
            {FILE, "File"},
            {HOST, "Host:"},
            {CFGSELERR, "Configuration Selection Error"},
            {DELCONLAB, "Confirm Deletion"},
            {DELCONFIRM, "Are you sure you want to delete {0} ?"},
            {BLANKINPUT, "Required input field {0} blank."},
            {ADDTOLIST, "Add to list"},
            {CHECKEDTARGS, "For checked targets:"},
            {POLLPARMS, "Polling Parameters Source"},
            {ADDEDTARGS, "Added Targets:"},
            {AVAILABLESS, "Available SmartSets:"},
            {EXPRESSIONS1, "Expressions:"},
            {TARGETS1, "Targets:"},
            {FORMULA, "Formula"},
            {INSTANCE, "Instance"},
            {SCHEDULE, "Schedule"},
            {COLLECTDATA, "Collect data every:"},
            {THRESHOLDS, "Thresholds"},
            {THRESHOLD, "Threshold"},
            {REARM, "Rearm when value:"},
            {TRAP, "Send SNMP Trap number:"},
            {NAMECOLON, "Name:"},
            {TRIPVAL, "Trip when value:"},
            {REARM, "Rearm when value:"},
            {SECS, "seconds"},
            {MINS, "minutes"},
            {HRS, "hours"},
            {DYS, "days"},
            {WKS, "weeks"},
            {SHOWADD, "Show IP addresses"},
            {SHOWINT, "Show configuration intervals"},
            {OPERR, "Operation Error"},
            {ABSOLUTE, "Absolute"},
            {ADDTARGS, "Add Targets"},
            {ADDEXPS, "Add Expressions"},
            {ADDTRSHS, "Add Thresholds"},
            {COMMNAME, "Community name:"},
            {TIMEOUT, "Timeout:"},
            {RETRIES, "Retries:"},
            {USEDHCP, "Use DHCP:"},
            {NVPARMS, "Tivoli NetView:"},
            {CUSTPARMS, "Customize:"},
            {USEDEFS, "Defaults:"},
            {SETTINGS, "Settings..."},
            {DONOTSTORE, "Do not store collected data"},
            {ADDSS, "Add selected SmartSets/SmartSet members"},
            {SENDTRAP, "Send SNMP trap number:"},
            {MISSPARMS, "No custom parameters supplied."},
            {NOTARGS, "No targets selected"},
            {NOEXPS, "No expressions selected"},
            {NOSELECTION, "No selection made"},
            {APPLY, "Apply"},
            {TABLIMIT, "Table row limit (* for all data):"},
            {DATACOLON, "Data:"},
            {TIME, "Time"},
            {VALUE, "Value"},
            {INCLUDECOLON, "Include:"},
            {CONFIGNAME,"Configuration name"},
            {TARGNAME,"Target name"},
            {EXPNAME,"Expression name"},
            {ROWCNT, "Rows {0} - {1} of {2}   "},
            {COLOR, "Color"},
            {LINESTYLE, "Line style"},
            {OIDDES, "Description of the OID, as obtained from Tivoli NetView."},
            {NOOIDDES, "<No description available.>"},
            {ENTER, "Enter"},
            {OIDBUT, "OID..."},
            {SORT, "Sort:"},
            {FILTER, "Filter:"},
            {ASCENDING, "Ascending"},
            {DESCENDING, "Descending"},
            {DBSECCRED, "Database Security Credentials"},
            {OBTAINNV, "Obtain from Tivoli NetView"},
            {USEUSERNAME, "Username:"},
            {PWCOLON, "Password:"},
            {POLLPORT, "Polling Daemon Port"},
            {OBTAINETC, "Obtain from Tivoli NetView"},
            {USEPORT, "Use port:"},
            {BACK, "Back"},
            {FORWARD, "Forward"},
            {DHCP, "DHCP:"},
            {DELTA, "Delta()"},
            {RATE, "Rate()"},
            {SUM, "Sum()"},
            {SNMPPORTN, "Port:"},
            {SNMPGRPTITLE, "Polling parameters"},
            {CHANGED, "changed"},
            {SAME, "not changed"},
            {SNMPVER, "SNMP Version:"},
            {GLBLEXP, "Use in all configurations"},
            {DB2PORT, "Database port:"},
            {CONFRM, "Confirmation"},
            {DEFINSTID, "Default instance ID:"},
            //wizard
            {ADVWIZ, "Advanced wizard"},
            {BASWIZ, "Basic wizard"},
            {CHOICTIT, "Set Name And Description And Select Wizard Mode."},
            {CHOICEDES, "Change or create the name and description of " +
                "the configuration.  You may also select the advanced or " +
                "basic mode of operation."},
            {ADDWIZ, "SNMP Collector Configuration Wizard"},
            {ADDCFTAR, "Work With Configuration Targets"},
            {ADDCFDES, "Add targets to the configuration and assign polling " +
                "parameters to them."},
            {SELECTION, "Selection:"},
            {EXPPAGETITLE, "Work With Configuration Expressions"},
            {EXPPAGEDES, "Assign expressions to targets and create " +
                "new expressions."},
            {THRESHTITLE, "Work With Configuration Thresholds"},
            {THRESHDES, "Set thresholds for target/expression pairs."},
            {BASICTARGTITLE, "Set Targets"},
            {BASICTARGDES, "Define targets from which to collect data."},
            {BASICPARMTITLE, "Set Polling Parameters"},
            {BASICPARMDES, "Set polling parameters for previously-selected targets."},
            {BASICEXPRTITLE, "Set Expressions"},
            {BASICEXPRDES, "Assign expressions to previously-selected targets."},
            {BASICSCHDTITLE, "Set Configuration Intervals"},
            {BASICSCHDDES, "Specify how often to collect data from " +
                "previously-selected targets."},
            {BASICTHRSTITLE, "Set Threshold (Optional)"},
            {BASICTHRSDES, "Set threshold for previously-selected targets " +
                "and expressions."},
            {SELECTALL, "Select all"},
            {DESELECTALL, "Deselect all"},
            {TARGEXPCOMBO, "Target Expression Combination"},
            {STOREDATA, "Store collected data"},
            {IPADDRESS, "IP Address:"},
            {EXCLTARG, "Target is excluded"},
            {SMTSTARG, "Target is SmartSet"},
            {DEFINSTANCE, "Default instance"},
            {GLBLEXPR, "Global expression"},
            {INFODIAG, "Information"},
            {GLBEXPTITLE, "Global Expressions"},

            {FMENU, "&File"},
            {EMENU, "&Edit"},
            {HMENU, "&Help"},
            {EXITACTION, "E&xit@Ctrl+X"},
            {IMPORTACTION, "&Open@Ctrl+O"},
            {EXPORTACTION, "Sa&ve@Ctrl+V"},
            {SETTINGSACTION, "Se&ttings@Ctrl+T"},
            {GLBACTION, "Global &Expressions@Ctrl+E"},
            {HELPACTION, "&Help@Ctrl+H"},
            {ADD, "&Add"},
            {DELETE, "De&lete"},
            {EDIT, "Edi&t"},
            {START, "&Start"},
            {STOP, "St&op"},
            {DATA, "&Data"},
            {EXIT, "E&xit"},
            {DEFINE, "D&efine"},
            {CANCEL, "&Cancel"},
            {SAVE, "&Save"},
            {OK, "&OK"},
            {GRAPH, "&Graph"},
            {PREVIOUS, "&Previous"},
            {NEXT, "&Next"},
            {UNLINK, "&Unlink"},
            {IMPORTMAP, "&Import from map"},
            {OVERRIDEPARMS, "&Override Parameters"},
            {ADDSELECTION,"&Add selection"},
            {PRMSSTR,"&Parameters"},
            {OIDS, "O&IDs:"},
            {REMTARG, "&Remove target"},
            {EXCLUDET, "&Exclude target"},
            {EXPORT,"Export"},
            {COLINTERVAL, "Interval"},
            {COLTHRESH, "Threshold"},
            {CANCEL1, "Cancel"},
            {OK1, "OK"},
            {EXPANDALL, "Ex&pand all@Ctrl+p"},
            {COLLAPSALL, "Col&lapse all@Ctrl+l"},
            {EXPALL1, "Expand all"},
            {COLALL1, "Collapse all"},
            {EXPCOLLAP, "Expand/Collapse"},

            {"", ""}
        };
        // Returns the newly built array. Editing the returned rows does not affect a bundle that
        // has already loaded its map.
        return contents;
    }
}
