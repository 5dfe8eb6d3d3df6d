/*
 * Korean resource bundle for the MIB loader client. It supplies a fixed table of key-to-text pairs
 * through getContents, and a separate static table of keyboard mnemonic characters for some of
 * those keys. The static helpers do not read the contents table themselves. Instead they pass the
 * name of the base MibLoadResourceBundle class and a key to ResourceBundleHelper or
 * MnemonicHelper, so the text they return depends on how those helpers resolve that bundle name.
 * All state is static and is built once while the class initializes.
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
 * Extends ListResourceBundle, so the standard bundle machinery reads the key/value pairs from
 * getContents; keys this class lacks fall through to a parent bundle if one is set.
 */
public class MibLoadResourceBundle_ko extends ListResourceBundle
{
    /**
     * Each key is the package name plus a suffix. For example, LOAD_BUTTON is
     * "com.syrerio.netview.snmp.modules.mibservice.client.loadButton".
     */
    static public interface Keys
        {
        /**
         * Shared prefix for every key below, so changing it changes all keys at once, and every
         * other bundle looked up with these keys must use the same prefix.
         */
        public static final String NAMESPACE = "com.syrerio.netview.snmp.modules.mibservice.client";
        public static final String LOADER_TITLE = NAMESPACE + ".loaderTitle";
        public static final String MIB_LOADER = NAMESPACE + ".mibLoader";
        public static final String LOADED_MIBS = NAMESPACE + ".loadedMibs";
            public static final String LOAD_BUTTON = NAMESPACE + ".loadButton";
            public static final String UNLOAD_BUTTON = NAMESPACE + ".unloadButton";
            public static final String CLOSE_BUTTON = NAMESPACE + ".closeButton";
        public static final String LOAD_MIBS = NAMESPACE + ".loadMibs";
            public static final String LOAD_MIBS_BUTTON = NAMESPACE + ".loadMibsButton";
            public static final String LOAD_MIBS_TOOLTIP = NAMESPACE + ".loadMibsToolTip";
            public static final String UNLOADING_MIBS = NAMESPACE + ".unloadingMibs";
        public static final String LOADING_MIBS = NAMESPACE + ".loadingMibs";
        public static final String STOP_BUTTON = NAMESPACE + ".stopButton";
        public static final String OK_BUTTON = NAMESPACE + ".okButton";
        public static final String CANCEL_BUTTON = NAMESPACE + ".cancelButton";
        public static final String SUMMARY_LABEL = NAMESPACE + ".summaryLabel";
        public static final String OPERATION_COMPLETE = NAMESPACE + ".operationComplete";
        public static final String COMMIT_CHANGE_PROMPT = NAMESPACE + ".commitChangePrompt";
        public static final String COMMIT_SUCCESS = NAMESPACE + ".commitSuccess";
        public static final String COMMIT_FAIL = NAMESPACE + ".commitFail";
        public static final String PROCESSING_FILE = NAMESPACE + ".processingFile";
        public static final String PROBLEM_PARSING = NAMESPACE + ".problemParsing";
        public static final String FILE_NOTEXIST = NAMESPACE + ".file_notexist";
        public static final String ERROR_FILEOPENING = NAMESPACE + ".error_fileopening";
        public static final String NO_VALID_FILES_LOAD = NAMESPACE + ".no_valid_files_load";
        public static final String PARSING_LOAD = NAMESPACE + ".parsing_load";
        public static final String STOPPED = NAMESPACE + ".stopped";
        public static final String FILE_NOT_LOADED = NAMESPACE + ".file_not_loaded";
        public static final String NO_FILES_UNLOAD = NAMESPACE + ".no_files_unload";
        public static final String RESOLVING_IMPORTS_UNLOAD = NAMESPACE + ".resolving_imports_unload";
        public static final String ERRORS_ENCOUNTERED_NOCOMMIT = NAMESPACE + ".errors_encountered_nocommit";
        public static final String IMPORTS_FAILED_NOCOMMIT = NAMESPACE + ".imports_failed_nocommit";
        public static final String COPYING_FILES = NAMESPACE + ".copying_files";
        public static final String ERROR_BACKINGUP = NAMESPACE + ".error_backingup";
        public static final String RESTORING = NAMESPACE + ".restoring";
        public static final String ERROR_RESTORING = NAMESPACE + ".error_restoring";
        public static final String COPY_COMPLETE = NAMESPACE + ".copy_complete";
        public static final String LOOKING_UP = NAMESPACE + ".looking_up";
        public static final String COMIT_COMPLETE = NAMESPACE + ".comit_complete";
        public static final String NO_FILES_TOCOPY = NAMESPACE + ".no_files_tocopy";
        public static final String NO_ACCESS = NAMESPACE + ".no_access";
        /**
         * The suffix is no_ro_access rather than something built from the constant's name, so
         * lookups must go through this constant and not a hand-written string.
         */
        public static final String RO_ACCESS = NAMESPACE + ".no_ro_access";
        public static final String DUP = NAMESPACE + ".dup";
        public static final String UNABLE_TO_CONTACT_SERVER = NAMESPACE + ".unable_to_contact_server";
        public static final String LOADING_FILES = NAMESPACE + ".loading_files";
        public static final String RESOLVING_IMPORTS = NAMESPACE + ".resolving_imports";
        public static final String FNF = NAMESPACE + ".fnf";
        public static final String PARSE_INT = NAMESPACE + ".parse_int";
        public static final String PARSE_ERRORS_COMPLETE = NAMESPACE + ".parse_errors_complete";
        public static final String RESTART_MIBBROWSERS = NAMESPACE + ".restart_mibbrowsers";
        public static final String NO_FILES_NOCOMMIT = NAMESPACE + ".no_files_nocommit";
        public static final String UNKNOWN_FILE_EXT = NAMESPACE + ".unknown_file_ext";
        public static final String INVALID_FILE = NAMESPACE + ".invalid_file";
        public static final String COMPLETE_NO_ERRORS = NAMESPACE + ".complete_no_errors";
    }

    /**
     * Each row is {key, text}. Texts containing {0} or {1} hold placeholders; RESTORING, for
     * example, uses both {0} and {1}. Nothing in this class fills them in, because format and
     * getLocalizedString take only a key. Leading or trailing \n and \t characters are part of the
     * stored text.
     */
    static final Object[][] contents = {
        {Keys.LOADER_TITLE, "Tivoli NetView MIB 로더"},
        {Keys.MIB_LOADER, "MIB 로더"},
        {Keys.LOADED_MIBS, "로드된 MIB"},
            {Keys.LOAD_BUTTON, "로드..."},
            {Keys.UNLOAD_BUTTON, "로드 취소"},
            {Keys.CLOSE_BUTTON, "닫기"},
        {Keys.LOAD_MIBS, "MIB 로드"},
            {Keys.LOAD_MIBS_BUTTON, "로드"},
            {Keys.LOAD_MIBS_TOOLTIP, "선택한 MIB 로드"},
            {Keys.UNLOADING_MIBS, "MIB 로드 취소 중"},
        {Keys.LOADING_MIBS, "MIB 로드 중"},
        {Keys.STOP_BUTTON, "중지"},
        {Keys.OK_BUTTON, "확인"},
        {Keys.CANCEL_BUTTON, "취소"},
        {Keys.SUMMARY_LABEL, "메시지"},
        {Keys.OPERATION_COMPLETE, "완료"},
        {Keys.COMMIT_CHANGE_PROMPT, "\n변경사항을 적용하려면 확인을 선택하십시오.\n"},
        {Keys.COMMIT_SUCCESS, "\n적용이 완료되었습니다.\n창을 닫으려면 취소를 선택하십시오."},
        {Keys.COMMIT_FAIL, "\n적용이 실패했습니다.\n창을 닫으려면 취소를 선택하십시오."},
                {Keys.PROCESSING_FILE, "파일 처리 중: {0}"},
                {Keys.PROBLEM_PARSING, "MIB 파일 {0}\n을(를) 구문분석하는 중 문제가 발생했습니다."},
                {Keys.FILE_NOTEXIST, "\t{0} 파일이 없습니다. 이 파일은 건너뜁니다."},
                {Keys.ERROR_FILEOPENING, "{0} 파일을 여는 중 오류가 발생했습니다."},
                {Keys.NO_VALID_FILES_LOAD, "로드할 유효한 파일이 없습니다. 종료합니다."},
                {Keys.PARSING_LOAD, "로드된 MIB를 로드하려고 선택한 MIB와 함께 구문분석 중."},
                {Keys.STOPPED, "중지되었습니다."},
                {Keys.FILE_NOT_LOADED, "\t{0} 파일이 로드되지 않습니다. 이 파일은 건너뜁니다."},
                {Keys.NO_FILES_UNLOAD, "로드 취소할 유효한 파일이 없습니다. 종료합니다."},
                {Keys.RESOLVING_IMPORTS_UNLOAD, "로드 취소하려고 선택한 MIB 없이 반입 분석 중."},
                {Keys.ERRORS_ENCOUNTERED_NOCOMMIT, "MIB 구문분석 중 오류가 발생했습니다. 변경사항이 적용되지 않습니다."},
                {Keys.IMPORTS_FAILED_NOCOMMIT, "일부 반입이 분석되지 않았습니다. 변경사항이 적용되지 않습니다."},
                {Keys.COPYING_FILES, "적용 시작 중... 파일 복사 중."},
                {Keys.ERROR_BACKINGUP, "{0} 파일 백업 중 오류가 발생했습니다. Mib 서버가 갱신되지 않았습니다. 종료합니다."},
                {Keys.RESTORING, "{0}에 파일 추가 중 오류가 발생했습니다. {1}.bak이 복원됩니다. 적용을 종료하는 중."},
                {Keys.ERROR_RESTORING, "{0}.bak 복원 중 오류가 발생했습니다. 종료합니다()."},
                {Keys.COPY_COMPLETE, "복사가 완료되었습니다. 서버 갱신 중입니다."},
                {Keys.LOOKING_UP, "서버 갱신 중 오류가 발생했습니다. {0}. 종료합니다."},
                {Keys.COMIT_COMPLETE, "적용이 완료되었습니다."},
                {Keys.NO_FILES_TOCOPY, "복사할 파일이 없습니다. 종료합니다."},
                {Keys.NO_ACCESS, "MIB 로더가 MIB 데이터베이스에 액세스하지 못합니다.\n\n종료합니다."},
                {Keys.RO_ACCESS, "MIB 로더는 MIB 데이터베이스에 대해 읽기 전용 액세스을 가지고 있습니다.\n\n계속하려면 확인을 누르고 종료하려면 취소를 누르십시오."},
                {Keys.DUP, "중복된 MIB 생략 중"},
                {Keys.UNABLE_TO_CONTACT_SERVER, "SNMP 서버에 도달할 수 없습니다. 변경사항을 적용하려면 다시 시작해야 합니다."},
                {Keys.LOADING_FILES, "파일 로드 중."},
                {Keys.RESOLVING_IMPORTS, "반입 분석 중."},
                {Keys.FNF, "{0} 파일이 없습니다. 처리를 계속합니다."},
                {Keys.PARSE_INT, "구문분석이 인터럽트되었습니다.{0} 오류가 발생했습니다."},
                {Keys.PARSE_ERRORS_COMPLETE, "구문분석이 {0} 오류로 완료되었습니다. 변경사항을 적용할 수 없습니다."},
                {Keys.RESTART_MIBBROWSERS, "변경사항을 보려면 실행 중인 모든 MIB 브라우저를 중지했다가 다시 시작하십시오."},
                {Keys.NO_FILES_NOCOMMIT, "로드/로드 취소할 유효한 파일이 없습니다. 변경사항이 적용되지 않습니다."},
                {Keys.UNKNOWN_FILE_EXT, "{0}에 알 수 없는 파일 확장자 {1}이(가) 있습니다. 처리를 계속합니다."},
                {Keys.INVALID_FILE, "유효하지 않은 입력 파일 {0}. 처리를 계속합니다."},
                {Keys.COMPLETE_NO_ERRORS, "구문분석이 오류없이 완료되었습니다."},
    };

    /**
     * Maps keys to Character objects in a raw Hashtable, so each value is cast when read. Only
     * eight keys have entries, and get returns null for every other key. The setMnemonicFor
     * methods either pass that null on or check for it.
     */
    static final Hashtable mnemonics = new Hashtable();

    static {
        // LOAD_BUTTON and LOAD_MIBS_BUTTON both get L, and CLOSE_BUTTON and CANCEL_BUTTON both get
        // C. If two of these buttons are shown together, they share a letter.
        mnemonics.put(Keys.LOADED_MIBS, new Character('M'));
            mnemonics.put(Keys.LOAD_BUTTON, new Character('L'));
            mnemonics.put(Keys.UNLOAD_BUTTON, new Character('U'));
            mnemonics.put(Keys.CLOSE_BUTTON, new Character('C'));
            mnemonics.put(Keys.LOAD_MIBS_BUTTON, new Character('L'));
        mnemonics.put(Keys.STOP_BUTTON, new Character('S'));
        mnemonics.put(Keys.OK_BUTTON, new Character('O'));
        mnemonics.put(Keys.CANCEL_BUTTON, new Character('C'));
    }

    // Cached class of the base bundle; lookups go through its name
    static Class mibLoadResourceBundleClass;

    /**
     * This runs during class initialization, while mibLoadResourceBundleClass is still null
     * because its declaration has no initializer. So classForName always loads and caches the base
     * class here. CLASS_NAME is therefore the base bundle's name, ending in MibLoadResourceBundle
     * rather than MibLoadResourceBundle_ko. If that class cannot be loaded, the
     * NoClassDefFoundError from classForName aborts this class's initialization.
     */
    static final String CLASS_NAME = ((mibLoadResourceBundleClass == null) ? (mibLoadResourceBundleClass = classForName("com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle")): mibLoadResourceBundleClass).getName();

    /**
     * ListResourceBundle calls this to build its lookup; it returns the shared static array itself
     * rather than a copy.
     */
    public Object[][] getContents() { return contents; }
    
    /**
     * Looks up the button's mnemonic in the table. For a key with no entry, c is null and is
     * passed to MnemonicHelper unchanged, so the null case is handled there.
     */
    static public void setMnemonicFor(AbstractButton abstractButton, String key) {
        Character c = (Character)mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(abstractButton, CLASS_NAME, key, c);
    }

    /**
     * Fetches the text before touching the mnemonic. For a key without a mnemonic, the chooser is
     * left as it is and the plain text is returned. In every case the returned string is the one
     * fetched first, not anything produced by MnemonicHelper.
     */
    static public String setMnemonicFor(JFileChooser jfileChooser, String key) {
        String loginString = getLocalizedString(key);
        Character c = (Character)mnemonics.get(key);
        if (null != c) {
            // Only the chooser's approve button receives the mnemonic; the chooser's other buttons
            // are not changed here.
            jfileChooser.setApproveButtonMnemonic(c.charValue());
            MnemonicHelper.updateStringWithMnemonic(CLASS_NAME, key, c);
        }
        return loginString;
    }                

    /**
     * Same pattern as the button overload: look up the Character, then hand it, possibly null, to
     * MnemonicHelper together with the base bundle name.
     */
    static public void setMnemonicFor(UilLabelledComponent loginComponent, String key) {
        Character c = (Character)mnemonics.get(key);
        MnemonicHelper.setMnemonicFor(loginComponent, CLASS_NAME, key, c);
    }

    /**
     * Performs the same lookup as getLocalizedString. Despite its name it takes no arguments, so
     * placeholders such as {0} in the returned text are not substituted by this method.
     */
    static public String format(String key) {
        return ResourceBundleHelper.getString(CLASS_NAME,key);
    }                

    /**
     * Resolves the key against the base bundle name, not against this class directly. The Korean
     * text is returned only if ResourceBundleHelper picks this bundle for that name.
     */
    static public String getLocalizedString(String key) {
        return ResourceBundleHelper.getString(CLASS_NAME,key);
    }
    
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message. That lets this method be called from the static field initializer of
     * CLASS_NAME, which cannot throw checked exceptions.
     */
    static Class classForName(String className) {
        try { return Class.forName(className); }
        catch (ClassNotFoundException exc) { throw new NoClassDefFoundError(exc.getMessage()); }
    }
}
