/*
 * Vetoes bad changes to a role's key and description. Construction loads the forbidden name and
 * description characters, either from SecurityConsole.properties on the class path or from a
 * Properties object the caller passes in, and init copies them into fields. vetoableChange sends a
 * key change through set-once, non-empty, character and uniqueness checks, and sends a description
 * change through a character check. Other properties pass unchecked.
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

/** Vetoes invalid changes to a role's key (its name) and description. */

public class DefaultRoleValidator implements VetoableChangeListener, SecurityConsoleResourceBundle.Keys {

  // ----------------------------------------------------------------------
  
  private static final Category LOG = Category.getInstance(DefaultRoleValidator.class.getName());  
  
  // ----------------------------------------------------------------------

   static final String ILLEGAL_NAME_CHARS_PROPERTY_NAME
    = "com.syrerio.netview.securityconsole.role.name.illegalChars";
  static final String ILLEGAL_DESCRIPTION_CHARS_PROPERTY_NAME
    = "com.syrerio.netview.securityconsole.role.description.illegalChars";

  // --------------------------------------------------------------------

  /* package-level */  Properties properties = null;

  /**
   * Both sets default to empty, so a missing property forbids no configured characters, though
   * names still reject whitespace.
   */
  private String illegalNameChars = "";
  private String illegalDescriptionChars = "";
  
  // @TODO define some basic description chars -- ' '?
  
  // --------------------------------------------------------------------
  
  public DefaultRoleValidator () {
    properties = new Properties();

    // Resolved against this class's package; if the file is absent, properties stays empty and
    // init keeps both defaults.
    InputStream is = getClass().getResourceAsStream("SecurityConsole.properties");
    if (null == is) {

      // @TODO punt?

    } else {
            
      try {
	properties.load(is);
      } catch (IOException e) {
	LOG.error("failed to load " + "SecurityConsole.properties -- " + e);
      } finally {
        try {
          is.close();
        } catch (IOException e) {
          LOG.warn("failed to close " + "SecurityConsole.properties -- " + e);
        }
      }
    }
    
    // init runs after loading so that both fields reflect the file.
    init();
  }

  public DefaultRoleValidator (Properties properties) {
    // The given Properties object is kept by reference and read only in init.
    this.properties = properties;
    init();
  }

  private void init () {

    String s = properties.getProperty(ILLEGAL_NAME_CHARS_PROPERTY_NAME);
    if (null != s) {
      illegalNameChars = s;
    }

    // The same variable is reused for the second lookup; each field changes only when its own
    // property is present.
    s = properties.getProperty(ILLEGAL_DESCRIPTION_CHARS_PROPERTY_NAME); 
    if (null != s) {
      illegalDescriptionChars = s;
    }
  }

  //---------------------------------------------------------------------
  
  public void vetoableChange(PropertyChangeEvent evt)
    throws PropertyVetoException {

    String pn = evt.getPropertyName();

    // Property names are compared exactly; key and description are the only properties that can be
    // vetoed.
    if ("key".equals(pn)) {
      validateRoleId (evt);
    } else if ("description".equals(pn)) {
      validateDescription (evt);
    }

    /* else allow changes to Role without intervention */
  }

  /**
   * Checks run in order and the first failure throws, so a name that is both illegal and already
   * taken reports the illegal character.
   */
  private void validateRoleId (PropertyChangeEvent evt)
    throws PropertyVetoException {

    String oldv = (String) evt.getOldValue();
    String newv = (String) evt.getNewValue();
      
    // the key may only be set once
    if (null != oldv) { // modifications to the Name field are disallowed
	  
      String msg = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME,
           "com.syrerio.netview.security.server.excCannotChange",
				 new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalRole") });

      throw new PropertyVetoException(msg, evt);
    }
	  
    // check to make sure the name is non-empty

    if (newv.equals("")) {
      String msg = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME,
           "com.syrerio.netview.security.server.excIllegalEmpty",
				 new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalName") });
      throw new PropertyVetoException(msg, evt);
    }

    // make sure the name contains neither whitespace nor any of the
    // configured illegal characters
    
    for (int i = 0; i < newv.length(); ++i) {
      // Example: the new name "my role" fails at i = 2 because the space is whitespace, even when
      // the configured set is empty, and the message quotes ' '.
      if (-1 != illegalNameChars.indexOf(newv.charAt(i)) || 
	  Character.isWhitespace(newv.charAt(i))) {
        String msg = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, 
	  "com.syrerio.netview.security.server.excIllegalChar",
	  new String[] {SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalName"), 
	                  new String(new char[]{ newv.charAt(i)})
		       });
	
	throw new PropertyVetoException(msg, evt);
      }
    }
  	
    // At this point we have a name, make sure that it's not already
    // used.
    
    if (null != Role.lookup(newv)) {
      // Role.lookup returning any object means the name is taken, so a duplicate is refused with a
      // veto, not a warning.
      String msg = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, 
				"com.syrerio.netview.security.server.excNameExists", 
	  new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalRole"), newv });
      throw new PropertyVetoException(msg, evt);
    }
  }

  /** Make sure the new role description doesn't contain any illegal
   * characters.
   */
  private void validateDescription (PropertyChangeEvent evt)
    throws PropertyVetoException {

    // Description values are cast to char arrays, not strings, so the event must carry them in
    // that form; only the new value is examined.
    char[] oldv = (char[]) evt.getOldValue();
    char[] newv = (char[]) evt.getNewValue();
      
    for (int i = 0; i < newv.length; ++i) {
      // Every character of the new array is checked, and an empty array always passes.
      if (-1 != illegalDescriptionChars.indexOf(newv[i])) {
	String msg = "description contains illegal character";
				 
	throw new PropertyVetoException(msg, evt);
      }
    }
  	
  }
}
