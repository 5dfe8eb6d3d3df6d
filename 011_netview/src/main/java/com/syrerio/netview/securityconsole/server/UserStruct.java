package com.syrerio.netview.securityconsole.server;

/**
 * Helper information object; used to pass around user information from the realm file.
 */
class UserStruct {

	String id = null;
	char password[] = null;
	String role = null;
	String scope = null;
}
