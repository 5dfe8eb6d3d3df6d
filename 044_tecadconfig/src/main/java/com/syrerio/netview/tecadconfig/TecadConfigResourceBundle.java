/*
 * A ListResourceBundle that supplies the English texts of an event-forwarding configuration
 * wizard, keyed by namespaced constants from the nested Keys interface. The contents table pairs
 * each key with its text, and a separate mnemonics table maps some of those keys to a keyboard
 * character. The static helpers give callers one entry point for texts, formatted messages and
 * mnemonics, each passing CLASS_NAME so the shared helpers know which bundle to use. Static fields
 * initialise in textual order, so contents and mnemonics are built before CLASS_NAME is set;
 * neither one reads CLASS_NAME.
 */
package com.syrerio.netview.tecadconfig;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

public class TecadConfigResourceBundle
    extends ListResourceBundle {

  /**
   * Each row is a {key, text} pair. ListResourceBundle loads these rows into its lookup and throws
   * NullPointerException for a null key or text. A new text needs both a constant in Keys and a
   * row here.
   */
  static final Object[][] contents =
    {
      {Keys.TITLE_KEY
       , "Configure Event Forwarding to IBM Tivoli Enterprise Console"}
      , {Keys.WELCOME_TEXT_KEY
         , "Click Next to configure event forwarding to the IBM Tivoli Enterprise Console for Tivoli NetView.  Click Cancel to exit."}
        , {Keys.PROMPT_TO_UPGRADE_TEXT_KEY
           , "Event forwarding has not yet been upgraded to use the new event class structure and improved default event forwarding.\nUpgrade now?\n\nWarning: The configuration files containing the current event forwarding settings will be archived and replaced.\nThe archived files can be found at \\usr\\ov\\conf\\tec*.v6_archive."}
          , {Keys.START_CONFIGURE_TEXT_KEY
             , "The event forwarding settings have been upgraded.\nClick Next to continue configuring event forwarding.\nClick Cancel to exit."}
            , {Keys.IS_TME_TEXT_KEY
               , "Choose the communication method for event forwarding.\n\nNote: For TME communication this machine must be a Tivoli Endpoint."}
              , {Keys.SERVER_NAME_TEXT_KEY
                 , "Enter the name of the IBM Tivoli Enterprise Console Server."}
                , {Keys.SERVER_OS_TEXT_KEY
                   , "What is the operating system for the IBM Tivoli Enterprise Console Server?"}
                  , {Keys.UNIX_SERVER_PORT_TEXT_KEY
                     , "Enter the port that the IBM Tivoli Enterprise Console Server is listening on.\nEnter \"0\" if using the Port Mapper."}
                    , {Keys.WINDOWS_SERVER_PORT_TEXT_KEY
                       , "Enter the port that the IBM Tivoli Enterprise Console Server is listening on."}
                      , {Keys.CHOOSE_EVENTS_TEXT_KEY
                         , "Select the events to forward to the IBM Tivoli Enterprise Console Server."}
                        , {Keys.EVENTS_KEY
                           , "Events"}
                          , {Keys.CHOOSE_SMARTSETS_TEXT_KEY
                             , "For each event, select the SmartSets that contain the nodes for which that event should be forwarded.  Don't select any SmartSets for an event if it should be forwarded for all nodes."}
                            , {Keys.SMARTSETS_KEY
                               , "SmartSets"}
                              , {Keys.FINISH_CONFIGURE_TEXT_KEY
                    , "Click Next to configure event forwarding to IBM Tivoli Enterprise Console.\n\n\nNote:\n\nThe service that forwards events to IBM Tivoli Enterprise Console will be stopped so that changes to the configuration can be made."}
                              , {Keys.TME_WHAT_TO_DO_PANE1_TEXT_KEY
                     , "Before forwarding events to the IBM Tivoli Enterprise Console read the documentation about configuring the TMR Server."}
                                , {Keys.PROMPT_TO_START_TEXT_KEY
                                   , "Begin forwarding events to the IBM Tivoli Enterprise Console?"}
                                  , {Keys.FINISH_TEXT_KEY
                                     , "The configuration of event forwarding to the IBM Tivoli Enterprise Console is complete."}
                                    , {Keys.NON_TME_KEY
                                       , "Non-TME"}
                                      , {Keys.TME_KEY
                                         , "TME"}
                                        , {Keys.UNIX_KEY
                                           , "UNIX"}
                                          , {Keys.WINDOWS_KEY
                                             , "Windows"}
                                            , {Keys.YES_KEY
                                               , "Yes"}
                                              , {Keys.NO_KEY
                                                 , "No"}
                                                , {Keys.
                                                   CANCEL_KEY
                                                   , "Cancel"}
                                                  , {Keys.
                                                     BACK_KEY
                                                     , "< Back"}
                                                    , {Keys.
                                                           NEXT_KEY
                                                     , "Next >"}
                                                      , {Keys.FINISH_KEY
                                                         , "Finish"}
                                                        , {Keys.
                                                           OVERRIDE_DEFAULT_FORWARDING_KEY
                                                           , "Enable override of default event forwarding"}
                                                          , {Keys.
                                                             OVERRIDE_WARNING_KEY
                                                             , "Warning: Overriding the default event forwarding may cause erroneous behavior in IBM Tivoli Enterprise Console."}
                                                            , {Keys.
                                                               INVALID_HOSTNAME_OR_IPADDRESS_KEY
                                                               , "The node with hostname or IP address {0} was not found."}
                                                              , {Keys.
                    VERIFYING_HOSTNAME_OR_IP_ADDRESS_KEY
                    , "Verifying hostname or IP address..."}
                                                              , {Keys.
                                              ENABLED_TEXT_KEY
                                              , "Forward events to IBM Tivoli Enterprise Console?"}
    };

  /**
   * Only buttons and options that need a keyboard shortcut have an entry here. Looking up any
   * other key returns null, and that null is passed on to MnemonicHelper.
   */
  static final Hashtable mnemonics = new Hashtable();

  static {
    mnemonics.put(Keys.CANCEL_KEY, new Character('C'));
    mnemonics.put(Keys.NEXT_KEY, new Character('N'));
    mnemonics.put(Keys.BACK_KEY, new Character('B'));
    mnemonics.put(Keys.YES_KEY, new Character('Y'));
    // Lowercase 'o' selects the second letter of "No", so it does not clash with the 'N' already
    // given to Next.
    mnemonics.put(Keys.NO_KEY, new Character('o'));
    mnemonics.put(Keys.FINISH_KEY, new Character('F'));
    // This 'o' matches the lowercase o in "override" in this entry's label. It shares a character
    // with NO_KEY, which works only if the two controls never appear on the same screen.
    mnemonics.put(Keys.OVERRIDE_DEFAULT_FORWARDING_KEY,
                  new Character('o'));
  }

  /**
   * ListResourceBundle calls this to build its key lookup. It returns the shared static array
   * itself.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Finds the mnemonic for the key, or null if the key has none, and passes it to MnemonicHelper
   * together with this bundle's name and the key.
   */
  public static void setMnemonicFor(AbstractButton button, String key) {
    Character c = ( (Character) mnemonics.get(key));
    MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, c);
  }

  /**
   * Same lookup as the button overload, but for a labelled UIL component, so both kinds of control
   * get their mnemonics from the same table.
   */
  public static void setMnemonicFor(UilLabelledComponent labelledComp,
                                    String key) {
    Character c = ( (Character) mnemonics.get(key));
    MnemonicHelper.setMnemonicFor(labelledComp, CLASS_NAME, key, c);
  }

  /**
   * Fetches a text from this bundle by key, naming the bundle with CLASS_NAME.
   */
  public static String getLocalizedString(String key) {
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }

  /**
   * Like getLocalizedString, but passes args to the helper to substitute into placeholders.
   * INVALID_HOSTNAME_OR_IPADDRESS_KEY is one such entry, with a single {0} slot.
   */
  public static String format(String key, Object[] args) {
    return ResourceBundleHelper.format(CLASS_NAME, key, args);
  }

  /**
   * Every key is NAMESPACE plus a suffix, so keys stay unique across bundles. They are
   * compile-time constant expressions, so their values are copied into any class that uses them,
   * and changing a value means recompiling those classes.
   */
  public interface Keys {
    public static final String NAMESPACE = "com.syrerio.netview.tecadconfig";

    /**
     * Gives the wizard's window title, "Configure Event Forwarding to IBM Tivoli Enterprise
     * Console".
     */
    public static final String TITLE_KEY = NAMESPACE + ".title";

    public static final String WELCOME_TEXT_KEY = NAMESPACE + ".welcometext";
    public static final String PROMPT_TO_UPGRADE_TEXT_KEY = NAMESPACE +
        ".upgradesettingstext";
    public static final String START_CONFIGURE_TEXT_KEY = NAMESPACE +
        ".startconfiguretext";
    public static final String IS_TME_TEXT_KEY = NAMESPACE + ".istmetext";
    public static final String SERVER_NAME_TEXT_KEY = NAMESPACE +
        ".servernametext";
    public static final String SERVER_OS_TEXT_KEY = NAMESPACE + ".serverostext";
    /**
     * There are two port prompts because only the UNIX text mentions entering 0 for the Port
     * Mapper. Callers choose one of them based on the server operating system.
     */
    public static final String UNIX_SERVER_PORT_TEXT_KEY = NAMESPACE +
        ".unixserverporttext";
    public static final String WINDOWS_SERVER_PORT_TEXT_KEY = NAMESPACE +
        ".windowsserverporttext";
    public static final String CHOOSE_EVENTS_TEXT_KEY = NAMESPACE +
        ".chooseeventstext";
    public static final String EVENTS_KEY = NAMESPACE + ".events";
    public static final String CHOOSE_SMARTSETS_TEXT_KEY = NAMESPACE +
        ".choosesmartsetstext";
    public static final String SMARTSETS_KEY = NAMESPACE + ".smartsets";
    public static final String FINISH_CONFIGURE_TEXT_KEY = NAMESPACE +
        ".finishconfiguretext";
    public static final String TME_WHAT_TO_DO_PANE1_TEXT_KEY = NAMESPACE +
        ".tmewhattodopane1text";
    public static final String PROMPT_TO_START_TEXT_KEY = NAMESPACE +
        ".prompttostarttext";
    public static final String FINISH_TEXT_KEY = NAMESPACE +
        ".finishtext";

    public static final String NON_TME_KEY = NAMESPACE + ".nontme";
    public static final String TME_KEY = NAMESPACE + ".tme";
    public static final String UNIX_KEY = NAMESPACE + ".unix";
    public static final String WINDOWS_KEY = NAMESPACE + ".windows";
    public static final String YES_KEY = NAMESPACE + ".yes";
    public static final String NO_KEY = NAMESPACE + ".no";

    /**
     * Cancel, Back, Next and Finish are the wizard's navigation buttons; each has both a text and
     * a mnemonic.
     */
    public static final String CANCEL_KEY = NAMESPACE + ".cancel";

    public static final String BACK_KEY = NAMESPACE + ".back";

    public static final String NEXT_KEY = NAMESPACE + ".next";

    public static final String FINISH_KEY = NAMESPACE + ".finish";

    public static final String OVERRIDE_DEFAULT_FORWARDING_KEY = NAMESPACE +
        ".overridedefaultforwarding";
    public static final String OVERRIDE_WARNING_KEY = NAMESPACE +
        ".overridewarning";
    public static final String INVALID_HOSTNAME_OR_IPADDRESS_KEY = NAMESPACE +
        ".invalidhostnameoripaddress";
    public static final String VERIFYING_HOSTNAME_OR_IP_ADDRESS_KEY = NAMESPACE
        + ".verifyinghostnameoripaddress";
    public static final String ENABLED_TEXT_KEY = NAMESPACE + ".enabledtext";

  }

  /**
   * This is declared after contents and mnemonics, so it is still null while they initialise;
   * neither one uses it. The literal class name must be kept in step with the real package and
   * class name. If they differ, the NoClassDefFoundError thrown by classForName escapes the static
   * initialiser and this class cannot be loaded.
   */
  static final String CLASS_NAME = classForName(
      "com.syrerio.netview.tecadconfig.TecadConfigResourceBundle").getName();

  /**
   * Converts the checked ClassNotFoundException into a NoClassDefFoundError, which is an Error, so
   * it can be called from a static field initialiser. The error message is the one from the
   * original exception.
   */
  static Class classForName(String cls) {
    try {
      return Class.forName(cls);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }


}
