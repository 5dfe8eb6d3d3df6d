/*
 * Authenticates a login posted as a serialized base64 "user:password" string and answers with a
 * binary status record. init builds the realm from servlet init parameters. doPost reads the
 * single String object, splits it with parseCredentials and looks the user up in the realm; on
 * success it gathers the first role, the first scope and the password expiry days from
 * checkPwdExpiration. The reply is written even when an earlier step fails: a boolean result and a
 * build timestamp, then role, scope and two day counts only when the login succeeded. GET requests
 * are only logged.
 */
package com.syrerio.netview.auth.server;

import com.syrerio.netview.scope.Scope;
import com.syrerio.netview.util.Base64Codec;
import com.syrerio.netview.util.Pair;
import com.syrerio.netview.util.UserPasswordHandler;
import com.syrerio.netview.util.UserPasswordStruct;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

public class LoginServlet extends HttpServlet
{
    static final Category LOG = Category.getInstance(LoginServlet.class.getName());
    /**
     * Stays null if the realm could not be built in init, and then every POST answers with a
     * failed login.
     */
    private JettyRealm realm = null;
    private File realmConfigFile = null;

    public String getServletInfo()
    {
        return "Process login requests";
    }

    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
        String realmName = config.getInitParameter("realmName");
        String realmConfigPath = config.getInitParameter("realmConfigFile");
        realmConfigFile = new File(realmConfigPath);
        try
        {
            realm = new JettyRealm(realmName, realmConfigPath);
        }
        catch (IOException e)
        {
            LOG.error("failed to create `" + realmName 
                      + "' from config file '" 
                      + realmConfigPath + "'");
        }
    }

    /**
     * Decodes the base64 text and splits it at the first colon, so the password may contain colons
     * but the user ID cannot; for example "u1:p:q" yields ("u1", "p:q"). Returns null for null
     * input, a decode error, or text with no colon.
     */
    public Pair parseCredentials(String base64creds)
    {
        Pair creds = null;
        String uid = null;
        String pwd = null;
        byte bytes[] = null;

        try
        {
            if (base64creds != null)
            {
                bytes = Base64Codec.decode(base64creds);
                // Bytes are turned into text with the platform default charset.
                String cre  = new String(bytes);
                int cix = cre.indexOf(':');
                if (-1 != cix)
                {
                    uid = new String(cre.substring(0, cix));
                    pwd = new String(cre.substring(cix + 1));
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

        if (uid != null && pwd != null)
        {
            creds = new Pair(uid, pwd);
        }

        return creds;
    }

    /**
     * Only logs; nothing is written to the response.
     */
    public void doGet(HttpServletRequest req,  HttpServletResponse res)
        throws ServletException, IOException
    {
        LOG.error("an invalid login request was made");
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        boolean success = false;
        String role = null;
        String scope = null;
        String fileStr = null;
        ExpirationDays pwdExp = null;

        ServletOutputStream out = null;

        // resolveClass accepts only java.lang.String and resolveProxyClass rejects every proxy, so
        // readObject either returns a String or throws, and the cast below never sees another
        // type.
        ObjectInputStream oin = new ObjectInputStream(request.getInputStream())
        {
            protected Class resolveClass(ObjectStreamClass desc)
                throws IOException, ClassNotFoundException
            {
                if (String.class.getName().equals(desc.getName()))
                {
                    return String.class;
                }
                throw new InvalidClassException(desc.getName(),
                                                "unexpected class in login request");
            }

            protected Class resolveProxyClass(String[] interfaces)
                throws IOException, ClassNotFoundException
            {
                throw new InvalidClassException("unexpected proxy class in login request");
            }
        };

        String base64Creds = null;
        Pair creds = null;

        // get password base64 encoded string
        try
        {
           LOG.debug("LoginServlet.java reading object...");
           // Exactly one object is read; any failure, including a rejected class, leaves
           // base64Creds null and the login fails.
           base64Creds = (String)oin.readObject();
           LOG.debug("LoginServlet.java closing oin.");
           oin.close();
           // Nulling the stream tells the finally block it was already closed.
           oin = null;
        }
        catch (Exception e)
        {
           LOG.error("no credentials were passed in:"+e);
        }

        // decode the password base64 encoded string
        if(base64Creds != null)
        {
           creds =  parseCredentials(base64Creds);

           if(creds!= null)
           {
              String uid = (String) creds.getFirst();
              String pwd = (String) creds.getSecond();

              if (realm != null)
              {
                  // reload is called before every lookup, so each login consults the realm as it
                  // is at that moment.
                  realm.reload();
                  UserPrincipal user = (UserPrincipal) realm.get(uid);
                  if (user != null)
                  {
                      success = user.authenticate(pwd);
                      if (success)
                      {
                          // Only the first role is reported. Scope is taken from index 0 only when
                          // the user has a scope list; otherwise it stays null and is sent as an
                          // empty string.
                          role = user.getRole(0);
                          Scope s = null == user.getScope() ? null : user.getScope(0);
                          if (s != null) scope = s.getName();
                          if (LOG.isDebugEnabled())
                          {
                              LOG.debug("authentication succeeded for `"
                                        + uid + "' role=`" 
                                        + role + "' scope=`" 
                                        + scope + "'");
                          }
                          // catch the Expiration days for passord
                          pwdExp = checkPwdExpiration(uid);
                      }
                      else
                      {
                          LOG.error("authentication failed for `" + uid + "'");
                      }
                  }
                  else
                  {
                      LOG.error("login failed for non-existent user ID `" 
                                + uid + "'");
                  }
              }
           }
        }
        else
        {
           LOG.error("no credentials were passed with the login request");
        }

        BufferedReader reader = null;
        try
        {
           // The first line of this fixed file is sent back as the build timestamp; a missing
           // file, a read error or an empty file all give "<no timestamp>".
           reader = new BufferedReader(
                           new InputStreamReader(
                             new FileInputStream("/usr/OV/www/conf/buildtimestamp.txt")));

           //get first line string which is build timestamp
           fileStr = reader.readLine();
           if (fileStr == null)
              fileStr = "<no timestamp>";
        }
        catch (Exception ex)
        {
           fileStr = "<no timestamp>";
        }
        finally
        {
           // Closes the request stream here when readObject failed before it could be closed
           // above.
           if (oin != null)
           {
              oin.close();
           }

           if (reader != null)
           {
              reader.close();
           }

           // Runs in finally so the client receives a reply. The field order is fixed: boolean
           // success and UTF timestamp, then on success UTF role, UTF scope, int days valid and
           // int warning days, and the client must read them in that order.
           response.setContentType("text/plain");

           out = response.getOutputStream();
           DataOutputStream dataOutputStream = new DataOutputStream(out);
           dataOutputStream.writeBoolean(success);
           dataOutputStream.writeUTF(fileStr);

           if (success)
           {
              dataOutputStream.writeUTF(role);
              dataOutputStream.writeUTF(scope != null ? scope : "");
              // pwdExp is normally set on success; if it is not, the default object supplies 186
              // and 21.
              if (pwdExp == null)  //set defaults if needed
                 pwdExp = new ExpirationDays();

              dataOutputStream.writeInt(pwdExp.getValidFor());
              dataOutputStream.writeInt(pwdExp.getExpireWarning());
           }

           dataOutputStream.flush();
           dataOutputStream.close();
        }
    }

    /**
     * Starts from defaults of 186 days valid and a 21-day warning and overrides them from the
     * password handler settings for this user. The defaults are kept when the user has no entry,
     * when the handler's getValidFor() value is "-1", or when any lookup or parse throws.
     */
    private ExpirationDays  checkPwdExpiration(String uid)
    {
        int expWarn = 21;
        int validFor = 186;
        Date since;

        try
        {
           UserPasswordHandler pwdh = new UserPasswordHandler();

           //check if the user exits in the password file
           UserPasswordStruct u = pwdh.getUserStruct(uid);
           String strDateFormat = pwdh.getDateFormat();
           String strValidFor = pwdh.getExpireWarning();
           String strExpireWarning = pwdh.getValidFor();

           if (u != null && !strExpireWarning.equals("-1"))
           {
              //construct date format
              SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
              since = sdf.parse(u.since);

              //now
              Date today = new Date();

              //setup future date
              int future = Integer.parseInt(strExpireWarning);
              Calendar cal = Calendar.getInstance();
              cal.setTime(since);
              cal.add(Calendar.DATE, future);

              //check if the current date is after the future date
              if(today.after(cal.getTime()))
                 validFor = -1;
              else
                 validFor =(int)(( cal.getTime().getTime() -
                                                today.getTime())/ (1000*60*60*24));

              try
              {
                 // The warning window comes from the handler's getExpireWarning(); a non-numeric
                 // value keeps 21, while the validFor already computed still stands.
                 expWarn = Integer.parseInt(strValidFor);
              }
              catch( NumberFormatException nfe)
              {
                 LOG.info("The expireWarning has wrong format : "+nfe);
              }
          }
        }
        catch (java.text.ParseException ex)
        {
            LOG.error( ex);
        }
        catch( Exception e)
        {
            LOG.error( e);
        }

        if (LOG.isDebugEnabled())
        {
            LOG.debug("The password will expire on = " + validFor
                        + " days and the warning window should popup on " + expWarn + " days.");
        }
        return(new ExpirationDays(validFor,expWarn));
   }

    // Class descriptor for passing the validFor & expireWarning  days for passwaord.
   class ExpirationDays
   {
      /**
       * validFor is the number of days until the password expires, or -1 once that date has
       * passed; expireWarning is the day count the debug message pairs with the warning popup.
       */
      private int validFor;
      private int expireWarning;
      /**
       * These defaults match the fallbacks in checkPwdExpiration; doPost uses them when no expiry
       * was computed.
       */
      ExpirationDays ()
      {
           validFor = 186;
           expireWarning = 21;
      }
      ExpirationDays (int vf, int ew)
      {
           validFor = vf;
           expireWarning = ew;
      }
      int getValidFor ()
      {
           return validFor;
      }
      int getExpireWarning ()
      {
           return expireWarning;
      }
   }
}
