package com.syrerio.netview.auth.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

/**
 * English (base) texts of the NetView sign-on; the _ja, _ko and _zh_CN bundles hold the same keys.
 */
public class AuthenticatorResourceBundle extends ListResourceBundle {

	public interface Keys {
		static final String NAMESPACE = "com.syrerio.netview.auth";

		static final String DISPLAY_NAME_KEY = NAMESPACE + ".displayName";
		static final String SHORT_DESCRIPTION_KEY = NAMESPACE + ".shortDescription";
		static final String PROMPT_KEY = NAMESPACE + ".prompt";
		static final String SITE_KEY = NAMESPACE + ".site";
		static final String REALM_KEY = NAMESPACE + ".realm";
		static final String USER_NAME_KEY = NAMESPACE + ".userName";
		static final String PASSWORD_KEY = NAMESPACE + ".password";
		static final String OK_KEY = NAMESPACE + ".ok";
		static final String CANCEL_KEY = NAMESPACE + ".cancel";

		static final String CONNECT_SERVER = NAMESPACE + ".connectserver";
		static final String USERNAME = NAMESPACE + ".username";
		static final String PASSWORD = NAMESPACE + ".password";
		static final String HOSTNAME = NAMESPACE + ".hostname";
		static final String PORT = NAMESPACE + ".port";
		static final String TITLE = NAMESPACE + ".title";

		static final String TOO_MANY_RETRIES = NAMESPACE + ".toomanyretries";
		static final String ENTER_USERNAME = NAMESPACE + ".enterusername";
		static final String ENTER_PASSWORD = NAMESPACE + ".enterpassword";
		static final String ENTER_HOSTNAME = NAMESPACE + ".enterhostname";
		static final String ENTER_PORT = NAMESPACE + ".enterport";
		static final String AUTH_FAILURE = NAMESPACE + ".authfailure";
		static final String CONNECT_FAILURE = NAMESPACE + ".connectfailure";
		static final String BAD_HOST_FAILURE = NAMESPACE + ".badhostfailure";
		static final String VERSION_FAILURE = NAMESPACE + ".versionfailure";
		static final String GENERIC_FAILURE = NAMESPACE + ".genericfailure";

		static final String CHANGE_PASSWORD = NAMESPACE + ".changepassword";
		static final String CONFIRM_PASSWORD = NAMESPACE + ".confirmpassword";
		static final String PWD_NOT_MATCH = NAMESPACE + ".pwdnotmatch";
		static final String PWD_CHANGE_FAILURE = NAMESPACE + ".pwdchangefailure";
		static final String PWD_INVALID = NAMESPACE + ".pwdinvalid";
		static final String REALM_ACCESS_TIMEOUT = NAMESPACE + ".realmaccesstimeout";
		static final String EXC_ILLEGAL_CHAR = NAMESPACE + ".execillegalchar";
	}

	static final Object[][] contents = {
		{ Keys.DISPLAY_NAME_KEY, "Authentication Required" },
		{ Keys.SHORT_DESCRIPTION_KEY, "NetView Sign On" },
		{ Keys.PROMPT_KEY, "Enter your user ID and password to sign on." },
		{ Keys.SITE_KEY, "Site" },
		{ Keys.REALM_KEY, "Realm" },
		{ Keys.USER_NAME_KEY, "User ID" },
		{ Keys.OK_KEY, "OK" },
		{ Keys.CANCEL_KEY, "Cancel" },
		{ Keys.CONNECT_SERVER, "Tivoli NetView Sign On" },
		{ Keys.USERNAME, "User ID" },
		{ Keys.PASSWORD, "Password" },
		{ Keys.HOSTNAME, "Host name" },
		{ Keys.PORT, "Port" },
		{ Keys.TITLE, "Tivoli NetView Web Console" },
		{ Keys.TOO_MANY_RETRIES, "The maximum number of login attempts was exceeded.\n\nExiting." },
		{ Keys.ENTER_USERNAME, "Enter a user ID." },
		{ Keys.ENTER_PASSWORD, "Enter a password." },
		{ Keys.ENTER_HOSTNAME, "Enter a host name." },
		{ Keys.ENTER_PORT, "Enter a port number." },
		{ Keys.AUTH_FAILURE, "The password for user ID {0} on Web Server {1} is not correct.\n\nEnter the user ID or the password again." },
		{ Keys.CONNECT_FAILURE, "Cannot connect to the Web Server on {0}.\n\nContact your administrator." },
		{ Keys.BAD_HOST_FAILURE, "Cannot connect to host name {0}.\n\nEnter the host name again or contact your administrator." },
		{ Keys.VERSION_FAILURE, "Cannot connect to the Web Server on {0} because the client version {1}\nis not compatible with the server version {2}.\n\nContact your administrator." },
		{ Keys.GENERIC_FAILURE, "The login failed.\n\nContact your administrator." },
		{ Keys.CHANGE_PASSWORD, "Change Password" },
		{ Keys.CONFIRM_PASSWORD, "Confirm password" },
		{ Keys.PWD_NOT_MATCH, "The passwords do not match" },
		{ Keys.PWD_CHANGE_FAILURE, "The password change failed" },
		{ Keys.PWD_INVALID, "The password is not valid" },
		{ Keys.REALM_ACCESS_TIMEOUT, "Access to the realm properties file timed out. Try again later." },
		{ Keys.EXC_ILLEGAL_CHAR, "The character \"{0}\" cannot be used in a password." },
	};

	static final Hashtable mnemonics = new Hashtable();
	static {
		mnemonics.put( Keys.USERNAME, new Character( 'U' ) );
		mnemonics.put( Keys.PASSWORD, new Character( 'P' ) );
		mnemonics.put( Keys.HOSTNAME, new Character( 'H' ) );
		mnemonics.put( Keys.PORT, new Character( 't' ) );
		mnemonics.put( Keys.CANCEL_KEY, new Character( 'C' ) );
	}

	static final String CLASS_NAME = AuthenticatorResourceBundle.class.getName();

	public Object[][] getContents() { return contents; }

	public static void setMnemonicFor( AbstractButton button, String key ) {
		MnemonicHelper.setMnemonicFor( button, CLASS_NAME, key, (Character)mnemonics.get( key ) );
	}

	public static void setMnemonicFor( UilLabelledComponent button, String key ) {
		MnemonicHelper.setMnemonicFor( button, CLASS_NAME, key, (Character)mnemonics.get( key ) );
	}

	public static String getLocalizedString( String text ) {
		return ResourceBundleHelper.getString( CLASS_NAME, text );
	}

	public static String format( String key, Object[] args ) {
		return ResourceBundleHelper.format( CLASS_NAME, key, args );
	}
}
