/*
 * Supplies the zh_CN strings for the MIB loading client as a ListResourceBundle, plus static
 * helpers that attach keyboard mnemonics to Swing buttons, file choosers and labelled components.
 * Keys are string constants in the nested interface. The contents table pairs each key with its
 * localized text, and a static Hashtable maps a subset of those keys to mnemonic characters. The
 * static block fills that map and assigns CLASS_NAME, which every static helper reads, and class
 * initialization runs it before any helper can be called. Text lookups go through
 * ResourceBundleHelper with CLASS_NAME rather than through an instance of this class.
 */
package com.syrerio.netview.snmp.modules.mibservice.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;

/**
 * ListResourceBundle builds its lookup from getContents, so a key asked for through the standard
 * ResourceBundle API must appear as the first element of some row in contents. If no row holds it
 * and no parent bundle does either, getString throws MissingResourceException.
 */
public class MibLoadResourceBundle_zh_CN extends ListResourceBundle
{

    /**
     * Each constant's value is NAMESPACE, a dot and a suffix, and that full string, not the
     * constant's name, is what the contents rows and the mnemonics map are keyed on. As interface
     * fields they are implicitly public, static and final.
     */
    public static interface Keys
    {

        /**
         * NAMESPACE has no row in contents; it only equals the prefix the other constants share.
         */
        static final String NAMESPACE = "com.syrerio.netview.snmp.modules.mibservice.client";
        static final String LOADER_TITLE = "com.syrerio.netview.snmp.modules.mibservice.client.loaderTitle";
        static final String MIB_LOADER = "com.syrerio.netview.snmp.modules.mibservice.client.mibLoader";
        static final String LOADED_MIBS = "com.syrerio.netview.snmp.modules.mibservice.client.loadedMibs";
        static final String LOAD_BUTTON = "com.syrerio.netview.snmp.modules.mibservice.client.loadButton";
        static final String UNLOAD_BUTTON = "com.syrerio.netview.snmp.modules.mibservice.client.unloadButton";
        static final String CLOSE_BUTTON = "com.syrerio.netview.snmp.modules.mibservice.client.closeButton";
        static final String LOAD_MIBS = "com.syrerio.netview.snmp.modules.mibservice.client.loadMibs";
        static final String LOAD_MIBS_BUTTON = "com.syrerio.netview.snmp.modules.mibservice.client.loadMibsButton";
        static final String LOAD_MIBS_TOOLTIP = "com.syrerio.netview.snmp.modules.mibservice.client.loadMibsToolTip";
        static final String UNLOADING_MIBS = "com.syrerio.netview.snmp.modules.mibservice.client.unloadingMibs";
        static final String LOADING_MIBS = "com.syrerio.netview.snmp.modules.mibservice.client.loadingMibs";
        static final String STOP_BUTTON = "com.syrerio.netview.snmp.modules.mibservice.client.stopButton";
        static final String OK_BUTTON = "com.syrerio.netview.snmp.modules.mibservice.client.okButton";
        static final String CANCEL_BUTTON = "com.syrerio.netview.snmp.modules.mibservice.client.cancelButton";
        static final String SUMMARY_LABEL = "com.syrerio.netview.snmp.modules.mibservice.client.summaryLabel";
        static final String OPERATION_COMPLETE = "com.syrerio.netview.snmp.modules.mibservice.client.operationComplete";
        static final String COMMIT_CHANGE_PROMPT = "com.syrerio.netview.snmp.modules.mibservice.client.commitChangePrompt";
        static final String COMMIT_SUCCESS = "com.syrerio.netview.snmp.modules.mibservice.client.commitSuccess";
        static final String COMMIT_FAIL = "com.syrerio.netview.snmp.modules.mibservice.client.commitFail";
        static final String PROCESSING_FILE = "com.syrerio.netview.snmp.modules.mibservice.client.processingFile";
        static final String PROBLEM_PARSING = "com.syrerio.netview.snmp.modules.mibservice.client.problemParsing";
        static final String FILE_NOTEXIST = "com.syrerio.netview.snmp.modules.mibservice.client.file_notexist";
        static final String ERROR_FILEOPENING = "com.syrerio.netview.snmp.modules.mibservice.client.error_fileopening";
        static final String NO_VALID_FILES_LOAD = "com.syrerio.netview.snmp.modules.mibservice.client.no_valid_files_load";
        static final String PARSING_LOAD = "com.syrerio.netview.snmp.modules.mibservice.client.parsing_load";
        static final String STOPPED = "com.syrerio.netview.snmp.modules.mibservice.client.stopped";
        static final String FILE_NOT_LOADED = "com.syrerio.netview.snmp.modules.mibservice.client.file_not_loaded";
        static final String NO_FILES_UNLOAD = "com.syrerio.netview.snmp.modules.mibservice.client.no_files_unload";
        static final String RESOLVING_IMPORTS_UNLOAD = "com.syrerio.netview.snmp.modules.mibservice.client.resolving_imports_unload";
        static final String ERRORS_ENCOUNTERED_NOCOMMIT = "com.syrerio.netview.snmp.modules.mibservice.client.errors_encountered_nocommit";
        static final String IMPORTS_FAILED_NOCOMMIT = "com.syrerio.netview.snmp.modules.mibservice.client.imports_failed_nocommit";
        static final String COPYING_FILES = "com.syrerio.netview.snmp.modules.mibservice.client.copying_files";
        static final String ERROR_BACKINGUP = "com.syrerio.netview.snmp.modules.mibservice.client.error_backingup";
        static final String RESTORING = "com.syrerio.netview.snmp.modules.mibservice.client.restoring";
        static final String ERROR_RESTORING = "com.syrerio.netview.snmp.modules.mibservice.client.error_restoring";
        static final String COPY_COMPLETE = "com.syrerio.netview.snmp.modules.mibservice.client.copy_complete";
        static final String LOOKING_UP = "com.syrerio.netview.snmp.modules.mibservice.client.looking_up";
        static final String COMIT_COMPLETE = "com.syrerio.netview.snmp.modules.mibservice.client.comit_complete";
        static final String NO_FILES_TOCOPY = "com.syrerio.netview.snmp.modules.mibservice.client.no_files_tocopy";
        static final String NO_ACCESS = "com.syrerio.netview.snmp.modules.mibservice.client.no_access";
        /**
         * The stored key text ends in no_ro_access although the constant is RO_ACCESS; lookups
         * match the text, not the constant's name.
         */
        static final String RO_ACCESS = "com.syrerio.netview.snmp.modules.mibservice.client.no_ro_access";
        static final String DUP = "com.syrerio.netview.snmp.modules.mibservice.client.dup";
        static final String UNABLE_TO_CONTACT_SERVER = "com.syrerio.netview.snmp.modules.mibservice.client.unable_to_contact_server";
        static final String LOADING_FILES = "com.syrerio.netview.snmp.modules.mibservice.client.loading_files";
        static final String RESOLVING_IMPORTS = "com.syrerio.netview.snmp.modules.mibservice.client.resolving_imports";
        static final String FNF = "com.syrerio.netview.snmp.modules.mibservice.client.fnf";
        static final String PARSE_INT = "com.syrerio.netview.snmp.modules.mibservice.client.parse_int";
        static final String PARSE_ERRORS_COMPLETE = "com.syrerio.netview.snmp.modules.mibservice.client.parse_errors_complete";
        static final String RESTART_MIBBROWSERS = "com.syrerio.netview.snmp.modules.mibservice.client.restart_mibbrowsers";
        static final String NO_FILES_NOCOMMIT = "com.syrerio.netview.snmp.modules.mibservice.client.no_files_nocommit";
        static final String UNKNOWN_FILE_EXT = "com.syrerio.netview.snmp.modules.mibservice.client.unknown_file_ext";
        static final String INVALID_FILE = "com.syrerio.netview.snmp.modules.mibservice.client.invalid_file";
        static final String COMPLETE_NO_ERRORS = "com.syrerio.netview.snmp.modules.mibservice.client.complete_no_errors";
    }


    /**
     * Each row is a two-element key and value pair, with one row per Keys constant except
     * NAMESPACE, in the same order. Values are written as Java Unicode escapes. Placeholders such
     * as {0} stay in the text as written; RESTORING and UNKNOWN_FILE_EXT are the only rows that
     * take both {0} and {1}. Leading or trailing \n and \t characters are part of the value.
     * Button labels carry a parenthesised letter, for example (L) for LOAD_BUTTON, which matches
     * the mnemonic stored for the same key in the static block.
     */
    static final Object contents[][] = {
        {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.LOADER_TITLE, "Tivoli NetView MIB \u88C5\u5165\u5668"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.MIB_LOADER, "MIB \u88C5\u5165\u5668"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.LOADED_MIBS, "\u5DF2\u88C5\u5165\u7684 MIB"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.LOAD_BUTTON, "\u88C5\u5165(L)..."
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.UNLOAD_BUTTON, "\u5378\u88C5(U)"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.CLOSE_BUTTON, "\u5173\u95ED(C)"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.LOAD_MIBS, "\u88C5\u5165 MIB"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.LOAD_MIBS_BUTTON, "\u88C5\u5165(L)"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.LOAD_MIBS_TOOLTIP, "\u88C5\u5165\u9009\u5B9A\u7684 MIB"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.UNLOADING_MIBS, "\u6B63\u5728\u5378\u88C5 MIB"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.LOADING_MIBS, "\u6B63\u5728\u88C5\u5165 MIB"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.STOP_BUTTON, "\u505C\u6B62(S)"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.OK_BUTTON, "\u786E\u5B9A(O)"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.CANCEL_BUTTON, "\u53D6\u6D88(C)"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.SUMMARY_LABEL, "\u6D88\u606F"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.OPERATION_COMPLETE, "\u5B8C\u6210\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.COMMIT_CHANGE_PROMPT, "\n\u9009\u62E9\u201C\u786E\u5B9A\u201D\u63D0\u4EA4\u66F4\u6539\u3002\n"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.COMMIT_SUCCESS, "\n\u63D0\u4EA4\u6210\u529F\u3002\n\u9009\u62E9\u201C\u53D6\u6D88\u201D\u5173\u95ED\u7A97\u53E3\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.COMMIT_FAIL, "\n\u63D0\u4EA4\u5931\u8D25\u3002\n\u9009\u62E9\u201C\u53D6\u6D88\u201D\u5173\u95ED\u7A97\u53E3\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.PROCESSING_FILE, "\u6B63\u5728\u5904\u7406\u6587\u4EF6\uFF1A{0}"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.PROBLEM_PARSING, "\u5206\u6790 MIB \u6587\u4EF6 {0} \u65F6\u6709\u95EE\u9898\u3002\n"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.FILE_NOTEXIST, "\t\u6587\u4EF6 {0} \u4E0D\u5B58\u5728\u3002\u5C06\u8DF3\u8FC7\u6B64\u6587\u4EF6\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.ERROR_FILEOPENING, "\u6253\u5F00\u6587\u4EF6 {0} \u65F6\u51FA\u9519\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.NO_VALID_FILES_LOAD, "\u6CA1\u6709\u6709\u6548\u6587\u4EF6\u8981\u88C5\u5165\u3002\u6B63\u5728\u9000\u51FA\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.PARSING_LOAD, "\u6B63\u5728\u5C06\u5DF2\u88C5\u5165\u7684 MIB \u4E0E\u9009\u5B9A\u8981\u88C5\u5165\u7684 MIB \u4E00\u8D77\u8FDB\u884C\u5206\u6790\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.STOPPED, "\u5DF2\u505C\u6B62\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.FILE_NOT_LOADED, "\t\u672A\u88C5\u5165\u6587\u4EF6 {0}\u3002\u5C06\u8DF3\u8FC7\u6B64\u6587\u4EF6\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.NO_FILES_UNLOAD, "\u6CA1\u6709\u6709\u6548\u6587\u4EF6\u8981\u5378\u88C5\u3002\u6B63\u5728\u9000\u51FA\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.RESOLVING_IMPORTS_UNLOAD, "\u6B63\u5728\u89E3\u6790\u5BFC\u5165\u7684\u9879\uFF08\u4E0D\u5E26\u9009\u5B9A\u8981\u5378\u88C5\u7684 MIB\uFF09\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.ERRORS_ENCOUNTERED_NOCOMMIT, "\u5206\u6790 MIB \u65F6\u9047\u5230\u9519\u8BEF\u3002\u5C06\u4E0D\u63D0\u4EA4\u66F4\u6539\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.IMPORTS_FAILED_NOCOMMIT, "\u5E76\u975E\u6240\u6709\u5BFC\u5165\u7684\u9879\u90FD\u5DF2\u89E3\u6790\u3002\u5C06\u4E0D\u63D0\u4EA4\u66F4\u6539\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.COPYING_FILES, "\u6B63\u5F00\u59CB\u63D0\u4EA4... \u6B63\u5728\u590D\u5236\u6587\u4EF6\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.ERROR_BACKINGUP, "\u5907\u4EFD {0} \u6587\u4EF6\u65F6\u51FA\u9519\u3002MibServer \u672A\u66F4\u65B0\u3002\u6B63\u5728\u9000\u51FA\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.RESTORING, "\u5411 {0} \u6DFB\u52A0\u6587\u4EF6\u65F6\u51FA\u9519\u3002\u5C06\u6062\u590D {1}.bak\u3002\u6B63\u5728\u63D0\u4EA4\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.ERROR_RESTORING, "\u6062\u590D {0}.bak \u65F6\u51FA\u9519\u3002\u6B63\u5728\u9000\u51FA\uFF08\uFF09\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.COPY_COMPLETE, "\u590D\u5236\u5B8C\u6210\u3002\u6B63\u5728\u5237\u65B0\u670D\u52A1\u5668\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.LOOKING_UP, "\u5237\u65B0\u670D\u52A1\u5668\u65F6\u53D1\u751F\u9519\u8BEF\u3002{0}\u3002\u6B63\u5728\u9000\u51FA\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.COMIT_COMPLETE, "\u63D0\u4EA4\u5B8C\u6210\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.NO_FILES_TOCOPY, "\u6CA1\u6709\u6587\u4EF6\u8981\u590D\u5236\u3002\u6B63\u5728\u9000\u51FA\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.NO_ACCESS, "MIB \u88C5\u5165\u5668\u6CA1\u6709\u5BF9 MIB \u6570\u636E\u5E93\u7684\u8BBF\u95EE\u6743\u3002\n\n\u6B63\u5728\u9000\u51FA\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.RO_ACCESS, "MIB \u88C5\u5165\u5668\u5177\u6709\u5BF9 MIB \u6570\u636E\u5E93\u7684\u53EA\u8BFB\u8BBF\u95EE\u6743\u3002\n\n\u6309\u201C\u786E\u5B9A\u201D\u7EE7\u7EED\uFF0C\u6216\u6309\u201C\u53D6\u6D88\u201D\u9000\u51FA\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.DUP, "\u6B63\u5728\u8DF3\u8FC7\u91CD\u590D\u7684 MIB"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.UNABLE_TO_CONTACT_SERVER, "SNMP \u670D\u52A1\u5668\u4E0D\u53EF\u8BBF\u95EE\u3002\u91CD\u65B0\u542F\u52A8\u4E4B\u540E\uFF0C\u66F4\u6539\u624D\u4F1A\u751F\u6548\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.LOADING_FILES, "\u6B63\u5728\u88C5\u5165\u6587\u4EF6\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.RESOLVING_IMPORTS, "\u6B63\u5728\u89E3\u6790\u5BFC\u5165\u6587\u4EF6\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.FNF, "\u627E\u4E0D\u5230\u6587\u4EF6 {0}\u3002\u7EE7\u7EED\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.PARSE_INT, "\u5206\u6790\u4E2D\u65AD\u3002\u9047\u5230 {0} \u9519\u8BEF\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.PARSE_ERRORS_COMPLETE, "\u5206\u6790\u5B8C\u6210\u5E76\u6709 {0} \u9519\u8BEF\u3002\u65E0\u6CD5\u63D0\u4EA4\u66F4\u6539\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.RESTART_MIBBROWSERS, "\u505C\u6B62\u5E76\u91CD\u65B0\u542F\u52A8\u4EFB\u4F55\u8FD0\u884C\u7684 MIB \u6D4F\u89C8\u5668\u4EE5\u67E5\u770B\u66F4\u6539\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.NO_FILES_NOCOMMIT, "\u6CA1\u6709\u6709\u6548\u6587\u4EF6\u8981\u88C5\u5165\uFF0F\u5378\u88C5\u3002\u5C06\u4E0D\u63D0\u4EA4\u66F4\u6539\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.UNKNOWN_FILE_EXT, "{0} \u6709\u672A\u77E5\u7684\u6587\u4EF6\u6269\u5C55\u540D\uFF1A{1}\u3002\u7EE7\u7EED\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.INVALID_FILE, "\u8F93\u5165\u6587\u4EF6 {0} \u65E0\u6548\u3002\u7EE7\u7EED\u3002"
        }, {
            com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle_zh_CN.Keys.COMPLETE_NO_ERRORS, "\u5206\u6790\u5B8C\u6210\u65E0\u9519\u8BEF\u3002"
        }
    };
    /**
     * Raw map from key string to Character mnemonic; only eight keys get an entry, and all of them
     * are added once in the static block. A key without an entry yields null from get. A null key
     * makes Hashtable.get throw NullPointerException, so each setMnemonicFor overload needs a
     * non-null key.
     */
    static final Hashtable mnemonics = new Hashtable();
    /**
     * Blank static final, so the language requires it to be assigned exactly once by the end of
     * static initialization, which the static block does.
     */
    static final String CLASS_NAME;
    /**
     * Caches the resolved base bundle Class. Its null initializer runs before the static block
     * because it appears earlier in the text, so on that first pass the block always takes the
     * branch that resolves the class by name and stores it here.
     */
    static Class bundleClass = null;

    /**
     * ResourceBundle.getBundle creates bundles reflectively, which needs this public no-argument
     * constructor.
     */
    public MibLoadResourceBundle_zh_CN()
    {
    }

    public Object[][] getContents()
    {
        // Hands back the shared static array itself, so a caller that writes into it changes this
        // table for the whole class.
        return contents;
    }

    /**
     * Looks up the key's mnemonic and passes it, the key and CLASS_NAME to MnemonicHelper. A key
     * outside the map is passed on as a null Character rather than being skipped here.
     */
    public static void setMnemonicFor(AbstractButton button, String key)
    {
        // The cast is needed because the raw Hashtable returns Object; an absent key gives null,
        // not an exception.
        Character mnemonic = (Character)mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, mnemonic);
    }

    /**
     * Fetches the localized label, then, only when the key has a mnemonic, sets it as the
     * chooser's approve-button mnemonic and asks MnemonicHelper for a label updated with that
     * mnemonic. The string returned is always the label from the first lookup, and the chooser's
     * approve-button text is not set here. For example, LOAD_MIBS_BUTTON gives its stored label
     * and sets 'L' on the chooser, while LOAD_MIBS has no mnemonic, so the chooser is left
     * unchanged and only the label comes back.
     */
    public static String setMnemonicFor(JFileChooser chooser, String key)
    {
        // The label is read before the mnemonic check, so a key with no mnemonic still returns its
        // text.
        String label = getLocalizedString(key);
        Character mnemonic = (Character)mnemonics.get(key);
        // Guards the charValue call below, which would throw NullPointerException on an absent
        // mnemonic.
        if(null != mnemonic)
        {
            chooser.setApproveButtonMnemonic(mnemonic.charValue());
            // Passes the same base class name, key and mnemonic that the other overloads give
            // MnemonicHelper.
            String newLabel = MnemonicHelper.updateStringWithMnemonic(CLASS_NAME, key, mnemonic);
            if(newLabel != null);
        }
        return label;
    }

    /**
     * Same lookup as the button overload, sent to MnemonicHelper's variant for
     * UilLabelledComponent; the mnemonic is null for any key outside the map.
     */
    public static void setMnemonicFor(UilLabelledComponent comp, String key)
    {
        Character mnemonic = (Character)mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(comp, CLASS_NAME, key, mnemonic);
    }

    /**
     * Takes only a key, so no values for placeholders such as {0} reach it. It makes the same
     * ResourceBundleHelper call as getLocalizedString.
     */
    public static String format(String key)
    {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    /**
     * Reads text by key through ResourceBundleHelper, naming the bundle by CLASS_NAME instead of
     * reading this class's getContents directly. The JFileChooser overload of setMnemonicFor uses
     * it to fetch the label it returns.
     */
    public static String getLocalizedString(String key)
    {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    /**
     * Resolves a class from its fully qualified name and turns the checked ClassNotFoundException
     * into NoClassDefFoundError. A static initializer may not throw checked exceptions, so this is
     * what lets the static block resolve a class by name.
     */
    static Class class$(String className)
    {
        try
        {
            // Class.forName with one argument uses the caller's class loader and initializes the
            // named class if that has not happened yet.
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // Only the message text carries over; the ClassNotFoundException is not attached as
            // the cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Runs once when the class is initialized, after contents, mnemonics and bundleClass get their
     * initial values, because static initializers run in textual order. The puts below depend on
     * mnemonics already holding a Hashtable by then.
     */
    static 
    {
        // Two pairs share a letter: LOAD_BUTTON and LOAD_MIBS_BUTTON both get 'L', and
        // CLOSE_BUTTON and CANCEL_BUTTON both get 'C'. Each key still has exactly one entry,
        // because the map is keyed by key string, not by letter.
        mnemonics.put(Keys.LOADED_MIBS, new Character('M'));
        mnemonics.put(Keys.LOAD_BUTTON, new Character('L'));
        mnemonics.put(Keys.UNLOAD_BUTTON, new Character('U'));
        mnemonics.put(Keys.CLOSE_BUTTON, new Character('C'));
        mnemonics.put(Keys.LOAD_MIBS_BUTTON, new Character('L'));
        mnemonics.put(Keys.STOP_BUTTON, new Character('S'));
        mnemonics.put(Keys.OK_BUTTON, new Character('O'));
        mnemonics.put(Keys.CANCEL_BUTTON, new Character('C'));
        // Lookups go through the base bundle's name, not this locale variant's.
        CLASS_NAME = (bundleClass != null ? bundleClass : (bundleClass = MibLoadResourceBundle_zh_CN.class$("com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle"))).getName();
    }
}
