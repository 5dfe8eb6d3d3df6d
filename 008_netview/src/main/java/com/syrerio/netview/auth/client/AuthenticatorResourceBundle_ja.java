/*
 * Japanese strings for the authentication client's sign-on and password dialogs, served to
 * ListResourceBundle through getContents, plus a table of mnemonic characters for some of those
 * keys. The static helpers do not read these tables directly: they pass the base bundle's class
 * name (CLASS_NAME) and the key to ResourceBundleHelper or MnemonicHelper. The Keys constants are
 * shared by the message table, the mnemonic table and callers.
 */
package com.syrerio.netview.auth.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

/**
			The static class stores all the externalized strings for the locale.
*/
public class AuthenticatorResourceBundle_ja extends ListResourceBundle {

	/**
	 * Fields declared in an interface are implicitly public, static and final, so callers can use
	 * these keys from any package.
	 */
	public interface Keys {

		/**
		 * Every key below begins with this prefix followed by a dot.
		 */
		static final String NAMESPACE = "com.syrerio.netview.auth";

		static final String DISPLAY_NAME_KEY = "com.syrerio.netview.auth.displayName";
		static final String SHORT_DESCRIPTION_KEY = "com.syrerio.netview.auth.shortDescription";
		static final String PROMPT_KEY = "com.syrerio.netview.auth.prompt";
		static final String SITE_KEY = "com.syrerio.netview.auth.site";
		static final String REALM_KEY = "com.syrerio.netview.auth.realm";
		static final String USER_NAME_KEY = "com.syrerio.netview.auth.userName";
		static final String PASSWORD_KEY = "com.syrerio.netview.auth.password";
		static final String OK_KEY = "com.syrerio.netview.auth.ok";
		static final String CANCEL_KEY = "com.syrerio.netview.auth.cancel";

		static final String CONNECT_SERVER = "com.syrerio.netview.auth.connectserver";
		static final String USERNAME = "com.syrerio.netview.auth.username";
		/**
		 * This has the same value as PASSWORD_KEY, so both names address one message entry and one
		 * mnemonic entry. The two table rows for it hold the same text, so whichever row
		 * ListResourceBundle keeps, the result is the same.
		 */
		static final String PASSWORD = "com.syrerio.netview.auth.password";
		static final String HOSTNAME = "com.syrerio.netview.auth.hostname";
		static final String PORT = "com.syrerio.netview.auth.port";
		static final String TITLE = "com.syrerio.netview.auth.title";

		static final String TOO_MANY_RETRIES = "com.syrerio.netview.auth.toomanyretries";
		static final String ENTER_USERNAME = "com.syrerio.netview.auth.enterusername";
		static final String ENTER_PASSWORD = "com.syrerio.netview.auth.enterpassword";
		static final String ENTER_HOSTNAME = "com.syrerio.netview.auth.enterhostname";
		static final String ENTER_PORT = "com.syrerio.netview.auth.enterport";
		static final String AUTH_FAILURE = "com.syrerio.netview.auth.authfailure";
		static final String CONNECT_FAILURE = "com.syrerio.netview.auth.connectfailure";
		static final String BAD_HOST_FAILURE = "com.syrerio.netview.auth.badhostfailure";
		static final String VERSION_FAILURE = "com.syrerio.netview.auth.versionfailure";
		static final String GENERIC_FAILURE = "com.syrerio.netview.auth.genericfailure";

		static final String CHANGE_PASSWORD = "com.syrerio.netview.auth.changepassword";
		static final String CONFIRM_PASSWORD = "com.syrerio.netview.auth.confirmpassword";
		static final String PWD_NOT_MATCH = "com.syrerio.netview.auth.pwdnotmatch";
		static final String PWD_CHANGE_FAILURE = "com.syrerio.netview.auth.pwdchangefailure";
		static final String PWD_INVALID = "com.syrerio.netview.auth.pwdinvalid";
		static final String REALM_ACCESS_TIMEOUT = "com.syrerio.netview.auth.realmaccesstimeout";
		static final String EXC_ILLEGAL_CHAR = "com.syrerio.netview.auth.execillegalchar";

	}

		//	Contents of the localization bundle.


	static final Object[][] contents = {
		{ Keys.DISPLAY_NAME_KEY, "認証が必要です" },
		{ Keys.SHORT_DESCRIPTION_KEY, "NetView サインオン" },
		{ Keys.PROMPT_KEY, "サインオンするには、ユーザー ID とパスワードを入力してください。" },
		{ Keys.SITE_KEY, "サイト" },
		{ Keys.REALM_KEY, "レルム" },
		{ Keys.USER_NAME_KEY, "ユーザー ID" },
		{ Keys.PASSWORD_KEY, "パスワード" },
		{ Keys.OK_KEY, "了解" },
		{ Keys.CANCEL_KEY, "取り消し" },
		{ Keys.CONNECT_SERVER, "Tivoli NetView サインオン" },
		{ Keys.USERNAME, "ユーザー ID" },
		{ Keys.PASSWORD, "パスワード" },
		{ Keys.HOSTNAME, "ホスト名" },
		{ Keys.PORT, "ポート" },
		{ Keys.TITLE, "Tivoli NetView Web コンソール" },
		{ Keys.TOO_MANY_RETRIES, "ログインの最大試行回数を超えました。\n\n終了します。" },
		{ Keys.ENTER_USERNAME, "ユーザー ID を入力してください。" },
		{ Keys.ENTER_PASSWORD, "パスワードを入力してください。" },
		{ Keys.ENTER_HOSTNAME, "ホスト名を入力してください。" },
		{ Keys.ENTER_PORT, "ポート番号を入力してください。" },
		{ Keys.AUTH_FAILURE, "Web サーバー {1} のユーザー ID {0} のパスワードが正しくありません。\n\nユーザー ID またはパスワードを再入力してください。" },
		{ Keys.CONNECT_FAILURE, "{0} で Web サーバーに接続できません。\n\nアドミニストレーターに連絡してください。" },
		{ Keys.BAD_HOST_FAILURE, "ホスト名 {0} に接続できません。\n\nホスト名を再入力するか、アドミニストレーターに連絡してください。" },
		{ Keys.VERSION_FAILURE, "{0} で Web サーバーに接続できません。これはクライアントのバージョン {1}\nがサーバーのバージョンの {2} と非互換のためです。\n\nアドミニストレーターに連絡してください。" },
		{ Keys.GENERIC_FAILURE, "ログインに失敗しました。\n\nアドミニストレーターに連絡してください。" },
		{ Keys.CHANGE_PASSWORD, "パスワードの変更" },
		{ Keys.CONFIRM_PASSWORD, "確認パスワード" },
		{ Keys.PWD_NOT_MATCH, "パスワードが一致しません" },
		{ Keys.PWD_CHANGE_FAILURE, "パスワード変更が失敗しました" },
		{ Keys.PWD_INVALID, "パスワードが無効です" },
		{ Keys.REALM_ACCESS_TIMEOUT, "レルム・プロパティー・ファイルへのアクセスがタイムアウトになりました。後で再試行してください。" },
		{ Keys.EXC_ILLEGAL_CHAR, "文字 \"{0}\" はパスワードに使用できません。" },
	};


    //	Mnemonics for the buttons, and any other strings that require mnemonics.


	static final Hashtable mnemonics = new Hashtable();
	static {
		// The static block runs during class initialization, so the table is full before any
		// static method can read it. Keys left out here, such as OK_KEY, give null from get.
		mnemonics.put( Keys.USERNAME, new Character( 'U' ) );
		mnemonics.put( Keys.PASSWORD, new Character( 'P' ) );
		mnemonics.put( Keys.HOSTNAME, new Character( 'H' ) );
		mnemonics.put( Keys.PORT, new Character( 't' ) );
		mnemonics.put( Keys.CANCEL_KEY, new Character( 'C' ) );
	}

		//	Name of the base bundle, used for all lookups.


	static final String CLASS_NAME = classForName( "com.syrerio.netview.auth.client.AuthenticatorResourceBundle" ).getName();


		//	Required by {@link java.util.ListResourceBundle}.


	public Object[][] getContents() { return contents; }


		//	Retrieves the mnemonic character for a given key, and assigns it to
		//	the button's mnemonic.


	public static void setMnemonicFor( AbstractButton button, String key ) {

		// A key with no entry yields null, which is passed on to MnemonicHelper unchanged. A null
		// key makes Hashtable.get throw NullPointerException. For example, PASSWORD_KEY finds 'P'
		// because its value equals PASSWORD.
		Character mnemonic = (Character)mnemonics.get( key );

		MnemonicHelper.setMnemonicFor( button, CLASS_NAME, key, mnemonic );
	}

	/**
	 * Same lookup as the AbstractButton overload, for UilLabelledComponent targets.
	 */
	public static void setMnemonicFor( UilLabelledComponent button, String key ) {

		Character mnemonic = (Character)mnemonics.get( key );

		MnemonicHelper.setMnemonicFor( button, CLASS_NAME, key, mnemonic );
	}


		//	Returns a localized String for the given key.


	public static String getLocalizedString( String text ) {

		// The parameter is a bundle key, such as Keys.ENTER_PORT, not display text.
		return ResourceBundleHelper.getString( CLASS_NAME, text );
	}

		//	Returns a localized String, formatted with the given arguments.


	public static String format( String key, Object[] args ) {

		// Elements of args fill the numbered placeholders in order. For AUTH_FAILURE, args[0] is
		// the user ID and args[1] is the web server. VERSION_FAILURE takes three: server, client
		// version and server version.
		return ResourceBundleHelper.format( CLASS_NAME, key, args );
	}

	/**
	 * Set by the first classForName call and returned by every later call.
	 */
	static Class bundleClass;

	static Class classForName( String name ) {

		try {

			// The cache ignores name after the first load, so a second call with a different name
			// would still return the first class. The only shown call passes the base bundle name
			// while CLASS_NAME is initialized.
			return (((bundleClass == null) ? (bundleClass = Class.forName( name )) : bundleClass));
		}
		catch ( ClassNotFoundException e ) {

			// ClassNotFoundException is checked, so it is rethrown as an Error. Because CLASS_NAME
			// is computed in a static initializer, a missing base class makes initialization of
			// this class fail.
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
}
