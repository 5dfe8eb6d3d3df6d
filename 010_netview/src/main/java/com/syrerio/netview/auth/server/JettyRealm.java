/*
 * Extends Jetty's hash realm so that each user read from a properties file carries role and scope
 * arrays as well as a password. load optionally runs a FileChecker pass first, and any errors it
 * finds abort the load with an IOException. It then fills scopeMap by SAX-parsing ScopeInfo.xml
 * from the directory of the properties file. Only after that does it parse each property value
 * into a User. Scope names in the properties file are resolved against scopeMap, so the XML must
 * be loaded before any user entry is read.
 */
package com.syrerio.netview.auth.server;

import com.syrerio.netview.scope.Scope;
import com.syrerio.netview.securityconsole.server.FileChecker;
import com.syrerio.netview.securityconsole.server.FileCheckerError;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.mortbay.http.HashUserRealm;
import org.mortbay.http.HttpRequest;
import org.mortbay.http.UserRealm;
import org.mortbay.util.Code;
import org.mortbay.util.Password;
import org.mortbay.util.Resource;
import org.mortbay.util.WriterLogSink;
import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.ParserFactory;

public class JettyRealm extends HashUserRealm
{
  public JettyRealm(String name)
  {
    super(name);
  }

  public JettyRealm(String name, String config)
    throws IOException
  {
    super(name, config);
  }

  /**
   * Each property maps a user name to "password,role1,role2;scope1,scope2", where both the roles
   * part and the scopes part are optional. For example, "secret, admin, ops; east" gives password
   * "secret", roles "admin, ops" and scopes "east". A separator only counts at an index above
   * zero, so ",admin" is taken whole as the password.
   */
  public void load(String realmProperties)
    throws IOException
  {
    // The check runs unless the system property is set to "true".
    if (!Boolean.getBoolean("com.syrerio.netview.securityconsole.skipFileCheck"))
    {
      checkFiles();
    }

    String scopeInfo_xml = "ScopeInfo.xml";
    // With "etc/realm.properties", index is 3 and the XML path becomes "etc/ScopeInfo.xml". With
    // no slash, or only a leading one (index 0), the bare name "ScopeInfo.xml" is used.
    int index = realmProperties.lastIndexOf("/");

    if (index > 0)
    {
      String dirname = realmProperties.substring(0, index);
      scopeInfo_xml = dirname + "/" + scopeInfo_xml;
    }

    // Must run before the loop below, which looks scope names up in the map that this call builds.
    loadScopeInfo(scopeInfo_xml);

    Code.debug("Load ", this, " from ", realmProperties);

    Properties props = new Properties();
    InputStream propsIn = Resource.newResource(realmProperties).getInputStream();
    try
    {
      props.load(propsIn);
    }
    finally
    {
      propsIn.close();
    }
    Iterator iter = props.entrySet().iterator();

    while (iter.hasNext())
    {
      Map.Entry entry = (Map.Entry) iter.next();
      String userName = entry.getKey().toString().trim();
      String rolesStr = null;
      String scopesStr = null;
      String password = null;
      String credentials = entry.getValue().toString().trim();
      int comma_loc = credentials.indexOf(",");
      int semicolon_loc = credentials.indexOf(";");

      // When the semicolon comes first, as in "pw;east,west", everything after it is read as
      // scopes, so both "east" and "west" become scopes and no roles are set.
      if ((comma_loc > 0) && (semicolon_loc > 0))
      {
        if (comma_loc < semicolon_loc)
        {
          password = credentials.substring(0, comma_loc).trim();
          rolesStr = credentials.substring(comma_loc + 1, semicolon_loc).trim();
          scopesStr = credentials.substring(semicolon_loc + 1).trim();
        }
        else
        {
          password = credentials.substring(0, semicolon_loc).trim();
          scopesStr = credentials.substring(semicolon_loc + 1).trim();
        }
      }
      else if (comma_loc > 0)
      {
        password = credentials.substring(0, comma_loc).trim();
        rolesStr = credentials.substring(comma_loc + 1).trim();
      }
      else if (semicolon_loc > 0)
      {
        password = credentials.substring(0, semicolon_loc).trim();
        scopesStr = credentials.substring(semicolon_loc + 1).trim();
      }
      else
      {
        password = credentials;
      }

      // Entries whose trimmed name or password is empty are skipped entirely, together with their
      // roles and scopes.
      if (isNonEmptyString(userName) && isNonEmptyString(password))
      {
        // The overridden put wraps the string in a User, which is why get can be cast back to
        // User.
        put(userName, password);
        User user = (User) get(userName);

        if (isNonEmptyString(rolesStr))
        {
          StringTokenizer tk = new StringTokenizer(rolesStr, ",");
          int len = tk.countTokens();
          // The array is sized from the token count, so each index i matches the i-th token.
          // addUserToRole also records the role in the inherited role table that isUserInRole
          // consults.
          user.setRole(new String[len]);

          for (int i = 0; i < len; i++)
          {
            String role = tk.nextToken().trim();
            user.setRole(i, role);
            addUserToRole(userName, role);
          }
        }

        if (isNonEmptyString(scopesStr))
        {
          StringTokenizer tk = new StringTokenizer(scopesStr, ",");
          int len = tk.countTokens();
          user.setScope(new Scope[len]);

          for (int i = 0; i < len; i++)
          {
            String scopeName = tk.nextToken().trim();
            Scope scope = (Scope) scopeMap.get(scopeName);

            // An unknown scope name leaves slot i null, so getScope(i) can return null even when
            // the array exists.
            if (null != scope)
            {
              user.setScope(i, scope);
            }
            else
            {
              Code.warning("scope not found `" + scopeName + "'");
            }
          }
        }
      }
    }
  }

  /**
   * Writes a timestamped report to logs/filechecker.log under the jetty.home directory. When
   * FileChecker reports errors, it logs each message plus a summary, then throws an IOException
   * that stops load before any scope or user is read.
   */
  private void checkFiles()
    throws IOException
  {
    Code.debug("started file check");
    String logFile = System.getProperty("jetty.home") + File.separator +
      "logs" + File.separator + "filechecker.log";
    WriterLogSink sink = new WriterLogSink(logFile);
    sink.start();

    SimpleDateFormat sdf =
      new SimpleDateFormat("EEE, MM/dd/yyyy hh:mm:ssa, z");

    String timeString = sdf.format(new Date());
    sink.log("\nstarted file check at " + timeString);
    FileChecker filechk = new FileChecker();
    filechk.check();
    int numErrors = filechk.getErrorCount();

    if (numErrors > 0)
    {
      List errList = filechk.getErrorList();
      Iterator iter = errList.iterator();

      while (iter.hasNext())
      {
        FileCheckerError err = (FileCheckerError) iter.next();
        sink.log(err.getMessage());
      }

      String status = null;

      if (1 == numErrors)
      {
        sink.log("file check finished, 1 error was found");
        status = "File check discovered 1 error.";
      }
      else
      {
        sink.log("file check finished, " + numErrors + " errors were found");
        status = "File check discovered " + numErrors + " errors.";
      }

      String msg = status + " Please see " + logFile + " for details.";

      // The sink is stopped before throwing, so the report is closed on both outcomes.
      sink.stop();
      Code.warning(msg);
      throw new IOException(msg);
    }
    else
    {
      sink.log("file check finished, no errors were found");
      sink.stop();
    }

    return;
  }

  /**
   * Normalises whatever is stored into a principal. Objects that are already UserPrincipal
   * instances are kept as they are, under the key's string form. A Password is wrapped in a new
   * User. Any other non-null value is turned into a Password from its toString, using the realm
   * name. A null value stores nothing and returns null.
   */
  public Object put(Object username, Object obj)
  {
    Object old = null;

    if (obj instanceof UserPrincipal)
    {
      old = super.put(username.toString(), obj);
    }
    else if (obj instanceof Password)
    {
      old = super.put(username, new User(username.toString(), (Password) obj));
    }
    else if (obj != null)
    {
      old = super.put(username,
        new User(username.toString(), new Password(getName(), obj.toString())));
    }

    return old;
  }

  private boolean isNonEmptyString(String str)
  {
    return ((null != str) && (str.length() > 0));
  }

  /********** inner classes ***********/
  private class User implements org.mortbay.http.UserPrincipal, UserPrincipal
  {
    /**
     * Name and credential fixed at construction, while roles and scopes are attached later by
     * load.
     */
    private String name;
    private Password pw;

    User(String name, Password pw)
    {
      this.name = name;
      this.pw = pw;
    }

    public String getName()
    {
      return name;
    }

    public boolean authenticate(String password)
    {
      // A user with no Password never authenticates.
      return (null == pw) ? false : pw.check(password);
    }

    /**
     * The request is ignored, and the check is identical to the single-argument form.
     */
    public boolean authenticate(String password, HttpRequest request)
    {
      return (null == pw) ? false : pw.check(password);
    }

    public UserRealm getUserRealm()
    {
      return JettyRealm.this;
    }

    public boolean isUserInRole(String role)
    {
      // Answers from the realm's role table filled by addUserToRole, not from the roles array
      // below.
      return JettyRealm.this.isUserInRole(this, role);
    }

    // for user roles
    private String[] roles = null;

    public String[] getRole()
    {
      return roles;
    }

    public String getRole(int index)
    {
      // roles stays null until setRole(String[]) runs, so indexed access needs load to have found
      // at least one role for this user.
      return roles[index];
    }

    public void setRole(String[] roles)
    {
      this.roles = roles;
    }

    public void setRole(int index, String role)
    {
      // Requires the array from setRole(String[]) with a length greater than index.
      this.roles[index] = role;
    }

    // for user scopes
    private Scope[] scopes = null;

    public Scope[] getScope()
    {
      return scopes;
    }

    public Scope getScope(int index)
    {
      // Can return null for a scope name that load could not resolve.
      return scopes[index];
    }

    public void setScope(Scope[] scopes)
    {
      this.scopes = scopes;
    }

    public void setScope(int index, Scope scope)
    {
      this.scopes[index] = scope;
    }

    public String toString()
    {
      return name;
    }
  }

  /**********************************************************************
   **********************************************************************
   ************************** LOAD SCOPE INFO ***************************
   **********************************************************************
   **********************************************************************/
  private HashMap scopeMap = null;

  /**
   * Rebuilds scopeMap from scratch on every call, keyed by ScopeName text. The parser class comes
   * from the org.xml.sax.parser system property, with the default named below. Any exception,
   * including a fatal parse error, is rethrown as an Error rather than an IOException. The stream
   * is closed in every case.
   */
  private void loadScopeInfo(String scopeFile)
    throws IOException
  {
    Code.debug("Loading scope info from " + scopeFile);
    Resource scopeInfoFile = Resource.newResource(scopeFile);
    InputStream scopeIn = scopeInfoFile.getInputStream();
    InputSource inputSource = new InputSource(scopeIn);
    scopeMap = new HashMap(5);

    try
    {
      Parser parser;
      parser = ParserFactory.makeParser(
        System.getProperty("org.xml.sax.parser",
          "com.microstar.xml.SAXDriver"));
        ScopeInfoHandler handler = new ScopeInfoHandler(this, scopeMap);
        parser.setDocumentHandler(handler);
        parser.setErrorHandler(handler);
        parser.parse(inputSource);
    }
    catch (Exception e)
    {
      Code.warning(e);
      throw new Error(e.toString());
    }
    finally
    {
      scopeIn.close();
    }
  }

  /**
   * Immutable view of one parsed Scope element. It holds the list objects the handler filled; they
   * are not copied.
   */
  private class ScopeImpl implements Scope, JettyRealm.ScopeInfoConstants
  {
    private String name = null;
    private List networkSelectionNames = null;
    private List locationSelectionNames = null;

    ScopeImpl(String name, List locations, List networks)
    {
      this.name = name;
      this.locationSelectionNames = locations;
      // The constructor takes locations before networks, matching the argument order used by the
      // handler.
      this.networkSelectionNames = networks;
    }

    /**
     * Return the name of this scope.
     **/
    public String getName()
    {
      return name;
    }

    /**
     * Return the accumulated list of <code>NetworkSelections</code>
     * ranging over all <code>NetworkName</code> elements in the
     * <code><Scope></code> tree.
     **/
    public List getNetworkSelectionNames()
    {
      return networkSelectionNames;
    }

    /**
     * Return the accumulated list of <code>LocationSelections</code>
     * ranging over all <code>LocationName</code> elements in the
     * <code><Scope></code> tree.
     **/
    public List getLocationSelectionNames()
    {
      return locationSelectionNames;
    }

    /**
     * Serialize to portable XML representation
     **/
    public String toXML()
    {
      Iterator iter;
      StringBuffer buffer = null;
      buffer = new StringBuffer();

      // Output order is the scope name, then all network names, then all location names, wrapped
      // in a single ScopeInfo/Scope pair.
      buffer.append("<?xml version='1.0' encoding='UTF-8'?>");
      buffer.append("<ScopeInfo>");

      buffer.append("<Scope>");
      buffer.append("<" + SCOPENAME_TAG + ">" + name + "</");
      buffer.append(SCOPENAME_TAG + ">");

      iter = networkSelectionNames.iterator();

      while (iter.hasNext())
      {
        String network = (String) iter.next();
        buffer.append("<" + NETWORKNAME_TAG + ">" + network + "</");
        buffer.append(NETWORKNAME_TAG + ">");
      }

      iter = locationSelectionNames.iterator();

      while (iter.hasNext())
      {
        String location = (String) iter.next();
        buffer.append("<" + LOCATIONNAME_TAG + ">" + location + "</");
        buffer.append(LOCATIONNAME_TAG + ">");
      }

      buffer.append("</" + SCOPE_TAG + ">");

      buffer.append("</" + SCOPEINFO_TAG + ">");

      return buffer.toString();
    }
  }

  /**
   ************* CONSTANTS
   **/
  public static interface ScopeInfoConstants
  {
    /**
     * Shared by the SAX handler when reading and by ScopeImpl.toXML when writing, so renaming a
     * tag changes both formats at once.
     */
    public static final String SCOPE_TAG = "Scope";
    public static final String SCOPEINFO_TAG = "ScopeInfo";
    public static final String SCOPENAME_TAG = "ScopeName";
    public static final String NETWORKNAME_TAG = "NetworkName";
    public static final String LOCATIONNAME_TAG = "LocationName";
  }

  /**********************************************************************
   **********************************************************************
   ************************** SAX HANDLER *******************************
   **********************************************************************
   **********************************************************************/
  private static class ScopeInfoHandler
    extends HandlerBase
    implements ScopeInfoConstants
  {
    /**
     * Name of the innermost open element, cleared by every end tag. Whitespace after a closing
     * tag, or directly inside Scope, is therefore ignored.
     */
    private String lastElement = null;
    private List locationSelectionNames = null;
    private List networkSelectionNames = null;
    private Map scopeMap = null;
    private String scopeName = null;
    /**
     * Needed because this nested class is static and must create ScopeImpl instances through
     * realm.new.
     */
    private final JettyRealm realm;

    /**
     * Create a handler for reading scope info.
     **/
    public ScopeInfoHandler(JettyRealm r, Map map)
    {
      this.realm = r;
      this.lastElement = null;
      this.locationSelectionNames = null;
      this.networkSelectionNames = null;
      this.scopeMap = null;
      this.scopeName = null;
      this.scopeMap = map;
    }

    /**
     * Signals the start of an element in the document.
     **/
    public void startElement(String name, AttributeList amap)
      throws SAXException
    {
      // Each Scope element gets fresh lists, so no two ScopeImpl objects share a list.
      if (SCOPE_TAG.equals(name))
      {
        scopeName = null;
        locationSelectionNames = new ArrayList();
        networkSelectionNames = new ArrayList();
      }

      lastElement = name;
    }

    /**
     * Signals the end of an element in the document.
     **/
    public void endElement(String name)
      throws SAXException
    {
      if (SCOPE_TAG.equals(name))
      {
        // A later Scope with the same ScopeName replaces the earlier one in the map. A Scope
        // without a ScopeName is stored under a null key.
        ScopeImpl scope = realm.new ScopeImpl(scopeName,
          locationSelectionNames,
          networkSelectionNames);
        scopeMap.put(scopeName, scope);
      }

      lastElement = null;
    }

    /**
     * Characters in the document.
     **/
    public void characters(char ch[], int start, int length)
    {
      // SAX may split one text node into several calls. For ScopeName the chunks are joined, while
      // for the list tags each chunk becomes its own entry.
      if (null != lastElement)
      {
        String str = new String(ch, start, length);

        if (SCOPENAME_TAG.equals(lastElement))
        {
          // Chunks "ea" and "st" join to form "east".
          this.scopeName = (null == this.scopeName) ? str : this.scopeName + str;
        }
        else if (NETWORKNAME_TAG.equals(lastElement))
        {
          this.networkSelectionNames.add(str);
        }
        else if (LOCATIONNAME_TAG.equals(lastElement))
        {
          this.locationSelectionNames.add(str);
        }
      }

      return;
    }

    /**
     * Warning.
     **/
    public void warning(SAXParseException exception)
    {
      Code.debug(exception);
      Code.warning("WARNING@" + getLocationString(exception) + " : " +
        exception.toString());
    }

    /**
     * Error.
     **/
    public void error(SAXParseException exception)
      throws SAXException
    {
      // Recoverable errors are only logged, and parsing continues.
      Code.debug(exception);
      Code.warning("ERROR@" + getLocationString(exception) +
        " : " + exception.toString());
    }

    /**
     * Fatal error.
     **/
    public void fatalError(SAXParseException exception)
      throws SAXException
    {
      Code.debug(exception);
      Code.warning("FATAL@" +
        getLocationString(exception) +
        " : " + exception.toString());
      // Rethrowing ends the parse, and loadScopeInfo turns this into an Error.
      throw exception;
    }

    private String getLocationString(SAXParseException ex)
    {
      // Produces "systemId line:N col:M". The systemId prints as "null" because the InputSource is
      // built from a stream alone.
      StringBuffer str = new StringBuffer();

      str.append(ex.getSystemId());
      str.append(" line:");
      str.append(ex.getLineNumber());
      str.append(" col:");
      str.append(ex.getColumnNumber());

      return str.toString();
    }
  }
}
