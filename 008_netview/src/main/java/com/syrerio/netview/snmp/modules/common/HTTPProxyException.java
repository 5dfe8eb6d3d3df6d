package com.syrerio.netview.snmp.modules.common;

import java.text.MessageFormat;

/**
 * A failed call of an SNMP server service through the web server. The return code tells what
 * failed; 0 and 1 are the scope answers for a target (unknown, out of the user's scope).
 */
public class HTTPProxyException extends Exception implements HTTPProxyResourceBundle.Keys
{
    public static final int UNKNOWN_OBJECT = 0;
    public static final int OUT_OF_SCOPE = 1;
    public static final int CONNECTION_REFUSED_RC = 2;
    public static final int MALFORMED_URL_RC = 3;
    public static final int GENERAL_ERROR_RC = 4;
    public static final int SNMPSERVER_UNREACHABLE = 5;
    public static final int WEB_SERVER_ERROR_RC = 6;
    public static final int AUTH_FAILURE_RC = 7;

    private final int returnCode;
    private final int httpCode;

    public HTTPProxyException(int returnCode, int httpCode, String message)
    {
        super(message);
        this.returnCode = returnCode;
        this.httpCode = httpCode;
    }

    public int getReturnCode()
    {
        return returnCode;
    }

    public String toDisplayString()
    {
        switch (returnCode) {
        case CONNECTION_REFUSED_RC: return HTTPProxyResourceBundle.getLocalizedString(CONNECTION_REFUSED);
        case MALFORMED_URL_RC: return HTTPProxyResourceBundle.getLocalizedString(MALFORMED_URL);
        case SNMPSERVER_UNREACHABLE: return HTTPProxyResourceBundle.getLocalizedString(SNMPSERVER_UR);
        case WEB_SERVER_ERROR_RC: return MessageFormat.format(HTTPProxyResourceBundle.getLocalizedString(WEB_SERVER_ERROR), new Object[] { String.valueOf(httpCode) });
        case AUTH_FAILURE_RC: return HTTPProxyResourceBundle.getLocalizedString(AUTH_FAILURE);
        default: return HTTPProxyResourceBundle.getLocalizedString(GENERAL_ERROR);
        }
    }
}
