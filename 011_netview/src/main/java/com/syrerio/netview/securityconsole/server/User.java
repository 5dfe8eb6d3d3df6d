package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * PersistentPD User object
 *
 * @see PersistentPD
 **/
public
class User extends PersistentPD
              implements Cloneable, SecurityConsoleResourceBundle.Keys
  {
  public static final String PASSWORD_PROPERTY_NAME  = "password";
  public static final String ROLE_PROPERTY_NAME      = "role";
  public static final String SCOPE_PROPERTY_NAME     = "scope";
  private static final Category LOG =
        Category.getInstance(User.class.getName());
  /**
   * One DM shared by every User. collection, lookup and isCollectionChanged all delegate to it.
   */
  private static final DM dm = (DMserver.instance()).getDMobjectForClass(User.class);
  /**
   * This is registered with Role and Scope in init() and unregistered in remove(), or by itself
   * once this User is not in the collection.
   */
  private VetoableOperationListener roleAndScopeProtector  = null;
  private char[] password = null;
  private Role role = null;
  private Scope scope = null;

  /**
   * This snapshot holds references. The password is the same array that getPassword returns, not a
   * copy.
   */
  static class State
    {
    String id = null;
    char[] password = null;
    Role   role     = null;
    Scope  scope    = null;
    };

  public static Collection collection()
    {
    return dm.collection();
    }

  public static User lookup(String key)
    {
    return (User)dm.lookup(key);
    }

  /**
   * Default constructor
   **/
  public User()
    {
    super();
    init();
    }


  /**
   * Create and return a {@link Memento} of the internal state of this object
   *
   * @return Memento
   *
   * @see Memento
   * @see #setMemento
   **/
  public Memento createMemento()
    {
    State state  = new State();
    state.id     = getKey();
    state.password = getPassword();
    state.role   = getRole ();
    state.scope  = getScope();
    Memento memento = new Memento();
    memento.setState(state);
    return memento;
    }

  /**
   * Set the internal state of this object with {@link Memento}-supplied
   * object
   *
   * @param memento the {@link Memento} object from which to take the internal
   *                state
   *
   * @see Memento
   * @see #createMemento
   **/
  public void setMemento(Memento memento)
    {
    // A memento whose state is not a User.State throws ClassCastException.
    State state = (State)memento.getState();
    try
      {
      // Fields are restored in order: key, password, role, scope. A veto leaves the earlier fields
      // applied and surfaces as IllegalStateException.
      setKey(state.id);
      setPassword(state.password);
      setRole (state.role);
      setScope(state.scope);
      }
    catch(PropertyVetoException e)
      {
      throw new IllegalStateException(e.getMessage());
      }
    }


  /**
   * Default initialization
   **/
  private void init()
    {
    Properties properties = new Properties();
    final String cfg      = "SecurityConsole.properties";

    // Load in properties
    InputStream in        = getClass().getResourceAsStream(cfg);

    if (null != in)
      {
        try{
             properties.load(in);
           }
        catch(IOException e)   {
        												LOG.error("failed to load " + cfg + " -- " + e);
                               }
        finally{
                  try{
                          in.close();
                     }
                  catch(IOException e){
                  												 LOG.warn("failed to close " + cfg);
                                      }
                }
      }

    // A missing property, or a class that cannot be found or instantiated, falls back to
    // DefaultUserValidator. A class that loads but is not a VetoableChangeListener throws
    // ClassCastException out of the constructor.
    VetoableChangeListener validator = null;
    try
      {
      String validatorClassName = properties.getProperty("com.syrerio.netview.securityconsole.User.validator");
      if (null != validatorClassName)
        {
        validator = (VetoableChangeListener)Class.forName(validatorClassName).newInstance();
        }
      }
    catch(ClassNotFoundException e)
      {
      LOG.error(e);
      }
    catch(InstantiationException e)
      {
      LOG.error(e);
      }
    catch(IllegalAccessException e)
      {
      LOG.error(e);
      }
    finally
      {
      if (null == validator)
        {
        validator = new DefaultUserValidator();
        }
      }
    vetoableSupport.addVetoableChangeListener(validator);

    // Every User, including clones, adds its own protector to the static Role and Scope listener
    // lists.
    roleAndScopeProtector = new RoleAndScopeProtector();
    Role .addVetoableOperationListener(roleAndScopeProtector);
    Scope.addVetoableOperationListener(roleAndScopeProtector);
    }

  /**
   * Get the current password
   *
   * @return the password characters
   **/
  final char[] getPassword()
    {
    // This returns the stored array itself, so changes to it by the caller change this user's
    // password.
    return password;
    }  
  /**
   * Determine if the two character arrays have the same contents
  */
  private boolean match(char[] a1, char[] a2)
    {
    boolean match = true;
    // Both arrays must be non-null. setPassword checks this before calling. Comparison stops at
    // the first difference: {'a','b'} vs {'a','c'} is false after two comparisons.
    if (a1.length == a2.length)
      {
      for(int i = 0; match && i < a1.length; i++)
        {
        if (a1[i] != a2[i])
          {
          match = false;
          }
        }
      }
    else
      {
      match = false;
      }
    return match;
    }
  /**
   * Set the password to the specified character array
   *
   * @param newPassword the new password
   *
   * @exception PropertyVetoException
   **/
  final void setPassword(char[] newPassword) throws PropertyVetoException
    {
    char[] oldPassword = password;
    // Equal contents return with no events and no change flag. Since both sides must be non-null,
    // setting null over null still goes through the veto and marks the user changed.
    if (null != oldPassword && null != newPassword && match(oldPassword, newPassword))
      {
      return;
      }
    // The veto fires before the assignment, so a rejected value leaves the old password and the
    // change flag untouched.
    vetoableSupport.fireVetoableChange(PASSWORD_PROPERTY_NAME, oldPassword, newPassword);
    password = newPassword;
    setChanged(true);
    changeSupport.firePropertyChange(PASSWORD_PROPERTY_NAME, oldPassword, newPassword);
    }

  /**
   * Get the current Role
   *
   * @return Role
   *
   **/
  public final Role getRole()
    {
    return role;
    }  
    
  /**
   * Set the Role to the specified new Role
   *
   * @param newRole the new Role
   *
   * @exception PropertyVetoException
   **/
  public final void setRole(Role newRole) throws PropertyVetoException
    {
    Role oldRole = role;
    // This uses equals for unchanged values. null-to-null still fires events and marks the user
    // changed.
    if (null != oldRole && null != newRole && oldRole.equals(newRole))
      {
      return;
      }
    vetoableSupport.fireVetoableChange(ROLE_PROPERTY_NAME, oldRole, newRole);
    role = newRole;
    setChanged(true);
    changeSupport.firePropertyChange(ROLE_PROPERTY_NAME, oldRole, newRole);
    }
   
  /**
   * Get the current scope
   *
   * @return Scope
   *
   **/
  public final Scope getScope()
    {
    return scope;
    }  
    
  /**
   * Set the scope to the specified new Scope
   *
   * @param newScope the new Scope
   *
   * @exception PropertyVetoException
   **/
  public final void setScope(Scope newScope) throws PropertyVetoException
    {
    Scope oldScope = scope;
    // This uses equals for unchanged values. null-to-null still fires events and marks the user
    // changed.
    if (null != oldScope && null != newScope && oldScope.equals(newScope))
      {
      return;
      }
    vetoableSupport.fireVetoableChange(SCOPE_PROPERTY_NAME, oldScope, newScope);
    scope = newScope;
    setChanged(true);
    changeSupport.firePropertyChange(SCOPE_PROPERTY_NAME, oldScope, newScope);
    }  
  
  /**
   * Creates a new instance of this class initialized from the values of this.
   *
   * @see Object#clone()
   **/
  public Object clone()
    {
    // Only role and scope are copied. Key and password stay as a fresh User has them. A vetoed
    // field is logged and left unset.
    User newUser = new User();
    try
      {
      newUser.setRole(getRole());
      }
    catch(PropertyVetoException e)
      {
      LOG.error("clone error -- setRole(getRole()) vetoed");
      }
    try
      {
      newUser.setScope(getScope());
      }
    catch(PropertyVetoException e)
      {
      LOG.error("clone error -- setScope(getScope()) vetoed");
      }    
    return newUser;
    }

  /**
   * Remove this object from the persistent database
   *
   * @exception OperationVetoException
   **/
  public void remove() throws OperationVetoException
    {
    // The listeners are removed before super.remove(). This User stops guarding its role and scope
    // even if that call throws.
    if (null != roleAndScopeProtector)
      {
      Role .removeVetoableOperationListener(roleAndScopeProtector);
      Scope.removeVetoableOperationListener(roleAndScopeProtector);
      }
    super.remove();
    }

  /**
   * A quick check to see if this class' collection has been changed since the
   * last save.
   *
   **/
  public static boolean isCollectionChanged()
    {
    return dm.isCollectionChanged();
    }

  public String toString()
    {
    // The result is "User", or "User:<key>" when a key is set, e.g. "User:admin".
    StringBuffer buffer = new StringBuffer("User");
    String id = getKey();
    if (null != id)
      {
      buffer.append(':');
      buffer.append(id);
      }
    return buffer.toString();
    } 
    
  /**
   * A user protector for Roles and Scopes
   **/
  private class RoleAndScopeProtector implements VetoableOperationListener
    {
    public void vetoableOperation(OperationEvent e) throws OperationVetoException
      {
      // A user that is not in the collection (a cancelled new user or copy, or one dropped by a
      // reload) guards nothing, and its protector leaves the listener lists.
      if (null == getKey() || User.this != lookup(getKey()))
        {
        Role .removeVetoableOperationListener(this);
        Scope.removeVetoableOperationListener(this);
        return;
        }
      // Only "remove" operations are checked, and only when the first argument is a Role or a
      // Scope.
      if ("remove".equals(e.getOperationName()))
        {
        Object arg   = e.getArg(0);
        String str   = null;
        if (arg instanceof Role)
          {
          Role role = (Role)arg;
          // Matching is by key. The veto message names the kind, the key and this user's key.
          if (null != getRole() && role.getKey().equals(getRole().getKey()))
            {
            str = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.excCannotRemove",
                                         new String[]{
                                                      SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalRole"),
                                                      role.getKey(),
                                                      SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalUser"),
                                                      User.this.getKey()
                                                     });
            throw new OperationVetoException(str, e);
            }
          }
        else if (arg instanceof Scope)
          {
          Scope scope = (Scope)arg;
          // Matching is by key. The veto message names the kind, the key and this user's key.
          if (null != getScope() && scope.getKey().equals(getScope().getKey()))
            {
            str = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.excCannotRemove",
                                         new String[]{
                                                      SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalScope"),
                                                      scope.getKey(),
                                                      SecurityConsoleUI.getNLSString("com.syrerio.netview.security.server.generalUser"),
                                                      User.this.getKey()
                                                     });
            throw new OperationVetoException(str, e);
            }
          }
        }
      }
    }
  }//User
