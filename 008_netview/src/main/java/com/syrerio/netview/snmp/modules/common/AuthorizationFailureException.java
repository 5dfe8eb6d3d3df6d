package com.syrerio.netview.snmp.modules.common;

/**
 * The web server refused the user's credentials for an SNMP server service.
 */
public class AuthorizationFailureException extends HTTPProxyException
{
    public AuthorizationFailureException(int httpCode)
    {
        super(AUTH_FAILURE_RC, httpCode, "HTTP " + httpCode);
    }
}
