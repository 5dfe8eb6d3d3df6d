package com.syrerio.netview.securityconsole.server;

import com.syrerio.io.FilenameExtensionFilter;
import com.syrerio.netview.util.IRealmHandler;
import com.syrerio.netview.util.JDOMHelper;
import com.syrerio.netview.util.Lock;
import com.syrerio.netview.util.PropertyTree;
import com.syrerio.netview.util.UserPasswordHandler;
import com.syrerio.netview.util.UserPasswordStruct;
import com.syrerio.netview.util.UserStruct;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Category;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * FileChecker is responsible for checking integrity of roles, scopes, etc. across
 * the realm, scope, password, *Action.xml, and web.xml files
 */
public class FileChecker
{

  /**
   * Category
   */
  static final Category LOG = Category.getInstance(FileChecker.class.getName());

  protected DMserver dmServer = DMserver.instance();
  protected JDOMHelper jdom = new JDOMHelper();
  private File[] actionFiles = null;
  private IRealmHandler realmHandler = null;
  private UserPasswordHandler passwordHandler = null;
  private File scopeFile = null;
  private File webAppFile = null;
  private UserStruct[] users = null;

  /**
   * This holds every FileCheckerError for the life of the checker; reset leaves it untouched.
   */
  private Vector errors = new Vector();

  //  all the roles in web.xml
  private HashSet roleSet = null;
  //  secondary index of roles -- roles list in EventBrowser servlet's noScoping init-param
  private HashSet noScopingSet = null;
  //  all the scope names in scope.xml
  private HashSet scopeSet = null;
  //  Map (Hashtable) of security-constraint id values as keys and, as values, Sets of auth-constraint role-name's
  //  Maybe could make this a multi-valued map
  private Hashtable authConstraintMap = null;
  //  Tree of properties for all *Action.xml files
  //  keys are file.id values and values are Action elements
  private PropertyTree actionPropertyTree = null;

  //  Error messages

  //  Parameter:  property name
  public static final String ERROR_EXPECTED_DIRECTORY = "Property \"{0}\" must specify a directory";
  //  Parameter:  RealmHandler class name
  public static final String ERROR_REALM_HANDLER = "Failed to instantiate a RealmHandler from class \"{0}\"";
  //  Parameter:  related file name, exception message
  public static final String ERROR_FILE_NOT_FOUND = "File \"{0}\" not found -- {1}";
  //  Parameter:  related file name, exception message
  public static final String ERROR_PARSE = "Failed to parse file \"{0}\" -- {1}";
  //  Parameter:  role name, Action attribute id value, web.xml path
  public static final String ERROR_ACTION_ROLE_NOT_DEFINED =
      "Role \"{0}\" referenced by Action \"{1}\" does not have a corresponding security-role element defined in {2}";
  //  Parameter:  role name, Action attribute id value, Action securityConstraint attribute value, filename
  public static final String ERROR_ACTION_ROLE_NOT_IN_SECURITY_CONSTRAINT =
      "Role \"{0}\" referenced by Action \"{1}\" is not included in corresponding auth-constraint element \"{2}\" in {3}";
  //  Parameter:  security-constraint id value, Action attribute id value, filename
  public static final String ERROR_ACTION_SECURITY_CONSTRAINT_NOT_DEFINED =
      "Security constraint \"{0}\" referenced by Action \"{1}\" does not have a corresponding security-constraint element defined in {2}";
  //  Parameter:  Action attribute id value, Action other attribute id value, Action attribute roles value, Action
  // other attribute roles value
  public static final String ERROR_ACTION_ROLES_DIFFER =
      "Equivalent actions \"{0}\" and \"{1}\" have different roles \"{2}\" and \"{3}\"";
  //  Parameter:  Action attribute id value, Action other attribute id value, Action attribute securityConstraint
  // value, Action other attribute securityConstraint value
  public static final String ERROR_ACTION_SECURITY_CONSTRAINTS_DIFFER =
      "Equivalent actions \"{0}\" and \"{1}\" have different security constraints \"{2}\" and \"{3}\"";
  //  Parameter:  role name, user id, web.xml path
  public static final String ERROR_USER_ROLE_NOT_DEFINED =
      "Role \"{0}\" referenced by User \"{1}\" does not have a corresponding security-role element defined in {2}";
  //  Parameter:  scope name, user id, scope.xml path
  public static final String ERROR_USER_SCOPE_NOT_DEFINED =
      "Scope \"{0}\" referenced by User \"{1}\" does not have a corresponding Scope element defined in {2}";
  //  Parameter:  role name, security constraint, web.xml path
  public static final String ERROR_SECURITY_CONSTRAINT_ROLE_NOT_DEFINED =
      "Role \"{0}\" referenced by security-constraint \"{1}\" in {2} does not have a corresponding security-role element";
  //  Parameter:  role name, web.xml path
  public static final String ERROR_NO_SCOPING_ROLE_NOT_DEFINED =
      "Role \"{0}\" referenced by EventBrowser servlet \"noScoping\" init parameter in {1} does not have a corresponding security-role element";
  //  Parameter:  action id, role name
  public static final String ERROR_ROLE_DOES_NOT_HAVE_GLOBAL_ACTION =
      "The action \"{0}\" must be assigned to the role \"{1}\"";
  //  Parameter:  user id, passwd.xml path, realm.xml path
  public static final String ERROR_USER_NOT_DEFINED =
      "User \"{0}\" defined in \"{1}\" does not have a corresponding user entry defined in {2}";
  //  Parameter:  UserPasswordHandler class name
  public static final String ERROR_REALMPWD_HANDLER =
      "Failed to instantiate a UserPasswordHandler from class \"{0}\"";
  //  Parameter:  passwd.xml path
  public static final String ERROR_INVALID_DATEFORMAT_PATTERN_LETTER =
      "dateFormat attribute defined in \"{0}\" uses pattern letter(s) other than y, M and d ";
  //  Parameter:  passwd.xml path
  public static final String ERROR_INVALID_VALIDFOR =
      "validFor attribute defined in \"{0}\" is invalid";
  //  Parameter:  passwd.xml path
  public static final String ERROR_INVALID_EXPIRE_WARNING =
      "expireWarning attribute defined in \"{0}\" is invalid";
  //  Parameter:  realm.xml path
  public static final String ERROR_REALM_ACCESS_TIMEOUT =
      "Can not access \"{0}\", try again later";
  //  Parameter:  passwd.xml path
  public static final String ERROR_REALM_PWD_ACCESS_TIMEOUT =
      "Can not access \"{0}\", try again later";

  private void initActionFiles()
  {
    // When the property is absent, new File(null) throws NullPointerException before any error is
    // recorded.
    String dirName = dmServer.getProperty("com.syrerio.netview.securityconsole.warf.dir");
    File dirFile = new File(dirName);
    if(dirFile.isDirectory())
    {
      File[] files = dirFile.listFiles(new FilenameExtensionFilter("xml"));
      setActionFiles(files);
    }
    else
    {
      // The error is recorded before the throw, so it stays in the error list. Neither
      // checkActions nor check catches the NullPointerException.
      FileCheckerError error = new FileCheckerError(ERROR_EXPECTED_DIRECTORY, "com.syrerio.netview.securityconsole.warf.dir");
      addError(error);
      throw new NullPointerException(error.getMessage());
    }
  }

  /**
   * Each getter builds its value on first use from DMserver properties. The setters let callers
   * supply a value and skip the property lookup.
   */
  public File[] getActionFiles()
  {
    if(null == actionFiles)
    {
      initActionFiles();
    }
    return actionFiles;
  }

  public void setActionFiles(File[] files)
  {
    actionFiles = files;
  }

  private void initRealmHandler()
  {
    LOG.debug("enter initRealmHandler");

    String className = dmServer.getProperty("com.syrerio.netview.securityconsole.realm.handler");
    try
    {
      IRealmHandler rh = (IRealmHandler)(Class.forName(className).newInstance());
      setRealmHandler(rh);
    }
    catch(ClassNotFoundException cnfe)
    {
      LOG.error(cnfe);
    }
    catch(InstantiationException ie)
    {
      LOG.error(ie);
    }
    catch(IllegalAccessException iae)
    {
      LOG.error(iae);
    }
    finally
    {
      // This tests the field, not a local. Any exception leaving the try is replaced by the
      // NullPointerException thrown here, after the error has been recorded. That includes
      // unchecked ones, such as a ClassCastException or the NullPointerException from
      // Class.forName when the property is missing. checkUsers catches it, so the recorded error
      // still counts toward its return value.
      if(null == realmHandler)
      {
        FileCheckerError error;
        error = new FileCheckerError(ERROR_REALM_HANDLER, className);
        addError(error);
        throw new NullPointerException(error.getMessage());
      }
    }
    LOG.debug("exit initRealmHandler");
  }

  public IRealmHandler getRealmHandler()
  {
    if(null == realmHandler)
    {
      initRealmHandler();
    }
    return realmHandler;
  }

  public void setRealmHandler(IRealmHandler rh)
  {
    realmHandler = rh;
  }

  private void initUserPasswordHandler()
  {
    LOG.debug("enter initUserPasswordHandler");

    String className = dmServer.getProperty("com.syrerio.netview.securityconsole.realmpassword.handler");
    try
    {
      passwordHandler = (UserPasswordHandler)(Class.forName(className).newInstance());
    }
    catch(ClassNotFoundException cnfe)
    {
      LOG.error(cnfe);
    }
    catch(InstantiationException ie)
    {
      LOG.error(ie);
    }
    catch(IllegalAccessException iae)
    {
      LOG.error(iae);
    }
    finally
    {
      // This follows the same pattern as initRealmHandler. reset does not clear passwordHandler,
      // so the handler built here is reused after a reset.
      if(null == passwordHandler)
      {
        FileCheckerError error = new FileCheckerError(ERROR_REALMPWD_HANDLER, className);
        addError(error);
        throw new NullPointerException(error.getMessage());
      }
    }
    LOG.debug("exit initUserPasswordHandler");
  }

  public UserPasswordHandler getUserPasswordHandler()
  {
    if(null == passwordHandler)
    {
      initUserPasswordHandler();
    }
    return passwordHandler;
  }

  private void initScopeFile()
  {
    String fileName = dmServer.getProperty("com.syrerio.netview.securityconsole.scope.filename");
    File file = new File(fileName);
    setScopeFile(file);
  }

  public File getScopeFile()
  {
    if(null == scopeFile)
    {
      initScopeFile();
    }
    return scopeFile;
  }

  public void setScopeFile(File file)
  {
    scopeFile = file;
  }

  private void initWebAppFile()
  {
    String fileName = dmServer.getProperty("com.syrerio.netview.securityconsole.webapp.filename");
    File file = new File(fileName);
    setWebAppFile(file);
  }

  public File getWebAppFile()
  {
    if(null == webAppFile)
    {
      initWebAppFile();
    }
    return webAppFile;
  }

  public void setWebAppFile(File file)
  {
    webAppFile = file;
  }

  /**
   * Check action, role, scope, user and user password integrity
   *
   * @return number of errors encountered
   */
  public int check()
  {
    LOG.debug("enter check");
    // Errors accumulate across calls, and each check returns only how many it added. For example,
    // 3 errors before and 5 after returns 2. Only clearErrors empties the list.
    int numberOfOriginalErrors = getErrorCount();

    // Order matters here. checkUserPasswords compares against the users array that checkUsers
    // loads, loading it itself only when missing. An exception thrown out of checkActions, such as
    // the one raised when the action directory property does not name a directory, is not caught
    // here and skips every later check.
    checkActions();
    checkRoles();
    checkScopes();
    checkUsers();
    checkUserPasswords();

    int errorCount = getErrorCount();
    int numberOfNewErrors = errorCount - numberOfOriginalErrors;

    LOG.debug("exit check " + numberOfNewErrors);
    return numberOfNewErrors;
  }

  /**
   * Check *Action.xml files versus WEB-INF/web.xml
   *
   * @return number of errors encountered
   */
  public int checkActions()
  {
    LOG.debug("enter checkActions");
    int numberOfOriginalErrors = getErrorCount();

    // The && short-circuits. If web.xml fails, the action files are not parsed and no action is
    // checked.
    if((0 == initRoleCollections()) && (0 == initActionPropertyTree()))
    {
      PropertyTree actionTree = actionPropertyTree;

      //  This loop doesn't need a "key" parameter
      //  since all top level nodes will be visited
      //  and all leaf nodes will be traversed regardless
      for(Enumeration files = actionTree.getNodes(); files.hasMoreElements();)
      {
        //  Action file name without extension, e.g., EventActions
        String file = (String)files.nextElement();
        //  Get the Action properties, but only at a depth of one
        //  after the file nodes, i.e., child nodes, which should
        //  be just properties whose names are ids associated with
        //  Action values
        for(Enumeration ids = actionTree.getNodes(file); ids.hasMoreElements();)
        {
          //  Action properties set is organized by file, e.g., EventActions
          //  and id, e.g., event-cancel
          String id = (String)ids.nextElement();
          //  Add file prefix, since action key is
          //  file.id, e.g., EventActions.event-cancel
          String key = new StringBuffer().append(file).append(".").append(id).toString();
          //  Go check the Action
          checkAction(actionTree, key);
        }
      }
    }

    int errorCount = getErrorCount();
    int numberOfNewErrors = errorCount - numberOfOriginalErrors;
    LOG.debug("exit checkActions " + numberOfNewErrors);
    return numberOfNewErrors;
  }

  /**
   * Check WEB-INF/web.xml's set of role-names and
   * security-constraints auth-contraint role-name's
   *
   * @return number of errors encountered
   */
  public int checkRoles()
  {
    LOG.debug("enter checkRoles");
    int numberOfOriginalErrors = getErrorCount();

    if(0 == initRoleCollections())
    {
      checkNoScopingRoles();
      checkAuthConstraintRoles();
    }

    int errorCount = getErrorCount();
    int numberOfNewErrors = errorCount - numberOfOriginalErrors;
    LOG.debug("exit checkRoles " + numberOfNewErrors);
    return numberOfNewErrors;
  }

  /**
   * Check scope.xml's names
   *
   * @return number of errors encountered
   */
  public int checkScopes()
  {
    LOG.debug("enter checkScopes");
    int numberOfNewErrors = initScopeSet();
    LOG.debug("exit checkScopes " + numberOfNewErrors);
    return numberOfNewErrors;
  }

  /**
   * Check realm.xml element role's and scope's
   *
   * @return number of errors encountered
   */
  public int checkUsers()
  {
    LOG.debug("enter checkUsers");
    int numberOfOriginalErrors = getErrorCount();

    try
    {
      if((0 == initRoleCollections()) && (0 == initScopeSet()))
      {
        // When the lock is not acquired, a timeout error is recorded instead, and no user is
        // compared against roles or scopes.
        if (Lock.acquire())
        {
          try
          {
            IRealmHandler realmHandler = getRealmHandler();
            // users is kept in a field because checkUserPasswords reads it.
            users = realmHandler.loadAll();
          }
          finally
          {
            Lock.release();
          }
          if(null != users)
          {
            for(int i = 0; i < users.length; i++)
            {
              if(!roleSet.contains(users[i].role))
              {
                FileCheckerError error;
                //  web.xml file is not necessarily fixed name
                error = new FileCheckerError(ERROR_USER_ROLE_NOT_DEFINED, users[i].role, users[i].id, getWebAppFile().getName());
                addError(error);
              }
              if(!scopeSet.contains(users[i].scope))
              {
                FileCheckerError error;
                //  scope.xml file is not necessarily fixed name
                error = new FileCheckerError(ERROR_USER_SCOPE_NOT_DEFINED, users[i].scope, users[i].id, getScopeFile().getName());
                addError(error);
              }
            }
          }
        } else
        {
          String realmFileName = DMserver.instance().getProperty("com.syrerio.netview.securityconsole.realm.filename");
          addError(new FileCheckerError(ERROR_REALM_ACCESS_TIMEOUT, realmFileName));
        }
      }
    }
    catch(Exception e)
    {
      // Exceptions are only logged here. Errors recorded before the exception, such as the handler
      // instantiation error, still count in the returned number.
      LOG.error(e);
    }

    int errorCount = getErrorCount();
    int numberOfNewErrors = errorCount - numberOfOriginalErrors;
    LOG.debug("exit checkUsers " + numberOfNewErrors);
    return numberOfNewErrors;
  }
  
  
  
  /**
   * Check that every user id in passwd.xml resides in realm.xml
   * and that the validFor, dateFormat and expireWarning attributes are valid
   * @return number of errors encountered
   */
  public int checkUserPasswords()
  {
    LOG.debug("enter checkUserPasswords");
    int numberOfOriginalErrors = getErrorCount();

    try
    {
      UserPasswordHandler userPasswordHandler = getUserPasswordHandler();
      UserPasswordStruct[] userPasswords = null;
      if (Lock.acquire())
      {
        try
        {
          userPasswords = userPasswordHandler.loadAll();
          if (null == users)
          {
            users = getRealmHandler().loadAll();
          }
        }
        finally
        {
          Lock.release();
        }
        //check validFor is an integer:
        String validFor=userPasswordHandler.getValidFor();   
          checkIntFormat(validFor,ERROR_INVALID_VALIDFOR);
          
      // A validFor of "-1" skips the realm cross-check and the dateFormat and expireWarning
      // checks, leaving only the integer format of validFor checked. A null userPasswords skips
      // them as well.
      if (userPasswords != null &&!validFor.equals("-1")) {
        for (int i = 0; i < userPasswords.length; i++) {
          boolean found = false;
          // users comes from the last checkUsers run, or is loaded above when missing. A null
          // realm has no users, so every password entry is reported.
          for (int j = 0; null != users && j < users.length; j++) {
            /* Check if the user id is defined in the realm */
            if (userPasswords[i].id.equals(users[j].id)) {
              found = true;
              break;
            }           
          }
          
          if (found == false) {
            FileCheckerError error;
            error = new FileCheckerError(ERROR_USER_NOT_DEFINED, userPasswords[i].id,
            DMserver.instance().getProperty("com.syrerio.netview.securityconsole.realmpassword.filename"),
            DMserver.instance().getProperty("com.syrerio.netview.securityconsole.realm.filename"));
            addError(error);
          }
        }
        
        // dateFormat may only use the pattern letters 'y', 'M' and 'd'
        String dateFormat = userPasswordHandler.getDateFormat();
        // Each offending character adds its own error. For example, "yyyy-MM-dd" yields two
        // errors, one per '-'. An empty dateFormat adds none.
        for(int i=0;i< dateFormat.length();i++){
          char c=dateFormat.charAt(i);
          if(c!='y' && c!='M' && c!='d') {
            FileCheckerError error;
            error = new FileCheckerError(ERROR_INVALID_DATEFORMAT_PATTERN_LETTER,
            DMserver.instance().getProperty("com.syrerio.netview.securityconsole.realmpassword.filename"));
            addError(error);
          }
        }
        checkIntFormat(userPasswordHandler.getExpireWarning(),ERROR_INVALID_EXPIRE_WARNING);
        
      }
      }  else
      {
        String realmPwdFileName = DMserver.instance().getProperty("com.syrerio.netview.securityconsole.realmpassword.filename");
        addError(new FileCheckerError(ERROR_REALM_PWD_ACCESS_TIMEOUT, realmPwdFileName));
      }
    } catch (Exception e)
    {
      LOG.error(e);
    }

    int errorCount = getErrorCount();
    int numberOfNewErrors = errorCount - numberOfOriginalErrors;
    LOG.debug("exit checkUserPasswords " + numberOfNewErrors);
    return numberOfNewErrors;
  }
  
  
  /**
   * Integer.parseInt accepts a leading minus sign, so "-1" passes. "", " 7", "7.0", null and
   * values beyond the int range such as "3000000000" are all reported with the given message.
   */
  private void checkIntFormat(String value, String errorMessage){
    boolean isIntegerFormat=true;
    try {
      Integer.parseInt(value);
    } catch(NumberFormatException e) {
      isIntegerFormat =false; 
    }
    if (isIntegerFormat==false) {        
      FileCheckerError error;
      error = new FileCheckerError(errorMessage,
      DMserver.instance().getProperty("com.syrerio.netview.securityconsole.realmpassword.filename"));
      addError(error);
    }    
  } 

  /**
   * This drops the cached files, sets, users and realm handler, so the next check rereads
   * properties and files. The error list and passwordHandler are kept.
   */
  public void reset()
  {
    actionFiles = null;
    scopeFile = null;
    webAppFile = null;
    realmHandler = null;
    roleSet = null;
    noScopingSet = null;
    scopeSet = null;
    authConstraintMap = null;
    actionPropertyTree = null;
    users = null;
  }

  protected boolean addError(FileCheckerError error)
  {
    LOG.debug("addError " + error.getMessage());
    boolean success = errors.add(error);
    return success;
  }

  public void clearErrors()
  {
    errors.clear();
  }

  public Iterator getErrorIterator()
  {
    // The iterator walks the live Vector and is fail-fast. Adding errors while iterating throws
    // ConcurrentModificationException; getErrorList returns a copy instead.
    Iterator iterator = errors.iterator();
    return iterator;
  }

  public int getErrorCount()
  {
    int errorCount = errors.size();
    return errorCount;
  }

  public List getErrorList()
  {
    List list = null;
    // Vector's own methods lock on the Vector, so holding that lock keeps the clone consistent
    // with concurrent addError calls. The copy is shallow, so the error objects are shared.
    synchronized(errors)
    {
      list = (List)errors.clone();
    }
    return list;
  }

  /**
   * Retrieves collections of roles from web.xml
   * <P>
   * Will also create a map of security-constraint ids to
   * their auth-constraint roles for further processing
   *
   * @return the number of new errors
   */
  private int initRoleCollections()
  {
    LOG.debug("enter initRoleCollections");
    int numberOfOriginalErrors = getErrorCount();

    if(null == roleSet)
    {
      // roleSet is assigned only after web.xml is parsed. A missing or unparsable file is therefore
      // reported on every call. Once parsed, later calls see a non-null set and return 0 without
      // reparsing, working from whatever the sets hold, until reset clears them.
      HashSet newRoleSet = new HashSet(11);

      try
      {
        File file = getWebAppFile();
        Document document = jdom.parse(file);
        Element e = document.getRootElement();
        //  init noScopingSet
        initNoScopingSet(e);
        //  init authConstraintMap
        initAuthConstraintMap(e);

        List roles = e.getChildren("security-role");
        Iterator i = roles.iterator();
        while(i.hasNext())
        {
          Element role = (Element)i.next();
          // A security-role without a role-name child makes getText throw a NullPointerException.
          // Only FileNotFoundException and JDOMException are caught below, so it propagates.
          Element roleName = role.getChild("role-name");
          String roleText = roleName.getText();

          newRoleSet.add(roleText);
        }
        roleSet = newRoleSet;
      }
      catch(FileNotFoundException fnfe)
      {
        FileCheckerError error;
        //  web.xml file is not necessarily fixed name
        error = new FileCheckerError(ERROR_FILE_NOT_FOUND, getWebAppFile().getName(), fnfe.getMessage());
        addError(error);
      }
      catch(JDOMException jdome)
      {
        FileCheckerError error;
        //  web.xml file is not necessarily fixed name
        error = new FileCheckerError(ERROR_PARSE, getWebAppFile().getName(), jdome.getMessage());
        addError(error);
      }
    }

    int errorCount = getErrorCount();
    int numberOfNewErrors = errorCount - numberOfOriginalErrors;
    LOG.debug("exit initRoleCollections " + numberOfNewErrors);
    return numberOfNewErrors;
  }

  private int initNoScopingSet(Element webAppElement)
  {
    LOG.debug("enter initNoScopingSet");
    int numberOfOriginalErrors = getErrorCount();

    if(null == noScopingSet)
    {
      //  init noScopingSet
      noScopingSet = new HashSet(11);
      //  Get servlet's
      List servletList = webAppElement.getChildren("servlet");
      Iterator servlets = servletList.iterator();
      boolean eventBrowserDone = false;
      // Only the first NOSCOPING init-param found in an EventBrowser servlet is read. servlet-name
      // and param-name are matched ignoring case. A later EventBrowser servlet is searched only if
      // the earlier one had no NOSCOPING param.
      while(!eventBrowserDone && servlets.hasNext())
      {
        //  Found a servlet
        Element servletElement = (Element)(servlets.next());
        Element servletName = servletElement.getChild("servlet-name");
        String servletNameText = servletName.getText();
        //  Is it EventBrowser?
        if(servletNameText.equalsIgnoreCase("EVENTBROWSER"))
        {
          //  It's the EventBrowser servlet, now
          //  get the init-param's
          List initParamList = servletElement.getChildren("init-param");
          Iterator initParams = initParamList.iterator();
          while(!eventBrowserDone && initParams.hasNext())
          {
            //  Found an init-param
            Element initParamElement = (Element)(initParams.next());
            Element initParamName = initParamElement.getChild("param-name");
            String initParamNameText = initParamName.getText();
            //  Is it NOSCOPING?
            if(initParamNameText.equalsIgnoreCase("NOSCOPING"))
            {
              //  It's the NOSCOPING init-param, now
              //  get the init-param's param-value element
              Element initParamValue = initParamElement.getChild("param-value");
              //  Get the init-param's comma separated list of roles
              String initParamValueText = initParamValue.getText();
              //  Tokenize the list
              StringTokenizer tokens = new StringTokenizer(initParamValueText, ",");
              // Tokens are not trimmed. "admin, oper" yields "admin" and " oper", and the second
              // will not match a role named "oper". Empty tokens are dropped, so ",," adds
              // nothing.
              while(tokens.hasMoreTokens())
              {
                String token = tokens.nextToken();
                //  Add role to the set
                noScopingSet.add(token);
              }
              eventBrowserDone = true;
            }
          }
        }
      }
    }

    int errorCount = getErrorCount();
    int numberOfNewErrors = errorCount - numberOfOriginalErrors;
    LOG.debug("exit initNoScopingSet " + numberOfNewErrors);
    return numberOfNewErrors;
  }

  private int initScopeSet()
  {
    LOG.debug("enter initScopeSet");
    int numberOfOriginalErrors = getErrorCount();

    if(null == scopeSet)
    {
      // The same rule applies to scopeSet. A scope.xml failure is reported on every call, and once
      // parsed, checkScopes returns 0 on every later call until reset.
      HashSet newScopeSet = new HashSet(11);
      try
      {
        File file = getScopeFile();
        Document document = jdom.parse(file);
        Element e = document.getRootElement();
        List scopes = e.getChildren("Scope");
        Iterator i = scopes.iterator();
        while(i.hasNext())
        {
          Element scope = (Element)i.next();
          Element scopeName = scope.getChild("ScopeName");
          String scopeText = scopeName.getText();

          newScopeSet.add(scopeText);
        }
        scopeSet = newScopeSet;
      }
      catch(FileNotFoundException fnfe)
      {
        FileCheckerError error;
        //  scope.xml file is not necessarily fixed name
        error = new FileCheckerError(ERROR_FILE_NOT_FOUND, getScopeFile().getName(), fnfe.getMessage());
        addError(error);
      }
      catch(JDOMException jdome)
      {
        FileCheckerError error;
        //  scope.xml file is not necessarily fixed name
        error = new FileCheckerError(ERROR_PARSE, getScopeFile().getName(), jdome.getMessage());
        addError(error);
      }
    }

    int errorCount = getErrorCount();
    int numberOfNewErrors = errorCount - numberOfOriginalErrors;
    LOG.debug("exit initScopeSet " + numberOfNewErrors);
    return numberOfNewErrors;
  }

  private int initAuthConstraintMap(Element webAppElement)
  {
    LOG.debug("enter initAuthConstraintMap");
    int numberOfOriginalErrors = getErrorCount();

    authConstraintMap = new Hashtable();
    List securityConstraints = webAppElement.getChildren("security-constraint");
    Iterator securityConstraintsIterator = securityConstraints.iterator();
    while(securityConstraintsIterator.hasNext())
    {
      //  Get security constraint
      Element securityConstraint = (Element)(securityConstraintsIterator.next());
      //  Get also the security constraint id attribute value
      String securityConstraintId = securityConstraint.getAttributeValue("id");
      HashSet roleNamesSet = new HashSet(11);
      //  But get the auth-constraint
      Element authConstraint = securityConstraint.getChild("auth-constraint");
      //  And it's role-names
      List roleNames = (null == authConstraint) ? new Vector() : authConstraint.getChildren("role-name");
      Iterator roleNamesIterator = roleNames.iterator();
      while(roleNamesIterator.hasNext())
      {
        Element roleName = (Element)(roleNamesIterator.next());
        String roleNameText = roleName.getText();
        roleNamesSet.add(roleNameText);
      }
      authConstraintMap.put(securityConstraintId, roleNamesSet);
    }

    int errorCount = getErrorCount();
    int numberOfNewErrors = errorCount - numberOfOriginalErrors;
    LOG.debug("exit initAuthConstraintMap " + numberOfNewErrors);
    return numberOfNewErrors;
  }

  private int initActionPropertyTree()
  {
    LOG.debug("enter initActionPropertyTree");
    int numberOfOriginalErrors = getErrorCount();

    // Unlike the role and scope sets, the action tree is rebuilt and every action file reparsed on
    // each call.
    actionPropertyTree = new PropertyTree();
    File[] files = getActionFiles();
    //  Do all the files
    for(int i = 0; i < files.length; i++)
    {
      try
      {
        Document document = jdom.parse(files[i]);
        Element e = document.getRootElement();
        List applications = e.getChildren("Application");
        Iterator appIterator = applications.iterator();
        while(appIterator.hasNext())
        {
          Element application = (Element)appIterator.next();
          List actions = application.getChildren("Action");
          Iterator actionIterator = actions.iterator();
          while(actionIterator.hasNext())
          {
            Element action = (Element)actionIterator.next();
            //  Action id attribute value
            String actionId = action.getAttributeValue("id");
            String key = createKey(files[i].getName(), actionId);
            //  Add to a property tree keyed by
            //  [file_name].[id], e.g., EventActions.event-cancel
            actionPropertyTree.put(key, action);
          }
        }
      }
      catch(FileNotFoundException fnfe)
      {
        FileCheckerError error;
        error = new FileCheckerError(ERROR_FILE_NOT_FOUND, files[i], fnfe.getMessage());
        addError(error);
      }
      catch(JDOMException jdome)
      {
        FileCheckerError error;
        error = new FileCheckerError(ERROR_PARSE, files[i], jdome.getMessage());
        addError(error);
      }
    }

    int errorCount = getErrorCount();
    int numberOfNewErrors = errorCount - numberOfOriginalErrors;
    LOG.debug("exit initActionPropertyTree " + numberOfNewErrors);
    return numberOfNewErrors;
  }

  /**
   * Creates a key for files into the actionPropertyTree
   *
   * @param fileName different file names return different keys
   * @param actionId  different action ids return different keys
   * @return the key
   */
  private String createKey(String fileName, String actionId)
  {
    // The suffix test is case-sensitive. A name like "Foo.XML" logs an error and yields a null
    // key.
    if(!(fileName.endsWith(".xml")))
    {
      LOG.error("Expected .xml file extension " + fileName);
      return null;
    }

    String shortFileName = null;
    int index = fileName.lastIndexOf(".xml");
    if(-1 != index)
    {
      shortFileName = fileName.substring(0, index);
    }
    else
    {
      shortFileName = fileName;
    }
    // For example, "EventActions.xml" with "event-cancel" gives "EventActions.event-cancel", the
    // same form checkActions rebuilds from the tree's file and id nodes.
    String key = new StringBuffer().append(shortFileName).append(".").append(actionId).toString();
    return key;
  }

  /**
   * Check an *Action.xml Action element against
   * WEB-INF/web.xml's set of role-names and
   * security-constraints auth-contraint role-name's
   *
   * @return number of errors encountered
   */
  private int checkAction(Element action)
  {
    LOG.debug("enter checkAction(Element)");
    int numberOfOriginalErrors = getErrorCount();

    //  Action attribute id value
    String id = action.getAttributeValue("id");
    LOG.debug("checking Action " + id);
    Set securityConstraintRoleNames = null;
    //  Action attribute securityConstraint value
    String securityConstraint = action.getAttributeValue("securityConstraint");
    // An unknown securityConstraint adds one error and leaves securityConstraintRoleNames null.
    // The roles are then checked only against roleSet.
    if(null != securityConstraint)
    {
      //  Get security-constraint
      securityConstraintRoleNames = (Set)authConstraintMap.get(securityConstraint);
      if(null == securityConstraintRoleNames)
      {
        //  security-constraint isn't defined;
        FileCheckerError error;
        //  web.xml file is not necessarily fixed name
        error = new FileCheckerError(ERROR_ACTION_SECURITY_CONSTRAINT_NOT_DEFINED, securityConstraint, id, getWebAppFile().getName());
        addError(error);
      }
    }
    //  Action attribute roles value
    String rolesText = action.getAttributeValue("roles");
    if(null != rolesText)
    {
      StringTokenizer tokens = new StringTokenizer(rolesText, ",");
      while(tokens.hasMoreTokens())
      {
        //  Get role name
        String role = tokens.nextToken();
        //  Is role has a corresponding security-role defined?
        if(!roleSet.contains(role))
        {
          //  No, add an error
          FileCheckerError error;
          //  web.xml file is not necessarily fixed name
          error = new FileCheckerError(ERROR_ACTION_ROLE_NOT_DEFINED, role, id, getWebAppFile().getName());
          addError(error);
        }
        //  Was a securityConstraint defined?
        if(null != securityConstraintRoleNames)
        {
          //  Yes, does that contraint contain the role?
          if(!securityConstraintRoleNames.contains(role))
          {
            //  NO, add an error
            FileCheckerError error;
            //  web.xml file is not necessarily fixed name
            error = new FileCheckerError(ERROR_ACTION_ROLE_NOT_IN_SECURITY_CONSTRAINT, role, id, securityConstraint, getWebAppFile().getName());
            addError(error);
          }
        }
      }
      //  Global actions are must-have actions, by scheme definition
      //
      //  Still need to check for corresponding security-role elements defined
      //  in web.xml
      //  Action attribute id value equals 'global-action'
      if(id.equals("global-action"))
      {
        //  Iterate over all (required) roles in web.xml
        Iterator iterator = roleSet.iterator();
        while(iterator.hasNext())
        {
          boolean match = false;

          String role = (String)iterator.next();
          //  Tokenize the roles action attribute value, i.e., get the set of groups
          StringTokenizer actionRoles = new StringTokenizer(rolesText, ",");
          //  Iterate over 'global-action' roles
          while(actionRoles.hasMoreTokens())
          {
            //  Get role
            String actionRole = actionRoles.nextToken();
            //  Does this role of the set match?
            if(role.equals(actionRole))
            {
              match = true;
            }
          }
          if(!match)
          {
            //  No match for the global-action's roles attribute value
            FileCheckerError error;
            //  global-action is must-have action for these roles
            error = new FileCheckerError(ERROR_ROLE_DOES_NOT_HAVE_GLOBAL_ACTION, "global-action", role);
            addError(error);
          }
        }
      }
    }
    int numberOfNewErrors = getErrorCount() - numberOfOriginalErrors;
    LOG.debug("exit checkAction(Element) " + numberOfNewErrors);
    return numberOfNewErrors;
  }

  /**
   * Check an *Action.xml Action element(s)
   * against WEB-INF/web.xml's set of role-names and
   * security-constraints auth-contraint role-name's
   * <p>
   * One Action is checked per null (non-existent) or single resource.  All Actions
   * are checked for the multiply defined (equivalent) resource.
   *
   * @return number of errors encountered
   */
  private int checkAction(PropertyTree actionTree, String key)
  {
    LOG.debug("enter CheckAction(PropertyTree, String) key=" + key);
    int numberOfOriginalErrors = getErrorCount();

    //  Are more than one Action defined on this resource?
    Enumeration resources = actionTree.getNodes(key);
    if(null != resources)
    {
      // When the key has child nodes, each child is its own Action. Only the first goes through
      // checkAction(Element); the rest are only compared with it for identical roles and
      // securityConstraint strings.
      if(resources.hasMoreElements())
      {
        //  There is at least one
        String leaf = (String)resources.nextElement();
        String resource = key + "." + leaf;
        Element action = (Element)actionTree.get(resource);
        //  Go check the action to initialize some
        //  reference values
        checkAction(action);
        //  Action attribute id value
        String id = action.getAttributeValue("id");
        //  Action attribute roles value
        String roles = action.getAttributeValue("roles");
        //  Action attribute securityConstraint value
        String securityConstraint = action.getAttributeValue("securityConstraint");
        //  Check all *other* Action properties to be
        //  identical to the ones initializd above
        while(resources.hasMoreElements())
        {
          String otherleaf = (String)resources.nextElement();
          String otherresource = key + "." + otherleaf;
          Element otherAction = (Element)actionTree.get(otherresource);

          //  Action attribute id value
          String otherId = otherAction.getAttributeValue("id");
          //  Action attribute roles value
          String otherRoles = otherAction.getAttributeValue("roles");
          //  Action attribute securityConstraint value
          String otherSecurityConstraint = otherAction.getAttributeValue("securityConstraint");

          LOG.debug("checking equivalence of actions " + id + " and " + otherId);

          //  Does Action roles not have a value and ActionOther roles has a value?
          if( ( (null == roles) && (null != otherRoles) ) ||
              //  Does Action roles has a value and it does not match the other roles value?
              ( (null != roles) && (!roles.equals(otherRoles)) ) )
          {
            //  YES - error
            FileCheckerError error;
            error = new FileCheckerError(ERROR_ACTION_ROLES_DIFFER, id, otherId, roles, otherRoles);
            addError(error);
          }

          //  Does Action securityConstraint not have a value and ActionOther securityConstraint has a value?
          if( ( (null == securityConstraint) && (null != otherSecurityConstraint) ) ||
              //  Does Action securityConstraint has a value and it does not match the other securityConstraint value?
              ( (null != securityConstraint) && (!securityConstraint.equals(otherSecurityConstraint)) ) )
          {
            //  YES - error
            FileCheckerError error;
            error = new FileCheckerError(ERROR_ACTION_SECURITY_CONSTRAINTS_DIFFER, id, otherId, securityConstraint, otherSecurityConstraint);
            addError(error);
          }
        }
      }
      else
      {
        //  Only one defined
        Element action = (Element)actionTree.get(key);
        // With no child nodes, the key itself names the Action.
        checkAction(action);
      }
    }
    else
    {
      //  Shouldn't reach here, but just in case
      //  There should be a minimum of one
      if(null == resources)
      {
        //  Get action
        Element action = (Element)actionTree.get(key);
        //  Check it
        checkAction(action);
      }
    }
    int numberOfNewErrors = getErrorCount() - numberOfOriginalErrors;
    LOG.debug("exit checkAction(PropertyTree, String) " + numberOfNewErrors);
    return numberOfNewErrors;
  }

  private int checkNoScopingRoles()
  {
    LOG.debug("enter checkNoScopingRoles");
    int numberOfOriginalErrors = getErrorCount();

    //  Iterate over the noScoping set of roles
    //  checking any that aren't defined in
    //  the set of roles
    Set rolesSet = roleSet;
    // noScopingSet and roleSet both come from initRoleCollections, and checkRoles calls this only
    // when that returned 0.
    Iterator i = noScopingSet.iterator();
    while(i.hasNext())
    {
      String role = (String)i.next();
      if(!rolesSet.contains(role))
      {
        FileCheckerError error;
        //  web.xml file is not necessarily fixed name
        error = new FileCheckerError(ERROR_NO_SCOPING_ROLE_NOT_DEFINED, role, getWebAppFile().getName());
        addError(error);
      }
    }

    int numberOfNewErrors = getErrorCount() - numberOfOriginalErrors;
    LOG.debug("exit checkNoScopingRoles " + numberOfNewErrors);
    return numberOfNewErrors;
  }

  private int checkAuthConstraintRoles()
  {
    LOG.debug("enter checkAuthConstraintRoles");
    int numberOfOriginalErrors = getErrorCount();

    //  Iterate over the authConstraint set of roles
    //  checking any that aren't defined in
    //  the set of roles
    Set rolesSet = roleSet;
    Set constraintIds = authConstraintMap.keySet();
    Iterator constraintIdIterator = constraintIds.iterator();
    while(constraintIdIterator.hasNext())
    {
      String constraintId = (String)constraintIdIterator.next();
      Set roles = (Set)authConstraintMap.get(constraintId);
      Iterator roleIterator = roles.iterator();
      while(roleIterator.hasNext())
      {
        String role = (String)roleIterator.next();
        if(!rolesSet.contains(role))
        {
          FileCheckerError error;
          //  web.xml file is not necessarily fixed name
          error = new FileCheckerError(ERROR_SECURITY_CONSTRAINT_ROLE_NOT_DEFINED, role, constraintId, getWebAppFile().getName());
          addError(error);
        }
      }
    }

    int numberOfNewErrors = getErrorCount() - numberOfOriginalErrors;
    LOG.debug("exit checkAuthConstraintRoles " + numberOfNewErrors);
    return numberOfNewErrors;
  }

  /**
   * This wraps checkUsers as a command. getValue returns null until execute finishes, then the
   * number of errors that call added. Only value access is synchronized; the checker's caches and
   * error list are shared with any other command using the same checker.
   */
  public static class CheckUsersCommand implements ISimpleCommand, IValue
  {
    private FileChecker checker = null;
    private Object value = null;

    public CheckUsersCommand(FileChecker checker)
    {
      this.checker = checker;
    }

    public void execute() throws Exception
    {
      setValue(new Integer(checker.checkUsers()));
    }

    public synchronized Object getValue()
    {
      return value;
    }

    public synchronized void setValue(Object newValue)
    {
      value = newValue;
    }
  }


  public static class CheckScopesCommand implements ISimpleCommand, IValue
  {
    private FileChecker checker = null;
    private Object value = null;

    public CheckScopesCommand(FileChecker checker)
    {
      this.checker = checker;
    }

    public void execute() throws Exception
    {
      setValue(new Integer(checker.checkScopes()));
    }

    public synchronized Object getValue()
    {
      return value;
    }

    public synchronized void setValue(Object newValue)
    {
      value = newValue;
    }
  }


  public static class CheckRolesCommand implements ISimpleCommand, IValue
  {
    private FileChecker checker = null;
    private Object value = null;

    public CheckRolesCommand(FileChecker checker)
    {
      this.checker = checker;
    }

    public void execute() throws Exception
    {
      setValue(new Integer(checker.checkRoles()));
    }

    public synchronized Object getValue()
    {
      return value;
    }

    public synchronized void setValue(Object newValue)
    {
      value = newValue;
    }
  }


  public static class CheckActionsCommand implements ISimpleCommand, IValue
  {
    private FileChecker checker = null;
    private Object value = null;

    public CheckActionsCommand(FileChecker checker)
    {
      this.checker = checker;
    }

    public void execute() throws Exception
    {
      setValue(new Integer(checker.checkActions()));
    }

    public synchronized Object getValue()
    {
      return value;
    }

    public synchronized void setValue(Object newValue)
    {
      value = newValue;
    }
  }
  
  public static class CheckUserPasswordsCommand implements ISimpleCommand, IValue
  {
    private FileChecker checker = null;
    private Object value = null;

    public CheckUserPasswordsCommand(FileChecker checker)
    {
      this.checker = checker;
    }

    public void execute() throws Exception
    {
      setValue(new Integer(checker.checkUserPasswords()));
    }

    public synchronized Object getValue()
    {
      return value;
    }

    public synchronized void setValue(Object newValue)
    {
      value = newValue;
    }
  }


  /**
   * This runs every check in the order set by check(). Its value is the total number of errors
   * added by that run.
   */
  public static class CheckCommand implements ISimpleCommand, IValue
  {
    private FileChecker checker = null;
    private Object value = null;

    public CheckCommand(FileChecker checker)
    {
      this.checker = checker;
    }

    public void execute() throws Exception
    {
      setValue(new Integer(checker.check()));
    }

    public synchronized Object getValue()
    {
      return value;
    }

    public synchronized void setValue(Object newValue)
    {
      value = newValue;
    }
  }
  
  
}
