/*
 * Enforces the naming rules for scope keys as a VetoableChangeListener: each "key" change is
 * checked in a fixed order (first assignment only, non-empty, no whitespace or configured illegal
 * character, not an existing scope), and the first rule that fails throws a PropertyVetoException.
 * The illegal-character set is read once, at construction, from a Properties object that is either
 * loaded from the SecurityConsole.properties resource or supplied by the caller. Veto messages are
 * localized through ResourceBundleHelper and SecurityConsoleUI.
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
 *  Class <code>DefaultScopeValidator</code> vetoes attempts to change keys for
 *<code>Scope</code> objects.  Keys cannot be changed once set, cannot be empty,
 * may not contain whitespace, may not name an existing scope and may not contain
 * the characters specified in SecurityConsole.properties in the property
 * com.syrerio.netview.securityconsole.scope.name.illegalChars.
 */
public class DefaultScopeValidator implements VetoableChangeListener,
                                              SecurityConsoleResourceBundle.Keys {
  private static final Category LOG = Category.getInstance(DefaultScopeValidator.class.getName());

  /**
   * The value of this property is a string in which every character is forbidden in scope keys,
   * for example "/:" forbids both '/' and ':'.
   */
  static final String ILLEGAL_NAME_CHARS_PROPERTY_NAME = "com.syrerio.netview.securityconsole.scope.name.illegalChars";

  /**
   * Source of the settings that init reads; package-visible, and either loaded from the resource
   * or passed in by the caller.
   */
  Properties properties = null;
  /**
   * Stays empty when the property is not configured, so then only whitespace is rejected in keys.
   */
  private String illegalNameChars = "";

  /**
   * The relative resource name resolves against the package of the runtime class. If the resource
   * is missing, the properties stay empty and defaults apply. A load failure is only logged, so
   * construction still succeeds with whatever was read. The stream is closed in finally on both
   * paths.
   */
  public DefaultScopeValidator() {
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
   * The given Properties must be non-null, because init calls getProperty on it immediately.
   */
  public DefaultScopeValidator(Properties properties) {
    this.properties = properties;
    init();
  }

  /**
   * Copies the configured illegal characters only when the property exists, so an absent property
   * keeps the empty default.
   */
  private void init() {
    String illegalNameCharsArr = properties.getProperty(ILLEGAL_NAME_CHARS_PROPERTY_NAME);
    if (null != illegalNameCharsArr) {
      illegalNameChars = illegalNameCharsArr;
    }
  }

  public void vetoableChange(PropertyChangeEvent event)
                      throws PropertyVetoException {
    // Only "key" changes are checked; changes to any other property pass through without a veto.
    if (! ("key".equals(event.getPropertyName())) ) return;
    validateScopeId(event);
  }

  /**
   *  Validate a <code>Scope</code> name
   *
   *@param  event               <code>PropertyChangeEvent</code>
   *@exception  PropertyVetoException
   */
  private void validateScopeId(PropertyChangeEvent event)
                        throws PropertyVetoException {
    String oldValue = (String) event.getOldValue();
    String newValue = (String) event.getNewValue();

    // A non-null old value means the key was already set, so only the first assignment from null
    // can succeed; every later change is vetoed.
    if (null != oldValue) {
      String message = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.excCannotChange",
          new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalScope") });
      throw new PropertyVetoException(message, event);
    }
    // The new key is expected to be non-null here; an empty key is vetoed with the "name" label.
    if (newValue.equals("")) {
      String message = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.excIllegalEmpty",
          new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalName") });
      throw new PropertyVetoException(message, event);
    }
    // Scans left to right and reports the first offending character. With illegal chars "/:", "a
    // b" is vetoed on the space and "a/b" on '/'.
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
    // The existence lookup runs last, so a name that both exists and holds a bad character is
    // reported for the character.
    if (null != Scope.lookup(newValue)) {
      String message = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.excNameExists",
          new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalScope"),
                         newValue });
      throw new PropertyVetoException(message, event);
    }
  }
}
