package com.syrerio.netview.securityconsole.server;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

import org.apache.log4j.Category;

public class Action extends PersistentPD {
    /**
     * The class is resolved once and cached in actionClass, so the DM lookup below reuses the same
     * Class object.
     */
    static final Category LOG = Category.getInstance((null == Action.actionClass ? (Action.actionClass = classForName("com.syrerio.netview.securityconsole.server.Action")) : Action.actionClass).getName());

    private static final DM dm = DMserver.instance().getDMobjectForClass(null == Action.actionClass ? (Action.actionClass = classForName("com.syrerio.netview.securityconsole.server.Action")) : Action.actionClass);

    private static final String KEY_DELIMITER = ".";

    private String filename = null;
    private String id = null;

    private String shortDescription = null;

    private String longDescription = null;

    private String securityConstraint = null;

    public static Collection collection() {
	return dm.collection();
    }
    
    public static Action lookup(String key) {
	return (Action) dm.lookup(key);
    }

    /**
     * Only the last ".xml" is cut off, so createKey("menus.xml", "open") gives "menus.open"; if
     * the extension is missing, assertLog only logs and the whole filename is used.
     */
    public static final String createKey(String filename, String id) {
	LOG.assertLog(filename.endsWith(".xml"), "expected .xml file extension");
	String name = null;
	int idx = filename.lastIndexOf(".xml");
	if (-1 != idx) {
	    name = filename.substring(0, idx);
	} else {
	    name = filename;
	}
	StringBuffer sb = new StringBuffer();
	sb.append(name);
	sb.append(KEY_DELIMITER);
	sb.append(id);
	return sb.toString();
    }

    public String getFilename() {
	if (null == this.filename) {
	// initialize the filename
	String key = getKey();
	// The filename is the text before the first ".", so the key "a.b.open" gives the filename "a".
	int idx = key.indexOf(KEY_DELIMITER);
	if (-1 == idx) {
	    throw new NullPointerException("Internal Error: Action key missing from filename.");
	}
	this.filename = key.substring(0, idx);	
	}
	return this.filename;
    }

    public String getId() {
	if (null == this.id) {
	    // initialize the id
	    String key = getKey();
	    int idx = key.indexOf(KEY_DELIMITER);
	    // The check idx > 0 means a key with no delimiter, or one that starts with ".", becomes
	    // the whole id; "a.b.open" gives the id "b.open".
	    if (idx > 0) {
		// this is the normal case
		this.id = key.substring(idx + 1);
	    } else {
		// the key has no filename part
		this.id = key;
	    }
	}
	return this.id;
    }

    public String getShortDescription() {
	return this.shortDescription;
    }

    void setShortDescription(String s) {
	this.shortDescription = s;
    }

    public String getLongDescription() {
	return this.longDescription;
    }

    void setLongDescription(String s) {
	this.longDescription = s;
    }

    void setSecurityConstraint(String s) {
	this.securityConstraint = s;
    }

    public String getSecurityConstraint() {
	return this.securityConstraint;
    }

    private Hashtable roles = new Hashtable(11);

    public void addRole(Role role) {
	// Hashtable.contains tests values, not keys, so the role object itself is checked before it is
	// stored under its key.
	if (!this.roles.contains(role)) {
	    this.roles.put(role.getKey(), role);
	    role.addAction(this);
	    setChanged(true);
	}
    }

    public void removeRole(Role role) {
	if (this.roles.contains(role)) {
	    this.roles.remove(role.getKey());
	    role.removeAction(this);
	    setChanged(true);
	}
    }

    public boolean hasRole(Role role) {
	return this.roles.contains(role);
    }
    
    public boolean hasRole(String key) {
	return this.roles.containsKey(key);
    }

    public Map getRoles() {
	synchronized(this.roles) {
	    // The clone is shallow and taken under the table's lock, so callers can iterate over it
	    // without changing roles.
	    return (Map) this.roles.clone();
	}
    }

    /**
     * This matches createKey("Actions.xml", "global-action").
     */
    public static final String GLOBAL_ACTION = "Actions.global-action";
    public static final String GLOBAL_ACTION_SHORTNAME = "global-action";

    public static boolean isCollectionChanged() {
	return dm.isCollectionChanged();
    }

    public String toString() {
	StringBuffer sb = new StringBuffer("Action");
	String key = getKey();
	if (null != key) {
	    sb.append(':');
	    sb.append(key);
	}
	return sb.toString();
    }

    /**
     * The checked ClassNotFoundException becomes an Error so this can run in static field
     * initializers.
     */
    static Class classForName(String className) {
	Class c = null;
	try {
	    c = Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
	return c;
    }

    static Class actionClass;

}
