package com.syrerio.netview.snmp.modules.common;

import com.syrerio.netview.auth.client.AuthenticatorHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import org.apache.log4j.Category;

/**
 * Calls a method of an SNMP server service through the web server: the method name, parameter
 * types and arguments are posted serialized to the service's servlet (SnmpServerModuleServlet),
 * which answers with the serialized result.
 */
public class HTTPProxy
{
    static final Category log = Category.getInstance(HTTPProxy.class.getName());

    protected final String url;

    public HTTPProxy(String url)
    {
        this.url = url;
    }

    protected Object call(String method, Class[] types, Object[] args) throws HTTPProxyException
    {
        try {
            HttpURLConnection c = (HttpURLConnection)new URL(url).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-java-serialized-object");
            AuthenticatorHelper.addAuthorizationHeader(c);
            ObjectOutputStream out = new ObjectOutputStream(c.getOutputStream());
            out.writeObject(method);
            out.writeObject(types);
            out.writeObject(args);
            out.close();
            int code = c.getResponseCode();
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN)
                throw new AuthorizationFailureException(code);
            if (code == HttpURLConnection.HTTP_UNAVAILABLE)
                throw new HTTPProxyException(HTTPProxyException.SNMPSERVER_UNREACHABLE, code, url);
            if (code != HttpURLConnection.HTTP_OK)
                throw new HTTPProxyException(HTTPProxyException.WEB_SERVER_ERROR_RC, code, url);
            ObjectInputStream in = replyInputStream(c.getInputStream());
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (HTTPProxyException e) {
            throw e;
        } catch (MalformedURLException e) {
            throw new HTTPProxyException(HTTPProxyException.MALFORMED_URL_RC, 0, e.toString());
        } catch (ConnectException e) {
            throw new HTTPProxyException(HTTPProxyException.CONNECTION_REFUSED_RC, 0, e.toString());
        } catch (Exception e) {
            log.error("Call of " + method + " at " + url + " failed", e);
            throw new HTTPProxyException(HTTPProxyException.GENERAL_ERROR_RC, 0, e.toString());
        }
    }

    /**
     * A stream that reads a serialized server reply, or a call that an HTTPProxy posts to
     * SnmpServerModuleServlet, refusing any class neither is made of.
     */
    public static ObjectInputStream replyInputStream(InputStream in) throws IOException
    {
        return new ObjectInputStream(in) {
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
            {
                if (!isReplyClass(desc.getName()))
                    throw new InvalidClassException(desc.getName(), "not a class of a server reply");
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * Whether a class may stand in a serialized server reply or call: primitive types (parameter
     * types of a call) and arrays of them, and classes (or arrays of them) of java.lang, java.util
     * and org.snmp4j.smi (not their subpackages), of the project and of the SNMP library (the
     * snmpserver services answer with ibm.nways.jdm objects, whose OIDs hold SNMP4J's).
     */
    private static boolean isReplyClass(String name)
    {
        String element = name.substring(name.lastIndexOf('[') + 1);

        if (Arrays.asList("boolean", "byte", "char", "short", "int", "long", "float", "double").contains(name))
            return true;
        if (element.length() == 1)
            return name.startsWith("[");
        if (name.startsWith("["))
            element = element.substring(1, element.length() - 1);

        String pkg = element.substring(0, element.lastIndexOf('.') + 1);

        return pkg.equals("java.lang.") || pkg.equals("java.util.") || pkg.equals("org.snmp4j.smi.")
            || pkg.startsWith("ibm.nways.jdm.") || pkg.startsWith("com.syrerio.");
    }
}
