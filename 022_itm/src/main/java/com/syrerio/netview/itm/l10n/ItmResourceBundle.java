/*
 * Holds the default English text for console prompts and status messages, keyed by the constants
 * in Keys. getContents gives the key/value table to ListResourceBundle. The static helpers
 * getLocalizedString and format pass a key to ResourceBundleHelper along with this class's name,
 * so callers never load the bundle themselves. Rows whose text contains a {0} marker are the ones
 * meant to be fetched through format with an argument array.
 */
package com.syrerio.netview.itm.l10n;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

public class ItmResourceBundle extends ListResourceBundle
{

	/**
	 * Each row is a key followed by its text. ListResourceBundle rejects a null key or null value
	 * when it loads the table, and if a key appears twice, one row replaces the other.
	 */
	static final Object[][] contents = {


		{ ItmResourceBundle.Keys.PROMPT_FOR_SERVER_ACCOUNT_KEY, 
	    "Please enter login information for IBM Tivoli Monitoring Server {0}" },
	    {   ItmResourceBundle.Keys.USERNAME_KEY, 
		"Username:" },
		{   ItmResourceBundle.Keys.PASSWORD_KEY, 
		"Password:" },
		{   ItmResourceBundle.Keys.VERIFYING_SERVER_INFORMATION_KEY, 
		"Attempting to verify connection information for all configured IBM Tivoli\nMonitoring Servers" },
		{   ItmResourceBundle.Keys.SUCCEEDED_KEY, 
		"Succeeded" },
		{   ItmResourceBundle.Keys.FAILED_KEY, 
		"Failed" },
		{   ItmResourceBundle.Keys.ENDPOINTS_FOR_ITM_SERVER_KEY, 
		"Endpoints for IBM Tivoli Monitoring Server {0}" },
		{   ItmResourceBundle.Keys.BAD_USERNAME_OR_PASSWORD_KEY, 
		"Bad username or password." },
		{   ItmResourceBundle.Keys.COULD_NOT_CONTACT_THE_SERVER_KEY, 
		"The IBM Tivoli Monitoring Server is not accessible." },
		{   ItmResourceBundle.Keys.UNSPECIFIED_ERROR_KEY, 
		"An unspecified error occurred." },
		{   ItmResourceBundle.Keys.FAILED_TO_SAVE_CONFIG_FILE_KEY, 
		"Failed to save config file {0}" },
		{   ItmResourceBundle.Keys.BAD_ITM_SERVER_NAME, 
		"The IBM Tivoli Monitoring Server name {0} was not found" }


	};

	/**
	 * Returns the static table itself, so all instances share the same rows.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each key is NAMESPACE plus a lowercase suffix, for example
	 * "com.syrerio.netview.itm.l10n.username". A new key needs a matching row in contents.
	 */
	public interface Keys {

		String NAMESPACE = "com.syrerio.netview.itm.l10n";
		String PROMPT_FOR_SERVER_ACCOUNT_KEY = NAMESPACE + ".promptforserveraccount";
		String USERNAME_KEY = NAMESPACE + ".username";
		String PASSWORD_KEY = NAMESPACE + ".password";
		/**
		 * The suffix is the whole English phrase in lowercase with no separators; a changed suffix
		 * must still match the row in contents.
		 */
		String VERIFYING_SERVER_INFORMATION_KEY = NAMESPACE + ".attemptingtoverifyconnectioninformationforallconfigureditmservers";
		String SUCCEEDED_KEY = NAMESPACE + ".succeeded";
		String FAILED_KEY = NAMESPACE + ".failed";
		String ENDPOINTS_FOR_ITM_SERVER_KEY = NAMESPACE + ".endpointsforitmserver";
		String BAD_USERNAME_OR_PASSWORD_KEY = NAMESPACE + ".badusernameorpassword";
		String COULD_NOT_CONTACT_THE_SERVER_KEY = NAMESPACE + ".couldnotcontacttheserver";
		String UNSPECIFIED_ERROR_KEY = NAMESPACE + ".unspecifiederror";
		String FAILED_TO_SAVE_CONFIG_FILE_KEY = NAMESPACE + ".failedtosaveconfigfile";
		/**
		 * Its value follows the same NAMESPACE-plus-suffix pattern as the constants named with
		 * _KEY.
		 */
		String BAD_ITM_SERVER_NAME = NAMESPACE + ".baditmservername";
	}


	/**
	 * Resolves to "com.syrerio.netview.itm.l10n.ItmResourceBundle", the name every lookup below
	 * passes to ResourceBundleHelper.
	 */
	static final String CLASS_NAME 
		= ItmResourceBundle.class.getName();

	/**
	 * Looks up plain text, for example USERNAME_KEY gives "Username:" from the table above.
	 */
	public static String getLocalizedString(String key) {
		return ResourceBundleHelper.getString(CLASS_NAME, key);
	}

	/**
	 * For BAD_ITM_SERVER_NAME with args {"srv1"}, the {0} marker in the stored text is meant to
	 * receive "srv1".
	 */
	public static String format(String key, Object[] args) {
		return ResourceBundleHelper.format(CLASS_NAME, key, args);
	}
}
