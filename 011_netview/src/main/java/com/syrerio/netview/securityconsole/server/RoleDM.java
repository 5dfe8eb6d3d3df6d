/*
 * Reads and writes role records in an XML deployment descriptor whose path comes from a DMserver
 * property. loadAll clears the collection, then lets RoleLoader parse the file and add one Role
 * per security-role element. Each role's name and description come from that element, and its
 * event-browser scoping flag comes from the NOSCOPING init-param of the EVENTBROWSER servlet.
 * saveAll has RoleSaver parse the same file, replace every security-role element with the roles
 * now held, rewrite that init-param, and write the document back. Both inner classes work directly
 * on the enclosing DM's collection through add and collection.
 */
package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.util.JDOMHelper;

import java.beans.PropertyVetoException;
import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Category;
import org.jdom.Document;
import org.jdom.Element;

public class RoleDM extends DM {
    /**
     * The class is looked up by name once and cached in roleDMClass; static fields start as null,
     * so the first evaluation always takes the loadClass branch.
     */
    static final Category LOG = Category.getInstance((RoleDM.roleDMClass == null ? (roleDMClass = loadClass("com.syrerio.netview.securityconsole.server.RoleDM")) : RoleDM.roleDMClass).getName());

    /**
     * These four fields cache Class objects filled lazily by loadClass; each stays null until the
     * first expression that needs it runs.
     */
    static Class roleDMClass;
    static Class roleLoaderClass;
    static Class roleSaverClass;
    static Class actionClass;

    /**
     * Cached by getDMobjectForAction on first call; later calls reuse this instance.
     */
    private ActionDM actionDM = null;

    public RoleDM() {
        super("Role");
    }

    public void delete(PersistentPD pd) {
        throw new RuntimeException("TODO");
    }

    public PersistentPD load(String key) throws NullPointerException {
        throw new RuntimeException("TODO");
    }

    /**
     * clear runs first so roles from an earlier load do not linger beside the reloaded ones.
     * cloneSavedCollection is called only after every role has been added, so it sees the complete
     * loaded set.
     */
    public Collection loadAll() throws Exception {
        clear();
        // If the property is absent, filename is null and the File constructor throws
        // NullPointerException before any parsing happens.
        String filename = DMserver.instance().getProperty("com.syrerio.netview.securityconsole.webapp.filename");
        File file = new File(filename);
        RoleLoader loader = new RoleLoader();
        loader.loadAll(file);

        cloneSavedCollection();

        return collection();
    }

    public void refresh(PersistentPD pd) {
        throw new RuntimeException("TODO");
    }

    public void save(PersistentPD pd) {
        throw new RuntimeException("TODO");
    }

    /**
     * The file is read and written in place; cloneSavedCollection runs only after RoleSaver has
     * written the file and reset every role's flags.
     */
    public void saveAll() throws Exception {
        String filename = DMserver.instance().getProperty("com.syrerio.netview.securityconsole.webapp.filename");
        File file = new File(filename);
        RoleSaver saver = new RoleSaver();
        saver.saveAll(file);
        cloneSavedCollection();
    }

    /**
     * The DM for Action is fetched from DMserver on the first call and kept in actionDM for later
     * calls.
     */
    private ActionDM getDMobjectForAction() throws NullPointerException {
        if (null == actionDM) actionDM = (ActionDM) DMserver.instance().getDMobjectForClass(actionClass == null ? (actionClass = loadClass("com.syrerio.netview.securityconsole.server.Action")) : actionClass);
        return actionDM;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the static and field
     * initializers that call it need no throws handling.
     */
    static Class loadClass(String name) {
        try {
            return (Class.forName(name));
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /**
     * An inner, non-static class, so its add calls go into the enclosing RoleDM's collection.
     */
    private class RoleLoader {
        final Category LOG = Category.getInstance((roleLoaderClass == null ? (roleLoaderClass = loadClass("com.syrerio.netview.securityconsole.server.RoleDM$RoleLoader")) : roleLoaderClass).getName());
        private JDOMHelper jdom = new JDOMHelper();
        private File file = null;
        /**
         * Role names whose event-browser scoping is off, filled by initScopingDisabledSet before
         * any role is built.
         */
        private Set scopingDisabledSet = new HashSet(11);

        void loadAll(File file) throws Exception {
            this.file = file;
            Document doc = jdom.parse(file);
            loadAll(doc);
        }

        /**
         * The scoping set must be filled before the loop, because load asks
         * isScopingEnabledForRole for each role as it is created.
         */
        void loadAll(Document doc) {
            Element root = doc.getRootElement();
            initScopingDisabledSet(root);    /* init the scopingDisabledSet from stored info in the deployment descriptor */
            List list = root.getChildren("security-role");
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Element roleElement = (Element) it.next();
                load(roleElement);
            }
        }

        /**
         * A missing role-name element gives a role keyed by the empty string. If a setter vetoes,
         * only that role is logged and skipped; the remaining elements still load.
         */
        void load(Element roleElement) {
            String name = getName(roleElement);
            try {
                Role role = new Role();
                role.setKey(name);
                role.setDescription(getDescription(roleElement));
                role.setEventBrowserScopingEnabled(isScopingEnabledForRole(name));
                role.setChanged(false);    /* role is as it is in the file system */
                role.setInFileSystem(true);    /* role exists in the file system */
                add(role);
            } catch (PropertyVetoException pve) {
                LOG.error("failed to load Role " + name + " -- " + pve);
            }
        }

        /**
         * Returns the empty string rather than null when there is no description child, so
         * setDescription never receives null from here.
         */
        private String getDescription(Element roleElement) {
            String desc;
            Element descElement = null;
            descElement = roleElement.getChild("description");
            if (null != descElement) {
                desc = descElement.getText();
            } else {
                desc = "";
            }
            return desc;
        }

        private String getName(Element roleElement) {
            String name;
            Element nameElement = null;
            nameElement = roleElement.getChild("role-name");
            if (null != nameElement) {
                name = nameElement.getText();
            } else {
                name = "";
            }
            return name;
        }

        /**
         * Looks through servlet elements for one named EVENTBROWSER, ignoring case, and within it
         * for an init-param named NOSCOPING. Both loops stop at the first such param, so later
         * matches are ignored. Every servlet visited is expected to have a servlet-name, and each
         * init-param scanned a param-name and a param-value. With no such param the set stays
         * empty and every role keeps scoping enabled.
         */
        private void initScopingDisabledSet(Element root) {
            String scopingDisabledCombinedString;
            StringTokenizer st;
            Element servlet;
            Element servlet_name;
            List servlet_init_params;
            Iterator it;
            Element init_param;
            Element param_name;
            boolean init_param_found = false;
            boolean more_servlets = false;
            List servlets = root.getChildren("servlet");
            Iterator servlet_it = servlets.iterator();
            do {
                // The assignment records whether another servlet existed. With no servlets the
                // body runs once, more_servlets is false, and the do-while ends.
                if (more_servlets = servlet_it.hasNext()) {
                    servlet = (Element) servlet_it.next();
                    servlet_name = servlet.getChild("servlet-name");
                    if (servlet_name.getText().equalsIgnoreCase("EVENTBROWSER")) {
                        servlet_init_params = servlet.getChildren("init-param");
                        it = servlet_init_params.iterator();
                        while (false == init_param_found && more_servlets && it.hasNext()) {
                            init_param = (Element) it.next();
                            param_name = init_param.getChild("param-name");
                            if (param_name.getText().equalsIgnoreCase("NOSCOPING")) {
                                init_param_found = true;
                                Element param_value = init_param.getChild("param-value");
                                scopingDisabledCombinedString = param_value.getText();
                                // Tokens are not trimmed and empty tokens are skipped. "a,,b"
                                // gives {a, b}, but "a, b" gives {a, " b"}, so a role named b
                                // would still have scoping enabled.
                                st = new StringTokenizer(scopingDisabledCombinedString, ",");    /* format is "role1,role2,role3" */
                                while (st.hasMoreTokens())
                                    scopingDisabledSet.add(st.nextToken());
                                /* scopingDisabledSet = { role1, role2, role3 } */
                            }
                        }
                    }
                }
            } while (false == init_param_found && more_servlets);
        }

        /**
         * A role absent from the set, including any loaded when NOSCOPING is missing, counts as
         * enabled.
         */
        private boolean isScopingEnabledForRole(String role) {
            return (false == scopingDisabledSet.contains(role)); /* default behavior is that scoping is enabled for a role UNLESS it explicitly appears in the scopingDisabledSet */
        }
    }

    private class RoleSaver {
        final Category LOG = Category.getInstance((roleSaverClass == null ? (roleSaverClass = loadClass("com.syrerio.netview.securityconsole.server.RoleDM$RoleSaver")) : roleSaverClass).getName());
        private JDOMHelper jdom = new JDOMHelper();
        private File file = null;
        private Set scopingDisabledSet = new HashSet(11);

        /**
         * Parsing the existing file first keeps everything other than the roles, such as the
         * servlet entries, intact. The changed and in-file-system flags are reset only after write
         * returns, so a failed write leaves them as they were.
         */
        void saveAll(File file) throws Exception {
            this.file = file;
            Document doc = jdom.parse(file);
            update(doc);
            jdom.write(doc, file);
            Collection roles = collection();
            Iterator it = roles.iterator();
            while (it.hasNext()) {
                Role role = (Role) it.next();
                role.setChanged(false);    // roles are as they are in the file system
                role.setInFileSystem(true);    // roles exist in the file system
            }
        }

        /**
         * Each security-role is rebuilt with description before role-name and appended at the end
         * of the root's children, in the collection's iteration order. Names of roles with scoping
         * disabled are gathered so that the NOSCOPING value can be rewritten after the loop.
         */
        void update(Document doc) {
            Element root = doc.getRootElement();
            Set noScopingRoles = new HashSet();
            root.removeChildren("security-role");    // drop all stored roles; the DM's roles are written back below
            Collection roles = collection();
            Iterator it = roles.iterator();
            while (it.hasNext()) {
                Role role = (Role) it.next();
                String name = role.getKey();
                String desc = role.getDescription();
                boolean scopingIsEnabled = role.isEventBrowserScopingEnabled();
                Element eRole = new Element("security-role");
                Element eDesc = new Element("description").setText(desc);
                Element eName = new Element("role-name").setText(name);
                eRole.addContent(eDesc);
                eRole.addContent(eName);
                if (false == scopingIsEnabled)
                    noScopingRoles.add(name);    /* scoping is disabled for the roles listed in noScopingRoles */
                root.addContent(eRole);
            }
            setEventBrowserNoScopingInitParamValue(root, noScopingRoles);
        }

        /**
         * Uses the same search as the loader: the first EVENTBROWSER servlet's first NOSCOPING
         * init-param has its value replaced. If no such param exists, nothing is written, so
         * disabled scoping is not stored in the file.
         */
        private void setEventBrowserNoScopingInitParamValue(Element root, Set noScopingRoles) {
            List servlets = root.getChildren("servlet");
            Iterator servlet_it = servlets.iterator();
            boolean init_param_found = false;
            boolean more_servlets = false;
            do {
                if (more_servlets = servlet_it.hasNext()) {
                    Element servlet = (Element) servlet_it.next();
                    Element servlet_name = servlet.getChild("servlet-name");
                    if (servlet_name.getText().equalsIgnoreCase("EVENTBROWSER")) {
                        List servlet_init_params = servlet.getChildren("init-param");
                        Iterator it = servlet_init_params.iterator();
                        while (false == init_param_found && more_servlets && it.hasNext()) {
                            Element init_param = (Element) it.next();
                            Element param_name = init_param.getChild("param-name");
                            if (param_name.getText().equalsIgnoreCase("NOSCOPING")) {
                                init_param_found = true;
                                StringBuffer csv = new StringBuffer();
                                Iterator string_it = noScopingRoles.iterator();
                                // The first name goes in without a separator and each later one is
                                // preceded by a comma. {a, b} yields "a,b" or "b,a", depending on
                                // HashSet order, and an empty set yields "", which the loader
                                // reads back as no disabled roles.
                                if (string_it.hasNext()) {
                                    csv.append((String) string_it.next());
                                    while (string_it.hasNext()) {
                                        csv.append(',');
                                        csv.append((String) string_it.next());
                                    }
                                }
                                Element param_value = init_param.getChild("param-value");
                                param_value.setText(csv.toString());
                            }
                        }
                    }
                }
            } while (false == init_param_found && more_servlets);
        }

        private boolean isScopingEnabledForRole(String role) {
            return (false == scopingDisabledSet.contains(role)); /* default behavior is that scoping is enabled for a role UNLESS it explicitly appears in the scopingDisabledSet */
        }

    }
}
