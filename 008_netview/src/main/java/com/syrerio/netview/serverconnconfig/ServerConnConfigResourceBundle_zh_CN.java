/*
 * Supplies the Simplified Chinese texts for the server connection configuration screens as a
 * ListResourceBundle keyed by dotted names, and maps some of those keys to keyboard mnemonic
 * characters. Swing code passes a button or labelled component and a key to setMnemonicFor, which
 * looks up the character, sets it as the mnemonic and calls updateStringWithMnemonic so that "(X)"
 * is added to the label only when the text lacks that letter. The static helpers read strings back
 * through ResourceBundleHelper under the base bundle name held in CLASS_NAME. The Keys interface
 * defines the constants callers pass in, and each constant must equal a key in contents, and in
 * mnemonics where one applies.
 */
package com.syrerio.netview.serverconnconfig;

import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

/**
 * The resource bundle used by the classes in this application.
 */

public class ServerConnConfigResourceBundle_zh_CN extends ListResourceBundle {
    /**
     * Each row is a {key, value} pair returned by getContents for ListResourceBundle lookups, so
     * each key must appear only once and must equal the matching Keys constant. Labels that have a
     * mnemonic already end in the letter in brackets, such as "取消(C)", so updateStringWithMnemonic
     * finds the letter and leaves them unchanged. Values holding {0} are the message templates
     * meant for format.
     */
    static final Object[][] contents = {
        //
        // All the keys used to access ServerConnConfigResourceBundle resources
        // are specified as constants in the Keys interface.
        //
        // Note: the NAMESPACE + suffix constants are used 
        //       to access the contents of this array
        //
        {"com.syrerio.netview.serverconnconfig.long_title", "IBM Tivoli NetView"},
        {"com.syrerio.netview.serverconnconfig.short_title", "IBM Tivoli NetView"},
        {"com.syrerio.netview.serverconnconfig.confirm", "您确定要关闭该窗口吗？"},
        {"com.syrerio.netview.serverconnconfig.cancel", "取消(C)"},
        {"com.syrerio.netview.serverconnconfig.close", "关闭(C)"},
        {"com.syrerio.netview.serverconnconfig.back", "< 上一步(B)"},
        {"com.syrerio.netview.serverconnconfig.next", "下一步(N) >"},
        {"com.syrerio.netview.serverconnconfig.finish", "完成(F)"},
        {"com.syrerio.netview.serverconnconfig.add", "添加(A)..."},
        {"com.syrerio.netview.serverconnconfig.remove", "除去(R)"},
        {"com.syrerio.netview.serverconnconfig.edit", "属性(P)..."},
        {"com.syrerio.netview.serverconnconfig.ok", "确定"},
        {"com.syrerio.netview.serverconnconfig.save", "保存"},
        {"com.syrerio.netview.serverconnconfig.recreate_db", "重新创建数据库"},
        {"com.syrerio.netview.serverconnconfig.retry", "重试"},
        {"com.syrerio.netview.serverconnconfig.create_db", "创建数据库"},
        {"com.syrerio.netview.serverconnconfig.discard_changes", "废弃更改"},
        {"com.syrerio.netview.serverconnconfig.no_data_entry", "没有指定要输入的服务器连接信息的类型。"},
        {"com.syrerio.netview.serverconnconfig.save_settings", "无论如何，单击“保存”保存设置。\n单击“废弃更改”，继续而不保存设置。\n单击“重试”以修改设置并重试。"},
        {"com.syrerio.netview.serverconnconfig.db2_label", "DB2 服务器"},
        {"com.syrerio.netview.serverconnconfig.db2_description", "输入 DB2 服务器（NetView 将向其导出在 Tivoli Enterprise Data Warehouse 中使用的可用性数据或已收集数据）的数据库名称、用户标识和密码。\n\n如果 DB2 服务器是远程的，则还要输入远程节点名称、主机名或 IP 地址以及端口。"},
        {"com.syrerio.netview.serverconnconfig.db2_descr_aix", "输入 DB2 服务器（NetView 将向其导出在 Tivoli Enterprise Data Warehouse 中使用的可用性数据或已收集数据）的数据库名称、远程节点名、主机名或 IP 地址、端口、用户标识和密码。"},
        {"com.syrerio.netview.serverconnconfig.itm_label", "IBM Tivoli Monitoring 服务器"},
        {"com.syrerio.netview.serverconnconfig.itm_description", "输入 IBM Tivoli NetView 将查询的 IBM Tivoli Monitoring 服务器。"},
        {"com.syrerio.netview.serverconnconfig.itm_dialog_label", "IBM Tivoli Monitoring 服务器"},
        {"com.syrerio.netview.serverconnconfig.itm_dialog_descr", "输入 IBM Tivoli Monitoring 服务器的主机名或 IP 地址、用户标识和密码。"},
        {"com.syrerio.netview.serverconnconfig.was_label", "WebSphere 服务器"},
        {"com.syrerio.netview.serverconnconfig.was_description", "输入 WebSphere 服务器（NetView 将向其导出数据）的全限定主机名、用户标识和密码。"},
        {"com.syrerio.netview.serverconnconfig.skip_server", "跳过此配置(S)"},
        {"com.syrerio.netview.serverconnconfig.db_name", "数据库名称(D)"},
        {"com.syrerio.netview.serverconnconfig.remote_server", "远程服务器(R)"},
        {"com.syrerio.netview.serverconnconfig.node_name", "远程节点名称(M)"},
        {"com.syrerio.netview.serverconnconfig.full_hostname", "全限定主机名(H)"},
        {"com.syrerio.netview.serverconnconfig.hostname_addr", "主机名或 IP 地址(H)"},
        {"com.syrerio.netview.serverconnconfig.port", "端口(T)"},
        {"com.syrerio.netview.serverconnconfig.user", "用户标识(U)"},
        {"com.syrerio.netview.serverconnconfig.password", "密码(P)"},
        {"com.syrerio.netview.serverconnconfig.working_msg", "正在验证设置..."},
        {"com.syrerio.netview.serverconnconfig.was_restart", "停止并重新启动具有新设置的\n守护程序（它将数据导出至 WebSphere）吗？"},
        {"com.syrerio.netview.serverconnconfig.was_registern", "注册将数据导出至 WebSphere \n的守护程序并启动它吗？"},
        {"com.syrerio.netview.serverconnconfig.was_stop_nvx", "正在停止 WebSphere 守护程序..."},
        {"com.syrerio.netview.serverconnconfig.was_reg_nvx", "正在注册 WebSphere 守护程序..."},
        {"com.syrerio.netview.serverconnconfig.was_start_nvx", "正在启动 WebSphere 守护程序..."},
        {"com.syrerio.netview.serverconnconfig.snmpcoll_stop", "正在停止 SNMPCollect 守护程序..."},
        {"com.syrerio.netview.serverconnconfig.snmpcoll_start", "正在启动 SNMPCollect 守护程序..."},
        {"com.syrerio.netview.serverconnconfig.db2_working", "正在创建仓库数据库..."},
        {"com.syrerio.netview.serverconnconfig.db2_reg_tdw", "正在注册 Data Warehouse 守护程序..."},
        {"com.syrerio.netview.serverconnconfig.db2_start_tdw", "正在启动 Data Warehouse 守护程序..."},
        {"com.syrerio.netview.serverconnconfig.db2_stop_tdw", "正在停止 Data Warehouse 守护程序..."},
        {"com.syrerio.netview.serverconnconfig.db2_init_tdw", "正在初始化 Data Warehouse 守护程序..."},
        {"com.syrerio.netview.serverconnconfig.db2_start_netmon", "正在启动 netmon 守护程序..."},
        {"com.syrerio.netview.serverconnconfig.db2_stop_netmon", "正在停止 netmon 守护程序..."},
        {"com.syrerio.netview.serverconnconfig.db2_restart", "停止并重新启动具有新设置\n的 Data Warehouse 守护程序吗？"},
        {"com.syrerio.netview.serverconnconfig.db2_register", "注册 Data Warehouse 守护程序并启动它吗？"},
        {"com.syrerio.netview.serverconnconfig.db2_not_created", "仓库数据库创建失败。\n\n请查阅文件 {0} 获取更多详细信息。"},
        {"com.syrerio.netview.serverconnconfig.db2_exists", "仓库数据库已经存在。\n\n单击“保存”仅更新已保存的用户标识或密码。\n单击“重新创建数据库”同时删除并重新创建数据库。\n单击“重试”以修改设置并重试。"},
        {"com.syrerio.netview.serverconnconfig.db2_warning", "警告：如果选择了“重新创建数据库”，\n则 SNMPCollect 守护程序将停止并重新启动。"},
        {"com.syrerio.netview.serverconnconfig.db2_not_exists", "仓库数据库不存在。\n\n单击“创建数据库”以创建数据库。\n单击“重试”以修改设置并重试。"},
        {"com.syrerio.netview.serverconnconfig.dbname_error_msg", "“{0}”不是有效的数据库名称。"},
        {"com.syrerio.netview.serverconnconfig.nodename_error_msg", "“{0}”不是有效的远程节点名。"},
        {"com.syrerio.netview.serverconnconfig.valid_name_msg", "输入长度为 1 到 8 个字符的名称，\n请仅使用字符 a-z、A-Z、0-9、@、# 与 $，\n且不以字符 0-9 开头。"},
        {"com.syrerio.netview.serverconnconfig.port_error_msg", "输入端口号。"},
        {"com.syrerio.netview.serverconnconfig.full_host_errmsg", "主机名“{0}”无效。\n\n请输入全限定主机名，例如，“abc.xyz.com”。"},
    };
    
    /**
     * Maps a subset of the contents keys to the Character used as the mnemonic. Keys missing here,
     * such as ok or save, get no mnemonic from setMnemonicFor. The same character may serve
     * several keys, and nothing here checks whether two such keys appear on one screen.
     */
    static final Hashtable mnemonics = new Hashtable();
    static {
        //
        // The keys for the character mnemonic resources must match up to 
        // resources identifed in the contents array.
        //
        mnemonics.put("com.syrerio.netview.serverconnconfig.cancel", new Character('C'));
        // Shares 'C' with the cancel entry. Each key has its own map entry, so both keys get 'C'.
        mnemonics.put("com.syrerio.netview.serverconnconfig.close", new Character('C'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.back", new Character('B'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.next", new Character('N'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.finish", new Character('F'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.add", new Character('A'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.remove", new Character('R'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.edit", new Character('P'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.skip_server", new Character('S'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.db_name", new Character('D'));
        // Shares 'R' with the remove entry. The Hashtable is keyed by resource key, so the second
        // put does not replace the first.
        mnemonics.put("com.syrerio.netview.serverconnconfig.remote_server", new Character('R'));
        // Lower case is accepted because updateStringWithMnemonic matches both cases. Here it
        // finds the 'M' in "远程节点名称(M)" and returns null, so the label keeps its text.
        mnemonics.put("com.syrerio.netview.serverconnconfig.node_name", new Character('m'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.full_hostname", new Character('H'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.hostname_addr", new Character('H'));
        // Lower-case 't' matches the 'T' in "端口(T)" in the same case-insensitive way, so no text
        // is appended.
        mnemonics.put("com.syrerio.netview.serverconnconfig.port", new Character('t'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.user", new Character('U'));
        mnemonics.put("com.syrerio.netview.serverconnconfig.password", new Character('P'));
    }
    
    /**
     * Resolves the base bundle class, not this _zh_CN class, so every static helper below passes
     * the base name to ResourceBundleHelper. The static initializer runs this, so if the base
     * class is missing, loading this bundle fails with the error thrown by classForName.
     */
    static final String CLASS_NAME = classForName("com.syrerio.netview.serverconnconfig.ServerConnConfigResourceBundle").getName();

    /**
     * Returns the shared static array itself, so changes a caller makes to it reach every later
     * lookup through this bundle.
     */
    public Object[][] getContents() {
        return contents;
    }
    
    /**
     * Only keys present in mnemonics are touched; for any other key the button keeps both its
     * mnemonic and its text. When a mnemonic exists, button must not be null.
     */
    public static void setMnemonicFor(AbstractButton button, String key) {
        // A key that is null or unknown to the map yields null here, and the method then does
        // nothing.
        Character character =  (Character)mnemonics.get(key); 
        if (null != character) {
            // AbstractButton.setMnemonic(char) turns 'a' to 'z' into upper case, so entries such
            // as 'm' and 't' act the same as 'M' and 'T'.
            button.setMnemonic(character.charValue());

            // The text is read through CLASS_NAME, not from this array directly, so the label
            // reflects whatever that lookup returns for the key.
            String newKey = updateStringWithMnemonic(CLASS_NAME, key, character);
            // A null result means the label text already shows the letter, and it is left as it
            // is.
            if (null != newKey)
                button.setText(newKey);
        }
    }

    /**
     * Same steps as the AbstractButton overload, for labelled component beans: the displayed
     * mnemonic is set, and the text is replaced only when the letter has to be appended.
     */
    public static void setMnemonicFor(UilLabelledComponentBean component, String key) {
        Character character =  (Character)mnemonics.get(key); 
        if (null != character) {
            // The boxed Character is passed as it is, so any change of case is left to the
            // component.
            component.setDisplayedMnemonic(character);

            String newKey = updateStringWithMnemonic(CLASS_NAME, key, character);
            if (null != newKey)
                component.setText(newKey);
        }
    }
    
    // Ensures that the string represented by the key shows the mnemonic.
    // If it does not contain the mnemonic character, the string is returned
    // with the mnemonic appended in the form "(X)"; otherwise null is returned.
    public static String updateStringWithMnemonic(String className, String key, Character character) {
        String newKey = null;
        // This assumes the helper returns a string for the key, because indexOf is called on the
        // result with no null check.
        String sourceString = ResourceBundleHelper.getString(className, key);
        
        // The letter counts as present in either case. For "下一步(N) >" with 'N' the check fails, so
        // the method returns null. A text with neither 'N' nor 'n' would go on to be extended.
        if ((sourceString.indexOf(Character.toUpperCase(character.charValue()))<0) &&
            (sourceString.indexOf(Character.toLowerCase(character.charValue()))<0)) {
            // The appended letter is always upper case. For example, a text "确定" with mnemonic 'o'
            // would become "确定(O)". The text is not otherwise changed, so any trailing "..." or "
            // >" stays before the brackets.
            newKey = new StringBuffer().append(sourceString).append('(').append(Character.toUpperCase(character.charValue())).append(')').toString();
        }
        
        // Null tells callers to keep the current text rather than set an empty or identical one.
        return newKey;
    }
    
    /**
     * Helper method to get a string. 
     * This hides the details about resource bundles.
     *
     * @param  key identifies the string
     * @return the localized String
     */
    public static String getLocalizedString(String key) {
        // The lookup runs under the base bundle name in CLASS_NAME, so callers do not pass a
        // bundle name themselves.
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }
    
    /**
     * Helper method to format a string. It formats the string with any
     * passed in parameters.
     *
     * @return the formatted string
     */
    public static String format(String key, Object[] args) {
        // Intended for the template entries with a {0} placeholder, such as dbname_error_msg or
        // db2_not_created, where args[0] supplies the value to insert. Key and args go unchanged
        // to ResourceBundleHelper.format under CLASS_NAME.
        return ResourceBundleHelper.format(CLASS_NAME, key, args);
    }
    
    /**
     * Called only to build CLASS_NAME while the class initializes.
     */
    static Class classForName(String s) {
        try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			// The checked ClassNotFoundException is turned into an unchecked Error that carries
			// only the message, so a static field initializer can call this.
			throw new NoClassDefFoundError(e.getMessage());
		}
    }

    //
    // Add the suffixes to the Package Name space (NAMESPACE) to 
    // establish the keys to use to access the ServerConnConfigResourceBundle 
    // contents. Be sure to add  
    // entries to the contents array above as well as the mnemonics
    // table *if* the resource is supposed to have a corresponding
    // mnemonic for it.
    //
    public interface Keys {
        /**
         * Every key below is built by appending a suffix to this prefix. For example, NAMESPACE +
         * ".cancel" yields "com.syrerio.netview.serverconnconfig.cancel", the first element of the
         * matching contents row and mnemonics entry.
         */
        public static final String NAMESPACE = "com.syrerio.netview.serverconnconfig"; //$NON-NLS-1$
        /**
         * The long and short title constants point to two separate rows, although both rows hold
         * the same text in this bundle.
         */
        public static final String LONG_TITLE_KEY = NAMESPACE + ".long_title"; //$NON-NLS-1$
        public static final String SHORT_TITLE_KEY = NAMESPACE + ".short_title"; //$NON-NLS-1$
        
        /**
         * A message string with no mnemonic entry, so setMnemonicFor does nothing for it.
         */
        public static final String CONFIRM = NAMESPACE + ".confirm"; //$NON-NLS-1$
        public static final String CANCEL_KEY = NAMESPACE + ".cancel"; //$NON-NLS-1$
        public static final String CLOSE_KEY = NAMESPACE + ".close"; //$NON-NLS-1$
        
        public static final String BACK_KEY = NAMESPACE + ".back"; //$NON-NLS-1$
        public static final String NEXT_KEY = NAMESPACE + ".next"; //$NON-NLS-1$
        public static final String FINISH_KEY = NAMESPACE + ".finish"; //$NON-NLS-1$
        public static final String ADD_KEY = NAMESPACE + ".add"; //$NON-NLS-1$
        public static final String REMOVE_KEY = NAMESPACE + ".remove"; //$NON-NLS-1$
        public static final String EDIT_KEY = NAMESPACE + ".edit"; //$NON-NLS-1$
        public static final String OK_KEY = NAMESPACE + ".ok"; //$NON-NLS-1$
        public static final String SAVE_KEY = NAMESPACE + ".save";
        public static final String RECREATE_DB_KEY = NAMESPACE + ".recreate_db";
        public static final String RETRY_KEY = NAMESPACE + ".retry";
        public static final String CREATE_DB_KEY = NAMESPACE + ".create_db";
        public static final String DISCARD_CHANGES_KEY = NAMESPACE + ".discard_changes";
        public static final String NO_DATA_ENTRY = NAMESPACE + ".no_data_entry";
        /**
         * The constant's name differs from its suffix ".save_settings", so a search for the
         * contents row must use the suffix.
         */
        public static final String SAVE_SETTINGS_ANYWAY = NAMESPACE + ".save_settings";
        
        public static final String DB2_LABEL = NAMESPACE + ".db2_label"; //$NON-NLS-1$
        public static final String DB2_DESCRIPTION = NAMESPACE + ".db2_description"; //$NON-NLS-1$
        /**
         * Suffix ".db2_descr_aix" points to the shorter DB2 description that lists every field in
         * one sentence. DB2_DESCRIPTION points to the longer text with a separate remote-server
         * paragraph.
         */
        public static final String DB2_DESCRIPTION_AIX_ONLY = NAMESPACE + ".db2_descr_aix"; //$NON-NLS-1$
        
        public static final String ITM_LABEL = NAMESPACE + ".itm_label"; //$NON-NLS-1$
        public static final String ITM_DESCRIPTION = NAMESPACE + ".itm_description"; //$NON-NLS-1$
        public static final String ITM_DIALOG_LABEL = NAMESPACE + ".itm_dialog_label"; //$NON-NLS-1$
        public static final String ITM_DIALOG_DESCRIPTION = NAMESPACE + ".itm_dialog_descr"; //$NON-NLS-1$
        
        public static final String WAS_LABEL = NAMESPACE + ".was_label"; //$NON-NLS-1$
        public static final String WAS_DESCRIPTION = NAMESPACE + ".was_description"; //$NON-NLS-1$
        
        /**
         * The name says label but the suffix is ".skip_server", which also appears in mnemonics
         * with 'S'.
         */
        public static final String SKIP_CONFIG_LABEL = NAMESPACE + ".skip_server"; //$NON-NLS-1$
        public static final String DATABASE_NAME_LABEL = NAMESPACE + ".db_name"; //$NON-NLS-1$
        public static final String REMOTE_SERVER_LABEL = NAMESPACE + ".remote_server"; //$NON-NLS-1$
        public static final String REMOTE_NODE_NAME_LABEL = NAMESPACE + ".node_name"; //$NON-NLS-1$
        public static final String FULL_HOSTNAME_LABEL = NAMESPACE + ".full_hostname"; //$NON-NLS-1$
        public static final String HOSTNAME_IPADDR_LABEL = NAMESPACE + ".hostname_addr"; //$NON-NLS-1$
        public static final String PORT_LABEL = NAMESPACE + ".port"; //$NON-NLS-1$
        public static final String USER_LABEL = NAMESPACE + ".user"; //$NON-NLS-1$
        public static final String PASSWORD_LABEL = NAMESPACE + ".password"; //$NON-NLS-1$
		
        public static final String WORKING_MSG = NAMESPACE + ".working_msg"; //$NON-NLS-1$
		
        public static final String WAS_RESTART_DAEMON = NAMESPACE + ".was_restart"; //$NON-NLS-1$
        /**
         * The suffix is spelled ".was_registern", and the contents row uses that same spelling, so
         * both must change together.
         */
        public static final String WAS_REGISTER_DAEMON = NAMESPACE + ".was_registern"; //$NON-NLS-1$
		/**
		 * These three progress texts have no mnemonic entry, and callers read them with
		 * getLocalizedString.
		 */
		public static final String WAS_STOP_NVEXPORTD_MSG = NAMESPACE + ".was_stop_nvx";
		public static final String WAS_REG_NVEXPORTD_MSG = NAMESPACE + ".was_reg_nvx";
		public static final String WAS_START_NVEXPORTD_MSG = NAMESPACE + ".was_start_nvx";
		
		public static final String SNMPCOLL_STOP_DAEMON_MSG = NAMESPACE + ".snmpcoll_stop";
		public static final String SNMPCOLL_START_DAEMON_MSG = NAMESPACE + ".snmpcoll_start";
		
		/**
		 * These progress texts for database creation and daemon control use plain suffixes, and
		 * each has a contents row with the same spelling.
		 */
		public static final String DB2_WORKING_MSG = NAMESPACE + ".db2_working";
		public static final String DB2_REG_TDWDAEMON_MSG = NAMESPACE + ".db2_reg_tdw";
		public static final String DB2_START_TDWDAEMON_MSG = NAMESPACE + ".db2_start_tdw";
		public static final String DB2_STOP_TDWDAEMON_MSG = NAMESPACE + ".db2_stop_tdw";
		public static final String DB2_INIT_TDWDAEMON_MSG = NAMESPACE + ".db2_init_tdw";
		public static final String DB2_START_NETMON_MSG = NAMESPACE + ".db2_start_netmon";
		public static final String DB2_STOP_NETMON_MSG = NAMESPACE + ".db2_stop_netmon";
		
        public static final String DB2_RESTART_DAEMON = NAMESPACE + ".db2_restart"; //$NON-NLS-1$
        public static final String DB2_REGISTER_DAEMON = NAMESPACE + ".db2_register"; //$NON-NLS-1$
        /**
         * This template holds {0}, so it is meant to be read through format with the value in
         * args[0].
         */
        public static final String DB2_DATABASE_NOT_CREATED_MSG_KEY = NAMESPACE + ".db2_not_created"; //$NON-NLS-1$
        
        /**
         * Callers read this with db2_warning and db2_not_exists when asking what to do about the
         * warehouse database. None of the three has a mnemonic entry.
         */
        public static final String DB2_DATABASE_EXISTS_MSG_KEY = NAMESPACE + ".db2_exists"; //$NON-NLS-1$
        public static final String DB2_DATABASE_RECREATE_WARNING_KEY = NAMESPACE + ".db2_warning"; //$NON-NLS-1$
        public static final String DB2_DATABASE_NOT_EXISTS_MSG_KEY = NAMESPACE + ".db2_not_exists"; //$NON-NLS-1$
		
        /**
         * This template and DB2_NODENAME_ERROR_MSG each insert the rejected name at {0}, and
         * DB2_VALID_NAME_MSG gives the naming rule that goes with them.
         */
        public static final String DB2_DBNAME_ERROR_MSG = NAMESPACE + ".dbname_error_msg"; //$NON-NLS-1$
        public static final String DB2_NODENAME_ERROR_MSG = NAMESPACE + ".nodename_error_msg"; //$NON-NLS-1$
        public static final String DB2_VALID_NAME_MSG = NAMESPACE + ".valid_name_msg"; //$NON-NLS-1$
        public static final String PORT_ERROR_MSG = NAMESPACE + ".port_error_msg"; //$NON-NLS-1$
        /**
         * Inserts the rejected host name at {0}, so it is read through format. PORT_ERROR_MSG has
         * no placeholder and can be read with getLocalizedString.
         */
        public static final String FULL_HOSTNAME_ERROR_MSG = NAMESPACE + ".full_host_errmsg"; //$NON-NLS-1$
    }
}
