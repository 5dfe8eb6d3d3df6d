/*
 * Describes the Diagnostics bean to bean tools. getBeanDescriptor() loads the Diagnostics class
 * once and keeps it in a static field. It then attaches a display name and a short description
 * looked up from DiagnosticsResourceBundle, plus a help identifier.
 */
package com.syrerio.netview.diagnostics.client;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class DiagnosticsBeanInfo extends SimpleBeanInfo  {

//***********************************************************************
//  CLASS ATTRIBUTES
//***********************************************************************

  static Class diagnosticsClass;

//***********************************************************************
//  FUNCTIONS
//***********************************************************************

  public BeanDescriptor getBeanDescriptor()      {

    // The class is resolved on the first call and cached, so later calls reuse it.
    BeanDescriptor beanDesc  = new BeanDescriptor(diagnosticsClass == null ? (diagnosticsClass = classForName("com.syrerio.netview.diagnostics.client.Diagnostics")) : diagnosticsClass);

    // Set the display name
    String resourceName = "com.syrerio.netview.displayName";
    String localizedText = DiagnosticsResourceBundle.getLocalizedString(resourceName);
    beanDesc.setDisplayName(localizedText);

    // Set the description for the beans customizer
    String shortDescriptionName = "com.syrerio.netview.shortDescription";
    String shortDescription = DiagnosticsResourceBundle.getLocalizedString(shortDescriptionName);
    beanDesc.setShortDescription(shortDescription);


    beanDesc.setValue("HelpID", "anm_wc_win_diagnostics");

    return beanDesc;
  }

  static Class classForName(String x)  {
    try  {
      return Class.forName(x);
    } catch(ClassNotFoundException e)  {
      // A missing class surfaces as the unchecked NoClassDefFoundError, so callers need no
      // checked-exception handling.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

/*****  End of Class: DiagnosticsBeanInfo                                      *****/
}
