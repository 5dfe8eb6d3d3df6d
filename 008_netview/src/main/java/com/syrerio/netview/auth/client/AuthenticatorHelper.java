package com.syrerio.netview.auth.client;

import com.syrerio.netview.util.Base64Codec;

import java.io.IOException;
import java.net.URLConnection;

/**
 * Holds the credentials of the signed-on user and adds them, as HTTP basic authorization, to
 * every request the console sends to the web server.
 */
public class AuthenticatorHelper
{
    private static String credentials = null;

    /** Returns user:password, Base64 encoded, as the login request and the header carry it. */
    public static String encode(String user, String password) throws IOException
    {
        return new String(Base64Codec.encode(user + ":" + password));
    }

    public static void setCredentials(String user, String password) throws IOException
    {
        credentials = encode(user, password);
    }

    public static void addAuthorizationHeader(URLConnection connection)
    {
        if (null != credentials)
            connection.setRequestProperty("Authorization", "Basic " + credentials);
    }
}
