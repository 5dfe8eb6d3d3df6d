/*
 * Supplies the message patterns for the errors the file checker reports, as a ListResourceBundle
 * whose keys come from the nested Keys interface. The contents table pairs each key with a pattern
 * whose numbered placeholders are meant to be filled by format, while getLocalizedString returns a
 * pattern unfilled. Both static methods hand the lookup to ResourceBundleHelper under this class's
 * name, which is resolved once when the class initializes.
 */
package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class FileCheckerResourceBundle_ja extends ListResourceBundle {
  /**
   * Each constant is NAMESPACE immediately followed by a suffix. Callers pass these constants to
   * format or getLocalizedString, and each one also appears once as a row key in contents, so a
   * renamed constant changes both sides together.
   */
  public interface Keys {
    // -- Namespace ---------------------------------------------------------

    final static String NAMESPACE = "com.syrerio.netview.securityconsole";

    // -- Keys --------------------------------------------------------------

    final static String ERROR_ACTION_ROLE_NOT_DEFINED
      = NAMESPACE + "error1";

    /**
     * The pattern for this key has four placeholders, {0} to {3}, for the role, the action, the
     * auth-constraint name and the file, so format needs a four-element array in that order.
     */
    final static String ERROR_ACTION_ROLE_NOT_IN_SECURITY_CONSTRAINT
      = NAMESPACE + "error2";

    final static String ERROR_ACTION_SECURITY_CONSTRAINT_NOT_DEFINED
      = NAMESPACE + "error3";

    final static String ERROR_ACTION_ROLES_DIFFER
      = NAMESPACE + "error4";

    final static String ERROR_ACTION_SECURITY_CONSTRAINTS_DIFFER 
      = NAMESPACE + "error5";

    final static String ERROR_EXPECTED_DIRECTORY
      = NAMESPACE + "error6";

    final static String ERROR_FILE_NOT_FOUND
      = NAMESPACE + "error7";

    final static String ERROR_PARSE
      = NAMESPACE + "error8";

    final static String ERROR_REALM_HANDLER
      = NAMESPACE + "error9";

    final static String ERROR_SECURITY_CONSTRAINT_ROLE_NOT_DEFINED 
      = NAMESPACE + "error10";
    
    final static String ERROR_USER_ROLE_NOT_DEFINED
      = NAMESPACE + "error11";

    final static String ERROR_USER_SCOPE_NOT_DEFINED
      = NAMESPACE + "error12";

    final static String ERROR_NO_SCOPING_ROLE_NOT_DEFINED
      = NAMESPACE + "error14";

    final static String ERROR_ROLE_DOES_NOT_HAVE_GLOBAL_ACTION
      = NAMESPACE + "error15";

  }

  /**
   * Each row is a two-element {key, text} pair that ListResourceBundle reads through getContents;
   * it rejects a null key or value. Placeholders such as {0} stay in the text for format to fill.
   */
  final static Object[][] contents = {
    
    //=========  Error strings=====================================//
    // The following pieces of text are information that are found
    // in error messages issued by the FileChecker.
    
    {Keys.ERROR_EXPECTED_DIRECTORY,
     "Property \"{0}\" must specify a directory"},
    
    {Keys.ERROR_REALM_HANDLER,
     "Failed to instantiate a RealmHandler from class \"{0}\""},    
    
    {Keys.ERROR_FILE_NOT_FOUND,
     "File \"{0}\" not found -- {1}"},
    
    {Keys.ERROR_PARSE,
     "Failed to parse file \"{0}\" -- {1}"},
    
    {Keys.ERROR_ACTION_ROLE_NOT_DEFINED,
     "Role \"{0}\" referenced by Action \"{1}\" does not have a corresponding security-role element defined in {2}"},
     
    {Keys.ERROR_ACTION_ROLE_NOT_IN_SECURITY_CONSTRAINT,
     "Role \"{0}\" referenced by Action \"{1}\" is not included in corresponding auth-constraint element \"{2}\" in {3}"},     

    {Keys.ERROR_ACTION_SECURITY_CONSTRAINT_NOT_DEFINED,
     "Security constraint \"{0}\" referenced by Action \"{1}\" does not have a corresponding security-constraint element defined in {2}"},
      
    {Keys.ERROR_ACTION_ROLES_DIFFER,
     "Equivalent actions \"{0}\" and \"{1}\" have different roles \"{2}\" and \"{3}\""},

    {Keys.ERROR_ACTION_SECURITY_CONSTRAINTS_DIFFER, 
     "Equivalent actions \"{0}\" and \"{1}\" have different security constraints \"{2}\" and \"{3}\""},

    {Keys.ERROR_USER_ROLE_NOT_DEFINED,
     "Role \"{0}\" referenced by User \"{1}\" does not have a corresponding security-role element defined in {2}"},

    {Keys.ERROR_USER_SCOPE_NOT_DEFINED,
     "Scope \"{0}\" referenced by User \"{1}\" does not have a corresponding Scope element defined in {2}"},

    {Keys.ERROR_SECURITY_CONSTRAINT_ROLE_NOT_DEFINED,
     "Role \"{0}\" referenced by security-constraint \"{1}\" in {2} does not have a corresponding security-role element"},
    
    {Keys.ERROR_NO_SCOPING_ROLE_NOT_DEFINED,
     "Role \"{0}\" referenced by EventBrowser servlet \"noScoping\" init parameter in {1} does not have a corresponding security-role element"},

    {Keys.ERROR_ROLE_DOES_NOT_HAVE_GLOBAL_ACTION,
     "The action \"{0}\" must be assigned to the role \"{1}\""},
 
  }; // end of contents

    //-- Return the strings in the namespace defined.
  public Object[][] getContents() {
    // Hands out the shared static array itself, not a copy.
    return contents;
  }

    //-- Look up the localized string, or format it with the given arguments

  public static String getLocalizedString(String key) {
    // Passes this class's name with the key, so the text comes from this bundle.
    return ResourceBundleHelper.getString(CLASS_NAME, key);
  }

  public static String format(String key, Object args[]) {
    return ResourceBundleHelper.format(CLASS_NAME, key, args);
  }

  //----------------------------------------------------------------------------
  // Static initialization:
  //----------------------------------------------------------------------------

  final static String CLASS_NAME = loadClass(
    "com.syrerio.netview.securityconsole.server.FileCheckerResourceBundle_ja").getName();

  /**
   * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError, an
   * unchecked Error, so the field initializer that calls it needs no try block. Because the name
   * given is this class's own, getName returns the same string, and CLASS_NAME equals that
   * literal.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } 
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
