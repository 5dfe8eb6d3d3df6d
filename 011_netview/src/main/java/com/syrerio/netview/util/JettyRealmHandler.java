/*
 * Reads and writes user records in a properties-style realm file whose path is fixed at
 * construction from a server property. loadAll splits each entry's value into password, role and
 * scope. saveAll rewrites the whole file under a generated '#' banner, in the layout that loadAll
 * splits. Both log I/O failures and rethrow them as NullPointerException.
 */
package com.syrerio.netview.util;

import com.syrerio.netview.securityconsole.server.DMserver;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.log4j.Category;

public class JettyRealmHandler implements IRealmHandler {

	/**
	 * The log category to use.
	 */
	static final Category LOG = Category.getInstance(((JettyRealmHandler.jettyRealmHandlerClass == null) ? (jettyRealmHandlerClass = classForName("com.syrerio.netview.util.JettyRealmHandler"))
			: JettyRealmHandler.jettyRealmHandlerClass).getName());

	/**
	 * Both loadAll and saveAll use this path, and each call opens the file anew, so no stream is
	 * held between calls.
	 */
	private String realmFilename = null;

	private static final String APPLICATION_NAME = "Web Console Security - Tivoli NetView";

	private static final String NEWLINE = System.getProperty("line.separator");

	public JettyRealmHandler() {
		realmFilename = DMserver.instance().getProperty("com.syrerio.netview.securityconsole.realm.filename");
	}

	/**
	 * Load all the users of the system at this time.
	 */
	public UserStruct[] loadAll() throws NullPointerException {
		FileInputStream fin = null;
		Properties lProperties = new Properties();
		try {

			fin = new FileInputStream(realmFilename);
			lProperties.load(fin);
			// The array is sized from the entry count. With no defaults set, propertyNames yields
			// exactly that many keys, so cnt fills every slot.
			UserStruct[] users = new UserStruct[lProperties.size()];
			int cnt = 0;
			Enumeration eNames = lProperties.propertyNames();
			while (eNames.hasMoreElements()) {
				UserStruct user = new UserStruct();
				users[cnt++] = user;
				String sLoginId = (String) eNames.nextElement();
				String sValue = lProperties.getProperty(sLoginId);
				user.id = sLoginId;
				// Password comes first, the role follows the first comma, and the scope follows
				// the first semicolon after that comma: "pw, admin; all" gives pw/admin/all, "pw,
				// admin" leaves scope null, and "pw;x" with no comma is all password.
				int iComma = sValue.indexOf(',');
				if (-1 == iComma) {
					user.password = sValue.trim().toCharArray();
					continue;
				}
				user.password = sValue.substring(0, iComma).trim().toCharArray();
				int iColon = sValue.indexOf(';', iComma + 1);
				if (-1 == iColon) {
					user.role = sValue.substring(iComma + 1).trim();
					continue;
				}
				user.role = sValue.substring(iComma + 1, iColon).trim();
				user.scope = sValue.substring(iColon + 1).trim();
			}
			return users;
		} catch (FileNotFoundException e) {
			String message = "failed to open " + realmFilename + " -- " + e;
			LOG.error(message);
			throw new NullPointerException(message);
		} catch (IOException e) {
			String message = "failed to load " + realmFilename + " -- " + e;
			LOG.error(message);
			throw new NullPointerException(message);
		} finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException e) {
					LOG.error("failed to close " + realmFilename + " -- " + e);
				}
			}
		}
	}

	/**
	 * Save all the users to the system at this time.
	 */
	public void saveAll(UserStruct[] aUsers) throws Exception {
		PrintWriter pr = null;
		try {
			// Autoflush is on. The banner lines begin with '#', which Properties.load treats as
			// comments, so loadAll skips them.
			pr = new PrintWriter(new FileOutputStream(realmFilename), true);

			// Write Comment
			pr.println(getCommentText());

			for (int i = 0; i < aUsers.length; i++) {
				pr.print(UnicodeConverter.toUnicode(aUsers[i].id));
				pr.print(" : ");
				pr.print(UnicodeConverter.toUnicode(new String(aUsers[i].password)));
				// A comma is written if either role or scope is present, so a scope without a role
				// gives "id : pw, ; scope", which loadAll splits into an empty role plus that
				// scope.
				if (aUsers[i].role != null || aUsers[i].scope != null) {
					pr.print(", ");
					pr.print(UnicodeConverter.toUnicode(aUsers[i].role == null ? "" : aUsers[i].role));
				}
				if (aUsers[i].scope != null) {
					pr.print("; ");
					pr.print(UnicodeConverter.toUnicode(aUsers[i].scope));
				}
				pr.println();
			}
			// PrintWriter raises no IOException itself, so its error flag is checked after close,
			// once the final flush has been tried.
			pr.close();
			if (pr.checkError()) {
				throw new IOException("failed to write " + realmFilename);
			}
		} catch (FileNotFoundException e) {
			String message = "failed to open " + realmFilename + " -- " + e;
			LOG.error(message);
			throw new NullPointerException(message);
		} catch (IOException e) {
			String message = "failed to load " + realmFilename + " -- " + e;
			LOG.error(message);
			throw new NullPointerException(message);
		}
	}

	/**
	 * Builds the four-line banner stamped with the current date and time in the default locale's
	 * medium format.
	 */
	private String getCommentText() {
		Date xDate = new Date();
		DateFormat xFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
		String sDate = xFormat.format(xDate);
		StringBuffer sText = new StringBuffer();
		sText.append("# ****************************************************" + NEWLINE);
		sText.append("# *** Created by: " + APPLICATION_NAME + NEWLINE);
		sText.append("# *** " + sDate + NEWLINE);
		sText.append("# ****************************************************" + NEWLINE);
		return sText.toString();
	}

	/**
	 * The LOG initializer calls this and caches the result in jettyRealmHandlerClass, and a
	 * missing class surfaces as NoClassDefFoundError.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class jettyRealmHandlerClass;
}
