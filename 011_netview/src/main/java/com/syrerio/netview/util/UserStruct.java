package com.syrerio.netview.util;

/**
 * Helper information object; used to pass around user information from the realm file.
 */
public class UserStruct {

	public String id = null;
	public char password[] = null;
	public String role = null;
	public String scope = null;
}
