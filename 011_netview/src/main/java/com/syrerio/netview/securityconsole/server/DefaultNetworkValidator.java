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

/** Vetoes invalid changes to a network's key (its name or ip address). */

public class DefaultNetworkValidator implements VetoableChangeListener, SecurityConsoleResourceBundle.Keys {

  // ----------------------------------------------------------------------
  
  private static final Category LOG = Category.getInstance(DefaultNetworkValidator.class.getName());  
  
  // ----------------------------------------------------------------------

   static final String ILLEGAL_NAME_CHARS_PROPERTY_NAME
    = "com.syrerio.netview.securityconsole.network.name.illegalChars";

  // --------------------------------------------------------------------

  /* package-level */  Properties properties = null;

  /**
   * Stays empty unless the property is set, and then no character is illegal.
   */
  private String illegalNameChars = "";
  
  // --------------------------------------------------------------------
  
  public DefaultNetworkValidator () {
    properties = new Properties();

    // If this resource is missing or fails to load, properties stays empty and every character is
    // allowed. The stream is closed in finally either way.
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
    
    init();
  }

  /**
   * The illegal characters are copied once in init(), so later changes to these properties are not
   * seen.
   */
  public DefaultNetworkValidator (Properties properties) {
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

    // A null property name does not match "key", so it passes without checks.
    if ("key".equals(pn)) {
      validateNetworkId (evt);
    } 

    /* else allow changes to Network without intervention */
  }

  private void validateNetworkId (PropertyChangeEvent evt)
    throws PropertyVetoException {

    // Any non-null old value is vetoed, even if the new value is the same.
    String oldv = (String) evt.getOldValue();
    // A null new value throws a NullPointerException at the empty check rather than a veto.
    String newv = (String) evt.getNewValue();
      
    // the key may only be set once
    if (null != oldv) { // modifications to the Name field are disallowed
	  
      String msg = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME,
           "com.syrerio.netview.security.server.excCannotChange",
				 new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalNetwork") });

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
      // Only the first illegal character is reported.
      if (-1 != illegalNameChars.indexOf(newv.charAt(i))) {
        String msg = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME,
          "com.syrerio.netview.security.server.excIllegalChar",
	  new String[] {SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalName"), new String(new char[]{ newv.charAt(i)})});
	
	throw new PropertyVetoException(msg, evt);
      }
    }
  	
    // a name containing a '.' is treated as an ip address
    
    if (-1 != new String(newv).indexOf('.')) {

      // it may have at most four groups separated by '.', each an
      // integer between 0 and 255 inclusive.  only '.' is treated as
      // a delimiter, so any other character makes its group invalid.
        
      String nn = new String(newv + ".");
      int count = 0;
      int si = 0;
      int value = 0;
      
      for (int i = 0; i < nn.length(); ++i) {
        if (nn.charAt(i) == '.') {
	  ++count;
          // A fifth '.' means a fifth group, so "1.2.3.4.5" is vetoed here before that group is
          // parsed.
          if (count > 4) {
	    String msg = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME,			   
              "com.syrerio.netview.security.server.excInvalid", 
	      new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalNetwork"), newv });
	    throw new PropertyVetoException(msg, evt);
	  } 
	  String substr = nn.substring(si, i);

	  try {
	    // An empty group fails to parse, so "10..1" and "10.1." are both vetoed. Letters, spaces
	    // and numbers beyond int range are vetoed too.
	    value = Integer.parseInt(substr);
	  } catch (Exception e) {
	    String msg = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME,	
	      "com.syrerio.netview.security.server.excInvalid", 
	      new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalNetwork"), newv });
	    throw new PropertyVetoException(msg, evt);
	  } 

	  // out of range check the segment
	  if (value < 0 || value > 255) {
	    // Negative groups parse, so "10.-1" is caught here rather than by parseInt.
	    String msg = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME,			

	      "com.syrerio.netview.security.server.excInvalid", 
	      new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalNetwork"), newv });
	    throw new PropertyVetoException(msg, evt);
	  } 

	  // The next group starts just after this delimiter.
	  si = i + 1;
        }
      }
    }

    
    // the name is acceptable; if it hasn't been seen before, show and
    // log a warning but allow the change
    
    if (!Network.isIdInCollection(newv)) {
      // An unknown network id is only warned about. The dialog appears only when a static frame
      // exists, and the warning is always logged.
      JFrame ji = PanelUI.getStaticFrame();
      if (null != ji) {
	String str = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME,
	    "com.syrerio.netview.security.server.excGreatGoogilyMoogily",
	    new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalNetwork"), newv });

        PanelUI.displayExceptionDialog(ji, new Exception(str));
      }
      
      String str = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME,
	 "com.syrerio.netview.security.server.excComeGetSome",
         new String[] { SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalNetwork"), newv });
      LOG.warn(str);
    }
  }
}
