/*
 * Supplies the Japanese-locale entries for a ListResourceBundle, plus static helpers that attach
 * keyboard mnemonics to buttons and labelled beans. Every key is a namespaced string from the
 * nested Keys interface, and the contents table pairs each key with its localized text. The
 * mnemonic helpers look up a character in the mnemonics table and set it on the component. They
 * then fetch the component's text through ResourceBundleHelper under CLASS_NAME, and append "(X)"
 * when the text lacks that letter in either case. Both static tables and CLASS_NAME are filled
 * during class initialization, so every helper sees them ready on first call.
 */
package com.syrerio.netview.serverconnconfig;

import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

/**
 *	Class specific resource bundle for "com.syrerio.netview.serverconnconfig".
 */

public class ServerConnConfigResourceBundle_ja extends ListResourceBundle
{
    /**
     * ResourceBundle.getBundle creates class-based bundles by reflection, which needs this public
     * no-argument constructor.
     */
    public ServerConnConfigResourceBundle_ja()
    {
    }
    /**
     * Returns the static contents array itself rather than a copy. ListResourceBundle reads it
     * once, on first lookup, to build its key map.
     */
    public Object[][] getContents()
    {
        return contents;
    }
    /**
     * Does nothing when the key has no entry in mnemonics, so buttons with unmapped keys keep
     * their text and get no mnemonic. The button's text is replaced only when the localized string
     * lacks the letter; otherwise the text already on the button is left alone. For example,
     * CANCEL_KEY maps to 'C': if its text has no 'C' or 'c', the button text becomes that text
     * followed by "(C)".
     */
    public static void setMnemonicFor(AbstractButton aButton, String key)
    {
        // The raw Hashtable holds only Character values, all put in the static block, so the cast
        // holds. Hashtable.get throws NullPointerException for a null key, so key must be
        // non-null.
        Character mnemonic = (Character)(mnemonics.get(key));
        if(null != mnemonic)
        {
            // AbstractButton.setMnemonic(char) turns a lowercase a-z letter into its uppercase key
            // code, so 'm' and 't' in the table still work here.
            aButton.setMnemonic(mnemonic.charValue());
            // The text is fetched under CLASS_NAME, the base bundle name, not under this class's
            // own name.
            String remnant = updateStringWithMnemonic(CLASS_NAME, key, mnemonic);
            if(remnant != null)
            {
                aButton.setText(remnant);
            }
        }
    }
    /**
     * Same flow as the button overload, but the mnemonic is handed to the bean as the Character
     * object itself. The bean's text is set only when a "(X)" suffix is needed.
     */
    public static void setMnemonicFor(UilLabelledComponentBean aBean, String key)
    {
        Character mnemonic = (Character)(mnemonics.get(key));
        if(null != mnemonic)
        {
            aBean.setDisplayedMnemonic(mnemonic);
            String remnant = updateStringWithMnemonic(CLASS_NAME, key, mnemonic);
            if(remnant != null)
            {
                aBean.setText(remnant);
            }
        }
    }
    /**
     * Returns null when the localized text already contains the mnemonic letter in upper or lower
     * case, so callers keep the text unchanged. Otherwise it returns the text with the uppercased
     * letter in parentheses appended. mnemonic must be non-null because charValue is called on it.
     */
    public static String updateStringWithMnemonic(String className, String key, Character mnemonic)
    {
        String remnant = null;
        String value = ResourceBundleHelper.getString(className, key);
        // Two indexOf calls, one per case, make the test case-insensitive. A lowercase 'm' in the
        // table still counts as present when the text holds 'M'.
        if ((value.indexOf(Character.toUpperCase(mnemonic.charValue())) < 0) &&
                (value.indexOf(Character.toLowerCase(mnemonic.charValue())) < 0))
        {
            // The letter is always uppercased for display. With 'm' and a text that lacks any 'm'
            // or 'M', the result is that text followed by "(M)".
            remnant = new StringBuffer().append(value).append('(').
                append(Character.toUpperCase(mnemonic.charValue())).append(')').
                toString();
        }
        return remnant;
    }
    /**
     * Looks the key up under the base bundle name held in CLASS_NAME, the same name the mnemonic
     * helpers use.
     */
    public static String getLocalizedString(String key)
    {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }
    /**
     * Several entries carry a {0} placeholder, such as the database-name, node-name and host-name
     * error messages and the create-failure message. Those are the keys to pass here, with args
     * holding the value to insert.
     */
    public static String format(String key, Object[] args)
    {
        return ResourceBundleHelper.format(CLASS_NAME, key, args);
    }
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the method can be
     * called from the static initializer without a checked exception. Because that is an Error, it
     * propagates from class initialization as is and leaves this class unusable.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Each constant is NAMESPACE plus a dot and a suffix, for example
     * "com.syrerio.netview.serverconnconfig.port". Lookups match on these string values, so
     * renaming a constant is harmless but changing a suffix changes which entry is found.
     */
    public interface Keys
    {
        /**
         * The common prefix that keeps these keys apart from keys of other packages sharing a
         * helper or bundle chain.
         */
        public static final String NAMESPACE =
                "com.syrerio.netview.serverconnconfig";
        public static final String LONG_TITLE_KEY =
                NAMESPACE + ".long_title";
        public static final String SHORT_TITLE_KEY =
                NAMESPACE + ".short_title";
        public static final String CONFIRM =
                NAMESPACE + ".confirm";
        public static final String CANCEL_KEY =
                NAMESPACE + ".cancel";
        public static final String CLOSE_KEY =
                NAMESPACE + ".close";
        public static final String BACK_KEY =
                NAMESPACE + ".back";
        public static final String NEXT_KEY =
                NAMESPACE + ".next";
        public static final String FINISH_KEY =
                NAMESPACE + ".finish";
        public static final String ADD_KEY =
                NAMESPACE + ".add";
        public static final String REMOVE_KEY =
                NAMESPACE + ".remove";
        public static final String EDIT_KEY =
                NAMESPACE + ".edit";
        public static final String OK_KEY =
                NAMESPACE + ".ok";
        public static final String SAVE_KEY =
                NAMESPACE + ".save";
        public static final String RECREATE_DB_KEY =
                NAMESPACE + ".recreate_db";
        public static final String RETRY_KEY =
                NAMESPACE + ".retry";
        public static final String CREATE_DB_KEY =
                NAMESPACE + ".create_db";
        public static final String DISCARD_CHANGES_KEY =
                NAMESPACE + ".discard_changes";
        public static final String NO_DATA_ENTRY =
                NAMESPACE + ".no_data_entry";
        /**
         * The suffix here is ".save_settings"; the contents table and callers reach it only
         * through this constant.
         */
        public static final String SAVE_SETTINGS_ANYWAY =
                NAMESPACE + ".save_settings";
        public static final String DB2_LABEL =
                NAMESPACE + ".db2_label";
        public static final String DB2_DESCRIPTION =
                NAMESPACE + ".db2_description";
        public static final String DB2_DESCRIPTION_AIX_ONLY =
                NAMESPACE + ".db2_descr_aix";
        public static final String ITM_LABEL =
                NAMESPACE + ".itm_label";
        public static final String ITM_DESCRIPTION =
                NAMESPACE + ".itm_description";
        public static final String ITM_DIALOG_LABEL = 
                NAMESPACE + ".itm_dialog_label";
        public static final String ITM_DIALOG_DESCRIPTION = 
                NAMESPACE + ".itm_dialog_descr";
        public static final String WAS_LABEL =
                NAMESPACE + ".was_label";
        public static final String WAS_DESCRIPTION =
                NAMESPACE + ".was_description";
        /**
         * Keyed by ".skip_server", and it also has a mnemonic entry ('S') in the static block.
         */
        public static final String SKIP_CONFIG_LABEL =
                NAMESPACE + ".skip_server";
        /**
         * This and the labels below, through PASSWORD_LABEL, each have an entry in the mnemonics
         * table.
         */
        public static final String DATABASE_NAME_LABEL =
                NAMESPACE + ".db_name";
        public static final String REMOTE_SERVER_LABEL =
                NAMESPACE + ".remote_server";                  
        public static final String REMOTE_NODE_NAME_LABEL =
                NAMESPACE + ".node_name";
        public static final String FULL_HOSTNAME_LABEL =
                NAMESPACE + ".full_hostname";                  
        public static final String HOSTNAME_IPADDR_LABEL =
                NAMESPACE + ".hostname_addr";
        public static final String PORT_LABEL =
                NAMESPACE + ".port";
        public static final String USER_LABEL =
                NAMESPACE + ".user";
        public static final String PASSWORD_LABEL =
                NAMESPACE + ".password";
        /**
         * Progress and confirmation texts from here down hold no mnemonic entries, so
         * setMnemonicFor leaves components using them unchanged.
         */
        public static final String WORKING_MSG =
                NAMESPACE + ".working_msg";
        public static final String WAS_RESTART_DAEMON =
                NAMESPACE + ".was_restart";
        public static final String WAS_REGISTER_DAEMON =
                NAMESPACE + ".was_registern";
        public static final String WAS_STOP_NVEXPORTD_MSG =
                NAMESPACE + ".was_stop_nvx";
        public static final String WAS_REG_NVEXPORTD_MSG =
                NAMESPACE + ".was_reg_nvx";
        public static final String WAS_START_NVEXPORTD_MSG =
                NAMESPACE + ".was_start_nvx";
        public static final String SNMPCOLL_STOP_DAEMON_MSG =
                NAMESPACE + ".snmpcoll_stop";
        public static final String SNMPCOLL_START_DAEMON_MSG =
                NAMESPACE + ".snmpcoll_start";
        public static final String DB2_WORKING_MSG =
                NAMESPACE + ".db2_working";
        public static final String DB2_REG_TDWDAEMON_MSG =
                NAMESPACE + ".db2_reg_tdw";
        public static final String DB2_START_TDWDAEMON_MSG =
                NAMESPACE + ".db2_start_tdw";
        public static final String DB2_STOP_TDWDAEMON_MSG =
                NAMESPACE + ".db2_stop_tdw";
        public static final String DB2_INIT_TDWDAEMON_MSG = 
                 NAMESPACE + ".db2_init_tdw";
        public static final String DB2_START_NETMON_MSG =
        	NAMESPACE + ".db2_start_netmon";
        public static final String DB2_STOP_NETMON_MSG= 
        	NAMESPACE + ".db2_stop_netmon";
       public static final String DB2_RESTART_DAEMON =
                NAMESPACE + ".db2_restart";        
        public static final String DB2_REGISTER_DAEMON =
                NAMESPACE + ".db2_register";
        /**
         * The not-created message text carries a {0} placeholder, so it is meant for format rather
         * than getLocalizedString.
         */
        public static final String DB2_DATABASE_NOT_CREATED_MSG_KEY =
                NAMESPACE + ".db2_not_created";
        public static final String DB2_DATABASE_EXISTS_MSG_KEY =
                NAMESPACE + ".db2_exists";
        public static final String DB2_DATABASE_RECREATE_WARNING_KEY =
                NAMESPACE + ".db2_warning";
        public static final String DB2_DATABASE_NOT_EXISTS_MSG_KEY =
                NAMESPACE + ".db2_not_exists";
        /**
         * The DBNAME, NODENAME and FULL_HOSTNAME error entries each hold one {0} placeholder for
         * the rejected value.
         */
        public static final String DB2_DBNAME_ERROR_MSG = 
                NAMESPACE + ".dbname_error_msg";
        public static final String DB2_NODENAME_ERROR_MSG =
                NAMESPACE + ".nodename_error_msg";
        /**
         * Its text is a fixed rule message with no placeholder, so getLocalizedString is enough
         * for it.
         */
        public static final String DB2_VALID_NAME_MSG =
        	        NAMESPACE + ".valid_name_msg";
        public static final String PORT_ERROR_MSG = 
                NAMESPACE + ".port_error_msg";
        public static final String FULL_HOSTNAME_ERROR_MSG = 
                NAMESPACE + ".full_host_errmsg";                
    }
    /**
     * Each inner array is a {key, value} pair. ListResourceBundle throws NullPointerException on a
     * null key or value, and a repeated key keeps the later value. Keys missing here resolve
     * through the standard parent-bundle chain of ResourceBundle. Several entries split one
     * message across concatenated literals; the "+" joins them at compile time into a single
     * string.
     */
    static final Object contents[][] =
    {
        {
        	Keys.LONG_TITLE_KEY,
            "IBM Tivoli NetView"
        },
        {
         	 Keys.SHORT_TITLE_KEY, 
         	 "IBM Tivoli NetView"
        },
        {
      	 Keys.CONFIRM, 
      	 "\u30A6\u30A3\u30F3\u30C9\u30A6\u3092\u30AF\u30ED\u30FC\u30BA\u3057\u3066\u3082\u3088\u308D\u3057\u3044\u3067\u3059\u304B?"
        },
        {
      	 Keys.CANCEL_KEY, 
      	 "\u53D6\u308A\u6D88\u3057"
        },
        {
      	 Keys.CLOSE_KEY, 
      	 "\u30AF\u30ED\u30FC\u30BA"
        },
        {
      	 Keys.BACK_KEY, 
      	 "< \u623B\u308B"
        },
        {
      	 Keys.NEXT_KEY, 
      	 "\u6B21\u3078"
        },
        {
      	 Keys.FINISH_KEY, 
      	 "\u5B8C\u4E86"
        },
        {
      	 Keys.ADD_KEY, 
      	 "\u8FFD\u52A0..."
        },
        {
      	 Keys.REMOVE_KEY, 
      	 "\u9664\u53BB"
        },
        {
      	 Keys.EDIT_KEY, 
      	 "\u30D7\u30ED\u30D1\u30C6\u30A3\u30FC..."
        },
        {
      	 Keys.OK_KEY, 
      	 "\u4E86\u89E3"
        },
        {
      	 Keys.SAVE_KEY, 
      	 "\u4FDD\u7BA1"
        },
        {
    	 Keys.RECREATE_DB_KEY, 
           "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u3092\u518D\u4F5C\u6210"
        },        
        {
    	 Keys.RETRY_KEY, 
           "\u518D\u8A66\u884C"
        },
        {
    	 Keys.CREATE_DB_KEY, 
           "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u3092\u4F5C\u6210"
        },
        {
    	 Keys.DISCARD_CHANGES_KEY, 
           "\u5909\u66F4\u5185\u5BB9\u3092\u7834\u68C4"
        },
        {
    	 Keys.NO_DATA_ENTRY, 
           "\u5165\u529B\u3059\u308B\u30B5\u30FC\u30D0\u30FC\u63A5\u7D9A\u60C5\u5831\u306E\u30BF\u30A4\u30D7\u304C\u6307\u5B9A\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002"
        },
        {
    	 Keys.SAVE_SETTINGS_ANYWAY, 
           "\u8A2D\u5B9A\u3092\u4FDD\u7BA1\u3059\u308B\u306B\u306F\u300C\u4FDD\u7BA1\u300D\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u3066\u304F\u3060\u3055\u3044\u3002\n\u8A2D\u5B9A\u3092\u4FDD\u7BA1\u305B\u305A\u306B\u7D9A\u884C\u3059\u308B\u306B\u306F\u300C\u5909\u66F4\u5185\u5BB9\u3092\u7834\u68C4\u300D\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u3066\u304F\u3060\u3055\u3044\u3002\n\u8A2D\u5B9A\u3092\u5909\u66F4\u3057\u3066\u518D\u8A66\u884C\u3059\u308B\u306B\u306F\u300C\u518D\u8A66\u884C\u300D\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u3066\u304F\u3060\u3055\u3044\u3002"
        },
        {
    	 Keys.DB2_LABEL, 
           "DB2 \u30B5\u30FC\u30D0\u30FC"
        },
        {
    	 Keys.DB2_DESCRIPTION, 
    	 "NetView \u304C Tivoli Enterprise Data Warehouse \u3067\u4F7F\u7528\u3055\u308C\u308B\u53EF\u7528\u6027\u30C7\u30FC\u30BF\u307E\u305F\u306F\u53CE" +
    	 "\u96C6\u30C7\u30FC\u30BF\u306E\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8\u3092\u884C\u306A\u3046 DB2 \u30B5\u30FC\u30D0\u30FC\u306E\u30C7\u30FC\u30BF" +
    	 "\u30D9\u30FC\u30B9\u540D\u3001\u30E6\u30FC\u30B6\u30FC ID\u3001\u304A\u3088\u3073\u30D1\u30B9\u30EF\u30FC" +
    	 "\u30C9\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044\u3002\n\nDB2 \u30B5\u30FC\u30D0\u30FC" +
    	 "\u304C\u30EA\u30E2\u30FC\u30C8\u306E\u5834\u5408\u306F\u3001\u30EA\u30E2\u30FC\u30C8\u30FB\u30CE\u30FC\u30C9\u540D" +
    	 "\u3001\u30DB\u30B9\u30C8\u540D\u307E\u305F\u306F IP \u30A2\u30C9\u30EC\u30B9" +
    	 "\u3001\u304A\u3088\u3073\u30DD\u30FC\u30C8\u3082\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044" +
    	 "\u3002"
        },
        {
    	 Keys.DB2_DESCRIPTION_AIX_ONLY, 
    	 "NetView \u304C Tivoli Enterprise Data Warehouse \u3067\u4F7F\u7528\u3055\u308C\u308B\u53EF\u7528" +
    	 "\u6027\u30C7\u30FC\u30BF\u304A\u3088\u3073\u53CE\u96C6\u30C7\u30FC\u30BF\u306E\u30A8\u30AF" +
    	 "\u30B9\u30DD\u30FC\u30C8\u3092\u884C\u306A\u3046 DB2 \u30B5\u30FC\u30D0\u30FC\u306E\u30C7\u30FC\u30BF\u30D9" +
    	 "\u30FC\u30B9\u540D\u3001\u30EA\u30E2\u30FC\u30C8\u30FB\u30CE\u30FC\u30C9\u540D" +
    	 "\u3001\u30DB\u30B9\u30C8\u540D\u307E\u305F\u306F IP \u30A2\u30C9\u30EC\u30B9" +
    	 "\u3001\u30DD\u30FC\u30C8\u3001\u30E6\u30FC\u30B6\u30FC ID\u3001\u304A\u3088\u3073\u30D1" +
    	 "\u30B9\u30EF\u30FC\u30C9\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044\u3002"
        },        
        {
    	 Keys.ITM_LABEL, 
    	 "IBM Tivoli Monitoring \u30B5\u30FC\u30D0\u30FC"
        },
        {
    	 Keys.ITM_DESCRIPTION, 
    	 "IBM Tivoli Netview \u304C\u7167\u4F1A\u3059\u308B IBM Tivoli Monitoring \u30B5\u30FC" +
    	 "\u30D0\u30FC\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044\u3002"
        },
        {
    	 Keys.ITM_DIALOG_LABEL, 
           "IBM Tivoli Monitoring \u30B5\u30FC\u30D0\u30FC"
        },
        {
    	 Keys.ITM_DIALOG_DESCRIPTION, 
    	 "IBM Tivoli Monitoring \u30B5\u30FC\u30D0\u30FC\u306E\u30DB" +
    	 "\u30B9\u30C8\u540D\u307E\u305F\u306F IP \u30A2\u30C9\u30EC\u30B9\u3001\u30E6\u30FC\u30B6\u30FC" +
    	 " ID\u3001\u304A\u3088\u3073\u30D1\u30B9\u30EF\u30FC\u30C9\u3092\u5165\u529B\u3057\u3066" +
    	 "\u304F\u3060\u3055\u3044\u3002"
        },        
        {
    	 Keys.WAS_LABEL, 
           "WebSphere Server"
        },
        {
    	 Keys.WAS_DESCRIPTION, 
    	 "NetView \u304C\u30C7\u30FC\u30BF\u3092\u30A8\u30AF" +
    	 "\u30B9\u30DD\u30FC\u30C8\u3059\u308B WebSphere Server" +
    	 " \u306E\u5B8C\u5168\u4FEE\u98FE\u30DB\u30B9\u30C8\u540D\u3001\u30E6\u30FC\u30B6\u30FC" +
    	 " ID\u3001\u304A\u3088\u3073\u30D1\u30B9\u30EF\u30FC\u30C9\u3092\u5165\u529B\u3057\u3066\u304F" +
    	 "\u3060\u3055\u3044\u3002"
        },
        {
      	 Keys.SKIP_CONFIG_LABEL, 
      	 "\u3053\u306E\u69CB\u6210\u3092\u30B9\u30AD\u30C3\u30D7"
        },
        {
      	 Keys.DATABASE_NAME_LABEL, 
      	 "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u540D"
        },
        {
          Keys.REMOTE_SERVER_LABEL, 
          "\u30EA\u30E2\u30FC\u30C8\u30FB\u30B5\u30FC\u30D0\u30FC"
        },
         {
           Keys.REMOTE_NODE_NAME_LABEL, 
           "\u30EA\u30E2\u30FC\u30C8\u30FB\u30CE\u30FC\u30C9\u540D"
         },
         {
             Keys.FULL_HOSTNAME_LABEL, 
             "\u5B8C\u5168\u4FEE\u98FE\u30DB\u30B9\u30C8\u540D"
          },         
          {
           Keys.HOSTNAME_IPADDR_LABEL, 
           "\u30DB\u30B9\u30C8\u540D\u307E\u305F\u306F IP \u30A2\u30C9\u30EC\u30B9"
         },
         {
           Keys.PORT_LABEL,
           "\u30DD\u30FC\u30C8"          
         },
         {
           Keys.USER_LABEL, 
           "\u30E6\u30FC\u30B6\u30FC ID"
         },
         {
           Keys.PASSWORD_LABEL, 
           "\u30D1\u30B9\u30EF\u30FC\u30C9"
         },
         {
           Keys.WORKING_MSG, 
           "\u8A2D\u5B9A\u3092\u691C\u67FB\u4E2D..."
         },
        {
            Keys.WAS_RESTART_DAEMON, 
            "WebSphere \u3078\u30C7\u30FC\u30BF\u3092\u30A8\u30AF" +
            "\u30B9\u30DD\u30FC\u30C8\u3059\u308B\u30C7\u30FC\u30E2\u30F3\u3092\n" +
            "\u505C\u6B62\u3057\u3001\u65B0\u3057\u3044\u8A2D\u5B9A\u3067\u518D\u8D77\u52D5\u3057\u307E\u3059\u304B?"
        },
        {
            Keys.WAS_REGISTER_DAEMON, 
            "WebSphere \u3078\u30C7\u30FC\u30BF\u3092\u30A8\u30AF" +
            "\u30B9\u30DD\u30FC\u30C8\u3059\u308B\u30C7\u30FC\u30E2\u30F3\u3092\n" +
            "\u767B\u9332\u3057\u3066\u8D77\u52D5\u3057\u307E\u3059\u304B?"
        },
        {
            Keys.WAS_STOP_NVEXPORTD_MSG, 
            "WebSphere \u30C7\u30FC\u30E2\u30F3\u3092\u505C\u6B62\u4E2D..."
        },
        {
            Keys.WAS_REG_NVEXPORTD_MSG, 
            "WebSphere \u30C7\u30FC\u30E2\u30F3\u3092\u767B\u9332\u4E2D..."
        },
        {
            Keys.WAS_START_NVEXPORTD_MSG, 
            "WebSphere \u30C7\u30FC\u30E2\u30F3\u3092\u59CB\u52D5\u4E2D..."
        },
        {
            Keys.SNMPCOLL_STOP_DAEMON_MSG,
            "SNMPCollect \u30C7\u30FC\u30E2\u30F3\u3092\u505C\u6B62\u4E2D..."           
        },
        {
            Keys.SNMPCOLL_START_DAEMON_MSG,
            "SNMPCollect \u30C7\u30FC\u30E2\u30F3\u3092\u59CB\u52D5\u4E2D..."                 
        },        
        {
            Keys.DB2_WORKING_MSG, 
            "warehouse \u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u3092\u4F5C\u6210\u4E2D..."
        },        
        {
            Keys.DB2_REG_TDWDAEMON_MSG, 
            "Data Warehouse \u30C7\u30FC\u30E2\u30F3\u3092\u767B\u9332\u4E2D..."
        },        
        {
            Keys.DB2_START_TDWDAEMON_MSG, 
            "Data Warehouse \u30C7\u30FC\u30E2\u30F3\u3092\u59CB\u52D5\u4E2D..."
        },        
        {
            Keys.DB2_STOP_TDWDAEMON_MSG, 
            "Data Warehouse \u30C7\u30FC\u30E2\u30F3\u3092\u505C\u6B62\u4E2D..."
        },        
        {
            Keys.DB2_INIT_TDWDAEMON_MSG, 
            "Data Warehouse \u30C7\u30FC\u30E2\u30F3\u3092\u521D\u671F\u5316\u4E2D..."
        },
        {
            Keys.DB2_START_NETMON_MSG,
        	"netmon \u30C7\u30FC\u30E2\u30F3\u3092\u59CB\u52D5\u4E2D..."
        },
        {
            Keys.DB2_STOP_NETMON_MSG,
        	"netmon \u30C7\u30FC\u30E2\u30F3\u3092\u505C\u6B62\u4E2D..."
        },
        {
            Keys.DB2_RESTART_DAEMON, 
            "Data Warehouse \u30C7\u30FC\u30E2\u30F3\u3092\u505C\u6B62\u3057\u3066\u3001\n" +
            "\u65B0\u3057\u3044\u8A2D\u5B9A\u3067\u518D\u59CB\u52D5\u3057\u307E\u3059\u304B?"
        },        
        {
            Keys.DB2_REGISTER_DAEMON, 
            "Data Warehouse \u30C7\u30FC\u30E2\u30F3\u3092\u767B\u9332\u3057\u3066\u59CB\u52D5\u3057\u307E\u3059\u304B?"
        },
        {
            Keys.DB2_DATABASE_NOT_CREATED_MSG_KEY,
            "warehouse \u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306E\u4F5C\u6210\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002" +
            "\n\n\u8A73\u7D30\u306B\u3064\u3044\u3066\u306F\u30D5\u30A1\u30A4\u30EB {0} \u3092\u53C2\u7167\u3057\u3066\u304F\u3060\u3055\u3044\u3002"
        },        
        {
            Keys.DB2_DATABASE_EXISTS_MSG_KEY,
            "warehouse \u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306F\u3059\u3067\u306B\u5B58\u5728\u3057\u307E\u3059\u3002" +
            "\n\n\u4FDD\u7BA1\u6E08\u307F\u306E\u30E6\u30FC\u30B6\u30FC ID \u307E\u305F\u306F" +
            "\u30D1\u30B9\u30EF\u30FC\u30C9\u306E\u307F\u3092\u66F4\u65B0\u3059\u308B\u306B\u306F\u300C\u4FDD\u7BA1" +
            "\u300D\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u3066\u304F\u3060\u3055\u3044\u3002\n\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9" +
            "\u306E\u524A\u9664\u304A\u3088\u3073\u518D\u4F5C\u6210\u3082\u884C\u3046\u306B\u306F\u300C" +
            "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u3092\u518D\u4F5C\u6210\u300D\u3092\u30AF\u30EA" +
            "\u30C3\u30AF\u3057\u3066\u304F\u3060\u3055\u3044\u3002\n\u8A2D\u5B9A\u3092\u5909\u66F4\u3057" +
            "\u3066\u518D\u8A66\u884C\u3059\u308B\u306B\u306F\u300C\u518D\u8A66\u884C\u300D\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u3066\u304F\u3060\u3055\u3044\u3002"           
        },
        {
            Keys.DB2_DATABASE_RECREATE_WARNING_KEY,
            "\u8B66\u544A: \"Recreate Database\" \u304C\u9078\u629E\u3055\u308C\u3066\u3044\u308B\u5834\u5408\u3001SNMPCollect \u30C7\u30FC\u30E2\u30F3\u306F" +
            "\n\u505C\u6B62\u304A\u3088\u3073\u518D\u59CB\u52D5\u3055\u308C\u307E\u3059\u3002"           
        },        
        {
            Keys.DB2_DATABASE_NOT_EXISTS_MSG_KEY,
            "warehouse \u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306F\u5B58\u5728\u3057\u307E\u305B\u3093\u3002\n\n\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9" +
            "\u3092\u4F5C\u6210\u3059\u308B\u306B\u306F\u300C\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u3092\u4F5C\u6210\u300D\u3092\u30AF" +
            "\u30EA\u30C3\u30AF\u3057\u3066\u304F\u3060\u3055\u3044\u3002\n\u8A2D\u5B9A\u3092\u5909\u66F4\u3057\u3066" +
            "\u518D\u8A66\u884C\u3059\u308B\u306B\u306F\u300C\u518D\u8A66\u884C\u300D\u3092\u30AF\u30EA\u30C3" +
            "\u30AF\u3057\u3066\u304F\u3060\u3055\u3044\u3002"           
        },        
        {
            Keys.DB2_DBNAME_ERROR_MSG,
            "\u300C{0}\u300D\u306F\u6709\u52B9\u306A\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u540D\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002"
        },        
        {
            Keys.DB2_NODENAME_ERROR_MSG,
            "\u300C{0}\u300D\u306F\u6709\u52B9\u306A\u30EA\u30E2\u30FC\u30C8\u30FB\u30CE\u30FC\u30C9\u540D\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002"
        },        
        {
            Keys.DB2_VALID_NAME_MSG,
            "1\uFF5E8 \u6587\u5B57\u306E\u9577\u3055\u306E\u540D\u524D\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044\u3002" +
            "\n\u540D\u524D\u306B\u306F\u6587\u5B57 a\uFF5Ez\u3001A\uFF5EZ\u30010\uFF5E9\u3001@\u3001#\u3001$ " +
            "\u3092\u4F7F\u7528\u3067\u304D\u307E\u3059\u3002\n\u307E\u305F\u3001\u6587\u5B57 0\uFF5E9\u3067\u59CB\u3081\u308B" +
            "\u3053\u3068\u306F\u3067\u304D\u307E\u305B\u3093\u3002"
        },        
        {
            Keys.PORT_ERROR_MSG, 
            "\u30DD\u30FC\u30C8\u756A\u53F7\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044\u3002"
        },
        {
            Keys.FULL_HOSTNAME_ERROR_MSG, 
            "\u30DB\u30B9\u30C8\u540D\u300C{0}\u300D\u306F\u7121\u52B9\u3067\u3059\u3002\n\n" +
            "\u300Cabc.xyz.com\u300D\u306A\u3069\u306E\u5B8C\u5168\u4FEE\u98FE\u30DB\u30B9\u30C8\u540D\u3092" +
            "\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044\u3002"
        }        
    };
    /**
     * Maps a key string to its Character mnemonic. Several keys share a letter: CANCEL and CLOSE
     * use 'C', REMOVE and REMOTE_SERVER use 'R', EDIT and PASSWORD use 'P', and both host-name
     * labels use 'H'. It is written only in the static block and read by the setMnemonicFor
     * methods afterwards.
     */
    static final Hashtable mnemonics = new Hashtable();
    /**
     * Blank final, assigned exactly once in the static block below; it holds the fully qualified
     * name of the base bundle class.
     */
    static final String CLASS_NAME;
    /**
     * Runs after the contents and mnemonics initializers above because static initializers run in
     * textual order. The puts therefore find the Hashtable already created.
     */
    static
    {
        // Cancel and Close share 'C'; a dialog showing both buttons gets two controls with the
        // same mnemonic.
        mnemonics.put(Keys.CANCEL_KEY, new Character('C'));
        mnemonics.put(Keys.CLOSE_KEY, new Character('C'));
        mnemonics.put(Keys.BACK_KEY, new Character('B'));
        mnemonics.put(Keys.NEXT_KEY, new Character('N'));
        mnemonics.put(Keys.FINISH_KEY, new Character('F'));
        mnemonics.put(Keys.ADD_KEY, new Character('A'));
        mnemonics.put(Keys.REMOVE_KEY, new Character('R'));
        // Edit uses 'P', so a Japanese text without that letter gets "(P)" appended.
        mnemonics.put(Keys.EDIT_KEY, new Character('P'));        
        mnemonics.put(Keys.SKIP_CONFIG_LABEL, new Character('S'));
        mnemonics.put(Keys.DATABASE_NAME_LABEL, new Character('D'));
        mnemonics.put(Keys.REMOTE_SERVER_LABEL, new Character('R'));        
        // Lowercase, unlike the others. The label suffix is still shown as "(M)" because
        // updateStringWithMnemonic uppercases it.
        mnemonics.put(Keys.REMOTE_NODE_NAME_LABEL, new Character('m'));
        mnemonics.put(Keys.FULL_HOSTNAME_LABEL, new Character('H'));
        mnemonics.put(Keys.HOSTNAME_IPADDR_LABEL, new Character('H'));
        // Lowercase 't', shown as "(T)" in any appended suffix. The case-insensitive check means a
        // text holding 'T' or 't' is left unchanged.
        mnemonics.put(Keys.PORT_LABEL, new Character('t'));
        mnemonics.put(Keys.USER_LABEL, new Character('U'));
        mnemonics.put(Keys.PASSWORD_LABEL, new Character('P'));
        // Loading the base bundle class forces it to exist; getName then returns the same string
        // that was passed in. If the class is missing, the NoClassDefFoundError aborts
        // initialization of this class, so its helpers and bundle lookups fail.
        CLASS_NAME = loadClass("com.syrerio.netview.serverconnconfig.ServerConnConfigResourceBundle").getName();
    }
}
