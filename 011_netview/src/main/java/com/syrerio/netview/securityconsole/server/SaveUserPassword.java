package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.util.UserPasswordHandler;
import com.syrerio.netview.util.UserPasswordStruct;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;

import org.apache.log4j.Category;

/**
 * Save user passwords from the Security Console GUI into
 * local passwd file.
 * <p>
 */

class SaveUserPassword extends UserPasswordHandler {
	final Category LOG = Category.getInstance((saveUserPasswordClass == null ? saveUserPasswordClass = classForName("com.syrerio.netview.securityconsole.server.SaveUserPassword") : saveUserPasswordClass).getName());

	public SaveUserPassword () {}

  /**
   * Save all the users from the GUI we know about.
   *
   * @param usp		Existing usernames and password info
   * @param dateFormat	Date format for password expiration
   * @param strDaysExprd	Number of days allowed
   * @param passwordFile	Name of password file
   */

  public void saveAll (UserPasswordStruct[] usp, 
                       String dateFormat,
                       String strDaysExprd,
                       String passwordFile) throws Exception {
    Collection tmpUsers = ((UserDM)DMserver.instance().getDMobjectForClass(userClass == null ? userClass = classForName("com.syrerio.netview.securityconsole.server.User") : userClass)).collection();
    User uarray[] = (User[])tmpUsers.toArray(new User[tmpUsers.size()]);

    saveAll(usp, uarray, dateFormat, strDaysExprd, passwordFile);

  }

  /**
   * Save all the user we pass by name.
   *
   * @param usp		Existing usernames and password info
   * @param users	Password info from the GUI
   * @param dateFormat	Date format for password expiration
   * @param strDaysExprd	Number of days allowed
   * @param passwordFile	Name of password file
   */

  public void saveAll (UserPasswordStruct[] usp,
                       User[] users, 
                       String dateFormat,
                       String strDaysExprd,
                       String passwordFile) throws Exception {
    // Every User passes through the loop below, whether or not it changed. Changed users get a
    // fresh 'since' date. Unchanged ones keep their old date when a match exists.
    if (LOG.isDebugEnabled()) {
      LOG.debug("enter saveAll");
    }

    // Fails with NumberFormatException if the number of days is not numeric.
    Integer.parseInt(strDaysExprd.substring(0, strDaysExprd.length()));

    // If usp is null, replace it with an array of length 0.
    if (usp == null) {
      usp = new UserPasswordStruct[0];
    }
    // If users is null, replace it with an array of length 0.
    if (users == null) {
      users = new User[0];
    }

    // One output entry per GUI user. Existing entries whose id matches no user are dropped from
    // the new file.
    int newuspLen = users.length;
    // A value of -1 saves no entries.
    if (strDaysExprd.equals("-1"))
      newuspLen = 0;

    // With "-1" this array is empty, but writeToFile still runs with it.
    UserPasswordStruct[] newusp = new UserPasswordStruct[newuspLen];

    try {
      // Carry over 'since' for unchanged users found in the existing
      // entries; set it to the current date otherwise.
      for (int i = 0; i < newusp.length; i++) {
        newusp[i] = new UserPasswordStruct();
        newusp[i].id = users[i].getKey();
        // Whether a previous entry was found for this user.
        boolean idFound = false;
        // Check if the user has changed.
        if (!users[i].isChanged()) {
          // has not changed, see if there is a previous entry.
          for (int x = 0; x < usp.length; x++) {
            // if the user id equals a previous entry, carry over 'since'.
            if (users[i].getKey().equals(usp[x].id)) {
              idFound = true;
              // No break follows this line. If usp holds the same id twice, the last match sets
              // 'since'.
              newusp[i].since = usp[x].since;
            }
          }
        }
        // Password was changed/added - so update 'since'.
        if (idFound == false) {
          Calendar cal = Calendar.getInstance();
          // A null dateFormat throws NullPointerException, not IllegalArgumentException. The outer
          // catch logs it, and then no file is written.
          try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            newusp[i].since = sdf.format(cal.getTime());
          } catch (IllegalArgumentException IAE) {
            LOG.error("Wrong format. Using default format (yyyyMMdd): " + IAE);
            // The fallback gives eight digits: year, month, day.
            SimpleDateFormat def_sdf = new SimpleDateFormat("yyyyMMdd");
            newusp[i].since = def_sdf.format(cal.getTime());
          }
        }
      } // end for
      // Failures here are logged and then rethrown to the caller.
      super.writeToFile(newusp, dateFormat, strDaysExprd, passwordFile);
    } catch (Exception E) {
      LOG.error(E);
      throw E;
    }

    if (LOG.isDebugEnabled()) {
      LOG.debug("exit saveAll");
    }
  }

  // cached class reference
  static Class saveUserPasswordClass;

  // loads a class by name, failing with NoClassDefFoundError
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException classNotFoundException) {
      throw new NoClassDefFoundError(classNotFoundException.getMessage());
    }
  }

  // cached class reference
  static Class userClass;
}
