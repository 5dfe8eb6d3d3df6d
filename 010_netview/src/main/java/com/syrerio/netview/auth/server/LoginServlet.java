/*
 * Servlet that handles login requests sent by POST. The body holds one serialized String of Base64
 * "user:password". It is checked against a JettyRealm built in init from the realmName and
 * realmConfigFile parameters. The reply is a DataOutputStream record: the result flag, the first
 * line of a build timestamp file, and, on success, the user's first role and scope name. GET
 * requests are only logged, and nothing is written to the response.
 */
package com.syrerio.netview.auth.server;

import com.syrerio.netview.scope.Scope;
import com.syrerio.netview.util.Base64Codec;
import com.syrerio.netview.util.Pair;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

public class LoginServlet extends HttpServlet
{
  static final Category LOG =
    Category.getInstance(LoginServlet.class.getName());

  /**
   * Remains null if construction failed in init, and every POST then reports authentication as
   * failed.
   */
  private JettyRealm realm = null;

  public String getServletInfo()
  {
    return "Process login requests";
  }

  public void init(ServletConfig config)
    throws ServletException
  {
    super.init(config);

    String realmName = config.getInitParameter("realmName");
    String realmConfigFile = config.getInitParameter("realmConfigFile");

    try
    {
      realm = new JettyRealm(realmName, realmConfigFile);
    }
    catch (IOException e)
    {
      LOG.error("failed to create `" + realmName +
        "' from config file '" + realmConfigFile + "'");
    }
  }

  /**
   * Decodes the Base64 text and splits it at the first colon, so passwords may contain colons:
   * "alice:pa:ss" gives ("alice", "pa:ss"). Returns null for null input, a decode failure or text
   * without a colon. Bytes become text in the platform default charset.
   */
  public Pair parseCredentials(String base64Credentials)
  {
    String userId = null;
    String passwd = null;
    byte credentials[] = null;

    try
    {
      if (base64Credentials != null)
      {
        credentials = Base64Codec.decode(base64Credentials);

        String credential = new String(credentials);
        int idx = credential.indexOf(':');

        if (-1 != idx)
        {
          userId = new String(credential.substring(0, idx));
          passwd = new String(credential.substring(idx + 1));
        }
      }
      else
      {
        LOG.error("no credentials were passed with the login request");
      }
    }
    catch (IOException e)
    {
      LOG.error("failed to parse credentials -- " + e);
    }

    Pair pair = null;

    if ((userId != null) && (passwd != null))
    {
      pair = new Pair(userId, passwd);
    }

    return pair;
  }

  public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    LOG.error("an invalid login request was made");
  }

  public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {

    boolean authenticated = false;
    String role = null;
    String scopeName = null;
    String base64Credentials = null;

    // Only java.lang.String class descriptors and no proxies are accepted. Anything else raises
    // InvalidClassException, which the catch below treats as missing credentials. Building the
    // stream reads the serialization header at once, so a body without one throws out of doPost
    // before any reply is written.
    ObjectInputStream oin = new ObjectInputStream(request.getInputStream())
    {
      protected Class resolveClass(ObjectStreamClass desc)
        throws IOException, ClassNotFoundException
      {
        if (!String.class.getName().equals(desc.getName()))
        {
          throw new InvalidClassException(desc.getName(),
            "unexpected class in login request");
        }

        return super.resolveClass(desc);
      }

      protected Class resolveProxyClass(String[] interfaces)
        throws IOException, ClassNotFoundException
      {
        throw new InvalidClassException("unexpected proxy class in login request");
      }
    };

    try
    {
      LOG.debug("LoginServlet.java reading object...");
      base64Credentials = (String) oin.readObject();
      LOG.debug("LoginServlet.java closing oin.");
      // The stream is closed only after a successful read.
      oin.close();
    }
    catch (Exception e)
    {
      LOG.error("no credentials were passed in:" + e);
    }

    if (base64Credentials != null)
    {
      Pair credPair = parseCredentials(base64Credentials);

      if (credPair != null)
      {
        String userId = (String) credPair.getFirst();
        String passwd = (String) credPair.getSecond();

        if (realm != null)
        {
          // get returns whatever put stored, normally a User wrapping the realm's password.
          UserPrincipal principal = (UserPrincipal) realm.get(userId);

          if (principal != null)
          {
            authenticated = principal.authenticate(passwd);

            if (authenticated)
            {
              // only the first role and scope are sent back
              role = principal.getRole(0);
              // Guards a user with no scopes. A null first slot, left by an unknown scope name,
              // also leaves scopeName null.
              Scope scope = (null == principal.getScope()) ? null : principal.getScope(0);

              if (scope != null)
              {
                scopeName = scope.getName();
              }

              if (LOG.isDebugEnabled())
              {
                LOG.debug("authentication succeeded for " + "`" + userId +
                  "' role=`" + role + "' scope=`" + scopeName + "'");
              }
            }
            else
            {
              LOG.error("authentication failed for `" + userId + "'");
            }
          }
          else
          {
            LOG.error("login failed for non-existent user ID `" + userId + "'");
          }
        }
      }
    }
    else
    {
      LOG.error("no credentials were passed with the login request");
    }

    BufferedReader reader = null;
    String buildTimestamp = null;

    try
    {
      // Any failure to open or read the file, or an empty file, yields the placeholder text
      // instead.
      reader = new BufferedReader(
          new InputStreamReader(
            new FileInputStream("/usr/OV/www/conf/buildtimestamp.txt")));

      buildTimestamp = reader.readLine();

      if (buildTimestamp == null)
      {
        buildTimestamp = "<no timestamp>";
      }
    }
    catch (Exception e)
    {
      buildTimestamp = "<no timestamp>";
    }

    if (reader != null)
    {
      reader.close();
    }

    response.setContentType("text/plain");
    ServletOutputStream out = response.getOutputStream();
    DataOutputStream oos = new DataOutputStream(out);

    // The client must read in this order: boolean, timestamp, and, only when true, role and scope
    // name, with an empty string meaning no scope.
    oos.writeBoolean(authenticated);
    oos.writeUTF(buildTimestamp);

    if (authenticated)
    {
      oos.writeUTF(role);
      oos.writeUTF(scopeName != null ? scopeName : "");
    }

    oos.flush();
    oos.close();
  }
}
