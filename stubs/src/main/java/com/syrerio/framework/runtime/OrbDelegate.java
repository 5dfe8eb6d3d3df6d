/* Stand-in for the framework ORB's object delegate: each call is one HTTP POST of the operation to the TME host, with the login. */
package com.syrerio.framework.runtime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Request;
import org.omg.CORBA.portable.Delegate;

public class OrbDelegate extends Delegate {

    final String host, user, password;
    final int port;

    OrbDelegate(String host, int port, String user, String password) {
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
    }

    /**
     * Sends op with its arguments; returns the answer, or null when the server could not carry the
     * operation out. A refused login throws ExNoPermission, an unreachable host ExCommFailure.
     */
    public String invoke(String op, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http", host, port, "/framework/" + op).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString((user + ":" + password).getBytes("UTF-8")));
            OutputStream out = c.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int code = c.getResponseCode();
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED) throw new ExNoPermission();
            if (code != HttpURLConnection.HTTP_OK) return null;
            InputStream in = c.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            for (int n; (n = in.read()) >= 0; ) buf.write(n);
            in.close();
            return buf.toString("UTF-8");
        } catch (IOException e) {
            throw new ExCommFailure(host + ":" + port + ": " + e);
        }
    }

    public org.omg.CORBA.Object get_interface_def(org.omg.CORBA.Object self) { throw new NO_IMPLEMENT(); }
    public org.omg.CORBA.Object duplicate(org.omg.CORBA.Object obj) { return obj; }
    public void release(org.omg.CORBA.Object obj) { }
    public boolean is_a(org.omg.CORBA.Object obj, String repositoryId) { throw new NO_IMPLEMENT(); }
    public boolean non_existent(org.omg.CORBA.Object obj) { throw new NO_IMPLEMENT(); }
    public boolean is_equivalent(org.omg.CORBA.Object obj, org.omg.CORBA.Object other) { return obj == other; }
    public int hash(org.omg.CORBA.Object obj, int max) { return System.identityHashCode(obj) % max; }
    public Request request(org.omg.CORBA.Object obj, String operation) { throw new NO_IMPLEMENT(); }
    public Request create_request(org.omg.CORBA.Object obj, Context ctx, String operation, NVList args, NamedValue result) { throw new NO_IMPLEMENT(); }
    public Request create_request(org.omg.CORBA.Object obj, Context ctx, String operation, NVList args, NamedValue result, ExceptionList exclist, ContextList ctxlist) { throw new NO_IMPLEMENT(); }
}
