/*
 * Supplies the Korean text for the server connection configuration screens as a
 * ListResourceBundle, and adds static helpers that put keyboard mnemonics on Swing buttons and
 * labelled beans. The contents table maps keys to strings, and getContents hands it to the
 * resource bundle machinery. The mnemonics table maps some of the same keys to Latin letters.
 * setMnemonicFor looks up a key's letter, sets it on the component, and asks
 * updateStringWithMnemonic for a label that shows the letter. Every lookup goes through
 * ResourceBundleHelper under CLASS_NAME, which is resolved once from the base bundle class when
 * this class initialises.
 */
package com.syrerio.netview.serverconnconfig;

import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

/**
 * The "_ko" suffix on a ListResourceBundle subclass makes ResourceBundle choose it for the Korean
 * locale of the base bundle family. Lookups on the bundle read the key/value rows that getContents
 * returns.
 */
public class ServerConnConfigResourceBundle_ko extends ListResourceBundle {
    /**
     * Each row is a key followed by its localized value, and each key must equal a constant in
     * Keys. Values holding "{0}" are patterns meant for format, for example the database-name
     * error. "\n" gives a line break in dialog text, and \" puts literal quotes around button
     * names.
     */
    static final Object[][] contents = new Object[][]{
            {"com.syrerio.netview.serverconnconfig.long_title", "IBM Tivoli NetView"},
            {"com.syrerio.netview.serverconnconfig.short_title", "IBM Tivoli NetView"},
            { "com.syrerio.netview.serverconnconfig.confirm", "창을 닫으시겠습니까?" },
            {"com.syrerio.netview.serverconnconfig.cancel", "취소"},
            {"com.syrerio.netview.serverconnconfig.close", "닫기"},
            {"com.syrerio.netview.serverconnconfig.back", "< 뒤로"},
            {"com.syrerio.netview.serverconnconfig.next", "다음 >"},
            {"com.syrerio.netview.serverconnconfig.finish", "완료"},
            {"com.syrerio.netview.serverconnconfig.add", "추가..."},
            {"com.syrerio.netview.serverconnconfig.remove", "제거"},
            {"com.syrerio.netview.serverconnconfig.edit", "특성..."},
            {"com.syrerio.netview.serverconnconfig.ok", "확인"},
            {"com.syrerio.netview.serverconnconfig.save", "저장"},
            {"com.syrerio.netview.serverconnconfig.recreate_db", "데이터베이스 재작성"},
            {"com.syrerio.netview.serverconnconfig.retry", "재시도"},
            {"com.syrerio.netview.serverconnconfig.create_db", "데이터베이스 작성"},
            {"com.syrerio.netview.serverconnconfig.discard_changes", "변경 취소"},
            {"com.syrerio.netview.serverconnconfig.no_data_entry", "입력할 서버 연결 정보 유형이 지정되지 않았습니다."},
            {"com.syrerio.netview.serverconnconfig.save_settings", "설정값을 저장하려면 \"저장\"을 누르십시오.\n설정값을 저장하지 않고 계속하려면 \"변경 취소\"를 누르십시오.\n\"재시도\"를 눌러 설정값을 수정한 후, 다시 시도하십시오."},
            {"com.syrerio.netview.serverconnconfig.db2_label", "DB2 Server"},
            {"com.syrerio.netview.serverconnconfig.db2_description", "NetView가 Tivoli Enterprise Data Warehouse에서 사용할 가용성 또는 수집된 데이터를 반출할 대상인 DB2 Server의 데이터베이스 이름, 사용자 ID 및 암호를 입력하십시오.\n\nDB2 Server가 원격이라면 원격 노드 이름, 호스트 이름 또는 IP 주소 및 포트를 입력하십시오."},
            {"com.syrerio.netview.serverconnconfig.db2_descr_aix", "NetView가 Tivoli Enterprise Data Warehouse에서 사용할 가용성 또는 수집된 데이터를 반출할 대상인 DB2 Server의 데이터베이스 이름, 원격 노드 이름, 호스트 이름 또는 IP 주소, 포트, 사용자 ID 및 암호를 입력하십시오."},
            {"com.syrerio.netview.serverconnconfig.itm_label", "IBM Tivoli Monitoring Server"},
            {"com.syrerio.netview.serverconnconfig.itm_description", "IBM Tivoli NetView가 조회할 IBM Tivoli Monitoring Server를 입력하십시오."},
            {"com.syrerio.netview.serverconnconfig.itm_dialog_label", "IBM Tivoli Monitoring Server"},
            {"com.syrerio.netview.serverconnconfig.itm_dialog_descr", "IBM Tivoli Monitoring Server의 호스트 이름 또는 IP 주소, 사용자 ID 및 암호를 입력하십시오."},
            {"com.syrerio.netview.serverconnconfig.was_label", "WebSphere Server"},
            {"com.syrerio.netview.serverconnconfig.was_description", "NetView가 데이터를 반출할 대상인 WebSphere Server의 완전한 호스트 이름, 사용자 ID 및 암호를 입력하십시오."},
            {"com.syrerio.netview.serverconnconfig.skip_server", "이 구성 생략"},
            {"com.syrerio.netview.serverconnconfig.db_name", "데이터베이스 이름"},
            {"com.syrerio.netview.serverconnconfig.remote_server", "원격 서버"},
            {"com.syrerio.netview.serverconnconfig.node_name", "원격 노드 이름"},
            {"com.syrerio.netview.serverconnconfig.full_hostname", "완전한 호스트 이름"},
            {"com.syrerio.netview.serverconnconfig.hostname_addr", "호스트 이름 또는 IP 주소"},
            {"com.syrerio.netview.serverconnconfig.port", "포트"},
            {"com.syrerio.netview.serverconnconfig.user", "사용자 ID"},
            {"com.syrerio.netview.serverconnconfig.password", "암호"},
            {"com.syrerio.netview.serverconnconfig.working_msg", "설정값 검증 중..."},
            {"com.syrerio.netview.serverconnconfig.was_restart", "새 설정값이 적용된 Websphere로 데이터를\n반출하는 데몬을 중지한 후 다시 시작하시겠습니까?"},
            {"com.syrerio.netview.serverconnconfig.was_registern", "Websphere로 데이터를 반출하는\n데몬을 등록한 후, 시작하시겠습니까?"},
            {"com.syrerio.netview.serverconnconfig.was_stop_nvx", "WebSphere 데몬 중지 중..."},
            {"com.syrerio.netview.serverconnconfig.was_reg_nvx", "WebSphere 데몬 등록 중..."},
            {"com.syrerio.netview.serverconnconfig.was_start_nvx", "WebSphere 데몬 시작 중..."},
            {"com.syrerio.netview.serverconnconfig.snmpcoll_stop", "SNMPCollect 데몬 중지 중..."},
            {"com.syrerio.netview.serverconnconfig.snmpcoll_start", "SNMPCollect 데몬 시작 중..."},
            {"com.syrerio.netview.serverconnconfig.db2_working", "Warehouse 데이터베이스 작성 중..."},
            {"com.syrerio.netview.serverconnconfig.db2_reg_tdw", "Data Warehouse 데몬 등록 중..."},
            {"com.syrerio.netview.serverconnconfig.db2_start_tdw", "Data Warehouse 데몬 시작 중..."},
            {"com.syrerio.netview.serverconnconfig.db2_stop_tdw", "Data Warehouse 데몬 중지 중..."},
            {"com.syrerio.netview.serverconnconfig.db2_init_tdw", "Data Warehouse 데몬 초기화 중..."},
            {"com.syrerio.netview.serverconnconfig.db2_start_netmon", "netmon 데몬 시작 중..."},
            {"com.syrerio.netview.serverconnconfig.db2_stop_netmon", "netmon 데몬 중지 중..."},
            {"com.syrerio.netview.serverconnconfig.db2_restart", "새 설정값이 적용된 Data Warehouse\n데몬을 중지한 후 다시 시작하시겠습니까?"},
            {"com.syrerio.netview.serverconnconfig.db2_register", "Data Warehouse 데몬을 등록하고 시작하시겠습니까?"},
            {"com.syrerio.netview.serverconnconfig.db2_not_created", "Warehouse 데이터베이스 작성에 실패했습니다.\n\n자세한 내용은 {0} 파일을 참조하십시오."},
            {"com.syrerio.netview.serverconnconfig.db2_exists", "Warehouse 데이터베이스가 이미 있습니다.\n\n저장된 사용자 ID 또는 암호만을 갱신하려면 \"저장\"을 누르십시오.\n데이터베이스를 삭제하고 재작성하려면 \"데이터베이스 재작성\"을 누르십시오.\n\"재시도\"를 눌러 설정값을 수정한 후, 다시 시도하십시오."},
            {"com.syrerio.netview.serverconnconfig.db2_warning", "경고: \"데이터베이스 재작성\"을 선택한 경우, SNMPCollect 데몬이\n중지된 후 다시 시작됩니다."},
            {"com.syrerio.netview.serverconnconfig.db2_not_exists", "Warehouse 데이터베이스가 없습니다.\n\n\"데이터베이스 작성\"을 눌러 데이터베이스를 작성하십시오.\n\"재시도\"를 눌러 설정값을 수정한 후, 다시 시도하십시오."},
            {"com.syrerio.netview.serverconnconfig.dbname_error_msg", "\"{0}\"은(는) 올바른 데이터베이스 이름이 아닙니다."},
            {"com.syrerio.netview.serverconnconfig.nodename_error_msg", "\"{0}\"은(는) 올바른 원격 노드 이름이 아닙니다."},
            {"com.syrerio.netview.serverconnconfig.valid_name_msg", "a-z, A-Z, 0-9, @, # 및 $ 문자만 사용하여,\n0-9 문자로 시작하지 않는\n1-8자 길이의 이름을 입력하십시오."},
            {"com.syrerio.netview.serverconnconfig.port_error_msg", "포트 번호를 입력하십시오."},
            {"com.syrerio.netview.serverconnconfig.full_host_errmsg", "호스트 이름 \"{0}\"이(가) 올바르지 않습니다.\n\n완전한 호스트 이름을 입력하십시오(예: \"abc.xyz.com\")."}};
    /**
     * Maps a bundle key to the Character used as its mnemonic; keys absent here get no mnemonic.
     * This is a raw Hashtable, so readers must cast what they get back. Some letters are shared
     * between keys: 'C' by cancel and close, 'H' by both hostname labels, 'P' by edit and
     * password, and 'R' by remove and remote_server.
     */
    static final Hashtable mnemonics = new Hashtable();
    static {
        // Runs once when the class is loaded, so the table is filled before any static helper can
        // read it. The letters are Latin while the labels are Korean, so the labels normally gain
        // a "(C)"-style suffix from updateStringWithMnemonic.
        mnemonics.put("com.syrerio.netview.serverconnconfig.cancel", new Character('C'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.close", new Character('C'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.back", new Character('B'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.next", new Character('N'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.finish", new Character('F'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.add", new Character('A'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.remove", new Character('R'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.edit", new Character('P'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.skip_server", new Character('S'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.db_name", new Character('D'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.remote_server", new Character('R'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.node_name", new Character('m'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.full_hostname", new Character('H'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.hostname_addr", new Character('H'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.port", new Character('t'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.user", new Character('U'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.password", new Character('P'));
    }

    /**
     * Starts as null. The initializer of CLASS_NAME below fills it in during class initialisation.
     */
    static Class bundleClass;
    /**
     * Holds the name of the base bundle class, not of this "_ko" class, so the helpers look
     * strings up by the family name. The field order matters: bundleClass is still null at this
     * point, so classForName always runs. If the base class cannot be loaded, the
     * NoClassDefFoundError stops this class from initialising at all.
     */
    static final String CLASS_NAME = (bundleClass == null) ? (bundleClass = classForName("com.syrerio.netview.serverconnconfig.ServerConnConfigResourceBundle")).getName() : bundleClass.getName();

    /**
     * Returns the shared static array itself, so a caller that changes its rows changes the data
     * for every later lookup.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Does nothing when the key has no entry in mnemonics. Otherwise it sets the mnemonic and then
     * replaces the button text with the bundle string plus a suffix, but only when the letter does
     * not already appear in that string. The new text comes from the bundle, not from the button,
     * so text set on the button earlier is overwritten. Example: with "취소" for cancel and 'C', the
     * button shows "취소(C)".
     */
    public static void setMnemonicFor(final AbstractButton br, final String key) {
        final Character mnemonic = (Character) mnemonics.get(key);
        if (null != mnemonic) {
            br.setMnemonic(mnemonic.charValue());
            final String text = updateStringWithMnemonic(CLASS_NAME, key, mnemonic);
            if (text != null) {
                br.setText(text);
            }
        }
    }

    /**
     * Follows the same steps as the AbstractButton overload but calls setDisplayedMnemonic on the
     * labelled bean. It passes the Character object rather than a char. With the Korean text,
     * node_name with 'm' becomes "원격 노드 이름(M)".
     */
    public static void setMnemonicFor(final UilLabelledComponentBean br, final String key) {
        final Character mnemonic = (Character) mnemonics.get(key);
        if (null != mnemonic) {
            br.setDisplayedMnemonic(mnemonic);
            final String text = updateStringWithMnemonic(CLASS_NAME, key, mnemonic);
            if (text != null) {
                br.setText(text);
            }
        }
    }

    /**
     * Fetches the string for key from the bundle named className and checks whether it already
     * holds the letter in either case. If it does not, the method returns the string with the
     * upper-case letter in parentheses appended. If it does, the method returns null, which tells
     * callers to leave the text unchanged. Example: port with 't' and "포트" gives "포트(T)". user
     * with 'U' and "사용자 ID" also gets "(U)", because neither 'U' nor 'u' appears in the string. A
     * null bundle string or a null mnemonic throws NullPointerException.
     */
    public static String updateStringWithMnemonic(final String className, final String key, final Character mnemonic) {
        final String bundleString = ResourceBundleHelper.getString(className, key);
        if (bundleString.indexOf(Character.toUpperCase(mnemonic.charValue())) < 0
                && bundleString.indexOf(Character.toLowerCase(mnemonic.charValue())) < 0) {
            return new StringBuffer(bundleString).append('(').append(Character.toUpperCase(mnemonic.charValue())).append(')').toString();
        }
        return null;
    }

    /**
     * Looks up a plain string under the base bundle name, so the locale chosen by
     * ResourceBundleHelper decides which variant answers.
     */
    public static String getLocalizedString(final String key) {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    /**
     * Passes args through to ResourceBundleHelper.format under the base bundle name. Use it for
     * values with placeholders, for example dbname_error_msg with args of length 1 to fill "{0}".
     */
    public static String format(final String key, final Object[] args) {
        return ResourceBundleHelper.format(CLASS_NAME, key, args);
    }

    /**
     * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError. A static
     * field initializer such as CLASS_NAME cannot throw a checked exception, which is why the
     * wrapping is needed.
     */
    static Class classForName(final String className) {
        try {
            return Class.forName(className);
        } catch (final ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /**
     * Gathers every key string in one place so callers refer to bundle entries by constant name.
     * Fields of an interface are implicitly public static final, so the constants written without
     * "public" are just as public as the others.
     */
    public interface Keys {
        /**
         * Holds the prefix that each key below and each row in contents begins with.
         */
        public static final String NAMESPACE = "com.syrerio.netview.serverconnconfig";
        public static final String LONG_TITLE_KEY = "com.syrerio.netview.serverconnconfig.long_title";
        public static final String SHORT_TITLE_KEY = "com.syrerio.netview.serverconnconfig.short_title";
        /**
         * Its value is the "confirm" key, the question shown before a window is closed.
         */
        static final String CONFIRM = "com.syrerio.netview.serverconnconfig.confirm";
        public static final String CANCEL_KEY = "com.syrerio.netview.serverconnconfig.cancel";
        public static final String CLOSE_KEY = "com.syrerio.netview.serverconnconfig.close";
        public static final String BACK_KEY = "com.syrerio.netview.serverconnconfig.back";
        public static final String NEXT_KEY = "com.syrerio.netview.serverconnconfig.next";
        public static final String FINISH_KEY = "com.syrerio.netview.serverconnconfig.finish";
        public static final String ADD_KEY = "com.syrerio.netview.serverconnconfig.add";
        public static final String REMOVE_KEY = "com.syrerio.netview.serverconnconfig.remove";
        public static final String EDIT_KEY = "com.syrerio.netview.serverconnconfig.edit";
        public static final String OK_KEY = "com.syrerio.netview.serverconnconfig.ok";
        public static final String SAVE_KEY = "com.syrerio.netview.serverconnconfig.save";
        public static final String RECREATE_DB_KEY = "com.syrerio.netview.serverconnconfig.recreate_db";
        public static final String RETRY_KEY = "com.syrerio.netview.serverconnconfig.retry";
        public static final String CREATE_DB_KEY = "com.syrerio.netview.serverconnconfig.create_db";
        public static final String DISCARD_CHANGES_KEY = "com.syrerio.netview.serverconnconfig.discard_changes";
        static final String NO_DATA_ENTRY = "com.syrerio.netview.serverconnconfig.no_data_entry";
        /**
         * The constant name differs from its key: it resolves to "save_settings", the prompt
         * offering the save, discard and retry choices.
         */
        static final String SAVE_SETTINGS_ANYWAY = "com.syrerio.netview.serverconnconfig.save_settings";
        public static final String DB2_LABEL = "com.syrerio.netview.serverconnconfig.db2_label";
        public static final String DB2_DESCRIPTION = "com.syrerio.netview.serverconnconfig.db2_description";
        /**
         * Points to the description variant that also asks for the remote node, host and port,
         * unlike DB2_DESCRIPTION, which asks for them only when the server is remote.
         */
        public static final String DB2_DESCRIPTION_AIX_ONLY = "com.syrerio.netview.serverconnconfig.db2_descr_aix";
        public static final String ITM_LABEL = "com.syrerio.netview.serverconnconfig.itm_label";
        public static final String ITM_DESCRIPTION = "com.syrerio.netview.serverconnconfig.itm_description";
        public static final String ITM_DIALOG_LABEL = "com.syrerio.netview.serverconnconfig.itm_dialog_label";
        static final String ITM_DIALOG_DESCRIPTION = "com.syrerio.netview.serverconnconfig.itm_dialog_descr";
        public static final String WAS_LABEL = "com.syrerio.netview.serverconnconfig.was_label";
        public static final String WAS_DESCRIPTION = "com.syrerio.netview.serverconnconfig.was_description";
        /**
         * Its value is "skip_server", which also has the mnemonic 'S' in the mnemonics table.
         */
        public static final String SKIP_CONFIG_LABEL = "com.syrerio.netview.serverconnconfig.skip_server";
        static final String DATABASE_NAME_LABEL = "com.syrerio.netview.serverconnconfig.db_name";
        public static final String REMOTE_SERVER_LABEL = "com.syrerio.netview.serverconnconfig.remote_server";
        public static final String REMOTE_NODE_NAME_LABEL = "com.syrerio.netview.serverconnconfig.node_name";
        public static final String FULL_HOSTNAME_LABEL = "com.syrerio.netview.serverconnconfig.full_hostname";
        public static final String HOSTNAME_IPADDR_LABEL = "com.syrerio.netview.serverconnconfig.hostname_addr";
        public static final String PORT_LABEL = "com.syrerio.netview.serverconnconfig.port";
        public static final String USER_LABEL = "com.syrerio.netview.serverconnconfig.user";
        public static final String PASSWORD_LABEL = "com.syrerio.netview.serverconnconfig.password";
        public static final String WORKING_MSG = "com.syrerio.netview.serverconnconfig.working_msg";
        static final String WAS_RESTART_DAEMON = "com.syrerio.netview.serverconnconfig.was_restart";
        /**
         * The key value ends in "registern", and the row in contents uses the same spelling; the
         * two must be changed together or the lookup will fail.
         */
        static final String WAS_REGISTER_DAEMON = "com.syrerio.netview.serverconnconfig.was_registern";
        static final String WAS_STOP_NVEXPORTD_MSG = "com.syrerio.netview.serverconnconfig.was_stop_nvx";
        static final String WAS_REG_NVEXPORTD_MSG = "com.syrerio.netview.serverconnconfig.was_reg_nvx";
        static final String WAS_START_NVEXPORTD_MSG = "com.syrerio.netview.serverconnconfig.was_start_nvx";
        static final String SNMPCOLL_STOP_DAEMON_MSG = "com.syrerio.netview.serverconnconfig.snmpcoll_stop";
        static final String SNMPCOLL_START_DAEMON_MSG = "com.syrerio.netview.serverconnconfig.snmpcoll_start";
        static final String DB2_WORKING_MSG = "com.syrerio.netview.serverconnconfig.db2_working";
        static final String DB2_REG_TDWDAEMON_MSG = "com.syrerio.netview.serverconnconfig.db2_reg_tdw";
        static final String DB2_START_TDWDAEMON_MSG = "com.syrerio.netview.serverconnconfig.db2_start_tdw";
        static final String DB2_STOP_TDWDAEMON_MSG = "com.syrerio.netview.serverconnconfig.db2_stop_tdw";
        static final String DB2_INIT_TDWDAEMON_MSG = "com.syrerio.netview.serverconnconfig.db2_init_tdw";
        static final String DB2_START_NETMON_MSG = "com.syrerio.netview.serverconnconfig.db2_start_netmon";
        static final String DB2_STOP_NETMON_MSG = "com.syrerio.netview.serverconnconfig.db2_stop_netmon";
        static final String DB2_RESTART_DAEMON = "com.syrerio.netview.serverconnconfig.db2_restart";
        static final String DB2_REGISTER_DAEMON = "com.syrerio.netview.serverconnconfig.db2_register";
        /**
         * Its value is a pattern whose "{0}" names the file with details, so it must be filled in
         * through format.
         */
        static final String DB2_DATABASE_NOT_CREATED_MSG_KEY = "com.syrerio.netview.serverconnconfig.db2_not_created";
        static final String DB2_DATABASE_EXISTS_MSG_KEY = "com.syrerio.netview.serverconnconfig.db2_exists";
        static final String DB2_DATABASE_RECREATE_WARNING_KEY = "com.syrerio.netview.serverconnconfig.db2_warning";
        static final String DB2_DATABASE_NOT_EXISTS_MSG_KEY = "com.syrerio.netview.serverconnconfig.db2_not_exists";
        /**
         * Both of these error patterns put the rejected name in quotes at "{0}". They are usually
         * shown next to DB2_VALID_NAME_MSG, which explains the naming rule.
         */
        static final String DB2_DBNAME_ERROR_MSG = "com.syrerio.netview.serverconnconfig.dbname_error_msg";
        static final String DB2_NODENAME_ERROR_MSG = "com.syrerio.netview.serverconnconfig.nodename_error_msg";
        /**
         * Holds only the wording of the naming rule: 1-8 characters from a-z, A-Z, 0-9, @, # and
         * $, not starting with a digit. No check is made here.
         */
        static final String DB2_VALID_NAME_MSG = "com.syrerio.netview.serverconnconfig.valid_name_msg";
        static final String PORT_ERROR_MSG = "com.syrerio.netview.serverconnconfig.port_error_msg";
        /**
         * Its pattern puts the rejected host name at "{0}" and gives a full host name as an
         * example of the expected form.
         */
        static final String FULL_HOSTNAME_ERROR_MSG = "com.syrerio.netview.serverconnconfig.full_host_errmsg";
    }
}
