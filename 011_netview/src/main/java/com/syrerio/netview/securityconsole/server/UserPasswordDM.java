package com.syrerio.netview.securityconsole.server;

import java.util.Collection;

import org.apache.log4j.Category;

/**
 * User Password Data Manager is responsible for saving user password information. It holds no
 * PDs of its own; saving is delegated to SaveUserPassword.
 */

public class UserPasswordDM extends DM {
    static final Category LOG = Category.getInstance((UserPasswordDM.userPasswordDMClass == null
                                                            ? (UserPasswordDM.userPasswordDMClass = 
                                                            classForName("com.syrerio.netview.securityconsole.server.UserPasswordDM"))
                                                            : UserPasswordDM.userPasswordDMClass).getName());

    // Singleton
    static UserPasswordDM instance = null;
    
    /**
     * Returns the single instance of UserPasswordDM, creating it on first use.
     */
    public static UserPasswordDM getInstance() {
        if (instance == null) {
            instance = new UserPasswordDM();
        }
        return instance;
    }

    private UserPasswordDM() {
        super("UserPassword");
    }

    /**
     * Delete not implemented.
     */
    public void delete(PersistentPD pd) {
        throw new RuntimeException("TODO");
    }

    /**
     * Load not implemented.
     */
    public PersistentPD load(String key) throws NullPointerException {
        throw new RuntimeException("TODO");
    }

    /**
     * Loads nothing; returns the current collection unchanged.
     */
    public Collection loadAll() throws Exception {
        if (LOG.isDebugEnabled())
            LOG.debug("enter loadAll");
        if (LOG.isDebugEnabled())
            LOG.debug("exit loadAll");
        return this.collection();
    }

    /**
     * Refresh not implemented.
     */
    public void refresh(PersistentPD pd) {
        throw new RuntimeException("TODO");
    }

    /**
     * Method save not implemented.
     */
    public void save(PersistentPD pd) {
        throw new RuntimeException("TODO");
    }

    /**
     * Save all user password data through SaveUserPassword.
     */
    public void saveAll() throws Exception {
        if (LOG.isDebugEnabled())
            LOG.debug("enter saveAll");
        SaveUserPassword saveUserPasswordHandler = new SaveUserPassword();
        // save the loaded password data with the configured date settings
        saveUserPasswordHandler.saveAll(
            saveUserPasswordHandler.loadAll(),
            saveUserPasswordHandler.getDateFormat(),
            saveUserPasswordHandler.getValidFor(),
            saveUserPasswordHandler.getExpireWarning()
        );
        if (LOG.isDebugEnabled())
            LOG.debug("exit saveAll");
    }
        
    static Class userPasswordDMClass;
    static Class classForName(String name) {
       try {
           return Class.forName(name);
       } catch (ClassNotFoundException x) {
           throw new NoClassDefFoundError(x.getMessage());
       }
    }

} // end of UserPasswordDM
