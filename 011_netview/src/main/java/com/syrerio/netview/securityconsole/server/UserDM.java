package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.util.IRealmHandler;
import com.syrerio.netview.util.UserStruct;

import java.beans.PropertyVetoException;
import java.util.Collection;

import org.apache.log4j.Category;
import org.mortbay.util.Password;

/**
 * Class UserDM. This is the data manager for Users.  This class provides 
 * methods that can be used to perform 
 * data operations (e.g., load, save) on PersistentPD objects.
 * 
 */
public class UserDM extends DM {

    // private instance variables
    private IRealmHandler realmHandler = null;
    private RoleDM roleDM = null;
    private ScopeDM scopeDM = null;

    static final Category LOG = Category
            .getInstance((UserDM.userDMClass == null
                    ? (UserDM.userDMClass = classForName("com.syrerio.netview.securityconsole.server.UserDM"))
                    : UserDM.userDMClass).getName());

    /**
     * Constructor for UserDM.
     */
    public UserDM() {
        super("User");
        init();
    }

    /**
     * Instantiates the realm handler named by the realm handler property.
     */
    private void init() {

        String handlerClass = DMserver.instance().getProperty("com.syrerio.netview.securityconsole.realm.handler");
        try {
            realmHandler = (IRealmHandler) Class.forName(handlerClass)
                    .newInstance();
        } catch (ClassNotFoundException e) {
            LOG.error(e);
        } catch (InstantiationException e) {
            LOG.error(e);
        } catch (IllegalAccessException e) {
            LOG.error(e);
        } finally {
            // if there is a problem nothing else will work, get out now while we can
            if (null == realmHandler) {
                throw new NullPointerException(
                        "failed to instantiate RealmHandler "+handlerClass);
            }
        }
    }

    /**
     * Method delete. Not implemented.
     * 
     * @param oldPersistentPD
     */
    public void delete(PersistentPD oldPersistentPD) {
        throw new RuntimeException("TODO");
    }

    /**
     * Method load. Not implemented.
     * 
     * @param uniqueID
     * @return a PersistentPD object
     */
    public PersistentPD load(String uniqueID) throws NullPointerException {
        throw new RuntimeException("TODO");
    }

    /**
     * Loads all users from the realm handler, resolving their roles and scopes.
     * 
     * @return the loaded users
     */
    public Collection loadAll() throws Exception {
        User user = null;
        Role role = null;
        Scope scope = null;
        clear();
        UserStruct[] userStructs = realmHandler.loadAll();
        for (int idx = 0; idx < userStructs.length; idx++) {
            try {
                user = new User();
                user.setKey(userStructs[idx].id);
                final String OBF = "OBF:";
                String pwd = "";
                pwd = new String(userStructs[idx].password );
                if (pwd.startsWith(OBF))
                    pwd = Password.deobfuscate(pwd);
                user.setPassword(pwd.toCharArray());
                // drop references to the plain password
                pwd = null;
                userStructs[idx].password = null;
    
                // role
                role = (Role) getDMobjectForRole().lookup(userStructs[idx].role);
                if (null == role)
                    role = (Role) getDMobjectForRole().load(userStructs[idx].role);
                user.setRole(role);
    
                // scope
                scope = (Scope) getDMobjectForScope().lookup(userStructs[idx].scope);
                if (null == scope)
                    scope = (Scope) getDMobjectForScope().load(userStructs[idx].scope);
                user.setScope(scope);
    
                user.setChanged(false);
                user.setInFileSystem(true);
    
                this.add(user);
            } catch (PropertyVetoException e) {
                LOG.error("failed to load User " + userStructs[idx].id + " -- " + e);
            }
        }
        this.cloneSavedCollection();
        return this.collection();
    }

    /**
     * Method refresh. Not implemented.
     * 
     * @param oldPersistentPD
     */
    public void refresh(PersistentPD oldPersistentPD) {
        throw new RuntimeException("TODO");
    }

    /**
     * Method save. Not implemented.
     * 
     * @param oldPersistentPD
     */
    public void save(PersistentPD oldPersistentPD) {
        throw new RuntimeException("TODO");
    }

    /**
     * Method saveAll. This method saves all of the data to persistent storage.
     * 
     */
    public void saveAll() throws Exception {
        Collection users = this.collection();
        int size = users.size();
        User[] pdUserArray = (User[]) users.toArray(new User[size]);
        UserStruct[] userStructs = new UserStruct[size];
        for (int idx = 0; idx < pdUserArray.length; idx++) {
            // create user and store
            userStructs[idx] = new UserStruct();
            userStructs[idx].id = pdUserArray[idx].getKey();
            // obfuscate password
            final String OBF = "OBF:";
            String pwd = "";
            pwd = new String(pdUserArray[idx].getPassword());
            if (pwd.startsWith(OBF))
                pwd = pwd;
            else
                pwd = Password.obfuscate(pwd);
            userStructs[idx].password = pwd.toCharArray();
            // store role and scope
            userStructs[idx].role = pdUserArray[idx].getRole().getKey();
            userStructs[idx].scope = pdUserArray[idx].getScope().getKey();
        } // end for arrays
        realmHandler.saveAll(userStructs);
        // done save, so no changes to file, or to file system
        for (int idx = 0; idx < pdUserArray.length; idx++) {
            pdUserArray[idx].setChanged(false);
            pdUserArray[idx].setInFileSystem(true);
        }
        this.cloneSavedCollection();
    } // end of saveAll

    /**
     * Returns the data manager for Role, looking it up on first use.
     */
    private RoleDM getDMobjectForRole() {
        if (null == roleDM)
            roleDM = (RoleDM) DMserver
                    .instance()
                    .getDMobjectForClass(
                            roleClass == null?  
                                 (roleClass = classForName("com.syrerio.netview.securityconsole.server.Role")) :
                                 roleClass);
        return roleDM;
    } // end method getDMobjectForRole

    /**
     * Returns the data manager for Scope, looking it up on first use.
     */
    private ScopeDM getDMobjectForScope() {
        if (null == scopeDM)
            scopeDM = (ScopeDM) DMserver
                    .instance()
                    .getDMobjectForClass(
                            scopeClass == null ?
                                    (scopeClass = classForName("com.syrerio.netview.securityconsole.server.Scope")) :
                                        scopeClass);
        return scopeDM;
    }

    static Class userDMClass;
    static Class roleClass;
    static Class scopeClass;
    static Class classForName(String name) {
       try {
           return Class.forName(name);
       } catch (ClassNotFoundException x) {
           throw new NoClassDefFoundError(x.getMessage());
       }
    }
} // end of UserDM
