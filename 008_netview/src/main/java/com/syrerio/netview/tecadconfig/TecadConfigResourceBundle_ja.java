/*
 * Provides the ja-locale text table for the keys in the nested Keys interface, plus static helpers
 * that look up text and keyboard mnemonics by key. getContents hands the two-column contents table
 * to the ListResourceBundle machinery, while the static block fills a separate key-to-Character
 * mnemonic table. The helper methods do not read this table directly: they pass a key, together
 * with the base bundle name held in CLASS_NAME, to MnemonicHelper or ResourceBundleHelper. Static
 * fields initialise in source order, so contents, then mnemonics and its filling block, then
 * CLASS_NAME are ready before any helper can run.
 */
package com.syrerio.netview.tecadconfig;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

/**
 * The _ja suffix on the base name follows the ResourceBundle naming rule that links this subclass
 * to the ja locale of the base bundle named in CLASS_NAME.
 */
public class TecadConfigResourceBundle_ja extends ListResourceBundle {

   /**
    * Each row is a pair of key and value: row[0] must be one of the Keys constants and row[1] the
    * localized String. A key that is left out here makes the bundle lookup fall back to a parent
    * bundle, or fail if no parent has it. Values may contain \n for line breaks, and
    * INVALID_HOSTNAME_OR_IPADDRESS_KEY holds a {0} placeholder meant for format.
    */
   static final Object[][] contents = {
      { Keys.TITLE_KEY,
        "IBM Tivoli Enterprise Console \u3078\u306e\u30a4\u30d9\u30f3\u30c8\u8ee2\u9001" +
        "\u306e\u69cb\u6210" },
      { Keys.WELCOME_TEXT_KEY, 
         "Tivoli Netview \u7528\u306b IBM Tivoli Enterprise Console \u3078\u306e" +
         "\u30a4\u30d9\u30f3\u30c8\u8ee2\u9001\u3092\u69cb\u6210\u3059\u308b\u306b\u306f\u3001" +
         "\u300c\u6b21\u3078\u300d\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002  " +
         "\u7d42\u4e86\u3059\u308b\u306b\u306f\u300c\u53d6\u308a\u6d88\u3057\u300d\u3092" +
         "\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002"},
      { Keys.PROMPT_TO_UPGRADE_TEXT_KEY, 
	"\u30a4\u30d9\u30f3\u30c8\u8ee2\u9001\u306f\u3001\u65b0\u898f\u30a4\u30d9\u30f3" +
        "\u30c8\u30fb\u30af\u30e9\u30b9\u69cb\u9020\u304a\u3088\u3073\u5f37\u5316" +
        "\u3055\u308c\u305f\u30c7\u30d5\u30a9\u30eb\u30c8\u30fb\u30a4\u30d9\u30f3" +
        "\u30c8\u8ee2\u9001\u3092\u4f7f\u7528\u3067\u304d\u308b\u3088\u3046\u306b" +
        "\u30a2\u30c3\u30d7\u30b0\u30ec\u30fc\u30c9\u3055\u308c\u3066\u3044\u307e" +
        "\u305b\u3093\u3002\n\u3059\u3050\u306b\u30a2\u30c3\u30d7\u30b0\u30ec\u30fc\u30c9" +
        "\u3057\u307e\u3059\u304b?\n\n\u8b66\u544a: \u73fe\u5728\u306e\u30a4\u30d9\u30f3" +
        "\u30c8\u8a2d\u5b9a\u304c\u8a18\u8ff0\u3055\u308c\u3066\u3044\u308b\u69cb\u6210" +
        "\u30d5\u30a1\u30a4\u30eb\u304c\u30a2\u30fc\u30ab\u30a4\u30d6\u3055\u308c\u3001" +
        "\u7f6e\u304d\u63db\u3048\u3089\u308c\u307e\u3059\u3002\n" +
        "\u3053\u306e\u30a2\u30fc\u30ab\u30a4\u30d6\u3055\u308c\u305f\u30d5\u30a1\u30a4" +
        "\u30eb\u306f \\usr\\ov\\conf\\tec*.v6_archive \u3067\u898b\u3064\u304b\u308a" +
        "\u307e\u3059\u3002" },
      { Keys.START_CONFIGURE_TEXT_KEY, 
	"\u30a4\u30d9\u30f3\u30c8\u8ee2\u9001\u8a2d\u5b9a\u304c\u30a2\u30c3\u30d7\u30b0" +
        "\u30ec\u30fc\u30c9\u3055\u308c\u307e\u3057\u305f\u3002\n\u30a4\u30d9\u30f3\u30c8" +
        "\u8ee2\u9001\u3092\u69cb\u6210\u3059\u308b\u306b\u306f\u3001\u300c\u6b21\u3078\u300d" +
        "\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002\n\u7d42\u4e86\u3059\u308b" +
        "\u306b\u306f\u300c\u53d6\u308a\u6d88\u3057\u300d\u3092\u30af\u30ea\u30c3\u30af" +
        "\u3057\u307e\u3059\u3002" },
      { Keys.IS_TME_TEXT_KEY, 
	"\u30a4\u30d9\u30f3\u30c8\u8ee2\u9001\u306e\u901a\u4fe1\u65b9\u5f0f\u3092\u9078" +
        "\u629e\u3057\u307e\u3059\u3002\n\n\u6ce8: TME \u901a\u4fe1\u306e\u5834\u5408\u3001" +
        "\u3053\u306e\u30de\u30b7\u30f3\u3092 Tivoli \u30a8\u30f3\u30c9\u30dd\u30a4\u30f3" +
        "\u30c8\u306b\u3057\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002" },
      { Keys.SERVER_NAME_TEXT_KEY, 
	"IBM Tivoli Enterprise Console Server \u306e\u540d\u524d\u3092\u5165\u529b" +
        "\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
      { Keys.SERVER_OS_TEXT_KEY,
	"IBM Tivoli Enterprise Console Server \u306e\u30aa\u30da\u30ec\u30fc\u30c6\u30a3" +
	"\u30f3\u30b0\u30fb\u30b7\u30b9\u30c6\u30e0\u3092\u9078\u629e\u3057\u3066\u304f" +
	"\u3060\u3055\u3044\u3002" },
      { Keys.UNIX_SERVER_PORT_TEXT_KEY,
	"IBM Tivoli Enterprise Console Server \u304c listen \u4e2d\u306e\u30dd\u30fc" +
        "\u30c8\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002\nPort Mapper " +
        "\u3092\u4f7f\u7528\u4e2d\u306e\u5834\u5408\u306f\u3001\"0\" \u3092\u5165" +
        "\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
      { Keys.WINDOWS_SERVER_PORT_TEXT_KEY, 
	"IBM Tivoli Enterprise Console Server \u304c listen \u4e2d\u306e\u30dd\u30fc" +
        "\u30c8\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
      { Keys.CHOOSE_EVENTS_TEXT_KEY, 
	"IBM Tivoli Enterprise Console Server \u306b\u8ee2\u9001\u3059\u308b\u30a4\u30d9\u30f3\u30c8" +
        "\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
      { Keys.EVENTS_KEY, 
 	"\u30a4\u30d9\u30f3\u30c8" },
      { Keys.CHOOSE_SMARTSETS_TEXT_KEY, 
        "\u30a4\u30d9\u30f3\u30c8\u3054\u3068\u306b\u3001\u30a4\u30d9\u30f3\u30c8\u8ee2\u9001" +
        "\u5148\u306e\u30ce\u30fc\u30c9\u3092\u542b\u3080 SmartSet \u3092\u9078\u629e" +
        "\u3057\u3066\u304f\u3060\u3055\u3044\u3002  \u30a4\u30d9\u30f3\u30c8\u3092\u3059\u3079" +
        "\u3066\u306e\u30ce\u30fc\u30c9\u3078\u8ee2\u9001\u3059\u308b\u5834\u5408\u306b" +
        "\u306f\u3001\u3044\u305a\u308c\u306e SmartSet \u3082\u9078\u629e\u3057\u306a\u3044" +
        "\u3067\u304f\u3060\u3055\u3044\u3002"  },
      { Keys.SMARTSETS_KEY, 
        "SmartSet" },
      { Keys.FINISH_CONFIGURE_TEXT_KEY, 
	"IBM Tivoli Enterprise Console \u3078\u306e\u30a4\u30d9\u30f3\u30c8\u8ee2\u9001" +
        "\u3092\u69cb\u6210\u3059\u308b\u306b\u306f\u3001\u300c\u6b21\u3078\u300d\u3092" +
        "\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002\n\n\n\u6ce8:\n\n" +
        " IBM Tivoli Enterprise Console \u3078\u30a4\u30d9\u30f3\u30c8\u3092" +
        "\u8ee2\u9001\u3059\u308b\u30b5\u30fc\u30d3\u30b9\u306f\u505c\u6b62\u3057" +
        "\u3001\u69cb\u6210\u306b\u5bfe\u3059\u308b\u5909\u66f4\u304c\u4f5c\u6210\u3055\u308c" +
        "\u307e\u3059\u3002"},
      { Keys.TME_WHAT_TO_DO_PANE1_TEXT_KEY, 
	"IBM Tivoli Enterprise Console \u3078\u30a4\u30d9\u30f3\u30c8\u3092" +
        "\u8ee2\u9001\u3059\u308b\u524d\u306b\u3001TMR \u30b5\u30fc\u30d0" +
	"\u30fc\u306e\u69cb\u6210\u306b\u95a2\u3059\u308b\u8cc7\u6599\u3092\u53c2" +
	"\u7167\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
      { Keys.PROMPT_TO_START_TEXT_KEY, 
	"IBM Tivoli Enterprise Console \u3078\u306e\u30a4\u30d9\u30f3\u30c8\u8ee2\u9001" +
	"\u3092\u958b\u59cb\u3057\u307e\u3059\u304b?" },
      { Keys.FINISH_TEXT_KEY,
	"IBM Tivoli Enterprise Console \u3078\u306e\u30a4\u30d9\u30f3\u30c8\u8ee2\u9001\u306e" +
	"\u69cb\u6210\u304c\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002"},
      { Keys.NON_TME_KEY, 
 	"\u975e TME" },
      { Keys.TME_KEY, 
 	"TME" },
      { Keys.UNIX_KEY, 
       "UNIX" },
      { Keys.WINDOWS_KEY,
	"Windows" },  
      { Keys.YES_KEY,
        "\u306f\u3044" },
      { Keys.NO_KEY, 
	"\u3044\u3044\u3048" },
      { Keys.CANCEL_KEY, 
	"\u53d6\u308a\u6d88\u3057" },
      { Keys.BACK_KEY, 
	"< \u623b\u308b" },
      { Keys.NEXT_KEY,
	"\u6b21\u3078 >" },
      { Keys.FINISH_KEY, 
	"\u5b8c\u4e86" },
      { Keys.OVERRIDE_DEFAULT_FORWARDING_KEY,
	"\u30c7\u30d5\u30a9\u30eb\u30c8\u30fb\u30a4\u30d9\u30f3\u30c8\u8ee2\u9001" +
	"\u306e\u30aa\u30fc\u30d0\u30fc\u30e9\u30a4\u30c9\u3092\u4f7f\u7528\u53ef" +
	"\u80fd\u306b\u3059\u308b" },
      { Keys.OVERRIDE_WARNING_KEY,
	"\u8b66\u544a: \u30c7\u30d5\u30a9\u30eb\u30c8\u30fb\u30a4\u30d9\u30f3\u30c8" +
        "\u8ee2\u9001\u3092\u30aa\u30fc\u30d0\u30fc\u30e9\u30a4\u30c9\u3059\u308b\u3068\u3001" +
	"IBM Tivoli Enterprise Console \u306e\u30a8\u30e9\u30fc\u52d5\u4f5c\u3092\u5f15\u304d" +
	"\u8d77\u3053\u3059\u5834\u5408\u304c\u3042\u308a\u307e\u3059\u3002" },
      { Keys.INVALID_HOSTNAME_OR_IPADDRESS_KEY,
	"\u30db\u30b9\u30c8\u540d\u307e\u305f\u306f IP \u30a2\u30c9\u30ec\u30b9 {0} \u3092\u3082\u3064" +
	"\u30ce\u30fc\u30c9\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
      { Keys.VERIFYING_HOSTNAME_OR_IP_ADDRESS_KEY,
	"\u30db\u30b9\u30c8\u540d\u307e\u305f\u306f IP \u30a2\u30c9\u30ec\u30b9\u3092\u78ba\u8a8d\u4e2d..." },
      { Keys.ENABLED_TEXT_KEY,
	"IBM Tivoli Enterprise Console \u3078\u30a4\u30d9\u30f3\u30c8\u3092\u8ee2\u9001\u3057\u307e\u3059\u304b?" }
   };

   /**
    * Maps a Keys string to the Character used as that control's mnemonic. It is kept outside
    * contents, so getContents never returns it. The raw Hashtable is synchronized, and after the
    * static block finishes it is only read.
    */
   static final Hashtable mnemonics = new Hashtable();

   static {
      // A flat array of alternating key and Character, read two at a time below. Its length must
      // stay even: an odd length makes keys[i+1] run past the end during class initialisation, and
      // the class then fails to load. NO_KEY and OVERRIDE_DEFAULT_FORWARDING_KEY are both given
      // 'o'.
      final Object[] keys = new Object[] {
         Keys.CANCEL_KEY, new Character('C'),
         Keys.NEXT_KEY, new Character('N'),
         Keys.BACK_KEY, new Character('B'),
         Keys.YES_KEY, new Character('Y'),
         Keys.NO_KEY, new Character('o'),
         Keys.FINISH_KEY, new Character('F'),
         Keys.OVERRIDE_DEFAULT_FORWARDING_KEY, new Character('o')
      };

      // Steps over the pairs. With the 14 elements shown, i takes the values 0, 2, and so on up to
      // 12, which puts 7 entries into the map. If a key appeared twice, the later pair's put would
      // replace the earlier one.
      for (int i=0; i<keys.length; i+=2) {
         mnemonics.put(keys[i], keys[i+1]);
      }
   }

   /**
    * Called by ListResourceBundle to build its lookup. It returns the shared static array itself,
    * so any caller that changed a row would change the bundle for every user.
    */
   public Object[][] getContents() { return contents; }

   /**
    * Loads the base bundle class by its fully qualified name and keeps that name as the bundle
    * name that every helper passes on. The string and getName() give the same text, so the load
    * step only confirms that the class is present. If it is absent, initialisation of this class
    * fails with NoClassDefFoundError.
    */
   static final String CLASS_NAME
      = classForName("com.syrerio.netview.tecadconfig.TecadConfigResourceBundle").getName();

   /**
    * Looks up the mnemonic for key and hands it to MnemonicHelper along with the bundle name and
    * the key. For a key that has no entry, such as TITLE_KEY, m is null and is passed on
    * unchanged. The cast holds because the static block stores only Character values.
    */
   public static void setMnemonicFor(AbstractButton button, final String key) {
      Character m = (Character)mnemonics.get(key);
      MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, m);
   }

   /**
    * Does the same as the button overload, but for a UilLabelledComponent. The lookup and the null
    * case behave the same way.
    */
   public static void setMnemonicFor(UilLabelledComponent lab, final String key) {
      Character m = (Character)mnemonics.get(key);
      MnemonicHelper.setMnemonicFor(lab, CLASS_NAME, key, m);
   }

   /**
    * Resolves key through ResourceBundleHelper using the base bundle name rather than this class's
    * own name. Which locale's entry comes back therefore depends on that helper, not on this
    * class.
    */
   public static String getLocalizedString(final String key) {
      return ResourceBundleHelper.getString(CLASS_NAME, key);
   }

   /**
    * Like getLocalizedString, but also passes args for placeholders. For
    * INVALID_HOSTNAME_OR_IPADDRESS_KEY, whose text holds {0}, args[0] is meant to supply the host
    * name or IP address that was entered.
    */
   public static String format(final String key, final Object[] args) {
      return ResourceBundleHelper.format(CLASS_NAME, key, args);
   }

   /**
    * Keys are compile-time constant strings, so callers inline them. Changing a value needs
    * callers recompiled. Every key is NAMESPACE plus a suffix, for example TITLE_KEY is
    * "com.syrerio.netview.tecadconfig.title".
    */
   public interface Keys {
      /**
       * Shared prefix for every key, so the keys for this feature cannot clash with other bundles'
       * keys in the same lookup.
       */
      String NAMESPACE = "com.syrerio.netview.tecadconfig";
      String TITLE_KEY = NAMESPACE + ".title";
      String WELCOME_TEXT_KEY = NAMESPACE + ".welcometext";
      String PROMPT_TO_UPGRADE_TEXT_KEY = NAMESPACE + ".upgradesettingstext";
      String START_CONFIGURE_TEXT_KEY = NAMESPACE + ".startconfiguretext";
      String IS_TME_TEXT_KEY = NAMESPACE + ".istmetext";
      String SERVER_NAME_TEXT_KEY = NAMESPACE + ".servernametext";
      String SERVER_OS_TEXT_KEY = NAMESPACE + ".serverostext";
      String UNIX_SERVER_PORT_TEXT_KEY = NAMESPACE + ".unixserverporttext";
      String WINDOWS_SERVER_PORT_TEXT_KEY = NAMESPACE + ".windowsserverporttext";
      String CHOOSE_EVENTS_TEXT_KEY = NAMESPACE + ".chooseeventstext";
      String EVENTS_KEY = NAMESPACE + ".events";
      String CHOOSE_SMARTSETS_TEXT_KEY = NAMESPACE + ".choosesmartsetstext";
      String SMARTSETS_KEY = NAMESPACE + ".smartsets";
      String FINISH_CONFIGURE_TEXT_KEY = NAMESPACE + ".finishconfiguretext";
      String TME_WHAT_TO_DO_PANE1_TEXT_KEY = NAMESPACE + ".tmewhattodopane1text";
      String PROMPT_TO_START_TEXT_KEY = NAMESPACE + ".prompttostarttext";
      String FINISH_TEXT_KEY = NAMESPACE + ".finishtext";
      String NON_TME_KEY = NAMESPACE + ".nontme";
      String TME_KEY = NAMESPACE + ".tme";
      String UNIX_KEY = NAMESPACE + ".unix";
      String WINDOWS_KEY = NAMESPACE + ".windows";
      String YES_KEY = NAMESPACE + ".yes";
      String NO_KEY = NAMESPACE + ".no";
      String CANCEL_KEY = NAMESPACE + ".cancel";
      String BACK_KEY = NAMESPACE + ".back";
      String NEXT_KEY = NAMESPACE + ".next";
      String FINISH_KEY = NAMESPACE + ".finish";
      String OVERRIDE_DEFAULT_FORWARDING_KEY = NAMESPACE + ".overridedefaultforwarding";
      String OVERRIDE_WARNING_KEY = NAMESPACE + ".overridewarning";
      String INVALID_HOSTNAME_OR_IPADDRESS_KEY = NAMESPACE + ".invalidhostnameoripaddress";
      String VERIFYING_HOSTNAME_OR_IP_ADDRESS_KEY = NAMESPACE + ".verifyinghostnameoripaddress";
      String ENABLED_TEXT_KEY = NAMESPACE + ".enabledtext";
   }

   /**
    * Turns the checked ClassNotFoundException from Class.forName into an unchecked error. This
    * lets the call sit in a static field initializer, which cannot throw checked exceptions.
    */
   static Class classForName(final String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // Only the message of the caught exception is kept. NoClassDefFoundError has no cause
         // argument here, so the original stack trace is lost.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

}
