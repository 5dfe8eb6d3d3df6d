package com.syrerio.netview.util;

/**
 * A user's entry in the password file: the user id and the date the password was set.
 */
public class UserPasswordStruct {

	public String id = null;
	public String since = null;
}
