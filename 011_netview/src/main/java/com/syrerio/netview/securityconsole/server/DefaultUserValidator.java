/*
 * Validates changes to user objects as a VetoableChangeListener, dispatching on the property name:
 * "key" (user id), "password", "role" and "scope". Each validator throws a PropertyVetoException
 * with a localized message on the first rule that fails, and property names it doesn't recognise
 * pass unchecked. Separate illegal-character sets for ids and passwords are loaded once, at
 * construction, from SecurityConsole.properties or from a caller-supplied Properties. Ids must be
 * set only once, be non-empty, contain no whitespace or configured character, and be unused.
 * Passwords must be non-empty and limited to Latin-block characters that aren't configured as
 * illegal.
 */
package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 *  Class <code>DefaultUserValidator</code> verifies the values in
 *<code>User</code> objects before their fields are changed.  User ids and
 * passwords may not be empty and may not contain the characters specified
 * in SecurityConsole.properties in the properties named
 * com.syrerio.netview.securityconsole.user.name.illegalChars and
 * com.syrerio.netview.securityconsole.user.password.illegalChars.
 *
 */
public class DefaultUserValidator implements VetoableChangeListener,
                                             SecurityConsoleResourceBundle.Keys {
  private static final Category LOG = Category.getInstance(DefaultUserValidator.class.getName());

  /**
   * Each character in this property's value is forbidden in user ids.
   */
  static final String ILLEGAL_NAME_CHARS_PROPERTY_NAME = "com.syrerio.netview.securityconsole.user.name.illegalChars";
  /**
   * Each character in this property's value is forbidden in passwords.
   */
  static final String ILLEGAL_PASSWORD_CHARS_PROPERTY_NAME = "com.syrerio.netview.securityconsole.user.password.illegalChars";

  Properties properties = null;
  /**
   * An empty default means only whitespace is rejected in ids unless the property is configured.
   */
  private String illegalNameChars = "";
  /**
   * An empty default means only the Latin-block rule restricts passwords unless the property is
   * configured.
   */
  private String illegalPasswordChars = "";

  /**
   * If the resource is missing or fails to load, that is logged at most and both character sets
   * keep their empty defaults. The stream is closed in finally either way.
   */
  public DefaultUserValidator() {
    properties = new Properties();
    InputStream is = getClass().getResourceAsStream("SecurityConsole.properties");

    if (null != is) {
      try {
        properties.load(is);
      } catch (IOException ioe) {
        LOG.error("failed to load SecurityConsole.properties -- " + ioe);
      } finally {
        try { is.close(); } catch (IOException ioe) { LOG.warn("failed to close SecurityConsole.properties -- " + ioe); }
      }
    }
    init();
  }

  /**
   * The properties must be non-null, since init reads from them immediately.
   */
  public DefaultUserValidator(Properties properties) {
    this.properties = properties;
    init();
  }

  /**
   * Each set is replaced only when its property is present; the two are independent, so
   * configuring one leaves the other empty.
   */
  private void init() {
    String illegalNameCharsArr = properties.getProperty(ILLEGAL_NAME_CHARS_PROPERTY_NAME);
    if (null != illegalNameCharsArr) {
      illegalNameChars = illegalNameCharsArr;
    }
    String illegalPasswordCharsArr = properties.getProperty(ILLEGAL_PASSWORD_CHARS_PROPERTY_NAME);
    if (null != illegalPasswordCharsArr) {
      illegalPasswordChars = illegalPasswordCharsArr;
    }
  }

  public void vetoableChange(PropertyChangeEvent event)
                      throws PropertyVetoException {
    // The dispatch is by exact property name; any other name is accepted without a check.
    String propertyName = event.getPropertyName();
    if ("key".equals(propertyName)) {
      validateUserId(event);
    }
    else if ("password".equals(propertyName)) {
      validatePassword(event);
    }
    else if ("role".equals(propertyName)) {
      validateRole(event);
    }
    else if ("scope".equals(propertyName)) {
      validateScope(event);
    }
  }

  private void validateUserId(PropertyChangeEvent event)
                        throws PropertyVetoException {
    String oldValue = (String) event.getOldValue();
    String newValue = (String) event.getNewValue();

    // Once a user id is non-null it can never change; only the first assignment from null passes.
    if (null != oldValue) {
      String message = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.excCannotChange",
          new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalUser") });
      throw new PropertyVetoException(message, event);
    }
    // The new id is expected to be non-null; an empty id is vetoed.
    if (newValue.equals("")) {
      String message = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.excIllegalEmpty",
          new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalName") });
      throw new PropertyVetoException(message, event);
    }
    // The first whitespace or configured character is reported. For example, "bob smith" is vetoed
    // on the space.
    for (int i=0; i<newValue.length(); ++i) {
      if ((-1 != illegalNameChars.indexOf(newValue.charAt(i))) 
          || Character.isWhitespace(newValue.charAt(i))) {
        String message = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.excIllegalChar",
            new String[] {
              SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalName"),
              new String(new char[] { newValue.charAt(i) })
            });
        throw new PropertyVetoException(message, event);
      }
    }
    // The uniqueness check comes after the character checks, so a bad character is reported before
    // a duplicate.
    if (null != User.lookup(newValue)) {
      String message = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.excNameExists",
          new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalUser"),
                         newValue });
      throw new PropertyVetoException(message, event);
    }
  }

  /**
   *  Validate a <code>User</code> password
   *
   *@param  event               <code>PropertyChangeEvent</code>
   *@exception  PropertyVetoException
   */
  private void validatePassword(PropertyChangeEvent event)
                         throws PropertyVetoException {
    char[] oldValue = (char[]) event.getOldValue();
    char[] newValue = (char[]) event.getNewValue();

    // A null new password is accepted without any further check.
    if (null == newValue) return;
    // A zero-length char array gives an empty string and is vetoed.
    if (new String(newValue).equals("")) {
      String message = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.excIllegalEmpty",
          new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalPassword") });
      throw new PropertyVetoException(message, event);
    }
    if (null != illegalPasswordChars) {
      // Every character must be unlisted and lie in a Unicode block whose name contains "LATIN".
      // 'a' and '7' (BASIC_LATIN) pass, and so does 'é' (LATIN_1_SUPPLEMENT), but a Greek letter
      // (GREEK) fails. A space is in BASIC_LATIN, so it passes unless it is configured as illegal.
      for (int i=0; i<newValue.length; ++i) {
        Character.UnicodeBlock cub = Character.UnicodeBlock.of(newValue[i]);
        if ((-1 != illegalPasswordChars.indexOf(newValue[i]))
            || (cub.toString().lastIndexOf("LATIN") < 0)) {
          String message = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.excIllegalChar",
              new String[] {
                SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalPassword"),
                new String(new char[] { newValue[i] })
              });
              throw new PropertyVetoException(message, event);
        }
      }
    }
  }

  /**
   *  Validate a <code>User</code> role
   *
   *@param  event               <code>PropertyChangeEvent</code>
   *@exception  PropertyVetoException
   */
  private void validateRole(PropertyChangeEvent event)
                     throws PropertyVetoException {
    Role role = (Role) event.getNewValue();

    // A null role is always vetoed; any non-null Role is accepted without further checks.
    if (null == role) {
      String message = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.excCannotActGeneral",
          new String[]{SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalRole") } );
      throw new PropertyVetoException(message, event);
    }
  }

  /**
   *  Validate a <code>User</code> scope
   *
   *@param  event               <code>PropertyChangeEvent</code>
   *@exception  PropertyVetoException
   */
  private void validateScope(PropertyChangeEvent event)
                      throws PropertyVetoException {
    Scope scope = (Scope) event.getNewValue();

    // A null scope is always vetoed; any non-null Scope is accepted as is.
    if (null == scope) {
      String message = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.excCannotActGeneral",
          new String[]{SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalScope") } );
      throw new PropertyVetoException(message, event);
    }
  }
}
