/*
 * Vetoes bad changes to a location's key property. Construction loads the set of forbidden name
 * characters, either from SecurityConsole.properties on the class path or from a Properties object
 * the caller passes in, and init copies that set into a field. Each vetoableChange call then
 * checks a key change in a fixed order: the key may be set only once, must not be empty, and must
 * contain no forbidden character. An id not yet in the location collection only draws a warning,
 * never a veto.
 */
package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.JFrame;

import org.apache.log4j.Category;

public class DefaultLocationValidator implements VetoableChangeListener, SecurityConsoleResourceBundle.Keys {

  // ----------------------------------------------------------------------
  
  private static final Category LOG = Category.getInstance(DefaultLocationValidator.class.getName());  
  
  // ----------------------------------------------------------------------

   static final String ILLEGAL_NAME_CHARS_PROPERTY_NAME
    = "com.syrerio.netview.securityconsole.location.name.illegalChars";

  // --------------------------------------------------------------------

  /* package-level */  Properties properties = null;

  /**
   * Characters that may not appear in a location key; it stays empty when the property is absent,
   * and then the character check rejects nothing.
   */
  private String illegalNameChars = "";
  
  // --------------------------------------------------------------------
  
  public DefaultLocationValidator () {
    properties = new Properties();

    // The name is resolved against this class's package, so the file must sit beside the class; if
    // it is missing, properties stays empty and init keeps the default.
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
    
    // init must run after the load so that it sees the file's settings.
    init();
  }

  public DefaultLocationValidator (Properties properties) {
    // The caller's Properties object is used directly and read only once, by init, so later
    // changes to it do not affect illegalNameChars.
    this.properties = properties;
    init();
  }

  private void init () {

    String s = properties.getProperty(ILLEGAL_NAME_CHARS_PROPERTY_NAME);
    if (null != s) {
      illegalNameChars = s;
    }
  }

  //---------------------------------------------------------------------
  
  public void vetoableChange(PropertyChangeEvent evt)
    throws PropertyVetoException {

    String pn = evt.getPropertyName();

    // Only the key property is checked; every other property change passes without a veto.
    if ("key".equals(pn)) {
      validateLocationId (evt);
    } 

    /* else allow changes to Location without intervention */
  }

  /**
   * Each failed check throws a PropertyVetoException carrying a localized message and the event,
   * so the change is refused and later checks are skipped.
   */
  private void validateLocationId (PropertyChangeEvent evt)
    throws PropertyVetoException {

    // Both values are cast to String, so the event must carry strings, or null for an old key that
    // was never set.
    String oldv = (String) evt.getOldValue();
    String newv = (String) evt.getNewValue();
      
    // the key may only be set once
    if (null != oldv) { // modifications to the Name field are disallowed
	  
      String msg = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME,
           "com.syrerio.netview.security.server.excCannotChange",
				 new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalLocation") });

      throw new PropertyVetoException(msg, evt);
    }
	  
    // check to make sure the name is non-empty

    if (newv.equals("")) {
      String msg = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME,
           "com.syrerio.netview.security.server.excIllegalEmpty",
				 new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalName") });
      throw new PropertyVetoException(msg, evt);
    }

    // make sure the name contains none of the configured illegal characters
    
    for (int i = 0; i < newv.length(); ++i) {
      // Worked example: with illegal characters "#;" and new key "a#b", i = 1 finds '#' at index 0
      // of the set, so the change is vetoed and the message quotes '#'; the first offending
      // character wins.
      if (-1 != illegalNameChars.indexOf(newv.charAt(i))) {
        String msg = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME,
          "com.syrerio.netview.security.server.excIllegalChar",
  	  new String[] {SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalName"), new String(new char[] { newv.charAt(i) })});
  	
	throw new PropertyVetoException(msg, evt);
      }
    }
  	
    // the name is acceptable; if it hasn't been seen before, show and
    // log a warning but allow the change
    
    if (!Location.isIdInCollection(newv)) {
      // Unknown ids are still allowed: the dialog appears only when a static frame exists, while
      // the warning below is logged in every case.
      JFrame ji = PanelUI.getStaticFrame();
      if (null != ji) {
	String str = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME,
	    "com.syrerio.netview.security.server.excGreatGoogilyMoogily",
	    new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalLocation"), newv });

        PanelUI.displayExceptionDialog(ji, new Exception(str));
      }
      
      String str = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME,
	 "com.syrerio.netview.security.server.excComeGetSome",
         new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalLocation"), newv });
      LOG.warn(str);
    }
  }
}
